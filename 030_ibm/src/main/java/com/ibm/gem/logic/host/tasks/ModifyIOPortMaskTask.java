/*
 * Changes which I/O ports a single host may use, as a background task. The constructor stores the
 * host id and the two interface-id arrays and titles the task with the host's name. call gets the
 * host adapter, sets progress to 30, checks for cancellation and hands the host id, the allowed
 * ids and the disallowed ids to the adapter in one call before setting progress to 100.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class ModifyIOPortMaskTask extends BaseTask {
	private static final long serialVersionUID = 1L;

	public static final String METHOD = "AddHostPortToHostTask.call"; //$NON-NLS-1$
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyIOPortMaskTask.class.toString();
	
	private int hostId;
	private int[] allowedInterfaceIDs;
	private int[] disallowedInterfaceIDs;

	/**
	 * Both arrays are kept as the same references the caller passed, so any change the caller
	 * makes to them before call runs reaches the adapter.
	 */
	public ModifyIOPortMaskTask(StorageImageContainer sic, int hostId, int[] allowedInterfaceIDs, int[] disallowedInterfaceIDs) {
		super(sic);
		this.hostId = hostId;
		this.allowedInterfaceIDs = allowedInterfaceIDs;
		this.disallowedInterfaceIDs = disallowedInterfaceIDs;
		// The title lookup calls getName on the cached host, so hostId must exist in sic when the
		// task is built.
		setName(GemBundles.Hosts, "hosts.modifyIOPortMask.singleTitle", sic.getHost(hostId).getName());
	}

	@Override
	public Void call() throws InternalException, MultipleInternalExceptions,
			TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD);
		ESSNIAdapter_Host hostAdapter = getAdapter(suc).getHost();

		setProgress(30);
		checkCancelled();
		// Allowed and disallowed ids go in a single request, so both lists change together for
		// this host.
		hostAdapter.modifyIOPortMask(this, hostId, allowedInterfaceIDs, disallowedInterfaceIDs, suc);
		
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}
}
