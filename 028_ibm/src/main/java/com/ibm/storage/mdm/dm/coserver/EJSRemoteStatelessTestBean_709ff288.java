/*
 * Remote wrapper that forwards each call to a stateless bean instance. Each business method
 * borrows an EJSDeployedSupport, gets the bean from container.preInvoke under a fixed method
 * index, and calls the same method on that instance. It then passes the same support object to
 * postInvoke and returns it through putDeployedSupport. Every method keeps this order, and the
 * index given to preInvoke matches the one given to postInvoke.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.util.Hashtable;

public class EJSRemoteStatelessTestBean_709ff288 extends EJSWrapper implements TestBean
{
  
  public EJSRemoteStatelessTestBean_709ff288() throws java.rmi.RemoteException { 
  }
  
  
  /**
   * Borrows per-call state from the container, and every object obtained here is handed back
   * through putDeployedSupport.
   */
  public EJSDeployedSupport getDeployedSupport()
  {
    return container.getEJSDeployedSupport(this);
  }
  
  
  public void putDeployedSupport(EJSDeployedSupport s)
  {
    container.putEJSDeployedSupport(s);
  }
  
  
  public String TestGet(int value)
    throws java.rmi.RemoteException
  {
    
    
    EJSDeployedSupport s = getDeployedSupport();
    String result = null;
    try
    {
      
      
      // Index 0 names TestGet to the container, and postInvoke below must receive the same index.
      TestBeanBean beanRef = (TestBeanBean)((Object)container.preInvoke(this, 0, s));
      result = beanRef.TestGet( value);
    }
    catch (java.rmi.RemoteException ex)
    {
      
      
      // A RemoteException is recorded on s and not rethrown here, so the method returns null
      // unless postInvoke then throws.
      s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
      
      
      s.setUncheckedException(ex);
      // Any other throwable is recorded on s first, then reaches the remote caller wrapped in a
      // RemoteException.
      throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      
      // The inner finally returns s to the container even when postInvoke itself throws.
      try { container.postInvoke(this, 0, s); }finally
      {
        
        putDeployedSupport(s);
      }
    }
    
    return result; 
  }
  
  
  public Hashtable getData(String cookie)
    throws java.rmi.RemoteException
  {
    
    
    EJSDeployedSupport s = getDeployedSupport();
    Hashtable result = null;
    try
    {
      
      
      TestBeanBean beanRef = (TestBeanBean)((Object)container.preInvoke(this, 1, s));
      result = beanRef.getData( cookie);
    }
    catch (java.rmi.RemoteException ex)
    {
      
      
      s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
      
      
      s.setUncheckedException(ex);
      throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      
      try { container.postInvoke(this, 1, s); }finally
      {
        
        putDeployedSupport(s);
      }
    }
    
    return result; 
  }
  
  
  public void Test(int value)
    throws java.rmi.RemoteException
  {
    
    
    EJSDeployedSupport s = getDeployedSupport();
    try
    {
      
      
      TestBeanBean beanRef = (TestBeanBean)((Object)container.preInvoke(this, 2, s));
      beanRef.Test( value);
    }
    catch (java.rmi.RemoteException ex)
    {
      
      
      s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
      
      
      s.setUncheckedException(ex);
      throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      
      try { container.postInvoke(this, 2, s); }finally
      {
        
        putDeployedSupport(s);
      }
    }
    
  }
  
}
