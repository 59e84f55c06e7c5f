/*
 * Names a remote home type that adds no methods to javax.ejb.EJBHome.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  ElementsBeanInternalHome_98b99108 extends javax.ejb.EJBHome {
}
