/*
 * Remote home with no members beyond those inherited from javax.ejb.EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIFCPortBeanInternalHome_9675f354 
	extends javax.ejb.EJBHome
{

}
