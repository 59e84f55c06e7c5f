/*
 * Exposes the remote home operations of SFS by delegating each call to a home bean object that the
 * inherited container supplies from preInvoke. Every method borrows an EJSDeployedSupport record,
 * records a failure on it as checked or unchecked and runs postInvoke with its preInvoke index. It
 * gives the record back in a nested finally. Indexes 0 to 4 map in order to create,
 * getEJBMetaData, getHomeHandle, remove(Object) and remove(Handle).
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

/**
 * Holds no state of its own and reaches the container only through the field inherited from
 * EJSWrapper.
 */
public class EJSRemoteStatelessSFSHome_d62f0bff
        extends EJSWrapper
        implements SFSHome {

    public EJSRemoteStatelessSFSHome_d62f0bff()
            throws java.rmi.RemoteException {
        super();
    }

    /**
     * EJSGetDeployedSupport method.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport
            () {
        // Each record handed out here must be returned through putDeployedSupport; the methods in
        // this class call the container for this themselves.
        return container.getEJSDeployedSupport(this);
    }

    /**
     * EJSPutDeployedSupport method.
     */
    public void putDeployedSupport
            (com.ibm.ejs.container.EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    public SFS create
            () throws javax.ejb.CreateException, java.rmi.RemoteException {
        // The record must be obtained before preInvoke so that exception marks made in the catch
        // blocks are visible to postInvoke.
        com.ibm.ejs.container.EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);
        SFS result = null;
        try {
            // Index 0 asks the container for the object behind create; it must be an
            // EJSStatelessSFSHomeBean_d62f0bff, or the cast fails and the Throwable branch wraps
            // the error.
            result = ((EJSStatelessSFSHomeBean_d62f0bff) container.
                    preInvoke(this, 0, s)).create();
        } catch (javax.ejb.CreateException ex) {
            // Matched ahead of Throwable, so a CreateException stays checked and reaches the
            // caller unwrapped.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Other failures, for example an ArithmeticException raised by the bean, are marked
            // unchecked and rethrown as a RemoteException that carries the original cause.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException
                    ("bean method raised unchecked exception", ex);
        } finally {
            // postInvoke runs with the recorded state; the nested finally returns the record even
            // if postInvoke throws.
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
            // Index 1 links this preInvoke to its postInvoke; with only RemoteException declared
            // there is no checked branch.
            result = ((EJSStatelessSFSHomeBean_d62f0bff) container.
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
            // Index 2 must match between preInvoke and postInvoke for getHomeHandle.
            result = ((EJSStatelessSFSHomeBean_d62f0bff) container.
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
        // remove(Object) uses index 3 and remove(Handle) uses 4, so the container can tell the
        // overloads apart.
        try {
            ((EJSStatelessSFSHomeBean_d62f0bff) container.
                    preInvoke(this, 3, s)).remove(object);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            // A RemoveException is a declared checked failure, so it is marked checked and passed
            // through unchanged.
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
        // Same steps as remove(Object), with index 4 on both container calls.
        try {
            ((EJSStatelessSFSHomeBean_d62f0bff) container.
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
