/*
 * Wraps a storage device adapter and forwards every call to it, logging entry, exit, arguments,
 * results and vendor error details along the way. The three initializeFor* methods keep the
 * backup, restore or management object that the wrapped device returns, then hand back this proxy,
 * so the caller's later phase calls come back here and are forwarded to the kept object. A phase
 * call made before its matching initializeFor* call finds its field still null. Only the
 * backup-side methods, initializeForSnapshotBackup and doSystemCheck are synchronized.
 */
package com.ibm.storage.fcm.gendev.utilities;

import com.ibm.storage.fcm.gendev.api.Capabilities;
import com.ibm.storage.fcm.gendev.api.ConsistencyGroupDescriptor;
import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.IContext;
import com.ibm.storage.fcm.gendev.api.ISnapshotBackup;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.ISnapshotRestore;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.api.TargetSet;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A proxy for arbitrary FCM storage adapter method calls. It logs method call details and then delegates the actual 
 * work to an instance of another IStorageDevice (or one of the ISnapshot* interfaces). 
 * The return value and exception object are always passed on from the delegate.
 */
public class ProxyInterceptor implements IStorageDevice, ISnapshotBackup, ISnapshotManagement, ISnapshotRestore {
	/**
	 * One logger is shared by all instances and named after this class, so the FINE, FINER and
	 * CONFIG levels set for that name decide what is written.
	 */
	private static Logger logger = Logger.getLogger(ProxyInterceptor.class.getName());

	/**
	 * Receives the calls that need no prior initialization (the three initializeFor* calls,
	 * doSystemCheck and getCapabilities); set once by the constructor.
	 */
	private final IStorageDevice mRealDevice;
	/**
	 * Null until initializeForSnapshotBackup succeeds; doPartition, doPrepare, doFlash and
	 * doVerify forward to it.
	 */
	private ISnapshotBackup mRealDeviceSnapshotBackup;
	/**
	 * Null until initializeForSnapshotManagement succeeds; doMapping, doUnmapping, doRemove,
	 * doReconcile and doMonitor forward to it.
	 */
	private ISnapshotManagement mRealDeviceSnapshotManagement;
	/**
	 * Null until initializeForSnapshotRestore succeeds; doPartitionRestore, doPrepareRestore,
	 * doFlashRestore and doCompleteRestore forward to it.
	 */
	private ISnapshotRestore mRealDeviceSnapshotRestore;
	
	/**
	 * Taken from getClass(), so a subclass would log entering and exiting under its own name.
	 */
	private final String mClassName = getClass().getName();
	
	private static final String smLineSeparator = System.getProperty("line.separator");
	/**
	 * Source labels for logObjectDetails: smFCM marks lists handed to the adapter, smAdapter marks
	 * lists seen after the adapter returns.
	 */
	private static final String smAdapter = "adapter implementation.";
	private static final String smFCM = "FCM";
	
	// Convenience method to log a variable size single- or multi-line set of class details.
	private void logObjectDetails( List<? extends Object> items, String sourceName) 
	{
		// An empty list gives one FINE line and no FINER detail.
		if (items.size() == 0) {
			logger.fine("Got empty list from " + sourceName + ".");
		}
		else {
			// The type name comes from the first element only; three SnapshotItem objects from the
			// adapter log "Got 3 SnapshotItem object(s) from adapter implementation.".
			logger.fine("Got " + items.size() + " " + items.get( 0).getClass().getSimpleName() + " object(s) from " + sourceName + ".");
			// The guard skips calling toString on every item unless FINER output is enabled.
			if (logger.isLoggable( Level.FINER)) {
				StringBuilder builder = new StringBuilder();
				for( Object item : items) {
					// Each item is preceded by a line separator, so the FINER message starts on a
					// new line and shows one item per line.
					builder.append( smLineSeparator + item.toString());
				}
				logger.finer( builder.toString());
			}
		}
	}
	

	// Convenience method for logging an FCM exception before propagating it.
	private void logException( FcmStorageDeviceException ex) throws FcmStorageDeviceException
	{
		// Vendor details are added only when present, so a plain exception logs just its class and
		// message.
		String vendorMessage = "";
		// Integer.MIN_VALUE is treated as "no vendor code".
		if (ex.getVendorCode() != Integer.MIN_VALUE)
			vendorMessage = smLineSeparator + "Vendor code: " + String.valueOf( ex.getVendorCode());
		if (ex.getVendorMessage() != null)
			vendorMessage += smLineSeparator +  "Vendor message: " + ex.getVendorMessage();
		// Only logs at FINE and does not rethrow; every caller rethrows the same exception itself.
		logger.fine( ex.getClass().getSimpleName() + " occured: " + ex.getMessage() + vendorMessage);
	}
	
	/**
	 * @param realDevice Another instance which will do the actual work - usually an actual FCM adapter.
	 */
	public ProxyInterceptor(IStorageDevice realDevice)
	{
		// The three phase fields stay null until their initializeFor* method runs.
		mRealDevice = realDevice;
	}
	
