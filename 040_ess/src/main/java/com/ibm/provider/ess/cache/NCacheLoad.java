/*
 * Reads the configuration of one storage system through a connection to its internal services and
 * turns it into per-class hashtables of cached records, which are then published through NCache.
 * processCacheLoading gathers the device settings, opens and checks the connection, and calls
 * loadStorageSystem; if that reports the system online, seven loaders run in a fixed order, each
 * guarded by the shared updateCache flag. Any loader that fails clears updateCache, so the loaders
 * after it are skipped and classCache is not published. The loaders also pass data through
 * instance fields: loadStorageExtents fills hashStoragePoolRanks and volRaidTable for
 * loadStoragePools and loadVolumes, and loadFCPorts fills fcPorts for loadSCSIProtocolControllers,
 * so their order must be kept.
 */
package com.ibm.provider.ess.cache;

import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.ProviderContext;
import com.ibm.provider.ess.EssProviderConstants;
import com.ibm.provider.ess.Utils;
import com.ibm.provider.ess.connection.NIConnection;
import com.ibm.provider.ess.connection.NIConnectionManager;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolClientData;
import com.ibm.storage.ess.ni.ca.NIRankClientData;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Cache loading of ESS data.
 */
public class NCacheLoad implements EssProviderConstants {

  // DeviceConfiguration related data
  private NIESSID                niEssId        = null;
  /**
   * Address used to look up the connection in NIConnectionManager; it is also stored with the
   * storage system record.
   */
  private String                 apiIpAddress   = null;
  /**
   * Second address, passed only to NCache.saveStorageSystem together with apiIpAddress.
   */
  private String                 apiIpAddressA  = null;
  /**
   * Device ID taken from the configuration; it is the second element of every cache key path built
   * here.
   */
  private String                 essID          = null;

  // Processing data
  private Hashtable hashStoragePoolRanks = new Hashtable();
  /**
   * Collects the per-class tables handed to NCache.set during one run, and is published with
   * NCache.updateCache at the end if updateCache is still true. hashStoragePoolRanks, declared
   * above it, maps a storage pool key to the three HashSets built by setStoragePoolFromRanks.
   */
  private Hashtable classCache           = new Hashtable();
  /**
   * Success flag for the current run. processCacheLoading sets it to true before the loaders run,
   * and any loader failure sets it to false.
   */
  private boolean   updateCache;

  /**
   * Set by loadFCPorts and later passed to NCache.saveSCSIProtocolController, so FC ports must be
   * loaded before SCSI protocol controllers.
   */
  private List   fcPorts         = null; // List of NIFibreChannelPort
  /**
   * Built by loadStorageExtents and read by loadVolumes to attach a RAID string to each volume
   * record.
   */
  private Hashtable volRaidTable       = null; // key=volumeID value=raidType

  /**
   * Loads the cache data for the device of the given context.
   * 
   * @param aContext
   *            Provider context holding the device configuration
   * @return completion message, or null if the cache could not be loaded
   */
  public String processCacheLoading(ProviderContext aContext) {

    // Declared outside the try block so the catch block can release a connection that was already
    // obtained.
    NIConnection niConnection = null;

    try {

      // Load required device information.
      DeviceConfiguration config = aContext.config;
      essID = config.id; // ESS ID
      // The configuration's API object must be an NIESSID. Any other type throws
      // ClassCastException, which the catch block turns into a null result.
      niEssId = (NIESSID) config.apiRelatedObj; // Api identifier
      apiIpAddress = config.apiIpAddress; // ESS IP address
      apiIpAddressA = config.apiIPAddressA; // ESS IP address

      TransactionThread.log.debugMessage("Cache loading for " + essID, null);

      // If the NIESSID is null - exit
      if (niEssId == null) {
        TransactionThread.log.debugError("Api object null in DeviceConfiguration, cannot load cache data", niEssId);
        return null;
      }

      TransactionThread.log.debug("Start loading data for " + essID);

      // Obtain NI connection
      NIConnectionManager niConnectionManager = NIConnectionManager.getInstance();
      // Connections are looked up by the primary address only; a null result ends the load without
      // touching the cache flags.
      niConnection = niConnectionManager.getConnection(apiIpAddress);
      if (niConnection == null) {
        TransactionThread.log.debugError("Cannot retrieve connection to load cache for " + essID + " at " + apiIpAddress,
            apiIpAddress);
        return null;
      }

      // Check that we can connect
      if (!niConnection.checkNiConnection()) {
        TransactionThread.log.debugError("Cannot connect to internal services to load cache for " + essID, apiIpAddress);
        niConnection.release();
        return null;
      }

      // Each service is fetched by a numeric selector and cast to the type used below; a missing
      // service is caught by the null check that follows.
      NILogicalConfigurationService logicalConfigService = (NILogicalConfigurationService) niConnection.getNIService((byte) 8);
      NIHostConfigurationService   hostConfigService    = (NIHostConfigurationService) niConnection.getNIService((byte) 7);
      NIDomainService              domainService        = (NIDomainService) niConnection.getNIService((byte) 3);
      NIPhysicalConfigurationService physicalConfigService = (NIPhysicalConfigurationService) niConnection.getNIService((byte) 11);
      NIConfigurationAdvisor nIConfigurationAdvisor = (NIConfigurationAdvisor) niConnection.getNIAdvisor((byte) 0);

      // If any service or the advisor is unavailable, the connection is released and null is
      // returned, and config.cacheAvailable is left unchanged.
      if (logicalConfigService == null || hostConfigService == null || domainService == null ||
          physicalConfigService == null || nIConfigurationAdvisor == null) {
        niConnection.release();
        return null;
      }

      // Reset before every run so that a failure from an earlier run does not block this one.
      updateCache = true;

      // Ensures that the data before is not accessible during the cache loading process
      config.cacheAvailable = false;

      // Load the cache with info.
      if (loadStorageSystem(domainService)) { // returns true if ESS online
        // The order matters: storage extents fill hashStoragePoolRanks and volRaidTable before
        // pools and volumes use them, and FC ports fill fcPorts before SCSI controllers use it.
        // Once updateCache turns false, every later loader is skipped.
        if (updateCache)
          loadStorageExtents(logicalConfigService, nIConfigurationAdvisor);
        if (updateCache)
          loadStoragePools(logicalConfigService, nIConfigurationAdvisor);
        if (updateCache)
          loadVolumes(logicalConfigService);
        if (updateCache)
          loadFCPorts(physicalConfigService);
        if (updateCache)
          loadSCSIProtocolControllers(hostConfigService, logicalConfigService);
        if (updateCache)
          loadPhysicalPackageDiskDrive(logicalConfigService);
        if (updateCache)
          loadPrimordialStoragePool(nIConfigurationAdvisor);

      }
      else {
        // Most likely cause is the ESS is not in online state.
        TransactionThread.log.debug("ESS not accessible, cache data unavailable");
      }


      // Only update the cache if there are no errors loading data
      if (updateCache) {
        // Only a run with no loader failure publishes classCache. If the system is not online but
        // loadStorageSystem did not fail, updateCache is still true, so a classCache holding only
        // the storage system entry is published.
        NCache.updateCache(essID, classCache);
      }

      // Make cache data available for all
      config.cacheAvailable = true;

      // Indicate if we actually loaded the DiskDrives into the cache
      Hashtable hashDiskDrives = (Hashtable) NCache.get(new String[] { "IBMTSESS_DiskDrive", essID });
      // Read back through NCache rather than classCache, so the result reflects what NCache holds
      // after the update. It is true only when a non-empty DiskDrive table exists for this essID.
      config.cacheLoaded = (hashDiskDrives != null && !hashDiskDrives.isEmpty());


      TransactionThread.log.debug("Finished loading data for " + essID);

      // The connection is released on the normal path as well as in the catch block and on each
      // early return.
      niConnection.release();

      return "finished for " + essID;
    }
    catch (Exception exp) {
      // Any exception that escapes the loaders ends up here; the method then returns null, which
      // callers treat as "not loaded".
      TransactionThread.log.debugError("Exception caught while processing ticket", exp);
      TransactionThread.log.debugMessage("Could not complete cache loading for " + essID, null);
      if (niConnection != null) {
        niConnection.release();
      }
    }

    return null;
  }

