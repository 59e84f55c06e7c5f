/*
 * Runs snapshot-management work (mapping, unmapping, removal, reconciliation and monitoring) by
 * building a new SVCSnapshotFunctions from the stored profile and logger on each call and
 * delegating to it. The two fields set by the constructor are the only state, and no call depends
 * on an earlier one. Exceptions thrown by the helper reach the caller unchanged, because nothing
 * here catches them.
 */
package com.ibm.storage.fcm.dev.svc;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.svc.SvcProfile;
import com.ibm.storage.svc.exceptions.SVCStorageException;

import java.util.LinkedList;
import java.util.logging.Logger;

public class SVCSnapshotManagement implements ISnapshotManagement {

	/**
	 * Logger handed to every helper this class creates.
	 */
	private Logger infoLogger;
	/**
	 * Profile given to every helper; it is only read here, never replaced.
	 */
	private SvcProfile mSvcProfile;

	// ### CONSTRUCTORS ###
	/**
	 * initializes the SVC snapshot context
	 * @param profile SVC Storage Profile
	 * @throws SVCStorageException
	 */
	public SVCSnapshotManagement(SvcProfile profile, Logger infologger) throws SVCStorageException {
		this.infoLogger = infologger;
		this.mSvcProfile = profile;
	}

	@Override
	public void doMapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
		SVCSnapshotFunctions svcMount;
		// A new helper is created for each operation, so nothing carries over between mapping and
		// any later unmapping.
		svcMount = new SVCSnapshotFunctions(this.mSvcProfile, this.infoLogger);
		svcMount.doMapping(snapshotItems);
	}

	@Override
	public void doUnmapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
		SVCSnapshotFunctions svcUnmount;
		svcUnmount = new SVCSnapshotFunctions(this.mSvcProfile, this.infoLogger);
		svcUnmount.doUnmapping(snapshotItems);
	}

	@Override
	public void doRemove(LinkedList<? extends ISnapshotManagement.IRemoveRequest> removeRequests) throws FcmStorageDeviceException {
		SVCSnapshotFunctions svcRemove;

		svcRemove = new SVCSnapshotFunctions(this.mSvcProfile, this.infoLogger);
		svcRemove.doRemove(removeRequests);
	}

	@Override
	public LinkedList<Snapshot> doReconcile(LinkedList<Snapshot> snapshots) throws FcmStorageDeviceException {
		SVCSnapshotFunctions svcReconcile;
		svcReconcile = new SVCSnapshotFunctions(this.mSvcProfile, this.infoLogger);

		// Returns the helper's reconciled list as is; this class adds nothing to it.
		return svcReconcile.doReconcile(snapshots);
	}

	@Override
	public void doMonitor(LinkedList<Snapshot> snapshots) throws FcmStorageDeviceException {
		SVCSnapshotFunctions svcMonitor;
		svcMonitor = new SVCSnapshotFunctions(this.mSvcProfile, this.infoLogger);
		svcMonitor.doMonitor(snapshots);
	}
}
