/*
 * Implements the device-credential service by forwarding every call to a remote session bean found
 * through JNDI. The constructor keeps the environment and login so that a session can be rebuilt
 * later, and it opens the first session at once. As a result, a lookup or create failure reaches
 * the code that builds this object. Each service method first calls the cached session; if that
 * throws anything, refreshSession drops it, getSession builds a new one, and the call is repeated
 * once. The cached home and session fields are the only shared state, and they are reset together
 * whenever a session is dropped or fails to build.
 */
package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.advisor.DevCredSession;
import com.ibm.storage.mdm.pm.advisor.DevCredSessionHome;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class DevCredEjb implements DevCredService {
    /**
     * JNDI name of the session home; getSession appends it to the prefix that
     * DevCredProxy.getFullJndiPrefix derives from the environment.
     */
    private static final String EJB_REF_NAME=
                                  "ejb/com/ibm/storage/mdm/pm/advisor/DevCredSessionHome";
    /**
     * The environment, user name and password are kept after construction because every rebuild of
     * the session needs them for the initial context and the lookup.
     */
    private Properties propEnv=null;
    private String    strUname=null;
    private String    strPwd=null;
    /**
     * Remote home and the session it created; both stay null until getSession succeeds, and both
     * are set back to null on a failed build or a refresh.
     */
    private DevCredSessionHome dcshHome=null;
    private DevCredSession     dcsSession=null;

    /**
     * Opening the session here means a new instance is either ready to use or fails with the
     * lookup, narrowing or create exception.
     */
    public DevCredEjb(Properties propEnv,String strUname,String strPwd) throws ClassCastException, NamingException, CreateException, RemoteException {
        this.propEnv=propEnv;
        this.strUname=strUname;
        this.strPwd=strPwd;
        getSession();
    }                   
    /**
     * Any exception from the first attempt, whether a lost connection or an error raised by the
     * bean, leads to one retry on a fresh session, so the caller sees only the retry's outcome. A
     * CreateException from the retry passes through unchanged because this method declares it.
     */
    public void createCredentials(DevCredData dcdCreds) throws RemoteException, CreateException {
        try {
            getSession().createCredentials(dcdCreds);
        } catch (java.lang.Exception e) {
            try {
                refreshSession().createCredentials(dcdCreds);
            } catch (java.lang.ClassCastException e2) {
                // Failures to rebuild the session are reported as RemoteException; the IOException
                // branch also catches a RemoteException from the retried call and wraps it again.
                throw new RemoteException("Error refreshing client session.", e2);
            } catch (javax.naming.NamingException e3) {
                throw new RemoteException("Error refreshing client session.", e3);
            } catch (java.io.IOException e4) {
                throw new RemoteException("Error refreshing client session.", e4);
            }
        }
    }

    /**
     * Same one-retry pattern as createCredentials, but here a CreateException can only come from
     * building the new session, so it is wrapped with the other rebuild failures; a
     * FinderException from the retried call passes through.
     */
    public void modifyCredentials(DevCredData dcdCreds) throws RemoteException, FinderException {
        try {
            getSession().modifyCredentials(dcdCreds);
        } catch (java.lang.Exception e) {
            try {
                refreshSession().modifyCredentials(dcdCreds);
            } catch (java.lang.ClassCastException e2) {
                throw new RemoteException("Error refreshing client session.", e2);
            } catch (javax.naming.NamingException e3) {
                throw new RemoteException("Error refreshing client session.", e3);
            } catch (javax.ejb.CreateException e4) {
                throw new RemoteException("Error refreshing client session.", e4);
            } catch (java.io.IOException e5) {
                throw new RemoteException("Error refreshing client session.", e5);
            }
        }
    }

    /**
     * Same retry pattern; a FinderException or RemoveException from the retried delete reaches the
     * caller unchanged.
     */
    public void deleteCredentials(java.lang.String name) throws RemoteException, FinderException, RemoveException {
        try {
            getSession().deleteCredentials(name);
        } catch (java.lang.Exception e) {
            try {
                refreshSession().deleteCredentials(name);
            } catch (java.lang.ClassCastException e2) {
                throw new RemoteException("Error refreshing client session.", e2);
            } catch (javax.naming.NamingException e3) {
                throw new RemoteException("Error refreshing client session.", e3);
            } catch (javax.ejb.CreateException e4) {
                throw new RemoteException("Error refreshing client session.", e4);
            } catch (java.io.IOException e5) {
                throw new RemoteException("Error refreshing client session.", e5);
            }
        }
    }

    /**
     * Returns the bean's value from the first attempt, or from the single retry when the first
     * attempt throws.
     */
    public com.ibm.storage.mdm.pm.data.DevCredData getCredentials(java.lang.String cs) throws RemoteException, FinderException {
        com.ibm.storage.mdm.pm.data.DevCredData result = null;

        try {
            result = getSession().getCredentials(cs);
        } catch (java.lang.Exception e) {
            try {
                result = refreshSession().getCredentials(cs);
            } catch (java.lang.ClassCastException e2) {
                throw new RemoteException("Error refreshing client session.", e2);
            } catch (javax.naming.NamingException e3) {
                throw new RemoteException("Error refreshing client session.", e3);
            } catch (javax.ejb.CreateException e4) {
                throw new RemoteException("Error refreshing client session.", e4);
            } catch (java.io.IOException e5) {
                throw new RemoteException("Error refreshing client session.", e5);
            }
        }

        return result;
    }

    /**
     * Same retry as getCredentials; the collection is returned as the bean gives it.
     */
    public java.util.Collection getAllCredentials() throws RemoteException, FinderException {
        java.util.Collection result = null;    

        try {
            result = getSession().getAllCredentials();
        } catch (java.lang.Exception e) {
            try {
                result = refreshSession().getAllCredentials();
            } catch (java.lang.ClassCastException e2) {
                throw new RemoteException("Error refreshing client session.", e2);
            } catch (javax.naming.NamingException e3) {
                throw new RemoteException("Error refreshing client session.", e3);
            } catch (javax.ejb.CreateException e4) {
                throw new RemoteException("Error refreshing client session.", e4);
            } catch (java.io.IOException e5) {
                throw new RemoteException("Error refreshing client session.", e5);
            }
        }

        return result;
    }

    /**
     * Same retry pattern; an InvalidParameterException or FinderException from the retried call
     * reaches the caller unchanged.
     */
    public DevCredData[] validateCredentials(String[] sa) throws InvalidParameterException, RemoteException, FinderException {
        DevCredData[] result = null;

        try {
            result = getSession().validateCredentials(sa);
        } catch (java.lang.Exception e) {
            try {
                result = refreshSession().validateCredentials(sa);
            } catch (java.lang.ClassCastException e2) {
                throw new RemoteException("Error refreshing client session.", e2);
            } catch (javax.naming.NamingException e3) {
                throw new RemoteException("Error refreshing client session.", e3);
            } catch (javax.ejb.CreateException e4) {
                throw new RemoteException("Error refreshing client session.", e4);
            } catch (java.io.IOException e5) {
                throw new RemoteException("Error refreshing client session.", e5);
            }
        }

        return result;
    }
    /**
     * Builds the session lazily in four steps: a context logged in with the stored user name and
     * password, a lookup of the home under the environment's prefix plus EJB_REF_NAME, narrowing
     * of the reference, then create. The method is synchronized, so only one thread at a time
     * builds or reads the session through it.
     */
    private synchronized DevCredSession getSession() throws java.lang.ClassCastException,
                                                 javax.naming.NamingException,
                                                 javax.ejb.CreateException,
                                                 java.rmi.RemoteException {
        if (dcsSession == null) {
            synchronized(this) {
                if (dcsSession == null) {
                    // Every failure below clears both fields, so the next call starts a fresh
                    // lookup instead of reusing a half-built state.
                    try {
                        String strJndiHomeName=DevCredProxy.getFullJndiPrefix(this.propEnv)+
                                               EJB_REF_NAME;
                        Context ctxServ=DevCredProxy.
                                        getInitialContext(this.propEnv,
                                                               this.strUname,
                                                               this.strPwd);
                        // Narrowing is needed for RMI-IIOP references; a reference that is not a
                        // DevCredSessionHome throws ClassCastException here.
                        dcshHome=(DevCredSessionHome)
                                       (PortableRemoteObject.narrow(
                                       ctxServ.lookup(strJndiHomeName),
                                       DevCredSessionHome.class));
                        dcsSession=dcshHome.create();
                    } catch (ClassCastException e) {dcshHome=null;
                                                    dcsSession=null;
                                                    e.printStackTrace();
                                                    // fillInStackTrace replaces the recorded trace with
                                                    // one starting here, after the original trace was
                                                    // printed above; each rethrown type is handled the
                                                    // same way.
                                                    throw(ClassCastException)
                                                         e.fillInStackTrace();
                    } catch (NamingException e)   {dcshHome=null;
                                                   dcsSession=null;
                                                   e.printStackTrace();
                                                   throw(NamingException)
                                                        e.fillInStackTrace();
                    } catch (CreateException e)   {dcshHome=null;
                                                   dcsSession=null;
                                                   e.printStackTrace();
                                                   throw(CreateException)
                                                        e.fillInStackTrace();
                    } catch (RemoteException e)   {dcshHome=null;
                                                   dcsSession=null;
                                                   e.printStackTrace();
                                                   throw(RemoteException)
                                                        e.fillInStackTrace();
                    } catch (java.net.UnknownHostException e) {
                                                   dcshHome=null;
                                                   dcsSession=null;
                                                   // An unresolvable host is reported as a
                                                   // NamingException that keeps the original exception
                                                   // as its root cause, so callers handle it like any
                                                   // other lookup failure.
                                                   NamingException ne=
                                                       new NamingException(
                                                              e.getMessage());
                                                   ne.setRootCause(e);
                                                   throw ne;
                    }
                }
            }
        }
        return dcsSession;
    }

    /**
     * Removes the old session on the server, ignoring any failure, then forces getSession to do a
     * full new lookup and create; any build error goes to the caller.
     */
    private synchronized DevCredSession refreshSession()
                                         throws java.lang.ClassCastException,
                                                javax.naming.NamingException,
                                                javax.ejb.CreateException,
                                                java.rmi.RemoteException {
        try {
            if (dcsSession != null) {
                dcsSession.remove();
            }
        } catch (Exception e) {
            // the old session may already be gone; a new one is created below
        }
        // Clearing the home as well means the new session is created from a freshly looked-up
        // home, not from the old reference.
        dcshHome=null;
        dcsSession=null;
        getSession();
        return dcsSession;
    }
}
