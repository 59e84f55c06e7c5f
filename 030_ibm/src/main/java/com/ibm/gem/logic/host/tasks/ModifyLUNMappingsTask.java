/*
 * Changes the LUN mappings of one host as a background task. The constructor titles the task with
 * the host's name and keeps the host id and the mapping table. call gets the host adapter, sets
 * progress to 30, checks for cancellation, sends the whole table in one adapter call and sets
 * progress to 100.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.Map;

public class ModifyLUNMappingsTask extends BaseTask {

	public static final String METHOD = "ModifyLUNMappingsTask.call"; //$NON-NLS-1$
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyLUNMappingsTask.class.toString();
	private int hostId;
	private Map<Integer, Integer> lunMappings;

	public ModifyLUNMappingsTask(StorageImageContainer sic, int hostId, Map<Integer, Integer> lunMappings) {
		super(sic);
		// getName is called on the cached host, so hostId must be present in the container.
		String name = suc.getHost(hostId).getName();
		setName(GemBundles.Hosts, "hosts.modifyLUNMappingsForHost.title", name); //$NON-NLS-1$
		this.hostId = hostId;
		this.lunMappings = lunMappings;
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD);
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

		setProgress(30);
		checkCancelled();
		// The entire map goes to the adapter at once, and the map is the one the caller passed,
		// not a copy.
		hostAdapter.modifyLUNMappings(this, hostId, lunMappings, suc);

		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
