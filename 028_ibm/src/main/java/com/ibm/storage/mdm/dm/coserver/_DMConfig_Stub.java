/*
 * Client-side proxy for the DMConfig remote interface over RMI-IIOP, giving each interface method
 * two paths. When the target lives in this ORB, it fetches the servant with _servant_preinvoke,
 * calls it directly, and copies mutable arguments and the result or exception with
 * Util.copyObject. Otherwise it marshals the arguments into a request, invokes it, reads the reply
 * by its declared type, and releases the reply in a finally block. The Class objects needed for
 * marshalling are loaded on first use into shared static fields through loadClass. CORBA system
 * exceptions become RemoteException, and a RemarshalException retries the whole method by calling
 * it again.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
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

public class _DMConfig_Stub extends Stub  implements com.ibm.storage.mdm.dm.coserver.DMConfig {
    /**
     * Each Class field starts null and is filled by the first method that needs it, via the "field
     * != null ? field : (field = loadClass(...))" expressions; later calls reuse the cached value.
     */
    static Class classEJBHome;
    static Class classEJBObject;
    static Class classRemoveException;
    static Class classHandle;
    /**
     * Repository ids returned by _ids, in order: DMConfig, then BaseSession, then
     * javax.ejb.EJBObject; the ORB checks these when deciding whether this reference supports a
     * given interface.
     */
    static private final java.lang.String _type_ids[] = {
	"RMI:com.ibm.storage.mdm.dm.coserver.DMConfig:0000000000000000",
	"RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
	"RMI:javax.ejb.EJBObject:0000000000000000"
    };
    static Class classHashtable;
    static Class classCmdResult;
    static Class classDMConfig;
    static Class classString;
    static Class classStringResult;
    static Class stringArrayClass;
    static Class classHashtableResult;

    /**
     * Hands out the shared static array itself, so callers must not modify it.
     */
    @Override
    public String[] _ids () {
	return _type_ids;
    }

    /**
     * Only widens String[] to Serializable so the array fits the write_value(Serializable, Class)
     * signature; no copy is made.
     */
    private Serializable castArray(Object vals) {
        return (Serializable)vals;
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, keeping
     * its message, so the inline lazy-load expressions need no try block.
     */
    static Class loadClass(String name) {
	try {
	    return Class.forName(name);
        } catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override
    public com.ibm.storage.mdm.dm.coserver.common.StringResult decrypt(String param) throws RemoteException {
	// Util.isLocal is true when the object reference is served by this same ORB, which lets the
	// call skip marshalling entirely.
	if (Util.isLocal(this)) {
	    // The operation name and the expected servant interface are passed; the ORB may refuse a
	    // local call and return null.
	    ServantObject so = _servant_preinvoke("decrypt", classDMConfig != null ? classDMConfig : (classDMConfig = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.DMConfig")));
	    // On null the method calls itself again, so the next attempt re-enters through the isLocal
	    // check.
	    if (so == null) {
		   return decrypt(param);
	    }
	    try {
		com.ibm.storage.mdm.dm.coserver.common.StringResult copy_result = null;
		try {
		   com.ibm.storage.mdm.dm.coserver.common.StringResult result = ((com.ibm.storage.mdm.dm.coserver.DMConfig)so.servant).decrypt(param);
		   // Only the result is copied; the String argument is passed as is because Strings are
		   // immutable, while the returned StringResult must not be shared between caller and
		   // servant.
		   copy_result = (com.ibm.storage.mdm.dm.coserver.common.StringResult)Util.copyObject(result, _orb());
		} catch(java.lang.Throwable ex) {
		   // The thrown exception is copied like any result, then Util.wrapException turns it into
		   // the form a remote caller would have seen.
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   throw Util.wrapException(exCopy);
		}
		return copy_result;
	    } finally {
		// Runs even when the servant throws, so every successful preinvoke is paired with a
		// postinvoke.
		_servant_postinvoke(so);
	    }
	}
	try {
	    InputStream in = null;
	    try {
		// The second argument true marks a two-way request whose reply this method waits for.
		OutputStream out = (OutputStream)_request("decrypt", true);
		// A String is written as a value type, so a null argument is marshalled as null rather
		// than failing.
		out.write_value(param,classString != null ? classString : (classString = _DMConfig_Stub.loadClass("java.lang.String")));
		in = (InputStream)_invoke(out);
		// The reply body is read as a StringResult value; the read type must match what the server
		// wrote.
		com.ibm.storage.mdm.dm.coserver.common.StringResult result = (com.ibm.storage.mdm.dm.coserver.common.StringResult)in.read_value(classStringResult != null ? classStringResult : (classStringResult = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
		return result;
	    } catch(ApplicationException e) { 
		in = (InputStream)e.getInputStream();
		// An ApplicationException carries a user exception whose repository id comes first;
		// decrypt declares none beyond RemoteException, so any id ends up as UnexpectedException.
		String id = in.read_string();
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		// RemarshalException asks for the request to be sent again, for example after the ORB has
		// learned a forwarded location, so the whole call is repeated.
		return decrypt(param);
	    } finally {
		// in stays null if _invoke failed before a reply arrived; _releaseReply is still called so
		// any reply stream that was obtained is returned.
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    // Converts the CORBA SystemException into the matching RemoteException subtype for RMI
	    // callers.
	    throw Util.mapSystemException(ex);
	}
    }

    @Override
    public com.ibm.storage.mdm.dm.coserver.common.StringResult encrypt(String param) throws RemoteException {
	// Follows the same local and remote paths as decrypt, using the operation name "encrypt" and
	// the same String and StringResult types.
	if (Util.isLocal(this)) {
	    ServantObject so = _servant_preinvoke("encrypt", classDMConfig != null ? classDMConfig : (classDMConfig = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.DMConfig")));
	    if (so == null) {
		   return encrypt(param);
	    }
	    try {
		com.ibm.storage.mdm.dm.coserver.common.StringResult copy_result = null;
		try {
		   com.ibm.storage.mdm.dm.coserver.common.StringResult result = ((com.ibm.storage.mdm.dm.coserver.DMConfig)so.servant).encrypt(param);
		   // The result is copied before it leaves the servant call so the caller gets its own
		   // StringResult.
		   copy_result = (com.ibm.storage.mdm.dm.coserver.common.StringResult)Util.copyObject(result, _orb());
		} catch(java.lang.Throwable ex) {
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   throw Util.wrapException(exCopy);
		}
		return copy_result;
	    } finally {
		_servant_postinvoke(so);
	    }
	}
	try {
	    InputStream in = null;
	    try {
		OutputStream out = (OutputStream)_request("encrypt", true);
		out.write_value(param,classString != null ? classString : (classString = _DMConfig_Stub.loadClass("java.lang.String")));
		in = (InputStream)_invoke(out);
		// Reads the encrypted result back with the same value type used by decrypt.
		com.ibm.storage.mdm.dm.coserver.common.StringResult result = (com.ibm.storage.mdm.dm.coserver.common.StringResult)in.read_value(classStringResult != null ? classStringResult : (classStringResult = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
		return result;
	    } catch(ApplicationException e) { 
		in = (InputStream)e.getInputStream();
		String id = in.read_string();
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		return encrypt(param);
	    } finally {
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    throw Util.mapSystemException(ex);
	}
    }

    @Override
    public EJBHome getEJBHome() throws RemoteException {
	if (Util.isLocal(this)) {
	    // "_get_EJBHome" is the IDL attribute-getter name for the EJBHome property; the servant is
	    // looked up as EJBObject because the method belongs to that interface.
	    ServantObject so = _servant_preinvoke("_get_EJBHome", classEJBObject != null ? classEJBObject : (classEJBObject = _DMConfig_Stub.loadClass("javax.ejb.EJBObject")));
	    if (so == null) {
		   return getEJBHome();
	    }
	    try {
		javax.ejb.EJBHome copy_result = null;
		try {
		   javax.ejb.EJBHome result = ((javax.ejb.EJBObject)so.servant).getEJBHome();
		   // The returned home reference is copied through the ORB like any other result.
		   copy_result = (javax.ejb.EJBHome)Util.copyObject(result, _orb());
		} catch(java.lang.Throwable ex) {
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   throw Util.wrapException(exCopy);
		}
		return copy_result;
	    } finally {
		_servant_postinvoke(so);
	    }
	}
	try {
	    org.omg.CORBA.portable.InputStream in = null;
	    try {
		in = _invoke(_request("_get_EJBHome", true));
		// read_Object with a Class reads an object reference and returns it as a stub of that
		// type, not as a value.
		javax.ejb.EJBHome result = (javax.ejb.EJBHome)in.read_Object((classEJBHome != null ? classEJBHome : (classEJBHome = _DMConfig_Stub.loadClass("javax.ejb.EJBHome"))));
		return result;
	    } catch(ApplicationException e) { 
		in = e.getInputStream();
		String id = in.read_string();
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		return getEJBHome();
	    } finally {
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    throw Util.mapSystemException(ex);
	}
    }

    @Override
    public Handle getHandle() throws RemoteException {
	if (Util.isLocal(this)) {
	    // "_get_handle" is the attribute-getter form for the handle property inherited from
	    // EJBObject.
	    ServantObject so = _servant_preinvoke("_get_handle", classEJBObject != null ? classEJBObject : (classEJBObject = _DMConfig_Stub.loadClass("javax.ejb.EJBObject")));
	    if (so == null) {
		   return getHandle();
	    }
	    try {
		javax.ejb.Handle copy_result = null;
		try {
		   javax.ejb.Handle result = ((javax.ejb.EJBObject)so.servant).getHandle();
		   copy_result = (javax.ejb.Handle)Util.copyObject(result, _orb());
		} catch(java.lang.Throwable ex) {
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   throw Util.wrapException(exCopy);
		}
		return copy_result;
	    } finally {
		_servant_postinvoke(so);
	    }
	}
	try {
	    InputStream in = null;
	    try {
		in = (InputStream)_invoke(_request("_get_handle", true));
		// read_abstract_interface is used because a Handle may arrive either as an object
		// reference or as a serialized value; the reply stream says which.
		Handle result = (Handle)in.read_abstract_interface(classHandle != null ? classHandle : (classHandle = _DMConfig_Stub.loadClass("javax.ejb.Handle")));
		return result;
	    } catch(ApplicationException e) { 
		in = (InputStream)e.getInputStream();
		String id = in.read_string();
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		return getHandle();
	    } finally {
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    throw Util.mapSystemException(ex);
	}
    }

    @Override
    public HashtableResult getMDMProperties(String[] param) throws RemoteException {
	if (Util.isLocal(this)) {
	    // Fetches the DMConfig servant for the local call, as in the other DMConfig methods.
	    ServantObject so = _servant_preinvoke("getMDMProperties", classDMConfig != null ? classDMConfig : (classDMConfig = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.DMConfig")));
	    if (so == null) {
		   return getMDMProperties(param);
	    }
	    try {
		com.ibm.storage.mdm.dm.coserver.common.HashtableResult copy_result = null;
		try {
				// The key array is copied before the servant sees it, since arrays are mutable and
				// the servant must not write into the caller's array.
				String[] param_copy = (String[])Util.copyObject(param,_orb());
		   HashtableResult result = ((DMConfig)so.servant).getMDMProperties(param_copy);
		   copy_result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResult)Util.copyObject(result, _orb());
		} catch(java.lang.Throwable ex) {
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   throw Util.wrapException(exCopy);
		}
		return copy_result;
	    } finally {
		_servant_postinvoke(so);
	    }
	}
	try {
	    InputStream in = null;
	    try {
		OutputStream out = (OutputStream)_request("getMDMProperties", true);
		// "[Ljava.lang.String;" is the JVM class name for String[]; the array goes out as a single
		// value.
		out.write_value(castArray(param), stringArrayClass != null ? stringArrayClass : (stringArrayClass = _DMConfig_Stub.loadClass("[Ljava.lang.String;")));
		in = (InputStream)_invoke(out);
		// The answer comes back as a HashtableResult value, cached in its own static field.
		com.ibm.storage.mdm.dm.coserver.common.HashtableResult result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResult)in.read_value(classHashtableResult != null ? classHashtableResult : (classHashtableResult = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
		return result;
	    } catch(ApplicationException e) { 
		in = (InputStream)e.getInputStream();
		String id = in.read_string();
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		return getMDMProperties(param);
	    } finally {
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    throw Util.mapSystemException(ex);
	}
    }

    @Override
    public StringResult getMDMProperty(String param) throws RemoteException {
	if (Util.isLocal(this)) {
	    // Same dispatch as getMDMProperties, but for a single String key, which needs no copy.
	    ServantObject so = _servant_preinvoke("getMDMProperty", classDMConfig != null ? classDMConfig : (classDMConfig = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.DMConfig")));
	    if (so == null) {
		   return getMDMProperty(param);
	    }
	    try {
		com.ibm.storage.mdm.dm.coserver.common.StringResult copy_result = null;
		try {
		   StringResult result = ((DMConfig)so.servant).getMDMProperty(param);
		   // Only the result needs copying; the String key is immutable.
		   copy_result = (com.ibm.storage.mdm.dm.coserver.common.StringResult)Util.copyObject(result, _orb());
		} catch(java.lang.Throwable ex) {
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   throw Util.wrapException(exCopy);
		}
		return copy_result;
	    } finally {
		_servant_postinvoke(so);
	    }
	}
	try {
	    InputStream in = null;
	    try {
		OutputStream out = (OutputStream)_request("getMDMProperty", true);
		out.write_value(param,classString != null ? classString : (classString = _DMConfig_Stub.loadClass("java.lang.String")));
		in = (InputStream)_invoke(out);
		// Read back as a StringResult value, sharing the cached class with decrypt and encrypt.
		StringResult result = (StringResult)in.read_value(classStringResult != null ? classStringResult : (classStringResult = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
		return result;
	    } catch(ApplicationException e) { 
		in = (InputStream)e.getInputStream();
		String id = in.read_string();
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		return getMDMProperty(param);
	    } finally {
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    throw Util.mapSystemException(ex);
	}
    }

    @Override
    public Object getPrimaryKey() throws RemoteException {
	if (Util.isLocal(this)) {
	    // "_get_primaryKey" is the attribute-getter form of EJBObject.getPrimaryKey.
	    ServantObject so = _servant_preinvoke("_get_primaryKey", classEJBObject != null ? classEJBObject : (classEJBObject = _DMConfig_Stub.loadClass("javax.ejb.EJBObject")));
	    if (so == null) {
		   return getPrimaryKey();
	    }
	    try {
		java.lang.Object copy_result = null;
		try {
		   java.lang.Object result = ((javax.ejb.EJBObject)so.servant).getPrimaryKey();
		   // Copying matters here because the key may be any mutable object.
		   copy_result = (java.lang.Object)Util.copyObject(result, _orb());
		} catch(java.lang.Throwable ex) {
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   throw Util.wrapException(exCopy);
		}
		return copy_result;
	    } finally {
		_servant_postinvoke(so);
	    }
	}
	try {
	    org.omg.CORBA.portable.InputStream in = null;
	    try {
		in = _invoke(_request("_get_primaryKey", true));
		// The declared return type is Object, so the reply is read as a CORBA any, which carries
		// its own type information.
		Object result = Util.readAny(in);
		return result;
	    } catch(ApplicationException e) { 
		in = e.getInputStream();
		String id = in.read_string();
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		return getPrimaryKey();
	    } finally {
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    throw Util.mapSystemException(ex);
	}
    }

    @Override
    public boolean isIdentical(EJBObject param) throws RemoteException {
	if (Util.isLocal(this)) {
	    // Looks up the servant as EJBObject because isIdentical belongs to that interface.
	    ServantObject so = _servant_preinvoke("isIdentical", classEJBObject != null ? classEJBObject : (classEJBObject = _DMConfig_Stub.loadClass("javax.ejb.EJBObject")));
	    if (so == null) {
		   return isIdentical(param);
	    }
	    try {
		boolean copy_result = true;
		try {
				// The argument is copied through the ORB before the servant sees it, as with other
				// non-String arguments.
				javax.ejb.EJBObject param_copy = (javax.ejb.EJBObject)Util.copyObject(param,_orb());
		   boolean result = ((javax.ejb.EJBObject)so.servant).isIdentical(param_copy);
		   // A primitive boolean needs no copying; the initial value is always replaced here or
		   // never returned because an exception is thrown.
		   copy_result = result;
		} catch(java.lang.Throwable ex) {
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   throw Util.wrapException(exCopy);
		}
		return copy_result;
	    } finally {
		_servant_postinvoke(so);
	    }
	}
	try {
	    org.omg.CORBA.portable.InputStream in = null;
	    try {
		org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
		// The argument goes out as an object reference rather than a value, so the server compares
		// references.
		Util.writeRemoteObject(out, param);
		in = _invoke(out);
		// The result is a bare IDL boolean, read without any value-type framing.
		boolean result = in.read_boolean();
		return result;
	    } catch(ApplicationException e) { 
		in = e.getInputStream();
		String id = in.read_string();
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		return isIdentical(param);
	    } finally {
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    throw Util.mapSystemException(ex);
	}
    }

    @Override
    public void remove() throws RemoteException, RemoveException {
	if (Util.isLocal(this)) {
	    // Looks up the servant as EJBObject, since remove is inherited from that interface.
	    ServantObject so = _servant_preinvoke("remove", classEJBObject != null ? classEJBObject : (classEJBObject = _DMConfig_Stub.loadClass("javax.ejb.EJBObject")));
	    if (so == null) {
		   // remove returns nothing, so the fallback call is followed by an explicit return to
		   // skip the local and remote code below.
		   remove();
		   return;
	    }
	    try {
		try {
		   ((javax.ejb.EJBObject)so.servant).remove();
		} catch(java.lang.Throwable ex) {
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   // RemoveException is a declared checked exception, so its copy is rethrown unchanged
		   // instead of being wrapped like the others.
		   if (exCopy instanceof RemoveException) {
		     throw (RemoveException)exCopy;
		   }
		   throw Util.wrapException(exCopy);
		}
	    } finally {
		_servant_postinvoke(so);
	    }
	    return;
	}
	try {
	    InputStream in = null;
	    try {
		// No reply body is expected; only exceptions are read from the reply.
		_invoke(_request("remove", true));
	    } catch(ApplicationException e) { 
		in = (InputStream)e.getInputStream();
		String id = in.read_string();
		// This repository id marks a RemoveException in the reply; its value follows the id and is
		// read and rethrown, while any other id becomes UnexpectedException.
		if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
		  throw(RemoveException)in.read_value(classRemoveException != null ? classRemoveException : (classRemoveException = loadClass("javax.ejb.RemoveException")));
		}
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		// After a remarshal, the retried call does the whole job; control then falls through to
		// the finally and ends the method.
		remove();
	    } finally {
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    throw Util.mapSystemException(ex);
	}
    }

    @Override
    public CmdResult setMDMProperties(Hashtable param) throws RemoteException {
	if (Util.isLocal(this)) {
	    // Fetches the DMConfig servant; a null answer leads to the same self-call fallback as the
	    // other methods.
	    ServantObject so = _servant_preinvoke("setMDMProperties", classDMConfig != null ? classDMConfig : (classDMConfig = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.DMConfig")));
	    if (so == null) {
		   return setMDMProperties(param);
	    }
	    try {
		com.ibm.storage.mdm.common.CmdResult copy_result = null;
		try {
				// The Hashtable is copied so the servant cannot change the caller's table or keep
				// a reference to it.
				Hashtable param_copy = (Hashtable)Util.copyObject(param,_orb());
		   CmdResult result = ((DMConfig)so.servant).setMDMProperties(param_copy);
		   copy_result = (com.ibm.storage.mdm.common.CmdResult)Util.copyObject(result, _orb());
		} catch(java.lang.Throwable ex) {
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   throw Util.wrapException(exCopy);
		}
		return copy_result;
	    } finally {
		_servant_postinvoke(so);
	    }
	}
	try {
	    InputStream in = null;
	    try {
		OutputStream out = (OutputStream)_request("setMDMProperties", true);
		// The whole table is written as one java.util.Hashtable value, so its entries must
		// themselves be marshallable.
		out.write_value(param,classHashtable != null ? classHashtable : (classHashtable = _DMConfig_Stub.loadClass("java.util.Hashtable")));
		in = (InputStream)_invoke(out);
		// The outcome of the update comes back as a CmdResult value.
		com.ibm.storage.mdm.common.CmdResult result = (com.ibm.storage.mdm.common.CmdResult)in.read_value(classCmdResult != null ? classCmdResult : (classCmdResult = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.common.CmdResult")));
		return result;
	    } catch(ApplicationException e) { 
		in = (InputStream)e.getInputStream();
		String id = in.read_string();
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		return setMDMProperties(param);
	    } finally {
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    throw Util.mapSystemException(ex);
	}
    }

    @Override
    public CmdResult setMDMProperty(String param, String param1) throws RemoteException {
	if (Util.isLocal(this)) {
	    ServantObject so = _servant_preinvoke("setMDMProperty", classDMConfig != null ? classDMConfig : (classDMConfig = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.dm.coserver.DMConfig")));
	    if (so == null) {
		   return setMDMProperty(param,param1);
	    }
	    try {
		com.ibm.storage.mdm.common.CmdResult copy_result = null;
		try {
		   // Both arguments are Strings, so they are passed to the servant without copying.
		   CmdResult result = ((DMConfig)so.servant).setMDMProperty(param,param1);
		   copy_result = (com.ibm.storage.mdm.common.CmdResult)Util.copyObject(result, _orb());
		} catch(java.lang.Throwable ex) {
		   Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
		   throw Util.wrapException(exCopy);
		}
		return copy_result;
	    } finally {
		_servant_postinvoke(so);
	    }
	}
	try {
	    InputStream in = null;
	    try {
		OutputStream out = (OutputStream)_request("setMDMProperty", true);
		// The two arguments are written in parameter order, param then param1; the server reads
		// them in that same order, so swapping these lines would swap the arguments seen by the
		// server.
		out.write_value(param,classString != null ? classString : (classString = _DMConfig_Stub.loadClass("java.lang.String")));
		out.write_value(param1,classString != null ? classString : (classString = _DMConfig_Stub.loadClass("java.lang.String")));
		in = (InputStream)_invoke(out);
		// The reply is read as a CmdResult value, sharing the cached class with setMDMProperties.
		com.ibm.storage.mdm.common.CmdResult result = (com.ibm.storage.mdm.common.CmdResult)in.read_value(classCmdResult != null ? classCmdResult : (classCmdResult = _DMConfig_Stub.loadClass("com.ibm.storage.mdm.common.CmdResult")));
		return result;
	    } catch(ApplicationException e) { 
		in = (InputStream)e.getInputStream();
		String id = in.read_string();
		throw new UnexpectedException(id);
	    } catch(RemarshalException ex) {
		return setMDMProperty(param,param1);
	    } finally {
		_releaseReply(in);
	    }
	} catch (SystemException ex) {
	    throw Util.mapSystemException(ex);
	}
    }
}
