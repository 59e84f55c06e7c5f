/*
 * Container home for the stateless SVCVDISK bean. create obtains a wrapper from EJSHome for a
 * BeanId of this home and a null key, and returns it cast to SVCVDISK. The three catch branches
 * set a shared flag before rethrowing, which the finally block reads to decide whether to call
 * createFailure, so cleanup happens once per failed create.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;

public class EJSStatelessSVCVDISKHomeBean_5ef15910 extends com.ibm.ejs.container.EJSHome {

    public EJSStatelessSVCVDISKHomeBean_5ef15910()

        throws java.rmi.RemoteException {

        super();

        }

//------------------------------------------------------------------------------

// Implementation of the javax.ejb.EJBHome interface.

// Methods also implemented own instance of the corresponding EJB object's

// home interface.

//------------------------------------------------------------------------------

    public com.ibm.storage.mdm.dm.coserver.SVCVDISK create()

    throws javax.ejb.CreateException, java.rmi.RemoteException

    {

        BeanO beanO = null;

        boolean createFailed = false;

        try {

            return (com.ibm.storage.mdm.dm.coserver.SVCVDISK) super.createWrapper (new com.ibm.ejs.container.BeanId (this, null));

        } catch (javax.ejb.CreateException ex) {

            createFailed = true;

            throw ex;

        } catch (java.rmi.RemoteException ex) {

            createFailed = true;

            throw ex;

        } catch (Throwable ex) {

            createFailed = true;

            // The original Throwable becomes the cause, so its stack trace stays available to
            // whoever catches the wrapper.
            throw new com.ibm.ejs.container.CreateFailureException (ex);

        } finally {

            if (createFailed) {

                super.createFailure (beanO);

            }

        }

    }

}
