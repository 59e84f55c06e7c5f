/*
 * Home that creates BaseSession wrappers. create builds a remote one from a BeanId holding this
 * home and a null key, and create_Local asks EJSHome for a local one. Both methods handle failure
 * the same way: CreateException and RemoteException pass through unchanged, and any other
 * throwable becomes a CreateFailureException. createFailure runs before any of these leaves the
 * method.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessBaseSessionHomeBean_fbfaf4bf extends EJSHome
{
  public EJSStatelessBaseSessionHomeBean_fbfaf4bf() throws java.rmi.RemoteException { super(); }
  
  
  public BaseSession create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      // The cast to BaseSession relies on createWrapper returning a wrapper that implements that
      // remote interface.
      return (BaseSession) super.createWrapper(new BeanId(this, null));
    }
    catch (CreateException ex)
    {
      
      
      createFailed = true;
      throw ex;
    }
    catch (RemoteException ex)
    {
      
      
      createFailed = true;
      throw ex;
    }
    catch (Throwable ex)
    {
      
      
      createFailed = true;
      throw new CreateFailureException(ex);
    }
    finally
    {
      
      // createFailed is still false when the try returns normally, so a successful create skips
      // this cleanup.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
  
  public BaseSessionLocal create_Local()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    int parms = 0;
    try
    {
      
      
      // The local path passes null to createWrapper_Local instead of building a BeanId.
      return (BaseSessionLocal) super.createWrapper_Local(null);
    }
    catch (CreateException ex)
    {
      
      
      createFailed = true;
      throw ex;
    }
    catch (RemoteException ex)
    {
      
      
      createFailed = true;
      throw ex;
    }
    catch (Throwable ex)
    {
      
      
      createFailed = true;
      throw new CreateFailureException(ex);
    }
    finally
    {
      
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
}
