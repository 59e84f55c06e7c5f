/*
 * Client-side proxy for a home of group collection entities that makes each home call either over
 * IIOP or directly on a servant in the same process. Every method first asks Util.isLocal. The
 * remote path marshals arguments into a request, sends it, unmarshals the reply and maps user
 * exceptions by repository id. The local path borrows the servant between _servant_preinvoke and
 * _servant_postinvoke and copies arguments, results and exceptions through the ORB. Both paths
 * call the same method again when the ORB cannot complete the call as started, and all methods
 * share the lazily filled static Class fields as marshalling type hints.
 */
package com.ibm.storage.management.ecatalog;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extending the portable Stub gives _request, _invoke, _releaseReply and the servant hooks, all of
 * which work through the delegate set on this stub.
 */
public class _EJSRemoteCMPGroupCollectionHome_de22df07_Stub extends Stub implements com.ibm.storage.management.ecatalog.GroupCollectionHome, com.ibm.storage.management.ecatalog.websphere_deploy.GroupCollectionBeanInternalHome_de22df07{

	
	/**
	 * Repository ids of every interface this reference supports, which the ORB uses for type
	 * checks such as narrowing.
	 */
	private static final String[] _type_ids = { 
		"RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPGroupCollectionHome_de22df07:0000000000000000",
		"RMI:com.ibm.storage.management.ecatalog.GroupCollectionHome:0000000000000000",
		"RMI:javax.ejb.EJBHome:0000000000000000",
		"RMI:com.ibm.storage.management.ecatalog.websphere_deploy.GroupCollectionBeanInternalHome_de22df07:0000000000000000",
		"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
		"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
};

	
	
