package com.ibm.storage.ess.ni.agent.hmc;
import com.ibm.storage.ess.logging.Logger;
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
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyStateChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyTestedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyCreatedEventImpl;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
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
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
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
import java.util.Vector;

/**
 * Security service used on the HMC: tests, lists and creates authentication policies, and raises
 * the matching events.
 */
public class NISecurityServiceAgent implements NISecurityService {
	private final static Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);

	/**
	 * Passes requests to the alternate repository, for example to fetch its local-policy test
	 * result or to store a new policy.
	 */
	private NISecuritySynchronizer syncObject;

	private NISecurityDatabaseHelper databaseHelper = null;
	private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.services.NISecurityService#testPolicy(com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID, com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo, String[], java.lang.String)
	 */
	@Override
	public NIPolicyTestResult[] testPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo, String expectedUserGroups[], String expectedUserScope)
		throws NIServerException {
		NIPolicyTestResult[] resultArray = null;
		NIAuthenticationPolicyImpl policy = (NIAuthenticationPolicyImpl) databaseHelper.getPolicy(policyID);

		String currentRepositoryServer = NIMessageRouterMetaData.getEssServerName();
		// Maps this server to a repository number: "HMC1" gives 1 and any other name gives 2.
		// Results fetched from the other repository are tagged with the opposite number.
		int repoServer = 0;
		if (currentRepositoryServer.equals("HMC1"))
			repoServer = 1;
		else
			repoServer = 2;
		// We don't know the policy id. Maybe the policy doesn't exist in the repository
		if (!isPolicyIDValid(policy)) {
			// This early return and the next one happen before any test runs, so neither a tested
			// event nor a state change is generated.
			return new NIPolicyTestResult[] {new NILocalPolicyTestResultImpl(false,
					-1099689577L, null, null, null,
					2,
					policyID, repoServer, false)};
		}

		// Multi-factor policies other than RSA plus LDAP cannot be tested
		if (policy instanceof NIMultiFactorAuthenticationPolicy && !(policy instanceof NIRSAPlusLDAPAuthenticationPolicy)) {
			return new NIPolicyTestResult[] {new NILocalPolicyTestResultImpl(false, -1099688391L,
				adminAuthInfo.getUsername(), null, null,
				2, policyID, repoServer, false)};
		}

		NIClientAuthenticator authenticator = policy.getAuthenticator();
		resultArray = authenticator.test(policy, adminAuthInfo);
		// For local policies with dual HMCs, the alternate repository's result is added to the
		// end. One local result plus the alternate one gives two entries.
		if ((policy instanceof NILocalAuthenticationPolicy) && NIManagementCommandAgent.dualHMCsConfigured()) {

			//getting the local policy test results from the alternate Repository.
			NISynchronizationData syncData = new NISynchronizationData(5,
				4, (NIAuthenticationInfo) adminAuthInfo, null, (NIAuthenticationPolicyID) policyID, true);
			NISecurityResult testResultFromAlternate = (NISecurityResult) syncObject.performRequest((NISynchronizationData) syncData);
			// A reply that is not a test result is wrapped so the array holds only
			// NIPolicyTestResult. The wrapper keeps the reply's success flag and code.
			if (!(testResultFromAlternate instanceof NIPolicyTestResult)) {
				testResultFromAlternate = new NILocalPolicyTestResultImpl(((NISecurityResult) testResultFromAlternate).isSuccessful(),
					((NISecurityResult) testResultFromAlternate).getCode(),
					adminAuthInfo.getUsername(), null, null, 0,
					(NIAuthenticationPolicyID) policy.getID(), repoServer == 1 ? 2 : 1, false);
			}
			Vector testResults = new Vector();
			for (int i = 0; i < resultArray.length; i++) {
				testResults.add(resultArray[i]);
			}
			testResults.add(testResultFromAlternate);
			resultArray = (NIPolicyTestResult[]) testResults.toArray(new NIPolicyTestResult[testResults.size()]);
		}

		// The group and scope check runs only after authentication has been tested. A mismatch
		// replaces the whole array with a single failed entry, which drops any
		// alternate-repository result.
		NIAuthorizationInfo authInfo = authenticator.getAuthorizationInfo(adminAuthInfo);
		if (authInfo != null) {
			boolean matched = true;
			// A null expectedUserGroups skips the group check and an empty array passes it. A null
			// expectedUserScope skips the scope check.
			for (int i = 0; (expectedUserGroups != null) && (i < expectedUserGroups.length); i++) {
				if (!authInfo.authorizedAs(expectedUserGroups[i])) {
					matched = false;
					break;
				}
			}
			if (matched && expectedUserScope != null) {
				matched = expectedUserScope.equals(authInfo.getUserScope());
			}
			// the user authenticated but lacks the expected groups or scope
			if (!matched) {
				// A policy type not listed here keeps its original results even when the check
				// fails.
				if (policy instanceof NILocalAuthenticationPolicy)
					resultArray = new NIPolicyTestResult[] {new NILocalPolicyTestResultImpl(false, -1099688413L,
						adminAuthInfo.getUsername(), null, null, 7,
						(NIAuthenticationPolicyID) policy.getID(), repoServer == 1 ? 2 : 1, false)};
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
		boolean isTestSuccessful = true;
		boolean isTestResultSuccessful = true;
		int exceptionCode = 7;
		// When several entries fail, the last failing entry supplies errorBECode and the last
		// result other than 7 supplies exceptionCode.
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
		// Raised on every test that reaches this point, whether it passed or failed.
		generatePolicyTestedEvent(policyID, adminAuthInfo, errorBECode);

		// Only ESS and native LDAP policies have their stored state updated after a test.
		if (policy instanceof NIEssAuthenticationPolicy) {
			generatePolicyStateChangedEvent(policyID, isTestSuccessful, exceptionCode);
		}
		else if (policy instanceof NINativeLdapAuthenticationPolicy) {
			generatePolicyStateChangedEvent(policyID, isTestSuccessful, exceptionCode);
		}

		return resultArray;
	}

	private void generatePolicyTestedEvent(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo, long errorCode) {
		// A code of 0 gives "success". Any other code is reported as its number, so -5 gives "-5".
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
		// Reloads the stored policy, so the state change applies to the repository copy and not to
		// the object that was tested.
		NIAuthenticationPolicy authPolicy = databaseHelper.getPolicy(policyID);
		NIEssAuthenticationPolicyImpl essPolicy = authPolicy instanceof NIEssAuthenticationPolicyImpl ? (NIEssAuthenticationPolicyImpl) authPolicy : null;
		NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = authPolicy instanceof NINativeLdapAuthenticationPolicyImpl ? (NINativeLdapAuthenticationPolicyImpl) authPolicy : null;
		NIRSASecurIDAuthenticationPolicyImpl rsaPolicy = authPolicy instanceof NIRSASecurIDAuthenticationPolicyImpl ? (NIRSASecurIDAuthenticationPolicyImpl) authPolicy : null;

		// Reads the state from the first matching type, checked in the order ESS, native LDAP,
		// RSA.
		int oldState = (essPolicy != null) ? ((essPolicy).getState()) : ((nativeLdapPolicy != null) ? ((nativeLdapPolicy).getState()) : (rsaPolicy.getState()));

		// A failed test keeps the old state. After a passing test, a result of 7 sets state 0. ESS
		// maps its listed codes to 1 and 0 to -1, and any other code keeps the old state. Native
		// LDAP asks NIClientConnection which codes count as inaccessible. RSA maps every other
		// code to -1.
		int newState = oldState;
		if (!isTestSuccessful) {
			// a failed test keeps the old state
			newState = oldState;
		}
		else {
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
				if (exceptionCode == 7) {
					newState = 0;
				}
				else {
					newState = -1;
				}
			}

		}
		// The state is set, persisted and announced only when it actually changes. If persisting
		// fails, the failure is only logged, no event is raised, and the in-memory object keeps
		// the new state.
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
			int modifyDatabaseResult = databaseHelper.modifyPolicy(policyID, (essPolicy != null) ? essPolicy : ((nativeLdapPolicy != null) ? nativeLdapPolicy : rsaPolicy));
			if (modifyDatabaseResult != 0) {
				logger.debug_general("Error modifying policy " + policyID);
			}
			else {
				// Severity is 2 only when the new state is 1 and the policy is active; every other
				// change uses 1.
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
		List policies;

		logger.debug_general("**********  getPolicys ");
		// The calling thread must be a NICommandProcessor, or this cast throws ClassCastException.
		NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
		// A null authInfo takes the full-list branch. Users without either admin group see only
		// the active policy.
		if (authInfo != null && !authInfo.authorizedAs("Administrator") && !authInfo.authorizedAs("SecurityAdministrator")) {
			logger.debug_general("**********  NON_ADMIN: return only the active policy ");

			// Also allows previously expired users to simply query the policy to which they were associated.
			NIPolicyQueryResult activePolicyQuery = getActivePolicy();
			if (!activePolicyQuery.isSuccessful()) {
				logger.debug_general("********** activePolicyQuery:: " + activePolicyQuery);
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
	 * Administrator or a SecurityAdministrator.
	 */
	private void setAuthInfo(List policies, NIAuthorizationInfo authInfo) {
		Iterator policyIterator = policies.iterator();
		while (policyIterator.hasNext()) {
			NIAuthenticationPolicy policy = (NIAuthenticationPolicy) policyIterator.next();
			if (policy instanceof NILocalAuthenticationPolicyImpl) {
				((NILocalAuthenticationPolicyImpl) policy).setQueryingAuthInfo(authInfo.authorizedAs("Administrator")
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
		List policies;
		NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
		// forCopy requires the Administrator group. A SecurityAdministrator asking with forCopy
		// enters this branch and is refused.
		if (authInfo != null && !authInfo.authorizedAs("Administrator") && (!authInfo.authorizedAs("SecurityAdministrator") || forCopy)) {
			if (forCopy) {
				throw new NIUnauthorizedServerException(2,
					"Non-admin / expired user query with forCopy true.");
			}
			NIPolicyQueryResult activePolicyQuery = getActivePolicy();
			if (!activePolicyQuery.isSuccessful()) {
				return activePolicyQuery;
			}
			// The active policy is the single entry of the list built by getActivePolicy.
			NIResourceID activePolicyId = ((NIAuthenticationPolicy) ((activePolicyQuery).getPolicys().get(0))).getID();

			// Allow only the current policy
			for (int i = 0; i < policyIDs.length; i++) {
				if (!policyIDs[i].equals(activePolicyId)) {
					throw new NIUnauthorizedServerException(2,
						"Non-admin / expired user tried to query the non-active policy.");
				}
			}
			// Restricted users always query with forCopy false.
			policies = databaseHelper.getPolicys(policyIDs, false);

		}
		else {
			policies = databaseHelper.getPolicys(policyIDs, forCopy);
			// If any requested policy is missing, the whole query fails and returns no list.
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
		// singletonList always yields one entry, even when the active policy is null, and the list
		// cannot be modified.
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

		// An invalid ID throws, while the rejections below return a failed result instead.
		if (!isPolicyIDValid(policy)) {
			throw new NIParameterInvalidServerException(2,
				policy,
				"the policy/policyID/policyName cannot be null");
		}

		// Names up to 50 characters are accepted; 51 or more are rejected.
		if (((NIAuthenticationPolicyID) policy.getID()).getPolicyName().length() > 50)
			return new NIPolicyResultImpl(false, -1099689699,
					(NIAuthenticationPolicyID) policy.getID());

		// Local policies cannot be created through this call.
		if (policy instanceof NILocalAuthenticationPolicy) {
			return new NIPolicyResultImpl(false, -1099689702,
				(NIAuthenticationPolicyID) policy.getID());

		}
		// Make sure the RSA truststore password is not null
		if (policy instanceof NIRSASecurIDAuthenticationPolicy) {
			NIRSASecurIDAuthenticationPolicyImpl rsaPolicy = (NIRSASecurIDAuthenticationPolicyImpl) policy;
			if (rsaPolicy.getRsaTrustStorePassword() == null) {
				// A null truststore password is replaced by a single space before storing.
				rsaPolicy.setRsaTrustStorePassword(" ");
			}
		}
		if (policy instanceof NIRSAPlusLDAPAuthenticationPolicy) {
			NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicy = (NIRSAPlusLDAPAuthenticationPolicyImpl) policy;
			copyLdapProperties(rsaLdapPolicy);
		}

		// Only administrators and security administrators with global scope may create policies
		if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*") && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")) {
			return new NIPolicyResultImpl(false, -1099688425,
				(NIAuthenticationPolicyID) policy.getID());
		}
		else {
			// A nonzero result from applySecurityActions becomes the result code. Exceptions are
			// logged and rethrown unchanged.
			NIAuthenticationPolicyAgent authAgent = ((NIAuthenticationPolicyImpl) policy).getPolicyAgent();
			NIAuthenticationPolicyImpl policyImpl = null;
			try {
				int applyResult = authAgent.applySecurityActions(policy);
				if (applyResult != 0)
					return new NIPolicyResultImpl(false, applyResult, (NIAuthenticationPolicyID) policy.getID());
				// From here on, the agent's updated policy is what gets stored and returned, not
				// the argument.
				policyImpl = (NIAuthenticationPolicyImpl) authAgent.getUpdatedPolicy();
			}
			catch (NIServerException e) {
				logger.error("Hit NIServerException when applying user security actions.");
				throw e;
			}

			// New policies are always stored inactive.
			policyImpl.setActive(false);

			NISynchronizationData syncData = new NISynchronizationData(1,
				4, policyImpl, null, (NIAuthenticationPolicyID) policyImpl.getID(), true);
			NISecurityResult securityResult = (NISecurityResult) syncObject.performRequest(syncData);

			// The created event is raised only when the synchronized store succeeds. Its success
			// flag and code become the result either way.
			if (securityResult.isSuccessful()) {
				// The event is built from the caller's policy object, not from policyImpl.
				NIRemoteAuthenticationPolicyCreatedEventImpl evt = new NIRemoteAuthenticationPolicyCreatedEventImpl(policy);
				processEvent(evt);
			}

			return new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), (NIAuthenticationPolicyID) (policyImpl).getID());

		} 

	}

	/**
	 * Fills the LDAP side of an RSA plus LDAP policy. If the client sent no LDAP settings and the
	 * named policy is a stored native LDAP policy, its settings, local admin options and user
	 * mappings are reused. Otherwise a null LDAP truststore password becomes a single space.
	 */
	private void copyLdapProperties(NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicy) {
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
}
