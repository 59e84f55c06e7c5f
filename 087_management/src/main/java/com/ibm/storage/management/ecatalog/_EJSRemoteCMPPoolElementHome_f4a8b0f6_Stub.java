/*
 * Gives clients a remote home for PoolElement entities over RMI-IIOP. Each public method either
 * marshals its arguments into a CORBA request and unmarshals the reply, or, when the target lives
 * in the same ORB, calls the servant directly with copied arguments and results. Both paths share
 * one shape: a remarshal signal or a missing local servant makes the method call itself again,
 * declared bean exceptions are rebuilt or copied, and everything else surfaces as a
 * RemoteException. The static Class fields are a lazily filled cache shared by all methods, loaded
 * by name through loadClass on first use.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.PoolElementBeanInternalHome_f4a8b0f6;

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
 * Extends the portable stub base, so the ORB delegate behind _request, _invoke and
 * _servant_preinvoke must be set, by connecting or unmarshalling the stub, before any method here
 * is called.
 */
public class _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub extends Stub implements PoolElementHome, PoolElementBeanInternalHome_f4a8b0f6 {
    /**
     * Repository ids of every interface this object claims to support, with the most derived type
     * first; the ORB compares against them when it narrows or type-checks a reference.
     */
    private static final String[] _type_ids;
    /**
     * Each of these Class fields starts null and is filled the first time a method needs it. There
     * is no lock, so two threads may both call loadClass, which only repeats the lookup because
     * Class.forName returns the same Class for the same name and loader.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class stringClass;
    static Class poolElementClass;
    static Class createExceptionClass;
    static Class poolElementHomeClass;
    static Class poolElementKeyClass;
    static Class finderExceptionClass;
    
    static {
        _type_ids = new String[] { "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPPoolElementHome_f4a8b0f6:0000000000000000", "RMI:com.ibm.storage.management.ecatalog.PoolElementHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.PoolElementBeanInternalHome_f4a8b0f6:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };
    }
    
    /**
     * Returns the shared static array itself, not a copy, so a caller that changes an entry
     * changes it for every instance.
     */
    public String[] _ids() {
        return _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub._type_ids;
    }
    
