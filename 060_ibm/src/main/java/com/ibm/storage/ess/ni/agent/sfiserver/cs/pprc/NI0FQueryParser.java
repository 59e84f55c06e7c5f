package com.ibm.storage.ess.ni.agent.sfiserver.cs.pprc;

import com.ibm.storage.ess.ni.util.NIAsciiEbcdicConverter;

/**
 * Parses the raw data of a DP query for a PPRC volume pair.
 */
public class NI0FQueryParser  {
    /**
     * Has the same value as MASK_CASCADING, so which meaning applies depends on the flag byte it
     * is tested against.
     */
    public static final byte MASK_TRUSTED_PRIME_FOR_RESYNC = 0x01;

    public static final byte MASK_CASCADING = 0x01;

    public static final byte MASK_SECONDARY_READ_ENABLED = 0x04;

    /**
     * Covers bits 2 to 4 counted from the most significant bit (0x20|0x10|0x08). The PPRC_STATE
     * values below compare against the masked byte unshifted, e.g. 0x28 means the 0x20 and 0x08
     * bits are set.
     */
    public static final byte MASK_PPRC_STATE = 0x38;

    public static final byte PPRC_STATE_EXTENDED_DISTANCE = 0x08;
    public static final byte PPRC_STATE_SYNCHRONOUS = 0x00;
    public static final byte PPRC_STATE_EXTENDED_DISTANCE_FIRST_PASS = 0x28;

    /**
     * Pair state values are consecutive codes, not bit masks, so compare them with == rather than
     * &.
     */
    public static final byte PAIR_STATE_NONE = 0;
    public static final byte PAIR_STATE_COPY_PENDING = 1;
    public static final byte PAIR_STATE_FULL_COPY = 2;
    public static final byte PAIR_STATE_SUSPENDED_HOST_PRIMARY = 3;
    public static final byte PAIR_STATE_SUSPENDED_HOST_SECONDARY = 4;
    public static final byte PAIR_STATE_SUSPENDED_PRIMARY_CU_UPDATE_SECONDARY = 5;
    public static final byte PAIR_STATE_SUSPENDED_INTERNAL_CONDITION = 6;
    public static final byte PAIR_STATE_SUSPENDED_SECONDARY_CU_STATE_CHANGE = 7;
    public static final byte PAIR_STATE_SUSPENDED_SECONDARY_INTERNAL = 8;
    public static final byte PAIR_STATE_SUSPENDED_IML = 9;
    public static final byte PAIR_STATE_SUSPENDED_HOST_FREEZE = 10;
    public static final byte PAIR_STATE_VOLUME_NOT_CONFIGURED = 11;
    /**
     * Status codes for the status byte of one path entry, as returned by getPathStatus. They are
     * codes, not bits, and 0x0B to 0x0F, 0x11 and 0x12 have no constant here.
     */
    public static final byte PATH_STATUS_NONE = 0x00;
    public static final byte PATH_STATUS_ESTABLISHED_ESCON = 0x01;
    public static final byte PATH_STATUS_INITIALIZATION_FAILED = 0x02;
    public static final byte PATH_STATUS_TIME_OUT = 0x03;
    public static final byte PATH_STATUS_PRIMARY_RESOURCE_UNAVAILABLE = 0x04;
    public static final byte PATH_STATUS_SECONDARY_RESOURCE_UNAVAILABLE = 0x05;
    public static final byte PATH_STATUS_SECONDARY_CU_SEQUENCE_OR_LSS_NUM_MISMATCH = 0x06;
    public static final byte PATH_STATUS_SECONDARY_CU_SSID_MISMATCH = 0x07;
    public static final byte PATH_STATUS_ESCON_OFFLINE = 0x08;
    public static final byte PATH_STATUS_ESTABLISH_FAILED_WITH_RETRY = 0x09;
    public static final byte PATH_STATUS_PORT_STATE_INVALID = 0x0A;
    public static final byte PATH_STATUS_CONFIGURATION_ERROR = 0x10;
    public static final byte PATH_STATUS_ESTABLISHED_FCP = 0x13;
    public static final byte PATH_STATUS_FCP_LINK_DOWN = 0x14;
    public static final byte PATH_STATUS_FCP_RETRY_EXCEEDED = 0x15;
    public static final byte PATH_STATUS_FCP_SECONDARY_NOT_PPRC_CAPABLE = 0x16;
    public static final byte PATH_STATUS_FCP_SECONDARY_UNAVAILABLE = 0x17;
    public static final byte PATH_STATUS_FCP_PRIMARY_LOGIN_EXCEEDED = 0x18;
    public static final byte PATH_STATUS_FCP_SECONDARY_LOGIN_EXCEEDED = 0x19;
    /**
     * The index is the bit number counted from the most significant bit, so MASK_BIT_NUMS[3] is
     * 0x10 and MASK_BIT_NUMS[7] is 0x01.
     */
    private static final byte[] MASK_BIT_NUMS =
        {
            (byte)0x80,
            (byte)0x40,
            (byte)0x20,
            (byte)0x10,
            (byte)0x08,
            (byte)0x04,
            (byte)0x02,
            (byte)0x01 };

