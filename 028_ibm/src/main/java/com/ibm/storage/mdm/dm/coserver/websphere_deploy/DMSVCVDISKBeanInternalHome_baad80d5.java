package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The base (EJBHome) interface for the DMSVCVDISKBean bean.
**/
public interface DMSVCVDISKBeanInternalHome_baad80d5 extends javax.ejb.EJBHome
{

}
