package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIESSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIAddressGroupConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NILSSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeGroupConverter;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeTritonStatusResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIVolumeDelete;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteCKDOnly;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteFBOnly;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteForced;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.results.NIConfigBatchResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryVolumeTritonStatusResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Agent for the logical configuration service of the Storage Facility:
 * volumes, logical subsystems, address groups and volume groups.
 */
public class NILogicalConfigurationServiceAgent extends NIConfigServiceAgent implements NILogicalConfigurationService {
	private static final SmartLogger logger = new SmartLogger(NILogicalConfigurationServiceAgent.class, false);

	/**
	 * Deletes volumes from the Storage Facility.
	 *
     * @param volumes An array of the volume IDs that will be deleted.
	 * @param options Specifies options for deleting volumes.
	 *
     * @return  An array that contains the result of each delete operation
	 *          specified on the input parameter list.
	 *
     * @throws NIUnavailableServerException  Target server cannot be contacted.
     * @throws NIServerException Operation failed on the server or other server
     *      failure not detailed by one of the other exceptions.
 	 * @throws NIUnsupportedException  If one of the options specified is not
 	 *         supported by the server.
 	 * @throws NIUnauthorizedServerException server denied operation due to
 	 *         invalid credentials.
     *
	 */
	@Override
    public NIConfigResult[] deleteVolumes(NIVolumeID[] volumes, NIVolumeDelete[] options)
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException,
               NIUnauthorizedServerException{

		ArrayList results = new ArrayList();

		NIVolumeConverter converter = new NIVolumeConverter();
		NIConfigBatchResultImpl[] configResult = null;
		// A lone volume cannot form a batch, so it always goes through the serial path with the
		// full options array.
		if(volumes.length==1){
			logger.debug_general("Only one volume is specified. Delete volume serially");
			results.addAll(deleteVolumesSerially(volumes, options));
		}else if(!isBatchSupported()){
			logger.debug_general("File /essni/etc/noBatchVolumeConfig exists. Delete volumes serially.");
			results.addAll(deleteVolumesSerially(volumes, options));
		}else{
			// Volumes are grouped by LSS so that each batch action targets one LSS. The result
			// order follows HashMap iteration over the LSS keys, so it can differ from the input
			// order. Volumes whose getLSS() values are equal share one list.
			HashMap lssMap = new HashMap();
			for(int i = 0; i < volumes.length; i++){
				if(lssMap.get(volumes[i].getLSS())==null){
					lssMap.put(volumes[i].getLSS(), new ArrayList());
				}
				((ArrayList)lssMap.get(volumes[i].getLSS())).add(volumes[i]);
			}

			// type stays -1 when no CKD-only or FB-only option is given, and then no type filter
			// applies. If several type options are present, the last one wins. Only the forced
			// option is handed to the batch action; the serial paths receive the whole options
			// array.
			int type = -1;
			NIVolumeDelete option = null;
			for(int i = 0; i < options.length; i++){
				if(options[i] instanceof NIVolumeDeleteCKDOnly){
					type = 0;
				}else if(options[i] instanceof NIVolumeDeleteFBOnly){
					type = 1;
				}else if(options[i] instanceof NIVolumeDeleteForced){
					option = options[i];
				}
			}

			Iterator it = lssMap.keySet().iterator();
			while(it.hasNext()){
				ArrayList vols = (ArrayList)lssMap.get(it.next());

				int lssNum = ((NIVolumeID)vols.get(0)).getLSS().getLSSNumber();
				// When the cache says the LSS has volumes but none of the requested type, every
				// volume in that LSS is failed locally with a fixed code and no server call is
				// made. If no volumes are defined in the LSS, the request still goes to the
				// server.
				if(type!=-1 && (NIAgentCache.CACHE.areVolumesDefined(lssNum)) &&
						!NIAgentCache.CACHE.isType(type, lssNum)){
					//No volume in the LSS is of the indicated type
					for(int i = 0; i < vols.size(); i++){
						results.add(new NIConfigResultImpl(
								(NIResourceID)vols.get(i), false, 
								-1099694066L));
					}
				}else{
					// An LSS with a single volume is deleted serially, just like a single-volume
					// request.
					if(vols.size() == 1){
						logger.debug_general("Only one volume in LSS" + 
							((NIVolumeID)vols.get(0)).getLSS() + 
							". Delete volume serially.");
						results.addAll(deleteVolumesSerially((NIVolumeID[])vols.toArray(new NIVolumeID[1]), options));
					}else{
						// Delete in batches of at most 32 volumes
						int i = 0;
						// Chunks hold at most 32 volumes. For example, 70 volumes in one LSS give
						// chunks of 32, 32 and 6, and i ends at 70. subList returns a view of
						// vols, and toArray builds the array that is passed on.
						while(i < vols.size()){
							List subVols = new ArrayList();
							if((vols.size()-i)<32){
								subVols = vols.subList(i, vols.size());
								i = vols.size();
							}else{
								subVols = vols.subList(i, i+32);
								i+=32;
							}
							// The first volume of the chunk names the resource the class action is
							// issued against.
							configResult = 
								(NIConfigBatchResultImpl[])executeBatchClassAction(
										"IBM.EssLogicalVolume",
										(NIResourceID)subVols.get(0), 
										converter, 
										"deleteVolumes",
										converter.toMutipleVolumesDeleteAction(
												(NIVolumeID[])subVols.toArray(
														new NIVolumeID[subVols.size()]),
												option));
							// Only the first batch result is checked for needsReTry. When it is
							// set, every volume in the chunk is deleted again one by one with all
							// options, and the batch results are discarded.
							if(configResult[0].needsReTry()){
								logger.warning("Deletion failed. Retry the operation serially.");
								results.addAll(deleteVolumesSerially(
										(NIVolumeID[])subVols.toArray(
												new NIVolumeID[subVols.size()]), 
												options));
							}else{
								// A single batch result stands for the whole chunk, so each volume
								// in the chunk gets that success flag and code. Otherwise one
								// entry is added per returned result, using the resource ID from
								// the server.
								if(configResult.length==1){
									for(int j = 0; j < subVols.size(); j++){
										results.add(new NIConfigResultImpl(
												(NIResourceID)subVols.get(j), 
												configResult[0].isSuccessful(), 
												configResult[0].getCode()));
									}
								}else{
									for(int j = 0; j <configResult.length; j++){
										results.add(new NIConfigResultImpl(
												configResult[j].getResourceID(),
												configResult[j].isSuccessful(),
												configResult[j].getCode()));
									}
								}
							}

						}
					}
				}
			}
		}

		// With an empty volumes array the batch path finds no LSS groups and returns an empty
		// array.
		return (NIConfigResult[])results.toArray(new NIConfigResult[results.size()]);
    }

