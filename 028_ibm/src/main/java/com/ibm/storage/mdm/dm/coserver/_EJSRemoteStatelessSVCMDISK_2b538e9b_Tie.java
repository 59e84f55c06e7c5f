/*
 * Serves incoming CORBA requests for one remote session object. For each request it decodes the
 * operation name, reads the argument from the request stream, calls the matching method on the
 * target held in this tie, and writes the result or a declared exception into a reply built by the
 * response handler. The target must be installed through setTarget before requests arrive. The ORB
 * reference follows the delegate through _set_delegate, so deactivate can disconnect the tie.
 * Unexpected failures leave _invoke as CORBA system exceptions.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteStatelessSVCMDISK_2b538e9b_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {

	/**
	 * Repository ids reported by _ids, most derived interface first; the shared static array
	 * itself is returned, so callers must not modify it.
	 */
	private static final String[] _type_ids = {
				"RMI:com.ibm.storage.mdm.dm.coserver.SVCMDISK:" + "0000000000000000",
				"RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:" + "0000000000000000",
				"RMI:javax.ejb.EJBObject:" + "0000000000000000",
				"RMI:com.ibm.websphere.csi.CSIServant:" + "0000000000000000",
				"RMI:com.ibm.websphere.csi.TransactionalObject:" + "0000000000000000"
	};

	/**
	 * Stays null until setTarget; every handler casts it to the interface it needs, so a request
	 * arriving earlier fails inside the handler and reaches the client as UnknownException.
	 */
	private EJSRemoteStatelessSVCMDISK_2b538e9b target = null;
	/**
	 * Mirrors the delegate's ORB: set when a non-null delegate is installed and cleared with it,
	 * which is what deactivate tests.
	 */
	private ORB orb = null;

	public _EJSRemoteStatelessSVCMDISK_2b538e9b_Tie() {
	}

	/**
	 * Each handler reads its arguments in declaration order, calls the target, and only then
	 * creates the reply, so a call that throws never creates a normal reply; the home goes back as
	 * a remote object reference.
	 */
	private OutputStream _get_EJBHome(InputStream is, ResponseHandler rh) throws Throwable {
		javax.ejb.EJBHome result = ((EJSWrapper)target).getEJBHome();
		OutputStream os = rh.createReply();
		Util.writeRemoteObject(os, result);
		return os;
	}

	/**
	 * writeAbstractObject sends the handle either as an object reference or as a serialized value,
	 * depending on its runtime type.
	 */
	private OutputStream _get_handle(InputStream is, ResponseHandler rh) throws Throwable {
		javax.ejb.Handle result = ((EJSWrapper)target).getHandle();
		OutputStream os = rh.createReply();
		Util.writeAbstractObject(os, result);
		return os;
	}

	/**
	 * writeAny tags the key with its type, since a primary key can be any class.
	 */
	private OutputStream _get_primaryKey(InputStream is, ResponseHandler rh) throws Throwable {
		Object result = ((EJSWrapper)target).getPrimaryKey();
		OutputStream os = rh.createReply();
		Util.writeAny(os, result);
		return os;
	}

	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * The sixth character of the name selects a starting case, e.g. "getCapacity" has 'p' at index
	 * 5 and lands beside "_get_primaryKey"; a failed test falls through the later cases and
	 * finally to default, which raises BAD_OPERATION for unknown names.
	 */
	public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler rh) throws SystemException {
		try {
			// The CORBA 2.3 stream is needed for the read_value and read_Object calls that take a
			// class argument.
			InputStream is = (InputStream)_in;
			switch (method.charAt(5)) {
			case 'E' : if (method.equals("_get_EJBHome")) return _get_EJBHome(is, rh);
			case 'a' : if (method.equals("getEnabledStatus")) return getEnabledStatus(is, rh);
			case 'e' : if (method.equals("remove")) return remove(is, rh);
			case 'h' : if (method.equals("_get_handle")) return _get_handle(is, rh);
			case 'm' : if (method.equals("getName")) return getName(is, rh);
			else if (method.equals("getNumberOfBlocks")) return getNumberOfBlocks(is, rh);
			case 'n' : if (method.equals("isIdentical")) return isIdentical(is, rh);
			else if (method.equals("getConsumableBlocks")) return getConsumableBlocks(is, rh);
			case 'o' : if (method.equals("getPoolName")) return getPoolName(is, rh);
			else if (method.equals("getBlockSize")) return getBlockSize(is, rh);
			case 'p' : if (method.equals("_get_primaryKey")) return _get_primaryKey(is, rh);
			else if (method.equals("getCapacity")) return getCapacity(is, rh);
			case 'q' : if (method.equals("getRequestedStatus")) return getRequestedStatus(is, rh);
			case 't' : if (method.equals("getNativeStatus")) return getNativeStatus(is, rh);
			default :  throw new BAD_OPERATION();
			}

		}
		catch (SystemException ex) {
			// System exceptions, including the BAD_OPERATION from default, pass to the ORB
			// unchanged.
			throw ex;
		}
		catch (Throwable ex) {
			// Any other failure, such as a runtime exception from the target or an index error
			// from charAt on a name shorter than six characters, is wrapped so the client receives
			// a CORBA system exception.
			throw new UnknownException(ex);
		}
	}

	/**
	 * Keeps orb in step with the delegate; passing null, as deactivate does, clears it.
	 */
	public void _set_delegate(Delegate delegate) {
		super._set_delegate(delegate);
		if (delegate != null)
			orb = _orb();
		else
			orb = null;
	}

	/**
	 * Loads a class by name for the lazily filled class$ fields and turns a missing class into
	 * NoClassDefFoundError.
	 */
	static Class class$(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Does nothing unless a delegate has been set; after disconnecting, clearing the delegate also
	 * nulls orb, so a repeated call is a no-op.
	 */
	public void deactivate() {
		if (orb != null) {
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	private OutputStream getBlockSize(InputStream is, ResponseHandler rh) throws Throwable {
		// The String argument arrives as a value type and is read by class; the Class object is
		// looked up once and then reused from the static field.
		String arg0 = (String)is.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		long result = ((com.ibm.storage.mdm.dm.coserver.SVCMDISK)target).getBlockSize(arg0);
		OutputStream os = rh.createReply();
		// A Java long is sent as a 64-bit CORBA long long.
		os.write_longlong(result);
		return os;
	}

	private OutputStream getCapacity(InputStream is, ResponseHandler rh) throws Throwable {
		String arg0 = (String)is.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		long result = ((com.ibm.storage.mdm.dm.coserver.SVCMDISK)target).getCapacity(arg0);
		OutputStream os = rh.createReply();
		os.write_longlong(result);
		return os;
	}

	private OutputStream getConsumableBlocks(InputStream is, ResponseHandler rh) throws Throwable {
		String arg0 = (String)is.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		long result = ((com.ibm.storage.mdm.dm.coserver.SVCMDISK)target).getConsumableBlocks(arg0);
		OutputStream os = rh.createReply();
		os.write_longlong(result);
		return os;
	}

	private OutputStream getEnabledStatus(InputStream is, ResponseHandler rh) throws Throwable {
		String arg0 = (String)is.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		int result = ((com.ibm.storage.mdm.dm.coserver.SVCMDISK)target).getEnabledStatus(arg0);
		OutputStream os = rh.createReply();
		// A Java int maps to the 32-bit CORBA long, hence write_long.
		os.write_long(result);
		return os;
	}

	private OutputStream getName(InputStream is, ResponseHandler rh) throws Throwable {
		String arg0 = (String)is.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		String result = ((com.ibm.storage.mdm.dm.coserver.SVCMDISK)target).getName(arg0);
		// String results go out through write_value, which only the CORBA 2.3 stream offers, so
		// the reply is cast.
		org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
		os.write_value(result, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		return os;
	}

	private OutputStream getNativeStatus(InputStream is, ResponseHandler rh) throws Throwable {
		String arg0 = (String)is.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		int result = ((com.ibm.storage.mdm.dm.coserver.SVCMDISK)target).getNativeStatus(arg0);
		OutputStream os = rh.createReply();
		os.write_long(result);
		return os;
	}

	private OutputStream getNumberOfBlocks(InputStream is, ResponseHandler rh) throws Throwable {
		String arg0 = (String)is.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		long result = ((com.ibm.storage.mdm.dm.coserver.SVCMDISK)target).getNumberOfBlocks(arg0);
		OutputStream os = rh.createReply();
		os.write_longlong(result);
		return os;
	}

	private OutputStream getPoolName(InputStream is, ResponseHandler rh) throws Throwable {
		String arg0 = (String)is.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		String result = ((com.ibm.storage.mdm.dm.coserver.SVCMDISK)target).getPoolName(arg0);
		org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
		os.write_value(result, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		return os;
	}

	private OutputStream getRequestedStatus(InputStream is, ResponseHandler rh) throws Throwable {
		String arg0 = (String)is.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		int result = ((com.ibm.storage.mdm.dm.coserver.SVCMDISK)target).getRequestedStatus(arg0);
		OutputStream os = rh.createReply();
		os.write_long(result);
		return os;
	}

	/**
	 * Returns the object setTarget stored, or null before that.
	 */
	public java.rmi.Remote getTarget() {
		return (java.rmi.Remote)target;
	}

	private OutputStream isIdentical(InputStream is, ResponseHandler rh) throws Throwable {
		// The argument arrives as an object reference and is narrowed to EJBObject by read_Object
		// before the comparison.
		javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject)is.read_Object(class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
		boolean result = ((EJSWrapper)target).isIdentical(arg0);
		OutputStream os = rh.createReply();
		os.write_boolean(result);
		return os;
	}

	public org.omg.CORBA.ORB orb() {
		return this._orb();
	}

	/**
	 * Registers this tie with the given ORB; the ORB is not stored here, because orb changes only
	 * through _set_delegate.
	 */
	public void orb(org.omg.CORBA.ORB orb) {
		orb.connect(this);
	}

	/**
	 * On success the reply is empty because remove returns nothing. A RemoveException becomes an
	 * exception reply that carries its repository id and then the serialized exception, in that
	 * order, so the client can choose the exception class before reading the value.
	 */
	private OutputStream remove(InputStream is, ResponseHandler rh) throws Throwable {
		try {
			((EJSWrapper)target).remove();
		} catch (javax.ejb.RemoveException ex) {
			String id = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh.createExceptionReply();
			os.write_string(id);
			os.write_value(ex, class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
			return os;
		}
		return rh.createReply();
	}

	/**
	 * The cast throws ClassCastException for any other Remote type, so only the matching wrapper
	 * class can be installed.
	 */
	public void setTarget(java.rmi.Remote target) {
		this.target = (EJSRemoteStatelessSVCMDISK_2b538e9b)target;
	}

	public org.omg.CORBA.Object thisObject() {
		return this;
	}
	/**
	 * Class objects filled on first use by the class$ lookups; null until then.
	 */
	static Class class$javax$ejb$RemoveException;
	static Class class$javax$ejb$EJBObject;
	static Class class$java$lang$String;
}
