package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * Base exception class that extends Exception.
 *
 */
public class NICAException 
extends Exception
implements Serializable
{
	private static final Logger logger = NILoggerFactory.getLogger(NICAException.class);
	private static final long			serialVersionUID = 1L;
	/**
	 * The no-argument constructor leaves this as "". The String constructor stores its argument
	 * exactly as given.
	 */
	private String strErrorMsg		= "";

	protected static final String		ADDITIONAL_INFO_LABEL = "Additional info:";
	protected static final String		EXCEPTION_LABEL	= "Exception:";


	/**
	 * Constructs exception without arguments.
	 */
	public NICAException()
	{
		super();
	}
	
	/**
	 * Constructs exception with a String string parameter.
	 */
	public NICAException(String strErrMsg)
	{
		// The text is kept in strErrorMsg, not passed to Exception. getMessage builds the message
		// from this field.
		super();
		strErrorMsg = strErrMsg;
	}

	/**
	 * Returns a String that represents the value of this object.
	 * @return a String that represents the value of this object.
	 */
	public String getMessage()
	{
		// For example, the text "timeout" gives "Additional info: timeout".
		return ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo();
	}

	/**
	 * Return the value of additional information
	 * @return the value of additional information
	 */
	public String getAdditionalInfo()
	{
		return strErrorMsg;
	}
}