    /**
    *
    * Modifies the attributes of one or more volumes on the Storage Facility.
    *
    * @param volumes An array of the volumes that will be modified.
    * 
    * @return An array that contains the result of the modify operation for
    *         each locally owned volume, or null if there is none.
    * 
    * @throws NIServerException Operation failed on the server or other server
    *             failure not detailed by one of the other exceptions.
    */
	@Override
 	public NIConfigResult[] modifyVolumes(NIVolume[] volumes)
 			throws NIServerException {
 		List resultList = new ArrayList();
 		NIConfigResult result;

		// When the request is entirely a TSE migration, no modify is sent. Each locally owned
		// volume gets a fixed failure code instead.
		if (NISefcStorageAgent.isAllTSEMigration(this, volumes)) {
			for (int i = 0; i < volumes.length; ++i) {
				int logicalSubsystem = ((NIVolumeID) volumes[i].getID()).
					getLSS().getLSSNumber();
				if (NIAgentCache.CACHE.isLocallyOwned(logicalSubsystem)) {
					result = new NIConfigResultImpl(volumes[i].getID(), false, 
						-1101835166L);
					resultList.add(result);
				}
			}
		} else {
	 		// Holding the agent's monitor keeps the VRAV configuration and the per-volume modifies
	 		// of concurrent calls on this instance from interleaving.
	 		synchronized (this) {
				// VRAV configuration runs for all volumes before any modify, and its per-volume
				// outcome is merged into each result afterwards.
				Map resultVRAVExpansion =
					 NISefcStorageAgent.configureVRAV(this, volumes, true);
				for (int i = 0; i < volumes.length; ++i) {
					int logicalSubsystem = ((NIVolumeID) volumes[i].getID()).
						getLSS().getLSSNumber();
					// Volumes in LSSs that are not locally owned get no entry at all, so the
					// result array can be shorter than the input.
					if (NIAgentCache.CACHE.isLocallyOwned(logicalSubsystem)) {
						int preCheckRetCode = precheckForISystemVolume(volumes[i]);
						if (preCheckRetCode == 0) {
							// A volume whose capacity is invalid fails with a fixed code and is
							// not sent to the server. Its result is still merged with the VRAV
							// outcome.
							if (((NIVolumeImpl) volumes[i]).isCapacityValid())
								result  = executeModify("IBM.EssLogicalVolume", volumes[i],
										new NIVolumeConverter());
							else
								result = new NIConfigResultImpl(volumes[i].getID(), false,
								 							    -1101829735L);
							// Only volumes that pass the 520-byte precheck get the VRAV outcome
							// merged in.
							result = updateVolumeResultWithVRAVRet(volumes[i], resultVRAVExpansion, result);
							} else {
								// A nonzero precheck code becomes the result code as is.
								result = new NIConfigResultImpl(volumes[i].getID(), false, preCheckRetCode);
						}
						
						resultList.add(result);
					}
				}
			}
		}
		// The method returns null, not an empty array, when no locally owned volume produced a
		// result.
		NIConfigResult[] results = null;
		if (!resultList.isEmpty())
 			results =
				(NIConfigResult[]) resultList.toArray(new NIConfigResult[resultList
						.size()]);
 		return results;
 	}
    
