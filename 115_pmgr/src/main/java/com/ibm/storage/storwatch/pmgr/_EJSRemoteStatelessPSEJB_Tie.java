/*
 * Serves one remote object over CORBA IIOP. The ORB hands each request to _invoke, which picks a
 * private handler from the operation name. That handler reads the arguments from the request
 * stream, calls the matching method on the target and writes either a normal reply or an exception
 * reply. Target and ORB are per-instance state set through setTarget and the delegate hooks, so
 * setTarget must run before any request arrives, and deactivate undoes the ORB connection. The
 * static Class fields are shared by all instances and are filled through loadClass the first time
 * a handler marshals that type. PMException and RemoveException go back as exception replies
 * tagged with a repository id, while every other failure leaves _invoke as a CORBA system
 * exception.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.common.CmdResult;

import java.io.Serializable;
import java.rmi.Remote;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Through ObjectImpl, this is both the CORBA object the ORB dispatches to and the holder of the
 * Java target that does the work. The delegate, the cached ORB and the target all belong to one
 * instance, and the class never creates a target itself.
 */
public class _EJSRemoteStatelessPSEJB_Tie extends ObjectImpl implements Tie {
	
	/**
	 * Object that every handler forwards to; it is null until setTarget is called, so a request
	 * dispatched earlier fails with a NullPointerException that _invoke wraps as UnknownException.
	 * Handlers cast it to EJSWrapper for the standard EJB operations and to
	 * EJSRemoteStatelessPSEJB_57db75e3 for the business ones, so those operations only work if the
	 * installed object passes both casts.
	 */
	private EJSRemoteStatelessPSEJB target = null;
	/**
	 * Cached ORB taken from the current delegate; _set_delegate keeps it in step, and deactivate
	 * uses it to decide whether there is a connection to undo.
	 */
	private ORB orb = null;
	
	/**
	 * Repository ids reported by _ids: this object's own remote interface comes first, followed by
	 * the EJB and container interfaces it also claims. Type checks against this object compare
	 * with these strings, so their text has to match what the clients expect.
	 */
	private static final String _type_ids[] = {
			"RMI:com.ibm.storage.storwatch.pmgr.PSEJB:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000",
			"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
			"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
	};

	// Class objects for marshalling, loaded on first use
	static Class removeExceptionClass;
	/**
	 * Like the other Class fields here, this one is package-visible and static, so one cached
	 * Class serves every Tie instance. A null value only means the type has not been needed yet;
	 * each use site assigns the field inside its conditional expression before passing the Class
	 * on.
	 */
	static Class ejbObjectClass;
	static Class stringArrayClass;
	static Class pmExceptionClass;
	static Class pmGaugeDisplayBeanArrayClass;
	static Class pmGaugeDefinBeanClass;
	static Class pmGaugeDisplayBeanClass;
	static Class stringClass;
	static Class pmGaugeDefinBeanArrayClass;
	static Class pmPerfDeviceBeanArrayClass;
	static Class pmGaugeMetricBeanArrayClass;
	static Class pmPerfCollectorBeanArrayClass;
	static Class pmDeviceAccessBeanArrayClass;
	static Class pmValidDeviceBeanClass;
	static Class pmThresholdInfoBeanArrayClass;
	static Class pmThresholdInfoBeanClass;
	static Class pmThresDefaultValueBeanClass;
	static Class pmFilterInfoBeanArrayClass;
	static Class pmDbInfoResultClass;
	static Class dateClass;
	static Class pmIntegerResultClass;
	static Class pmPurgeTaskResultClass;
	static Class cmdResultClass;

	
	/**
	 * Answers _get_EJBHome, the operation that carries the EJBHome property, and reads no
	 * arguments. It takes the home from the target as an EJSWrapper and writes it with
	 * Util.writeRemoteObject, because a home travels as an object reference rather than by value.
	 */
	private OutputStream _get_EJBHome(InputStream _in, ResponseHandler handler) throws Throwable {
		javax.ejb.EJBHome _result = ((com.ibm.ejs.container.EJSWrapper) target).getEJBHome(); 
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		Util.writeRemoteObject(_out, _result);
		return _out;
	}

