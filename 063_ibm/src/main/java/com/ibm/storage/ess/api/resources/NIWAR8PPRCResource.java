/*
 * Exposes point-to-point copy relationships between volume pairs as a JSON REST resource under
 * v1/cs/pprcs. Clients can list and read them, establish, update, pause, resume and terminate
 * them, and freeze or unfreeze LSS pairs. Every handler calls registerInitialInfo first with its
 * own reflected Method. It then turns query, path or body values into NIResourceIDPair arrays,
 * calls pcService and wraps the result with getOutput or NIWAResponse. An NIWAException returns
 * its prebuilt response; any other exception is logged and mapped by processNIException. Query
 * responses are rendered field by field through getResourceClassMethodInfoList, whose getters read
 * each NIRelationship and use the state table from getEnumInfo.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishAllowSecondaryToBeSEFLCVol;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailback;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailover;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyFull;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyOutOfSync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueTarget;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateUnconditional;
import com.ibm.storage.ess.ni.option.NIPPRCUpdate;
import com.ibm.storage.ess.ni.option.NIPPRCUpdateResetPresMirror;
import com.ibm.storage.ess.ni.option.NIPPRCUpdateSetupPresMirror;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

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

@Produces({ MediaType.APPLICATION_JSON })
@Path("v1/cs/pprcs")
public class NIWAR8PPRCResource extends NIWACopyServiceResource{	
	// These two strings are both the accepted values of the request element "type" in establish
	// and resume and the values getType reports back, so changing one changes input and output
	// together.
	public static final String TYPE_METRO_MIRROR = "metro_mirror";
	public static final String TYPE_GLOBAL_COPY = "global_copy";
	
	// These maps go from request option names to option flags and act as allow-lists: an option
	// name that is not a key is skipped without error. establish and resume read the establish
	// map, both update handlers read the update map, and only delete reads the terminate map.
	private static final Map<String, NIPPRCEstablish> ESTABLISH_OPTIONS_MAP = new HashMap<String, NIPPRCEstablish>();
	private static final Map<String, NIPPRCUpdate> UPDATE_OPTIONS_MAP = new HashMap<String, NIPPRCUpdate>();
	private static final Map<String, NIPPRCTerminate> TERMINATE_OPTIONS_MAP = new HashMap<String, NIPPRCTerminate>();
	static{
		// Keys are the exact strings clients send in the "options" array, so a renamed key
		// silently stops that option from being accepted.
		ESTABLISH_OPTIONS_MAP.put("permit_space_efficient_target", NIPPRCEstablishAllowSecondaryToBeSEFLCVol.Option);
		ESTABLISH_OPTIONS_MAP.put("initial_copy_full", NIPPRCEstablishInitialCopyFull.Option);
		ESTABLISH_OPTIONS_MAP.put("failover", NIPPRCEstablishFailover.Option);
		ESTABLISH_OPTIONS_MAP.put("permit_space_efficient_target", NIPPRCEstablishAllowSecondaryToBeSEFLCVol.Option);
		ESTABLISH_OPTIONS_MAP.put("initial_copy_out_of_sync", NIPPRCEstablishInitialCopyOutOfSync.Option);
		ESTABLISH_OPTIONS_MAP.put("failback", NIPPRCEstablishFailback.Option);
		
		UPDATE_OPTIONS_MAP.put("setup_preserved_mirror", NIPPRCUpdateSetupPresMirror.Option);
		UPDATE_OPTIONS_MAP.put("reset_preserved_mirror", NIPPRCUpdateResetPresMirror.Option);
		
		TERMINATE_OPTIONS_MAP.put("unconditional", NIPPRCTerminateUnconditional.Option);
		TERMINATE_OPTIONS_MAP.put("issue_source", NIPPRCTerminateIssueSource.Option);
		TERMINATE_OPTIONS_MAP.put("issue_target", NIPPRCTerminateIssueTarget.Option);
		
	}
	
	// Lists relationships for a range of volumes given by the query parameters volume_id_from and
	// volume_id_to. Either bound may be omitted.
	@GET
	public Response queryRelationship
		(@HeaderParam("X-Auth-Token") String authToken, 
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			// registerInitialInfo runs before any parameter is read in every handler here, and it
			// is the only call that receives the auth token and the UriInfo together.
			registerInitialInfo(this.getClass().getDeclaredMethod("queryRelationship", String.class, UriInfo.class), authToken, uriInfo, null);
			// Starts from a fixed default id. Only the first value of volume_id_from replaces it,
			// and an empty string counts as absent.
			NIVolumeID fromId = (NIVolumeID)resourceID.createResourceID("0000", NIVolumeID.class, false);
			List<String> fromIdList = uriInfo.getQueryParameters().get("volume_id_from");
			if (fromIdList != null && fromIdList.size() > 0) {
				Object strFromIdObj = fromIdList.get(0);
				if (strFromIdObj != null && !strFromIdObj.toString().isEmpty()) {
					fromId = (NIVolumeID)resourceID.createResourceID(strFromIdObj.toString(), NIVolumeID.class, false);
				}		
			}
			
			// Same rule for the other bound: a missing or empty volume_id_to leaves this fixed
			// default in place.
			NIVolumeID toId = (NIVolumeID)resourceID.createResourceID("ffff", NIVolumeID.class, false);
			List<String> toIdList = uriInfo.getQueryParameters().get("volume_id_to");
			if (toIdList != null && toIdList.size() > 0) {
				Object strToIdObj = toIdList.get(0);
				if (strToIdObj != null && !strToIdObj.toString().isEmpty()) {
					toId = (NIVolumeID)resourceID.createResourceID(strToIdObj.toString(), NIVolumeID.class, false);
				}
			}	
			
			// Rejects an inverted range with 400 before the service is called. For example, with
			// from "0010" and to "0005", compareTo is positive and the request fails naming both
			// parameters.
			if (fromId.compareTo(toId) > 0) {
				logger.error("The value of parameter: volume_id_from is greater than the value of parameter: volume_id_to");
				throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300808, new Object[]{"volume_id_from", "volume_id_to"}).build());
			}
			
			// The range form of queryRelationship is used here; the by-id handler below calls the
			// array form instead.
			NICopyServicesQueryResult result = pcService.queryRelationship(fromId, toId);
			checkNIResult(result, false);
			Vector<NIRelationship> relationshipList = result.getRelationshipList();
		
			// The count and the data are built from the same vector, so the reported count matches
			// the number of rendered items.
			resp = NIWAResponse.ok()
					.countEntity(this, relationshipList)
					.dataEntity(this, relationshipList)
					.build();
		} catch (NIWAException e) {
			// NIWAException already carries a complete Response, such as the 400 built above, so
			// it is returned as is without logging.
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Reads one relationship addressed by its id in the path. Only the first pair that
	// convertIDPair returns from the id text is queried.
	@GET
	@Path("/{id}")
	public Response queryRelationshipById
		(@HeaderParam("X-Auth-Token") String authToken, 
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("queryRelationshipById", String.class, UriInfo.class), authToken, uriInfo, null);
			String strPPRCId = uriInfo.getPathParameters().get("id").get(0);
			NIResourceIDPair pprcId = this.convertIDPair(strPPRCId)[0];
			
			NICopyServicesQueryResult result = pcService.queryRelationship(new NIResourceIDPair[]{pprcId});
			// Unlike the range query, this passes the requested id text, so the check can refer to
			// the id the client asked for.
			checkNIResult(result, true, strPPRCId);
			Vector<NIRelationship> relationshipList = result.getRelationshipList();
		
			resp = NIWAResponse.ok()
					.countEntity(this, relationshipList)
					.dataEntity(this, relationshipList)
					.build();
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Supplies the "state" lookup table that getState reads through classInfo. Each row pairs the
	// numeric value from NIPPRCState.getStateValue with the string sent to clients, and reverse is
	// passed to NIWAEnumInfo unchanged.
	@Override
	protected NIWAEnumInfo[] getEnumInfo(boolean reverse) {
		Object[][] table = 
		{{new Integer(-1), "invalid"},
		{new Integer(2), "copy_pending"},
		{new Integer(1), "full_duplex"},
		{new Integer(16), "target_copy_pending"},
		{new Integer(8), "target_full_duplex"},
		{new Integer(32), "target_suspended"},
		{new Integer(4), "suspended"},
		};
		NIWAEnumInfo state = new NIWAEnumInfo("state", table, reverse);
		return new NIWAEnumInfo[]{state};
	}
	
	// Each row binds a JSON field name to the getter on this class that produces it, together with
	// the value type. For example, "state" is filled by getState(NIRelationship) as a String.
	@Override
	public Object[][] getResourceClassMethodInfoList() throws NIWAException {
		return new Object[][] {
			getLocalHandlerGet("id", "getId", NIWAResponseImpl.NIWAPrimaryLink.class),
			getLocalHandlerGet("source_volume", "getSourceVolume", NIWAResponseImpl.NIWAResponseLink.class),
			getLocalHandlerGet("source_system", "getSourceSystem", NIWAResponseImpl.NIWAResponseLink.class),
			getLocalHandlerGet("target_volume", "getTargetVolume", NIWAResponseImpl.NIWAResponseLink.class),
			getLocalHandlerGet("target_system", "getTargetSystem", NIWAResponseImpl.NIWAResponseLink.class),
			getLocalHandlerGet("type", "getType", String.class),
			getLocalHandlerGet("state", "getState", String.class),
			getLocalHandlerGet("out_of_sync_tracks", "getOutOfSyncTracks", Long.class),
		};
	}
	
	// Builds the relationship id as source id text, a colon, then target id text, and links it
	// under this class's own @Path. For a pair whose texts are "A" and "B", s is "A:B" and the
	// link is "v1/cs/pprcs/A:B".
	public NIWAResponseImpl.NIWAPrimaryLink getId(NIRelationship r){
		NIResourceIDPair pair = r.getResourcePair();
		String sourceIdText = NIWAUtility.getResourceIDText(pair.getSource(), true);
		String targetIdText = NIWAUtility.getResourceIDText(pair.getTarget(), true);
		String s = sourceIdText + ":" + targetIdText;
		// Reading the path from the annotation keeps the link in step with the @Path on this
		// class.
		String link = NIWAR8PPRCResource.class.getAnnotation( Path.class ).value() + "/" + s;
		return (NIWAResponseImpl.NIWAPrimaryLink)NIWAResponseImpl.makeRespLink(link, s, true);
	}
	
	// Returns the source volume. A link to the volume resource is set only when the volume belongs
	// to the same system as getEssId(); otherwise the link is null and only the id is returned.
	public NIWAResponseImpl.NIWAResponseLink getSourceVolume(NIRelationship r){
		NIVolumeID sourceId = (NIVolumeID) r.getResourcePair().getSource();
		String idText = NIWAUtility.getResourceIDText(sourceId, false);
		String link = null;
		// getEssId() is the receiver of equals, so a source id whose getESS() is null compares
		// false here instead of throwing.
		if(getEssId().equals(sourceId.getESS())){
			link = NIWAVolumeResource.class.getAnnotation( Path.class ).value() + "/" + idText;
		}
		return NIWAResponseImpl.makeRespLink(link, sourceId, false);
	}
	
	// Returns the source system, linked to the storage facility image resource only when it equals
	// getEssId().
	public NIWAResponseImpl.NIWAResponseLink getSourceSystem(NIRelationship r){
		NIESSID sourceESSId = r.getResourcePair().getSource().getESS();
		String link = null;
		if(getEssId().equals(sourceESSId)){
			link = NIWAStorageFacilityImageResource.class.getAnnotation( Path.class ).value();
		}
		return NIWAResponseImpl.makeRespLink(link, sourceESSId, false);
	}
	
	// Mirrors getSourceVolume for the target side: the link is set only for a volume on the same
	// system, otherwise it stays null.
	public NIWAResponseImpl.NIWAResponseLink getTargetVolume(NIRelationship r){
		NIVolumeID targetId = (NIVolumeID) r.getResourcePair().getTarget();
		String idText = NIWAUtility.getResourceIDText(targetId, false);
		String link = null;
		if(getEssId().equals(targetId.getESS())){
			link = NIWAVolumeResource.class.getAnnotation( Path.class ).value() + "/" + idText;
		}
		return NIWAResponseImpl.makeRespLink(link, targetId, false);
	}
	
	// Mirrors getSourceSystem for the target side.
	public NIWAResponseImpl.NIWAResponseLink getTargetSystem(NIRelationship r){
		NIESSID targetESSId = r.getResourcePair().getTarget().getESS();
		String link = null;
		if(getEssId().equals(targetESSId)){
			link = NIWAStorageFacilityImageResource.class.getAnnotation( Path.class ).value();
		}
		return NIWAResponseImpl.makeRespLink(link, targetESSId, false);
	}
	
	// Maps the relationship attributes to a type string. The synchronous flag is checked first, so
	// it wins if both flags are set; with neither flag the type is "unknown".
	public String getType(NIRelationship r){
		NIPPRCAttribute niAttr = (NIPPRCAttribute) r.getAttributes();
		if(niAttr.isSynchronous()){
			return TYPE_METRO_MIRROR;
		}else if(niAttr.isExtendedDistance()){
			return TYPE_GLOBAL_COPY;
		}else{
			 return "unknown";
		}
	}
	
	// A zero error code means the relationship state is readable and is translated through the
	// "state" table. For example, a state value of 4 becomes "suspended". Each nonzero code maps
	// to a fixed string instead of a table lookup.
	public String getState(NIRelationship r){
		NIPPRCAttribute niAttr = (NIPPRCAttribute) r.getAttributes();
		long errorCode = niAttr.getErrorCode();
		if(errorCode == 0){
			NIPPRCState state = niAttr.getState();
			// The lookup depends on getEnumInfo having registered "state". Adding a new state
			// value also needs a new row there.
			return classInfo.getEnumInfo("state").getString(new Integer(state.getStateValue()));
		}else if(errorCode == 173){
			return "volume_inaccessible";
		}else if(errorCode == 3872 || errorCode == 3873 || errorCode == 3865){
			return "validation_required";
		}else{
			return "invalid";
		}
	}
	
	// Passes the attribute's out-of-sync track count straight through as the "out_of_sync_tracks"
	// field.
	public Long getOutOfSyncTracks(NIRelationship r){
		NIPPRCAttribute niAttr = (NIPPRCAttribute) r.getAttributes();
		return niAttr.getOutofSyncTracks();
	}
	
	// Returns the same text as the last segment of this class's @Path.
	@Override
	public String getResourceTypeInfoString() {
		return "pprcs";
	}
	
	// Names NIRelationship, the class every getter above takes, and NIResourceIDPair, the id class
	// every handler builds.
	@Override
	public Object[] getResourceInfo() {
		return new Object[]{NIRelationship.class, NIResourceIDPair.class};
	}
	
	// Creates relationships from the body's "volume_pairs" array. Each element gives source and
	// target system ids and volume ids. The type and options elements select the flags sent to
	// pcService.establish.
	@POST
	@Consumes({ MediaType.APPLICATION_JSON })
	public Response establish
		(@HeaderParam("X-Auth-Token") String authToken, 
		InputStream isEntity,
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("establish", String.class, InputStream.class, UriInfo.class), authToken, uriInfo, isEntity);
			// Each element is cast to NIWAJsonObjectEntity, so an element that is not a JSON
			// object ends in the generic catch and goes to processNIException.
			NIWAJsonArrayEntity volumePairs = this.getRequestElementValueAsArray("volume_pairs");
			NIResourceIDPair[] volumePairIds = new NIResourceIDPair[volumePairs.getSize()];
			for(int i=0; i<volumePairs.getSize(); i++){
				NIWAJsonObjectEntity obj = (NIWAJsonObjectEntity)volumePairs.get(i);
				Object sourceSystemId = obj.get("source_system_id");
				Object sourceVolume = obj.get("source_volume");
				Object targetSystemId = obj.get("target_system_id");
				Object targetVolume = obj.get("target_volume");
				// The full volume id text is the system id, an underscore, then the volume id. For
				// example, system "S1" with volume "0100" gives "S1_0100".
				NIVolumeID sourceId = (NIVolumeID)resourceID.createResourceID(
						""+sourceSystemId+"_"+sourceVolume, 
						NIVolumeID.class, false);
				NIVolumeID targetId = (NIVolumeID)resourceID.createResourceID(
						""+targetSystemId+"_"+targetVolume, 
						NIVolumeID.class, false);
				volumePairIds[i] = new NIResourceIDPair(sourceId, targetId);
			}
			
			// A HashSet holds the flags, so an option named twice is sent only once.
			Set<NIPPRCEstablish> options = new HashSet<NIPPRCEstablish>();
			// A type other than the two constants adds no type flag and is not rejected here.
			String type = this.getRequestElementValueAsString("type");
			if(TYPE_METRO_MIRROR.equals(type)){
				options.add(NIPPRCEstablishSynchronous.Option);
			}else if(TYPE_GLOBAL_COPY.equals(type)){
				options.add(NIPPRCEstablishExtendedDistance.Option);
			}
			
			
			// The options element is optional. Names not in ESTABLISH_OPTIONS_MAP are skipped. For
			// example, type "global_copy" with options ["failover", "foo"] gives the flags
			// ExtendedDistance and Failover.
			if(this.isRequestElementSpecified("options")){
				NIWAJsonArrayEntity paramOptions = this.getRequestElementValueAsArray("options");
				for(int i=0; i<paramOptions.getSize(); i++){
					if(ESTABLISH_OPTIONS_MAP.containsKey(paramOptions.get(i))) options.add(ESTABLISH_OPTIONS_MAP.get(paramOptions.get(i)));
				}
			}
			
			
			// The flag order comes from HashSet iteration, so pcService.establish receives the
			// flags in no fixed order.
			NIPPRCEstablish[] flags = options.toArray(new NIPPRCEstablish[options.size()]);
			resp = getOutput(1, pcService.establish(volumePairIds, flags));
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Applies update options to the relationships listed in the comma-separated "ids" query
	// parameter.
	@PUT
	@Consumes({ MediaType.APPLICATION_JSON })
	public Response setPPRCCharacters
		(@HeaderParam("X-Auth-Token") String authToken, 
		InputStream isEntity,
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("setPPRCCharacters", String.class, InputStream.class, UriInfo.class), authToken, uriInfo, isEntity);
			// Only the first "ids" value is used. A missing or empty value is rejected with 400 in
			// one of the two else branches below.
			List<String> paramIdsObjList = uriInfo.getQueryParameters().get("ids");
			if(paramIdsObjList != null && paramIdsObjList.size() > 0){
				Object paramIdsObj = paramIdsObjList.get(0);
				if(paramIdsObj != null && !paramIdsObj.toString().isEmpty()){
					// For example, "A:B,C:D" splits into two relationship ids.
					String[] ids = paramIdsObj.toString().split(",");
					// 0x0020 is 32, so up to 32 ids are accepted and a 33rd is rejected with 400
					// before anything is converted.
					if(ids.length > 0x0020){
						logger.error(ids.length+" pprc ids is specified. It excceed the max value");
						throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300811, new Object[]{"ids"}).build());
					}
					// The id strings are converted only after the count check, so an oversized
					// list fails without being parsed.
					NIResourceIDPair[] volumePairIds = this.convertIDPair(ids);
					Set<NIPPRCUpdate> options = new HashSet<NIPPRCUpdate>();
					
					// With no "options" element, the update is sent with an empty flag array.
					if(this.isRequestElementSpecified("options")){
						NIWAJsonArrayEntity paramOptions = this.getRequestElementValueAsArray("options");
						for(int i=0; i<paramOptions.getSize(); i++){
							if(UPDATE_OPTIONS_MAP.containsKey(paramOptions.get(i))) options.add(UPDATE_OPTIONS_MAP.get(paramOptions.get(i)));
						}
					}
					
					
					NIPPRCUpdate[] flags = options.toArray(new NIPPRCUpdate[options.size()]);
					resp = getOutput(2, pcService.setPPRCCharacters(volumePairIds, flags));
				}else{
					logger.error("The parameter: ids is required.");
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300812, new Object[]{"ids"}).build());
				}
			}else{
				logger.error("The parameter: ids is required.");
				throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300812, new Object[]{"ids"}).build());
			}
			
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Single-id form of setPPRCCharacters. The id comes from the path and has no count limit, and
	// the same update options are read from the body.
	@PUT
	@Path("/{id}")
	@Consumes({ MediaType.APPLICATION_JSON })
	public Response setPPRCCharactersById
		(@HeaderParam("X-Auth-Token") String authToken, 
		InputStream isEntity,
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("setPPRCCharactersById", String.class, InputStream.class, UriInfo.class), authToken, uriInfo, isEntity);
			String paramIdsObj = uriInfo.getPathParameters().get("id").get(0);
			// Only the first pair that convertIDPair returns from the path id is used.
			NIResourceIDPair volumePairId = this.convertIDPair(paramIdsObj)[0];
			
			Set<NIPPRCUpdate> options = new HashSet<NIPPRCUpdate>();
			
			if(this.isRequestElementSpecified("options")){
				NIWAJsonArrayEntity paramOptions = this.getRequestElementValueAsArray("options");
				for(int i=0; i<paramOptions.getSize(); i++){
					if(UPDATE_OPTIONS_MAP.containsKey(paramOptions.get(i))) options.add(UPDATE_OPTIONS_MAP.get(paramOptions.get(i)));
				}
			}
			
			
			// The single pair is wrapped in a one-element array so the same service call serves
			// both update handlers.
			NIPPRCUpdate[] flags = options.toArray(new NIPPRCUpdate[options.size()]);
			resp = getOutput(2, pcService.setPPRCCharacters(new NIResourceIDPair[]{volumePairId}, flags));
			
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Terminates the relationships in the "ids" query parameter, with the same 32-id limit and
	// presence checks as setPPRCCharacters.
	@DELETE
	public Response terminate
		(@HeaderParam("X-Auth-Token") String authToken, 
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("terminate", String.class, UriInfo.class), authToken, uriInfo, null);
			List<String> paramIdsObjList = uriInfo.getQueryParameters().get("ids");
			if(paramIdsObjList != null && paramIdsObjList.size() > 0){
				Object paramIdsObj = paramIdsObjList.get(0);
				if(paramIdsObj != null && !paramIdsObj.toString().isEmpty()){
					String[] ids = paramIdsObj.toString().split(",");
					if(ids.length > 0x0020){
						logger.error(ids.length+" pprc ids is specified. It excceed the max value");
						throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300811, new Object[]{"ids"}).build());
					}
					NIResourceIDPair[] volumePairIds = this.convertIDPair(ids);
					// The set is never filled, so terminate is always called with an empty flag
					// array.
					Set<NIPPRCTerminate> options = new HashSet<NIPPRCTerminate>();
					NIPPRCTerminate[] flags = options.toArray(new NIPPRCTerminate[options.size()]);
					resp = getOutput(3, pcService.terminate(volumePairIds, flags));
				}else{
					logger.error("The parameter: ids is required.");
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300812, new Object[]{"ids"}).build());
				}
			}else{
				logger.error("The parameter: ids is required.");
				throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300812, new Object[]{"ids"}).build());
			}
			
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Terminates the one relationship named in the path, with an empty flag array.
	@DELETE
	@Path("/{id}")
	public Response terminateSinglePPRC
		(@HeaderParam("X-Auth-Token") String authToken, 
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("terminateSinglePPRC", String.class, UriInfo.class), authToken, uriInfo, null);
			String strPPRCId = uriInfo.getPathParameters().get("id").get(0);
			// Only the first pair that convertIDPair returns from the path id is used.
			NIResourceIDPair pprcId = this.convertIDPair(strPPRCId)[0];
							
			Set<NIPPRCTerminate> options = new HashSet<NIPPRCTerminate>();
			NIPPRCTerminate[] flags = options.toArray(new NIPPRCTerminate[options.size()]);
			resp = getOutput(3, pcService.terminate(new NIResourceIDPair[]{pprcId}, flags));
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Terminates by single volumes rather than pairs. The body's "volume_full_ids" names the
	// volumes, and options choose which side each volume is on.
	@POST
	@Path("/delete")
	public Response delete
		(@HeaderParam("X-Auth-Token") String authToken, 
		InputStream isEntity,
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("delete", String.class, InputStream.class, UriInfo.class), authToken, uriInfo, isEntity);
			// Option names are read before the volume list so that the side rule below is checked
			// before any id is built.
			Set<NIPPRCTerminate> options = new HashSet<NIPPRCTerminate>();
			if(this.isRequestElementSpecified("options")){
				NIWAJsonArrayEntity paramOptions = this.getRequestElementValueAsArray("options");
				for(int i=0; i<paramOptions.getSize(); i++){
					if(TERMINATE_OPTIONS_MAP.containsKey(paramOptions.get(i))) options.add(TERMINATE_OPTIONS_MAP.get(paramOptions.get(i)));
				}
			}
			
			// Exactly one of issue_source and issue_target must be present. Both together, or
			// neither, is rejected with 400, and "unconditional" may be added either way.
			if(options.contains(NIPPRCTerminateIssueSource.Option) && options.contains(NIPPRCTerminateIssueTarget.Option)){
				logger.error("issue_source and issue_target can not be specified at the same time.");
				throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300845, new Object[]{"issue_source", "issue_target"}).build());
			}else if(!options.contains(NIPPRCTerminateIssueSource.Option) && !options.contains(NIPPRCTerminateIssueTarget.Option)){
				logger.error("At least one of issue_source or issue_target must be specified.");
				throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300846, new Object[]{"issue_source, issue_target"}).build());
			}
		
			// Each element gives system_id and volume_id, joined with an underscore the same way
			// establish builds its ids.
			NIWAJsonArrayEntity volumeFullIds = this.getRequestElementValueAsArray("volume_full_ids");
			NIResourceIDPair[] volumePairIds = new NIResourceIDPair[volumeFullIds.getSize()];
			for(int i=0; i<volumeFullIds.getSize(); i++){
				NIWAJsonObjectEntity obj = (NIWAJsonObjectEntity)volumeFullIds.get(i);
				Object systemId = obj.get("system_id");
				Object volumeId = obj.get("volume_id");
				NIVolumeID id = (NIVolumeID)resourceID.createResourceID(
						""+systemId+"_"+volumeId, 
						NIVolumeID.class, false);
										
				// With issue_source the volume becomes the source and the target is null; with
				// issue_target it is the reverse. For example, issue_target with "S1_0100" gives
				// the pair (null, S1_0100).
				if(options.contains(NIPPRCTerminateIssueSource.Option)){
					volumePairIds[i] = new NIResourceIDPair(id, null);
				}else if(options.contains(NIPPRCTerminateIssueTarget.Option)){
					volumePairIds[i] = new NIResourceIDPair(null, id);
				}
			}			
			
			// All chosen terminate flags, including the side flag, are passed to the service
			// together with the half-filled pairs.
			NIPPRCTerminate[] flags = options.toArray(new NIPPRCTerminate[options.size()]);
			resp = getOutput(3, pcService.terminate(volumePairIds, flags));
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Pauses the relationships whose id strings are listed in the body's "pprc_ids" array, using
	// an empty suspend flag set.
	@POST
	@Path("/pause")
	public Response suspend
		(@HeaderParam("X-Auth-Token") String authToken, 
		InputStream isEntity,
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("suspend", String.class, InputStream.class, UriInfo.class), authToken, uriInfo, isEntity);
			NIWAJsonArrayEntity pprcIdList = this.getRequestElementValueAsArray("pprc_ids");
			String[] ids = new String[pprcIdList.getSize()];
			for(int i=0; i<pprcIdList.getSize(); i++){
				// Each element is cast to String, so a non-string element raises
				// ClassCastException and is handled in the generic catch.
				ids[i] = (String)pprcIdList.get(i);
			}
			NIResourceIDPair[] volumePairIds = this.convertIDPair(ids);
			// The set is never filled, so suspend always receives an empty flag array.
			Set<NIPPRCSuspend> options = new HashSet<NIPPRCSuspend>();
			NIPPRCSuspend[] flags = options.toArray(new NIPPRCSuspend[options.size()]);
			resp = getOutput(2, pcService.suspend(volumePairIds, flags));
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Resumes the listed relationships by calling pcService.establish on their pairs. The type and
	// establish options are read exactly as in establish.
	@POST
	@Path("/resume")
	public Response resume
		(@HeaderParam("X-Auth-Token") String authToken, 
		InputStream isEntity,
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("resume", String.class, InputStream.class, UriInfo.class), authToken, uriInfo, isEntity);
			NIWAJsonArrayEntity pprcIdList = this.getRequestElementValueAsArray("pprc_ids");
			String[] ids = new String[pprcIdList.getSize()];
			for(int i=0; i<pprcIdList.getSize(); i++){
				ids[i] = (String)pprcIdList.get(i);
			}
			NIResourceIDPair[] volumePairIds = this.convertIDPair(ids);
			// A type other than the two constants adds no type flag, and unknown option names are
			// skipped, the same as in establish.
			Set<NIPPRCEstablish> options = new HashSet<NIPPRCEstablish>();
			String type = this.getRequestElementValueAsString("type");
			if(TYPE_METRO_MIRROR.equals(type)){
				options.add(NIPPRCEstablishSynchronous.Option);
			}else if(TYPE_GLOBAL_COPY.equals(type)){
				options.add(NIPPRCEstablishExtendedDistance.Option);
			}
			
			if(this.isRequestElementSpecified("options")){
				NIWAJsonArrayEntity paramOptions = this.getRequestElementValueAsArray("options");
				for(int i=0; i<paramOptions.getSize(); i++){
					if(ESTABLISH_OPTIONS_MAP.containsKey(paramOptions.get(i))) options.add(ESTABLISH_OPTIONS_MAP.get(paramOptions.get(i)));
				}
			}
			
			
			NIPPRCEstablish[] flags = options.toArray(new NIPPRCEstablish[options.size()]);
			// This handler passes 2 to getOutput where establish passes 1, although both call the
			// same service method.
			resp = getOutput(2, pcService.establish(volumePairIds, flags));
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Freezes the LSS pairs listed in the body's "lss_pairs" array, parsed by processLssPairs.
	@POST
	@Path("/freeze")
	public Response freezeConsistencyGroup
		(@HeaderParam("X-Auth-Token") String authToken, 
		InputStream isEntity,
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("freezeConsistencyGroup", String.class, InputStream.class, UriInfo.class), authToken, uriInfo, isEntity);
			// processLssPairs reads the request body, so it must run after registerInitialInfo.
			NIResourceIDPair[] lssPairs = processLssPairs();			
			resp = getOutput(2, pcService.freezeConsistencyGroup(lssPairs));
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Counterpart of freezeConsistencyGroup: it parses the same "lss_pairs" body and calls
	// resetConsistencyGroupLongBusy on the pairs.
	@POST
	@Path("/unfreeze")
	public Response resetConsistencyGroupLongBusy
		(@HeaderParam("X-Auth-Token") String authToken, 
		InputStream isEntity,
		@Context UriInfo uriInfo) {

		Response resp = null;
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("resetConsistencyGroupLongBusy", String.class, InputStream.class, UriInfo.class), authToken, uriInfo, isEntity);
			NIResourceIDPair[] lssPairs = processLssPairs();			
			// The same parsed pairs feed the reset call, so a body accepted by /freeze is also
			// accepted here.
			resp = getOutput(2, pcService.resetConsistencyGroupLongBusy(lssPairs));
		} catch (NIWAException e) {
			resp = e.getResp();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			resp = processNIException(e);
		}
		return resp;
	}
	
	// Builds LSS id pairs from "lss_pairs". Each side's text is its system id, an underscore, then
	// its LSS id. For example, source_system_id "S1" with source_lss_id "10" gives "S1_10". A
	// non-object element fails the cast and ends in the caller's generic catch.
	private NIResourceIDPair[] processLssPairs() throws NIWAException{
		NIWAJsonArrayEntity lssPairs = this.getRequestElementValueAsArray("lss_pairs");
		NIResourceIDPair[] lssPairIds = new NIResourceIDPair[lssPairs.getSize()];
		for(int i=0; i<lssPairs.getSize(); i++){
			NIWAJsonObjectEntity obj = (NIWAJsonObjectEntity)lssPairs.get(i);
			Object sourceSystemId = obj.get("source_system_id");
			Object sourceLssId = obj.get("source_lss_id");
			Object targetSystemId = obj.get("target_system_id");
			Object targetLssId = obj.get("target_lss_id");
			NILSSID sourceId = (NILSSID)resourceID.createResourceID(
					""+sourceSystemId+"_"+sourceLssId, 
					NILSSID.class, false);
			NILSSID targetId = (NILSSID)resourceID.createResourceID(
					""+targetSystemId+"_"+targetLssId, 
					NILSSID.class, false);
			lssPairIds[i] = new NIResourceIDPair(sourceId, targetId);
		}
		
		return lssPairIds;
	}
}
