package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NITask;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.results.NISecurityCertificateResultImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityCertificate;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;

import java.util.List;
import java.util.Vector;

/** 
 * Abstract class used as a helper class for storing/
 * accessing to the data base.
 */
public abstract class NISecurityDatabaseHelper
{
    /**
     * Stores the given vector of Authentication Policies in the database.
     * 
     * @param policies A vector of NIAuthenticationPolicies to be stored
     * @param insertOnlyPolicy true if the specified policies are only to be inserted into the
     *        the database that have not been inserted yet, false if policies are to be inserted
     *        regardless 
     * @return true if the operation was successful and false otherwise
     */
    protected abstract boolean storePolicys(Vector policies, boolean insertOnlyPolicy);
    /**
     * Stores the given vector of Accounts in the database.
     * 
     * @param accounts A vector of NIUserAccounts to be stored
     * @return true if the operation was successful and false otherwise
     */
    protected abstract boolean storeAccounts(Vector accounts);

    /**
     * Stores the given vector of Tasks in the database.
     * 
     * @param tasks A vector of NITasks to be stored
     * @return true if the operation was successful and false otherwise
     */
    protected abstract boolean storeTasks(Vector tasks);

    /**
     * Stores the given vector of Roles in the database.
     * 
     * @param groups A vector of NIUserGroup to be stored
     * @return true if the operation was successful and false otherwise
     */
    protected abstract boolean storeGroups(Vector groups);

    /**
     * Insert a given task into the CIMAgentTasks table.
     * 
     * @param task A NITask associated with the logged in user
     * @return STATUS_SUCCESS if it inserted it successfully and the appropriate return code if not
     */
    protected abstract int insertTask(NITask task);

    /**
     * Insert a given account into the CIMAgentAccounts table.
     * 
     * @param userAccount A NIUserAccount for the logged in user
     * @return STATUS_SUCCESS if it inserted it successfully and the appropriate return code if not
     */
    protected abstract int insertUserAccount(NIUserAccount userAccount);

    /**
     * Delete a given account from the CIMAgentAccounts table
     * 
     * @param accountName The string of the account to delete
     * @return STATUS_SUCCESS if it deleted it successfully and the appropriate return code if not
     */
    protected abstract int deleteUserAccount(String accountName);

    /**
     * Delete a given task from the CIMAgentTasks table
     * 
     * @param task The task to delete
     * @return STATUS_SUCCESS if it deleted it successfully and the appropriate return code if not
     */
    protected abstract int deleteTask(NITask task);
    
    /**
     * Update an existing task(s) based on the given task information
     * 
     * @param task The NITask to be updated 
     * @return STATUS_SUCCESS if it updated it successfully and the appropriate return code if not
     */
    protected abstract int updateTask(NITask task);

    /**
     * Update the information for the given user account based on the given user account info
     * 
     * @param accountName The name of the user to update
     * @param account The NIUserAccount containing the new information
     * @return STATUS_SUCCESS if it updated it successfully and the appropriate return code if not
     */
    protected abstract int updateUserAccount(String accountName, NIUserAccount account);

    
    /**
     * Gets a user account object based on the given user name
     * 
     * @param accountName The name of the account to get
     * @return NIUserAccount that has all the info or null if the account doesn't exist
     */
    public abstract NIUserAccount getUserAccount(String accountName);

    /**
     * Gets the information about a task, setting all the info in the given task.
     * 
     * @param task The NITask used to determine what task to determine information for and the 
     *        information is set in the task
     * @return The criteria that was used to get the task of null if the task doesn't exist
     */
    public abstract NITask getTask(NITask task);

    /**
     * Gets all the user accounts.
     * 
     * @return Vector of the user accounts
     */
    public abstract Vector getAllUserAccounts();



    /**
     * Gets all the tasks.
     * 
     * @return Vector of the tasks or no tasks if they don't exist
     */
    public abstract Vector getAllTasks();

    /**
     * Gets the names of all accounts
     * 
     * @return Vector of the account names requested or no account names if they don't exist
     */
    public abstract Vector getAllUserAccountNames();

    /**
     * Gets the number of accounts in the account table
     * 
     * @return the number of accounts in the account table
     * */
    public abstract int getNumUserAccounts();
    
