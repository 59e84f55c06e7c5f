/*
 * Exposes the CopysetLocal operations to local callers by routing each call through the EJB
 * container to a CopysetBean instance. Every method follows the same sequence: borrow an
 * EJSDeployedSupport from the container, call preInvoke with a fixed method index to get the bean,
 * forward the arguments and the result, and hand any exception to the support object. It then
 * calls postInvoke with the same index and returns the support object to the container. The
 * sixteen methods use indices 0 through 15, each exactly once, and the index given to preInvoke
 * always matches the one given to postInvoke in the same method.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;

import java.util.Collection;
import java.util.Vector;

/**
 * Declares no fields of its own; container is not declared here, so it comes from the superclass
 * chain, and the bean is obtained from the container on each call rather than kept between calls.
 */
public class EJSLocalCMPCopyset_f5b9c0fe extends EJSLocalWrapper implements CopysetLocal {
    public boolean getInGame() {
        // The support object is taken before the try so that every catch and both finally blocks
        // can record onto it and return it; it carries this one call's state from preInvoke to
        // postInvoke.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // false is returned only when the bean call does not complete and control still reaches
        // the return statement.
        boolean _EJS_result = false;

        try {
            // The cast to CopysetBean sits inside the try with the bean call, so a failure in
            // either the lookup or the call lands in the catches below.
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 0, s);
            _EJS_result = ejb.getInGame();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            // Because postInvoke is in finally, it follows every preInvoke attempt, successful or
            // not, with the same index 0.
            try {
                container.postInvoke(this, 0, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // The inner finally returns the support object even when postInvoke throws, so no
                // borrowed support object is kept past the call.
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public boolean getIsValid() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean _EJS_result = false;

        try {
            // Index 1 here must match the 1 passed to postInvoke below; together they mark the
            // start and end of this one operation.
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 1, s);
            _EJS_result = ejb.getIsValid();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public boolean getIsVerified() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean _EJS_result = false;

        try {
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 2, s);
            // Same flow as getIsValid under index 2; the primitive boolean is copied out of the
            // bean before postInvoke runs.
            _EJS_result = ejb.getIsVerified();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public com.ibm.storage.mdrm.base.CmdResult getLastResult() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // For object results null is the starting value, so a null return can come from the bean
        // itself or from a call whose bean step failed while control still reached the return.
        com.ibm.storage.mdrm.base.CmdResult _EJS_result = null;

        try {
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 3, s);
            // The CmdResult reference from the bean goes to the caller under index 3 without any
            // copy made in this method.
            _EJS_result = ejb.getLastResult();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public String getConsistencyLevel() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String _EJS_result = null;

        try {
            // Index 4 pairs this String read with its postInvoke; the value is returned exactly as
            // the bean gives it.
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 4, s);
            _EJS_result = ejb.getConsistencyLevel();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public String getCopysetID() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String _EJS_result = null;

        try {
            // Index 5; a failure leaves the result null, and the caller cannot tell that apart
            // from a bean that returned null if control reaches the return.
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 5, s);
            _EJS_result = ejb.getCopysetID();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public Collection getPair() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Collection _EJS_result = null;

        try {
            // The Collection is handed back as the bean returned it under index 6; this method
            // neither wraps nor copies it.
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 6, s);
            _EJS_result = ejb.getPair();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public Collection getPoint() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Collection _EJS_result = null;

        try {
            // Index 7, otherwise the same flow as getPair, including the null default for a failed
            // bean step.
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 7, s);
            _EJS_result = ejb.getPoint();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public Vector getElements() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Vector _EJS_result = null;

        try {
            // Index 8 returns the bean's Vector reference directly to the caller.
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 8, s);
            _EJS_result = ejb.getElements();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public Vector getElementsForRead() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Vector _EJS_result = null;

        try {
            // Index 9 differs from getElements' 8, so the two element reads are distinct
            // operations to both container calls.
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 9, s);
            _EJS_result = ejb.getElementsForRead();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Setters have no result variable; under index 10 the argument, null included, goes to the
     * bean unchanged, and in this method a failure is recorded only on the support object.
     */
    public void setConsistencyLevel(String consistencyLevel) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 10, s);
            ejb.setConsistencyLevel(consistencyLevel);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setDefaults() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 11, s);
            // Index 11; no argument is passed, and any values set are whatever the bean's own
            // setDefaults chooses.
            ejb.setDefaults();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 11, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setInGame(boolean inGame) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 12, s);
            // Index 12 forwards the boolean exactly as given.
            ejb.setInGame(inGame);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 12, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setIsValid(boolean isValid) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 13, s);
            // Index 13, paired with the postInvoke below through the same number.
            ejb.setIsValid(isValid);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 13, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setIsVerified(boolean isVerified) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 14, s);
            // Index 14; the flow is identical to setIsValid apart from the index and the bean
            // method called.
            ejb.setIsVerified(isVerified);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 14, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setLastResult(com.ibm.storage.mdrm.base.CmdResult lastResult) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            CopysetBean ejb = (CopysetBean) container.preInvoke(this, 15, s);
            // Index 15 is the highest used; each of the sixteen indices 0 to 15 belongs to one
            // method, and the reference passed in reaches the bean without a copy.
            ejb.setLastResult(lastResult);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 15, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
