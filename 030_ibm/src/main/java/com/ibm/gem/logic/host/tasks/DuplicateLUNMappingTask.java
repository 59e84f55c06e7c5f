/*
 * Copies the LUN mappings of one host to another as a background task driven by the host adapter.
 * The constructor titles the task with the selected host's name. call logs entry, sets progress to
 * 30, checks once for cancellation, passes selectedId and targetId to the adapter, then sets
 * progress to 100 and returns null.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class DuplicateLUNMappingTask extends BaseTask {

	public static final String METHOD = "CreateHostTask.call"; //$NON-NLS-1$
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = DuplicateLUNMappingTask.class.toString();
	private int selectedId;
	private int targetId;

	public DuplicateLUNMappingTask(StorageImageContainer sic, int selectedId, int targetId) {
		super(sic);
		// The host for selectedId is looked up through the inherited suc, and getName is called on
		// the result, so selectedId must name a host held in that container.
		String name = suc.getHost(selectedId).getName();
		setName(GemBundles.Hosts, "hosts.duplicateLunMapping.title", name); //$NON-NLS-1$
		this.selectedId = selectedId;
		this.targetId = targetId;

	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD, null);
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

		setProgress(30);
		// The only cancellation check comes before the adapter call, so a cancel can stop the task
		// only before any mapping change is requested.
		checkCancelled();
		hostAdapter.duplicateLunMapping(this, selectedId, targetId, suc);

		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
