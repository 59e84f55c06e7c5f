/*
 * Client-side RMI-IIOP stub for the Elements home. Each method either marshals its arguments into
 * a CORBA request and reads the reply, or, when the servant lives in the same ORB, calls it
 * directly on copied arguments. Util.isLocal picks the path on each call. Both paths turn failures
 * into the declared EJB exception or a RemoteException. A RemarshalException on the remote path,
 * or a null ServantObject on the local path, makes the method call itself again with the same
 * arguments. Each method uses one operation name string for both _request and _servant_preinvoke.
 */
package com.ibm.storage.management.ecatalog;

import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Implements both home interfaces, so one stub instance serves callers of either. The inherited
 * Stub supplies the ORB delegate that _request, _invoke and _servant_preinvoke rely on.
 */
public class _EJSRemoteCMPElementsHome_98b99108_Stub extends javax.rmi.CORBA.Stub
		implements ElementsHome, com.ibm.storage.management.ecatalog.websphere_deploy.ElementsBeanInternalHome_98b99108 {

	/**
	 * Repository IDs of the types the remote object supports; the ORB checks a requested type
	 * against this list.
	 */
	private static final String[] _type_ids = { "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPElementsHome_98b99108:0000000000000000",
			"RMI:com.ibm.storage.management.ecatalog.ElementsHome:0000000000000000",
			"RMI:javax.ejb.EJBHome:0000000000000000",
			"RMI:com.ibm.storage.management.ecatalog.websphere_deploy.ElementsBeanInternalHome_98b99108:0000000000000000",
			"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
			"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	@Override
	public String[] _ids() {
		// Returns the shared static array itself, so a caller that writes into it changes what
		// later calls see.
		return _type_ids;
	}

	@Override
	public Elements create(String xiv_keyName) throws javax.ejb.CreateException, java.rmi.RemoteException {
		// True when the stub's delegate reports a servant in this ORB; only then is the
		// direct-call branch taken.
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					// The true flag asks for a reply. The operation name encodes the parameter
					// type so the server can tell this create from the thirteen-argument overload.
					OutputStream out = (OutputStream) _request("create__CORBA_WStringValue", true);
					// Strings travel as value types, so a null key can be marshalled.
					out.write_value(xiv_keyName, java.lang.String.class);
					in = (InputStream) this._invoke(out);
					// The reply carries an object reference, which read_Object narrows to an
					// Elements stub.
					Elements result = (Elements) in.read_Object(com.ibm.storage.management.ecatalog.Elements.class);
					return result;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					// A user-exception reply begins with its repository ID. Only the
					// CreateException ID is unmarshalled as that type; any other ID becomes an
					// UnexpectedException carrying the ID.
					String id = in.read_string();
					if (id.equals("IDL:javax/ejb/CreateEx:1.0"))
						throw (javax.ejb.CreateException) in.read_value(javax.ejb.CreateException.class);
					else
						throw new java.rmi.UnexpectedException(id);
				} catch (RemarshalException e) {
					// The ORB asks for the request to be sent again, for example after a location
					// forward. The recursive call retries with the same arguments and sets no
					// retry limit.
					return create(xiv_keyName);
				} finally {
					// Runs on every exit, including after the result is read, so the reply stream
					// goes back to the ORB. The variable in stays null if _invoke failed before
					// producing a reply.
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				// CORBA system exceptions, such as communication failures, are turned into the
				// matching java.rmi exception.
				throw Util.mapSystemException(ex);
			}
		} else {

			// collocated servant: call it directly

			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("create__CORBA_WStringValue",
					ElementsHome.class);

			// A null ServantObject means the servant cannot be used in place. Calling the method
			// again re-tests isLocal and may take the remote path.
			if (so == null) {
				return create(xiv_keyName);
			}
			try {

				// The result is copied through the ORB, so the caller gets the same pass-by-value
				// behaviour as a remote call.
				Elements result = (Elements) Util.copyObject(((ElementsHome) so.servant).create(xiv_keyName),
						_orb());
				return result;
			} catch (java.lang.Throwable ex) {
				// Any throwable from the servant is copied as well. A declared CreateException
				// passes through; anything else is converted by wrapException into a client-side
				// exception.
				java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());

				if (exCopy instanceof javax.ejb.CreateException)
					throw (javax.ejb.CreateException) exCopy;
				else
					throw Util.wrapException(exCopy);
			} finally {
				// Pairs with _servant_preinvoke and must run even when the servant throws.
				_servant_postinvoke(so);
			}
		}
	}

	@Override
	public Elements create(String xiv_uid, String xiv_caller, String xiv_passwd, String xiv_subsystem, String xiv_type,
			String xiv_cmd, String xiv_protocol, boolean xiv_managed, Hashtable xiv_xivlist, Vector xiv_anyvector,
			String xiv_elementID, String xiv_elementName, String xiv_elementType)
			throws javax.ejb.CreateException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					// The operation name lists every parameter type in order. The writes below
					// must follow that same order, because the server reads them in sequence.
					OutputStream out = (OutputStream) _request(
							"create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean__java_util_Hashtable__java_util_Vector__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
							true);
					out.write_value(xiv_uid, java.lang.String.class);
					out.write_value(xiv_caller, java.lang.String.class);
					out.write_value(xiv_passwd, java.lang.String.class);
					out.write_value(xiv_subsystem,
							java.lang.String.class);
					out.write_value(xiv_type, java.lang.String.class);
					out.write_value(xiv_cmd, java.lang.String.class);
					out.write_value(xiv_protocol, java.lang.String.class);
					// Written as a primitive rather than a value type, so it cannot be null.
					out.write_boolean(xiv_managed);
					// Hashtable and Vector are sent as serialized values; their contents must
					// themselves be marshallable.
					out.write_value(xiv_xivlist, java.util.Hashtable.class);
					out.write_value(xiv_anyvector, java.util.Vector.class);
					out.write_value(xiv_elementID,
							java.lang.String.class);
					out.write_value(xiv_elementName,
							java.lang.String.class);
					out.write_value(xiv_elementType,
							java.lang.String.class);
					in = (InputStream) this._invoke(out);
					Elements result = (Elements) in.read_Object(com.ibm.storage.management.ecatalog.Elements.class);
					return result;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					if (id.equals("IDL:javax/ejb/CreateEx:1.0"))
						throw (javax.ejb.CreateException) in.read_value(javax.ejb.CreateException.class);
					else
						throw new java.rmi.UnexpectedException(id);
				} catch (RemarshalException e) {
					// Retries the full argument list unchanged after a remarshal request.
					return create(xiv_uid, xiv_caller, xiv_passwd, xiv_subsystem, xiv_type, xiv_cmd, xiv_protocol, xiv_managed,
							xiv_xivlist, xiv_anyvector, xiv_elementID, xiv_elementName, xiv_elementType);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {

			// collocated servant: call it directly

			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke(
					"create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__boolean__java_util_Hashtable__java_util_Vector__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",
					ElementsHome.class);

			if (so == null) {
				return create(xiv_uid, xiv_caller, xiv_passwd, xiv_subsystem, xiv_type, xiv_cmd, xiv_protocol, xiv_managed,
						xiv_xivlist, xiv_anyvector, xiv_elementID, xiv_elementName, xiv_elementType);
			}
			try {

				// All reference arguments are copied in one copyObjects call, so an object
				// reachable from two arguments stays shared in the copies, as it would after
				// remote marshalling. The boolean is left out because primitives need no copy.
				// This shifts the indexes: copies[7] is xiv_xivlist, not xiv_managed.
				Object[] copies = Util.copyObjects(
						new Object[] { xiv_uid, xiv_caller, xiv_passwd, xiv_subsystem, xiv_type, xiv_cmd, xiv_protocol,
								xiv_xivlist, xiv_anyvector, xiv_elementID, xiv_elementName, xiv_elementType },
						_orb());
				java.lang.String xiv_uid_Copy = (java.lang.String) copies[0];
				java.lang.String xiv_caller_Copy = (java.lang.String) copies[1];
				java.lang.String xiv_passwd_Copy = (java.lang.String) copies[2];
				java.lang.String xiv_subsystem_Copy = (java.lang.String) copies[3];
				java.lang.String xiv_type_Copy = (java.lang.String) copies[4];
				java.lang.String xiv_cmd_Copy = (java.lang.String) copies[5];
				java.lang.String xiv_protocol_Copy = (java.lang.String) copies[6];
				java.util.Hashtable xiv_xivlist_Copy = (java.util.Hashtable) copies[7];
				java.util.Vector xiv_anyvector_Copy = (java.util.Vector) copies[8];
				java.lang.String xiv_elementID_Copy = (java.lang.String) copies[9];
				java.lang.String xiv_elementName_Copy = (java.lang.String) copies[10];
				java.lang.String xiv_elementType_Copy = (java.lang.String) copies[11];

				// xiv_managed is passed as the caller's own value, since a primitive cannot be
				// aliased.
				Elements result = (Elements) Util.copyObject(((ElementsHome) so.servant).create(xiv_uid_Copy, xiv_caller_Copy,
						xiv_passwd_Copy, xiv_subsystem_Copy, xiv_type_Copy, xiv_cmd_Copy, xiv_protocol_Copy, xiv_managed,
						xiv_xivlist_Copy, xiv_anyvector_Copy, xiv_elementID_Copy, xiv_elementName_Copy, xiv_elementType_Copy),
						_orb());
				return result;
			} catch (java.lang.Throwable ex) {
				java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());

				if (exCopy instanceof javax.ejb.CreateException)
					throw (javax.ejb.CreateException) exCopy;
				else
					throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	@Override
	public Elements findByPrimaryKey(java.lang.String _key) throws javax.ejb.FinderException, java.rmi.RemoteException {
		// Follows the same two-path shape as create(String), but application failures map to
		// FinderException.
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream) _request("findByPrimaryKey", true);
					out.write_value(_key, java.lang.String.class);
					in = (InputStream) this._invoke(out);
					Elements result = (Elements) in.read_Object(com.ibm.storage.management.ecatalog.Elements.class);
					return result;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					// Only the FinderException ID is unmarshalled as that type; other IDs become
					// UnexpectedException.
					if (id.equals("IDL:javax/ejb/FinderEx:1.0"))
						throw (javax.ejb.FinderException) in.read_value(javax.ejb.FinderException.class);
					else
						throw new java.rmi.UnexpectedException(id);
				} catch (RemarshalException e) {
					return findByPrimaryKey(_key);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {

			// collocated servant: call it directly

			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("findByPrimaryKey", ElementsHome.class);

			if (so == null) {
				return findByPrimaryKey(_key);
			}
			try {

				// The found reference is copied before it is returned, matching the remote path's
				// semantics.
				Elements result = (Elements) Util.copyObject(((ElementsHome) so.servant).findByPrimaryKey(_key), _orb());
				return result;
			} catch (java.lang.Throwable ex) {
				java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());

				if (exCopy instanceof javax.ejb.FinderException)
					throw (javax.ejb.FinderException) exCopy;
				else
					throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	@Override
	public EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
		// Attribute getter: the operation name uses the _get_ prefix and sends no arguments.
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					in = (InputStream) this._invoke(this._request("_get_EJBMetaData", true));
					// Metadata comes back as a serialized value, not an object reference, so
					// read_value is used.
					EJBMetaData result = (EJBMetaData) in.read_value(javax.ejb.EJBMetaData.class);
					return result;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					// No application exception is declared here, so every user-exception reply
					// becomes UnexpectedException.
					String id = in.read_string();
					throw new java.rmi.UnexpectedException(id);
				} catch (RemarshalException e) {
					return getEJBMetaData();
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {

			// collocated servant: call it directly

			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_EJBMetaData",
					javax.ejb.EJBHome.class);

			// Re-enters the getter so isLocal is evaluated again.
			if (so == null) {
				return getEJBMetaData();
			}
			try {

				EJBMetaData result = (EJBMetaData) Util
						.copyObject(((javax.ejb.EJBHome) so.servant).getEJBMetaData(), _orb());
				return result;
			} catch (java.lang.Throwable ex) {
				java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	@Override
	public HomeHandle getHomeHandle() throws java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					in = (InputStream) this._invoke(this._request("_get_homeHandle", true));
					// HomeHandle is read as an abstract interface, so the reply may hold either an
					// object reference or a value.
					HomeHandle result = (HomeHandle) in.read_abstract_interface(javax.ejb.HomeHandle.class);
					return result;
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					throw new java.rmi.UnexpectedException(id);
				} catch (RemarshalException e) {
					return getHomeHandle();
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {

			// collocated servant: call it directly

			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_homeHandle",
					javax.ejb.EJBHome.class);

			if (so == null) {
				return getHomeHandle();
			}
			try {

				HomeHandle result = (HomeHandle) Util
						.copyObject(((javax.ejb.EJBHome) so.servant).getHomeHandle(), _orb());
				return result;
			} catch (java.lang.Throwable ex) {
				java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	@Override
	public void remove(Object arg0) throws java.rmi.RemoteException, RemoveException {
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					// The operation name distinguishes this overload from remove(Handle).
					org.omg.CORBA.portable.OutputStream out = _request("remove__java_lang_Object", true);
					// arg0 is declared as Object, so writeAny wraps it in a CORBA any that carries
					// its runtime type.
					Util.writeAny(out, (java.lang.Object) arg0);
					// The method is void, so the reply stream returned by _invoke is not kept.
					this._invoke(out);
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw (javax.ejb.RemoveException) in.read_value(javax.ejb.RemoveException.class);
					else
						throw new java.rmi.UnexpectedException(id);
				} catch (RemarshalException e) {
					// The retry's outcome ends the method, because nothing follows the try block.
					remove(arg0);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {

			// collocated servant: call it directly

			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove__java_lang_Object",
					javax.ejb.EJBHome.class);

			if (so == null) {
				// The explicit return stops the local branch after the retried call completes.
				remove(arg0);
				return;
			}
			try {

				// The key is copied before the servant sees it, so the servant cannot change the
				// caller's object.
				Object arg0_Copy = (java.lang.Object) Util.copyObject(arg0, _orb());

				((javax.ejb.EJBHome) so.servant).remove(arg0_Copy);
			} catch (java.lang.Throwable ex) {
				java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());

				// A declared RemoveException is rethrown as is; any other throwable goes through
				// wrapException.
				if (exCopy instanceof javax.ejb.RemoveException)
					throw (javax.ejb.RemoveException) exCopy;
				else
					throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	@Override
	public void remove(javax.ejb.Handle arg0) throws java.rmi.RemoteException, RemoveException {
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					org.omg.CORBA.portable.OutputStream out = _request("remove__javax_ejb_Handle", true);
					// A Handle may be an object reference or a value, so it is written as an
					// abstract interface.
					Util.writeAbstractObject(out, (java.lang.Object) arg0);
					this._invoke(out);
				} catch (ApplicationException e) {
					in = (InputStream) e.getInputStream();
					String id = in.read_string();
					if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw (javax.ejb.RemoveException) in.read_value(javax.ejb.RemoveException.class);
					else
						throw new java.rmi.UnexpectedException(id);
				} catch (RemarshalException e) {
					// Retries the same handle after a remarshal request.
					remove(arg0);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {

			// collocated servant: call it directly

			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle",
					javax.ejb.EJBHome.class);

			if (so == null) {
				remove(arg0);
				return;
			}
			try {

				// The handle is copied before the call, keeping pass-by-value behaviour for the
				// local servant.
				javax.ejb.Handle arg0_Copy = (javax.ejb.Handle) Util.copyObject(arg0, _orb());

				((javax.ejb.EJBHome) so.servant).remove(arg0_Copy);
			} catch (java.lang.Throwable ex) {
				java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());

				// A RemoveException passes through unchanged; anything else is converted by
				// wrapException.
				if (exCopy instanceof javax.ejb.RemoveException)
					throw (javax.ejb.RemoveException) exCopy;
				else
					throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}
}
