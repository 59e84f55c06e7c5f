/*
 * Checked exception that carries an integer filter code. getMessage wraps that code and the
 * message passed to Exception together into one labelled string.
 */
package com.ibm.storage.ess.ni.exception;

import java.io.Serializable;

/**
 * 
 *
 * Defines a filter exception and contains a filter error code.
 * 
 */
public class NIFilterException
extends Exception
implements Serializable
{
	private static final long			serialVersionUID = 1L;

	protected static final String		FILTER_ERROR_CODE_LABEL = "FilterErrorCode = ";
	protected static final String		FILTER_DETAILED_LABLE  = "DetailedMessage ";
	
	protected int						code;
	
	public NIFilterException(int code)
	{
		this.code = code;
	}

	public NIFilterException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
	
	public String getMessage()
	{
		// With the one-argument constructor, super.getMessage() is null, so code 3 gives
		// "FilterErrorCode = 3 , DetailedMessage ( null) ".
		return FILTER_ERROR_CODE_LABEL + getCode() + " , " + FILTER_DETAILED_LABLE + "( " + super.getMessage() + ") "	;
	}
}
