/*
 * Serves remote calls that arrive through a CORBA ORB for a stateless session home and forwards
 * each one to the target home given to setTarget. The ORB calls _invoke with an operation name,
 * and _invoke picks one private handler. That handler reads any argument from the input stream,
 * calls the target, and writes either the result or a declared CreateException or RemoveException
 * into the reply. The orb field holds the ORB only while a delegate is installed: _set_delegate
 * keeps it current and deactivate clears it. setTarget must run before any dispatch, because every
 * handler uses target.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.Handle;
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

public class _EJSRemoteStatelessBaseSessionHome_fbfaf4bf_Tie extends ObjectImpl
		implements
			Tie
{
	public _EJSRemoteStatelessBaseSessionHome_fbfaf4bf_Tie()
	{

	}

	/**
	 * Acts only while connected. Disconnecting and then clearing the delegate also sets the orb
	 * field to null, so a second call does nothing.
	 */
	public void deactivate()
	{
		if (orb != null)
		{
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	/**
	 * Connecting installs a delegate on this object, and that delegate passes through
	 * _set_delegate below.
	 */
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
	 * A Remote of any other class fails here with ClassCastException. A null passes the cast, and
	 * a later dispatch then ends as UnknownException.
	 */
	public void setTarget(Remote target)
	{
		this.target = (EJSRemoteStatelessBaseSessionHome_fbfaf4bf) target;
	}

	public org.omg.CORBA.Object thisObject()
	{
		return this;
	}

	/**
	 * Keeps the orb field matched to the delegate, so deactivate can tell whether this object is
	 * connected.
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
	 * On success the new session goes back as a remote object reference. A CreateException becomes
	 * a user-exception reply: first its repository id string, then the exception written as a
	 * value. Any other failure leaves this method for _invoke to map.
	 */
	private OutputStream create(InputStream in, ResponseHandler reply)
			throws Throwable
	{
		BaseSession result = null;

		try
		{
			result = (com.ibm.storage.mdm.dm.coserver.BaseSession) target
					.create();
		}
		catch (CreateException exception)
		{
			String responseStr = "IDL:javax/ejb/CreateEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
					.createExceptionReply();
			out.write_string(responseStr);
			// The exception class is resolved on first use and stored in a static field, and later
			// replies reuse it.
			out
					.write_value(
							exception,
							(createExceptionClass != null)
									? createExceptionClass
									: (createExceptionClass = classForName("javax.ejb.CreateException")));
			return out;
		}

		OutputStream out = reply.createReply();
		javax.rmi.CORBA.Util.writeRemoteObject(out, result);
		return out;
	}

	/**
	 * The key arrives as a CORBA any and is read with Util.readAny. A successful remove answers
	 * with an empty normal reply.
	 */
	private OutputStream remove__java_lang_Object(InputStream in,
			ResponseHandler reply) throws Throwable
	{
		Object key = null;
		key = javax.rmi.CORBA.Util.readAny(in);

		try
		{
			target.remove(key);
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

	/**
	 * Reads the argument as an abstract interface typed as Handle. A RemoveException is reported
	 * exactly as in the key overload.
	 */
	private OutputStream remove__javax_ejb_Handle(InputStream in,
			ResponseHandler reply) throws Throwable
	{
		Handle primaryKey = null;
		primaryKey = (javax.ejb.Handle) in
				.read_abstract_interface((handleClass != null)
						? handleClass
						: (handleClass = classForName("javax.ejb.Handle")));

		try
		{
			target.remove(primaryKey);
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

	private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply)
			throws Throwable
	{
		javax.ejb.HomeHandle result = null;
		result = target.getHomeHandle();

		OutputStream out = reply.createReply();
		// Written as an abstract object, so the handle can go out either as a reference or as a
		// value.
		javax.rmi.CORBA.Util.writeAbstractObject(out, result);
		return out;
	}

	private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler reply)
			throws Throwable
	{
		javax.ejb.EJBMetaData result = null;
		result = target.getEJBMetaData();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
				.createReply();
		// Metadata goes out by value. If the target returns metadata that is not Serializable, the
		// cast throws ClassCastException, which _invoke reports as UnknownException.
		out.write_value(
				(java.io.Serializable) result,
				(ejbMetaDataClass != null)
						? ejbMetaDataClass
						: (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
		return out;
	}

	public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in,
			ResponseHandler reply) throws SystemException
	{
		try
		{
			InputStream inStream = (org.omg.CORBA_2_3.portable.InputStream) in;

			// Switching on the name length narrows the choice before equals checks the exact name.
			// Both remove overloads are 24 characters long (6 for remove, 2 underscores, 16 for
			// the type part), so case 24 tests each of them in turn.
			switch (method.length())
			{

				case 6 : // 'create'
					if (method.equals("create"))
					{
						return create(inStream, reply);
					}
					break;

				case 15 : // '_get_homeHandle'
					if (method.equals("_get_homeHandle"))
					{
						return _get_homeHandle(inStream, reply);
					}
					break;

				case 16 : // '_get_EJBMetaData'
					if (method.equals("_get_EJBMetaData"))
					{
						return _get_EJBMetaData(inStream, reply);
					}
					break;

				case 24 : // 'remove__java_lang_Object'
					if (method.equals("remove__java_lang_Object"))
					{
						return remove__java_lang_Object(inStream, reply);
					}
					if (method.equals("remove__javax_ejb_Handle"))
					{
						return remove__javax_ejb_Handle(inStream, reply);
					}
					break;
			}
			// Reached by any name that matches no handler, including a name with a known length
			// but different text.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		catch (SystemException ex)
		{
			// CORBA system exceptions pass through unchanged. Any other throwable is wrapped in
			// UnknownException for the client, for example a RemoteException from the target or
			// the NoClassDefFoundError from classForName.
			throw ex;
		}
		catch (Throwable ex)
		{
			throw new UnknownException(ex);
		}
	}

	/**
	 * Returns the shared static array itself rather than a copy.
	 */
	public String[] _ids()
	{
		return _type_ids;
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so the lookup can sit inside the
	 * handlers' conditional expressions.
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

	private EJSRemoteStatelessBaseSessionHome_fbfaf4bf target = null;

	private ORB orb = null;

	/**
	 * Repository ids this servant answers to: the home interface first, then the EJB home
	 * interface and two further interfaces.
	 */
	private static final String[] _type_ids =
	{
			"RMI:com.ibm.storage.mdm.dm.coserver.BaseSessionHome:0000000000000000",
			"RMI:javax.ejb.EJBHome:0000000000000000",
			"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
			"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	/**
	 * These static class fields start null and are filled the first time a handler needs them.
	 */
	static Class handleClass;

	static Class removeExceptionClass;

	static Class ejbMetaDataClass;

	static Class createExceptionClass;
}
