/*
 * Home that creates DMStorageCatalog wrappers. create returns a remote one built from a BeanId of
 * this home and a null key, and create_Local returns a local one from EJSHome.createWrapper_Local
 * with a null argument. Both methods let CreateException and RemoteException through unchanged and
 * wrap any other throwable in CreateFailureException. Each failure calls createFailure from the
 * finally block first.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessDMStorageCatalogHomeBean_3a0f2f25 extends EJSHome
{
  public EJSStatelessDMStorageCatalogHomeBean_3a0f2f25() throws java.rmi.RemoteException { super(); }
  
  
  public DMStorageCatalog create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      // The remote wrapper is cast to DMStorageCatalog, the interface this home hands out.
      return (DMStorageCatalog) super.createWrapper(new BeanId(this, null));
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
      
      // A successful return leaves createFailed false, so this cleanup runs only on failure.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
  
  public DMStorageCatalogLocal create_Local()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    int parms = 0;
    try
    {
      
      
      // Here null replaces the BeanId that the remote create builds.
      return (DMStorageCatalogLocal) super.createWrapper_Local(null);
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
