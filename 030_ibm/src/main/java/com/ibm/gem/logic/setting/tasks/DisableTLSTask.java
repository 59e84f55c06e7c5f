/*
 * Turns off TLS for syslog servers as a long-running task. The constructor stores an integer
 * identifier and sets the task title, and call passes the task's storage complex and that
 * identifier to the syslog-server adapter's disableTLS between a starting and a success status
 * message.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.essni.ESSNIAdapter_SysLogServer;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/*
 * Disable TLS for the syslog servers.
 */
public class DisableTLSTask extends BaseTask {
	public static final String METHOD = "DisableTLSTask.call";
	private static final long serialVersionUID = 1L;
	private static final GemLogger			log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = DisableTLSTask.class.toString();

	/**
	 * Sent unchanged to disableTLS; it comes from the constructor's hmcAll argument.
	 */
	private int hmcId;

	public DisableTLSTask(StorageComplexContainer scc, int hmcAll) {
		super(scc);
		hmcId = hmcAll;
		this.setName(GemBundles.Settings, "settings.disable_TLS_title");
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD);

		// Disable tls
		setProgress(30);

		setLongRunningTaskStatus(GemBundles.Tasks, "disable_tls.starting", new String[0]);

		ESSNIAdapter_SysLogServer syslogServerAdapter = getAdapter(
				scc).getSysLogServer();
		syslogServerAdapter.disableTLS(scc, hmcId);

		setLongRunningTaskStatus(GemBundles.Tasks, "disable_tls.success", new String[0]);

		setProgress(100);

		log.logExit(CLASSNAME, METHOD);

		return null;
	}
}
