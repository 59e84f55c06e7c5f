/*
 * Client-side proxy for the QueryProcessor remote interface that sends each call over RMI-IIOP or,
 * when the target runs in the same ORB, hands it straight to the servant object. Every business
 * method and every inherited EJBObject method follows the same pattern, chosen per call by
 * Util.isLocal. On the remote path it marshals the arguments into a request, invokes, unmarshals
 * the reply and turns CORBA failures into RemoteException. On the local path it makes a direct
 * call between _servant_preinvoke and _servant_postinvoke and passes results and exceptions
 * through Util.copyObject, which keeps the by-value behaviour of a remote call. When the ORB asks
 * for a remarshal, or when no local servant is handed out, the method retries by calling itself
 * again.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.storage.rm.base.AvailableCmdsResult;
import com.ibm.storage.rm.base.CopysetInfo;
import com.ibm.storage.rm.base.GetCopyRulesResult;
import com.ibm.storage.rm.base.PairInfo;
import com.ibm.storage.rm.base.SequenceInfo;
import com.ibm.storage.rm.base.SessionInfo;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * RMI-IIOP client stub for QueryProcessor. Calls go through the ORB, or straight
 * to the servant when it is co-located.
 */
public class _QueryProcessor_Stub extends Stub implements QueryProcessor {

    /**
     * Repository ids of the interfaces this proxy claims to implement, filled once by the static
     * initializer and returned by _ids.
     */
    private static final String[] _type_ids;

    /**
     * Gives the ORB the supported repository ids, which it can use for type checks on the object
     * reference, such as narrowing.
     */
    public String[] _ids() {
	return _type_ids;
    }

