/*
 * Home bean that creates StatelessSoapFacade client wrappers. create builds a BeanId with a null
 * key for this home and asks the EJSHome superclass for a wrapper, which it casts to
 * StatelessSoapFacade.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb extends EJSHome {

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.StatelessSoapFacadeHome#create()
     */
    public StatelessSoapFacade create() throws CreateException, RemoteException {
        StatelessSoapFacade bean = null;
        BeanO beanO = null;
        // createFailed starts true and is cleared only after the wrapper exists, so any exit
        // before that point reaches createFailure in the finally block.
        boolean createFailed = true;
        try {
            bean = (StatelessSoapFacade) super.createWrapper(new BeanId(this, null));
            createFailed = false;
        } catch (CreateException exCEx) {
            createFailed = true;
            throw exCEx;
        } catch (RemoteException exRem) {
            createFailed = true;
            throw exRem;
        } catch (Throwable ex) {
            createFailed = true;
            // Undeclared throwables become a CreateFailureException that wraps the original cause.
            throw new CreateFailureException(ex);
        } finally {
            if (createFailed) {
                super.createFailure(beanO);
            }
        }
        return bean;
    }

    public EJSStatelessStatelessSoapFacadeHomeBean_e2f282bb() throws RemoteException {
        super();
    }

}
