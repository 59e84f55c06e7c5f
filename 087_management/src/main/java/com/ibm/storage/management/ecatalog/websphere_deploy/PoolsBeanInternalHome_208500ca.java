/*
 * Names a remote home type that adds no methods to javax.ejb.EJBHome.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  PoolsBeanInternalHome_208500ca extends javax.ejb.EJBHome {
}
