/*
 * Client-side stub for a remote entity home that creates, looks up and removes Attributes objects
 * over RMI-IIOP. Each home method first asks Util.isLocal whether the target servant lives in this
 * process. If it does not, the method marshals its arguments into a named CORBA request, invokes
 * it, and unmarshals either the result or a declared EJB exception from the reply. If it does, the
 * method calls the servant directly between _servant_preinvoke and _servant_postinvoke, copying
 * results and thrown exceptions through the ORB. The lazily filled static Class fields are shared
 * by all methods for marshalling and for servant lookup.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.AttributesBeanInternalHome_246d4d1c;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Vector;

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
 * Extending javax.rmi.CORBA.Stub supplies the ORB delegate that every _request, _invoke and
 * _servant_preinvoke call below depends on. The two interfaces fix the set of home operations this
 * stub must carry to the server.
 */
public class _EJSRemoteCMPAttributesHome_246d4d1c_Stub extends Stub implements AttributesHome, AttributesBeanInternalHome_246d4d1c {

    /**
     * The ORB reads these repository ids to decide which interfaces the remote object supports,
     * for example when the stub is narrowed to a different home type.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * The order is significant: the first entry is the most derived type, and the rest are the
     * interfaces it inherits.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPAttributesHome_246d4d1c:0000000000000000",
        "RMI:com.ibm.storage.management.ecatalog.AttributesHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000",
        "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.AttributesBeanInternalHome_246d4d1c:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000",
    };

    /**
     * These Class references start out null. Each one is loaded the first time a method needs it,
     * through the "field != null ? field : (field = classForName(...))" idiom, and later calls
     * reuse the cached value.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class stringClass;
    static Class attributesClass;
    static Class createExceptionClass;
    static Class attributesHomeClass;
    static Class vectorClass;
    static Class attributesKeyClass;
    static Class finderExceptionClass;

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * lazy-loading expressions can be used inline without try blocks.
     */
    static Class classForName(String s) {
        try {
          return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
          // Only the message of the original exception is kept, not its cause, so the error text
          // is the class-loading message alone.
          throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Creates an Attributes from two strings. Control flow differs by locality, but on both paths
     * a CreateException reaches the caller as itself, and every other failure reaches it as a
     * RemoteException.
     */
    public Attributes create(String s, String s1) throws CreateException, RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputstream = null;
                try {
                    try {
                        // The operation name spells out both parameter types, which tells this
                        // overload apart from the four-argument create on the wire. The second
                        // argument to _request asks for a reply, so _invoke waits for the result.
                        OutputStream _os = (OutputStream)((ObjectImpl)this)._request("create__CORBA_WStringValue__CORBA_WStringValue", true);
                        // The argument is written as a value type with String as its expected
                        // class, so each argument, including a null one, is encoded as an
                        // independent value.
                        _os.write_value(s, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        _os.write_value(s1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        // _invoke may throw ApplicationException, RemarshalException or
                        // SystemException instead of returning, and each is handled by the catches
                        // below.
                        inputstream = (InputStream)((ObjectImpl)this)._invoke(_os);
                        // The result is read back as an object reference, so the caller receives a
                        // remote Attributes reference rather than a copy of the entity.
                        return (Attributes)inputstream.read_Object(attributesClass != null ? attributesClass : (attributesClass = classForName("com.ibm.storage.management.ecatalog.Attributes")));
                    }
                    catch (ApplicationException _ex0) {
                        // This assignment makes the finally block release the exception reply
                        // stream too, not only a normal reply.
                        inputstream = (InputStream)_ex0.getInputStream();
                        String s2 = inputstream.read_string();
                        // The reply begins with the repository id of the server exception. For
                        // example, a CreateException on the server arrives as
                        // "IDL:javax/ejb/CreateEx:1.0", matches here, and is rebuilt by
                        // read_value.
                        if (s2.equals("IDL:javax/ejb/CreateEx:1.0")) {
                            throw (CreateException)inputstream.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
                        }
                        // Any repository id this method does not declare is reported as an
                        // UnexpectedException, with the id as its message.
                        throw new UnexpectedException(s2);
                    }
                    catch (RemarshalException _ex1) {
                        // The request has to be sent again
                        return create(s, s1);
                    }
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputstream);
                }
            }
            catch (SystemException systemexception) {
                // CORBA system exceptions are converted into their matching java.rmi
                // RemoteException subclasses before they reach the caller.
                throw Util.mapSystemException(systemexception);
            }
        }
        else {
            // Co-located servant: call it directly, copying values to keep by-value semantics
            ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("create__CORBA_WStringValue__CORBA_WStringValue", attributesHomeClass != null ? attributesHomeClass : (attributesHomeClass = classForName("com.ibm.storage.management.ecatalog.AttributesHome")));
            // A null ServantObject means the servant cannot be used directly right now. Calling
            // the method again re-runs the isLocal check and can fall through to the remote path.
            if (_so == null) {
               return create(s, s1);
            }
            Attributes attributes;
            try {
                // The returned Attributes is copied through the ORB before the caller sees it, so
                // the caller gets a reference in the same form the remote path would deliver.
                attributes = (Attributes)Util.copyObject(((AttributesHome)_so.servant).create(s, s1), ((ObjectImpl)this)._orb());
            }
            catch (Throwable throwable) {
                // The exception is copied before it is examined, so the caller never holds the
                // servant's own exception instance.
                Throwable copied = (Throwable)Util.copyObject(throwable, ((ObjectImpl)this)._orb());
                if (copied instanceof CreateException) {
                    throw (CreateException)copied;
                }
                // Util.wrapException converts any copied throwable that is not a declared
                // CreateException into a RemoteException-style failure.
                throw Util.wrapException(copied);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(_so);
            }
            return attributes;
        }
    }