    /**
     * Byte offsets into rawData. Multi-byte fields are the PPRC ID at 8-9, the two ten-byte CU
     * sequence fields at 12-21 and 26-35, and the two-byte SSIDs.
     */
    private static final int BYTE_VOLUME_COPY_STATE = 0;
    private static final int BYTE_FLAG_1 = 1;
    private static final int BYTE_VOLUME_CODES_FB = 2;
    private static final int BYTE_FLAG_2 = 3;
    private static final int BYTE_LSS_PRIMARY = 4;
    private static final int BYTE_VOLUME_PRIMARY = 5;
    private static final int BYTE_LSS_SECONDARY = 6;
    private static final int BYTE_VOLUME_SECONDARY = 7;
    private static final int BYTE_PPRC_ID = 8;
    private static final int BYTE_FLAG_3 = 10;
    private static final int BYTE_CU_SEQUENCE_PRIMARY = 12;
    private static final int BYTE_CU_SSID_PRIMARY = 22;
    private static final int BYTE_CU_SEQUENCE_SECONDARY = 26;
    private static final int BYTE_CU_SSID_SECONDARY = 36;
    private static final int BYTE_MULTI_USE_SUSPEND_TIME_OR_PENDING_TRACKS = 42;
    private static final int BYTE_FLAGS_VOLUME_INFORMATION = 50;
    private static final int BYTE_TRACK_SIZE = 51;
    private static final int BYTE_NUM_TRACKS = 54;
    private static final int BYTE_COUNT_VALID_CU = 59;
    /**
     * The four path groups start 80 bytes apart. Within a group, the sequence number is at +0, the
     * SSID at +10, the LSS at +12 and the valid entry count at +13, followed by eight 8-byte
     * entries from +14.
     */
    private static final int BYTE_PATH_CU_SEQUENCE_SECONDARY[] =
    { 62, 142, 222, 302 };
    private static final int BYTE_PATH_CU_SSID_SECONDARY[] =
    { 72, 152, 232, 312 };
    private static final int BYTE_PATH_LSS_SECONDARY[] =
    { 74, 154, 234, 314 };
    private static final int BYTE_PATH_NUM_VALID_ENTRIES[] =
    { 75, 155, 235, 315 };
    /**
     * Per entry, the primary SAID is at +0 (2 bytes), the secondary SAID at +4 (2 bytes) and the
     * status at +7. The first index is the path (0-3) and the second the entry (0-7); e.g. path 1
     * entry 2 has its status at 179.
     */
    private static final int BYTE_PATH_SAID_PRIMARY[][] =
        {
            { 76, 84, 92, 100, 108, 116, 124, 132 },
            { 156, 164, 172, 180, 188, 196, 204, 212 },
            { 236, 244, 252, 260, 268, 276, 284, 292 },
            { 316, 324, 332, 340, 348, 356, 364, 372 }};
    private static final int BYTE_PATH_SAID_SECONDARY[][] =
        {
            { 80, 88, 96, 104, 112, 120, 128, 136 },
            { 160, 168, 176, 184, 192, 200, 208, 216 },
            { 240, 248, 256, 264, 272, 280, 288, 296 },
            { 320, 328, 336, 344, 352, 360, 368, 376 }};
    private static final int BYTE_PATH_STATUS[][] =
        {
            { 83, 91, 99, 107, 115, 123, 131, 139 },
            { 163, 171, 179, 187, 195, 203, 211, 219 },
            { 243, 251, 259, 267, 275, 283, 291, 299 },
            { 323, 331, 339, 347, 355, 363, 371, 379 }};
    /**
     * The primary WWNN is 8 bytes at 384. The secondary WWNN for path p follows at 392 + 8p, so
     * reading path 3 needs at least 424 bytes of data.
     */
    private static final int BYTE_PATH_WWNN_PRIMARY = 384;
    private static final int BYTE_PATH_WWNN_SECONDARY[] =
        {
            BYTE_PATH_WWNN_PRIMARY + 8,
            BYTE_PATH_WWNN_PRIMARY + 16,
            BYTE_PATH_WWNN_PRIMARY + 24,
            BYTE_PATH_WWNN_PRIMARY + 32 };
    private byte[] rawData = null;
    /**
     * @param rawData the raw query data
     */
    public NI0FQueryParser(byte[] rawData)
    {
        // The array is kept by reference, not copied, so changes made by the caller show up in
        // later reads. Nothing is checked here: with null every getter throws
        // NullPointerException, and a short array makes getters throw
        // ArrayIndexOutOfBoundsException.
        this.rawData = rawData;
    }

