package com.ibm.storage.configuration.exceptions;

/**
 * Raised by the profile access when a profile cannot be loaded, changed or saved, or when a
 * command run on its behalf fails.
 */
public class ProfileException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ProfileException()
	{
		super();
	}

	/**
	 * @param message the error text shown to the caller.
	 */
	public ProfileException(String message)
	{
		super(message);
	}

	/**
	 * @param cause the exception that made the profile operation fail.
	 */
	public ProfileException(Throwable cause)
	{
		super(cause);
	}
}
