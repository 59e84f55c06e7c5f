/*
 * Remote EJB home interface that adds no methods beyond EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMCIMOMBeanInternalHome_d320aecd extends javax.ejb.EJBHome {

	
}
