package com.ibm.hsg.sra.error;

/**
 * Reports a failed volume group query, keeping its reason code in the message and as a field.
 */
public class VolumeGroupQueryFailedException extends QueryFailedException {
	private static final long serialVersionUID = 1L;

	public VolumeGroupQueryFailedException(int code) {
		super("Volume group query failed with reason code:" + code, code);
	}
}
