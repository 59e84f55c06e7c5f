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
 * NISecurityDatabaseHelper defines the interface for interacting with the
 * repository for the userids and passwords associated with the Network
 * Installation Manager.
 * 
 * @see NISecurityTableEntry
 */
public abstract class NISecurityDatabaseHelper {

    /**
     * Stores all of the user accounts that are passed in. This method is
     * intended to be used for replicating data among the peer NI Managers
     * through all NI Security Database Helpers.
     * <p>
     * NOTE: each of the user accounts MUST have its' lock set!
     * 
     * @return boolean All of the user accounts were stored successfully (true)
     *         or not (false).
     * 
     * @param accts Vector of all user accounts that are to be stored in the
     *        repository.
     */
    protected abstract boolean storeAccounts( Vector accts );

    /**
     * Stores all the tasks that are passed in. This method is intended to be
     * used for replicating data among the peer NI Managers through all NI
     * Security Database Helpers.
     * 
     * @return boolean All of the tasks were stored successfully (true) or not
     *         (false).
     * 
     * @param tasks Vector of all tasks that are to be stored in the
     *        repository.
     */
    protected abstract boolean storeTasks( Vector tasks );
    
    /**
     * Stores all the access groups that are passed in along with all of the
     * member task lists for the respective groups. This method is intended to
     * be used for replicating data among the peer NI Managers through all NI
     * Security Database Helpers. This method is passed a vector whose first
     * elemen is a Vector of tasks and whose second element is a Vector of
     * access groups.
     * <p>
     * NOTE: each of the access groups MUST have its' lock set!
     * 
     * @return boolean All of the access groups were stored successfully (true)
     *         or not (false).
     * 
     * @param groups Vector of all access groups that are to be stored in the
     *        repository.
     */
    protected abstract boolean storeGroups( Vector groups );
    
    /**
     * Inserts a new Access Privilege entry in the repository. The
     * combination of resource type and resource name in the entry must be
     * unique for the entry to be inserted.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int The task was successfully inserted in the repository (rc =
     *         RC_SUCCESS) or not (rc != RC_SUCCESS).
     * 
     * @param task NITask that is to be stored in the repository.
     */
    protected abstract int insertTask( NITask task );
    
    /**
     * Inserts a new user account entry in the repository.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int The user account was successfully inserted in the repository (rc =
     *         RC_SUCCESS) or not (rc != RC_SUCCESS).
     * 
     * @param acct NIUserAccount that is to be stored in the repository.
     */
    protected abstract int insertUserAccount( NIUserAccount acct );

    /**
     * Deletes an existing NIUserAccount entry in the repository.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int An error code describing the success or failure type for
     *         deleting the NIUserAccount entry from the repository:
     *         <p>
     *         RC_RES_USER_NOT_FOUND &nbsp; The indicated user id does not
     *         exist in the repository <br>
     *         RC_SUCCESS &nbsp; The entry was deleted without incident <br>
     *         RC_FAILED &nbsp; An Exception occurred while attempting to delete
     *         the record in the repository <br>
     * 
     * @param userID String the user name associated with the user account that
     *        is to be deleted
     */
    protected abstract int deleteUserAccount( String userID );

    /**
     * Deletes an existing NITask entry from the repository.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int An error code describing the success or failure type for
     *         deleting the NITask entry from the repository:
     *         <p>
     *         RC_RES_TASK_NOT_FOUND &nbsp; The indicated task and resource
     *         combination do not exist in the repository <br>
     *         RC_SUCCESS &nbsp; The entry was deleted without incident <br>
     *         RC_FAILED &nbsp; An Exception occurred while attempting to delete
     *         the record in the repository <br>
     * 
     * @param task NITask that is to be deleted from the repository
     */
    protected abstract int deleteTask( NITask task );

