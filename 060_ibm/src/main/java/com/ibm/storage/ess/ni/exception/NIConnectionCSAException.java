package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIConnectionCSAException extends NICSAException {
    private static final long serialVersionUID = 1L;
    private static final Logger logger = NILoggerFactory
            .getLogger(NIConnectionCSAException.class);
    /**
	 * Constructs an instance encapsulating the service.
	 * @param service the service that this exception wraps.
	 */
	public NIConnectionCSAException(Object service)
	{
		// This constructor leaves the additional info as "".
		this.service = service;
	}
	/**
	 * This initializer runs before the constructor body, so the stored service is kept.
	 */
	private Object service 				= null;
	private static final String		SERVICE_CLASS_LABEL = "ServiceClass = ";
	/**
	 * Constructs an instance encapsulating the service and informative string.
	 * @param strErrMsg the informative string.
	 * @param service the service that this exception wraps.
	 */
	public NIConnectionCSAException(Object service, String strErrMsg)
	{
		super(strErrMsg);
		this.service = service;
	}
	/**
	 * Returns a String that represents the value of this object.
	 * @return a String that represents the value of this object.
	 */
	public String getMessage()
	{
		String strMessage = new String();
		
		// With no service, the text follows the colon with no space. For example, the text "down"
		// gives "Additional info:Null Service down".
		if (service == null)
			strMessage =  "Additional info:Null Service "	+ getAdditionalInfo();
		else
			strMessage = SERVICE_CLASS_LABEL + service.getClass() + "\n"
					+ ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo();
		return strMessage;
	}

}
