/*
 * Starts a download of one code level on the storage image through the adapter's CCL services. It
 * reports a starting status, then a started status if the adapter reports success. Progress goes
 * straight from 0 to 100.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_CCL;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class DownloadBundleTask extends BaseTask {

    private static final String CLASSNAME = DownloadBundleTask.class.getName();

    public static final String METHOD = "DownloadBundleTask.call";
    
    private static final long serialVersionUID = 1L;
    
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    
    private String codeLevel;

    public DownloadBundleTask(StorageImageContainer suc, String codeLevel)
    {
    	super(suc);
    	this.codeLevel = codeLevel;
    	setName(GemBundles.Settings, "settings.downloadCodeLevel_title");
    }
    
    @Override
    public Object call() throws Exception
    {
        log.logEntry(CLASSNAME,  METHOD, null);
    	setProgress(0);
    	
    	setLongRunningTaskStatus(GemBundles.Tasks, "download_CodeLevel.starting", null);
    	
    	ESSNIAdapter_CCL cclAdapter = getAdapter(suc).getCCLServices();
		// The boolean result is the adapter's answer to the request; no later check of the
		// download is made here.
		boolean run = cclAdapter.downloadCodelevel(suc, codeLevel);
		
        if ( !run )
        {
        	InternalException cex = new InternalException(GemBundles.Tasks, "download_CodeLevel_failed");
        	// No success status is set on this path; the message key differs in form from the
        	// dotted status keys.
        	log.throwError(CLASSNAME, METHOD, cex);
        }
        else
        {
        	setLongRunningTaskStatus(GemBundles.Tasks, "download_CodeLevel.started", null);
        }
        
        // Reached only when throwError does not end the call.
        setProgress(100);
        
        log.logExit(CLASSNAME, METHOD);
    	return null;
    }

}
