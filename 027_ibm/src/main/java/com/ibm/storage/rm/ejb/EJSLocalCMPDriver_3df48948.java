/*
 * Gives callers a local view of the driver bean in which every public method reaches the bean only
 * through the EJB container. Each method runs the same sequence. It borrows an EJSDeployedSupport
 * from the container, then calls preInvoke with that method's fixed index to get the DriverBean
 * instance. It forwards the arguments unchanged and keeps the bean's result, then calls postInvoke
 * with the same index, and finally gives the support object back. Failures are recorded on the
 * support object, and RMException, on the methods that declare it, is the only exception this code
 * rethrows itself. The class declares no fields and relies on the container reference it inherits.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.policy.Event;
import com.ibm.storage.rm.hwdrv.DriverControl;

import java.util.Collection;

/**
 * Implements DriverLocal purely by delegation: no method here contains driver logic, so changes to
 * behaviour belong in DriverBean, while changes here concern the index each method passes to the
 * container and how its exceptions are reported.
 */
public class EJSLocalCMPDriver_3df48948 extends EJSLocalWrapper
    implements DriverLocal
{
    /**
     * Forwards value unchanged to the bean's areAllPairsDefined and returns its answer; the
     * container sees this call as method index 0.
     */
    public boolean areAllPairsDefined(String value)
    {
        // Borrowed before the try, so this one object is shared by preInvoke, the exception
        // handlers and postInvoke for this call; if this line itself throws, nothing was borrowed
        // and the finally block is never entered.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        // Default returned when the bean call does not complete normally; a caller cannot tell
        // this false from a real false answer by the value alone.
        boolean result = false;
        try
        {

            // preInvoke gets the wrapper, index 0 and the support object and returns the instance
            // to call; a failed cast raises ClassCastException, which the Throwable handler below
            // records like any other failure.
            DriverBean beanRef = (DriverBean) container.preInvoke(this, 0, s);

            // Assigned only if the bean returns normally; on any exception result keeps its
            // default.
            result = beanRef.areAllPairsDefined(value);
        }
        catch (java.rmi.RemoteException ex)
        {
            // Kept as its own handler ahead of Throwable but treated the same way: the exception
            // is passed to setUncheckedLocalException and this code does not rethrow it, so if
            // that call returns normally control continues through the finally block to the return
            // of the default.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Catches everything else, including runtime exceptions and errors raised by the bean,
            // so the outcome is recorded on s before the finally block runs.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            // Entered on every path out of the try, success or failure; postInvoke receives the
            // same index, 0, that preInvoke received, and the two must be changed together if
            // methods are added or reordered.
            try
            {

                container.postInvoke(this, 0, s);

            }
            catch (java.rmi.RemoteException e)
            {
                // A RemoteException from postInvoke is recorded on the same support object instead
                // of escaping the finally block, where it would replace any exception already
                // propagating.
                s.setUncheckedLocalException(e);
            }
            finally
            {
                // The inner finally returns the support object even when postInvoke throws, so the
                // borrow at the top of the method is matched by one put.
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only when no exception is propagating; gives the bean's answer or, after a
        // recorded failure, false.
        return result;
    }

    /**
     * Reads the bean's in-use flag through the container as index 1; the matching writer is
     * setInUse at index 30.
     */
    public boolean getInUse()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // A failed call therefore reads as not in use.
        boolean result = false;
        try
        {

            // Index 1 here must equal the index given to postInvoke further down.
            DriverBean beanRef = (DriverBean) container.preInvoke(this, 1, s);

            result = beanRef.getInUse();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 1, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Reads the bean's defined flag as index 2, counterpart of setIsDefined at index 31; a
     * recorded failure yields false.
     */
    public boolean getIsDefined()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean result = false;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 2, s);

            // The flag is read from the bean as stored; this wrapper does not recompute it from
            // the pairs.
            result = beanRef.getIsDefined();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 2, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Reads the bean's shadowing flag as index 3, counterpart of setIsShadowing at index 32; false
     * is also the result after a recorded failure.
     */
    public boolean getIsShadowing()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean result = false;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 3, s);

            result = beanRef.getIsShadowing();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 3, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Takes no argument, so which sequence is examined is decided by the bean's own state; the
     * container sees index 4.
     */
    public boolean isAnyDriverInSequenceShadowing()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean result = false;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 4, s);

            // The bean may look beyond this driver to answer, but that work happens inside the
            // single preInvoke and postInvoke bracket of index 4.
            result = beanRef.isAnyDriverInSequenceShadowing();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 4, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Passes value straight to the bean without checking it, so null or empty strings reach the
     * bean as given; container index 5.
     */
    public boolean isAnyPairInDriverShadowing(String value)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean result = false;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 5, s);

            result = beanRef.isAnyPairInDriverShadowing(value);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 5, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's source Service object as index 6; setSourceHWService at index 35 is the
     * matching writer.
     */
    public Service getSourceHWService()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // Null doubles as the result after a recorded failure, so a null here does not by itself
        // show which case occurred.
        Service result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 6, s);

            result = beanRef.getSourceHWService();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 6, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's target Service object as index 7, paired with setTargetHWService at index
     * 36, with the same null default as the source getter.
     */
    public Service getTargetHWService()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Service result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 7, s);

            result = beanRef.getTargetHWService();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 7, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * The first method here that declares a checked exception: an RMException from the bean is
     * recorded and then rethrown, while every other failure is only recorded, as in the methods
     * above; container index 8.
     */
    public CmdResult[] createPair(PairLocal pair,
                                  CmdFlags flags)
        throws RMException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // The cast only gives null the array type; the caller receives this null when a failure is
        // recorded rather than thrown.
        CmdResult[] result = (CmdResult[])null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 8, s);

            result = beanRef.createPair(pair,
                                        flags);
        }
        catch (RMException ex)
        {
            // Recorded on s before the rethrow, so s already holds it when postInvoke runs in the
            // finally block.
            s.setCheckedException(ex);
            // Rethrown unchanged; the finally block still runs first, and because a
            // RemoteException from postInvoke is caught there, that failure does not replace the
            // RMException the caller receives.
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Throwable has to stay the last handler: Java rejects a catch of RMException or
            // RemoteException placed after a catch of Throwable as unreachable.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                // Index 8, matching the preInvoke call above.
                container.postInvoke(this, 8, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        // Either the bean's CmdResult array, returned as given, or null after a recorded
        // non-RMException failure.
        return result;
    }

    /**
     * Same shape as createPair at index 9: the PairLocal and flags go to the bean uninspected,
     * RMException is recorded and rethrown, and anything else is recorded and leaves null as the
     * result.
     */
    public CmdResult[] deletePair(PairLocal pair,
                                  CmdFlags flags)
        throws RMException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        CmdResult[] result = (CmdResult[])null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 9, s);

            result = beanRef.deletePair(pair,
                                        flags);
        }
        catch (RMException ex)
        {
            // Recording must happen before the throw, because after it only the finally block runs
            // in this method.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 9, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Hands the command string and flags to the bean's run as index 10; the meaning of the command
     * is decided entirely by the bean, and a null command is passed on as is.
     */
    public CmdResult[] run(String command,
                           CmdFlags flags)
        throws RMException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        CmdResult[] result = (CmdResult[])null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 10, s);

            result = beanRef.run(command,
                                 flags);
        }
        catch (RMException ex)
        {
            s.setCheckedException(ex);
            // The caller sees the bean's RMException itself, not a wrapped one.
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 10, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Declares no checked exception, so anything the bean throws here is only recorded through the
     * handlers below and the Event result stays null; container index 11.
     */
    public Event changeConsistencyGroupState(ConsistencyGroup group)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Event result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 11, s);

            result = beanRef.changeConsistencyGroupState(group);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 11, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Forwards the Relationship to the bean as index 12 and returns the Event it produces, with
     * the same null-on-failure rule as the consistency group variant.
     */
    public Event changePairState(Relationship relationship)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Event result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 12, s);

            result = beanRef.changePairState(relationship);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 12, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's SessionLocal reference as index 13 without touching it; compare
     * getSessionName at index 20, which returns a name instead of the reference.
     */
    public SessionLocal getSession()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        SessionLocal result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 13, s);

            result = beanRef.getSession();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 13, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's DriverControl as index 14; setCgInfo at index 27 stores one.
     */
    public DriverControl getCgInfo()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        DriverControl result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 14, s);

            result = beanRef.getCgInfo();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 14, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's stored pair count as index 15, paired with setNumberOfPairs at index 33;
     * the count is not derived from getPair here.
     */
    public int getNumberOfPairs()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // A recorded failure returns 0, which reads the same as a driver with no pairs: a bean
        // holding 3 pairs whose call fails still yields 0 here.
        int result = 0;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 15, s);

            result = beanRef.getNumberOfPairs();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 15, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the control class name held by the bean as index 16, paired with setControlClass at
     * index 28.
     */
    public String getControlClass()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 16, s);

            result = beanRef.getControlClass();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 16, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the driver name as index 17; this interface offers no matching setter.
     */
    public String getDriverName()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 17, s);

            result = beanRef.getDriverName();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 17, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the hardware consistency group name as index 18, paired with
     * setHwConsistencyGroupName at index 29.
     */
    public String getHwConsistencyGroupName()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 18, s);

            result = beanRef.getHwConsistencyGroupName();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 18, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the sequence name as index 19, paired with setSequenceName at index 34.
     */
    public String getSequenceName()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 19, s);

            result = beanRef.getSequenceName();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 19, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the session name as index 20; like the driver name it has no setter among these
     * methods.
     */
    public String getSessionName()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 20, s);

            result = beanRef.getSessionName();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 20, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the timestamp as the bean stores it, a String that is not parsed here, as index 21;
     * setTimestamp at index 37 writes it.
     */
    public String getTimestamp()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 21, s);

            result = beanRef.getTimestamp();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 21, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the type string as index 22, paired with setType at index 38.
     */
    public String getType()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 22, s);

            result = beanRef.getType();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 22, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns the bean's pair collection as index 23; the raw Collection type means element types
     * are not checked here, so callers cast each element themselves.
     */
    public Collection getPair()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Collection result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 23, s);

            result = beanRef.getPair();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 23, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Forwards flag and value to the bean in the same order as index 24; the filtering they
     * control happens in the bean.
     */
    public Collection getShadowingPairs(boolean flag,
                                        String value)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Collection result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 24, s);

            // Argument order is significant: both are passed positionally, so swapping parameters
            // in the interface would need the same change here.
            result = beanRef.getShadowingPairs(flag,
                                               value);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 24, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Passes both strings in the order received to the bean as index 25; swapping firstValue and
     * secondValue here would change which states the bean searches for without any compile error,
     * since both are String.
     */
    public Collection retrieveAllPairsByState(String firstValue,
                                              String secondValue)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Collection result = null;
        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 25, s);

            result = beanRef.retrieveAllPairsByState(firstValue,
                                                     secondValue);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 25, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Has no return value, so a successful return and a recorded unchecked failure look alike to
     * the caller here; only an RMException, recorded and rethrown, reports a failed check
     * directly. Container index 26.
     */
    public void checkState()
        throws RMException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 26, s);

            beanRef.checkState();
        }
        catch (RMException ex)
        {
            s.setCheckedException(ex);
            // Rethrowing is the only channel for a checked failure in this void method.
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 26, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Stores the DriverControl on the bean as index 27; like every setter here it passes the value
     * through, null included, and a failure leaves nothing for the caller to inspect.
     */
    public void setCgInfo(DriverControl cgInfo)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 27, s);

            beanRef.setCgInfo(cgInfo);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 27, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Sets the control class name as index 28; the string is not validated before reaching the
     * bean.
     */
    public void setControlClass(String controlClass)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 28, s);

            beanRef.setControlClass(controlClass);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 28, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Sets the hardware consistency group name as index 29, read back through index 18.
     */
    public void setHwConsistencyGroupName(String hwConsistencyGroupName)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 29, s);

            beanRef.setHwConsistencyGroupName(hwConsistencyGroupName);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 29, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Writes the in-use flag as index 30; getInUse at index 1 reads it back through its own
     * separate preInvoke and postInvoke bracket.
     */
    public void setInUse(boolean inUse)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 30, s);

            beanRef.setInUse(inUse);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 30, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Writes the defined flag as index 31, read by getIsDefined at index 2.
     */
    public void setIsDefined(boolean isDefined)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 31, s);

            beanRef.setIsDefined(isDefined);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 31, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Writes the shadowing flag as index 32, read by getIsShadowing at index 3.
     */
    public void setIsShadowing(boolean isShadowing)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 32, s);

            beanRef.setIsShadowing(isShadowing);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 32, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Passes the count straight through as index 33 with no range check, so a negative or
     * overflowing value reaches the bean unchanged and nothing here ties it to the size of
     * getPair.
     */
    public void setNumberOfPairs(int numberOfPairs)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 33, s);

            beanRef.setNumberOfPairs(numberOfPairs);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 33, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Sets the sequence name as index 34, read back by getSequenceName at index 19.
     */
    public void setSequenceName(String sequenceName)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 34, s);

            beanRef.setSequenceName(sequenceName);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 34, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Stores the source Service object on the bean as index 35.
     */
    public void setSourceHWService(Service sourceHWService)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 35, s);

            beanRef.setSourceHWService(sourceHWService);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 35, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Stores the target Service object on the bean as index 36.
     */
    public void setTargetHWService(Service targetHWService)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 36, s);

            beanRef.setTargetHWService(targetHWService);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 36, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Stores the timestamp string as index 37 with no format check.
     */
    public void setTimestamp(String timestamp)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 37, s);

            beanRef.setTimestamp(timestamp);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 37, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Sets the type string as index 38, the highest index used here; a new method needs an index
     * not already taken by 0 to 38, used identically in its preInvoke and postInvoke calls.
     */
    public void setType(String type)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {

            DriverBean beanRef = (DriverBean) container.preInvoke(this, 38, s);

            beanRef.setType(type);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 38, s);

            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                // As in every method, the support object goes back to the container last, after
                // postInvoke, whatever happened before.
                container.putEJSDeployedSupport(s);
            }
        }
    }

}
