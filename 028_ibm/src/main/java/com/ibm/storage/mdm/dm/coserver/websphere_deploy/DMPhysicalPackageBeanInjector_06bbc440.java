/*
 * Extends EJBInjector with hooks that take finder or link arguments plus an IndexedRecord and
 * return nothing, covering package lookups and the adding and removing of package to storage pool
 * links.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface DMPhysicalPackageBeanInjector_06bbc440 extends EJBInjector {

  /**
   * Takes a storageController String directly, not the foreignKeyPrimaryKeyValue of the _Local
   * hooks.
   */
  public void ejbFindByStorageController(java.lang.String storageController, IndexedRecord record);

  public void findDmphysicalpackageByDmstoragecontrollerKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

  public void findDmphysicalpackageByDmstoragepoolKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

  /**
   * The cache entry holds no storage pool key, so this link is given as a sourceKey and targetKey
   * pair; the remove hook below takes the same pair in the same order.
   */
  public void createDmphysicalpackageDmstoragepoolTuple(java.lang.String sourceKey, java.lang.String targetKey, IndexedRecord record);

  public void removeDmphysicalpackageDmstoragepoolTuple(java.lang.String sourceKey, java.lang.String targetKey, IndexedRecord record);

}
