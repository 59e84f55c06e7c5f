/*
 * Implements the local view DMSVCLocal by forwarding every call to a DMSVCBean instance that the
 * EJB container supplies, so the container can do its own work before and after each bean call.
 * Every method borrows an EJSDeployedSupport from the inherited container field, calls preInvoke
 * with a fixed method index to obtain the bean, invokes the bean method of the same name, then
 * calls postInvoke with the same index, and last hands the support object back with
 * putEJSDeployedSupport. Indices run from 0 to 40, one per method in declaration order. Failures
 * from preInvoke or the bean are passed to the support object rather than thrown by this code,
 * with one exception: getAttributes(String[], HashMap) rethrows AttributeNotFoundException after
 * recording it as checked.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Holds no state of its own: each method reads the container field inherited from EJSLocalWrapper,
 * and the bean instance is fetched anew from preInvoke on every call rather than kept in a field
 * here.
 */
public class EJSLocalCMPDMSVC_247498df
    extends EJSLocalWrapper
    implements DMSVCLocal
{

    /**
     * Passes the attributes vector and the method name to the bean's update unchanged and returns
     * its boolean, under index 0. This method shows in full the sequence that every method below
     * repeats, so the notes on its steps hold for them as well.
     */
    public boolean update(Vector attributes, String methodName)
    {
        // Starts at false so that a value exists on every path: if a failure is recorded below and
        // the recording call returns without throwing, the caller receives false instead of an
        // exception.
        boolean result = false;
        // Taken before the try so the catch and finally blocks can reach it; it carries this
        // call's state from preInvoke to postInvoke and must be returned exactly once, which the
        // innermost finally ensures.
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            // preInvoke readies the container for method 0 and returns the bean to call; should
            // the returned instance not be a DMSVCBean, the ClassCastException lands in the
            // Throwable branch below.
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 0, s);
            result = beanRef.update(attributes, methodName);
        } catch (java.rmi.RemoteException ex) {
            // The local interface method declares no RemoteException, so one raised by preInvoke
            // is recorded as an unchecked local exception instead of being thrown as is.
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            // Catches everything else, including runtime exceptions and errors from the bean
            // method, and records it the same way, so no exception leaves the try block directly.
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                // Runs even when preInvoke or the bean call failed, so the container always gets
                // to close the call it opened; the index must equal the one given to preInvoke.
                container.postInvoke(this, 0, s);
            } catch (java.rmi.RemoteException ex3) {
                // A RemoteException from postInvoke is recorded rather than thrown, for the same
                // reason as in the first catch block.
                s.setUncheckedLocalException(ex3);
            } finally {
                // Nested in its own finally so the support object is handed back even if
                // postInvoke throws something other than RemoteException, keeping each get matched
                // by a put.
                container.putEJSDeployedSupport(s);
            }
        }
        // Holds the bean's answer on success, or the initial false when the bean call never
        // completed and the failure handling did not throw.
        return result;
    }

    /**
     * Forwards getCollectionComplete under index 1; apart from the index and the bean method
     * called, it follows update step for step.
     */
    public boolean getCollectionComplete()
    {
        boolean result = false;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 1 here and in postInvoke below must stay equal, as in every method of this
            // class.
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 1, s);
            result = beanRef.getCollectionComplete();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Asks the bean isOfType1750 under index 2; false is the fallback when the call does not
     * complete.
     */
    public boolean isOfType1750()
    {
        boolean result = false;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 2, s);
            result = beanRef.isOfType1750();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Asks the bean isOfType2105 under index 3; a caller cannot tell a genuine false from the
     * default left after a recorded failure that returned normally.
     */
    public boolean isOfType2105()
    {
        boolean result = false;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 3, s);
            result = beanRef.isOfType2105();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Asks the bean isOfType2107 under index 4, with the same false fallback as the other type
     * checks.
     */
    public boolean isOfType2107()
    {
        boolean result = false;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 4, s);
            result = beanRef.isOfType2107();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Asks the bean isOfTypeESS under index 5; no arguments are passed, so the answer depends only
     * on the bean instance preInvoke returns.
     */
    public boolean isOfTypeESS()
    {
        boolean result = false;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 5, s);
            result = beanRef.isOfTypeESS();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Asks the bean isOfTypeFAStT under index 6, following the same get, preInvoke, call,
     * postInvoke and put order.
     */
    public boolean isOfTypeFAStT()
    {
        boolean result = false;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 6, s);
            result = beanRef.isOfTypeFAStT();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Asks the bean isOfTypeSVC under index 7, the last of the boolean type checks before the
     * object-valued getters.
     */
    public boolean isOfTypeSVC()
    {
        boolean result = false;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 7, s);
            result = beanRef.isOfTypeSVC();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's CIMObjectPath object under index 8. This differs from getCimObjectPath at
     * index 12, which returns a String; the two forward to different bean methods and have
     * separate indices.
     */
    public CIMObjectPath getCIMObjectPath()
    {
        // Null is what the caller sees if the bean call did not complete and the recorded failure
        // did not throw.
        CIMObjectPath result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 8, s);
            result = beanRef.getCIMObjectPath();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Forwards the requested attribute names and the filter map to the bean under index 9. It is
     * the one method here that declares a checked exception, and it handles that exception
     * differently from every other failure.
     */
    public HashtableResultExt getAttributes(String attributes[], HashMap filter)
        throws AttributeNotFoundException
    {
        HashtableResultExt result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 9, s);
            result = beanRef.getAttributes(attributes, filter);
        } catch (javax.management.AttributeNotFoundException ex) {
            // Recording it as a checked exception tells the support object this is an exception
            // the method declares, not a system failure, before it is rethrown.
            s.setCheckedException(ex);
            // Rethrowing makes this the only method in the class whose bean exception reaches the
            // caller from this code; the finally block still runs postInvoke and
            // putEJSDeployedSupport before the exception propagates.
            throw ex;
        } catch (java.rmi.RemoteException ex2) {
            // Any other failure, including RemoteException from preInvoke, is recorded as
            // unchecked like in the other methods.
            s.setUncheckedLocalException(ex2);
        } catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } catch (java.rmi.RemoteException ex4) {
                s.setUncheckedLocalException(ex4);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only when AttributeNotFoundException was not rethrown; null if the bean call did
        // not finish.
        return result;
    }

    /**
     * Returns the bean's enabled status under index 10; the int starts at 0, so 0 is also what a
     * failure that returned normally produces.
     */
    public int getEnabledStatus()
    {
        int result = 0;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 10, s);
            result = beanRef.getEnabledStatus();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's requested status under index 11, with the same 0 fallback as
     * getEnabledStatus.
     */
    public int getRequestedStatus()
    {
        int result = 0;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 11, s);
            result = beanRef.getRequestedStatus();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 11, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the object path as a String under index 12; setCimObjectPath at index 36 is its
     * setter counterpart on the bean.
     */
    public String getCimObjectPath()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 12, s);
            result = beanRef.getCimObjectPath();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 12, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's primary key string under index 13; no lookup happens here, the value
     * comes entirely from the bean instance preInvoke supplies.
     */
    public String getDmPrimaryKey()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 13, s);
            result = beanRef.getDmPrimaryKey();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 13, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's name under index 14, or null when the call did not complete.
     */
    public String getName()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 14, s);
            result = beanRef.getName();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 14, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's time zone string under index 15, passed through unchanged.
     */
    public String getTimeZone()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 15, s);
            result = beanRef.getTimeZone();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 15, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns getCimom from the bean under index 16, unchanged.
     */
    public String getCimom()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 16, s);
            result = beanRef.getCimom();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 16, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's element name under index 17; null stands for both a null from the bean
     * and an incomplete call.
     */
    public String getElementName()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 17, s);
            result = beanRef.getElementName();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 17, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's IP address string under index 18, without parsing or checking it.
     */
    public String getIpAddress()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 18, s);
            result = beanRef.getIpAddress();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 18, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's model string under index 19.
     */
    public String getModel()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 19, s);
            result = beanRef.getModel();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 19, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's serial string under index 20.
     */
    public String getSerial()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 20, s);
            result = beanRef.getSerial();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 20, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's type string under index 21; this is separate from the isOfType checks at
     * indices 2 to 7, which each call their own bean method.
     */
    public String getType()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 21, s);
            result = beanRef.getType();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 21, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's vendor string under index 22, the last String getter before the
     * Collection getters.
     */
    public String getVendor()
    {
        String result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 22, s);
            result = beanRef.getVendor();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 22, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the Collection reference that getDmsvcbackendcontroller gives back under index 23;
     * the wrapper does not wrap or inspect it.
     */
    public Collection getDmsvcbackendcontroller()
    {
        Collection result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 23, s);
            result = beanRef.getDmsvcbackendcontroller();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 23, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's getDmsvcmdisk Collection under index 24, as received.
     */
    public Collection getDmsvcmdisk()
    {
        Collection result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 24, s);
            result = beanRef.getDmsvcmdisk();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 24, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's FC port Collection under index 25; setDmFCPorts at index 38 and addFCPort
     * at index 37 are the calls that change it on the bean side.
     */
    public Collection getDmFCPorts()
    {
        Collection result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 25, s);
            result = beanRef.getDmFCPorts();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 25, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's physical package Collection under index 26; setDmphysicalpackage at index
     * 39 is its counterpart.
     */
    public Collection getDmphysicalpackage()
    {
        Collection result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 26, s);
            result = beanRef.getDmphysicalpackage();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 26, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's storage pool Collection under index 27; setDmstoragepool at index 40 is
     * its counterpart.
     */
    public Collection getDmstoragepool()
    {
        Collection result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 27, s);
            result = beanRef.getDmstoragepool();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 27, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * The no-argument overload of getAttributes, under index 28: it returns a plain Hashtable and
     * declares no checked exception, so unlike the index 9 overload every failure here is only
     * recorded.
     */
    public Hashtable getAttributes()
    {
        Hashtable result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 28, s);
            result = beanRef.getAttributes();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 28, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Passes a single attributes String to the bean's getMOAttributes under index 29 and returns
     * its Hashtable; the string is not split or checked here.
     */
    public Hashtable getMOAttributes(String attributes)
    {
        Hashtable result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 29, s);
            result = beanRef.getMOAttributes(attributes);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 29, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's dependent object List under index 30, or null when the call did not
     * complete.
     */
    public List getDependentObjects()
    {
        List result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 30, s);
            result = beanRef.getDependentObjects();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 30, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's attribute ID Vector under index 31.
     */
    public Vector getAttributeIDs()
    {
        Vector result = null;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 31, s);
            result = beanRef.getAttributeIDs();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 31, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's allocated capacity under index 32; the long starts at 0, so a failure
     * that returned normally looks like zero capacity.
     */
    public long getAllocatedCapacity()
    {
        long result = 0;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 32, s);
            result = beanRef.getAllocatedCapacity();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 32, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's available capacity under index 33, with the same 0 fallback.
     */
    public long getAvailableCapacity()
    {
        long result = 0;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 33, s);
            result = beanRef.getAvailableCapacity();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 33, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's backend storage capacity under index 34.
     */
    public long getBackendStorageCapacity()
    {
        long result = 0;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 34, s);
            result = beanRef.getBackendStorageCapacity();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 34, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's pool capacity under index 35, the last of the long getters.
     */
    public long getPoolCapacity()
    {
        long result = 0;
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 35, s);
            result = beanRef.getPoolCapacity();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 35, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Passes the new object path string to the bean under index 36. Being void, it has no default
     * to return; whether a recorded failure ever reaches the caller depends on the support object.
     */
    public void setCimObjectPath(String dmsvccimobjectpath)
    {
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 36, s);
            beanRef.setCimObjectPath(dmsvccimobjectpath);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 36, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Hands one DMFCPortLocal to the bean's addFCPort under index 37; the argument is passed
     * through without checks, so null handling is left to the bean.
     */
    public void addFCPort(DMFCPortLocal newFCPort)
    {
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 37, s);
            beanRef.addFCPort(newFCPort);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 37, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Gives the whole FC port Collection to the bean under index 38, passing the caller's
     * reference directly to the bean.
     */
    public void setDmFCPorts(Collection dmfcports)
    {
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 38, s);
            beanRef.setDmFCPorts(dmfcports);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 38, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Gives the physical package Collection to the bean's setDmphysicalpackage under index 39.
     */
    public void setDmphysicalpackage(Collection dmphysicalpackages)
    {
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 39, s);
            beanRef.setDmphysicalpackage(dmphysicalpackages);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 39, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Gives the storage pool Collection to the bean under index 40, the highest index used in this
     * class; postInvoke below must get the same 40.
     */
    public void setDmstoragepool(Collection dmvistoragepool)
    {
        final com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            final DMSVCBean beanRef = (DMSVCBean) container.preInvoke(this, 40, s);
            beanRef.setDmstoragepool(dmvistoragepool);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex2) {
            s.setUncheckedLocalException(ex2);
        } finally {
            try {
                container.postInvoke(this, 40, s);
            } catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }


}
