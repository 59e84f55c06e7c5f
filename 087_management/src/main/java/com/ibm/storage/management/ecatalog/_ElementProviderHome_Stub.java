/*
 * Client-side proxy for the ElementProviderHome interface that sends each home call either
 * straight to a servant in the same ORB or over IIOP. Each method first asks Util.isLocal where
 * the target lives. On the local path it borrows the servant with _servant_preinvoke, copies
 * arguments, results and thrown exceptions through Util.copyObject to keep pass-by-value
 * behaviour, and releases the servant in finally. On the remote path it writes a request named by
 * an operation string, reads the reply, turns an ApplicationException into a checked EJB exception
 * by its repository id, and repeats the call on RemarshalException. The static Class fields are
 * filled on first use and shared by all methods.
 */
package com.ibm.storage.management.ecatalog;

import javax.rmi.CORBA.Util;

public class _ElementProviderHome_Stub
    extends javax.rmi.CORBA.Stub
    implements com.ibm.storage.management.ecatalog.ElementProviderHome
{

	/**
	 * Repository ids returned by _ids(), the specific home interface first and its EJBHome
	 * supertype second, for the ORB's type checks when this reference is narrowed.
	 */
	private static final String[] _type_ids = {
		"RMI:com.ibm.storage.management.ecatalog.ElementProviderHome:0000000000000000",
		"RMI:javax.ejb.EJBHome:0000000000000000"
	};

	/**
	 * Hands out the shared static array itself, not a copy.
	 */
	public java.lang.String[] _ids() { return _type_ids; }
		/**
		 * Each cache below is filled by the `field != null ? field : (field = loadClass(...))`
		 * pattern at its point of use; without synchronization two threads may both load a class,
		 * which only repeats the lookup.
		 */
		static java.lang.Class removeExceptionClass;
		static java.lang.Class ejbHomeClass;
		static java.lang.Class ejbMetaDataClass;
		static java.lang.Class homeHandleClass;
		static java.lang.Class elementProviderClass;
		static java.lang.Class createExceptionClass;
		static java.lang.Class elementProviderHomeClass;

	/**
	 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, since the calling
	 * methods may only declare remote and EJB exceptions.
	 */
	static java.lang.Class loadClass(java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

public void remove(java.lang.Object arg0) throws java.rmi.RemoteException, javax.ejb.RemoveException {

		if (Util.isLocal(this)) {
			// The servant is requested for EJBHome because remove is declared there; the parameter
			// type in the operation name tells the two remove overloads apart.
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
			// A null servant means the local call cannot go ahead; the method starts over, so
			// Util.isLocal is asked again and the call may take the remote path.
			if (so == null) {
				remove(arg0);
				return;
			}
			// The argument is copied first so the servant never shares the caller's object, just
			// as it would not across the wire.
			try {
				((javax.ejb.EJBHome) so.servant).remove(
					(java.lang.Object) Util.copyObject(arg0, _orb()));
				return;
			} catch (java.lang.Throwable ex) {
				// The exception is copied as well; a RemoveException is rethrown as declared, and
				// any other throwable becomes whatever client-side exception Util.wrapException
				// returns.
				java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
				if (exCopy instanceof javax.ejb.RemoveException) {
					throw (javax.ejb.RemoveException) exCopy;
				} else {
					throw Util.wrapException(exCopy);
				}
			} finally {
				// Runs whether the servant call returns or throws, pairing every successful
				// _servant_preinvoke with a release.
				_servant_postinvoke(so);
			}
} // if local
		org.omg.CORBA_2_3.portable.InputStream $in = null;
		try {
			// Passing true asks for a reply, so _invoke waits and a server-side exception comes
			// back as an ApplicationException.
			org.omg.CORBA.portable.OutputStream $out = _request("remove__java_lang_Object", true);
			// writeAny marshals the argument with its runtime type, since the declared type Object
			// tells the receiver nothing.
			Util.writeAny($out, arg0);
			_invoke($out);
			return;
} catch (org.omg.CORBA.portable.ApplicationException $ex) {
	$in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
	// The exception body starts with its repository id; only the RemoveException id is
	// unmarshalled as that type, and any other id becomes an UnexpectedException carrying the id.
	java.lang.String _id = $in.read_string();
	if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
		throw (javax.ejb.RemoveException)$in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
	else
		throw new java.rmi.UnexpectedException(_id);
} catch (org.omg.CORBA.portable.RemarshalException $rm) {
	// The ORB asked for the request to be sent again, so the whole call repeats, locality check
	// included.
	remove(arg0);
		} catch (org.omg.CORBA.SystemException ex) {
			// Converts the CORBA system exception into the matching RemoteException for the
			// caller.
			throw Util.mapSystemException(ex);
		} finally {
			// $in stays null on paths that read no reply stream.
			_releaseReply($in);
		}
} // remove__java_lang_Object

public void remove(javax.ejb.Handle arg0) throws java.rmi.RemoteException, javax.ejb.RemoveException {

		if (Util.isLocal(this)) {
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
			if (so == null) {
				remove(arg0);
				return;
			}
			try {
				((javax.ejb.EJBHome) so.servant).remove(
					(javax.ejb.Handle) Util.copyObject(arg0, _orb()));
				return;
			} catch (java.lang.Throwable ex) {
				java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
				if (exCopy instanceof javax.ejb.RemoveException) {
					throw (javax.ejb.RemoveException) exCopy;
				} else {
					throw Util.wrapException(exCopy);
				}
			} finally {
				_servant_postinvoke(so);
			}
} // if local
		org.omg.CORBA_2_3.portable.InputStream $in = null;
		try {
			org.omg.CORBA.portable.OutputStream $out = _request("remove__javax_ejb_Handle", true);
			// A Handle is written as an abstract interface, so it travels as either an object
			// reference or a value, whichever it is at run time.
			Util.writeAbstractObject($out, arg0);
			_invoke($out);
			return;
} catch (org.omg.CORBA.portable.ApplicationException $ex) {
	$in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
	java.lang.String _id = $in.read_string();
	if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
		throw (javax.ejb.RemoveException)$in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
	else
		throw new java.rmi.UnexpectedException(_id);
} catch (org.omg.CORBA.portable.RemarshalException $rm) {
	remove(arg0);
		} catch (org.omg.CORBA.SystemException ex) {
			throw Util.mapSystemException(ex);
		} finally {
			_releaseReply($in);
		}
} // remove__javax_ejb_Handle

public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {

	if (Util.isLocal(this)) {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
		if (so == null) {
			return getEJBMetaData();
		}
		try {
			// The result is copied so the caller gets its own metadata object, not the servant's.
			return (javax.ejb.EJBMetaData) Util.copyObject(((javax.ejb.EJBHome) so.servant).getEJBMetaData(), _orb());
		} catch (java.lang.Throwable ex) {
			throw Util.wrapException((java.lang.Throwable) Util.copyObject(ex, _orb()));
		} finally {
			_servant_postinvoke(so);
		}
} // if local
	org.omg.CORBA_2_3.portable.InputStream $in = null;
	try {
		org.omg.CORBA.portable.OutputStream $out = _request("_get_EJBMetaData", true);
		$in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
		return (javax.ejb.EJBMetaData)$in.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
} catch (org.omg.CORBA.portable.ApplicationException $ex) {
	$in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
	java.lang.String _id = $in.read_string();
	// No checked exception is declared here, so every application exception id ends as an
	// UnexpectedException.
	throw new java.rmi.UnexpectedException(_id);
} catch (org.omg.CORBA.portable.RemarshalException $rm) {
	return getEJBMetaData();
	} catch (org.omg.CORBA.SystemException ex) {
		throw Util.mapSystemException(ex);
	} finally {
		_releaseReply($in);
	}
} // getEJBMetaData

public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {

	if (Util.isLocal(this)) {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
		if (so == null) {
			return getHomeHandle();
		}
		try {
			return (javax.ejb.HomeHandle) Util.copyObject(((javax.ejb.EJBHome) so.servant).getHomeHandle(), _orb());
		} catch (java.lang.Throwable ex) {
			throw Util.wrapException((java.lang.Throwable) Util.copyObject(ex, _orb()));
		} finally {
			_servant_postinvoke(so);
		}
} // if local
	org.omg.CORBA_2_3.portable.InputStream $in = null;
	try {
		org.omg.CORBA.portable.OutputStream $out = _request("_get_homeHandle", true);
		$in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
		// Read as an abstract interface, matching the way a handle may arrive as a reference or as
		// a value.
		return (javax.ejb.HomeHandle)$in.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
} catch (org.omg.CORBA.portable.ApplicationException $ex) {
	$in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
	java.lang.String _id = $in.read_string();
	throw new java.rmi.UnexpectedException(_id);
} catch (org.omg.CORBA.portable.RemarshalException $rm) {
	return getHomeHandle();
	} catch (org.omg.CORBA.SystemException ex) {
		throw Util.mapSystemException(ex);
	} finally {
		_releaseReply($in);
	}
} // getHomeHandle

public com.ibm.storage.management.ecatalog.ElementProvider create() throws javax.ejb.CreateException, java.rmi.RemoteException {

	if (Util.isLocal(this)) {
		// Unlike the EJBHome methods, create is declared on ElementProviderHome, so the servant is
		// requested for that class.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("create", elementProviderHomeClass != null ? elementProviderHomeClass : (elementProviderHomeClass = loadClass("com.ibm.storage.management.ecatalog.ElementProviderHome")));
		if (so == null) {
			return create();
		}
		try {
			return (com.ibm.storage.management.ecatalog.ElementProvider) Util.copyObject(((com.ibm.storage.management.ecatalog.ElementProviderHome) so.servant).create(), _orb());
		} catch (java.lang.Throwable ex) {
			java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
			// A CreateException passes through unwrapped because create declares it; everything
			// else goes through Util.wrapException.
			if (exCopy instanceof javax.ejb.CreateException) {
				throw (javax.ejb.CreateException) exCopy;
			} else {
				throw Util.wrapException(exCopy);
			}
		} finally {
			_servant_postinvoke(so);
		}
} // if local
	org.omg.CORBA_2_3.portable.InputStream $in = null;
	try {
		org.omg.CORBA.portable.OutputStream $out = _request("create", true);
		$in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
		// read_Object yields a remote reference typed for ElementProvider, not a copy of the bean.
		return (com.ibm.storage.management.ecatalog.ElementProvider)$in.read_Object(elementProviderClass != null ? elementProviderClass : (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
} catch (org.omg.CORBA.portable.ApplicationException $ex) {
	$in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
	java.lang.String _id = $in.read_string();
	// Only the CreateException id is mapped back to its declared type; e.g. an id for any other
	// exception produces an UnexpectedException.
	if (_id.equals("IDL:javax/ejb/CreateEx:1.0"))
		throw (javax.ejb.CreateException)$in.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
	else
		throw new java.rmi.UnexpectedException(_id);
} catch (org.omg.CORBA.portable.RemarshalException $rm) {
	return create();
	} catch (org.omg.CORBA.SystemException ex) {
		throw Util.mapSystemException(ex);
	} finally {
		_releaseReply($in);
	}
} // create

}
