package com.ibm.storage.ess.ni.agent.sfiserver.cs.pprc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIAsciiEbcdicConverter;

import java.util.Date;

/**
 * Generic target ESS path query results.
 * @see NI49QueryParser
 * 
 *    Offset  Description
 *    0       Volume Remote Copy State
 *    1	      Flags 1
 *    2	      Fixed Block Volume codes
 *    3	      Flags 2
 *    4	      Primary LSS number
 *    5	      Primary volume number
 *    6	      Secondary LSS number
 *    7	      Secondary volume number
 *    8	      PPRC (SCSI)ID
 *    10	    Flags 3
 *    12	    DVCL Sequence Num
 *    22	    DVCLSSID, most sig byte
 *    23	    DVCLSSID, least sig byte
 *    25	    Index of the path entry with the secondary pair information
 *    26	    Secondary DVCL Sequence Num
 *    36	    Secondary DVCLSSID, most sig byte
 *    37	    Secondary DVCLSSID, least sig byte
 *    38    	Volume Information
 *    40	    CC of 1st cylinder out of sync
 *    48	    CC of last out of sync cyl.
 *    56	    Total tracks out of sync or suspension time (bytes 56-63)
 *    64	    Track Size (bytes 64-71)
 *    72	    # of tracks (bytes 72-79)
 *    80	    Primary CUs WWNN (bytes 80-87)
 *    88	    Create Time (bytes 88-91)
 *    92	    Sync Time (bytes 92-95)
 *    98	    Dest Dev Type (Addressed Volume) (bytes 98-101)
 *    109	Partner device machine type (bytes 109-112)
 *    127	NumPathCU
 *    130	Secondary path entries, 4 entries of 99 bytes each
 *    
 */
