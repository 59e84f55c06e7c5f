/*
 * Exposes the element provider's local interface by running each of its eleven methods through one
 * bracket: borrow an EJSDeployedSupport from the container, call preInvoke to get the
 * ElementProviderBean instance, forward the arguments unchanged, then call postInvoke and hand the
 * support object back. Failures during a call, RemoteException and any other Throwable alike, are
 * recorded on the support object by setUncheckedLocalException instead of being rethrown by the
 * catch blocks themselves. Within one method, preInvoke and postInvoke must carry the same index,
 * and each overload gets its own index.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

/**
 * Local wrapper that forwards each call to the bean through the container;
 * the int passed to preInvoke/postInvoke is the method's index.
 */
public class EJSLocalStatelessElementProvider_ffbb8938 extends EJSLocalWrapper implements ElementProviderLocal {

    /**
     * Adds children to an element by forwarding all three arguments to the bean; the wrapper reads
     * none of them, so null or empty arrays reach the bean as given.
     */
    public com.ibm.storage.management.ec.results.ElementCatalogResult addChildrenToElement(
            java.lang.String elementID, java.lang.String[] childrenArray,
            java.lang.String childObjectType) {
        // The support object is fetched before the try so that the finally blocks always have it
        // for postInvoke and for putEJSDeployedSupport.
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        // Starts as null; if the bean call fails and control still reaches the return, null is
        // what the caller gets, since nothing else assigns it.
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            // preInvoke returns the bean instance as an Object that is cast to
            // ElementProviderBean; a failure here skips the bean call and lands in the catch
            // blocks, yet postInvoke still runs.
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 0, __s);
            // Whatever the bean returns, null included, becomes the result without being checked
            // or changed.
            _EJS_result = beanRef.addChildrenToElement(elementID, childrenArray, childObjectType);
        } catch (java.rmi.RemoteException ex) {
            // RemoteException is caught ahead of Throwable and handled the same way: recorded on
            // the support object as an unchecked local exception rather than rethrown here.
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            // Any other failure from preInvoke, the cast or the bean, runtime exceptions and
            // errors included, is also recorded on the support object.
            __s.setUncheckedLocalException(th);
        } finally {
            // The nested try keeps putEJSDeployedSupport reachable when postInvoke itself fails.
            try {
                // postInvoke runs on success and failure alike, with the same index 0 given to
                // preInvoke, so every call ends in a matched pair.
                container.postInvoke(this, 0, __s);
            } catch (java.rmi.RemoteException ex) {
                // A RemoteException from postInvoke is recorded on the support object in the same
                // way as one from the bean call.
                __s.setUncheckedLocalException(ex);
            } finally {
                // The inner finally returns the support object to the container even if postInvoke
                // throws; nothing below touches __s again.
                container.putEJSDeployedSupport(__s);
            }
        }
        // Returns the bean's result unchanged, or null when the bean call did not complete.
        return _EJS_result;
    }
    /**
     * Forwards a single element with its owner under index 1; the array overload below uses index
     * 2.
     */
    public com.ibm.storage.management.ec.results.ElementCatalogResult createElement(
            com.ibm.storage.management.ec.common.Element element,
            java.lang.String owner) {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 1, __s);

            _EJS_result = beanRef.createElement(element, owner);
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
        return _EJS_result;
    }

    /**
     * Array overload of createElement, sent under its own index 2 so that its preInvoke/postInvoke
     * pair names this overload rather than the single-element one.
     */
    public com.ibm.storage.management.ec.results.ElementCatalogResult createElement(
            com.ibm.storage.management.ec.common.Element[] element,
            java.lang.String owner) {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 2, __s);
            _EJS_result = beanRef.createElement(element, owner);
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 2, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }
        return _EJS_result;
    }

    /**
     * Forwards deletion of one element by id, owner and type under index 3; the array overload
     * below uses 4.
     */
    public com.ibm.storage.management.ec.results.ElementCatalogResult destroyElement(
            java.lang.String elementId, java.lang.String owner, java.lang.String elementType) {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 3, __s);
            _EJS_result = beanRef.destroyElement(elementId, owner, elementType);
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 3, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }
        return _EJS_result;
    }

    /**
     * Array form of destroyElement; the whole id array goes to the bean in one call, so one
     * preInvoke/postInvoke pair brackets all the ids.
     */
    public com.ibm.storage.management.ec.results.ElementCatalogResult destroyElement(
            java.lang.String[] elementId, java.lang.String owner, java.lang.String elementType) {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 4, __s);
            _EJS_result = beanRef.destroyElement(elementId, owner, elementType);
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 4, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }
        return _EJS_result;
    }

    /**
     * Passes the query Hashtable to the bean as the same reference, under index 5.
     */
    public com.ibm.storage.management.ec.results.ElementCatalogResult getElement(
            java.util.Hashtable querySpec) {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 5, __s);
            _EJS_result = beanRef.getElement(querySpec);
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 5, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }
        return _EJS_result;
    }

    /**
     * Declares its types by simple name through the imports, but otherwise follows the same
     * bracket as the other methods, with index 6.
     */
    public ElementCatalogResult removeChildrenFromElement(String elementID,
            java.lang.String[] childrenArray, String childObjectType) {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 6, __s);
            _EJS_result = beanRef.removeChildrenFromElement(elementID, childrenArray, childObjectType);
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 6, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }
        return _EJS_result;
    }

    /**
     * Passes the boolean status through as is; index 7 here and 8 for the array overload below.
     */
    public com.ibm.storage.management.ec.results.ElementCatalogResult updateAvailabilityForElement(
            java.lang.String elementId, boolean status, java.lang.String type, java.lang.String owner) {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 7, __s);
            _EJS_result = beanRef.updateAvailabilityForElement(elementId, status, type, owner);
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 7, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }
        return _EJS_result;
    }

    /**
     * Array overload: all ids travel in a single bean call under index 8.
     */
    public com.ibm.storage.management.ec.results.ElementCatalogResult updateAvailabilityForElement(
            java.lang.String[] elementIds, boolean status, java.lang.String type, java.lang.String owner) {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 8, __s);
            _EJS_result = beanRef.updateAvailabilityForElement(elementIds, status, type, owner);
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 8, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }
        return _EJS_result;
    }

    /**
     * Forwards an updated element and its owner under index 9.
     */
    public com.ibm.storage.management.ec.results.ElementCatalogResult updateElement(
            com.ibm.storage.management.ec.common.Element element, java.lang.String owner) {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 9, __s);
            _EJS_result = beanRef.updateElement(element, owner);
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 9, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }
        return _EJS_result;
    }

    /**
     * Last method, index 10; the boolean comes first here, ahead of the id array, unlike in
     * updateAvailabilityForElement.
     */
    public ElementCatalogResult updateLifeofElement(boolean lifestatus, java.lang.String[] ids,
            java.lang.String elementType, java.lang.String owner) {
        com.ibm.ejs.container.EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        com.ibm.storage.management.ec.results.ElementCatalogResult _EJS_result = null;

        try {
            com.ibm.storage.management.ecatalog.ElementProviderBean beanRef = (com.ibm.storage.management.ecatalog.ElementProviderBean) container
                    .preInvoke(this, 10, __s);
            _EJS_result = beanRef.updateLifeofElement(lifestatus, ids, elementType, owner);
        } catch (java.rmi.RemoteException ex) {
            __s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable th) {
            __s.setUncheckedLocalException(th);
        } finally {
            try {
                container.postInvoke(this, 10, __s);
            } catch (java.rmi.RemoteException ex) {
                __s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(__s);
            }
        }
        return _EJS_result;
    }
}
