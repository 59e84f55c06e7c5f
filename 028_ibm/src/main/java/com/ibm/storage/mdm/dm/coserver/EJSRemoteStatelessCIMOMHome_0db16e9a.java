/*
 * Exposes the remote home operations (create, metadata, home handle and two remove forms) by
 * forwarding each call to a home bean that the inherited container supplies. Every method follows
 * one sequence: fetch an EJSDeployedSupport for this wrapper, call preInvoke with a method index
 * to get the bean, call the matching bean method, then call postInvoke with the same index and
 * hand the support object back. The support object is the per-call state shared by those container
 * calls. Failures are recorded on it before postInvoke runs, and are then rethrown or wrapped for
 * the caller.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessCIMOMHome_0db16e9a extends EJSWrapper implements CIMOMHome {

    // implements com.ibm.storage.mdm.dm.coserver.CIMOMHome 

    // Home interface methods

    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
        // Asks the container for a support object tied to this wrapper; it should go back through
        // putDeployedSupport once the call is finished.
        return (com.ibm.ejs.container.EJSDeployedSupport) container
                .getEJSDeployedSupport(this);
    }

    /**
     * Hands a support object back to the container; the methods below call
     * container.putEJSDeployedSupport directly, which is all this does.
     */
    public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    /**
     * Only delegates to EJSWrapper, which provides the container field used by every method here.
     */
    public EJSRemoteStatelessCIMOMHome_0db16e9a() throws java.rmi.RemoteException {
        super();
    }

    public CIMOM create() throws javax.ejb.CreateException, java.rmi.RemoteException {

        // Initialised so the variable is definitely assigned at the return after the try block.
        CIMOM _objRef = null;
        // Fetched before the try so that the finally block can always hand it back, even when
        // preInvoke fails.
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Index 0 goes to preInvoke here and must match the index given to postInvoke below;
            // each method in this class uses its own index from 0 to 4.
            EJSStatelessCIMOMHomeBean_0db16e9a beanRef =
                    (EJSStatelessCIMOMHomeBean_0db16e9a) container.preInvoke(
                            this, 0, s);

            _objRef = beanRef.create();
        } catch (javax.ejb.CreateException ex) {
            // CreateException is in the declared contract, so it is marked as checked and rethrown
            // unchanged.
            s.setCheckedException(ex);
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Any other failure, runtime errors included, is marked as unchecked and reaches the
            // caller as a RemoteException that keeps the original as its cause.
            s.setUncheckedException(ex);
            java.rmi.RemoteException ex2 = new java.rmi.RemoteException(
                    "bean method raised unchecked exception", ex);
            throw ex2;
        } finally {
            try {
                // The nested finally makes sure the support object is returned even if postInvoke
                // itself throws.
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

            // Index 1 identifies this method in both the preInvoke and postInvoke calls.
            EJSStatelessCIMOMHomeBean_0db16e9a beanRef =
                    (EJSStatelessCIMOMHomeBean_0db16e9a) container.preInvoke(
                            this, 1, s);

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

            EJSStatelessCIMOMHomeBean_0db16e9a beanRef =
                    (EJSStatelessCIMOMHomeBean_0db16e9a) container.preInvoke(
                            this, 2, s);

            // The handle comes from the bean obtained under index 2, not from this wrapper.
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

            EJSStatelessCIMOMHomeBean_0db16e9a beanRef =
                    (EJSStatelessCIMOMHomeBean_0db16e9a) container.preInvoke(
                            this, 3, s);

            beanRef.remove(pkey);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (javax.ejb.RemoveException ex) {
            // RemoveException is declared, so it passes through unchanged after being marked as
            // checked, unlike the wrapped Throwable case.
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

    /**
     * Follows the same steps as the key-based remove, but passes index 4 instead of 3, so the two
     * overloads reach the container under different indices.
     */
    public void remove(javax.ejb.Handle h) throws java.rmi.RemoteException, javax.ejb.RemoveException {

        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {

            EJSStatelessCIMOMHomeBean_0db16e9a beanRef =
                    (EJSStatelessCIMOMHomeBean_0db16e9a) container.preInvoke(
                            this, 4, s);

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
