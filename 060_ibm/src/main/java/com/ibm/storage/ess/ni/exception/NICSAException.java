/*
 * Checked exception that keeps a free-text error message in its own field, since only super() is
 * called. getMessage prefixes that text with the additional-info label, so Exception's own message
 * stays unset.
 */
package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NICSAException 
extends Exception
implements Serializable
{
	private static final long			serialVersionUID = 1L;
    private static final Logger logger = NILoggerFactory
            .getLogger(NICSAException.class);

	private String strErrorMsg		= "";

	protected static final String		ADDITIONAL_INFO_LABEL = "Additional info:";
	protected static final String		EXCEPTION_LABEL	= "Exception:";


	/**
	 * Constructor.
	 */
	public NICSAException()
	{
		super();
	}
	
	/**
	 * Constructor.
	 */
	public NICSAException(String strErrMsg)
	{
		super();
		// A null strErrMsg is stored as it is, and getMessage then appends the text "null".
		strErrorMsg = strErrMsg;
	}

	/**
	 * Method getMessage.
	 * @return String
	 */
	public String getMessage()
	{
		return ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo();
	}

	public String getAdditionalInfo()
	{
		return strErrorMsg;
	}
}