public class NI50QueryParser {
	private static final Logger logger = NILoggerFactory.getLogger(NI50QueryParser.class);
	public final static byte MASK_TRUSTED_PRIME_FOR_RESYNC   = 0x01;
	public final static byte MASK_CASCADING                  = 0x01;
	public final static byte MASK_SECONDARY_READ_ENABLED     = 0x04;
	public final static byte MASK_PPRC_SUSPEND_STATE         = 0x3F;
	public final static byte MASK_SECONDARY_VOLUME_RESERVED  = (byte) 0x80;
	public final static byte MASK_VOLUME_HAS_PINNED_DATA     = 0x20;
	public final static byte MASK_VOLUME_IN_PATH_GROUP       = 0x10;
	public final static byte MASK_VOLUME_IN_XRC_SESSION      = 0x08;
	public final static byte MASK_VOLUME_IN_CONCURRENT_COPY_SESSION = 0x04;
	public final static byte MASK_VOLUME_IN_FLC_RELATIONSHIP = 0x02;
	public final static byte PPRC_STATE_EXTENDED_DISTANCE    = 0x08;
	public final static byte PPRC_STATE_SYNCHRONOUS = 0x00;
   public final static byte PPRC_STATE_EXTENDED_DISTANCE_FIRST_PASS = 40;
	public final static byte PAIR_STATE_NONE                 = 0x00; // <None>
	public final static byte PAIR_STATE_COPY_PENDING         = 0x01; // Copy Pending
	public final static byte PAIR_STATE_FULL_COPY            = 0x02; // Full Copy
	public final static byte PAIR_STATE_SUSPENDED_HOST_PRIMARY  = 0x03; // Suspended Host Primary
	public final static byte PAIR_STATE_SUSPENDED_HOST_SECONDARY = 0x04; // Suspended Host Secondary
	public final static byte PAIR_STATE_SUSPENDED_PRIMARY_CU_UPDATE_SECONDARY = 0x05; // Suspended Primary CU -Update Secondary.
	public final static byte PAIR_STATE_SUSPENDED_INTERNAL_CONDITION = 0x06; // Suspended Internal Condition
	public final static byte PAIR_STATE_SUSPENDED_SECONDARY_CU_STATE_CHANGE = 0x07; // Suspended Secondary CU state change
	public final static byte PAIR_STATE_SUSPENDED_SECONDARY_INTERNAL = 0x08; // Suspended Secondary Internal Error
	public final static byte PAIR_STATE_SUSPENDED_IML        = 0x09; // Suspended IML (Intallation Machine Load)
	public final static byte PAIR_STATE_SUSPENDED_HOST_FREEZE    = 0x0A; // Suspended Host Freeze Is Set
	public final static byte PAIR_STATE_VOLUME_NOT_CONFIGURED    = 0x0B; // Volume is not configured for remote copy
	public final static byte PAIR_FLAG_BYTE_ONE_PRIMARY_ADDRESSED = (byte) 0x80;
	public final static byte PAIR_FLAG_BYTE_ONE_PATHING_NOT_ACTIVE = 0x40;
	public final static byte PAIR_FLAG_BYTE_ONE_RETRANSMITTING_RANGE = 0x10;
	public final static byte PAIR_FLAG_BYTE_ONE_CRITICAL_WRITE_STATE = 0x08;
	public final static byte PAIR_FLAG_BYTE_ONE_VPD_SET      = 0x04;
	public final static byte PAIR_FLAG_BYTE_ONE_CONSISTENCY_GROUPING = 0x02;
	public final static byte PAIR_FLAG_BYTE_ONE_FB_VOLUME    = 0x01;
	public final static byte PPRC_FLAG_BYTE_TWO_SYNCHRONIZING = (byte) 0x80;
	public final static byte PPRC_FLAG_BYTE_TWO_SECONDARY_ALLOWED = (byte) 0x40;
	public final static byte PPRC_FLAG_BYTE_TWO_SECONDARY_READ_ENABLED = 0x04;
	public final static byte PPRC_FLAG_BYTE_TWO_STATE_SYNCHRONOUS = 0x00;
	public final static byte PPRC_FLAG_BYTE_TWO_STATE_EXTENDED_DISTANCE = 0x08;
	public final static byte PPRC_FLAG_BYTE_TWO_STATE_ORDERED_VOLUME_ASYCN = 0x10;
	public final static byte PPRC_FLAG_BYTE_TWO_STATE_ORDERED_LSS_ASYCN = 0x18;
	public final static byte PPRC_FLAG_BYTE_TWO_STATE_CONSISTENT_ASYCN = 0x20;
	public final static byte PPRC_FLAG_BYTE_TWO_STATE_EXTENDED_DISTANCE_FIRST_PASS = 0x28;
	public final static byte PPRC_FLAG_BYTE_THREE_AUTO_UNSUSPEND = (byte) 0x80;
	public final static byte PATH_STATUS_NONE = 0x00;
	public final static byte PATH_STATUS_ESTABLISHED_ESCON = 0x01;
	public final static byte PATH_STATUS_INITIALIZATION_FAILED = 0x02;
	public final static byte PATH_STATUS_TIME_OUT = 0x03;
	public final static byte PATH_STATUS_PRIMARY_RESOURCE_UNAVAILABLE = 0x04;
	
	public final static byte PATH_STATUS_SECONDARY_RESOURCE_UNAVAILABLE = 0x05;
	
	public final static byte PATH_STATUS_SECONDARY_CU_SEQUENCE_OR_LSS_NUM_MISMATCH = 0x06;
	
	public final static byte PATH_STATUS_SECONDARY_CU_SSID_MISMATCH = 0x07;
	
	public final static byte PATH_STATUS_ESCON_OFFLINE = 0x08;
	
	public final static byte PATH_STATUS_ESTABLISH_FAILED_WITH_RETRY = 0x09;
	
	
	public final static byte PATH_STATUS_PORT_STATE_INVALID = 0x0A;

	

	
	
	public final static byte PATH_STATUS_CONFIGURATION_ERROR = 0x10;
	