  /**
   * Load VolumeSpace object data from the NI into the cache.
   * 
   * @param NILogicalConfigurationService
   */
  private void loadStoragePools(NILogicalConfigurationService service, 
      NIConfigurationAdvisor serviceNCA) {

    // Missing services cause a return without clearing updateCache, so the run can still be
    // published without VolumeSpace data.
    if (service == null || serviceNCA == null) {
      TransactionThread.log.debug("Cannot load cache for Storage Pool");
      return;
    }

    try {

      TransactionThread.log.debugMessage("Caching storage extents for " + niEssId, null);

      // Get all extent pools 
      Utils.showNIMethodParams("NILogicalConfigurationService", "getExtentPools", niEssId);
      NIConfigQueryResult nExtentPools = service.getExtentPools(niEssId);
      // A failed or null extent pool query is a hard failure, which clears updateCache and blocks
      // the publish.
      if (!Utils.logNIResultValue("NILogicalConfigurationService", "getExtentPools", nExtentPools)) {
        // If we can't retrieve Extent Pools data, fail
        TransactionThread.log.debugError("Cannot load Storage Pool data, Internal returned null or unsuccessful",
            nExtentPools);
        updateCache = false;
        return;
      }

      // Now we have an ExtentPool we get the IAdvisor data
      List extentPools = nExtentPools.getResourceList();
      // An empty pool list is not an error, but no VolumeSpace table is created for this run.
      if (extentPools == null || extentPools.isEmpty()) {
        return;
      }

      // Get the client data list
      Object[] parms = new Object[extentPools.size() + 1];
      parms[0] = niEssId;
      System.arraycopy(nExtentPools.getResourceList().toArray(new Object[0]), 0, parms, 1,
          nExtentPools.getResourceList().size());
      Utils.showNIMethodParams(
          2, "NIConfigurationAdvisor", "getExtentPoolClientData", parms);

      // Communicate with the NCA to get the related services
      List niExtentPoolInfoList = serviceNCA.getExtentPoolClientData(
          niEssId, 
          (NIExtentPool[]) nExtentPools.getResourceList().toArray(new NIExtentPool[0]));

      // A missing advisor result throws NCacheLoadException, which the catch block below turns
      // into updateCache = false.
      if (niExtentPoolInfoList == null || niExtentPoolInfoList.isEmpty()) {
        throw new NCacheLoadException("Internal did not provided all information for volumespaces");
      }

      Hashtable hashStoragePool = new Hashtable();
      // The table is handed to NCache.set under the key path VolumeSpace/essID before it is
      // filled; entries are added to it in the loop that follows.
      NCache.set(new String[] { "IBMTSESS_VolumeSpace", essID }, this.classCache, hashStoragePool, 0);

      for (NIExtentPool extentPool : (List<NIExtentPool>) extentPools) {

        if (extentPool == null) {
          continue;
        }

        String keyStoragePool = NCache.getStoragePoolID((NIExtentPoolID) extentPool.getID());
        if (keyStoragePool == null) {
          throw new NCacheLoadException("Inconsistent NI data, NIExtentPoolID is null for NIExtentPool object",
              keyStoragePool);
        }

        // See if there is a saved set
        HashSet[] ranks = (HashSet[]) hashStoragePoolRanks.get(keyStoragePool);
        // Convert back to regular arrays
        String[] storageExtents = null;
        String[] supportedRAIDs = null;
        String[] arraySiteNumbers = null;
        if (ranks != null) {
          storageExtents = (String[]) ranks[0].toArray(new String[] {});
          supportedRAIDs = (String[]) ranks[1].toArray(new String[] {});
          arraySiteNumbers = (String[]) ranks[2].toArray(new String[] {});
        }

        // Client data is matched by extent pool number; if no entry matches, this throws and the
        // whole pool load fails.
        NIExtentPoolClientData data = findExtentPoolClientData(niExtentPoolInfoList, (NIExtentPoolID) extentPool.getID());

        // GB values converted to bytes
        long totalCapacity = ((long) data.getTotalStorageGB()) * 1073741824L;
        long freeSpace = ((long) data.getAvailableStorageGB()) * 1073741824L;
        long reservedSpace = ((long) data.getReservedStorageGB()) * 1073741824L;

        // Raw volume values
        long rawCapacity = ((long) data.getTotalRawStorageGB()) * 1073741824L;
        long rawFree = ((long) data.getAvailableRawStorageGB()) * 1073741824L;

        // A negative capacity, free or reserved value from the advisor aborts the pool load
        // instead of being cached.
        if (totalCapacity < 0 || freeSpace < 0 || reservedSpace < 0) {

          throw new NCacheLoadException("Internal returned one or more negative values Capacity=" + totalCapacity +
                                        " Free="     + freeSpace +
                                        " Reserved=" + reservedSpace +
                                        " for a StoragePool", extentPool);
        }

        // The byte counts reach saveStoragePool as BigInteger, built from the decimal string of
        // each long.
        BigInteger nTotalSize = new BigInteger(Long.toString(totalCapacity));
        BigInteger nFreeSpace = new BigInteger(Long.toString(freeSpace));
        BigInteger nReservedSpace = new BigInteger(Long.toString(reservedSpace));

        // Raw values get the same negative check, but separately, so the error message names which
        // group of values was negative.
        if (rawCapacity < 0 || rawFree < 0) {

          throw new NCacheLoadException("Internal returned one or more negative values RawCapacity=" + rawCapacity +
                                        " RawFree="   + rawFree +
                                        " for a StoragePool", extentPool);
        }

        BigInteger nRawCapacity = new BigInteger(Long.toString(rawCapacity));
        BigInteger nRawFree = new BigInteger(Long.toString(rawFree));

        TransactionThread.log.debug("NCacheLoad, rawCapacity="+ nRawCapacity +" rawFree="+ nRawFree);
        Object[] objStoragePool = NCache.saveStoragePool(extentPool, arraySiteNumbers, supportedRAIDs,
                                                         nTotalSize, nFreeSpace,
                                                         nRawCapacity, nRawFree,
                                                         nReservedSpace, storageExtents);

        // Records are keyed by the storage pool ID string from NCache.getStoragePoolID; a repeated
        // key overwrites the earlier record.
        hashStoragePool.put(keyStoragePool, objStoragePool);
      }

      TransactionThread.log.debugMessage("Storage pool for " + niEssId + " cached.", null);
    }
    catch (Exception exp) {
      updateCache = false;
      TransactionThread.log.exception(exp);
      TransactionThread.log.debugError("Exception loading Storage Pool data", exp);
    }
  }

