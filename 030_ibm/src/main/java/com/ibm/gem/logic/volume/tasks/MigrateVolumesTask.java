/*
 * Background task that migrates volumes to another pool. The constructor picks one of four title
 * keys from the safeguarded flag and the volume count. `call` converts the pool ID string to a
 * number and hands all volume IDs to the volume adapter in a single call.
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

public class MigrateVolumesTask extends BaseTask {
	
	public static final String METHOD = "MigrateVolumesTask.call";

	private static final long serialVersionUID = 1L;
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = MigrateVolumesTask.class.toString();

	private int[] ids;
	private String poolId;
	
	private boolean isSafeguarded = false;
	
	public MigrateVolumesTask(StorageImageContainer suc, int[] ids, String poolId, boolean isSafeguarded) {
		super(suc);
		
		this.ids = ids;
		this.poolId = poolId;
		this.isSafeguarded = isSafeguarded;
		
		String taskName;	
		int len = ids.length;
		// For example, `isSafeguarded` true with 3 IDs gives the `backup_multiple` key with 3 as
		// its insert, and false with one ID gives the single key with the volume's name.
		if(isSafeguarded) {
			if (len == 1) {
				taskName = "volumes.migrate.task.backup_single.name";
			} else {
				taskName = "volumes.migrate.task.backup_multiple.name";
			}
		} else {
			if (len == 1) {
				taskName = "volumes.migrate.task.single.name";
			} else {
				taskName = "volumes.migrate.task.multiple.name";
			}
		}
		
		if (len == 1) {
			Volume vol = suc.getVolume(ids[0]);
			setName(GemBundles.Volumes, taskName,
					(null != vol) ? vol.getName() : "");
		} else {
			setName(GemBundles.Volumes, taskName, 
					len);
		}
	}

	@Override
	public Void call() throws InternalException,
			MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);

		setProgress(0); //%

		// `poolId` must be a decimal integer string, for example "2" becomes pool number 2.
		// Otherwise `Integer.valueOf` throws `NumberFormatException` before any adapter work
		// starts.
		int poolNumber = Integer.valueOf(poolId);
		
		ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
		volumeAdapter.migrateVolumes(this, suc, ids, poolNumber, isSafeguarded);
		
		log.logExit(CLASSNAME, METHOD, null);

		return null;
	}
}
