/*
 * Serves the remote home of the connection responder, covering create, EJB metadata, the home
 * handle and removal by key or by handle, by routing every call through the inherited container to
 * a home bean. For each operation, a support object is taken from the container, preInvoke is
 * called with a fixed method index to get the bean, and the bean method with the same name is
 * invoked. In a nested finally, postInvoke is then called with that index, and the support object
 * is returned. The declared exceptions CreateException and RemoveException are passed through
 * unchanged, while other Throwables are wrapped in RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessCoserverConnectionResponderHome_705b7915 extends EJSWrapper implements CoserverConnectionResponderHome {

    // implements com.ibm.storage.mdm.dm.coserver.CoserverConnectionResponderHome 

    // Home interface methods

    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
        // Obtains a per-call support object from the container; callers must give it back through
        // putDeployedSupport or container.putEJSDeployedSupport.
        return (com.ibm.ejs.container.EJSDeployedSupport) container
                .getEJSDeployedSupport(this);
    }

    /**
     * The methods below call container.putEJSDeployedSupport directly, which is exactly what this
     * method does.
     */
    public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    /**
     * No state of its own; the container field comes from EJSWrapper.
     */
    public EJSRemoteStatelessCoserverConnectionResponderHome_705b7915() throws java.rmi.RemoteException {
        super();
    }

    public CoserverConnectionResponder create() throws javax.ejb.CreateException, java.rmi.RemoteException {

        // The initial null keeps the variable definitely assigned for the return after the try.
        CoserverConnectionResponder _objRef = null;
        // Taken before the try so that the finally block always has a support object to hand back.
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // preInvoke receives index 0 and the same value is passed to postInvoke; the methods
            // of this class use the indices 0 to 4, one each.
            EJSStatelessCoserverConnectionResponderHomeBean_705b7915 beanRef =
                    (EJSStatelessCoserverConnectionResponderHomeBean_705b7915) container.preInvoke(
                            this, 0, s);

            _objRef = beanRef.create();
        } catch (javax.ejb.CreateException ex) {
            // Marked as checked and rethrown as is, so the caller sees the bean's own
            // CreateException.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Unexpected exceptions and errors are marked as unchecked, then wrapped in a
            // RemoteException with the original as its cause.
            s.setUncheckedException(ex);
            java.rmi.RemoteException ex2 = new java.rmi.RemoteException(
                    "bean method raised unchecked exception", ex);
            throw ex2;
        } finally {
            try {
                // The inner finally makes sure putEJSDeployedSupport still runs when postInvoke
                // throws.
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }

        }

        return _objRef;
    } // create

    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {

        javax.ejb.EJBMetaData _result_data = null;

        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {

            EJSStatelessCoserverConnectionResponderHomeBean_705b7915 beanRef =
                    (EJSStatelessCoserverConnectionResponderHomeBean_705b7915) container.preInvoke(
                            this, 1, s);

            // The metadata comes from the bean obtained under index 1, not from this wrapper.
            _result_data = beanRef.getEJBMetaData();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            java.rmi.RemoteException ex2 = new java.rmi.RemoteException(
                    "bean method raised unchecked exception", ex);
            throw ex2;
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }

        }

        return _result_data;

    }

    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {

        javax.ejb.HomeHandle _result_handle = null;

        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {

            EJSStatelessCoserverConnectionResponderHomeBean_705b7915 beanRef =
                    (EJSStatelessCoserverConnectionResponderHomeBean_705b7915) container.preInvoke(
                            this, 2, s);

            // Index 2 is used in both container calls for this method; the handle is returned as
            // the bean gives it.
            _result_handle = beanRef.getHomeHandle();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            java.rmi.RemoteException ex2 = new java.rmi.RemoteException(
                    "bean method raised unchecked exception", ex);
            throw ex2;
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }

        }

        return _result_handle;

    }

    public void remove(java.lang.Object pkey) throws java.rmi.RemoteException, javax.ejb.RemoveException {

        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {

            EJSStatelessCoserverConnectionResponderHomeBean_705b7915 beanRef =
                    (EJSStatelessCoserverConnectionResponderHomeBean_705b7915) container.preInvoke(
                            this, 3, s);

            // The key is passed to the bean unchanged under index 3; this wrapper does no null or
            // type check on it.
            beanRef.remove(pkey);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            // RemoveException is declared, so it is marked as checked and reaches the caller
            // unwrapped.
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            java.rmi.RemoteException ex2 = new java.rmi.RemoteException(
                    "bean method raised unchecked exception", ex);
            throw ex2;
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }

        }

    }

    public void remove(javax.ejb.Handle h) throws java.rmi.RemoteException, javax.ejb.RemoveException {

        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {

            EJSStatelessCoserverConnectionResponderHomeBean_705b7915 beanRef =
                    (EJSStatelessCoserverConnectionResponderHomeBean_705b7915) container.preInvoke(
                            this, 4, s);

            // This overload sends the handle under index 4, so its index differs from the
            // key-based remove above.
            beanRef.remove(h);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            java.rmi.RemoteException ex2 = new java.rmi.RemoteException(
                    "bean method raised unchecked exception", ex);
            throw ex2;
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }

        }

    }

}
