package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The local home interface for the DMSVCVDISKBean bean.
**/
public interface DMSVCVDISKBeanInternalLocalHome_baad80d5
{

    /**
     * Returns a Collection because one pool key can match many volumes. No match gives an empty
     * Collection.
     */
    public java.util.Collection findDmvolumeByDmstoragepoolKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

}
