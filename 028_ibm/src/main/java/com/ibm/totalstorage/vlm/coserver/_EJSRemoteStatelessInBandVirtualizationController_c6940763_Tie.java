/*
 * Serves remote CORBA/IIOP calls for one bean wrapper. _invoke picks a private handler by
 * operation name. Each handler reads its arguments from the request stream, calls the matching
 * method on the target and writes the result or exception into a reply stream made by the
 * ResponseHandler. setTarget must supply the target and an ORB connection must supply the delegate
 * before requests arrive; deactivate undoes the connection. Marshalling Class objects are looked
 * up lazily and cached in static fields shared by every instance.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;

public class _EJSRemoteStatelessInBandVirtualizationController_c6940763_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie
{
	/**
	 * Receives every business and EJBObject call; stays null until setTarget runs, so any request
	 * before then fails inside its handler.
	 */
	private EJSRemoteStatelessInBandVirtualizationController_c6940763 target = null;
	/**
	 * Mirrors the ORB of the current delegate; _set_delegate keeps it in step, and deactivate
	 * relies on it being non-null to know the tie is still connected.
	 */
	private ORB orb = null;

	/**
	 * Repository ids this object reports as its type: the controller interface first, then the
	 * interfaces it extends, ending with the container's servant and transactional types.
	 */
	private static final String _type_ids [] = {
	"RMI:com.ibm.totalstorage.vlm.coserver.InBandVirtualizationController:0000000000000000",
	"RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
	"RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
	"RMI:javax.ejb.EJBObject:0000000000000000",
	"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
	"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
	};

	/**
	 * Leaves target and orb null; setTarget and an ORB connection complete the set-up.
	 */
	public _EJSRemoteStatelessInBandVirtualizationController_c6940763_Tie ()
	{
	}

public String [] _ids ()
{
	// Hands out the shared static array itself.
	return _type_ids;
}

public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler reply) throws org.omg.CORBA.SystemException
{
	try {
		// The 2_3 stream type is needed because the handlers call read_value with an explicit
		// Class.
		org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;
		// Dispatch on the operation name length first, then on the exact name
		switch (method.length ())
		{
			case 13:
				if (method.equals ("getAllFCPorts"))
				{
					return getAllFCPorts (in, reply);
				}
				break;
			case 18:
				if (method.equals ("getAllStoragePools"))
				{
					return getAllStoragePools (in, reply);
				}
				break;
			case 17:
				if (method.equals ("getAllUsingDevice"))
				{
					return getAllUsingDevice (in, reply);
				}
				if (method.equals ("isInvCollComplete"))
				{
					return isInvCollComplete (in, reply);
				}
				break;
			case 6:
				if (method.equals ("remove"))
				{
					return remove (in, reply);
				}
				break;
			case 26:
				if (method.equals ("getAllVolumesByStoragePool"))
				{
					return getAllVolumesByStoragePool (in, reply);
				}
				if (method.equals ("_get_allStorageControllers"))
				{
					return _get_allStorageControllers (in, reply);
				}
				break;
			case 19:
				if (method.equals ("getCollectionStatus"))
				{
					return getCollectionStatus (in, reply);
				}
				if (method.equals ("getPhysicalPackages"))
				{
					return getPhysicalPackages (in, reply);
				}
				break;
			case 15:
				if (method.equals ("getMOAttributes"))
				{
					return getMOAttributes (in, reply);
				}
				if (method.equals ("_get_primaryKey"))
				{
					return _get_primaryKey (in, reply);
				}
				break;
			// For example "getPortWWPNs" has 12 characters, so it lands here and the equals test
			// tells it apart from "_get_EJBHome", which is also 12 long.
			case 12:
				if (method.equals ("getPortWWPNs"))
				{
					return getPortWWPNs (in, reply);
				}
				if (method.equals ("_get_EJBHome"))
				{
					return _get_EJBHome (in, reply);
				}
				break;
			case 14:
				if (method.equals ("getStoragePool"))
				{
					return getStoragePool (in, reply);
				}
				break;
			case 11:
				if (method.equals ("isIdentical"))
				{
					return isIdentical (in, reply);
				}
				if (method.equals ("_get_handle"))
				{
					return _get_handle (in, reply);
				}
				break;
			case 21:
				if (method.equals ("getStorageControllers"))
				{
					return getStorageControllers (in, reply);
				}
				break;
		}
		// Reached when no case matches the length, or no name within the matching case is equal.
		throw new org.omg.CORBA.BAD_OPERATION ();
	}
	catch (org.omg.CORBA.SystemException ex) {
		// System exceptions pass through unchanged so the ORB reports them as they are.
		throw ex;
	}
	catch (Throwable ex) {
		// Everything else, including errors thrown by the target or by classForName, is wrapped so
		// the ORB can return it as an unknown system exception.
		throw new org.omg.CORBA.portable.UnknownException (ex);
	}
}

