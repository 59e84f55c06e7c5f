/*
 * Forwards three remote DMInternal calls to a DMInternalBean instance that the inherited container
 * supplies for each call. Each method takes a support object through getDeployedSupport and asks
 * preInvoke for the bean with its index: 0, 1 or 2 in declaration order. It calls the same-named
 * bean method with the argument unchanged and returns its result after postInvoke runs and the
 * support object is given back. Throwables other than RemoteException are recorded and rethrown
 * wrapped in RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

public class EJSRemoteStatelessDMInternal_b7281176
        extends com.ibm.ejs.container.EJSWrapper implements DMInternal {

    public EJSRemoteStatelessDMInternal_b7281176()
            throws java.rmi.RemoteException {
        super();
    }

    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(
            com.ibm.ejs.container.EJSDeployedSupport d) {
        container.putEJSDeployedSupport(d);
    }

    /**
     * Uses index 0; wrapper starts as null and holds the bean's HashtableResult only after the
     * bean call returns normally.
     */
    public HashtableResult getMOAttributes(java.lang.String arg0)
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.DMInternalBean beanRef = null;
        HashtableResult wrapper = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.DMInternalBean) container.preInvoke(
                              this, 0, s);
            wrapper = beanRef.getMOAttributes(arg0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Any non-remote throwable from the bean is marked as unchecked and turned into a
            // RemoteException with the original as its cause.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",
                                               ex);
        } finally {
            // The nested finally gives the support object back even when postInvoke throws, and
            // postInvoke reuses the index given to preInvoke.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return wrapper;
    }

    /**
     * Uses index 1; the DMCIMOM array reaches the bean as passed, and its StringArrayResult is
     * returned.
     */
    public StringArrayResult addCIMOMs(com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] arg0)
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.DMInternalBean beanRef = null;
        StringArrayResult wrapper = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.DMInternalBean) container.preInvoke(
                              this, 1, s);
            wrapper = beanRef.addCIMOMs(arg0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",
                                               ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return wrapper;
    }

    /**
     * Uses index 2 and follows the same steps as getMOAttributes, returning the bean's
     * StringArrayResult.
     */
    public StringArrayResult getMOs(java.lang.String arg0)
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.DMInternalBean beanRef = null;
        StringArrayResult wrapper = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.DMInternalBean) container.preInvoke(
                              this, 2, s);
            wrapper = beanRef.getMOs(arg0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",
                                               ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return wrapper;
    }
}