    /**
     * Updates an existing NITask entry in the repository.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int An error code describing the success or failure type for
     *         updating the NITask entry in the repository:
     *         <p>
     *         RC_RES_TASK_NOT_FOUND &nbsp; The indicated task and resource
     *         combination do not exist in the repository <br>
     *         RC_SUCCESS &nbsp; The entry was updated without incident <br>
     *         RC_FAILED &nbsp; An Exception occurred while attempting to update
     *         the record in the repository <br>
     * 
     * @param task NITask that is to be updated in the repository
     */
    protected abstract int updateTask( NITask task );

    /**
     * The user identified by oldUserID in the repository will be updated to
     * reflect the information in the NIUserAccount parameter.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int An error code describing the success or failure type for
     *         updating the NIUserAccount entry in the repository:
     *         <p>
     *         RC_RES_USER_NOT_FOUND &nbsp; The user does not exist in the
     *         repository <br>
     *         RC_SUCCESS &nbsp; The entry was updated without incident <br>
     *         RC_FAILED &nbsp; An Exception occurred while attempting to update
     *         the record in the repository <br>
     * 
     * @param oldUserId String identifies the name of the user whose account is
     *        to be updated, updated the userID should be changed (e.g. the
     *        userID is to be changed) then the account_changed field in the
     *        NIUserAccount passed in should be set to true!
     * 
     * @param account NIUserAccount that is to be updated in the repository
     */
    protected abstract int updateUserAccount( String oldUserId, NIUserAccount account );

    /**
     * Retrieves the user information for the indicated user id. If the user id
     * does not exist in the repository, 'null' is returned.
     * 
     * @return NIUserAccount A representation of the user account information
     *         for the indicated user id. If the user id does not exist in the
     *         user account repository, 'null' is returned.
     * 
     * @param userID String identifies the name associated with the account to
     *        be retrieved from the user accounts repository
     */
    public abstract NIUserAccount getUserAccount( String userID );

    /**
     * Get the task whose Resource Type and Resource Name fields match the
     * fields of the task passed in.
     * 
     * @return NITask The task requested from the repository or 'null' if the
     *         task does not exist in the repository.
     * 
     * @param task NITask indentifying the task and resource combination to be
     *        retrieved from the repository
     */
    public abstract NITask getTask( NITask task );

    /**
     * Retrieves information for all user accounts that are currently in the
     * repository.
     * 
     * @return Vector Vector of all user accounts currently in the repository.
     *         if there are not user accounts in the repository an empty Vector
     *         is returned
     */
    public abstract Vector getAllUserAccounts();

    /**
     * Retrieves information for all tasks that are currently in the repository.
     * 
     * @return Vector Vector of all tasks currently in the repository. If there
     *         are not tasks in the repository an empty Vector is returned.
     */
    public abstract Vector getAllTasks();

    /**
     * Retrieves the names of all user accounts that are currently in the user
     * accounts repository.
     * 
     * @return Vector Vector of all user account names currently in the user
     *         account repository. if there are not user accounts in the user
     *         account repository, an empty Vector is returned
     */
    public abstract Vector getAllUserAccountNames();

    /**
     * Identifies the number of user accounts that currently exist in the user
     * accounts repository.
     * 
     * @return int The number of user accounts currently in the user accounts
     *         repository.
     */
    public abstract int getNumUserAccounts();

    /**
     * Inserts a new access group entry into the repository. The access group
     * name must be unique within the repository - if not, an error is returned.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int An error code describing the success or failure type for
     *         inserting the NIUserGroup entry:
     *         <p>
     *         RC_RES_GROUP_DUPLICATE &nbsp; The access group name already
     *         exists in the repository. <br>
     *         RC_RES_USER_INVALID &nbsp; One or more of the user id's does not
     *         exist in the user account repository. Therefore, the insert is
     *         rolled back. <br>
     *         RC_RES_DESCRIPTION_INVALID &nbsp; One of more of the parameters
     *         in the group description is invalid. Therefore, the insert is
     *         rolled back. <br>
     *         RC_SUCCESS &nbsp; The entry was inserted without incident <br>
     *         RC_FAILED &nbsp; An Exception occurred while attempting to update
     *         the record in the repository <br>
     * 
     * @param group NIUserGroup that is to be stored in the repository
     */
    protected abstract int insertUserGroup( NIUserGroup group );

