/*
 * Local business wrapper for the path-management session bean. It looks up, updates and removes
 * single paths, or all paths for an ssid, by delegating to ESSPathManagementBean inside a
 * container call. Each method borrows an EJSDeployedSupport and calls preInvoke with its index, 0
 * to 4 in declaration order, to get the bean. It delegates, then in finally calls postInvoke with
 * the same index and returns the support object. Exceptions that a method declares are recorded as
 * checked and rethrown unchanged. All others are recorded as unchecked and not rethrown here, so
 * getPath then returns null.
 */
package com.ibm.storage.hw.pathmgt.ess;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;

public class EJSLocalStatelessESSPathManagement_03292448 extends EJSLocalWrapper implements
                ESSPathManagementLocal {

    /**
     * Index 0; the three arguments pass through unchanged, and the result is the
     * ESSPathIdentification the bean returns.
     */
    @Override
    public com.ibm.storage.hw.common.ess.ESSPathIdentification getPath(java.lang.String pathID,
                                                                       int pathType,
                                                                       java.lang.String pathLocation) throws ESSPathNotFoundException,
                    com.ibm.storage.hw.common.PathBuildException {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        // Remains null when the bean call fails with an exception that is not rethrown.
        ESSPathIdentification _EJS_result = null;

        try {
            ESSPathManagementBean beanObject = (ESSPathManagementBean) container.preInvoke(this, 0, s);
            _EJS_result = beanObject.getPath(pathID, pathType, pathLocation);

        }
        catch (ESSPathNotFoundException ex6) {
            // These catches come before RemoteException and Throwable, so not-found and build
            // failures reach the caller as their own types and are not absorbed as unchecked.
            s.setCheckedException(ex6);
            throw ex6;
        }
        catch (com.ibm.storage.hw.common.PathBuildException ex5) {
            s.setCheckedException(ex5);
            throw ex5;
        }
        catch (java.rmi.RemoteException ex4) {
            // A RemoteException from this local call is handled like any other unchecked failure.
            s.setUncheckedLocalException(ex4);
        }
        catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        }
        finally {
            try {
                // Also runs after a rethrow, so postInvoke still sees the checked exception
                // recorded on s.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            }
            finally {
                // Returns the support object even if postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }

        return (com.ibm.storage.hw.common.ess.ESSPathIdentification) _EJS_result;
    }

    /**
     * Index 1; ssid goes to the bean unchanged, and ESSPathNotFoundException is the only exception
     * rethrown.
     */
    @Override
    public void destroyAllPaths(java.lang.String ssid) throws ESSPathNotFoundException {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            ESSPathManagementBean beanObject = (ESSPathManagementBean) container.preInvoke(this, 1, s);
            beanObject.destroyAllPaths(ssid);

        }
        catch (ESSPathNotFoundException ex5) {
            s.setCheckedException(ex5);
            throw ex5;
        }
        catch (java.rmi.RemoteException ex4) {
            s.setUncheckedLocalException(ex4);
        }
        catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        }
        finally {
            try {
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Index 2; same signature and exception handling as destroyAllPaths, differing only in the
     * bean method called.
     */
    @Override
    public void removeAllPaths(java.lang.String ssid) throws ESSPathNotFoundException {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            ESSPathManagementBean beanObject = (ESSPathManagementBean) container.preInvoke(this, 2, s);
            beanObject.removeAllPaths(ssid);

        }
        catch (ESSPathNotFoundException ex5) {
            s.setCheckedException(ex5);
            throw ex5;
        }
        catch (java.rmi.RemoteException ex4) {
            s.setUncheckedLocalException(ex4);
        }
        catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        }
        finally {
            try {
                container.postInvoke(this, 2, s);
            }
            catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Index 3; takes the same three arguments as getPath and rethrows the same two checked
     * exceptions, but returns nothing.
     */
    @Override
    public void removePath(java.lang.String pathID,
                           int pathType,
                           java.lang.String pathLocation) throws ESSPathNotFoundException,
                    com.ibm.storage.hw.common.PathBuildException {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            ESSPathManagementBean beanObject = (ESSPathManagementBean) container.preInvoke(this, 3, s);
            beanObject.removePath(pathID, pathType, pathLocation);

        }
        catch (ESSPathNotFoundException ex6) {
            s.setCheckedException(ex6);
            throw ex6;
        }
        catch (com.ibm.storage.hw.common.PathBuildException ex5) {
            s.setCheckedException(ex5);
            throw ex5;
        }
        catch (java.rmi.RemoteException ex4) {
            s.setUncheckedLocalException(ex4);
        }
        catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        }
        finally {
            try {
                container.postInvoke(this, 3, s);
            }
            catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Index 4, the last one; ESSPathUpdateException is the only exception rethrown.
     */
    @Override
    public void updatePath(com.ibm.storage.hw.common.ess.ESSPathIdentification path,
                           String location) throws ESSPathUpdateException {
        EJSDeployedSupport s =
                        container.getEJSDeployedSupport(this);

        try {
            ESSPathManagementBean beanObject = (ESSPathManagementBean) container.preInvoke(this, 4, s);
            beanObject.updatePath(path, location);

        }
        catch (ESSPathUpdateException ex5) {
            s.setCheckedException(ex5);
            throw ex5;
        }
        catch (java.rmi.RemoteException ex4) {
            s.setUncheckedLocalException(ex4);
        }
        catch (Throwable ex3) {
            s.setUncheckedLocalException(ex3);
        }
        finally {
            try {
                container.postInvoke(this, 4, s);
            }
            catch (java.rmi.RemoteException ex2) {
                s.setUncheckedLocalException(ex2);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }

    }
}
