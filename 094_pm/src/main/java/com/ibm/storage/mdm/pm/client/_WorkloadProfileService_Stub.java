/*
 * Client-side proxy for the WorkloadProfileService remote interface over RMI-IIOP, where each of
 * the six service methods has the same two-path shape. If Util.isLocal says the target is in
 * another ORB, the method opens a request named after the operation, writes its arguments as
 * values, invokes it, reads the typed reply, and maps application exceptions back to the declared
 * checked exceptions by repository id. If the target is colocated, it gets the servant directly
 * and copies objects through the ORB so caller and servant don't share state. Lazily filled static
 * Class fields, loaded through classForName, are shared by every method. A RemarshalException or a
 * null servant makes a method call itself again.
 */
package com.ibm.storage.mdm.pm.client;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Stub supplies the ORB delegate behind _request, _invoke, _releaseReply, _orb and the servant
 * pre/post calls used below.
 */
public class _WorkloadProfileService_Stub extends Stub implements WorkloadProfileService, Remote {

	/**
	 * The one repository id this stub reports through _ids; the ORB matches it against the remote
	 * object's type.
	 */
	private static final String _type_ids[] = { "RMI:com.ibm.storage.mdm.pm.client.WorkloadProfileService:0000000000000000" };

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the id every
	 * instance reports.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	public com.ibm.storage.mdm.pm.data.WorkloadAnalysis analyzeWorkload(java.util.Collection $param_Collection_1, com.ibm.storage.mdm.pm.data.PerfActivityTime $param_PerfActivityTime_2) throws com.ibm.storage.mdm.pm.data.InvalidParameterException, java.rmi.RemoteException, java.sql.SQLException,
			java.io.IOException {
		// isLocal is true when the servant lives in this ORB's process, which lets the call skip
		// marshalling.
		if (!Util.isLocal(this)) {
			try {
				com.ibm.storage.mdm.pm.data.WorkloadAnalysis $_result;
				// Starts as null so the finally block can release it even when no reply stream was
				// ever obtained.
				InputStream $in = null;
				try {
					// Passing true asks for a reply; the cast to the CORBA 2.3 stream type gives
					// access to write_value for value types.
					OutputStream $out = (OutputStream) _request("analyzeWorkload", true);
					// write_value takes a Serializable, so a Collection implementation that is not
					// serializable fails here with ClassCastException before anything is sent.
					$out.write_value((Serializable) $param_Collection_1, (collectionClass != null) ? collectionClass : (collectionClass = classForName("java.util.Collection")));
					$out.write_value($param_PerfActivityTime_2, (perfActivityTimeClass != null) ? perfActivityTimeClass : (perfActivityTimeClass = classForName("com.ibm.storage.mdm.pm.data.PerfActivityTime")));
					// _invoke sends the request and blocks; the reply stream is stored in $in so
					// the finally block releases it.
					$in = (InputStream) _invoke($out);
					// The cached Class tells read_value which value type to expect; the cast then
					// narrows it to the declared return type.
					$_result = (com.ibm.storage.mdm.pm.data.WorkloadAnalysis) $in.read_value((workloadAnalysisClass != null) ? workloadAnalysisClass : (workloadAnalysisClass = classForName("com.ibm.storage.mdm.pm.data.WorkloadAnalysis")));
					return $_result;
				} catch (ApplicationException $ex) {
					// An ApplicationException means the servant threw a checked exception, and its
					// stream holds the exception id followed by the marshalled exception.
					$in = (InputStream) $ex.getInputStream();
					// the reply starts with the repository id of the thrown exception
					String _id = $in.read_string();
					// Ids are compared as exact strings; any id not matched by these branches is
					// reported as UnexpectedException carrying that id.
					if (_id.equals("IDL:com/ibm/storage/mdm/pm/data/InvalidParameterEx:1.0"))
						throw (com.ibm.storage.mdm.pm.data.InvalidParameterException) $in.read_value((invalidParameterExceptionClass != null) ? invalidParameterExceptionClass : (invalidParameterExceptionClass = classForName("com.ibm.storage.mdm.pm.data.InvalidParameterException")));
					else if (_id.equals("IDL:java/sql/SQLEx:1.0"))
						throw (java.sql.SQLException) $in.read_value((sqlExceptionClass != null) ? sqlExceptionClass : (sqlExceptionClass = classForName("java.sql.SQLException")));
					else if (_id.equals("IDL:java/io/IOEx:1.0"))
						throw (java.io.IOException) $in.read_value((ioExceptionClass != null) ? ioExceptionClass : (ioExceptionClass = classForName("java.io.IOException")));
					else
						throw new UnexpectedException(_id);
				} catch (RemarshalException $rm) {
					// The ORB asks for the request to be sent again; re-entering repeats the
					// isLocal check, so the retry can switch to the colocated path.
					return analyzeWorkload($param_Collection_1, $param_PerfActivityTime_2);
				} finally {
					_releaseReply($in);
				}
			} catch (SystemException $ex) {
				// CORBA system exceptions become the matching RemoteException subclass, which fits
				// the declared throws clause.
				throw Util.mapSystemException($ex);
			}
		} else {
			// Asks the ORB for a servant usable in-process for this operation, checked against the
			// expected interface type.
			ServantObject $so = _servant_preinvoke("analyzeWorkload", (serviceClass != null) ? serviceClass : (serviceClass = classForName("com.ibm.storage.mdm.pm.client.WorkloadProfileService")));
			if ($so == null) {
				// A null ServantObject means the servant can't be used in-process right now, so
				// the whole call starts again from the isLocal check.
				return analyzeWorkload($param_Collection_1, $param_PerfActivityTime_2);
			}
			try {
				// Both arguments are copied in one call so that references they share stay shared
				// between the copies.
				Object[] $args = Util.copyObjects(new Object[] { $param_Collection_1, $param_PerfActivityTime_2 }, _orb());
				java.util.Collection $param_Collection_1_copy = (java.util.Collection) $args[0];
				com.ibm.storage.mdm.pm.data.PerfActivityTime $param_PerfActivityTime_2_copy = (com.ibm.storage.mdm.pm.data.PerfActivityTime) $args[1];
				com.ibm.storage.mdm.pm.data.WorkloadAnalysis $result = ((WorkloadProfileService) $so.servant).analyzeWorkload($param_Collection_1_copy, $param_PerfActivityTime_2_copy);
				// The result is copied before it is returned, so the caller never holds an object
				// the servant still references.
				return (com.ibm.storage.mdm.pm.data.WorkloadAnalysis) Util.copyObject($result, _orb());
			} catch (Throwable $ex) {
				// The exception is copied like any other value and then matched by type with
				// instanceof rather than by repository id.
				Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
				if ($exCopy instanceof com.ibm.storage.mdm.pm.data.InvalidParameterException)
					throw (com.ibm.storage.mdm.pm.data.InvalidParameterException) $exCopy;
				else if ($exCopy instanceof java.sql.SQLException)
					throw (java.sql.SQLException) $exCopy;
				else if ($exCopy instanceof java.io.IOException)
					throw (java.io.IOException) $exCopy;
				// Anything that is not a declared checked exception, including runtime exceptions
				// and errors, goes through wrapException into the form a remote caller would see.
				throw Util.wrapException($exCopy);
			} finally {
				// Runs on success and on failure, pairing every successful _servant_preinvoke with
				// its release.
				_servant_postinvoke($so);
			}
		}
	}

