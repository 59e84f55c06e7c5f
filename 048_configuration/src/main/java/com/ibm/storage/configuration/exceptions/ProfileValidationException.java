package com.ibm.storage.configuration.exceptions;

/**
 * Raised when a parameter, a section or a password of the profile does not pass validation.
 */
public class ProfileValidationException extends ProfileException
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param message the validation error text.
	 */
	public ProfileValidationException(String message)
	{
		super(message);
	}
}
