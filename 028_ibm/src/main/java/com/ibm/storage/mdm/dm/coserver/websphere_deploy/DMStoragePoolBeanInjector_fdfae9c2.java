/*
 * Declares five void methods for the DMStoragePool bean that take String keys and an
 * IndexedRecord, with output only through that record. The same five signatures appear on
 * DMSVCPOOLBeanInjector_5cef7619.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

/**
 * The pre EJB 3.0 (i.e. EJBHome interface) specific methods implemented by the bean class.
 **/
public interface DMStoragePoolBeanInjector_fdfae9c2 extends EJBInjector
{

    public void findDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmstoragepoolByDmvolumeKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    /**
     * The tuple methods take two keys, in0 and in1; the finders take one.
     */
    public void createDmstoragepoolDmphysicalpackageTuple(java.lang.String in0,java.lang.String in1,javax.resource.cci.IndexedRecord out0);

    public void removeDmstoragepoolDmphysicalpackageTuple(java.lang.String in0,java.lang.String in1,javax.resource.cci.IndexedRecord out0);

}
