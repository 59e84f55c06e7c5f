/*
 * Receives remote calls for a query bean over RMI-IIOP, forwards each one to a wrapped target
 * object, and writes the result back as a reply. `_invoke` picks a handler by the operation name;
 * each private handler reads its arguments from the input stream in order, calls `target`, and
 * writes the result into a reply stream that the `ResponseHandler` creates. `setTarget` must run
 * before any call is dispatched, since every handler uses `target`. The `orb` field follows
 * connection state through `_set_delegate`, and `deactivate` relies on it to disconnect. `Class`
 * objects used for marshalling are looked up on first use and kept in static fields.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.rm.base.AvailableCmdsResult;
import com.ibm.storage.rm.base.CopysetInfo;
import com.ibm.storage.rm.base.GetCopyRulesResult;
import com.ibm.storage.rm.base.PairInfo;
import com.ibm.storage.rm.base.SequenceInfo;
import com.ibm.storage.rm.base.SessionInfo;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * Generated RMI-IIOP tie for the QueryProcessor bean.
 *
 */
public class _EJSRemoteStatelessQueryProcessor_22417b62_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie
{

	/**
	 * Receives every forwarded call; stays null until `setTarget` runs, and a handler run before
	 * then fails with a `NullPointerException`, which `_invoke` wraps.
	 */
	private EJSRemoteStatelessQueryProcessor_22417b62 target = null;
	/**
	 * Non-null only while a delegate is set; `deactivate` uses it to tell whether there is
	 * anything to disconnect.
	 */
	private org.omg.CORBA.ORB orb = null;

	/**
	 * Repository IDs returned by `_ids`, listing the remote interfaces this tie reports it
	 * supports.
	 */
	private static final String _type_ids[] = {
		"RMI:com.ibm.storage.rm.ejb.QueryProcessor:0000000000000000",
		"RMI:javax.ejb.EJBObject:0000000000000000",
		"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
		"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
	};

public _EJSRemoteStatelessQueryProcessor_22417b62_Tie() {
    super();
}

/* setTarget */
public void setTarget(java.rmi.Remote impl) {
    // Throws `ClassCastException` for any other `Remote` type, so only this bean's wrapper can be
    // attached.
    this.target = (EJSRemoteStatelessQueryProcessor_22417b62)impl;
}

/* getTarget */
public java.rmi.Remote getTarget() {
    return target;
}

/* orb */
public org.omg.CORBA.ORB orb() {
    // Reads the ORB through the delegate, so the tie must be connected for this to return one.
    return _orb();
}

/* orb */
public void orb(org.omg.CORBA.ORB inOrb) {
    // Connecting makes the ORB set this tie's delegate, which runs `_set_delegate` and so records
    // the ORB in the `orb` field.
    inOrb.connect(this);
}

/* _ids */
public String[] _ids() {
    return _type_ids;
}

/* _invoke */
public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream inputStream, org.omg.CORBA.portable.ResponseHandler reply) throws org.omg.CORBA.SystemException
{
	try {
		org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) inputStream;

		// Picks a case by the sixth character of the name and then confirms it with a full
		// `equals`. For example, "getPairInfo" has 'i' at index 5, and "_get_EJBHome" has 'E'. The
		// cases have no `break`, so a name that matches nothing falls through every later `equals`
		// check to the `BAD_OPERATION` throw. A name shorter than six characters makes `charAt`
		// throw, and that is wrapped below.
		switch (method.charAt(5)) {
		case 'E':
			if (method.equals("_get_EJBHome"))
				return _get_EJBHome(in, reply);
		case 'e':
			if (method.equals("remove"))
				return remove(in, reply);
		case 'a':
			if (method.equals("_get_availableCopyRules"))
				return _get_availableCopyRules(in, reply);
			else if (method.equals("getAvailableCommands"))
				return getAvailableCommands(in, reply);
		case 'p':
			if (method.equals("_get_primaryKey"))
				return _get_primaryKey(in, reply);
		case 'i':
			if (method.equals("getPairInfo"))
				return getPairInfo(in, reply);
			else if (method.equals("getPairInfoByCopyset"))
				return getPairInfoByCopyset(in, reply);
		case 'n':
			if (method.equals("isIdentical"))
				return isIdentical(in, reply);
			else if (method.equals("getNonApprovedCopysets"))
				return getNonApprovedCopysets(in, reply);
		case 's':
			if (method.equals("getSessionInfo"))
				return getSessionInfo(in, reply);
		case 'h':
			if (method.equals("_get_handle"))
				return _get_handle(in, reply);
		case 'l':
			if (method.equals("getAllCopysets"))
				return getAllCopysets(in, reply);
		case 'v':
			if (method.equals("getInvalidCopysets"))
				return getInvalidCopysets(in, reply);
		case 'q':
			if (method.equals("getSequenceInfo"))
				return getSequenceInfo(in, reply);

		}

		// Reached only when no handler name matched.
		throw new org.omg.CORBA.BAD_OPERATION();
	}
	catch (org.omg.CORBA.SystemException ex) {
		// CORBA system exceptions pass through unchanged so the ORB can report them to the client
		// as they are.
		throw ex;
	}
	catch (Throwable ex) {
		// Any other failure, such as an exception from `target` or a failed class lookup, goes
		// back to the client as an `UnknownException` that wraps the cause.
		throw new org.omg.CORBA.portable.UnknownException(ex);
	}
}

