package com.ibm.gem.logic.pool.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.essni.ESSNIAdapter_ManagedArray;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;

import java.util.Arrays;
import java.util.Collection;

public class UnassignMArraysTask extends BaseTask {

	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	public static final String METHOD = "UnassignMArraysTask.call";
	private static final String CLASSNAME = UnassignMArraysTask.class.toString();

	private int[] arrayIDs;

	public UnassignMArraysTask(StorageImageContainer suc, int[] ids) {
		super(suc);
		arrayIDs = ids;
		
		if (ids.length == 1) {
			setName(GemBundles.Pools, "pools.unassign.title.singleMarray", ids[0]);
		}
		else {
			setName(GemBundles.Pools, "pools.unassign.title.multipleMarrays", ids.length);
		}
	}

	@Override
	public Void call() throws InternalException, MultipleInternalExceptions,
			TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);
		int curProgress = 0;
		setProgress(curProgress);

		log.log(CLASSNAME, METHOD, "Number of MArrays to be unassigned: "
				+ arrayIDs.length);
		NIMArrayID[] arrayIDList = new NIMArrayID[arrayIDs.length];
		int[] poolNumbers = new int[arrayIDs.length];
		/** Check if the array is the last array in its rank
		 *  If the rank is unassigned,
		 *  All LCUs associated with the array need to be deleted
		 *  Determine if the marray to be removed is the last marray in
		 *     its rank, if yes, the rank is unassigned, the associated
		 *     LCUs needs to be removed from CSS too.
		 *     else, the LCUs are shared by other marrays, no need to remove
		 */
		boolean leftRank = false;
		// Sorts the caller's array in place, which binarySearch needs. Later arrays and pool
		// numbers follow the sorted order.
		Arrays.sort(arrayIDs);
		// leftRank becomes true if any array outside this request has a rank number of 0 or more
		// and is not depopulating_unassigning. The check covers every managed array, not only
		// those in the same rank.
		synchronized (suc.getManagedArrayLock()) {
			for (ManagedArray ma : suc.getManagedArrays()) {
				if (Arrays.binarySearch(arrayIDs, ma.getId()) < 0){
					if (ma.getRankNumber() >= 0 && ma.getArrayState() != ManagedArray.ArrayState.depopulating_unassigning) {
						leftRank = true ;
						break;
					}
				}
			}
			for (int i = 0; i < arrayIDs.length; i++) {
				ManagedArray curArray = suc.getManagedArray(arrayIDs[i]);
				arrayIDList[i] = curArray.getNiMArrayID();
				// Pool IDs are read under the lock and used for the unassign calls after the lock
				// is released.
				poolNumbers[i] = curArray.getPoolId();
			}
		}
		if (!leftRank) {
			Collection<LSS> lsss;
			synchronized (suc.getLSSLock()) {
					// Only fetching the collection is locked. Iterating it happens outside the
					// lock.
					lsss = suc.getLSSs();
			}
			// The LCU phase shares 50 points across all LSSs, with at least one as divisor.
			// Example: 4 LSSs give 12 each. Only CKD ones advance progress, so this phase adds at
			// most 48.
			int step = 50/(lsss.size()>0 ? lsss.size():1);
			for (LSS lss : lsss) {
				if (lss.getDeviceType() == Constants.StorageType.ckd) {
					checkCancelled();
					getAdapter(suc).getLss().deleteLCU(this, lss);
					curProgress += step;
					setProgress(curProgress);
				}
			}
		}
		ESSNIAdapter_ManagedArray mArrayAdapter = getAdapter(suc).getManagedArray();
		// The rest of the progress is split across the arrays. Example: 48 done and 3 arrays give
		// 17 each, ending at 99. An empty ID array throws ArithmeticException here.
		int delta = (100 - curProgress)/arrayIDList.length;
		for ( int idx = 0; idx < arrayIDList.length; idx++) {
			// A cancel between arrays keeps the earlier unassigns and any LCUs already deleted.
			checkCancelled();
			mArrayAdapter.unassignManagedArray(this, suc, arrayIDList[idx], poolNumbers[idx]);
			curProgress += delta;
			setProgress(curProgress);
		}
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
