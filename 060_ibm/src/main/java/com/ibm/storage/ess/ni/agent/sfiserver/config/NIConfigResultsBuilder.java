package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;

/**
 * This class does the processing of the generalized query command independent minus the construction of
 * specific query data.
 */
public class NIConfigResultsBuilder
    implements NIResultsBuilder
{
    private static final Logger logger = NILoggerFactory.getLogger(NIConfigResultsBuilder.class);

    /**
     * Command type
     */
    public static final int RELEASE_ALLOC_SPACE = 1;

    /**
     * member variables
     */
    private int numResponses = 0;
    private int receivedResponses = 0;
    private int command = 0;
    private NIVolumeID[] vols = null;
    private NIConfigResult[] results;
    private int commandOrder;
    private String commandString;


    /**
     * Constructor for NIConfigResultsBuilder to process non-query EKB commands (e.g. releaseSpace)
     *
     * @param vols the volume IDs for the operation
     * @param command the type of command being built
     */
    public NIConfigResultsBuilder(NIVolumeID[] vols, int command)
    {
        this.command = command;
        // Must follow the assignment of command, because setCommandType switches on it. Any value
        // other than RELEASE_ALLOC_SPACE gives "Unknown type" and order 0.
        setCommandType();
        this.vols = vols;
        // One result slot per volume. The builder is complete once this many responses have been
        // counted, whichever slots they filled.
        numResponses = vols.length;
        results = new NIConfigResult[numResponses];
        logger.debug_general("Config >>> " + commandOrder + ": " + "Command " + commandString +
                             ".  Num of expected responses: " + numResponses);
    }

    /**
     * Parses each response in the buffer into an NIConfigResult stored at its resource array index.
     *
     * @param response NIResponseData
     */
    @Override
    public void buildResults(NIResponseData response)
    {
        int senseData = 0;
        boolean isSuccessful = true;
        int loopCounter = 1;
        int indexToNumberOfRequests = response.getIndexToNumberOfRequests();
        // The request count is a single byte read at the index the response reports.
        int numberOfRequests = response.getIntValueFromByteArray(indexToNumberOfRequests, 1);

        // Do-while loop so that at least one response is always processed.
        do
        {
            // get the pathing IOCTL error first
            NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response.getPaIoctlReturnCode());
            int essniArchAreaOffset = response.getIndexToEssniData();
            // The first 4 bytes of the ESSNI area give this response's slot. The slot must lie in
            // 0..vols.length-1, since it indexes both results and vols.
            int resourceArrayIndex = response.getIntValueFromByteArray(essniArchAreaOffset, 4);
            if (!response.wasCommandSuccessful())
            {
                // A failed command takes precedence over the pathing return code.
                senseData = response.getErrorCode();
                isSuccessful = false;
            }

            // check pathing for errors
            else if (!paReturn.isResponseSuccessful())
            {
                // grab the full sense data if its available
                if (paReturn.doesErrorHaveSenseData())
                {
                    senseData = response.getErrorCode();
                }

                // else get the pathing error code
                else
                {
                    senseData = paReturn.getErrorCode();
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
                logger.debug_general("Config >>> " + commandOrder + ": Good " + commandString +
                                     " command for TagID: " + response.getPaIoctlTagID() +
                                     " Number Processed " + receivedResponses);

            }
            else
            {
                logger.error("Config >>> " + commandOrder + ": Failed command " + commandString +
                             " for TagID: " + response.getPaIoctlTagID() + " Failure Error Code: " +
                             Integer.toHexString(0xffffffff & senseData));
            }

            // The slot comes from the response, not from arrival order. A repeated index
            // overwrites the earlier result but still adds to receivedResponses.
            results[resourceArrayIndex] = new NIConfigResultImpl(getResourceID(response), isSuccessful, senseData);
            // Reset so this response's sense data does not carry into the next one.
            senseData = 0;
            isSuccessful = false;
            // The counter starts at 1 and is tested after the increment. With numberOfRequests 3
            // at most three responses are handled; a count of 0 still handles one.
            loopCounter++;
            receivedResponses++;
        }
        // Only get another response if more requests are expected and there are more responses.
        while ((loopCounter <= numberOfRequests && response.getNextResponse()));
    }

    /**
     * Re-reads the slot index from the current entry, so it must be called before getNextResponse
     * moves the buffer on.
     */
    private NIResourceID getResourceID(NIResponseData response)
    {
        int essniArchAreaOffset = response.getIndexToEssniData();
        int resourceArrayIndex = response.getIntValueFromByteArray(essniArchAreaOffset, 4);
        NIResourceID resourceID;

        switch (command)
        {
            case RELEASE_ALLOC_SPACE:
                resourceID = vols[resourceArrayIndex];
                break;

            // An unknown command stores a result with a null resource ID rather than failing.
            default:
                logger.error("Config >>> Unknown command type " + this.command);
                resourceID = null;
                break;
        }
        return resourceID;
    }


    /*
     * Returns the parsed result data for the configuration request.
     * 
     * @return NIConfigResult[] response array
     */
    @Override
    public Object getResults()
    {
        // Slots whose response has not been processed are still null.
        return this.results;
    }


    /**
     * Indicates whether all the requested configuration responses have come back from the control interface.
     */
    @Override
    public boolean resultsComplete()
    {
        // Uses >= so that extra responses still report completion.
        if (receivedResponses >= numResponses)
        {
            logger
                .debug_general("Config >>> Done processing NIConfigResult for command type " + this.commandString);
            return true;
        }
        else
        {
            return false;
        }
    }

    private void setCommandType()
    {
        switch (this.command)
        {

            case RELEASE_ALLOC_SPACE:
                commandString = "Release Allocated Space";
                // commandOrder only appears as a prefix in log lines.
                commandOrder = 81;
                break;

            default:
                commandString = "Unknown type";
                commandOrder = 0;
                break;
        }
    }
}
