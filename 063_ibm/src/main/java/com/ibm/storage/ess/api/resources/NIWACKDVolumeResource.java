/*
 * Builds the volume objects for a request to create CKD volumes, as either alias volumes tied to
 * existing base volumes or base volumes with a capacity, pool and optional names. For base
 * volumes, the request elements set the count and the names and give up to three sources of LSSs:
 * an explicit LSS, the LSS prefixes of given volume IDs, or a search through the advisor for LSSs
 * with free devices. The capacity is checked, converted, and compared against a cylinder limit to
 * pick the standard or extended 3390 data type. Volume IDs then come from getNextVolumeNumber over
 * the gathered LSS list, and a count mismatch is turned into a server error.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public class NIWACKDVolumeResource extends NIWAVolumeResource {
	
	/**
	 * Largest capacity that still gets the standard 3390 data type: a capacity of 65520 is
	 * standard, and 65521 switches to the extended type.
	 */
	protected static final int MAX_CYLS_REGULAR_VOL=65520;

	@Override
	public Response createVolume(
			@HeaderParam("X-Auth-Token") String authToken, InputStream input,
			@Context UriInfo uriInfo, @Context HttpServletRequest request) {
		return super.createVolume(authToken, input, uriInfo, request);
	}
	
	@Override
	protected NIVolume[] newVolumes() throws NIServerException, NIWAException,
			NIQueryFailureCAException, NIUnknownCAException,
			NIParameterInvalidCAException {
		
		// The alias path wins only when "alias" is present and true, and none of the base-volume
		// elements below are read then.
		if(isRequestElementSpecified("alias") 
				&& 
				(boolean) convertRequestElementValueToSpecifiedType("alias",boolean.class)){
			return newAliasVolumes();
		}
		
		
		boolean idsSpecified = false;
		boolean quantitySpecified = false;
		int quantity = 1;
		// Quantity defaults to 1, is replaced by the size of "ids" when present, and is replaced
		// again below by the size of "namecol".
		if(isRequestElementSpecified("quantity")){
			quantity = (int) convertRequestElementValueToSpecifiedType("quantity",int.class);
			quantitySpecified = true;
		}
		
		NIWAJsonArrayEntity idArray = null;
		if(isRequestElementSpecified("ids")){//ids
			idsSpecified = true;
			idArray = getRequestElementValueAsArray("ids");
			quantity = idArray.getSize();
		}
		boolean oneIdSpecified = false;
		if(isRequestElementSpecified("id")){
			oneIdSpecified = true;
		}
		
		// The length of names sets the number of volumes from here on; a single "name" is
		// repeated, so quantity 3 with name "x" gives three volumes named "x".
		String names[]=new String[quantity];
	        if(isRequestElementSpecified("name")){
	        	String name = getRequestElementValueAsString("name");
	        	names = new String[quantity];
	        	for(int i=0;i<names.length;i++){
	        		names[i]=name;
	        	}
	        }
	        else if(isRequestElementSpecified("namecol")){
	        	NIWAJsonArrayEntity nameArray = getRequestElementValueAsArray("namecol");
	        	quantity = nameArray.getSize();
	        	names = new String[nameArray.getSize()];
	        	for(int i=0;i<nameArray.getSize();i++){
	        		names[i]=nameArray.get(i).toString();
	        	}
	        }
	        else{
	        	for(int i=0;i<quantity;i++){
	        		names[i]="";
	        	}
	        }
	        // Holds one four-character hex volume ID per volume, with the LSS in the first two
	        // characters; entries stay null when neither "id" nor "ids" was given.
	        String[] ids = new String[names.length];  //lss and vid
	        
	        
		if(oneIdSpecified || idsSpecified){
			if(oneIdSpecified){
				
				String idString = getRequestElementValueAsString("id");
				
				// Expands one starting ID into consecutive IDs on the same LSS: "1AFE" with
				// quantity 3 gives "1AFE" and "1AFF", then the volume number reaches 256 and the
				// request is rejected.
				if(quantity > 1){
					String lssString = idString.substring(0, 2);
					int vid = Integer.parseInt(idString.substring(2, 4), 16);
					
					for(int i=0;i<quantity;i++){
						if(vid > 255){
							throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, 
									-1099300802).build());
						}
						else{
							ids[i] = lssString + String.format("%02X", vid);
							vid++;
						}
					}
				}
				else{
					ids[0]=idString;
				}
				
			}
			else{//ids
				for(int i=0;i< idArray.getSize(); i++){
					ids[i]=(String) idArray.get(i);
				}
			}
			
			
			
		}
		NIExtentPool pool = getExtentPool(getRequestElementValueAsString("pool"));
		NIExtentPoolID poolId = (NIExtentPoolID) pool.getID();
		
	
		// Capacity is mandatory for base volumes, and the error names the missing element.
		if(!isRequestElementSpecified("cap")){
				
				throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300843,
						"cap").build());
			}
		
		long cap = (long) convertRequestElementValueToSpecifiedType("cap",long.class);
		
		String capType; 
		// Without "captype" the "default" unit is used; "bytes" and "gib" are refused because they
		// are not accepted for CKD.
		if(!isRequestElementSpecified("captype")){
			capType="default";
		}
		else{
			capType = getRequestElementValueAsString("captype");
			if("bytes".equalsIgnoreCase(capType) 
					|| "gib".equalsIgnoreCase(capType)){
				NIWAException e = new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
						-1099300854,
						"captype", capType, "ckd").build());
		
				logger.error(e.getMessage(), e);
				throw e;
			}
		}
		// The converted value is what is compared with the cylinder limit and passed to each new
		// volume.
		cap = convertCapacityToBlocksOrCylinder(cap, capType, false);
		
	        List<NIAvailableLSS> lssList= new ArrayList<NIAvailableLSS>();
	        
	        NILSSID lssID = null;
	        boolean isEmpty=false;
	        boolean useGivenIDs=false;
	        // With an explicit LSS, only that LSS is used, and it must have room for every
	        // requested volume.
	        if(isRequestElementSpecified("LSS")){
	        	lssID = (NILSSID)convertRequestElementValueToSpecifiedType("LSS",NILSSID.class);
	        	NIConfigQueryResult cacheResult = lService.getLogicalSubsystems(new NILSSID[]{lssID});
	    		checkNIResult(cacheResult, false);
	        	if(cacheResult.getResourceList() == null || cacheResult.getResourceList().size() == 0){
	        		isEmpty = true;
	        	}
	        		
	        	// An LSS that the query does not return is taken to have 256 free devices, so
	        	// asking for 257 or more names fails with the LSS named.
	        	if(isEmpty){//empty meaning it doesn't exist in NIService or there are no LSSs of this type
 				NIAvailableLSS lss = new NIAvailableLSS(lssID.getLSSNumber());
 					int numberOfDevices=256;
 					
 					if(numberOfDevices < names.length){
 						throw new NIWAException(NIWAResponse.serverError(
 								-1099300815,
 								NIWAUtility.getResourceIDText(lssID, false)).build());
 						}
 					lssList.add(lss);	
        		 
	        	}
        		else
        		{	
        			NIAvailableLSS cacheLss = new NIAvailableLSS((NILSS) cacheResult.getResourceList().get(0));
        				if(cacheLss.getNumberOfAvailableDevices() < names.length){
        					throw new NIWAException(NIWAResponse.serverError(
    								-1099300815,
    								NIWAUtility.getResourceIDText(lssID, false)).build());
        				}
        			lssList.add(cacheLss);
        		}
	        	
	        }
		else if(oneIdSpecified || idsSpecified){
			// One LSS entry is added per given ID, parsed from its first two hex characters, so
			// repeated LSSs appear once for each ID.
			useGivenIDs = true;
			for(int i=0;i<ids.length;i++){
				int lssNumber=Integer.parseInt(ids[i].substring(0, 2),16);
				NIAvailableLSS lss = new NIAvailableLSS(lssNumber);
				lssList.add(lss);
			}
		}
		else{
		NIConfigQueryResult lssResult = lService.getLogicalSubsystems(getEssId(),NIDeviceTypeCKD.Option);
		checkNIResult(lssResult, false);	
		
		NILSS [] lsss = (NILSS[]) lssResult.getResourceList().toArray(new NILSS[lssResult.getResourceList().size()]);
		
		//search for compatible lsss
		int totalAvailableDevices = 0;
		// Adds LSSs from the advisor until their free devices cover the request and skips those
		// with none; for 10 names, LSSs with 6 and 8 free give a total of 14, and the loop stops
		// after the second.
		List<NILSS> availableLSSs = configurationAdvisor.getAvailableLcusForVolumes(lsss, pool);
		for(NILSS backLSS:availableLSSs){
			NIAvailableLSS avLSS = new NIAvailableLSS(backLSS);
			totalAvailableDevices = totalAvailableDevices + avLSS.getNumberOfAvailableDevices();
			if(avLSS.getNumberOfAvailableDevices() > 0){
				lssList.add(avLSS);
			}
			if(totalAvailableDevices >= names.length){
				break;
			}
		}
		// Reached only when all advisor LSSs together lack room, and the error names the pool.
		if(totalAvailableDevices < names.length){
			throw new NIWAException(NIWAResponse.serverError(
					-1099300814,
	    			NIWAUtility.getResourceIDText(poolId, false)).build());
		}
		}
		
		//tp   volsize is cyl
		int tp=0;
		if(isRequestElementSpecified("tp")){
			// Without "tp" the value 0 is passed to every volume.
			tp = (int)convertRequestElementValueToSpecifiedType("tp",NIWAEnumInfo.class);
		}
		NIDataType dataType;
		if(cap <= MAX_CYLS_REGULAR_VOL){//65520
			dataType = NIDataType3390.Option;
		}
		else{
			dataType = NIDataType3390Extended.Option;
		}
		NIVolume vols[]=new NIVolume[names.length];
		// IDs come from the given strings when useGivenIDs is set and from the LSS list otherwise;
		// a different count means the LSSs could not supply enough IDs.
		NIVolumeID[] volIDs = getNextVolumeNumber(lssList, ids, useGivenIDs);
		
		if(volIDs.length == vols.length){
			for(int i=0;i<volIDs.length;i++){
				// Each base volume gets its own ID and name but shares the pool, data type,
				// capacity and tp.
				vols[i]= NIResourceFactory.newVolume(volIDs[i].getLSS(), volIDs[i].getVolNumber(), names[i], poolId, 
												dataType, NIVolumeTypeCKDBase.Option, cap, tp,
												-1, null, null);
			}		
		}
		else{
			// Blames the explicit LSS when one was requested, and the pool otherwise.
			if(isRequestElementSpecified("LSS")){
				throw new NIWAException(NIWAResponse.serverError(
						-1099300815,
						NIWAUtility.getResourceIDText(lssID, false)).build());
			}
			throw new NIWAException(NIWAResponse.serverError(
					-1099300814,
	    			NIWAUtility.getResourceIDText(poolId, false)).build());
		}
		return vols;
	
	}
	
	/**
	 * Expects at least two characters and returns the LSS part of a volume ID such as "1A" from
	 * "1A05".
	 */
	String getLSSStrFromVolumeID(String volIDStr){
		return volIDStr.substring(0,2);
	}
	
	/**
	 * Reads "ckd_base_ids", rejects any base whose LSS differs from the alias LSS, and resolves
	 * the bases through getNextVolumeNumber using the given IDs.
	 */
	NIVolumeID[] buildAliasBaseVolumeList(String baseLSSStr) throws NIServerException, NIWAException, NIQueryFailureCAException, NIUnknownCAException, NIParameterInvalidCAException{
		NIWAJsonArrayEntity baseIDArray = getRequestElementValueAsArray("ckd_base_ids");
		String[] ids = new String[baseIDArray.getSize()];
		
		for(int i=0;i<baseIDArray.getSize();i++){
			ids[i] = baseIDArray.get(i).toString();
		}
		
		List<NIAvailableLSS> lssList= new ArrayList<NIAvailableLSS>();
		
		for(int i=0;i<ids.length;i++){
			// every base volume must be on the alias LSS
			String lssNumberStr=getLSSStrFromVolumeID(ids[i]);
			
			if(lssNumberStr != null && !lssNumberStr.equalsIgnoreCase(baseLSSStr)){
				NIWAException e = new NIWAException(NIWAResponse.serverError(
						-1099300854,
						"ckd_base_ids", baseIDArray).build());
		
				logger.error(e.getMessage(), e);
				throw e;
			}
			
			
			// The LSS prefix is parsed as hex, so "1A" becomes 26.
			int lssNumber=Integer.parseInt(lssNumberStr,16);
			NIAvailableLSS lss = new NIAvailableLSS(lssNumber);
			lssList.add(lss);
		}
		
		return getNextVolumeNumber(lssList, ids, true);
		
	}
	
	
	//alias
	protected NIVolume[] newAliasVolumes() throws NIServerException, NIWAException,
														 NIQueryFailureCAException, NIUnknownCAException,
														 NIParameterInvalidCAException{
		
		// Quantity is read here without a presence check and is the number of aliases made for
		// each base volume.
		int quantity = (int) convertRequestElementValueToSpecifiedType("quantity",int.class);
		// The order defaults to cyclic, which counts alias numbers down; only "increment", in any
		// case, counts up.
		boolean cyclic=true;
		if(isRequestElementSpecified("alias_create_order")){
			String alias_create_order = getRequestElementValueAsString("alias_create_order");
			if(alias_create_order != null && alias_create_order.equalsIgnoreCase("increment")){
				cyclic=false;
			}
			else {
				cyclic=true;
			}
		}
		// The "id" element gives the LSS and the first alias number; "1AFF" starts at 0xFF on LSS
		// 1A.
		String baseVolIDStr = getRequestElementValueAsString("id");
		String baseLSSStr = getLSSStrFromVolumeID(baseVolIDStr);
		int baseVolNumber=Integer.parseInt(baseVolIDStr.substring(2, 4), 16);
		NIVolumeID[] baseIDs = buildAliasBaseVolumeList(baseLSSStr);

		
		NIVolumeTypeCKDSingleCuAlias volType =NIVolumeTypeCKDSingleCuAlias.Option;
		
		List<NIVolume> vols= new ArrayList<NIVolume>();
		
		// Alias numbering carries on across bases and is not reset: starting at 0xFF with two
		// bases, quantity 2 and cyclic order gives FF and FE for the first base and FD and FC for
		// the second.
		for(int i=0;i<baseIDs.length;i++){
			NIVolumeID baseID = baseIDs[i];
		
			for(int j=0;j<quantity;j++){
				// The range is checked before each alias is made, so stepping past 0 or 255 fails
				// only if another alias is still needed.
				if(baseVolNumber < 0 || baseVolNumber > 255){
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, 
							-1099300802).build());
				}
				else{
					NIVolume vol = NIResourceFactory.newVolume(baseID.getLSS(), baseVolNumber,
									baseID, (NIVolumeType) volType, null);
							
					vols.add(vol);
				}
					
				if(cyclic){
					baseVolNumber--;	
				}
				else{
					baseVolNumber++;
				}
			}
			
		}
		return vols.toArray(new NIVolume[vols.size()]);	
	}


}
