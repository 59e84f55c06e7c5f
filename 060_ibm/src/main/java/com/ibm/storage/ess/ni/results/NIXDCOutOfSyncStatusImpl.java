package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.io.Serializable;

/**
 * NIXDCOutOfSyncStatusImpl Implementation of NIXDCOutOfSyncStatus
 */
public class NIXDCOutOfSyncStatusImpl extends NIXDCResultImpl implements NIXDCOutOfSyncStatus, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = NILoggerFactory.getLogger(NIXDCOutOfSyncStatusImpl.class);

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
     * true if data set is containing valid data, and status result code is successful (set false by default)
     */
    private boolean dataAvailable = false;

    /**
     * @param rawData
     * @param statusCode
     *        status code from the command server executing this command
     */
    public NIXDCOutOfSyncStatusImpl(byte[] rawData, long statusCode) {
        super(statusCode == 0, statusCode);

        this.actualRawData = rawData;
        // rawData must not be null, because its length is read without a check.
        this.byteDataLength = actualRawData.length;

        // byteArray is created only for non-empty data with status 0. All readers below depend on
        // it.
        if (byteDataLength > 0 && statusCode == 0) {
            dataAvailable = true;
            byteArray = new NIByteArray(actualRawData);
        }
    }

    /**
     * maps the 2105 data into actual Raw data Byte buffer
     */
    public void updateFrom2105Data() {
        // This runs only when the int form is set, and clears it afterwards. For example,
        // 0x0A0B0C0D unpacks to 0A, 0B, 0C, 0D, most significant byte first.
        if (this.rawData != null) {
            // unpack each integer into four bytes, most significant first
            actualRawData = new byte[rawData.length * 4];
            int j = 0;
            for (int i = 0; i < rawData.length; i++) {
                actualRawData[j++] = (byte) ((rawData[i] & 0xff000000) >>> 24);
                actualRawData[j++] = (byte) ((rawData[i] & 0x00ff0000) >>> 16);
                actualRawData[j++] = (byte) ((rawData[i] & 0x0000ff00) >>> 8);
                actualRawData[j++] = (byte) (rawData[i] & 0x000000ff);
            }
            rawData = null;
            byteDataLength = actualRawData.length;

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

    @Override
    public boolean allOOSBitmapsForAllVolumesAreZero() {
        // Without data, "all bitmaps zero" and "inaccessible" report true. The timeout flag and
        // the byte 1 reason codes report false.
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(0, 0));
        } else {
            return true;
        }
    }

    @Override
    public boolean sessionIsTimedOutOrIncorrectState() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(0, 1));
        } else {
            return false;
        }
    }

    @Override
    public boolean dataIsInaccessible() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(0, 4));
        } else {
            return true;
        }
    }

    @Override
    public boolean rcForVolumesSuspendedSimplexEtc() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(1, 0));
        } else {
            return false;
        }
    }

    @Override
    public boolean rcForCannotActivateChgRecording() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(1, 1));
        } else {
            return false;
        }
    }

    @Override
    public boolean rcForVolumesInaccessibleOfflineEtc() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(1, 2));
        } else {
            return false;
        }
    }

    @Override
    public boolean rcForIncorrectStateFromWriteSameEtc() {
        if (this.dataAvailable) {
            return (byteArray.bitIsSet(1, 3));
        } else {
            return false;
        }
    }

    @Override
    public NISessionID getSessionID() {
        // The session number sits in byte 5 here, not byte 3 as in the increment status. Without
        // data, null is returned.
        if (!this.dataAvailable) {
            return null;
        }
        int sessionNumber = byteArray.getByteAsInt(5);
        NISessionID sessionID = null;
        try {
            sessionID = new NISessionID(64, sessionNumber);
        }
        catch (NIParameterInvalidServerException e) {
            logger.throwable(e);
        }

        return sessionID;
    }

    @Override
    public int getNumVolumesWithoutZeroedBitmapForOOS() {
        // Two-byte count from bytes 6 and 7. Without data, 0 is returned, matching the "all bitmaps zero" default.
        if (!this.dataAvailable) {
            return 0;
        }
        return byteArray.getIntValueFromBytes(6, 7);
    }

    @Override
    public String toString() {
        try {
            StringBuffer outOfSyncStatus = new StringBuffer();
            outOfSyncStatus.append("XDC Out of Sync State, x4B: \n");
            outOfSyncStatus.append(super.toString() + "\n");
            if (dataAvailable) {
                outOfSyncStatus.append("Flag Byte 0: 0x" + Integer.toHexString(0xFF & byteArray.extractByte(0)) + " "
                        + "\n");
                if (!this.dataIsInaccessible()) {
                    // The reason code byte is printed only when bit 1 of byte 0 is set.
                    if (this.sessionIsTimedOutOrIncorrectState()) {
                        outOfSyncStatus.append("Reason code for error condition: 0x"
                                + Integer.toHexString(0xFF & byteArray.extractByte(1)) + " " + "\n");
                    }
                    // A null session ID prints as "null" here through string concatenation rather
                    // than throwing.
                    outOfSyncStatus.append(this.getSessionID() + "\n");
                    outOfSyncStatus.append("Volumes with non-zero OOS bitmaps: "
                            + byteArray.getIntValueFromBytes(6, 7) + " \n");
                }
            } else {
                outOfSyncStatus.append("No rawData available or query is not successful");
            }
            return outOfSyncStatus.toString();
        }
        catch (Exception e) {
            // log the failure and return a marker instead of throwing
            logger.throwable(e);
            // Any exception while formatting turns the whole text into "ERROR".
            return "ERROR";
        }
    }
}