    /**
     * @return primary volume number
     */
    public int getPrimaryVolumeNumber()
    {
        // The byte is read unsigned, so 0x80 to 0xFF come back as 128 to 255; e.g. 0x85 gives
        // 133. The LSS getters behave the same way.
        return rawData[BYTE_VOLUME_PRIMARY] & 0xff;
    }
    /**
     * @return secondary volume number
     */

    public int getSecondaryVolumeNumber()
    {
        return rawData[BYTE_VOLUME_SECONDARY] & 0xff;
    }
    /**
     * @return LSS (Logical Subsystem/LCU) number for primary Volume
     */
    public int getPrimaryLssNumber()
    {
        return rawData[BYTE_LSS_PRIMARY] & 0xff;
    }
    /**
     * @return LSS (Logical Subsystem/LCU) number for secondary Volume
     */
    public int getSecondaryLssNumber()
    {
        return rawData[BYTE_LSS_SECONDARY] & 0xff;
    }

    /**
     * Gets one byte wherein we can find the PPRC status bits.
     *             PPRC State
     *             00 = Suspend
     *             01 = Copy Pending
     *             10 = SYNC
     *             11 = extended distance
     *             Trusted-Prime-for-ResySync - This field defines whether or not
     * the pair is trusted for resync. True means that the primary volume in the copy
     * pending or secondary estimated sync state is trusted. False means that there
     * is no source/ target trust indicator. The field always contains false except
     * for the following conditions: copy pending or secondary sync pending. Notes:
     * a. This field does not indicate trusted primary condition for SGP. The SGP
     * trusted indicator is not saved in volume basic control blocks. SGP trusted
     * indicators are saved in the vital product data.
     *
     * @return primary volume PPRC state
     */
    public byte getVolumeRemoteCopyState()
    {
        return rawData[BYTE_VOLUME_COPY_STATE];
    }
    /**
     * fetches the volume information flags from the DP data.
     *
     * from the ESS doc:
     *           150-200 F R L Flag A       Storage Facility Volume information flag
     *                   E A A A A          byte
     *                   F G S S S
     *                   A E T T T
     *                   U C
     *                   L A
     *                   T U
     *                   Y S
     *                   P E
     *                   E
     *
     *  Notes:
     * 1.
     *         Cascading - If a bit is set to 1, the device is a secondary in a
     *         PPRC pair, and is propagating to a tertiary device.
     *         If a bit is set to zero, the device is either not participating
     *         in a PPRC pair, or is the primary of a PPRC pair, or
     *				is the secondary end of a PPRC pair that is not propagating to a
     *				PPRC tertiary.
     *				The cascading flag is set and reset concurrently with go-to-pending
     *				and	go-to-primary commands. These commands set and reset the flag on both
     *         the primary and secondary of a pair.
     *         The cascading indicator is updated only on go-to-secondary,
     *         go-to-pending, and go-to-primary command processing.
     *				If 'Fast Double Scan' enabled, the cascading bit is also reset when
     *         cascading down commands are processed.
     * 2.
     *         LCU Type fields (bits 4, 5, and 6) identify the LCU types
     *         supported by the cascading primary control unit.
     *         Valid values are:
     *         000
     *         Reserved.
     *         010
     *         The LCU type is supported by the cascading primary control unit.
     *				When bit 4 is off, it means that FBA is not supported. When bit 5 is off,
     *				it means that CKD is not supported.
     *         A cascading secondary control unit only supports attachment to
     *         FBA and/or CDK cascading primary control units. FBA and CKD
     *         primaries can pair to one another where PPRC volume states are
     *         maintained independently.  This flag can be reset. This
     *         field is only applicable when bit 0 is on.
     *
     * @return one byte with flag bits for the volume
     */
    public byte getFlagByte1()
    {
        return rawData[BYTE_FLAG_1];
    }
    /**
     * fetches the volume information flags from the DP data.
     *
     * @return one byte with flag bits for the volume
     */
    public byte getFlagByte2()
    {
        return rawData[BYTE_FLAG_2];
    }
    /**
     * fetches the volume information flags from the DP data.
     *
     * @return one byte with flag bits for the volume
     */
    public byte getFlagByte3()
    {
        return rawData[BYTE_FLAG_3];
    }
    /**
     * fetches the volume codes (CKD/FB) for primary and secondary
     * @return a byte containing volume code flags (CKD/FB)
     */
    public byte getFBVOlumeCodes()
    {
        return rawData[BYTE_VOLUME_CODES_FB];
    }
    /**
    * @return PPRC ID
    */
    public int getPPRCID()
    {
       return convertToInt(BYTE_PPRC_ID, 2);
    }
    /**
    * @return Sequence number for the primary ESS
    */
    public String getPrimaryCUSequence()
    {
        return convertSequenceNumber( BYTE_CU_SEQUENCE_PRIMARY);
    }
    /**
     * @return primary Subsystem ID number
     */
    public int getPrimarySSID()
    {
        return convertToInt( BYTE_CU_SSID_PRIMARY, 2);
    }
    /**
     * @return Sequence number for the secondary ESS
     */
    public String getSecondaryCUSequence()
    {
        return convertSequenceNumber( BYTE_CU_SEQUENCE_SECONDARY);
    }
    /**
     * @return Subsystem ID number
     */
    public int getSecondarySSID()
    {
        return convertToInt( BYTE_CU_SSID_SECONDARY, 2);
    }
    /**
     * @return Number of tracks out of sync on the volume or -1, if
     *         the volume is suspended
     */
    public long getOutOfSyncTracks()
    {
        // Bytes 42-49 hold either the pending track count or the suspension time, and bit 3 (0x10)
        // of flag byte 1 selects which. When that bit is set, this method returns -1 and
        // getSuspensionTime returns the field instead.
        long tracks = -1;
        // bit 3 in the byte flags
        if ((rawData[BYTE_FLAG_1] & MASK_BIT_NUMS[3]) == 0)
        {
            tracks = convertToLong( BYTE_MULTI_USE_SUSPEND_TIME_OR_PENDING_TRACKS, 8);
        }
        return tracks;
    }
    public long getSuspensionTime()
    {
        // This is the inverse of getOutOfSyncTracks. It returns -1 unless bit 3 (0x10) of flag
        // byte 1 is set; then the eight bytes at 42 are read as one big-endian value.
        long time = -1;
        // bit 3 in the byte flags
        if ((rawData[BYTE_FLAG_1] & MASK_BIT_NUMS[3]) != 0)
        {
            time = convertToLong( BYTE_MULTI_USE_SUSPEND_TIME_OR_PENDING_TRACKS, 8);
        }
        return time;
    }
    public byte getVolumeInformationFlags()
    {
        return rawData[BYTE_FLAGS_VOLUME_INFORMATION];
    }
    public int getTrackSize()
    {
        return convertToInt( BYTE_TRACK_SIZE, BYTE_NUM_TRACKS - BYTE_TRACK_SIZE);
    }
    public int getNumTracks()
    {
        return convertToInt( BYTE_NUM_TRACKS, 4);
    }
    public byte getValidControlUnitCount()
    {
        return rawData[BYTE_COUNT_VALID_CU];
    }

