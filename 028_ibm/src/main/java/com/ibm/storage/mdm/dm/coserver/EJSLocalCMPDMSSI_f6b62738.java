/*
 * Forwards each call on the DMSSILocal interface to a DMSSIBean instance that the inherited
 * container supplies, so that callers never touch the bean directly. Every method takes the same
 * path: borrow an EJSDeployedSupport from the container, hand it to preInvoke with a fixed method
 * index, call the same-named bean method, then always call postInvoke with the same index and give
 * the support object back. Failures from preInvoke or the bean are recorded on the support object
 * rather than thrown here. The only exception that the shown code rethrows itself is the
 * AttributeNotFoundException of the two-argument getAttributes. Method indices run from 0 to 42,
 * and each index belongs to exactly one method.
 */
package com.ibm.storage.mdm.dm.coserver;

/**
 * Holds no fields of its own; every method reads the container field inherited from
 * EJSLocalWrapper and passes this wrapper as the first argument to the container's calls. The bean
 * object lives only in a local variable for the length of one call, so nothing is carried from one
 * call to the next inside this class.
 */
public class EJSLocalCMPDMSSI_f6b62738 extends com.ibm.ejs.container.EJSLocalWrapper implements DMSSILocal {

    //----------------------------------------------------------
    // public boolean update(java.util.Vector xml_facts, java.lang.String primordial_pool);
    //----------------------------------------------------------
    public boolean update(java.util.Vector xml_facts, java.lang.String primordial_pool)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // The bean reference is local and starts as null; it is only set by the cast of whatever
        // preInvoke returns, and it is cast to DMSSIBean, so preInvoke must return a DMSSIBean or
        // a ClassCastException is caught below as a Throwable.
        DMSSIBean ejb = null;
        // Holds the value handed back to the caller; it is written at most once, by the successful
        // bean call.
        boolean result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // Presetting false is required because result is read at the return after a try whose
        // assignment may never run; it is also the value returned if preInvoke or the bean throws
        // and postInvoke then returns normally.
        result=false;

        // getEJSDeployedSupport runs before this try, so if it throws, no preInvoke, postInvoke or
        // putEJSDeployedSupport happens; everything from here on is paired with the finally. Index
        // 0 identifies update to both preInvoke and postInvoke, and the vector and pool string go
        // to the bean unchanged.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 0, s);

            // Invoke the bean method:

