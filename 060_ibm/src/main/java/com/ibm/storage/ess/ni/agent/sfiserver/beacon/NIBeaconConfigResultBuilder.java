/*
 * Turns the chained responses to a beacon configuration command into an array with one
 * NIBeaconConfigResult per target. The constructor sizes that array by command type: extent assign
 * and unassign get one slot per extent, and every other type gets one slot per resource. Each
 * buildResults call walks the responses carried by the given NIResponseData, works out success and
 * sense data for each, and stores the result in the slot whose number the response itself carries.
 * resultsComplete compares a running count of handled responses against the slot count, and
 * getResults returns the array itself.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.beacon;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.results.NIBeaconConfigResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NIBeaconConfigResultBuilder implements NIResultsBuilder
{
    private NIResourceID[] resource;
    private int[] extent;

    private static final int ASSIGN_EXTENT = 0;
    private static final int ASSIGN_VOLUME = 1;
    private static final int UNASSIGN_EXTENT = 2;
    private static final int UNASSIGN_VOLUME = 3;
    private static final int RESET = 4;
    private static final int SUSPEND_LEARNING = 5;
    private static final int RESUME_LEARNING = 6;
    private static final int RESET_LEARNING = 7;
    private static final int SUSPEND_MIGRATION = 8;
    private static final int RESUME_MIGRATION = 9;
    private static final int NONE_EXTENT = -1;

    /**
     * Expected number of responses, equal to the result array length; resultsComplete compares
     * against it.
     */
    private int numResponses = 0;
    /**
     * Accumulates across every buildResults call, so results may arrive over several responses.
     */
    private int receivedResponses = 0;
    private int commandType;
    private NIBeaconConfigResult[] results;

    public NIBeaconConfigResultBuilder(NIResourceID[] resource, int[] extent, int type)
    {
        this.resource = resource;
        this.extent = extent;
        commandType = type;
        // Extent commands are counted by extent, so two extents on one volume give two slots.
        if (commandType == ASSIGN_EXTENT || commandType == UNASSIGN_EXTENT)
        {
            numResponses = extent.length;
            results = new NIBeaconConfigResult[extent.length];
        }
        else
        {
            numResponses = resource.length;
            results = new NIBeaconConfigResult[resource.length];
        }

    }

    @Override
    public void buildResults(NIResponseData response)
    {
        int senseData = 0;
        boolean isSuccessful = true;

        // Counts responses handled in this call; it stops the loop once it exceeds the request
        // count read from the response.
        int loopCounter = 1; // prevent going on forever
        int indexToNumberOfRequests = response.getIndexToNumberOfRequests();
        int numberOfRequests = response.getIntValueFromByteArray(indexToNumberOfRequests, 1);
        // With numberOfRequests 3, the body runs for counters 1, 2 and 3, and getNextResponse is
        // only asked while the counter is within range; a count of 0 still runs the body once.
        do
        {
            NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response.getPaIoctlReturnCode());

            int essniArchAreaOffset = response.getIndexToEssniData();
            // The 4-byte value at the start of the ESSNI area is the position of the request, used
            // both as the result slot and to pick the resource or extent.
            int resourceArrayIndex = response.getIntValueFromByteArray(essniArchAreaOffset, 4);

            if (!response.wasCommandSuccessful()) // pathing failed, so return
            // sense data
            {
                senseData = response.getErrorCode();
                isSuccessful = false;
            }
            else
            // pathing succeeded, check the pathing return code
            {
                if (!paReturn.isResponseSuccessful())
                {
                    if (paReturn.doesErrorHaveSenseData())
                    {
                        senseData = response.getErrorCode();

                        // For suspend learning or migration failing with pathing code 1024, byte
                        // 11 of the first 32 sense bytes is checked, and a value of 12 swaps in a
                        // fixed sense code.
                        if (response.getPaIoctlReturnCode() == 1024
                                && (commandType == SUSPEND_LEARNING || commandType == SUSPEND_MIGRATION))
                        {
                            byte[] senseDataBytes = response.getSenseData(32);
                            NIByteArray byteArray = new NIByteArray(senseDataBytes);
                            int position = byteArray.getByteAsInt(11);
                            if (position == 12)
                            {
                                senseData = -1099693823;
                            }
                        }
                    }
                    else
                    {
                        senseData = paReturn.getErrorCode();
                    }

                    isSuccessful = false;
                }
                else
                {
                    isSuccessful = true;
                }
            }

            NIBeaconConfigResultImpl newResult = null;
            if (commandType == ASSIGN_EXTENT || commandType == UNASSIGN_EXTENT)
            {
                // Extent commands always pair the first resource with the extent at the response's
                // position.
                newResult = new NIBeaconConfigResultImpl(resource[0], extent[resourceArrayIndex], isSuccessful, senseData);
            }
            else if (commandType == ASSIGN_VOLUME || commandType == UNASSIGN_VOLUME || commandType == RESET || commandType == SUSPEND_LEARNING
                    || commandType == RESUME_LEARNING || commandType == RESET_LEARNING || commandType == SUSPEND_MIGRATION
                    || commandType == RESUME_MIGRATION)
            {
                newResult = new NIBeaconConfigResultImpl(resource[resourceArrayIndex], NONE_EXTENT, isSuccessful, senseData);
            }

            // A repeated position overwrites the earlier entry; a command type outside 0 to 9
            // leaves the slot null.
            results[resourceArrayIndex] = newResult;

            receivedResponses += 1;

            // clear local variables prior to next response
            senseData = 0;
            // Reset so that a later response in the chain does not inherit this one's outcome.
            isSuccessful = false;

        } while (++loopCounter <= numberOfRequests && response.getNextResponse());
    }

    @Override
    public Object getResults()
    {
        // Slots whose responses have not arrived yet are still null.
        return results;
    }

    @Override
    public boolean resultsComplete()
    {
        if (receivedResponses >= numResponses)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
