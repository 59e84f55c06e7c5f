/*
 * Removes the tier assignment from a batch of volumes as a background task. The constructor keeps
 * the volume ids and sets a title that either names the single volume or gives the count. call()
 * resets progress and passes all ids to the volume adapter in one request.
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

/**
 * This class unassigns the tier assignment of one or more volumes.
 */

public class UnassignVolumesFromTierTask extends BaseTask {
	public static final String METHOD = "UnassignVolumesFromTierTask.call";
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = UnassignVolumesFromTierTask.class.toString();
	/**
	 * Integer volume ids. When only one is given, the first is used for the cache lookup behind
	 * the title.
	 */
	private int[] volIds;

/**
 * @param suc Storage Unit container
 * @param volIds Volume ids
 */

public UnassignVolumesFromTierTask(StorageImageContainer suc, int[] volIds) {
		super(suc);
		this.volIds = volIds;

		// With one id the title uses the cached name, or an empty string when the volume is not
		// cached. Five ids produce a title built from 5.
		if (volIds.length == 1) {
			Volume vol = suc.getVolume(this.volIds[0]);
			setName(GemBundles.Volumes, "volumes.unassignVolumesFromTier.dialog.singleTitle", (null != vol) ? vol.getName() : "");
		} else {
			setName(GemBundles.Volumes, "volumes.unassignVolumesFromTier.dialog.multipleTitle", volIds.length);
		}
	}

@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, "UnassignVolumesFromTierTask.call");

		setProgress(0);

		ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
		// Any per-volume work, errors and progress after the zero reset are left to this adapter
		// call.
		volumeAdapter.unassignVolumesFromTier(this, suc, volIds);

		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
