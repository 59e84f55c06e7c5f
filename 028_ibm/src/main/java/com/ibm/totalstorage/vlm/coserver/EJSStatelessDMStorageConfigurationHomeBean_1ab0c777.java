/*
 * Hands out client handles for the stateless DMStorageConfiguration bean. create pairs this home
 * with a null key in a BeanId, has the inherited createWrapper build the wrapper, and returns it
 * cast to DMStorageConfiguration. Failures are flagged so that the finally block can notify
 * createFailure.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
  * Home for the stateless DMStorageConfiguration bean.
  */
public class EJSStatelessDMStorageConfigurationHomeBean_1ab0c777 extends EJSHome
{
    public EJSStatelessDMStorageConfigurationHomeBean_1ab0c777()
        throws java.rmi.RemoteException
    {
    }

    public DMStorageConfiguration create() throws javax.ejb.CreateException, RemoteException
    {
        Object sessionKey = null;
        BeanO newBeanO = null;
        boolean createFailed = false;
        
        try
        {
            BeanId id = new BeanId(this, sessionKey);
            return (DMStorageConfiguration) super.createWrapper(id);
        } catch (CreateException ex)
        {
            createFailed = true;
            throw ex;
        } catch (RemoteException ex)
        {
            createFailed = true;
            throw ex;
        } catch (Throwable ex)
        {
            createFailed = true;
            throw new CreateFailureException(ex);
        } finally
        {
            // The flag is set only in the catch blocks. A successful return skips createFailure,
            // and any failing path runs it whatever exception type is leaving.
            if (createFailed)
                super.createFailure(newBeanO);
        }
    }
}
