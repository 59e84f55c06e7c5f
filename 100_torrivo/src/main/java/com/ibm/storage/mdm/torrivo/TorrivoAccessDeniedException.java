package com.ibm.storage.mdm.torrivo;

import java.io.IOException;

/**
 * This exception is thrown when an attempt to
 * connect to the ESS Specialist Web server
 * fails on account of access being denied.
 * See the superclass for more information.
 */
public class TorrivoAccessDeniedException extends IOException
{
	/**
	 * username
	 */
	private String strUsername;

	/**
	 * constructor for the TorrivoAccessDeniedException class
	 * 
	 * @param strUsername the failed user name to be associated with the exception
	 * @param strMessage the exception message
	 */
	public TorrivoAccessDeniedException(String strUsername, String strMessage)
	{
		super(strMessage);
		this.strUsername = strUsername;
	}

	/**
	 * Retrieves the user name
	 * that was associated with the failed connect attempt
	 * (which caused this exception to be thrown).
	 * 
	 * @return The associated user name.
	 */
	public String getUsername()
	{
		return strUsername;
	}

	/** 
	 * Retrieves a string representation of the 
	 * <code>TorrivoAccessDeniedException</code> object.
	 * The string includes the name of the class,
	 * the value returned by getMessage() and the associated user name.
	 *
	 * @return The string representation of this object.
	 */
	public String toString()
	{
		return new StringBuffer(getClass().getName()).append(": ").append(getMessage()).append(" (user: ").append(getUsername()).append(")").toString();
	}
}
