/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.ibm.storage.hw.ess.xdc.websphere_deploy;

public interface AsyncMasterQueryMonitorBeanInternalLocalHome_4e9b7f10 {
}
