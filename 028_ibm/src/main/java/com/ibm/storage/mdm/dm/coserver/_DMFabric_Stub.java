/*
 * Acts as the client-side RMI-IIOP proxy for the DMFabric remote interface, covering fabric
 * zoning, alias and zoneset queries, SVC volume creation, MDisk group changes and the standard
 * EJBObject operations. Each method first asks Util.isLocal whether the target is in the same ORB.
 * If it is not, the method writes its arguments in declaration order onto a request stream,
 * invokes it and reads back a typed reply. If it is, the method gets the servant through
 * _servant_preinvoke, passes arguments and results through the ORB's copy helpers to keep remote
 * by-value behaviour, and releases the servant with _servant_postinvoke. Class objects for
 * marshalling are looked up lazily through loadClass and cached in static fields that all methods
 * share.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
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
 * Extends the CORBA Stub so the ORB delegate handles requests and local-servant lookup, and
 * implements DMFabric so callers can use it wherever the interface is expected.
 */
public class _DMFabric_Stub extends Stub implements DMFabric {

	/**
	 * Repository ids this proxy answers to, with the most-derived interface first, then
	 * BaseSession, then EJBObject; the ORB consults them when narrowing or checking the
	 * reference's type.
	 */
	private static final String type_ids[] = {
			"RMI:com.ibm.storage.mdm.dm.coserver.DMFabric:0000000000000000",
			"RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000"};

	/**
	 * Hands back the shared static array itself rather than a copy, so callers must treat it as
	 * read-only.
	 */
	public String[] _ids() {
		return type_ids;
	}

