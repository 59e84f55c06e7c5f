/*
 * Extends EJBInjector with two foreign-key hooks, by Dmsfs and by storage pool, each taking an
 * IndexedRecord and returning nothing.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface DMSFSVolumeBeanInjector_c4b8b526 extends EJBInjector {

  public void findDmsfsvolumeByDmsfsKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

  public void findDmvolumeByDmstoragepoolKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

}
