/*
 * Serves a host's LUN mappings over REST. Each handler reads the hostname from the path, queries
 * the host volume map through hService, and either turns its volume-to-LUN pairs into mapping
 * resources or changes the map. The GET handlers list every mapping or pick one by a hex LUN ID,
 * DELETE unassigns the volume at a given LUN, and POST adds either a plain list of volumes or
 * explicit LUN-to-volume pairs. Every public handler calls registerInitialInfo before it reads
 * request elements or builds a response. The lunLength field is set while a map is read and is
 * later used by getLunID to format the LUN in the link it builds.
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
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Overrides the four LUN mapping handlers of NIWALunMappingResource and adds the link builders
 * getLunID and getVolume. The instance keeps one piece of state, lunLength, which one method
 * writes and another reads.
 */
public class NIWANewLunMappingResource extends NIWALunMappingResource {
	
	// hex text representation length
	private int lunLength; 
	
	@Override
	@GET
    public Response getLunMappings(
    		@HeaderParam("X-Auth-Token") String essToken,
    		@Context UriInfo uriInfo ) 
	{
        try {
        	
        	// register the info about the parameters and URI
        	Method runMethod = this.getClass().getDeclaredMethod("getLunMappings", 
        			String.class, UriInfo.class);
        	// The Method passed here is looked up by name and parameter types, so the string and
        	// the class list must match this handler's signature exactly. A mismatch throws
        	// NoSuchMethodException, which falls to the generic catch and is turned into a
        	// response by processNIException.
        	registerInitialInfo(runMethod, essToken, uriInfo, null);

            // get the hostname from the uri info
        	String hostname = uriInfo.getPathParameters().get("hostname").get(0);

        	// get the volume list of this host
			NIConfigQueryResult queryResult = hService.
					queryHostVolumeMap(new NISCSIHostName(getEssId(), hostname));
			// This one query result code is answered with 404 and the method name before
			// checkNIResult runs; any other code goes on to checkNIResult.
			if( queryResult.getCode() == -1099689447 ) {
				NIWAException wex = new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, 
						queryResult.getCode(), new Object[] {resourceMethodName}).build());
				logger.error(wex.getMessage());
				
				throw wex;
			}
			checkNIResult(queryResult, false);
			// Takes the first resource of the query result as the host's volume map, and the cast
			// expects an NIHostVolumeMap in that slot.
			NIHostVolumeMap hVolMap = (NIHostVolumeMap) queryResult.getResourceList().get(0);
			
			// create the mappings ( hostmap )
			List<NIWASCSIHostMappingImpl> mappings = 
					new ArrayList<NIWASCSIHostMappingImpl>();
			// Mask maps get 4 * 2 = 8 hex digits per LUN and other maps get 2. It is set before
			// any response is built, so links made for this request use the width of this host's
			// map.
			lunLength = ( hVolMap.isMask() ? 4 * 2 : 2 );
			List<NIVolumeID> volIDs = hVolMap.getVolumes();
			// A null or empty volume list leaves the mapping list empty, and that empty list is
			// still returned with 200.
			if( volIDs != null && volIDs.size() > 0 ) {
				for( int i=0; i<volIDs.size(); i++ ) {
					NIVolumeID volID = volIDs.get(i);

					int lunID = hVolMap.getLun(volID);

					// The mapping ID is made of the ESS ID, the host ID and the LUN, so within one
					// host the LUN acts as the mapping's identifier.
					NIWASCSIHostMappingID mappingID = new NIWASCSIHostMappingID(getEssId(),
							new NIWASCSIHostID(getEssId(), hostname), lunID);
					NIWASCSIHostID hostID = new NIWASCSIHostID(getEssId(), hostname);
					NIWASCSIHostMappingImpl mappingImpl = 
							new NIWASCSIHostMappingImpl(mappingID, hostID, volID);
					mappings.add(mappingImpl);
				}
			}
			
