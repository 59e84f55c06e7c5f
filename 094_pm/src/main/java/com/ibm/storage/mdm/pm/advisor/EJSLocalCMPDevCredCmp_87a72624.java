/*
 * Exposes a local client view whose getters and setters each forward one call to a DevCredCmpBean
 * instance obtained from the container, wrapping every call in the same bracket. Each method
 * borrows an EJSDeployedSupport record, asks container.preInvoke for the bean under a fixed method
 * index, makes its single bean call, then calls postInvoke with that same index and finally
 * returns the record. Any Throwable from the cast or the bean call, and any RemoteException from
 * postInvoke, is recorded on the record through setUncheckedLocalException rather than declared,
 * since none of these methods declares a checked exception. Indices 0 to 7 belong to the getters
 * and 8 to 15 to the setters, each index used by exactly one method.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.ejs.container.EJSDeployedSupport;

/**
 * Holds no fields of its own and uses the container inherited from EJSLocalWrapper, so all
 * per-call state lives in the borrowed EJSDeployedSupport record.
 */
public class EJSLocalCMPDevCredCmp_87a72624
        extends com.ibm.ejs.container.EJSLocalWrapper
        implements DevCredCmp {


    /////////////////////////////////////////////////////////////////////////
    // Bean methods
    /////////////////////////////////////////////////////////////////////////


    /**
     * Implementation of getPrimPort bean method.
     **/
    public int getPrimPort() {

        // The record is taken before the try so the finally blocks below can always give it back,
        // even when preInvoke itself fails.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Starts at 0 so the method has a defined result on any path where the bean call does not
        // complete and its failure is only recorded.
        int returnValue = 0;

        try {
            // Index 0 identifies this method to preInvoke; a result that is not a DevCredCmpBean
            // fails the cast and is handled by the Throwable branch below.
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 0, s);
            returnValue = beanRef.getPrimPort();
        } catch (java.rmi.RemoteException ex) {
            // RemoteException and every other Throwable are handled the same way: recorded on s,
            // not rethrown from this catch.
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Runs whether or not the bean call failed, and must receive the same index 0 that
                // was given to preInvoke.
                container.postInvoke(this, 0, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // The nested finally returns the record even when postInvoke throws something
                // other than a RemoteException.
                container.putEJSDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of getSecPort bean method.
     **/
    public int getSecPort() {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // For an int result a recorded failure that lets the method return yields this 0, which
        // the caller cannot tell apart from a stored 0 by the value alone.
        int returnValue = 0;

        try {
            // Index 1 belongs to getSecPort and is repeated unchanged in the postInvoke call
            // below.
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 1, s);
            returnValue = beanRef.getSecPort();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Same index as preInvoke above; a mismatch would pair this call's end with
                // another method's start.
                container.postInvoke(this, 1, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of getDeviceId bean method.
     **/
    public String getDeviceId() {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // String getters start from null, so a recorded failure that lets the method return hands
        // the caller null.
        String returnValue = null;

        try {
            // Index 2 selects getDeviceId; the returned value is passed back as the bean gives it,
            // with no check here.
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 2, s);
            returnValue = beanRef.getDeviceId();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of getDeviceType bean method.
     **/
    public String getDeviceType() {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Same null default as the other String getters.
        String returnValue = null;

        try {
            // Index 3 belongs to getDeviceType.
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 3, s);
            returnValue = beanRef.getDeviceType();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of getPassword bean method.
     **/
    public String getPassword() {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String returnValue = null;

        try {
            // Index 4; the value the bean returns goes straight to the caller without any change
            // in this wrapper.
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 4, s);
            returnValue = beanRef.getPassword();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Returning the record in a finally keeps it from leaking when postInvoke fails.
                container.putEJSDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of getPrimAddr bean method.
     **/
    public String getPrimAddr() {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String returnValue = null;

        try {
            // Index 5 belongs to getPrimAddr; its port counterpart getPrimPort uses index 0.
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 5, s);
            returnValue = beanRef.getPrimAddr();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of getSecAddr bean method.
     **/
    public String getSecAddr() {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String returnValue = null;

        try {
            // Index 6 belongs to getSecAddr; its port counterpart getSecPort uses index 1.
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 6, s);
            returnValue = beanRef.getSecAddr();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of getUserName bean method.
     **/
    public String getUserName() {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String returnValue = null;

        try {
            // Index 7 is the last getter index; setters continue from 8.
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 7, s);
            returnValue = beanRef.getUserName();
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return returnValue;
    }

    /**
     * Implementation of setDeviceId bean method.
     **/
    public void setDeviceId(String deviceId) {

        // Setters have no return value, so a failure in the bean's setter shows only through what
        // is recorded on s.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 8, s);
            // The argument reaches the bean as given, null included; any check on it is left to
            // the bean.
            beanRef.setDeviceId(deviceId);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Implementation of setDeviceType bean method.
     **/
    public void setDeviceType(String deviceType) {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 9, s);
            // Index 9 belongs to setDeviceType and matches the postInvoke call below.
            beanRef.setDeviceType(deviceType);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Implementation of setPassword bean method.
     **/
    public void setPassword(String password) {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            // Index 10; the argument is forwarded exactly as received.
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 10, s);
            beanRef.setPassword(password);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Implementation of setPrimAddr bean method.
     **/
    public void setPrimAddr(String primaryAddress) {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            // Index 11 belongs to setPrimAddr.
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 11, s);
            beanRef.setPrimAddr(primaryAddress);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 11, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Implementation of setPrimPort bean method.
     **/
    public void setPrimPort(int primPort) {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 12, s);
            // The int is passed by value, so no null case arises here; any range check is left to
            // the bean.
            beanRef.setPrimPort(primPort);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 12, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Implementation of setSecAddr bean method.
     **/
    public void setSecAddr(String secondaryAddress) {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 13, s);
            // Index 13 belongs to setSecAddr.
            beanRef.setSecAddr(secondaryAddress);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 13, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Implementation of setSecPort bean method.
     **/
    public void setSecPort(int secPort) {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 14, s);
            // Index 14 belongs to setSecPort.
            beanRef.setSecPort(secPort);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 14, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Implementation of setUserName bean method.
     **/
    public void setUserName(String userName) {

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try {
            DevCredCmpBean beanRef = (DevCredCmpBean) container.preInvoke(this, 15, s);
            // Index 15 is the highest used in this class.
            beanRef.setUserName(userName);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 15, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Runs last on every path, after postInvoke, so the record is back with the
                // container before the method returns or throws.
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
