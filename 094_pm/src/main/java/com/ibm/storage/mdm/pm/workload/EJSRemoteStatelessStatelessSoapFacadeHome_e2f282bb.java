/*
 * Remote home wrapper that routes each call on the StatelessSoapFacade home interface through the
 * inherited container to the home bean EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb. Every
 * method uses the same bracket: it borrows an EJSDeployedSupport, calls preInvoke with a fixed
 * method index to get the home bean, and delegates to it. It then records any exception on the
 * support object, calls postInvoke with the same index and returns the support object to the
 * container. Indices 0 to 4 stand for create, getEJBMetaData, getHomeHandle, remove by key and
 * remove by handle.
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

public class EJSRemoteStatelessStatelessSoapFacadeHome_e2f282bb extends EJSWrapper implements StatelessSoapFacadeHome {

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.StatelessSoapFacadeHome#create()
     */
    public StatelessSoapFacade create() throws CreateException, RemoteException {
        StatelessSoapFacade result = null;
        // The support object carries per-call state from preInvoke to postInvoke. It must be
        // handed back through putEJSDeployedSupport when the call ends, and the nested finally
        // below guarantees that.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Index 0 identifies create to the container, and postInvoke must receive the same
            // index. The result is cast to the home bean type, so preInvoke for this wrapper has
            // to return that class.
            EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb beanRef = (EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb) container.preInvoke(this, 0, s);
            result = beanRef.create();
        } catch (CreateException ex) {
            // CreateException is declared by create, so it is recorded as a checked exception and
            // rethrown unchanged to the client.
            s.setCheckedException(ex);
            throw ex;
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedException(ex2);
            // Anything undeclared, such as a RuntimeException or Error from the home bean, is
            // recorded as unchecked. It reaches the client wrapped in a RemoteException with the
            // original as its cause.
            throw new RemoteException("bean method raised unchecked exception", ex2);
        } finally {
            // postInvoke runs whether the delegate returned or threw. The inner finally returns
            // the support object even if postInvoke itself throws.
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
           // Index 1 marks getEJBMetaData. No checked application exception is declared here, so
           // there is no rethrow-as-is branch.
           EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb beanRef = (EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb) container.preInvoke(this, 1, s);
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
           // Index 2 marks getHomeHandle, which is bracketed the same way as getEJBMetaData.
           EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb beanRef = (EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb) container.preInvoke(this, 2, s);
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
           // Index 3 marks remove by primary key, and the key object is passed to the home bean
           // unchanged.
           EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb beanRef = (EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb) container.preInvoke(this, 3, s);
           beanRef.remove(pKey);
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (RemoveException ex1) {
           // RemoveException is the declared application exception for removal, so it is recorded
           // as checked and rethrown as is.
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
           // Index 4 marks remove by handle, the highest of the five indices this wrapper uses.
           EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb beanRef = (EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb) container.preInvoke(this, 4, s);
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

    public EJSRemoteStatelessStatelessSoapFacadeHome_e2f282bb() throws RemoteException {
        super();
    }

    /**
     * Borrows a per-call support object from the container. Each one obtained here is meant to be
     * given back through putDeployedSupport once postInvoke has run.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Gives a support object back to the container. Call it once for every object borrowed, after
     * postInvoke.
     */
    public void putDeployedSupport(EJSDeployedSupport support) {
        container.putEJSDeployedSupport(support);
    }

}
