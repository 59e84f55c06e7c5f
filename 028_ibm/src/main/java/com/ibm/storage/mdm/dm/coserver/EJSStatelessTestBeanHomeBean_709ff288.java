/*
 * Container home for the stateless TestBean bean. create has the EJSHome base class produce a
 * wrapper for a BeanId built from this home and a null key, and returns it cast to TestBean. When
 * anything throws, a flag makes the finally block call createFailure, and the exception is
 * rethrown or wrapped in CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;

public class EJSStatelessTestBeanHomeBean_709ff288 extends com.ibm.ejs.container.EJSHome {

    public EJSStatelessTestBeanHomeBean_709ff288()

        throws java.rmi.RemoteException {

        super();

        }

//------------------------------------------------------------------------------

// Implementation of the javax.ejb.EJBHome interface.

// Methods also implemented own instance of the corresponding EJB object's

// home interface.

//------------------------------------------------------------------------------

    public com.ibm.storage.mdm.dm.coserver.TestBean create()

    throws javax.ejb.CreateException, java.rmi.RemoteException

    {

        BeanO beanO = null;

        boolean createFailed = false;

        try {

            return (com.ibm.storage.mdm.dm.coserver.TestBean) super.createWrapper (new com.ibm.ejs.container.BeanId (this, null));

        } catch (javax.ejb.CreateException ex) {

            createFailed = true;

            throw ex;

        } catch (java.rmi.RemoteException ex) {

            createFailed = true;

            throw ex;

        } catch (Throwable ex) {

            createFailed = true;

            throw new com.ibm.ejs.container.CreateFailureException (ex);

        } finally {

            // The finally block also runs on a normal return, so the flag keeps createFailure to
            // the failing paths; beanO is still null here.
            if (createFailed) {

                super.createFailure (beanO);

            }

        }

    }

}
