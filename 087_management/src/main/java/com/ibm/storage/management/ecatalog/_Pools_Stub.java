/*
 * Client-side RMI-IIOP stub for the Pools remote interface and the EJBObject methods it inherits.
 * Every method first asks Util.isLocal whether the target lives in this JVM. If so, it obtains the
 * servant through _servant_preinvoke, calls it directly and copies the thrown exception (and, in
 * several methods, the argument or result) through Util.copyObject. Otherwise it writes the
 * arguments into a request stream, sends it with _invoke and reads the reply. Each branch shares
 * the static Class caches that classFor fills lazily, retries by calling itself on
 * RemarshalException, and turns CORBA system exceptions into RemoteException.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Inheriting Stub gives each instance an ORB delegate, which the _request, _invoke and _servant_*
 * calls rely on; implementing Pools lets callers use the stub wherever the interface is expected.
 */
public class _Pools_Stub extends Stub implements Pools {

    /**
     * Repository ids the stub answers to, most derived first and then EJBObject, so the ORB can
     * check the reference against either type.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.storage.management.ecatalog.Pools:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000" };

    @Override
    public String[] _ids() {
        // Returns the same static array on every call.
        return _type_ids;
    }

    @Override
    public void setDescription(String description) throws RemoteException {

        // Code to perform a remote invocation on this object
        // using the "Stub" model of delegation.

        if (Util.isLocal(this)) {

            // Under the Java-to-IDL mapping, the setDescription/getDescription pair becomes an
            // attribute, so the operation name gets the _set_ prefix. The class argument is the
            // type the servant must implement for local dispatch.
            ServantObject so = _servant_preinvoke("_set_description", poolsClass != null ? poolsClass
                    : (poolsClass = classFor("com.ibm.storage.management.ecatalog.Pools")));

            if (so == null) {
                // A null ServantObject means the servant cannot be used locally. Calling the
                // method again re-runs the isLocal check, which may now route the call down the
                // remote branch.
                setDescription(description);
                return;
            }

            try {
                Pools localReference = (Pools) so.servant;
                localReference.setDescription(description);
            } catch (Throwable ex) {
                // Copying the exception keeps the caller from sharing its object graph with the
                // servant. wrapException then supplies the exception thrown to the caller.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                // Every successful preinvoke must be paired with a postinvoke, so it runs in
                // finally whether the servant returns or throws.
                _servant_postinvoke(so);
            }

        } else { // REMOTE

            try {
                // Starts as null so the finally block can call _releaseReply even when no reply
                // stream was ever obtained.
                org.omg.CORBA.portable.InputStream _in = null;
                try {

                    // The true flag marks the request as expecting a response, so _invoke waits
                    // for the reply.
                    org.omg.CORBA.portable.OutputStream _out = _request("_set_description", true);

                    ((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(description,
                            stringClass != null ? stringClass : (stringClass = classFor("java.lang.String")));

                    // The reply stream is not kept because a void setter has nothing to read. On
                    // success the finally block releases a null stream.
                    _invoke(_out);

                    return;

                } catch (ApplicationException _ax) {
                    // An ApplicationException's stream begins with the repository id of the remote
                    // exception. This method declares no application exceptions, so any id becomes
                    // an UnexpectedException carrying that id.
                    _in = (InputStream) _ax.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _rx) {
                    // RemarshalException asks for the request to be sent again. The recursive call
                    // restarts from the isLocal check, and afterwards this void method falls
                    // through and returns normally.
                    setDescription(description);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _sx) {
                // Any CORBA system exception raised by the request, invoke or reply reading is
                // mapped to a RemoteException.
                throw Util.mapSystemException(_sx);
            }

        } // end of REMOTE

    } // setDescription

    /**
     * Same local/remote flow as setDescription, using the _set_location operation and the location
     * argument.
     */
    @Override
    public void setLocation(String location) throws RemoteException {

        // Code to perform a remote invocation on this object
        // using the "Stub" model of delegation.

        if (Util.isLocal(this)) {

            ServantObject so = _servant_preinvoke("_set_location", poolsClass != null ? poolsClass
                    : (poolsClass = classFor("com.ibm.storage.management.ecatalog.Pools")));

            if (so == null) {
                // Retries from the top when the servant is unavailable locally, exactly as in
                // setDescription.
                setLocation(location);
                return;
            }

            try {
                Pools localReference = (Pools) so.servant;
                localReference.setLocation(location);
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                // The exception is copied before it is wrapped, so the caller never holds the
                // servant's own exception object.
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        } else { // REMOTE

            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {

                    org.omg.CORBA.portable.OutputStream _out = _request("_set_location", true);

                    ((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(location,
                            stringClass != null ? stringClass : (stringClass = classFor("java.lang.String")));

                    // The reply stream is ignored because a void setter returns no value.
                    _invoke(_out);

                    return;

                } catch (ApplicationException _ax) {
                    _in = (InputStream) _ax.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _rx) {
                    // Resends the whole call after a RemarshalException, then returns normally.
                    setLocation(location);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }

        } // end of REMOTE

    } // setLocation

    /**
     * Class objects are cached in these fields on first use by the ?: expressions at each call
     * site. A null value only means the class has not been looked up yet.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    static Class poolsClass;

    /**
     * Resolves a class with Class.forName. ClassNotFoundException is turned into
     * NoClassDefFoundError, which is unchecked, so callers can use classFor inside expressions
     * without a try block.
     */
    static Class classFor(String className) {
        Class result = null;
        try {
            result = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return result;
    }

    @Override
    public void remove() throws RemoteException, RemoveException {

        // Code to perform a remote invocation on this object
        // using the "Stub" model of delegation.

        if (Util.isLocal(this)) {

            // remove is declared on EJBObject, so that interface rather than Pools is the expected
            // servant type. The same holds for getHandle, getEJBHome, getPrimaryKey and
            // isIdentical.
            ServantObject so = _servant_preinvoke("remove",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classFor("javax.ejb.EJBObject")));

            if (so == null) {
                remove();
                return;
            }

            try {
                EJBObject localReference = (EJBObject) so.servant;
                localReference.remove();
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                // RemoveException is a declared checked exception, so it is rethrown as itself.
                // Anything else is wrapped.
                if (exCopy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException) exCopy;
                else
                    throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        } else { // REMOTE

            try {
                // Declared as the CORBA_2_3 InputStream so the exception body below can be read
                // with read_value.
                InputStream _in = null;
                try {

                    org.omg.CORBA.portable.OutputStream _out = _request("remove", true);

                    _invoke(_out);

                    return;

                } catch (ApplicationException _ax) {
                    _in = (InputStream) _ax.getInputStream();
                    String _id = _in.read_string();
                    // The id compared here is the mapped repository id of RemoveException. On a
                    // match, the exception value that follows in the stream is unmarshalled and
                    // thrown. Any other id becomes UnexpectedException.
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException) _in.read_value(
                                removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classFor(
                                        "javax.ejb.RemoveException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _rx) {
                    // Restarts remove after a RemarshalException. Because the method is void, it
                    // then returns normally.
                    remove();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }

        } // end of REMOTE

    } // remove

    @Override
    public Handle getHandle() throws RemoteException {

        // Code to perform a remote invocation on this object
        // using the "Stub" model of delegation.

        if (Util.isLocal(this)) {

            ServantObject so = _servant_preinvoke("_get_handle",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classFor("javax.ejb.EJBObject")));

            if (so == null) {
                // Falls back to a fresh call, which may go remote, when local dispatch is refused.
                return getHandle();
            }

            try {
                EJBObject localReference = (EJBObject) so.servant;
                javax.ejb.Handle result = null;

                // The servant's handle is copied so the caller gets its own instance rather than
                // the servant's object.
                result = (javax.ejb.Handle) Util.copyObject(localReference.getHandle(), _orb());
                return result;

            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        } else { // REMOTE

            try {
                InputStream _in = null;
                try {

                    org.omg.CORBA.portable.OutputStream _out = _request("_get_handle", true);

                    // The cast exposes read_abstract_interface, which Handle needs because it is
                    // read as an abstract interface rather than as a plain value or object
                    // reference.
                    _in = (InputStream) _invoke(_out);
                    javax.ejb.Handle result = (javax.ejb.Handle) _in.read_abstract_interface(
                            handleClass != null ? handleClass : (handleClass = classFor("javax.ejb.Handle")));

                    return result;

                } catch (ApplicationException _ax) {
                    _in = (InputStream) _ax.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _rx) {
                    // Returns the result of a fresh attempt after a RemarshalException.
                    return getHandle();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }

        } // end of REMOTE

    } // getHandle

    @Override
    public String getDescription() throws RemoteException {

        // Code to perform a remote invocation on this object
        // using the "Stub" model of delegation.

        if (Util.isLocal(this)) {

            ServantObject so = _servant_preinvoke("_get_description",
                    poolsClass != null ? poolsClass : (poolsClass = classFor("com.ibm.storage.management.ecatalog.Pools")));

            if (so == null) {
                // Falls back to a fresh call when the servant cannot be used locally.
                return getDescription();
            }

            try {
                Pools localReference = (Pools) so.servant;
                String result = null;

                // Unlike the EJBObject getters, this result is returned as the servant produced
                // it, without going through Util.copyObject.
                result = localReference.getDescription();
                return result;

            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        } else { // REMOTE

            try {
                InputStream _in = null;
                try {

                    org.omg.CORBA.portable.OutputStream _out = _request("_get_description", true);

                    _in = (InputStream) _invoke(_out);
                    // The description is unmarshalled as a value of class String; the class is
                    // cached in stringClass on first use.
                    String result = (String) _in.read_value(stringClass != null ? stringClass
                            : (stringClass = classFor("java.lang.String")));

                    return result;

                } catch (ApplicationException _ax) {
                    _in = (InputStream) _ax.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _rx) {
                    // Returns whatever the repeated attempt produces.
                    return getDescription();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }

        } // end of REMOTE

    } // getDescription

    @Override
    public String getLocation() throws RemoteException {

        // Code to perform a remote invocation on this object
        // using the "Stub" model of delegation.

        if (Util.isLocal(this)) {

            ServantObject so = _servant_preinvoke("_get_location",
                    poolsClass != null ? poolsClass : (poolsClass = classFor("com.ibm.storage.management.ecatalog.Pools")));

            if (so == null) {
                // Same flow as getDescription, using the _get_location operation.
                return getLocation();
            }

            try {
                Pools localReference = (Pools) so.servant;
                String result = null;

                // The servant's string is passed back without copying, as in getDescription.
                result = localReference.getLocation();
                return result;

            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        } else { // REMOTE

            try {
                InputStream _in = null;
                try {

                    org.omg.CORBA.portable.OutputStream _out = _request("_get_location", true);

                    _in = (InputStream) _invoke(_out);
                    // Read the same way as the description, through read_value with the cached
                    // String class.
                    String result = (String) _in.read_value(stringClass != null ? stringClass
                            : (stringClass = classFor("java.lang.String")));

                    return result;

                } catch (ApplicationException _ax) {
                    _in = (InputStream) _ax.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _rx) {
                    return getLocation();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }

        } // end of REMOTE

    } // getLocation

    @Override
    public EJBHome getEJBHome() throws RemoteException {

        // Code to perform a remote invocation on this object
        // using the "Stub" model of delegation.

        if (Util.isLocal(this)) {

            // getEJBHome belongs to EJBObject, so the preinvoke checks against that interface.
            ServantObject so = _servant_preinvoke("_get_EJBHome",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classFor("javax.ejb.EJBObject")));

            if (so == null) {
                return getEJBHome();
            }

            try {
                EJBObject localReference = (EJBObject) so.servant;
                EJBHome result = null;

                // The home reference is copied so the local caller gets its own reference rather
                // than the servant's object.
                result = (EJBHome) Util.copyObject(localReference.getEJBHome(), _orb());
                return result;

            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        } else { // REMOTE

            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {

                    org.omg.CORBA.portable.OutputStream _out = _request("_get_EJBHome", true);

                    // The plain portable InputStream is enough here, since read_Object(Class) is
                    // available on it without the CORBA_2_3 cast.
                    _in = _invoke(_out);
                    // read_Object(Class) reads an object reference and returns it as an object of
                    // the requested class, here EJBHome.
                    EJBHome result = (EJBHome) _in.read_Object(ejbHomeClass != null ? ejbHomeClass
                            : (ejbHomeClass = classFor("javax.ejb.EJBHome")));

                    return result;

                } catch (ApplicationException _ax) {
                    _in = _ax.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _rx) {
                    return getEJBHome();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }

        } // end of REMOTE

    } // getEJBHome

    @Override
    public Object getPrimaryKey() throws RemoteException {

        // Code to perform a remote invocation on this object
        // using the "Stub" model of delegation.

        if (Util.isLocal(this)) {

            ServantObject so = _servant_preinvoke("_get_primaryKey",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classFor("javax.ejb.EJBObject")));

            if (so == null) {
                return getPrimaryKey();
            }

            try {
                EJBObject localReference = (EJBObject) so.servant;
                Object result = null;

                // The primary key can be any object, so it is copied to keep the caller and the
                // servant from sharing it.
                result = Util.copyObject(localReference.getPrimaryKey(), _orb());
                return result;

            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        } else { // REMOTE

            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {

                    org.omg.CORBA.portable.OutputStream _out = _request("_get_primaryKey", true);

                    _in = _invoke(_out);
                    // Because the declared type is Object, the key is sent as a CORBA any, and
                    // Util.readAny returns the Java value inside it.
                    Object result = Util.readAny(_in);

                    return result;

                } catch (ApplicationException _ax) {
                    _in = _ax.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _rx) {
                    // Returns the result of a fresh attempt after a RemarshalException.
                    return getPrimaryKey();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }

        } // end of REMOTE

    } // getPrimaryKey

    @Override
    public boolean isIdentical(javax.ejb.EJBObject obj) throws RemoteException {

        // Code to perform a remote invocation on this object
        // using the "Stub" model of delegation.

        if (Util.isLocal(this)) {

            ServantObject so = _servant_preinvoke("isIdentical",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classFor("javax.ejb.EJBObject")));

            if (so == null) {
                // Falls back to a fresh call when the servant cannot be used locally.
                return isIdentical(obj);
            }

            try {
                EJBObject localReference = (EJBObject) so.servant;
                boolean result = false;

                // The argument is copied before the servant sees it, so the servant works on its
                // own instance rather than the caller's.
                javax.ejb.EJBObject objCopy = (javax.ejb.EJBObject) Util.copyObject(obj, _orb());
                result = localReference.isIdentical(objCopy);

                return result;

            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        } else { // REMOTE

            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {

                    org.omg.CORBA.portable.OutputStream _out = _request("isIdentical", true);

                    // The other EJBObject is written as a remote object reference, not as a value.
                    Util.writeRemoteObject(_out, obj);

                    _in = _invoke(_out);
                    // The answer comes back as a primitive boolean read straight from the reply
                    // stream.
                    boolean result = _in.read_boolean();

                    return result;

                } catch (ApplicationException _ax) {
                    _in = _ax.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _rx) {
                    // Resends the comparison after a RemarshalException and returns its result.
                    return isIdentical(obj);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }

        } // end of REMOTE

    } // isIdentical

} // class _Pools_Stub