  /**
   * Load the volumes related to this ESS.
   * 
   * @param NILogicalConfigurationService
   */
  private void loadVolumes(NILogicalConfigurationService service) {

    try {

      TransactionThread.log.debugMessage("Caching volumes for " + niEssId, null);

      // Get all the volumes of this ESS from the NI
      Utils.showNIMethodParams(2, "NILogicalConfigurationService", "getVolumes", niEssId);
      // Volumes are fetched for the whole ESS; only the RAID type for each volume comes from the
      // rank pass in loadStorageExtents.
      NIConfigQueryResult nVolumes = service.getVolumes(niEssId);
      if (Utils.logNIResultValue(2, "NILogicalConfigurationService", "getVolumes", nVolumes)) {
        List volumes = nVolumes.getResourceList();
        // An empty or null volume list returns without creating a Volume table and without
        // clearing updateCache.
        if (volumes == null || volumes.isEmpty()) {
          return;
        }

        // Get a cache hash for Volumes for this ESS
        Hashtable hashTableVolume = new Hashtable();
        NCache.set(new String[] { "IBMTSESS_Volume", essID }, classCache, hashTableVolume, 0);

        for (NIVolume volume : (List<NIVolume>) volumes) {

          if (volume == null) {
            continue;
          }

          // Avoid alias volumes
          NIVolumeType volumeType = volume.getVolumeType();
          // CKD alias volumes, whether single-CU or cross-CU, are left out of the cache
          // completely.
          if ( volumeType instanceof NIVolumeTypeCKDSingleCuAlias ||
               volumeType instanceof NIVolumeTypeCKDCrossCUAlias) {
            continue;
          }

          // A null key means the ID could not be turned into a cache key, which aborts the volume
          // load.
          String keyVolume = NCache.getVolumeID((NIVolumeID) volume.getID());
          if (keyVolume == null) {
            throw new NCacheLoadException("Inconsistent NI data, NIVolumeID or NILSSID is null for NIVolume object", volume);
          }

          // The RAID string is whatever loadStorageExtents recorded for this key. A volume that
          // was not listed under any rank in state 0 or 3 gets null.
          Object[] objVolume = NCache.saveVolume(volume, (String) volRaidTable.get(keyVolume));
          hashTableVolume.put(keyVolume, objVolume);
        }

        TransactionThread.log.debugMessage("Volumes for " + niEssId + " cached.", null);
      }
      else {
        // An unsuccessful query clears updateCache, so no part of this run is published.
        TransactionThread.log.debugError("Cannot load Volume, Internal returned null of unsuccessful", nVolumes);
        updateCache = false;
      }
    }
    catch (Exception exp) {
      updateCache = false;
      TransactionThread.log.exception(exp);
      TransactionThread.log.debugMessage("Cannot load volumes in cache", exp);
    }
  }

