/*
 * Gathers extent-pool figures for the configuration advisor. It picks a server for a new pool,
 * reads one pool's available, reserved or total capacity, lists the ranks and RAID types that
 * belong to a pool, and builds one client-data record per pool. Every capacity query calls
 * queryExtentAvailability on the service taken from the advisor at construction, and a nonzero
 * result code is logged and raised as NIQueryFailureCAException. Ranks, arrays and array sites
 * come from the advisor's image queries for a storage image, and ranks are tied to a pool by
 * comparing each rank's extent pool ID with the pool's ID.
 */
package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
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
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.List;
import java.util.Vector;

/**
 * The only constructor is protected and needs an advisor. The two fields are set there and never
 * changed, so no state carries over from one query to the next.
 */
public class NIConfigurationAdvisorExtentPool {

    /**
     * The logger is obtained for NIConfigurationAdvisor.class, so messages from here are logged
     * under the advisor's category.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIConfigurationAdvisor.class);
    private NIConfigurationAdvisor ca = null;
    private NILogicalConfigurationService logicalService = null;

    /**
     * The service reference is read from the advisor once here, and every query method below
     * reuses it rather than asking the advisor again.
     */
    protected NIConfigurationAdvisorExtentPool(NIConfigurationAdvisor inAdvisor) {
        ca = inAdvisor;
        logicalService = ca.getLogicalService();
    }
    

    /**
     * Chooses the server for a pool that does not exist yet by adding up the extents of the
     * image's ranks per rank group and taking the group with fewer extents. The factory then
     * builds a pool object with that server, the given extent type and the nickname.
     */
    protected NIExtentPool getFutureExtentPool(NIESSID niEssId,
            String strExtentPoolNickname, NIExtentType niExtentType)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {

        // Slot 0 and slot 1 hold the extent totals of rank groups 0 and 1, and each rank's group
        // value is used directly as the index.
        int[] aiSegCount = new int[] { 0, 0 };
        int iBestServer = 0;
        int iRankGroup = -1;

        NIRank[] imageRanks = ca.getImageRanks(niEssId);

        for (int i = 0; i < imageRanks.length; i++) {
            iRankGroup = imageRanks[i].getRankGroup();

            // ranks without a rank group (-1) are not counted
            if (iRankGroup != -1) 
                aiSegCount[iRankGroup] += imageRanks[i].getNumExtents();
        }

        // The comparison is strict, so a tie picks server 0; this includes the case where no rank
        // has a group. Example: group 0 totals 100 extents and group 1 totals 60, so 60 < 100 and
        // server 1 is chosen.
        if (aiSegCount[1] < aiSegCount[0]) 
            iBestServer = 1;

        return NIResourceFactory.newExtentPool(niEssId, iBestServer,
                niExtentType, strExtentPoolNickname);
    }


    /**
     * Returns the pool's free capacity by converting its available extent count with the advisor's
     * conversion for the pool's extent type. A negative count from the service is first raised to
     * zero, so the result is never below the converted value of zero extents.
     */
    protected double getAvailableStorageGB(NIExtentPool extentPool) 
    		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    		NIUnauthorizedServerException, NIParameterInvalidCAException,
    		NIQueryFailureCAException, NIUnknownCAException {

        NIExtentPoolID poolID = (NIExtentPoolID)extentPool.getID();
        NIExtentType extentType = extentPool.getExtentType();
        NIExtentAvailabilityResult extentAvail = 
    		logicalService.queryExtentAvailability(poolID);

        int numExtents = 0;

        // Code 0 means the query succeeded. Any other code is written to the debug log and becomes
        // the exception message, so callers get either a number or an exception.
        if ( extentAvail.getCode() == 0 ) {
            numExtents = extentAvail.getNumAvailableExtents();
            if (numExtents < 0)
                numExtents = 0;
            double availableStorageGB = ca.convertExtentsToBinaryGB(numExtents, extentType);
            return availableStorageGB;
        } else {
            StringBuffer debug = new StringBuffer();
            debug.append("Query Failure queryExtentAvailability " + extentAvail.getCode());
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException(debug.toString());
        }
    }


