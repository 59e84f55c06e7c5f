/*
 * Serves GET v1/nodes as JSON, listing all storage servers or a single server whose node number is
 * taken from the path. For a single node, the server ID is built from the current ESS ID and the
 * parsed number, and a node that does not parse becomes a NOT_FOUND response. The field table
 * exposes each server's ID and its state, and the enum table maps numeric state codes to output
 * names.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;

import java.lang.reflect.Method;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Produces(MediaType.APPLICATION_JSON)
@Path("v1/nodes")
public class NIWAStorageServerResource extends NIWAResource{

	@GET
	public Response getStorageServers(@HeaderParam("X-Auth-Token") String token, @Context UriInfo requestUriInfo){
		try {
			Method mt = this.getClass().getDeclaredMethod("getStorageServers", new Class[] { String.class, UriInfo.class });
			registerInitialInfo(mt, token, requestUriInfo, null);

			// Queries every storage server, with no ID filter.
			NIConfigQueryResult sServerResult = phService.getStorageServers();
			checkNIResult(sServerResult,false);
			return NIWAResponse.ok().countEntity(this, sServerResult).dataEntity(this, sServerResult).build();
		} catch (NIWAException t) {
			return t.getResp();
		} catch (Exception t) {
			logger.error(t.getMessage(), t);
			return processNIException(t);
		}
	}

	@GET
	@Path("/{node}")
	public Response getStorageServerByNodeID(@HeaderParam("X-Auth-Token") String token, @Context UriInfo requestUriInfo) {
		NIStorageServerID sServerID = null;
		try {
			// The request is registered under the list handler's Method, not this method's own.
			Method mt = this.getClass().getDeclaredMethod("getStorageServers", new Class[] { String.class, UriInfo.class });
			registerInitialInfo(mt, token, requestUriInfo, null);

			List<String> params = requestUriInfo.getPathParameters().get("node");
			String node = params.get(0);
			try {
				// A node value that is not a number, such as "x", makes parseInt throw; the
				// exception is logged and turned into a NOT_FOUND response carried by
				// NIWAException.
				sServerID = new NIStorageServerID(getEssId(), Integer.parseInt(node));
			} catch (Exception ce) {
				logger.error(ce.getMessage(), ce);
				NIWAException ediwas = new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, -1099300863, new Object[] { "" }).build(),ce);
				throw ediwas;
			}

			NIConfigQueryResult sServerQResult = phService.getStorageServers( new NIStorageServerID[] { sServerID });
			checkNIResult(sServerQResult,true,sServerID);
			return NIWAResponse.ok().countEntity(this,sServerQResult).dataEntity(this,sServerQResult).build();
		} catch (NIWAException t) {
			return t.getResp();
		} catch (Exception t) {
			logger.error(t.getMessage(), t);
			return processNIException(t);
		}
	}

	@Override
	public String getResourceTypeInfoString() {
		return "nodes";
	}

	@Override
	public Object[] getResourceInfo() {
		return new Object[] { NIStorageServer.class,NIStorageServerID.class };
	}

	@Override
	public Object[][] getResourceClassMethodInfoList() throws NIWAException {

		return new Object[][] {
			new Object[] { "id", "getID", null, NIStorageServerID.class},
			new Object[] { "state", "getServerState", null, NIWAEnumInfo.class }
		};
	}

	@Override
	protected NIWAEnumInfo[] getEnumInfo(boolean isList) {
		// Numeric server state codes map to names: 0 online, 1 offline, 2 resuming, 3 quiescing
		// and 4 fenced; the rows are not in code order.
		Object[][] stateMap = {
			{new Integer(0), "online"},
			{new Integer(1), "offline"},
			{new Integer(3), "quiescing"},
			{new Integer(2), "resuming"},
			{new Integer(4), "fenced"}
		};
		NIWAEnumInfo[] enumInfo = { new NIWAEnumInfo("state", stateMap, isList) };

		return enumInfo;
	}
}
