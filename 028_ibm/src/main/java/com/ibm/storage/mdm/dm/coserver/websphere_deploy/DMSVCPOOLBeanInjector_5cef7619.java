/*
 * Declares seven void methods for the DMSVCPOOL bean, taking String keys and an IndexedRecord, so
 * output can only reach the caller through that record. Four finder names match
 * DMSVCPOOLBeanInternalLocalHome_5cef7619, and five signatures also appear on
 * DMStoragePoolBeanInjector_fdfae9c2.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

/**
 * The pre EJB 3.0 (i.e. EJBHome interface) specific methods implemented by the bean class.
 **/
public interface DMSVCPOOLBeanInjector_5cef7619 extends EJBInjector
{

    public void findDmsvcpoolByDmsvcmdiskKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmstoragepoolByDmvolumeKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    /**
     * The tuple methods take two keys, in0 and in1, where every finder here takes one.
     */
    public void createDmstoragepoolDmphysicalpackageTuple(java.lang.String in0,java.lang.String in1,javax.resource.cci.IndexedRecord out0);

    public void removeDmstoragepoolDmphysicalpackageTuple(java.lang.String in0,java.lang.String in1,javax.resource.cci.IndexedRecord out0);

    public void ejbFindByInstanceID(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

}
