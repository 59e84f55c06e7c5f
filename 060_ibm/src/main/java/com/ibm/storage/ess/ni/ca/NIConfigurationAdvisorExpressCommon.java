package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.constants.NIMachineTypeModel;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.resource.NIExtentPoolImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Works out express configuration capacity. It combines one planned future extent pool with the
 * existing pools of the same extent type.
 */
public class NIConfigurationAdvisorExpressCommon {

    private NILogicalConfigurationService logicalService = null;

    /** Configuration Advisor object used for the queries. */
    private NIConfigurationAdvisor ca = null;

    private NIConfigurationAdvisorExtentPool epca = null;

    // cached class object used to name the logger
    static Class niConfigurationAdvisorClass;

    /**
     * The logger is named after NIConfigurationAdvisor, not this class. If that class cannot be
     * loaded, loadClass throws NoClassDefFoundError while this class initializes.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(niConfigurationAdvisorClass == null ? (niConfigurationAdvisorClass = loadClass("com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor"))
                    : niConfigurationAdvisorClass);

    /**
     * Ctor
     */
    protected NIConfigurationAdvisorExpressCommon(NIConfigurationAdvisor configAdvisor) {
        ca = configAdvisor;
        epca = new NIConfigurationAdvisorExtentPool(configAdvisor);

        // The logical service comes from the advisor, so the advisor must be non-null here.
        logicalService = ca.getLogicalService();
    }

    /**
     * Determine express capacity based on raid and extent type
     * 
     * @param ess ess we are express configuring
     * @param raid Raid Type we are deconfiguring for
     * @param extent Extent Type we are deconfiguring for
     * 
     * @return double capacity in binary gigabytes available for express configuration
     */
    protected double getExpressTotalAvailableCapacityGB(NIESS ess, NIRaidType raid,
            NIExtentType extent) throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
            NIUnknownCAException, NIServerException {

        double result = 0.00;

        try {

            // Every exception, including the declared checked ones, is logged at debug level and
            // replaced by a bare NIQueryFailureCAException, so callers see only a query failure.
            result = this.ca.getAvailableStorageGBForFutureExtentPool(ess, extent, raid, true);

        } catch (Exception e) {

            StringBuffer s1 = new StringBuffer();

            s1.append(e.toString());
            logger.debug_general(s1.toString());
            throw new NIQueryFailureCAException();
        }

        return result;

    }

