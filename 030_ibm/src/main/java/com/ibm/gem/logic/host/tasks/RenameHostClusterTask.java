/*
 * Renames a host cluster as a background task. The constructor titles the task with the old name
 * and keeps the cluster's cached name, the old name and the new name. call gets the cluster
 * adapter, sets progress to 50, passes all three values to the adapter, then sets progress to 100.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_HostCluster;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class RenameHostClusterTask extends BaseTask {

	public static final String METHOD = "RenameHostClusterTask.call"; //$NON-NLS-1$
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RenameHostClusterTask.class.toString();
	private String hostClusterId;
	private String oldName;
	private String newName;

	public RenameHostClusterTask(StorageImageContainer sic, String hostClusterId, String oldName, String newName) {
		super(sic);
		setName(GemBundles.Hosts, "hosts.action.renameHostCluster.title", oldName); //$NON-NLS-1$
		// The field holds the name read from the cache for this id, not the id itself, and that
		// name is what call passes to the adapter; the id must exist in sic.
		this.hostClusterId = sic.getHostCluster(hostClusterId).getName();
		this.oldName = oldName;
		this.newName = newName;
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD, null);
		ESSNIAdapter_HostCluster hostClusterAdapter = getAdapter(suc).getHostCluster();

		// Unlike the mapping tasks, this call makes no cancellation check before the adapter runs.
		setProgress(50);
		hostClusterAdapter.renameHostCluster(this, hostClusterId, oldName, newName, suc);
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
