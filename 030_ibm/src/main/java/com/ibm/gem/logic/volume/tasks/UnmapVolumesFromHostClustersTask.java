package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_HostCluster;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class UnmapVolumesFromHostClustersTask extends BaseTask {
	public static final String METHOD = "UnmapVolumesFromHostClustersTask.call";
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = UnmapVolumesFromHostClustersTask.class.toString();
	private String[] volIds;
	private String[] hostClusterIds;
	
	public UnmapVolumesFromHostClustersTask(StorageImageContainer suc, String[] volIds, String[] hostClusterIds) {
		super(suc);
		this.volIds = volIds;
		this.hostClusterIds = hostClusterIds;
		
		if (volIds.length == 1) {
			// Volume ids arrive as strings and are converted to the int id before the cache
			// lookup.
			int volId = Volume.getVolumeIdFromId(this.volIds[0]);
			Volume vol = suc.getVolume(volId);
			setName(GemBundles.Volumes, "volumes.unmapVolumesFromHostCluster.dialog.singleTitle", (null != vol) ? vol.getName() : "");
		} else {
			setName(GemBundles.Volumes, "volumes.unmapVolumesFromHostCluster.dialog.multipleTitle", volIds.length);
		}
	}
	
	@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, "UnmapVolumesFromHostClustersTask.call");
		setProgress(0);
		
		String s;
		
		int len = volIds.length;
		String[] volumeIds = new String[len];
		for (int i = 0; i < len; i++) {
			// Only the first four characters go to the adapter, for example "0100ABCD" becomes
			// "0100". A shorter id throws StringIndexOutOfBoundsException.
			volumeIds[i] = volIds[i].substring(0,4);
		}
		
		ESSNIAdapter_HostCluster hostClusterAdapter = getAdapter(suc).getHostCluster();
		int currentStep = 0;
		// From here on, len counts host clusters, not volumes.
		len = hostClusterIds.length;
		// Total number of steps for this task is the number of interactions with DS backend (one interaction per element in hostClusterIds)
		// plus one step per element in hostClusterIds
		int totalSteps = len * 2;

		for (int i = 0 ; i < len; i++) {
			// increase the number of completed steps, update progress and update reference to the elements in hostClusterIds
			currentStep++;
			setProgress(currentStep, totalSteps);
			s = hostClusterIds[i];
			// increase the number of completed steps and call unmap (one interaction with the backend)
			currentStep++;
			hostClusterAdapter.unmapVolumesFromHostCluster(this, volumeIds, s, totalSteps, currentStep, suc);
		}
		
		// Progress is set to 100 once all clusters are done. With no clusters it jumps straight
		// from 0 to 100.
		setProgress(100);
		
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
	
}
