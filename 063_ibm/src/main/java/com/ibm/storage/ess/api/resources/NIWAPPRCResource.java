/*
 * Exposes PPRC copy relationships over GET: one handler lists them system-wide, another for a
 * single volume taken from the path. Both call pcService.queryRelationship, check the result, drop
 * duplicate relationships and wrap each remaining one with an ID built from its resource pair. The
 * base class then renders each relationship through the getters listed in
 * getResourceClassMethodInfoList. These getters turn volume IDs into links, attribute flags into a
 * copy type, and the numeric state or error code into a name using the "state" table defined in
 * getEnumInfo.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.annotation.LOCALGET;
import com.ibm.storage.ess.api.application.resource.NIWARelationship;
import com.ibm.storage.ess.api.entity.resource.NIWARelationshipImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWARelationshipID;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/pprc")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAPPRCResource extends NIWAResource
{
	@GET
	public Response queryRelationship(@HeaderParam("X-Auth-Token") String token, @Context UriInfo ui)
	{
		try
		{
			registerInitialInfo(this.getClass().getDeclaredMethod("queryRelationship", new Class[] { String.class, javax.ws.rs.core.UriInfo.class }), token, ui, null);

			// The listing query always uses the fixed IDs "0000" as source and "FFFF" as target;
			// nothing from the request narrows it.
			NIVolumeID source = (NIVolumeID)createResourceID("0000", NIVolumeID.class, false);
			NIVolumeID target = (NIVolumeID)createResourceID("FFFF", NIVolumeID.class, false);
			NICopyServicesQueryResult result = this.pcService.queryRelationship(source, target);
			checkNIResult(result, false);
			List<NIRelationship> relations = result.getRelationshipList();
			List<NIWARelationshipImpl> iwrels = new ArrayList<NIWARelationshipImpl>();
			Vector<NIRelationship> dups = new Vector<NIRelationship>();
			// Duplicates are judged by equals through Vector.contains, and the first occurrence is
			// kept, so output order follows the service's list.
			for (NIRelationship it : relations)
			{
				if (!dups.contains(it))
				{
					dups.add(it);
					NIWARelationshipID id = new NIWARelationshipID(it.getResourcePair());
					iwrels.add(new NIWARelationshipImpl(id, it));
				}
			}
			return NIWAResponse.ok().countEntity(this, iwrels).dataEntity(this, iwrels).build();
		}
		catch (NIWAException e1)
		{
			return e1.getResp();
		}
		catch (Exception e1)
		{
			this.logger.error(e1.getMessage(), e1);
			return processNIException(e1);
		}
	}

	@LOCALGET
	public Response queryRelationshipBySourceVolume(String token, UriInfo ui)
	{
		try
		{
			registerInitialInfo(this.getClass().getDeclaredMethod("queryRelationshipBySourceVolume", new Class[] { String.class, javax.ws.rs.core.UriInfo.class }), token, ui, null);
			List<String> sss = ui.getPathParameters().get("volume");
			// The volume ID comes from the first value of the "volume" path parameter. It is
			// passed as both source and target of the query.
			NIVolumeID vID = (NIVolumeID)createResourceID(sss.get(0), NIVolumeID.class, false);
			NICopyServicesQueryResult result = this.pcService.queryRelationship(vID, vID);
			checkNIResult(result, false);
			List<NIRelationship> relations = result.getRelationshipList();
			List<NIWARelationshipImpl> iwrels = new ArrayList<NIWARelationshipImpl>();
			Vector<NIRelationship> dups = new Vector<NIRelationship>();
			for (NIRelationship it : relations)
			{
				if (!dups.contains(it))
				{
					dups.add(it);
					NIWARelationshipID id = new NIWARelationshipID(it.getResourcePair());
					iwrels.add(new NIWARelationshipImpl(id, it));
				}
			}
			return NIWAResponse.ok().countEntity(this, iwrels).dataEntity(this, iwrels).build();
		}
		catch (NIWAException e1)
		{
			return e1.getResp();
		}
		catch (Exception e1)
		{
			this.logger.error(e1.getMessage(), e1);
			return processNIException(e1);
		}
	}

	public String getResourceTypeInfoString()
	{
		return "pprc";
	}

	public Object[] getResourceInfo()
	{
		return new Object[] { NIWARelationship.class, NIWARelationshipID.class };
	}

	protected NIWAEnumInfo[] getEnumInfo(boolean lcv)
	{
		// Pairs each numeric PPRC state value with its output name; for example, 2 gives
		// copy_pending, 32 gives target_suspended and -1 gives invalid.
		Object[][] vals = { { new Integer(-1), "invalid" }, { new Integer(2), "copy_pending" }, { new Integer(1), "full_duplex" }, { new Integer(16), "target_copy_pending" }, { new Integer(8), "target_full_duplex" }, { new Integer(32), "target_suspended" }, { new Integer(4), "suspended" } };
		NIWAEnumInfo state = new NIWAEnumInfo("state", vals, lcv);
		NIWAEnumInfo[] einfo = { state };
		return einfo;
	}

	public Object[][] getResourceClassMethodInfoList() throws NIWAException
	{
		// Each entry names an output attribute and the getter, given as a string, that produces
		// it. The getters below must keep these names and return types.
		Object[][] methodInfoList = { getLocalHandlerGet("sourcevolume", "getSourceVolume", NIWAResponseImpl.NIWAResponseLink.class), getLocalHandlerGet("targetvolume", "getTargetVolume", NIWAResponseImpl.NIWAResponseLink.class), getLocalHandlerGet("targetsystem", "getTargetSystem", NIWAResponseImpl.NIWAResponseLink.class), getLocalHandlerGet("type", "getType", String.class), getLocalHandlerGet("state", "getState", String.class) };

		return methodInfoList;
	}

	public NIWAResponseImpl.NIWAResponseLink getSourceVolume(NIWARelationship c)
	{
		NIVolumeID vID = (NIVolumeID)c.getRelationship().getResourcePair().getSource();

		// base stays null when the source volume belongs to another system, so only local volumes
		// get a path. For a local volume, the path is the volume resource's @Path value, then "/",
		// then the volume's ID text.
		String base = null;
		if (vID.getESS().equals(getEssId()))
		{
			base = NIWAVolumeResource.class.getAnnotation(Path.class).value() + "/" + NIWAUtility.getResourceIDText(vID, false);
		}
		return NIWAResponseImpl.makeRespLink(base, vID, false);
	}

	public NIWAResponseImpl.NIWAResponseLink getTargetVolume(NIWARelationship c)
	{
		NIVolumeID vID = (NIVolumeID)c.getRelationship().getResourcePair().getTarget();
		String base = null;
		if (vID.getESS().equals(getEssId()))
		{
			base = NIWAVolumeResource.class.getAnnotation(Path.class).value() + "/" + NIWAUtility.getResourceIDText(vID, false);
		}
		return NIWAResponseImpl.makeRespLink(base, vID, false);
	}

	public NIWAResponseImpl.NIWAResponseLink getTargetSystem(NIWARelationship c)
	{
		NIVolumeID vID = (NIVolumeID)c.getRelationship().getResourcePair().getTarget();
		String base = null;
		if (vID.getESS().equals(getEssId()))
		{
			// The target system link uses the storage facility image path only when the target
			// volume is on this system. The link carries the target's ESS ID either way.
			base = NIWAStorageFacilityImageResource.class.getAnnotation(Path.class).value();
		}
		return NIWAResponseImpl.makeRespLink(base, vID.getESS(), false);
	}

	public String getType(NIWARelationship c)
	{
		NIPPRCAttribute pattr = (NIPPRCAttribute)c.getRelationship().getAttributes();
		String type = "unknown";
		// Synchronous is checked first, so a relationship flagged both synchronous and extended
		// distance reports metromirror. With neither flag set, it reports unknown.
		if (pattr.isSynchronous())
		{
			type = "metromirror";
		}
		else if (pattr.isExtendedDistance())
		{
			type = "globalcopy";
		}
		return type;
	}

	public String getState(NIWARelationship c)
	{
		NIPPRCAttribute pattr = (NIPPRCAttribute)c.getRelationship().getAttributes();
		return getState(pattr);
	}

	private String getState(NIPPRCAttribute pattr)
	{
		long ec = pattr.getErrorCode();
		// A zero error code means the state is usable and is translated through the "state" enum
		// table; for example, state value 8 gives target_full_duplex.
		if (ec == 0L)
		{
			NIPPRCState state = pattr.getState();
			int stateval = state.getStateValue();
			NIWAEnumInfo statei = this.classInfo.getEnumInfo("state");
			return statei.getString( new Integer(stateval));
		}

		// A nonzero code of 173 gives volume_inaccessible, and 3872, 3873 or 3865 give
		// validation_required. Any other nonzero code gives invalid.
		if (ec == 173L) return "volume_inaccessible";
		if ((ec == 3872L) || (ec == 3873L) || (ec == 3865L)) return "validation_required";
		return "invalid";
	}
}
