/*
 * Implements the security-service contract by refusing every request. The contract covers user
 * accounts, groups and roles, password and login rules, audit logging, authentication policies,
 * settings import and export, certificates and multi-factor tests. Each method throws
 * NIUnsupportedException with one fixed message, whatever its arguments, and never returns a
 * value. The class has no fields and the methods need no call order, so any method may be called
 * first, again, or from several threads with the same outcome. Code that reaches this service
 * through the NISecurityService interface must expect NIUnsupportedException from any call.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NICertificateClient;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NITask;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserAccountAccessMode;
import com.ibm.storage.ess.ni.application.results.NIResult;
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
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.io.File;
import java.util.List;

/**
 * Instances carry no state, so two instances cannot be told apart; the only behaviour a caller
 * sees is the exception raised by each overridden method.
 */
public class NISecurityServiceImpl implements NISecurityService {

    /**
     * Construction cannot fail and opens no connection, so an instance can be built even when no
     * server is reachable.
     */
    public NISecurityServiceImpl(NICommunicationClient transport) {
    }

    @Override
    public NISecurityResult addUserAccount(NIUserAccount newUserAccount)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException
    {
        // The account object is not inspected, so a null NIUserAccount gives the same
        // NIUnsupportedException as a complete one, not a NullPointerException.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult deleteUserAccount(String userName)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // Nothing is removed, so a delete followed by a query gives the exception from both calls,
        // never an empty result.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult deleteUserAccount(String userName, String reason)
                    throws NIUnavailableServerException,
                    NIUnsupportedException, NIUnauthorizedServerException,
                    NIServerException
    {
        // Supplying a reason does not change the outcome of deleteUserAccount, and the reason is
        // not stored anywhere.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult modifyUserAccountName(String oldUserName,
		String newUserName)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // Neither name is compared or validated, so equal old and new names, empty strings and
        // nulls all give the exception.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult validateNewPassword(String userName, String newPassword)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // No password rule is applied and no verdict is returned, so a caller must not read the
        // absence of a failure result as acceptance.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult modifyUserAccountPassword(String userName, String newPassword)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // The new password is neither checked nor stored, so the account stays as it was.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult disconnectUserAccount(String userName, String reason, boolean isMe)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException
    {
        // The isMe flag selects no separate path; disconnecting oneself throws the same exception
        // as disconnecting another user.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult verifyUserPassword(String userName, String password)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // The credentials are never compared, so this call neither succeeds nor fails on them, and
        // a login flow built on it must catch the exception instead of falling through.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult lockUserAccount(String userName)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // No account is locked, so a later unlockUserAccount has nothing to undo.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult lockUserAccount(String userName, String reason)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // Passing a reason adds nothing to the one-argument form of lockUserAccount; the reason is
        // not recorded.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult unlockUserAccount(String userName)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // An unlock after a lock leaves the account unchanged because neither call alters any
        // state.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult assignUserAccount(String userName, String userGroup)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // No membership is created, and queryGroupsInUserAccount also throws, so an assignment
        // cannot be confirmed by reading it back.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult unassignUserAccount(String userName, String userGroup)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // Removing a user from a group they do not belong to, or from a null group, gives the same
        // exception as any other input.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult setMaxFailedLogins(int maxFailedLogins)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // The limit is not range-checked, so 0, negative values and Integer.MAX_VALUE are all
        // refused the same way.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult setDaysToExpire(int daysToExpire)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // For example, setDaysToExpire(90) and setDaysToExpire(-1) both throw; no expiry period is
        // stored, so queryDaysToExpire has nothing to read back.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIUserAccountsQueryResult queryUserAccounts()
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // An empty list is never returned in place of the exception, so "no accounts" cannot be
        // learned from this service.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIUserAccountQueryResult queryUserAccount(String userName)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // Known and unknown user names are not told apart; both throw before any lookup.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIUserGroupsQueryResult queryUserGroups()
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // Listing groups is refused without consulting any group store, so the result does not
        // depend on the group data.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIUserGroupQueryResult queryUserGroup(String groupName)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // A null or unknown group name gives the same exception as a known one.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIGroupsInUserAccountQueryResult queryGroupsInUserAccount(String userName)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // Because assignUserAccount also throws, this query cannot be used to check membership
        // changes made through this class.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIUserAccountsInGroupQueryResult queryUserAccountsInGroup(String userGroup)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // An empty group and a missing group are not told apart; both give the exception.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIMaxFailedLoginsQueryResult queryMaxFailedLogins()
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // No default limit is reported in place of a configured one.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIDaysToExpireQueryResult queryDaysToExpire()
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // For the same reason as setDaysToExpire, no expiry period, default or stored, is
        // returned.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIAuditLogResult exportAuditLogFile(String logLocation,
		File exportFile)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
    {
        // The export file is not created, opened or written, so any existing file at that path is
        // left untouched.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public void logToAuditLogFile(
		String entryID,
		String userName,
		NIESSID essImage,
		NIResourceID objID,
		String inputParam,
		String exitCode)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
    {
        // Though declared void, the method does not succeed silently: it throws, so no audit entry
        // is written, and the exception reaches the code that asked for the log entry unless that
        // code catches it.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo)
            throws NIServerException
    {
        // The throws clause lists only NIServerException, so by Java's checked-exception rules
        // NIUnsupportedException must be a subclass of it or unchecked. Callers should catch
        // NIUnsupportedException by name rather than rely on the declared clause.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyQueryResult getPolicys()
            throws NIServerException
    {
        // No policy list is produced, not even an empty one.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIDs)
            throws NIServerException
    {
        // A null or empty ID array is not checked and gives the same exception as a filled one.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyQueryResult getActivePolicy()
            throws NIServerException
    {
        // No active policy is reported, so the policy in force cannot be learned through this
        // class.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyResult createPolicy(NIAuthenticationPolicy policy) 
            throws NIServerException
    {
        // The policy object is neither validated nor stored, so a null policy throws the same
        // exception.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyResult deletePolicy(NIAuthenticationPolicyID policyID) 
            throws NIServerException
    {
        // An unknown policy ID is not detected; every ID gives the same exception.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyResult changePolicyName(NIAuthenticationPolicyID policyID, String newName) 
            throws NIServerException
    {
        // The new name is not checked for emptiness or clashes with other policy names.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy) 
            throws NIServerException
    {
        // The policy passed in is left unchanged, and the stored policy set is not touched.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy, NIAuthenticationInfo adminAuthInfo) 
            throws NIServerException
    {
        // The administrator credentials are not checked, so right and wrong credentials both give
        // NIUnsupportedException, never an authorization failure.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyResult activatePolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo) 
            throws NIServerException
    {
        // Activation never happens, so getActivePolicy would report nothing different after this
        // call even if it returned.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIDs, boolean forCopy) 
            throws NIServerException
    {
        // The forCopy flag selects no different path; true and false both throw.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult modifyUserResourceScope(String userName, String newResourceScope)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // The scope string is not parsed, so any value, including null, gives the exception.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo,
            String[] expectedUserGroups, String expectedUserScope) throws NIServerException
    {
        // The expected groups and scope are compared with nothing, so the method never reports a
        // match or a mismatch.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPasswordHistoryQueryResult queryPasswordHistory()
		throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
    {
        // No history depth is reported, so callers cannot show the current password-reuse rule.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPasswordMinAgeQueryResult queryPasswordMinAge()
		throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
    {
        // No minimum age is returned in place of the exception, not even zero.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPasswordMinLengthQueryResult queryPasswordMinLength()
		throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
    {
        // No minimum length is reported, so validation code cannot take its limit from here.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult setPasswordHistory(int passwordHistory)
		throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
    {
        // The history count is not range-checked; 0 and negative values throw like any other.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult setPasswordMinAge(int passwordMinAge)
		throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
    {
        // For example, setPasswordMinAge(1) and setPasswordMinAge(0) both throw; no age rule is
        // stored.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult setPasswordMinLength(int passwordMinLength)
		throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
    {
        // For example, setPasswordMinLength(8) throws before any length is stored, so
        // queryPasswordMinLength still has nothing to return.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult resetPasswordSettings()
		throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException
    {
        // No defaults are restored. Together with the three setters above, this means password
        // rules cannot be changed through this class at all.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult modifyUserAccountAssignment(String userName, String[] userGroup)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // An empty group array is not taken as "remove all groups"; it throws like any other
        // array.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    @Override
    public NIPolicyTestResult[] testRemoteUser(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo) throws NIServerException
    {
        // No remote authentication is attempted, so the policy and credentials are never used.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIGroupsInUserAccountQueryResult queryUserGroups(String userName, NIAuthenticationInfo authInfo)
                    throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                    NIUnauthorizedServerException
    {
        // Passing credentials does not change the outcome compared with the other group queries;
        // the same exception is thrown.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIUserGroupsResult getRoles() throws NIUnsupportedException, NIUnauthorizedServerException,
            NIUnavailableServerException, NIServerException
    {
        // Neither built-in nor custom roles are listed.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIUserGroupsResult getRoles(boolean custom) throws NIUnsupportedException, NIUnauthorizedServerException,
            NIUnavailableServerException, NIServerException
    {
        // The custom flag selects no different path; true and false both throw.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult createCustomRole(String name, String description,
            List<NICustomRolesPermissions> permissionsSelected) throws NIUnsupportedException, NIUnauthorizedServerException,
            NIUnavailableServerException, NIServerException
    {
        // The permission list is not walked, so a null or empty list throws the same as a full
        // one, and no role is created.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult deleteCustomRole(String name) throws NIUnsupportedException,
            NIUnauthorizedServerException, NIUnavailableServerException, NIServerException
    {
        // An unknown role name is not detected; every name gives the same exception.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult modifyUserAccessMode(String userName, NIUserAccountAccessMode accessMode)
                    throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                    NIUnauthorizedServerException
    {
        // The access mode is not applied, so the account keeps its earlier mode.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIResult isAuditorSupported() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException
    {
        // Even this capability check throws instead of returning a negative NIResult, so a caller
        // probing for auditor support must catch the exception to learn the answer.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NITask[] getTasksForCurrentUser()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        // Neither null nor an empty task array is returned, so callers cannot read "no tasks" from
        // this call.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    
    @Override
    public NISecurityResult setSuggestionsActive(boolean active)
            throws NIUnavailableServerException,NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // The flag is not stored, so areSuggestionsActive cannot read it back.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public boolean areSuggestionsActive() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // No boolean is ever produced, true or false, so a caller that wants false as a default
        // has to catch the exception and choose it itself.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    
    }

    @Override
    public NISecurityResult setSurveyAnswer(boolean answer)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {   
        // The answer is not recorded, so repeated calls with different values have no cumulative
        // effect.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    
    @Override
    public NITask[] queryTasks() throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        // This call gives the same result as getTasksForCurrentUser: the exception, never a task
        // list.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    
    @Override
    public NIExportSettingsResult exportSettings(java.io.File exportDir,boolean encrypted,String password) 
                    throws NIServerException
    {
        // Nothing is written into exportDir, and neither the encrypted flag nor the password
        // changes the outcome.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIImportSettingsResult importSettings(byte[] fileBytes, boolean encrypted, String password, String policyName) 
                    throws NIServerException
    {
        // The bytes are not parsed, so empty or malformed input gives the same exception as valid
        // data rather than a parse error, and no policy named policyName is created.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIRetrieveCertificatesResult retrieveServerCertificates(String host, int safePort)
                    throws NIServerException
    {
        // No connection to the host is opened; the port is not range-checked, so 0 or 65536 gives
        // the same exception as 443.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult disableEndpointIdentification(boolean enabled) throws NIServerException
    {
        // The flag is ignored in both directions; passing true or false leaves endpoint checking
        // exactly as it was.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult addCertificateChain(List<java.security.cert.X509Certificate> certChain, NICertificateClient client)
                    throws NIServerException
    {
        // The certificate list is neither walked nor validated, so a null list, an empty list and
        // a full chain all give the exception.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NISecurityResult callExportCertificateRequest(NICertificateClient client) throws NIServerException
    {
        // No request is produced for the given client, so there is no output to collect
        // afterwards.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIMFAuthPolicyTestResult testMfaPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo)
                    throws NIServerException
    {
        // No multi-factor test is run, so no NIMFAuthPolicyTestResult is ever returned.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIMFAuthPolicyTestResult testMfaPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo,
                    String rsaURL) throws NIServerException
    {
        // The extra URL is neither parsed nor contacted, so adding it does not change the outcome
        // of the two-argument form.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

}