/* thisObject */
public org.omg.CORBA.Object thisObject() {
    return this;
}

/* _set_delegate */
// Called when the tie is connected to or disconnected from an ORB
//
// Override default implementation to keep track of the ORB 
public void _set_delegate(org.omg.CORBA.portable.Delegate del)
{
	// The superclass call runs first so that `_orb()` below reads from the new delegate.
	super._set_delegate(del);
	// Check if the delegate is connected. A null delegate means its disconnected
	if (del != null)
	    orb = _orb();
	else
	    orb = null;
}
/**
 * Cached `Class` for `RemoveException`, filled on the first `remove` failure.
 */
static Class removeExceptionClass;

/* deactivate */
// Disconnect tie from ORB.
public void deactivate() {

	// Runs only while connected; passing null to `_set_delegate` also clears `orb`, so a second
	// call does nothing.
	if (orb != null) {
		// Disconnect tie from ORB 
		orb.disconnect(this);
	
		// Set tie's delegate to null 
		_set_delegate(null);
	}
}

/**
 * Turns the checked `ClassNotFoundException` into an `Error`, so the handlers' lazy lookups need
 * no checked handling; `_invoke` wraps such an `Error` as an `UnknownException`.
 */
static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
    }
}

/* isIdentical */
private org.omg.CORBA.portable.OutputStream isIdentical(org.omg.CORBA_2_3.portable.InputStream  inputStream67, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
		// Reads the argument as a remote reference typed as `EJBObject`; the class is resolved
		// once and kept in `ejbObjectClass`.
		EJBObject _arg0 = (EJBObject)inputStream67.read_Object(ejbObjectClass != null ? ejbObjectClass :(ejbObjectClass = classForName("javax.ejb.EJBObject")));
	// The comparison runs through the `EJSWrapper` view of the target rather than the bean type.
	boolean _result68 = ((EJSWrapper)target).isIdentical(_arg0);

	org.omg.CORBA.portable.OutputStream _out = _rh.createReply();
	_out.write_boolean(_result68);
	return _out;
}

/* _get_EJBHome */
private org.omg.CORBA.portable.OutputStream _get_EJBHome(org.omg.CORBA_2_3.portable.InputStream  inputStream68, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
	// Takes no arguments, so nothing is read from the input stream.
	EJBHome _result69 = ((EJSWrapper)target).getEJBHome();

	org.omg.CORBA.portable.OutputStream _out = _rh.createReply();
	// The home is written as a remote object reference, not copied by value.
	javax.rmi.CORBA.Util.writeRemoteObject(_out, _result69);
	return _out;
}

