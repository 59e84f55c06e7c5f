/*
 * Turns each volume task into one NI request over all its volumes. The public methods convert
 * addresses to NIVolumeIDs, wrap the NI call in a VolumeRequest and pass it to runRequest.
 * runRequest records a done or failed detail per volume, gathers the errors into the caller's
 * MultipleInternalExceptions, reads the volumes again into the cache and moves the task progress.
 * Change tasks first fetch the current NIVolumes with readVolumes, edit them through a
 * VolumeEditor and send them in one modify call. Cache population runs one query per LSS on a
 * small thread pool, and every thread adds its errors to one shared collection.
 */
package com.ibm.gem.essni;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.longrunningtask.LRTUtils;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconConfigResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconStatusQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOption;
import com.ibm.storage.ess.ni.option.config.NIVolumeDelete;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteForced;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The NI requests of the volume tasks and queries: create, delete, rename, expand, migrate,
 * aliases, Easy Tier assignment, and the cache population of the volumes. A request that fails for
 * one volume is written to the task's details and collected; the collected errors are thrown at the
 * end. After a successful change the touched volumes are read again into the cache.
 */
public class ESSNIAdapter_Volume extends ESSNIAdapter_Component {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString puts "class " in front of the qualified name, so the log entries carry that
	 * form rather than the bare class name.
	 */
	private static final String CLASSNAME = ESSNIAdapter_Volume.class.toString();

	/** Threads that read the volumes of the LSSs during cache population. */
	private static final int QUERY_THREADS = 4;

	/** What to do with a running volume migration. */
	public enum MigrateAction {
		/**
		 * The constant names become the start of the task-detail key in operateVolumesMigration:
		 * pause gives "pause_migration_task_detail". Renaming a constant changes the message that
		 * is looked up.
		 */
		pause, resume, cancel
	}

	public ESSNIAdapter_Volume(ESSNIAdapter adapter) {
		super(adapter);
	}

	/** One NI request over a set of volumes, answering one result per volume. */
	private interface VolumeRequest {
		/**
		 * runRequest passes the ids it was given and pairs results[i] with ids[i] by index. A
		 * result missing at the end of the array counts as a failure for that volume.
		 */
		NIResult[] run(NIVolumeID[] ids) throws NIServerException;
	}

	// ----------------------------------------------------------------------------------------
	// ids
	// ----------------------------------------------------------------------------------------

	private static NIESSID essID(StorageImageContainer sic) {
		// The container's NI resource id must be an NIESSID; any other type fails here with a
		// ClassCastException.
		return (NIESSID) sic.getNIResourceID();
	}

	/** The NI id of the volume at the address (a backup volume's id when safeguarded). */
	private static NIVolumeID volumeID(StorageImageContainer sic, int address, boolean safeguarded) {
		// The address goes to NIVolumeID as a four-digit hex string. The backup type is added only
		// for safeguarded volumes, so the same address names two different volumes depending on
		// the flag.
		String hex = Utils.hexStringFromLong(address, 4);
		return safeguarded ? new NIVolumeID(essID(sic), hex, NIVolumeBackupType.BACKUP) : new NIVolumeID(essID(sic), hex);
	}

	private static NIVolumeID[] volumeIDs(StorageImageContainer sic, int[] addresses, boolean safeguarded) {
		NIVolumeID[] ids = new NIVolumeID[addresses.length];
		for (int i = 0; i < addresses.length; i++) {
			ids[i] = volumeID(sic, addresses[i], safeguarded);
		}
		return ids;
	}

	private static String text(NIVolumeID id) {
		// Rebuilds the 16-bit address from the LSS number (high byte) and the volume number (low
		// byte): LSS 0x10 and volume 0x05 give (0x10 << 8) | 0x05 = 0x1005, shown as "1005".
		// Upper-casing makes the string a stable key for matching the volumes NI returns against
		// the requested ids, and it is the insert shown in the task details.
		return Utils.hexStringFromLong((id.getLSS().getLSSNumber() << 8) | id.getVolNumber(), 4).toUpperCase();
	}