    /**
     * Returns a count, not GB. When spaceEfficient is true the virtual extent count is used
     * instead of the real available count. Negative values are clamped to 0, and a failed query
     * throws as in the GB methods.
     */
    protected int getAvailableExtents(NIExtentPool extentPool, boolean spaceEfficient) 
    		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    		NIUnauthorizedServerException, NIParameterInvalidCAException,
    		NIQueryFailureCAException, NIUnknownCAException {

        NIExtentPoolID poolID = (NIExtentPoolID)extentPool.getID();
        NIExtentAvailabilityResult extentAvail = logicalService
        	.queryExtentAvailability(poolID);
        
        int numExtents = 0;

        if ( extentAvail.getCode() == 0 ) {
            if ( !spaceEfficient )
                numExtents = extentAvail.getNumAvailableExtents();
            else
                numExtents = extentAvail.getNumAvailableVirtualExtents();

            if (numExtents < 0)
                numExtents = 0;

            return numExtents;
        } else {
            StringBuffer debug = new StringBuffer();
            debug.append("Query Failure queryExtentAvailability " + extentAvail.getCode());
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException(debug.toString());
        }
    }

    /**
     * Queries the advisor for the ranks of the pool's own storage image on every call, then keeps
     * the ranks whose pool ID equals the given one. Ranks with no pool ID are skipped, so calling
     * equals on null never happens. The overload at the end does the same filtering on a rank
     * array the caller already holds.
     */
    protected List getRanksInExtentPool(NIExtentPoolID extentPool) 
    		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    		NIUnauthorizedServerException, NIParameterInvalidCAException,
    		NIQueryFailureCAException, NIUnknownCAException {

        NIESSID ess = extentPool.getESS();
        NIRank[] imageRanks = ca.getImageRanks(ess);    
        Vector vecRanksInExtent = new Vector();

        for (int index = 0; index < imageRanks.length; index++) {
            NIRank tempRank = imageRanks[index];
            if ( tempRank.getExtentPoolID() != null ) { 
                if (tempRank.getExtentPoolID().equals(extentPool)) {
                    vecRanksInExtent.add(tempRank);
                }
            }
        }
        return vecRanksInExtent;
    }


    /**
     * Converts the pool's reserved extent count to binary GB in the same way getAvailableStorageGB
     * converts the available count, with the same clamping of negatives and the same failure
     * handling.
     */
    protected double getReservedStorageGB(NIExtentPool extentPool) 
    		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    		NIUnauthorizedServerException, NIParameterInvalidCAException,
    		NIQueryFailureCAException, NIUnknownCAException {

        NIExtentPoolID poolID = (NIExtentPoolID)extentPool.getID();
        NIExtentType extentType = extentPool.getExtentType();
        int numReservedExtent = 0;

        NIExtentAvailabilityResult extentAvail = logicalService
        	.queryExtentAvailability(poolID);

        if ( extentAvail.getCode() == 0 ) {
            numReservedExtent = extentAvail.getNumReservedExtents();
            if (numReservedExtent < 0)
                numReservedExtent = 0;
            double reservedStorageGB = ca.convertExtentsToBinaryGB(numReservedExtent, extentType);
            return reservedStorageGB;
        } else {
            StringBuffer debug = new StringBuffer();
            debug.append("Query Failure queryExtentAvailability " + extentAvail.getCode());
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException(debug.toString());
        }       
    }


    /**
     * Converts the pool's total extent count, not just the free part, using the advisor's
     * conversion for the pool's extent type. Negative counts become zero, and a nonzero code
     * throws NIQueryFailureCAException.
     */
    protected double getTotalStorageGB(NIExtentPool extentPool) 
    		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    		NIUnauthorizedServerException, NIParameterInvalidCAException,
    		NIQueryFailureCAException {
        NIExtentPoolID poolID = (NIExtentPoolID)extentPool.getID();
        NIExtentType extentType = extentPool.getExtentType();
        NIExtentAvailabilityResult extentAvail = logicalService.queryExtentAvailability(poolID);
        int numExtents = 0;

        if ( extentAvail.getCode() == 0 ) {
            numExtents = extentAvail.getNumExtents();
            if (numExtents < 0)
                numExtents = 0;

            double totalStorageGB = ca.convertExtentsToBinaryGB(numExtents, extentType);
            return totalStorageGB;
        } else {
            StringBuffer debug = new StringBuffer();
            debug.append("Query Failure queryExtentAvailability " + extentAvail.getCode());
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException(debug.toString());
        }
    }


