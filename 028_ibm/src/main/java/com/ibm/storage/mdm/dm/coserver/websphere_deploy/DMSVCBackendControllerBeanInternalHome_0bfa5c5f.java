/*
 * Remote home with no members beyond those inherited from javax.ejb.EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSVCBackendControllerBeanInternalHome_0bfa5c5f 
	extends javax.ejb.EJBHome
{

}
