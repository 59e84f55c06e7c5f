/*
 * Creates a self-signed certificate through one service call, then reboots one HMC through a
 * second call. The two calls run in order, and the reboot is sent only after the certificate
 * request returns. Progress moves from 10 to 50 to 100. After a successful reboot request, the
 * task thread blocks on its own monitor and reaches 100 only when that thread is woken.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.logic.service.beans.SelfSignedCertBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

public class CreateSelfSignedCertTask extends BaseTask {

	public static final String METHOD = "CreateSelfSignedCertTask.call";

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = CreateSelfSignedCertTask.class.toString();
	
	/**
	 * Serialized as the request body for the certificate service.
	 */
	private SelfSignedCertBean selfSignedCertBean = null;
	
	private String csscServiceURL = null;
	
	private String rebootHMCURL = null;
	
	/**
	 * Used only as the message insert that labels the rebooted HMC, and not to pick a target.
	 */
	private int hmcId = -1;
	
	public CreateSelfSignedCertTask(StorageImageContainer suc, SelfSignedCertBean selfSignedCertBean, String csscServiceURL, String rebootHMCURL, int hmcId)
	{
		super(suc);
		this.selfSignedCertBean = selfSignedCertBean;
		this.csscServiceURL = csscServiceURL;
		this.rebootHMCURL = rebootHMCURL;
		this.hmcId = hmcId;
		setName(GemBundles.Settings, "settings.createSelfSignedCert_title");
	}
	
	@Override
	public Object call() throws Exception
	{
		boolean isSuccessful;
		
        log.logEntry(CLASSNAME,  METHOD);
				
		setProgress(10);
	    // Create self signed certificate
    	setLongRunningTaskStatus(GemBundles.Tasks, "create_selfSignedCert.creating", null);   		
		// A null reply and a false reply both count as failure, because only Boolean.TRUE passes
		// the equals check.
		isSuccessful = Boolean.TRUE.equals(ServiceManager.put(csscServiceURL, selfSignedCertBean.serialize(), Boolean.class));
		if ( !isSuccessful )
		{
			InternalException cex = new InternalException(GemBundles.Tasks, "create_selfSignedCert.create_failed");
			log.throwError(CLASSNAME, METHOD, cex);
		}
		else 
    	setLongRunningTaskStatus(GemBundles.Tasks, "create_selfSignedCert.created", null);
		
		setProgress(50);
    	
		// Reboot HMC
    	int currentHMCNum = hmcId;
    	String[] inserts = {String.valueOf(currentHMCNum)};
	    setLongRunningTaskStatus(GemBundles.Tasks, "restart_hmc.restarting", inserts);
	    JSONObject hmcPowerObj = new JSONObject();
	    // The reboot body is the JSON object {"Action":"reboot"}.
	    hmcPowerObj.put("Action", "reboot");
	    isSuccessful = Boolean.TRUE.equals(ServiceManager.put(rebootHMCURL, hmcPowerObj.serialize(), Boolean.class));
	    if ( !isSuccessful )
	    {
	    	InternalException cex = new InternalException(GemBundles.Tasks, "restart_hmc.restart_failed", inserts);
	    	log.throwError(CLASSNAME, METHOD, cex);
	    }
	    else
	    {
	    	setLongRunningTaskStatus(GemBundles.Tasks, "restart_hmc.restarted", inserts); 
	    	Thread ct = Thread.currentThread();
	    	// wait() needs the monitor of the object it is called on, so the call sits inside
	    	// synchronized on the same thread object.
	    	synchronized(ct)
	    	{
	    		log.log(CLASSNAME, METHOD, "Current thread " + ct  + " is waiting for restarting hmc.");
	    		// Waits with no timeout, so only a notify on this Thread object or an interrupt
	    		// lets the method continue.
	    		ct.wait(); // Wait for reboot hmc
	    	}
	    	
	    }	    	
	    setProgress(100);
	    	    	
		return null;
	}	

}
