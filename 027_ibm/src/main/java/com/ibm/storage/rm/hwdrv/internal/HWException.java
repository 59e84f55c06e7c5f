package com.ibm.storage.rm.hwdrv.internal;

import com.ibm.storage.rm.ejbras.Trace;

//*************************************************************************************
/**
 * Exception type used to signal method failure.
 *
 */
//*************************************************************************************
public class HWException extends Exception
	{
	//======================================
	// instance data
	//======================================
	public String msgID = null;
	/**
	 * The cause is kept here only; super() gets no cause, so getCause() returns null.
	 */
	public Exception exception = null;
	
	//======================================
	// constructor method
	//======================================
	/**
	 * Constructor for function failure.
	 * @param msgID
	 */
	public HWException(String msgID)
		{
		super();
		this.msgID = msgID;
		// Every construction is traced at level 8, so creating one logs even if it is never
		// thrown.
		Trace.getTraceLog().trace(8L,this,"constructor_1","HWException msgID = " + msgID);
		} // end constructor by msg id

	//======================================
	// constructor method
	//======================================
	/**
	 * Constructor for exception.
	 * @param msgID
	 * @param exception
	 */
	public HWException(String msgID, Exception exception)
		{
		super();
		this.msgID = msgID;
		this.exception = exception;
		Trace.getTraceLog().trace(8L,this,"constructor_2","HWException msgID = " + msgID);
		// The wrapped exception is traced as well as the message ID.
		Trace.getTraceLog().exception(8L,this,"constructor_2", exception);
		} // end constructor by msg id and exception
		
	} // end class HWException
