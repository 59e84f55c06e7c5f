/*
 * Wraps a server-side failure as a beacon exception that carries a numeric reason code. A caller
 * either passes the reason code and message directly, or passes an NIServerException, whose
 * additional info becomes the message and whose concrete type is mapped to a code by
 * setReasonCode. getMessage reports both the code and the text.
 */
package com.ibm.storage.ess.ni.application.beacon.exception;

import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

/**
 * Beacon-specific exception.
 */
public class BeaconServerException
		extends BeaconException {
	private static final long			serialVersionUID		= 1L;

	/**
	 * Reason code for an unknown problem.
	 */
	public static final int				REASON_UNKNOWN			= -1;

	public static final int				REASON_UNAVAILABLE		= 1;

	public static final int				REASON_UNSUPPORTED		= 2;

	public static final int				REASON_UNAUTHORIZED		= 3;

	public static final int				REASON_AUTHENTICATION_FAILURE	= 4;

	public static final int				REASON_TIMEOUT			= 5;

	public static final int				REASON_UNKNOWN_HOST		= 6;

	private int										reasonCode				= REASON_UNKNOWN;

	/**
	 * Set only by the NIServerException constructor, so getNIException returns null after the
	 * (int, String) constructor.
	 */
	private NIServerException	exception;

	/**
	 * The reason code is stored as given, with no check against the REASON_* values; this is the
	 * only shown way to get REASON_UNKNOWN_HOST.
	 */
	public BeaconServerException(int reasonCode,
	                             String strMessage) {
		super(strMessage);
		this.reasonCode = reasonCode;
	}

	public BeaconServerException(NIServerException nie) {
		// nie is dereferenced before anything else, so a null argument throws NullPointerException
		// here.
		super(nie.getAdditionalInfo());
		exception = nie;
		// Must run after the field is assigned, because the mapping reads the stored exception.
		setReasonCode();
	}

	public NIServerException getNIException() {
		return exception;
	}

	/**
	 * The first matching instanceof wins, in the order listed; an NIServerException of any other
	 * type leaves REASON_UNKNOWN.
	 */
	private void setReasonCode() {
		if (exception != null) {
			if (exception instanceof NIUnavailableServerException) {
				reasonCode = REASON_UNAVAILABLE;
			} else if (exception instanceof NIUnsupportedException) {
				reasonCode = REASON_UNSUPPORTED;
			} else if (exception instanceof NIUnauthorizedServerException) {
				reasonCode = REASON_UNAUTHORIZED;
			} else if (exception instanceof NIAuthenticationFailureException) {
				reasonCode = REASON_AUTHENTICATION_FAILURE;
			} else if (exception instanceof NITimeoutServerException) {
				reasonCode = REASON_TIMEOUT;
			} else {
				reasonCode = REASON_UNKNOWN;
			}
		}
	}

	/**
	 * Retrieves the reason code for this exception.
	 *
	 * @return reason code
	 */
	public int getReasonCode() {
		return this.reasonCode;
	}

	/**
	 * Gets the exception message with reason code and additional info.
	 */
	@Override
	public String getMessage() {
		// For example, a timeout wrapped with info "no reply" gives "Reason code: 5, additional
		// info: no reply".
		return "Reason code: " + getReasonCode() + ", additional info: " + getAdditionalInfo();
	}
}
