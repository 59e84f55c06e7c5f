/*
 * Home that creates DMDiscovery wrappers. create returns a remote one keyed by a BeanId of this
 * home and a null key, and create_Local returns a local one from EJSHome.createWrapper_Local. Both
 * methods share one rule: CreateException and RemoteException pass through, and other throwables
 * become CreateFailureException. createFailure is called before any exception leaves.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessDMDiscoveryHomeBean_7df1846d extends EJSHome
{
  public EJSStatelessDMDiscoveryHomeBean_7df1846d() throws java.rmi.RemoteException { super(); }
  
  
  public DMDiscovery create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      // The wrapper built for this home is cast to the DMDiscovery remote interface.
      return (DMDiscovery) super.createWrapper(new BeanId(this, null));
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
      
      // Skipped on success, because createFailed is set only in the catch blocks.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
  
  public DMDiscoveryLocal create_Local()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    int parms = 0;
    try
    {
      
      
      // The local wrapper is requested with null rather than a BeanId.
      return (DMDiscoveryLocal) super.createWrapper_Local(null);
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
