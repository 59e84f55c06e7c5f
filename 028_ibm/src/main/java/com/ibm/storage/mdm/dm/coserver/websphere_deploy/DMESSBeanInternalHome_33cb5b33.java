/*
 * Remote EJB home interface that adds no methods beyond EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSBeanInternalHome_33cb5b33 extends javax.ejb.EJBHome {

	
}
