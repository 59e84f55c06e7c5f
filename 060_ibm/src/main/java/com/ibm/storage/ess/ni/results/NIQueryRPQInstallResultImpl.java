/*
 * Records whether an RPQ is installed for a resource. The resource ID, success flag and error code
 * go to NIConfigResultImpl, and only the installed flag is stored here.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult}.
 */

public class NIQueryRPQInstallResultImpl extends NIConfigResultImpl implements NIQueryRPQInstallResult {

 	private static final long serialVersionUID = 1L;
 	private boolean isInstalled;

	public NIQueryRPQInstallResultImpl(NIResourceID id, boolean success, long errorcode, boolean isInstalled) {
 		super(id, success, errorcode);
 		this.isInstalled = isInstalled;
 	}

 	public boolean isRPQInstalled() {
    	return isInstalled;
    }
    
    
    public String toString() {
        StringBuffer result = new StringBuffer(super.toString());
    	// A failed result prints only the base text and leaves out the isInstalled flag.
    	if(super.isSuccessful()){
    		result.append("; isInstalled = " + isInstalled);
    	}
    	return result.toString();
    }
}
