/*
 * Background task that maps a set of volumes to a host cluster. The constructor resolves the
 * cluster's name and sets a display title. `call` then hands the volume ID strings and that name
 * to the host-cluster adapter, reporting 50% progress before the adapter call and 100% after it
 * returns.
 */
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

public class MapVolumesToHostClusterTask extends BaseTask {
	
	public static final String METHOD = "MapVolumesToHostClusterTask.call";

	private static final long serialVersionUID = 1L;
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = MapVolumesToHostClusterTask.class.toString();


	private String[] volIds;
	private String hostClusterId;

	public MapVolumesToHostClusterTask(StorageImageContainer suc, String[] volIds, String hostClusterId) {
		super(suc);
		
		this.volIds = volIds;
		// The field holds the name looked up from the container rather than the ID passed in, and
		// that name is what `call` passes to the adapter as the cluster identifier.
		this.hostClusterId = suc.getHostCluster(hostClusterId).getName();

		if (volIds.length == 1) {
			// A single-volume title shows the volume's name, so the string ID is first turned into
			// the numeric ID the container lookup takes. A volume missing from the container gives
			// an empty name.
			int volId = Volume.getVolumeIdFromId(this.volIds[0]);
			Volume vol = suc.getVolume(volId);
			setName(GemBundles.Volumes, "volumes.mapVolumesToHostCluster.dialog.singleTitle",
					(null != vol) ? vol.getName() : "");
		} else {
			setName(GemBundles.Volumes, "volumes.mapVolumesToHostCluster.dialog.multipleTitle",
					volIds.length);
		}
	}

	@Override
	public Void call() throws InternalException,
			MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);

		setProgress(50);

		ESSNIAdapter_HostCluster hostClusterAdapter = getAdapter(suc).getHostCluster();
		hostClusterAdapter.mapVolumesToHostCluster(this, volIds, hostClusterId, suc);
		

		setProgress(100);

		log.logExit(CLASSNAME, METHOD, null);

		return null;
	}
}
