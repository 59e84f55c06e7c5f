/*
 * Checked exception that holds two integer codes and a text message. getMessage reports only the
 * text, so callers must read the codes through getErrorCode and getmArrayErrorCode.
 */
package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIMArrayQueryException 
extends Exception
implements Serializable
{
	private static final long			serialVersionUID = 1L;
	private static final Logger logger = NILoggerFactory.getLogger(NIMArrayQueryException.class);
	private String strErrorMsg		= "";
    private int errorCode;
    private int mArrayErrorCode;

	protected static final String		ADDITIONAL_INFO_LABEL = "Additional info:";
	protected static final String		EXCEPTION_LABEL	= "Exception:";


	/**
	 * Constructor.
	 */
	public NIMArrayQueryException()
	{
		// The no-argument form leaves both codes at 0.
		super();
	}
	
	/**
	 * Constructor.
	 */
	public NIMArrayQueryException(int code, int marraycode, String strErrMsg)
	{
		super();
		// Arguments are stored by position: code goes to errorCode and marraycode goes to
		// mArrayErrorCode. Both are int, so swapping them at a call site still compiles and goes
		// unnoticed.
		errorCode=code;
		strErrorMsg = strErrMsg;
		mArrayErrorCode=marraycode;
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
        
        public int getErrorCode()
        {
            return errorCode;
        }
        
        public int getmArrayErrorCode()
        {
        	return mArrayErrorCode;
        }
}