    /**
     * Checks whether a modification of a volume with a 520-byte block data type
     * is allowed.
     * 
     * @param volume the volume to be modified
     * @return 0 if the modification is allowed, otherwise the error code
     */
    private int precheckForISystemVolume(NIVolume volume) {
    	// The cast fails with ClassCastException for any NIVolume that is not an NIVolumeImpl.
    	NIVolumeImpl volumeImpl = (NIVolumeImpl)volume;
    	//For 520-byte block data types the data type and the requested capacity
    	//cannot be changed; reject such a modification
    	if (volumeImpl.getDataType().equals(NIDataTypeBlock520Protected.Option)
    		|| volumeImpl.getDataType().equals(NIDataTypeBlock520ProtectedVarSize.Option)
    		|| volumeImpl.getDataType().equals(NIDataTypeBlock520Unprotected.Option)
    		|| volumeImpl.getDataType().equals(NIDataTypeBlock520UnprotectedVarSize.Option)) {
    		// getSetMethods records which setters were called on the volume. The data-type check
    		// comes first, so a request that changes both the data type and the capacity reports
    		// the data-type code.
    		if (volumeImpl.getSetMethods().contains("setDataType"))
    			return -1101831097;
    		if (volumeImpl.getSetMethods().contains("setRequestedCapacity"))
    			return -1101831056;
    	}
    	return 0;
    }
    
    /**
	 * Query details about logical subsystems
	 * created on the Storage Facility.
	 * 
     * @param essImage Parameter to specify that logical subsystems associated
     * 		with the passed ESS Image ID are to be queried.
	 * @return NIConfigQueryResult The result of the query. Result contains a sequence
	 * 		of NILSS objects.
	 * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
	 */
	@Override
	public NIConfigQueryResult getLogicalSubsystems(NIESSID essImage)
		throws NIServerException{
		NIConfigQueryResult finalResult;

		// The storage facility image is queried first because each returned LSS is re-identified
		// with that image's ESS ID. If the image query fails, its result is returned unchanged.
		NIConfigQueryResult essQuery = executeQuery("IBM.EssStorageFacilityImage", null,
				new NIESSConverter());
		if(essQuery.getCode()!=0){
			return essQuery;
		}
		
		finalResult = executeQuery("IBM.EssLogicalSubsystem", null,
				new NILSSConverter());
		if(finalResult.getCode()==0){
			Iterator it = finalResult.getResourceList().iterator();
			while(it.hasNext()){
				NILSSImpl tempLss = (NILSSImpl)it.next();
				// The ESS ID always comes from the first image in the query result.
				tempLss.setID(new NILSSID(
						(NIESSID)((NIESS)essQuery.getResourceList().get(0)).getID(),
						((NILSSID)tempLss.getID()).getLSSNumber(), 
						((NILSSID)tempLss.getID()).getSSID()));
			}
		}
		return finalResult;
	}
	

