package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIRCLCurrentLevel;
import com.ibm.storage.ess.ni.application.results.NIRCLCurrentLevelQueryResult;

/**
 * Implementation for the return result after a request for the current level
 */
public class NIRCLCurrentLevelQueryResultImpl extends NIRemoteCodeLoadResultImpl implements NIRCLCurrentLevelQueryResult {
    
    private static final long serialVersionUID = 1L;

    /**
     * Null when built by the two-argument constructor, and getCurrentLevel then returns null.
     */
    private NIRCLCurrentLevel currentLevel;
	
	/**
	 * Creates an instance of the object
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 */
	public NIRCLCurrentLevelQueryResultImpl(boolean success, long errorcode) {
		super(success, errorcode);
	}
	
	/**
	 * Creates an instance of the object
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 * @param currentLevel - the level that is currently loaded on the machine. - this var will be returned in the getCurrentLevel() getter
	 */
	public NIRCLCurrentLevelQueryResultImpl(boolean success, long errorcode, NIRCLCurrentLevel currentLevel) {
		super(success, errorcode);	
		this.currentLevel=currentLevel;
	}


	/**
	 * @return an NIRCLCurrentLevel representing the current level  
	 */
    @Override
    public NIRCLCurrentLevel getCurrentLevel() {
        return this.currentLevel;
    }
    
	/**
	 * @return a string representation of the object
	 */
	 @Override
     public String toString() {
         StringBuilder log = new StringBuilder();
         // Fields are separated by "; ", and the code is printed in hex, for example 255 as "ff".
         log.append("NIRCLCurrentLevelQueryResultImpl [" + "Successful: " + this.isSuccessful() + "; "
                 + "Return code: " + Integer.toHexString(this.getCode()));
         // The level is appended only when present, so a failed query prints just the success flag
         // and code.
         if (this.currentLevel != null){
                 log.append("; currentLevel=" + this.currentLevel.getCurrentLevel());   
         }
         log.append("]"); // close the result
         return log.toString();
	 }

}
