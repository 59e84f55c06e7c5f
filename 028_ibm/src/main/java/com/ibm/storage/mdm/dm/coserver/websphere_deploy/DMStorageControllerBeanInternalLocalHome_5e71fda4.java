/*
 * Declares four local lookups by one String key, each returning a single DMStorageControllerLocal
 * and declaring FinderException. The three relation finders have the same names and return type on
 * DMSVCBeanInternalLocalHome_247498df, while findByPrimaryKeyForCMR there returns a DMSVCLocal
 * instead.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The local home interface for the DMStorageControllerBean bean.
**/
public interface DMStorageControllerBeanInternalLocalHome_5e71fda4
{

    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findByPrimaryKeyForCMR(java.lang.String in0)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

}