	/**
	 * Query details about logical subsystems
	 * created on the Storage Facility.
	 * 
     * @param essImage Parameter to specify that logical subsystems associated
     *      with the passed ESS Image ID are to be queried.
     * @param lssType Specifies that logical subsystems of the indicated type
     *     Fixed Block or CKD, are to be returned (amongst the set of those associated 
     *     with the specified ESS Image).
	 * 
	 * @return NIConfigQueryResult The result of the query. Result contains a sequence
	 * 		of NILSS objects.
	 * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
	 */
	@Override
	public NIConfigQueryResult getLogicalSubsystems(NIESSID essImage, NIDeviceType lssType)
		throws NIServerException{
		NIConfigQueryResult finalResult;

		// Same as the overload without a device type, except that the LSS query is narrowed by the
		// select string derived from lssType.
		NIConfigQueryResult essQuery = executeQuery("IBM.EssStorageFacilityImage", null,
				new NIESSConverter());
		if(essQuery.getCode()!=0){
			return essQuery;
		}
		String selectString = new NILSSConverter().toSelectStringWithDeviceType(lssType);
		finalResult = executeQuery("IBM.EssLogicalSubsystem", selectString, 
				new NILSSConverter());
		if(finalResult.getCode()==0){
			Iterator it = finalResult.getResourceList().iterator();
			while(it.hasNext()){
				NILSSImpl tempLss = (NILSSImpl)it.next();
				tempLss.setID(new NILSSID(
						(NIESSID)((NIESS)essQuery.getResourceList().get(0)).getID(),
						((NILSSID)tempLss.getID()).getLSSNumber(), 
						((NILSSID)tempLss.getID()).getSSID()));
			}
		}
		return finalResult;
	}

    /**
     * Query details about logical subsystems on the Storage Facility.
     * 
     * @param lssIDs
     * A sequence of logical subsystem identifiers, indicating the 
     * logical subsystems to be queried.
     * 
     * @return NIConfigQueryResult The result of the query.
     * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
     */
	@Override
	public NIConfigQueryResult getLogicalSubsystems(NILSSID[] lssIDs)
		throws NIServerException {
		
		NIConfigQueryResult finalResult;
		
		// A null or empty array, or a null first element, returns an empty successful result
		// without querying the server.
		if(lssIDs==null || lssIDs.length==0 || lssIDs[0]==null){
			// return empty result
			return new NIConfigQueryResultImpl(new ArrayList(0), true, 0L);
		}
		//create new essID with this ESS wwnn
		NIESSID essImage = lssIDs[0].getESS();
		// Every returned LSS gets this ESS ID. It is built from the first requested ID plus the
		// WWNN from the cache, even if later IDs name a different ESS.
		NIESSID ess = new NIESSID(essImage.getType(), essImage.getManufacturePlant(), 
				essImage.getSequence(), essImage.getModel(), NIAgentCache.CACHE.getWWNN());
		String selectString = createIdQueryString(lssIDs, 
				new NILSSConverter());
		finalResult = executeQuery("IBM.EssLogicalSubsystem", selectString, 
				new NILSSConverter());
		//now replace ess id in the NILSS object with this ess
		if(finalResult.getCode()==0){
			Iterator it = finalResult.getResourceList().iterator();
			while(it.hasNext()){
				NILSSImpl tempLss = (NILSSImpl)it.next();
				tempLss.setID(new NILSSID(
						ess,
						((NILSSID)tempLss.getID()).getLSSNumber(), 
						((NILSSID)tempLss.getID()).getSSID()));
			}
		}
		return finalResult;
	}
	
