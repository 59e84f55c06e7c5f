/*
 * Client-side RMI-IIOP proxy for the TestBean home interface: each call either runs directly on a
 * servant in the same ORB or is sent as a CORBA request and its reply is read back. Every method
 * follows the same pattern, where Util.isLocal picks the path and the local path brackets the
 * servant call with _servant_preinvoke and _servant_postinvoke, copying arguments, results and
 * exceptions so the caller never shares objects with the servant. The remote path writes arguments
 * to a request stream, invokes it, reads the result, turns declared application exceptions back
 * into Java exceptions and maps CORBA system exceptions to RemoteException subclasses.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _TestBeanHome_Stub extends Stub implements TestBeanHome {
	
    /**
     * Repository ids this stub answers to, with the most derived interface first and EJBHome
     * second, so the ORB can check the reference against either type.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.storage.mdm.dm.coserver.TestBeanHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000"};

    /**
     * Returns the static array itself, not a copy, so every stub instance shares it.
     */
    public String[] _ids() { return _type_ids; }

    public TestBean create()
            throws CreateException, RemoteException
    {
        // Decides per call whether the target servant lives in this ORB and can be called without
        // marshalling.
        if (Util.isLocal(this)) {
            // The operation name must match the name used on the wire; a null result means the
            // servant cannot be used locally for this call.
            ServantObject _so = _servant_preinvoke("create", com.ibm.storage.mdm.dm.coserver.TestBeanHome.class);
            // Calls itself again so the local-or-remote choice is made afresh, rather than
            // failing.
            if (_so == null)
               return create();
            try {
                TestBean __result = null;
                try {
                    // The result is copied through the ORB so the caller gets pass-by-value
                    // semantics, just as if the bean reference had crossed the wire.
                    __result = (com.ibm.storage.mdm.dm.coserver.TestBean)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.TestBeanHome)_so.servant).create(), _orb());
                    return __result;
                } catch (Throwable __ex) {
                    // The thrown exception is copied too; only the declared CreateException is
                    // rethrown as is, and anything else is wrapped by Util.wrapException into a
                    // RemoteException form.
                    Throwable __exCopy = (Throwable)Util.copyObject(__ex, _orb());
                    if (__exCopy instanceof javax.ejb.CreateException)
                        throw (javax.ejb.CreateException)__exCopy;
                    throw Util.wrapException(__exCopy);
                }
            } finally {
                // Runs even when the servant throws, so each successful preinvoke is always paired
                // with a postinvoke.
                _servant_postinvoke(_so);
            }
        } else {
            try {
                org.omg.CORBA.portable.OutputStream _out = null;
                InputStream _in = null;
                try {
                    // The true flag asks for a reply, so _invoke blocks until the response stream
                    // arrives.
                    _out = _request("create", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    // The returned bean is read as an object reference and narrowed to TestBean
                    // through the class argument.
                    return (com.ibm.storage.mdm.dm.coserver.TestBean)_in.read_Object(com.ibm.storage.mdm.dm.coserver.TestBean.class);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
                    // An application exception reply starts with the exception's repository id
                    // string, which selects how the rest of the stream is read.
                    String _id = _in.read_string();
                    if (_id.equals("IDL:javax/ejb/CreateEx:1.0"))
                        throw (javax.ejb.CreateException)_in.read_value(javax.ejb.CreateException.class);
                    // Any id other than the CreateException one is not declared by this method, so
                    // it surfaces as an UnexpectedException carrying that id.
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // A remarshal signal means the request must be sent again; the method simply
                    // calls itself, with no limit on how often this repeats.
                    return create();
                } finally {
                    // Releases the reply stream whether the call returned, threw or retried.
                    _releaseReply(_in);
                }
            } catch (SystemException _exception) {
                // CORBA system exceptions are converted to the matching RemoteException subclasses
                // required by the throws clause.
                throw Util.mapSystemException(_exception);
            }
        }
    }

    public EJBMetaData getEJBMetaData()
            throws RemoteException
    {
        if (Util.isLocal(this)) {
            // The metadata getter is called by its attribute-style operation name, and the servant
            // is reached through the EJBHome interface that declares it.
            ServantObject _so = _servant_preinvoke("_get_EJBMetaData", javax.ejb.EJBHome.class);
            if (_so == null)
               return getEJBMetaData();
            try {
                EJBMetaData __result = null;
                try {
                    __result = (javax.ejb.EJBMetaData)Util.copyObject(((javax.ejb.EJBHome)_so.servant).getEJBMetaData(), _orb());
                    return __result;
                } catch (Throwable __ex) {
                    Throwable __exCopy = (Throwable)Util.copyObject(__ex, _orb());
                    throw Util.wrapException(__exCopy);
                }
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            try {
                org.omg.CORBA.portable.OutputStream _out = null;
                InputStream _in = null;
                try {
                    _out = _request("_get_EJBMetaData", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    // Metadata is read with read_value because it travels as a serialized value,
                    // not as a remote reference.
                    return (javax.ejb.EJBMetaData)_in.read_value(javax.ejb.EJBMetaData.class);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
                    String _id = _in.read_string();
                    // This method declares no application exceptions, so every id read here
                    // becomes an UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    return getEJBMetaData();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        }
    }

    public HomeHandle getHomeHandle()
            throws RemoteException
    {
        if (Util.isLocal(this)) {
            ServantObject _so = _servant_preinvoke("_get_homeHandle", javax.ejb.EJBHome.class);
            if (_so == null)
               return getHomeHandle();
            try {
                HomeHandle __result = null;
                try {
                    __result = (javax.ejb.HomeHandle)Util.copyObject(((javax.ejb.EJBHome)_so.servant).getHomeHandle(), _orb());
                    return __result;
                } catch (Throwable __ex) {
                    Throwable __exCopy = (Throwable)Util.copyObject(__ex, _orb());
                    throw Util.wrapException(__exCopy);
                }
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            try {
                org.omg.CORBA.portable.OutputStream _out = null;
                InputStream _in = null;
                try {
                    _out = _request("_get_homeHandle", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    // HomeHandle is read with read_abstract_interface, which accepts either an
                    // object reference or a serialized value in the stream.
                    return (javax.ejb.HomeHandle)_in.read_abstract_interface(javax.ejb.HomeHandle.class);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    return getHomeHandle();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        }
    }

    public void remove(Object primaryKey)
            throws RemoteException, RemoveException
    {
        if (Util.isLocal(this)) {
            // The operation name carries the parameter type so the two remove overloads stay
            // distinct on the wire.
            ServantObject _so = _servant_preinvoke("remove__java_lang_Object", javax.ejb.EJBHome.class);
            if (_so == null) {
               remove(primaryKey);
               return;
            }
            try {
                try {
                    // The key is copied before reaching the servant, so changes the servant makes
                    // to it cannot leak back into the caller's object.
                    Object _primaryKeyCopy = (Object)Util.copyObject(primaryKey, _orb());
                    ((javax.ejb.EJBHome)_so.servant).remove(_primaryKeyCopy);
                } catch (Throwable __ex) {
                    Throwable __exCopy = (Throwable)Util.copyObject(__ex, _orb());
                    if (__exCopy instanceof javax.ejb.RemoveException)
                        throw (javax.ejb.RemoveException)__exCopy;
                    throw Util.wrapException(__exCopy);
                }
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            try {
                org.omg.CORBA.portable.OutputStream _out = null;
                InputStream _in = null;
                try {
                    _out = _request("remove__java_lang_Object", true);
                    // The key's declared type is Object, so it is marshalled as a CORBA any
                    // carrying its own type information.
                    Util.writeAny(_out, primaryKey);
                    _invoke(_out);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
                    String _id = _in.read_string();
                    // Only the RemoveException id is rebuilt from the stream; other ids fall
                    // through to UnexpectedException.
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException)_in.read_value(javax.ejb.RemoveException.class);
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // Retries by calling itself; being void, control then reaches the finally
                    // block and returns normally.
                    remove(primaryKey);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        }
    }

    public void remove(Handle handle)
            throws RemoteException, RemoveException
    {
        if (Util.isLocal(this)) {
            // Same flow as the primary-key overload, distinguished by the Handle-based operation
            // name.
            ServantObject _so = _servant_preinvoke("remove__javax_ejb_Handle", javax.ejb.EJBHome.class);
            if (_so == null) {
               remove(handle);
               return;
            }
            try {
                try {
                    // The handle is copied for the same reason as the primary key: the servant
                    // must not share the caller's instance.
                    Handle _handleCopy = (Handle)Util.copyObject(handle, _orb());
                    ((javax.ejb.EJBHome)_so.servant).remove(_handleCopy);
                } catch (Throwable __ex) {
                    Throwable __exCopy = (Throwable)Util.copyObject(__ex, _orb());
                    if (__exCopy instanceof javax.ejb.RemoveException)
                        throw (javax.ejb.RemoveException)__exCopy;
                    throw Util.wrapException(__exCopy);
                }
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            try {
                org.omg.CORBA.portable.OutputStream _out = null;
                InputStream _in = null;
                try {
                    _out = _request("remove__javax_ejb_Handle", true);
                    // Handle is an abstract interface, so writeAbstractObject writes it either as
                    // a reference or as a value, whichever the instance is.
                    Util.writeAbstractObject(_out, handle);
                    _invoke(_out);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException)_in.read_value(javax.ejb.RemoveException.class);
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // As with the other overload, a remarshal repeats the whole call, including
                    // rewriting the handle argument.
                    remove(handle);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        }
    }
} // class _TestBeanHome_Stub
