package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Unlike NIQueryFailureCAException, this type carries no code.
 */
public class NIQueryFailureCSAException extends NICSAException {
	private static final long serialVersionUID = 1L;
    private static final Logger logger = NILoggerFactory
            .getLogger(NIQueryFailureCSAException.class);
	/**
	 * Constructs an instance of query failure exception.
	 */
	public NIQueryFailureCSAException()
	{
	}
	
	/**
	 * Constructs an instance of query failure exception encapsulating string reason parameter.
	 * @param strErrMsg the informative string.
	 */
	public NIQueryFailureCSAException(String strErrMsg)
	{
		super(strErrMsg);
	}

	/**
	 * Returns a String that represents the value of this object.
	 * @return a String that represents the value of this object.
	 */
	public String getMessage()
	{
		// Same output as NICSAException.getMessage.
		return ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo();
	}
}
