/*
 * Creates new hosts and then attaches unassigned host ports to each of them, as one background
 * task. hostNames, hostTypes and portIds are parallel arrays, where index i gives the name, type
 * and port list of the i-th new host. call creates each host, adds its ports to the id the adapter
 * returns, and moves progress forward twice per host before finishing at 100.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class UpdateUnassignedHostPortsTask extends BaseTask {

	public static final String METHOD = "UpdateUnassignedHostPortsTask.call"; //$NON-NLS-1$
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private String[] hostNames;
	private Host.HostType[] hostTypes;
	private int[][] portIds;

	public UpdateUnassignedHostPortsTask(StorageImageContainer sic, String[] hostNames, Host.HostType[] hostTypes, int[][] portIds) {
		super(sic);
		this.hostNames = hostNames;
		this.hostTypes = hostTypes;
		this.portIds = portIds;
		setName(GemBundles.Hosts, "hosts.updateUnassignedHostPorts.title"); //$NON-NLS-1$
	}

	@Override
	public Object call() throws Exception {
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();
		int newHostRound = hostNames.length;
		// Integer division: hostNames must be non-empty, or this throws ArithmeticException; with
		// 3 hosts step is 33, so each half-step adds 16 and progress goes 16, 32, 48, 64, 80, 96,
		// then 100.
		int step = 100/newHostRound;
		int curStep = 0;
		setProgress(curStep);
		for (int i = 0; i< newHostRound; i++) {
			checkCancelled();
			// The id the adapter returns for the new host is the target for that host's ports in
			// the inner loop.
			int newHostId = hostAdapter.createHost(this, hostNames[i], hostTypes[i], suc);
			curStep += step/2;
			setProgress(curStep);

			int[] portIdsPerHost = portIds[i];
			for (int j = 0; j < portIdsPerHost.length; j++) {
				// The cancellation check runs only once per host, so all of one host's ports are
				// added without a check between them.
				hostAdapter.addUnassignedHostPortToHost(this, portIdsPerHost[j],newHostId, suc);
			}
			curStep +=step/2;
			setProgress(curStep);
		}
		setProgress(100);
		return null;
	}
}
