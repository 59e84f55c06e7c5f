/*
 * Changes the LUN mappings of a host cluster as a background task. The constructor looks the
 * cluster up by id, keeps its name and the mapping table, and titles the task. call gets the
 * cluster adapter, sets progress to 30, checks for cancellation, sends the whole mapping table in
 * one adapter call, then sets progress to 100.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_HostCluster;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.Map;

public class ModifyLUNMappingsByHostClusterIdTask extends BaseTask {

	public static final String METHOD = "ModifyLUNMappingsByHostClusterIdTask.call"; //$NON-NLS-1$
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyLUNMappingsByHostClusterIdTask.class.toString();
	private String hostClusterId;
	private Map<Integer, Integer> lunMappings;

	public ModifyLUNMappingsByHostClusterIdTask(StorageImageContainer sic, String hostClusterId, Map<Integer, Integer> lunMappings) {
		super(sic);
		// The field takes the cluster's name read from the cache rather than the id argument, and
		// that name is the value call hands to the adapter; the cluster must exist or getName is
		// called on null.
		this.hostClusterId = sic.getHostCluster(hostClusterId).getName();
		this.lunMappings = lunMappings;
		// The title is built from the id argument, not from the looked-up name.
		setName(GemBundles.Hosts, "hostCluster.modifyLUNMappingsForHost.title", hostClusterId);
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD, null);
		ESSNIAdapter_HostCluster hostClusterAdapter = getAdapter(suc).getHostCluster();

		setProgress(30);
		checkCancelled();
		hostClusterAdapter.modifyLUNMappings(this, hostClusterId, lunMappings, suc);

		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
