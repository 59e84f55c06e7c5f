package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;

/**
 * The sole purpose of this class is to ensure that when certain types of user accounts are created,
 * modified and managed, only those types of user accounts are allowed to manage those types of
 * user accounts.
 * <p>
 */
public class NIDualControlSupervisor
{
    private static final Logger logger =
        NILoggerFactory.getLogger(NISecurityDefault.class);

    /**
     * Simple methods for supervising user/group assignments within a DS account in order to check for
     * dual control breaches.
     *
     * @param authInfo The current users authorization information.
     * @param dsUserGroups The user group array for the account being managed
     *
     * @throws NIUnauthorizedServerException If a breach has occurred.
     */
    public static void authorizeUserGroups(
        NIAuthorizationInfo authInfo,
        String[] dsUserGroups)
    throws NIUnauthorizedServerException
    {
        // Check every group being assigned against the current user's authority
        for (int i = 0; dsUserGroups != null && i < dsUserGroups.length; i++)
        {
            authorizeUserGroup(authInfo, dsUserGroups[i]);
        }
    }

    /**
     * Simple methods for supervising user/group assignments within a DS account in order to check for
     * dual control breaches.
     *
     * @param authInfo The current users authorization information.
     * @param dsUserGroup The user group for the account being managed
     *
     * @throws NIUnauthorizedServerException If a breach has occurred.
     */
    public static void authorizeUserGroup(
        NIAuthorizationInfo authInfo,
        String dsUserGroup)
    throws NIUnauthorizedServerException
    {
        if (authInfo != null)
        {
            // An admin may operate on any group except secadmin.
            if (authInfo.authorizedAs("Administrator"))
            {
                if ("SecurityAdministrator".equals(dsUserGroup))
                {
                    logger.error(
                        "Dual Control Breach: admin account ["
                            + authInfo.getUserName()
                            + "] trying to operate on secadmin group");

                    throw new NIUnauthorizedServerException(
                        2,
                        5,
                        "Admin not allowed to operate upon/against secadmin group");
                }
            }
            else if (authInfo.authorizedAs("SecurityAdministrator"))
            {
                // A secadmin may only operate on the secadmin group.
                if (!"SecurityAdministrator".equals(dsUserGroup))
                {
                    logger.error(
                        "Dual Control Breach: secadmin account ["
                            + authInfo.getUserName()
                            + "] trying to operate on non-secadmin group ["
                            + dsUserGroup + "]");

                    throw new NIUnauthorizedServerException(
                        2,
                        6,
                        "Secadmin not allowed to operate upon/against non-secadmin group");
                }
            }
        }
    }

    /**
     * Simple methods for supervising user/group assignments within a DS account in order to check for
     * dual control breaches.
     *
     * @param authInfo The current users authorization information.
     * @param userAccount The name of the account being managed
     *
     * @throws NIUnauthorizedServerException If a breach has occurred.
     */
    public static void authorizeUserAccount(
        NIAuthorizationInfo authInfo,
        String userAccount)
    throws NIUnauthorizedServerException
    {
        // Look up the account by name and check it.
        authorizeUserAccount(
            authInfo,
            NISecurityDatabaseManager
                .getDatabaseHelper()
                .getUserAccount(userAccount));
    }

    /**
     * Simple methods for supervising user/group assignments within a DS account in order to check for
     * dual control breaches.
     *
     * @param authInfo The current users authorization information.
     * @param user The account being managed
     *
     * @throws NIUnauthorizedServerException If a breach has occurred.
     */
    public static void authorizeUserAccount(
        NIAuthorizationInfo authInfo,
        NIUserAccount user)
    throws NIUnauthorizedServerException
    {
        // A null user account should never occur; it is rejected as a breach.
        if (authInfo != null)
        {
            if (user == null)
            {
                logger.error(
                    "Dual Control Breach: account ["
                        + authInfo.getUserName()
                        + "] trying to operate on null user... "
                        + "should never happen");

                throw new NIUnauthorizedServerException(
                    2,
                    1,
                    "User is null. Should never get here");
            }

            String groups[] = user.getUserGroups();
            // If this user account represented by the NIAuthorizationInfo is admin,
            // then only allow the ability to modify if the <code>user</code> parameter
            // is not secadmin.
            if (authInfo.authorizedAs("Administrator"))
            {
                if (NISecurityUtil.isSecurityAdminAccount(groups))
                {
                    logger.error(
                        "Dual Control Breach: admin account ["
                            + authInfo.getUserName()
                            + "] trying to operate on secadmin user ["
                            + user.getName() + "]");

                    throw new NIUnauthorizedServerException(
                        2,
                        5,
                        "Admin not allowed to modify secadmin");
                }
            }
            else if (authInfo.authorizedAs("SecurityAdministrator"))
            {
                // A secadmin may only operate on accounts that are solely secadmin.
                if (groups.length > 1
                    || !NISecurityUtil.isSecurityAdminAccount(groups))
                {
                    logger.error(
                        "Dual Control Breach: secadmin account ["
                            + authInfo.getUserName()
                            + "] trying to operate on non-secadmin user ["
                            + user.getName() + "]");

                    throw new NIUnauthorizedServerException(
                        2,
                        6,
                        "Secadmin not allowed to modify non-secadmin");
                }
            }
            else
            {
                // Neither secadmin nor admin user is running this method.
                String currentUserName = authInfo.getUserName();
                String verifiedUserName = user.getName();

                // Be sure that the only user name modifiable is the current user
                if (!currentUserName.equals(verifiedUserName))
                {
                    logger.error(
                        "Dual Control Breach: non-secadmin and non-admin account ["
                            + currentUserName
                            + "] trying to operate on other user ["
                            + verifiedUserName + "]");

                    throw new NIUnauthorizedServerException(
                        2,
                        7,
                        "Non-secadmin and non-admin not allowed to modify other user account");
                }
            }
        }
    }
}
