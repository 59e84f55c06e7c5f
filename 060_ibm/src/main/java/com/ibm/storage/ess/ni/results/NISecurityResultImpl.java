package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;

/**
 * An implementation of NIResult that returns simple yes/no results and a single
 * error code.
 * 
 *
 */
public class NISecurityResultImpl extends NIResultImpl implements NISecurityResult {

    private static final long serialVersionUID = 1L;

    
    /**
     * Creates a NISecurityResult; the error code is 0 when successful
     */
    public NISecurityResultImpl(boolean success, int errorCode) {
        super(success, errorCode);
    }

    
	 /**
		 * If bit 0x80 is set in the error code, returns the error code with that
		 * bit cleared; otherwise returns 1.
		 */  
    public int convertErrorToAlternate(){
    	
		// Code 0x85 gives 0x05. A code without bit 0x80, such as 0x05, gives 1, and 0x80 itself
		// gives 0.
		int alternateErrorCode = 1;
		int localErrorCode = getCode(); 
		if ((localErrorCode & 0x80) != 0) {
			alternateErrorCode = localErrorCode &(~0x80);
		} 
		return alternateErrorCode;
    }   

    
    /**
     * Returns the first result whose code is neither 0 nor -1099688404; otherwise a
     * successful result if any code was 0, a failure with -1099688404 if none was,
     * or null if all entries are null.
     */
    public Object combine(Object[] objects) {
    	// Every non-null entry is cast to NISecurityResultImpl. Codes 0 and -1099688404 do not
    	// decide; the first entry in array order with any other code is returned unchanged.
    	boolean containNonNull = false;
    	boolean maybeSuccess = false;
    	for (int i = 0; i < objects.length; i++){
			if(objects[i] != null){
				containNonNull = true;
				NISecurityResultImpl result = (NISecurityResultImpl) objects[i];
				if(result.getCode() != 0 && 
						result.getCode() != -1099688404){
					return objects[i];
				} 
				if(result.getCode() == 0){
					maybeSuccess = true;
				}
				
			}
		}
		// An empty or all-null array returns null, unlike the base combine, which returns this.
		if(!containNonNull) return null;
		// A single code 0 outweighs any number of -1099688404 codes.
		if(!maybeSuccess) 
				return new NISecurityResultImpl(false, -1099688404);
	
		return new NISecurityResultImpl(true, 0);
    	
    }

    public String toString() {
		StringBuffer result;
		if (isSuccessful()) {
			result = new StringBuffer("Security result is successful.");
			}
		else {
			result = new StringBuffer("Security result not successful and code is: "
							+ Integer.toHexString(getCode()));
		}
		
		return result.toString();
	}
    
}
