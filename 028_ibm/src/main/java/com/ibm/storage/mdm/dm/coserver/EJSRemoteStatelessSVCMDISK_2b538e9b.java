/*
 * Lets remote callers query a stateless bean about one named item. Each method forwards its
 * mdiskName argument to a pooled SVCMDISKBean and returns the bean's int, long or String answer.
 * All nine methods follow the same path: take a support object from getDeployedSupport, then call
 * container.preInvoke with the method's own index to get the bean. They then forward the call and
 * record any exception on the support object. Last come postInvoke with the same index and
 * putDeployedSupport, in nested finally blocks. Unlike a home wrapper, these methods take and
 * release the support object through this class's two helper methods, so overriding those changes
 * every call.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessSVCMDISK_2b538e9b
    extends EJSWrapper
    implements SVCMDISK
{
    public EJSRemoteStatelessSVCMDISK_2b538e9b()
        throws RemoteException
    {
    }

    /**
     * Every remote method below calls this instead of the container directly, so it is the single
     * point where this wrapper takes support objects.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport( this);
    }//getDeployedSupport

    /**
     * Runs in the innermost finally of each remote method, so a support object is handed back even
     * when postInvoke throws.
     */
    public void putDeployedSupport( EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport( s);
    }//putDeployedSupport


    // remote methods
    public int getEnabledStatus(String mdiskName)
        throws java.rmi.RemoteException
    {
        // result starts at 0 so there is always a value to return. For example, if the bean throws
        // a RemoteException, that exception is recorded on s, and if postInvoke returns normally
        // the caller receives 0.
        SVCMDISKBean beanRef = null;
        int result = 0;
        EJSDeployedSupport s = getDeployedSupport();
        try
        {
            // The cast expects preInvoke to return an SVCMDISKBean; a ClassCastException here
            // falls into the Throwable branch and becomes a RemoteException.
            beanRef = 
                (SVCMDISKBean) container
                    .preInvoke( this, 0, s);
            result = beanRef.getEnabledStatus(mdiskName);
        }
        catch( java.rmi.RemoteException ex)
        {
            // Recorded as unchecked and not rethrown here, so whether it reaches the caller is
            // left to postInvoke.
            s.setUncheckedException( ex);
        }
        catch( Throwable ex)
        {
            s.setUncheckedException( ex);
            // Runtime exceptions and errors are recorded first, then wrapped to satisfy the remote
            // throws clause, with the original kept as the cause.
            throw new java.rmi.RemoteException( "bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                // Receives the same index 0 that was given to preInvoke above; the two must stay
                // equal.
                container.postInvoke( this, 0, s);
            }
            finally
            {
                // Called even if postInvoke throws, so the support object is never kept by this
                // wrapper after the call.
                putDeployedSupport( s);
            }
        }
        return result;
    }
    /**
     * Index 1; same path as getEnabledStatus, with 0 returned when a RemoteException was recorded
     * and postInvoke returned normally.
     */
    public int getNativeStatus(String mdiskName)
        throws java.rmi.RemoteException
    {
        SVCMDISKBean beanRef = null;
        int result = 0;
        EJSDeployedSupport s = getDeployedSupport();
        try
        {
            beanRef = 
                (SVCMDISKBean) container
                    .preInvoke( this, 1, s);
            result = beanRef.getNativeStatus(mdiskName);
        }
        catch( java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex);
        }
        catch( Throwable ex)
        {
            s.setUncheckedException( ex);
            throw new java.rmi.RemoteException( "bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke( this, 1, s);
            }
            finally
            {
                putDeployedSupport( s);
            }
        }
        return result;
    }
    /**
     * Index 2; same path, with the same fallback of 0.
     */
    public int getRequestedStatus(String mdiskName)
        throws java.rmi.RemoteException
    {
        SVCMDISKBean beanRef = null;
        int result = 0;
        EJSDeployedSupport s = getDeployedSupport();
        try
        {
            beanRef = 
                (SVCMDISKBean) container
                    .preInvoke( this, 2, s);
            result = beanRef.getRequestedStatus(mdiskName);
        }
        catch( java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex);
        }
        catch( Throwable ex)
        {
            s.setUncheckedException( ex);
            throw new java.rmi.RemoteException( "bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke( this, 2, s);
            }
            finally
            {
                putDeployedSupport( s);
            }
        }
        return result;
    }
    /**
     * Index 3; the result is a String, so the fallback after a recorded RemoteException is null
     * rather than 0.
     */
    public java.lang.String getName(String mdiskName)
        throws java.rmi.RemoteException
    {
        SVCMDISKBean beanRef = null;
        java.lang.String result = null;
        EJSDeployedSupport s = getDeployedSupport();
        try
        {
            beanRef = 
                (SVCMDISKBean) container
                    .preInvoke( this, 3, s);
            result = beanRef.getName(mdiskName);
        }
        catch( java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex);
        }
        catch( Throwable ex)
        {
            s.setUncheckedException( ex);
            throw new java.rmi.RemoteException( "bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke( this, 3, s);
            }
            finally
            {
                putDeployedSupport( s);
            }
        }
        return result;
    }
    /**
     * Index 4; returns the bean's pool name string, or null under the same fallback.
     */
    public java.lang.String getPoolName(String mdiskName)
        throws java.rmi.RemoteException
    {
        SVCMDISKBean beanRef = null;
        java.lang.String result = null;
        EJSDeployedSupport s = getDeployedSupport();
        try
        {
            beanRef = 
                (SVCMDISKBean) container
                    .preInvoke( this, 4, s);
            result = beanRef.getPoolName(mdiskName);
        }
        catch( java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex);
        }
        catch( Throwable ex)
        {
            s.setUncheckedException( ex);
            throw new java.rmi.RemoteException( "bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke( this, 4, s);
            }
            finally
            {
                putDeployedSupport( s);
            }
        }
        return result;
    }
    /**
     * Index 5; the result is a long, and its fallback is 0 as with the int methods.
     */
    public long getBlockSize(String mdiskName)
        throws java.rmi.RemoteException
    {
        SVCMDISKBean beanRef = null;
        long result = 0;
        EJSDeployedSupport s = getDeployedSupport();
        try
        {
            beanRef = 
                (SVCMDISKBean) container
                    .preInvoke( this, 5, s);
            result = beanRef.getBlockSize(mdiskName);
        }
        catch( java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex);
        }
        catch( Throwable ex)
        {
            s.setUncheckedException( ex);
            throw new java.rmi.RemoteException( "bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke( this, 5, s);
            }
            finally
            {
                putDeployedSupport( s);
            }
        }
        return result;
    }
    /**
     * Index 6; forwards the name and returns the bean's long capacity, or 0 under the fallback.
     */
    public long getCapacity(String mdiskName)
        throws java.rmi.RemoteException
    {
        SVCMDISKBean beanRef = null;
        long result = 0;
        EJSDeployedSupport s = getDeployedSupport();
        try
        {
            beanRef = 
                (SVCMDISKBean) container
                    .preInvoke( this, 6, s);
            result = beanRef.getCapacity(mdiskName);
        }
        catch( java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex);
        }
        catch( Throwable ex)
        {
            s.setUncheckedException( ex);
            throw new java.rmi.RemoteException( "bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke( this, 6, s);
            }
            finally
            {
                putDeployedSupport( s);
            }
        }
        return result;
    }
    /**
     * Index 7; same path and fallback as getCapacity.
     */
    public long getConsumableBlocks(String mdiskName)
        throws java.rmi.RemoteException
    {
        SVCMDISKBean beanRef = null;
        long result = 0;
        EJSDeployedSupport s = getDeployedSupport();
        try
        {
            beanRef = 
                (SVCMDISKBean) container
                    .preInvoke( this, 7, s);
            result = beanRef.getConsumableBlocks(mdiskName);
        }
        catch( java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex);
        }
        catch( Throwable ex)
        {
            s.setUncheckedException( ex);
            throw new java.rmi.RemoteException( "bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke( this, 7, s);
            }
            finally
            {
                putDeployedSupport( s);
            }
        }
        return result;
    }
    /**
     * Index 8, the last of the nine indices in this wrapper; each index appears only in its own
     * method's preInvoke and postInvoke calls.
     */
    public long getNumberOfBlocks(String mdiskName)
        throws java.rmi.RemoteException
    {
        SVCMDISKBean beanRef = null;
        long result = 0;
        EJSDeployedSupport s = getDeployedSupport();
        try
        {
            beanRef = 
                (SVCMDISKBean) container
                    .preInvoke( this, 8, s);
            result = beanRef.getNumberOfBlocks(mdiskName);
        }
        catch( java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex);
        }
        catch( Throwable ex)
        {
            s.setUncheckedException( ex);
            throw new java.rmi.RemoteException( "bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke( this, 8, s);
            }
            finally
            {
                putDeployedSupport( s);
            }
        }
        return result;
    }
}
