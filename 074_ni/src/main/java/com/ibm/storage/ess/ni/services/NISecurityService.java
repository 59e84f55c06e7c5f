package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NICertificateClient;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NITask;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserAccountAccessMode;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogConstants;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogResult;
import com.ibm.storage.ess.ni.application.results.security.NIDaysToExpireQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIExportSettingsResult;
import com.ibm.storage.ess.ni.application.results.security.NIGroupsInUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIImportSettingsResult;
import com.ibm.storage.ess.ni.application.results.security.NIMFAuthPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIMaxFailedLoginsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordHistoryQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinAgeQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinLengthQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIRetrieveCertificatesResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsInGroupQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Security operations against the storage devices: local user accounts and their groups and roles,
 * password rules, audit log entries, authentication policies, certificates, and export or import
 * of security settings.
 */
public interface NISecurityService extends NIAuditLogConstants {
    /**
     * Like every field in an interface, this is implicitly public, static and final. Because it is
     * a compile-time constant, classes that read it have the value copied into them when they are
     * compiled. Changing it takes effect only once those classes are recompiled.
     */
    boolean SYNC_DATA_FLAG = true;

    /**
     * Length of the passphrase used when exporting and importing settings.
     */
    int EXPORT_IMPORT_SETTINGS_PASS_LENGTH = 16;