    /**
     * Store user group
     * 
     * @param groupPolicy  groupPolicy info
     * @return STATUS_SUCCESS if it inserted it successfully and the appropriate reason code if not
     */
    protected abstract int insertUserGroup(NIUserGroup groupPolicy);

    /**
     * Delete an user group
     * 
     * @param groupName group name to be deleted 
     * @return STATUS_SUCCESS if it deleted it successfully and the appropriate reason code if not
     */
    protected abstract int deleteUserGroup(String groupName);

    /**
     * Update user group
     * 
     * @param groupPolicy groupPolicy info
     * @return STATUS_SUCCESS if it updated it successfully and the appropriate reason code if not
     */
    protected abstract int updateUserGroup(NIUserGroup groupPolicy);

    /**
     * Gets an user group added to the database
     * 
     * @param groupName group name used to determine what user group to return
     * @return NIUserGroup with the info from database if it exists or null otherwise
     */
    public abstract NIUserGroup getUserGroup(String groupName);

    /**
     * Gets all the groupPolicys
     * 
     * @return Vector of groupPolicys
     */
    public abstract Vector getAllUserGroups();

    /**
     * Gets the names of all user groups
     * 
     * @return Vector of the user group names or no names if they don't exist
     */
    public abstract Vector getAllUserGroupNames();

    /**
     * Gets the number of roles in the security table
     * 
     * @return the number of roles in the security table
     * */
    public abstract int getNumUserGroups(); 
    
    /**
     * Insert security table entry in the database.
     * 
     * @param securityTableEntry NISecurityTableEntry to be inserted.
     * @return SecurityDatabaseRC.STATUS_SUCCESS if it inserted the security table successfully 
     *         and the appropriate reason code if not.
     */
    protected abstract int insertSecurityEntry( NISecurityTableEntry securityTableEntry );

    /**
     * Delete the security table entry from the database.
     * 
     * @return SecurityDatabaseRC.STATUS_SUCCESS if it deleted the security table successfully 
     *         and the appropriate reason code if not.
     */
    protected abstract int deleteSecurityEntry();

    /**
     * Update the security table based on the given table entry.
     * 
     * @param securityTableEntry NISecurityTableEntry to be updated.
     * @return SecurityDatabaseRC.STATUS_SUCCESS if it updated the security table successfully 
     *         and the appropriate reason code if not.
     */
    protected abstract int updateSecurityEntry( NISecurityTableEntry securityTableEntry );

    /**
     * Update the OutOfSyncHMCs field in the security table.
     * 
     * @param OutOfSyncHMCs boolean denoting if HMCs are out of sync
     * @return SecurityDatabaseRC.STATUS_SUCCESS if it updated the security table successfully 
     *         and the appropriate reason code if not.
     */
    protected abstract int updateOutOfSyncHMCsField( boolean OutOfSyncHMCs );

    /**
     * Update the PasswordsHashed field in the security table.
     * 
     * @param PasswordsHashed boolean denoting if passwords have been hashed
     * @return SecurityDatabaseRC.STATUS_SUCCESS if it updated the security table successfully 
     *         and the appropriate reason code if not.
     */
    protected abstract int udpatePasswordsHashedField( boolean PasswordsHashed );

    /**
     * Update the SingleLocalReset field in the security table.
     * 
     * @param SingleLocalReset new value of the SingleLocalReset field
     * @return SecurityDatabaseRC.STATUS_SUCCESS if it updated the security table successfully 
     *         and the appropriate reason code if not.
     */
    protected abstract int updateSingleLocalResetField( boolean SingleLocalReset );

    /**
     * Gets the security table entry from the database.
     * 
     * @return NISecurityTableEntry if it exists or null otherwise.
     */
    public abstract NISecurityTableEntry getSecurityEntry();
    
    /**
     * Creates a CIM Agent user account
     *
     */
    public abstract int createCIMAgentUserAccount();
    
    /**
     * Deletes the file that stores information for the CIMAgent user.
     */
    public abstract void deleteCIMAgentUserAccountFile();
    
