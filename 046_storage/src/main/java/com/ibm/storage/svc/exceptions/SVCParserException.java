/*
 * Passes a message key, optional message arguments and an optional SVCCLI status and description
 * straight to SVCException, with no state of its own.
 */
package com.ibm.storage.svc.exceptions;

public class SVCParserException extends SVCException
{
	private static final long serialVersionUID = -1617569923369526107L;
	
	public SVCParserException(String msgKey)
	{
		super(msgKey);
	}
	
	public SVCParserException(String msgKey, Object[] msgArgs)
	{
		super(msgKey, msgArgs);
	}
	
	public SVCParserException(String msgKey, Object[] msgArgs, String status, String description)
	{
		super(msgKey, msgArgs, status, description);
	}
}
