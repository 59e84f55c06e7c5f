/*
 * Carries the two remote logging calls to an MDMMessageLoggerBean obtained from the container's
 * preInvoke. Each call borrows a support record through getDeployedSupport and records any failure
 * on it. It then calls postInvoke with the index it passed to preInvoke and returns the record
 * through putDeployedSupport in a nested finally.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessMDMMessageLogger_6e2b0d07
        extends EJSWrapper
        implements MDMMessageLogger {

    public EJSRemoteStatelessMDMMessageLogger_6e2b0d07()
            throws java.rmi.RemoteException {
        super();
    }

    /**
     * EJSGetDeployedSupport method.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport
            () {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * EJSPutDeployedSupport method.
     */
    public void putDeployedSupport
            (com.ibm.ejs.container.EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    public void message
            (long mmgr_id, String cmdcls, String cmdop, String msg, java.util.Vector args)
            throws java.rmi.RemoteException {
        // Goes through this class's own getDeployedSupport and putDeployedSupport, so both logging
        // methods share one place that pairs record checkout with return.
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        // Index 0 identifies message here; textMessage uses 1, and each method must pass its own
        // index to both preInvoke and postInvoke.
        try {
            ((MDMMessageLoggerBean) container.preInvoke(this, 0, s)).message
                    (mmgr_id, cmdcls, cmdop, msg, args);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Runtime errors from the bean, such as a ClassCastException if the container returns
            // another bean type, are wrapped in RemoteException with the original as cause.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException
                    ("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 0, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void textMessage
            (long mmgr_id, String cmdcls, String cmdop, String text)
            throws java.rmi.RemoteException {
        // Same bracket as message, but index 1 must appear on both preInvoke and postInvoke for
        // this call.
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        try {
            ((MDMMessageLoggerBean) container.preInvoke(this, 1, s)).textMessage
                    (mmgr_id, cmdcls, cmdop, text);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException
                    ("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }
}
