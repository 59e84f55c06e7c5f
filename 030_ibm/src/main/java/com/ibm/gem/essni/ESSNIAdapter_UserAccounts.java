package com.ibm.gem.essni;

import com.ibm.evo.events.PollingManager;
import com.ibm.evo.msg.Bundles;
import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Adapter component for user account work through the NI security service. Each task method
 * follows one pattern: it posts a status line to the task before the call and a detail line after
 * it. Failed results and NI exceptions are gathered into a local MultipleInternalExceptions, which
 * is handed to log.throwError once the calls are done. A method returns false only when a result
 * came back unsuccessful; an exception leaves the return value true and is carried in that
 * container alone.
 */
public class ESSNIAdapter_UserAccounts extends ESSNIAdapter_Component
{
    // the log file for the primary ESS NI adapter object
    private static final GemLogger log = GemLogUtilities.getGemLogger();

    // the class name of this object
    private static final String CLASSNAME = 
            ESSNIAdapter_UserAccounts.class.toString();

    public ESSNIAdapter_UserAccounts(ESSNIAdapter adapter)
    {
        super(adapter);
    }

    /**
     * Query the remote resources and add the user account connections to the
     * container.  Requires that the list of users on the remote server has
     * already been retrieved.
     * 
     * @param plexContainer
     *            the container into which the user account data will be placed
     * @param mie
     *            the exception container for any conditions that occurred
     */
    public void populateUserAccountConnections(
            StorageComplexContainer plexContainer,
            MultipleInternalExceptions mie)
    {
        String _METHOD = "populateUserAccountConnections";
        log.logEntry(CLASSNAME, _METHOD);
        NIClientDescriptor[] niClientDescriptors;

        EssDomain domain = plexContainer.getDomainForSession();
        NISecurityService securityService = null;
        if (domain == null)
        {
            // remote logical services does not use a remote session, but
            // gets the appropriate information from the local domain
            domain = BaseLogic.getDomainManager().getLocalDomain();
            
            if (plexContainer.getDomainForSession() != null
                    && domain.getId().equals(
                    plexContainer.getDomainForSession().getId()) == false)
            {
                // domains mismatch, can't continue
                return;
            }
            else 
            {
                // for remote logical services the info can be retrieved from
                // another local complex in the same domain
                securityService = domain.getNIServices().getSecurityService();
            }
        }

        if (securityService == null) 
        {
            securityService = getServices().getSecurityService();
        }
        
        if (securityService == null)
        {
            return;
        }
        
        try
        {
            // Read before the who query so that, once the lock is held, the name can be compared
            // against the current one. A change in between is only logged; the pass then goes on
            // with the newer name.
            String localPolicyNameBeforeQuery = 
                plexContainer.getLocalAuthenticationPolicy().getPolicyName();
            
            // This baseline event will be used to check the time stamp of all
            // removed/created users in this cycle
            DSResource.EventInfo baseline =
                    DSResource.EventInfo.createBaselineEventInfo();
            
            // The remote query runs outside the policy lock, so the lock is not held while waiting
            // on the server.
            niClientDescriptors = domain.getNIServices().getEssniService()
                    .whoOnServer();
            log.logCache(CLASSNAME, _METHOD,
                    "Queried who result:" + Arrays.asList(niClientDescriptors));
            NIAuthenticationInfo cimAuthInfo = domain.getAuthenticationInfo();
            
            // Populate the active policy with the current users

            // create the lists of users that are created, modified, and deleted
            // so they can be properly indicated to the polling listeners
            Set<UserAccount> usersModified = new HashSet<UserAccount>();
            Collection<UserAccount> usersCreated =
                    new ArrayList<UserAccount>();
            Collection<UserAccount> usersDeleted =
                    new ArrayList<UserAccount>();
           
            // All reads and changes of the active policy's users happen under this lock. Events
            // are fired only after it is released.
            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                // get the local and active policy names
                String localPolicyName = 
                    plexContainer.getLocalAuthenticationPolicy().getPolicyName();
                String activePolicyName = 
                    plexContainer.getActivePolicy().getPolicyName();
                if (localPolicyName.equals(localPolicyNameBeforeQuery) == false)
                {
                    log.logCache(CLASSNAME, _METHOD,
                                    "Somethings wrong.  The local policy name changed from "
                                            + localPolicyNameBeforeQuery
                                            + " to "
                                            + localPolicyName);
                }

                // clear the clients/connections before repopulation.
                // remove any previously existing non-local policy users
                // that were not seen in this iteration.
                for(UserAccount user : plexContainer.getActivePolicy()
                        .getUserAccounts())
                {
                    // If the user was not in the local policy and did not
                    // exist before this cycle, it should be deleted
                    if (user.getIsInLocalPolicy() == false &&
                            user.getBaseline_eventInfo()
                                    .isOlder(baseline))
                    {
                        
                        // local policy users are not populated by this method,
                        // so clear them and remove users that are not in
                        // the local policy
                        plexContainer.getActivePolicy().removeUser(user
                                .getName());
                        usersDeleted.add(user);
                        log.logCacheDebug(CLASSNAME, _METHOD,
                                "Remote user removed from cache: "
                                        + user.getName());
                    }
                    else if (user.clearConnections(baseline.getTimeStamp()))
                    {
                        usersModified.add(user);
                        log.logCacheDebug(CLASSNAME, _METHOD,
                            "Connections cleared for user: "
                                    + user.getName());
                    }
                    else
                    {
                        log.logCacheDebug(CLASSNAME, _METHOD,
                            "Connections not cleared for user: "
                                    + user.getName());
                    }
                }
                
                // add all currently active users to the cache
                for(NIClientDescriptor niClientDescriptor:
                    niClientDescriptors)
                {
                    log.logDebug(CLASSNAME, _METHOD, 
                        "NIClientDescriptor is: " + niClientDescriptor);
                    
                    // check to see which policy the user authenticated
                    // through.  If the policy name is the currently displayed
                    // local policy, then they are considered a local user.
                    // If their policy name is an inactive policy, treat
                    // them as a remote policy user
                    String userPolicyName = 
                        niClientDescriptor.getPolicyAuthenticatedThrough()
                                .getPolicyName();
                    
                    boolean isLocal = userPolicyName.equals(localPolicyName);
                    // Only users who authenticated through the active policy are cached.
                    // Descriptors for any other policy are skipped.
                    boolean isActivePolicyUser = 
                        userPolicyName.equals(activePolicyName);
                    
                    // Populate the user accounts for the active policy.  If the
                    // user is in the local policy, then it should already exist
                    // in the cache, so add the connection to that user.
                    // If it is in the active policy but was not seen
                    // in the user query, then create a new user and add it
                    // to the cached container.  If the user is not in the
                    // active policy, ignore it.
                    if (isActivePolicyUser)
                    {
                        UserAccount existingUser = plexContainer.getActivePolicy()
                                .getUserAccount(
                                    niClientDescriptor.getUserName());
                        // A user already in the cache only gains a connection. Every other
                        // case drops to the branch below, which also covers a local user not yet
                        // cached; that user is created with isLocal true.
                        if (existingUser != null)
                        {
                            // Should already exist.  Add connection to user
                            // and add to list of modified users
                            if (existingUser.addConnection(
                                    niClientDescriptor,
                                    baseline.getTimeStamp()))
                            {
                                usersModified.add(existingUser);
                                log.logCacheDebug(CLASSNAME, _METHOD,
                                        "Connection added for user "
                                                + existingUser.getName());
                            }
                        }
                        // if it doesn't exist, and it's not the local user,
                        // create a new remote user
                        else if (cimAuthInfo.getUsername().equals(
                                niClientDescriptor.getUserName()) == false)
                        {
                            log.logCacheDebug(CLASSNAME, _METHOD, 
                                "Adding remote user "
                                    + niClientDescriptor.getUserName());
                            // The new account takes this pass's baseline, so the removal loop
                            // keeps it in this pass and drops it in the next.
                            UserAccount newUser = new UserAccount(
                                    niClientDescriptor, baseline,
                                    isLocal);
                            plexContainer.getActivePolicy()
                                    .addUserAccount(newUser);
                            usersCreated.add(newUser);
                        }
                    }
                }
            }
            // Now fire the polling events, after all processing is done.
            for(UserAccount user : usersDeleted)
            {
                // Note: The deleted resource has a null Session object because
                // it no longer belongs to an authenticated connection
                PollingManager.addEvent(
                        new ResourceEvent(null,
                                com.ibm.evo.events.ResourceEvent.EventType.DELETED,
                                user));
            }
            for (UserAccount user : usersCreated)
            {
                // Note: The created resource has a null Session object
                PollingManager.addEvent(
                        new ResourceEvent(null,
                                com.ibm.evo.events.ResourceEvent.EventType.CREATED,
                                user));
            }
            for (UserAccount user : usersModified)
            {
                // indicate to the gem task listeners that this user account has
                // been modified because its connections have changed
                PollingManager.addEvent(
                        new ResourceEvent(null,
                                com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
                        user));
            }
        }
        catch (NIUnsupportedException niue)
        {
            log.logUnexpectedError(CLASSNAME, _METHOD, niue);
        }
        catch (NIServerException ex)
        {
            InternalException cex = 
                ESSNIUtils.createInternalExceptionfromNIServerException(ex);
            log.logError(CLASSNAME, _METHOD, cex);
            ESSNIUtils.addException(mie, cex);
        }

