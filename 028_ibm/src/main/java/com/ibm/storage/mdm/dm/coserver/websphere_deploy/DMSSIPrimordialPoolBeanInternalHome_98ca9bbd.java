/*
 * Remote home with no members beyond those inherited from javax.ejb.EJBHome.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIPrimordialPoolBeanInternalHome_98ca9bbd 
	extends javax.ejb.EJBHome
{

}