  /**
   * Load the StorageExtent data into the cache from the NI for this ESS
   * 
   */
  private void loadStorageExtents(NILogicalConfigurationService logicConfigService,
                                    NIConfigurationAdvisor serviceNCA) {

    try {

      TransactionThread.log.debugMessage("Caching storage extents for " + niEssId, null);
      Utils.showNIMethodParams("NILogicalConfigurationService", "getRanks", new Object[] { niEssId });
      // Ranks and arrays are both queried at the start, but only the rank query decides success; a
      // failed array query just leaves the device adapter pair IDs out.
      NIConfigQueryResult nRanks = logicConfigService.getRanks(niEssId);
      boolean boolOk = Utils.logNIResultValue("NILogicalConfigurationService", "getRanks", nRanks);

      Utils.showNIMethodParams("NILogicalConfigurationService", "getArrays", new Object[] { niEssId });
      NIConfigQueryResult nArrays = logicConfigService.getArrays(niEssId);
      boolean boolArrays = Utils.logNIResultValue("NILogicalConfigurationService", "getArrays", nArrays);

      if (boolOk) {

        Hashtable hashTableStorageExtents = new Hashtable();
        Vector    volumeIds               = new Vector(); // Will hold volume IDs
        // The StorageExtent table is registered before the empty check, so a system with no ranks
        // still ends up with an empty table.
        NCache.set(new String[] { "IBMTSESS_StorageExtent", essID }, classCache, hashTableStorageExtents, 0);

        List allRanks = nRanks.getResourceList();
        if (allRanks == null || allRanks.isEmpty()) {

          // No extents available on this ESS
          return;
        }

        List allArrays = null;
        boolean boolHasArrays = false;
        // boolHasArrays is true only if the array query succeeded and returned at least one array.
        // Otherwise nDAPairIds stays null for every rank.
        if (boolArrays) {
          allArrays = nArrays.getResourceList();
          boolHasArrays = (allArrays != null && !allArrays.isEmpty());
        }

        // Get the client data list

        Object[] parmsRank = new Object[allRanks.size() + 1];
        parmsRank[0] = niEssId;

        System.arraycopy(nRanks.getResourceList().toArray(new Object[0]), 0, parmsRank, 1,
            nRanks.getResourceList().size());
        Utils.showNIMethodParams(
            2, "NIConfigurationAdvisor", "getRankClientData", parmsRank);

        // The advisor returns capacity data for the ranks; it is matched to each rank by rank
        // number in findRankClientData.
        List niRankInfoList = serviceNCA.getRankClientData(
            niEssId, (NIRank[]) allRanks.toArray(new NIRank[0]));

        if (niRankInfoList == null || niRankInfoList.isEmpty()) {
          throw new NCacheLoadException("Internal did not provide all information for StorageExtents");
        }

        // volRaidTable is rebuilt on each run that gets this far, so loadVolumes sees only the
        // RAID types found in this run.
        volRaidTable = new Hashtable(); // key=VOLID, value=RAID type

        for (NIRank nRankInfo : (List<NIRank>) allRanks) {

          // Skip if null element
          if (nRankInfo == null) {
            continue;
          }

          // Load related volumes for ranks in configuration state 0 or 3
          if ( nRankInfo.getConfigurationState() == 0 ||
               nRankInfo.getConfigurationState() == 3 ) {

            StringBuffer buffer = new StringBuffer("Volumes for rank "+ ((NIRankID)nRankInfo.getID()).getRankNumber());

            // These are volumeNI Volumes IDs, need to make them into cache style keys
            Utils.showNIMethodParams(4, "NILogicalConfigurationService",
                                     "queryVolumes", nRankInfo.getID());

            NIConfigQueryResult nTemp = logicConfigService.queryVolumes((NIRankID) nRankInfo.getID());
            if (!Utils.logNIResultValue(4, "NILogicalConfigurationService",
                                        "queryVolumes", nTemp)) {
              // A failed per-rank volume query aborts the whole storage extent load, not just this
              // rank.
              throw new NCacheLoadException("Cannot load Volumes for StorageExtent "+ ((NIRankID)nRankInfo.getID()).getRankNumber()+
                                            ", Internal returned null or unsuccessful", nTemp);
            }

            List tempList = nTemp.getResourceList();
            if (tempList != null) {
              // The query returns volume IDs rather than volume objects, and each one is turned
              // into the same key that loadVolumes uses.
              for (NIVolumeID volID : (List<NIVolumeID>) tempList) {

                String volumeKey = NCache.getVolumeID(volID);
                volumeIds.add(volumeKey);

                // Needed for volume saving, we attempt to extract the RAID type for the volume
                String raidType;
                // Any RAID type other than NIRaidType10 is recorded as "raid5" here. If a volume
                // appears under more than one rank, the last rank processed decides its entry.
                if( nRankInfo.getRAIDType() instanceof NIRaidType10)
                  raidType = "raid10";
                else 
                  raidType = "raid5";
                volRaidTable.put(volumeKey, raidType);
              }
            }

            buffer.append(volumeIds+"]");
            TransactionThread.log.debug(buffer.toString());
          }

          // If there is a problem with the key, stop the process
          String keyStorageExtent = NCache.getStorageExtentID((NIRankID) nRankInfo.getID());
          if (keyStorageExtent == null) {
            throw new NCacheLoadException("Inconsistent NI data, NIRankID is null for NIRank object");
          }

          NIRankClientData data = findRankClientData(niRankInfoList, (NIRankID) nRankInfo.getID());

          // The GB value is scaled by 2^30 as a double and then truncated. For example, 146.0 GB
          // gives 156766306304 bytes, and 0.5 GB gives 536870912.
          long lTotalSize = (long) (data.getTotalStorageGB() * 1.073741824E09);
          if (lTotalSize < 0) {
            throw new NCacheLoadException("Internal returned negative for TotalStorageGB="+ lTotalSize +
                                          " for a Rank", nRankInfo);
          }

          Vector usedArrays = new Vector();
          String[] nDAPairIds = null;
          if (boolHasArrays) {
            // For each array ID of the rank, allArrays is scanned and every matching array's
            // device adapter pair ID is written into the next free slot. A slot with no match
            // stays null, and matched arrays are collected in usedArrays.
            NIArrayID[] arrayIds = nRankInfo.getArrayIDs();
            nDAPairIds = new String[arrayIds.length];
            int ctrId = 0;

            for (int i = 0; i < arrayIds.length; i++) {
              for (NIArray nArrayInfo : (List<NIArray>) allArrays) {

                if (((NIArrayID) nArrayInfo.getID()).equals(arrayIds[i])) {
                  nDAPairIds[ctrId++] = nArrayInfo.getDeviceAdapterPairID() + "";
                  usedArrays.add(nArrayInfo);
                }
              }
            }
          }

          // The volume keys gathered for this rank are copied into an array for the record.
          Object[] objStorageExtent = NCache.saveStorageExtent(nRankInfo, nDAPairIds, lTotalSize,
              (String[]) volumeIds.toArray(new String[0]));

          // Clearing here keeps one rank's volume keys out of the next rank's record.
          volumeIds.clear(); // clear for next turn
          hashTableStorageExtents.put(keyStorageExtent, objStorageExtent);

          // Load data in hash table used by StoragePool
          setStoragePoolFromRanks(nRankInfo, usedArrays);
        }

        TransactionThread.log.debugMessage("Storage extents for " + niEssId + " cached.", null);

      }
      else {
        // Failing the rank query clears updateCache, which also skips the pool, volume and later
        // loaders.
        updateCache = false;
        TransactionThread.log.debugError(
            "Cannot load StorageExtent, Internal returned null or unsuccessful", nRanks);
      }
    }
    catch (Exception exp) {
      updateCache = false;
      TransactionThread.log.exception(exp);
      TransactionThread.log.debugMessage("Cannot load storage extents in cache", null);
    }
  }

