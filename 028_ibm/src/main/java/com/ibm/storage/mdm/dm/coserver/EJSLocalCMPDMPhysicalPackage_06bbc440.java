/*
 * Exposes a physical-package bean to local callers by forwarding each interface method to a
 * DMPhysicalPackageBean obtained from the inherited container. Every method runs one sequence:
 * borrow an EJSDeployedSupport, call preInvoke with a fixed method number to get the bean
 * reference, cast it and invoke the bean method of the same name, then call postInvoke with that
 * same number and hand the support object back with putEJSDeployedSupport. Exceptions raised along
 * the way are recorded on the support object instead of being rethrown here. The one exception is
 * AttributeNotFoundException from the two-argument getAttributes, which is recorded as checked and
 * rethrown. Method numbers run from 0 for update to 44 for setWidth, one distinct number per
 * method.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Holds no bean state of its own; each method reads the container field inherited from
 * EJSLocalWrapper as its first step, before entering its try block, and keeps nothing between
 * calls except what the container holds.
 */
public class EJSLocalCMPDMPhysicalPackage_06bbc440 extends EJSLocalWrapper
        implements DMPhysicalPackageLocal {
    /**
     * Passes ckPList and operation to the bean unchanged and returns the bean's boolean. The
     * wrapper does not inspect either argument, so null or empty values reach the bean as given.
     */
    public boolean update(Vector ckPList, String operation) {
        // Starts as false so that, when the bean call throws and the finally blocks complete
        // normally, the method returns false rather than a bean result.
        boolean theReturnValue = false;
        // Obtained outside the try block, so if this lookup throws, neither postInvoke nor
        // putEJSDeployedSupport runs for this call and there is nothing to release.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Number 0 identifies update to the container, and the same 0 is passed to postInvoke
            // below so both calls describe one method. The returned object is the bean instance to
            // call.
            Object beanRef = container.preInvoke(this, 0, s);
            // The cast expects preInvoke to return a DMPhysicalPackageBean; a ClassCastException
            // here is caught by the Throwable handler like any other failure.
            theReturnValue = ((DMPhysicalPackageBean) beanRef).update(ckPList,
                    operation);
        } catch (RemoteException ex) {
            // A RemoteException from preInvoke or from the bean is not propagated from this block;
            // it is stored on s so the following postInvoke works with the recorded failure.
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Takes every remaining failure, including runtime exceptions and errors thrown by the
            // bean. RemoteException has to be caught above this clause, because Throwable is its
            // supertype and listing it first would not compile.
            s.setUncheckedLocalException(ex);
        } finally {
            // Runs whether the bean call returned or threw, so every preInvoke that succeeded is
            // followed by a postInvoke with the same number.
            try {
                container.postInvoke(this, 0, s);
            } catch (RemoteException ex) {
                // A RemoteException thrown by postInvoke itself goes onto the same support object
                // rather than out of the method.
                s.setUncheckedLocalException(ex);
            } finally {
                // Nested in its own finally so the support object is returned even when postInvoke
                // throws something other than RemoteException, which no clause here catches.
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only when nothing propagates out of the finally blocks; the value is then either
        // the bean's answer or the initial false.
        return theReturnValue;
    }

    /**
     * Returns the bean's getCanBeFRUed result under method number 1, with false left in place when
     * the bean call fails.
     */
    public boolean getCanBeFRUed() {
        boolean theReturnValue = false;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // The pair preInvoke and postInvoke both use 1 here; changing one without the other
            // would report a different method to the container on the way out than on the way in.
            Object beanRef = container.preInvoke(this, 1, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getCanBeFRUed();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Called before the value is returned, so the bean result is held in a local while
                // the container finishes its post-call work.
                container.postInvoke(this, 1, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getHotSwappable as method number 2; false is the fallback result.
     */
    public boolean getHotSwappable() {
        boolean theReturnValue = false;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Method number 2 is used both here and at the postInvoke below.
            Object beanRef = container.preInvoke(this, 2, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getHotSwappable();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getPoweredOn as method number 3 and returns false if the bean call throws and
     * nothing propagates.
     */
    public boolean getPoweredOn() {
        boolean theReturnValue = false;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // The bean reference comes from preInvoke each time; the wrapper never caches it
            // between calls.
            Object beanRef = container.preInvoke(this, 3, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getPoweredOn();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getRemovable under method number 4, following the same borrow, invoke and release
     * order as update.
     */
    public boolean getRemovable() {
        boolean theReturnValue = false;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 4, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getRemovable();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getReplaceable under method number 5, with false as the fallback.
     */
    public boolean getReplaceable() {
        boolean theReturnValue = false;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 5, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getReplaceable();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Returns the bean's CIMObjectPath object under method number 6. This is a separate bean
     * method from getCimObjectPath further down, which returns a String under its own number 14.
     */
    public CIMObjectPath getCIMObjectPath() {
        // null is the result when the bean call throws, so callers can receive null here without
        // the bean ever returning it.
        CIMObjectPath theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 6, s);
            // The object is returned as the bean gives it; this wrapper makes no copy.
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getCIMObjectPath();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Returns the related storage-controller local reference under method number 7; null either
     * when the bean returns null or when the call failed and was recorded on s.
     */
    public DMStorageControllerLocal getDmstoragecontroller() {
        DMStorageControllerLocal theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 7, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getDmstoragecontroller();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards both arguments unchanged under method number 8 and is the only method here that
     * lets a checked exception reach the caller.
     */
    public HashtableResultExt getAttributes(String[] attributeNames,
            HashMap additionalInfo) throws AttributeNotFoundException {
        // Stays null if the bean throws anything other than AttributeNotFoundException.
        HashtableResultExt theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 8, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getAttributes(
                    attributeNames, additionalInfo);
        } catch (AttributeNotFoundException ex) {
            s.setCheckedException(ex);
            // The rethrow still passes through the finally blocks, so postInvoke with number 8 and
            // the release of s happen before the exception leaves the method, and the return below
            // is skipped.
            throw ex;
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // At this point s may carry a checked exception, an unchecked one, or none,
                // depending on which clause above ran.
                container.postInvoke(this, 8, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getDepth under method number 9; 0F is the fallback, so a zero depth from this
     * method may also mean the bean call failed.
     */
    public float getDepth() {
        float theReturnValue = 0F;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Method number 9 is shared with the postInvoke call in this method's finally block.
            Object beanRef = container.preInvoke(this, 9, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getDepth();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getHeight under method number 10, returning 0F when the bean call throws and
     * nothing propagates.
     */
    public float getHeight() {
        float theReturnValue = 0F;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 10, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getHeight();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getWeight under method number 11, with 0F as the fallback value.
     */
    public float getWeight() {
        float theReturnValue = 0F;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 11, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getWeight();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 11, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getWidth under method number 12, with 0F as the fallback value.
     */
    public float getWidth() {
        float theReturnValue = 0F;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 12, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getWidth();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 12, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getRemovalConditions under method number 13 and returns an int; 0 is the fallback
     * and cannot be told apart from a bean result of 0.
     */
    public int getRemovalConditions() {
        int theReturnValue = 0;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 13, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getRemovalConditions();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 13, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Returns the String form of the object path under method number 14; its setter is
     * setCimObjectPath under number 26.
     */
    public String getCimObjectPath() {
        String theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Number 14 is distinct from the 6 used by getCIMObjectPath, so the container sees the
            // two accessors as different methods.
            Object beanRef = container.preInvoke(this, 14, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getCimObjectPath();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 14, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getDmPrimaryKey under method number 15, returning null if the call fails.
     */
    public String getDmPrimaryKey() {
        String theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 15, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getDmPrimaryKey();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 15, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getElementName under method number 16; pairs with setElementName under number 31.
     */
    public String getElementName() {
        String theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 16, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getElementName();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 16, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getManufacturer under method number 17; pairs with setManufacturer under number 34.
     */
    public String getManufacturer() {
        String theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 17, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getManufacturer();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 17, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getModel under method number 18; pairs with setModel under number 35.
     */
    public String getModel() {
        String theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 18, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getModel();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 18, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getName under method number 19; pairs with setName under number 36.
     */
    public String getName() {
        String theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 19, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getName();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 19, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getOtherIdentifyingInfo under method number 20; pairs with setOtherIdentifyingInfo
     * under number 37.
     */
    public String getOtherIdentifyingInfo() {
        String theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 20, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getOtherIdentifyingInfo();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 20, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getTag under method number 21; pairs with setTag under number 42.
     */
    public String getTag() {
        String theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 21, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getTag();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 21, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Returns the bean's storage-pool collection under method number 22 exactly as the bean
     * returns it; no copy is made here, so changes a caller makes act on that same object.
     */
    public Collection getDmstoragepool() {
        Collection theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 22, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getDmstoragepool();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 22, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * No-argument getAttributes under method number 23, distinct from the two-argument overload
     * under 8. Unlike that overload it declares no checked exception, so every failure is recorded
     * as unchecked.
     */
    public Hashtable getAttributes() {
        Hashtable theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 23, s);
            // The Hashtable is passed through as the bean returns it.
            theReturnValue = ((DMPhysicalPackageBean) beanRef).getAttributes();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 23, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getDependentObjects under method number 24 and returns the bean's List, or null
     * when the call fails.
     */
    public List getDependentObjects() {
        List theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 24, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getDependentObjects();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 24, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Forwards getAttributeIDs under method number 25 and returns the bean's Vector unchanged.
     */
    public Vector getAttributeIDs() {
        Vector theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 25, s);
            theReturnValue = ((DMPhysicalPackageBean) beanRef)
                    .getAttributeIDs();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 25, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Passes the String path to the bean under method number 26. Setters return nothing, so a
     * failure shows up only through what the container does with s in postInvoke.
     */
    public void setCimObjectPath(String cimObjectPath) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // The bean call on the following line has no result to keep, so no local value is
            // declared in this method.
            Object beanRef = container.preInvoke(this, 26, s);
            ((DMPhysicalPackageBean) beanRef).setCimObjectPath(cimObjectPath);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 26, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards the boolean to setCanBeFRUed under method number 27; the read side is getCanBeFRUed
     * under number 1.
     */
    public void setCanBeFRUed(boolean canBeFRUed) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 27, s);
            ((DMPhysicalPackageBean) beanRef).setCanBeFRUed(canBeFRUed);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 27, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards the float to setDepth under method number 28, paired with getDepth under 9.
     */
    public void setDepth(float depth) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 28, s);
            ((DMPhysicalPackageBean) beanRef).setDepth(depth);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 28, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Passes the storage-controller reference to the bean under method number 29 without checking
     * it, so null is forwarded as given.
     */
    public void setDmstoragecontroller(DMStorageControllerLocal dmstoragecontroller) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 29, s);
            ((DMPhysicalPackageBean) beanRef).setDmstoragecontroller(dmstoragecontroller);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 29, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Passes the collection to setDmstoragepool under method number 30; the wrapper forwards the
     * caller's reference itself and does not copy it.
     */
    public void setDmstoragepool(Collection dmstoragepool) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 30, s);
            ((DMPhysicalPackageBean) beanRef).setDmstoragepool(dmstoragepool);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 30, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setElementName under method number 31.
     */
    public void setElementName(String elementName) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 31, s);
            ((DMPhysicalPackageBean) beanRef).setElementName(elementName);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 31, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setHeight under method number 32, paired with getHeight under 10.
     */
    public void setHeight(float height) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 32, s);
            ((DMPhysicalPackageBean) beanRef).setHeight(height);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 32, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setHotSwappable under method number 33, paired with getHotSwappable under 2.
     */
    public void setHotSwappable(boolean hotSwappable) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 33, s);
            ((DMPhysicalPackageBean) beanRef).setHotSwappable(hotSwappable);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 33, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setManufacturer under method number 34.
     */
    public void setManufacturer(String manufacturer) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 34, s);
            ((DMPhysicalPackageBean) beanRef).setManufacturer(manufacturer);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 34, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setModel under method number 35.
     */
    public void setModel(String model) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 35, s);
            ((DMPhysicalPackageBean) beanRef).setModel(model);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 35, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setName under method number 36.
     */
    public void setName(String name) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 36, s);
            ((DMPhysicalPackageBean) beanRef).setName(name);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 36, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setOtherIdentifyingInfo under method number 37.
     */
    public void setOtherIdentifyingInfo(String otherIdentifyingInfo) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 37, s);
            ((DMPhysicalPackageBean) beanRef).setOtherIdentifyingInfo(otherIdentifyingInfo);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 37, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setPoweredOn under method number 38, paired with getPoweredOn under 3.
     */
    public void setPoweredOn(boolean poweredOn) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 38, s);
            ((DMPhysicalPackageBean) beanRef).setPoweredOn(poweredOn);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 38, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setRemovable under method number 39, paired with getRemovable under 4.
     */
    public void setRemovable(boolean removable) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 39, s);
            ((DMPhysicalPackageBean) beanRef).setRemovable(removable);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 39, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards the int to setRemovalConditions under method number 40; the wrapper applies no
     * range check, so any int value reaches the bean.
     */
    public void setRemovalConditions(int removalConditions) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 40, s);
            ((DMPhysicalPackageBean) beanRef).setRemovalConditions(removalConditions);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 40, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setReplaceable under method number 41, paired with getReplaceable under 5.
     */
    public void setReplaceable(boolean replaceable) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 41, s);
            ((DMPhysicalPackageBean) beanRef).setReplaceable(replaceable);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 41, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setTag under method number 42.
     */
    public void setTag(String tag) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 42, s);
            ((DMPhysicalPackageBean) beanRef).setTag(tag);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 42, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setWeight under method number 43, paired with getWeight under 11.
     */
    public void setWeight(float weight) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 43, s);
            ((DMPhysicalPackageBean) beanRef).setWeight(weight);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 43, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Forwards setWidth under method number 44, the highest number used in this class, paired with
     * getWidth under 12.
     */
    public void setWidth(float width) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // A new interface method would need its own number both here in preInvoke and in the
            // matching postInvoke; reusing one of 0 to 44 would make the container treat two
            // methods as the same one.
            Object beanRef = container.preInvoke(this, 44, s);
            ((DMPhysicalPackageBean) beanRef).setWidth(width);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 44, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Runs last in every path through this method, including when postInvoke throws,
                // so the support object borrowed at the top is always handed back.
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
