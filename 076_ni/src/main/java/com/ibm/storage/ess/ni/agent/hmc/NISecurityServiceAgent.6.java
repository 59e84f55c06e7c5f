/*
 * Implements the security service operations: activating an authentication policy, changing a
 * user's resource scope, testing credentials against a remote policy, querying a user's groups and
 * listing the known roles. Each operation reads current policies, accounts and groups through
 * databaseHelper. State changes are sent as NISynchronizationData to syncObject.performRequest,
 * and an event is raised through processEvent only when that request succeeds. Requester authority
 * is checked with userScopeAuthorizer. Whether the active policy is the local repository or a
 * remote ESS or native LDAP policy decides which path scope changes and group queries take.
 */
package com.ibm.storage.ess.ni.agent.hmc;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.security.NIGroupsInUserAccountQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyActivatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountModifiedEventImpl;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NIEssPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIGroupsInUserAccountQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPolicyResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupsResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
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

public class NISecurityServiceAgent implements NISecurityService {
    private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);

    /**
     * Source of the active policy, all policies, user accounts, user groups and the security table
     * entry; every public operation reads through it before deciding anything.
     */
    private NISecurityDatabaseHelper databaseHelper = null;

    /**
     * Carries policy activation and account changes out through performRequest; its returned
     * result becomes, or feeds, the result the caller sees.
     */
    private NISecuritySynchronizer syncObject;

    /**
     * Checks whether the current requester, or a given authorization info, holds a group at a
     * scope, and whether a scope or account is inside the requester's own scope.
     */
    private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();
    
    /**
     * Built-in group names that getRoles always keeps; any other group survives only if it is
     * flagged custom. Matching is by exact, case-sensitive name through List.contains, so order
     * here does not matter.
     */
    private static final String[] INTERNAL_GROUPS = {
    	"Administrator",
        "SecurityAdministrator",
        "OperatorPhysicalConf",
        "OperatorLogicalConf",
        "OperatorCopyServices",
        "OperatorServiceFunctions",
        "Monitor",
        "Auditor",
        "Default",
        "esshmcserv",
        "esshmcpe"
    };

    /**
     * Reads the current password settings from the security table entry and reports them for the
     * local policy. The policy name stays the empty string when no local policy is defined, so the
     * event is still produced.
     */
    private void generateEventFromSecurityEntry() throws NIUnauthorizedServerException {
        NISecurityTableEntry tableEntry = databaseHelper.getSecurityEntry();
        NILocalAuthenticationPolicy localPolicy = databaseHelper.getLocalPolicy();
        String policyName = "";
        if (localPolicy != null) {
            policyName = ((NIAuthenticationPolicyID) localPolicy.getID()).getPolicyName();
        }
        generateLocalPolicyPasswdSettingModifiedEvent(policyName,
            tableEntry.getDaysToExpire(),
            tableEntry.getMaxFailedLogins(),
            tableEntry.getPasswordMinAge(),
            tableEntry.getPasswordMinLength(),
            tableEntry.getPasswordHistory());
    }

    @Override
    public NIPolicyResult activatePolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo)
            throws NIServerException {
        NIPolicyResult result = null;
        // The current active policy is read before anything changes, so the activation event can
        // carry both the new and the previous policy; its ID is dereferenced at once, so an active
        // policy has to exist.
        NIAuthenticationPolicy oldActivePolicy = databaseHelper.getActivePolicy();
        NIAuthenticationPolicyID oldActivePolicyID = (NIAuthenticationPolicyID) oldActivePolicy.getID();
        NIAuthenticationPolicy policyToActivate = databaseHelper.getPolicy(policyID);
        // An unknown policy ID makes getPolicy return a policy that fails this check, and the
        // method then answers with a failure whose policy ID is null.
        if (isPolicyIDValid(policyToActivate)) {
            // check if the active user is part of the administrator group with global scope
            if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*")) {
                // This first check is on the requester of the current session and needs global
                // Administrator scope; the credentials passed in are checked separately below.
                return new NIPolicyResultImpl(false, -1099688425,
                    (NIAuthenticationPolicyID) policyToActivate.getID());
            }
            // check the supplied credentials against the policy to activate
            NIAuthenticationPolicyImpl policyImpl = (NIAuthenticationPolicyImpl) policyToActivate;
            NIClientAuthenticator authenticator = policyImpl.getAuthenticator();
            NIPolicyTestResult[] testResults = authenticator.test(policyToActivate, adminAuthInfo);
            NIAuthenticationFailureException authFailureException = null;
            // Null entries are skipped. Any result without an exception clears earlier failures
            // and stops the loop. Otherwise the last failure seen is kept. Example: [fail A, null,
            // ok] throws nothing; [fail A, fail B] throws B; an empty array throws nothing and
            // goes on.
            for (int i = 0; i < testResults.length; i++) {
                if (testResults[i] != null) {
                    if (testResults[i].getAuthenticationException() == null) {
                        authFailureException = null;
                        break;
                    } else {
                        authFailureException = testResults[i].getAuthenticationException();
                    }
                }
            }
            if (authFailureException != null) {
                throw authFailureException;
            }

            // again check if the supplied user is part of the administrator group
            if (!userScopeAuthorizer.isAuthorizedAs(authenticator.getAuthorizationInfo(adminAuthInfo),
                "Administrator",
                "*")) {
                return new NIPolicyResultImpl(false, -1099688426,
                    (NIAuthenticationPolicyID) policyToActivate.getID());
            }
            // send the activate request
            NISynchronizationData syncData = new NISynchronizationData(4,
                4, null, null, policyID, true);
            NISecurityResult securityResult = syncObject.performRequest(syncData);
            // Success flag and code are copied from the synchronization result, and the caller's
            // policy ID is attached.
            result = new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), policyID);
            if (securityResult.isSuccessful()) {
                // The activated event is raised only after the synchronized activation succeeded,
                // pairing the new policy with the one active before.
                NIAuthenticationPolicyActivatedEventImpl evt = new NIAuthenticationPolicyActivatedEventImpl(
                    policyToActivate,
                    oldActivePolicy);
                processEvent(evt);
            }

            return result;
        } else {
            result = new NIPolicyResultImpl(false, -1099689577, null);
            return result;
        }
    }

    private boolean isLocalRepositoryUsed() {
        // True only when the active policy is a local policy. A remote ESS or native LDAP policy,
        // or a null active policy, gives false.
        return databaseHelper.getActivePolicy() instanceof NILocalAuthenticationPolicy;
    }
    
    private boolean isPolicyIDValid(NIAuthenticationPolicy policy) {
        // A policy counts as valid only if the policy, its ID and the ID's policy name are all
        // non-null.
        return ((policy != null) && (policy.getID() != null) && (((NIAuthenticationPolicyID) policy.getID()).getPolicyName() != null));
    }

    @Override
    public NISecurityResult modifyUserResourceScope(String userName, String newResourceScope)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NISecurityResult result;
        // A null scope is converted before validation, so the format check never sees null.
        newResourceScope = NIUserScopeRules.convertNullUserScope(newResourceScope);
        // verify that the new scope is correctly formatted
        int code = NIUserScopeRules.validateUserScopeFormat(newResourceScope);
        // Authority is checked only for a well-formed scope, so a format error code wins over the
        // authority failure code.
        if (code == 0) {
            // check if the requestor has sufficient authority
            if (!userScopeAuthorizer.isAuthorized(newResourceScope)) {
                code = -1099688423;
            }
        }
        if (code != 0) {
            return new NISecurityResultImpl(false, code);
        }
        // Scopes are changed only in the local repository. With a remote policy active, the method
        // returns a fixed failure code without touching any account.
        if (isLocalRepositoryUsed()) {
            // get existing account in db
            NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
            if (accountToModify != null) {
                // Global Administrator status is captured before the change, so a loss of that
                // status can be detected after the scope is replaced.
                boolean canBeLocalAdminBeforeModify = accountToModify.isAdministratorWithGlobalScope();
                // the account exists. Synchronize a change
                String oldUserScope = accountToModify.getResourceScope();
                // The calling thread is cast to NICommandProcessor, so this method must run on a
                // command processor thread; otherwise the cast throws ClassCastException.
                NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
                // users may not modify their own scope
                if (authInfo != null && authInfo.getUserName().equals(userName)) {
                    result = new NISecurityResultImpl(false, -1099688415);
                } else {
                    // dual control check on the account to modify
                    NIDualControlSupervisor.authorizeUserAccount(authInfo, accountToModify);
                    // check the scope of the existing user
                    if (userScopeAuthorizer.isAuthorized(accountToModify)) {
                        // change scope and perform synchronization
                        accountToModify.setResourceScope(newResourceScope);
                        // The account change is synchronized with both the modified account object
                        // and the user name.
                        NISynchronizationData syncData = new NISynchronizationData(2,
                            1,
                            accountToModify,
                            userName,
                            true);
                        result = syncObject.performRequest(syncData);
                        if (result.isSuccessful()) {
                            boolean canBeLocalAdminAfterModify = accountToModify.isAdministratorWithGlobalScope();
                            // Only a change that removes global Administrator status triggers
                            // this. Passing an empty new name clears the local administrator name
                            // on matching remote policies and disables local administrator there.
                            // If any policy was updated, the code is replaced while success stays
                            // true.
                            if (canBeLocalAdminBeforeModify && !canBeLocalAdminAfterModify) {
                                if (updateLocalAdminForRemotePolicy(userName, "")) {
                                    ((NISecurityResultImpl) result).setCode(-1099688400L);
                                }
                            }
                            // After a successful change, every live session of the user is updated
                            // so its authorization info carries the new scope.
                            try {
                                NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
                                NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();
                                for (int i = 0; i < clientDescriptors.length; i++) {
                                    // Sessions are matched ignoring case, so "Admin" and "admin"
                                    // both match the user "admin".
                                    if (clientDescriptors[i].getUserName().equalsIgnoreCase(userName)) {
                                        String token = clientDescriptors[i].getClientConnectionToken();
                                        // The token is a hexadecimal string parsed as a long and
                                        // narrowed to int. "1A" gives 26. "FFFFFFFF" gives
                                        // 4294967295L, which narrows to -1.
                                        int tokenInt = (int) Long.parseLong(token, 16);

                                        // The descriptor is rebuilt with every field copied except
                                        // the resource scope, which takes the new value.
                                        clientDescriptors[i] = new NIClientDescriptor(clientDescriptors[i].getAddress(),
                                            clientDescriptors[i].getUserName(), clientDescriptors[i].getUserGroups(),
                                            clientDescriptors[i].getPolicyAuthenticatedThrough(),
                                            clientDescriptors[i].getToken(), newResourceScope,
                                            clientDescriptors[i].getClientType(),
                                            clientDescriptors[i].getClientVersion(),
                                            clientDescriptors[i].getConnectionProtocolInfo(),
                                            clientDescriptors[i].getUserAddress());
                                        // The live connection is looked up by the rebuilt int
                                        // token, and the scope in its authorization info is set in
                                        // place.
                                        NIClientConnection clentConnection = commServer.getClient(new NIClientConnectionToken(tokenInt));
                                        NIAuthorizationInfo authorizationInfo = clentConnection.getAuthorizationInfo();
                                        authorizationInfo.setUserResourceScope(newResourceScope);

                                    }
                                }
                                if (result.isSuccessful()) {
                                    // Only the scope changed, so the event passes the same group
                                    // list and access mode as both the old and the new values,
                                    // with the old and new scopes.
                                    NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserScopeModifiedEvent(userName,
                                        connectStringArray(accountToModify.getUserGroups()),
                                        connectStringArray(accountToModify.getUserGroups()),
                                        oldUserScope,
                                        newResourceScope,
                                        accountToModify.getAccessMode(),
                                        accountToModify.getAccessMode());
                                    processEvent(evt);
                                }
                            } catch (IOException e) {
                                // An IOException from the communication server is logged and
                                // replaces the result with failure code 2, even though
                                // synchronization had already succeeded.
                                logger.throwable(e);
                                result = new NISecurityResultImpl(false, 2);
                            }
                        }
                    } else {
                        // its scope is outside admin's privilege
                        result = new NISecurityResultImpl(false, -1099688423);
                    }
                }
            } else {
                // The account to modify does not exist in the local repository.
                result = new NISecurityResultImpl(false, -1099689600);
            }
        } else {
            result = new NISecurityResultImpl(false,
                -1100931028);
        }
        return result;
    }

    // When modifying scope of a remote policy user who is currently a Local Administrator, if removing Global
    // Administrator attribute, modify the policy to deactivate Local Administrator
    private boolean updateLocalAdminForRemotePolicy(String oldUserName, String newUserName) {
        // Becomes true once modifyPolicy succeeds on at least one matching policy; failures are
        // logged and the loop moves on to the next policy.
        boolean updated = false;
        List policies = databaseHelper.getPolicys();
        if (policies != null && policies.size() > 0) {
            for (int i = 0; i < policies.size(); i++) {
                // Only ESS and native LDAP policies are examined; null entries and other policy
                // types are skipped.
                if (policies.get(i) != null && (policies.get(i) instanceof NIEssAuthenticationPolicy || policies.get(i) instanceof NINativeLdapAuthenticationPolicy)) {
                	NINativeLdapAuthenticationPolicy nativeLdapPolicy = null;
                	NIEssAuthenticationPolicy essPoilcy = null;
                	// The native LDAP type is tested first, so a policy matching both types is
                	// handled as native LDAP.
                	if (policies.get(i) instanceof NINativeLdapAuthenticationPolicy) {
                		nativeLdapPolicy = (NINativeLdapAuthenticationPolicy) policies.get(i);
                	} else {
                		essPoilcy = (NIEssAuthenticationPolicy) policies.get(i);
                	}
                    // The local administrator name must equal the old user name exactly, with
                    // case-sensitive comparison.
                    if (essPoilcy != null && essPoilcy.getLocalAdminUseName() != null
                        && essPoilcy.getLocalAdminUseName().equals(oldUserName)) {
                        String policyName = ((NIAuthenticationPolicyID) essPoilcy.getID()).getPolicyName();
                        logger.debug_general("Policy " + policyName + " is using " + oldUserName
                            + " as local administrator. ");
                        essPoilcy.setLocalAdminUseName(newUserName);
                        // A null, empty or all-blank new name also disables local administrator.
                        // The call from modifyUserResourceScope passes "", so it always disables.
                        if (newUserName == null || newUserName.trim().equals("")) {
                            essPoilcy.setLocalAdminEnable(false);
                        }
                        try {
                            modifyPolicy(essPoilcy, null, false);
                            updated = true;
                        } catch (NIServerException e) {
                            logger.warning("Tried to modify local administrator " + oldUserName + " for Policy " + policyName
                                + ". But failed.");
                        }
                        logger.debug_general("Modified local administrator " + oldUserName + " for Policy " + policyName);
                    } else if (nativeLdapPolicy != null && nativeLdapPolicy.getLocalAdminUseName() != null
                            && nativeLdapPolicy.getLocalAdminUseName().equals(oldUserName)) {
                        // Same update as for an ESS policy, applied to a native LDAP policy.
                        String policyName = ((NIAuthenticationPolicyID) nativeLdapPolicy.getID()).getPolicyName();
                        logger.debug_general("Policy " + policyName + " is using " + oldUserName
                            + " as local administrator. ");
                        nativeLdapPolicy.setLocalAdminUseName(newUserName);
                        if (newUserName == null || newUserName.trim().equals("")) {
                        	nativeLdapPolicy.setLocalAdminEnable(false);
                        }
                        try {
                            modifyPolicy(nativeLdapPolicy, null, false);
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

    @Override
    public NIPolicyTestResult[] testRemoteUser(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {

        // A null policy ID or null credentials skips any lookup and yields a single failure entry
        // whose user name is null.
        if (policyID != null && authInfo != null) {
            NIAuthenticationPolicy policyToAuth = databaseHelper.getPolicy(policyID);
            // ESS and native LDAP policies are tested with their own authenticator and return its
            // results unchanged.
            if (policyToAuth instanceof NIEssAuthenticationPolicy) {
                NIEssAuthenticationPolicyImpl policyImpl = (NIEssAuthenticationPolicyImpl) policyToAuth;
                return policyImpl.getAuthenticator().test(policyToAuth, authInfo);
            } else if (policyToAuth instanceof NINativeLdapAuthenticationPolicy) {
                NINativeLdapAuthenticationPolicyImpl policyImpl = (NINativeLdapAuthenticationPolicyImpl) policyToAuth;
                return policyImpl.getAuthenticator().test(policyToAuth, authInfo);
            } else {
                // For any other policy type, including the null returned for an unknown ID, one
                // entry is returned carrying an authentication failure exception with code 5, no
                // groups and the given policy ID.
                return new NIPolicyTestResult[] { new NIEssPolicyTestResultImpl(true,
                        0L,
                        authInfo.getUsername(),
                        new NIUserGroup[0],
                        new NIAuthenticationFailureException(5),
                        5,
                        policyID, (URL) null, new String[0], null, null) };
            }
        } else {
            return new NIPolicyTestResult[] { new NIEssPolicyTestResultImpl(true,
                    0L,
                    null,
                    new NIUserGroup[0],
                    new NIAuthenticationFailureException(5),
                    5,
                    policyID, (URL) null, new String[0], null, null) };
        }
    }

    @Override
    public NIGroupsInUserAccountQueryResult queryUserGroups(String userName, NIAuthenticationInfo authInfo)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        logger.debug_general("Querying User Group(s) for " + userName + ".");
        NIGroupsInUserAccountQueryResultImpl result = null;
        // With the local repository, groups come straight from the stored account. With a remote
        // policy, they come from testing the supplied credentials, and userName is used only in
        // the local fallback.
        if (isLocalRepositoryUsed()) {
            logger.debug_general("Getting user account.");
            NIUserAccount userAccount = databaseHelper.getUserAccount(userName);

            if (userAccount != null) {
                String[] groups = userAccount.getUserGroups();
                // The account's group names are copied in order into a Vector sized to match.
                Vector listOfGroups = new Vector(groups.length);
                for (int i = 0; i < groups.length; i++) {
                    listOfGroups.add(groups[i]);
                }
                logger.debug_general("Local. User Group(s) found: " + Arrays.toString(groups) + ".");
                result = new NIGroupsInUserAccountQueryResultImpl(true, 0, listOfGroups);
            } else {
                // No local account for the name gives a failure with no group list.
                result = new NIGroupsInUserAccountQueryResultImpl(false, -1099689600, null);
            }
        } else {
            logger.debug_general("Getting remote policy.");
            NIAuthenticationPolicy policyToAuth = databaseHelper.getActivePolicy();
            if (policyToAuth instanceof NIEssAuthenticationPolicy
                    || policyToAuth instanceof NINativeLdapAuthenticationPolicy) {
            	NIPolicyTestResult[] results = null;
            	if (policyToAuth instanceof NIEssAuthenticationPolicy) {
            		NIEssAuthenticationPolicyImpl policyImpl = (NIEssAuthenticationPolicyImpl) policyToAuth;
            		// ok it's a remote policy, test it to get user group
            		logger.debug_general("Testing remote policy.");
            		results = policyImpl.getAuthenticator().test(policyToAuth, authInfo);
            	} else if (policyToAuth instanceof NINativeLdapAuthenticationPolicy) {
            		NINativeLdapAuthenticationPolicyImpl policyImpl = (NINativeLdapAuthenticationPolicyImpl) policyToAuth;
            		// ok it's a remote policy, test it to get user group
            		logger.debug_general("Testing remote native ldap policy.");
            		results = policyImpl.getAuthenticator().test(policyToAuth, authInfo);
            	}

                // A null or empty test result array means the remote test produced nothing, which
                // gets its own failure code below.
                if (results != null && results.length > 0) {
                    boolean groupsObtained = false;
                    // The first result that succeeded with at least one group wins, and its group
                    // names are returned; later results are ignored.
                    for (NIPolicyTestResult pR : results) {
                        NIUserGroup[] groups = pR.getUsergroups();
                        if (pR.isSuccessful() && groups != null && groups.length > 0) {
                            Vector listOfGroups = new Vector(groups.length);
                            for (int i1 = 0; i1 < groups.length; i1++) {
                                listOfGroups.add(groups[i1].getName());
                            }
                            groupsObtained = true;
                            logger.debug_general("Remote. User Group(s) found: " + Arrays.toString(groups) + ".");
                            result = new NIGroupsInUserAccountQueryResultImpl(true, 0, listOfGroups);
                            break;
                        }
                    }
                    // When no successful result carried groups, the stored local account is tried.
                    // It counts only if one of its groups is exactly "Administrator".
                    if (!groupsObtained) {
                        // If no remote user group was found but the user is a
                        // local admin, still return the local groups.

                        NIUserAccount userAccount = databaseHelper.getUserAccount(userName);

                        if (userAccount != null) {
                            String[] groups = userAccount.getUserGroups();
                            Vector listOfGroups = new Vector(groups.length);
                            boolean isLocalAdmin = false;

                            // All local groups are collected while scanning; the Administrator
                            // flag only decides whether they are returned.
                            for (int i1 = 0; i1 < groups.length; i1++) {
                                if (groups[i1].equals("Administrator")) {
                                    isLocalAdmin = true;
                                }
                                listOfGroups.add(groups[i1]);
                            }

                            if (isLocalAdmin == true) {
                                logger.debug_general("Remote. Local Admin Enabled and User Group(s) found: "
                                    + Arrays.toString(groups) + ".");
                                result = new NIGroupsInUserAccountQueryResultImpl(true, 0, listOfGroups);
                                return result;
                            }
                            // if it's not a local admin then the remote authentication failed.
                        }

                        logger.error("User groups not found for " + userName + ". ");
                        // Reached when the remote test gave no groups and no local account exists,
                        // or the account is not in Administrator.
                        result = new NIGroupsInUserAccountQueryResultImpl(false,
                            -1099694075, null);
                    }
                } else {
                    logger.error("User groups not found for " + userName + ". Remote policy test failed.");
                    result = new NIGroupsInUserAccountQueryResultImpl(false,
                        -1099688413,
                        null);
                }
            } else {
                // Reached when the active policy is neither local nor a remote ESS or native LDAP
                // policy, for example when it is null.
                logger.error("Remote policy is not enabled.");
                result = new NIGroupsInUserAccountQueryResultImpl(false,
                    -1099694075, null);
            }
        }
        return result;
    }

    @Override
    public NIUserGroupsResult getRoles()
            throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException {
        NIUserGroupsResult result = null;
        // A null group vector gives failure code 2 and no groups; an empty vector gives success
        // with an empty array.
        Vector v = databaseHelper.getAllUserGroups();
        if (v != null) {
            // Filter out unknown user groups
        	NIUserGroup[] userGroups = new NIUserGroup[v.size()];
        	v.toArray(userGroups);
        	List<String> internalGroups = Arrays.asList(INTERNAL_GROUPS);
        	List<NIUserGroup> validGroups = new ArrayList<NIUserGroup>();
        	// Each group is kept if its name is an internal group or it is flagged custom. For
        	// example, "Monitor" is kept, while an unflagged "Guest" is dropped and logged.
        	for (NIUserGroup group : userGroups)
        		if (validGroup(group, internalGroups))
        			validGroups.add(group);
        	
        	// Convert validGroups ArrayList to array
            NIUserGroup[] userGroupsFinal = new NIUserGroup[validGroups.size()];
            // Because the target array has exactly the list's size, toArray fills and returns that
            // same array.
            userGroupsFinal = (NIUserGroup[])validGroups.toArray(userGroupsFinal) ;
        	        	
            result = new NIUserGroupsResultImpl(true, 0L, userGroupsFinal);
        } else {
            result = new NIUserGroupsResultImpl(false, 2L, null);
        }


        return result;
    }
    
    private boolean validGroup(NIUserGroup group, List<String> internalGroups) {
    	// The internal name check comes first, so the custom flag is consulted only for names
    	// outside INTERNAL_GROUPS; the comparison is case-sensitive.
    	if (internalGroups.contains(group.getName())) return true;
    	if (group.isCustomGroup()) return true;
    	
    	logger.debug_general("Ignoring unknown group: " + group);
    	return false;	
    }
}
