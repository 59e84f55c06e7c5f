/*
 * A CORBA tie for a home object that dispatches incoming operations by name to create, to the two
 * remove overloads and to the metadata and home handle getters of the target. Each handler
 * unmarshals its arguments, calls the target and marshals either a normal reply or a user
 * exception reply. It keeps the same target, ORB and class-cache arrangement as the other tie.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.Remote;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessStorageControllerHome_c2c89e2e_Tie extends ObjectImpl implements Tie {

	private EJSRemoteStatelessStorageControllerHome_c2c89e2e target = null;
	private ORB orb = null;
	private static final String[] _type_ids = {
			"RMI:com.ibm.storage.mdm.dm.coserver.StorageControllerHome:0000000000000000",
			"RMI:javax.ejb.EJBHome:0000000000000000",
			"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
			"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	public _EJSRemoteStatelessStorageControllerHome_c2c89e2e_Tie() {
	}

	private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler reply)
			throws Throwable {
		// The metadata goes out by value, so it is cast to Serializable and written with its
		// declared class.
		javax.ejb.EJBMetaData result = target.getEJBMetaData();
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
				.createReply();

		out.write_value(
				(java.io.Serializable) result,
				ejbMetaDataClass != null ? ejbMetaDataClass
						: (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
		return out;
	}

	private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply)
			throws Throwable {

		// writeAbstractObject sends the home handle as a reference or a value, depending on its
		// runtime type.
		javax.ejb.HomeHandle result = target.getHomeHandle();
		OutputStream out = (OutputStream) reply.createReply();

		Util.writeAbstractObject(out, result);
		return out;
	}

	public String[] _ids() {
		return _type_ids;
	}

	public OutputStream _invoke(final String method,
			final org.omg.CORBA.portable.InputStream input,
			final ResponseHandler reply) throws SystemException {

		try {
			final InputStream in = (InputStream) input;

			switch (method.length()) {
			case 16:
				if (method.equals("_get_EJBMetaData"))
					return _get_EJBMetaData(in, reply);
				break;
			// The two names of length 24 are the remove overloads, told apart only by the suffix
			// naming the parameter type.
			case 24:
				if (method.equals("remove__java_lang_Object"))
					return remove__java_lang_Object(in, reply);
				if (method.equals("remove__javax_ejb_Handle"))
					return remove__javax_ejb_Handle(in, reply);
				break;
			case 6:
				if (method.equals("create"))
					return create(in, reply);
				break;
			case 15:
				if (method.equals("_get_homeHandle"))
					return _get_homeHandle(in, reply);
				break;
			} // end switch block;

			// Raised for any operation name this tie does not handle.
			throw new BAD_OPERATION();
		} // end try block
		catch (SystemException ex) {
			throw ex;
		} // end catch block
		catch (Throwable ex) {
			// Checked and runtime failures other than CORBA system exceptions are wrapped in
			// UnknownException.
			throw new UnknownException(ex);
		} // end catch block

	}

	public void _set_delegate(Delegate delegate) {
		super._set_delegate(delegate);
		// Keeps orb in step with the delegate so deactivate knows whether to disconnect.
		if (delegate != null)
			orb = _orb();
		else
			orb = null;
	}

	static Class loadClass(String className) {
		try {
			// A missing class becomes an unchecked NoClassDefFoundError.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	private OutputStream create(InputStream in, ResponseHandler reply)
			throws Throwable {
		com.ibm.storage.mdm.dm.coserver.StorageController result;
		try {
			result = (com.ibm.storage.mdm.dm.coserver.StorageController) target
					.create();
		} // end try block
		catch (javax.ejb.CreateException ex) {
			// A CreateException is sent as a user exception: the repository id string first, then
			// the exception as a value.
			String id = "IDL:javax/ejb/CreateEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
					.createExceptionReply();

			out.write_string(id);
			out.write_value(
					(java.io.Serializable) ex,
					createExceptionClass != null ? createExceptionClass
							: (createExceptionClass = loadClass("javax.ejb.CreateException")));
			return out;
		} // end catch block

		OutputStream out = (OutputStream) reply.createReply();
		// The new object goes out as a remote reference, so the client receives a stub.
		Util.writeRemoteObject(out, result);
		return out;
	}

	public void deactivate() {
		// Only a connected servant is disconnected; clearing the delegate nulls orb, so repeat
		// calls do nothing.
		if (orb != null) {
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	public Remote getTarget() {
		return target;
	}

	public ORB orb() {
		return _orb();
	}

	public void orb(ORB orb) {
		orb.connect(this);
	}

	private OutputStream remove__java_lang_Object(InputStream in,
			ResponseHandler reply) throws Throwable {
		// The primary key arrives as a CORBA any, so its concrete type comes from the stream.
		java.lang.Object arg0 = Util.readAny(in);
		try {
			target.remove(arg0);
		} // end try block
		catch (javax.ejb.RemoveException ex) {
			String id = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
					.createExceptionReply();

			out.write_string(id);
			out.write_value(
					(java.io.Serializable) ex,
					removeExceptionClass != null ? removeExceptionClass
							: (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
			return out;
		} // end catch block

		return reply.createReply();
	}

	private OutputStream remove__javax_ejb_Handle(InputStream in,
			ResponseHandler reply) throws Throwable {
		// A Handle is read as an abstract interface, since it may arrive as a reference or a
		// value.
		javax.ejb.Handle arg0 = (javax.ejb.Handle) in.read_abstract_interface(handleClass != null ? handleClass
				: (handleClass = loadClass("javax.ejb.Handle")));
		try {
			target.remove(arg0);
		} // end try block
		catch (javax.ejb.RemoveException ex) {
			// Same user exception layout as the other remove handler: the id string, then the
			// value.
			String id = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
					.createExceptionReply();

			out.write_string(id);
			out.write_value(
					(java.io.Serializable) ex,
					removeExceptionClass != null ? removeExceptionClass
							: (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
			return out;
		} // end catch block

		// A successful remove sends an empty normal reply.
		return reply.createReply();
	}

	public void setTarget(Remote target) {
		// A Remote of any other type throws ClassCastException here.
		this.target = (EJSRemoteStatelessStorageControllerHome_c2c89e2e) target;
	}

	public org.omg.CORBA.Object thisObject() {
		return this;
	}

	/**
	 * Class caches filled on first use by loadClass and shared by all instances.
	 */
	static Class handleClass;
	static Class removeExceptionClass;
	static Class ejbMetaDataClass;
	static Class createExceptionClass;

}
