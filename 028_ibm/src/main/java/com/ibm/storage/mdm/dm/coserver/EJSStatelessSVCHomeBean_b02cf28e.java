/*
 * Container home for the stateless SVC bean. create turns a BeanId made from this home and a null
 * key into an SVC reference through the EJSHome createWrapper call. Each exception sets a flag, so
 * the finally block calls createFailure only when creation did not return normally, and the
 * exception is then rethrown or wrapped.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;

public class EJSStatelessSVCHomeBean_b02cf28e extends com.ibm.ejs.container.EJSHome {

    public EJSStatelessSVCHomeBean_b02cf28e()

        throws java.rmi.RemoteException {

        super();

        }

//------------------------------------------------------------------------------

// Implementation of the javax.ejb.EJBHome interface.

// Methods also implemented own instance of the corresponding EJB object's

// home interface.

//------------------------------------------------------------------------------

    public com.ibm.storage.mdm.dm.coserver.SVC create()

    throws javax.ejb.CreateException, java.rmi.RemoteException

    {

        BeanO beanO = null;

        boolean createFailed = false;

        try {

            return (com.ibm.storage.mdm.dm.coserver.SVC) super.createWrapper (new com.ibm.ejs.container.BeanId (this, null));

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

            // After a normal return the flag is still false, so createFailure runs only on the
            // failure paths; beanO is still null when it is passed.
            if (createFailed) {

                super.createFailure (beanO);

            }

        }

    }

}
