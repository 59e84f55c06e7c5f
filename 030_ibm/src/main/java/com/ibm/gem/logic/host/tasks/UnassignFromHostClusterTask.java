/*
 * Removes hosts from their host clusters as a background task. The constructor scans the given
 * hosts in the cache to gather a host name, a cluster name and the set of distinct cluster ids,
 * and uses these to choose one of four titles. call turns the host ids into a set and sends it in
 * one assignHostsToHostCluster call with the flag true and a starting step of 0.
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
import java.util.Set;

public class UnassignFromHostClusterTask extends BaseTask {

	public static final String METHOD = "UnassignFromHostClusterTask.call"; //$NON-NLS-1$
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = UnassignFromHostClusterTask.class.toString();
	private String hostClusterId;
	private int[] hostIds;

	public UnassignFromHostClusterTask(StorageImageContainer sic, final int[] hostIds) {
		super(sic);
		this.hostIds = hostIds;

		// set name for this task
		String hostName = ""; //$NON-NLS-1$
		String hostClusterName = ""; //$NON-NLS-1$
		Set<String> hostClusterIds = new HashSet<String>();

		// Each later host overwrites hostName and hostClusterName, so after the loop they hold the
		// last cached host and the last cluster found; hosts or clusters missing from the cache
		// are skipped.
		for (int hostId : hostIds) {
			HostSystem host = sic.getHost(hostId);
			if (null != host) {
				hostName = host.getName();
				HostCluster hostCluster = sic.getHostCluster(host.getHostClusterId());
				if (null != hostCluster) {
					hostClusterName = hostCluster.getName();
					// The field gets the cluster's name, not its id, and call later passes this
					// name to the adapter; when no cluster is found it keeps its default null.
					hostClusterId = hostClusterName;
					// A set is used so that several hosts in the same cluster count once: hosts in
					// clusters A, A and B give a size of 2.
					hostClusterIds.add(hostCluster.getId());
				}
			}
		}
		int numberOfhostIds = hostIds.length;

		// exactly one host is being unassigned
		if (numberOfhostIds == 1) {
			if (hostClusterIds.size() == 1) {
				setName(GemBundles.Hosts, "hostCluster.unassignHostsFromHostCluster.singleTitle", hostName, hostClusterName); //$NON-NLS-1$
			} else {
				setName(GemBundles.Hosts, "hostCluster.unassignHostsFromHostCluster.singleTitle1", hostName, hostClusterIds.size()); //$NON-NLS-1$
			}
		} else {
			if (hostClusterIds.size() == 1) {
				setName(GemBundles.Hosts, "hostCluster.unassignHostsFromHostCluster.multiTitle1", numberOfhostIds, hostClusterName); //$NON-NLS-1$
			} else {
				setName(GemBundles.Hosts, "hostCluster.unassignHostsFromHostCluster.multiTitle2", numberOfhostIds, hostClusterIds.size()); //$NON-NLS-1$
			}
		}
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD, null);
		int currentStep = 0;
		int numberOfHosts = hostIds.length;
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

		// Duplicate ids collapse in the set, but numberOfHosts still counts the raw array, so [5,
		// 5] sends one host with a total of 2.
		Set<Integer> hostNumbers = new HashSet<Integer>();
		for (int j = 0, len = numberOfHosts; j < len; j++) {
			hostNumbers.add(hostIds[j]);
		}

		setProgress(0);
		// All hosts go in one call with one cluster name, even when the hosts came from different
		// clusters.
		hostAdapter.assignHostsToHostCluster(this, hostNumbers,hostClusterId, true, numberOfHosts, currentStep, suc);
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
