package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NICombinable;

import java.io.Serializable;

/**
 * An implementation of NIResult that returns simple yes/no results and a single
 * error code.
 *
 */
public class NIResultImpl implements NIResult, Serializable, NICombinable {

	private static final Logger logger = NILoggerFactory.getLogger(NIResultImpl.class);
	
    private static final long serialVersionUID = 1L;
    private boolean success = false;
    private long errorCode = 0x00000001;

    /**
     * Creates a NIResult; the error code is 0 when successful
     */
    public NIResultImpl(boolean success, long errorcode) {
        this.success = success;
        // A successful result always starts with code 0 and the passed code is dropped; setCode
        // can still change it later.
        if (success) {
            errorCode = 0;
        } else {
        	errorCode = errorcode;
        }
    }

    public boolean isSuccessful() {
        return success;
    }

    public int getCode() {
        // Only the low 32 bits of the stored code are returned, e.g. 0x100000005L yields 5.
        return (int) errorCode;
    }

    public void setCode(long errorCode) {
        this.errorCode = errorCode;
    }

    
    /**
     * returns the first non-null object in the array,
     * or this result if all entries are null.
     */
    public Object combine(Object[] objects) {
	    // The first non-null entry wins. An empty or all-null array yields this result.
	    Object returnObject = null;
		int i = 0;
		while (returnObject == null && i < objects.length){
			returnObject = objects[i];
			i++;
		}
		if (returnObject == null) returnObject = this;
		return returnObject;
    }   

    
    public String toString() {
        return new String("Successful: " + isSuccessful() + "; Return code: "
                + Integer.toHexString(getCode()));
    }
 
    public int getSize()
    {
        // A plain result carries no items.
        return 0; 
    }

}
