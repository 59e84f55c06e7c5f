package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIParameterInvalidCSAException extends NICSAException {
	private static final long serialVersionUID = 1L;
    private static final Logger logger = 
		NILoggerFactory.getLogger(NIParameterInvalidCSAException.class);
	/**
	 * Constructs an instance encapsulating the invalid parameter.
	 * @param parameter the invalid parameter that this exception wraps.
	 */
	public NIParameterInvalidCSAException(Object parameter)
	{
		// This constructor leaves the additional info as "".
		this.parameter = parameter;
	}

	/**
	 * This initializer runs before the constructor body, so the stored parameter is kept.
	 */
	private Object	parameter 				= null;
	private static final String		PARAMETER_CLASS_LABEL = "parameterClass = ";
	/**
	 * Constructs an instance encapsulating the invalid parameter and informative string.
	 * @param strErrMsg the informative string.
	 * @param parameter the invalid parameter that this exception wraps.
	 */
	public NIParameterInvalidCSAException(Object parameter, String strErrMsg)
	{
		super(strErrMsg);
		this.parameter = parameter;
	}

	/**
	 * Return the object causing this exception.
	 * @return the object causing this exception.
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
		String strMessage = new String();
		
		// Only the parameter's class is shown. With no parameter, the output matches
		// NICSAException.getMessage.
		if (parameter == null)
			strMessage = ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo();
		else
			strMessage = PARAMETER_CLASS_LABEL + parameter.getClass() + "\n"
					+ ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo();
		return strMessage;
	}
}