    /**
     * Adds a new user account to the storage system security database. The following conditions will cause the
     * operation to fail:
     * <ul>
     * <li><code>UserName</code> is empty
     * <li><code>Password</code> is empty or does not conform to policy
     * <li><code>GroupName</code> is not a legal group for a local user
     * <li><code>UserName</code> already exists on the system
     * </ul>
     * NOTE: - this method is supported On Cloud
     * @param user An object of <code>NIUserAccount</code> that represents the user account to be added
     * @return <code>
     * NISecurityResult</code> with <code> Category</code>, <code> Code</code> and <code>ExtendedResult</code> parameters set accordingly.
     * Category = SUCESS is returned with Code = SUCCESS, SUCCESS_PASSWORD_EXPIRATION_WARNING and SUCCESS_SPECIFIC_PASSWORD_REQUEST_FOR_POLICY.
     * @throws NIUnavailableServerException  if network ports are closed. e.g.- connection can't establish to storage device.
     */
    NISecurityResult addUserAccount(NIUserAccount user) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     *
     * Removes the specified user account from the security database. Only user accounts that are from "EssUsers"
     * group can be deleted.
     * NOTE: - this method is supported On Cloud
     * @param userName Name of the server's user account to delete
     * @return <code>NISecurityResult</code>
     * @throws NIUnavailableServerException  if network ports are closed. e.g.- connection can't establish to storage device.
     */
    NISecurityResult deleteUserAccount(String userName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Removes the specified user account from the security database. Only user accounts that are from "EssUsers"
     * group can be deleted.
     * NOTE: - this method is supported On Cloud
     * @param userName Name of the server's user account to delete
     * @return <code>NISecurityResult</code>
     * @throws NIUnavailableServerException  if network ports are closed. e.g.- connection can't establish to storage device.
     */
    NISecurityResult deleteUserAccount(String userName, String newUserName) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException;

    /**
     * Modifies the name of an existing user account.
     * NOTE: - this method is supported On Cloud
     * @param userName current account name.
     * @param newUserName actual account name.
     * @return NISecurityResult with Category, Code and ExtendedResult set accordingly.
     * @throws NIUnavailableServerException  if network ports are closed. e.g.- connection can't establish to storage device.
     *
     */
    NISecurityResult modifyUserAccountName(String userName, String newUserName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Disconnect a user account session.
     * NOTE: - this method is supported On Cloud
     * @return NISecurityResult with Category, Code and ExtendedResult set accordingly.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage device.
     */
    NISecurityResult disconnectUserAccount(String userName, String sessionId, boolean terminateFlag)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Test if a Password is allowed or not.
     * @param password the password to test
     * @return NISecurityResult with Category, Code and ExtendedResult set accordingly; FAILED_PASSWORD_INVALID_LENGTH
     * if the length of the provided password is too short.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NISecurityResult validateNewPassword(String userName, String password) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Changes the password of an existing user account.
     * The following conditions will cause the operation to fail:
     * <ul>
     * <li><code>UserName</code> is empty.
     * <li><code>Password</code> is empty
     * <li><code> Password does not conform to the policy.</code>
     * <li><code>UserName</code> already exists on the system.
     * </ul>
     * @param userName The name of the user account to modify. <code>NULL</code> if requesting policy password
     *            update which does not require a user account
     * @param password The new password to set
     * @return NISecurityResult with Category, Code and ExtendedResult set accordingly.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     *             device.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NISecurityResult modifyUserAccountPassword(String userName, String password) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Verifies the password of an existing user account.
     *
     * The following conditions will cause the operation to fail:
     * <ul>
     * <li><code>UserName</code> is empty.
     * <li><code>Password</code> is empty.
     * <li><code>Password does not conform to the policy.
     * <li><code>UserName</code> already exists on the system.
     * </ul>
     * NOTE: - this method is supported On Cloud
     * @param userName The name of the user to verify
     * @param password The password to verify
     * @return NISecurityResult with Category, Code and ExtendedResult set accordingly.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage device.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NISecurityResult verifyUserPassword(String userName, String password) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Locks a user account in the storage system security database.
     * @param userName Name of the server's user account to lock
     * @return NISecurityResult with category, code and ExtendedResult set accordingly.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     *  device.
     */
    NISecurityResult lockUserAccount(String userName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Locks a user account in the storage system security database for a specified period.
     * @param userName Name of the server's user account to lock
     * @param duration duration to lock the user for specified as java.time.Duration.toString()
     * @return NISecurityResult with category, code and ExtendedResult set accordingly.
     * @throws NIUnavailableServerException Call can't establish connection.
     * @throws NIServerException Server failed operation.
     * @throws NIUnsupportedException Method is not supported by in the running DS8000 version.
     * @throws NIUnauthorizedServerException User does not have permission to perform the action
     */
    NISecurityResult lockUserAccount(String userName, String duration) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Unlocks a user account in the storage system security database.
     * @param userName Name of the server's user account to unlock
     * @return NISecurityResult with category, code and ExtendedResult set accordingly.
     * @throws NIUnavailableServerException Call can't establish connection.
     * @throws NIServerException Server failed operation.
     * @throws NIUnsupportedException Method is not supported by in the running DS8000 version.
     * @throws NIUnauthorizedServerException User does not have permission to perform the action
     */
    NISecurityResult unlockUserAccount(String userName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Assigns a user account to a security group.
     * @param userName Name of the server's user account to assign
     * @param groupName Target group
     * @return NISecurityResult
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    NISecurityResult assignUserAccount(String userName, String groupName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Un-assigns a user account from a security group.
     * @param userName Name of the server's user account to un-assign
     * @param groupName Target group from which the user account should be removed.
     * @return NISecurityResult
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    NISecurityResult unassignUserAccount(String userName, String groupName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Modifies user account assignment for user. The entire set of groups for the user is replaced.
     * An empty string is supported but no guarantee from the backend can be made.
     * @param userName Name of the server's user account to assign
     * @param groups array of target groups
     * @return NISecurityResult
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    NISecurityResult modifyUserAccountAssignment(String userName, String[] groups) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Sets the number of failed logins before a user account is locked.
     * @param maxFailedLogins The number of failed logins
     * @return <code>NISecurityResult</code> Exception thrown only if connection to storage device is down. The error
     * code is held in NISecurityResult.Code.
     * @throws NIUnavailableServerException if no communication can be opened to the DS8000
     */
    NISecurityResult setMaxFailedLogins(int maxFailedLogins) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Sets the number of days after which a password expires.
     * @param daysToExpire The number of days that are allowed before a password expires. Can be set between 0 and 366
     * inclusive.
     * @return Security return type (see SecurityReturnCodes class)
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    NISecurityResult setDaysToExpire(int daysToExpire) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Sets the minimum number of characters in a password.
     * @param minLength Minimum number of characters (0-62)
     * @return Security return type (see SecurityReturnCodes class)
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    NISecurityResult setPasswordMinLength(int minLength) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Sets the minimum number of days before a password is allowed to be changed after it has been changed
     * @param minAge Minimum number of days
     * @return Security return type (see SecurityReturnCodes class)
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    NISecurityResult setPasswordMinAge(int minAge) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Sets the password history size
     * @param historySize Size of history
     * @return Security return type (see SecurityReturnCodes class)
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    NISecurityResult setPasswordHistory(int historySize) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Resets the password settings to system default.
     * NOTE: - this method is supported On Cloud
     * @return Security return type (see SecurityReturnCodes class)
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    NISecurityResult resetPasswordSettings() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Returns an array of all available user accounts in the storage system security database.
     * @return <code>NIUserAccountsQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIUserAccountsQueryResult queryUserAccounts() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Returns the tasks in the storage system security database.
     * @return <code>NITask[]</code> an array of NITask or null if no tasks are associated with the current user
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     *  device.
     * @throws NIUnsupportedException if method not implemented for this device
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NITask[] queryTasks() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries a user account in the storage system security database.
     * @param userName Name of the server's user account to query
     * @return <code>NIUserAccountQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIUserAccountQueryResult queryUserAccount(String userName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Returns an array of all available user groups in the storage system security database.
     * @return <code>NIUserGroupsQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIUserGroupsQueryResult queryUserGroups() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries a user group in the storage system security database.
     * @param userGroupName Name of group to query
     * @return <code>NIUserGroupQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIUserGroupQueryResult queryUserGroup(String userGroupName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Returns an array of all available groups in a user account in the storage system security database.
     * @param userName Name of the server's user account to query
     * @return <code>NIGroupsInUserAccountQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIGroupsInUserAccountQueryResult queryGroupsInUserAccount(String userName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Returns an array of all available user account names in a user group in the storage system security database.
     * @param userGroupName Name of group to query
     * @return <code>NIUserAccountsInGroupQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIUserAccountsInGroupQueryResult queryUserAccountsInGroup(String userGroupName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the maximum number of failed logins before a user account is locked.
     * @return <code>NIMaxFailedLoginsQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIMaxFailedLoginsQueryResult queryMaxFailedLogins() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the number of days that are allowed before a password expires.
     * @return <code>NIDaysToExpireQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     *
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIDaysToExpireQueryResult queryDaysToExpire() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the minimum number of characters in a password.
     * @return <code>NIPasswordMinLengthQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     *
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIPasswordMinLengthQueryResult queryPasswordMinLength() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the minimum number of days before a password is allowed to be changed after it has been changed
     * @return <code>NIPasswordMinAgeQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     *
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIPasswordMinAgeQueryResult queryPasswordMinAge() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the password history size
     * @return <code>NIPasswordHistoryQueryResult</code>.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     * device.
     *
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIPasswordHistoryQueryResult queryPasswordHistory() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Creates an audit log file from the OCL log entries. The operation is only supported on DSCLI and Cloud. The
     * operation is only available for user which has the appropriate access level and is silently failed otherwise.
     * The API might be removed or its behavior might change in future releases.
     *
     * @param machineName The name of the storage machine
     * @param outputFileName The output file
     * @return <code>NIAuditLogResult</code> with category paramter set accordingly.
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.OFFLOAD_AUDIT_LOG)
    NIAuditLogResult exportAuditLogFile(String machineName, File outputFileName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Writes an entry to the audit log.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    void logToAuditLogFile(String user, String action, NIESSID essId, NIResourceID resourceId, String recordType,
            String description) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Tests if the given auth info matches and authorize it with some policy to login a user
     * @param authInfo - provide credentials and policy to try to login a user
     *
     * @return NIPolicyTestResult - the result of the test
     *
     * @throws NIServerException - if login failed
     */
    NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo) throws NIServerException;

    /**
     * Tests if the given auth info matches and authorize it with some policy to login a user
     * @param authInfo - provide credentials and policy to try to login a user
     *
     * @return NIPolicyTestResult - the result of the test
     *
     * @throws NIServerException - if login failed
     */
    NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo, String[] resourceIDList,
            String userName) throws NIServerException;

    /**
     * tests the storage devices for MfaAuthenticationPolicy
     *
     * @param policyID      - id of the MfaAuthenticationPolicy to test
     * @param authInfo      - the credentials used to login
     *
     * @return NIMFAuthPolicyTestResult - the result of the test
     *
     * @throws NIServerException - if login failed
     */
    NIMFAuthPolicyTestResult testMfaPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo) throws NIServerException;

    /**
     * tests the storage devices for MfaAuthenticationPolicy
     *
     * @param policyID      - id of the MfaAuthenticationPolicy to test
     * @param authInfo      - the credentials used to login
     * @param resourceScope - the role that will be used for the user
     *
     * @return NIMFAuthPolicyTestResult - the result of the test
     *
     * @throws NIServerException - if login failed
     */
    NIMFAuthPolicyTestResult testMfaPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo,
            String resourceScope) throws NIServerException;

    /**
     * returns all policies on the storage devices
     *
     * @return NIPolicyQueryResult - the policies
     *
     * @throws NIServerException - if login failed
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIPolicyQueryResult getPolicys() throws NIServerException;

    /**
     * returns all policies on the storage devices
     *
     * @param policyIdList - a list of policy ids to get policies for
     *
     * @return NIPolicyQueryResult - the policies
     *
     * @throws NIServerException - if login failed
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIdList) throws NIServerException;

    /**
     * returns all policies on the storage devices
     *
     * @param policyIdList   - a list of policy ids to get policies for
     * @param filterOnActive - get only active policies
     * @return NIPolicyQueryResult - the policies
     * @throws NIServerException - if login failed
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIdList, boolean filterOnActive) throws NIServerException;

    /**
     * returns the active policy
     *
     * @return NIPolicyQueryResult - the active policy
     *
     * @throws NIServerException - if login failed
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIPolicyQueryResult getActivePolicy() throws NIServerException;

    /**
     * createPolicy
     * createPolicy creates a new policy and send it to the storage devices
     *
     * @param policy - a new policy to create
     *
     * @return NIPolicyResult - the policy returned by the storage devices
     *
     * @throws NIServerException - If the policy was not able to create on a storage device
     */
    NIPolicyResult createPolicy(NIAuthenticationPolicy policy) throws NIServerException;

    /**
     * deletePolicy
     * deletePolicy deletes an existing policy from the storage devices
     *
     * @param policyID - policy to delete
     *
     * @return NIPolicyResult - the policy returned by the storage devices
     *
     * @throws NIServerException - If the policy was not able to delete on a storage device
     */
    NIPolicyResult deletePolicy(NIAuthenticationPolicyID policyID) throws NIServerException;

    /**
     * changePolicyName
     * changePolicyName changes the name of an existing policy on the storage devices
     *
     * @param policyID - the policy id to change it name
     * @param newName  - the new policy name
     *
     * @return NIPolicyResult - the policy returned by the storage devices
     *
     * @throws NIServerException - If the policy was not able to modify on a storage device
     */
    NIPolicyResult changePolicyName(NIAuthenticationPolicyID policyID, String newName) throws NIServerException;

    /**
     * modifyPolicy changes the policy settings properties on the storage devices
     *
     * @param policy - the policy to modify
     *
     * @return NIPolicyResult - the policy returned by the storage devices
     *
     * @throws NIServerException - If the policy was not able to modify on a storage device
     */
    NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy) throws NIServerException;

    /**
     * modifyPolicy
     * modifies a policy on the storage devices
     *
     * @param policy   - the policy to modify
     * @param authInfo - the new auth info settings
     *
     * @return NIPolicyResult - the policy returned by the storage devices
     *
     * @throws NIServerException - If the policy was not able to modify on a storage device
     */
    NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy, NIAuthenticationInfo authInfo) throws NIServerException;

    /**
     * activatePolicy
     * activates a policy on the storage devices
     *
     * @param policyID - the policy ID to activate
     * @param authInfo - the new auth info settings
     *
     * @return NIPolicyResult - the policy returned by the storage devices
     *
     * @throws NIServerException - If the policy was not able to activate on a storage device
     */
    NIPolicyResult activatePolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo) throws NIServerException;

    /**
     * @param userAccountName - The name of the account to change the resource group for. It should already exist and
     *                          have resource groups automation enabled.
     * @param newRole         - The new resource group to set for the user.
     * @return Success if the user resource scope was changed successfully.
     * @throws NIUnavailableServerException          at connection error
     * @throws NIServerException                     at failure to send, receive or process the data on the server side
     * @throws NIUnsupportedException                if the DS8000 version does not support the method
     * @throws NIUnauthorizedServerException         if the connected user does not have access to the the method
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_RESOURCE_GROUP_SETTINGS)
    NISecurityResult modifyUserResourceScope(String userAccountName, String newRole) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * tests the storage devices for RemotePolicy
     *
     * @param policyID      - id of the RemotePolicy to test
     * @param authInfo      - the credentials used to login
     *
     * @return {@link NIPolicyTestResult} - the result of the test
     *
     * @throws NIServerException - if login failed
     */
    NIPolicyTestResult[] testRemoteUser(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo) throws NIServerException;

    /**
     * <p>Gets the roles descriptor for a user</p>
     * <p>This method will only work on local user roles</p>
     *
     * @param userName  - the remote username with domain up to 64 chars long
     * @param authInfo  - the credentials used to login
     *
     * @return {@link NIGroupsInUserAccountQueryResult} - the roles descriptor for this user, if any
     *
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage device.
     * @throws NIServerException Server failed operation.
     * @throws NIUnsupportedException Method is not supported by in the running DS8000 version.
     * @throws NIUnauthorizedServerException User does not have permission to perform the action
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIGroupsInUserAccountQueryResult queryUserGroups(String userName, NIAuthenticationInfo authInfo)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * <p>Return the list of all defined user roles on the machine. This will always include the default user roles.</p>
     *
     * @return {@link NIUserGroupsResult} - list of all defined user roles on the machine, excluding the system defined roles
     *
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage device.
     * @throws NIServerException Server failed operation.
     * @throws NIUnsupportedException the operation is not supported
     * @throws NIUnauthorizedServerException User does not have permission to perform the action.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIUserGroupsResult getRoles() throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException;

    /**
     * <p>Return the list of all defined user roles on the machine including possible sysem defined roles.</p>
     *
     * @param includeSystemRoles - a {@code boolean} indicating if the system defined roles should be included in the returned list
     * @return {@link NIUserGroupsResult} - list of all defined user roles on the machine including possible sysem defined roles.
     *
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage device.
     * @throws NIServerException Server failed operation.
     * @throws NIUnsupportedException the operation is not supported
     * @throws NIUnauthorizedServerException User does not have permission to perform the action.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIUserGroupsResult getRoles(boolean includeSystemRoles) throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException;

    /**
     * Create a new custom role on the device
     *
     * @param roleName         - the name of the role to be created
     * @param roleDescription  - the description for this role
     * @param rolePermissions  - A list of permissions to be assigned to this role
     *
     * @return {@link NISecurityResult} - the result of the operation
     *
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage device.
     * @throws NIServerException operation failed on the server side.
     * @throws NIUnauthorizedServerException user performing the operation has missing permissions.
     * @throws NIUnsupportedException the operation is not supported
     */
    NISecurityResult createCustomRole(String roleName, String roleDescription,
            List<NICustomRolesPermissions> rolePermissions) throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException;

    /**
     * Deletes an existing custom role. Unassigned users from role
     *
     * @param role - the role to be deleted
     *
     * @return {@link NISecurityResult} - the result of the operation
     *
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage device.
     * @throws NIServerException operation failed on the server side.
     * @throws NIUnauthorizedServerException user performing the operation has missing permissions.
     * @throws NIUnsupportedException the operation is not supported
     */
    NISecurityResult deleteCustomRole(String role) throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException;

    /**
     * Modify the user account access mode
     *
     * @param userName   - the user the operation is executed for
     * @param userMode   - the user new user mode we want to set
     *
     * @return {@link NISecurityResult} - the result of the operation
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_LOCAL_USER_ACCOUNTS)
    NISecurityResult modifyUserAccessMode(String userName,
            NIUserAccountAccessMode userMode) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Check if the system is supported with NIAuditLogDAO
     *
     * @return {@link NIResult} - SUCCESS if the system is an AUDLOG_SUPPORTED
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIResult isAuditorSupported() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get the task list associated with the current user
     *
     * @return NITask[] - list of task associated with the current user
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NITask[] getTasksForCurrentUser() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Sets if language suggestions are active or not.
     * @param value - new status of the refer flag.
     * @return Success if the refer flag was set.
     * @throws NIUnavailableServerException          at connection error
     * @throws NIServerException                     at failure to process the data on the server side
     * @throws NIUnsupportedException                if the DS8000 version does not support the method
     * @throws NIUnauthorizedServerException         if the connected user does not have access to the the method
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NISecurityResult setSuggestionsActive(boolean value) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Whether language suggestions are active.
     * @return true if language suggestions are active.
     * @throws NIUnavailableServerException          at connection error
     * @throws NIServerException                     at failure to process the data on the server side
     * @throws NIUnsupportedException                if the DS8000 version does not support the method
     * @throws NIUnauthorizedServerException         if the connected user does not have access to the the method
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    boolean areSuggestionsActive() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Stores an answer to the survey on the device but does not set it to ESS.
     * <br><b>Note:  Only managed systems will accept the answer.</b>
     * <br>SMM and HMC relyed NI clients, do not call this API.
     * @param answer the survey answer
     * @return Success or Failure
     * @throws NIUnavailableServerException          at connection error
     * @throws NIServerException                     at failure to process the data on the server side
     * @throws NIUnsupportedException                if the DS8000 version does not support the method
     * @throws NIUnauthorizedServerException         if the connected user does not have access to the the method
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NISecurityResult setSurveyAnswer(boolean answer) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Export security settings to a file
     *
     * @param settingsFile    - the file receiving the settings
     * @param includeSecrets  - a boolean indicating if secrets (such as keys/passwords) should be exported
     * @return {@link NIExportSettingsResult} with the content of the exported settings
     * @throws NIServerException
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_REMOTE_AUTHENTICATION)
    NIExportSettingsResult exportSettings(File settingsFile, boolean includeSecrets, String passPhrase) throws NIServerException;

    /**
     * Import security settings from provided byte array
     *
     * @param settings - the array containing the settings
     * @param overwriteExistingRows - a boolean indicating if existing settings should be overwritten
     * @return the result of the operation containing the list of imported security objects
     * @throws NIServerException
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_REMOTE_AUTHENTICATION)
    NIImportSettingsResult importSettings(byte[] settings, boolean overwriteExistingRows, String passphrase, String sourceFileName) throws NIServerException;

    /**
     * Retrieve the certificates from a remote server
     *
     * @param serverName - the host name or IP address of the server whose certificate we wish to retrieve
     * @param serverPort - the port of the server whose certifate we would like to retrieve
     *
     * @return {@link NIRetrieveCertificatesResult} - the result of the operation which will include a list of
     *              certificates (certificate chain) retrieved from the server and a coded result indicating operation success or failure
     * @throws NIServerException
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_REMOTE_AUTHENTICATION)
    NIRetrieveCertificatesResult retrieveServerCertificates(String serverName, int serverPort) throws NIServerException;

    /**
     * Enable/disable the host name/IP address verifier server when checking peers from a certificate
     *
     * @param enable - this is true when we want to enable the endpoint verifier; otherwise, if this is false, we disable
     *                  the functionality of checking the validity of the host name/IP address presented in the certificate
     *
     * @return {@link NISecurityResult} - the result of the operation
     *
     * @throws NIServerException
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_REMOTE_AUTHENTICATION)
    NISecurityResult disableEndpointIdentification(boolean enable) throws NIServerException;

    /**
     * Add a certificate chain to a service
     *
     * @param chain    - list of certificates in chain
     * @param client   - service requesting this
     * @return {@link NISecurityResult} - the result of the operation
     * @throws NIUnavailableServerException if network ports are closed. e.g.- connection can't establish to storage device.
     * @throws NIServerException Server failed operation.
     * @throws NIUnsupportedException Method is not supported by in the running DS8000 version.
     * @throws NIUnauthorizedServerException User does not have permission to perform the action
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_CALL_HOME, NICustomRolesPermissions.MANAGE_ASSIST_ONSITE_AoS_CONNECTION})
    NISecurityResult addCertificateChain(List<X509Certificate> chain, NICertificateClient client) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get a certificate export request
     */
    NISecurityResult callExportCertificateRequest(NICertificateClient service) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}