/* _get_primaryKey */
private org.omg.CORBA.portable.OutputStream _get_primaryKey(org.omg.CORBA_2_3.portable.InputStream  inputStream69, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
	Object _result70 = ((EJSWrapper)target).getPrimaryKey();

	org.omg.CORBA.portable.OutputStream _out = _rh.createReply();
	// `writeAny` is used because the key is typed only as `Object`, so its runtime type has to
	// travel with it.
	javax.rmi.CORBA.Util.writeAny(_out, _result70);
	return _out;
}

/* _get_handle */
private org.omg.CORBA.portable.OutputStream _get_handle(org.omg.CORBA_2_3.portable.InputStream  inputStream70, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
	Handle _result71 = ((EJSWrapper)target).getHandle();

	org.omg.CORBA.portable.OutputStream _out = _rh.createReply();
	// `writeAbstractObject` lets the handle go either as a reference or as a value, depending on
	// its runtime type.
	javax.rmi.CORBA.Util.writeAbstractObject(_out, _result71);
	return _out;
}

/* remove */
private org.omg.CORBA.portable.OutputStream remove(org.omg.CORBA_2_3.portable.InputStream  inputStream71, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
	try {
		((EJSWrapper)target).remove();
	}
	catch (javax.ejb.RemoveException ex){
		// For an exception reply, the repository ID string is written before the exception value,
		// which lets the client identify the exception before reading its body.
		String id = "IDL:javax/ejb/RemoveEx:1.0";
		org.omg.CORBA_2_3.portable.OutputStream _out =	(org.omg.CORBA_2_3.portable.OutputStream )_rh.createExceptionReply();
		_out.write_string(id);
		_out.write_value(ex,(removeExceptionClass != null ? removeExceptionClass :(removeExceptionClass = classForName("javax.ejb.RemoveException"))));
		return _out;
	}

	// A normal empty reply signals that the void `remove` succeeded.
	org.omg.CORBA.portable.OutputStream _out = _rh.createReply();
	return _out;
}
static Class ejbObjectClass;

/* getAllCopysets */
private org.omg.CORBA.portable.OutputStream getAllCopysets(org.omg.CORBA_2_3.portable.InputStream  inputStream72, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
		// String arguments are read as value types using the cached `String` class.
		String _arg0 = (String)inputStream72.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
	// The return type is checked at compile time: `target`'s declared type is
	// `EJSRemoteStatelessQueryProcessor_22417b62`, so no cast is needed, unlike the `EJSWrapper`
	// calls above.
	CopysetInfo _result73 = target.getAllCopysets(_arg0);

	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream )_rh.createReply();
	_out.write_value(_result73,copysetInfoClass != null ? copysetInfoClass :(copysetInfoClass = classForName("com.ibm.storage.rm.base.CopysetInfo")));
	return _out;
}
/**
 * Shared by every handler that reads a `String` argument.
 */
static Class stringClass;
static Class sessionInfoClass;

/* getSessionInfo */
private org.omg.CORBA.portable.OutputStream getSessionInfo(org.omg.CORBA_2_3.portable.InputStream  inputStream73, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
		String _arg0 = (String)inputStream73.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
	SessionInfo _result74 = target.getSessionInfo(_arg0);

	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream )_rh.createReply();
	_out.write_value(_result74,sessionInfoClass != null ? sessionInfoClass :(sessionInfoClass = classForName("com.ibm.storage.rm.base.SessionInfo")));
	return _out;
}
static Class copysetInfoClass;

/* getNonApprovedCopysets */
private org.omg.CORBA.portable.OutputStream getNonApprovedCopysets(org.omg.CORBA_2_3.portable.InputStream  inputStream74, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
		String _arg0 = (String)inputStream74.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
	CopysetInfo _result75 = target.getNonApprovedCopysets(_arg0);

	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream )_rh.createReply();
	_out.write_value(_result75,copysetInfoClass != null ? copysetInfoClass :(copysetInfoClass = classForName("com.ibm.storage.rm.base.CopysetInfo")));
	return _out;
}
static Class pairInfoClass;

