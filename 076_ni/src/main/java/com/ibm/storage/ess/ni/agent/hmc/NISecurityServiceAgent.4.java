/*
 * Manages authentication policies for command threads: it lists them, creates, deletes and renames
 * them, and modifies them, checking the caller's role before acting. Reads go straight to
 * databaseHelper. Each write that passes its checks and reaches the write step is sent as
 * NISynchronizationData through syncObject, and an event is passed to processEvent only when that
 * request succeeds. Roles come from two places: the NIAuthorizationInfo of the current
 * NICommandProcessor thread, and userScopeAuthorizer checks against the global "*" scope.
 * Policy-specific work is done by the NIAuthenticationPolicyAgent that each policy implementation
 * carries, such as applying security actions, building the updated policy and authenticating admin
 * accounts.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyRenamedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyStateChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyDeletedEventImpl;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NIPolicyQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPolicyResultImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NISecurityServiceAgent
    implements NISecurityService
{
    /**
     * Performs every create, delete, rename and modify request in this class. The first
     * constructor argument of the data it receives is 1 for create, 2 for rename and modify, and 3
     * for delete.
     */
    private NISecuritySynchronizer syncObject;
    
    /**
     * Starts as null, and every query and write method dereferences it, so it must be set before
     * any of them runs.
     */
    private NISecurityDatabaseHelper databaseHelper = null;
    
    /**
     * Every role check made here uses the "*" scope, so a role that is limited to a narrower scope
     * does not pass.
     */
    private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();
    
    private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);
    
    /**
     * Works out a new state for an ESS or native LDAP policy from a test outcome and an exception
     * code. It saves the policy and raises an event only when the state really changes and the
     * database write returns 0. Example: a successful test on an ESS policy in state -1 with code
     * 15 gives new state 1; if that policy is active, the event severity is 2.
     */
    private void generatePolicyStateChangedEvent(NIAuthenticationPolicyID policyID,
                                                 boolean isTestSuccessful,
                                                 int exceptionCode)
    {
        NIAuthenticationPolicy authPolicy = this.databaseHelper.getPolicy(policyID);
        NIEssAuthenticationPolicyImpl essPolicy = null;
        NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = null;
        if (authPolicy instanceof NIEssAuthenticationPolicyImpl) {
            essPolicy = (NIEssAuthenticationPolicyImpl) authPolicy;
        } else if (authPolicy instanceof NINativeLdapAuthenticationPolicyImpl) {
            nativeLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) authPolicy;
        }
        
        // Reads the state from whichever cast succeeded, so the policy must be one of these two
        // types.
        int oldState = (essPolicy != null) ? essPolicy.getState() : nativeLdapPolicy.getState();
        int newState = oldState;
        // A failed test keeps the old state, so nothing is saved and no event is raised.
        if (isTestSuccessful == false) {
            // no state change
            newState = oldState;
        } else {
            if (essPolicy != null) {
                // Both policy types map code 7 to state 0 and code 0 to state -1. They differ only
                // in which codes give state 1: ESS uses the fixed list, and native LDAP asks
                // NIClientConnection. Any other code leaves newState equal to oldState, so no
                // event is raised.
                if (exceptionCode == 7) {
                    newState = 0;
                } else if (exceptionCode == 4 || exceptionCode == 15
                    || exceptionCode == 16
                    || exceptionCode == 17 || exceptionCode == 18
                    || exceptionCode == 19
                    || exceptionCode == 13) {
                    newState = 1;
                } else if (exceptionCode == 0) {
                    newState = -1;
                }
            } else if (nativeLdapPolicy != null) {
                if (exceptionCode == 7) {
                    newState = 0;
                } else if (NIClientConnection.isStateInaccessibleNLdap(exceptionCode)) {
                    newState = 1;
                } else if (exceptionCode == 0) {
                    newState = -1;
                }
            }
        }
        // generate event
        if (oldState != newState) {
            // The state is set on the object before modifyPolicy, so that the database write
            // stores the new state.
            if (essPolicy != null)
                essPolicy.setState(newState);
            if (nativeLdapPolicy != null)
                nativeLdapPolicy.setState(newState);
            int modifyDatabaseResult =
                            this.databaseHelper.modifyPolicy(policyID, (essPolicy != null) ? essPolicy : nativeLdapPolicy);
            // A nonzero result only logs and raises no event. The in-memory object still holds the
            // new state.
            if (modifyDatabaseResult != 0) {
                // log error
                logger.debug_general("Error modifying policy " + policyID);
            } else {
                // Severity is 1 by default and rises to 2 only when the new state is 1 and the
                // policy is active.
                int severity = 1;
                // an active policy entering state 1 raises a more severe event
                if ((essPolicy != null) ? newState == 1
                                        && essPolicy.isActive() : newState == 1
                                                                  && nativeLdapPolicy.isActive())
                    severity = 2;
                NIAuthenticationPolicyStateChangedEventImpl evt = new NIAuthenticationPolicyStateChangedEventImpl(policyID.getPolicyName(),
                            oldState,
                            newState, severity);
                processEvent(evt);
            }
        }
    }
    
    /**
     * Callers with no authorization info, and callers who are Administrator or
     * SecurityAdministrator, get every policy. Any other caller gets only the active policy, as a
     * one-element list. A failed active-policy query is returned to the caller unchanged.
     */
    @Override
    public NIPolicyQueryResult getPolicys() throws NIServerException
    {
        // The cast requires the caller to run on a NICommandProcessor thread; on any other thread
        // it throws ClassCastException.
        NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
        List policies;

        if (authInfo == null || authInfo.authorizedAs("Administrator") || authInfo.authorizedAs("SecurityAdministrator")) {
            policies = this.databaseHelper.getPolicys();
        } else {
            NIPolicyQueryResult activePolicyQuery = getActivePolicy();
            if (!activePolicyQuery.isSuccessful())
                return activePolicyQuery;
            policies = getActivePolicy().getPolicys();
        }
        
        // Local policies in the result are marked with whether this caller counts as an
        // administrator.
        setAuthInfo(policies, authInfo);
        return new NIPolicyQueryResultImpl(true, 0L,
                                           policies);
    }

    // Tells each local policy whether the querying user is an administrator or security administrator.
    private void setAuthInfo(List policies, NIAuthorizationInfo authInfo) {
        Iterator policyIterator = policies.iterator();
        while (policyIterator.hasNext()) {
            NIAuthenticationPolicy policy = (NIAuthenticationPolicy)policyIterator.next();
            // Only local policies are marked; remote policies are left untouched, and an empty
            // list changes nothing.
            if (policy instanceof NILocalAuthenticationPolicyImpl) {
                ((NILocalAuthenticationPolicyImpl)policy).setQueryingAuthInfo(
                    authInfo == null || authInfo.authorizedAs("Administrator") || authInfo.authorizedAs("SecurityAdministrator"));
            }
        }
    }
    
    /**
     * Delegates with forCopy false, so a security administrator can use this form.
     */
    @Override
    public NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIDs) throws NIServerException
    {
        return getPolicys(policyIDs, false);
    }
    
    /**
     * With forCopy set, only an Administrator or a caller with no authorization info may query; a
     * security administrator may query only with forCopy false. Any other caller may ask only for
     * the active policy.
     */
    @Override
    public NIPolicyQueryResult getPolicys(NIAuthenticationPolicyID[] policyIDs, boolean forCopy) throws NIServerException
    {
        NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
        List policies;

        if (authInfo == null || authInfo.authorizedAs("Administrator") || (authInfo.authorizedAs("SecurityAdministrator") && !forCopy)) {
            policies = this.databaseHelper.getPolicys(policyIDs, forCopy);
            // One null entry from the database turns the whole query into a failure with code
            // -1099689577 and no list.
            for (Iterator it = policies.iterator(); it.hasNext();)
                if (it.next() == null)
                    return new NIPolicyQueryResultImpl(false, -1099689577L, null);
        } else {
            // Other callers are refused forCopy with an exception rather than a failed result.
            if (forCopy) // non admin or expired user can't use forCopy.
                throw new NIUnauthorizedServerException(2, "Non-admin / expired user query with forCopy true.");
            NIPolicyQueryResult activePolicyQuery = getActivePolicy();
            if (!activePolicyQuery.isSuccessful())
                return activePolicyQuery;
            NIResourceID activePolicyId = ((NIAuthenticationPolicy)activePolicyQuery.getPolicys().get(0)).getID();
            // Every requested ID must equal the active policy's ID. Example: for [active, other],
            // the second pass throws. An empty array skips the loop and goes on to the database.
            for (int i=0; i<policyIDs.length; i++) {
                if (!policyIDs[i].equals(activePolicyId))
                    throw new NIUnauthorizedServerException(2, "Non-admin / expired user tried to query the non-active policy.");
            }
            policies = this.databaseHelper.getPolicys(policyIDs, false);
        }

        setAuthInfo(policies, authInfo);
        return new NIPolicyQueryResultImpl(true, 0L,
                                           policies);
    }
    
    /**
     * Wraps the database's active policy in a one-element list and always reports success with
     * code 0. It makes no role check of its own, which is why the non-admin paths above can call
     * it.
     */
    @Override
    public NIPolicyQueryResult getActivePolicy() throws NIServerException
    {
        NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
        // The singleton list cannot be resized, but setAuthInfo only changes the policies inside
        // it.
        List policies = Collections.singletonList((Object)this.databaseHelper.getActivePolicy());

        setAuthInfo(policies, authInfo);
        return new NIPolicyQueryResultImpl(true, 0L,
                                           policies);
    }
    
    /**
     * Steps run in this order: validate the ID, reject names longer than 50 characters (51 fails,
     * 50 passes), reject local policies, require a global Administrator or SecurityAdministrator,
     * apply the agent's security actions, mark the policy inactive, and synchronize.
     */
    @Override
    public NIPolicyResult createPolicy(NIAuthenticationPolicy policy) throws NIServerException
    {
        if (!isPolicyIDValid(policy)) {
            throw new NIParameterInvalidServerException(2,
                                                        policy, "the policy/policyID/policyName cannot be null");
        }
        // check policy name length
        NIAuthenticationPolicyID id = (NIAuthenticationPolicyID) policy.getID();
        // The length is checked only after isPolicyIDValid has passed, so the name is not read
        // from an invalid ID.
        if (id.getPolicyName().length() > 50) {
            return new NIPolicyResultImpl(false, -1099689699,
                                          (NIAuthenticationPolicyID) policy.getID());
        }
        
        
        if (policy instanceof NILocalAuthenticationPolicy) {
            // local policy cannot be created
            return new NIPolicyResultImpl(false, -1099689702,
                                          (NIAuthenticationPolicyID) policy.getID());
        }
        
        // authorize current administrator
        if (!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
            && !this.userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")) {
            return new NIPolicyResultImpl(false, -1099688425,
                                          (NIAuthenticationPolicyID) policy.getID());
        }
        
        NIAuthenticationPolicyImpl policyImpl = null;
        // The cast requires the argument to be an NIAuthenticationPolicyImpl, because the agent
        // comes from that class.
        NIAuthenticationPolicyAgent authAgent = (((NIAuthenticationPolicyImpl) policy).getPolicyAgent());
        try {
            // A nonzero result is returned as the failure code, and nothing is synchronized.
            int applyResult = authAgent.applySecurityActions(policy);
            // check if applyResult is ok
            if (applyResult != 0) {
                return new NIPolicyResultImpl(false, applyResult,
                                              (NIAuthenticationPolicyID) policy.getID());
            }
            // update policy with changes caused by security actions
            policyImpl = (NIAuthenticationPolicyImpl) authAgent.getUpdatedPolicy();
        } catch (NIServerException e) {
            // The exception is logged and then rethrown unchanged to the caller.
            logger.error("Hit NIServerException when applying user security actions.");
            throw e;
        }

        // set policy as inactive
        policyImpl.setActive(false);
        
        // all remote policy creation goes through the synchronizer
        NISynchronizationData syncData = new NISynchronizationData(
                                                                   1, 4,
                                                                   policyImpl, null, (NIAuthenticationPolicyID) policyImpl.getID(), true);
        NISecurityResult securityResult = this.syncObject.performRequest(syncData);
        if (securityResult.isSuccessful()) {
            // The created event is built from the caller's policy object, not from the updated
            // copy.
            NIRemoteAuthenticationPolicyCreatedEventImpl evt = new NIRemoteAuthenticationPolicyCreatedEventImpl(policy);
            processEvent(evt);
        }
        // The success flag and code come straight from the synchronizer; the ID comes from the
        // updated policy.
        return new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(),
                                      (NIAuthenticationPolicyID) policyImpl.getID());
    }
    
    /**
     * Only a global Administrator may delete; unlike create and rename, a SecurityAdministrator is
     * refused. Active policies cannot be deleted.
     */
    @Override
    public NIPolicyResult deletePolicy(NIAuthenticationPolicyID policyID) throws NIServerException
    {
        if (policyID == null || policyID.getPolicyName() == null) {
            throw new NIParameterInvalidServerException(2,
                                                        policyID, "the policy ID given cannot be null");
        }
        
        // The checks below rely on this lookup and run in order. instanceof is false for null, so
        // a missing policy skips the local check and gets code -1099689577.
        NIAuthenticationPolicy policyToDelete = this.databaseHelper.getPolicy(policyID);
        NIPolicyResult result = null;
        if (policyToDelete instanceof NILocalAuthenticationPolicy) {
            // local policy is not allowed to delete
            result = new NIPolicyResultImpl(false,
                                            -1099689702, policyID);
        } else if (policyToDelete == null) {
            // policy doesn't exist - error
            result = new NIPolicyResultImpl(false,
                                            -1099689577, policyID);
        } else if (policyToDelete.isActive()) {
            // cannot delete active policy
            result = new NIPolicyResultImpl(false,
                                            -1099689701, policyID);
        } else if (!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")) {
            // authorize current administrator
            result = new NIPolicyResultImpl(false,
                                            -1099688425, policyID);
        } else {
            // all remote policy deletion goes through the synchronizer
            NISynchronizationData syncData = new NISynchronizationData(
                                                                       3, 4,
                                                                       null, null, policyID, true);
            // A delete sends only the ID, with no policy object.
            NISecurityResult securityResult = this.syncObject.performRequest(syncData);
            result = new NIPolicyResultImpl(securityResult.isSuccessful(),
                                            securityResult.getCode(), policyID);
            if (securityResult.isSuccessful()) {
                NIRemoteAuthenticationPolicyDeletedEventImpl evt = new NIRemoteAuthenticationPolicyDeletedEventImpl(
                                                                                                                                  policyID.getPolicyName());
                processEvent(evt);
            }
        }
        return result;
    }
    
    /**
     * The policy is looked up by its old ID, and isPolicyIDValid is applied to the fetched object.
     * A missing policy therefore gives code -1099689577 with a null ID, while a null new name
     * throws.
     */
    @Override
    public NIPolicyResult changePolicyName(NIAuthenticationPolicyID policyID,
                                           String newName) throws NIServerException
    {
        // policyID is dereferenced just below, so it must not be null.
        NIAuthenticationPolicy policy = this.databaseHelper.getPolicy(policyID);
        NIPolicyResult result = null;
        String oldPolicyName = policyID.getPolicyName();
        if (!isPolicyIDValid(policy)) {
            result = new NIPolicyResultImpl(false,
                                            -1099689577, null);
        } else if (newName == null) {
            // policy new name invalid
            throw new NIParameterInvalidServerException(2, newName,
                                                        "the new policy name cannot be null");
        } else if (newName.length() > 50) {
            // new policy name too long
            result = new NIPolicyResultImpl(false,
                                            -1099689699,
                                            (NIAuthenticationPolicyID) policy.getID());
        } else if (!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
            && !this.userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")) {
            // authorize current administrator
            result = new NIPolicyResultImpl(false,
                                            -1099688425, policyID);
        } else {
            // all remote policy name change goes through the synchronizer
            policy.setID(new NIAuthenticationPolicyID(newName));
            // The request carries both the policy, already holding its new ID, and the original
            // policyID.
            NISynchronizationData syncData = new NISynchronizationData(
                                                                       2,
                                                                       4, policy, null, policyID, true);
            NISecurityResult securityResult = this.syncObject.performRequest(syncData);
            // On success the result reports the new ID, and the event records both the old and the
            // new name.
            result = new NIPolicyResultImpl(securityResult.isSuccessful(),
                                            securityResult.getCode(), (NIAuthenticationPolicyID) policy.getID());
            if (securityResult.isSuccessful()) {
                NIAuthenticationPolicyRenamedEventImpl evt = new NIAuthenticationPolicyRenamedEventImpl(
                                                                                                                  oldPolicyName, newName);
                processEvent(evt);
            }
        }
        
        return result;
    }
    
    /**
     * This form does not authenticate an admin account.
     */
    @Override
    public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy) throws NIServerException
    {
        return modifyPolicy(policy, null, false);
    }
    /**
     * A caller with authorization info who is neither Administrator nor SecurityAdministrator is
     * refused with an exception. All others must then pass admin account authentication in the
     * private overload.
     */
    @Override
    public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy, NIAuthenticationInfo adminAuthInfo) throws NIServerException 
    {
        NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();

        if (authInfo != null && !authInfo.authorizedAs("Administrator") && !authInfo.authorizedAs("SecurityAdministrator"))
            throw new NIUnauthorizedServerException(2, "Non-admin / expired user attempted to modify with admin acount.");
        return modifyPolicy(policy, adminAuthInfo, true);
    }
    
    /**
     * Returns 0 only if the policy names a non-blank local admin, that account exists, and it is
     * an administrator with global scope. Otherwise it returns -1099688401 for a null or blank
     * name, -1099689600 for a missing account, or -1099688402 for an account without global admin
     * rights. Example: the name "  " trims to "" and gives -1099688401.
     */
    private int checkLocalAdmin(NIAuthenticationPolicy policyImpl)
    throws NIUnavailableServerException, NIServerException
    {
        // A policy of neither remote type leaves the name null, which also gives -1099688401.
        String localUserName = null;
        if (policyImpl instanceof NIEssAuthenticationPolicy) {
            localUserName = ((NIEssAuthenticationPolicy)policyImpl).getLocalAdminUseName();
        } else if (policyImpl instanceof NINativeLdapAuthenticationPolicy) {
            localUserName = ((NINativeLdapAuthenticationPolicy)policyImpl).getLocalAdminUseName();            
        }
        if (localUserName == null || localUserName.trim().equals(""))
            return -1099688401;
        NIUserAccount account = queryLocalUserAccount(localUserName);
        if (account == null)
            return -1099689600;
        if (!((NIUserAccountImpl) account).isAdministratorWithGlobalScope())
            return -1099688402;
        return 0;
    }
    
    /**
     * Shared modify path. After the ID and name-length checks, it checks roles for remote
     * policies, checks the local admin when enabled, applies the security actions, optionally
     * authenticates the admin account, then synchronizes and raises events.
     */
    private NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy, NIAuthenticationInfo adminAuthInfo,
                                        boolean adminRequired) throws NIServerException
    {
        NIPolicyResult result = null;
        if (!isPolicyIDValid(policy)) {
            throw new NIParameterInvalidServerException(2,
                                                        policy, "the policy/policyID/policyName cannot be null");
        }
        // check policy name length
        NIAuthenticationPolicyID id = (NIAuthenticationPolicyID) policy.getID();
        if (id.getPolicyName().length() > 50) {
            return new NIPolicyResultImpl(false, -1099689699,
                                          (NIAuthenticationPolicyID) policy.getID());
        }
        
        // The cast requires an NIAuthenticationPolicyImpl, the same as in createPolicy.
        NIAuthenticationPolicyImpl policyImpl = (NIAuthenticationPolicyImpl) policy;
        
        NIAuthenticationPolicyAgent authAgent = ((NIAuthenticationPolicyImpl) policyImpl).getPolicyAgent();
        
        /* Remote policies may only be modified by an administrator or security administrator
         * with global scope
         */
        if ((policyImpl instanceof NIEssAuthenticationPolicy || policyImpl instanceof NINativeLdapAuthenticationPolicyImpl)
            && !(this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
                 || this.userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))) {
            return new NIPolicyResultImpl(false,
                                          -1099688414, (NIAuthenticationPolicyID)policyImpl.getID());
        }
        
        // check if localAdmin exists if it is enabled
        // (ess and native ldap policies only)
        if ((policyImpl instanceof NIEssAuthenticationPolicy && 
            ((NIEssAuthenticationPolicy)policyImpl).isLocalAdminEnabled()) ||
            (policyImpl instanceof NINativeLdapAuthenticationPolicy && 
             ((NINativeLdapAuthenticationPolicy)policyImpl).isLocalAdminEnabled())) {
            logger.debug_general("Checking if policy local admin exists and has global scope");
            // Any nonzero code from checkLocalAdmin becomes the failure code, and nothing is
            // applied or synchronized.
            int retCode = checkLocalAdmin(policyImpl);
            logger.debug_general("checkLocalAdmin code:" + Integer.toHexString(retCode));
            if (retCode != 0) {
                return new NIPolicyResultImpl(false,
                                              retCode, 
                                              (NIAuthenticationPolicyID) policy.getID());
            }
        }
        
        // There are three outcomes. -1099688403 counts as success and returns at once with code 0,
        // skipping admin authentication, synchronization and events. 0 continues. Any other value
        // is returned as the failure code.
        int applyResult = authAgent.applySecurityActions(policy);
        if (applyResult == -1099688403) {
            // this is equal to successfully modified
            return new NIPolicyResultImpl(true, 0,
                                          (NIAuthenticationPolicyID) policy.getID());
        } else if (applyResult == 0) {
        	// Authentication happens after the actions are applied but before synchronization. If
        	// it fails, the exception's code is returned and nothing is synchronized.
        	if (adminRequired) {
        		try {
        			logger.debug_general("Authenticate admin account is required: " + adminAuthInfo);
        			authAgent.authenticateAdminAccount(adminAuthInfo);
        		} catch (NIUnauthorizedServerException e) {
        			logger.error("Admin account invalid");
        			return new NIPolicyResultImpl(false, e.getCode(), (NIAuthenticationPolicyID) policy.getID());
        		}
        	}
        	
            // all remote policy modification goes through the synchronizer
            NISynchronizationData syncData = new NISynchronizationData(
                                                                       2, 4,
                                                                       authAgent.getUpdatedPolicy(), null, (NIAuthenticationPolicyID) policy.getID(), true);
            // The agent's updated policy is sent, not the argument, and the argument's ID is used
            // as the key.
            NISecurityResult securityResult = this.syncObject.performRequest(syncData);
            result = new NIPolicyResultImpl(securityResult.isSuccessful(),
                                            securityResult.getCode(), (NIAuthenticationPolicyID) policy.getID());
            ((NIPolicyResultImpl) result).setUserSecurityActions(authAgent.getUserSecurityActions(policy));
            if (securityResult.isSuccessful()) {
                // For local policies only: each local user rename reported by the agent is passed
                // to updateLocalAdminForRemotePolicy. When that call returns true, the result code
                // becomes -1099688400 while the success flag stays true. This path requires the
                // agent to be an NILocalAuthenticationPolicyAgent.
                if (policyImpl instanceof NILocalAuthenticationPolicy) {
                    Map updateMap = ((NILocalAuthenticationPolicyAgent) authAgent).getLocalUserNameNeedToBeUpdated();
                    if (updateMap != null && updateMap.size() > 0) {
                        Set keys = updateMap.keySet();
                        Iterator iter = keys.iterator();
                        while (iter.hasNext()) {
                            String oldUserName = (String) iter.next();
                            String newUserName = (String) updateMap.get(oldUserName);
                            if (updateLocalAdminForRemotePolicy(oldUserName, newUserName)) {
                                ((NIPolicyResultImpl) result).setCode(-1099688400L);
                            }
                        }
                    }
                    
                }
                
                
                // generate events
                generateModifyPolicyEvents(policy);
            }
        } else {
            result = new NIPolicyResultImpl(false, applyResult, (NIAuthenticationPolicyID)policy.getID());
        }
        return result;
    }

    /**
     * Sends ESS and native LDAP policies to the remote event builder and casts every other policy
     * to a local policy. Any other type would therefore throw ClassCastException.
     */
    private void generateModifyPolicyEvents(NIAuthenticationPolicy policy) throws NIServerException
    {
        if (policy instanceof NIEssAuthenticationPolicy) {
            // based on fields that got altered,
            // we generate different events
            generateModifyRemotePolicyEvents((NIEssAuthenticationPolicy) policy);
        } else if (policy instanceof NINativeLdapAuthenticationPolicy) {
        	generateModifyRemotePolicyEvents((NINativeLdapAuthenticationPolicy)policy);
        } else {
            generateModifyLocalPolicyEvents((NILocalAuthenticationPolicy) policy);
        }
    }
}
