/*
 * Client-side proxy that sends each IQuery call either directly to a servant in the same ORB or
 * over IIOP to a remote one. Every method follows the same path. If Util.isLocal finds a colocated
 * servant, the method borrows it with _servant_preinvoke, copies arguments and results so both
 * sides get pass-by-value behaviour, and releases the servant in a finally block. Otherwise it
 * writes the arguments in order into a request, invokes it, reads back the typed result, and
 * resends on RemarshalException. The static Class fields are a lazily filled cache shared by all
 * methods and instances, loaded through loadClass.
 */
package com.ibm.storage.hw.ess.interfaces;

import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.storage.hw.results.ess.VolumeStateResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * RMI-IIOP client stub for {@link IQuery}.
 */

public class _IQuery_Stub extends Stub implements IQuery {

	/**
	 * Repository id that _ids returns, so the ORB can match this stub against the type of an
	 * object reference; it must agree with the id the server side uses for the same interface.
	 */
	private static final String[] _type_ids = { "RMI:com.ibm.storage.hw.ess.interfaces.IQuery:0000000000000000" }; //$NON-NLS-1$

	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Casts an argument array to Serializable so that the write_value(Serializable, Class)
	 * overload is chosen; Java arrays are Serializable, so the cast cannot fail for the array
	 * parameters passed here.
	 */
	private Serializable cast_array(Object obj) {
		return (java.io.Serializable) obj;
	}

	/**
	 * Class objects used as marshalling hints, each loaded on first use and reused by later calls;
	 * null means not yet loaded. The writes are unsynchronized, so two threads may both load the
	 * same class, which only repeats the lookup.
	 */
	static Class arrayOfESSVolumeIdentification;

	static Class classVolumeStateResult;

	/**
	 * Passed to _servant_preinvoke as the type the colocated servant is expected to have.
	 */
	static Class classIQuery;

	static Class classRelationshipResult;

	static Class classString;

	static Class arrayOfESSPathIdentification;

	static Class classESSPathStateResult;

	static Class classESSPathIdentification;

	static Class classQueryCandidatePathsResult;

