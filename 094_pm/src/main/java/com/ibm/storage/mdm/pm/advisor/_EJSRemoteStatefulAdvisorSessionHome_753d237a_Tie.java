/*
 * Serves remote CORBA calls for a stateful advisor session home by taking each incoming operation
 * name, reading its arguments from the request stream, calling the matching method on the home set
 * through setTarget, and writing the result or a declared EJB exception into the reply. The ORB
 * link is kept in the orb field, which _set_delegate fills or clears and deactivate uses to
 * disconnect. setTarget must be called before any request arrives, since every handler
 * dereferences target.
 */
package com.ibm.storage.mdm.pm.advisor;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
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

public class _EJSRemoteStatefulAdvisorSessionHome_753d237a_Tie extends ObjectImpl implements Tie
{

	/**
	 * Assigned only by setTarget; a request dispatched before that fails with a
	 * NullPointerException, which _invoke turns into an UnknownException.
	 */
	private EJSRemoteStatefulAdvisorSessionHome_753d237a target = null;

	private ORB orb = null;

	/**
	 * Repository ids returned by _ids, listing the remote interfaces this object answers for.
	 */
	private static final String _type_ids[] = {
		"RMI:com.ibm.storage.mdm.pm.advisor.AdvisorSessionHome:0000000000000000",
		"RMI:javax.ejb.EJBHome:0000000000000000",
		"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
		"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	public _EJSRemoteStatefulAdvisorSessionHome_753d237a_Tie()
	{
	}

	private OutputStream _get_EJBMetaData(
		InputStream in,
		ResponseHandler reply)
		throws Throwable
	{
		EJBMetaData result = (EJBMetaData) target.getEJBMetaData();
		org.omg.CORBA_2_3.portable.OutputStream out =
			(org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		// The class object is looked up once and cached in a static field; a race between threads
		// only repeats the same lookup.
		out.write_value((Serializable) result, (ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
		return (OutputStream) out;
	}

	private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply)
		throws Throwable
	{
		HomeHandle result = (HomeHandle) target.getHomeHandle();
		OutputStream out = (OutputStream) reply.createReply();
		Util.writeAbstractObject(out, result);
		return (OutputStream) out;
	}

	public String[] _ids()
	{
		return _type_ids;
	}

	public OutputStream _invoke(
		String method,
		org.omg.CORBA.portable.InputStream _in,
		ResponseHandler reply)
		throws SystemException
	{
		try
		{
			InputStream in = (InputStream) _in;
			// Switching on the name's length narrows the candidates before the string compare; for
			// example "create" has 6 characters and both remove variants have 24, so case 24 tells
			// them apart with equals.
			switch (method.length())
			{
				case 6 :
					{
						if (method.equals("create"))
						{
							return create(in, reply);
						}
						break;
					}
				case 15 :
					{
						if (method.equals("_get_homeHandle"))
						{
							return _get_homeHandle(in, reply);
						}
						break;
					}
				case 16 :
					{
						if (method.equals("_get_EJBMetaData"))
						{
							return _get_EJBMetaData(in, reply);
						}
						break;
					}
				case 24 :
					{
						if (method.equals("remove__java_lang_Object"))
						{
							return remove__java_lang_Object(in, reply);
						}
						else if (method.equals("remove__javax_ejb_Handle"))
						{
							return remove__javax_ejb_Handle(in, reply);
						}
						break;
					}
			}
			// Reached for any unknown name or a length match whose text differs; BAD_OPERATION is
			// itself a SystemException, so the catch below passes it on unchanged.
			throw new BAD_OPERATION();
		}
		catch (SystemException ex)
		{
			// ORB system exceptions go back to the caller as they are.
			throw ex;
		}
		catch (Throwable ex)
		{
			// Any other failure, including runtime errors from the target, reaches the client as
			// an UnknownException wrapping the cause.
			throw new UnknownException(ex);
		}
	}

	/**
	 * Keeps the orb field in step with the delegate, so deactivate only disconnects while this
	 * object is connected.
	 */
	public void _set_delegate(Delegate delegate)
	{
		super._set_delegate(delegate);
		if (delegate != null) {
			orb = _orb();
		} else {
			orb = null;
		}
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// A missing class is turned into an error, so the handlers need not declare
			// ClassNotFoundException.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	private OutputStream create(InputStream in, ResponseHandler reply)
		throws Throwable
	{
		AdvisorSession result = null;
		try
		{
			result = (AdvisorSession) target.create();
		}
		catch (CreateException ex)
		{
			// A CreateException is sent as a user exception reply, with the repository id written
			// before the exception value, rather than thrown, so _invoke never wraps it.
			String id = "IDL:javax/ejb/CreateEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out =
				(org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
			out.write_string(id);
			out.write_value((Serializable) ex, (createExceptionClass != null) ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
			return (OutputStream) out;

		}
		OutputStream out = (OutputStream) reply.createReply();
		Util.writeRemoteObject(out, result);
		return (OutputStream) out;
	}

	/**
	 * Does nothing when no delegate is set, so calling it twice is harmless; the second call finds
	 * orb already null.
	 */
	public void deactivate()
	{
		if (orb != null) {
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	public Remote getTarget()
	{
		return (Remote) target;
	}

	public ORB orb()
	{
		return _orb();
	}

	/**
	 * Connecting through the ORB sets the delegate, which in turn fills the orb field through
	 * _set_delegate.
	 */
	public void orb(ORB orb)
	{
		orb.connect(this);
	}

	private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler reply)
		throws Throwable
	{
		// The primary key is read as a CORBA any, so its type is carried in the request itself.
		Object arg0 = (Object) Util.readAny(in);
		try
		{
			target.remove(arg0);
		}
		catch (RemoveException ex)
		{
			String id = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out =
				(org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
			out.write_string(id);
			out.write_value((Serializable) ex, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
			return (OutputStream) out;

		}
		OutputStream out = (OutputStream) reply.createReply();
		return (OutputStream) out;
	}

	private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler reply)
		throws Throwable
	{
		// A handle is read as an abstract interface and may arrive as either an object reference
		// or a value.
		Handle arg0 = (Handle) in.read_abstract_interface((handleClass != null) ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
		try
		{
			target.remove(arg0);
		}
		catch (RemoveException ex)
		{
			String id = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out =
				(org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
			out.write_string(id);
			out.write_value((Serializable) ex, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
			return (OutputStream) out;

		}
		OutputStream out = (OutputStream) reply.createReply();
		return (OutputStream) out;
	}

	public void setTarget(Remote target)
	{
		this.target = (EJSRemoteStatefulAdvisorSessionHome_753d237a) target;
	}

	public org.omg.CORBA.Object thisObject()
	{
		return this;
	}
	/**
	 * Lazily filled caches of class objects shared by all instances.
	 */
	static Class handleClass;
	static Class removeExceptionClass;
	static Class ejbMetaDataClass;
	static Class createExceptionClass;

}
