/*
 * Container home for the stateless SVCMDISK bean. create asks the EJSHome base class to wrap a
 * BeanId built from this home with a null key, then returns it as SVCMDISK. A failure of any kind
 * marks the attempt as failed, notifies createFailure in the finally block, and propagates as a
 * CreateException, a RemoteException or a wrapping CreateFailureException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;

public class EJSStatelessSVCMDISKHomeBean_2b538e9b extends com.ibm.ejs.container.EJSHome {

    public EJSStatelessSVCMDISKHomeBean_2b538e9b()

        throws java.rmi.RemoteException {

        super();

        }

//------------------------------------------------------------------------------

// Implementation of the javax.ejb.EJBHome interface.

// Methods also implemented own instance of the corresponding EJB object's

// home interface.

//------------------------------------------------------------------------------

    public com.ibm.storage.mdm.dm.coserver.SVCMDISK create()

    throws javax.ejb.CreateException, java.rmi.RemoteException

    {

        BeanO beanO = null;

        boolean createFailed = false;

        try {

            // Any exception from this cast is caught by the Throwable branch below and leaves as a
            // CreateFailureException.
            return (com.ibm.storage.mdm.dm.coserver.SVCMDISK) super.createWrapper (new com.ibm.ejs.container.BeanId (this, null));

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
