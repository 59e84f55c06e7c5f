/*
 * Serves security requests: local user accounts and their groups, password and lockout settings,
 * authentication policies and their tests, audit log entries, export and import of native LDAP
 * policy settings, and certificate chains. Account and password-setting operations run only while
 * the active policy is the local one (isLocalRepositoryUsed). They take the caller's authorization
 * from the current NICommandProcessor thread, apply dual-control and user-scope checks, and hand a
 * NISynchronizationData request to the shared NISecuritySynchronizer. Events go out through
 * processEvent, in most paths only after the synchronizer reports success. Failures come back as
 * result objects carrying a numeric code, while null parameters and some authorization failures
 * throw. Account changes that rename or demote a user call updateLocalAdminForRemotePolicy, which
 * rewrites the affected remote policies through the private modifyPolicy.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLockedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserUnlockedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.authentication.NIEssClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NINativeLdapClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NIRSAPlusLDAPClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NIRSASecurIDClientAuthenticator;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NIPasswordRules;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIUserScopeRules;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;
import java.io.IOException;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.agent.hmc.syslog.NISyslogFileHandler;
import com.ibm.storage.ess.ni.agent.hmc.syslog.NISyslogFileHandlerFactory;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogResult;
import com.ibm.storage.ess.ni.application.results.security.NIDaysToExpireQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIGroupsInUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIMaxFailedLoginsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordHistoryQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinAgeQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPasswordMinLengthQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsInGroupQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsQueryResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogCommandInfo;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogEntryFormatter;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogEntryImpl;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogExportServer;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogFileHandler;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogTable;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogTableEntry;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogUtil;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.results.NIAuditLogResultImpl;
import com.ibm.storage.ess.ni.results.NIDaysToExpireQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIGroupsInUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIMaxFailedLoginsQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordHistoryQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinAgeQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinLengthQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountsInGroupQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountsQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupsQueryResultImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import java.io.File;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIMultiFactorAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyStateChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyTestedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyCreatedEventImpl;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIEssPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NILocalPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NINativeLdapPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIPolicyQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPolicyResultImpl;
import java.util.Collections;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyRenamedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEventImpl;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;
import java.util.Map;
import java.util.Set;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyActivatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicySettingsModifiedEventImpl;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.security.NIHMCESSNIRestart;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsResult;
import com.ibm.storage.ess.ni.results.NIUserGroupsResultImpl;
import java.net.URL;
import java.util.ArrayList;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NITask;
import com.ibm.storage.ess.ni.application.resource.NIUserAccountAccessMode;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.event.extensions.NICustomRoleCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NICustomRoleDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFeedbackSubmittedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIGUISuggestionsModifiedEventImpl;
import com.ibm.storage.ess.ni.resource.NITakeSurveyTaskImpl;
import com.ibm.storage.ess.ni.resource.NIUserGroupImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.security.common.NICustomRolesPermissionsProcessor;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.HashMap;
import com.ibm.storage.ess.ni.application.results.security.NIExportSettingsResult;
import com.ibm.storage.ess.ni.results.NIExportSettingsResultImpl;
import com.ibm.storage.ess.ni.security.NIExportImportSettingsUtil;
import com.ibm.storage.crypto.certificate.PKICertificateManager;
import com.ibm.storage.crypto.data.UnencryptedBytes;
import com.ibm.storage.ess.ni.application.resource.NICertificateClient;
import com.ibm.storage.ess.ni.application.results.security.NIImportSettingsResult;
import com.ibm.storage.ess.ni.application.results.security.NIMFAuthPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIRetrieveCertificatesResult;
import com.ibm.storage.ess.ni.event.extensions.NISecurityCertificateEventImpl;
import com.ibm.storage.ess.ni.results.NIImportSettingsResultImpl;
import com.ibm.storage.ess.ni.results.NIMFAuthPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIRetrieveCertificatesResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityCertificateResultImpl;
import com.ibm.storage.ess.ni.security.NILdapPolicyImportModel;
import com.ibm.storage.ess.ni.security.authentication.NIMFAAuthenticator;
import com.ibm.storage.ess.ni.security.common.NISecurityCertificate;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import javax.net.ssl.SSLContext;

/**
 * Single shared implementation of NISecurityService, reached through getInstance. Most operations
 * cast the current thread to NICommandProcessor to read the caller's authorization, so they must
 * run on a command-processor thread; disconnectUserAccount is the one method that tests the thread
 * type before casting.
 */
public class NISecurityServiceAgent implements NISecurityService {

