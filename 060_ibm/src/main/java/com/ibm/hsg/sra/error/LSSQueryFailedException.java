/*
 * Signals a failed LSS query, appending the reason code to a fixed message and keeping it.
 */
package com.ibm.hsg.sra.error;

public class LSSQueryFailedException extends QueryFailedException {
	private static final long serialVersionUID = 1L;

	public LSSQueryFailedException(int code) {
		super("LSS query failed with reason code:" + code, code);
	}
}
