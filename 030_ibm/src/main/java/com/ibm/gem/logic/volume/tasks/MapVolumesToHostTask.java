/*
 * Background task that maps volumes to a host by numeric host ID. The constructor only stores its
 * inputs and builds a title, and `call` delegates the whole mapping to the host adapter, reporting
 * 50% before the adapter call and 100% after it returns.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class MapVolumesToHostTask extends BaseTask {
	
	public static final String METHOD = "MapVolumesToHostTask.call";

	private static final long serialVersionUID = 1L;
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = MapVolumesToHostTask.class.toString();


	private String[] volIds;
	private int hostId;

	public MapVolumesToHostTask(StorageImageContainer suc, String[] volIds, int hostId) {
		super(suc);
		
		this.volIds = volIds;
		this.hostId = hostId;

		if (volIds.length == 1) {
			// With exactly one volume the title names it: the string ID is converted to the
			// numeric volume ID for the container lookup, and an empty name is used if the volume
			// is not found. Otherwise the title carries the volume count.
			int volId = Volume.getVolumeIdFromId(this.volIds[0]);
			Volume vol = suc.getVolume(volId);
			setName(GemBundles.Volumes, "volumes.mapVolumesToHost.dialog.singleTitle",
					(null != vol) ? vol.getName() : "");
		} else {
			setName(GemBundles.Volumes, "volumes.mapVolumesToHost.dialog.multipleTitle",
					volIds.length);
		}
	}

	@Override
	public Void call() throws InternalException,
			MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);

		setProgress(50);

		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();
		hostAdapter.mapVolumesToHost(this, volIds, hostId, suc);
		
		setProgress(100);

		log.logExit(CLASSNAME, METHOD, null);

		return null;
	}
}
