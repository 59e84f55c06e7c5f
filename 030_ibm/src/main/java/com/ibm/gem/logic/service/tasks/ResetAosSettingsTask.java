/*
 * Resets AOS agent settings by sending a DELETE to each given service URL in array order. A status
 * is posted before and after each request, and progress moves by one step per URL.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class ResetAosSettingsTask extends BaseTask
{
    
    /**
     * Constants
     */
    public static final String METHOD = "AosSettingsTask.call";
    
    /**
     * Attributes
     */
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = ResetAosSettingsTask.class.toString();
    private String[] aosAgentServiceURLs = null;

    /**
     * Create a task that resets the AOS agent settings behind the given service URLs.
     */
    public ResetAosSettingsTask(StorageImageContainer storageImageContainer,
            String[] aosAgentServiceURLs)
    {
        super(storageImageContainer);
        this.aosAgentServiceURLs = aosAgentServiceURLs;
        setName(GemBundles.Settings, "settings.resetAosSettings_title");
    }
    
    /**
     * Run the action
     */
    @Override
    public Object call() throws Exception
    {
        final String METHOD = "AosSettingsTask.call";
        log.logEntry(CLASSNAME, METHOD);
        
        // Progress starts at 10, not 0. With an empty URL array the loop is skipped and progress
        // goes straight from 10 to 100.
        setProgress(10);
        
        // There is one step per array entry. Null entries are not skipped here; they are passed to
        // delete as they are.
        int maxSteps = aosAgentServiceURLs.length;
        int currentStep = 0;
        boolean isSuccessful = false;
        
        for(int i=0; i<aosAgentServiceURLs.length; i++)
        {
            String[] inserts = new String[]{ String.valueOf(i+1) };
            setLongRunningTaskStatus(GemBundles.Tasks, "reset_aos_settings.resetting", inserts);
            // delete is called with the URL alone, and its boolean result alone decides success or
            // failure.
            isSuccessful = ServiceManager.delete(aosAgentServiceURLs[i]);
            if(isSuccessful)
            {
                setLongRunningTaskStatus(GemBundles.Tasks, "reset_aos_settings.reset", inserts);
            }
            else
            {
                InternalException cex = new InternalException(
                        GemBundles.Tasks, "reset_aos_settings.reset_failed", (Object[])inserts);
                log.throwError(CLASSNAME, METHOD, cex);
            }
            currentStep++;
            setProgress(currentStep, maxSteps);
        }
        
        setProgress(100);
        return null;
    }
}