    /**
     * Deletes an existing access group entry from the repository. The resource
     * groups associated with this access group will be deleted only if there
     * are no other access groups associated with the resource groups. If there
     * are other access groups associated with the resource groups, then the
     * resource groups will not be deleted.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int An error code describing the success or failure type for
     *         deleting the access group entry in the repository.:
     *         <p>
     *         RC_RES_GROUP_NOT_FOUND &nbsp; The indicated access group does not
     *         exist in the repository <br>
     *         RC_SUCCESS &nbsp; The access_group entry was deleted without
     *         incident <br>
     *         RC_FAILED &nbsp; An Exception occurred while attempting to delete
     *         the record in the repository <br>
     * 
     * @param groupName String identifies the acess group to be deleted
     */
    protected abstract int deleteUserGroup( String groupName );

    /**
     * Updates an existing access group entry in the repository. The indicated
     * resource groups associated with the access group will also be
     * updated/created.
     * <p>
     * Note: to update the name of the access group, the delete method must be
     * called along with insert.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int An error code describing the success or failure type for
     *         updating the access group entry in the repository::
     *         <p>
     *         RC_RES_GROUP_NOT_FOUND &nbsp; The access group to update does not
     *         exist in the repository. <br>
     *         RC_RES_USER_INVALID &nbsp; One or more of the user id's does not
     *         exist in the user account repository. Therefore, the insert is
     *         rolled back. <br>
     *         RC_RES_DESCRIPTION_INVALID &nbsp; One of more of the parameters
     *         in the group description is invalid. Therefore, the insert is
     *         rolled back. <br>
     *         RC_SUCCESS &nbsp; The access_group entry was updated without
     *         incident <br>
     *         RC_FAILED &nbsp; An Exception occurred while attempting to update
     *         the record in the repository <br>
     * 
     * @param group NIUserGroup describing access, resource, and user properties
     *        associated with the access group
     */
    protected abstract int updateUserGroup( NIUserGroup group );

    /**
     * Retrieves the access group with the indicated access group name.
     * 
     * @return NIUserGroup A representation of the access group entry for the
     *         indicated access group. If the access group name does not exist
     *         in the access group repository the return value is 'null'
     * 
     * @param groupName String identifying the access group to retrieve
     */
    public abstract NIUserGroup getUserGroup( String groupName );

    /**
     * Retrieves information for all access groups that are currently in the
     * repository.
     * 
     * @return Vector Vector of all user groups currently in the repository. If
     *         there are not user groups in the repository an empty Vector is
     *         returned.
     * 
     */
    public abstract Vector getAllUserGroups();
    
    /**
     * Retrieves the names of all access groups that are currently in the access
     * groups repository.
     * 
     * @return Vector Vector of all account names currently in the access group
     *         repository. If there are no access groups, an empty Vector is
     *         returned.
     */
    public abstract Vector getAllUserGroupNames();

    /**
     * Identifies the number of access groups that currently exist in the access
     * group repository.
     * 
     * @return int The number of access groups currently in the access group
     *         repository.
     */
    public abstract int getNumUserGroups();

    /**
     * Inserts a new NI Security Database entry. The Global ID must be unique
     * within the repository - if not, an error is returned.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int The Security Database record was successfully inserted in the
     *         repository (rc = RC_SUCCESS) or not (rc != RC_SUCCESS).
     * 
     * @param entry NISecurityTableEntry that is to be associated with this
     *        specific NI Manager
     */
    protected abstract int insertSecurityEntry( NISecurityTableEntry entry );

