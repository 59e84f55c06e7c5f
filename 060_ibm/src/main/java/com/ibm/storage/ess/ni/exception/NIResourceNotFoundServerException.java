package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * 
 * This exception indicates that a resource can not be found getting information 
 * by using the retrieval methods.
 *
 */
public class NIResourceNotFoundServerException
extends NIServerException 
{
    private static final Logger logger = NILoggerFactory
            .getLogger(NIResourceNotFoundServerException.class);
	private static final long		serialVersionUID = 1L;

	/**
	 * getMessage calls toString on this, so both constructors expect a non-null identifier.
	 */
	private NIResourceID resourceNotFound;
	private static final String		RESOURCE_LABEL = "Resource:";

	/**
	 * Constructs an instance encapsulating the status and the missing resource.
	 * @param completed the status of the server.
	 * @param resource the identifier of the resource that is not found.
	 */
	public NIResourceNotFoundServerException(int completed, NIResourceID resource)
	{
		super(completed);
		resourceNotFound = resource;
	}

	/**
	 * Constructs an instance encapsulating the status, the missing resource and informative description.
	 * @param completed the status of the server.
	 * @param resource the identifier of the resource that is not found.
	 * @param strErrMsg the informative description.
	 */
	public NIResourceNotFoundServerException(int completed, NIResourceID resource, String strErrMsg)
	{
		super(completed, strErrMsg);
		resourceNotFound = resource;
	}

	/**
	 * Returns the identifier of the resource that is not found.
	 * @return the identifier of the resource that is not found.
	 */
	public NIResourceID getResourceID()
	{
		return resourceNotFound;
	}

	/**
	 * Returns a String that represents the value of this object.
	 * @return a String that represents the value of this object.
	 */
	public String getMessage()
	{
		// The message spans four lines: the status, "Resource:", the identifier's toString, and
		// "Additional info: " with the text.
		return "completionStatus = " + getCompletionStatus() + "\n" +
		RESOURCE_LABEL + "\n" + resourceNotFound.toString() + "\n" +
		"Additional info:" + " " + getAdditionalInfo();
	}
}
