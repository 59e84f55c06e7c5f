/*
 * Creates LSHardware remote objects for the home wrapper: create builds a BeanId for this home
 * with a null key and asks EJSHome.createWrapper for the object. On failure, a flag set in each
 * catch block makes the finally block call createFailure. CreateException and RemoteException pass
 * through, and other Throwables are wrapped in CreateFailureException.
 */
package com.ibm.storage.hw.ls.interfaces;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessLSHardwareHomeBean_0c1ef27a
    extends EJSHome
{
    public LSHardware create()
        throws CreateException, RemoteException
    {
        BeanO beanO = null;
        LSHardware eRef = null;
        BeanId beanId = null;
        boolean createFailure = false;
        try
        {
            beanId = new BeanId(this, null);
            eRef = (LSHardware) super.createWrapper(beanId);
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
            CreateFailureException cfe = new CreateFailureException(ex);
            throw cfe;
        }
        finally
        {
            // The flag, not the catch blocks, drives cleanup, so it runs once whichever branch
            // failed.
            if (createFailure)
            {
                // Perform any necessary cleanup.
                super.createFailure(beanO);
            }
        }
        return eRef;
    }

    public EJSStatelessLSHardwareHomeBean_0c1ef27a()
        throws RemoteException
    {
        super();
    }

}
