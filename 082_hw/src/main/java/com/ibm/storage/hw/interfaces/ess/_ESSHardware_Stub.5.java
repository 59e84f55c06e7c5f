package com.ibm.storage.hw.interfaces.ess;

import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Client-side RMI-IIOP stub for ESSHardware. Each method either marshals its arguments into a
 * remote request or, when the target lives in this ORB, calls the servant directly, copying values
 * so the caller and servant never share mutable objects.
 */
public class _ESSHardware_Stub
	extends javax.rmi.CORBA.Stub
	implements com.ibm.storage.hw.interfaces.ess.ESSHardware
{
	/**
	 * Class objects used for value marshalling and servant lookup. Each is filled the first time
	 * it is needed and reused afterwards.
	 */
	static Class class$java$lang$String;
	static Class class$com$ibm$storage$hw$ess$interfaces$IPPRC;
	static Class class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult;
	static Class class$com$ibm$storage$hw$ess$interfaces$IQuery;
	static Class class$com$ibm$storage$hw$results$ess$QueryCandidatePathsResult;
	static Class class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC;
	static Class class$com$ibm$storage$hw$common$ess$SessionFlags;
	static Class class$com$ibm$storage$hw$results$ess$QueryAsyncPPRCStatusResult;
	static Class class$com$ibm$storage$hw$results$ess$ESSDetailsResult;
	static Class class$com$ibm$storage$hw$interfaces$ess$ESSHardware;

	/* Proxy methods. */
/**
Method to query the status of Asynchronous PPRC pairs.
 */
	public com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult queryAsyncPPRCStatus(com.ibm.storage.hw.common.ess.SessionFlags session_flags, int lss, String volid, int start_offset, int n_volumes) throws java.rmi.RemoteException {
		try {
			// The local and remote branches must stay equivalent. Callers should not be able to
			// tell which one ran, apart from speed.
			if (!Util.isLocal(this)) {
				try {
					InputStream _in = null;
					try {
						// The operation name and the argument order below must match what the
						// skeleton reads. Reordering any write silently corrupts the request.
						OutputStream _out = (OutputStream)_request("queryAsyncPPRCStatus", true);
						_out.write_value(session_flags, (class$com$ibm$storage$hw$common$ess$SessionFlags != null) ? class$com$ibm$storage$hw$common$ess$SessionFlags : (class$com$ibm$storage$hw$common$ess$SessionFlags = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
						// A CORBA long is 32 bits, the same width as a Java int, so no range is
						// lost.
						_out.write_long(lss);
						// write_value carries a type tag, so a null volid is sent as null rather
						// than failing.
						_out.write_value(volid, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_out.write_long(start_offset);
						_out.write_long(n_volumes);

						// Remote failures surface as SystemException and are mapped to
						// RemoteException by the outer handler.
						_in = (InputStream)_invoke(_out);

						com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult __result;
						__result =(com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult)_in.read_value((class$com$ibm$storage$hw$results$ess$QueryAsyncPPRCStatusResult != null) ? class$com$ibm$storage$hw$results$ess$QueryAsyncPPRCStatusResult : (class$com$ibm$storage$hw$results$ess$QueryAsyncPPRCStatusResult = class$("com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult")));
						return __result;
					} catch (ApplicationException _ex) {
						// No application exceptions are declared besides RemoteException, so any
						// user exception reply is only identified by its repository id and
						// reported as UnexpectedException.
						_in = (InputStream)_ex.getInputStream();
						String _id = _in.read_string();
						throw new UnexpectedException(_id);
					} catch (RemarshalException _rm) {
						// The ORB asks for the request to be sent again, for example after a
						// location forward. The retry repeats the whole call with no limit.
						return queryAsyncPPRCStatus(session_flags, lss, volid, start_offset, n_volumes);
					} finally {
						// This runs on every exit, including when _in is still null because
						// _invoke was never reached.
						_releaseReply(_in);
					}
				} catch (SystemException _sex) {
					throw Util.mapSystemException(_sex);
				}
			} else {
				// Dispatch is checked against IAsyncPPRC, not ESSHardware, so the servant must
				// implement that interface for the cast below to succeed.
				ServantObject _so = _servant_preinvoke("queryAsyncPPRCStatus", (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC != null) ? class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC : (class$com$ibm$storage$hw$ess$interfaces$IAsyncPPRC = class$("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));
				if (_so == null) {
					// The servant cannot be used in-process right now. The whole call is retried,
					// and the local check runs again.
					return queryAsyncPPRCStatus(session_flags, lss, volid, start_offset, n_volumes);
				}

				try {
					// Object arguments are copied so the servant cannot change the caller's
					// instances. The int arguments are passed directly because primitives need no
					// copy.
					Object[] _args = Util.copyObjects(new Object[]{session_flags, volid}, _orb());

					// The result is copied as well, so the caller never holds the servant's own
					// object.
					com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult __result = (com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult)Util.copyObject(((com.ibm.storage.hw.ess.interfaces.IAsyncPPRC)_so.servant).queryAsyncPPRCStatus((com.ibm.storage.hw.common.ess.SessionFlags)_args[0], lss, (String)_args[1], start_offset, n_volumes), _orb());

					return __result;
				} catch (Throwable _ex) {
					// The exception is copied for the same reason as the arguments, then wrapped
					// so it matches what a remote call would throw.
					Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
					throw Util.wrapException(_exCopy);
				} finally {
					// This must pair with _servant_preinvoke on every path, including exceptions.
					_servant_postinvoke(_so);
				}
			}
		} catch (Throwable undeclared$) {
			// Every throwable from either branch goes through rethrow$, including the
			// RemoteException built above.
			throw rethrow$(undeclared$);
		}
	}
/**
Method to query the candidate paths for copying a volume or volumes.
 */
	public com.ibm.storage.hw.results.ess.QueryCandidatePathsResult queryCandidatePaths(int lss, String volid, int max_num_paths, int lpar_id, String vol_stg_plf, String storage_group_id, int number_ve_ports_needed, int session_id, String master_paths) throws java.rmi.RemoteException {
		try {
			if (!Util.isLocal(this)) {
				try {
					InputStream _in = null;
					try {
						OutputStream _out = (OutputStream)_request("queryCandidatePaths", true);
						_out.write_long(lss);
						_out.write_value(volid, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_out.write_long(max_num_paths);
						_out.write_long(lpar_id);
						_out.write_value(vol_stg_plf, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_out.write_value(storage_group_id, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_out.write_long(number_ve_ports_needed);
						_out.write_long(session_id);
						_out.write_value(master_paths, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

						_in = (InputStream)_invoke(_out);

						com.ibm.storage.hw.results.ess.QueryCandidatePathsResult __result;
						__result =(com.ibm.storage.hw.results.ess.QueryCandidatePathsResult)_in.read_value((class$com$ibm$storage$hw$results$ess$QueryCandidatePathsResult != null) ? class$com$ibm$storage$hw$results$ess$QueryCandidatePathsResult : (class$com$ibm$storage$hw$results$ess$QueryCandidatePathsResult = class$("com.ibm.storage.hw.results.ess.QueryCandidatePathsResult")));
						return __result;
					} catch (ApplicationException _ex) {
						_in = (InputStream)_ex.getInputStream();
						String _id = _in.read_string();
						throw new UnexpectedException(_id);
					} catch (RemarshalException _rm) {
						return queryCandidatePaths(lss, volid, max_num_paths, lpar_id, vol_stg_plf, storage_group_id, number_ve_ports_needed, session_id, master_paths);
					} finally {
						_releaseReply(_in);
					}
				} catch (SystemException _sex) {
					throw Util.mapSystemException(_sex);
				}
			} else {
				// Local dispatch for this method checks against IQuery.
				ServantObject _so = _servant_preinvoke("queryCandidatePaths", (class$com$ibm$storage$hw$ess$interfaces$IQuery != null) ? class$com$ibm$storage$hw$ess$interfaces$IQuery : (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")));
				if (_so == null) {
					return queryCandidatePaths(lss, volid, max_num_paths, lpar_id, vol_stg_plf, storage_group_id, number_ve_ports_needed, session_id, master_paths);
				}

				try {
					// Only the result is copied here. The object arguments are all Strings, which
					// are immutable.
					com.ibm.storage.hw.results.ess.QueryCandidatePathsResult __result = (com.ibm.storage.hw.results.ess.QueryCandidatePathsResult)Util.copyObject(((com.ibm.storage.hw.ess.interfaces.IQuery)_so.servant).queryCandidatePaths(lss, volid, max_num_paths, lpar_id, vol_stg_plf, storage_group_id, number_ve_ports_needed, session_id, master_paths), _orb());

					return __result;
				} catch (Throwable _ex) {
					Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
					throw Util.wrapException(_exCopy);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
/**
Method to query the consistency group setting and the values.
 */
	public com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult queryConsistencyGroupSetting(String session, int log_storage_subsystem_id) throws java.rmi.RemoteException {
		try {
			if (!Util.isLocal(this)) {
				try {
					InputStream _in = null;
					try {
						OutputStream _out = (OutputStream)_request("queryConsistencyGroupSetting", true);
						_out.write_value(session, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_out.write_long(log_storage_subsystem_id);

						_in = (InputStream)_invoke(_out);

						com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult __result;
						__result =(com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult)_in.read_value((class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult != null) ? class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult : (class$com$ibm$storage$hw$results$ess$ConsistencyGroupTimeoutResult = class$("com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult")));
						return __result;
					} catch (ApplicationException _ex) {
						_in = (InputStream)_ex.getInputStream();
						String _id = _in.read_string();
						throw new UnexpectedException(_id);
					} catch (RemarshalException _rm) {
						return queryConsistencyGroupSetting(session, log_storage_subsystem_id);
					} finally {
						_releaseReply(_in);
					}
				} catch (SystemException _sex) {
					throw Util.mapSystemException(_sex);
				}
			} else {
				// Local dispatch for this method checks against IPPRC.
				ServantObject _so = _servant_preinvoke("queryConsistencyGroupSetting", (class$com$ibm$storage$hw$ess$interfaces$IPPRC != null) ? class$com$ibm$storage$hw$ess$interfaces$IPPRC : (class$com$ibm$storage$hw$ess$interfaces$IPPRC = class$("com.ibm.storage.hw.ess.interfaces.IPPRC")));
				if (_so == null) {
					return queryConsistencyGroupSetting(session, log_storage_subsystem_id);
				}

				try {
					com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult __result = (com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult)Util.copyObject(((com.ibm.storage.hw.ess.interfaces.IPPRC)_so.servant).queryConsistencyGroupSetting(session, log_storage_subsystem_id), _orb());

					return __result;
				} catch (Throwable _ex) {
					Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
					throw Util.wrapException(_exCopy);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
/**
Method to return ESS details.
 */
	public com.ibm.storage.hw.results.ess.ESSDetailsResult queryEssDetails(String essId) throws java.rmi.RemoteException {
		try {
			if (!Util.isLocal(this)) {
				try {
					InputStream _in = null;
					try {
						OutputStream _out = (OutputStream)_request("queryEssDetails", true);
						_out.write_value(essId, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

						_in = (InputStream)_invoke(_out);

						com.ibm.storage.hw.results.ess.ESSDetailsResult __result;
						__result =(com.ibm.storage.hw.results.ess.ESSDetailsResult)_in.read_value((class$com$ibm$storage$hw$results$ess$ESSDetailsResult != null) ? class$com$ibm$storage$hw$results$ess$ESSDetailsResult : (class$com$ibm$storage$hw$results$ess$ESSDetailsResult = class$("com.ibm.storage.hw.results.ess.ESSDetailsResult")));
						return __result;
					} catch (ApplicationException _ex) {
						_in = (InputStream)_ex.getInputStream();
						String _id = _in.read_string();
						throw new UnexpectedException(_id);
					} catch (RemarshalException _rm) {
						return queryEssDetails(essId);
					} finally {
						_releaseReply(_in);
					}
				} catch (SystemException _sex) {
					throw Util.mapSystemException(_sex);
				}
			} else {
				// This method is checked against ESSHardware itself, unlike the others.
				ServantObject _so = _servant_preinvoke("queryEssDetails", (class$com$ibm$storage$hw$interfaces$ess$ESSHardware != null) ? class$com$ibm$storage$hw$interfaces$ess$ESSHardware : (class$com$ibm$storage$hw$interfaces$ess$ESSHardware = class$("com.ibm.storage.hw.interfaces.ess.ESSHardware")));
				if (_so == null) {
					return queryEssDetails(essId);
				}

				try {
					com.ibm.storage.hw.results.ess.ESSDetailsResult __result = (com.ibm.storage.hw.results.ess.ESSDetailsResult)Util.copyObject(((com.ibm.storage.hw.interfaces.ess.ESSHardware)_so.servant).queryEssDetails(essId), _orb());

					return __result;
				} catch (Throwable _ex) {
					Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
					throw Util.wrapException(_exCopy);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
}
