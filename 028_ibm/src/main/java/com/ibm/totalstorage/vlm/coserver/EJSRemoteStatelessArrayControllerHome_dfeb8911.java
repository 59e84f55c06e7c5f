/*
 * Remote home wrapper that forwards each ArrayControllerHome and EJBHome call to
 * EJSStatelessArrayControllerHomeBean_dfeb8911 under the container's invocation protocol. Every
 * forwarding method follows the same order. It fetches an EJSDeployedSupport from container, then
 * calls preInvoke with this wrapper, a fixed method index and that support object to obtain the
 * bean. After invoking the same-named bean method, it calls postInvoke with the same index and
 * finally hands the support object back through putEJSDeployedSupport. The container field comes
 * from EJSWrapper, and the support object carries exception state from the catch blocks into
 * postInvoke.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessArrayControllerHome_dfeb8911 extends EJSWrapper implements ArrayControllerHome
{
    /**
     * Holds no state of its own; every method relies on the inherited container.
     */
    public EJSRemoteStatelessArrayControllerHome_dfeb8911() throws java.rmi.RemoteException
    {
    }
    
    
    
    
    /**
     * Pairs with putDeployedSupport below, mirroring the get and put done around each forwarded
     * call.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return (EJSDeployedSupport) container.getEJSDeployedSupport(this);
    }
    
    
    
    
    public void putDeployedSupport(EJSDeployedSupport d)
    {
        container.putEJSDeployedSupport(d);
    }
    
    
    
    
    /**
     * Index 0 identifies create to the container and goes to both preInvoke and postInvoke;
     * indexes 1 to 4 belong to the other methods, so a new method needs its own unused index.
     */
    public com.ibm.totalstorage.vlm.coserver.ArrayController create() throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.totalstorage.vlm.coserver.ArrayController result = null;
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try
        {
            // preInvoke returns the bean instance to call, and the cast expects the home bean type
            // for this wrapper.
            EJSStatelessArrayControllerHomeBean_dfeb8911 localObj = (EJSStatelessArrayControllerHomeBean_dfeb8911) container.preInvoke(this, 0, s);
                result = localObj.create();
            
        }
        catch (javax.ejb.CreateException ex)
        {
            // A declared CreateException is recorded as checked and rethrown unchanged, so the
            // client sees the bean's own exception.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // Anything undeclared is recorded as unchecked and wrapped, so it reaches the remote
            // client as a RemoteException with the original as its cause.
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            // The nested finally makes putEJSDeployedSupport run even if postInvoke throws.
            try
            {
                container.postInvoke(this, 0, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }
    
    
    
    
    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
    {
        javax.ejb.EJBMetaData result = null;
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try
        {
            // getEJBMetaData uses index 1 and declares no checked application exception, so it has
            // no checked-exception catch.
            EJSStatelessArrayControllerHomeBean_dfeb8911 localObj = (EJSStatelessArrayControllerHomeBean_dfeb8911) container.preInvoke(this, 1, s);
                result = localObj.getEJBMetaData();
            
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }
    
    
    
    
    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException
    {
        javax.ejb.HomeHandle result = null;
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try
        {
            // getHomeHandle uses index 2 and follows the same pattern as getEJBMetaData.
            EJSStatelessArrayControllerHomeBean_dfeb8911 localObj = (EJSStatelessArrayControllerHomeBean_dfeb8911) container.preInvoke(this, 2, s);
                result = localObj.getHomeHandle();
            
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }
    
    
    
    
    public void remove(Object key) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try
        {
            // remove(Object) uses index 3 and passes RemoveException through as a checked
            // exception, as create does with CreateException.
            EJSStatelessArrayControllerHomeBean_dfeb8911 localObj = (EJSStatelessArrayControllerHomeBean_dfeb8911) container.preInvoke(this, 3, s);
                localObj.remove(key);
            
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
    
    
    
    
    public void remove(javax.ejb.Handle key) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try
        {
            // The Handle overload uses index 4 and otherwise matches remove(Object).
            EJSStatelessArrayControllerHomeBean_dfeb8911 localObj = (EJSStatelessArrayControllerHomeBean_dfeb8911) container.preInvoke(this, 4, s);
                localObj.remove(key);
            
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