    /**
     * Given the total amount of capacity get the list of express extent pools that make up this
     * aggregated total
     * 
     * @param ess The ess that we are looking for
     * @param raid The raid we are looking for
     * @param extent The extent we are looking for
     * @param capacity The total capacity we need to deconfigure
     * 
     * @return List a list of extent pool data objects that allow us to calculate the information
     *         about the aggregated capacity item. This will include existing and future extent
     *         pools.
     */
    protected List getExpressExtentPools(NIESS ess, NIRaidType raid, NIExtentType extent,
            double capacity) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {

        NIESSID ess_id = (NIESSID) ess.getID();

        Vector extentPoolDatas = new Vector();
        List extentPools = null;

        long totalExtentsAvailable = 0;

        // The request is converted to extents once. The future pool is sized first, and existing
        // pools only cover what it cannot supply.
        long reqExtents = ca.convertBinaryGBToExtents(capacity, extent);

        // FIRST GET THE FUTURE EXTENT POOLS
        NIExtentPoolData future = getExtentPoolDataFromFutureExtent(ess, extent, raid, capacity, reqExtents);
        // The future pool data is always the first element, even when it supplies zero extents.
        extentPoolDatas.add(future);

        totalExtentsAvailable += future.getNumExtents();

        // CHECK IF WE NEED TO CALCULATE EXISTING AS WELL
        if (reqExtents > totalExtentsAvailable) {

            // NEED EXISTING AS WELL
            long exExtentsNeeded = reqExtents - future.getNumExtents();

            // Existing pools are asked only for the shortfall. For example, 1000 required and 700
            // from the future pool means 300 are needed from existing pools.
            long exExtentsFound = 0;
            extentPools = null;
            NIConfigQueryResult result = null;

            try {
                // Only a NullPointerException is converted here. Other exceptions from the service
                // propagate unchanged.
                result = logicalService.getExtentPools(ess_id);
            } catch (NullPointerException npe) {
                StringBuffer s1 = new StringBuffer();
                s1.append(npe.toString());
                logger.debug_general(s1.toString());
                throw new NIUnknownCAException(npe.toString());
            }

            // Code 0 with a null list means the image has no extent pools, which is not an error.
            // Any nonzero code aborts the whole calculation.
            if ((result.getCode() == 0) && (result.getResourceList() != null)) {
                extentPools = result.getResourceList();
            } else if (result.getCode() != 0) {

                StringBuffer s1 = new StringBuffer();
                s1.append("Query Failure");
                logger.debug_general(s1.toString());
                throw new NIQueryFailureCAException("Query Failure");

            } else {
                // THERE ARE NO EXTENT POOLS ON THIS IMAGE, SO BREAK OUT AND
                // DON'T GET THIS INFORMATION.
                extentPools = null;
            }

            // Get the available extents in the existing extent pools
            if (extentPools != null) {

                int existingPoolSize = extentPools.size();

                for (int i = 0; i < existingPoolSize; i++) {
                    NIExtentPool p = (NIExtentPool) extentPools.get(i);
                    // Pools of another extent type are ignored. A failed availability query on any
                    // matching pool aborts the whole result, not just that pool.
                    if (p.getExtentType().equals(extent)) {

                        NIExtentPoolID extentPoolID = (NIExtentPoolID) p.getID();
                        NIExtentAvailabilityResult r = logicalService.queryExtentAvailability(extentPoolID);

                        int numAvailableExtents = 0;
                        if (r.getCode() == 0) {
                            numAvailableExtents = r.getNumAvailableExtents();
                        } else {
                            // error
                            StringBuffer s1 = new StringBuffer();
                            s1.append("Query Failure queryExtentAvailability "
                                    + r.getCode());
                            logger.debug_general(s1.toString());
                            throw new NIQueryFailureCAException(s1.toString());
                        }

                        // Pools with nothing free are left out. A pool that is added contributes
                        // all its free extents, so the total can exceed the request.
                        if (numAvailableExtents > 0) {
                            NIExtentPoolData data = new NIExtentPoolData(p);
                            data.setExisting(true);
                            data.setNumExtents(r.getNumAvailableExtents());
                            exExtentsFound += r.getNumAvailableExtents();
                            extentPoolDatas.add(data);
                        }

                        // IF WE HAVE ENOUGH, GET OUT
                        if (exExtentsFound >= exExtentsNeeded) {
                            // The loop stops at the first matching pool that closes the gap, so
                            // later pools are never queried.
                            break;
                        }

                    }
                }
            }

        }

        // The list holds only the future pool when it alone covers the request.
        return extentPoolDatas;
    }

    /**
     * This returns an extent pool data object that contains data for a future extent pool
     * 
     * @param ess
     * @param extentType
     * @param raidType
     * @param capacityGB
     * @param reqExtents
     * @return the data of the future extent pool
     */
    private NIExtentPoolData getExtentPoolDataFromFutureExtent(NIESS ess,
            NIExtentType extentType, NIRaidType raidType, double capacityGB, long reqExtents) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException,
            NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

        NIESSID ess_id = (NIESSID) ess.getID();

        NIConfigurationAdvisorArray caa = new NIConfigurationAdvisorArray(ca);

        // Generate the NIExtentPoolData list
        // this returns a future ep
        NIExtentPool future = this.getFutureExtentPool(ess, "ExpressPool", extentType);

        // get the current arraySites from the Image
        NIArraySite[] sitesFromImage = ca.getImageArraySites(ess_id);

