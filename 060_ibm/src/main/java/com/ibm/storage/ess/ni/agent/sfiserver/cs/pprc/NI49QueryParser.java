package com.ibm.storage.ess.ni.agent.sfiserver.cs.pprc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl;

import java.util.List;
import java.util.Vector;

/**
 * Parses the raw data of a DP query for PPRC fibre channel candidate connections.
 */
public class NI49QueryParser {

	/**
	 * Stays -1 until the constructor computes it, because the primary adapter array starts after a
	 * variable-length secondary list.
	 */
	private int byteNumSystemAdapterEntries = -1;
    // this is the offset to the primary system adapter port ID container
    private int bytePrimaryAdapterStart = -1;
    // offset in bytes for the flags
    private static final int BYTE_FLAGS = 4;
	// offset of the number of secondary adapter entries
	private static final int BYTE_NUM_SECONDARY_ADAPTERS = 6;
	// offsets of the primary and secondary WWNN
	private static final int BYTE_WWNN_PRIMARY = 8;
	private static final int BYTE_WWNN_SECONDARY = 16;
	// start of the secondary adapter port IDs (2 bytes per secondary
	// adapter entry)
	private static final int BYTE_SECONDARY_ADAPTER_START = 24;
	// offset of the bitmap within a primary adapter entry
	private static final int OFFSET_PRIMARY_ADAPTER_BITMAP = 2;
	private int bitmapSize = -1;
	private static final int[] MASK_BIT = new int[] { 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};
	private static final Logger logger = NILoggerFactory.getLogger(NI49QueryParser.class);
    private byte[] rawData = null;
    private int numberOfSecondaryAdapters=0;

    /**
     * @param rawData the raw query data
     */
    public NI49QueryParser(byte[] rawData) {
        this.rawData = rawData;
        // The layout depends on the secondary count at bytes 6-7, so it is read first. rawData
        // must be non-null and at least 8 bytes long, or construction throws.
        numberOfSecondaryAdapters = convertToInt(BYTE_NUM_SECONDARY_ADAPTERS,2);
        // Example with 16 secondaries: port IDs at 24-55, primary entry count at 56, first primary
        // entry at 60, and a bitmap of 2 bytes.
        byteNumSystemAdapterEntries = BYTE_SECONDARY_ADAPTER_START + (numberOfSecondaryAdapters*2);
        bytePrimaryAdapterStart = byteNumSystemAdapterEntries+4;
        // One bitmap bit per secondary, eight per byte.
        bitmapSize = (numberOfSecondaryAdapters + 7) / 8;
    }

    /**
     * Gets the flags from the DP query PPRC candidates data.
     *
     * from the ESS doc: <br>
     * 129-132 P F L Flag A Flags <br>
     * I A A A A 0 ...... 0 - DP query that reports ALL valid fiber <br>
     * 1 ...... 1 - DP query that contains a FLiber Channel <br>
     * based PPRC connects <br>
     * F G S S S Reserved
     *
     * @return set of flags indicating whether this query should report all
     *         possible connects, or only trusted, etc. <br>
     */
    public int getFlags() {
        return convertToInt(BYTE_FLAGS, 2);
    }

    /**
     *
     * @return The secondary ESS WWNN
     */
    public long getSecondaryWWNN() {
    	System.out.println(" secondary wwnn "+convertToLong(BYTE_WWNN_SECONDARY, 8));
        return convertToLong(BYTE_WWNN_SECONDARY, 8);
    }

    /**
     *
     * @return The primary ESS WWNN
     */
    public long getPrimaryWWNN() {
    	System.out.println(" primary wwnn "+convertToLong(BYTE_WWNN_PRIMARY, 8));
        return convertToLong(BYTE_WWNN_PRIMARY, 8);
    }

