/*
 * Routes four local calls to the stateless AsyncMasterQueryBean that reads and changes monitor
 * entries. Each method borrows an EJSDeployedSupport s, gets the bean from container.preInvoke,
 * calls it, then closes the call in finally with postInvoke using the same index and returns s. No
 * method declares a checked exception, so both RemoteException and any other Throwable are only
 * recorded on s. The boolean results start as false and the array result starts as null, and they
 * keep those values if the bean call fails and control comes back normally.
 */
package com.ibm.storage.hw.ess.xdc;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/**
 * Local wrapper for the stateless master query bean. The four methods use indices 0 to 3, the
 * same in preInvoke and postInvoke.
 */
public class EJSLocalStatelessAsyncMasterQuery_a3c5e27d extends EJSLocalWrapper implements
                AsyncMasterQueryLocal {

    @Override
    public com.ibm.storage.hw.results.ess.QueryAsyncMasterStatusResult[] getAllMasterQueriesWithIsRunning(boolean queryIsRunning) {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        // Stays null unless the bean call returns.
        com.ibm.storage.hw.results.ess.QueryAsyncMasterStatusResult[] _EJS_result = null;

        try {
            // Index 0. postInvoke below uses the same number so the container can match the two.
            AsyncMasterQueryBean beanObject = (AsyncMasterQueryBean) container.preInvoke(this, 0, s);
            // The array is returned as the bean built it. It is not copied here.
            _EJS_result = beanObject.getAllMasterQueriesWithIsRunning(queryIsRunning);
        }
        catch (java.rmi.RemoteException ex4) {
            s.setUncheckedLocalException(ex4);
        }
        catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        }
        finally {
            try {
                // This runs in finally so the call is always closed, even after a failure recorded
                // on s.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            }
            finally {
                // The inner finally makes sure s is returned even if postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    @Override
    public boolean updateAsyncMonitorStatus(int sessionNumber, java.lang.String essName, int lssNumber, int ssid, boolean isRunningStatus) {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        boolean _EJS_result = false;

        try {
            AsyncMasterQueryBean beanObject = (AsyncMasterQueryBean) container.preInvoke(this, 1, s);
            // Index 1. The five arguments go to the bean in the same order as received.
            // sessionNumber, lssNumber and ssid are primitive ints here, so they cannot be null.
            _EJS_result = beanObject.updateAsyncMonitorStatus(sessionNumber, essName, lssNumber, ssid, isRunningStatus);
        }
        catch (java.rmi.RemoteException ex4) {
            s.setUncheckedLocalException(ex4);
        }
        catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        }
        finally {
            try {
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    @Override
    public boolean removeAsyncMonitor(int sessionNumber, java.lang.String essName, int lssNumber) {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        // Starts as false, so a failed call that returns normally looks the same as the bean
        // returning false.
        boolean _EJS_result = false;

        try {
            AsyncMasterQueryBean beanObject = (AsyncMasterQueryBean) container.preInvoke(this, 2, s);
            // Index 2. An entry is named by sessionNumber, essName and lssNumber, the same three
            // parts that form the monitor key.
            _EJS_result = beanObject.removeAsyncMonitor(sessionNumber, essName, lssNumber);
        }
        catch (java.rmi.RemoteException ex4) {
            s.setUncheckedLocalException(ex4);
        }
        catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        }
        finally {
            try {
                container.postInvoke(this, 2, s);
            }
            catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    @Override
    public boolean addAsyncMonitor(int sessionNumber, java.lang.String essName, int lssNumber, int ssid) {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        boolean _EJS_result = false;

        try {
            AsyncMasterQueryBean beanObject = (AsyncMasterQueryBean) container.preInvoke(this, 3, s);
            // Index 3. This takes the three key parts plus ssid, the same fields as in
            // updateAsyncMonitorStatus but without the running flag.
            _EJS_result = beanObject.addAsyncMonitor(sessionNumber, essName, lssNumber, ssid);
        }
        catch (java.rmi.RemoteException ex4) {
            s.setUncheckedLocalException(ex4);
        }
        catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        }
        finally {
            try {
                container.postInvoke(this, 3, s);
            }
            catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

        // The bean's boolean is passed back unchanged.
        return _EJS_result;
    }
}