    /**
     * Checks if the specified user account name is the CIM Agent user account
     * 
     * @param name  The name of the user account to check.
     */
    public abstract boolean isCIMAgentUserAccount(String name);
    
    /**
     * Checks the CIM Agent user account to see if it is locked.
     * 
     * @return  true if the CIM Agent user account is locked, false otherwise.
     */
    public abstract boolean isCIMAgentUserLocked();
    
    /**
     * Increases the CIM Agent user's failed attemps by one.
     * 
     */
    public abstract void increaseCIMAgentUserAccountFailedAttempts();
    
    /**
     * Resets the CIM Agent user's failed attemps back to 0.
     * 
     */
    public abstract void resetCIMAgentUserAccountFailedAttempts();
    
    /**
     * Gets a vector of all the Authentication Policies stored in the database based on
     * the given type
     * 
     * @param policyType  NIAuthenticationPolicy.SNMP_POLICY or
     *                    NIAuthenticationPolicy.CIM_POLICY or
     *                    NIAuthenticationPolicy.PRODUCTION_POLICY
     * @return Vector of policies if any exists for the given policy type or an empty vector
     *         if none exist 
     */
    public abstract Vector getPolicys(int policyType);
   
    /**
     * Gets all user added Authentication Policies that are in the database
     * 
     * @return Vector of all the user added Authentication Policies or an empty vector if none exist
     */
    public abstract Vector getPolicys();
      
    /**
     * Gets all the Authentication Policies that are in the database based on the given parameters
     * 
     * @param includeAdmin if true, then it will include the admin Authentication Policies in the Vector
     *        and if false, it will exclude these policies
     * @param includeUserCreated if true, then it will include all user created Authentication Policies
     *        from the database in the Vector and if false, it will exclude these policies
     * @return Vector of all the Authentication Policies that match the given criteria
     */
    public abstract Vector getPolicys(boolean includeAdmin, boolean includeUserCreated);
    
    /**
     * Gets the NIAuthenticationPolicys for the list of NIAuthenticationPolicyIDs provided from either
     * the database or the active policy from ESS
     * 
     * @param tmpIDs List of NIAuthenticationPolicyIDs for which to get the policys
     * @return Vector of NIAuthenticationPolicy containing all the ones found for the given
     *         criteria in the database
     */
    public abstract Vector getPolicys(NIAuthenticationPolicyID[] tmpIDs);

    /**
     * Gets the NIAuthenticationPolicys for the list of NIAuthenticationPolicyIDs provided from either
     * the database or the active policy from ESS
     * 
     * @param ids List of NIAuthenticationPolicyIDs for which to get the policys
     * @param includeRemote whether remote policies are to be included
     * @return Vector of NIAuthenticationPolicy containing all the ones found for the given
     *         criteria in the database
     */
    public abstract Vector getPolicys(NIAuthenticationPolicyID[] ids, boolean includeRemote);
    
    /**
     * Returns the information about a Authentication Policy that matches the given policyid.  If no
     * policy exists it returns null.
     * 
     * @param policyID NIAuthenticationPolicyID used to determine what policy to return
     * @return NIAuthentication policy if one exists or null otherwise
     */
    public abstract NIAuthenticationPolicy getPolicy(NIAuthenticationPolicyID policyID);
    
    /**
     * Gets the current active Authentication Policy for the HMC
     * 
     * @return The current active Authentication Policy for the HMC
     */
    public abstract NIAuthenticationPolicy getActivePolicy();
    
    /**
     * Returns the active local policy.  This will be the active policy if it is local or the
     * previous active policy if it isn't.
     * 
     * @return the active local policy
     */
    public abstract NILocalAuthenticationPolicy getLocalPolicy();
    
    /**
     * Creates a user-defined Authentication Policy in the database
     * 
     * @param policy NIAuthenticationPolicy to be created in the database
     * @return STATUS_SUCCESS if it created the Authentication Policy successfully and the appropriate
     *         status code if not
     */
    protected abstract int createPolicy(NIAuthenticationPolicy policy);
    
    /**
     * Deletes the specified Authentication Policy from the database if it exists.
     * 
     * @param policyID NIAuthenticationPolicyID of the Authentication Policy to be deleted
     * @return STATUS_SUCCESS if it deleted the Authentication Policy successfully and the appropriate
     *         status code if not
     */
    protected abstract int deletePolicy(NIAuthenticationPolicyID policyID);

