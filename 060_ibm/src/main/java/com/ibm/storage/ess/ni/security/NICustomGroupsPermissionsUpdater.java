/*
 * Runs on its own thread to bring the allowed-method lists of stored user groups in line with
 * their permissions. It loads the groups from the security database helper, rebuilds each group's
 * method list from its permissions through the permissions processor, and compares it with the
 * array the group already holds. Only a group whose list differs gets the new array and is sent to
 * the security synchronizer, with up to five attempts spaced half a second apart.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserGroupImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.security.common.NICustomRolesPermissionsProcessor;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NICustomGroupsPermissionsUpdater extends Thread {

    private static final Logger logger                             = NILoggerFactory.getLogger(NICustomGroupsPermissionsUpdater.class);

    /**
     * Pause in milliseconds between a failed synchronizer request and the next attempt.
     */
    private static final long   RETRY_REQUEST_WAIT_TIME            = 500;

    /**
     * Upper bound on synchronizer requests made for one changed group.
     */
    private static final int    RETRIES_UPDATE_CUSTOM_ROLE         = 5;

    /**
     * Passed both to the group lookup and to the method builder.
     */
    public static final boolean SYNC_DATA_FLAG                     = true;

    @Override
    public void run()
    {
        logger.debug_general("NICustomGroupsPermissionsUpdater started. Update the custom groups.");
        String[] allowedMethods;

        NIUserGroupImpl userCustomGroup;
        List<NICustomRolesPermissions> permissions;
        NISecurityResult result;
        NISynchronizationData data;

        List<NIUserGroupImpl> groups = NISecurityDatabaseManager.getDatabaseHelper()
                                                                .getAllUserGroups(SYNC_DATA_FLAG);

        // A null or empty group list ends the thread with nothing sent.
        if (groups == null || groups.isEmpty()) {
            return;
        }

        for (NIUserGroupImpl group : groups) {
            userCustomGroup = group;
            permissions = userCustomGroup.getPermissions();
            List<String> methods = new ArrayList<String>();

            // The processor fills the methods list in place from the group's permissions.
            NICustomRolesPermissionsProcessor.buildServicesMethods(methods,
                                                                   permissions,
                                                                   SYNC_DATA_FLAG);

            allowedMethods = new String[methods.size()];
            methods.toArray(allowedMethods);

            // Arrays.equals compares element by element in order, so the same methods in a
            // different order count as a change, and a null stored array never equals a freshly
            // built one, even an empty one.
            if (!Arrays.equals(userCustomGroup.getAllowedMethods(),
                             allowedMethods)) {
                // resend the custom group
                result = new NISecurityResultImpl(false,
                                                  1);
                // The group is updated before sending so the synchronizer receives the new list;
                // the result starts as a failure so the loop runs at least once.
                userCustomGroup.setAllowedMethods(allowedMethods);
                // Counting down from five gives at most five requests, for example success on the
                // third request stops after three.
                for (int retries = RETRIES_UPDATE_CUSTOM_ROLE; !result.isSuccessful()
                                                               && retries > 0; retries--) {

                    data = new NISynchronizationData(2,
                                                     2,
                                                     userCustomGroup,
                                                     null,
                                                     true);
                    result = NISecuritySynchronizer.getSecuritySynchronizer()
                                                   .performRequest(data);
                    if (result.isSuccessful()) {
                        logger.debug_general("Custom roles allowed methods updated for custom group: "
                                             + userCustomGroup.getName());
                        break;
                    }

                    // The result code is logged in hexadecimal.
                    logger.error("Failed to update custom roles allowed methods for custom group: "
                                 + userCustomGroup.getName()
                                 + ", ERROR code: "
                                 + Integer.toHexString(result.getCode()));

                    // Sleep sometime before next iteration
                    try {
                        // An interrupt during the wait is printed and the retry loop simply
                        // continues.
                        Thread.sleep(RETRY_REQUEST_WAIT_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    logger.debug_general("Retrying update custom role for custom group: " + userCustomGroup.getName());

                }

            }
            else {
                logger.debug_general("Custom roles up to date");
            }
        }
    }

}
