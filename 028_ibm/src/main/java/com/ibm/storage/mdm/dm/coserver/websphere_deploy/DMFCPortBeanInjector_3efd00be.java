/*
 * Extends EJBInjector with one lookup by a port field and two foreign-key hooks, each taking an
 * IndexedRecord and returning nothing.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface DMFCPortBeanInjector_3efd00be extends EJBInjector {

  /**
   * The only hook here keyed by a field of the port itself, permanentAddress, rather than by a
   * foreign key; it reports back only through the record.
   */
  public void ejbFindByPermanentAddress(java.lang.String permanentAddress, IndexedRecord record);

  public void findDmFCPortsByDmStorageControllerKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

  public void findDmfcportByDmssistorageprocessorsystemKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

}
