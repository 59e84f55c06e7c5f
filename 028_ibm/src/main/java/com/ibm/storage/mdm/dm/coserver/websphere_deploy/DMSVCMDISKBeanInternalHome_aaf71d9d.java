package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The base (EJBHome) interface for the DMSVCMDISKBean bean.
**/
public interface DMSVCMDISKBeanInternalHome_aaf71d9d extends javax.ejb.EJBHome
{

}