        log.logExit(CLASSNAME, _METHOD, null);
    }

    /**
     * Create a user, in the background.
     * 
     * @param userName 
     *                 the user's user name
     * @param password 
     *                 the user's password
     * @param niUserGroups
     *                 the new group(s) for the user
     * @param scope
     *                 the scope of the user
     * @param scc
     *                 the storage complex container
     * @throws MultipleInternalExceptions
     *                 container for any exception thrown during the user creation
     *                 process
     */
    public void createUser(BaseTask task,String userName, String password, String[] niUserGroups, String scope,
                            StorageComplexContainer scc)
                        throws MultipleInternalExceptions,
                               TaskCancelledException
    {
        String METHOD = "createUser(String, String, String[], String, StorageComplexContainer)";
        log.logEntry(CLASSNAME, METHOD);    
        
        NIUserAccount userAccount = null;
        
        // A null scope picks the factory overload that takes no scope.
        if (scope != null)
        {
            userAccount = NIResourceFactory.newUserAccount(userName, password, niUserGroups,
                    scope);
        }
        else
        {
            userAccount = NIResourceFactory.newUserAccount(userName, password, niUserGroups);
        }
        
        // This holds at most one exception: either the failed add result or the server exception.
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        String[] inserts = new String[1];
        inserts[0]= userName;
        // The single insert is the user name, used by both the status message and the detail
        // message.
        task.setLongRunningTaskStatus(GemBundles.Tasks,
                "create_user_task_status.creating_user", inserts);
        // NIUnsupportedException is not caught here, unlike the other task methods.
        try
        {
            NISecurityService securityService = getServices().getSecurityService();
            NISecurityResult result = securityService.addUserAccount(userAccount);
            if (result.isSuccessful() == false)
            {
                // Add the exception for this user to the multiple internal exception
                task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "create_user_task_detail.create_user_failed", inserts);
                InternalException ce = ESSNIUtils.createInternalException(result, userName);
                mce.addException(ce);
            }
            else 
            {
                task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "create_user_task_detail.created_user", inserts);
            }
            // Only true when the add result was unsuccessful. A successful add skips the error
            // path and just logs exit.
            if (mce.getSize() > 0)
            {
                log.throwError(CLASSNAME, METHOD, "", mce);
            }
        }
        catch  (NIServerException ex)
        {
            mce.addException(ESSNIUtils
                    .createInternalExceptionfromNIServerException(ex));
            log.throwError(CLASSNAME, METHOD, "", mce);
        }
        log.logExit(CLASSNAME, METHOD, null); 
    }
    
    /**
     * Create a user.
     * 
     * @param userName 
     *                 the user's user name
     * @param password 
     *                 the user's password
     * @param niUserGroups
     *                 the new group(s) for the user
     * @param scope
     *                 the scope of the user
     * @throws MultipleInternalExceptions
     *                 container for any exception thrown during the user creation
     *                 process
     */
    public void createUser(String userName, String password, String[] niUserGroups, String scope)
                        throws MultipleInternalExceptions
    {
        String METHOD = "createUser(String, String, String[], String)";
        log.logEntry(CLASSNAME, METHOD);    
        NIUserAccount userAccount = null;
                
        // Same scope rule as the task version. This variant posts no task messages and returns
        // nothing.
        if (scope != null)
        {
            userAccount = NIResourceFactory.newUserAccount(userName, password, niUserGroups,
                    scope);
        }
        else
        {
            userAccount = NIResourceFactory.newUserAccount(userName, password, niUserGroups);
        }
        
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        try
        {
            NISecurityService securityService = getServices().getSecurityService();
            NISecurityResult result = securityService.addUserAccount(userAccount);
            if (result.isSuccessful() == false)
            {
                InternalException ce = ESSNIUtils.createInternalException(result, userName);
                mce.addException(ce);
            }
            if (mce.getSize() > 0)
            {
                log.throwError(CLASSNAME, METHOD, "", mce);
            }
        }
        catch  (NIServerException ex)
        {
            mce.addException(ESSNIUtils
                    .createInternalExceptionfromNIServerException(ex));
            log.throwError(CLASSNAME, METHOD, "", mce);
        }
        log.logExit(CLASSNAME, METHOD);       
    }
    
    
    
    /**
     * Disconnect user
     * 
     * @param task
     *            the DeleteUserTask in which the operation is performed
     * @param scc
     *                 the storage complex container
     * @param userName
     *                 the user's user name
     * @throws MultipleInternalExceptions
     *                 container for any exception thrown during the user
     *                 disconnect process
     */
    public boolean disconnectUser(BaseTask task,
                               StorageComplexContainer scc, 
                               String userName,
                               String warningMsg)
            throws MultipleInternalExceptions, TaskCancelledException
    {
        boolean result = true;
        
        final String _METHOD =  "disconnectUser";

        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        log.logEntry(CLASSNAME, _METHOD, "Disconnect user username = " + userName);
        
        String[] inserts = new String[1];
        inserts[0] = userName;
        
        task.setLongRunningTaskStatus(
                GemBundles.Tasks,
                "disconnect_user_task_status.disconnecting_user", inserts);
        
        try
        {
            // disconnect the user
            NISecurityService securityService = getServices().getSecurityService();
            // The server return code is logged in hex, the same way as in the other methods here.
            NISecurityResult result1 = securityService.disconnectUserAccount(userName, warningMsg,
                    false);
            
            if (result1.isSuccessful() == false)
            {
                task.setLongRunningTaskDetail(
                        GemBundles.Tasks,
                        "disconnect_user_task_detail.disconnect_user_failed",
                        inserts);
                log.log(CLASSNAME, _METHOD, "Failed to disconnect " 
                                            + userName + ", return code = "
                                            + Integer.toHexString(result1.getCode()));
                // Adds the failed result to mce with the user name as context. The method then
                // both returns false and reaches the error path below.
                handleNIResult(result1, mce, "username=" + userName);
                result = false;
            }
            else 
            {
                task.setLongRunningTaskDetail(
                        GemBundles.Tasks,
                        "disconnect_user_task_detail.disconnected_user", inserts);
                log.log(CLASSNAME, _METHOD, "Successfully disconnect user");
            }
        }
        catch (NIUnsupportedException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when disconnecting user");
            handleNIException(exc, mce);
        }
        catch (NIServerException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIServerException when disconnecting user");
            handleNIException(exc, mce);
        }
        
        // Reached both for a failed result and for a caught exception, so any failure ends up
        // here.
        if (mce.getSize() > 0)
        {
            log.throwError(CLASSNAME, _METHOD, "When disconnecting user exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, "Success = " + result); 
        return result;
    }
    
    /**
     * delete the user according to their user name only.
     * 
     * The user is disconnected before deletion
     * 
     * @param task
     *            the DeleteUserTask in which the operation is performed
     * @param scc
     *                 the storage complex container
     * @param userName
     *                 the user's user name
     * @throws MultipleInternalExceptions
     *                 container for any exception thrown during the user
     *                 deletion process
     */
    public boolean deleteUser(BaseTask task,
                               StorageComplexContainer scc, 
                               String userName,
                               String warningMsg)
            throws MultipleInternalExceptions, TaskCancelledException
    {
        boolean result = true;
        
        final String _METHOD = "deleteUser";

        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        String[] inserts = new String[1];
        inserts[0] = userName;
        task.setLongRunningTaskStatus(
                GemBundles.Tasks,
                "remove_user_task_status.removing_user", inserts);
        log.logEntry(CLASSNAME, _METHOD, "delete user username=" + userName);
        
        // Disconnect and delete run in sequence, and the delete is attempted even when the
        // disconnect failed. Each failed result is added to mce on its own, so mce can end up
        // holding two entries.
        try
        {
            NISecurityService securityService = getServices().getSecurityService();
            // disconnect the user
            NISecurityResult result1 = securityService.disconnectUserAccount(userName,
                    warningMsg, false);
            if (result1.isSuccessful() == false)
            {
                task.setLongRunningTaskDetail(
                        GemBundles.Tasks,
                        "remove_user_task_detail.remove_user_failed", inserts);
                log.log(CLASSNAME, _METHOD, "Failed to disconnect " 
                                           + userName + ", return code = "
                                           + Integer.toHexString(result1.getCode()));
                handleNIResult(result1, mce, "user name=" + userName);
                result = false;
            }
            else 
            {
                task.setLongRunningTaskDetail(
                        GemBundles.Tasks,
                        "remove_user_task_detail.removed_user", inserts);
                log.log(CLASSNAME, _METHOD, "Successfully disconnect user");
            }
            
            // then delete the user
            NISecurityResult result2 = securityService.deleteUserAccount(userName);
            
            if (result2.isSuccessful() == false)
            {
                log.log(CLASSNAME, _METHOD, "Failed to delete " 
                        + userName + ", return code = "
                        + Integer.toHexString(result2.getCode()));
                handleNIResult(result2, mce, "user name=" + userName);
                result = false;
            }
            else 
            {
                log.log(CLASSNAME, _METHOD, "Successfully deleting user");
            }
        }
        catch (NIUnsupportedException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when deleting users");
            handleNIException(exc, mce);
        }
        catch (NIServerException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIServerException when deleting users");
            handleNIException(exc, mce);
        }
        
        if (mce.getSize() > 0)
        {
            log.throwError(CLASSNAME, _METHOD, "when deleting user exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, "Success=" + result); 
        return result;
    }
    

    /**
     * add a user to a new group.  The user's scope is changed to PUBLIC
     * if the user was a logical and copy operator or a copy operator
     * 
     * @param task
     *            the ModifyUserTask in which the operation is performed
     * @param plexContainer
     *                 the storage complex container
     * @param userName
     *                 the user's user name
     * @param newRole
     *                 the new group for the user
     * @throws MultipleInternalExceptions
     *                 container for any exception thrown during the role mapping
     *                 process
     */
    public boolean mapUserToRole(BaseTask task, 
                                 StorageComplexContainer plexContainer, 
                                 String userName, 
                                 String newRole,
                                 String userRole,
                                 String scope)
            throws MultipleInternalExceptions, TaskCancelledException
    {
        // Goes false when either the group assignment or the scope change fails.
        boolean ret = true;
        GemUserRole newGemRole = GemUserRole.getGemUserRoleByRole(newRole);
        // A role name with no matching GemUserRole counts as custom. It is sent to the server as
        // given and shown raw in messages.
        boolean isCustom = (newGemRole == null);
        final String _METHOD = "mapUserToRole";

        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        // Two inserts: the user name and the role text shown to the user.
        String[] inserts = new String[2];
        String[] newNIRoles = new String[1];
        newNIRoles[0] = newRole;
        // This one role maps to two NI groups. Every other role is passed through as a single
        // group.
        if (newRole.equals(GemUserRole.logical_copy_services_operator
                .getRole())) 
        {
            newNIRoles = new String[2];
            newNIRoles[0] = "OperatorLogicalConf";
            newNIRoles[1] = "OperatorCopyServices";
        }
        
        // Joins the groups with commas and trims the last comma. For example, the two groups above
        // become "OperatorLogicalConf,OperatorCopyServices", and a single role "X" becomes "X".
        // newNIRoles always holds at least one entry, so the trim never cuts into an empty string.
        String rolesStr = "";
        for (String s: newNIRoles)
        {
            rolesStr += s + ",";
        }
        // remove the last ',';
        rolesStr = rolesStr.substring(0, rolesStr.length() - 1);
        
        inserts[0] = userName;
        // Built-in roles are shown through their localized name from the Users bundle.
        if (isCustom)
        {
            inserts[1] = newRole;
        }
        else 
        {
            inserts[1] = Bundles.getString(GemBundles.Users, newGemRole.getNlsKey());
        }
        
        log.logEntry(CLASSNAME, _METHOD, "Map " + userName + " to" + rolesStr); 
                
        task.setLongRunningTaskStatus(GemBundles.Tasks,
                "map_user_to_role_task_status.mapping_user", inserts);
            
        try
        {
            NISecurityService securityService = getServices().getSecurityService();
            NISecurityResult result = securityService.modifyUserAccountAssignment(userName,
                        newNIRoles);
            if (result.isSuccessful() == false)
            {
                // Add the exception for this user to the multiple internal exception
                task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "map_user_to_role_task_detail.map_user_failed", inserts);
                log.log(CLASSNAME, _METHOD, "Failed to assign " 
                                            + userName + " new group=" + rolesStr + ", return code = "
                                             + Integer.toHexString(result.getCode()));
                handleNIResult(result, mce, "user name=" + userName + " new group=" + rolesStr);
                ret = false;
            }
            else 
            {
                task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "map_user_to_role_task_detail.mapped_user", inserts);
                log.log(CLASSNAME, _METHOD, "Successfully assigned user to new group(s)");
            }
            
            // Keyed on userRole, the role passed in by the caller, not on newRole. A copy or
            // logical-and-copy operator whose scope is not already PUBLIC is moved to PUBLIC. This
            // check runs even when the group assignment above failed.
            if ((userRole.equals(UserAccount.Role.logical_and_copy_operator.toString()) ||
                    userRole.equals(UserAccount.Role.copy_operator.toString())) &&
                    scope.equals("PUBLIC") == false)
            {
                // change the user's scope
                task.setLongRunningTaskStatus(GemBundles.Tasks,
                        "map_user_to_role_task_status.modifying_scope", inserts);
                
                // The result variable is reused, so the assignment result is no longer held after
                // this line.
                result = securityService.modifyUserResourceScope(userName, "PUBLIC");

                // A failed scope change only sets ret to false. Nothing is added to mce, so this
                // failure alone returns false without reaching the error path.
                if (result.isSuccessful() == false)
                {
                    task.setLongRunningTaskDetail(GemBundles.Tasks,
                            "map_user_to_role_task_status.modify_scope_failed", inserts);
                    log.log(CLASSNAME, _METHOD, "Failed to change " 
                            + userName + " scope from " + scope
                            + "to PUBLIC");
                    ret = false;
                }
                else 
                {
                    task.setLongRunningTaskDetail(GemBundles.Tasks,
                            "map_user_to_role_task_status.modified_scope", inserts);
                    log.log(CLASSNAME, _METHOD, "Successfully change user scope to PUBLIC");
                }
            }
        }
        catch (NIUnsupportedException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when mapping users to role");
            handleNIException(exc, mce);
        }
        catch (NIServerException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIServerException when mapping users to role");
            handleNIException(exc, mce);
        }
                
        if (mce.getSize() > 0)
        {
            log.throwError(CLASSNAME, _METHOD, "when mapping users to role exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, "Success=" + ret); 
        return ret;
    }
    
    /**
     * Reset a user's password
     * 
     * @param task
     *            the ResetPasswordTask in which the operation is performed
     * @param userName
     *            the user's user name
     * @throws MultipleInternalExceptions
     *                 container for any exception thrown during the password
     *                 reset process
     */
    public boolean resetPassword(BaseTask task,
                                 StorageComplexContainer plexContainer, 
                                 String userName,
                                 String password)
    throws MultipleInternalExceptions , TaskCancelledException
    {
        boolean ret = true;
        final String _METHOD = "resetPassword";
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        
        log.logEntry(CLASSNAME, _METHOD, "reset " + userName+ "'s password"); 
        String[] inserts = new String[1];
        inserts[0] = userName;
        
        task.setLongRunningTaskStatus(GemBundles.Tasks,
                "reset_user_password_task_status.resetting", inserts);
        
        try
        {
            NISecurityService securityService = getServices().getSecurityService();
            NISecurityResult result = securityService.modifyUserAccountPassword(userName, password);
            if (result.isSuccessful() == false)
            {
                task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "reset_user_password_task_detail.reset_failed", inserts);
                log.log(CLASSNAME, _METHOD, "Failed to modify " 
                                             + userName + "'s password, return code = "
                                             + Integer.toHexString(result.getCode()));
                handleNIResult(result, mce, "user name=" + userName);
                ret = false;
            }
            else 
            {
                task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "reset_user_password_task_detail.reset", inserts);
                log.log(CLASSNAME, _METHOD, "Successfully reset password");
            }
        }
        catch (NIUnsupportedException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when reseting password");
            handleNIException(exc, mce);
        }
        catch (NIServerException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIServerException when reseting password");
            handleNIException(exc, mce);
        }
        
        if (mce.getSize() > 0)
        {
            log.throwError(CLASSNAME, _METHOD, "when reseting password exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, "Success=" + ret); 
        return ret;
    }
    
    /**
     * disconnect the user and modify the user access mode
     * 
     * @param task
     *            the ModifyUserTask in which the operation is performed
     * @param plexContainer
     *                 the storage complex container 
     * @param userName
     *                 the user's user name
     * @param access
     *                 the new access mode of the user
     * @throws MultipleInternalExceptions
     *                 container for any exception thrown during the disconnect
     *                 process
     */
    public boolean modifyAccessSettings(BaseTask task, 
                                        StorageComplexContainer plexContainer, 
                                        String userName, 
                                        UserAccount.AccessMode access)
    throws MultipleInternalExceptions, TaskCancelledException
    {
        boolean ret = true;
        final String _METHOD = "modifyAccessSettings";
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        log.logEntry(CLASSNAME, _METHOD, "modifyAccess " + userName); 
        String[] inserts = new String[1];
        inserts[0] = userName;
        task.setLongRunningTaskStatus(GemBundles.Tasks,
                "modify_user_access_settings_task_status.modifying", inserts);
        try
        {
            // Disconnect user
            NISecurityService securityService = getServices().getSecurityService();
            // This localized text is passed as the warning for the forced disconnect.
            String warnMsg = Bundles.getString(GemBundles.Users,
                    "user.deleteuser.warning.afterDisconnect.accessMode");
            // The user is disconnected before the access mode changes. A failed disconnect is
            // recorded, but the mode change below is still attempted.
            NISecurityResult result1 = securityService.disconnectUserAccount(userName, warnMsg, false);
            if (result1.isSuccessful() == false)
            {
                // The same failure detail key is used for the disconnect failure and for the
                // access-mode failure.
                task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "modify_user_access_settings_task_detaile.modify_failed", inserts);
                log.log(CLASSNAME, _METHOD, "Failed to disconnect " 
                                            + userName + ", return code = "
                                            + Integer.toHexString(result1.getCode()));
                handleNIResult(result1, mce, "user name=" + userName);
                ret = false;
            }
            else 
            {
                log.log(CLASSNAME, _METHOD, "Successfully disconnect user");
            }
            
            // modify access mode
            NISecurityResult result = securityService.modifyUserAccessMode(userName,
                    UserAccount.AccessMode.toNIAccessMode(access));
            // Both failed results go into mce on their own, so a run where both calls fail carries
            // two entries.
            if (result.isSuccessful() == false)
            {
                task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "modify_user_access_settings_task_detaile.modify_failed", inserts);
                log.log(CLASSNAME, _METHOD, "Failed to modify access settings for " 
                                             + userName + ", return code = "
                                             + Integer.toHexString(result.getCode()));
                handleNIResult(result, mce, "user name=" + userName);
                ret = false;
            }
            else 
            {
                task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "modify_user_access_settings_task_detail.modify", inserts);
                log.log(CLASSNAME, _METHOD, "Successfully modify access settings");
            }
        }
        catch (NIUnsupportedException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when modify access settings");
            handleNIException(exc, mce);
        }
        catch (NIServerException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIServerException when modify access settings");
            handleNIException(exc, mce);
        }
        
        if (mce.getSize() > 0)
        {
            log.throwError(CLASSNAME, _METHOD, "when modify access settings exception: ", mce);
        }

        return ret;
    }
    
    /**
     * Set the users suggested task setting
     * 
     * @param active
     *            specify whether the suggested task task should be enabled
     */
    public boolean modifySuggestedTasks(boolean active)
    {
        final String _METHOD = "modifySuggestedTasks";
        log.logEntry(CLASSNAME, _METHOD, "modifySuggestedTasks "); 
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        boolean ret = true;
        try
        {
            // set the suggested tasks answer
            NISecurityService securityService = getServices().getSecurityService();
            
            // The boolean is passed straight through as the survey answer.
            NISecurityResult result = securityService.setSurveyAnswer(active);
            
            // A failed result only logs the hex return code and returns false.
            if (result.isSuccessful() == false)
            {
                log.log(CLASSNAME, _METHOD, "Failed to modify suggested tasks to " 
                                             + active + ", return code = "
                                             + Integer.toHexString(result.getCode()));
                // Only a failed result makes this method return false. A caught exception leaves
                // ret true.
                ret = false;
            }
        }
        catch (NIUnsupportedException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when modify access settings");
            handleNIException(exc, mce);
        }
        catch (NIServerException exc)
        {
            log.log(CLASSNAME, _METHOD, "NIServerException when modify access settings");
            handleNIException(exc, mce);
        }
        log.logExit(CLASSNAME, _METHOD, "modifySuggestedTasks "); 
        return ret;
    }
}
