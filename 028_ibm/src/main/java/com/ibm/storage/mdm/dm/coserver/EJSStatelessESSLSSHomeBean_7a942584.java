/*
 * Home whose create returns a remote ESSLSS wrapper from EJSHome.createWrapper, keyed by this home
 * and a null key. CreateException and RemoteException pass through, and any other throwable is
 * wrapped in CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessESSLSSHomeBean_7a942584 extends EJSHome
{
  public EJSStatelessESSLSSHomeBean_7a942584() throws java.rmi.RemoteException { super(); }
  
  
  public ESSLSS create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      return (ESSLSS) super.createWrapper(new BeanId(this, null));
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
      
      // The flag is set only in the catch blocks, so successful creates skip createFailure.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
}
