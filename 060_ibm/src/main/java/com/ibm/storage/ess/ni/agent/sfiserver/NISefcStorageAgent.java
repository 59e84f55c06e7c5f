/*
 * Turns sefc storage requests into calls on a NILogicalConfigurationServiceAgent. It creates,
 * modifies, deletes and queries the rav and vrav aux volumes of an extent pool, plus the reptype 2
 * form, whose repository is held in the pool's ESE max and min limits. Create and modify ask the
 * agent for recommended Create or Expand actions and run them in order. For reptype 2 they then
 * move both ESE limits to one percentage, undoing the first limit when the second change fails.
 * Queries merge aux volumes, pools whose two ESE limits are equal, and per-pool repository
 * allocation results into NISefcStorage objects filtered by reptype, while configureVRAV sizes
 * vrav capacity per pool for volume requests and polls against one 10-minute budget.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryAllocResult;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.application.results.NIVirtualExtentDescriptor;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDVR;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBVR;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryConfigAction;
import com.ibm.storage.ess.ni.results.NIQueryConfigActionsResultImpl;
import com.ibm.storage.ess.ni.results.NISefcStorageConfigResultImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Agent for creating/configuring Space efficient storage. This class contains the methods for creating/configuring for
 * vRAV/vVLC/Repository.
 * 
 */
public class NISefcStorageAgent {

    private static final Logger logger = NILoggerFactory.getLogger(NISefcStorageAgent.class);

    /**
     * Code from queryConfigActions meaning nothing needs to change. configureSefcStorage returns
     * it as a failed result, logging it only at debug level, and createSefcStorage,
     * modifySefcStorageCapacity and modifyEseRepository each turn it into a success with code 0.
     */
    private static final long RAS_ERROR_NO_ACTION_RECOMMENDED = -1101896905L;

    private static final long RESOURCE_NOT_FOUND = -1L;

    /**
     * Sentinel that getVircapToExpand returns instead of a size when a request fits in the pool's
     * free virtual extents but not once extents still in preparation are subtracted. configureVRAV
     * then skips the modify and only waits for preparation to finish. Callers test for sizes with
     * > 0 before comparing against this sentinel, so its negative value never counts as a size.
     */
    private static final long NEED_TO_WAIT_FOR_DIRTY_CLEANED = -123456789L;

    /*
     * Private constructor to avoid for instantiating this class.
     */
    private NISefcStorageAgent() {

    }

    /**
     * <p>
     * Purpose : Helper method to create the sefcstorage corresponding to given input. This will contain logic to
     * automically configure for repository, vRAV/VICs
     * </p>
     * 
     * @param agent Logical configuration Agent to use
     * @param aSefcStg Sefc Storage to be configured
     * @return Result of config action
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIServerException
     */
    static protected NISefcStorageConfigResult[] createSefcStorage(NILogicalConfigurationServiceAgent agent,
            NISefcStorage[] aSefcStg) throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException {
        // Each request is handled on its own through the single-request overload, and the result
        // array keeps input order. An empty array gives an empty result. An exception from one
        // request ends the loop, so earlier requests stay applied but no results come back.
        NISefcStorageConfigResult[] configResults = new NISefcStorageConfigResult[aSefcStg.length];
        for (int i = 0; i < aSefcStg.length; i++) {
            configResults[i] = createSefcStorage(agent, aSefcStg[i]);
        }
        return configResults;
    }

    /**
     * Runs the vrav and rav configuration for one request, then for reptype 2 builds the
     * repository from the pool's ESE limits. The result of the last step that ran is returned, so
     * a reptype 2 success reflects both steps, while a vrav failure is returned before the
     * repository step is tried.
     */
    static protected NISefcStorageConfigResult createSefcStorage(NILogicalConfigurationServiceAgent agent,
            NISefcStorage aSefcStg) throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException {
        NISefcStorageConfigResult configResult = null;

        NISefcStorage newSefcStg = aSefcStg;
        // Only the pool and virtual capacity are copied for reptype 2, so configureSefcStorage
        // asks for no repository capacity; the original request, with its repository capacity and
        // threshold, stays in aSefcStg for createEseRepository.
        if (aSefcStg.getReptype() == 2) {
            /**
             * if the storage type is ESE repository, then we just configure the vravs, the repository configuration
             * should be done in following step.
             */
            newSefcStg = new NISefcStorage(aSefcStg.getExtentPoolId(), aSefcStg.getVirtualCapacityRequested());
        }

        configResult = configureSefcStorage(agent, newSefcStg);
        if (configResult.isSuccessful() == false) {
            // No recommended action means the pool already matches the request, so it becomes a
            // success with code 0 and the request's rav and vrav IDs. Other failures are only
            // logged and passed on unchanged; being unsuccessful, they also skip the repository
            // step below.
            if (configResult.getCode() == RAS_ERROR_NO_ACTION_RECOMMENDED) {
                configResult = new NISefcStorageConfigResultImpl(true, 0L, newSefcStg
                        .getExtentPoolId(), newSefcStg.getRavId(), newSefcStg.getVravIds());
            } else {
                logger.debug_general("Failed to config the capacity for pool (" + newSefcStg.getExtentPoolId() + ") "
                        + " repcap = " + newSefcStg.getRepositoryCapacityRequested() + " vircap = "
                        + newSefcStg.getVirtualCapacityRequested() + ".");
            }
        }

        // The repository step gets the original request, not the stripped copy, and its result
        // replaces the vrav result, so once the vravs succeeded a caller sees only the repository
        // outcome.
        if (configResult.isSuccessful() && aSefcStg.getReptype() == 2) {
            /**
             * if the storage type is ESE, then we need to create ESE repository.
             */
            configResult = createEseRepository(agent, aSefcStg);
        }
        return configResult;
    }

    /**
     * Reads the pool fresh and hands it to configureEseRepository. A pool whose ESE max and min
     * limits are already equal gets failure code -1099688127 with nothing changed; a failed or
     * empty pool query returns the query's own code as a failure.
     */
    private static NISefcStorageConfigResult createEseRepository(NILogicalConfigurationServiceAgent agent,
            NISefcStorage aSefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NISefcStorageConfigResult configResult;
        NIExtentPoolID niExtentPoolID = aSefcStg.getExtentPoolId();
        NIConfigQueryResult queryExtpoolResult = agent.getExtentPools(new NIExtentPoolID[] { niExtentPoolID });
        if ((queryExtpoolResult.isSuccessful() == true) && (queryExtpoolResult.getResourceList().isEmpty() == false)) {
            NIExtentPool niExtentPool = (NIExtentPool) queryExtpoolResult.getResourceList().get(0);
            float max = niExtentPool.getEseMaxLimit();
            float min = niExtentPool.getEseMinLimit();
            if (max == min) {
                configResult = new NISefcStorageConfigResultImpl(false,
                                                                 -1099688127L,
                                                                 niExtentPoolID, aSefcStg.getRavId(),
                                                                 aSefcStg.getVravIds());
            }
            else {
                configResult = configureEseRepository(agent, aSefcStg, niExtentPool);
            }
        }
        else {
            logger.warning("Failed to get the extent pool object (" + niExtentPoolID + ")");
            configResult = new NISefcStorageConfigResultImpl(false, queryExtpoolResult.getCode(), niExtentPoolID,
                    aSefcStg.getRavId(), aSefcStg.getVravIds());
        }
        return configResult;
    }

    /**
     * Sets both ESE limits of the pool to the requested repository capacity as a fraction of the
     * pool's available capacity, using two extent-pool modifies. It returns code 0 only when every
     * step succeeded. The pool object passed in is changed in place by the first step.
     * modifyEseRepository also calls it, for pools whose limits are already equal.
     */
    private static NISefcStorageConfigResult configureEseRepository(NILogicalConfigurationServiceAgent agent,
            NISefcStorage aSefcStg, NIExtentPool niExtentPool) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        long resultCode = 0L;
        NIExtentPoolID niExtentPoolID = (NIExtentPoolID) niExtentPool.getID();
        // The original limits are read before setEseMaxLimit or setEseMinLimit change niExtentPool
        // below, because the revert path needs the values from before the first modify.
        float originESEMax = niExtentPool.getEseMaxLimit();
        float originESEMin = niExtentPool.getEseMinLimit();

        NIExtentAvailabilityResult niExtentAvailabilityResult = agent.queryExtentAvailability(niExtentPoolID);

