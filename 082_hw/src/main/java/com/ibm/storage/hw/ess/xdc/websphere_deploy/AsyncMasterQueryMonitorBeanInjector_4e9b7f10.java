package com.ibm.storage.hw.ess.xdc.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface AsyncMasterQueryMonitorBeanInjector_4e9b7f10
  extends EJBInjector {

  /**
   * The name matches the findAllAsyncMasterQueryWithRunningStatus finder of the local home.
   */
  public void ejbFindAllAsyncMasterQueryWithRunningStatus(boolean queryIsRunning, IndexedRecord record);
}
