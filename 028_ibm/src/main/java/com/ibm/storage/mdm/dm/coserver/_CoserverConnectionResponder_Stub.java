/*
 * Client-side RMI-IIOP proxy for the CoserverConnectionResponder remote interface: each public
 * method either marshals a request through the ORB delegate or, when the target servant lives in
 * the same ORB, calls that servant directly. Every method first asks Util.isLocal; the remote
 * branch builds a request with _request, sends it with _invoke, reads the typed reply and releases
 * the reply stream in a finally block, while the local branch brackets a direct servant call
 * between _servant_preinvoke and _servant_postinvoke. Reply types come from lazily loaded Class
 * objects cached in static fields shared by all methods. Both branches retry by calling the same
 * method again when the ORB asks for a remarshal or declines the local call.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.rmi.CORBA.Util;

/**
 * Extends javax.rmi.CORBA.Stub, so the ORB delegate, _request, _invoke, _releaseReply and the
 * servant pre/post hooks used below all come from the CORBA portable ObjectImpl machinery.
 */
public class _CoserverConnectionResponder_Stub extends javax.rmi.CORBA.Stub implements CoserverConnectionResponder {
    /**
     * Repository ids the ORB reports for this object through _ids, most derived interface first,
     * covering the responder interface, BaseSession and EJBObject so narrowing to any of them
     * succeeds.
     */
    private final static String[] _type_ids = { 
                    "RMI:com.ibm.storage.mdm.dm.coserver.CoserverConnectionResponder:0000000000000000",
                    "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
                    "RMI:javax.ejb.EJBObject:0000000000000000" };
    /**
     * Returns the shared static array itself rather than a copy, so callers must not modify it.
     */
    public String[] _ids() { return _type_ids; }
    /**
     * Each Class field starts null and is filled on first use by the ternary expressions in the
     * methods, so a class is looked up only when a reply or local dispatch first needs it.
     */
    static java.lang.Class ejbHomeClass;
    static java.lang.Class ejbObjectClass;
    static java.lang.Class removeExceptionClass;
    static java.lang.Class responderClass;
    static java.lang.Class stringClass;
    static java.lang.Class handleClass;
    /**
     * Resolves a class by name for the caches above; used only with fixed names of interfaces this
     * stub already depends on.
     */
    static java.lang.Class loadClass(String clas) {
        try {
            return java.lang.Class.forName(clas);
        } catch (java.lang.ClassNotFoundException err) {
            // Converts the checked ClassNotFoundException into an Error so the calling methods
            // need not declare it, keeping only the message of the original exception.
            throw new java.lang.NoClassDefFoundError(err.getMessage());
        }
    }
    /**
     * Remote getter for the bean's home; the operation name carries the _get_ prefix because IIOP
     * maps the EJBHome property accessor to an attribute read.
     */
    public EJBHome getEJBHome() throws java.rmi.RemoteException  {
        // isLocal is true only when the delegate reports a servant in this ORB; otherwise the call
        // goes over the wire.
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = 
                            _request("_get_EJBHome", true);
                    in = _invoke(out);
                    // The home reference is unmarshalled as a CORBA object reference narrowed to
                    // the EJBHome class, loading that class on the first call.
                    javax.ejb.EJBHome $result =
                            (javax.ejb.EJBHome)in.read_Object((ejbHomeClass != null ? ejbHomeClass :
                            (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = ex.getInputStream();
                    // An ApplicationException here means the server raised an exception this
                    // method does not declare; its repository id is read first from the reply and
                    // reported as an UnexpectedException.
                    String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // The ORB signals RemarshalException when the request must be resent, for
                    // example after a location forward, so the whole call is retried recursively.
                    return getEJBHome();
                } finally {
                    // Runs on success and on every exception path so the ORB can reclaim the reply
                    // buffer; in is still null if _invoke failed before returning a stream.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // CORBA system exceptions such as COMM_FAILURE are mapped to the matching
                // java.rmi.RemoteException subclass so callers see only the declared exception.
                throw Util.mapSystemException(ex);
            }
        } else {
            // Asks the ORB for the co-located servant, checked against EJBObject because this
            // operation is declared there.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_EJBHome", 
                    (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))) 
                );
            // A null ServantObject means local dispatch is not possible right now, so the method
            // calls itself again and isLocal decides the branch afresh.
            if (_so == null) {
                return getEJBHome();
            }
            try {
                javax.ejb.EJBHome $result = 
                        (javax.ejb.EJBHome) ((javax.ejb.EJBObject)_so.servant).getEJBHome();
                // The result is copied through the ORB to keep RMI pass-by-value semantics, so the
                // caller never shares state with the servant's object.
                return (javax.ejb.EJBHome) Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                // Exceptions are copied for the same reason, then wrapped so checked types reach
                // the caller as RemoteException.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                // Must follow every successful _servant_preinvoke, including on exceptions, to end
                // the local invocation the ORB started.
                _servant_postinvoke(_so);
            }
        }
    }
    /**
     * Fetches a serializable Handle the client can store and later use to get this bean reference
     * back.
     */
    public Handle getHandle() throws java.rmi.RemoteException  {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = 
                            _request("_get_handle", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    // Handle is an abstract interface in IIOP, so it may arrive as either an
                    // object reference or a value; read_abstract_interface needs the CORBA_2_3
                    // stream type cast above.
                    javax.ejb.Handle $result =
                            (javax.ejb.Handle)in.read_abstract_interface((handleClass != null ? handleClass :
                            (handleClass = loadClass("javax.ejb.Handle"))));
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getHandle();
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_handle", 
                    (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))) 
                );
            if (_so == null) {
                return getHandle();
            }
            try {
                javax.ejb.Handle $result = 
                        (javax.ejb.Handle) ((javax.ejb.EJBObject)_so.servant).getHandle();
                return (javax.ejb.Handle) Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    /**
     * The primary key's static type is Object, so it travels as a CORBA any and is read back with
     * Util.readAny.
     */
    public Object getPrimaryKey() throws java.rmi.RemoteException  {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = 
                            _request("_get_primaryKey", true);
                    in = _invoke(out);
                    java.lang.Object $result =
                            (java.lang.Object)Util.readAny(in);
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getPrimaryKey();
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_primaryKey", 
                    (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))) 
                );
            if (_so == null) {
                return getPrimaryKey();
            }
            try {
                java.lang.Object $result = 
                        (java.lang.Object) ((javax.ejb.EJBObject)_so.servant).getPrimaryKey();
                return (java.lang.Object) Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    /**
     * Reads the responder's reply text; the local path dispatches against the
     * CoserverConnectionResponder class because the operation is declared there, not on EJBObject.
     */
    public java.lang.String getReplyString() throws java.rmi.RemoteException  {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = 
                            _request("_get_replyString", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    // Strings are sent as valuetypes in RMI-IIOP, so the reply is read with
                    // read_value against the String class.
                    java.lang.String $result =
                            (java.lang.String)in.read_value((stringClass != null ? stringClass :
                            (stringClass = loadClass("java.lang.String"))));
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getReplyString();
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_replyString", 
                    (responderClass != null ? responderClass : (responderClass = loadClass("com.ibm.storage.mdm.dm.coserver.CoserverConnectionResponder"))) 
                );
            if (_so == null) {
                return getReplyString();
            }
            try {
                java.lang.String $result = 
                        (java.lang.String) ((com.ibm.storage.mdm.dm.coserver.CoserverConnectionResponder)_so.servant).getReplyString();
                // Unlike the other local paths, the servant's String is returned without an ORB
                // copy.
                return $result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    /**
     * Compares this bean reference with p0 on the server side.
     */
    public boolean isIdentical(javax.ejb.EJBObject p0) throws java.rmi.RemoteException  {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = 
                            _request("isIdentical", true);
                    // The argument is written as a remote object reference, so the server receives
                    // a stub to the same target rather than a serialized copy.
                    Util.writeRemoteObject(out, p0);
                    in = _invoke(out);
                    boolean $result =
                            (boolean)in.read_boolean();
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return isIdentical(p0);
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isIdentical", 
                    (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))) 
                );
            if (_so == null) {
                return isIdentical(p0);
            }
            try {
                // The argument is copied before the servant sees it, just as the remote path would
                // deliver a fresh reference.
                javax.ejb.EJBObject arg0Copy = (javax.ejb.EJBObject) Util.copyObject(p0, _orb());
                boolean $result = 
                        (boolean) ((javax.ejb.EJBObject)_so.servant).isIdentical(arg0Copy);
                return $result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    /**
     * Removes the bean; unlike the other methods it has a declared application exception,
     * RemoveException, to unmarshal.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException  {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = 
                            _request("remove", true);
                    // No reply body is read for a void operation, so in stays null unless an
                    // exception arrives.
                    _invoke(out);
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    // Only the RemoveException repository id is turned back into the declared
                    // exception by reading its value; any other id becomes an UnexpectedException.
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (javax.ejb.RemoveException) in.read_value((removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
                    }
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // A void retry must still return explicitly after the recursive call, so the
                    // finally block releases only this attempt's reply.
                    remove();
                    return;
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove", 
                    (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))) 
                );
            // Falls back to a fresh call, which rechecks isLocal, when the ORB declines local
            // dispatch.
            if (_so == null) {
                remove();
                return;
            }
            try {
                ((javax.ejb.EJBObject)_so.servant).remove();
                return;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                // A copied RemoveException is rethrown as-is because the method declares it;
                // everything else is wrapped as a RemoteException.
                if (exCopy instanceof javax.ejb.RemoveException) {
                    throw (javax.ejb.RemoveException)exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    /**
     * Asks the responder to check its connection and returns its boolean answer.
     */
    public boolean testConnection() throws java.rmi.RemoteException  {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = 
                            _request("testConnection", true);
                    in = _invoke(out);
                    // Booleans are primitive IDL types, so the reply is read directly without a
                    // Class lookup.
                    boolean $result =
                            (boolean)in.read_boolean();
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return testConnection();
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            // Local dispatch is checked against the responder interface, whose class is cached
            // separately from the EJBObject class.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("testConnection", 
                    (responderClass != null ? responderClass : (responderClass = loadClass("com.ibm.storage.mdm.dm.coserver.CoserverConnectionResponder"))) 
                );
            if (_so == null) {
                return testConnection();
            }
            try {
                boolean $result = 
                        (boolean) ((com.ibm.storage.mdm.dm.coserver.CoserverConnectionResponder)_so.servant).testConnection();
                return $result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
}
