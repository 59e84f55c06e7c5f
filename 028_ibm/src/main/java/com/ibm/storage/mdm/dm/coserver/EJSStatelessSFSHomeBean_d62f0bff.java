/*
 * Home whose create returns a remote SFS wrapper built by EJSHome.createWrapper for this home with
 * a null key. CreateException and RemoteException propagate unchanged, and other throwables are
 * wrapped in CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessSFSHomeBean_d62f0bff extends EJSHome
{
  public EJSStatelessSFSHomeBean_d62f0bff() throws java.rmi.RemoteException { super(); }
  
  
  public SFS create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      return (SFS) super.createWrapper(new BeanId(this, null));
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
      
      // Skipped after a successful create, because only the catch blocks set createFailed to true.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
}
