package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.results.NIEKMResult;

public class NIEKMResultImpl extends NIResultImpl implements NIEKMResult {

	private static final long serialVersionUID = 1L;

	protected byte[] bytes;

	/**
	 * 
	 * @param success
	 *            success flag from the result
	 * @param errorcode
	 *            the error code from the operation
	 * @param bytes
	 *            bytes that make up the result
	 */
	public NIEKMResultImpl(byte[] bytes, boolean success, long errorcode) {
		super(success, errorcode);
		// The array is kept by reference, so later changes by the caller show through
		// getResultBytes and toString.
		this.bytes = bytes;
	}

	/**
	 * Return the bytes
	 * 
	 * @return the result bytes
	 */
	public byte[] getResultBytes() {
		return bytes;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());
		// The bytes are appended as a dashed hex string after the base result text.
		buffer.append("; bytes[] = "
				+ NIByteArrayServices.getDashedHexString(bytes));
		return buffer.toString();
	}
}
