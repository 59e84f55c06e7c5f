package com.ibm.gem.logic.pool.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.pool.PoolsLogic;
import com.ibm.gem.logic.pool.beans.DriveTypeBean;
import com.ibm.gem.logic.pool.beans.PoolPredictionBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.List;

/**
 * Predicts how arrays are distributed, then creates pools and assigns arrays according to that
 * prediction.
 */
public class CreatePoolsTask extends BaseTask {

	private static final long serialVersionUID = 1L;
	public static final String METHOD = CreatePoolsTask.class.getSimpleName()
			+ ".call";
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CreatePoolsTask.class.toString();

	private String newPoolPrefix;
	private Constants.StorageType storageType;
	private int extentSize;
	private int encryptionGroupID;
	/** Indicate whether task will only assign arrays of a specific class.
	* If null, all arrays are assigned. */
	private DriveTypeBean[] driveClassesToAssign = null;

	private String disclaimer;

	/**
	 * 
	 * 
	 * @param container
	 * @param newPoolPrefix
	 * @param storageType
	 * @param extentSize
	 * @param encryptionGroupID
	 * @param driveTypesToAssign
	 *            Indicate whether task will only assign arrays of a specific
	 *            drive type. <br>
	 *            If null, all arrays are assigned. <br>
	 *            Otherwise, only the given drive types will be used.
	 */
	public CreatePoolsTask(StorageImageContainer container,
			String newPoolPrefix, Constants.StorageType storageType, int extentSize,
			int encryptionGroupID, DriveTypeBean[] driveTypesToAssign, String disclaimer) {
		super(container);
		this.newPoolPrefix = newPoolPrefix;
		this.storageType = storageType;
		this.extentSize = extentSize;
		this.encryptionGroupID = encryptionGroupID;

		this.driveClassesToAssign = driveTypesToAssign;
		this.disclaimer = disclaimer;
		
		setName(GemBundles.Pools, "pool.new.create.pool.pair");
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD);
		setLongRunningTaskStatus(GemBundles.Tasks,
				"create_pool_task_detail.analyzing_array_distribution", null);
		setProgress(10);
		List<PoolPredictionBean> predictionResults = null;
		// The prediction has to run first, because its results are what creation works from. A
		// null driveClassesToAssign means all arrays are considered.
		predictionResults = PoolsLogic.predictArrayAssignment(suc, storageType,
				driveClassesToAssign, disclaimer);
		setProgress(30);
		// Progress stays at 30 for the whole of pool creation and array assignment, then jumps to
		// 100.
		PoolsLogic.createPoolsAndAssignArrays(suc, storageType, extentSize,
				encryptionGroupID, newPoolPrefix, predictionResults, disclaimer,
				this);
		setProgress(100);
		return null;
	}

}
