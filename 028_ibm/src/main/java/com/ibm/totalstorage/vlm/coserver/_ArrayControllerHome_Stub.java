/*
 * Acts as the client-side proxy for a remote home object reached over IIOP. Each method first asks
 * Util.isLocal which path to take: on the remote path it marshals a request, sends it through the
 * ORB and unmarshals the reply, and on the local path it calls the servant in the same process
 * between _servant_preinvoke and _servant_postinvoke. Remote application exceptions are decoded by
 * their repository id, and CORBA system exceptions are mapped to RemoteException. Class objects
 * needed for unmarshalling are looked up lazily and cached in static fields that every method
 * shares.
 */
package com.ibm.totalstorage.vlm.coserver;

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
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _ArrayControllerHome_Stub extends Stub implements ArrayControllerHome {

    /**
     * Repository ids reported by _ids as the interfaces this reference supports, most-derived
     * interface first and then EJBHome.
     */
    private static final String _type_ids[] = { "RMI:com.ibm.totalstorage.vlm.coserver.ArrayControllerHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"
     };

    public String[] _ids() { return _type_ids; }

    public com.ibm.totalstorage.vlm.coserver.ArrayController create() throws CreateException, RemoteException  {
        // False means the target is in another process, so the request is marshalled. True means
        // the servant may be called directly in this process.
        if(!Util.isLocal(this)) {
            try {
                // Starts as null so the finally block has something to release even when no reply
                // stream was obtained.
                InputStream $in = null;
                try {
                    // The boolean asks the ORB for a response, because create returns a value.
                    OutputStream $out = _request("create", true);
                    $in = (InputStream)_invoke($out);
                    // The reply carries an object reference, which is narrowed to the class given
                    // here. That class is cached in arrayControllerClass on first use by the
                    // ternary and reused by later calls.
                    return (ArrayController)$in.read_Object(arrayControllerClass != null ? arrayControllerClass : (arrayControllerClass = classForName("com.ibm.totalstorage.vlm.coserver.ArrayController")));
                } catch(ApplicationException $ex) {
                    $in = (InputStream)$ex.getInputStream();
                    // An exception reply begins with the repository id string, which has to be
                    // read before the exception body can be unmarshalled.
                    String _id = $in.read_string();
                    // Only the CreateException id is turned back into the declared checked
                    // exception. Any other id is reported as an UnexpectedException that carries
                    // the id.
                    if(_id.equals("IDL:javax/ejb/CreateEx:1.0"))
                    {
                        throw (CreateException)$in.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch(RemarshalException _rx) {
                    // A RemarshalException means the ORB wants the request sent again. The
                    // recursive call starts over, including the isLocal check, so the retry may
                    // take the local path.
                    return create();
                } finally {
                    _releaseReply($in);
                }
            } catch(SystemException _sx) {
                // Converts the CORBA system exception into the RMI-style exception that callers of
                // this interface expect.
                throw Util.mapSystemException(_sx);
            }
        } else {
            // Asks the ORB for the local servant, which must be of the given expected type. This
            // is the type whose method is invoked below.
            ServantObject so = _servant_preinvoke("create", arrayControllerHomeClass != null ? arrayControllerHomeClass : (arrayControllerHomeClass = classForName("com.ibm.totalstorage.vlm.coserver.ArrayControllerHome")));
            // Null means the servant cannot be used in-process for this call, so the method is
            // re-entered and re-decides the path.
            if(so == null) return create();
            try {
                // The result is copied through the ORB so that the caller gets by-value semantics,
                // as on a remote call, instead of sharing the servant's object.
                return (ArrayController)Util.copyObject(((ArrayControllerHome)so.servant).create(), _orb());
            } catch(Throwable ex) {
                // The exception is copied for the same reason. A CreateException is rethrown as
                // declared, and anything else is turned into a RemoteException by
                // Util.wrapException.
                ex = (Throwable)Util.copyObject(ex, _orb());
                if(ex instanceof CreateException) throw (CreateException)ex;
                throw Util.wrapException(ex);
            } finally {
                // Runs on every exit so that each successful preinvoke is paired with a
                // postinvoke.
                _servant_postinvoke(so);
            }
        }
    }

    public EJBMetaData getEJBMetaData() throws RemoteException  {
        if(!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    // The metadata is fetched as an attribute read, hence the _get_ prefix on the
                    // operation name.
                    OutputStream $out = _request("_get_EJBMetaData", true);
                    $in = (InputStream)_invoke($out);
                    // EJBMetaData travels as a serializable value, so it is read with read_value
                    // rather than as an object reference.
                    return (EJBMetaData)$in.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
                } catch(ApplicationException $ex) {
                    $in = (InputStream)$ex.getInputStream();
                    String _id = $in.read_string();
                    // This method declares no checked application exceptions, so every exception
                    // id becomes an UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch(RemarshalException _rx) {
                    return getEJBMetaData();
                } finally {
                    _releaseReply($in);
                }
            } catch(SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }
        } else {
            // The expected servant type is EJBHome because this method comes from that interface.
            ServantObject so = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
            if(so == null) return getEJBMetaData();
            try {
                return (EJBMetaData)Util.copyObject(((EJBHome)so.servant).getEJBMetaData(), _orb());
            } catch(Throwable ex) {
                ex = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(ex);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    public HomeHandle getHomeHandle() throws RemoteException  {
        if(!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    OutputStream $out = _request("_get_homeHandle", true);
                    $in = (InputStream)_invoke($out);
                    // read_abstract_interface accepts the handle whether the server sent it as an
                    // object reference or as a value.
                    return (HomeHandle)$in.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = classForName("javax.ejb.HomeHandle")));
                } catch(ApplicationException $ex) {
                    $in = (InputStream)$ex.getInputStream();
                    String _id = $in.read_string();
                    throw new UnexpectedException(_id);
                } catch(RemarshalException _rx) {
                    return getHomeHandle();
                } finally {
                    _releaseReply($in);
                }
            } catch(SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }
        } else {
            ServantObject so = _servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
            if(so == null) return getHomeHandle();
            try {
                return (HomeHandle)Util.copyObject(((EJBHome)so.servant).getHomeHandle(), _orb());
            } catch(Throwable ex) {
                ex = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(ex);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    public void remove(java.lang.Object key) throws RemoteException, RemoveException  {
        if(!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    // The operation name carries a parameter-type suffix because remove is
                    // overloaded on the wire. The key is written as a CORBA any, so it can be of
                    // any serializable type.
                    OutputStream $out = _request("remove__java_lang_Object", true);
                    Util.writeAny($out, key);
                    // remove returns nothing, so the reply stream is not kept and $in stays null
                    // on success.
                    _invoke($out);
                } catch(ApplicationException $ex) {
                    $in = (InputStream)$ex.getInputStream();
                    String _id = $in.read_string();
                    if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    {
                        throw (RemoveException)$in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch(RemarshalException _rx) {
                    // Retries the whole call. No return is needed because the method ends after
                    // the try statement.
                    remove(key);
                } finally {
                    _releaseReply($in);
                }
            } catch(SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }
        } else {
            ServantObject so = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
            if(so == null) {
                remove(key);
                return;
            }
            try {
                // The key is copied before the servant sees it, so changes made by the servant
                // cannot reach the caller's object.
                Object key_copy = Util.copyObject(key, _orb());
                ((EJBHome)so.servant).remove(key_copy);
            } catch(Throwable ex) {
                ex = (Throwable)Util.copyObject(ex, _orb());
                if(ex instanceof RemoveException) throw (RemoveException)ex;
                throw Util.wrapException(ex);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    public void remove(Handle handle) throws RemoteException, RemoveException  {
        if(!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    OutputStream $out = _request("remove__javax_ejb_Handle", true);
                    // Writes the handle as an abstract interface, which lets it go either as a
                    // reference or as a value.
                    Util.writeAbstractObject($out, handle);
                    _invoke($out);
                } catch(ApplicationException $ex) {
                    $in = (InputStream)$ex.getInputStream();
                    String _id = $in.read_string();
                    if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    {
                        throw (RemoveException)$in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch(RemarshalException _rx) {
                    // Same retry as the other overload, with the original handle.
                    remove(handle);
                } finally {
                    _releaseReply($in);
                }
            } catch(SystemException _sx) {
                throw Util.mapSystemException(_sx);
            }
        } else {
            ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
            if(so == null) {
                remove(handle);
                return;
            }
            try {
                // The handle is copied so that the servant works on its own instance, matching
                // remote by-value passing.
                Handle handle_copy = (Handle)Util.copyObject(handle, _orb());
                ((EJBHome)so.servant).remove(handle_copy);
            } catch(Throwable ex) {
                ex = (Throwable)Util.copyObject(ex, _orb());
                if(ex instanceof RemoveException) throw (RemoveException)ex;
                throw Util.wrapException(ex);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, an unchecked error, so the lazy lookups
     * inside the stub methods need not declare ClassNotFoundException.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Each of these cached Class fields is null until a method first needs it. It is then filled
     * by the ternary at the point of use and reused afterwards.
     */
    static Class removeExceptionClass;

    static Class ejbHomeClass;

    static Class ejbMetaDataClass;

    static Class homeHandleClass;

    static Class arrayControllerClass;

    static Class createExceptionClass;

    static Class arrayControllerHomeClass;

}