    /**
     * @param primaryESSId
     *                the primary ESS ID
     * @param secondaryESSId
     *                the secondary ESS ID
     * @return a List of the valid connections obctained from the CS data
     */
    public List getValidConnections(NIESSID primaryESSId, NIESSID secondaryESSId) {
        List validConnections = new Vector();
        // Big-endian 2-byte count of primary adapter entries, located right after the secondary
        // port ID list.
        int numberOfPrimaries = convertToInt(byteNumSystemAdapterEntries, 2);
        System.out.println(" number of adapt entries "+numberOfPrimaries);

        // save the port IDs for the secondary
        int[] secondaryPortIDs = new int[numberOfSecondaryAdapters];
        for (int num = 0; num < numberOfSecondaryAdapters; num++) {
            /*
             * offset is number bytes up to the secondary system adapter array
             * plus the number of bytes already processed in the array
             */
            secondaryPortIDs[num] = convertToInt(BYTE_SECONDARY_ADAPTER_START + (num * 2), 2);
        }
        for (int primary = 0; primary < numberOfPrimaries; primary++) {
            /*
             * the offset is the sum of the byte to the primary adapter array, the
             * number of bytes consumed by the Primary ID (2bytes), the size of
             * the bitmap vector for the number of secondaries, offset for
             * Primary ID bitmap and the number of primaries already processed
             */
            int indexToPrimaryAdapter = bytePrimaryAdapterStart + ((bitmapSize+4)* primary);
            System.out.println(" index to primary adapter "+indexToPrimaryAdapter);

            // the active status of the adapter is 0x0000 in bytes 3 and 4 of
            // the primary adapter entry
            // so active means successful count is 0
            if (0 == convertToInt(indexToPrimaryAdapter + 2,2) ) {
            	System.out.println("Primary candidate "+primary+" primary port "+indexToPrimaryAdapter);
                NIFCPPortID primaryPort = new NIFCPPortID(primaryESSId,
                        convertToInt(indexToPrimaryAdapter , 2));
                int portNum = getNthElementForSecondaryPort(indexToPrimaryAdapter);
                if (portNum < 0) {
                    continue;
                }
                NIFCPPortID secondaryPort = new NIFCPPortID(secondaryESSId, secondaryPortIDs[portNum]);
                // log the candidate port and instantiate a new fibre channel pprc connection
                validConnections.add(new NIFCPCandidateConnectionImpl(primaryPort, secondaryPort));
                logger.trace(new StringBuffer("CS >>>  Source FCP Candidate: ").append(Integer.toHexString(convertToInt(indexToPrimaryAdapter , 2)))
                        .append(" -> ").append(Integer.toHexString(secondaryPortIDs[portNum])).toString());
            }
        }
        return validConnections;
    }
    /**
     * Returns the zero-based secondary index taken from the first nonzero bitmap byte; e.g. byte 1
     * holding 0x20 gives 8 + 3 - 1 = 10.
     */
    int getNthElementForSecondaryPort(int primaryPortOffset) {
		for (int ii=0; ii<bitmapSize; ii++) {
			int temp =  convertToInt(primaryPortOffset+4+ii,1);
			if (0 != temp) {
				System.out.println(" index for secondary "+(((ii*8) + byteOffsetToIntMap(temp))-1));
				return ((ii*8) + byteOffsetToIntMap(Integer.highestOneBit(temp)))  -1;
			}
		}
		return -1;
	}
    /**
     * Maps a byte with exactly one bit set to its 1-based position from the most significant bit,
     * so 0x80 is 1 and 0x01 is 8. Any other value returns 0.
     */
    int byteOffsetToIntMap(int temp) {
    	System.out.println("temp "+temp);
		switch (temp) {
		case 0x80: return 1; 
		case 0x40: return 2; 
		case 0x20: return 3; 
		case 0x10: return 4; 
		case 0x8: return 5; 
		case 0x4: return 6; 
		case 0x2: return 7; 
		case 0x1: return 8; 
		default: return 0;
		}
	}
	private boolean isValidConnection(int primary, int secondary) {
            return (rawData[(bytePrimaryAdapterStart + OFFSET_PRIMARY_ADAPTER_BITMAP
                    + (bitmapSize * primary) + (bitmapSize - 1 - (secondary / 8))) & MASK_BIT[secondary % 8]] > 0) ? true
                    : false;
        }


    /**
     * Big-endian unsigned read, e.g. 0x01 0x02 gives 258.
     */
    private int convertToInt(int offset, int length) {
    	int value = 0;
        int position = offset;
        assert 0 < length && length <= 4;
        for (int shift = length - 1; shift >= 0; shift--) {
            value += unsignedByteToInt(rawData[position++]) << (shift * 8);
        }
        return value;
    }

    public static int unsignedByteToInt(byte b) {
        return (int) b & 0xFF;
    }
    /**
     * Big-endian read. The 0xFF mask keeps each byte's sign from spreading into the higher bits.
     */
    private long convertToLong(int offset, int length) {
        assert 0 < length && length <= 8;
        long value = 0;

        for (int ii = 0; ii < length; ii++) {
            value = value << 8
                    | (((long) rawData[offset + ii]) & 0xFF);
        }
        return value;
    }
}
