/*
 * Renames one or more extent pools using a shared name prefix, with one adapter request per pool.
 * The constructor titles the task with the single pool's nickname, or with the pool count when
 * there are several. call walks the IDs in order and checks for cancellation before each pool.
 * Progress advances in equal integer steps.
 */
package com.ibm.gem.logic.pool.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.essni.ESSNIAdapter_ExtentPool;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class RenamePoolsTask extends BaseTask {

	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	public static final String METHOD = "RenamePoolsTask.call";
	private static final String CLASSNAME = RenamePoolsTask.class.toString();
	
	private int[] ids;
	private String namePrefix;
	
	/**
	 * used for renaming one or more extent pools.
	 * @param suc
	 * @param ids IDs of the extent pools to rename.
	 * @param namePrefix the new name prefix.
	 */
	public RenamePoolsTask(StorageImageContainer suc, int[] ids, String namePrefix) {
		super(suc);
		this.ids = ids;
		this.namePrefix = namePrefix;
		
		if (ids.length == 1) {
			ExtentPool modifyPool = suc.getExtentPool(ids[0], true);
			setName(GemBundles.Pools, "pools.rename.task.single.name", modifyPool.getNickname());
		}
		else {
			setName(GemBundles.Pools, "pools.rename.task.multiple.name", ids.length);
		}
	}
	
	@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		int progress;
		//create log entry.
		log.logEntry(CLASSNAME, METHOD, null);
		
		progress = 0;
		setProgress(progress);
		
		
		ESSNIAdapter_ExtentPool extentPoolAdapter =  getAdapter(suc).getExtentPool();

		int len = ids.length;
		log.log(CLASSNAME, METHOD, "Number of extent pools to be modified: " + len);
		ExtentPool modifyPool = null;
		for (int i = 0; i < len; i++) {
			// Each pool is renamed by its own request, so pools handled before a cancel keep their
			// new names.
			checkCancelled();
			modifyPool = suc.getExtentPool(ids[i], true);
			if (null != modifyPool) {
				// Progress comes from the 1-based position and is set before the rename. With 3
				// pools it goes 33, 66, 100, because integer division truncates.
				progress = ((i + 1) * 100) / len;
				setProgress(progress);
				extentPoolAdapter.renameExtentPool(this, modifyPool, namePrefix);
			}
			else {
				progress = ((i + 1) * 100) / len;
				setProgress(progress);
			}
		}
		
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
