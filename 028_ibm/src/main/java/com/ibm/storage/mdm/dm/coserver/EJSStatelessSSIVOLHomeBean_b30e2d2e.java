/*
 * Container home for the stateless SSIVOL bean. create builds a BeanId from this home with a null
 * key, has the EJSHome base class wrap it, and casts the result to SSIVOL. Checked create and
 * remote errors pass through unchanged, and any other Throwable is wrapped. The finally block
 * reports each failed attempt to createFailure.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;

public class EJSStatelessSSIVOLHomeBean_b30e2d2e extends com.ibm.ejs.container.EJSHome {

    public EJSStatelessSSIVOLHomeBean_b30e2d2e()

        throws java.rmi.RemoteException {

        super();

        }

//------------------------------------------------------------------------------

// Implementation of the javax.ejb.EJBHome interface.

// Methods also implemented own instance of the corresponding EJB object's

// home interface.

//------------------------------------------------------------------------------

    public com.ibm.storage.mdm.dm.coserver.SSIVOL create()

    throws javax.ejb.CreateException, java.rmi.RemoteException

    {

        BeanO beanO = null;

        boolean createFailed = false;

        try {

            return (com.ibm.storage.mdm.dm.coserver.SSIVOL) super.createWrapper (new com.ibm.ejs.container.BeanId (this, null));

        } catch (javax.ejb.CreateException ex) {

            createFailed = true;

            throw ex;

        } catch (java.rmi.RemoteException ex) {

            createFailed = true;

            throw ex;

        } catch (Throwable ex) {

            createFailed = true;

            // Runtime errors, Errors and cast failures all end up here, so the caller sees one
            // container exception type for them.
            throw new com.ibm.ejs.container.CreateFailureException (ex);

        } finally {

            if (createFailed) {

                super.createFailure (beanO);

            }

        }

    }

}
