package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

/**
* The base (EJBHome) interface for the DMStoragePoolBean bean.
**/
public interface DMStoragePoolBeanInternalHome_fdfae9c2 extends javax.ejb.EJBHome
{

}
