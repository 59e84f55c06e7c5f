package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * NICSPIDUnsupportedException is thrown if an ESS server detects that the CSP type and/or the CSP
 * version is not supported.
 */
public class NICSPIDUnsupportedException extends NIServerException implements Serializable
{

	private static final Logger logger = NILoggerFactory.getLogger(NICSPIDUnsupportedException.class);
	
	private static final long serialVersionUID = 1L;

	private final static String CLASS_NAME = "NICSPIDUnsupportedException";
	
	
	/**
	 * NICSPIDUnsupportedException constructor sets the message to the generic "NICSPIDUnsupportedException"
	 */
	public NICSPIDUnsupportedException()
	{
		// Both constructors pass reason 2 to NIServerException. This one uses the class name as
		// the message.
		super(2, CLASS_NAME);
	}	
	
	/**
	 * NICSPIDUnsupportedException constructor sets the message to the message passed in.
	 */
	public NICSPIDUnsupportedException(String strErrMsg)
	{
		super(2, strErrMsg);
	}
}
