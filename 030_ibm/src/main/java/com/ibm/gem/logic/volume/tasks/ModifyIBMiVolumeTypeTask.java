/*
 * Builds a background task that applies one data type to a batch of volumes, each paired with the
 * same requested capacity, and hands the whole batch to the volume adapter in a single call. The
 * constructor stores the arguments and sets a display name. call() only resets progress and
 * delegates.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class ModifyIBMiVolumeTypeTask extends BaseTask {
	
	public static final String METHOD = "ModifyIBMiVolumeTypeTask.call";
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyIBMiVolumeTypeTask.class.toString();
	private int[] ids;
	private int dataType;
	/**
	 * Holds one entry per volume id, each equal to requestedCapacity, so the adapter receives two
	 * arrays of the same length.
	 */
	private long[] capacities;
	
	public ModifyIBMiVolumeTypeTask(StorageImageContainer suc, int[] ids, int dataType, long requestedCapacity) {
		super(suc);
		this.ids = ids;
		this.dataType = dataType;
		int len = ids.length;
		capacities = new long[len];
		for (int idx = 0; idx < this.ids.length; idx++) {
			capacities[idx] = requestedCapacity;
		}
		
		// task names
		String taskName = "volumes.modifyIBMiVolumeType.dialog.multipleTitle";
		// A single volume is named in the title by its cached name, or by an empty string when the
		// cache has no such volume. Larger batches show only the count, so three ids give a title
		// built from 3.
		if (len == 1) {
			Volume vol = suc.getVolume(ids[0]);
			taskName = "volumes.modifyIBMiVolumeType.dialog.singleTitle";
			setName(GemBundles.Volumes, taskName, (null != vol) ? vol.getName() : "");
		} else {
			setName(GemBundles.Volumes, taskName, ids.length);
		}
	}
	
	/**
     * Modify the IBMi volume type of one or more volumes.
     * 
     */
	@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);
		// initialize
		int progress = 0;
		setProgress(progress);
		
		ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
		// Progress is only reset to zero above. Nothing later in this method sets it again, so any
		// further progress comes from inside this adapter call.
		volumeAdapter.modifyIBMiVolumeType(this, suc, ids, dataType, capacities);
		
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

    
}
