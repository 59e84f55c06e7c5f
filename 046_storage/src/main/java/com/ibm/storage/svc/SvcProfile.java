/*
 * Turns a generic storage device profile into SVC settings and builds the CLI option strings that
 * SVC commands take. The constructor reads each key once through the inherited lookup methods and
 * stores parsed or derived fields; the getters then only read those fields, except
 * getFlashCopyRestoreOptions, which also rewrites the restore clean rate. The order of reads in
 * the constructor matters: FLASHCOPY_TYPE must be set before the copy rate, incremental and
 * autodelete decisions, and CLONE_DATABASE is read after USE_WRITABLE_SNAPSHOTS so it can override
 * it. Keys that are absent leave the field defaults shown in the declarations.
 */
package com.ibm.storage.svc;

import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SvcProfile extends StorageDeviceProfile {
    /**
     * The logger is named after the parent class, so messages from here appear under the
     * StorageDeviceProfile logger name.
     */
    private static Logger logger = Logger.getLogger(StorageDeviceProfile.class.getName());

    /**
     * Key names passed to the inherited lookup methods in the constructor; each string is the key
     * as written in the profile.
     */
    public static final String SVC_SSH_DIR = "SSH_DIR";
    public static final String SVC_SSHKEY_FULLPATH = "SVC_SSHKEY_FULLPATH";
    public static final String SVC_REMOTE_SSHKEY_FULLPATH = "SVC_REMOTE_SSHKEY_FULLPATH";
    public static final String SVC_POOLNAME = "SVC_POOLNAME";
    public static final String SVC_MOUNT_POOLNAME = "SVC_MOUNT_POOLNAME";
    public static final String SVC_IOGROUP = "SVC_IOGROUP";
    public static final String SVC_MOUNT_IOGROUP = "SVC_MOUNT_IOGROUP";
    public static final String CLONE_DATABASE = "CLONE_DATABASE";
    public static final String USE_WRITABLE_SNAPSHOTS = "USE_WRITABLE_SNAPSHOTS";
    public static final String FLASHCOPY_TYPE = "FLASHCOPY_TYPE";
    public static final String SVC_COPY_RATE = "SVC_COPY_RATE";
    public static final String SVC_CLEAN_RATE = "SVC_CLEAN_RATE";
    public static final String SVC_GRAIN_SIZE = "SVC_GRAIN_SIZE";
    public static final String SVC_FC_AUTODELETE = "SVC_FC_AUTODELETE";

    // used for target volumes
    public static final String SVC_TARGET_VOLUME_REAL_SIZE = "SVC_TARGET_VOLUME_REAL_SIZE";
    public static final String SVC_TARGET_VOLUME_AUTO_EXPAND = "SVC_TARGET_VOLUME_AUTO_EXPAND";
    public static final String SVC_TARGET_VOLUME_COMPRESSED = "SVC_TARGET_VOLUME_COMPRESSED";

    // ssh connection retry
    public static final String SSH_CONNECTION_RETRIES = "SSH_CONNECTION_RETRIES";
    public static final String SSH_CONNECTION_RETRY_WAIT_TIME = "SSH_CONNECTION_RETRY_WAIT_TIME";

    // Possible 'FlashCopy Type' values
    public static final String FLASHCOPY_TYPE_NOCOPY = "NOCOPY";
    public static final String FLASHCOPY_TYPE_COPY = "COPY";
    /**
     * INCR turns on -incremental and, like NOCOPY, keeps autodelete off.
     */
    public static final String FLASHCOPY_TYPE_INCR = "INCR";

    // used for HyperSwap environments
    public static final String HYPERSWAP_RESTORE_TIMEOUT = "HYPERSWAP_RESTORE_TIMEOUT";
    public static final String ALLOW_HYPERSWAP_BACKUP_ON_SECOND_SITE = "ALLOW_HYPERSWAP_BACKUP_ON_SECOND_SITE";
    public static final String DELAY_BEFORE_PREPARE_FCMAP = "DELAY_BEFORE_PREPARE_FCMAP";
    public static final String DELAY_BEFORE_PREPARE_DUPLICATE_SNAPSHOT = "DELAY_BEFORE_PREPARE_DUPLICATE_SNAPSHOT";

    // controls if snapshot on Volume Group level is enabled or disabled
    public static final String SVC_ENABLE_VOLUMEGROUP_SNAPSHOT = "SVC_ENABLE_VOLUMEGROUP_SNAPSHOT";

    // defines how often SVC provider has to try to recover from RC 2 error case
    public static final int mMAX_RC2_RETRYS = 5;

    // wait time before retrying to get current status
    public static final int mRC2_WAIT_TIME = 2000;

    // defines how often SVC provider has to try to reconnect in case of RC = 8
    public static final int mMAX_RC8_RETRYS = 0;

    // wait time before retrying to reconnect to the host
    public static final int mRC8_WAIT_TIME = 1;

    /**
     * These three stay null unless their keys are present; the key file paths get home directory
     * substitution first.
     */
    private String mSshDir;
    private String mSvcSshKeyfile;
    private String mSvcSshKeyfileRemote;

    /**
     * Empty-string defaults, so these getters return "" rather than null when the keys are absent.
     */
    private String mTakeOverHostName = "";
    /**
     * Each list is replaced by the profile values only when the key yields at least one entry;
     * index 1 is read as the mirror pool.
     */
    private List<String> mSvcPoolName = new LinkedList<String>();
    private List<String> mSvcMountPoolName = new LinkedList<String>();
    private String mSvcIOGroup = "";
    private String mSvcMountIOGroup = "";
    private String mUseWritableSnapshots = "";
    /**
     * Null until FLASHCOPY_TYPE is given, then upper-cased, so "nocopy" matches
     * FLASHCOPY_TYPE_NOCOPY.
     */
    private String mFlashCopyType;
    /**
     * Stays null when SVC_COPY_RATE is absent; getFlashCopyRestoreOptions then falls back to 0,
     * because Integer.parseInt throws NumberFormatException on null.
     */
    private String mCopyRate;
    private String mCleanRate;
    private String mGrainSize;
    /**
     * True only when the flash copy type is INCR.
     */
    private boolean mIncremental = false;
    /**
     * Raw profile value; getRSizePercentage appends "%" when it is not already the last character.
     */
    private String mRSizePercentage;
    private boolean mAutoExpand = true;
    private boolean mCompressed = false;

    // rates used for restore
    private String mRestoreCopyRate = "80";
    /**
     * Overwritten on every getFlashCopyRestoreOptions call, so its initial "100" is only the value
     * before the first call.
     */
    private String mRestoreCleanRate = "100";
    private boolean mAutoDelete = false;
    /**
     * Stays true unless a copy rate is given and the type is not NOCOPY.
     */
    private boolean mSpaceEfficient = true;

    /**
     * Zero when the SSH retry keys are absent, since int fields default to 0.
     */
    private int mSSHConnectionRetries;
    private int mSSHConnectionRetryWaitTme;
    /**
     * Zero means the key was not set.
     */
    private int mHyperSwapRestoreTimeout;
    private boolean mHyperSwapBackupOnSecondarySite;
    private int mDelayBeforePrepareFCMap;
    private int mDelayBeforePrepareDuplicateSnapshot;

    private boolean mEnableVGSnapshot = false;
    private boolean mIgnoreLegacyFCMappings = false;

    public SvcProfile(StorageDeviceProfile profile) throws FcmProfileException {
        super(profile.getProfile());

        // Several values can be given for a pool key; the first is the main pool and the second
        // the mirror pool.
        List<String> svcPoolName = super.getMultipleValuesOfProfileKey(SVC_POOLNAME, true);
        if (!svcPoolName.isEmpty()) {
            mSvcPoolName = svcPoolName;
        }

        List<String> svcMountPoolName = super.getMultipleValuesOfProfileKey(
                SVC_MOUNT_POOLNAME, true);
        if (!svcMountPoolName.isEmpty()) {
            mSvcMountPoolName = svcMountPoolName;
        }

        String svcIOGroup = super.getValueOfProfileKey(SVC_IOGROUP, true);
        if (!svcIOGroup.isEmpty()) {
            mSvcIOGroup = svcIOGroup;
        }

        String svcMountIOGroup = super.getValueOfProfileKey(SVC_MOUNT_IOGROUP,
                true);
        if (!svcMountIOGroup.isEmpty()) {
            mSvcMountIOGroup = svcMountIOGroup;
        }

        String useWritableSnapshots = super.getValueOfProfileKey(
                USE_WRITABLE_SNAPSHOTS, false);
        if (!useWritableSnapshots.isEmpty()) {
            mUseWritableSnapshots = useWritableSnapshots;
        }

        // cloning the database implies writable snapshots
        String cloneDatabase = super.getValueOfProfileKey(CLONE_DATABASE, true);
        // Read after USE_WRITABLE_SNAPSHOTS, so YES here wins over whatever that key said; any
        // other value keeps the earlier setting.
        if (cloneDatabase != null && cloneDatabase.equalsIgnoreCase(SvcMessages.YES)) {
            mUseWritableSnapshots = SvcMessages.YES;
        }

        // Key given as a literal here rather than through a constant.
        String takeOverHostName = super.getValueOfProfileKey(
                "TAKEOVER_HOST_NAME", true);
        if (!takeOverHostName.isEmpty()) {
            mTakeOverHostName = takeOverHostName;
        }

        String flashCopyType = super.getValueOfProfileKey(FLASHCOPY_TYPE, true);
        if (!flashCopyType.isEmpty()) {
            mFlashCopyType = flashCopyType.toUpperCase();
        }

        String copyRate = super.getValueOfProfileKey(SVC_COPY_RATE, false);
        if (!copyRate.isEmpty()) {
            // The configured rate is used only when the key is non-empty. Example: type COPY with
            // rate 50 gives mCopyRate "50" and space efficient false; type NOCOPY with rate 50
            // gives "0" and true. With no rate key at all, mCopyRate stays null and space
            // efficient stays true whatever the type.
            if (getFlashCopyType().trim().equals(SvcProfile.FLASHCOPY_TYPE_NOCOPY)) {
                // Set the copy rate based on if it is no-copy
                // snapshot or full snapshot
                mCopyRate = "0";
                mSpaceEfficient = true; // in case of 'space efficient' usage
                                        // there can be only
                                        // NO copy rate
            }
            else {
                mCopyRate = copyRate;
                mSpaceEfficient = false;
            }
        }

        if (getFlashCopyType().trim().equals(SvcProfile.FLASHCOPY_TYPE_INCR)) {
            mIncremental = true;
        }

        String cleanRate = super.getValueOfProfileKey(SVC_CLEAN_RATE, false);
        if (!cleanRate.isEmpty()) {
            mCleanRate = cleanRate;
        }

        String grainSize = super.getValueOfProfileKey(SVC_GRAIN_SIZE, false);
        if (!grainSize.isEmpty()) {
            mGrainSize = grainSize;
        }

        String rSize = super.getValueOfProfileKey(
                SVC_TARGET_VOLUME_REAL_SIZE, false);
        if (!rSize.isEmpty()) {
            mRSizePercentage = rSize;
        }

        String autoExpand = super.getValueOfProfileKey(
                SVC_TARGET_VOLUME_AUTO_EXPAND, false);
        if (!autoExpand.isEmpty()) {
            // Only YES, in any case, gives true; any other non-empty text such as "no" or "1"
            // turns autoexpand off.
            mAutoExpand = autoExpand.equalsIgnoreCase(SvcMessages.YES);
        }

        String targetVolumeCompressed = super.getValueOfProfileKey(
                SVC_TARGET_VOLUME_COMPRESSED, false);
        if (!targetVolumeCompressed.isEmpty()) {
            mCompressed = targetVolumeCompressed.equalsIgnoreCase(SvcMessages.YES);
        }

        // Only logs the inherited remote copy services flag; nothing here depends on it.
        if (usingCopyservicesRemote()) {
            logger.log(Level.FINE, "UsingCopyServicesRemote is ON");
        }
        else {
            logger.log(Level.FINE, "UsingCopyServicesRemote is OFF");
        }

        String sshDir = super.getValueOfProfileKey(SVC_SSH_DIR, false);
        if (!sshDir.isEmpty()){
            mSshDir = sshDir;
        }

        // Read here only for logging; the value is parsed into the snapshot fields at the end of
        // the constructor.
        String svcEnableVGSnapshot = super
                .getValueOfProfileKey(SVC_ENABLE_VOLUMEGROUP_SNAPSHOT, false);
        logger.info("Value of parameter " + SVC_ENABLE_VOLUMEGROUP_SNAPSHOT
                + " = " + svcEnableVGSnapshot);

        String svcKeyFile = super.getValueOfProfileKey(SVC_SSHKEY_FULLPATH,
                false);
        if (!svcKeyFile.isEmpty()) {
            mSvcSshKeyfile = substituteHomeDir(svcKeyFile);
        }

        // This parameter is optional, key file for the remote site
        // corresponding to SVC_SSHKEY_FULLPATH
        svcKeyFile = super.getValueOfProfileKey(SVC_REMOTE_SSHKEY_FULLPATH,
                true);
        if (!svcKeyFile.isEmpty()) {
            mSvcSshKeyfileRemote = substituteHomeDir(svcKeyFile);
        }

        String sshConnectionRetries = super.getValueOfProfileKey(
                SSH_CONNECTION_RETRIES, false);
        if (!sshConnectionRetries.isEmpty()) {
            // A non-numeric value makes Integer.parseInt throw NumberFormatException, which is
            // unchecked and leaves the constructor.
            mSSHConnectionRetries = Integer.parseInt(sshConnectionRetries);
        }

        String sshConnectionWaitTime = super.getValueOfProfileKey(
                SSH_CONNECTION_RETRY_WAIT_TIME, false);
        if (!sshConnectionWaitTime.isEmpty()) {
            mSSHConnectionRetryWaitTme = Integer.parseInt(sshConnectionWaitTime);
        }

        String hyperSwapRestoreTimeout = super.getValueOfProfileKey(HYPERSWAP_RESTORE_TIMEOUT, true);
        if (!hyperSwapRestoreTimeout.isEmpty()) {
            mHyperSwapRestoreTimeout = Integer.parseInt(hyperSwapRestoreTimeout);
        }
        else {
            mHyperSwapRestoreTimeout = 0; //0 means 'it was not set in the configuration profile'
        }

        String hyperSwapBackupOnSecondarySite = super.getValueOfProfileKey(ALLOW_HYPERSWAP_BACKUP_ON_SECOND_SITE, true);
        if (!hyperSwapBackupOnSecondarySite.isEmpty()) {
            // Only YES, in any case, enables backup on the second site; any other value or an
            // absent key leaves it disabled.
            if (hyperSwapBackupOnSecondarySite.equalsIgnoreCase(SvcMessages.YES)) {
                mHyperSwapBackupOnSecondarySite = true;
            }
            else {
                mHyperSwapBackupOnSecondarySite = false;
            }
        }
        else {
            mHyperSwapBackupOnSecondarySite = false; //disabled by default
        }

        if (getFlashCopyType().trim().equals(SvcProfile.FLASHCOPY_TYPE_NOCOPY)
                        || getFlashCopyType().trim().equals(SvcProfile.FLASHCOPY_TYPE_INCR)) {
            //autodelete must be disabled for NOCOPY and INCREMENTAL copy types
            mAutoDelete = false;
        }
        else {
            // COPY or any other type turns autodelete on, which adds -autodelete to the flash copy
            // and consistency group options.
            mAutoDelete = true;
        }

        String delayBeforePrepareFCMap = super.getValueOfProfileKey(DELAY_BEFORE_PREPARE_FCMAP, true);
        if (!delayBeforePrepareFCMap.isEmpty()) {
            mDelayBeforePrepareFCMap = Integer.parseInt(delayBeforePrepareFCMap);
        }
        else {
            mDelayBeforePrepareFCMap = 0; //0 means 'it was not set in the configuration profile'
        }

        String delayBeforePrepareDuplicateSnapshot = super.getValueOfProfileKey(DELAY_BEFORE_PREPARE_DUPLICATE_SNAPSHOT, true);
        if (!delayBeforePrepareDuplicateSnapshot.isEmpty()) {
            mDelayBeforePrepareDuplicateSnapshot = Integer.parseInt(delayBeforePrepareDuplicateSnapshot);
        }
        else {
            mDelayBeforePrepareDuplicateSnapshot = 0; //0 means 'it was not set in the configuration profile'
        }

        String enableVGSnapshot = super.getValueOfProfileKey(SVC_ENABLE_VOLUMEGROUP_SNAPSHOT, true);
        if (!enableVGSnapshot.isEmpty()) {
            // Matched case-insensitively. Any unrecognised value disables volume group snapshots
            // just as an empty one does, and mIgnoreLegacyFCMappings stays false unless
            // IGNORE_FLASHCOPY_MAPPINGS is given.
            if (enableVGSnapshot.equalsIgnoreCase("IGNORE_FLASHCOPY_MAPPINGS")) {
                // Volume Group Snapshots are used, existing FC Mappings are ignored
                mEnableVGSnapshot = true;
                mIgnoreLegacyFCMappings = true;
            }
            else if (enableVGSnapshot.equalsIgnoreCase("ENFORCE_NO_FLASHCOPY_MAPPINGS")) {
                // Volume Group Snapshots are used and no appointed FC Mappings has to exist for the source-target LUNs
                // of the Volume Group Snapshot
                mEnableVGSnapshot = true;
                mIgnoreLegacyFCMappings = false;
            }
            else {
                // no Volume Group Snapshots are used
                mEnableVGSnapshot = false;
            }
        }
        else {
            // no Volume Group Snapshots are used
            mEnableVGSnapshot = false;
        }
    }

    // the substitution will be performed for '~' or '$HOME'. the '$HOME' value must be upper-case
    private String substituteHomeDir(String path) {
        // String.replace swaps every occurrence, not only a leading one. Example: with user.home
        // "/home/admin", "~/keys/id" becomes "/home/admin/keys/id".
        return path.replace("~", System.getProperty("user.home")).replace("$HOME", System.getProperty("user.home"));
    }

    public List<String> getSvcPoolName() {
        return mSvcPoolName;
    }

    /**
     * True only when at least two pool names were configured; one or none gives false.
     */
    public boolean isMultipleSvcPoolNameIsUsing(){
        if (!mSvcPoolName.isEmpty()){
            if(mSvcPoolName.size() > 1)
                return true;
            else
                return false;
        }
        return false;
    }

    public boolean isMultipleSvcMountPoolNameIsUsing(){
        if (!mSvcMountPoolName.isEmpty()){
            if(mSvcMountPoolName.size() > 1)
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * Returns the second configured pool, trimmed, and throws SVCSvccliException when fewer than
     * two pools exist.
     */
    public String getMirrorSvcPoolName() throws SVCSvccliException {
        String ret;
        if(isMultipleSvcPoolNameIsUsing()){
            ret = mSvcPoolName.get(1);
            logger.log(Level.FINE, "Mirror SVC Pool Name = " + ret);
            return ret.trim();
        }else
            throw new SVCSvccliException("SvcAdapter.CantGetTheMirrorPool");
    }

    public List<String> getSvcMountPoolName() {
        return mSvcMountPoolName;
    }

    /**
     * Same rule as getMirrorSvcPoolName, applied to the mount pool list.
     */
    public String getSvcMountMirrorPoolName() throws SVCSvccliException {
        String ret;
        if(isMultipleSvcMountPoolNameIsUsing()){
            ret = mSvcMountPoolName.get(1);
            logger.log(Level.FINE, "Mirror SVC Pool Name = " + ret);
            return ret.trim();
        }else
            throw new SVCSvccliException("SvcAdapter.CantGetTheMirrorPool");
    }

    public String getSvcIOGroup() {
        logger.log(Level.FINE, "SVC IO Group = " + mSvcIOGroup);
        return mSvcIOGroup;
    }

    public String getSvcMountIOGroup() {
        logger.log(Level.FINE, "SVC Mount IO Group = " + mSvcMountIOGroup);
        return mSvcMountIOGroup;
    }

    /**
     * True when either USE_WRITABLE_SNAPSHOTS or CLONE_DATABASE gave YES, in any case.
     */
    public boolean usingWritableSnapshots() {
        logger.log(Level.FINE, "SVC writeable snapshots = " + mUseWritableSnapshots);
        return mUseWritableSnapshots.equalsIgnoreCase(SvcMessages.YES);
    }

    public String getSshDir() {
        return mSshDir;
    }

    public String getSvcSshKeyfile() {
        logger.log(Level.FINE, "SVC SSH KeyFile = " + mSvcSshKeyfile);
        return mSvcSshKeyfile;
    }

    public String getSvcSshKeyfileRemote() {
        logger.log(Level.FINE, "SVC SSH KeyFile for remote site = " + mSvcSshKeyfileRemote);
        return mSvcSshKeyfileRemote;
    }

    public String getTakeOverHostName() {
        return mTakeOverHostName;
    }

    /**
     * Examples: "20" has no "%", so indexOf gives -1, which is not length-1 (1), and the result is
     * "20%"; "20%" has index 2, which equals length-1, so it is returned unchanged; "%20" has
     * index 0, not 2, so it becomes "%20%".
     */
    public String getRSizePercentage() {
        // Format of the parameter is '[X]%'
        int index = mRSizePercentage.indexOf("%");
        if (index != mRSizePercentage.length() - 1) {
            // "%" must be the last char of the string
            return mRSizePercentage + "%";
        }
        else {
            return mRSizePercentage;
        }
    }

    public boolean isAutoexpand() {
        return mAutoExpand;
    }

    public boolean isSpaceEfficient() {
        logger.log(Level.FINE, "SVC vdisk creation space efficient = " + mSpaceEfficient);
        return mSpaceEfficient;
    }

    public boolean isCompressed() {
        logger.log(Level.FINE, "SVC vdisk creation space efficient and compressed = " + mCompressed);
        return mCompressed;
    }

    /**
     * Example: type COPY, rate 50, clean rate 60, grain size 256 gives "-copyrate 50 -cleanrate 60
     * -grainsize 256 -autodelete"; type INCR gives "-incremental" instead and no -autodelete,
     * since autodelete is off for INCR.
     */
    public String getFlashCopyOptions() {
        String flashCopyOptions = "-copyrate " + mCopyRate + " -cleanrate " + mCleanRate + " -grainsize " + mGrainSize;
        if (mIncremental) {
            flashCopyOptions += " -incremental";
        }

        if (mAutoDelete){
            flashCopyOptions += " -autodelete";
        }
        return flashCopyOptions;
    }

    /**
     * Returns flash copy options necessary creating a
     * FCMAP for generating duplicates.
     * @return String
     */
    public String getFlashCopyOptionsForDuplicates() {
        // The copy rate is fixed at 0 here, whatever SVC_COPY_RATE and the flash copy type say; no
        // -incremental or -autodelete is added.
        String flashCopyOptionsDup = "-copyrate 0 -cleanrate " + mCleanRate + " -grainsize " + mGrainSize;
        return flashCopyOptionsDup;
    }

    /**
     * Starts with a space so it can be appended to a command; empty when autodelete is off.
     */
    public String getConsistencyGroupOptions() {
        String cgOptions = "";
        if(mAutoDelete){
            cgOptions += " -autodelete";
        }
        return cgOptions;
    }

    public String getFlashCopyType() {
        return mFlashCopyType;
    }

    /**
     * The copy rate is always the fixed restore rate of 80, and -autodelete is always added
     * regardless of mAutoDelete. The clean rate is max(100, configured copy rate): 150 gives 150,
     * 50 gives 100, and an unset or non-numeric rate falls back to 0 and gives 100.
     */
    public String getFlashCopyRestoreOptions() {
        int copyRate = 0;

        try {
            copyRate = Integer.parseInt(mCopyRate);
        }
        catch (NumberFormatException e) {
            copyRate = 0;
        }

        // clean rate for restore is the higher of 100 and the copy rate
        mRestoreCleanRate = Integer.toString(Math.max(100, copyRate));

        String flashCopyOptions = "-copyrate " + mRestoreCopyRate + " -cleanrate " + mRestoreCleanRate + " -grainsize " + mGrainSize;
        flashCopyOptions += " -autodelete";
        return flashCopyOptions;
    }

    /**
     * Returns "" unless the volume is space efficient, compressed or forced; otherwise it adds
     * -rsize and emits -autoexpand once, either from mAutoExpand or because compression requires
     * it. Example: compressed, autoexpand off, real size "2" gives " -rsize 2% -compressed
     * -autoexpand". The result starts with a space.
     */
    public String getVdiskOptions(boolean forceSpaceEfficient) {
        String vdiskOptions = "";

        // In case of 'space efficient' usage or case of a compressed vdisk
        // add additional vdisk options
        if (isSpaceEfficient() || isCompressed() || forceSpaceEfficient) {
            vdiskOptions = vdiskOptions + " -rsize " + getRSizePercentage();
            if (mAutoExpand) {
                vdiskOptions += " -autoexpand";
            }
            if (isCompressed()) {
                vdiskOptions += " -compressed";

                // compressed volumes always get autoexpand
                if (!mAutoExpand) {
                    vdiskOptions += " -autoexpand";
                }
            }
        } // end if(space efficient)

        return vdiskOptions;
    }

    /**
     * Same as getVdiskOptions(false), so only the profile settings decide whether -rsize is added.
     */
    public String getVdiskOptions() {
        return getVdiskOptions(false);
    }

    /**
     * Zero when the key is absent.
     */
    public int getSSHConnectionRetries() {
        return mSSHConnectionRetries;
    }

    public int getSSHConnectionRetryWaitTme() {
        return mSSHConnectionRetryWaitTme;
    }

    /**
     * Zero means the timeout was not set in the profile.
     */
    public int getHyperSwapRestoreTimeout() {
        return mHyperSwapRestoreTimeout;
    }

    public boolean getHyperSwapBackupOnSecondarySite() {
        return mHyperSwapBackupOnSecondarySite;
    }

    /**
     * Zero for both delays means they were not set in the profile.
     */
    public int getDelayBeforePrepareFCMap() {
        return mDelayBeforePrepareFCMap;
    }

    public int getDelayBeforePrepareDuplicateSnapshot() {
        return mDelayBeforePrepareDuplicateSnapshot;
    }

    /**
     * True for either IGNORE_FLASHCOPY_MAPPINGS or ENFORCE_NO_FLASHCOPY_MAPPINGS.
     */
    public boolean isVGSnapshotEnabled(){
        return mEnableVGSnapshot;
    }

    /**
     * True only for IGNORE_FLASHCOPY_MAPPINGS; false for ENFORCE_NO_FLASHCOPY_MAPPINGS and
     * whenever volume group snapshots are off.
     */
    public boolean ignoreLegacyFCMappings(){
        return mIgnoreLegacyFCMappings;
    }
}
