/*
 * Background task that sends a set of volume ids and a target tier to the volume adapter, which
 * does the assignment. The constructor stores the inputs and picks a task title. call logs entry,
 * sets progress to 0, passes the task itself with the container, ids and tier to the adapter, then
 * logs exit. Progress past 0 and all failures come from the adapter call.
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
 * Task that assigns volumes to a tier.
 *
 */
public class AssignVolumesToTierTask extends BaseTask
{

	public static final String METHOD = "AssignVolumesToTierTask.call";
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = AssignVolumesToTierTask.class.toString();
	
	/**
	 * Must be non-null, because the constructor reads its length.
	 */
	private int[] volIds;
	private Volume.BeaconTierOption tier;
	
	public AssignVolumesToTierTask(StorageImageContainer suc, int[] volIds, Volume.BeaconTierOption tier  )
	{
		super(suc);
		this.volIds = volIds;
		this.tier = tier;
		
		// With one id, the title uses the cached volume's name, or an empty name if that volume is
		// not in the cache. Any other count, including zero, uses the count title.
		if ( volIds.length == 1) {
			Volume vol = suc.getVolume( this.volIds[0]);
			setName( GemBundles.Volumes, "volumes.assignVolumesToTier.dialog.singleTitle", (null != vol ? vol.getName() : "") );	
		} else {
			setName( GemBundles.Volumes, "volumes.assignVolumesToTier.dialog.multipleTitle", volIds.length );
		}
		
		
	}

	
    /**
     * {@inheritDoc}
     * 
     * <p/>
     * {@link Callable#call()}
     */

    @Override
    public Void call() throws InternalException, MultipleInternalExceptions,
    TaskCancelledException
    {
        log.logEntry(CLASSNAME, METHOD, null);

        setProgress(0);
        
        ESSNIAdapter_Volume volumeAdapter = this.getAdapter(suc).getVolume();
        
        // The task instance goes in as the first argument, and any exception from the adapter
        // propagates out of call.
        volumeAdapter.assignVolumesToTier(this, suc, volIds, tier);

        log.logExit(CLASSNAME, METHOD, null);

        return null;
    }

}