	public final static byte PATH_STATUS_ESTABLISHED_FCP = 0x13;
	public final static byte PATH_STATUS_FCP_LINK_DOWN = 0x14;
	public final static byte PATH_STATUS_FCP_RETRY_EXCEEDED = 0x15;
	public final static byte PATH_STATUS_FCP_SECONDARY_NOT_PPRC_CAPABLE = 0x16;
	public final static byte PATH_STATUS_FCP_SECONDARY_UNAVAILABLE = 0x17;
	public final static byte PATH_STATUS_FCP_PRIMARY_LOGIN_EXCEEDED = 0x18;
	public final static byte PATH_STATUS_FCP_SECONDARY_LOGIN_EXCEEDED = 0x19;
	/**
	 * Bit masks listed from the most significant bit down, so MASK_BIT_NUMS[3] is 0x10.
	 */
	private final static byte[] MASK_BIT_NUMS = {
						(byte) 0x80, 						
						(byte) 0x40,
						(byte) 0x20,
						(byte) 0x10,
						(byte) 0x08, 
						(byte) 0x04,
						(byte) 0x02, 
						(byte) 0x01};
	private final static int BYTE_VOLUME_COPY_STATE = 0;
	private final static int BYTE_FLAG_1 = 1;
	private final static int BYTE_VOLUME_CODES_FB = 2;
	private final static int BYTE_FLAG_2 = 3;
	private final static int BYTE_LSS_PRIMARY = 4;
	private final static int BYTE_VOLUME_PRIMARY = 5;
	private final static int BYTE_LSS_SECONDARY = 6;
	private final static int BYTE_VOLUME_SECONDARY = 7;
   private final static int BYTE_PPRC_ID = 8;
	private final static int BYTE_FLAG_3 = 10; 
	private final static int BYTE_CU_SEQUENCE_PRIMARY = 12;
	private final static int BYTE_CU_SSID_PRIMARY = 22;
	private final static int BYTE_INDEX_PATH_ENTRY_WITH_SECONDARY_PAIR_INFO = 25; // This entry has the data for the same CU as the information in offsets 12-36
	private final static int BYTE_CU_SEQUENCE_SECONDARY = 26;
	private final static int BYTE_CU_SSID_SECONDARY = 36;
	private final static int BYTE_FLAGS_VOLUME_INFORMATION = 38;
	private final static int BYTE_PATH_CC_1ST_CYLINDER_OOS = 40;
	private final static int BYTE_PATH_CC_LASTCYLINDER_OOS = 48;
	
	private final static int BYTE_MULTI_USE_SUSPEND_TIME_OR_PENDING_TRACKS = 56;
	private final static int BYTE_TRACK_SIZE = 64;
	private final static int BYTE_NUM_TRACKS = 72;
	private final static int BYTE_WWNN_PRIMARY = 80;
   private final static int BYTE_CREATE_TIME = 88;
   private final static int BYTE_PATH_PPRC_SYNC_TIME = 92;
	private final static int BYTE_ADDRESSED_DEV_MACHINE_TYPE = 98;
   
	private final static int BYTE_PARTNER_DEV_MACHINE_TYPE = 109;
	
	private final static int BYTE_COUNT_VALID_CU = 127;
	/**
	 * There are four secondary path entries of 99 bytes each, starting at offset 130. Field k of
	 * entry i is at its entry-0 offset plus 99*i. For example, the CU sequence of entry 2 is at
	 * 130+198 = 328.
	 */
	private final static int[] BYTE_PATH_CU_SEQUENCE_SECONDARY = {(130), (130+99), (130+198), (130 + 297)};
	private final static int[] BYTE_PATH_WWNN_SECONDARY = {(140), (140+99), (140+198), (140 + 297)};
	private final static int[] BYTE_PATH_CU_SSID_SECONDARY = {(148), (148+99), (148+198), (148 + 297)};
	private final static int[] BYTE_PATH_LSS_SECONDARY = {(150), (150+99), (150+198), (150 + 297)};
	private final static int[] BYTE_PATH_MACHINE_TYPE_SECONDARY = {(151), (151+99), (151+198), (151 + 297)};
	
	private final static int[] BYTE_PATH_MACHINE_MODEL_SECONDARY = {(157), (157+99), (157+198), (157 + 297)};
	private final static int[] BYTE_PATH_POM_SECONDARY = {(160), (160+99), (160+198), (160 + 297)};

	private final static int[] BYTE_PATH_NUM_VALID_ENTRIES = {(162), (162+99), (162+198), (162 + 297)};
	