    /**
     * Lists each RAID type found among the given ranks that belong to the pool, once each, in the
     * order first met. The three flags stop a type from being added a second time. Ranks with a
     * RAID type other than 5, 6 or 10, and ranks with no pool ID, add nothing.
     */
    protected List getRaidTypesInExtentPool(NIRank[] ranks, NIExtentPoolID extentPool) 
    		throws NIParameterInvalidCAException,
    		NIQueryFailureCAException, NIUnknownCAException {

        Vector vecRaidTypes = new Vector();

        boolean bRaidType5 = false;
        boolean bRaidType6 = false;
        boolean bRaidType10 = false;

        for (int index = 0; index < ranks.length; index++) {
            NIRank tempRank = ranks[index];
            if ( tempRank.getExtentPoolID() != null ) { 
                if (tempRank.getExtentPoolID().equals(extentPool)) {
                    NIRaidType tempRaidType;
                    tempRaidType = null;
                    if (tempRank.getRAIDType() instanceof NIRaidType5) {
                        tempRaidType = NIRaidType5.Option;
                        if (!bRaidType5) {
                            vecRaidTypes.add(tempRaidType);
                        }
                        bRaidType5 = true;
                    }
                    else if (tempRank.getRAIDType() instanceof NIRaidType6) {
                        tempRaidType = NIRaidType6.Option;
                        if (!bRaidType6) {
                            vecRaidTypes.add(tempRaidType);
                        }
                        bRaidType6 = true;
                    }
                    else if (tempRank.getRAIDType() instanceof NIRaidType10) {
                        tempRaidType = NIRaidType10.Option;
                        if (!bRaidType10) {
                            vecRaidTypes.add(tempRaidType);
                        }
                        bRaidType10 = true;
                    }
                }
            }

            // Once all three known types have been found, no later rank can add anything, so the
            // scan stops early.
            if ( bRaidType5 && bRaidType6 && bRaidType10 )
                break;
        }
        return vecRaidTypes;
    }



