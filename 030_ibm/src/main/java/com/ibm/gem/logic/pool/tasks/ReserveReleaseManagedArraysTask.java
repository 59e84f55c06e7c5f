/*
 * Reserves or releases managed arrays in one NI request. The constructor names the task after the
 * single array id or the count of ids; call then turns each id into its NI array id under the
 * container's managed-array lock, checks for cancellation and hands the whole array to the
 * adapter.
 */
package com.ibm.gem.logic.pool.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.essni.ESSNIAdapter_ManagedArray;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;

/** Reserves or releases the given managed arrays, all in one NI request. */
public class ReserveReleaseManagedArraysTask extends BaseTask {
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ReserveReleaseManagedArraysTask.class.toString();
	public static final String METHOD = "ReserveReleaseManagedArraysTask.call";

	private final int[] arrayIDs;
	private final boolean reserve;

	public ReserveReleaseManagedArraysTask(StorageImageContainer suc, int[] ids, boolean reserve) {
		super(suc);
		this.arrayIDs = ids;
		this.reserve = reserve;
		String action = reserve ? "reserve" : "release";
		// One id gives the singleMarray title with that id, as "pools.reserve.title.singleMarray"
		// with 7; any other length, zero included, gives multipleMarrays with the count, as 2 for
		// ids 7 and 9. A null array throws NullPointerException here.
		if (ids.length == 1) {
			setName(GemBundles.Pools, "pools." + action + ".title.singleMarray", ids[0]);
		} else {
			setName(GemBundles.Pools, "pools." + action + ".title.multipleMarrays", ids.length);
		}
	}

	@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, reserve ? "reserve" : "release");
		setProgress(0);
		NIMArrayID[] niIDs = new NIMArrayID[arrayIDs.length];
		synchronized (suc.getManagedArrayLock()) {
			for (int i = 0; i < arrayIDs.length; i++) {
				ManagedArray array = suc.getManagedArray(arrayIDs[i]);
				// A missing id throws before any request is sent, so either all arrays go to the
				// adapter or none do.
				if (array == null) {
					throw new InternalException(GemBundles.Tasks, "managed_array_not_found", arrayIDs[i]);
				}
				niIDs[i] = array.getNiMArrayID();
			}
		}
		checkCancelled();
		ESSNIAdapter_ManagedArray adapter = getAdapter(suc).getManagedArray();
		if (reserve) {
			adapter.reserveManagedArrays(this, suc, niIDs);
		} else {
			adapter.releaseManagedArrays(this, suc, niIDs);
		}
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