	/**
	 * Each path entry holds eight 8-byte SAID slots starting at entry offset 163. The primary SAID
	 * is at the start of a slot. For example, path 1 slot 2 is at 163+16+99 = 278.
	 */
	private final static int[][] BYTE_PATH_SAID_PRIMARY = { {(163), (163+8), (163+(2*8)), (163 + (3*8)), (163+(4*8)), (163 + (5*8)), (163 + (6*8)), (163 + (7*8)) },
														{(163+99), (163+8+99), (163+(2*8)+99), (163 + (3*8)+99), (163+(4*8)+99), (163 + (5*8)+99), (163 + (6*8)+99), (163 + (7*8)+99) },
														{(163+(2*99)), (163+8+(2*99)), (163+(2*8)+(2*99)), (163 + (3*8)+(2*99)), (163+(4*8)+(2*99)), (163 + (5*8)+(2*99)), (163 + (6*8)+(2*99)), (163 + (7*8)+(2*99))},
														{(163+(3*99)), (163+8+(3*99)), (163+(2*8)+(3*99)), (163 + (3*8)+(3*99)), (163+(4*8)+(3*99)), (163 + (5*8)+(3*99)), (163 + (6*8)+(3*99)), (163 + (7*8)+(3*99))}
														};
																																 
	/**
	 * The secondary SAID sits 4 bytes into the same 8-byte slot as the primary SAID.
	 */
	private final static int[][] BYTE_PATH_SAID_SECONDARY = { {(163 + 4), (163+8 + 4), (163+(2*8) + 4), (163 + (3*8) + 4), (163+(4*8) + 4), (163 + (5*8) + 4), (163 + (6*8) + 4), (163 + (7*8) + 4) },
														{(163+99 + 4), (163+8+99 + 4), (163+(2*8)+99 + 4), (163 + (3*8)+99 + 4), (163+(4*8)+99 + 4), (163 + (5*8)+99 + 4), (163 + (6*8)+99 + 4), (163 + (7*8)+99 + 4) },
														{(163+(2*99) + 4), (163+8+(2*99) + 4), (163+(2*8)+(2*99) + 4), (163 + (3*8)+(2*99) + 4), (163+(4*8)+(2*99) + 4), (163 + (5*8)+(2*99) + 4), (163 + (6*8)+(2*99) + 4), (163 + (7*8)+(2*99) + 4)},
														{(163+(3*99) + 4), (163+8+(3*99) + 4), (163+(2*8)+(3*99) + 4), (163 + (3*8)+(3*99) + 4), (163+(4*8)+(3*99) + 4), (163 + (5*8)+(3*99) + 4), (163 + (6*8)+(3*99) + 4), (163 + (7*8)+(3*99) + 4)}
														};
																																 
	/**
	 * The status byte is the last (7th) byte of each 8-byte SAID slot. For example, path 0 slot 0
	 * is at 170.
	 */
	private final static int[][] BYTE_PATH_STATUS = {
													 { (163 + 7), (163+8 + 7), (163+(2*8) + 7), (163+(3*8) + 7), (163+(4*8) + 7), (163+(5*8) + 7), (163+(6*8) + 7), (163+(7*8) + 7)},
													 { (163 + 99 + 7), (163+8 + 99 + 7), (163+(2*8) + 99 + 7), (163+(3*8) + 99 + 7), (163+(4*8) + 99 + 7), (163+(5*8) + 99 + 7), (163+(6*8) + 99 + 7), (163+(7*8) + 99 + 7)},
													 { (163 + (2*99) + 7), (163+8 + (2*99) + 7), (163+(2*8) + (2*99) + 7), (163+(3*8) + (2*99) + 7), (163+(4*8) + (2*99) + 7), (163+(5*8) + (2*99) + 7), (163+(6*8) + (2*99) + 7), (163+(7*8) + (2*99) + 7)},
													 { (163 + (3*99) + 7), (163+8 + (3*99) + 7), (163+(2*8) + (3*99) + 7), (163+(3*8) + (3*99) + 7), (163+(4*8) + (3*99) + 7), (163+(5*8) + (3*99) + 7), (163+(6*8) + (3*99) + 7), (163+(7*8) + (3*99) + 7)},
													};
	private final static int TWO_BYTES = 2;
	private final static int FOUR_BYTES = 4;
	private final static int EIGHT_BYTES = 8;
	private final static int ESS_TYPE_LENGTH = 4;
	private final static int ESS_TYPE_FIELD_LENGTH = 6;
	private final static int ESS_CU_SEQUENCE_NUMBER_FIELD_LENGTH = 10;
	private final static int ESS_MODEL_LENGTH = 3;
	private final static int ESS_POM_LENGTH = 2;
	private byte[] rawData = null;
	/**
	 * Keeps a reference to the caller's array, not a copy, so later changes to that array show up
	 * in every getter. No getter checks the length, so a short buffer gives
	 * ArrayIndexOutOfBoundsException.
	 */
	public NI50QueryParser (byte[] rawDataInput) {
		rawData = rawDataInput;
	}

