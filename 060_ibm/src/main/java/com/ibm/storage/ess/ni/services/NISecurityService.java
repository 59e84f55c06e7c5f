/*
 * Declares account and policy administration operations: user accounts and their group membership,
 * password and login rules, audit-log export and writing, and authentication policies. Accounts
 * and groups are named by plain Strings, while policies use NIAuthenticationPolicyID and
 * NIAuthenticationPolicy objects. Each int rule setter has a matching query that returns its own
 * result type. The policy methods from testPolicy through activatePolicy declare only
 * NIServerException; the rest declare four checked exceptions.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogConstants;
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
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.File;

/**
 * Extending NIAuditLogConstants makes every constant of that interface reachable as a member of
 * NISecurityService and of any implementing class, without qualification.
 */
public interface NISecurityService
  extends NIAuditLogConstants
{
  /**
   * A compile-time constant: javac inlines its value into the classes that read it, so changing it
   * has no effect on them until they are recompiled. Interface fields are implicitly public static
   * final anyway.
   */
  public static final boolean SYNC_DATA_FLAG = true;
  
  /**
   * Creation takes a whole NIUserAccount, while every other account call identifies the account
   * only by a user-name String.
   */
  public abstract NISecurityResult addUserAccount(NIUserAccount userAccount)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * deleteUserAccount and lockUserAccount each have a second overload taking requestingUserName,
   * which passes the acting user's name separately from the target account.
   */
  public abstract NISecurityResult deleteUserAccount(String userName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult deleteUserAccount(String userName, String requestingUserName)
    throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException;
  
  /**
   * Renaming is its own call, separate from the methods that change password, groups or resource
   * scope.
   */
  public abstract NISecurityResult modifyUserAccountName(String oldName, String newName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Takes a sessionId and a force flag beside the user name; what force changes is decided by the
   * implementation.
   */
  public abstract NISecurityResult disconnectUserAccount(String userName, String sessionId, boolean force)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * validateNewPassword, modifyUserAccountPassword and verifyUserPassword all take the password as
   * a String, which is immutable in Java and so cannot be cleared from memory after use.
   */
  public abstract NISecurityResult validateNewPassword(String userName, String newPassword)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult modifyUserAccountPassword(String userName, String newPassword)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult verifyUserPassword(String userName, String password)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult lockUserAccount(String userName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult lockUserAccount(String userName, String requestingUserName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Unlock has only the single-argument form, unlike lockUserAccount.
   */
  public abstract NISecurityResult unlockUserAccount(String userName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * assignUserAccount and unassignUserAccount change one group membership per call, whereas
   * modifyUserAccountAssignment takes the full String[] of group names at once.
   */
  public abstract NISecurityResult assignUserAccount(String userName, String groupName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult unassignUserAccount(String userName, String groupName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult modifyUserAccountAssignment(String userName, String[] groupNames)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * The five int setters each pair with a query below (queryMaxFailedLogins, queryDaysToExpire,
   * queryPasswordMinLength, queryPasswordMinAge, queryPasswordHistory); the signatures place no
   * limit on zero or negative values.
   */
  public abstract NISecurityResult setMaxFailedLogins(int maxFailedLogins)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult setDaysToExpire(int daysToExpire)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult setPasswordMinLength(int minLength)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult setPasswordMinAge(int minAge)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult setPasswordHistory(int history)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NISecurityResult resetPasswordSettings()
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * The list query and the by-name query return different result types, so callers cannot treat
   * them interchangeably.
   */
  public abstract NIUserAccountsQueryResult queryUserAccounts()
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NIUserAccountQueryResult queryUserAccount(String userName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * queryUserGroups is overloaded with a (String, NIAuthenticationInfo) form at the end that
   * returns NIGroupsInUserAccountQueryResult instead of NIUserGroupsQueryResult, so the overload
   * chosen fixes the result type.
   */
  public abstract NIUserGroupsQueryResult queryUserGroups()
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NIUserGroupQueryResult queryUserGroup(String groupName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * The two membership queries work from opposite sides, groups of a user or users of a group,
   * each keyed by a name String.
   */
  public abstract NIGroupsInUserAccountQueryResult queryGroupsInUserAccount(String userName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NIUserAccountsInGroupQueryResult queryUserAccountsInGroup(String groupName)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Each rule query returns its own result type rather than a shared numeric result.
   */
  public abstract NIMaxFailedLoginsQueryResult queryMaxFailedLogins()
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NIDaysToExpireQueryResult queryDaysToExpire()
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NIPasswordMinLengthQueryResult queryPasswordMinLength()
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NIPasswordMinAgeQueryResult queryPasswordMinAge()
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  public abstract NIPasswordHistoryQueryResult queryPasswordHistory()
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Writes the named audit log to a java.io.File chosen by the caller and reports through
   * NIAuditLogResult.
   */
  public abstract NIAuditLogResult exportAuditLogFile(String auditLogName, File outputFile)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Returns void, so a failure to log can reach the caller only as one of the four declared
   * exceptions; essId and resourceId tie the entry to a unit and a resource.
   */
  public abstract void logToAuditLogFile(String userName, String action, NIESSID essId, NIResourceID resourceId, String message, String details)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * From here through activatePolicy only NIServerException is declared, so callers need no
   * handlers for the unavailable, unsupported or unauthorized exceptions on these calls.
   * testPolicy returns an array of NIPolicyTestResult.
   */
  public abstract NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyId, NIAuthenticationInfo authenticationInfo)
    throws NIServerException;
  
  /**
   * The longer form adds an array of test user names and a single test password shared by all of
   * them.
   */
  public abstract NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyId, NIAuthenticationInfo authenticationInfo, String[] testUserNames, String testPassword)
    throws NIServerException;
  
  /**
   * getPolicys has three overloads: all policies, a chosen NIAuthenticationPolicyID[], and that
   * array plus an includeDetails flag.
   */
  public abstract NIPolicyQueryResult getPolicys()
    throws NIServerException;
  
  public abstract NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIds)
    throws NIServerException;
  
  public abstract NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIds, boolean includeDetails)
    throws NIServerException;
  
  /**
   * Returns an NIPolicyQueryResult like getPolicys, not a single policy object.
   */
  public abstract NIPolicyQueryResult getActivePolicy()
    throws NIServerException;
  
  /**
   * Create and modify take whole NIAuthenticationPolicy objects; delete, rename and activate take
   * only its id.
   */
  public abstract NIPolicyResult createPolicy(NIAuthenticationPolicy policy)
    throws NIServerException;
  
  public abstract NIPolicyResult deletePolicy(NIAuthenticationPolicyID policyId)
    throws NIServerException;
  
  public abstract NIPolicyResult changePolicyName(NIAuthenticationPolicyID policyId, String newName)
    throws NIServerException;
  
  public abstract NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy)
    throws NIServerException;
  
  /**
   * Among the policy calls, only this modifyPolicy form, activatePolicy and testPolicy also take
   * NIAuthenticationInfo.
   */
  public abstract NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy, NIAuthenticationInfo authenticationInfo)
    throws NIServerException;
  
  public abstract NIPolicyResult activatePolicy(NIAuthenticationPolicyID policyId, NIAuthenticationInfo authenticationInfo)
    throws NIServerException;
  
  /**
   * The resource scope is passed as a String whose format this interface does not define.
   */
  public abstract NISecurityResult modifyUserResourceScope(String userName, String resourceScope)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Unlike queryGroupsInUserAccount, this form also takes NIAuthenticationInfo, though both return
   * NIGroupsInUserAccountQueryResult.
   */
  public abstract NIGroupsInUserAccountQueryResult queryUserGroups(String userName, NIAuthenticationInfo authenticationInfo)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}
