/*
 * Client-side RMI-IIOP proxy for the Attributes remote interface, covering its own attribute
 * getters and setters and the inherited EJBObject operations. Every method first checks
 * Util.isLocal: if the target lives in the same ORB, it calls the servant directly, copying
 * mutable arguments, results and exceptions so callers see pass-by-value behaviour. Otherwise it
 * marshals a GIOP request named after the operation, invokes it, and unmarshals the reply in a
 * loop that retries on RemarshalException. Interface classes needed for servant lookup and
 * marshalling are resolved on first use and cached in the static fields.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.UnexpectedException;
import java.util.Vector;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Each interface method repeats the same local-then-remote pattern, differing only in operation
 * name, argument and result marshalling, and which exception ids are recognised.
 */
public class _Attributes_Stub extends Stub implements Attributes {
    /**
     * Repository IDs this stub claims, most derived first; the hash part after the last colon is
     * matched by the ORB as given, not computed here.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.storage.management.ecatalog.Attributes:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000"};

    /**
     * ObjectImpl's _is_a compares a requested repository ID against this list, so narrowing
     * succeeds only for Attributes or EJBObject.
     */
    @Override
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * The stub has no delegate until the ORB or Util.connect attaches one; any invocation before
     * that fails in ObjectImpl with BAD_OPERATION.
     */
    public _Attributes_Stub() {
    }

    // Lazily resolved classes used for marshalling and servant lookup
    static Class ejbHomeClass;
    /**
     * Cached for servant lookup of the EJBObject-inherited operations; like the others, filled
     * without locking, so concurrent first calls may each load it, which yields the same Class.
     */
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    static Class attributesClass;
    static Class vectorClass;

