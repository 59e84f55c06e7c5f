/*
 * Extends the injector contract with one method that fills a record from a storage-pool key.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMVolumeBeanInjector_4999cf8f extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
{
  public abstract void findDmvolumeByDmstoragepoolKey_Local(java.lang.String dmStoragePoolKey, javax.resource.cci.IndexedRecord record);

}