        // A null availability result gets code 2, and a non-successful one passes on its own code;
        // in both cases no pool is modified.
        if (niExtentAvailabilityResult == null) {
            logger.warning("Failed to get the extent availability for pool ID (" + niExtentPoolID
                    + "), result is null");
            resultCode = 2L;
        }
        else {
            if (niExtentAvailabilityResult.isSuccessful() == false) {
                logger.warning("Failed to get the extent availability for pool ID (" + niExtentPoolID + ")");
                resultCode = niExtentAvailabilityResult.getCode();
            }
            else {
                long segmentPoolCapacity = 0;

                int numExts = niExtentAvailabilityResult.getNumExtents();
                // Available capacity is put in the unit of the requested repository capacity: for
                // CKD pools extents times 1113 (10 extents give 11130), otherwise
                // convertGBToBlocks of the extent count.
                if (niExtentPool.getExtentType() == NIExtentTypeCKD.Option) {
                    segmentPoolCapacity = (numExts * 1113);
                }
                else {
                    segmentPoolCapacity = convertGBToBlocks(numExts);
                }
                logger.debug_general("query from extentpoolavailablity: numberOfExtents=" + numExts
                        + " , converted to cyl or blocks :" + segmentPoolCapacity);
                // A request larger than all available capacity fails with -1099688128 before any
                // limit is touched.
                if (aSefcStg.getRepositoryCapacityRequested() > segmentPoolCapacity) {
                    resultCode = -1099688128L;
                }
                else {
                    // percentage of Cap requested to the available space
                    float percntOfEseRep = ((float) Math.ceil(((float) aSefcStg.getRepositoryCapacityRequested()
                                                                       / (float) segmentPoolCapacity) * 100));
                    // The fraction is rounded up to a whole percent and scaled back: 301 of 1000
                    // gives 30.1, ceil 31, so 0.31, while 300 of 1000 gives exactly 0.3. The test
                    // below is exact float equality against the pool's stored limits.
                    percntOfEseRep /= 100;
                    // When both limits already equal the fraction, nothing is modified and the
                    // result is success, so a threshold asked for in the same request is not
                    // applied on this path.
                    if ((percntOfEseRep == niExtentPool.getEseMaxLimit())
                            && (percntOfEseRep == niExtentPool.getEseMinLimit())) {
                        resultCode = 0L;
                    }
                    else {
                        // maxFirst records which limit the first modify moves. The second modify
                        // sets the other limit, the revert restores this one, and the log texts
                        // name both from it.
                        boolean maxFirst = true;

                        // A fraction above the current max raises max first; otherwise min moves
                        // first. Either way, if min was at or below max before, it still is after
                        // the first modify. A percent above max leaves min below the new max, and
                        // a percent at or below max sets min under the unchanged max.
                        if (percntOfEseRep > niExtentPool.getEseMaxLimit()) {
                            niExtentPool.setEseMaxLimit(percntOfEseRep);
                        }
                        else {
                            niExtentPool.setEseMinLimit(percntOfEseRep);
                            maxFirst = false;
                        }
                        logger.debug_general("ese repository changed as percent :" + percntOfEseRep);

                        // Only the first element of the returned array is checked, since one pool
                        // is sent.
                        NIConfigResult[] modifyPoolResult = agent.modifyExtentPool(new NIExtentPool[] { niExtentPool });

                        if (modifyPoolResult[0].isSuccessful() == false) {
                            logger.warning("Failed to modify the extent pool  (" + niExtentPoolID
                                    + ") with the attributes " + ((maxFirst == true) ? "esemax" : "esemin")
                                    + " with value " + percntOfEseRep);
                            resultCode = modifyPoolResult[0].getCode();
                            // Two modify failure codes are mapped to this method's own codes. The
                            // same mapping follows the second modify below, and both places must
                            // stay in step.
                            if (resultCode == -1101901002L) {
                                resultCode = -1099688125L;
                            }
                            else if (resultCode == -1101901001L) {
                                resultCode = -1099688124L;
                            }
                        }
                        else {
                            logger.debug_general("Successfully updated the extpool " + niExtentPoolID
                                    + " with attributes " + ((maxFirst == true) ? "esemax" : "esemin")
                                    + "  with value " + percntOfEseRep);
                            // The pool is read again rather than reusing niExtentPool, so the
                            // second modify starts from the server's state after the first.
                            // Setting the other limit to the same fraction leaves max equal to
                            // min.
                            NIConfigQueryResult queryResult = agent.getExtentPools(new NIExtentPoolID[] { aSefcStg
                                    .getExtentPoolId() });
                            if ((queryResult.isSuccessful() == true)
                                    && (queryResult.getResourceList().isEmpty() == false)) {
                                NIExtentPool pool = (NIExtentPool) queryResult.getResourceList().get(0);
                                if (maxFirst == true) {
                                    pool.setEseMinLimit(percntOfEseRep);
                                }
                                else {
                                    pool.setEseMaxLimit(percntOfEseRep);
                                }

                                /**
                                 * update the ese threshold.
                                 */
                                if (aSefcStg.getModifyMap()[0]) {
                                    // The threshold percentage is sent as a fraction, 80 becoming
                                    // 0.8, and only with the second modify, so it is lost together
                                    // with that modify when it fails.
                                    pool.setEseThreshold(aSefcStg.getRepositoryThreshold() / (float) 100);
                                }

                                modifyPoolResult = agent.modifyExtentPool(new NIExtentPool[] { pool });
                                if (modifyPoolResult[0].isSuccessful() == false) {
                                    // revert the limit that was changed first back to its original value
                                    logger.warning("Failed to modify the extent pool  (" + niExtentPoolID + " with "
                                            + "attributes " + ((maxFirst == true) ? "esemin" : "esemax")
                                            + "  with value " + percntOfEseRep);
                                    // The second modify's code is kept as the result unless the
                                    // revert itself fails, in which case the revert's code
                                    // replaces it. If the pool can't be read for the revert, only
                                    // a warning is logged and the first limit stays changed.
                                    resultCode = modifyPoolResult[0].getCode();

                                    NIConfigQueryResult queryResulttmp = agent.getExtentPools(new NIExtentPoolID[] { aSefcStg
                                            .getExtentPoolId() });
                                    if ((queryResulttmp.isSuccessful() == true)
                                            && (queryResulttmp.getResourceList().isEmpty() == false)) {
                                        NIExtentPool pooltmp = (NIExtentPool) queryResulttmp.getResourceList().get(0);
                                        if (maxFirst == true) {
                                            pooltmp.setEseMaxLimit(originESEMax);
                                        }
                                        else {
                                            pooltmp.setEseMinLimit(originESEMin);
                                        }
                                        NIConfigResult[] modifyPoolResulttmp = agent.modifyExtentPool(new NIExtentPool[] { pooltmp });
                                        if (modifyPoolResulttmp[0].isSuccessful() == false) {
                                            // the revert failed as well, just return the error code to upper level.
                                            resultCode = modifyPoolResulttmp[0].getCode();
                                        }
                                        else {
                                            logger.debug_general("Successfully revert the extpool " + niExtentPoolID
                                                    + " with attributes "
                                                    + ((maxFirst == true) ? "esemax" : "esemin") + "  with value "
                                                    + ((maxFirst == true) ? originESEMax : originESEMin));
                                        }
                                    }
                                    else {
                                        logger.warning("Failed to get the extent pool  (" + niExtentPoolID + ")");
                                    }

                                    if (resultCode == -1101901002L) {
                                        resultCode = -1099688125L;
                                    }
                                    else if (resultCode == -1101901001L) {
                                        resultCode = -1099688124L;
                                    }
                                }
                                else {
                                    logger.debug_general("Successfully updated the extpool " + niExtentPoolID
                                            + " with attributes " + ((maxFirst == true) ? "esemin" : "esemax")
                                            + "  with value " + percntOfEseRep);
                                }
                            }
                            else {
                                // If the pool can't be read after a successful first modify, the
                                // query's code is returned and the first limit stays as modified,
                                // with no revert.
                                resultCode = queryResult.getCode();
                            }
                        }
                    }
                }
            }
        }
        // Success is derived from the code alone, so every failure branch above must leave a
        // nonzero resultCode; the IDs come from the request.
        NISefcStorageConfigResult configResult = new NISefcStorageConfigResultImpl(resultCode == 0L,
                                                                                   resultCode, niExtentPoolID,
                                                                                   aSefcStg.getRavId(),
                                                                                   aSefcStg.getVravIds());
        return configResult;
    }

    /**
     * <p>
     * Purpose : Helper method to create the sefcstorage corresponding to given input. This will contain logic to
     * automically configure for repository, vRAV/VICs
     * </p>
     * 
     * @param agent Logical configuration Agent to use
     * @param aSefcStg Sefc Storage to be configured
     * @return Result of config action
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    static protected NISefcStorageConfigResult[] configureSefcStorage(NILogicalConfigurationServiceAgent agent,
            NISefcStorage[] aSefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {

        NISefcStorageConfigResult[] configResults = new NISefcStorageConfigResult[aSefcStg.length];
        for (int i = 0; i < aSefcStg.length; i++) {
            configResults[i] = configureSefcStorage(agent, aSefcStg[i]);
        }
        return configResults;

    }

    /**
     * Asks the agent which actions turn the pool's current state into the requested repository and
     * virtual capacities, and executes them in the order given. An empty action list leaves code
     * 0, a success. The pool ID in the result comes from the action query rather than from
     * sefcStg.
     */
    static protected NISefcStorageConfigResult configureSefcStorage(NILogicalConfigurationServiceAgent agent,
            NISefcStorage sefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {

        long resultCode = 0L;
        NIQueryConfigActionsResultImpl queryActionsResult = agent.queryConfigActions(sefcStg.getExtentPoolId(),
                                                                                     sefcStg.getRepositoryCapacityRequested(),
                                                                                     sefcStg.getVirtualCapacityRequested());
        if (queryActionsResult.isSuccessful() == true) {
            // RMC returns 0 to n actions, but they must be executed only in the order that they are
            // recommended
            for (int j = 0; j < queryActionsResult.getConfigActions().length; j++) {
                NIQueryConfigAction action = queryActionsResult.getConfigActions()[j];
                // For each action, try to execute it ...
                if (action.getRecommendedAction().equals("Create")) {
                    // Create actions need the pool ID to place new aux volumes; Expand actions
                    // name their aux volume themselves. The action strings are matched exactly,
                    // including case.
                    resultCode = executeCreateConfigAction(agent, (NIExtentPoolID) queryActionsResult.getResourceID(),
                                                           action);
                }
                else if (action.getRecommendedAction().equals("Expand")) {
                    resultCode = executeExpandConfigAction(agent, action);
                }
                else {
                    logger.error("Invalid action given by RMC: " + action.getRecommendedAction());
                    // An unknown action ends the loop with -1099694074. Actions executed before it
                    // stay applied, as they do after any other failing action.
                    resultCode = -1099694074L;
                }
                // stop at the first error we get
                if (resultCode != 0L) {
                    break;
                }
            }
        }
        else {
            resultCode = queryActionsResult.getCode();
            // The no-action code is passed on as a failed result here; callers decide whether it
            // counts as success.
            if (resultCode == RAS_ERROR_NO_ACTION_RECOMMENDED) {
                logger.debug_general("No action recommended from RAS for this SefcStorage config request. Returning 0xBE526337.");
            }
            else {
                logger.error("Retrieve config actions failed" + "for extent pool ("
                        + sefcStg.getExtentPoolId() + ")," + " repositoryCapacityRequested: "
                        + sefcStg.getRepositoryCapacityRequested() + "," + " virtualCapacityRequested: "
                        + sefcStg.getVirtualCapacityRequested() + "," + " error code: " + resultCode);
            }
        }

        NISefcStorageConfigResult configResult = new NISefcStorageConfigResultImpl(resultCode == 0L,
                                                                                   resultCode,
                                                                                   (NIExtentPoolID) queryActionsResult.getResourceID(),
                                                                                   sefcStg.getRavId(),
                                                                                   sefcStg.getVravIds());
        return configResult;
    }

    /**
     * Sets the rav's logical track threshold to the request's repository threshold. The rav is
     * looked up by the request's rav ID, and a null ID or an empty lookup gives -1101635550.
     * modifySefcStorage calls it with the new request and, to undo a change, with the stored
     * storage.
     */
    protected static NISefcStorageConfigResult modifySefcStorageThreshold(NILogicalConfigurationServiceAgent agent,
            NISefcStorage sefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        long resultCode;
        NISefcStorageConfigResult sefcStgConfigResult;

        if (sefcStg.getRavId() != null) {
            NIConfigQueryResult configQueryResult = agent
                    .getAuxVolumes(new NIAuxVolumeID[] { sefcStg.getRavId() });

            if (configQueryResult.isSuccessful() == false) {
                logger.error("Failed to get the aux volume for pool (" + sefcStg.getExtentPoolId() + ")");
                resultCode = configQueryResult.getCode();
            }
            else {
                if (configQueryResult.getResourceList().isEmpty() == false) {
                    NIAuxVolume auxVolume = (NIAuxVolume) configQueryResult.getResourceList().get(0);
                    auxVolume.setLogicalTrackThreshold(sefcStg.getRepositoryThreshold());
                    // Only the first modify result counts, and its code alone decides success; a
                    // nonzero code is logged with the rav ID.
                    NIConfigResult logicalConfigResult = agent.modifyAuxVolumes(new NIAuxVolume[] { auxVolume })[0];
                    resultCode = logicalConfigResult.getCode();
                    if (resultCode != 0L) {
                        logger.error("Failed to modify the threshold for pool (" + sefcStg.getExtentPoolId()
                                + ", rav (" + auxVolume.getID() + ")");
                    }

                }
                else {
                    logger.warning("No repository aux volume found for pool (" + sefcStg.getExtentPoolId() + ")"
                            + ", rav " + sefcStg.getRavId());
                    resultCode = -1101635550L;
                }
            }
        }
        else {
            logger.warning("No rav found for sestg (" + sefcStg + ").");
            resultCode = -1101635550L;
        }
        sefcStgConfigResult = new NISefcStorageConfigResultImpl(resultCode == 0L,
                                                                resultCode, sefcStg.getExtentPoolId(),
                                                                sefcStg.getRavId(), sefcStg.getVravIds());
        return sefcStgConfigResult;
    }

    /**
     * @param agent Logical configuration Agent to use
     * @param newSefcStg requested sefc storage
     * @param existingSefcStg currently configured sefc storage
     * @return Result of config action
     */
    protected static NISefcStorageConfigResult modifySefcStorageCapacity(NILogicalConfigurationServiceAgent agent,
            NISefcStorage newSefcStg, NISefcStorage existingSefcStg) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        // Works in three steps. First it refuses to drop virtual capacity to zero while vravs
        // exist (-1101896896). Then it runs configureSefcStorage with the new capacities. Finally
        // it deletes the existing rav when the repository capacity is set to zero. Modify-map
        // entry 2 gates the virtual-capacity check and entry 1 gates the rav deletion.
        NISefcStorageConfigResult sefcStorageConfigResult = null;
        /*
         * 1 : verify whether storage needs to be removed
         */
        if ((newSefcStg.getModifyMap()[2] == true)
                && (newSefcStg.getVirtualCapacityRequested() == 0)) {
            if (existingSefcStg.getVravIds().size() != 0) {
                sefcStorageConfigResult = new NISefcStorageConfigResultImpl(false,
                                                                            -1101896896L,
                                                                            newSefcStg.getExtentPoolId(),
                                                                            newSefcStg.getRavId(),
                                                                            newSefcStg.getVravIds());
                return sefcStorageConfigResult;
            }
        }

        // The no-action code means the pool already has these capacities, and it becomes a success
        // carrying the new request's IDs.
        sefcStorageConfigResult = configureSefcStorage(agent, newSefcStg);
        if (sefcStorageConfigResult.isSuccessful() == false) {
            if (sefcStorageConfigResult.getCode() == RAS_ERROR_NO_ACTION_RECOMMENDED) {
                sefcStorageConfigResult = new NISefcStorageConfigResultImpl(true, 0L, newSefcStg
                        .getExtentPoolId(), newSefcStg.getRavId(), newSefcStg.getVravIds());
            } else {
                logger.debug_general("Failed to modify the capacity for pool (" + newSefcStg.getExtentPoolId() + ") "
                        + " repcap = " + newSefcStg.getRepositoryCapacityRequested() + " vircap = "
                        + newSefcStg.getVirtualCapacityRequested() + ".");
            }
        }

        /*
         * 3 : verify whether repository needs to be removed
         */
        if (sefcStorageConfigResult.isSuccessful() == true
                && (newSefcStg.getModifyMap()[1] == true)
                && (newSefcStg.getRepositoryCapacityRequested() == 0)) {
            if (existingSefcStg.getRavId() != null) {
                int resultCode = 0;
                // Only the first delete result is read, since one rav ID is sent.
                NIConfigResult deleteResult = agent.deleteAuxVolumes(new NIAuxVolumeID[] { existingSefcStg.getRavId() })[0];
                resultCode = deleteResult.getCode();
                if (deleteResult.isSuccessful() == false) {
                    logger.error("Failed to delete the rav for pool (" + existingSefcStg.getExtentPoolId() + ")");

                    // delete failed, revert the vravs we created in step 2.
                    if (sefcStorageConfigResult.isSuccessful() == true) {
                        // The earlier capacities are reapplied by configuring the existing storage
                        // again. That call's result is ignored, and the returned code is still the
                        // delete failure.
                        configureSefcStorage(agent, existingSefcStg);
                    }
                }
                // The delete outcome replaces the configure result, and the result keeps the new
                // request's rav ID even after a successful delete.
                sefcStorageConfigResult = new NISefcStorageConfigResultImpl(resultCode == 0,
                                                                            resultCode, newSefcStg.getExtentPoolId(),
                                                                            newSefcStg.getRavId(),
                                                                            newSefcStg.getVravIds());
            }
        }

        return sefcStorageConfigResult;
    }

    /**
     * Each request is handled on its own, in input order. Reptype 2 requests go to
     * modifyEseRepository. The others are checked against the storage currently on the pool, then
     * get their threshold and capacity changed in that order, with the threshold undone if the
     * capacity step fails.
     */
    protected static NISefcStorageConfigResult[] modifySefcStorage(NILogicalConfigurationServiceAgent agent,
            NISefcStorage[] aSefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {

        NISefcStorageConfigResult[] sefcStgConfigResults = new NISefcStorageConfigResult[aSefcStg.length];
        for (int i = 0; i < aSefcStg.length; i++) {
            NISefcStorage currNewSestg = aSefcStg[i];

            if (currNewSestg.getReptype() == 2) {
                sefcStgConfigResults[i] = modifyEseRepository(agent, currNewSestg);
            }
            else {
                long resultCode = 0L;

                // Reads the current storage for the pool with used repository capacity included
                // and the same reptype, so the capacity step can compare against the existing rav
                // and vravs.
                NIConfigQueryResult configQueryResult = getSefcStorage(agent,
                                                                       new NIExtentPoolID[] { currNewSestg.getExtentPoolId() },
                                                                       false, true, currNewSestg.getReptype());

                if (configQueryResult.isSuccessful() == false) {
                    logger.debug_general("Failed to get the sestg for extent pool (" + currNewSestg.getExtentPoolId()
                            + ")");

                    resultCode = configQueryResult.getCode();
                }
                else {
                    if (configQueryResult.getResourceList().isEmpty() == true) {
                        logger.warning("WARNING: No sestg found for pool (" + currNewSestg.getExtentPoolId() + ")");
                        // No stored storage for the pool fails with -1099694075, and nothing is
                        // modified.
                        resultCode = -1099694075L;
                    }
                    else {

                        NISefcStorage retrivedSefcStorage = (NISefcStorage) configQueryResult.getResourceList().get(0);

                        NISefcStorageConfigResult modifyThresholdResult = null;
                        NISefcStorageConfigResult modifyCapResult = null;
                        // Modify-map entry 0 drives the threshold, and entries 1 and 2 drive the
                        // capacities. A failed threshold change leaves resultCode nonzero, which
                        // skips the capacity step.
                        if ((currNewSestg.getModifyMap()[0]) == true) {
                            modifyThresholdResult = modifySefcStorageThreshold(agent, currNewSestg);
                            resultCode = modifyThresholdResult.getCode();
                        }

                        if ((resultCode == 0L)
                                && ((currNewSestg.getModifyMap()[2])
                                        || (currNewSestg.getModifyMap()[1]))) {
                            try {
                                modifyCapResult = modifySefcStorageCapacity(agent, currNewSestg, retrivedSefcStorage);
                                resultCode = modifyCapResult.getCode();
                            }
                            catch (NIServerException e) {
                                // An NIServerException sets a nonzero code before being rethrown,
                                // so the finally block still undoes the threshold; the results
                                // array is not returned in that case.
                                resultCode = -1099694074L;
                                throw e;
                            }
                            finally {
                                // Undoes a threshold change made in this call by reapplying the
                                // stored storage's threshold; the undo's own result is not folded
                                // into resultCode.
                                if ((resultCode != 0L) && (modifyThresholdResult != null)) {
                                    modifyThresholdResult = modifySefcStorageThreshold(agent, retrivedSefcStorage);
                                }
                            }
                        }
                    }
                }
                sefcStgConfigResults[i] = new NISefcStorageConfigResultImpl(resultCode == 0L,
                                                                            resultCode, currNewSestg
                                                                                    .getExtentPoolId(),
                                                                            currNewSestg.getRavId(), currNewSestg
                                                                                    .getVravIds());
            }

        }
        return sefcStgConfigResults;
    }

    /**
     * Modifies reptype 2 storage in up to two parts: vrav capacity when modify-map entry 2 is set,
     * then the repository held in the pool's ESE limits when entry 0 or 1 is set. The first part
     * reuses configureSefcStorage with a request that has no repository capacity. The second part
     * either changes only the threshold or goes through configureEseRepository.
     */
    private static NISefcStorageConfigResult modifyEseRepository(NILogicalConfigurationServiceAgent agent,
            NISefcStorage currNewSestg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NISefcStorageConfigResult sefcStgConfigResult = null;
        long resultCode = 0L;

        /*
         * 1 : verify whether storage needs to be removed
         */
        if (currNewSestg.getModifyMap()[2] == true) {
            if (currNewSestg.getVirtualCapacityRequested() == 0) {
                // Reptype 0 leaves out reptype 2 entries, so the lookup sees the aux-volume
                // storage on the pool. If that storage has any vravs, a request for zero virtual
                // capacity fails with -1101896896.
                NIConfigQueryResult configQueryResult = getSefcStorage(agent,
                                                                       new NIExtentPoolID[] { currNewSestg.getExtentPoolId() },
                                                                       false, true,
                                                                       0);

                if (configQueryResult.isSuccessful() == false) {
                    logger.debug_general("Failed to get the sestg for extent pool (" + currNewSestg.getExtentPoolId()
                            + ")");

                    resultCode = configQueryResult.getCode();
                }
                else {
                    if (configQueryResult.getResourceList().isEmpty() == false) {
                        NISefcStorage retrivedSefcStorage = (NISefcStorage) configQueryResult.getResourceList().get(0);
                        if ((retrivedSefcStorage.getVravIds() != null) && (retrivedSefcStorage.getVravIds().size() != 0)) {
                            resultCode = -1101896896L;
                        }
                    }
                }
            }

            // A failed lookup or existing vravs end the call here, before any vrav is changed.
            if (resultCode != 0L) {
                return new NISefcStorageConfigResultImpl(false, resultCode, currNewSestg.getExtentPoolId(), currNewSestg
                        .getRavId(), currNewSestg.getVravIds());
            }

            /*
             * 2 : verify whether vravs needs to be created, this is singular vraves ....
             */
            NISefcStorage aaSefcstg = new NISefcStorage(currNewSestg.getExtentPoolId(),
                    currNewSestg.getVirtualCapacityRequested());
            // The copy carries only pool and virtual capacity, so no repository capacity is
            // requested from the action query.
            sefcStgConfigResult = configureSefcStorage(agent, aaSefcstg);
            if (sefcStgConfigResult.isSuccessful() == false) {
                if (sefcStgConfigResult.getCode() == RAS_ERROR_NO_ACTION_RECOMMENDED) {
                    sefcStgConfigResult = new NISefcStorageConfigResultImpl(true, 0L, currNewSestg
                            .getExtentPoolId(), currNewSestg.getRavId(), currNewSestg.getVravIds());
                } else {
                    logger.debug_general("Failed to modify the capacity for pool (" + currNewSestg.getExtentPoolId()
                            + ") " + " repcap = " + currNewSestg.getRepositoryCapacityRequested() + " vircap = "
                            + currNewSestg.getVirtualCapacityRequested() + ".");
                }
            }

        }

        // A failed vrav step stops here. If entry 2 was not set, the result is still null at this
        // point, and the repository step below decides the outcome.
        if ((sefcStgConfigResult != null) && (sefcStgConfigResult.isSuccessful() == false)) {
            return sefcStgConfigResult;
        }

        /*
         * 3 : verify whether ese repository needs to be modified
         */
        if ((currNewSestg.getModifyMap()[1] == true)
                || (currNewSestg.getModifyMap()[0] == true)) {
            NIExtentPoolID niExtentPoolID = currNewSestg.getExtentPoolId();

            NIConfigQueryResult queryExtpoolResult = agent.getExtentPools(new NIExtentPoolID[] { niExtentPoolID });

            if ((queryExtpoolResult.isSuccessful() == true)
                    && (queryExtpoolResult.getResourceList().isEmpty() == false)) {
                NIExtentPool niExtentPool = (NIExtentPool) queryExtpoolResult.getResourceList().get(0);
                // A pool whose limits differ has no reptype 2 repository to modify and fails with
                // -1099688126.
                if (niExtentPool.getEseMaxLimit() != niExtentPool.getEseMinLimit()) {
                    logger.error("Failed to modify the ese repository, it is not exists");
                    sefcStgConfigResult = new NISefcStorageConfigResultImpl(false,
                                                                            -1099688126L,
                                                                            niExtentPoolID,
                                                                            currNewSestg.getRavId(),
                                                                            currNewSestg.getVravIds());
                }
                else {
                    // With only entry 0 set, just the threshold fraction is written, 80 becoming
                    // 0.8, using one modify whose code decides success.
                    if (currNewSestg.getModifyMap()[0]
                            && !currNewSestg.getModifyMap()[1]) {
                        niExtentPool.setEseThreshold(currNewSestg.getRepositoryThreshold() / (float) 100);
                        /**
                         * update the threshold only
                         */
                        NIConfigResult[] modifyPoolResult = agent.modifyExtentPool(new NIExtentPool[] { niExtentPool });

                        sefcStgConfigResult = new NISefcStorageConfigResultImpl(
                                modifyPoolResult[0].getCode() == 0,
                                modifyPoolResult[0].getCode(), niExtentPoolID, currNewSestg.getRavId(),
                                currNewSestg.getVravIds());
                    }
                    else {
                        // A capacity change goes through configureEseRepository, which also writes
                        // the threshold when entry 0 is set.
                        sefcStgConfigResult = configureEseRepository(agent, currNewSestg, niExtentPool);
                    }
                }
            }
            else {
                logger.warning("Failed to get the extent pool object (" + niExtentPoolID + ")");
                sefcStgConfigResult = new NISefcStorageConfigResultImpl(false, queryExtpoolResult.getCode(),
                        niExtentPoolID, currNewSestg.getRavId(), currNewSestg.getVravIds());
            }
        }

        // When none of modify-map entries 0, 1 and 2 is set, nothing ran and this returns null.
        return sefcStgConfigResult;
    }

    /**
     * Sets the named aux volume's requested capacity to the action's value and modifies it
     * getNumTimeToRun times, returning the first failing code. Zero runs return 0 without a
     * modify. Each run sends the same requested capacity on the same object.
     */
    private static long executeExpandConfigAction(NILogicalConfigurationServiceAgent agent,
            NIQueryConfigAction action) throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException {
        long resultCode = 0L;
        NIConfigQueryResult queryResult = agent.getAuxVolumes(new NIAuxVolumeID[] { action.getAuxVolID() });

        if (queryResult.isSuccessful() == false) {
            resultCode = queryResult.getCode();
            return resultCode;
        }

        NIAuxVolume auxVolume = (NIAuxVolume) queryResult.getResourceList().get(0);
        for (int i = 0; i < action.getNumTimeToRun(); i++) {
            auxVolume.setCapacityRequested(action.getRequestedCapacity());
            NIConfigResult modifyResult = agent.modifyAuxVolumes(new NIAuxVolume[] { auxVolume })[0];
            if (!modifyResult.isSuccessful()) {
                return modifyResult.getCode();
            }
        }
        return resultCode;
    }

    /**
     * Creates getNumTimeToRun rav or vrav aux volumes on the pool, each with the lowest free ID in
     * the pool's rank group. All aux volumes on the ESS are read once, and each created volume is
     * added to that list so the next pick skips its ID. Being static synchronized, it holds the
     * class lock, so concurrent calls run one at a time. The first failed create returns its code,
     * and earlier creates stay in place.
     */
    private synchronized static long executeCreateConfigAction(NILogicalConfigurationServiceAgent agent,
            NIExtentPoolID extPoolID, NIQueryConfigAction action) throws NIUnavailableServerException,
            NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        long resultCode = 0L;
        NIConfigQueryResult queryResult = agent.getAuxVolumes(extPoolID.getESS());

        if (queryResult.isSuccessful() == false) {
            resultCode = queryResult.getCode();
            return resultCode;
        }

        List lstAuxVols = queryResult.getResourceList();

        for (int i = 0; i < action.getNumTimeToRun(); i++) {
            NIAuxVolume auxVolume;
            // The action's aux volume type decides between rav and vrav; both builders pick the ID
            // the same way and differ only in the name prefix.
            if (isRavType(action.getAuxVolType())) {
                auxVolume = buildRav(action.getRequestedCapacity(), extPoolID, action.getAuxVolType(), lstAuxVols);
            }
            else {
                auxVolume = buildVrav(action.getRequestedCapacity(), extPoolID, action.getAuxVolType(), lstAuxVols);
            }
            NIConfigCreatedResult createResult = agent.createAuxVolumes(new NIAuxVolume[] { auxVolume })[0];
            if (!createResult.isSuccessful()) {
                resultCode = createResult.getCode();
                return resultCode;
            }
            lstAuxVols.add(auxVolume);
        }
        return resultCode;
    }

    private static NIAuxVolume buildVrav(long virtualCapacity, NIExtentPoolID extPoolID, NIAuxVolumeType type,
            List preexistingAuxVols) throws NIServerException {
        // The rank group is the pool number modulo 2. Pool 3 gives group 1, so only IDs 256–511,
        // 768–1023 and so on are candidates. The name ends with the ID in hex, so ID 258 gives
        // seStgVRav102.
        int curAuxIdNum = getAvailAuxVolIDNum(getAuxVolIdBitMap(preexistingAuxVols), extPoolID.getExtentPoolNumber() % 2, 0);
        return NIResourceFactory.newAuxVolume(curAuxIdNum, "seStgVRav" + Integer.toHexString(curAuxIdNum), extPoolID,
                                              type, virtualCapacity);
    }

    private static NIAuxVolume buildRav(long repositoryCapacity, NIExtentPoolID extPoolID, NIAuxVolumeType type,
            List preexistingAuxVols) throws NIServerException {
        // The ID is chosen as in buildVrav, with the seStgRav name prefix.
        int curAuxIdNum = getAvailAuxVolIDNum(getAuxVolIdBitMap(preexistingAuxVols), extPoolID.getExtentPoolNumber() % 2, 0);
        return NIResourceFactory.newAuxVolume(curAuxIdNum, "seStgRav" + Integer.toHexString(curAuxIdNum), extPoolID,
                                              type, repositoryCapacity);
    }

    /**
     * Returns the first free index at or above minIdNum whose bit 8 matches rankGroup, or -1 when
     * none is left. With rankGroup 1 and IDs 256 and 257 taken, the scan skips 0–255, then 256 and
     * 257, and returns 258.
     */
    private static int getAvailAuxVolIDNum(boolean[] auxVolBitMap, int rankGroup, int minIdNum) {
        // find NI free aux VOlume ID number
        int i;
        for (i = minIdNum; i < auxVolBitMap.length; i++) {
            if ((((i >> 8) % 2) == rankGroup) && (auxVolBitMap[i] == false)) {
                break;
            }
        }
        return (i < auxVolBitMap.length) ? i : -1;
    }

    private static boolean[] getAuxVolIdBitMap(List lstAuxVols) throws NIServerException {
        // The bitmap is indexed by aux volume number, so it covers 0–8191; a number outside that
        // range throws ArrayIndexOutOfBoundsException.
        boolean[] auxVolBitMap = new boolean[8192];
        Arrays.fill(auxVolBitMap, false);
        for (int i = 0; i < lstAuxVols.size(); i++) {
            auxVolBitMap[((NIAuxVolumeID) ((NIAuxVolume) lstAuxVols.get(i)).getID()).getVolNumber()] = true;
        }
        return auxVolBitMap;
    }

    /**
     * This method will delete the existing vRAV/VIC and REPOSITORY. It will find out all aux volumes on given ext pool
     * and then call delete on the aux volumes.
     * 
     * @param agent Logical configuration Agent to use
     * @param aniSefcStg Sefc Storage to be deleted
     * @return Result of config action
     * @throws NIServerException
     */
    static protected NISefcStorageConfigResult deleteSefcStorage(NILogicalConfigurationServiceAgent agent,
            NISefcStorage aniSefcStg) throws NIServerException {
        // Reptype 2 removes only the repository in the ESE limits, and reptype 1 only the rav aux
        // volume. Any other value removes all aux volumes on the pool and then the ESE repository.
        // In that last case, a failed aux-volume delete is returned at once and the ESE step is
        // skipped.
        NISefcStorageConfigResult sefcStgConfigResult;
        if (aniSefcStg.getReptype() == 2) {
            sefcStgConfigResult = deleteEseRep(agent, aniSefcStg.getExtentPoolId());
        }
        else if (aniSefcStg.getReptype() == 1) {
            // if only delete Repository
            sefcStgConfigResult = deleteSefcStorage(agent, aniSefcStg.getExtentPoolId(), true);
        }
        else {
            sefcStgConfigResult = deleteSefcStorage(agent, aniSefcStg.getExtentPoolId(), false);
            if (!sefcStgConfigResult.isSuccessful()) {
                return sefcStgConfigResult;
            }
            sefcStgConfigResult = deleteEseRep(agent, aniSefcStg.getExtentPoolId());
        }
        return sefcStgConfigResult;
    }

    /**
     * Removes a repository held in the pool's ESE limits by making the limits differ again. A
     * failed pool query fails. A pool that no longer exists, or whose limits already differ,
     * counts as success with nothing changed. Results carry no rav or vrav IDs.
     */
    private static NISefcStorageConfigResult deleteEseRep(NILogicalConfigurationServiceAgent agent,
            NIExtentPoolID extPoolId) throws NIServerException {
        NIConfigQueryResult queryExtpoolResult = agent.getExtentPools(new NIExtentPoolID[] { extPoolId });

        if (queryExtpoolResult.isSuccessful() == false) {
            return new NISefcStorageConfigResultImpl(false, queryExtpoolResult.getCode(), extPoolId, null, null);
        }
        
        if(queryExtpoolResult.getResourceList().isEmpty()){
        	//the extent pool with this id is removed, return true
        	return new NISefcStorageConfigResultImpl(true, 0L, extPoolId, null, null);
        }
        
        NIExtentPool pool = (NIExtentPool) queryExtpoolResult.getResourceList().get(0);
        if (pool.getEseMaxLimit() != pool.getEseMinLimit()) {
            //it is not a ese repository
            return new NISefcStorageConfigResultImpl(true, 0L, extPoolId, null, null);
        }
        else {
            // To delete the ese repository, we have to delete it in 2 steps, set the eseMax
            // first and then seseMin.
            pool.setEseMaxLimit(pool.getExtentLimit());

            // Max is set to the pool's extent limit first. Min is set to 0 only after a fresh read
            // and only when the first modify worked, so a failure in the second step leaves max
            // raised and min at its old value.
            NIConfigResult[] modifyPoolResults = agent.modifyExtentPool(new NIExtentPool[] { pool });
            int returnCode = 0;
            if (modifyPoolResults[0].isSuccessful() == false) {
        		logger.error("delete ese repository failed: " + modifyPoolResults[0]);
        		returnCode = modifyPoolResults[0].getCode();
            }
            else {
                logger.debug_general("Successfully delete ese repository setting the extpool " + extPoolId
                        + " with attributes eseMax as " + pool.getExtentLimit());

                // Reading the pool again sends the second modify from the server's state after the
                // first, rather than from the object already sent.
                queryExtpoolResult = agent.getExtentPools(new NIExtentPoolID[] { extPoolId });
                if ((queryExtpoolResult.isSuccessful() == true)
                        && (queryExtpoolResult.getResourceList().isEmpty() == false)) {
                    pool = (NIExtentPool) queryExtpoolResult.getResourceList().get(0);

                    pool.setEseMinLimit(0);

                    modifyPoolResults = agent.modifyExtentPool(new NIExtentPool[] { pool });

                    if (modifyPoolResults[0].isSuccessful() == false) {
                        returnCode = modifyPoolResults[0].getCode();
                    }
                    else {
                        logger.debug_general("Successfully delete ese repository setting the extpool " + extPoolId
                                + " with attributes eseMin as 0 ");
                    }
                }
                else {
                    returnCode = queryExtpoolResult.getCode();
                }
            }
            return new NISefcStorageConfigResultImpl(returnCode == 0, returnCode, extPoolId,
                                                     null, null);
        }
    }

    /**
     * Deletes either just the rav or every aux volume on the pool in one call. If the pool holds
     * more than one rav-type volume, ravID ends as the last one listed, so onlyRav deletes only
     * that one. Aux volumes of neither rav nor vrav type are still deleted when onlyRav is false.
     */
    private static NISefcStorageConfigResult deleteSefcStorage(NILogicalConfigurationServiceAgent agent,
            NIExtentPoolID extPoolId, boolean onlyRav) throws NIServerException {
        NIConfigQueryResult auxVolResult = agent.getAuxVolumes(new NIExtentPoolID[] { extPoolId });

        if (auxVolResult.isSuccessful() == false) {
            return new NISefcStorageConfigResultImpl(false, auxVolResult.getCode(), extPoolId, null, null);
        }

        List lstAuxVols = auxVolResult.getResourceList();
        NIAuxVolumeID ravID = null;
        List vravIDs = new ArrayList();
        List allAuxVolIds = new ArrayList();
        Iterator it = lstAuxVols.iterator();

        while (it.hasNext()) {
            NIAuxVolume curAv = (NIAuxVolume) it.next();
            if (isRavType(curAv.getAuxVolumeType())) {
                ravID = (NIAuxVolumeID) curAv.getID();
            }
            else if (isVravType(curAv.getAuxVolumeType())) {
                vravIDs.add(curAv.getID());
            }
            allAuxVolIds.add(curAv.getID());
        }

        // && binds tighter than ||, so this reads: (onlyRav and no rav) or (not onlyRav and no aux
        // volumes at all). In either case there is nothing to delete and the call succeeds.
        if ((((onlyRav == true) && (ravID == null)) || (onlyRav == false) && (allAuxVolIds.isEmpty() == true))) {
            return new NISefcStorageConfigResultImpl(true, 0L, extPoolId, ravID, vravIDs);
        }

        NIAuxVolumeID[] auxVolIdArray;
        if (onlyRav == true) {
            auxVolIdArray = new NIAuxVolumeID[] { ravID };
        }
        else {
            auxVolIdArray = (NIAuxVolumeID[]) allAuxVolIds.toArray(new NIAuxVolumeID[0]);
        }

        NIConfigResult[] deleteResults = agent.deleteAuxVolumes(auxVolIdArray);
        // The first failing result is returned with its code, the rest are not inspected, and the
        // IDs found are reported either way.
        for (int i = 0; i < deleteResults.length; i++) {
            if (deleteResults[i].isSuccessful() == false) {
                logger.error("deleteAuxVolumes() failed: " + deleteResults[i]);
                return new NISefcStorageConfigResultImpl(deleteResults[i].isSuccessful(), deleteResults[i].getCode(),
                        extPoolId, ravID, vravIDs);
            }
        }

        return new NISefcStorageConfigResultImpl(true, 0L, extPoolId, ravID, vravIDs);
    }

    /**
     * This method will delete the existing vRAV/VIC and REPOSITORY. It will find out all aux volumes on given ext pool
     * and then call delete on the aux volumes.
     * 
     * @param agent Logical configuration Agent to use
     * @param extPoolId Extent Pool on which aux volumes are to be deleted
     * @return Result of config action
     * @throws NIServerException
     */
    static protected NISefcStorageConfigResult deleteSefcStorage(NILogicalConfigurationServiceAgent agent,
            NIExtentPoolID extPoolId) throws NIServerException {
        // Works like the private overload with onlyRav false, except that it returns success
        // without deleting when the pool has no rav and no vrav, even if aux volumes of other
        // types exist. Once there is one of either, all aux volumes on the pool are deleted, other
        // types included.
        NIConfigQueryResult auxVolResult = agent.getAuxVolumes(new NIExtentPoolID[] { extPoolId });

        if (auxVolResult.isSuccessful() == false) {
            return new NISefcStorageConfigResultImpl(false, auxVolResult.getCode(), extPoolId, null, null);
        }

        List lstAuxVols = auxVolResult.getResourceList();
        NIAuxVolumeID ravID = null;
        List vravIDs = new ArrayList();
        List allAuxVolIds = new ArrayList();
        Iterator it = lstAuxVols.iterator();

        while (it.hasNext()) {
            NIAuxVolume curAv = (NIAuxVolume) it.next();
            if (isRavType(curAv.getAuxVolumeType())) {
                ravID = (NIAuxVolumeID) curAv.getID();
            }
            else if (isVravType(curAv.getAuxVolumeType())) {
                vravIDs.add(curAv.getID());
            }
            allAuxVolIds.add(curAv.getID());
        }
        if (((ravID == null) && (vravIDs.isEmpty() == true))) {
            return new NISefcStorageConfigResultImpl(true, 0L, extPoolId, ravID, vravIDs);
        }

        NIAuxVolumeID[] auxVolIdArray = (NIAuxVolumeID[]) allAuxVolIds.toArray(new NIAuxVolumeID[0]);
        NIConfigResult[] deleteResults = agent.deleteAuxVolumes(auxVolIdArray);
        for (int i = 0; i < deleteResults.length; i++) {
            if (deleteResults[i].isSuccessful() == false) {
                logger.error("deleteAuxVolumes() failed: " + deleteResults[i]);
                return new NISefcStorageConfigResultImpl(deleteResults[i].isSuccessful(), deleteResults[i].getCode(),
                        extPoolId, ravID, vravIDs);
            }
        }

        return new NISefcStorageConfigResultImpl(true, 0L, extPoolId, ravID, vravIDs);
    }

    /**
     * Rav and vrav types each have a CKD and an FB class; the checks use instanceof, so null gives
     * false for both.
     */
    private static boolean isRavType(NIAuxVolumeType avType) {
        return ((avType instanceof NIAuxVolumeTypeCKDRepos) || (avType instanceof NIAuxVolumeTypeFBRepos));
    }

    private static boolean isVravType(NIAuxVolumeType avType) {
        return ((avType instanceof NIAuxVolumeTypeCKDVR) || (avType instanceof NIAuxVolumeTypeFBVR));
    }

    /**
     * This method will handle the NIAuxvolume/NISefcStorage object creation, this is null param call of ESS
     * 
     * @param agent Logical configuration Agent to use
     * @param ess
     * @return List of NISefcStorage objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    static protected NIConfigQueryResult getSefcStorage(NILogicalConfigurationServiceAgent agent, NIESSID ess,
            boolean bQueryUsedRavCap) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // Reptype -1 keeps every kind of storage in the result.
        return getSefcStorage(agent, ess, bQueryUsedRavCap, -1);
    }

    /**
     * Queries all sefc storage on an ESS. Pools with equal ESE limits that this agent queries form
     * the repository-allocation set. Aux volumes on pools the agent doesn't query are dropped, and
     * with bQueryUsedRavCap the pools of the remaining volumes join that set. The allocation query
     * runs only when the set is non-empty, and buildSefcStorageObjects accepts a null result.
     */
    static protected NIConfigQueryResult getSefcStorage(NILogicalConfigurationServiceAgent agent, NIESSID ess,
            boolean bQueryUsedRavCap, int reptype) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {

        // get a list of NIExtentPoolIDs matching the given parameters
    	Set extPoolIdList = new HashSet();
    	
    	List lstPoolWithEse = getExtpoolWithEseRep(agent, ess);
    	for(int i=0; i<lstPoolWithEse.size(); i++){
    		extPoolIdList.add(((NIExtentPool)lstPoolWithEse.get(i)).getID());
    	}
        
        NIConfigQueryResult auxVolResult = agent.getAuxVolumes(ess);
        if (auxVolResult.isSuccessful() == false) {
            logger.error("Error with getAuxVolumes() in getSefcStorage(ess, true): " + auxVolResult);
            return new NIConfigQueryResultImpl(null, false, auxVolResult.getCode());
        }

        List lstAuxVols = auxVolResult.getResourceList();
        NIExtentPoolID[] extPoolIdToQuery;

        /*
         * filter out the ext pool which are not to be queried from list.
         */
        Iterator it = lstAuxVols.iterator();
        while (it.hasNext()) {
            NIAuxVolume auxVol = (NIAuxVolume) it.next();
            // getExtentPoolsToQuery is asked once per aux volume. A null or empty answer means the
            // pool is not queried here, and the volume is removed from the list the agent
            // returned.
            extPoolIdToQuery = agent.getExtentPoolsToQuery(new NIExtentPoolID[] { auxVol
                    .getExtentPool() });
            if ((extPoolIdToQuery == null) || (extPoolIdToQuery.length == 0)) {
                it.remove();
            }
            else {
                // Without bQueryUsedRavCap, only the ESE pools are queried for allocation, so
                // aux-volume storage gets no used repository capacity and keeps -1.
                if ((extPoolIdList.contains(auxVol.getExtentPool()) == false) && (bQueryUsedRavCap == true)) {
                    extPoolIdList.add(auxVol.getExtentPool());
                }
            }
        }

        NIQueryExtentPoolRepositoryAllocResult[] aniResult = null;
        if (extPoolIdList.isEmpty() == false) {
            NIExtentPoolID[] extPoolIds = (NIExtentPoolID[]) extPoolIdList
                    .toArray(new NIExtentPoolID[extPoolIdList.size()]);

            try {
                aniResult = agent.queryExtentPoolRepositoryAlloc(extPoolIds);
                // The agent may answer with an NIIou in the first slot; redeeming it replaces the
                // whole array. An interrupt while redeeming becomes
                // NIUnavailableServerException(6).
                if ((aniResult.length > 0) && (aniResult[0] instanceof NIIou)) {
                    aniResult = (NIQueryExtentPoolRepositoryAllocResult[]) ((NIIou) aniResult[0]).redeem();
                }
            }
            catch (InterruptedException e) {
                throw new NIUnavailableServerException(6);
            }
            // One failed pool result fails the whole query with its code and no storage list.
            for (int i = 0; i < aniResult.length; i++) {
                if (aniResult[i].isSuccessful() == false) {
                    logger.error("Error with queryExtentPoolRepositoryAlloc() in getSefcStorage(ess, true): "
                            + aniResult[i]);
                    return new NIConfigQueryResultImpl(null, false, aniResult[i].getCode());
                }
            }
        }

        return new NIConfigQueryResultImpl(buildSefcStorageObjects(lstAuxVols, lstPoolWithEse, aniResult,
                bQueryUsedRavCap, reptype), true,
                0L);
    }

    /**
     * This method will handle the NIAuxvolume/NISefcStorage object creation, this is non-nul param call of ESS
     * 
     * @param agent Logical configuration Agent to use
     * @param extPoolIds
     * @return List of NISefcStorage objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    static protected NIConfigQueryResult getSefcStorage(NILogicalConfigurationServiceAgent agent,
            NIExtentPoolID[] extPoolIds, boolean bQueryUsedRavCap, int reptype) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        // Delegates with bQueryLocalAgentForAll false, so getExtentPoolsToQuery filters the pools.
        return getSefcStorage(agent, extPoolIds, bQueryUsedRavCap, false, reptype);
    }

    static protected NIConfigQueryResult getSefcStorage(NILogicalConfigurationServiceAgent agent,
            NIExtentPoolID[] extPoolIds, boolean bQueryUsedRavCap) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        // Delegates with no local-agent override and reptype -1, so every kind of storage is
        // returned.
        return getSefcStorage(agent, extPoolIds, bQueryUsedRavCap, false, -1);
    }

    /**
     * Queries sefc storage for the given pools. Null or empty input, or no pools left after
     * getExtentPoolsToQuery (skipped when bQueryLocalAgentForAll is true), returns a successful
     * empty list. ESE pools, aux volumes and repository allocation are then read for the kept
     * pools and merged by buildSefcStorageObjects. A failed aux-volume or allocation query fails
     * the whole call.
     */
    static protected NIConfigQueryResult getSefcStorage(NILogicalConfigurationServiceAgent agent,
            NIExtentPoolID[] extPoolIds, boolean bQueryUsedRavCap, boolean bQueryLocalAgentForAll, int reptype)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        if ((extPoolIds == null) || (extPoolIds.length == 0)) {
            return new NIConfigQueryResultImpl(new ArrayList(0), true,
                    0L);
        }

        NIExtentPoolID[] extentPoolsToQuery;
        if (bQueryLocalAgentForAll == true) {
            extentPoolsToQuery = extPoolIds;
        }
        else {
            extentPoolsToQuery = agent.getExtentPoolsToQuery(extPoolIds);
        }

        if ((extentPoolsToQuery == null) || (extentPoolsToQuery.length == 0)) {
            return new NIConfigQueryResultImpl(new ArrayList(0), true, 0L);
        }
        
        List lstExtentPools = getExtpoolWithEseRep(agent, extentPoolsToQuery);
        // The pool and aux volume ID lists are built into strings whether or not debug logging is
        // enabled.
        StringBuffer sb = new StringBuffer();
        sb.append("print extent pool with ese repository :");
        for(int i=0; i<lstExtentPools.size(); i++){
        	sb.append(((NIExtentPool)lstExtentPools.get(i)).getID());
        	sb.append(" , ");        		
        }
        logger.debug_general(sb.toString());

        // get existing aux volumes
        NIConfigQueryResult auxVolResult = agent.getAuxVolumes(extentPoolsToQuery);
        if (auxVolResult.isSuccessful() == false) {
            logger.error("Error with getAuxVolumes() in getSefcStorage(ess, true): " + auxVolResult);
            return new NIConfigQueryResultImpl(null, false, auxVolResult.getCode());
        }

        List lstAuxVols = auxVolResult.getResourceList();
        StringBuffer sb1 = new StringBuffer();
        sb1.append("print the auxvolumes :");
        for (int i = 0; i < lstAuxVols.size(); i++) {
        	sb1.append(((NIAuxVolume)lstAuxVols.get(i)).getID());
        	sb1.append(" , ");        		
        }
        logger.debug_general(sb1.toString());
        NIExtentPoolID[] lstExtpoolId = extentPoolsToQuery;
        // With bQueryUsedRavCap true, every kept pool gets allocation data; otherwise only the
        // pools with equal ESE limits do. Unlike the ESS overload, the query is sent even when
        // that array is empty.
        if (bQueryUsedRavCap ==false){
        	lstExtpoolId = new NIExtentPoolID[lstExtentPools.size()];
        	for(int i=0; i<lstExtentPools.size(); i++){
        		lstExtpoolId[i] = (NIExtentPoolID)(((NIExtentPool)lstExtentPools.get(i)).getID());
        	}
        }        	
        NIQueryExtentPoolRepositoryAllocResult[] aniResult = null;
        try {
            aniResult = agent.queryExtentPoolRepositoryAlloc(lstExtpoolId);
            // NIIou handling is the same as in the ESS overload: the redeemed array replaces the
            // answer.
            if ((aniResult.length > 0) && (aniResult[0] instanceof NIIou)) {
                aniResult = (NIQueryExtentPoolRepositoryAllocResult[]) ((NIIou) aniResult[0]).redeem();
            }
        }
        catch (InterruptedException e) {
            throw new NIUnavailableServerException(6);
        }

        // Any failed per-pool result fails the call with that code.
        for (int i = 0; i < aniResult.length; i++) {
            if (aniResult[i].isSuccessful() == false) {
                logger.error("Error with queryExtentPoolRepositoryAlloc() in getSefcStorage(ess, true): "
                        + aniResult[i]);
                return new NIConfigQueryResultImpl(null, false, aniResult[i].getCode());
            }
        }

        return new NIConfigQueryResultImpl(buildSefcStorageObjects(lstAuxVols, lstExtentPools, aniResult, bQueryUsedRavCap,
                reptype), true, 0L);
    }

    /**
     * Turns aux volumes, pools with equal ESE limits and allocation results into NISefcStorage
     * objects, with allocation results keyed by pool ID. Reptype 2 objects come from the ESE
     * pools, and reptype 1 or 0 objects from the aux volumes grouped by pool, 1 when a rav is
     * present. The list is then filtered: -1 keeps all, 2 keeps only reptype 2, and any other
     * value keeps everything but reptype 2.
     */
    private static List buildSefcStorageObjects(List lstAvs, List lstPoolsWithEseRep, NIQueryExtentPoolRepositoryAllocResult[] aniResult, boolean bQueryUsedRavCap,
            int reptype) throws NIServerException {

        int size = (lstAvs == null) ? 0 : lstAvs.size();
        List tmplstSefcStg = new ArrayList();
        Map hashResults = new HashMap();

        if (aniResult != null) {
            for (int i = 0; i < aniResult.length; i++) {
                hashResults.put(aniResult[i].getExtentPoolID(), aniResult[i]);
            }
        }
        
        Map mapPoolWithEseRep = new HashMap();

        // Reptype 1 skips the ESE map, so a pool with equal limits and aux volumes yields an
        // aux-volume entry instead. Reptype 0 still builds the map, and the final filter drops its
        // entries.
        if ((reptype != 1) && (lstPoolsWithEseRep != null) && (lstPoolsWithEseRep.size() > 0)) {
            NIExtentPool pool = null;
            for (int n = 0; n < lstPoolsWithEseRep.size(); n++) {
            	
            	int repositoryThreshold = -1;
                int repositoryThresholdStatus=-1;
                long virtualCapacity = 0;
                long repositoryCapacity = 0;
                long capacityAllocated = 0;
                long repositoryCapacityUsed = -1;
                long repositoryCapacityRequested = 0;
                long virtualCapacityRequested = 0;
                NIExtentType extentType = null;
                long virtualCapcacityAllocated = 0;
                
                pool = (NIExtentPool) lstPoolsWithEseRep.get(n);
                if (pool.getEseMaxLimit() == pool.getEseMinLimit()){                	
                	// The ESE threshold fraction becomes a whole percent by truncation: 0.75 gives
                	// 75, and 0.755 also gives 75.
                	repositoryThreshold = (int) (pool.getEseThreshold() * 100);
                	repositoryThresholdStatus = pool.getEseStatus();
                                                
                    // Check if it has an entry in the map
                    NIQueryExtentPoolRepositoryAllocResult curResult =
                        (NIQueryExtentPoolRepositoryAllocResult) hashResults.get(pool.getID());

                    // set the capacities
                    if (curResult != null) {
                    	long segmentPoolSize = 0;
                    	// CKD pools take pool size and vrav allocation as reported. Other pools
                    	// divide them by 10 in integer arithmetic, 25 becoming 2, before
                    	// convertGBToBlocks.
                    	if (pool.getExtentType() == NIExtentTypeCKD.Option){
                    		segmentPoolSize = curResult.getExtentPoolSize();
                    		capacityAllocated = curResult.getCapcityAllacatedVRAV();
                    	}
                    	else {
                    		segmentPoolSize = convertGBToBlocks((curResult.getExtentPoolSize()/10));
                    		capacityAllocated = convertGBToBlocks((curResult.getCapcityAllacatedVRAV()/10));
                        }
                    	// Repository capacity is the pool size times the max limit, cut to long:
                    	// 10000 at 0.25 gives 2500. Requested capacity is set to the same value,
                    	// and used capacity comes from the ESE allocation.
                    	repositoryCapacity = (long) (segmentPoolSize*pool.getEseMaxLimit());
                        repositoryCapacityRequested = repositoryCapacity;
                        repositoryCapacityUsed = curResult.getAllocatedSpaceForESE();
                        virtualCapcacityAllocated = curResult.getVirCapAllocatedForESE();
                    }
                    extentType = pool.getExtentType();
                    // Virtual capacity stays 0 here and is filled from the pool's vravs below.
                    // Both states are 0, the rav and vrav IDs are null, and the reptype is 2.
                    NISefcStorage curSefcStg = new NISefcStorage((NIExtentPoolID) pool.getID(), repositoryCapacity, 
                    			virtualCapacity, extentType, capacityAllocated, repositoryCapacityUsed, repositoryThreshold, repositoryThresholdStatus, 
                                0, 0, null, null, repositoryCapacityRequested,
                                virtualCapacityRequested, 2, virtualCapcacityAllocated);
                    
                    mapPoolWithEseRep.put(pool.getID(), curSefcStg);
                }
            }
        }

        // size is 0 for a null list, which keeps buildAvHashtable from being called on it.
        if (size > 0) {
            // Build a hash table with a list of avs per extentpool
            Map hashAuxVols = buildAvHashtable(lstAvs);
            Iterator it = hashAuxVols.keySet().iterator();
            NIExtentPoolID extentPoolId;

            while (it.hasNext()) {
                extentPoolId = (NIExtentPoolID) it.next();
                boolean hasRav = false;

                int repositoryThreshold = -1;
                int repositoryThresholdStatus=-1;
                List lstVravIds = new ArrayList();
                long virtualCapacity = 0;
                long repositoryCapacity = 0;
                long capacityAllocated = 0;
                long repositoryCapacityUsed = -1;
                long repositoryCapacityRequested = 0;
                long virtualCapacityRequested = 0;
                NIAuxVolumeID ravId = null;
                NIExtentType extentType = null;
                
                long virtualCapcacityAllocated = 0;

                // iterate over all avs for one extent pool
                List lstAvsOnPool = (List) hashAuxVols.get(extentPoolId);

                for (int j = 0; j < lstAvsOnPool.size(); j++) {
                    NIAuxVolume curAV = (NIAuxVolume) lstAvsOnPool.get(j);

                    // set the capacity and type 
                    if (isRavType(curAV.getAuxVolumeType())) {
                        // With more than one rav volume on a pool, the last one's threshold,
                        // status, ID and capacities win, while allocated capacity adds up over all
                        // of them.
                        repositoryThreshold = curAV.getLogicalTrackThreshold();
                        repositoryThresholdStatus = curAV.getLogicalTrackStatus();
                        ravId = (NIAuxVolumeID) curAV.getID();
                        repositoryCapacity = curAV.getCapacityUsable();
                        repositoryCapacityRequested = curAV.getCapacityRequested();
                        capacityAllocated += curAV.getCapacityAllocated();

                        // Check if it has an entry in the map
                        NIQueryExtentPoolRepositoryAllocResult curResult =
                            (NIQueryExtentPoolRepositoryAllocResult) hashResults.get(extentPoolId);

                        // set the capacities
                        if (curResult != null) {
                            // Used repository capacity is set only for pools with a rav and an
                            // allocation result; otherwise it stays -1.
                            repositoryCapacityUsed = curResult.getAllocatedSpaceForExtentPoolRepository();
                            virtualCapcacityAllocated = curResult.getVirCapAllocatedForTSE();
                        }
                        hasRav = true;
                    }
                    else if (isVravType(curAV.getAuxVolumeType())) {
                        // Vrav capacities are summed: two vravs of 100 usable each give 200
                        // virtual capacity.
                        lstVravIds.add(curAV.getID());
                        virtualCapacity += curAV.getCapacityUsable();
                        capacityAllocated += curAV.getCapacityAllocated();
                        virtualCapacityRequested += curAV.getCapacityRequested();
                    }
                    
                    // The extent type follows the last CKD or FB aux volume listed and stays null
                    // if no volume is of either kind.
                    if ((curAV.getAuxVolumeType() instanceof NIAuxVolumeTypeCKDVR)
                    		|| (curAV.getAuxVolumeType() instanceof NIAuxVolumeTypeCKDRepos)){
                    	extentType = NIExtentTypeCKD.Option;
                    }else if ((curAV.getAuxVolumeType() instanceof NIAuxVolumeTypeFBVR)
                    		|| (curAV.getAuxVolumeType() instanceof NIAuxVolumeTypeFBRepos)){
                    	extentType = NIExtentTypeFB.Option;
                    }                    
                }

                // A pool with a reptype 2 entry and no rav gets no aux-volume entry; its vrav
                // totals go into the reptype 2 entry instead. Such a pool queried with reptype 0
                // therefore yields no entry at all.
                if ((hasRav || !(mapPoolWithEseRep.containsKey(extentPoolId)))){
                    NISefcStorage curSefcStg = new NISefcStorage(extentPoolId, repositoryCapacity, virtualCapacity, extentType, capacityAllocated,
                                                                 repositoryCapacityUsed, repositoryThreshold, repositoryThresholdStatus,
                                                                 determineDataState(lstAvsOnPool),
                                                                 determineConfigState(lstAvsOnPool), lstVravIds, ravId,
                                                                 repositoryCapacityRequested, virtualCapacityRequested,
                                                                 (hasRav) ? 1 : 0,
                                                                 virtualCapcacityAllocated);
                    tmplstSefcStg.add(curSefcStg);
                }
                // The reptype 2 entry takes this pool's vrav totals, also for pools that have a
                // rav.
                if (mapPoolWithEseRep.containsKey(extentPoolId)) {
					NISefcStorage eseRep = (NISefcStorage) mapPoolWithEseRep
							.get(extentPoolId);
					eseRep.setVirtualCapacity(virtualCapacity);
					eseRep.setVirtualCapacityRequested(virtualCapacityRequested);
				}
            }
        }
        
        // Reptype 2 entries are added after the aux-volume entries. Both groups come from HashMap
        // key sets, so the order within each group is not fixed.
        Iterator iter = mapPoolWithEseRep.keySet().iterator();
		while (iter.hasNext()) {
			NIExtentPoolID poolID = (NIExtentPoolID) iter.next();
			NISefcStorage sefcStg = (NISefcStorage) mapPoolWithEseRep.get(poolID);
			tmplstSefcStg.add(sefcStg);
		}
        
		List lstSefcStg = new ArrayList();
		for(int i=0; i<tmplstSefcStg.size(); i++){
			NISefcStorage aniSefcstg = (NISefcStorage)tmplstSefcStg.get(i);
			logger.debug_general("sefc stg list :" + aniSefcstg.toString());
			if (reptype == -1){
				lstSefcStg.add(aniSefcstg);
			}
			else if (reptype == 2){
				if (aniSefcstg.getReptype() == 2){
					lstSefcStg.add(aniSefcstg);
				}
			}else {
				if (aniSefcstg.getReptype() != 2){
					lstSefcStg.add(aniSefcstg);
				}
			}
		}       
        return lstSefcStg;
    }
    
    /**
     * Returns the ESS's pools with equal ESE limits that this agent queries. A failed or empty
     * pool query only logs warnings and returns an empty list, so the sefc query goes on without
     * reptype 2 entries.
     */
    private static List getExtpoolWithEseRep(
    		NILogicalConfigurationServiceAgent agent, NIESSID ess) throws NIServerException{
    	List lstExtpool = new ArrayList();
    	
        NIConfigQueryResult niPoolQueryResult = agent.getExtentPools(ess);
    	
        if ((niPoolQueryResult.isSuccessful() == true) && (niPoolQueryResult.getResourceList().isEmpty() == false)) {
        	lstExtpool = getExtpoolWithEseRep(agent, niPoolQueryResult.getResourceList());
        }else {
        	logger.warning("Extent pool query failed with result: " + niPoolQueryResult.getCode());
        	logger.warning("Though extent pool filter failed, but still allow SEFC query to proceed.");
        }
        
        return lstExtpool;
    }
    
    /**
     * Works like the ESS overload, for the given pool IDs.
     */
    private static List getExtpoolWithEseRep(
    		NILogicalConfigurationServiceAgent agent, NIExtentPoolID[] poolIds) throws NIServerException{
    	List lstExtpool = new ArrayList();
    	
        NIConfigQueryResult niPoolQueryResult = agent.getExtentPools(poolIds);
    	
        if ((niPoolQueryResult.isSuccessful() == true) && (niPoolQueryResult.getResourceList().isEmpty() == false)) {
        	lstExtpool = getExtpoolWithEseRep(agent, niPoolQueryResult.getResourceList());
        }else {
        	logger.warning("Extent pool query failed with result: " + niPoolQueryResult.getCode());
        	logger.warning("Though extent pool filter failed, but still allow SEFC query to proceed.");
        }
        
        return lstExtpool;
    }
    
    /**
     * Keeps a pool only if getExtentPoolsToQuery returns it for this agent and its ESE max and min
     * limits are exactly equal; the agent is called once per pool.
     */
    private static List getExtpoolWithEseRep(
    		NILogicalConfigurationServiceAgent agent,
    		List extentPools) {
    	List lstExtpool = new ArrayList();
        if ((extentPools != null) && (extentPools.size() > 0)) {
    		for(int i=0; i<extentPools.size(); i++){
        		NIExtentPool pool = (NIExtentPool) extentPools.get(i);            		
        		NIExtentPoolID[] tmpPools = agent.getExtentPoolsToQuery(new NIExtentPoolID[]{(NIExtentPoolID)pool.getID()});
        		if ((tmpPools != null) && (tmpPools.length > 0)){
        			if (pool.getEseMaxLimit() == pool.getEseMinLimit()){
        				lstExtpool.add(pool);
        			}
        		}
        	}
        }
        return lstExtpool;
    }

    /**
     * Build a Hashtable with extent pool ids and values being the lists NIAuxVolumes allocated from these NIExtentPool
     * IDs.
     */
    private static Map buildAvHashtable(final List lstAuxVols) {
        // Keeps list order within each pool's group; an empty list gives an empty map.
        NIExtentPoolID curExtPoolID;
        int size = lstAuxVols.size();
        Map hashAvs = new HashMap(size);

        for (int i = 0; i < size; i++) {
            NIAuxVolume curAv = (NIAuxVolume) lstAuxVols.get(i);
            curExtPoolID = curAv.getExtentPool();
            List lstCurAvs = (List) hashAvs.get(curExtPoolID);

            if (lstCurAvs == null) {
                lstCurAvs = new ArrayList();
                hashAvs.put(curExtPoolID, lstCurAvs);
            }
            lstCurAvs.add(curAv);
        }

        return hashAvs;
    }

    /**
     * Use all the redundant AuxVolumes on an Extent pool to determining the reported Status. This method is used for
     * reporting after a create or modify config action.
     * 
     * @param lstAuxVols
     * @return
     */
    private static int determineConfigState(List lstAuxVols) {
        // Summarises config states from the first rav's state and a running worst state over every
        // non-rav volume. A rav error wins first. Next comes a vrav error, raised by 256 when a
        // vrav in state 0 exists and the rav is 0. Operation states follow the same way.
        // Otherwise, rav 0 with vravs 0 gives 0, and rav 0 with no vravs gives 514. Example: rav 0
        // with vravs 0 and 6 gives 6+256 = 262. Cases matching none of these, such as rav -1 with
        // no vravs, stay -1.
        boolean normalVravFound = false;
        int summaryConfigState = -1;
        int ravState = -1;
        int size = lstAuxVols.size();
        int worstVravState = -1;
        NIAuxVolume curAV;

        for (int i = 0; i < size; i++) {
            curAV = (NIAuxVolume) lstAuxVols.get(i);

            if (isRavType(curAV.getAuxVolumeType())) {
                // only use the first repository
                if (ravState == -1) {
                    ravState = curAV.getConfigState();
                }
                else {
                    // log this inconsistency
                    logger.warning("Additional repository found: " + curAV.getID());
                }
            }
            else { // vravtype
                // true if we found at least on vrav w/o errors
                if (curAV.getConfigState() == 0) {
                    normalVravFound = true;
                }

                // worst takes precedence over initial and opstates
                if ((worstVravState == -1)
                        || isErrorConfigState(curAV.getConfigState())
                        || ((isOperationConfigState(curAV.getConfigState()) && !isErrorConfigState(worstVravState)))) {
                    // The first vrav state is taken. Any error state replaces it, so with several
                    // errors the last one listed wins. An operation state replaces it only while
                    // it holds no error. Example: vravs 6, 3, 7 end at 7.
                    worstVravState = curAV.getConfigState();
                }
            }
        }

        // error states take precedence if repository not initial or normal
        if (isErrorConfigState(ravState)) {
            summaryConfigState = ravState;
        }
        else if (isErrorConfigState(worstVravState)) {
            summaryConfigState = worstVravState;

            if (normalVravFound && (ravState == 0)) {
                summaryConfigState += 256;
            }
        }
        else {
            // we found no error, so check for op state
            if (isOperationConfigState(ravState)) {
                summaryConfigState = ravState;
            }
            else if (isOperationConfigState(worstVravState)) {
                summaryConfigState = worstVravState;
                if (normalVravFound && (ravState == 0)) {
                    summaryConfigState += 256;
                }
            }
            else { // not op and no errors
                if (ravState == 0) {
                    if (worstVravState == 0) {
                        summaryConfigState = 0;
                    }
                    else if (worstVravState == -1) {
                        // repository exists but no vravs
                        summaryConfigState = 514;
                    }
                }
                else if ((worstVravState == 0)
                        && (ravState == -1)) {
                    // very unlikely situation:
                    summaryConfigState = 0;
                }
            }
        }

        if (summaryConfigState == 0x200) {
            logger.warning("Could not determine config state" + " (reposState=" + ravState + ",vravs="
                    + worstVravState + ",normalVravFound=" + normalVravFound + ")");
        }

        return summaryConfigState;
    }

    /**
     * Use all the redundant AuxVolumes on an Extent pool to determining the reported Status. This method is used for
     * reporting after a create or modify config action.
     * 
     * @param lstAuxVols
     * @return
     */
    private static int determineDataState(List lstAuxVols) {
        // Gives the same summary as determineConfigState over data states, with a different final
        // case: rav 0 with no vravs gives 0 here, not 514. Example: rav 0 with vravs 0 and 9 gives
        // 9+256 = 265, and rav -1 with vravs 0 gives 0.
        boolean normalVravFound = false;
        int summaryDataState = -1;
        int ravState = -1;
        int size = lstAuxVols.size();
        int worstVravState = -1;
        NIAuxVolume curAV;

        for (int i = 0; i < size; i++) {
            curAV = (NIAuxVolume) lstAuxVols.get(i);

            if (isRavType(curAV.getAuxVolumeType())) {
                // only use the first repository
                if (ravState == -1) {
                    ravState = curAV.getDataState();
                }
                else {
                    // log this inconsistency
                    logger.warning("Additional repository found: " + curAV.getID());
                }
            }
            else { // vravtype
                // true if we found at least on vrav w/o errors
                if (curAV.getDataState() == 0) {
                    normalVravFound = true;
                }

                // worst takes precedence over initial and opstates
                if ((worstVravState == -1)
                        || isErrorDataState(curAV.getDataState())
                        || ((isOperationDataState(curAV.getDataState()) && !isErrorDataState(worstVravState)))) {
                    worstVravState = curAV.getDataState();
                }
            }
        }

        // error states take precedence if repository not initial or normal
        if (isErrorDataState(ravState)) {
            summaryDataState = ravState;
        }
        else if (isErrorDataState(worstVravState)) {
            summaryDataState = worstVravState;

            if (normalVravFound && (ravState == 0)) {
                summaryDataState += 256;
            }
        }
        else {
            // we found no error, so check for op state
            if (isOperationDataState(ravState)) {
                summaryDataState = ravState;
            }
            else if (isOperationDataState(worstVravState)) {
                summaryDataState = worstVravState;
                if (normalVravFound && (ravState == 0)) {
                    summaryDataState += 256;
                }
            }
            else { // not op and no errors
                // The three alternatives come down to two cases: all vravs at 0 with the rav at 0
                // or absent, or the rav at 0 with no vravs.
                if (((worstVravState == 0) && (ravState == 0))
                        || ((worstVravState == 0) && (ravState == -1))
                        || ((ravState == 0) && ((worstVravState == 0) || (worstVravState == -1)))) {
                    summaryDataState = 0;
                }
            }
        }

        if (summaryDataState == 0x200) {
            logger.warning("Could not determine data state" + " (reposState=" + ravState + ",vravs=" + worstVravState
                    + ",normalVravFound=" + normalVravFound + ")");
        }

        return summaryDataState;
    }

    /**
     * Config states treated as errors; in the summaries they outrank operation states.
     */
    private static boolean isErrorConfigState(int cfgState) {
        return ((cfgState == 6) || (cfgState == 7) || (cfgState == 8) || (cfgState == 16) || (cfgState == 12)
                || (cfgState == 56) || (cfgState == 13));
    }

    /**
     * Data states treated as errors; in the summaries they outrank operation states.
     */
    private static boolean isErrorDataState(int dataState) {
        return ((dataState == 9) || (dataState == 10) || (dataState == 3) || (dataState == 5) || (dataState == 11)
                || (dataState == 1) || (dataState == 6) || (dataState == 2) || (dataState == 4));
    }

    /**
     * Config states treated as operations; they count only when no error state is present.
     */
    private static boolean isOperationConfigState(int cfgState) {
        return ((cfgState == 1) || (cfgState == 2) || (cfgState == 5) || (cfgState == 3) || (cfgState == 4)
                || (cfgState == 9));
    }

    /**
     * Data states treated as operations; they count only when no error state is present.
     */
    private static boolean isOperationDataState(int dataState) {
        return ((dataState == 8) || (dataState == 7));
    }

    /**
     * Keeps the volumes whose existence on the server matches isVolExist. The XOR is false when
     * both agree, so with isVolExist true only volumes found by getVolumes stay, and with false
     * only those not found. Null or empty input gives an empty array.
     */
    private static NIVolume[] filterVolumes(NILogicalConfigurationServiceAgent agent, NIVolume[] srcVols,
            boolean isVolExist) throws NIServerException {
        NIVolume[] result = null;
        if ((srcVols != null) && (srcVols.length > 0)) {
            // retrieve the current volumes from RMC
            List currentVols = getCurrentVolumeList(agent, srcVols);
            Set currentVolIds = new HashSet();
            for (int i = 0; i < currentVols.size(); i++) {
                currentVolIds.add(((NIVolume) currentVols.get(i)).getID());
            }

            // filter the volumes
            List filterVols = new ArrayList();
            for (int i = 0; i < srcVols.length; i++) {
                if (!(isVolExist ^ currentVolIds.contains(srcVols[i].getID()))) {
                    filterVols.add(srcVols[i]);
                }
            }

            result = (NIVolume[]) filterVols.toArray(new NIVolume[filterVols.size()]);
        }
        else {
            result = new NIVolume[0];
        }

        return result;
    }

    /**
     * Makes sure each pool touched by the volume request has enough vrav capacity. It creates sefc
     * storage where there is none, expands it where free virtual extents fall short, then waits
     * for extents to leave preparation. Returns a map from pool ID to code, 0 for success.
     * startTime is taken once, so all pools share one time budget. timeoutBakCount is passed by
     * value to sleepForVRAVExtentsPreparation, whose decrements don't come back.
     */
    protected static Map configureVRAV(NILogicalConfigurationServiceAgent agent, NIVolume[] volumes,
            boolean isVolumeModification) throws NIServerException {

        /**
         * Set the maximum timeout for VRAV configuration.
         */
        final int timeout = 600000; // 10 minutes in milliseconds

        // The loops stop on whichever runs out first, the clock or this counter.
        int timeoutBakCount = 200; // Timeout backup counter. (200 * 3seconds retry = 600 seconds = 10 minutes

        long startTime = System.currentTimeMillis(); // Record start time of the loop

        Map resultVRAVConfiguration = new Hashtable();

        // filter the volumes, and get new set of volumes
        NIVolume[] filterVol = filterVolumes(agent, volumes, isVolumeModification);

        // For new volumes, only those not yet on the server are counted; for modifications, only
        // those that exist. The map gives the extents each pool needs.
        Map requestedVRAVExtentsMap = getRequestedVARVExtensOnExtpool(
                                                                      agent,
                                                                      filterVol,
                                                                      isVolumeModification);

        Set extentPoolSet = requestedVRAVExtentsMap.keySet();

        if ((extentPoolSet != null) && (!extentPoolSet.isEmpty())) {
            NIExtentPoolID[] extPoolsIDs = (NIExtentPoolID[]) extentPoolSet.toArray(new NIExtentPoolID[0]);

            NIConfigQueryResult queryExtpoolResult = agent.getExtentPools(extPoolsIDs);

            Map poolMap = new Hashtable();
            if ((queryExtpoolResult.isSuccessful() == true)
                    && (queryExtpoolResult.getResourceList().isEmpty() == false)) {
                // Hash the ext pools and record the extent type
                for (int i = 0; i < queryExtpoolResult.getResourceList().size(); i++) {
                    // Each returned pool is marked 0 for CKD extents and 1 otherwise, matching the
                    // device-type encoding below, and its result starts at 0.
                    poolMap.put(((NIExtentPool) queryExtpoolResult.getResourceList().get(i)).getID(),
                            (((NIExtentPool) queryExtpoolResult.getResourceList().get(i)).getExtentType() instanceof NIExtentTypeCKD)
                                    ? new Integer(0)
                                    : new Integer(1));
                    // initialize result
                    resultVRAVConfiguration.put(((NIExtentPool) queryExtpoolResult.getResourceList().get(i)).getID(),
                                                new Integer(0));
                }

                // INCOMPATIBLE_VOLUME_TYPE_DISK_POOL check
                boolean found = false;
                // Any volume whose device type doesn't match its pool's extent type marks that
                // pool with -1101835259. After the loop, the method then returns without touching
                // any pool, and other pools keep 0. A pool missing from the query is just marked 0
                // and gets no work.
                for (int i = 0; i < filterVol.length; i++) {
                    // Get the extent type of the requested volume
                    int extType = (((NIVolumeImpl) filterVol[i]).getDeviceType() instanceof NIDeviceTypeCKD) ? 0 : 1;
                    // replace new Integer(0) with the failure code, if incompatible types are detected
                    if (poolMap.get(filterVol[i].getExtentPool()) == null) {
                        resultVRAVConfiguration.put(filterVol[i].getExtentPool(), new Integer(0));
                    }
                    else if (extType != ((Integer) poolMap.get(filterVol[i].getExtentPool())).intValue()) {
                        resultVRAVConfiguration.put(filterVol[i].getExtentPool(), new Integer(
                                -1101835259));
                        found = true;
                    }
                }
                if (found == true) {
                    logger.debug_general("The data type of the logical volume is incompatible with the extent type of its extent pool.");
                    return resultVRAVConfiguration;
                }

                for (int i = 0; i < queryExtpoolResult.getResourceList().size(); i++) {
                    boolean hasCreatedorExpandedVRAV = false;

                    NIExtentPool niExtentPool = (NIExtentPool) queryExtpoolResult.getResourceList().get(i);
                    NIExtentPoolID niExtentPoolID = (NIExtentPoolID) niExtentPool.getID();
                    // The queried pools come from the requested map's keys, so each has a summed
                    // extent count.
                    long newRequestedExtents = ((Long) requestedVRAVExtentsMap.get(niExtentPoolID)).longValue();

                    NISefcStorage seStg = null;

                    /* query sefc storage that is associated with current extent pool */
                    NIConfigQueryResult sefcQueryResult = agent.getSefcStorage(
                                                        new NIExtentPoolID[] { niExtentPoolID }, false,
                                                        -1);
                    // The agent's getSefcStorage is asked with reptype -1, the value this class
                    // uses for no reptype filtering.
                    if (sefcQueryResult.isSuccessful() == false) {
                        logger.warning("Failed to get the sefc storage for pool [" + niExtentPoolID + "]: "
                                + sefcQueryResult);
                        resultVRAVConfiguration.put(niExtentPoolID, new Integer(sefcQueryResult.getCode()));
                    }
                    else {
                        if (sefcQueryResult.getResourceList().isEmpty() == true) { //
                            // need create vravs
                            /**
                             * if virtual extent limit is disabled, use 100%.
                             */
                            float virtExeLimit = 1;
                            if (niExtentPool.isVirtualExtentLimitEnabled()) {
                                virtExeLimit = niExtentPool.getVirtualExtentLimit();
                            }
                            long newVRAVSize;
                            // Size is the needed extents scaled up by the virtual extent limit,
                            // then given in units of 1113 for CKD or 2097152 otherwise. Example:
                            // 10 extents at limit 0.5 give ceil(20) = 20, so 22260 for CKD.
                            if (niExtentPool.getExtentType() instanceof NIExtentTypeCKD) {
                                newVRAVSize = (((long) Math.ceil(newRequestedExtents / virtExeLimit)) * 1113);
                            }
                            else {
                                newVRAVSize = (((long) Math.ceil((newRequestedExtents) / virtExeLimit)) * 2097152);
                            }

                            // The new storage carries only pool and virtual capacity and is
                            // created through the agent.
                            seStg = new NISefcStorage(niExtentPoolID, newVRAVSize);
                            NISefcStorageConfigResult[] niSefcStorageConfigResult = agent
                                    .createSefcStorage(new NISefcStorage[] { seStg });
                            if (niSefcStorageConfigResult[0].isSuccessful()) {
                                hasCreatedorExpandedVRAV = true;
                                logger.debug_general("Create sefc storage with VRAV size:" + newVRAVSize + ", result: "
                                        + niSefcStorageConfigResult[0] + ")");
                            }
                            else {
                                hasCreatedorExpandedVRAV = false;
                                resultVRAVConfiguration.put(niExtentPoolID, new Integer(
                                        niSefcStorageConfigResult[0].getCode()));
                                logger.debug_general("Failed to create sefc storage with VRAV size:" + newVRAVSize
                                        + ", result: " + niSefcStorageConfigResult[0] + ")");
                            }
                        }
                        else {

                            // Existing storage is expanded only as far as getVircapToExpand
                            // allows, based on the pool's virtual extent descriptor. A missing
                            // descriptor gives -1099694075, and a failed one gives its own code.
                            NIExtentDescriptorsResult[] niExtentDescriptorsResult = agent
                                    .queryExtentDescriptors(new NIExtentPoolID[] { niExtentPoolID });

                            if ((niExtentDescriptorsResult == null) || (niExtentDescriptorsResult.length == 0)) {
                                logger
                                        .warning("No extent pool descriptor found for pool ID (" + niExtentPoolID
                                                + ")");
                                resultVRAVConfiguration.put(niExtentPoolID, new Integer(
                                        -1099694075));
                            }
                            else if (niExtentDescriptorsResult[0].isSuccessful() == false) {
                                logger.warning("Failed to get the extent descriptors for  pool ID (" + niExtentPoolID
                                        + ")");
                                resultVRAVConfiguration.put(niExtentPoolID, new Integer(
                                        niExtentDescriptorsResult[0].getCode()));
                            }
                            else {
                                long newTotalVRAVExtents = getVircapToExpand(
                                                                             niExtentPool,
                                                                             niExtentDescriptorsResult,
                                                                             newRequestedExtents);
                                if (newTotalVRAVExtents > 0) {
                                    /*
                                     * 
                                     * Wait the sefc storage to get into normal state
                                     */
                                    seStg = (NISefcStorage) sefcQueryResult.getResourceList().get(0);
                                    // Before modifying, polls every 3 seconds until the config
                                    // state is 0, 514 or 513 or the shared budget runs out. A
                                    // failed re-read keeps the old state, and the loop goes on.
                                    int seStorageConfigState = seStg.getConfigState();
                                    while (!((seStorageConfigState == 0)
                                            || (seStorageConfigState == 514) || (seStorageConfigState == 513))) {
                                        long spentTime = System.currentTimeMillis() - startTime;
                                        if ((spentTime > timeout) || (timeoutBakCount == 0)) {
                                            break;
                                        }
                                        try {
                                            if ((timeoutBakCount % 5) == 0) {
                                                logger.debug_general("Before VRAV modify, Config State: "
                                                        + seStorageConfigState + ". Total seconds:" + (spentTime / 1000));
                                            }
                                            Thread.sleep(3000);
                                            timeoutBakCount = timeoutBakCount - 1;
                                        }
                                        catch (InterruptedException e) {
                                            // An interrupt sets the thread's flag again and ends
                                            // the wait; the modify below is still sent.
                                            Thread.currentThread().interrupt();
                                            break;
                                        }
                                        sefcQueryResult = agent.getSefcStorage(new NIExtentPoolID[] { niExtentPoolID },
                                                                               false,
                                                                               -1);
                                        if ((sefcQueryResult.isSuccessful() == true)
                                                && (sefcQueryResult.getResourceList().isEmpty() == false)) {
                                            seStg = (NISefcStorage) sefcQueryResult.getResourceList().get(0);
                                            seStorageConfigState = seStg.getConfigState();
                                        }
                                    }
                                    /*
                                     * the above loop may time out before the expected state is reached; modify the
                                     * sefc storage anyway
                                     */
                                    seStg.setVirtualCapacityRequested(newTotalVRAVExtents);
                                    // The latest fetched storage is sent with only its requested
                                    // virtual capacity replaced by the new total.
                                    NISefcStorageConfigResult[] niSefcStorageConfigResult = agent
                                            .modifySefcStorage(new NISefcStorage[] { seStg });
                                    if (niSefcStorageConfigResult[0].isSuccessful()) {
                                        hasCreatedorExpandedVRAV = true;
                                        logger.debug_general("Expand sefc storage to new size:" + newTotalVRAVExtents
                                                + ", result: " + niSefcStorageConfigResult[0] + ")");
                                        /**
                                         * Wait the sefc storage to get into normal state
                                         */
                                        seStorageConfigState = 3;

                                        // The state is preset to 3 so that a failed read still
                                        // enters the wait; the loop then runs while the re-read
                                        // state stays 3.
                                        sefcQueryResult = agent.getSefcStorage(new NIExtentPoolID[] { niExtentPoolID },
                                                                               false,
                                                                               -1);
                                        if ((sefcQueryResult.isSuccessful() == true)
                                                && (sefcQueryResult.getResourceList().isEmpty() == false)) {
                                            seStg = (NISefcStorage) sefcQueryResult.getResourceList().get(0);
                                            seStorageConfigState = seStg.getConfigState();
                                        }
                                        while (seStorageConfigState == 3) {
                                            long spentTime = System.currentTimeMillis() - startTime;
                                            if ((spentTime > timeout) || (timeoutBakCount == 0)) {
                                                break;
                                            }
                                            try {
                                                if ((timeoutBakCount % 5) == 0) {
                                                    logger.debug_general("After VRAV modify, Config State: "
                                                            + seStorageConfigState + ". Total seconds:"
                                                            + (spentTime / 1000));
                                                }
                                                Thread.sleep(3000);
                                                timeoutBakCount = timeoutBakCount - 1;
                                            }
                                            catch (InterruptedException e) {
                                                // An interrupt sets the flag again and ends this
                                                // wait. The modify already succeeded, so the
                                                // preparation wait below still runs.
                                                Thread.currentThread().interrupt();
                                                break;
                                            }
                                            sefcQueryResult = agent
                                                    .getSefcStorage(
                                                                                              new NIExtentPoolID[] { niExtentPoolID },
                                                                                              false,
                                                                                              -1);
                                            if ((sefcQueryResult.isSuccessful() == true)
                                                    && (sefcQueryResult.getResourceList().isEmpty() == false)) {
                                                seStg = (NISefcStorage) sefcQueryResult.getResourceList().get(0);
                                                seStorageConfigState = seStg.getConfigState();
                                            }
                                        }
                                    }
                                    else {
                                        hasCreatedorExpandedVRAV = false;
                                        resultVRAVConfiguration.put(niExtentPoolID, new Integer(
                                                niSefcStorageConfigResult[0].getCode()));
                                        logger.debug_general("Failed to expand sefc storage to new size:"
                                                + newTotalVRAVExtents + ", result: " + niSefcStorageConfigResult[0]
                                                + ")");
                                    }
                                }

                                else if (newTotalVRAVExtents == NEED_TO_WAIT_FOR_DIRTY_CLEANED) {
                                    // Nothing is modified, but the preparation wait still runs,
                                    // since the request fits once the preparing extents clear. A
                                    // total of 0 means the request already fits, and neither a
                                    // modify nor a wait happens.
                                    hasCreatedorExpandedVRAV = true;
                                }
                            }
                        }
                        if (hasCreatedorExpandedVRAV == true) {
                            // after create/expand of vrav, wait until its extents leave the preparation phase
                            int RetCode;
                            try {
                                // The wait uses the same start time and the remaining counter; any
                                // return other than 1 becomes the pool's code.
                                RetCode = sleepForVRAVExtentsPreparation(agent, niExtentPoolID, startTime, timeout,
                                        timeoutBakCount);
                                if (RetCode != 1) { // (1 means the VRAV Extents Preparation loop completed successfully
                                    // without any problem)
                                    resultVRAVConfiguration.put(niExtentPoolID, new Integer(RetCode));
                                }
                            }
                            catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                // An interrupt sets the thread's flag again and is recorded as
                                // -1099694075 for this pool; the remaining pools are still
                                // processed.
                                resultVRAVConfiguration.put(niExtentPoolID, new Integer(-1099694075));
                            }
                        }
                    }
                }

                return resultVRAVConfiguration;
            }
            else {
                logger.warning("Failed to get the extent pool objects.");
                // A failed or empty pool query marks every requested pool with the query's code.
                for (int i = 0; i < extPoolsIDs.length; i++) {
                    resultVRAVConfiguration.put(extPoolsIDs[i], new Integer(queryExtpoolResult.getCode()));
                }
                return resultVRAVConfiguration;
            }
        }
        else {
            return resultVRAVConfiguration;
        }
    }

    /**
     * Works in extents: unavailable = allocated + reserved, available = total − unavailable,
     * current = available − dirty. Example with limit 1: total 100, allocated 60, reserved 10 and
     * dirty 5 give available 30 and current 25. A request of 40 exceeds 30, so the new total is 70
     * + 40 = 110 extents, which for CKD is 110 × 1113 = 122430. A request of 28 fits 30 but not 25
     * and returns NEED_TO_WAIT_FOR_DIRTY_CLEANED. A request of 20 returns 0.
     */
    private static long getVircapToExpand(NIExtentPool niExtentPool,
            NIExtentDescriptorsResult[] niExtentDescriptorsResult, long newRequestedExtents) {
        long newTotalVRAVExtents = 0;
        NIVirtualExtentDescriptor niVirtualExtentDesc = niExtentDescriptorsResult[0].getVirtualExtentDescriptor();
        long totalVRAVExtents;
        long allocatedVRAVExtents;
        long dirtyVRAVExtents;
        long reservedVRAVExtents;
        long availableVRAVExtents;

        if (niExtentPool.getExtentType() instanceof NIExtentTypeCKD) {
            totalVRAVExtents = NIConfigurationAdvisor.convertCylindersToExtents(niVirtualExtentDesc
                    .getTotalVirtualCapOfExtentPool());
            allocatedVRAVExtents = NIConfigurationAdvisor.convertCylindersToExtents(niVirtualExtentDesc
                    .getCapAllocatedVirExts());
            dirtyVRAVExtents = NIConfigurationAdvisor.convertCylindersToExtents(niVirtualExtentDesc
                    .getCapVirExtsInPreparationPhase());
            reservedVRAVExtents = NIConfigurationAdvisor.convertCylindersToExtents(niVirtualExtentDesc
                    .getVirtualExtentsReserved());
            availableVRAVExtents = NIConfigurationAdvisor.convertCylindersToExtents(niVirtualExtentDesc
                    .getAvailableVirtualCap());
        }
        else {
            // Non-CKD descriptor values are divided by 10 in integer arithmetic to get extents.
            totalVRAVExtents = niVirtualExtentDesc.getTotalVirtualCapOfExtentPool() / 10;
            allocatedVRAVExtents = niVirtualExtentDesc.getCapAllocatedVirExts() / 10;
            dirtyVRAVExtents = niVirtualExtentDesc.getCapVirExtsInPreparationPhase() / 10;
            reservedVRAVExtents = niVirtualExtentDesc.getVirtualExtentsReserved() / 10;
            availableVRAVExtents = niVirtualExtentDesc.getAvailableVirtualCap() / 10;
        }

        long unavailableExtents = allocatedVRAVExtents + reservedVRAVExtents;
        long availableExtents = totalVRAVExtents - unavailableExtents;
        long curAvailableExtents = availableExtents - dirtyVRAVExtents;

        long newTotalVRAVSize = 0;

        float virtExeLimit = 1;
        if (niExtentPool.isVirtualExtentLimitEnabled()) {
            virtExeLimit = niExtentPool.getVirtualExtentLimit();
        }

        // Free extents are scaled down by the virtual extent limit and floored, while the new
        // total is scaled up by it and ceiled, so both roundings lean toward more capacity.
        if (newRequestedExtents > ((long) Math.floor(availableExtents * virtExeLimit))) {
            newTotalVRAVSize = unavailableExtents + newRequestedExtents;
            if (niExtentPool.getExtentType() instanceof NIExtentTypeCKD) {
                newTotalVRAVExtents = (((long) Math.ceil(newTotalVRAVSize / virtExeLimit)) * 1113L);
            }
            else {
                newTotalVRAVExtents = (((long) Math.ceil(newTotalVRAVSize / virtExeLimit)) * 2097152L);
            }
        }
        else if (newRequestedExtents > ((long) Math.floor(curAvailableExtents * virtExeLimit))) {
            newTotalVRAVExtents = NEED_TO_WAIT_FOR_DIRTY_CLEANED;
        }
        logger.debug_general("requested: " + newRequestedExtents + ", " + "new total: " + newTotalVRAVExtents
                + " | sefc storage: [" + "total:" + totalVRAVExtents + ", " + "allocated:" + allocatedVRAVExtents
                + ", " + "dirty:" + dirtyVRAVExtents + ", " + "reserved:" + reservedVRAVExtents + ", "
                + "available:" + availableVRAVExtents + "]");
        return newTotalVRAVExtents;
    }

    /**
     * Collects the volume IDs and returns the resource list from one getVolumes call.
     */
    private static List getCurrentVolumeList(NILogicalConfigurationServiceAgent agent, NIVolume[] volumes)
            throws NIServerException {
        NIVolumeID[] niVolumeIDs = new NIVolumeID[volumes.length];
        for (int i = 0; i < volumes.length; i++) {
            niVolumeIDs[i] = (NIVolumeID) volumes[i].getID();
        }

        // try to get the volume objects ...
        NIConfigQueryResult configQueryResult = agent.getVolumes(niVolumeIDs);

        // List of the volumes that were retrieved
        List currentVolumeList = configQueryResult.getResourceList();
        return currentVolumeList;
    }

    /**
     * Returns true only for a volume that already exists under the same ID and either names a
     * different extent pool, or stays in its pool while its extent allocation method changes from
     * 2 to 1. A volume not in currentVolumeList gives false.
     */
    private static boolean isRequestSpaceMigrationVolume(NILogicalConfigurationServiceAgent agent, NIVolume volume,
            List currentVolumeList) {
        boolean isRequestMigrationVolume = false;

        for (int j = 0; j < currentVolumeList.size(); j++) {
            NIVolume currentVolume = (NIVolume) currentVolumeList.get(j);

            if (volume.getID().compareTo(currentVolume.getID()) == 0) {
                // the requested extent pool differs from the current one
                if (volume.getExtentPool().compareTo(currentVolume.getExtentPool()) != 0) {
                    isRequestMigrationVolume = true;
                    return isRequestMigrationVolume;
                }

                // same extent pool, but the extent allocation method changes from 2 to 1
                else if ((volume.getExtentPool().compareTo(currentVolume.getExtentPool()) == 0)
                        && (currentVolume.getExtentAllocationMethod() == 2)
                        && (volume.getExtentAllocationMethod() == 1)) {
                    isRequestMigrationVolume = true;
                    return isRequestMigrationVolume;
                }
            }
        }
        return isRequestMigrationVolume;
    }

    /**
     * Sums, per extent pool, the extents each volume needs. Only volumes with a valid capacity, an
     * LSS this agent owns per NIAgentCache, and storage allocation method 1 or 2 count. New
     * volumes count their full capacity. Modified ones count their full requested capacity when
     * isRequestSpaceMigrationVolume is true, otherwise the growth requested − capacity, which is
     * negative for a shrink.
     */
    private static Map getRequestedVARVExtensOnExtpool(NILogicalConfigurationServiceAgent agent, NIVolume[] volumes,
            boolean isVolumeModification) throws NIServerException {
        Map requestedVRAVExtentsMap = new Hashtable();
        List currentVolumeList = getCurrentVolumeList(agent, volumes);

        for (int i = 0; i < volumes.length; i++) {
            int logicalSubsystem = ((NIVolumeID) volumes[i].getID()).getLSS().getLSSNumber();
            if (((NIVolumeImpl) volumes[i]).isCapacityValid()
                    && NIAgentCache.CACHE.isLocallyOwned(logicalSubsystem)
                    && ((volumes[i].getStorageAllocationMethod() == 1) || (volumes[i]
                            .getStorageAllocationMethod() == 2))) {

                long requestedCapacity = volumes[i].getRequestedCapacity();
                long capacity = volumes[i].getCapacity();

                long newRequestedCapacity = -1;
                if (isVolumeModification == false) {
                    newRequestedCapacity = capacity;
                }
                else {
                    if (isRequestSpaceMigrationVolume(agent, volumes[i], currentVolumeList)) {
                        newRequestedCapacity = requestedCapacity;
                    }
                    else {
                        newRequestedCapacity = (requestedCapacity - capacity);
                    }
                }
                // Get the VRAVs to be created/configured in number of extents
                long capInExtents = 0L;

                // Device types other than FB and CKD give 0 extents but still put their pool in
                // the map. Example: two FB volumes in one pool needing 3 and 2 extents leave 5
                // under that pool.
                if (((NIVolumeImpl) volumes[i]).getDeviceType() instanceof NIDeviceTypeFB)
                    capInExtents = NIConfigurationAdvisor.convertBlocksToExtentsMethod(newRequestedCapacity);
                else if (((NIVolumeImpl) volumes[i]).getDeviceType() instanceof NIDeviceTypeCKD)
                    capInExtents = NIConfigurationAdvisor.convertCylindersToExtents(newRequestedCapacity);

                // check for this volumes extent pool, and increase total capInExtents if it exists
                NIExtentPoolID niExtentPoolID = volumes[i].getExtentPool();
                if (requestedVRAVExtentsMap.containsKey(niExtentPoolID)) {
                    capInExtents += ((Long) requestedVRAVExtentsMap.get(niExtentPoolID)).longValue();
                }

                // put the required capInExtents in the map based on extent pool id
                requestedVRAVExtentsMap.put(niExtentPoolID, new Long(capInExtents));
            }
        }

        return requestedVRAVExtentsMap;
    }

    /**
     * Polls the pool's virtual extents in preparation every 3 seconds until none are left. Returns
     * 1 when that count reaches 0 or the budget runs out. Returns -1099694075 when descriptors are
     * missing at the start or a later poll gives -1, and the descriptor's code when the first
     * query fails. timeoutBakCount is this method's own copy.
     */
    private static int sleepForVRAVExtentsPreparation(NILogicalConfigurationServiceAgent agent,
            NIExtentPoolID niExtentPoolID, long startTime, int timeout, int timeoutBakCount)
            throws InterruptedException, NIServerException {
        NIExtentDescriptorsResult[] niExtentDescriptorsResult = agent
                .queryExtentDescriptors(new NIExtentPoolID[] { niExtentPoolID });
        long dirtyVRAVExtents;
        int retCode = 1;

        if ((niExtentDescriptorsResult == null) || (niExtentDescriptorsResult.length == 0)) {
            retCode = -1099694075;
            logger.warning("No extent pool descriptor found for pool ID (" + niExtentPoolID + ")");
        }
        else {
            if (niExtentDescriptorsResult[0].isSuccessful() == false) {
                retCode = niExtentDescriptorsResult[0].getCode();
                logger.warning("Failed to get extent descriptor for pool ID (" + niExtentPoolID + ")");
            }
            else {
                NIVirtualExtentDescriptor niVirExtentDesc = niExtentDescriptorsResult[0].getVirtualExtentDescriptor();
                dirtyVRAVExtents = niVirExtentDesc.getCapVirExtsInPreparationPhase();
                while (dirtyVRAVExtents != 0) {
                    // VRAV Extents are in preparation phase
                    // wait until capVirExtsInPreparationPhase field in Virtual extent descriptor is zero
                    // The loop breaks also (with retCode 1) when the timeout is reached or the
                    // backup timeout counter = 0
                    long spentTime = System.currentTimeMillis() - startTime;
                    if ((spentTime > timeout) || (timeoutBakCount == 0)) {
                        break;
                    }
                    if (dirtyVRAVExtents > 0) {
                        if ((timeoutBakCount % 5) == 0) {
                            logger.debug_general("VRAV in preparation phase: " + dirtyVRAVExtents + ". Total seconds:"
                                    + (spentTime / 1000));
                        }

                        // The counter goes down only after a completed sleep, and each later poll
                        // re-reads the descriptor through getDirtyVRAVExtentInfo.
                        Thread.sleep(3000);
                        timeoutBakCount = timeoutBakCount - 1;
                        dirtyVRAVExtents = getDirtyVRAVExtentInfo(agent, niExtentPoolID);
                        retCode = 1;
                    }

                    else if (dirtyVRAVExtents == -1) {
                        retCode = -1099694075;
                        break;
                    }
                }
            }
        }
        return retCode;
    }

    /**
     * Returns the count of virtual extents in preparation, or -1 when the descriptor is missing or
     * failed, which the caller turns into an error code.
     */
    private static long getDirtyVRAVExtentInfo(NILogicalConfigurationServiceAgent agent, NIExtentPoolID niExtentPoolID)
            throws NIServerException {
        NIExtentDescriptorsResult[] niExtentDescriptorsResult = agent
                .queryExtentDescriptors(new NIExtentPoolID[] { niExtentPoolID });
        long dirtyVRAVExtents = -1;
        
        if ((niExtentDescriptorsResult == null) || (niExtentDescriptorsResult.length == 0)) {
            logger.warning("No extent pool descriptor found for pool ID (" + niExtentPoolID + ")");
            // no response, so the dirty VRAV extents info can't be determined
        }
        else {
            if (niExtentDescriptorsResult[0].isSuccessful() == false) {
                logger.warning("Failed to get extent descriptor for pool ID (" + niExtentPoolID + ")");
            }
            else {
                NIVirtualExtentDescriptor niVirExtentDesc = niExtentDescriptorsResult[0].getVirtualExtentDescriptor();
                dirtyVRAVExtents = niVirExtentDesc.getCapVirExtsInPreparationPhase();
            }
        }
        return dirtyVRAVExtents;    
    }
    
    /**
     * Converts gigabytes to 512-byte blocks, rounded up to a multiple of 64 blocks; 100 blocks
     * would round up to 128. The bytes per GB are a double, so the product is computed in double
     * and then cut to long.
     */
    private static long convertGBToBlocks(int sizeInGB) {
        long bytes = (long) (sizeInGB * NIConfigurationConstants.BYTES_IN_ONE_GB_BIN);
        long blocks = (bytes / 512l);

        // round up to a multiple of 64 blocks
        blocks = (((blocks + 64L) - 1) / 64L)
                * 64L;

        return blocks;
    }
    
    /**
     * Returns true unless some volume whose LSS this agent owns has a storage allocation method
     * other than 1, or is not a migration per isRequestSpaceMigrationVolume; the first such volume
     * returns false. Volumes of other owners are ignored, so an empty array, or one with no owned
     * volumes, gives true.
     */
    public static boolean isAllTSEMigration(NILogicalConfigurationServiceAgent agent, NIVolume[] volumes) throws NIServerException {

        boolean isAllTSEMigration = true; // If all migration volumes are TSE to TSE migration volumes
        // we return this as true.

        for (int i = 0; i < volumes.length; i++) {
            int logicalSubsystem = ((NIVolumeID) volumes[i].getID()).getLSS().getLSSNumber();
            if (NIAgentCache.CACHE.isLocallyOwned(logicalSubsystem)) {

                // Check if it is TSE.
                if (volumes[i].getStorageAllocationMethod() != 1) {
                    isAllTSEMigration = false;
                    return isAllTSEMigration;
                }

                // get current volumes.
                List currentVolumeList = getCurrentVolumeList(agent, volumes);

                // The current volume list is re-read through getVolumes for each owned volume,
                // covering the whole array each time.
                if (isRequestSpaceMigrationVolume(agent, volumes[i], currentVolumeList) == false) {
                    isAllTSEMigration = false;
                    return isAllTSEMigration;
                }
            }
        }
        return isAllTSEMigration;
    }
}
