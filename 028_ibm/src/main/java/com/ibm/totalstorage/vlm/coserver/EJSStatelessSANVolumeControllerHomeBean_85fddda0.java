/*
 * Supplies client handles for the stateless SANVolumeController bean. create wraps a BeanId made
 * from this home and a null key through the inherited createWrapper and casts the result to
 * SANVolumeController. Checked create and remote errors pass through unchanged, anything else
 * becomes CreateFailureException, and every failure first reaches createFailure.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
  * Home for the stateless SANVolumeController bean.
  */
public class EJSStatelessSANVolumeControllerHomeBean_85fddda0 extends EJSHome
{
    public EJSStatelessSANVolumeControllerHomeBean_85fddda0()
        throws java.rmi.RemoteException
    {
    }

    public SANVolumeController create() throws javax.ejb.CreateException, RemoteException
    {
        Object sessionKey = null;
        BeanO newBeanO = null;
        boolean createFailed = false;
        
        try
        {
            // No session key is supplied, so the id is formed from this home and null alone.
            BeanId id = new BeanId(this, sessionKey);
            return (SANVolumeController) super.createWrapper(id);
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
            if (createFailed)
                super.createFailure(newBeanO);
        }
    }
}
