/*
 * Gets a new remote-support access code from the service URL of the local HMC. If another URL
 * exists, it posts that code to the peer HMC. The URL array is split into local and peer by
 * matching index+1 to the domain's HMC number. Each of the two calls takes one progress step out
 * of the array length. The task returns the last string received.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

public class GenerateAccessCodeTask extends BaseTask {

	public static final String METHOD = "GenerateAccessCodeTask.call";

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = GenerateAccessCodeTask.class.toString();
	
	private String[] rscAccessCodeServiceURLs = null;
	
	public GenerateAccessCodeTask(StorageImageContainer suc, String[] rscAccessCodeServiceURLs)
	{
		super(suc);
		this.rscAccessCodeServiceURLs = rscAccessCodeServiceURLs;
		setName(GemBundles.Settings, "settings.generateAccessCode_title");
	}
	
	@Override
	public Object call() throws Exception
	{
        log.logEntry(CLASSNAME,  METHOD);
				
		setProgress(0);
		
		int currentStep = 0, maxSteps = rscAccessCodeServiceURLs.length;
		
		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
		int hmcId = domain.getHMCNum();
		
		String serviceURLForDomainHMC = null;
		String serviceURLForPeerHMC = null;
		// Trace: local HMC 2 with URLs [A, B] gives local B and peer A. Each index that does not
		// match overwrites the peer, so only the last one is kept.
		for ( int i = 0; i < rscAccessCodeServiceURLs.length; i++ )
		{		
			if ((i + 1) == hmcId)
				serviceURLForDomainHMC = rscAccessCodeServiceURLs[i];			
			else 
				serviceURLForPeerHMC = rscAccessCodeServiceURLs[i];			
		}
		
	    setLongRunningTaskStatus(GemBundles.Tasks, "modify_rsc_generateAccessCode.modifying", null);   		
	    // A PUT with no body; the returned string is taken as the new code, and null means
	    // failure.
	    String accessCode = ServiceManager.put(serviceURLForDomainHMC, null, String.class);
	    if ( accessCode==null )
	    {
	    	InternalException cex = new InternalException(GemBundles.Tasks, "modify_rsc_generateAccessCode.modify_failed");
	    	log.throwError(CLASSNAME, METHOD, cex);
	    }
	    else 
	    	setLongRunningTaskStatus(GemBundles.Tasks, "modify_rsc_generateAccessCode.modified", null);
	    
        currentStep = currentStep + 1;
        setProgress(currentStep, maxSteps);
        
        // With a single URL that matches the local HMC, no peer is found and the sync step is
        // skipped.
        if (serviceURLForPeerHMC!=null)
        {
        	try
			{        		
        		setLongRunningTaskStatus(GemBundles.Tasks, "modify_rsc_syncAccessCode.modifying", null);
        		JSONObject jsonObj = new JSONObject();
        		// The peer gets the code under the key "Code".
        		jsonObj.put("Code", accessCode);
        		// The peer's reply replaces accessCode, so when a sync happens the returned value
        		// is that reply.
        		accessCode = ServiceManager.post(serviceURLForPeerHMC, jsonObj.serialize(), String.class);
        		if ( accessCode==null )
        		{
        			InternalException cex = new InternalException(GemBundles.Tasks, "modify_rsc_syncAccessCode.modify_failed");
        			log.throwError(CLASSNAME, METHOD, cex);
        		}
        		else 
        			setLongRunningTaskStatus(GemBundles.Tasks, "modify_rsc_syncAccessCode.modified", null);
        		
                currentStep = currentStep + 1;
                setProgress(currentStep, maxSteps);
			}
        	catch(IOException e)
			{
        		// An IOException from the sync is logged as unexpected and then rethrown
        		// unchanged.
        		log.logUnexpectedError(CLASSNAME, METHOD, e);
        		throw e;
			}
        }
        
	    setProgress(100);
	    	    	
		return accessCode;
	}	

}
