/*
 * Wraps the NI security service for role work: creating and deleting custom roles inside a
 * long-running task, and loading the storage image's roles into the cache. Create and delete set a
 * task status before the NI call and a task detail after it. They gather any failure into a
 * MultipleInternalExceptions and pass it to log.throwError once it holds anything. queryRoles
 * instead records problems in the caller's collection or only logs them. After caching the roles,
 * queryRoles adds a combined logical-and-copy role and moves local-user counts from the logical
 * and copy roles to it. The roles and counts it changes are touched under the image's roles lock,
 * and accounts are read under the complex's policy and user-accounts lock.
 */
package com.ibm.gem.essni;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LocalAuthenticationPolicy;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The Class ESSNIAdapter_Role contains interactions
 * with NI for Roles.
 */
public class ESSNIAdapter_Role extends ESSNIAdapter_Component
{

    /** The Constant log. */
    private final static GemLogger log = GemLogUtilities.getGemLogger();

    /** The Constant CLASSNAME. */
    private final static String CLASSNAME = ESSNIAdapter_Role.class.toString();


    /**
     * Instantiates a new role adapter.
     *
     * @param ni the owning ESSNIAdapter
     *
     */
    public ESSNIAdapter_Role(ESSNIAdapter ni)
    {
        super(ni);
    }


    /**
     * Creates role with specified permissions.
     *
     * @param task the task.
     * @param name the role name.
     * @param description the role description (optional).
     * @param permissions permissions to assign to the role.
     * @throws TaskCancelledException
     * @throws MultipleInternalExceptions
     */
    public void createRole(BaseTask task, String name, String description, List<NICustomRolesPermissions> permissions)
            throws MultipleInternalExceptions
            , TaskCancelledException
    {
        String METHOD = "createRole(BaseTask, String, String, List<NICustomRolesPermissions>)";
        log.logEntry(CLASSNAME, METHOD);

        // Collects the single failure this call can produce, either from an unsuccessful result or
        // from an NI server exception, so both reach log.throwError the same way.
        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        String[] inserts = new String[]{name};
        // The status is set before the NI call, so the task shows which role is being created even
        // when the call then fails or throws.
        task.setLongRunningTaskStatus(GemBundles.Tasks, "create_role_task_status.creating_role", inserts);

        try
        {
            NISecurityService securityService = getServices().getSecurityService();

            /* Create the custom role. */
            NISecurityResult result = securityService.createCustomRole(name, description, permissions);

            if (!result.isSuccessful())
            {
                task.setLongRunningTaskDetail(GemBundles.Tasks, "create_role_task_detail.create_role_failed", inserts);
                // The failed NI result is turned into an InternalException, with the role name as
                // the context shown to the user.
                InternalException ce = ESSNIUtils.createInternalException(result, name);
                mce.addException(ce);
            }
            else
            {
                task.setLongRunningTaskDetail(GemBundles.Tasks, "create_role_task_detail.created_role", inserts);
            }

            // The collection can only be non-empty here when the result above was unsuccessful; a
            // successful create skips this and only logs the exit.
            if (mce.getSize() > 0)
            {
                log.throwError(CLASSNAME, METHOD, "", mce);
            }
        }
        catch (NIServerException ex)
        {
            // A server exception skips the detail update, so the task keeps the creating status
            // while the converted exception goes to log.throwError.
            mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
            log.throwError(CLASSNAME, METHOD, "", mce);
        }

        log.logExit(CLASSNAME, METHOD, null);
    }


    /**
     * Deletes role.
     *
     * @param task the task.
     * @param role the role name.
     * @return true if all good.
     * @throws TaskCancelledException
     * @throws MultipleInternalExceptions
     */
    public boolean deleteRole(BaseTask task, String role)
            throws MultipleInternalExceptions
            , TaskCancelledException

    {
        String _METHOD = "deleteRole(BaseTask task, String role)";
        log.logEntry(CLASSNAME, _METHOD, "delete role=" + role);

        // Stays true unless NI returns an unsuccessful result. When an NI exception is caught it
        // stays true, but the exception is still added to mce and reaches log.throwError below.
        boolean result = true;
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        String[] inserts = new String[]{role};
        task.setLongRunningTaskStatus(GemBundles.Tasks, "remove_role_task_status.removing_role", inserts);

        try
        {
            NISecurityService securityService = getServices().getSecurityService();

            NISecurityResult result1 = securityService.deleteCustomRole(role);

            if (!result1.isSuccessful())
            {
                task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_role_task_detail.remove_role_failed", inserts);
                // The return code is logged in hexadecimal, so a code of 255 appears as "ff".
                log.log(CLASSNAME, _METHOD, "Failed to remove role " + role + ", return code = " + Integer.toHexString(result1.getCode()));
                // The failed result is handed to handleNIResult together with mce, and the role
                // name is passed as context.
                handleNIResult(result1, mce, "role" + role);
                result = false;
            }
            else
            {
                task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_role_task_detail.removed_role", inserts);
                log.log(CLASSNAME, _METHOD, "Successfully removed role " + role);
            }
        }
        catch (NIUnsupportedException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when deleting role");

            handleNIException(exc, mce);
        }
        catch (NIServerException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIServerException when deleting role");

            handleNIException(exc, mce);
        }


        // A single check after both catches, so failed results and caught NI exceptions are
        // reported to the caller through the same log.throwError path.
        if (mce.getSize() > 0)
        {
            log.throwError(CLASSNAME, _METHOD, "when deleting role exception: ", mce);
        }

        log.logExit(CLASSNAME, _METHOD, "Success=" + result);
        return result;
    }

