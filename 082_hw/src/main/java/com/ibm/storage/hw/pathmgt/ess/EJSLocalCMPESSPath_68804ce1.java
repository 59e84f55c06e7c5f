/*
 * Exposes the path entity's persistent fields to local callers by routing every getter and setter
 * through the EJB container. Each method borrows an EJSDeployedSupport from the container and
 * calls preInvoke with a fixed method index to get the ESSPathBean instance. It then delegates the
 * call and records any thrown exception on the support object. Finally it calls postInvoke with
 * the same index and hands the support object back. The indexes run from 0 to 9 in the order the
 * methods appear, and each method passes one index to both preInvoke and postInvoke.
 */
package com.ibm.storage.hw.pathmgt.ess;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/**
 * Uses the container field inherited from EJSLocalWrapper and keeps no state of its own, so all
 * per-call data lives in the borrowed EJSDeployedSupport.
 */
public class EJSLocalCMPESSPath_68804ce1 extends EJSLocalWrapper implements ESSPathLocal {

    /**
     * Index 0 goes to both preInvoke and postInvoke, so the start and the end of the call name the
     * same method.
     */
    @Override
    public java.lang.Integer getPathState() {
        // The support object carries this call's state from preInvoke through postInvoke and is
        // handed back with putEJSDeployedSupport however the call ends.
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        // Stays null if preInvoke or the bean getter throws, so the method then returns null
        // instead of propagating the exception itself.
        Integer _EJS_result = null;

        try {
            // The container returns the bean instance for this wrapper, and the cast to
            // ESSPathBean lets the typed getter be called directly.
            com.ibm.storage.hw.pathmgt.ess.ESSPathBean target =
                            (com.ibm.storage.hw.pathmgt.ess.ESSPathBean) container.preInvoke(this, 0, s);

            _EJS_result = target.getPathState();

        }
        catch (java.rmi.RemoteException ex3) {
            // Neither catch rethrows; the exception is only recorded on s, which postInvoke
            // receives next.
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                // Runs after a failure as well, so every preInvoke is matched by a postInvoke with
                // the same index.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                // The nested finally returns the support object even when postInvoke itself
                // throws.
                container.putEJSDeployedSupport(s);
            }
        }

        // Returns what the bean returned, or null when the call failed.
        return (java.lang.Integer) _EJS_result;
    }

    /**
     * Same flow as getPathState with index 1; a failure leaves the result null.
     */
    @Override
    public java.lang.Integer getPathType() {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        Integer _EJS_result = null;

        try {
            com.ibm.storage.hw.pathmgt.ess.ESSPathBean target =
                            (com.ibm.storage.hw.pathmgt.ess.ESSPathBean) container.preInvoke(this, 1, s);

            _EJS_result = target.getPathType();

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

        return (java.lang.Integer) _EJS_result;
    }

    /**
     * Index 2; on failure the returned ID is null.
     */
    @Override
    public java.lang.String getPathID() {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        String _EJS_result = null;

        try {
            com.ibm.storage.hw.pathmgt.ess.ESSPathBean target =
                            (com.ibm.storage.hw.pathmgt.ess.ESSPathBean) container.preInvoke(this, 2, s);

            _EJS_result = target.getPathID();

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

        return (java.lang.String) _EJS_result;
    }

    /**
     * Index 3; on failure the returned location is null.
     */
    @Override
    public java.lang.String getServerLocation() {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        String _EJS_result = null;

        try {
            com.ibm.storage.hw.pathmgt.ess.ESSPathBean target =
                            (com.ibm.storage.hw.pathmgt.ess.ESSPathBean) container.preInvoke(this, 3, s);

            _EJS_result = target.getServerLocation();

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

        return (java.lang.String) _EJS_result;
    }

    /**
     * Index 4; the array is passed back exactly as the bean returned it, with no copy made here.
     */
    @Override
    public java.lang.String[] getSourcePorts() {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        // Typed null start value, returned unchanged when preInvoke or the bean call fails.
        String[] _EJS_result = (String[]) null;

        try {
            com.ibm.storage.hw.pathmgt.ess.ESSPathBean target =
                            (com.ibm.storage.hw.pathmgt.ess.ESSPathBean) container.preInvoke(this, 4, s);

            _EJS_result = target.getSourcePorts();

        }
        catch (java.rmi.RemoteException ex3) {
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                container.postInvoke(this, 4, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return (java.lang.String[]) _EJS_result;
    }

    /**
     * Index 5; same handling as getSourcePorts, with no copy of the returned array.
     */
    @Override
    public java.lang.String[] getTargetPorts() {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        String[] _EJS_result = (String[]) null;

        try {
            com.ibm.storage.hw.pathmgt.ess.ESSPathBean target =
                            (com.ibm.storage.hw.pathmgt.ess.ESSPathBean) container.preInvoke(this, 5, s);

            _EJS_result = target.getTargetPorts();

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

        return (java.lang.String[]) _EJS_result;
    }

    /**
     * Index 6; a void setter, so a failure leaves nothing to return and is only recorded on the
     * support object.
     */
    @Override
    public void setPathState(java.lang.Integer pathState) {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            com.ibm.storage.hw.pathmgt.ess.ESSPathBean target =
                            (com.ibm.storage.hw.pathmgt.ess.ESSPathBean) container.preInvoke(this, 6, s);

            // The value, null included, is passed straight to the bean.
            target.setPathState(pathState);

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
                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Index 7; same flow as setPathState.
     */
    @Override
    public void setPathType(java.lang.Integer pathType) {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            com.ibm.storage.hw.pathmgt.ess.ESSPathBean target =
                            (com.ibm.storage.hw.pathmgt.ess.ESSPathBean) container.preInvoke(this, 7, s);

            target.setPathType(pathType);

        }
        catch (java.rmi.RemoteException ex3) {
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                container.postInvoke(this, 7, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Index 8; the caller's array reference goes to the bean without being copied here.
     */
    @Override
    public void setSourcePorts(java.lang.String[] sourcePorts) {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            com.ibm.storage.hw.pathmgt.ess.ESSPathBean target =
                            (com.ibm.storage.hw.pathmgt.ess.ESSPathBean) container.preInvoke(this, 8, s);

            target.setSourcePorts(sourcePorts);

        }
        catch (java.rmi.RemoteException ex3) {
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                container.postInvoke(this, 8, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Index 9 is the highest index used in this class.
     */
    @Override
    public void setTargetPorts(java.lang.String[] targetPorts) {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            com.ibm.storage.hw.pathmgt.ess.ESSPathBean target =
                            (com.ibm.storage.hw.pathmgt.ess.ESSPathBean) container.preInvoke(this, 9, s);

            target.setTargetPorts(targetPorts);

        }
        catch (java.rmi.RemoteException ex3) {
            s.setUncheckedLocalException(ex3);
        }
        catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        }
        finally {
            try {
                container.postInvoke(this, 9, s);
            }
            catch (java.rmi.RemoteException ex1) {
                s.setUncheckedLocalException(ex1);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }
}
