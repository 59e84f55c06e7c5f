/*
 * Applies one syslog server action to each bean in turn, turning each bean into a SyslogServer and
 * sending it to the syslog adapter. The create, modify, activate and deactivate calls return
 * whether the server could not be reached. For each such server, call() collects its ip:port text
 * and returns the list, which is empty when every server answered. remove never adds to the list.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.essni.ESSNIAdapter_SysLogServer;
import com.ibm.gem.essni.ESSNIAdapter_SysLogServer.SyslogServerAction;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.beans.SyslogServerBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Class Name:</b> ConfigureSyslogTask
 * <b>Description:</b>  Configure a syslog server task
 *
 */
public class ConfigureSyslogTask extends BaseTask {
	
	/** The Constant METHOD. */
	public static final String METHOD = "ConfigureSyslogTask.call";
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The Constant log. */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	/** The Constant CLASSNAME. */
	private static final String CLASSNAME = ConfigureSyslogTask.class.toString();
	
	/**
	 * The action is fixed at construction and also selects the title and status message keys.
	 */
	private SyslogServerAction action = null;

	
	/** The syslog servers to configure. */
	private SyslogServerBean [] syslogServerBeans = null;
	
	/**
	 *  Creates the Syslog server configuration task.
	 * */
	public ConfigureSyslogTask(StorageComplexContainer scc,SyslogServerBean[] syslogServerBeans, SyslogServerAction action) {
		super(scc);
		this.action = action;
		this.syslogServerBeans = syslogServerBeans;
		this.setName(GemBundles.Settings,"settings."+action+"SyslogServer_title");
		
	}
	
	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	public Object call() throws Exception {
		log.logEntry(CLASSNAME,"ConfigureSyslogTask.call");
		// Progress is set to 30 before any server is handled, and jumps to 100 only after all are
		// done.
		setProgress(30);
		setLongRunningTaskStatus(GemBundles.Tasks,action+"_syslogServer.starting",new String[]{});
		ESSNIAdapter_SysLogServer syslogServerAdapter =  this.getAdapter(scc).getSysLogServer();
		List<String> unAvailAddr = new ArrayList<String>();
		// Servers are handled in array order; an adapter exception ends call() and skips the rest.
		for(SyslogServerBean syslogServerBean:syslogServerBeans){
			SyslogServer syslogServer = new SyslogServer(syslogServerBean);
			boolean isUnreachable = false;
			switch(action){
							
			case create:
				isUnreachable =syslogServerAdapter.createSyslogServer(scc, syslogServer);
				break;
			// modify, activate and deactivate all go through modifySyslogServer; only their
			// message keys differ.
			case modify:
			case activate:
			case deactivate:
				isUnreachable =syslogServerAdapter.modifySyslogServer(scc, syslogServer);
				break;
			// The result of remove is not checked, so isUnreachable stays false for removed
			// servers.
			case remove:
				syslogServerAdapter.removeSyslogServer(scc, syslogServer);
				break;
			}
			
			
			if(isUnreachable)
				unAvailAddr.add(syslogServer.getIpAddress()+":"+syslogServer.getPort());
		}
		
		setLongRunningTaskStatus(GemBundles.Tasks,action+"_syslogServer.success", new String[]{});
		setProgress(100);
		log.logExit(CLASSNAME,"ConfigureSyslogTask.call");
		// The list is returned even when empty, so callers can check its size instead of testing
		// for null.
		return unAvailAddr;
	}

}
