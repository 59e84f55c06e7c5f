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
 * Task class for expanding array of volumes
 */
public class ExpandVolumesTask extends BaseTask {
	
	public static final String METHOD = "ExpandVolumes.call";

	private static final long serialVersionUID = 1L;
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ExpandVolumesTask.class.toString();

	/*
	 * the volume IDs
	 */
	private int[] ids;
	
	/*
	 * capacities after expand for volumes 
	 */
	private long[] capacities;
	
	/*
	 * true indicate safeguarded copy volume expand otherwise regular volume expand
	 */
	private boolean isSafeguarded;
	
	/**
	 * Constructor called when we expand multiple volumes 
	 * all with same new capacity
	 * 
	 * @param suc container (cache) 
	 * @param ids array of volume IDs
	 * @param newCapacity new capacity for the volume  
	 * @param isSafeguarded volume type indication
	 */
	public ExpandVolumesTask(StorageImageContainer suc, int[] ids, 
			long newCapacity, boolean isSafeguarded) {
		super(suc);
		
		this.ids = ids;
		this.isSafeguarded = isSafeguarded;
		
		capacities = new long[ids.length];
		for (int idx = 0; idx < ids.length; idx++)
			capacities[idx] = newCapacity;
		
		if (ids.length == 1) {
			Volume vol = suc.getVolume(ids[0]);
			String prefix = (isSafeguarded) ? ("volumes.sfg.expand.dialog.singleTitle") : ("volumes.expand.dialog.singleTitle"); 
			setName(GemBundles.Volumes, prefix,
					(null != vol) ? vol.getName() : "");
		} else { 
			String prefix = (isSafeguarded) ? ("volumes.sfg.expand.dialog.multipleTitle") : ("volumes.expand.dialog.multipleTitle"); 
			setName(GemBundles.Volumes, prefix,
					ids.length);
		}
	}
	
	/**
	 * Constructor called when we expand multiple volumes 
	 * each with a corresponding new capacity per volume.
	 * If fewer capacities than IDs are given, the last capacity is reused
	 * for the remaining volumes.
	 * 
	 * @param suc container (cache) 
	 * @param ids array of volume IDs
	 * @param newCapacities array of new capacities 
	 * @param isSafeguarded volume type indication
	 */
	public ExpandVolumesTask(StorageImageContainer suc, int[] ids, 
			long[] newCapacities, boolean isSafeguarded) {
		super(suc);
		
		this.ids = ids;
		this.capacities = newCapacities;
		this.isSafeguarded = isSafeguarded;
		
		if (this.ids.length != this.capacities.length) {	
			log.log(CLASSNAME, "ExpandVolumesTask", "WARNING. Size of ids is not the same as the size of capacities.");
			long[] tmpCapactities = this.capacities;
			long lastCapacity = this.capacities[0];
			this.capacities = new long[this.ids.length];
			for (int idx = 0; idx < this.ids.length; idx++) {
				if ((idx + 1) > tmpCapactities.length) {
					this.capacities[idx] = lastCapacity;
				} else {
					this.capacities[idx] = tmpCapactities[idx];
					lastCapacity = this.capacities[idx];
				}
				log.log(CLASSNAME, "ExpandVolumesTask", "WARNING. Seting capacity '" + this.capacities[idx]+ "' for id '" + this.ids[idx] + "'.");
			}
		}
			
		if (ids.length == 1) {
			Volume vol = suc.getVolume(ids[0]);
			
			String prefix = (isSafeguarded) ? ("volumes.sfg.expand.dialog.singleTitle") : ("volumes.expand.dialog.singleTitle"); 
			setName(GemBundles.Volumes, prefix,
					(null != vol) ? vol.getName() : "");
		} else {
			String prefix = (isSafeguarded) ? ("volumes.sfg.expand.dialog.multipleTitle") : ("volumes.expand.dialog.multipleTitle"); 
			setName(GemBundles.Volumes, prefix,
					ids.length);
		}

		
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.gem.logic.BaseTask#call()
	 */
	@Override
	public Void call() throws InternalException,
			MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD);
			
		setProgress(0); //%
			
		ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
		volumeAdapter.expandVolumes(this, suc, ids, capacities, isSafeguarded);
			
		log.logExit(CLASSNAME, METHOD);
			
		return null;
	}
}
