package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.SRAException;

/**
 * A storage site could not be connected. Text and code come from SRAMessagesDefinitions; msg is appended with no separator.
 */
public class SRMConnectionError extends SRAException {
	private static final long serialVersionUID = 1L;

	public SRMConnectionError(String msg) {
		super(SRAMessagesDefinitions.getConnectFailed().getDesc_text() + msg,
				SRAMessagesDefinitions.getConnectFailed().getCode());
	}
}
