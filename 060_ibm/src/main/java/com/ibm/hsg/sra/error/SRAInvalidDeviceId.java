/*
 * Takes its message and code from the invalid-device entry in SRAMessagesDefinitions, with the
 * caller's detail appended directly.
 */
package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.SRAException;

public class SRAInvalidDeviceId extends SRAException {

	public SRAInvalidDeviceId(String msg) {
		super(SRAMessagesDefinitions.getInvalidDevice().getDesc_text() + msg, SRAMessagesDefinitions
				.getInvalidDevice().getCode());
	}

}
