/*
 * Exposes the service provider's local home: create asks the home bean returned by preInvoke for a
 * local object through create_Local, and remove hands a primary key to that same home bean type.
 * Both calls take an EJSDeployedSupport first, always pair postInvoke with the index used in
 * preInvoke, and return the support object in an inner finally so that it goes back even if
 * postInvoke throws.
 */
package com.ibm.storage.management.ecatalog;

/**
 * Local home wrapper; the int passed to preInvoke/postInvoke is the method's index.
 */
public class EJSLocalStatelessServiceProviderHome_cfa3bf6b extends com.ibm.ejs.container.EJSLocalWrapper implements ServiceProviderLocalHome {

    public ServiceProviderLocal create() throws javax.ejb.CreateException {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        ServiceProviderLocal _EJS_result = null;

        try {
            // The cast expects preInvoke to hand back this home bean type; a ClassCastException
            // would be recorded by the Throwable catch.
            com.ibm.storage.management.ecatalog.EJSStatelessServiceProviderHomeBean_cfa3bf6b beanRef = (com.ibm.storage.management.ecatalog.EJSStatelessServiceProviderHomeBean_cfa3bf6b) container
                    .preInvoke(this, 0, __s);

            _EJS_result = beanRef.create_Local();
        } catch (javax.ejb.CreateException createEx) {
            // Only CreateException escapes by rethrow, after being marked as a checked exception
            // on the support object.
            __s.setCheckedException(createEx);
            throw createEx;
        } catch (java.rmi.RemoteException ex) {
            // Remote and other failures are recorded as unchecked; create then returns null if
            // control reaches its return.
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 0, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }

        return _EJS_result;

    }

    public void remove(java.lang.Object primaryKey) throws javax.ejb.RemoveException, javax.ejb.EJBException {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);

        try {
            com.ibm.storage.management.ecatalog.EJSStatelessServiceProviderHomeBean_cfa3bf6b beanRef = (com.ibm.storage.management.ecatalog.EJSStatelessServiceProviderHomeBean_cfa3bf6b) container
                    .preInvoke(this, 1, __s);

            beanRef.remove(primaryKey);
        } catch (javax.ejb.RemoveException removeEx) {
            // RemoveException is marked as checked and rethrown; postInvoke and
            // putEJSDeployedSupport still run before it reaches the caller.
            __s.setCheckedException(removeEx);
            throw removeEx;
        } catch (javax.ejb.EJBException ex) {
            // EJBException is caught ahead of the general Throwable handler and recorded as
            // unchecked, like the failures handled below it.
            __s.setUncheckedLocalException(ex);
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 1, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }

    }
}
