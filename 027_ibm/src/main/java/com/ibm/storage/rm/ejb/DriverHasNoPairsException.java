package com.ibm.storage.rm.ejb;

/**
 * DriverHasNoPairsException
 */
public class DriverHasNoPairsException extends DriverException {
 
	/**
	 * Constructs a DriverHasNoPairsException without a message
	 */
	public DriverHasNoPairsException() { 
			// DriverBean.run throws this with a null message ID and no inserts when the driver has
			// no pairs.
			this( null, null ); 
	}

	/**
	 * Constructs a DriverHasNoPairsException with message Id and inserts
	 */
	public DriverHasNoPairsException( String messageID, String[] msgInserts ){
			super(messageID,msgInserts); 
	}
}