	/**
	 * This field and the other static Class fields act as a lazy cache: each is set on first use
	 * by classForName, without locking, so racing threads may each load and store it.
	 */
	static java.lang.Class workloadProfileDataClass;

	static java.lang.Class createExceptionClass;

	static java.lang.Class ioExceptionClass;

	static java.lang.Class serviceClass;

	public void createProfile(com.ibm.storage.mdm.pm.data.WorkloadProfileData $param_WorkloadProfileData_1) throws java.rmi.RemoteException, javax.ejb.CreateException, java.io.IOException {
		if (!Util.isLocal(this)) {
			try {
				InputStream $in = null;
				try {
					OutputStream $out = (OutputStream) _request("createProfile", true);
					$out.write_value($param_WorkloadProfileData_1, (workloadProfileDataClass != null) ? workloadProfileDataClass : (workloadProfileDataClass = classForName("com.ibm.storage.mdm.pm.data.WorkloadProfileData")));
					// The operation is void, so the reply stream is neither read nor stored, and
					// $in stays null unless an exception reply arrives.
					_invoke($out);
					return;
				} catch (ApplicationException $ex) {
					$in = (InputStream) $ex.getInputStream();
					String _id = $in.read_string();
					if (_id.equals("IDL:javax/ejb/CreateEx:1.0"))
						throw (javax.ejb.CreateException) $in.read_value((createExceptionClass != null) ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
					else if (_id.equals("IDL:java/io/IOEx:1.0"))
						throw (java.io.IOException) $in.read_value((ioExceptionClass != null) ? ioExceptionClass : (ioExceptionClass = classForName("java.io.IOException")));
					else
						throw new UnexpectedException(_id);
				} catch (RemarshalException $rm) {
					// In void methods the retry is not followed by a return; control leaves the
					// catch and the method ends once the retried call completes.
					createProfile($param_WorkloadProfileData_1);
				} finally {
					_releaseReply($in);
				}
			} catch (SystemException $ex) {
				throw Util.mapSystemException($ex);
			}
		} else {
			ServantObject $so = _servant_preinvoke("createProfile", (serviceClass != null) ? serviceClass : (serviceClass = classForName("com.ibm.storage.mdm.pm.client.WorkloadProfileService")));
			if ($so == null) {
				// Retries the whole call and then returns, so the servant call below is not
				// reached with a null ServantObject.
				createProfile($param_WorkloadProfileData_1);
				return;
			}
			try {
				// The single argument is copied with copyObject so the servant cannot change the
				// caller's profile object.
				com.ibm.storage.mdm.pm.data.WorkloadProfileData $param_WorkloadProfileData_1_copy = (com.ibm.storage.mdm.pm.data.WorkloadProfileData) Util.copyObject($param_WorkloadProfileData_1, _orb());
				((WorkloadProfileService) $so.servant).createProfile($param_WorkloadProfileData_1_copy);
			} catch (Throwable $ex) {
				Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
				if ($exCopy instanceof javax.ejb.CreateException)
					throw (javax.ejb.CreateException) $exCopy;
				else if ($exCopy instanceof java.io.IOException)
					throw (java.io.IOException) $exCopy;
				throw Util.wrapException($exCopy);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	static java.lang.Class finderExceptionClass;

	static java.lang.Class stringClass;

	static java.lang.Class removeExceptionClass;

	/**
	 * The profile key is sent as a String value; failures to find or to remove it come back as
	 * distinct declared exceptions.
	 */
	public void deleteProfile(java.lang.String $param_String_1) throws java.rmi.RemoteException, javax.ejb.FinderException, javax.ejb.RemoveException, java.io.IOException {
		if (!Util.isLocal(this)) {
			try {
				InputStream $in = null;
				try {
					OutputStream $out = (OutputStream) _request("deleteProfile", true);
					$out.write_value($param_String_1, (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
					_invoke($out);
					return;
				} catch (ApplicationException $ex) {
					$in = (InputStream) $ex.getInputStream();
					String _id = $in.read_string();
					if (_id.equals("IDL:javax/ejb/FinderEx:1.0"))
						throw (javax.ejb.FinderException) $in.read_value((finderExceptionClass != null) ? finderExceptionClass : (finderExceptionClass = classForName("javax.ejb.FinderException")));
					else if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw (javax.ejb.RemoveException) $in.read_value((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
					else if (_id.equals("IDL:java/io/IOEx:1.0"))
						throw (java.io.IOException) $in.read_value((ioExceptionClass != null) ? ioExceptionClass : (ioExceptionClass = classForName("java.io.IOException")));
					else
						throw new UnexpectedException(_id);
				} catch (RemarshalException $rm) {
					deleteProfile($param_String_1);
				} finally {
					_releaseReply($in);
				}
			} catch (SystemException $ex) {
				throw Util.mapSystemException($ex);
			}
		} else {
			ServantObject $so = _servant_preinvoke("deleteProfile", (serviceClass != null) ? serviceClass : (serviceClass = classForName("com.ibm.storage.mdm.pm.client.WorkloadProfileService")));
			if ($so == null) {
				deleteProfile($param_String_1);
				return;
			}
			// The String argument is handed to the servant without copying; only a thrown
			// exception is copied.
			try {
				((WorkloadProfileService) $so.servant).deleteProfile($param_String_1);
			} catch (Throwable $ex) {
				Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
				if ($exCopy instanceof javax.ejb.FinderException)
					throw (javax.ejb.FinderException) $exCopy;
				else if ($exCopy instanceof javax.ejb.RemoveException)
					throw (javax.ejb.RemoveException) $exCopy;
				else if ($exCopy instanceof java.io.IOException)
					throw (java.io.IOException) $exCopy;
				throw Util.wrapException($exCopy);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	public java.util.Collection getAllProfiles() throws java.rmi.RemoteException, javax.ejb.FinderException, java.io.IOException {
		if (!Util.isLocal(this)) {
			try {
				InputStream $in = null;
				try {
					java.util.Collection $_result;
					// No arguments are written; the request carries only the operation name.
					OutputStream $out = (OutputStream) _request("getAllProfiles", true);
					$in = (InputStream) _invoke($out);
					// The reply is read as a Collection value; its element types are whatever the
					// servant side put in it.
					$_result = (java.util.Collection) $in.read_value((collectionClass != null) ? collectionClass : (collectionClass = classForName("java.util.Collection")));
					return $_result;
				} catch (ApplicationException $ex) {
					$in = (InputStream) $ex.getInputStream();
					String _id = $in.read_string();
					if (_id.equals("IDL:javax/ejb/FinderEx:1.0"))
						throw (javax.ejb.FinderException) $in.read_value((finderExceptionClass != null) ? finderExceptionClass : (finderExceptionClass = classForName("javax.ejb.FinderException")));
					else if (_id.equals("IDL:java/io/IOEx:1.0"))
						throw (java.io.IOException) $in.read_value((ioExceptionClass != null) ? ioExceptionClass : (ioExceptionClass = classForName("java.io.IOException")));
					else
						throw new UnexpectedException(_id);
				} catch (RemarshalException $rm) {
					// Re-entering after RemarshalException returns whatever the retried call
					// returns.
					return getAllProfiles();
				} finally {
					_releaseReply($in);
				}
			} catch (SystemException $ex) {
				throw Util.mapSystemException($ex);
			}
		} else {
			ServantObject $so = _servant_preinvoke("getAllProfiles", (serviceClass != null) ? serviceClass : (serviceClass = classForName("com.ibm.storage.mdm.pm.client.WorkloadProfileService")));
			if ($so == null) {
				return getAllProfiles();
			}
			try {
				java.util.Collection $result = ((WorkloadProfileService) $so.servant).getAllProfiles();
				return (java.util.Collection) Util.copyObject($result, _orb());
			} catch (Throwable $ex) {
				Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
				if ($exCopy instanceof javax.ejb.FinderException)
					throw (javax.ejb.FinderException) $exCopy;
				else if ($exCopy instanceof java.io.IOException)
					throw (java.io.IOException) $exCopy;
				throw Util.wrapException($exCopy);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	public com.ibm.storage.mdm.pm.data.WorkloadProfileData getProfile(java.lang.String $param_String_1) throws java.rmi.RemoteException, javax.ejb.FinderException, java.io.IOException {
		if (!Util.isLocal(this)) {
			try {
				com.ibm.storage.mdm.pm.data.WorkloadProfileData $_result;
				InputStream $in = null;
				try {
					OutputStream $out = (OutputStream) _request("getProfile", true);
					// The key is marshalled as a String value, using the same cached Class that
					// deleteProfile uses.
					$out.write_value($param_String_1, (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
					$in = (InputStream) _invoke($out);
					$_result = (com.ibm.storage.mdm.pm.data.WorkloadProfileData) $in.read_value((workloadProfileDataClass != null) ? workloadProfileDataClass : (workloadProfileDataClass = classForName("com.ibm.storage.mdm.pm.data.WorkloadProfileData")));
					return $_result;
				} catch (ApplicationException $ex) {
					$in = (InputStream) $ex.getInputStream();
					String _id = $in.read_string();
					if (_id.equals("IDL:javax/ejb/FinderEx:1.0"))
						throw (javax.ejb.FinderException) $in.read_value((finderExceptionClass != null) ? finderExceptionClass : (finderExceptionClass = classForName("javax.ejb.FinderException")));
					else if (_id.equals("IDL:java/io/IOEx:1.0"))
						throw (java.io.IOException) $in.read_value((ioExceptionClass != null) ? ioExceptionClass : (ioExceptionClass = classForName("java.io.IOException")));
					else
						throw new UnexpectedException(_id);
				} catch (RemarshalException $rm) {
					return getProfile($param_String_1);
				} finally {
					_releaseReply($in);
				}
			} catch (SystemException $ex) {
				throw Util.mapSystemException($ex);
			}
		} else {
			ServantObject $so = _servant_preinvoke("getProfile", (serviceClass != null) ? serviceClass : (serviceClass = classForName("com.ibm.storage.mdm.pm.client.WorkloadProfileService")));
			if ($so == null) {
				return getProfile($param_String_1);
			}
			try {
				// The key is passed without copying; the returned profile is copied below before
				// the caller sees it.
				com.ibm.storage.mdm.pm.data.WorkloadProfileData $result = ((WorkloadProfileService) $so.servant).getProfile($param_String_1);
				return (com.ibm.storage.mdm.pm.data.WorkloadProfileData) Util.copyObject($result, _orb());
			} catch (Throwable $ex) {
				Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
				if ($exCopy instanceof javax.ejb.FinderException)
					throw (javax.ejb.FinderException) $exCopy;
				else if ($exCopy instanceof java.io.IOException)
					throw (java.io.IOException) $exCopy;
				throw Util.wrapException($exCopy);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	public void modifyProfile(com.ibm.storage.mdm.pm.data.WorkloadProfileData $param_WorkloadProfileData_1) throws java.rmi.RemoteException, javax.ejb.FinderException, java.io.IOException {
		if (!Util.isLocal(this)) {
			try {
				InputStream $in = null;
				try {
					OutputStream $out = (OutputStream) _request("modifyProfile", true);
					// Same marshalling as createProfile, but this operation declares
					// FinderException instead of CreateException.
					$out.write_value($param_WorkloadProfileData_1, (workloadProfileDataClass != null) ? workloadProfileDataClass : (workloadProfileDataClass = classForName("com.ibm.storage.mdm.pm.data.WorkloadProfileData")));
					_invoke($out);
					return;
				} catch (ApplicationException $ex) {
					$in = (InputStream) $ex.getInputStream();
					String _id = $in.read_string();
					if (_id.equals("IDL:javax/ejb/FinderEx:1.0"))
						throw (javax.ejb.FinderException) $in.read_value((finderExceptionClass != null) ? finderExceptionClass : (finderExceptionClass = classForName("javax.ejb.FinderException")));
					else if (_id.equals("IDL:java/io/IOEx:1.0"))
						throw (java.io.IOException) $in.read_value((ioExceptionClass != null) ? ioExceptionClass : (ioExceptionClass = classForName("java.io.IOException")));
					else
						throw new UnexpectedException(_id);
				} catch (RemarshalException $rm) {
					modifyProfile($param_WorkloadProfileData_1);
				} finally {
					_releaseReply($in);
				}
			} catch (SystemException $ex) {
				throw Util.mapSystemException($ex);
			}
		} else {
			ServantObject $so = _servant_preinvoke("modifyProfile", (serviceClass != null) ? serviceClass : (serviceClass = classForName("com.ibm.storage.mdm.pm.client.WorkloadProfileService")));
			if ($so == null) {
				modifyProfile($param_WorkloadProfileData_1);
				return;
			}
			try {
				// The argument is copied first, so changes the servant makes to its copy don't
				// reach the caller's object.
				com.ibm.storage.mdm.pm.data.WorkloadProfileData $param_WorkloadProfileData_1_copy = (com.ibm.storage.mdm.pm.data.WorkloadProfileData) Util.copyObject($param_WorkloadProfileData_1, _orb());
				((WorkloadProfileService) $so.servant).modifyProfile($param_WorkloadProfileData_1_copy);
			} catch (Throwable $ex) {
				Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
				if ($exCopy instanceof javax.ejb.FinderException)
					throw (javax.ejb.FinderException) $exCopy;
				else if ($exCopy instanceof java.io.IOException)
					throw (java.io.IOException) $exCopy;
				throw Util.wrapException($exCopy);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	static java.lang.Class sqlExceptionClass;

	static java.lang.Class collectionClass;

	static java.lang.Class perfActivityTimeClass;

	static java.lang.Class workloadAnalysisClass;

	static java.lang.Class invalidParameterExceptionClass;

	// Loads a class by name, turning a missing class into an error
	static Class classForName(String className) {
		try {
			// Class.forName resolves through the class loader that loaded this stub.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The unchecked error lets the ternary cache expressions call this without their own
			// try blocks.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