    /**
     * Deletes an existing NI Security Database entry from the repository. This
     * method will remove ALL security entries from the NI Security Database. It
     * should only be invoked during a full refresh operation of the security
     * repository!
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int An error code describing the success or failure type for
     *         updating the NI Security Database:
     *         <p>
     *         RC_SUCCESS &nbsp; The security entry was deleted without incident
     *         <br>
     *         RC_FAILED &nbsp; An Exception occurred while attempting to delete
     *         the record in the repository <br>
     * 
     */
    protected abstract int deleteSecurityEntry();

    /**
     * Updates the NI Security Database entry for this NI Manager.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @return int An error code describing the success or failure type for
     *         updating the NI Security Database:
     *         <p>
     *         RC_SUCCESS &nbsp; The security entry was updated without incident
     *         <br>
     *         RC_FAILED &nbsp; UNPREDICTED ERROR OCCURRED<br>
     * 
     * @param entry NISecurityTableEntry that is to be updated in this specific
     *        NI Manager
     */
    protected abstract int updateSecurityEntry( NISecurityTableEntry entry );

    /**
     * This method should be invoked when a change to the HMC security
     * status indicates that there is at least one HMC in the HMC group that is
     * out of sync with the other HMCs in the group. This should be the trigger
     * to perform a full security refresh of the repositories across all HMCs in
     * the group.
     * 
     * @return int An error code describing the success or failure type for
     *         updating the NI Security Database:
     *         <p>
     *         RC_SUCCESS &nbsp; The security entry was updated without incident
     *         <br>
     *         RC_FAILED &nbsp; UNPREDICTED ERROR OCCURRED<br>
     * 
     */
    protected abstract int updateOutOfSyncHMCsField( boolean bOutOfSync );
    
    /**
     * This method should be invoked when the passwords stored in the local 
     * security database tables are no longer hashed.
     * 
     * @return int An error code describing the success or failure type for
     *         updating the NI Security Database:
     *         <p>
     *         RC_SUCCESS &nbsp; The security entry was updated without incident
     *         <br>
     *         RC_FAILED &nbsp; UNPREDICTED ERROR OCCURRED<br>
     * 
     */
    protected abstract int udpatePasswordsHashedField( boolean bPasswordsHashed );
    
    /**
     * Updates the single local reset field of the NI Security Database.
     * 
     * @return int An error code describing the success or failure type for
     *         updating the NI Security Database:
     *         <p>
     *         RC_SUCCESS &nbsp; The security entry was updated without incident
     *         <br>
     *         RC_FAILED &nbsp; UNPREDICTED ERROR OCCURRED<br>
     * 
     */
    protected abstract int updateSingleLocalResetField( boolean bSingleLocalReset );

    /**
     * This method should be used to extract the contents of the NI Security
     * Database security table. If there is no information in the NI Security
     * Database, null will be returned.
     * 
     * @return NISecurityTableEntry The entry that defines the global ID
     *         assigned to current HMC. If the security table is empty, null
     *         will be returned.
     */
    public abstract NISecurityTableEntry getSecurityEntry();

    /**
     * Creates the CIM Agent user account.
     * 
     * @return rc int A value representing the return status of the method.
     *         Possible values are:
     *         <p>
     *         RC_SUCCESS &nbsp;- &nbsp; account was successfully added <br>
     *         RC_FAILED &nbsp;- &nbsp; addition of account did not work.
     *         innerException will be populated. <br>
     *         RC_RES_SEC_GROUP_INVALID &nbsp;- &nbsp; the NI_admp_group does
     *         not exist in the security <br>
     */
    public abstract int createCIMAgentUserAccount();
    
    /**
     * Removes the sys file resource that indicates when to create the CIM Agent
     * user account.
     */
    public abstract void deleteCIMAgentUserAccountFile();
    
    /**
     * Identify if a user account is configured to be used for CIMAgent purposes.
     * 
     * @param userName String holding the name of the CIMAgent user account
     * 
     * @return boolean of whether the specified userName is the CIMAgent account
     *      identifier (true) or not (false).
     */
    public abstract boolean isCIMAgentUserAccount(String userName);
    
