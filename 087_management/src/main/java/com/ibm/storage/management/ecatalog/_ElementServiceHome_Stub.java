/*
 * Client-side RMI-IIOP proxy for the ElementServiceHome interface. Each of its six home methods
 * either calls a servant in the same ORB directly or marshals a CORBA request to a remote object.
 * Each of those methods first asks Util.isLocal. The local branch brackets the servant call with
 * _servant_preinvoke and _servant_postinvoke and copies values through the ORB. The remote branch
 * writes the arguments, invokes, reads the typed reply, and turns application and system
 * exceptions back into Java exceptions. Class objects needed for marshalling are looked up once
 * and kept in static fields shared by all methods.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends javax.rmi.CORBA.Stub, so the ORB delegate behind it supplies _request, _invoke,
 * _releaseReply and the servant pre- and post-invoke hooks used below.
 */
public class _ElementServiceHome_Stub extends Stub implements ElementServiceHome {
    /**
     * Cached Class objects for marshalling and for _servant_preinvoke. Each starts null, is filled
     * by loadClass the first time a call site needs it, and is then reused by later calls on any
     * instance, since the fields are static.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class stringClass;
    static Class elementServiceClass;
    static Class createExceptionClass;
    static Class elementServiceHomeClass;
    static Class elementServiceKeyClass;
    static Class finderExceptionClass;
    /**
     * Repository ids returned by _ids: the specific home interface first, then its EJBHome base,
     * so the ORB can answer type checks and narrowing for either.
     */
    private static final String[] typeIds = {"RMI:com.ibm.storage.management.ecatalog.ElementServiceHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"};

    public String[] _ids() {
        return typeIds;
    }

