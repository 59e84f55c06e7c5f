package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NITargetIndicatorSetResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * Result of a target-indicator query. It holds only whether the indicator is set, plus the base
 * success flag and code.
 */
public class NITargetIndicatorSetResultImpl extends NIResultImpl implements NITargetIndicatorSetResult, Serializable  
{
    private static final Logger logger = NILoggerFactory.getLogger(NITargetIndicatorSetResultImpl.class);

    private static final long serialVersionUID = 1;

    protected boolean isSet;

    public NITargetIndicatorSetResultImpl(boolean isSet, boolean successful, int code) 
    {
	super(successful, code);
	this.isSet = isSet;
    }

    /**
     * This method will retrieve a boolean value indicating whether the response target indicator is set or not.
     * @return an boolean value in which true indicates the target indicator is set and false as otherwise
     */
    public boolean isTargetIndicsatorSet()
    {
        return isSet;
    }

    /**
     * Dumps the specified data.
     * @return string
     */
    public String toString() 
    {
	// Any Exception while building the text is logged and replaced by "ERROR", so toString never
	// lets an Exception escape.
	try
	{
	    StringBuffer targetIndicator = new StringBuffer ();
	    targetIndicator.append ("Target Indicator Result: \n");
	    // The code is printed in hex, e.g. 255 shows as ff and -1 as ffffffff.
	    targetIndicator.append ("Successful: " + this.isSuccessful() + "; Return code: " + Integer.toHexString(this.getCode()) + "\n");

	    targetIndicator.append ("Target Indicator is set: " + isSet);

	    return targetIndicator.toString();
	}
	catch (Exception e)
	{
	    logger.throwable (e);
	    return "ERROR";
	}
    }
}
