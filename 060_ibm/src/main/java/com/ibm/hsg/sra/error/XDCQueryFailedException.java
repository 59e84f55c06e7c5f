package com.ibm.hsg.sra.error;

/**
 * Reports a failed Global Mirror session query, keeping its reason code in the message and as a field.
 */
public class XDCQueryFailedException extends QueryFailedException {
	private static final long serialVersionUID = 1L;

	public XDCQueryFailedException(int code) {
		super("Global Mirror session query failed with reason code:" + code, code);
	}
}
