/*
 * Home that gives out local ServerMappingHelperLocal wrappers. create_Local asks
 * EJSHome.createWrapper_Local for a wrapper, passing null, and returns it cast to the local
 * interface. If anything fails, it sets createFailure so that the finally block calls
 * super.createFailure. CreateException and RemoteException are rethrown unchanged, and any other
 * Throwable is wrapped in a CreateFailureException.
 */
package com.ibm.storage.hw.ess.mapping;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessServerMappingHelperHomeBean_6c6b67f0 extends EJSHome
{
    /**
     * Construct an EJS home for the enterprise bean.
     */
    public EJSStatelessServerMappingHelperHomeBean_6c6b67f0() throws RemoteException
    {
        super();
    }

   /**
    * Implementation of method from ServerMappingHelperLocalHome interface.
    */
    public ServerMappingHelperLocal create_Local()
        throws CreateException, RemoteException
    {
        // Nothing here assigns beanO, so createFailure is always passed null.
        BeanO                 beanO            = null;
        ServerMappingHelperLocal ejsResult        = null;
        boolean               createFailure    = false;

        try
        {
           // The cast needs the wrapper to implement ServerMappingHelperLocal; if it does not, the
           // ClassCastException ends up as a CreateFailureException.
           ejsResult = (ServerMappingHelperLocal) super.createWrapper_Local(null);
           return ejsResult;
        }
        catch (CreateException ex)
        {
            createFailure = true;
            throw ex;
        }
        catch (RemoteException ex)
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
            // On createFailure we need to let the container know so that it
            // can clean up.
            if (createFailure)
            {
                super.createFailure(beanO);
            }
        }
    }
}