  /**
   * Load the SCSI Protocol Controller data into the cache for this ESS
   * 
   * @param NIHostConfigurationService
   * @param NILogicalConfigurationService
   */
  private void loadSCSIProtocolControllers(NIHostConfigurationService hostConfigService, 
      NILogicalConfigurationService logicConfigService) {

    try {

      TransactionThread.log.debugMessage("Caching SCSIProtocolControllers for " + niEssId, null);

      Utils.showNIMethodParams("NIHostConfigurationService", "getSCSIHostPorts", niEssId);
      // Host ports and volume groups are both queried first; both queries must succeed for any
      // controller to be cached.
      NIConfigQueryResult nHostPort = hostConfigService.getSCSIHostPorts(niEssId);
      boolean boolHostPort = Utils.logNIResultValue("NIHostConfigurationService", 
          "getSCSIHostPorts", nHostPort);

      Utils.showNIMethodParams("NILogicalConfigurationService", "getVolumeGroups", niEssId);
      NIConfigQueryResult nVolGroups = logicConfigService.getVolumeGroups(niEssId);
      boolean boolVolGroups = Utils.logNIResultValue("NILogicalConfigurationService", 
          "getVolumeGroups", nVolGroups);

      if (boolHostPort && boolVolGroups) {

        // HostPort and VolumeGroup, they all have to be there
        List allHostPorts = nHostPort.getResourceList();
        // No host ports means no SCSIProtocolController table for this run, and the run is not
        // treated as failed.
        if (allHostPorts == null || allHostPorts.isEmpty()) {
          return;
        }

        // allVolGroups may be null or empty; that matters only when a host port refers to a volume
        // group, and it is checked there.
        List allVolGroups = nVolGroups.getResourceList();
        Hashtable hashTableProtocolControllers = new Hashtable();
        NCache.set(new String[] { "IBMTSESS_SCSIProtocolController", essID }, classCache,
            hashTableProtocolControllers, 0);

        for (NISCSIHostPort objHostPort : (List<NISCSIHostPort>) allHostPorts) {

          if (objHostPort == null) {
            continue;
          }

          // Get related volume group data
          NIVolumeGroup volumeGroup = null; 
          // A host port with no volume group, or with group number -1, is cached with a null
          // volumeGroup.
          if( objHostPort.getVolumeGroup() != null) {
            // Get the proper volume group
            int volumeGroupId = objHostPort.getVolumeGroup().getVolumeGroupNumber();
            if( volumeGroupId != -1 ) {
              TransactionThread.log.debug("find vols in Controller, vg number "+ volumeGroupId);

              if( allVolGroups == null ||
                  allVolGroups.isEmpty()) {
                throw new NCacheLoadException("Internal returned null or empty list for VolumeGroup, unable to load cache for SCSIProtocolController", allVolGroups);
              }
              // Groups are matched by volume group number with a linear scan, skipping null
              // entries; the first match is used.
              for( NIVolumeGroup tempGroup : (List<NIVolumeGroup>) allVolGroups ) {
                if( tempGroup == null ) {
                  continue;
                }
                NIVolumeGroupID temp = (NIVolumeGroupID) tempGroup.getID();
                if( volumeGroupId == temp.getVolumeGroupNumber()) {
                  volumeGroup = tempGroup;
                  break;
                }
              }
              // A host port that refers to a group not in the queried list aborts the controller
              // load.
              if( volumeGroup == null ) {
                // Did not find our volume group
                throw new NCacheLoadException("Could not find VolumeGroup in list provided by Internal", objHostPort.getVolumeGroup());
              }
            }
          }

          // fcPorts is whatever loadFCPorts left in it for this run, and it is passed to every
          // controller record.
          hashTableProtocolControllers.put(NCache.getSCSIProtocolControllerID(objHostPort),
              NCache.saveSCSIProtocolController(objHostPort, volumeGroup, fcPorts));
        }

        TransactionThread.log.debugMessage("SCSIProtocolControllers for " + niEssId + " cached.", null);

      }
      else {
        // If either query failed, updateCache is cleared, even though only the host port result is
        // logged.
        updateCache = false;
        TransactionThread.log.debugError(
            "Cannot load SCSIProtocolController, Internal returned null or unsuccessful", nHostPort);
      }
    }
    catch (Exception exp) {
      updateCache = false;
      TransactionThread.log.exception(exp);
      TransactionThread.log.debugMessage("Cannot load cache for SCSIProtocolControllers", exp);
    }
  }

