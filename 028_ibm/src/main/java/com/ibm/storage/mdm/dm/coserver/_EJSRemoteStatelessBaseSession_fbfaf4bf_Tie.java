/*
 * Serves ORB calls on a stateless session bean object and forwards each one to the target, which
 * every handler casts to EJSWrapper. _invoke picks a handler from the operation name. Each handler
 * reads any argument from the CORBA stream, calls the target and writes the result into the reply.
 * RemoveException is the only exception turned into a user-exception reply. The orb field follows
 * the installed delegate, deactivate disconnects only while one is present, and setTarget must be
 * called before any dispatch.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.Remote;

import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessBaseSession_fbfaf4bf_Tie extends ObjectImpl
		implements
			Tie
{
	public _EJSRemoteStatelessBaseSession_fbfaf4bf_Tie()
	{

	}

	/**
	 * Does nothing when no delegate is installed. Clearing the delegate also sets orb to null, so
	 * repeated calls are harmless.
	 */
	public void deactivate()
	{
		if (orb != null)
		{
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	public void orb(ORB orb)
	{
		orb.connect(this);
	}

	public ORB orb()
	{
		return this._orb();
	}

	public Remote getTarget()
	{
		return target;
	}

	/**
	 * The handlers later cast this same reference to EJSWrapper, so the target must be of both
	 * types or dispatch fails with ClassCastException.
	 */
	public void setTarget(Remote target)
	{
		this.target = (EJSRemoteStatelessBaseSession_fbfaf4bf) target;
	}

	public org.omg.CORBA.Object thisObject()
	{
		return this;
	}

	/**
	 * Caches the ORB only while a delegate is present, which is the state deactivate checks.
	 */
	public void _set_delegate(Delegate delegate)
	{
		super._set_delegate(delegate);

		if (delegate != null)
			orb = _orb();
		else
			orb = null;
	}

	/**
	 * Reads the other bean as an object reference typed by EJBObject and answers with the single
	 * boolean from the wrapper's comparison.
	 */
	private OutputStream isIdentical(InputStream in, ResponseHandler reply)
			throws Throwable
	{
		javax.ejb.EJBObject ejbObject = null;
		ejbObject = (javax.ejb.EJBObject) in
				.read_Object((ejbObjectClass != null)
						? ejbObjectClass
						: (ejbObjectClass = classForName("javax.ejb.EJBObject")));

		boolean result = ((EJSWrapper) target).isIdentical(ejbObject);

		OutputStream out = reply.createReply();
		out.write_boolean(result);
		return out;
	}

	/**
	 * Sends an empty reply on success. A RemoveException is sent as its repository id string
	 * followed by the exception value.
	 */
	private OutputStream remove(InputStream in, ResponseHandler reply)
			throws Throwable
	{
		try
		{
			((EJSWrapper) target).remove();
		}
		catch (RemoveException exception)
		{
			String responseStr = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
					.createExceptionReply();
			out.write_string(responseStr);
			out
					.write_value(
							exception,
							(removeExceptionClass != null)
									? removeExceptionClass
									: (removeExceptionClass = classForName("javax.ejb.RemoveException")));
			return out;
		}

		OutputStream out = reply.createReply();
		return out;
	}

	private OutputStream _get_handle(InputStream in, ResponseHandler reply)
			throws Throwable
	{
		javax.ejb.Handle result = null;
		result = ((EJSWrapper) target).getHandle();

		OutputStream out = reply.createReply();
		// Written as an abstract object, so the handle may travel as a reference or as a value.
		javax.rmi.CORBA.Util.writeAbstractObject(out, result);
		return out;
	}

	/**
	 * The primary key has no fixed type, so it is written as a CORBA any.
	 */
	private OutputStream _get_primaryKey(InputStream in, ResponseHandler reply)
			throws Throwable
	{
		Object result = null;
		result = ((EJSWrapper) target).getPrimaryKey();

		OutputStream out = reply.createReply();
		javax.rmi.CORBA.Util.writeAny(out, result);
		return out;
	}

	private OutputStream _get_EJBHome(InputStream in, ResponseHandler reply)
			throws Throwable
	{
		javax.ejb.EJBHome result = null;
		result = ((EJSWrapper) target).getEJBHome();

		OutputStream out = reply.createReply();
		javax.rmi.CORBA.Util.writeRemoteObject(out, result);
		return out;
	}

	public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in,
			ResponseHandler reply) throws SystemException
	{
		try
		{
			InputStream inStream = (org.omg.CORBA_2_3.portable.InputStream) in;

			// Index 5 holds a different character in each of the five names: n in isIdentical, e
			// in remove, h in _get_handle, p in _get_primaryKey, E in _get_EJBHome. A name shorter
			// than six characters throws StringIndexOutOfBoundsException here, which ends as
			// UnknownException rather than BAD_OPERATION.
			switch (method.charAt(5))
			{

				case 'n' : // 'isIdentical'
					if (method.equals("isIdentical"))
					{
						return isIdentical(inStream, reply);
					}
					break;

				case 'e' : // 'remove'
					if (method.equals("remove"))
					{
						return remove(inStream, reply);
					}
					break;

				case 'h' : // '_get_handle'
					if (method.equals("_get_handle"))
					{
						return _get_handle(inStream, reply);
					}
					break;

				case 'p' : // '_get_primaryKey'
					if (method.equals("_get_primaryKey"))
					{
						return _get_primaryKey(inStream, reply);
					}
					break;

				case 'E' : // '_get_EJBHome'
					if (method.equals("_get_EJBHome"))
					{
						return _get_EJBHome(inStream, reply);
					}
					break;
			}
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		catch (SystemException ex)
		{
			// System exceptions pass through unchanged, and every other throwable, including
			// failures from the target, is wrapped in UnknownException.
			throw ex;
		}
		catch (Throwable ex)
		{
			throw new UnknownException(ex);
		}
	}

	public String[] _ids()
	{
		// Callers receive the static array itself, so a change by one caller would be seen by all.
		return _type_ids;
	}

	/**
	 * Replaces ClassNotFoundException with NoClassDefFoundError so the lazy lookups need no try
	 * block.
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private EJSRemoteStatelessBaseSession_fbfaf4bf target = null;

	private ORB orb = null;

	/**
	 * Repository ids reported for this servant, with the bean's own interface first.
	 */
	private static final String[] _type_ids =
	{
			"RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000",
			"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
			"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	/**
	 * Lazy class caches, null until a handler first resolves them.
	 */
	static Class removeExceptionClass;

	static Class ejbObjectClass;
}
