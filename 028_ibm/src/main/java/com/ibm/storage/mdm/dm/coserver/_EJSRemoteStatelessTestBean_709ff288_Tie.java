/*
 * Serves as a CORBA server-side skeleton that takes IIOP requests for a remote stateless bean
 * object and forwards them to a wrapper target. The ORB calls _invoke with an operation name and
 * an argument stream, and _invoke picks a private handler. Each handler reads its arguments from
 * the stream, calls the target and writes the result into a reply stream made by the
 * ResponseHandler. setTarget must be called before any request, since every handler dereferences
 * target. The orb field follows the delegate: it is set when a delegate is attached and cleared by
 * deactivate.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.Remote;
import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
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

public class _EJSRemoteStatelessTestBean_709ff288_Tie extends ObjectImpl implements Tie {

	/**
	 * Set only by setTarget; the handlers for the EJBObject operations cast it to EJSWrapper.
	 */
	private EJSRemoteStatelessTestBean_709ff288 target = null;
	private ORB orb = null;

	/**
	 * Repository ids returned by _ids, which the ORB uses to tell which remote interfaces this
	 * servant supports.
	 */
	private static final String[] _type_ids = { 
		"RMI:com.ibm.storage.mdm.dm.coserver.TestBean:0000000000000000",
		"RMI:javax.ejb.EJBObject:0000000000000000",
		"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
		"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
	};

	/**
	 * Class caches filled on first use; each use site checks for null and loads the class once
	 * through class$.
	 */
	static Class class$javax$ejb$RemoveException;
	static Class class$javax$ejb$EJBObject;
	static Class class$java$lang$String;
	static Class class$java$util$Hashtable;
	
	/**
	 * Reads one 32-bit int (CORBA long) argument, calls target.Test and returns an empty normal
	 * reply, since the call returns nothing.
	 */
	private OutputStream Test(InputStream _in, ResponseHandler handler) throws Throwable
	{
		int wherefrom = _in.read_long();
		target.Test(wherefrom);

		OutputStream _out = handler.createReply();
		return _out;
	}

	private OutputStream TestGet(InputStream _in, ResponseHandler handler) throws Throwable
	{
		int type = _in.read_long();
		String p = target.TestGet(type);

		OutputStream _out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(p, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		return _out;
	}

	private OutputStream _get_EJBHome(InputStream _in, ResponseHandler handler) throws Throwable
	{
		EJBHome result = ((EJSWrapper) target).getEJBHome();
		OutputStream _out = handler.createReply();
		// The home is written as a remote object reference, so the client receives a stub rather
		// than a copy.
		Util.writeRemoteObject(_out, result);
		return _out;
	}

	private OutputStream _get_handle(InputStream _in, ResponseHandler handler) throws Throwable
	{
		Handle result = ((EJSWrapper) target).getHandle();
		OutputStream _out = handler.createReply();
		// writeAbstractObject lets the handle go either as a reference or by value, depending on
		// what the object is.
		Util.writeAbstractObject(_out, result);
		return _out;
	}

	private OutputStream _get_primaryKey(InputStream _in, ResponseHandler handler) throws Throwable
	{
		Object result = ((EJSWrapper) target).getPrimaryKey();
		OutputStream _out = handler.createReply();
		// writeAny wraps the key in a CORBA any, because its type is not fixed.
		Util.writeAny(_out, result);
		return _out;
	}

	public _EJSRemoteStatelessTestBean_709ff288_Tie()
	{
	}

	public String[] _ids()
	{
		return _type_ids;
	}

	/**
	 * Unknown names end in BAD_OPERATION, and CORBA system exceptions pass through unchanged. Any
	 * other throwable from a handler is wrapped in UnknownException. Example: "getData" has length
	 * 7, so it is first compared with "TestGet" and then matched.
	 */
	public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply) throws SystemException
	{
		try {
			org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;
			// dispatch on the operation name length first, then on the name itself
			switch (method.length()) {
			case 4:
				if (method.equals("Test"))
					return Test(in, reply);
				break;

			case 7:
				if (method.equals("TestGet"))
					return TestGet(in, reply);
				if (method.equals("getData"))
					return getData(in, reply);
				break;

			default:
				break;

			case 12:
				if (method.equals("_get_EJBHome"))
					return _get_EJBHome(in, reply);
				break;

			case 11:
				if (method.equals("_get_handle"))
					return _get_handle(in, reply);
				if (method.equals("isIdentical"))
					return isIdentical(in, reply);
				break;

			case 15:
				if (method.equals("_get_primaryKey"))
					return _get_primaryKey(in, reply);
				break;

			case 6:
				if (method.equals("remove"))
					return remove(in, reply);
				break;
			}
			// Reached when no case covers the name's length or the text matches no name in its
			// case. For example, "foo" has length 3 and falls to default.
			throw new BAD_OPERATION();
		} catch (SystemException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new UnknownException(ex);
		}
	}

	public void _set_delegate(Delegate delegate)
	{
		super._set_delegate(delegate);
		// Caches the ORB of the new delegate so deactivate can disconnect later; a null delegate
		// clears the field.
		if (delegate != null)
			orb = _orb();
		else
			orb = null;
	}

	static Class class$(String s)
	{
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Acts only while connected. After disconnecting it drops the delegate, which also nulls orb,
	 * so a second call does nothing.
	 */
	public void deactivate()
	{
		if (orb != null) {
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	private OutputStream getData(InputStream _in, ResponseHandler handler) throws Throwable
	{
		String keyString = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
		Hashtable hash = target.getData(keyString);

		OutputStream _out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(hash, class$java$util$Hashtable != null ? class$java$util$Hashtable : (class$java$util$Hashtable = class$("java.util.Hashtable")));
		return _out;
	}

	public Remote getTarget()
	{
		return target;
	}

	private OutputStream isIdentical(InputStream _in, ResponseHandler handler) throws Throwable
	{
		// Reads the argument as an EJBObject reference, lets the wrapper compare it, and sends the
		// answer as a single boolean.
		EJBObject eo = (EJBObject) _in.read_Object(class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
		boolean result = ((EJSWrapper) target).isIdentical(eo);
		OutputStream _out = handler.createReply();
		_out.write_boolean(result);
		return _out;
	}

	public org.omg.CORBA.ORB orb()
	{
		return _orb();
	}

	/**
	 * Does not set the orb field itself; that happens only in _set_delegate.
	 */
	public void orb(org.omg.CORBA.ORB orb)
	{
		orb.connect(this);
	}

	/**
	 * A RemoveException becomes a CORBA exception reply: the exception id string followed by the
	 * exception as a valuetype. Other throwables propagate to _invoke.
	 */
	private OutputStream remove(InputStream _in, ResponseHandler handler) throws Throwable
	{
		try {
			((EJSWrapper) target).remove();
		} catch (RemoveException ex) {
			String exName = "IDL:javax/ejb/RemoveEx:1.0";
			OutputStream _out = (OutputStream) handler.createExceptionReply();
			_out.write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
			return _out;
		}

		return handler.createReply();
	}

	public void setTarget(Remote target)
	{
		// The cast throws ClassCastException for any other Remote type, so only this bean wrapper
		// class can be the target.
		this.target = (EJSRemoteStatelessTestBean_709ff288) target;
	}

	public org.omg.CORBA.Object thisObject()
	{
		return this;
	}
}
