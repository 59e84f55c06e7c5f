/*
 * Home bean for the stateless ESS hardware bean. create builds a BeanId with no primary key and
 * has the EJSHome base wrap it as an ESSHardware, calling createFailure on the base if anything
 * fails.
 */
package com.ibm.storage.hw.interfaces.ess;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessESSHardwareHomeBean_7b25a59f
    extends EJSHome
{
    public ESSHardware create()
        throws CreateException, RemoteException
    {
        BeanO beanO = null;
        ESSHardware eRef = null;
        BeanId beanId = null;
        boolean createFailure = false;
        try
        {
            // A null key is passed because instances of a stateless bean have no identity of their
            // own.
            beanId = new BeanId(this, null);
            eRef = (ESSHardware) super.createWrapper(beanId);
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
            // Other errors, including a failed cast to ESSHardware, become CreateFailureException.
            CreateFailureException cfe = new CreateFailureException(ex);
            throw cfe;
        }
        finally
        {
            if (createFailure)
            {
                // Perform any necessary cleanup.
                super.createFailure(beanO);
            }
        }
        return eRef;
    }

    public EJSStatelessESSHardwareHomeBean_7b25a59f()
        throws RemoteException
    {
        super();
    }

}
