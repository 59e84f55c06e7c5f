/*
 * Brings each given base volume to the same number of aliases. Volumes with too many lose aliases
 * one at a time, and then volumes with too few get new aliases in one adapter call each. The first
 * pass skips alias and unknown IDs, sorts the rest into delete and create lists, and sums the gaps
 * as the progress total. One `VolumeUsageMap` of used slots is updated as aliases go and come, so
 * later volumes on the same LSS see earlier changes, and every touched LSS is re-queried at the
 * end.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.volume.VolumeUsageMap;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModifyAliasesForVolsTask extends BaseTask {
	
	public static final String METHOD = "ModifyAliasesForVolsTask.call";

	private static final long serialVersionUID = 1L;
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyAliasesForVolsTask.class.toString();
	
	private int[] volumeIds;
	
	private int aliasesNum;

	public ModifyAliasesForVolsTask(StorageImageContainer suc, int[] volumeIds, int aliasesNum) {
		super(suc);
		
		this.volumeIds = volumeIds;
		this.aliasesNum = aliasesNum;

		if (volumeIds.length == 1) {
			Volume vol = suc.getVolume(volumeIds[0]);
			setName(GemBundles.Volumes, "volumes.modifyAliasesForVols.dialog.singleTitle",
					(null != vol) ? vol.getName() : "");
		} else {
			setName(GemBundles.Volumes, "volumes.modifyAliasesForVols.dialog.multipleTitle",
					volumeIds.length);
		}
	}

	@Override
	public Void call() throws InternalException,
			MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);
		
		MultipleInternalExceptions mie = new MultipleInternalExceptions();
		
		String[] inserts = new String[2];
		
		setProgress(0); //%
		int index = 0;
		
		int[] volNumbers = new int[256];
		// Collects each LSS touched by a deletion or creation so the closing `queryLSSs` refreshes
		// just those; the set drops duplicates.
		Set<Integer> lssNumbers = new HashSet<Integer>();
		List<Volume> volListTobeCreate = new ArrayList<Volume>();
		List<Volume> volListTobeDelete = new ArrayList<Volume>();
		
		int total = 0;
		
		for (int i = 0; i < volumeIds.length; i++) { 
			Volume volume = suc.getVolume(volumeIds[i]);
			
			if ((null == volume) || volume.isAlias()) {
				continue;
			}
			
			int num = volume.getAliases();
			
			// For example, a target of 2 with volumes holding 5 and 0 aliases gives a total of 3 +
			// 2 = 5. A volume already at the target adds nothing and joins neither list.
			total += Math.abs(num - aliasesNum);
			
			if (num < aliasesNum) {
				volListTobeCreate.add(volume);
			} else if(num > aliasesNum) {
				volListTobeDelete.add(volume);
			}
		}
		
		ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
		
		VolumeUsageMap vum = new VolumeUsageMap(suc);
		
		for (int i = 0; i < volListTobeDelete.size(); i++) {
			Volume baseVol = volListTobeDelete.get(i);
			
			int lssNum = baseVol.getLssNumber();
			
			//every unique lss associated with the volume
			suc.getLSS(lssNum).getLSSID();
			lssNumbers.add(lssNum);
			
			int volNum = baseVol.getVolumeNumber();
			int delNum = baseVol.getAliases() - aliasesNum;
			if (delNum == 1) {
				inserts[0] = baseVol.getName();
				
				setLongRunningTaskStatus(GemBundles.Tasks, "delete_aliases_task_status.volume_deleting_alias", inserts);
			} else {
				inserts[0] = delNum + "";
				inserts[1] = baseVol.getName();
				
				setLongRunningTaskStatus(GemBundles.Tasks, "delete_aliases_task_status.volume_deleting_aliases", inserts);
			}
			
			//iterator for the whole lss 
			int count = 0;
			for (int k = 0; k <= 255; k++) {
				if (count == delNum) break;
				
				if (vum.isVolumeUsed(lssNum,k)) {
					Volume v = suc.getVolume(lssNum,k);
					if (null != v) {
						lssNumbers.add(v.getLssNumber());
					}
					
					// Only aliases whose base volume number matches this volume are deleted,
					// scanning slots upward until `delNum` deletions succeed. A failed delete is
					// not counted and frees no slot.
					if ((null != v) && v.isAlias() && (v.getBaseVolNumber() == volNum)) {
						checkCancelled();

						Volume[] vols = {baseVol};
						boolean result = volumeAdapter.deleteVolumeAliases(this, suc, 
								new NIVolumeID[] {v.getNiVolumeID()}, vols, mie);
						if (result) {
							count++;
							index++;
							
							vum.setVolume(lssNum, k, false);
							
							setProgress(index, total);
						}
					}
				}
			}
		}
		
		for (int i = 0; i < volListTobeCreate.size(); i++) {
			Volume baseVol = volListTobeCreate.get(i);
			// A fresh array is made per volume, so slots picked for an earlier volume are not sent
			// again; entries for unpicked slots stay 0.
			volNumbers = new int[256];
			
			int lssNum = baseVol.getLssNumber();
			
			//every unique lss associated with the volume
			NILSSID niLssId = suc.getLSS(lssNum).getLSSID();
			lssNumbers.add(lssNum);
			
			baseVol.getVolumeNumber();
			int createNum = aliasesNum - baseVol.getAliases();
			if (createNum == 1) {
				inserts[0] = baseVol.getName();
				
				setLongRunningTaskStatus(GemBundles.Tasks, "create_aliases_task_status.volume_creating_alias", inserts);
			} else {
				inserts[0] = createNum + "";
				inserts[1] = baseVol.getName();
				
				setLongRunningTaskStatus(GemBundles.Tasks, "create_aliases_task_status.volume_creating_aliases", inserts);
			}
			
			//iterator for the whole lss, from big to small
			int count = 0;
			// Free slots are claimed from 255 downward. Progress advances per chosen slot before
			// the adapter is called, so it counts attempts rather than confirmed creations.
			for (int k = 255; k >= 0; k--) {
				if (count == createNum) break;
				
				if (!vum.isVolumeUsed(lssNum,k)) {
					checkCancelled();

					count++;
					index++;

					volNumbers[k] = k;
					
					setProgress(index, total);
				}
			}
			
			boolean result = volumeAdapter.createVolumeAlias(this, suc, niLssId, volNumbers, baseVol, mie);
			if (result) {
				// On success every value in `volNumbers`, zeros included, is marked used in the
				// map, so a later volume on the same LSS skips the slots just taken.
				for (int vol : volNumbers) {
					vum.setVolume(lssNum, vol, true);
				}
			}
		}
		
		//just query lss
		getAdapter(suc).getLss().queryLSSs(suc, suc.getNIServices(), lssNumbers, mie);
		
		setProgress(100);
		
		log.logExit(CLASSNAME, METHOD, null);

		return null;
	}
}
