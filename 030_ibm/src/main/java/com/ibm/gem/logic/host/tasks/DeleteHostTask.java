/*
 * Runs as a background task that deletes one or more hosts, passing the whole ID array to the host
 * adapter in one call. The constructor picks a single-host or multiple-host title, and call()
 * reports no intermediate progress.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class DeleteHostTask extends BaseTask {

	public static final String METHOD = "RenameHostTask.call";

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = DeleteHostTask.class.toString();

	private int[] hostIds;
	
	public DeleteHostTask(StorageImageContainer sic,
						  int[] hostIds) {
		super(sic);
		
		this.hostIds = hostIds;
		int len = hostIds.length;
		// With one ID, the title needs the host's name. If the host is not in the container, the
		// miss is only logged and the task keeps no title from this constructor.
		if (len == 1) {
			int hostId = hostIds[0];
			HostSystem host = sic.getHost(hostId);
			if (host != null) {
				setName(GemBundles.Hosts, "hosts.action.deleteHost.title.single", host.getName());
			} else {
				log.log(CLASSNAME, "init()", "There is no host with hostId [" + hostId + "]");
			}
		} else {
			// Any count other than 1, including an empty array, uses the plural title with the
			// count.
			setName(GemBundles.Hosts, "hosts.action.deleteHost.title.multiple", len);
		}
	}

	@Override
	public Object call() throws Exception {
		
		log.logEntry(CLASSNAME, DeleteHostTask.METHOD);
		
		// Get the adapter to perform this task
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

		// Delete the hosts
		hostAdapter.deleteHost(this, hostIds, suc);
		
		log.logExit(CLASSNAME, DeleteHostTask.METHOD, null);
		return null;
	}
}
