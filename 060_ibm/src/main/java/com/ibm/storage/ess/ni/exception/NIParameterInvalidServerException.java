package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This exception indicates that a parameter of a request is null or invalid.
 *
 */
public class NIParameterInvalidServerException 
extends NIServerException 
{    
    private static final Logger logger = 
		NILoggerFactory.getLogger(NIParameterInvalidServerException.class);
	private static final long		serialVersionUID = 1L;

	/**
	 * Constructs an instance of invalid server exception with specified information describing the invalid 
	 * parameter that causes this exception to be thrown.
	 * @param completionStatus status of the server.
	 * @param parameter description of the paramenter.
	 */
	public NIParameterInvalidServerException(int completionStatus, Object parameter)
	{
		// Delegates with the mismatch flag set to false.
		this(completionStatus, parameter, false);
	}
	
	/** Constructs an instance of invalid server exception with specified information describing the invalid 
	 * parameter that causes this exception to be thrown.
	 * @param completionStatus status of the server.
	 * @param parameter description of the paramenter.
	 * @param result whether the failure is an LSS mismatch.
	 */
	public NIParameterInvalidServerException(int completionStatus, Object parameter, boolean result)
	{
		super(completionStatus);
		this.parameter = parameter;
		
		isLSSMisMatch = result;
	}
	
	/** Constructs an instance of invalid server exception with specified information describing the invalid 
	 * parameter that causes this exception to be thrown.
	 * @param completionStatus status of the server.
	 * @param parameter description of the paramenter.
	 * @param strErrMsg additional information.
	 */
	public NIParameterInvalidServerException(int completionStatus, Object parameter, String strErrMsg)
	{
		// This constructor never sets the mismatch flag, so isLSSMisMatch() stays false.
		super(completionStatus, strErrMsg);
		this.parameter = parameter;
	}
	/**
	 * Field initializers run before any constructor body, so this null never overwrites the
	 * parameter stored there.
	 */
	private Object parameter = null;
	/**
	 * Label for the parameter class in the message.
	 */
	private static final String		PARAMETER_CLASS_LABEL = "parameterClass = ";

	/**
	 * Returns the description of the parameter.
	 * @return the description of the parameter.
	 */
	public Object getParameter()
	{
		return parameter;
	}
	
	/**
	 * Returns a String that represents the value of this object.
	 * @return a String that represents the value of this object.
	 */
	public String getMessage()
	{
		// The message is one line with comma separators. For example: "completionStatus = 1,
		// parameterClass = null, Additional info: x".
		return "completionStatus = " + getCompletionStatus() + ", " +
				  PARAMETER_CLASS_LABEL + (parameter != null ? parameter.getClass().toString() : "null") +  ", " +
				"Additional info:" + " " + getAdditionalInfo();
	}
	
	/*
	 * Whether the failure is an LSS mismatch.
	 */
	private boolean isLSSMisMatch = false;

	/**
	 * Null until setReason is called, so callers of getReason must handle null.
	 */
	private Integer reason;
	
	public boolean isLSSMisMatch() {
		return isLSSMisMatch;
	}

	public void setReason(int reason) {
		// Boxed so that an unset reason can be told apart from every int value.
		this.reason = new Integer(reason);
	}

	public Integer getReason() {
		return reason;
	}
}
