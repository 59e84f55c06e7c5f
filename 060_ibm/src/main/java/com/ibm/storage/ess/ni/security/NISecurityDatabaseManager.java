package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.resource.NIUserGroupImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityDefault;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;

import java.util.List;
import java.util.Vector;

/**
 * Singleton that opens the security repository and fills in default settings, groups and accounts.
 * SECURITY_DATABASE_DIR is built once when the class loads. If db2j.system.home is unset, string
 * concatenation makes the path start with the literal text "null".
 */
public class NISecurityDatabaseManager {

    private static final Logger logger = NILoggerFactory.getLogger(NISecurityDatabaseManager.class);

    /**
     * ESSNI security database directory name.
     */
    private static final String SECURITY_DATABASE = ".SECURITY_DB";

    /**
     * ESSNI security database directory.
     */
    public static final String SECURITY_DATABASE_DIR =
        System.getProperty("db2j.system.home") + "/" + SECURITY_DATABASE + "/";

    /**
     * Trust store sub-directory under SECURITY_DATABASE_DIR.
     */
    public static final String TRUST_STORE_DIR = SECURITY_DATABASE_DIR + "TRUST_STORE_DIR/";

    /**
     * JAAS sub-directory under SECURITY_DATABASE_DIR.
     */
    public static final String JAAS_DIR = SECURITY_DATABASE_DIR + "JAAS_DIR/";
    
    /**
     * CimAgentUser directory path.
     */
    public static final String PATH_CIM_AGENT_USER = "/opt/essni/etc/cimAgentUser";

    /**
     * Set as a side effect of constructing the manager, so getDatabaseHelper() stays null until a
     * construction succeeds.
     */
    private static NISecurityDatabaseHelper dbHelper = null;
    private static NISecurityDatabaseManager databaseManager = null;

    /**
     * Constructor.
     */
    private NISecurityDatabaseManager() throws Exception {

        dbHelper = openRepository();

        logger.debug_general("Security repository is ready for use");
    }


    /**
     * returns handle to the local database manager
     * @return NISecurityDatabaseManager
     * reference to the database manager, or null if it could not be created
     */
    public static synchronized NISecurityDatabaseManager getDatabaseManager() {
        // A failed construction is logged and leaves the field null, so the next call tries again
        // instead of caching the failure.
        if (databaseManager == null) {
            try {
                databaseManager = new NISecurityDatabaseManager();
            } catch (Exception e) {
                logger.throwable(e);  
                databaseManager = null;
            }
        }
        return databaseManager;
    }


    /**
     * returns handle to the local database helper
     * @return NISecurityDatabaseHelper
     * reference to repository handler
     */
    public static synchronized NISecurityDatabaseHelper getDatabaseHelper() {
        if (dbHelper == null) {
            // Builds the manager only for its side effect of assigning dbHelper; the returned
            // manager is not needed here.
            getDatabaseManager();
        }
        return dbHelper;
    }


    private NISecurityDatabaseHelper openRepository() {

        // The repository is populated before the settings are read, so the security entry exists
        // unless its default insert failed.
        NISecurityDatabaseHelper result = openFileImplementation();

        // Log if not synchronized.
        NISecurityTableEntry settings = result.getSecurityEntry();
        // The out-of-sync flag is only logged here; nothing is repaired.
        if (settings.getOutOfSyncHMCs()) {
            logger.debug_general("Respositores out of sync flag = " + settings.getOutOfSyncHMCs());
        }

        return result;
    }


    private NISecurityDatabaseHelper openFileImplementation() {

        NISecurityDatabaseHelper result = NISecurityFileImplementation.getSecurityFileImplementation();

        // Runs on every start, not only the first, so existing groups get their allowed methods
        // refreshed each time.
        populateSecurityRepository(result);

        return result;
    }


    /**
     * Ensures one group exists with the current default allowed methods. existingGroups is a
     * snapshot of group names taken by the caller. An existing group keeps its description and
     * only has its method list replaced. Failures are logged and not thrown, so the remaining
     * groups are still processed.
     */
    private void updateOrCreateGroup(NISecurityDatabaseHelper databaseHelper,
                                     Vector existingGroups, String groupName) {

        String[] allowedMethods = NISecurityDefault.getMethodsForUserGroup(groupName);

        if (existingGroups.contains(groupName)) {

            // Get the existing group from the database
            NIUserGroupImpl group = (NIUserGroupImpl ) databaseHelper.getUserGroup(groupName);

            // If the group already exists then update its allowed methods
            if (group != null) {
                // Update allowed methods
                group.setAllowedMethods(allowedMethods);

                int rc = databaseHelper.updateUserGroup(group);
                if (rc != 0) {
                    logger.error("Failed to update " + groupName + " group: " +
                                 Integer.toHexString(rc));
                } else {
                    logger.debug_general("Updated allowed methods for " + groupName + " group");
                }
            } else {
                logger.error("Failed to query " + groupName + "group");
            }
        } else {
            // Group doesn't exist - create it and add it to the database
            String groupDesc = NISecurityDefault.getDescForUserGroup(groupName);

            // A new group takes both its description and its methods from NISecurityDefault.
            NIUserGroupImpl group = new NIUserGroupImpl(groupName, groupDesc,
                                                        allowedMethods);
            int rc = databaseHelper.insertUserGroup(group);
            if (rc != 0) {
                logger.error("Failed to create " + groupName + " group: " +
                             Integer.toHexString(rc));
            } else {
                logger.debug_general("Created " + groupName + " group");
            }
        }
    }


