/*
 * Dispatches CORBA requests for a remote home object. _invoke picks a handler by the length of the
 * operation name; the handler reads any argument, calls the target set through setTarget, and
 * writes either the result or a declared EJB exception into the reply from the response handler.
 * The ORB reference follows the delegate so deactivate can disconnect the tie. Any unexpected
 * failure leaves _invoke as a CORBA system exception.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.io.Serializable;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;

public class _EJSRemoteStatelessSVCVDISKHome_5ef15910_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {

	/**
	 * Returned as-is by _ids, most derived interface first; callers share this one array.
	 */
	private static final String[] _type_ids = {
				"RMI:com.ibm.storage.mdm.dm.coserver.SVCVDISKHome:" + "0000000000000000",
				"RMI:javax.ejb.EJBHome:" + "0000000000000000",
				"RMI:com.ibm.websphere.csi.CSIServant:" + "0000000000000000",
				"RMI:com.ibm.websphere.csi.TransactionalObject:" + "0000000000000000"
	};

	/**
	 * Null until setTarget; a handler that runs before then fails, and _invoke reports that as
	 * UnknownException.
	 */
	private EJSRemoteStatelessSVCVDISKHome_5ef15910 target = null;
	private ORB orb = null;

	public _EJSRemoteStatelessSVCVDISKHome_5ef15910_Tie() {
	}

	/**
	 * The metadata is sent by value, so it is cast to Serializable for write_value on the CORBA
	 * 2.3 reply stream.
	 */
	private OutputStream _get_EJBMetaData(InputStream is, ResponseHandler rh) throws Throwable {
		javax.ejb.EJBMetaData result = (javax.ejb.EJBMetaData)target.getEJBMetaData();
		org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
		os.write_value((Serializable)result, class$javax$ejb$EJBMetaData != null ? class$javax$ejb$EJBMetaData : (class$javax$ejb$EJBMetaData = class$("javax.ejb.EJBMetaData")));
		return os;
	}

	/**
	 * The home handle is written as an abstract interface: a reference or a value, depending on
	 * its runtime type.
	 */
	private OutputStream _get_homeHandle(InputStream is, ResponseHandler rh) throws Throwable {
		javax.ejb.HomeHandle result = (javax.ejb.HomeHandle)target.getHomeHandle();
		OutputStream os = rh.createReply();
		Util.writeAbstractObject(os, result);
		return os;
	}

	public String[] _ids() {
		return _type_ids;
	}

	public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler rh) throws SystemException {
		try {
			InputStream is = (InputStream)_in;
			// Names are told apart by length, e.g. "create" is 6 and "_get_EJBMetaData" is 16.
			// Both remove overloads are 24 long, so that case compares the full names. Any miss
			// falls through to default and BAD_OPERATION.
			switch (method.length()) {
			case 6 : if (method.equals("create")) return create(is, rh);
			case 15 : if (method.equals("_get_homeHandle")) return _get_homeHandle(is, rh);
			case 16 : if (method.equals("_get_EJBMetaData")) return _get_EJBMetaData(is, rh);
			case 24 : if (method.equals("remove__java_lang_Object")) return remove__java_lang_Object(is, rh);
			else if (method.equals("remove__javax_ejb_Handle")) return remove__javax_ejb_Handle(is, rh);
			default :  throw new BAD_OPERATION();
			}

		}
		catch (SystemException ex) {
			// System exceptions, including BAD_OPERATION for unknown names, go back to the ORB
			// unchanged.
			throw ex;
		}
		catch (Throwable ex) {
			// Other throwables, including failures inside the target, are wrapped so the ORB
			// returns a system exception.
			throw new UnknownException(ex);
		}
	}

	/**
	 * orb is cleared together with the delegate, which is what makes a second deactivate do
	 * nothing.
	 */
	public void _set_delegate(Delegate delegate) {
		super._set_delegate(delegate);
		if (delegate != null)
			orb = _orb();
		else
			orb = null;
	}

	static Class class$(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * A CreateException becomes an exception reply with its repository id written before the
	 * exception value. On success the new object is returned as a remote reference.
	 */
	private OutputStream create(InputStream is, ResponseHandler rh) throws Throwable {
		com.ibm.storage.mdm.dm.coserver.SVCVDISK _result;
		try {
			_result = ((com.ibm.storage.mdm.dm.coserver.SVCVDISKHome)target).create();
		} catch (javax.ejb.CreateException ex) {
			String id = "IDL:javax/ejb/CreateEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh.createExceptionReply();
			os.write_string(id);
			os.write_value(ex, class$javax$ejb$CreateException != null ? class$javax$ejb$CreateException : (class$javax$ejb$CreateException = class$("javax.ejb.CreateException")));
			return os;
		}
		OutputStream os = rh.createReply();
		Util.writeRemoteObject(os, (java.lang.Object)_result);
		return os;
	}

	/**
	 * Acts only while a delegate is set; disconnecting and then clearing the delegate leaves the
	 * tie unregistered.
	 */
	public void deactivate() {
		if (orb != null) {
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	public java.rmi.Remote getTarget() {
		return (java.rmi.Remote)target;
	}

	public org.omg.CORBA.ORB orb() {
		return this._orb();
	}

	public void orb(org.omg.CORBA.ORB orb) {
		orb.connect(this);
	}

	private OutputStream remove__java_lang_Object(InputStream is, ResponseHandler rh) throws Throwable {
		// The key is read as a CORBA any, so it may be of any type, before the target removes the
		// matching object.
		java.lang.Object arg0 = (java.lang.Object)Util.readAny(is);
		try {
			((javax.ejb.EJBHome)target).remove(arg0);
		} catch (javax.ejb.RemoveException ex) {
			String id = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh.createExceptionReply();
			os.write_string(id);
			os.write_value(ex, class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
			return os;
		}
		return rh.createReply();
	}

	private OutputStream remove__javax_ejb_Handle(InputStream is, ResponseHandler rh) throws Throwable {
		// The handle is read as an abstract interface, so it may arrive as either a reference or a
		// value.
		javax.ejb.Handle arg0 = (javax.ejb.Handle)is.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$("javax.ejb.Handle")));
		try {
			((javax.ejb.EJBHome)target).remove(arg0);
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
	 * Only the matching home wrapper class is accepted; any other Remote type throws
	 * ClassCastException.
	 */
	public void setTarget(java.rmi.Remote target) {
		this.target = (EJSRemoteStatelessSVCVDISKHome_5ef15910)target;
	}

	public org.omg.CORBA.Object thisObject() {
		return this;
	}
	/**
	 * Class objects cached by the class$ lookups, filled on first use.
	 */
	static Class class$javax$ejb$Handle;
	static Class class$javax$ejb$RemoveException;
	static Class class$javax$ejb$EJBMetaData;
	static Class class$javax$ejb$CreateException;
}