	// ----------------------------------------------------------------------------------------
	// queries
	// ----------------------------------------------------------------------------------------

	/**
	 * Reads the image's LSSs and then the volumes of every LSS into the cache, several LSSs at a
	 * time (the populate reads no LSSs of its own when it asks for volumes). LSSs that fail add
	 * their error to mie; the others are still read.
	 */
	public void queryVolumesUsingThreads(NIESSID essID, final StorageImageContainer sic, final NIServices niServices,
			final MultipleInternalExceptions mie, final boolean initialPopulate) {
		final String method = "queryVolumesUsingThreads";
		log.logEntry(CLASSNAME, method, essID);
		// The LSS query must come first: it fills the container's LSS list, which is copied next
		// and drives the per-LSS volume queries.
		getAdapter().getESSNILss().queryLSSs(essID, sic, niServices, mie);
		List<LSS> lsss = new ArrayList<LSS>(sic.getLSSs());
		// The pool has one thread per LSS, capped at QUERY_THREADS: 2 LSSs give 2 threads and 10
		// give 4. With no LSSs the max(1, …) keeps the size at 1, because newFixedThreadPool
		// rejects a size of 0.
		ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, Math.min(QUERY_THREADS, lsss.size())));
		try {
			List<Future<?>> work = new ArrayList<Future<?>>();
			for (final LSS lss : lsss) {
				// The id is built once per LSS and captured by the Runnable, so each task queries
				// its own LSS.
				final NILSSID lssID = new NILSSID(essID, lss.getLSSNumber());
				work.add(pool.submit(new Runnable() {
					public void run() {
						queryLSSVolumes(sic, niServices, lssID, mie, initialPopulate);
					}
				}));
			}
			for (Future<?> f : work) {
				try {
					// get blocks until that LSS's query ends. queryLSSVolumes catches only
					// NIServerException, so a runtime exception thrown inside it arrives here
					// wrapped in an ExecutionException. It is logged and added to mie as
					// COMMON_UNKNOWN_ERROR, and the loop still waits for the remaining LSSs.
					f.get();
				} catch (Exception e) {
					log.logUnexpectedError(CLASSNAME, method, e);
					mie.addException(new InternalException("COMMON_UNKNOWN_ERROR", e));
				}
			}
		} finally {
			// Shutting down in finally releases the pool threads even if the wait loop is left by
			// an Error; no further tasks are accepted.
			pool.shutdown();
		}
		log.logExit(CLASSNAME, method, lsss.size() + " LSSs");
	}

	@SuppressWarnings("unchecked")
	private void queryLSSVolumes(StorageImageContainer sic, NIServices niServices, NILSSID lssID,
			MultipleInternalExceptions mie, boolean initialPopulate) {
		try {
			// The time is taken before the request and handed with the results to the cache
			// update.
			long timestamp = System.currentTimeMillis();
			NIConfigQueryResult result = niServices.getLogicalConfigurationService().getVolumes(lssID);
			ESSNIUtils.checkForNull(result);
			// A failed answer for one LSS adds its error and returns; the other LSS tasks go on
			// independently.
			if (!result.isSuccessful()) {
				InternalException cex = ESSNIUtils.createInternalException(result, lssID.toString());
				log.logError(CLASSNAME, "queryLSSVolumes", lssID.toString(), cex);
				mie.addException(cex);
				return;
			}
			// A null resource list is treated as an empty one, so the cache update for this LSS
			// still runs, with zero volumes.
			List<NIVolume> volumes = result.getResourceList() == null ? new ArrayList<NIVolume>() : result.getResourceList();
			CacheUpdater.updateVolumes(sic, lssID.getLSSNumber(), volumes, timestamp, initialPopulate, false);
		} catch (NIServerException e) {
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(e);
			log.logError(CLASSNAME, "queryLSSVolumes", lssID.toString(), cex);
			mie.addException(cex);
		}
	}

	/** Reads the volumes again into the cache after a change. */
	@SuppressWarnings("unchecked")
	private void refreshVolumes(StorageImageContainer sic, NIVolumeID[] ids, MultipleInternalExceptions mce) {
		// Nothing is read when the cache updater turns off queries during tasks, or when there are
		// no ids (an empty address array).
		if (!CacheUpdater.updateCacheWithQueriesDuringTask() || ids.length == 0) {
			return;
		}
		try {
			long timestamp = System.currentTimeMillis();
			NIConfigQueryResult result = sic.getNIServices().getLogicalConfigurationService().getVolumes(ids);
			ESSNIUtils.checkForNull(result);
			if (!result.isSuccessful()) {
				handleNIResult(result, mce, "refresh volumes");
				return;
			}
			// found holds the text keys of the returned volumes; each returned volume is also
			// written into the cache.
			Map<String, NIVolume> found = new HashMap<String, NIVolume>();
			if (result.getResourceList() != null) {
				for (NIVolume v : (List<NIVolume>) result.getResourceList()) {
					CacheUpdater.updateVolume(sic, v, timestamp, false);
					found.put(text((NIVolumeID) v.getID()), v);
				}
			}
			for (NIVolumeID id : ids) {
				// A requested volume that NI no longer returns is taken out of the cache. This is
				// how a delete reaches the cache: after 1005 is deleted, NI returns nothing for
				// it, and removeVolume is called with LSS 0x10 and volume 0x05.
				if (!found.containsKey(text(id))) {
					CacheUpdater.removeVolume(sic, id.getLSS().getLSSNumber(), id.getVolNumber(), timestamp, false);
				}
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}
	}

	/** The Easy Tier learning and migration state of each volume, by its id. */
	public Map<NIVolumeID, NIBeaconETControlQueryResult> queryEasyTierControl(StorageImageContainer sic, NIVolumeID[] ids) {
		Map<NIVolumeID, NIBeaconETControlQueryResult> map = new HashMap<NIVolumeID, NIBeaconETControlQueryResult>();
		try {
			NIBeaconETControlQueryResult[] results = sic.getNIServices().getBeaconService().queryEasyTierControl(ids);
			// Results are paired with ids by index, and the loop stops at the shorter array. A
			// null answer or an NIServerException, which is only logged, leaves the map empty, so
			// callers cannot tell a failure from no data.
			for (int i = 0; results != null && i < results.length && i < ids.length; i++) {
				map.put(ids[i], results[i]);
			}
		} catch (NIServerException e) {
			log.logError(CLASSNAME, "queryEasyTierControl", ESSNIUtils.createInternalExceptionfromNIServerException(e));
		}
		return map;
	}

	/** The Easy Tier tier assignment state of each volume, by its id. */
	public Map<NIVolumeID, NIBeaconStatusQueryResult> queryVolumeAssignStatus(StorageImageContainer sic, NIVolumeID[] ids) {
		Map<NIVolumeID, NIBeaconStatusQueryResult> map = new HashMap<NIVolumeID, NIBeaconStatusQueryResult>();
		try {
			NIBeaconStatusQueryResult[] results = sic.getNIServices().getBeaconService().queryVolumeAssignStatus(ids);
			for (int i = 0; results != null && i < results.length && i < ids.length; i++) {
				map.put(ids[i], results[i]);
			}
		} catch (NIServerException e) {
			log.logError(CLASSNAME, "queryVolumeAssignStatus", ESSNIUtils.createInternalExceptionfromNIServerException(e));
		}
		return map;
	}

	/** The allocated (real) and migrating extents of each volume, by its id. */
	public Map<NIVolumeID, NIExtentSummaryResult> queryVolumeUsedCapacity(StorageImageContainer sic, NIVolumeID[] ids) {
		Map<NIVolumeID, NIExtentSummaryResult> map = new HashMap<NIVolumeID, NIExtentSummaryResult>();
		try {
			NIExtentSummaryResult[] results = sic.getNIServices().getLogicalConfigurationService().queryExtentSummary(ids);
			for (int i = 0; results != null && i < results.length && i < ids.length; i++) {
				map.put(ids[i], results[i]);
			}
		} catch (NIServerException e) {
			log.logError(CLASSNAME, "queryVolumeUsedCapacity", ESSNIUtils.createInternalExceptionfromNIServerException(e));
		}
		return map;
	}

	/**
	 * Whether the storage image allows track space efficient volumes by request (an RPQ switch).
	 * The NI interface of this build reports no such switch, so the question cannot be answered.
	 */
	public boolean isTseRPQSwitchEnabled(StorageImageContainer sic) {
		throw new UnsupportedOperationException("The NI interface reports no TSE RPQ switch");
	}

	// ----------------------------------------------------------------------------------------
	// requests over many volumes
	// ----------------------------------------------------------------------------------------

	/**
	 * Runs the request, writes each volume's outcome to the task details (detailKey + ".done" or
	 * ".failed" with the volume id), collects the failures, reads the volumes again and advances the
	 * progress from start by step.
	 */
	private boolean runRequest(BaseTask task, StorageImageContainer sic, NIVolumeID[] ids, String detailKey, VolumeRequest request,
			MultipleInternalExceptions mce, int start, int step) {
		// Stays true only if every volume's result counts as done and the request itself did not
		// throw.
		boolean allDone = true;
		try {
			NIResult[] results = request.run(ids);
			ESSNIUtils.checkForNullResults(results);
			for (int i = 0; i < ids.length; i++) {
				// If NI answers fewer results than ids, the volumes at the end get a null result
				// and are reported as failed.
				NIResult r = i < results.length ? results[i] : null;
				String[] inserts = { text(ids[i]) };
				if (r != null && isDone(r)) {
					task.setLongRunningTaskDetail(GemBundles.Tasks, detailKey + ".done", inserts);
				} else {
					allDone = false;
					task.setLongRunningTaskDetail(GemBundles.Tasks, detailKey + ".failed", inserts);
					// The error is built from the config result when there is one, from the
					// generic result otherwise, and from the task bundle's ".failed" message with
					// the volume id when no result came back at all.
					InternalException cex = r instanceof NIConfigResult ? ESSNIUtils.createInternalException((NIConfigResult) r, inserts[0])
							: r != null ? ESSNIUtils.createInternalException(r, inserts[0])
									: new InternalException(GemBundles.Tasks, detailKey + ".failed", (Object[]) inserts);
					log.logError(CLASSNAME, detailKey, inserts[0], cex);
					mce.addException(cex);
					LRTUtils.setLRTException(cex);
				}
			}
		} catch (NIServerException e) {
			// When the whole request throws, no per-volume detail is written and only the single
			// converted error is collected.
			allDone = false;
			handleNIException(e, mce);
		}
		// The refresh runs after both success and failure, so the cache shows the device's current
		// state even for volumes that partly changed.
		refreshVolumes(sic, ids, mce);
		// Progress jumps to start + step: createVolumes with start 26 and step 20 ends at 46. The
		// alias methods pass the current progress with a step of 0, which leaves it where it was.
		task.setProgress(start + step);
		return allDone;
	}

	private static boolean isDone(NIResult r) {
		// A beacon (Easy Tier) result counts as done when it was accepted, even if it does not
		// report success; every other result needs isSuccessful.
		return r instanceof NIBeaconConfigResult ? ((NIBeaconConfigResult) r).isAccepted() || r.isSuccessful() : r.isSuccessful();
	}

	private static void throwCollected(String method, MultipleInternalExceptions mce) throws MultipleInternalExceptions {
		// Nothing happens when no error was collected; otherwise all collected errors go out
		// together as one MultipleInternalExceptions.
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, method, "", mce);
		}
	}

	/** The cached NI form of each volume, read from the device, for a change request. */
	@SuppressWarnings("unchecked")
	private List<NIVolume> readVolumes(StorageImageContainer sic, NIVolumeID[] ids) throws NIServerException, InternalException {
		NIConfigQueryResult result = sic.getNIServices().getLogicalConfigurationService().getVolumes(ids);
		ESSNIUtils.checkForNull(result);
		if (!result.isSuccessful()) {
			throw ESSNIUtils.createInternalException(result, "");
		}
		// Volumes are keyed by their text address, so the answer's order does not matter.
		Map<String, NIVolume> byId = new TreeMap<String, NIVolume>();
		for (NIVolume v : (List<NIVolume>) result.getResourceList()) {
			byId.put(text((NIVolumeID) v.getID()), v);
		}
		List<NIVolume> ordered = new ArrayList<NIVolume>();
		// The list is put back into the order of ids, so the editor's index i and the modify
		// results line up with ids[i]. One missing volume throws volume_not_found, and then
		// nothing is sent for any of them.
		for (NIVolumeID id : ids) {
			NIVolume v = byId.get(text(id));
			if (v == null) {
				throw new InternalException(GemBundles.Tasks, "volume_not_found", text(id));
			}
			ordered.add(v);
		}
		return ordered;
	}

	/** Changes each volume as the editor says and sends the changed volumes in one modify request. */
	private interface VolumeEditor {
		void edit(int index, NIVolume volume);
	}

	private void modifyVolumes(BaseTask task, final StorageImageContainer sic, NIVolumeID[] ids, String detailKey,
			VolumeEditor editor, MultipleInternalExceptions mce) {
		final List<NIVolume> volumes;
		try {
			volumes = readVolumes(sic, ids);
		} catch (InternalException e) {
			log.logError(CLASSNAME, detailKey, e);
			mce.addException(e);
			return;
		} catch (NIServerException e) {
			handleNIException(e, mce);
			return;
		}
		for (int i = 0; i < volumes.size(); i++) {
			// Each volume object is edited in place before the request is sent, so the request
			// carries the edited copies.
			editor.edit(i, volumes.get(i));
		}
		runRequest(task, sic, ids, detailKey, new VolumeRequest() {
			public NIResult[] run(NIVolumeID[] volumeIds) throws NIServerException {
				// The ids argument is ignored; the edited volumes are sent in the order
				// readVolumes gave them, which matches the ids runRequest pairs the results with.
				return sic.getNIServices().getLogicalConfigurationService().modifyVolumes(volumes.toArray(new NIVolume[volumes.size()]));
			}
		}, mce, 0, 100);
	}

	// ----------------------------------------------------------------------------------------
	// tasks
	// ----------------------------------------------------------------------------------------

	public void deleteVolumes(BaseTask task, StorageImageContainer sic, int[] addresses, boolean force, boolean safeguarded)
			throws MultipleInternalExceptions, TaskCancelledException {
		// The task's whole progress range, 0 to 100, goes to this delete.
		deleteVolumes(task, 0, 100, sic, addresses, force, safeguarded);
	}

	public void deleteVolumes(BaseTask task, int progress, int step, StorageImageContainer sic, int[] addresses, boolean force)
			throws MultipleInternalExceptions, TaskCancelledException {
		// This overload always deletes ordinary volumes, never backup ones.
		deleteVolumes(task, progress, step, sic, addresses, force, false);
	}

	private void deleteVolumes(BaseTask task, int progress, int step, final StorageImageContainer sic, int[] addresses, final boolean force,
			boolean safeguarded) throws MultipleInternalExceptions, TaskCancelledException {
		// A cancelled task throws here before anything is sent; once the request has gone out, no
		// later point checks for cancellation.
		task.checkCancelled();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		runRequest(task, sic, volumeIDs(sic, addresses, safeguarded), "delete_volume_task_detail", new VolumeRequest() {
			public NIResult[] run(NIVolumeID[] ids) throws NIServerException {
				NILogicalConfigurationService service = sic.getNIServices().getLogicalConfigurationService();
				// With force, the forced delete option is passed; without it, the plain delete
				// call is used.
				return force ? service.deleteVolumes(ids, (NIVolumeDelete) NIVolumeDeleteForced.Option) : service.deleteVolumes(ids);
			}
		}, mce, progress, step);
		throwCollected("deleteVolumes", mce);
	}

	/** Deletes alias volumes; true when all were deleted. Errors go to mie. */
	public boolean deleteVolumeAliases(BaseTask task, final StorageImageContainer sic, NIVolumeID[] aliasIds, Volume[] baseVolumes,
			MultipleInternalExceptions mie) {
		return runRequest(task, sic, aliasIds, "delete_alias_task_detail", new VolumeRequest() {
			public NIResult[] run(NIVolumeID[] ids) throws NIServerException {
				return sic.getNIServices().getLogicalConfigurationService().deleteVolumes(ids);
			}
		}, mie, task.getProgress(), 0);
	}

	/** Names the volumes prefix + their address, as the GUI names volumes it creates. */
	public void renameVolumes(BaseTask task, StorageImageContainer sic, int[] addresses, final String namePrefix)
			throws MultipleInternalExceptions {
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		final NIVolumeID[] ids = volumeIDs(sic, addresses, false);
		modifyVolumes(task, sic, ids, "rename_volume_task_detail", new VolumeEditor() {
			public void edit(int index, NIVolume volume) {
				// A single volume gets the prefix exactly; several get prefix_ADDRESS. With prefix
				// "db" and addresses 0x1005 and 0x1006, the names are "db_1005" and "db_1006".
				volume.setUserName(ids.length == 1 ? namePrefix : namePrefix + "_" + text(ids[index]));
			}
		}, mce);
		throwCollected("renameVolumes", mce);
	}

	/** Sets each volume's requested capacity (in the volume's own unit) to the new one. */
	public void expandVolumes(BaseTask task, StorageImageContainer sic, int[] addresses, final long[] capacities, boolean safeguarded)
			throws MultipleInternalExceptions {
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		modifyVolumes(task, sic, volumeIDs(sic, addresses, safeguarded), "expand_volume_task_detail", new VolumeEditor() {
			public void edit(int index, NIVolume volume) {
				// capacities runs parallel to addresses and must be at least as long, or the edit
				// throws ArrayIndexOutOfBoundsException.
				volume.setRequestedCapacity(capacities[index]);
			}
		}, mce);
		throwCollected("expandVolumes", mce);
	}

	/** Moves the volumes to another extent pool. */
	public void migrateVolumes(BaseTask task, final StorageImageContainer sic, int[] addresses, final int poolNumber, boolean safeguarded)
			throws MultipleInternalExceptions {
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		// The pool id is built once and shared by every edited volume.
		final NIExtentPoolID poolID = new NIExtentPoolID(essID(sic), poolNumber);
		modifyVolumes(task, sic, volumeIDs(sic, addresses, safeguarded), "migrate_volume_task_detail", new VolumeEditor() {
			public void edit(int index, NIVolume volume) {
				volume.setExtentPool(poolID);
			}
		}, mce);
		throwCollected("migrateVolumes", mce);
	}

	/** Spreads the volumes' extents again with the given extent allocation method. */
	public void redistributeVolumes(BaseTask task, StorageImageContainer sic, int[] addresses, final int allocationMethod)
			throws MultipleInternalExceptions {
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		modifyVolumes(task, sic, volumeIDs(sic, addresses, false), "redistribute_volume_task_detail", new VolumeEditor() {
			public void edit(int index, NIVolume volume) {
				volume.setExtentAllocationMethod(allocationMethod);
			}
		}, mce);
		throwCollected("redistributeVolumes", mce);
	}

	/** Gives the IBM i volumes another data type and the capacities that go with it. */
	public void modifyIBMiVolumeType(BaseTask task, StorageImageContainer sic, int[] addresses, int dataType, final long[] capacities)
			throws MultipleInternalExceptions {
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		// dataType is an ordinal of Volume.DataType; a value outside its range throws
		// ArrayIndexOutOfBoundsException before anything is read.
		final Volume.DataType type = Volume.DataType.values()[dataType];
		modifyVolumes(task, sic, volumeIDs(sic, addresses, false), "modify_ibmi_volume_task_detail", new VolumeEditor() {
			public void edit(int index, NIVolume volume) {
				volume.setDataType(Volume.DataType.getNIValue(type));
				volume.setRequestedCapacity(capacities[index]);
			}
		}, mce);
		throwCollected("modifyIBMiVolumeType", mce);
	}

	/** Pauses, resumes or cancels the volumes' migration. */
	public void operateVolumesMigration(BaseTask task, final StorageImageContainer sic, int[] addresses, final MigrateAction action,
			boolean safeguarded) throws MultipleInternalExceptions {
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		runRequest(task, sic, volumeIDs(sic, addresses, safeguarded), action + "_migration_task_detail", new VolumeRequest() {
			public NIResult[] run(NIVolumeID[] ids) throws NIServerException {
				NILogicalConfigurationService service = sic.getNIServices().getLogicalConfigurationService();
				switch (action) {
				case pause:
					return service.pauseMigration(ids);
				case resume:
					return service.resumeMigration(ids);
				// Every action other than pause and resume cancels the migration.
				default:
					return service.cancelMigration(ids);
				}
			}
		}, mce, 0, 100);
		throwCollected("operateVolumesMigration", mce);
	}

	/** Releases the space of the volumes, so they read as newly made. */
	public void reinitializeVolumes(BaseTask task, final StorageImageContainer sic, int[] addresses, boolean force)
			throws MultipleInternalExceptions {
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		runRequest(task, sic, volumeIDs(sic, addresses, false), "reinitialize_volume_task_detail", new VolumeRequest() {
			public NIResult[] run(NIVolumeID[] ids) throws NIServerException {
				return sic.getNIServices().getLogicalConfigurationService().releaseAllocatedSpace(ids);
			}
		}, mce, 0, 100);
		throwCollected("reinitializeVolumes", mce);
	}

	/** Pins the volumes to an Easy Tier tier. */
	public void assignVolumesToTier(BaseTask task, final StorageImageContainer sic, int[] addresses, Volume.BeaconTierOption tier)
			throws MultipleInternalExceptions {
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		// The tier is converted to its NI option once, and each request sends that single option
		// for all the volumes.
		final NIBeaconOption option = Volume.BeaconTierOption.getNIBeaconOption(tier);
		runRequest(task, sic, volumeIDs(sic, addresses, false), "assign_tier_task_detail", new VolumeRequest() {
			public NIResult[] run(NIVolumeID[] ids) throws NIServerException {
				NIBeaconService beacon = sic.getNIServices().getBeaconService();
				return beacon.assignVolumes(ids, new NIBeaconOption[] { option });
			}
		}, mce, 0, 100);
		throwCollected("assignVolumesToTier", mce);
	}

	/** Ends the volumes' Easy Tier pinning. */
	public void unassignVolumesFromTier(BaseTask task, final StorageImageContainer sic, int[] addresses)
			throws MultipleInternalExceptions {
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		runRequest(task, sic, volumeIDs(sic, addresses, false), "unassign_tier_task_detail", new VolumeRequest() {
			public NIResult[] run(NIVolumeID[] ids) throws NIServerException {
				return sic.getNIServices().getBeaconService().unassignVolumes(ids);
			}
		}, mce, 0, 100);
		throwCollected("unassignVolumesFromTier", mce);
	}

	/**
	 * Creates alias volumes of the base volume in the LSS, at the given volume numbers; true when all
	 * were made. Errors go to mie.
	 */
	public boolean createVolumeAlias(BaseTask task, final StorageImageContainer sic, NILSSID lssID, int[] volumeNumbers, Volume baseVolume,
			MultipleInternalExceptions mie) {
		// The base volume's own NI id is used when it has one; otherwise one is built from the
		// given LSS and the base's volume number.
		final NIVolumeID baseID = baseVolume.getNiVolumeID() != null ? baseVolume.getNiVolumeID()
				: new NIVolumeID(lssID, baseVolume.getVolumeNumber());
		NIVolumeID[] ids = new NIVolumeID[volumeNumbers.length];
		for (int i = 0; i < volumeNumbers.length; i++) {
			// All the aliases go into the same LSS at the requested volume numbers.
			ids[i] = new NIVolumeID(lssID, volumeNumbers[i]);
		}
		return runRequest(task, sic, ids, "create_alias_task_detail", new VolumeRequest() {
			public NIResult[] run(NIVolumeID[] aliasIds) throws NIServerException {
				NIVolume[] aliases = new NIVolume[aliasIds.length];
				for (int i = 0; i < aliasIds.length; i++) {
					// Each alias carries only its own id, the base volume's id and the flag true;
					// all other fields are null or zero.
					aliases[i] = new NIVolumeImpl(aliasIds[i], null, baseID, null, null, null, true, null, null, 0, 0L, 0, 0, 0, 0, 0);
				}
				NIConfigCreatedResult[] created = sic.getNIServices().getLogicalConfigurationService().createAliasVolumes(aliases);
				return created;
			}
		}, mie, task.getProgress(), 0);
	}

	/**
	 * Creates the volumes of one volume set in the extent pool: each Volume gives the address, data
	 * type, volume type, capacity and allocation methods; the names are the prefix plus the
	 * address. Safeguarded (backup) volumes take the safeguarded capacity share as their size.
	 */
	public void createVolumes(BaseTask task, int progress, int step, final StorageImageContainer sic, final List<Volume> volumes,
			final String namePrefix, int setIndex, int setCount, int processedCount, int totalCount, final int extentPool,
			final float capacitySafeguarded, final boolean isBackup) throws MultipleInternalExceptions, TaskCancelledException {
		task.checkCancelled();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		NIVolumeID[] ids = new NIVolumeID[volumes.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = volumeID(sic, volumes.get(i).getVolumeAddress(), isBackup);
		}
		// start places this set inside the caller's range by the volumes already done, and share
		// is this set's part of it; integer division truncates. With progress 10, step 80,
		// processedCount 20, totalCount 100 and 25 volumes: start = 10 + 80·20/100 = 26 and share
		// = 80·25/100 = 20, ending at 46. When totalCount is 0, the whole step starts at progress.
		int start = totalCount > 0 ? progress + step * processedCount / totalCount : progress;
		int share = totalCount > 0 ? step * volumes.size() / totalCount : step;
		final NIExtentPoolID poolID = new NIExtentPoolID(essID(sic), extentPool);
		runRequest(task, sic, ids, "create_volume_task_detail", new VolumeRequest() {
			public NIResult[] run(NIVolumeID[] volumeIds) throws NIServerException {
				NIVolume[] niVolumes = new NIVolume[volumeIds.length];
				for (int i = 0; i < volumeIds.length; i++) {
					// volumeIds was built from volumes in the same order, so volumes.get(i) is the
					// volume for volumeIds[i].
					Volume v = volumes.get(i);
					// A backup volume's size is the detailed capacity times the safeguarded share,
					// truncated to a long: 1000 × 0.5 gives 500.
					long capacity = isBackup ? (long) (v.getDetailedCapacity() * capacitySafeguarded) : v.getDetailedCapacity();
					// Names follow the same rule as renameVolumes: the bare prefix for one volume,
					// prefix_ADDRESS for several.
					String name = volumeIds.length == 1 ? namePrefix : namePrefix + "_" + text(volumeIds[i]);
					niVolumes[i] = new NIVolumeImpl(volumeIds[i], name, null, null, null, poolID, false,
							Volume.VolumeType.getNIValue(v.getVolumeType()), Volume.DataType.getNIValue(v.getDataType()),
							Volume.SAM.getNIValue(v.getStorageAllocationMethod()), capacity, 0, 0, 0, 0,
							Volume.EAM.getNIValue(v.getExtentAllocationMethod()));
					// The requested capacity is set explicitly in addition to the capacity passed
					// to the constructor.
					niVolumes[i].setRequestedCapacity(capacity);
					if (isBackup) {
						// Only backup volumes get the BACKUP type, which matches the backup ids
						// built for them above.
						niVolumes[i].setBackupType(NIVolumeBackupType.BACKUP);
					}
				}
				return sic.getNIServices().getLogicalConfigurationService().createVolumes(niVolumes);
			}
		}, mce, start, share);
		throwCollected("createVolumes", mce);
	}
}
