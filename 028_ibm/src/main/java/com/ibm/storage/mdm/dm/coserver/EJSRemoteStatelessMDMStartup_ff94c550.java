/*
 * Forwards the single remote call setAccessInfo to an MDMStartupBean and hands back its CmdResult.
 * The call uses the same container bracket as the other wrappers. It checks out a support record,
 * passes index 0 to both preInvoke and postInvoke, and returns the record in a nested finally.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.common.CmdResult;

public class EJSRemoteStatelessMDMStartup_ff94c550
        extends EJSWrapper
        implements MDMStartup {

    public EJSRemoteStatelessMDMStartup_ff94c550()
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

    public CmdResult setAccessInfo
            (String Usr, String Psd, String DsHost, String DsPort)
            throws java.rmi.RemoteException {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        CmdResult result = null;
        try {
            // The four strings reach the bean unchanged; its CmdResult is held in result and
            // handed back only after postInvoke and the record return have run.
            result = ((MDMStartupBean) container.preInvoke(this, 0, s)).setAccessInfo
                    (Usr, Psd, DsHost, DsPort);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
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
        return result;
    }
}
