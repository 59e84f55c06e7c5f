package com.ibm.provider.ess.cache;

import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt64;
import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.ess.EssProvider;
import com.ibm.provider.ess.EssProviderConstants;
import com.ibm.provider.ess.Utils;
import com.ibm.provider.ess.connection.NIConnection;
import com.ibm.provider.ess.connection.NIConnectionManager;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolClientData;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class NCacheUtils implements EssProviderConstants {
	/**
	 * Gets the DeviceConfiguration object for the given essId.
     * 
     * @param essId The essId corresponding to the DeviceConfiguration to return.
     * 
     * @return The DeviceConfiguration object for the given essId.
	 */
	public static DeviceConfiguration getDeviceConfiguration(String essId) throws Exception {
		// A null essId and an unknown essId both end in the same exception. Null is never
		// returned.
		DeviceConfiguration deviceConfiguration = null;
		  
		if (essId != null) {
			deviceConfiguration = (DeviceConfiguration)EssProvider.id2DevConf.get(essId);
		    
			if (deviceConfiguration != null) {
				return deviceConfiguration;
			}
		}
		
		throw new Exception("_ESSID=" + essId + " is unknown");
	}
	
	/**
	 * Gets an available NIConnection for the given NIESSID.
     * 
     * @param essId The NIESSID corresponding to the NIConnection to return.
     * 
     * @return The NIConnection object for the given NIESSID.
	 * @throws Exception 
	 */
	public static NIConnection getConnection(NIESSID essId) throws Exception {
		NIConnection niConnection = null;

		// An unknown storage system makes getDeviceConfiguration throw before any connection is
		// requested.
		String storageSystemID = NCache.getStorageSystemID(essId);
	    String ipAddress = getDeviceConfiguration(storageSystemID).apiIpAddress;
	    NIConnectionManager connMgr = NIConnectionManager.getInstance();
		
		niConnection = connMgr.getConnection(ipAddress);
	    
	    // The caller owns the returned connection and must release it. The failure paths here
	    // release or never obtain one.
	    if (niConnection == null) {
	    	throw new Exception("_Cannot retrieve connection for " + storageSystemID + " at " + ipAddress);
	    } else if (!niConnection.checkNiConnection()) {
		    // The connection to the NI Server is broken. Cannot connect to the 
		    // device. Release the connection and fail.
	    	niConnection.release();
	    	throw new Exception("_Cannot connect to internal services for " + storageSystemID + " at " + ipAddress);
		}
	    
	    return niConnection;
	}

	/**
	 * Gets object paths for an array of NIArraySiteIDs.
     * 
     * @param arraySiteIDs An array of NIArraySiteIDs.
	 * @param storageSystemID The storage system name
     * 
     * @return Array of object paths for the given NIArraySiteIDs.
	 */
	public static Object[] getArArraySiteKeys(NIArraySiteID[] arraySiteIDs, String storageSystemID) {
		int validArraySites = 0;
		// The array is sized for all sites and trimmed below once deleted ones are skipped.
		Object[] arraySiteKeys = new Object[arraySiteIDs.length];
	    for (int i = 0; i < arraySiteIDs.length; i++) {
			//If the ArraySite has been deleted, don't add it to the keys
	    	//List.
			if (arraySiteIDs[i].getArraySiteNumber() != -1) {
				arraySiteKeys[validArraySites] = getArraySiteKeys(arraySiteIDs[i], storageSystemID);
				validArraySites++;
			}
		}
		// When no site was skipped, the original array is returned without a copy.
		if (validArraySites != arraySiteIDs.length) {
			Object[] tmpObjects = new Object[validArraySites];
			System.arraycopy(arraySiteKeys, 0, tmpObjects, 0, validArraySites);
			arraySiteKeys = tmpObjects;
		}
		
		return arraySiteKeys;
	}

	/**
	 * Gets an object path for a NIArraySiteID.
     * 
     * @param arraySiteID An NIArraySiteID.
	 * @param storageSystemID The storage system name
     * 
     * @return Object path for the given NIArraySiteID.
	 */
	private static String[] getArraySiteKeys(NIArraySiteID arraySiteID, String storageSystemID) {
        // If the package ID lookup fails, the error is logged and the key is returned with a null
        // last element.
        String keyValue = null;
        
        try {
            keyValue = NCache.getPhysicalPackageID(arraySiteID);
        } catch (Exception e) {
            TransactionThread.log.exception(e);
        }
        
		return new String[] {"IBMTSESS_PhysicalPackage", storageSystemID, keyValue};
	}
	
	/**
	 * Updates an array of PhysicalPackages associated with an NIArray with info from a Create,
	 * Change or Delete Extents/Pools event.
     * 
     * @param logicalConfServ The NILogicalConfigurationService associated with an ESS/DS box.
     * @param configAdvisor The NIConfigurationAdvisor associated with an ESS/DS box.
     * @param eventType The type of configuration event (ArrayDeletedEvent, ArrayChangedEvent, ArrayCreatedEvent)
     * @param niArray The NIArray to update.
     * @param keys The cache keys for the given NIArray.
     * 
     * @return 3-index array of old and new objects.
	 */
	public static Object[] savePhysicalPackages(NILogicalConfigurationService logicalConfServ,
			                                    NIConfigurationAdvisor configAdvisor,
			                                    int eventType, NIArray niArray,
			                                    Object[] keys) throws Exception {  
		// Every package key is read and checked before anything is written. A missing entry
		// therefore aborts the call before the cache is partly updated.
		Object[] oldPPObjects = new Object[keys.length];
		for (int i = 0; i < keys.length; ++i) {  
			String [] physicalPackageKeys = (String[])keys[i];
	        oldPPObjects[i] = (Object[])NCache.get(physicalPackageKeys);  
		    if (oldPPObjects[i] == null) {  
		    	throw new Exception("_Entry " + getString(physicalPackageKeys) + " not found in cache");  
		    }  
		}
		
		int otherInfoIndex = NCache.getIndex("IBMTSESS_PhysicalPackage", "OtherIdentifyingInfo");
		int numOfDataDisksIndex = NCache.getIndex("IBMTSESS_PhysicalPackage", "NumOfDataDisks");
		int rankPhysicalPkgIndex = NCache.getIndex("IBMTSESS_PhysicalPackage", "RankID");
		int diskRankIndex = NCache.getIndex("IBMTSESS_DiskDrive", "RankID");
		int primordialStoragePoolPhysicalPkgIndex = NCache.getIndex("IBMTSESS_PrimordialStoragePool", "RemainingManagedSpace");
	    String storageSystemID = NCache.getStorageSystemID(niArray.getID().getESS());
	    
	    NIArraySite[] niArraySites = null;
        // Array sites are fetched only for create and change events; delete needs only the
        // existing rows.
        if (eventType == ARRAYCREATEDEVENT || eventType == ARRAYCHANGEDEVENT) {
            NIArraySiteID[] niArraySiteIDs = niArray.getArraySites();
            Utils.showNIMethodParams("NILogicalConfigurationService", "getArraySites", niArraySiteIDs);
            NIConfigQueryResult niConfQRes = logicalConfServ.getArraySites(niArraySiteIDs);
            Utils.logNIResultValue("NILogicalConfigurationService", "getArraySites", niConfQRes);
            if (niConfQRes.isSuccessful()) {
                //Retrieve the NIArraySites of the array.
            	List retList = niConfQRes.getResourceList();
                niArraySites = (NIArraySite[])retList.toArray(new NIArraySite[0]);
            } else {
                throw new Exception("_LogicalConfigurationService.getArraySites(NIArraySiteID) returned rc=" + niConfQRes.getCode());
            }
        }
	    
		Object[] newPPObjects = new Object[oldPPObjects.length]; 
	    Vector diskUpdates = new Vector();  
	    // Result layout: [0] is {old package objects, new package objects} in keys order. [1] is a
	    // Vector of {old, new} DiskDrive pairs, filled only for a change event. [2] is the {old,
	    // new} PrimordialStoragePool pair, and stays null for a change event.
	    Object[] ppResults = new Object [] { new Object [] { oldPPObjects, newPPObjects }, diskUpdates, null };
	    for (int i = 0; i < oldPPObjects.length; i++) {  
	    	// The cached row is copied before it is edited, so the old row stays intact and can be
	    	// returned as the "old" value. The copy is shallow: element objects are shared with
	    	// the cached row.
	    	Object[] newPPObject = (Object[])oldPPObjects[i];
            Object[] tmpPPObject = new Object[newPPObject.length];
		    System.arraycopy(newPPObject, 0, tmpPPObject, 0, newPPObject.length);
		    newPPObject = tmpPPObject;
	    	NIArraySite niArraySite = null;
	        if (eventType == ARRAYCREATEDEVENT || eventType == ARRAYCHANGEDEVENT) {
	    	    // niArraySites[i] is paired with keys[i]. The query must return one site per key,
	    	    // in the same order, or the wrong site or an out-of-range index results.
	    	    niArraySite = niArraySites[i];
	        	
	        }
	        // There is no default branch. Any other eventType leaves the copied row unchanged, but
	        // it is still written back and returned as new.
	        switch (eventType) {  
	        	case ARRAYCREATEDEVENT: { 
	        		newPPObject[otherInfoIndex] = (niArray.getRaidType() instanceof NIRaidType5) ? "raid5" : "raid10";  
	        		// The data-disk count is derived from the constant 8 minus the site's required
	        		// spares. RAID 5 then drops one more disk, and RAID 10 halves the rest with
	        		// integer division. For example, 1 spare gives 6 for raid5 and 3 for raid10 (7
	        		// / 2 truncates), and 0 spares gives 7 and 4.
	        		newPPObject[numOfDataDisksIndex] = new UnsignedInt16((niArray.getRaidType() instanceof NIRaidType5) ? ((8 - niArraySite.getRequiredSpares()) - 1) : ((8 - niArraySite.getRequiredSpares()) / 2));
	        	} break;
	        	case ARRAYCHANGEDEVENT: {
	        		newPPObject[rankPhysicalPkgIndex] = NCache.getStorageExtentID(niArray.getRankID());  
	        		String[] diskIDs = niArraySite.getDiskSerialNumbers();  
	        		for (int j = 0; j < diskIDs.length; j++) {  
	        			String[] keyValues = new String[] {"IBMTSESS_DiskDrive", storageSystemID, NCache.getDiskDriveID(niArraySite, j)};  
	        			Object[] oldUpdate = (Object[])NCache.get(keyValues);  
	        			Object[] newUpdate = new Object[oldUpdate.length]; 
	        	        System.arraycopy(oldUpdate, 0, newUpdate, 0, oldUpdate.length);  
	        			// A rank with no storage extent ID is stored on the disk as an empty
	        			// string rather than null.
	        			newUpdate[diskRankIndex] = newPPObject[rankPhysicalPkgIndex] != null ? newPPObject[rankPhysicalPkgIndex] : "";  
	        			
	        			NCache.set(keyValues, newUpdate);  
	        			diskUpdates.add(new Object[] { oldUpdate, newUpdate });  
	        		}  
	        	} break;
	        	case ARRAYDELETEDEVENT: {
	        		newPPObject[otherInfoIndex] = "undefined";  
	        		newPPObject[numOfDataDisksIndex] = null;
	        	} break;
	        }  
	        
	        //Persist new Array information to cache
	        NCache.set((String[])keys[i], newPPObject);  
	        newPPObjects[i] = newPPObject;  
	    }  
	
	    // Only create and delete events recompute the pool's remaining space. A change event
	    // leaves ppResults[2] null.
	    if (eventType == ARRAYCREATEDEVENT || eventType == ARRAYDELETEDEVENT) {  
	    	String[] keysSSP = new String[] {"IBMTSESS_PrimordialStoragePool", storageSystemID, storageSystemID};
	        Object[] oldUnconfiguredPhysPacObject = (Object[])NCache.get(keysSSP);  
	        Object[] newUnconfiguredPhysPacObject = new Object[oldUnconfiguredPhysPacObject.length];
    	    System.arraycopy(oldUnconfiguredPhysPacObject, 0, newUnconfiguredPhysPacObject, 0, oldUnconfiguredPhysPacObject.length);  
	        Utils.showNIMethodParams("NIConfigurationAdvisor", "getUnconfiguredStorageGB", niArray.getID().getESS());
	        double unconfigStorage = configAdvisor.getUnconfiguredStorageGB(niArray.getID().getESS());  
	        Utils.logNIResultValue(0, "NIConfigurationAdvisor", "getUnconfiguredStorageGB", unconfigStorage);
		    long bytes_in_GB = 1073741824;
	        // The double from the device is in GB and is scaled by 2^30, and the cast to long
	        // drops any fraction. For example, 1.5 GB gives 1610612736 bytes.
	        newUnconfiguredPhysPacObject[primordialStoragePoolPhysicalPkgIndex] = new UnsignedInt64(Long.toString((long)(unconfigStorage * bytes_in_GB)));  
	        
	        NCache.set(keysSSP, newUnconfiguredPhysPacObject);  
	        ppResults[2] = new Object[] { oldUnconfiguredPhysPacObject, newUnconfiguredPhysPacObject };
	    }  
	    
	    return ppResults;
	}

	/**
	 * Returns the Volume keys for an NIVolumeID.
     * 
     * @param niVolumeID An NIVolumeID.
     * 
     * @return The Volume keys for an NIVolumeID. 
	 */
	public static String[] getVolKeys(NIVolumeID niVolumeID) throws Exception {  
	    String storageSystemID = NCache.getStorageSystemID(niVolumeID.getESS());  
	    String volumeID = NCache.getVolumeID(niVolumeID);  
	    
	    return new String[]{"IBMTSESS_Volume", storageSystemID, volumeID};  
	}  

	/**
	 * Updates VolumeSpace with info from a Create, Change or Delete Extent/Pool event.
     * 
     * @param configAdvisor The NIConfigurationAdvisor associated with an ESS/DS box.
     * @param niExtentPool The NIExtentPool to update.
     * @param keys The cache keys for the given NIExtentPool.
     * 
     * @return 2-index array of old and new objects.
	 */
	public static Object[] saveVolumeSpace(NIConfigurationAdvisor configAdvisor,
										   NIExtentPool niExtentPool,
			                               Object[] keys) throws Exception {
		if (configAdvisor == null) {
	        throw new Exception("_ConfigurationAdvisor is null");
	    }
		Utils.showNIMethodParams("NIConfigurationAdvisor", "getExtentPoolClientData", new Object[] { niExtentPool.getID().getESS(), new NIExtentPool[] { niExtentPool }});
		List niExtentPoolClientDataList  = configAdvisor.getExtentPoolClientData(niExtentPool.getID().getESS(), new NIExtentPool[] { niExtentPool });
		// Only the first client-data entry is used, since a single pool was passed in. An empty
		// list throws IndexOutOfBoundsException.
		NIExtentPoolClientData extentPoolClientData = (NIExtentPoolClientData)niExtentPoolClientDataList.get(0);
		
		TransactionThread.log.debugInternalCall("extentPoolClientData: " + extentPoolClientData);
	    long bytes_in_GB = 1073741824;
	    // Each GB figure from the advisor becomes bytes by multiplying by 2^30 and truncating to
	    // long. For example, 2.25 GB gives 2415919104.
	    BigInteger totalManagedSpace = new BigInteger(Long.toString((long)(extentPoolClientData.getTotalStorageGB() * bytes_in_GB)));
	    BigInteger remainingManagedSpace = new BigInteger(Long.toString((long)(extentPoolClientData.getAvailableStorageGB() * bytes_in_GB)));
	    BigInteger maxFullVolume = new BigInteger(Long.toString((long)(extentPoolClientData.getReservedStorageGB() * bytes_in_GB)));
	    BigInteger totalAllocatedExtents = new BigInteger(Long.toString((long)(extentPoolClientData.getTotalRawStorageGB() * bytes_in_GB)));
	    BigInteger remainingExtents = new BigInteger(Long.toString((long)(extentPoolClientData.getAvailableRawStorageGB() * bytes_in_GB)));  
	    Utils.showNIMethodParams("NIConfigurationAdvisor", "getRanksInExtentPool", niExtentPool.getID());
	    List ranksInExtentPool = configAdvisor.getRanksInExtentPool((NIExtentPoolID)niExtentPool.getID());
	    TransactionThread.log.debugInternalCall("RanksInExtentPool" + (ranksInExtentPool == null ? "=null" : ".size()=" + ranksInExtentPool.size()));

	    // Hash sets drop duplicate IDs across ranks, so the arrays passed on have no defined
	    // order.
	    HashSet uniquePhysicalPackageID = new HashSet();  
	    HashSet StorageExtentIDS = new HashSet();  
	    HashSet raidTypes = new HashSet();  
 
	    // A null rank list still saves the pool, with empty package, RAID type and extent arrays.
	    if (ranksInExtentPool != null) {  
	      for (int i = 0; i < ranksInExtentPool.size(); i++) {  
	    	  NIRank rank = (NIRank)ranksInExtentPool.get(i);  
	    	  NIRankID niRankID = (NIRankID)rank.getID();  
	    	  String sExtentsID = NCache.getStorageExtentID(niRankID);  
	        
	      	  StorageExtentIDS.add(sExtentsID);

	      	  // Ranks whose RAID type is neither 10 nor 5 add no entry to raidTypes.
	      	  if (rank.getRAIDType() instanceof NIRaidType10) {  
	      		  raidTypes.add("raid10");  
	      	  } else if (rank.getRAIDType() instanceof NIRaidType5) {  
	      		  raidTypes.add("raid5");  
	          }  
	        
	      	  Vector props = new Vector(1);  
	      	  props.addElement(new CIMProperty("RankID", new CIMValue(sExtentsID, EssProviderConstants.DT_STRING)));  
	      	  Vector packageIdList = NCache.lookupCacheProperty("IBMTSESS_PhysicalPackage", NCache.getStorageSystemID(niRankID.getESS()), props, "Tag");

	      	  for (int j = 0; j < packageIdList.size(); j++) {  
	      		  String packageID = (String)packageIdList.elementAt(j);  
	      		  // Only the part after the last '-' of the package tag is kept. For example,
	      		  // "x-y-12" gives "12", and a tag with no '-' is kept whole (lastIndexOf gives
	      		  // -1, +1 gives 0).
	      		  uniquePhysicalPackageID.add(packageID.substring(packageID.lastIndexOf("-") + 1));  
	      	  }  
	      }  
	    }  
	    
	    return NCache.saveStoragePool(niExtentPool,  
	    		(String[])uniquePhysicalPackageID.toArray(new String[0]), //physicalPackages  
	    		(String[])raidTypes.toArray(new String[0]),
	            totalManagedSpace,  
	            remainingManagedSpace,  
	            totalAllocatedExtents,  
	            remainingExtents,  
	            maxFullVolume,  
	            (String[])StorageExtentIDS.toArray(new String[0]));  
	}  
	
	/**
	 * Returns the VolumeSpace keys for an NIExtentPoolID.
     * 
     * @param niExtentPoolID An NIExtentPoolID.
     * 
     * @return The VolumeSpace keys for an NIExtentPoolID. 
	 */
	public static String[] getVolSpaceKeys(NIExtentPoolID niExtentPoolID) throws Exception {  
	    String storageSystemID = NCache.getStorageSystemID(niExtentPoolID.getESS());  
	    String volumeID = NCache.getStoragePoolID(niExtentPoolID);  
	    
	    return new String[]{"IBMTSESS_VolumeSpace", storageSystemID, volumeID};  
	}  
	
	/**
	 * Updates the StorageExtent associated with a NIRank with info from a Create,
	 * Change or Delete Extents/Pools event.
     * 
     * @param configAdvisor The NIConfigurationAdvisor associated with an ESS/DS box.
     * @param logicalConfServ The NILogicalConfigurationService associated with an ESS/DS box.
     * @param niRank The NIRank to update.
     * @param keys The cached StorageExtent object for the given NIRank, or null.
     * 
     * @return 2-index array of old and new objects.
	 */
	public static Object[] saveStorageExtent(NIConfigurationAdvisor configAdvisor,
											 NILogicalConfigurationService logicalConfServ,
										     NIRank niRank, Object[] keys) throws Exception {  
	    String[] daPairs;
	    // -1 stays as the block count only if neither branch sets it. Both branches here do set
	    // it.
	    long numberOfBlocks = -1L;
	    String[] volumes = new String[0];
	    
	    // With no cached row, the size and DA pairs are fetched from the device. Otherwise the
	    // cached NumberOfBlocks, Volumes and DAPairs are reused, and no service is called.
	    if (keys == null) {  
	    	if (configAdvisor == null) {
	    		throw new Exception("_ConfigurationAdvisor is null");
	    	}
	    	if (logicalConfServ == null) {
	    		throw new Exception("_LogicalConfigurationService is null");
	    	}
	    	
            Utils.showNIMethodParams("NIConfigurationAdvisor", "getTotalStorageGB", niRank);
	    	double sizeGB = configAdvisor.getTotalStorageGB(niRank);  
            Utils.logNIResultValue(0, "NIConfigurationAdvisor", "getTotalStorageGB", sizeGB);
	    	long bytes_in_GB = 1073741824;
	        numberOfBlocks = (long) (sizeGB * bytes_in_GB);
	        
	        NIArrayID[] niArrayIDs = niRank.getArrayIDs();  
	        // daPairs has one slot per array ID. Slots stay null if the query fails or returns
	        // fewer arrays than IDs.
	        daPairs = new String[niArrayIDs.length];  
	    	
            Utils.showNIMethodParams("NILogicalConfigurationService", "getArrays", niArrayIDs);
        	NIConfigQueryResult niQRes = logicalConfServ.getArrays(niArrayIDs);
        	Utils.logNIResultValue("NILogicalConfigurationService", "getArrays", niQRes);
        	if ((null != niQRes) && niQRes.isSuccessful()) {
        	    List niResources = niQRes.getResourceList();
        	    int iArrays = 0;
        	    if (null != niResources && !niResources.isEmpty()) {
                	for (Iterator iterator = niResources.iterator(); iterator.hasNext();) {
                		NIArray indexArray = (NIArray) iterator.next();
	        		    // Appending "" turns the DA pair ID into its string form.
	        		    daPairs[iArrays++] = indexArray.getDeviceAdapterPairID() + "";
                	}         	
        	    }
        	}
	    } else {  
	    	// Here keys holds the cached StorageExtent row, not key strings. Fields are read by
	    	// their column index.
	    	numberOfBlocks = ((UnsignedInt64)keys[NCache.getIndex("IBMTSESS_StorageExtent", "NumberOfBlocks")]).longValue();  
	    	volumes = (String[])keys[NCache.getIndex("IBMTSESS_StorageExtent", "Volumes")];  
	    	daPairs = (String[])keys[NCache.getIndex("IBMTSESS_StorageExtent", "DAPairs")];  
	    }  

		return NCache.saveStorageExtent(niRank, daPairs, numberOfBlocks, volumes);  
	}
	
	/**
	 * Adds the given volume to the Volumes of a cached StorageExtent
	 * and stores the updated object in NCache.
     * 
     * @param keys The NCache keys of the StorageExtent.
     * @param object The NCache object associated with the keys.
     * @param volumeName The name of the given volume.
	 */
	private static void addVolume(String[] keys, Object[] object, String volumeName) throws Exception {
		int volumesIndex = NCache.getIndex("IBMTSESS_StorageExtent", "Volumes");  
		String[] volumes = (String[])object[volumesIndex];  
		
		// A volume already listed causes a throw, so the Volumes array never holds duplicates.
		for (int i = 0; i < volumes.length; ++i) {
			if (volumeName.equals(volumes[i])) {
	    		throw new Exception("_Volume with ID=" + volumeName + " already in " + getString(keys));
	    	}
		}
		
		// The array grows by exactly one, with the new name placed last.
		String[] tmpVolumes = new String[volumes.length + 1];
		System.arraycopy(volumes, 0, tmpVolumes, 0, volumes.length);
		tmpVolumes[volumes.length] = volumeName;
		volumes = tmpVolumes;
		
		// The caller's row is changed in place as well as stored back into the cache.
		object[volumesIndex] = volumes;
		NCache.set(keys, object);
	}

	/**
	 * Removes the given volume from the Volumes of the cached
	 * StorageExtent that contains it.
     * 
     * @param storageSystemID Name of the given Storage System.
     * @param volumeName The name of the given volume.
	 */
	public static void removeVolume(String storageSystemID, String volumeName) throws Exception {
	    Vector props = new Vector(1);   
	    props.addElement(new CIMProperty("Volumes", new CIMValue(volumeName, EssProviderConstants.DT_STRING)));   
	    Vector lookup = NCache.lookupCache("IBMTSESS_StorageExtent", storageSystemID, props);
	    if (lookup != null && !lookup.isEmpty()) {
	    	// Only the first StorageExtent whose Volumes matches is updated.
	    	Object[] sExtentVec = (Object[])lookup.get(0); 
   	    	String sExtentID = (String)sExtentVec[0];  
   	    	String[] sExtentKeys = new String[] {"IBMTSESS_StorageExtent", storageSystemID, sExtentID};  

    	    int volumesIndex = NCache.getIndex("IBMTSESS_StorageExtent", "Volumes");  
	    	String[] volumes = (String[])sExtentVec[volumesIndex];
	        
	        if (volumes.length < 1) {
	    		throw new Exception("_No volumes found for " + getString(sExtentKeys));
	        }
	        // Removing one entry: for example, [a, b, c] without b copies [a] and then [c] into a
	        // new array of length 2.
	        String[] tmpVolumes = new String[volumes.length - 1];
	        int index = 0;
	        for (; index < volumes.length; ++index) {
	        	if (volumes[index].equals(volumeName)) {
	        		break;
	        	}
	        }
	        // Running off the end means the name is not present, so nothing is written.
	        if (index == volumes.length) {
	    		throw new Exception("_Volume with ID=" + volumeName + " not found in " + getString(sExtentKeys));
	        }
	        System.arraycopy(volumes, 0, tmpVolumes, 0, index);
	        System.arraycopy(volumes, index + 1, tmpVolumes, index, volumes.length - index - 1);
	        volumes = tmpVolumes;
	        
	        sExtentVec[volumesIndex] = volumes;      
	        NCache.set(sExtentKeys, sExtentVec);  
	    } else {
    		throw new Exception("_Volume with ID=" + volumeName + " not found in any StorageExtent");
	    }
	}
	
	/**
	 * Updates a volume with info from a Create, Change or Delete Ranks event.
     * 
     * @param logicalConfServ The NILogicalConfigurationService associated with an ESS/DS box.
     * @param niVolume The NIVolume to update.
     * @param keys The cached Volume object for the given NIVolume, or null.
     * 
     * @return 2-index array of old and new objects.
	 */
	public static Object[] saveVolume(NILogicalConfigurationService logicalConfServ, 
									  NIVolume niVolume, Object[] keys) throws Exception {
	    String raidType = null;
	    if (keys == null) {  
	        NIVolumeID niVolumeID = (NIVolumeID)niVolume.getID();  
	        NIESSID niESSID = niVolumeID.getESS();  
	        String volName = NCache.getVolumeID(niVolumeID);  
	        
	        // Look up the RankIDs of the VolumeSpace containing the volume.
	        Vector propValues = new Vector(1);  
	        propValues.add(NCache.getStoragePoolID(niVolume.getExtentPool()));  
	        String propName = "RankID";  
	        String matchingPropName = "InstanceID";  
	        Vector lookup = NCache.lookupCacheProperty("IBMTSESS_VolumeSpace", NCache.getStorageSystemID(niESSID), propName, matchingPropName, propValues);  	      
	        // A missing VolumeSpace entry and an empty rank list both abort before any
	        // StorageExtent is touched.
	        if (lookup == null || lookup.isEmpty()) {  	        
	    		throw new Exception("_Information for VolumeSpace with ID=" + propValues.get(0) + " not found in cache");
	        }
	        
	        String[] ranks = (String[])lookup.get(0);  
	        if (ranks == null || ranks.length == 0) {  
	    		throw new Exception("_No ranks assigned to VolumeSpace with ID=" + propValues.get(0));
	        }
	        
	        String storageSystem = NCache.getStorageSystemID(niESSID);  
	        List sExtentVecList = new Vector();  
	        
	        String sExtentKey = null;  
	        String[] sExtentKeys = null;  
	        Object[] sExtentVec = null;  

	        // Every rank's StorageExtent must be cached, or the whole call throws before adding
	        // the volume.
	        for (int i = 0; i < ranks.length; i++) {  
	        	sExtentKey = ranks[i];  
	            sExtentKeys = new String[] {"IBMTSESS_StorageExtent", storageSystem, sExtentKey};  
	            sExtentVec = (Object[])NCache.get(sExtentKeys);  
	            if (sExtentVec == null) {  	                
	        		throw new Exception("_Entry " + getString(sExtentKeys) + " not found in cache");
	            }
	            sExtentVecList.add(sExtentVec);  
	        }  
	        
	    	int raidTypeIndex = NCache.getIndex("IBMTSESS_StorageExtent", "Redundancy");  
	        // With a single rank, the loop's last key and row are that rank's own, so no device
	        // query is needed to place the volume.
	        if (sExtentVecList.size() == 1) {  
	        	addVolume(sExtentKeys, sExtentVec, volName);  
	        	raidType = (String)sExtentVec[raidTypeIndex];  
	        } else {  
		        if (logicalConfServ == null) {
		    		throw new Exception("_LogicalConfigurationService is null");
		        }
	        	int volID = niVolumeID.getVolNumber();  
	            int rankIdIndex = NCache.getIndex("IBMTSESS_StorageExtent", "DeviceID");  
	        	// With several ranks, each rank is asked for its volumes, and the volume is added
	        	// to the first rank that reports it. If none reports it, no extent is updated and
	        	// raidType stays null.
	        	for (int i = 0; i < sExtentVecList.size(); i++) {  
	        		sExtentVec = (Object[])sExtentVecList.get(i);  
	        		
	        		// The cached DeviceID must be a decimal rank number, or parseInt throws
	        		// NumberFormatException.
	        		NIRankID niRankID = new NIRankID(niESSID, Integer.parseInt((String)sExtentVec[rankIdIndex]));
		            Utils.showNIMethodParams("NILogicalConfigurationService", "queryVolumes", niRankID);
		    	    NIConfigQueryResult configQResults = logicalConfServ.queryVolumes(niRankID);
		            Utils.logNIResultValue("NILogicalConfigurationService", "queryVolumes", configQResults);
	        		if (configQResults != null && configQResults.isSuccessful() && foundVolume(configQResults.getResourceList(), volID)) {  	            		
	        			sExtentKeys = new String[] {"IBMTSESS_StorageExtent", storageSystem, ranks[i]};
	        			addVolume(sExtentKeys, sExtentVec, volName);  
		        	    raidType = (String)sExtentVec[raidTypeIndex];  
	        			break;
	        		}  
	        	}  
	        }  
	        
        	// A null RAID type is only logged. The volume is still saved with a null type.
        	if (raidType == null) {  
        		TransactionThread.log.debugError("Unable to find the Raid Type for Volume ",niVolume);  
        	}  
	    } else {  
	    	int IBMClassIndex = NCache.getIndex("IBMTSESS_Volume", "DataRedundancy");  
	    	int redundancy = ((UnsignedInt16)keys[IBMClassIndex]).intValue();  
	    	// Cached DataRedundancy 1 maps to raid5 and 2 maps to raid10. Any other value leaves
	    	// raidType null.
	    	if (redundancy == 1) {  
	    		raidType = "raid5";  
	        } else if (redundancy == 2) {  
	        	raidType = "raid10";
	        }
	    }  
	    
		return NCache.saveVolume(niVolume, raidType);  
	}

	//Checks to see if the volID is still in the given list of volumes.
	private static boolean foundVolume(List volumes, int volID) {
        Iterator iterator = volumes.iterator();
        while (iterator.hasNext()) {
            NIVolumeID volumeID = (NIVolumeID) iterator.next();
            if (volumeID.getVolNumber() == volID) {
            	return true;
            }
       	}
        
        return false;
    }

	/**
	 * Returns the StorageExtent keys for an NIRankID.
     * 
     * @param niRankID An NIRankID.
     * 
     * @return The StorageExtent keys for an NIRankID. 
	 */
	public static String[] getStorageExtentKeys(NIRankID niRankID) throws Exception {  
		String storageSystemID = NCache.getStorageSystemID(niRankID.getESS());  
		return new String[]{"IBMTSESS_StorageExtent", storageSystemID, NCache.getStorageExtentID(niRankID)};  
	}

	/**
	 * Returns the SCSIProtocolController keys for an array of NISCSIHostPorts.
     * 
     * @param niSCSIHostPorts An Vector of NISCSIHostPorts.
     * 
     * @return The SCSIProtocolController keys for an Vector of NISCSIHostPorts. 
	 */
	public static Object[] getArrayHostPortKeys(Vector niSCSIHostPorts) {
		Object[] hostPortKeys = new Object[niSCSIHostPorts.size()];
        for(int i = 0; i < niSCSIHostPorts.size(); i++) {
	        hostPortKeys[i] = getHostPortKeys((NISCSIHostPort)niSCSIHostPorts.elementAt(i));  
        }  
        
        return hostPortKeys;
	}
	
	/**
	 * Returns the SCSIProtocolController keys for an NISCSIHostPort.
     * 
     * @param niSCSIHostPort An NISCSIHostPort.
     * 
     * @return The SCSIProtocolController keys for an NISCSIHostPort. 
	 */
	public static String[] getHostPortKeys(NISCSIHostPort niSCSIHostPort) {
	    String storageSystemID = NCache.getStorageSystemID(niSCSIHostPort.getID().getESS());  
	    return new String[] {"IBMTSESS_SCSIProtocolController", storageSystemID, NCache.getSCSIProtocolControllerID(niSCSIHostPort)};  
	}  
	
	/**
	 * Returns the FCPort keys for an NIIOPortID.
     * 
     * @param niIOPortID An NIIOPortID.
     * 
     * @return The FCPort keys for an NIIOPortID. 
	 */
	public static String[] getFCPortKeys(NIIOPortID niIOPortID) {
	    String storageSystemID = NCache.getStorageSystemID(niIOPortID.getESS());  
	    return new String[] {"IBMTSESS_FCPort", storageSystemID, NCache.getFCPortID(niIOPortID)};  
	}
	
	/**
	 * Gets the NISCSIHostPorts for given NIVolumeGroup and NIESSID.
	 *  
     * @param niVolumeGroup The NIVolumeGroup to which to get the NISCSIHostPorts.
     * @param niessid The NIESSID representing the storage subsystem.
     * 
     * @return Vector of NISCSIHostPorts.
	 */
	public static Vector getHostPorts(NIVolumeGroup niVolumeGroup,
									  NIESSID niessid) throws Exception {
        NIConnection niConnection = getConnection(niessid);
        // Service 7: host configuration service
        NIHostConfigurationService niService = (NIHostConfigurationService)niConnection.getNIService((byte) 7);
    	// The connection is released before throwing, so a missing service does not keep it held.
    	if (null == niService) {
    		niConnection.release();
    		throw new Exception("_Unable to get the HostConfigurationService");
    	}
        
        NIConfigQueryResult configQResults;
        try {
            Utils.showNIMethodParams("NIHostConfigurationService", "getSCSIHostPorts", niessid);
            configQResults = niService.getSCSIHostPorts(niessid);
            Utils.logNIResultValue("NIHostConfigurationService", "getSCSIHostPorts", configQResults);
        } finally {
        
		// The connection is released before the result is checked, so a failed query also frees
		// it.
		niConnection.release();
        }
	    if (!configQResults.isSuccessful()) {
    		throw new Exception("_HostConfigurationService.getSCSIHostPorts(NIESSID) returned rc=" + configQResults.getCode());
	    }
        
    	List resourceList = configQResults.getResourceList();
    	NISCSIHostPort[] hostPorts = (NISCSIHostPort[])resourceList.toArray(new NISCSIHostPort[0]);
    	
    	Vector candidateHostPorts = new Vector();  
        for (int portCount = 0; portCount < hostPorts.length; portCount++) {  
    		NISCSIHostPort hostPort = hostPorts[portCount];
    		// Null ports and ports with no volume group are skipped. Only ports whose group ID
    		// equals the given group's ID are returned.
    		if (hostPort != null) {
	            NIVolumeGroupID volumeGroup = hostPort.getVolumeGroup();  
	            if (volumeGroup != null && volumeGroup.equals(niVolumeGroup.getID())) {
	        		candidateHostPorts.add(hostPort);
		        }  
    		}
    	}
		
        return candidateHostPorts;
	}

	/**
	 * Returns the NIVolumeGroup for given NISCSIHostPort
     * 
     * @param niSCSIHostPort The NISCSIHostPort.
     * 
     * @return NIVolumeGroup for given NISCSIHostPort.
	 */
	public static NIVolumeGroup getVolumeGroup(NISCSIHostPort niSCSIHostPort) throws Exception {
		NIVolumeGroupID niVolumeGroupID = niSCSIHostPort.getVolumeGroup();
		// A group number of -1 means no volume group. The method returns null without opening a
		// connection.
		if (null == niVolumeGroupID || niVolumeGroupID.getVolumeGroupNumber() == -1) {
			return null;
		}
		
        NIConnection niConnection = getConnection(niSCSIHostPort.getID().getESS());
        // Service 8: logical configuration service
        NILogicalConfigurationService niService = (NILogicalConfigurationService)niConnection.getNIService((byte) 8);
    	if (null == niService) {
    		niConnection.release();
    		throw new Exception("_Unable to get the LogicalConfigurationService");
    	}
        
    	NIVolumeGroupID[] volGroupIDs = new NIVolumeGroupID[]{niVolumeGroupID};
        NIConfigQueryResult configQResults;
        try {
            Utils.showNIMethodParams("NILogicalConfigurationService", "getVolumeGroups", volGroupIDs);
            configQResults = niService.getVolumeGroups(volGroupIDs);
            Utils.logNIResultValue("NILogicalConfigurationService", "getVolumeGroups", configQResults);
        } finally {
    	
		// The connection is released before the result is checked, so a failed query also frees
		// it.
		niConnection.release();
        }
	    if (!configQResults.isSuccessful()) {
	    	throw new Exception("_LogicalConfigurationService.getVolumeGroups(NIVolumeGroupID[]) returned rc=" + configQResults.getCode());
	    }
	    
	    // Only one group ID was requested, so the first resource is the group.
	    return (NIVolumeGroup)configQResults.getResourceList().get(0);
	}
	
	/**
	 * Gets the Fiber Channel ports for given NIESSID.
	 *  
     * @param niessid The NIESSID representing the storage subsystem.
     * 
     * @return List of Fiber Channel ports for given NIESSID
	 */
	public static List getFiberChannelPorts(NIESSID niessid) throws Exception {
        NIConnection niConnection = getConnection(niessid);
        // Service 11: physical configuration service
        NIPhysicalConfigurationService niService = (NIPhysicalConfigurationService)niConnection.getNIService((byte) 11);
    	if (null == niService) {
    		niConnection.release();
    		throw new Exception("_Unable to get the PhysicalConfigurationService");
    	}
        
        NIConfigQueryResult configQResults;
        try {
            Utils.showNIMethodParams("NIPhysicalConfigurationService", "getFibreChannelPorts", niessid);
            configQResults = niService.getFibreChannelPorts(niessid);
            Utils.logNIResultValue("NIPhysicalConfigurationService", "getFibreChannelPorts", configQResults);
        } finally {

		// The connection is released before the result is checked, so a failed query also frees
		// it.
		niConnection.release();
        }
	    if (!configQResults.isSuccessful()) {
	    	// This message reports the return code in hex, unlike the other queries here.
	    	throw new Exception("_PhysicalConfigurationService.getFibreChannelPorts(NIESSID) returned rc=" + Long.toHexString(configQResults.getCode()));
	    }
	    
	    return configQResults.getResourceList();
	}
	
    //Builds a readable string from keys or arrays for messages.
    public static String getString(Object obj) {  
    	// Formatting examples: String[] {"a","b"} gives "a - b", int[] {1,2} gives "1,2", and any
    	// empty array gives "".
    	if (null == obj) {
    		return null;
    	}
    	if (obj instanceof String[]) {
    		String[] objStrings = (String[])obj;
    		if (objStrings.length == 0) {
        		return "";
    		}
    		String strObj = objStrings[0];
    	    for (int i = 1; i < objStrings.length; ++i) {
    	    	strObj += " - " + objStrings[i];
    	    }
    	    
    	    return strObj;
    	} else if (obj instanceof int[]) {
    		int[] objInts = (int[])obj;
    		if (objInts.length == 0) {
        		return "";
    		}
    		String strObj = "" + objInts[0];
    	    for (int i = 1; i < objInts.length; ++i) {
    	    	strObj += "," + objInts[i];
    	    }
    	    
    	    return strObj;
    	} else if (obj instanceof Object[]) {
    		Object[] objObjects = (Object[])obj;
    		if (objObjects.length == 0) {
        		return "";
    		}
    		// The first element's toString is called directly, so a null first element throws
    		// NullPointerException. Later nulls print as "null".
    		String strObj = objObjects[0].toString();
    	    for (int i = 1; i < objObjects.length; ++i) {
    	    	strObj += " - " + objObjects[i];
    	    }
    	    
    	    return strObj;
    	}
    	
    	return obj.toString();
    } 
    
    /**
     * The event codes compared against eventType in savePhysicalPackages. Create and change also
     * read the array sites, and delete clears the RAID info.
     */
    public static final int ARRAYCREATEDEVENT = 1;
    public static final int ARRAYCHANGEDEVENT = 2;
    public static final int ARRAYDELETEDEVENT = 3;
}