  /**
   * Load the storage system data into the cache for this ESS.
   * 
   * @param NIDomainService
   * @return boolean - If we can get real time access to the ESS
   */
  private boolean loadStorageSystem(NIDomainService service) {

    try {

      TransactionThread.log.debugMessage("Caching storage system for " + niEssId, null);
      // ok stays false unless one of the two type branches runs a query that succeeds.
      boolean ok = false; // Everything is OK ?
      NIConfigQueryResult nESS = null; // Will hold NI ESS

      // Retrieve information based on the ESS type
      if (niEssId.getType().equals("2107")) {
        Utils.showNIMethodParams("NIDomainService", "getESSs", new NIESSID[] { niEssId });
        nESS = service.getESSs(new NIESSID[] { niEssId });
        ok = Utils.logNIResultValue("NIDomainService", "getESSs", nESS);
      }
      else if (niEssId.getType().equals("1750")) {
        NIStorageFacilityID niSfId = niEssId.getStorageFacility();
        Utils.showNIMethodParams("NIDomainService", "getESSs",
            new NIStorageFacilityID[] { niSfId });
        nESS = service.getESSs(niSfId);
        ok = Utils.logNIResultValue("NIDomainService", "getESSs", nESS);
      }

      if (ok) {
        List allESSs = nESS.getResourceList();
        if (allESSs == null || allESSs.isEmpty()) {
          TransactionThread.log.debugError("Internal returned - no ESS configured for NIESSID ", niEssId);
          return false;
        }

        // We only have one ESS, get the first one
        NIESS niESS = (NIESS) allESSs.get(0);

        Object[] essValues = NCache.saveStorageSystem(niESS, apiIpAddress, apiIpAddressA);
        // The StorageSystem key path repeats essID as both second and third element, unlike the
        // two-element paths used for the other classes.
        NCache.set(new String[] { "IBMTSESS_StorageSystem", essID, essID }, classCache, essValues, 0);

        TransactionThread.log.debugMessage("Storage System for " + niEssId + " cached.", null);
        // The record is cached even when the system is not online; in that case the caller skips
        // the other loaders but still publishes if updateCache is true.
        return (niESS.getState() instanceof NIESSStateOnline);
      }

      // A failed query clears updateCache only for the two known types. For any other type the
      // flag stays true and the method just returns false.
      if (niEssId.getType().equals("2107") || niEssId.getType().equals("1750")) {
        updateCache = false;
      }
      TransactionThread.log.debugError(
          "Cannot load StorageSystem, Internal returned null or unsuccessful for ESS list ", nESS);
    }
    catch (Exception exp) {
      updateCache = false;
      TransactionThread.log.exception(exp);
      TransactionThread.log.debugMessage("Cannot load cache for StorageSystem", exp);
    }
    return false;
  }

  /**
   * Load the FC Port data into the cache for this ESS
   * 
   * @param NIPhysicalConfigurationService
   */
  private void loadFCPorts(NIPhysicalConfigurationService physicalService) {

    try {

      TransactionThread.log.debugMessage("Caching FCPorts for " + niEssId, null);
      // Get all I/O ports for the ESS
      Utils.showNIMethodParams("NIPhysicalConfigurationService", "getFibreChannelPorts", niEssId);

      NIConfigQueryResult nFcPorts = physicalService.getFibreChannelPorts(niEssId);
      if (Utils.logNIResultValue("NIPhysicalConfigurationService", 
          "getFibreChannelPorts", nFcPorts)) {

        // We got the Fibre channel ports
        fcPorts = nFcPorts.getResourceList();
        if (fcPorts == null || fcPorts.isEmpty()) {
          return;
        }

        Hashtable hashTableFCPorts = new Hashtable();
        NCache.set(new String[] { "IBMTSESS_FCPort", essID }, classCache, hashTableFCPorts, 0);

        for (NIFibreChannelPort nPortInfo : (List<NIFibreChannelPort>) fcPorts) {

          if (nPortInfo == null) {
            continue;
          }

          String keyFCPort = NCache.getFCPortID((NIIOPortID) nPortInfo.getID());
          if (keyFCPort == null) {
            // A plain Exception is thrown here, and it is caught below the same way as
            // NCacheLoadException.
            throw new Exception("Inconsistent NI data, NIIOPortID null in NIFibreChannelPort object");
          }

          // Each port record is keyed by its FC port ID string, and a repeated key replaces the
          // earlier record.
          Object[] objFCPort = NCache.saveFCPort(nPortInfo);
          hashTableFCPorts.put(keyFCPort, objFCPort);
        }

        TransactionThread.log.debugMessage("FCPorts for " + niEssId + " cached.", null);

      }
      else {
        updateCache = false;
        TransactionThread.log.debugError("Cannot load FCPort, Internal returned null or unsuccessful", nFcPorts);
      }

    }
    catch (Exception exp) {
      updateCache = false;
      TransactionThread.log.exception(exp);
      TransactionThread.log.debugMessage("Cannot load cache for FCPorts", exp);

    }
  }

