package com.ibm.storage.fcm.gendev.exceptions;

import com.ibm.storage.fcm.gendev.nls.NlsTexts;

import java.util.Locale;

/**
 * Exception as the base class for all exceptions specific to FCM.
 */
public class FcmException extends Exception {

	/**
	 * Keep this value unchanged so that serialized instances of this class stay compatible.
	 */
	private static final long serialVersionUID = 6236136921108627309L;

	/**
	 * The key of the exception.
	 */
	private String mMessageKey;

	/**
	 * The arguments for the location for this exception.
	 */
	private Object[] mMessageArguments;

	/**
	 * Constructor with key only.
	 * 
	 * @param messageKey
	 *            the key of the message
	 */
	public FcmException(String messageKey) {
		this.mMessageKey = messageKey;
	}

	/**
	 * Constructor with key and arguments.
	 * 
	 * @param messageKey
	 *            the key of the message
	 * @param messageArguments
	 *            the arguments for the location for this message
	 */
	public FcmException(String messageKey, Object[] messageArguments) {
		this.mMessageKey = messageKey;
		// The array is stored as given; changing it later changes the text that getMessage and
		// getLocalizedMessage produce.
		this.mMessageArguments = messageArguments;
	}

	/**
	 * Constructor with underlying cause.
	 * 
	 * @param cause
	 *            the underlying cause of the exception
	 */
	public FcmException(Throwable cause) {
		super(cause);
		// The cause's own message becomes the message key, so the getters look that text up as a
		// key. A cause with no message leaves the key null.
		this.mMessageKey = cause.getMessage();
	}

	/**
	 * Constructor with key, and underlying cause.
	 * 
	 * @param messageKey
	 *            the key of the message
	 * @param cause
	 *            the underlying cause of the exception
	 */
	public FcmException(String messageKey, Throwable cause) {
		super(cause);
		this.mMessageKey = messageKey;
	}

	/**
	 * Constructor with key, arguments and underlying cause.
	 * 
	 * @param messageKey
	 *            the key of the message
	 * @param messageArguments
	 *            the arguments for the location for this message
	 * @param cause
	 *            the underlying cause of the exception
	 */
	public FcmException(String messageKey, Object[] messageArguments, Throwable cause) {
		super(cause);
		this.mMessageKey = messageKey;
		this.mMessageArguments = messageArguments;
	}

	/**
	 * Returns the key of the exception as String.
	 * 
	 * @return the key of the exception as String.
	 */
	public String getMessageKey() {
		return mMessageKey;
	}

	/**
	 * Returns the arguments for the location for this exception.
	 * 
	 * @return the arguments for the location for this exception
	 */
	public Object[] getMessageArguments() {
		return mMessageArguments;
	}

	/**
	 * Returns the localized message for this exception for the default locale.
	 * 
	 * @return the localized message
	 */
	@Override
	public String getLocalizedMessage() {
		// Uses the host's default locale, while getMessage always uses Locale.ROOT, so the two may
		// return different text for the same key.
		return NlsTexts.getString(mMessageKey, mMessageArguments, Locale.getDefault());
	}

	/**
	 * Returns the localized message for this exception for the given locale.
	 * 
	 * @param locale
	 *            the desired locale
	 * @return the localized message
	 */
	@SuppressWarnings("squid:S923")
	public String getLocalizedMessage(Locale locale) {
		return NlsTexts.getString(mMessageKey, mMessageArguments, locale);
	}

	/**
	 * Returns the message for this exception as String.
	 * 
	 * @return the message for this exception as String
	 */
	@Override
	public String getMessage() {
		// Looks up the key with Locale.ROOT on every call, whatever the default locale is.
		return NlsTexts.getString(mMessageKey, mMessageArguments, Locale.ROOT);
	}
}
