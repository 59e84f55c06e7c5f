package com.ibm.storage.rm.ejb;

import com.ibm.storage.rm.base.RMException;

/**
 * Exception raised by driver operations
 */
public class DriverException extends RMException{
	
	/**
     * Class constructor with message identifier and inserts
     */
	public DriverException(String messageID, String[] msgInserts) 
			                        { super(messageID, msgInserts); }
}
