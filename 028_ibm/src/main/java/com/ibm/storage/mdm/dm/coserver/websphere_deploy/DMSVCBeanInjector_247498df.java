/*
 * Declares six void methods for the DMSVC bean, each taking one String and a
 * javax.resource.cci.IndexedRecord, so whatever they produce can only reach the caller through
 * that record. Four names match finders on DMSVCBeanInternalLocalHome_247498df, which take the key
 * alone and return a bean.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

/**
 * The pre EJB 3.0 (i.e. EJBHome interface) specific methods implemented by the bean class.
 **/
public interface DMSVCBeanInjector_247498df extends EJBInjector
{

    public void findDmsvcByDmsvcbackendcontrollerKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    /**
     * ejbFindByIP and ejbFindBySerial have no same-named method on
     * DMSVCBeanInternalLocalHome_247498df.
     */
    public void ejbFindByIP(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void ejbFindBySerial(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmStorageControllerByDmFCPortsKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

}
