/*
 * Deletes a set of volumes, given by id, in a single volume-adapter call that receives the
 * force-deletion and safeguarded flags. The constructor chooses one of four titles from the
 * safeguarded flag and from whether exactly one id is present in the cache. call sets progress to
 * 0 and leaves the rest of the work to the adapter, which receives this task.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class DeleteVolumesTask extends BaseTask
{
	private static final long serialVersionUID	= 1L;
	public static final String METHOD			= "DeleteVolumesTask.call";
	private static final GemLogger log			= GemLogUtilities.getGemLogger();
	private static final String CLASSNAME		= DeleteVolumesTask.class.toString();

	private int[] ids;
	private boolean forceDeletionEnabled;
	/**
	 * Selects the backup title keys and is forwarded to the adapter on deletion.
	 */
	private boolean isSafeguarded;

	public DeleteVolumesTask(StorageImageContainer suc, int[] ids, boolean forceDeletionEnabled, boolean safeguarded)
	{
		super(suc);

		this.ids = ids;
		int len = ids.length;

		this.forceDeletionEnabled = forceDeletionEnabled;
		this.isSafeguarded = safeguarded;

		boolean named = len == 1 && suc.getVolume(this.ids[0]) != null;
		String taskName;
		// Safeguarded deletions use the backup_ keys in both the single and the multiple form.
		if(safeguarded)
			taskName = named ? "volumes.deleteTask.backup_single" : "volumes.deleteTask.backup_multiple";
		else
			taskName = named ? "volumes.deleteTask.single" : "volumes.deleteTask.multiple";

		// The single-volume name is used only when ids[0] is present in the cache. Otherwise
		// the count title is used.
		if( named )
		{
			setName(	GemBundles.Volumes, taskName, suc.getVolume(this.ids[0]).getName() );
		}
		else
		{
			setName(	GemBundles.Volumes, taskName,len);
		}
	}

	/*
	*  BaseTask implementation
	*/
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException
	{
		log.logEntry( CLASSNAME, METHOD, null );
		setProgress( 0 );
		ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
		volumeAdapter.deleteVolumes(this, suc, ids, forceDeletionEnabled, isSafeguarded);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
