/*
 * Exposes the ServiceProvider home operations to remote callers by routing each call through the
 * container to an EJSStatelessServiceProviderHomeBean_cfa3bf6b instance. Every operation follows
 * one shape. It fetches the deployed-support record, passes it to container.preInvoke with a
 * per-operation index to get the home bean, and calls the matching home bean method. It then
 * records any failure on the record, calls postInvoke with the same index, and hands the record
 * back through putEJSDeployedSupport. Declared checked exceptions are rethrown at once; other
 * throwables are wrapped in a RemoteException that is thrown only after cleanup.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/**
 * Remote home wrapper for Enterprise Bean: ServiceProvider
 */
public class EJSRemoteStatelessServiceProviderHome_cfa3bf6b extends EJSWrapper implements ServiceProviderHome
{
    /**
     * Default constructor.
     */
    public EJSRemoteStatelessServiceProviderHome_cfa3bf6b() throws java.rmi.RemoteException
    {
        super();
    }
    
    /**
     * Gets the DeployedSupport data for the current
     * method running on this bean.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        // The record is looked up by this wrapper, so each operation below fetches it before
        // preInvoke and keeps the same object until it is handed back.
        return container.getEJSDeployedSupport(this);
    }
    
    /**
     * Puts the DeployedSupport data from a method into
     * this bean's context.
     */
    public void putDeployedSupport(EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }
    //-----------------------------------------------------------------------
    // Methods for Home interface: com.ibm.storage.management.ecatalog.ServiceProviderHome
    //-----------------------------------------------------------------------
    
    /**
     * Home create method for bean:ServiceProvider
     */
    public ServiceProvider create()
        throws CreateException, java.rmi.RemoteException
    {
        // Fetched before the try so the catch and finally blocks can record exceptions on it and
        // pass it to postInvoke.
        EJSDeployedSupport s = this.getDeployedSupport();
        
        EJSStatelessServiceProviderHomeBean_cfa3bf6b beanO = null;
        
        RemoteException rex = null;
        ServiceProvider beanRef = null;
        try
        {
            // Index 0 marks create, and postInvoke below gets the same 0; each operation in this
            // class uses its own index, 0 to 4. The result is cast to the home bean type, so a
            // failed cast lands in the Throwable branch.
            beanO = (EJSStatelessServiceProviderHomeBean_cfa3bf6b) this.container.preInvoke(this, 0, s);
            beanRef = beanO.create();
        }
        catch (CreateException ex)
        {
            // Caught ahead of the Throwable branch so a CreateException reaches the caller
            // unwrapped; it is marked as checked on the record, and the finally block still runs
            // postInvoke before it propagates.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex)
        {
            // recorded on the deployed support; the container handles it in postInvoke
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // Any other throwable, runtime or error, becomes the cause of a RemoteException held
            // in rex rather than thrown here, so postInvoke and the record's return complete
            // first.
            rex = new RemoteException("bean method raised unchecked exception", ex);
            s.setUncheckedException(ex);
        }
        finally
        {
            try
            {
                // Runs on every path, success or failure, and sees whatever exception was recorded
                // on s above.
                this.container.postInvoke(this, 0, s);
            }
            finally
            {
                // Nested in its own finally so the record is handed back even when postInvoke
                // itself throws.
                this.container.putEJSDeployedSupport(s);
            }
        }
        
        // Only the Throwable branch sets rex, so after a RemoteException from the bean nothing is
        // thrown here unless postInvoke threw, and beanRef is returned as last set.
        if (rex != null)
            throw rex;
        else
            return beanRef;
    }
    
    /**
     * getEJBMetaData for: ServiceProvider
     */
    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        EJSDeployedSupport s = this.getDeployedSupport();
        
        EJSStatelessServiceProviderHomeBean_cfa3bf6b beanO = null;
        RemoteException rex = null;
        EJBMetaData beanRef = null;
        
        try
        {
            // Index 1 pairs this preInvoke with the postInvoke below; this operation declares no
            // checked exception, so only the RemoteException and Throwable branches apply.
            beanO = (EJSStatelessServiceProviderHomeBean_cfa3bf6b) this.container.preInvoke(this, 1, s);
            beanRef = beanO.getEJBMetaData();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            rex = new RemoteException("bean method raised unchecked exception", ex);
            s.setUncheckedException(ex);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 1, s);
            }
            finally
            {
                this.container.putEJSDeployedSupport(s);
            }
        }
        
        if (rex != null)
            throw rex;
        else
            return beanRef;
    }
    
    /**
     * getHomeHandle for: ServiceProvider
     */
    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        EJSDeployedSupport s = this.getDeployedSupport();
        
        EJSStatelessServiceProviderHomeBean_cfa3bf6b beanO = null;
        RemoteException rex = null;
        HomeHandle beanRef = null;
        
        try
        {
            // Index 2, matched by the postInvoke call below.
            beanO = (EJSStatelessServiceProviderHomeBean_cfa3bf6b) this.container.preInvoke(this, 2, s);
            beanRef = beanO.getHomeHandle();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            rex = new RemoteException("bean method raised unchecked exception", ex);
            s.setUncheckedException(ex);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 2, s);
            }
            finally
            {
                this.container.putEJSDeployedSupport(s);
            }
        }
        
        if (rex != null)
            throw rex;
        else
            return beanRef;
    }
    
    /**
     * remove for: ServiceProvider
     */
    public void remove(java.lang.Object primaryKey)
        throws RemoteException, RemoveException
    {
        EJSDeployedSupport s = this.getDeployedSupport();
        
        EJSStatelessServiceProviderHomeBean_cfa3bf6b beanO = null;
        RemoteException rex = null;
        
        try
        {
            // Index 3; primaryKey goes to the home bean unchanged, with no null check in this
            // wrapper.
            beanO = (EJSStatelessServiceProviderHomeBean_cfa3bf6b) this.container.preInvoke(this, 3, s);
            beanO.remove(primaryKey);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RemoveException ex)
        {
            // RemoveException is declared by the operation, so it is marked checked and rethrown
            // as is, still passing through postInvoke on the way out.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            rex = new RemoteException("bean method raised unchecked exception", ex);
            s.setUncheckedException(ex);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 3, s);
            }
            finally
            {
                this.container.putEJSDeployedSupport(s);
            }
        }
        
        if (rex != null)
            throw rex;
        else
            return;
    }
    
    /**
     * remove for: ServiceProvider
     */
    public void remove(Handle h)
        throws RemoteException, RemoveException
    {
        EJSDeployedSupport s = this.getDeployedSupport();
        
        EJSStatelessServiceProviderHomeBean_cfa3bf6b beanO = null;
        RemoteException rex = null;
        
        try
        {
            // Index 4 differs from the key-based remove at index 3, so in preInvoke and postInvoke
            // the two overloads are told apart only by that number.
            beanO = (EJSStatelessServiceProviderHomeBean_cfa3bf6b) this.container.preInvoke(this, 4, s);
            beanO.remove(h);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            rex = new RemoteException("bean method raised unchecked exception", ex);
            s.setUncheckedException(ex);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 4, s);
            }
            finally
            {
                this.container.putEJSDeployedSupport(s);
            }
        }
        
        if (rex != null)
            throw rex;
        else
            return;
    }
    
}
