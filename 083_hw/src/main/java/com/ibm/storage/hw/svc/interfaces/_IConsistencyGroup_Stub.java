/*
 * Client-side RMI-IIOP stub that sends three consistency-group operations to an IConsistencyGroup
 * object, either over the ORB or straight to a servant in the same process. When Util.isLocal says
 * the target is remote, each method marshals its arguments with write_value, invokes, and
 * unmarshals the reply. Otherwise it obtains the servant through _servant_preinvoke, passes copies
 * of the arguments through Util, and copies the result and any exception back. The static Class
 * fields form a shared cache filled lazily by classForName and used by all three methods.
 */
package com.ibm.storage.hw.svc.interfaces;

import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.svc.FCCGFlags;
import com.ibm.storage.hw.common.svc.SVCContinuousRelationship;
import com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCPITRelationship;
import com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup;
import com.ibm.storage.hw.common.svc.SyncCGFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.QueryConsistencyGroupResult;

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
 * Callers invoke the IConsistencyGroup methods on this stub; every method picks the remote or
 * local path on each call.
 */
public class _IConsistencyGroup_Stub extends Stub implements IConsistencyGroup {

	/**
	 * Repository id reported by _ids; the ORB compares it when checking whether a remote object
	 * supports this interface.
	 */
	private static final String _type_ids[] = { "RMI:com.ibm.storage.hw.svc.interfaces.IConsistencyGroup:0000000000000000" };

	@Override
	public String[] _ids() {
		// Returns the shared static array itself, so callers must not modify it.
		return _type_ids; }

	/**
	 * Each Class field starts null and is set the first time a method needs that type, then reused
	 * by later calls.
	 */
	static java.lang.Class fccGFlagsClass;

	static java.lang.Class commandResultClass;

	static java.lang.Class svcPitRelationshipClass;

	static java.lang.Class svcFcConsistencyGroupClass;

	static java.lang.Class iConsistencyGroupClass;

	static java.lang.Class syncCgFlagsClass;

	static java.lang.Class svcSyncConsistencyGroupClass;

	static java.lang.Class svcContinuousRelationshipClass;

	static java.lang.Class consistencyGroupClass;

	static java.lang.Class queryConsistencyGroupResultClass;

	/**
	 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the lookup can sit
	 * inline in the ternary expressions without a try block.
	 */
	static java.lang.Class classForName(java.lang.String s) {
		try {
			return java.lang.Class.forName(s); } catch (java.lang.ClassNotFoundException ex) {
							throw new java.lang.NoClassDefFoundError(ex.getMessage());
							} }