        // get the current arrays from the Image
        NIArray[] arraysFromImage = ca.getImageArrays(ess_id);

        // The capacity is truncated to whole gigabytes here (10.9 becomes 10), while the exact
        // extent count is passed alongside.
        List futureRanks = ca.getFutureRanksForExtentPool(ess, future, extentType, raidType,
                (int) capacityGB, reqExtents, true, null, false);

        long futureExtentsAvailable = 0;

        // get the future arrays and sites needed.
        for (int i = 0, iC = futureRanks.size(); i < iC; i++) {

            // get the futureRanks
            NIRank r = (NIRank) futureRanks.get(i);
            NIArrayID arrayIDs[] = r.getArrayIDs();

            Vector arrays = new Vector();

            for (int j = 0, jC = arrayIDs.length; j < jC; j++) {
                // get the array and array site
                for (int k = 0; k < arraysFromImage.length; k++) {
                    NIArrayID id = (NIArrayID) arraysFromImage[k].getID();
                    // Arrays are matched by ID against the image. IDs with no matching array add
                    // no extents.
                    if (id.equals(arrayIDs[j])) {
                        // add this array to the list
                        arrays.add(arraysFromImage[k]);
                        break;
                    }
                }
            }

            for (int ii = 0, iiC = arrays.size(); ii < iiC; ii++) {

                // get the extents in the array
                long extents = caa.getArrayExtents((NIArray) arrays.get(ii), extentType);
                // add extents to future extents available value
                futureExtentsAvailable += extents;

            }

        }

        // Stays 0 when the future ranks already supply enough extents, and then no future arrays
        // are sought.
        long required = 0;
        // if we need more extents than this,
        // we need to do some more work below
        if (reqExtents > futureExtentsAvailable) {

            required = reqExtents - futureExtentsAvailable;

        }

        // When no extra arrays are needed, this empty list rather than null is stored on the
        // result.
        List futureArrays = new Vector();
        // required > 0 means the future ranks do not supply enough extents,
        // so additional future arrays are needed
        if (required > 0) {

            // getFutureArraysForExtentPool with the extra right now.
            int extraAdd = ca.convertExtentsToIntBinaryGB(required, extentType);

            // Get Future Arrays for this Extent Pool
            futureArrays = ca.getFutureArraysForExtentPool(ess,
                    (NIExtentPoolID) future.getID(), extentType, raidType, false, extraAdd, required, false);

            // Now we need to use minimum spares
            int arrays = futureArrays.size();

            // get the arraySites associated with this Extent Pool
            ArrayList list = new ArrayList();
            // Collects the image sites of every extra future array, each wrapped with effective
            // capacity 0. Site IDs not found on the image are dropped.
            for (int i = 0; i < arrays; i++) {

                NIArray temp = (NIArray) futureArrays.get(i);

                NIArraySiteID ids[] = temp.getArraySites();

                Vector sites = new Vector();

                // get the site and array site
                for (int j = 0; j < ids.length; j++) {
                    for (int k = 0; k < sitesFromImage.length; k++) {
                        NIArraySiteID id = (NIArraySiteID) sitesFromImage[k].getID();
                        if (id.equals(ids[j])) {
                            // add this site to the list
                            list.add(new NIAvailableSite(sitesFromImage[k]));
                            break;
                        }
                    }
                }

            }

            NIAvailableSite[] available = (NIAvailableSite[])list.toArray(new NIAvailableSite[0]);

            // determine number of daPairs
            NIMachineTypeModel model = new NIMachineTypeModel(ess_id.getType(), ess.getModel());
            // The model's maximum device adapter pair count is used, not a count taken from the
            // installed sites.
            int daPairs = model.getMaxDAPairs();

            // Use minimum spares to get data about new sites
            NIAvailableSite[] additionalSiteResults = epca.getFutureArrayCapacities(ess_id,
                raidType, extentType, available, arraysFromImage, daPairs);

            // The effective capacities are added as extents to the total from the future ranks.
            for (int i = 0; i < additionalSiteResults.length; i++) {

                // add extents to future extents value
                futureExtentsAvailable += additionalSiteResults[i].getEffectiveCapacity();

            }

        }

