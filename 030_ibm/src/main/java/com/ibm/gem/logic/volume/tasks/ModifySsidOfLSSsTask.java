/*
 * Changes the SSID of each listed LSS, sending one LSS per backend call. Before each entry the
 * loop checks for cancellation. It then edits a clone of the cached LSS rather than the cached
 * object, writes the new value parsed from hex, and sends a one-element list to the LSS adapter.
 * Ids with no cached LSS are skipped but still advance progress.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.essni.ESSNIAdapter_LSS;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.List;

public class ModifySsidOfLSSsTask extends BaseTask {

	public final static String METHOD = "ModifySsidOfLSSsTask.call";
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifySsidOfLSSsTask.class.toString();
	private String[] ids;
	private String ssid;

	public ModifySsidOfLSSsTask(StorageImageContainer suc, String[] ids, String ssid) {
		super(suc);
		this.ids = ids;
		this.ssid = ssid;
		// Only a single-id task gets a name here, built from that id string.
		if (ids.length == 1) {
			setName(GemBundles.Volumes, "lss.modifySsidOfLsss.task.single.name", ids[0]);
		}
	}

	@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);
		int progress = 0;
		setProgress(progress);

		ESSNIAdapter_LSS lssAdapter = getAdapter(suc).getLss();

		String[] statusInserts = new String[1];
		String[] detailInserts = new String[1];

		int len = ids.length;

		statusInserts[0] = String.valueOf(0);

		// log actual number of LSSes which need to be modified:
		log.log(CLASSNAME, METHOD, "Number of LSSs to be modified: "
				+ len);
		// have to modify one resource at a time:
		LSS lss = null;
		List<LSS> lssList = new ArrayList<LSS>();
		for (int i = 0; i < len; i++) {
			// Cancellation is checked before each LSS. A cancel therefore leaves LSSs that were
			// already sent as they are and stops the rest from being sent.
			checkCancelled();
			// Set initial status of LSS
			statusInserts[0] = String.valueOf(i + 1);

			LSS cachedLss = suc.getLSS(ids[i]);
			lss = (null != cachedLss) ? (LSS) cachedLss.clone() : null;
			// Progress is the integer percent of entries handled, so with len 3 it goes 33, 66,
			// 100. It is computed before the null check, so a missing LSS still counts toward it.
			progress = ((i + 1) * 100) / len;
			if (lss != null) {
				detailInserts[0] = LSS.getLSSAddressText(lss.getLssNumber());
				setLongRunningTaskStatus(GemBundles.Tasks,
						"modify_lss_task_status.modifying_lss", detailInserts);
				// ssid is read as hexadecimal, so "0A1F" becomes 2591. A value that is not valid
				// hex throws NumberFormatException and ends the task partway through the list.
				lss.setSSID(Integer.parseInt(ssid, 16));
				lss.setSsid(Integer.parseInt(ssid, 16));

				// The list is cleared and reused on each pass so that every adapter call carries
				// only this one LSS.
				lssList.clear();
				lssList.add(lss);
				lssAdapter.modifyLSSs(this, lssList);
			}

			setProgress(progress);
		}
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