    /**
     * path must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public String getPathSecondaryCUSequenceNum( int path)
    {
        return convertSequenceNumber( BYTE_PATH_CU_SEQUENCE_SECONDARY[path]);
    }
    public int getPathSecondarySSID( int path)
    {
        return convertToInt( BYTE_PATH_CU_SSID_SECONDARY[path], 2);
    }
    public byte getPathSecondaryLSSNumber( int path)
    {
        return rawData[BYTE_PATH_LSS_SECONDARY[path]];
    }
    /**
     * Number of valid entries in this path group. The entry getters below do not check their index
     * against it.
     */
    public byte getPathCount( int path)
    {
        return rawData[BYTE_PATH_NUM_VALID_ENTRIES[path]];
    }
    /**
     * entry must be 0 to 7 whatever getPathCount returns; larger values throw
     * ArrayIndexOutOfBoundsException.
     */
    public int getPrimarySAID( int path, int entry)
    {
        return convertToInt( BYTE_PATH_SAID_PRIMARY[path][entry], 2);
    }
    public int getSecondarySAID( int path, int entry)
    {
        return convertToInt( BYTE_PATH_SAID_SECONDARY[path][entry], 2);
    }
    public byte getPathStatus( int path, int entry)
    {
        return rawData[BYTE_PATH_STATUS[path][entry]];
    }