            result = ejb.update((java.util.Vector) xml_facts, (java.lang.String) primordial_pool);
        } catch (java.rmi.RemoteException ex) {
            // A RemoteException is not thrown to the caller here; it is stored on the support
            // object as an unchecked local exception, the same handling as any other Throwable
            // below.
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Catching Throwable means any RuntimeException, Error or ClassCastException from
            // preInvoke, the cast or the bean ends up recorded on s, and control falls through to
            // the finally with result still false.
            s.setUncheckedLocalException(ex);
        } finally {
            // The nested try keeps the put in its own finally, so the support object is handed
            // back even when postInvoke itself throws.
            try {
                // Must receive the same index 0 that preInvoke got, and runs even when preInvoke
                // failed and the bean was never called; what postInvoke does with an exception
                // stored on s decides whether the caller sees it.
                container.postInvoke(this, 0, s);
            } catch (java.rmi.RemoteException ex2) {
                // A RemoteException from postInvoke is recorded on the same support object; any
                // other exception it throws is not caught here and leaves the method after the
                // inner finally runs.
                s.setUncheckedLocalException(ex2);
            } finally {
                // Gives the borrowed support object back to the container; with the nested
                // finally, each successful getEJSDeployedSupport in this method is matched by
                // exactly one put, and s is not touched afterward.
                container.putEJSDeployedSupport(s);
            }
        }

        // Reached only when postInvoke returned normally; it is the bean's answer if the bean call
        // completed, otherwise the preset false.
        return result;
    }

    //----------------------------------------------------------
    // public boolean getCollectionComplete();
    //----------------------------------------------------------
    public boolean getCollectionComplete()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same delegation as update with index 1 and no arguments; the bean reference is again
        // taken from preInvoke and dropped at the end of the call.
        DMSSIBean ejb = null;
        boolean result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // false is also the fallback, so when preInvoke or the bean fails and postInvoke returns
        // normally, a caller sees false, the same as a real false from the bean.
        result=false;

        // Index 1 names getCollectionComplete to preInvoke and postInvoke; changing the number in
        // one call but not the other would give the container two different methods for one
        // invocation.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 1, s);

            // Invoke the bean method:

            result = ejb.getCollectionComplete();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Any failure, including one from preInvoke before the bean is reached, is stored on s
            // and not thrown here.
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Runs with index 1 whether or not the bean was called.
                container.postInvoke(this, 1, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                // The inner finally returns s to the container even if postInvoke throws a
                // RemoteException or any other exception.
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public boolean isOfType1750();
    //----------------------------------------------------------
    public boolean isOfType1750()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Local bean reference; null until preInvoke returns, and never used if preInvoke throws.
        DMSSIBean ejb = null;
        boolean result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // Preset false is returned when the call failed and postInvoke did not throw.
        result=false;

        // Index 2 is the container's number for isOfType1750 in both preInvoke and postInvoke.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 2, s);

            // Invoke the bean method:

            result = ejb.isOfType1750();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Same index 2 as the preInvoke call above; postInvoke runs even after a failure
                // was recorded on s.
                container.postInvoke(this, 2, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        // For example, if the bean returns true, result is true here; if the cast of the preInvoke
        // result fails, result is still false.
        return result;
    }

    //----------------------------------------------------------
    // public boolean isOfType2105();
    //----------------------------------------------------------
    public boolean isOfType2105()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 3; the wrapper adds no logic of its own to the bean's check.
        DMSSIBean ejb = null;
        boolean result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // Default false keeps result definitely assigned for the return and serves as the failure
        // value.
        result=false;

        // Index 3 ties preInvoke and postInvoke to isOfType2105.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 3, s);

            // Invoke the bean method:

            result = ejb.isOfType2105();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke gets index 3 again; a failure stored on s earlier is passed along
                // through s.
                container.postInvoke(this, 3, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                // Returned even if postInvoke throws, so the support object is never left out.
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public boolean isOfType2107();
    //----------------------------------------------------------
    public boolean isOfType2107()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 4.
        DMSSIBean ejb = null;
        boolean result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // false is returned on failure when postInvoke returns normally.
        result=false;

        // Index 4 names isOfType2107 in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 4, s);

            // Invoke the bean method:

            result = ejb.isOfType2107();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Index 4 must stay equal to the one used in preInvoke.
                container.postInvoke(this, 4, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public boolean isOfTypeESS();
    //----------------------------------------------------------
    public boolean isOfTypeESS()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 5.
        DMSSIBean ejb = null;
        boolean result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // Preset false, used when the bean call never completes.
        result=false;

        // Index 5 names isOfTypeESS in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 5, s);

            // Invoke the bean method:

            result = ejb.isOfTypeESS();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Runs with index 5 after success or failure alike.
                container.postInvoke(this, 5, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public boolean isOfTypeFAStT();
    //----------------------------------------------------------
    public boolean isOfTypeFAStT()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 6.
        DMSSIBean ejb = null;
        boolean result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // Preset false covers the failure path.
        result=false;

        // Index 6 names isOfTypeFAStT in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 6, s);

            // Invoke the bean method:

            result = ejb.isOfTypeFAStT();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 6.
                container.postInvoke(this, 6, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public boolean isOfTypeSVC();
    //----------------------------------------------------------
    public boolean isOfTypeSVC()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 7.
        DMSSIBean ejb = null;
        boolean result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // false is the failure value here too.
        result=false;

        // Index 7 names isOfTypeSVC; it is the last of the boolean checks, which use indices 2 to
        // 7.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 7, s);

            // Invoke the bean method:

            result = ejb.isOfTypeSVC();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 7.
                container.postInvoke(this, 7, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public com.ibm.cim.CIMObjectPath getCIMObjectPath();
    //----------------------------------------------------------
    public com.ibm.cim.CIMObjectPath getCIMObjectPath()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 8; this returns a CIMObjectPath object and has a different index
        // and return type from getCimObjectPath, which returns a String.
        DMSSIBean ejb = null;
        com.ibm.cim.CIMObjectPath result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // Object results start as null, so a failed call whose postInvoke returns normally hands
        // the caller null; callers must treat null as possible.
        result=null;

        // Index 8 names getCIMObjectPath in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 8, s);

            // Invoke the bean method:

            result = ejb.getCIMObjectPath();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 8.
                container.postInvoke(this, 8, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        // Returns the bean's reference as received; this wrapper makes no copy.
        return result;
    }

    //----------------------------------------------------------
    // public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAttributes(java.lang.String [] attributeNames, java.util.HashMap restOfChain)
    //	throws javax.management.AttributeNotFoundException;
    //----------------------------------------------------------
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAttributes(java.lang.String [] attributeNames, java.util.HashMap restOfChain)
        throws javax.management.AttributeNotFoundException
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Unlike every other method here, the bean method declares a checked exception, so the
        // catch list below has an extra first clause.
        DMSSIBean ejb = null;
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null is the fallback when any failure other than AttributeNotFoundException occurs.
        result=null;

        // Index 9 belongs to this two-argument getAttributes; the no-argument overload uses 27, so
        // the index, not the name, tells the overloads apart.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 9, s);

            // Invoke the bean method:

            result = ejb.getAttributes((java.lang.String []) attributeNames, (java.util.HashMap) restOfChain);
        } catch (javax.management.AttributeNotFoundException ex) {
                    // The checked exception is recorded with setCheckedException, not as an
                    // unchecked local exception, so the container can treat it as part of the
                    // method's declared contract.
                    s.setCheckedException(ex);
                    // Rethrown to the caller; the later catch clauses do not see an exception
                    // thrown from a catch block, but the finally still runs postInvoke and the put
                    // before it leaves.
                    throw ex;
        } catch (java.rmi.RemoteException ex) {
            // Must come after the AttributeNotFoundException clause only by Java's ordering rules
            // for catches; a RemoteException is recorded, not rethrown.
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Other failures are recorded and swallowed here, leaving result null.
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with index 9 runs also on the rethrow path above, before the
                // exception reaches the caller.
                container.postInvoke(this, 9, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                // Returned on all three paths: normal return, recorded failure and rethrown
                // AttributeNotFoundException.
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public int getEnabledStatus();
    //----------------------------------------------------------
    public int getEnabledStatus()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 10; the result is a primitive int.
        DMSSIBean ejb = null;
        int result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // Preset 0 is returned when the call fails and postInvoke returns normally, so a failed
        // call and a bean value of 0 look the same to the caller.
        result=0;

        // Index 10 names getEnabledStatus in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 10, s);

            // Invoke the bean method:

            result = ejb.getEnabledStatus();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 10.
                container.postInvoke(this, 10, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public int getRequestedStatus();
    //----------------------------------------------------------
    public int getRequestedStatus()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 11.
        DMSSIBean ejb = null;
        int result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // 0 is again both the compiler-required preset and the failure value.
        result=0;

        // Index 11 names getRequestedStatus in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 11, s);

            // Invoke the bean method:

            result = ejb.getRequestedStatus();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 11.
                container.postInvoke(this, 11, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.lang.String getCimObjectPath();
    //----------------------------------------------------------
    public java.lang.String getCimObjectPath()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 12; this String getter differs from getCIMObjectPath (index 8)
        // in letter case and return type.
        DMSSIBean ejb = null;
        java.lang.String result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback for the failure path.
        result=null;

        // Index 12 names getCimObjectPath; setCimObjectPath uses 31.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 12, s);

            // Invoke the bean method:

            result = ejb.getCimObjectPath();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 12.
                container.postInvoke(this, 12, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.lang.String getDmPrimaryKey();
    //----------------------------------------------------------
    public java.lang.String getDmPrimaryKey()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 13.
        DMSSIBean ejb = null;
        java.lang.String result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback for the failure path.
        result=null;

        // Index 13 names getDmPrimaryKey in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 13, s);

            // Invoke the bean method:

            result = ejb.getDmPrimaryKey();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 13.
                container.postInvoke(this, 13, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.lang.String getElementName();
    //----------------------------------------------------------
    public java.lang.String getElementName()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 14.
        DMSSIBean ejb = null;
        java.lang.String result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback for the failure path.
        result=null;

        // Index 14 names getElementName in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 14, s);

            // Invoke the bean method:

            result = ejb.getElementName();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 14.
                container.postInvoke(this, 14, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.lang.String getSerial();
    //----------------------------------------------------------
    public java.lang.String getSerial()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 15.
        DMSSIBean ejb = null;
        java.lang.String result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback for the failure path.
        result=null;

        // Index 15 names getSerial in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 15, s);

            // Invoke the bean method:

            result = ejb.getSerial();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 15.
                container.postInvoke(this, 15, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.lang.String getType();
    //----------------------------------------------------------
    public java.lang.String getType()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 16.
        DMSSIBean ejb = null;
        java.lang.String result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback for the failure path.
        result=null;

        // Index 16 names getType in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 16, s);

            // Invoke the bean method:

            result = ejb.getType();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 16.
                container.postInvoke(this, 16, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.lang.String getVendor();
    //----------------------------------------------------------
    public java.lang.String getVendor()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 17.
        DMSSIBean ejb = null;
        java.lang.String result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback for the failure path.
        result=null;

        // Index 17 names getVendor in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 17, s);

            // Invoke the bean method:

            result = ejb.getVendor();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 17.
                container.postInvoke(this, 17, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.lang.String getWwn();
    //----------------------------------------------------------
    public java.lang.String getWwn()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 18.
        DMSSIBean ejb = null;
        java.lang.String result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback for the failure path.
        result=null;

        // Index 18 names getWwn; the matching setter setWwn uses 38.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 18, s);

            // Invoke the bean method:

            result = ejb.getWwn();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 18.
                container.postInvoke(this, 18, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.lang.String getCimom();
    //----------------------------------------------------------
    public java.lang.String getCimom()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 19.
        DMSSIBean ejb = null;
        java.lang.String result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback for the failure path.
        result=null;

        // Index 19 names getCimom in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 19, s);

            // Invoke the bean method:

            result = ejb.getCimom();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 19.
                container.postInvoke(this, 19, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.lang.String getIpAddress();
    //----------------------------------------------------------
    public java.lang.String getIpAddress()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 20.
        DMSSIBean ejb = null;
        java.lang.String result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback for the failure path.
        result=null;

        // Index 20 names getIpAddress in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 20, s);

            // Invoke the bean method:

            result = ejb.getIpAddress();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 20.
                container.postInvoke(this, 20, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.lang.String getModel();
    //----------------------------------------------------------
    public java.lang.String getModel()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 21.
        DMSSIBean ejb = null;
        java.lang.String result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback for the failure path.
        result=null;

        // Index 21 names getModel in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 21, s);

            // Invoke the bean method:

            result = ejb.getModel();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 21.
                container.postInvoke(this, 21, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.util.Collection getDmssistorageprocessorsystem();
    //----------------------------------------------------------
    public java.util.Collection getDmssistorageprocessorsystem()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 22; the collection getters use indices 22 to 26 and their
        // setters 36, 37, 40, 41 and 42.
        DMSSIBean ejb = null;
        java.util.Collection result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null, not an empty collection, is returned on failure, so callers iterating the result
        // must check for null.
        result=null;

        // Index 22 names getDmssistorageprocessorsystem; its setter uses 36.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 22, s);

            // Invoke the bean method:

            result = ejb.getDmssistorageprocessorsystem();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 22.
                container.postInvoke(this, 22, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        // The collection reference from the bean is returned as is; this wrapper copies nothing.
        return result;
    }

    //----------------------------------------------------------
    // public java.util.Collection getDmssivol();
    //----------------------------------------------------------
    public java.util.Collection getDmssivol()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 23.
        DMSSIBean ejb = null;
        java.util.Collection result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback, not an empty collection.
        result=null;

        // Index 23 names getDmssivol; its setter uses 37.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 23, s);

            // Invoke the bean method:

            result = ejb.getDmssivol();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 23.
                container.postInvoke(this, 23, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.util.Collection getDmFCPorts();
    //----------------------------------------------------------
    public java.util.Collection getDmFCPorts()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 24.
        DMSSIBean ejb = null;
        java.util.Collection result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback, not an empty collection.
        result=null;

        // Index 24 names getDmFCPorts; its setter uses 40 and addFCPort uses 39.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 24, s);

            // Invoke the bean method:

            result = ejb.getDmFCPorts();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 24.
                container.postInvoke(this, 24, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.util.Collection getDmphysicalpackage();
    //----------------------------------------------------------
    public java.util.Collection getDmphysicalpackage()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 25.
        DMSSIBean ejb = null;
        java.util.Collection result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback, not an empty collection.
        result=null;

        // Index 25 names getDmphysicalpackage; its setter uses 41.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 25, s);

            // Invoke the bean method:

            result = ejb.getDmphysicalpackage();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 25.
                container.postInvoke(this, 25, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.util.Collection getDmstoragepool();
    //----------------------------------------------------------
    public java.util.Collection getDmstoragepool()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 26.
        DMSSIBean ejb = null;
        java.util.Collection result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback, not an empty collection.
        result=null;

        // Index 26 names getDmstoragepool; its setter uses 42.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 26, s);

            // Invoke the bean method:

            result = ejb.getDmstoragepool();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 26.
                container.postInvoke(this, 26, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.util.Hashtable getAttributes();
    //----------------------------------------------------------
    public java.util.Hashtable getAttributes()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // No-argument overload of getAttributes; unlike the index 9 overload it declares no
        // checked exception, so all failures go to the generic clauses.
        DMSSIBean ejb = null;
        java.util.Hashtable result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback when the call fails.
        result=null;

        // Index 27 separates this overload from the two-argument one at index 9.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 27, s);

            // Invoke the bean method:

            result = ejb.getAttributes();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 27.
                container.postInvoke(this, 27, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.util.Hashtable getMOAttributes(java.lang.String mo_name);
    //----------------------------------------------------------
    public java.util.Hashtable getMOAttributes(java.lang.String mo_name)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 28; the name string is passed to the bean unchanged.
        DMSSIBean ejb = null;
        java.util.Hashtable result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback when the call fails.
        result=null;

        // Index 28 names getMOAttributes in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 28, s);

            // Invoke the bean method:

            result = ejb.getMOAttributes((java.lang.String) mo_name);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 28.
                container.postInvoke(this, 28, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.util.List getDependentObjects();
    //----------------------------------------------------------
    public java.util.List getDependentObjects()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 29.
        DMSSIBean ejb = null;
        java.util.List result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback when the call fails.
        result=null;

        // Index 29 names getDependentObjects in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 29, s);

            // Invoke the bean method:

            result = ejb.getDependentObjects();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 29.
                container.postInvoke(this, 29, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public java.util.Vector getAttributeIDs();
    //----------------------------------------------------------
    public java.util.Vector getAttributeIDs()
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same pattern with index 30, the last method that returns a value.
        DMSSIBean ejb = null;
        java.util.Vector result;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);
        // null fallback when the call fails.
        result=null;

        // Index 30 names getAttributeIDs in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 30, s);

            // Invoke the bean method:

            result = ejb.getAttributeIDs();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 30.
                container.postInvoke(this, 30, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    //----------------------------------------------------------
    // public void setCimObjectPath(java.lang.String cimObjectPath);
    //----------------------------------------------------------
    public void setCimObjectPath(java.lang.String cimObjectPath)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // From here on the methods return void, so there is no result variable and no fallback
        // value; the only trace of a failure is what is recorded on s.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 31 names setCimObjectPath, the setter for the String read by getCimObjectPath at
        // index 12.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 31, s);

            // Invoke the bean method:

            ejb.setCimObjectPath((java.lang.String) cimObjectPath);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // A failure in preInvoke or the setter is recorded, not thrown here, so the caller
            // sees it only if postInvoke raises it.
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 31.
                container.postInvoke(this, 31, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                // Support object returned on every path out of this setter.
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void addPrimordialPool(com.ibm.storage.mdm.dm.coserver.DMSSIPrimordialPoolLocal primordialPool);
    //----------------------------------------------------------
    public void addPrimordialPool(com.ibm.storage.mdm.dm.coserver.DMSSIPrimordialPoolLocal primordialPool)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 32; the local pool reference is passed to the bean
        // unchanged.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 32 names addPrimordialPool in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 32, s);

            // Invoke the bean method:

            ejb.addPrimordialPool((com.ibm.storage.mdm.dm.coserver.DMSSIPrimordialPoolLocal) primordialPool);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 32.
                container.postInvoke(this, 32, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void addStoragePool(com.ibm.storage.mdm.dm.coserver.DMSSIStoragePoolLocal storagePool);
    //----------------------------------------------------------
    public void addStoragePool(com.ibm.storage.mdm.dm.coserver.DMSSIStoragePoolLocal storagePool)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 33.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 33 names addStoragePool in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 33, s);

            // Invoke the bean method:

            ejb.addStoragePool((com.ibm.storage.mdm.dm.coserver.DMSSIStoragePoolLocal) storagePool);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 33.
                container.postInvoke(this, 33, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void addStorageSystemProcessor(com.ibm.storage.mdm.dm.coserver.DMSSIStorageProcessorSystemLocal storageSystemProcessor);
    //----------------------------------------------------------
    public void addStorageSystemProcessor(com.ibm.storage.mdm.dm.coserver.DMSSIStorageProcessorSystemLocal storageSystemProcessor)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 34.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 34 names addStorageSystemProcessor in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 34, s);

            // Invoke the bean method:

            ejb.addStorageSystemProcessor((com.ibm.storage.mdm.dm.coserver.DMSSIStorageProcessorSystemLocal) storageSystemProcessor);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 34.
                container.postInvoke(this, 34, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void addVol(com.ibm.storage.mdm.dm.coserver.DMSSIVOLLocal vol);
    //----------------------------------------------------------
    public void addVol(com.ibm.storage.mdm.dm.coserver.DMSSIVOLLocal vol)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 35.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 35 names addVol in both container calls.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 35, s);

            // Invoke the bean method:

            ejb.addVol((com.ibm.storage.mdm.dm.coserver.DMSSIVOLLocal) vol);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 35.
                container.postInvoke(this, 35, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void setDmssistorageprocessorsystem(java.util.Collection dmssistorageprocessorsystem);
    //----------------------------------------------------------
    public void setDmssistorageprocessorsystem(java.util.Collection dmssistorageprocessorsystem)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 36; the caller's collection reference goes to the bean as
        // is.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 36 names setDmssistorageprocessorsystem, the setter paired with the getter at
        // index 22.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 36, s);

            // Invoke the bean method:

            ejb.setDmssistorageprocessorsystem((java.util.Collection) dmssistorageprocessorsystem);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 36.
                container.postInvoke(this, 36, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void setDmssivol(java.util.Collection dmssivol);
    //----------------------------------------------------------
    public void setDmssivol(java.util.Collection dmssivol)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 37.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 37 names setDmssivol, the setter paired with the getter at index 23.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 37, s);

            // Invoke the bean method:

            ejb.setDmssivol((java.util.Collection) dmssivol);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 37.
                container.postInvoke(this, 37, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void setWwn(java.lang.String wwn);
    //----------------------------------------------------------
    public void setWwn(java.lang.String wwn)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 38.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 38 names setWwn, paired with getWwn at index 18.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 38, s);

            // Invoke the bean method:

            ejb.setWwn((java.lang.String) wwn);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 38.
                container.postInvoke(this, 38, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void addFCPort(com.ibm.storage.mdm.dm.coserver.DMFCPortLocal fcPort);
    //----------------------------------------------------------
    public void addFCPort(com.ibm.storage.mdm.dm.coserver.DMFCPortLocal fcPort)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 39.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 39 names addFCPort; it adds one port, while setDmFCPorts at index 40 takes a whole
        // collection.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 39, s);

            // Invoke the bean method:

            ejb.addFCPort((com.ibm.storage.mdm.dm.coserver.DMFCPortLocal) fcPort);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 39.
                container.postInvoke(this, 39, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void setDmFCPorts(java.util.Collection dmFCPorts);
    //----------------------------------------------------------
    public void setDmFCPorts(java.util.Collection dmFCPorts)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 40.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 40 names setDmFCPorts, paired with getDmFCPorts at index 24.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 40, s);

            // Invoke the bean method:

            ejb.setDmFCPorts((java.util.Collection) dmFCPorts);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 40.
                container.postInvoke(this, 40, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void setDmphysicalpackage(java.util.Collection dmphysicalpackage);
    //----------------------------------------------------------
    public void setDmphysicalpackage(java.util.Collection dmphysicalpackage)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 41.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 41 names setDmphysicalpackage, paired with the getter at index 25.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 41, s);

            // Invoke the bean method:

            ejb.setDmphysicalpackage((java.util.Collection) dmphysicalpackage);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 41.
                container.postInvoke(this, 41, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    //----------------------------------------------------------
    // public void setDmstoragepool(java.util.Collection dmstoragepool);
    //----------------------------------------------------------
    public void setDmstoragepool(java.util.Collection dmstoragepool)
    {
        // setup:
        com.ibm.ejs.container.EJSDeployedSupport s = null;
        // Same void pattern with index 42, the highest index used in this class.
        DMSSIBean ejb = null;

        // Obtain a bean:

        s = container.getEJSDeployedSupport(this);

        // Index 42 names setDmstoragepool, paired with getDmstoragepool at index 26.
        try {
            // Get the bean:

            ejb = (DMSSIBean) container.preInvoke(this, 42, s);

            // Invoke the bean method:

            ejb.setDmstoragepool((java.util.Collection) dmstoragepool);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // postInvoke with the matching index 42.
                container.postInvoke(this, 42, s);
            } catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            } finally {
                // Support object handed back here too, even if postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
