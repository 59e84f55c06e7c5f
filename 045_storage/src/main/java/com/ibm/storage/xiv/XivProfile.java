package com.ibm.storage.xiv;

import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Profile view for XIV devices. The XIV-specific keys are read once in the constructor and kept in
 * fields.
 */
public class XivProfile extends StorageDeviceProfile {

    /**
     * Logs under the StorageDeviceProfile logger name, so that logger's level settings govern this
     * class's output.
     */
    private static Logger logger = Logger.getLogger(StorageDeviceProfile.class
            .getName());
    public static final String PARAM_XCLIPATH = "PATH_TO_XCLI";
    public static final String XIV_SNAPSHOT_PRIORITY = "XIV_SNAPSHOT_PRIORITY";

    // Max retries on return code 2
    public static final int mMAX_RC2_RETRYS = 5;

    // Wait time between the retries on return code 2
    public static final int mRC2_WAIT_TIME = 2000;

    // Max retries on return code 8
    public static final int mMAX_RC8_RETRYS = 5;

    // Wait time between the retries on return code 8
    public static final int mRC8_WAIT_TIME = 1;

    // Path to xcli
    private String mXcliPath;

    private String mXcliExecMode;

    // Profile value that tells whether writable snapshots are used
    private String mUseWritableSnaps;

    /**
     * Raw profile text; getSnapshotPriority turns it into a value from 1 to 4.
     */
    private String mSnapshotPriority = null;

    public XivProfile(StorageDeviceProfile profile) throws FcmProfileException {
        super(profile.getProfile());
        mSnapshotPriority = getValueOfProfileKey(XIV_SNAPSHOT_PRIORITY, true);
        logger.log(Level.FINE, "SnapshotPriority is '"
                + getSnapshotPriority() + "'");
        mUseWritableSnaps = getValueOfProfileKey(
                "USE_WRITABLE_SNAPSHOTS", true);

        // This check and the next one only log the resulting state; nothing is stored.
        if (usingWritableSnapshots()) {
            logger.log(Level.FINE, "UsingWritableSnaps is ON");
        } else {
            logger.log(Level.FINE, "UsingWritableSnaps is OFF");
        }

        if (usingCopyservicesRemote()) {
            logger.log(Level.FINE, "UsingCopyServicesRemote is ON");
        } else {
            logger.log(Level.FINE, "UsingCopyServicesRemote is OFF");
        }

        mXcliPath = getValueOfProfileKey(PARAM_XCLIPATH, true);
    }

    public String getXcliPath() {
        logger.log(Level.FINE, "XCLI Path = " + mXcliPath);
        return mXcliPath;
    }

    public String getMXcliExecMode() {
        return mXcliExecMode;
    }

    public void setMXcliExecMode(String xcliExecMode) {
        logger.log(Level.FINE, "xcliExecMode to be set is '" + xcliExecMode
                + "'");
        // The mode is stored lowercase. Any value other than JAVA or XCLI, in any case, leaves the
        // mode as it was, and null throws NullPointerException.
        if (xcliExecMode.equalsIgnoreCase("JAVA")) {
            mXcliExecMode = "java";
            logger.fine("Change XCLI_EXECUTION_MODE to: " + xcliExecMode);
        } else if (xcliExecMode.equalsIgnoreCase("XCLI")) {
            mXcliExecMode = "xcli";
            logger.fine("Change XCLI_EXECUTION_MODE to: " + xcliExecMode);
        }
    }

    /**
     * Can this adapter state use writable snapshots or not
     * 
     * @return boolean
     */

    public boolean usingWritableSnapshots() {

        // TRUE, YES or ON in any case means on; every other value, including an empty one, means
        // off. The single | evaluates all three comparisons.
        if (mUseWritableSnaps.equalsIgnoreCase("TRUE")
                | mUseWritableSnaps
                        .equalsIgnoreCase("YES")
                | mUseWritableSnaps.equalsIgnoreCase("ON")) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * @return the snapshotPriority, "4" if unset or outside 1..4
     */
    public String getSnapshotPriority() {
        // Check if we have a String with one or more characters
        if (mSnapshotPriority == null || mSnapshotPriority.length() < 1) {
            return "4";
        }

        // A non-numeric value such as "high" also falls back to "4".
        Integer i;
        try {
            i = new Integer(mSnapshotPriority);
        } catch (NumberFormatException e) {
            return "4";
        }
        int ii = i;
        if (ii < 1 || ii > 4) {
            return "4";
        }
        // Returns the parsed form, so "03" yields "3", while "0" or "7" yields "4".
        return i.toString();
    }

}
