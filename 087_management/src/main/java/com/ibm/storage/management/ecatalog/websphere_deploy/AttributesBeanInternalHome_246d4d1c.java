/*
 * Names a remote home type that adds no methods to javax.ejb.EJBHome.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  AttributesBeanInternalHome_246d4d1c extends javax.ejb.EJBHome {
}
