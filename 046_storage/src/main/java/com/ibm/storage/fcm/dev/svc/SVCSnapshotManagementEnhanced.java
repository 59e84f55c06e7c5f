/*
 * Works like the plain snapshot-management class, but delegates each operation to a freshly built
 * SVCSnapshotFunctionsEnhanced. Mapping and unmapping also catch SVCSvccliException and rethrow it
 * as an internal-category SVCStorageException keyed "SvcAdapter.Svccli.RC_and_Message". Removal,
 * reconciliation and monitoring have no catch, so their exceptions propagate directly. Profile and
 * logger are fixed at construction and shared by all helpers.
 */
package com.ibm.storage.fcm.dev.svc;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.svc.SvcProfile;
import com.ibm.storage.svc.exceptions.SVCStorageException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.util.LinkedList;
import java.util.logging.Logger;

public class SVCSnapshotManagementEnhanced implements ISnapshotManagement {

	private Logger infoLogger;
	private SvcProfile mSvcProfile;

	// ### CONSTRUCTORS ###
	/**
	 * initializes the SVC snapshot context
	 * @param profile SVC Storage Profile
	 * @throws SVCStorageException
	 */
	public SVCSnapshotManagementEnhanced(SvcProfile profile, Logger infologger) throws SVCStorageException {
		this.infoLogger = infologger;
		this.mSvcProfile = profile;
	}

	@Override
	public void doMapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
		SVCSnapshotFunctionsEnhanced svcMount;
		// One helper per call, built from the same profile and logger, as in the other operations.
		svcMount = new SVCSnapshotFunctionsEnhanced(this.mSvcProfile, this.infoLogger);
		try {
			svcMount.doMapping(snapshotItems);
		}
		catch(SVCSvccliException svcex) {
			// Only the CLI exception's message arguments go into the new exception; the caught
			// exception is not attached as its cause.
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal,
					"SvcAdapter.Svccli.RC_and_Message",
					svcex.getMessageArguments() );
		}
	}

	@Override
	public void doUnmapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
		SVCSnapshotFunctionsEnhanced svcUnmount;
		svcUnmount = new SVCSnapshotFunctionsEnhanced(this.mSvcProfile, this.infoLogger);
		try {
			svcUnmount.doUnmapping(snapshotItems);
		}
		catch(SVCSvccliException svcex) {
			// Same translation as in mapping, so both operations report CLI failures under the
			// same category and message key.
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal,
					"SvcAdapter.Svccli.RC_and_Message",
					svcex.getMessageArguments() );
		}
	}

	@Override
	public void doRemove(LinkedList<? extends ISnapshotManagement.IRemoveRequest> removeRequests) throws FcmStorageDeviceException {
		SVCSnapshotFunctionsEnhanced svcRemove;

		svcRemove = new SVCSnapshotFunctionsEnhanced(this.mSvcProfile, this.infoLogger);
		// Unlike mapping and unmapping, there is no catch here; whatever the helper throws reaches
		// the caller directly.
		svcRemove.doRemove(removeRequests);
	}

	@Override
	public LinkedList<Snapshot> doReconcile(LinkedList<Snapshot> snapshots) throws FcmStorageDeviceException {
		SVCSnapshotFunctionsEnhanced svcReconcile;
		svcReconcile = new SVCSnapshotFunctionsEnhanced(this.mSvcProfile, this.infoLogger);

		// Returns the helper's result without changing it.
		return svcReconcile.doReconcile(snapshots);
	}

	@Override
	public void doMonitor(LinkedList<Snapshot> snapshots) throws FcmStorageDeviceException {
		SVCSnapshotFunctionsEnhanced svcMonitor;
		svcMonitor = new SVCSnapshotFunctionsEnhanced(this.mSvcProfile, this.infoLogger);
		svcMonitor.doMonitor(snapshots);
	}
}
