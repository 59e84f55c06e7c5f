package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The local home interface for the DMSVCMDISKBean bean.
**/
public interface DMSVCMDISKBeanInternalLocalHome_aaf71d9d
{

    /**
     * Returns a Collection because one pool key can match many MDISK rows. No match gives an empty
     * Collection.
     */
    public java.util.Collection findDmsvcmdiskByDmsvcpoolKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

}
