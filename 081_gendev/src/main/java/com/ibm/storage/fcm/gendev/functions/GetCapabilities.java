package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.Capabilities;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.parser.LineParser;
import com.ibm.storage.fcm.gendev.parser.ProfileSection;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs the get-capabilities command as a state machine fed one stdin line at a time: a profile
 * phase, then a capabilities phase that writes the reply.
 */
@SuppressWarnings("StatementWithEmptyBody")
public class GetCapabilities extends FcmFunction {

    // The logger
    private static Logger logger = Logger.getLogger(GetCapabilities.class.getName());

    /**
     * The profile section, which collects the profile lines
     */
    private ProfileSection mProfileSect;

    /**
     * PROFILE collects profile lines, GETCAPS waits for #END, and Wait4Continue follows each
     * section's #END reply.
     */
    public enum WorkflowState {
        PROFILE,
        GETCAPS,
        Wait4Continue
    }

    private WorkflowState mCurrentState;
    /**
     * Kept only so that state switches can be logged.
     */
    private WorkflowState mLastState;

    public GetCapabilities(IStorageDevice storageDevice) {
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
        // #PHASE lines only change state and never reach a handler; any other phase value leaves
        // the state unchanged.
        if (lp.getKey().equals("#PHASE")) {

            // get phase and switch to a new state ...
            mLastState = mCurrentState;

            if (lp.getValue().equals("PASS_PROFILE")) {

                mCurrentState = WorkflowState.PROFILE;

            }

            if (lp.getValue().equals("GET_CAPABILITIES")) {

                mCurrentState = WorkflowState.GETCAPS;

            }

            logger.log(Level.FINE, "switched from '" + mLastState + "' to '" + mCurrentState + "' state, got " + lp.toString());

        } else {
            // The default branch is reached only if a state is added to the enum without a case
            // here.
            switch (mCurrentState) {

                //@formatter off
                case PROFILE:         handleProfile(lp);               break;
                case GETCAPS:         endOfCycle = handleGetCaps(lp);  break;
                case Wait4Continue:   handleWait4Continue(lp);         break;

                default:              logger.log(Level.FINE, "'" + lp.getKey() + "' message not allowed in this context.");
            }
        }
        return endOfCycle;
    }

    /**
     * Handle profile parameters and build the device profile on #END.
     *
     * @param lp single parameter line
     */
    private void handleProfile(LineParser lp) throws FcmParserException, FcmProfileException, FcmException {
        if (lp.getKey().equals("#END")) {
            mProfileSect.setNextLine(lp);
            // The #END line joins the section before the profile is built from it.
            mDevProfile = new StorageDeviceProfile(mProfileSect.getLineList());

            // setup file logger
            GenericDeviceAdapterMain.setupFileLogger(mDevProfile);

            // log manifest details
            GenericDeviceAdapterMain.logManifestDetails();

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
     * Handle GET_CAPABILITIES parameters and receive an updated list of Capabilities for FCM.
     *
     * @param lp single parameter line
     * @return true once the capabilities have been written
     */
    private boolean handleGetCaps(LineParser lp) throws FcmParserException, FcmException {
        boolean endOfCycle = false;

        if (lp.getKey().equals("#END")) {

            // Relies on the profile phase having built mDevProfile first.
            Capabilities caps = mStorageDevice.getCapabilities(new Context(mDevProfile, GenericDeviceAdapterMain.getParentInfoLogger()));

            List<String> undefinedKeys = caps.checkCompleteness();
            // Missing keys fail before any #ADD is written, so no partial list goes out, and the
            // state stays GETCAPS.
            if (!undefinedKeys.isEmpty()) {

                logger.log(Level.FINE, "Missing capability keys: " + undefinedKeys.toString());
                throw new FcmException("GetCapabilities.MissingKeys", new Object[]{undefinedKeys.toString()});

            } else {

                for (String key : caps.getKeys()) {
                    // One #ADD line per value, so a key K with values a and b gives "#ADD K=a" and
                    // "#ADD K=b".
                    for (String value : caps.getCapability(key)) {
                        GenericDeviceAdapterMain._out("#ADD " + key + "=" + value);
                    }
                }
            }

            mLastState = mCurrentState;
            mCurrentState = WorkflowState.Wait4Continue;

            logger.log(Level.FINE, "switch to " + mCurrentState + " state, got " + lp.toString());
            GenericDeviceAdapterMain._out("#END");

            endOfCycle = true;
        } else {

            // Lines before #END are only logged, never stored.
            logger.log(Level.FINE, "No #END received, got " + lp.toString());

        }
        return endOfCycle;
    }

}