	/**
	 * Treats a field as unset if any of its bytes is zero. A zero length returns true.
	 */
	private boolean isStringValid (int startOffset, int length) {
		int index = 0;
		while (index < length) {
			if (rawData[startOffset + index] == 0) {
				return false;
			} 
			++index;
		}
		return true;
	}
	private String getTargetESSType(int index) {
		// Checks and converts only 4 bytes, starting 2 bytes into the 6-byte machine type field at
		// 151, so entry 0 reads bytes 153-156.
		if (isStringValid(BYTE_PATH_MACHINE_TYPE_SECONDARY[index] + 2, ESS_TYPE_LENGTH)) {
			return convertToString(BYTE_PATH_MACHINE_TYPE_SECONDARY[index] + 2, ESS_TYPE_LENGTH);
		} else {
			return "Unknown";
		}
	}
	private String getTargetESSModel(int index) {
		// The model is not checked for zero bytes, unlike type and POM, so an unset model converts
		// byte by byte as it stands.
		return convertToString(BYTE_PATH_MACHINE_MODEL_SECONDARY[index], ESS_MODEL_LENGTH);
	}	
	private String getTargetESSPOM(int index) {
		if (isStringValid(BYTE_PATH_POM_SECONDARY[index], ESS_POM_LENGTH)) {
			return convertToString(BYTE_PATH_POM_SECONDARY[index], ESS_POM_LENGTH);
		} else {
			return "Unknown";
		}
	}

	/**
	 * Converts EBCDIC bytes of the rawData into an ASCII string.
	 * @param startOffset
	 * @param length
	 */
	private String convertToString(int startOffset, int length) {
		StringBuffer retBuffer = new StringBuffer();
		int index = 0;
		while (index < length) {
			// Converts each EBCDIC byte on its own into one char. The result is always exactly
			// length chars.
			retBuffer.append((char) NIAsciiEbcdicConverter.convertFromEBCDIC(rawData[startOffset + index]));
			++index;
		}
		return retBuffer.toString();
	} // End of convertToString(int, int)
	

	public NIESSID getTargetESS(int index) {
		// Index picks one of the four path entries and must be 0-3.
		return new NIESSID(getTargetESSType(index), getTargetESSPOM(index), getPathSecondaryCUSequenceNum(index),getSecondaryCUWWNN(index));
	}
	public NILSSID getTargetLSS(int index) {
		return new NILSSID(getTargetESS(index), getPathSecondaryLSSNumber(index), getPathSecondarySSID(index));
	}

	
	// Getter Funtions with Volume Relationship information

	/**
	 * Function to return the PRIMARY VOLUME"s volume number.
	 * @return primary volume number
	 */
	public int getPrimaryVolumeNumber() {
		// The byte is read unsigned, so 0x80 to 0xFF come back as 128 to 255; e.g. 0x90 gives 144.
		// The LSS getters behave the same way.
		return 0xFF & rawData[BYTE_VOLUME_PRIMARY];
	}
		
	/**
	 * Function to return the SECONDARY VOLUME"s volume number.
	 * @return secondary volume number
	 */
	public int getSecondaryVolumeNumber() {
		return 0xFF & rawData[BYTE_VOLUME_SECONDARY];

	}

	/**
	 * Function to return the PRIMARY LSS Number.
	 * @return primary lss number
	 */
	public int getPrimaryLssNumber() {
		return 0xFF & rawData[BYTE_LSS_PRIMARY];
	}
	
