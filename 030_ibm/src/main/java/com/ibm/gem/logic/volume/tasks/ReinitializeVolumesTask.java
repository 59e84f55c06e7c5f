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

public class ReinitializeVolumesTask extends BaseTask {
	public static final String METHOD = "ReinitializeVolumesTask.call";
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ReinitializeVolumesTask.class.toString();
	private int[] ids;
	/**
	 * true if the force reinitialization option is enabled
	 */
	private boolean forceOptionEnabled;
	
	/**
	 * Perform reinitialization on one or more volumes
	 * 
	 * @param suc
	 * @param ids IDs of the volumes to reinitialize
	 * @param forceOptionEnabled - true if the force reinitialization option applies on the selected volume(s)
	 */
	public ReinitializeVolumesTask(StorageImageContainer suc, int[] ids, boolean forceOptionEnabled) {
		super(suc);
		this.ids = ids;
		this.forceOptionEnabled = forceOptionEnabled;
	
		// A single volume is titled by its cached name, or an empty string if it is not cached.
		// Several volumes are titled by their count.
		if (ids.length == 1) {
			Volume vol = suc.getVolume(ids[0]);
			setName(GemBundles.Volumes, "reinitializeTask.singleTitle", (null != vol) ? vol.getName() : "");
		} else {
			setName(GemBundles.Volumes, "reinitializeTask.multipleTitle", ids.length);
		}
	}
	
	@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, "ReinitializeVolumesTask.call");
		setProgress(0);
		
		ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
		// One force flag applies to every id in this single call. To mix forced and unforced
		// volumes, use separate tasks.
		volumeAdapter.reinitializeVolumes(this, suc, ids, forceOptionEnabled);
		
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
