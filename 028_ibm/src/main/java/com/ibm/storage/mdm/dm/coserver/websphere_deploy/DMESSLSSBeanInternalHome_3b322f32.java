/*
 * Remote EJB home interface that adds no methods beyond EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSLSSBeanInternalHome_3b322f32 extends javax.ejb.EJBHome {

	
}