    /**
     * Determine if the account is locked. The account will be locked if the
     * sys lock file is in place. It will be created when a failed login attempt
     * using this user account occurs.
     * 
     * @return boolean Whether or not the account is locked (true) or not
     *         (false).
     */
    public abstract boolean isCIMAgentUserLocked();

    /**
     * Create the sys file resource that defines the number of failed login
     * attempts for the CIM Agent user account.
     */
    public abstract void increaseCIMAgentUserAccountFailedAttempts();
    
    /**
     * Delete the sys file resource that defines the number of failed login
     * attempts for the CIM Agent user account.  This will remove the lock
     * previously enforced on this user account.
     */
    public abstract void resetCIMAgentUserAccountFailedAttempts();

    /**
     * Retrieve all of the policys.
     * 
     * @return Vector of the <code>NIAuthenticationPolicy</code>s represented in
     *         the authentication policy repository. If there are no entries
     *         currently in the repository, and empty <code>Vector</code> is
     *         returned.
     */
    public abstract Vector getPolicys();
    
    /**
     * Retrieve all of the policys.
     * 
     * @return Vector of the <code>NIAuthenticationPolicy</code>s represented in
     *         the authentication policy repository. If there are no entries
     *         currently in the repository, and empty <code>Vector</code> is
     *         returned.
     */
    public abstract Vector getPolicys( boolean bNoDefaultLDAP );

    /**
     * Retrieve the indicated policys. Only the indicated
     * <code>NIAuthenticationPolicyID</code>s will be returned. If a policy ID is
     * not found, its index in the resulting vector will contain is
     * <code>null</code>.
     * 
     * @param authIDs An array of <code>NIAuthenticationPolicyID</code>s that
     *        are to be retrieved from the authentication policy repository.
     * 
     * @return Vector of the <code>NIAuthenticationPolicy</code>s for entries in
     *         the repository representing the requested
     *         <code>NIAuthenticationPolicyID</code>s. If none of the requested
     *         policy IDs are found the resulting vector contains the number
     *         of entries identified in the authIDs array, but all entries are
     *         empty.
     */
    public abstract Vector getPolicys( NIAuthenticationPolicyID[] authIDs );
    
    /**
     * Retrieve the indicated policys. Only the indicated
     * <code>NIAuthenticationPolicyID</code>s will be returned. If a policy ID is
     * not found, its index in the resulting vector will contain is
     * <code>null</code>.
     * 
     * @param authIDs An array of <code>NIAuthenticationPolicyID</code>s that
     *        are to be retrieved from the authentication policy repository.
     * 
     * @return Vector of the <code>NIAuthenticationPolicy</code>s for entries in
     *         the repository representing the requested
     *         <code>NIAuthenticationPolicyID</code>s. If none of the requested
     *         policy IDs are found the resulting vector contains the number
     *         of entries identified in the authIDs array, but all entries are
     *         empty.
     */
    public abstract Vector getPolicys( NIAuthenticationPolicyID[] authIDs, boolean bNoDefaultLDAP );
    
    /**
     * Retrieve the <code>NIAuthenticationPolicy</code> associated with the
     * authentication policy ID passed in. If there is no policy in the
     * authentication policy repository with the indicated policy ID then null
     * is returned.
     * 
     * @param authID The <code>NIAuthenticationPolicyID</code> of the
     *        <code>NIAuthenticationPolicy</code> that is to be retrieved from the
     *        authentication policy repository.
     * 
     * @return NIAuthenticationPolicy associated with the authentication policy
     *         ID passed in. If there is no policy in the authentication policy
     *         repository with the indicated policy ID then <code>null</code> is
     *         returned.
     */
    public abstract NIAuthenticationPolicy getPolicy( NIAuthenticationPolicyID authID );
    
    /**
     * Retrieve the <code>NIAuthenticationPolicy</code> which is currently active.
     * This is determined by the database indicator, not the Essni properties
     * file.
     * 
     * @return NIAuthenticationPolicy of the currently active authentication
     *         policy.
     */
    public abstract NIAuthenticationPolicy getActivePolicy();
    
