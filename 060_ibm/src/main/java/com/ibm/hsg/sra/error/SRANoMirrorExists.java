package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.SRAException;

/**
 * No replication relationship exists for the device or group. Text and code come from SRAMessagesDefinitions; msg is appended with no separator.
 */
public class SRANoMirrorExists extends SRAException {
	private static final long serialVersionUID = 1L;

	public SRANoMirrorExists(String msg) {
		super(SRAMessagesDefinitions.getNoMirrorExists().getDesc_text() + msg,
				SRAMessagesDefinitions.getNoMirrorExists().getCode());
	}
}
