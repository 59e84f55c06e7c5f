package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.SRAException;

/**
 * A storage command failed; the caller gives the whole text and the code.
 */
public class SRAStorageOperationFail extends SRAException {
	private static final long serialVersionUID = 1L;

	public SRAStorageOperationFail(String msg, int code) {
		super(msg, code);
	}
}
