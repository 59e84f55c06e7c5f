/*
 * Brings every given LSS to the same number of alias volumes: surplus aliases are deleted one at a
 * time, and missing ones are created in a single adapter call per LSS. A first pass sums the
 * absolute gaps to get the progress total. A shared `VolumeUsageMap` tracks which of the 256
 * volume slots per LSS are taken. Adapter failures are gathered in one
 * `MultipleInternalExceptions`, the touched LSSs are re-queried at the end, and any collected
 * error is raised afterwards.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LSS;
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

import java.util.HashSet;
import java.util.Set;

public class ModifyAliasesForLSSsTask extends BaseTask {
	
	public static final String METHOD = "ModifyAliasesForLSSsTask.call";

	private static final long serialVersionUID = 1L;
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyAliasesForLSSsTask.class.toString();
	
	private String[] lssIds;
	
	private int aliasesNum;

	public ModifyAliasesForLSSsTask(StorageImageContainer suc, String[] lssIds, int aliasesNum) {
		super(suc);
		
		this.lssIds = lssIds;
		this.aliasesNum = aliasesNum;

		if (lssIds.length == 1) {
			setName(GemBundles.Volumes, "volumes.modifyAliasesForLSSs.dialog.singleTitle",
					lssIds[0]);
		} else { 
			setName(GemBundles.Volumes, "volumes.modifyAliasesForLSSs.dialog.multipleTitle",
					lssIds.length);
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
		
		VolumeUsageMap vum = new VolumeUsageMap(suc);
		ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
		int total = 0;
		//calculate the actual iteration to set the progress
		for (int i = 0; i < lssIds.length; i++) { 
			LSS lss = suc.getLSS(lssIds[i]);
			int aliasVolumeNum = lss.getNumberofAliasVolumes();
			
			// The progress total is the sum of per-LSS differences; for example, a target of 4
			// with LSSs holding 6 and 1 aliases gives 2 + 3 = 5 steps.
			total += Math.abs(aliasVolumeNum - aliasesNum);
		}
		
		/* refresh the lss's quick after the task */
		Set<Integer> lssNumbers = new HashSet<Integer>();
		
		for (int i = 0; i < lssIds.length; i++) {
			checkCancelled();
			
			LSS lss = suc.getLSS(lssIds[i]);
			lssNumbers.add(lss.getLssNumber());
			
			int lssNum = lss.getLssNumber();
			int aliasVolumeNum = lss.getNumberofAliasVolumes();
			String lssNumberText = LSS.getLSSAddressText(lss.getLssNumber());
			
			//get the first available base volume number in the lss
			Volume firstBaseVol = null;
			// Scans slots 0 to 255 for the lowest used slot holding a non-alias volume. That
			// volume is passed to the adapter as the base for both deletion and creation, and the
			// variable stays null if the LSS has none.
			for (int j = 0; j <= 255; j++) {
				if (vum.isVolumeUsed(lssNum, j)) {
					Volume v = suc.getVolume(lssNum, j);
					if ((null != v) && !v.isAlias()) {
						firstBaseVol = v;
						break;
					}
				}
			}
			
			if (aliasVolumeNum > aliasesNum) {
				//delete aliases for the lss
				int delNum = aliasVolumeNum - aliasesNum;
				
				if (delNum == 1) {
					inserts[0] = lssNumberText.toUpperCase();
					
					setLongRunningTaskStatus(GemBundles.Tasks, "delete_aliases_task_status.lss_deleting_alias", inserts);
				} else {
					inserts[0] = delNum + "";
					inserts[1] = lssNumberText.toUpperCase();
					
					setLongRunningTaskStatus(GemBundles.Tasks, "delete_aliases_task_status.lss_deleting_aliases", inserts);
				}
					
				int count = 0;
				for (int k = 0; k <= 255; k++) {
					// Deletion walks slots upward and stops once `delNum` aliases are removed. A
					// failed delete is not counted, so the loop keeps trying later aliases, and a
					// slot is marked free only on success.
					if (count == delNum) break;
					
					if (vum.isVolumeUsed(lssNum, k)) {
						Volume v = suc.getVolume(lssNum,k);
						if ((null != v) && v.isAlias()) {
							checkCancelled();
							
							Volume[] vola = {firstBaseVol};
							boolean result = volumeAdapter.deleteVolumeAliases(this, suc, 
									new NIVolumeID[] {v.getNiVolumeID()}, vola, mie);
							if (result) {
								count++;
								index++;
								
								vum.setVolume(lssNum, k, false);
								
								setProgress(index, total);
							}
						}
					}
				}
					
			} else if (aliasVolumeNum < aliasesNum) {
				//create aliases for the lss
				if (null == firstBaseVol) {
					// Creating aliases needs a base volume, so an LSS without one aborts the whole
					// task at once. The remaining LSSs and the final LSS query are skipped.
					InternalException ie = new InternalException(GemBundles.Volumes, 
							"volumes.modifyAliasesForLSSs.tooltip.noBaseVol");
					
					throw ie;
				}
				
				int createNum = aliasesNum - aliasVolumeNum;
				
				if (createNum == 1) {
					inserts[0] = lssNumberText.toUpperCase();
					
					setLongRunningTaskStatus(GemBundles.Tasks, "create_aliases_task_status.lss_creating_alias", inserts);
				} else {
					inserts[0] = createNum + "";
					inserts[1] = lssNumberText.toUpperCase();
					
					setLongRunningTaskStatus(GemBundles.Tasks, "create_aliases_task_status.lss_creating_aliases", inserts);
				}
					
				NILSSID niLssId = lss.getLSSID();
				//we need to check from 255 backward
				int[] volNumbers = new int[256];
				int count = 0;
				for (int k = 255; k >= 0; k--) {
					if (count == createNum) break;	
					
					if (!vum.isVolumeUsed(lssNum, k)) {
						volNumbers[k] = k;
						count++;
						index++;

						checkCancelled();
					}
				}
					
				boolean result = volumeAdapter.createVolumeAlias(this, suc, niLssId, volNumbers, firstBaseVol, mie);
				if (result) {
					setProgress(index, total);
				}
					
			}
		}
		
		//just query lss
		getAdapter(suc).getLss().queryLSSs(suc, suc.getNIServices(), lssNumbers, mie);
		
		// Errors collected from every adapter call are raised only after the LSS refresh, so the
		// cache is updated even when some aliases failed.
		if (mie.getSize() > 0) {
			log.throwError(CLASSNAME, METHOD, "delete volumes exception: ", mie);
		}
		
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);

		return null;
	}
}
