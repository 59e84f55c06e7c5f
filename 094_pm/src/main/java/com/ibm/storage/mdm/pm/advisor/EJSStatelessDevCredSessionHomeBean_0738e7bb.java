/*
 * Hands out DevCredSession references for the stateless bean. Create only builds a wrapper around
 * a BeanId; it makes no bean instance and runs no ejbCreate.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessDevCredSessionHomeBean_0738e7bb extends EJSHome {

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.advisor.DevCredSessionHome#create()
     */
    public DevCredSession create() throws CreateException, RemoteException {
        DevCredSession bean = null;
        BeanO beanO = null;
        boolean createFailed = true;
        try {
            // Stateless beans have no primary key, so the BeanId is built with null.
            bean = (DevCredSession) super.createWrapper(new BeanId(this, null));
            // Set only after the wrapper exists, so if createWrapper throws, createFailure runs in
            // the finally block. CreateException and RemoteException pass through unchanged, and
            // anything else leaves inside a CreateFailureException.
            createFailed = false;
        } catch (CreateException exCEx) {
            throw exCEx;
        } catch (RemoteException exRem) {
            throw exRem;
        } catch (Throwable ex) {
            throw new CreateFailureException(ex);
        } finally {
            if (createFailed) {
                super.createFailure(beanO);
            }
        }
        return bean;
    }

    public EJSStatelessDevCredSessionHomeBean_0738e7bb() throws RemoteException {
        super();
    }

}
