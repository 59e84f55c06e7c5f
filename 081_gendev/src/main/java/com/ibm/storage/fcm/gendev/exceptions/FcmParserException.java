/*
 * Parser exception that passes its message key, optional arguments and optional cause to
 * FcmException, which turns them into the localized message text.
 */
package com.ibm.storage.fcm.gendev.exceptions;

public class FcmParserException extends FcmException {

	/** Generated serial version UI */
	private static final long serialVersionUID = 2540831849932663545L;

	public FcmParserException(String messageKey) {
		super(messageKey);
	}

	public FcmParserException(String messageKey, Object[] messageArguments) {
		super(messageKey, messageArguments);
	}

	/**
	 * Backup calls this with a null cause, so callers cannot rely on getCause being set.
	 */
	public FcmParserException(String messageKey, Object[] messageArguments, Throwable cause) {
		super(messageKey, messageArguments, cause);
	}
}
