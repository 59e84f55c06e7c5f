package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.io.Serializable;

/**
 * NIXDCIncrementStatusImpl Implementation of NIXDCIncrementStatus
 */
public class NIXDCIncrementStatusImpl extends NIXDCResultImpl implements NIXDCIncrementStatus, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = NILoggerFactory.getLogger(NIXDCIncrementStatusImpl.class);

    /**
     * 2105 result. rawData.length*4 = byteDataLength, big endian rawData[0] = 0xAABBCCDD byteData[AA,BB,CC,DD]
     */
    private int[] rawData = null;

    /**
     * The common interpretable raw data.
     */
    private byte[] actualRawData;

    /**
     * Utility to get bits and read fields from actualRawData
     */
    private NIByteArray byteArray;

    /**
     * Length of actualRawData
     */
    private int byteDataLength = 0;

    /**
     * true if data set is containing valid data, and status result code is successful
     */
    private boolean dataAvailable = false;

    /**
     * @param rawData
     * @param statusCode
     *        status code from the command server executing this command
     */
    public NIXDCIncrementStatusImpl(byte[] rawData, long statusCode) {
        // The result counts as successful only when statusCode is 0.
        super(statusCode == 0, statusCode);

        this.actualRawData = rawData;
        // rawData must not be null, because its length is read without a check.
        this.byteDataLength = actualRawData.length;

        // The flag and field readers rely on byteArray. It is only created when there is at least
        // one byte and the status is 0, and otherwise stays null.
        if (byteDataLength > 0 && statusCode == 0) {
            dataAvailable = true;
            byteArray = new NIByteArray(actualRawData);
        }
    }

    /**
     * This runs only when the int form of the data is set. That field is cleared at the end, so a
     * second call does nothing.
     */
    public void updateFrom2105Data() {
        if (this.rawData != null) {
            // unpack each integer into four bytes, most significant first
            actualRawData = new byte[rawData.length * 4];
            int j = 0;
            for (int i = 0; i < rawData.length; i++) {
                // Big-endian unpacking, so 0x0A0B0C0D becomes bytes 0A, 0B, 0C, 0D.
                actualRawData[j++] = (byte) ((rawData[i] & 0xff000000) >>> 24);
                actualRawData[j++] = (byte) ((rawData[i] & 0x00ff0000) >>> 16);
                actualRawData[j++] = (byte) ((rawData[i] & 0x0000ff00) >>> 8);
                actualRawData[j++] = (byte) (rawData[i] & 0x000000ff);
            }
            rawData = null;
            byteDataLength = actualRawData.length;

            // dataAvailable is only ever raised here, never cleared. An earlier true stays even if
            // the status is now nonzero.
            if (byteDataLength > 0 && this.getCode() == 0) {
                byteArray = new NIByteArray(actualRawData);
                dataAvailable = true;
            }
        }
    }

    /**
     * @return The current data set.
     */
    @Override
    public byte[] getRawData() {
        return actualRawData;
    }

    /**
     * @return boolean true if no volumes defined, otherwise false
     */
    public boolean noVolumesDefined() {
        // Without data, the three byte 0 queries report the pessimistic answer true. The byte 1
        // consistency group queries report false.
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(0, 0));
        } else {
            return true;
        }
    }

    /**
     * @return boolean true if data is inaccessible, otherwise false
     */
    public boolean inaccessibleData() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(0, 4));
        } else {
            return true;
        }
    }

    /**
     * @return boolean true if session has not been started, otherwise false
     */
    public boolean sessionNotStarted() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(0, 5));
        } else {
            return true;
        }
    }

    /**
     * Check status of revertible custom volumes
     * 
     * @return boolean true if bit 0 of the consistency group flags is set, otherwise false
     */
    public boolean isRevertibleOrNotRevertibleAndEqual() {
        // Bits of byte 1 are the consistency group flags. All of them read false when no data is
        // available.
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(1, 0));
        } else {
            return false;
        }
    }

    /**
     * Check status of revertible custom volumes
     * 
     * @return boolean true if bit 1 of the consistency group flags is set, otherwise false
     */
    public boolean isNonRevertibleAndEqual() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(1, 1));
        } else {
            return false;
        }
    }

    /**
     * Check status of revertible custom volumes
     * 
     * @return boolean true if bit 2 of the consistency group flags is set, otherwise false
     */
    public boolean isRevertibleAndNotRevertible() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(1, 2));
        } else {
            return false;
        }
    }

    /**
     * Check status of revertible custom volumes
     * 
     * @return boolean true if all custom volumes are Revertible, otherwise false
     */
    public boolean isAllRevertible() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(1, 3));
        } else {
            return false;
        }
    }

    /**
     * Check status of consistency groups
     * 
     * @return boolean . true if consistency group are corrupted, otherwise false
     */
    public boolean isConsistencyGroupCorrupted() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(1, 4));
        } else {
            return false;
        }
    }

    /**
     * @return The session ID read from byte 3 of the data set.
     */
    public NISessionID getSessionID() {
        // This getter and the three below do not check dataAvailable. With no data, byteArray is
        // null, so call them only after data is confirmed. A session number that NISessionID
        // rejects is logged, and null is returned.
        int sessionNumber = byteArray.getByteAsInt(3);
        NISessionID sessionID = null;
        try {
            sessionID = new NISessionID(64, sessionNumber);
        }
        catch (NIParameterInvalidServerException e) {
            logger.throwable(e);
        }
        return sessionID;
    }

    /**
     * @return The number of out of sync tracks for session
     */
    public long getOOSTracksForSession() {
        // Reads bytes 4 through 11 inclusive as one 8-byte value.
        return byteArray.getLongValueFromBytes(4, 11);
    }

    /**
     * @return flash copy tracks left to copy
     */
    public long getFLCTracksLeftToCopy() {
        // Reads bytes 36 through 43 inclusive as one 8-byte value.
        return byteArray.getLongValueFromBytes(36, 43);
    }

    /**
     * @return last CG FLC sequence number
     */
    public long getLastCGFLCSequenceNumber() {
        // The mask reads the 4 bytes as unsigned, so 0xFFFFFFFF yields 4294967295 instead of -1.
        return 0xFFFFFFFFL & byteArray.getIntValueFromBytes(44, 47);
    }

    @Override
    public String toString() {
        try {
            StringBuffer incrementStatus = new StringBuffer();
            incrementStatus.append("XDC Increment Status Results, x4A: \n");
            incrementStatus.append(super.toString() + "\n");
            if (dataAvailable) {
                incrementStatus.append("Flag Byte 0: 0x" + Integer.toHexString(0xFF & byteArray.extractByte(0)) + " "
                        + "\n");
                // Fields past byte 0 are printed only while bit 4 of byte 0 is clear.
                if (!this.inaccessibleData()) {

                    incrementStatus.append("Consistency Group Flags: 0x"
                            + Integer.toHexString(0xFF & byteArray.extractByte(1)) + " " + "\n");
                    incrementStatus.append(this.getSessionID().toString() + "\n");
                    incrementStatus
                            .append("Out Of Sync Tracks for Session: " + byteArray.getLongValueFromBytes(4, 11) + "\n");
                    incrementStatus.append("Flash Copy Tracks Left to Copy: " + byteArray.getLongValueFromBytes(36, 43)
                            + "\n");
                    incrementStatus.append("Flash Copy Sequence Number for last CG attempted: 0x"
                            + Integer.toHexString(0xFFFFFFFF & byteArray.getIntValueFromBytes(44, 47)) + "\n");
                }
            } else {
                incrementStatus.append("No rawData available or query is not successful");
            }
            return incrementStatus.toString();
        }
        catch (Exception e) {
            // log the failure and return a marker instead of throwing
            logger.throwable(e);
            // Any exception while formatting, including a null session ID at the toString call
            // above, turns the whole text into "ERROR".
            return "ERROR";
        }
    }
}
