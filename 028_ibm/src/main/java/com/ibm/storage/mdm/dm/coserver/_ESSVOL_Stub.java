/*
 * Client-side proxy that forwards calls on an ESSVOL bean's remote interface (capacity, enabled
 * and requested status, units per prefix) and the inherited EJBObject operations to the bean over
 * RMI-IIOP. Every method loops: when the target is remote it writes the arguments into a request
 * named after the operation, invokes it and reads the typed reply; when the target is co-located
 * it calls the servant directly and passes results and exceptions through Util.copyObject for
 * pass-by-value behaviour. A RemarshalException restarts the loop, an unrecognised user exception
 * becomes UnexpectedException, and CORBA system exceptions are mapped to RemoteException. The
 * static Class fields at the bottom are filled lazily on first use and shared by every method and
 * instance.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

/**
 * Callers reach this through the ESSVOL interface, and the inherited CORBA Stub supplies _request,
 * _invoke, _releaseReply and the servant pre/post-invoke hooks used below.
 */
public class _ESSVOL_Stub extends javax.rmi.CORBA.Stub implements ESSVOL {
    /**
     * Repository ids this reference supports, most-derived first: the bean interface, then
     * BaseSession, then EJBObject, so a narrow to any of the three succeeds.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.storage.mdm.dm.coserver.ESSVOL:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };
    
    /**
     * Hands back the same static array on every call, so all stubs share one instance of the id
     * list.
     */
    public String[] _ids() {
        return _type_ids;
    }
    
