/*
 * Signals a failed PPRC query, appending the reason code to a fixed message and keeping it.
 */
package com.ibm.hsg.sra.error;

public class PPRCQueryFailedException extends QueryFailedException {
	private static final long serialVersionUID = 1L;

	public PPRCQueryFailedException(int code) {
		super("PPRC query failed with reason code:" + code, code);
	}
}