			// The count entity and the data entity are both built from the same mapping list.
			return NIWAResponse.ok().countEntity(this, mappings)
					.dataEntity(this, mappings).build();
		} catch (NIWAException wex) {
			// An NIWAException already carries a prepared response, which is returned unchanged.
			// Any other exception is logged and converted by processNIException.
			return wex.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		} 
    }
	
	@Override
	@GET
    public Response getLunMappingByLunID(
    		@HeaderParam("X-Auth-Token") String essToken,
    		@Context UriInfo uriInfo ) 
	{
        try {
        	
        	// register the info about the parameters and URI
        	Method runMethod = this.getClass().getDeclaredMethod("getLunMappingByLunID", 
        			String.class, UriInfo.class);
        	registerInitialInfo(runMethod, essToken, uriInfo, null);

            // get the hostname from the uri info
        	String hostname = uriInfo.getPathParameters().get("hostname").get(0);

        	// get the volume list of this host
			NIConfigQueryResult queryResult = hService.
					queryHostVolumeMap(new NISCSIHostName(getEssId(), hostname));
			if( queryResult.getCode() == -1099689447 ) {
				NIWAException wex = new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, 
						queryResult.getCode(), new Object[] {resourceMethodName}).build());
				logger.error(wex.getMessage());
				
				throw wex;
			}
			checkNIResult(queryResult, false);
			NIHostVolumeMap hVolMap = (NIHostVolumeMap) queryResult.getResourceList().get(0);
			// The width is set before the LUN is parsed, so the not-found response further down
			// can format the requested LUN at this map's width.
			lunLength = ( hVolMap.isMask() ? 4 * 2 : 2 );
			List<NIVolumeID> volIDs = hVolMap.getVolumes();

			// find the lun ID
			int inputLunID;
			try {
				// The mappingID path segment is parsed in base 16, e.g. "1A" becomes 26. Text that
				// does not parse is answered with 404 rather than 400, and the response names the
				// raw segment.
				inputLunID = Integer.parseInt(uriInfo.getPathParameters().
						get("mappingID").get(0), 16);
			} catch (NumberFormatException nfex) {
				logger.error(nfex.getMessage(), nfex);
				NIWAException wex = new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND,
						-1099300863, new Object[] {uriInfo.getPathParameters().
						get("mappingID").get(0)}).build());
				throw wex;
			}
			
			// create the mappings ( hostmap )
			List<NIWASCSIHostMappingImpl> mappings = 
					new ArrayList<NIWASCSIHostMappingImpl>();
			if( volIDs != null && volIDs.size() > 0 ) {
				// The loop stops at the first volume whose LUN equals the requested one, so at
				// most one mapping is returned.
				for( int i=0; i<volIDs.size(); i++ ) {
					NIVolumeID volID = volIDs.get(i);

					int lunID = hVolMap.getLun(volID);
					
					// find the lun ID
					if( lunID == inputLunID ) {

						NIWASCSIHostMappingID mappingID = new NIWASCSIHostMappingID(getEssId(),
								new NIWASCSIHostID(getEssId(), hostname), lunID);
						NIWASCSIHostID hostID = new NIWASCSIHostID(getEssId(), hostname);
						NIWASCSIHostMappingImpl mappingImpl = 
								new NIWASCSIHostMappingImpl(mappingID, hostID, volID);
						mappings.add(mappingImpl);
						
						break;
					}
				}
			}
	
			// An empty list means no volume in the map carries that LUN. The 404 then shows the
			// requested LUN as hex text of width lunLength.
			if( mappings.size() > 0 )
				return NIWAResponse.ok().countEntity(this, mappings)
						.dataEntity(this, mappings).build();
			else {
				// lun ID not found
				return NIWAResponse.status(Response.Status.NOT_FOUND, 
						-1099300833, 
						new Object[] {NIWAUtility.toHexText(inputLunID, lunLength)}).build();
			}
		} catch (NIWAException wex) {
			return wex.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		} 
    }
	
	@Override
	@POST
    public Response addLunMappings(
    		@HeaderParam("X-Auth-Token") String essToken, 
    		InputStream input,
    		@Context UriInfo uriInfo ) 
	{
        try {
        	
        	// register the info about the parameters and URI
        	Method runMethod = this.getClass().getDeclaredMethod("addLunMappings", 
        			String.class, InputStream.class, UriInfo.class);
        	registerInitialInfo(runMethod, essToken, uriInfo, input);
        	
        	// check the required JSON input elements
        	boolean bVolsFlag = isRequestElementSpecified("volumes");
        	boolean bMapsFlag = isRequestElementSpecified("mappings");
        	Response err;
        	if( bVolsFlag && bMapsFlag ) {

        		// both cannot be present
        		err = NIWAResponse.status(Response.Status.BAD_REQUEST, 
        				-1099300845, 
        				new Object[] {"volumes", "mappings"}).build();
        		logger.error(err.getEntity().toString());
        		
        		return err;
        	}
        	
            if( bVolsFlag )  {
            	
            	return addVolumes();
            } else if( bMapsFlag ) {
            	
            	return addMappings();
            } else {
            	
        		// none of the fields is present
        		err = NIWAResponse.status(Response.Status.BAD_REQUEST, 
        				-1099300846, new Object[] {"volumes", "mappings"}).build();
        		logger.error(err.getEntity().toString());
        		
            	return err;
            }   	
           
		} catch (NIWAException wex) {
			return wex.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		} 
    }
	
	/**
	 * Maps a list of volume IDs to the host without giving LUNs, then reads the map back to report
	 * the LUN each volume received. Errors are thrown as NIWAException and answered by the catch
	 * blocks of addLunMappings.
	 */
	private Response addVolumes() throws NIWAException, NIServerException {
		
    	// get the volumes
    	NIWAJsonArrayEntity volsInput = getRequestElementValueAsArray("volumes");
    	
    	// validate and put the values into an array
    	String[] volumes = new String[volsInput.getSize()];
    	// Each entry must be exactly four hex digits, e.g. "1A2B" passes while "1A2" and "1A2BC"
    	// fail. The first bad entry throws 400 before anything is sent to the host.
    	Pattern volPattern = Pattern.compile("[0-9a-fA-F]{4}");
    	for( int i=0; i<volsInput.getSize(); i++) {
    		
    		// check the volume ID
    		if( !volPattern.matcher(volsInput.get(i).toString()).matches() ) {
    			Response err = NIWAResponse.status(Response.Status.BAD_REQUEST, 
						-1099300853, 
						new Object[] {"volumes"}).build();
        		logger.error(err.getEntity().toString());
        		throw new NIWAException(err);
    		} else {
        		volumes[i] = volsInput.get(i).toString();
    		}
    	}
    	
    	// create the NI volume ID
        NIVolumeID[] volIDs = resourceID.createVolumeIDs(volumes, true);

        // performs the mapping
        String hostname = uriInfo.getPathParameters().get("hostname").get(0);
        NISCSIHostName name = new NISCSIHostName(getEssId(), hostname);
        // All volumes are assigned in one call, and the third argument is null. The same special
        // result code as in the queries is reported as 404 before checkNIResult runs.
        NIConfigResult result = hService.assignVolumesToHost(name, volIDs, null);
        if( result.getCode() == -1099689447 ) {
			NIWAException wex = new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, 
					result.getCode(), new Object[] {resourceMethodName}).build());
			logger.error(wex.getMessage());
			
			throw wex;
		}
        checkNIResult(result, false);	
        
    	// get the volume list of this host
		NIConfigQueryResult queryResult = hService.
				queryHostVolumeMap(name);
		// The map is queried again after the assignment because only the refreshed map holds the
		// LUNs the assignment chose.
		if( queryResult.getCode() == -1099689447 ) {
			NIWAException wex = new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, 
					queryResult.getCode(), new Object[] {resourceMethodName}).build());
			logger.error(wex.getMessage());
			
			throw wex;
		}
		checkNIResult(queryResult, false);
		NIHostVolumeMap hVolMap = (NIHostVolumeMap) queryResult.getResourceList().get(0);

		// set the created resources' information
		Response volResps[] = new Response[volIDs.length];
        // One 201 link is built per input volume, in input order, each keyed by the LUN read from
        // the refreshed map. getMultiResponse then folds all of them into a single CREATED
        // response.
        for( int i = 0; i < volIDs.length; i++) {
        	NIWASCSIHostMappingID mappingID = new NIWASCSIHostMappingID(getEssId(),
        			new NIWASCSIHostID(getEssId(), hostname), 
        			hVolMap.getLun(volIDs[i]));
        	
        	volResps[i] = NIWAResponse.created().linkEntity(this, 
        				mappingID.getHostIdentifier(), mappingID).build();
        }
        
        Response finalResp = NIWAResponse.getMultiResponse(
        		Response.Status.CREATED, "successful.action", null, volResps);
        
        return finalResp;
	}
	
	/**
	 * Maps caller-chosen LUNs to volumes. It adds the pairs to the host's current volume map and
	 * writes the whole map back with one modifyHostVolumeMap call.
	 */
	private Response addMappings() throws NIWAException, NIServerException {
		
    	// get the mappings
    	NIWAJsonArrayEntity mapInput = getRequestElementValueAsArray("mappings");
    	
    	// validate and put the values into lists
    	List<String> volumes = new ArrayList<String>();
    	// lunIDs and volumes grow in step, so index i in both lists is one LUN-volume pair.
    	List<Integer> lunIDs = new ArrayList<Integer>();
    	// Each element of mappings is an object whose keys are two-hex-digit LUN IDs and whose
    	// values are four-hex-digit volume IDs, e.g. {"0A": "1A2B"}. One object may hold several
    	// pairs.
    	Pattern lunPattern = Pattern.compile("[0-9a-fA-F]{2}");
    	Pattern volPattern = Pattern.compile("[0-9a-fA-F]{4}");
    	for( int i=0; i<mapInput.getSize(); i++ ) {
    		
    		// The cast expects every element of the array to be a JSON object entity.
    		NIWAJsonObjectEntity map = (NIWAJsonObjectEntity) mapInput.get(i);
    		for( String s : map.keySet() ) {
    			
        		// check the lun ID
    			if( !lunPattern.matcher(s).matches() ) {
        			Response err = NIWAResponse.status(Response.Status.BAD_REQUEST, 
    						-1099300853, 
    						new Object[] {"mappings"}).build();
            		logger.error(err.getEntity().toString());
            		throw new NIWAException(err);
        		} else {
        			try {
        				// The key is parsed in base 16, so "0A" becomes 10 and "FF" becomes 255.
        				lunIDs.add(Integer.valueOf(s, 16));
        			} catch(NumberFormatException nfex) {
        				logger.error(nfex.getMessage(), nfex);
        				throw new NIWAException(NIWAResponse.serverError(
        						-1099300856, new Object[] {"mappings", s}).build(), nfex);
        			}
        		}
    			
    			// check the volume ID
    			String volID = (String) map.get(s);
	    		if( !volPattern.matcher(volID).matches() ) {
	    			Response err = NIWAResponse.status(Response.Status.BAD_REQUEST, 
							-1099300853, 
							new Object[] {"mappings"}).build();
	        		logger.error(err.getEntity().toString());
	        		throw new NIWAException(err);
	    		} else {
	        		volumes.add(volID);
	    		}
    		}
    	}
    	
    	// create the NI volume ID
        NIVolumeID[] volIDs = resourceID.createVolumeIDs(
        		volumes.toArray(new String[volumes.size()]), true);
        // Volume IDs are paired with LUNs by position, which relies on createVolumeIDs returning
        // IDs in the same order as the input strings. The loop below then walks the HashMap, whose
        // order is not the input order.
        Map<NIVolumeID, Integer> volMap = new HashMap<NIVolumeID, Integer>();
        for( int i = 0; i < volIDs.length; i++) {
        	volMap.put(volIDs[i], lunIDs.get(i));
        }

        String hostname = uriInfo.getPathParameters().get("hostname").get(0);
        NISCSIHostName name = new NISCSIHostName(getEssId(), hostname);
    	// get the volume list of this host
		NIConfigQueryResult queryResult = hService.
				queryHostVolumeMap(name);
		if( queryResult.getCode() == -1099689447 ) {
			NIWAException wex = new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, 
					queryResult.getCode(), new Object[] {resourceMethodName}).build());
			logger.error(wex.getMessage());
			
			throw wex;
		}
		checkNIResult(queryResult, false);
		NIHostVolumeMap hVolMap = (NIHostVolumeMap) queryResult.getResourceList().get(0);
		
		// add the lun ID to the volumes
		Iterator<NIVolumeID> volIter = volMap.keySet().iterator();
		int lunID = 0;
		while(volIter.hasNext()) {
			NIVolumeID volID = volIter.next();
			lunID = volMap.get(volID);
			
			// add works on the map object returned by the query. Return codes other than 50, 6, 5
			// and 4 are taken as success. Every rejection throws before modifyHostVolumeMap, so a
			// request with any bad pair writes nothing.
			int ret = hVolMap.add(volID, lunID);
			if( ret == 50 ) {
				
				// the input host volume map is not unified
				Response err = NIWAResponse.status(Response.Status.BAD_REQUEST, 
						-1099300855, 
						new Object[] {"mapping"}).build();
        		logger.error(err.getEntity().toString());
        		throw new NIWAException(err);
			} else if( ret == 6 ) {
				
				// vol ID already exists
				Response err = NIWAResponse.status(Response.Status.BAD_REQUEST, 
						-1099300847, 
						new Object[] {NIWAUtility.getResourceIDText(volID, false)}).build();
        		logger.error(err.getEntity().toString());
        		throw new NIWAException(err);				
			} else if( ret == 5 ) {
				
				// LUN ID already exists
				Response err = NIWAResponse.status(Response.Status.BAD_REQUEST, 
						-1099300849, 
						new Object[] {NIWAUtility.getResourceIDText(volID, false), Integer.valueOf(lunID)}).build();
        		logger.error(err.getEntity().toString());
        		throw new NIWAException(err);				
			} else if( ret == 4 ) {
				
				// the LUN ID is rejected for this volume
				Response err = NIWAResponse.status(Response.Status.BAD_REQUEST, 
						-1099300850, 
						new Object[] {NIWAUtility.getResourceIDText(volID, false), Integer.valueOf(lunID)}).build();
        		logger.error(err.getEntity().toString());
        		throw new NIWAException(err);				
			}
		}
		
        // The whole edited map is written back in one call, and only after every pair has been
        // accepted by add.
        checkNIResult(hService.modifyHostVolumeMap(name, 
        		hVolMap, null), false);	
        
		// set the created resources' information
		Response volResps[] = new Response[volIDs.length];
        // The LUNs in the links are read from the edited map and follow the order of the volume
        // IDs built from the request.
        for( int i = 0; i < volIDs.length; i++) {
        	NIWASCSIHostMappingID mappingID = new NIWASCSIHostMappingID(getEssId(),
        			new NIWASCSIHostID(getEssId(), hostname), 
        			hVolMap.getLun(volIDs[i]));
        	
        	volResps[i] = NIWAResponse.created().linkEntity(this, 
        				mappingID.getHostIdentifier(), mappingID).build();
        }
        
        Response finalResp = NIWAResponse.getMultiResponse(
        		Response.Status.CREATED, "successful.action", null, volResps);
        
        return finalResp;
	}
	
	/**
	 * Removes the single volume mapped at the hex LUN given in the mappingID path segment. It uses
	 * the same parsing and not-found rules as getLunMappingByLunID.
	 */
	@Override
	@DELETE
	public Response deleteLunMappings(
    		@HeaderParam("X-Auth-Token") String essToken,
    		@Context UriInfo uriInfo ) 
	{
        try {
        	
        	// register the info about the parameters and URI
        	Method runMethod = this.getClass().getDeclaredMethod("deleteLunMappings", 
        			String.class, UriInfo.class);
        	registerInitialInfo(runMethod, essToken, uriInfo, null);

            // get the hostname from the uri info
        	String hostname = uriInfo.getPathParameters().get("hostname").get(0);

        	NISCSIHostName name = new NISCSIHostName(getEssId(), hostname);
        	// get the volume list of this host
			NIConfigQueryResult queryResult = hService.
					queryHostVolumeMap(name);
			if( queryResult.getCode() == -1099689447 ) {
				NIWAException wex = new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, 
						queryResult.getCode(), new Object[] {resourceMethodName}).build());
				logger.error(wex.getMessage());
				
				throw wex;
			}
			checkNIResult(queryResult, false);
			NIHostVolumeMap hVolMap = (NIHostVolumeMap) queryResult.getResourceList().get(0);
			lunLength = ( hVolMap.isMask() ? 4 * 2 : 2 );

			// find the lun ID
			int inputLunID;
			try {
				inputLunID = Integer.parseInt(uriInfo.getPathParameters().
						get("mappingID").get(0), 16);
			} catch (NumberFormatException nfex) {
				logger.error(nfex.getMessage(), nfex);
				NIWAException wex = new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND,
						-1099300863, new Object[] {uriInfo.getPathParameters().
						get("mappingID").get(0)}).build());
				throw wex;
			}

			// find the volume ID
			NIVolumeID foundVolID = null;
			int lunID = 0;
			int i=0;
			// Linear search over the map's volumes that stops at the first volume whose LUN
			// matches; getVolumes is called again on every pass.
			while( i<hVolMap.getVolumes().size() ) {
				NIVolumeID volID = (NIVolumeID) hVolMap.getVolumes().get(i);
				
				lunID = hVolMap.getLun(volID);
				
				if( inputLunID == lunID ) {
					
					foundVolID = volID;
					break;
				}
				++i;
			}
			
			if( foundVolID != null ) {
				
				// delete if found LUN ID in the map
				NIVolumeID[] volIDs = new NIVolumeID[1];
				volIDs[0] = foundVolID;
				// Only the found volume is unassigned, passed as a one-element array.
				checkNIResult(hService.unassignVolumesFromHost(
						name, volIDs, null), false);
				
				return NIWAResponse.deleted().build();
			} else {
				
				// lun ID not found
				return NIWAResponse.status(Response.Status.NOT_FOUND, 
						-1099300833, 
						new Object[] {NIWAUtility.toHexText(inputLunID, lunLength)}).build();
			}
		} catch (NIWAException wex) {
			return wex.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		} 
    }
	
    public NIWAResponseImpl.NIWAPrimaryLink getLunID( NIWASCSIHostMapping res ) {
    	
		String lunIDStr = NIWAUtility.toHexText(((NIWASCSIHostMappingID)res.getID()).
				getLunID(), lunLength);
		String hostname = uriInfo.getPathParameters().get("hostname").get(0);
		
		return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(
				NIWAHostResource.class.getAnnotation(Path.class).value() +
				"/" + hostname + "/mappings/" + lunIDStr, 
				lunIDStr, true);
    }
	
	public NIWAResponseImpl.NIWAResponseLink getVolume( NIWASCSIHostMapping res ) {
		
		return NIWAResponseImpl.makeRespLink(NIWAVolumeResource.class.getAnnotation(Path.class).value() + 
				"/" + NIWAUtility.getResourceIDText(res.getVolumeID(), false),
				res.getVolumeID(), false);
	}
}