	/**
	 * Function to return the SECONDARY LSS Number.
	 * @return secondary lss number
	 */
	public int getSecondaryLssNumber() {
		return 0xFF & rawData[BYTE_LSS_SECONDARY];

	}
	
	/**
	 * Function to return the SECONDARY CU's WWNN.
	 * @return Secondary CU"s WWNN
	 */
	public long getSecondaryCUWWNN() {
		// Byte 25 holds a 1-based entry number, so 1 selects entry 0. A value of 0 or above 4
		// gives an index outside 0-3 and throws ArrayIndexOutOfBoundsException.
		return getSecondaryCUWWNN((0xFF & rawData[BYTE_INDEX_PATH_ENTRY_WITH_SECONDARY_PAIR_INFO]) - 1);
	}


	
	public String getAddressedVolumeMachineType() {
	    return convertToString(BYTE_ADDRESSED_DEV_MACHINE_TYPE, 4);
	}
	public String getPartnerMachineType() {
	    return convertToString(BYTE_PARTNER_DEV_MACHINE_TYPE, 4);
	}


	public String getSecondaryMachineType() {
	    // Uses the same 1-based entry number from byte 25 as getSecondaryCUWWNN().
	    return getTargetESSType((0xFF & rawData[BYTE_INDEX_PATH_ENTRY_WITH_SECONDARY_PAIR_INFO]) - 1);
	}

	// Offset	Description
	// 0		Volume Remote Copy State: This is the state of the PPRC Volume
	public byte getVolumeRemoteCopyState() {
		return (byte) (0xFF & rawData[BYTE_VOLUME_COPY_STATE]);
	}

	// 1		Flags 1 - this flag is volume related, send down for each volume
	public byte getFlagByte1() {
		return (byte) (0xFF & rawData[BYTE_FLAG_1]);
	}

	// 2		PPRC 3(Fixed Block Volume codes)
	public byte getFBVOlumeCodes() {
		return (byte) (0xFF & rawData[BYTE_VOLUME_CODES_FB]);
	}
	
	// 3		Flags 2 - this flag is path relationship related, and depends on whether pprc SCSIID is used
	public byte getFlagByte2() {
		return (byte) (0xFF & rawData[BYTE_FLAG_2]);
	}

   // 10		Flags 3 - this flag is path relationship related
   public byte getFlagByte3() {
      return (byte) (0xFF & rawData[BYTE_FLAG_3]);
   }

   // 8		PPRC ID
   public int getPPRCID() {
      // Two bytes, big-endian.
      return convertToInt(BYTE_PPRC_ID, TWO_BYTES);
   }
   
   // 12		Primary DVCL Sequence Num
	public String getPrimaryCUSequence() {
		String retValue = convertSequenceNumber(BYTE_CU_SEQUENCE_PRIMARY);
		return retValue;
	}

	// 22		Primary DVCLSSID (2 bytes)
	public int getPrimarySSID() {
	    return convertToInt(BYTE_CU_SSID_PRIMARY, TWO_BYTES);
	}

	public String getSecondaryCUSequence() {
		String retValue = convertSequenceNumber(BYTE_CU_SEQUENCE_SECONDARY);
		return retValue;
	}

	// 36		Secondary CUSSID	(2 bytes)
	public int getSecondarySSID() {
	    return convertToInt(BYTE_CU_SSID_SECONDARY, TWO_BYTES);
	}

	// 56		Multi-Use Field:  pending tracks or suspension time
	public long getOutOfSyncTracks() {
		long trackValue = -1;
		// Flag 1 bit 0x10 selects what bytes 56-63 hold. When it is clear they hold out-of-sync
		// tracks. When it is set this method returns -1.
		if ((rawData[BYTE_FLAG_1] & MASK_BIT_NUMS[3]) == 0) {
			trackValue = convertToLong(BYTE_MULTI_USE_SUSPEND_TIME_OR_PENDING_TRACKS, EIGHT_BYTES);
		}
		return trackValue;
	}

	// 88, 91 	Pair Creation Time	(4 bytes)
	public long getCreateTime() {
		return convertToLong(BYTE_CREATE_TIME, FOUR_BYTES);
	}

