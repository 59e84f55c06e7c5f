package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Handles the processing and building of the result(s) <code>NIMcLogicalConfigQuery53Result</code> object(s)
 * from a query to determine the logical configuration of the mc pool on the device.  A summary and three
 * detailed (versions 1, 2, and 3) forms of the object exist.  The result is either a single summary result
 * object or an array of detailed result objects, one per extent pool.<br>
 * <br>
 */
public class NIMcLogicalConfigQuery53ResultBuilder
    implements NIResultsBuilder
{
    /**
     * QUERY_SUMMARY_INFO selects a single summary result. The other values select which detailed
     * layout is parsed for each extent pool.
     */
    public static final int QUERY_SUMMARY_INFO = 0;
    public static final int QUERY_DETAILED_INFO_VERSION_1 = 1;
    public static final int QUERY_DETAILED_INFO_VERSION_2 = 2;
    public static final int QUERY_DETAILED_INFO_VERSION_3 = 3;

    private static final Logger logger = NILoggerFactory
        .getLogger(NIMcLogicalConfigQuery53ResultBuilder.class);

    private int queryInfoVersion;

    private NIESSID essID;

    private int receivedResponses;

    // Summary result when only summary information is queried
    private NIMcLogicalConfigQuery53ResultImpl summaryResult;

    // Detailed results, one per extent pool
    private NIMcLogicalConfigQuery53ResultImpl[] detailedResults;
    private boolean resultsComplete;
    private int currErrorCode;
    private NIExtentPoolID[] extentPools;

    /**
     * Normal constructor for summary results data.
     * 
     * @param ess used as the resource identifier of the summary result.
     */
    public NIMcLogicalConfigQuery53ResultBuilder(NIESSID ess)
    {
        // extentPools and detailedResults stay null here, so summary mode has no pool numbers to
        // fall back on.
        this.essID = ess;
        resultsComplete = false;
        this.queryInfoVersion = QUERY_SUMMARY_INFO;
        extentPools = null;
        logger.debug_detailed("NIMcLogicalConfig53ResultBuilder >>> for summary information");
    }

    /**
     * Normal constructor for detailed query data. Builds one detailed result per extent pool, indexed by the
     * resource array index of each response.
     * 
     * @param extentPools array of extent pools NIExtentPoolID[].
     * @param queryInfoVersion detailed info version to extract (1, 2 or 3)
     */
    public NIMcLogicalConfigQuery53ResultBuilder(NIExtentPoolID[] extentPools, int queryInfoVersion)
    {
        this.queryInfoVersion = queryInfoVersion;
        this.extentPools = extentPools;
        resultsComplete = false;
        // extentPools must not be null, because its length sizes the result array.
        detailedResults = new NIMcLogicalConfigQuery53ResultImpl[extentPools.length];
        receivedResponses = 0;
        if (extentPools != null && extentPools.length > 0 && extentPools[0] != null)
        {
            // The first pool's ESS is used as the resource ID of every detailed result.
            essID = extentPools[0].getESS();
        }
        else if (essID == null)
        {
            // The extentPools array is empty or its first element is missing; an ID clearer than
            //	"Unknown" could be used here.
            essID = new NIESSID("Unknown", "Unknown", NIESSID.SEQUENCE_UNKNOWN, 0);
        }
        logger.debug_detailed("NIMcLogicalConfig53ResultBuilder >> for detailed information version "
                              + queryInfoVersion + ".");
    }

    /**
     * Data is processed and results are built according to query type in the constructor.
     * 
     * @param response NIResponseData
     */
    @Override
    public void buildResults(NIResponseData response)
    {

        int numberOfRequests = response.getNumberOfRequest();
        logger.debug_detailed(" buildResults >>>  numberOfRequests " + numberOfRequests);
        int loopCounter = 1;
        boolean isSuccessful = true;

        do
        {

            // get the pathing IOCTL error first
            NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response.getPaIoctlReturnCode());
            int essniArchAreaOffset = response.getIndexToEssniData();
            int resourceArrayIndex = response.getIntValueFromByteArray(essniArchAreaOffset, 4);

            logger.debug_detailed("buildResults >>> resourceArrayIndex " + resourceArrayIndex);

            // Reset per response so an earlier failure does not mark a later successful response
            // as failed.
            currErrorCode = 0;
            if (!response.wasCommandSuccessful())
            {
                currErrorCode = response.getErrorCode();
                isSuccessful = false;
            }

            // check pathing for errors
            else if (!paReturn.isResponseSuccessful())
            {
                // grab the full sense data if its available
                if (paReturn.doesErrorHaveSenseData())
                {
                    currErrorCode = response.getErrorCode();

                    if (currErrorCode == 3852)
                    {
                        // When bytes 10 and 11 of the output data hold the value 10, replace the
                        // error code with the 0xbe74130c sense error.
                        int senseTenEleven =
                            response
                                .getIntValueFromByteArray(response.getIndexToOutputData() + 10, 2);
                        if (senseTenEleven == 10)
                        {
                            currErrorCode = 0xbe74130c;
                        }
                    }
                }

                // else get the pathing error code
                else
                {
                    currErrorCode = paReturn.getErrorCode();
                }
                isSuccessful = false;
            }

            // command was successful
            else
            {
                isSuccessful = true;
            }

            if (isSuccessful)
            {
                logger.debug_general("Config >>> NIMcLogicalConfig53ResultBuilder Successful response for TagID: "
                                     + response.getPaIoctlTagID());

            }
            else
            {
                logger.debug_general(">>> Config >>> NIMcLogicalConfig53ResultBuilder Failed for TagID: "
                                     + response.getPaIoctlTagID()
                                     + " Failure Error Code: " + Integer.toHexString(currErrorCode));

            }

            // A summary query uses only the first response. The return ends the loop, and any
            // further entries in the buffer are not read.
            if (queryInfoVersion == QUERY_SUMMARY_INFO)
            {
                extractSummaryResults(response);
                return;
            }
            else
            {
                extractDetailedInformation(response, resourceArrayIndex);
                // Counted for failed and successful responses alike, after the slot has been
                // filled.
                receivedResponses++;
            }
        }
        while (++loopCounter <= numberOfRequests && response.getNextResponse());
    }

    private void extractSummaryResults(NIResponseData response)
    {
        // currErrorCode was set by buildResults for the response currently positioned in the
        // buffer.
        if (currErrorCode == 0)
        {
            // header
            NIMcQuery53ResponseHeader header = NIMcQuery53ResponseHeader.extractHeader(response);

            // summary info
            NIMcQuery53ResponseSummaryInfo[] summaryInfo =
                NIMcQuery53ResponseSummaryInfo.extractSummaryInfo(response);

            // save summary result
            summaryResult =
                new NIMcLogicalConfigQuery53ResultImpl(this.essID, true, 0, header, summaryInfo, null);
        }
        else
        {
            // build the summary from the extent pool numbers
            NIMcQuery53ResponseSummaryInfo[] summaryInfo = null;
            // Always null in summary mode, so a failed summary carries null summary info.
            if (extentPools != null)
            {
                summaryInfo = new NIMcQuery53ResponseSummaryInfo[extentPools.length];
                for (int i = 0; i < extentPools.length; i++)
                {
                    summaryInfo[i] = new NIMcQuery53ResponseSummaryInfo(extentPools[i].getExtentPoolNumber());
                }
            }

            // failed response in the summary result
            summaryResult =
                new NIMcLogicalConfigQuery53ResultImpl(this.essID, false, (0xffffffffL & currErrorCode),
                                                       null, summaryInfo, null);
        }

        logger.debug_general("Summary Result: " + summaryResult.toSimpleString());
        resultsComplete = true;
    }

    /**
     * resourceArrayIndex must lie within extentPools.length, because it indexes detailedResults
     * and extentPools.
     */
    private void extractDetailedInformation(NIResponseData response, int resourceArrayIndex)
    {

        // continue extracting the remaining info if response was successful
        NIMcQuery53ResponseSummaryInfo[] summaryInfo;
        NIMcQuery53ResponseDetailedInfo detailedInfo = null;
        if (currErrorCode == 0)
        {
            // summary info
            summaryInfo = NIMcQuery53ResponseSummaryInfo.extractSummaryInfo(response);

            // detailed info
            switch (queryInfoVersion)
            {
                case QUERY_SUMMARY_INFO:
                    break;

                case QUERY_DETAILED_INFO_VERSION_1:
                    detailedInfo = NIMcQuery53ResponseDetailedInfoVer1.extractDetailedInfo(response);

                    // store detailedResults for this response
                    detailedResults[resourceArrayIndex] =
                        new NIMcLogicalConfigQuery53ResultImpl(this.essID, true, 0, NIMcQuery53ResponseHeader
                            .extractHeader(response), summaryInfo, detailedInfo);
                    // The three detailed versions differ only in the parser used. The header is
                    // extracted only for successful responses.
                    break;

                case QUERY_DETAILED_INFO_VERSION_2:
                    detailedInfo = NIMcQuery53ResponseDetailedInfoVer2.extractDetailedInfo(response);

                    // store detailedResults for this response
                    detailedResults[resourceArrayIndex] =
                        new NIMcLogicalConfigQuery53ResultImpl(this.essID, true, 0, NIMcQuery53ResponseHeader
                            .extractHeader(response), summaryInfo, detailedInfo);
                    break;

                case QUERY_DETAILED_INFO_VERSION_3:
                    detailedInfo = NIMcQuery53ResponseDetailedInfoVer3.extractDetailedInfo(response);

                    // store detailedResults for this response
                    detailedResults[resourceArrayIndex] =
                        new NIMcLogicalConfigQuery53ResultImpl(this.essID, true, 0, NIMcQuery53ResponseHeader
                            .extractHeader(response), summaryInfo, detailedInfo);
                    break;
            }

        }

        // failed response - requires failed response info to be tracked
        else
        {
            // build the summary array from the extent pool numbers
            NIMcQuery53ResponseSummaryInfo[] poolSummaryInfo = null;
            // A failed result still lists every pool, each as a placeholder holding only its pool
            // number.
            if (extentPools != null)
            {
                poolSummaryInfo = new NIMcQuery53ResponseSummaryInfo[extentPools.length];
                for (int i = 0; i < extentPools.length; i++)
                {
                    poolSummaryInfo[i] = new NIMcQuery53ResponseSummaryInfo(extentPools[i].getExtentPoolNumber());
                }
            }

            // build detailed info
            if (extentPools != null)
            {
                // detailed info object
                switch (queryInfoVersion)
                {
                    case QUERY_SUMMARY_INFO:
                        break;

                    case QUERY_DETAILED_INFO_VERSION_1:
                        // The placeholder detailed info holds only the number of the pool this
                        // response was for.
                        detailedInfo =
                            new NIMcQuery53ResponseDetailedInfoVer1(extentPools[resourceArrayIndex]
                                .getExtentPoolNumber());
                        break;

                    case QUERY_DETAILED_INFO_VERSION_2:
                        detailedInfo =
                            new NIMcQuery53ResponseDetailedInfoVer2(extentPools[resourceArrayIndex]
                                .getExtentPoolNumber());
                        break;

                    case QUERY_DETAILED_INFO_VERSION_3:
                        detailedInfo =
                            new NIMcQuery53ResponseDetailedInfoVer3(extentPools[resourceArrayIndex]
                                .getExtentPoolNumber());
                        break;
                }
            }

            // store detailedResults for this response
            detailedResults[resourceArrayIndex] =
                new NIMcLogicalConfigQuery53ResultImpl(this.essID, false, (0xffffffffL & currErrorCode),
                                                       null, poolSummaryInfo, detailedInfo);
        }

        // The slot must be filled by now, since the log dereferences it.
        logger.debug_general("Detailed Result #" + resourceArrayIndex + ": "
                             + detailedResults[resourceArrayIndex].toSimpleString());
    }

    @Override
    public Object getResults()
    {
        // return summary results object
        if (queryInfoVersion == QUERY_SUMMARY_INFO)
        {
            return this.summaryResult;
        }

        // return the detailed results
        else
        {
            return this.detailedResults;
        }
    }

    /**
     * Indicates whether all the requested query responses have come back from the control interface.
     */
    @Override
    public boolean resultsComplete()
    {
        boolean complete;

        if (queryInfoVersion == QUERY_SUMMARY_INFO)
        {
            // The summary becomes complete after the first response, whether it failed or not.
            complete = resultsComplete;
        }
        else
        {
            // Counts responses rather than distinct filled slots, so a repeated index also counts
            // toward completion.
            complete = receivedResponses >= extentPools.length;
        }

        return complete;
    }
}
