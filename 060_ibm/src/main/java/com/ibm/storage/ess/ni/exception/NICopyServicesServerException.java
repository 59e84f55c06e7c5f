package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Base exception class for requests to the CopyServicesInterface.
 *
 */
public class NICopyServicesServerException 
extends NIServerException 
{
    private static final Logger logger = NILoggerFactory
            .getLogger(NICopyServicesServerException.class);
	private static final long		serialVersionUID = 1L;

	/**
	 * Constructs an instance encapsulating the status code.
	 * @param completed the status of the server.
	 */
	public NICopyServicesServerException(int completed)
	{
		// No text is given here, so the additional info is whatever NIServerException supplies for
		// this constructor.
		super(completed);
	}
	
	/**
	 * Constructs an instance encapsulating the status and informative description.
	 * @param completed the status of the server.
	 * @param strErrMsg the informative description.
	 */
	public NICopyServicesServerException(int completed, String strErrMsg)
	{
		super(completed, strErrMsg);
	}
	
	/**
	 * Returns a String that represents the value of this object.
	 * @return a String that represents the value of this object.
	 */
	public String getMessage()
	{
		// For example, status 2 with text "busy" gives "completionStatus = 2", a newline, then
		// "Additional info: busy".
		return "completionStatus = " + getCompletionStatus() + "\n" +
		"Additional info:" + " " + getAdditionalInfo();
	}
}
