/*
 * Extends EJBInjector with one hook for the storage-pool lookup, named like the finder on the
 * internal local home.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface DMESSVOLBeanInjector_a6c25691 extends EJBInjector {

  /**
   * Returns void, so any result reaches the caller only through the IndexedRecord it is given.
   */
  public void findDmvolumeByDmstoragepoolKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

}
