/*
 * Reports a device that is invalid within a consistency group, taking its text and code from the
 * matching SRAMessagesDefinitions entry and appending the caller's detail.
 */
package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.SRAException;

public class SRAInvalidDeviceInConsistencyGroup extends SRAException {
  public SRAInvalidDeviceInConsistencyGroup(String msg) {
    super(SRAMessagesDefinitions.getInvalidDeviceInConsistencyGroup().getDesc_text() + msg,
        SRAMessagesDefinitions.getInvalidDeviceInConsistencyGroup().getCode());
  }
}
