package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIQueryFailureCAException extends NICAException {
    private static final Logger logger = NILoggerFactory
            .getLogger(NIUnknownCAException.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs an instance of query failure exception.
	 */
	public NIQueryFailureCAException()
	{
	}
	
	/**
	 * Constructs an instance of query failure exception encapsulating string reason parameter.
	 * @param strErrMsg the informative string.
	 */
	public NIQueryFailureCAException(String strErrMsg)
	{
		super(strErrMsg);
	}
	
	/**
	 * Stays 0 unless the constructor taking a code is used. The code is not part of getMessage.
	 */
	private int returnCode;
	public NIQueryFailureCAException(String strErrMsg, int code)
	{
		super(strErrMsg);
		this.returnCode = code;
	}


	
	/**
	 * Returns a String that represents the value of this object.
	 * @return a String that represents the value of this object.
	 */
	public String getMessage()
	{
		// The output is "Additional info: " plus the text. The return code is left out.
		return ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo();
	}
	
	public int getCode()
	{
		return this.returnCode;
	}
}
