/*
 * Creates a handle for the WorkloadProfileSession bean. create asks the inherited createWrapper
 * for a wrapper around a BeanId with a null primary key. Any CreateException or RemoteException is
 * rethrown unchanged, and any other Throwable is wrapped in CreateFailureException. In every
 * failure case the finally block calls the inherited createFailure with beanO.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

public class EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7
           extends EJSHome
{
    public EJSStatelessWorkloadProfileSessionHomeBean_5d0700c7()
           throws java.rmi.RemoteException
    {
    }

    public WorkloadProfileSession create()
           throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        BeanO beanO = null;
        Object beanInstance = null;
        // Set by each catch branch so that the finally block runs createFailure only after a
        // failure and not after a normal return.
        boolean createFailure = false;
        
        try
        {
            return (WorkloadProfileSession) createWrapper(new BeanId(this, null));
        }
        catch (javax.ejb.CreateException ex)
        {
            createFailure = true;
            throw ex;
        }
        catch (java.rmi.RemoteException ex) 
        {
            createFailure = true;
            throw ex;
        }
        catch (Throwable ex)
        {
            createFailure = true;
            throw new CreateFailureException(ex);
        }
        finally
        {
            if (createFailure)
            {
                createFailure(beanO);
            }
        }
    }
}