    /**
     * Retrieve the local <code>NILocalAuthenticationPolicy</code> from the database
     * 
     * @return <code>NILocalAuthenticationPolicy</code> retrieved from the DB
     */
    public abstract NILocalAuthenticationPolicy getLocalPolicy();

    /**
     * Initializes the policy by inserting the policy into the authentication
     * policy repository.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @param policy NIAuthenticationPolicy that is to be stored in the repository.
     * 
     * @return int A return code indicating the status of the method, possible values are:
     *         RC_SUCCESS &nbsp;- &nbsp; successfully created the <code>NIAuthenticationPolicy</code> in the database <br>
     *         RC_FAILED &nbsp;- &nbsp; unable to interact with the database, a StatusException will be in inner exception <br>
     */
    protected abstract int createPolicy( NIAuthenticationPolicy policy );
    
    /**
     * Deletes the existing policy from the repository. Only the local policy can
     * be deleted. All other policy types must be 'updated' if they are to be changed.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @param id ID of the policy to be deleted
     * 
     * @return int A return code indicating the status of the method, possible values are:
     *         RC_SUCCESS &nbsp;- &nbsp; successfully deleted the <code>NIAuthenticationPolicy</code> from the database <br>
     *         RC_FAILED &nbsp;- &nbsp; unable to interact with the database, a StatusException will be in inner exception <br>
     */
    protected abstract int deletePolicy( NIAuthenticationPolicyID id );
    
    /**
     * Updates the authentication policy stored in the repository with the
     * <code>NIAuthenticationPolicy</code> passed in.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @param policy NIAuthenticationPolicy that is to be stored in the repository.
     * 
     * @return int A return code indicating the status of the method, possible values are:
     *         RC_SUCCESS &nbsp;- &nbsp; successfully modified the <code>NIAuthenticationPolicy</code> in the database <br>
     *         RC_FAILED &nbsp;- &nbsp; unable to interact with the database, a StatusException will be in inner exception <br>
     */
    public abstract int modifyPolicy( NIAuthenticationPolicyID policyID, NIAuthenticationPolicy policy );
    
    /**
     * Updates the authentication policy stored in the repository with the
     * <code>NIAuthenticationPolicy</code> passed in.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @param policy NIAuthenticationPolicy that is to be stored in the repository.
     * 
     * @return int A return code indicating the status of the method, possible values are:
     *         RC_SUCCESS &nbsp;- &nbsp; successfully modified the <code>NIAuthenticationPolicy</code> in the database <br>
     *         RC_FAILED &nbsp;- &nbsp; unable to interact with the database, a StatusException will be in inner exception <br>
     */
    public abstract int modifyPolicy( NIAuthenticationPolicyID policyID, NIAuthenticationPolicy policy, boolean bNoDefaultLDAP );
    
    /**
     * This method activates the policy indicated by the policy ID passed in.
     * 
     * This is a local method, meaning that the host running this method is
     * performing the database operation and no data replication or
     * synchronization is performed to other peer NI Managers by this method.
     * 
     * @param policyID NIAuthenticationPolicyID that is to be activated
     *        <p>
     * @return int An error code describing the success of the activate operation
     */
    protected abstract int activatePolicy( NIAuthenticationPolicyID policyID );
    
    /**
     * Identify whether the user account specified is the only account with
     * administrative privileges in the repository.
     * 
     * @param userName String identifying the account to be removed
     * 
     * @return boolean Whether this account is the only account with
     *         administrative privileges currently in the repository (true) or
     *         not (false).
     */
    public abstract boolean isUserTheLastAdminAccount( String userName );
    