	/**
	 * Creates a logical subsystem on the storage facility.
	 * 
     * @param  lss  A NILSS object representing the logical subsystem
     *              that will be created.
	 * 
	 * @return NIConfigCreatedResult The result of creating the logical 
	 * subsystem.
	 * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.   
     * 
	 */
	@Override
	public NIConfigCreatedResult createLogicalSubsystem(NILSS lss)
		throws NIServerException {
		return executeCreate("IBM.EssLogicalSubsystem", lss, 
				new NILSSConverter());
	}
	
	/**
	 * Delete one or more logical subsystems from the storage facility.
	 * 
     * @param lss the array of NILSSIDs of the logical subsystem that
     *              will be deleted.
	 *
     * @return   An array that contains the result of each delete operation
	 *           specified on the input parameter list. The ordering of the array
	 *           elements is the same as the ordering of the elements within the
	 *           input parameter list. Index k within the array of resulting 
     *           objects contains the result of index k logical subsystem being deleted.
	 *
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
	 */
	@Override
	public NIConfigResult[] deleteLogicalSubsystems(NILSSID[] lss)
		throws NIServerException {
		NIConfigResult tempResult;
		NIConfigResult[] results = new NIConfigResult[lss.length];
		// Deletes run one at a time in input order, so results[k] belongs to lss[k]. A failed
		// result does not stop the remaining deletes, but an exception does.
		for(int i = 0; i < lss.length; i++){
			tempResult = executeDelete(
					"IBM.EssLogicalSubsystem", lss[i], 
					new NILSSConverter());
			results[i] = tempResult;
		}
		return results;
	}
	
	/**
     * Modifies the attributes of one or more logical subsystems on the
     * Storage Facility.
     * 
     * @param logicalSubsystems  array of NILSS objects that
     *              represent the desired attributes of the
     *              logical subsystems being modified.
     * 
     * @return An array that contains the result of each modify operation
     *         specified on the input parameter list. The ordering of the array
     *         elements is the same as the ordering of the elements within the
     *         input parameter list. Index k within the array of resulting
     *         objects contains the result of index k logical subsystem being modified.
     * 
     * @throws NIServerException  Operation failed on the server or other
     *                   server failure not detailed by one of the other
     *                   exceptions.  	 
     */	
	@Override
	public NIConfigResult[] modifyLogicalSubsystems(NILSS[] logicalSubsystems)
		throws NIServerException {
		NIConfigResult[] results = new NIConfigResult[logicalSubsystems.length];
		// Modifies are issued one per LSS in input order, and results keep the same indexes.
		for(int i = 0; i < logicalSubsystems.length; i++){
			results[i] = executeModify("IBM.EssLogicalSubsystem", 
							logicalSubsystems[i], new NILSSConverter());
		}
		return results;
	}

    /**
     * Query details about address groups on the Storage Facility.
     * 
     * @param essImage Parameter to specify that address groups associated
     *        with the passed ESS Image ID are to be queried.
     * 
     * @return The result of the query.
     * 
     * @throws NIServerException Operation failed on the server or other
     * server failure not detailed by one of the other exceptions.
     *
     * 
     */
	@Override
 	public NIConfigQueryResult getAddressGroups(NIESSID essImage) throws NIServerException{
 		return executeQuery("IBM.EssAddressGroup", null, 
 				new NIAddressGroupConverter());
 	}
	
	/**
     * Query details about address groups on the Storage Facility.
     * 
     * @param addressGroupIDs The array of the NIAddressGroupIDs of the address
     * 		groups that are to be queried.
     * 
     * @return The result of the query.
     * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
     * 
	 */
	@Override
	public NIConfigQueryResult getAddressGroups(NIAddressGroupID[] addressGroupIDs) throws NIServerException{
		String selectString = createIdQueryString(addressGroupIDs, new NIAddressGroupConverter());
		return executeQuery("IBM.EssAddressGroup", selectString.toString(), 
				new NIAddressGroupConverter());
	}

