/*
 * Removes every host from one or more host clusters as a background task. The constructor counts
 * the hosts in the named clusters, keeps that total in numberOfHosts for progress, and titles the
 * task. call visits each cluster id, skips ids missing from the cache, collects that cluster's
 * host ids into a set, and sends them to the host adapter with the flag true. It passes the
 * overall total and a running step count so progress can span all clusters.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnassignHostsByHostClusterIdsTask extends BaseTask {

	public static final String METHOD = "UnassignHostsByHostClusterIdsTask.call"; //$NON-NLS-1$
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = UnassignHostsByHostClusterIdsTask.class.toString();
	private String[] hostClusterIds;

	private int numberOfHosts = 0;

	public UnassignHostsByHostClusterIdsTask(StorageImageContainer sic, String[] hostClusterIds) {
		super(sic);

		// The single-cluster branch calls getName and getHosts with no null checks, so the cluster
		// must be cached and must return a host list.
		if (hostClusterIds.length==1) {
			String hostClusterId = hostClusterIds[0];
			HostCluster hostCluster = sic.getHostCluster(hostClusterId);

			String hostClusterName = hostCluster.getName();
			List<HostSystem> hosts = hostCluster.getHosts();

			// A cluster with no hosts takes the multiTitle1 branch and is titled with a count of
			// 0.
			if (hosts.size() == 1) {
				setName(GemBundles.Hosts, "hostCluster.unassignHostsFromHostCluster.singleTitle", hosts.get(0).getName(), hostClusterName); //$NON-NLS-1$
			} else {
				setName(GemBundles.Hosts, "hostCluster.unassignHostsFromHostCluster.multiTitle1", hosts.size(), hostClusterName); //$NON-NLS-1$
			}

			numberOfHosts = hosts.size();
		} else {
			// Here each cluster's host list is checked for null before counting, but the cluster
			// lookup itself is not checked.
			int numberOfHosts = 0;
			int len = hostClusterIds.length;
			for (int i = 0; i < len; i++) {
				List<HostSystem> hosts = sic.getHostCluster(hostClusterIds[i]).getHosts();
				if (hosts != null) {
					numberOfHosts += hosts.size();
				}
			}
			setName(GemBundles.Hosts, "hostCluster.unassignHostsFromHostCluster.multiTitle2", numberOfHosts, hostClusterIds.length); //$NON-NLS-1$
			// The local total is copied to the field, since the local shadows it in this branch.
			this.numberOfHosts = numberOfHosts;
		}

		this.hostClusterIds = hostClusterIds;
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD, null);
		setProgress(0);

		// currentStep is the number of hosts already handed over; for clusters with 2 and 3 hosts
		// the adapter sees steps 0 and then 2, out of 5.
		int currentStep = 0, len = hostClusterIds.length;
		for (int i = 0; i < len; i++) {
			String hostClusterId = hostClusterIds[i];
			HostCluster hostCluster = suc.getHostCluster(hostClusterId);
			// A cluster removed from the cache since the task was built is skipped and does not
			// advance currentStep.
			if (null != hostCluster) {
				List<HostSystem> hosts = hostCluster.getHosts();

				ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

				Set<Integer> hostNumbers = new HashSet<Integer>();
				for (int j = 0, size = hosts.size(); j < size; j++) {
					hostNumbers.add(hosts.get(j).getHostId());
				}

				// The cluster is named by its cached name, not by its id.
				hostAdapter.assignHostsToHostCluster(this, hostNumbers, hostCluster.getName(), true, numberOfHosts, currentStep, suc);
				currentStep += hostNumbers.size();
			}
		}
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
