/*
 * Runs a pre-verify health check on the storage image through the CCL adapter. The check's log
 * text becomes the task status on both outcomes. Progress starts at 20 and ends at 100.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_CCL;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIRCLRunCdaPreVerifyResult;

public class HealthCheckTask extends BaseTask {

    private static final String CLASSNAME = HealthCheckTask.class.getName();

    public static final String METHOD = "HealthCheckTask.call";
    
    private static final long serialVersionUID = 1L;
    
    private static final GemLogger log = GemLogUtilities.getGemLogger();
 
    public HealthCheckTask(StorageImageContainer suc)
    {
    	super(suc);
    	setName(GemBundles.Settings, "settings.healthCheckl_title");
    }

    @Override
    public Object call() throws Exception
    {
        log.logEntry(CLASSNAME,  METHOD, null);
    	setProgress(20);
    	
    	setLongRunningTaskStatus(GemBundles.Tasks, "activate_HealthCheck.starting", null);
    	
    	ESSNIAdapter_CCL cclAdapter = getAdapter(suc).getCCLServices();
		NIRCLRunCdaPreVerifyResult result = cclAdapter.healthCheck(suc);
		
		// Converts the pre-verify log into text. This runs before the success check, so the log is
		// shown even when the check fails.
		String logString = new String(result.getPreVerifyLog());
        if ( !result.isSuccessful() )
        {
        	// The status is set before the error, so the user sees the check's log and not a
        	// generic message.
        	setLongRunningTaskStatus(logString);
        	InternalException cex = new InternalException(GemBundles.Tasks, "activate_HealthCheck_failed");
        	log.throwError(CLASSNAME, METHOD, cex);
        }
        else
        {
        	setLongRunningTaskStatus(logString);
        }
        
        // Reached on failure only if throwError does not end the call.
        setProgress(100);
        
        log.logExit(CLASSNAME, METHOD);
    	return null;
    }

}
