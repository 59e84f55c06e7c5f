package com.ibm.storage.ess.et.sldt;

public class DeviceConnectionException extends Exception {
	private static final long serialVersionUID = 1L;

	// encapsulate the error number which get from lower level
	private int errorCode;

	/**
	 * Carries no message or cause; only the numeric code passed in is kept.
	 */
	public DeviceConnectionException(int errCode) {
		this.errorCode = errCode;
	}

	public DeviceConnectionException(int errCode, Throwable t) {
		super(t);

		this.errorCode = errCode;
	}

	public int getErrorCode() {
		return this.errorCode;
	}
}
