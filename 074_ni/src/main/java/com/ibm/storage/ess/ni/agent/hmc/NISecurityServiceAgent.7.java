package com.ibm.storage.ess.ni.agent.hmc;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIMultiFactorAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.security.NIGroupsInUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountModifiedEventImpl;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NIEssPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIGroupsInUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.results.NILocalPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupsResultImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIUserScopeRules;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Implements the security service on top of the local security database. Account changes are sent
 * to the synchronizer as requests, and remote policies are tested through each policy's own
 * authenticator.
 */
public class NISecurityServiceAgent implements NISecurityService {

    private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);

    private NISecuritySynchronizer syncObject;
    private NISecurityDatabaseHelper databaseHelper = null;
    private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();

    // Built-in groups that are always listed as roles.
    private static final String[] INTERNAL_GROUPS = { "Administrator",
            "SecurityAdministrator", "OperatorPhysicalConf",
            "OperatorLogicalConf", "OperatorCopyServices",
            "OperatorServiceFunctions", "Monitor",
            "Auditor", "Default",
            "esshmcserv", "esshmcpe" };

    /**
     * Lists the groups that may be shown as roles: built-in names plus custom groups, in the order
     * the database returns them. A null list from the database gives an unsuccessful result with
     * code 2 and no groups. An empty list gives a successful result with an empty array.
     */
    @Override
    public NIUserGroupsResult getRoles() throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException {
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
     * A group is kept only when its name exactly matches a built-in name (case-sensitive, through
     * String.equals) or it is marked custom. Anything else is left out of the roles and only
     * logged at debug level.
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

    /**
     * Changes the resource scope of a local user and pushes the new scope to that user's open
     * connections. A null scope is normalized before validation, so callers may pass null. Nothing
     * is changed when the format is invalid, the caller may not grant the new scope, the caller
     * targets its own account, the account is outside the caller's scope, the user does not exist,
     * or accounts are held on a remote server.
     */
    @Override
    public NISecurityResult modifyUserResourceScope(String userName, String newResourceScope) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        newResourceScope = NIUserScopeRules.convertNullUserScope(newResourceScope);

        int code = NIUserScopeRules.validateUserScopeFormat(newResourceScope);
        // The authorizer is only consulted once the format check has passed, so a malformed scope
        // reports the format code rather than the authorization code.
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
                // The same check runs again after the change to detect lost rights, so this value
                // must be taken before setResourceScope.
                boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();
                String oldUserScope = accountToModify.getResourceScope();

                // The calling thread must be an NICommandProcessor; any other thread throws
                // ClassCastException here. A null authorization info skips the self-modification
                // check.
                NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
                // Users may not change their own scope. The name comparison here is
                // case-sensitive, unlike the connection match below.
                if (authInfo != null && authInfo.getUserName().equals(userName)) {
                    result = new NISecurityResultImpl(false, -1099688415);
                } else {
                    NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);

                    // Besides the new scope, the caller must also be authorized for the account as
                    // it stands now.
                    if (userScopeAuthorizer.isAuthorized(accountToModify)) {
                        // The scope is set on the account object before the sync request so that
                        // the request carries the new value.
                        accountToModify.setResourceScope(newResourceScope);

                        NISynchronizationData syncData = new NISynchronizationData(2,
                                                                                   1, accountToModify,
                                                                                   userName, true);
                        result = syncObject.performRequest(syncData);

                        if (result.isSuccessful()) {
                            boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
                            // Losing global administrator rights means the user can no longer act
                            // as a policy's local administrator. The empty name removes it from
                            // every such policy and disables local administrator there. The result
                            // stays successful, but its code is replaced to tell the caller that a
                            // policy was changed.
                            if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
                                if (updateLocalAdminForRemotePolicy(userName, "")) {
                                    ((NISecurityResultImpl) result).setCode(-1099688400L);
                                }
                            }
                            // This runs only after the repository change succeeded. An IOException
                            // here turns the returned result into failure code 2, while the
                            // synchronized change stays in place.
                            try {
                                // Update the resource scope of the user's live connections
                                NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
                                NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
                                for (int i = 0; i < clientDescriptors.length; i++) {
                                    // Connections are matched case-insensitively, so every session
                                    // of the user gets the new scope whatever case was used at
                                    // login.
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
                                        // Setting the scope on the connection's authorization info
                                        // is what changes the scope seen by an already open
                                        // session.
                                        authorizationInfo.setUserResourceScope(newResourceScope);
                                    }
                                }

                                if (result.isSuccessful()) {
                                    // Only the scope changed, so the same groups and the same
                                    // access mode are passed as both old and new values.
                                    NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl
                                            .getNIUserScopeModifiedEvent(userName, connectStringArray(accountToModify.getUserGroups()),
                                                    connectStringArray(accountToModify.getUserGroups()), oldUserScope, newResourceScope,
                                                    accountToModify.getAccessMode(), accountToModify.getAccessMode());
                                    processEvent(evt);
                                }
                            } catch (IOException e) {
                                logger.throwable(e);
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
        boolean updated = false;
        List policys = databaseHelper.getPolicys();
        if (policys != null && policys.size() > 0) {
            for (int i = 0; i < policys.size(); i++) {
                // Only these policy families carry a local administrator; null entries and other
                // types are skipped.
                if (policys.get(i) != null
                        && (policys.get(i) instanceof NIEssAuthenticationPolicy
                                || policys.get(i) instanceof NINativeLdapAuthenticationPolicy
                                || policys.get(i) instanceof NIMultiFactorAuthenticationPolicy)) {
                    NINativeLdapAuthenticationPolicy nativeLdapPolicy = null;
                    NIEssAuthenticationPolicy essPoilcy = null;
                    NIRSASecurIDAuthenticationPolicy rsaPolicy = null;
                    // The checks run in this order. A multi-factor policy that is not an RSA
                    // SecurID policy passes the filter above but matches none of these, so it is
                    // left unchanged.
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
                        if (newUserName == null || newUserName.trim().equals("")) {
                            essPoilcy.setLocalAdminEnable(false);
                        }
                        try {
                            modifyPolicy(essPoilcy, (NIAuthenticationInfo) null, false);
                            updated = true;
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
                            modifyPolicy(nativeLdapPolicy, (NIAuthenticationInfo) null, false);
                            updated = true;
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
                            modifyPolicy(rsaPolicy, (NIAuthenticationInfo) null, false);
                            updated = true;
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

    /**
     * Tests authInfo against the stored policy with the given ID, using that policy's
     * authenticator. A missing ID or authentication info, or a policy that is absent or of an
     * unhandled type, yields one result with no groups that is flagged successful with code 0 but
     * carries authentication failure 5. Callers must inspect the failure, not the flag.
     */
    @Override
    public NIPolicyTestResult[] testRemoteUser(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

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

    /**
     * Returns the group names of a user. With the local repository they come from the stored
     * account. Otherwise the active remote policy is tested with authInfo, and the first
     * successful test result with at least one group supplies the names.
     */
    @Override
    public NIGroupsInUserAccountQueryResult queryUserGroups(String userName, NIAuthenticationInfo authInfo) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        logger.debug_general("Querying User Group(s) for " + userName + ".");

        NIGroupsInUserAccountQueryResultImpl result = null;
        if (isLocalRepositoryUsed()) {
            logger.debug_general("Getting user account.");
            NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
            if (userAccount != null) { // found local user account
                // The account's group array must be non-null. An empty array gives a successful
                // result with no groups.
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
            // A null active policy, or one of any other type, fails with the same code as a user
            // whose groups cannot be found.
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

                // Null or empty test results get their own failure code, separate from results
                // that simply carry no groups.
                if (results != null && results.length > 0) {
                    // get user roles
                    boolean groupsObtained = false;
                    // Group objects are turned into names so that this result has the same form as
                    // the local branch.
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

                    // When no test result supplied groups, a local account with the same name is
                    // accepted only if it holds the Administrator group, matched exactly. All of
                    // its groups are then returned.
                    if (!groupsObtained) {
                        // get user account and check local admin
                        NIUserAccount userAccount = databaseHelper.getUserAccount(userName);
                        if (userAccount != null) {
                            String[] groups = userAccount.getUserGroups();
                            Vector listOfGroups = new Vector(groups.length);
                            boolean isLocalAdmin = false;
                            for (int i = 0; i < groups.length; i++) {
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
                result = new NIGroupsInUserAccountQueryResultImpl(false, -1099694075, null);
            }
        }
        return result;
    }
}
