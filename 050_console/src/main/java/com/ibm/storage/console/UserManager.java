package com.ibm.storage.console;

/**
 * This abstract class defines the interface for authenticating users when they
 * log into the console.
 */
public abstract class UserManager
{

	/**
	 * Given a username and password, returns the {@link User} object for the
	 * authenticated user.
	 */
	public abstract User authenticateUser(String username, String password) throws SsgConsoleException;

}
