/*
 * Dispatches ORB requests for a stateless home whose create returns a CIMOM, passing each one to
 * the target home set through setTarget. _invoke maps the operation name to a private handler. The
 * handler reads the arguments, calls the target, and writes the result, or a declared
 * CreateException or RemoveException, into a reply from the ResponseHandler. The orb field is
 * non-null only while a delegate is installed: _set_delegate maintains it and deactivate uses it
 * to decide whether to disconnect. A target must be set before requests arrive, since no handler
 * checks it for null.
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

public class _EJSRemoteStatelessCIMOMHome_0db16e9a_Tie extends ObjectImpl
		implements
			Tie
{
	public _EJSRemoteStatelessCIMOMHome_0db16e9a_Tie()
	{

	}

	/**
	 * Disconnects only if an ORB is recorded. The following _set_delegate(null) clears that
	 * record, so a repeated call is a no-op.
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
	 * connect installs a delegate on this object through _set_delegate, which then records the
	 * ORB.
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
	 * Rejects any Remote of another class with ClassCastException.
	 */
	public void setTarget(Remote target)
	{
		this.target = (EJSRemoteStatelessCIMOMHome_0db16e9a) target;
	}

	public org.omg.CORBA.Object thisObject()
	{
		return this;
	}

	/**
	 * Ties the orb field to the delegate: set when one is installed, cleared when it is removed.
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
	 * Replies with the created CIMOM as a remote object reference. A CreateException instead
	 * produces an exception reply holding its repository id string and the exception written as a
	 * value. Any other throwable propagates to _invoke.
	 */
	private OutputStream create(InputStream in, ResponseHandler reply)
			throws Throwable
	{
		CIMOM result = null;

		try
		{
			result = (com.ibm.storage.mdm.dm.coserver.CIMOM) target.create();
		}
		catch (CreateException exception)
		{
			String responseStr = "IDL:javax/ejb/CreateEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
					.createExceptionReply();
			out.write_string(responseStr);
			// The Class object is resolved once through classForName and kept in a static field
			// for later replies.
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
	 * Reads the key as a CORBA any. Success sends an empty reply, and a RemoveException is encoded
	 * as repository id plus value.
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
	 * Same flow as the key overload, except that the argument is read as an abstract interface of
	 * type Handle.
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
		// The handle goes out as an abstract object, so either a reference or a value encoding can
		// be used.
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
		// Sent by value. Metadata that is not Serializable fails this cast, and _invoke reports
		// the failure as UnknownException.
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

			// The name length chooses the candidate, and equals confirms it. Length 24 fits both
			// remove__java_lang_Object and remove__javax_ejb_Handle (6 + 2 + 16 characters each),
			// so that case checks both names.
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
			// Any name without a matching handler ends here, including one whose length matches
			// but whose text does not.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		catch (SystemException ex)
		{
			// CORBA system exceptions reach the ORB as they are. All other throwables, such as
			// target errors or the Error from classForName, are wrapped in UnknownException.
			throw ex;
		}
		catch (Throwable ex)
		{
			throw new UnknownException(ex);
		}
	}

	/**
	 * Returns the static array directly, not a copy.
	 */
	public String[] _ids()
	{
		return _type_ids;
	}

	/**
	 * Converts ClassNotFoundException to NoClassDefFoundError so lookups can run inside
	 * conditional expressions.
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

	private EJSRemoteStatelessCIMOMHome_0db16e9a target = null;

	private ORB orb = null;

	/**
	 * Repository ids for this servant, starting with the home interface and then the EJB home
	 * interface.
	 */
	private static final String[] _type_ids =
	{
			"RMI:com.ibm.storage.mdm.dm.coserver.CIMOMHome:0000000000000000",
			"RMI:javax.ejb.EJBHome:0000000000000000",
			"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
			"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	/**
	 * Static caches, null until first use by a handler.
	 */
	static Class handleClass;

	static Class removeExceptionClass;

	static Class ejbMetaDataClass;

	static Class createExceptionClass;
}
