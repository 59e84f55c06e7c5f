package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;

/**
 * <p>
 * Interface for local authentication configuration NI model object.
 * </p>
 *
 */
public interface NILocalAuthenticationPolicy extends NIAuthenticationPolicy {

    /**
     * Returns the local user account list. A user account in the list contains a user
     * name, a group name and an indicator whether the user account is locked.
     *
     * @return list of user accounts
     */
    public NIUserAccount[] getUserAccounts() throws NIUnauthorizedServerException;

    /**
     * Returns the maximum number of failed login attempts allowed before a user is locked.
     *
     * @return maximum number of failed login attempts
     */
    public int getMaxFailedLogins() throws NIUnauthorizedServerException;

    /**
     * Returns the number of days before the password expires.
     *
     * @return number of days to expire
     */
    public int getDaysToExpire() throws NIUnauthorizedServerException;

    /**
     * Adds a user account in local user list and assigns an initial role.
     *
     * @param account a local user account to be added. A user account in the list contains a
     *            user name, a group name, password and an indicator whether the user
     *            account is locked.
     */
    public void addUserAccount(NIUserAccount account);

    /**
     * Delete a user account from the local user list.
     *
     * @param userName the name of the user account.
     */
    public void deleteUserAccount(String userName);

    /**
     * Set the whole list of user accounts.
     *
     * @param userList accounts in the local user list. A user account in the list contains a user name, initial
     *            role name, password and an indicator whether the user is locked out.
     */
    public void setUserAccountList(NIUserAccount[] userList);

    /**
     * Modify the user account name and/or domain name.
     *
     * @param currentName the current name of the local account.
     * @param newName a new name for local account
     */
    public void modifyUserAccountName(String currentName, String newName);

    /**
     * Changes the password for a local user account.
     *
     * @param userName the name of the user account.
     * @param newPassword new password for local account
     */
    public void modifyUserAccountPassword(String userName, String newPassword);

    /**
     * Lock a local user account. If the user account does not exist currently in NI, throws
     * exception NIResourceNotFoundException.
     *
     * @param userName the name of the user account.
     */
    public void lockUserAccount(String userName);

    /**
     * Unlock a local user account. If the user account does not exist currently in NI, throws
     * exception NIResourceNotFoundException. If the user account is already unlocked, it
     * silently returns without attempt to change user state.
     *
     * @param userName the name of the user account.
     */
    public void unlockUserAccount(String userName);

    /**
     * Assign a role (such as 'administrator' initially) to local user account. If the role cannot be found,
     * throws exception NIResourceNotFoundException.
     *
     * @param userName the name of the user account.
     * @param roleName the initial role name.
     */
    public void assignUserAccount(String userName, String roleName);

    /**
     * Unassign a role to local user account. If the role cannot be found, throws exception
     * NIResourceNotFoundException.
     *
     * @param userName the name of the user account.
     * @param roleName the initial role name.
     */
    public void unassignUserAccount(String userName, String roleName);

    /**
     * Set the maximum number of failed login attempts allowed before a user is locked.
     * As of now, zero indicates the number is unlimited.
     *
     * @param maxFailedLogins maximum number of failed login attempts
     */
    public void setMaxFailedLogins(int maxFailedLogins);

    /**
     * Set the number of days required to expire user password. As of now, zero indicates the
     * password never expires.
     *
     * @param daysToExpire number of days to expire.
     */
    public void setDaysToExpire(int daysToExpire);

    /**
     * @return the minimum password length
     */
    public int getPasswordMinLength() throws NIUnauthorizedServerException;

    /**
     * @return the minimum password age in days
     */
    public int getPasswordMinAge() throws NIUnauthorizedServerException;

    /**
     * @return the password history size
     */
    public int getPasswordHistory() throws NIUnauthorizedServerException;

    public void setPasswordMinLength(int passwordMinLength);

    public void setPasswordMinAge(int passwordMinAge);

    public void setPasswordHistory(int passwordHistory);

    /**
     * Reset user security password settings.
     */
    public void resetPasswordSettings() throws NIUnauthorizedServerException;

    /**
     * Modify a user's resource scope.
     */
    public void modifyUserResourceScope(String userName, String newResourceScope);
}
