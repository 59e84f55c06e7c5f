/*
 * A CORBA tie that receives remote calls by operation name, reads the arguments from the request
 * stream, calls the matching method on the target and writes the result into a reply stream.
 * _invoke picks the handler, and each private handler reads its own arguments and builds its own
 * reply. setTarget must supply the target before any call arrives. _set_delegate keeps the orb
 * field in step with the delegate, and deactivate relies on that field. The static Class fields
 * cache loadClass lookups for all instances.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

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

public class _EJSRemoteStatelessSVCVDISK_5ef15910_Tie extends ObjectImpl implements Tie {

	/**
	 * Null until setTarget runs; a call dispatched before that throws NullPointerException, which
	 * _invoke wraps in UnknownException.
	 */
	private EJSRemoteStatelessSVCVDISK_5ef15910 target = null;
	private ORB orb = null;
	private static final String[] _type_ids = {
			"RMI:com.ibm.storage.mdm.dm.coserver.SVCVDISK:0000000000000000",
			"RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000",
			"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
			"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	public _EJSRemoteStatelessSVCVDISK_5ef15910_Tie() {
	}

	private OutputStream _get_EJBHome(InputStream in, ResponseHandler reply)
			throws Throwable {
		// EJB-level operations go through the EJSWrapper view of the target rather than the bean
		// interface; the home is written as an object reference, so the client gets a stub rather
		// than a copy.
		javax.ejb.EJBHome result = ((EJSWrapper) target).getEJBHome();
		OutputStream out = (OutputStream) reply.createReply();

		Util.writeRemoteObject(out, result);
		return out;
	}

	private OutputStream _get_handle(InputStream in, ResponseHandler reply)
			throws Throwable {
		javax.ejb.Handle result = ((EJSWrapper) target).getHandle();
		OutputStream out = (OutputStream) reply.createReply();

		// writeAbstractObject sends the handle as an object reference or as a value, depending on
		// its runtime type.
		Util.writeAbstractObject(out, result);
		return out;
	}

	private OutputStream _get_primaryKey(InputStream in, ResponseHandler reply)
			throws Throwable {
		java.lang.Object result = ((EJSWrapper) target).getPrimaryKey();
		OutputStream out = (OutputStream) reply.createReply();

		// The primary key is written as a CORBA any, so its type is taken from the runtime object.
		Util.writeAny(out, result);
		return out;
	}

	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Dispatches by name, for example "getThrottle" has 11 characters, so case 11 is taken and it
	 * is compared with "isIdentical" and "_get_handle" before it matches; a name of a known length
	 * that matches nothing falls through to BAD_OPERATION.
	 */
	public OutputStream _invoke(final String method,
			final org.omg.CORBA.portable.InputStream input,
			final ResponseHandler reply) throws SystemException {

		try {
			final InputStream in = (InputStream) input;

			// Switching on length first narrows each lookup to the few names of that length before
			// any full string comparison.
			switch (method.length()) {
			case 16:
				if (method.equals("getEnabledStatus"))
					return getEnabledStatus(in, reply);
				break;
			case 17:
				if (method.equals("getNumberOfBlocks"))
					return getNumberOfBlocks(in, reply);
				break;
			case 13:
				if (method.equals("getAttributes"))
					return getAttributes(in, reply);
				break;
			case 15:
				if (method.equals("getNativeStatus"))
					return getNativeStatus(in, reply);
				if (method.equals("_get_primaryKey"))
					return _get_primaryKey(in, reply);
				break;
			case 19:
				if (method.equals("getConsumableBlocks"))
					return getConsumableBlocks(in, reply);
				break;
			case 11:
				if (method.equals("isIdentical"))
					return isIdentical(in, reply);
				if (method.equals("_get_handle"))
					return _get_handle(in, reply);
				if (method.equals("getThrottle"))
					return getThrottle(in, reply);
				break;
			case 18:
				if (method.equals("getRequestedStatus"))
					return getRequestedStatus(in, reply);
				break;
			case 10:
				if (method.equals("getGroupId"))
					return getGroupId(in, reply);
				break;
			case 6:
				if (method.equals("remove"))
					return remove(in, reply);
				break;
			case 9:
				if (method.equals("getPoolId"))
					return getPoolId(in, reply);
				break;
			case 12:
				if (method.equals("getBlockSize"))
					return getBlockSize(in, reply);
				if (method.equals("_get_EJBHome"))
					return _get_EJBHome(in, reply);
				break;
			} // end switch block;

			// Reached for any operation name this tie does not handle.
			throw new BAD_OPERATION();
		} // end try block
		catch (SystemException ex) {
			throw ex;
		} // end catch block
		catch (Throwable ex) {
			throw new UnknownException(ex);
		} // end catch block

	}

	/**
	 * Caches the ORB from the new delegate, or clears it when the delegate is removed, so
	 * deactivate can tell whether this servant is connected.
	 */
	public void _set_delegate(Delegate delegate) {
		super._set_delegate(delegate);
		if (delegate != null)
			orb = _orb();
		else
			orb = null;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the caching
	 * expressions need no checked exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Does nothing unless connected; it clears the delegate, which also nulls orb, so a second
	 * call does nothing.
	 */
	public void deactivate() {
		if (orb != null) {
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	private OutputStream getAttributes(InputStream in, ResponseHandler reply)
			throws Throwable {
		// The first call loads String and stores it in the static cache, and later calls reuse the
		// cached Class.
		java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.util.Hashtable result = target.getAttributes(arg0);
		// The CORBA_2_3 stream type is needed here because write_value with a class argument
		// exists only on it.
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
				.createReply();

		out.write_value(
				result,
				hashtableClass != null ? hashtableClass
						: (hashtableClass = loadClass("java.util.Hashtable")));
		return out;
	}

	private OutputStream getBlockSize(InputStream in, ResponseHandler reply)
			throws Throwable {
		java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		long result = target.getBlockSize(arg0);
		OutputStream out = (OutputStream) reply.createReply();

		// A Java long is 64 bits, so it goes out as a CORBA long long.
		out.write_longlong(result);
		return out;
	}

	private OutputStream getConsumableBlocks(InputStream in,
			ResponseHandler reply) throws Throwable {
		java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		long result = target.getConsumableBlocks(arg0);
		OutputStream out = (OutputStream) reply.createReply();

		out.write_longlong(result);
		return out;
	}

	private OutputStream getEnabledStatus(InputStream in, ResponseHandler reply)
			throws Throwable {
		java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		int result = target.getEnabledStatus(arg0);
		OutputStream out = (OutputStream) reply.createReply();

		// A Java int is 32 bits, which is the CORBA long, so write_long fits it.
		out.write_long(result);
		return out;
	}

	private OutputStream getGroupId(InputStream in, ResponseHandler reply)
			throws Throwable {
		java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String result = target.getGroupId(arg0);
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
				.createReply();

		out.write_value(
				result,
				stringClass != null ? stringClass
						: (stringClass = loadClass("java.lang.String")));
		return out;
	}

	private OutputStream getNativeStatus(InputStream in, ResponseHandler reply)
			throws Throwable {
		java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		int result = target.getNativeStatus(arg0);
		OutputStream out = (OutputStream) reply.createReply();

		out.write_long(result);
		return out;
	}

	private OutputStream getNumberOfBlocks(InputStream in, ResponseHandler reply)
			throws Throwable {
		java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		long result = target.getNumberOfBlocks(arg0);
		OutputStream out = (OutputStream) reply.createReply();

		out.write_longlong(result);
		return out;
	}

	private OutputStream getPoolId(InputStream in, ResponseHandler reply)
			throws Throwable {
		java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String result = target.getPoolId(arg0);
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
				.createReply();

		out.write_value(
				result,
				stringClass != null ? stringClass
						: (stringClass = loadClass("java.lang.String")));
		return out;
	}

	private OutputStream getRequestedStatus(InputStream in, ResponseHandler reply)
			throws Throwable {
		java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		int result = target.getRequestedStatus(arg0);
		OutputStream out = (OutputStream) reply.createReply();

		out.write_long(result);
		return out;
	}

	public Remote getTarget() {
		return target;
	}

	private OutputStream getThrottle(InputStream in, ResponseHandler reply)
			throws Throwable {
		java.lang.String arg0 = (java.lang.String) in.read_value(stringClass != null ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		long result = target.getThrottle(arg0);
		OutputStream out = (OutputStream) reply.createReply();

		out.write_longlong(result);
		return out;
	}

	private OutputStream isIdentical(InputStream in, ResponseHandler reply)
			throws Throwable {
		// read_Object with the EJBObject class yields a stub of that type, which is then compared
		// by the wrapper.
		javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject) in.read_Object(ejbObjectClass != null ? ejbObjectClass
				: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
		boolean result = ((EJSWrapper) target).isIdentical(arg0);
		OutputStream out = (OutputStream) reply.createReply();

		out.write_boolean(result);
		return out;
	}

	public ORB orb() {
		return _orb();
	}

	/**
	 * Registers this servant with the given ORB; the orb field changes only when a delegate is
	 * installed through _set_delegate.
	 */
	public void orb(ORB orb) {
		orb.connect(this);
	}

	private OutputStream remove(InputStream in, ResponseHandler reply)
			throws Throwable {
		try {
			((EJSWrapper) target).remove();
		} // end try block
		catch (javax.ejb.RemoveException ex) {
			// A RemoveException becomes a user exception reply: the repository id string must be
			// written first and the exception value after it.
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

		// On success the reply carries no body, since remove returns nothing.
		return reply.createReply();
	}

	public void setTarget(Remote target) {
		// Any Remote that is not this wrapper type throws ClassCastException here.
		this.target = (EJSRemoteStatelessSVCVDISK_5ef15910) target;
	}

	public org.omg.CORBA.Object thisObject() {
		return this;
	}

	/**
	 * Lazily filled Class caches shared by all instances; each is null until the first handler
	 * that needs it runs.
	 */
	static Class removeExceptionClass;
	static Class ejbObjectClass;
	static Class stringClass;
	static Class hashtableClass;

}
