/*
 * Exposes the remote ElementProvider interface by forwarding each call to a bean instance that the
 * container supplies per call. Every business method follows the same order: borrow an
 * EJSDeployedSupport, call container.preInvoke with a fixed method index to get the bean, delegate
 * with the unchanged arguments, then call postInvoke with the same index and hand the support
 * object back. Exceptions from preInvoke or the bean are recorded on the support object before
 * postInvoke runs. Any Throwable other than RemoteException is also wrapped in a RemoteException
 * for the caller. Every business method borrows and returns its support object through the two
 * helpers at the end.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

/**
 * <p>
 * Remote wrapper for the stateless ElementProvider bean; every call is dispatched through the container.
 * </p>
 */
public class EJSRemoteStatelessElementProvider_ffbb8938 extends EJSWrapper implements ElementProvider {

    /**
     * Holds no state of its own; the container field that every method below uses is inherited
     * from EJSWrapper.
     */
    public EJSRemoteStatelessElementProvider_ffbb8938() throws java.rmi.RemoteException {
        super();
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#addChildrenToElement(String, String[], String) </p>
     * 
     * @param elementPath
     * @param childrenPaths
     * @param user
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult addChildrenToElement(java.lang.String elementPath, java.lang.String[] childrenPaths,
            java.lang.String user) throws java.rmi.RemoteException {
        // Locals start as null so that the finally block and the final return can use them on
        // every path; retVal is assigned only when the bean call returns normally.
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef =
                null;
        ElementCatalogResult retVal = null;

        // Borrowed before the try, so if this call throws there is nothing to release and the
        // finally block is never entered.
        s = getDeployedSupport();

        try {

            // Index 0 identifies addChildrenToElement to the container; preInvoke returns the bean
            // instance that serves this one call, cast to ElementProviderBean.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 0, s);

            // elementPath, childrenPaths and user go to the bean unchanged; this wrapper does no
            // checks of its own on null or empty arrays.
            retVal = beanRef.addChildrenToElement(elementPath, childrenPaths, user);
        } catch (java.rmi.RemoteException ex) {
            // A RemoteException from preInvoke or the bean is recorded on s as unchecked and is
            // not rethrown from this block.
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            // Any other Throwable, including runtime exceptions and errors, is recorded on s
            // before the wrap, so the record is already in place when postInvoke runs in the
            // finally block.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Runs on every path after a successful getDeployedSupport and uses the same index
                // as preInvoke, so the container ends the invocation it began.
                container.postInvoke(this, 0, s);
            } finally {
                // The nested finally returns s to the container even if postInvoke itself throws.
                putDeployedSupport(s);
            }
        }
        return retVal;
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#createElement(Element, String) </p>
     * 
     * @param element
     * @param user
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult createElement(Element element, java.lang.String user) throws java.rmi.RemoteException {
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef = null;

        ElementCatalogResult retVal = null;

        s = getDeployedSupport();

        try {

            // Index 1 belongs to createElement(Element, String); the array overload below uses 2,
            // so the container can tell the two overloads apart although they share a name.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 1, s);

            retVal = beanRef.createElement(element, user);
        } catch (java.rmi.RemoteException ex) {
            // Same handling as in addChildrenToElement: the exception is recorded on s and not
            // wrapped.
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // This must stay 1 to match the preInvoke call above; giving the two calls
                // different indices would pair this call with the wrong method.
                container.postInvoke(this, 1, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return retVal;
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#createElement(Element[], String) </p>
     * 
     * @param elements
     * @param user
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult createElement(Element[] elements, java.lang.String user) throws java.rmi.RemoteException {
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef = null;

        ElementCatalogResult retVal = null;

        s = getDeployedSupport();

        try {

            // Index 2 marks the Element[] overload; the array reference is passed on as is, so an
            // empty or null array is left for the bean to handle.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 2, s);
            retVal = beanRef.createElement(elements, user);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Paired with preInvoke(this, 2, s) above.
                container.postInvoke(this, 2, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return retVal;
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#destroyElement(String, String, String) </p>
     * 
     * @param path
     * @param user
     * @param mode
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult destroyElement(java.lang.String path, java.lang.String user, java.lang.String mode)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef = null;
        ElementCatalogResult retVal = null;
        s = getDeployedSupport();

        try {
            // Index 3 for the single-path destroyElement; mode is forwarded without being read
            // here.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 3, s);
            retVal = beanRef.destroyElement(path, user, mode);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            // The wrapped RemoteException carries the original as its cause, so the bean's failure
            // stays visible to the caller.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return retVal;
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#destroyElement(String[], String, String) </p>
     * 
     * @param paths
     * @param user
     * @param mode
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult destroyElement(java.lang.String[] paths, java.lang.String user, java.lang.String mode)
            throws java.rmi.RemoteException {
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef =
                null;
        ElementCatalogResult retVal = null;
        s = getDeployedSupport();
        try {
            // Index 4 for the String[] overload of destroyElement, matched by postInvoke(this, 4,
            // s) below.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 4, s);
            retVal = beanRef.destroyElement(paths, user, mode);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return retVal;
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#getElement(Hashtable) </p>
     * 
     * @param criteria
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult getElement(java.util.Hashtable criteria) throws java.rmi.RemoteException {
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef =
                null;
        ElementCatalogResult retVal = null;
        s = getDeployedSupport();
        try {

            // Index 5; the criteria Hashtable goes to the bean as is, and its keys and values are
            // not inspected here.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 5, s);
            retVal = beanRef.getElement(criteria);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Same index 5 as preInvoke.
                container.postInvoke(this, 5, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return retVal;
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#removeChildrenFromElement(String, String[], String) </p>
     * 
     * @param parentPath
     * @param children
     * @param user
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult removeChildrenFromElement(java.lang.String parentPath, java.lang.String[] children,
            java.lang.String user) throws java.rmi.RemoteException {
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef = null;
        ElementCatalogResult retVal = null;
        s = getDeployedSupport();
        try {

            // Index 6 for removeChildrenFromElement; parentPath and children are passed in the
            // order the bean method declares.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 6,
                                                s);
            retVal = beanRef.removeChildrenFromElement(parentPath, children, user);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } finally {
                // s is returned only after postInvoke, keeping the borrow, pre, post, return order
                // used everywhere in this class.
                putDeployedSupport(s);
            }
        }

        return retVal;
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#updateAvailabilityForElement(String, boolean, String, java.lang.String) </p>
     * 
     * @param path
     * @param available
     * @param user
     * @param mode
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult updateAvailabilityForElement(java.lang.String path, boolean available,
            java.lang.String user, java.lang.String mode) throws java.rmi.RemoteException {
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef = null;
        ElementCatalogResult retVal = null;
        s = getDeployedSupport();

        try {

            // Index 7 for the single-path updateAvailabilityForElement; available is a primitive
            // boolean, so unlike path, user and mode it cannot be null.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 7,
                                                s);
            retVal = beanRef.updateAvailabilityForElement(path, available, user, mode);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return retVal;
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#updateAvailabilityForElement(String[], boolean, String, java.lang.String) </p>
     * 
     * @param paths
     * @param available
     * @param user
     * @param mode
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult updateAvailabilityForElement(java.lang.String[] paths, boolean available,
            java.lang.String user, java.lang.String mode) throws java.rmi.RemoteException {
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef = null;
        ElementCatalogResult retVal = null;
        s = getDeployedSupport();

        try {

            // Index 8 for the String[] overload; the boolean and mode apply to the whole array as
            // one bean call.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 8,
                                                s);
            retVal = beanRef.updateAvailabilityForElement(paths, available, user, mode);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return retVal;
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#updateElement(Element, String) </p>
     * 
     * @param element
     * @param user
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult updateElement(Element element, java.lang.String user) throws java.rmi.RemoteException {
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef = null;
        ElementCatalogResult retVal = null;
        s = getDeployedSupport();

        try {

            // Index 9 for updateElement, distinct from index 1 used by createElement although both
            // take an Element and a user.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 9, s);
            retVal = beanRef.updateElement(element, user);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return retVal;
    }

    /**
     * <p>
     * {@inheritDoc}<br>
     * see ElementProvider#updateLifeofElement(boolean, String[], String, java.lang.String) </p>
     * 
     * @param isAlive
     * @param mount
     * @param user
     * @param mode
     * @return
     * @throws java.rmi.RemoteException
     */
    public ElementCatalogResult updateLifeofElement(boolean isAlive, java.lang.String[] mount, java.lang.String user,
            java.lang.String mode) throws java.rmi.RemoteException {
        EJSDeployedSupport s = null;
        ElementProviderBean beanRef = null;
        ElementCatalogResult retVal = null;
        s = getDeployedSupport();

        try {

            // Index 10 is the highest index used in this class; isAlive comes first in
            // updateLifeofElement, unlike the other update methods, so that argument order has to
            // be kept when forwarding.
            beanRef =
                    (ElementProviderBean) container.preInvoke(this, 10, s);
            retVal = beanRef.updateLifeofElement(isAlive, mount, user, mode);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedException(ex);
            // Same wrapping rule as every other method: anything that is not a RemoteException
            // reaches the caller as a RemoteException.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return retVal;
    }

    /**
     * Asks the container for a support object tied to this wrapper; each business method calls
     * this once, before its try block.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Hands s back to the container; each business method calls this in its innermost finally, so
     * each object it borrows is returned once on every path.
     */
    public void putDeployedSupport(EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

}
