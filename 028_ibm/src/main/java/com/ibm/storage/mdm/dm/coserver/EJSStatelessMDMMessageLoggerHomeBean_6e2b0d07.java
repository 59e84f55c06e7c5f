/*
 * Home whose create returns a remote MDMMessageLogger wrapper built by EJSHome.createWrapper from
 * a BeanId of this home and a null key. CreateException and RemoteException are rethrown
 * unchanged, and other throwables are wrapped in CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessMDMMessageLoggerHomeBean_6e2b0d07 extends EJSHome
{
  public EJSStatelessMDMMessageLoggerHomeBean_6e2b0d07() throws java.rmi.RemoteException { super(); }
  
  
  public MDMMessageLogger create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      return (MDMMessageLogger) super.createWrapper(new BeanId(this, null));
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
      
      // A normal return leaves createFailed false, so only failed creates reach createFailure.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
}
