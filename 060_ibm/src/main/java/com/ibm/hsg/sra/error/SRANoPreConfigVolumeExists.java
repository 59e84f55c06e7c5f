package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.SRAException;

/**
 * No pre-configured recovery volume exists for the device. Text and code come from SRAMessagesDefinitions; msg is appended with no separator.
 */
public class SRANoPreConfigVolumeExists extends SRAException {
	private static final long serialVersionUID = 1L;

	public SRANoPreConfigVolumeExists(String msg) {
		super(SRAMessagesDefinitions.getNoPreConfigVolumeExists().getDesc_text() + msg,
				SRAMessagesDefinitions.getNoPreConfigVolumeExists().getCode());
	}
}
