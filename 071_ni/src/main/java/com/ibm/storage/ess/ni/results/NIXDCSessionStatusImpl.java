/*
 * Parses the raw reply of an XDC session and device status query for one LSS into per-session and
 * per-volume status objects. The constructor stores the bytes and marks them usable only when they
 * are non-empty and the code is zero. Parsing is deferred until the first session getter runs
 * populateObjects, which fills a table keyed by session ID and caches it. Flags in header byte 3
 * say whether the data is accessible and whether each device entry uses the longer multi-target
 * PPRC layout. updateFrom2105Data is a second input path: it turns an int array into the same byte
 * form and forces a reparse.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIVendorManager;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * XDC session and device status of an LSS, parsed from the raw query data.
 */
public class NIXDCSessionStatusImpl extends NIXDCResultImpl implements
    NIXDCSessionStatus, Serializable
{
    private static final Logger logger = NILoggerFactory
        .getLogger(NIXDCSessionStatusImpl.class);

    private static final long serialVersionUID = 1L;

    /**
     * Byte index of the session count in the header; the session records themselves start at
     * INIT_SESSION_ID_POSITION, byte 4.
     */
    private static final int LOCATION_OF_NUMBER_OF_SESSIONS_ON_LSS = 2;

    /**
     * Width in bytes of the device count field, which directly precedes the first device entry of
     * a session.
     */
    private static final int NUMDEVICES_TO_DEVICEBLOCK_JUMP = 2;

    private static final int INIT_SESSION_ID_POSITION = 4;

    /**
     * Distance from the start of a session header to its status byte: a header at byte 4 has its
     * session number at byte 5 and its status at byte 7.
     */
    private static final int SESSION_ID_TO_SESSION_STATUS_JUMP = 3;

    private static final int SESSION_STATUS_TO_NUMDEVICES_JUMP = 1;

    /**
     * Covers the LSS number, volume number and volume status bytes at the front of each device
     * entry, skipped to reach the primary state byte.
     */
    private static final int DEVICEBLOCK_TO_PRIMARY_STATUS_JUMP = 3;

    /*
     * Define the bit positions of various bit status fields.
     */
    private static final int BYTE_OFFSET_FOR_FLAGS = 3;

    /**
     * Flag bits within header byte 3: bit 4 marks the data inaccessible, and the two format bits
     * below select the multi-target layout when bit 0 is clear and bit 1 is set.
     */
    private static final int BIT_OFFSET_FOR_INACCESSIBLE_FLAG = 4;

    private static final int BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_1 = 0;

    private static final int BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_2 = 1;

    private static final int BYTE_OFFSET_FOR_NUMBER_OF_RELATIONS = 15;

    private static final int BYTE_OFFSET_FOR_SEC_CU_SEQUENCE = 16;

    /**
     * Only its difference from BYTE_OFFSET_FOR_SEC_CU_SEQUENCE is used: 26 - 16 = 10, the length
     * of the secondary control unit sequence that is skipped to reach the secondary LSS and volume
     * bytes.
     */
    private static final int BYTE_OFFSET_FOR_SEC_VOLUME_ADDR = 26;

    /**
     * Word-packed input for updateFrom2105Data; while it is null that method does nothing.
     */
    private int[] rawData = null;

    private byte[] actualRawData;

    private NIByteArray byteArray;

    /**
     * Set once populateObjects has filled sessionInfoTable, and cleared again when new bytes
     * arrive so the next getter reparses.
     */
    private boolean objectsPopulated;

    /**
     * Maps NISessionID to NIXDCSessionInfoImpl. It stays null until the first population, which is
     * why every getter populates first.
     */
    private Hashtable sessionInfoTable;

    private boolean success;

    private long code;

    private int byteDataLength = 0;

    /**
     * True only when the bytes are non-empty and the query code is zero. Every header read is
     * guarded by it, so a failed query reports no sessions and inaccessible data instead of
     * reading the array.
     */
    private boolean dataAvailable = false;

    /**
     * Storage image that owns this LSS; it is used to build the LSS ID of every primary volume.
     */
    private NIESSID essID;

    /**
     * rawData must not be null, because its length is read here. A non-zero code marks the result
     * unsuccessful and leaves the data unavailable, whatever its length.
     */
    public NIXDCSessionStatusImpl(byte[] rawData, long code, NIESSID essID)
    {

        super(code == 0, code);
        this.success = (code == 0);
        this.code = code;
        this.actualRawData = rawData;
        this.essID = essID;

        byteDataLength = actualRawData.length;
        if ((byteDataLength > 0) && (code == 0))
        {
            // then valid data
            this.dataAvailable = true;
            byteArray = new NIByteArray(actualRawData);
        }
        objectsPopulated = false;
    }

    /**
     * Synchronized and rechecks objectsPopulated, so callers racing on the first getter parse only
     * once. A single cursor, currPosition, moves forward through the bytes and every field is read
     * relative to it. Each skip below must therefore match the record layout exactly, or every
     * later session is misread.
     */
    private synchronized void populateObjects()
    {

        if (!objectsPopulated)
        {

            // With no usable data the count is 0 and the loop is skipped, so getters see an empty
            // table rather than null.
            int numSessionsOnLSS = dataAvailable ? getNumSessions() : 0;

            sessionInfoTable = new Hashtable();

            // Read once because the layout choice applies to every device entry of every session.
            boolean isPPRCMTFormat = dataAvailable && isMultiTargetPPRCFormat();

            int currPosition = NIXDCSessionStatusImpl.INIT_SESSION_ID_POSITION;
            for (int i = 0; i < numSessionsOnLSS; i++)
            {

                try
                {

                    // The session number is the byte after the cursor; for the first header at
                    // byte 4 that is byte 5.
                    int sessionNum = byteArray.getByteAsInt(currPosition + 1);
                    NISessionID session = new NISessionID(64, sessionNum);

                    currPosition += NIXDCSessionStatusImpl.SESSION_ID_TO_SESSION_STATUS_JUMP;

                    // Bits 1 and 2 of the status byte give the state: both clear is normal (0),
                    // bit 2 alone is increment pending (1), bit 1 alone is in progress (2). With
                    // both bits set none of the three flags holds and the status stays 0.
                    boolean xdcNormal = !(byteArray.bitIsSet(currPosition, 1))
                        && !(byteArray.bitIsSet(currPosition, 2));

                    boolean xdcIncrementPending = !(byteArray.bitIsSet(
                        currPosition, 1))
                        && (byteArray.bitIsSet(currPosition, 2));

                    boolean xdcInProgress = (byteArray.bitIsSet(
                        currPosition, 1))
                        && !(byteArray.bitIsSet(currPosition, 2));

                    // 0 = normal, 1 = increment pending, 2 = increment in progress
                    int sessionStatus = 0;

                    if (xdcIncrementPending)
                    {
                        sessionStatus = 1;
                    }
                    else if (xdcInProgress)
                    {
                        sessionStatus = 2;
                    }

                    currPosition += 1;
                    // Two-byte device count taken from the byte after the status byte, for example
                    // bytes 8 and 9 for the first session; the cursor then moves to the first
                    // device entry at byte 10.
                    int numDevices = byteArray.getIntValueFromBytes(
                        currPosition, currPosition
                            + NIXDCSessionStatusImpl.NUMDEVICES_TO_DEVICEBLOCK_JUMP - 1);

                    currPosition += NIXDCSessionStatusImpl.NUMDEVICES_TO_DEVICEBLOCK_JUMP;

                    Hashtable sessionVolumeInfoTable = new Hashtable();

                    for (int j = 0; j < numDevices; j++)
                    {

                        // A device entry begins with the LSS number, volume number and volume
                        // status bytes. The LSS is combined with essID to place the primary volume
                        // on this storage image.
                        int lssNumber = byteArray.getByteAsInt(currPosition);

                        NILSSID lssID = new NILSSID(essID, lssNumber);

                        byte volumeStatus = byteArray
                            .extractByte(currPosition + 2);

                        int volumeNumber = byteArray
                            .getByteAsInt(currPosition + 1);

                        NIVolumeID volumeID = new NIVolumeID(lssID, volumeNumber);

                        currPosition += NIXDCSessionStatusImpl.DEVICEBLOCK_TO_PRIMARY_STATUS_JUMP;

                        // Primary state is bits 6 and 7 of the byte after the first three entry
                        // bytes: 00 is simplex, bit 7 alone is copy pending, bit 6 alone is full
                        // duplex, and both set is suspended, so exactly one flag is true. The next
                        // byte holds the secondary state in the same encoding.
                        boolean primarySimplex = !(byteArray.bitIsSet(
                            currPosition, 6))
                            && !(byteArray.bitIsSet(currPosition, 7));

                        boolean primaryCopyPending = !(byteArray.bitIsSet(
                            currPosition, 6))
                            && (byteArray.bitIsSet(currPosition, 7));

                        boolean primaryFullDuplex = (byteArray.bitIsSet(
                            currPosition, 6))
                            && !(byteArray.bitIsSet(currPosition, 7));

                        boolean primarySuspended = (byteArray.bitIsSet(
                            currPosition, 6))
                            && (byteArray.bitIsSet(currPosition, 7));

                        boolean secondarySimplex = !(byteArray.bitIsSet(
                            currPosition + 1, 6))
                            && !(byteArray.bitIsSet(currPosition + 1, 7));

                        boolean secondaryCopyPending = !(byteArray.bitIsSet(
                            currPosition + 1, 6))
                            && (byteArray.bitIsSet(currPosition + 1, 7));

                        boolean secondaryFullDuplex = (byteArray.bitIsSet(
                            currPosition + 1, 6))
                            && !(byteArray.bitIsSet(currPosition + 1, 7));

                        boolean secondarySuspended = (byteArray.bitIsSet(
                            currPosition + 1, 6))
                            && (byteArray.bitIsSet(currPosition + 1, 7));

                        // The relation count is the single byte after the two state bytes, at
                        // entry start + 5.
                        currPosition += 2;
                        int numberOfRelations = byteArray.getIntValueFromBytes(
                            currPosition, currPosition);

                        NIVolumeID secVolumeID = null;

                        // Multi-target entries are 32 bytes long. With relations, the count is at
                        // +5, the 10-byte sequence at +6 to +15, the secondary LSS at +16 and its
                        // volume at +17, and the final 16-byte step reaches +32. Without
                        // relations, the +11 below lands on +16 and the same 16-byte step also
                        // reaches +32.
                        if (isPPRCMTFormat)
                        {

                            if (numberOfRelations != 0)
                            {

                                currPosition += 1;
                                // Begin: Securing the MT PPRC Sec VolumeID.
                                String secCUSequence = byteArray
                                    .getSerialFromEbcidBytes(
                                        currPosition,
                                        currPosition + 9);

                                String type = null;
                                String manufacturer = null;
                                // The first two characters choose the machine type: "00" or "01"
                                // give "2107", "02" gives "1750", and anything else gives "2105".
                                String typeStr = secCUSequence.substring(0, 2);
                                if (typeStr.equals("01") || typeStr.equals("00"))
                                {
                                    type = "2107";
                                }
                                else
                                {
                                    if (typeStr.equals("02"))
                                        type = "1750";
                                    else
                                        type = "2105"; // ***** Default **********
                                }

                                // Characters 3 and 4 form the next part of the serial, with "00"
                                // replaced by "75". The ID is built as vendor prefix, type, a dot,
                                // that part, then the characters from index 5. A sequence starting
                                // "01" with "00" at index 3 therefore yields the prefix followed
                                // by "2107.75" and the remaining characters.
                                String manufacturerStr = secCUSequence
                                    .substring(3, 5);
                                if (manufacturerStr.equals("00"))
                                    manufacturer = "75";
                                else
                                    manufacturer = manufacturerStr;

                                String vendor = NIVendorManager.getVendorMgr()
                                    .getVendorAbbrPrefix();

                                String decodedSeq = vendor + type + "."
                                    + manufacturer
                                    + secCUSequence.substring(5);

                                // Moves from the sequence start past its 10 bytes to the secondary
                                // LSS byte; the secondary volume number follows in the next byte.
                                currPosition += NIXDCSessionStatusImpl.BYTE_OFFSET_FOR_SEC_VOLUME_ADDR
                                    - NIXDCSessionStatusImpl.BYTE_OFFSET_FOR_SEC_CU_SEQUENCE;

                                int secLss = byteArray.getIntValueFromBytes(
                                    currPosition, currPosition);

                                int secVolumeNumber = byteArray
                                    .getIntValueFromBytes(currPosition + 1,
                                        currPosition + 1);

                                // The secondary volume is tied to the storage image named in the
                                // reply rather than to essID.
                                NIESSID secESSID = new NIESSID(decodedSeq);
                                NILSSID secLssID = new NILSSID(secESSID, secLss);
                                secVolumeID = new NIVolumeID(secLssID,
                                    secVolumeNumber);
                                // End: Securing the MT PPRC Sec VolumeID.

                            }
                            else
                            {
                                currPosition += 11;
                            }
                        }

                        // secVolumeID stays null in the standard layout and when a multi-target
                        // entry has no relations.
                        NIXDCSessionVolumeInfoImpl sessionVolumeInfo = new NIXDCSessionVolumeInfoImpl(
                            success, code, volumeID, session, volumeStatus,
                            primarySimplex, primaryCopyPending,
                            primaryFullDuplex, primarySuspended,
                            secondarySimplex, secondaryCopyPending,
                            secondaryFullDuplex, secondarySuspended,
                            numberOfRelations, secVolumeID);

                        // Keyed by the primary volume ID, so a repeated volume within one session
                        // replaces the earlier entry.
                        sessionVolumeInfoTable.put(volumeID, sessionVolumeInfo);

                        // Steps past the relation count byte. Standard entries are 6 bytes long,
                        // so the second entry of the first session starts at byte 16.
                        if (!isPPRCMTFormat)
                        {
                            currPosition += 1;
                        }
                        else
                        {
                            currPosition += 16;
                        }
                    }

                    NIXDCSessionInfoImpl sessionInfo = new NIXDCSessionInfoImpl(
                        success, code, session, sessionStatus,
                        sessionVolumeInfoTable);

                    // A repeated session ID replaces the earlier session's info.
                    sessionInfoTable.put(session, sessionInfo);
                }
                catch (NIParameterInvalidServerException e)
                {
                    logger.throwable(e);
                    logger.error("this should never happen... XDC_SESSION is invalid");
                }
            }

            // Set even when sessions were skipped, so a failed entry is not retried on later
            // calls.
            objectsPopulated = true;
        }
    }

    /**
     * Unpacks rawData big-endian, four bytes per int: 0x12345678 becomes 0x12, 0x34, 0x56, 0x78.
     * Afterwards rawData is cleared, so a second call does nothing, and objectsPopulated is reset
     * so the next getter parses the new bytes.
     */
    public void updateFrom2105Data()
    {
        if (rawData != null)
        {
            actualRawData = new byte[rawData.length * 4];

            for (int i = 0, j = 0; i < rawData.length; i++)
            {
                // split each int into its four bytes, most significant first
                actualRawData[j++] = (byte)((rawData[i] & 0xFF000000) >>> 24);

                actualRawData[j++] = (byte)(((rawData[i] & 0x00FF0000)) >>> 16);

                actualRawData[j++] = (byte)((rawData[i] & 0x0000FF00) >>> 8);

                actualRawData[j++] = (byte)((rawData[i] & 0x000000FF));
            }

            // clear old raw data, it will not be used
            rawData = null;

            byteDataLength = actualRawData.length;
            // Uses the code kept by the superclass; data becomes available under the same rule as
            // in the constructor.
            if ((byteDataLength > 0) && (this.getCode() == 0))
            {
                byteArray = new NIByteArray(actualRawData);
                dataAvailable = true;
            }

            objectsPopulated = false;
        }
    }

    /*
     * NIXDCResult classes
     */

    /**
     * Get the raw data of this response.
     * 
     * @return Raw data bytes which represent this response.
     */
    @Override
    public byte[] getRawData()
    {
        return actualRawData;
    }

    /**
     * Are the session data for this status command accessible?
     * 
     * @return true if the sessions data are inaccessible, false otherwise.
     */
    @Override
    public boolean inaccessibleData()
    {
        // Without usable data the answer is true, so callers treat a failed query like
        // inaccessible data.
        if (dataAvailable)
        {

            return byteArray
                .bitIsSet(
                    NIXDCSessionStatusImpl.BYTE_OFFSET_FOR_FLAGS,
                    NIXDCSessionStatusImpl.BIT_OFFSET_FOR_INACCESSIBLE_FLAG);
        }
        else
        {
            return true; // report inaccessible data in this case
        }
    }

    /**
     * Is this volume got data written in a Multi Target  PPRC format?
     * 
     * @return true if the volume is multi target PPRC format, false otherwise
     */
    @Override
    public boolean isMultiTargetPPRCFormat()
    {
        // dataAvailable is tested first, so byteArray, which is null after a failed query, is
        // never touched.
        return dataAvailable && !(byteArray.bitIsSet(NIXDCSessionStatusImpl.BYTE_OFFSET_FOR_FLAGS,
            NIXDCSessionStatusImpl.BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_1))
            && (byteArray
                .bitIsSet(NIXDCSessionStatusImpl.BYTE_OFFSET_FOR_FLAGS,
                    NIXDCSessionStatusImpl.BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_2));
    }

    /**
     * Get the number of sessions that are in this LSS.
     * 
     * @return Correct number of sessions that are in this LSS
     */
    @Override
    public int getNumSessions()
    {
        // The session count is byte 2, so a failed query or fewer than 3 bytes means no sessions.
        if (dataAvailable && actualRawData.length > NIXDCSessionStatusImpl.LOCATION_OF_NUMBER_OF_SESSIONS_ON_LSS)
        {
            return byteArray
                .getByteAsInt(NIXDCSessionStatusImpl.LOCATION_OF_NUMBER_OF_SESSIONS_ON_LSS);
        }
        else
            return 0;
    }

    /**
     * Get the session infos of the sessions in this LSS.
     * 
     * @return The enumeration of session infos.
     */
    @Override
    public Enumeration getXDCSessionInfoEnumeration()
    {

        // Parsing happens lazily on first use; this unsynchronized check is repeated inside
        // populateObjects.
        if (!objectsPopulated)
        {
            populateObjects();
        }
        return sessionInfoTable.elements();
    }

    /**
     * Get the session info of the given session.
     * 
     * @return The session info, or null if the session is not in this LSS
     */
    @Override
    public NIXDCSessionInfo getXDCSessionInfo(NISessionID sessionID)
    {

        NIXDCSessionInfo sessionInfo = null;
        if (!objectsPopulated)
        {
            populateObjects();
        }
        // A session that is absent from the reply, or was skipped during parsing, yields null.
        if (sessionInfoTable.containsKey(sessionID))
        {
            sessionInfo = (NIXDCSessionInfo)sessionInfoTable.get(sessionID);
        }

        return sessionInfo;
    }

    @Override
    public Enumeration getSessionIDs()
    {
        if (!objectsPopulated)
        {
            populateObjects();
        }
        // Keys come from the same table in Hashtable order, not in the order of the reply.
        return sessionInfoTable.keys();
    }

    @Override
    public String toString()
    {

        try
        {
            StringBuffer sessionStatus = new StringBuffer();
            sessionStatus.append("XDC Session and Device Status: \n");
            sessionStatus.append(super.toString() + "\n");
            if (dataAvailable)
            {
                // When the inaccessible flag is set, only the header lines are printed.
                if (!inaccessibleData())
                {
                    // The count printed comes from byte 2, not from the table, so it can exceed
                    // the sessions listed when one failed to parse or an ID repeated.
                    sessionStatus.append("Number of Session in the LSS: "
                        + getNumSessions() + "\n\n");
                    Enumeration sessionIDEnum = getSessionIDs();
                    if (sessionIDEnum != null)
                    {
                        while (sessionIDEnum.hasMoreElements())
                        {
                            NISessionID sessionID = (NISessionID)sessionIDEnum
                                .nextElement();

                            sessionStatus
                                .append((NIXDCSessionInfoImpl)getXDCSessionInfo(sessionID)
                                    + "\n");
                        }
                    }
                }
            }
            else
            {
                sessionStatus
                    .append("No rawData available or query is not successful");
            }
            return sessionStatus.toString();
        }
        catch (Exception e)
        {
            logger.throwable(e);
            return "ERROR";
        }
    }

    public NIESSID getEssID()
    {
        return essID;
    }

    /**
     * Cached volume IDs keep the image they were parsed with; a new essID affects only a parse
     * that has not yet happened.
     */
    public void setEssID(NIESSID essID)
    {
        this.essID = essID;
    }

}
