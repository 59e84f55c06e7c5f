/*
 * Forwards the CIMOM business calls (delete, modify, test connection, list, add) from remote
 * clients to a CIMOMBean instance that the inherited container provides. Each method gets a
 * support object through getDeployedSupport, obtains the bean from preInvoke with its own index,
 * calls the same-named bean method with the caller's arguments, and then runs postInvoke with that
 * index before the support object is handed back. None of these methods declares an application
 * exception, so any failure other than RemoteException is recorded as unchecked and rethrown as a
 * RemoteException that wraps the cause.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessCIMOM_0db16e9a extends EJSWrapper implements CIMOM {

    // implements com.ibm.storage.mdm.dm.coserver.CIMOM 

    // Remote object methods

    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
        // Each call gets a fresh support object from the container for this wrapper and returns it
        // through putDeployedSupport in a finally block.
        return (com.ibm.ejs.container.EJSDeployedSupport) container
                .getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    /**
     * The container field that all methods rely on comes from EJSWrapper; nothing is set up here.
     */
    public EJSRemoteStatelessCIMOM_0db16e9a() throws java.rmi.RemoteException {
        super();
    }

    public com.ibm.storage.mdm.common.CmdResult deleteCIMOMs(
            com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] cimoms) throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        // Declared outside the try so that the return after the finally block can read it.
        com.ibm.storage.mdm.common.CmdResult _result = null;

        try {
            // The cast relies on the container handing back a CIMOMBean for this wrapper; index 0
            // must be given again to postInvoke.
            CIMOMBean beanRef =
                    (CIMOMBean) container.preInvoke(this, 0, s);
            // The cimoms array is passed on to the bean unchanged; this wrapper does no checks on
            // null or empty input.
            _result = beanRef.deleteCIMOMs(cimoms);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Runtime exceptions and errors from the bean are marked on the support object before
            // being wrapped, so postInvoke can see the failure.
            s.setUncheckedException(ex);
            java.rmi.RemoteException ex2 = new java.rmi.RemoteException(
                    "bean method raised unchecked exception", ex);
            throw ex2;
        } finally {
            try {
                // postInvoke runs on every path, and the inner finally returns the support object
                // even if postInvoke throws.
                container.postInvoke(this, 0, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _result;
    } // deleteCIMOMs

    public com.ibm.storage.mdm.common.CmdResult modifyCIMOMs(
            com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] cimoms) throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.common.CmdResult _result = null;

        try {
            CIMOMBean beanRef =
                    (CIMOMBean) container.preInvoke(this, 1, s);
            // Index 1 ties this call to the modify operation in both container calls.
            _result = beanRef.modifyCIMOMs(cimoms);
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
                putDeployedSupport(s);
            }
        }

        return _result;
    } // modifyCIMOMs

    public com.ibm.storage.mdm.common.CmdResult testConnection(
            com.ibm.storage.mdm.dm.coserver.common.DMCIMOM cimom) throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.common.CmdResult _result = null;

        try {
            CIMOMBean beanRef =
                    (CIMOMBean) container.preInvoke(this, 2, s);
            // The single DMCIMOM is passed on to the bean under index 2; the CmdResult comes back
            // unchanged.
            _result = beanRef.testConnection(cimom);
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
                putDeployedSupport(s);
            }
        }

        return _result;
    } // testConnection

    public com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult getAllCIMOMs() throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult _result = null;

        try {
            CIMOMBean beanRef =
                    (CIMOMBean) container.preInvoke(this, 3, s);

            // The list comes straight from the bean under index 3, with no filtering in this
            // wrapper.
            _result = beanRef.getAllCIMOMs();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            java.rmi.RemoteException ex2 = new java.rmi.RemoteException(
                    "bean method raised unchecked exception", ex);
            throw ex2;
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _result;
    } // getAllCIMOMs

    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult addCIMOMs(
            com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] cimoms) throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _result = null;

        try {
            CIMOMBean beanRef =
                    (CIMOMBean) container.preInvoke(this, 4, s);
            // Index 4 is the last one used in this class; the StringArrayResult from the bean is
            // returned as is.
            _result = beanRef.addCIMOMs(cimoms);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            java.rmi.RemoteException ex2 = new java.rmi.RemoteException(
                    "bean method raised unchecked exception", ex);
            throw ex2;
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _result;
    } // addCIMOMs

}
