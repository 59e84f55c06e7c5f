/*
 * Routes each remote home call for the DMInternal stateless bean through the inherited container,
 * in the same way for all five methods. A support object is taken from the container and
 * preInvoke, given the method's index, returns the home bean instance. The same-named bean method
 * runs, then postInvoke runs with that index, and the support object goes back to the container in
 * a finally that holds even when postInvoke fails. Indices run 0 to 4 in declaration order.
 * CreateException and RemoveException are recorded as checked and rethrown as they are; any other
 * throwable is wrapped in RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

public class EJSRemoteStatelessDMInternalHome_b7281176
        extends com.ibm.ejs.container.EJSWrapper implements DMInternalHome {

    public EJSRemoteStatelessDMInternalHome_b7281176()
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
     * Uses index 0; wrapper holds the DMInternal remote object the home bean's create returns.
     */
    public DMInternal create() throws javax.ejb.CreateException,
            java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.EJSStatelessDMInternalHomeBean_b7281176 beanRef = null;
        DMInternal wrapper = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.EJSStatelessDMInternalHomeBean_b7281176) container.preInvoke(
                              this, 0, s);
            // A CreateException from this call goes to the first catch, which marks it as checked
            // before postInvoke and rethrows it unchanged.
            wrapper = beanRef.create();
        } catch (javax.ejb.CreateException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Unexpected throwables are marked as unchecked, then wrapped so the remote caller
            // sees only a RemoteException with the original as its cause.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception",
                                               ex);
        } finally {
            // The index here must match the one given to preInvoke above, and the inner finally
            // makes sure the support object reaches the container again.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return wrapper;
    }

    /**
     * Uses index 1; the call to the bean's metadata method is wrapped in the same preInvoke and
     * postInvoke pair.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.EJSStatelessDMInternalHomeBean_b7281176 beanRef = null;
        javax.ejb.EJBMetaData wrapper = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.EJSStatelessDMInternalHomeBean_b7281176) container.preInvoke(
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
     * Uses index 2; the bean's home handle is returned as the bean gave it.
     */
    public javax.ejb.HomeHandle getHomeHandle()
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.EJSStatelessDMInternalHomeBean_b7281176 beanRef = null;
        javax.ejb.HomeHandle wrapper = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.EJSStatelessDMInternalHomeBean_b7281176) container.preInvoke(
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
     * Uses index 3; this remove takes a plain Object and hands it to the bean unchanged.
     */
    public void remove(java.lang.Object arg0)
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.EJSStatelessDMInternalHomeBean_b7281176 beanRef = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.EJSStatelessDMInternalHomeBean_b7281176) container.preInvoke(
                              this, 3, s);
            beanRef.remove(arg0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            // The RemoveException is marked as checked, so the container records it before
            // postInvoke, and then rethrown to the caller.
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
     * Uses index 4; this Handle overload must keep an index distinct from remove(Object) so the
     * container can tell the two calls apart.
     */
    public void remove(javax.ejb.Handle arg0)
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.EJSStatelessDMInternalHomeBean_b7281176 beanRef = null;
        try {
            beanRef = (com.ibm.storage.mdm.dm.coserver.EJSStatelessDMInternalHomeBean_b7281176) container.preInvoke(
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
