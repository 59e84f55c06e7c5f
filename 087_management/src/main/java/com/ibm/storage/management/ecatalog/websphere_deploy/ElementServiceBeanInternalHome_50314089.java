/*
 * Names a remote home type that adds no methods to javax.ejb.EJBHome.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  ElementServiceBeanInternalHome_50314089 extends javax.ejb.EJBHome {
}
