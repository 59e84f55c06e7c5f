package com.ibm.storage.ess.ni.application.results;

/**
NIImportFileResult


@ibm-api 
*/
public interface NIImportFileResult extends NIResult {
	
	/**
	* import file location is null or invalid
	* -1099688444
	* 
	* @ibm-api 
	*/
	public final static int	INVALID_FILE_LOCATION	= -1099688444;
	
	/**
	* File already exists at location
	* -1099688441
	* 
	* @ibm-api 
	*/
	public final static int	FILE_ALREADY_EXISTS		= -1099688441;
	
	/**
	* Failure in transfering the data between the HMC and LPAR
	* -1099688437
	* 
	* @ibm-api 
	*/
	public final static int FAILURE_TRANSFER_DATA_BETWEEN_HMC_LPAR = -1099688437;
	
	/**
	* Failure in touching the flag file on the LPAR
	* -1099688436
	* 
	* @ibm-api 
	*/
	public final static int FAILURE_TOUCH_FLAG_FILE_ON_LPAR   = -1099688436;
	
	/**
	* Time-out in detecting flag file on the LPAR
	* -1099688435
	* 
	* @ibm-api 
	*/
	public final static int TIMEOUT_DETECT_FLAG_FILE_ON_LPAR  = -1099688435;
	
	/**
	 * File Too Large at  ESS
	 * 
	 * 
	 */
	public final static int TOO_LARGE_FILE = 0xbe74f061;
}
