/*
 * Exposes the groups-and-pools local home through two container-bracketed calls: create obtains a
 * local object from the home bean via create_Local, and remove passes a primary key to the home
 * bean. Each call borrows an EJSDeployedSupport, gets the bean from preInvoke, and always runs
 * postInvoke and then putEJSDeployedSupport in nested finally blocks.
 */
package com.ibm.storage.management.ecatalog;

/**
 * Local home wrapper; the int passed to preInvoke/postInvoke is the method's index.
 */
public class EJSLocalStatelessGroupsAndPoolsProviderHome_4b58c018 extends com.ibm.ejs.container.EJSLocalWrapper implements GroupsAndPoolsProviderLocalHome
{
    public GroupsAndPoolsProviderLocal create()
          throws javax.ejb.CreateException {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        GroupsAndPoolsProviderLocal _EJS_result = null;

        try {
            EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018 beanRef = (EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018) container.preInvoke(this, 0, __s);
            _EJS_result = beanRef.create_Local();
        } catch (javax.ejb.CreateException createEx) {
            // CreateException is the one checked failure: it is recorded with setCheckedException
            // and rethrown, so the caller receives it after the finally blocks run.
            __s.setCheckedException(createEx);
            throw createEx;
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            // Anything else is recorded as unchecked instead of being rethrown here, and
            // _EJS_result stays null.
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 0, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                // Runs even when postInvoke throws, so the support object goes back to the
                // container on every path.
                container.putEJSDeployedSupport(__s);
            }
        }
        return _EJS_result;
    }

    public void remove(java.lang.Object primaryKey)
           throws javax.ejb.RemoveException, javax.ejb.EJBException {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);

        try {
            EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018 beanRef = (EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018) container.preInvoke(this, 1, __s);
            beanRef.remove(primaryKey);
        } catch (javax.ejb.RemoveException removeEx) {
            // RemoveException takes the same record-and-rethrow path as CreateException does in
            // create.
            __s.setCheckedException(removeEx);
            throw removeEx;
        } catch (javax.ejb.EJBException ex) {
            // EJBException, though declared, is caught here and recorded as unchecked rather than
            // rethrown by this block.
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