  private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);

  /**
   * Synchronizer through which account, group, security-entry, policy, task and certificate
   * changes are stored; each write builds a NISynchronizationData and reads success and code from
   * the returned result. The state update in generatePolicyStateChangedEvent is the one write that
   * goes through databaseHelper instead.
   */
  private NISecuritySynchronizer syncObject;

  /**
   * Read access to accounts, groups, policies, tasks and the security settings entry. Many methods
   * edit the object it returns and then pass that same object to syncObject to store it.
   */
  private NISecurityDatabaseHelper databaseHelper = null;

  /**
   * Compares the calling user's resource scope with a target account or scope string; its
   * isAuthorizedAs(role, "*") form is used to require a role held with global scope before policy
   * changes.
   */
  private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();

  /**
   * Local receiver of every event, fed by processEvent right after the event is forwarded; fetched
   * once from the system event agent in the constructor.
   */
  private NISystemEventMonitor eventMonitor = null;

  private static final String UNLOCK_USER_ACCOUNT = "unlockUserAccount";

  /**
   * Lazily created singleton; getInstance assigns it under the class lock, so read it through
   * getInstance to be sure it exists.
   */
  public static NISecurityServiceAgent agent;

  private static final boolean CUSTOM_ROLE = true;

  private static final boolean ADD_MANDATORY = true;

  /**
   * Upper bound on custom roles: createCustomRole refuses a new role once databaseHelper reports
   * this many, e.g. with 128 custom roles stored the next one is rejected with the limit code.
   */
  private static final int MAX_LIMIT_CUSTOM_ROLE = 128;

  /**
   * Built-in group names that validGroup accepts without further tests; a stored group that is
   * neither in this list nor flagged custom is dropped from queryUserGroups and from both getRoles
   * results.
   */
  private static final String[] INTERNAL_GROUPS = { "Administrator", "SecurityAdministrator", "OperatorPhysicalConf",
      "OperatorLogicalConf", "OperatorCopyServices", "OperatorServiceFunctions", "Monitor", "Auditor", "Default",
      "esshmcserv", "esshmcpe" };

  private static final String EXECUTE_CERTIFICATE_EXPORT_SCRIPT_CH = "/opt/esshmc/bin/rsCustomerCert.sh --addCHCert";

  private static final String EXECUTE_CERTIFICATE_EXPORT_SCRIPT_AOS = "/opt/esshmc/bin/rsCustomerCert.sh --addAOSCert";

  /**
   * Private so instances come only from getInstance. The three collaborators are cached here, but
   * the repository kind it logs is only a snapshot: isLocalRepositoryUsed is evaluated again on
   * every call, so activating another policy later changes behavior without a new instance.
   */
  private NISecurityServiceAgent() {
      syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
      databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();
      eventMonitor = NISystemEventAgent.getSystemEventAgent().getEventMonitor();
      if (isLocalRepositoryUsed()) {
          logger.debug_general("running under local repository");
      } else {
          logger.debug_general("running under remote repository");
      }
  }

  public static NISecurityServiceAgent getInstance() {
      // Locking on the class object makes the null test and the assignment one step, so concurrent
      // first callers still build only one agent.
      synchronized (NISecurityServiceAgent.class) {
          if (agent == null) {
              agent = new NISecurityServiceAgent();

          }
      }
      return agent;
  }

  /**
   * Sends the event first to the event server's forwarder and then to the local monitor. All event
   * emission in this class goes through here, so a new receiver needs a change only in this
   * method.
   */
  private void processEvent(NIEventImpl evt) {
      NIEventServerImpl.getForwarder().forwardEvent(evt);
      eventMonitor.processEvent(evt);

  }

  /**
   * Creates a local account. Checks run in a fixed order and the first failure decides the code:
   * local repository, dual control on the requested roles, null account or name, name format, role
   * combination, password format against the current minimum length, scope format and caller
   * scope, and finally existence of the groups. The created event is sent only after the
   * synchronizer succeeds.
   */
  @Override
  public NISecurityResult addUserAccount(NIUserAccount newUserAccount) throws NIUnsupportedException, NIUnauthorizedServerException {
      NISecurityResult result;

      if (isLocalRepositoryUsed()) {
          // Dual control is applied to the new account's roles before any field is validated, so
          // an unauthorized role request is stopped even when the account data is also malformed.
          NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
          // DUAL CONTROL CHECK (for new Account, only check role)
          NIDualControlSupervisor.authorizeUserAccount(authInfo, newUserAccount);
          String accountName;
          // The name is captured inside the condition so later checks and the saved account use
          // the same value; a null account or null name ends here without touching the repository.
          if ((newUserAccount == null) || ((accountName = newUserAccount.getName()) == null)) {
              result = new NISecurityResultImpl(false, -1099689716);

          } else {
              // The password is read through the implementation class, so the argument passed in
              // must be an NIUserAccountImpl.
              String newPassword = ((NIUserAccountImpl) newUserAccount).getPassword();
              // Check if user name format is valid
              boolean validUserAccountName = NISecurityUtil.isUserAccountNameFormatValid(accountName);
              // A name failing the format rule is refused before groups or password are examined,
              // so the client sees the name error even when other fields are also wrong.
              if (!validUserAccountName) {
                  result = new NISecurityResultImpl(false, -1099689680);
              // Check if the desired user groups combination is correct
              } else if (!isUserGroupsCombinationValid(newUserAccount.getUserGroups())) {
                    // Reached when isUserGroupsCombinationValid rejects the set; that method
                    // accepts a set in which no group exists, a case caught further down when
                    // verifyUserGroups returns null.
                    result = new NISecurityResultImpl(false, -1099688959);
              // Check if user password format is valid
              } else if (NIPasswordRules.isPasswordFormatValid(newPassword, accountName, databaseHelper.getSecurityEntry()
                  .getPasswordMinLength())) {
                  // The default must be in place before validateUserScopeFormat, because both the
                  // format check and the scope authorization below read the account's scope.
                  NIUserScopeRules.applyDefaultUserScope(newUserAccount); // Apply default scope if none is specified

                  // Check if user scope format is valid
                  int code = NIUserScopeRules.validateUserScopeFormat(newUserAccount.getResourceScope());
                  // Scope authorization is only tried when the format is valid; its failure reuses
                  // the code variable so one result construction below covers both failures.
                  if ((code == 0) && (!userScopeAuthorizer.isAuthorized(newUserAccount))) {
                      code = -1099688428;

                  }
                  if (code == 0) {
                      // Unknown group names are dropped here, e.g. {"Monitor", "NoSuch"} becomes
                      // {"Monitor"}; only when none of them exists is null returned and the
                      // request refused with the missing-group code.
                      String[] groups = verifyUserGroups(newUserAccount.getUserGroups());
                      if (groups == null) {
                          return new NISecurityResultImpl(false, -1099689599);
                      }
                      // A fresh account is built from the checked name, password, surviving groups
                      // and scope, so any other field set on the incoming object is not stored.
                      NIUserAccountImpl accountToSave = new NIUserAccountImpl(accountName, newPassword, groups, newUserAccount
                          .getResourceScope());
                      // The account goes to the synchronizer; the result's success and code decide
                      // both the return value and whether the created event is sent.
                      NISynchronizationData syncData = new NISynchronizationData(1, 1, accountToSave, null, true);
                      result = syncObject.performRequest(syncData);
                      if (result.isSuccessful()) {
                          //Launch account created event
                          String userRole = connectStringArray(groups);
                          NIUserAccountCreatedEventImpl evt = new NIUserAccountCreatedEventImpl(accountName, userRole, newUserAccount
                              .getResourceScope());
                          processEvent(evt);
                      }
                  } else {
                      result = new NISecurityResultImpl(false, code);
                  }
              } else {
                  // Reached when isPasswordFormatValid rejects the password for this name and the
                  // current minimum length; validateNewPassword returns the same code for the same
                  // test.
                  result = new NISecurityResultImpl(false, -1099689725);
              }
          }
      } else {
          // Every account-changing method returns this code while the active policy is not the
          // local one, because remote repositories hold no local accounts to change here.
          result = new NISecurityResultImpl(false, -1100931028);
      }
      return result;
  }

  /** Check if the desired user group sub set is a valid combination. */
  private boolean isUserGroupsCombinationValid(String[] userGroups) {
      // Make sure there are existing groups in the repository
      String[] verifyGroups = verifyUserGroups(userGroups);
      // Starts valid and only turns false inside the loop. With no existing groups or with exactly
      // one, the set is accepted. With two or more, the first custom group or the first esshmcserv
      // or esshmcpe met rejects it, e.g. {"Administrator", "esshmcpe"} fails at esshmcpe. The
      // count tested is of existing groups, so {"esshmcpe", "NoSuch"} reduces to one group and
      // passes.
      boolean valid = true;
      if (verifyGroups != null) {
          // Unique role, valid by default
          if (verifyGroups.length == 1) {
              return valid;

          }
          int numCustomRoles = 0;
          // For service role (validate it is not combined with other roles)
          boolean serviceFound = false;
          // For engineering support role (validate it is not combined with other roles)
          boolean engineeringFound = false;
          logger.debug_general("Validating groups combination: " + verifyGroups.toString());
          for (String grp : verifyGroups) {
              // Each group is looked up again to read its custom flag and name; a name whose
              // lookup returns null is skipped rather than failing the set.
              NIUserGroup userGrp = databaseHelper.getUserGroup(grp);
              if (userGrp != null) {
                  // Count number of custom roles
                  if (userGrp.isCustomGroup()) {
                      // Every path that reaches the tests below has more than one group, so a
                      // single custom group is enough to reject the set.
                      numCustomRoles++;

                  }
                  // Verify if esshmcpe is used
                  if (userGrp.getName().equals("esshmcpe") && (!engineeringFound)) {
                      // The guard makes each flag turn on at most once, so a name repeated in the
                      // list cannot switch it back off.
                      engineeringFound = !engineeringFound;
                  // Verify if esshmcserv is used
                  } else if (userGrp.getName().equals("esshmcserv") && (!serviceFound)) {
                      serviceFound = !serviceFound;

                  }
                  // A custom role cannot be combined with other roles
                  if ((numCustomRoles > 0) && (verifyGroups.length > 1)) {
                      logger.error("Only one custom role is allowed.");
                      valid = false;
                      break;

                  // esshmcserv and esshmcpe cannot be combined with other roles
                  } else if ((serviceFound || engineeringFound) && (verifyGroups.length > 1)) {
                      // serviceFound is tested first only to choose the log text; the loop breaks
                      // at the first special group, so only one flag is normally set here.
                      String roleName = serviceFound ? "esshmcserv" : "esshmcpe";
                      logger.error(roleName + " cannot be combined with other existing roles.");
                      valid = false;
                      break;

                  }
              }
          }
      }
      // The loop ends early on the first rejection, so later groups are never looked up once the
      // set is known to be invalid.
      return valid;
  }

  /** Verifies if the input groups exist in the repository. */
  private String[] verifyUserGroups(String[] groups) {
      // Works on a scratch array as long as the input and copies the existing names in input
      // order, e.g. {"A", "X", "B"} with X unknown gives {"A", "B"}. The input must not be null. A
      // null return, not an empty array, signals that none exist, and each caller tests for null.
      String[] groupsThatExist = new String[groups.length];
      int numGroups = 0;
      boolean found = false;
      for (int i = 0; i < groups.length; i++) {
          if (databaseHelper.getUserGroup(groups[i]) != null) {
              groupsThatExist[numGroups++] = groups[i];
              found = true;

          }
      }
      // The result is trimmed to the number of names found, so its length equals the count of
      // existing groups and callers can rely on it.
      String[] result = null;
      if (found) {
          result = new String[numGroups];
          for (int i = 0; i < numGroups; i++) {
              result[i] = groupsThatExist[i];

          }
      }
      return result;
  }

  /**
   * Deletes a local account. hscroot is refused outright, and a name with no account returns
   * success without dual-control or scope checks, so repeated deletes are harmless. For an
   * existing account: dual control, refusal of self-deletion, scope check, then the synchronizer.
   * After success, remote policies naming this user as local administrator are cleared; when any
   * changed, the result stays successful but carries the warning code instead of 0.
   */
  @Override
  public NISecurityResult deleteUserAccount(String userName) throws NIUnsupportedException, NIUnauthorizedServerException {
      NISecurityResult result;
      if (isLocalRepositoryUsed()) {
          //-- Special case for hscroot account deletion
          if ("hscroot".equals(userName)) {
              result = new NISecurityResultImpl(false, -1099688399);
              return result;

          }
          //-- Apply authorization checks only if the user exists
          NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
          if (userAccount != null) {
              // Authorization is read only once the account is known to exist; a null authInfo
              // skips the self-deletion test below and goes straight to the scope check.
              NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
              // DUAL CONTROL CHECK (for existing Account, check role)
              NIDualControlSupervisor.authorizeUserAccount(authInfo, userName);
              if ((authInfo != null) &&    // forbid deleting yourself
                  (authInfo.getUserName().equals(userName))) {
                  result = new NISecurityResultImpl(false, -1099688424);
              } else if (userScopeAuthorizer.isAuthorized(userAccount)) {
                  // The request payload is only the user name; the deleted event follows a
                  // successful request.
                  NISynchronizationData syncData = new NISynchronizationData(3, 1, userName, null, true);
                  result = syncObject.performRequest(syncData);
                  if (result.isSuccessful()) {
                      // Warn if the deleted user was the local administrator of the remote policy
                      if (updateLocalAdminForRemotePolicy(userName, "")) {
                          ((NISecurityResultImpl) result).setCode(-1099688400L);
                      }
                      //Launch delete account event
                      NIUserAccountDeletedEventImpl evt = new NIUserAccountDeletedEventImpl(userName);
                      processEvent(evt);
                  }
              } else {
                  // Returned when the caller's scope does not cover the account; the same code
                  // marks every scope refusal on accounts in this class.
                  result = new NISecurityResultImpl(false, -1099688423);

              }
          } else {
              // If the user doesn't exist, just return success
              result = new NISecurityResultImpl(true, 0);
          }
      } else {
          result = new NISecurityResultImpl(false, -1100931028);

      }
      return result;
  }

  /**
   * Deletes, then ends the user's sessions. The disconnect runs only after a successful delete and
   * its result replaces the delete result, so a local-admin warning code from the delete is not
   * returned. A name with no account still counts as a successful delete, so its sessions are
   * disconnected too.
   */
  @Override
  public NISecurityResult deleteUserAccount(String userName, String reason) throws NIUnavailableServerException,
      NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
      NISecurityResult result = deleteUserAccount(userName);
      if (result.isSuccessful()) {
          result = disconnectUserAccount(userName, reason, false);

      }
      return result;
  }

  /**
   * Renames a local account. Checks: account exists, dual control, caller scope, non-null and
   * well-formed new name. No event is sent for a rename. After success, remote policies naming the
   * old user as local administrator are pointed at the new name, which replaces the code with the
   * warning code while keeping success.
   */
  @Override
  public NISecurityResult modifyUserAccountName(String oldUserName, String newUserName) throws NIUnsupportedException,
      NIUnauthorizedServerException {
      NISecurityResult result;
      if (isLocalRepositoryUsed()) {
          NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(oldUserName);
          if (accountToModify != null) {
              NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();

              // DUAL CONTROL CHECK (for existing Account, check role)
              NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
              // Check scope limitations
              if (userScopeAuthorizer.isAuthorized(accountToModify)) {
                  if (newUserName != null) {
                      if (NISecurityUtil.isUserAccountNameFormatValid(newUserName)) {
                          // The new name is set on the fetched account; the old name goes in the
                          // request's key argument, the position other account updates fill with
                          // the unchanged user name.
                          accountToModify.setName(newUserName);
                          NISynchronizationData syncData = new NISynchronizationData(2, 1, accountToModify, oldUserName, true);
                          result = syncObject.performRequest(syncData);

                      } else {
                          result = new NISecurityResultImpl(false, -1099689680);

                      }
                  } else {
                      result = new NISecurityResultImpl(false, -1099689716);

                  }
              } else {
                  result = new NISecurityResultImpl(false, -1099688423);

              }
          } else {
              // No stored account matches the old name; this is the not-found code used by every
              // account lookup failure in this class.
              result = new NISecurityResultImpl(false, -1099689600);

          }
      } else {
          result = new NISecurityResultImpl(false, -1100931028);

      }
      // Warn if the renamed user was the local administrator of the remote policy
      if (result.isSuccessful() && (updateLocalAdminForRemotePolicy(oldUserName, newUserName))) {
          ((NISecurityResultImpl) result).setCode(-1099688400L);

      }
      return result;
  }

  /**
   * Ends the sessions of a user. A null name throws before anything else. Dual control runs only
   * on a command-processor thread: against the account under the local repository, and against the
   * caller's groups as reported by the active authenticator under a remote one. The request
   * payload holds user name, originator and reason, in that order, and its result is returned as
   * is.
   */
  @Override
  public NISecurityResult disconnectUserAccount(String userName, String reason, boolean isMe) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
      if (userName == null) {
          throw new NIParameterInvalidServerException(2, null, "the userName cannot be null");
      }
      if (isLocalRepositoryUsed()) {
          // Internal callers running outside a command-processor thread skip dual control, since
          // only a command thread carries authorization to check.
          if (Thread.currentThread() instanceof NICommandProcessor) {
              NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
              // DUAL CONTROL CHECK (for existing Account, check role)
              NIDualControlSupervisor.authorizeUserAccount(authInfo, userName);
          }
      } else {
          try {
              NIClientAuthenticator authenticator = NICommunicationServer.getInstanceOf().getClientAuthenticator();
              // Only these two authenticator types get the group-based dual-control check; with
              // any other authenticator the remote branch checks nothing.
              if (((authenticator instanceof NIEssClientAuthenticator) || (authenticator instanceof NINativeLdapClientAuthenticator))
                  && Thread.currentThread() instanceof NICommandProcessor) {
                  NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
                  // DUAL CONTROL CHECK (for existing Account, check role)
                  String[] userGroups = null;
                  if (authenticator instanceof NIEssClientAuthenticator) {
                      // The caller's groups are fetched from the authenticator by the caller's
                      // name rather than from the local database.
                      userGroups = ((NIEssClientAuthenticator) authenticator).getUserGroups(authInfo.getUserName());
                  } else if (authenticator instanceof NINativeLdapClientAuthenticator) {
                      userGroups = ((NINativeLdapClientAuthenticator) authenticator).getUserGroups(authInfo.getUserName());
                  } else if (authenticator instanceof NIRSASecurIDClientAuthenticator) {
                      userGroups = ((NIRSASecurIDClientAuthenticator) authenticator).getUserGroups(authInfo.getUserName());
                  } else if (authenticator instanceof NIRSAPlusLDAPClientAuthenticator) {
                      userGroups = ((NIRSAPlusLDAPClientAuthenticator) authenticator).getUserGroups(authInfo.getUserName());
                  }
                  if (userGroups != null) {
                      NIDualControlSupervisor.authorizeUserGroups(authInfo, userGroups);
                  }
              }
          } catch (IOException e) {
              // Failing to reach the communication server only skips dual control; the disconnect
              // request is still sent below.
              logger.warning("Failed to get NICommunicationServer instance.");

          }
      }
      // The originator is the requesting user on a command thread with authorization info and
      // "SYSTEM" otherwise.
      String originator = null;
      if (Thread.currentThread() instanceof NICommandProcessor) {
          NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
          // A command thread without authorization info reports SYSTEM as originator, the same as
          // a thread that is not a command processor.
          originator = (authInfo != null) ? authInfo.getUserName() : "SYSTEM";
      } else {
          originator = "SYSTEM";
      }
      NISynchronizationData syncData = new NISynchronizationData(7, 1, new Object[] { userName, originator, reason }, null,
          true);
      return syncObject.performRequest(syncData);
  }

  /**
   * Checks whether a new password would be accepted for an existing local account without storing
   * it. Order: account exists, dual control, caller scope, minimum password age, format against
   * the current minimum length, then isPasswordNew on the account; each failure has its own code.
   * modifyUserAccountPassword calls this first and stores only on success.
   */
  @Override
  public NISecurityResult validateNewPassword(String userName, String newPassword) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
      if (userName == null) {
          throw new NIParameterInvalidServerException(2, null, "the userName cannot be null");
      }
      NISecurityResult result = null;
      if (isLocalRepositoryUsed()) {
          NIUserAccountImpl userAccount = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
          if (userAccount != null) {
              NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
              // DUAL CONTROL CHECK (for existing Account, check role)
              NIDualControlSupervisor.authorizeUserAccount(authInfo, userAccount);
              if (userScopeAuthorizer.isAuthorized(userAccount)) {
                  // Password change is only allowed if the minimum password age policy is met
                  boolean passwordAbleToChange = NISecurityUtil.meetPasswordMinAgePolicy(authInfo, userAccount);
                  if (passwordAbleToChange) {
                      // The minimum length is read from the security entry at call time, so a
                      // value set through setPasswordMinLength applies to the next validation.
                      boolean passwordFormatValid = NIPasswordRules.isPasswordFormatValid(newPassword, userName, databaseHelper
                              .getSecurityEntry().getPasswordMinLength());
                      if (passwordFormatValid) {
                          boolean passwordNew = userAccount.isPasswordNew(newPassword);
                          if (passwordNew) {
                              result = new NISecurityResultImpl(true, 0);
                          } else {
                              // The format was acceptable but isPasswordNew answered false for
                              // this account, which gets a code distinct from the format failure.
                              result = new NISecurityResultImpl(false, -1099689724);

                          }
                      } else {
                          result = new NISecurityResultImpl(false, -1099689725);

                      }
                  } else {
                      result = new NISecurityResultImpl(false, -1099688406);

                  }
              } else {
                  result = new NISecurityResultImpl(false, -1099688423);

              }
          } else {
              result = new NISecurityResultImpl(false, -1099689600);

          }
      } else {
          result = new NISecurityResultImpl(false, -1100931028);

      }
      return result;
  }

  @Override
  public NISecurityResult modifyUserAccountPassword(String userName, String newPassword) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
      // hscroot is refused before validation, so no dual-control or scope check runs for it; the
      // code differs from the one used when deleting hscroot.
      if ("hscroot".equals(userName)) {
          return new NISecurityResultImpl(false, -1099688398);

      }
      // Validation also performs the local-repository, dual-control and scope checks, so this
      // method repeats none of them.
      NISecurityResult result = validateNewPassword(userName, newPassword);

      if (result.isSuccessful()) {
          // The account is fetched again after validation and edited in place; if it is gone by
          // now the not-found code is returned.
          NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
          if (accountToModify != null) {
              accountToModify.setPassword(newPassword);
              boolean unlock = false;

              // If the user password will be modified by someone else, and it was Locked,
              // then the account must be unlocked during modification
              NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
              // A locked account is unlocked only when someone other than its owner sets the
              // password, and the failed-login count is reset to 0 together with the flag. A null
              // authInfo leaves the lock as it is.
              if ((authInfo != null) && (!authInfo.getUserName().equals(userName)) && (accountToModify.isAccountLocked())) {
                  accountToModify.setAccountLocked(false);
                  accountToModify.setNumFailedLogins(0);
                  unlock = true;

              }
              // The whole account is stored under its unchanged name, carrying the new password
              // and, when cleared above, the lock flag and count.
              NISynchronizationData syncData = new NISynchronizationData(2, 1, accountToModify, userName, true);
              result = syncObject.performRequest(syncData);
              // The password-modified event is sent before the unlocked event, and the unlocked
              // event only when this call cleared the lock.
              if (result.isSuccessful()) {
                  NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserPasswordModifiedEvent(userName);
                  processEvent(evt);
                  if (unlock) {
                      processEvent(new NIUserUnlockedEventImpl(userName));
                  }
              }
          } else {
              result = new NISecurityResultImpl(false, -1099689600);

          }
      }
      return result;
  }

  /**
   * Compares a password with a local account. A null name and a missing account give separate
   * codes; dual control runs before the comparison; a locked account is refused before
   * checkPassword is called, so even a correct password reports the locked code.
   */
  @Override
  public NISecurityResult verifyUserPassword(String userName, String password) throws NIUnsupportedException,
      NIUnauthorizedServerException {
      NISecurityResult result;
      if (isLocalRepositoryUsed()) {
          if (userName != null) {
              NIUserAccountImpl account = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
              if (account != null) {
                  NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
                  // DUAL CONTROL CHECK (for existing Account, check role)
                  NIDualControlSupervisor.authorizeUserAccount(authInfo, account);
                  if (!account.isAccountLocked()) {
                      if (account.checkPassword(password)) {
                          result = new NISecurityResultImpl(true, 0);
                      } else {
                          result = new NISecurityResultImpl(false, -1099689712);

                      }
                  } else {
                      result = new NISecurityResultImpl(false, -1099689713);

                  }
              } else {
                  result = new NISecurityResultImpl(false, -1099689600);

              }
          } else {
              result = new NISecurityResultImpl(false, -1099689716);

          }
      } else {
          result = new NISecurityResultImpl(false, -1100931028);

      }
      return result;
  }

  /**
   * Locks a local account. The last-administrator test comes before the account lookup, so it
   * refuses even a name whose lookup would fail. Then: account exists, the caller cannot lock
   * itself, caller scope, store, and send the locked event.
   */
  @Override
  public NISecurityResult lockUserAccount(String userName) throws NIUnsupportedException {
      NISecurityResult result;
      if (isLocalRepositoryUsed()) {
          // check if the account to lock is the last admin account
          if (databaseHelper.isUserTheLastAdminAccount(userName)) {
              result = new NISecurityResultImpl(false, -1099689581);
          } else {
              // Continue to lock the account
              NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
              if (accountToModify != null) {
                  NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
                  //-- forbid locking yourself
                  if ((authInfo != null) &&
                      (authInfo.getUserName().equals(userName))) {
                      result = new NISecurityResultImpl(false, -1099688415);
                  } else if (userScopeAuthorizer.isAuthorized(accountToModify)) {
                      // The lock flag is set on the fetched account and the whole account is
                      // stored under its unchanged name.
                      accountToModify.setAccountLocked(true);
                      NISynchronizationData syncData = new NISynchronizationData(2, 1, accountToModify, userName, true);
                      result = syncObject.performRequest(syncData);
                      if (result.isSuccessful()) {
                          //Launch account locked event
                          NIUserLockedEventImpl evt = new NIUserLockedEventImpl(userName);
                          processEvent(evt);
                      }
                  } else {
                      result = new NISecurityResultImpl(false, -1099688423);
                  }
              } else {
                  result = new NISecurityResultImpl(false, -1099689600);
              }
          }
      } else {
          result = new NISecurityResultImpl(false, -1100931028);
      }
      return result;
  }

    /**
     * Locks, then ends the user's sessions; the disconnect runs only if the lock succeeded and its
     * result becomes the returned one.
     */
    @Override
    public NISecurityResult lockUserAccount(String userName, String reason) throws NIUnavailableServerException, NIUnauthorizedServerException, NIServerException {
    	NISecurityResult result = this.lockUserAccount(userName);
        if (result.isSuccessful()) {
            result = this.disconnectUserAccount(userName, reason, false);
        }
        return result;
    }

    /**
     * Unlocks a local account after the scope check. Besides clearing the flag, the failed-login
     * count is reset to 0, so counting restarts from zero after the unlock.
     */
    @Override
    public NISecurityResult unlockUserAccount(String userName) throws NIUnsupportedException {
        NISecurityResult result;

        if (this.isLocalRepositoryUsed()) {
        	NIUserAccountImpl accountToModify = (NIUserAccountImpl)this.databaseHelper.getUserAccount(userName);
            if (accountToModify != null) {
                if (this.userScopeAuthorizer.isAuthorized(accountToModify)) {
                	// Unlock the user and reset its failed login number
                    accountToModify.setAccountLocked(false);
                    accountToModify.setNumFailedLogins(0);
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                               1, accountToModify, userName, true);
                    // Stored under the unchanged name; the unlocked event follows only a
                    // successful store, the same event modifyPolicy sends for unlockUserAccount
                    // actions.
                    result = this.syncObject.performRequest(syncData);
                    if (result.isSuccessful()) {
                    	NIUserUnlockedEventImpl evt = new NIUserUnlockedEventImpl(userName);
                    	processEvent(evt);
                    }
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688423);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689600);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }

    /**
     * Adds one group to a local account. The caller cannot change its own account; dual control
     * covers both the account and the group; the caller's scope must cover the account; the group
     * must exist. When the account already has the group, addUserGroup returns false and success
     * is returned without storing. After a stored change, the user's live sessions are updated and
     * then the role-modified event is sent with old and new group lists.
     */
    @Override
    public NISecurityResult assignUserAccount(String userName, String userGroup) throws NIUnsupportedException,
                                                                                                     NIUnauthorizedServerException {
        NISecurityResult result;

        if (this.isLocalRepositoryUsed()) {
        	NIUserAccountImpl accountToModify = (NIUserAccountImpl)this.databaseHelper.getUserAccount(userName);
            if (accountToModify != null) {
            	NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                // The self-change test comes before dual control, so assigning a group to oneself
                // is refused without any dual-control evaluation.
                if (authInfo != null && authInfo.getUserName().equals(userName)) {
                	return new NISecurityResultImpl(false, -1099688412);
                }
                NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
                NIDualControlSupervisor.authorizeUserGroup(authInfo, userGroup);

                if (this.userScopeAuthorizer.isAuthorized(accountToModify)) {
                    String[] groupToTest = {userGroup};
                    // verifyUserGroups on a one-element array gives null or that same name, so
                    // this tests only that the group exists.
                    String[] groupToKeep = this.verifyUserGroups(groupToTest);
                    if (groupToKeep != null && groupToKeep.length > 0) {
                    	// The group list is captured before addUserGroup so the event can report
                    	// the role list as it was.
                    	String[] oldUserGroups = accountToModify.getUserGroups();
                        // Add the new user group
                        boolean gpResult = accountToModify.addUserGroup(userGroup);
                        if (gpResult) {
                            NISynchronizationData syncData = new NISynchronizationData(2,
                                                                                       1, accountToModify, userName, true);
                            result = this.syncObject.performRequest(syncData);
                            if (result.isSuccessful()) {
                                // Iterate through current connected client list to update the use group assigned to the user.
                                try {
                                	// Each connected client whose user name matches, ignoring
                                	// case, gets the group added to its live authorization info,
                                	// so the running session's authorization reflects the change
                                	// without a new login.
                                	NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
	                                NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
	                                for (int i = 0; i < clientDescriptors.length; i++) {
	                                    if (clientDescriptors[i].getUserName().equalsIgnoreCase(userName)) {
	                                        String token = clientDescriptors[i].getClientConnectionToken();
	                                        NIUserGroup[] clientUsergroups = clientDescriptors[i].getUserGroups();
	                                        // The group object is looked up for each matching
	                                        // client; its name decides whether this session is
	                                        // touched at all.
	                                        NIUserGroup group = this.databaseHelper.getUserGroup(userGroup);
	                                        // If current user role is 'Default' and already a user has logged in
	                                        // no need to add new user group in clientdescriptor object.
	                                        if (!group.getName().equals("Default") || clientUsergroups.length <= 0) {
	                                            // The live connection is found through the
	                                            // descriptor's connection token; its authorization
	                                            // info is the object actually changed.
	                                            NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(token));
	                                            // Add the user group to the authorization info of the connected client.
	                                            NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
	                                            authorizationInfo.addUserGroup(userGroup);
	                                            // If User Group List has more than one User Group and also contains
	                                            // the Default group then this should be removed from the User Group
	                                            // List.
	                                            if (authorizationInfo.getUserGroups().length > 1 &&
	                                                authorizationInfo.isDEFAULTgroupContained()) {
	                                                // Example: a session holding only {Default} that
	                                                // receives Monitor now holds two groups including
	                                                // Default, so Default is removed and {Monitor}
	                                                // remains.
	                                                authorizationInfo.removeUserGroup("Default");
	                                            }
	                                            // Create new NIUserGroup[] with the newly added user groups.
	                                            NIUserGroup[] newUserGroups = authorizationInfo.getUserGroups();
	                                            // Create a new client descriptor with the new user group.
	                                            clientDescriptors[i] = new NIClientDescriptor(clientDescriptors[i].getAddress(),
	                                                                                          clientDescriptors[i].getUserName(),
	                                                                                          newUserGroups,
	                                                                                          clientDescriptors[i].getPolicyAuthenticatedThrough(),
	                                                                                          clientDescriptors[i].getToken(),
	                                                                                          clientDescriptors[i].getUserScope(),
	                                                                                          clientDescriptors[i].getClientType(),
	                                                                                          clientDescriptors[i].getClientVersion(),
	                                                                                          clientDescriptors[i].getConnectionProtocolInfo(),
	                                                                                          clientDescriptors[i].getUserAddress());
	                                        }
	                                    }
	                                }
                                } catch (IOException e) {
                                	// A failure to reach the communication server turns the result
                                	// into a failure with code 2 even though the account change is
                                	// already stored, and the role-modified event is still sent
                                	// below.
                                	logger.throwable(e);
                		            result = new NISecurityResultImpl(false, 2);
                		        }
                                String oldRole = connectStringArray(oldUserGroups);
                                String[] newUserGroups = accountToModify.getUserGroups();
                                String newRole = connectStringArray(newUserGroups);
                                NIUserAccountModifiedEventImpl evt =
                                    NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(accountToModify
                                                                                                     .getName(),
                                                                                              oldRole,
                                                                                              newRole,
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getAccessMode(),
                                                                                              accountToModify
                                                                                                     .getAccessMode());
                                processEvent(evt);
                            }
                        }
                        else {
                            // The new user group was already assigned to the user account: simply return success
                            result = new NISecurityResultImpl(true, 0);
                        }
                    }
                    else {
                        result = new NISecurityResultImpl(false, -1099689599);
                    }
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688423);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689600);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }

    /**
     * Joins the entries with ", " between them and nothing after the last, e.g. {"A", "B", "C"}
     * gives "A, B, C" and {"A"} gives "A". Callers pass account group lists.
     */
    private String connectStringArray(String[] arr) {
    	int i = 0;
    	String result = new String("");
    	for (; i < arr.length-1; i++) {
    		result += arr[i] + ", ";
    	}
    	result += arr[i];
    	return result;
    }

    /**
     * Removes one group from a local account, with the same self, dual-control (account only),
     * scope and existence checks as assignUserAccount. If the removal stops the account from being
     * an administrator with global scope, remote policies using it as local administrator are
     * cleared. Live sessions are updated when the result is successful, which includes the
     * no-change case, or whenever the group is Default.
     */
    @Override
    public NISecurityResult unassignUserAccount(String userName, String userGroup) throws NIUnsupportedException,
                                                                                                       NIUnauthorizedServerException {
        NISecurityResult result;

        if (this.isLocalRepositoryUsed()) {
        	NIUserAccountImpl accountToModify = (NIUserAccountImpl)this.databaseHelper.getUserAccount(userName);
            if (accountToModify != null) {
            	NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                if (authInfo != null && authInfo.getUserName().equals(userName)) {
                	return new NISecurityResultImpl(false, -1099688412);
                }
                NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
                if (this.userScopeAuthorizer.isAuthorized(accountToModify)) {
                    String[] groupToTest = {userGroup};
                    String[] groupToKeep = this.verifyUserGroups(groupToTest);
                    if (groupToKeep != null && groupToKeep.length > 0) {
                        // Captured before the removal so the demotion test after storing compares
                        // against the state the account had on entry.
                        boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();
                        String[] oldUserGroups = accountToModify.getUserGroups();
                        // Remove the user group
                        boolean gpResult = accountToModify.removeUserGroup(userGroup);
                        if (gpResult) {
                            NISynchronizationData syncData = new NISynchronizationData(2,
                                                                                       1, accountToModify, userName, true);
                            result = this.syncObject.performRequest(syncData);
                            if (result.isSuccessful()) {
                                // If the user account could be local admin before but it can no more be now, a specific
                                // message must be returned
                                boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
                                // Only a change from global administrator to not is acted on;
                                // removing an unrelated group leaves the remote policies alone.
                                if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
                                    if (this.updateLocalAdminForRemotePolicy(userName, "")) {
                                        ((NISecurityResultImpl)result).setCode(-1099688400L);
                                    }
                                }
                                String oldRole = connectStringArray(oldUserGroups);
                                String[] newUserGroups = accountToModify.getUserGroups();
                                String newRole = connectStringArray(newUserGroups);
                                NIUserAccountModifiedEventImpl evt =
                                    NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(accountToModify
                                                                                                     .getName(),
                                                                                              oldRole,
                                                                                              newRole,
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getAccessMode(),
                                                                                              accountToModify
                                                                                                     .getAccessMode());
                                processEvent(evt);
                            }
                        }
                        else {
                            // The user group was not assigned to the user account: simply return success
                            result = new NISecurityResultImpl(true, 0);
                        }
                        // Because the nothing-removed case also returns success, sessions are
                        // edited even when the stored account did not change; a Default removal
                        // edits sessions even after a failed store.
                        if (result.isSuccessful() || (userGroup.equals("Default"))) {
                            // Iterate through current connected client list to update the use group assigned to the user.
                            try {
                            	NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
                                NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
                                for (int i = 0; i < clientDescriptors.length; i++) {
                                    if (clientDescriptors[i].getUserName().equalsIgnoreCase(userName)) {
                                        String token = clientDescriptors[i].getClientConnectionToken();
                                        NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(token));
                                        // Remove the user group from the authorization info of the connected client.
                                        NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
                                        authorizationInfo.removeUserGroup(userGroup);
                                        // Check if User Group List empty .Then add the Default group.
                                        if (authorizationInfo.getUserGroups().length == 0) {
                                            // Example: removing Monitor from a session holding
                                            // only {Monitor} leaves none, so Default is added back
                                            // and the session holds {Default}.
                                            authorizationInfo.addUserGroup("Default");
                                        }
                                        // Create new NIUserGroup[] with the newly removed user groups.
                                        NIUserGroup[] newUserGroups = authorizationInfo.getUserGroups();
                                        clientDescriptors[i] = new NIClientDescriptor(clientDescriptors[i].getAddress(),
                                                                                      clientDescriptors[i].getUserName(),
                                                                                      newUserGroups,
                                                                                      clientDescriptors[i].getPolicyAuthenticatedThrough(),
                                                                                      clientDescriptors[i].getToken(),
                                                                                      clientDescriptors[i].getUserScope(),
                                                                                      clientDescriptors[i].getClientType(),
                                                                                      clientDescriptors[i].getClientVersion(),
                                                                                      clientDescriptors[i].getConnectionProtocolInfo(),
                                                                                      clientDescriptors[i].getUserAddress());
                                    }
                                }
                            } catch (IOException e) {
                            	logger.throwable(e);
                		        // As in assignUserAccount, a communication-server failure replaces
                		        // the result with code 2 after the account change has been stored.
                		        result = new NISecurityResultImpl(false, 2);
                		    }
                        }
                    }
                    else {
                        result = new NISecurityResultImpl(false, -1099689599);
                    }
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688423);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689600);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }

    /**
     * Replaces the whole group list of a local account. Self-change is refused, dual control
     * covers the account and each requested group, the caller's scope must cover the account, and
     * at least one requested group must exist; unknown names are dropped. The userGroups array
     * must not be null. After storing, a loss of global administrator status clears remote
     * local-admin references, then the role-modified event is sent.
     */
    @Override
    public NISecurityResult modifyUserAccountAssignment(String userName, String[] userGroups) throws NIUnavailableServerException,
                                                                                                                  NIServerException,
                                                                                                                  NIUnsupportedException,
                                                                                                                  NIUnauthorizedServerException {
        NISecurityResult result;

        if (this.isLocalRepositoryUsed()) {
        	NIUserAccountImpl accountToModify = (NIUserAccountImpl)this.databaseHelper.getUserAccount(userName);
            if (accountToModify != null) {
            	NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
                if (authInfo != null && authInfo.getUserName().equals(userName)) {
                	return new NISecurityResultImpl(false, -1099688412);
                }
                NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
                // Every requested name goes through dual control, including names that
                // verifyUserGroups will later drop as unknown.
                for (int i = 0; i < userGroups.length; i++) {
                    NIDualControlSupervisor.authorizeUserGroup(authInfo, userGroups[i]);
                }
                if (this.userScopeAuthorizer.isAuthorized(accountToModify)) {
                    // Example: {"Administrator", "NoSuch"} keeps {"Administrator"}; {"NoSuch"}
                    // alone gives null and the missing-group code.
                    String[] groupToKeep = this.verifyUserGroups(userGroups);
                    if (groupToKeep != null && groupToKeep.length > 0) {
                        boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();
                        String[] oldUserGroups = accountToModify.getUserGroups();
                        // Remove the user group
                        boolean gpResult = false;
                        // The assignment is replaced rather than merged: every current group is
                        // removed, then each kept group is added in order. gpResult is true when
                        // any addUserGroup call changed the account, and decides whether anything
                        // is synchronized.
                        for (int i = 0; i < oldUserGroups.length; i++) {
                        	accountToModify.removeUserGroup(oldUserGroups[i]);
                        }
                        // Add the user group
                        for (int i = 0; i < groupToKeep.length; i++) {
                        	// The call comes before || so addUserGroup runs for each kept group
                        	// even after gpResult is already true; with the operands swapped,
                        	// later groups would be skipped.
                        	gpResult = accountToModify.addUserGroup(groupToKeep[i]) || gpResult;
                        }
                        if (gpResult) {
                            NISynchronizationData syncData = new NISynchronizationData(2,
                                                                                   1, accountToModify, userName, true);
                            result = this.syncObject.performRequest(syncData);
                            if (result.isSuccessful()) {
                                // If the user account could be local admin before but it can no more be now, a specific
                                // message must be returned
                                boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
                                if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
                                    if (this.updateLocalAdminForRemotePolicy(userName, "")) {
                                        ((NISecurityResultImpl)result).setCode(-1099688400L);
                                    }
                                }
                                String oldRole = connectStringArray(oldUserGroups);
                                String[] newUserGroups = accountToModify.getUserGroups();
                                String newRole = connectStringArray(newUserGroups);
                                NIUserAccountModifiedEventImpl evt =
                                    NIUserAccountModifiedEventImpl.getNIUserRoleModifiedEvent(accountToModify
                                                                                                     .getName(),
                                                                                              oldRole,
                                                                                              newRole,
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getResourceScope(),
                                                                                              accountToModify
                                                                                                     .getAccessMode(),
                                                                                              accountToModify
                                                                                                     .getAccessMode());
                                processEvent(evt);
                            }
                        }
                        else {
                            // No user group could be added: return success without synchronizing
                            result = new NISecurityResultImpl(true, 0);
                        }
                    }
                    else {
                        result = new NISecurityResultImpl(false, -1099689599);
                    }
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688423);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689600);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }

        return result;
    }

    /**
     * Sets the maximum number of failed logins. The security entry is read before the repository
     * test; validity is decided by the entry's own range check; the edited entry is stored, and on
     * success generateEventFromSecurityEntry rereads the stored settings for the event. The four
     * setters below follow the same pattern, each with its own range test and refusal code.
     */
    @Override
    public NISecurityResult setMaxFailedLogins(int maxFailedLogins) throws NIUnsupportedException,
                                                                                       NIServerException {
        NISecurityResult result;
        NISecurityTableEntry securityEntry = this.databaseHelper.getSecurityEntry();
        if (this.isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                // Verify the maximum failed logins is between the limits
                if (securityEntry.isValidMaxFailedLogins(maxFailedLogins)) {
                    securityEntry.setMaxFailedLogins(maxFailedLogins);
                    // The whole security entry is stored, so every setting it holds is written
                    // back together with the changed one.
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                               3, securityEntry, null, true);
                    result = this.syncObject.performRequest(syncData);
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688411);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689592);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        // Generate event if modification successful
        if (result.isSuccessful()) {
            // The event is built from a fresh read of the security entry, so it reports all five
            // password settings, not only the changed one.
            this.generateEventFromSecurityEntry();
        }

        return result;
    }

    /**
     * Same flow as setMaxFailedLogins, with isValidDaysToExpire deciding the allowed range and its
     * own refusal code.
     */
    @Override
    public NISecurityResult setDaysToExpire(int daysToExpire) throws NIUnsupportedException,
                                                                             NIServerException {
        NISecurityResult result;
        NISecurityTableEntry securityEntry = this.databaseHelper.getSecurityEntry();
        if (this.isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                // Verify the days to expire is valid
                if (securityEntry.isValidDaysToExpire(daysToExpire)) {
                    securityEntry.setDaysToExpire(daysToExpire);
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                               3, securityEntry, null, true);
                    result = this.syncObject.performRequest(syncData);
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688410);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689592);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        // Generate event if modification successful
        if (result.isSuccessful()) {
            this.generateEventFromSecurityEntry();
        }

        return result;
    }

    /**
     * Same flow for the password history length; the range test is the entry's
     * isValidPasswordHistory.
     */
    @Override
    public NISecurityResult setPasswordHistory(int passwordHistory) throws NIUnavailableServerException,
                                                                           NIServerException,
                                                                           NIUnsupportedException,
                                                                           NIUnauthorizedServerException {
        NISecurityResult result;
        NISecurityTableEntry securityEntry = this.databaseHelper.getSecurityEntry();
        if (this.isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                // Verify the password history value is valid
                if (securityEntry.isValidPasswordHistory(passwordHistory)) {
                    securityEntry.setPasswordHistory(passwordHistory);
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                           3, securityEntry, null, true);
                    result = this.syncObject.performRequest(syncData);
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688407);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689592);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        // Generate event if modification successful
        if (result.isSuccessful()) {
            this.generateEventFromSecurityEntry();
        }

        return result;
    }

    /**
     * Same flow for the minimum password age, validated by isValidPasswordMinAge before being
     * written into the entry.
     */
    @Override
    public NISecurityResult setPasswordMinAge(int passwordMinAge) throws NIUnavailableServerException,
                                                                         NIServerException,
                                                                         NIUnsupportedException,
                                                                         NIUnauthorizedServerException {
        NISecurityResult result;
        NISecurityTableEntry securityEntry = this.databaseHelper.getSecurityEntry();
        if (this.isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                // Verify the password min age is valid
                if (securityEntry.isValidPasswordMinAge(passwordMinAge)) {
                    securityEntry.setPasswordMinAge(passwordMinAge);
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                           3, securityEntry, null, true);
                    result = this.syncObject.performRequest(syncData);
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688409);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689592);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        // Generate event if modification successful
        if (result.isSuccessful()) {
            this.generateEventFromSecurityEntry();
        }

        return result;
    }

    /**
     * Same flow for the minimum password length; addUserAccount and validateNewPassword read this
     * value from the entry at call time, so it governs the next password checked.
     */
    @Override
    public NISecurityResult setPasswordMinLength(int passwordMinLength) throws NIUnavailableServerException,
                                                                               NIServerException,
                                                                               NIUnsupportedException,
                                                                               NIUnauthorizedServerException {
        NISecurityResult result;
        NISecurityTableEntry securityEntry = this.databaseHelper.getSecurityEntry();

        if (this.isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                // Verify that the password min length is valid
                if (securityEntry.isValidPasswordMinLength(passwordMinLength)) {
                    securityEntry.setPasswordMinLength(passwordMinLength);
                    NISynchronizationData syncData = new NISynchronizationData(2,
                                                                           3, securityEntry, null, true);
                    result = this.syncObject.performRequest(syncData);
                }
                else {
                    result = new NISecurityResultImpl(false, -1099688408);
                }
            }
            else {
                result = new NISecurityResultImpl(false, -1099689592);
            }
        }
        else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        // Generate event if modification successful
        if (result.isSuccessful()) {
            this.generateEventFromSecurityEntry();
        }

        return result;
    }

    /** random source for the audit log transfer keys */
    private static final SecureRandom KEY_RANDOM = new SecureRandom();

    /**
     * Restores the password settings to the entry's defaults through resetPasswordSettings, stores
     * the entry, and writes an audit log entry carrying the store's result code, whether the store
     * succeeded or not.
     */
    @Override
    public NISecurityResult resetPasswordSettings() throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NISecurityResult result = null;

        // A missing entry is reported only under the local repository; under a remote policy the
        // remote code is returned even when the entry is absent.
        if (isLocalRepositoryUsed() && securityEntry == null) {
            result = new NISecurityResultImpl(false, -1099689592);
        } else if (isLocalRepositoryUsed()) {
            securityEntry.resetPasswordSettings();
            // update the Security object
            NISynchronizationData syncData = new NISynchronizationData(2, 3, securityEntry, null, true);
            result = syncObject.performRequest(syncData);

            // write log
            NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();
            logEntry.setLogLocation(NIAuditLogUtil.getLogLocation());
            // The static fields come from the audit table entry with ID "1127"; the entry is
            // written after the store so its exit code reflects the store's outcome.
            logEntry.setStaticFields(NIAuditLogTable.getInstance().getEntry("1127"));

            // get the authorization information
            NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();

            // fill in the remaining fields
            logEntry.setClientType(getClientType((NICommandProcessor) Thread.currentThread()));
            // The audit entry needs the caller's name, so authorization info must be present on
            // this thread.
            logEntry.setUserName(authInfo.getUserName());
            // The exit code is written in hexadecimal, e.g. a result code of 0 gives "0" and 255
            // gives "ff"; a negative code gives its two's-complement form, so -1 gives "ffffffff".
            logEntry.setExitCode(Integer.toHexString(result.getCode()));

            // use the NIAuditLogFileHandler instance to generate the output
            NIAuditLogFileHandler.getInstance().output(logEntry);
        } else {
            result = new NISecurityResultImpl(false, -1100931028);
        }
        return result;
    }

    /**
     * Returns the String ClientType if possible, otherwise it returns an empty
     * string.
     * 
     * @param processor a NICommandProcessor object
     * @return the clientType of the given processor.
     */
    private String getClientType(NICommandProcessor processor) {
        // Each link of processor, command, ID and client ID is tested in turn so a missing piece
        // yields an empty string instead of a NullPointerException.
        if ((processor != null) && (processor.getCommand() != null) && (processor.getCommand().getID() != null)
                && (processor.getCommand().getID().getClientID() != null)) {
            return processor.getCommand().getID().getClientID().getClientType();
        } else {
            return "";
        }
    }

    /**
     * Lists local account names without hscroot. Removal goes through the iterator, which is the
     * way to delete from the Vector while walking it without a ConcurrentModificationException.
     * The Vector returned by databaseHelper is edited in place and then wrapped in the result.
     */
    @Override
    public NIUserAccountsQueryResult queryUserAccounts() throws NIUnsupportedException {
        NIUserAccountsQueryResult result;

        if (isLocalRepositoryUsed()) {
            Vector accounts = databaseHelper.getAllUserAccountNames();
            // remove hscroot account
            if (accounts != null) {
                Iterator iterator = accounts.iterator();
                while (iterator.hasNext()) {
                    String userName = (String) iterator.next();
                    if ("hscroot".equals(userName)) {
                        iterator.remove();
                    }
                }
            }

            // A null Vector from the database skips the filter and is returned as null inside a
            // successful result.
            result = new NIUserAccountsQueryResultImpl(true, 0, accounts);
        } else {
            result = new NIUserAccountsQueryResultImpl(false, -1100931028, null);
        }
        return result;
    }

    /**
     * The lookup runs before the repository test, but its result is only used under the local
     * repository.
     */
    @Override
    public NIUserAccountQueryResult queryUserAccount(String userName) throws NIUnsupportedException {
        NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
        NIUserAccountQueryResultImpl result;
        if (isLocalRepositoryUsed()) {
            if (userAccount != null) {
                result = new NIUserAccountQueryResultImpl(true, 0, userAccount);
            } else {
                result = new NIUserAccountQueryResultImpl(false, -1099689600, null);
            }
        } else {
            result = new NIUserAccountQueryResultImpl(false, -1100931028, null);
        }
        return result;
    }

    /**
     * Plain lookup with no repository test, used by checkLocalAdmin so remote policies can refer
     * to a local account while they are active.
     */
    private NIUserAccount queryLocalUserAccount(String userName) {
        return databaseHelper.getUserAccount(userName);
    }

    /**
     * Lists group names with no repository test. Each name is looked up again so validGroup can
     * see whether it is built-in or custom; names whose lookup returns null and unknown groups are
     * left out. The result is successful with code 0 in every case.
     */
    @Override
    public NIUserGroupsQueryResult queryUserGroups() {
        Vector groups = databaseHelper.getAllUserGroupNames();
        List<String> internalGroups = Arrays.asList(INTERNAL_GROUPS);
        // Sized to the unfiltered count; only accepted names are added, so the final size may be
        // smaller.
        Vector groupsFinal = new Vector(groups.size());
        for (Object g : groups) {
            String groupName = (String) g;
            NIUserGroup userGroup = databaseHelper.getUserGroup(groupName);
            if (userGroup != null && validGroup(userGroup, internalGroups)) {
                groupsFinal.add(groupName);
            }
        }
        return new NIUserGroupsQueryResultImpl(true, 0, groupsFinal);
    }

    /**
     * Returns any stored group by name, including ones validGroup hides from the listing methods;
     * only a missing group fails.
     */
    @Override
    public NIUserGroupQueryResult queryUserGroup(String groupName) {
        NIUserGroup userGroup = databaseHelper.getUserGroup(groupName);
        NIUserGroupQueryResultImpl result;

        if (userGroup != null) {
            result = new NIUserGroupQueryResultImpl(true, 0, userGroup);
        } else {
            result = new NIUserGroupQueryResultImpl(false, -1099689599, null);
        }
        return result;
    }

    /**
     * Copies the account's group array into a Vector in the same order; runs only under the local
     * repository.
     */
    @Override
    public NIGroupsInUserAccountQueryResult queryGroupsInUserAccount(String userName) throws NIUnsupportedException {
        NIGroupsInUserAccountQueryResultImpl result = null;

        if (isLocalRepositoryUsed()) {
            NIUserAccount userAccount = databaseHelper.getUserAccount(userName);

            if (userAccount != null) {
                String[] groups = userAccount.getUserGroups();
                Vector<String> listOfGroups = new Vector<String>(groups.length);
                for (int i = 0; i < groups.length; i++) {
                    listOfGroups.add(groups[i]);
                }

                result = new NIGroupsInUserAccountQueryResultImpl(true, 0, listOfGroups);
            } else {
                result = new NIGroupsInUserAccountQueryResultImpl(false, -1099689600, null);
            }
        } else {
            result = new NIGroupsInUserAccountQueryResultImpl(false, -1100931028, null);
        }

        return result;
    }

    /**
     * Scans all accounts from last to first, so names come out in reverse of getAllUserAccounts
     * order. A group matches by exact, case-sensitive equality, and the inner loop stops at the
     * first match so each account is added once even if the group appears twice in its list.
     */
    @Override
    public NIUserAccountsInGroupQueryResult queryUserAccountsInGroup(String userGroup) throws NIUnsupportedException {
        // The group is looked up before the repository test; a missing group gives the
        // missing-group code only under the local repository.
        NIUserGroup groupObject = databaseHelper.getUserGroup(userGroup);
        NIUserAccountsInGroupQueryResultImpl result;

        if (isLocalRepositoryUsed()) {
            if (groupObject != null) {
                Vector allAccounts = databaseHelper.getAllUserAccounts();
                Vector resultVector = new Vector(allAccounts.size());

                for (int i = allAccounts.size() - 1; i >= 0; i--) {
                    boolean found = false;
                    String[] groups = ((NIUserAccount) allAccounts.elementAt(i)).getUserGroups();
                    for (int j = 0; !found && j < groups.length; j++) {
                        found = groups[j].equals(userGroup);
                        if (found) {
                            resultVector.add(((NIUserAccount) allAccounts.elementAt(i)).getName());
                        }
                    }
                }

                result = new NIUserAccountsInGroupQueryResultImpl(true, 0, resultVector);
            } else {
                result = new NIUserAccountsInGroupQueryResultImpl(false, -1099689599, null);
            }
        } else {
            result = new NIUserAccountsInGroupQueryResultImpl(false, -1100931028, null);
        }

        return result;
    }

    /**
     * Returns the stored value, or 0 together with a failure code when the entry is missing or the
     * repository is remote; the other four setting queries below share this shape and codes.
     */
    @Override
    public NIMaxFailedLoginsQueryResult queryMaxFailedLogins() throws NIUnsupportedException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NIMaxFailedLoginsQueryResultImpl result;
        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result = new NIMaxFailedLoginsQueryResultImpl(true, 0, securityEntry.getMaxFailedLogins());
            } else {
                result = new NIMaxFailedLoginsQueryResultImpl(false, -1099689592, 0);
            }
        } else {
            result = new NIMaxFailedLoginsQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    /**
     * Same shape as queryMaxFailedLogins for the days-to-expire value.
     */
    @Override
    public NIDaysToExpireQueryResult queryDaysToExpire() throws NIUnsupportedException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NIDaysToExpireQueryResultImpl result;
        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result = new NIDaysToExpireQueryResultImpl(true, 0, securityEntry.getDaysToExpire());
            } else {
                result = new NIDaysToExpireQueryResultImpl(false, -1099689592, 0);
            }
        } else {
            result = new NIDaysToExpireQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    /**
     * Same shape for the password history length.
     */
    @Override
    public NIPasswordHistoryQueryResult queryPasswordHistory() throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NIPasswordHistoryQueryResult result;

        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result = new NIPasswordHistoryQueryResultImpl(true, 0, securityEntry.getPasswordHistory());
            } else {
                result = new NIPasswordHistoryQueryResultImpl(false, -1099689592, 0);
            }
        } else {
            result = new NIPasswordHistoryQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    /**
     * Same shape for the minimum password age.
     */
    @Override
    public NIPasswordMinAgeQueryResult queryPasswordMinAge() throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NIPasswordMinAgeQueryResult result;
        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result = new NIPasswordMinAgeQueryResultImpl(true, 0, securityEntry.getPasswordMinAge());
            } else {
                result = new NIPasswordMinAgeQueryResultImpl(false, -1099689592, 0);
            }
        } else {
            result = new NIPasswordMinAgeQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    /**
     * Same shape for the minimum password length, the value the password format checks read.
     */
    @Override
    public NIPasswordMinLengthQueryResult queryPasswordMinLength() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        NIPasswordMinLengthQueryResult result;

        if (isLocalRepositoryUsed()) {
            if (securityEntry != null) {
                result = new NIPasswordMinLengthQueryResultImpl(true, 0, securityEntry.getPasswordMinLength());
            } else {
                result = new NIPasswordMinLengthQueryResultImpl(false, -1099689592, 0);
            }
        } else {
            result = new NIPasswordMinLengthQueryResultImpl(false, -1100931028, 0);
        }
        return result;
    }

    /**
     * Registers a transfer key with the audit log export server and returns it with the server's
     * port; the file itself moves through that server. The caller passes when auditor support is
     * on, or when it is Administrator or SecurityAdministrator; otherwise
     * NIUnauthorizedServerException is thrown.
     */
    @Override
    public NIAuditLogResult exportAuditLogFile(String logLocation, File exportFile)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // check user authorization
        NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
        // isAuditorSupported is tested first, so while it is on any caller reaches the key; the
        // role tests matter only when it is off, and then authorization info must be present.
        if (NISecurityUtil.isAuditorSupported() || authInfo.authorizedAs("Administrator")
                || authInfo.authorizedAs("SecurityAdministrator")) {
            // get the export server object
            NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();

            // request a port from the server
            int port = exportServer.getPort();

            // build the transfer key
            String key = new Long(Calendar.getInstance().getTimeInMillis()).toString()
                    + "@_wow_thisisauditlogfilekey!_@" + new BigInteger(128, KEY_RANDOM).toString(16);

            // register the key with the server
            exportServer.addKey(key, Boolean.TRUE);

            // The key is the current time in milliseconds, a fixed marker, and 128 random bits
            // from KEY_RANDOM in hexadecimal without leading zeros, e.g. time 123456 and random
            // value 255 give "123456" + marker + "ff"; the random part has at most 32 hex digits.
            return new NIAuditLogResultImpl(true, 0L, key, port);
        } else {
            throw new NIUnauthorizedServerException(2,
                    "Auditor group is not supported, "
                            + "and client is not authorized as admin/secadmin");
        }
    }

    /**
     * Writes one entry to the audit file and one to the audit syslog handler. Entry ID "1204" gets
     * a hand-built line and an empty syslog string; any other ID is built from its audit table
     * entry, the storage image ID, an optional object ID, the parameters and the exit code.
     * inputParam and entryID must not be null, and essImage must not be null for other IDs.
     */
    @Override
    public void logToAuditLogFile(String entryID, String userName, NIESSID essImage, NIResourceID objID,
            String inputParam, String exitCode) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {

        String toLog = "";
        String toSyslog = "";
        NIAuditLogFileHandler fileHandler = NIAuditLogFileHandler.getInstance();
        NISyslogFileHandler auditSyslogFileHandler = NISyslogFileHandlerFactory.getInstance()
                .getNISyslogFileHandler(0);

        // limit the input parameters to 160 characters
        if (inputParam.length() > 160) {
            // Parameters longer than 160 characters keep only their first 160, e.g. 200 characters
            // become 160, before either entry format uses them.
            inputParam = inputParam.substring(0, 160);
        }

        if (entryID.equals("1204")) {

            // The pattern gives year/month/day, 24-hour time, milliseconds after a colon and the
            // time zone name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S z");
            String time = sdf.format(Calendar.getInstance().getTime());

            // Layout: U, time, user, entry ID and the parameters in double quotes, separated by
            // commas.
            toLog = "U," + time + "," + userName + "," + entryID + ",\"" + inputParam + "\"";
        } else {
            NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();
            NIAuditLogTableEntry tableEntry = NIAuditLogTable.getInstance().getEntry(entryID);
            String logLocation = NIAuditLogUtil.getLogLocation();

            // essImage is turned into text here, so it must not be null on this path.
            String SFIID = essImage.toString();
            String objIDString = "";

            if (objID instanceof NILSSID || objID instanceof NIVolumeID) {
                objIDString = objID.toString();
                // Keeps the text after the first slash, e.g. "A/12" becomes "12"; with no slash
                // indexOf gives -1, so substring(0) keeps the whole string. Other resource types
                // log an empty object ID.
                objIDString = objIDString.substring(objIDString.indexOf('/') + 1);
            }

            NIAuditLogCommandInfo commandInfo = new NIAuditLogCommandInfo(SFIID, objIDString, inputParam, "", exitCode);

            logEntry.setUserName(userName);
            logEntry.setStaticFields(tableEntry);
            logEntry.setLogLocation(logLocation);
            logEntry.setTime();
            logEntry.setCommandInfo(commandInfo);

            toLog = logEntry.toString();
            // The syslog text is formatted separately from toString, so the two outputs can differ
            // in layout.
            toSyslog = NIAuditLogEntryFormatter.formatEntry(logEntry, false);

        }

        // Both handlers are written on every call; for entry 1204 the syslog handler receives the
        // empty string.
        fileHandler.output(toLog);
        auditSyslogFileHandler.output(toSyslog);
    }

    /**
     * Delegates with no expected groups or scope, so only the authentication outcome decides the
     * results.
     */
    @Override
    public NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo)
            throws NIServerException {
        return testPolicy(policyID, adminAuthInfo, null, null);
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.services.NISecurityService#testPolicy(com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID, com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo, String[], java.lang.String)
	 */
	@Override
	public NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo, String expectedUserGroups[], String expectedUserScope)
		throws NIServerException {
		// Tests a policy with the given admin credentials and optionally checks the groups and
		// scope the user resolves to. Results from the policy's authenticator are combined, for a
		// local policy with dual HMCs, with the alternate repository's result. Past the two early
		// refusals a tested event is always sent, and Ess and native LDAP policies may also change
		// state.
		NIPolicyTestResult[] resultArray = null;
		NIAuthenticationPolicyImpl policy = (NIAuthenticationPolicyImpl) databaseHelper.getPolicy(policyID);

		String currentRepositoryServer = NIMessageRouterMetaData.getEssServerName();
		int repoServer = 0;
		// repoServer is 1 on the server named HMC1 and 2 elsewhere; it labels results built here
		// and is flipped for the alternate repository's result.
		if (currentRepositoryServer.equals("HMC1"))
			repoServer = 1;
		else
			repoServer = 2;
		// We don't know the policy id. Maybe the policy doesn't exist in the repository
		if (!isPolicyIDValid(policy)) {
			// An unknown policy returns one failed result with authentication result 2 and no
			// event.
			return new NIPolicyTestResult[] {new NILocalPolicyTestResultImpl(false,
					-1099689577L, null, null, null,
					2,
					policyID, repoServer, false)};
		}

		// Multi-factor policies other than RSA plus LDAP cannot be tested
		if (policy instanceof NIMultiFactorAuthenticationPolicy && !(policy instanceof NIRSAPlusLDAPAuthenticationPolicy)) {
			// Multi-factor policies other than RSA plus LDAP are refused the same way, with the
			// admin's name in the result and no event.
			return new NIPolicyTestResult[] {new NILocalPolicyTestResultImpl(false, -1099688391L,
				adminAuthInfo.getUsername(), null, null,
				2, policyID, repoServer, false)};
		}

		NIClientAuthenticator authenticator = policy.getAuthenticator();
		// The authenticator's own test gives the base result array, which may hold more than one
		// result.
		resultArray = authenticator.test(policy, adminAuthInfo);
		if ((policy instanceof NILocalAuthenticationPolicy) && NIManagementCommandAgent.dualHMCsConfigured()) {

			//getting the local policy test results from the alternate Repository.
			NISynchronizationData syncData = new NISynchronizationData(5,
				4, adminAuthInfo, null, policyID, true);
			// The alternate repository's answer arrives as a security result; if it is not already
			// a policy test result it is wrapped, keeping its success and code and marking it with
			// the other server number, 2 for 1 and 1 for 2.
			NISecurityResult testResultFromAlternate = syncObject.performRequest(syncData);
			if (!(testResultFromAlternate instanceof NIPolicyTestResult)) {
				testResultFromAlternate = new NILocalPolicyTestResultImpl(testResultFromAlternate.isSuccessful(),
					testResultFromAlternate.getCode(),
					adminAuthInfo.getUsername(), null, null, 0,
					(NIAuthenticationPolicyID) policy.getID(), repoServer == 1 ? 2 : 1, false);
			}
			Vector testResults = new Vector();
			for (int i = 0; i < resultArray.length; i++) {
				testResults.add(resultArray[i]);
			}
			testResults.add(testResultFromAlternate);
			// The alternate result is appended after the local ones, e.g. one local result becomes
			// an array of two.
			resultArray = (NIPolicyTestResult[]) testResults.toArray(new NIPolicyTestResult[testResults.size()]);
		}

		// Expectations are checked against the authorization the authenticator derives from the
		// same credentials; a null authorization skips the check and keeps the results.
		NIAuthorizationInfo authInfo = authenticator.getAuthorizationInfo(adminAuthInfo);
		if (authInfo != null) {
			boolean matched = true;
			// Every expected group must be held and the first missing one stops the loop; a null
			// expected array counts as matched.
			for (int i = 0; (expectedUserGroups != null) && (i < expectedUserGroups.length); i++) {
				if (!authInfo.authorizedAs(expectedUserGroups[i])) {
					matched = false;
					break;
				}
			}
			if (matched && expectedUserScope != null) {
				// The scope is compared only when the groups matched and an expected scope was
				// given, by exact string equality.
				matched = expectedUserScope.equals(authInfo.getUserScope());
			}
			// the user authenticated but lacks the expected groups or scope
			if (!matched) {
				// On a mismatch the whole result array is replaced by one failed result of the
				// policy's type with authentication result 7, dropping the individual results;
				// policy types not named here keep their results.
				if (policy instanceof NILocalAuthenticationPolicy)
					resultArray = new NIPolicyTestResult[] {new NILocalPolicyTestResultImpl(false, -1099688413L,
						adminAuthInfo.getUsername(), null, null, 7,
						(NIAuthenticationPolicyID) policy.getID(), repoServer, false)};
				else if (policy instanceof NIEssAuthenticationPolicy)
					resultArray = new NIPolicyTestResult[] {new NIEssPolicyTestResultImpl(false, -1099688413L,
						adminAuthInfo.getUsername(), null, null, 7,
						(NIAuthenticationPolicyID) policy.getID(), null, null, null, null)};
				else if ((policy instanceof NINativeLdapAuthenticationPolicy) || (policy instanceof NIRSAPlusLDAPAuthenticationPolicy))
					resultArray = new NIPolicyTestResult[] {new NINativeLdapPolicyTestResultImpl(false, -1099688413L,
						adminAuthInfo.getUsername(), null, null, null, 7, (NIAuthenticationPolicyID) policy.getID())};

			}
		}

		long errorBECode = 0;
		// Starting from success means an empty result array reports success in the tested event
		// and leaves exceptionCode at 7.
		boolean isTestSuccessful = true;
		boolean isTestResultSuccessful = true;
		int exceptionCode = 7;
		// The loop keeps the last failure: errorBECode is the code of the last unsuccessful result
		// and exceptionCode the last authentication result other than 7. Example: results
		// {success, auth 7} and {failure with code C, auth 4} give isTestSuccessful false,
		// errorBECode C and exceptionCode 4.
		for (int i = 0; i < resultArray.length; i++) {
			if (!resultArray[i].isSuccessful()) {
				isTestSuccessful = false;
				isTestResultSuccessful = false;
				errorBECode = resultArray[i].getCode();
			}

			if (resultArray[i].getAuthenticationResult() != 7) {
				isTestResultSuccessful = false;
				exceptionCode = resultArray[i].getAuthenticationResult();
			}
		}
		// The tested event reports errorBECode, so it shows success only when no result failed.
		generatePolicyTestedEvent(policyID, adminAuthInfo, errorBECode);

		// Only Ess and native LDAP policies feed the state update here; a failed test leaves their
		// state as it was inside generatePolicyStateChangedEvent.
		if (policy instanceof NIEssAuthenticationPolicy) {
			generatePolicyStateChangedEvent(policyID, isTestSuccessful, exceptionCode);
		}
		else if (policy instanceof NINativeLdapAuthenticationPolicy) {
			generatePolicyStateChangedEvent(policyID, isTestSuccessful, exceptionCode);
		}

		return resultArray;
	}

	private void generatePolicyTestedEvent(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo, long errorCode) {
		// 0 is reported as "success" and any other code as its decimal text, e.g. -5 gives "-5".
		String errorDescription = (errorCode == 0) ? "success" : String.valueOf(errorCode);
		NIAuthenticationPolicyTestedEventImpl evt = new NIAuthenticationPolicyTestedEventImpl(policyID.getPolicyName(), adminAuthInfo.getUsername(), errorDescription);
		processEvent(evt);
	}

	/**
	 * Derive old state
	 * Based on state and exceptionCode - derive new state
	 * update policy
	 * persist policy
	 * if new state is different from old state - generate event
	 * 
	 * @param policyID
	 * @param isTestSuccessful
	 * @param exceptionCode
	 */
	private void generatePolicyStateChangedEvent(NIAuthenticationPolicyID policyID, boolean isTestSuccessful, int exceptionCode) {
		// The policy is read fresh from the database rather than taken from the caller, so its
		// stored state is the old state.
		NIAuthenticationPolicy authPolicy = databaseHelper.getPolicy(policyID);
		NIEssAuthenticationPolicyImpl essPolicy = authPolicy instanceof NIEssAuthenticationPolicyImpl ? (NIEssAuthenticationPolicyImpl) authPolicy : null;
		NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = authPolicy instanceof NINativeLdapAuthenticationPolicyImpl ? (NINativeLdapAuthenticationPolicyImpl) authPolicy : null;
		// At most one of the three typed views is non-null; the later ternaries pick whichever it
		// is, Ess first, then native LDAP, then RSA SecurID.
		NIRSASecurIDAuthenticationPolicyImpl rsaPolicy = authPolicy instanceof NIRSASecurIDAuthenticationPolicyImpl ? (NIRSASecurIDAuthenticationPolicyImpl) authPolicy : null;

		int oldState = (essPolicy != null) ? ((essPolicy).getState()) : ((nativeLdapPolicy != null) ? ((nativeLdapPolicy).getState()) : (rsaPolicy.getState()));

		int newState = oldState;
		if (!isTestSuccessful) {
			// a failed test keeps the old state
			newState = oldState;
		}
		else {
			// For Ess policies: authentication result 7 gives state 0; 4, 13, 15, 16, 17, 18 or 19
			// give 1; 0 gives -1; any other value keeps the old state. Example: old state 0 and
			// result 15 give new state 1.
			if (essPolicy != null) {
				if (exceptionCode == 7) {
					newState = 0;
				}
				else if (exceptionCode == 4 
						|| exceptionCode == 15
						|| exceptionCode == 16 
						|| exceptionCode == 17 
						|| exceptionCode == 18 
						|| exceptionCode == 19 
						|| exceptionCode == 13) {
					newState = 1;
				}
				else if (exceptionCode == 0) {
					newState = -1;
				}
			}
			else if (nativeLdapPolicy != null) {
				// Native LDAP uses the same rules for 7 and 0, but which results count as state 1
				// is decided by NIClientConnection.isStateInaccessibleNLdap.
				if (exceptionCode == 7) {
					newState = 0;
				}
				else {
					if (NIClientConnection.isStateInaccessibleNLdap(exceptionCode)) {
						newState = 1;
					}
					else if (exceptionCode == 0) {
						newState = -1;
					}
				}
			}
			else if (rsaPolicy != null) {
				// RSA SecurID has two outcomes: 7 gives 0 and any other value gives -1.
				if (exceptionCode == 7) {
					newState = 0;
				}
				else {
					newState = -1;
				}
			}

		}
		// Nothing is written and no event is sent unless the state actually changes.
		if (oldState != newState) {
			if (essPolicy != null) {
				(essPolicy).setState(newState);
			}
			if (nativeLdapPolicy != null) {
				(nativeLdapPolicy).setState(newState);
			}
			if (rsaPolicy != null) {
				(rsaPolicy).setState(newState);
			}
			// The state is written straight through databaseHelper.modifyPolicy rather than the
			// synchronizer; a nonzero return is only logged and no event follows.
			int modifyDatabaseResult = databaseHelper.modifyPolicy(policyID, (essPolicy != null) ? essPolicy : ((nativeLdapPolicy != null) ? nativeLdapPolicy : rsaPolicy));
			if (modifyDatabaseResult != 0) {
				logger.debug_general("Error modifying policy " + policyID);
			}
			else {
				// Severity is 2 when the new state is 1 and the policy is active, otherwise 1.
				// Example: an active Ess policy moving from 0 to 1 sends severity 2; the same move
				// on an inactive one sends 1.
				int severity = 1;
				if ((essPolicy != null) ? (newState == 1 && essPolicy.isActive())
					: ((nativeLdapPolicy != null) ? (newState == 1 && (nativeLdapPolicy).isActive()) : (newState == 1 && (rsaPolicy)
						.isActive())))
					severity = 2;
				NIAuthenticationPolicyStateChangedEventImpl evt = new NIAuthenticationPolicyStateChangedEventImpl(policyID.getPolicyName(), oldState, newState, severity);
				processEvent(evt);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.services.NISecurityService#getPolicys()
	 */
	@Override
	public NIPolicyQueryResult getPolicys() throws NIServerException {
		// Lists policies. A caller that is neither Administrator nor SecurityAdministrator sees
		// only the active policy; a null authorization, as on internal calls, sees all. Local
		// policy objects are then flagged by setAuthInfo with the caller's admin status.
		List policies;

		logger.debug_general("**********  getPolicys ");
		NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
		if (authInfo != null && !authInfo.authorizedAs("Administrator") && !authInfo.authorizedAs("SecurityAdministrator")) {
			logger.debug_general("**********  NON_ADMIN: return only the active policy ");

			// Also allows previously expired users to simply query the policy to which they were associated.
			NIPolicyQueryResult activePolicyQuery = getActivePolicy();
			if (!activePolicyQuery.isSuccessful()) {
				logger.debug_general("********** activePolicyQuery:: " + activePolicyQuery);
				// A failed active-policy query is returned as is rather than turned into an empty
				// list.
				return activePolicyQuery;
			}

			policies = getActivePolicy().getPolicys();
		}
		else {
			logger.debug_general("**********  databaseHelper.getPolicys() ");
			policies = databaseHelper.getPolicys();
		}
				
		setAuthInfo(policies, authInfo);
		return new NIPolicyQueryResultImpl(true, 0L, policies);
	}
	
	/**
	 * Only local policy objects get the flag. It records whether the querying user is an
	 * Administrator or a SecurityAdministrator; a query without authorization info counts as one.
	 */
	private void setAuthInfo(List policies, NIAuthorizationInfo authInfo) {
		// The list is walked in place, so the same objects handed back to the caller carry the
		// flag; non-local policies are left untouched.
		Iterator policyIterator = policies.iterator();
		while (policyIterator.hasNext()) {
			NIAuthenticationPolicy policy = (NIAuthenticationPolicy) policyIterator.next();
			if (policy instanceof NILocalAuthenticationPolicyImpl) {
				((NILocalAuthenticationPolicyImpl) policy).setQueryingAuthInfo(authInfo == null || authInfo.authorizedAs("Administrator")
					|| authInfo.authorizedAs("SecurityAdministrator"));
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.services.NISecurityService#getPolicys(com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID[])
	 */
	@Override
	public NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIDs) throws NIServerException {
		// default to N (forCopy=false)
		return getPolicys(policyIDs, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.services.NISecurityService#getPolicys(com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID[], boolean)
	 */
	@Override
	public NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIDs, boolean forCopy) throws NIServerException {
		// Fetches the given policies. The restricted branch covers callers that are not
		// Administrator and are either not SecurityAdministrator or asking forCopy; so a
		// SecurityAdministrator with forCopy true is refused, while one with forCopy false takes
		// the full branch. A null authorization takes the full branch.
		List policies;
		NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
		if (authInfo != null && !authInfo.authorizedAs("Administrator") && (!authInfo.authorizedAs("SecurityAdministrator") || forCopy)) {
			if (forCopy) {
				throw new NIUnauthorizedServerException(2,
					"Non-admin / expired user query with forCopy true.");
			}
			NIPolicyQueryResult activePolicyQuery = getActivePolicy();
			if (!activePolicyQuery.isSuccessful()) {
				return activePolicyQuery;
			}
			// Restricted callers may only name the active policy; the first other ID throws, e.g.
			// {active, other} throws on the second entry and nothing is returned.
			NIResourceID activePolicyId = ((NIAuthenticationPolicy) ((activePolicyQuery).getPolicys().get(0))).getID();

			// Allow only the current policy
			for (int i = 0; i < policyIDs.length; i++) {
				if (!policyIDs[i].equals(activePolicyId)) {
					throw new NIUnauthorizedServerException(2,
						"Non-admin / expired user tried to query the non-active policy.");
				}
			}
			// At this point forCopy is false, since a true value threw above.
			policies = databaseHelper.getPolicys(policyIDs, false);

		}
		else {
			// In the full branch any null entry in the returned list fails the whole query with
			// the code used elsewhere for a missing policy.
			policies = databaseHelper.getPolicys(policyIDs, forCopy);
			Iterator it = policies.iterator();
			while (it.hasNext()) {
				if (it.next() == null)
					return new NIPolicyQueryResultImpl(false, -1099689577L, null);
			}
		}
		setAuthInfo(policies, authInfo);
		return new NIPolicyQueryResultImpl(true, 0L, policies);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.services.NISecurityService#getActivePolicy()
	 */
	@Override
	public NIPolicyQueryResult getActivePolicy() throws NIServerException {
		logger.debug_general("getActivePolicy");
		NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
		// singletonList accepts null, so a missing active policy gives a one-element list holding
		// null; setAuthInfo skips it because instanceof is false for null.
		List policies = java.util.Collections.singletonList(databaseHelper.getActivePolicy());
		setAuthInfo(policies, authInfo);
		return new NIPolicyQueryResultImpl(true, 0L, policies);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.services.NISecurityService#createPolicy(com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy)
	 */
	@Override
	public NIPolicyResult createPolicy(NIAuthenticationPolicy policy) throws NIServerException {

		// Creates a remote policy in inactive state. A null policy, ID or name throws; names over
		// 50 characters, local policies and callers that are neither Administrator nor
		// SecurityAdministrator with global scope get failure codes. The policy's agent then
		// applies its pending security actions and supplies the updated policy, which is what gets
		// stored.
		if (!isPolicyIDValid(policy)) {
			throw new NIParameterInvalidServerException(2,
				policy,
				"the policy/policyID/policyName cannot be null");
		}

		// The limit is inclusive: a 50-character name passes and a 51-character one fails.
		if (((NIAuthenticationPolicyID) policy.getID()).getPolicyName().length() > 50)
			return new NIPolicyResultImpl(false, -1099689699,
					(NIAuthenticationPolicyID) policy.getID());

		// Local policies cannot be created here; deletePolicy uses the same code for local ones.
		if (policy instanceof NILocalAuthenticationPolicy) {
			return new NIPolicyResultImpl(false, -1099689702,
				(NIAuthenticationPolicyID) policy.getID());

		}
		// Make sure the RSA truststore password is not null
		if (policy instanceof NIRSASecurIDAuthenticationPolicy) {
			NIRSASecurIDAuthenticationPolicyImpl rsaPolicy = (NIRSASecurIDAuthenticationPolicyImpl) policy;
			if (rsaPolicy.getRsaTrustStorePassword() == null) {
				// A null truststore password is replaced by a single space before storing, so the
				// stored value is not null.
				rsaPolicy.setRsaTrustStorePassword(" ");
			}
		}
		if (policy instanceof NIRSAPlusLDAPAuthenticationPolicy) {
			NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicy = (NIRSAPlusLDAPAuthenticationPolicyImpl) policy;
			// For RSA plus LDAP the LDAP part is filled in by copyLdapProperties before the
			// authorization test.
			copyLdapProperties(rsaLdapPolicy);
		}

		// Only administrators and security administrators with global scope may create policies
		if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*") && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")) {
			return new NIPolicyResultImpl(false, -1099688425,
				(NIAuthenticationPolicyID) policy.getID());
		}
		else {
			NIAuthenticationPolicyAgent authAgent = ((NIAuthenticationPolicyImpl) policy).getPolicyAgent();
			NIAuthenticationPolicyImpl policyImpl = null;
			try {
				// A nonzero result from applying the security actions becomes the policy result
				// code and nothing is stored.
				int applyResult = authAgent.applySecurityActions(policy);
				if (applyResult != 0)
					return new NIPolicyResultImpl(false, applyResult, (NIAuthenticationPolicyID) policy.getID());
				policyImpl = (NIAuthenticationPolicyImpl) authAgent.getUpdatedPolicy();
			}
			catch (NIServerException e) {
				logger.error("Hit NIServerException when applying user security actions.");
				// The exception is logged and rethrown unchanged, so callers see the original
				// server error.
				throw e;
			}

			// New policies are stored inactive; activatePolicy is the step that makes one active.
			policyImpl.setActive(false);

			// The request carries the updated policy and its ID; the synchronizer's success and
			// code become the policy result's.
			NISynchronizationData syncData = new NISynchronizationData(1,
				4, policyImpl, null, (NIAuthenticationPolicyID) policyImpl.getID(), true);
			NISecurityResult securityResult = syncObject.performRequest(syncData);

			if (securityResult.isSuccessful()) {
				// The created event carries the policy as passed in, while the returned ID comes
				// from the updated policy the agent produced.
				NIRemoteAuthenticationPolicyCreatedEventImpl evt = new NIRemoteAuthenticationPolicyCreatedEventImpl(policy);
				processEvent(evt);
			}

			return new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), (NIAuthenticationPolicyID) (policyImpl).getID());

		} 

	}

	private void copyLdapProperties(NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicy) {
		// When the RSA plus LDAP policy carries no LDAP changes of its own, the policy named by
		// getLdapPolicyName is looked up; if it is a native LDAP policy, its whole LDAP policy,
		// local admin flag and name, and user mappings are copied in. In every other case only the
		// LDAP truststore password is defaulted to a single space when null.
		if (!rsaLdapPolicy.areThereLdapConfigModifications()) {
			logger.debug_general("No LDAP changes were set, check if client provide a LDAP policy as reference");
			// the new policy does not have LDAP policy configuration.....
			//Check if it names an existing LDAP policy, then copy all the LDAP information from that policy
			String ldapPolName = rsaLdapPolicy.getLdapPolicyName();
			NIAuthenticationPolicyImpl ldapPol = (NIAuthenticationPolicyImpl) databaseHelper.getPolicy(new NIAuthenticationPolicyID(ldapPolName));
			if (ldapPol != null && ldapPol instanceof NINativeLdapAuthenticationPolicyImpl) {
				//LDAP found
				logger.debug_general("Reusing a previous LDAP policy as base:" + ldapPol);
				rsaLdapPolicy.setNativeLdapAuthenticationPolicy(null);
				rsaLdapPolicy.setNativeLdapAuthenticationPolicy((NINativeLdapAuthenticationPolicy) ldapPol);
				rsaLdapPolicy.setLocalAdminEnable(((NINativeLdapAuthenticationPolicy) ldapPol).isLocalAdminEnabled());
				rsaLdapPolicy.setLocalAdminUseName(((NINativeLdapAuthenticationPolicy) ldapPol).getLocalAdminUseName());
				// The LDAP policy's user mappings become the RSA user mappings, so the new policy
				// maps users the same way as the reused one.
				rsaLdapPolicy.setRsaUserMappings(((NINativeLdapAuthenticationPolicy) ldapPol).getUserMappings());
			}
			else {
				//No usable LDAP policy found. Make sure the LDAP truststore password is not null
				if (rsaLdapPolicy.getLdapTrustStorePassword() == null) {
					rsaLdapPolicy.setLdapTrustStorePassword(" ");
				}

			}
		}
		else {
			//LDAP changes were set. Make sure the LDAP truststore password is not null
			if (rsaLdapPolicy.getLdapTrustStorePassword() == null) {
				rsaLdapPolicy.setLdapTrustStorePassword(" ");
			}
		}

	}

	@Override
	public NIPolicyResult deletePolicy(NIAuthenticationPolicyID policyID) throws NIServerException {
		// Deletes a non-active remote policy. A null ID or name throws. Checks in order: local
		// policy, missing policy, active policy, caller not Administrator with global scope; the
		// first match decides the code. SecurityAdministrator is not enough here, unlike
		// createPolicy.
		if (policyID == null || policyID.getPolicyName() == null)
			throw new NIParameterInvalidServerException(2, policyID,
					"the policy ID given cannot be null");

		NIPolicyResult result = null;
		NIAuthenticationPolicy policyToDelete = this.databaseHelper.getPolicy(policyID);

		// Testing instanceof first works with a null lookup, since instanceof is false for null
		// and the null case is caught next.
		if ((policyToDelete instanceof NILocalAuthenticationPolicy)) {
			result = new NIPolicyResultImpl(false, -1099689702, policyID);
		} else if (policyToDelete == null) {
			result = new NIPolicyResultImpl(false, -1099689577, policyID);
		} else if (policyToDelete.isActive()) {
			// The active policy cannot be deleted; another must be activated first.
			result = new NIPolicyResultImpl(false, -1099689701, policyID);
		} else if (!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")) {
			result = new NIPolicyResultImpl(false, -1099688425, policyID);
		}
		if (result != null) {
			return result;
		}

		// Only the policy ID travels in the request; the deleted event follows a successful
		// request.
		NISynchronizationData syncData = new NISynchronizationData(3, 4, null, null, policyID, true);

		NISecurityResult securityResult = this.syncObject.performRequest(syncData);

		result = new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), policyID);

		if (securityResult.isSuccessful()) {
			NIRemoteAuthenticationPolicyDeletedEventImpl evt = new NIRemoteAuthenticationPolicyDeletedEventImpl(policyID.getPolicyName());

			processEvent(evt);
		}
		return result;
	}

	/**
	 * Renames a policy. It is looked up under the old ID; a missing one returns the not-found code
	 * with a null ID, and a null new name throws only after the policy is found. Names over 50
	 * characters and callers who are neither Administrator nor SecurityAdministrator with global
	 * scope are refused.
	 */
	@Override
	public NIPolicyResult changePolicyName(NIAuthenticationPolicyID policyID, String newName)
			throws NIServerException {
		NIAuthenticationPolicy policy = this.databaseHelper.getPolicy(policyID);
		// The old name is read from the caller's ID before the object changes, for the renamed
		// event.
		String oldPolicyName = policyID.getPolicyName();
		NIPolicyResult result;
		if (!isPolicyIDValid(policy)) {
			result = new NIPolicyResultImpl(false, -1099689577, null);
		}
		else {
			if (newName == null)
				throw new NIParameterInvalidServerException(2, newName,
						"the new policy name cannot be null");

			if (newName.length() > 50) {
				result = new NIPolicyResultImpl(false, -1099689699, (NIAuthenticationPolicyID)policy.getID());
			}
			else if ((!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")) && (!this.userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")))
			{
				result = new NIPolicyResultImpl(false, -1099688425, policyID);
			}
			else {
				// The ID is changed on the fetched object, and the old ID goes in the request's
				// key argument, the way account renames pass the old name.
				policy.setID(new NIAuthenticationPolicyID(newName));

				NISynchronizationData syncData = new NISynchronizationData(2, 4, policy, null, policyID, true);

				NISecurityResult securityResult = this.syncObject.performRequest(syncData);

				// The returned ID is the new one, read back from the object.
				result = new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), (NIAuthenticationPolicyID)policy.getID());

				if (securityResult.isSuccessful()) {
					NIAuthenticationPolicyRenamedEventImpl evt = new NIAuthenticationPolicyRenamedEventImpl(oldPolicyName, newName);

					processEvent(evt);
				}
			}
		}
		return result;
	}

	/**
	 * Neither checks the caller's role as the two-argument form does nor re-authenticates an admin
	 * account, since it passes adminRequired false.
	 */
	@Override
	public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy) throws NIServerException {
		return modifyPolicy(policy, null, false);
	}

	@Override
	public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy, NIAuthenticationInfo adminAuthInfo)
			throws NIServerException {
		// Throws for a caller that is neither Administrator nor SecurityAdministrator; a null
		// authorization passes. The given admin credentials are verified later, after the security
		// actions are applied.
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		if ((authInfo != null) && (!authInfo.authorizedAs("Administrator")) && 
				(!authInfo.authorizedAs("SecurityAdministrator"))) {
			throw new NIUnauthorizedServerException(2, "Non-admin / expired user attempted to modify with admin acount.");
		}
		return modifyPolicy(policy, adminAuthInfo, true);
	}

	/**
	 * Returns 0 only when the policy names a local administrator that exists and is an
	 * administrator with global scope. Example: a name of only spaces trims to empty and gives the
	 * first code; an unknown name gives the not-found code; an existing account without global
	 * administrator rights gives the third.
	 */
	private int checkLocalAdmin(NIAuthenticationPolicy policyImpl) throws NIUnavailableServerException, NIServerException
	{
		String localUserName = null;
		if ((policyImpl instanceof NIEssAuthenticationPolicy))
			localUserName = ((NIEssAuthenticationPolicy)policyImpl).getLocalAdminUseName();
		else if ((policyImpl instanceof NINativeLdapAuthenticationPolicy))
			localUserName = ((NINativeLdapAuthenticationPolicy)policyImpl).getLocalAdminUseName();
		else if ((policyImpl instanceof NIRSASecurIDAuthenticationPolicy)) {
			localUserName = ((NIRSASecurIDAuthenticationPolicy)policyImpl).getLocalAdminUseName();
			
			if ((policyImpl instanceof NIRSAPlusLDAPAuthenticationPolicy)) {}
		}
		// Null and blank names are treated alike through trim.
		if ((localUserName == null) || (localUserName.trim().equals(""))) {
			return -1099688401;
		}

		// The account is read without a repository test, so a remote policy can name a local
		// account while it is active.
		NIUserAccount account = queryLocalUserAccount(localUserName);
		if (account == null)
			return -1099689600;
		if (!((NIUserAccountImpl)account).isAdministratorWithGlobalScope()) {
			return -1099688402;
		}

		return 0;
	}

	private NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy, NIAuthenticationInfo adminAuthInfo, boolean adminRequired)
			throws NIServerException
			{
		// Stores changes to a policy. Steps: validate ID and 50-character name; require a global
		// Administrator or SecurityAdministrator for Ess, native LDAP and multi-factor policies;
		// verify the local administrator when enabled; default null truststore passwords; apply
		// security actions; optionally authenticate the admin account; store; send events.
		// updateLocalAdminForRemotePolicy calls this with adminRequired false.
		NIPolicyResult result = null;

		if (!isPolicyIDValid(policy)) {
			throw new NIParameterInvalidServerException(2, policy, "the policy/policyID/policyName cannot be null");
		}

		if (((NIAuthenticationPolicyID)policy.getID()).getPolicyName().length() > 50) {
			return new NIPolicyResultImpl(false, -1099689699, (NIAuthenticationPolicyID)policy.getID());
		}

		NIAuthenticationPolicyImpl policyImpl = (NIAuthenticationPolicyImpl)policy;
		NIAuthenticationPolicyAgent authAgent = policyImpl.getPolicyAgent();

		// Remote and multi-factor policies may only be modified by a global (security) administrator
		if (((policyImpl instanceof NIEssAuthenticationPolicy)) || ((policyImpl instanceof NINativeLdapAuthenticationPolicyImpl)) || ((policyImpl instanceof NIMultiFactorAuthenticationPolicy)))
		{
			// Local policies skip this role test; only remote and multi-factor ones need global
			// administrator rights here.
			if ((!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")) && (!this.userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")))
			{
				NIPolicyResult unauthorizedResult = new NIPolicyResultImpl(false, -1099688414, (NIAuthenticationPolicyID)policyImpl.getID());

				return unauthorizedResult; } 
		}
		// A policy with its local administrator enabled must name a usable local account. With the
		// local administrator disabled this check is skipped, which is what lets
		// updateLocalAdminForRemotePolicy store a cleared name.
		if (((policyImpl instanceof NIEssAuthenticationPolicy)) && (((NIEssAuthenticationPolicy)policyImpl).isLocalAdminEnabled()) || (((policyImpl instanceof NINativeLdapAuthenticationPolicy)) && (((NINativeLdapAuthenticationPolicy)policyImpl).isLocalAdminEnabled())) || (((policyImpl instanceof NIRSASecurIDAuthenticationPolicy)) && (((NIRSASecurIDAuthenticationPolicy)policyImpl).isLocalAdminEnabled())))
		{
			logger.debug_general("Checking if policy local admin exists and has global scope");
			int retCode = checkLocalAdmin(policyImpl);
			logger.debug_general("checkLocalAdmin code:" + Integer.toHexString(retCode));

			if (retCode != 0) {
				// The checkLocalAdmin code goes back to the caller unchanged, so the three
				// local-admin failures stay distinguishable.
				return new NIPolicyResultImpl(false, retCode, (NIAuthenticationPolicyID)policy.getID());
			}
		}
		if ((policy instanceof NIRSASecurIDAuthenticationPolicy)) {
			NIRSASecurIDAuthenticationPolicyImpl rsaPolicy = (NIRSASecurIDAuthenticationPolicyImpl)policy;

			if (rsaPolicy.getRsaTrustStorePassword() == null) {
				rsaPolicy.setRsaTrustStorePassword(" ");
			}
		}

		if ((policy instanceof NIRSAPlusLDAPAuthenticationPolicy)) {
			NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicy = (NIRSAPlusLDAPAuthenticationPolicyImpl)policy;

			if (rsaLdapPolicy.getLdapTrustStorePassword() == null) {
				rsaLdapPolicy.setLdapTrustStorePassword(" ");
			}
		}

		// The agent applies the pending security actions; later it supplies the updated policy and
		// the action list used for events.
		int applyResult = authAgent.applySecurityActions(policy);

		// This particular return value is reported as success with code 0, and the policy is
		// neither stored nor followed by events.
		if (applyResult == -1099688403) {
			return new NIPolicyResultImpl(true, 0, (NIAuthenticationPolicyID)policy.getID());
		}

		if (applyResult == 0) {
			if (adminRequired) {
				try {
					logger.debug_general("Authenticate admin account is required: " + adminAuthInfo);
					// Admin authentication happens only after the actions applied cleanly, and its
					// failure returns the exception's code without storing.
					authAgent.authenticateAdminAccount(adminAuthInfo);
				} catch (NIUnauthorizedServerException e) {
					logger.error("Admin account invalid");
					return new NIPolicyResultImpl(false, e.getCode(), (NIAuthenticationPolicyID)policy.getID());
				}
			}

			// The stored object is the agent's updated policy, keyed by the policy's ID.
			NISynchronizationData syncData = new NISynchronizationData(2, 4, authAgent.getUpdatedPolicy(), null, (NIAuthenticationPolicyID)policy.getID(), true);

			NISecurityResult securityResult = this.syncObject.performRequest(syncData);

			// The result also carries the agent's security actions, which the local branch below
			// reads back to send unlock events.
			result = new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), (NIAuthenticationPolicyID)policy.getID());

			((NIPolicyResultImpl)result).setUserSecurityActions(authAgent.getUserSecurityActions(policy));

			if (securityResult.isSuccessful())
			{
				if ((policyImpl instanceof NILocalAuthenticationPolicy)) {
					// For a local policy the agent reports old-to-new user name pairs; each pair
					// updates remote local-admin references, and any update sets the warning code
					// on the still-successful result.
					Map updateMap = ((NILocalAuthenticationPolicyAgent)authAgent).getLocalUserNameNeedToBeUpdated();
					if ((updateMap != null) && (updateMap.size() > 0)) {
						Set keys = updateMap.keySet();
						Iterator iter = keys.iterator();
						while (iter.hasNext()) {
							String oldUserName = (String)iter.next();

							String newUserName = (String)updateMap.get(oldUserName);
							if (updateLocalAdminForRemotePolicy(oldUserName, newUserName)) {
								((NIPolicyResultImpl)result).setCode(-1099688400L);
							}
						}
					}
				}
				// Events are generated after storing and after the local-admin updates, from the
				// policy as passed in.
				generateModifyPolicyEvents(policy);

				if ((policyImpl instanceof NILocalAuthenticationPolicy)) {
					Vector securityActions = ((NIPolicyResultImpl)result).getUserSecurityActions();

					if ((securityActions != null) && (!securityActions.isEmpty())) {
						Iterator actionsIterator = securityActions.iterator();

						while (actionsIterator.hasNext()) {
							NIUserSecurityAction action = (NIUserSecurityAction)actionsIterator.next();

							// Each unlockUserAccount action yields an unlocked event for its first
							// parameter, the user name, in action order.
							if (action.getMethodNameCalled().equals("unlockUserAccount")) {
								String userName = (String)action.getParameters()[0];

								NIUserUnlockedEventImpl evt = new NIUserUnlockedEventImpl(userName);

								processEvent(evt);
							}

						}

					}

				}

			}

		}
		else
		{
			// Any other nonzero result from applying actions is returned as the failure code.
			result = new NIPolicyResultImpl(false, applyResult, (NIAuthenticationPolicyID)policy.getID());
		}

		return result;
	}

	private void generateModifyPolicyEvents(NIAuthenticationPolicy policy)
			throws NIServerException
			{
		// Dispatch by type; RSA plus LDAP is tested inside the RSA SecurID branch so it reaches
		// its own handler, and anything matching none of these is cast as a local policy.
		if ((policy instanceof NIEssAuthenticationPolicy)) {
			generateModifyRemotePolicyEvents((NIEssAuthenticationPolicy)policy);
		} else if ((policy instanceof NINativeLdapAuthenticationPolicy)) {
			generateModifyRemotePolicyEvents((NINativeLdapAuthenticationPolicy)policy);
		} else if ((policy instanceof NIRSASecurIDAuthenticationPolicy))
		{
			if ((policy instanceof NIRSAPlusLDAPAuthenticationPolicy))
				generateModifyRemotePolicyEvents((NIRSAPlusLDAPAuthenticationPolicy)policy);
			else
				generateModifyRemotePolicyEvents((NIRSASecurIDAuthenticationPolicy)policy);
		}
		else
		{
			generateModifyLocalPolicyEvents((NILocalAuthenticationPolicy)policy);
		}
			}

	private void generateRemoveUserNameScopeMappingsEvents(NIEssAuthenticationPolicy policy, Map newMapping)
	{
		// Compares the policy's current name-to-scope mappings with the new ones and sends a
		// removed event for each user no longer listed under the same scope. Example: current {S1:
		// [u1, u2]} and new {S1: [u2]} send one removed event for u1; a new map without S1 removes
		// both. Values that are not String arrays are ignored, and null entries in the new array
		// never match.
		String policyName = ((NIAuthenticationPolicyID)policy.getID()).getPolicyName();
		Map oldMapping = policy.getUserNameScopeMappings();
		if (oldMapping != null) {
			if (oldMapping.keySet() != null) {
				Iterator userScopeIterator = oldMapping.keySet().iterator();

				while (userScopeIterator.hasNext()) {
					String scope = (String)userScopeIterator.next();

					Object oldUserNames = oldMapping.get(scope);
					Object newUserNames;
					if (newMapping == null)
						newUserNames = null;
					else {
						newUserNames = newMapping.get(scope);
					}

					if ((oldUserNames instanceof String[])) {
						String[] oldUserNameArray = (String[])oldUserNames;
						for (int i = 0; i < oldUserNameArray.length; i++) {
							String oldUsername = oldUserNameArray[i];

							if ((newUserNames != null) && ((newUserNames instanceof String[]))) {
								String[] newUserNamesArray = (String[])newUserNames;

								// Search the new mapping for the old user name
								int j = 0;
								// Linear search: j reaches the array length only when no non-null
								// entry equals the old name.
								for (j = 0; (j < newUserNamesArray.length) && ((newUserNamesArray[j] == null) || (!newUserNamesArray[j].equals(oldUsername))); j++);
								if (j == newUserNamesArray.length)
								{
									NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, "", oldUsername);

									processEvent(evt);
								}
							} else {
								NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, "", oldUsername);

								processEvent(evt);
							}
						}
					}
				}
			}
		}
	}

	private void generateRemoveGroupScopeMappingsEvents(NIEssAuthenticationPolicy policy, Map newMapping) {
		// Same comparison as for user names, applied to group-to-scope mappings; removed events
		// carry the group in the group field and an empty user field.
		String policyName = ((NIAuthenticationPolicyID)policy.getID()).getPolicyName();
		Map oldMapping = policy.getUserGroupScopeMappings();
		if (oldMapping != null) {
			if (oldMapping.keySet() != null) {
				Iterator groupScopeIterator = oldMapping.keySet().iterator();

				while (groupScopeIterator.hasNext()) {
					String scope = (String)groupScopeIterator.next();

					Object oldGroups = oldMapping.get(scope);
					Object newGroups;
					if (newMapping == null)
						newGroups = null;
					else {
						newGroups = newMapping.get(scope);
					}

					if ((oldGroups instanceof String[])) {
						String[] oldGroupArray = (String[])oldGroups;
						for (int i = 0; i < oldGroupArray.length; i++) {
							String oldGroup = oldGroupArray[i];

							if ((newGroups != null) && ((newGroups instanceof String[]))) {
								String[] newGroupArray = (String[])newGroups;

								int j = 0;
								for (j = 0; (j < newGroupArray.length) && ((newGroupArray[j] == null) || (!newGroupArray[j].equals(oldGroup))); j++);
								if (j == newGroupArray.length)
								{
									NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, oldGroup, "");

									processEvent(evt);
								}
							} else {
								NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, oldGroup, "");

								processEvent(evt);
							}
						}
					}
				}
			}
		}
	}

	private void generateSetGroupMappingsEvents(NIEssAuthenticationPolicy policy, Map newMapping) {
		// Handles a bulk set of role-to-group mappings: first a removed event for each group no
		// longer under its role, then an added event for each new group that isAddedRoleMapping
		// reports as not already present. Example: current {R: [g1]} and new {R: [g2]} send
		// removed g1, then added g2.
		String policyName = ((NIAuthenticationPolicyID)policy.getID()).getPolicyName();
		Map oldMapping = policy.getUserGroupMappings();
		if (oldMapping != null) {
			if (oldMapping.keySet() != null) {
				Iterator groupIterator = oldMapping.keySet().iterator();

				while (groupIterator.hasNext()) {
					String dsGroup = (String)groupIterator.next();

					Object oldGroups = oldMapping.get(dsGroup);
					Object newGroups;
					if (newMapping == null)
						newGroups = null;
					else {
						newGroups = newMapping.get(dsGroup);
					}

					if ((oldGroups != null) && ((oldGroups instanceof String[]))) {
						String[] oldGroupArray = (String[])oldGroups;
						for (int i = 0; i < oldGroupArray.length; i++) {
							String oldGroup = oldGroupArray[i];

							if ((newGroups != null) && ((newGroups instanceof String[]))) {
								String[] newGroupArray = (String[])newGroups;

								int j = 0;
								for (j = 0; (j < newGroupArray.length) && ((newGroupArray[j] == null) || (!newGroupArray[j].equals(oldGroup))); j++);
								if (j == newGroupArray.length)
								{
									NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, dsGroup, "", oldGroup, "");

									processEvent(evt);
								}
							} else {
								NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, dsGroup, "", oldGroup, "");

								processEvent(evt);
							}
						}
					}
				}
			}
		}

		// Added events are decided against the policy's current mappings, so a group already
		// present under the same role sends nothing.
		if (newMapping != null)
		{
			if (newMapping.keySet() != null) {
				Iterator groupIterator = newMapping.keySet().iterator();

				while (groupIterator.hasNext()) {
					String dsGroup = (String)groupIterator.next();
					Object newGroups = newMapping.get(dsGroup);

					if ((newGroups instanceof String[])) {
						String[] newGroupArray = (String[])newGroups;
						for (int i = 0; i < newGroupArray.length; i++) {
							String newGroup = newGroupArray[i];
							if (isAddedRoleMapping(policy, dsGroup, newGroup, "setUserGroupMappings")) {
								NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, dsGroup, "", newGroup, "");

								processEvent(evt);
							}
						}
					}
				}
			}
		}
	}

  private void generateSetUsernameMappingsEvents(NIEssAuthenticationPolicy policy, Map newMapping)
  {
    // Same two passes as generateSetGroupMappingsEvents for role-to-user-name mappings; the user
    // goes in the last event field and the group field stays empty.
    String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
    Map oldMapping = policy.getUserNameMappings();

    if (oldMapping != null && oldMapping.keySet() != null)
    {
      Iterator groupIterator = oldMapping.keySet().iterator();
      while (groupIterator.hasNext())
      {
        String dsGroup = (String) groupIterator.next();
        Object oldUsernames = oldMapping.get(dsGroup);
        Object newUsernames;
        if (newMapping == null)
        {
          newUsernames = null;
        } else
        {
          newUsernames = newMapping.get(dsGroup);
        }

        if (oldUsernames == null || !(oldUsernames instanceof String[]))
        {
          continue;
        } else
        {
          String[] oldUsernameArray = (String[]) oldUsernames;
          for (int i = 0; i < oldUsernameArray.length; i++)
          {
            String oldUsername = oldUsernameArray[i];
            if (newUsernames == null || !(newUsernames instanceof String[]))
            {
              NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
                      policyName, dsGroup, "", "", oldUsername);
              processEvent(evt);
            } else
            {
              String[] newUsernameArray = (String[]) newUsernames;
              int j = 0;
              for (j = 0; j < newUsernameArray.length; j++)
              {
                if (newUsernameArray[j] != null && newUsernameArray[j].equals(oldUsername))
                {
                  break;
                }
              }

              // Reaching the end of the array means no entry equals the old name, so it was
              // removed from this role.
              if (j == newUsernameArray.length)
              {
                NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
                        policyName, dsGroup, "", "", oldUsername);
                processEvent(evt);
              }
            }
          }
        }
      }
    }
    if (newMapping == null || newMapping.keySet() == null)
    {
      // Without a new map only removals were possible, so the added pass is skipped.
      return; // nothing left to do, return
    } else
    {
      Iterator groupIterator = newMapping.keySet().iterator();
      while (groupIterator.hasNext())
      {
        String dsGroup = (String) groupIterator.next();
        Object newUsernames = newMapping.get(dsGroup);
        if (!(newUsernames instanceof String[]))
        {
          continue;
        } else
        {
          String[] newUsernameArray = (String[]) newUsernames;
          for (int i = 0; i < newUsernameArray.length; i++)
          {
            String newUsername = newUsernameArray[i];
            if (isAddedRoleMapping(policy, dsGroup, newUsername, "setUserNameMappings"))
            {
              NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
                      policyName, dsGroup, "", "", newUsername);
              processEvent(evt);
            }
          }
        }
      }
    }
  }

  /*
   * generateModifyRemotePolicyEvents takes inMemory policy as parameter, it finds the difference between inMemory
   * policy and policy stored in Database.
   */
  private void generateModifyRemotePolicyEvents(NIEssAuthenticationPolicy policy)
  {

    // Turns the agent's pending actions for an Ess policy into events, one or more per action. The
    // agent is initiated with this policy before its actions are read. Parameter layout depends on
    // the action: role and value for add and remove mappings, scope and value for scope removals,
    // and a whole map for the set methods.
    NIEssAuthenticationPolicyImpl policyImpl = (NIEssAuthenticationPolicyImpl) policy;
    NIEssAuthenticationPolicyAgent authAgent = (NIEssAuthenticationPolicyAgent) policyImpl.getPolicyAgent();
    authAgent.initiate(policyImpl);
    Vector securityActions = authAgent.getUserSecurityActions(policy);
    Iterator actionsIterator = securityActions.iterator();
    while (actionsIterator.hasNext())
    {

      NIUserSecurityAction action = (NIUserSecurityAction) actionsIterator.next();
      String methodNameCalled = action.getMethodNameCalled();

      String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
      String role = "";
      String scope = "";
      String remoteUserName = "";
      String remoteGroupName = "";

      if (methodNameCalled.equals("addUserNameMapping") || methodNameCalled.equals("removeUserNameMapping"))
      {
        // Role first, then the user name, for both add and remove user-name mappings.
        role = (String) action.getParameters()[0];
        remoteUserName = (String) action.getParameters()[1];
      } else if (methodNameCalled.equals("addUserGroupMapping") || methodNameCalled.equals("removeUserGroupMapping"))
      {
        role = (String) action.getParameters()[0];
        remoteGroupName = (String) action.getParameters()[1];
      } else if (methodNameCalled.equals("removeUserNameScopeMapping"))
      {
        // Scope removals carry the scope first; the role stays empty in the event.
        scope = (String) action.getParameters()[0];
        remoteUserName = (String) action.getParameters()[1];
      } else if (methodNameCalled.equals("setUserNameScopeMappings"))
      {
        if (action.getParameters()[0] != null)
        {
          // Removed events for the scope map are sent before added ones, and the action ends with
          // continue so it does not fall into the generic chain below.
          Map map = (Map) action.getParameters()[0];

          // special handling for usernamescopemappings : generate removed events if necessary
          generateRemoveUserNameScopeMappingsEvents(policy, map);

          // generate a mapping added event for any added mapping
          if (map != null && map.keySet() != null)
          {
            Iterator userScopeIterator = map.keySet().iterator();
            while (userScopeIterator.hasNext())
            {
              scope = (String) userScopeIterator.next();
              Object tmpUserNames = map.get(scope);

              if (tmpUserNames instanceof String[])
              {
                for (int i = 0; i < ((String[]) tmpUserNames).length; i++)
                {
                  remoteUserName = ((String[]) tmpUserNames)[i];
                  // An added event is sent only for users not already under that scope in the
                  // current mappings.
                  if (isAddedMapping(policy, scope, remoteUserName, methodNameCalled))
                  {
                    NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
                            policyName, role, scope, remoteGroupName, remoteUserName);
                    processEvent(evt);
                  }

                }
              }
            }
          }
        }
        // Skips the event chain below; this bulk action has already produced its events.
        continue;
      } else if (methodNameCalled.equals("removeUserGroupScopeMapping"))
      {
        scope = (String) action.getParameters()[0];
        remoteGroupName = (String) action.getParameters()[1];

      } else if (methodNameCalled.equals("setUserGroupScopeMappings"))
      {
        if (action.getParameters()[0] != null)
        {
          // Same handling for bulk group-to-scope mappings, with the group in the group field.
          Map map = (Map) action.getParameters()[0];

          // special handling for groupscopemappings : generate removed events if necessary
          generateRemoveGroupScopeMappingsEvents(policy, map);

          // generate a mapping added event for any added mapping
          if (map != null && map.keySet() != null)
          {
            Iterator groupIterator = map.keySet().iterator();
            while (groupIterator.hasNext())
            {
              scope = (String) groupIterator.next();
              Object tmpGourpNames = map.get(scope);

              if (tmpGourpNames instanceof String[])
              {
                for (int i = 0; i < ((String[]) tmpGourpNames).length; i++)
                {
                  remoteGroupName = ((String[]) tmpGourpNames)[i];
                  if (isAddedMapping(policy, scope, remoteGroupName, methodNameCalled))
                  {
                    NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
                            policyName, role, scope, remoteGroupName, remoteUserName);
                    processEvent(evt);
                  }
                }
              }
            }
          }
        }
        continue;
      }

      // Single add and remove actions produce one event each with the fields filled above.
      if (methodNameCalled.equals("addUserGroupMapping") || methodNameCalled.equals("addUserNameMapping"))
      {

        NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
                policyName, role, scope, remoteGroupName, remoteUserName);
        processEvent(evt);

      } else if (methodNameCalled.equals("removeUserNameMapping") || methodNameCalled.equals("removeUserGroupMapping")
              || methodNameCalled.equals("removeUserNameScopeMapping")
              || methodNameCalled.equals("removeUserGroupScopeMapping"))
      {

        NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
                policyName, role, scope, remoteGroupName, remoteUserName);
        processEvent(evt);

      } else if (methodNameCalled.equals("setLocalAdminEnable") || methodNameCalled.equals("setLocalAdminUseName"))
      {

        // The local-admin event reads the policy's current enable flag and name, not the action's
        // parameters, so two local-admin actions send the same values twice.
        NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(
                policyName, policyImpl.isLocalAdminEnabled(), policyImpl.getLocalAdminUseName());
        processEvent(evt);

      } else if (methodNameCalled.equals("setUserNameMappings"))
      {
        // Bulk role-to-user mappings are compared with the current mappings by the helper, which
        // sends both removed and added events.
        if (action.getParameters()[0] != null)
        {
          Map map = (Map) action.getParameters()[0];
          generateSetUsernameMappingsEvents(policy, map);
        }
      } else if (methodNameCalled.equals("setUserGroupMappings"))
      {
        if (action.getParameters()[0] != null)
        {
          Map map = (Map) action.getParameters()[0];
          generateSetGroupMappingsEvents(policy, map);
        }

      } else
      {

        // Any other action name sends one settings-modified event, so three such actions send
        // three events.
        NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt = new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(
                policyName);
        processEvent(evt);

      }

    }
  }

  /**
   * Returns false only when the current scope map exists, contains the scope, and its array holds
   * an equal value; otherwise true. Method names other than the two set actions give true.
   * Example: current {S1: [u1]} with value u1 under S1 gives false, u2 gives true, and any value
   * under S2 gives true.
   */
  private boolean isAddedMapping(NIEssAuthenticationPolicy policy, String scope, String value, String methodNameCalled)
  {
    boolean isAdded = true;
    if (methodNameCalled.equals("setUserNameScopeMappings"))
    {
      if (policy.getUserNameScopeMappings() != null && (policy.getUserNameScopeMappings() == null
              || policy.getUserNameScopeMappings().containsKey(scope)))
      {
        String[] userNames = (String[]) policy.getUserNameScopeMappings().get(scope);
        for (int i = 0; i < userNames.length; i++)
        {
          if (userNames[i] != null && userNames[i].equals(value))
          {
            isAdded = false;
            break;
          }
        }
      } else
      {
        isAdded = true;
      }
    } else if (methodNameCalled.equals("setUserGroupScopeMappings"))
    {
      if (policy.getUserGroupScopeMappings() != null && (policy.getUserGroupScopeMappings() == null
              || policy.getUserGroupScopeMappings().containsKey(scope)))
      {
        String[] groupNames = (String[]) policy.getUserGroupScopeMappings().get(scope);
        for (int i = 0; i < groupNames.length; i++)
        {
          if (groupNames[i] != null && groupNames[i].equals(value))
          {
            isAdded = false;
            break;
          }
        }
      } else
      {
        isAdded = true;
      }
    }
    return isAdded;
  }

  /**
   * Same rule as isAddedMapping, keyed by role for the role-to-user-name and role-to-group
   * mappings.
   */
  private boolean isAddedRoleMapping(NIEssAuthenticationPolicy policy, String role, String value,
          String methodNameCalled)
  {
    boolean isAdded = true;
    if (methodNameCalled.equals("setUserNameMappings"))
    {
      if (policy.getUserNameMappings() != null
              && (policy.getUserNameMappings() == null || policy.getUserNameMappings().containsKey(role)))
      {
        String[] userNames = (String[]) policy.getUserNameMappings().get(role);
        for (int i = 0; i < userNames.length; i++)
        {
          if (userNames[i] != null && userNames[i].equals(value))
          {
            isAdded = false;
            break;
          }
        }
      } else
      {
        isAdded = true;
      }
    } else if (methodNameCalled.equals("setUserGroupMappings"))
    {
      if (policy.getUserGroupMappings() != null
              && (policy.getUserGroupMappings() == null || policy.getUserGroupMappings().containsKey(role)))
      {
        String[] groupNames = (String[]) policy.getUserGroupMappings().get(role);
        for (int i = 0; i < groupNames.length; i++)
        {
          if (groupNames[i] != null && groupNames[i].equals(value))
          {
            isAdded = false;
            break;
          }
        }
      } else
      {
        isAdded = true;
      }
    }
    return isAdded;
  }

  private String joinStringArray(String[] str, char token)
  {
    String ret = "";
    int index;
    if (str == null || str.length == 0)
    {
      return ret;
    }
    for (index = 0; index < str.length; index++)
    {
      ret += str[index];
      ret += token;
    }
    return ret.substring(0, ret.length() - 1);
  }

  /*
   * generateModifyLocalPolicyEvents takes inMemory local Policy as parameter, it finds whether the policy has been
   * modified, generates events accordingly.
   */
  private void generateModifyLocalPolicyEvents(NILocalAuthenticationPolicy policy) throws NIServerException
  {
    // Sends one password-settings event when the local policy's recorded setter calls include any
    // password or lockout setter; otherwise nothing. All five current values are sent, e.g. a call
    // to setMaxFailedLogins alone still reports days to expire, minimum age, minimum length and
    // history.
    NILocalAuthenticationPolicyImpl policyImpl = (NILocalAuthenticationPolicyImpl) policy;
    List methodList = policyImpl.getSetMethods();

    if (methodList.contains("setSecuritySettings") || methodList.contains("setDaysToExpire")
            || methodList.contains("setMaxFailedLogins") || methodList.contains("setPasswordMinAge")
            || methodList.contains("setPasswordMinLength") || methodList.contains("setPasswordHistory"))
    {
      String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
      int daysToExpire = policy.getDaysToExpire();
      int maxFailedLoginsAllowed = policy.getMaxFailedLogins();
      int minAge = policy.getPasswordMinAge();
      int minLength = policy.getPasswordMinLength();
      int historyLength = policy.getPasswordHistory();
      generateLocalPolicyPasswdSettingModifiedEvent(policyName, daysToExpire, maxFailedLoginsAllowed, minAge,
              minLength, historyLength);
    }
  }

  /*
   * This function takes policy name, days to expire, max failed logins allowed, policy password minAge, policy
   * password minLength and policy password history and generates a
   * NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl
   */
  private void generateLocalPolicyPasswdSettingModifiedEvent(String policyName, int daysToExpire,
          int maxFailedLoginsAllowed, int minAge, int minLength, int historyLength)
  {

    // Builds the event from the five values given and sends it through processEvent; both the
    // policy path and the security-entry path end here.
    NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl evt = new NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl(
            policyName, daysToExpire, maxFailedLoginsAllowed, minAge, minLength, historyLength);
    processEvent(evt);
  }

  /*
   * This function generates a password settings modified event from the security table entry and the local policy
   * name
   */
  private void generateEventFromSecurityEntry() throws NIUnauthorizedServerException
  {
    // Reads the stored entry after a setter succeeded, so the event shows the values as stored.
    // The policy name is empty when no local policy is found.
    NISecurityTableEntry tableEntry = databaseHelper.getSecurityEntry();
    NILocalAuthenticationPolicy localPolicy = databaseHelper.getLocalPolicy();
    String policyName = "";
    if (localPolicy != null)
    {
      policyName = ((NIAuthenticationPolicyID) localPolicy.getID()).getPolicyName();
    }
    generateLocalPolicyPasswdSettingModifiedEvent(policyName, tableEntry.getDaysToExpire(),
            tableEntry.getMaxFailedLogins(), tableEntry.getPasswordMinAge(), tableEntry.getPasswordMinLength(),
            tableEntry.getPasswordHistory());
  }

  /**
   * This method activates the policy provided by the policyID.
   * 
   * @param policyID The name of policy which needs to be activated.
   * @param adminAuthInfo The administrator's authentication info.
   * @return PolicyResult containing success flag, integer code indicates success or failure.
   **/
  @Override
  public NIPolicyResult activatePolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo)
          throws NIServerException
  {

    // checks if policy is valid or not
    // since for RSA policy we can't execute pre-step, we skip post check below
    NIPolicyResult result = null;
    // The currently active policy is captured before activation so the event can name both and the
    // restart decision can compare them.
    NIAuthenticationPolicy oldActivePolicy = databaseHelper.getActivePolicy();
    NIAuthenticationPolicy policyToActivate = databaseHelper.getPolicy(policyID);
    if (!isPolicyIDValid(policyToActivate))
    {
      // An unknown policy yields the not-found code with a null ID, before any authorization test.
      result = new NIPolicyResultImpl(false, -1099689577, null);
    } else
    // check if policy is authorized
    if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*"))
    {
      // Only an Administrator with global scope can activate; SecurityAdministrator is not enough.
      result = new NIPolicyResultImpl(false, -1099688425,
              (NIAuthenticationPolicyID) policyToActivate.getID());

    } else
    // Do pre-step only if policy being activated is not an RSA policy.
    {
      NIAuthenticationPolicyImpl policyImpl = (NIAuthenticationPolicyImpl) policyToActivate;

      boolean testPolicy = true;
      // RSA SecurID and RSA plus LDAP skip the pre-test; every other type is tested with the admin
      // credentials first.
      if (policyToActivate instanceof NIRSAPlusLDAPAuthenticationPolicy
              || policyToActivate instanceof NIRSASecurIDAuthenticationPolicy)
      {
        testPolicy = false;
      }
      if (testPolicy)
      {

        // get an authenticator based on policy
        NIClientAuthenticator authenticator = policyImpl.getAuthenticator();

        // pre-test before activating
        NIPolicyTestResult[] testResults = authenticator.test(policyToActivate, adminAuthInfo);
        NIAuthenticationFailureException authFailureException = null;
        // A result without an authentication exception clears any earlier one and stops the scan,
        // so one passing result is enough. Example: {fails with E1, passes} proceeds; {fails with
        // E1, fails with E2} throws E2. Null entries are skipped.
        for (int i = 0; i < testResults.length; i++)
        {
          if (testResults[i] != null)
          {
            if (testResults[i].getAuthenticationException() == null)
            {
              authFailureException = null;
              break;
            } else
            {
              authFailureException = testResults[i].getAuthenticationException();
            }
          }
        }
        // if auth failed throw the exeception else proceed
        if (authFailureException != null)
        {
          // The failure is thrown rather than returned, so callers get the authentication
          // exception itself.
          throw authFailureException;
        }

        // check if admin is authorized against this policy
        if (!userScopeAuthorizer.isAuthorizedAs(authenticator.getAuthorizationInfo(adminAuthInfo),
                "Administrator", "*"))
        {
          // The admin must also be an Administrator with global scope under the policy being
          // activated, judged from the authorization that policy's authenticator derives from the
          // same credentials.
          return new NIPolicyResultImpl(false, -1099688426,
                  (NIAuthenticationPolicyID) policyToActivate.getID());
        }
      } else
      {
        logger.debug_general("Skipping pre-test for RSA policies");
      }

      // if activation is changing repository from Remote Ldap to Local DB, we need to restart the
      // HMC ESSNI server (also known as NIServer) after we activate the new policy successfully.
      boolean restartEssni = policyToActivate instanceof NILocalAuthenticationPolicy
              && !(oldActivePolicy instanceof NILocalAuthenticationPolicy);

      // Till now, we have succeeded all checks or we are skipping checks for rsa policies, so perform request

      NISynchronizationData syncData = new NISynchronizationData(4, 4, null, null, policyID, true);

      // Only the policy ID is sent in the request; success and code become the policy result's.
      NISecurityResult securityResult = syncObject.performRequest(syncData);
      result = new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), policyID);
      if (securityResult.isSuccessful())
      {

        NIAuthenticationPolicyActivatedEventImpl evt = new NIAuthenticationPolicyActivatedEventImpl(policyToActivate,
                oldActivePolicy);
        processEvent(evt);

        // The restart runs after the activated event, and only for a successful switch from a
        // non-local policy to the local one.
        if (restartEssni)
        {
          logger.debug_general("Changing from remote policy to local policy, ESSNI needs to be restarted.");
          // restart the Essni
          NIHMCESSNIRestart.restartNIServer();
        }
      }
    }
    return result;
  }

  /*
   * Returns true if the local repository is used.
   */
  private boolean isLocalRepositoryUsed()
  {
    // Evaluated on every call against the active policy, so it follows activations without
    // caching; a null active policy counts as remote.
    return (databaseHelper.getActivePolicy() instanceof NILocalAuthenticationPolicy);
  }

  /*
   * isPolicyIDValid is a basic check on a policy to ensure its ID is properly populated.
   */
  private boolean isPolicyIDValid(NIAuthenticationPolicy policy)
  {

    // Checks the policy, its ID and the ID's name for null; createPolicy and modifyPolicy throw
    // when it fails, while other callers return the not-found code.
    return policy != null && policy.getID() != null
            && ((NIAuthenticationPolicyID) policy.getID()).getPolicyName() != null;
  }

    @Override
    public NIUserGroupsResult getRoles() throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException {
        // Returns the full group objects that validGroup accepts; a null list from the database
        // gives code 2 and no groups.
        NIUserGroupsResult result = null;
        Vector rtn = databaseHelper.getAllUserGroups();

        if (null != rtn) {
            NIUserGroup[] userGroups = new NIUserGroup[rtn.size()];
            userGroups = (NIUserGroup[]) rtn.toArray(userGroups);

            List<String> internalGroups = Arrays.asList(INTERNAL_GROUPS);
            List<NIUserGroup> validGroups = new ArrayList<NIUserGroup>();

            for (NIUserGroup group : userGroups) {
                if (validGroup(group, internalGroups)) {
                    validGroups.add(group);
                }
            }

            NIUserGroup[] userGroupsFinal = new NIUserGroup[validGroups.size()];
            userGroupsFinal = validGroups.toArray(userGroupsFinal);

            result = new NIUserGroupsResultImpl(true, 0L, userGroupsFinal);
        } else {
            result = new NIUserGroupsResultImpl(false, 2L, null);
        }
        return result;
    }

    /**
     * A name in the built-in list is accepted first, then any custom group; everything else is
     * logged at debug level and rejected.
     */
    private boolean validGroup(NIUserGroup group, List<String> internalGroups) {
        if (internalGroups.contains(group.getName())) {
            return true;
        }
        if (group.isCustomGroup()) {
            return true;
        }

        // ignore unknown group
        logger.debug_general("Ignoring unknown group: " + group);
        return false;
    }

    @Override
    public NISecurityResult modifyUserResourceScope(String userName, String newResourceScope) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Modifies the resource scope of a local account. A null scope is converted first; the new
        // scope's format and the caller's authority over it are checked before the repository
        // test, so under a remote policy a bad scope still reports its own code. The caller cannot
        // change its own scope.
        newResourceScope = NIUserScopeRules.convertNullUserScope(newResourceScope);

        int code = NIUserScopeRules.validateUserScopeFormat(newResourceScope);
        if (code == 0 && !userScopeAuthorizer.isAuthorized(newResourceScope)) {
            code = -1099688423;
        }
        if (code != 0) {
            return new NISecurityResultImpl(false, code);
        }

        NISecurityResult result;

        if (isLocalRepositoryUsed()) {
            NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
            if (accountToModify != null) {
                // Global administrator status and the old scope are captured before the change,
                // for the demotion test and the event.
                boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();
                String oldUserScope = accountToModify.getResourceScope();

                NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
                if (authInfo != null && authInfo.getUserName().equals(userName)) {
                    result = new NISecurityResultImpl(false, -1099688415);
                } else {
                    NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);

                    // The caller's scope must also cover the account as it is now, beyond the new
                    // scope checked above.
                    if (userScopeAuthorizer.isAuthorized(accountToModify)) {
                        accountToModify.setResourceScope(newResourceScope);

                        NISynchronizationData syncData = new NISynchronizationData(2,
                                                                                   1, accountToModify,
                                                                                   userName, true);
                        result = syncObject.performRequest(syncData);

                        if (result.isSuccessful()) {
                            boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
                            // Moving from global administrator to not clears remote local-admin
                            // references, as when a group is removed.
                            if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
                                if (updateLocalAdminForRemotePolicy(userName, "")) {
                                    ((NISecurityResultImpl) result).setCode(-1099688400L);
                                }
                            }
                            try {
                                // Update the resource scope of the user's live connections
                                NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
                                NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
                                for (int i = 0; i < clientDescriptors.length; i++) {
                                    // Each matching session, by user name ignoring case, gets the
                                    // new scope in its live authorization info.
                                    if (clientDescriptors[i].getUserName().equalsIgnoreCase(userName)) {
                                        String token = clientDescriptors[i].getClientConnectionToken();

                                        clientDescriptors[i] = new NIClientDescriptor(clientDescriptors[i].getAddress(),
                                                                                      clientDescriptors[i].getUserName(),
                                                                                      clientDescriptors[i].getUserGroups(),
                                                                                      clientDescriptors[i].getPolicyAuthenticatedThrough(), clientDescriptors[i].getToken(),
                                                                                      newResourceScope, // user scope
                                                                                      clientDescriptors[i].getClientType(), clientDescriptors[i].getClientVersion(),
                                                                                      clientDescriptors[i].getConnectionProtocolInfo(), clientDescriptors[i].getUserAddress());
                                        NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(token));

                                        NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
                                        authorizationInfo.setUserResourceScope(newResourceScope);
                                    }
                                }

                                if (result.isSuccessful()) {
                                    // The scope-modified event repeats the unchanged group list as
                                    // both old and new roles, and the access mode likewise.
                                    NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl
                                            .getNIUserScopeModifiedEvent(userName, connectStringArray(accountToModify.getUserGroups()),
                                                    connectStringArray(accountToModify.getUserGroups()), oldUserScope, newResourceScope,
                                                    accountToModify.getAccessMode(), accountToModify.getAccessMode());
                                    processEvent(evt);
                                }
                            } catch (IOException e) {
                                logger.throwable(e);
                                // A communication-server failure replaces the result with code 2
                                // after the scope is stored and before the event.
                                result = new NISecurityResultImpl(false, 2);
                            }
                        }
                    } else {
                        result = new NISecurityResultImpl(false, -1099688423);
                    }
                }
            } else { // no such user account
                result = new NISecurityResultImpl(false, -1099689600);
            }
        } else { // user repository is on remote LDAP server
            result = new NISecurityResultImpl(false, -1100931028);
        }
        return result;
    }

    // Update local administrator for remote policy
    private boolean updateLocalAdminForRemotePolicy(String oldUserName, String newUserName) {
        // Walks every policy; for each remote or multi-factor policy whose local administrator
        // name equals oldUserName, sets the new name, disables the local administrator when the
        // new name is null or blank, and stores it through the private modifyPolicy without admin
        // authentication. Returns true if any such store succeeded; failures are logged and do not
        // stop the loop. Example: deleting admin1 clears and disables it on each policy naming
        // admin1.
        boolean updated = false;
        List policys = databaseHelper.getPolicys();
        if (policys != null && policys.size() > 0) {
            for (int i = 0; i < policys.size(); i++) {
                if (policys.get(i) != null
                        && (policys.get(i) instanceof NIEssAuthenticationPolicy
                                || policys.get(i) instanceof NINativeLdapAuthenticationPolicy
                                || policys.get(i) instanceof NIMultiFactorAuthenticationPolicy)) {
                    NINativeLdapAuthenticationPolicy nativeLdapPolicy = null;
                    NIEssAuthenticationPolicy essPoilcy = null;
                    NIRSASecurIDAuthenticationPolicy rsaPolicy = null;
                    // Native LDAP is tested before Ess and RSA SecurID last; a multi-factor policy
                    // of another kind matches none of the three and is left alone.
                    if (policys.get(i) instanceof NINativeLdapAuthenticationPolicy) {
                        nativeLdapPolicy = (NINativeLdapAuthenticationPolicy) policys.get(i);
                    } else if (policys.get(i) instanceof NIEssAuthenticationPolicy) {
                        essPoilcy = (NIEssAuthenticationPolicy) policys.get(i);
                    } else if (policys.get(i) instanceof NIRSASecurIDAuthenticationPolicy) {
                        rsaPolicy = (NIRSASecurIDAuthenticationPolicy) policys.get(i);
                    }

                    if (essPoilcy != null
                            && essPoilcy.getLocalAdminUseName() != null
                            && essPoilcy.getLocalAdminUseName().equals(oldUserName)) {
                        String policyName = ((NIAuthenticationPolicyID) essPoilcy.getID()).getPolicyName();
                        logger.debug_general("Policy " + policyName + " is using " + oldUserName + " as local administrator. ");
                        essPoilcy.setLocalAdminUseName(newUserName);
                        // Disabling keeps modifyPolicy from running checkLocalAdmin on an empty
                        // name, which would refuse it. For a rename, checkLocalAdmin then runs
                        // against the new name, which exists once modifyUserAccountName has stored
                        // the rename.
                        if (newUserName == null || newUserName.trim().equals("")) {
                            essPoilcy.setLocalAdminEnable(false);
                        }
                        try {
                            if (modifyPolicy(essPoilcy, (NIAuthenticationInfo) null, false).isSuccessful()) {
                                updated = true;
                            }
                        } catch (NIServerException e) {
                            logger.warning("Tried to modify local administrator " + oldUserName + " for Policy " + policyName + ". But failed.");
                        }
                        logger.debug_general("Modified local administrator " + oldUserName + " for Policy " + policyName);
                    } else if (nativeLdapPolicy != null
                            && nativeLdapPolicy.getLocalAdminUseName() != null
                            && nativeLdapPolicy.getLocalAdminUseName().equals(oldUserName)) {
                        String policyName = ((NIAuthenticationPolicyID) nativeLdapPolicy.getID()).getPolicyName();
                        logger.debug_general("Policy " + policyName + " is using " + oldUserName + " as local administrator. ");
                        nativeLdapPolicy.setLocalAdminUseName(newUserName);
                        if (newUserName == null || newUserName.trim().equals("")) {
                            nativeLdapPolicy.setLocalAdminEnable(false);
                        }
                        try {
                            if (modifyPolicy(nativeLdapPolicy, (NIAuthenticationInfo) null, false).isSuccessful()) {
                                updated = true;
                            }
                        } catch (NIServerException e) {
                            logger.warning("Tried to modify local administrator " + oldUserName + " for Policy " + policyName
                                    + ". But failed.");
                        }
                        logger.debug_general("Modified local administrator " + oldUserName + " for Policy " + policyName);
                    } else if (rsaPolicy != null
                            && rsaPolicy.getLocalAdminUseName() != null
                            && rsaPolicy.getLocalAdminUseName().equals(oldUserName)) {
                        String policyName = ((NIAuthenticationPolicyID) rsaPolicy.getID()).getPolicyName();
                        logger.debug_general("Policy " + policyName + " is using " + oldUserName + " as local administrator. ");
                        rsaPolicy.setLocalAdminUseName(newUserName);
                        if (newUserName == null || newUserName.trim().equals("")) {
                            rsaPolicy.setLocalAdminEnable(false);
                        }
                        try {
                            if (modifyPolicy(rsaPolicy, (NIAuthenticationInfo) null, false).isSuccessful()) {
                                updated = true;
                            }
                        } catch (NIServerException e) {
                            logger.warning("Tried to modify local administrator " + oldUserName + " for Policy " + policyName
                                    + ". But failed.");
                        }
                        logger.debug_general("Modified local administrator " + oldUserName + " for Policy " + policyName);
                    }
                }
            }
        }
        return updated;
    }

    @Override
    public NIPolicyTestResult[] testRemoteUser(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        // Tests credentials against a named policy. Ess, native LDAP and RSA plus LDAP policies
        // run their authenticator's test; other multi-factor policies are refused; any other or
        // missing policy, or a null ID or credentials, returns a successful result carrying
        // authentication exception 5 and no groups.
        NIPolicyTestResult rtnval[] = null;

        if (policyID != null && authInfo != null) {
            NIAuthenticationPolicy policyToAuth = databaseHelper.getPolicy(policyID);

            if (policyToAuth instanceof NIEssAuthenticationPolicy) {
                NIEssAuthenticationPolicyImpl policyImpl = (NIEssAuthenticationPolicyImpl) policyToAuth;
                return policyImpl.getAuthenticator().test(policyToAuth, authInfo);
            } else if (policyToAuth instanceof NINativeLdapAuthenticationPolicy) {
                NINativeLdapAuthenticationPolicyImpl policyImpl = (NINativeLdapAuthenticationPolicyImpl) policyToAuth;
                return policyImpl.getAuthenticator().test(policyToAuth, authInfo);
            } else if (policyToAuth instanceof NIMultiFactorAuthenticationPolicy
                    && !(policyToAuth instanceof NIRSAPlusLDAPAuthenticationPolicy)) {
                // The server number follows the rule used in testPolicy: 1 on HMC1 and 2
                // elsewhere.
                rtnval = new NIPolicyTestResult[] { new NILocalPolicyTestResultImpl(false, -1099688391L,
                        authInfo.getUsername(), null, null, 2, policyID,
                        NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2, false) };
            } else if (policyToAuth instanceof NIRSAPlusLDAPAuthenticationPolicy) {
                NIRSASecurIDAuthenticationPolicyImpl policyImpl = (NIRSASecurIDAuthenticationPolicyImpl) policyToAuth;
                return policyImpl.getAuthenticator().test(policyToAuth, authInfo);
            } else {
                rtnval = new NIPolicyTestResult[] { new NIEssPolicyTestResultImpl(true, 0L, authInfo.getUsername(),
                        new NIUserGroup[0], new NIAuthenticationFailureException(5),
                        5, policyID, (URL) null, new String[0], null, null) };
            }
        } else { // missing policy ID or authentication info
            rtnval = new NIPolicyTestResult[] { new NIEssPolicyTestResultImpl(true, 0L, null, new NIUserGroup[0],
                    new NIAuthenticationFailureException(5), 5, policyID, (URL) null,
                    new String[0], null, null) };
        }
        return rtnval;
    }

    @Override
    public NIGroupsInUserAccountQueryResult queryUserGroups(String userName, NIAuthenticationInfo authInfo) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Resolves a user's groups. Under the local repository the account's groups are returned.
        // Under a remote policy the active policy is tested with the credentials, and the first
        // successful result with groups gives their names. Without one, a local account holding
        // Administrator is accepted with all its groups; other cases fail.
        logger.debug_general("Querying User Group(s) for " + userName + ".");

        NIGroupsInUserAccountQueryResultImpl result = null;
        if (isLocalRepositoryUsed()) {
            logger.debug_general("Getting user account.");
            NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
            if (userAccount != null) { // found local user account
                String[] groups = userAccount.getUserGroups();
                Vector listOfGroups = new Vector(groups.length);
                for (int i = 0; i < groups.length; i++) {
                    listOfGroups.add(groups[i]);
                }
                logger.debug_general("Local. User Group(s) found: " + Arrays.toString(groups) + ".");
                result = new NIGroupsInUserAccountQueryResultImpl(true, 0, listOfGroups);
            } else { // no user account
                result = new NIGroupsInUserAccountQueryResultImpl(false, -1099689600, null);
            }
        } else { // remote policy
            logger.debug_general("Getting remote policy.");
            NIAuthenticationPolicy policyToAuth = databaseHelper.getActivePolicy();
            if (policyToAuth instanceof NIEssAuthenticationPolicy
                    || policyToAuth instanceof NINativeLdapAuthenticationPolicy
                    || policyToAuth instanceof NIMultiFactorAuthenticationPolicy) {
                NIPolicyTestResult[] results = null;
                if (policyToAuth instanceof NIEssAuthenticationPolicy) {
                    NIEssAuthenticationPolicyImpl policyImpl = (NIEssAuthenticationPolicyImpl) policyToAuth;
                    logger.debug_general("Testing remote policy.");
                    results = policyImpl.getAuthenticator().test(policyToAuth, authInfo);
                } else if (policyToAuth instanceof NINativeLdapAuthenticationPolicy) {
                    NINativeLdapAuthenticationPolicyImpl policyImpl = (NINativeLdapAuthenticationPolicyImpl) policyToAuth;
                    logger.debug_general("Testing remote native ldap policy.");
                    results = policyImpl.getAuthenticator().test(policyToAuth, authInfo);
                } else if (policyToAuth instanceof NIMultiFactorAuthenticationPolicy) {
                    if (policyToAuth instanceof NIRSAPlusLDAPAuthenticationPolicy) {
                        NIRSAPlusLDAPAuthenticationPolicyImpl policyImpl = (NIRSAPlusLDAPAuthenticationPolicyImpl) policyToAuth;
                        logger.debug_general("Testing remote RSA ldap policy.");
                        results = policyImpl.getAuthenticator().test(policyToAuth, authInfo);
                    } else {
                        NIRSASecurIDAuthenticationPolicyImpl policyImpl = (NIRSASecurIDAuthenticationPolicyImpl) policyToAuth;
                        logger.debug_general("Testing remote RSASecureId  policy.");
                        results = policyImpl.getAuthenticator().test(policyToAuth, authInfo);
                    }
                }

                // An empty or null result array means the test produced nothing, which gets a
                // different code from the groups-not-found cases.
                if (results != null && results.length > 0) {
                    // get user roles
                    boolean groupsObtained = false;
                    for (NIPolicyTestResult pR : results) {
                        NIUserGroup[] groups = pR.getUsergroups();
                        if (pR.isSuccessful() && groups != null && groups.length > 0) {
                            Vector listOfGroups = new Vector(groups.length);
                            for (int i = 0; i < groups.length; i++) {
                                listOfGroups.add(groups[i].getName());
                            }
                            groupsObtained = true;
                            logger.debug_general("Remote. User Group(s) found: " + Arrays.toString(groups) + ".");
                            result = new NIGroupsInUserAccountQueryResultImpl(true, 0, listOfGroups);
                            break;
                        }
                    }

                    if (!groupsObtained) {
                        // get user account and check local admin
                        NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
                        if (userAccount != null) {
                            String[] groups = userAccount.getUserGroups();
                            Vector listOfGroups = new Vector(groups.length);
                            boolean isLocalAdmin = false;
                            for (int i = 0; i < groups.length; i++) {
                                // Administrator is matched exactly; the loop still copies every
                                // group so the result lists them all.
                                if (groups[i].equals("Administrator")) {
                                    isLocalAdmin = true;
                                }
                                listOfGroups.add(groups[i]);
                            }
                            if (isLocalAdmin) {
                                logger.debug_general("Remote. Local Admin Enabled and User Group(s) found: " + Arrays.toString(groups) + ".");
                                result = new NIGroupsInUserAccountQueryResultImpl(true, 0, listOfGroups);
                            } else {
                                logger.error("User groups not found for " + userName + ". ");
                                result = new NIGroupsInUserAccountQueryResultImpl(false, -1099694075, null);
                            }
                        } else {
                            logger.error("User groups not found for " + userName + ". ");
                            result = new NIGroupsInUserAccountQueryResultImpl(false, -1099694075, null);
                        }
                    }
                } else {
                    logger.error("User groups not found for " + userName + ". Remote policy test failed.");
                    result = new NIGroupsInUserAccountQueryResultImpl(false, -1099688413, null);
                }
            } else {
                logger.error("Remote policy is not enabled.");
                // The active policy is none of the three remote kinds, for example the local
                // policy is not it since that case took the first branch.
                result = new NIGroupsInUserAccountQueryResultImpl(false, -1099694075, null);
            }
        }
        return result;
    }
	
	
	/**
	 * Like getRoles(), but passes the custom flag to databaseHelper.getAllUserGroups before the
	 * same validGroup filtering.
	 */
	public NIUserGroupsResult getRoles(boolean custom) throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException {
		NIUserGroupsResult result = null;
		Vector vector = databaseHelper.getAllUserGroups(custom);
		if(vector != null) {
			NIUserGroup[] userGroups = new NIUserGroup[vector.size()];
			// The array is sized to the Vector, so toArray fills it in place and the ignored
			// return value is that same array.
			vector.toArray(userGroups);
			List<String> internalGroups = Arrays.asList(NISecurityServiceAgent.INTERNAL_GROUPS);
			List<NIUserGroup> validGroups = new ArrayList<NIUserGroup>();
			for(NIUserGroup group : userGroups) {
				if (validGroup(group, internalGroups))
					validGroups.add(group);
			}
			NIUserGroup[] userGroupsFinal = new NIUserGroup[validGroups.size()];
			userGroupsFinal = validGroups.toArray(userGroupsFinal);
			result = new NIUserGroupsResultImpl(true, 0L, userGroupsFinal);
		}
		else {
			result = new NIUserGroupsResultImpl(false, 2L, null);
		}
		return result;
	}

	
	public NISecurityResult createCustomRole(String name, String description,
			List<NICustomRolesPermissions> permissionsSelected) throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException {
		
		// Creates a custom role. A new name with fewer than 128 existing custom roles is built and
		// stored; at or above the limit the limit code wins even for a duplicate name; otherwise
		// the duplicate-name code. Example: with 128 custom roles and an existing name, the limit
		// code is returned.
		NISecurityResult result = null;
		Vector existingGroups = databaseHelper.getAllUserGroupNames();
		int numCustomRoles = databaseHelper.getNumCustomRoles();
		
		if(!existingGroups.contains(name) && numCustomRoles < MAX_LIMIT_CUSTOM_ROLE) {
			List<String> methods = new ArrayList<String>();		    
		    // The allowed service methods are derived from the selected permissions, with the
		    // third argument true, and stored on the group together with the permissions
		    // themselves.
		    NICustomRolesPermissionsProcessor.buildServicesMethods(
		    		methods,	    		
		    		permissionsSelected, 
		    		true);
		    
		    String[] allowedMethods = new String[methods.size()];
		    methods.toArray(allowedMethods);
		    NIUserGroupImpl group = new NIUserGroupImpl(name, description, allowedMethods, true);
		    group.setPermissions(permissionsSelected);
			NISynchronizationData syncData = new NISynchronizationData(1,
																	   2,
																	   group,
																	   null,
																	   true);			
			// The created event, carrying name, description and permissions, follows only a
			// successful store.
			result = syncObject.performRequest(syncData);
			if (result.isSuccessful()){
				NICustomRoleCreatedEventImpl evt = new NICustomRoleCreatedEventImpl(
						name, 
						description, 
						permissionsSelected);
				processEvent(evt);
			}
		}
		else if (numCustomRoles >= MAX_LIMIT_CUSTOM_ROLE) {
			result = new NISecurityResultImpl(false, -1099688960);
		}
		else
			result = new NISecurityResultImpl(false, -1099688397);
		
		return result;
	}
	
	/**
	 * Deletes a custom role only when no local account is in it and getNumRemoteInGroup over the
	 * policies reports zero; the description is read first so the deleted event can carry it. A
	 * missing group and a built-in group give different codes.
	 */
	public NISecurityResult deleteCustomRole(String name) throws NIUnsupportedException, NIUnauthorizedServerException {
		
		NISecurityResult result = null;
		NIUserGroup group = databaseHelper.getUserGroup(name);
		if (group != null && group.isCustomGroup()){
			if  (databaseHelper.getNumUserInGroup(name) > 0 || databaseHelper.getNumRemoteInGroup(databaseHelper.getPolicys(false), name) > 0){
				 result = new NISecurityResultImpl(false, -1099688396);
			} else {
				String descp = group.getDescription();
				NISynchronizationData syncData = new NISynchronizationData(3,
																		   2,
																		   name,
																		   null,
																		   true);			
				result = syncObject.performRequest(syncData);
				if (result.isSuccessful()){
					NICustomRoleDeletedEventImpl evt = new NICustomRoleDeletedEventImpl(name, descp);
					processEvent(evt);
				}
				
			}
		}
		else if (group == null)
			result = new NISecurityResultImpl(false, -1099689599);
		else
			result = new NISecurityResultImpl(false, -1099688405);
		
		return result;
	}

	/**
	 * Changes the access mode of a local account. The caller cannot change its own; the caller's
	 * scope must cover the account; only accounts for which isPEorCE is true can change. The event
	 * repeats groups and scope as old and new and carries the old and new modes.
	 */
	public NISecurityResult modifyUserAccessMode(String userName, NIUserAccountAccessMode newAccessMode) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityResult result = null;
		
		//The access mode can only be changed when the local user repository is used
		if (isLocalRepositoryUsed())
		{
			NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
			if(accountToModify != null) {
				//Can't modify your own account access mode
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				if (authInfo != null && authInfo.getUserName().equals(userName)) {
					result = new NISecurityResultImpl(false, -1099688415);
				}
				else {
					//Resource scope check for modify operation
					if(userScopeAuthorizer.isAuthorized(accountToModify)){
						if (accountToModify.isPEorCE()){
							// The old mode is captured before the setter so the event can report
							// both.
							NIUserAccountAccessMode oldAccountAccess = accountToModify.getAccessMode();
							accountToModify.setAccessMode(newAccessMode);
							NISynchronizationData syncData = new NISynchronizationData(2, 
									   1, 
									   accountToModify,
									   userName,
									   true);
							result = syncObject.performRequest(syncData);
							if (result.isSuccessful()){
								NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserAccessModeModifiedEvent(
										userName,
										connectStringArray(accountToModify.getUserGroups()), 
										connectStringArray(accountToModify.getUserGroups()), 
										accountToModify.getResourceScope(), 
										accountToModify.getResourceScope(), 
										oldAccountAccess, 
										newAccessMode);
								processEvent(evt);
															}
						}
						else{
							result = new NISecurityResultImpl(false, -1099688395);
						}
						
					}
					else{
						result = new NISecurityResultImpl(false, -1099688423);	
					}
				}
			}
			else
				result = new NISecurityResultImpl(false, -1099689600);
		}
		else{
			result = new NISecurityResultImpl(false, -1100931028);
		}
		
		return result;
	}
	
	/**
	 * Reports auditor support as success with code 0 or failure with code 2; exportAuditLogFile
	 * reads the same flag.
	 */
	public NIResult isAuditorSupported() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIResult result = null;
		if(NISecurityUtil.isAuditorSupported())
			result = new NIResultImpl(true, 0L);
		else
			result = new NIResultImpl(false, 2L);
		return result;
	}

	/**
	 * Returns the caller's survey task in a one-element array when takeSurvey is true, otherwise
	 * an empty array. The task is looked up with a probe object built from the caller's name.
	 */
	public NITask[] getTasksForCurrentUser() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		String userName = authInfo.getUserName();
		NITakeSurveyTaskImpl taskToSearch = new NITakeSurveyTaskImpl(userName);
		NITakeSurveyTaskImpl task = (NITakeSurveyTaskImpl) databaseHelper.getTask(taskToSearch);

		List tasks = new ArrayList();
		if (task.takeSurvey())
			tasks.add(task);
		return (NITask[])tasks.toArray(new NITask[0]);	
	}

	/**
	 * Stores the suggestions flag without a repository test. On success the event names the first
	 * storage image returned by the domain service, so at least one must exist.
	 */
	public NISecurityResult setSuggestionsActive(boolean active) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NISecurityResult result;
		
		// No security entry exists
		if (securityEntry != null)
		{
			securityEntry.setSuggestionsActive(active);
			NISynchronizationData syncData = new NISynchronizationData(2,
																	   3, 
																	   securityEntry,
																	   null,
																	   true);
			 result = syncObject.performRequest(syncData);
		}
		else{
			result = new NISecurityResultImpl(false, -1099689592);
		}
		if (result.isSuccessful()){		 
		//Create and send event
			NIDomainService dService = NIDomainServiceAgent.getInstance();	
			NIConfigQueryResult sfResult = dService.getESSs();
			NIESSID sfid = (NIESSID) ((NIESS) sfResult.getResourceList().get(0)).getID();
			NIGUISuggestionsModifiedEventImpl evt = new NIGUISuggestionsModifiedEventImpl(
					active,
					sfid);
			processEvent(evt);		 
		}
		return result;
	}

	/**
	 * False when no security entry exists, otherwise the stored flag.
	 */
	public boolean areSuggestionsActive() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		boolean result = false;
		if (securityEntry != null)
			result = securityEntry.areSuggestionsActive();
		return result;
	}

	/**
	 * Stores the caller's survey answer on its task; a feedback event is sent only when the answer
	 * is true and the store succeeded.
	 */
	public NISecurityResult setSurveyAnswer(boolean answer) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		String userName = authInfo.getUserName();
		NITakeSurveyTaskImpl taskToSearch = new NITakeSurveyTaskImpl(userName);
		NITakeSurveyTaskImpl task = (NITakeSurveyTaskImpl) databaseHelper.getTask(taskToSearch);

		task.setSurveyAnswered(answer);
		NISynchronizationData syncData = new NISynchronizationData(2,
				   10,
				   task,
				   null,
				   true);
		NISecurityResult result = syncObject.performRequest(syncData);
		if (result.isSuccessful() && answer)	{
			NIFeedbackSubmittedEventImpl evt = new NIFeedbackSubmittedEventImpl(userName);
			processEvent(evt);	
		}
		return result;
	}

	/**
	 * Returns every stored task; the array type comes from the empty NITask[] passed to toArray.
	 */
	public NITask[] queryTasks() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		Vector tasks = databaseHelper.getAllTasks();
		return (NITask[])tasks.toArray(new NITask[0]);
	}
	
	
	/**
	 * Native LDAP version of the bulk group-mapping diff: removed events for each old external
	 * group missing from the new list under the same key, then added events for new values
	 * isAddedKeyMapping reports as not present. A key absent from the new map removes all its old
	 * values. Example: current {K: [g1, g2]}, new {K: [g2, g3]} sends removed g1 and added g3.
	 */
	private void generateSetGroupMappingsEvents(NINativeLdapAuthenticationPolicy policy, HashMap<String, String[]> newMapping)
	{
		String policyName = (((NIAuthenticationPolicyID)policy.getID()).getPolicyName());
		HashMap<String, String[]> oldMapping = policy.getGroupMappings();
		if (oldMapping != null && !oldMapping.isEmpty()){
			Set<String> essniGroups = oldMapping.keySet();
			for (String essniGroup : essniGroups){
				String[] oldExtGroups = oldMapping.get(essniGroup);
				String[] newExtGroups = null;
				
				if (newMapping != null){
					if (newMapping.containsKey(essniGroup))
						newExtGroups = newMapping.get(essniGroup);
				}
				for (String oldExtGroup : oldExtGroups){	
					if (newExtGroups == null){
						NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = 
							new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
									policyName,
									essniGroup,
									"",
									oldExtGroup,
									"");
						processEvent(evt);
					}
					else {
						// Arrays.asList(...).contains uses equals, so matching is exact and
						// case-sensitive.
						List<String> newExtUsersList = Arrays.asList(newExtGroups);
						if (!newExtUsersList.contains(oldExtGroup)){
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = 
								new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
										policyName,
										essniGroup,
										"",
										oldExtGroup,
										"");
							processEvent(evt);
						}
					}
				}
			}
		}
		if(newMapping != null && !newMapping.isEmpty())
		{
			Set<String> essniGroups = newMapping.keySet();
			for (String essniGroup: essniGroups )
			{
				String[] newExtGroups = newMapping.get(essniGroup);
				for (String newExtGroup : newExtGroups){
					
					if (isAddedKeyMapping(policy, essniGroup, newExtGroup, "setGroupMappings")){	
						NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = 
							new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
									policyName,
									essniGroup,
									"",
									newExtGroup,
									"");
						processEvent(evt);				
					}
				}
			}
		}	
	}
	
	/**
	 * Same diff for user mappings; the external user goes in the last event field and the group
	 * field stays empty.
	 */
	private void generateSetUserMappingsEvents(NINativeLdapAuthenticationPolicy policy, HashMap<String, String[]> newMapping)
	{
		String policyName = (((NIAuthenticationPolicyID)policy.getID()).getPolicyName());
		HashMap<String, String[]> oldMapping = policy.getUserMappings();
		if (oldMapping != null && !oldMapping.isEmpty()){
			Set<String> essniGroups = oldMapping.keySet();
			for (String essniGroup : essniGroups){
				String[] oldExtUsers = oldMapping.get(essniGroup);
				String[] newExtUsers = null;
				
				if (newMapping != null){
					if (newMapping.containsKey(essniGroup))
						newExtUsers = newMapping.get(essniGroup);
				}
				for (String oldExtUser : oldExtUsers){	
					if (newExtUsers == null){
						NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = 
							new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
									policyName,
									essniGroup,
									"",
									"",
									oldExtUser);
						processEvent(evt);
					}
					else {
						List<String> newExtUsersList = Arrays.asList(newExtUsers);
						if (!newExtUsersList.contains(oldExtUser)){
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = 
								new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
										policyName,
										essniGroup,
										"",
										"",
										oldExtUser);
							processEvent(evt);
						}						
					}
				}
			}
		}
		if(newMapping != null && !newMapping.isEmpty())
		{
			Set<String> essniGroups = newMapping.keySet();
			for (String essniGroup: essniGroups )
			{
				String[] newExtUsers = newMapping.get(essniGroup);
				for (String newExtUser : newExtUsers){
					if (isAddedKeyMapping(policy, essniGroup, newExtUser, "setUserMappings"))
					{

						NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = 
							new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
									policyName,
									essniGroup,
									"",
									"",
									newExtUser);
						processEvent(evt);
					}
				}
			}
		}		
	}
	
	/**
	 * Event generation for RSA plus LDAP policies. The agent is initiated with the policy first,
	 * then each pending action gives at most one event. Add and remove mappings carry the
	 * essniGroup key and an external user or group; scope removals carry the scope and the value.
	 */
	private void generateModifyRemotePolicyEvents(NIRSAPlusLDAPAuthenticationPolicy policy)
	{		
		NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicyImpl = (NIRSAPlusLDAPAuthenticationPolicyImpl)policy;
		
		NIRSAPlusLDAPAuthenticationPolicyAgent rsaLdapPolicyAgent = 
			(NIRSAPlusLDAPAuthenticationPolicyAgent)rsaLdapPolicyImpl.getPolicyAgent();
		rsaLdapPolicyAgent.initiate(rsaLdapPolicyImpl);	
		Vector securityActions = rsaLdapPolicyAgent.getUserSecurityActions(policy);	

		for (Iterator actionsIterator = securityActions.iterator(); actionsIterator.hasNext(); ){
			NIUserSecurityAction action = (NIUserSecurityAction)actionsIterator.next();
			String methodNameCalled = action.getMethodNameCalled();
			Object[] params = action.getParameters();
			String essniGroup = "";
			String extUser = "";
			String extGroup = "";
			String	scope = "";
			String policyName = (((NIAuthenticationPolicyID)policy.getID()).getPolicyName());
			if ("addUserMapping".equals(methodNameCalled) || 
				"removeUserMapping".equals(methodNameCalled) ||
				"addGroupMapping".equals(methodNameCalled) ||
				"removeGroupMapping".equals(methodNameCalled))
			{
				// params[0] is the group key for these four actions, and params[1] the user or
				// group depending on the name.
				essniGroup = (String)params[0];
				if ("addUserMapping".equals(methodNameCalled) ||
					"removeUserMapping".equals(methodNameCalled))
				{
					extUser = (String)params[1];
				}
				else{
					extGroup = (String)params[1];
				}
			}	
			else if("removeScopeUserMapping".equals(methodNameCalled))
			{
				scope = (String)params[0];
				extUser = (String)params[1];
			}
			else if("removeScopeGroupMapping".equals(methodNameCalled)){
				scope = (String)params[0];
				extGroup = (String)params[1];
			}
			else if("setScopeUserMappings".equals(methodNameCalled)){
				HashMap newScopeUserMap = null; 
				if (params[0] != null){
					newScopeUserMap = (HashMap)params[0];
				}
				continue;
			}
			else if("setScopeGroupMappings".equals(methodNameCalled)){
				HashMap newScopeGroupMap = null; 
				if (params[0] != null){
					newScopeGroupMap = (HashMap)params[0];
				}			
				continue;
			}			
			// Single add and remove actions produce one event each with the fields filled above.
			if ("addUserMapping".equals(methodNameCalled) ||
				"addGroupMapping".equals(methodNameCalled) )
			{
				
				NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = 
					new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
							policyName,
							essniGroup,
							scope,
							extGroup,
							extUser);
				processEvent(evt);			
			}
			else if("removeUserMapping".equals(methodNameCalled) || 
					"removeGroupMapping".equals(methodNameCalled) ||
					"removeScopeUserMapping".equals(methodNameCalled) ||
					"removeScopeGroupMapping".equals(methodNameCalled))
			{
				NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
						policyName,
						essniGroup,
						scope,
						extGroup,
						extUser);
				processEvent(evt);
			}
			else if("setLocalAdminEnable".equals(methodNameCalled) ||
					"setLocalAdminUseName".equals(methodNameCalled))
			{
				// The local-admin event reads the policy's current values, not the action's
				// parameters.
				NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = 
					new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(
							policyName,
							rsaLdapPolicyImpl.isLocalAdminEnabled(),
							rsaLdapPolicyImpl.getLocalAdminUseName());
				processEvent(evt);
			}
			else if("setUserMappings".equals(methodNameCalled)){
				HashMap newUserMap = null; 
				if (params[0] != null){
					newUserMap = (HashMap)params[0];
				}
			}			
			else if("setGroupMappings".equals(methodNameCalled)){
				HashMap newGroupMap = null; 
				if (action.getParameters()[0] != null){
					newGroupMap = (HashMap)params[0];
				}
			}
			else{
				// Any other action name falls through to one settings-modified event.
				NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt = 
					new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(policyName);
				processEvent(evt);
			}		
		}
	}

	/**
	 * Turns the pending security actions of the RSA SecurID policy into
	 * events.
	 * 
	 * @param policy
	 *            the modified policy
	 */
	private void generateModifyRemotePolicyEvents(NIRSASecurIDAuthenticationPolicy policy)
	{
		// Same layout for RSA SecurID: initiate the agent, then one event per single add, remove,
		// local-admin or other setting action.
		NIRSASecurIDAuthenticationPolicyImpl rsaPolicyImpl = (NIRSASecurIDAuthenticationPolicyImpl) policy;
		NIRSASecurIDAuthenticationPolicyAgent rsaPolicyAgent = (NIRSASecurIDAuthenticationPolicyAgent) rsaPolicyImpl.getPolicyAgent();
		rsaPolicyAgent.initiate(rsaPolicyImpl);

		// loop through security actions
		Vector securityActions = rsaPolicyAgent.getUserSecurityActions(policy);
		for (Iterator iter = securityActions.iterator(); iter.hasNext();)
		{
			NIUserSecurityAction action = (NIUserSecurityAction) iter.next();
			String methodNameCalled = action.getMethodNameCalled();
			Object[] params = action.getParameters();
			String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
			String essniGroup = "";
			String extUser = "";
			String extGroup = "";
			String scope = "";
			if ("addUserMapping".equals(methodNameCalled) || "removeUserMapping".equals(methodNameCalled)
			                || "addGroupMapping".equals(methodNameCalled) || "removeGroupMapping".equals(methodNameCalled))
			{
				// The group key comes first; params[1] is the external user for user actions and
				// the external group for group actions.
				essniGroup = (String) params[0];
				if ("addUserMapping".equals(methodNameCalled) || "removeUserMapping".equals(methodNameCalled))
				{
					extUser = (String) params[1];
				}
				else
				{
					extGroup = (String) params[1];
				}
			}
			else if ("removeScopeUserMapping".equals(methodNameCalled))
			{
				scope = (String) params[0];
				extUser = (String) params[1];
			}
			else if ("removeScopeGroupMapping".equals(methodNameCalled))
			{
				scope = (String) params[0];
				extGroup = (String) params[1];
			}
			// bulk scope mappings produce no event for this policy type
			else if ("setScopeUserMappings".equals(methodNameCalled))
			{
				HashMap<String, String[]> map = params[0] != null ? (HashMap<String, String[]>) params[0] : null;
				continue;
			}
			else if ("setScopeGroupMappings".equals(methodNameCalled))
			{
				HashMap<String, String[]> map = params[0] != null ? (HashMap<String, String[]>) params[0] : null;
				continue;
			}

			if ("addUserMapping".equals(methodNameCalled) || "addGroupMapping".equals(methodNameCalled))
			{
				// Scope stays empty for add events because only scope removals fill it.
				NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, essniGroup, scope, extGroup, extUser);
				this.processEvent(evt);
			}
			else if ("removeUserMapping".equals(methodNameCalled)
			                || "removeGroupMapping".equals(methodNameCalled)
			                || "removeScopeUserMapping".equals(methodNameCalled)
			                || "removeScopeGroupMapping".equals(methodNameCalled))
			{
				NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, essniGroup, scope, extGroup, extUser);
				this.processEvent(evt);
			}
			else if ("setLocalAdminEnable".equals(methodNameCalled)
			                || "setLocalAdminUseName".equals(methodNameCalled))
			{
				// Reads the current enable flag and name from the policy object, as the other
				// policy types do.
				NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(policyName, rsaPolicyImpl.isLocalAdminEnabled(),
				                rsaPolicyImpl.getLocalAdminUseName());
				this.processEvent(evt);
			}
			// bulk user/group mappings produce no event for this policy type
			else if ("setUserMappings".equals(methodNameCalled))
			{
				HashMap<String, String[]> map = params[0] != null ? (HashMap<String, String[]>) params[0] : null;
			}
			else if ("setGroupMappings".equals(methodNameCalled))
			{
				HashMap<String, String[]> map = action.getParameters()[0] != null ? (HashMap<String, String[]>) params[0] : null;
			}
			else
			{
				// Unmatched action names send one settings-modified event each.
				NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt = new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(policyName);
				this.processEvent(evt);
			}
		}
	}

	/**
	 * Turns the pending security actions of the native LDAP policy into
	 * events.
	 * 
	 * @param policy
	 *            the modified policy
	 */
	private void generateModifyRemotePolicyEvents(NINativeLdapAuthenticationPolicy policy)
	{
		// Native LDAP variant: single actions are handled like the RSA handlers, but bulk actions
		// are diffed against the current mappings by the generateSet*Events helpers.
		NINativeLdapAuthenticationPolicyImpl nLdapPolicyImpl = (NINativeLdapAuthenticationPolicyImpl) policy;
		NINativeLdapAuthenticationPolicyAgent nLdapPolicyAgent = (NINativeLdapAuthenticationPolicyAgent) nLdapPolicyImpl.getPolicyAgent();
		nLdapPolicyAgent.initiate(nLdapPolicyImpl);
		// loop through security actions
		Vector securityActions = nLdapPolicyAgent.getUserSecurityActions(policy);
		for (Iterator iter = securityActions.iterator(); iter.hasNext();)
		{
			NIUserSecurityAction action = (NIUserSecurityAction) iter.next();
			String methodNameCalled = action.getMethodNameCalled();
			Object[] params = action.getParameters();
			String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
			String essniGroup = "";
			String extUser = "";
			String extGroup = "";
			String scope = "";
			if ("addUserMapping".equals(methodNameCalled) || "removeUserMapping".equals(methodNameCalled)
			                || "addGroupMapping".equals(methodNameCalled) || "removeGroupMapping".equals(methodNameCalled))
			{
				essniGroup = (String) params[0];
				if ("addUserMapping".equals(methodNameCalled) || "removeUserMapping".equals(methodNameCalled))
				{
					extUser = (String) params[1];
				}
				else
				{
					extGroup = (String) params[1];
				}
			}
			else if ("removeScopeUserMapping".equals(methodNameCalled))
			{
				scope = (String) params[0];
				extUser = (String) params[1];
			}
			else if ("removeScopeGroupMapping".equals(methodNameCalled))
			{
				scope = (String) params[0];
				extGroup = (String) params[1];
			}
			// for bulk user/group mappings, generate the user/group
			// mappings-changed event
			else if ("setScopeUserMappings".equals(methodNameCalled))
			{
				if (params[0] != null)
				{
					HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];
					// Removed events come before added ones inside the helper; continue skips the
					// generic chain.
					generateSetScopeUserMappingsEvents(policy, map);
				}
				continue;
			}
			else if ("setScopeGroupMappings".equals(methodNameCalled))
			{
				if (params[0] != null)
				{
					HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];
					generateSetScopeGroupMappingsEvents(policy, map);
				}
				continue;
			}

			if ("addUserMapping".equals(methodNameCalled) || "addGroupMapping".equals(methodNameCalled))
			{
				NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, essniGroup, scope, extGroup, extUser);
				this.processEvent(evt);
			}
			else if ("removeUserMapping".equals(methodNameCalled) || "removeGroupMapping".equals(methodNameCalled)
			                || "removeScopeUserMapping".equals(methodNameCalled)
			                || "removeScopeGroupMapping".equals(methodNameCalled))
			{
				NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, essniGroup, scope, extGroup, extUser);
				this.processEvent(evt);
			}
			else if ("setLocalAdminEnable".equals(methodNameCalled) || "setLocalAdminUseName".equals(methodNameCalled))
			{
				NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(policyName, nLdapPolicyImpl.isLocalAdminEnabled(),
				                nLdapPolicyImpl.getLocalAdminUseName());
				this.processEvent(evt);
			}
			// for bulk user/group mappings, generate the user/group
			// mappings-changed event
			else if ("setUserMappings".equals(methodNameCalled))
			{
				if (params[0] != null)
				{
					HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];
					// Bulk user mappings are diffed by generateSetUserMappingsEvents, which sends
					// both removed and added events.
					generateSetUserMappingsEvents(policy, map);
				}
			}
			else if ("setGroupMappings".equals(methodNameCalled))
			{
				if (action.getParameters()[0] != null)
				{
					HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];
					generateSetGroupMappingsEvents(policy, map);
				}
			}
			else
			{
				// One settings-modified event per unmatched action.
				NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt = new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(policyName);
				this.processEvent(evt);
			}
		}
	}

	/**
	 * Called internally. Generates the mapping-removed and mapping-added
	 * events for the difference between the policy's current and the new
	 * scope/user mappings.
	 * 
	 * @param newMapping
	 *            the new scope/user mappings
	 */
	private void generateSetScopeUserMappingsEvents(NINativeLdapAuthenticationPolicy policy, HashMap<String, String[]> newMapping)
	{
		String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
		// Removed events first, then added; a scope missing from the new map counts as having no
		// users, so each old user under it is removed. Example: current {S1: [u1]} and new {S2:
		// [u1]} send removed u1 under S1 and added u1 under S2.
		HashMap<String, String[]> oldMapping = policy.getScopeUserMappings();

		// fire the event for remove first
		if (oldMapping != null && !oldMapping.isEmpty())
		{
			for (String scope : oldMapping.keySet())
			{
				String[] oldExtUsers = oldMapping.get(scope);
				String[] newExtUsers = (newMapping != null && newMapping.containsKey(scope)) ? newMapping.get(scope) : null;
				for (String oldExtUser : oldExtUsers)
				{
					if (newExtUsers == null)
					{
						// fire removed event
						NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, "", oldExtUser);
						this.processEvent(evt);
					}
					else
					{
						List<String> newExtUsersList = Arrays.asList(newExtUsers);
						if (!newExtUsersList.contains(oldExtUser))
						{
							// fire removed event
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, "",
							                oldExtUser);
							this.processEvent(evt);
						}
					}
				}
			}
		}

		if (newMapping != null && !newMapping.isEmpty())
		{
			for (String scope : newMapping.keySet())
			{
				String[] newExtUsers = newMapping.get(scope);
				for (String newExtUser : newExtUsers)
				{
					// The added test reads the policy's current scope/user map, so a user already
					// under the scope sends nothing.
					if (isAddedKeyMapping(policy, scope, newExtUser, "setScopeUserMappings"))
					{
						// fire added event
						NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, "", scope, "", newExtUser);
						this.processEvent(evt);
					}
				}
			}
		}
	}

	/**
	 * Called internally. Generates the mapping-removed and mapping-added
	 * events for the difference between the policy's current and the new
	 * scope/group mappings.
	 * 
	 * @param newMapping
	 *            the new scope/group mappings
	 */
	private void generateSetScopeGroupMappingsEvents(NINativeLdapAuthenticationPolicy policy, HashMap<String, String[]> newMapping)
	{
		String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
		// Same as the scope/user version, with the external group in the group field and the user
		// field empty.
		HashMap<String, String[]> oldMapping = policy.getScopeGroupMappings();

		// fire the event for remove first
		if (oldMapping != null && !oldMapping.isEmpty())
		{
			for (String scope : oldMapping.keySet())
			{
				String[] oldExtGroups = oldMapping.get(scope);
				String[] newExtGroups = (newMapping != null && newMapping.containsKey(scope)) ? newMapping.get(scope) : null;
				for (String oldExtGroup : oldExtGroups)
				{
					if (newExtGroups == null)
					{
						// fire removed event
						NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, oldExtGroup, "");
						this.processEvent(evt);
					}
					else
					{
						List<String> newExtGroupsList = Arrays.asList(newExtGroups);
						if (!newExtGroupsList.contains(oldExtGroup))
						{
							// fire removed event
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName, "", scope, oldExtGroup, "");
							this.processEvent(evt);
						}
					}
				}
			}
		}

		if (newMapping != null && !newMapping.isEmpty())
		{
			for (String scope : newMapping.keySet())
			{
				String[] newExtGroups = newMapping.get(scope);
				for (String newExtGroup : newExtGroups)
				{
					if (isAddedKeyMapping(policy, scope, newExtGroup, "setScopeGroupMappings"))
					{
						// fire added event
						NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName, "", scope, newExtGroup, "");
						this.processEvent(evt);
					}
				}
			}
		}
	}

	/**
	 * Called internally. Tells whether the external value is not yet mapped
	 * to the key in the policy's current mappings of the kind named by
	 * methodNameCalled.
	 * 
	 * @param policy
	 * @param key
	 * @param newExtValue
	 * @param methodNameCalled
	 * @return false if the value is already mapped to the key, true otherwise
	 */
	private boolean isAddedKeyMapping(NINativeLdapAuthenticationPolicy policy, String key, String newExtValue, String methodNameCalled)
	{
		// Any method name not listed below leaves the answer true. Example for setUserMappings:
		// current {K: [u1]} with key K and value u1 gives false, value u2 gives true, and key M
		// gives true.
		boolean isAdded = true;

		if ("setUserMappings".equals(methodNameCalled))
		{
			if (policy.getUserMappings() == null || (policy.getUserMappings() != null && !policy.getUserMappings().containsKey(key)))
			{
				isAdded = true;
			}
			else
			{
				String[] extUsers = policy.getUserMappings().get(key);
				List<String> extUsersList = Arrays.asList(extUsers);
				if (extUsersList.contains(newExtValue))
				{
					isAdded = false;
				}
			}
		}
		else if ("setGroupMappings".equals(methodNameCalled))
		{
			if (policy.getGroupMappings() == null || (policy.getGroupMappings() != null && !policy.getGroupMappings().containsKey(key)))
			{
				isAdded = true;
			}
			else
			{
				String[] extGroups = policy.getGroupMappings().get(key);
				List<String> extGroupsList = Arrays.asList(extGroups);
				if (extGroupsList.contains(newExtValue))
				{
					isAdded = false;
				}
			}
		}
		else if ("setScopeUserMappings".equals(methodNameCalled))
		{
			if (policy.getScopeUserMappings() == null || (policy.getScopeUserMappings() != null && !policy.getScopeUserMappings().containsKey(key)))
			{
				isAdded = true;
			}
			else
			{
				String[] extUsers = policy.getScopeUserMappings().get(key);
				List<String> extUsersList = Arrays.asList(extUsers);
				if (extUsersList.contains(newExtValue))
				{
					isAdded = false;
				}
			}
		}
		else if ("setScopeGroupMappings".equals(methodNameCalled))
		{
			if (policy.getScopeGroupMappings() == null || (policy.getScopeGroupMappings() != null && !policy.getScopeGroupMappings().containsKey(key)))
			{
				isAdded = true;
			}
			else
			{
				String[] extGroups = policy.getScopeGroupMappings().get(key);
				List<String> extGroupsList = Arrays.asList(extGroups);
				if (extGroupsList.contains(newExtValue))
				{
					isAdded = false;
				}
			}
		}

		return isAdded;
	}

	/**
	 * Generates a zip file which includes a JSON file with the settings of the
	 * active native LDAP policy and its truststore, and registers it with the
	 * export server.
	 * 
	 * @param encrypted
	 *            if true, the file will be encrypted with specified password.
	 * @param password
	 *            The password that will be used for encrypting the zip file.
	 *            This parameter is only used when the file is generated in
	 *            encrypted format.
	 * @return {@link NIExportSettingsResult} containing the name of the
	 *         exported file, or the error code on failure.
	 * @throws NIServerException
	 */
	@Override
	public NIExportSettingsResult exportSettings(File exportDir, boolean encrypted, String password) throws NIServerException
	{
		// Exports the active native LDAP policy. Local and Ess active policies get the unsupported
		// code; with encryption, a missing, empty or shorter-than-16 password is refused, e.g. 15
		// characters fails and 16 passes. The JSON settings and the truststore are zipped,
		// optionally encrypted, and registered with the export server under a prefixed name;
		// temporary files are deleted on the way. Other remote types return code 1.
		NIExportSettingsResult result = null;
		NIAuthenticationPolicy policyToExport = databaseHelper.getActivePolicy();

		if ((policyToExport instanceof NILocalAuthenticationPolicy) || policyToExport instanceof NIEssAuthenticationPolicy)
		{
			result = new NIExportSettingsResultImpl(false, -1099688958, (NIAuthenticationPolicyID) policyToExport.getID());
			return result;
		}

		// First check if the password is null or empty
		if (encrypted && (null == password || password.isEmpty()))
		{
			result = new NIExportSettingsResultImpl(false, -1099688957, (NIAuthenticationPolicyID) policyToExport.getID());
			return result;
		}

		// Check if the password is shorter than 16 characters
		if (encrypted && password.length() < 16)
		{
			result = new NIExportSettingsResultImpl(false, -1099688955, (NIAuthenticationPolicyID) policyToExport.getID());
			return result;
		}

		if (policyToExport instanceof NINativeLdapAuthenticationPolicy)
		{
			NINativeLdapAuthenticationPolicy nLdapPolicy = (NINativeLdapAuthenticationPolicy) policyToExport;
			logger.debug_general("Exporting policy: " + nLdapPolicy);

			// generate JSON file containing the policy settings
			logger.debug_general("Generating JSON file...");
			File jsonFile = NIExportImportSettingsUtil.getSettingsJSONFile(nLdapPolicy);

			// A JSON file that was not created stops the export; nothing needs deleting yet.
			if (!jsonFile.exists())
			{
				result = new NIExportSettingsResultImpl(false, -1099688951, (NIAuthenticationPolicyID) policyToExport.getID());
				return result;
			}
			logger.debug_general("JSON file generated");

			String trustStoreLocationHMC = ((NINativeLdapAuthenticationPolicyImpl) nLdapPolicy).getTrustStoreLocationOnHMC();

			// A missing truststore location is only logged; the zip is still built with the
			// location held.
			if (null == trustStoreLocationHMC || trustStoreLocationHMC.isEmpty())
			{
				logger.warning("Truststore file does not exist");
			}

			// generate zip file containing the JSON file and the truststore
			logger.debug_general("Generating zip file...");
			File zipFile = NIExportImportSettingsUtil.getSettingsZipFile(jsonFile.getAbsolutePath(), trustStoreLocationHMC);

			if (!zipFile.exists())
			{
				// If the zip is missing, the JSON file is deleted before returning.
				result = new NIExportSettingsResultImpl(false, -1099688952, (NIAuthenticationPolicyID) policyToExport.getID());
				jsonFile.delete();
				return result;
			}
			logger.debug_general("Zip file generated");

			if (encrypted)
			{
				logger.debug_general("Encrypting zip file...");
				// The plain zip is deleted after encryption whether or not the encrypted file
				// appeared, so only the encrypted form remains.
				File encryptedFile = NIExportImportSettingsUtil.encryptFile(zipFile, password);
				if (encryptedFile.exists())
				{
					logger.debug_general("Zip file encrypted");

					// register the file with the export server under a unique name
					String encryptedFileName = encryptedFile.getName();

					// The export server key is the fixed prefix plus the file name; the client
					// receives both the key and the bare name, with the port and the index from
					// getHMC.
					String uniqueFileName = "SECURITY_SETTINGS_Data_Export_HMC_To_Client@thisissecuritysettingsfilekey@" + encryptedFileName;
					NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();
					int port = exportServer.getPort();
					exportServer.addKey(uniqueFileName, Boolean.TRUE);
					logger.debug_general("Encrypted file put in export server");

					result = new NIExportSettingsResultImpl(true, 0, uniqueFileName, encryptedFileName, port, getHMC(), (NIAuthenticationPolicyID) nLdapPolicy.getID());
				}
				else
				{
					result = new NIExportSettingsResultImpl(false, -1099688953, (NIAuthenticationPolicyID) policyToExport.getID());
				}
				// delete the zip file
				zipFile.delete();
			}
			else
			{
				// register the file with the export server under a unique name
				String zipFileName = zipFile.getName();

				String uniqueFileName = "SECURITY_SETTINGS_Data_Export_HMC_To_Client@thisissecuritysettingsfilekey@" + zipFileName;
				NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();
				int port = exportServer.getPort();
				exportServer.addKey(uniqueFileName, Boolean.TRUE);
				logger.debug_general("Zip file put in export server");

				result = new NIExportSettingsResultImpl(true, 0, uniqueFileName, zipFileName, port, getHMC(), (NIAuthenticationPolicyID) nLdapPolicy.getID());
			}

			// delete the JSON file
			jsonFile.delete();

		}
		else
		{
			// other remote policy types are not supported for export
			result = new NIExportSettingsResultImpl(false, 1, (NIAuthenticationPolicyID) policyToExport.getID());
		}
		return result;
	}

	/**
	 * 0 on the server named HMC1 and 1 elsewhere, unlike the 1 and 2 numbering used in policy test
	 * results.
	 */
	private int getHMC()
	{
		return NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 0 : 1;
	}


    @Override
    public NIImportSettingsResult importSettings(final byte[] fileBytes, final boolean encrypted, final String password,
            final String policyName) throws NIServerException {
        // Imports a native LDAP policy from exported bytes. Checks in order: password present and
        // at least 16 characters when encrypted, optional policy name at most 50 characters. The
        // bytes are decrypted if needed, unzipped, parsed, renamed when a name is given, and
        // created through createPolicy, which applies its own checks and stores the policy
        // inactive.
        NIImportSettingsResult result = null;
        if (encrypted && (null == password || password.isEmpty())) {
            // Password was needed but not provided
            result = new NIImportSettingsResultImpl(false, -1099688956L);
        } else if (encrypted && password.length() < 16) {
            // Password has less than the minimum characters required
            result = new NIImportSettingsResultImpl(false, -1099688954L);
        } else if ((policyName != null) && !policyName.isEmpty() && policyName.length() > 50) {
            // Policy name is wrong
            result = new NIImportSettingsResultImpl(false, -1099689699L);
        } else {
            logger.debug_general("Importing policy from file");
            byte[] aux = fileBytes;
            if (encrypted) {
                logger.debug_general("Decrypting file provided...");
                final UnencryptedBytes ueb = NIExportImportSettingsUtil.uncryptFile(fileBytes, password);
                // A null or empty decryption result is treated as a decryption failure and returns
                // at once.
                if ((null != ueb) && (ueb.getBytes().length > 0)) {
                    aux = ueb.getBytes();
                    logger.debug_general("File decrypted");
                } else {
                    // File could not be decrypted
                    return new NIImportSettingsResultImpl(false, -1099688950L);
                }
            }
            logger.debug_general("Extracting entries from zip file...");
            final Map<String, ByteArrayOutputStream> extractedFiles = NIExportImportSettingsUtil.extractZipFiles(aux);
            // A null or empty map of extracted entries means the bytes held no usable zip content,
            // which gets its own code.
            if ((null != extractedFiles) && !extractedFiles.isEmpty()) {
                logger.debug_general("Entries extracted from zip file. Parsing the data...");
                final NILdapPolicyImportModel importResult = NIExportImportSettingsUtil.parseExtractedFiles(extractedFiles);
                // A null parse result and an unsuccessful one get different codes; the latter
                // passes the parser's own code through.
                if (null == importResult) {
                    result = new NIImportSettingsResultImpl(false, -1099688948L);
                } else if ((null != importResult) && !importResult.isSuccessful()) {
                    result = new NIImportSettingsResultImpl(false, importResult.getErroCode());
                } else {
                    final NINativeLdapAuthenticationPolicy nLdapPolicy = importResult.getNLdapPolicy();
                    // A given name replaces the ID from the file; an empty or null name keeps the
                    // file's name.
                    if ((policyName != null) && !policyName.isEmpty()) {
                        nLdapPolicy.setID(new NIAuthenticationPolicyID(policyName));
                    }
                    logger.debug_general("Data parsed. Creating the new policy: " + nLdapPolicy);
                    final NIPolicyResult pResult = this.createPolicy(nLdapPolicy);
                    if (!pResult.isSuccessful()) {
                        int createPolicyRC = pResult.getCode();
                        // createPolicy failures pass their code and ID through unchanged.
                        result = new NIImportSettingsResultImpl(false, createPolicyRC, pResult.getPolicyID());
                    } else {
                        logger.debug_general(
                                "Policy imported. Report [PolicyID:" + pResult.getPolicyID() 
                                + ", Import Status:" + importResult.getStatus() 
                                + ", Invalid Values found:" + importResult.getInvalidValues() 
                                + ", Unknown Properties found:" + importResult.getUnknownProperties() + "]");
                        // On success the report fields from the parse go back to the client with
                        // the new policy's ID.
                        result = new NIImportSettingsResultImpl(true, 0L, importResult.getStatus(),
                                importResult.getInvalidValues(), importResult.getUnknownProperties(), pResult.getPolicyID());
                    }
                }
            } else {
                result = new NIImportSettingsResultImpl(false, -1099688949L);
            }
        }
        return result;
    }


    /**
     * Fetches the certificate chain a server presents. An empty or null host is refused;
     * NIFirewallUtils.enablePort is called for the host and port before connecting; a TLSv1.2
     * context is created and handed to PKICertificateManager. Success is returned with whatever
     * chain the manager gives back.
     */
    @Override
    public NIRetrieveCertificatesResult retrieveServerCertificates(final String host, final int safePort) {
        // check for null host / host empty
        if ((host == null) || host.isEmpty()) {
            return new NIRetrieveCertificatesResultImpl(false, -1099688946L);
        }

        NIFirewallUtils.enablePort(host, safePort);

        SSLContext sslContext = null;
        try {
            // Failing to obtain a TLSv1.2 context returns its own failure code instead of
            // throwing.
            sslContext = SSLContext.getInstance("TLSv1.2");
        } catch (final NoSuchAlgorithmException e) {
            logger.error("Error while trying to retrieve certificates from ldap server");
            e.printStackTrace();
            return new NIRetrieveCertificatesResultImpl(false, -1099688945L);
        }
        final PKICertificateManager pkicm = new PKICertificateManager();
        final List<X509Certificate> chain = pkicm.retrieveCertificates(host, safePort, sslContext);

        return new NIRetrieveCertificatesResultImpl(true, 0L, chain);
    }


    /**
     * Stores the boolean through the synchronizer and returns its result unchanged; no event is
     * sent.
     */
    @Override
    public NISecurityResult disableEndpointIdentification(final boolean propertyValue) throws NIServerException {
        NISecurityResult result = null;

        final NISynchronizationData syncData = new NISynchronizationData(2, 11, propertyValue, null, true);
        result = this.syncObject.performRequest(syncData);
        return result;
    }
    
    
    /**
     * Stores a certificate chain for a client type. The synchronizer must return a
     * NISecurityCertificateResultImpl for this request. On code 0 a certificate event with the new
     * certificates is sent and the export script runs, on the peer first when configured; a failed
     * script result replaces the store result, otherwise the store result is returned.
     */
    @Override
    public NISecurityResult addCertificateChain(final List<X509Certificate> certChains, NICertificateClient client)
            throws NIServerException {
        NISecurityCertificateResultImpl result = null;

        final NISecurityCertificate certificatesWrapper = new NISecurityCertificate(certChains, client);

        final NISynchronizationData syncData = new NISynchronizationData(1, 13, certificatesWrapper, null, true);
        result = (NISecurityCertificateResultImpl) this.syncObject.performRequest(syncData);
        if (result.getCode() == 0) {
            // notify
            final NISecurityCertificateEventImpl evt = new NISecurityCertificateEventImpl(result.getNewCertificates());
            this.processEvent(evt);
            // Run the export certificate script on the peer HMC (if any)
            // and then locally
            NISecurityResult scriptResult = exportCertificateRequest(client);
            if (scriptResult.getCode() != 0) {
                return scriptResult;
            }
        }
        return result;
    }

    /**
     * Runs the export certificate script on the peer HMC (when dual HMCs are
     * configured) and, if that succeeds, on the local machine.
     * 
     * @param client client type
     * @return NISecurityResult result information
     * @throws NIServerException NIServerException
     */
    private NISecurityResult exportCertificateRequest(NICertificateClient client) throws NIServerException{
        // Peer first, then local. With dual HMCs the peer runs callExportCertificateRequest
        // remotely; an exception, an answer that is not a result, or a nonzero peer code gives the
        // peer-failure code and the local script is not run. A client type without a command gives
        // the build-failure code, and a nonzero local result the local-failure code.
        NISecurityResult result= null;
        NISecurityResult peerResult= null;
        NISecurityResult localResult=null;
        if (NISecurityUtil.dualHMCsConfigured()) {
            NIHMCPeerCommandHandler handler = NIHMCPeerCommandHandler.getInstanceOf();
            Object tmp = null;
            try {
                logger.debug_general("ExportCerts sending script request to peer ");
                tmp = handler.execCommandInPeerHMC(NISecurityService.class,
                        "callExportCertificateRequest", new Class[] { NICertificateClient.class }, new Object[] { client });
            }
            catch (Exception e) {
                // Exceptions from the peer call are logged and leave tmp null, which is then
                // reported as a peer failure.
                logger.throwable(e);
            }
            // check for success
            // if success run the local script
            // else return with error -1099688909 = Script failed on peer
            if ((tmp != null) && (tmp instanceof NISecurityResult)) {
                peerResult = (NISecurityResult) tmp;
            } 
            if(peerResult==null) // send result as null, if communication with peer failed
            {
                logger.debug_general("ExportCerts script was not success on peer ");
                return new NISecurityResultImpl(false,-1099688909);
            }
            if(peerResult.getCode()!=0) // failed on peer
            {
                logger.debug_general("ExportCerts script was not success on peer ");
                return new NISecurityResultImpl(false,-1099688909);
            }
            
            logger.debug_general("ExportCerts sending script  locally ");
            String command = buildExportCertificateCommand(client);
            if(command==null)
            {
                return new NISecurityResultImpl(false, -1099688907);
            }
            localResult = executeExportCertificateScript(command);
        }
        else {
            logger.debug_general("ExportCerts sending script  locally ");
            String command = buildExportCertificateCommand(client);
            if(command==null)
            {
                return new NISecurityResultImpl(false, -1099688907);
            }
            localResult = executeExportCertificateScript(command);
        }      
        // Only a local code of 0 passes; any other local code is replaced by the local-failure
        // code.
        if (localResult != null) {
            if(localResult.getCode()==0)
            {
                logger.debug_general("ExportCerts both scripts requests were sucessful ");
                result = localResult;
            } else {
                logger.debug_general("ExportCerts script was not success on local ");
                return new NISecurityResultImpl(false, -1099688908);
            }
        } else {
            logger.debug_general("ExportCerts script was not successful on local");
            return new NISecurityResultImpl(false, -1099688908);
        }
        return result;
    }

    /**
     * This method is called via dispatcher on the peer HMC; it runs the export
     * certificate script for the given client.
     * {@inheritDoc}
     */
    @Override
    public NISecurityResult callExportCertificateRequest(NICertificateClient client) throws NIServerException {
        // Runs the export script on request from the peer. The call is allowed when the command
        // thread has no authorization info, or when its client type is Internal; a failure to read
        // the client type also counts as Internal. Everything else gets code 3874 without running
        // anything.
        NISecurityResult result = null;
        boolean allow = false;
        NICommandProcessor cmdProcessor = (NICommandProcessor) Thread.currentThread();
        NIAuthorizationInfo authInfo = null;
        if (cmdProcessor != null) {
            authInfo = cmdProcessor.getAuthorizationInfo();
        } else {
            authInfo = null;
        }

        if ((cmdProcessor != null) && (authInfo == null)) {
            allow = true;
        } else if (cmdProcessor != null) {
            String clientType = "Internal";
            try {
                // The whole lookup chain is inside the try, so any missing link leaves the default
                // Internal.
                clientType = cmdProcessor.getCommand().getID().getClientID().getClientType();
            } catch (Exception e) { /* Do NOTHING */ }
            if ("Internal".equals(clientType)) {
                allow = true;
            }
        }

        if (!allow) {
            logger.debug_general("ExportCerts script request not allowed ");
            return new NISecurityResultImpl(false, 3874);
        } else {
            logger.debug_general("ExportCerts script request allowed ");
            String command = buildExportCertificateCommand(client);
            if(command==null)
            {
                return new NISecurityResultImpl(false, -1099688907);
            }
            result = executeExportCertificateScript(command);
        }
        return result;
    }

    /**
     * Runs the command and turns its exit value into a result: 0 gives success, and a nonzero exit
     * or a start that failed gives the same script-failure code. I/O and interrupt exceptions are
     * logged, not thrown. Example: the call-home command becomes the script path and --addCHCert
     * as two arguments.
     */
    private NISecurityResult executeExportCertificateScript(String command) throws NIServerException {
        Process p = null;
        BufferedReader br = null;
        try {
            logger.debug_general("ExportCerts executing command: " + command);
            // The command is split on whitespace, so the script path and its option go to the
            // process as separate arguments. Error output is merged into standard output.
            p = new ProcessBuilder(command.split("\\s+")).redirectErrorStream(true).start();
            logger.debug_general("ExportCerts command: " + command + " completed");
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // All output is read before waitFor so the process cannot block on a full pipe.
            while (br.readLine() != null) {
                // output is discarded
            }
            p.waitFor();
        } catch (IOException e) {
            logger.error("ExportCerts command: " + command + " failed");
            logger.throwable(e);
        } catch (InterruptedException e) {
            logger.error("ExportCerts command: " + command + " failed");
            logger.throwable(e);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (p != null) {
                    // The child's input stream, seen here as its output stream, is closed so no
                    // pipe from this side stays open.
                    p.getOutputStream().close();
                }
            } catch (IOException e) {
                logger.throwable(e);
            }
        }
        // the process could not be started
        if (p == null) {
            return new NISecurityResultImpl(false, -1099688907);
        }
        logger.debug_general("ExportCerts command: " + command + " completed with Return code= " + p.exitValue());
        // exitValue is read after waitFor; a nonzero value maps to the same code as a failed
        // start.
        if (p.exitValue() != 0) {
            return new NISecurityResultImpl(false, -1099688907);
        } else {
            return new NISecurityResultImpl(true, 0);
        }
    }
    
    /**
     * AOS and CALL_HOME map to the script with their own option; any other client gives null,
     * which each caller turns into the build-failure code.
     */
    private String buildExportCertificateCommand(NICertificateClient client)
    {
        String command = null;
        switch (client)
        {
           case AOS:
               command = ("/opt/esshmc/bin/rsCustomerCert.sh --addAOSCert");
               break;
           case CALL_HOME:
               command = ("/opt/esshmc/bin/rsCustomerCert.sh --addCHCert");
               break;
           default:
               break;
        }
        return command;
    }


    /*
     * Test MFA Authentication Policy
     * @see com.ibm.storage.ess.ni.services.NISecurityService#testMfaPolicy(com.ibm.storage.ess.ni.identifiers.
     * NIAuthenticationPolicyID, com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo)
     */
    @Override
    public NIMFAuthPolicyTestResult testMfaPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo)
            throws NIServerException {
        // Tests a multi-factor policy. Checks in order: the policy exists with a valid ID, is
        // multi-factor, for RSA SecurID carries an MFA request for which isMFAuthRequest is true,
        // and has an NIMFAAuthenticator. The first test result's RC becomes the state input unless
        // it is 97 or 99, which leave 7.
        NIAuthenticationPolicyImpl policy = (NIAuthenticationPolicyImpl) this.databaseHelper.getPolicy(policyID);
        NIPolicyTestResult[] polTestResult = null;
        if ((null == policy) || !this.isPolicyIDValid(policy)) {
            return new NIMFAuthPolicyTestResultImpl(false, -1099689577, policyID);
        }

        if (!(policy instanceof NIMultiFactorAuthenticationPolicy)) {
            return new NIMFAuthPolicyTestResultImpl(false, -1099688394, policyID);
        }

        if (((policy instanceof NIRSASecurIDAuthenticationPolicy)
                && ((authInfo.getMFARequest() == null) || !authInfo.getMFARequest().isMFAuthRequest()))) {
            // RSA SecurID and no RSA pin/passcode info.
            return new NIMFAuthPolicyTestResultImpl(false, -1099688393, policyID);
        }

        if (!(policy.getAuthenticator() instanceof NIMFAAuthenticator))
            return new NIMFAuthPolicyTestResultImpl(false, 1, policyID);

        NIMFAAuthenticator mfaAuthenticator = null;
        mfaAuthenticator = (NIMFAAuthenticator) policy.getAuthenticator();
        NIMFAuthPolicyTestResult results = (mfaAuthenticator.testMfa(authInfo));
        long beCode = 0;
        boolean isTestSuccessful = true;
        int exceptionCode = 7;

        // Only the first entry of the test result array is inspected; a null array or a null first
        // entry leaves 7.
        if ((results.getMFAuthTestResult() != null) && (results.getMFAuthTestResult()[0] != null)) {
            if ((results.getMFAuthTestResult()[0].getRC() != 99)
                    && (results.getMFAuthTestResult()[0].getRC() != 97)) {
                exceptionCode = results.getMFAuthTestResult()[0].getRC();
            }
        }
        // Create event to log security policy tested.
        generatePolicyTestedEvent(policyID, authInfo, beCode);
        // Create event to update the security policy state.
        generatePolicyStateChangedEvent(policyID, isTestSuccessful, exceptionCode);
        return results;
    }


    /*
     * Test MFA Authentication Policy against the given RSA URL
     * @see com.ibm.storage.ess.ni.services.NISecurityService#testMfaPolicy(com.ibm.storage.ess.ni.identifiers.
     * NIAuthenticationPolicyID, com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo, java.lang.String)
     */
    @Override
    public NIMFAuthPolicyTestResult testMfaPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo,
            String rsaURL) throws NIServerException {
        // Same checks as the other overload plus an RSA URL. A null or empty URL gives one code; a
        // URL that does not match the whole pattern gives code 2; a value the URI parser rejects
        // gives the first code again. Here the state change uses the test result's own success
        // flag.
        NIAuthenticationPolicyImpl policy = (NIAuthenticationPolicyImpl) this.databaseHelper.getPolicy(policyID);
        NIPolicyTestResult[] polTestResult = null;
        if ((null == policy) || !this.isPolicyIDValid(policy)) {
            return new NIMFAuthPolicyTestResultImpl(false, -1099689577, policyID);
        }

        if (!(policy instanceof NIMultiFactorAuthenticationPolicy)) {
            return new NIMFAuthPolicyTestResultImpl(false, -1099688394, policyID);
        }

        if (((policy instanceof NIRSASecurIDAuthenticationPolicy)
                && ((authInfo.getMFARequest() == null) || !authInfo.getMFARequest().isMFAuthRequest()))) {
            // RSA SecurID and no RSA pin/passcode info.
            return new NIMFAuthPolicyTestResultImpl(false, -1099688393, policyID);
        }

        if (!(policy.getAuthenticator() instanceof NIMFAAuthenticator))
            return new NIMFAuthPolicyTestResultImpl(false, 1, policyID);

        if ((rsaURL == null) || rsaURL.isEmpty())
            return new NIMFAuthPolicyTestResultImpl(false, -1099694077, policyID);
        else if ((rsaURL == null) || rsaURL.isEmpty() || !(rsaURL.matches("https?:\\/\\/(?:w{1,3}\\.)?[^\\s.]+(?:\\.[a-z]+)*(?::\\d+)"))) {
            // matches needs the whole string to fit: http or https, an optional w, ww or www
            // label, a host label without dots or spaces, any lowercase dotted labels, then a
            // colon and a port number with nothing after it, so a path or a missing port fails.
            return new NIMFAuthPolicyTestResultImpl(false, 2, policyID);
        }
        try {
            // The URI is constructed only to validate the syntax; a URISyntaxException returns the
            // same code as an empty URL.
            URI url = new URI(rsaURL);
        } catch (URISyntaxException e) {
            logger.throwable(e);
            logger.debug_general("URL is not valid:" + rsaURL);
            return new NIMFAuthPolicyTestResultImpl(false, -1099694077, policyID);
        }

        NIMFAAuthenticator mfaAuthenticator = null;
        mfaAuthenticator = (NIMFAAuthenticator) policy.getAuthenticator();
        // testMfa receives the URL alongside the credentials.
        NIMFAuthPolicyTestResult results = (mfaAuthenticator.testMfa(authInfo, rsaURL));
        long beCode = 0;
        boolean isTestSuccessful = true;
        int exceptionCode = 7;

        if ((results.getMFAuthTestResult() != null) && (results.getMFAuthTestResult()[0] != null)) {
            if ((results.getMFAuthTestResult()[0].getRC() != 99)
                    && (results.getMFAuthTestResult()[0].getRC() != 97)) {
                exceptionCode = results.getMFAuthTestResult()[0].getRC();
            }
        }
        // Create event to log security policy tested.
        generatePolicyTestedEvent(policyID, authInfo, beCode);
        // Create event to update the security policy state.
        generatePolicyStateChangedEvent(policyID, results.isSuccessful(), exceptionCode);
        return results;
    }

}
