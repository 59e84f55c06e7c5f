/*
 * Renames one host as a background task. The constructor titles the task with the old name and
 * stores the host id with both names. call gets the host adapter, sets progress to 50, passes the
 * id, old name and new name to the adapter in one call, then sets progress to 100.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class RenameHostTask extends BaseTask {

	public static final String METHOD = "RenameHostTask.call"; //$NON-NLS-1$
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RenameHostTask.class.toString();
	private int hostId;
	private String oldName;
	private String newName;

	public RenameHostTask(StorageImageContainer sic, int hostId, String oldName, String newName) {
		super(sic);
		// The title uses the oldName argument as given, with no cache lookup, so the constructor
		// does not need the host to be cached.
		setName(GemBundles.Hosts, "hosts.action.rename.title", oldName); //$NON-NLS-1$
		this.hostId = hostId;
		this.oldName = oldName;
		this.newName = newName;
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD, null);
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

		setProgress(50);
		// There is no cancellation check, so once call starts the rename request is always sent.
		hostAdapter.renameHost(this, hostId, oldName, newName, suc);
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
