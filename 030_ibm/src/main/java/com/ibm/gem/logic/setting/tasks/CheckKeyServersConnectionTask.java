/*
 * Tests the connection from the storage complex to each key server in turn and returns the
 * addresses that could not be reached. call walks hostNames and ports by the same index and asks
 * the encryption adapter to check each pair. It records each failure as a task exception and in a
 * shared collector, and advances progress by one step per server.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.List;

public class CheckKeyServersConnectionTask extends BaseTask {

	private static final String CLASSNAME 	= CheckKeyServersConnectionTask.class.getName();
	public static final String METHOD = "CheckKeyServersConnectionTask.call";
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();

	/**
	 * These are parallel arrays: ports[i] is the port for hostNames[i], so ports must be at least
	 * as long as hostNames.
	 */
	private String[] 	hostNames 	= null;
	private int[] 		ports 		= null;
	private int 		hostNum 	= 0;

	public CheckKeyServersConnectionTask(StorageComplexContainer scc, String[] hostNames, int[] ports) {
		super(scc);

		this.hostNames = hostNames;
		this.ports = ports;
		// The count comes from hostNames, so a null array fails here; the count is also passed
		// into the task title.
		hostNum = hostNames.length;

		setName(GemBundles.Settings, "settings.testKeyServers_title", hostNum);
	}

	/** {@inheritDoc} */
	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD);

		setProgress(0);
		List<String> unAvailAddr = new ArrayList<String>();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		int maxSteps = hostNames.length;
		int currentStep = 0;
		
		ESSNIAdapter_Encryption encryptionAdapter = BaseTask.getAdapter(scc).getEncryption();

		for (int i = 0; i < maxSteps; ++i) {
			String[] inserts = new String[2];
			inserts[0] = hostNames[i];
			inserts[1] = String.valueOf(ports[i]);

			setLongRunningTaskStatus(GemBundles.Tasks, "test_keyServers.testing", inserts);
			boolean isSuccessful = encryptionAdapter.checkEncryptionKeyManagerConnection(hostNames[i], ports[i], scc, mce);
			if (!isSuccessful) {
				// Failures are returned as host:port strings, for example server1:5696.
				unAvailAddr.add(hostNames[i] + ":" + ports[i]);
				InternalException cex = new InternalException(GemBundles.Tasks, "test_keyServers.test_unavailable", (Object[])inserts);
				mce.addException(cex);
				setLongRunningTaskException(cex);
				log.logError(CLASSNAME, METHOD, "test encryption key manager failed.", cex);
			} else
				setLongRunningTaskStatus(GemBundles.Tasks, "test_keyServers.test_verified", inserts);

			++currentStep;
			// Progress is reported as a step count out of the total; with 4 servers, the first
			// check reports 1 of 4.
			setProgress(currentStep, maxSteps);
		}

		// Any failed server switches the final status to failed. With no servers the loop is
		// skipped, the status reads tested, and an empty list is returned.
		if(mce.getSize() > 0)
			setLongRunningTaskStatus(GemBundles.Tasks, "test_keyServers.test_failed", new String[] {});
		else
			setLongRunningTaskStatus(GemBundles.Tasks, "test_keyServers.tested", new String[] {});
		
		setProgress(100);
		log.logExit(CLASSNAME, METHOD);

		return unAvailAddr;
	}

}
