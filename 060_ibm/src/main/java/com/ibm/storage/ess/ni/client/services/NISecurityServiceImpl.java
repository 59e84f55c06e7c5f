/*
 * Fills the NISecurityService contract for a storage model that offers no security features: every
 * user-account, group, password-rule, audit-log and authentication-policy method throws
 * NIUnsupportedException with the same message and returns nothing. The constructor takes a
 * communication client but neither stores nor uses it, so the object holds no state and no server
 * is contacted. Callers must catch NIUnsupportedException, or let it propagate, instead of
 * inspecting a result. Call order does not matter, since no method depends on another or on
 * earlier calls.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogResult;
import com.ibm.storage.ess.ni.application.results.security.NIDaysToExpireQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIGroupsInUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIMaxFailedLoginsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordHistoryQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinAgeQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinLengthQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsInGroupQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsQueryResult;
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

/**
 * Security service for ESS models that support none of the security operations.
 */
public class NISecurityServiceImpl implements NISecurityService{
 
	/**
	 * Instantiates a new NI security service implementation.
	 *
	 * @param transport the transport
	 */
	public NISecurityServiceImpl(final NICommunicationClient transport) {
	}
	
	/**
	 * Refuses account creation before reading newUserAccount, so a null or incomplete account
	 * yields the same NIUnsupportedException rather than a validation error.
	 */
	@Override
	public NISecurityResult addUserAccount(NIUserAccount newUserAccount)
			throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Throws before userName is examined, so an unknown, empty or null name gives the same outcome
	 * as an existing one.
	 */
	@Override
	public NISecurityResult deleteUserAccount(String userName)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The reason argument is ignored; this overload fails exactly like the one-argument form, and
	 * the caller's reason text goes nowhere.
	 */
	@Override
	public NISecurityResult deleteUserAccount(String userName, String reason)
			throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * No rename takes place, so old and new names may be equal, empty or null without changing the
	 * outcome.
	 */
	@Override
	public NISecurityResult modifyUserAccountName(String oldUserName,String newUserName)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Password validation is refused as well, so callers cannot use it to pre-check a password
	 * before modifyUserAccountPassword; both throw the same exception.
	 */
	@Override
	public NISecurityResult validateNewPassword(String userName, String newPassword) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The new password is never compared against any length, age or history rule before the throw.
	 */
	@Override
	public NISecurityResult modifyUserAccountPassword(String userName, String newPassword)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The isMe flag does not change the outcome: disconnecting one's own session and disconnecting
	 * another user's are refused alike.
	 */
	@Override
	public NISecurityResult disconnectUserAccount(String userName, String reason, boolean isMe)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * No credential check happens; callers must not read this exception as a wrong password,
	 * because the same throw occurs for any userName and password.
	 */
	@Override
	public NISecurityResult verifyUserPassword(String userName, String password)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	/**
	 * Both lockUserAccount overloads and unlockUserAccount throw before touching any account, so
	 * no lock state is ever changed.
	 */
	@Override
	public NISecurityResult lockUserAccount(String userName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NISecurityResult lockUserAccount(String userName, String reason)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NISecurityResult unlockUserAccount(String userName)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Group assignment, and its reverse in unassignUserAccount, are refused whether or not the
	 * named user or group exists.
	 */
	@Override
	public NISecurityResult assignUserAccount(String userName,String userGroup) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NISecurityResult unassignUserAccount(String userName, String userGroup) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Numeric limits are not range-checked here; zero, negative or very large values all reach the
	 * same throw, as in setDaysToExpire.
	 */
	@Override
	public NISecurityResult setMaxFailedLogins(int maxFailedLogins)	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NISecurityResult setDaysToExpire(int daysToExpire) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The query methods return no result object; a caller expecting an empty account or group list
	 * receives the exception instead.
	 */
	@Override
	public NIUserAccountsQueryResult queryUserAccounts() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIUserAccountQueryResult queryUserAccount(String userName)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIUserGroupsQueryResult queryUserGroups() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIUserGroupQueryResult queryUserGroup(String groupName)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Looking up a user's groups, or a group's users in queryUserAccountsInGroup, fails
	 * identically for any name passed.
	 */
	@Override
	public NIGroupsInUserAccountQueryResult queryGroupsInUserAccount(String userName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIUserAccountsInGroupQueryResult queryUserAccountsInGroup(String userGroup) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIMaxFailedLoginsQueryResult queryMaxFailedLogins() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIDaysToExpireQueryResult queryDaysToExpire() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The export file is neither created nor opened, and logLocation is not read.
	 */
	@Override
	public NIAuditLogResult exportAuditLogFile(String logLocation, File exportFile)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Audit writes are refused too, so a caller that logs each of its operations here must catch
	 * NIUnsupportedException or the exception propagates into its own operation.
	 */
	@Override
	public void logToAuditLogFile(
			String entryID,
			String userName,
			NIESSID essImage,
			NIResourceID objID,
			String inputParam,
			String exitCode) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Declares only NIServerException in its throws clause, as do the policy methods below; the
	 * NIUnsupportedException thrown still reaches the caller.
	 */
	@Override
	public NIPolicyTestResult[] testPolicy(
			NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo
			) throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	
	/**
	 * No policy list is produced; the array-taking overloads below, including the forCopy variant,
	 * throw the same way whatever IDs they get, even a null or empty array.
	 */
	@Override
	public NIPolicyQueryResult getPolicys() throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	@Override
	public NIPolicyQueryResult getPolicys(
			NIAuthenticationPolicyID[] policyIDs)
			throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	@Override
	public NIPolicyQueryResult getActivePolicy() throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	/**
	 * Creating, deleting, renaming, modifying and activating policies all fail before any argument
	 * is examined, so adminAuthInfo credentials are never checked.
	 */
	@Override
	public NIPolicyResult createPolicy(NIAuthenticationPolicy policy)
			throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");		
	}
	
	@Override
	public NIPolicyResult deletePolicy(
			NIAuthenticationPolicyID policyID)
			throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	@Override
	public NIPolicyResult changePolicyName(
			NIAuthenticationPolicyID policyID, String newName)
			throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	@Override
	public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy)
			throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	@Override
	public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy,
			NIAuthenticationInfo adminAuthInfo) throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	@Override
	public NIPolicyResult activatePolicy(NIAuthenticationPolicyID policyID,
			NIAuthenticationInfo adminAuthInfo) throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	@Override
	public NIPolicyQueryResult getPolicys(
			NIAuthenticationPolicyID[] policyIDs, boolean forCopy)
			throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	

	/**
	 * The new resource scope string is not parsed or validated.
	 */
	@Override
	public NISecurityResult modifyUserResourceScope(String userName,
			String newResourceScope)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Expected groups and scope are ignored; no test-result array is returned, not even an empty
	 * one.
	 */
	@Override
	public NIPolicyTestResult[] testPolicy(
			NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo,
			String[] expectedUserGroups, String expectedUserScope)
			throws NIServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The password history, minimum age and minimum length queries below have no stored values to
	 * report and throw.
	 */
	@Override
	public NIPasswordHistoryQueryResult queryPasswordHistory()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIPasswordMinAgeQueryResult queryPasswordMinAge()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIPasswordMinLengthQueryResult queryPasswordMinLength()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Setters for password rules apply nothing, so a later query still throws rather than
	 * returning the value just set.
	 */
	@Override
	public NISecurityResult setPasswordHistory(int passwordHistory)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NISecurityResult setPasswordMinAge(int passwordMinAge)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NISecurityResult setPasswordMinLength(int passwordMinLength)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Reset changes no settings; it fails just like the individual setters.
	 */
	@Override
	public NISecurityResult resetPasswordSettings()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The userGroup array is ignored, so replacing a user's group list is refused even when the
	 * array is empty.
	 */
	@Override
	public NISecurityResult modifyUserAccountAssignment(String userName,
			String[] userGroup) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Shares the queryUserGroups name with the no-argument query but takes a user and credentials
	 * and returns the per-user group result type; both throw.
	 */
	@Override
	public NIGroupsInUserAccountQueryResult queryUserGroups(String userName,
			NIAuthenticationInfo authInfo) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {	
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
}
