package com.ibm.storage.ess.ni.agent.hmc;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIMultiFactorAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyRenamedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserUnlockedEventImpl;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NIPolicyResultImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Service for authentication policy changes. Every change that passes its checks goes through
 * syncObject, and events are raised only after that request reports success.
 */
public class NISecurityServiceAgent implements NISecurityService {
	private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);
	private NISecuritySynchronizer syncObject;
	private NISecurityDatabaseHelper databaseHelper = null;
	private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();

	@Override
	public NIPolicyResult deletePolicy(NIAuthenticationPolicyID policyID) throws NIServerException {
		// A null ID or null name throws, whereas the checks below return a failed result.
		if (policyID == null || policyID.getPolicyName() == null)
			throw new NIParameterInvalidServerException(2, policyID,
					"the policy ID given cannot be null");

		NIPolicyResult result = null;
		NIAuthenticationPolicy policyToDelete = this.databaseHelper.getPolicy(policyID);

		// Checks run in this order and the first failure is returned: local policy, missing
		// policy, active policy, then caller authority. instanceof is false for null, so a missing
		// policy falls through to the second test.
		if ((policyToDelete instanceof NILocalAuthenticationPolicy)) {
			result = new NIPolicyResultImpl(false, -1099689702, policyID);
		} else if (policyToDelete == null) {
			result = new NIPolicyResultImpl(false, -1099689577, policyID);
		} else if (policyToDelete.isActive()) {
			result = new NIPolicyResultImpl(false, -1099689701, policyID);
		} else if (!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")) {
			result = new NIPolicyResultImpl(false, -1099688425, policyID);
		}
		if (result != null) {
			return result;
		}

		NISynchronizationData syncData = new NISynchronizationData(3, 4, null, null, policyID, true);

		NISecurityResult securityResult = this.syncObject.performRequest(syncData);

		result = new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), policyID);

		if (securityResult.isSuccessful()) {
			NIRemoteAuthenticationPolicyDeletedEventImpl evt = new NIRemoteAuthenticationPolicyDeletedEventImpl(policyID.getPolicyName());

			processEvent(evt);
		}
		return result;
	}

	@Override
	public NIPolicyResult changePolicyName(NIAuthenticationPolicyID policyID, String newName)
			throws NIServerException {
		NIAuthenticationPolicy policy = this.databaseHelper.getPolicy(policyID);
		// The old name is read before setID below replaces the ID, so the rename event can carry
		// both names.
		String oldPolicyName = policyID.getPolicyName();
		NIPolicyResult result;
		if (!isPolicyIDValid(policy)) {
			result = new NIPolicyResultImpl(false, -1099689577, null);
		}
		else {
			if (newName == null)
				throw new NIParameterInvalidServerException(2, newName,
						"the new policy name cannot be null");

			// Names of up to 50 characters are accepted. 51 or more returns a failed result.
			if (newName.length() > 50) {
				result = new NIPolicyResultImpl(false, -1099689699, (NIAuthenticationPolicyID)policy.getID());
			}
			else if ((!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")) && (!this.userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")))
			{
				result = new NIPolicyResultImpl(false, -1099688425, policyID);
			}
			else {
				// The policy object takes the new ID before the request, and the result reports
				// the new ID whatever the outcome.
				policy.setID(new NIAuthenticationPolicyID(newName));

				NISynchronizationData syncData = new NISynchronizationData(2, 4, policy, null, policyID, true);

				NISecurityResult securityResult = this.syncObject.performRequest(syncData);

				result = new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), (NIAuthenticationPolicyID)policy.getID());

				if (securityResult.isSuccessful()) {
					NIAuthenticationPolicyRenamedEventImpl evt = new NIAuthenticationPolicyRenamedEventImpl(oldPolicyName, newName);

					processEvent(evt);
				}
			}
		}
		return result;
	}

	@Override
	public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy) throws NIServerException {
		// No admin account is authenticated on this path.
		return modifyPolicy(policy, null, false);
	}

	@Override
	public NIPolicyResult modifyPolicy(NIAuthenticationPolicy policy, NIAuthenticationInfo adminAuthInfo)
			throws NIServerException {
		// The current thread must be an NICommandProcessor, or this cast throws
		// ClassCastException. A null authorization info passes this check.
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		if ((authInfo != null) && (!authInfo.authorizedAs("Administrator")) && 
				(!authInfo.authorizedAs("SecurityAdministrator"))) {
			throw new NIUnauthorizedServerException(2, "Non-admin / expired user attempted to modify with admin acount.");
		}
		// Unlike the one-argument form, this path authenticates adminAuthInfo before the change is
		// sent.
		return modifyPolicy(policy, adminAuthInfo, true);
	}

	/**
	 * Returns 0 when the policy's local admin names an existing administrator with global scope.
	 * Otherwise it returns the code for a blank name, a missing account or a lacking scope.
	 */
	private int checkLocalAdmin(NIAuthenticationPolicy policyImpl) throws NIUnavailableServerException, NIServerException
	{
		String localUserName = null;
		if ((policyImpl instanceof NIEssAuthenticationPolicy))
			localUserName = ((NIEssAuthenticationPolicy)policyImpl).getLocalAdminUseName();
		else if ((policyImpl instanceof NINativeLdapAuthenticationPolicy))
			localUserName = ((NINativeLdapAuthenticationPolicy)policyImpl).getLocalAdminUseName();
		else if ((policyImpl instanceof NIRSASecurIDAuthenticationPolicy)) {
			// RSA-plus-LDAP policies are also SecurID policies, so they take this branch.
			localUserName = ((NIRSASecurIDAuthenticationPolicy)policyImpl).getLocalAdminUseName();
			
			if ((policyImpl instanceof NIRSAPlusLDAPAuthenticationPolicy)) {}
		}
		// The name is trimmed, so a name of only spaces counts as blank.
		if ((localUserName == null) || (localUserName.trim().equals(""))) {
			return -1099688401;
		}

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
		NIPolicyResult result = null;

		if (!isPolicyIDValid(policy)) {
			throw new NIParameterInvalidServerException(2, policy, "the policy/policyID/policyName cannot be null");
		}

		// An invalid policy or ID throws, but an overlong name returns a failed result.
		if (((NIAuthenticationPolicyID)policy.getID()).getPolicyName().length() > 50) {
			return new NIPolicyResultImpl(false, -1099689699, (NIAuthenticationPolicyID)policy.getID());
		}

		// The policy must be an NIAuthenticationPolicyImpl, because its policy agent does the work
		// below.
		NIAuthenticationPolicyImpl policyImpl = (NIAuthenticationPolicyImpl)policy;
		NIAuthenticationPolicyAgent authAgent = policyImpl.getPolicyAgent();

		// Remote and multi-factor policies may only be modified by a global (security) administrator
		if (((policyImpl instanceof NIEssAuthenticationPolicy)) || ((policyImpl instanceof NINativeLdapAuthenticationPolicyImpl)) || ((policyImpl instanceof NIMultiFactorAuthenticationPolicy)))
		{
			// Either role with scope "*" is enough.
			if ((!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")) && (!this.userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")))
			{
				NIPolicyResult unauthorizedResult = new NIPolicyResultImpl(false, -1099688414, (NIAuthenticationPolicyID)policyImpl.getID());

				return unauthorizedResult; } 
		}
		// && binds tighter than ||, so each type is paired with its own isLocalAdminEnabled test.
		if (((policyImpl instanceof NIEssAuthenticationPolicy)) && (((NIEssAuthenticationPolicy)policyImpl).isLocalAdminEnabled()) || (((policyImpl instanceof NINativeLdapAuthenticationPolicy)) && (((NINativeLdapAuthenticationPolicy)policyImpl).isLocalAdminEnabled())) || (((policyImpl instanceof NIRSASecurIDAuthenticationPolicy)) && (((NIRSASecurIDAuthenticationPolicy)policyImpl).isLocalAdminEnabled())))
		{
			logger.debug_general("Checking if policy local admin exists and has global scope");
			int retCode = checkLocalAdmin(policyImpl);
			logger.debug_general("checkLocalAdmin code:" + Integer.toHexString(retCode));

			if (retCode != 0) {
				return new NIPolicyResultImpl(false, retCode, (NIAuthenticationPolicyID)policy.getID());
			}
		}
		if ((policy instanceof NIRSASecurIDAuthenticationPolicy)) {
			NIRSASecurIDAuthenticationPolicyImpl rsaPolicy = (NIRSASecurIDAuthenticationPolicyImpl)policy;

			if (rsaPolicy.getRsaTrustStorePassword() == null) {
				// A null trust store password is replaced with a single space before the agent
				// applies the actions.
				rsaPolicy.setRsaTrustStorePassword(" ");
			}
		}

		if ((policy instanceof NIRSAPlusLDAPAuthenticationPolicy)) {
			NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicy = (NIRSAPlusLDAPAuthenticationPolicyImpl)policy;

			if (rsaLdapPolicy.getLdapTrustStorePassword() == null) {
				rsaLdapPolicy.setLdapTrustStorePassword(" ");
			}
		}

		int applyResult = authAgent.applySecurityActions(policy);

		// This code is reported as success with code 0, and no request is sent.
		if (applyResult == -1099688403) {
			return new NIPolicyResultImpl(true, 0, (NIAuthenticationPolicyID)policy.getID());
		}

		if (applyResult == 0) {
			// The admin account is authenticated only after the actions applied cleanly and before
			// anything is sent. On failure the exception's code is returned.
			if (adminRequired) {
				try {
					logger.debug_general("Authenticate admin account is required: " + adminAuthInfo);
					authAgent.authenticateAdminAccount(adminAuthInfo);
				} catch (NIUnauthorizedServerException e) {
					logger.error("Admin account invalid");
					return new NIPolicyResultImpl(false, e.getCode(), (NIAuthenticationPolicyID)policy.getID());
				}
			}

			NISynchronizationData syncData = new NISynchronizationData(2, 4, authAgent.getUpdatedPolicy(), null, (NIAuthenticationPolicyID)policy.getID(), true);

			NISecurityResult securityResult = this.syncObject.performRequest(syncData);

			result = new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), (NIAuthenticationPolicyID)policy.getID());

			((NIPolicyResultImpl)result).setUserSecurityActions(authAgent.getUserSecurityActions(policy));

			if (securityResult.isSuccessful())
			{
				if ((policyImpl instanceof NILocalAuthenticationPolicy)) {
					// The map goes from old to new local user names. Each rename that
					// updateLocalAdminForRemotePolicy reports as true overwrites the result code,
					// while the result stays successful.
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
				// Events follow the local-admin updates and use the policy as passed in.
				generateModifyPolicyEvents(policy);

				if ((policyImpl instanceof NILocalAuthenticationPolicy)) {
					Vector securityActions = ((NIPolicyResultImpl)result).getUserSecurityActions();

					if ((securityActions != null) && (!securityActions.isEmpty())) {
						Iterator actionsIterator = securityActions.iterator();

						while (actionsIterator.hasNext()) {
							NIUserSecurityAction action = (NIUserSecurityAction)actionsIterator.next();

							// Only unlockUserAccount actions raise events, and their first
							// parameter is the user name.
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
			result = new NIPolicyResultImpl(false, applyResult, (NIAuthenticationPolicyID)policy.getID());
		}

		return result;
	}

	/**
	 * RSA-plus-LDAP is tested before plain SecurID because it is a subtype. Any other type is cast
	 * to a local policy, and the cast throws if it is not one.
	 */
	private void generateModifyPolicyEvents(NIAuthenticationPolicy policy)
			throws NIServerException
			{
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

	/**
	 * Compares the policy's current scope-to-user-names mapping with newMapping, so the policy
	 * must still hold the old mapping. For example, with old {"s": ["a","b"]} and new {"s":
	 * ["b"]}, one removed event is raised for "a". If newMapping is null, or has no String[] for a
	 * scope, every old name in that scope is reported removed. A name repeated in the old array is
	 * reported once per occurrence.
	 */
	private void generateRemoveUserNameScopeMappingsEvents(NIEssAuthenticationPolicy policy, Map newMapping)
	{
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
								// Linear search that skips null entries. Reaching the end means
								// the old name is absent.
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

	/**
	 * Same rules as the user name version, but the removed group goes in the group position of the
	 * event.
	 */
	private void generateRemoveGroupScopeMappingsEvents(NIEssAuthenticationPolicy policy, Map newMapping) {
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

	/**
	 * Reports each old group no longer listed under its directory group. It then reports each new
	 * group that isAddedRoleMapping accepts as added.
	 */
	private void generateSetGroupMappingsEvents(NIEssAuthenticationPolicy policy, Map newMapping) {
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

		// Additions are decided by isAddedRoleMapping against the policy's current state, so this
		// runs before the policy takes the new mapping.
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
}
