/*
 * Home whose create returns a remote CoserverConnectionResponder wrapper from
 * EJSHome.createWrapper, keyed by this home and a null key. CreateException and RemoteException
 * are rethrown as they are, and any other throwable becomes a CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessCoserverConnectionResponderHomeBean_705b7915 extends EJSHome
{
  public EJSStatelessCoserverConnectionResponderHomeBean_705b7915() throws java.rmi.RemoteException { super(); }
  
  
  public CoserverConnectionResponder create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      return (CoserverConnectionResponder) super.createWrapper(new BeanId(this, null));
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
      
      // Cleanup through createFailure happens only after a failure, because a successful return
      // leaves createFailed false.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
}
