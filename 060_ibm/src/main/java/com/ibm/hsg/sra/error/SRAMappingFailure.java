/*
 * Reports a mapping failure, taking its text and code from the matching SRAMessagesDefinitions
 * entry and appending the caller's detail.
 */
package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.SRAException;

public class SRAMappingFailure extends SRAException {
  public SRAMappingFailure(String msg) {
    super(SRAMessagesDefinitions.getMappingFailure().getDesc_text() + msg,
        SRAMessagesDefinitions.getMappingFailure().getCode());
  }
}