    /**
     * querys the Roles
     */
    public void queryRoles(StorageImageContainer sic, MultipleInternalExceptions mce)
    {
        // Errors are never thrown from here. Server failures are added to the caller's mce, and an
        // unsupported-operation exception is only logged.
        final String methodName = "queryRoles(StorageImageContainer, MultipleInternalExceptions)";
        log.logEntry(CLASSNAME, methodName, null);
        try
        {
            NISecurityService securityService = getServices().getSecurityService();
            NIUserGroupsResult result = securityService.getRoles();
            if (!result.isSuccessful())
            {
                log.log(CLASSNAME, methodName, "Failed to query roles");
                handleNIResult(result, mce, "Failed to query roles");
            }
            else
            {
                ArrayList<NIUserGroup> userGroupsList = new ArrayList<NIUserGroup>();
                NIUserGroup[] userGroups = result.getUserGroups();
                for (int i = 0; i < userGroups.length; i++)
                {
                    // A group is dropped only when it is neither a known GemUserRole nor a custom
                    // group. A custom group whose name GemUserRole does not recognise is still
                    // kept, as is any group GemUserRole recognises.
                    if (GemUserRole.getGemUserRoleByRole(userGroups[i].getName()) == null && !userGroups[i].isCustomGroup())
                    {
                        log.log(CLASSNAME, methodName, "User group " + userGroups[i].getName() + " is not a static role");
                    }
                    else
                    {
                        userGroupsList.add(userGroups[i]);
                    }
                }
                NIUserGroup[] niUserGroups = userGroupsList.toArray(new NIUserGroup[userGroupsList.size()]);
                // Only the filtered groups are passed to the cache update.
                CacheUpdater.updateRole(sic, niUserGroups);

                // The combined role is built here from GemUserRole rather than taken from the NI
                // result, and it is added under the roles lock like the other cached roles.
                RoleResource logicalCopyOpRole = new RoleResource(GemUserRole.logical_copy_services_operator.getRole(), "Logical and Copy Operator combined role");
                synchronized (sic.getRolesLock())
                {
                    sic.addRole(logicalCopyOpRole);
                }

                StorageComplexContainer scc = sic.getStorageComplexContainer();

                LocalAuthenticationPolicy localPolicy = null;
                // All three counters start at zero and move only in the account loop below. Each
                // account with no custom role and the built-in logical_and_copy_operator role
                // lowers logical and copy by one and raises combined by one. Two such accounts
                // give -2, -2 and +2.
                int cntLogical = 0, cntCopy = 0, cntCombined = 0;
                if (scc != null)
                {
                    synchronized (scc.getPolicyAndUserAccountsLock()){
                        localPolicy = scc.getLocalAuthenticationPolicy();
                        Collection<UserAccount> localUsers = localPolicy.getUserAccounts();
                        // users with the combined role are moved from the logical and copy counts to the combined count
                        for (UserAccount localUser : localUsers)
                        {
                            if (localUser.getCustomRole() == null && localUser.getRole() == UserAccount.Role.logical_and_copy_operator)
                            {
                                cntLogical--;
                                cntCopy--;
                                cntCombined++;
                            }
                        }
                    }

                    StringBuilder sb = new StringBuilder();
                    synchronized (sic.getRolesLock())
                    {
                        RoleResource logicalRole = sic.getRoles(GemUserRole.logical_operator.getRole());
                        RoleResource copyRole = sic.getRoles(GemUserRole.copy_services_operator.getRole());
                        RoleResource combinedRole = sic.getRoles(GemUserRole.logical_copy_services_operator.getRole());
                        // A role is adjusted only when it exists in the cache and its counter has
                        // moved. With cntLogical at -2, a logical role that held 5 local users
                        // ends at 3, and the log text reads "Subtracting '-2'. Total '3'."
                        if (logicalRole != null && cntLogical < 0)
                        {
                            logicalRole.setLocalUsers(logicalRole.getLocalUsers() + cntLogical);
                            sb.append("Logical operator role count updated. Subtracting '" + cntLogical + "'. Total '" + logicalRole.getLocalUsers() + "'.");
                        }
                        if (copyRole != null && cntCopy < 0)
                        {
                            copyRole.setLocalUsers(copyRole.getLocalUsers() + cntCopy);
                            sb.append("Copy operator role count updated. Subtracting '" + cntCopy + "'. Total '" + copyRole.getLocalUsers() + "'.");
                        }
                        // The combined role's count is raised by the number of matching accounts.
                        // For example, 0 + 2 gives 2 when the role was just added with no local
                        // users.
                        if (combinedRole != null && cntCombined > 0)
                        {
                            combinedRole.setLocalUsers(combinedRole.getLocalUsers() + cntCombined);
                            sb.append("Logical Copy operator role count updated. Adding up '" + cntCombined + "'. Total '" + combinedRole.getLocalUsers() + "'.");
                        }
                    }
                    // The three counters always move together, so a zero combined count means no
                    // role was adjusted and the builder is empty.
                    if (cntCombined == 0)
                    {
                        log.log(CLASSNAME, methodName, "No users with combined role found.");
                    }
                    else
                    {
                        log.log(CLASSNAME, methodName, sb.toString());
                    }
                }                
                else 
                {
                    // Without a storage complex the roles stay cached, including the combined
                    // role, but no local-user counts are moved.
                    log.log(CLASSNAME, methodName, "Storage Complex Container is null.");
                }
            }

        }
        catch (NIUnsupportedException niue)
        {
            // An unsupported security service is logged as unexpected, and nothing is added to
            // mce.
            log.logUnexpectedError(CLASSNAME, methodName, niue);
        }
        catch (NIServerException exc)
        {
            // Server failures are converted, logged and added to the caller's collection, leaving
            // the caller to decide whether to report them.
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, methodName, cex);
            mce.addException(cex);
        }

        log.logExit(CLASSNAME, methodName, null);
    }

}