/* getPairInfo */
private org.omg.CORBA.portable.OutputStream getPairInfo(org.omg.CORBA_2_3.portable.InputStream  inputStream75, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
		String _arg0 = (String)inputStream75.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
		// The two arguments are read in the order the client wrote them, so a swap here would swap
		// them in the call to `target`.
		String _arg1 = (String)inputStream75.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
	PairInfo _result76 = target.getPairInfo(_arg0, _arg1);

	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream )_rh.createReply();
	_out.write_value(_result76,pairInfoClass != null ? pairInfoClass :(pairInfoClass = classForName("com.ibm.storage.rm.base.PairInfo")));
	return _out;
}

/* getPairInfoByCopyset */
private org.omg.CORBA.portable.OutputStream getPairInfoByCopyset(org.omg.CORBA_2_3.portable.InputStream  inputStream76, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
		String _arg0 = (String)inputStream76.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
		String _arg1 = (String)inputStream76.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
	// Follows the same read order as `getPairInfo`, and both write their result with the shared
	// `pairInfoClass`.
	PairInfo _result77 = target.getPairInfoByCopyset(_arg0, _arg1);

	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream )_rh.createReply();
	_out.write_value(_result77,pairInfoClass != null ? pairInfoClass :(pairInfoClass = classForName("com.ibm.storage.rm.base.PairInfo")));
	return _out;
}
static Class getCopyRulesResultClass;
static Class availableCmdsResultClass;

/* getAvailableCommands */
private org.omg.CORBA.portable.OutputStream getAvailableCommands(org.omg.CORBA_2_3.portable.InputStream  inputStream77, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
		String _arg0 = (String)inputStream77.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
	// One string in, one result value out.
	AvailableCmdsResult _result78 = target.getAvailableCommands(_arg0);

	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream )_rh.createReply();
	_out.write_value(_result78,availableCmdsResultClass != null ? availableCmdsResultClass :(availableCmdsResultClass = classForName("com.ibm.storage.rm.base.AvailableCmdsResult")));
	return _out;
}
static Class sequenceInfoClass;

/* getSequenceInfo */
private org.omg.CORBA.portable.OutputStream getSequenceInfo(org.omg.CORBA_2_3.portable.InputStream  inputStream78, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
		String _arg0 = (String)inputStream78.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
		String _arg1 = (String)inputStream78.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
	// The first and second strings map to the first and second parameters.
	SequenceInfo _result79 = target.getSequenceInfo(_arg0, _arg1);

	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream )_rh.createReply();
	_out.write_value(_result79,sequenceInfoClass != null ? sequenceInfoClass :(sequenceInfoClass = classForName("com.ibm.storage.rm.base.SequenceInfo")));
	return _out;
}

/* _get_availableCopyRules */
private org.omg.CORBA.portable.OutputStream _get_availableCopyRules(org.omg.CORBA_2_3.portable.InputStream  inputStream79, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
	// An attribute getter, so it reads nothing from the stream before calling `target`.
	GetCopyRulesResult _result80 = target.getAvailableCopyRules();

	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream )_rh.createReply();
	_out.write_value(_result80,getCopyRulesResultClass != null ? getCopyRulesResultClass :(getCopyRulesResultClass = classForName("com.ibm.storage.rm.base.GetCopyRulesResult")));
	return _out;
}

/* getInvalidCopysets */
private org.omg.CORBA.portable.OutputStream getInvalidCopysets(org.omg.CORBA_2_3.portable.InputStream  inputStream80, org.omg.CORBA.portable.ResponseHandler _rh) 
	throws Throwable
{
		String _arg0 = (String)inputStream80.read_value(stringClass != null ? stringClass :(stringClass = classForName("java.lang.String")));
	// Reuses the same `CopysetInfo` class cache as `getAllCopysets` and `getNonApprovedCopysets`.
	CopysetInfo _result81 = target.getInvalidCopysets(_arg0);

	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream )_rh.createReply();
	_out.write_value(_result81,copysetInfoClass != null ? copysetInfoClass :(copysetInfoClass = classForName("com.ibm.storage.rm.base.CopysetInfo")));
	return _out;
}
}