	@Override
	public CommandResult fcCGroupCommand(FCCGFlags flags, SVCFCConsistencyGroup cg, SVCPITRelationship relationship) throws RemoteException {
		// Util.isLocal is checked on every call, so the path can change between calls to the same
		// stub.
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					// Passing true asks for a reply, since the caller needs the CommandResult.
					OutputStream out = (OutputStream)this._request("fcCGroupCommand", true);
					// Arguments are written in the order the server reads them: flags, group,
					// relationship; changing the order would break unmarshalling on the other
					// side.
					out.write_value(flags, fccGFlagsClass != null ? fccGFlagsClass : (fccGFlagsClass = classForName("com.ibm.storage.hw.common.svc.FCCGFlags")));
					out.write_value(cg, svcFcConsistencyGroupClass != null ? svcFcConsistencyGroupClass : (svcFcConsistencyGroupClass = classForName("com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup")));
					out.write_value(relationship, svcPitRelationshipClass != null ? svcPitRelationshipClass : (svcPitRelationshipClass = classForName("com.ibm.storage.hw.common.svc.SVCPITRelationship")));
					in = (InputStream)this._invoke(out);
					return (CommandResult)in.read_value(commandResultClass != null ? commandResultClass : (commandResultClass = classForName("com.ibm.storage.hw.results.CommandResult"))); }
				catch (ApplicationException ex) {
					in = (InputStream)ex.getInputStream();
					// An ApplicationException reply begins with the repository id of the exception
					// the server threw.
					String id = in.read_string();
					// The method declares only RemoteException, so any application exception is
					// reported as an UnexpectedException carrying that id.
					throw new UnexpectedException(id); } catch (RemarshalException ex) {
									// RemarshalException means the ORB wants the request sent
									// again, so the whole call is retried with the same arguments.
									return this.fcCGroupCommand(flags, cg, relationship);
									} finally {
									// Runs on success, failure and retry; in is still null when
									// the failure came before a reply arrived.
									this._releaseReply(in);
									} }
				catch (SystemException ex) {
					// CORBA system exceptions are converted to RemoteException subclasses to match
					// the method's throws clause.
					throw Util.mapSystemException(ex); }
				} else {
				ServantObject so = this._servant_preinvoke("fcCGroupCommand", iConsistencyGroupClass != null ? iConsistencyGroupClass : (iConsistencyGroupClass = classForName("com.ibm.storage.hw.svc.interfaces.IConsistencyGroup")));
				if (so == null) {
					// A null servant means the local call cannot proceed here, so the method calls
					// itself and repeats the isLocal check.
					return this.fcCGroupCommand(flags, cg, relationship); }
				try {
					// copyObjects takes all three arguments in one call, so objects shared among
					// them keep that sharing in the copies.
					Object[] arguments = Util.copyObjects(new java.lang.Object[] { flags, cg, relationship }, this._orb());
					FCCGFlags flags_copy = (FCCGFlags)arguments[0];
					SVCFCConsistencyGroup cg_copy = (SVCFCConsistencyGroup)arguments[1];
					SVCPITRelationship relationship_copy = (SVCPITRelationship)arguments[2];
					// The result is also copied, so the caller and the servant do not share the
					// returned object, much as in a remote call.
					return (CommandResult)Util.copyObject(((IConsistencyGroup)so.servant).fcCGroupCommand(flags_copy, cg_copy, relationship_copy), this._orb()); }
				catch (java.lang.Throwable ex) {
					// The throwable is copied first, then wrapException rethrows it:
					// RemoteException and unchecked exceptions as they are, others wrapped.
					throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb())); }
				finally {
					// Must follow every successful _servant_preinvoke, including when the servant
					// throws.
					this._servant_postinvoke(so); }
				}
			}

	@Override
	public QueryConsistencyGroupResult queryConsistencyGroup(ConsistencyGroup consistencygroup) throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream)this._request("queryConsistencyGroup", true);
					// A single argument is written, so the reply is read directly after the
					// invoke.
					out.write_value(consistencygroup, consistencyGroupClass != null ? consistencyGroupClass : (consistencyGroupClass = classForName("com.ibm.storage.hw.common.ConsistencyGroup")));
					in = (InputStream)this._invoke(out);
					return (QueryConsistencyGroupResult)in.read_value(queryConsistencyGroupResultClass != null ? queryConsistencyGroupResultClass : (queryConsistencyGroupResultClass = classForName("com.ibm.storage.hw.results.QueryConsistencyGroupResult"))); }
				catch (ApplicationException ex) {
					in = (InputStream)ex.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id); } catch (RemarshalException ex) {
									return this.queryConsistencyGroup(consistencygroup);
									} finally {
									this._releaseReply(in);
									} }
				catch (SystemException ex) {
					throw Util.mapSystemException(ex); }
				} else {
				ServantObject so = this._servant_preinvoke("queryConsistencyGroup", iConsistencyGroupClass != null ? iConsistencyGroupClass : (iConsistencyGroupClass = classForName("com.ibm.storage.hw.svc.interfaces.IConsistencyGroup")));
				if (so == null) {
					// Same retry as in fcCGroupCommand when no local servant is returned.
					return this.queryConsistencyGroup(consistencygroup); }
				try {
					// With one argument, copyObject is used in place of copyObjects.
					ConsistencyGroup consistencygroup_copy = (ConsistencyGroup)Util.copyObject(consistencygroup, this._orb());
					return (QueryConsistencyGroupResult)Util.copyObject(((IConsistencyGroup)so.servant).queryConsistencyGroup(consistencygroup_copy), this._orb()); }
				catch (java.lang.Throwable ex) {
					throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb())); }
				finally {
					this._servant_postinvoke(so); }
				}
			}

	/**
	 * Same flow as fcCGroupCommand, but with the synchronous-copy flag, group and relationship
	 * types.
	 */
	@Override
	public CommandResult syncCopyCGroupCommand(SyncCGFlags flags, SVCSyncConsistencyGroup cg, SVCContinuousRelationship relationship) throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					OutputStream out = (OutputStream)this._request("syncCopyCGroupCommand", true);
					// The order flags, group, relationship must match what the server reads.
					out.write_value(flags, syncCgFlagsClass != null ? syncCgFlagsClass : (syncCgFlagsClass = classForName("com.ibm.storage.hw.common.svc.SyncCGFlags")));
					out.write_value(cg, svcSyncConsistencyGroupClass != null ? svcSyncConsistencyGroupClass : (svcSyncConsistencyGroupClass = classForName("com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup")));
					out.write_value(relationship, svcContinuousRelationshipClass != null ? svcContinuousRelationshipClass : (svcContinuousRelationshipClass = classForName("com.ibm.storage.hw.common.svc.SVCContinuousRelationship")));
					in = (InputStream)this._invoke(out);
					return (CommandResult)in.read_value(commandResultClass != null ? commandResultClass : (commandResultClass = classForName("com.ibm.storage.hw.results.CommandResult"))); }
				catch (ApplicationException ex) {
					in = (InputStream)ex.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id); } catch (RemarshalException ex) {
									// Retried in full when the ORB requests remarshalling.
									return this.syncCopyCGroupCommand(flags, cg, relationship);
									} finally {
									this._releaseReply(in);
									} }
				catch (SystemException ex) {
					throw Util.mapSystemException(ex); }
				} else {
				ServantObject so = this._servant_preinvoke("syncCopyCGroupCommand", iConsistencyGroupClass != null ? iConsistencyGroupClass : (iConsistencyGroupClass = classForName("com.ibm.storage.hw.svc.interfaces.IConsistencyGroup")));
				if (so == null) {
					// Falls back to a fresh call when no local servant is available.
					return this.syncCopyCGroupCommand(flags, cg, relationship); }
				try {
					Object[] arguments = Util.copyObjects(new java.lang.Object[] { flags, cg, relationship }, this._orb());
					SyncCGFlags flags_copy = (SyncCGFlags)arguments[0];
					SVCSyncConsistencyGroup cg_copy = (SVCSyncConsistencyGroup)arguments[1];
					SVCContinuousRelationship relationship_copy = (SVCContinuousRelationship)arguments[2];
					// The servant result is copied before it is returned, as on the other local
					// paths.
					return (CommandResult)Util.copyObject(((IConsistencyGroup)so.servant).syncCopyCGroupCommand(flags_copy, cg_copy, relationship_copy), this._orb()); }
				catch (java.lang.Throwable ex) {
					throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb())); }
				finally {
					this._servant_postinvoke(so); }
				}
			}
}
