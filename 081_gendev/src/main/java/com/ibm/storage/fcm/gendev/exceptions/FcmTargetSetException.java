package com.ibm.storage.fcm.gendev.exceptions;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.nls.NlsTexts;

import java.util.Locale;

/**
 * Class adding FcmTargetSet specific exceptions to the {@link FcmStorageDeviceException} base class.
 */
public class FcmTargetSetException extends FcmStorageDeviceException {

	/**
	 * Generated serial version UI.
	 */
	private static final long serialVersionUID = -7956089491348767028L;

	/**
	 * Constructor with key only.
	 * 
	 * @param messageKey
	 *            the key of the message
	 */
	public FcmTargetSetException(String messageKey) {
		// Every constructor files the error under the communication category.
		super(FcmStorageDeviceException.Category.communication, messageKey);
	}

	/**
	 * Constructor with key and underlying cause.
	 * 
	 * @param messageKey
	 *            the key of the message
	 * @param cause
	 *            the underlying cause of this exception
	 */
	public FcmTargetSetException(String messageKey, Throwable cause) {
		super(FcmStorageDeviceException.Category.communication, messageKey, cause);
	}

	/**
	 * Constructor with key and message-arguments.
	 * 
	 * @param messageKey
	 *            the key of the message
	 * @param messageArguments
	 *            the arguments for the location for this message
	 */
	public FcmTargetSetException(String messageKey, Object[] messageArguments) {
		super(FcmStorageDeviceException.Category.communication, messageKey, messageArguments);
	}

	/**
	 * translates the message defined by messageKey and messageArguments into the given locale.
	 * 
	 * @param messageKey
	 *            message key of the translation used for this exception
	 * @param messageArguments
	 *            the message arguments for this exception
	 * @param locale
	 *            the desired locale for the translation
	 * @return the translated message
	 */
	@Override
	protected String translateKeyToMessage(String messageKey, Object[] messageArguments, Locale locale) {
		// The parameters are not used. The text comes from the key and arguments held by this
		// exception, looked up for the given locale.
		return NlsTexts.getString(this.getMessageKey(), this.getMessageArguments(), locale);
	}
}
