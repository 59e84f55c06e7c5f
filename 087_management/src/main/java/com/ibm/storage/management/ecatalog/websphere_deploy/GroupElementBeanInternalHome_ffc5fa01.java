/*
 * Names a remote home type that adds no methods to javax.ejb.EJBHome.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  GroupElementBeanInternalHome_ffc5fa01 extends javax.ejb.EJBHome {
}
