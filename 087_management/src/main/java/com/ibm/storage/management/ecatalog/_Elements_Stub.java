/*
 * Acts as the client-side RMI-IIOP proxy for an Elements bean: each interface method either
 * marshals a CORBA request to the remote object or, when the ORB reports the target as living in
 * the same process, calls the servant object directly. In the remote branch a method opens a
 * request named after the operation, writes any argument, invokes it, reads the typed result from
 * the reply and releases the reply, starting over when the ORB signals a remarshal. In the local
 * branch the direct call sits between _servant_preinvoke and _servant_postinvoke, and every
 * exception, plus each argument or result that is neither a String nor a boolean, is copied
 * through the ORB so caller and servant never hold the same object, as after a real remote call.
 * The only state shared across calls is the set of lazily loaded Class references the streams and
 * the ORB use to learn which Java type to expect.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Hashtable;
import java.util.Vector;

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
 * A client holds this stub after narrowing a reference to Elements. Because it extends the CORBA
 * Stub base class, the delegate it inherits supplies _request, _invoke, _releaseReply, _orb and
 * the servant pre- and post-invoke hooks that each interface method relies on.
 */
public class _Elements_Stub
    extends Stub
    implements Elements
{
    /**
     * Repository ids this stub answers to, the most-derived interface first and its EJBObject
     * parent second. The ORB compares these with the target's type when checking is_a or
     * narrowing, so any interface added to the hierarchy must be listed here in the same id
     * format.
     */
    private static final String _type_ids[] = { 
        "RMI:com.ibm.storage.management.ecatalog.Elements:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Hands out the shared static array itself rather than a copy, so callers of _ids must treat
     * the result as read-only.
     */
    public String[] _ids() { return _type_ids; }
    
    /**
     * Cached Class objects, one per Java type the stub passes to the streams or to
     * _servant_preinvoke. Each starts null and is filled on first use by the conditional
     * expression repeated in the methods, so later calls skip the Class.forName lookup; the check
     * and the assignment are not synchronized, so concurrent first calls may each load and store
     * the class.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class class$java$lang$String;
    static Class class$com$ibm$storage$management$ecatalog$Elements;
    static Class class$java$util$Hashtable;
    static Class class$java$util$Vector;

    /**
     * Resolves a class from its fully qualified name with Class.forName, which uses the class
     * loader that defined this stub, and returns it for caching in the fields above.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same
            // message, so the lookup can sit inside an expression with no catch; a missing class
            // therefore shows up as an Error at the first call that needs it, not when the stub is
            // loaded.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Reads the baseType property. Every interface method here has the same two branches as this
     * one, a remote branch that sends a CORBA request and a local branch that calls the servant
     * directly, and both end in a String result or a RemoteException.
     */
    public String getBaseType()
        throws RemoteException
    {
        // Util.isLocal asks the stub's delegate whether the target servant runs inside this ORB;
        // false means a real request goes over the wire, true leads to the colocated shortcut in
        // the else branch.
        if (!Util.isLocal(this)) {
            // The outer try exists to catch CORBA SystemExceptions raised anywhere in the inner
            // block, including during a retry, and turn them into RemoteExceptions.
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    // The operation name follows the Java-to-IDL property mapping: getBaseType
                    // becomes the attribute baseType, read as _get_baseType. The server dispatches
                    // on this exact string, so it must change together with the interface. The
                    // true flag asks for a reply, which is needed to receive the value.
                    out = _request("_get_baseType", true);
                    in = (InputStream) _invoke(out);
                    // The reply body holds only the return value, marshalled as a value type, so
                    // read_value with the String class unmarshals it; the cast to the CORBA 2.3
                    // stream type above is needed because only that type offers read_value with a
                    // Class.
                    return (String)in.read_value((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    // An ApplicationException means the server raised a user exception, and its
                    // stream starts with that exception's repository id. getBaseType declares no
                    // user exception, so the id becomes the message of an UnexpectedException
                    // instead of being unmarshalled.
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    // A RemarshalException tells the stub to send the request again, for example
                    // after the ORB was redirected to another location. The retry calls the method
                    // afresh, building a new request, and its result becomes this call's result.
                    return getBaseType();
                }
                finally {
                    // Runs on every way out of the inner try and hands the reply stream back to
                    // the ORB; in is still null if _invoke failed before returning a stream.
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                // Util.mapSystemException yields the RMI exception matching the CORBA system
                // exception, which is then thrown here, so a transport or ORB failure reaches the
                // caller as a RemoteException rather than a CORBA type.
                throw Util.mapSystemException(ex);
            }
        }
        else {
            // _servant_preinvoke asks the ORB for the local servant for this operation, checking
            // it against the Elements type; whatever ServantObject it returns must later be passed
            // to _servant_postinvoke.
            ServantObject so = _servant_preinvoke("_get_baseType", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                // A null ServantObject means the servant cannot be used directly for this call, so
                // the method calls itself again; that call repeats the isLocal check and may take
                // the remote branch. No release is needed here because no servant was handed out.
                return getBaseType();
            }
            try {
                Elements servant = (Elements)so.servant;
                return servant.getBaseType();
            }
            catch (Throwable ex) {
                // Any Throwable from the servant is first copied through the ORB so the caller
                // never receives the servant's own exception object, then Util.wrapException maps
                // the copy to the client-side form a remote call would have produced.
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                // Releases what _servant_preinvoke set up; the finally clause keeps the two calls
                // paired even when the servant throws.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the capacity property with the same remote and local paths as getBaseType. The local
     * path returns the servant's String without copying, since a Java String cannot be changed and
     * so cannot leak the servant's state.
     */
    public String getCapacity()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    // Maps to the _get_capacity attribute read; any change to this spelling breaks
                    // dispatch on the server.
                    out = _request("_get_capacity", true);
                    in = (InputStream) _invoke(out);
                    return (String)in.read_value((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getCapacity();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_capacity", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getCapacity();
            }
            try {
                Elements servant = (Elements)so.servant;
                return servant.getCapacity();
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the capacityType property. Only the first letter of the name after get is lowered, so
     * getCapacityType becomes capacityType and the request is _get_capacityType, keeping the inner
     * capital.
     */
    public String getCapacityType()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_capacityType", true);
                    in = (InputStream) _invoke(out);
                    return (String)in.read_value((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getCapacityType();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            // The expected servant type is Elements because the getter is declared by that
            // interface, not by EJBObject.
            ServantObject so = _servant_preinvoke("_get_capacityType", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getCapacityType();
            }
            try {
                Elements servant = (Elements)so.servant;
                return servant.getCapacityType();
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns the bean's home interface. The method is declared by EJBObject, so the local branch
     * checks the servant against EJBObject rather than Elements.
     */
    public EJBHome getEJBHome()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    // Here the property name keeps its capitals: under the bean naming rule the
                    // mapping applies, a name whose first two letters are both capitals is not
                    // lowered, so getEJBHome yields _get_EJBHome, not _get_eJBHome.
                    out = _request("_get_EJBHome", true);
                    in = _invoke(out);
                    // The home is a remote object and travels as an object reference, so
                    // read_Object with the EJBHome class returns a reference of that type; the
                    // plain portable stream is enough because no value type is read.
                    return (EJBHome)in.read_Object((class$javax$ejb$EJBHome != null) ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = loadClass("javax.ejb.EJBHome")));
                }
                catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getEJBHome();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            // The expected type passed here is EJBObject, which matches the cast of the servant
            // that follows.
            ServantObject so = _servant_preinvoke("_get_EJBHome", (class$javax$ejb$EJBObject != null) ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
            if (so == null) {
                return getEJBHome();
            }
            try {
                EJBObject servant = (EJBObject)so.servant;
                EJBHome result = servant.getEJBHome();
                // The returned home is copied through the ORB before it leaves, so the caller gets
                // its own instance just as it would from a remote reply.
                return (EJBHome)Util.copyObject(result, _orb());
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the elementID property through _get_elementID; neither branch applies any check to the
     * value, which is returned exactly as the servant or the reply gives it.
     */
    public String getElementID()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_elementID", true);
                    in = (InputStream) _invoke(out);
                    return (String)in.read_value((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getElementID();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_elementID", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getElementID();
            }
            try {
                Elements servant = (Elements)so.servant;
                return servant.getElementID();
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the elementType property through _get_elementType; on the local path the Elements
     * servant's own getter is called and its String handed back unchanged.
     */
    public String getElementType()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_elementType", true);
                    in = (InputStream) _invoke(out);
                    return (String)in.read_value((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getElementType();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_elementType", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getElementType();
            }
            try {
                Elements servant = (Elements)so.servant;
                return servant.getElementType();
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns the bean's Handle, declared by EJBObject. Unlike the String properties, the reply is
     * read as an abstract interface.
     */
    public Handle getHandle()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_handle", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    // javax.ejb.Handle is a non-remote interface, which the Java-to-IDL mapping
                    // treats as an abstract interface that may arrive as a serialized value or as
                    // an object reference; read_abstract_interface reads which one was sent and
                    // decodes accordingly. That method exists only on the CORBA 2.3 stream, hence
                    // the cast.
                    return (Handle)in.read_abstract_interface((class$javax$ejb$Handle != null) ? class$javax$ejb$Handle : (class$javax$ejb$Handle = loadClass("javax.ejb.Handle")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getHandle();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_handle", (class$javax$ejb$EJBObject != null) ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
            if (so == null) {
                return getHandle();
            }
            try {
                EJBObject servant = (EJBObject)so.servant;
                Handle result = servant.getHandle();
                // The handle is copied before return, as the home is in getEJBHome, so the caller
                // cannot change the servant's handle object.
                return (Handle)Util.copyObject(result, _orb());
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the isAvailable flag. The getter's get prefix is what the mapping strips, so
     * getIsAvailable becomes the attribute isAvailable and the request _get_isAvailable.
     */
    public boolean getIsAvailable()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_isAvailable", true);
                    in = _invoke(out);
                    // A boolean is a primitive, so it is read directly with read_boolean, with no
                    // Class argument and no 2.3 stream cast; for the same reason the local branch
                    // returns the servant's value with no copy.
                    return in.read_boolean();
                }
                catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getIsAvailable();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_isAvailable", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getIsAvailable();
            }
            try {
                Elements servant = (Elements)so.servant;
                return servant.getIsAvailable();
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the nickname property through _get_nickname in the same way as the other String
     * properties.
     */
    public String getNickname()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_nickname", true);
                    in = (InputStream) _invoke(out);
                    return (String)in.read_value((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getNickname();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_nickname", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getNickname();
            }
            try {
                Elements servant = (Elements)so.servant;
                return servant.getNickname();
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the ownerInfo list. A Vector is a mutable serializable value, so the remote branch
     * unmarshals it with read_value, which builds a new Vector and new elements from the stream.
     */
    public Vector getOwnerInfo()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_ownerInfo", true);
                    in = (InputStream) _invoke(out);
                    return (Vector)in.read_value((class$java$util$Vector != null) ? class$java$util$Vector : (class$java$util$Vector = loadClass("java.util.Vector")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getOwnerInfo();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_ownerInfo", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getOwnerInfo();
            }
            try {
                Elements servant = (Elements)so.servant;
                Vector result = servant.getOwnerInfo();
                // Copies the servant's Vector before returning it; without this the caller and the
                // servant would share one list, and the caller's changes would reach the bean's
                // state, which a remote call cannot do.
                return (Vector)Util.copyObject(result, _orb());
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the parentID property through _get_parentID, returning the String as received in the
     * remote branch and as produced by the servant in the local one.
     */
    public String getParentID()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_parentID", true);
                    in = (InputStream) _invoke(out);
                    return (String)in.read_value((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getParentID();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_parentID", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getParentID();
            }
            try {
                Elements servant = (Elements)so.servant;
                return servant.getParentID();
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns the bean's primary key. Its declared type is Object, so neither branch knows the
     * concrete class ahead of time.
     */
    public Object getPrimaryKey()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_primaryKey", true);
                    in = _invoke(out);
                    // Util.readAny reads a value written as a CORBA any, whose type code tells the
                    // ORB what was sent; RMI-IIOP marshals a declared java.lang.Object this way,
                    // which is why no Class argument is given.
                    return Util.readAny(in);
                }
                catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getPrimaryKey();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            // The method is declared by EJBObject, hence the EJBObject expected type and servant
            // cast.
            ServantObject so = _servant_preinvoke("_get_primaryKey", (class$javax$ejb$EJBObject != null) ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
            if (so == null) {
                return getPrimaryKey();
            }
            try {
                EJBObject servant = (EJBObject)so.servant;
                Object result = servant.getPrimaryKey();
                // The key is copied so the caller cannot alter the servant's own key object; the
                // cast to Object only restates the declared type.
                return (Object)Util.copyObject(result, _orb());
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the specificType property through _get_specificType, with the String result passed
     * through uncopied in the local branch.
     */
    public String getSpecificType()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_specificType", true);
                    in = (InputStream) _invoke(out);
                    return (String)in.read_value((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getSpecificType();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_specificType", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getSpecificType();
            }
            try {
                Elements servant = (Elements)so.servant;
                return servant.getSpecificType();
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the superParentID property; the request name _get_superParentID keeps the inner
     * capitals because only the first letter after get is lowered.
     */
    public String getSuperParentID()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_superParentID", true);
                    in = (InputStream) _invoke(out);
                    return (String)in.read_value((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getSuperParentID();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_superParentID", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getSuperParentID();
            }
            try {
                Elements servant = (Elements)so.servant;
                return servant.getSuperParentID();
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the users table. Like getOwnerInfo, it is unmarshalled as a value type in the remote
     * branch and copied in the local branch, since a Hashtable is mutable.
     */
    public Hashtable getUsers()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_get_users", true);
                    in = (InputStream) _invoke(out);
                    return (Hashtable)in.read_value((class$java$util$Hashtable != null) ? class$java$util$Hashtable : (class$java$util$Hashtable = loadClass("java.util.Hashtable")));
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    return getUsers();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_get_users", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                return getUsers();
            }
            try {
                Elements servant = (Elements)so.servant;
                Hashtable result = servant.getUsers();
                // Copying the servant's Hashtable gives the caller a separate table, so later puts
                // or removes by the caller do not change the bean's own map.
                return (Hashtable)Util.copyObject(result, _orb());
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Asks whether obj refers to the same bean as this stub. It takes an argument, and because it
     * is a plain method rather than a property accessor its operation name is the method name
     * itself.
     */
    public boolean isIdentical(EJBObject obj)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("isIdentical", true);
                    // Util.writeRemoteObject writes obj as an object reference rather than a
                    // serialized copy, which is what a comparison of identities on the server
                    // needs.
                    Util.writeRemoteObject(out, obj);
                    in = _invoke(out);
                    return in.read_boolean();
                }
                catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    // The retry passes the same obj, which is written again into the new request.
                    return isIdentical(obj);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("isIdentical", (class$javax$ejb$EJBObject != null) ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
            if (so == null) {
                return isIdentical(obj);
            }
            try {
                // Locally the argument is copied before the servant sees it, so the servant gets a
                // reference in the same form a remote call would deliver instead of the caller's
                // object.
                obj = (EJBObject)Util.copyObject(obj, _orb());
                EJBObject servant = (EJBObject)so.servant;
                return servant.isIdentical(obj);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Removes the bean. It is the only method here that declares a user exception besides
     * RemoteException, and that changes both exception paths below.
     */
    public void remove()
        throws RemoteException, RemoveException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("remove", true);
                    // The reply has no body, so the stream _invoke returns is not kept; in stays
                    // null on success and the finally clause passes null to _releaseReply.
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    // The user exception's repository id is compared with the id for
                    // RemoveException. On a match the exception body is unmarshalled as a value
                    // and thrown with its declared type; any other id falls through to an
                    // UnexpectedException.
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) throw (RemoveException)in.read_value((class$javax$ejb$RemoveException != null) ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = loadClass("javax.ejb.RemoveException")));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    // Being void, the retry just runs; afterwards the finally clause executes and
                    // the method ends normally.
                    remove();
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("remove", (class$javax$ejb$EJBObject != null) ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
            if (so == null) {
                // Calls itself again when no servant is available and then returns, so the code
                // below never reads from a null ServantObject.
                remove();
                return;
            }
            try {
                EJBObject servant = (EJBObject)so.servant;
                servant.remove();
            }
            catch (Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                // After copying, a RemoveException is rethrown unwrapped so the caller can catch
                // the declared checked type; any other Throwable goes through wrapException as in
                // the other methods.
                if (exCopy instanceof RemoveException) throw (RemoveException)exCopy;
                throw Util.wrapException(exCopy);
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets baseType, the _set_ counterpart of the attribute read by getBaseType. The request still
     * asks for a reply, so the call blocks until the server has run the setter.
     */
    public void setBaseType(String value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    // After the request is opened, the value is written as a value type, which
                    // needs the cast to the CORBA 2.3 output stream because only that type offers
                    // write_value with a Class.
                    out = _request("_set_baseType", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                    // Sends the request and waits; the returned stream is discarded because a
                    // setter's reply has no body, leaving in null for the finally clause.
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    // The retry passes the same value, which is marshalled again into a fresh
                    // request.
                    setBaseType(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_baseType", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                // No servant is available, so the setter is retried from the top and the method
                // returns without touching the null ServantObject.
                setBaseType(value);
                return;
            }
            try {
                Elements servant = (Elements)so.servant;
                // The String argument reaches the servant without a copy, since a String cannot be
                // changed by either side.
                servant.setBaseType(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets capacity through _set_capacity; the remote branch writes the String as a value type and
     * the local branch hands it to the servant directly.
     */
    public void setCapacity(String value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_capacity", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setCapacity(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_capacity", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setCapacity(value);
                return;
            }
            try {
                Elements servant = (Elements)so.servant;
                servant.setCapacity(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets capacityType through _set_capacityType, with the same marshalling and retry rules as
     * setBaseType.
     */
    public void setCapacityType(String value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_capacityType", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setCapacityType(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_capacityType", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setCapacityType(value);
                return;
            }
            try {
                Elements servant = (Elements)so.servant;
                servant.setCapacityType(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets elementID through _set_elementID; the stub passes whatever String it receives, null
     * included, without checking it.
     */
    public void setElementID(String value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_elementID", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setElementID(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_elementID", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setElementID(value);
                return;
            }
            try {
                Elements servant = (Elements)so.servant;
                servant.setElementID(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets elementType through _set_elementType, following the same remote and local paths as the
     * other String setters.
     */
    public void setElementType(String value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_elementType", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setElementType(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_elementType", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setElementType(value);
                return;
            }
            try {
                Elements servant = (Elements)so.servant;
                servant.setElementType(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets the isAvailable flag through _set_isAvailable, the counterpart of getIsAvailable.
     */
    public void setIsAvailable(boolean value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_isAvailable", true);
                    // A primitive goes straight into the stream with write_boolean, needing no
                    // Class and no 2.3 cast; setIsAvailable(false), for example, sends a body of a
                    // single CDR boolean octet holding false.
                    out.write_boolean(value);
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setIsAvailable(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_isAvailable", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setIsAvailable(value);
                return;
            }
            try {
                Elements servant = (Elements)so.servant;
                servant.setIsAvailable(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets nickname through _set_nickname; the String is marshalled as a value type remotely and
     * passed uncopied locally.
     */
    public void setNickname(String value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_nickname", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setNickname(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_nickname", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setNickname(value);
                return;
            }
            try {
                Elements servant = (Elements)so.servant;
                servant.setNickname(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets ownerInfo. The Vector is written as a value type, so the server gets its own list built
     * from the stream.
     */
    public void setOwnerInfo(Vector value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_ownerInfo", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, class$java$util$Vector != null ? class$java$util$Vector : (class$java$util$Vector = loadClass("java.util.Vector")));
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setOwnerInfo(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_ownerInfo", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setOwnerInfo(value);
                return;
            }
            try {
                // Copies the caller's Vector before the servant sees it, so later changes by the
                // caller do not reach the bean; the copy sits inside the try so a failure to copy
                // is wrapped like a servant exception.
                value = (Vector)Util.copyObject(value, _orb());
                Elements servant = (Elements)so.servant;
                servant.setOwnerInfo(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets parentID through _set_parentID, with the usual request, retry and exception handling of
     * the String setters.
     */
    public void setParentID(String value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_parentID", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setParentID(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_parentID", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setParentID(value);
                return;
            }
            try {
                Elements servant = (Elements)so.servant;
                servant.setParentID(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets specificType through _set_specificType in the same way as the other String setters.
     */
    public void setSpecificType(String value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_specificType", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setSpecificType(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_specificType", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setSpecificType(value);
                return;
            }
            try {
                Elements servant = (Elements)so.servant;
                servant.setSpecificType(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets superParentID through _set_superParentID; as elsewhere, a SystemException from the
     * request is mapped to a RemoteException by the outer catch.
     */
    public void setSuperParentID(String value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_superParentID", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setSuperParentID(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_superParentID", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setSuperParentID(value);
                return;
            }
            try {
                Elements servant = (Elements)so.servant;
                servant.setSuperParentID(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sets the users table; it is written as a value type remotely, and copied before use locally
     * because a Hashtable is mutable.
     */
    public void setUsers(Hashtable value)
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = _request("_set_users", true);
                    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, class$java$util$Hashtable != null ? class$java$util$Hashtable : (class$java$util$Hashtable = loadClass("java.util.Hashtable")));
                    _invoke(out);
                }
                catch (ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    setUsers(value);
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject so = _servant_preinvoke("_set_users", (class$com$ibm$storage$management$ecatalog$Elements != null) ? class$com$ibm$storage$management$ecatalog$Elements : (class$com$ibm$storage$management$ecatalog$Elements = loadClass("com.ibm.storage.management.ecatalog.Elements")));
            if (so == null) {
                setUsers(value);
                return;
            }
            try {
                // The copy keeps the caller's Hashtable and the servant's separate, matching what
                // a remote call would deliver; it happens before the servant is fetched from the
                // ServantObject but inside the try, so copy failures are wrapped too.
                value = (Hashtable)Util.copyObject(value, _orb());
                Elements servant = (Elements)so.servant;
                servant.setUsers(value);
            }
            catch (Throwable ex) {
                throw Util.wrapException((Throwable)Util.copyObject(ex, _orb()));
            }
            finally {
                _servant_postinvoke(so);
            }
        }
    }

}
