/*
 * Exposes the home operations of a stateless bean for SVCVDISK to remote callers through the
 * container's invocation protocol. Each method takes an EJSDeployedSupport from the container and
 * calls preInvoke with a fixed index to get the home bean. It forwards the call and records
 * exceptions on the support object as checked or unchecked. It then calls postInvoke with the same
 * index and returns the support object to the container in nested finally blocks. The five methods
 * use indices 0 to 4, and each index appears only in its own method.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessSVCVDISKHome_5ef15910
    extends EJSWrapper
    implements SVCVDISKHome
{
    public EJSRemoteStatelessSVCVDISKHome_5ef15910()
        throws RemoteException
    {
    }

    /**
     * Takes a support object from the container; the home methods below call the container
     * directly, so an override of this method does not change them.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport( this);
    }//getDeployedSupport

    /**
     * Gives a support object back to the container, the counterpart of getDeployedSupport.
     */
    public void putDeployedSupport( EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport( s);
    }//putDeployedSupport


    // Home interface methods

    public SVCVDISK create()
        throws javax.ejb.CreateException
        ,java.rmi.RemoteException
    {
        // Creates an SVCVDISK through the home bean under index 0; a CreateException is recorded
        // as checked and rethrown as is, so the caller sees the bean's own exception.
        EJSStatelessSVCVDISKHomeBean_5ef15910 beanRef = null;
        SVCVDISK result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport( this);
        try
        {
            // Getting the bean happens inside the try, so a failing preInvoke still leads to
            // postInvoke and to s being returned.
            beanRef = 
                (EJSStatelessSVCVDISKHomeBean_5ef15910) container
                    .preInvoke( this, 0, s);
            result = beanRef.create();
        }
        catch( javax.ejb.CreateException ex)
        {
            s.setCheckedException( ex);
            throw ex;
        }
        catch( java.rmi.RemoteException ex)
        {
            // The RemoteException is recorded but not rethrown here; if postInvoke returns
            // normally, create returns null.
            s.setUncheckedException( ex);
        }
        catch( Throwable ex)
        {
            s.setUncheckedException( ex);
            // Any other Throwable is recorded as unchecked and wrapped, so callers only ever see
            // the declared exception types from this branch.
            throw new java.rmi.RemoteException( "bean method raised unchecked exception", ex);
        }
        finally
        {
            // The nested try returns s to the container even when postInvoke throws.
            try
            {
                container.postInvoke( this, 0, s);
            }
            finally
            {
                container.putEJSDeployedSupport( s);
            }
        }
        return result;
    }
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        // Index 1; no checked exception is declared, so failures go only through the
        // RemoteException and Throwable branches.
        EJSStatelessSVCVDISKHomeBean_5ef15910 beanRef = null;
        javax.ejb.EJBMetaData result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport( this);
        try
        {
            beanRef = 
                (EJSStatelessSVCVDISKHomeBean_5ef15910) container
                    .preInvoke( this, 1, s);
            result = beanRef.getEJBMetaData();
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
                container.putEJSDeployedSupport( s);
            }
        }
        return result;
    }
    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        // Index 2; returns the home handle from the bean, or null after a recorded RemoteException
        // when postInvoke returns normally.
        EJSStatelessSVCVDISKHomeBean_5ef15910 beanRef = null;
        javax.ejb.HomeHandle result = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport( this);
        try
        {
            beanRef = 
                (EJSStatelessSVCVDISKHomeBean_5ef15910) container
                    .preInvoke( this, 2, s);
            result = beanRef.getHomeHandle();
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
                container.putEJSDeployedSupport( s);
            }
        }
        return result;
    }
    public void remove(Object key)
        throws java.rmi.RemoteException
        ,javax.ejb.RemoveException
    {
        // Index 3; a RemoveException from removal by key is recorded as checked and rethrown
        // unchanged.
        EJSStatelessSVCVDISKHomeBean_5ef15910 beanRef = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport( this);
        try
        {
            beanRef = 
                (EJSStatelessSVCVDISKHomeBean_5ef15910) container
                    .preInvoke( this, 3, s);
            beanRef.remove(key);
        }
        catch( java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex);
        }
        catch( javax.ejb.RemoveException ex)
        {
            s.setCheckedException( ex);
            throw ex;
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
                container.putEJSDeployedSupport( s);
            }
        }
    }
    public void remove(javax.ejb.Handle arg0)
        throws java.rmi.RemoteException
        ,javax.ejb.RemoveException
    {
        // Index 4; handle-based removal with the same exception handling as removal by key, and
        // nothing to return when a RemoteException is recorded.
        EJSStatelessSVCVDISKHomeBean_5ef15910 beanRef = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport( this);
        try
        {
            beanRef = 
                (EJSStatelessSVCVDISKHomeBean_5ef15910) container
                    .preInvoke( this, 4, s);
            beanRef.remove(arg0);
        }
        catch( java.rmi.RemoteException ex)
        {
            s.setUncheckedException( ex);
        }
        catch( javax.ejb.RemoveException ex)
        {
            s.setCheckedException( ex);
            throw ex;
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
                container.putEJSDeployedSupport( s);
            }
        }
    }
}
