package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The base (EJBHome) interface for the DMSVCPOOLBean bean.
**/
public interface DMSVCPOOLBeanInternalHome_5cef7619 extends javax.ejb.EJBHome
{

}
