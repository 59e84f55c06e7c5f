/*
 * Drives the reconcile exchange with FCM as a line-by-line state machine fed through
 * processStdinLine. "#PHASE" lines switch the current state, and every other line goes to the
 * handler for that state. The profile phase collects lines until "#END", builds the device
 * profile, sets up logging and obtains the snapshot management interface, then writes "#END" and
 * waits. The reconcile phase collects snapshot lines until "#END", asks the device which of them
 * to drop, writes one "#CONTAINER" line per returned snapshot followed by "#END", and ends the
 * cycle. The profile "#END" must arrive before the reconcile "#END", because only handleProfile
 * sets the snapshot management interface.
 */
package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.parser.LineParser;
import com.ibm.storage.fcm.gendev.parser.ProfileSection;
import com.ibm.storage.fcm.gendev.parser.ReconcileSection;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("StatementWithEmptyBody")
public class Reconcile extends FcmFunction {

    // The logger
    private static Logger logger = Logger.getLogger(Reconcile.class.getName());

    /**
     * The snapshot management interface from the storage device
     */
    private ISnapshotManagement mSnapshotManagement;
    /**
     * The input sections, which collect the received lines
     */
    private ProfileSection mProfileSect;
    private ReconcileSection mReconcileSect;

    /**
     * Only the "#END" handlers enter Wait4Continue; PROFILE and RECONCILE are entered through
     * "#PHASE" values, and PROFILE also through the constructor.
     */
    public enum ReconcileState {
        PROFILE,
        RECONCILE,
        Wait4Continue
    }

    /**
     * mLastState is read only by the log messages that report a state switch.
     */
    private ReconcileState mCurrentState;
    private ReconcileState mLastState;

    public Reconcile(IStorageDevice storageDevice) {
        mStorageDevice = storageDevice;
        mProfileSect = new ProfileSection();
        // Created once, so every RECONCILE line this instance receives goes into the same section
        // object.
        mReconcileSect = new ReconcileSection();
        mCurrentState = ReconcileState.PROFILE;
    }

    /**
     * Process parameters from FCM starting by "#PHASE".
     *
     * @param lp single parameter line
     * @return true in case of successful command completion.
     * @throws FcmException if a FCM related anomaly has been found
     */
    @Override
    public boolean processStdinLine(LineParser lp) throws FcmException {
        boolean endOfCycle = false;
        if (lp.getKey().equals("#PHASE")) {

            // get phase and switch to a new state ...
            mLastState = mCurrentState;

            if (lp.getValue().equals("PASS_PROFILE")) {

                mCurrentState = ReconcileState.PROFILE;

            }

            // A "#PHASE" value matching neither check leaves mCurrentState unchanged, though
            // mLastState is still overwritten with it.
            if (lp.getValue().equals("RECONCILE")) {

                mCurrentState = ReconcileState.RECONCILE;

            }

            logger.log(Level.FINE, "switched from '" + mLastState + "' to '" + mCurrentState + "' state, got " + lp.toString());

        } else {
            // Only the reconcile handler can return true, so the caller sees the end of a cycle
            // only after a reconcile "#END".
            switch (mCurrentState) {

                //@formatter off
                case PROFILE:       handleProfile(lp);                  break;
                case RECONCILE:     endOfCycle = handleReconcile(lp);   break;
                case Wait4Continue: handleWait4Continue(lp);            break;

                default:            logger.log(Level.FINE, "'" + lp.getKey() + "' message not allowed in this context.");
            }
        }
        return endOfCycle;
    }

    private void handleProfile(LineParser lp) throws FcmParserException, FcmProfileException, FcmStorageDeviceException {
        if (lp.getKey().equals("#END")) {
            mProfileSect.setNextLine(lp);
            mDevProfile = new StorageDeviceProfile(mProfileSect.getLineList());

            // setup file logger
            GenericDeviceAdapterMain.setupFileLogger(mDevProfile);

            // log manifest details
            GenericDeviceAdapterMain.logManifestDetails();

            // The Context carries the new profile and the parent info logger; the returned
            // interface is kept for handleReconcile.
            mSnapshotManagement = mStorageDevice.initializeForSnapshotManagement(new Context(mDevProfile, GenericDeviceAdapterMain.getParentInfoLogger()));

            mLastState = mCurrentState;
            mCurrentState = ReconcileState.Wait4Continue;

            logger.log(Level.FINE, "switch to " + mCurrentState + " state, got " + lp.toString());
            GenericDeviceAdapterMain._out("#END");

        } else {
            // collect profile lines
            mProfileSect.setNextLine(lp);
        }
    }

    /**
     * Handle RECONCILE parameters and receive a Snapshot list for FCM's recycling list.
     *
     * @param lp single parameter line
     * @return true once the response has been written
     */
    private boolean handleReconcile(LineParser lp) throws FcmParserException, FcmException {

        // retrieve snapshot names
        if (lp.getKey().equals("#END")) {

            String sReconcileResponse = "";

            mReconcileSect.setNextLine(lp);
            // With no snapshots received, a warning goes to the parent logger and doReconcile is
            // skipped, yet the empty response and "#END" are still written and the cycle still
            // ends.
            if (!mReconcileSect.getSnapshotList().isEmpty()) {

                LinkedList<Snapshot> expiredSnapshots = mSnapshotManagement.doReconcile(mReconcileSect.getSnapshotList());

                // A null result is handled like an empty list, so the response stays empty.
                if (expiredSnapshots == null || expiredSnapshots.isEmpty()) {

                    logger.log(Level.FINE, "reconcile: no snapshots to remove in FCM.");

                } else {

                    for (Snapshot oneSnap : expiredSnapshots) {

                        // The newline goes only between entries, so snapshots A and B give
                        // "#CONTAINER A\n#CONTAINER B" with no trailing newline.
                        if (sReconcileResponse.length() > 0) {
                            sReconcileResponse += "\n";
                        }
                        sReconcileResponse += "#CONTAINER " + oneSnap.getName();
                    }
                }
            } else {
                Object[] messageArguments = {"RECONCILE"};
                GenericDeviceAdapterMain.getParentInfoLogger().log(Level.WARNING, "GenericDeviceAdapter.MissingSnapshots", messageArguments);
            }

            // The state moves to Wait4Continue before output, so later non-phase lines go to
            // handleWait4Continue.
            mLastState = mCurrentState;
            mCurrentState = ReconcileState.Wait4Continue;

            logger.log(Level.FINE, "switch to " + mCurrentState + " state, got " + lp.toString());
            GenericDeviceAdapterMain._out(sReconcileResponse);
            GenericDeviceAdapterMain._out("#END");

            return true;
        }

        // Lines other than "#END" are only collected here; the "#END" line itself is also handed
        // to the section before its snapshot list is read.
        mReconcileSect.setNextLine(lp);
        return false;
    }
}