	/**
	 * Query Details about volume groups on the Storage Facility.
	 * 
	 * @param essImage Parameter specifying which ESS image the volume IDs are to be returned from.
	 * 
	 * @return The result of the query. Result contains the volume groups
	 * with their volume lists.
	 * 
     * @throws NIServerException Operation failed on the server or other server
     *         failure not detailed by one of the other exceptions.
	 * 
	 */
	@Override
 	public NIConfigQueryResult getVolumeGroups(NIESSID essImage) throws NIServerException {
 		NIConfigQueryResult queryResult = 
 			executeQuery("IBM.EssVolumeGroup", null, 
 						 new NIVolumeGroupConverter());
		if (queryResult.getCode() != 0) {
			return queryResult;
		}
 		Iterator it = queryResult.getResourceList().iterator();
 		while(it.hasNext()) {
			NIVolumeGroup volumeGroup = (NIVolumeGroup)it.next();
			NIConfigQueryResult actionResult = null;
			NIVolumeGroupType groupType = volumeGroup.getType();
			String queryItemName;
			// SCSI map-256 groups, including the 520-byte variant, hold their volume list as a
			// map. All other group types are read through the mask action.
			if ((groupType instanceof NIVolumeGroupTypeSCSIMap256) ||
				(groupType instanceof NIVolumeGroupTypeSCSI520Map256))
				queryItemName = "getVolumeMap";
			else
				queryItemName = "getVolumeMask";
			actionResult = (NIConfigQueryResult)executeQueryAction("IBM.EssVolumeGroup", 
							volumeGroup.getID(), new NIVolumeGroupConverter(),  
							queryItemName, null, NIConfigQueryResultImpl.class);
			if (actionResult.getCode() != 0) {
				logger.warning("Volume Map/Mask did not get retrieved successfully.");
				// A failed map/mask read marks the whole result as failed with that code, but the
				// loop goes on. Groups read successfully keep their volume lists, and the last
				// failure code wins. The iterator still walks the same resource list, because the
				// new result is built on it.
				queryResult = new NIConfigQueryResultImpl(queryResult.getResourceList(), false, actionResult.getCode());
			} else {
				// Only the first element of the action result is taken as the volume list.
				NIVolumeGroupVolumeList volList = (NIVolumeGroupVolumeList)actionResult.getResourceList().get(0);
				volumeGroup.setVolumeGroupList(volList);
			}
		}
 		return queryResult;
 	}
 		
    /**
     * Query details about volume groups on the Storage Facility. 
     * 
     * @param volumeGroupIDs The array of NIVolumeGroupIDs of the volume 
     * groups that are to be retrieved.
     * 
     * @return The result of the query. Result contains the volume groups
     * with their volume lists.
	 * 
     * @throws NIServerException Operation failed on the server or other
     * server failure not detailed by one of the other exceptions.
     * 
     */
	@Override
    public NIConfigQueryResult getVolumeGroups(NIVolumeGroupID[] volumeGroupIDs) 
    	throws NIServerException {
		NIVolumeGroupConverter volumeGroupConverter = new NIVolumeGroupConverter();
    	// The select string limits the query to the requested volume groups. The map/mask handling
    	// below matches the essImage overload.
    	String selectString = volumeGroupConverter.toSelectStringVolumeGroups(volumeGroupIDs);
    	NIConfigQueryResult queryResult = executeQuery("IBM.EssVolumeGroup", 
                                                       selectString, 
                                                       new NIVolumeGroupConverter());
		if (queryResult.getCode() != 0) {
			return queryResult;
		}
    	Iterator it = queryResult.getResourceList().iterator();
    	while(it.hasNext()) {
			NIVolumeGroup volumeGroup = (NIVolumeGroup)it.next();
			NIConfigQueryResult actionResult = null;
			NIVolumeGroupType groupType = volumeGroup.getType();
			String queryItemName;
			if ((groupType instanceof NIVolumeGroupTypeSCSIMap256) ||
				(groupType instanceof NIVolumeGroupTypeSCSI520Map256))
				queryItemName = "getVolumeMap";
			else
				queryItemName = "getVolumeMask";
			actionResult = (NIConfigQueryResult)executeQueryAction("IBM.EssVolumeGroup", 
					volumeGroup.getID(), new NIVolumeGroupConverter(),  
					queryItemName, null, NIConfigQueryResultImpl.class);
			if (actionResult.getCode() != 0) {
				logger.warning("Volume Map/Mask did not get retrieved successfully.");
				queryResult = new NIConfigQueryResultImpl(queryResult.getResourceList(), false, actionResult.getCode());
			} else {
				NIVolumeGroupVolumeList volList = (NIVolumeGroupVolumeList)actionResult.getResourceList().get(0);
				volumeGroup.setVolumeGroupList(volList);
			}
    	}
    	return queryResult;
    }


