package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

/**
 * The pre EJB 3.0 (i.e. EJBHome interface) specific methods implemented by the bean class.
 **/
public interface DMSVCVDISKBeanInjector_baad80d5 extends EJBInjector
{

    /**
     * Fills out0 with the volumes for the pool key in in0. It matches the local home finder of the
     * same name.
     */
    public void findDmvolumeByDmstoragepoolKey_Local(java.lang.String in0,javax.resource.cci.IndexedRecord out0);

}
