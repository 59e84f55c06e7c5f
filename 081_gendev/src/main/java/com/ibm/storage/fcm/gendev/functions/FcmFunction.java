package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.IAbortHandler;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.nls.NlsTexts;
import com.ibm.storage.fcm.gendev.parser.LineParser;

import java.util.logging.Logger;

/**
 * This abstract class provides the common framework for all functions (like backup, reconcile, ...)
 * <p>
 * It implements common behavior like processing of messages received from FCM (typically
 * via stdin). Details of the specific FCM functions are taken care of by the classes extending {@link FcmFunction} like {@link Backup},
 * {@link Remove}, {@link Monitor} and so on.
 * <p>
 */
public abstract class FcmFunction {
	private static Logger logger = Logger.getLogger(FcmFunction.class.getName());

	protected IStorageDevice mStorageDevice;
	/**
	 * Stays null unless a subclass sets it; handleWait4Continue allows for null.
	 */
	protected IAbortHandler mAbortHandler;
	/**
	 * Stays null until a subclass builds it from the profile lines.
	 */
	protected StorageDeviceProfile  mDevProfile = null;

	/**
	 * This abstract method is implemented for each function supported by the FCM Generic Device Adapter.
	 * <p>
	 * 
	 * @param lp
	 *            of type LineParser as input to be processed
	 * @return boolean whether the end of message has been found
	 * @throws FcmParserException
	 *             if any error is found while parsing lines
	 * @throws FcmProfileException
	 *             if any error is found while processing the profile
	 * @throws FcmException
	 *             if any other error is found
	 */
	public abstract boolean processStdinLine(LineParser lp) throws FcmParserException, FcmProfileException, FcmException;

	/**
	 * This method is implemented in here, since the same handling is required within each function of the FCM Generic Device Adapter.
	 * <p>
	 * 
	 * @param lp
	 *            of type LineParser as input to be processed
	 * @throws FcmException
	 *             if #ABORT has been received
	 */
	protected void handleWait4Continue(LineParser lp) throws FcmException {
		logger.fine("Message is: " + lp.getKey());
		// #CONTINUE is echoed back, with its value when one was sent.
		if (lp.getKey().equals("#CONTINUE")) {
			if (lp.getValue() != null) {
				GenericDeviceAdapterMain._out("#CONTINUE " + lp.getValue());
			} else {
				GenericDeviceAdapterMain._out("#CONTINUE");
			}
		} else {
			if (lp.getKey().equals("#ABORT")) {
				// The return code is raised before the handler runs, so it is 2 even if the
				// handler fails. After #ABORT this method always throws. The handler's
				// FcmException is attached as the cause when the handler failed.
				GenericDeviceAdapterMain.setReturnCode(2);
				try {
					if (mAbortHandler != null) {
						logger.fine("Calling the abort handler of the storage adapter!");
						mAbortHandler.onAbort();
						logger.fine("abort handler returned.");
					} else {
						logger.fine("No abort handler registered.");
					}
				} catch (FcmException exc) {
					Object[] messageArguments = { "#ABORT" };
					throw new FcmException("Functions.AbortReceived", messageArguments, exc);
				}
				Object[] messageArguments = { "#ABORT" };
				throw new FcmException("Functions.AbortReceived", messageArguments);
			} else {
				// Any other key gets a #WARNING, and the state is kept, so the function keeps
				// waiting for #CONTINUE or #ABORT.
				Object[] messageArguments = { lp.getKey(), "#CONTINUE,#ABORT" };
				String msg1 = NlsTexts.getString("Functions.WrongMsgReceived", messageArguments, null);

				// write out warning back to FCM
				String msg = "#WARNING " + msg1;
				GenericDeviceAdapterMain._out(msg);
			}
		}
	}

}
