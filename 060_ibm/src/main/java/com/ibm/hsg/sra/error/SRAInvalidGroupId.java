/*
 * Takes its message and code from the invalid-group entry in SRAMessagesDefinitions, with the
 * caller's detail appended directly.
 */
package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.SRAException;

public class SRAInvalidGroupId extends SRAException {
  public SRAInvalidGroupId(String msg) {
    super(SRAMessagesDefinitions.getInvalidGroup().getDesc_text() + msg,
        SRAMessagesDefinitions.getInvalidGroup().getCode());
  }
}
