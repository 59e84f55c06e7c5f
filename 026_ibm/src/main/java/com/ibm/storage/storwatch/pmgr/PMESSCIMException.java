package com.ibm.storage.storwatch.pmgr;

/**
 * This class defines the ESS CIM exception
 * 
 *
 *
 */
public class PMESSCIMException extends Exception
{
	private static final String copyright =
	  "(c) Copyright Acme Systems 2003";
	
	/**
	 * Leaves the message null.
	 */
	public PMESSCIMException() { }
    public PMESSCIMException(String msg) {
        super(msg);
    }
}