    /**
     * Modifies the Authentication Policy in the database based on the given policy info
     * 
     * @param PolicyID NIAuthenticationPolicyID to be modified
     * @param policy NIAuthenticationPolicy containing the information to update the Authentication Policy with
     * @return STATUS_SUCCESS if it modifies the Authentication Policy successfully and the appropriate
     *         status code if not
     */
    public abstract int modifyPolicy(NIAuthenticationPolicyID PolicyID,
        NIAuthenticationPolicy policy);

    /**
     * Modifies the Authentication Policy in the database based on the given policy info
     * 
     * @param policyID NIAuthenticationPolicyID to be modified
     * @param policy NIAuthenticationPolicy containing the information to update the Authentication Policy with
     * @param forceUpdate flag indicating whether the policy should be updated regardless of the status
     * @return STATUS_SUCCESS if it modifies the Authentication Policy successfully and the appropriate
     *         status code if not
     */
    public abstract int modifyPolicy(NIAuthenticationPolicyID policyID,
        NIAuthenticationPolicy policy, boolean forceUpdate);

    /**
     * Updates the state of the current active Authentication Policy to be the new 
     * Authentication Policy specified
     * 
     * @param newActivePolicyID NIAuthenticationPolicyID of the Authentication Policy to be made 
     *        the active Authentication Policy
     * @return STATUS_SUCCESS if it activated the Authentication Policy successfully and the appropriate
     *         status code if not
     */
    protected abstract int activatePolicy(NIAuthenticationPolicyID newActivePolicyID);
    
    /**
     * Checks whether the administrator whose account was deleted is the
     * last administrator.
     * 
     * @param name
     *            Account name of the administrator who was deleted.
     * @return true or false
     */
    public abstract boolean isUserTheLastAdminAccount(String name);
    
    /**
     * Insert Authentication Policies in the database.
     *               
     * @param policies NIAuthenticationPolicy to be inserted.
     * @return true if the policies were stored successfully and false if not
     */
    protected abstract boolean storePolicys(
            Vector policies);
    
    /**
     * Gets total number of users in a given role/group
     * 
     * @param groupId  group Id
     * @return int      -   number of users in a role
     */
    public abstract int getNumUserInGroup(String groupId);

    /**
     * Gets total number of Local users in a given group
     * 
     * @param groupId  group Id
     * @return int      -   number of local users in a group
     */
    public abstract int countLocalUsersInGroup(String groupId);

    /**
     * Gets user accounts with the group provided
     * 
     * @param groupName  group name
     * @param authPolicyID  authentication policy id
     * @return NIUserAccount[]      -   list of accounts
     */
    public abstract NIUserAccount[] getUserAccounts(String groupName, String authPolicyID);

    /**
     * Store custom user group
     * 
     * @param groupPolicy  groupPolicy info
     * @return STATUS_SUCCESS if it inserted it successfully and the appropriate reason code if not
     */
    protected abstract int insertCustomUserGroup(NIUserGroup groupPolicy);

    /**
     * Gets all the user groups with or without the predefined user groups based on
     * the includePredefined parameter.
     * 
     * @return Vector of group policies
     */
    public abstract Vector getAllUserGroups(boolean includePredefined);

    /**
     * Gets a custom user group based on the group id
     * 
     * @param groupId The id to use to determine whether the group exists
     * @return The user group associated with the given groupId
     */
    public abstract NIUserGroup getCustomUserGroup(String groupId);   

    /**
     * get number of remote users for a given role
     * 
     * @param creds List of authentication information we are using to authenticate the user with
     * @param groupName group Name
     * @return int      -   number of remote users in a role
     */
    public abstract int getNumRemoteInGroup(List creds,
        String groupName);
    
    /**
     * Gets the number of custom roles
     * 
     * @return the number of custom roles
     */
    public abstract int getNumCustomRoles();

    /**
     * Stores a chain of certificates
     */
    public abstract NISecurityCertificateResultImpl addCertificateChain(
            NISecurityCertificate securityCertificate);
}