/**
 * Keeps the cached orb field consistent with the delegate; a null delegate means the object is
 * disconnected.
 */
public void _set_delegate (org.omg.CORBA.portable.Delegate delegate)
{
	super._set_delegate (delegate);
	if (delegate != null)
	{
		orb = _orb ();
	}
	else
	{
		orb = null;
	}
}

/**
 * The _get_ prefix is the attribute-read form of getAllStorageControllers; there are no arguments,
 * so nothing is read from the stream.
 */
private org.omg.CORBA.portable.OutputStream _get_allStorageControllers (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	StringArrayResult arg_ret = target.getAllStorageControllers ();
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	// The first call resolves the class and stores it in the static field; later calls reuse the
	// stored value and skip Class.forName.
	_out.write_value (arg_ret, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
	return _out;
}

private org.omg.CORBA.portable.OutputStream getStorageControllers (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	// The argument is read as a value of class String, so the cast cannot fail on a well-formed
	// request.
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	StringArrayResult arg_ret = target.getStorageControllers (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
	return _out;
}

private org.omg.CORBA.portable.OutputStream getAllStoragePools (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	StringArrayResult arg_ret = target.getAllStoragePools (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
	return _out;
}

private org.omg.CORBA.portable.OutputStream getStoragePool (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	// Returns a single StringResult instead of an array, so it is written with the StringResult
	// class.
	StringResult arg_ret = target.getStoragePool (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, stringResultClass != null ? stringResultClass : (stringResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
	return _out;
}

private org.omg.CORBA.portable.OutputStream getAllUsingDevice (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	StringArrayResult arg_ret = target.getAllUsingDevice (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
	return _out;
}

private org.omg.CORBA.portable.OutputStream getAllVolumesByStoragePool (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	StringArrayResult arg_ret = target.getAllVolumesByStoragePool (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
	return _out;
}

private org.omg.CORBA.portable.OutputStream getAllFCPorts (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	StringArrayResult arg_ret = target.getAllFCPorts (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
	return _out;
}

private org.omg.CORBA.portable.OutputStream getPortWWPNs (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	StringArrayResult arg_ret = target.getPortWWPNs (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
	return _out;
}

private org.omg.CORBA.portable.OutputStream isInvCollComplete (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	// The boolean answer comes back wrapped in a BooleanResult object, not as a primitive.
	BooleanResult arg_ret = target.isInvCollComplete (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, booleanResultClass != null ? booleanResultClass : (booleanResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
	return _out;
}

/**
 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error that _invoke's
 * Throwable handler then wraps for the caller.
 */
static Class classForName (String name)
{
	try
	{
		return Class.forName (name);
	}
	catch (ClassNotFoundException e)
	{
		throw new NoClassDefFoundError (e.getMessage ());
	}
}

/**
 * Disconnects from the ORB and clears the delegate, which in turn nulls orb; a second call then
 * finds orb null and does nothing.
 */
public void deactivate ()
{
	if (orb != null)
	{
		orb.disconnect (this);
		_set_delegate (null);
	}
}

/**
 * EJBObject operations are reached through the EJSWrapper cast, not the business interface.
 */
private org.omg.CORBA.portable.OutputStream _get_primaryKey (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	java.lang.Object arg_ret = ((EJSWrapper) target).getPrimaryKey ();
	org.omg.CORBA.portable.OutputStream _out = reply.createReply ();
	// The primary key is typed as Object, so it is written as a CORBA any.
	Util.writeAny (_out, arg_ret);
	return _out;
}

/**
 * Returns attributes as a HashtableResult keyed by whatever the target supplies.
 */
private org.omg.CORBA.portable.OutputStream getMOAttributes (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	HashtableResult arg_ret = target.getMOAttributes (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
	return _out;
}

private org.omg.CORBA.portable.OutputStream getCollectionStatus (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	// Status is carried as an IntegerResult object.
	IntegerResult arg_ret = target.getCollectionStatus (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, integerResultClass != null ? integerResultClass : (integerResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")));
	return _out;
}

private org.omg.CORBA.portable.OutputStream getPhysicalPackages (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	String arg0;
	arg0 = (String)in.read_value (stringClass != null ? stringClass : (stringClass = classForName ("java.lang.String")));
	StringArrayResult arg_ret = target.getPhysicalPackages (arg0);
	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply ();
	_out.write_value (arg_ret, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName ("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
	return _out;
}

/**
 * Maps the one declared exception to a user exception reply; any other failure goes to _invoke's
 * handlers.
 */
private org.omg.CORBA.portable.OutputStream remove (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	try
	{
		((EJSWrapper) target).remove ();
	}
	catch (javax.ejb.RemoveException ex1)
	{
		String id = "IDL:javax/ejb/RemoveEx:1.0";
		// An exception reply carries the repository id string first and then the exception value,
		// in that order.
		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply ();
		_out.write_string (id);
		_out.write_value (ex1, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName ("javax.ejb.RemoveException")));
		return _out;
	}
	// On success the reply carries no body, since remove returns nothing.
	return reply.createReply ();
}

public org.omg.CORBA.ORB orb ()
{
	// Reads the ORB from the delegate, so it is unusable before a connection exists.
	return this._orb();
}

public void orb (org.omg.CORBA.ORB orb)
{
	// Connecting gives the tie a delegate, which calls _set_delegate and so fills the orb field.
	orb.connect (this);
}

public java.rmi.Remote getTarget ()
{
	// Returns the same object setTarget stored, or null if none was set.
	return target;
}

public org.omg.CORBA.Object thisObject ()
{
	// The tie is itself the CORBA object, so it returns itself.
	return this;
}

private org.omg.CORBA.portable.OutputStream isIdentical (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	javax.ejb.EJBObject arg0;
	// The argument arrives as an object reference, so read_Object is used with the EJBObject class
	// instead of read_value.
	arg0 = (javax.ejb.EJBObject)in.read_Object (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName ("javax.ejb.EJBObject")));

	boolean arg_ret = ((EJSWrapper) target).isIdentical (arg0);
	org.omg.CORBA.portable.OutputStream _out = reply.createReply ();
	// Unlike the business methods, the answer is written as a primitive boolean.
	_out.write_boolean (arg_ret);
	return _out;
}

private org.omg.CORBA.portable.OutputStream _get_handle (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	javax.ejb.Handle arg_ret = ((EJSWrapper) target).getHandle ();
	org.omg.CORBA.portable.OutputStream _out = reply.createReply ();
	// A Handle may travel as an object reference or as a value, so writeAbstractObject picks the
	// encoding.
	Util.writeAbstractObject (_out, arg_ret);
	return _out;
}

public void setTarget (java.rmi.Remote target)
{
	// Any Remote of another type fails here with ClassCastException.
	this.target = (EJSRemoteStatelessInBandVirtualizationController_c6940763) target;
}

private org.omg.CORBA.portable.OutputStream _get_EJBHome (org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
{
	javax.ejb.EJBHome arg_ret = ((EJSWrapper) target).getEJBHome ();
	org.omg.CORBA.portable.OutputStream _out = reply.createReply ();
	// The home is written as a remote object reference, so the caller receives a stub rather than
	// a copy.
	Util.writeRemoteObject (_out, arg_ret);
	return _out;
}

/**
 * Class cache fields start null and are filled on first use by the handlers through classForName.
 */
static Class removeExceptionClass;
static Class ejbObjectClass;
static Class stringClass;
static Class stringArrayResultClass;
static Class stringResultClass;
static Class hashtableResultClass;
static Class integerResultClass;
static Class booleanResultClass;

}
