package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;

/**
 * CIMException is a WBEM operations specific exception indicating operation failure.
 */
public class CIMException extends Exception implements Serializable
{
    /**
     * A generic error occurred, such as a corrupted repository.
     */
	public static String CIM_ERR_FAILED = "CIM_ERR_FAILED";
    
    /**
     * The CIMClass or CIMInstance does not exist in the specified name space.
     */
	public static String CIM_ERR_NOT_FOUND = "CIM_ERR_NOT_FOUND";
    
    /**
     * One or more parameter values passed to the method were invalid.
     */
	public static String CIM_ERR_INVALID_PARAMETER = "CIM_ERR_INVALID_PARAMETER";
    
    /**
     * Operation not supported.
     */
	public static String CIM_ERR_NOT_SUPPORTED = "CIM_ERR_NOT_SUPPORTED";
	
   
    /**
	 * Construct a default instance of CIMException.
	 *
	 * @param reason the exception message.
	 */
	public CIMException(String reason) {
		// The reason becomes the exception message; callers can pass one of the CIM_ERR_ strings
		// above as the reason.
		super(reason);
	}
}
