package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

/**
 * The pre EJB 3.0 (i.e. EJBHome interface) specific methods implemented by the bean class.
 **/
public interface DMSVCMDISKBeanInjector_aaf71d9d extends EJBInjector
{

    /**
     * All three fill the caller's record out0. in0 is the name, storage controller, or pool key
     * named by the method.
     */
    public void ejbFindByName(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void ejbFindByStorageController(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmsvcmdiskByDmsvcpoolKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

}