    /**
     * Sends lmHostName as a value and reads back a CopysetInfo value; the remote operation name is
     * the plain method name because the method takes an argument.
     */
    public com.ibm.storage.rm.base.CopysetInfo
	    getAllCopysets(java.lang.String lmHostName) throws RemoteException {
	// Util.isLocal asks this stub's delegate whether the target object lives in the same ORB, so
	// the answer can differ from one call to the next.
	if (!Util.isLocal(this)) {
	    try {
		// Starts as null so the finally block can release the reply even when the request fails
		// before any reply stream exists.
		InputStream in = null;
		try {
		    // The second argument true says a reply is expected; the cast to the CORBA 2.3 stream
		    // is needed because write_value with a Class argument is only defined there.
		    OutputStream out = (OutputStream)
			_request("getAllCopysets", true);
		    // Arguments must be written in declaration order, because the receiving side reads
		    // them back in the same order.
		    out.write_value(lmHostName, String.class);
		    in = (InputStream) _invoke(out);
		    // The reply carries only the return value, read as a value type of the declared result
		    // class.
		    return (com.ibm.storage.rm.base.CopysetInfo) in.read_value(CopysetInfo.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    // The reply stream of a user exception starts with its repository id; this method
		    // declares no such exceptions, so any id received is reported as an unexpected
		    // exception.
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    // A RemarshalException means the ORB wants the request sent again, for example after a
		    // location forward, so the whole call restarts, including the local-or-remote check.
		    return getAllCopysets(lmHostName);
		} finally {
		    // Returns the reply stream to the ORB on every exit path, whether a value was returned
		    // or an exception was thrown.
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		// CORBA system exceptions, such as communication failures, are turned into the matching
		// java.rmi exceptions so callers only see RemoteException subclasses.
		throw Util.mapSystemException(ex);
	    }
	} else {
	    // Asks the ORB for the co-located servant for this operation; the class argument names the
	    // interface the servant must implement.
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAllCopysets", QueryProcessor.class);
	    if (_so == null) {
		// A null result means the servant cannot be used directly right now, so the call starts
		// over and isLocal is checked again.
		return getAllCopysets(lmHostName);
	    }
	    try {
		// The servant's result goes through Util.copyObject so that a caller changing the returned
		// object does not change the servant's state.
		return (com.ibm.storage.rm.base.CopysetInfo) Util.copyObject(((com.ibm.storage.rm.ejb.QueryProcessor) _so.servant).getAllCopysets(lmHostName), _orb());
	    } catch (Throwable ex) {
		// Any throwable from the servant is copied first, then Util.wrapException turns it into
		// the exception the client side would have seen from a remote call.
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		// Must run after every successful preinvoke, so it sits in finally to cover returns and
		// exceptions alike.
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * Same shape as getAllCopysets: one String argument in, an AvailableCmdsResult value back.
     */
    public com.ibm.storage.rm.base.AvailableCmdsResult
	    getAvailableCommands(java.lang.String lmHostName) throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		InputStream in = null;
		try {
		    OutputStream out = (OutputStream)
			_request("getAvailableCommands", true);
		    // The host name is written as a value of type String, the same way the other string
		    // arguments in this class are sent.
		    out.write_value(lmHostName, String.class);
		    in = (InputStream) _invoke(out);
		    // The cast must match the class passed to read_value; both name AvailableCmdsResult.
		    return (com.ibm.storage.rm.base.AvailableCmdsResult) in.read_value(AvailableCmdsResult.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return getAvailableCommands(lmHostName);
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAvailableCommands", QueryProcessor.class);
	    if (_so == null) {
		return getAvailableCommands(lmHostName);
	    }
	    try {
		return (com.ibm.storage.rm.base.AvailableCmdsResult) Util.copyObject(((com.ibm.storage.rm.ejb.QueryProcessor) _so.servant).getAvailableCommands(lmHostName), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * A getter with no arguments is sent as an attribute read, so the operation name on the wire
     * is "_get_availableCopyRules" rather than the method name.
     */
    public com.ibm.storage.rm.base.GetCopyRulesResult
	    getAvailableCopyRules() throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		InputStream in = null;
		try {
		    // No arguments follow, so the plain portable stream returned by _request is used
		    // without the CORBA 2.3 cast.
		    org.omg.CORBA.portable.OutputStream out = _request("_get_availableCopyRules", true);
		    in = (InputStream) _invoke(out);
		    return (com.ibm.storage.rm.base.GetCopyRulesResult) in.read_value(GetCopyRulesResult.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return getAvailableCopyRules();
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    // The local path asks for the servant under the same "_get_" operation name as the remote
	    // path, but then calls the Java getter directly.
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_availableCopyRules", QueryProcessor.class);
	    if (_so == null) {
		return getAvailableCopyRules();
	    }
	    try {
		return (com.ibm.storage.rm.base.GetCopyRulesResult) Util.copyObject(((com.ibm.storage.rm.ejb.QueryProcessor) _so.servant).getAvailableCopyRules(), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * Inherited from EJBObject, so the local path checks the servant against EJBObject rather than
     * QueryProcessor.
     */
    public javax.ejb.EJBHome getEJBHome() throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		org.omg.CORBA.portable.InputStream in = null;
		try {
		    org.omg.CORBA.portable.OutputStream out = _request("_get_EJBHome", true);
		    in = _invoke(out);
		    // The home comes back as an object reference, not a value, so read_Object is used and
		    // the ORB returns a stub for the requested EJBHome type.
		    return (javax.ejb.EJBHome) in.read_Object(EJBHome.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return getEJBHome();
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    // Servant lookup for an inherited method names EJBObject.class, since that is the
	    // interface declaring getEJBHome.
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_EJBHome", EJBObject.class);
	    if (_so == null) {
		return getEJBHome();
	    }
	    try {
		return (javax.ejb.EJBHome) Util.copyObject(((javax.ejb.EJBObject) _so.servant).getEJBHome(), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * The handle is sent as the "_get_handle" attribute read inherited from EJBObject.
     */
    public javax.ejb.Handle getHandle() throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		InputStream in = null;
		try {
		    org.omg.CORBA.portable.OutputStream out = _request("_get_handle", true);
		    in = (InputStream) _invoke(out);
		    // Handle is an abstract interface, so the reply may hold either an object reference or
		    // a value, and read_abstract_interface handles both cases.
		    return (javax.ejb.Handle) in.read_abstract_interface(Handle.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return getHandle();
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_handle", EJBObject.class);
	    if (_so == null) {
		return getHandle();
	    }
	    try {
		return (javax.ejb.Handle) Util.copyObject(((javax.ejb.EJBObject) _so.servant).getHandle(), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * Same marshalling as getAllCopysets, for the "getInvalidCopysets" operation.
     */
    public com.ibm.storage.rm.base.CopysetInfo
	    getInvalidCopysets(java.lang.String lmHostName) throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		InputStream in = null;
		try {
		    OutputStream out = (OutputStream)
			_request("getInvalidCopysets", true);
		    out.write_value(lmHostName, String.class);
		    in = (InputStream) _invoke(out);
		    return (com.ibm.storage.rm.base.CopysetInfo) in.read_value(CopysetInfo.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return getInvalidCopysets(lmHostName);
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getInvalidCopysets", QueryProcessor.class);
	    if (_so == null) {
		return getInvalidCopysets(lmHostName);
	    }
	    try {
		return (com.ibm.storage.rm.base.CopysetInfo) Util.copyObject(((com.ibm.storage.rm.ejb.QueryProcessor) _so.servant).getInvalidCopysets(lmHostName), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * Same marshalling as getAllCopysets, for the "getNonApprovedCopysets" operation.
     */
    public com.ibm.storage.rm.base.CopysetInfo
	    getNonApprovedCopysets(java.lang.String lmHostName) throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		InputStream in = null;
		try {
		    OutputStream out = (OutputStream)
			_request("getNonApprovedCopysets", true);
		    out.write_value(lmHostName, String.class);
		    in = (InputStream) _invoke(out);
		    return (com.ibm.storage.rm.base.CopysetInfo) in.read_value(CopysetInfo.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return getNonApprovedCopysets(lmHostName);
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getNonApprovedCopysets", QueryProcessor.class);
	    if (_so == null) {
		return getNonApprovedCopysets(lmHostName);
	    }
	    try {
		return (com.ibm.storage.rm.base.CopysetInfo) Util.copyObject(((com.ibm.storage.rm.ejb.QueryProcessor) _so.servant).getNonApprovedCopysets(lmHostName), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * Takes two strings, written masterHost first and then masterLU, and returns a PairInfo value.
     */
    public com.ibm.storage.rm.base.PairInfo
	    getPairInfo(java.lang.String masterHost, java.lang.String masterLU) throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		InputStream in = null;
		try {
		    OutputStream out = (OutputStream)
			_request("getPairInfo", true);
		    out.write_value(masterHost, String.class);
		    // Swapping this write with the one above would give the servant the two strings in the
		    // wrong parameters, since both have the same type.
		    out.write_value(masterLU, String.class);
		    in = (InputStream) _invoke(out);
		    return (com.ibm.storage.rm.base.PairInfo) in.read_value(PairInfo.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return getPairInfo(masterHost, masterLU);
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getPairInfo", QueryProcessor.class);
	    if (_so == null) {
		return getPairInfo(masterHost, masterLU);
	    }
	    try {
		return (com.ibm.storage.rm.base.PairInfo) Util.copyObject(((com.ibm.storage.rm.ejb.QueryProcessor) _so.servant).getPairInfo(masterHost, masterLU), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * Two-string query like getPairInfo, keyed by copyset name and tertiary host instead of master
     * host and LU.
     */
    public com.ibm.storage.rm.base.PairInfo
	    getPairInfoByCopyset(java.lang.String copysetName, java.lang.String tertiaryHost) throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		InputStream in = null;
		try {
		    OutputStream out = (OutputStream)
			_request("getPairInfoByCopyset", true);
		    out.write_value(copysetName, String.class);
		    out.write_value(tertiaryHost, String.class);
		    in = (InputStream) _invoke(out);
		    return (com.ibm.storage.rm.base.PairInfo) in.read_value(PairInfo.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    // The retry passes the same two arguments, so the same request is rebuilt from
		    // scratch.
		    return getPairInfoByCopyset(copysetName, tertiaryHost);
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getPairInfoByCopyset", QueryProcessor.class);
	    if (_so == null) {
		return getPairInfoByCopyset(copysetName, tertiaryHost);
	    }
	    try {
		return (com.ibm.storage.rm.base.PairInfo) Util.copyObject(((com.ibm.storage.rm.ejb.QueryProcessor) _so.servant).getPairInfoByCopyset(copysetName, tertiaryHost), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * The primary key is typed only as Object, so it travels as a CORBA any that records its own
     * type.
     */
    public java.lang.Object getPrimaryKey() throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		org.omg.CORBA.portable.InputStream in = null;
		try {
		    org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);
		    in = _invoke(out);
		    // Util.readAny reads the type description and the value from the reply and returns the
		    // matching Java object.
		    return Util.readAny(in);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return getPrimaryKey();
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_primaryKey", EJBObject.class);
	    if (_so == null) {
		return getPrimaryKey();
	    }
	    try {
		// The key is copied like any other result, so changing the returned key does not reach the
		// servant.
		return Util.copyObject(((javax.ejb.EJBObject) _so.servant).getPrimaryKey(), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * Same argument order as getPairInfo (masterHost, then masterLU), but reads a SequenceInfo
     * value back.
     */
    public com.ibm.storage.rm.base.SequenceInfo
	    getSequenceInfo(java.lang.String masterHost, java.lang.String masterLU) throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		InputStream in = null;
		try {
		    OutputStream out = (OutputStream)
			_request("getSequenceInfo", true);
		    out.write_value(masterHost, String.class);
		    out.write_value(masterLU, String.class);
		    in = (InputStream) _invoke(out);
		    return (com.ibm.storage.rm.base.SequenceInfo) in.read_value(SequenceInfo.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return getSequenceInfo(masterHost, masterLU);
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getSequenceInfo", QueryProcessor.class);
	    if (_so == null) {
		return getSequenceInfo(masterHost, masterLU);
	    }
	    try {
		return (com.ibm.storage.rm.base.SequenceInfo) Util.copyObject(((com.ibm.storage.rm.ejb.QueryProcessor) _so.servant).getSequenceInfo(masterHost, masterLU), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * One-string query returning a SessionInfo value; the marshalling matches getAllCopysets.
     */
    public com.ibm.storage.rm.base.SessionInfo
	    getSessionInfo(java.lang.String lmHostName) throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		InputStream in = null;
		try {
		    OutputStream out = (OutputStream)
			_request("getSessionInfo", true);
		    out.write_value(lmHostName, String.class);
		    in = (InputStream) _invoke(out);
		    return (com.ibm.storage.rm.base.SessionInfo) in.read_value(SessionInfo.class);
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return getSessionInfo(lmHostName);
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getSessionInfo", QueryProcessor.class);
	    if (_so == null) {
		return getSessionInfo(lmHostName);
	    }
	    try {
		return (com.ibm.storage.rm.base.SessionInfo) Util.copyObject(((com.ibm.storage.rm.ejb.QueryProcessor) _so.servant).getSessionInfo(lmHostName), _orb());
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * Compares the target bean with another bean reference; the argument is a remote object, so it
     * is sent differently from the string arguments above.
     */
    public boolean isIdentical(javax.ejb.EJBObject eJBObject) throws RemoteException {
	if (!Util.isLocal(this)) {
	    try {
		org.omg.CORBA.portable.InputStream in = null;
		try {
		    org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
		    // Util.writeRemoteObject writes the EJBObject as an object reference, so the servant
		    // receives a reference to the same bean rather than a copy of its state.
		    Util.writeRemoteObject(out, eJBObject);
		    in = _invoke(out);
		    // The result is a primitive boolean read straight off the reply, with no value-type
		    // handling.
		    return in.read_boolean();
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = e.getInputStream();
		    String _ex_id = in.read_string();
		    throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    return isIdentical(eJBObject);
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isIdentical", EJBObject.class);
	    if (_so == null) {
		return isIdentical(eJBObject);
	    }
	    try {
		// Here the argument, not the result, is copied before the servant sees it, keeping the
		// same argument semantics as the remote path.
		javax.ejb.EJBObject eJBObject_copy = (javax.ejb.EJBObject) Util.copyObject(eJBObject, _orb());
		return ((javax.ejb.EJBObject) _so.servant).isIdentical(eJBObject_copy);
	    } catch (Throwable ex) {
		throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    /**
     * Removes the bean and returns nothing; unlike the other methods it declares RemoveException,
     * which needs its own handling on both paths.
     */
    public void remove() throws RemoteException, RemoveException {
	if (!Util.isLocal(this)) {
	    try {
		InputStream in = null;
		try {
		    org.omg.CORBA.portable.OutputStream out = _request("remove", true);
		    // The reply has no body, so the stream returned by _invoke is not kept; in stays null
		    // and only the exception branch sets it.
		    _invoke(out);
		    return;
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    in = (InputStream) e.getInputStream();
		    String _ex_id = in.read_string();
		    // When the repository id matches RemoveException, the exception body is read as a
		    // value and rethrown as the declared exception; any other id becomes
		    // UnexpectedException.
		    if (_ex_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
			throw (javax.ejb.RemoveException) in.read_value(RemoveException.class);
		    else
			throw new java.rmi.UnexpectedException(_ex_id);
		} catch (org.omg.CORBA.portable.RemarshalException e) {
		    // After the retried remove finishes, control leaves the try normally, so the method
		    // returns without a separate return statement.
		    remove();
		} finally {
		    _releaseReply(in);
		}
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	} else {
	    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove", EJBObject.class);
	    if (_so == null) {
		// The explicit return stops the void method from falling through to the servant call with
		// a null ServantObject.
		remove();
		return;
	    }
	    try {
		((javax.ejb.EJBObject) _so.servant).remove();
		return;
	    } catch (Throwable ex) {
		// The exception is copied before the type test, so the check and rethrow below work on the
		// caller's copy.
		Throwable t = (Throwable) Util.copyObject(ex, _orb());
		// A declared RemoveException is rethrown unchanged; everything else goes through
		// wrapException, as in the other methods.
		if (t instanceof javax.ejb.RemoveException) {
		    throw (javax.ejb.RemoveException) t;
		}
		throw Util.wrapException(t);
	    } finally {
		_servant_postinvoke(_so);
	    }
	}
    }

    static {
	// The QueryProcessor id comes first and the inherited EJBObject id second, matching the
	// interfaces this class implements.
	_type_ids = new String[]{
	    "RMI:com.ibm.storage.rm.ejb.QueryProcessor:0000000000000000",
	    "RMI:javax.ejb.EJBObject:0000000000000000"};
    }

    /**
     * Does no setup; the delegate that _request, _invoke and Util.isLocal all rely on must be
     * attached to the stub, for example by the ORB, before any method is called.
     */
    public _QueryProcessor_Stub() {
    }

}
