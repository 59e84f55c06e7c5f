/*
 * Signals an array id mismatch, prefixing the caller's detail and always using code 9999.
 */
package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.SRAException;

public class SRAIncorrectArrayId extends SRAException {

	public SRAIncorrectArrayId(String msg) {
		super("Array Id doesn't match. " + msg, 9999);
	}

}
