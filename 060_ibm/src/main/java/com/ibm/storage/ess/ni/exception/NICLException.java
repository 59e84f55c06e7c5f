/*
 * Holds a long error code and the completion status passed to the superclass. It can also hold a
 * wrapped exception, kept in its own field and read back through getOriginalCause.
 */
package com.ibm.storage.ess.ni.exception;

import java.io.Serializable;

/**
 * 
 * Represents CL/BAS Exceptions.
 * 
 */
public class NICLException
extends NIServerException 
implements Serializable
{
	private static final long		UNDEFINED		= -1;
	public static final long		REASON_UNKNOWN			= 1;
	private static final long		serialVersionUID = 1L;

	private long		lErrCode    	= UNDEFINED;
	private Exception	cause		= null;
	
	public NICLException(long lErrCode, int completed)
	{
		super(completed);

		this.lErrCode = lErrCode;
	}
	
	public NICLException(long lErrCode, int completed,Exception cause)
	{
		super(completed);

		this.lErrCode = lErrCode;
		// The cause is stored only in this field and is not handed to the superclass constructor.
		this.cause = cause;
	}
	
	public long getCode()
	{
		return lErrCode;
	}
	
	public Exception getOriginalCause()
	{
		return cause;
	}
}