    /**
     * Builds one NIExtentPoolClientData per pool, in the order of the input array. GB figures come
     * from each pool's extent counts times a fixed extent size. Raw figures are added only when
     * calculateRawStorage is set, by walking ranks to arrays to array sites.
     */
    protected List getExtentPoolClientData(NIESSID ess, NIExtentPool[] extentPools, 
    		boolean calculateRawStorage)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException, 
            NIQueryFailureCAException, NIUnknownCAException {       

        Vector vecExtentPoolData = new Vector();
        int numPools = extentPools.length;
        NIRank[] ranks = null;

        // An empty pool array returns an empty list before any image query is made.
        if (extentPools.length == 0) {
            return vecExtentPoolData;
        }
        // Ranks are fetched once for the whole loop. Arrays and sites are fetched only for raw
        // storage; otherwise they stay null, and the raw-storage branch that reads them never
        // runs.
        ranks = ca.getImageRanks(ess);
        NIArray[] existingArrays = null;
        NIArraySite[] arraySites = null;
        if ( calculateRawStorage ) {
            existingArrays = ca.getImageArrays(ess);
            arraySites = ca.getImageArraySites(ess);
        }
        
        for (int poolIndex = 0; poolIndex < numPools; poolIndex++) {

            NIExtentPool curPool = extentPools[poolIndex];
            NIExtentPoolID curPoolID = (NIExtentPoolID)curPool.getID();
            List listRaidTypes = getRaidTypesInExtentPool(ranks, curPoolID);
            // The overview's raw list of RAID types is copied into a typed array for the
            // client-data constructor.
            NIRaidType raidTypes[] = (NIRaidType[]) listRaidTypes.
            										toArray(new NIRaidType[0]);

            double totalStorageGB = 0;
            double totalRawStorageMB = 0;
            double allocatedStorageGB = 0;
            double reservedStorageGB = 0;
            double availableStorageGB = 0;
            double availableVirtualStorageGB = 0;
            
            // size of one extent in binary GB
            double extentSize = 0;
            // An extent type that is neither CKD nor FB leaves extentSize at 0, which makes every
            // GB figure for that pool zero while the extent counts are still logged.
            NIExtentType extentType = curPool.getExtentType();
            if ( extentType instanceof NIExtentTypeCKD ) {
                extentSize = 0.88104;
            } else if (extentType instanceof NIExtentTypeFB) {
                extentSize = 1.0;
            }
            
            boolean thresholdExceeded = false;
            List ranksInPool = getRanksInExtentPool(ranks, curPoolID);
            // A pool with no ranks skips the service query, so it is reported with all figures
            // zero and thresholdExceeded false.
            if ( ranksInPool.size() > 0 ) {
                NIExtentAvailabilityResult availabilityResult = null;
                // obtain extent allocation information
                try {
                    availabilityResult = logicalService
                		.queryExtentAvailability(curPoolID);                   	
                } catch (NullPointerException e) {
                    StringBuffer debug = new StringBuffer();
                    debug.append(e.toString());
                    logger.debug_general(debug.toString());
                    throw new NIUnknownCAException(e.toString());
                }
                
                // Every count is logged before the result code is checked, so a failing query
                // still leaves its figures in the debug log.
                StringBuffer debug = new StringBuffer();
                debug.append(" queryExtentAvailability return code: " + 
        					availabilityResult.getCode());
                logger.debug_general(debug.toString());
                debug = new StringBuffer();
                debug.append(" numExtents=" + availabilityResult.getNumExtents() + 
        					" numAllocatedExtents=" + availabilityResult.getNumAllocatedExtents() +
			                " numReservedExtents=" + availabilityResult.getNumReservedExtents() +
			                " numAvailableExtents=" + availabilityResult.getNumAvailableExtents() +
			                " numAvailableVirtualExtents=" + availabilityResult.getNumAvailableVirtualExtents() +
			                " extentThreshold=" + availabilityResult.getExtentThreshold()
			               );
                logger.debug_general(debug.toString());
                
                if (availabilityResult.getCode() == 0) {
                    int numExtents = availabilityResult.getNumExtents();
                    // Unlike getTotalStorageGB, this multiplies by the fixed extentSize directly
                    // and does not clamp negatives. Example: an FB pool with 500 extents gives 500
                    // * 1.0 = 500 GB.
                    totalStorageGB = numExtents * extentSize;

                    int numAllocatedExtents = availabilityResult.getNumAllocatedExtents();
                    allocatedStorageGB = numAllocatedExtents *extentSize;

                    int numReservedExtents = availabilityResult.getNumReservedExtents();
                    reservedStorageGB = numReservedExtents * extentSize;

                    int numAvailableExtents = availabilityResult.getNumAvailableExtents();
                    availableStorageGB = numAvailableExtents * extentSize;

                    int numAvailableVirtualExtents = availabilityResult.getNumAvailableVirtualExtents();
                    availableVirtualStorageGB = numAvailableVirtualExtents * extentSize;
                    if ( calculateRawStorage ) {
                        // For each rank, its array IDs are matched by linear search against the
                        // image's arrays. The search stops at the first match, and an ID with no
                        // match is skipped.
                        for (int i = 0; i < ranksInPool.size(); i++) { 
                            NIRank tempRank = (NIRank)ranksInPool.get(i);
                            NIArrayID[] arraysInRank = tempRank.getArrayIDs();                                                         
                            Vector arrays = new Vector();
                            for (int arrayIDIndex = 0; arrayIDIndex<arraysInRank.length; arrayIDIndex++) {
                                for (int arrayIndex = 0; arrayIndex<existingArrays.length; arrayIndex++) {
                                    NIArrayID curArrayID = (NIArrayID)existingArrays[arrayIndex].getID();
                                    if (curArrayID.equals(arraysInRank[arrayIDIndex])) {
                                        arrays.add(existingArrays[arrayIndex]);
                                        break;
                                    }
                                }
                            }
                            
                            // Each site's disk capacity is multiplied by the number of DDMs per
                            // site chosen from the machine-type string. Any type other than the
                            // two listed leaves 0, so its raw storage comes out as zero.
                            int numDDMsPerSite = 0;
                            String machineType = ess.getType();
                            if (machineType.equals("2107")) { 
                            	numDDMsPerSite = 8;
                            } else if (machineType.equals("1750")) {
                            	numDDMsPerSite = 4;
                            }
                            
                            int numArrays = arrays.size();
                            for (int arrayIndex = 0; arrayIndex<numArrays; arrayIndex++) {                             
                                NIArray tempArray = (NIArray)arrays.get(arrayIndex);
                                NIArraySiteID[] siteIDs = tempArray.getArraySites();                                
                                Vector sites = new Vector();
                                // Array site IDs are resolved to site objects in the same way
                                // arrays were resolved, first match only, with unmatched IDs
                                // dropped.
                                for (int siteIDIndex = 0; siteIDIndex<siteIDs.length; siteIDIndex++) {
                                    for (int siteIndex = 0; siteIndex<arraySites.length; siteIndex++) {
                                        NIArraySiteID curSiteID = (NIArraySiteID)arraySites[siteIndex].getID();
                                        if (curSiteID.equals(siteIDs[siteIDIndex])) {
                                            sites.add(arraySites[siteIndex]);
                                            break;
                                        }
                                    }
                                }
                                int numSites = sites.size();
                                for (int siteIndex = 0; siteIndex<numSites; siteIndex++) {
                                    // Example: with 8 DDMs per site and two sites of capacity 300
                                    // each, 300 * 8 + 300 * 8 = 4800 is added to the MB total.
                                    totalRawStorageMB += ((NIArraySite)sites.get(siteIndex)).getDiskCapacity() * numDDMsPerSite ;
                                }
                            }
                            
                        }
                    }
                    // The flag is set when the configured threshold is higher than the percentage
                    // still available. Example: a threshold of 15 with 10 percent available gives
                    // true, while 20 percent available gives false.
                    thresholdExceeded = 
                    		availabilityResult.getExtentThreshold() >
                    		availabilityResult.getPercentExtentsAvailable();
                } else if (availabilityResult.getCode() != 0) {
                    debug = new StringBuffer();
                    debug.append("Query Failure");
                    logger.debug_general(debug.toString());
                    throw new NIQueryFailureCAException("Query Failure");
                }
            }
            // MB are turned into GB by dividing by 1000, so the 4800 from the earlier example
            // becomes 4.8.
            double totalRawStorageGB = totalRawStorageMB / Math.pow(10,3);
            if (totalRawStorageGB < 0.0)
                totalRawStorageGB = 0.0;
            // Raw capacity left after subtracting allocated and reserved GB, floored at zero.
            // Example: 4.8 raw minus 3.0 allocated minus 1.0 reserved gives 0.8. Without raw
            // storage the total is 0, so the result is always 0.
            double availableRawStorageGB = totalRawStorageGB - allocatedStorageGB - reservedStorageGB; 
            if (availableRawStorageGB < 0.0)
                availableRawStorageGB = 0.0;
            NIExtentPoolClientData poolData = new NIExtentPoolClientData(curPool, 
					raidTypes, totalStorageGB, 
					totalRawStorageGB,
                    allocatedStorageGB,
                    reservedStorageGB, 
                    availableStorageGB,
                    availableVirtualStorageGB,
                    availableRawStorageGB, 
                    thresholdExceeded);
            
            vecExtentPoolData.add(poolData);
        }
        return vecExtentPoolData;
    }
        
        
        
    /**
     * Does the same filtering as the ESS-based overload, but on a rank array the caller already
     * holds. This lets getExtentPoolClientData reuse one image query for all pools.
     */
    protected List getRanksInExtentPool(NIRank[] ranks, NIExtentPoolID extentPool) 
    		throws NIParameterInvalidCAException,
    		NIQueryFailureCAException, NIUnknownCAException {

        Vector vecRanks = new Vector();

        for (int index = 0; index < ranks.length; index++) {
            NIRank tempRank = ranks[index];
            if ( tempRank.getExtentPoolID() != null ) { 
                if ( tempRank.getExtentPoolID().equals(extentPool) ) {
                    vecRanks.add(tempRank);
                }
            }
        }
        return vecRanks;
    }
}
