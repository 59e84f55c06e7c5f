/*
 * Authenticates users against one or more RSA servers in two rounds: an initialize request that
 * should yield a challenge, then a verify request that must match a pending attempt recorded by
 * the first round. Pending attempts live in a static map keyed by host, attempt id and user name.
 * Cached API clients live in a static map keyed by connection settings. A static timer thread
 * prunes both maps in alternating runs. On a successful verify, the user's group names are
 * resolved from the policy's user mappings and stored as authorization info for the authentication
 * object, where getAuthorizationInfo later reads them. A configured local admin name bypasses the
 * RSA server and uses local authentication.
 */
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
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAApi;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAAuthFlowUtil;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSARequestActionCode;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAResponseActionCode;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAuthRequest;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAuthResponse;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.rsa.securid.authentication.ApiException;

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

import javax.security.auth.login.Configuration;

/**
 * 
 * Implementation of {@link NIClientAuthenticator} authenticating against an RSA
 * SecurID server, through RSA API.
 * 
 */
public class NIRSASecurIDClientAuthenticator extends NIClientAuthenticatorBase
		implements NIClientAuthenticator, NIMFAAuthenticator {

	private static final Logger logger = NILoggerFactory
			.getLogger(NIRSASecurIDClientAuthenticator.class);

	/**
	 * Cast once to the implementation type, because the static group lookup and the client
	 * settings read accessors that exist only on the implementation.
	 */
	private final NIRSASecurIDAuthenticationPolicyImpl policy;

	/**
	 * Passed to every NIRSAApi constructor as the connect and read timeouts; the unit is whatever
	 * NIRSAApi expects.
	 */
	private static final int RSA_CONNECTION_TIMEOUT = 10;
	private static final int RSA_READ_TIMEOUT = 50;

	/**
	 * Shared by all instances and all policies; clients are reused across calls as long as host,
	 * port, TLS flag and access key stay the same.
	 */
	private static Map<String, NIRSAApi> rsaApiClients = Collections
			.synchronizedMap(new LinkedHashMap<String, NIRSAApi>());

	/**
	 * Cached clients older than this are dropped by the timer task, so a client is rebuilt at
	 * least hourly after its creation date.
	 */
	private static final long RSA_CLIENT_EXPIRED_TIME = 1 * 60 * 60 * 1000; // ms: 1h

	private static Timer verifyExpirationTimer = null;

	/**
	 * The timer fires every 5 minutes, but each map is checked only on alternate runs, so each map
	 * is pruned every 10 minutes.
	 */
	private static final long TIMER_PERIOD = 5 * 60 * 1000; // ms: 5 minutes
	/**
	 * A pending verification older than 14 minutes is removed. Because the check runs only every
	 * 10 minutes, an entry can survive for up to about 24 minutes before a verify is rejected.
	 */
	private static final long VERIFY_MAP_EXPIRED_TIME = 14 * 60 * 1000; // ms: 14 minutes

	/**
	 * Pending verifications. The key is built from the RSA host, the
	 * authentication attempt id and the user name; the value is the
	 * authorization info with the NI groups of the user.
	 * 
	 */
	private static Map<NIRSAVerificationKey, NIAuthorizationInfo> verificationMap = Collections
			.synchronizedMap(new LinkedHashMap<>());

	/**
	 * Keys of the small map built by verifyURL; the hostname value is a String and the port value
	 * is a boxed Integer.
	 */
	private static final String URL_MAP_HOSTNAME = "HOSTNAME";
	private static final String URL_MAP_PORT = "PORT";

	static {
		// Runs once per class load with zero delay. The first run flips the flag to false, so the
		// first cleanup pass targets the client cache rather than the verification map.
		verifyExpirationTimer = new Timer();
		verifyExpirationTimer.schedule(
				new NIRSAExpireOldVerificationMapEntries(), 0, TIMER_PERIOD);
	}

	/**
	 * The cast fails with ClassCastException for any policy object that is not the implementation
	 * class.
	 */
	public NIRSASecurIDClientAuthenticator(NIRSASecurIDAuthenticationPolicy rsaPolicy) {
		this.policy = (NIRSASecurIDAuthenticationPolicyImpl) rsaPolicy;
	}

	/**
	 * Only screens the request here and never contacts the RSA server; the real RSA exchange
	 * happens in manageMfa. Non-admin users get 90 without an MFA request and 99 with one.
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

		// if it is local admin use local authentication
		if (this.policy.isLocalAdminEnabled() && this.policy.getLocalAdminUseName() != null
				&& this.policy.getLocalAdminUseName().equals(authInfo.getUsername())) {

			// A local admin who sends an MFA request in either expected shape (initialize with no
			// password, or verify with a password) gets 99, so the caller goes on to manageMfa,
			// which handles the admin locally.
			if (authInfo.getMFARequest() != null) {

				NIRSAuthRequest rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();

				// Pass through RSA mechanism : initialize w/o password
				if (NIRSARequestActionCode.INITIALIZE.equals(rsaRequest.getClientRequest())
						&& (authInfo.getPassword() == null || authInfo.getPassword().isEmpty())) {
					return 99;
				}

				// Pass through RSA mechanism : verify w/ password
				if (NIRSARequestActionCode.VERIFY.equals(rsaRequest.getClientRequest())
						&& authInfo.getPassword() != null && !authInfo.getPassword().isEmpty()) {
					return 99;
				}
			}

			// Reached by the local admin without an MFA request, or with one whose action and
			// password presence do not fit the two shapes above; the password is then checked
			// locally.
			logger.debug_general("(RSA) isAuthenticated is using local authentication for local admin enabled.");

			long startTime = System.currentTimeMillis();
			int result = isLocalAuthenticated(authInfo, true);
			long millisecondsTaken = System.currentTimeMillis() - startTime;
			logger.debug_general("(RSA) Local authentication for local admin cost " + millisecondsTaken + "ms.");

			return result;
		} else if (authInfo.getMFARequest() == null) {
			// A non-admin user without an MFA request cannot be handled by this authenticator.
			return 90;
		}

		return 99;

	}

	/**
	 * Runs the RSA flow first and then, only when it ends with code 97, rewrites the stored
	 * authorization so it holds both RSA-mapped and LDAP groups.
	 */
	public NIMFAAuthenticatorReturnCode manageMfa(NIAuthenticationInfo authInfo,
			NIUserGroup[] essniGroups) {

		// RSA authentication first, then merge in the given LDAP groups
		NIMFAAuthenticatorReturnCode manageMfaResult = manageMfa(authInfo);

		// With no LDAP groups, the result and the authorization stored during the RSA flow are
		// left untouched.
		if (essniGroups == null || essniGroups.length == 0) {
			return manageMfaResult;
		}

		int rc = manageMfaResult.getRC();

		if (rc == 97) {
			logger.debug_general("(RSA+LDAP) Updating authorization data for user " + authInfo.getUsername()
					+ "");

			// Deduplicates the LDAP group names by name while keeping their first-seen order.
			List<String> essniGroupNamesLdap = new ArrayList<String>();
			for (NIUserGroup userGroup : essniGroups) {
				if (!essniGroupNamesLdap.contains(userGroup.getName())) {
					essniGroupNamesLdap.add(userGroup.getName());
				}
			}
			
			// The fallback "Default" group is dropped, so a user who is unmapped in RSA but has
			// LDAP groups gets only the LDAP groups. For example, RSA gives [Default] and LDAP
			// gives [admin, ops], so the result is [admin, ops].
			List<String> essniGroupNames = NIRSASecurIDClientAuthenticator.getEssniGrps(authInfo.getUsername(), this.policy);
			if (essniGroupNames.contains("Default")) {
				essniGroupNames.remove("Default");
			}


			// LDAP names are appended after the RSA-mapped names, skipping any that are already
			// present.
			for (String niLdapGrpName: essniGroupNamesLdap) {
				if (!essniGroupNames.contains(niLdapGrpName)) {
					essniGroupNames.add(niLdapGrpName);
				}
			}

			String[] essniGroupNamesArray = essniGroupNames.toArray(new String[] {});

			NIAuthorizationInfo authorizationInfo = new NIAuthorizationInfo(authInfo.getUsername(),
					essniGroupNamesArray, "*");

			// Replaces any entry that invokeRSA stored for the same authentication object.
			authorizationInfoMapping.put(authInfo, authorizationInfo);

			logger.debug_general("(RSA+LDAP) Authorization updated for user " + authInfo.getUsername()
					+ ", NI groups: " + essniGroupNames.toString() + ".");
		}

		return manageMfaResult;
	}

	/**
	 * The local admin is answered without any RSA server. Initialize with no password asks the
	 * client for the admin password, and verify with a password checks it locally. Every other
	 * request walks the configured URLs in order.
	 */
	@Override
	public NIMFAAuthenticatorReturnCode manageMfa(NIAuthenticationInfo authInfo) {

		NIRSAuthRequest rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();

		// if it is local admin use local authentication
		if (this.policy.isLocalAdminEnabled() && this.policy.getLocalAdminUseName() != null
				&& this.policy.getLocalAdminUseName().equals(authInfo.getUsername())) {

			// Local admin: initialize w/o password
			if (NIRSARequestActionCode.INITIALIZE.equals(rsaRequest.getClientRequest())
					&& (authInfo.getPassword() == null || authInfo.getPassword().isEmpty())) {

				// The response tells the client to send the local admin password; its RC becomes
				// the return code.
				NIRSAuthResponse response = NIRSAAuthFlowUtil
						.getLocalAdminAuthResponse(rsaRequest,
								NIRSAResponseActionCode.LOCAL_ADMIN_PASSWORD);

				logger.debug_general("(RSA) manageMfa local authentication attempt for user "
						+ authInfo.getUsername()+ " NI rc = "
						+ response.getRC()
						+ " User action required, provide local admin password.");

				return new NIMFAAuthenticatorReturnCode(response, response.getRC());
			}
			// Local admin: verify w/ password
			else if (NIRSARequestActionCode.VERIFY.equals(rsaRequest.getClientRequest())
					&& authInfo.getPassword() != null && !authInfo.getPassword().isEmpty()) {

				logger.debug_general("(RSA) manageMfa is using local authentication for local admin enabled.");
				long startTime = System.currentTimeMillis();
				int result = isLocalAuthenticated(authInfo, true);
				long millisecondsTaken = System.currentTimeMillis() - startTime;
				logger.debug_general("(RSA) manageMfa for local admin cost " + millisecondsTaken + "ms.");

				// No MFA response is attached because the local check produces only a code.
				return new NIMFAAuthenticatorReturnCode(null, result);
			}
		}

		logger.debug_general("(RSA) manageMfa called for user: " + authInfo.getUsername() + " "
				+ rsaRequest);

		// Keeps the last code seen. If every call yields a null result, it stays 0, and with an
		// empty URL list it is replaced by 14 below.
		int rc = 0;
		List<String> rsaURLs = policy.getRsaServerURL();
		boolean usingBackupUrl = false;
		NIMFAuthTestResult rsaTestResult = null;
		NIMFAAuthenticatorReturnCode returnCode = null;
		// The second URL is treated as the backup. The stop-early checks below apply only when
		// exactly two URLs are configured; with three or more URLs, every URL is tried until one
		// succeeds.
		for (String rsaURL : rsaURLs) {

			if (usingBackupUrl) {
				logger.warning("(RSA) Using backup rsa url: " + rsaURL);
			}

			NIRSARequestActionCode rsaAction = rsaRequest.getClientRequest();

			long startTime = System.currentTimeMillis();
			if (NIRSARequestActionCode.INITIALIZE.equals(rsaAction)) {
				rsaTestResult = startMultiFactorAuthFlow(authInfo, rsaURL, false);
			} else if (NIRSARequestActionCode.VERIFY.equals(rsaAction)) {
				rsaTestResult = continuetMultiFactorAuthFlow(authInfo, rsaURL, false);
			} else {
				logger.error("(RSA) Unknown Action Code:" + rsaAction);//$NON-NLS-1$
			}

			long millisecondsTaken = System.currentTimeMillis() - startTime;
			logger.debug_general(
					"(RSA) " + (NIRSARequestActionCode.INITIALIZE.equals(rsaAction) ? "Authentication"
							: "Verification") + " for user " + authInfo.getUsername() + " cost "
							+ millisecondsTaken + "ms.");

			// Results always come from NIRSASecurIDPolicyTestImpl here, which the casts below
			// depend on.
			rc = rsaTestResult != null ? rsaTestResult.getRC() : rc;

			// Codes 99 and 97 with a response attached end the loop, and the response's own RC is
			// returned rather than the result's code.
			if ((rc == 99 || rc == 97) && rsaTestResult.getMFAuthResponse() != null) {
				returnCode = new NIMFAAuthenticatorReturnCode(rsaTestResult.getMFAuthResponse(), rsaTestResult.getMFAuthResponse().getRC());
				break;
			}
			// check if backup rsa server enabled and available for retry
			else if (!usingBackupUrl && rsaURLs.size() == 2
					&& !((NIRSASecurIDPolicyTestImpl) rsaTestResult).isAllowRetryNextURL()) {
				// Only the ApiException path in authenticate sets allow-retry, so failures such as
				// an expired verification or an unusable response stop here and the backup is not
				// tried.
				logger.warning(
						"(RSA) Avoiding use of backup rsa url since authentication problem detected for user: "
								+ authInfo.getUsername()
								+ ", Error result " + NIAuthenticationFailureException
								.getTextForFailure(rc)
								+ ", was given when authenticating with RSA server "
								+ rsaURL
								+ " through rsa client.");
				break;
			} else if (!usingBackupUrl && rsaURLs.size() == 2
					&& ((NIRSASecurIDPolicyTestImpl) rsaTestResult).isAllowRetryNextURL()
					&& NIRSARequestActionCode.VERIFY.equals(rsaAction)) {
				// A verify is never retried on the backup, because its pending attempt was
				// recorded under the first server's host name and would not be found.
				logger.warning(
						"RSA) Avoiding use of backup rsa url since authentication problem detected for user: "
								+ authInfo.getUsername()
								+ " and Verification is not supported on backup rsa url , Error result "
								+ NIAuthenticationFailureException.getTextForFailure(rc)
								+ ", was given when authenticating with RSA server "
								+ rsaURL
								+ " through rsa client.");
				break;
			}

			logger.warning("(RSA) Error result " + NIAuthenticationFailureException
					.getTextForFailure(rc)
					+ ", was given when authenticating with "
					+ (usingBackupUrl ? "backup" : "") + " RSA server "
					+ rsaURL
					+ " through rsa client.");

			// Reached only when the loop continues to another URL, or when this URL is the last
			// one.
			usingBackupUrl = true; // next time used backupurl
		}

		logger.debug_general("(RSA) manageMfa is returning reason code "
				+ NIAuthenticationFailureException.getTextForFailure(rc) + ", for user: "
				+ authInfo.getUsername());

		// No URL gave a usable response, so the last result and last code are returned, or code
		// 14 when no URL is configured.
		if (returnCode == null) {
			// Keeps the failing server's response, if any, so the caller can still see the prompt
			// the server gave.
			returnCode = new NIMFAAuthenticatorReturnCode(
					rsaTestResult != null ? rsaTestResult.getMFAuthResponse() : null,
					rsaURLs.isEmpty() ? 14 : rc);
		}
		return returnCode;
	}

	/**
	 * Returns what invokeRSA or the LDAP merge stored for this exact authentication object; it has
	 * no entry before a successful verify.
	 */
	@Override
	public NIAuthorizationInfo getAuthorizationInfo(NIAuthenticationInfo authInfo) {
		return (NIAuthorizationInfo) authorizationInfoMapping.get(authInfo);
	}

	public NIRSASecurIDAuthenticationPolicy getPolicy() {
		return this.policy;
	}

	public NIAuthenticationPolicyID getPolicyID() {
		return (NIAuthenticationPolicyID) this.policy.getID();
	}

	/**
	 * An unparsable URL or one without a host yields code 5 without any network call. testPol
	 * selects a fresh, uncached client.
	 */
	@Override
	public NIMFAuthTestResult startMultiFactorAuthFlow(NIAuthenticationInfo authInfo, String rsaURL,
			boolean testPol) {
		logger.debug_general("(RSA) Authenticating user " + authInfo.getUsername()
				+ " with RSA server " + rsaURL + " through Initialize interface.");

		Map<String, Object> urlMap = this.verifyURL(authInfo, rsaURL);

		if (urlMap == null) {
			return new NIRSASecurIDPolicyTestImpl(true, 0L, authInfo.getUsername(),
					(NIAuthenticationPolicyID) this.policy.getID(), null, rsaURL, new NIAuthenticationFailureException(
							5,
							"ERROR (URISyntaxException): Invalid RSA URL: " + rsaURL),
					5);
		} else {
			return authenticate(authInfo, rsaURL, urlMap,
					NIRSARequestActionCode.INITIALIZE, testPol);
		}
	}

	/**
	 * Must follow a successful initialize on the same host for the same user and attempt id,
	 * otherwise invokeRSA fails with code 104.
	 */
	@Override
	public NIMFAuthTestResult continuetMultiFactorAuthFlow(NIAuthenticationInfo authInfo,
			String rsaURL, boolean testPol) {
		logger.debug_general("(RSA) Verifying user " + authInfo.getUsername()
				+ " with RSA server " + rsaURL + " through Verify interface.");

		Map<String, Object> urlMap = verifyURL(authInfo, rsaURL);
		if (urlMap == null) {
			return new NIRSASecurIDPolicyTestImpl(true, 0L, authInfo.getUsername(),
					(NIAuthenticationPolicyID) this.policy.getID(), null, rsaURL, new NIAuthenticationFailureException(
							5,
							"ERROR (URISyntaxException): Invalid RSA URL: " + rsaURL),
					5);
		}
		return authenticate(authInfo, rsaURL, urlMap,
				NIRSARequestActionCode.VERIFY, testPol);
	}

	/**
	 * Returns the ESSNI user group names given the external user passed as input
	 * and the provided policy
	 */
	public static List<String> getEssniGrps(String externalUser, NIRSASecurIDAuthenticationPolicyImpl policy) {
		// With no mappings at all, an empty list is returned and no "Default" group is added.
		List<String> essniGroupNames = new ArrayList<String>();
		HashMap<String, String[]> userMappings = policy.getRsaUserMappings();
		// Each group key lists the external user names mapped to it. A user listed under several
		// groups gets all of them, in the map's iteration order.
		if (userMappings != null) {

			for (String essniGroup : userMappings.keySet()) {
				String[] extUsers = userMappings.get(essniGroup);
				for (String extUser : extUsers) {
					// User names are matched case-insensitively
					if (extUser.equalsIgnoreCase(externalUser)) {
						if (!essniGroupNames.contains(essniGroup)) {
							essniGroupNames.add(essniGroup);
						}
					}
				}
			}
			// The fallback is applied only when mappings exist but none name the user.
			if (essniGroupNames.isEmpty()) {
				logger.warning("(RSA) " + externalUser
						+ " user not mapped to any ESSNI group, setting 'Default' group. Current userMappings = "
						+ mappingsToString(userMappings));
				essniGroupNames.add("Default");
			}
		}
		return essniGroupNames;
	}

	/**
	 * Renders mappings for logging as "[{group: (u1, u2)}{other: (u3)}]", with no separator
	 * between groups.
	 */
	static private String mappingsToString(HashMap<String, String[]> mappings) {
		StringBuffer buffer = new StringBuffer();
		if (mappings == null) {
			buffer.append("null");
		} else {
			buffer.append("[");
			for (String key : mappings.keySet()) {
				buffer.append("{").append(key).append(": (");
				String[] os = mappings.get(key);
				for (int i = 0; i < os.length; i++) {
					if (i > 0) {
						buffer.append(", ");
					}
					buffer.append(os[i]);
				}
				buffer.append(")}");
			}
			buffer.append("]");
		}
		return buffer.toString();
	}

	/**
	 * Joins host, attempt id and user, for example "host1:a1:user1". Because the port is left out,
	 * two servers on the same host share keys.
	 */
	private String getVerificationMappingKey(String username, String authAttemptId, Map<String, Object> urlMap) {
		String verificationKey = urlMap.get(URL_MAP_HOSTNAME).toString() + ":" + authAttemptId + ":" + username;
		return verificationKey;
	}

	/**
	 * Converts any failure into a result object instead of throwing. Exceptions carry their own
	 * code, a null response gives 98, and ApiException is mapped by convertToEssniFailureCode and
	 * marked as retryable on the next URL.
	 */
	private NIRSASecurIDPolicyTest authenticate(NIAuthenticationInfo authInfo, String rsaURL,
			Map<String, Object> urlMap, NIRSARequestActionCode rsaAction, boolean testPol) {
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) this.policy.getID();

		NIRSASecurIDPolicyTest result = null;

		NIRSAuthRequest rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();

		// Built before the try block, so firewall and trust-store side effects occur even when the
		// call later fails.
		NIRSAApi rsaApiClient = getRsaApiClient(urlMap, testPol);

		NIRSAuthResponse rsaResponse = null;
		NIAuthenticationFailureException authException = null;

		try {
			rsaResponse = invokeRSA(rsaApiClient, authInfo, rsaRequest, rsaAction, rsaURL, urlMap);
			if (rsaResponse == null) {
				logger.error("(RSA) "
						+ (NIRSARequestActionCode.INITIALIZE.equals(rsaAction) ? "Authentication" : "Verifying")
						+ " attempt for user " + authInfo.getUsername()
						+ " failed. NI rc = " + 98 + ": "
						+ NIAuthenticationFailureException
								.getTextForFailure(98));
				authException = new NIAuthenticationFailureException(
						98, "Unknown failure: "
								+ (NIRSARequestActionCode.INITIALIZE.equals(rsaAction) ? "Initialize"
										: "Verify")
								+ " request failed");
				result = new NIRSASecurIDPolicyTestImpl(true, 0L, authInfo.getUsername(),
						policyID, null, rsaURL, authException,
						98);

				return result;
			}
		} catch (NIAuthenticationFailureException e) {
			logger.throwable(e);

			result = new NIRSASecurIDPolicyTestImpl(true, 0L, authInfo.getUsername(), policyID, null,
					rsaURL, e, e.getCode());
			return result;
		} catch (ApiException e) {
			logger.error("(RSA) ApiException when calling RSA for user: "
					+ authInfo.getUsername() + ", in rsa server: " + rsaURL);
			logger.throwable(e);

			// Yields 106 or 107 for the two message patterns that are recognized, and 98
			// otherwise.
			int essniFailureCode = convertToEssniFailureCode(e);
			authException = new NIAuthenticationFailureException(essniFailureCode,
					"ERROR (ApiException): "
							+ (NIRSARequestActionCode.INITIALIZE.equals(rsaAction) ? "Initialize"
									: "Verify")
							+ " request failed: " + e.getMessage());

			result = new NIRSASecurIDPolicyTestImpl(true, 0L, authInfo.getUsername(), policyID, null,
					rsaURL, authException,
					essniFailureCode);
			((NIRSASecurIDPolicyTestImpl) result).setAllowRetryNextURL(true);
			logger.error("(RSA) ApiException (ESSNI return code: " + essniFailureCode + ") received for user: "
					+ authInfo.getUsername()
					+ ", in rsa server: " + rsaURL
					+ ", allow retry on next url:"
					+ ((NIRSASecurIDPolicyTestImpl) result).isAllowRetryNextURL()
					+ ", message: " + e.getMessage());

			return result;
		}

		// The flag only decides whether the failure is logged. The result always carries the
		// converted server response code, even when the server rejects the request.
		boolean error = true;
		// Computed the same way as in invokeRSA, so the code in the result matches the code that
		// was logged there.
		int niRC = NIRSAAuthFlowUtil
				.convertToEssniReturnCode(rsaResponse.getServerResponse());
		if (NIRSARequestActionCode.INITIALIZE.equals(rsaAction)
				&& NIRSAResponseActionCode.CHALLENGE.equals(rsaResponse.getServerResponse())) {
			error = !error;
		} else if (NIRSARequestActionCode.VERIFY.equals(rsaAction)
				&& NIRSAResponseActionCode.SUCCESS.equals(rsaResponse.getServerResponse())) {
			error = !error;
		}

		// Initialize succeeds only on CHALLENGE and verify only on SUCCESS; any other server
		// response is logged as a rejection.
		if (error) {
			logger.error("(RSA) "
					+ (NIRSARequestActionCode.INITIALIZE.equals(rsaAction) ? "Authentication"
							: "Verifying")
					+ " attempt for user " + authInfo.getUsername()
					+ " failed by the RSA server. NI rc = " + niRC + ": "
					+ NIAuthenticationFailureException.getTextForFailure(niRC)
					+ ", Prompt:" + rsaResponse.getPromptResourceID()
					+ ":" + rsaResponse.getPromptDefaultText());
		}

		result = new NIRSASecurIDPolicyTestImpl(true, 0L, authInfo.getUsername(), policyID, rsaResponse,
				rsaURL, authException, niRC);

		return result;
	}

	/**
	 * Every call reads the policy's current credentials and trust-store path, so a policy change
	 * leads to a new cache key and a new client.
	 */
	private NIRSAApi getRsaApiClient(Map<String, Object> urlMap, boolean testPol) {
		String apiKey = policy.getRsaAccessKey();
		String accessID = policy.getRsaAccessID();

		// RSA client URL
		String hostname = urlMap.get(URL_MAP_HOSTNAME).toString();
		// Unboxes the Integer stored by verifyURL; a URL without a port yields -1.
		int port = (int) urlMap.get(URL_MAP_PORT);

		// The hostname is used as client id
		String clientID = urlMap.get(URL_MAP_HOSTNAME).toString();

		// Null values become empty strings, so the password checks in the log line below cannot
		// fail on null.
		String trustStoreLocation = policy.getTrustStoreLocationOnHMC() != null
				? policy.getTrustStoreLocationOnHMC() : ""; //$NON-NLS-1$
		String trustStorePassword = policy.getRsaTrustStorePassword() != null
				? policy.getRsaTrustStorePassword() : ""; //$NON-NLS-1$

		// use trust store only if it exists
		boolean tls = (trustStoreLocation != null && !trustStoreLocation.isEmpty())
				&& new File(trustStoreLocation).exists();

		// A port of -1 from a URL without a port skips the firewall step; the client is still
		// built with that port.
		if (port > 0) {
			logger.debug_general("(RSA) "
					+ "Calling firewall utility to check whether port " + port
					+ " is enabled on ip: "+ hostname);
			NIFirewallUtils.enablePort(hostname, port);
		} else {
			logger.warning("(RSA) "
					+ "Cannot enable port: " + port + ", ip: "+ hostname);
		}

		logger.debug_general("(RSA) TLS connection: "
				+ tls + ", " + "using trustStore: "+ trustStoreLocation
				+", pwd:"+ (trustStorePassword.isEmpty()? "" : (trustStorePassword.trim().isEmpty()? "NA" : "*****")));

		// Sets JVM-wide trust-store properties, so the last TLS client built decides the trust
		// store for every later TLS connection in the process. The login configuration is
		// refreshed afterward.
		if (tls) {
			System.setProperty("javax.net.ssl.trustStore", trustStoreLocation);
			System.setProperty("javax.net.ssl.trustStorePassword", trustStorePassword);

			Configuration config = Configuration.getConfiguration();
			config.refresh();
		}

		// Clients for policy tests are built fresh and never cached, so the testPol part of the
		// cache key below is always false.
		if (testPol) {
			return new NIRSAApi(hostname, port, accessID, apiKey, RSA_CONNECTION_TIMEOUT,
					RSA_READ_TIMEOUT, clientID, tls);
		}

		// Guards against an unset map, even though the field is initialized at class load and
		// clearRsaApiClient replaces it rather than setting it to null.
		if (rsaApiClients == null) {
			rsaApiClients = Collections.synchronizedMap(new LinkedHashMap<String, NIRSAApi>());
		}

		// Includes the TLS flag and the access key, so a changed key or a trust store that appears
		// later produces a separate client.
		String mapKey = hostname + ":" + port + ":" + tls + ":" + apiKey + ":" + testPol;

		// The check and the put are separate calls on the synchronized map, so two threads racing
		// here may both build a client, and the last put wins.
		if (!rsaApiClients.containsKey(mapKey)) {
			rsaApiClients.put(mapKey, new NIRSAApi(hostname, port, accessID, apiKey,
					RSA_CONNECTION_TIMEOUT, RSA_READ_TIMEOUT, clientID, tls));
		}

		return rsaApiClients.get(mapKey);
	}

	/**
	 * Only the message text is inspected. The exception's code and cause are logged but do not
	 * change the result.
	 */
	private int convertToEssniFailureCode(ApiException e) {
		int rc = 98;

		int eCode = e.getCode();
		String eMessage = e.getMessage() != null ? e.getMessage() : "";

		logger.debug_general("ApiException Code:" + eCode + ", Msg:" + eMessage);
		logger.debug_general("ApiException Cause:"
				+ ((e.getCause() != null) ? e.getCause().getMessage() : ""));

		// The message must equal this text exactly, while the host check below only needs a
		// substring.
		if (eMessage.equals("Unauthorized")) {
			return 106;
		}

		if (eMessage.contains("UnknownHostException")) {
			return 107;
		}

		return rc;
	}

	/**
	 * Records state around the RSA call. A CHALLENGE on initialize stores a pending verification,
	 * and a SUCCESS on verify stores the authorization info and clears the pending entry. Calls
	 * with testPol set update this state in the same way.
	 */
	private NIRSAuthResponse invokeRSA(NIRSAApi rsaApiClient, NIAuthenticationInfo authInfo,
			NIRSAuthRequest rsaRequest, NIRSARequestActionCode rsaAction, String rsaURL,
			Map<String, Object> urlMap)
			throws NIAuthenticationFailureException, ApiException {
		NIRSAuthResponse rsaResponse = null;
		int niRC = 0;
		// Any other action leaves the response null, which authenticate reports as code 98.
		if (NIRSARequestActionCode.INITIALIZE.equals(rsaAction)) {
			rsaResponse = rsaApiClient.initialize(rsaRequest);
			niRC = NIRSAAuthFlowUtil
					.convertToEssniReturnCode(rsaResponse.getServerResponse());
			// Groups are resolved now, but the stored value is only a record; verify resolves the
			// groups again from the current policy.
			if (NIRSAResponseActionCode.CHALLENGE.equals(rsaResponse.getServerResponse())) {

				List<String> essniGroupNames = NIRSASecurIDClientAuthenticator.getEssniGrps(authInfo.getUsername(), this.policy);
				String[] essniGroupNamesArray = essniGroupNames.toArray(new String[] {});
				NIAuthorizationInfo authorizationInfo = new NIAuthorizationInfo(authInfo.getUsername(),
						essniGroupNamesArray, "*");

				// The key uses the attempt id from the server's response, which the client must
				// echo back in its verify request.
				String verificationKey = getVerificationMappingKey(authInfo.getUsername(),
						rsaResponse.getAuthAttemptId(), urlMap);
				// Stamped with the current time, so the timer can expire the entry after 14
				// minutes.
				verificationMap.put(
						new NIRSAVerificationKey(verificationKey, new Date()),
						authorizationInfo);

				logger.debug_general("(RSA) Authentication attempt for user " + authInfo.getUsername()
						+ " accepted by RSA server. NI rc = "
						+ niRC + ": " + NIAuthenticationFailureException
								.getTextForFailure(niRC)
						+ ", vKey:" + verificationKey);
			}
		} else if (NIRSARequestActionCode.VERIFY.equals(rsaAction)) {
			// Uses the attempt id from the client's request, the user name and this URL's host, so
			// the key matches only an initialize made against the same host.
			String verificationKey = getVerificationMappingKey(authInfo.getUsername(),
					rsaRequest.getAuthAttemptId(), urlMap);

			// Only the key string takes part in equals and hashCode, so a null date is enough for
			// lookup and removal.
			NIRSAVerificationKey dummy = new NIRSAVerificationKey(verificationKey, null);

			// Rejects the verify before the server is called; a missing entry covers both an
			// expired attempt and one that never existed.
			if (!verificationMap.containsKey(dummy)) {
				logger.error("(RSA) User " + authInfo.getUsername()
						+ " cannot be verified, vKey:" + verificationKey + " has expired.");
				throw new NIAuthenticationFailureException(
						104,
						"User " + authInfo.getUsername()
								+ " cannot be verified, vKey:"+ verificationKey
								+ " has expired.");
			}

			rsaResponse = rsaApiClient.verify(rsaRequest);

			niRC = NIRSAAuthFlowUtil
					.convertToEssniReturnCode(rsaResponse.getServerResponse());
			// Rejected verifies leave the pending entry in place, so the user can retry until the
			// timer removes it.
			if (NIRSAResponseActionCode.SUCCESS.equals(rsaResponse.getServerResponse())) {

				List<String> essniGroupNames = getEssniGrps(authInfo.getUsername(), this.policy);
				String[] essniGroupNamesArray = essniGroupNames.toArray(new String[] {});

				NIAuthorizationInfo authorizationInfo = new NIAuthorizationInfo(authInfo.getUsername(),
						essniGroupNamesArray, "*");

				// Keyed by the authentication object itself, so getAuthorizationInfo finds it only
				// when given an equal object.
				authorizationInfoMapping.put(authInfo,
						authorizationInfo);

				logger.debug_general("(RSA) Verifying attempt for user " + authInfo.getUsername()
						+ " accepted by the RSA server. NI rc = "
						+ niRC + ": " + NIAuthenticationFailureException
								.getTextForFailure(niRC)
						+ ", vKey:" + verificationKey);

				// Removed after success, so the same attempt id cannot be verified twice.
				verificationMap.remove(dummy);
				logger.debug_general("(RSA) User " + authInfo.getUsername() + " verified, vKey:"
						+ verificationKey + " removed from verification mapping.");

			}
		}
		return rsaResponse;
	}

	/**
	 * Clears the rsa client cache
	 */
	public static void clearRsaApiClient() {
		// Replaces the map after clearing it, so the timer task and getRsaApiClient pick up the
		// new instance the next time they read the field.
		rsaApiClients.clear();
		rsaApiClients = Collections.synchronizedMap(new LinkedHashMap<String, NIRSAApi>());
	}

	/**
	 * Returns null when the URL cannot be parsed or has no host. Port is -1 when the URL lacks
	 * it.
	 */
	private Map<String, Object> verifyURL(NIAuthenticationInfo authInfo, String rsaURL) {
		try {
			URI uri = new URI(rsaURL);
			int port = uri.getPort();
			String hostname = uri.getHost();
			// A string such as "host1:5555" parses, but it has no host, so it is treated as a
			// syntax error.
			if (hostname == null) {
				throw new URISyntaxException(rsaURL, "No host in RSA URL");
			}
			Map<String, Object> urlMap = new HashMap<>();
			urlMap.put(URL_MAP_HOSTNAME, hostname);
			urlMap.put(URL_MAP_PORT, port);
			return urlMap;
		} catch (URISyntaxException e) {
			logger.error("(RSA) URISyntaxException received for user: "
					+ authInfo.getUsername() + ", in rsa server: "
					+ rsaURL + ", message: " + e.getMessage());
			logger.throwable(e);

			return null;
		}
	}

	/**
	 * Tests the policy against its first URL only and skips the backup. An empty list gives a
	 * single result with code 14.
	 */
	@Override
	public NIMFAuthPolicyTestResult testMfa(NIAuthenticationInfo authInfo) {
		List<String> rsaURLs = this.policy.getRsaServerURL();

		NIRSAuthRequest rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();

		logger.debug_general(
				"(RSA) Testing policy through " + rsaRequest.getClientRequest() + " interface. "
						+ this.policy);

		NIMFAuthPolicyTestResult mfaTestResult = null;

		List<NIMFAuthTestResult> rsaResultList = new ArrayList<>();

		// Returns early so the loop below never runs on an absent list.
		if (rsaURLs == null || rsaURLs.isEmpty()) {
			rsaResultList.add(new NIRSASecurIDPolicyTestImpl(true, 0L, authInfo.getUsername(),
					(NIAuthenticationPolicyID) this.policy.getID(), null, null,
					new NIAuthenticationFailureException(
							14,
							"ERROR: RSA URL not provided"),
					14));

			mfaTestResult = new NIMFAuthPolicyTestResultImpl(true, 0, (NIAuthenticationPolicyID) this.policy.getID(),
					rsaResultList.toArray(new NIMFAuthTestResult[] {}));

			return mfaTestResult;
		}

		// The loop body runs at most once because of the break.
		for(String rsaURL: rsaURLs) {

			NIMFAuthTestResult rsaTestResult = null;
			if (NIRSARequestActionCode.INITIALIZE.equals(rsaRequest.getClientRequest())) {
				rsaTestResult = startMultiFactorAuthFlow(authInfo, rsaURL, true);
			} else {
				rsaTestResult = continuetMultiFactorAuthFlow(authInfo, rsaURL, true);
			}

			rsaResultList.add(rsaTestResult);

			break; // Only the first URL is tested

		}

		mfaTestResult = new NIMFAuthPolicyTestResultImpl(true, 0, (NIAuthenticationPolicyID) this.policy.getID(),
				rsaResultList.toArray(new NIMFAuthTestResult[] {}));

		return mfaTestResult;
	}

	/**
	 * Tests one given URL, which need not be in the policy, with a fresh, uncached client.
	 */
	@Override
	public NIMFAuthPolicyTestResult testMfa(NIAuthenticationInfo authInfo, String rsaURL) {
		NIRSAuthRequest rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();

		logger.debug_general("(RSA) Testing policy through " + rsaRequest.getClientRequest()
						+ " interface with RSA server " + rsaURL + ". "
						+ this.policy);

		NIMFAuthPolicyTestResult mfaTestResult = null;

		List<NIMFAuthTestResult> rsaResultList = new ArrayList<>();

		NIMFAuthTestResult rsaTestResult = null;
		if (NIRSARequestActionCode.INITIALIZE.equals(rsaRequest.getClientRequest())) {
			rsaTestResult = startMultiFactorAuthFlow(authInfo, rsaURL, true);
		} else {
			rsaTestResult = continuetMultiFactorAuthFlow(authInfo, rsaURL, true);
		}

		rsaResultList.add(rsaTestResult);

		mfaTestResult = new NIMFAuthPolicyTestResultImpl(true, 0, (NIAuthenticationPolicyID) this.policy.getID(),
				rsaResultList.toArray(new NIMFAuthTestResult[] {}));

		return mfaTestResult;
	}

	/**
	 * Always returns null, whatever policy and authentication are passed in.
	 */
	@Override
	public NIPolicyTestResult[] test(NIAuthenticationPolicy policy, NIAuthenticationInfo authInfo) {
		return null;
	}

	/**
	 * Always returns null for any user name.
	 */
	public String[] getUserGroups(String userName) {
		return null;
	}

	/**
	 * 
	 * Periodically removes expired entries from
	 * {@link NIRSASecurIDClientAuthenticator#verificationMap} and, on alternate
	 * runs, expired clients from the RSA client cache.
	 * 
	 */
	private static class NIRSAExpireOldVerificationMapEntries extends TimerTask {

		/**
		 * Starts true and is flipped before each check, so the first run handles the client cache
		 * and the runs alternate after that.
		 */
		private boolean checkVerificationMap = true;

		@Override
		public void run() {

			checkVerificationMap = !checkVerificationMap;

			if (checkVerificationMap) {
				synchronized (verificationMap) {

					// The whole sweep holds the map's lock, because iterating a synchronized map's
					// views requires manual locking. Concurrent puts and lookups wait until it
					// finishes.
					Date actualExpiredTime = new Date();
					actualExpiredTime.setTime(System.currentTimeMillis()
							- VERIFY_MAP_EXPIRED_TIME);

					Iterator<Map.Entry<NIRSAVerificationKey, NIAuthorizationInfo>> iterator =
							verificationMap.entrySet().iterator();

					while (iterator.hasNext()) {
						Map.Entry<NIRSAVerificationKey, NIAuthorizationInfo> entry = iterator
								.next();
						NIRSAVerificationKey key = entry.getKey();
						// An entry stamped at 10:00 is older than the cutoff at 10:15 (15 minutes
						// before that is 10:01), so it is removed. At 10:10 the cutoff is 9:56, so
						// the same entry is kept.
						if (key.getDate().compareTo(actualExpiredTime) < 0) {
							logger.debug_general("(RSA) User has expired, key: "
									+ key.getKey() + ", removing it from verification map.");
							iterator.remove();
						}
					}
				}
			}
			// Remove old clients from cache
			else {
				// Locks whichever map object the field holds at this moment; a map replaced by
				// clearRsaApiClient afterward is not covered by this lock.
				synchronized (rsaApiClients) {

					Date actualExpiredTime = new Date();
					actualExpiredTime.setTime(System.currentTimeMillis()
							- RSA_CLIENT_EXPIRED_TIME);

					Iterator<Map.Entry<String, NIRSAApi>> iterator =
							rsaApiClients.entrySet().iterator();

					while (iterator.hasNext()) {
						Map.Entry<String, NIRSAApi> entry = iterator.next();
						NIRSAApi rsaClient = entry.getValue();
						// Age is measured from each client's creation date, not from its last use,
						// so busy clients are rebuilt hourly as well.
						if (rsaClient.getCreationDate().compareTo(actualExpiredTime) < 0) {
							logger.debug_general("(RSA) RSA client has expired, removing it from cache.");
							iterator.remove();
						}
					}
				}
			}
		}
	}

	/**
	 * Stores the creation time for expiry, but identity depends only on the key string, so lookups
	 * with a null date match stored entries.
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

		/**
		 * Hashes only the key so that it stays consistent with equals, which ignores the date.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((key == null) ? 0 : key.hashCode());
			return result;
		}

		/**
		 * The getClass comparison works for every instance, since all keys come from this one
		 * inner class.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			NIRSAVerificationKey other = (NIRSAVerificationKey) obj;
			if (key == null) {
				if (other.key != null) {
					return false;
				}
			} else if (!key.equals(other.key)) {
				return false;
			}
			return true;
		}
	}

}
