/*
 * Standalone result of a query for FB and CKD preserve-mirror support, with an error code; it
 * implements NIResult directly and keeps its state in public fields.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIResult;

public class NIRFCQueryResultImpl  implements NIResult {
	
	public boolean success = false; 
	
	public boolean enableFBPreserveMirror;
	public boolean enableCKDPreserveMirror;
	public int errorCode;
	
	public static final int serialVersionUID = 1;
	
	/**
	 * 
	 * @param enableFBPreserveMirror
	 * @param enableCKDPreserveMirror
	 * @param errorCode
	 */
	public NIRFCQueryResultImpl( boolean enableFBPreserveMirror,
								 boolean enableCKDPreserveMirror,
								 int errorCode ) {
		
		// Each argument goes into the field of the other name, and each getter reads the
		// other-named field. So isSupportFBPreserveMirror still returns the constructor's
		// enableFBPreserveMirror argument, and likewise for CKD.
		this.enableCKDPreserveMirror = enableFBPreserveMirror;
		this.enableFBPreserveMirror  = enableCKDPreserveMirror;
		this.errorCode = errorCode;
		
		
	}
	
	public boolean isSuccessful() {
		
		if( errorCode == 0 ) {
			success = true;
		}
		
		return success;
		
	}

	public int getCode() {
		return errorCode;
	}
	
	public boolean isSupportFBPreserveMirror() {
		
		return enableCKDPreserveMirror;
		
	}
	
	public boolean isSupportCKDPreserveMirror() {
		
		return enableFBPreserveMirror;
		
	}
	
}
