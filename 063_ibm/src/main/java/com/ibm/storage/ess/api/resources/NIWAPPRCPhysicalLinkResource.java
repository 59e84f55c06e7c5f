/*
 * Answers a GET query for the FCP port pairs that could carry a PPRC link between a source LSS and
 * a target LSS on another system. The handler reads three query parameters and builds IDs through
 * the inherited resourceID helper. It then asks pcService for candidate connections and wraps each
 * one as a physical link with an empty resource ID. The other methods describe the resource to the
 * base class: its type name, its entity and ID classes, and two attributes that render the source
 * and target ports as ID text.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.application.resource.NIWAPPRCPhysicalLink;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWAEmptyResourceID;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

@Path("v1/cs/pprcs/physical_links")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAPPRCPhysicalLinkResource extends NIWAResource
{
	@GET
	public Response queryFCPAvailableForPPRC(@HeaderParam("X-Auth-Token") String token, @Context UriInfo ui)
	{
		try
		{
			// The handler looks itself up by exact name and parameter types, so renaming the
			// method or changing its signature must be mirrored here. A failed lookup lands in the
			// generic catch.
			registerInitialInfo(this.getClass().getDeclaredMethod("queryFCPAvailableForPPRC", new Class[] { String.class, javax.ws.rs.core.UriInfo.class }), token, ui, null);

			MultivaluedMap<String, String> queryParms = ui.getQueryParameters();
			// Each of the three query parameters is required. When one is absent or empty, the
			// request fails with 400 naming that parameter. If several values are given, only the
			// first is used.
			List<String> sss = queryParms.get("source_lss_id");
			if ((sss == null) || (sss.size() == 0))
			{
				throw new NIWAException(NIWAResponse.status(Status.BAD_REQUEST, -1099300812, new Object[] { "source_lss_id" }).build());
			}
			NILSSID slid = (NILSSID)this.resourceID.createResourceID(sss.get(0), NILSSID.class, false);

			sss = queryParms.get("target_lss_id");
			if ((sss == null) || (sss.size() == 0))
			{
				throw new NIWAException(NIWAResponse.status(Status.BAD_REQUEST, -1099300812, new Object[] { "target_lss_id" }).build());
			}
			NILSSID tlid = (NILSSID)this.resourceID.createResourceID(sss.get(0), NILSSID.class, false);

			sss = queryParms.get("target_system_wwnn");
			if ((sss == null) || (sss.size() == 0))
			{
				throw new NIWAException(NIWAResponse.status(Status.BAD_REQUEST, -1099300812, new Object[] { "target_system_wwnn" }).build());
			}
			long wwnn = NIWAUtility.getWWName(sss.get(0));
			// The WWNN is stamped onto the target LSS ID, keeping its SSID. setWWNN returns the ID
			// to use, so tlid is reassigned before the service query.
			tlid = this.resourceID.setWWNN(tlid, wwnn, tlid.getSSID());

			NICandidateConnectionResult portResult = this.pcService.queryFCPAvailableForPPRC(slid, tlid);
			checkNIResult(portResult, false);
			NIFCPCandidateConnection[] srcTargetList = portResult.getFCPCandidates();
			List<NIWAPPRCPhysicalLink> phylinks = new ArrayList<NIWAPPRCPhysicalLink>();
			// An empty candidate array yields a successful response with an empty list and a zero
			// count.
			for (NIFCPCandidateConnection srcTarget : srcTargetList)
			{
				phylinks.add(new NIWAPPRCPhysicalLink(new NIWAEmptyResourceID(), slid, tlid, srcTarget.getSourcePort(), srcTarget.getAttachedPort()));
			}
			return NIWAResponse.ok().countEntity(this, phylinks).dataEntity(this, phylinks).build();
		}
		catch (NIWAException e1)
		{
			return e1.getResp();
		}
		catch (Exception e1)
		{
			// Any other failure is logged with its stack trace and turned into a response by
			// processNIException.
			this.logger.error(e1.getMessage(), e1);
			return processNIException(e1);
		}
	}

	public String getResourceTypeInfoString()
	{
		return "physical_links";
	}

	public Object[] getResourceInfo()
	{
		return new Object[] { NIWAPPRCPhysicalLink.class, NIWAEmptyResourceID.class };
	}

	public Object[][] getResourceClassMethodInfoList() throws NIWAException
	{
		// Attribute names map to getter method names given as strings, so the getters below must
		// keep these names.
		Object[][] methodInfoList = { getLocalHandlerGet("source_port_id", "getSourcePortID", String.class), getLocalHandlerGet("target_port_id", "getTargetPortID", String.class) };
		return methodInfoList;
	}

	public String getSourcePortID(NIWAPPRCPhysicalLink pl)
	{
		return NIWAUtility.getResourceIDText(pl.getSourcePort(), false);
	}

	public String getTargetPortID(NIWAPPRCPhysicalLink pl)
	{
		return NIWAUtility.getResourceIDText(pl.getTargetPort(), false);
	}
}
