/*
 * Names a remote home type that adds no methods to javax.ejb.EJBHome.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  ServiceBeanInternalHome_747281ae extends javax.ejb.EJBHome {
}
