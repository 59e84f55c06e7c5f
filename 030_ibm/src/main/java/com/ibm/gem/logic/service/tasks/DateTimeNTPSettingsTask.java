/*
 * Pushes date/time settings to each HMC, then NTP settings to each HMC, then reboots them with the
 * local HMC last. One step counter spans all three phases, so progress is a fraction of the total
 * URL count. The session timeout is disabled only for the date/time and NTP posts. If the reboot
 * of the local HMC succeeds, the thread blocks until it is woken.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.logic.service.beans.DateTimeBean;
import com.ibm.gem.logic.service.beans.NTPBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

public class DateTimeNTPSettingsTask extends BaseTask {

	public static final String METHOD = "CallHomeSettingsTask.call";

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = DateTimeNTPSettingsTask.class.toString();
	
	private DateTimeBean dateTimeBean = null; 
	
	private NTPBean ntpBean = null;
	
	/**
	 * Entry i targets HMC i+1; the index is used only to label status messages.
	 */
	private String[] dateTimeServiceURLs = null;
	
	private String[] ntpConfigServiceURLs = null;
	
	/**
	 * Kept by reference, so the reorder in call() writes into the caller's array.
	 */
	private String[] rebootHMCURLs = null;
	
	public DateTimeNTPSettingsTask(StorageImageContainer suc, 
									String[] dateTimeServiceURLs, 
									DateTimeBean dateTimeBean, 
									String[] ntpConfigServiceURLs,
									NTPBean ntpBean,
									String[] rebootHMCURLs)
	{
		super(suc);
		this.dateTimeServiceURLs = dateTimeServiceURLs;
		this.dateTimeBean = dateTimeBean;
		this.ntpConfigServiceURLs = ntpConfigServiceURLs;
		this.ntpBean = ntpBean;
		this.rebootHMCURLs = rebootHMCURLs;
		setName(GemBundles.Settings, "settings.dateTimeNTPSettings_title");
	}
	
	@Override
	public Object call() throws Exception
	{
        log.logEntry(CLASSNAME,  METHOD);
				
		setProgress(0);
		
		// For example, two URLs of each kind give maxSteps 6, and each finished post or reboot
		// adds one step. Null reboot entries add none.
		int maxSteps = dateTimeServiceURLs.length + ntpConfigServiceURLs.length + rebootHMCURLs.length;
		int currentStep = 0;
		
		JSONObject retObj = null;
		
		UserSession session = UserSession.getInstance();
		// -1 is set so the session does not expire during the posts; the finally block puts back
		// 1800 whether or not a post fails.
		session.setSessionTimeout(-1);
		try {
		
		for ( int i = 0; i < dateTimeServiceURLs.length; i++ ) 
		{
			String[] inserts = {String.valueOf(i+1)}; 
	    	setLongRunningTaskStatus(GemBundles.Tasks, "modify_dateTime_settings.modifying", inserts);   		
	    	retObj = ServiceManager.post(dateTimeServiceURLs[i], dateTimeBean.serialize(), JSONObject.class);
	    	// Only a null reply is treated as failure; the contents of a non-null reply are not
	    	// checked.
	    	if ( retObj==null )
	    	{
	    		InternalException cex = new InternalException(GemBundles.Tasks, "modify_dateTime_settings.modify_failed", inserts);
	    		log.throwError(CLASSNAME, METHOD, cex);
	    	}
	    	else 
	    		setLongRunningTaskStatus(GemBundles.Tasks, "modify_dateTime_settings.modified", inserts);
	    	
	    	currentStep = currentStep + 1;
	    	setProgress(currentStep, maxSteps);
		}	    
		
		for ( int i = 0; i < ntpConfigServiceURLs.length; i++ ) 
		{	    
			String[] inserts = {String.valueOf(i+1)}; 
	    	setLongRunningTaskStatus(GemBundles.Tasks, "modify_ntp_settings.modifying", inserts);   		
	    	retObj = ServiceManager.post(ntpConfigServiceURLs[i], ntpBean.serialize(), JSONObject.class);
	    	if ( retObj==null )
	    	{
	    		InternalException cex = new InternalException(GemBundles.Tasks, "modify_ntp_settings.modify_failed", inserts);
	    		log.throwError(CLASSNAME, METHOD, cex);
	    	}
	    	else 
	    		setLongRunningTaskStatus(GemBundles.Tasks, "modify_ntp_settings.modified", inserts);
	    	
	    	currentStep = currentStep + 1;
	    	setProgress(currentStep, maxSteps);
	    	
	    	// Pauses one second after each NTP post, including the last.
	    	Thread.sleep(1000);
		}
    	
		} finally {
			session.setSessionTimeout(1800);
		}
		
		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
		// The number of the HMC this server's default domain runs on decides which reboot blocks
		// the thread.
		int currentHMCNum = domain.getHMCNum();
		
		
		//with two HMCs and the current HMC being HMC 1, swap the order so HMC 2 is restarted first
		int[] hmcId = {1,2};
		// Trace: local HMC 1 with two URLs gives the order [URL2, URL1] with labels [2, 1]. The
		// peer's reboot request goes out before the local reboot, which ends in a wait. With the
		// local HMC at 2, the order [1, 2] already puts the local one last.
		if(rebootHMCURLs.length==2 && currentHMCNum==1){
			String temp = rebootHMCURLs[0];
			rebootHMCURLs[0] = rebootHMCURLs[1];
			rebootHMCURLs[1] = temp;
			hmcId[0] = 2;
			hmcId[1] = 1;
		} 
		
		for ( int i = 0; i < rebootHMCURLs.length; i++ ) 
		{	    
			// Null URLs are skipped and take no progress step.
			if ( rebootHMCURLs[i]!=null )
			{
				String[] inserts = {String.valueOf(hmcId[i])}; 
		    	setLongRunningTaskStatus(GemBundles.Tasks, "restart_hmc.restarting", inserts);
		    	
		    	JSONObject hmcPowerObj = new JSONObject();
		    	hmcPowerObj.put("Action", "reboot");
		    	boolean isSuccessful = Boolean.TRUE.equals(ServiceManager.put(rebootHMCURLs[i], hmcPowerObj.serialize(), Boolean.class));
		    	if ( !isSuccessful )
		    	{
		    		InternalException cex = new InternalException(GemBundles.Tasks, "restart_hmc.restart_failed", inserts);
		    		log.throwError(CLASSNAME, METHOD, cex);
		    	}
		    	else
		    	{
		    		setLongRunningTaskStatus(GemBundles.Tasks, "restart_hmc.restarted", inserts); 
		    		
		    		// Waits only when the rebooted HMC is the local one; a peer reboot goes on to
		    		// the next URL.
		    		if (currentHMCNum==hmcId[i])
		    		{
		    			Thread ct = Thread.currentThread();
		    			synchronized(ct)
		    			{
		    				log.log(CLASSNAME, METHOD, "Current thread " + ct  + " is waiting for restarting hmc.");
		    				ct.wait();
		    			}
		    			// Wait for reboot hmc
		    		}
		    		
		    	}		    	
		    	currentStep = currentStep + 1;
		    	setProgress(currentStep, maxSteps);
			}		    		    	
		}
		
	    setProgress(100);
	    	    	
		return null;
	}	

}
