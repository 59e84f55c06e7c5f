package com.ibm.storage.svc.exceptions;

/**
 * Carries a message key and its arguments instead of formatted text. Status and description are
 * set only by the four-argument constructor and are otherwise null.
 */
public abstract class SVCException extends Exception
{
	private static final long serialVersionUID = 6059420543994721159L;
	
	private String mMessageKey;
	private Object[] mMessageArguments;
	private String mStatus;
	private String mDescription;
	
	/**
	 * Constructor that creates an instance of this exception with a message
	 * key as an argument. 
	 * 
	 * @param msgKey	the message key
	 */
	public SVCException(String msgKey)
	{
		this.mMessageKey = msgKey;
		// Arguments are explicitly null here, so getMessageArguments returns null for exceptions
		// built this way.
		this.mMessageArguments = null;
	}
	
	/**
	 * Constructor that creates an instance of this exception with a message
	 * key and with an array of objects or exception classes to be included
	 * in the output string as arguments.
	 * 
	 * @param msgKey	the message key
	 * @param msgArgs	the array with objects or exception classes to be 
	 * 					included in this exception output
	 */
	public SVCException(String msgKey, Object[] msgArgs)
	{
		this.mMessageKey = msgKey;
		this.mMessageArguments = msgArgs;
	}
	
	/**
	 * Constructor that creates an instance of this exception with a message
	 * key and with an array of objects or exception classes to be included
	 * in the output string as arguments.
	 * 
	 * @param msgKey		the message key
	 * @param msgArgs		the array with objects or exception classes to be 
	 * 						included in this exception output
	 * @param status		error which occurred while executing an SVCCLI
	 * 						command
	 * @param description	more information, regarding the occurred error, 
	 * 						while executing an SVCCLI command 
	 */
	public SVCException(String msgKey, Object[] msgArgs, String status, String description)
	{
		this.mMessageKey = msgKey;
		this.mMessageArguments = msgArgs;
		this.mDescription = description;
		this.mStatus = status;
	}

	/**
	 * @return the status	error which occurred while executing an SVCCLI 
	 * 						command
	 */
	public String getStatus()
	{
		// Null unless the exception was built with a status.
		return mStatus;
	}
	/**
	 * @return the description	more information, regarding the occurred error, 
	 * 							while executing an SVCCLI command 
	 */
	public String getDescription()
	{
		return mDescription;
	}
	
	/**
	 * @return the message key
	 */
	public String getMessageKey()
	{
		return this.mMessageKey;
	}
	
	/**
	 * @return an array with objects to be included in the output message as 
	 * 		   arguments
	 */
	public Object[] getMessageArguments()
	{
		// Returns the stored array itself, so changes made by callers show up in this exception.
		return this.mMessageArguments;
	}
}
