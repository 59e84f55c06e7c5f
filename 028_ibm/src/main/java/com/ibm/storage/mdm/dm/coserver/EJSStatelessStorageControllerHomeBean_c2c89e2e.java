/*
 * Container home for the stateless StorageController bean. create asks the EJSHome base class to
 * wrap a BeanId made from this home with a null key, and returns it typed as StorageController.
 * Declared exceptions are rethrown as they are, any other Throwable is wrapped in
 * CreateFailureException, and the finally block calls createFailure only for attempts that threw.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;

public class EJSStatelessStorageControllerHomeBean_c2c89e2e extends com.ibm.ejs.container.EJSHome {

    public EJSStatelessStorageControllerHomeBean_c2c89e2e()

        throws java.rmi.RemoteException {

        super();

        }

//------------------------------------------------------------------------------

// Implementation of the javax.ejb.EJBHome interface.

// Methods also implemented own instance of the corresponding EJB object's

// home interface.

//------------------------------------------------------------------------------

    public com.ibm.storage.mdm.dm.coserver.StorageController create()

    throws javax.ejb.CreateException, java.rmi.RemoteException

    {

        BeanO beanO = null;

        boolean createFailed = false;

        try {

            return (com.ibm.storage.mdm.dm.coserver.StorageController) super.createWrapper (new com.ibm.ejs.container.BeanId (this, null));

        } catch (javax.ejb.CreateException ex) {

            createFailed = true;

            throw ex;

        } catch (java.rmi.RemoteException ex) {

            createFailed = true;

            throw ex;

        } catch (Throwable ex) {

            createFailed = true;

            // Unchecked failures, including a failed cast of the wrapper, take this branch; the
            // flag set just before it makes the finally block report the failure.
            throw new com.ibm.ejs.container.CreateFailureException (ex);

        } finally {

            if (createFailed) {

                super.createFailure (beanO);

            }

        }

    }

}