        // Convert the available extents to binary gigabytes
        ca.convertExtentsToBinaryGB(futureExtentsAvailable, extentType);

        NIExtentPoolData future2 = new NIExtentPoolData(future);

        future2.setExisting(false);
        // The extent count is the future-rank extents plus the effective capacity of any extra
        // sites.
        future2.setNumExtents(futureExtentsAvailable);
        // save the future arrays and ranks.
        future2.setFutureArraysForExtentPoolData(futureArrays);
        future2.setFutureRanksForExtentPoolData(futureRanks);

        StringBuffer s1 = new StringBuffer();
        s1.append(">>>Future ExtentPool: " + future2.toString());
        logger.debug_general(s1.toString());

        return future2;
    }

    /**
     * This will return the list of volumes that should be updated by the associated extent pool
     *
     * @param imageVolumes The list of all of the Volumes on the Image
     * @param data The extent pool that the wizard is working with currently.
     *
     * @return List a list of volumes that reflect the intersection of volumes that should be
     *         updated with the data associated with the extent pool wizards.
     *
     */
    protected List getExpressUpdatedVolumes(NIVolume[] imageVolumes, NIExtentPoolData data, NIExtentPoolID id)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {

        NIExtentPoolID poolID = data.getExtentPoolID();

        Vector tempList = new Vector();

        // Future volumes are taken only when the data's pool matches the given pool ID. Otherwise
        // the result is always empty.
        if (poolID.equals(id)) {

            // The result keeps image order and holds only image volumes whose ID is among these
            // future volumes. The match uses ID equality.
            Vector futureVolumes = new Vector(data.getFutureVolumesForExtentPoolData());

            // Convert this list of future volumes to volumeIDs
            for (int i = 0, iC = futureVolumes.size(); i < iC; i++) {
                NIVolume vol = (NIVolume) futureVolumes.get(i);
                tempList.add((NIVolumeID) vol.getID());
            }
        }

        Vector updatedVolumes = new Vector();

        // check if there are volumes for this extent pool
        if (tempList.size() > 0) {

            // check with all the volumes on this system

            for (int i = 0; i < imageVolumes.length; i++) {

                // see if this is in the right list
                if (tempList.contains((NIVolumeID) imageVolumes[i].getID())) {

                    updatedVolumes.add(imageVolumes[i]);

                }

            }

        }
        return updatedVolumes;
    }

    /**
     * This method will return from the list of extent pool data objects, the extent pool object
     * that will be a future extent pool for the given ess
     */
    protected NIExtentPool getExpressFutureExtentPool(NIESSID essID, NIExtentPoolData data)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException,
            NIParameterInvalidCAException {

        NIExtentPool p = data.getExtentPool();
        NIExtentPoolID id = (NIExtentPoolID) p.getID();

        boolean found = false;
        // Returns the data's own pool when it belongs to the given ESS, and null otherwise.
        if (essID.equals(id.getESS())) {
            found = true;
        }

        NIExtentPool future = null;
        if (found) {
            future = p;
        }

        return future;
    }

    /**
     * Create a dummy extent pool that meets needed rank requirements
     *
     * @param ess
     * @param name
     * @param extentType
     * @return
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     * @throws NIParameterInvalidCAException
     */
    private NIExtentPool getFutureExtentPool(NIESS ess, String name, NIExtentType extentType)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {

        NIESSID ess_id = (NIESSID) ess.getID();
        // Index 0 and index 1 are the two rank groups. Ranks with group -1 are unassigned and
        // skipped. Any other group value would index out of bounds.
        int extentsByRankGroup[] = { 0, 0 };
        int rankGroupWithFewerExtents = 0;
        int rankGroup = -1;
        // When no free pool number exists, epid is -1. It then goes into both the pool ID and the
        // name, for example "ExpressPool-1".
        int epid = -1;

        NIRank[] imageRanks = ca.getImageRanks(ess_id);

        for (int i = 0; i < imageRanks.length; i++) {

            // Get the rank group number
            rankGroup = imageRanks[i].getRankGroup();

            // If unassigned, skip it
            if (rankGroup == -1) {
                continue;
            }

            // Add the extent count of this fixed rank to the sum for the
            // rank group
            extentsByRankGroup[rankGroup] += imageRanks[i].getNumExtents();
        }

        // Place the new rank into rank group with fewer available extents.
        if (extentsByRankGroup[1] < extentsByRankGroup[0]) {
            // Ties go to rank group 0. Only a strictly smaller total selects group 1.
            rankGroupWithFewerExtents = 1;
        }

        // Assign and EP id and rank group
        epid = getNextExtentPoolNumber(ess, rankGroupWithFewerExtents);

        // Create a fake extent pool
        return new NIExtentPoolImpl(new NIExtentPoolID(ess_id, epid), rankGroupWithFewerExtents,
                extentType, name + epid, 0, 0, 0L, false, (float) 1.0, (float) 0.0, 1);

    }

    /**
     * @return epid for an unused Id in the selected rank group or -1 if none available - should
     *         never happen
     * @param rankGroup - 0 or 1
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     * @throws NIParameterInvalidCAException
     */
    private int getNextExtentPoolNumber(NIESS ess, int rankGroup)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {

        NIESSID ess_id = (NIESSID) ess.getID();
        // Define all possible Extent Pool Numbers
        int maxNumExtPools = new NIMachineTypeModel(ess_id.getType(), ess.getModel())
                .getMaxNumExtPools();
        int epid = -1;

        // Slot i holds i once pool number i is in use, and -1 while it is free.
        int[] epArray = new int[maxNumExtPools];
        Arrays.fill(epArray, -1);

        List extentPools = null;

        // Get the list of current Extent Pools
        NIConfigQueryResult result = logicalService.getExtentPools(ess_id);

        // Code 0 with a null list leaves every number free. A nonzero code throws.
        if ((result.getCode() == 0) && (result.getResourceList() != null)) {
            extentPools = result.getResourceList();
        } else if (result.getCode() != 0) {

            StringBuffer s1 = new StringBuffer();
            s1.append("Query Failure");
            logger.debug_general(s1.toString());
            throw new NIQueryFailureCAException("Query Failure");

        }

        // Eliminate all existing Extent Pool Numbers
        if (extentPools != null) {
            for (int i = 0; i < extentPools.size(); i++) {
                NIExtentPoolID id = (NIExtentPoolID) ((NIExtentPool) extentPools.get(i)).getID();
                int thisNum = id.getExtentPoolNumber();

                // A pool number outside 0 to maxNumExtPools-1 raises
                // ArrayIndexOutOfBoundsException.
                epArray[thisNum] = thisNum;

            }
        }

        // Picks the lowest free number whose parity matches the rank group. For example, with 0, 1
        // and 2 in use, group 0 gets 4 and group 1 gets 3, as long as the maximum allows.
        for (int i = 0; i < epArray.length; i++) {

            if (epArray[i] == -1) {
                // look for first unused extent pool of rank group type asked
                // for
                // note - rankgroup is even for rank group 0 and odd for rank
                // group 1
                boolean rg0 = (i % 2) == 0;

                if (rankGroup == 0 && rg0) {
                    return i;
                }

                if (rankGroup == 1 && !rg0) {
                    return i;
                }

            }
        }

        // Reached only when no free number of the requested parity exists.
        return epid;
    }

        // loads the class with the given name
        private static final Class loadClass(String className) {
            
            Class clazz;
            
            try {
                // A missing class is reported as NoClassDefFoundError, an Error that callers
                // catching Exception will not intercept.
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                // impossible
                throw new NoClassDefFoundError(e.getMessage());
            }
            return clazz;
        }

}
