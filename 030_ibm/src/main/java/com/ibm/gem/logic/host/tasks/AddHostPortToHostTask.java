/*
 * Runs as a background task that attaches a list of WWPNs to an existing host. Each WWPN is looked
 * up in the cached container. An unknown WWPN is created as a new host port bound to the host, and
 * a known one is moved onto the host by its port ID. Progress rises in equal integer steps per
 * WWPN and ends at 100.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.math.BigInteger;

public class AddHostPortToHostTask extends BaseTask {
	
	private static final long serialVersionUID = 1L;

	public static final String METHOD = "AddHostPortToHostTask.call";
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = AddHostPortToHostTask.class.toString();
	
	private int hostId;
	private String[] wwpns;

	public AddHostPortToHostTask(StorageImageContainer sic,
									   int hostId,
									   String[] wwpns) {
		super(sic);
		
		this.hostId = hostId;
		this.wwpns = wwpns;
		// The title uses the host's name, so the host must already be in the container when the
		// task is built.
		setName(GemBundles.Hosts, "hosts.addHostPortToHost.singleTitle", sic.getHost(hostId).getName());
	}
	
	@Override
	public Void call() throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		
		log.logEntry(CLASSNAME, AddHostPortToHostTask.METHOD);
		
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

		// The divisor falls back to 1 when the list is empty or null, which avoids division by
		// zero; for 3 WWPNs the step is 100 / 3 = 33, giving progress of 33, 66 and 99 before the
		// final 100.
		int step = 100 / (wwpns == null || wwpns.length == 0 ? 1 : wwpns.length);
		int curStep = 0;
		setProgress(curStep);
		
		for (String wwpn : wwpns) {
			HostPort hostPort = suc.getHostPort(wwpn);
			if (hostPort == null) {
				// The WWPN is trimmed and parsed as hexadecimal, so " 1A " becomes 26; longValue()
				// keeps only the low 64 bits, and text that is not hexadecimal throws
				// NumberFormatException.
				hostAdapter.createHostPortWithHost(this, new BigInteger(wwpn.trim(), 16).longValue(), hostId, suc);
			} else {
				hostAdapter.addUnassignedHostPortToHost(this, hostPort.getPortID(), hostId, suc);
			}
			
			curStep += step;
			setProgress(curStep);
		}
		
		// Covers the remainder that integer division leaves, so the task always finishes at 100.
		setProgress(100);
		log.logExit(CLASSNAME, AddHostPortToHostTask.METHOD, null);
		return null;
	}
}
