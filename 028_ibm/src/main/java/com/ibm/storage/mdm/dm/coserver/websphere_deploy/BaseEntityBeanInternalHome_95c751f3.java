/*
 * Remote EJB home interface that adds no methods beyond EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface BaseEntityBeanInternalHome_95c751f3 extends javax.ejb.EJBHome {

	
}
