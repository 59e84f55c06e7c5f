/*
 * Result of a harvest progress query: one progress number plus the base success flag and code.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIHarvestProgressResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Implements a result of a harvest progress query.
 *  
 */
public class NIHarvestProgressResultImpl extends NIResultImpl implements NIHarvestProgressResult {
	  private static final Logger logger = NILoggerFactory.getLogger(NIHarvestProgressResultImpl.class);
	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 when the two-argument constructor is used.
	 */
	private int harvestProgress = 0;
    
	public NIHarvestProgressResultImpl(boolean success, long code) {
		super(success, code);
	}
	
	public NIHarvestProgressResultImpl(boolean success, long code, int progress) {
		// Chains to the short constructor so the base status is set before the progress is stored.
		this(success, code);
		this.harvestProgress = progress;
	}
	
    /** 
     * This method returns harvest progress
     */
	public int getHarvestProgress(){ 
		return harvestProgress;
		
	}

	public String toString()
    {
        // Progress comes first and is joined straight to the base text, with no separator between
        // them.
        return ("Harvest Progress = " +getHarvestProgress()+ super.toString());
    }
}
