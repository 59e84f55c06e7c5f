/*
 * Remote home wrapper for the threshold report session: each client call runs between
 * container.preInvoke and container.postInvoke, and preInvoke hands back the
 * EJSStatelessThresholdReportSessionHomeBean_3e3427d0 that does the work. Every method follows the
 * same sequence. It borrows an EJSDeployedSupport and calls preInvoke with a method index: 0 for
 * create, 1 for getEJBMetaData, 2 for getHomeHandle, 3 for remove by key and 4 for remove by
 * handle. It then delegates, records any exception on the support object, and calls postInvoke and
 * returns the support object in nested finally blocks. Declared checked exceptions are rethrown
 * unchanged, and undeclared throwables are wrapped in a RemoteException.
 */
package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessThresholdReportSessionHome_3e3427d0 extends
        EJSWrapper implements ThresholdReportSessionHome {
    /**
     * Empty constructor; the container field used by every method is inherited from EJSWrapper and
     * is not assigned here.
     */
    public EJSRemoteStatelessThresholdReportSessionHome_3e3427d0()
            throws RemoteException {
    }

    /**
     * Borrows a per-call support object from the container; in this class each borrowed one is
     * given back through putEJSDeployedSupport in a finally block.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport ejsdeployedsupport) {
        container.putEJSDeployedSupport(ejsdeployedsupport);
    }

    /**
     * Index 0 identifies create to the container, and the same index must be passed to both
     * preInvoke and postInvoke.
     */
    public ThresholdReportSession create() throws CreateException,
            RemoteException {
        EJSDeployedSupport ejsdeployedsupport = null;
        ThresholdReportSession session = null;
        // Taken before the try, so the catch blocks can record exceptions on it and the finally
        // can give it back.
        ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try {
            // preInvoke returns the home bean instance to call; if it throws, the same catch
            // blocks handle the throwable and postInvoke still runs.
            EJSStatelessThresholdReportSessionHomeBean_3e3427d0 homeBean = (EJSStatelessThresholdReportSessionHomeBean_3e3427d0) container
                    .preInvoke(this, 0, ejsdeployedsupport);
            session = homeBean.create();
        } catch (CreateException createexception) {
            // The exception is recorded on the support object before it is rethrown, so postInvoke
            // can see how the call ended.
            ejsdeployedsupport.setCheckedException(createexception);
            throw createexception;
        } catch (RemoteException remoteexception) {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        } catch (Throwable throwable) {
            ejsdeployedsupport.setUncheckedException(throwable);
            // A throwable that is not a declared exception is recorded as unchecked and reaches
            // the client as a RemoteException with the original as its cause.
            throw new RemoteException(
                    "bean method raised unchecked exception", throwable);
        } finally {
            // Nested finally: the support object goes back to the container even when postInvoke
            // itself throws.
            try {
                container.postInvoke(this, 0, ejsdeployedsupport);
            } finally {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return session;
    }

    /**
     * Same bracket with method index 1; returns the metadata that the home bean supplies.
     */
    public EJBMetaData getEJBMetaData() throws RemoteException {
        EJSDeployedSupport ejsdeployedsupport = null;
        EJBMetaData metaData = null;
        ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try {
            EJSStatelessThresholdReportSessionHomeBean_3e3427d0 homeBean = (EJSStatelessThresholdReportSessionHomeBean_3e3427d0) container
                    .preInvoke(this, 1, ejsdeployedsupport);
            metaData = homeBean.getEJBMetaData();
        } catch (RemoteException remoteexception) {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        } catch (Throwable throwable) {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException(
                    "bean method raised unchecked exception", throwable);
        } finally {
            try {
                container.postInvoke(this, 1, ejsdeployedsupport);
            } finally {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return metaData;
    }

    /**
     * Same bracket with method index 2; returns the home bean's handle to this home.
     */
    public HomeHandle getHomeHandle() throws RemoteException {
        EJSDeployedSupport ejsdeployedsupport = null;
        HomeHandle homeHandle = null;
        ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try {
            EJSStatelessThresholdReportSessionHomeBean_3e3427d0 homeBean = (EJSStatelessThresholdReportSessionHomeBean_3e3427d0) container
                    .preInvoke(this, 2, ejsdeployedsupport);
            homeHandle = homeBean.getHomeHandle();
        } catch (RemoteException remoteexception) {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        } catch (Throwable throwable) {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException(
                    "bean method raised unchecked exception", throwable);
        } finally {
            try {
                container.postInvoke(this, 2, ejsdeployedsupport);
            } finally {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return homeHandle;
    }

    /**
     * Method index 3; removes by the given key object, and RemoveException passes through to the
     * caller as a checked exception.
     */
    public void remove(Object obj) throws RemoteException, RemoveException {
        EJSDeployedSupport ejsdeployedsupport = null;
        ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try {
            EJSStatelessThresholdReportSessionHomeBean_3e3427d0 homeBean = (EJSStatelessThresholdReportSessionHomeBean_3e3427d0) container
                    .preInvoke(this, 3, ejsdeployedsupport);
            homeBean.remove(obj);
        } catch (RemoteException remoteexception) {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        } catch (RemoveException removeexception) {
            ejsdeployedsupport.setCheckedException(removeexception);
            throw removeexception;
        } catch (Throwable throwable) {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException(
                    "bean method raised unchecked exception", throwable);
        } finally {
            try {
                container.postInvoke(this, 3, ejsdeployedsupport);
            } finally {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 4; removes the object that the handle refers to, and RemoveException is
     * rethrown as in the key-based remove.
     */
    public void remove(Handle handle) throws RemoteException, RemoveException {
        EJSDeployedSupport ejsdeployedsupport = null;
        ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try {
            EJSStatelessThresholdReportSessionHomeBean_3e3427d0 homeBean = (EJSStatelessThresholdReportSessionHomeBean_3e3427d0) container
                    .preInvoke(this, 4, ejsdeployedsupport);
            homeBean.remove(handle);
        } catch (RemoteException remoteexception) {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        } catch (RemoveException removeexception) {
            ejsdeployedsupport.setCheckedException(removeexception);
            throw removeexception;
        } catch (Throwable throwable) {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException(
                    "bean method raised unchecked exception", throwable);
        } finally {
            try {
                container.postInvoke(this, 4, ejsdeployedsupport);
            } finally {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }
} // class EJSRemoteStatelessThresholdReportSessionHome_3e3427d0
