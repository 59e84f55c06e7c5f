/*
 * Declares local lookups by one String key, each declaring FinderException, the checked exception
 * a caller must handle when a lookup fails. The first two return a DMSVCLocal and the other three
 * a DMStorageControllerLocal.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The local home interface for the DMSVCBean bean.
**/
public interface DMSVCBeanInternalLocalHome_247498df
{

    public com.ibm.storage.mdm.dm.coserver.DMSVCLocal findByPrimaryKeyForCMR(java.lang.String in0)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMSVCLocal findDmsvcByDmsvcbackendcontrollerKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    /**
     * Same name and return type as on DMStorageControllerBeanInternalLocalHome_5e71fda4, so a
     * caller of either interface gets a DMStorageControllerLocal.
     */
    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

}