	/**
	 * Add the MDisk to the given MDisk Group.
	 */
	public CmdResultExt addMDiskToMDiskGroup(
		String mdiskName,
		String mdiskGroupName)
		throws RemoteException {
		// Chooses the path: false means marshalling over IIOP, true means calling the co-located
		// servant directly.
		if (!Util.isLocal(this)) {
			try {
				// Declared outside the inner try so the finally block can release whichever reply
				// stream was obtained; it stays null if the failure happens before _invoke
				// returns.
				org.omg.CORBA.portable.InputStream in = null;
				try {
					OutputStream out = null;
					// The true flag asks for a reply, because the call returns a CmdResultExt.
					out =
						(OutputStream) _request("addMDiskToMDiskGroup", true);
					// The Class argument tells the stream the declared type to encode; the server
					// reads values in the same order, so mdiskName must be written before
					// mdiskGroupName.
					out.write_value(
						mdiskName,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					out.write_value(
						mdiskGroupName,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					in = (InputStream) (_invoke(out));
					// Reads the reply as a value of the declared result class, loading and caching
					// that class on first use.
					return (CmdResultExt) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(
							cmdResultClass != null
								? cmdResultClass
								: (cmdResultClass =
									_DMFabric_Stub.loadClass(
										"com.ibm.storage.mdm.dm.coserver.common.CmdResultExt")));
				} catch (ApplicationException ex) {
					in = (InputStream) (ex.getInputStream());
					// The reply carries the repository id of a user exception; this method
					// declares none besides RemoteException, so every id becomes an
					// UnexpectedException.
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					// The ORB asks for the request to be sent again, so the method calls itself
					// with the same arguments and everything is marshalled afresh.
					return addMDiskToMDiskGroup(mdiskName, mdiskGroupName);
				} finally {
					// Runs on success and on both catches; the reply stream is handed back to the
					// ORB even when it is still null.
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				// Converts a CORBA system exception into the matching RMI exception for the
				// caller.
				throw Util.mapSystemException(ex);
			}
		} else {
			// Asks the ORB for the local servant of operation addMDiskToMDiskGroup, checked
			// against the DMFabric type.
			ServantObject so =
				_servant_preinvoke(
					"addMDiskToMDiskGroup",
					dmFabricClass != null
						? dmFabricClass
						: (dmFabricClass =
							_DMFabric_Stub.loadClass(
								"com.ibm.storage.mdm.dm.coserver.DMFabric")));
			// No servant available, so the method calls itself again; the locality check is
			// repeated and the call may take the remote path.
			if (so == null) {
				return addMDiskToMDiskGroup(mdiskName, mdiskGroupName);
			}
			try {
				// Both arguments are immutable Strings and go to the servant unchanged, while the
				// returned object is copied so the caller holds its own instance, as after a
				// remote call.
				return (CmdResultExt) Util.copyObject(
					((DMFabric) so.servant).addMDiskToMDiskGroup(
						mdiskName,
						mdiskGroupName),
					_orb());
			} catch (Throwable ex) {
				// Anything the servant throws is copied through the ORB first and then wrapped
				// into the exception form a remote caller would see.
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				// Pairs every successful _servant_preinvoke, whether the servant call returned or
				// threw.
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Arrays are Serializable, and this cast selects the write_value(Serializable, Class) overload
	 * for String[] arguments.
	 */
	private Serializable cast_array(Object obj) {
		return (Serializable) obj;
	}

	/**
	 * Used inside the lazy-initialising expressions; a missing class is rethrown as the unchecked
	 * NoClassDefFoundError so those expressions need no checked-exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Create the SVC volume(s).
	 */
	public StringArrayResultExt createSVCVolumes(
		String ArrayString,
		Long capacity,
		String volumeName,
		int numOfVolumes,
		String[] zoneList,
		boolean isAllocAcrossController,
		String[] vlunClassRules)
		throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					OutputStream out = null;
					out =
						(OutputStream) _request("createSVCVolumes", true);
					// Seven arguments follow in declaration order, and the server reads them back
					// in exactly this order.
					out.write_value(
						ArrayString,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					// capacity is a boxed Long and may be null, so it is sent as a value rather
					// than a primitive.
					out.write_value(
						capacity,
						(java.lang.Class) (
							longClass != null
								? longClass
								: (longClass =
									_DMFabric_Stub.loadClass("java.lang.Long"))));
					out.write_value(
						volumeName,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					// A Java int maps to the 32-bit IDL long, so numOfVolumes goes out through
					// write_long, not write_longlong.
					out.write_long(numOfVolumes);
					// Written as a value typed as String[], so a null array or null elements can
					// travel along with the contents.
					out.write_value(
						cast_array(zoneList),
						(java.lang.Class) (
							stringArrayClass != null
								? stringArrayClass
								: (stringArrayClass =
									_DMFabric_Stub.loadClass("[Ljava.lang.String;"))));
					// Written as a primitive boolean between the two array values, matching its
					// position in the signature.
					out.write_boolean(isAllocAcrossController);
					out.write_value(
						cast_array(vlunClassRules),
						(java.lang.Class) (
							stringArrayClass != null
								? stringArrayClass
								: (stringArrayClass =
									_DMFabric_Stub.loadClass("[Ljava.lang.String;"))));
					in = (InputStream) (_invoke(out));
					// The reply is read as a StringArrayResultExt, whose Class object is cached in
					// stringArrayResultClass.
					return (StringArrayResultExt) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(
							stringArrayResultClass != null
								? stringArrayResultClass
								: (stringArrayResultClass =
									_DMFabric_Stub.loadClass(
										"com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));
				} catch (ApplicationException ex) {
					in = (InputStream) (ex.getInputStream());
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					// Remarshalling resends all seven arguments unchanged by calling this method
					// again.
					return createSVCVolumes(
						ArrayString,
						capacity,
						volumeName,
						numOfVolumes,
						zoneList,
						isAllocAcrossController,
						vlunClassRules);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"createSVCVolumes",
					dmFabricClass != null
						? dmFabricClass
						: (dmFabricClass =
							_DMFabric_Stub.loadClass(
								"com.ibm.storage.mdm.dm.coserver.DMFabric")));
			if (so == null) {
				// Retries with the original arguments when no local servant could be obtained.
				return createSVCVolumes(
					ArrayString,
					capacity,
					volumeName,
					numOfVolumes,
					zoneList,
					isAllocAcrossController,
					vlunClassRules);
			}
			try {
				// Only the five reference arguments are gathered; numOfVolumes and
				// isAllocAcrossController are primitives and are already passed by value.
				Object args[] = new Object[5];
				args[0] = ArrayString;
				args[1] = capacity;
				args[2] = volumeName;
				args[3] = zoneList;
				args[4] = vlunClassRules;
				// Copying the arguments in one call keeps sharing between them, so if zoneList and
				// vlunClassRules were the same array, the servant also sees a single shared array.
				args = Util.copyObjects(args, _orb());
				// Parameters are reassigned so the servant call below receives the copies and
				// cannot change the caller's arrays.
				ArrayString = (String) args[0];
				capacity = (Long) args[1];
				volumeName = (String) args[2];
				zoneList = (String[]) args[3];
				vlunClassRules = (String[]) args[4];
				return (StringArrayResultExt) Util.copyObject(
					((DMFabric) so.servant).createSVCVolumes(
						ArrayString,
						capacity,
						volumeName,
						numOfVolumes,
						zoneList,
						isAllocAcrossController,
						vlunClassRules),
					_orb());
			} catch (Throwable ex) {
				// Servant exceptions are copied and wrapped here, just as in the other local
				// paths.
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Create the new zone.
	 */
	public CmdResultExt createZone(
		String zoneName,
		String[] wwpns,
		String zoneType,
		String vfabricID,
		boolean updateFabric)
		throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					OutputStream out = null;
					out = (OutputStream) _request("createZone", true);
					out.write_value(
						zoneName,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					// The WWPN list is the only array argument here and goes through cast_array
					// for the Serializable overload.
					out.write_value(
						cast_array(wwpns),
						(java.lang.Class) (
							stringArrayClass != null
								? stringArrayClass
								: (stringArrayClass =
									_DMFabric_Stub.loadClass("[Ljava.lang.String;"))));
					out.write_value(
						zoneType,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					out.write_value(
						vfabricID,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					// updateFabric is the last argument and is written as a raw boolean after the
					// three String values.
					out.write_boolean(updateFabric);
					in = (InputStream) (_invoke(out));
					// The result comes back as a CmdResultExt value, sharing the cached
					// cmdResultClass with addMDiskToMDiskGroup.
					return (CmdResultExt) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(
							cmdResultClass != null
								? cmdResultClass
								: (cmdResultClass =
									_DMFabric_Stub.loadClass(
										"com.ibm.storage.mdm.dm.coserver.common.CmdResultExt")));
				} catch (ApplicationException ex) {
					in = (InputStream) (ex.getInputStream());
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					// Resends the five original arguments after a remarshal request.
					return createZone(
						zoneName,
						wwpns,
						zoneType,
						vfabricID,
						updateFabric);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"createZone",
					dmFabricClass != null
						? dmFabricClass
						: (dmFabricClass =
							_DMFabric_Stub.loadClass(
								"com.ibm.storage.mdm.dm.coserver.DMFabric")));
			if (so == null) {
				return createZone(
					zoneName,
					wwpns,
					zoneType,
					vfabricID,
					updateFabric);
			}
			try {
				// Four slots, one per reference argument; the boolean updateFabric needs no copy.
				Object args[] = new Object[4];
				args[0] = zoneName;
				args[1] = wwpns;
				args[2] = zoneType;
				args[3] = vfabricID;
				// Copies the four arguments together before the servant sees them, so the caller's
				// wwpns array is left unchanged.
				args = Util.copyObjects(args, _orb());
				zoneName = (String) args[0];
				wwpns = (String[]) args[1];
				zoneType = (String) args[2];
				vfabricID = (String) args[3];
				return (CmdResultExt) Util.copyObject(
					((DMFabric) so.servant).createZone(
						zoneName,
						wwpns,
						zoneType,
						vfabricID,
						updateFabric),
					_orb());
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Get aliases in the zoneset for the given WWNs.
	 */
	public HashtableResultExt getAliasesForWWPNs(String[] WWPNs, String zoneSetName)
		throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					OutputStream out = null;
					out = (OutputStream) _request("getAliasesForWWPNs", true);
					// The WWPN array is written first, then the zoneset name, matching the
					// parameter order.
					out.write_value(
						cast_array(WWPNs),
						(java.lang.Class) (
							stringArrayClass != null
								? stringArrayClass
								: (stringArrayClass =
									_DMFabric_Stub.loadClass("[Ljava.lang.String;"))));
					out.write_value(
						zoneSetName,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					in = (InputStream) (_invoke(out));
					// The alias lookup result comes back as a HashtableResultExt value.
					return (HashtableResultExt) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(
							hashtableResultClass != null
								? hashtableResultClass
								: (hashtableResultClass =
									_DMFabric_Stub.loadClass(
										"com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
				} catch (ApplicationException ex) {
					in = (InputStream) (ex.getInputStream());
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					// Retries the whole call when the ORB asks for remarshalling.
					return getAliasesForWWPNs(WWPNs, zoneSetName);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"getAliasesForWWPNs",
					dmFabricClass != null
						? dmFabricClass
						: (dmFabricClass =
							_DMFabric_Stub.loadClass(
								"com.ibm.storage.mdm.dm.coserver.DMFabric")));
			if (so == null) {
				return getAliasesForWWPNs(WWPNs, zoneSetName);
			}
			try {
				// The array and the String are copied together because the array is mutable.
				Object args[] = new Object[2];
				args[0] = WWPNs;
				args[1] = zoneSetName;
				args = Util.copyObjects(args, _orb());
				WWPNs = (String[]) args[0];
				zoneSetName = (String) args[1];
				return (HashtableResultExt) Util.copyObject(
					((DMFabric) so.servant).getAliasesForWWPNs(
						WWPNs,
						zoneSetName),
					_orb());
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Get all disk arrays in the given fabric.
	 */
	public StringArrayResultExt getAllDiskArraysInFabric(String fabricID) throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					OutputStream out = null;
					// fabricID is the single argument, written as a String value.
					out = (OutputStream) _request("getAllDiskArraysInFabric", true);
					out.write_value(
						fabricID,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					in = (InputStream) (_invoke(out));
					return (StringArrayResultExt) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(
							stringArrayResultClass != null
								? stringArrayResultClass
								: (stringArrayResultClass =
									_DMFabric_Stub.loadClass(
										"com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt")));
				} catch (ApplicationException ex) {
					in = (InputStream) (ex.getInputStream());
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					return getAllDiskArraysInFabric(fabricID);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"getAllDiskArraysInFabric",
					dmFabricClass != null
						? dmFabricClass
						: (dmFabricClass =
							_DMFabric_Stub.loadClass(
								"com.ibm.storage.mdm.dm.coserver.DMFabric")));
			if (so == null) {
				return getAllDiskArraysInFabric(fabricID);
			}
			try {
				// The single String argument is passed as is, and only the returned array result
				// is copied for the caller.
				return (StringArrayResultExt) Util.copyObject(
					((DMFabric) so.servant).getAllDiskArraysInFabric(fabricID),
					_orb());
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Get all elements in the given fabric.
	 */
	public HashtableResultExt getAllElementsInFabric(String fabricID)
		throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					OutputStream out = null;
					out =
						(OutputStream) _request("getAllElementsInFabric", true);
					// Same single-String request shape as getAllDiskArraysInFabric, but the reply
					// is read as a HashtableResultExt.
					out.write_value(
						fabricID,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					in = (InputStream) (_invoke(out));
					return (HashtableResultExt) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(
							hashtableResultClass != null
								? hashtableResultClass
								: (hashtableResultClass =
									_DMFabric_Stub.loadClass(
										"com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
				} catch (ApplicationException ex) {
					in = (InputStream) (ex.getInputStream());
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					return getAllElementsInFabric(fabricID);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"getAllElementsInFabric",
					dmFabricClass != null
						? dmFabricClass
						: (dmFabricClass =
							_DMFabric_Stub.loadClass(
								"com.ibm.storage.mdm.dm.coserver.DMFabric")));
			if (so == null) {
				return getAllElementsInFabric(fabricID);
			}
			try {
				// Copies the element table so the caller and the servant do not share it.
				return (HashtableResultExt) Util.copyObject(
					((DMFabric) so.servant).getAllElementsInFabric(fabricID),
					_orb());
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Get all hosts in the given fabric.
	 */
	public HostArrayResultExt getAllHostsInFabric(String fabricID)
		throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					OutputStream out = null;
					out =
						(OutputStream) _request("getAllHostsInFabric", true);
					out.write_value(
						fabricID,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					in = (InputStream) (_invoke(out));
					// The reply is read as a HostArrayResultExt, the only use of
					// hostArrayResultClass.
					return (HostArrayResultExt) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(
							hostArrayResultClass != null
								? hostArrayResultClass
								: (hostArrayResultClass =
									_DMFabric_Stub.loadClass(
										"com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt")));
				} catch (ApplicationException ex) {
					in = (InputStream) (ex.getInputStream());
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					return getAllHostsInFabric(fabricID);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"getAllHostsInFabric",
					dmFabricClass != null
						? dmFabricClass
						: (dmFabricClass =
							_DMFabric_Stub.loadClass(
								"com.ibm.storage.mdm.dm.coserver.DMFabric")));
			if (so == null) {
				return getAllHostsInFabric(fabricID);
			}
			try {
				// The host result object is copied before it is returned to the caller.
				return (HostArrayResultExt) Util.copyObject(
					((DMFabric) so.servant).getAllHostsInFabric(fabricID),
					_orb());
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Get all zonesets in the given fabric.
	 */
	public HashtableResultExt getAllZoneSetsInFabric(String fabricID)
		throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					OutputStream out = null;
					out =
						(OutputStream) _request("getAllZoneSetsInFabric", true);
					out.write_value(
						fabricID,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					in = (InputStream) (_invoke(out));
					// The zoneset lookup returns a HashtableResultExt, the same result class used
					// by the alias, element and zone lookups.
					return (HashtableResultExt) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(
							hashtableResultClass != null
								? hashtableResultClass
								: (hashtableResultClass =
									_DMFabric_Stub.loadClass(
										"com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
				} catch (ApplicationException ex) {
					in = (InputStream) (ex.getInputStream());
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					return getAllZoneSetsInFabric(fabricID);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"getAllZoneSetsInFabric",
					dmFabricClass != null
						? dmFabricClass
						: (dmFabricClass =
							_DMFabric_Stub.loadClass(
								"com.ibm.storage.mdm.dm.coserver.DMFabric")));
			if (so == null) {
				return getAllZoneSetsInFabric(fabricID);
			}
			try {
				// The returned table is copied, while fabricID, an immutable String, is not.
				return (HashtableResultExt) Util.copyObject(
					((DMFabric) so.servant).getAllZoneSetsInFabric(fabricID),
					_orb());
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Finds the EJB home corresponding to this object.
	 */
	public EJBHome getEJBHome() throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					// getEJBHome is a property getter, so it travels under the IDL attribute name
					// _get_EJBHome and carries no arguments.
					org.omg.CORBA.portable.OutputStream out = _request("_get_EJBHome", true);
					in = _invoke(out);
					// The home arrives as an object reference; read_Object with the EJBHome class
					// yields a stub that can be cast to that type.
					return (EJBHome) in.read_Object(ejbHomeClass != null ? 
							ejbHomeClass : (ejbHomeClass = _DMFabric_Stub.loadClass("javax.ejb.EJBHome")));
				} catch (ApplicationException ex) {
					in = ex.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					return getEJBHome();
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			// The operation belongs to EJBObject, so the servant is checked against ejbObjectClass
			// rather than DMFabric.
			ServantObject so =
				_servant_preinvoke(
					"_get_EJBHome",
					ejbObjectClass != null
						? ejbObjectClass
						: (ejbObjectClass =
							_DMFabric_Stub.loadClass("javax.ejb.EJBObject")));
			if (so == null) {
				return getEJBHome();
			}
			try {
				// The home reference is copied so the caller receives a value independent of the
				// servant's.
				return (EJBHome) Util.copyObject(((EJBObject) so.servant).getEJBHome(), _orb());
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Obtains a handle for this object.
	 */
	public Handle getHandle() throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					// Sent under the attribute-style operation name _get_handle, with no
					// arguments.
					org.omg.CORBA.portable.OutputStream out = _request("_get_handle", true);
					in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
					// Handle maps to an abstract interface, so the reply may hold either an object
					// reference or a serialized value, and read_abstract_interface accepts both.
					return (Handle) ((org.omg.CORBA_2_3.portable.InputStream) in).read_abstract_interface(handleClass != null ? 
							handleClass : (handleClass = _DMFabric_Stub.loadClass("javax.ejb.Handle")));
				} catch (ApplicationException ex) {
					in = (InputStream) ex.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					return getHandle();
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"_get_handle",
					ejbObjectClass != null
						? ejbObjectClass
						: (ejbObjectClass =
							_DMFabric_Stub.loadClass("javax.ejb.EJBObject")));
			if (so == null) {
				return getHandle();
			}
			try {
				// The servant's handle is copied before it is returned.
				return (Handle) Util.copyObject(((EJBObject) so.servant).getHandle(), _orb());
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Obtains the primary key for this object.
	 */
	public Object getPrimaryKey() throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					// Sent under the attribute-style operation name _get_primaryKey.
					org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);
					in = _invoke(out);
					// The key is declared as Object, so it is read with Util.readAny, which
					// decodes whatever type was sent.
					return Util.readAny(in);
				} catch (ApplicationException ex) {
					in = ex.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					return getPrimaryKey();
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"_get_primaryKey",
					ejbObjectClass != null
						? ejbObjectClass
						: (ejbObjectClass =
							_DMFabric_Stub.loadClass("javax.ejb.EJBObject")));
			if (so == null) {
				return getPrimaryKey();
			}
			try {
				// The key is copied so the caller cannot change the servant's instance.
				return Util.copyObject(((EJBObject) so.servant).getPrimaryKey(), _orb());
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Get zones or alias specified in the zone/alias name list in the given zoneset.
	 */
	public HashtableResultExt getZones(String[] zoneNameList, String zoneSetName)
		throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					OutputStream out = null;
					out = (OutputStream) _request("getZones", true);
					// The name list is written as a String[] value before the zoneset name.
					out.write_value(
						cast_array(zoneNameList),
						(java.lang.Class) (
							stringArrayClass != null
								? stringArrayClass
								: (stringArrayClass =
									_DMFabric_Stub.loadClass("[Ljava.lang.String;"))));
					out.write_value(
						zoneSetName,
						(java.lang.Class) (
							stringClass != null
								? stringClass
								: (stringClass =
									_DMFabric_Stub.loadClass("java.lang.String"))));
					in = (InputStream) (_invoke(out));
					// The reply is read as a HashtableResultExt, keyed by the requested zone or
					// alias names as far as the server fills it.
					return (HashtableResultExt) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(
							hashtableResultClass != null
								? hashtableResultClass
								: (hashtableResultClass =
									_DMFabric_Stub.loadClass(
										"com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt")));
				} catch (ApplicationException ex) {
					in = (InputStream) (ex.getInputStream());
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					// Resends both original arguments after a remarshal request.
					return getZones(zoneNameList, zoneSetName);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"getZones",
					dmFabricClass != null
						? dmFabricClass
						: (dmFabricClass =
							_DMFabric_Stub.loadClass(
								"com.ibm.storage.mdm.dm.coserver.DMFabric")));
			if (so == null) {
				return getZones(zoneNameList, zoneSetName);
			}
			try {
				// Both arguments are copied together before the servant sees them, as in
				// getAliasesForWWPNs.
				Object args[] = new Object[2];
				args[0] = zoneNameList;
				args[1] = zoneSetName;
				args = Util.copyObjects(args, _orb());
				zoneNameList = (String[]) args[0];
				zoneSetName = (String) args[1];
				return (HashtableResultExt) Util.copyObject(
					((DMFabric) so.servant).getZones(
						zoneNameList,
						zoneSetName),
					_orb());
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Checks for the identity between this and a given EJB object reference.
	 */
	public boolean isIdentical(EJBObject obj) throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream in = null;
				try {
					// isIdentical is an ordinary method in EJBObject, so it keeps its own name on
					// the wire, unlike the _get_ accessors.
					org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
					// The argument is written as a remote object reference, not as a serialized
					// value.
					Util.writeRemoteObject(out, obj);
					in = _invoke(out);
					// The reply is a single IDL boolean.
					return in.read_boolean();
				} catch (ApplicationException ex) {
					in = ex.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					return isIdentical(obj);
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"isIdentical",
					ejbObjectClass != null
						? ejbObjectClass
						: (ejbObjectClass =
							_DMFabric_Stub.loadClass("javax.ejb.EJBObject")));
			if (so == null) {
				return isIdentical(obj);
			}
			try {
				// Copies or connects the argument so the servant compares against the form a
				// remote caller would send; the boolean result needs no copy.
				EJBObject mobj = (EJBObject) Util.copyObject(obj, _orb());
				return ((EJBObject) so.servant).isIdentical(mobj);
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Removes this object.
	 */
	public void remove() throws RemoteException, RemoveException {
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					// The call returns void, but the reply is still requested so that server-side
					// exceptions come back to the caller.
					org.omg.CORBA.portable.OutputStream out = _request("remove", true);
					// The reply stream is not kept, so in stays null on success and _releaseReply
					// receives null.
					_invoke(out);
				} catch (ApplicationException ex) {
					in = (InputStream) ex.getInputStream();
					String id = in.read_string();
					// RemoveException is the only declared user exception, identified by its
					// repository id and then read from the stream as a value; any other id becomes
					// an UnexpectedException.
					if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw (RemoveException) in.read_value(removeExceptionClass != null ? 
								removeExceptionClass : (removeExceptionClass = _DMFabric_Stub.loadClass("javax.ejb.RemoveException")));
					else
						throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					// After a remarshal request the nested call does the work, and this invocation
					// then returns normally once the finally block runs.
					remove();
				} finally {
					_releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so =
				_servant_preinvoke(
					"remove",
					ejbObjectClass != null
						? ejbObjectClass
						: (ejbObjectClass =
							_DMFabric_Stub.loadClass("javax.ejb.EJBObject")));
			if (so == null) {
				// The explicit return stops the retry from falling into the servant call with a
				// null ServantObject.
				remove();
				return;
			}
			try {
				((EJBObject) so.servant).remove();
				return;
			} catch (Throwable ex) {
				// The copy is made before the type test, so a RemoveException reaches the caller
				// as its own copy.
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				// The declared RemoveException is rethrown unchanged; everything else is wrapped.
				if (exCopy instanceof RemoveException) {
					throw (RemoveException) exCopy;
				}
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}
	// Type-to-Class mapping entries
	static Class ejbHomeClass;
	/**
	 * Expected servant type for the five EJBObject operations: getEJBHome, getHandle,
	 * getPrimaryKey, isIdentical and remove.
	 */
	static Class ejbObjectClass;
	/**
	 * Used only on remove's error path, to read the exception value.
	 */
	static Class removeExceptionClass;
	static Class handleClass;
	/**
	 * Shared by every String argument in the DMFabric methods and filled on first use.
	 */
	static Class stringClass;
	static Class stringArrayResultClass;
	/**
	 * Expected servant type passed to _servant_preinvoke by the nine DMFabric operations.
	 */
	static Class dmFabricClass;
	static Class hostArrayResultClass;
	static Class hashtableResultClass;
	/**
	 * Loaded by the array binary name [Ljava.lang.String; because String[] has no plain class
	 * name.
	 */
	static Class stringArrayClass;
	static Class cmdResultClass;
	/**
	 * Used only for the boxed capacity argument of createSVCVolumes.
	 */
	static Class longClass;
}
