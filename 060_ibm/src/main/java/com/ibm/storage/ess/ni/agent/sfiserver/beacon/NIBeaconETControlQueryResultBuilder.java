/*
 * Decodes responses to an Easy Tier control query into one NIBeaconETControlQueryResult per volume
 * or extent pool, collected in arrival order. buildResults walks the chained responses in an
 * NIResponseData. It records a failure result directly, or, on success, sets the five Index fields
 * to the byte layout for that resource kind before calling convertRawData. convertRawData reads
 * the available flag, control bits, suspend durations and reset timestamp relative to the
 * response's output offset. The isSuccessful, senseData and Index fields are shared state between
 * the two methods and are only valid during that call.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.beacon;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIBeaconETControlQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

public class NIBeaconETControlQueryResultBuilder implements NIResultsBuilder
{

    private int numResponses = 0;
    private int receivedResponses = 0;
    private NIResourceID[] resourceIds;
    /**
     * Field rather than local so convertRawData can copy it into the result; it is reset after
     * each response.
     */
    private boolean isSuccessful = false;
    private int senseData = 0;
    private Vector results = new Vector();

    /**
     * Offsets relative to the start of the output data, replaced for each successful response
     * before convertRawData reads them.
     */
    private Index indexAvailableFlag;
    private Index indexControlFlag;
    private Index indexLearningSuspendedDurationRemaining;
    private Index indexMigrationSuspendedDurationRemaining;
    private Index indexLearningResetTimeStamp;

    private static final int INDEX_LSS_NUMBER = 4;
    private static final int INDEX_VOL_NUMBER = 5;
    private static final int INDEX_EXTENT_POOL_NUMBER = 4;

    /**
     * Status codes stored in the result; UNKNOWN stays when no control-bit pattern matches.
     */
    private static final int UNKNOWN = -1;
    private static final int OPERATIONAL = 1;
    private static final int SUSPENDED_ALL = 2;
    private static final int SUSPENDED_EXCEPT_WARM_DEMOTE = 3;

    private static final Logger logger = NILoggerFactory.getLogger(NIBeaconETControlQueryResultBuilder.class);

    public NIBeaconETControlQueryResultBuilder(NIResourceID[] resourceIds)
    {
        this.resourceIds = resourceIds;

        // find out the number of the responses
        numResponses = resourceIds.length;
    }

    @Override
    public void buildResults(NIResponseData response)
    {
        int loopCounter = 1; // prevent going on forever

        int indexToNumberOfRequests = response.getIndexToNumberOfRequests();
        int numberOfRequests = response.getIntValueFromByteArray(indexToNumberOfRequests, 1);
        do
        {
            NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response.getPaIoctlReturnCode());

            int essniArchAreaOffset = response.getIndexToEssniData();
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

            NIBeaconETControlQueryResult newResult = null;
            // Failed responses carry only the resource, the false flag and the sense data, with no
            // control fields.
            if (!isSuccessful)
            {
                newResult = new NIBeaconETControlQueryResultImpl(resourceIds[resourceArrayIndex], isSuccessful, senseData);
                results.add(newResult);
            }
            else
            {
                int index = response.getIndexToOutputData();

                // create index for each volume or ExtentPool
                if (resourceIds[resourceArrayIndex] instanceof NIVolumeID)
                {
                    indexAvailableFlag = new Index(6);

                    indexControlFlag = new Index(7);

                    // With output at offset 100, a volume's learning duration is read from bytes
                    // 124 to 127.
                    indexLearningSuspendedDurationRemaining = new Index(24, 27);

                    indexMigrationSuspendedDurationRemaining = new Index(28, 31);

                    indexLearningResetTimeStamp = new Index(32, 35);
                }
                else if (resourceIds[resourceArrayIndex] instanceof NIExtentPoolID)
                {
                    indexAvailableFlag = new Index(6);

                    indexControlFlag = new Index(7);

                    indexLearningSuspendedDurationRemaining = new Index(8, 11);

                    indexMigrationSuspendedDurationRemaining = new Index(12, 15);

                    indexLearningResetTimeStamp = new Index(16, 19);
                }

                // convert data from byte array to useful information
                convertRawData(response, resourceIds[resourceArrayIndex], index);
            }

            receivedResponses += 1;

            // clear local variables prior to next response
            senseData = 0;
            isSuccessful = false;

        } while (++loopCounter <= numberOfRequests && response.getNextResponse());
    }

    /**
     * Convert the Easy Tier control query output of one resource from the response byte array.
     * 
     * @param response
     * @param resource
     * @param index
     */
    private void convertRawData(NIResponseData response, NIResourceID resource, int index)
    {
        // Offsets are absolute into the raw data, so the output offset is added to every field
        // index.
        byte data[] = response.getRawData();

        NIByteArray byteArray = new NIByteArray(data);

        if (resource instanceof NIVolumeID)
        {

            // The LSS and volume bytes are read only for the debug log.
            int lss = byteArray.getByteAsInt(index + INDEX_LSS_NUMBER);
            int vol = byteArray.getByteAsInt(index + INDEX_VOL_NUMBER);

            logger.debug_general("Query Easy Tier Control for  lss.vol = " + lss + "." + vol);
        }
        else if (resource instanceof NIExtentPoolID)
        {
            // The pool number is a two-byte value, also used only for logging.
            int extentPool = byteArray.getIntValueFromBytes(index + INDEX_EXTENT_POOL_NUMBER, index + INDEX_EXTENT_POOL_NUMBER + 1);
            logger.debug_general("Query Easy Tier Control for  extentPool = " + extentPool);
        }

        logger.debug_general("indexAvailableFlag.startIndex=" + indexAvailableFlag.startIndex);
        // Bit 0 of the available flag marks status as unavailable; a result with a fixed sense
        // code is added, and no control data is read.
        if (byteArray.bitIsSet(index + indexAvailableFlag.startIndex, 0))
        {
            logger.debug_general("Volume or Extent Pool Easy Tier Status Not Available.");
            NIBeaconETControlQueryResult result = new NIBeaconETControlQueryResultImpl(resource, false, -1099693824);
            results.add(result);
            return;
        }

        // Get Learning Status
        int learningStatus = UNKNOWN;
        logger.debug_general("learning status");
        logger.debug_general("indexControlFlag.startIndex=" + indexControlFlag.startIndex);
        // Learning has only two outcomes here, taken from bit 0 of the control flag.
        if (byteArray.bitIsSet(index + indexControlFlag.startIndex, 0)) // suspend
        // learning
        // in
        // all tiers
        {
            learningStatus = SUSPENDED_ALL;
        }
        else
        {
            learningStatus = OPERATIONAL;
        }

        // Get Migration Status
        int migrationStatus = UNKNOWN;
        logger.debug_general("migration status");
        logger.debug_general("indexControlFlag.startIndex=" + indexControlFlag.startIndex);

        // Bits 1 and 2 decide migration status: neither set gives OPERATIONAL, only bit 1 gives
        // SUSPENDED_EXCEPT_WARM_DEMOTE, and both give SUSPENDED_ALL; bit 2 alone leaves UNKNOWN.
        if (!byteArray.bitIsSet(index + indexControlFlag.startIndex, 1) && !byteArray.bitIsSet(index + indexControlFlag.startIndex, 2))// no
        // suspend
        // migration
        {
            migrationStatus = OPERATIONAL;
        }
        else if (byteArray.bitIsSet(index + indexControlFlag.startIndex, 1) && !byteArray.bitIsSet(index + indexControlFlag.startIndex, 2))// suspend
        // all
        // except
        // warm demote
        {
            migrationStatus = SUSPENDED_EXCEPT_WARM_DEMOTE;
        }
        else if (byteArray.bitIsSet(index + indexControlFlag.startIndex, 1) && byteArray.bitIsSet(index + indexControlFlag.startIndex, 2))// suspend
        // all
        {
            migrationStatus = SUSPENDED_ALL;
        }

        // Get Learning Suspend Duration Remaining
        int learningSuspendDurationRemaining = byteArray.getIntValueFromBytes(index + indexLearningSuspendedDurationRemaining.startIndex, index
                + indexLearningSuspendedDurationRemaining.endIndex);

        // Get migration Suspend Duration Remaining
        int migrationSuspendDurationRemaining = byteArray.getIntValueFromBytes(index + indexMigrationSuspendedDurationRemaining.startIndex, index
                + indexMigrationSuspendedDurationRemaining.endIndex);

        // get learning reset timestamp
        long learningResetTimestamp = byteArray
                .getLongValueFromBytes(index + indexLearningResetTimeStamp.startIndex, index + indexLearningResetTimeStamp.endIndex);
        Calendar resetCalendar = Calendar.getInstance(Locale.getDefault());
        logger.debug_general("learningResetTimestamp=" + learningResetTimestamp);
        // Seconds are scaled to milliseconds for Calendar; a value of 60 becomes 60000 ms past the
        // epoch.
        resetCalendar.setTimeInMillis(learningResetTimestamp * 1000L);

        logger.debug_general("Control Data: Learning Status =  " + learningStatus + ", Migration Status = " + migrationStatus
                + ", Learning Suspend Duration Remaining = " + learningSuspendDurationRemaining + ", Migration Suspend Duration Remaining = "
                + migrationSuspendDurationRemaining + ", Learning Reset Timestamp = " + resetCalendar.getTime());

        // This method runs only on the success branch, so isSuccessful is true and senseData is
        // still 0 here.
        NIBeaconETControlQueryResult newResult = new NIBeaconETControlQueryResultImpl(resource, learningStatus, migrationStatus,
                learningSuspendDurationRemaining, migrationSuspendDurationRemaining, resetCalendar, isSuccessful, senseData);
        results.add(newResult);
    }

    @Override
    public Object getResults()
    {
        // A typed array is passed so that the caller gets NIBeaconETControlQueryResult[] rather
        // than Object[].
        NIBeaconETControlQueryResult[] data = new NIBeaconETControlQueryResult[results.size()];
        return results.toArray(data);
    }

    @Override
    public boolean resultsComplete()
    {
        // Counts responses, not stored results; each response adds exactly one result.
        return (receivedResponses >= numResponses);
    }

    /**
     * An inclusive byte range relative to the output offset; the single-argument form describes a
     * one-byte field.
     */
    private static class Index
    {
        private int startIndex;
        private int endIndex;

        public Index(int index)
        {
            this.startIndex = index;
            this.endIndex = index;
        }

        public Index(int startIndex, int endIndex)
        {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }
}
