/*
 * Home that creates DMConfig wrappers. create makes a remote one from a BeanId of this home with a
 * null key, and create_Local asks EJSHome.createWrapper_Local for a local one. In both methods,
 * CreateException and RemoteException propagate unchanged and any other throwable is wrapped in
 * CreateFailureException. Each of these failures calls createFailure in the finally block first.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessDMConfigHomeBean_20ff7a6c extends EJSHome
{
  public EJSStatelessDMConfigHomeBean_20ff7a6c() throws java.rmi.RemoteException { super(); }
  
  
  public DMConfig create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      // The returned wrapper is cast to the DMConfig remote interface.
      return (DMConfig) super.createWrapper(new BeanId(this, null));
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
      
      // A normal return leaves createFailed false, so this cleanup runs only when an exception is
      // on its way out.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
  
  public DMConfigLocal create_Local()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    int parms = 0;
    try
    {
      
      
      // Unlike create, no BeanId is built here, and createWrapper_Local receives null.
      return (DMConfigLocal) super.createWrapper_Local(null);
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
