/*
 * Deletes one or more host clusters as a background task. The constructor keeps the id array and
 * picks a title: the cluster's name when exactly one id is given, or the count otherwise. call
 * sets progress to 1 and passes the whole id array to the cluster adapter in a single call. call
 * makes no cancellation check and leaves any further progress to the adapter.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.essni.ESSNIAdapter_HostCluster;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class RemoveHostClustersTask extends BaseTask {

	public static final String METHOD = "RemoveHostClustersTask.call"; //$NON-NLS-1$
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RemoveHostClustersTask.class.toString();
	private String[] hostClusterIds;

	public RemoveHostClustersTask(StorageImageContainer sic, String[] hostClusterIds) {
		super(sic);
		this.hostClusterIds = hostClusterIds;

		int len = hostClusterIds.length;
		// Only a single id gets a named title; any other length, including zero, takes the else
		// branch and is titled by the count.
		if (len == 1) {
			String hostClusterId = hostClusterIds[0];
			HostCluster hostCluster = sic.getHostCluster(hostClusterId);
			if (null != hostCluster) {
				setName(GemBundles.Hosts, "hosts.action.deleteHostCluster.title.single", hostCluster.getName()); //$NON-NLS-1$
			} else {
				// When the one id is not in the cache, the task gets no title from this
				// constructor; the miss is only logged, and the id is still kept for call.
				log.log(CLASSNAME, "init()", "There is no host cluster with hostClusterId [" + hostClusterId + "]"); //$NON-NLS-1$
			}
		}
		else {
			// len is passed as the message argument, for example 3 for three selected clusters.
			setName(GemBundles.Hosts, "hosts.action.deleteHostCluster.title.multiple", len); //$NON-NLS-1$
		}
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD, null);
		// Progress starts at 1 rather than 0; the adapter receives this task and can report
		// progress itself.
		setProgress(1);
		ESSNIAdapter_HostCluster hostClusterAdapter = getAdapter(suc).getHostCluster();
		hostClusterAdapter.removeHostClusters(this, hostClusterIds, suc);

		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