	// 56		Multi-Use Field: suspension time when the flag bit is set
	public long getSuspensionTime() {
		long suspensionValue = -1;
		// This is the complement of getOutOfSyncTracks(): exactly one of the two returns a value,
		// and the other returns -1.
		if ((rawData[BYTE_FLAG_1] & MASK_BIT_NUMS[3]) != 0) {
			suspensionValue = convertToLong(BYTE_MULTI_USE_SUSPEND_TIME_OR_PENDING_TRACKS, EIGHT_BYTES);
		}
		return suspensionValue;
	}

	// 38		Volume information flags
	public byte getVolumeInformationFlags() {
		return (byte) (0xFF & rawData[BYTE_FLAGS_VOLUME_INFORMATION]);
	}

	// 64		Track size (8 bytes) 
	public int getTrackSize() {
		return (int) convertToLong(BYTE_TRACK_SIZE, EIGHT_BYTES);
	}

	// 72		# of tracks (8 bytes)
	public int getNumTracks() {
		return (int) convertToLong(BYTE_NUM_TRACKS, EIGHT_BYTES);
	}
	
	
	// 127
	public byte getValidControlUnitCount() {
		return (byte) (0xFF & rawData[BYTE_COUNT_VALID_CU]);
	}
	public String getPathSecondaryCUSequenceNum(int index) {
		String retValue = NIESSID.SEQUENCE_UNKNOWN;
		// All 10 bytes must be non-zero, or SEQUENCE_UNKNOWN is returned. Only bytes 5-9 are
		// converted.
		if (isStringValid(BYTE_PATH_CU_SEQUENCE_SECONDARY[index], 10)) {
			retValue = convertSequenceNumber(BYTE_PATH_CU_SEQUENCE_SECONDARY[index]);
		}
		return retValue;
	}
		
	// 148 + (99*0), 99*1, 99*2, 99*3,
	public int getPathSecondarySSID(int index) {
	    return convertToInt(BYTE_PATH_CU_SSID_SECONDARY[index], TWO_BYTES);
	}

	public byte getPathSecondaryLSSNumber(int index) {
		return (byte) (0xFF & rawData[BYTE_PATH_LSS_SECONDARY[index]]);
	}
	
	public byte getPathCount(int index) {
		return (byte) (0xFF & rawData[BYTE_PATH_NUM_VALID_ENTRIES[index]]);
	}
	// 163 + (8*0) + (99*2), etc.
	public int getPrimarySAID(int pathIndex, int saidAddressIndex) {
	    return convertToInt(BYTE_PATH_SAID_PRIMARY[pathIndex][saidAddressIndex], TWO_BYTES);
	}
		
	public int getSecondarySAID(int pathIndex, int saidAddressIndex) {
	    return convertToInt(BYTE_PATH_SAID_SECONDARY[pathIndex][saidAddressIndex], TWO_BYTES);
	}
	
	// 163 + (8*0) + 7 + (99*1), etc.
	public byte getPathStatus(int pathIndex, int saidAddressIndex) {
	        return (byte) (0xFF & rawData[BYTE_PATH_STATUS[pathIndex][saidAddressIndex]]);
	}
	
	private String convertSequenceNumber(int startOffset) {
		StringBuffer sseqBuffer = new StringBuffer();
		// Uses only the last five bytes (5-9) of the 10-byte sequence field. For example, offset
		// 12 reads bytes 17-21.
		int index = 5;
		while (index < ESS_CU_SEQUENCE_NUMBER_FIELD_LENGTH) {
			sseqBuffer.append((char) NIAsciiEbcdicConverter.convertFromEBCDIC(rawData[startOffset + index]));
			++index;
		}
		return sseqBuffer.toString();
	}

	// 80 - WWNN
	public long getPrimaryCUWWNN() {
		return convertToLong(BYTE_WWNN_PRIMARY, EIGHT_BYTES);
	}
	
	public long getSecondaryCUWWNN(int index) {
		return convertToLong(BYTE_PATH_WWNN_SECONDARY[index], EIGHT_BYTES);
	}
	

