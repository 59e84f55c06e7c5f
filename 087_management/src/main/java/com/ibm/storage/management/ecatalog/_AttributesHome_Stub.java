/*
 * Client-side RMI-IIOP stub for the AttributesHome EJB home. Each method either marshals its
 * arguments into a CORBA request and unmarshals the reply, or, when the target is in the same
 * process, calls the servant directly with copied arguments and results. Every method follows one
 * loop: a remote attempt when Util.isLocal is false, otherwise a colocated attempt bracketed by
 * _servant_preinvoke and _servant_postinvoke. Leaving the loop by break, on a RemarshalException
 * or when no servant is available, makes the method call itself again to start over. All methods
 * share the static Class fields, which loadClass fills lazily.
 */
package com.ibm.storage.management.ecatalog;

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

public class _AttributesHome_Stub extends Stub implements AttributesHome {
	/**
	 * Repository IDs returned by _ids, most derived interface first, used by the ORB for type
	 * checks on this reference.
	 */
	private static final String[] typeIds = {
			"RMI:com.ibm.storage.management.ecatalog.AttributesHome:0000000000000000",
			"RMI:javax.ejb.EJBHome:0000000000000000" };
	/**
	 * Class objects used for marshalling. Each stays null until the first method that needs it
	 * stores the result of loadClass. No lock guards them, so concurrent first calls may each do
	 * the lookup.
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

	public String[] _ids() {
		return typeIds;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lazy lookups can
	 * sit inside expressions and a missing class surfaces as an Error.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public Attributes create(String first, String second)
			throws CreateException, RemoteException {
		// Each pass tries one route. The loop ends only by return, throw or break, and a break
		// leads to the recursive retry after the loop.
		while (true) {
			if (!Util.isLocal(this))
				try {
					InputStream in = null;
					try {
						// The operation name carries mangled parameter types because IDL has no
						// overloading, which tells this create apart from the four-argument one.
						// The true flag asks for a reply.
						OutputStream out = (OutputStream) _request(
								"create__CORBA_WStringValue__CORBA_WStringValue",
								true);
						out
								.write_value(
										first,
										stringClass == null ? (stringClass = loadClass("java.lang.String"))
												: stringClass);
						out
								.write_value(
										second,
										stringClass == null ? (stringClass = loadClass("java.lang.String"))
												: stringClass);
						in = (InputStream) _invoke(out);
						// The result is read as an object reference of type Attributes, a stub for
						// the created bean rather than a copy of its state.
						return (Attributes) in
								.read_Object(attributesClass == null ? (attributesClass = loadClass("com.ibm.storage.management.ecatalog.Attributes"))
										: attributesClass);
					} catch (ApplicationException ex) {
						in = (InputStream) ex
								.getInputStream();
						// A user exception reply starts with its repository ID. Only CreateEx is
						// declared here, so any other ID becomes an UnexpectedException whose
						// message is that ID.
						String id = in.read_string();
						if (id.equals("IDL:javax/ejb/CreateEx:1.0"))
							throw ((CreateException) in
									.read_value(createExceptionClass == null ? (createExceptionClass = loadClass("javax.ejb.CreateException"))
											: createExceptionClass));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						// the ORB asked for the request to be sent again
						break;
					} finally {
						// Runs on every exit from the remote attempt and returns the reply stream
						// to the ORB. The variable in is still null if no reply was read.
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					// CORBA system exceptions are mapped to the matching java.rmi exception, so
					// callers see RemoteException types rather than ORB types.
					throw Util.mapSystemException(ex);
				}
			// colocated servant: arguments and results are passed as copies
			ServantObject servantObject = _servant_preinvoke(
					"create__CORBA_WStringValue__CORBA_WStringValue",
					attributesHomeClass == null ? (attributesHomeClass = loadClass("com.ibm.storage.management.ecatalog.AttributesHome"))
							: attributesHomeClass);
			// A null servant means the colocated call cannot go ahead, so the loop is left and the
			// method starts over.
			if (servantObject == null)
				break;
			try {
				// Only the returned Attributes is copied here. The two String arguments reach the
				// servant as they are.
				return (Attributes) Util
						.copyObject(
								((AttributesHome) servantObject.servant)
										.create(first, second),
								_orb());
			} catch (Throwable thrown) {
				// Exceptions are copied as well. A CreateException is then rethrown as declared,
				// and everything else goes through Util.wrapException.
				Throwable copied = (Throwable) Util.copyObject(
						thrown, _orb());
				if ((copied instanceof CreateException))
					throw ((CreateException) copied);
				throw Util.wrapException(copied);
			} finally {
				// Pairs with _servant_preinvoke on every path, including exceptions.
				_servant_postinvoke(servantObject);
			}
		}
		// Reached only after a break. Calling again repeats the isLocal check and the whole
		// attempt.
		return create(first, second);
	}

	/**
	 * Four-argument variant with the same remote and colocated paths as the two-argument create.
	 * The Vector is marshalled as a value type.
	 */
	public Attributes create(String first, String second,
			Vector vector, String fourth) throws CreateException,
			RemoteException {
		while (true) {
			if (!Util.isLocal(this))
				try {
					InputStream in = null;
					try {
						OutputStream out = (OutputStream) _request(
								"create__CORBA_WStringValue__CORBA_WStringValue__java_util_Vector__CORBA_WStringValue",
								true);
						out
								.write_value(
										first,
										stringClass == null ? (stringClass = loadClass("java.lang.String"))
												: stringClass);
						out
								.write_value(
										second,
										stringClass == null ? (stringClass = loadClass("java.lang.String"))
												: stringClass);
						out
								.write_value(
										vector,
										vectorClass == null ? (vectorClass = loadClass("java.util.Vector"))
												: vectorClass);
						out
								.write_value(
										fourth,
										stringClass == null ? (stringClass = loadClass("java.lang.String"))
												: stringClass);
						in = (InputStream) _invoke(out);
						return (Attributes) in
								.read_Object(attributesClass == null ? (attributesClass = loadClass("com.ibm.storage.management.ecatalog.Attributes"))
										: attributesClass);
					} catch (ApplicationException ex) {
						in = (InputStream) ex
								.getInputStream();
						String id = in.read_string();
						if (id.equals("IDL:javax/ejb/CreateEx:1.0"))
							throw ((CreateException) in
									.read_value(createExceptionClass == null ? (createExceptionClass = loadClass("javax.ejb.CreateException"))
											: createExceptionClass));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						break;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			ServantObject servantObject = _servant_preinvoke(
					"create__CORBA_WStringValue__CORBA_WStringValue__java_util_Vector__CORBA_WStringValue",
					attributesHomeClass == null ? (attributesHomeClass = loadClass("com.ibm.storage.management.ecatalog.AttributesHome"))
							: attributesHomeClass);
			if (servantObject == null)
				break;
			try {
				// All four arguments are copied in one call, so changes the servant makes to the
				// Vector do not reach the caller's object, and the copies keep any sharing among
				// the arguments.
				Object[] copies = Util.copyObjects(new Object[] {
						first, second, vector, fourth },
						_orb());
				first = (String) copies[0];
				second = (String) copies[1];
				vector = (Vector) copies[2];
				fourth = (String) copies[3];
				return (Attributes) Util.copyObject(
						((AttributesHome) servantObject.servant).create(
								first, second, vector,
								fourth), _orb());
			} catch (Throwable thrown) {
				Throwable copied = (Throwable) Util.copyObject(
						thrown, _orb());
				if ((copied instanceof CreateException))
					throw ((CreateException) copied);
				throw Util.wrapException(copied);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		// Same retry as the other methods, with the caller's original arguments, since the
		// reassignments above happen only on the colocated path.
		return create(first, second, vector, fourth);
	}

	/**
	 * Looks up an Attributes reference by key. The key travels as a value type, and a FinderEx
	 * reply becomes a FinderException again.
	 */
	public Attributes findByPrimaryKey(AttributesKey key)
			throws FinderException, RemoteException {
		while (true) {
			if (!Util.isLocal(this))
				try {
					InputStream in = null;
					try {
						OutputStream out = (OutputStream) _request(
								"findByPrimaryKey", true);
						out
								.write_value(
										key,
										attributesKeyClass == null ? (attributesKeyClass = loadClass("com.ibm.storage.management.ecatalog.AttributesKey"))
												: attributesKeyClass);
						in = (InputStream) _invoke(out);
						return (Attributes) in
								.read_Object(attributesClass == null ? (attributesClass = loadClass("com.ibm.storage.management.ecatalog.Attributes"))
										: attributesClass);
					} catch (ApplicationException ex) {
						in = (InputStream) ex
								.getInputStream();
						String id = in.read_string();
						if (id.equals("IDL:javax/ejb/FinderEx:1.0"))
							throw ((FinderException) in
									.read_value(finderExceptionClass == null ? (finderExceptionClass = loadClass("javax.ejb.FinderException"))
											: finderExceptionClass));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						break;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			ServantObject servantObject = _servant_preinvoke(
					"findByPrimaryKey",
					attributesHomeClass == null ? (attributesHomeClass = loadClass("com.ibm.storage.management.ecatalog.AttributesHome"))
							: attributesHomeClass);
			if (servantObject == null)
				break;
			try {
				// The key is copied before the servant sees it, so a finder that changes it leaves
				// the caller's key intact.
				key = (AttributesKey) Util.copyObject(
						key, _orb());
				return (Attributes) Util.copyObject(
						((AttributesHome) servantObject.servant)
								.findByPrimaryKey(key), _orb());
			} catch (Throwable thrown) {
				Throwable copied = (Throwable) Util.copyObject(
						thrown, _orb());
				if ((copied instanceof FinderException))
					throw ((FinderException) copied);
				throw Util.wrapException(copied);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		return findByPrimaryKey(key);
	}

	/**
	 * EJBHome operation mapped to the attribute getter _get_EJBMetaData. It declares no user
	 * exceptions, so any ApplicationException becomes UnexpectedException.
	 */
	public EJBMetaData getEJBMetaData() throws RemoteException {
		while (true) {
			if (!Util.isLocal(this))
				try {
					InputStream in = null;
					try {
						in = (InputStream) _invoke(_request(
								"_get_EJBMetaData", true));
						return (EJBMetaData) in
								.read_value(ejbMetaDataClass == null ? (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData"))
										: ejbMetaDataClass);
					} catch (ApplicationException ex) {
						in = (InputStream) ex
								.getInputStream();
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						break;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			// The servant is checked against EJBHome rather than AttributesHome because the
			// operation belongs to that interface.
			ServantObject servantObject = _servant_preinvoke(
					"_get_EJBMetaData",
					ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome"))
							: ejbHomeClass);
			if (servantObject == null)
				break;
			try {
				return (EJBMetaData) Util.copyObject(
						((EJBHome) servantObject.servant)
								.getEJBMetaData(), _orb());
			} catch (Throwable thrown) {
				// No checked exception besides RemoteException is declared, so every thrown value
				// is copied and passed to Util.wrapException.
				throw Util
						.wrapException((Throwable) Util.copyObject(
								thrown, _orb()));
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		return getEJBMetaData();
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		while (true) {
			if (!Util.isLocal(this))
				try {
					InputStream in = null;
					try {
						in = (InputStream) _invoke(_request(
								"_get_homeHandle", true));
						// HomeHandle maps to an abstract interface, so it is read with
						// read_abstract_interface, which accepts either a reference or a value.
						return (HomeHandle) in
								.read_abstract_interface(homeHandleClass == null ? (homeHandleClass = loadClass("javax.ejb.HomeHandle"))
										: homeHandleClass);
					} catch (ApplicationException ex) {
						in = (InputStream) ex
								.getInputStream();
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						break;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			ServantObject servantObject = _servant_preinvoke(
					"_get_homeHandle",
					ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome"))
							: ejbHomeClass);
			if (servantObject == null)
				break;
			try {
				return (HomeHandle) Util.copyObject(
						((EJBHome) servantObject.servant).getHomeHandle(),
						_orb());
			} catch (Throwable thrown) {
				throw Util
						.wrapException((Throwable) Util.copyObject(
								thrown, _orb()));
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		return getHomeHandle();
	}

	/**
	 * Removes a bean by primary key through the EJBHome operation. A RemoveEx reply becomes a
	 * RemoveException.
	 */
	public void remove(Object primaryKey) throws RemoteException,
			RemoveException {
		while (true) {
			if (!Util.isLocal(this))
				try {
					InputStream in = null;
					try {
						org.omg.CORBA.portable.OutputStream out = _request(
								"remove__java_lang_Object", true);
						// The key is declared as Object, so it is written as a CORBA any, which
						// records its runtime type alongside the value.
						Util.writeAny(out, primaryKey);
						// A void operation has no reply body to read, so in stays null unless an
						// exception reply arrives.
						_invoke(out);
						return;
					} catch (ApplicationException ex) {
						in = (InputStream) ex
								.getInputStream();
						String id = in.read_string();
						if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
							throw ((RemoveException) in
									.read_value(removeExceptionClass == null ? (removeExceptionClass = loadClass("javax.ejb.RemoveException"))
											: removeExceptionClass));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						break;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			ServantObject servantObject = _servant_preinvoke(
					"remove__java_lang_Object",
					ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome"))
							: ejbHomeClass);
			if (servantObject == null)
				break;
			// The copied key, not the caller's object, is what the servant receives.
			try {
				((EJBHome) servantObject.servant).remove(Util.copyObject(
						primaryKey, _orb()));
				return;
			} catch (Throwable thrown) {
				Throwable copied = (Throwable) Util.copyObject(
						thrown, _orb());
				if ((copied instanceof RemoveException))
					throw ((RemoveException) copied);
				throw Util.wrapException(copied);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		remove(primaryKey);
	}

	/**
	 * Removes a bean through its Handle. The error handling and retry match remove by primary key.
	 */
	public void remove(Handle handle) throws RemoteException,
			RemoveException {
		while (true) {
			if (!Util.isLocal(this))
				try {
					InputStream in = null;
					try {
						org.omg.CORBA.portable.OutputStream out = _request(
								"remove__javax_ejb_Handle", true);
						// Handle is an abstract interface, so writeAbstractObject chooses between
						// sending a reference and a value.
						Util.writeAbstractObject(out,
								handle);
						_invoke(out);
						return;
					} catch (ApplicationException ex) {
						in = (InputStream) ex
								.getInputStream();
						String id = in.read_string();
						if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
							throw ((RemoveException) in
									.read_value(removeExceptionClass == null ? (removeExceptionClass = loadClass("javax.ejb.RemoveException"))
											: removeExceptionClass));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						break;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			ServantObject servantObject = _servant_preinvoke(
					"remove__javax_ejb_Handle",
					ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome"))
							: ejbHomeClass);
			if (servantObject == null)
				break;
			try {
				// The handle is replaced by a copy before the call, like the arguments of the
				// other colocated paths.
				handle = (Handle) Util.copyObject(handle, _orb());
				((EJBHome) servantObject.servant).remove(handle);
				return;
			} catch (Throwable thrown) {
				Throwable copied = (Throwable) Util.copyObject(
						thrown, _orb());
				if ((copied instanceof RemoveException))
					throw ((RemoveException) copied);
				throw Util.wrapException(copied);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		// Retry after a remarshal request or an unavailable servant, starting again from the
		// isLocal check.
		remove(handle);
	}
}