    /**
     * Sends one String and reads back a single IDL float, which maps directly to a Java float.
     */
    public float getCapacity(String prefix) throws RemoteException {
        while (true) {
            org.omg.CORBA.portable.InputStream _istream = null;
            // Util.isLocal decides per call whether the target lives in this ORB; the choice is
            // made inside the loop, so a retry re-checks it.
            if (!Util.isLocal((Stub) this)) {
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _ostream = null;
                    try {
                        // The true flag requests a reply; the cast to the CORBA 2.3 stream is
                        // needed because write_value for valuetypes exists only on that subclass.
                        _ostream = (org.omg.CORBA_2_3.portable.OutputStream) _request("getCapacity", true);
                        // Strings travel as IDL valuetypes here rather than plain IDL strings,
                        // which lets a null prefix be sent; the Class is looked up once and cached
                        // in stringClass.
                        _ostream.write_value(prefix, (java.lang.Class) ((stringClass != null) ? stringClass : (stringClass = _Stub_JavaClass("java.lang.String"))));
                        // _invoke blocks until the reply arrives and either returns the reply
                        // stream or throws ApplicationException, RemarshalException or a CORBA
                        // SystemException.
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_ostream);
                        // The reply carries only the return value, so it is read straight from the
                        // stream with no header parsing.
                        float _result = _istream.read_float();
                        return _result;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        // An ApplicationException means the server raised a user exception; this
                        // method declares none beyond RemoteException, so only the repository id
                        // is read and reported as UnexpectedException.
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                        String _id = _istream.read_string();
                        throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        // retry the request
                        continue;
                    } finally {
                        // Runs on success, user exception and retry alike, so the reply stream is
                        // handed back to the ORB before the method returns, throws or loops;
                        // _istream stays null if no reply was obtained.
                        _releaseReply(_istream);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    // Converts CORBA system exceptions such as COMM_FAILURE or OBJECT_NOT_EXIST
                    // into the matching java.rmi RemoteException subclass, so callers only deal
                    // with RMI exception types.
                    throw Util.mapSystemException(_ex);
                }
            } else {
                // For a co-located target the ORB returns the servant object if it can be called
                // directly with ESSVOL as the expected type; the operation name must match the one
                // used for the remote request.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getCapacity", essvolClass != null ? essvolClass : (essvolClass = _Stub_JavaClass("com.ibm.storage.mdm.dm.coserver.ESSVOL")));
                if (_so == null) {
                    return getCapacity(prefix);
                }
                try {
                    // A float result is a primitive, so no copy is needed before returning it.
                    float _ret = ((ESSVOL) _so.servant).getCapacity(prefix);
                    return _ret;
                } catch (Throwable _ex) {
                    // Exceptions are copied through the ORB before rethrowing so the caller never
                    // shares mutable state with the servant, matching the remote case;
                    // Util.wrapException then turns them into RemoteException or rethrows
                    // unchecked ones.
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(_exCopy);
                } finally {
                    // _servant_postinvoke must pair with every successful _servant_preinvoke, so
                    // it sits in finally to run on both return and throw.
                    this._servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Inherited EJBObject accessor; no arguments are written, so the plain CORBA output stream is
     * used without the 2.3 cast.
     */
    public EJBHome getEJBHome() throws RemoteException {
        while (true) {
            org.omg.CORBA.portable.InputStream _istream = null;
            if (!Util.isLocal((Stub) this)) {
                try {
                    org.omg.CORBA.portable.OutputStream _ostream = null;
                    try {
                        // Under the Java-to-IDL mapping a bean-style getter becomes an IDL
                        // attribute, so the wire operation is _get_ followed by the property name
                        // instead of the Java method name.
                        _ostream = _request("_get_EJBHome", true);
                        _istream = _invoke(_ostream);
                        // The home arrives as an object reference; read_Object with the EJBHome
                        // class lets the ORB create a stub of the right type.
                        EJBHome _result = (EJBHome) _istream.read_Object((java.lang.Class) ((ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = _Stub_JavaClass("javax.ejb.EJBHome"))));
                        return _result;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        _istream = _ex.getInputStream();
                        String _id = _istream.read_string();
                        throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        // retry the request
                        continue;
                    } finally {
                        _releaseReply(_istream);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                // The servant is looked up with EJBObject as the expected type because getEJBHome
                // is declared there, not on ESSVOL.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _Stub_JavaClass("javax.ejb.EJBObject")));
                if (_so == null) {
                    return getEJBHome();
                }
                try {
                    EJBHome _ret = ((EJBObject) _so.servant).getEJBHome();
                    // Unlike primitive results, the home object is copied through the ORB so a
                    // co-located caller gets the same pass-by-value semantics as a remote one.
                    return (EJBHome) Util.copyObject(_ret, this._orb());
                } catch (Throwable _ex) {
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(_exCopy);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Same pattern as getCapacity but the reply is an IDL long.
     */
    public int getEnabledStatus(String prefix) throws RemoteException {
        while (true) {
            org.omg.CORBA.portable.InputStream _istream = null;
            if (!Util.isLocal((Stub) this)) {
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _ostream = null;
                    try {
                        _ostream = (org.omg.CORBA_2_3.portable.OutputStream) _request("getEnabledStatus", true);
                        _ostream.write_value(prefix, (java.lang.Class) ((stringClass != null) ? stringClass : (stringClass = _Stub_JavaClass("java.lang.String"))));
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_ostream);
                        // An IDL long is 32 bits and maps to Java int; read_longlong would be the
                        // 64-bit counterpart.
                        int _result = _istream.read_long();
                        return _result;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                        String _id = _istream.read_string();
                        throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        // retry the request
                        continue;
                    } finally {
                        _releaseReply(_istream);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getEnabledStatus", essvolClass != null ? essvolClass : (essvolClass = _Stub_JavaClass("com.ibm.storage.mdm.dm.coserver.ESSVOL")));
                if (_so == null) {
                    return getEnabledStatus(prefix);
                }
                try {
                    // The int status from the servant is returned as is; there is no range check
                    // either here or in the remote branch.
                    int _ret = ((ESSVOL) _so.servant).getEnabledStatus(prefix);
                    return _ret;
                } catch (Throwable _ex) {
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(_exCopy);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * The input stream is declared as the CORBA 2.3 type because read_abstract_interface is only
     * available there.
     */
    public javax.ejb.Handle getHandle() throws RemoteException {
        while (true) {
            org.omg.CORBA_2_3.portable.InputStream _istream = null;
            if (!Util.isLocal((Stub) this)) {
                try {
                    org.omg.CORBA.portable.OutputStream _ostream = null;
                    try {
                        // Handle maps to an IDL attribute named handle, hence the _get_handle
                        // operation.
                        _ostream = _request("_get_handle", true);
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_ostream);
                        // Handle is a non-remote interface, which the mapping sends as an abstract
                        // interface: the stream decides whether it carries an object reference or
                        // a serialized value.
                        Handle _result = (Handle) _istream.read_abstract_interface((java.lang.Class) ((handleClass != null) ? handleClass : (handleClass = _Stub_JavaClass("javax.ejb.Handle"))));
                        return _result;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                        String _id = _istream.read_string();
                        throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        // retry the request
                        continue;
                    } finally {
                        _releaseReply(_istream);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                // As with the other EJBObject methods, the servant is requested with EJBObject as
                // the expected type.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _Stub_JavaClass("javax.ejb.EJBObject")));
                if (_so == null) {
                    return getHandle();
                }
                try {
                    Handle _ret = ((EJBObject) _so.servant).getHandle();
                    // The returned handle is copied before it leaves the co-located call so the
                    // caller cannot modify the servant's instance.
                    return (Handle) Util.copyObject(_ret, this._orb());
                } catch (Throwable _ex) {
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(_exCopy);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Returns the bean's primary key as a plain Object, whose concrete type is known only at run
     * time.
     */
    public Object getPrimaryKey() throws RemoteException {
        while (true) {
            org.omg.CORBA.portable.InputStream _istream = null;
            if (!Util.isLocal((Stub) this)) {
                try {
                    org.omg.CORBA.portable.OutputStream _ostream = null;
                    try {
                        // The property primaryKey becomes the _get_primaryKey attribute operation
                        // on the wire.
                        _ostream = _request("_get_primaryKey", true);
                        _istream = _invoke(_ostream);
                        // java.lang.Object maps to an IDL any, so the reply is decoded with
                        // Util.readAny, which reads the type code and then the value.
                        Object _result = Util.readAny(_istream);
                        return _result;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        _istream = _ex.getInputStream();
                        String _id = _istream.read_string();
                        throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        // retry the request
                        continue;
                    } finally {
                        _releaseReply(_istream);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _Stub_JavaClass("javax.ejb.EJBObject")));
                if (_so == null) {
                    return getPrimaryKey();
                }
                try {
                    Object _ret = ((EJBObject) _so.servant).getPrimaryKey();
                    // The key is copied through the ORB, so changes the caller makes to the
                    // returned object do not reach the servant.
                    return Util.copyObject(_ret, this._orb());
                } catch (Throwable _ex) {
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(_exCopy);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Identical in shape to getEnabledStatus, with a separate operation name that the servant
     * dispatches on.
     */
    public int getRequestedStatus(String prefix) throws RemoteException {
        while (true) {
            org.omg.CORBA.portable.InputStream _istream = null;
            if (!Util.isLocal((Stub) this)) {
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _ostream = null;
                    try {
                        _ostream = (org.omg.CORBA_2_3.portable.OutputStream) _request("getRequestedStatus", true);
                        _ostream.write_value(prefix, (java.lang.Class) ((stringClass != null) ? stringClass : (stringClass = _Stub_JavaClass("java.lang.String"))));
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_ostream);
                        // Read as an IDL long, so the result is a 32-bit int, for example 1 stays
                        // 1 with no sign or width change.
                        int _result = _istream.read_long();
                        return _result;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                        String _id = _istream.read_string();
                        throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        // retry the request
                        continue;
                    } finally {
                        _releaseReply(_istream);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getRequestedStatus", essvolClass != null ? essvolClass : (essvolClass = _Stub_JavaClass("com.ibm.storage.mdm.dm.coserver.ESSVOL")));
                if (_so == null) {
                    return getRequestedStatus(prefix);
                }
                try {
                    int _ret = ((ESSVOL) _so.servant).getRequestedStatus(prefix);
                    return _ret;
                } catch (Throwable _ex) {
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(_exCopy);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * The only ESSVOL method here with a non-primitive return, so both argument and result use
     * valuetype encoding.
     */
    public String getUnits(String prefix) throws RemoteException {
        while (true) {
            org.omg.CORBA_2_3.portable.InputStream _istream = null;
            if (!Util.isLocal((Stub) this)) {
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _ostream = null;
                    try {
                        _ostream = (org.omg.CORBA_2_3.portable.OutputStream) _request("getUnits", true);
                        _ostream.write_value(prefix, (java.lang.Class) ((stringClass != null) ? stringClass : (stringClass = _Stub_JavaClass("java.lang.String"))));
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_ostream);
                        // The result is read as a valuetype String, which allows the server to
                        // return null; the cached stringClass serves both the argument and the
                        // result.
                        String _result = (String) _istream.read_value((java.lang.Class) ((stringClass != null) ? stringClass : (stringClass = _Stub_JavaClass("java.lang.String"))));
                        return _result;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                        String _id = _istream.read_string();
                        throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        // retry the request
                        continue;
                    } finally {
                        _releaseReply(_istream);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getUnits", essvolClass != null ? essvolClass : (essvolClass = _Stub_JavaClass("com.ibm.storage.mdm.dm.coserver.ESSVOL")));
                if (_so == null) {
                    return getUnits(prefix);
                }
                try {
                    // Strings are immutable, so the servant's result is returned without an ORB
                    // copy.
                    String _ret = ((ESSVOL) _so.servant).getUnits(prefix);
                    return _ret;
                } catch (Throwable _ex) {
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(_exCopy);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Compares this bean reference with another EJBObject; the argument must be sent as a
     * reference, not by value.
     */
    public boolean isIdentical(javax.ejb.EJBObject obj) throws RemoteException {
        while (true) {
            org.omg.CORBA.portable.InputStream _istream = null;
            if (!Util.isLocal((Stub) this)) {
                try {
                    org.omg.CORBA.portable.OutputStream _ostream = null;
                    try {
                        _ostream = _request("isIdentical", true);
                        // Util.writeRemoteObject writes obj as a CORBA object reference, exporting
                        // it if needed, so the server can compare identities.
                        Util.writeRemoteObject(_ostream, obj);
                        _istream = _invoke(_ostream);
                        // The server's answer comes back as a single IDL boolean.
                        boolean _result = _istream.read_boolean();
                        return _result;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        _istream = _ex.getInputStream();
                        String _id = _istream.read_string();
                        throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        // retry the request
                        continue;
                    } finally {
                        _releaseReply(_istream);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _Stub_JavaClass("javax.ejb.EJBObject")));
                if (_so == null) {
                    return isIdentical(obj);
                }
                try {
                    // The argument is copied before the servant sees it so the servant cannot
                    // alter the caller's object, which keeps co-located calls pass-by-value.
                    EJBObject obj_copy = (EJBObject) Util.copyObject(obj, this._orb());
                    boolean _ret = ((EJBObject) _so.servant).isIdentical(obj_copy);
                    return _ret;
                } catch (Throwable _ex) {
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(_exCopy);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * The only method here with a declared application exception, so its user-exception handling
     * differs from the others.
     */
    public void remove() throws RemoteException, RemoveException {
        while (true) {
            org.omg.CORBA_2_3.portable.InputStream _istream = null;
            if (!Util.isLocal((Stub) this)) {
                try {
                    org.omg.CORBA.portable.OutputStream _ostream = null;
                    try {
                        _ostream = _request("remove", true);
                        // A void operation has no reply body, so the returned stream is discarded
                        // and _istream stays null on success.
                        _invoke(_ostream);
                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        _istream = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                        String _id = _istream.read_string();
                        // The mapping gives RemoveException this repository id; any other id is
                        // not declared by remove and falls through to UnexpectedException.
                        if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            // After the id, the stream holds the exception as a valuetype, so it
                            // is unmarshalled and thrown as the caller's declared RemoveException.
                            throw (RemoveException) _istream.read_value((java.lang.Class) ((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = _Stub_JavaClass("javax.ejb.RemoveException"))));
                        } else {
                            throw new UnexpectedException(_id);
                        }
                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        // retry the request
                        continue;
                    } finally {
                        _releaseReply(_istream);
                    }
                } catch (org.omg.CORBA.SystemException _ex) {
                    throw Util.mapSystemException(_ex);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = _Stub_JavaClass("javax.ejb.EJBObject")));
                if (_so == null) {
                    remove();
                    return;
                }
                try {
                    ((EJBObject) _so.servant).remove();
                    return;
                } catch (Throwable _ex) {
                    Throwable _exCopy = (Throwable) Util.copyObject(_ex, this._orb());
                    // A RemoveException from a co-located servant is rethrown directly because
                    // callers declare it; every other throwable goes through wrapException.
                    if (_exCopy instanceof RemoveException) {
                        throw (RemoveException) _exCopy;
                    }
                    // wrapException rethrows unchecked exceptions and errors, and wraps checked
                    // ones in a RemoteException.
                    throw Util.wrapException(_exCopy);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Looks up a class by name for the lazy caches; it wraps ClassNotFoundException in the
     * unchecked NoClassDefFoundError so it can be called inside the conditional expressions above.
     */
    static Class _Stub_JavaClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // Keeps only the original message, so the cause's stack trace is lost from the thrown
            // error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Lazily filled caches of Class objects, written without synchronization; a race between
     * threads only repeats the lookup, which returns the same class.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    static Class essvolClass;
}
