/*
 * Runs as a background task that moves already known host ports, given by port ID, onto one host.
 * The constructor builds the task title from the port count. call() then makes one adapter call
 * per port, checking for cancellation before each one and reporting progress as a fraction of the
 * ports done.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class AddUnassignedHostPortsToHostTask extends BaseTask {

	public static final String METHOD = "CreateHostTask.call";

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = AddUnassignedHostPortsToHostTask.class.toString();
	
	private int[] portIds;
	private int hostId;
	
	public AddUnassignedHostPortsToHostTask(StorageImageContainer sic,
										  	int[] portIds,
										  	int hostId) {
		super(sic);
		
		// With exactly one port, the title shows its WWPN, or the raw port ID when the container
		// has no such port. Any other count, including 0, uses the plural title with the count.
		if (portIds.length == 1) {
			HostPort hp = sic.getHostPort(portIds[0]);
			setName(GemBundles.Hosts, "hosts.addToHost.singleTitle", 
					hp == null ? Integer.valueOf(portIds[0]) : hp.getWwpn());
		} else {
			setName(GemBundles.Hosts, "hosts.addToHost.multiTitle", portIds.length);
		}
		
		this.portIds = portIds;
		this.hostId = hostId;
	}

	@Override
	public Object call() throws Exception {
		
		log.logEntry(CLASSNAME, AddUnassignedHostPortsToHostTask.METHOD);
		
		// Get the adapter to perform this task
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

		// Assign the host ports to the host
		int length = portIds.length;
		
		// We only show 30% if only touching one host port
		if (length == 1) {
			// A single-port run would otherwise show no progress until its only adapter call
			// returns.
			setProgress(30);
		}
		for (int i = 0; i < length; i++) {
			// Because cancellation is checked before each adapter call, a cancel takes effect
			// between ports: ports already handled stay on the host and the rest are skipped.
			checkCancelled();
			int portId = portIds[i];
			hostAdapter.addUnassignedHostPortToHost(this, portId, hostId, suc);
			
			// Reports i+1 of length ports done, so after the second of four ports the progress is
			// 2/4.
			setProgress(i+1, length);
		}
		
		setProgress(100);
		log.logExit(CLASSNAME, AddUnassignedHostPortsToHostTask.METHOD, null);
		return null;
	}
}