	@Override
	public synchronized ISnapshotBackup initializeForSnapshotBackup( IContext context) throws FcmStorageDeviceException 
	{
		String methodName = "initializeForSnapshotBackup";
		try {
			logger.entering(mClassName, methodName);
			// The parameter count goes out at CONFIG and the full profile at FINER, so the usual
			// level shows only the count.
			logger.config("Got " + context.getProfile().getProfile().size() + " parameters.");
			logger.finer("Parameter details:" + smLineSeparator + context.getProfile().toString());
			// If the delegate throws, the assignment is skipped and the field keeps whatever value
			// it held before.
			mRealDeviceSnapshotBackup = mRealDevice.initializeForSnapshotBackup( context);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			// Runs on both the normal and the exception path, so every entering line gets a
			// matching exiting line.
			logger.exiting(mClassName, methodName);
		}
		// Returns the proxy rather than the delegate's object, so later backup calls are logged
		// too.
		return this;
	}
	
	@Override
	public ISnapshotRestore initializeForSnapshotRestore( IContext context) throws FcmStorageDeviceException {
		String methodName = "initializeForSnapshotRestore";
		try {
			logger.entering(mClassName, methodName);
			logger.config("Got " + context.getProfile().getProfile().size() + " parameters.");
			logger.finer("Parameter details:" + smLineSeparator + context.getProfile().toString());
			// Same pattern as the backup initializer, but this method is not synchronized.
			mRealDeviceSnapshotRestore = mRealDevice.initializeForSnapshotRestore( context);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
		return this;
	}
	
	@Override
	public ISnapshotManagement initializeForSnapshotManagement( IContext context) throws FcmStorageDeviceException {
		String methodName = "initializeForSnapshotManagement";
		try {
			logger.entering(mClassName, methodName);
			logger.config("Got " + context.getProfile().getProfile().size() + " parameters.");
			logger.finer("Parameter details:" + smLineSeparator + context.getProfile().toString());
			mRealDeviceSnapshotManagement = mRealDevice.initializeForSnapshotManagement( context);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
		return this;
	}
	
	@Override
	public synchronized LinkedList<SnapshotItem> doPartition( LinkedList<String> backupItems) throws FcmStorageDeviceException 
	{
		String methodName = "doPartition";
		LinkedList<SnapshotItem> result = null;
		try {
			logger.entering(mClassName, methodName);
			logObjectDetails( backupItems, smFCM);
			// Needs a prior successful initializeForSnapshotBackup; result stays null only when an
			// exception is rethrown.
			result = mRealDeviceSnapshotBackup.doPartition( backupItems);
			logObjectDetails( result, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
		return result;
	}

	@Override
	public synchronized ConsistencyGroupDescriptor doPrepare(LinkedList<SnapshotItem> snapshotItems, String consistencyGUID, TargetSet targetSet) throws FcmStorageDeviceException {
		String methodName = "doPrepare";
		ConsistencyGroupDescriptor cgd = null;
		try {
			logger.entering(mClassName, methodName);
			logObjectDetails( snapshotItems, smFCM);
			// The GUID is wrapped in parentheses so an empty or space-padded value shows in the
			// log.
			logger.fine("consistencyGUID=(" + consistencyGUID + ")");
			if (targetSet != null)
				logger.fine("TargetSet: " + targetSet.toString());
			cgd = mRealDeviceSnapshotBackup.doPrepare(snapshotItems, consistencyGUID, targetSet);
			// Logs the descriptor's unique ID, with "(new)" appended when isNewlyCreated is true.
			logger.fine( "Consistency group descriptor: " + cgd.getUniqueID() + (cgd.isNewlyCreated() ? "(new)" : ""));
			// The input list is logged a second time under the adapter label, so the log shows its
			// state after the call rather than the returned descriptor.
			logObjectDetails( snapshotItems, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
		return cgd;
	}

	@Override
	public synchronized void doFlash() throws FcmStorageDeviceException {
		String methodName = "doFlash";
		try {
			logger.entering(mClassName, methodName);
			// Takes no arguments and returns nothing, so only entry, exit and any exception are
			// logged.
			mRealDeviceSnapshotBackup.doFlash();
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
	}

	@Override
	public synchronized void doVerify(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
		String methodName = "doVerify";
		try {
			logger.entering(mClassName, methodName);
			logObjectDetails( snapshotItems, smFCM);
			// The same list is logged before and after the call, so its state on both sides of the
			// adapter appears in the log.
			mRealDeviceSnapshotBackup.doVerify(snapshotItems);
			logObjectDetails( snapshotItems, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
	}

	@Override
	public synchronized void doSystemCheck(IContext context, boolean checkConnectivityOnly, boolean checkRemoteSite) throws FcmStorageDeviceException {
		String methodName = "doSystemCheck";
		try {
			logger.entering(mClassName, methodName);
			// The two flags are logged before the profile details.
			logger.fine( "checkConnectivityOnly=(" + checkConnectivityOnly + ")" + " checkRemoteSite=(" + checkRemoteSite + ")" + smLineSeparator); 
			logger.config("Got " + context.getProfile().getProfile().size() + " parameters.");
			logger.finer("Parameter details:" + smLineSeparator + context.getProfile().toString());
			// Goes to the wrapped device directly, so it works without any initializeFor* call.
			mRealDevice.doSystemCheck(context, checkConnectivityOnly, checkRemoteSite);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
	}

	@Override
	public void doMapping(LinkedList<SnapshotItem> snapshotItems)
			throws FcmStorageDeviceException {
		String methodName = "doMapping";
		try {
			logger.entering(mClassName, methodName);
			logObjectDetails( snapshotItems, smFCM);
			// Needs a prior successful initializeForSnapshotManagement, like all management calls
			// below.
			mRealDeviceSnapshotManagement.doMapping(snapshotItems);
			logObjectDetails( snapshotItems, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
	}

	@Override
	public void doUnmapping(LinkedList<SnapshotItem> snapshotItems)throws FcmStorageDeviceException {
		String methodName = "doUnmapping";
		try {
			logger.entering(mClassName, methodName);
			logObjectDetails( snapshotItems, smFCM);
			mRealDeviceSnapshotManagement.doUnmapping(snapshotItems);
			logObjectDetails( snapshotItems, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
	}

	@Override
	public void doRemove(LinkedList<? extends IRemoveRequest> removeRequests)	throws FcmStorageDeviceException {
		String methodName = "doRemove";
		try {
			logger.entering(mClassName, methodName);
			logObjectDetails( removeRequests, smFCM);
			mRealDeviceSnapshotManagement.doRemove(removeRequests);
			logObjectDetails( removeRequests, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
	}

	@Override
	public LinkedList<Snapshot> doReconcile(LinkedList<Snapshot> snapshots) throws FcmStorageDeviceException {
		LinkedList<Snapshot> result = null;
		String methodName = "doReconcile";
		try {
			logger.entering(mClassName, methodName);
			logObjectDetails( snapshots, smFCM);
			// The returned list, not the input, is logged under the adapter label.
			result = mRealDeviceSnapshotManagement.doReconcile(snapshots);
			logObjectDetails( result, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
		return result;
	}

	@Override
	public Capabilities getCapabilities(IContext context) throws FcmStorageDeviceException {
		String methodName = "getCapabilities";
		try {
			logger.entering(mClassName, methodName);
			logger.config("Got " + context.getProfile().getProfile().size() + " parameters.");
			logger.finer("Parameter details:" + smLineSeparator + context.getProfile().toString());
			// This method has no catch, so an exception passes through without logException; only
			// the exiting line is written for it.
			Capabilities caps;
			caps = mRealDevice.getCapabilities(context);
			logger.fine("Retrieved capabilities: " + caps.toString() + smLineSeparator);
			return caps;
		} finally {
			logger.exiting(mClassName, methodName);
		}
	}

	@Override
	public LinkedList<SnapshotItem> doPartitionRestore( LinkedList<String> backupItems) throws FcmStorageDeviceException 
	{
		String methodName = "doPartitionRestore";
		LinkedList<SnapshotItem> result = null;
		try {
			logger.entering(mClassName, methodName);
			logObjectDetails( backupItems, smFCM);
			// Needs a prior successful initializeForSnapshotRestore, like all restore calls below.
			result = mRealDeviceSnapshotRestore.doPartitionRestore( backupItems);
			logObjectDetails( result, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
		return result;
	}

	@Override
	public void doPrepareRestore(LinkedList<SnapshotItem> snapshotItems, String consistencyGUID) throws FcmStorageDeviceException {
		String methodName = "doPrepareRestore";
		try {
			logger.entering(mClassName, methodName);
			// Unlike doPrepare, the GUID is logged before the items.
			logger.fine("consistencyGUID=(" + consistencyGUID + ")");
			logObjectDetails( snapshotItems, smFCM);
			mRealDeviceSnapshotRestore.doPrepareRestore( snapshotItems, consistencyGUID);
			logObjectDetails( snapshotItems, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
		
	}

	@Override
	public void doFlashRestore(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {
		String methodName = "doFlashRestore";
		try {
			logger.entering(mClassName, methodName);
			logObjectDetails( snapshotItems, smFCM);
			mRealDeviceSnapshotRestore.doFlashRestore( snapshotItems);
			logObjectDetails( snapshotItems, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
	}

	@Override
	public void doCompleteRestore() throws FcmStorageDeviceException {
		String methodName = "doCompleteRestore";
		try {
			logger.entering(mClassName, methodName);
			// Only entry, exit and any exception are logged, since there are no arguments or
			// result.
			mRealDeviceSnapshotRestore.doCompleteRestore();
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}
	}


	@Override
	public void doMonitor( LinkedList<Snapshot> snapshots) throws FcmStorageDeviceException 
	{
		String methodName = "doMonitor";
		try {
			logger.entering(mClassName, methodName);
			logObjectDetails( snapshots, smFCM);
			// Management call; the snapshots are logged before and after it.
			mRealDeviceSnapshotManagement.doMonitor( snapshots);
			logObjectDetails( snapshots, smAdapter);
		} catch( FcmStorageDeviceException ex) {
			logException(ex);
			throw ex;
		}
		finally {
			logger.exiting(mClassName, methodName);
		}		
	}
}
