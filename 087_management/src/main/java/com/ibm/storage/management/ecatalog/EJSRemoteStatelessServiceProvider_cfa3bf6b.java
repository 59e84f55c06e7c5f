/*
 * Exposes the ServiceProvider business operations to remote callers, delegating each to a
 * ServiceProviderBean instance that container.preInvoke supplies. Each of the fourteen operations
 * fetches the deployed-support record and calls preInvoke with an index unique to that operation.
 * It then calls the bean method with the arguments unchanged, casts the result to
 * ElementCatalogResult, and records any exception on the record. Finally it calls postInvoke with
 * the same index and hands the record back through putDeployedSupport. No operation declares
 * anything beyond RemoteException, so any other throwable is wrapped in a RemoteException and
 * thrown only after cleanup.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.management.ec.events.MessageEvent;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 *  Remote wrapper for Enterprise Bean: ServiceProvider
 */
public class EJSRemoteStatelessServiceProvider_cfa3bf6b extends EJSWrapper implements ServiceProvider
{
    /**
     * Default constructor.
     */
    public EJSRemoteStatelessServiceProvider_cfa3bf6b() throws java.rmi.RemoteException
    {
        super();
    }
    
    /**
     * Gets the DeployedSupport data for the current
     * method running on this bean.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        // The record is keyed on this wrapper; each operation obtains it once and passes the same
        // object to preInvoke, postInvoke and putDeployedSupport.
        return container.getEJSDeployedSupport(this);
    }
    
    /**
     * Puts the DeployedSupport data from a method into
     * this bean's context.
     */
    public void putDeployedSupport(EJSDeployedSupport s)
    {
        // Called from every operation's innermost finally, so the record is returned even when
        // postInvoke throws.
        container.putEJSDeployedSupport(s);
    }
    
    //-----------------------------------------------------------------------
    // Methods for Bean: com.ibm.storage.management.ecatalog.ServiceProvider
    //-----------------------------------------------------------------------
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.bindService(String, String, String)
     */
    public ElementCatalogResult bindService(java.lang.String p0, java.lang.String p1, java.lang.String p2)
        throws java.rmi.RemoteException
    {
        // Taken outside the try so the catch and finally blocks below can use it.
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        // Holds the bean's result; it stays null on every path where the bean call does not return
        // normally.
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 0 is shared with the postInvoke call below and separates this three-String
            // bindService from the String-array overload at index 1.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 0, s);
            
            // The cast is to the declared return type; a bean result of another type raises
            // ClassCastException, which the Throwable branch turns into a wrapped RemoteException.
            ivObject = (ElementCatalogResult) beanRef.bindService(p0, p1, p2);
        }
        catch (RemoteException ex)
        {
            // recorded on the deployed support; the container handles it in postInvoke
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // Errors and runtime exceptions are not thrown here; they become the cause of rex so
            // postInvoke and putDeployedSupport run before the caller sees the failure.
            rex = new RemoteException("bean method raised unchecked exception", ex);
            s.setUncheckedException(ex);
        }
        finally
        {
            try
            {
                // Runs on success and on every failure path, after the exception, if any, has been
                // recorded on s.
                this.container.postInvoke(this, 0, s);
            }
            finally
            {
                // Placed in the inner finally so a failure inside postInvoke cannot keep the
                // record from going back to the container.
                putDeployedSupport(s);
            }
        }
        
        // Only the Throwable branch sets rex, so a RemoteException from the bean is thrown here
        // only if postInvoke throws; otherwise ivObject, still null in that case, is returned.
        if (rex != null)
        {
            // Throwing after the finally blocks means the record is always handed back before the
            // caller sees the failure.
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.bindService(String, String[], String)
     */
    public ElementCatalogResult bindService(java.lang.String p0, java.lang.String[] p1, java.lang.String p2)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 1 keeps this String-array bindService apart from the three-String version at
            // index 0; the array p1 reaches the bean as the same reference.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 1, s);
            
            ivObject = (ElementCatalogResult) beanRef.bindService(p0, p1, p2);
        }
        catch (RemoteException ex)
        {
            // A RemoteException from the bean already matches the declared throws clause, so it is
            // recorded as unchecked rather than wrapped, and rex stays null.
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
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.event(String, String, MessageEvent)
     */
    public ElementCatalogResult event(java.lang.String p0, java.lang.String p1, MessageEvent p2)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 2; the MessageEvent p2 goes to the bean as given, with no null check in this
            // wrapper.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 2, s);
            
            ivObject = (ElementCatalogResult) beanRef.event(p0, p1, p2);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // For example, if the bean's event throws an IllegalStateException, it is recorded on
            // s and rex becomes a RemoteException with it as cause. Then postInvoke(this, 2, s)
            // and putDeployedSupport(s) run, and only then is rex thrown below.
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
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.getElements(Hashtable)
     */
    public ElementCatalogResult getElements(Hashtable p0)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 3; the Hashtable is passed through untyped, as the interface declares it.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 3, s);
            
            // A null result from the bean passes the cast and is returned as null.
            ivObject = (ElementCatalogResult) beanRef.getElements(p0);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // As in every operation here, the throwable becomes the cause of a RemoteException
            // with the same fixed message, so callers tell failures apart only by that cause.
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
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.getGroups(Hashtable)
     */
    public ElementCatalogResult getGroups(Hashtable p0)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 4 for getGroups; postInvoke is given the same value, so a change to one call
            // needs the same change to the other.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 4, s);
            
