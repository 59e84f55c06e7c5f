package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The base (EJBHome) interface for the DMSVCFCPortBean bean.
**/
public interface DMSVCFCPortBeanInternalHome_5001cdfe extends javax.ejb.EJBHome
{

}
