/*
 * Container home for the stateless SSI bean. Its create call asks the EJSHome base class for a
 * wrapper keyed by a BeanId made from this home and a null key, and returns that wrapper as an SSI
 * reference. On any failure it calls createFailure and rethrows, so callers see only
 * CreateException, RemoteException or CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;

public class EJSStatelessSSIHomeBean_09b80ac2 extends com.ibm.ejs.container.EJSHome {

    public EJSStatelessSSIHomeBean_09b80ac2()

        throws java.rmi.RemoteException {

        super();

        }

//------------------------------------------------------------------------------

// Implementation of the javax.ejb.EJBHome interface.

// Methods also implemented own instance of the corresponding EJB object's

// home interface.

//------------------------------------------------------------------------------

    public com.ibm.storage.mdm.dm.coserver.SSI create()

    throws javax.ejb.CreateException, java.rmi.RemoteException

    {

        BeanO beanO = null;

        boolean createFailed = false;

        try {

            // A ClassCastException from this cast is caught by the Throwable branch below and
            // leaves as a CreateFailureException.
            return (com.ibm.storage.mdm.dm.coserver.SSI) super.createWrapper (new com.ibm.ejs.container.BeanId (this, null));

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

            if (createFailed) {

                super.createFailure (beanO);

            }

        }

    }

}
