/*
 * Remote EJB home interface that adds no methods beyond EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSFCPortBeanInternalHome_224cb493 extends javax.ejb.EJBHome {

	
}
