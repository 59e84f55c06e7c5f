/*
 * Client stub for a remote EJB home that hands out MDMMessageLogger beans and exposes the standard
 * EJBHome calls. Each method picks one of two paths. If the servant shares the ORB, it is called
 * directly, with arguments, results and exceptions copied through Util.copyObject. Otherwise a
 * named request is marshalled, sent with _invoke, and the reply or exception is read back. Only
 * the static _type_ids array is shared. Every _servant_preinvoke is matched by
 * _servant_postinvoke, and every reply stream is released in a finally block.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.rmi.CORBA.Util;

/**
 * Stub class implementing the java wrapper for interface
 * com.ibm.storage.mdm.dm.coserver.MDMMessageLoggerHome.
 */
public class _MDMMessageLoggerHome_Stub extends javax.rmi.CORBA.Stub implements MDMMessageLoggerHome {
	/** generated datamember */
	private final static String[] _type_ids = { "RMI:com.ibm.storage.mdm.dm.coserver.MDMMessageLoggerHome:0000000000000000",
			"RMI:javax.ejb.EJBHome:0000000000000000" };

	/**
	 * Lists the home interface's repository id first, then EJBHome's, so the stub answers type
	 * checks for both.
	 */
	@Override
	public String[] _ids() {
		// Callers get the static array itself, so changing its contents would change the ids seen
		// through every instance.
		return _type_ids;
	}

	/**
	 * Create a new bean.
	 */
	@Override
	public MDMMessageLogger create() throws
		javax.ejb.CreateException,
		java.rmi.RemoteException {
		// A local servant skips marshalling, but copying keeps the same pass-by-value behaviour as
		// a remote call.
		if (Util.isLocal(this)) {
			org.omg.CORBA.portable.ServantObject servant = _servant_preinvoke("create",
					MDMMessageLoggerHome.class);
			// A null servant means the direct call cannot go ahead; calling create() again re-runs
			// the isLocal check and may take the remote path instead.
			if (servant == null)
				return create();
			try {
				// The returned logger is copied so the caller never holds the servant's own
				// object.
				return (com.ibm.storage.mdm.dm.coserver.MDMMessageLogger)Util.copyObject(((com.ibm.storage.mdm.dm.coserver.MDMMessageLoggerHome)servant.servant).create(), _orb());
			} catch (Throwable ex) {
				Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
				// Only CreateException, the declared checked exception, passes through unchanged;
				// anything else is wrapped into a RemoteException by Util.wrapException.
				if (ex2 instanceof javax.ejb.CreateException)
					throw (javax.ejb.CreateException)ex2;
				throw Util.wrapException(ex2);
			} finally {
				// Runs on success and failure alike so each preinvoke is released.
				_servant_postinvoke(servant);
			}
		} else { // not local
			try {
				// Starts null and is set only once a reply stream exists, so the finally block
				// releases exactly what was obtained.
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try {
					// The true flag asks for a response, which the returned logger needs.
					org.omg.CORBA.portable.OutputStream out = _request("create", true);
					in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
					// Read as an object reference narrowed to MDMMessageLogger, not as a value.
					return (com.ibm.storage.mdm.dm.coserver.MDMMessageLogger)in.read_Object(com.ibm.storage.mdm.dm.coserver.MDMMessageLogger.class);
				} catch (org.omg.CORBA.portable.ApplicationException ex) {
					String id = null;
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					// An application exception's stream starts with the repository id, which picks
					// the exception class to unmarshal next.
					id = in.read_string();
					if (id.equals("IDL:javax/ejb/CreateEx:1.0")){
						throw (javax.ejb.CreateException)in.read_value(javax.ejb.CreateException.class); 
					} else {
						// Any id other than CreateException's is outside the declared throws
						// clause and is reported as UnexpectedException carrying that id.
						throw new java.rmi.UnexpectedException(id);
					}
				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					// The ORB asked for the request to be sent again; the recursive call restarts
					// from the isLocal check.
					return create();
				} finally {
					((org.omg.CORBA.portable.ObjectImpl)this)._releaseReply(in);
				}
			} catch (org.omg.CORBA.SystemException ex) {
				// CORBA system failures surface to callers as RemoteException subclasses.
				throw Util.mapSystemException(ex);
			}
		}
	}

