/*
 * Carries the success flag and error code of a local DAR encryption enablement query, plus whether
 * that encryption is enabled. The two-argument constructor, used for results without the flag,
 * leaves it false.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryLocalDAREncryptionEnablementResult;

public class NIQueryLocalDAREncryptionEnablementResultImpl extends
		NIResultImpl implements NIQueryLocalDAREncryptionEnablementResult {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to false when the two-argument constructor is used, so a failed query also reads as
     * not enabled.
     */
    private boolean enableLocalDAREncryption;

	public NIQueryLocalDAREncryptionEnablementResultImpl(final boolean success,
			final long errorcode) {
		super(success, errorcode);
	}

	public NIQueryLocalDAREncryptionEnablementResultImpl(final boolean success,
			final long errorcode, final boolean enableLocalDAREncryption) {
		super(success, errorcode);
		this.enableLocalDAREncryption = enableLocalDAREncryption;
	}

	/**
	 * If local DAR encryption is enabled.
	 * 
	 * @return true, if it is enabled.
	 *         false, otherwise.
	 */
	@Override
	public boolean isLocalDAREncryptionEnabled() {
		return this.enableLocalDAREncryption;
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Appends this class's flag after the superclass text, separated by a semicolon.
		final StringBuffer buffer = new StringBuffer(super.toString() + ";");
		buffer.append(" NIQueryLocalDAREncryptionEnablementResultImpl [ ");
		buffer.append("enableLocalDAREncryption = " + enableLocalDAREncryption
				+ "] ");
		return buffer.toString();
	}
}
