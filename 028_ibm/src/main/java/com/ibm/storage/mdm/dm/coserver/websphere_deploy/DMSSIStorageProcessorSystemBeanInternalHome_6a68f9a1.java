/*
 * Remote home with no members beyond those inherited from javax.ejb.EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIStorageProcessorSystemBeanInternalHome_6a68f9a1 
	extends javax.ejb.EJBHome
{

}
