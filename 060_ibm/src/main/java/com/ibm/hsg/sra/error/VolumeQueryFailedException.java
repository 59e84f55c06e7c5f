/*
 * Reports a failed volume query and passes its reason code to QueryFailedException.
 */
package com.ibm.hsg.sra.error;

public class VolumeQueryFailedException extends QueryFailedException {
	private static final long serialVersionUID = 1L;

	public VolumeQueryFailedException(int code) {
		// The code follows the colon with no space: code 5 reads "reason code:5".
		super("Volume query failed with reason code:" + code, code);
	}
}
