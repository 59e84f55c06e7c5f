/*
 * Extends EJBInjector with one hook that takes a server location and an IndexedRecord for the
 * findAllPathsForLocation query.
 */
package com.ibm.storage.hw.pathmgt.ess.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface ESSPathBeanInjector_68804ce1
  extends EJBInjector {

  public void ejbFindAllPathsForLocation(String serverLocation, IndexedRecord record);

}
