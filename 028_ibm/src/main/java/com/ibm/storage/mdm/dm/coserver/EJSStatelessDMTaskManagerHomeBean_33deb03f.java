/*
 * Home whose create returns a remote DMTaskManager wrapper from EJSHome.createWrapper, using a
 * BeanId of this home and a null key. CreateException and RemoteException are rethrown unchanged,
 * and other throwables are wrapped in CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessDMTaskManagerHomeBean_33deb03f extends EJSHome
{
  public EJSStatelessDMTaskManagerHomeBean_33deb03f() throws java.rmi.RemoteException { super(); }
  
  
  public DMTaskManager create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      return (DMTaskManager) super.createWrapper(new BeanId(this, null));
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
      
      // Only the catch blocks set createFailed, so createFailure never runs after a successful
      // create.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
}
