/*
 * Creates client-facing objects for the stateless ElementProvider bean, one method for remote
 * callers and one for local callers, by calling the EJSHome wrapper factories. Both methods share
 * one failure rule: any exception sets createFailed. CreateException and RemoteException are
 * rethrown unchanged, anything else is wrapped in CreateFailureException, and the finally block
 * then reports the failure through createFailure.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Home bean for Enterprise Bean: ElementProvider
 */
public class EJSStatelessElementProviderHomeBean_ffbb8938 extends EJSHome
{
    /**
     * Method for remote interface: ElementProviderHome
     */
    public ElementProvider create()
        throws CreateException, RemoteException
    {
        BeanO beanO = null;
        BeanId beanId = null;
        boolean createFailed = false;
        final int method = 0;
        // The remote wrapper is built for a BeanId made from this home with a null second
        // argument.
        try
        {
            // create the EJBObject
            return (ElementProvider) super.createWrapper(new BeanId(this, null));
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
            // Any other throwable is wrapped in CreateFailureException with the original passed as
            // its argument.
            throw new CreateFailureException(ex);
        }
        finally
        {
            // On success the return leaves createFailed false, so createFailure runs only after
            // one of the three catch branches.
            if (createFailed)
            {
                super.createFailure(beanO);
            }
        }
    }
    
    /**
     * Method for local interface of Enterprise Bean: ElementProvider
     */
    public ElementProviderLocal create_Local()
        throws CreateException, RemoteException
    {
        BeanO beanO = null;
        BeanId beanId = null;
        boolean createFailed = false;
        final int method = 1;
        // The local wrapper is requested with a null argument rather than a BeanId.
        try
        {
            // create the EJBLocalObject
            return (ElementProviderLocal) super.createWrapper_Local(null);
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
            if (createFailed)
            {
                super.createFailure(beanO);
            }
        }
    }
    
    /**
     * Null constructor
     */
    public EJSStatelessElementProviderHomeBean_ffbb8938() throws RemoteException
    {
        super();
    }
}
