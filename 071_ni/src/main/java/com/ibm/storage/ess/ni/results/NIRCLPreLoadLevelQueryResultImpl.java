package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIRCLPreLoadLevel;
import com.ibm.storage.ess.ni.application.results.NIRCLPreLoadLevelQueryResult;

/**
 * Implementation for the return result after a request for the preloaded level
 */
public class NIRCLPreLoadLevelQueryResultImpl extends NIRemoteCodeLoadResultImpl implements NIRCLPreLoadLevelQueryResult {
    
    private static final long serialVersionUID = 1L;

    /**
     * Null when built by the two-argument constructor, and getPreloadLevel then returns null.
     */
    private NIRCLPreLoadLevel preloadLevel;
	
	/**
	 * Creates an instance of the object
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 */
	public NIRCLPreLoadLevelQueryResultImpl(boolean success, long errorcode) {
		super(success, errorcode);
	}

	/**
	 * Creates an instance of the object
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 * @param preloadLevel - the level that is currently PRELOADED on the machine. - this var will be returned in the getPreloadLevel() getter
	 */
	public NIRCLPreLoadLevelQueryResultImpl(boolean success, long errorcode, NIRCLPreLoadLevel preloadLevel) {
		super(success, errorcode);	
		this.preloadLevel=preloadLevel;
	}


	/**
	 * @return an NIRCLPreLoadLevel representing the preloaded level  
	 */
    @Override
    public NIRCLPreLoadLevel getPreloadLevel() {
        return this.preloadLevel;
    }
    
	/**
	 * @return a string representation of the object
	 */
	 @Override
     public String toString() {
         StringBuilder log = new StringBuilder();
         // The code is printed in hex, for example 255 as "ff".
         log.append("NIRCLPreLoadLevelQueryResultImpl [" + "Successful: " + this.isSuccessful() + "; "
                 + "Return code: " + Integer.toHexString(this.getCode()));
         // The level, download and expire values are appended only when a preload level is set.
         if (this.preloadLevel != null){
                 log.append("; preloadLevel=" + this.preloadLevel.getPreloadLevel() +"; " +
                 		"download =" + this.preloadLevel.getDownload() +"; " +
                 				"expire=" + this.preloadLevel.getExpire() );   
         }
         log.append("]"); // close the result
         return log.toString();
	 }

}
