/*
 * Runs a redistribution of a batch of volumes as a background task. The constructor converts the
 * Volume.EAM choice once into its numeric value through Volume.EAM.getNIValue. call() then resets
 * progress and passes the ids and that number straight to the volume adapter.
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

public class RedistributeVolumesTask extends BaseTask {
	public static final String METHOD = "ReidistributeVolumesTask.call";
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RedistributeVolumesTask.class.toString();
	private int[] ids;
	/**
	 * Numeric form of the EAM choice, kept instead of the enum and sent unchanged to the adapter.
	 */
	private int allocationMethod;
	
	public RedistributeVolumesTask(StorageImageContainer suc, int[] ids, Volume.EAM eam) {
		super(suc);
		this.ids = ids;
		allocationMethod = Volume.EAM.getNIValue(eam);
		
		// A single volume shows its cached name, or an empty string when it is not cached. Several
		// volumes show their count.
		if (ids.length == 1) {
			Volume vol = suc.getVolume(ids[0]);
			setName(GemBundles.Volumes, "volumes.redistribute.dialog.singleTitle", (null != vol) ? vol.getName() : "");
		} else {
			setName(GemBundles.Volumes, "volumes.redistribute.dialog.multipleTitle", ids.length);
		}
	}
	
	/**
	 * Redistribute one or more volumes.
	 */
	@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);
		
		setProgress(0);
		
		ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
		// Every id goes to the adapter in one request, with the same allocation value for all of
		// them.
		volumeAdapter.redistributeVolumes(this, suc, ids, allocationMethod);

		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