    /**
     * Stores all of the authentication policys that are passed in. This method
     * is intended to be used for replicating data among the peer NI Managers
     * through all NI Security Database Helpers. This method should be used for
     * ALL ldap policy values.
     * <p>
     * NOTE: each of the <code>NIAuthenticationPolicy</code>s that are passed in
     * MUST have its lock set!
     * 
     * @return boolean All of the authentication policys were stored
     *         successfully (true) or not (false).
     * 
     * @param policys Vector of all <code>NIAuthenticationPolicy</code>s that
     *        are to be stored in the repository. All values must have a valid
     *        lock set.
     */
    protected abstract boolean storePolicys( Vector policys );
    
    /**
     * Stores all of the authentication policys that are passed in. This method
     * is intended to be used for replicating data among the peer NI Managers
     * through all NI Security Database Helpers. This method is to be used when
     * adding a new ldap policy to the system.
     * <p>
     * NOTE: each of the <code>NIAuthenticationPolicy</code>s that are passed in
     * MUST have its lock set!
     * 
     * @return boolean All of the authentication policys were stored
     *         successfully (true) or not (false).
     * 
     * @param policies Vector of all <code>NIAuthenticationPolicy</code>s that
     *        are to be stored in the repository. All values must have a valid
     *        lock set.
     */
    protected abstract boolean storePolicys( Vector policies, boolean bNoDefaultLDAP );
    
    /**
     * Retrieve the number of user accounts currently associated with the
     * specified access group.
     * 
     * @param groupName name of the access group
     * @return int number of user accounts associated with the access group
     */
    public abstract int getNumUserInGroup( String groupName );
    
    /** 
     * Count the number of users in the specified group in the local database.
     * 
     * @param groupName name of the group
     * @return An integer specifying the number of users in the given group in the local database.
     */
    public abstract int countLocalUsersInGroup(String groupName);
    
    /** 
     * Get NIUserAccount information for users in a specified group in the local database
     * 
     * @param groupName String containing the name of the group to query
     * @param type String representing the account type to be retrieved
     * @return The NIUserAccount objects for the groups queried
     */
    public abstract NIUserAccount[] getUserAccounts(String groupName, String type);
    
    /**
     * Inserts a new custom user group and description in the repository.
     * 
     * @return int  An error/return code indicating the status of the method. <br>
     *         RC_SUCCESS &nbsp;- &nbsp; Group was inserted. <br>
     *         RC_RES_GROUP_NOT_FOUND &nbsp;- &nbsp; the group name passed in to this method is <br>
     *         already in the repository. <br>
     *         
     */
     protected abstract int insertCustomUserGroup( NIUserGroup groupName );
     
     /**
      * Get all groups of user type
      * 
      * @param local boolean value indicating the type of groups requested 
      * @return Vector of all user group information objects from the local or remote user repository depending on 
      * the local value
      */
     public abstract Vector getAllUserGroups(boolean local);
     
     /**
      * Get a custom group from the database
      * 
      * @param customGroupName String name of the custom group to get
      * @return NIUserGroup object for the requested group name
      */
     public abstract NIUserGroup getCustomUserGroup(String customGroupName);
     
     /**
      * Get a count of the number of users of type admin that are found in the remote 
      * account repository.  the count will be reduced by the number of accounts found
      * in the vector of remoteaccounts that is passed in.
      * 
      * @param remoteAccounts Vector containing remoteAccounts that will be deleted
      * and must be considered when identifying the number of available admin accounts
      * on the remote system
      * @param admpGroup name of the user group to search for when identify remote
      * accounts
      * @return int count of the number of admin accounts in the remote repository
      */
     public abstract int getNumRemoteInGroup( List remoteAccounts, String admpGroup);
     
     /**
      * Count the number of custom role user groups in the local database
      * 
      * @return int Count of the number of user groups that are of defined as Custom Roles
      */
     public abstract int getNumCustomRoles();
     
     /**
      * Add the certificates pointed to by the NISecurityCertificate object then store a link
      * to it in the database table
      * @param certsToAdd NISecurity Certificate object containgin the list of certificate
      *                   names to add to the local repositories
      */
     public abstract NISecurityCertificateResultImpl addCertificateChain(NISecurityCertificate certsToAdd);

} // End of NISecurityDatabaseHelper
