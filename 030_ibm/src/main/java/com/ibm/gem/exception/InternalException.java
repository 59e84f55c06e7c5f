package com.ibm.gem.exception;

import com.ibm.evo.msg.Bundles;
import com.ibm.evo.msg.Bundles.Bundle;
import com.ibm.gem.msg.GemBundles;

import java.util.Arrays;

/**
 * An error of the back end that the browser shows: a message key in a bundle (the global bundle
 * when none is named) with its inserts, and the cause where there is one.
 */
public class InternalException extends Exception {
	private static final long serialVersionUID = 1L;

	private final Bundle bundle;
	private final String messageKey;
	private final Object[] inserts;

	public InternalException(String messageKey) {
		this(null, messageKey, null, (Object[]) null);
	}

	public InternalException(String messageKey, Throwable cause) {
		this(null, messageKey, cause, (Object[]) null);
	}

	public InternalException(String messageKey, Object... inserts) {
		this(null, messageKey, null, inserts);
	}

	public InternalException(String messageKey, Throwable cause, Object... inserts) {
		this(null, messageKey, cause, inserts);
	}

	public InternalException(Bundle bundle, String messageKey, Object... inserts) {
		this(bundle, messageKey, null, inserts);
	}

	public InternalException(Bundle bundle, String messageKey, Throwable cause, Object... inserts) {
		super(messageKey, cause);
		this.bundle = bundle;
		this.messageKey = messageKey;
		this.inserts = inserts == null ? new Object[0] : inserts;
	}

	public Bundle getBundle() {
		return bundle == null ? GemBundles.Global : bundle;
	}

	public String getMessageKey() {
		return messageKey;
	}

	/** The message key (the error's key in its bundle). */
	public String getErrorKey() {
		return messageKey;
	}

	public Object[] getInserts() {
		return inserts;
	}

	/** The exception this one was made from (an NI exception, mostly), or null. */
	public Exception getRootCause() {
		Throwable cause = getCause();
		return cause instanceof Exception ? (Exception) cause : null;
	}

	/** The message in the session's language; the key and inserts where the bundle lacks it. */
	public String getExceptionMessage() {
		try {
			return Bundles.getString(getBundle(), messageKey, inserts);
		} catch (RuntimeException e) {
			return inserts.length == 0 ? messageKey : messageKey + " " + Arrays.toString(inserts);
		}
	}

	@Override
	public String getLocalizedMessage() {
		return getExceptionMessage();
	}
}
