/*
 * Creates client handles for the stateless InBandVirtualizationController bean. A BeanId built
 * from this home and a null key goes to the inherited createWrapper, and the result is cast to
 * InBandVirtualizationController. Every exception path sets a flag that makes the finally block
 * call createFailure before the error propagates.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
  * Home for the stateless InBandVirtualizationController bean.
  */
public class EJSStatelessInBandVirtualizationControllerHomeBean_c6940763 extends EJSHome
{
    public EJSStatelessInBandVirtualizationControllerHomeBean_c6940763()
        throws java.rmi.RemoteException
    {
    }

    public InBandVirtualizationController create() throws javax.ejb.CreateException, RemoteException
    {
        Object sessionKey = null;
        BeanO newBeanO = null;
        boolean createFailed = false;
        
        try
        {
            BeanId id = new BeanId(this, sessionKey);
            return (InBandVirtualizationController) super.createWrapper(id);
        } catch (CreateException ex)
        {
            // CreateException and RemoteException already fit the declared throws clause, so they
            // are rethrown unchanged once failure is flagged.
            createFailed = true;
            throw ex;
        } catch (RemoteException ex)
        {
            createFailed = true;
            throw ex;
        } catch (Throwable ex)
        {
            // Any other Throwable, runtime errors included, is wrapped in CreateFailureException
            // so callers see a creation failure.
            createFailed = true;
            throw new CreateFailureException(ex);
        } finally
        {
            if (createFailed)
                super.createFailure(newBeanO);
        }
    }
}
