/*
 * Declares local lookups for DMSVCPOOL beans by one String key, each declaring FinderException.
 * The controller and physical-package finders return raw Collections; the volume finder returns a
 * DMStoragePoolLocal and the other two a DMSVCPOOLLocal, so the result type depends on which
 * relation is walked.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The local home interface for the DMSVCPOOLBean bean.
**/
public interface DMSVCPOOLBeanInternalLocalHome_5cef7619
{

    public java.util.Collection findDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public java.util.Collection findDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMSVCPOOLLocal findDmsvcpoolByDmsvcmdiskKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public com.ibm.storage.mdm.dm.coserver.DMSVCPOOLLocal findByPrimaryKeyForCMR(java.lang.String in0)
            throws javax.ejb.FinderException;

}
