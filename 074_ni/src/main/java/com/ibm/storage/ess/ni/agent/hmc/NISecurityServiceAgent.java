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

/**
 * Security service for user accounts. Every change goes through the shared security synchronizer,
 * and a successful change raises an event. Most operations work only when the local repository is
 * in use; otherwise they return the same failure code without touching anything.
 */
public class NISecurityServiceAgent implements NISecurityService {

  private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);

  private NISecuritySynchronizer syncObject;

  private NISecurityDatabaseHelper databaseHelper = null;

  private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();

  private NISystemEventMonitor eventMonitor = null;

  private static final String UNLOCK_USER_ACCOUNT = "unlockUserAccount";

  public static NISecurityServiceAgent agent;

  private static final boolean CUSTOM_ROLE = true;

  private static final boolean ADD_MANDATORY = true;

  private static final int MAX_LIMIT_CUSTOM_ROLE = 128;

  private static final String[] INTERNAL_GROUPS = { "Administrator", "SecurityAdministrator", "OperatorPhysicalConf",
      "OperatorLogicalConf", "OperatorCopyServices", "OperatorServiceFunctions", "Monitor", "Auditor", "Default",
      "esshmcserv", "esshmcpe" };

  private static final String EXECUTE_CERTIFICATE_EXPORT_SCRIPT_CH = "/opt/esshmc/bin/rsCustomerCert.sh --addCHCert";

  private static final String EXECUTE_CERTIFICATE_EXPORT_SCRIPT_AOS = "/opt/esshmc/bin/rsCustomerCert.sh --addAOSCert";

  /**
   * Private so that instances come only from getInstance(). The synchronizer, database helper and
   * event monitor are fetched once here and kept for the life of the agent.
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
      // The class lock makes sure concurrent first callers create only one agent.
      synchronized (NISecurityServiceAgent.class) {
          if (agent == null) {
              agent = new NISecurityServiceAgent();

          }
      }
      return agent;
  }

  /**
   * Forwards the event to the event server first, then hands it to the local system event monitor.
   */
  private void processEvent(NIEventImpl evt) {
      NIEventServerImpl.getForwarder().forwardEvent(evt);
      eventMonitor.processEvent(evt);

  }

  @Override
  public NISecurityResult addUserAccount(NIUserAccount newUserAccount) throws NIUnsupportedException, NIUnauthorizedServerException {
      NISecurityResult result;

      if (isLocalRepositoryUsed()) {
          // This cast requires the caller to run on a NICommandProcessor thread; any other thread
          // gets a ClassCastException.
          NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
          // DUAL CONTROL CHECK (for new Account, only check role)
          NIDualControlSupervisor.authorizeUserAccount(authInfo, newUserAccount);
          String accountName;
          // A null account and an account with a null name are rejected with the same code. The
          // assignment inside the condition captures the name once for all later checks.
          if ((newUserAccount == null) || ((accountName = newUserAccount.getName()) == null)) {
              result = new NISecurityResultImpl(false, -1099689716);

          } else {
              // The password is read from the implementation class, so the account passed in must
              // be a NIUserAccountImpl.
              String newPassword = ((NIUserAccountImpl) newUserAccount).getPassword();
              // Check if user name format is valid
              boolean validUserAccountName = NISecurityUtil.isUserAccountNameFormatValid(accountName);
              if (!validUserAccountName) {
                  result = new NISecurityResultImpl(false, -1099689680);
              // Check if the desired user groups combination is correct
              } else if (!isUserGroupsCombinationValid(newUserAccount.getUserGroups())) {
                    result = new NISecurityResultImpl(false, -1099688959);
              // Check if user password format is valid
              } else if (NIPasswordRules.isPasswordFormatValid(newPassword, accountName, databaseHelper.getSecurityEntry()
                  .getPasswordMinLength())) {
                  // This changes the caller's account object before the scope format is checked,
                  // so the scope validated, saved and reported in the event is the defaulted one.
                  NIUserScopeRules.applyDefaultUserScope(newUserAccount); // Apply default scope if none is specified

                  // Check if user scope format is valid
                  int code = NIUserScopeRules.validateUserScopeFormat(newUserAccount.getResourceScope());
                  // Authorization is checked only when the format check passed, so a format error
                  // code is never overwritten by the authorization code.
                  if ((code == 0) && (!userScopeAuthorizer.isAuthorized(newUserAccount))) {
                      code = -1099688428;

                  }
                  if (code == 0) {
                      // Only group names found in the repository are saved. Unknown names are
                      // dropped silently, and the result is null if none of them exist.
                      String[] groups = verifyUserGroups(newUserAccount.getUserGroups());
                      NIUserAccountImpl accountToSave = new NIUserAccountImpl(accountName, newPassword, groups, newUserAccount
                          .getResourceScope());
                      NISynchronizationData syncData = new NISynchronizationData(1, 1, accountToSave, null, true);
                      result = syncObject.performRequest(syncData);
                      // The created event is raised only when the synchronized request succeeded.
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
                  result = new NISecurityResultImpl(false, -1099689725);
              }
          }
      } else {
          result = new NISecurityResultImpl(false, -1100931028);
      }
      return result;
  }

  /** Check if the desired user group sub set is a valid combination. */
  private boolean isUserGroupsCombinationValid(String[] userGroups) {
      // Make sure there are existing groups in the repository
      String[] verifyGroups = verifyUserGroups(userGroups);
      boolean valid = true;
      if (verifyGroups != null) {
          // Unique role, valid by default
          if (verifyGroups.length == 1) {
              return valid;

          }
          // Any custom role in a set of two or more existing groups makes the set invalid.
          // esshmcserv and esshmcpe are likewise invalid next to any other group. The loop stops
          // at the first group that breaks either rule.
          int numCustomRoles = 0;
          // For service role (validate it is not combined with other roles)
          boolean serviceFound = false;
          // For engineering support role (validate it is not combined with other roles)
          boolean engineeringFound = false;
          logger.debug_general("Validating groups combination: " + verifyGroups.toString());
          for (String grp : verifyGroups) {
              // A group that disappears between the filter and this lookup is skipped rather than
              // failing the check.
              NIUserGroup userGrp = databaseHelper.getUserGroup(grp);
              if (userGrp != null) {
                  // Count number of custom roles
                  if (userGrp.isCustomGroup()) {
                      numCustomRoles++;

                  }
                  // Verify if esshmcpe is used
                  if (userGrp.getName().equals("esshmcpe") && (!engineeringFound)) {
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
                      String roleName = serviceFound ? "esshmcserv" : "esshmcpe";
                      logger.error(roleName + " cannot be combined with other existing roles.");
                      valid = false;
                      break;

                  }
              }
          }
      }
      return valid;
  }

  /** Verifies if the input groups exist in the repository. */
  private String[] verifyUserGroups(String[] groups) {
      String[] groupsThatExist = new String[groups.length];
      int numGroups = 0;
      boolean found = false;
      for (int i = 0; i < groups.length; i++) {
          if (databaseHelper.getUserGroup(groups[i]) != null) {
              groupsThatExist[numGroups++] = groups[i];
              found = true;

          }
      }
      String[] result = null;
      if (found) {
          result = new String[numGroups];
          for (int i = 0; i < numGroups; i++) {
              result[i] = groupsThatExist[i];

          }
      }
      return result;
  }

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
          // Deleting an account that does not exist counts as success, so repeated deletes are
          // harmless to callers.
          if (userAccount != null) {
              NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
              // DUAL CONTROL CHECK (for existing Account, check role)
              NIDualControlSupervisor.authorizeUserAccount(authInfo, userName);
              // A caller can never delete their own account, whatever their role or scope.
              if ((authInfo != null) &&    // forbid deleting yourself
                  (authInfo.getUserName().equals(userName))) {
                  result = new NISecurityResultImpl(false, -1099688424);
              } else if (userScopeAuthorizer.isAuthorized(userAccount)) {
                  NISynchronizationData syncData = new NISynchronizationData(3, 1, userName, null, true);
                  result = syncObject.performRequest(syncData);
                  // Success with a warning code is returned when the deleted user was the local
                  // administrator of the remote policy. The deleted event is raised in both cases.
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

  @Override
  public NISecurityResult deleteUserAccount(String userName, String reason) throws NIUnavailableServerException,
      NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
      // Disconnecting happens only after a successful delete. A missing user also counts as a
      // successful delete, so the disconnect still runs for unknown names.
      NISecurityResult result = deleteUserAccount(userName);
      if (result.isSuccessful()) {
          result = disconnectUserAccount(userName, reason, false);

      }
      return result;
  }

  @Override
  public NISecurityResult modifyUserAccountName(String oldUserName, String newUserName) throws NIUnsupportedException,
      NIUnauthorizedServerException {
      NISecurityResult result;
      if (isLocalRepositoryUsed()) {
          // The account is looked up under the old name; an unknown name gives its own failure
          // code.
          NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(oldUserName);
          if (accountToModify != null) {
              NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();

              // DUAL CONTROL CHECK (for existing Account, check role)
              NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
              // Check scope limitations
              if (userScopeAuthorizer.isAuthorized(accountToModify)) {
                  // A null new name is detected only after the dual control and scope checks have
                  // passed.
                  if (newUserName != null) {
                      if (NISecurityUtil.isUserAccountNameFormatValid(newUserName)) {
                          // The name is changed on the account object before the request is sent.
                          // The old name travels with it in the synchronization data.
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

  @Override
  public NISecurityResult disconnectUserAccount(String userName, String reason, boolean isMe) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
      // This applies in both repository modes, before any authorization check.
      if (userName == null) {
          throw new NIParameterInvalidServerException(2, null, "the userName cannot be null");
      }
      if (isLocalRepositoryUsed()) {
          // Unlike the other operations, this checks the thread type first. Calls from other
          // threads, such as system-driven disconnects, skip the dual control check.
          if (Thread.currentThread() instanceof NICommandProcessor) {
              NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
              // DUAL CONTROL CHECK (for existing Account, check role)
              NIDualControlSupervisor.authorizeUserAccount(authInfo, userName);
          }
      } else {
          // In remote mode, groups are checked only for the Ess and native LDAP authenticators. If
          // the communication server instance cannot be obtained, only a warning is logged and the
          // disconnect still goes ahead.
          try {
              NIClientAuthenticator authenticator = NICommunicationServer.getInstanceOf().getClientAuthenticator();
              if (((authenticator instanceof NIEssClientAuthenticator) || (authenticator instanceof NINativeLdapClientAuthenticator))
                  && Thread.currentThread() instanceof NICommandProcessor) {
                  NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
                  // DUAL CONTROL CHECK (for existing Account, check role)
                  String[] userGroups = null;
                  if (authenticator instanceof NIEssClientAuthenticator) {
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
              logger.warning("Failed to get NICommunicationServer instance.");

          }
      }
      // The originator is the requesting user on a command thread and "SYSTEM" otherwise.
      String originator = null;
      if (Thread.currentThread() instanceof NICommandProcessor) {
          NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
          originator = authInfo.getUserName();
      } else {
          originator = "SYSTEM";
      }
      NISynchronizationData syncData = new NISynchronizationData(7, 1, new Object[] { userName, originator, reason }, null,
          true);
      return syncObject.performRequest(syncData);
  }

  @Override
  public NISecurityResult validateNewPassword(String userName, String newPassword) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
      // This only checks the password and never stores it. modifyUserAccountPassword relies on it
      // before saving.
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
                      boolean passwordFormatValid = NIPasswordRules.isPasswordFormatValid(newPassword, userName, databaseHelper
                              .getSecurityEntry().getPasswordMinLength());
                      if (passwordFormatValid) {
                          boolean passwordNew = userAccount.isPasswordNew(newPassword);
                          if (passwordNew) {
                              result = new NISecurityResultImpl(true, 0);
                          } else {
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
      // hscroot's password can never be changed through this service, and this is checked before
      // any validation.
      if ("hscroot".equals(userName)) {
          return new NISecurityResultImpl(false, -1099688398);

      }
      NISecurityResult result = validateNewPassword(userName, newPassword);

      if (result.isSuccessful()) {
          // The account is read again after validation; if it vanished in between, the not-found
          // code is returned.
          NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
          if (accountToModify != null) {
              accountToModify.setPassword(newPassword);
              boolean unlock = false;

              // If the user password will be modified by someone else, and it was Locked,
              // then the account must be unlocked during modification
              NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
              // Only a change made by someone else unlocks a locked account, and that unlock also
              // resets the failed login count to 0. A user changing their own password leaves the
              // lock state as it is.
              if ((authInfo != null) && (!authInfo.getUserName().equals(userName)) && (accountToModify.isAccountLocked())) {
                  accountToModify.setAccountLocked(false);
                  accountToModify.setNumFailedLogins(0);
                  unlock = true;

              }
              NISynchronizationData syncData = new NISynchronizationData(2, 1, accountToModify, userName, true);
              result = syncObject.performRequest(syncData);
              if (result.isSuccessful()) {
                  NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserPasswordModifiedEvent(userName);
                  processEvent(evt);
                  // The unlocked event follows the password modified event, and only when this
                  // call actually cleared the lock.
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
                  // A locked account is reported as locked before the password is compared, so the
                  // result does not reveal whether the password was right.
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
                      // The lock flag is set on the account object before the request. The locked
                      // event follows only a successful request.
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

}
