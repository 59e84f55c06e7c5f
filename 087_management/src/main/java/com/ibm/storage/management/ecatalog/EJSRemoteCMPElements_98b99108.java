/*
 * Exposes a fixed set of getters and setters of the Elements interface as remote calls that are
 * carried out on an ElementsBean instance obtained from the inherited container. Every method
 * follows the same path: it borrows an EJSDeployedSupport through getDeployedSupport, calls
 * container.preInvoke with its own integer index, casts the returned object to ElementsBean, and
 * calls the bean method of the same name. It then calls container.postInvoke with that same index
 * and finally returns the EJSDeployedSupport through putDeployedSupport. Getters use indices 0 to
 * 11 and setters 12 to 23, and no two methods share an index.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

/**
 * Adds no fields of its own; all shared state is reached through the container inherited from
 * EJSWrapper, so each call's per-invocation state lives only in its local EJSDeployedSupport.
 */
public class EJSRemoteCMPElements_98b99108 extends EJSWrapper implements com.ibm.storage.management.ecatalog.Elements {

    /**
     * Does no setup, so an instance can be used as soon as its inherited container is available.
     */
    public EJSRemoteCMPElements_98b99108() throws java.rmi.RemoteException {
    }
    
    /**
     * Every remote method calls this once before its try block and hands the same object to
     * preInvoke, postInvoke and putDeployedSupport, so one EJSDeployedSupport follows a single
     * invocation from start to end.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }
    
    /**
     * Called only from the innermost finally of each remote method, so the borrowed
     * EJSDeployedSupport is handed back whether the bean call succeeds, throws, or postInvoke
     * itself throws.
     */
    public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s) {
        container.putEJSDeployedSupport(s);
    }

    // Each remote method runs the bean method between container preInvoke/postInvoke, keyed by its method index.
    public java.lang.String getElementID() throws java.rmi.RemoteException {
        // Obtained outside the try so that the catch and finally blocks can still reach s; if this
        // call throws, none of the preInvoke or postInvoke steps run.
        EJSDeployedSupport s = getDeployedSupport();
        // Starts as null so the method has a value to return if the bean call never completes and
        // no exception leaves the method.
        java.lang.String _EJS_result = null;
        try {
            // preInvoke takes index 4 and yields the object to call; the cast to ElementsBean
            // happens inside the try, so a ClassCastException would fall into the Throwable branch
            // below.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 4, s)).
                        getElementID();
        } catch (java.rmi.RemoteException ex) {
            // A RemoteException is recorded on s but this catch does not rethrow it, so unless
            // postInvoke throws, the method goes on to return the value _EJS_result had at that
            // point.
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Any other Throwable, including unchecked exceptions and errors from the bean, is
            // first recorded on s so postInvoke can see it.
            s.setUncheckedException(ex);
            // The failure is then rethrown wrapped in a RemoteException with the original as its
            // cause, matching the throws clause of the interface method.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // The nested try keeps putDeployedSupport running even when postInvoke throws; without
            // it a failing postInvoke would leave s unreturned.
            try {
                // Must use the same index as preInvoke (4) so the container closes the invocation
                // it opened.
                container.postInvoke(this, 4, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        // Reached only when no exception escapes; holds the bean's value or null as set above.
        return _EJS_result;                
    }

    public java.lang.String getElementType() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        java.lang.String _EJS_result = null;
        try {
            // Same sequence as getElementID with index 5, used for both preInvoke and postInvoke.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 5, s)).
                        getElementType();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public java.lang.String getNickname() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        java.lang.String _EJS_result = null;
        try {
            // Index 6 opens and closes this call; a RemoteException recorded on s leaves the
            // result null.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 6, s)).
                        getNickname();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public java.lang.String getParentID() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        java.lang.String _EJS_result = null;
        try {
            // Index 7 is passed to both preInvoke and postInvoke.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 7, s)).
                        getParentID();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public java.lang.String getSpecificType() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        java.lang.String _EJS_result = null;
        try {
            // Index 8 is used on both sides of the bean call.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 8, s)).
                        getSpecificType();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public java.lang.String getSuperParentID() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        java.lang.String _EJS_result = null;
        try {
            // Index 9 is used on both sides of the bean call.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 9, s)).
                        getSuperParentID();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public java.util.Vector getOwnerInfo() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        // The Vector reference is passed back as the bean returns it, with no copying in this
        // method.
        java.util.Vector _EJS_result = null;
        try {
            // Uses index 11, the last getter index.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 11, s)).
                        getOwnerInfo();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 11, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public java.lang.String getBaseType() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        // Index 1 is passed to both container calls.
        java.lang.String _EJS_result = null;
        try {
            _EJS_result = ((ElementsBean)container.preInvoke(this, 1, s)).
                        getBaseType();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public java.lang.String getCapacity() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        java.lang.String _EJS_result = null;
        try {
            // Index 2 is passed to both container calls.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 2, s)).
                        getCapacity();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public java.lang.String getCapacityType() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        java.lang.String _EJS_result = null;
        try {
            // Index 3 is passed to both container calls.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 3, s)).
                        getCapacityType();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public boolean getIsAvailable() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        // A primitive cannot be null, so false is what the method returns if a RemoteException is
        // recorded before the bean sets a value.
        boolean _EJS_result = false;
        try {
            // Uses index 0 for both preInvoke and postInvoke.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 0, s)).
                        getIsAvailable();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 0, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public java.util.Hashtable getUsers() throws java.rmi.RemoteException {
        EJSDeployedSupport s = getDeployedSupport();
        // The Hashtable reference is returned unchanged from the bean.
        java.util.Hashtable _EJS_result = null;
        try {
            // Index 10 is passed to both container calls.
            _EJS_result = ((ElementsBean)container.preInvoke(this, 10, s)).
                        getUsers();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;                
    }

    public void setElementID(java.lang.String p0) throws java.rmi.RemoteException {
        // Setters have no result variable; they follow the same borrow, preInvoke, bean call,
        // postInvoke and put sequence as the getters.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 15, s)).
                        setElementID(p0);
        } catch (java.rmi.RemoteException ex) {
            // A recorded RemoteException is not rethrown here, so the caller sees a normal return
            // unless postInvoke throws.
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Index 15, the same value given to preInvoke above, closes this invocation.
                container.postInvoke(this, 15, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setElementType(java.lang.String p0) throws java.rmi.RemoteException {
        // p0 goes to the bean without any checks, so null is passed through as is.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 16, s)).
                        setElementType(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Index 16 here matches the preInvoke call in this method.
                container.postInvoke(this, 16, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setNickname(java.lang.String p0) throws java.rmi.RemoteException {
        // Same setter sequence, using index 18.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 18, s)).
                        setNickname(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 18, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setParentID(java.lang.String p0) throws java.rmi.RemoteException {
        // Same setter sequence, using index 20.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 20, s)).
                        setParentID(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Index 20 must stay in step with the preInvoke call above.
                container.postInvoke(this, 20, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setSpecificType(java.lang.String p0) throws java.rmi.RemoteException {
        // Same setter sequence, using index 21.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 21, s)).
                        setSpecificType(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 21, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setOwnerInfo(java.util.Vector p0) throws java.rmi.RemoteException {
        // The Vector argument is handed to the bean by reference.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 19, s)).
                        setOwnerInfo(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Index 19 on both sides of the bean call.
                container.postInvoke(this, 19, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setUsers(java.util.Hashtable p0) throws java.rmi.RemoteException {
        // The Hashtable argument is handed to the bean by reference.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 23, s)).
                        setUsers(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Uses index 23, the highest index in this class.
                container.postInvoke(this, 23, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setSuperParentID(java.lang.String p0) throws java.rmi.RemoteException {
        // Same setter sequence, using index 22 for both container calls.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 22, s)).
                        setSuperParentID(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 22, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setBaseType(java.lang.String p0) throws java.rmi.RemoteException {
        // Index 12 is the first setter index and follows the last getter index, 11.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 12, s)).
                        setBaseType(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Index 12 here matches the preInvoke call in this method.
                container.postInvoke(this, 12, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setCapacity(java.lang.String p0) throws java.rmi.RemoteException {
        // Same setter sequence, using index 13 for both container calls.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 13, s)).
                        setCapacity(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 13, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setCapacityType(java.lang.String p0) throws java.rmi.RemoteException {
        // Same setter sequence, using index 14 for both container calls.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 14, s)).
                        setCapacityType(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 14, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

    public void setIsAvailable(boolean p0) throws java.rmi.RemoteException {
        // The boolean argument is passed by value, so the bean receives exactly true or false.
        EJSDeployedSupport s = getDeployedSupport();
        try {
            ((ElementsBean)container.preInvoke(this, 17, s)).
                        setIsAvailable(p0);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Index 17 on both sides; after postInvoke, the innermost finally returns s even
                // if postInvoke fails.
                container.postInvoke(this, 17, s);
            } finally {
                putDeployedSupport(s);
            }
        }
    }

}
