/*
 * Names a remote home type that adds no methods to javax.ejb.EJBHome.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  GroupCollectionBeanInternalHome_de22df07 extends javax.ejb.EJBHome {
}
