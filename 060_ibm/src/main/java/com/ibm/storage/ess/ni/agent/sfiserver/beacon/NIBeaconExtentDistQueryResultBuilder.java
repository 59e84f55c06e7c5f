/*
 * Decodes responses to a tier extent distribution query into one NIBeaconExtentDistQueryResultImpl
 * per volume, in arrival order. buildResults walks the chained responses in an NIResponseData and
 * records a failure result directly. On success it calls convertRawData, which reads the volume's
 * pool number, availability bit and per-tier extent counts at fixed offsets from the output start.
 * The result pairs the volume with its extent pool. resultsComplete reports true once as many
 * responses have been handled as volumes were given.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.beacon;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIBeaconExtentDistQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class NIBeaconExtentDistQueryResultBuilder implements NIResultsBuilder
{
    // indices of commonly used values
    private static final int INDEX_VOLUME_NUMBER = 4;
    private static final int INDEX_EXTENT_POOL_ID = 6;
    private static final int INDEX_BYTE_8 = 8;
    private static final int INDEX_NUMBER_OF_TIERS = 11;
    private static final int INDEX_TIER_ID = 12;
    private static final int INDEX_EXTENT_OCCUPIED_BY_TIER = 16;

    private NIVolumeID[] volumes;
    private int numResponses = 0;
    private Vector results = new Vector();
    private int receivedResponses = 0;
    /**
     * Shared with convertRawData and reset after each response; on the success path senseData is
     * still 0 when the result is built.
     */
    int senseData = 0;
    boolean isSuccessful = false;

    /** global LOGGER facility */
    private static final Logger logger = NILoggerFactory.getLogger(NIBeaconExtentDistQueryResultBuilder.class);

    public NIBeaconExtentDistQueryResultBuilder(NIVolumeID[] volumes)
    {
        this.volumes = volumes;

        // find out the number of the responses
        numResponses = volumes.length;

    }

    @Override
    public void buildResults(NIResponseData response)
    {
        // Bounds the loop by the request count read from the response, and calls getNextResponse
        // only while within that count.
        int loopCounter = 1; // prevent going on forever

        int indexToNumberOfRequests = response.getIndexToNumberOfRequests();
        int numberOfRequests = response.getIntValueFromByteArray(indexToNumberOfRequests, 1);
        do
        {
            NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response.getPaIoctlReturnCode());

            int essniArchAreaOffset = response.getIndexToEssniData();
            // The 4-byte value at the ESSNI area start selects which volume the response belongs
            // to.
            int resourceArrayIndex = response.getIntValueFromByteArray(essniArchAreaOffset, 4);

            if (!response.wasCommandSuccessful()) // pathing failed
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

            // Failed responses carry only the volume, the false flag and the sense data, with no
            // distribution.
            if (!isSuccessful)
            {
                NIBeaconExtentDistQueryResultImpl newResult = new NIBeaconExtentDistQueryResultImpl(volumes[resourceArrayIndex], isSuccessful, senseData);
                results.add(newResult);
            }
            else
            {
                // the index to the data for that volume
                int index = response.getIndexToOutputData();

                // convert data from byte array to useful information
                convertRawData(response, volumes[resourceArrayIndex], index);
            }

            receivedResponses += 1;

            // clear local variables prior to next response
            senseData = 0;
            isSuccessful = false;

        } while (++loopCounter <= numberOfRequests && response.getNextResponse());
    }

    /**
     * Convert the tier extent distribution of one volume from the response byte array.
     * 
     * @param response
     * @param volume
     * @param index
     */
    private void convertRawData(NIResponseData response, NIVolumeID volume, int index)
    {
        byte data[] = response.getRawData();

        NIByteArray byteArray = new NIByteArray(data);

        // The two-byte volume number is used only in the log line.
        int vol = byteArray.getIntValueFromBytes(index + INDEX_VOLUME_NUMBER, index + INDEX_VOLUME_NUMBER + 1);

        // The two-byte pool number is needed to build the NIExtentPoolID for the result.
        int poolNum = byteArray.getIntValueFromBytes(index + INDEX_EXTENT_POOL_ID, index + INDEX_EXTENT_POOL_ID + 1);

        // When bit 0 of byte 8 is set, a result with a fixed sense code is added and the tier data
        // is skipped.
        if (byteArray.bitIsSet(index + INDEX_BYTE_8, 0)) // 1: extent
        // distribution is
        // unavailable
        {
            logger.debug_general("volume " + volume + "distribution information is not available");
            NIBeaconExtentDistQueryResultImpl result = new NIBeaconExtentDistQueryResultImpl(volume, false, -1099693824);
            results.add(result);
            return;
        }

        // tiers count
        int tiers = byteArray.getByteAsInt(index + INDEX_NUMBER_OF_TIERS);
        logger.debug_general("Volume " + vol + " in Pool P" + poolNum + ", Tier Count is " + tiers);

        // tierID+distribution
        Map distribution = new HashMap();
        // Tier i has its ID at offset 12 + 8i and a 4-byte extent count at 16 + 8i to 19 + 8i, so
        // tier 1 uses bytes 20 and 24 to 27; a count of 0 gives an empty map.
        for (int i = 0; i < tiers; i++)
        {
            int tierID = byteArray.getByteAsInt(index + INDEX_TIER_ID + i * 8);
            int extents = byteArray.getIntValueFromBytes(index + INDEX_EXTENT_OCCUPIED_BY_TIER + 8 * i, index + INDEX_EXTENT_OCCUPIED_BY_TIER + 8 * i + 3);
            // Keys are tier IDs, and a repeated ID keeps the later count.
            distribution.put(new Integer(tierID), new Integer(extents));
        }

        // The pool ID takes its storage unit from the queried volume and its number from the
        // response.
        NIExtentPoolID poolID = new NIExtentPoolID(volume.getESS(), poolNum);

        NIBeaconExtentDistQueryResultImpl result = new NIBeaconExtentDistQueryResultImpl(poolID, volume, tiers, distribution, isSuccessful, senseData);

        results.add(result);
    }

    @Override
    public Object getResults()
    {
        NIBeaconExtentDistQueryResultImpl[] data = new NIBeaconExtentDistQueryResultImpl[results.size()];
        return results.toArray(data);
    }

    @Override
    public boolean resultsComplete()
    {
        return (receivedResponses >= numResponses);
    }

}
