/*
 * Builds local wrappers for the stateless ServerMappingHelper bean through EJSHome. create_Local
 * asks createWrapper_Local for a wrapper, and unless that succeeds it calls createFailure before
 * the exception leaves.
 */
package com.ibm.storage.hw.ls.mapping;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import javax.ejb.CreateException;

/**
 * Home bean for Enterprise Bean: ServerMappingHelper
 */
public class EJSStatelessServerMappingHelperHomeBean_dc9a312b extends EJSHome
{
    public EJSStatelessServerMappingHelperHomeBean_dc9a312b()
        throws java.rmi.RemoteException
    {
        super();
    }

    public ServerMappingHelperLocal create_Local()
                               throws CreateException, java.rmi.RemoteException
    {
        // The flag is cleared only after createWrapper_Local returns, so any exception leaves it
        // true and triggers createFailure in finally.
        boolean createFailure = true;
        BeanO _beanO = null;
        ServerMappingHelperLocal result = null;
        try
        {
            result = (ServerMappingHelperLocal) super.createWrapper_Local(null);
            createFailure = false;
        }
        catch (CreateException ex)
        {
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            throw ex;
        }
        catch (Throwable ex)
        {
            // Other throwables are wrapped in CreateFailureException, while CreateException and
            // RemoteException pass through unchanged.
            throw new CreateFailureException(ex);
        }
        finally
        {
            if (createFailure)
            {
                // _beanO is never assigned in this method, so null is what createFailure receives.
                super.createFailure(_beanO);
            }
        }
        return result;
    }

}
