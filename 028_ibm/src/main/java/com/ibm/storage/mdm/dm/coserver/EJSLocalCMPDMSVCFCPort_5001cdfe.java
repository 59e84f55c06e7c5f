/*
 * Forwards each call on the local interface DMSVCFCPortLocal to a DMSVCFCPortBean instance
 * obtained from the inherited container, and wraps that bean call in container bookkeeping. Every
 * method follows the same sequence: borrow an EJSDeployedSupport s, call preInvoke with a fixed
 * method index to get the bean, forward the arguments, then run postInvoke with the same index and
 * hand s back with putEJSDeployedSupport. The 25 methods use the indexes 0 through 24, one each,
 * so the index rather than the method name links a call to its container-side entry. Failures from
 * the bean or the container are recorded on s by the handlers; only the two-argument getAttributes
 * rethrows one, AttributeNotFoundException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Declares no fields of its own: container is inherited from EJSLocalWrapper, and each call
 * creates its own s and ejb locals, so no per-call state lives on the wrapper between calls.
 */
public class EJSLocalCMPDMSVCFCPort_5001cdfe
        extends EJSLocalWrapper
        implements DMSVCFCPortLocal {
    /**
     * Index 0. This method sets the pattern that every method below repeats with a different index
     * and return type, so a change to the error handling here needs the same change in all 25
     * methods.
     */
    public boolean update(Vector v0, String s1) {
        // s is borrowed for this one invocation and is passed to preInvoke, the handlers and
        // postInvoke, so all three see the same call context; the nested finally returns it on
        // every path.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // r starts at false, and that value is returned if a handler records an exception and
        // control then reaches the return.
        boolean r = false;
        DMSVCFCPortBean ejb = null;
        try {
            // The cast expects preInvoke to return a DMSVCFCPortBean for index 0; any other type
            // raises ClassCastException, which the Throwable handler records like any other
            // failure.
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 0, s);
            r = ejb.update(v0, s1);
        } catch (java.rmi.RemoteException ex) {
            // The RemoteException and Throwable handlers behave the same way; both pass the
            // exception to s as an unchecked local exception instead of throwing it from here.
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // This catch also covers a failure inside preInvoke. In that case ejb stays null, the
            // bean method is never reached, and r keeps its default.
            s.setUncheckedLocalException(ex);
        } finally {
            // The inner try/finally guarantees that putEJSDeployedSupport still runs when
            // postInvoke itself throws a RemoteException.
            try {
                // postInvoke runs after success and after failure alike, and it must receive the
                // same index (0) that preInvoke received.
                container.postInvoke(this, 0, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Handing s back is the final step on every path through the method, including a
                // rethrown exception.
                container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }

    /**
     * Index 1. Returns a CIMObjectPath object and is a separate entry from getCimObjectPath at
     * index 6, which returns a String; the two names differ only in letter case.
     */
    public CIMObjectPath getCIMObjectPath() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // A null result here can mean either that the bean returned null or that an exception was
        // recorded on s.
        com.ibm.cim.CIMObjectPath r = null;
        DMSVCFCPortBean ejb = null;
        try {
            // Index 1 is passed to preInvoke here and to postInvoke at the matching line further
            // down.
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 1, s);
            r = ejb.getCIMObjectPath();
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
        return r;
    }

    /**
     * Index 2. The bean's local reference to the related storage processor system is passed
     * through unchanged; null is the default if the call fails.
     */
    public DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSSIStorageProcessorSystemLocal r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 2, s);
            r = ejb.getDmssistorageprocessorsystem();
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
        return r;
    }

    /**
     * Index 3. The related controller's local reference is returned the same way, with null as the
     * default.
     */
    public DMStorageControllerLocal getDmStorageController() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 3, s);
            r = ejb.getDmStorageController();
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
        return r;
    }

    /**
     * Index 4. This is the only method that declares a checked exception, and it has the only
     * handler that lets an exception reach the caller.
     */
    public HashtableResultExt getAttributes(java.lang.String[] s0, java.util.HashMap h1) throws AttributeNotFoundException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 4, s);
            r = ejb.getAttributes(s0, h1);
        } catch (javax.management.AttributeNotFoundException ex) {
            // AttributeNotFoundException is recorded as a checked exception rather than an
            // unchecked one. Its handler has to come before the Throwable handler, because a
            // handler placed after it would be unreachable and would not compile.
            s.setCheckedException(ex);
            // Before the exception leaves the method, the finally block still runs postInvoke with
            // index 4 and hands s back.
            throw ex;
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
        // Reached only when the bean call succeeds or when a RemoteException or other Throwable
        // has been recorded on s.
        return r;
    }

    /**
     * Index 5. A primitive return, so the fallback is 0, not null.
     */
    public int getPortType() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // A returned 0 cannot be told apart from a port type of 0 by looking at the value alone.
        int r = 0;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 5, s);
            r = ejb.getPortType();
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
        return r;
    }

    /**
     * Index 6. Returns the String form, in contrast to the CIMObjectPath object returned at index
     * 1.
     */
    public String getCimObjectPath() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.lang.String r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 6, s);
            r = ejb.getCimObjectPath();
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
        return r;
    }

    /**
     * Index 7. Forwards to the bean's getDmPrimaryKey and returns its String, or null as the
     * default.
     */
    public String getDmPrimaryKey() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.lang.String r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 7, s);
            r = ejb.getDmPrimaryKey();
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
        return r;
    }

    /**
     * Index 8. This getter is paired with setDeviceID at index 17; a getter and its setter have
     * unrelated indexes.
     */
    public String getDeviceID() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.lang.String r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 8, s);
            r = ejb.getDeviceID();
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
        return r;
    }

    /**
     * Index 9. Paired with setName at index 20.
     */
    public String getName() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.lang.String r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 9, s);
            r = ejb.getName();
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
        return r;
    }

    /**
     * Index 10. Paired with setPermanentAddress at index 21.
     */
    public String getPermanentAddress() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.lang.String r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 10, s);
            r = ejb.getPermanentAddress();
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
        return r;
    }

    /**
     * Index 11. Paired with setStatus at index 23.
     */
    public String getStatus() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.lang.String r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 11, s);
            r = ejb.getStatus();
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
        return r;
    }

    /**
     * Index 12. Paired with setSystemName at index 24.
     */
    public String getSystemName() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.lang.String r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 12, s);
            r = ejb.getSystemName();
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
        return r;
    }

    /**
     * Index 13. This no-argument overload of getAttributes declares no checked exception, so every
     * failure, whatever its type, is recorded on s, unlike the overload at index 4.
     */
    public java.util.Hashtable getAttributes() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Hashtable r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 13, s);
            r = ejb.getAttributes();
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
        return r;
    }

    /**
     * Index 14. Returns the bean's List as it is; the wrapper does not inspect or copy it.
     */
    public java.util.List getDependentObjects() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.List r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 14, s);
            r = ejb.getDependentObjects();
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
        return r;
    }

    /**
     * Index 15. Returns the bean's Vector of attribute IDs, or null as the default.
     */
    public java.util.Vector getAttributeIDs() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Vector r = null;
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 15, s);
            r = ejb.getAttributeIDs();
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
        return r;
    }

    /**
     * Index 16. The void setters keep the same sequence without an r, so a failure is visible only
     * through what s records.
     */
    public void setCimObjectPath(java.lang.String s0) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCFCPortBean ejb = null;
        try {
            // The argument s0 is forwarded only if preInvoke succeeds; if preInvoke fails, the
            // bean is never updated but postInvoke still runs.
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 16, s);
            ejb.setCimObjectPath(s0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 16, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 17. Forwards the device ID string to the bean unchanged, null included.
     */
    public void setDeviceID(java.lang.String s0) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 17, s);
            ejb.setDeviceID(s0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 17, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 18. Passes another bean's local reference through to this bean; the wrapper does not
     * check it for null.
     */
    public void setDmStorageController(DMStorageControllerLocal s0) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 18, s);
            ejb.setDmStorageController(s0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 18, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 19. Same pass-through as index 18, this time for the storage processor system
     * reference.
     */
    public void setDmssistorageprocessorsystem(DMSSIStorageProcessorSystemLocal s0) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 19, s);
            ejb.setDmssistorageprocessorsystem(s0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 19, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 20. Forwards the name to the bean's setName.
     */
    public void setName(java.lang.String s0) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 20, s);
            ejb.setName(s0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 20, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 21. Forwards the permanent address string unchanged.
     */
    public void setPermanentAddress(java.lang.String s0) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 21, s);
            ejb.setPermanentAddress(s0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 21, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 22. Takes a primitive int, so no null can reach the bean through this method.
     */
    public void setPortType(int s0) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 22, s);
            ejb.setPortType(s0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 22, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 23. Forwards the status string; any failure is recorded on s and not thrown from the
     * handlers.
     */
    public void setStatus(java.lang.String s0) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 23, s);
            ejb.setStatus(s0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 23, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 24 is the highest index used here; every index from 0 to 24 appears exactly once
     * across the 25 methods.
     */
    public void setSystemName(java.lang.String s0) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCFCPortBean ejb = null;
        try {
            ejb = (DMSVCFCPortBean) container.preInvoke(this, 24, s);
            ejb.setSystemName(s0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 24, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
