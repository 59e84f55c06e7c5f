/*
 * Runs as a background task that creates a host, attaches WWPNs to it and can place it in a host
 * cluster. The constructor turns the cluster ID into the cluster's name, or leaves it null when
 * none is given or none is found. call() creates the host first, because the new host ID it
 * returns is needed by every later step. It then creates or moves each port onto that ID and
 * finally assigns it to the cluster, with one progress step per operation.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

public class CreateHostTask extends BaseTask {

	public static final String METHOD = "CreateHostTask.call";

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CreateHostTask.class.toString();

	private String hostName;
	private Host.HostType hostType;
	private String[] wwpns;
	private String hostClusterId;
	
	public CreateHostTask(StorageImageContainer sic,
						  String hostName,
						  Host.HostType hostType,
						  String[] wwpns,
						  String hostClusterId) {
		super(sic);
		
		setName(GemBundles.Hosts, "hosts.action.create.title");
		
		// When the ID is null or does not match a cached cluster, the field stays null and call()
		// skips the cluster step without raising an error.
		this.hostClusterId = null;
		if (hostClusterId != null) {
			HostCluster hostCluster = sic.getHostCluster(hostClusterId);
			if (hostCluster != null) {
				this.hostClusterId = hostCluster.getName();
			}
		}
		
		this.hostName = hostName;
		this.hostType = hostType;
		this.wwpns = wwpns;
	}

	@Override
	public Object call() throws Exception {
		
		log.logEntry(CLASSNAME, CreateHostTask.METHOD, null);
		
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();
		// Counts one step for creating the host, one per WWPN and one for the cluster. With 2
		// WWPNs and a cluster the divisor is 4, so the step is 25 and progress goes 25, 50, 75,
		// then 100.
		int step = 100 / (1 + (wwpns == null ? 0 : wwpns.length) + (hostClusterId == null ? 0 : 1));
		int curStep = 0;
		setProgress(curStep);
		
		int newHostId = hostAdapter.createHost(this, hostName, hostType, suc);
		curStep += step;
		setProgress(curStep);
		
		if (wwpns != null && wwpns.length > 0) {
			for (String wwpn : wwpns) {
				HostPort hostPort = suc.getHostPort(wwpn);
				if (hostPort == null) {
					// Same rule as when ports are added to an existing host: an unknown WWPN is
					// parsed as trimmed hexadecimal and created on the new host, and a cached port
					// is moved by its port ID.
					hostAdapter.createHostPortWithHost(this, new BigInteger(wwpn.trim(), 16).longValue(), newHostId, suc);
				}
				else {
					hostAdapter.addUnassignedHostPortToHost(this, hostPort.getPortID(), newHostId, suc);
				}
				
				curStep += step;
				setProgress(curStep);
			}
		}
		
		if (hostClusterId != null) {
			Set<Integer> hostNumbers = new HashSet<Integer>();
			hostNumbers.add(newHostId);
			// The new host is the only member of the set; the current progress is passed along
			// with it.
			hostAdapter.assignHostsToHostCluster(this, hostNumbers, hostClusterId, false, 100, curStep, suc);
			curStep += step;
			setProgress(curStep);
		}
		
		// Covers the remainder from integer division, as when 100 / 3 leaves progress at 99.
		setProgress(100);
		log.logExit(CLASSNAME, CreateHostTask.METHOD, null);
		return null;
	}
}
