package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

/**
 * The pre EJB 3.0 (i.e. EJBHome interface) specific methods implemented by the bean class.
 **/
public interface DMSVCFCPortBeanInjector_5001cdfe extends EJBInjector
{

    /**
     * Both take a parent key in in0 and fill out0. The names match the local home finders.
     */
    public void findDmFCPortsByDmStorageControllerKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

    public void findDmfcportByDmssistorageprocessorsystemKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

}
