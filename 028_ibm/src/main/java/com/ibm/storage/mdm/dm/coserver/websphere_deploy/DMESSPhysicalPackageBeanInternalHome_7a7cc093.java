/*
 * Remote EJB home interface that adds no methods beyond EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSPhysicalPackageBeanInternalHome_7a7cc093 extends javax.ejb.EJBHome {

	
}
