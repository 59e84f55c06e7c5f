package com.ibm.storage.console.ess.adaptor;

/**
 * Application context variables
 * 
 *
 */
public interface IApplicationContext {
	/**
	 * Every method takes a usersRepository string along with the name. Set, get and remove must be
	 * passed the same pair to reach the same attribute.
	 */
	public static final String USERS_REPOSITORY = "USERS_REPOSITORY";
	
	/**
	 * Stores the value under the given name.
	 * 
	 * @param name
	 * @param value
	 * @param usersRepository
	 */
	public void setAttribute( String name, Object value, String usersRepository );
	
	/**
	 * Returns the object which corresponds to name or null if name is not found
	 * @param name
	 * @param usersRepository
	 * @return Object
	 */
	public Object getAttribute( String name, String usersRepository );
	
	/**
	 * Removes the 'name' attribute. This should be called when the application is closed.
	 * @param name
	 * @param usersRepository
	 */
	public void removeAttribute( String name, String usersRepository );
}
