/*
 * Applies one set of extent pool threshold changes as a task. The constructor keeps the thresholds
 * bean and sets a localized title. call passes the bean to the extent pool adapter in a single
 * request, with progress set only at 0 and 100 around it.
 */
package com.ibm.gem.logic.pool.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_ExtentPool;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.pool.beans.PoolThresholdsBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class ModifyThresholdsTask extends BaseTask {

	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	public static final String METHOD = "ModifyThresholdsTask.call";
	private static final String CLASSNAME = ModifyThresholdsTask.class.toString();

	private PoolThresholdsBean thresholdsBean;
	
	
	public ModifyThresholdsTask(StorageImageContainer suc, PoolThresholdsBean thresholdsBean) {
		super(suc);
		this.thresholdsBean = thresholdsBean;
		
		setName(GemBundles.Pools, "pools.modifyThresholds.title");
	}
	
	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD);
		
		setProgress(0);
		
		ESSNIAdapter_ExtentPool extentPoolAdapter = getAdapter(suc).getExtentPool();
		// The adapter receives this task, the bean and the container. Any exception it throws
		// propagates out of call with progress still at 0.
		extentPoolAdapter.modifyThreshold(this, thresholdsBean, suc);
		
		setProgress(100);
		
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
