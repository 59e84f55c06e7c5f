/*
 * Routes each remote home call for the DMIndication stateless bean through the inherited
 * container. Every method takes an EJSDeployedSupport from the container and passes preInvoke its
 * own method index to get the home bean. It then calls the same-named method on that bean and
 * calls postInvoke with the same index before handing the support object back. Indices follow
 * declaration order, from 0 for create to 4 for remove(Handle). Checked EJB exceptions are
 * recorded and rethrown unchanged, and other throwables are recorded and rethrown inside a
 * RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

public class EJSRemoteStatelessDMIndicationHome_1e9b5415
        extends com.ibm.ejs.container.EJSWrapper implements DMIndicationHome {

    public EJSRemoteStatelessDMIndicationHome_1e9b5415()
            throws java.rmi.RemoteException {
        super();
    }

    /**
     * Takes a per-call support object from the container; each one taken is meant to come back
     * through putDeployedSupport.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(
            com.ibm.ejs.container.EJSDeployedSupport d) {
        // Gives a support object back to the container, once per object and after postInvoke has
        // run for it.
        container.putEJSDeployedSupport(d);
    }

    /**
     * Uses index 0, which names create to the container in both preInvoke and postInvoke.
     */
    public DMIndication create() throws javax.ejb.CreateException,
            java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.EJSStatelessDMIndicationHomeBean_1e9b5415 beanRef = null;
        DMIndication wrapper = null;
        try {
            // preInvoke supplies the home bean that serves this call; if preInvoke throws, the
            // catch blocks and the finally still run with beanRef still null.
            beanRef = (com.ibm.storage.mdm.dm.coserver.EJSStatelessDMIndicationHomeBean_1e9b5415) container.preInvoke(
                              this, 0, s);
            wrapper = beanRef.create();
        } catch (javax.ejb.CreateException ex) {
            // The CreateException is marked as checked on the support object, before postInvoke
            // sees it, and then goes to the caller unchanged.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Any other throwable, including runtime exceptions and errors, is marked as unchecked
            // and reaches the remote caller as a RemoteException with the original as its cause.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",
                                               ex);
        } finally {
            // The nested finally returns the support object to the container even when postInvoke
            // throws.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return wrapper;
    }

    /**
     * Uses index 1 with the same take, preInvoke, call, postInvoke and return steps as create, but
     * without a checked EJB exception of its own.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.EJSStatelessDMIndicationHomeBean_1e9b5415 beanRef = null;
        javax.ejb.EJBMetaData wrapper = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.EJSStatelessDMIndicationHomeBean_1e9b5415) container.preInvoke(
                              this, 1, s);
            wrapper = beanRef.getEJBMetaData();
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
                container.putEJSDeployedSupport(s);
            }
        }
        return wrapper;
    }

    /**
     * Uses index 2; the bean's handle is passed through as returned.
     */
    public javax.ejb.HomeHandle getHomeHandle()
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.EJSStatelessDMIndicationHomeBean_1e9b5415 beanRef = null;
        javax.ejb.HomeHandle wrapper = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.EJSStatelessDMIndicationHomeBean_1e9b5415) container.preInvoke(
                              this, 2, s);
            wrapper = beanRef.getHomeHandle();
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
                container.putEJSDeployedSupport(s);
            }
        }
        return wrapper;
    }

    /**
     * Uses index 3; the bean's RemoveException is marked as checked and rethrown unchanged, and
     * both specific catches must come before the Throwable catch or the code will not compile.
     */
    public void remove(java.lang.Object arg0)
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.EJSStatelessDMIndicationHomeBean_1e9b5415 beanRef = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.EJSStatelessDMIndicationHomeBean_1e9b5415) container.preInvoke(
                              this, 3, s);
            beanRef.remove(arg0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",
                                               ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Uses index 4; this Handle overload differs from remove(Object) only in argument type and
     * index, so the two indices must not be swapped.
     */
    public void remove(javax.ejb.Handle arg0)
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.EJSStatelessDMIndicationHomeBean_1e9b5415 beanRef = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.EJSStatelessDMIndicationHomeBean_1e9b5415) container.preInvoke(
                              this, 4, s);
            beanRef.remove(arg0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",
                                               ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
