/*
 * Home whose create returns a remote DMInternal wrapper from EJSHome.createWrapper, keyed by this
 * home and a null key. CreateException and RemoteException pass straight through, and every other
 * throwable becomes a CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessDMInternalHomeBean_b7281176 extends EJSHome
{
  public EJSStatelessDMInternalHomeBean_b7281176() throws java.rmi.RemoteException { super(); }
  
  
  public DMInternal create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      return (DMInternal) super.createWrapper(new BeanId(this, null));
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
      
      // The finally block reports failure to the home only after one of the catch blocks set the
      // flag.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
}
