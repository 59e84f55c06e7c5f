/*
 * Acts as the client-side proxy for the ElementProvider remote interface over RMI-IIOP, covering
 * its catalog operations and the methods it inherits from EJBObject. Every method has the same two
 * paths, chosen by Util.isLocal. The remote path writes the arguments in parameter order, invokes
 * the operation by name, reads the reply and turns CORBA failures into RemoteException subclasses.
 * The local path gets the servant from the ORB, calls it with copied arguments, copies the result
 * or exception back, and then releases the servant. Class objects needed for marshalling are
 * loaded on first use through loadClass and cached in static fields that all instances share, and
 * every retry re-enters the same method, which makes the path choice again.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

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

/**
 * Extends the standard Stub so its ORB delegate supplies _request, _invoke, _releaseReply,
 * _servant_preinvoke and _orb, and implements ElementProvider so callers can hold it as the
 * business interface.
 */
public class _ElementProvider_Stub extends Stub implements ElementProvider {

	/**
	 * Repository ids the ORB reports for this reference, with the most specific interface first
	 * and EJBObject second.
	 */
	private static final String[] _type_ids = {
			"RMI:com.ibm.storage.management.ecatalog.ElementProvider:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000" };

	/**
	 * Callers receive the shared static array itself rather than a copy, so they must not modify
	 * it.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Sends a parent id, the child ids and an owner id. The operation name has no type suffix
	 * because only one method has this name, and the server dispatches on this exact string.
	 */
	public ElementCatalogResult addChildrenToElement(String elementId, String[] childIds, String ownerId)
			throws RemoteException {
		// When the ORB says the target is not in this process, the call is marshalled and sent;
		// otherwise control skips this block and reaches the servant path below.
		if (!Util.isLocal(this))
			try {
				// Declared outside the inner try so that the finally block can release whichever
				// reply stream was obtained: the normal reply or the one carried by an
				// ApplicationException.
				InputStream in = null;
				try {
					// The second argument, true, asks the ORB to wait for a reply.
					OutputStream out = (OutputStream) _request("addChildrenToElement", true);
					// Arguments are written as value types in parameter order, and the server
					// reads them in that same order, so reordering these writes would garble the
					// call. The ternary loads String's Class only the first time and then reuses
					// the cached field.
					out.write_value(elementId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					// castArray only widens the array to Serializable so that this write_value
					// overload accepts it; the String[] class descriptor tells the ORB how to
					// encode the elements.
					out.write_value(castArray(childIds), (stringArrayClass != null) ? stringArrayClass
							: (stringArrayClass = loadClass("[Ljava.lang.String;")));
					out.write_value(ownerId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					in = (InputStream) _invoke(out);
					// Passing the result class lets the ORB unmarshal the returned value type into
					// an ElementCatalogResult.
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					// A user-exception reply starts with the exception's repository id. This
					// method declares only RemoteException, so every id is reported as an
					// UnexpectedException that carries the id.
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					// The ORB asks for the request to be sent again. The recursive call rebuilds
					// the request from the same arguments and re-checks whether the target is
					// local or remote.
					return addChildrenToElement(elementId, childIds, ownerId);
				} finally {
					// Runs on every exit from the inner try, the retry included, so the reply
					// stream is always handed back to the ORB.
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				// CORBA system exceptions, such as communication failures, are mapped to the
				// matching java.rmi exceptions.
				throw Util.mapSystemException(ex);
			}
		// Local path: asks the ORB for the in-process servant, checked against ElementProvider,
		// under the same operation name used remotely.
		ServantObject so = _servant_preinvoke("addChildrenToElement",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		// A null ServantObject means the servant cannot be used in-process at this moment; calling
		// again re-runs isLocal and may take the remote path instead.
		if (so == null)
			return addChildrenToElement(elementId, childIds, ownerId);
		try {
			// Arguments are copied through the ORB so the servant sees pass-by-value semantics, as
			// it would over the wire: if the servant changes childIds, the caller's array is
			// unaffected. Copying all three in one call keeps any sharing between them intact.
			Object[] copiedArgs = Util.copyObjects(new Object[] { elementId, childIds, ownerId }, _orb());
			String copied_elementId = (String) copiedArgs[0];
			String[] copied_childIds = (String[]) copiedArgs[1];
			String copied_ownerId = (String) copiedArgs[2];
			ElementCatalogResult result = ((ElementProvider) so.servant).addChildrenToElement(copied_elementId,
					copied_childIds, copied_ownerId);
			// The result is copied too, so the caller never holds the servant's own object.
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			// The exception is copied first, then Util.wrapException turns it into the form an RMI
			// client would receive from a remote call.
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			// Pairs with _servant_preinvoke on every exit, including when the servant throws.
			_servant_postinvoke(so);
		}
	}

	/**
	 * Every array implements Serializable, so this cast succeeds for any array and for null. It
	 * only widens the static type for write_value.
	 */
	private Serializable castArray(Object objs2) {
		return (Serializable) objs2;
	}


	/**
	 * Cached Class for String, filled the first time any method needs it and shared by all
	 * instances.
	 */
	static Class stringClass;

	/**
	 * Cached Class for String[], used wherever a string array is marshalled.
	 */
	static Class stringArrayClass;

	/**
	 * Resolves a class with Class.forName and turns a missing class into NoClassDefFoundError.
	 * That error is unchecked, so the inline lazy-load expressions need no checked-exception
	 * handling.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Overloaded with the array form below, so both paths use a type-mangled operation name. Here
	 * the name encodes one Element and one WStringValue, which lets the server tell the two
	 * overloads apart.
	 */
	public ElementCatalogResult createElement(Element catalogElement, String ownerId) throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request(
							"createElement__com_ibm_storage_management_ec_common_Element__CORBA_WStringValue", true);
					// The Element is written as a value type described by its cached class.
					out.write_value(catalogElement, (elementClass != null) ? elementClass
							: (elementClass = loadClass("com.ibm.storage.management.ec.common.Element")));
					out.write_value(ownerId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					in = (InputStream) _invoke(out);
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					// Same retry as in the other operations; the arguments are marshalled afresh.
					return createElement(catalogElement, ownerId);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		// The servant lookup must use the same mangled name as the remote request.
		ServantObject so = _servant_preinvoke(
				"createElement__com_ibm_storage_management_ec_common_Element__CORBA_WStringValue",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		if (so == null)
			return createElement(catalogElement, ownerId);
		try {
			// copiedArgs keeps the input order: index 0 is the element and index 1 is the owner
			// id.
			Object[] copiedArgs = Util.copyObjects(new Object[] { catalogElement, ownerId }, _orb());
			Element copied_catalogElement = (Element) copiedArgs[0];
			String copied_ownerId = (String) copiedArgs[1];
			ElementCatalogResult result = ((ElementProvider) so.servant).createElement(copied_catalogElement,
					copied_ownerId);
			// The result copy keeps the servant's object out of the caller's reach.
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * Cached Class for Element, shared by createElement and updateElement.
	 */
	static Class elementClass;

	/**
	 * Array overload of createElement; its mangled name encodes a one-dimensional sequence of
	 * Element, separating it from the single-element form.
	 */
	public ElementCatalogResult createElement(Element[] catalogElements, String ownerId) throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request(
							"createElement__org_omg_boxedRMI_com_ibm_storage_management_ec_common_seq1_Element__CORBA_WStringValue",
							true);
					// The Element[] travels as a single boxed value described by the array class.
					out.write_value(castArray(catalogElements), (elementArrayClass != null) ? elementArrayClass
							: (elementArrayClass = loadClass("[Lcom.ibm.storage.management.ec.common.Element;")));
					out.write_value(ownerId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					in = (InputStream) _invoke(out);
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return createElement(catalogElements, ownerId);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke(
				"createElement__org_omg_boxedRMI_com_ibm_storage_management_ec_common_seq1_Element__CORBA_WStringValue",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		if (so == null)
			return createElement(catalogElements, ownerId);
		try {
			// The array and owner id are copied together, so the servant works on its own array.
			Object[] copiedArgs = Util.copyObjects(new Object[] { catalogElements, ownerId }, _orb());
			Element[] copied_catalogElements = (Element[]) copiedArgs[0];
			String copied_ownerId = (String) copiedArgs[1];
			ElementCatalogResult result = ((ElementProvider) so.servant).createElement(copied_catalogElements,
					copied_ownerId);
			// Copies the result before returning it, as the other operations do.
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * Cached Class for Element[].
	 */
	static Class elementArrayClass;

	/**
	 * All three parameters are strings, so the mangled name lists three WStringValue parts; that
	 * name separates this overload from the array form below.
	 */
	public ElementCatalogResult destroyElement(String elementId, String elementType, String ownerId)
			throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request(
							"destroyElement__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", true);
					// Written as id, type, owner, which matches the parameter order the server
					// reads.
					out.write_value(elementId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					out.write_value(elementType, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					out.write_value(ownerId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					in = (InputStream) _invoke(out);
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return destroyElement(elementId, elementType, ownerId);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke(
				"destroyElement__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		if (so == null)
			return destroyElement(elementId, elementType, ownerId);
		try {
			// Unlike the array overload, the servant receives the caller's strings directly with
			// no copy step; only the result and any thrown exception are copied.
			ElementCatalogResult result = ((ElementProvider) so.servant).destroyElement(elementId, elementType,
					ownerId);
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * Array overload of destroyElement; its mangled name starts with a sequence of WStringValue
	 * instead of a single one.
	 */
	public ElementCatalogResult destroyElement(String[] elementIds, String elementType, String ownerId)
			throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request(
							"destroyElement__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
							true);
					// The id array is written first, followed by the type and then the owner.
					out.write_value(castArray(elementIds), (stringArrayClass != null) ? stringArrayClass
							: (stringArrayClass = loadClass("[Ljava.lang.String;")));
					out.write_value(elementType, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					out.write_value(ownerId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					in = (InputStream) _invoke(out);
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return destroyElement(elementIds, elementType, ownerId);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke(
				"destroyElement__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		if (so == null)
			return destroyElement(elementIds, elementType, ownerId);
		try {
			// Copying the ids means the servant cannot change the caller's array.
			Object[] copiedArgs = Util.copyObjects(new Object[] { elementIds, elementType, ownerId }, _orb());
			String[] copied_elementIds = (String[]) copiedArgs[0];
			String copied_elementType = (String) copiedArgs[1];
			String copied_ownerId = (String) copiedArgs[2];
			ElementCatalogResult result = ((ElementProvider) so.servant).destroyElement(copied_elementIds,
					copied_elementType, copied_ownerId);
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * Inherited from EJBObject. The operation name uses the attribute-getter form _get_EJBHome,
	 * which is the name the server side expects.
	 */
	public EJBHome getEJBHome() throws RemoteException {
		if (!Util.isLocal(this))
			try {
				// Uses the base portable InputStream, because reading an object reference needs no
				// value-type support.
				org.omg.CORBA.portable.InputStream in = null;
				try {
					in = _invoke(_request("_get_EJBHome", true));
					// The home arrives as an object reference, and read_Object returns it as the
					// EJBHome type.
					EJBHome ejbHome = (EJBHome) in.read_Object((ejbHomeClass != null) ? ejbHomeClass
							: (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
					return ejbHome;
				} catch (ApplicationException e) {
					in = e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return getEJBHome();
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		// For EJBObject methods the servant is checked against EJBObject rather than
		// ElementProvider.
		ServantObject so = _servant_preinvoke("_get_EJBHome", (ejbObjectClass != null) ? ejbObjectClass
				: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
		if (so == null)
			return getEJBHome();
		try {
			// The home is passed through copyObject before the caller sees it, like every other
			// local result.
			return (EJBHome) Util.copyObject(((EJBObject) so.servant).getEJBHome(), _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * Cached Class for EJBObject, used by the servant lookups in getEJBHome, getHandle,
	 * getPrimaryKey, isIdentical and remove.
	 */
	static Class ejbObjectClass;

	/**
	 * Queries the catalog with a criteria table sent as one value. The name is not mangled because
	 * getElement has a single signature.
	 */
	public ElementCatalogResult getElement(Hashtable criteria) throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request("getElement", true);
					// The table is marshalled along with its entries, so every key and value must
					// be a type the ORB can marshal.
					out.write_value(criteria, (hashtableClass != null) ? hashtableClass
							: (hashtableClass = loadClass("java.util.Hashtable")));
					in = (InputStream) _invoke(out);
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return getElement(criteria);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke("getElement",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		if (so == null)
			return getElement(criteria);
		try {
			// Only one argument, so copyObject is enough; entries the servant adds or removes do
			// not show up in the caller's table.
			Hashtable copied_criteria = (Hashtable) Util.copyObject(criteria, _orb());
			ElementCatalogResult result = ((ElementProvider) so.servant).getElement(copied_criteria);
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * Cached Class for EJBHome, passed to read_Object in getEJBHome.
	 */
	static Class ejbHomeClass;

	/**
	 * Cached Class for Hashtable, used only by getElement.
	 */
	static Class hashtableClass;

	/**
	 * Cached result class shared by every operation that reads an ElementCatalogResult.
	 */
	static Class elementCatalogResultClass;

	/**
	 * Cached ElementProvider class, used in the servant lookups of all catalog operations.
	 */
	static Class elementProviderClass;

	/**
	 * The handle is read with read_abstract_interface because an abstract interface may arrive
	 * either as an object reference or as a value.
	 */
	public Handle getHandle() throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					in = (InputStream) _invoke(_request("_get_handle", true));
					Handle handle = (Handle) in.read_abstract_interface((handleClass != null) ? handleClass
							: (handleClass = loadClass("javax.ejb.Handle")));
					return handle;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return getHandle();
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke("_get_handle", (ejbObjectClass != null) ? ejbObjectClass
				: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
		if (so == null)
			return getHandle();
		try {
			return (Handle) Util.copyObject(((EJBObject) so.servant).getHandle(), _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * Cached Class for Handle.
	 */
	static Class handleClass;

	/**
	 * The key's type is not fixed, so it is read as a CORBA any through Util.readAny, which yields
	 * whatever Java object the server wrote.
	 */
	public Object getPrimaryKey() throws RemoteException {
		if (!Util.isLocal(this))
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					in = _invoke(_request("_get_primaryKey", true));
					Object primaryKey = Util.readAny(in);
					return primaryKey;
				} catch (ApplicationException e) {
					in = e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return getPrimaryKey();
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke("_get_primaryKey", (ejbObjectClass != null) ? ejbObjectClass
				: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
		if (so == null)
			return getPrimaryKey();
		try {
			// The servant's key is copied so the caller cannot change the object the servant
			// holds.
			return Util.copyObject(((EJBObject) so.servant).getPrimaryKey(), _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * The server compares identity and sends back a plain boolean, read directly with no class
	 * lookup.
	 */
	public boolean isIdentical(EJBObject obj) throws RemoteException {
		if (!Util.isLocal(this))
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
					// The other object is written as a remote reference, not as a value, through
					// Util.writeRemoteObject.
					Util.writeRemoteObject(out, obj);
					in = _invoke(out);
					boolean __result = in.read_boolean();
					return __result;
				} catch (ApplicationException e) {
					in = e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return isIdentical(obj);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke("isIdentical", (ejbObjectClass != null) ? ejbObjectClass
				: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
		if (so == null)
			return isIdentical(obj);
		try {
			// The argument is copied like any other parameter before the servant compares it.
			EJBObject copiedArgs = (EJBObject) Util.copyObject(obj, _orb());
			boolean result = ((EJBObject) so.servant).isIdentical(copiedArgs);
			return result;
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * The only method here that declares an application exception besides RemoteException, so its
	 * ApplicationException handler checks the repository id before giving up.
	 */
	public void remove() throws RemoteException, RemoveException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					// There is no result to read, so in stays null on the normal path.
					_invoke(_request("remove", true));
					return;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					// When the id matches the one written for RemoveException, the exception body
					// follows in the stream and is read as a value, then thrown as it is. Any
					// other id falls through to UnexpectedException.
					if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw (RemoveException) in.read_value((removeExceptionClass != null) ? removeExceptionClass
								: (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					// The method is void, so after the retry it simply returns.
					remove();
					return;
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke("remove", (ejbObjectClass != null) ? ejbObjectClass
				: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
		// Same re-dispatch as the other methods, written as a block because there is no value to
		// return.
		if (so == null) {
			remove();
			return;
		}
		try {
			((EJBObject) so.servant).remove();
			return;
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			// A RemoveException from the servant reaches the caller as its copy, matching the
			// remote path; every other throwable goes through wrapException.
			if (exCopy instanceof RemoveException)
				throw (RemoveException) exCopy;
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * Cached Class for RemoveException, loaded only when a remote remove fails with that id.
	 */
	static Class removeExceptionClass;

	/**
	 * Takes the same arguments in the same order as addChildrenToElement, and its operation name
	 * is likewise unsuffixed.
	 */
	public ElementCatalogResult removeChildrenFromElement(String elementId, String[] childIds, String ownerId)
			throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request("removeChildrenFromElement", true);
					out.write_value(elementId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					// The childIds array sits between the two strings, the same position it has in
					// the parameter list.
					out.write_value(castArray(childIds), (stringArrayClass != null) ? stringArrayClass
							: (stringArrayClass = loadClass("[Ljava.lang.String;")));
					out.write_value(ownerId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					in = (InputStream) _invoke(out);
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return removeChildrenFromElement(elementId, childIds, ownerId);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke("removeChildrenFromElement",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		if (so == null)
			return removeChildrenFromElement(elementId, childIds, ownerId);
		try {
			// All three arguments are copied together, so the child id array the servant sees is
			// separate from the caller's.
			Object[] copiedArgs = Util.copyObjects(new Object[] { elementId, childIds, ownerId }, _orb());
			String copied_elementId = (String) copiedArgs[0];
			String[] copied_childIds = (String[]) copiedArgs[1];
			String copied_ownerId = (String) copiedArgs[2];
			ElementCatalogResult result = ((ElementProvider) so.servant).removeChildrenFromElement(copied_elementId,
					copied_childIds, copied_ownerId);
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * The mangled name places boolean between the WStringValue parts, mirroring the parameter list
	 * and the order of the writes below.
	 */
	public ElementCatalogResult updateAvailabilityForElement(String elementId, boolean availableFlag, String elementType,
			String ownerId) throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request(
							"updateAvailabilityForElement__CORBA_WStringValue__boolean__CORBA_WStringValue__CORBA_WStringValue",
							true);
					out.write_value(elementId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					// The primitive is written directly, with no value header or class descriptor,
					// and must keep this position between elementId and elementType.
					out.write_boolean(availableFlag);
					out.write_value(elementType, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					out.write_value(ownerId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					in = (InputStream) _invoke(out);
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return updateAvailabilityForElement(elementId, availableFlag, elementType, ownerId);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke(
				"updateAvailabilityForElement__CORBA_WStringValue__boolean__CORBA_WStringValue__CORBA_WStringValue",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		if (so == null)
			return updateAvailabilityForElement(elementId, availableFlag, elementType, ownerId);
		try {
			// The arguments go to the servant uncopied; only the result and any exception pass
			// through copyObject.
			ElementCatalogResult result = ((ElementProvider) so.servant).updateAvailabilityForElement(elementId,
					availableFlag, elementType, ownerId);
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * Array overload of updateAvailabilityForElement; its mangled name begins with a sequence of
	 * WStringValue.
	 */
	public ElementCatalogResult updateAvailabilityForElement(String[] elementIds, boolean availableFlag,
			String elementType, String ownerId) throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request(
							"updateAvailabilityForElement__org_omg_boxedRMI_CORBA_seq1_WStringValue__boolean__CORBA_WStringValue__CORBA_WStringValue",
							true);
					// Write order is ids, flag, type, owner, matching the server's read order.
					out.write_value(castArray(elementIds), (stringArrayClass != null) ? stringArrayClass
							: (stringArrayClass = loadClass("[Ljava.lang.String;")));
					out.write_boolean(availableFlag);
					out.write_value(elementType, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					out.write_value(ownerId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					in = (InputStream) _invoke(out);
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return updateAvailabilityForElement(elementIds, availableFlag, elementType, ownerId);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke(
				"updateAvailabilityForElement__org_omg_boxedRMI_CORBA_seq1_WStringValue__boolean__CORBA_WStringValue__CORBA_WStringValue",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		if (so == null)
			return updateAvailabilityForElement(elementIds, availableFlag, elementType, ownerId);
		try {
			// The flag is left out of the copy because it is a primitive and already passed by
			// value. Indices 0 to 2 hold ids, type and owner.
			Object[] copiedArgs = Util.copyObjects(new Object[] { elementIds, elementType, ownerId }, _orb());
			String[] copied_elementIds = (String[]) copiedArgs[0];
			String copied_elementType = (String) copiedArgs[1];
			String copied_ownerId = (String) copiedArgs[2];
			ElementCatalogResult result = ((ElementProvider) so.servant).updateAvailabilityForElement(
					copied_elementIds, availableFlag, copied_elementType, copied_ownerId);
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * Sends an Element and an owner id. The operation name is plain because updateElement is not
	 * overloaded.
	 */
	public ElementCatalogResult updateElement(Element catalogElement, String ownerId) throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request("updateElement", true);
					// Uses the same cached Element class as createElement.
					out.write_value(catalogElement, (elementClass != null) ? elementClass
							: (elementClass = loadClass("com.ibm.storage.management.ec.common.Element")));
					out.write_value(ownerId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					in = (InputStream) _invoke(out);
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return updateElement(catalogElement, ownerId);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke("updateElement",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		if (so == null)
			return updateElement(catalogElement, ownerId);
		try {
			// Element and owner are copied together, so changes the servant makes to the element
			// do not reach the caller's object.
			Object[] copiedArgs = Util.copyObjects(new Object[] { catalogElement, ownerId }, _orb());
			Element copied_catalogElement = (Element) copiedArgs[0];
			String copied_ownerId = (String) copiedArgs[1];
			ElementCatalogResult result = ((ElementProvider) so.servant).updateElement(copied_catalogElement,
					copied_ownerId);
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	/**
	 * The only operation whose boolean comes first; the write order below follows that parameter
	 * order.
	 */
	public ElementCatalogResult updateLifeofElement(boolean permanentFlag, String[] elementIds, String elementType,
			String ownerId) throws RemoteException {
		if (!Util.isLocal(this))
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request("updateLifeofElement", true);
					// Written before the array, unlike the availability updates, where the flag
					// follows the ids.
					out.write_boolean(permanentFlag);
					out.write_value(castArray(elementIds), (stringArrayClass != null) ? stringArrayClass
							: (stringArrayClass = loadClass("[Ljava.lang.String;")));
					out.write_value(elementType, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					out.write_value(ownerId, (stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					in = (InputStream) _invoke(out);
					ElementCatalogResult ElementCatalogResult = (ElementCatalogResult) in
							.read_value((elementCatalogResultClass != null) ? elementCatalogResultClass
									: (elementCatalogResultClass = loadClass(
											"com.ibm.storage.management.ec.results.ElementCatalogResult")));
					return ElementCatalogResult;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException e) {
					return updateLifeofElement(permanentFlag, elementIds, elementType, ownerId);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		ServantObject so = _servant_preinvoke("updateLifeofElement",
				(elementProviderClass != null) ? elementProviderClass
						: (elementProviderClass = loadClass("com.ibm.storage.management.ecatalog.ElementProvider")));
		if (so == null)
			return updateLifeofElement(permanentFlag, elementIds, elementType, ownerId);
		try {
			// Same copy layout as the array availability update, with permanentFlag passed to the
			// servant directly.
			Object[] copiedArgs = Util.copyObjects(new Object[] { elementIds, elementType, ownerId }, _orb());
			String[] copied_elementIds = (String[]) copiedArgs[0];
			String copied_elementType = (String) copiedArgs[1];
			String copied_ownerId = (String) copiedArgs[2];
			ElementCatalogResult result = ((ElementProvider) so.servant).updateLifeofElement(permanentFlag,
					copied_elementIds, copied_elementType, copied_ownerId);
			// The result goes back as a copy, and the finally block releases the servant
			// afterwards.
			return (ElementCatalogResult) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

}