	/**
	 * This function returns  bytes into a integer
	 * @param startOffset
	 * @param length
	 */
	private int convertToInt(int startOffset, int length) {
		assert (0 < length && length <= FOUR_BYTES);
		int outValue = 0;
		int index = 0;
		while (index < length) {
			// Big-endian and unsigned per byte. Bytes 0x12 0x34 give 0x1234 = 4660. A 4-byte value
			// with the top bit set comes back negative.
			outValue = (outValue << 8) | (rawData[startOffset + index] & 0xFF);
			++index;
		}
		return outValue;
	}
	
	/**
	 * This function converts bytes into a long
	 * @param startOffset
	 * @param length
	 */

	private long convertToLong(int startOffset, int length) {
		assert (0 < length && length <= EIGHT_BYTES);
		long outValue = 0;
		int index = 0;
		while (index < length) {
			// Big-endian, up to 8 bytes. Lengths under 8 always give a non-negative result. For
			// example, 4 bytes 0x80 0 0 0 give 2147483648.
			outValue = (outValue << 8) | (rawData[startOffset + index] & 0xFF);
			++index;
		}
		return outValue;
	}

	/** Utility function to identify if the given bit is on in the
	 * given byte within the buffer.
	 * @param byteWithFlags
	 * @param flagByte
	 * @return True is the bit is on
	 */
	private boolean isBitSet(int byteWithFlags, byte flagByte) {
		// Tests the mask against the raw byte at the given offset. Any overlapping bit counts as
		// set.
		return (rawData[byteWithFlags] & flagByte) != 0;
	}

	public boolean isSecondaryVolumeReserved() {
		return isBitSet(BYTE_FLAGS_VOLUME_INFORMATION, MASK_SECONDARY_VOLUME_RESERVED);
	}

	public boolean isSecondaryVolumeHavePinnedData() {
		return isBitSet(BYTE_FLAGS_VOLUME_INFORMATION, MASK_VOLUME_HAS_PINNED_DATA);
	}

	public boolean isVolumeInPathGroup() {
		return isBitSet(BYTE_FLAGS_VOLUME_INFORMATION, MASK_VOLUME_IN_PATH_GROUP);
	}

	public boolean isVolumeInXRCSession() {
		return isBitSet(BYTE_FLAGS_VOLUME_INFORMATION, MASK_VOLUME_IN_XRC_SESSION);
	}

	public boolean isVolumeInConcurrentCopySession() {
		return isBitSet(BYTE_FLAGS_VOLUME_INFORMATION, MASK_VOLUME_IN_CONCURRENT_COPY_SESSION);
	}


	public boolean isVolumeInFlashCopyRelationship() {
		return isBitSet(BYTE_FLAGS_VOLUME_INFORMATION, MASK_VOLUME_IN_FLC_RELATIONSHIP);
	}

	public boolean isVolumeCascading() {
		return isBitSet(BYTE_FLAGS_VOLUME_INFORMATION, MASK_CASCADING);
	}

	public
	Date getPPRCCreateTime() {
		long rawDateInteger = convertToLong(BYTE_CREATE_TIME, FOUR_BYTES);
		return new Date(1000 * rawDateInteger);	
	}
	public
	Date getPPRCSyncTime() {
		long rawDateInteger = convertToLong(BYTE_PATH_PPRC_SYNC_TIME, FOUR_BYTES);
		// The 4-byte value is read unsigned as seconds, then multiplied by 1000 into milliseconds
		// for Date. For example, 60 gives 60000 ms after the epoch.
		return new Date(1000 * rawDateInteger);	
	}
	
	/**
	 * @return Gets the CC of first cylinder that is out of synch
	 */
	public int getCCOf1stCylinderOutOfSync() {
	   // Reads only the first four of the eight bytes at offset 40.
	   int retValue = convertToInt(BYTE_PATH_CC_1ST_CYLINDER_OOS, FOUR_BYTES);
	   return retValue;
	}
	
	/**
	 * @return Gets the CC of last out of sync cylinder.
	 */
	public int getCCOfLastLastCylinderOutOfSync() {
	   // Reads only the first four of the eight bytes at offset 48.
	   int retValue = convertToInt(BYTE_PATH_CC_LASTCYLINDER_OOS, FOUR_BYTES);
	   return   retValue;
	}
}
