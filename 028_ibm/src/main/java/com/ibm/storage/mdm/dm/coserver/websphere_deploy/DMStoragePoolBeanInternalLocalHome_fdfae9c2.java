/*
 * Declares four local lookups by one String key, each declaring FinderException. The controller
 * and physical-package finders return raw Collections whose elements callers must cast, while the
 * volume finder and findByPrimaryKeyForCMR each return one DMStoragePoolLocal.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The local home interface for the DMStoragePoolBean bean.
**/
public interface DMStoragePoolBeanInternalLocalHome_fdfae9c2
{

    public java.util.Collection findDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public java.util.Collection findDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal findByPrimaryKeyForCMR(java.lang.String in0)
            throws javax.ejb.FinderException;

}