    /**
     * Makes sure the given group exists and has at least one user account.
     *  If the group has no users then its default account is inserted into the database.
     *  Only the Administrator and SecurityAdministrator groups are supported.
     *
     * @param databaseHelper - The repository handler
     * @param group - The name of the group whose default account is being checked
     *
     */
    protected void populateDefaultUserAccountForGroup(NISecurityDatabaseHelper databaseHelper,
                                                      String group) {

        // return if non-supported group name is provided
        if ("Administrator".equals(group) 
            || "SecurityAdministrator".equals(group)) {
            // continue execution
        } else {
            // Any other group name is rejected, because default credentials are defined only for
            // these two groups.
            logger.error("Unable to create default user account for group: " + group);
            return;
        }

        // make sure user group exists in repository
        if (databaseHelper.getUserGroup(group) == null) {

            logger.debug_general("Pupulating the security repository with group: " + group);
            // Passes a fresh name list, so the group is created rather than looked up as existing.
            updateOrCreateGroup(databaseHelper, databaseHelper.getAllUserGroupNames(), group);
        }

        // make sure default user account exists in repository
        if (databaseHelper.getNumUserInGroup(group) == 0) {

            // The check counts users in the group, not a specific account. If the group already
            // has any member, no default account is added even when the "admin" or "secadmin"
            // account itself is absent.
            logger.debug_general("Populating the security repository with default account for group: " + group);

            String username = null;
            String password = null;

            if ("Administrator".equals(group)) {
                username = "admin";
                password = "admin";
            } else {
                // only other supported case is that we do SecurityAdministrator checking
                username = "secadmin";
                password = "secadmin";
            }

            // Make new user account belonging only to the given group
            NIUserAccount userAccount =
                new NIUserAccountImpl(username, password,
                                      new String[] { group },
                                      "*");

            // Add the account to the database
            int rc = databaseHelper.insertUserAccount(userAccount);

            // A failed insert is only logged; repository startup continues.
            if (rc != 0) {
                logger.error("Failed to create default account for group: " + group + ", code: " +
                             Integer.toHexString(rc));
            }
        }
    }


    /**
     * This is called when the security repository is being initialized.
     * It inserts the default security settings if missing, updates or creates
     * the default user groups, and checks if all the default administrative
     * user accounts are present. If an account is not present then it is inserted.
     */
    private void populateSecurityRepository(NISecurityDatabaseHelper databaseHelper) {

        // Settings are inserted only when none exist, so stored settings are never overwritten
        // here.
        if (databaseHelper.getSecurityEntry() == null) {

            logger.debug_general("Populating the Security repository with the default security settings.");

            // Put the SecuritySettings in the repository
            NISecurityTableEntry securitySettings = new NISecurityTableEntry(
                5,
                90,
                true,
                true,
                false);

            int rc = databaseHelper.insertSecurityEntry(securitySettings);

            if (rc != 0) {
                logger.error("Failed to create default Security settings: " +
                             Integer.toHexString(rc));
            }
        }

        // Get the list of the current groups
        Vector groupNames = databaseHelper.getAllUserGroupNames();
        // Update or create the user groups

        updateOrCreateGroup(databaseHelper, groupNames,
                            "Administrator");
        // Each name appears once, so the single snapshot taken above stays accurate even though
        // earlier calls may insert groups.
        updateOrCreateGroup(databaseHelper, groupNames,
                            "SecurityAdministrator");
        updateOrCreateGroup(databaseHelper, groupNames,
                            "OperatorPhysicalConf");
        updateOrCreateGroup(databaseHelper, groupNames,
                            "OperatorLogicalConf");
        updateOrCreateGroup(databaseHelper, groupNames,
                            "OperatorCopyServices");
        updateOrCreateGroup(databaseHelper, groupNames,
                            "OperatorServiceFunctions");
        updateOrCreateGroup(databaseHelper, groupNames,
                            "Monitor");
        updateOrCreateGroup(databaseHelper, groupNames,
                            "Auditor");
        updateOrCreateGroup(databaseHelper, groupNames,
                            "Default");

        // Default accounts come after the groups because each account names its group. At this
        // point both groups have already been created or updated.
        populateDefaultUserAccountForGroup(databaseHelper,
            "Administrator");

        populateDefaultUserAccountForGroup(databaseHelper,
            "SecurityAdministrator");
    }

    /**
     * Update the user groups with the latest methods allowed information.
     * Note: Only the allowed methods of each group are updated.
     */
    protected void updateUserGroupMethodsAllowed(NISecurityDatabaseHelper databaseHelper) {

        // Get a list of the existing user groups
        List groupNames = databaseHelper.getAllUserGroupNames();

        // Covers every group stored in the repository, including ones not in the default list
        // populated at startup.
        for (int i = 0; i < groupNames.size(); ++i) {
            String currentGroupName = (String ) groupNames.get(i);

            NIUserGroupImpl currentGroup =
                    (NIUserGroupImpl ) databaseHelper.getUserGroup(currentGroupName);

            // A group listed by name but not readable is logged and skipped, and the loop goes on
            // to the next one.
            if (currentGroup != null) {
                String[] latestMethods =
                        NISecurityDefault.getMethodsForUserGroup(currentGroupName);
                currentGroup.setAllowedMethods(latestMethods);

                int rc = databaseHelper.updateUserGroup(currentGroup);
                if (rc != 0) {
                    logger.error("Failed to update group " + currentGroupName +
                        ": " + Integer.toHexString(rc));
                }
            } else {
                logger.error("Failed to query group: " + currentGroupName);
            }
        }
    }
}
