/*
 * Deletes logical subsystems one at a time, removing each cached LSS's base volumes through the
 * volume adapter before deleting its LCU. Each LSS owns an equal share of the progress bar, and
 * the start of that share is passed to the volume deletion. Ids not found in the cache only get a
 * status message and are otherwise skipped.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_LSS;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.LinkedList;
import java.util.List;

public class DeleteLSSsTask extends BaseTask
{
	private static final long serialVersionUID	= 1L;
	public static final String METHOD			= "DeleteLSSsTask.call";
	private static final GemLogger log			= GemLogUtilities.getGemLogger();
	private static final String CLASSNAME		= DeleteLSSsTask.class.toString();

	private String[] ids;
	private boolean forceDeletionEnabled;

	public DeleteLSSsTask(StorageImageContainer suc, String[] ids, boolean forceDeletionEnabled)
	{
		super(suc);

		this.ids = ids;

		int len = ids.length;

		this.forceDeletionEnabled = forceDeletionEnabled;

		// The single-LSS title takes no argument; the multiple title receives the count.
		if( len == 1 )
		{
			setName( GemBundles.Volumes, "lss.deleteLSSs.task.single.name" );
		}
		else
		{
			setName( GemBundles.Volumes, "lss.deleteLSSs.task.multiple.name", len );
		}
	}

	/*
	*  BaseTask implementation
	*/
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException
	{
		log.logEntry( CLASSNAME, METHOD, null );

		int progress			= 0;

		setProgress( progress );
		ESSNIAdapter_LSS lssAdapter		= getAdapter(suc).getLss();
		ESSNIAdapter_Volume volumeAdapter	= getAdapter(suc).getVolume();

		String[] inserts   	= new String[1];
		int len				= ids.length;
		int start				= 0;
		// Each LSS gets 100 / len percent with integer division; e.g. 3 LSSs give step 33, starts
		// 0, 33 and 66, and final progress 99. With len 0 the loop does not run.
		int step				= len > 0 ? 100 / len : 100;

		log.log( CLASSNAME, METHOD, "Number of LSSs to be deleted: " + len );
		LSS lss = null;

		for (int i = 0; i < len; i++) {
			checkCancelled();
			lss = suc.getLSS( ids[i] );

			start	= (i * 100) / len;
			progress	= start + step;

			if (lss != null) {
				inserts[0] = lss.getName();
				setLongRunningTaskStatus( GemBundles.Tasks, "delete_lss_task_status.deleting_lss", inserts );

				List<Volume> volumes = new LinkedList<Volume>();
				volumes.addAll( lss.getBaseVolumes() );

				int[] baseVolumeIds = null;

				if (volumes.size() > 0) {
					baseVolumeIds = new int[volumes.size()];

					int j = 0;

					for (Volume vol : volumes) {
						// Each base volume's LSS and volume numbers are combined into one address
						// for the adapter.
						baseVolumeIds[j++] = Volume.getVolumeAddress( vol.getLssNumber(), vol.getVolumeNumber() );
					}

					// delete the base volumes before the LCU itself
					volumeAdapter.deleteVolumes( this, start, step, suc, baseVolumeIds, forceDeletionEnabled );
				}

				// Runs even when the LSS has no base volumes, in which case no volume deletion
				// precedes it.
				lssAdapter.deleteLCU( this, lss );

			} else {
				inserts[0] = ids[i];
				setLongRunningTaskStatus( GemBundles.Tasks, "delete_lss_task_status.deleting_lss", inserts );
			}

			setProgress(progress);
		}

		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
