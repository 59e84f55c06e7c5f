/*
 * Declares four void methods for the DMStorageController bean, each taking one String key and an
 * IndexedRecord, with output only through that record. All four also appear, with the same
 * parameters, on DMSVCBeanInjector_247498df.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

/**
 * The pre EJB 3.0 (i.e. EJBHome interface) specific methods implemented by the bean class.
 **/
public interface DMStorageControllerBeanInjector_5e71fda4 extends EJBInjector
{

    public void findDmStorageControllerByDmFCPortsKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void ejbFindBySerial(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

}
