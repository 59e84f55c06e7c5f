/*
 * Local home for the stateless AsyncMasterQuery bean. Each call takes a deployed-support object
 * and lets the container's preInvoke supply the home bean for method index 0 (create) or 1
 * (remove). It then delegates to that bean, always runs postInvoke, and returns the support
 * object.
 */
package com.ibm.storage.hw.ess.xdc;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalStatelessAsyncMasterQueryHome_a3c5e27d extends EJSLocalWrapper implements
                                                                                     AsyncMasterQueryLocalHome {

    @Override
    public com.ibm.storage.hw.ess.xdc.AsyncMasterQueryLocal create() throws javax.ejb.CreateException {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        AsyncMasterQueryLocal _EJS_result = null;

        try {
            EJSStatelessAsyncMasterQueryHomeBean_a3c5e27d beanObject = (EJSStatelessAsyncMasterQueryHomeBean_a3c5e27d) container.preInvoke(this, 0, s);
            _EJS_result = beanObject.create_Local();

        }
        catch (javax.ejb.CreateException ex5) {
            // A checked exception is recorded on s and rethrown to the caller.
            s.setCheckedException(ex5);
            throw ex5;
        }
        catch (java.rmi.RemoteException ex4) {
            // Unchecked failures are only recorded on s and not thrown from this catch; postInvoke
            // runs next with that record.
            s.setUncheckedLocalException(ex4);
        }
        catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        }
        finally {
            try {
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            }
            finally {
                // This sits in an inner finally so the support object is returned even when
                // postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }

        return (com.ibm.storage.hw.ess.xdc.AsyncMasterQueryLocal) _EJS_result;
    }

    @Override
    public void remove(java.lang.Object key) throws javax.ejb.RemoveException, javax.ejb.EJBException {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            // Index 1 marks remove; the same index is passed to postInvoke.
            EJSStatelessAsyncMasterQueryHomeBean_a3c5e27d beanObject = (EJSStatelessAsyncMasterQueryHomeBean_a3c5e27d) container.preInvoke(this, 1, s);
            beanObject.remove(key);

        }
        catch (javax.ejb.RemoveException ex7) {
            s.setCheckedException(ex7);
            throw ex7;
        }
        catch (javax.ejb.EJBException ex6) {
            // EJBException is treated like any other unchecked failure: it is recorded on s and
            // not rethrown here.
            s.setUncheckedLocalException(ex6);
        }
        catch (java.rmi.RemoteException ex5) {
            s.setUncheckedLocalException(ex5);
        }
        catch (Throwable ex4) {
            s.setUncheckedLocalException(ex4);
        }
        finally {
            try {
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException ex3) {
                s.setUncheckedLocalException(ex3);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }
}
