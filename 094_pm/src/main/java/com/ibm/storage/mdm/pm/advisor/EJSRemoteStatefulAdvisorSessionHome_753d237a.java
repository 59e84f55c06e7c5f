/*
 * Remote home view for AdvisorSession: create, getEJBMetaData, getHomeHandle and the two remove
 * overloads each take an EJSDeployedSupport record through getDeployedSupport, obtain an
 * EJSStatefulAdvisorSessionHomeBean_753d237a from container.preInvoke under indices 0 to 4,
 * delegate the call, then run postInvoke and putDeployedSupport in nested finally blocks. A
 * declared CreateException or RemoveException is recorded with setCheckedException and rethrown as
 * is. Any other Throwable is recorded with setUncheckedException and rethrown wrapped in a
 * RemoteException that keeps it as the cause. Unlike the local wrapper, postInvoke failures are
 * not caught here and reach the client.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

/**
 * Adds no fields to EJSWrapper; the inherited container supplies both the per-call records and the
 * bean instances.
 */
public class EJSRemoteStatefulAdvisorSessionHome_753d237a
                extends EJSWrapper
                implements AdvisorSessionHome {


    /////////////////////////////////////////////////////////////////////////
    // EJBHome methods.
    /////////////////////////////////////////////////////////////////////////

    public EJSRemoteStatefulAdvisorSessionHome_753d237a()
                    throws java.rmi.RemoteException {
        super();

    }


    /**
     * Every caller must give the record back through putDeployedSupport, and each home method
     * below does so in a finally block.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return this.container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport support) {
        this.container.putEJSDeployedSupport(support);
    }


    /////////////////////////////////////////////////////////////////////////
    // Home methods.
    /////////////////////////////////////////////////////////////////////////


    /**
     * Implementation of Create method of the Home interface.
     **/
    public com.ibm.storage.mdm.pm.advisor.AdvisorSession create()
                    throws CreateException,
                    java.rmi.RemoteException {

        // Taken before the try so the finally can return it even if preInvoke throws.
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.pm.advisor.AdvisorSession returnValue = null;

        try {
            // Index 0 identifies create and is repeated in postInvoke below.
            EJSStatefulAdvisorSessionHomeBean_753d237a beanRef = (EJSStatefulAdvisorSessionHomeBean_753d237a)
                            container.preInvoke(this, 0, s);
            returnValue = beanRef.create();
        } catch (javax.ejb.CreateException ex) {
            // Recorded as checked, then rethrown unchanged so the client sees the bean's own
            // CreateException; this catch must stay ahead of the Throwable catch.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            // Wrapping gives the client a RemoteException with a fixed message while keeping the
            // original failure as its cause.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // No catch here, so an exception from postInvoke propagates to the client, while
                // the inner finally still returns the record.
                container.postInvoke(this, 0, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of getEJBMetaData method of the Home interface.
     **/
    public javax.ejb.EJBMetaData getEJBMetaData()
                    throws java.rmi.RemoteException {

        EJSDeployedSupport s = getDeployedSupport();
        javax.ejb.EJBMetaData returnValue = null;

        try {
            // Index 1 belongs to getEJBMetaData.
            EJSStatefulAdvisorSessionHomeBean_753d237a beanRef = (EJSStatefulAdvisorSessionHomeBean_753d237a)
                            container.preInvoke(this, 1, s);
            returnValue = beanRef.getEJBMetaData();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of getHomeHandle method of the Home interface.
     **/
    public javax.ejb.HomeHandle getHomeHandle()
                    throws java.rmi.RemoteException {

        EJSDeployedSupport s = getDeployedSupport();
        javax.ejb.HomeHandle returnValue = null;

        try {
            // Index 2 belongs to getHomeHandle.
            EJSStatefulAdvisorSessionHomeBean_753d237a beanRef = (EJSStatefulAdvisorSessionHomeBean_753d237a)
                            container.preInvoke(this, 2, s);
            returnValue = beanRef.getHomeHandle();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of remove method of the Home interface.
     **/
    public void remove(Object primaryKey)
                    throws RemoteException,
                    RemoveException {

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 3 belongs to the remove overload that takes a primary key; the key reaches the
            // bean as given.
            EJSStatefulAdvisorSessionHomeBean_753d237a beanRef = (EJSStatefulAdvisorSessionHomeBean_753d237a)
                            container.preInvoke(this, 3, s);
            beanRef.remove(primaryKey);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    /**
     * Implementation of remove method of the Home interface.
     **/
    public void remove(javax.ejb.Handle handle)
                    throws java.rmi.RemoteException,
                    javax.ejb.RemoveException {

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 4 belongs to the Handle overload, keeping the two remove methods apart for the
            // container.
            EJSStatefulAdvisorSessionHomeBean_753d237a beanRef = (EJSStatefulAdvisorSessionHomeBean_753d237a)
                            container.preInvoke(this, 4, s);
            beanRef.remove(handle);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            // Rethrown as is, like the other overload, so callers can catch RemoveException
            // directly.
            throw ex;
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }
}
