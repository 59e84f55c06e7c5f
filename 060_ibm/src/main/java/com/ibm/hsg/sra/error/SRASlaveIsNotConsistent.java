package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.SRAException;

/**
 * The secondary volume is not in a consistent (full duplex) state. Text and code come from SRAMessagesDefinitions; msg is appended with no separator.
 */
public class SRASlaveIsNotConsistent extends SRAException {
	private static final long serialVersionUID = 1L;

	public SRASlaveIsNotConsistent(String msg) {
		super(SRAMessagesDefinitions.getSecondaryIsNotConsistent().getDesc_text() + msg,
				SRAMessagesDefinitions.getSecondaryIsNotConsistent().getCode());
	}
}
