/*
 * Extends EJBInjector with one lookup by cimom and five relationship hooks, each taking a
 * foreign-key value and an IndexedRecord and returning nothing. The five hooks pair one to one by
 * name with the finders on the internal local home.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface DMSFSBeanInjector_3b898a04 extends EJBInjector {

  public void ejbFindByCIMOM(java.lang.String cimom, IndexedRecord record);

  public void findDmsfsByDmsfsavailablelunKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

  public void findDmsfsByDmsfsvolumeKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

  /**
   * This and the next two hooks are named for a storage controller, matching local home finders
   * that return DMStorageControllerLocal rather than DMSFSLocal.
   */
  public void findDmStorageControllerByDmFCPortsKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

  public void findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

  public void findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

}
