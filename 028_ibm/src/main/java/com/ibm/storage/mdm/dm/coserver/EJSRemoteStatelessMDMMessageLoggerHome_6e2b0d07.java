/*
 * Exposes the remote home operations of the message logger by forwarding each call to a bean
 * object that the inherited container returns from preInvoke. Every method follows one bracket. It
 * borrows an EJSDeployedSupport record from the container, calls preInvoke with a fixed method
 * index and runs the bean method. It records any exception on the record, then calls postInvoke
 * with the same index and hands the record back. The indexes 0 to 4 stand for create,
 * getEJBMetaData, getHomeHandle and the two remove overloads.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

/**
 * Implements MDMMessageLoggerHome purely by delegation and declares no fields of its own; all
 * state it uses comes through the container field it inherits.
 */
public class EJSRemoteStatelessMDMMessageLoggerHome_6e2b0d07
        extends EJSWrapper
        implements MDMMessageLoggerHome {

    public EJSRemoteStatelessMDMMessageLoggerHome_6e2b0d07()
            throws java.rmi.RemoteException {
        super();
    }

    /**
     * EJSGetDeployedSupport method.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport
            () {
        // Checks out a per-call support record; each record taken this way needs a matching
        // putDeployedSupport, though the methods below talk to the container directly instead of
        // using this pair.
        return container.getEJSDeployedSupport(this);
    }

    /**
     * EJSPutDeployedSupport method.
     */
    public void putDeployedSupport
            (com.ibm.ejs.container.EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    public MDMMessageLogger create
            () throws javax.ejb.CreateException, java.rmi.RemoteException {
        // The record carries the call's exception state from the catch blocks into postInvoke, so
        // it must exist before preInvoke runs.
        com.ibm.ejs.container.EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);
        MDMMessageLogger result = null;
        try {
            // The cast expects the container to map index 0 on this wrapper to an
            // EJSStatelessMDMMessageLoggerHomeBean_6e2b0d07; a different object would raise
            // ClassCastException, which the Throwable branch wraps.
            result = ((EJSStatelessMDMMessageLoggerHomeBean_6e2b0d07) container.
                    preInvoke(this, 0, s)).create();
        } catch (javax.ejb.CreateException ex) {
            // CreateException is matched before Throwable, so it is marked as checked and reaches
            // the caller unchanged instead of wrapped.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Any other failure, for example a NullPointerException inside the bean's create, is
            // marked unchecked and surfaces as a RemoteException whose cause is the original
            // exception.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException
                    ("bean method raised unchecked exception", ex);
        } finally {
            // postInvoke reads the exception recorded above; the nested finally returns the record
            // to the container even if postInvoke itself throws.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public javax.ejb.EJBMetaData getEJBMetaData
            () throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);
        javax.ejb.EJBMetaData result = null;
        try {
            // Index 1 pairs this preInvoke with the postInvoke below; only RemoteException is
            // declared here, so there is no setCheckedException branch.
            result = ((EJSStatelessMDMMessageLoggerHomeBean_6e2b0d07) container.
                    preInvoke(this, 1, s)).getEJBMetaData();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException
                    ("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public javax.ejb.HomeHandle getHomeHandle
            () throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);
        javax.ejb.HomeHandle result = null;
        try {
            // Uses index 2 on both preInvoke and postInvoke; changing one without the other would
            // bracket the call under the wrong method.
            result = ((EJSStatelessMDMMessageLoggerHomeBean_6e2b0d07) container.
                    preInvoke(this, 2, s)).getHomeHandle();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException
                    ("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public void remove
            (java.lang.Object object) throws java.rmi.RemoteException, javax.ejb.RemoveException {
        com.ibm.ejs.container.EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);
        // Index 3 selects remove(Object); the Handle overload uses 4, so the container tells the
        // two remove paths apart by index, not by argument type.
        try {
            ((EJSStatelessMDMMessageLoggerHomeBean_6e2b0d07) container.
                    preInvoke(this, 3, s)).remove(object);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            // RemoveException is a declared checked exception, so it is recorded as checked and
            // rethrown as is.
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException
                    ("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void remove
            (javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException {
        com.ibm.ejs.container.EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);
        // Same bracket as remove(Object), with index 4 on both container calls.
        try {
            ((EJSStatelessMDMMessageLoggerHomeBean_6e2b0d07) container.
                    preInvoke(this, 4, s)).remove(handle);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException
                    ("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
