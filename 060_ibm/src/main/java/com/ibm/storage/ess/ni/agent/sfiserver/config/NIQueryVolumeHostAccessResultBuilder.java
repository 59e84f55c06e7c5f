/*
 * Collects per-volume host-access results from one or more replies to a volume host access query.
 * The constructor sizes the results array to the requested volumes. buildResults walks the replies
 * held in one response object and sets currErrorCode from the command status and the pathing ioctl
 * return code, then hands each reply to buildResult. buildResult decodes CKD path-group entries
 * and SCSI entries, or records a failure. Each reply carries a four-byte index at the start of its
 * ESSNI area that picks both the volume and the results slot. resultsComplete reports done once
 * the replies handled reach the number of volumes, and getResults returns the array, with null in
 * any slot no reply has filled.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessCKDEntry;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessSCSIEntry;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIQueryVolumeHostAccessResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Date;

public class NIQueryVolumeHostAccessResultBuilder implements NIResultsBuilder
{
    private static final Logger logger =
        NILoggerFactory.getLogger(NIQueryVolumeHostAccessResultBuilder.class);

    /**
     * Counts the replies handled over all buildResults calls. It is never reset, so replies from
     * several response objects add up.
     */
    private int receivedResponses;
    private NIQueryVolumeHostAccessResult[] results;
    private NIVolumeID[] volumes;
    /**
     * Shared between buildResults and buildResult: set for each reply just before buildResult
     * reads it, with 0 meaning success.
     */
    private int currErrorCode;

    public NIQueryVolumeHostAccessResultBuilder(NIVolumeID[] volumes)
    {
        this.volumes = volumes;
        // Slots are filled by index from the replies, not in request order. A repeated index
        // overwrites the earlier result and still counts toward completion.
        this.results = new NIQueryVolumeHostAccessResult[volumes.length];
        receivedResponses = 0;
        logger.debug_general("Config >>> NIQueryVolumeHostAccess. Expecting " +
                             volumes.length + " results");
    }


    /**
     * @see com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder#buildResults(com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData)
     */
    public void buildResults(NIResponseData response)
    {
        // The do-while handles at least one reply even when the request count is 0. It stops after
        // numberOfRequests replies or when getNextResponse returns false; with 3 requests,
        // loopCounter goes 1, 2, 3 and then 4 ends the loop after three replies.
        int numberOfRequests = response.getNumberOfRequest();
        int loopCounter = 1;
        boolean isSuccessful = true;
        do
        {
            NIPathingReturnCodes paReturn =
                new NIPathingReturnCodes(response.getPaIoctlReturnCode());
            int essniArchAreaOffset = response.getIndexToEssniData();
            // Read from the first four bytes of the ESSNI area and used directly as the index into
            // volumes and results.
            int resourceArrayIndex =
                    response.getIntValueFromByteArray(essniArchAreaOffset,
                                                      4);
            // Cleared for each reply so an earlier failure does not carry over into this one.
            currErrorCode = 0;
            // A failed command takes precedence over the pathing code. When the pathing code
            // failed with sense data, the response's error code is used instead of the pathing
            // one.
            if (!response.wasCommandSuccessful())
            {
                currErrorCode = response.getErrorCode();
                isSuccessful = false;                
            } 
            else if (!paReturn.isResponseSuccessful())
            {
                if (paReturn.doesErrorHaveSenseData())
                {
                    currErrorCode = response.getErrorCode();
                }
                else
                {
                    currErrorCode = paReturn.getErrorCode();
                }
                isSuccessful = false;
            }
            else
            {
                isSuccessful = true;
            }

            if (isSuccessful)
            {
                logger.debug_general("Config >>> " +
                                     "NIQueryVolumeHostAccessResultBuilder Successful response for TagID: " +
                                     response.getPaIoctlTagID());
            }
            else
            {
                logger.error("Config >>> " +
                             "NIQueryVolumeHostAccessResultBuilder Failed for TagID: " +
                             response.getPaIoctlTagID() +
                             " Failure Error Code: " +
                             Integer.toHexString(currErrorCode));
            }

            // Called for failed replies too, so every reply fills its slot and counts toward
            // resultsComplete.
            buildResult(response, resourceArrayIndex);
            receivedResponses++;
        } while (++loopCounter <= numberOfRequests &&
                 response.getNextResponse());
        logger.debug_general("Config >>> " +
                             "NIQueryVolumeHostAccessResultBuilder: Received " +
                             receivedResponses + " responses.");
    }

    /**
     * Reads a two-byte CKD length at output offset 2 and a two-byte SCSI length at offset 4. The
     * CKD section starts at offset 16, and the SCSI section follows it at ckdLen + 16. If either
     * length is 0, that list stays an empty array rather than null.
     */
    private void buildResult(NIResponseData response, int resourceIndex)
    {
        if (currErrorCode == 0)
        {
            int outputIndex = response.getIndexToOutputData();
            int pathGrpMode = 0;
            int pathGrpState = 0;
            int scsiReserveType = 0;
            long maxCylinderNum = 0;
            long wwpn = 0;
            boolean pathGrpReserved = false;
            Date pathGrpReservedTime = null;
            String pathGrpID = null;
            String zosSysplexName = null;
            NIIOPortID portID = null;

            int ckdLen = response.getIntValueFromByteArray(outputIndex + 2, 2);
            int scsiLen =
                response.getIntValueFromByteArray(outputIndex + 4, 2);
            // For example, ckdLen 64 puts the SCSI section at output offset 80.
            int scsiOffset = ckdLen + 16;
            NIQueryVolumeHostAccessCKDEntry[] ckdList =
                new NIQueryVolumeHostAccessCKDEntry[0];
            NIQueryVolumeHostAccessSCSIEntry[] scsiList =
                new NIQueryVolumeHostAccessSCSIEntry[0];

            if (ckdLen > 0)
            {
                int i, offSet;

                // The path group count sits two bytes into the CKD section, at output offset 18.
                int pathGrpNum =
                    response.getIntValueFromByteArray(outputIndex + 18, 2);
                ckdList = new NIQueryVolumeHostAccessCKDEntry[pathGrpNum];
                for (i = 0; i < pathGrpNum; i++)
                {
                    // Each path group entry is 32 bytes. Its status byte is at +4, an 11-byte
                    // group ID (rendered as hex) at +5, an 8-byte sysplex name at +16, a 4-byte
                    // time at +24 and a 4-byte maximum cylinder at +28.
                    offSet = 16 + 32 * i;
                    int pathGrpStatusFlag =
                        response.getIntValueFromByteArray(outputIndex +
                                                          offSet + 4, 1);

                    // State and mode keep their bits in place rather than shifting them, so state
                    // is one of 0x00, 0x40, 0x80 or 0xC0 and mode is 0 or 0x10. For example,
                    // status 0xB0 gives state 0x80, reserved true and mode 0x10.
                    pathGrpState = 0xC0 & pathGrpStatusFlag;
                    pathGrpReserved =
                            (0x20 & pathGrpStatusFlag) != 0 ? true : false;
                    pathGrpMode = 0x10 & pathGrpStatusFlag;
                    byte[] grpIDBytes =
                        response.getByteArrayFromRawData(outputIndex +
                                                         offSet + 5, 11);
                    pathGrpID = NIByteArray.toHexString(grpIDBytes);
                    byte[] zosSysplexNameBytes =
                        response.getByteArrayFromRawData(outputIndex +
                                                         offSet + 16, 8);

                    // Reset for each entry so a failed conversion cannot reuse the previous
                    // entry's name. A name that cannot be converted from the IBM500 charset, or
                    // that converts to an empty string, becomes "N/A".
                    zosSysplexName = null;
                    NIByteArray byteArray = null;
                    try
                    {
                        byteArray =
                                new NIByteArray(zosSysplexNameBytes, 0);
                    }
                    catch (Exception e)
                    {
                        logger.warning("Failed to convert zosSysplexName bytes");
                    }
                    if (byteArray != null)
                    {
                        zosSysplexName =
                                byteArray.extractString(0, 8, "IBM500");
                    }
                    if (zosSysplexName == null ||
                        zosSysplexName.length() == 0)
                    {
                        zosSysplexName = "N/A";
                    }
                    // The four-byte value goes straight to Date(long), which reads it as
                    // milliseconds since the epoch.
                    pathGrpReservedTime =
                            new  Date(response.getLongValueFromByteArray(outputIndex + offSet + 24, 4));
                    maxCylinderNum =
                            response.getLongValueFromByteArray(outputIndex + offSet + 28, 4);
                    ckdList[i] =
                            new NIQueryVolumeHostAccessCKDEntry(pathGrpMode, pathGrpState,
                                                                maxCylinderNum, pathGrpReserved,
                                                                pathGrpReservedTime, pathGrpID,
                                                                zosSysplexName);
                }
            }

            if (scsiLen > 0)
            {
                // The reserve type is the top two bits of the first byte of the SCSI section, and
                // the entry count is a two-byte value 4 bytes in.
                scsiReserveType =
                        0xC0 & response.getIntValueFromByteArray(outputIndex +
                                                                 scsiOffset,
                                                                 1);

                int scsiNum =
                    response.getIntValueFromByteArray(outputIndex +
                                                      scsiOffset + 4,
                                                      2);
                scsiList =
                        new NIQueryVolumeHostAccessSCSIEntry[scsiNum];
                // With no entries but a reserve type of 0x80, one entry is still produced, with
                // WWPN 0 and a null port, so the reservation shows in the result.
                if (scsiNum == 0 && scsiReserveType == 0x80)
                {
                    scsiList = new NIQueryVolumeHostAccessSCSIEntry[1];
                    scsiList[0] =
                            new NIQueryVolumeHostAccessSCSIEntry(scsiReserveType, wwpn,
                                                                 portID);
                }
                for (int i = 0; i < scsiNum; i++)
                {
                    // Entries are 16 bytes apart, starting at the SCSI section itself. The online
                    // bit 0x80 is in the byte at +8, an 8-byte WWPN at +10 and a two-byte I/O port
                    // at +18.
                    int offSet = scsiOffset + 16 * i;
                    boolean onLine =
                        (0x80 & response.getIntValueFromByteArray(outputIndex +
                                                                  offSet +
                                                                  8, 1)) !=
                        0;
                    wwpn =
                            response.getLongValueFromByteArray(outputIndex + offSet +
                                                               10, 8);
                    // The port is set only when the online bit is set; it is built from the ESS of
                    // the volume this reply names.
                    portID = null;
                    if (onLine)
                    {
                        int ioPort =
                            response.getIntValueFromByteArray(outputIndex +
                                                              offSet + 18,
                                                              2);
                        portID = new NIIOPortID(volumes[resourceIndex].getESS(),ioPort);
                    }
                    scsiList[i] =
                            new NIQueryVolumeHostAccessSCSIEntry(scsiReserveType, wwpn,
                                                                 portID);
                }
            }

            // A successful result always carries both lists, either of which may be empty, and
            // error code 0.
            results[resourceIndex] = new NIQueryVolumeHostAccessResultImpl(volumes[resourceIndex],
                                                                           ckdList, scsiList,
                                                                           true, 0L);
        } 
        else
        {
            // A failed result carries only the volume, the false flag and the error code chosen in
            // buildResults.
            results[resourceIndex] = new NIQueryVolumeHostAccessResultImpl(volumes[resourceIndex],
                                                                           false, currErrorCode);
        }
        // Runs for both outcomes, since the slot is always filled above.
        logger.debug_general(results[resourceIndex].toString());
    }

    /**
     * @see com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder#getResults()
     */
    public Object getResults()
    {
        return results;
    }

    /**
     * @see com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder#resultsComplete()
     */
    public boolean resultsComplete()
    {
        // Uses >= rather than == so extra or repeated replies still report completion. It does not
        // check that every slot is non-null.
        return receivedResponses >= results.length;
    }
}
