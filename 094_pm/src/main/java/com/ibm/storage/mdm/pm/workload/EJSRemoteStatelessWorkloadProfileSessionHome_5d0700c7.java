/*
 * Remote home wrapper for WorkloadProfileSession that routes create, metadata, home handle and
 * both remove calls through the inherited container to
 * EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7. Each method borrows an EJSDeployedSupport
 * and calls preInvoke with its own index to get the home bean: 0 create, 1 getEJBMetaData, 2
 * getHomeHandle, 3 remove by key, 4 remove by handle. It delegates, notes any exception on the
 * support object, then closes with postInvoke and returns the support object. Declared exceptions
 * pass through unchanged, and undeclared ones are wrapped in RemoteException.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessWorkloadProfileSessionHome_5d0700c7 extends EJSWrapper implements WorkloadProfileSessionHome {

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.WorkloadProfileSessionHome#create()
     */
    public WorkloadProfileSession create() throws CreateException, RemoteException {
        WorkloadProfileSession result = null;
        // Borrowed straight from the container rather than through getDeployedSupport. Both paths
        // call the same container method, so the result is the same.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // The cast assumes preInvoke returns the home bean for this wrapper. Index 0 must
            // match the one given to postInvoke below.
            EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7 beanRef = (EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7) container.preInvoke(this, 0, s);
            result = beanRef.create();
        } catch (CreateException ex) {
            // create declares CreateException, so the failure is marked as checked on the support
            // object and rethrown to the client without wrapping.
            s.setCheckedException(ex);
            throw ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedException(ex2);
            // Any other throwable is marked unchecked and wrapped. For example, an
            // IllegalStateException from the home bean reaches the client as a RemoteException
            // whose cause is that IllegalStateException.
            throw new RemoteException("bean method raised unchecked exception", ex2);
        } finally {
            // postInvoke must run even after a rethrow so the container can end the call. The
            // nested finally still releases the support object if postInvoke fails.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }

        }
        return result;
    }

    /* (non-Javadoc)
     * @see javax.ejb.EJBHome#getEJBMetaData()
     */
    public EJBMetaData getEJBMetaData() throws RemoteException {
        EJBMetaData result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
       try {
           // Index 1 marks getEJBMetaData. Only the unchecked path exists because no application
           // exception is declared.
           EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7 beanRef = (EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7) container.preInvoke(this, 1, s);
           result = beanRef.getEJBMetaData();
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (Throwable ex2) {
           s.setUncheckedException(ex2);
           throw new RemoteException("bean method raised unchecked exception", ex2);
       } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
       }
       return result;
    }

    /* (non-Javadoc)
     * @see javax.ejb.EJBHome#getHomeHandle()
     */
    public HomeHandle getHomeHandle() throws RemoteException {
        HomeHandle result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
           // Index 2 marks getHomeHandle, handled exactly like getEJBMetaData.
           EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7 beanRef = (EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7) container.preInvoke(this, 2, s);
           result = beanRef.getHomeHandle();
        } catch (RemoteException ex) {
           s.setUncheckedException(ex);
        } catch (Throwable ex2) {
           s.setUncheckedException(ex2);
           throw new RemoteException("bean method raised unchecked exception", ex2);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /* (non-Javadoc)
     * @see javax.ejb.EJBHome#remove(java.lang.Object)
     */
    public void remove(Object pKey) throws RemoteException, RemoveException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
       try {
           // Index 3 marks remove by primary key. The key is forwarded to the home bean as given.
           EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7 beanRef = (EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7) container.preInvoke(this, 3, s);
           beanRef.remove(pKey);
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (RemoveException ex1) {
           // RemoveException is declared, so it counts as a checked exception and propagates
           // unchanged.
           s.setCheckedException(ex1);
           throw ex1;
       } catch (Throwable ex2) {
           s.setUncheckedException(ex2);
           throw new RemoteException("bean method raised unchecked exception", ex2);
       } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
       }
    }

    /* (non-Javadoc)
     * @see javax.ejb.EJBHome#remove(javax.ejb.Handle)
     */
    public void remove(Handle h) throws RemoteException, RemoveException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
       try {
           // Index 4 marks remove by handle, the last of the five home indices here.
           EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7 beanRef = (EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7) container.preInvoke(this, 4, s);
           beanRef.remove(h);
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (RemoveException ex1) {
           s.setCheckedException(ex1);
           throw ex1;
       } catch (Throwable ex2) {
           s.setUncheckedException(ex2);
           throw new RemoteException("bean method raised unchecked exception", ex2);
       } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
       }
    }

    public EJSRemoteStatelessWorkloadProfileSessionHome_5d0700c7() throws RemoteException {
        super();
    }

    /**
     * Borrows a support object for one call. Every object borrowed should be returned through
     * putDeployedSupport after postInvoke.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Returns a support object to the container. It is not meant to be used again afterwards.
     */
    public void putDeployedSupport(EJSDeployedSupport support) {
        container.putEJSDeployedSupport(support);
    }

}