            // getGroups receives the Hashtable exactly as the caller passed it; this wrapper
            // neither copies nor inspects it.
            ivObject = (ElementCatalogResult) beanRef.getGroups(p0);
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
                this.container.postInvoke(this, 4, s);
            }
            finally
            {
                // Inner finally: the record goes back to the container whether or not postInvoke
                // completed normally.
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.getServices(String)
     */
    public ElementCatalogResult getServices(java.lang.String p0)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 5 for the String overload of getServices; the Hashtable overload uses 6, and
            // the bean overload called is chosen at compile time by the declared type of p0.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 5, s);
            
            ivObject = (ElementCatalogResult) beanRef.getServices(p0);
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
                // Paired with preInvoke index 5; the String overload keeps its own index even
                // though the method name repeats.
                this.container.postInvoke(this, 5, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.getServices(Hashtable)
     */
    public ElementCatalogResult getServices(Hashtable p0)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 6; a null Hashtable argument still goes to the Hashtable overload of the bean
            // because p0 is declared as Hashtable.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 6, s);
            
            ivObject = (ElementCatalogResult) beanRef.getServices(p0);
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
                this.container.postInvoke(this, 6, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.getServicesForGroup(String)
     */
    public ElementCatalogResult getServicesForGroup(java.lang.String p0)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 7 for getServicesForGroup, matched in postInvoke below.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 7, s);
            
            // p0 is passed as given, null included, since this wrapper applies no checks.
            ivObject = (ElementCatalogResult) beanRef.getServicesForGroup(p0);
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
                this.container.postInvoke(this, 7, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.registerService(Service, String)
     */
    public ElementCatalogResult registerService(com.ibm.storage.management.ec.common.Service p0, java.lang.String p1)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 8; the Service object p0 and the String p1 go to the bean in the same order.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 8, s);
            
            // The cast happens inside the try, so a failed cast is recorded on s like any other
            // bean failure.
            ivObject = (ElementCatalogResult) beanRef.registerService(p0, p1);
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
                this.container.postInvoke(this, 8, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.unbindService(String, String, String)
     */
    public ElementCatalogResult unbindService(java.lang.String p0, java.lang.String p1, java.lang.String p2)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 9 for the three-String unbindService, mirroring bindService at index 0.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 9, s);
            
            ivObject = (ElementCatalogResult) beanRef.unbindService(p0, p1, p2);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // Same handling as the bind operations: wrap, record, and defer the throw until after
            // cleanup.
            rex = new RemoteException("bean method raised unchecked exception", ex);
            s.setUncheckedException(ex);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 9, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.unbindService(String, String[], String)
     */
    public ElementCatalogResult unbindService(java.lang.String p0, java.lang.String[] p1, java.lang.String p2)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 10 for the String-array unbindService, mirroring the array form of bindService
            // at index 1.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 10, s);
            
            // The array overload of the bean's unbindService is selected at compile time by p1's
            // declared String[] type.
            ivObject = (ElementCatalogResult) beanRef.unbindService(p0, p1, p2);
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
                this.container.postInvoke(this, 10, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.unregisterService(String, String)
     */
    public ElementCatalogResult unregisterService(java.lang.String p0, java.lang.String p1)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 11; unregisterService takes two Strings and its result is cast to
            // ElementCatalogResult.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 11, s);
            
            // The bean call and the result cast share one try, so either failing is handled the
            // same way.
            ivObject = (ElementCatalogResult) beanRef.unregisterService(p0, p1);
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
                this.container.postInvoke(this, 11, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.updateLockForService(String, String, String)
     */
    public ElementCatalogResult updateLockForService(java.lang.String p0, java.lang.String p1, java.lang.String p2)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 12 for updateLockForService; its three String arguments go to the bean in the
            // order given.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 12, s);
            
            // Nothing is kept in this wrapper between calls; each operation works only on its own
            // local variables and the record s.
            ivObject = (ElementCatalogResult) beanRef.updateLockForService(p0, p1, p2);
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
                // This postInvoke index 12 equals the preInvoke index above, as in every operation
                // here.
                this.container.postInvoke(this, 12, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
    /**
     * Wrapper for bean method: com.ibm.storage.management.ecatalog.ServiceProviderBean.updateService(Service, String)
     */
    public ElementCatalogResult updateService(com.ibm.storage.management.ec.common.Service p0, java.lang.String p1)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        
        ServiceProviderBean beanRef = null;
        RemoteException rex = null;
        ElementCatalogResult ivObject = null;
        
        try
        {
            // Index 13 is the highest used in this class. updateService shares its parameter types
            // with registerService at index 8, so the container calls tell the two apart only by
            // this number.
            beanRef = (ServiceProviderBean) this.container.preInvoke(this, 13, s);
            
            ivObject = (ElementCatalogResult) beanRef.updateService(p0, p1);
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
                // Called even when the bean call failed, so the container sees the outcome
                // recorded on s above.
                this.container.postInvoke(this, 13, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }
        
        if (rex != null)
        {
            // Reached only through the Throwable branch; a normal return or a bean RemoteException
            // skips this throw.
            throw rex;
        }
        
        //-------------------------------------------------------//
        // Return the value returned by the enterprise bean      //
        //-------------------------------------------------------//
        return ivObject;
    }
    
}
