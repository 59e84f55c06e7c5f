/*
 * Declares two local finders that take one forward key and return a raw java.util.Collection, so
 * callers must cast each element; a failed lookup arrives as FinderException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The local home interface for the DMSVCFCPortBean bean.
**/
public interface DMSVCFCPortBeanInternalLocalHome_5001cdfe
{

    public java.util.Collection findDmFCPortsByDmStorageControllerKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

    public java.util.Collection findDmfcportByDmssistorageprocessorsystemKey_Local(java.lang.String forwardKey)
            throws javax.ejb.FinderException;

}
