package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The base (EJBHome) interface for the DMSVCBean bean.
**/
public interface DMSVCBeanInternalHome_247498df extends javax.ejb.EJBHome
{

}
