package com.ibm.storage.fcm.gendev.exceptions;

/**
 * Class adding FcmProfile specific exceptions to the {@link FcmException} base class.
 */
public class FcmProfileException extends FcmException {

	/**
	 * Generated serial version UI.
	 */
	private static final long serialVersionUID = -8152668022648008769L;

	/**
	 * Constructor with key and arguments.
	 * 
	 * @param messageKey
	 *            the key of the message
	 * @param messageArguments
	 *            the arguments for the location for this message
	 */
	public FcmProfileException(String messageKey, Object[] messageArguments) {
		// This is the only constructor. Callers with no arguments pass null, as handleProfile does
		// for an empty BID.
		super(messageKey, messageArguments);
	}
}
