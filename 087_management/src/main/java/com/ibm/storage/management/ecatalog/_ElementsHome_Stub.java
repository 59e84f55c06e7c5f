/*
 * Client-side RMI-IIOP stub for the ElementsHome EJB home: each method either marshals its
 * arguments into a CORBA request and reads the reply, or, when the servant sits in the same ORB,
 * calls it directly on copied arguments and results. Util.isLocal chooses the path. The remote
 * path writes with _request, sends with _invoke, and turns an ApplicationException into the
 * declared EJB exception by matching its repository id, or into an UnexpectedException otherwise.
 * The local path brackets the servant call with _servant_preinvoke and _servant_postinvoke. Both
 * paths retry by calling the same method again, after a RemarshalException or when no servant is
 * returned.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Hashtable;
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

public class _ElementsHome_Stub extends Stub implements ElementsHome {
	/**
	 * Repository ids reported through _ids, most-derived interface first, then its EJBHome base.
	 */
	private static final String[] type_ids = {
			"RMI:com.ibm.storage.management.ecatalog.ElementsHome:0000000000000000",
			"RMI:javax.ejb.EJBHome:0000000000000000" };

	@Override
	public String[] _ids() {
		// The shared static array itself is returned, so writing into it would change the ids of
		// every instance.
		return type_ids;
	}

	/**
	 * Each call does a fresh Class.forName lookup with no caching. A missing class becomes
	 * NoClassDefFoundError, an unchecked error, so the stub methods need not declare
	 * ClassNotFoundException.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException localClassNotFoundException) {
			throw new NoClassDefFoundError(localClassNotFoundException
					.getMessage());
		}
	}

	/**
	 * Single-key create; the caller gets a remote Elements reference or a CreateException.
	 */
	public Elements create(String paramString) throws CreateException,
			RemoteException {
		// A non-local target means the servant lives in another ORB, so the call goes over the
		// wire.
		if (!Util.isLocal(this))
			try {
				// Declared outside the inner try so the finally block can release whichever reply
				// stream was obtained, the normal one or the exception one. It stays null if
				// writing or sending fails, and null is what _releaseReply then receives.
				InputStream localInputStream = null;
				try {
					// The mangled operation name tells this one-String overload apart from the
					// thirteen-argument create on the server side; true asks for a reply.
					OutputStream localOutputStream = (OutputStream) _request(
							"create__CORBA_WStringValue", true);
					localOutputStream.write_value(paramString,
							class$("java.lang.String"));
					localInputStream = (InputStream) _invoke(localOutputStream);
					// Reading with the Elements class yields a stub narrowed to that interface for
					// the returned bean.
					Elements localElements = (Elements) localInputStream
							.read_Object(class$("com.ibm.storage.management.ecatalog.Elements"));
					return localElements;
				} catch (ApplicationException localApplicationException) {
					// An exception reply carries the repository id string first, then the
					// marshalled exception value, so the id must be read before the value.
					localInputStream = (InputStream) localApplicationException.getInputStream();
					String str = localInputStream.read_string();
					// CreateException is the only declared application exception; any other id
					// surfaces as UnexpectedException with the id as its message.
					if (str.equals("IDL:javax/ejb/CreateEx:1.0"))
						throw ((CreateException) localInputStream.read_value(class$("javax.ejb.CreateException")));
					throw new UnexpectedException(str);
				} catch (RemarshalException localRemarshalException) {
					// The ORB asks for the request to be sent again. The recursive call re-runs
					// the whole method, including the isLocal check, and nothing bounds the number
					// of retries.
					return create(paramString); // do it again
				} finally {
					_releaseReply(localInputStream);
				}
				
			} catch (SystemException localSystemException) {
				// Maps the CORBA system exception to a RemoteException, which the signature
				// declares.
				throw Util.mapSystemException(localSystemException);
			}
		// Local path: the ORB hands back the colocated servant only if it can serve this operation
		// as an ElementsHome.
		ServantObject localServantObject = _servant_preinvoke(
				"create__CORBA_WStringValue",
				class$("com.ibm.storage.management.ecatalog.ElementsHome"));
		// No servant is available locally. Calling again re-checks isLocal, which may now pick the
		// remote path.
		if (localServantObject == null)
			return create(paramString);
		try {
			// The String argument is passed straight through; Strings are immutable, so sharing it
			// gives the same result as a copy.
			Elements localElements = ((ElementsHome) localServantObject.servant).create(paramString);
			// The result is copied through the ORB so the caller gets the same by-value behaviour
			// as a remote call and never shares the servant's object.
			return (Elements) Util.copyObject(localElements, _orb());
		} catch (Throwable localThrowable) {
			// Exceptions are copied as well. A CreateException is rethrown unchanged, and anything
			// else goes through Util.wrapException.
			localThrowable = (Throwable) Util.copyObject(localThrowable, _orb());
			if (localThrowable instanceof CreateException)
				throw ((CreateException) localThrowable);
			throw Util.wrapException(localThrowable);
		} finally {
			// Every non-null preinvoke must be paired with this call, including on exceptions,
			// hence the finally block.
			_servant_postinvoke(localServantObject);
		}
		
	}

	/**
	 * Full create with thirteen parameters. The marshalling order below must match the order in
	 * which the server reads them.
	 */
	public Elements create(String paramString1, String paramString2,
			String paramString3, String paramString4, String paramString5,
			String paramString6, String paramString7, boolean paramBoolean,
			Hashtable paramHashtable, Vector paramVector,
			String paramString8, String paramString9,
			String paramString10) throws CreateException, RemoteException {
		
		if (!Util.isLocal(this))
			try {
				InputStream localInputStream = null;
				try {
					OutputStream localOutputStream = (OutputStream) _request(
							"create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean__java_util_Hashtable__java_util_Vector__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
							true);
					localOutputStream.write_value(paramString1,
							class$("java.lang.String"));
					localOutputStream.write_value(paramString2,
							class$("java.lang.String"));
					localOutputStream.write_value(paramString3,
							class$("java.lang.String"));
					localOutputStream.write_value(paramString4,
							class$("java.lang.String"));
					localOutputStream.write_value(paramString5,
							class$("java.lang.String"));
					localOutputStream.write_value(paramString6,
							class$("java.lang.String"));
					localOutputStream.write_value(paramString7,
							class$("java.lang.String"));
					// The boolean goes as a primitive, in its parameter position between the
					// seventh String and the Hashtable.
					localOutputStream.write_boolean(paramBoolean);
					// Hashtable and Vector are sent as value types, so their contents are
					// serialized along with them.
					localOutputStream.write_value(paramHashtable,
							class$("java.util.Hashtable"));
					localOutputStream
							.write_value(paramVector, class$("java.util.Vector"));
					localOutputStream.write_value(paramString8,
							class$("java.lang.String"));
					localOutputStream.write_value(paramString9,
							class$("java.lang.String"));
					localOutputStream.write_value(paramString10,
							class$("java.lang.String"));
					localInputStream = (InputStream) _invoke(localOutputStream);
					Elements localElements = (Elements) localInputStream
							.read_Object(class$("com.ibm.storage.management.ecatalog.Elements"));
					return localElements;
				} catch (ApplicationException localApplicationException) {
					localInputStream = (InputStream) localApplicationException.getInputStream();
					String str = localInputStream.read_string();
					if (str.equals("IDL:javax/ejb/CreateEx:1.0"))
						throw ((CreateException) localInputStream.read_value(class$("javax.ejb.CreateException")));
					throw new UnexpectedException(str);
				} catch (RemarshalException localRemarshalException) {
					return create(paramString1, paramString2, paramString3,
							paramString4, paramString5, paramString6,
							paramString7, paramBoolean, paramHashtable,
							paramVector, paramString8, paramString9,
							paramString10);
				} finally {
					_releaseReply(localInputStream);
				}
			} catch (SystemException localSystemException) {
				throw Util.mapSystemException(localSystemException);
			}
		ServantObject localServantObject = _servant_preinvoke(
				"create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean__java_util_Hashtable__java_util_Vector__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
				class$("com.ibm.storage.management.ecatalog.ElementsHome"));
		if (localServantObject == null)
			return create(paramString1, paramString2, paramString3,
					paramString4, paramString5, paramString6, paramString7,
					paramBoolean, paramHashtable, paramVector, paramString8,
					paramString9, paramString10);
		try {
			// Holds the twelve object-typed arguments. The boolean is left out because a primitive
			// needs no copying, so from the Hashtable on each index is one less than the
			// parameter's position: the Hashtable, ninth parameter, sits at index 7.
			Object[] args = new Object[12];
			args[0] = paramString1;
			args[1] = paramString2;
			args[2] = paramString3;
			args[3] = paramString4;
			args[4] = paramString5;
			args[5] = paramString6;
			args[6] = paramString7;
			args[7] = paramHashtable;
			args[8] = paramVector;
			args[9] = paramString8;
			args[10] = paramString9;
			args[11] = paramString10;

			// Copying all arguments in one call keeps any sharing between them. The servant can
			// then change the Hashtable or Vector without affecting the caller's instances.
			Object[] copies = Util.copyObjects(args, _orb());
			// Each copy is written back from the same index it was stored at above.
			paramString1 = (String) copies[0];
			paramString2 = (String) copies[1];
			paramString3 = (String) copies[2];
			paramString4 = (String) copies[3];
			paramString5 = (String) copies[4];
			paramString6 = (String) copies[5];
			paramString7 = (String) copies[6];
			paramHashtable = (Hashtable) copies[7];
			paramVector = (Vector) copies[8];
			paramString8 = (String) copies[9];
			paramString9 = (String) copies[10];
			paramString10 = (String) copies[11];
			Elements localElements = ((ElementsHome) localServantObject.servant).create(paramString1, paramString2,
					paramString3, paramString4, paramString5, paramString6,
					paramString7, paramBoolean, paramHashtable, paramVector,
					paramString8, paramString9, paramString10);
			return (Elements) Util.copyObject(localElements, _orb());
		} catch (Throwable localThrowable) {
			localThrowable = (Throwable) Util.copyObject(localThrowable, _orb());
			if (localThrowable instanceof CreateException)
				throw ((CreateException) localThrowable);
			throw Util.wrapException(localThrowable);
		} finally {
			_servant_postinvoke(localServantObject);
		}
		
	}

	/**
	 * Looks up an existing bean by its String key. A FinderException is the only declared
	 * application exception.
	 */
	public Elements findByPrimaryKey(String paramString)
			throws FinderException, RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream localInputStream = null;
				try {
					OutputStream localOutputStream = (OutputStream) _request(
							"findByPrimaryKey", true);
					localOutputStream.write_value(paramString,
							class$("java.lang.String"));
					localInputStream = (InputStream) _invoke(localOutputStream);
					Elements localElements = (Elements) localInputStream
							.read_Object(class$("com.ibm.storage.management.ecatalog.Elements"));

					return localElements;

				} catch (ApplicationException localApplicationException) {
					localInputStream = (InputStream) localApplicationException
							.getInputStream();
					String str = localInputStream.read_string();
					// Any id other than the FinderException id becomes UnexpectedException.
					if (str.equals("IDL:javax/ejb/FinderEx:1.0"))
						throw ((FinderException) localInputStream
								.read_value(class$("javax.ejb.FinderException")));
					throw new UnexpectedException(str);
				} catch (RemarshalException localRemarshalException) {
					// Same unbounded retry as in create.
					return findByPrimaryKey(paramString);
				} finally {
					_releaseReply(localInputStream);
				}
			} catch (SystemException localSystemException) {
				throw Util.mapSystemException(localSystemException);
			}
		ServantObject localServantObject = _servant_preinvoke(
				"findByPrimaryKey",
				class$("com.ibm.storage.management.ecatalog.ElementsHome"));
		if (localServantObject == null)
			return findByPrimaryKey(paramString);
		try {
			Elements localElements = ((ElementsHome) localServantObject.servant)
					.findByPrimaryKey(paramString);
			return (Elements) Util.copyObject(localElements, _orb());
		} catch (Throwable localThrowable) {
			localThrowable = (Throwable) Util.copyObject(localThrowable, _orb());
			if (localThrowable instanceof FinderException)
				throw ((FinderException) localThrowable);
			throw Util.wrapException(localThrowable);
		} finally {
			_servant_postinvoke(localServantObject);
		}
	}

	/**
	 * The EJBMetaData property maps to the _get_EJBMetaData operation. It takes no arguments and
	 * declares no application exception, so every ApplicationException becomes
	 * UnexpectedException.
	 */
	public EJBMetaData getEJBMetaData() throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream localInputStream = null;
				try {
					org.omg.CORBA.portable.OutputStream localOutputStream = _request(
							"_get_EJBMetaData", true);
					localInputStream = (InputStream) _invoke(localOutputStream);
					// The metadata arrives as a value type, not as an object reference.
					EJBMetaData localEJBMetaData = (EJBMetaData) localInputStream
							.read_value(class$("javax.ejb.EJBMetaData"));
					return localEJBMetaData;
				} catch (ApplicationException localApplicationException) {
					localInputStream = (InputStream) localApplicationException
							.getInputStream();
					String str = localInputStream.read_string();
					throw new UnexpectedException(str);
				} catch (RemarshalException localRemarshalException) {
					return getEJBMetaData();
				} finally {
					_releaseReply(localInputStream);
				}
			} catch (SystemException localSystemException) {
				throw Util.mapSystemException(localSystemException);
			}
		// EJBHome is the expected servant type because this method comes from the base interface.
		ServantObject localServantObject = _servant_preinvoke("_get_EJBMetaData",
				class$("javax.ejb.EJBHome"));
		if (localServantObject == null)
			return getEJBMetaData();
		try {
			EJBMetaData localEJBMetaData = ((EJBHome) localServantObject.servant)
					.getEJBMetaData();
			return (EJBMetaData) Util.copyObject(localEJBMetaData, _orb());
		} catch (Throwable localThrowable) {
			localThrowable = (Throwable) Util.copyObject(localThrowable, _orb());
			throw Util.wrapException(localThrowable);
		} finally {
			_servant_postinvoke(localServantObject);
		}
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream localInputStream = null;
				try {
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_get_homeHandle",
							true);
					localInputStream = (InputStream) _invoke(localOutputStream);
					// Read as an abstract interface because the handle may arrive either as a
					// value or as an object reference.
					HomeHandle localHomeHandle = (HomeHandle) localInputStream
							.read_abstract_interface(class$("javax.ejb.HomeHandle"));
					return localHomeHandle;
				} catch (ApplicationException localApplicationException) {
					localInputStream = (InputStream) localApplicationException
							.getInputStream();
					String str = localInputStream.read_string();
					throw new UnexpectedException(str);
				} catch (RemarshalException localRemarshalException) {
					return getHomeHandle();
				} finally {
					_releaseReply(localInputStream);
				}
			} catch (SystemException localSystemException) {
				throw Util.mapSystemException(localSystemException);
			}
		ServantObject localServantObject = _servant_preinvoke("_get_homeHandle",
				class$("javax.ejb.EJBHome"));
		if (localServantObject == null)
			return getHomeHandle();
		try {
			HomeHandle localHomeHandle = ((EJBHome) localServantObject.servant)
					.getHomeHandle();
			return (HomeHandle) Util.copyObject(localHomeHandle, _orb());
		} catch (Throwable localThrowable) {
			localThrowable = (Throwable) Util.copyObject(localThrowable, _orb());
			throw Util.wrapException(localThrowable);
		} finally {
			_servant_postinvoke(localServantObject);
		}
	}

	/**
	 * Removes a bean by primary key, which is declared only as Object.
	 */
	public void remove(Object paramObject) throws RemoteException,
			RemoveException {
		if (!Util.isLocal(this))
			try {
				InputStream localInputStream = null;
				try {
					org.omg.CORBA.portable.OutputStream localOutputStream = _request(
							"remove__java_lang_Object", true);
					// With a declared type of Object, writeAny sends the key as a CORBA any tagged
					// with its type code, so any key type can be carried.
					Util.writeAny(localOutputStream, paramObject);
					// The method returns void, so no reply stream is kept and localInputStream
					// stays null on success.
					_invoke(localOutputStream);
				} catch (ApplicationException localApplicationException) {
					localInputStream = (InputStream) localApplicationException
							.getInputStream();
					String str = localInputStream.read_string();
					if (str.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw ((RemoveException) localInputStream
								.read_value(class$("javax.ejb.RemoveException")));
					throw new UnexpectedException(str);
				} catch (RemarshalException localRemarshalException) {
					// After the retry returns, control passes through the finally block to the
					// return below.
					remove(paramObject);
				} finally {
					_releaseReply(localInputStream);
				}
				return;
			} catch (SystemException localSystemException) {
				throw Util.mapSystemException(localSystemException);
			}
		ServantObject localServantObject = _servant_preinvoke(
				"remove__java_lang_Object", class$("javax.ejb.EJBHome"));
		if (localServantObject == null) {
			remove(paramObject);
			return;
		}
		try {
			// The key is copied before the servant sees it, so the servant cannot alter the
			// caller's object.
			Object localObject2 = Util.copyObject(paramObject, _orb());
			((EJBHome) localServantObject.servant).remove(localObject2);
		} catch (Throwable localThrowable) {
			localThrowable = (Throwable) Util.copyObject(localThrowable, _orb());
			if (localThrowable instanceof RemoveException)
				throw ((RemoveException) localThrowable);
			throw Util.wrapException(localThrowable);
		} finally {
			_servant_postinvoke(localServantObject);
		}
		
	}

	/**
	 * Removes a bean identified by its Handle instead of its key.
	 */
	public void remove(Handle paramHandle) throws RemoteException,
			RemoveException {
		if (!Util.isLocal(this))
			try {
				InputStream localInputStream = null;
				try {
					org.omg.CORBA.portable.OutputStream localOutputStream = _request(
							"remove__javax_ejb_Handle", true);
					// A Handle may be an object reference or a value, so it is written as an
					// abstract interface.
					Util.writeAbstractObject(localOutputStream, paramHandle);
					_invoke(localOutputStream);
				} catch (ApplicationException localApplicationException) {
					localInputStream = (InputStream) localApplicationException
							.getInputStream();
					String str = localInputStream.read_string();
					if (str.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw ((RemoveException) localInputStream
								.read_value(class$("javax.ejb.RemoveException")));
					throw new UnexpectedException(str);
				} catch (RemarshalException localRemarshalException) {
					remove(paramHandle);
				} finally {
					_releaseReply(localInputStream);
				}
				return;
			} catch (SystemException localSystemException) {
				throw Util.mapSystemException(localSystemException);
			}
		ServantObject localServantObject = _servant_preinvoke(
				"remove__javax_ejb_Handle", class$("javax.ejb.EJBHome"));
		if (localServantObject == null) {
			remove(paramHandle);
			return;
		}
		try {
			// The handle is copied for the same by-value reason as the key in the other remove.
			Handle localHandle = (Handle) Util
					.copyObject(paramHandle, _orb());
			((EJBHome) localServantObject.servant).remove(localHandle);
		} catch (Throwable localThrowable) {
			localThrowable = (Throwable) Util.copyObject(localThrowable, _orb());
			if (localThrowable instanceof RemoveException)
				throw ((RemoveException) localThrowable);
			throw Util.wrapException(localThrowable);
		} finally {
			_servant_postinvoke(localServantObject);
		}
		
	}
}
