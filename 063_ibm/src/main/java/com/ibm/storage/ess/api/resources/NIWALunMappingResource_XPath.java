/*
 * Serves the LUN mappings of one SCSI host as REST endpoints under an XPath-style host selector:
 * listing, fetching by hex LUN, adding and deleting volume-to-LUN mappings. Every handler first
 * calls registerInitialInfo with its own reflected method, then turns the path's hostid into an
 * NIHostID and gets an NIHostVolumeMap from queryHostVolumeMap, which builds an empty map when the
 * host has no volume group. The read handlers turn each volume/LUN pair into an
 * NIWASCSIHostMapping; the write handlers go through hService and then read the map again to
 * report the LUNs in effect. The lunLength field is set from the map's mask flag and shared with
 * getLunID, which uses it to pad LUN text in response links.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.application.resource.NIWASCSIHostMapping;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.resource.NIWASCSIHostMappingImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostID;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostMappingID;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

/**
 * mappings resource
 * XPATH support
 */
@Path("v1/hosts[id={hostid: [Hh]\\d+}]/mappings")
@Produces(MediaType.APPLICATION_JSON)
public class NIWALunMappingResource_XPath extends NIWAResource{
	
	/**
	 * Number of hex digits used when printing a LUN: 8 for a masked volume map and 2 otherwise.
	 * The GET and DELETE handlers set it before building a response, and getLunID reads it, so it
	 * holds the value from the most recent handler run on this instance.
	 */
	private int lunLength;
	
