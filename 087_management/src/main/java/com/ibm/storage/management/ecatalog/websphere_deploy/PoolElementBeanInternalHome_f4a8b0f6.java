/*
 * Names a remote home type that adds no methods to javax.ejb.EJBHome.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  PoolElementBeanInternalHome_f4a8b0f6 extends javax.ejb.EJBHome {
}