	/**
	 * Returns the shared static array itself, so every instance reports the same ids.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	
	/**
	 * Looks up one entity by its String key; remotely the reply is read as an object reference,
	 * and locally the servant's result is copied by the ORB.
	 */
	public GroupCollection findByPrimaryKey(String arg0)
		throws javax.ejb.FinderException, java.rmi.RemoteException {

		// Test to see if current invocation is a local or remote call
		if (!Util.isLocal(this)) {
			// Catches CORBA system exceptions raised anywhere in the remote path, including from
			// the retry below, and turns them into RemoteException.
			try 
			{
				// Both start null so the finally block can release whatever reply stream was
				// obtained, or pass null when no reply exists.
				OutputStream  out  = null;
				InputStream   in   = null;
				try                         // remote case
				{
					// The operation name is the plain method name because it is not overloaded;
					// true asks for a reply, which a call returning a result needs.
					out = (OutputStream)_request("findByPrimaryKey", true);
					// The String class is loaded once and cached in stringClass for all later
					// calls that write a String.
					out.write_value((java.io.Serializable)arg0,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
					in = (InputStream) _invoke(out);
					
					// A GroupCollection comes back as a remote reference, read with the interface
					// class so the ORB can build the matching stub type.
					Object __result = in.read_Object((groupCollectionClass != null ? groupCollectionClass : (groupCollectionClass = loadClass("com.ibm.storage.management.ecatalog.GroupCollection"))));
					return (GroupCollection) __result;
				} 
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					in = (InputStream) ex.getInputStream();
					// A user exception reply starts with its repository id string, followed by the
					// exception value itself.
					String id = in.read_string();
					// FinderException is the only user exception this method declares; its value
					// is read from the same stream and rethrown as that type.
					if (id
						.equals("IDL:javax/ejb/FinderEx:1.0")) {
								throw (javax.ejb.FinderException)
									in.read_value((finderExceptionClass != null ? finderExceptionClass : (finderExceptionClass = loadClass("javax.ejb.FinderException"))));
						} else {
							// Any other user exception id is undeclared here, so the caller gets
							// UnexpectedException with the id as its message.
							throw new java.rmi.UnexpectedException(id);
						}

				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					// RemarshalException means the ORB asks for the request to be sent again, for
					// example after a location forward, so the whole call is repeated with the
					// same key.
					return findByPrimaryKey(arg0);
				} finally {
					// Runs on every exit from the inner try, including the throws above, so the
					// reply stream goes back to the ORB before a result or exception leaves.
					_releaseReply(in);
				}

			} catch (org.omg.CORBA.SystemException ex) {
				// Converts the system exception to the matching RemoteException subclass.
				throw Util.mapSystemException(ex);
			}

		} else {
			// The servant is requested as a GroupCollectionHome because the call below is made
			// through that interface.
			org.omg.CORBA.portable.ServantObject so =
		      _servant_preinvoke("findByPrimaryKey", (groupCollectionHomeClass != null ? groupCollectionHomeClass : (groupCollectionHomeClass = loadClass("com.ibm.storage.management.ecatalog.GroupCollectionHome"))));
			// Null means the servant cannot be used in place, so the method is called again, which
			// repeats the isLocal test.
			if (so == null)
				return findByPrimaryKey(arg0);
			try {
				// Copying the result through the ORB keeps the pass-by-value behaviour a caller
				// would see over the wire.
				GroupCollection copyResult =
					(GroupCollection) Util.copyObject(((GroupCollectionHome) so.servant).findByPrimaryKey(arg0),_orb());

				return copyResult;
			} catch (Throwable ex) {
				// The exception is copied too, so the caller never shares an object with the
				// servant.
				Throwable exCopy = (Throwable) Util.copyObject(ex,_orb());
				if (exCopy instanceof javax.ejb.FinderException) throw (FinderException) exCopy;
				// Anything undeclared, including runtime exceptions and errors, is turned by
				// Util.wrapException into a RemoteException.
				throw Util.wrapException(exCopy);

			} finally {
		           // Must follow every _servant_preinvoke that returned a servant, so it sits in
		           // finally and also runs when the servant throws.
		           _servant_postinvoke(so);
			}

		}

	}

	
	/**
	 * Reads the bean's metadata; the operation name uses the attribute accessor form for a getter,
	 * and no arguments are written.
	 */
	public javax.ejb.EJBMetaData getEJBMetaData()
		throws java.rmi.RemoteException {

		// Test to see if current invocation is a local or remote call
		if (!Util.isLocal(this)) {
			try 
			{
				org.omg.CORBA.portable.OutputStream  out  = null;
				InputStream   in   = null;
				try                         // remote case
				{
					out = _request("_get_EJBMetaData", true);
					in = (InputStream) _invoke(out);
					
					// EJBMetaData is read as a value, not as a remote reference.
					Object __result = in.read_value((ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData"))));
					return (javax.ejb.EJBMetaData) __result;
				} 
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					in = (InputStream) ex.getInputStream();
					String id = in.read_string();
					// No application exception is declared here, so any user exception id ends as
					// UnexpectedException.
					throw new java.rmi.UnexpectedException(id);

				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					return getEJBMetaData();
				} finally {
					_releaseReply(in);
				}

			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}

		} else {
			// Methods declared by EJBHome ask for the servant as EJBHome.
			org.omg.CORBA.portable.ServantObject so =
		      _servant_preinvoke("_get_EJBMetaData", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
			if (so == null)
				return getEJBMetaData();
			try {
				EJBMetaData copyResult =
					(EJBMetaData) Util.copyObject(((EJBHome) so.servant).getEJBMetaData(),_orb());

				return copyResult;
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex,_orb());
				throw Util.wrapException(exCopy);

			} finally {
		           _servant_postinvoke(so);
			}

		}

	}

	
	/**
	 * Creates an entity from one String; the overloaded create methods are told apart on the wire
	 * by suffixes naming each argument's IDL type.
	 */
	public GroupCollection create(String arg0)
		throws javax.ejb.CreateException, java.rmi.RemoteException {

		// Test to see if current invocation is a local or remote call
		if (!Util.isLocal(this)) {
			try 
			{
				OutputStream  out  = null;
				InputStream   in   = null;
				try                         // remote case
				{
					// One String argument gives a single CORBA_WStringValue suffix, since String
					// maps to the wide string value type.
					out = (OutputStream)_request("create__CORBA_WStringValue", true);
					out.write_value((java.io.Serializable)arg0,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
					in = (InputStream) _invoke(out);
					
					Object __result = in.read_Object((groupCollectionClass != null ? groupCollectionClass : (groupCollectionClass = loadClass("com.ibm.storage.management.ecatalog.GroupCollection"))));
					return (GroupCollection) __result;
				} 
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					in = (InputStream) ex.getInputStream();
					String id = in.read_string();
					if (id
						.equals("IDL:javax/ejb/CreateEx:1.0")) {
								// A CreateException reported by the server is rebuilt from the
								// stream and thrown as that type to the caller.
								throw (javax.ejb.CreateException)
									in.read_value((createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException"))));
						} else {
							throw new java.rmi.UnexpectedException(id);
						}

				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					// Repeats the call with the same argument after a remarshal request.
					return create(arg0);
				} finally {
					_releaseReply(in);
				}

			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}

		} else {
			org.omg.CORBA.portable.ServantObject so =
		      _servant_preinvoke("create__CORBA_WStringValue", (groupCollectionHomeClass != null ? groupCollectionHomeClass : (groupCollectionHomeClass = loadClass("com.ibm.storage.management.ecatalog.GroupCollectionHome"))));
			if (so == null)
				return create(arg0);
			try {
				GroupCollection copyResult =
					(GroupCollection) Util.copyObject(((GroupCollectionHome) so.servant).create(arg0),_orb());

				return copyResult;
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex,_orb());
				if (exCopy instanceof javax.ejb.CreateException) throw (CreateException) exCopy;
				throw Util.wrapException(exCopy);

			} finally {
		           _servant_postinvoke(so);
			}

		}

	}

	
	/**
	 * Three-argument create; arguments are written in declaration order and read back in that
	 * order, so reordering the writes would mix up the values.
	 */
	public GroupCollection create(String arg0, String arg1, String arg2)
		throws javax.ejb.CreateException, java.rmi.RemoteException {

		// Test to see if current invocation is a local or remote call
		if (!Util.isLocal(this)) {
			try 
			{
				OutputStream  out  = null;
				InputStream   in   = null;
				try                         // remote case
				{
					// Three suffixes, one per String argument, select this overload instead of the
					// one-argument create.
					out = (OutputStream)_request("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", true);
					out.write_value((java.io.Serializable)arg0,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
					out.write_value((java.io.Serializable)arg1,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
					out.write_value((java.io.Serializable)arg2,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
					in = (InputStream) _invoke(out);
					
					Object __result = in.read_Object((groupCollectionClass != null ? groupCollectionClass : (groupCollectionClass = loadClass("com.ibm.storage.management.ecatalog.GroupCollection"))));
					return (GroupCollection) __result;
				} 
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					in = (InputStream) ex.getInputStream();
					String id = in.read_string();
					if (id
						.equals("IDL:javax/ejb/CreateEx:1.0")) {
								throw (javax.ejb.CreateException)
									in.read_value((createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException"))));
						} else {
							throw new java.rmi.UnexpectedException(id);
						}

				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					// Repeats the call with all three arguments.
					return create(arg0, arg1, arg2);
				} finally {
					_releaseReply(in);
				}

			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}

		} else {
			org.omg.CORBA.portable.ServantObject so =
		      _servant_preinvoke("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", (groupCollectionHomeClass != null ? groupCollectionHomeClass : (groupCollectionHomeClass = loadClass("com.ibm.storage.management.ecatalog.GroupCollectionHome"))));
			if (so == null)
				return create(arg0, arg1, arg2);
			try {
				// The servant's create receives the caller's String arguments directly; only the
				// returned reference is copied.
				GroupCollection copyResult =
					(GroupCollection) Util.copyObject(((GroupCollectionHome) so.servant).create(arg0, arg1, arg2),_orb());

				return copyResult;
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex,_orb());
				if (exCopy instanceof javax.ejb.CreateException) throw (CreateException) exCopy;
				throw Util.wrapException(exCopy);

			} finally {
		           _servant_postinvoke(so);
			}

		}

	}

	
	/**
	 * Fetches a HomeHandle for this home, with the same local and remote paths as the other
	 * methods.
	 */
	public javax.ejb.HomeHandle getHomeHandle()
		throws java.rmi.RemoteException {

		// Test to see if current invocation is a local or remote call
		if (!Util.isLocal(this)) {
			try 
			{
				org.omg.CORBA.portable.OutputStream  out  = null;
				InputStream   in   = null;
				try                         // remote case
				{
					out = _request("_get_homeHandle", true);
					in = (InputStream) _invoke(out);
					
					// HomeHandle is an abstract interface, so the reply may hold either a
					// reference or a value and is read with read_abstract_interface.
					Object __result = in.read_abstract_interface((homeHandleClass != null ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle"))));
					return (javax.ejb.HomeHandle) __result;
				} 
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					in = (InputStream) ex.getInputStream();
					String id = in.read_string();
					throw new java.rmi.UnexpectedException(id);

				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					// Repeats the call after a remarshal request.
					return getHomeHandle();
				} finally {
					_releaseReply(in);
				}

			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}

		} else {
			org.omg.CORBA.portable.ServantObject so =
		      _servant_preinvoke("_get_homeHandle", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
			if (so == null)
				return getHomeHandle();
			try {
				HomeHandle copyResult =
					(HomeHandle) Util.copyObject(((EJBHome) so.servant).getHomeHandle(),_orb());

				return copyResult;
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex,_orb());
				throw Util.wrapException(exCopy);

			} finally {
		           _servant_postinvoke(so);
			}

		}

	}

	
	/**
	 * Removes an entity given its primary key, whose type is only known at run time.
	 */
	public void remove(java.lang.Object arg0)
		throws java.rmi.RemoteException, javax.ejb.RemoveException {

		// Test to see if current invocation is a local or remote call
		if (!Util.isLocal(this)) {
			try 
			{
				org.omg.CORBA.portable.OutputStream  out  = null;
				InputStream   in   = null;
				try                         // remote case
				{
					out = _request("remove__java_lang_Object", true);
					// The key's static type is Object, so it is written as a CORBA any that
					// carries its own type code.
					Util.writeAny(out,arg0);
					// The reply carries no result, so the returned stream is not kept; in stays
					// null on success and the finally block releases null.
					_invoke(out);
					
				} 
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					in = (InputStream) ex.getInputStream();
					String id = in.read_string();
					if (id
						.equals("IDL:javax/ejb/RemoveEx:1.0")) {
								throw (javax.ejb.RemoveException)
									in.read_value((removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
						} else {
							throw new java.rmi.UnexpectedException(id);
						}

				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					// After the repeated call finishes, control passes through finally and the
					// method returns normally.
					remove(arg0);
				} finally {
					_releaseReply(in);
				}

			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}

		} else {
			org.omg.CORBA.portable.ServantObject so =
		      _servant_preinvoke("remove__java_lang_Object", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
			// With no servant the call is repeated and the method returns at once, so the code
			// below never runs without a servant.
			if (so == null) {
				remove(arg0);
				return;
			}
			// Unlike the value-returning methods, the argument is copied before it reaches the
			// servant, so the servant cannot change the caller's key object.
			try {
				((EJBHome) so.servant).remove(Util.copyObject(arg0, _orb()));
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex,_orb());
				if (exCopy instanceof javax.ejb.RemoveException) throw (RemoveException) exCopy;
				throw Util.wrapException(exCopy);

			} finally {
		           _servant_postinvoke(so);
			}

		}

	}

	
	/**
	 * Removes the entity that a handle refers to.
	 */
	public void remove(javax.ejb.Handle arg0)
		throws java.rmi.RemoteException, javax.ejb.RemoveException {

		// Test to see if current invocation is a local or remote call
		if (!Util.isLocal(this)) {
			try 
			{
				org.omg.CORBA.portable.OutputStream  out  = null;
				InputStream   in   = null;
				try                         // remote case
				{
					out = _request("remove__javax_ejb_Handle", true);
					// A Handle may be a remote reference or a serializable value, so it is written
					// as an abstract object.
					Util.writeAbstractObject(out,arg0);
					_invoke(out);
					
				} 
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					in = (InputStream) ex.getInputStream();
					String id = in.read_string();
					if (id
						.equals("IDL:javax/ejb/RemoveEx:1.0")) {
								throw (javax.ejb.RemoveException)
									in.read_value((removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
						} else {
							throw new java.rmi.UnexpectedException(id);
						}

				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					remove(arg0);
				} finally {
					_releaseReply(in);
				}

			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}

		} else {
			org.omg.CORBA.portable.ServantObject so =
		      _servant_preinvoke("remove__javax_ejb_Handle", (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
			if (so == null) {
				remove(arg0);
				return;
			}
			// The copied handle is cast back to Handle because copyObject returns Object.
			try {
				((EJBHome) so.servant).remove((Handle) Util.copyObject(arg0, _orb()));
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex,_orb());
				if (exCopy instanceof javax.ejb.RemoveException) throw (RemoveException) exCopy;
				throw Util.wrapException(exCopy);

			} finally {
		           _servant_postinvoke(so);
			}

		}

	}

	/**
	 * These Class fields start null and are set by the first method that needs each one; they
	 * serve as type hints for marshalling and for _servant_preinvoke.
	 */
	static java.lang.Class removeExceptionClass;



	static java.lang.Class ejbHomeClass;



	static java.lang.Class ejbMetaDataClass;



	static java.lang.Class homeHandleClass;



	static java.lang.Class stringClass;



	static java.lang.Class groupCollectionClass;



	static java.lang.Class createExceptionClass;



	/**
	 * Expected servant type for the finder and both create methods.
	 */
	static java.lang.Class groupCollectionHomeClass;



	static java.lang.Class finderExceptionClass;



	/**
	 * Loads a class by name through Class.forName for the lazy fields above.
	 */
	static Class loadClass(String name) {
		try {
			return (Class.forName(name));
		} catch (ClassNotFoundException ex) {
			// A missing class becomes NoClassDefFoundError, an unchecked error, so the stub
			// methods need not declare ClassNotFoundException.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