	@GET
	public Response getLunMappings(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uri){
		
		try{
			// Every handler makes this call first, passing its reflected method, the token and the
			// URI; the body argument is null because GET has no body.
			registerInitialInfo(
					getClass().getDeclaredMethod("getLunMappings", String.class, UriInfo.class),
					token, uri, null);
			String hostid = uri.getPathParameters().get("hostid").get(0);
			// The hostid matched by the path pattern, such as H3 or h3, becomes an NIHostID. A
			// host without a volume group still yields a map, just one with no volumes.
			NIHostVolumeMap hvm = queryHostVolumeMap((NIHostID) resourceID.createResourceID(hostid, NISCSIHostID.class, false));
			List<NIWASCSIHostMapping> mappingsList = new ArrayList<NIWASCSIHostMapping>();
			lunLength = hvm.isMask()?8:2;
			List<NIVolumeID> volids = hvm.getVolumes();
			NIVolumeID thevolid = null;
			// A null or empty volume list leaves mappingsList empty, which gives an OK response
			// with a zero count rather than an error.
			if(volids!=null && volids.size()>0)
			{
				for(int i=0; i<volids.size(); i++){
					thevolid = volids.get(i);
					int lun = hvm.getLun(thevolid);
					// Each mapping ID combines the storage system ID, the host and the LUN that
					// the map holds for this volume; the host ID is built a second time for the
					// mapping's host reference.
					NIWASCSIHostMappingID mappingid = new NIWASCSIHostMappingID(getEssId(), new NIWASCSIHostID(getEssId(), hostid), lun);
					NIWASCSIHostID hostid_for_return = new NIWASCSIHostID(getEssId(), hostid);
					NIWASCSIHostMapping mapping = new NIWASCSIHostMappingImpl(mappingid, hostid_for_return, thevolid);
					mappingsList.add(mapping);
				}
			}
			return NIWAResponse.ok().countEntity(this, mappingsList).dataEntity(this, mappingsList).build();		
		}catch(NIWAException e){
			return e.getResp();
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	@GET
	@Path("/{mappingID}")
	public Response getLunMappingByLunID(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uri){
		
		try{
			registerInitialInfo(
					getClass().getDeclaredMethod("getLunMappingByLunID", String.class, UriInfo.class),
					token, uri, null);
			String hostid = uri.getPathParameters().get("hostid").get(0);
			NIHostVolumeMap hvm = queryHostVolumeMap((NIHostID) resourceID.createResourceID(hostid, NISCSIHostID.class, false));
			lunLength = hvm.isMask()?8:2;
			List<NIVolumeID> volids = hvm.getVolumes();
			int thelun_in_req = 0;
			try {
				// The mappingID segment is parsed as hexadecimal, so "0A" selects LUN 10. Text
				// that is not hex, or a value above 7FFFFFFF, fails parsing and yields 404 with
				// the raw segment echoed back.
				thelun_in_req = Integer.parseInt(uri.getPathParameters().get("mappingID").get(0), 16);
			} catch (NumberFormatException e) {
				logger.error(e.getMessage(), e);
				throw new NIWAException(NIWAResponse.status(Status.NOT_FOUND, -1099300863, new Object[]{uri.getPathParameters().get("mappingID").get(0)}).build());
			}
			List<NIWASCSIHostMapping> mappingsList = new ArrayList<NIWASCSIHostMapping>();
			NIVolumeID thevolid = null;
			if(volids!=null && volids.size()>0)
			{
				// This is a linear scan of the host's volumes. The first volume whose LUN equals
				// the requested one is wrapped and the loop stops, so at most one mapping is
				// returned.
				for(int i=0; i<volids.size(); i++){
					thevolid = volids.get(i);
					int lun = hvm.getLun(thevolid);
					if(lun!=thelun_in_req)continue;
					NIWASCSIHostMappingID mappingid = new NIWASCSIHostMappingID(getEssId(), new NIWASCSIHostID(getEssId(), hostid), lun);
					NIWASCSIHostID hostid_for_return = new NIWASCSIHostID(getEssId(), hostid);
					NIWASCSIHostMapping mapping = new NIWASCSIHostMappingImpl(mappingid, hostid_for_return, thevolid);
					mappingsList.add(mapping);
					break;
				}
			}
			if(mappingsList.size()>0){
				return NIWAResponse.ok().countEntity(this, mappingsList).dataEntity(this, mappingsList).build();
			}else{
				// No volume has the requested LUN, so the handler returns 404 with that LUN
				// printed in hex at the width chosen from the map type.
				return NIWAResponse.status(Status.NOT_FOUND, -1099300833, new Object[]{NIWAUtility.toHexText(thelun_in_req, lunLength)}).build();
			}
		}catch(NIWAException e){
			return e.getResp();
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	private NIHostVolumeMap queryHostVolumeMap(NIHostID hostID) throws NIWAException, NIServerException{
		// Asks for the host's volume map; when the result list is non-empty, its first element is
		// the map.
		NIConfigQueryResult result = hService.queryVolumeMap(hostID);
		checkNIResult(result, false);
		NIHostVolumeMap hostVolumeMap = null;
		if(result.getResourceList()!=null && result.getResourceList().size()>0){
			hostVolumeMap = (NIHostVolumeMap)result.getResourceList().get(0);
		}
		else{
			// An empty result means the host has no volume group, so the host's own type is
			// fetched to decide which kind of empty volume list to build.
			NIConfigQueryResult qhResult = null;
			try {
				// The simplified host query is tried first; if the service throws
				// NIUnsupportedException, the full getHosts query is used instead.
				qhResult = hService.getHostsSimplifiedInfo(new NIHostID[]{hostID});
			} catch (NIUnsupportedException e) {
				logger.error(e.getMessage(), e);
				qhResult = hService.getHosts(new NIHostID[]{hostID});
			}
			// The host result is checked against the host ID text before its first entry is cast
			// to NIHost.
			checkNIResult(qhResult, true, NIWAUtility.getResourceIDText(hostID, false));
			NIHost host = (NIHost)qhResult.getResourceList().get(0);
			// The address discovery and logical size of the host type select the volume group
			// type, so the empty map has the same mask or map form that the host would get.
			NIVolumeGroupType vgType = getVolumeGroupType(host.getHostType().getAddressDiscovery(), host.getHostType().getLogicalSize());
			logger.debug("Host has no volume group, create an empty volume list for host volume map");
			NIVolumeGroupVolumeList volumeList = NIResourceFactory.newVolumeGroupVolumeList(vgType);
			// Callers get an NIHostVolumeMap with no volumes, so a listing returns an empty set
			// and a lookup by LUN falls through to 404.
			hostVolumeMap = new NIHostVolumeMap(volumeList);
		}
		return hostVolumeMap;
	}
	
	// address discovery 0 selects a masked group, logical size 1 selects the 520-byte variant
	private NIVolumeGroupType getVolumeGroupType(int addessDiscover, int logicalSize){
		NIVolumeGroupType vgType = null;
		// Any nonzero address discovery takes the Map256 branch, and any logical size other than 1
		// takes the non-520 branch. For example, (2, 0) gives SCSIMap256 and (0, 1) gives
		// SCSI520Mask.
		if(addessDiscover == 0){
			if(logicalSize == 1){
				vgType = NIVolumeGroupTypeSCSI520Mask.Option;
			}else{
				vgType = NIVolumeGroupTypeSCSIMask.Option;
			}
		}else{
			if(logicalSize == 1){
				vgType = NIVolumeGroupTypeSCSI520Map256.Option;
			}else{
				vgType = NIVolumeGroupTypeSCSIMap256.Option;
			}
		}
		return vgType;
	}
	
	@POST
	public Response addLunMappings(@HeaderParam("X-Auth-Token") String token, InputStream mappingDefInputStream, @Context UriInfo uri){
		
		try{
			registerInitialInfo(
					getClass().getDeclaredMethod("addLunMappings", String.class, InputStream.class, UriInfo.class),
					token, uri, mappingDefInputStream);
			// The body must contain exactly one of volumes or mappings. Both together, or neither,
			// are each rejected with 400 and a message of their own.
			if(isRequestElementSpecified("volumes")&&isRequestElementSpecified("mappings")){
				Response ret = NIWAResponse.status(Status.BAD_REQUEST, -1099300845, new Object[]{"volumes", "mappings"}).build();	
				logger.error(ret.getEntity().toString());
				return ret;
			}
			String[] volumeIDText = null;
			Integer[] lunidaddr = null;
			// volumes lists volume IDs of four hex digits, such as "1000". The backend chooses
			// their LUNs, so lunidaddr stays null on this path.
			if(isRequestElementSpecified("volumes")){
				NIWAJsonArrayEntity volumesArray = getRequestElementValueAsArray("volumes");
				volumeIDText = new String[volumesArray.getSize()];
				Pattern pattern_hex = Pattern.compile("[0-9a-fA-F]{4}");
				for(int i=0; i<volumesArray.getSize(); i++){
					String volumeAddrStr = volumesArray.get(i).toString();
					// Any entry that is not exactly four hex digits stops the whole request with
					// 400 before anything is sent to the service.
					if(!pattern_hex.matcher(volumeAddrStr).matches()){
						Response ret = NIWAResponse.status(Status.BAD_REQUEST, -1099300853, new Object[]{"volumes"}).build();
						logger.error(ret.getEntity().toString());
						return ret;
					}
					volumeIDText[i] = volumesArray.get(i).toString();
				}
			}else if(isRequestElementSpecified("mappings")){
				NIWAJsonArrayEntity mappingsArray = getRequestElementValueAsArray("mappings");
				volumeIDText = new String[mappingsArray.getSize()];
				lunidaddr = new Integer[mappingsArray.getSize()];
				Pattern pattern_lun = Pattern.compile("[0-9a-fA-F]{2}");
				Pattern pattern_vol = Pattern.compile("[0-9a-fA-F]{4}");
				for(int i=0; i<mappingsArray.getSize(); i++){
					NIWAJsonObjectEntity obj = (NIWAJsonObjectEntity)mappingsArray.get(i);
					// Every key of the object is checked, and a key or value that does not match
					// returns 400. If an object holds several valid keys, the last one iterated
					// overwrites slot i.
					for(Iterator<String> it = obj.keySet().iterator(); it.hasNext();){
						String key = it.next();
						if(pattern_lun.matcher(key).matches()){
							try{
								lunidaddr[i] = Integer.valueOf(key, 16);
							}catch(NumberFormatException e){
								logger.error(e.getMessage(), e);
								throw new NIWAException(NIWAResponse.serverError(-1099300856, new Object[]{"mappings", key}).build(), e);
							}
							String value = (String)obj.get(key);
							if(pattern_vol.matcher(value).matches()){
								volumeIDText[i] = value;
							}else{
								Response ret = NIWAResponse.status(Status.BAD_REQUEST, -1099300853, new Object[]{"mappings"}).build();
								logger.error(ret.getEntity().toString());
								return ret;
							}
						}else{
							Response ret = NIWAResponse.status(Status.BAD_REQUEST, -1099300853, new Object[]{"mappings"}).build();
							logger.error(ret.getEntity().toString());
							return ret;
						}
					}
				}
			}else{
				Response ret =  NIWAResponse.status(Status.BAD_REQUEST, -1099300846, new Object[]{"volumes", "mappings"}).build();
				logger.error(ret.getEntity().toString());
				return ret;
			}
			
			// The volume ID texts become NIVolumeIDs in the same order, so volids[i] pairs with
			// lunidaddr[i] when the LUN map is built.
			NIVolumeID[] volids = resourceID.createVolumeIDs(volumeIDText, true);
			Map<NIVolumeID, Integer> volid_lun_map = new HashMap<NIVolumeID, Integer>();
			// Only the mappings path fills this map; on the volumes path it stays empty and is not
			// read.
			if(isRequestElementSpecified("mappings")){
				for(int i=0; i<volids.length; i++){
					volid_lun_map.put(volids[i], lunidaddr[i]);
				}
			}
			
			String hostid = uri.getPathParameters().get("hostid").get(0);
			NIHostID thehostid = (NIHostID) resourceID.createResourceID(hostid, NISCSIHostID.class, false);
			NIHostVolumeMap hvm = null;
			// With explicit LUNs, the current map is read, each pair is added to it and the map is
			// written back. Without LUNs, the volumes are assigned and the map is read again to
			// learn their LUNs.
			if(!isRequestElementSpecified("volumes")){
				hvm = queryHostVolumeMap(thehostid);
				
				Set<NIVolumeID> volidsInMap = volid_lun_map.keySet();
				for(Iterator<NIVolumeID> it = volidsInMap.iterator(); it.hasNext();){
					NIVolumeID volid = it.next();
					int lun = volid_lun_map.get(volid);
					// hvm.add reports its outcome as an int. The values 50, 6, 5 and 4 each
					// produce a different 400 response naming the volume, and for 5 and 4 also the
					// LUN. Any other value is taken as accepted.
					int ret = hvm.add(volid, lun);
					if(ret == 50){
						Response responseTmp = NIWAResponse.status(Status.BAD_REQUEST, -1099300855, new Object[]{"mapping"}).build();
						logger.error(responseTmp.getEntity().toString());
						return responseTmp;
					}else if(ret == 6){
						Response responseTmp = NIWAResponse.status(Status.BAD_REQUEST, -1099300847, new Object[]{NIWAUtility.getResourceIDText(volid, false)}).build();
						logger.error(responseTmp.getEntity().toString());
						return responseTmp;
					}else if(ret == 5){
						Response responseTmp = NIWAResponse.status(Status.BAD_REQUEST, -1099300849, new Object[]{NIWAUtility.getResourceIDText(volid, false), Integer.valueOf(lun)}).build();
						logger.error(responseTmp.getEntity().toString());
						return responseTmp;
					}else if(ret == 4){
						Response responseTmp = NIWAResponse.status(Status.BAD_REQUEST, -1099300850, new Object[]{NIWAUtility.getResourceIDText(volid, false), Integer.valueOf(lun)}).build();
						logger.error(responseTmp.getEntity().toString());
						return responseTmp;
					}
					// The whole map is sent after each addition, so an entry rejected later in the
					// loop returns only after earlier entries have already been written.
					checkNIResult(hService.modifyVolumeMap(thehostid, hvm), false);
				}
			}else{
				checkNIResult(hService.assignVolumes(thehostid, volids), false);
				hvm = queryHostVolumeMap(thehostid);
			}
			
			// One 201 response is built per volume, each linking to its host/LUN pair. The LUN is
			// read from hvm, so on the volumes path it is the one the backend assigned.
			Response[] responses = new Response[volids.length];
			for(int i=0; i<volids.length; i++){
				int lunaddr = hvm.getLun(volids[i]);
				NIWASCSIHostMappingID lunhostid = new NIWASCSIHostMappingID(getEssId(), new NIWASCSIHostID(getEssId(), hostid), lunaddr);
				responses[i] = NIWAResponse.created().linkEntity(this, lunhostid.getHostIdentifier(), lunhostid).build();
			}
			// The individual created responses are combined into one multi-response with status
			// CREATED.
			return NIWAResponse.getMultiResponse(Status.CREATED, "successful.action", null, responses);
		}catch(NIWAException e){
			return e.getResp();
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	@DELETE
	@Path("/{mappingID}")
	public Response deleteLunMappings(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uri){
		
		try{
			registerInitialInfo(
					getClass().getDeclaredMethod("deleteLunMappings", String.class, UriInfo.class),
					token, uri, null);
			String hostid = uri.getPathParameters().get("hostid").get(0);
			NIHostID thehostid = (NIHostID) resourceID.createResourceID(hostid, NISCSIHostID.class, false);
			NIHostVolumeMap hvm = queryHostVolumeMap(thehostid);
			// The width is set before the lookup so that the 404 message prints the LUN at the
			// right width.
			lunLength = hvm.isMask()?8:2;
			int thelun_in_req = -1;
			try {
				// The segment is parsed as hex, as in getLunMappingByLunID. The initial -1 is
				// never used, because a parse failure throws.
				thelun_in_req = Integer.parseInt(uri.getPathParameters().get("mappingID").get(0), 16);
			} catch (NumberFormatException e) {
				logger.error(e.getMessage(), e);
				throw new NIWAException(NIWAResponse.status(Status.NOT_FOUND, -1099300863, new Object[]{uri.getPathParameters().get("mappingID").get(0)}).build());
			}
			
			NIVolumeID thevolid = null;
			// thevolid is cleared at the end of each non-matching pass, so after the loop it is
			// non-null only when a volume with the requested LUN was found; the first such volume
			// is the one unassigned.
			for(int i=0; i<hvm.getVolumes().size(); i++){
				thevolid = (NIVolumeID)hvm.getVolumes().get(i);
				int lunaddr = hvm.getLun(thevolid);
				if(thelun_in_req == lunaddr){
					break;
				}
				thevolid = null;
			}
			if(thevolid != null){
				// Deletion unassigns that single volume from the host rather than editing and
				// resending the map.
				checkNIResult(hService.unassignVolumes(thehostid, new NIVolumeID[]{thevolid}), false);
				return NIWAResponse.deleted().build();
			}else{
				return NIWAResponse.status(Status.NOT_FOUND, -1099300833, new Object[]{NIWAUtility.toHexText(thelun_in_req, lunLength)}).build();
			}
		}catch(NIWAException e){
			return e.getResp();
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
    @Override
    public String getResourceTypeInfoString() {
    	return "mappings";
    }
    
    @Override
    public Object[] getResourceInfo(){
    	return new Object[]{NIWASCSIHostMapping.class, NIWASCSIHostMappingID.class};
    }
    
    @Override
    public Object[][] getResourceClassMethodInfoList() throws NIWAException{
    	// Each entry binds an output attribute name to a local getter and its return type: lunid
    	// goes to getLunID and volume goes to getVolume.
    	return new Object[][]{
    			getLocalHandlerGet("lunid", "getLunID", NIWAResponseImpl.NIWAPrimaryLink.class),
    			getLocalHandlerGet("volume", "getVolume", NIWAResponseImpl.NIWAResponseLink.class),
    	};
    }
    
    public NIWAResponseImpl.NIWAPrimaryLink getLunID(NIWASCSIHostMapping mapping){
    	// The LUN is written as hex padded to lunLength and used both as the last path segment and
    	// as the link text. The path is the host resource's @Path value plus
    	// [id=<host>]/mappings/<lun>.
    	String lunidstr_full = NIWAUtility.toHexText(((NIWASCSIHostMappingID) mapping.getID()).getLunID(), this.lunLength);
    	return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(NIWAHostResource.class.getAnnotation(Path.class).value()+"[id="+((NIWASCSIHostMappingID) mapping.getID()).getHostIdentifier().getScsiHost()+"]/mappings/"+lunidstr_full, lunidstr_full, true);
    }
    
    public NIWAResponseImpl.NIWAResponseLink getVolume(NIWASCSIHostMapping mapping){
    	// Links to the volume resource path followed by the volume ID text, passing false where
    	// getLunID passes true.
    	return NIWAResponseImpl.makeRespLink(NIWAVolumeResource.class.getAnnotation(Path.class).value()+"/"+NIWAUtility.getResourceIDText(mapping.getVolumeID(), false), mapping.getVolumeID(), false);
    }
}
