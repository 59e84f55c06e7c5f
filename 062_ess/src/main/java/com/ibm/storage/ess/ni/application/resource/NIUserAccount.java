package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;
import java.util.Date;

/**
 * The Interface NIUserAccount used to make the level of integration between local and remote user accounts
 * uniform for authentication.
 * 
 *  
 */
public interface NIUserAccount extends Serializable {

	/**
	 * Returns the date when this user account was last authenticated.
	 * 
	 * @return date when this user account was last logged-in
	 */
	public Date getLastAuthenticatedDate();

	/**
	 * Returns the account's name.
	 * 
	 * @return account name
	 */
	public String getName();

	/**
	 * Returns the number of failed login attempts on this account.
	 * 
	 * @return number of login failures
	 */
	public int getNumFailedLogins();

	/**
	 * Returns the date that this account's password was last changed.
	 * 
	 * @return password changed date
	 */
	public Date getPasswordChangedDate();

	/**
	 * Returns the days to expire in account.
	 * 
	 * @return Returns the days left before account's password expires
	 */
	public int getDaysToExpire();

	/**
	 * Returns the account's groups used to map access rules to.
	 * 
	 * @return null if no groups, otherwise user's group names
	 */
	public String[] getUserGroups();

	/**
	 * Returns true if this account's credentials are locked.
	 * 
	 * @return account locked status
	 */
	public boolean isAccountLocked();

	/**
	 * Returns true if this account's password is expired.
	 * 
	 * @return password status
	 */
	public boolean isPasswordExpired();

	/**
	 * Returns the scope of the resource.
	 * 
	 * @return The scope of the resource.
	 */
	public String getResourceScope();

	/**
	 * Returns the access mode for the user account
	 * 
	 */
	public NIUserAccountAccessMode getAccessMode();

}