	/**
	 * Query the triton status for volumes in the specified volume groups
	 * 
	 * @param volumeGroupIDs the volume groups to be queried
     * 
     * @return The results for the volume groups.
     * @throws NIUnavailableServerException Target server cannot be contacted.
     * @throws NIServerException  On the server or other server failure not 
     * detailed by one of the other exceptions.
 	 * @throws NIUnsupportedException  server does not support the given operation.
 	 * @throws NIUnauthorizedServerException server denied operation due to 
 	 * invalid credentials.    
	 */
	@Override
	public NIQueryVolumeTritonStatusResult[] queryVolumesWithTritonStatus(
			NIVolumeGroupID[] volumeGroupIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException{
		NIConfigQueryResult volumeGroupResult = getVolumeGroups(volumeGroupIDs);
		// If the group query fails, even for just one group's map/mask, each requested ID gets a
		// failed result carrying that code, with null volume and status lists.
		if(!volumeGroupResult.isSuccessful()){
			NIQueryVolumeTritonStatusResult[] results = new NIQueryVolumeTritonStatusResult[volumeGroupIDs.length];
			for(int i = 0; i < volumeGroupIDs.length; i++){
				results[i] = new NIQueryVolumeTritonStatusResultImpl(
						volumeGroupIDs[i], null, null, 
						false, volumeGroupResult.getCode());
			}
			return results;
		}else{
			//If the bit map query has been performed on one LSS, mark it and no
			// need to do the same thing again
			Map bitMapQueryCache = new HashMap();
			// On success, results are indexed by the groups the server returned, not by the
			// requested IDs, so the lengths and order can differ.
			NIQueryVolumeTritonStatusResult[] results = new NIQueryVolumeTritonStatusResult[volumeGroupResult.getResourceList().size()];
			for(int i = 0; i < volumeGroupResult.getResourceList().size(); i++){
				NIVolumeGroup volumeGroup = (NIVolumeGroup)volumeGroupResult.getResourceList().get(i);
				List volumeIDs = volumeGroup.getVolumeGroupList().getVolumesInVolumeGroup();
				if(volumeIDs!=null && !volumeIDs.isEmpty()){
					// The TreeSet removes duplicate LSSs and orders them, which requires NILSSID
					// to be Comparable; otherwise it throws ClassCastException.
					Set lssIDSet = new TreeSet();
					for(int j = 0; j < volumeIDs.size(); j++){
						lssIDSet.add(((NIVolumeID)volumeIDs.get(j)).getLSS());
					}

					NILSSID lss;
					// Query the LSSs to get the value of "Triton Enabled"
					for(Iterator iter = lssIDSet.iterator();iter.hasNext();){
						lss = (NILSSID)iter.next();
						if(!bitMapQueryCache.containsKey(lss)){
							NIConfigQueryResult bitMapQueryResult = 
								(NIConfigQueryResult)executeQueryAction("IBM.EssLogicalSubsystem",
										lss, new NILSSConverter(), 
										"queryCooperativeCachingEnabled", 
										null, NIConfigQueryResultImpl.class);
							// A failed query is only logged. The failed result is still cached and
							// handed to generateTritonStatusResult.
							if(!bitMapQueryResult.isSuccessful()){
								logger.debug_general(
										"Query triton bitmap on LSS "+lss+
										", sense code "+Integer.toHexString(bitMapQueryResult.getCode()));
							}
							bitMapQueryCache.put(lss, bitMapQueryResult);
						}
					}

					results[i] = generateTritonStatusResult((NIVolumeGroupID)volumeGroup.getID(), volumeIDs, bitMapQueryCache);
					lssIDSet.clear();
				}else{
					// A group with a null or empty volume list yields a successful result with
					// empty lists and no LSS query.
					results[i] = new NIQueryVolumeTritonStatusResultImpl(
							(NIVolumeGroupID)volumeGroup.getID(), 
							new ArrayList(), 
							new int[0], true, 0L);
				}
			}
			bitMapQueryCache.clear();
			return results;
		}
	}
}
