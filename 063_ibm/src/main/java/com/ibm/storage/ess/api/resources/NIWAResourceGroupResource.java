/*
 * Serves the v1/resource_groups REST endpoint: listing resource groups, fetching one by id, and
 * creating, modifying and deleting groups through lService for the current ESS. Each handler first
 * calls registerInitialInfo with its own reflected Method, the auth token, the URI and any body
 * stream. Only after that does it read request elements, call the service, check the result with
 * checkNIResult and build an NIWAResponse. An NIWAException returns its own response; any other
 * exception is logged and mapped by processNIException. getResourceClassMethodInfoList maps JSON
 * field names to getter names, and the local getters here (getId, getGMMastersAllowed,
 * getGMSessionsAllowed) turn ids and session lists into JSON text.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.resource.NIResourceGroupImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/resource_groups")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAResourceGroupResource extends NIWAResource {

	/**
	 * Size of the full session number space, 0 to 255, which getFullSessionIDRange writes as the
	 * hex strings "00" to "FF".
	 */
	public static final int MAX_SESSIONID_RANGE = 256;

	@GET
	public Response getResouceGroups(@HeaderParam("X-Auth-Token") final String authToken, @Context UriInfo uri) {
		NIConfigQueryResult res;
		try {
			// The name and parameter types given to getDeclaredMethod must match this method's
			// signature exactly. If they differ, NoSuchMethodException is thrown and the generic
			// catch turns it into an error response.
			registerInitialInfo(this.getClass().getDeclaredMethod("getResouceGroups",
					String.class, UriInfo.class), authToken, uri, null);
			res = lService.getResourceGroups(getEssId());
			checkNIResult(res, false);
			// The count and data entities are both built from the same query result.
			return NIWAResponse.ok().countEntity(this, res).dataEntity(this, res).build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	@GET
	@Path("/{id}")
	public Response getResourceGroupByID(@HeaderParam("X-Auth-Token") final String authToken, @Context UriInfo uri) {
		NIConfigQueryResult res;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("getResourceGroupByID",
					String.class, UriInfo.class), authToken, uri, null);
			// The id text loses its first two characters and the rest is parsed as a decimal group
			// number, so "xx7" gives 7. An empty id leaves -1. A one-character or non-numeric id
			// throws, and the generic catch maps that through processNIException.
			String id = uri.getPathParameters().get("id").get(0);
			int grpNum = -1;
			if(id!=null && !id.isEmpty())
				grpNum = Integer.parseInt(id.substring(2));
			NIResourceGroupID rgID = new NIResourceGroupID(getEssId(), grpNum);
			NIResourceGroupID[] rgA = new NIResourceGroupID[1];
			rgA[0] = rgID;
			// The service takes an array even for a single group, so the one id is wrapped in a
			// one-element array.
			res = lService.getResourceGroups(rgA);
			checkNIResult(res, false);
			return NIWAResponse.ok().countEntity(this, res).dataEntity(this, res).build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	/**
	 * Fetches one group and returns the first entry of the result list. If checkNIResult passes
	 * but the list is empty, get(0) throws IndexOutOfBoundsException.
	 */
	public NIResourceGroup getResourceGroup(NIResourceGroupID rgid) throws NIWAException, NIUnsupportedException,
			NIUnauthorizedServerException, NIServerException {
		NIResourceGroupID[] rgA = new NIResourceGroupID[1];
		rgA[0] = rgid;
		NIConfigQueryResult res = lService.getResourceGroups(rgA);
		checkNIResult(res, false);
		NIResourceGroup rg = (NIResourceGroup) res.getResourceList().get(0);
		return rg;
	}

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response createResourceGroup(@HeaderParam("X-Auth-Token") final String authToken,
			final InputStream ins, @Context UriInfo uri) {
		NIConfigCreatedResult res;
		NIResourceGroup rgNew;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod(
					"createResourceGroup", String.class, InputStream.class,
					UriInfo.class), authToken, uri, ins);
			NIResourceGroupID id = null;
			// A label is required. Without one, the request is rejected with 400 and a message
			// that names the "label" element, and the response entity is logged.
			if (!isRequestElementSpecified("label")) {
				Response response = NIWAResponse
						.status(Response.Status.BAD_REQUEST,
								-1099300812,
										new Object[] { "label" }).build();
				logger.error(response.getEntity().toString());
				return response;
			}
			String rgLabel = getRequestElementValueAsString("label");
			// The id is optional and is parsed the same way as in getResourceGroupByID. When it is
			// absent, the factory gets only the ESS id; otherwise it gets the full group id.
			if (isRequestElementSpecified("id")) {
				String strID = getRequestElementValueAsString("id");
				int grpNum = -1;
				if(strID!=null && !strID.isEmpty())
					grpNum = Integer.parseInt(strID.substring(2));
				id = new NIResourceGroupID(getEssId(), grpNum);
			}
			String userName = null;
			if (isRequestElementSpecified("name"))
				userName = getRequestElementValueAsString("name");
			if (id == null)
				rgNew = NIResourceFactory.newResourceGroup(getEssId(),
						rgLabel, userName);
			else
				rgNew = NIResourceFactory
						.newResourceGroup(id, rgLabel, userName);
			// The created group's id comes back only in the result, as getResourceID, and the
			// response object and link are built from it below.
			res = lService.createResourceGroup(rgNew);
			checkNIResult(res, false);

			// We need to return a minimal NIResourceGroup object good enough to create a UI link.
			// We don't actually have a fully instantiated and initialized NIResourceGroup available.
			// Need to get as much information as we can from the 'user' objects used for this create.

			NIResourceGroupImpl rgImpl = new NIResourceGroupImpl(
					(NIResourceGroupID) res.getResourceID(), rgLabel, userName,
					null, null, false, null, false, null);
			// The data entity is built from a list, so the single minimal group is wrapped in a
			// one-element list.
			List<NIResourceGroup> rgList = new ArrayList<NIResourceGroup>();
			rgList.add(rgImpl);

			return NIWAResponse.created().dataEntity(this, rgList)
					.linkEntity(this, (NIResourceGroupID) res.getResourceID())
					.build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	@PUT
	@Path("/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response modifyResourceGroup(
			@HeaderParam("X-Auth-Token") final String authToken,
			final InputStream ins, @Context UriInfo uri) {
		NIConfigResult res;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod(
					"modifyResourceGroup", String.class, InputStream.class,
					UriInfo.class), authToken, uri, ins);
			String rgLabel = null;
			String id = uri.getPathParameters().get("id").get(0);
			int grpNum = -1;
			// Unlike the GET and DELETE handlers, there is no empty check here: an empty or short
			// id throws from substring and is reported through processNIException.
			grpNum = Integer.parseInt(id.substring(2));
			// The current group is read first and only the elements present in the request are
			// changed on it, so omitted fields keep their stored values when the whole object is
			// sent to modifyResourceGroup.
			NIResourceGroup rgToModify = getResourceGroup(new NIResourceGroupID(
					getEssId(), grpNum));
			if (isRequestElementSpecified("label")) {
				rgLabel = getRequestElementValueAsString("label");
				rgToModify.setLabel(rgLabel);
			}
			String userName = null;
			if (isRequestElementSpecified("name")) {
				userName = getRequestElementValueAsString("name");
				rgToModify.setUserName(userName);
			}
			NISessionID[] gmSessions = null;
			// Supplying gm_sessions both replaces the allowed list and turns the limit flag on.
			// getGMSessionsAllowed then reports this list instead of the full 00 to FF range;
			// gm_masters below works the same way.
			if (isRequestElementSpecified("gm_sessions")) {
				NIWAJsonArrayEntity ar = getRequestElementValueAsArray("gm_sessions");
				gmSessions = createNISessionIDs(ar);
				rgToModify.setGMSessionsAllowed(gmSessions);
				rgToModify.setLimitGMSessions(true);
			}
			NISessionID[] gmMasters = null;
			if (isRequestElementSpecified("gm_masters")) {
				NIWAJsonArrayEntity ar = getRequestElementValueAsArray("gm_masters");
				gmMasters = createNISessionIDs(ar);
				rgToModify.setGMMasterSessionsAllowed(gmMasters);
				rgToModify.setLimitGMMasterSessions(true);
			}
			String csScope = null;
			if (isRequestElementSpecified("cs_global")) {
				csScope = getRequestElementValueAsString("cs_global");
				rgToModify.setCopyServicesGlobalResourceScope(csScope);
			}
			String pScope = null;
			if (isRequestElementSpecified("pass_global")) {
				pScope = getRequestElementValueAsString("pass_global");
				rgToModify.setPassthroughGlobalResourceScope(pScope);
			}

			res = lService.modifyResourceGroup(rgToModify);
			checkNIResult(res, false);
			return NIWAResponse.ok()
					.linkEntity(this, (NIResourceGroupID) res.getResourceID())
					.build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	/**
	 * Parses each array element's string form as hexadecimal, so "1F" becomes session number 31
	 * and "FF" becomes 255. This is the inverse of the "%02X" output of getJsonArrayOfSessionIDS.
	 * A non-hex element throws NumberFormatException, which reaches the caller's generic catch.
	 * Every id is built with the same first argument, 64.
	 */
	public NISessionID[] createNISessionIDs(NIWAJsonArrayEntity ar) throws NIParameterInvalidServerException {
		int maxEntries = ar.getSize();
		NISessionID[] sessions = new NISessionID[maxEntries];
		for (int i = 0; i < maxEntries; ++i) {
			Object obj = ar.get(i);
			String hexString = obj.toString();
			int iVal = Integer.parseInt(hexString, 16);
			sessions[i] = new NISessionID((byte) 64, iVal);
		}
		return sessions;
	}

	@DELETE
	@Path("/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response deleteResourceGroup(
			@HeaderParam("X-Auth-Token") final String authToken,
			@Context UriInfo uri) {
		NIConfigResult[] res;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod(
					"deleteResourceGroup", String.class, UriInfo.class),
					authToken, uri, null);
			String id = uri.getPathParameters().get("id").get(0);
			int grpNum = -1;
			if(id!=null && !id.isEmpty())
				grpNum = Integer.parseInt(id.substring(2));
			NIResourceGroupID rgID = new NIResourceGroupID(getEssId(), grpNum);
			NIResourceGroupID[] rgA = new NIResourceGroupID[1];
			rgA[0] = rgID;
			res = lService.deleteResourceGroups(rgA);
			// Only one id is sent, so only the first result is checked.
			checkNIResult(res[0], false);
			return NIWAResponse.deleted().build();
		} catch (NIWAException e) {
			return e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.api.resources.NIWAResource#getResourceTypeInfoString
	 * ()
	 */
	@Override
	public String getResourceTypeInfoString() {
		return "resource_groups";
	}

	@Override
	public Object[] getResourceInfo() {
		// Returns, in order, the resource class, its id class and the JSON field name of the id.
		return new Object[] { NIResourceGroup.class, NIResourceGroupID.class,
				"id" };
	}

	/**
	 * When the group does not limit GM master sessions, every session number from 00 to FF is
	 * reported as allowed; otherwise only the stored list is reported.
	 */
	public NIWAJsonArrayEntity getGMMastersAllowed(NIResourceGroup rg) {
		if (!rg.isLimitGMMasterSessions()) {
			return getFullSessionIDRange();
		} else {
			NISessionID[] sessions = rg.getGMMasterSessionsAllowed();
			return getJsonArrayOfSessionIDS(sessions);
		}
	}

	public NIWAJsonArrayEntity getGMSessionsAllowed(NIResourceGroup rg) {
		if (!rg.isLimitGMSessions()) {
			return getFullSessionIDRange();
		} else {
			NISessionID[] sessions = rg.getGMSessionsAllowed();
			return getJsonArrayOfSessionIDS(sessions);
		}
	}

	private NIWAJsonArrayEntity getJsonArrayOfSessionIDS(NISessionID[] sessions) {
		NIWAJsonArrayEntity arJson = new NIWAJsonArrayEntity(sessions.length);
		for (int i = 0; i < sessions.length; ++i) {
			int ii = sessions[i].getSessionNumber();
			// Two-digit uppercase hex, so 10 becomes "0A" and 255 becomes "FF". createNISessionIDs
			// parses this form back into the same numbers.
			String x = String.format("%02X", ii);
			arJson.addOrUpdate(x, i);
		}
		return arJson;
	}

	/**
	 * Builds a new 256-entry array on every call, with entry i holding i as two hex digits.
	 */
	public static NIWAJsonArrayEntity getFullSessionIDRange() {
		NIWAJsonArrayEntity arJ = new NIWAJsonArrayEntity(
				MAX_SESSIONID_RANGE);
		for (int i = 0; i < MAX_SESSIONID_RANGE; ++i) {
			String x = String.format("%02X", i);
			arJ.addOrUpdate(x, i);
		}
		return arJ;
	}

	public String getId(NIResourceGroup rg) {
		// The id text comes from NIWAUtility with the flag set to false.
		return NIWAUtility.getResourceIDText((NIResourceGroupID) rg.getID(), false);
	}

	@Override
	public Object[][] getResourceClassMethodInfoList() throws NIWAException {
		// A POST response carries only id, name and label, the same fields that
		// createResourceGroup fills in its minimal group object; other requests list every field.
		// Plain rows hold the JSON name, the getter to call on the group, null and the value type,
		// while getLocalHandlerGet rows name a method of this class that takes the group.
		if ("POST".equalsIgnoreCase(resourceRequestMethod)) {
			return new Object[][] {
					getLocalHandlerGet("id", "getId", String.class),
					{ "name", "getUserName", null, String.class },
					{ "label", "getLabel", null, String.class } };
		} else {
			return new Object[][] {
					{ "id", "getID", null, NIResourceGroupID.class },
					{ "name", "getUserName", null, String.class },
					{ "state", "getConfigState", null, NIWAEnumInfo.class },
					{ "label", "getLabel", null, String.class },
					{ "cs_global", "getCopyServicesGlobalResourceScope",
							null, String.class },
					{ "pass_global",
							"getPassthroughGlobalResourceScope", null,
							String.class },
					getLocalHandlerGet("gm_masters", "getGMMastersAllowed",
							NIWAJsonArrayEntity.class),
					getLocalHandlerGet("gm_sessions", "getGMSessionsAllowed",
							NIWAJsonArrayEntity.class) };
		}
	}

	@Override
	protected NIWAEnumInfo[] getEnumInfo(boolean isReq) {
		// Maps numeric configuration state values to the names reported in the "state" field. The
		// same table is used for both requests and responses, with isReq passed through.
		Object[][] stateValues = new Object[][] {
				{ new Integer(0), "normal" },
				{ new Integer(6), "config_error" },
				{ new Integer(2), "configuring" },
				{ new Integer(56),
						"deconfig_error" },
				{ new Integer(5),
						"deconfiguring" } };
		NIWAEnumInfo ei = new NIWAEnumInfo("state", stateValues, isReq);
		return new NIWAEnumInfo[] { ei };
	}
	
	public static int[] createSessionNumbers(NISessionID[] gmSessionsAllowed) {
		// Copies each session's number into an int array in the same order; an empty input gives
		// an empty array.
		int[] array = new int[gmSessionsAllowed.length];
		for (int i = 0; i < gmSessionsAllowed.length; ++i) {
			array[i] = gmSessionsAllowed[i].getSessionNumber();
		}
		return array;
	}
}
