/*
 * Builds each stateful AdvisorSession in a fixed order: createBeanO, preEjbCreate, the bean's
 * ejbCreate, then postCreate, whose wrapper is returned. If any step fails, the finally block
 * reports it through createFailure, and postCreate completion is signalled only after a successful
 * create.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Home for the stateful AdvisorSession: each create makes a new bean, runs its ejbCreate and
 * returns the wrapper of that bean.
 */
public class EJSStatefulAdvisorSessionHomeBean_753d237a extends EJSHome {

    public EJSStatefulAdvisorSessionHomeBean_753d237a() throws RemoteException {
        super();
    }

    /**
     * CreateException and RemoteException reach the caller unchanged; any other Throwable,
     * including an Error, leaves wrapped in a CreateFailureException.
     */
    public AdvisorSession create() throws CreateException, RemoteException {
        BeanO beanO = null;
        boolean failed = true;
        // Holds what preEjbCreate returned; afterPostCreateCompletion runs only when this is true
        // and the create did not fail.
        boolean postCreateCalled = false;
        try {
            beanO = super.createBeanO();
            AdvisorSessionBean bean = (AdvisorSessionBean) beanO.getEnterpriseBean();
            postCreateCalled = super.preEjbCreate(beanO);
            bean.ejbCreate();
            AdvisorSession wrapper = (AdvisorSession) super.postCreate(beanO);
            // Cleared only once postCreate has returned, so an exception from ejbCreate or
            // postCreate still counts as a failed create.
            failed = false;
            return wrapper;
        } catch (CreateException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new CreateFailureException(ex);
        } finally {
            if (postCreateCalled && !failed) {
                super.afterPostCreateCompletion(beanO);
            }
            if (failed) {
                super.createFailure(beanO);
            }
        }
    }
}
