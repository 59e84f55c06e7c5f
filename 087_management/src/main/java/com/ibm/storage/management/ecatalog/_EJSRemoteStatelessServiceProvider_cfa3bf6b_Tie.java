package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSWrapper;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Server-side RMI-IIOP tie for the remote service provider bean. The ORB calls _invoke with an
 * operation name and a request stream, and each helper unmarshals the arguments, calls target and
 * marshals the result. Until setTarget is called, target is null, so any operation fails inside
 * _invoke and reaches the client as UnknownException.
 */
public class _EJSRemoteStatelessServiceProvider_cfa3bf6b_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {

	/**
	 * Target bean wrapper.
	 */
	private EJSRemoteStatelessServiceProvider_cfa3bf6b target = null;

	/**
	 * ORB.
	 */
	private org.omg.CORBA.ORB orb = null;

	/**
	 * _type_ids.
	 */
	private static final String[] _type_ids = { "RMI:com.ibm.storage.management.ecatalog.ServiceProvider:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
			"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	/**
	 * Default constructor.
	 */
	public _EJSRemoteStatelessServiceProvider_cfa3bf6b_Tie() {
		super();
	} // ctor

	/**
	 * _get_EJBHome.
	 * 
	 * @param input
	 *            input stream.
	 * @param response
	 *            response handler.
	 * @return response stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream _get_EJBHome(InputStream input, ResponseHandler response) throws Throwable {

		// The EJBObject operations are called on target viewed as EJSWrapper. If target is not
		// one, the cast throws ClassCastException, and _invoke wraps it as UnknownException.
		javax.ejb.EJBHome result = ((EJSWrapper) target).getEJBHome();

		OutputStream _out = (OutputStream) response.createReply();
		
		// The home is written as a remote object reference, not as a value.
		Util.writeRemoteObject(_out, result);
		
		return _out;
	} // _get_EJBHome

	/**
	 * _get_handle.
	 * 
	 * @param input
	 *            input stream
	 * @param response
	 *            response handler.
	 * @return response stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream _get_handle(InputStream input, ResponseHandler response) throws Throwable {

		javax.ejb.Handle result = ((EJSWrapper) target).getHandle();

		OutputStream _out = (OutputStream) response.createReply();
		
		// The handle is written as an abstract interface, which allows either a reference or a
		// value encoding.
		Util.writeAbstractObject(_out, result);
		
		return _out;
	} // _get_handle

	/**
	 * _get_primaryKey.
	 * 
	 * @param input
	 *            input stream.
	 * @param response
	 *            response handler.
	 * @return response stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream _get_primaryKey(InputStream input, ResponseHandler response) throws Throwable {

		Object result = ((EJSWrapper) target).getPrimaryKey();

		OutputStream _out = (OutputStream) response.createReply();
		
		// The primary key's static type is Object, so it is written as a CORBA any that carries
		// its own type code.
		Util.writeAny(_out, result);
		
		return _out;
	} // _get_primaryKey

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.omg.CORBA.portable.ObjectImpl#_ids()
	 */
	public String[] _ids() {
		// These are the repository ids this object reports for its reference type, with the bean's
		// own remote interface first. They are returned as the shared array, not a copy.
		return _type_ids;
	} // _ids

	/**
	 * Run the invocation.
	 * 
	 * @param method
	 *            method to run.
	 * @param _in
	 *            input stream.
	 * @param reply
	 *            response handler.
	 * @return output stream.
	 * @throws SystemException
	 *             processing exception.
	 */
	public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply)
			throws SystemException {
		try {
			InputStream in = (InputStream) _in;
			// Dispatch first switches on name length, then compares the full string. The cases
			// fall through on purpose, so a name whose length matches a case but not its string
			// goes on to the later comparisons. Those fail because their lengths differ, and
			// control reaches BAD_OPERATION. A name with an unlisted length skips the switch
			// entirely.
			switch (method.length()) {
			case 5:
				if (method.equals("event"))
					return event(in, reply);
			// fall through
			case 6:
				if (method.equals("remove"))
					return remove(in, reply);
			// fall through
			case 9:
				if (method.equals("getGroups"))
					return getGroups(in, reply);
			// fall through
			case 11:
				// Three operation names are 11 characters long, so all three are tried here before
				// falling through.
				if (method.equals("_get_handle"))
					return _get_handle(in, reply);
				if (method.equals("isIdentical"))
					return isIdentical(in, reply);
				if (method.equals("getElements"))
					return getElements(in, reply);
			// fall through
			case 12:
				if (method.equals("_get_EJBHome"))
					return _get_EJBHome(in, reply);
			// fall through
			case 13:
				if (method.equals("updateService"))
					return updateService(in, reply);
			// fall through
			case 15:
				// _get_primaryKey and registerService are both 15 characters long.
				if (method.equals("_get_primaryKey"))
					return _get_primaryKey(in, reply);
				if (method.equals("registerService"))
					return registerService(in, reply);
			// fall through
			case 17:
				if (method.equals("unregisterService"))
					return unregisterService(in, reply);
			// fall through
			case 19:
				if (method.equals("getServicesForGroup"))
					return getServicesForGroup(in, reply);
			// fall through
			case 20:
				if (method.equals("updateLockForService"))
					return updateLockForService(in, reply);
			// fall through
			case 31:
				// Overloaded Java methods arrive with the parameter types appended to the name.
				// That suffix is the only thing that tells the two getServices variants apart on
				// the wire.
				if (method.equals("getServices__CORBA_WStringValue"))
					return getServices__CORBA_WStringValue(in, reply);
			// fall through
			case 32:
				if (method.equals("getServices__java_util_Hashtable"))
					return getServices__java_util_Hashtable(in, reply);
			// fall through
			case 71:
				// The String and String[] overloads of bindService differ in name length (71 and
				// 93), so they land in separate cases.
				if (method
						.equals("bindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue"))
					return bindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(in,
							reply);
			// fall through
			case 73:
				if (method
						.equals("unbindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue"))
					return unbindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(in,
							reply);
			// fall through
			case 93:
				if (method
						.equals("bindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue"))
					return bindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue(in,
							reply);
			// fall through
			case 95:
				if (method
						.equals("unbindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue"))
					return unbindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue(in,
							reply);
			}

			// Reached for any name not matched above. The client receives a BAD_OPERATION system
			// exception.
			throw new BAD_OPERATION();
		} catch (SystemException ex) {
			// CORBA system exceptions, including BAD_OPERATION from above, pass to the ORB
			// unchanged.
			throw ex;
		} catch (Throwable ex) {
			// Everything else is wrapped, because _invoke may throw only SystemException. This
			// covers checked exceptions from the target, runtime exceptions, and
			// NoClassDefFoundError from loadClass. The client sees them as UnknownException.
			throw new UnknownException(ex);
		}
	} // _invoke

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.omg.CORBA.portable.ObjectImpl#_set_delegate(org.omg.CORBA.portable.Delegate)
	 */
	public void _set_delegate(Delegate newDendegate) {
		super._set_delegate(newDendegate);
		// The ORB is cached only while a delegate is installed. Clearing it on null lets
		// deactivate tell whether this tie is still connected.
		if (newDendegate != null) {
			orb = _orb();
		} else {
			orb = null;
		}
	} // _set_delegate

