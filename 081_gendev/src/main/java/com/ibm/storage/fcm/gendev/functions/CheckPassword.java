/*
 * Runs the password-check function as a state machine that the main loop feeds one stdin line at a
 * time through processStdinLine. "#PHASE" lines choose the state. In the profile state, lines are
 * collected until "#END", which builds the device profile, sets up the optional trace file and
 * echoes "#END". In either check state, "#END" runs the device's system check, local or remote,
 * echoes "#END" and ends the read cycle. Lines that arrive after that are answered by the
 * inherited continue/abort handling.
 */
package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.parser.LineParser;
import com.ibm.storage.fcm.gendev.parser.ProfileSection;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Checkpw function, extends {@link FcmFunction}.<br>
 * Enclosing class of
 * <ul>
 * <li>CheckPasswordState</li>
 * </ul>
 * <p>
 */
public class CheckPassword extends FcmFunction {
	private static Logger logger = Logger.getLogger(CheckPassword.class.getName());

	/**
	 * Collects every profile line, including the closing "#END", and the device profile is built
	 * from them.
	 */
	private ProfileSection mProfileSect; // the checkpw section
	
	private CheckPasswordState mCurrentState;
	/**
	 * Only the state-change log messages read this value.
	 */
	private CheckPasswordState mLastState;
	
	/**
	 * The enum representing the current functional state of {@link CheckPassword}.
	 */
	public enum CheckPasswordState
	{
		/** gathering profile information */
		PROFILE,
		/** checking password of the adapter */
		CHECKPW,
		/** checking password of the remote storage adapter */
		CHECKPWREMOTE,
		/** awaiting #CONTINUE or #ABORT */
		Wait4Continue
	}

	/**
	 * The constructor.
	 * 
	 * @param storageDevice the storage device instance.
	 */
	public CheckPassword(IStorageDevice storageDevice) {
		mStorageDevice = storageDevice;
		mProfileSect = new ProfileSection();
		// Because the function starts in the profile state, profile lines may arrive before any
		// "#PHASE" line.
		mCurrentState = CheckPasswordState.PROFILE;
	}

	@Override
	public boolean processStdinLine(LineParser lp) throws FcmParserException, FcmProfileException, FcmException {
		boolean endOfCycle = false;
		
		// handle phase change
		if(lp.getKey().equals("#PHASE"))
		{
			mLastState = mCurrentState;
			if (lp.getValue().equals("PASS_PROFILE")) {
				mCurrentState = CheckPasswordState.PROFILE;
			}
			if (lp.getValue().equals("CHECK_PASSWORD")) {
				mCurrentState = CheckPasswordState.CHECKPW;
			}
			if (lp.getValue().equals("CHECK_REMOTE_PASSWORD")) {
				mCurrentState = CheckPasswordState.CHECKPWREMOTE;
			}
			logger.log(Level.FINE, "switched from '" + mLastState + "' to '" + mCurrentState + "' state, got " + lp.toString());
		}
		else
		{
			// handle function's states
			switch (mCurrentState) {
			case PROFILE:
				handleProfile(lp);
				break;
			case CHECKPW:
				// Only this branch and the remote branch can return true, and true makes the main
				// loop stop reading stdin.
				endOfCycle = checkPassword(lp, false);
				break;
			case CHECKPWREMOTE:
				endOfCycle = checkPassword(lp, true);
				break;
			case Wait4Continue:
				handleWait4Continue(lp);
				break;
			default:
				logger.log(Level.FINE, "'" + lp.getKey() + "' message not allowed in this context.");
				break;
			}
		}
		return endOfCycle;
	}

	// ---------------- Phase Handlers ---------------------

	private void handleProfile(LineParser lp) throws FcmParserException, FcmProfileException {
		if (lp.getKey().equals("#END")) {
			mProfileSect.setNextLine(lp);
			// mDevProfile stays null until this point, so the check states depend on the profile
			// phase having finished first.
			mDevProfile = new StorageDeviceProfile(mProfileSect.getLineList());
			// The trace file needs the profile's FCM directory and adapter name, so it can only be
			// set up once the profile exists.
			GenericDeviceAdapterMain.setupFileLogger(mDevProfile);
			GenericDeviceAdapterMain.logManifestDetails();
			mLastState = mCurrentState;
			mCurrentState = CheckPasswordState.Wait4Continue;
			logger.log(Level.FINE, "switch to " + mCurrentState + " state, got " + lp.toString());

			GenericDeviceAdapterMain._out("#END");
		} else {
			mProfileSect.setNextLine(lp);
		}
	}

	private boolean checkPassword(LineParser lp, boolean isRemote) throws FcmProfileException, FcmStorageDeviceException {
		boolean endOfCycle = false;
		if (lp.getKey().equals("#END")) {
			doCheckPassword(isRemote);
			mLastState = mCurrentState;
			mCurrentState = CheckPasswordState.Wait4Continue;
			logger.log(Level.FINE, "switch to " + mCurrentState + " state, got " + lp.toString());

			GenericDeviceAdapterMain._out("#END");
			endOfCycle = true;
		} else {
			// In a check state, lines other than "#END" are only logged and do not change the
			// state.
			logger.log(Level.FINE, "No #END received, got " + lp.toString());
		}
		return endOfCycle;
	}
	

	private void doCheckPassword(boolean isRemote) throws FcmProfileException, FcmStorageDeviceException {
		// A new Context wraps the profile and the shared info logger on each call; the local and
		// remote checks pass the same true flag and differ only in isRemote.
		mStorageDevice.doSystemCheck(new Context(mDevProfile, GenericDeviceAdapterMain.getParentInfoLogger()), true, isRemote);
	}

}
