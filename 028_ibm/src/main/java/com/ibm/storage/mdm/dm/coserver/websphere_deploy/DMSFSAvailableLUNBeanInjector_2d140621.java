/*
 * Extends EJBInjector with two lookups by a WWN field of the LUN and two foreign-key hooks, each
 * taking an IndexedRecord and returning nothing.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface DMSFSAvailableLUNBeanInjector_2d140621 extends EJBInjector {

  /**
   * Looks up by a field of the LUN itself; like the port WWN hook below it answers only through
   * the record.
   */
  public void ejbFindByNodeWWN(java.lang.String nodeWWN, IndexedRecord record);

  public void ejbFindByPortWWN(java.lang.String portWWN, IndexedRecord record);

  public void findDmsfsavailablelunByDmsfsKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

  /**
   * Shares its name with the DMESSVOL and DMSFSVolume storage pool hooks, though it sits on the
   * LUN injector.
   */
  public void findDmvolumeByDmstoragepoolKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

}
