/*
 * Remote home wrapper that passes each home-interface call to the home bean returned by
 * container.preInvoke, and wraps that call with one EJSDeployedSupport object. Every method runs
 * the same steps in order. It takes a support object from getDeployedSupport, calls preInvoke with
 * its own index (0 to 4) and that support, and invokes the matching method on the returned
 * EJSStatelessPSEJBHomeBean_57db75e3. It then records any exception on the support, runs
 * postInvoke with the same index, and finally returns the support through putDeployedSupport. The
 * subclass EJSRemoteStatelessPSEJBHome overrides that pair so it allocates a fresh support object
 * and drops it afterwards.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.ejs.container.EJSDeployedSupport;

public class EJSRemoteStatelessPSEJBHome_57db75e3 extends com.ibm.ejs.container.EJSWrapper implements PSEJBHome 
{   

    public EJSRemoteStatelessPSEJBHome_57db75e3() throws java.rmi.RemoteException {

       super(); 

    }

    // Method getDeployedSupport() obtains an EJSDeployedSupport instance
    public EJSDeployedSupport getDeployedSupport() {

        // The support object comes from the inherited container field and is tied to this wrapper;
        // the same object must be passed on to postInvoke and putDeployedSupport for that call.
        return container.getEJSDeployedSupport(this);


    }

    // Method putDeployedSupport() frees an EJSDeployedSupport instance
    public void putDeployedSupport(EJSDeployedSupport d) {


       container.putEJSDeployedSupport(d);
    }

    /**
     * Method create()
     *
     */
    public com.ibm.storage.storwatch.pmgr.PSEJB create() throws javax.ejb.CreateException, java.rmi.RemoteException {

        // Index 0 marks create for both preInvoke and postInvoke, and the two numbers must match
        // so the container can pair the calls.
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.storwatch.pmgr.PSEJB result = null;

        try {
           // preInvoke returns the bean for this call, cast to the home bean type whose create
           // builds the PSEJB wrapper.
           result = ((com.ibm.storage.storwatch.pmgr.EJSStatelessPSEJBHomeBean_57db75e3) container.preInvoke(this, 0, s)).create();
        } catch (javax.ejb.CreateException e) {
           // CreateException is declared by this method, so it is recorded as a checked exception
           // and rethrown unchanged.
           s.setCheckedException(e);
           throw e;
        } catch (java.rmi.RemoteException e) {
           s.setUncheckedException(e);
        } catch (Throwable e) {
           s.setUncheckedException(e);
           // Any other throwable, such as a RuntimeException from the bean, is recorded as
           // unchecked and reaches the client as a RemoteException with the original as its cause.
           throw new java.rmi.RemoteException("bean method raised unchecked exception", e);
        } finally {
           // The nested try/finally returns the support object even when postInvoke itself throws,
           // so it is released on every path.
           try { container.postInvoke(this, 0, s); } finally { putDeployedSupport(s); }
        }

        return result;
    }

    /**
     * Method getEJBMetaData()
     *
     */
    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {

        EJSDeployedSupport s = getDeployedSupport();
        javax.ejb.EJBMetaData result = null;

        try {
           // Index 1 marks getEJBMetaData, which declares no checked bean exception, so only the
           // RemoteException branch and the catch-all branch apply.
           result = ((com.ibm.storage.storwatch.pmgr.EJSStatelessPSEJBHomeBean_57db75e3) container.preInvoke(this, 1, s)).getEJBMetaData();
        }  catch (java.rmi.RemoteException e) {
           s.setUncheckedException(e);
        } catch (Throwable e) {
           s.setUncheckedException(e);
           throw new java.rmi.RemoteException("bean method raised unchecked exception", e);
        } finally {
           try { container.postInvoke(this, 1, s); } finally { putDeployedSupport(s); }
        }

        return result;
    }

    /**
     * Method getHomeHandle()
     *
     */
    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {

        EJSDeployedSupport s = getDeployedSupport();
        javax.ejb.HomeHandle result = null;

        try {
           // Index 2 marks getHomeHandle, and the handling matches getEJBMetaData.
           result = ((com.ibm.storage.storwatch.pmgr.EJSStatelessPSEJBHomeBean_57db75e3) container.preInvoke(this, 2, s)).getHomeHandle();
        }  catch (java.rmi.RemoteException e) {
           s.setUncheckedException(e);
        } catch (Throwable e) {
           s.setUncheckedException(e);
           throw new java.rmi.RemoteException("bean method raised unchecked exception", e);
        } finally {
           try { container.postInvoke(this, 2, s); } finally { putDeployedSupport(s); }
        }

        return result;
    }

    /**
     * Method remove()
     *
     */
    public void remove(java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException {

        // Index 3 marks remove by primary key and index 4 marks remove by handle, so the container
        // can tell the two overloads apart.
        EJSDeployedSupport s = getDeployedSupport();

        try {
           ((com.ibm.storage.storwatch.pmgr.EJSStatelessPSEJBHomeBean_57db75e3) container.preInvoke(this, 3, s)).remove(primaryKey);
        }  catch (java.rmi.RemoteException e) {
           s.setUncheckedException(e);
        } catch (javax.ejb.RemoveException e) {
           // RemoveException is declared by this method, so it stays a checked exception and is
           // rethrown as is.
           s.setCheckedException(e);
           throw e;
        } catch (Throwable e) {
           s.setUncheckedException(e);
           throw new java.rmi.RemoteException("bean method raised unchecked exception", e);
        } finally {
           try { container.postInvoke(this, 3, s); } finally { putDeployedSupport(s); }
        }

    }

    /**
     * Method remove()
     *
     */
    public void remove(javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException {

        EJSDeployedSupport s = getDeployedSupport();

        try {
           ((com.ibm.storage.storwatch.pmgr.EJSStatelessPSEJBHomeBean_57db75e3) container.preInvoke(this, 4, s)).remove(handle);
        }  catch (java.rmi.RemoteException e) {
           s.setUncheckedException(e);
        } catch (javax.ejb.RemoveException e) {
           s.setCheckedException(e);
           throw e;
        } catch (Throwable e) {
           s.setUncheckedException(e);
           throw new java.rmi.RemoteException("bean method raised unchecked exception", e);
        } finally {
           try { container.postInvoke(this, 4, s); } finally { putDeployedSupport(s); }
        }

    }

}
