/*
 * Client-side RMI-IIOP stub for the DMInternalHome EJB home, turning each home call into either a
 * direct call on a servant in the same ORB or a GIOP request to a remote one. Every method first
 * asks Util.isLocal which path applies; the local path copies arguments, results and exceptions
 * through Util.copyObject so that pass-by-value rules hold, and the remote path marshals the call
 * by operation name and unmarshals the reply or a declared user exception. The static Class fields
 * are a cache that loadClass fills on first use and that all methods share.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _DMInternalHome_Stub extends Stub implements DMInternalHome {
    /**
     * Repository ids reported to the ORB through _ids, naming the home interface first and the
     * EJBHome interface it extends second.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.storage.mdm.dm.coserver.DMInternalHome:0000000000000000",
            "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    /**
     * Class objects for the types each method marshals or checks, loaded lazily: each use site
     * calls loadClass only while its field is still null, then reuses the stored value.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class dmInternalClass;
    static Class createExceptionClass;
    static Class dmInternalHomeClass;

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the stub
     * methods need not declare it and it passes through their ApplicationException,
     * RemarshalException and SystemException handlers.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Returns a DMInternal reference, rethrowing a CreateException from the bean as itself and
     * mapping every other failure to a RemoteException.
     */
    public DMInternal create() throws CreateException, RemoteException {
        // True when the stub's delegate can reach the servant inside this ORB, so the call can
        // skip marshalling entirely.
        if (Util.isLocal(this)) {
            ServantObject servantObject = _servant_preinvoke(
                    "create",
            (dmInternalHomeClass != null ? dmInternalHomeClass
                    : (dmInternalHomeClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMInternalHome"))));

            // A null servant means the local call cannot be made as asked; the method calls itself
            // again so Util.isLocal is evaluated afresh.
            if (servantObject == null) {
                return create();
            }

            try {
                // The result is copied with the ORB so the caller never shares the object the
                // servant returned, just as if it had crossed the wire.
                return (DMInternal) Util.copyObject(((DMInternalHome) servantObject.servant).create(), _orb());
            } catch (Throwable throwable) {
                // The throwable is copied too, and only CreateException, the one checked type
                // create declares, is rethrown unchanged; anything else goes through
                // Util.wrapException to become a RemoteException.
                Throwable orbThrowable = (Throwable) Util.copyObject(throwable, _orb());

                if (orbThrowable instanceof CreateException)
                    throw (CreateException) orbThrowable;
                else
                    throw Util.wrapException(orbThrowable);
            } finally {
                // Always paired with the successful _servant_preinvoke above, whether the servant
                // call returned or threw.
                _servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;

                try {
                    // The second argument asks for a reply, since create returns a value.
                    OutputStream _out = _request("create", true);
                    _in = (InputStream) _invoke(_out);
                    // read_Object is used because DMInternal is itself a remote object, so the
                    // reply carries an object reference rather than a value.
                    DMInternal __result = (DMInternal) _in.read_Object((dmInternalClass != null ? dmInternalClass
                            : (dmInternalClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMInternal"))));
                    return __result;
                } catch (ApplicationException _ex) {
                    // A user exception reply starts with the exception's repository id, which is
                    // read first to choose how to unmarshal the rest.
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();

                    if (_id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (CreateException) _in.read_value((createExceptionClass != null ? createExceptionClass
                                : (createExceptionClass = loadClass("javax.ejb.CreateException"))));
                    } else {
                        // An id other than the one declared CreateException cannot be mapped to a
                        // checked type of this method, so it is reported by id alone.
                        throw new UnexpectedException(_id);
                    }
                } catch (RemarshalException _exception) {
                    // RemarshalException asks the caller to resend the request, so the whole call
                    // is repeated recursively.
                    return create();
                } finally {
                    // Releases the reply stream in all cases; _in is still null when _invoke
                    // failed before a reply was read.
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                // CORBA system exceptions become the RemoteException subclass that
                // Util.mapSystemException picks.
                throw Util.mapSystemException(_ex);
            }
        }
    }

    /**
     * The operation name follows the IDL attribute getter form because EJBMetaData is exposed as a
     * read-only attribute of EJBHome.
     */
    public EJBMetaData getEJBMetaData() throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject servantObject = _servant_preinvoke(
                    "_get_EJBMetaData",
            (ejbHomeClass != null ? ejbHomeClass
                    : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));

            if (servantObject == null) {
                return getEJBMetaData();
            }

            try {
                return (EJBMetaData) Util.copyObject(
                        ((EJBHome) servantObject.servant).getEJBMetaData(), _orb());
            } catch (Throwable throwable) {
                throw Util.wrapException((Throwable) Util.copyObject(throwable, _orb()));
            } finally {
                _servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;

                try {
                    OutputStream _out = _request("_get_EJBMetaData", true);
                    _in = (InputStream) _invoke(_out);
                    // EJBMetaData travels as a value type, so read_value rebuilds a local copy
                    // rather than a reference.
                    EJBMetaData __result = (EJBMetaData) _in.read_value((ejbMetaDataClass != null ? ejbMetaDataClass
                            : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData"))));
                    return __result;
                } catch (ApplicationException _ex) {
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    // getEJBMetaData declares no user exceptions, so every application exception
                    // id ends up here.
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _exception) {
                    return getEJBMetaData();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        }
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject servantObject = _servant_preinvoke(
                    "_get_homeHandle",
            (ejbHomeClass != null ? ejbHomeClass
                    : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));

            if (servantObject == null) {
                return getHomeHandle();
            }

            try {
                return (HomeHandle) Util.copyObject(((EJBHome) servantObject.servant).getHomeHandle(), _orb());
            } catch (Throwable throwable) {
                throw Util.wrapException((Throwable) Util.copyObject(throwable, _orb()));
            } finally {
                _servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;

                try {
                    OutputStream _out = _request("_get_homeHandle", true);
                    _in = (InputStream) _invoke(_out);
                    // HomeHandle is read as an abstract interface, whose wire form can carry
                    // either an object reference or a value.
                    HomeHandle __result = (HomeHandle) _in.read_abstract_interface((homeHandleClass != null ? homeHandleClass
                            : (homeHandleClass = loadClass("javax.ejb.HomeHandle"))));
                    return __result;
                } catch (ApplicationException _ex) {
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _exception) {
                    return getHomeHandle();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        }
    }

    /**
     * The operation name carries the parameter type because remove is overloaded and IIOP
     * operation names must be unique.
     */
    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        if (Util.isLocal(this)) {
            ServantObject servantObject = _servant_preinvoke(
                    "remove__java_lang_Object",
            (ejbHomeClass != null ? ejbHomeClass
                    : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));

            if (servantObject == null) {
                remove(primaryKey);
                return;
            }

            try {
                // The key is copied before the servant sees it, so the bean cannot change the
                // caller's object.
                Object _primaryKey = Util.copyObject(primaryKey, _orb());
                ((EJBHome) servantObject.servant).remove(_primaryKey);
                return;
            } catch (Throwable throwable) {
                Throwable orbThrowable = (Throwable) Util.copyObject(throwable, _orb());

                if (orbThrowable instanceof RemoveException)
                    throw (RemoveException) orbThrowable;
                else
                    throw Util.wrapException(orbThrowable);
            } finally {
                _servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;

                try {
                    OutputStream _out = _request("remove__java_lang_Object", true);
                    // The key's static type is Object, so it is written as a CORBA any that
                    // records its own runtime type.
                    Util.writeAny(_out, primaryKey);
                    // The reply is not read because remove returns nothing; _in stays null on this
                    // path.
                    _invoke(_out);
                } catch (ApplicationException _ex) {
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();

                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException) _in.read_value((removeExceptionClass != null ? removeExceptionClass
                                : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (RemarshalException _exception) {
                    // On resend the overload taking Object is called again with the same key, and
                    // its result is discarded as there is none.
                    remove(primaryKey);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        }
    }

    /**
     * Same flow as the key-based remove, but identifies the bean by its Handle and uses the
     * Handle-specific operation name.
     */
    public void remove(Handle handle) throws RemoteException, RemoveException {
        if (Util.isLocal(this)) {
            ServantObject servantObject = _servant_preinvoke(
                    "remove__javax_ejb_Handle",
            (ejbHomeClass != null ? ejbHomeClass
                    : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));

            if (servantObject == null) {
                remove(handle);
                return;
            }

            try {
                // The handle is copied with the ORB before the servant uses it, mirroring the copy
                // made for the primary key.
                Handle _handle = (Handle) Util.copyObject(handle, _orb());
                ((EJBHome) servantObject.servant).remove(_handle);
                return;
            } catch (Throwable throwable) {
                Throwable orbThrowable = (Throwable) Util.copyObject(throwable, _orb());

                if (orbThrowable instanceof RemoveException)
                    throw (RemoveException) orbThrowable;
                else
                    throw Util.wrapException(orbThrowable);
            } finally {
                _servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;

                try {
                    OutputStream _out = _request("remove__javax_ejb_Handle", true);
                    // Handle is written as an abstract object, matching how HomeHandle is read in
                    // getHomeHandle.
                    Util.writeAbstractObject(_out, handle);
                    _invoke(_out);
                } catch (ApplicationException _ex) {
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();

                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException) _in.read_value((removeExceptionClass != null ? removeExceptionClass
                                : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (RemarshalException _exception) {
                    // Resends by calling this Handle overload again, after which the finally block
                    // releases the still-null reply stream.
                    remove(handle);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        }
    }
}
