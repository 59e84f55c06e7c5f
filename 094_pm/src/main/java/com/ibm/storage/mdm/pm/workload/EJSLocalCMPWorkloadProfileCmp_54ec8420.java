/*
 * Exposes the WorkloadProfileCmp local interface by forwarding each getter and setter to a
 * WorkloadProfileCmpBean instance that the container hands back from preInvoke. Every method
 * follows one fixed sequence: borrow an EJSDeployedSupport, call preInvoke with the method's
 * index, invoke the same-named bean method, record any exception on the support object, call
 * postInvoke with the same index, then return the support object with putEJSDeployedSupport.
 * Getters use indices 0 to 12 and setters 13 to 25, each index used by exactly one method. The
 * wrapper keeps no state of its own beyond the inherited container reference.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.storage.mdm.pm.data.PerfActivityTime;

// Local wrapper: each call is routed through the container by its method index to the CMP bean.
public class EJSLocalCMPWorkloadProfileCmp_54ec8420
    extends com.ibm.ejs.container.EJSLocalWrapper
    implements WorkloadProfileCmp
{

    /**
     * Sets no state; the container reference that every method dereferences is inherited from
     * EJSLocalWrapper and must be in place before any business method is called, or the first line
     * of each method throws NullPointerException.
     */
    public EJSLocalCMPWorkloadProfileCmp_54ec8420()
    {
    }

    /**
     * Reads the flag through index 0; the try, catch and nested finally layout here is repeated in
     * all twenty-six methods, so a change to exception recording or cleanup order has to be made
     * in each of them.
     */
    public boolean getCustom()
    {
        // Obtained fresh for this call and handed back in the innermost finally, so it is returned
        // to the container on every exit path of this method.
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        // Starts at false so the variable is definitely assigned; if preInvoke or the bean call
        // throws, no assignment happens and this default is what reaches the return, provided the
        // container's exception handling lets control get that far.
        boolean __value = false;
        try
        {
            // preInvoke must run before the bean is touched because it yields the instance to
            // call; if something other than a WorkloadProfileCmpBean comes back, the cast throws
            // ClassCastException, which the Throwable catch below records like any other failure.
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 0, _EJSs)).getCustom();
        }
        catch(java.rmi.RemoteException ex)
        {
            // RemoteException is a subclass of Throwable, so Java requires this narrower catch to
            // come before the broader one; both branches record the exception on the support
            // object in the same way.
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            // Catching Throwable also takes in Errors and runtime exceptions from the bean or the
            // cast, so nothing leaves the try block without first being recorded on the support
            // object.
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Runs on every path, including after a failed preInvoke, and passes the same
                // index 0 so the container receives matching entry and exit indices for this
                // method.
                container.postInvoke(this, 0, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                // The nested finally returns the support object even if postInvoke throws
                // something other than RemoteException, which the catch just above would not
                // intercept.
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Returns the bean's PerfActivityTime through index 1; the reference is returned exactly as
     * the bean gives it, and stays null when the bean call does not complete.
     */
    public PerfActivityTime getPeakActivity()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        PerfActivityTime __value = null;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 1, _EJSs)).getPeakActivity();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // This index must change together with the one passed to preInvoke; a mismatch
                // would give the container a different method index on exit than on entry.
                container.postInvoke(this, 1, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 2 forwards the double unchanged: a bean holding 37.5 yields 37.5 here, while a call
     * that fails before assignment leaves the 0.0D set on the next line.
     */
    public double getIoDemand()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        double __value = 0.0D;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 2, _EJSs)).getIoDemand();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 3; the int comes straight from the bean, so for a bean holding 250 the caller receives
     * 250, and 0 remains when the bean call throws.
     */
    public int getAvgCacheHoldTime()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        int __value = 0;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 3, _EJSs)).getAvgCacheHoldTime();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Exit index 3 pairs with the entry index in the try block; both come from the
                // same position, 3, in the wrapper's numbering.
                container.postInvoke(this, 3, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 4 reads the int transfer size from the bean; as in the other getters the default 0 is
     * only replaced once the bean call returns normally.
     */
    public int getAvgXferSize()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        int __value = 0;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 4, _EJSs)).getAvgXferSize();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                // Returning the support object last, after postInvoke, keeps the order borrow,
                // preInvoke, bean call, postInvoke, return that every method here follows.
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 5 returns the bean's String as given, so a null description and a failed call look
     * alike to the caller, both yielding null.
     */
    public String getDescription()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        String __value = null;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 5, _EJSs)).getDescription();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 6 returns the name String from the bean; like the description getter it starts from
     * null, so a call that fails before assignment returns null.
     */
    public String getName()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        String __value = null;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 6, _EJSs)).getName();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 7 returns a short from the bean; the wrapper does not widen or rescale it, so a stored
     * 40 comes back as 40 and a failed call as 0.
     */
    public short getRandomReadPerc()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        short __value = 0;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 7, _EJSs)).getRandomReadPerc();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 7, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 8 is the random-write counterpart of index 7, with the same short type, the same zero
     * default and the same exception recording.
     */
    public short getRandomWritePerc()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        short __value = 0;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 8, _EJSs)).getRandomWritePerc();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 8, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 9 forwards the bean's short unchanged; any range the value is expected to keep is not
     * enforced or checked in this wrapper.
     */
    public short getReadHitPerc()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        short __value = 0;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 9, _EJSs)).getReadHitPerc();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 10 reads the sequential-read short; the numbering of getters is not alphabetical, so
     * each index has to be read from its own method rather than inferred from the name.
     */
    public short getSeqReadPerc()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        short __value = 0;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 10, _EJSs)).getSeqReadPerc();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 10, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 11 follows the same short-returning pattern; adding a new getter means choosing an
     * index no other method here uses and passing it to both preInvoke and postInvoke.
     */
    public short getSeqWritePerc()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        short __value = 0;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 11, _EJSs)).getSeqWritePerc();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 11, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Index 12 is the highest getter index; the setters that follow continue the numbering from 13
     * without overlapping any getter.
     */
    public short getWriteDestagePerc()
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        short __value = 0;
        try
        {
            __value = ((WorkloadProfileCmpBean)container.preInvoke(this, 12, _EJSs)).getWriteDestagePerc();
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 12, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
        return __value;
    }

    /**
     * Setters have no result variable and only forward the argument: setAvgCacheHoldTime(30) calls
     * the bean's setAvgCacheHoldTime(30) between preInvoke and postInvoke with index 13.
     */
    public void setAvgCacheHoldTime(int i)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 13, _EJSs)).setAvgCacheHoldTime(i);
        }
        catch(java.rmi.RemoteException ex)
        {
            // A failure in the setter is recorded here just as in the getters, and postInvoke
            // still runs afterwards with index 13.
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 13, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 14 passes the int to the bean unchanged; for example 4096 reaches the bean as 4096,
     * with no conversion or range check in this wrapper.
     */
    public void setAvgXferSize(int i)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 14, _EJSs)).setAvgXferSize(i);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 14, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 15 forwards the boolean; paired with getCustom at index 0, a successful
     * setCustom(true) is what a later getCustom reads back through the bean.
     */
    public void setCustom(boolean flag)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 15, _EJSs)).setCustom(flag);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 15, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 16 hands the String reference to the bean as is, so a null argument reaches the bean's
     * setDescription without any check here.
     */
    public void setDescription(String s)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 16, _EJSs)).setDescription(s);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 16, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 17 forwards the double, so setIoDemand(37.5) followed by getIoDemand at index 2
     * returns 37.5 when both bean calls succeed.
     */
    public void setIoDemand(double d)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 17, _EJSs)).setIoDemand(d);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 17, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 18 passes the name String straight through, null included; the wrapper adds no
     * trimming, checking or copying of its own.
     */
    public void setName(String s)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 18, _EJSs)).setName(s);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 18, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 19 passes the PerfActivityTime reference to the bean unchanged; the wrapper keeps no
     * copy, so the argument object goes directly to the bean.
     */
    public void setPeakActivity(PerfActivityTime perfactivitytime)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 19, _EJSs)).setPeakActivity(perfactivitytime);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 19, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 20 forwards any short value, negative numbers included, to the bean with no range
     * check in this wrapper.
     */
    public void setRandomReadPerc(short perc)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 20, _EJSs)).setRandomReadPerc(perc);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 20, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 21 mirrors index 20 for the random-write value, with identical forwarding, exception
     * recording and cleanup.
     */
    public void setRandomWritePerc(short perc)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 21, _EJSs)).setRandomWritePerc(perc);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 21, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 22 sets the read-hit short on the bean; the value read back later through
     * getReadHitPerc uses index 9 for the same bean property.
     */
    public void setReadHitPerc(short perc)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 22, _EJSs)).setReadHitPerc(perc);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 22, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 23 forwards the sequential-read short; it pairs with getSeqReadPerc at index 10.
     */
    public void setSeqReadPerc(short perc)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 23, _EJSs)).setSeqReadPerc(perc);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 23, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 24 forwards the sequential-write short; it pairs with getSeqWritePerc at index 11.
     */
    public void setSeqWritePerc(short perc)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 24, _EJSs)).setSeqWritePerc(perc);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 24, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }

    /**
     * Index 25 is the highest index in the wrapper, so the methods here use the contiguous range 0
     * to 25, one index per method.
     */
    public void setWriteDestagePerc(short perc)
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJSs = container.getEJSDeployedSupport(this);
        try
        {
            ((WorkloadProfileCmpBean)container.preInvoke(this, 25, _EJSs)).setWriteDestagePerc(perc);
        }
        catch(java.rmi.RemoteException ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        catch(java.lang.Throwable ex)
        {
            _EJSs.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 25, _EJSs);
            }
            catch(java.rmi.RemoteException ex)
            {
                _EJSs.setUncheckedLocalException(ex);
            }
            finally
            {
                // As in every other method, the support object is returned only after postInvoke,
                // and on each exit path from this setter.
                container.putEJSDeployedSupport(_EJSs);
            }
        }
    }
}
