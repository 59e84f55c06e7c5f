/*
 * Exposes the local command-processor interface by forwarding each of its nineteen methods to a
 * CmdProcessorBean instance obtained through the inherited container. Every method follows one
 * sequence: it borrows an EJSDeployedSupport from the container, calls preInvoke with that
 * method's own index to get the bean, and calls the same-named bean method with the arguments
 * unchanged. It then calls postInvoke with the same index and finally hands the support object
 * back. A checked exception that the interface declares is recorded on the support object and
 * rethrown to the caller. Any other RemoteException or Throwable is only passed to
 * setUncheckedLocalException.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.rm.base.AddProcessorAddException;
import com.ibm.storage.rm.base.AddProcessorCreateException;
import com.ibm.storage.rm.base.AddResults;
import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.OperationResult;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMOperationFatalException;
import com.ibm.storage.rm.base.policy.CopyRules;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * Declares no fields of its own; every call reaches the bean through the container field inherited
 * from EJSLocalWrapper, so that field has to be set before any method here runs.
 */
public class EJSLocalStatefulCmdProcessor_a80df628 extends EJSLocalWrapper
                                                   implements CmdProcessorLocal
{

    /**
     * Uses method index 0, passed to both preInvoke and postInvoke; no other method in this class
     * uses 0, and each of the nineteen methods keeps a distinct number from 0 to 18.
     */
    public AddResults addOneCopyset(CopySet copyset, boolean update, boolean initFlash) throws AddProcessorAddException
    {
        // The support object is fetched before the try so the finally blocks can always reach it;
        // it carries any exception recorded in the catch blocks into postInvoke.
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        // Starts as null so that a value is defined on every path to the return, including paths
        // where the bean call never completed.
        AddResults r = null;
        try
        {
            // preInvoke hands back the bean for this call; if the cast to CmdProcessorBean failed,
            // the ClassCastException would fall into the Throwable handler below.
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 0, s);
            r = beanRef.addOneCopyset(copyset, update, initFlash);
        }
        catch (AddProcessorAddException ex)
        {
            // The exception is recorded before it is rethrown so postInvoke can see that the call
            // ended in a declared failure. This catch must stay ahead of the Throwable catch, or
            // AddProcessorAddException would be treated as unchecked and would not be rethrown to
            // the caller.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex1)
        {
            // RemoteException is not declared by this local method, so it gets the same handling
            // as any other unexpected throwable.
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                // Runs on success and on every failure path, after the catch blocks have recorded
                // any exception, and with the same index 0 that preInvoke received.
                super.container.postInvoke(this, 0, s);
            }
            catch (RemoteException ex3)
            {
                // A RemoteException thrown by postInvoke itself is recorded the same way as one
                // thrown by the bean call.
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                // This inner finally returns the support object even when postInvoke throws
                // something other than RemoteException, so each borrowed object goes back once per
                // call.
                super.container.putEJSDeployedSupport(s);
            }
        }
        // Reached only when nothing was rethrown; holds the bean's result, or is still null if the
        // bean call threw and the recording call then returned normally.
        return r;
    }
    
    /**
     * Index 1, with the same wrapping as addOneCopyset; the session reference, rules, copy-set
     * name and command string reach the bean unchanged, and RMOperationFatalException is the one
     * exception rethrown.
     */
    public OperationResult runOperation(SessionLocal session, CopyRules rules, String copySetName, String cmdString) throws RMOperationFatalException
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        OperationResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 1, s);
            r = beanRef.runOperation(session, rules, copySetName, cmdString);
        }
        catch (RMOperationFatalException ex)
        {
            // The catch order matters here too: RMOperationFatalException is matched before
            // Throwable, so it is rethrown instead of being recorded as unchecked.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                // Must use index 1 to pair with the preInvoke above; a mismatched number would tie
                // the post-call work to a different method.
                super.container.postInvoke(this, 1, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 2. No checked exception is declared, so every failure from preInvoke or the bean goes
     * to setUncheckedLocalException and none is rethrown by this method's own catch blocks.
     */
    public RMCmdResult approveCopyset(String theGroupName, String[] approveList)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 2, s);
            r = beanRef.approveCopyset(theGroupName, approveList);
        }
        catch (RemoteException ex1)
        {
            // Handled exactly as the Throwable branch below; the separate catch does not change
            // the outcome.
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                // Paired with preInvoke index 2.
                super.container.postInvoke(this, 2, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 3 belongs to the two-argument overload and index 4 to the variant with update, so the
     * two overloads never share a number in preInvoke or postInvoke.
     */
    public RMCmdResult createCopyset(String theGroupName, CopySet[] copysets)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 3, s);
            r = beanRef.createCopyset(theGroupName, copysets);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                // Must stay 3 to match this overload's preInvoke, not 4 as in the overload below.
                super.container.postInvoke(this, 3, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 4; same flow as the index-3 overload except that the update flag is also handed to the
     * bean.
     */
    public RMCmdResult createCopyset(String theGroupName, CopySet[] copysets, boolean update)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 4, s);
            r = beanRef.createCopyset(theGroupName, copysets, update);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 4, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 5. All seven arguments, including the caller's SessionLocal reference and the
     * volumePool table, are passed to the bean as given; this method neither checks them nor
     * copies them.
     */
    public RMCmdResult createSession(String theGroupName, CopyRules rules, Hashtable volumePool, String cmdString, boolean createCopysets, boolean initFlash, SessionLocal sessRef)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 5, s);
            r = beanRef.createSession(theGroupName, rules, volumePool, cmdString, createCopysets, initFlash, sessRef);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                // Paired with preInvoke index 5.
                super.container.postInvoke(this, 5, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 6; the array of copy-set names is passed straight to the bean, and any failure is
     * recorded as unchecked.
     */
    public RMCmdResult destroyCopyset(String theGroupName, String[] copysets)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 6, s);
            r = beanRef.destroyCopyset(theGroupName, copysets);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 6, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }

    
    /**
     * Index 7 for the one-argument form; the variant with force uses index 8.
     */
    public RMCmdResult destroySession(String theGroupName)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 7, s);
            r = beanRef.destroySession(theGroupName);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 7, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 8; same flow as the index-7 overload, with the force flag also handed to the bean.
     */
    public RMCmdResult destroySession(String theGroupName, boolean force)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 8, s);
            r = beanRef.destroySession(theGroupName, force);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                // Must stay 8 to pair with this overload's preInvoke.
                super.container.postInvoke(this, 8, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 9; the genApprovals flag is passed through unchanged.
     */
    public RMCmdResult modifyApproveGenerated(String theGroupName, boolean genApprovals)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 9, s);
            r = beanRef.modifyApproveGenerated(theGroupName, genApprovals);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 9, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 10; the new description is handed to the bean as given, and a null result is returned
     * only if the bean call did not complete.
     */
    public RMCmdResult modifyDescription(String theGroupName, String newDescription)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 10, s);
            r = beanRef.modifyDescription(theGroupName, newDescription);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 10, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 11; the poolCriteria table reaches the bean as the same reference the caller passed.
     */
    public RMCmdResult modifyPoolCriteria(String theGroupName, Hashtable poolCriteria)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 11, s);
            r = beanRef.modifyPoolCriteria(theGroupName, poolCriteria);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 11, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Indices 12 to 15 cover the four recreateCopyset overloads in the order they appear: the
     * array form, the array form with update, the single copy set with a session name, and that
     * form with update.
     */
    public RMCmdResult recreateCopyset(String grpName, CopySet[] recreateList)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 12, s);
            r = beanRef.recreateCopyset(grpName, recreateList);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                // Paired with preInvoke index 12.
                super.container.postInvoke(this, 12, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 13; adds the update flag to the index-12 array form.
     */
    public RMCmdResult recreateCopyset(String grpName, CopySet[] recreateList, boolean update)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 13, s);
            r = beanRef.recreateCopyset(grpName, recreateList, update);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 13, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 14; takes one copy set plus a session name instead of an array.
     */
    public RMCmdResult recreateCopyset(String grpName, String sessName, CopySet recreateCS)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 14, s);
            r = beanRef.recreateCopyset(grpName, sessName, recreateCS);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 14, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 15; the single-copy-set form with update, the last of the four overloads.
     */
    public RMCmdResult recreateCopyset(String grpName, String sessName, CopySet recreateCS, boolean update)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 15, s);
            r = beanRef.recreateCopyset(grpName, sessName, recreateCS, update);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 15, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 16; the source and new group names, rules, volume pool, description and reserve flag
     * all reach the bean unchanged.
     */
    public RMCmdResult replicateGroup(String theGroupName, String newGroupName, CopyRules rules, Hashtable volumePool, String description, boolean reserveVolumes)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 16, s);
            r = beanRef.replicateGroup(theGroupName, newGroupName, rules, volumePool, description, reserveVolumes);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 16, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 17; command and parms are passed as raw strings and are not parsed by this method.
     */
    public RMCmdResult runCommand(String command, String parms)
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        RMCmdResult r = null;
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 17, s);
            r = beanRef.runCommand(command, parms);
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 17, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * Index 18. Being void, it keeps no result variable; AddProcessorCreateException is recorded
     * and rethrown, and everything else is only recorded as unchecked.
     */
    public void setupAdd(RMCmdResult rmcr, String theGroupName, CopySet[] copysets) throws AddProcessorCreateException
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        try
        {
            CmdProcessorBean beanRef = (CmdProcessorBean) super.container.preInvoke(this, 18, s);
            beanRef.setupAdd(rmcr, theGroupName, copysets);
        }
        catch (AddProcessorCreateException ex)
        {
            // Recorded before the rethrow so postInvoke sees the declared failure; this catch has
            // to precede the Throwable catch.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                // Paired with preInvoke index 18, the highest index in this class.
                super.container.postInvoke(this, 18, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                // Returns the support object even when postInvoke fails, as in every other method
                // here.
                super.container.putEJSDeployedSupport(s);
            }
        }
    }
}