    /**
     * Takes only bytes 5 to 9 of the ten-byte sequence field and passes each through
     * NIAsciiEbcdicConverter.convertToASCII, so the result always has five characters. For the
     * primary field at 12, that is bytes 17 to 21.
     */
    private String convertSequenceNumber( int offset)
    {
    	StringBuffer buffer = new StringBuffer();
    	for (int ii=5;ii<10;ii++)
        {
    		buffer.append( (char)NIAsciiEbcdicConverter.convertFromEBCDIC( rawData[offset + ii]));
        }
    	return buffer.toString();
    }
    public long getPrimaryCUWWNN()
    {
        return convertToLong( BYTE_PATH_WWNN_PRIMARY, 8);
    }
    public long getSecondaryCUWWNN( int path)
    {
        return convertToLong( BYTE_PATH_WWNN_SECONDARY[path], 8);
    }
    /**
     * Reads length bytes big-endian as unsigned, e.g. 0x12 0x34 gives 0x1234 = 4660. With length 4
     * and a first byte of 0x80 or more, the int comes out negative. The length check runs only
     * when assertions are enabled.
     */
    private int convertToInt( int offset, int length)
    {
        assert (0 < length) && (length <=4);
        int value = 0;

        for (int ii=0; ii < length; ii++)
        {
            // Masking with 0xff drops the sign extension of the byte. Without it, 0xFF would
            // become -1 and set every higher bit of value.
            value = (value << 8) | (((int)rawData[offset +ii])&0x000000ff);
        }
        return value;
    }
    /**
     * Same big-endian unsigned read, into a long. With length 8 and a first byte of 0x80 or more,
     * the result is negative.
     */
    private long convertToLong( int offset, int length)
    {
        assert (0 < length) && (length <= 8);
        long value = 0;

        for (int ii=0; ii < length; ii++)
        {
            value = (value) << 8 | (((long)rawData[offset+ii])&0x00000000000000ff);
        }
        return value;
    }
}
