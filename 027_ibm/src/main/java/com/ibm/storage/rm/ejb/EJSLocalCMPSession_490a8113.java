/*
 * Forwards each SessionLocal call from a local client to the SessionBean instance that the EJB
 * container supplies, and adds no state or logic of its own. Every method follows one cycle:
 * borrow an EJSDeployedSupport, call preInvoke with that method's fixed index to get the bean
 * instance, delegate, then in a finally block call postInvoke with the same index and hand the
 * support object back. Failures from the bean call or from postInvoke are recorded on the support
 * object through setUncheckedLocalException rather than thrown here. So when postInvoke returns
 * normally after a failed call, a getter returns its initial default.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.rm.base.policy.CopyRules;

import java.rmi.RemoteException;

/**
 * Indices 0 to 11 go to the getters and 12 to 19 to the setters, numbered in the order the methods
 * appear. Each method passes one index to both preInvoke and postInvoke, so any new or moved
 * method needs its own matching pair.
 */
public class EJSLocalCMPSession_490a8113 extends EJSLocalWrapper implements SessionLocal
{

    /**
     * Does no setup. Every business method dereferences the inherited container field on its first
     * line, so that field must be set before any call arrives.
     */
    public EJSLocalCMPSession_490a8113()
    {
    }

    public boolean getApproveGeneratedCopysets()
    {
        // Taken before the try block so that the outer finally can return it with
        // putEJSDeployedSupport on every path, including when preInvoke itself fails.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // The caller gets false if preInvoke, the cast or the bean call fails and the failure is
        // only recorded on s.
        boolean __result = false;
        try
        {
            // Index 0 names this method to the container. The postInvoke call below must use the
            // same 0, or the two calls would describe different methods.
            Object o = container.preInvoke(this, 0, s);
            // The cast assumes preInvoke returned a SessionBean. A ClassCastException here would
            // be caught by the Throwable handler and recorded like any other failure.
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getApproveGeneratedCopysets();
        }
        catch(RemoteException __ex)
        {
            // The method declares no checked exceptions, so a RemoteException is recorded on s as
            // an unchecked local exception instead of being rethrown.
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            // Anything else the bean throws, including runtime exceptions and errors, is recorded
            // on s in the same way.
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            // postInvoke sits in finally so that it runs after both success and failure, pairing
            // every preInvoke with exactly one postInvoke.
            try
            {
                container.postInvoke(this, 0, s);
            }
            catch(RemoteException __ex)
            {
                // A RemoteException from postInvoke is recorded on s too, so it cannot replace
                // whatever failure was already recorded by being thrown.
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                // The nested finally returns s even when postInvoke throws something other than
                // RemoteException, which would otherwise escape and skip this step.
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only when nothing escapes the finally blocks. The value is either the bean's
        // answer or the false default after a recorded failure.
        return __result;
    }

    /**
     * Same cycle as getApproveGeneratedCopysets under index 1. A recorded failure yields false,
     * which looks the same as a bean reporting false.
     */
    public boolean getInUse()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        boolean __result = false;
        try
        {
            Object o = container.preInvoke(this, 1, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getInUse();
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * Index 2. The bean's CopyRules reference is returned without a copy in this wrapper. After a
     * recorded failure the result is null, so the caller cannot tell it apart from a bean that
     * returns null.
     */
    public CopyRules getCopyRules()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CopyRules __result = null;
        try
        {
            Object o = container.preInvoke(this, 2, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getCopyRules();
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * Index 3. A recorded failure leaves the result at 0, indistinguishable from zero active
     * drivers.
     */
    public int getNumActiveDrivers()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        int __result = 0;
        try
        {
            Object o = container.preInvoke(this, 3, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getNumActiveDrivers();
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * Index 4. The string comes straight from the bean, or null after a recorded failure.
     */
    public String getCmdBeingProcessed()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String __result = null;
        try
        {
            Object o = container.preInvoke(this, 4, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getCmdBeingProcessed();
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * Index 5, with the same null default after a recorded failure.
     */
    public String getDescription()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String __result = null;
        try
        {
            Object o = container.preInvoke(this, 5, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getDescription();
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * Index 6. The return type is String, passed through unchanged, with null after a recorded
     * failure.
     */
    public String getInGenerate()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String __result = null;
        try
        {
            Object o = container.preInvoke(this, 6, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getInGenerate();
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * Index 7, with the same null default after a recorded failure.
     */
    public String getSessionName()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String __result = null;
        try
        {
            Object o = container.preInvoke(this, 7, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getSessionName();
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 7, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * Index 8. This is a separate bean method from getSessionName under index 7, so the two can
     * answer differently.
     */
    public String getSessionNameforRead()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String __result = null;
        try
        {
            Object o = container.preInvoke(this, 8, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getSessionNameforRead();
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 8, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * Index 9. Returns the bean's string, or null after a recorded failure.
     */
    public String getState()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String __result = null;
        try
        {
            Object o = container.preInvoke(this, 9, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getState();
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * The only getter that takes arguments, under index 10. Both strings reach the bean unchanged
     * and in the same order, and this wrapper checks neither for null.
     */
    public java.util.Collection retrieveDriversBySequenceNumber(String __arg1, String __arg2)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection __result = null;
        try
        {
            Object o = container.preInvoke(this, 10, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.retrieveDriversBySequenceNumber(__arg1, __arg2);
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 10, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * Index 11. The Hashtable reference is passed back without a copy, so changes the caller makes
     * to it reach the same object the bean returned.
     */
    public java.util.Hashtable getPoolCriteria()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Hashtable __result = null;
        try
        {
            Object o = container.preInvoke(this, 11, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __result = __EJB_instance.getPoolCriteria();
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 11, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return __result;
    }

    /**
     * First setter, under index 12. Because it returns void, a failure recorded on s leaves
     * nothing here for the caller to check.
     */
    public void setApproveGeneratedCopysets(boolean __arg1)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            Object o = container.preInvoke(this, 12, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __EJB_instance.setApproveGeneratedCopysets(__arg1);
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 12, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 13. The string is passed to the bean unchanged, null included.
     */
    public void setCmdBeingProcessed(String __arg1)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            Object o = container.preInvoke(this, 13, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __EJB_instance.setCmdBeingProcessed(__arg1);
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 13, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 14. This wrapper hands the CopyRules reference over without a copy, so the bean and
     * the caller share the object.
     */
    public void setCopyRules(CopyRules __arg1)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            Object o = container.preInvoke(this, 14, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __EJB_instance.setCopyRules(__arg1);
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 14, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 15. The description is forwarded as given.
     */
    public void setDescription(String __arg1)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            Object o = container.preInvoke(this, 15, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __EJB_instance.setDescription(__arg1);
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 15, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 16. The setter takes a String, matching the String that getInGenerate returns under
     * index 6.
     */
    public void setInGenerate(String __arg1)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            Object o = container.preInvoke(this, 16, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __EJB_instance.setInGenerate(__arg1);
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 16, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 17. Counterpart of getInUse under index 1.
     */
    public void setInUse(boolean __arg1)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            Object o = container.preInvoke(this, 17, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __EJB_instance.setInUse(__arg1);
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 17, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 18. Any int, including negative values, reaches the bean unchecked here.
     */
    public void setNumActiveDrivers(int __arg1)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            Object o = container.preInvoke(this, 18, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __EJB_instance.setNumActiveDrivers(__arg1);
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 18, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Last index, 19. The Hashtable reference is forwarded without a copy.
     */
    public void setPoolCriteria(java.util.Hashtable __arg1)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            Object o = container.preInvoke(this, 19, s);
            SessionBean __EJB_instance = (SessionBean)o;
            __EJB_instance.setPoolCriteria(__arg1);
        }
        catch(RemoteException __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        catch(Throwable __ex)
        {
            s.setUncheckedLocalException(__ex);
        }
        finally
        {
            try
            {
                // This must stay 19 to match the preInvoke call above.
                container.postInvoke(this, 19, s);
            }
            catch(RemoteException __ex)
            {
                s.setUncheckedLocalException(__ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
