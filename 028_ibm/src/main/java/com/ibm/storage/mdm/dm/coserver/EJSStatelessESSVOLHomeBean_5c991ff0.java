/*
 * Home whose create returns a remote ESSVOL wrapper from EJSHome.createWrapper, using this home
 * and a null key. CreateException and RemoteException reach the caller unchanged, and other
 * throwables become CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessESSVOLHomeBean_5c991ff0 extends EJSHome
{
  public EJSStatelessESSVOLHomeBean_5c991ff0() throws java.rmi.RemoteException { super(); }
  
  
  public ESSVOL create()
    throws CreateException, RemoteException
  {
    
    BeanO beanO = null;
    boolean createFailed = false;
    try
    {
      
      
      return (ESSVOL) super.createWrapper(new BeanId(this, null));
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
      
      // createFailure is reached only when one of the catch blocks has set createFailed.
      if (createFailed) super.createFailure(beanO);
    }
    
  }
  
}
