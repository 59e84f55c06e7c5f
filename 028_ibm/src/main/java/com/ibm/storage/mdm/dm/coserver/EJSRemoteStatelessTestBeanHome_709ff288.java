/*
 * Exposes the remote home operations for TestBean by passing each call, through the container, to
 * an EJSStatelessTestBeanHomeBean_709ff288 instance. Each method gets an EJSDeployedSupport from
 * the container and calls preInvoke with its own index to get the bean. It then calls the bean
 * method and calls postInvoke with the same index in a finally block. A nested finally then
 * returns the support object. Declared checked exceptions are marked as checked and rethrown
 * unchanged. Any other Throwable except RemoteException is marked unchecked and wrapped in a
 * RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessTestBeanHome_709ff288
        extends EJSWrapper
        implements TestBeanHome {

    /**
     * Pairs with putDeployedSupport; the home methods below reach the container directly instead.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    // Home interface methods. 
    public EJSRemoteStatelessTestBeanHome_709ff288() throws java.rmi.RemoteException {}

    /**
     * Index 0 is passed to both preInvoke and postInvoke; they must match for the same call.
     */
    public TestBean create()
            throws javax.ejb.CreateException, java.rmi.RemoteException {
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        // Needs the null start because the assignment happens inside the try.
        TestBean result = null;

        try {
            // A wrong bean type gives a ClassCastException, which becomes a RemoteException in the
            // Throwable branch.
            EJSStatelessTestBeanHomeBean_709ff288 beanRef =
                    (EJSStatelessTestBeanHomeBean_709ff288)
                            container.preInvoke(this, 0, s);

            result = beanRef.create();
        } catch (javax.ejb.CreateException ex) {
            // CreateException is declared by create, so it is kept as checked and rethrown as is
            // instead of being wrapped.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            // The wrapped exception carries the original Throwable as its cause.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // The support object is returned in the inner finally even if postInvoke throws.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 1; no checked application exception is declared, so only the Throwable branch
     * rethrows.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        javax.ejb.EJBMetaData result = null;

        try {
            EJSStatelessTestBeanHomeBean_709ff288 beanRef =
                    (EJSStatelessTestBeanHomeBean_709ff288)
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
     * Index 2, returning the bean's home handle.
     */
    public javax.ejb.HomeHandle getHomeHandle()
            throws java.rmi.RemoteException {
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        javax.ejb.HomeHandle result = null;

        try {
            EJSStatelessTestBeanHomeBean_709ff288 beanRef =
                    (EJSStatelessTestBeanHomeBean_709ff288)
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
     * Index 3. RemoveException is marked as checked and rethrown unchanged.
     */
    public void remove(Object primaryKey)
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        try {
            EJSStatelessTestBeanHomeBean_709ff288 beanRef =
                    (EJSStatelessTestBeanHomeBean_709ff288)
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
     * Handle overload at index 4, kept apart from the primary-key overload at index 3.
     */
    public void remove(javax.ejb.Handle handle)
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        try {
            EJSStatelessTestBeanHomeBean_709ff288 beanRef =
                    (EJSStatelessTestBeanHomeBean_709ff288)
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
