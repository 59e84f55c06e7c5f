/*
 * Deletes a list of alias volumes by pairing each alias with its base volume, handing both arrays
 * to the volume adapter in one call, then querying again the LSSs of those bases. The constructor
 * only picks a title: the alias name for a single id, or the count otherwise. Progress jumps from
 * 0 to 50 once the pairs are built and to 100 after the deletion and the query.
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
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DeleteAliasesTask extends BaseTask{
	private static final long serialVersionUID = 1L;

	public static final String METHOD		= "DeleteAliasesTask.call";
	private static final GemLogger log		= GemLogUtilities.getGemLogger();
	private static final String CLASSNAME	= DeleteAliasesTask.class.toString();

	private int[] aliasIds;

	public DeleteAliasesTask(StorageImageContainer suc, int[] aliasIds) {
		super(suc);

		this.aliasIds = aliasIds;

		if (aliasIds.length == 1) {
			Volume vol = suc.getVolume(aliasIds[0]);
			setName(GemBundles.Volumes, "volumes.deleteAliasesTask.dialog.singleTitle", (null != vol ? vol.getName() : ""));
		}
		else {
			setName(GemBundles.Volumes, "volumes.deleteAliasesTask.dialog.multipleTitle", aliasIds.length);
		}
	}

	/*
	*  BaseTask implementation
	*/
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);

		// Sorts the caller's array in place, since the field holds that same reference; vols and
		// baseVol follow this ascending order.
		Arrays.sort(aliasIds);

		MultipleInternalExceptions mie	= new MultipleInternalExceptions();
		Set<Integer> lssNumbers			= new HashSet<Integer>();
		ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();

		int total = aliasIds.length;
		NIVolumeID[] vols	= new NIVolumeID[total];
		Volume[] baseVol	= new Volume[total];
		setProgress(0);

		int c = 0;

		for (int aliasId : aliasIds) {
			checkCancelled();
			Volume v = suc.getVolume(aliasId);

			// vols and baseVol are parallel arrays indexed by c, which advances for every id; an
			// id that is not cached, not an alias, or whose base is not cached leaves null in vols
			// at that index.
			if (null != v && v.isAlias()) {
				baseVol[c] = suc.getVolume(v.getLssNumber(), v.getBaseVolNumber());

				if (baseVol[c] != null) {
					// Only the LSSs of base volumes that were found are collected for the query
					// after deletion.
					lssNumbers.add(baseVol[c].getLssNumber());
					vols[c] = v.getNiVolumeID();

				}
			}
			c++;
		}

		setProgress(50);
		volumeAdapter.deleteVolumeAliases(this, suc, vols, baseVol, mie);
		getAdapter(suc).getLss().queryLSSs(suc, suc.getNIServices(), lssNumbers, mie);

		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
