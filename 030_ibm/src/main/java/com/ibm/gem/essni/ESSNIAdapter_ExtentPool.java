/*
 * Keeps the local StorageImageContainer cache of extent pools in step with the storage system's NI
 * logical-configuration and beacon services, and runs pool changes against those services. Read
 * paths send one batched NI query per phase (pools, then extent descriptors, extent availability
 * and sefc storage). Each phase is stamped with its own System.currentTimeMillis() value, and
 * every per-pool result goes to CacheUpdater, with null in place of a failed one. Write paths
 * (create, rename, delete, merge, redistribute, thresholds, sefc delete) call the service, report
 * progress on a BaseTask and re-query what changed. They touch the cache only when
 * CacheUpdater.updateCacheWithQueriesDuringTask() is true. Query methods add errors to the
 * caller's MultipleInternalExceptions; write methods build their own collector and pass it to
 * log.throwError once it is non-empty.
 */
package com.ibm.gem.essni;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.evo.util.StringUtils;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.pool.beans.PoolThresholdsBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIRealExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NICapacityUnitMBOption;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ESSNIAdapter_ExtentPool extends ESSNIAdapter_Component {

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() puts a "class " prefix before the qualified name, so log entries from this
     * class carry that text, unlike the getName() value used in recordDisclaimerForRaid5.
     */
    private static final String CLASSNAME = ESSNIAdapter_ExtentPool.class.toString();

    /**
     * Hands the owning ESSNIAdapter to the base component; refreshExtentData later reaches the
     * managed-array adapter through getAdapter().
     */
    public ESSNIAdapter_ExtentPool(ESSNIAdapter parent) {
        super(parent);
    }

    /**
     * Refreshes cached pools and their extent descriptor, availability and sefc storage data for
     * one storage image. A null extentPoolNumbers means every pool on essID and lets CacheUpdater
     * replace the whole pool set. A non-null set limits both the query and the cache update to
     * those numbers. Errors are added to mce, never thrown, and initialPopulate is passed
     * unchanged to every CacheUpdater call.
     */
    public void queryExtentPools(NIESSID essID, StorageImageContainer unitContainer, NIServices niServices,
                                 Set<Integer> extentPoolNumbers, MultipleInternalExceptions mce, boolean initialPopulate) {
        final String methodName = "queryExtentPools(NIESSID, StorageImageContainer, NIServices, extentPoolNumbers, MultipleInternalExceptions)";
        log.logEntry(CLASSNAME, methodName);
        try {
            NILogicalConfigurationService logicalService = niServices.getLogicalConfigurationService();
            // Stamp for the pool phase only; each later phase takes a fresh stamp just before its
            // own query.
            long queryTimeStamp = System.currentTimeMillis();
            NIConfigQueryResult queryResult = null;
            if (extentPoolNumbers == null) {
                queryResult = logicalService.getExtentPools(essID);
            } else {
                // Example: numbers {3, 7} become two NIExtentPoolIDs on essID, in the set's
                // iteration order.
                NIExtentPoolID[] extentPoolIDs = new NIExtentPoolID[extentPoolNumbers.size()];
                int idIndex = 0;
                for (Iterator<Integer> poolIter = extentPoolNumbers.iterator(); poolIter.hasNext(); ) {
                    Integer extentPoolNumber = poolIter.next();
                    extentPoolIDs[idIndex] = new NIExtentPoolID(essID, extentPoolNumber);
                    idIndex++;
                }
                queryResult = logicalService.getExtentPools(extentPoolIDs);
            }
            ESSNIUtils.checkForNull(queryResult);
            log.logNIConfigQueryResult(CLASSNAME, methodName, "Queried pools:", queryResult);
            // Filled only on success, in the ID loop below, so the descriptor phase can hand each
            // pool's own NIExtentPool object to CacheUpdater. It stays empty when the pool query
            // fails.
            Map<NIExtentPoolID, NIExtentPool> niExtentPoolMap = new HashMap<NIExtentPoolID, NIExtentPool>();
            // A failed pool query records one error and skips every later phase, so descriptors,
            // availability and sefc data are left as they were in the cache.
            if (!queryResult.isSuccessful()) {
                log.log(CLASSNAME, methodName, "Failed to query extent pools, return code = " + Integer.toHexString(queryResult.getCode()));
                InternalException cex = ESSNIUtils.createInternalException(queryResult);
                log.logError(CLASSNAME, methodName, essID.toString(), cex);
                ESSNIUtils.addException(mce, cex);
            } else {
                List<NIExtentPool> extentPools = queryResult.getResourceList();
                // A null resource list counts as zero pools. For a full query, that hands an empty
                // list to updateExtentPools; for a partial query, it removes every requested pool
                // below.
                if (extentPools == null) {
                    extentPools = new ArrayList<NIExtentPool>();
                }
                log.log(CLASSNAME, methodName, "Queried " + extentPools.size() + " NIExtentPools");
                // Full query: the whole list goes to the cache in one updateExtentPools call, and
                // no per-number removal is needed.
                if (extentPoolNumbers == null) {
                    CacheUpdater.updateExtentPools(unitContainer, extentPools, queryTimeStamp, initialPopulate);
                } else {
                    // Holds the numbers the server actually returned, so requested numbers that
                    // did not come back can be dropped from the cache. Example: requested {1, 2,
                    // 3} and returned pools 1 and 3, so pool 2 is removed with this phase's
                    // timestamp.
                    Set<Integer> existingPoolNumbers = new HashSet<Integer>();
                    for (Iterator<NIExtentPool> pIter = extentPools.iterator(); pIter.hasNext(); ) {
                        NIExtentPool niExtentPool = pIter.next();
                        NIExtentPoolID poolID = (NIExtentPoolID) niExtentPool.getID();
                        existingPoolNumbers.add(poolID.getExtentPoolNumber());
                        CacheUpdater.updateExtentPool(unitContainer, niExtentPool, queryTimeStamp, initialPopulate);
                    }
                    for (Iterator<Integer> poolIter = extentPoolNumbers.iterator(); poolIter.hasNext(); ) {
                        Integer extentPoolNumber = poolIter.next();
                        if (!existingPoolNumbers.contains(extentPoolNumber)) {
                            CacheUpdater.removeExtentPool(unitContainer, extentPoolNumber.intValue(), queryTimeStamp, initialPopulate);
                        }
                    }
                }
                // Query extent descriptors, extent availability and sefc storage for all queried pools at once
                NIExtentPoolID[] extentPoolIDs = new NIExtentPoolID[extentPools.size()];
                // IDs come from the returned pools, not from the requested numbers, so the later
                // phases only ask about pools the server reported.
                for (int i = 0; i < extentPoolIDs.length; i++) {
                    NIExtentPool niExtentPool = extentPools.get(i);
                    NIExtentPoolID poolID = (NIExtentPoolID) niExtentPool.getID();
                    extentPoolIDs[i] = poolID;
                    niExtentPoolMap.put(poolID, niExtentPool);
                }
                // Query extent descriptors
                if (extentPoolIDs.length > 0) {
                    queryTimeStamp = System.currentTimeMillis();
                    // Stays true when the NICapacityUnitMBOption form answers and is set false on
                    // fallback. It tells CacheUpdater which form of the query produced the
                    // descriptors.
                    boolean isMiB = true;
                    NIExtentDescriptorsResult[] descriptorResults;
                    try
                    {
                        descriptorResults = logicalService.queryExtentDescriptors(extentPoolIDs, NICapacityUnitMBOption.OPTION);
                    }
                    catch(NIUnsupportedException e){
                        log.log(CLASSNAME, methodName, "Node don't support new 52/53 query, try old query.");
                        isMiB = false;
                        descriptorResults = logicalService.queryExtentDescriptors(extentPoolIDs);
                    }

                    // Checks the array itself; each element is checked separately inside the loop.
                    ESSNIUtils.checkForNullResults(descriptorResults);
                    log.logCache(CLASSNAME, methodName, "Queried Extent Desc:" + Arrays.asList(descriptorResults));
                    for (int resultIndex = 0; resultIndex < descriptorResults.length; resultIndex++) {
                        NIExtentDescriptorsResult curResult = descriptorResults[resultIndex];
                        ESSNIUtils.checkForNull(curResult);
                        NIExtentPoolID poolID = curResult.getExtentPoolID();
                        if (!curResult.isSuccessful()) {
                            int retCode = curResult.getCode();
                            // This one return code is kept out of mce and the error log. The
                            // result is still nulled below, so the cache receives it the same way
                            // as any other failure.
                            if (-1099689204 == retCode) {
                                // this return code is not reported as an error
                            } else {
                                log.log(CLASSNAME, methodName, "Failed to query extent descriptors for EP, return code = " + Integer.toHexString(retCode));
                                InternalException cex = ESSNIUtils.createInternalException(curResult);
                                log.logError(CLASSNAME, methodName, "Query extent descriptor error", cex);
                                mce.addException(cex);
                            }
                            // A null result goes to updateExtentPool_extentDescriptors together
                            // with the pool ID, so the cache entry is updated with no descriptor
                            // data for that pool.
                            curResult = null;
                        } else {
                            NIRealExtentDescriptor real = curResult.getRealExtentDescriptor();
                            log.logDebug(CLASSNAME, methodName, real.toString());
                        }
                        // poolID comes from the result, so the map lookup returns the NIExtentPool
                        // from the pool phase when the IDs match, and null otherwise.
                        CacheUpdater.updateExtentPool_extentDescriptors(unitContainer, poolID, niExtentPoolMap.get(poolID), curResult, isMiB, queryTimeStamp, initialPopulate);
                    }
                    // Query extent availability
                    queryTimeStamp = System.currentTimeMillis();
                    // Same fallback as the descriptor phase, but no unit flag is kept. The
                    // fallback result goes to CacheUpdater in the same way.
                    NIExtentAvailabilityResult[] availabilityResults;
                    try {
                        availabilityResults = logicalService.queryExtentAvailability(extentPoolIDs, NICapacityUnitMBOption.OPTION);
                    }
                    catch(NIUnsupportedException e){
                        log.log(CLASSNAME, methodName, "Node don't support new 52/53 query, try old query.");
                        availabilityResults = logicalService.queryExtentAvailability(extentPoolIDs);
                    }

                    ESSNIUtils.checkForNullResults(availabilityResults);
                    log.logCache(CLASSNAME, methodName, "Queried Extent Avail:" + Arrays.asList(availabilityResults));

                    for (int resultIndex = 0; resultIndex < availabilityResults.length; resultIndex++) {
                        NIExtentAvailabilityResult curResult = availabilityResults[resultIndex];
                        NIExtentPoolID poolID = curResult.getExtentPoolID();
                        ESSNIUtils.checkForNull(curResult);
                        // Every failed availability result is reported to mce; no return code is
                        // exempted here as it is for descriptors.
                        if (!curResult.isSuccessful()) {
                            int retCode = curResult.getCode();
                            log.log(CLASSNAME, methodName, "Failed to query extent availability for EP, return code = " + Integer.toHexString(retCode));
                            InternalException cex = ESSNIUtils.createInternalException(curResult);
                            log.logError(CLASSNAME, methodName, "Query extent availability error", cex);
                            mce.addException(cex);
                            curResult = null;
                        }
                        CacheUpdater.updateExtentPool_extentAvailability(unitContainer, poolID, curResult, queryTimeStamp, initialPopulate);
                    }
                    // Query Repositories
                    queryTimeStamp = System.currentTimeMillis();
                    NIConfigQueryResult sefcQueryResult;
                    try
                    {
                        // The false and -1 arguments are identical in both forms of the call; only
                        // the MB option differs.
                        sefcQueryResult = logicalService.getSefcStorage(extentPoolIDs, false, -1, NICapacityUnitMBOption.OPTION);
                    }
                    catch(NIUnsupportedException e){
                        log.log(CLASSNAME, methodName, "Node don't support new 52/53 query, try old query.");
                        sefcQueryResult = logicalService.getSefcStorage(extentPoolIDs, false, -1);
                    }
                    ESSNIUtils.checkForNull(queryResult);
                    log.logNIConfigQueryResult(CLASSNAME, methodName, "Queried sefc:", sefcQueryResult);
                    // A failed sefc query adds a single error for the whole batch, and no pool's
                    // sefc data is updated in the cache.
                    if (!sefcQueryResult.isSuccessful()) {
                        log.log(CLASSNAME, methodName, "Failed to query NISefcStorage objects, return code = " + Integer.toHexString(sefcQueryResult.getCode()));
                        InternalException cex = ESSNIUtils.createInternalException(sefcQueryResult);
                        log.logError(CLASSNAME, methodName, essID.toString(), cex);
                        ESSNIUtils.addException(mce, cex);
                    } else {
                        List<NISefcStorage> sefcStorageList = sefcQueryResult.getResourceList();
                        if (sefcStorageList == null) {
                            sefcStorageList = new ArrayList<NISefcStorage>();
                        }
                        // For each queried pool the whole sefc list is scanned, so the work is
                        // pools times entries. If two entries for one pool share a reptype, the
                        // later one in the list wins.
                        for (NIExtentPoolID poolID : extentPoolIDs) {
                            NISefcStorage tseRepo = null;
                            NISefcStorage eseRepo = null;
                            NISefcStorage vrav = null;
                            for (NISefcStorage sefc : sefcStorageList) {
                                if (sefc.getExtentPoolId().equals(poolID)) {
                                    // reptype 0 fills vrav, 1 fills tseRepo and 2 fills eseRepo;
                                    // any other value is logged to the cache log and dropped.
                                    switch (sefc.getReptype()) {
                                        case 0:
                                            vrav = sefc;
                                            break;
                                        case 1:
                                            tseRepo = sefc;
                                            break;
                                        case 2:
                                            eseRepo = sefc;
                                            break;
                                        default:
                                            log.logCache(CLASSNAME, methodName, "unrecognized rep type" + sefc.getReptype());
                                            break;
                                    }
                                }
                            }
                            // Called for every queried pool, with null for each kind not found, so
                            // a pool with no sefc entries receives three nulls.
                            CacheUpdater.updateExtentPool_sefcStorage(unitContainer, poolID, tseRepo, eseRepo, vrav, queryTimeStamp, initialPopulate);
                        }
                    }
                    // log results
                    for (NIExtentPoolID poolID : extentPoolIDs) {
                        // Reads back from the container after all phases; a pool number the
                        // container no longer holds is logged as not found.
                        ExtentPool curPool = unitContainer.getExtentPool(poolID.getExtentPoolNumber());
                        if (curPool != null)
                            log.log(CLASSNAME, methodName, "P" + curPool.getExtentPoolNumber() + "=" + curPool.toString());
                        else
                            log.log(CLASSNAME, methodName, "P" + poolID.getExtentPoolNumber() + "= Not Found in Cache");
                    }
                }
            }
        } catch (NIUnsupportedException niue) {
            // Logged as unexpected and not added to mce, so the caller sees no error for it.
            // Phases already applied stay in the cache.
            log.logUnexpectedError(CLASSNAME, methodName, niue);
        } catch (NIServerException exc) {
            // Any server exception ends the remaining phases. Earlier phases' cache updates are
            // kept, and the error goes into mce with essID as context.
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, methodName, essID.toString(), cex);
            ESSNIUtils.addException(mce, cex);
        }
        log.logExit(CLASSNAME, methodName, null);
    }

    /**
     * Refreshes only the NIExtentPool records for the given numbers. It does not touch
     * descriptors, availability or sefc data, and it does not remove pools the query failed to
     * return. extentPoolNumbers must be non-null, since size() is called on it first.
     */
    public void queryExtentPoolsBaseData(StorageImageContainer unitContainer, NIServices niServices,
                                         Set<Integer> extentPoolNumbers, MultipleInternalExceptions mce) {
        String _METHOD = "queryExtentPools(StorageUnitContainer, List extentPoolNumbers)";
        // An empty set returns before any NI call or ID building.
        if (extentPoolNumbers.size() == 0) {
            log.logExit(CLASSNAME, _METHOD, "Zero extent pool numbers");
            return;
        }
        // The container's NI resource ID is cast to NIESSID, and every pool ID below is built on
        // it.
        NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
        NIExtentPoolID[] extentPoolIDs = new NIExtentPoolID[extentPoolNumbers.size()];
        int idIndex = 0;
        for (Iterator<Integer> poolIter = extentPoolNumbers.iterator(); poolIter.hasNext(); ) {
            Integer extentPoolNumber = poolIter.next();
            extentPoolIDs[idIndex] = new NIExtentPoolID(essID, extentPoolNumber);
            idIndex++;
        }
        try {
            NILogicalConfigurationService logicalService = niServices.getLogicalConfigurationService();

            // Query ExtentPool
            long queryTimeStamp = System.currentTimeMillis();
            // One call for all requested IDs; pools the server does not know about are simply
            // absent from the result list.
            NIConfigQueryResult queryResult = logicalService.getExtentPools(extentPoolIDs);
            ESSNIUtils.checkForNull(queryResult);
            log.logNIConfigQueryResult(CLASSNAME, _METHOD, "Queried extent pool:", queryResult);
            if (!queryResult.isSuccessful()) {
                log.log(CLASSNAME, _METHOD, "Failed to query extent pools, return code = " + Integer.toHexString(queryResult.getCode()));
                int retCode = queryResult.getCode();
                InternalException cex = ESSNIUtils.createInternalException(queryResult);
                log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
                ESSNIUtils.addException(mce, cex);
            } else {
                List<NIExtentPool> extentPools = queryResult.getResourceList();
                if (extentPools == null) {
                    extentPools = new ArrayList<NIExtentPool>();
                }
                for (Iterator<NIExtentPool> pIter = extentPools.iterator(); pIter.hasNext(); ) {
                    NIExtentPool niExtentPool = pIter.next();
                    // initialPopulate is always false on this path.
                    CacheUpdater.updateExtentPool(unitContainer, niExtentPool, queryTimeStamp, false);
                }
            }

        } catch (NIServerException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
            ESSNIUtils.addException(mce, cex);
        }
        log.logExit(CLASSNAME, _METHOD, null);
    }

    /**
     * Refreshes extent descriptor data alone for the given pool numbers. It uses the same
     * MB-option call, fallback, exempted return code and null-on-failure handling as the
     * descriptor phase of queryExtentPools. extentPoolNumbers must be non-null, and an empty set
     * returns at once.
     */
    public void queryExtentDescriptors(StorageImageContainer unitContainer, NIServices niServices,
                                       Set<Integer> extentPoolNumbers, MultipleInternalExceptions mce) {
        String _METHOD = "queryExtentDescriptors(StorageUnitContainer, List extentPoolNumbers)";
        if (extentPoolNumbers.size() == 0) {
            log.logExit(CLASSNAME, _METHOD, "Zero extent pool numbers");
            return;
        }
        NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
        NIExtentPoolID[] extentPoolIDs = new NIExtentPoolID[extentPoolNumbers.size()];
        int idIndex = 0;
        for (Iterator<Integer> poolIter = extentPoolNumbers.iterator(); poolIter.hasNext(); ) {
            Integer extentPoolNumber = poolIter.next();
            extentPoolIDs[idIndex] = new NIExtentPoolID(essID, extentPoolNumber);
            idIndex++;
        }
        try {
            NILogicalConfigurationService logicalService = niServices.getLogicalConfigurationService();

            // Query extent descriptors
            long queryTimeStamp = System.currentTimeMillis();

            boolean isMiB = true;
            NIExtentDescriptorsResult[] descriptorResults;
            try {
                descriptorResults = logicalService.queryExtentDescriptors(extentPoolIDs, NICapacityUnitMBOption.OPTION);
            }
            catch(NIUnsupportedException e){
                log.log(CLASSNAME, _METHOD, "Node don't support new 52/53 query, try old query.");
                // Records that the answer came from the form without the MB option, for
                // CacheUpdater.
                isMiB = false;
                descriptorResults = logicalService.queryExtentDescriptors(extentPoolIDs);
            }

            ESSNIUtils.checkForNullResults(descriptorResults);
            log.logCache(CLASSNAME, _METHOD, "Queried Extent Desc:" + Arrays.asList(descriptorResults));
            for (int resultIndex = 0; resultIndex < descriptorResults.length; resultIndex++) {
                NIExtentDescriptorsResult curResult = descriptorResults[resultIndex];
                ESSNIUtils.checkForNull(curResult);
                NIExtentPoolID poolID = curResult.getExtentPoolID();
                if (!curResult.isSuccessful()) {
                    int retCode = curResult.getCode();
                    // Same exempted return code as in queryExtentPools: kept out of mce, yet the
                    // result is still nulled.
                    if (-1099689204 == retCode) {
                        // this return code is not reported as an error
                    } else {
                        log.log(CLASSNAME, _METHOD, "Failed to query extent descriptors for EP, return code = " + Integer.toHexString(retCode));
                        InternalException cex = ESSNIUtils.createInternalException(curResult);
                        log.logError(CLASSNAME, _METHOD, "Query extent descriptor error", cex);
                        mce.addException(cex);
                    }
                    curResult = null;
                } else {
                    NIRealExtentDescriptor real = curResult.getRealExtentDescriptor();
                    log.logDebug(CLASSNAME, _METHOD, real.toString());
                }

                // null replaces the NIExtentPool argument because this method makes no pool query
                // of its own.
                CacheUpdater.updateExtentPool_extentDescriptors(unitContainer, poolID, null, curResult, isMiB, queryTimeStamp, false);
                
            }

        } catch (NIServerException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
            ESSNIUtils.addException(mce, cex);
        }
        log.logExit(CLASSNAME, _METHOD, null);
    }

    /**
     * Refreshes extent availability alone for the given pool numbers, with the MB-option call, the
     * fallback on NIUnsupportedException and null passed to CacheUpdater for each failed pool.
     * Unlike queryExtentPools, a server exception here is converted into mce.
     */
    public void queryExtentAvailability(StorageImageContainer unitContainer, NIServices niServices,
                                        Set<Integer> extentPoolNumbers, MultipleInternalExceptions mce) {
        String _METHOD = "queryExtentAvailability";
        if (extentPoolNumbers.size() == 0) {
            log.logExit(CLASSNAME, _METHOD, "Zero extent pool numbers");
            return;
        }
        NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
        NIExtentPoolID[] extentPoolIDs = new NIExtentPoolID[extentPoolNumbers.size()];
        int idIndex = 0;
        for (Iterator<Integer> poolIter = extentPoolNumbers.iterator(); poolIter.hasNext(); ) {
            Integer extentPoolNumber = poolIter.next();
            extentPoolIDs[idIndex] = new NIExtentPoolID(essID, extentPoolNumber);
            idIndex++;
        }
        try {
            NILogicalConfigurationService logicalService = niServices.getLogicalConfigurationService();

            // Query extent availability
            long queryTimeStamp = System.currentTimeMillis();
            log.log(CLASSNAME, _METHOD, "querying extent Availability");
            NIExtentAvailabilityResult[] availabilityResults;
            try {
                availabilityResults = logicalService.queryExtentAvailability(extentPoolIDs, NICapacityUnitMBOption.OPTION);
            }
            catch(NIUnsupportedException e){
                log.log(CLASSNAME, _METHOD, "Node don't support new 52/53 query, try old query.");
                availabilityResults = logicalService.queryExtentAvailability(extentPoolIDs);
            }

            ESSNIUtils.checkForNullResults(availabilityResults);
            log.logCache(CLASSNAME, _METHOD, "Queried Extent Avail:" + Arrays.asList(availabilityResults));

            for (int resultIndex = 0; resultIndex < availabilityResults.length; resultIndex++) {
                NIExtentAvailabilityResult curResult = availabilityResults[resultIndex];
                ESSNIUtils.checkForNull(curResult);
                // Pool ID is taken from the result after its null check, so the cache update uses
                // the ID the server reported.
                NIExtentPoolID poolID = curResult.getExtentPoolID();
                if (!curResult.isSuccessful()) {
                    int retCode = curResult.getCode();
                    log.log(CLASSNAME, _METHOD, "Failed to query extent availability for EP, return code = " + Integer.toHexString(retCode));
                    InternalException cex = ESSNIUtils.createInternalException(curResult);
                    log.logError(CLASSNAME, _METHOD, "Query extent availability error", cex);
                    mce.addException(cex);
                    curResult = null;
                }

                // initialPopulate is always false here; the availability stamp is the one taken
                // before the query.
                CacheUpdater.updateExtentPool_extentAvailability(unitContainer, poolID, curResult, queryTimeStamp, false);
            }


        } catch (NIServerException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
            ESSNIUtils.addException(mce, cex);
        }
        log.logExit(CLASSNAME, _METHOD, null);
    }

    /**
     * Runs three refreshes in order on the same mce: pool records, extent descriptors, then extent
     * usage through the managed-array adapter. Each step records its own errors in mce and
     * returns, so a failure in one does not stop the next. Availability and sefc storage are not
     * refreshed here.
     */
    public void refreshExtentData(NIESSID essID, StorageImageContainer container, NIServices niServices, Set<Integer> extentPoolNumbers, MultipleInternalExceptions mce) throws TaskCancelledException {
        queryExtentPoolsBaseData(container, niServices, extentPoolNumbers, mce);
        queryExtentDescriptors(container, niServices, extentPoolNumbers, mce);
        // null goes in as the third argument of queryExtentUsage, and the same pool-number set is
        // reused.
        getAdapter().getManagedArray().queryExtentUsage(container, niServices, null, extentPoolNumbers, mce);
    }


    /**
     * Creates one pool on the server behind the container and reads it back. The result is the
     * cached object when CacheUpdater.updateCacheWithQueriesDuringTask() is true; otherwise it is
     * a new ExtentPool built from the query and not stored in the container. It stays null if
     * creation fails or the read-back does not return exactly one pool.
     */
    public ExtentPool createExtentPool(StorageImageContainer unitContainer, Constants.StorageType stgType, String poolNamePrefix, int serverNumber, int encryptionGroupID)
            throws MultipleInternalExceptions {
        String _METHOD = "createExtentPool";
        log.logEntry(CLASSNAME, _METHOD);
        // Local collector; anything it gathers is passed to log.throwError together near the end.
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
        // Maps the cache-side storage type onto the NI extent type that the resource factory
        // needs.
        NIExtentType niExtentType = Constants.StorageType.convertToNIExtentType(stgType);
        NIExtentPool newExtentPool = NIResourceFactory.newExtentPool(essID, serverNumber, niExtentType, 1.0F, poolNamePrefix, encryptionGroupID);
        Utils.logParameter(this, _METHOD, "extentPool namePrefix", poolNamePrefix);
        ExtentPool newpool = null;
        try {
            log.log(CLASSNAME, _METHOD, "Creating extentPool " + newExtentPool);
            NILogicalConfigurationService logicalService = unitContainer.getNIServices().getLogicalConfigurationService();
            NIConfigCreatedResult createResult = logicalService.createExtentPool(newExtentPool);
            if (!createResult.isSuccessful()) {
                log.log(CLASSNAME, _METHOD, "Failed to create extentPool [" + newExtentPool + "], return code = " + Integer.toHexString(createResult.getCode()));
                handleNIResult(createResult, mce, newExtentPool.toString());
            } else {
                // The server assigns the pool number; it is read from the create result and used
                // for the read-back and cache lookup.
                NIExtentPoolID extentPoolID = (NIExtentPoolID) createResult.getResourceID();
                log.log(CLASSNAME, _METHOD, Utils.fp("Successfully created extentPool ", extentPoolID));
                // query newly created extentPool
                long queryTimeStamp = System.currentTimeMillis();
                // extractQueryResult gets mce and the ID text as context for any error it records.
                List<NIExtentPool> list = extractQueryResult(logicalService.getExtentPools(new NIExtentPoolID[]{extentPoolID}), mce, "ExtentPoolID = " + extentPoolID);
                if (list != null && list.size() == 1) {
                    NIExtentPool niExtentPool = list.get(0);
                    log.log(CLASSNAME, _METHOD, "Newly created extentPool: " + niExtentPool);
                    if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
                        CacheUpdater.updateExtentPool(unitContainer, niExtentPool, queryTimeStamp, false);
                        // Looked up by number after the update, so the caller gets the same
                        // instance the cache holds.
                        newpool = unitContainer.getExtentPool(extentPoolID.getExtentPoolNumber());
                    }
                    else {
                        // Builds a detached object from the query, stamped with the read-back
                        // time; the container is given to it but the cache is not updated.
                        newpool = new ExtentPool(niExtentPool,unitContainer,queryTimeStamp);

                    }
                }
                // Logged after every successful create, even when the read-back left newpool null.
                log.log(CLASSNAME, _METHOD, "Successfully created extentPool with prefix " + poolNamePrefix);
            }
        } catch (NIServerException exc) {
            log.log(CLASSNAME, _METHOD, "NIServerException when creating " + newExtentPool + " " + exc.toString());
            handleNIException(exc, mce);
        }
        // Errors from the create, the read-back or a server exception all end up here together.
        if (mce.getSize() > 0) {
            log.throwError(CLASSNAME, _METHOD, "create extent pool exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, null);
        return newpool;
    }

    /**
     * Renames one pool by reading its current NIExtentPool, changing only the user name on that
     * object and sending it back through modifyExtentPool, so the other fields go back as the
     * server reported them. Task status and detail messages use the old nickname and the new
     * display name.
     */
    public void renameExtentPool(BaseTask task, ExtentPool extentPool, String newNamePrefix) throws MultipleInternalExceptions {
        String _METHOD = "renameExtentPool";
        log.logEntry(CLASSNAME, _METHOD, "extent pool number = " + extentPool.getExtentPoolNumber() + ", new name prefix=" + newNamePrefix);
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        StorageImageContainer unitContainer = (StorageImageContainer) extentPool.getContainer();
        NIExtentPoolID extentPoolID = extentPool.getExtentPoolID();
        String[] inserts = new String[2];
        inserts[0] = extentPool.getNickname();
        // The display name is built from the pool number and the new prefix, matching how the
        // renamed pool will be shown.
        inserts[1] = ExtentPool.createGUIDisplayName(extentPool.getExtentPoolNumber(), newNamePrefix);
        task.setLongRunningTaskStatus(GemBundles.Tasks, "rename_pools_task_status.renaming", inserts);
        try {
            NILogicalConfigurationService logicalService = unitContainer.getNIServices().getLogicalConfigurationService();
            List<NIExtentPool> list = extractQueryResult(logicalService.getExtentPools(new NIExtentPoolID[]{extentPoolID}), mce, "ExtentPoolID = " + extentPoolID);
            // Nothing is modified unless the read returns exactly one pool. With zero or several,
            // only the errors recorded by extractQueryResult reach the caller.
            if (list != null && list.size() == 1) {
                NIExtentPool niExtentPool = list.get(0);
                log.log(CLASSNAME, _METHOD, "Retrieved NIExtentPool to be modified: " + niExtentPool);
                niExtentPool.setUserName(newNamePrefix);
                NIConfigResult[] modifyResults = logicalService.modifyExtentPool(new NIExtentPool[]{niExtentPool});
                ESSNIUtils.checkForNullResults(modifyResults);
                // One pool was sent, so only the first result is read.
                NIConfigResult modifyResult = modifyResults[0];
                ESSNIUtils.checkForNull(modifyResult);
                if (!modifyResult.isSuccessful()) {
                    task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_pools_task_detail.rename_failed", inserts);
                    log.log(CLASSNAME, _METHOD, "Failed to modify extentPool [" + niExtentPool + "], return code = " + Integer.toHexString(modifyResult.getCode()));
                    handleNIResult(modifyResult, mce, niExtentPool.toString());
                } else {
                    log.log(CLASSNAME, _METHOD, Utils.fp("Successfully modified extentPool ", extentPoolID));
                    // query modified extentPool
                    long queryTimeStamp = System.currentTimeMillis();
                    // Re-queried after the change so the cache gets the server's view rather than
                    // the locally edited object.
                    list = extractQueryResult(logicalService.getExtentPools(new NIExtentPoolID[]{extentPoolID}), mce, "ExtentPoolID = " + extentPoolID);
                    if (list != null && list.size() == 1) {
                        niExtentPool = list.get(0);
                        log.log(CLASSNAME, _METHOD, "Newly modified extentPool: " + niExtentPool);
                        if (CacheUpdater.updateCacheWithQueriesDuringTask())
                            CacheUpdater.updateExtentPool(unitContainer, niExtentPool, queryTimeStamp, false);
                    }
                    // The renamed detail is reported even when the re-query did not return exactly
                    // one pool or the cache was not updated.
                    task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_pools_task_detail.renamed", inserts);
                }
            }
        } catch (NIServerException exc) {
            log.log(CLASSNAME, _METHOD, "NIServerException when modifying " + extentPoolID + " " + exc.toString());
            handleNIException(exc, mce);
        }
        if (mce.getSize() > 0) {
            log.throwError(CLASSNAME, _METHOD, "modify extent pool exception: ", mce);
        }
        log.logExit(CLASSNAME, "renameExtentPool");
    }


    /**
     * Deletes one pool on the server and, on success, drops it from the cache when task-time cache
     * updates are on. Task messages use the pool's nickname, and any failure is gathered in a
     * local mce and passed to log.throwError.
     */
    public void deleteExtentPool(BaseTask task, ExtentPool extentPool) throws MultipleInternalExceptions {
        String _METHOD = "deleteExtentPool(ExtentPool)";
        log.logEntry(CLASSNAME, _METHOD, "extent pool number = " + extentPool.getExtentPoolNumber());
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        StorageImageContainer unitContainer = (StorageImageContainer) extentPool.getContainer();
        NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
        // The ID is rebuilt from the container's storage image and the pool number rather than
        // read from the ExtentPool object.
        NIExtentPoolID extentPoolID = new NIExtentPoolID(essID, extentPool.getExtentPoolNumber());
        String[] inserts = new String[1];
        inserts[0] = extentPool.getNickname();
        task.setLongRunningTaskStatus(GemBundles.Tasks, "delete_pool_task_status.deleting_pool", inserts);
        try {
            log.log(CLASSNAME, _METHOD, "Deleting extentPool " + extentPoolID);
            NILogicalConfigurationService logicalService = unitContainer.getNIServices().getLogicalConfigurationService();
            // Stamped before the delete call; the cache removal uses this time.
            long timeStamp = System.currentTimeMillis();
            NIConfigResult[] deleteResults = logicalService.deleteExtentPool(new NIExtentPoolID[]{extentPoolID});
            ESSNIUtils.checkForNullResults(deleteResults);
            // One ID was sent, so the first result is the only one read.
            NIConfigResult deleteResult = deleteResults[0];
            if (!deleteResult.isSuccessful()) {
                task.setLongRunningTaskDetail(GemBundles.Tasks, "delete_pool_task_detail.delete_pool_failed", inserts);
                log.log(CLASSNAME, _METHOD, "Failed to delete extentPool " + extentPoolID + ", return code = " + Integer.toHexString(deleteResult.getCode()));
                handleNIResult(deleteResult, mce, extentPoolID.toString());
            } else {
                task.setLongRunningTaskDetail(GemBundles.Tasks, "delete_pool_task_detail.deleted_pool", inserts);
                log.log(CLASSNAME, _METHOD, Utils.fp("Successfully deleted extentPool ", extentPoolID));
                // Cache removal follows only a successful delete, and only when task-time cache
                // updates are enabled.
                if (CacheUpdater.updateCacheWithQueriesDuringTask())
                    CacheUpdater.removeExtentPool(unitContainer, extentPoolID, timeStamp, false);
            }
        } catch (NIServerException exc) {
            log.log(CLASSNAME, _METHOD, "NIServerException when deleting " + extentPoolID + " " + exc.toString());
            handleNIException(exc, mce);
        }
        if (mce.getSize() > 0) {
            log.throwError(CLASSNAME, _METHOD, "delete extent pool exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, null);
    }


    /**
     * Merges sourcePool into targetPool on the server, then re-reads both pools. The source is
     * removed from the cache if the server no longer reports it, or refreshed if it does. The
     * target's record and extent data are refreshed. All cache work is gated by
     * CacheUpdater.updateCacheWithQueriesDuringTask().
     */
    public void mergeExtentPools(BaseTask task, ExtentPool sourcePool, ExtentPool targetPool) throws MultipleInternalExceptions, TaskCancelledException {
        String _METHOD = "mergeExtentPools(sourcePool, targetPool)";
        log.logEntry(CLASSNAME, _METHOD, "source pool number = " + sourcePool.getExtentPoolNumber() + ", target pool number = " + targetPool.getExtentPoolNumber());
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        // Both pool IDs are built on the source pool's container, so the two pools are taken to
        // share one storage image.
        StorageImageContainer unitContainer = (StorageImageContainer) sourcePool.getContainer();
        NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
        NIExtentPoolID sourcePoolID = new NIExtentPoolID(essID, sourcePool.getExtentPoolNumber());
        NIExtentPoolID targetPoolID = new NIExtentPoolID(essID, targetPool.getExtentPoolNumber());
        Utils.logParameter(this, _METHOD, "sourcePool.nickname", sourcePool.getNickname());
        Utils.logParameter(this, _METHOD, "targetPool.nickname", targetPool.getNickname());
        String[] inserts = new String[2];
        inserts[0] = sourcePool.getNickname();
        inserts[1] = targetPool.getNickname();
        task.setLongRunningTaskStatus(GemBundles.Tasks, "merge_pools_task_status.merging", inserts);
        try {
            log.log(CLASSNAME, _METHOD, "Merging extent pools " + sourcePoolID + ", " + targetPoolID);
            NILogicalConfigurationService logicalService = unitContainer.getNIServices().getLogicalConfigurationService();
            NIConfigResult mergeResult;
            mergeResult = logicalService.mergeExtentPool(sourcePoolID, targetPoolID);
            if (!mergeResult.isSuccessful()) {
                task.setLongRunningTaskDetail(GemBundles.Tasks, "merge_pools_task_detail.merge_failed", inserts);
                log.log(CLASSNAME, _METHOD, "Failed to merge extent pools [source=" + sourcePoolID + ", target=" + targetPoolID + "], return code = " + Integer.toHexString(mergeResult.getCode()));
                handleNIResult(mergeResult, mce, "source=" + sourcePoolID + ", target=" + targetPoolID);
            } else {
                task.setLongRunningTaskDetail(GemBundles.Tasks, "merge_pools_task_detail.merged", inserts);
                log.log(CLASSNAME, _METHOD, "Successfully merged extent pools" +
                        ", sourcePoolID = " + sourcePoolID +
                        ", targetPoolID = " + targetPoolID);
                // The stamp for the source re-read; the target re-read takes a new one.
                long queryTimeStamp = System.currentTimeMillis();
                // query source pool, see if it's still there
                List<NIExtentPool> list = extractQueryResult(logicalService.getExtentPools(new NIExtentPoolID[]{sourcePoolID}), mce, "SourcePoolID = " + sourcePoolID);
                // A null or empty read means the source is gone and it is removed from the cache.
                // If the server still reports it, its fresh data replaces the cached copy.
                if (list == null || list.size() == 0) {
                    log.log(CLASSNAME, _METHOD, "Removing source pool from cache");
                    if (CacheUpdater.updateCacheWithQueriesDuringTask())
                         CacheUpdater.removeExtentPool(unitContainer, sourcePoolID, queryTimeStamp, false);
                } else {
                    log.log(CLASSNAME, _METHOD, "Source pool was queried from NI, not removing it from cache");
                    // Only the first returned entry is used.
                    NIExtentPool niSourcePool = list.get(0);
                    if (CacheUpdater.updateCacheWithQueriesDuringTask())
                        CacheUpdater.updateExtentPool(unitContainer, niSourcePool, queryTimeStamp, false);
                }

                // query target pool
                queryTimeStamp = System.currentTimeMillis();
                list = extractQueryResult(logicalService.getExtentPools(new NIExtentPoolID[]{targetPoolID}), mce, "TargetPoolID = " + targetPoolID);
                // The target is handled only when exactly one pool comes back; otherwise only
                // errors recorded by extractQueryResult remain.
                if (list != null && list.size() == 1) {
                    NIExtentPool niTargetPool = list.get(0);
                    log.log(CLASSNAME, _METHOD, "Newly merged extentPool: " + niTargetPool);
                    // update the cache
                    if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
                        CacheUpdater.updateExtentPool(unitContainer, niTargetPool, queryTimeStamp, false);
                        // Only the target number is refreshed; the source's extent data is not.
                        Set<Integer> poolNumbers1 = new HashSet<Integer>();
                        poolNumbers1.add(targetPoolID.getExtentPoolNumber());
                        // Sits inside the cache-update guard, so with task-time cache updates off
                        // the target's extent data is not refreshed either. It can throw
                        // TaskCancelledException, which this method declares.
                        refreshExtentData(essID, unitContainer, unitContainer.getNIServices(), poolNumbers1, mce);
                    }
                }

            }
        } catch (NIServerException exc) {
            log.log(CLASSNAME, _METHOD, "NIServerException when merging source[" + sourcePoolID + "] to target [" + targetPoolID + "] " + exc.toString());
            handleNIException(exc, mce);
        }
        if (mce.getSize() > 0) {
            log.throwError(CLASSNAME, _METHOD, "merge extent pool exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, null);
    }

    /**
     * Sends each normal-state volume of the pool whose storage allocation method is 0 or 2 back
     * through modifyVolumes, LSS by LSS and in batches, reporting each batch on the task.
     * Cancellation is checked before the LSS query, before and after each LSS volume query, and
     * before each batch. A failed LSS volume query or any failed volume in a batch stops all
     * further work.
     */
    public void redistributeVolumes(BaseTask task, ExtentPool pool) throws MultipleInternalExceptions, TaskCancelledException {
        String _METHOD = "redistributeVolumes(pool)";
        log.logEntry(CLASSNAME, _METHOD, "pool number = " + pool.getExtentPoolNumber());
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        StorageImageContainer unitContainer = (StorageImageContainer) pool.getContainer();
        NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
        NIExtentPoolID poolID = new NIExtentPoolID(essID, pool.getExtentPoolNumber());
        task.setLongRunningTaskStatus(GemBundles.Tasks, "redistribute_pool_volumes_task_status.redistributing", new String[]{pool.getNickname()});
        Utils.logParameter(this, _METHOD, "pool.nickname", pool.getNickname());
        try {
            task.checkCancelled();
            log.log(CLASSNAME, _METHOD, "redistributing volumes in " + poolID);
            NILogicalConfigurationService logicalService = unitContainer.getNIServices().getLogicalConfigurationService();
            // Lists LSSes of the device type matching the pool: CKD when pool.isCKD(), FB
            // otherwise. The cast makes both branches of the conditional NIDeviceType.
            NIConfigQueryResult lssResult = logicalService.getLogicalSubsystems(essID, pool.isCKD() ? NIDeviceTypeCKD.Option : (NIDeviceType) NIDeviceTypeFB.Option);
            if (lssResult.isSuccessful()) {
                List<NILSS> lsses = (List<NILSS>) lssResult.getResourceList();
                // The label lets a failed batch end the outer LSS loop, not just the batch loop.
                lssLoop:
                for (NILSS lss : lsses) {
                    task.checkCancelled();
                    NIConfigQueryResult volInLSSResult = logicalService.getVolumes((NILSSID) lss.getID());
                    if (!volInLSSResult.isSuccessful()) {
                        String lssString = LSS.getLSSAddressText(((NILSSID) lss.getID()).getLSSNumber());
                        task.setLongRunningTaskDetail(GemBundles.Tasks, "redistribute_pool_volumes_task_detail.query_lss_volumes_failed", new String[]{lssString});
                        log.log(CLASSNAME, _METHOD, "Failed to query volumes in LSS " + lss.getID() + ", return code = " + Integer.toHexString(volInLSSResult.getCode()));
                        handleNIResult(volInLSSResult, mce, essID.toString());
                        // This break leaves the LSS loop too, so later LSSes are not processed at
                        // all.
                        break;
                    }
                    task.checkCancelled();
                    List<NIVolume> lssVols = volInLSSResult.getResourceList();
                    List<NIVolume> stdAndESE = new ArrayList<NIVolume>();
                    List<NIVolume> skippedVols = new ArrayList<NIVolume>();
                    for (NIVolume vol : lssVols) {
                        NIExtentPoolID niPool = vol.getExtentPool();
                        // Volumes with no pool, in another pool, or with any other allocation
                        // method are ignored without being reported.
                        if (niPool != null && niPool.getExtentPoolNumber() == pool.getExtentPoolNumber() &&
                                (vol.getStorageAllocationMethod() == 0 ||
                                        vol.getStorageAllocationMethod() == 2)) {
                            // State is derived from data state and config state, with 0 as the
                            // third argument. Only Volume.State.normal qualifies; other matching
                            // volumes are listed as skipped.
                            if (Volume.State.getStateEnum(vol.getDataState(), vol.getConfigState(), 0) == Volume.State.normal) {
                                // Sets the pool the volume already reports, so the modify request
                                // carries that same pool ID.
                                vol.setExtentPool(niPool);
                                stdAndESE.add(vol);
                            } else {
                                skippedVols.add(vol);
                            }
                        }
                    }
                    if (skippedVols.size() > 0) {
                        List<String> volIDs = new ArrayList<String>();
                        for (NIVolume vol : skippedVols) {
                            NIVolumeID volID = (NIVolumeID) vol.getID();
                            // Display ID joins the LSS number and the volume number, each passed
                            // to hexStringFromLong with width 2.
                            volIDs.add(Utils.hexStringFromLong((long) volID.getLSS().getLSSNumber(), 2) + Utils.hexStringFromLong((long) volID.getVolNumber(), 2));
                        }
                        task.setLongRunningTaskDetail(GemBundles.Tasks, "redistribute_pool_volumes_task_detail.skipped_volumes", new String[]{"[" + StringUtils.Join(volIDs, ", ") + "]"});
                    }
                    // Modify the volumes in batches of 8
                    List<List<NIVolume>> batches = Utils.breakListIntoBatches(stdAndESE, 8);
                    // Each batch is one NI call; the loop works through the batches of this LSS in
                    // order.
                    for (List<NIVolume> batchVolumes : batches) {
                        task.checkCancelled();
                        List<String> volIDs = new ArrayList<String>();
                        for (NIVolume vol : batchVolumes) {
                            NIVolumeID volID = (NIVolumeID) vol.getID();
                            volIDs.add(Utils.hexStringFromLong((long) volID.getLSS().getLSSNumber(), 2) + Utils.hexStringFromLong((long) volID.getVolNumber(), 2));
                        }
                        task.setLongRunningTaskDetail(GemBundles.Tasks, "redistribute_pool_volumes_task_detail.redistributing", new String[]{"[" + StringUtils.Join(volIDs, ", ") + "]"});
                        // Each returned result carries the ID of the volume it covers, which the
                        // loops below use for reporting.
                        NIConfigResult[] modifyResults = logicalService.modifyVolumes(batchVolumes.toArray(new NIVolume[batchVolumes.size()]));
                        List<String> successfulVolIDs = new ArrayList<String>();
                        // Successes are reported before failures, so a mixed batch shows both
                        // lists on the task.
                        for (NIConfigResult modifyResult : modifyResults) {
                            if (modifyResult.isSuccessful()) {
                                successfulVolIDs.add(Utils.hexStringFromLong(((NIVolumeID) modifyResult.getResourceID()).getLSS().getLSSNumber(), 2) +
                                        Utils.hexStringFromLong(((NIVolumeID) modifyResult.getResourceID()).getVolNumber(), 2));
                            }
                        }
                        if (successfulVolIDs.size() > 0) {
                            task.setLongRunningTaskDetail(GemBundles.Tasks, "redistribute_pool_volumes_task_detail.redistributed", new String[]{"[" + StringUtils.Join(successfulVolIDs, ", ") + "]"});
                        }
                        List<String> failedVolIDs = new ArrayList<String>();
                        for (NIConfigResult modifyResult : modifyResults) {
                            if (!modifyResult.isSuccessful()) {
                                failedVolIDs.add(Utils.hexStringFromLong(((NIVolumeID) modifyResult.getResourceID()).getLSS().getLSSNumber(), 2) + Utils.hexStringFromLong(((NIVolumeID) modifyResult.getResourceID()).getVolNumber(), 2));
                                log.log(CLASSNAME, _METHOD, "Failed to redistribute volumes: " + modifyResult.getResourceID() + ", return code = " + Integer.toHexString(modifyResult.getCode()));
                                // Each failed volume adds its own error to mce, with empty context
                                // text.
                                handleNIResult(modifyResult, mce, "");
                            }
                        }
                        if (failedVolIDs.size() > 0) {
                            task.setLongRunningTaskDetail(GemBundles.Tasks, "redistribute_pool_volumes_task_detail.redistribute_failed", new String[]{"[" + StringUtils.Join(failedVolIDs, ", ") + "]"});
                            // Stops after the first batch that has a failure; earlier batches and
                            // LSSes have already been applied and are not undone.
                            break lssLoop;
                        }
                    }
                }
            } else {
                // A failed LSS list query means no volume is touched; the error is recorded with
                // essID as context.
                task.setLongRunningTaskDetail(GemBundles.Tasks, "redistribute_pool_volumes_task_detail.query_lss_failed", new String[0]);
                log.log(CLASSNAME, _METHOD, "Failed to query lss in storage system, return code = " + Integer.toHexString(lssResult.getCode()));
                handleNIResult(lssResult, mce, essID.toString());
            }
        } catch (NIServerException exc) {
            log.log(CLASSNAME, _METHOD, "NIServerException when redistributing volumes poolID[" + poolID + "] " + exc.toString());
            handleNIException(exc, mce);
        }
        if (mce.getSize() > 0) {
            log.throwError(CLASSNAME, _METHOD, "redistribute volumes exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, null);

    }

    /**
     * Deletes the pool's sefc storage by sending one NISefcStorage built from the pool ID and -1.
     * The single result goes to handleNIResult, which records any failure in the local mce. A
     * server exception is converted and handed straight to log.throwError with essID as context.
     */
    public void deleteSefcStorage(BaseTask task, ExtentPool extentPool, StorageImageContainer suc) throws InternalException, MultipleInternalExceptions {
        String _METHOD = "deleteSefcStorage()";
        log.logEntry(CLASSNAME, _METHOD, "extentPoolNumber = " + extentPool.getExtentPoolNumber());
        int extentPoolNumber = extentPool.getExtentPoolNumber();
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        NIESSID essID = (NIESSID) suc.getNIResourceID();
        NIExtentPoolID[] extentPoolIDs = new NIExtentPoolID[1];
        extentPoolIDs[0] = extentPool.getExtentPoolID();

        String[] inserts = new String[1];
        inserts[0] = extentPool.getNickname();

        NIServices niServices = suc.getNIServices();
        NILogicalConfigurationService logicalService = niServices.getLogicalConfigurationService();

        try {
            // A one-element request, so the answer array is read only at index 0.
            NISefcStorageConfigResult[] results0 = logicalService.deleteSefcStorage(new NISefcStorage[]{new NISefcStorage(extentPool.getExtentPoolID(), -1)});

            NISefcStorageConfigResult result0 = results0[0];
            handleNIResult(result0, mce, "" + extentPoolNumber);

        } catch (NIServerException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.throwError(CLASSNAME, _METHOD, essID.toString(), cex);
        }
        if (mce.getSize() > 0) {
            log.throwError(CLASSNAME, _METHOD, "unk", mce);
        }
        log.logExit(CLASSNAME, _METHOD, null);

    }

    /**
     * Updates a pool's capacity threshold and then the threshold of each reptype-2 sefc entry,
     * setting a new value only when the bean reports a thin-provisioning licence and a configured
     * ese repository. It then re-reads the pool through queryExtentPools to refresh the cache.
     * Progress counts one step per successful modification over totleSteps.
     */
    public void modifyThreshold(BaseTask task, PoolThresholdsBean thresholdsBean, StorageImageContainer suc) throws MultipleInternalExceptions, TaskCancelledException {
        String _METHOD = "modifyPoolThreshold(PoolThresholdsBean)";
        log.logEntry(CLASSNAME, _METHOD, "extent pool number = " + thresholdsBean.getPoolId());
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        int poolId = thresholdsBean.getPoolId();
        NIESSID essID = (NIESSID) suc.getNIResourceID();
        NIExtentPoolID extentPoolID = new NIExtentPoolID(essID, poolId);
        //compute total steps to report progress
        int totleSteps=1;  //pool always modified
        // Counts successful modifications only, so if the pool step fails and the repository step
        // succeeds, progress shows 1 of 2.
        int currentOrder=0;
        if(thresholdsBean.isHasThinProvisionLic()&&thresholdsBean.isEseRepoConfigured()){
            totleSteps++;//ese repository modified
        }

        try {
            log.log(CLASSNAME, _METHOD, "Modifying extentPool capacity threshold: " + extentPoolID);
            NILogicalConfigurationService logicalService = suc.getNIServices().getLogicalConfigurationService();
            // query pool
            List<NIExtentPool> poolList = extractQueryResult(logicalService.getExtentPools(new NIExtentPoolID[]{extentPoolID}), mce, "ExtentPoolID = " + extentPoolID);
            // If the pool read does not return exactly one pool, the pool step is skipped but the
            // repository step still runs.
            if (poolList != null && poolList.size() == 1) {
                NIExtentPool niExtentPool = poolList.get(0);
                log.log(CLASSNAME, _METHOD, "Retrieved NIExtentPool to be modified: " + niExtentPool);


                // modify threshold
                task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_pool_threshold.modifying", new String[0]);
                task.checkCancelled();

                // The bean value is a percentage that is inverted and scaled: 85 becomes (100 -
                // 85) / 100 = 0.15. The float cast happens before the division, so the result is
                // not truncated to 0 by integer division.
                niExtentPool.setExtentThreshold((float) (100 - thresholdsBean.getPoolThreshold()) / 100);

                NIConfigResult[] modifyResults = logicalService.modifyExtentPool(new NIExtentPool[]{niExtentPool});
                ESSNIUtils.checkForNullResults(modifyResults);
                NIConfigResult modifyResult = modifyResults[0];
                ESSNIUtils.checkForNull(modifyResult);
                if (!modifyResult.isSuccessful()) {
                    handleNIResult(modifyResult, mce, "");
                    task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_pool_threshold.modify_failed", new String[0]);
                } else {
                    task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_pool_threshold.modified", new String[0]);
                    currentOrder++;
                    task.setProgress(currentOrder, totleSteps);
                }
            }

            // modify repository thresholds
            log.log(CLASSNAME, _METHOD, "Modifying repository thresholds: " + extentPoolID);
            NIConfigQueryResult sefcQueryResult;
            try{
                // Same MB-option call with the fallback used in queryExtentPools, limited to this
                // one pool.
                sefcQueryResult = logicalService.getSefcStorage(new NIExtentPoolID[]{extentPoolID}, false, -1, NICapacityUnitMBOption.OPTION);
            }
            catch(NIUnsupportedException e){
                log.log(CLASSNAME, _METHOD, "Node don't support new 52/53 query, try old query.");
                sefcQueryResult = logicalService.getSefcStorage(new NIExtentPoolID[]{extentPoolID}, false, -1);
            }

            ESSNIUtils.checkForNull(sefcQueryResult);
            // A failed sefc query is recorded in mce by extractQueryResult; a null list skips the
            // repository step entirely.
            List<NISefcStorage> sefcList = extractQueryResult(sefcQueryResult, mce, "ExtentPoolID = " + extentPoolID);
            if (sefcList != null) {
                for (NISefcStorage sefc : sefcList) {
                    boolean hasRepo = true;
                    String nlsKey = "";
                    // Only reptype 2 is modified. Every other entry is logged as having no
                    // repository and skipped.
                    switch (sefc.getReptype()) {
                        case 2:
                            nlsKey = "ese_repository";

                            // Without the licence or a configured repository, the reptype-2 entry
                            // is still sent to modifySefcStorage, with its threshold left as
                            // queried, because hasRepo stays true. Otherwise 20 becomes 100 - 20 =
                            // 80.
                            if (thresholdsBean.isHasThinProvisionLic()
                                    && thresholdsBean.isEseRepoConfigured())
                                sefc.setRepositoryThreshold(100 - thresholdsBean.getEseThreshold());

                            break;

                        default:
                            hasRepo = false;
                            log.log(CLASSNAME, _METHOD, "There's no rep, only vrav in pool:" + extentPoolID);
                    }
                    if (hasRepo) {
                        // Status keys are built from nlsKey, for example
                        // modify_ese_repository_threshold.modifying.
                        task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_" + nlsKey + "_threshold.modifying", new String[0]);
                        task.checkCancelled();
                        NISefcStorageConfigResult[] modifyResults = logicalService.modifySefcStorage(new NISefcStorage[]{sefc});
                        ESSNIUtils.checkForNullResults(modifyResults);
                        NIConfigResult modifyResult = modifyResults[0];
                        ESSNIUtils.checkForNull(modifyResult);
                        if (!modifyResult.isSuccessful()) {
                            handleNIResult(modifyResult, mce, "");
                            task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_" + nlsKey + "_threshold.modify_failed", new String[0]);
                        } else {
                            task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_" + nlsKey + "_threshold.modified", new String[0]);
                            currentOrder++;
                            task.setProgress(currentOrder, totleSteps);
                        }
                    }
                }
            }

            HashSet<Integer> extentPoolNumbers = new HashSet<Integer>();
            extentPoolNumbers.add(poolId);
            // Re-reads this one pool with its descriptors, availability and sefc data into the
            // cache. It runs even when the modifications failed, and its errors land in the same
            // mce and are thrown with the rest.
            queryExtentPools(essID, suc, suc.getNIServices(), extentPoolNumbers, mce, false);
        } catch (NIServerException exc) {
            handleNIException(exc, mce);
        }
        if (mce.getSize() > 0) {
            log.throwError(CLASSNAME, _METHOD, "modify threshold exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, null);

    }

    /**
     * Sends the given disclaimer text to the file management service as accepted for the
     * container's storage image. Nothing is returned; each NI exception is passed to
     * handleNIException with a collector local to this call.
     */
    public void recordDisclaimerForRaid5(StorageImageContainer suc, String disclaimer) {
        log.logEntry(CLASSNAME, "recordDisclaimerForRaid5");
        String _CLASS = ESSNIAdapter_ManagedArray.class.getName();
        String _METHOD = "recordDisclaimerForRaid5";
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        NIESSID essID = (NIESSID) suc.getNIResourceID();
        // Wraps the caller's text unchanged.
        NIDisclaimerInfo disclaimerInfo = new NIDisclaimerInfo(disclaimer);
        NIFileManagementService niFileSvc = suc.getNIServices().getFileManagementService();
        try {
            niFileSvc.acceptDisclaimer(essID, disclaimerInfo);
        } catch (NIUnavailableServerException exc) {
            log.log(_CLASS, _METHOD, "NIUnsupportedException in recordDisclaimerForRaid5");
            handleNIException(exc, mce);
        } catch (NIUnsupportedException exc) {
            log.log(_CLASS, _METHOD, "NIUnsupportedException in recordDisclaimerForRaid5");
            handleNIException(exc, mce);
        } catch (NIUnauthorizedServerException exc) {
            log.log(_CLASS, _METHOD, "NIUnsupportedException in recordDisclaimerForRaid5");
            handleNIException(exc, mce);
        } catch (NIServerException exc) {
            log.log(_CLASS, _METHOD, "NIUnsupportedException in recordDisclaimerForRaid5");
            handleNIException(exc, mce);
        }
        log.logExit(CLASSNAME, "recordDisclaimerForRaid5");
    }

    /**
     * Returns Easy Tier control results keyed by the pool ID each result reports. Failed results
     * are logged but still put in the map, so callers must check isSuccessful themselves. On a
     * caught NI exception the error is only logged, and the returned map holds whatever was added
     * before it.
     */
    public Map<NIExtentPoolID, NIBeaconETControlQueryResult> queryEasyTierControl(StorageImageContainer unitContainer, NIExtentPoolID[] niExtentPoolIDs) {
        String _METHOD = "queryEasyTierControl";
        Map<NIExtentPoolID, NIBeaconETControlQueryResult> map = new HashMap<NIExtentPoolID, NIBeaconETControlQueryResult>();
        log.logEntry(CLASSNAME, "queryEasyTierControl", "Number of extent pools: " + niExtentPoolIDs.length);
        try {
            NIServices niServices = unitContainer.getNIServices();
            NIBeaconService niBeaconService = niServices.getBeaconService();
            NIBeaconETControlQueryResult[] results = niBeaconService.queryEasyTierControl(niExtentPoolIDs);
            ESSNIUtils.checkForNullResults(results);
            for (NIBeaconETControlQueryResult result : results) {
                ESSNIUtils.checkForNull(result);
                if (!result.isSuccessful()) {
                    log.log(CLASSNAME, "queryEasyTierControl", "Failed to query easy tier control data for pool, return code = " + Integer.toHexString(result.getCode()));
                    InternalException cex = ESSNIUtils.createInternalException(result);
                    log.logError(CLASSNAME, "queryEasyTierControl", cex);
                }
                // The key comes from result.getResource(), not from the position in the input
                // array.
                NIExtentPoolID id = (NIExtentPoolID) result.getResource();
                map.put(id, result);
            }
        } catch (NIUnsupportedException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, "queryEasyTierControl", cex);
        } catch (NIServerException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, "queryEasyTierControl", cex);
        }
        log.logExit(CLASSNAME, "queryEasyTierControl");
        return map;
    }

    /**
     * Maps each pool number to its list of valid tier values. A failed result still gets an entry
     * with an empty list, so an empty list can mean either a failed query or a pool with no valid
     * tiers. On a caught NI exception the error is only logged, and the map is returned as far as
     * it was filled.
     */
    public Map<Integer, List<Integer>> queryValidTiers(StorageImageContainer unitContainer, NIExtentPoolID[] niExtentPoolIDs) {
        String _METHOD = "queryValidTiers";
        Map<Integer, List<Integer>> validTiersMap = new HashMap<Integer, List<Integer>>();
        log.logEntry(CLASSNAME, "queryValidTiers");
        try {
            NIServices niServices = unitContainer.getNIServices();
            NIBeaconService niBeaconService = niServices.getBeaconService();
            NIBeaconTierDefinitionQueryResult[] results = niBeaconService.queryTierDefinition(niExtentPoolIDs);
            ESSNIUtils.checkForNullResults(results);
            for (NIBeaconTierDefinitionQueryResult result : results) {
                ESSNIUtils.checkForNull(result);
                if (result != null) {
                    // Keyed by pool number alone, so results for equal numbers on different
                    // storage images would share one entry, the later one winning.
                    int poolID = result.getExtentPoolID().getExtentPoolNumber();
                    List<Integer> queriedTiers = new ArrayList<Integer>();
                    if (result.isSuccessful()) {
                        // Copies the int array into boxed values in the order the server returned
                        // them.
                        int[] vTiers = result.getValidTiers();
                        for (int tier : vTiers)
                            queriedTiers.add(tier);
                    } else {
                        log.log(CLASSNAME, "queryValidTiers", "Failed to query tier definition for pool" + poolID);
                        InternalException cex = ESSNIUtils.createInternalException(result);
                        log.logError(CLASSNAME, "queryValidTiers", cex);
                    }
                    validTiersMap.put(poolID, queriedTiers);
                }
            }
        } catch (NIUnsupportedException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, "queryValidTiers", cex);
        } catch (NIServerException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, "queryValidTiers", cex);
        }
        log.logExit(CLASSNAME, "queryValidTiers");
        return validTiersMap;
    }

}
