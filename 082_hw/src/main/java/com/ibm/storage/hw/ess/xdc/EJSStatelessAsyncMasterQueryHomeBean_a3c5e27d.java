/*
 * Container home for the stateless AsyncMasterQuery bean. create_Local asks the EJSHome base for a
 * local wrapper under a null bean key and returns it typed as AsyncMasterQueryLocal. Any failure
 * is reported to the base through createFailure.
 */
package com.ibm.storage.hw.ess.xdc;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

public class EJSStatelessAsyncMasterQueryHomeBean_a3c5e27d extends EJSHome {

    public EJSStatelessAsyncMasterQueryHomeBean_a3c5e27d() throws java.rmi.RemoteException {
        super();
    }

    public com.ibm.storage.hw.ess.xdc.AsyncMasterQueryLocal create_Local() throws javax.ejb.CreateException, java.rmi.RemoteException {
        BeanO beanO = null;

        com.ibm.ejs.container.BeanId _EJB_key = null;

        boolean _EJS_success = false;

        com.ibm.storage.hw.ess.xdc.AsyncMasterQueryLocal _EJS_result = null;
        try {

            // The success flag is set only after this cast, so a wrapper of another type also ends
            // in CreateFailureException and createFailure.
            _EJS_result = (com.ibm.storage.hw.ess.xdc.AsyncMasterQueryLocal) this.createWrapper_Local(_EJB_key);
            _EJS_success = true;
            return _EJS_result;
        }
        catch (javax.ejb.CreateException ex) {
            _EJS_success = false;
            throw ex;
        }
        catch (java.rmi.RemoteException ex) {
            _EJS_success = false;
            throw ex;
        }

        catch (Throwable ex) {
            _EJS_success = false;
            // Errors other than the two declared exception types are wrapped in
            // CreateFailureException.
            throw new CreateFailureException(ex);
        }
        finally {
            // report the failed creation to the home
            if (!_EJS_success)
                this.createFailure(beanO);
        }

    }

}
