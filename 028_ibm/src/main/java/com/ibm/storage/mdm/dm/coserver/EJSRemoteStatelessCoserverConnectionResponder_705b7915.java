/*
 * Forwards the two connection-responder calls, a connection test and a reply string, from remote
 * clients to a CoserverConnectionResponderBean from the inherited container. Each call takes a
 * support object, gets the bean through preInvoke with its own index, calls the bean, runs
 * postInvoke with that index, and hands the support object back. Failures other than
 * RemoteException are marked on the support object and then rethrown wrapped in RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessCoserverConnectionResponder_705b7915 extends EJSWrapper implements CoserverConnectionResponder {

    // implements com.ibm.storage.mdm.dm.coserver.CoserverConnectionResponder 

    // Remote object methods

    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
        // Gives each call its own support object from the container, which is returned later
        // through putDeployedSupport.
        return (com.ibm.ejs.container.EJSDeployedSupport) container
                .getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    public EJSRemoteStatelessCoserverConnectionResponder_705b7915() throws java.rmi.RemoteException {
        super();
    }

    public boolean testConnection() throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        // A primitive local needs a value before the try, because the assignment inside it may not
        // run.
        boolean _result = false;

        try {
            // Index 0 is passed here and again to postInvoke; getReplyString uses index 1.
            CoserverConnectionResponderBean beanRef =
                    (CoserverConnectionResponderBean) container.preInvoke(
                            this, 0, s);

            _result = beanRef.testConnection();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            // The original Throwable stays available as the cause of this RemoteException.
            java.rmi.RemoteException ex2 = new java.rmi.RemoteException(
                    "bean method raised unchecked exception", ex);
            throw ex2;
        } finally {
            try {
                // The inner finally returns the support object even if postInvoke throws.
                container.postInvoke(this, 0, s);
            } finally {
                putDeployedSupport(s);
            }
        }

        return _result;
    } // testConnection

    public java.lang.String getReplyString() throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        java.lang.String _result = null;

        try {
            CoserverConnectionResponderBean beanRef =
                    (CoserverConnectionResponderBean) container.preInvoke(
                            this, 1, s);

            // The string is returned exactly as the bean produced it, with no checks in this
            // wrapper.
            _result = beanRef.getReplyString();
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
    } // getReplyString

}
