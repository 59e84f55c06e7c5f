/*
 * Client-side RMI-IIOP stub for the PoolsHome remote home interface, through which callers create,
 * find and remove Pools beans and read the home's EJB metadata and handle. Each business method
 * first asks Util.isLocal whether the target runs in the same ORB. If it does not, the arguments
 * are marshalled into a request, sent with _invoke, and the reply is unmarshalled. If it does, the
 * servant is called directly through _servant_preinvoke/_servant_postinvoke, with results and
 * exceptions copied. The static Class fields form a lazily filled cache shared by all instances
 * and methods.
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
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _PoolsHome_Stub extends Stub implements PoolsHome {
    /**
     * Repository IDs handed to the ORB by _ids(), most specific interface first. The ORB uses them
     * to decide whether a reference supports PoolsHome or plain EJBHome.
     */
    private static final String[] _type_ids = new String[] { "RMI:com.ibm.storage.management.ecatalog.PoolsHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000" };
    /**
     * These fields are filled on first use by the "field != null ? field : (field =
     * loadClass(...))" pattern in each method. There is no locking, so two threads may both load a
     * class, and each then stores the Class that Class.forName resolves for the name.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class stringClass;
    static Class poolsClass;
    static Class createExceptionClass;
    static Class poolsHomeClass;
    static Class finderExceptionClass;
    
    /**
     * Returns the shared static array itself rather than a copy.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Resolves a class by name for the lazy cache fields.
     */
    static Class loadClass(String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch (ClassNotFoundException e) {
            // Converts the checked ClassNotFoundException into an Error, so the inline cache
            // expressions can call this without try/catch. The original message is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    public _PoolsHome_Stub() {
    }
    /**
     * Single-argument create, reached on the wire as operation "create__CORBA_WStringValue". The
     * suffix encodes the parameter types, which keeps it distinct from the three-argument overload
     * below.
     */
    public Pools create(String poolName)
       throws CreateException, RemoteException
    {
        InputStream in_ = null;
        // The remote path marshals a request. The local path skips the ORB and calls the
        // co-located servant.
        if (!(Util.isLocal((javax.rmi.CORBA.Stub) this))) {
            try {
                try {
                    // The true flag asks for a response, because a Pools reference must come back.
                    OutputStream out_ = (OutputStream) _request((String) "create__CORBA_WStringValue", (boolean) true);
                    // The String is written as a value type using its Class. The server must read
                    // parameters in exactly the order they are written here.
                    out_.write_value((java.io.Serializable) poolName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    in_ = (InputStream) _invoke((OutputStream) out_);
                    // The reply holds an object reference that read_Object narrows to a Pools
                    // stub.
                    return (Pools) in_.read_Object(poolsClass != null ? poolsClass : (poolsClass = loadClass("com.ibm.storage.management.ecatalog.Pools")));
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    // On an application exception, the reply stream starts with the exception's
                    // repository ID string, followed by the marshalled exception.
                    in_ = (InputStream) e.getInputStream();
                    String id = in_.read_string();
                    // Only the CreateException declared by this method is unmarshalled and
                    // rethrown as a checked exception.
                    if (id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (CreateException) in_.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
                    }
                    // Any other ID is not declared by the method, so it surfaces as an
                    // UnexpectedException carrying that ID.
                    throw new UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException e2) {
                    // The ORB asks for the request to be resent, so the whole method is called
                    // again with the same argument.
                    return create(poolName);
                } finally {
                    // Runs on every exit so the ORB can release the reply stream. in_ may still be
                    // null if no reply was obtained.
                    _releaseReply((InputStream) in_);
                }
            } catch (SystemException _sysEx) {
                // CORBA system exceptions are translated into the java.rmi exception that matches
                // them, so callers only see RemoteException types.
                throw Util.mapSystemException((SystemException) _sysEx);
            }
        } else {
            // Requests the local servant, passing the interface that declares the operation. A
            // null result means the direct call cannot be used.
            org.omg.CORBA.portable.ServantObject so_ = _servant_preinvoke((String) "create__CORBA_WStringValue", (Class) (poolsHomeClass != null ? poolsHomeClass : (poolsHomeClass = loadClass("com.ibm.storage.management.ecatalog.PoolsHome"))));
            // Without a servant, the method starts over and Util.isLocal is consulted again.
            if (so_ == null) return create(poolName);
            try {
                // The returned object is copied through the ORB, giving the caller the same
                // by-value behaviour as a remote call instead of sharing the servant's instance.
                return (Pools) javax.rmi.CORBA.Util.copyObject((Object)((PoolsHome) so_.servant).create(poolName), _orb());
            } catch (Throwable ex) {
                // The exception is copied too, so the caller never holds state owned by the
                // servant.
                ex = (Throwable) javax.rmi.CORBA.Util.copyObject((Object)ex, _orb());
                if (ex instanceof CreateException) {
                    throw (CreateException) ex;
                }
                // Undeclared exceptions are turned by Util.wrapException into the exception that
                // is thrown to the caller.
                throw javax.rmi.CORBA.Util.wrapException((Throwable) ex);
            } finally {
                // Must pair with every successful _servant_preinvoke, including when the servant
                // throws.
                _servant_postinvoke((org.omg.CORBA.portable.ServantObject) so_);
            }
        }
    }
    /**
     * Three-argument create, using its own mangled operation name. beanName, csName and poolName
     * are written in that order, and the remote side depends on this order.
     */
    public Pools create(String beanName, String csName, String poolName)
       throws CreateException, RemoteException
    {
        InputStream in_ = null;
        if (!(Util.isLocal((javax.rmi.CORBA.Stub) this))) {
            try {
                try {
                    OutputStream out_ = (OutputStream) _request((String) "create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", (boolean) true);
                    out_.write_value((java.io.Serializable) beanName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    out_.write_value((java.io.Serializable) csName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    out_.write_value((java.io.Serializable) poolName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    in_ = (InputStream) _invoke((OutputStream) out_);
                    return (Pools) in_.read_Object(poolsClass != null ? poolsClass : (poolsClass = loadClass("com.ibm.storage.management.ecatalog.Pools")));
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    in_ = (InputStream) e.getInputStream();
                    String id = in_.read_string();
                    if (id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (CreateException) in_.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
                    }
                    throw new UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException e2) {
                    return create(beanName, csName, poolName);
                } finally {
                    _releaseReply((InputStream) in_);
                }
            } catch (SystemException _sysEx) {
                throw Util.mapSystemException((SystemException) _sysEx);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so_ = _servant_preinvoke((String) "create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", (Class) (poolsHomeClass != null ? poolsHomeClass : (poolsHomeClass = loadClass("com.ibm.storage.management.ecatalog.PoolsHome"))));
            if (so_ == null) return create(beanName, csName, poolName);
            try {
                // The String arguments are passed straight to the servant without copying. Only
                // the returned Pools is copied.
                return (Pools) javax.rmi.CORBA.Util.copyObject((Object)((PoolsHome) so_.servant).create(beanName, csName, poolName), _orb());
            } catch (Throwable ex) {
                ex = (Throwable) javax.rmi.CORBA.Util.copyObject((Object)ex, _orb());
                if (ex instanceof CreateException) {
                    throw (CreateException) ex;
                }
                throw javax.rmi.CORBA.Util.wrapException((Throwable) ex);
            } finally {
                _servant_postinvoke((org.omg.CORBA.portable.ServantObject) so_);
            }
        }
    }
    /**
     * Looks up a Pools bean by its String key. The path is the same as create, but the declared
     * checked exception is FinderException.
     */
    public Pools findByPrimaryKey(String key)
       throws FinderException, RemoteException
    {
        InputStream in_ = null;
        if (!(Util.isLocal((javax.rmi.CORBA.Stub) this))) {
            try {
                try {
                    OutputStream out_ = (OutputStream) _request((String) "findByPrimaryKey", (boolean) true);
                    out_.write_value((java.io.Serializable) key, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    in_ = (InputStream) _invoke((OutputStream) out_);
                    return (Pools) in_.read_Object(poolsClass != null ? poolsClass : (poolsClass = loadClass("com.ibm.storage.management.ecatalog.Pools")));
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    in_ = (InputStream) e.getInputStream();
                    String id = in_.read_string();
                    // A FinderException reported by the server is rebuilt from the reply and
                    // rethrown. Any other ID falls through to UnexpectedException.
                    if (id.equals("IDL:javax/ejb/FinderEx:1.0")) {
                        throw (FinderException) in_.read_value(finderExceptionClass != null ? finderExceptionClass : (finderExceptionClass = loadClass("javax.ejb.FinderException")));
                    }
                    throw new UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException e2) {
                    return findByPrimaryKey(key);
                } finally {
                    _releaseReply((InputStream) in_);
                }
            } catch (SystemException _sysEx) {
                throw Util.mapSystemException((SystemException) _sysEx);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so_ = _servant_preinvoke((String) "findByPrimaryKey", (Class) (poolsHomeClass != null ? poolsHomeClass : (poolsHomeClass = loadClass("com.ibm.storage.management.ecatalog.PoolsHome"))));
            if (so_ == null) return findByPrimaryKey(key);
            try {
                return (Pools) javax.rmi.CORBA.Util.copyObject((Object)((PoolsHome) so_.servant).findByPrimaryKey(key), _orb());
            } catch (Throwable ex) {
                ex = (Throwable) javax.rmi.CORBA.Util.copyObject((Object)ex, _orb());
                if (ex instanceof FinderException) {
                    throw (FinderException) ex;
                }
                throw javax.rmi.CORBA.Util.wrapException((Throwable) ex);
            } finally {
                _servant_postinvoke((org.omg.CORBA.portable.ServantObject) so_);
            }
        }
    }
    /**
     * Reads the home's metadata. The operation name uses the attribute-getter form
     * "_get_EJBMetaData".
     */
    public EJBMetaData getEJBMetaData()
       throws RemoteException
    {
        InputStream in_ = null;
        if (!(Util.isLocal((javax.rmi.CORBA.Stub) this))) {
            try {
                try {
                    // There are no arguments to write, so the request goes straight to _invoke.
                    in_ = (InputStream) _invoke(_request((String) "_get_EJBMetaData", (boolean) true));
                    return (EJBMetaData) in_.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    in_ = (InputStream) e.getInputStream();
                    String id = in_.read_string();
                    // This method declares no application exception, so any exception ID from the
                    // server becomes UnexpectedException.
                    throw new UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException e2) {
                    return getEJBMetaData();
                } finally {
                    _releaseReply((InputStream) in_);
                }
            } catch (SystemException _sysEx) {
                throw Util.mapSystemException((SystemException) _sysEx);
            }
        } else {
            // The local servant is requested as EJBHome, the interface that declares
            // getEJBMetaData.
            org.omg.CORBA.portable.ServantObject so_ = _servant_preinvoke((String) "_get_EJBMetaData", (Class) (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
            if (so_ == null) return getEJBMetaData();
            try {
                return (EJBMetaData) javax.rmi.CORBA.Util.copyObject((Object)((EJBHome) so_.servant).getEJBMetaData(), _orb());
            } catch (Throwable ex) {
                ex = (Throwable) javax.rmi.CORBA.Util.copyObject((Object)ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException((Throwable) ex);
            } finally {
                _servant_postinvoke((org.omg.CORBA.portable.ServantObject) so_);
            }
        }
    }
    /**
     * Returns a serializable handle that can later be used to reach this home again.
     */
    public HomeHandle getHomeHandle()
       throws RemoteException
    {
        InputStream in_ = null;
        if (!(Util.isLocal((javax.rmi.CORBA.Stub) this))) {
            try {
                try {
                    in_ = (InputStream) _invoke(_request((String) "_get_homeHandle", (boolean) true));
                    // HomeHandle is read as an abstract interface, so the reply may carry either
                    // an object reference or a value. read_abstract_interface decides from the
                    // stream.
                    return (HomeHandle) in_.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    in_ = (InputStream) e.getInputStream();
                    String id = in_.read_string();
                    throw new UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException e2) {
                    return getHomeHandle();
                } finally {
                    _releaseReply((InputStream) in_);
                }
            } catch (SystemException _sysEx) {
                throw Util.mapSystemException((SystemException) _sysEx);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so_ = _servant_preinvoke((String) "_get_homeHandle", (Class) (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
            if (so_ == null) return getHomeHandle();
            try {
                return (HomeHandle) javax.rmi.CORBA.Util.copyObject((Object)((EJBHome) so_.servant).getHomeHandle(), _orb());
            } catch (Throwable ex) {
                ex = (Throwable) javax.rmi.CORBA.Util.copyObject((Object)ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException((Throwable) ex);
            } finally {
                _servant_postinvoke((org.omg.CORBA.portable.ServantObject) so_);
            }
        }
    }
    /**
     * Removes a bean by primary key. The reply carries no value, so success just returns after
     * _invoke.
     */
    public void remove(Object primaryKey)
       throws RemoteException, RemoveException
    {
        InputStream in_ = null;
        if (!(Util.isLocal((javax.rmi.CORBA.Stub) this))) {
            try {
                try {
                    org.omg.CORBA.portable.OutputStream out_ = _request((String) "remove__java_lang_Object", (boolean) true);
                    // The key's static type is Object, so it is written as a CORBA any that
                    // records its own runtime type.
                    Util.writeAny(out_, (Object) primaryKey);
                    _invoke(out_);
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    in_ = (InputStream) e.getInputStream();
                    String id = in_.read_string();
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException) in_.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    }
                    throw new UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException e2) {
                    // Retry for RemarshalException. The recursive call is void, so an explicit
                    // return follows.
                    remove(primaryKey);
                    return;
                } finally {
                    _releaseReply((InputStream) in_);
                }
            } catch (SystemException _sysEx) {
                throw Util.mapSystemException((SystemException) _sysEx);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so_ = _servant_preinvoke((String) "remove__java_lang_Object", (Class) (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
            if (so_ == null) {
                remove(primaryKey);
                return;
            }
            // In the local path the primary key is copied before the servant sees it, so the
            // servant cannot change the caller's key object.
            try {
                ((EJBHome) so_.servant).remove((Object) javax.rmi.CORBA.Util.copyObject((Object)primaryKey, _orb()));
                return;
            } catch (Throwable ex) {
                ex = (Throwable) javax.rmi.CORBA.Util.copyObject((Object)ex, _orb());
                if (ex instanceof RemoveException) {
                    throw (RemoveException) ex;
                }
                throw javax.rmi.CORBA.Util.wrapException((Throwable) ex);
            } finally {
                _servant_postinvoke((org.omg.CORBA.portable.ServantObject) so_);
            }
        }
    }
    /**
     * Removes a bean identified by its Handle. The path is the same as remove(Object), with its
     * own operation name.
     */
    public void remove(Handle handle)
       throws RemoteException, RemoveException
    {
        InputStream in_ = null;
        if (!(Util.isLocal((javax.rmi.CORBA.Stub) this))) {
            try {
                try {
                    org.omg.CORBA.portable.OutputStream out_ = _request((String) "remove__javax_ejb_Handle", (boolean) true);
                    // Handle is written as an abstract object, so either a reference or a
                    // serialized value is sent, depending on the runtime object.
                    Util.writeAbstractObject(out_, (Object) handle);
                    _invoke(out_);
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    in_ = (InputStream) e.getInputStream();
                    String id = in_.read_string();
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException) in_.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    }
                    throw new UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException e2) {
                    remove(handle);
                    return;
                } finally {
                    _releaseReply((InputStream) in_);
                }
            } catch (SystemException _sysEx) {
                throw Util.mapSystemException((SystemException) _sysEx);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so_ = _servant_preinvoke((String) "remove__javax_ejb_Handle", (Class) (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
            if (so_ == null) {
                remove(handle);
                return;
            }
            // As in remove(Object), the handle is copied before the local call. A RemoveException
            // thrown by the servant is copied and rethrown unchanged.
            try {
                ((EJBHome) so_.servant).remove((Handle) javax.rmi.CORBA.Util.copyObject((Object)handle, _orb()));
                return;
            } catch (Throwable ex) {
                ex = (Throwable) javax.rmi.CORBA.Util.copyObject((Object)ex, _orb());
                if (ex instanceof RemoveException) {
                    throw (RemoveException) ex;
                }
                throw javax.rmi.CORBA.Util.wrapException((Throwable) ex);
            } finally {
                _servant_postinvoke((org.omg.CORBA.portable.ServantObject) so_);
            }
        }
    }
}
