/*
 * Removes or unassigns host ports as a background task. The constructor looks at the first port
 * only to choose between "remove" and "unassign" wording and between a single or count title. call
 * walks the port ids in order, checks for cancellation before each one, asks the host adapter to
 * remove that port, and reports progress as ports complete, then sets progress to 100.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class RemoveHostPortTask extends BaseTask {

	public static final String METHOD = "RemoveHostPortTask.call"; //$NON-NLS-1$
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RemoveHostPortTask.class.toString();
	private int[] portIds;

	public RemoveHostPortTask(StorageImageContainer sic, int[] portIds) {
		super(sic);
		this.portIds = portIds;
		// portIds must have at least one entry; the first port alone decides the wording for the
		// whole batch.
		HostPort hp = sic.getHostPort(portIds[0]);

		String action = "unassign"; //$NON-NLS-1$
		// A port missing from the cache keeps the "unassign" wording.
		if (hp!= null && hp.isHostPortUnassigned()) {
			action = "remove"; //$NON-NLS-1$
		}

		// With a single port, the title shows its WWPN, or an empty string when the port is not
		// cached.
		if (portIds.length == 1) {
			setName(GemBundles.Hosts,
					action.equals("remove") ? "hosts.removeHostPort.singleTitle" : "hosts.unassignHostPort.singleTitle", //$NON-NLS-1$ //$NON-NLS-2$
					hp != null ? hp.getWwpn() : ""); //$NON-NLS-1$
		} else {
			setName(GemBundles.Hosts,
					action.equals("remove") ? "hosts.removeHostPort.multiTitle" : "hosts.unassignHostPort.multiTitle", //$NON-NLS-1$ //$NON-NLS-2$
					portIds.length);
		}
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD, null);
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

		int length = portIds.length;
		// Only a single-port run gets the 30 step, since it would otherwise jump straight from
		// nothing to done.
		if (length == 1) {
			setProgress(30);
		}
		for (int i = 0; i < length; i++) {
			checkCancelled();
			int portId = portIds[i];
			hostAdapter.removeHostPort(this, portId, suc);
			// Reports i + 1 of length after each port, so for 4 ports the calls are 1/4, 2/4, 3/4
			// and 4/4.
			setProgress(i + 1, length);
		}
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
