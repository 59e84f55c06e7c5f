/*
 * Exposes the remote home operations of the startup component, forwarding each one to a home bean
 * object returned by the inherited container's preInvoke. Each method borrows an
 * EJSDeployedSupport record, marks any exception on it as checked or unchecked, and runs
 * postInvoke with the index used for preInvoke. A nested finally then hands the record back.
 * Indexes 0 through 4 cover create, getEJBMetaData, getHomeHandle, remove(Object) and
 * remove(Handle) in that order.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

/**
 * Declares no fields; every operation depends on the container field inherited from EJSWrapper.
 */
public class EJSRemoteStatelessMDMStartupHome_ff94c550
        extends EJSWrapper
        implements MDMStartupHome {

    public EJSRemoteStatelessMDMStartupHome_ff94c550()
            throws java.rmi.RemoteException {
        super();
    }

    /**
     * EJSGetDeployedSupport method.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport
            () {
        // Hands out a support record that must later go back through putDeployedSupport; the
        // methods below call the container for this directly rather than through these two.
        return container.getEJSDeployedSupport(this);
    }

    /**
     * EJSPutDeployedSupport method.
     */
    public void putDeployedSupport
            (com.ibm.ejs.container.EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    public MDMStartup create
            () throws javax.ejb.CreateException, java.rmi.RemoteException {
        // Taken before preInvoke so the catch blocks have a record to write the failure into
        // before postInvoke runs.
        com.ibm.ejs.container.EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);
        MDMStartup result = null;
        try {
            // preInvoke with index 0 yields the object to call, cast to
            // EJSStatelessMDMStartupHomeBean_ff94c550; a mismatch would throw ClassCastException
            // into the Throwable branch.
            result = ((EJSStatelessMDMStartupHomeBean_ff94c550) container.
                    preInvoke(this, 0, s)).create();
        } catch (javax.ejb.CreateException ex) {
            // Because this clause comes before Throwable, a CreateException is marked checked and
            // propagates to the caller in its original form.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Any runtime exception or error, for instance an IllegalStateException from the bean,
            // becomes a RemoteException that keeps the original as its cause.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException
                    ("bean method raised unchecked exception", ex);
        } finally {
            // The inner finally guarantees the record is returned even when postInvoke fails.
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
            // Index 1 here and in postInvoke below; only RemoteException is declared, so no
            // checked branch is needed.
            result = ((EJSStatelessMDMStartupHomeBean_ff94c550) container.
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
            // Index 2 brackets getHomeHandle and must match in both container calls.
            result = ((EJSStatelessMDMStartupHomeBean_ff94c550) container.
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
        // Index 3 distinguishes this overload from remove(Handle), which uses 4.
        try {
            ((EJSStatelessMDMStartupHomeBean_ff94c550) container.
                    preInvoke(this, 3, s)).remove(object);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            // A RemoveException is a declared checked failure, so it is recorded as checked and
            // rethrown without wrapping.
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
        // Follows the remove(Object) pattern with index 4.
        try {
            ((EJSStatelessMDMStartupHomeBean_ff94c550) container.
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
