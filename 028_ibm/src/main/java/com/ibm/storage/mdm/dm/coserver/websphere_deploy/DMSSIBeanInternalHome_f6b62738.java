/*
 * Remote home with no members beyond those inherited from javax.ejb.EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIBeanInternalHome_f6b62738 
	extends javax.ejb.EJBHome
{

}