  /**
   * Load the Physical Package (array site) data into the cache for this ESS. DiskDrives are loaded at the same time.
   * 
   * @param NILogicalConfigurationService
   */
  private void loadPhysicalPackageDiskDrive(NILogicalConfigurationService logicConfigService) {

    try {

      TransactionThread.log.debugMessage("Caching PhysicalPackageDiskDrives for " + niEssId, null);
      // Get all arrays
      Utils.showNIMethodParams("NILogicalConfigurationService", "getArrays", niEssId);
      // Arrays are queried again here rather than reused from loadStorageExtents, so this loader
      // does not depend on that one.
      NIConfigQueryResult nArrays = logicConfigService.getArrays(niEssId);
      boolean boolArrays = Utils.logNIResultValue("NILogicalConfigurationService", 
          "getArrays", nArrays);

      // Get all arraysites
      Utils.showNIMethodParams("NILogicalConfigurationService", "getArraySites", niEssId);
      NIConfigQueryResult nArraySites = logicConfigService.getArraySites(niEssId);
      boolean boolArraySites = Utils.logNIResultValue("NILogicalConfigurationService", 
          "getArraySites", nArraySites);

      // Both the array and array site queries must succeed; otherwise updateCache is cleared.
      if (boolArrays && boolArraySites) {

        List allArraySites = nArraySites.getResourceList();
        List allArrays = nArrays.getResourceList();

        // With no array sites, the DiskDrive table is never created, so processCacheLoading leaves
        // config.cacheLoaded false.
        if (allArraySites == null || allArraySites.isEmpty()) {
          return;
        }

        // PhysicalPackage and DiskDrive tables are filled in the same pass over the array sites.
        Hashtable hashTablePhysicalPackage = new Hashtable();
        NCache.set(new String[] { "IBMTSESS_PhysicalPackage", essID }, classCache, hashTablePhysicalPackage, 0);
        Hashtable hashTableDiskDrive = new Hashtable();
        NCache.set(new String[] { "IBMTSESS_DiskDrive", essID }, classCache, hashTableDiskDrive, 0);

        for (NIArraySite objArraySite : (List<NIArraySite>) allArraySites) {

          if (objArraySite == null) {
            continue;
          }

          NIArraySiteID tempID = (NIArraySiteID) objArraySite.getID();
          if (tempID == null) {
            throw new NCacheLoadException("Inconsistent NI data, NIArraySiteID null in NIArraySite object", objArraySite);
          }

          String keyPhysicalPackage = NCache.getPhysicalPackageID(tempID);

          // Get the related array
          NIArray objArray = findArrayFromArraySite(objArraySite, allArrays);
          Object[] objPhysicalPackage = NCache.savePhysicalPackage(objArraySite, objArray);
          hashTablePhysicalPackage.put(keyPhysicalPackage, objPhysicalPackage);

          // A site with no serial number list still gets a PhysicalPackage record, but no disk
          // drives.
          String[] allDiskSerialNums = objArraySite.getDiskSerialNumbers();
          if (allDiskSerialNums == null) {
            // No disks, continue
            continue;
          }

          // Each disk gets one DiskDrive record, identified by the site and its index j. For
          // example, four serial numbers produce indexes 0 to 3.
          for (int j = 0; j < allDiskSerialNums.length; j++) {
            // Save disk drive on the way
            String keyDiskDrive = NCache.getDiskDriveID(objArraySite, j);
            Object[] objDiskDrive = NCache.saveDiskDrive(objArraySite, j, objArray);
            hashTableDiskDrive.put(keyDiskDrive, objDiskDrive);
          }
        }

        TransactionThread.log.debugMessage("PhysicalPackageDiskDrives for " + niEssId + " cached.", null);

      }
      else {
        updateCache = false;
        TransactionThread.log.debugError(
            "Cannot load PhysicalPackage, Internal returned null or unsuccessful", nArraySites);
      }

    }
    catch (Exception exp) {
      updateCache = false;
      TransactionThread.log.exception(exp);
      TransactionThread.log.debugMessage("Cannot load PhysicalPackage in cache", exp);
    }
  }

  /**
   * Load the PrimordialStoragePool data for the ESS in the cache.
   * 
   * @param NIConfigurationAdvisor
   */
  private void loadPrimordialStoragePool(NIConfigurationAdvisor service) {

    try {

      TransactionThread.log.debugMessage("Caching PrimordialStoragePool for "+ niEssId, null);

      Utils.showNIMethodParams("NIConfigurationAdvisor", "getTotalStorageGB", niEssId);
      // The advisor's GB figure is cast to long, dropping any fraction before it is scaled to
      // bytes.
      long lTotalCapacity = (long) service.getTotalStorageGB(niEssId);
      // The return value of the logging call is ignored here; only the negative check below can
      // reject these values.
      Utils.logNIResultValue("NIConfigurationAdvisor", 
          "getTotalStorageGB", lTotalCapacity);
      // Scaled by 2^30; for example, 2000 GB becomes 2147483648000 bytes.
      lTotalCapacity = lTotalCapacity * 1073741824L;

      Utils.showNIMethodParams("NIConfigurationAdvisor", "getUnconfiguredStorageGB", niEssId);
      long lAvailableSpace = (long) service.getUnconfiguredStorageGB(niEssId);
      Utils.logNIResultValue("NIConfigurationAdvisor", 
          "getUnconfiguredStorageGB", lAvailableSpace);
      lAvailableSpace = lAvailableSpace * 1073741824L;

      // A negative total or available size is turned into an exception, which clears updateCache.
      if (lTotalCapacity < 0 || lAvailableSpace < 0) {
        throw new NCacheLoadException("Cannot save PrimordialStoragePool, Internal returned negative for TotalStorageGB or AvailableStorageGB", 
            new Long(lTotalCapacity), new Long(lAvailableSpace));       
      }

      Hashtable hashTablePrimordial = new Hashtable();
      NCache.set(new String[] { "IBMTSESS_PrimordialStoragePool", essID }, classCache, hashTablePrimordial, 0);
      Object[] objPrimordialSpace = NCache.savePrimordialStoragePool(essID, lTotalCapacity, lAvailableSpace);

      // If saveStoragePool returns null, the PrimordialStoragePool table stays empty but is still
      // registered.
      if (objPrimordialSpace != null) {
        hashTablePrimordial.put(essID, objPrimordialSpace);
      }

      TransactionThread.log.debugMessage("PrimordialStoragePool for " + niEssId + " cached.", null);

    }
    catch (Exception exp) {
      updateCache = false;
      TransactionThread.log.exception(exp);
      TransactionThread.log.debugMessage("Cannot load PrimordialStoragePool in cache", exp);
    }
  }