	/**
	 * Return the home's EJBMetaData object.
	 */
	@Override
	public javax.ejb.EJBMetaData getEJBMetaData()
			throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			org.omg.CORBA.portable.ServantObject servant = _servant_preinvoke("_get_EJBMetaData",
					javax.ejb.EJBHome.class);
			if (servant == null)
				return getEJBMetaData();
			try {
				return (javax.ejb.EJBMetaData)Util.copyObject(((javax.ejb.EJBHome)servant.servant).getEJBMetaData(), _orb());
			} catch (Throwable ex) {
				Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
				throw Util.wrapException(ex2);
			} finally {
				_servant_postinvoke(servant);
			}
		} else { // not local
			try {
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try {
					org.omg.CORBA.portable.OutputStream out = _request("_get_EJBMetaData", true);
					in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
					// Metadata comes back as a value type, so read_value is used rather than
					// read_Object.
					return (javax.ejb.EJBMetaData)in.read_value(javax.ejb.EJBMetaData.class);
				} catch (org.omg.CORBA.portable.ApplicationException ex) {
					String id = null;
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					id = in.read_string();
					// Only RemoteException is declared here, so every application exception id
					// becomes UnexpectedException.
					throw new java.rmi.UnexpectedException(id);
				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					return getEJBMetaData();
				} finally {
					((org.omg.CORBA.portable.ObjectImpl)this)._releaseReply(in);
				}
			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		}
	}

	/**
	 * Return the home's handle object.
	 */
	@Override
	public javax.ejb.HomeHandle getHomeHandle()
			throws java.rmi.RemoteException {
		if (Util.isLocal(this)) {
			org.omg.CORBA.portable.ServantObject servant = _servant_preinvoke("_get_homeHandle",
					javax.ejb.EJBHome.class);
			if (servant == null)
				return getHomeHandle();
			try {
				return (javax.ejb.HomeHandle)Util.copyObject(((javax.ejb.EJBHome)servant.servant).getHomeHandle(), _orb());
			} catch (Throwable ex) {
				Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
				throw Util.wrapException(ex2);
			} finally {
				_servant_postinvoke(servant);
			}
		} else { // not local
			try {
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try {
					org.omg.CORBA.portable.OutputStream out = _request("_get_homeHandle", true);
					in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
					// A HomeHandle travels as an abstract interface, which may hold either a
					// reference or a value.
					return (javax.ejb.HomeHandle)in.read_abstract_interface(javax.ejb.HomeHandle.class); 
				} catch (org.omg.CORBA.portable.ApplicationException ex) {
					String id = null;
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					id = in.read_string();
					throw new java.rmi.UnexpectedException(id);
				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					return getHomeHandle();
				} finally {
					((org.omg.CORBA.portable.ObjectImpl)this)._releaseReply(in);
				}
			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		}
	}

	/**
	 * Remove the bean identified by the given primary key.
	 */
	@Override
	public void remove(java.lang.Object primaryKey) throws
		java.rmi.RemoteException,
		javax.ejb.RemoveException {
		if (Util.isLocal(this)) {
			org.omg.CORBA.portable.ServantObject servant = _servant_preinvoke("remove__java_lang_Object",
					javax.ejb.EJBHome.class);
			if (servant == null) {
				// Same null-servant retry as in create, with a return because the method is void.
				remove(primaryKey);
				return;
			}
			try {
				// The key is copied before the servant sees it, so neither side can alter the
				// other's object.
				java.lang.Object primaryKeyCopy = (java.lang.Object)Util.copyObject(primaryKey, _orb());
				((javax.ejb.EJBHome)servant.servant).remove(primaryKeyCopy);
			} catch (Throwable ex) {
				Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
				if (ex2 instanceof javax.ejb.RemoveException)
					throw (javax.ejb.RemoveException)ex2;
				throw Util.wrapException(ex2);
			} finally {
				_servant_postinvoke(servant);
			}
		} else { // not local
			try {
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try {
					// The operation name carries the parameter type so the two overloaded remove
					// methods stay distinct on the wire.
					org.omg.CORBA.portable.OutputStream out = _request("remove__java_lang_Object", true);
					// The key's static type is Object, so it is written as an any that carries its
					// own type information.
					Util.writeAny(out, primaryKey);
					// There is no result to read, so `in` stays null on success and the finally
					// block gets null.
					_invoke(out);
				} catch (org.omg.CORBA.portable.ApplicationException ex) {
					String id = null;
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					id = in.read_string();
					// Mirrors create: only RemoveException's id is unmarshalled into its declared
					// type.
					if (id.equals("IDL:javax/ejb/RemoveEx:1.0")){
						throw (javax.ejb.RemoveException)in.read_value(javax.ejb.RemoveException.class); 
					} else {
						throw new java.rmi.UnexpectedException(id);
					}
				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					// A retry after remarshalling must return, since the retried call has already
					// done the work.
					remove(primaryKey);
					return;
				} finally {
					((org.omg.CORBA.portable.ObjectImpl)this)._releaseReply(in);
				}
			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		}
	}

	/**
	 * Remove the bean identified by the given handle.
	 */
	@Override
	public void remove(javax.ejb.Handle handle) throws
		java.rmi.RemoteException,
		javax.ejb.RemoveException {
		if (Util.isLocal(this)) {
			org.omg.CORBA.portable.ServantObject servant = _servant_preinvoke("remove__javax_ejb_Handle",
					javax.ejb.EJBHome.class);
			if (servant == null) {
				remove(handle);
				return;
			}
			try {
				// The handle is copied for the same reason as the primary key in the other remove.
				javax.ejb.Handle handleCopy = (javax.ejb.Handle)Util.copyObject(handle, _orb());
				((javax.ejb.EJBHome)servant.servant).remove(handleCopy);
			}
			catch (Throwable ex) {
				Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
				if (ex2 instanceof javax.ejb.RemoveException)
					throw (javax.ejb.RemoveException)ex2;
				throw Util.wrapException(ex2);
			} finally {
				_servant_postinvoke(servant);
			}
		} else { // not local
			try {
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try {
					org.omg.CORBA.portable.OutputStream out = _request("remove__javax_ejb_Handle", true);
					// The handle is written as an abstract interface, matching how getHomeHandle
					// reads handles back.
					Util.writeAbstractObject(out, handle);
					_invoke(out);
				} catch (org.omg.CORBA.portable.ApplicationException ex) {
					String id = null;
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					id = in.read_string();
					if (id.equals("IDL:javax/ejb/RemoveEx:1.0")){
						throw (javax.ejb.RemoveException)in.read_value(javax.ejb.RemoveException.class); 
					} else {
						throw new java.rmi.UnexpectedException(id);
					}
				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					// Retries this overload with the same handle, not the Object overload.
					remove(handle);
					return;
				} finally {
					((org.omg.CORBA.portable.ObjectImpl)this)._releaseReply(in);
				}
			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		}
	}

}