	/**
	 * Handles _get_db2Info: it fetches a PMDBInfoResult from the target and writes it as a value
	 * of that class. There is no try block, so any exception thrown by getDb2Info reaches _invoke
	 * and comes back as UnknownException.
	 */
	private OutputStream _get_db2Info(InputStream _in, ResponseHandler handler) throws Throwable {
		PMDBInfoResult _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getDb2Info(); 
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmDbInfoResultClass != null ? pmDbInfoResultClass : (pmDbInfoResultClass = loadClass("com.ibm.storage.storwatch.pmgr.PMDBInfoResult")));
		return _out;
	}

	/**
	 * Handles _get_handle. The Handle is written with Util.writeAbstractObject, which sends a
	 * remote object as a reference and any other object by value, so the client receives whichever
	 * form the handle actually is.
	 */
	private OutputStream _get_handle(InputStream _in, ResponseHandler handler) throws Throwable {
		javax.ejb.Handle _result = ((com.ibm.ejs.container.EJSWrapper) target).getHandle(); 
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		Util.writeAbstractObject(_out, _result);
		return _out;
	}

	/**
	 * Handles _get_primaryKey. The key's static type is Object, so it is written with
	 * Util.writeAny, which tags the value with its runtime type code so the client can rebuild it
	 * without knowing the key class in advance.
	 */
	private OutputStream _get_primaryKey(InputStream _in, ResponseHandler handler) throws Throwable {
		Object _result = ((com.ibm.ejs.container.EJSWrapper) target).getPrimaryKey(); 
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		Util.writeAny(_out, _result);
		return _out;
	}

	/**
	 * Returns the shared static array itself, not a copy, so callers must treat it as read-only;
	 * changing it would alter the ids reported by every instance.
	 */
	public String[] _ids() {	 return _type_ids; }

	// Dispatches the operation by name length first, then by name
	public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in, ResponseHandler handler) throws SystemException {
		try {
			// The ORB passes the base InputStream type, but handlers need the CORBA_2_3 subtype
			// for read_value with a Class argument. The cast therefore happens once here, and a
			// stream of another type fails with ClassCastException, which the catch below wraps as
			// UnknownException.
			InputStream _cin = (InputStream) _in;
			// Switching on length first narrows each request to a few string comparisons. The
			// cases have no break. For example, "getPerfDevice" has 13 characters: it fails all
			// four case 13 tests, then falls through the tests for lengths 14 to 24, none of which
			// can match a 13-character name, and reaches BAD_OPERATION. A length with no case at
			// all, such as 3 for "foo", goes straight there.
			switch (opName.length()) {
				// To add an operation, place its equals test under the case for its exact name
				// length. Lengths 17, 21 and 23 have no case, so a name of one of those lengths is
				// never dispatched until a case for it is added.
				case 6:
					if (opName.equals("remove")) return remove(_cin, handler);
				case 7:
					if (opName.equals("addTask")) return addTask(_cin, handler);
				case 8:
					if (opName.equals("addGauge")) return addGauge(_cin, handler);
					if (opName.equals("shutDown")) return shutDown(_cin, handler);
				case 9:
					if (opName.equals("getGauges")) return getGauges(_cin, handler);
					if (opName.equals("startTask")) return startTask(_cin, handler);
					if (opName.equals("listTasks")) return listTasks(_cin, handler);
				case 10:
					if (opName.equals("setFilters")) return setFilters(_cin, handler);
					if (opName.equals("deleteTask")) return deleteTask(_cin, handler);
				case 11:
					if (opName.equals("_get_handle")) return _get_handle(_cin, handler);
					if (opName.equals("isIdentical")) return isIdentical(_cin, handler);
					if (opName.equals("deleteGauge")) return deleteGauge(_cin, handler);
				case 12:
					if (opName.equals("displayGauge")) return displayGauge(_cin, handler);
					if (opName.equals("_get_db2Info")) return _get_db2Info(_cin, handler);	
					if (opName.equals("_get_EJBHome")) return _get_EJBHome(_cin, handler);
				case 13:
					if (opName.equals("getMetricList")) return getMetricList(_cin, handler);
					if (opName.equals("setThresholds")) return setThresholds(_cin, handler);
					if (opName.equals("copyThresProp")) return copyThresProp(_cin, handler);
					if (opName.equals("setAccessInfo")) return setAccessInfo(_cin, handler);
				case 14:
					if (opName.equals("getPerfDevices")) return getPerfDevices(_cin, handler);
				case 15:
					if (opName.equals("_get_primaryKey")) return _get_primaryKey(_cin, handler);
					if (opName.equals("enableThreshold")) return enableThreshold(_cin, handler);
					if (opName.equals("getDefaultValue")) return getDefaultValue(_cin, handler);
				case 16:
					if (opName.equals("isValidGaugeName")) return isValidGaugeName(_cin, handler);
					if (opName.equals("getComponentList")) return getComponentList(_cin, handler);
					if (opName.equals("disableThreshold")) return disableThreshold(_cin, handler);
					if (opName.equals("getFilterSummary")) return getFilterSummary(_cin, handler);
				case 18:
					if (opName.equals("getGaugesForDevice")) return getGaugesForDevice(_cin, handler);
					if (opName.equals("stopPerfCollection")) return stopPerfCollection(_cin, handler);
					if (opName.equals("getExceptionReport")) return getExceptionReport(_cin, handler);
				case 19:
					if (opName.equals("startPerfCollection")) return startPerfCollection(_cin, handler);
					if (opName.equals("getDeviceAccessInfo")) return getDeviceAccessInfo(_cin, handler);
					if (opName.equals("deleteCollectorTask")) return deleteCollectorTask(_cin, handler);
					if (opName.equals("getThresholdSummary")) return getThresholdSummary(_cin, handler);
				case 20:
					if (opName.equals("displayGaugeForGName")) return displayGaugeForGName(_cin, handler);
					if (opName.equals("getMaxDevicesForColl")) return getMaxDevicesForColl(_cin, handler);
				case 22:
					if (opName.equals("getPerfCollectorStatus")) return getPerfCollectorStatus(_cin, handler);
				case 24:
					if (opName.equals("validateDeviceAccessInfo")) return validateDeviceAccessInfo(_cin, handler);
			}
			// Reached when no name matched. BAD_OPERATION is a SystemException, so the first catch
			// passes it to the ORB unchanged and the client sees a bad-operation error rather than
			// an unknown one.
			throw new BAD_OPERATION();
		} catch (SystemException ex) {
			// System exceptions, whether thrown here or by the ORB streams while reading arguments
			// or writing results, are already in the form the ORB reports, so they pass through
			// unwrapped.
			throw ex;
		} catch (Throwable ex) {
			// Any other Throwable is wrapped so the ORB can send it back as a CORBA UNKNOWN system
			// exception that holds the original Throwable. Examples are a runtime exception, a
			// NoClassDefFoundError from loadClass, or an exception from a handler without its own
			// catch.
			throw new UnknownException(ex);
		}
	}

	/**
	 * Called when this object is connected or disconnected. Besides storing the delegate through
	 * the superclass, it refreshes the cached orb field, so deactivate can tell whether a
	 * connection exists.
	 */
	public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
		super._set_delegate(delegate);
		// This runs after super._set_delegate because _orb() reads the ORB through the newly
		// stored delegate. With a null delegate there is nothing to read from, so the other branch
		// just clears the cache.
		if (delegate != null) { 
			orb = _orb(); 
		} else { 
			orb = null; 
		}
	}

	/**
	 * Reads a PMGaugeDefinBean and then a String, in the order the client writes them. It passes
	 * both to the target's addGauge and writes the returned PMGaugeDefinBean back as a value. A
	 * PMException from the call becomes an exception reply instead of a normal one.
	 */
	private OutputStream addGauge(InputStream _in, ResponseHandler handler) throws Throwable {
		com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean arg0 = (com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean) _in.read_value(pmGaugeDefinBeanClass != null ? pmGaugeDefinBeanClass : (pmGaugeDefinBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean _result = null;
		org.omg.CORBA.portable.OutputStream _out;
		// Only the target call is inside the try, so a failure while reading the arguments above
		// is never reported as a PMException; it still reaches _invoke.
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).addGauge(arg0,arg1); }
		catch (PMException ex) {
			// Repository id that the client reads first from an exception reply to decide which
			// Java exception to rebuild; the exception object itself follows it as a value. Every
			// handler that catches PMException writes this same string.
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		// The catch branch above has already returned with its own exception reply, so this normal
		// reply is created only after a successful call and each request gets exactly one reply
		// stream.
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmGaugeDefinBeanClass != null ? pmGaugeDefinBeanClass : (pmGaugeDefinBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")));
		return _out;
	}

	/**
	 * Reads two Strings and a String array, calls addTask and writes the PMIntegerResult as a
	 * value. This handler has no exception reply of its own: anything the target throws leaves
	 * through _invoke as UnknownException.
	 */
	private OutputStream addTask(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg2[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		PMIntegerResult _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).addTask(arg0,arg1,arg2);
		OutputStream _out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmIntegerResultClass != null ? pmIntegerResultClass : (pmIntegerResultClass = loadClass("com.ibm.storage.storwatch.pmgr.PMIntegerResult")));
		return _out;
	}


	/**
	 * write_value takes a Serializable, and every Java array is Serializable, so this cast lets
	 * the array results be passed in. It returns the same object, null included.
	 */
	private Serializable cast_array(Object obj) {
		return (Serializable) obj;
	}

	/**
	 * Resolves a class by name through Class.forName for the static fields. A missing class is
	 * turned into NoClassDefFoundError, which is unchecked, so loadClass needs no throws clause
	 * and can be called inline inside the conditional expressions.
	 */
	static Class loadClass(String className) { 
		try { 
			return java.lang.Class.forName(className); 
		} catch (ClassNotFoundException e) { 
			// The error keeps the message of the ClassNotFoundException. It reaches _invoke and is
			// wrapped in UnknownException like any other non-CORBA Throwable.
			throw new NoClassDefFoundError(e.getMessage()); 
		} 
	}
	
	/**
	 * Reads two Strings then a String array, calls copyThresProp and returns its int result; a
	 * PMException is reported in the shared exception-reply format.
	 */
	private OutputStream copyThresProp(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg2[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		int _result;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).copyThresProp(arg0,arg1,arg2); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		// An IDL long is 32 bits, the same as a Java int, so write_long carries the result without
		// narrowing; the client has to read it back with read_long.
		_out.write_long(_result);
		return _out;
	}



	/**
	 * Disconnects this object from its ORB and clears the delegate. Through _set_delegate,
	 * clearing the delegate also sets orb to null, so a second call to deactivate does nothing.
	 */
	public void deactivate() {
		if ( orb != null ) {
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	/**
	 * Reads two Strings, calls deleteCollectorTask and writes the int result with write_long, or
	 * sends an exception reply carrying the PMException.
	 */
	private OutputStream deleteCollectorTask(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		int _result;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).deleteCollectorTask(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		_out.write_long(_result);
		return _out;
	}

	/**
	 * Same two-String layout as deleteCollectorTask: the int from deleteGauge goes back with
	 * write_long, and a PMException goes back as an exception reply.
	 */
	private OutputStream deleteGauge(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		int _result;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).deleteGauge(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		_out.write_long(_result);
		return _out;
	}

	/**
	 * Reads two Strings and returns the PMIntegerResult from deleteTask as a value. There is no
	 * PMException branch, so failures travel back as UnknownException through _invoke.
	 */
	private OutputStream deleteTask(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		PMIntegerResult _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).deleteTask(arg0,arg1);
		OutputStream _out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmIntegerResultClass != null ? pmIntegerResultClass : (pmIntegerResultClass = loadClass("com.ibm.storage.storwatch.pmgr.PMIntegerResult")));
		return _out;
	}

	/**
	 * Reads three Strings, calls disableThreshold and writes back the resulting
	 * PMThresholdInfoBean; enableThreshold reads and writes the same layout.
	 */
	private OutputStream disableThreshold(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg2 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean _result = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).disableThreshold(arg0,arg1,arg2); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmThresholdInfoBeanClass != null ? pmThresholdInfoBeanClass : (pmThresholdInfoBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean")));
		return _out;
	}

	/**
	 * Reads a single PMGaugeDefinBean, asks the target's displayGauge for a PMGaugeDisplayBean and
	 * writes it as a value of that class.
	 */
	private OutputStream displayGauge(InputStream _in, ResponseHandler handler) throws Throwable {
		com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean arg0 = (com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean) _in.read_value(pmGaugeDefinBeanClass != null ? pmGaugeDefinBeanClass : (pmGaugeDefinBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")));
		com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean _result = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).displayGauge(arg0); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmGaugeDisplayBeanClass != null ? pmGaugeDisplayBeanClass : (pmGaugeDisplayBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean")));
		return _out;
	}

	/**
	 * Takes a String array and returns an array of PMGaugeDisplayBean. The array is sent as one
	 * value whose class is the array class, so the client receives the whole array in a single
	 * read_value.
	 */
	private OutputStream displayGaugeForGName(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean _result[] = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).displayGaugeForGName(arg0); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		// cast_array passes the result to write_value unchanged, so a null array from the target
		// is written as a null value.
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(cast_array(_result), pmGaugeDisplayBeanArrayClass != null ? pmGaugeDisplayBeanArrayClass : (pmGaugeDisplayBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean;")));
		return _out;
	}

	/**
	 * Mirrors disableThreshold: three Strings in, a PMThresholdInfoBean out, and a PMException
	 * reported as an exception reply.
	 */
	private OutputStream enableThreshold(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg2 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean _result = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).enableThreshold(arg0,arg1,arg2); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmThresholdInfoBeanClass != null ? pmThresholdInfoBeanClass : (pmThresholdInfoBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean")));
		return _out;
	}

	/**
	 * Reads three Strings and writes the String array from getComponentList, reusing the String
	 * array class already cached by the argument readers.
	 */
	private OutputStream getComponentList(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg2 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String _result[] = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getComponentList(arg0,arg1,arg2); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(cast_array(_result), stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		return _out;
	}

	/**
	 * The arguments come as a String array followed by a String, the reverse of
	 * getDeviceAccessInfo, so the client must write them in that order. The result is a
	 * PMThresDefaultValueBean.
	 */
	private OutputStream getDefaultValue(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean _result = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getDefaultValue(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmThresDefaultValueBeanClass != null ? pmThresDefaultValueBeanClass : (pmThresDefaultValueBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean")));
		return _out;
	}

	/**
	 * Reads a String then a String array and writes back an array of PMDeviceAccessBean, the same
	 * array class that validateDeviceAccessInfo reads as its argument.
	 */
	private OutputStream getDeviceAccessInfo(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean _result[] = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getDeviceAccessInfo(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(cast_array(_result), pmDeviceAccessBeanArrayClass != null ? pmDeviceAccessBeanArrayClass : (pmDeviceAccessBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;")));
		return _out;
	}

	/**
	 * Reads a String and a java.util.Date and writes the PMGaugeDisplayBean returned by
	 * getExceptionReport.
	 */
	private OutputStream getExceptionReport(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		// Date has no IDL primitive, so it travels as a serializable value of class java.util.Date
		// rather than through a typed read call.
		java.util.Date arg1 = (java.util.Date) _in.read_value(dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date")));
		com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean _result = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getExceptionReport(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmGaugeDisplayBeanClass != null ? pmGaugeDisplayBeanClass : (pmGaugeDisplayBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean")));
		return _out;
	}

	/**
	 * Takes a String array then a String and returns an array of PMFilterInfoBean; setFilters
	 * sends the same array class in the other direction.
	 */
	private OutputStream getFilterSummary(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		com.ibm.storage.storwatch.pmgr.PMFilterInfoBean _result[] = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getFilterSummary(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(cast_array(_result), pmFilterInfoBeanArrayClass != null ? pmFilterInfoBeanArrayClass : (pmFilterInfoBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMFilterInfoBean;")));
		return _out;
	}

	/**
	 * Reads two Strings and writes the PMGaugeDefinBean array returned by getGauges;
	 * getGaugesForDevice shares the cached array class.
	 */
	private OutputStream getGauges(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean _result[] = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getGauges(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(cast_array(_result), pmGaugeDefinBeanArrayClass != null ? pmGaugeDefinBeanArrayClass : (pmGaugeDefinBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;")));
		return _out;
	}

	/**
	 * Reads a String and then a String array, where getGauges reads two Strings, and returns the
	 * same PMGaugeDefinBean array type.
	 */
	private OutputStream getGaugesForDevice(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean _result[] = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getGaugesForDevice(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(cast_array(_result), pmGaugeDefinBeanArrayClass != null ? pmGaugeDefinBeanArrayClass : (pmGaugeDefinBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;")));
		return _out;
	}

	/**
	 * Reads one String and writes the int from getMaxDevicesForColl with write_long. With no try
	 * block, any exception from the target becomes UnknownException in _invoke.
	 */
	private OutputStream getMaxDevicesForColl(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		int _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getMaxDevicesForColl(arg0); 
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		_out.write_long(_result);
		return _out;
	}

	/**
	 * Reads two Strings and returns the array of PMGaugeMetricBean from getMetricList, or an
	 * exception reply for a PMException.
	 */
	private OutputStream getMetricList(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		com.ibm.storage.storwatch.pmgr.PMGaugeMetricBean _result[] = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getMetricList(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(cast_array(_result), pmGaugeMetricBeanArrayClass != null ? pmGaugeMetricBeanArrayClass : (pmGaugeMetricBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeMetricBean;")));
		return _out;
	}

	/**
	 * Reads two Strings and writes the PMPerfCollectorBean array from getPerfCollectorStatus as
	 * one value, or an exception reply for a PMException.
	 */
	private OutputStream getPerfCollectorStatus(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		com.ibm.storage.storwatch.pmgr.PMPerfCollectorBean _result[] = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getPerfCollectorStatus(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(cast_array(_result), pmPerfCollectorBeanArrayClass != null ? pmPerfCollectorBeanArrayClass : (pmPerfCollectorBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMPerfCollectorBean;")));
		return _out;
	}

	/**
	 * Reads a String followed by a boolean and writes the PMPerfDeviceBean array from
	 * getPerfDevices.
	 */
	private OutputStream getPerfDevices(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		// The boolean is a primitive, so it is read directly with read_boolean instead of
		// read_value; the client must write it with write_boolean at this position in the stream.
		boolean arg1 = (boolean) _in.read_boolean();
		com.ibm.storage.storwatch.pmgr.PMPerfDeviceBean _result[] = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getPerfDevices(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(cast_array(_result), pmPerfDeviceBeanArrayClass != null ? pmPerfDeviceBeanArrayClass : (pmPerfDeviceBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;")));
		return _out;
	}

	/**
	 * Returns the object installed by setTarget, or null before that.
	 */
	public Remote getTarget() { return target; } 

	/**
	 * Takes a String array then a String and returns a PMThresholdInfoBean array; setThresholds
	 * accepts this same array class as its argument.
	 */
	private OutputStream getThresholdSummary(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean _result[] = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).getThresholdSummary(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(cast_array(_result), pmThresholdInfoBeanArrayClass != null ? pmThresholdInfoBeanArrayClass : (pmThresholdInfoBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;")));
		return _out;
	}

	/**
	 * Reads another EJB object and writes a single boolean saying whether the target considers it
	 * identical to itself.
	 */
	private OutputStream isIdentical(InputStream _in, ResponseHandler handler) throws Throwable {
		// The argument arrives as an object reference, not a value, so read_Object with the
		// EJBObject class turns it into a reference of that interface.
		javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject) _in.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
		boolean _result = ((com.ibm.ejs.container.EJSWrapper) target).isIdentical(arg0); 
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		_out.write_boolean(_result);
		return _out;
	}

	/**
	 * Reads one String and writes a boolean, or sends an exception reply when isValidGaugeName
	 * throws a PMException.
	 */
	private OutputStream isValidGaugeName(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		// _result needs no initial value: the catch branch returns, so write_boolean is only
		// reached after the call has assigned it.
		boolean _result;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).isValidGaugeName(arg0); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		_out.write_boolean(_result);
		return _out;
	}

	/**
	 * Reads two Strings and writes the PMPurgeTaskResult from listTasks as a value. It has no
	 * PMException branch, so failures leave through _invoke.
	 */
	private OutputStream listTasks(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		PMPurgeTaskResult _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).listTasks(arg0,arg1);
		OutputStream _out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmPurgeTaskResultClass != null ? pmPurgeTaskResultClass : (pmPurgeTaskResultClass = loadClass("com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult")));
		return _out;
	}

	/**
	 * Returns the ORB from the current delegate via _orb() rather than the cached field, so it
	 * throws BAD_OPERATION when no delegate is set.
	 */
	public ORB orb() { return this._orb(); } 

	/**
	 * Connects this object to the given ORB without touching the orb field itself; that field only
	 * changes in _set_delegate.
	 */
	public void orb(ORB orb) { orb.connect(this); } 

	/**
	 * Handles the EJB remove operation, which returns nothing. A successful remove gets an empty
	 * normal reply, and a RemoveException gets an exception reply tagged with its own repository
	 * id.
	 */
	private OutputStream remove(InputStream _in, ResponseHandler handler) throws Throwable{
		try {
			((com.ibm.ejs.container.EJSWrapper) target).remove(); 
		} catch (javax.ejb.RemoveException ex) {
			String exName = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA.portable.OutputStream _out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
			return _out;
		}
		// The reply has no body because remove returns void; it only tells the client that the
		// call completed.
		return handler.createReply();
	}

	/**
	 * Reads four Strings and writes the CmdResult from setAccessInfo as a value of that class; no
	 * exception reply is built here.
	 */
	private OutputStream setAccessInfo(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg2 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg3 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		CmdResult _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).setAccessInfo(arg0,arg1,arg2,arg3);
		OutputStream _out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
		return _out;
	}

	/**
	 * Reads an array of PMFilterInfoBean as one value, calls setFilters and writes its int result.
	 */
	private OutputStream setFilters(InputStream _in, ResponseHandler handler) throws Throwable {
		com.ibm.storage.storwatch.pmgr.PMFilterInfoBean arg0[] = (com.ibm.storage.storwatch.pmgr.PMFilterInfoBean[]) _in.read_value(pmFilterInfoBeanArrayClass != null ? pmFilterInfoBeanArrayClass : (pmFilterInfoBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMFilterInfoBean;")));
		int _result;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).setFilters(arg0); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		_out.write_long(_result);
		return _out;
	}

	/**
	 * Installs the object that all handlers forward to. Because of the cast, a Remote of any other
	 * type fails here with ClassCastException rather than at the first request.
	 */
	public void setTarget(Remote target) {
		this.target = (EJSRemoteStatelessPSEJB) target;
	} 

	/**
	 * Reads a PMThresholdInfoBean array and writes the int from setThresholds, or an exception
	 * reply for a PMException.
	 */
	private OutputStream setThresholds(InputStream _in, ResponseHandler handler) throws Throwable {
		com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean arg0[] = (com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[]) _in.read_value(pmThresholdInfoBeanArrayClass != null ? pmThresholdInfoBeanArrayClass : (pmThresholdInfoBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;")));
		int _result;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).setThresholds(arg0); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		_out.write_long(_result);
		return _out;
	}

	/**
	 * Reads no arguments, calls shutDown on the target and writes the CmdResult, sharing the
	 * cached CmdResult class with setAccessInfo.
	 */
	private OutputStream shutDown(InputStream _in, ResponseHandler handler) throws Throwable {
		CmdResult _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).shutDown();
		OutputStream _out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
		return _out;
	}

	/**
	 * Reads nine arguments in a fixed order: three Strings, five String arrays and a final String.
	 * It passes them by position to startPerfCollection and writes back the int result. Each
	 * read_value consumes the next value in the stream, so a client that writes them in another
	 * order has its values misread.
	 */
	private OutputStream startPerfCollection(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg2 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg3[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		String arg4[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		String arg5[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		String arg6[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		String arg7[] = (String[]) _in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
		String arg8 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		int _result;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).startPerfCollection(arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		_out.write_long(_result);
		return _out;
	}

	/**
	 * Reads two Strings and writes the PMIntegerResult from startTask, the same shape as
	 * deleteTask.
	 */
	private OutputStream startTask(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		PMIntegerResult _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).startTask(arg0,arg1);
		OutputStream _out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmIntegerResultClass != null ? pmIntegerResultClass : (pmIntegerResultClass = loadClass("com.ibm.storage.storwatch.pmgr.PMIntegerResult")));
		return _out;
	}

	/**
	 * Reads two Strings and writes the int from stopPerfCollection with write_long, or a
	 * PMException exception reply.
	 */
	private OutputStream stopPerfCollection(InputStream _in, ResponseHandler handler) throws Throwable {
		String arg0 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		String arg1 = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		int _result;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).stopPerfCollection(arg0,arg1); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		_out.write_long(_result);
		return _out;
	}

	/**
	 * The CORBA object for this Tie is the Tie itself, since the class extends ObjectImpl.
	 */
	public org.omg.CORBA.Object thisObject() { return this; } 

	/**
	 * Reads an array of PMDeviceAccessBean and writes the single PMValidDeviceBean returned by
	 * validateDeviceAccessInfo, or an exception reply for a PMException.
	 */
	private OutputStream validateDeviceAccessInfo(InputStream _in, ResponseHandler handler) throws Throwable {
		com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean arg0[] = (com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean[]) _in.read_value(pmDeviceAccessBeanArrayClass != null ? pmDeviceAccessBeanArrayClass : (pmDeviceAccessBeanArrayClass = loadClass("[Lcom.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;")));
		com.ibm.storage.storwatch.pmgr.PMValidDeviceBean _result = null;
		org.omg.CORBA.portable.OutputStream _out;
		try {	 _result = ((com.ibm.storage.storwatch.pmgr.EJSRemoteStatelessPSEJB_57db75e3) target).validateDeviceAccessInfo(arg0); }
		catch (PMException ex) {
			String exName = "IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0";
			_out = handler.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(exName);
			((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(ex, pmExceptionClass != null ? pmExceptionClass : (pmExceptionClass = loadClass("com.ibm.storage.storwatch.pmgr.PMException")));
			return _out;
		}
		_out = handler.createReply();
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_result, pmValidDeviceBeanClass != null ? pmValidDeviceBeanClass : (pmValidDeviceBeanClass = loadClass("com.ibm.storage.storwatch.pmgr.PMValidDeviceBean")));
		return _out;
	}

}
