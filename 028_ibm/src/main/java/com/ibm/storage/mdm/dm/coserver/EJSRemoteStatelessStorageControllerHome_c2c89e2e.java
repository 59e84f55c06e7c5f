/*
 * Exposes the remote home operations for StorageController by passing each call, through the
 * container, to an EJSStatelessStorageControllerHomeBean_c2c89e2e instance. Every method follows
 * the same bracket: get an EJSDeployedSupport from the container, call preInvoke with that
 * method's own index to get the bean, call the matching bean method, then call postInvoke with the
 * same index and hand the support object back. Exceptions are recorded on the support object
 * before postInvoke runs in the finally block. All methods share the container field inherited
 * from EJSWrapper, so it must be non-null before any call.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessStorageControllerHome_c2c89e2e
        extends EJSWrapper
        implements StorageControllerHome {

    /**
     * Pairs with putDeployedSupport below; the home methods in this class call the container
     * directly for the same get and put.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    // Home interface methods. 
    public EJSRemoteStatelessStorageControllerHome_c2c89e2e() throws java.rmi.RemoteException {}

    /**
     * Uses index 0 for both preInvoke and postInvoke. A CreateException reaches the caller
     * unchanged, while any other Throwable is wrapped in a RemoteException.
     */
    public StorageController create()
            throws javax.ejb.CreateException, java.rmi.RemoteException {
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        // Starts as null because it is assigned inside the try but read after it, and Java
        // requires it to be definitely assigned.
        StorageController result = null;

        try {
            // If preInvoke returns an object of another type, the ClassCastException falls into
            // the Throwable branch and leaves as a RemoteException.
            EJSStatelessStorageControllerHomeBean_c2c89e2e beanRef =
                    (EJSStatelessStorageControllerHomeBean_c2c89e2e)
                            container.preInvoke(this, 0, s);

            result = beanRef.create();
        } catch (javax.ejb.CreateException ex) {
            // CreateException is declared by create, so it is marked as checked and rethrown as
            // is; without this catch it would reach the Throwable branch and be wrapped.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            // The original Throwable is kept as the cause, so callers can still inspect it.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // The nested try makes sure the support object is handed back even when postInvoke
            // itself throws.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Same bracket as create with index 1; no checked application exception is declared, so only
     * the Throwable branch throws.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        javax.ejb.EJBMetaData result = null;

        try {
            EJSStatelessStorageControllerHomeBean_c2c89e2e beanRef =
                    (EJSStatelessStorageControllerHomeBean_c2c89e2e)
                            container.preInvoke(this, 1, s);

            result = beanRef.getEJBMetaData();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Same bracket with index 2, returning the home handle from the bean.
     */
    public javax.ejb.HomeHandle getHomeHandle()
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        javax.ejb.HomeHandle result = null;

        try {
            EJSStatelessStorageControllerHomeBean_c2c89e2e beanRef =
                    (EJSStatelessStorageControllerHomeBean_c2c89e2e)
                            container.preInvoke(this, 2, s);

            result = beanRef.getHomeHandle();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 3. RemoveException is marked as checked and rethrown unchanged, like CreateException
     * in create.
     */
    public void remove(Object primaryKey)
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        try {
            EJSStatelessStorageControllerHomeBean_c2c89e2e beanRef =
                    (EJSStatelessStorageControllerHomeBean_c2c89e2e)
                            container.preInvoke(this, 3, s);

            beanRef.remove(primaryKey);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Handle overload of remove, using index 4 so the container can tell it apart from the
     * primary-key overload at index 3.
     */
    public void remove(javax.ejb.Handle handle)
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        try {
            EJSStatelessStorageControllerHomeBean_c2c89e2e beanRef =
                    (EJSStatelessStorageControllerHomeBean_c2c89e2e)
                            container.preInvoke(this, 4, s);

            beanRef.remove(handle);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }

}
