/*
 * Client-side RMI-IIOP proxy for a remote home that creates, finds and removes pool elements and
 * exposes the standard EJBHome operations. Every method first asks Util.isLocal whether the target
 * is served in the same ORB. If it is not, the method marshals its arguments into a request,
 * invokes it, and unmarshals either the result or a declared application exception. If it is, the
 * method calls the servant directly between _servant_preinvoke and _servant_postinvoke, copying
 * key and handle arguments, results and exceptions through Util.copyObject. The static Class
 * fields are shared caches filled on first use through class$. A remarshal request or a null
 * servant makes the method call itself again from the top.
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
 * Extending javax.rmi.CORBA.Stub supplies _request, _invoke, _releaseReply, _orb and the servant
 * pre/post hooks, all backed by the delegate bound to this stub.
 */
public class _PoolElementHome_Stub extends Stub implements PoolElementHome {
	/**
	 * Repository ids this stub reports as the interfaces it supports: the specific home first,
	 * then its EJBHome supertype.
	 */
	private final static String[] _type_ids = { "RMI:com.ibm.storage.management.ecatalog.PoolElementHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"};

	/**
	 * Returns the shared static array itself, so callers must not modify it.
	 */
	public String[] _ids() { return _type_ids; }


// Class objects resolved lazily through class$ and cached here
static Class removeExceptionClass;
/**
 * Each Class field starts null and is written by the ternary at its use site, so a name is looked
 * up again only while its field is still null.
 */
static Class ejbHomeClass;
static Class ejbMetaDataClass;
static Class homeHandleClass;
static Class stringClass;
static Class poolElementClass;
static Class createExceptionClass;
static Class poolElementHomeClass;
static Class poolElementKeyClass;
static Class finderExceptionClass;
    /**
     * Loads a class by name and turns a missing class into NoClassDefFoundError, an Error, so the
     * calling methods need not declare a checked exception.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Sends two strings and reads back a remote reference that read_Object narrows to PoolElement.
     */
    public PoolElement create(String first, String second) throws CreateException, RemoteException {
        // True when the stub's target is served by this same ORB; the in-process branch below is
        // then used instead of a network request.
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    // The true flag asks for a reply rather than a oneway call.
                    OutputStream $out = (OutputStream) this._request("create", true);
                    // Arguments are written as value types in the order first, then second, which
                    // must match the order the server reads them.
                    Class clazz = stringClass != null ? stringClass : (stringClass = this.class$("java.lang.String"));
                    $out.write_value(first, clazz);
                    clazz = stringClass != null ? stringClass : (stringClass = this.class$("java.lang.String"));
                    $out.write_value(second, clazz);
                    // Sends the request and waits; a declared user exception comes back as
                    // ApplicationException and a request to resend comes back as
                    // RemarshalException.
                    $in = (InputStream) this._invoke($out);
                    PoolElement poolElement = (PoolElement) $in.read_Object(poolElementClass != null?poolElementClass:(poolElementClass = this.class$("com.ibm.storage.management.ecatalog.PoolElement")));
                    PoolElement poolElement2 = poolElement;
                    return poolElement2;
                } catch (ApplicationException $ex) {
                    // The exception reply begins with its repository id, which picks the Java type
                    // to unmarshal.
                    $in = (InputStream) $ex.getInputStream();
                    String $_rep_id = $in.read_string();
                    // Only the CreateException id is read back as that type; any other id becomes
                    // an UnexpectedException carrying the id string.
                    if ($_rep_id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (CreateException) $in.read_value(createExceptionClass != null?createExceptionClass:(createExceptionClass = this.class$("javax.ejb.CreateException")));
                    }
                    throw new UnexpectedException($_rep_id);
                } catch (RemarshalException $ex) {
                    // The ORB asked for the request to be sent again, so the whole call restarts
                    // through the same method and its result is returned.
                    PoolElement poolElement = this.create(first, second);
                    PoolElement poolElement3 = poolElement;
                    return poolElement3;
                } finally {
                    // Runs on every path; $in is still null when no reply stream was obtained, for
                    // example after a remarshal.
                    this._releaseReply($in);
                }
            } catch (SystemException $ex) {
                // CORBA system exceptions are converted into the RemoteException form the
                // interface declares.
                throw Util.mapSystemException($ex);
            }
        } else {
            // Asks the delegate for the local servant for this operation, checked against
            // PoolElementHome.
            ServantObject $so = this._servant_preinvoke("create", poolElementHomeClass != null?poolElementHomeClass:(poolElementHomeClass = this.class$("com.ibm.storage.management.ecatalog.PoolElementHome")));
            // A null servant means local dispatch is not available for this call, so the method
            // starts over and takes the isLocal test again.
            if ($so == null) return this.create(first, second);
            try {
                PoolElement poolElement = ((PoolElementHome) $so.servant).create(first, second);
                // The result is copied through the ORB so the caller does not share the servant's
                // object.
                PoolElement poolElement4 = (PoolElement) Util.copyObject(poolElement, this._orb());
                return poolElement4;
            } catch (Throwable $ex) {
                // The thrown exception is copied for the same reason; a CreateException passes
                // through as declared and anything else is wrapped by Util.wrapException.
                Throwable $ex2 = (Throwable) Util.copyObject($ex, this._orb());
                if ($ex2 instanceof CreateException) throw (CreateException)$ex2;
                throw Util.wrapException($ex2);
            } finally {
                // Every non-null servant from _servant_preinvoke is released here, including when
                // the servant call throws.
                this._servant_postinvoke($so);
            }
        }
    }

    /**
     * Same request, retry and mapping pattern as create, with one key argument and FinderException
     * as the only declared application exception.
     */
    public PoolElement findByPrimaryKey(PoolElementKey $key) throws FinderException, RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    OutputStream $out = (OutputStream) this._request("findByPrimaryKey", true);
                    Class clazz = poolElementKeyClass != null?poolElementKeyClass:(poolElementKeyClass = this.class$("com.ibm.storage.management.ecatalog.PoolElementKey"));
                    $out.write_value($key, clazz);
                    $in = (InputStream) this._invoke($out);
                    PoolElement poolElement = (PoolElement) $in.read_Object(poolElementClass != null?poolElementClass:(poolElementClass = this.class$("com.ibm.storage.management.ecatalog.PoolElement")));
                    PoolElement poolElement2 = poolElement;
                    return poolElement2;
                } catch (ApplicationException $ex) {
                    $in = (InputStream) $ex.getInputStream();
                    String $_rep_id = $in.read_string();
                    // Only the FinderException id is unmarshalled as that type; other ids become
                    // UnexpectedException.
                    if ($_rep_id.equals("IDL:javax/ejb/FinderEx:1.0")) {
                        throw (FinderException) $in.read_value(finderExceptionClass != null?finderExceptionClass:(finderExceptionClass = this.class$("javax.ejb.FinderException")));
                    }
                    throw new UnexpectedException($_rep_id);
                } catch (RemarshalException $ex) {
                    PoolElement poolElement = this.findByPrimaryKey($key);
                    PoolElement poolElement3 = poolElement;
                    return poolElement3;
                } finally {
                    this._releaseReply($in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject $so = this._servant_preinvoke("findByPrimaryKey", poolElementHomeClass != null?poolElementHomeClass:(poolElementHomeClass = this.class$("com.ibm.storage.management.ecatalog.PoolElementHome")));
            if ($so == null) return this.findByPrimaryKey($key);
            try {
                // The key is copied before the local call so the servant cannot change the
                // caller's key object.
                PoolElementKey $key_copy = (PoolElementKey) Util.copyObject($key, this._orb());
                PoolElement poolElement = ((PoolElementHome) $so.servant).findByPrimaryKey($key_copy);
                PoolElement poolElement5 = (PoolElement) Util.copyObject(poolElement, this._orb());
                return poolElement5;
            } catch (Throwable $ex) {
                Throwable $ex2 = (Throwable) Util.copyObject($ex, this._orb());
                if ($ex2 instanceof FinderException) throw (FinderException)$ex2;
                throw Util.wrapException($ex2);
            } finally {
                this._servant_postinvoke($so);
            }
        }
    }

    /**
     * Fetches the bean metadata through the attribute-style operation name; no arguments are
     * written.
     */
    public EJBMetaData getEJBMetaData() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = this._request("_get_EJBMetaData", true);
                    $in = (InputStream) this._invoke($out);
                    // The metadata arrives as a value type, so read_value rebuilds a local object.
                    EJBMetaData eJBMetaData = (EJBMetaData) $in.read_value(ejbMetaDataClass != null?ejbMetaDataClass:(ejbMetaDataClass = this.class$("javax.ejb.EJBMetaData")));
                    EJBMetaData eJBMetaData2 = eJBMetaData;
                    return eJBMetaData2;
                } catch (ApplicationException $ex) {
                    $in = (InputStream) $ex.getInputStream();
                    String $_rep_id = $in.read_string();
                    // No application exception is declared here, so any id that arrives becomes
                    // UnexpectedException.
                    throw new UnexpectedException($_rep_id);
                } catch (RemarshalException $ex) {
                    EJBMetaData eJBMetaData = this.getEJBMetaData();
                    EJBMetaData eJBMetaData3 = eJBMetaData;
                    return eJBMetaData3;
                } finally {
                    this._releaseReply($in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            // The servant is checked against EJBHome because this operation belongs to the
            // inherited interface.
            ServantObject $so = this._servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = this.class$("javax.ejb.EJBHome")));
            if ($so == null) return this.getEJBMetaData();
            try {
                EJBMetaData eJBMetaData = ((EJBHome) $so.servant).getEJBMetaData();
                EJBMetaData eJBMetaData4 = (EJBMetaData) Util.copyObject(eJBMetaData, this._orb());
                return eJBMetaData4;
            } catch (Throwable $ex) {
                Throwable $ex2 = (Throwable) Util.copyObject($ex, this._orb());
                throw Util.wrapException($ex2);
            } finally {
                this._servant_postinvoke($so);
            }
        }
    }

    /**
     * Fetches a handle for this home with the same local and remote split as the metadata getter.
     */
    public HomeHandle getHomeHandle() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = this._request("_get_homeHandle", true);
                    $in = (InputStream) this._invoke($out);
                    // read_abstract_interface is used because a HomeHandle is declared as an
                    // abstract interface on the wire.
                    HomeHandle homeHandle = (HomeHandle) $in.read_abstract_interface(homeHandleClass != null?homeHandleClass:(homeHandleClass = this.class$("javax.ejb.HomeHandle")));
                    HomeHandle homeHandle2 = homeHandle;
                    return homeHandle2;
                } catch (ApplicationException $ex) {
                    $in = (InputStream) $ex.getInputStream();
                    String $_rep_id = $in.read_string();
                    throw new UnexpectedException($_rep_id);
                } catch (RemarshalException $ex) {
                    HomeHandle homeHandle = this.getHomeHandle();
                    HomeHandle homeHandle3 = homeHandle;
                    return homeHandle3;
                } finally {
                    this._releaseReply($in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject $so = this._servant_preinvoke("_get_homeHandle", ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = this.class$("javax.ejb.EJBHome")));
            if ($so == null) return this.getHomeHandle();
            try {
                HomeHandle homeHandle = ((EJBHome) $so.servant).getHomeHandle();
                HomeHandle homeHandle4 = (HomeHandle) Util.copyObject(homeHandle, this._orb());
                return homeHandle4;
            } catch (Throwable $ex) {
                Throwable $ex2 = (Throwable) Util.copyObject($ex, this._orb());
                throw Util.wrapException($ex2);
            } finally {
                this._servant_postinvoke($so);
            }
        }
    }

    /**
     * The operation name carries the parameter type so the server can tell this overload from
     * remove(Handle).
     */
    public void remove(Object $primaryKey) throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = this._request("remove__java_lang_Object", true);
                    // writeAny is used because the key's declared type is Object, so its actual
                    // type travels with it.
                    Util.writeAny($out, $primaryKey);
                    // Nothing is read from the reply, so $in stays null unless an application
                    // exception arrives.
                    this._invoke($out);
                } catch (ApplicationException $ex) {
                    $in = (InputStream) $ex.getInputStream();
                    String $_rep_id = $in.read_string();
                    // Only the RemoveException id is unmarshalled as that type; other ids become
                    // UnexpectedException.
                    if ($_rep_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException) $in.read_value(removeExceptionClass != null?removeExceptionClass:(removeExceptionClass = this.class$("javax.ejb.RemoveException")));
                    }
                    throw new UnexpectedException($_rep_id);
                } catch (RemarshalException $ex) {
                    // The retry has no result to return, so control falls through to the finally
                    // block and the method ends.
                    this.remove($primaryKey);
                } finally {
                    this._releaseReply($in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject $so = this._servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = this.class$("javax.ejb.EJBHome")));
            // With no servant the call restarts and then returns, so the local-call block below is
            // skipped.
            if ($so == null) {
                this.remove($primaryKey);
                return;
            }
            try {
                // The key is copied so the servant works on its own instance.
                Object $primaryKey_copy = Util.copyObject($primaryKey, this._orb());
                ((EJBHome) $so.servant).remove($primaryKey_copy);
            } catch (Throwable $ex) {
                Throwable $ex2 = (Throwable) Util.copyObject($ex, this._orb());
                // A copied RemoveException is rethrown as declared; any other throwable is
                // wrapped.
                if ($ex2 instanceof RemoveException) throw (RemoveException)$ex2;
                throw Util.wrapException($ex2);
            } finally {
                this._servant_postinvoke($so);
            }
        }
    }

    /**
     * Removes by handle; it follows the remove(Object) pattern but writes the handle as an
     * abstract object.
     */
    public void remove(Handle $handle) throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = this._request("remove__javax_ejb_Handle", true);
                    // writeAbstractObject marshals the handle to match how the abstract-interface
                    // Handle type is sent on the wire.
                    Util.writeAbstractObject($out, $handle);
                    this._invoke($out);
                } catch (ApplicationException $ex) {
                    $in = (InputStream) $ex.getInputStream();
                    String $_rep_id = $in.read_string();
                    if ($_rep_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException) $in.read_value(removeExceptionClass != null?removeExceptionClass:(removeExceptionClass = this.class$("javax.ejb.RemoveException")));
                    }
                    throw new UnexpectedException($_rep_id);
                } catch (RemarshalException $ex) {
                    this.remove($handle);
                } finally {
                    this._releaseReply($in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject $so = this._servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = this.class$("javax.ejb.EJBHome")));
            if ($so == null) {
                this.remove($handle);
                return;
            }
            try {
                // The handle is copied before the servant sees it, as with the key in
                // remove(Object).
                Handle $handle_copy = (Handle) Util.copyObject($handle, this._orb());
                ((EJBHome) $so.servant).remove($handle_copy);
            } catch (Throwable $ex) {
                Throwable $ex2 = (Throwable) Util.copyObject($ex, this._orb());
                // Only RemoveException passes through unchanged; other throwables are wrapped
                // before reaching the caller.
                if ($ex2 instanceof RemoveException) throw (RemoveException)$ex2;
                throw Util.wrapException($ex2);
            } finally {
                this._servant_postinvoke($so);
            }
        }
    }

}
