package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.resource.NIRankImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class presents configuration advisor rank services to user interface
 * clients.
 */
public class NIConfigurationAdvisorRank
{

    /** Logger Object */
    private static final Logger logger = NILoggerFactory.
                                         getLogger(NIConfigurationAdvisor.class);

    // Logical Configuration Service from advisor
    private NILogicalConfigurationService logicalService = null;

    // Top level advisor, for the image queries and unit conversions it offers
    private NIConfigurationAdvisor ca = null;

    /**
     * Protected constructor
     *
     * @param inAdvisor top level advisor that contains the logical Service
     */
    protected NIConfigurationAdvisorRank(NIConfigurationAdvisor inAdvisor)
    {
        // All queries in this class go through the logical configuration service taken from the
        // advisor here.
        ca = inAdvisor;
        logicalService = inAdvisor.getLogicalService();
    }

    /**
     * This method queries the storage resources and converts them to client
     * data.
     *
     * @param ranks - Query specific ranks. This method queries the storages for
     *            the client-specific attributes
     * @return list of NIRankClientData
     * @throws NIParameterInvalidCAException - Invalid parameter
     * @throws NIQueryFailureCAException - Invalid attempt to query storage
     * @throws NIUnknownCAException - Everything else that could not clearly be
     *             classified
     */
    protected List getRankClientData(NIRank[] ranks)
                                                    throws NIUnavailableServerException,
                                                    NIServerException,
                                                    NIUnsupportedException,
                                                    NIUnauthorizedServerException,
                                                    NIParameterInvalidCAException,
                                                    NIQueryFailureCAException,
                                                    NIUnknownCAException
    {
        // One NIRankClientData per input rank, in input order, whatever its pool or state. An
        // empty array returns an empty list with no service call. A null array fails with
        // NullPointerException at ranks.length.
        Vector vecRankData = new Vector();
        NIExtentPool[] extentPools = null;

        int numRanks = ranks.length;

        NIConfigQueryResult queryResult = null;
        NIExtentUsageResult[] usageResults = null;

        if (ranks.length == 0)
        {
            return vecRankData;
        }

        // Get all of the extent pools:

        // Make a table of extent pool IDs (all unique)
        HashMap poolMap = new HashMap();
        NIExtentPoolID poolID;
        // Loop for creating the unique extent pool ID list
        for (int rankIndex = 0; rankIndex < numRanks; rankIndex++)
        {
            // Ranks with no pool are skipped. Repeated pool IDs collapse to one HashMap key, by
            // their equals and hashCode, so each pool is queried once.
            poolID = ranks[rankIndex].getExtentPoolID();
            if (poolID != null)
            {
                if (!poolMap.containsKey(poolID))
                {
                    poolMap.put(poolID, poolID);
                }
            }
        }

        // Turn the extent pool ID list into an array
        NIExtentPoolID[] poolIDs = (NIExtentPoolID[]) poolMap.
                                    values().toArray(new NIExtentPoolID[0]);

        // When no rank has a pool, no pool query is made. No lookup uses poolMap later, because
        // every rank's pool ID is null.
        if (poolIDs.length > 0)
        {
            try
            {

                // A NullPointerException from the service becomes NIUnknownCAException. The
                // declared server exceptions pass through unchanged.
                queryResult = logicalService.getExtentPools(poolIDs);
            }
            catch (NullPointerException e)
            {
                StringBuffer debug = new StringBuffer();
                debug.append(e.toString());
                logger.debug_general(debug.toString());
                throw new NIUnknownCAException(e.toString());
            }
            // Check the extent pool query result (0 means success)
            if (queryResult.getCode() == 0)
            {
                // A successful query with no resource list counts as no pools found, so those
                // ranks get a null pool.
                if (queryResult.getResourceList() != null)
                {
                    extentPools = (NIExtentPool[]) ((queryResult.
                                                     getResourceList()).toArray(new NIExtentPool[0]));
                }
                else
                {
                    extentPools = new NIExtentPool[0];
                }
            }
            else if (queryResult.getCode() != 0)
            {
                // Any nonzero code aborts the whole call; no partial list is returned.
                StringBuffer debug = new StringBuffer();
                debug.append("Query Failure");
                logger.debug_general(debug.toString());
                throw new NIQueryFailureCAException("Query Failure");
            }

            // Create a hash map of the extent pools data (used in the below
            // loop)
            poolMap = new HashMap();
            NIExtentPoolID poolId;

            if (extentPools != null)
            {
                int numPools = extentPools.length;
                for (int poolIndex = 0; poolIndex < numPools; poolIndex++)
                {
                    // Pools are keyed by their own ID, which must match the rank's extent pool ID
                    // for the lookup below. A pool absent from the result leaves its ranks with a
                    // null pool.
                    poolId = (NIExtentPoolID) extentPools[poolIndex].getID();
                    poolMap.put(poolId, extentPools[poolIndex]);
                }
            }
        }

        // Create the list of RankIDs of ranks in an extent pool whose
        // configuration state is 0, 2, 3 or 4 (only these are queried for
        // extent usage):

        HashMap goodRankMap = new HashMap();
        NIRank curRank = null;
        NIRankID curRankID = null;

        // Loop for creating the list of "good" RankIDs (all unique):
        for (int rankIndex = 0; rankIndex < numRanks; rankIndex++)
        {
            curRank = ranks[rankIndex];
            if (curRank.getExtentPoolID() != null)
            {
                // Only ranks that have a pool and are in state 0, 2, 3 or 4 are queried for usage.
                // All other ranks report zero used storage.
                if (curRank.getConfigurationState() == 0
                    || curRank.getConfigurationState() == 2
                    || curRank.getConfigurationState() == 3
                    || curRank.getConfigurationState() == 4)
                {
                    curRankID = (NIRankID) curRank.getID();
                    if (!goodRankMap.containsKey(curRankID))
                    {
                        goodRankMap.put(curRankID, curRankID);
                    }
                }
            }
        }

        NIRankID[] goodRankIDs = (NIRankID[]) goodRankMap.
                                 values().toArray(new NIRankID[0]);

        HashMap extentsUsedMap = new HashMap();

        if (goodRankIDs.length > 0)
        {

            // Finally, query the extent usage for the good RankIDs:
            try
            {
                // All good ranks are queried in a single batch call.
                usageResults = logicalService.queryExtentUsage(goodRankIDs);
            }
            catch (NullPointerException e)
            {
                StringBuffer debug = new StringBuffer();
                debug.append(e.toString());
                logger.debug_general(debug.toString());
                throw new NIUnknownCAException(e.toString());
            }
            // A null array is a failure. An empty array is not, and leaves every rank at zero
            // used.
            if (usageResults == null)
            {
                StringBuffer debug = new StringBuffer();
                debug.append("Query Failure");
                logger.debug_general(debug.toString());
                throw new NIQueryFailureCAException("Query Failure");
            }

            boolean goodResults = true; // assumption

            // Get the number-of-extents-used data from the results:
            long numExtentsUsed;
            for (int resultIndex = 0; resultIndex < usageResults.length; resultIndex++)
            {
                // One failed entry fails the whole call, even though earlier entries were already
                // stored.
                if (usageResults[resultIndex].getCode() != 0)
                {
                    goodResults = false;
                    break;
                }
                numExtentsUsed = usageResults[resultIndex].getNumExtentsUsed();
                curRankID = usageResults[resultIndex].getRank();
                // Keyed by the rank ID the result reports, which must match an input rank's ID to
                // be read back below.
                extentsUsedMap.put(curRankID, new Long(numExtentsUsed));
            }

            if (!goodResults)
            {
                StringBuffer debug = new StringBuffer();
                debug.append("Query Failure");
                logger.debug_general(debug.toString());
                throw new NIQueryFailureCAException("Query Failure");
            }
        }

        // Put the needed information together in NIRankClientData objects:
        Long numExtentsUsedObject;
        double totalStorageGB = 0; // may be zero, meaning not available
        double extentSize = 0; // may be zero, meaning not available
        double usedStorageGB = 0; // may be zero, meaning not available
        NIExtentType extentType = null;
        long numExtents = 0;
        NIExtentPool rankExtentPool = null; // may be null, meaning not
        // available
        NIExtentPoolID rankPoolID = null; // may be null, meaning not
        // available
        int encryptionGroupID = 0; // may be zero, meaning not available

        for (int rankIndex = 0; rankIndex < numRanks; rankIndex++)
        {
            curRank = ranks[rankIndex];

            // Put client data into rank data objects
            // Case - get extent pool:
            curRankID = (NIRankID) curRank.getID();
            rankPoolID = curRank.getExtentPoolID();
            // Reset each pass so a rank without a pool does not inherit the previous rank's pool.
            rankExtentPool = null;
            if (rankPoolID != null)
            {
                rankExtentPool = (NIExtentPool) poolMap.get(rankPoolID);
            }

            // Case - get total storage from rank's extent type and number of
            // extents:
            extentSize = 0;
            // GB per extent is 0.88104 for CKD and 1.0 for FB. A null or other extent type leaves
            // 0, so both total and used storage come out as 0.
            extentType = curRank.getExtentType();
            if (extentType instanceof NIExtentTypeCKD)
            {
                extentSize = 0.88104;
            }
            else if (extentType instanceof NIExtentTypeFB)
            {
                extentSize = 1.0;
            }

            numExtents = curRank.getNumExtents();
            // For example, 500 CKD extents give 440.52 GB, and 500 FB extents give 500.0 GB.
            totalStorageGB = ((double) numExtents) * extentSize;

            // Case - get used space:
            long numExtentsUsed = 0;
            // A rank that was not queried, or is missing from the results, reports 0 extents used.
            if (extentsUsedMap.
                containsKey(curRankID))
            {
                numExtentsUsedObject = (Long) extentsUsedMap.get(curRankID);
                numExtentsUsed = numExtentsUsedObject.longValue();
            }
            // Uses the same extent size as the total, so 200 used CKD extents give 176.208 GB.
            usedStorageGB = ((double) numExtentsUsed) * extentSize;

            // Case - encryption group
            if (curRank.getEncryptionGroupID() != null)
            {
                // With no encryption group the value is 0, reset on every pass.
                encryptionGroupID = curRank.getEncryptionGroupID().getID();
            }
            else
            {
                // make sure the encryption group is zero
                encryptionGroupID = 0;
            }

            // Put the NIRank, NIExtentPool, encryption group, total storage
            // GB, and used storage GB into an NIRankClientData object:
            NIRankClientData rankData = new NIRankClientData(curRank,
                                                              rankExtentPool,
                                                              totalStorageGB,
                                                              usedStorageGB,
                                                              encryptionGroupID);

            // Add the current rank data to the collection:
            vecRankData.add(rankData);
        }

        // Return a list of the NIRankClientData objects:
        return vecRankData;
    }
    /**
     * Client data of ranks of one storage image; the ranks carry their own image in their IDs.
     */
    protected List getRankClientData(NIESSID ess, NIRank[] ranks)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        return getRankClientData(ranks);
    }

    /**
     * Storage of the rank in binary GB: its extents times the extent size of its extent type.
     */
    protected double getTotalStorageGB(NIRank rank)
    {
        return ca.convertExtentsToBinaryGB(rank.getNumExtents(), rank.getExtentType());
    }

    /**
     * The lowest rank numbers that no rank of the image uses yet, count of them in ascending
     * order.
     */
    protected int[] getNextRankNumber(NIESS ess, int count)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException
    {
        NIRank[] ranks = ca.getImageRanks((NIESSID) ess.getID());
        java.util.HashSet used = new java.util.HashSet();
        for (int i = 0; i < ranks.length; i++)
        {
            used.add(Integer.valueOf(((NIRankID) ranks[i].getID()).getRankNumber()));
        }
        return NIConfigurationAdvisorArray.getFreeNumbers(used, count);
    }

    /**
     * A rank, not yet on the server, made of the given array and assigned to the given pool
     * (and its rank group). It takes the array's RAID type and as many extents as the array
     * holds of that extent type. Like the ranks NIResourceFactory builds, it has no rank number
     * yet (NIResourceFactory.UNKNOWN_DEFAULT).
     */
    protected NIRank getFutureRank(NIESSID ess, NIArray array, NIExtentType extentType,
        NIExtentPool extentPool)
    {
        long extents = new NIConfigurationAdvisorArray(ca).getArrayExtents(array, extentType);
        return newFutureRank(new NIRankID(ess, NIResourceFactory.UNKNOWN_DEFAULT), array,
                             extentType, extentPool, extents);
    }

    /**
     * Builds a future rank on one array; a null pool leaves the rank unassigned.
     */
    static NIRank newFutureRank(NIRankID rankID, NIArray array, NIExtentType extentType,
        NIExtentPool extentPool, long extents)
    {
        NIRankImpl rank = new NIRankImpl();
        rank.setID(rankID);
        rank.setArrayIDs(new NIArrayID[] { (NIArrayID) array.getID() });
        rank.setExtentType(extentType);
        rank.setRAIDType(array.getRaidType());
        rank.setNumExtents(extents);
        if (extentPool != null)
        {
            rank.setExtentPoolID((NIExtentPoolID) extentPool.getID());
            rank.setRankGroup(extentPool.getRankGroup());
        }
        else
        {
            rank.setRankGroup(NIConfigurationAdvisor.UNASSIGNED_RANK_GROUP);
        }
        rank.setConfigurationState(NIRank.CONFIGURATION_STATE_UNASSIGNED);
        return rank;
    }
}
