package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The base (EJBHome) interface for the DMStorageControllerBean bean.
**/
public interface DMStorageControllerBeanInternalHome_5e71fda4 extends javax.ejb.EJBHome
{

}
