/*
 * Gives local callers access to one AsyncMasterQueryMonitor entity by routing each getter and
 * setter through the container. Each call borrows an EJSDeployedSupport s. container.preInvoke
 * then returns the bean instance, the bean's accessor runs, and in finally postInvoke closes the
 * call with the same index before s is handed back. None of these methods declare checked
 * exceptions, so every failure is passed to s as unchecked. Through this wrapper, essName,
 * sessionNumber and lssNumber can only be read, while ssid and queryIsRunning can be read and set.
 */
package com.ibm.storage.hw.ess.xdc;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/**
 * Local wrapper for one master query monitor entity. Each method passes a call to the bean between
 * container.preInvoke and container.postInvoke with the same index (0 to 6).
 */
public class EJSLocalCMPAsyncMasterQueryMonitor_4e9b7f10 extends EJSLocalWrapper implements AsyncMasterQueryMonitorLocal {

    @Override
    public java.lang.Integer getSessionNumber() {
        // s belongs to this call only. The inner finally returns it to the container whether or
        // not postInvoke throws.
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        // The result starts as null. It is still null if the bean call fails and control comes
        // back normally.
        java.lang.Integer _EJS_result = null;

        try {
            // Index 0 stands for getSessionNumber. postInvoke below must get the same index.
            com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean target =
                            (com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean) container.preInvoke(this, 0, s);

            _EJS_result = target.getSessionNumber();

        }
        catch (java.rmi.RemoteException ex3) {
            // RemoteException is handled the same way as any other Throwable: it is recorded on s
            // and not rethrown from this block.
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                // postInvoke runs in finally, so the call is closed after both success and
                // failure.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                // This runs even if postInvoke throws, so s is never left checked out.
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    @Override
    public java.lang.Integer getLssNumber() {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        java.lang.Integer _EJS_result = null;

        try {
            com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean target =
                            (com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean) container.preInvoke(this, 1, s);

            // Index 1. Reads the LSS number, one of the three key parts.
            _EJS_result = target.getLssNumber();

        }
        catch (java.rmi.RemoteException ex3) {
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    @Override
    public java.lang.String getEssName() {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        java.lang.String _EJS_result = null;

        try {
            com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean target =
                            (com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean) container.preInvoke(this, 2, s);

            // Index 2. essName is the String part of the key.
            _EJS_result = target.getEssName();

        }
        catch (java.rmi.RemoteException ex3) {
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                container.postInvoke(this, 2, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    @Override
    public java.lang.Integer getSsid() {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        java.lang.Integer _EJS_result = null;

        try {
            com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean target =
                            (com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean) container.preInvoke(this, 3, s);

            // Index 3. ssid is not part of the key.
            _EJS_result = target.getSsid();

        }
        catch (java.rmi.RemoteException ex3) {
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                container.postInvoke(this, 3, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    @Override
    public void setSsid(java.lang.Integer ssid) {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean target =
                            (com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean) container.preInvoke(this, 4, s);

            // Index 4. ssid reaches the bean as given, and no null check happens here.
            target.setSsid(ssid);

        }
        catch (java.rmi.RemoteException ex3) {
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                // The same index 4 as in preInvoke closes this setter call.
                container.postInvoke(this, 4, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    @Override
    public boolean getQueryIsRunning() {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        // This starts as false. A failed call that returns normally therefore reads as false, the
        // same as a stored false.
        boolean _EJS_result = false;

        try {
            com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean target =
                            (com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean) container.preInvoke(this, 5, s);

            // Index 5 reads the running flag from the bean.
            _EJS_result = target.getQueryIsRunning();

        }
        catch (java.rmi.RemoteException ex3) {
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                container.postInvoke(this, 5, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    @Override
    public void setQueryIsRunning(boolean queryIsRunning) {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean target =
                            (com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean) container.preInvoke(this, 6, s);

            // Index 6. This and setSsid are the only setters this wrapper offers.
            target.setQueryIsRunning(queryIsRunning);

        }
        catch (java.rmi.RemoteException ex3) {
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                container.postInvoke(this, 6, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                // s is handed back last, after postInvoke, as in every method here.
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
