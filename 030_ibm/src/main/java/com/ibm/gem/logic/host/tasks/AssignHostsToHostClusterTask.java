/*
 * Runs as a background task that assigns a set of hosts to one host cluster in a single adapter
 * call. The constructor looks up the cluster and the first host in the container to build the
 * title. call() deduplicates the host IDs into a set and passes that set to the adapter.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.HashSet;
import java.util.Set;

public class AssignHostsToHostClusterTask extends BaseTask {

	public static final String METHOD = "AssignHostsToHostClusterTask.call";

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = AssignHostsToHostClusterTask.class.toString();

	private String hostClusterId;
	private int[] hostIds;
	
	public AssignHostsToHostClusterTask(StorageImageContainer sic,
										int[] hostIds,
										String hostClusterId) {
		super(sic);
		
		// The cluster must exist in the container, since its name is read right away; with one
		// host ID, that host must exist as well.
		String hostClusterName = sic.getHostCluster(hostClusterId).getName();
		if (hostIds.length == 1) {
			setName(GemBundles.Hosts, "hostCluster.assignHostsToHostCluster.singleTitle", sic.getHost(hostIds[0]).getName(), hostClusterName);
		} else {
			setName(GemBundles.Hosts, "hostCluster.assignHostsToHostCluster.multiTitle", String.valueOf(hostIds.length), hostClusterName);
		}
		
		// The field receives the cluster's name, not the ID argument, and that name is what call()
		// passes to the adapter.
		this.hostClusterId = hostClusterName;
		this.hostIds = hostIds;
	}

	@Override
	public Object call() throws Exception {
		
		log.logEntry(CLASSNAME, AssignHostsToHostClusterTask.METHOD);
		
		// Get the adapter to perform this task
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

		// A HashSet removes repeated IDs, so {3, 3, 5} becomes a set of two hosts, and 2 is passed
		// to the adapter as the set size.
		Set<Integer> hostNumbers = new HashSet<Integer>();
		int len = hostIds.length;
		for(int i=0; i<len; i++){
			hostNumbers.add(hostIds[i]);
			
		}
		
		// Progress is set to 1 before the adapter call, and this method does not set it to 100
		// afterward.
		setProgress(1);
		hostAdapter.assignHostsToHostCluster(this, hostNumbers, hostClusterId, false, hostNumbers.size(), 0, suc);
		log.logExit(CLASSNAME, AssignHostsToHostClusterTask.METHOD, null);
		return null;
	}
}
