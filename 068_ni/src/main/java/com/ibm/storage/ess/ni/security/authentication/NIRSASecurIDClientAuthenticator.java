package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIFirewallUtils;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NIMFAuthPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIMFAuthTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIRSASecurIDPolicyTest;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIMFAuthPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIRSASecurIDPolicyTestImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAAuthenticatorReturnCode;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAAuthFlowUtil;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSARequestActionCode;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAResponseActionCode;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAuthRequest;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAuthResponse;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NISecurIdClient;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.securid.client.RSASecurIdCall;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * NI RSA authenticator implementation
 */
public class NIRSASecurIDClientAuthenticator extends NIClientAuthenticatorBase
		implements NIClientAuthenticator, NIMFAAuthenticator {

	/**
	 * Shared by all instances, as are the timer and the verification map below.
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NIRSASecurIDClientAuthenticator.class);

	/**
	 * The constructor casts to this implementation type, so any other implementation of the policy
	 * interface fails with ClassCastException.
	 */
	private final NIRSASecurIDAuthenticationPolicyImpl policy;

	// Connection timeout passed to RSASecurIdCall.setConnTimeout
	private static final int RSA_CONNECTION_TIMEOUT = 10;

	// Read timeout passed to RSASecurIdCall.setReadTimeout
	private static final int RSA_READ_TIMEOUT = 50;

	// Timer for keep track of expired verification map entries
	private static Timer verifyExpirationTimer;

	// Timer period in msecs
	private static final long TIMER_PERIOD = 5*60*1000; //5 Minutes

	// Verification map expiration timeout in msecs
	private static final long VERIFY_MAP_EXPIRED_TIME = 14*60*1000;  //14 minutes

	static {
		verifyExpirationTimer = new Timer();
		// One timer serves the whole class, with its first run at delay 0 and then one run every
		// TIMER_PERIOD. The task purges only on every second run, so purges happen at about 5, 15,
		// 25 minutes and so on. An entry therefore lives between 14 and about 24 minutes after its
		// challenge.
		verifyExpirationTimer.schedule(new NIRSAExpireOldVerificationMapEntries(), 0, TIMER_PERIOD);
	}

	// This map will keep track of verification attempts with key=vKey, value=authorizationInfo.
	// An entry is removed from the map once the user gets verified or it expires.
	private static Map<NIRSAVerificationKey, NIAuthorizationInfo> verificationMap
		 = Collections.synchronizedMap(new LinkedHashMap<NIRSAVerificationKey, NIAuthorizationInfo>());

	/**
	 * Keys of the map built by verifyURL. rsaCall and getVerificationMappingKey read them back, so
	 * all three must use the same constants.
	 */
	private static final String URL_MAP_HOSTNAME = "HOSTNAME";
	private static final String URL_MAP_PORT = "PORT";

	/**
	 * Construct the NIRSASecurIDClientAuthenticator.
	 *
	 * @param rsaPolicy
	 * 				policy to use
	 */
	public NIRSASecurIDClientAuthenticator(
			NIRSASecurIDAuthenticationPolicy rsaPolicy) {
		this.policy = (NIRSASecurIDAuthenticationPolicyImpl) rsaPolicy;
	}

	/**
	 * Indicate whether a specific user was authenticated.
	 *
	 * @param authInfo
	 * 				The authentication info of a user.
	 * @return The failure reason code, if an error occurred, otherwise 0.
	 */
	@Override
	public int isAuthenticated(NIAuthenticationInfo authInfo) {
		logger.debug_general("(RSA) isAuthenticated called for user: "
				+ (authInfo != null ? authInfo.getUsername() : null));

		if (authInfo == null) {
			logger.debug_general("(RSA) isAuthenticated is returning the "
					+ NIAuthenticationFailureException
							.getTextForFailure(5)
					+ " code for user: authInfo==null");
			return 5;
		}
		// Functional users are rejected before the local admin check, so they never reach local
		// authentication.
		if (authInfo.isFunctUser()) {
			logger.error(
					"(RSA) isAuthenticated got functional user, returning the "
							+ NIAuthenticationFailureException
									.getTextForFailure(106)
							+ " code for user: " + authInfo.getUsername());
			return 106;
		}
		// Local admin handling needs the feature enabled and an exact, case-sensitive name match.
		// Any other user falls through to the MFA return codes below.
		if (policy.isLocalAdminEnabled() && policy.getLocalAdminUseName() != null
				&& policy.getLocalAdminUseName().equals(authInfo.getUsername())) {
			if (authInfo.getMFARequest() != null) {
				NIRSAuthRequest rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();
				// INITIALIZE with an empty password and VERIFY with a password both go through
				// manageMfa. That covers the password prompt and the check. Any other combination
				// is checked locally right here.
				if (NIRSARequestActionCode.INITIALIZE.equals(
						rsaRequest.getClientRequest()) &&
						((authInfo.getPassword() == null) || authInfo.getPassword().isEmpty())) {
					// If requesting local admin password, return code that triggers manage MFA
					return 99;
				}
				if (NIRSARequestActionCode.VERIFY.equals(
						rsaRequest.getClientRequest()) &&
						(authInfo.getPassword() != null) && !authInfo.getPassword().isEmpty()) {
					// If providing local admin password, return code that triggers manage MFA
					return 99;
				}
			}

			// Succeeds only if username and password match the local admin credentials.
			logger.debug_general("(RSA) isAuthenticated is using local authentication for local admin enabled.");
			long startTime = System.currentTimeMillis();
			int result = isLocalAuthenticated(authInfo, true);
			long millisecondsTaken = System.currentTimeMillis() - startTime;
			logger.debug_general("(RSA) Local authentication for local admin cost " + millisecondsTaken + "ms.");
			return result;
		}
		// Without an MFA request the answer is 90. With one it is the same 99 that sends the
		// caller on to manageMfa.
		if (authInfo.getMFARequest() == null) {
			return 90;
		}
		else {
			return 99;
		}
	}

	/**
	 * Run the MFA flow and, on success, add the given groups to the user's authorization.
	 */
	public NIMFAAuthenticatorReturnCode manageMfa(NIAuthenticationInfo authInfo,
			NIUserGroup[] essniGroups) {
		// Groups are merged only when the flow returns 97. On every other code the result is
		// passed back unchanged and the authorization is left alone.
		NIMFAAuthenticatorReturnCode manageMfaResult = manageMfa(authInfo);

		// No groups to add
		if (essniGroups == null || essniGroups.length == 0) {
			return manageMfaResult;
		}
		// If authenticator return code is success the the groups are updated
		if (manageMfaResult.getRC() == 97) {
			logger.debug_general("(RSA+LDAP) Updating authorization data for user " 
					+ authInfo.getUsername() + "");
			updateAuthorizationMap(authInfo, essniGroups);
		}
		return manageMfaResult;
	}

	/**
	 * Add support for RSA+LDAP feature, update authorizationMap with given groups.
	 *
	 * @param authInfo
	 *            holding username, domain
	 */
	public void updateAuthorizationMap(NIAuthenticationInfo authInfo, NIUserGroup[] essniGroups) {
		// Example: RSA mappings give ["Default"] and the LDAP groups are ["A", "A", "B"]. The
		// stored groups are then ["A", "B"]. "Default" is dropped, and so is the duplicate.
		List<String> essniGroupNamesLdap = new ArrayList<>();
		// Create list with the given group names, avoiding duplicates
		if (essniGroups != null && essniGroups.length > 0) {
			for (NIUserGroup userGroup : essniGroups) {
				if (!essniGroupNamesLdap.contains(userGroup.getName())) {
					essniGroupNamesLdap.add(userGroup.getName());
				}
			}
		}
		// Get the groups based on the RSA user mapping configuration
		List<String> essniGroupNames = getEssniGrps(authInfo.getUsername(), policy);
		// "Default" is removed even when no LDAP group is given. An unmapped user registered
		// through registerMfa therefore ends up with an empty group array.
		if (essniGroupNames.contains("Default")) {
			essniGroupNames.remove("Default");
		}

		// Add LDAP groups to RSA pre-defined groups
		for (String niLdapGrpName : essniGroupNamesLdap) {
			if (!essniGroupNames.contains(niLdapGrpName)) {
				essniGroupNames.add(niLdapGrpName);
			}
		}
		// Create array with all the group names
		String[] essniGroupNamesArray = essniGroupNames.toArray(new String[0]);

		NIAuthorizationInfo authorizationInfo = new NIAuthorizationInfo(
				authInfo.getUsername(), essniGroupNamesArray, "*");
		// The new authorization replaces any earlier entry for the same authInfo.
		authorizationInfoMapping.put(authInfo, authorizationInfo);
		logger.debug_general("(RSA+LDAP) Authorization updated for user " 
				+ authInfo.getUsername() + ", NI groups: " + essniGroupNames.toString() + ".");
	}
	/**
	 * Register the user; registration is assumed to always succeed.
	 *
	 */
	@Override
	public int registerMfa(NIAuthenticationInfo authInfo) {
		// Returns 7 without contacting any RSA server. It only stores the group mapping.
		int rc = 7;
		logger.debug_general("(RSA) Registering user: " + authInfo.getUsername());
		updateAuthorizationMap(authInfo, null);
		return rc;
	}
	/**
	 * Run the RSA authentication or verification flow for a user.
	 *
	 * @param authInfo
	 * 				The authentication info of a user.
	 * @return The response and reason code of the flow.
	 */
	@Override
	public NIMFAAuthenticatorReturnCode manageMfa(NIAuthenticationInfo authInfo) {
		NIRSAuthRequest rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();
		// A local admin request that matches neither case below skips local authentication and
		// goes through the RSA server loop like any other user.
		if (policy.isLocalAdminEnabled() && policy.getLocalAdminUseName() != null
				&& policy.getLocalAdminUseName().equals(authInfo.getUsername())) {
			if (NIRSARequestActionCode.INITIALIZE.equals(
					rsaRequest.getClientRequest()) &&
					((authInfo.getPassword() == null) || authInfo.getPassword().isEmpty())) {
				// If requesting local admin password, return proper response

				NIRSAuthResponse response = NIRSAAuthFlowUtil.getLocalAdminAuthResponse(
						rsaRequest, NIRSAResponseActionCode.LOCAL_ADMIN_PASSWORD);

				logger.debug_general("(RSA) manageMfa local authentication attempt for user "
						+ authInfo.getUsername() + " NI rc = " + response.getRC() + " User action required,"
						+ " provide local admin password.");
				return new NIMFAAuthenticatorReturnCode(response, response.getRC());
			}
			if (NIRSARequestActionCode.VERIFY.equals(
					rsaRequest.getClientRequest()) &&
					(authInfo.getPassword() != null) && !authInfo.getPassword().isEmpty()) {
				// If providing local admin password, verify and return success or failure
				logger.debug_general("(RSA) manageMfa is using local authentication for local admin enabled.");
				long startTime = System.currentTimeMillis();
				int result = isLocalAuthenticated(authInfo, true);
				long millisecondsTaken = System.currentTimeMillis() - startTime;
				logger.debug_general("(RSA) manageMfa for local admin cost " + millisecondsTaken + "ms.");
				return new NIMFAAuthenticatorReturnCode(null, result);
			}
		}
		logger.debug_general("(RSA) manageMfa called for user: "
				+ authInfo.getUsername() + " " + rsaRequest);

		int rc = 0;

		List<String> rsaURLs = policy.getRsaServerURL();

		boolean usingBackupUrl = false;
		NIMFAuthTestResult rsaTestResult = null;
		NIMFAAuthenticatorReturnCode returnCode = null;
		// URLs are tried in list order, and every one after the first counts as a backup. The stop
		// rules for a failed primary apply only when exactly two URLs are configured.
		for(String rsaURL : rsaURLs) {
			if(usingBackupUrl) {
				logger.warning("(RSA) Using backup rsa url: " + rsaURL);
			}
			NIRSARequestActionCode rsaAction = rsaRequest.getClientRequest();

			long startTime = System.currentTimeMillis();
			if (NIRSARequestActionCode.INITIALIZE.equals(rsaAction)) {
				rsaTestResult = startMultiFactorAuthFlow(authInfo, rsaURL, false);
			} else if (NIRSARequestActionCode.VERIFY.equals(rsaAction)) {
				rsaTestResult = continuetMultiFactorAuthFlow(authInfo, rsaURL, false);
			} else {
				logger.error("(RSA) Unknown Action Code:" + rsaAction);
			}
			long millisecondsTaken = System.currentTimeMillis() - startTime;
			logger.debug_general("(RSA) " +
					(NIRSARequestActionCode.INITIALIZE.equals(rsaAction)? "Authentication" : "Verification") +
						" for user " + authInfo.getUsername() + " cost " + millisecondsTaken + "ms.");
			// When a pass yields no result, rc keeps the value from the previous pass.
			rc = (rsaTestResult != null)? rsaTestResult.getRC() : rc;
			if ((rc == 99) || (rc == 97)) {
				// Successful authentication or need info request, exit while loop
				// Once a user is authenticated by one URL don't go through the second one for the same user
				returnCode = new NIMFAAuthenticatorReturnCode(rsaTestResult.getMFAuthResponse(),
										rsaTestResult.getMFAuthResponse().getRC());
				break;
			} else if(!usingBackupUrl && rsaURLs.size() == 2 && ! ((NIRSASecurIDPolicyTestImpl) rsaTestResult).isAllowRetryNextURL()) {
				// Challenge not allowed on next server due to an unsuccessful authentication.
				logger.warning("(RSA) Avoiding use of backup rsa url since authentication problem detected for user: " +
						authInfo.getUsername() + ", Error result " + NIAuthenticationFailureException
						.getTextForFailure(rc) + ", was given when authenticating with "
						+ "RSA server " + rsaURL + " through rsa client.");
				break;
			} else if(!usingBackupUrl && rsaURLs.size() == 2 && ((NIRSASecurIDPolicyTestImpl) rsaTestResult).isAllowRetryNextURL() &&
					NIRSARequestActionCode.VERIFY.equals(rsaAction)) {
				// Verify not allowed on next server due to an unsuccessful authentication.
				logger.warning("RSA) Avoiding use of backup rsa url since authentication problem detected for user: " +
						authInfo.getUsername() + " and Verification is not supported on backup rsa url "
						+ ", Error result " + NIAuthenticationFailureException
						.getTextForFailure(rc) + ", was given when authenticating with "
						+ "RSA server " + rsaURL + " through rsa client.");
				// A VERIFY cannot move to the backup server. The verification key holds the
				// primary's hostname, so the lookup there would miss.
				break;
			}
			logger.warning("(RSA) Error result " + NIAuthenticationFailureException
					.getTextForFailure(rc) + ", was given when authenticating with "
					+ (usingBackupUrl ? "backup" : "") + " RSA server " + rsaURL + " through rsa client.");

			usingBackupUrl = true;
		}
		logger.debug_general("(RSA) manageMfa is returning reason code "
				+ NIAuthenticationFailureException
						.getTextForFailure(rc) + ", for user: "
				+ authInfo.getUsername());
		// When no server answered 99 or 97, the response and rc of the last server tried are
		// returned.
		if (returnCode == null) {
			returnCode = (rsaTestResult != null)
					? new NIMFAAuthenticatorReturnCode(rsaTestResult.getMFAuthResponse(), rc)
					: new NIMFAAuthenticatorReturnCode(null, 14);
		}
		return returnCode;
	}

	/**
	 * Get the authorization information for the specified user.
	 *
	 * @param authInfo
	 * 				The authentication info of a user.
	 * @return The corresponding authorization info or <code>null</code> if the
	 *         user is unknown.
	 */
	@Override
	public NIAuthorizationInfo getAuthorizationInfo(NIAuthenticationInfo authInfo) {
		return (NIAuthorizationInfo) authorizationInfoMapping.get(authInfo);
	}


	public NIRSASecurIDAuthenticationPolicy getPolicy() {
		return this.policy;
	}

	public NIAuthenticationPolicyID getPolicyID() {
		return (NIAuthenticationPolicyID) this.policy.getID() ;
	}

	/** (non-Javadoc)
	 *
	 * @see com.ibm.storage.ess.ni.security.authentication.
	 * NIMFAAuthenticator#startMultiFactorAuthFlow
	 * (com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo)
	 */
	@Override
	public NIMFAuthTestResult startMultiFactorAuthFlow(
			NIAuthenticationInfo authInfo, String rsaURL, boolean testPol) {
		logger.debug_general("(RSA) Authenticating user " + authInfo.getUsername() +
				" with RSA server " + rsaURL + " through Initialize interface.");
		Map<String, Object> urlMap = verifyURL(authInfo, rsaURL);
		if (urlMap == null) {
			// The server is not called for a URL that fails to parse. The failure is reported with
			// code 5.
			return new NIRSASecurIDPolicyTestImpl(true, 0,
				authInfo.getUsername(), (NIAuthenticationPolicyID) policy.getID(),
				null, rsaURL,
				new NIAuthenticationFailureException(5,
					"ERROR (URISyntaxException): Invalid RSA URL: " + rsaURL),
					5);
		}
		return authenticate(authInfo, rsaURL, urlMap, NIRSARequestActionCode.INITIALIZE, testPol);
	}

	/** (non-Javadoc)
	 *
	 * @see com.ibm.storage.ess.ni.security.authentication.
	 * NIMFAAuthenticator#continuetMultiFactorAuthFlow
	 * (com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo)
	 */
	@Override
	public NIMFAuthTestResult continuetMultiFactorAuthFlow(
			NIAuthenticationInfo authInfo, String rsaURL, boolean testPol) {
		logger.debug_general("(RSA) Verifying user " + authInfo.getUsername() +
				" with RSA server " + rsaURL + " through Verify interface.");
		Map<String, Object> urlMap = verifyURL(authInfo, rsaURL);
		if (urlMap == null) {
			return new NIRSASecurIDPolicyTestImpl(true, 0,
				authInfo.getUsername(), (NIAuthenticationPolicyID) policy.getID(),
				null, rsaURL,
				new NIAuthenticationFailureException(5,
					"ERROR (URISyntaxException): Invalid RSA URL: " + rsaURL),
					5);
		}
		return authenticate(authInfo, rsaURL, urlMap,
				NIRSARequestActionCode.VERIFY, testPol);
	}

	/**
	 * Get a list of ESS Network Interface group names.
	 *
	 * @param externalUser
	 * 				external user name.
	 *
	 * @return list of group names
	 */
	public static List<String> getEssniGrps(
			String externalUser, NIRSASecurIDAuthenticationPolicyImpl policy) {
		List<String> essniGroupNames = new ArrayList<>();
		HashMap<String, String[]> userMappings = policy.getRsaUserMappings();
		if (userMappings != null) {
			// Matching is case-insensitive on the user name, and each group is listed once. The
			// order follows HashMap iteration, so it is not fixed. Example: {G1: [user1], G2:
			// [USER1, user2]} with "User1" gives G1 and G2.
			for (String essniGroup : userMappings.keySet()) {
				String[] extUsers = userMappings.get(essniGroup);
				for (String extUser : extUsers) {
					if (extUser.equalsIgnoreCase(externalUser)) {
						// If user listed in group, add the group name
						if (!essniGroupNames.contains(essniGroup)) {
							essniGroupNames.add(essniGroup);
						}
					}
				}
			}
			// "Default" is added only when mappings exist and none match. Null mappings give an
			// empty list.
			if (essniGroupNames.isEmpty()) {
				// If user not in list, add Default group
				logger.warning("(RSA) " + externalUser + " user not mapped to any ESSNI group, setting 'Default' group. Current userMappings = " + mappingsToString(userMappings));
				essniGroupNames.add("Default");
			}
		}
		return essniGroupNames;	
	}

	private static String mappingsToString(
			HashMap<String, String[]> mappings) {
		// Example output: [{G1: (user1, user2)}{G2: (user3)}]. Null mappings give "null".
		StringBuffer buffer = new StringBuffer();
		if (mappings == null) {
			buffer.append("null");
		} else {
			buffer.append("[");
			for (String key : mappings.keySet()) {
				buffer.append("{").append(key).append(": (");
				String[] os = mappings.get(key);
				for (int i=0;i<os.length;i++) {
					if (i>0) {
						buffer.append(", ");
					}
					buffer.append(os[i]);
				}
				buffer.append(")}");
			}
			buffer.append("]");
		} return buffer.toString();
	}

	private String getVerificationMappingKey(String username, String authAttemptId, Map<String, Object> urlMap) {
		// Example: host "host1", attempt "a1", user "user1" give "host1:a1:user1". The hostname is
		// part of the key, so a verification only matches a challenge issued through the same
		// host.
		return urlMap.get(URL_MAP_HOSTNAME).toString() +
				":" + authAttemptId +
				":" + username;
	}

	private NIRSASecurIDPolicyTest authenticate(
			NIAuthenticationInfo authInfo, String rsaURL,
			Map<String, Object> urlMap, NIRSARequestActionCode rsaAction, boolean testPol) {
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) policy.getID();
		NIRSASecurIDPolicyTest result = null;
		NIRSAuthRequest rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();
		NIRSAuthResponse rsaResponse = null;
		NIAuthenticationFailureException authException = null;
		int niRC = 0;
		try {
			RSASecurIdCall rsaCall = null;
			String verificationKey = null;
			// Its date is null. This works because NIRSAVerificationKey compares only the key
			// string, so this probe finds or removes the stored entry whatever its timestamp.
			NIRSAVerificationKey dummy = null;
			switch (rsaAction) {
			case INITIALIZE:
				rsaCall = rsaCall(urlMap, authInfo.getUsername());
				rsaResponse = NISecurIdClient.invokeSecurIdApi(rsaCall, rsaRequest);
				break;
			case VERIFY:
				verificationKey = getVerificationMappingKey(authInfo.getUsername(),
						rsaRequest.getAuthAttemptId(), urlMap);
				dummy = new NIRSAVerificationKey(verificationKey, null);
				// A missing key means either the challenge expired and was purged, or it came from
				// another host or attempt. The server is not called, and the failure is reported
				// with code 104.
				if (verificationMap.containsKey(dummy)) {
					rsaCall = rsaCall(urlMap, authInfo.getUsername());
					rsaResponse = NISecurIdClient.invokeSecurIdApi(rsaCall, rsaRequest);
				} else {
					logger.error("(RSA) User " + authInfo.getUsername()
						+ " cannot be verified, vKey:" + verificationKey
						+ " has expired.");
					throw new NIAuthenticationFailureException(
							104,
							"User " + authInfo.getUsername()
							+ " cannot be verified, vKey:" + verificationKey
							+ " has expired.");
				}
				break;
			default:
				break;
			}
			// A null response gives NI rc 0 and an empty reason. The exception raised here is
			// caught below and turned into a result that carries its code.
			if (rsaResponse == null || isRSAResponseError(rsaResponse)) {
				niRC = (rsaResponse != null)? rsaResponse.getRC() : 0;
				String message = (rsaResponse != null)? rsaResponse.getReason() : "";
				message += ((rsaResponse != null) && (rsaResponse.getHttpCode() != -1))?
						" httpCode = " + rsaResponse.getHttpCode() : "";
				logger.error("(RSA) " + (NIRSARequestActionCode.INITIALIZE
							.equals(rsaAction) ? "Authentication" : "Verifying")
						+ " attempt for user " + authInfo.getUsername()
						+ " failed. NI rc = " + niRC + " : "
						+ NIAuthenticationFailureException
							.getTextForFailure(niRC)
						+ " RSA reason = " + message);
				// Since there is an error it raises an exception.
				throw new NIAuthenticationFailureException(niRC,
						(NIRSARequestActionCode.INITIALIZE
								.equals(rsaAction) ? "Authentication" : "Verifying")
						+ " request for user " + authInfo.getUsername()
						+ " failed NI rc = " + niRC + " : "
						+ NIAuthenticationFailureException
							.getTextForFailure(niRC)
						+ " RSA reason = " + message);
			} else {
				// This is an Authentication attempt response
				if(NIRSARequestActionCode.INITIALIZE.equals(rsaAction) &&
						NIRSAResponseActionCode.CHALLENGE
								.equals(rsaResponse.getServerResponse())) {
					niRC = rsaResponse.getRC();
					List<String> essniGroupNames = getEssniGrps(authInfo.getUsername(), policy);
					String[] essniGroupNamesArray = essniGroupNames
							.toArray(new String[0]);
					NIAuthorizationInfo authorizationInfo = new NIAuthorizationInfo(
							authInfo.getUsername(), essniGroupNamesArray, "*");
					verificationKey = getVerificationMappingKey(authInfo.getUsername(),
							rsaResponse.getAuthAttemptId(), urlMap);
					// Add user to internal map used to verify if attempts are valid
					verificationMap.put(new NIRSAVerificationKey(verificationKey,
							new Date()), authorizationInfo);
					logger.debug_general("(RSA) Authentication attempt for user " +
							authInfo.getUsername() + " accepted by RSA server."
							+ " NI rc = " +
								NIAuthenticationFailureException
									.getTextForFailure(niRC) + ", vKey:"
							+ verificationKey);
				}
				if(NIRSARequestActionCode.VERIFY.equals(rsaAction) &&
						NIRSAResponseActionCode.SUCCESS
								.equals(rsaResponse.getServerResponse())) {
					// Successful verification
					niRC = rsaResponse.getRC();
					// User authenticated
					List<String> essniGroupNames = getEssniGrps(authInfo.getUsername(), policy);
					String[] essniGroupNamesArray = essniGroupNames
							.toArray(new String[0]);
					NIAuthorizationInfo authorizationInfo = new NIAuthorizationInfo(
							authInfo.getUsername(), essniGroupNamesArray, "*");
					// Authorization is stored only after a successful VERIFY. The groups computed
					// at challenge time in verificationMap are not used here.
					authorizationInfoMapping.put(authInfo, authorizationInfo);
					logger.debug_general("(RSA) Verifying attempt for user " + authInfo.getUsername()
							+ " accepted by the RSA server. NI rc = "
							+ NIAuthenticationFailureException
								.getTextForFailure(niRC) + ", vKey:"
						+ verificationKey);
					// The entry is removed so the same attempt id cannot be verified twice.
					verificationMap.remove(dummy);
					logger.debug_general("(RSA) User " + authInfo.getUsername() + " verified, vKey:" +
						verificationKey + " removed from verification mapping.");
				}
			}
		} catch (NIAuthenticationFailureException e) {
			logger.error("Exception during RSA authentication: " +
					e.getMessage());
			logger.throwable(e);

			result = new NIRSASecurIDPolicyTestImpl(true, 0,
				authInfo.getUsername(), policyID, null, rsaURL, e, e.getCode());
			return result;
		}
		result = new NIRSASecurIDPolicyTestImpl(true, 0,
			authInfo.getUsername(), policyID, rsaResponse, rsaURL, authException, niRC);
		return result;
	}

	/**
	 * Check whether a RSA Response is an error response or not.
	 *
	 * @param rsaResponse
	 * 		response object to check
	 * @return
	 * 		<b>true</b> if this is a failure<br/>
	 * 		<b>false</b> if this is not a failure
	 */
	private boolean isRSAResponseError(NIRSAuthResponse rsaResponse) {
		// Only CHALLENGE and SUCCESS count as non-errors. Any other server response, including
		// null, is an error.
		if(NIRSAResponseActionCode.CHALLENGE.equals(rsaResponse.getServerResponse()))
		    return false;
		else if (NIRSAResponseActionCode.SUCCESS.equals(rsaResponse.getServerResponse()))
			return false;
		else {
			return true;
		}
	}

	/**
	 * Create and configure the class to communicate with the RSA server.
	 * It uses the RSASecurIdCall.
	 *
	 * @return
	 * 		configured RSA connection class.
	 */
	private RSASecurIdCall rsaCall(Map<String, Object> urlMap, String username) {
		String apiKey = policy.getRsaAccessKey();
		String accessID = policy.getRsaAccessID();
		String hostname = urlMap.get(URL_MAP_HOSTNAME).toString();
		// Always present, because verifyURL stores the int port for every URL it parses.
		int port = (Integer) urlMap.get(URL_MAP_PORT);
		// The client id sent to the server is the same hostname string.
		String clientID = urlMap.get(URL_MAP_HOSTNAME).toString();

		String trustStoreLocation = policy.getTrustStoreLocationOnHMC() != null ?
				policy.getTrustStoreLocationOnHMC() : "";
		String trustStorePassword = policy.getRsaTrustStorePassword() != null ?
					policy.getRsaTrustStorePassword() : "";
		// TLS is used only when the trust store path is non-empty and the file exists on disk.
		// Otherwise the connection is made without TLS.
		boolean tls = trustStoreLocation != null && !trustStoreLocation.isEmpty() &&
				new File(trustStoreLocation).exists();

		// URI.getPort returns -1 when the URL has no port. In that case the firewall is not
		// opened, and -1 is still passed to the call.
		if (port > 0) {
			logger.debug_general("(RSA) Calling firewall utility to check whether port " + port +
							" is enabled on ip: " + hostname);
			NIFirewallUtils.enablePort(hostname, port);
		} else {
			logger.warning("(RSA) Cannot enable port: " + port + ", ip: " + hostname );
		}

		// The password itself is never logged. An empty value logs as "", whitespace only as "NA",
		// and anything else as "*****".
		logger.debug_general("JSMITH - (RSA) TLS connection: "
				+ tls + ", using trustStore: " + trustStoreLocation
				+ ", pwd:" + (trustStorePassword.isEmpty() ? "" : (
						!trustStorePassword.trim().isEmpty() ? "*****" : "NA")));

		RSASecurIdCall securIdCall = new RSASecurIdCall();
		securIdCall.setHostname(hostname);
		securIdCall.setPort(port);
		securIdCall.setTLS(tls);
		securIdCall.setAccessID(accessID);
		securIdCall.setApiKey(apiKey);
		securIdCall.setClienID(clientID);
		securIdCall.setConnTimeout(RSA_CONNECTION_TIMEOUT);
		securIdCall.setReadTimeout(RSA_READ_TIMEOUT);
		securIdCall.setTrustStoreLocation(trustStoreLocation);
		securIdCall.setTrustStorePassword(trustStorePassword);
		securIdCall.setUsername(username);

		return securIdCall;
	}

	/**
	 * Parse the RSA server URL into its host name and port.
	 *
	 * @return
	 * 		map with host name and port, or <code>null</code> if the URL is invalid.
	 */
	private Map<String, Object> verifyURL(NIAuthenticationInfo authInfo, String rsaURL) {
		URI uri;
		try {
			// A syntax error or a missing host yields null. A URL without a port still returns a
			// map, with port -1.
			uri = new URI(rsaURL);
			int port = uri.getPort();
			String hostname = uri.getHost();
			if (hostname == null) {
				throw new URISyntaxException(rsaURL, "No host in RSA URL");
			}
			Map<String, Object> urlMap = new HashMap<String, Object>();
			urlMap.put(URL_MAP_HOSTNAME, hostname);
			urlMap.put(URL_MAP_PORT, port);
			return urlMap;
		} catch (URISyntaxException e) {
			logger.error("(RSA) URISyntaxException received for user: " +
					authInfo.getUsername() + ", in rsa server: " +
					rsaURL + ", message: " + e.getMessage());
			logger.throwable(e);

			return null;
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.
	 * NIMFAAuthenticator#testMfa(com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo)
	 */
	@Override
	public NIMFAuthPolicyTestResult testMfa(NIAuthenticationInfo authInfo) {
		List<String> rsaURLs = policy.getRsaServerURL();
		NIRSAuthRequest rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();
		logger.debug_general("(RSA) Testing policy through " + rsaRequest.getClientRequest() +
				" interface. " + policy);
		NIMFAuthPolicyTestResult mfaTestResult = null;
		List<NIMFAuthTestResult> rsaResultList = new ArrayList<NIMFAuthTestResult>();
		// A local admin test runs only local authentication. It returns that code with an empty
		// list of RSA results.
		if (policy.isLocalAdminEnabled() && policy.getLocalAdminUseName() != null
				&& policy.getLocalAdminUseName().equals(authInfo.getUsername())) {
			// If using local admin name, test local authentication
			logger.debug_general("(RSA) Testing is using local authentication for local admin enabled.");
			long startTime = System.currentTimeMillis();
			int result = isLocalAuthenticated(authInfo, true);
			long millisecondsTaken = System.currentTimeMillis() - startTime;
			logger.debug_general("(RSA) Local authentication for local admin cost " + millisecondsTaken + "ms.");
			mfaTestResult = new NIMFAuthPolicyTestResultImpl(
					true, result,
					(NIAuthenticationPolicyID) policy.getID(), rsaResultList.toArray(new NIMFAuthTestResult[0]));
			return mfaTestResult;
		}
		// A missing URL list is reported as one result with code 14. The top-level code stays 0.
		if (rsaURLs == null || rsaURLs.isEmpty()) {
			// provide info that no URL provided
			rsaResultList.add(new NIRSASecurIDPolicyTestImpl(true, 0,
				authInfo.getUsername(), (NIAuthenticationPolicyID) policy.getID(), null, null,
				new NIAuthenticationFailureException(14,
					"ERROR: RSA URL not provided"), 14));
			mfaTestResult = new NIMFAuthPolicyTestResultImpl(
				true, 0,
				(NIAuthenticationPolicyID) policy.getID(),
				rsaResultList.toArray(new NIMFAuthTestResult[0]));
			return mfaTestResult;
		}
		for (String rsaURL : rsaURLs) {
			NIMFAuthTestResult rsaTestResult = null;
			if (NIRSARequestActionCode.INITIALIZE.equals(rsaRequest
					.getClientRequest())) {
				// Any action other than INITIALIZE is tested as VERIFY.
				rsaTestResult = startMultiFactorAuthFlow(authInfo, rsaURL, true);
			} else {
				rsaTestResult = continuetMultiFactorAuthFlow(authInfo, rsaURL, true);
			}
			rsaResultList.add(rsaTestResult);
			break; // only the first URL is tested
		}
		// The top-level code is always 0 here. The outcome lives in the single per-URL result.
		mfaTestResult = new NIMFAuthPolicyTestResultImpl(
			true, 0,
			(NIAuthenticationPolicyID) policy.getID(),
			rsaResultList.toArray(new NIMFAuthTestResult[0]));
		return mfaTestResult;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.
	 * NIMFAAuthenticator#testMfa(com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo, java.lang.String)
	 */
	@Override
	public NIMFAuthPolicyTestResult testMfa(NIAuthenticationInfo authInfo,
											String rsaURL) {
		NIRSAuthRequest rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();
		logger.debug_general("(RSA) Testing policy through " + rsaRequest.getClientRequest() +
				" interface with RSA server " + rsaURL + ". " + policy);
		NIMFAuthPolicyTestResult mfaTestResult = null;
		List<NIMFAuthTestResult> rsaResultList = new ArrayList<NIMFAuthTestResult>();
		NIMFAuthTestResult rsaTestResult = null;
		if (NIRSARequestActionCode.INITIALIZE.equals(rsaRequest
				.getClientRequest())) {
			rsaTestResult = startMultiFactorAuthFlow(authInfo, rsaURL, true);
		} else {
			rsaTestResult = continuetMultiFactorAuthFlow(authInfo, rsaURL, true);
		}
		rsaResultList.add(rsaTestResult);
		mfaTestResult = new NIMFAuthPolicyTestResultImpl(
			true, 0,
			(NIAuthenticationPolicyID) policy.getID(),
			rsaResultList.toArray(new NIMFAuthTestResult[0]));
		return mfaTestResult;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.
	 * NIClientAuthenticator#test(com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy,
	 * com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo)
	 */
	@Override
	public NIPolicyTestResult[] test(NIAuthenticationPolicy policy,
			NIAuthenticationInfo authInfo) {
		
		return null;
	}

	public String[] getUserGroups(String userName) {

		return null;
	}

	/**
	 * Timer task that removes expired keys from the verification map.
	 */
	private static class NIRSAExpireOldVerificationMapEntries extends TimerTask {

		// This will be used to avoid doing double loop on map values,
		// perform verification only every 2 times map will run depending on
		// the following condition
		private boolean checkVerificationMap = true;

		@Override
		public void run() {
			// Both branches negate, so the flag simply flips on each run. The first run, at time
			// 0, sets it to false and does not purge.
			checkVerificationMap = checkVerificationMap ? !checkVerificationMap : !checkVerificationMap;
			if (checkVerificationMap) {
				// Iterating a synchronizedMap view requires holding the map's own lock. The puts
				// and removes in authenticate take the same lock.
				synchronized (verificationMap) {
					Date actualExpiredTime = new Date();
					actualExpiredTime.setTime(System.currentTimeMillis() - VERIFY_MAP_EXPIRED_TIME);
					Iterator< Map.Entry<NIRSAVerificationKey, NIAuthorizationInfo> >its = verificationMap.entrySet().iterator();
					while(its.hasNext()){
						Map.Entry<NIRSAVerificationKey, NIAuthorizationInfo> entry = its.next();
						NIRSAVerificationKey key = entry.getKey();
						// Entries created more than 14 minutes before this run are removed. An
						// entry exactly at the limit stays until the next purge.
						if (key.getDate().compareTo(actualExpiredTime) < 0) {
							// Remove entry from map
							logger.debug_general("(RSA) User has expired, key: " + key.getKey()
									+ ", removing it from verification map.");
							its.remove();
						}
					}
				}
			}
		}

		
	}

	/**
	 * Inner class to store user verification data (key(hostName:authAttemptId:username) & timeStamp).
	 */
	private class NIRSAVerificationKey {

		private String key;
		private Date date;

		public NIRSAVerificationKey(String key, Date date) {
			this.key = key;
			this.date = date;
		}

		public String getKey() {
			return key;
		}

		public Date getDate() {
			return date;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			// Hash and equality use only the key string. This must stay consistent with equals so
			// that probes with a null date find stored entries.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((key == null) ? 0 : key.hashCode());
			return result;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			NIRSAVerificationKey other = (NIRSAVerificationKey) obj;
			// Two null keys are equal, and a null key never equals a non-null one.
			if (key == null) {
				if (other.key != null)
					return false;
			} else if (!key.equals(other.key))
				return false;
			// Date is not compared, so entries with the same key match
			return true;
		}			

	}


}
