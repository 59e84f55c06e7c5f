package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIConnectionCAException extends NICAException {
    private static final Logger logger = NILoggerFactory
            .getLogger(NIParameterInvalidCAException.class);
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs an instance encapsulating the invalid parameter.
	 * @param parameter the invalid object parameter that this exception wraps.
	 */
	public NIConnectionCAException(Object parameter)
	{
		// This constructor leaves the additional info as "".
		this.parameter = parameter;
	}

	/**
	 * Field initializers run before any constructor body, so this null never overwrites the
	 * parameter stored there.
	 */
	private Object	parameter 				= null;
	private static final String		PARAMETER_CLASS_LABEL = "parameterClass = ";

	
	/**
	 * Constructs an instance encapsulating the invalid parameter and informative string.
	 * @param strErrMsg the informative string.
	 * @param parameter the invalid object parameter that this exception wraps.
	 */
	public NIConnectionCAException(Object parameter, String strErrMsg)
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
		
		// Only the parameter's class is shown, not its value. For example, a String parameter
		// gives "parameterClass = class java.lang.String".
		if (parameter == null)
			strMessage = ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo();
		else
			strMessage = PARAMETER_CLASS_LABEL + parameter.getClass() + "\n"
					+ ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo();
		return strMessage;
	}
}