    /**
     * Resolves via Class.forName with this class's loader; the checked ClassNotFoundException
     * becomes NoClassDefFoundError, an Error, so the calling methods need no extra throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override
    public String getAttributeType() throws java.rmi.RemoteException {
        // Same-ORB targets skip marshalling entirely; the remote path below runs only when this
        // returns false.
        if (Util.isLocal(this)) {
            // The ORB hands back the servant only if it can serve this operation and is an
            // instance of the given class; it returns null otherwise.
            ServantObject so = _servant_preinvoke(
                    "_get_attributeType",
                    attributesClass != null ? attributesClass
                            : (attributesClass = loadClass("com.ibm.storage.management.ecatalog.Attributes")));
            // Retrying from the top re-runs the isLocal check, which can now route the call
            // through the remote path instead.
            if (so == null)
                return getAttributeType();
            try {
                // No copy is taken here, unlike the Vector and EJB-type getters, because String is
                // immutable and sharing it cannot leak later changes.
                String result = ((com.ibm.storage.management.ecatalog.Attributes) so.servant).getAttributeType();
                return result;
            } catch (Throwable t) {
                // Copying the throwable keeps the caller from sharing the servant's instance;
                // wrapException then turns it into what the remote path would have thrown.
                Throwable t2 = (Throwable) Util.copyObject(t, _orb());
                throw Util.wrapException(t2);
            } finally {
                // Must pair with every successful _servant_preinvoke, including on exceptions, or
                // the ORB's per-call servant state is not released.
                _servant_postinvoke(so);
            }
        }
        try {
            // Loops only on RemarshalException; every other outcome returns or throws out of the
            // loop.
            for (;;) {
                InputStream in = null;
                try {
                    in = (InputStream) _invoke(_request("_get_attributeType", true));
                    // A String result travels as a value type, so it is read with read_value
                    // rather than read_string.
                    String result = (String) in.read_value(String.class);
                    return result;
                } catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException re) {
                    // The ORB raises this when the request must be rebuilt and resent, for example
                    // after a location forward, so a fresh _request is built.
                    continue;
                } finally {
                    // in is still null when _invoke threw before yielding a stream; the reply is
                    // released in every case so its buffers return to the ORB.
                    _releaseReply(in);
                }
            }
        } catch (SystemException se) {
            // CORBA system exceptions are converted to the matching java.rmi.RemoteException
            // subtype expected by RMI callers.
            throw Util.mapSystemException(se);
        }
    }

    @Override
    public Vector getAttributeValue() throws java.rmi.RemoteException {
        if (Util.isLocal(this)) {
            ServantObject so = _servant_preinvoke(
                    "_get_attributeValue",
                    attributesClass != null ? attributesClass
                            : (attributesClass = loadClass("com.ibm.storage.management.ecatalog.Attributes")));
            if (so == null)
                return getAttributeValue();
            try {
                // The Vector is copied so the caller can modify it without altering the servant's
                // stored value.
                Vector result = (Vector) Util.copyObject(
                        ((com.ibm.storage.management.ecatalog.Attributes) so.servant).getAttributeValue(), _orb());
                return result;
            } catch (Throwable t) {
                Throwable t2 = (Throwable) Util.copyObject(t, _orb());
                throw Util.wrapException(t2);
            } finally {
                _servant_postinvoke(so);
            }
        }
        try {
            for (;;) {
                InputStream in = null;
                try {
                    in = (InputStream) _invoke(_request("_get_attributeValue", true));
                    Vector result = (Vector) in.read_value(Vector.class);
                    return result;
                } catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException re) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            }
        } catch (SystemException se) {
            throw Util.mapSystemException(se);
        }
    }

    @Override
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
        if (Util.isLocal(this)) {
            ServantObject so = _servant_preinvoke(
                    "_get_EJBHome",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (so == null)
                return getEJBHome();
            try {
                javax.ejb.EJBHome result = (javax.ejb.EJBHome) Util.copyObject(
                        ((javax.ejb.EJBObject) so.servant).getEJBHome(), _orb());
                return result;
            } catch (Throwable t) {
                Throwable t2 = (Throwable) Util.copyObject(t, _orb());
                throw Util.wrapException(t2);
            } finally {
                _servant_postinvoke(so);
            }
        }
        try {
            for (;;) {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    in = _invoke(_request("_get_EJBHome", true));
                    // read_Object with the EJBHome class yields a stub of that type, so the cast
                    // holds for a non-null reference.
                    javax.ejb.EJBHome result = (javax.ejb.EJBHome) in.read_Object(ejbHomeClass != null ? ejbHomeClass
                            : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                    return result;
                } catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException re) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            }
        } catch (SystemException se) {
            throw Util.mapSystemException(se);
        }
    }

    @Override
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
        if (Util.isLocal(this)) {
            ServantObject so = _servant_preinvoke(
                    "_get_handle",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (so == null)
                return getHandle();
            try {
                javax.ejb.Handle result = (javax.ejb.Handle) Util
                        .copyObject(((javax.ejb.EJBObject) so.servant).getHandle(), _orb());
                return result;
            } catch (Throwable t) {
                Throwable t2 = (Throwable) Util.copyObject(t, _orb());
                throw Util.wrapException(t2);
            } finally {
                _servant_postinvoke(so);
            }
        }
        try {
            for (;;) {
                InputStream in = null;
                try {
                    in = (InputStream) _invoke(_request("_get_handle", true));
                    // Handle is an abstract interface, so the reply may contain either an object
                    // reference or a value; read_abstract_interface handles both forms.
                    javax.ejb.Handle result = (javax.ejb.Handle) in.read_abstract_interface(handleClass != null
                            ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
                    return result;
                } catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException re) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            }
        } catch (SystemException se) {
            throw Util.mapSystemException(se);
        }
    }

    @Override
    public Object getPrimaryKey() throws java.rmi.RemoteException {
        if (Util.isLocal(this)) {
            ServantObject so = _servant_preinvoke(
                    "_get_primaryKey",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (so == null)
                return getPrimaryKey();
            try {
                // The primary key is copied because its type is unknown here and may be mutable.
                Object result = Util.copyObject(((javax.ejb.EJBObject) so.servant).getPrimaryKey(), _orb());
                return result;
            } catch (Throwable t) {
                Throwable t2 = (Throwable) Util.copyObject(t, _orb());
                throw Util.wrapException(t2);
            } finally {
                _servant_postinvoke(so);
            }
        }
        try {
            for (;;) {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    in = _invoke(_request("_get_primaryKey", true));
                    // Declared as Object, the key travels as a CORBA any, so Util.readAny decodes
                    // whatever type it carries.
                    Object result = Util.readAny(in);
                    return result;
                } catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException re) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            }
        } catch (SystemException se) {
            throw Util.mapSystemException(se);
        }
    }

    @Override
    public boolean isIdentical(javax.ejb.EJBObject arg0) throws java.rmi.RemoteException {
        if (Util.isLocal(this)) {
            ServantObject so = _servant_preinvoke(
                    "isIdentical",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (so == null)
                return isIdentical(arg0);
            try {
                // Copied before the servant sees it, matching what a remote call would deliver.
                arg0 = (javax.ejb.EJBObject) Util.copyObject(arg0, _orb());
                boolean result = ((javax.ejb.EJBObject) so.servant).isIdentical(arg0);
                return result;
            } catch (Throwable t) {
                Throwable t2 = (Throwable) Util.copyObject(t, _orb());
                throw Util.wrapException(t2);
            } finally {
                _servant_postinvoke(so);
            }
        }
        try {
            for (;;) {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out;
                try {
                    out = _request("isIdentical", true);
                    // The argument goes on the wire as an object reference, so the server compares
                    // identities, not copies.
                    Util.writeRemoteObject(out, arg0);
                    in = _invoke(out);
                    boolean result = in.read_boolean();
                    return result;
                } catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException re) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            }
        } catch (SystemException se) {
            throw Util.mapSystemException(se);
        }
    }

    @Override
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        if (Util.isLocal(this)) {
            ServantObject so = _servant_preinvoke(
                    "remove",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            // Void methods retry the same way but must return explicitly after the recursive call.
            if (so == null) {
                remove();
                return;
            }
            try {
                ((javax.ejb.EJBObject) so.servant).remove();
                return;
            } catch (Throwable t) {
                Throwable t2 = (Throwable) Util.copyObject(t, _orb());
                // RemoveException is the one declared checked exception, so it is rethrown as is;
                // anything else is wrapped like the other methods.
                if (t2 instanceof javax.ejb.RemoveException) {
                    throw (javax.ejb.RemoveException) t2;
                }
                throw Util.wrapException(t2);
            } finally {
                _servant_postinvoke(so);
            }
        }
        try {
            for (;;) {
                InputStream in = null;
                try {
                    // No reply body exists for a void call, so the returned stream is ignored and
                    // the loop ends with break.
                    _invoke(_request("remove", true));
                    break;
                } catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    // Only this repository ID maps to RemoveException; its body is then read as a
                    // value of that class and thrown.
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (javax.ejb.RemoveException) in.read_value(removeExceptionClass != null
                                ? removeExceptionClass
                                : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    }
                    // Any other user exception ID is not declared by remove, so it surfaces as
                    // UnexpectedException carrying the ID.
                    throw new UnexpectedException(id);
                } catch (RemarshalException re) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            }
        } catch (SystemException se) {
            throw Util.mapSystemException(se);
        }
    }

    @Override
    public void setAttributeType(String arg0) throws java.rmi.RemoteException {
        if (Util.isLocal(this)) {
            ServantObject so = _servant_preinvoke(
                    "_set_attributeType",
                    attributesClass != null ? attributesClass
                            : (attributesClass = loadClass("com.ibm.storage.management.ecatalog.Attributes")));
            if (so == null) {
                setAttributeType(arg0);
                return;
            }
            try {
                ((com.ibm.storage.management.ecatalog.Attributes) so.servant).setAttributeType(arg0);
                return;
            } catch (Throwable t) {
                Throwable t2 = (Throwable) Util.copyObject(t, _orb());
                throw Util.wrapException(t2);
            } finally {
                _servant_postinvoke(so);
            }
        }
        try {
            for (;;) {
                InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
                            "_set_attributeType", true);
                    // Written as a value type with the String class, mirroring how the getter
                    // reads it with read_value.
                    _out.write_value(arg0, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _invoke(_out);
                    return;
                } catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException re) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            }
        } catch (SystemException se) {
            throw Util.mapSystemException(se);
        }
    }

    @Override
    public void setAttributeValue(Vector arg0) throws java.rmi.RemoteException {
        if (Util.isLocal(this)) {
            ServantObject so = _servant_preinvoke(
                    "_set_attributeValue",
                    attributesClass != null ? attributesClass
                            : (attributesClass = loadClass("com.ibm.storage.management.ecatalog.Attributes")));
            if (so == null) {
                setAttributeValue(arg0);
                return;
            }
            try {
                // The Vector is copied so later changes by the caller do not reach the servant's
                // stored value.
                arg0 = (Vector) Util.copyObject(arg0, _orb());
                ((com.ibm.storage.management.ecatalog.Attributes) so.servant).setAttributeValue(arg0);
                return;
            } catch (Throwable t) {
                Throwable t2 = (Throwable) Util.copyObject(t, _orb());
                throw Util.wrapException(t2);
            } finally {
                _servant_postinvoke(so);
            }
        }
        try {
            for (;;) {
                InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
                            "_set_attributeValue", true);
                    // Marshalled as a value type, so the server receives its own deserialized
                    // Vector.
                    _out.write_value(arg0, vectorClass != null ? vectorClass : (vectorClass = loadClass("java.util.Vector")));
                    _invoke(_out);
                    return;
                } catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException re) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            }
        } catch (SystemException se) {
            throw Util.mapSystemException(se);
        }
    }

}
