/*
 * Moves one or more managed arrays into a target extent pool as a single task. The constructor
 * picks the title from the array count. call looks up the target pool and each array in the
 * container cache and gathers each array's NI identifier and current pool ID. It then sends one
 * reassign request through the managed array adapter. Progress is 0 at the start, 30 after the
 * cache lookups and 100 after the request.
 */
package com.ibm.gem.logic.pool.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.essni.ESSNIAdapter_ManagedArray;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.option.config.NIMArrayAllowMultiDiskTypeAssign;
import com.ibm.storage.ess.ni.option.config.NIMArrayAssignOption;

import java.util.HashSet;
import java.util.Set;

public class ReassignArraysTask extends BaseTask {

	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	public static final String METHOD = "AssignArraysTask.call";
	private static final String CLASSNAME = ReassignArraysTask.class.toString();

	private int[] arrayIDs;
	private int poolID;
	private StorageImageContainer suc;

	public ReassignArraysTask(StorageImageContainer suc, int[] arrayIDs,
			int poolID) {
		super(suc);
		this.arrayIDs = arrayIDs;
		this.poolID = poolID;
		this.suc = suc;
		// An empty array takes the else branch, so the title shows a count of 0.
		if (arrayIDs.length == 1)
			setName(GemBundles.Pools, "pools.reassign.title.singleMarray", arrayIDs[0]);
		else
			setName(GemBundles.Pools, "pools.reassign.title.multipleMarrays", arrayIDs.length);
	}

	@Override
	public Void call() throws InternalException, MultipleInternalExceptions,
			TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD );
		setProgress(0);
		log.log(CLASSNAME, METHOD, "Number of arrays to be reassigned: " + arrayIDs.length);
		log.log(CLASSNAME, METHOD, "Target Pool ID: " + poolID);
		ExtentPool ep = suc.getExtentPool(poolID);
		NIMArrayID[] arrayIDList = new NIMArrayID[arrayIDs.length];
		//collect the current pool IDs of the arrays into a set for reassign
		Set<Integer> sourcePoolIDs = new HashSet<Integer>();
		for (int i = 0; i < arrayIDs.length; i++) {
			ManagedArray curArray = suc.getManagedArray(arrayIDs[i]);
			arrayIDList[i] = curArray.getNiMArrayID();
			// A negative pool ID is left out of the source set, so that array contributes only its
			// identifier.
			if (curArray.getPoolId() >= 0 )
				sourcePoolIDs.add(curArray.getPoolId());
		}
		setProgress(30);
		//reassign Marray
		ESSNIAdapter_ManagedArray maAdapter = getAdapter(suc).getManagedArray();
		maAdapter.reassignManagedArrays(this, suc, ep.getExtentPoolID(),
				sourcePoolIDs, arrayIDList, new NIMArrayAssignOption[] {NIMArrayAllowMultiDiskTypeAssign.Option});
		
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null );
		return null;
	}

}
