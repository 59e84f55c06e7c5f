/*
 * Extends EJBInjector with a lookup by url and IP address and one hook keyed by the Dmcimom
 * foreign key.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface DMReferenceBeanInjector_b1af4a76 extends EJBInjector {

  /**
   * Takes url, then ipAddress, before the record; both are Strings, so swapping them would still
   * compile.
   */
  public void ejbFindbyUrlAndIP(java.lang.String url, java.lang.String ipAddress, IndexedRecord record);

  public void findDmreferenceByDmcimomKey_Local(java.lang.String foreignKeyPrimaryKeyValue, IndexedRecord record);

}
