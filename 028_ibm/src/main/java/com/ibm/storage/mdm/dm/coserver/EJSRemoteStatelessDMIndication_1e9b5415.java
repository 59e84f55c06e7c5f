/*
 * Forwards three indication-handling calls from a remote client to a DMIndicationBean instance
 * that the inherited container supplies. Each method gets a support object and asks preInvoke for
 * the bean with its index: 0, 1 or 2 in declaration order. It passes all five arguments through
 * unchanged, then returns the bean's boolean after postInvoke runs and the support object is given
 * back. Support objects go through this class's own getDeployedSupport and putDeployedSupport,
 * which hand off to the container.
 */
package com.ibm.storage.mdm.dm.coserver;

public class EJSRemoteStatelessDMIndication_1e9b5415
        extends com.ibm.ejs.container.EJSWrapper implements DMIndication {

    public EJSRemoteStatelessDMIndication_1e9b5415()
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
     * Uses index 0; wrapper starts as false and takes the bean's result once the bean call returns
     * normally.
     */
    public boolean handleInstanceIndication(java.lang.String arg0,
            java.lang.String arg1, java.lang.String arg2,
            com.ibm.cim.CIMInstance arg3, int arg4)
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.DMIndicationBean beanRef = null;
        boolean wrapper = false;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.DMIndicationBean) container.preInvoke(
                              this, 0, s);
            wrapper = beanRef.handleInstanceIndication(arg0, arg1, arg2, arg3,
                                                       arg4);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Runtime exceptions and errors from the bean are marked as unchecked and rethrown as
            // a RemoteException that carries the original as its cause.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",
                                               ex);
        } finally {
            // postInvoke must get the same index as preInvoke, and the inner finally still gives
            // the support object back if postInvoke throws.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return wrapper;
    }

    /**
     * Uses index 1 and follows the same steps as handleInstanceIndication, with the bean's own
     * method of this name.
     */
    public boolean handlePCFUProcessIndication(java.lang.String arg0,
            java.lang.String arg1, java.lang.String arg2,
            com.ibm.cim.CIMInstance arg3, int arg4)
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.DMIndicationBean beanRef = null;
        boolean wrapper = false;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.DMIndicationBean) container.preInvoke(
                              this, 1, s);
            wrapper = beanRef.handlePCFUProcessIndication(arg0, arg1, arg2,
                                                          arg3, arg4);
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
     * Uses index 2 in both the preInvoke and postInvoke calls.
     */
    public boolean handleProcessIndication(java.lang.String arg0,
            java.lang.String arg1, java.lang.String arg2,
            com.ibm.cim.CIMInstance arg3, int arg4)
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.DMIndicationBean beanRef = null;
        boolean wrapper = false;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.DMIndicationBean) container.preInvoke(
                              this, 2, s);
            wrapper = beanRef.handleProcessIndication(arg0, arg1, arg2, arg3,
                                                      arg4);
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