  //
  // Helper methods
  private void setStoragePoolFromRanks(NIRank rank, Vector arrays) throws Exception {

    // A rank with no extent pool adds nothing to the pool data.
    NIExtentPoolID niExtentPoolID = rank.getExtentPoolID();
    if (niExtentPoolID == null) {

      // No ExtentPool to add to
      return;
    }

    // Get the keyStoragePool
    String keyStoragePool = NCache.getStoragePoolID(niExtentPoolID);
    if (keyStoragePool == null) {

      // It failed
      return;
    }

    // See if there is a saved HashSet for that StoragePool
    HashSet[] keyPoolData = (HashSet[]) hashStoragePoolRanks.get(keyStoragePool);
    if (keyPoolData == null) {
      // Unable to find StoragePool, create new HashSet
      keyPoolData = new HashSet[] { new HashSet(), new HashSet(), new HashSet() };
    }

    // Add in the StorageExtent key
    keyPoolData[0].add(NCache.getStorageExtentID((NIRankID)rank.getID()));

    // Add in the Raid type, string representation
    if( rank.getRAIDType() instanceof NIRaidType10)
      keyPoolData[1].add("raid10");
    else if( rank.getRAIDType() instanceof NIRaidType5)
      keyPoolData[1].add("raid5");

    // Array site numbers of -1 are skipped, and the sets remove duplicates. For example, two ranks
    // in one pool using sites 1 and 2 leave index 2 as {"1", "2"}.
    for (NIArray array : (Vector<NIArray>) arrays) {
      NIArraySiteID[] arraySiteIds = array.getArraySites();
      if (arraySiteIds != null && arraySiteIds.length != 0) {
        for (int i = 0; i < arraySiteIds.length; i++) {
          if (arraySiteIds[i].getArraySiteNumber() != -1)
            keyPoolData[2].add(arraySiteIds[i].getArraySiteNumber() + "");
        }
      }
      else {
        // Invalid situation - there should always be arraysites
        throw new NCacheLoadException("Array object does not have ArraySites Array:" + array);
      }
    }

    // Save in data in the hashtable
    hashStoragePoolRanks.put(keyStoragePool, keyPoolData);
  }

  // Helper methods
  private NIArray findArrayFromArraySite(NIArraySite arraySite, List allArrays) throws Exception {

    NIArray foundArray = null;

    // Check if we even have an ArrayID to search for
    NIArrayID savedArrayID = arraySite.getArrayID();
    // No array ID, or array number -1, means the site has no array, and null is returned without
    // error.
    if (savedArrayID == null) {
      return foundArray;
    }

    if (savedArrayID.getArrayNumber() == -1) {

      // Invalid array number
      return foundArray;
    }

    // A valid array number with no arrays to search is an error, unlike the null-ID case above.
    if (allArrays == null || allArrays.isEmpty()) {

      // Must always be some arrays, otherwise we have a problem
      throw new NCacheLoadException("Cannot find Array "+savedArrayID+
          " from ArraySite, Internal returned empty or null for list of Arrays");
    }

    // Match with an array
    for (NIArray nArrayInfo : (List<NIArray>) allArrays) {

      // Must have an array
      if (nArrayInfo == null) {
        continue;
      }

      NIArrayID tempID = (NIArrayID) nArrayInfo.getID();
      if (tempID == null) {
        continue;
      }

      // Arrays are matched by array number, not by ID object equality; the first match wins.
      if (savedArrayID.getArrayNumber() == tempID.getArrayNumber()) {

        foundArray = nArrayInfo; // Got it
        break;
      }

    } // AllArrays

    // Reaching this point with a valid number and no match throws, which fails the PhysicalPackage
    // load.
    if (foundArray == null) {

      // Could not find an array for a valid array number
      throw new NCacheLoadException("Cannot find Array for valid ArrayID from ArraySite", savedArrayID);
    }

    return foundArray;
  }

  /**
   * Find an NIExtentPoolClientData related to an extent pool based on its NIExtentPoolID.
   * 
   * @param allExtentPoolInfo List of (NIExtentPoolClientData)
   * @param extentPoolId extent pool ID
   * @return NIExtentPoolClientData related to extentPoolId
   */
  private NIExtentPoolClientData findExtentPoolClientData(List allExtentPoolInfo, NIExtentPoolID extentPoolId) 
      throws NCacheLoadException {

    // Entries are matched by extent pool number, and null entries are skipped. The first match is
    // returned; if none matches, this throws.
    for (NIExtentPoolClientData data : (List<NIExtentPoolClientData>) allExtentPoolInfo) {
      if (data == null) {
        continue;
      }
      NIExtentPoolID epoolId = data.getExtentPoolID();
      if (epoolId.getExtentPoolNumber() == extentPoolId.getExtentPoolNumber()) {

        return data;
      }
    }

    throw new NCacheLoadException("Internal did not provide all information for VolumeSpace");
  }

  /**
   * Find an NIRankClientData related to a rank based on its NIRankID.
   * 
   * @param allRankInfo List of (NIRankClientData)
   * @param rankId rank ID
   * @return NIRankClientData related to rankId
   */
  private NIRankClientData findRankClientData(List allRankInfo, NIRankID rankId) throws NCacheLoadException {

    // Works the same way as findExtentPoolClientData: the first entry whose rank number matches is
    // returned, and if none matches, this throws.
    for (NIRankClientData data : (List<NIRankClientData>) allRankInfo) {
      if (data == null) {
        continue;
      }
      NIRankID id = data.getRankID();
      if (id.getRankNumber() == rankId.getRankNumber()) {

        return data;
      }
    }

    throw new NCacheLoadException("Internal did not provide all information for StorageExtent");
  }


}
