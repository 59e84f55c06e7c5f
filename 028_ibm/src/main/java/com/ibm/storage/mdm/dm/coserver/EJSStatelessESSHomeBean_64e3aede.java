/*
 * Home whose create returns a remote ESS wrapper built by EJSHome.createWrapper for this home with
 * a null key. CreateException and RemoteException propagate as they are, and other throwables
 * become CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessESSHomeBean_64e3aede extends EJSHome
{
  public EJSStatelessESSHomeBean_64e3aede() throws java.rmi.RemoteException { super(); }
  
  
  public ESS create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      return (ESS) super.createWrapper(new BeanId(this, null));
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
      
      // This runs only after an exception has set createFailed, never on a normal return.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
}