    /**
     * Resolves a name through Class.forName. A ClassNotFoundException becomes
     * NoClassDefFoundError, an unchecked Error, so the lazy lookups inside expressions need no try
     * block; only the message of the original exception is kept.
     */
    static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Creates a pool element from two strings and returns a reference to it. Remotely the strings
     * go out as value types and the reply is read as an object reference. Locally the strings are
     * passed to the servant uncopied and only the returned reference is copied.
     */
    public PoolElement create(final String s, final String s2) throws CreateException, RemoteException {
        PoolElement poolElement = null;
        // Util.isLocal is false when the target is in another ORB or process, so this branch does
        // the full wire call; true sends control to the servant path below.
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // The second argument true asks for a reply, which _invoke then returns as the
                    // stream the result is read from.
                    final OutputStream outputStream = (OutputStream)this._request("create", true);
                    // Both arguments use the same cached String class as their expected type; the
                    // first write fills the cache and the second reuses it.
                    outputStream.write_value(s, (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.stringClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.stringClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.stringClass = loadClass("java.lang.String")));
                    outputStream.write_value(s2, (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.stringClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.stringClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.stringClass = loadClass("java.lang.String")));
                    inputStream = (InputStream)this._invoke(outputStream);
                    // read_Object with the PoolElement class yields a stub for the remote entity,
                    // which the cast relies on.
                    poolElement = (PoolElement)inputStream.read_Object((_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementClass = loadClass("com.ibm.storage.management.ecatalog.PoolElement")));
                    return poolElement;
                }
                catch (ApplicationException ex) {
                    // The reply body of a user exception starts with its repository id string,
                    // which is read first to pick the type of the value that follows.
                    inputStream = (InputStream)ex.getInputStream();
                    final String exceptionId = inputStream.read_string();
                    if (exceptionId.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (CreateException)inputStream.read_value((_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.createExceptionClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.createExceptionClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.createExceptionClass = loadClass("javax.ejb.CreateException")));
                    }
                    // Any id other than the declared CreateException becomes an
                    // UnexpectedException carrying just the id text.
                    throw new UnexpectedException(exceptionId);
                }
                catch (RemarshalException ex) {
                    // The ORB asks for the request to be sent again
                    poolElement = this.create(s, s2);
                    return poolElement;
                }
                finally {
                    // Runs on every exit, including normal return and the rethrow paths;
                    // inputStream is still null when no reply was received, for example on a
                    // remarshal.
                    this._releaseReply(inputStream);
                }
            }
            catch (SystemException ex) {
                // CORBA system exceptions such as communication failures are turned into the
                // matching RemoteException subclass, so callers see only java.rmi types.
                throw Util.mapSystemException(ex);
            }
        }
        // Asks the ORB for the co-located servant, typed as PoolElementHome because that interface
        // declares create; the string must match the remote operation name.
        final ServantObject servant_preinvoke = this._servant_preinvoke("create", (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementHomeClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementHomeClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementHomeClass = loadClass("com.ibm.storage.management.ecatalog.PoolElementHome")));
        // A null servant means the local call can't go ahead; calling the method again re-runs
        // Util.isLocal, so the request may then take the remote branch.
        if (servant_preinvoke == null) {
            poolElement = this.create(s, s2);
            return poolElement;
        }
        try {
            final PoolElement create = ((PoolElementHome)servant_preinvoke.servant).create(s, s2);
            // Copying the returned reference through the ORB gives the caller the same
            // pass-by-value view it would get over the wire.
            poolElement = (PoolElement)Util.copyObject(create, this._orb());
            return poolElement;
        }
        catch (Throwable t) {
            // The thrown exception is copied too, so the caller never shares the servant's
            // exception object. A CreateException keeps its declared type, while any other
            // Throwable goes through Util.wrapException into a RemoteException.
            final Throwable copied = (Throwable)Util.copyObject(t, this._orb());
            if (copied instanceof CreateException) {
                throw (CreateException)copied;
            }
            throw Util.wrapException(copied);
        }
        finally {
            // Paired with the successful preinvoke above; the finally block closes the ORB's
            // local-call bookkeeping even when the servant throws.
            this._servant_postinvoke(servant_preinvoke);
        }
    }
    
    /**
     * Looks up one pool element by key, following the same remote and local paths as create but
     * with FinderException as the declared failure.
     */
    public PoolElement findByPrimaryKey(final PoolElementKey poolElementKey) throws FinderException, RemoteException {
        PoolElement poolElement = null;
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    final OutputStream outputStream = (OutputStream)this._request("findByPrimaryKey", true);
                    // The key is written as a value type, so its state is serialized rather than
                    // sent as a reference.
                    outputStream.write_value(poolElementKey, (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementKeyClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementKeyClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementKeyClass = loadClass("com.ibm.storage.management.ecatalog.PoolElementKey")));
                    inputStream = (InputStream)this._invoke(outputStream);
                    poolElement = (PoolElement)inputStream.read_Object((_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementClass = loadClass("com.ibm.storage.management.ecatalog.PoolElement")));
                    return poolElement;
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    final String exceptionId = inputStream.read_string();
                    // Only the FinderException id is rebuilt as that type; a reply with any other
                    // id ends in the UnexpectedException below.
                    if (exceptionId.equals("IDL:javax/ejb/FinderEx:1.0")) {
                        throw (FinderException)inputStream.read_value((_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.finderExceptionClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.finderExceptionClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.finderExceptionClass = loadClass("javax.ejb.FinderException")));
                    }
                    throw new UnexpectedException(exceptionId);
                }
                catch (RemarshalException ex) {
                    // Retries the whole lookup, with a new request and a fresh write of the key,
                    // when the ORB signals remarshal.
                    poolElement = this.findByPrimaryKey(poolElementKey);
                    return poolElement;
                }
                finally {
                    this._releaseReply(inputStream);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        final ServantObject servant_preinvoke = this._servant_preinvoke("findByPrimaryKey", (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementHomeClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementHomeClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.poolElementHomeClass = loadClass("com.ibm.storage.management.ecatalog.PoolElementHome")));
        if (servant_preinvoke == null) {
            poolElement = this.findByPrimaryKey(poolElementKey);
            return poolElement;
        }
        try {
            // The key is copied before the servant sees it, so changes the servant makes to its
            // copy never reach the caller's key.
            final PoolElementKey poolElementKey2 = (PoolElementKey)Util.copyObject(poolElementKey, this._orb());
            final PoolElement findByPrimaryKey = ((PoolElementHome)servant_preinvoke.servant).findByPrimaryKey(poolElementKey2);
            poolElement = (PoolElement)Util.copyObject(findByPrimaryKey, this._orb());
            return poolElement;
        }
        catch (Throwable t) {
            final Throwable copied = (Throwable)Util.copyObject(t, this._orb());
            if (copied instanceof FinderException) {
                throw (FinderException)copied;
            }
            throw Util.wrapException(copied);
        }
        finally {
            this._servant_postinvoke(servant_preinvoke);
        }
    }
    
    /**
     * Fetches the bean's metadata through the attribute-style operation name _get_EJBMetaData. No
     * application exception is declared, so any user exception from the server ends as
     * UnexpectedException.
     */
    public EJBMetaData getEJBMetaData() throws RemoteException {
        EJBMetaData ejbMetaData = null;
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // There are no arguments, so the fresh request stream is handed straight to
                    // _invoke.
                    inputStream = (InputStream)this._invoke(this._request("_get_EJBMetaData", true));
                    // Metadata comes back as a serialized value, read with read_value, not as a
                    // remote reference.
                    ejbMetaData = (EJBMetaData)inputStream.read_value((_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbMetaDataClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbMetaDataClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
                    return ejbMetaData;
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    final String exceptionId = inputStream.read_string();
                    throw new UnexpectedException(exceptionId);
                }
                catch (RemarshalException ex) {
                    ejbMetaData = this.getEJBMetaData();
                    return ejbMetaData;
                }
                finally {
                    this._releaseReply(inputStream);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        // The servant is typed as EJBHome here because getEJBMetaData, getHomeHandle and both
        // remove methods come from that interface.
        final ServantObject servant_preinvoke = this._servant_preinvoke("_get_EJBMetaData", (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass = loadClass("javax.ejb.EJBHome")));
        if (servant_preinvoke == null) {
            ejbMetaData = this.getEJBMetaData();
            return ejbMetaData;
        }
        try {
            final EJBMetaData ejbMetaData2 = ((EJBHome)servant_preinvoke.servant).getEJBMetaData();
            ejbMetaData = (EJBMetaData)Util.copyObject(ejbMetaData2, this._orb());
            return ejbMetaData;
        }
        catch (Throwable t) {
            final Throwable copied = (Throwable)Util.copyObject(t, this._orb());
            throw Util.wrapException(copied);
        }
        finally {
            this._servant_postinvoke(servant_preinvoke);
        }
    }
    
    /**
     * Returns a handle for this home, with the same structure as getEJBMetaData.
     */
    public HomeHandle getHomeHandle() throws RemoteException {
        HomeHandle homeHandle = null;
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    inputStream = (InputStream)this._invoke(this._request("_get_homeHandle", true));
                    // HomeHandle is read as an abstract interface, so the reply may carry either a
                    // value or an object reference and read_abstract_interface picks which from
                    // the stream.
                    homeHandle = (HomeHandle)inputStream.read_abstract_interface((_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.homeHandleClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.homeHandleClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.homeHandleClass = loadClass("javax.ejb.HomeHandle")));
                    return homeHandle;
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    final String exceptionId = inputStream.read_string();
                    throw new UnexpectedException(exceptionId);
                }
                catch (RemarshalException ex) {
                    homeHandle = this.getHomeHandle();
                    return homeHandle;
                }
                finally {
                    this._releaseReply(inputStream);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        final ServantObject servant_preinvoke = this._servant_preinvoke("_get_homeHandle", (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass = loadClass("javax.ejb.EJBHome")));
        if (servant_preinvoke == null) {
            homeHandle = this.getHomeHandle();
            return homeHandle;
        }
        try {
            final HomeHandle homeHandle2 = ((EJBHome)servant_preinvoke.servant).getHomeHandle();
            homeHandle = (HomeHandle)Util.copyObject(homeHandle2, this._orb());
            return homeHandle;
        }
        catch (Throwable t) {
            final Throwable copied = (Throwable)Util.copyObject(t, this._orb());
            throw Util.wrapException(copied);
        }
        finally {
            this._servant_postinvoke(servant_preinvoke);
        }
    }
    
    /**
     * Removes an entity by its primary key; the operation name carries the parameter type to keep
     * it apart from the Handle overload on the wire.
     */
    public void remove(final Object o) throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    final org.omg.CORBA.portable.OutputStream outputStream = this._request("remove__java_lang_Object", true);
                    // A parameter of type Object is sent as a CORBA any, so writeAny records the
                    // runtime type together with the value.
                    Util.writeAny(outputStream, o);
                    this._invoke(outputStream);
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    final String exceptionId = inputStream.read_string();
                    if (exceptionId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException)inputStream.read_value((_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.removeExceptionClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.removeExceptionClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    }
                    throw new UnexpectedException(exceptionId);
                }
                catch (RemarshalException ex) {
                    // After a retry the method falls through to the finally block and the return
                    // below, as there is no result to pass back.
                    this.remove(o);
                }
                finally {
                    this._releaseReply(inputStream);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
            // Reached only when the remote call or its retry finished without an exception, so the
            // local path below never runs once the remote branch was taken.
            return;
        }
        final ServantObject servant_preinvoke = this._servant_preinvoke("remove__java_lang_Object", (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass = loadClass("javax.ejb.EJBHome")));
        if (servant_preinvoke == null) {
            this.remove(o);
            return;
        }
        try {
            final EJBHome ejbHome = (EJBHome)servant_preinvoke.servant;
            // The key is copied before the servant gets it, keeping value semantics for the
            // co-located call; a RemoveException coming back is copied and rethrown with its type
            // kept.
            final Object copyObject = Util.copyObject(o, this._orb());
            ejbHome.remove(copyObject);
        }
        catch (Throwable t) {
            final Throwable copied = (Throwable)Util.copyObject(t, this._orb());
            if (copied instanceof RemoveException) {
                throw (RemoveException)copied;
            }
            throw Util.wrapException(copied);
        }
        finally {
            this._servant_postinvoke(servant_preinvoke);
        }
    }
    
    /**
     * Removes the entity a handle identifies, mirroring remove(Object) but with a Handle argument.
     */
    public void remove(final Handle handle) throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    final org.omg.CORBA.portable.OutputStream outputStream = this._request("remove__javax_ejb_Handle", true);
                    // Handle is written as an abstract interface, so it may go out either by value
                    // or as an object reference.
                    Util.writeAbstractObject(outputStream, handle);
                    this._invoke(outputStream);
                }
                catch (ApplicationException ex) {
                    inputStream = (InputStream)ex.getInputStream();
                    final String exceptionId = inputStream.read_string();
                    if (exceptionId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException)inputStream.read_value((_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.removeExceptionClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.removeExceptionClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    }
                    throw new UnexpectedException(exceptionId);
                }
                catch (RemarshalException ex) {
                    // Sends the remove again from scratch when the ORB signals remarshal, then
                    // falls through to the return below.
                    this.remove(handle);
                }
                finally {
                    this._releaseReply(inputStream);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
            return;
        }
        final ServantObject servant_preinvoke = this._servant_preinvoke("remove__javax_ejb_Handle", (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass != null) ? _EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass : (_EJSRemoteCMPPoolElementHome_f4a8b0f6_Stub.ejbHomeClass = loadClass("javax.ejb.EJBHome")));
        if (servant_preinvoke == null) {
            this.remove(handle);
            return;
        }
        try {
            final EJBHome ejbHome = (EJBHome)servant_preinvoke.servant;
            // The handle is copied for the co-located servant so it can't keep or change the
            // caller's instance.
            final Handle copyObject = (Handle)Util.copyObject(handle, this._orb());
            ejbHome.remove(copyObject);
        }
        catch (Throwable t) {
            final Throwable copied = (Throwable)Util.copyObject(t, this._orb());
            if (copied instanceof RemoveException) {
                throw (RemoveException)copied;
            }
            throw Util.wrapException(copied);
        }
        finally {
            this._servant_postinvoke(servant_preinvoke);
        }
    }
}
