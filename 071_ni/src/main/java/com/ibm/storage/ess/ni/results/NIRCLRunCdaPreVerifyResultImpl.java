package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIRCLRunCdaPreVerifyResult;

/**
 * Implementation for the return result after a request to perform a pre-verify operation
 */
public class NIRCLRunCdaPreVerifyResultImpl extends NIRemoteCodeLoadResultImpl implements NIRCLRunCdaPreVerifyResult {
    
    private static final long serialVersionUID = 1L;

    /**
     * Null with the two-argument constructor or when not applicable. The array is stored and
     * returned without copying, so changes to it are shared with the caller.
     */
    private byte[] preVerifyLog;

	/**
	 * Creates an instance of the object
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 */
	public NIRCLRunCdaPreVerifyResultImpl(boolean success, long errorcode) {
		super(success, errorcode);
	}

    /**
     * Creates an instance of the object
     * 
     * @param success
     *            - identifies if the operation was successful
     * @param errorcode
     *            - NI return code for the operation
     * @param preVerifyLog
     *            - A byte array containing the pre-verify page report for the
     *            task. Null if not applicable. - this var will be returned in
     *            the getPreVerifyLog() getter
     */
    public NIRCLRunCdaPreVerifyResultImpl(boolean success, long errorcode, byte[] preVerifyLog) {
		super(success, errorcode);	
		this.preVerifyLog=preVerifyLog;
	}

	/**
	 * @return a byte array with the content of the pre-verify log  
	 */
    @Override
    public byte[] getPreVerifyLog() {
        return this.preVerifyLog;
    }
    
	/**
	 * @return a string representation of the object
	 */
	 @Override
     public String toString() {
         StringBuilder log = new StringBuilder();
         log.append("NIRCLRunCdaPreVerifyResultImpl [" + "Successful: " + this.isSuccessful() + "; "
                 + "Return code: " + Integer.toHexString(this.getCode()));
         // Only the log size in bytes is printed, never its content.
         if (this.preVerifyLog != null){
                 log.append("; preVerifyLogSize=" + this.preVerifyLog.length );   
         }
         log.append("]"); // close the result
         return log.toString();
	 }

}