	/**
	 * bindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream bindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(
			InputStream _in, ResponseHandler reply) throws Throwable {

		// Arguments must be read in the same order and with the same types the client stub wrote
		// them. Reading them in any other order would misdecode the stream.
		java.lang.String param1 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String param2 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String param3 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));

		// The target is called before createReply. If it throws, no reply stream has been started,
		// and the exception goes to the handler in _invoke.
		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.bindService(param1, param2, param3);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		// The result is marshalled as a value type of the declared result class, so a null result
		// is also encoded as a value.
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // bindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue

	/**
	 * bindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream bindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue(
			InputStream _in, ResponseHandler reply) throws Throwable {

		java.lang.String param1 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		// Class.forName needs the JVM binary name for an array type; "[Ljava.lang.String;" is
		// String[].
		java.lang.String[] param2 = (java.lang.String[]) _in.read_value((stringArrayClass != null) ? stringArrayClass
				: (stringArrayClass = loadClass("[Ljava.lang.String;")));
		java.lang.String param3 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.bindService(param1, param2, param3);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // bindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue

	/**
	 * Loads a class by name.
	 * 
	 * @param name
	 *            fully qualified class name.
	 * @return the loaded class.
	 * @throws NoClassDefFoundError
	 *             if the class cannot be found.
	 */
	static Class loadClass(String name) {
		try {
			// This resolves through the loader of this class.
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// A missing class is turned into an Error, so helpers need not declare
			// ClassNotFoundException. _invoke then reports it as UnknownException.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	} // loadClass

	/**
	 * Disconnects this tie from its ORB and clears the delegate, if connected.
	 */
	public void deactivate() {
		// The guard makes repeated calls, or calls on a tie that was never connected, do nothing.
		if (null != this.orb) {
			this.orb.disconnect(this);
			// The delegate is cleared after disconnecting, and that clears the cached ORB through
			// _set_delegate.
			this._set_delegate(null);
		}
	} // deactivate

	/**
	 * event.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream event(InputStream _in, ResponseHandler reply) throws Throwable {

		java.lang.String param1 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String param2 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		// The event argument is received by value as a MessageEvent. Its class must be loadable
		// here or loadClass fails.
		com.ibm.storage.management.ec.events.MessageEvent param3 = (com.ibm.storage.management.ec.events.MessageEvent) _in
				.read_value((messageEventClass != null) ? messageEventClass
						: (messageEventClass = loadClass("com.ibm.storage.management.ec.events.MessageEvent")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.event(param1, param2, param3);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // event

	/**
	 * getElements.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream getElements(InputStream _in, ResponseHandler reply) throws Throwable {

		java.util.Hashtable param1 = (java.util.Hashtable) _in.read_value((hashtableClass != null) ? hashtableClass
				: (hashtableClass = loadClass("java.util.Hashtable")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.getElements(param1);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // getElements

	/**
	 * getGroups.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream getGroups(InputStream _in, ResponseHandler reply) throws Throwable {

		java.util.Hashtable param1 = (java.util.Hashtable) _in.read_value((hashtableClass != null) ? hashtableClass
				: (hashtableClass = loadClass("java.util.Hashtable")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.getGroups(param1);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // getGroups

	/**
	 * getServicesForGroup.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream getServicesForGroup(InputStream _in, ResponseHandler reply)
			throws Throwable {

		java.lang.String param1 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.getServicesForGroup(param1);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // getServicesForGroup

	/**
	 * getServices__CORBA_WStringValue.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream getServices__CORBA_WStringValue(InputStream _in, ResponseHandler reply)
			throws Throwable {

		java.lang.String param1 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.getServices(param1);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // getServices__CORBA_WStringValue

	/**
	 * getServices__java_util_Hashtable.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream getServices__java_util_Hashtable(InputStream _in, ResponseHandler reply)
			throws Throwable {

		java.util.Hashtable param1 = (java.util.Hashtable) _in.read_value((hashtableClass != null) ? hashtableClass
				: (hashtableClass = loadClass("java.util.Hashtable")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.getServices(param1);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // getServices__java_util_Hashtable

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.rmi.CORBA.Tie#getTarget()
	 */
	public java.rmi.Remote getTarget() {
		// This returns null until setTarget has been called.
		return (java.rmi.Remote) target;
	} // getTarget

	/**
	 * isIdentical.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream isIdentical(InputStream _in, ResponseHandler reply) throws Throwable {

		// The argument is an object reference, so it is read with read_Object rather than
		// read_value.
		javax.ejb.EJBObject param1 = (javax.ejb.EJBObject) _in.read_Object((ejbObjectClass != null) ? ejbObjectClass
				: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

		boolean __result = ((EJSWrapper) target).isIdentical(param1);

		OutputStream _out = (OutputStream) reply.createReply();
		// The boolean result is written as a primitive; no value type header is needed.
		_out.write_boolean(__result);
		return _out;
	} // isIdentical

	// Implementations of interface methods
	public org.omg.CORBA.ORB orb() {
		return this._orb();
	} // orb

	public void orb(org.omg.CORBA.ORB newOrb) {
		// Connecting goes through the given ORB. The cached orb field changes only when
		// _set_delegate is called, never directly here.
		newOrb.connect(this);
	} // orb

	/**
	 * registerService.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream registerService(InputStream _in, ResponseHandler reply) throws Throwable {

		com.ibm.storage.management.ec.common.Service param1 = (com.ibm.storage.management.ec.common.Service) _in
				.read_value((serviceClass != null) ? serviceClass
						: (serviceClass = loadClass("com.ibm.storage.management.ec.common.Service")));
		java.lang.String param2 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.registerService(param1, param2);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // registerService

	/**
	 * remove.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream remove(InputStream _in, ResponseHandler reply) throws Throwable {
		// Only RemoveException is mapped to a user exception reply. Any other throwable from
		// remove propagates to _invoke.
		try {
			((EJSWrapper) target).remove();
		} catch (javax.ejb.RemoveException ex) {
			// This repository id lets the client stub recognise the reply as RemoveException.
			String id = "IDL:javax/ejb/RemoveEx:1.0";
			// An exception reply, not a normal reply, is required so that the client raises the
			// exception rather than reading a result.
			org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
			// The id must be written before the exception value, because the client reads the id
			// first to choose how to decode the rest.
			_out.write_string(id);
			_out.write_value((ex), (removeExceptionClass != null) ? removeExceptionClass
					: (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
			return _out;
		}
		// remove returns nothing, so the normal reply carries no body.
		OutputStream _out = (OutputStream) reply.createReply();
		return _out;
	} // remove

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.rmi.CORBA.Tie#setTarget(java.rmi.Remote)
	 */
	public void setTarget(java.rmi.Remote newTarget) {
		// Any Remote that is not the bean wrapper type fails this cast with ClassCastException.
		target = (EJSRemoteStatelessServiceProvider_cfa3bf6b) newTarget;
	} // setTarget

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.rmi.CORBA.Tie#thisObject()
	 */
	public org.omg.CORBA.Object thisObject() {
		return this;
	} // thisObject

	/**
	 * unbindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream unbindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(
			InputStream _in, ResponseHandler reply) throws Throwable {

		java.lang.String param1 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String param2 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String param3 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.unbindService(param1, param2, param3);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // unbindService__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue

	/**
	 * unbindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream unbindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue(
			InputStream _in, ResponseHandler reply) throws Throwable {

		java.lang.String param1 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String[] param2 = (java.lang.String[]) _in.read_value((stringArrayClass != null) ? stringArrayClass
				: (stringArrayClass = loadClass("[Ljava.lang.String;")));
		java.lang.String param3 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.unbindService(param1, param2, param3);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // unbindService__CORBA_WStringValue__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue

	/**
	 * unregisterService.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream unregisterService(InputStream _in, ResponseHandler reply) throws Throwable {

		java.lang.String param1 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String param2 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.unregisterService(param1, param2);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // unregisterService

	/**
	 * updateLockForService.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream updateLockForService(InputStream _in, ResponseHandler reply)
			throws Throwable {

		java.lang.String param1 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String param2 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));
		java.lang.String param3 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.updateLockForService(param1, param2, param3);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // updateLockForService

	/**
	 * updateService.
	 * 
	 * @param _in
	 *            input stream
	 * @param reply
	 *            response handler
	 * @return response output stream.
	 * @throws Throwable
	 *             exception processing request.
	 */
	private OutputStream updateService(InputStream _in, ResponseHandler reply) throws Throwable {

		com.ibm.storage.management.ec.common.Service param1 = (com.ibm.storage.management.ec.common.Service) _in
				.read_value((serviceClass != null) ? serviceClass
						: (serviceClass = loadClass("com.ibm.storage.management.ec.common.Service")));
		java.lang.String param2 = (java.lang.String) _in.read_value((stringClass != null) ? stringClass
				: (stringClass = loadClass("java.lang.String")));

		com.ibm.storage.management.ec.results.ElementCatalogResult __result = target.updateService(param1, param2);

		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		_out.write_value(__result, (elementCatalogResultClass != null) ? elementCatalogResultClass
				: (elementCatalogResultClass = loadClass("com.ibm.storage.management.ec.results.ElementCatalogResult")));
		return _out;
	} // updateService

	/**
	 * Lazily filled caches for the Class objects used in read_value and write_value. They are not
	 * synchronized, so two threads may both call loadClass. Both then store the Class that
	 * Class.forName returns for the same name through the same loader.
	 */
	static Class removeExceptionClass;
	static Class ejbObjectClass;
	static Class hashtableClass;
	static Class elementCatalogResultClass;
	static Class serviceClass;
	static Class stringClass;
	static Class messageEventClass;
	static Class stringArrayClass;

} // _EJSRemoteStatelessServiceProvider_cfa3bf6b_Tie
