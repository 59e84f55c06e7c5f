package com.ibm.storage.console.ess.cfg.managecfgfiles;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Model for importing configurations.</p>
 */

public class ConfigurationFilesImportModel extends EssPageModel {
	
	/**
	 * Holds no state. It only forwards the page's params to the long running import.
	 */
	public ConfigurationFilesImportModel(EssDomainManager domainManager){
		super(domainManager);
		LogUtilities.log(this, "ConfigurationFilesImportModel()", null);
	}
	
	/**
	 * import an existing configuration
	 * params are passed on to the long running import task
	 * @param params
	 */
	public void importEnterpriseLRT(final java.util.Hashtable params) throws ConsoleException{
	
		String method = "importEnterpriseLRT(Hashtable)";
		
		LogUtilities.logEntry(this, method, "Params : " + params);
		// The page starts this method by its name string "importEnterpriseLRT", so the two names
		// must stay the same. The params hold the security repository, the data repository, the
		// File and, optionally, the filename.
		ConfigurationFilesLRTs.importEnterpriseLRT(params, this);
		LogUtilities.logExit(this, method, null);
	}
    
    /**
     * nothing to populate for this model
     */
    public void populate(Hashtable params) throws ConsoleException{
        LogUtilities.logEntry(this,"populate(Hashtable)","" + params);
        LogUtilities.logExit(this,"populate(Hashtable)",null);
    }
    
    /**
     * release resources all instance variable must be set to the null in this method
     */
    public void releaseResources(){
    	// There are no instance variables to clear.
    	String method = "releaseResources()";
    	LogUtilities.logEntry(this, method, null);
        
        LogUtilities.logExit(this, method, null);
    }    
    
    /**
     * initialize parameters
     */
    protected Hashtable getInitParams() throws ConsoleException{
    	Hashtable params;
        String method = "getInitParams()";

        LogUtilities.logEntry(this, method, null);
        
        // The import needs no initial parameters, so this stays empty.
        params = new Hashtable();
        
        LogUtilities.logExit(this, method, "" + params);
        return params;
    }    
}
