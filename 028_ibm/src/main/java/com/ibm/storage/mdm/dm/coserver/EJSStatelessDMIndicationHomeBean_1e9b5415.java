/*
 * Home whose create returns a remote DMIndication wrapper built by EJSHome.createWrapper for this
 * home with a null key. CreateException and RemoteException are rethrown unchanged, and other
 * throwables are wrapped in CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessDMIndicationHomeBean_1e9b5415 extends EJSHome
{
  public EJSStatelessDMIndicationHomeBean_1e9b5415() throws java.rmi.RemoteException { super(); }
  
  
  public DMIndication create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      return (DMIndication) super.createWrapper(new BeanId(this, null));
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
      
      // createFailed is true only on a catch path, so success never calls createFailure.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
}
