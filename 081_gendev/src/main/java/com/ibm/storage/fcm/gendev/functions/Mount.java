package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.parser.LineParser;
import com.ibm.storage.fcm.gendev.parser.PrepareRestoreSection;
import com.ibm.storage.fcm.gendev.parser.ProfileSection;
import com.ibm.storage.fcm.gendev.utilities.PropertyHandlingUtilities;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The class is for the mount function
 */
@SuppressWarnings("StatementWithEmptyBody")
public class Mount extends FcmFunction {

    /**
     * The logger
     */
    private static Logger logger = Logger.getLogger(Mount.class.getName());

    /**
     * The snapshot management interface from the storage device
     */
    private ISnapshotManagement mSnapshotManagement;

    /**
     * The profile section which collects the profile lines
     */
    private ProfileSection mProfSect = null;

    /**
     * The mount section which collects the mount lines
     */
    private PrepareRestoreSection mMountSect = null;

    /**
     * The workflow states of the mount function
     */
    public enum MountState {
        PROFILE,
        MOUNT,
        UNMOUNT,
        Wait4Continue
        // PROFILE > MOUNT/UNMOUNT > Wait4Continue
    }

    /**
     * Set to PROFILE by the constructor, so the switch in processStdinLine never sees null.
     */
    private MountState mCurrentState = null;
    private MountState mLastState = null;

    /**
     * The constructor for the Mount class
     */
    public Mount(IStorageDevice storageDevice) {
        mStorageDevice = storageDevice;
        mProfSect = new ProfileSection();
        // Created only at the profile #END, so MOUNT or UNMOUNT lines must not arrive before the
        // profile is complete.
        mMountSect = null;
        mCurrentState = MountState.PROFILE;
    }

    /**
     * Process parameters from FCM starting by "#PHASE".
     *
     * @param lp single parameter line
     * @return true in case of successful command completion.
     * @throws FcmParserException  if a FCM related anomaly has been found
     * @throws FcmProfileException if profile section is not complete
     */
    @Override
    public boolean processStdinLine(LineParser lp) throws FcmParserException, FcmProfileException, FcmException {
        boolean endOfCycle = false;
        if (lp.getKey().equals("#PHASE")) {

            // get phase and switch to a new state ...
            mLastState = mCurrentState;

            if (lp.getValue().equals("PASS_PROFILE")) {

                mCurrentState = MountState.PROFILE;

            }

            if (lp.getValue().equals("MOUNT")) {

                mCurrentState = MountState.MOUNT;

            }

            if (lp.getValue().equals("UNMOUNT")) {

                mCurrentState = MountState.UNMOUNT;

            }

            logger.log(Level.FINE, "switched from '" + mLastState + "' to '" + mCurrentState + "' state, got " + lp.toString());

        } else {
            switch (mCurrentState) {

                //@formatter off
                case PROFILE:       handleProfile(lp);                            break;
                // Mount and unmount share one handler; the state argument picks the device call.
                case MOUNT:         endOfCycle = handleMount(lp, MountState.MOUNT);     break;
                case Wait4Continue: handleWait4Continue(lp);                      break;
                case UNMOUNT:       endOfCycle = handleMount(lp, MountState.UNMOUNT);   break;

                default:            logger.log(Level.FINE, "'" + lp.getKey() + "' message not allowed in this context.");
            }
        }
        return endOfCycle;
    }

    /**
     * Handle profile parameters and initialize the snapshot management on #END.
     *
     * @param lp single parameter line
     */
    private void handleProfile(LineParser lp) throws FcmStorageDeviceException, FcmParserException, FcmProfileException {
        if (lp.getKey().equals("#END")) {
            mProfSect.setNextLine(lp);
            mDevProfile = new StorageDeviceProfile(mProfSect.getLineList());

            // setup file logger
            GenericDeviceAdapterMain.setupFileLogger(mDevProfile);

            // log manifest details
            GenericDeviceAdapterMain.logManifestDetails();

            mSnapshotManagement = mStorageDevice.initializeForSnapshotManagement(new Context(mDevProfile, GenericDeviceAdapterMain.getParentInfoLogger()));

            // A fresh section for each profile, so items from an earlier profile are not carried
            // over.
            mMountSect = new PrepareRestoreSection();
            mLastState = mCurrentState;
            mCurrentState = MountState.Wait4Continue;

            logger.log(Level.FINE, "switch to " + mCurrentState + " state, got " + lp.toString());
            GenericDeviceAdapterMain._out("#END");

        } else {
            // collect profile lines
            mProfSect.setNextLine(lp);
        }
    }

    /**
     * Handle MOUNT/UNMOUNT parameters and receive an updated Mapping relationship
     *
     * @param lp    single parameter line
     * @param state MOUNT or UNMOUNT
     * @return true once the response has been written
     */
    private boolean handleMount(LineParser lp, MountState state) throws FcmParserException, FcmProfileException, FcmException {

        //@formatter off
        final String sMethod = "handleMount()";
        //@formatter on

        // A backup host name is required except for unmount
        if (state != MountState.UNMOUNT && mDevProfile.getBackupHostName().length() == 0) {
            // The check runs on every MOUNT line, not just #END, so a missing backup host fails on
            // the first line, before anything is collected.
            final String key = "BACKUP_HOST_NAME";
            Object[] messageArguments = {key};
            throw new FcmProfileException("Parser.ProfileKeyMissing", messageArguments);

        } else {

            if (!lp.getKey().equals("#END")) {

                mMountSect.setNextLine(lp);
                return false;

            } else {

                //@formatter off
                logger.entering(this.getClass().getName(), sMethod);
                // The #END line joins the section before the snapshot items are read from it.
                mMountSect.setNextLine(lp);
                LinkedList<SnapshotItem> snapshotItemsForMount = mMountSect.getBackup().getSnapshotItemList();
                // An empty item list fails before the storage device is touched.
                if (snapshotItemsForMount.isEmpty()) {
                    throw new FcmParserException("Parser.MissingSnapshotItems", new Object[]{"MOUNT"});
                }
                // The copy is taken before the device call, so that createResponse can compare the
                // items as received with the items after mapping or unmapping.
                LinkedList<SnapshotItem> clonedSnapshotItems = PropertyHandlingUtilities.cloneSnapshotItems(snapshotItemsForMount);
                if (state == MountState.MOUNT) {
                    mSnapshotManagement.doMapping(snapshotItemsForMount);

                } else if (state == MountState.UNMOUNT) {
                    mSnapshotManagement.doUnmapping(snapshotItemsForMount);

                } else {
                    Object[] messageArguments = {state};
                    throw new FcmParserException("Parser.InvalidState", messageArguments);
                }
                StringBuilder sResponse = new StringBuilder();
                PropertyHandlingUtilities.createResponse(clonedSnapshotItems, snapshotItemsForMount, sResponse);
                // An empty response fails here without writing #END, and the state is not
                // switched. Only a non-empty reply moves the function to Wait4Continue.
                if (sResponse.length() > 0) {
                    GenericDeviceAdapterMain._out(sResponse.toString());
                    mLastState = mCurrentState;
                    mCurrentState = MountState.Wait4Continue;
                    logger.log(Level.FINE, "switch to " + mCurrentState + " state, got " + lp.toString());
                    GenericDeviceAdapterMain._out("#END");
                } else {
                    throw new FcmException("GenericDeviceAdapter.MissingAdapterResponse");
                }
                logger.exiting(this.getClass().getName(), sMethod);
                //@formatter on

                return true;
            }
        }
    }

}