    /**
     * Follows the same remote and local steps as the two-string create. It additionally sends a
     * Vector and a third string, and copies all of its arguments on the local path.
     */
    public Attributes create(String s, String s1, Vector v, String s2) throws CreateException, RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputstream = null;
                try {
                    try {
                        // The name differs from the shorter overload only by the appended Vector
                        // and String parameter types. The server dispatches on this exact string.
                        OutputStream _os = (OutputStream)((ObjectImpl)this)._request("create__CORBA_WStringValue__CORBA_WStringValue__java_util_Vector__CORBA_WStringValue", true);
                        _os.write_value(s, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        _os.write_value(s1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        // The Vector is written as a value, so its elements must themselves be
                        // serializable or marshallable for the request to succeed.
                        _os.write_value(v, vectorClass != null ? vectorClass : (vectorClass = classForName("java.util.Vector")));
                        _os.write_value(s2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        inputstream = (InputStream)((ObjectImpl)this)._invoke(_os);
                        return (Attributes)inputstream.read_Object(attributesClass != null ? attributesClass : (attributesClass = classForName("com.ibm.storage.management.ecatalog.Attributes")));
                    }
                    catch (ApplicationException _ex0) {
                        inputstream = (InputStream)_ex0.getInputStream();
                        String s3 = inputstream.read_string();
                        if (s3.equals("IDL:javax/ejb/CreateEx:1.0")) {
                            throw (CreateException)inputstream.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
                        }
                        throw new UnexpectedException(s3);
                    }
                    catch (RemarshalException _ex1) {
                        // A RemarshalException asks for the request to be sent again, so the
                        // method calls itself with the same four arguments.
                        return create(s, s1, v, s2);
                    }
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputstream);
                }
            }
            catch (SystemException systemexception) {
                throw Util.mapSystemException(systemexception);
            }
        }
        else {
            // The servant is looked up against AttributesHome, the interface that declares create,
            // rather than against the generic EJBHome.
            ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("create__CORBA_WStringValue__CORBA_WStringValue__java_util_Vector__CORBA_WStringValue", attributesHomeClass != null ? attributesHomeClass : (attributesHomeClass = classForName("com.ibm.storage.management.ecatalog.AttributesHome")));
            if (_so == null) {
               return create(s, s1, v, s2);
            }
            Attributes attributes;
            try {
                // Util.copyObjects copies all four arguments in one call. The copies come back in
                // the same order, which the casts by index below rely on.
                Object[] _args = Util.copyObjects(new Object[]{ s, s1, v, s2 }, ((ObjectImpl)this)._orb());
                String s1_t = (String)_args[0];
                String s2_t = (String)_args[1];
                Vector v_t = (Vector)_args[2];
                String s3_t = (String)_args[3];
                // The servant receives the copied arguments, so changes it makes to the Vector are
                // not seen by the caller's own Vector.
                attributes = (Attributes)Util.copyObject(((AttributesHome)_so.servant).create(s1_t, s2_t, v_t, s3_t), ((ObjectImpl)this)._orb());
            }
            catch (Throwable throwable) {
                Throwable copied = (Throwable)Util.copyObject(throwable, ((ObjectImpl)this)._orb());
                if (copied instanceof CreateException) {
                    throw (CreateException)copied;
                }
                throw Util.wrapException(copied);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(_so);
            }
            return attributes;
        }
    }

    /**
     * Returns the bean's EJBMetaData. No application exception is declared for it, so any
     * exception reply becomes an UnexpectedException.
     */
    public EJBMetaData getEJBMetaData() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputstream = null;
                try {
                try {
                    // The request has no arguments, so it is created and invoked in one
                    // expression. The operation name follows the attribute-getter form
                    // "_get_EJBMetaData".
                    inputstream = (InputStream)((ObjectImpl)this)._invoke(((ObjectImpl)this)._request("_get_EJBMetaData", true));
                    // The metadata is read as a value, which means it is passed by copy rather
                    // than returned as a remote reference.
                    return (EJBMetaData)inputstream.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
                }
                catch (ApplicationException _ex0) {
                    inputstream = (InputStream)_ex0.getInputStream();
                    // The repository id read from the exception reply serves directly as the
                    // message of the UnexpectedException.
                    throw new UnexpectedException(inputstream.read_string());
                }
                catch (RemarshalException _ex1) {
                    return getEJBMetaData();
                }
                } finally {
                    ((ObjectImpl)this)._releaseReply(inputstream);
                }
            }
            catch (SystemException systemexception) {
                throw Util.mapSystemException(systemexception);
            }
        }
        else {
            // Operations inherited from EJBHome look up the servant against javax.ejb.EJBHome, not
            // against AttributesHome.
            ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
            if (_so == null) {
               return getEJBMetaData();
            }
            EJBMetaData ejbmetadata;
            try {
                ejbmetadata = (EJBMetaData)Util.copyObject(((EJBHome)_so.servant).getEJBMetaData(), ((ObjectImpl)this)._orb());
            }
            catch (Throwable throwable) {
                // With no declared checked exception to pass through, every copied throwable is
                // wrapped.
                throw Util.wrapException((Throwable)Util.copyObject(throwable, ((ObjectImpl)this)._orb()));
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(_so);
            }
            return ejbmetadata;
        }
    }

    /**
     * Removes an entity identified by its EJB Handle. A RemoveException reaches the caller as
     * itself, and other failures reach it as RemoteException.
     */
    public void remove(Handle handle) throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputstream = null;
                try {
                try {
                    // The stream is used here as the plain portable OutputStream type, because
                    // only writeAbstractObject is applied to it.
                    org.omg.CORBA.portable.OutputStream _os = ((ObjectImpl)this)._request("remove__javax_ejb_Handle", true);
                    // The Handle is written as an abstract interface, which can carry either an
                    // object reference or a value, depending on what the handle actually is.
                    Util.writeAbstractObject(_os, handle);
                    ((ObjectImpl)this)._invoke(_os);
                }
                catch (ApplicationException _ex0) {
                    inputstream = (InputStream)_ex0.getInputStream();
                    String s = inputstream.read_string();
                    if (s.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException)inputstream.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
                    }
                    throw new UnexpectedException(s);
                }
                catch (RemarshalException _ex1) {
                    // The method returns void, so the retry needs no return value. On success the
                    // call simply falls through after the finally block.
                    remove(handle);
                }
                } finally {
                    ((ObjectImpl)this)._releaseReply(inputstream);
                }
            }
            catch (SystemException systemexception) {
                throw Util.mapSystemException(systemexception);
            }
        }
        else {
            ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
            if (_so == null) {
                // The explicit return stops the local path from going on to use the null
                // ServantObject after the retry has finished.
                remove(handle);
                return ;
            }
            try {
                // The handle is copied before the servant sees it, matching the copy semantics of
                // the remote path.
                Handle handle_t = (Handle)Util.copyObject(handle, ((ObjectImpl)this)._orb());
                ((EJBHome)_so.servant).remove(handle_t);
            }
            catch (Throwable throwable) {
                Throwable copied = (Throwable)Util.copyObject(throwable, ((ObjectImpl)this)._orb());
                if (copied instanceof RemoveException) {
                    throw (RemoveException)copied;
                }
                throw Util.wrapException(copied);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns a HomeHandle for this home. It follows the same shape as getEJBMetaData, with no
     * declared application exception.
     */
    public HomeHandle getHomeHandle() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputstream = null;
                try {
                try {
                    inputstream = (InputStream)((ObjectImpl)this)._invoke(((ObjectImpl)this)._request("_get_homeHandle", true));
                    // The handle is read as an abstract interface, the mirror of how
                    // remove(Handle) writes one.
                    return (HomeHandle)inputstream.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = classForName("javax.ejb.HomeHandle")));
                }
                catch (ApplicationException _ex0) {
                    inputstream = (InputStream)_ex0.getInputStream();
                    throw new UnexpectedException(inputstream.read_string());
                }
                catch (RemarshalException _ex1) {
                    return getHomeHandle();
                }
                } finally {
                    ((ObjectImpl)this)._releaseReply(inputstream);
                }
            }
            catch (SystemException systemexception) {
                throw Util.mapSystemException(systemexception);
            }
        }
        else {
            // A null result from preinvoke sends the call back through getHomeHandle, so the
            // locality check is made again.
            ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
            if (_so == null) {
               return getHomeHandle();
            }
            HomeHandle homehandle;
            try {
                homehandle = (HomeHandle)Util.copyObject(((EJBHome)_so.servant).getHomeHandle(), ((ObjectImpl)this)._orb());
            }
            catch (Throwable throwable) {
                throw Util.wrapException((Throwable)Util.copyObject(throwable, ((ObjectImpl)this)._orb()));
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(_so);
            }
            return homehandle;
        }
    }

    /**
     * Removes an entity by its primary key. The key is typed only as Object, so the operation name
     * carries java_lang_Object.
     */
    public void remove(Object obj) throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputstream = null;
                try {
                    try {
                        org.omg.CORBA.portable.OutputStream _os = ((ObjectImpl)this)._request("remove__java_lang_Object", true);
                        // Util.writeAny encodes the key as a CORBA any, so the key's runtime type
                        // travels with it and the server can decode it without a fixed parameter
                        // type.
                        Util.writeAny(_os, obj);
                        ((ObjectImpl)this)._invoke(_os);
                    }
                    catch (ApplicationException _ex0) {
                        inputstream = (InputStream)_ex0.getInputStream();
                        String s = inputstream.read_string();
                        if (s.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (RemoveException)inputstream.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
                        }
                        throw new UnexpectedException(s);
                    }
                    catch (RemarshalException _ex1) {
                        // As in remove(Handle), the retry result needs no return value, and
                        // control falls through after the finally block.
                        remove(obj);
                    }
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputstream);
                }
            }
            catch (SystemException systemexception) {
                throw Util.mapSystemException(systemexception);
            }
        }
        else {
            ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
            if (_so == null) {
               // The return keeps the local branch from reaching the try block with a null
               // ServantObject.
               remove(obj);
               return;
            }
            try {
                // The key is copied through the ORB before the servant sees it, so a servant that
                // changes the key cannot change the caller's object.
                Object obj_t = Util.copyObject(obj, ((ObjectImpl)this)._orb());
                ((EJBHome)_so.servant).remove(obj_t);
            }
            catch (Throwable throwable) {
                Throwable copied = (Throwable)Util.copyObject(throwable, ((ObjectImpl)this)._orb());
                if (copied instanceof RemoveException) {
                    throw (RemoveException)copied;
                }
                throw Util.wrapException(copied);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Looks up one Attributes by its key. A FinderException reaches the caller as itself, and
     * other failures reach it as RemoteException.
     */
    public Attributes findByPrimaryKey(AttributesKey attributeskey) throws FinderException, RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputstream = null;
                try {
                    try {
                        OutputStream _os = (OutputStream)((ObjectImpl)this)._request("findByPrimaryKey", true);
                        // The key is written as a value of the AttributesKey class, so it must be
                        // marshallable as a value type.
                        _os.write_value(attributeskey, attributesKeyClass != null ? attributesKeyClass : (attributesKeyClass = classForName("com.ibm.storage.management.ecatalog.AttributesKey")));
                        inputstream = (InputStream)((ObjectImpl)this)._invoke(_os);
                        return (Attributes)inputstream.read_Object(attributesClass != null ? attributesClass : (attributesClass = classForName("com.ibm.storage.management.ecatalog.Attributes")));
                    }
                    catch (ApplicationException _ex0) {
                        inputstream = (InputStream)_ex0.getInputStream();
                        String s = inputstream.read_string();
                        // For example, if the server reports that no entity has the given key as a
                        // FinderException, the reply id "IDL:javax/ejb/FinderEx:1.0" matches here
                        // and the exception is rebuilt. Any other id becomes an
                        // UnexpectedException.
                        if (s.equals("IDL:javax/ejb/FinderEx:1.0")) {
                            throw (FinderException)inputstream.read_value(finderExceptionClass != null ? finderExceptionClass : (finderExceptionClass = classForName("javax.ejb.FinderException")));
                        }
                        throw new UnexpectedException(s);
                    }
                    catch (RemarshalException _ex1) {
                        return findByPrimaryKey(attributeskey);
                    }
                }
                finally {
                    ((ObjectImpl)this)._releaseReply(inputstream);
                }
            }
            catch (SystemException systemexception) {
                throw Util.mapSystemException(systemexception);
            }
        }
        else {
            // The servant is looked up against AttributesHome because findByPrimaryKey is declared
            // there and not on EJBHome.
            ServantObject _so = ((ObjectImpl)this)._servant_preinvoke("findByPrimaryKey", attributesHomeClass != null ? attributesHomeClass : (attributesHomeClass = classForName("com.ibm.storage.management.ecatalog.AttributesHome")));
            if (_so == null) {
               return findByPrimaryKey(attributeskey);
            }
            Attributes attributes;
            try {
                // The key is copied in, so a servant that changes the key cannot change the
                // caller's key object.
                AttributesKey attributeskey_t = (AttributesKey)Util.copyObject(attributeskey, ((ObjectImpl)this)._orb());
                // The found Attributes is copied on the way out as well. Both directions are
                // copied, so the local and remote paths behave alike.
                attributes = (Attributes)Util.copyObject(((AttributesHome)_so.servant).findByPrimaryKey(attributeskey_t), ((ObjectImpl)this)._orb());
            }
            catch (Throwable throwable) {
                Throwable copied = (Throwable)Util.copyObject(throwable, ((ObjectImpl)this)._orb());
                if (copied instanceof FinderException) {
                    throw (FinderException)copied;
                }
                // Only a FinderException passes through unchanged. Any other copied throwable,
                // including a runtime exception from the servant, is wrapped.
                throw Util.wrapException(copied);
            }
            finally {
                ((ObjectImpl)this)._servant_postinvoke(_so);
            }
            return attributes;
        }
    }
}