	/**
	 * Resolves a class by name for the caches above; a ClassNotFoundException is rethrown as
	 * NoClassDefFoundError, an unchecked Error, so it passes out of the stub methods despite their
	 * RemoteException-only signatures.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	} // loadClass

	// Type-specific CORBA::Object operations
	public ESSPathStateResult getPathState(ESSPathIdentification[] pathNames) throws java.rmi.RemoteException
	{
		// With a servant in the same ORB, the call goes straight to it and skips IIOP marshalling.
		if (Util.isLocal((Stub) this)) {
		    ServantObject so = _servant_preinvoke("getPathState", classIQuery == null
			    ? (classIQuery = loadClass("com.ibm.storage.hw.ess.interfaces.IQuery"))
			    : classIQuery);
		    // _servant_preinvoke returns null when the servant cannot be used locally; calling the
		    // method again repeats the locality check.
		    if (so == null)
			return getPathState(pathNames);
		    try {
			// The argument array is copied before the servant sees it, so changes the servant
			// makes to the array or its elements don't reach the caller's objects, as with a real
			// remote call.
			pathNames = (ESSPathIdentification[]) Util
				.copyObject((Object)pathNames, _orb());
			// The result is copied for the same reason in the other direction: the caller gets
			// objects the servant no longer holds.
			return (ESSPathStateResult) Util.copyObject(
					((IQuery) so.servant).getPathState(
							pathNames), _orb());
		    } catch (Throwable ex) {
			// The exception is copied like a result, then wrapException turns it into the
			// client-side exception that reaches the caller.
			ex = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(ex);
		    } finally {
			// Releases the servant borrowed by _servant_preinvoke on success and on failure alike;
			// each successful preinvoke must be paired with this call.
			_servant_postinvoke(so);
		    }
		} // if local
	    try
	    {
		// Each pass builds a fresh request; the loop repeats only when the ORB asks for the
		// request to be sent again.
		for (;;) {
		    // Declared outside the inner try so the finally block can release whatever reply
		    // stream was obtained; it stays null when the failure happens before a reply arrives.
		    InputStream $in = null;
		    try {
			// true asks for a reply, making this a two-way call that blocks in _invoke.
			OutputStream $out = (OutputStream) _request("getPathState", true);
			// Written as a value type with the array class as hint; the server reads the arguments
			// back in this exact order.
			$out.write_value((Serializable) cast_array(pathNames),
					arrayOfESSPathIdentification != null ? arrayOfESSPathIdentification
						: (arrayOfESSPathIdentification = loadClass("[Lcom.ibm.storage.hw.common.ess.ESSPathIdentification;")));
			$in = (InputStream) _invoke($out);
			// The reply is unmarshalled as a value of the declared result class.
			ESSPathStateResult $result = (ESSPathStateResult) $in.read_value(classESSPathStateResult != null ? classESSPathStateResult
					: (classESSPathStateResult = loadClass("com.ibm.storage.hw.results.ess.ESSPathStateResult")));
			return $result;
		    } catch (ApplicationException $ex) {
			// IQuery methods declare only RemoteException, so no user exception from the server
			// can be mapped here; its repository id, the first string in the reply, is reported as
			// an UnexpectedException.
			$in = (InputStream) $ex.getInputStream();
			String _id = $in.read_string();
			throw new UnexpectedException(_id);
		    } catch (RemarshalException $rm) {
			// RemarshalException means the ORB wants the call sent again, for example after the
			// target was forwarded; continuing rebuilds and resends the whole request.
			continue;
		    } finally {
			// Returns the reply stream to the ORB on every exit from the inner try, including when
			// $in is still null.
			_releaseReply($in);
		    }
		} // end of for
	    } catch (SystemException ex) {
		// CORBA system exceptions such as COMM_FAILURE are mapped to the matching RemoteException
		// subclass.
		throw Util.mapSystemException(ex);
	    }
	}
	// getPathState

	// Type-specific CORBA::Object operations
	public VolumeStateResult getVolumeState(ESSVolumeIdentification[] volumeNames, boolean details)
	        throws java.rmi.RemoteException
	{
		if (Util.isLocal((Stub) this)) {
		    ServantObject so = _servant_preinvoke("getVolumeState", classIQuery == null
			    ? (classIQuery = loadClass("com.ibm.storage.hw.ess.interfaces.IQuery"))
			    : classIQuery);
		    if (so == null)
			return getVolumeState(volumeNames, details);
		    try {
			// Same defensive copy as in getPathState; details is a primitive and needs none.
			volumeNames = (ESSVolumeIdentification[]) Util
				.copyObject((Object)volumeNames, _orb());
			return (VolumeStateResult) Util.copyObject(((IQuery) so.servant).getVolumeState(
					volumeNames, details), _orb());
		    } catch (Throwable ex) {
			ex = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(ex);
		    } finally {
			_servant_postinvoke(so);
		    }
		} // if local
	    try
	    {
		for (;;) {
		    InputStream $in = null;
		    try {
			OutputStream $out = (OutputStream) _request("getVolumeState", true);
			$out.write_value((Serializable) cast_array(volumeNames),
					arrayOfESSVolumeIdentification != null ? arrayOfESSVolumeIdentification
						: (arrayOfESSVolumeIdentification = loadClass("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
			// details goes after the array as a CORBA boolean; swapping the two writes would break
			// the server's reads of both.
			$out.write_boolean(details);
			$in = (InputStream) _invoke($out);
			VolumeStateResult $result = (VolumeStateResult) $in.read_value(classVolumeStateResult != null ? classVolumeStateResult
					: (classVolumeStateResult = loadClass("com.ibm.storage.hw.results.ess.VolumeStateResult")));
			return $result;
		    } catch (ApplicationException $ex) {
			$in = (InputStream) $ex.getInputStream();
			String _id = $in.read_string();
			throw new UnexpectedException(_id);
		    } catch (RemarshalException $rm) {
			continue;
		    } finally {
			_releaseReply($in);
		    }
		} // end of for
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	}
	// getVolumeState

	// Type-specific CORBA::Object operations
	public ESSPathStateResult queryAllPaths(String owner) throws java.rmi.RemoteException
	{
		if (Util.isLocal((Stub) this)) {
		    ServantObject so = _servant_preinvoke("queryAllPaths", classIQuery == null
			    ? (classIQuery = loadClass("com.ibm.storage.hw.ess.interfaces.IQuery"))
			    : classIQuery);
		    if (so == null)
			return queryAllPaths(owner);
		    // owner is not copied because a String is immutable, so sharing it with the servant
		    // behaves like passing a copy.
		    try {
			return (ESSPathStateResult) Util.copyObject(((IQuery) so.servant).queryAllPaths(
					owner), _orb());
		    } catch (Throwable ex) {
			ex = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(ex);
		    } finally {
			_servant_postinvoke(so);
		    }
		} // if local
	    try
	    {
		for (;;) {
		    InputStream $in = null;
		    try {
			OutputStream $out = (OutputStream) _request("queryAllPaths", true);
			// The String goes as a value with the String class as hint, which lets a null owner be
			// marshalled as a null value.
			$out.write_value(owner, classString != null ? classString
					: (classString = loadClass("java.lang.String")));
			$in = (InputStream) _invoke($out);
			ESSPathStateResult $result = (ESSPathStateResult) $in.read_value(classESSPathStateResult != null ? classESSPathStateResult
					: (classESSPathStateResult = loadClass("com.ibm.storage.hw.results.ess.ESSPathStateResult")));
			return $result;
		    } catch (ApplicationException $ex) {
			$in = (InputStream) $ex.getInputStream();
			String _id = $in.read_string();
			throw new UnexpectedException(_id);
		    } catch (RemarshalException $rm) {
			continue;
		    } finally {
			_releaseReply($in);
		    }
		} // end of for
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	}
	// queryAllPaths

	// Type-specific CORBA::Object operations
	public QueryCandidatePathsResult queryCandidatePaths(int ihLocation, String lssName,
	        int lssNumber, int ioPortId, String volumeGroup, String hostName, int hostType,
	        int nMaxPaths, String options) throws java.rmi.RemoteException
	{
		if (Util.isLocal((Stub) this)) {
		    ServantObject so = _servant_preinvoke("queryCandidatePaths",
			    classIQuery == null ? (classIQuery = loadClass("com.ibm.storage.hw.ess.interfaces.IQuery"))
				    : classIQuery);
		    if (so == null)
			return queryCandidatePaths(ihLocation, lssName, lssNumber, ioPortId, volumeGroup,
				hostName, hostType, nMaxPaths, options);
		    // No arguments are copied: the ints are passed by value and the Strings are immutable.
		    try {
			// call target's implementation
			return (QueryCandidatePathsResult) Util.copyObject(((IQuery) so.servant)
					.queryCandidatePaths(ihLocation, lssName, lssNumber, ioPortId, volumeGroup,
							hostName, hostType, nMaxPaths, options), _orb());
		    } catch (Throwable ex) {
			ex = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(ex);
		    } finally {
			_servant_postinvoke(so);
		    }
		} // if local
	    try
	    {
		for (;;) {
		    InputStream $in = null;
		    try {
			OutputStream $out = (OutputStream) _request("queryCandidatePaths", true);
			// Each Java int is written as a 32-bit CORBA long; ints and Strings alternate in
			// parameter order, and the server must read them back in that same order.
			$out.write_long(ihLocation);
			$out.write_value(lssName, classString != null ? classString
					: (classString = loadClass("java.lang.String")));
			$out.write_long(lssNumber);
			$out.write_long(ioPortId);
			$out.write_value(volumeGroup, classString != null ? classString
					: (classString = loadClass("java.lang.String")));
			$out.write_value(hostName, classString != null ? classString
					: (classString = loadClass("java.lang.String")));
			$out.write_long(hostType);
			$out.write_long(nMaxPaths);
			$out.write_value(options, classString != null ? classString
					: (classString = loadClass("java.lang.String")));
			$in = (InputStream) _invoke($out);
			QueryCandidatePathsResult $result = (QueryCandidatePathsResult) $in.read_value(classQueryCandidatePathsResult != null ? classQueryCandidatePathsResult
					: (classQueryCandidatePathsResult = loadClass("com.ibm.storage.hw.results.ess.QueryCandidatePathsResult")));
			return $result;
		    } catch (ApplicationException $ex) {
			$in = (InputStream) $ex.getInputStream();
			String _id = $in.read_string();
			throw new UnexpectedException(_id);
		    } catch (RemarshalException $rm) {
			continue;
		    } finally {
			_releaseReply($in);
		    }
		} // end of for
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	}
	// queryCandidatePaths

	// Type-specific CORBA::Object operations
	public ESSPathStateResult queryPathState(ESSPathIdentification pathName)
	        throws java.rmi.RemoteException
	{
		if (Util.isLocal((Stub) this)) {
		    ServantObject so = _servant_preinvoke("queryPathState", classIQuery == null
			    ? (classIQuery = loadClass("com.ibm.storage.hw.ess.interfaces.IQuery"))
			    : classIQuery);
		    if (so == null)
			return queryPathState(pathName);
		    try {
			// The single identification object is copied so the servant cannot change the caller's
			// instance.
			pathName = (ESSPathIdentification) Util.copyObject(pathName, _orb());
			return (ESSPathStateResult) Util.copyObject(((IQuery) so.servant).queryPathState(
					pathName), _orb());
		    } catch (Throwable ex) {
			ex = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(ex);
		    } finally {
			_servant_postinvoke(so);
		    }
		} // if local
	    try
	    {
		for (;;) {
		    InputStream $in = null;
		    try {
			OutputStream $out = (OutputStream) _request("queryPathState", true);
			// A single object rather than an array, so the element class is the marshalling hint
			// here, not the array class.
			$out.write_value(pathName,
					classESSPathIdentification != null ? classESSPathIdentification
						: (classESSPathIdentification = loadClass("com.ibm.storage.hw.common.ess.ESSPathIdentification")));
			$in = (InputStream) _invoke($out);
			ESSPathStateResult $result = (ESSPathStateResult) $in.read_value(classESSPathStateResult != null ? classESSPathStateResult
					: (classESSPathStateResult = loadClass("com.ibm.storage.hw.results.ess.ESSPathStateResult")));
			return $result;
		    } catch (ApplicationException $ex) {
			$in = (InputStream) $ex.getInputStream();
			String _id = $in.read_string();
			throw new UnexpectedException(_id);
		    } catch (RemarshalException $rm) {
			continue;
		    } finally {
			_releaseReply($in);
		    }
		} // end of for
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	}
	// queryPathState

	// Type-specific CORBA::Object operations
	public RelationshipResult queryRelationships(String volumeGroupSrc,
	        ESSVolumeIdentification[] volumeNamesSrc, String volumeGroupTgt,
	        ESSVolumeIdentification[] volumeNamesTgt) throws java.rmi.RemoteException
	{
		if (Util.isLocal((Stub) this)) {
		    // The long operation name encodes the parameter types, which tells this overload apart
		    // from the two-argument queryRelationships; _request below must use the identical
		    // name.
		    ServantObject so = _servant_preinvoke(
					"queryRelationships__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification",
					classIQuery == null ? (classIQuery = loadClass("com.ibm.storage.hw.ess.interfaces.IQuery"))
							: classIQuery);
		    if (so == null)
			return queryRelationships(volumeGroupSrc, volumeNamesSrc, volumeGroupTgt,
					volumeNamesTgt);
		    try {
			// copy arguments
			java.lang.Object[] copies = Util.copyObjects(new java.lang.Object[] { volumeGroupSrc,
					volumeNamesSrc, volumeGroupTgt, volumeNamesTgt }, _orb());
			// extract parameters from array
			volumeGroupSrc = (String) copies[0];
			// The indexes follow the order of the array built above: 0 and 2 are the group
			// Strings, 1 and 3 the volume arrays.
			volumeNamesSrc = (ESSVolumeIdentification[]) copies[1];
			volumeGroupTgt = (String) copies[2];
			volumeNamesTgt = (ESSVolumeIdentification[]) copies[3];
			// call target's implementation
			return (RelationshipResult) Util.copyObject(((IQuery) so.servant)
					.queryRelationships(volumeGroupSrc, volumeNamesSrc, volumeGroupTgt,
							volumeNamesTgt), _orb());
		    } catch (Throwable ex) {
			ex = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(ex);
		    } finally {
			_servant_postinvoke(so);
		    }
		} // if local
	    try
	    {
		for (;;) {
		    InputStream $in = null;
		    try {
			OutputStream $out = (OutputStream) _request(
					"queryRelationships__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification",
					true);
			// Source group, source volumes, target group, target volumes: the order of the Java
			// parameters, which the server reads back the same way.
			$out.write_value(volumeGroupSrc, classString != null ? classString
					: (classString = loadClass("java.lang.String")));
			$out.write_value((Serializable) cast_array(volumeNamesSrc),
					arrayOfESSVolumeIdentification != null ? arrayOfESSVolumeIdentification
						: (arrayOfESSVolumeIdentification = loadClass("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
			$out.write_value(volumeGroupTgt, classString != null ? classString
					: (classString = loadClass("java.lang.String")));
			$out.write_value((Serializable) cast_array(volumeNamesTgt),
					arrayOfESSVolumeIdentification != null ? arrayOfESSVolumeIdentification
						: (arrayOfESSVolumeIdentification = loadClass("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
			$in = (InputStream) _invoke($out);
			RelationshipResult $result = (RelationshipResult) $in.read_value(classRelationshipResult != null ? classRelationshipResult
					: (classRelationshipResult = loadClass("com.ibm.storage.hw.results.RelationshipResult")));
			return $result;
		    } catch (ApplicationException $ex) {
			$in = (InputStream) $ex.getInputStream();
			String _id = $in.read_string();
			throw new UnexpectedException(_id);
		    } catch (RemarshalException $rm) {
			continue;
		    } finally {
			_releaseReply($in);
		    }
		} // end of for
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	}
	// queryRelationships

	// Type-specific CORBA::Object operations
	public RelationshipResult queryRelationships(ESSVolumeIdentification[] volumeNamesSrc,
	        ESSVolumeIdentification[] volumeNamesTgt) throws java.rmi.RemoteException
	{
		if (Util.isLocal((Stub) this)) {
		    // This name encodes two array parameters, which distinguishes it from the
		    // four-argument overload above.
		    ServantObject so = _servant_preinvoke(
			"queryRelationships__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification",
			classIQuery == null ? (classIQuery = loadClass("com.ibm.storage.hw.ess.interfaces.IQuery"))
				: classIQuery);
		    if (so == null)
			return queryRelationships(volumeNamesSrc, volumeNamesTgt);
		    try {
			// copy arguments
			java.lang.Object[] copies = Util.copyObjects(new java.lang.Object[] { volumeNamesSrc,
					volumeNamesTgt }, _orb());
			// extract parameters from array
			volumeNamesSrc = (ESSVolumeIdentification[]) copies[0];
			volumeNamesTgt = (ESSVolumeIdentification[]) copies[1];
			// call target's implementation
			return (RelationshipResult) Util.copyObject(((IQuery) so.servant)
					.queryRelationships(volumeNamesSrc, volumeNamesTgt), _orb());
		    } catch (Throwable ex) {
			ex = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(ex);
		    } finally {
			_servant_postinvoke(so);
		    }
		} // if local
	    try
	    {
		for (;;) {
		    InputStream $in = null;
		    try {
			OutputStream $out = (OutputStream) _request(
					"queryRelationships__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification",
					true);
			// Source array first, then target; both use the same cached array class as hint.
			$out.write_value((Serializable) cast_array(volumeNamesSrc),
					arrayOfESSVolumeIdentification != null ? arrayOfESSVolumeIdentification
						: (arrayOfESSVolumeIdentification = loadClass("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
			$out.write_value((Serializable) cast_array(volumeNamesTgt),
					arrayOfESSVolumeIdentification != null ? arrayOfESSVolumeIdentification
						: (arrayOfESSVolumeIdentification = loadClass("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
			$in = (InputStream) _invoke($out);
			RelationshipResult $result = (RelationshipResult) $in.read_value(classRelationshipResult != null ? classRelationshipResult
					: (classRelationshipResult = loadClass("com.ibm.storage.hw.results.RelationshipResult")));
			return $result;
		    } catch (ApplicationException $ex) {
			$in = (InputStream) $ex.getInputStream();
			String _id = $in.read_string();
			throw new UnexpectedException(_id);
		    } catch (RemarshalException $rm) {
			continue;
		    } finally {
			_releaseReply($in);
		    }
		} // end of for
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	}
	// queryRelationships

	// Type-specific CORBA::Object operations
	public RelationshipResult syncQueryRelationship(String volumeGroupSrc,
	        ESSVolumeIdentification[] volumeNamesSrc) throws java.rmi.RemoteException
	{
		if (Util.isLocal((Stub) this)) {
		    // Not overloaded, so the plain method name serves as the operation name.
		    ServantObject so = _servant_preinvoke("syncQueryRelationship", classIQuery == null
			    ? (classIQuery = loadClass("com.ibm.storage.hw.ess.interfaces.IQuery"))
			    : classIQuery);
		    if (so == null)
			return syncQueryRelationship(volumeGroupSrc, volumeNamesSrc);
		    try {
			// copy arguments
			java.lang.Object[] copies = Util.copyObjects(new java.lang.Object[] { volumeGroupSrc,
					volumeNamesSrc }, _orb());
			// extract parameters from array
			volumeGroupSrc = (String) copies[0];
			volumeNamesSrc = (ESSVolumeIdentification[]) copies[1];
			// call target's implementation
			return (RelationshipResult) Util.copyObject(((IQuery) so.servant)
					.syncQueryRelationship(volumeGroupSrc, volumeNamesSrc), _orb());
		    } catch (Throwable ex) {
			ex = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(ex);
		    } finally {
			_servant_postinvoke(so);
		    }
		} // if local
	    try
	    {
		for (;;) {
		    InputStream $in = null;
		    try {
			OutputStream $out = (OutputStream) _request("syncQueryRelationship", true);
			// Group name first, then the volume array, matching the parameter order the server
			// reads.
			$out.write_value(volumeGroupSrc, classString != null ? classString
					: (classString = loadClass("java.lang.String")));
			$out.write_value((Serializable) cast_array(volumeNamesSrc),
					arrayOfESSVolumeIdentification != null ? arrayOfESSVolumeIdentification
						: (arrayOfESSVolumeIdentification = loadClass("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
			$in = (InputStream) _invoke($out);
			RelationshipResult $result = (RelationshipResult) $in.read_value(classRelationshipResult != null ? classRelationshipResult
					: (classRelationshipResult = loadClass("com.ibm.storage.hw.results.RelationshipResult")));
			return $result;
		    } catch (ApplicationException $ex) {
			$in = (InputStream) $ex.getInputStream();
			String _id = $in.read_string();
			throw new UnexpectedException(_id);
		    } catch (RemarshalException $rm) {
			continue;
		    } finally {
			_releaseReply($in);
		    }
		} // end of for
	    } catch (SystemException ex) {
		throw Util.mapSystemException(ex);
	    }
	}
	// syncQueryRelationship
}
