/*
 * Remote home with no members beyond those inherited from javax.ejb.EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIStoragePoolBeanInternalHome_737c11aa 
	extends javax.ejb.EJBHome
{

}
