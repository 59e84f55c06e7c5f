/*
 * Runs as a background task that creates one host cluster with the given name through the host
 * cluster adapter. Progress is set to 50 before the adapter call and to 100 after it returns.
 */
package com.ibm.gem.logic.host.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_HostCluster;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class CreateHostClusterTask extends BaseTask {

	public static final String METHOD = "CreateHostClusterTask.call";

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CreateHostClusterTask.class.toString();
	
	private String newName;
	
	public CreateHostClusterTask(StorageImageContainer sic,
								 String newName) {
		super(sic);
		
		// The title is fixed and does not include the new name; the name is kept only for call().
		setName(GemBundles.Hosts, "hosts.action.createHostCluster.title");
		this.newName = newName;
	}

	@Override
	public Object call() throws Exception {
		
		log.logEntry(CLASSNAME, CreateHostClusterTask.METHOD, null);
		
		// Get the adapter to perform this task
		ESSNIAdapter_HostCluster hostClusterAdapter = getAdapter(suc).getHostCluster();
		
		// This midpoint is the only progress the user sees while the single create request runs.
		setProgress(50);
		
		hostClusterAdapter.createHostCluster(this, newName, suc);
		setProgress(100);
		log.logExit(CLASSNAME, CreateHostClusterTask.METHOD, null);
		return null;
	}
}
