/*
 * Remote home with no members beyond those inherited from javax.ejb.EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIVOLBeanInternalHome_a81da42f 
	extends javax.ejb.EJBHome
{

}
