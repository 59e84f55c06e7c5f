package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.parser.LineParser;
import com.ibm.storage.fcm.gendev.parser.MonitorSection;
import com.ibm.storage.fcm.gendev.parser.ProfileSection;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs the monitor command: a profile phase sets up snapshot management, then each MONITOR section
 * is answered with per-snapshot usability and monitoring data.
 */
@SuppressWarnings("StatementWithEmptyBody")
public class Monitor extends FcmFunction {

    /**
     * The logger
     */
    private static Logger logger = Logger.getLogger(Monitor.class.getName());

    /**
     * The snapshot management interface from the storage device
     */
    private ISnapshotManagement mSnapshotManagement;
    /**
     * The input sections, which collect the received lines
     */
    private ProfileSection mProfileSect;
    /**
     * Created only when the profile section ends, so MONITOR lines must not arrive before the
     * profile #END.
     */
    private MonitorSection mMonitorSect;

    public enum WorkflowState {
        PROFILE,
        MONITOR,
        Wait4Continue
    }

    private WorkflowState mCurrentState;
    private WorkflowState mLastState;

    public Monitor(IStorageDevice storageDevice) {
        mStorageDevice = storageDevice;
        mProfileSect = new ProfileSection();
        mCurrentState = WorkflowState.PROFILE;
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

                mCurrentState = WorkflowState.PROFILE;

            }

            // Not else-if, but the phase values are distinct, so at most one branch matches.
            if (lp.getValue().equals("MONITOR")) {

                mCurrentState = WorkflowState.MONITOR;

            }

            logger.log(Level.FINE, "switched from '" + mLastState + "' to '" + mCurrentState + "' state, got " + lp.toString());

        } else {
            switch (mCurrentState) {

                //@formatter off
                case PROFILE:       handleProfile(lp);                 break;
                // Only the monitor phase can report the command as complete.
                case MONITOR:       endOfCycle = handleMonitor(lp);    break;
                case Wait4Continue: handleWait4Continue(lp);           break;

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
    private void handleProfile(LineParser lp) throws FcmParserException, FcmProfileException, FcmException {
        if (lp.getKey().equals("#END")) {
            mProfileSect.setNextLine(lp);
            mDevProfile = new StorageDeviceProfile(mProfileSect.getLineList());

            // setup file logger
            GenericDeviceAdapterMain.setupFileLogger(mDevProfile);

            // log manifest details
            GenericDeviceAdapterMain.logManifestDetails();

            // Snapshot management is obtained once per profile and reused by every following
            // MONITOR section.
            mSnapshotManagement = mStorageDevice.initializeForSnapshotManagement(new Context(mDevProfile, GenericDeviceAdapterMain.getParentInfoLogger()));

            mMonitorSect = new MonitorSection();

            mLastState = mCurrentState;
            mCurrentState = WorkflowState.Wait4Continue;

            logger.log(Level.FINE, "switch to " + mCurrentState + " state, got " + lp.toString());
            GenericDeviceAdapterMain._out("#END");

        } else {
            // collect profile lines
            mProfileSect.setNextLine(lp);
        }
    }

    /**
     * Handle MONITOR parameters and report usability state and monitoring info per snapshot.
     *
     * @param lp single parameter line
     * @return true once the response has been written
     */
    private boolean handleMonitor(LineParser lp) throws FcmParserException, FcmException {

        if (lp.getKey().equals("#END")) {

            String sResponse = "";

            mMonitorSect.setNextLine(lp);

            // The loop below reads states and monitoring info from these snapshots, so doMonitor
            // must run first.
            mSnapshotManagement.doMonitor(mMonitorSect.getSnapshotList());

            for (Snapshot oneItem : mMonitorSect.getSnapshotList()) {

                // Container line
                logger.fine("Monitored snapshot= " + oneItem.getName());
                // A newline goes only between entries, so the response never starts with a blank
                // line.
                sResponse += (sResponse.length() > 0) ? "\n" : "";
                sResponse += "#CONTAINER";
                sResponse += (" " + oneItem.getName());

                // Update Usability state
                int bitmask = 0;
                // Usability ids are ORed together: states with ids 1 and 4 give 5, a repeated
                // state changes nothing, and no states give 0.
                for (Snapshot.UsabilityState state : oneItem.getUsabilityStates()) {
                    bitmask |= state.id;
                }
                sResponse += "\n#UPDATE";
                sResponse += " usabilityState=" + String.valueOf(bitmask);
                logger.fine("Usability state= " + String.valueOf(bitmask));

                if (oneItem.getMonitoringInfo() == null) {
                    // Thrown mid-loop, but nothing has been written yet because output happens
                    // only after the loop.
                    throw new FcmException("Monitor.MissingInfo", new Object[]{oneItem.getName()});
                }

                Properties props = oneItem.getMonitoringInfo().toProperties();
                // Properties gives no fixed key order, so the #UPDATE lines may come in any order.
                for (String key : props.stringPropertyNames()) {

                    // Add dynamic data
                    sResponse += "\n#UPDATE";
                    sResponse += " " + key + "=" + props.getProperty(key);
                    logger.fine("key=" + key + ", value=" + props.getProperty(key));
                }
            }

            // An empty snapshot list yields an empty response and fails here without an #END. The
            // state stays MONITOR after a reply.
            if (sResponse.length() > 0) {
                GenericDeviceAdapterMain._out(sResponse);
                GenericDeviceAdapterMain._out("#END");
            } else {
                throw new FcmException("GenericDeviceAdapter.MissingAdapterResponse");
            }

            return true;

        } else {
            // Lines before #END are collected into the monitor section.
            mMonitorSect.setNextLine(lp);
            return false;
        }
    }
}
