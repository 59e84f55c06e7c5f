/*
 * Remote EJB home interface that adds no methods beyond EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSPrimordialPoolBeanInternalHome_127a125d extends javax.ejb.EJBHome {

	
}