    /**
     * Resolves a class with Class.forName. A ClassNotFoundException becomes NoClassDefFoundError,
     * an unchecked Error, so the lookup can run inside methods whose throws clauses allow only EJB
     * and remote exceptions.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Creates an ElementService from two strings. Locally, the servant's result is copied through
     * the ORB before it is returned. Remotely, both strings are written as value types and the
     * reply is read as an ElementService object reference.
     */
    public ElementService create(final String firstValue, final String secondValue) throws CreateException, RemoteException {
        ElementService elementService = null;
        if (Util.isLocal((Stub) this)) {
            final ServantObject servantObject = this._servant_preinvoke("create",
                    elementServiceHomeClass != null ? elementServiceHomeClass : (elementServiceHomeClass = loadClass("com.ibm.storage.management.ecatalog.ElementServiceHome")));
            // A null servant means the ORB will not allow a direct call at this moment. The method
            // then restarts from the top, so Util.isLocal is asked again rather than the remote
            // branch being taken at once.
            if (servantObject == null) {
                return this.create(firstValue, secondValue);
            }
            try {
                // Copying the result through the ORB gives the caller the same by-value behaviour
                // it would get over the wire, so caller and servant do not share the returned
                // object.
                final Object objectCopy = Util.copyObject(((ElementServiceHome) servantObject.servant).create(firstValue, secondValue), this._orb());
                elementService = (ElementService) objectCopy;
            } catch (Throwable t) {
                // The throwable is copied for the same reason. A CreateException is rethrown as
                // declared; anything else goes through Util.wrapException, which maps it to the
                // exception a remote client would see.
                final Throwable ThrowableCopy = (Throwable) Util.copyObject(t, this._orb());
                if (ThrowableCopy instanceof CreateException) {
                    throw (CreateException) ThrowableCopy;
                }
                throw Util.wrapException(ThrowableCopy);
            } finally {
                // Runs on success and failure alike, so every preinvoke that returned a servant is
                // paired with a postinvoke.
                this._servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;
                try {
                    // The true flag asks for a reply, and the operation name must match the name
                    // the server dispatches on.
                    final OutputStream _out = (OutputStream) this._request("create", true);
                    _out.write_value(firstValue, (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _out.write_value(secondValue, (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
                    // _invoke sends the request and waits for the reply. A user exception raised
                    // by the server arrives here as an ApplicationException instead of a return
                    // value.
                    _in = (InputStream) this._invoke(_out);
                    final Object _result = _in.read_Object((elementServiceClass != null) ? elementServiceClass : (elementServiceClass = loadClass("com.ibm.storage.management.ecatalog.ElementService")));
                    elementService = (ElementService) _result;
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    // The stream of an application exception begins with the exception's
                    // repository id. Only the CreateException id is recognised; any other id
                    // becomes an UnexpectedException carrying that id as its message.
                    final String id = _in.read_string();
                    if (id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        final java.io.Serializable _exception2 = _in.read_value((createExceptionClass != null) ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
                        throw (CreateException) _exception2;
                    }
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    // the ORB asked for the request to be sent again
                    elementService = this.create(firstValue, secondValue);
                } finally {
                    // _in is still null if no reply stream was obtained; the reply is released in
                    // either case.
                    this._releaseReply(_in);
                }
            } catch (SystemException ex) {
                // CORBA system exceptions, such as communication failures, are mapped to
                // RemoteException subclasses, which matches the throws clause.
                throw Util.mapSystemException(ex);
            }
        }
        return elementService;
    }

    /**
     * Looks up an ElementService by its key, following the same local and remote paths as create.
     * Here FinderException is the only application exception that is recognised.
     */
    public ElementService findByPrimaryKey(final ElementServiceKey elementServiceKey) throws FinderException, RemoteException {
        ElementService elementService = null;
        if (Util.isLocal((Stub) this)) {
            final ServantObject servantObject = this._servant_preinvoke("findByPrimaryKey",
                    elementServiceHomeClass != null ? elementServiceHomeClass : (elementServiceHomeClass = loadClass("com.ibm.storage.management.ecatalog.ElementServiceHome")));
            if (servantObject == null) {
                return this.findByPrimaryKey(elementServiceKey);
            }
            try {
                // Unlike the arguments in create, the key is copied before the servant sees it, so
                // the servant works on its own instance and cannot change the caller's key object.
                final Object o = Util.copyObject(elementServiceKey, this._orb());
                final ElementServiceKey elementServiceKeyCopy = (ElementServiceKey) o;
                final Object objectCopy2 = Util.copyObject(((ElementServiceHome) servantObject.servant).findByPrimaryKey(elementServiceKeyCopy), this._orb());
                elementService = (ElementService) objectCopy2;
            } catch (Throwable t) {
                final Throwable ThrowableCopy = (Throwable) Util.copyObject(t, this._orb());
                if (ThrowableCopy instanceof FinderException) {
                    throw (FinderException) ThrowableCopy;
                }
                throw Util.wrapException(ThrowableCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;
                try {
                    final OutputStream _out = (OutputStream) this._request("findByPrimaryKey", true);
                    // The key is marshalled as a value type described by the cached
                    // ElementServiceKey class.
                    _out.write_value(elementServiceKey, (elementServiceKeyClass != null) ? elementServiceKeyClass : (elementServiceKeyClass = loadClass("com.ibm.storage.management.ecatalog.ElementServiceKey")));
                    _in = (InputStream) this._invoke(_out);
                    final Object _result = _in.read_Object((elementServiceClass != null) ? elementServiceClass : (elementServiceClass = loadClass("com.ibm.storage.management.ecatalog.ElementService")));
                    elementService = (ElementService) _result;
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    final String id = _in.read_string();
                    // The id is matched exactly, so a FinderException subclass sent under a
                    // different repository id would surface as an UnexpectedException.
                    if (id.equals("IDL:javax/ejb/FinderEx:1.0")) {
                        final java.io.Serializable _exception2 = _in.read_value((finderExceptionClass != null) ? finderExceptionClass : (finderExceptionClass = loadClass("javax.ejb.FinderException")));
                        throw (FinderException) _exception2;
                    }
                    throw new UnexpectedException(id);
                } catch (RemarshalException _exception3) {
                    // The retry re-enters the whole method, so locality is checked again and a
                    // fresh request is built.
                    elementService = this.findByPrimaryKey(elementServiceKey);
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        return elementService;
    }

    /**
     * Fetches the EJB metadata through the EJBHome base interface; _get_EJBMetaData is the IDL
     * attribute-getter form of this operation. No application exception is declared, so any id
     * read from an exception reply becomes UnexpectedException, and every local throwable goes
     * through Util.wrapException.
     */
    public EJBMetaData getEJBMetaData() throws RemoteException {
        EJBMetaData ejbMetaData = null;
        if (Util.isLocal((Stub) this)) {
            // Preinvoke is keyed on the EJBHome class, the interface that declares this operation,
            // rather than on ElementServiceHome.
            final ServantObject servantObject = this._servant_preinvoke("_get_EJBMetaData",
                    ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            if (servantObject == null) {
                return this.getEJBMetaData();
            }
            try {
                final Object objectCopy = Util.copyObject(((EJBHome) servantObject.servant).getEJBMetaData(), this._orb());
                ejbMetaData = (EJBMetaData) objectCopy;
            } catch (Throwable t) {
                final Object o = Util.copyObject(t, this._orb());
                throw Util.wrapException((Throwable) o);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;
                try {
                    final org.omg.CORBA.portable.OutputStream _out = ((ObjectImpl) this)._request("_get_EJBMetaData", true);
                    _in = (InputStream) ((ObjectImpl) this)._invoke(_out);
                    // Metadata comes back as a value type, so it is read with read_value and not
                    // as an object reference.
                    final Object _result = _in.read_value((ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
                    ejbMetaData = (EJBMetaData) _result;
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    final String id = _in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException _exception2) {
                    ejbMetaData = this.getEJBMetaData();
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        return ejbMetaData;
    }

    /**
     * Returns the home handle through the EJBHome base interface, with the same exception handling
     * as getEJBMetaData.
     */
    public HomeHandle getHomeHandle() throws RemoteException {
        HomeHandle homeHandle = null;
        if (Util.isLocal((Stub) this)) {
            final ServantObject servantObject = this._servant_preinvoke("_get_homeHandle",
                    ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            if (servantObject == null) {
                return this.getHomeHandle();
            }
            try {
                final Object objectCopy = Util.copyObject(((EJBHome) servantObject.servant).getHomeHandle(), this._orb());
                homeHandle = (HomeHandle) objectCopy;
            } catch (Throwable t) {
                final Object o = Util.copyObject(t, this._orb());
                throw Util.wrapException((Throwable) o);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;
                try {
                    final org.omg.CORBA.portable.OutputStream _out = ((ObjectImpl) this)._request("_get_homeHandle", true);
                    _in = (InputStream) ((ObjectImpl) this)._invoke(_out);
                    // HomeHandle maps to an abstract interface, so it is read with
                    // read_abstract_interface, which accepts either a value or an object reference
                    // on the wire.
                    final Object _result = _in.read_abstract_interface((homeHandleClass != null) ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
                    homeHandle = (HomeHandle) _result;
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    final String id = _in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException _exception2) {
                    homeHandle = this.getHomeHandle();
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        return homeHandle;
    }

    /**
     * Removes an entry by a primary key given as a plain Object. The operation name carries the
     * parameter type because remove is overloaded and IDL operation names must be unique.
     */
    public void remove(final Object remoteKey) throws RemoteException, RemoveException {
        if (Util.isLocal((Stub) this)) {
            final ServantObject servantObject = this._servant_preinvoke("remove__java_lang_Object",
                    ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            if (servantObject == null) {
                this.remove(remoteKey);
                return;
            }
            try {
                // The key is copied first so the servant works on its own instance.
                final Object baseKeyCopy = Util.copyObject(remoteKey, this._orb());
                ((EJBHome) servantObject.servant).remove(baseKeyCopy);
            } catch (Throwable t) {
                final Object o = Util.copyObject(t, this._orb());
                final Throwable ThrowableCopy = (Throwable) o;
                if (ThrowableCopy instanceof RemoveException) {
                    throw (RemoveException) ThrowableCopy;
                }
                throw Util.wrapException(ThrowableCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;
                try {
                    final org.omg.CORBA.portable.OutputStream _out = ((ObjectImpl) this)._request("remove__java_lang_Object", true);
                    // Since the static type is only Object, the key is sent as a CORBA any, whose
                    // encoding carries the key's runtime type along with its value.
                    Util.writeAny(_out, remoteKey);
                    ((ObjectImpl) this)._invoke(_out);
                } catch (ApplicationException _exception) {
                    // A normal reply carries no value, so the stream returned by _invoke is not
                    // kept; _in is set only here, and stays null after a normal reply.
                    _in = (InputStream) _exception.getInputStream();
                    final String id = _in.read_string();
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        final java.io.Serializable _exception2 = _in.read_value((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                        throw (RemoveException) _exception2;
                    }
                    throw new UnexpectedException(id);
                } catch (RemarshalException _exception3) {
                    this.remove(remoteKey);
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    /**
     * Removes the EJB object named by a handle. The flow is the same as in the Object overload,
     * under its own operation name.
     */
    public void remove(final Handle remoteKey) throws RemoteException, RemoveException {
        if (Util.isLocal((Stub) this)) {
            final ServantObject servantObject = this._servant_preinvoke("remove__javax_ejb_Handle",
                    ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            if (servantObject == null) {
                this.remove(remoteKey);
                return;
            }
            try {
                // The handle is copied before the servant gets it, matching what a remote caller
                // would see.
                final Object o = Util.copyObject(remoteKey, this._orb());
                final Handle handleCopy = (Handle) o;
                ((EJBHome) servantObject.servant).remove(handleCopy);
            } catch (Throwable t) {
                final Object o2 = Util.copyObject(t, this._orb());
                final Throwable ThrowableCopy = (Throwable) o2;
                if (ThrowableCopy instanceof RemoveException) {
                    throw (RemoveException) ThrowableCopy;
                }
                throw Util.wrapException(ThrowableCopy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        } else {
            try {
                InputStream _in = null;
                try {
                    final org.omg.CORBA.portable.OutputStream _out = ((ObjectImpl) this)._request("remove__javax_ejb_Handle", true);
                    // Handle is an abstract interface, so writeAbstractObject lets the ORB encode
                    // it either as a value or as an object reference.
                    Util.writeAbstractObject(_out, remoteKey);
                    ((ObjectImpl) this)._invoke(_out);
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    final String id = _in.read_string();
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        final java.io.Serializable _exception2 = _in.read_value((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                        throw (RemoveException) _exception2;
                    }
                    throw new UnexpectedException(id);
                } catch (RemarshalException _exception3) {
                    // The whole call is retried, including the locality check, when the ORB asks
                    // for the request to be sent again.
                    this.remove(remoteKey);
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException ex) {
                // Same mapping as in the other methods: CORBA system exceptions become
                // RemoteException subclasses.
                throw Util.mapSystemException(ex);
            }
        }
    }
}
