/*
 * Names a remote home type that adds no methods to javax.ejb.EJBHome.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  GroupServiceBeanInternalHome_ea4ea69d extends javax.ejb.EJBHome {
}
