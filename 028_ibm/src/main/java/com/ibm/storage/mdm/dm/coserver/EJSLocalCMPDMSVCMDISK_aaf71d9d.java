/*
 * Forwards each call on a local interface to a DMSVCMDISKBean instance that the EJB container
 * supplies, wrapping it in the container's bookkeeping. Every method follows one fixed order: take
 * an EJSDeployedSupport from the container, call preInvoke with that method's index to get the
 * bean, call the bean method of the same name, record any throwable on the support object, call
 * postInvoke with the same index, and finally hand the support object back with
 * putEJSDeployedSupport. The index ties each pre and post call together, so it must be distinct
 * per method and identical within one method. The only state touched is the inherited container
 * field.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Local wrapper for one bean instance, with 26 methods using indexes 0 to 25 in declaration order.
 * The container field used throughout is not declared here, so it comes from EJSLocalWrapper; a
 * new method needs the next free index in both its preInvoke and postInvoke calls.
 */
public class EJSLocalCMPDMSVCMDISK_aaf71d9d extends EJSLocalWrapper implements DMSVCMDISKLocal {
    /**
     * Index 0 forwards the system data vector and name to the bean's update and returns its
     * boolean.
     */
    public boolean update(Vector systemInfo, String systemName) {
        // The support object is taken per call and carries the invocation state through preInvoke,
        // any exception recording and postInvoke, so it must be returned at the end whatever
        // happens.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Starts at false because the try block may fail before assigning it, and Java needs the
        // variable definitely assigned for the return below.
        boolean _EJS_result = false;

        try {
            // preInvoke returns the bean instance for index 0; the cast assumes the container
            // hands back a DMSVCMDISKBean, and a failed cast is caught as a Throwable like any
            // bean failure.
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 0, s)).update(systemInfo, systemName);
        } catch (RemoteException ex) {
            // The RemoteException that preInvoke declares gets the same handling as any other
            // throwable: it is stored on the support object rather than rethrown here.
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            // Any other failure, including runtime exceptions and errors from the bean, is
            // recorded on the support object so postInvoke sees it.
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                // postInvoke must use the same index, 0, as preInvoke so the container closes the
                // invocation it opened; it runs even when the bean call failed.
                container.postInvoke(this, 0, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Inner finally so the support object goes back to the container even if
                // postInvoke throws something other than RemoteException.
                container.putEJSDeployedSupport(s);
            }
        }

        // Reached only when no exception leaves the finally block; if a bean failure was recorded
        // and postInvoke returned normally, this is the default false.
        return _EJS_result;
    }

    /**
     * Index 1 returns the CIMObjectPath object; the separate getCimObjectPath at index 9 returns a
     * String instead, so the two must keep their own indexes.
     */
    public CIMObjectPath getCIMObjectPath() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Null default, so a recorded failure followed by a normal postInvoke yields null to the
        // caller.
        CIMObjectPath _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 1, s)).getCIMObjectPath();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                // Paired with index 1 above; a mismatched index would close a different method's
                // invocation.
                container.postInvoke(this, 1, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 2 returns the related DMSVCLocal reference from the bean.
     */
    public DMSVCLocal getDmsvc() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCLocal _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 2, s)).getDmsvc();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                // Same index 2 as the preInvoke call in this method.
                container.postInvoke(this, 2, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 3 returns the bean's DMSVCPOOLLocal reference; setDmsvcpool at index 25 is its write
     * counterpart.
     */
    public DMSVCPOOLLocal getDmsvcpool() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCPOOLLocal _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 3, s)).getDmsvcpool();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                // Same index 3 as the preInvoke call in this method.
                container.postInvoke(this, 3, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 4 looks up the requested attribute IDs with the given system type labels; unlike every
     * other method here it passes a checked exception through to the caller.
     */
    public HashtableResultExt getAttributes(String[] attributeIDList, HashMap systemTypeLabels) throws AttributeNotFoundException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        HashtableResultExt _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 4, s)).getAttributes(attributeIDList, systemTypeLabels);
        } catch (AttributeNotFoundException ex) {
            // Marked as checked on the support object before rethrowing, so postInvoke in the
            // finally block sees it as an application exception.
            s.setCheckedException(ex);
            // Rethrown here; the finally block still runs postInvoke and returns the support
            // object before the exception reaches the caller.
            throw ex;
        } catch (RemoteException ex2) {
            s.setUncheckedLocalException(ex2);
        } catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        // Not reached when AttributeNotFoundException was thrown; otherwise null if another
        // failure was recorded and postInvoke returned normally.
        return _EJS_result;
    }

    /**
     * Index 5 returns the bean's enabled status as an int.
     */
    public int getEnabledStatus() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Zero default; after a recorded failure with a normal postInvoke, the caller gets 0,
        // which looks the same as a real status of 0.
        int _EJS_result = 0;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 5, s)).getEnabledStatus();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 6 returns the bean's mode, with the same zero default on failure.
     */
    public int getMode() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        int _EJS_result = 0;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 6, s)).getMode();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 7 returns the bean's native status.
     */
    public int getNativeStatus() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        int _EJS_result = 0;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 7, s)).getNativeStatus();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 8 returns the bean's requested status.
     */
    public int getRequestedStatus() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        int _EJS_result = 0;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 8, s)).getRequestedStatus();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 9 returns the object path as a String, distinct from the CIMObjectPath getter at index
     * 1.
     */
    public String getCimObjectPath() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 9, s)).getCimObjectPath();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 10 returns the bean's primary key string.
     */
    public String getDmPrimaryKey() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 10, s)).getDmPrimaryKey();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 11 returns the device ID string; null if the call failed and postInvoke returned
     * normally.
     */
    public String getDeviceID() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 11, s)).getDeviceID();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 11, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 12 returns the element name string.
     */
    public String getElementName() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 12, s)).getElementName();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 12, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 13 returns the name string.
     */
    public String getName() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 13, s)).getName();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 13, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 14 returns the pool ID string.
     */
    public String getPoolID() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 14, s)).getPoolID();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 14, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 15 returns the pool name string.
     */
    public String getPoolName() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 15, s)).getPoolName();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 15, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 16 returns the system name string.
     */
    public String getSystemName() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 16, s)).getSystemName();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 16, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 17 is the no-argument getAttributes returning a Hashtable; it shares its name with
     * index 4 but declares no checked exception, so every failure is recorded as unchecked.
     */
    public Hashtable getAttributes() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Hashtable _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 17, s)).getAttributes();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 17, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 18 returns the bean's list of dependent objects.
     */
    public List getDependentObjects() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        List _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 18, s)).getDependentObjects();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 18, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 19 returns the bean's vector of attribute IDs.
     */
    public Vector getAttributeIDs() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Vector _EJS_result = null;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 19, s)).getAttributeIDs();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 19, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 20 returns the block size as a long.
     */
    public long getBlockSize() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Zero default, as in the other numeric getters.
        long _EJS_result = 0;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 20, s)).getBlockSize();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 20, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 21 returns the capacity as a long.
     */
    public long getCapacity() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        long _EJS_result = 0;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 21, s)).getCapacity();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 21, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 22 returns the consumable block count.
     */
    public long getConsumableBlocks() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        long _EJS_result = 0;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 22, s)).getConsumableBlocks();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 22, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 23 returns the total block count.
     */
    public long getNumberOfBlocks() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        long _EJS_result = 0;

        try {
            _EJS_result = ((DMSVCMDISKBean) container.preInvoke(this, 23, s)).getNumberOfBlocks();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 23, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 24 passes the new object path string to the bean; as a void method there is no result
     * variable, so a recorded failure leaves nothing for the caller to inspect unless postInvoke
     * throws.
     */
    public void setCimObjectPath(String cimObjectPath) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            ((DMSVCMDISKBean) container.preInvoke(this, 24, s)).setCimObjectPath(cimObjectPath);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                // Same index 24 as the preInvoke call in this method.
                container.postInvoke(this, 24, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 25, the last one used, passes the new pool reference to the bean's setter.
     */
    public void setDmsvcpool(DMSVCPOOLLocal dmsvcpool) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            ((DMSVCMDISKBean) container.preInvoke(this, 25, s)).setDmsvcpool(dmsvcpool);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                // Same index 25 as the preInvoke call in this method.
                container.postInvoke(this, 25, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Returns the support object even if postInvoke fails, as in every other method.
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
