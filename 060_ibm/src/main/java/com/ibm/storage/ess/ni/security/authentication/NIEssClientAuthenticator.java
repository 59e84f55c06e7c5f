/*
 * Authenticates users against remote ESS authentication servers through JAAS login contexts, which
 * are tried in the policy's order. A configured local admin name bypasses this, and a token cached
 * from an earlier username login is tried before a new remote login. Each attempt runs
 * `authenticationProcess` on its own worker thread. The caller waits a bounded time on
 * `timeOutMutex` for `currentAuthenticationResult`, and `currentAuthenticationThread` plus the
 * per-context `authThreadInterrupted` flags tell a late worker it was abandoned. A successful
 * login maps the remote groups to ESSNI user groups and a resource scope, then stores
 * authorization info, remote groups and a reusable token for the later getters.
 */
package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.security.authn.CredToken;
import com.ibm.security.authn.CredentialDestroyedException;
import com.ibm.security.authn.CredentialExpiredException;
import com.ibm.security.authn.Group;
import com.ibm.security.authn.Principal;
import com.ibm.security.authn.SecurityDescriptor;
import com.ibm.security.authn.TokenDescriptor;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMPort;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NIEssPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIEssPolicyTestResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.net.URL;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class NIEssClientAuthenticator extends NIClientAuthenticatorBase
		implements NIClientAuthenticator {
	
	private final static Logger logger = NILoggerFactory
			.getLogger(NIEssClientAuthenticator.class);

	/**
	 * Cast from the constructor argument, so any policy that is not an
	 * `NIEssAuthenticationPolicyImpl` makes construction throw `ClassCastException`.
	 */
	private final NIEssAuthenticationPolicyImpl policy;

	/**
	 * Username to the remote group id list from that user's latest login that got past the
	 * principal and group lookup. It is written on worker threads and read by `getUserGroups`.
	 */
	private Map remoteUserGroupMap;
	
	/**
	 * Keyed by the `NIAuthenticationInfo` of a username login; the value is the token-based
	 * `NIAuthenticationInfo` built from that login's credential token. It is synchronized because
	 * worker threads add entries and caller threads read and remove them.
	 */
	private Map cachedTokens;
	
	/**
	 * Static, so at most one login-context attempt runs at a time across every instance of this
	 * class, whichever policy it serves.
	 */
	private static Object essClientMutex = new Object();
	
	
	/**
	 * The caller waits on this monitor, and the worker notifies it after `authenticationProcess`
	 * returns.
	 */
	private Object timeOutMutex = new Object();

	/**
	 * Set by each uncached `isAuthenticated` call; a value of 0 (never set, as when only `test`
	 * has run) makes the wait fall back to `default_timeout`.
	 */
	private int timeout;

	private static final int default_timeout = 50000;

	private static final int two_url_timeout = 30000;

	/**
	 * Per-login-context timeout flags. The map is replaced at each uncached `isAuthenticated`
	 * call, so a timeout from an earlier call does not mark a new attempt as timed out. The field
	 * is volatile so worker threads see the newest map.
	 */
	private volatile HashMap<String, Boolean> authThreadInterrupted;

	/**
	 * Static count of consecutive timed-out attempts, not counting ones cut short by the caller's
	 * interrupt. At 5, attempts return the no-response result without starting a thread; only a
	 * completed attempt resets it to 0.
	 */
	private static int stopTimes = 0;

	/**
	 * Null while an attempt is pending. The worker sets it on every path except the timed-out
	 * returns, and the waiting caller reads it under `timeOutMutex`.
	 */
	private NIEssPolicyTestResult currentAuthenticationResult;

	/**
	 * The worker thread of the attempt the caller is still waiting for, or null after a timeout.
	 */
	private volatile Thread currentAuthenticationThread;

	public NIEssClientAuthenticator(NIEssAuthenticationPolicy policy) {
		this.policy = (NIEssAuthenticationPolicyImpl) policy;
		remoteUserGroupMap = new HashMap();
		cachedTokens = Collections.synchronizedMap(new HashMap());
		
	}

	public NIAuthenticationPolicyID getPolicyID() {
		return (NIAuthenticationPolicyID) policy.getID();
	}

	public NIEssAuthenticationPolicy getPolicy() {
		return policy;
	}

	public int isAuthenticated(NIAuthenticationInfo authInfo) {
		int result = 14;
		
		/* Check to see if this user is supposed to be used for the local authentication.  If
		 * so, then we will not bother to authenticate through the ESS authentication service. */
		boolean localPolicyAttempt = true;
		// The local admin path applies only when it is enabled, a name is configured and the
		// caller's username equals it exactly; otherwise `localPolicyAttempt` becomes false and
		// the remote path below runs.
		if (policy.isLocalAdminEnabled() && policy.getLocalAdminUseName() != null && policy.getLocalAdminUseName().equals(authInfo.getUsername())){
			logger.debug_general("isAuthenticated is using local authentication for local admin enabled.");
			long startTime = System.currentTimeMillis();
			result = this.isLocalAuthenticated(authInfo,true);
			long millisecondsTaken = System.currentTimeMillis()-startTime;
			logger.debug_general("Authentication for local admin user cost " + 
					millisecondsTaken + "ms.");
		}else{
			localPolicyAttempt=false;
		}
		
		
		// The cache lookup uses the caller's `authInfo` as the key, so a hit needs an entry stored
		// earlier by `authenticationProcess` under an equal key.
		if (!localPolicyAttempt){
			if (!cachedTokens.containsKey(authInfo)){
				String[] loginContextNames = policy.getLoginContextNames();
				result = 14;
				// Example: two login contexts give 30000 ms each, so both timing out costs about
				// 60 s in total. One or three contexts give 50000 ms per context.
				timeout = loginContextNames != null
						&& loginContextNames.length == 2 ? two_url_timeout : default_timeout;
				authThreadInterrupted = new HashMap();
				logger.debug_detailed("Timeout for authentication threads is:" + timeout);

				// Every context starts as not timed out; `authenticateUsingLoginContext` sets a
				// context's flag to true when its wait runs out.
				for (int i = 0; i < loginContextNames.length; i++) {
					authThreadInterrupted.put(loginContextNames[i], false);
				}

				// Tried in order until one returns 7, the code the success path of
				// `authenticationProcess` stores. Example: the first returns 15 and the second 7,
				// giving 7; if both fail, the second context's code is returned. An empty list
				// leaves the initial 14.
				for (int i = 0; i < loginContextNames.length; i++) {
					if (i != 0)
						logger.warning("Using backup login contect: "
								+ loginContextNames[i]);
					result = authenticateUsingLoginContext(loginContextNames[i],
							authInfo).getAuthenticationResult();
					if (result == 7){
						break;
					}
					logger.warning("Error result "
								+ NIAuthenticationFailureException
										.getTextForFailure(result)
								+ ", was given when authenticating with ESS Server for login context: "
								+ loginContextNames[i]);
				}
			}else{
				// There is a cached token for this username, try to use that instead.
				logger.debug_general("Cached token for username " + authInfo.getUsername() +
						" found.  Attempting authentication with that instead.");
				// The cached value carries token type and data, so this recursive call logs in
				// with the token through the same login-context loop instead of sending the
				// password.
				NIAuthenticationInfo tokenAuthInfo = (NIAuthenticationInfo)cachedTokens.get(authInfo);
				result = isAuthenticated(tokenAuthInfo);
				// Any result other than 7 means the cached token no longer works.
				if (result!=7){
					logger.debug_general("Cached token for username " 
									+ authInfo.getUsername() 
									+ " failed with " 
									+ NIAuthenticationFailureException.getTextForFailure(result)
									+ ".  Removing cached token from map, and" +
									" trying username/password auththentication instead.");
					// the cached credentials failed, so remove the cached token from the map and
					// authenticate with username and password.
					cachedTokens.remove(authInfo);
					// The entry was removed just before this call, so the retry takes the uncached
					// username/password path instead of reusing the same token again.
					return isAuthenticated(authInfo);
				}
				logger.debug_general("Cached token for username " + authInfo.getUsername() + " was valid.  " +
						"Remote authetication avoided.");
			}

		}
		
		// Builds a null-safe label, logging a placeholder instead of a username for a missing
		// `authInfo` or a token login.
		logger.debug_general("isAuthenticated is returning reason code " 
				+ NIAuthenticationFailureException.getTextForFailure(result)
				+ ", for user: " 
				+ ((authInfo==null)?"authInfo==null.":((authInfo.getUsername()==null)?"<TOKEN AUTHENTICATION>.":authInfo.getUsername())));
		
		return result;
	}

	/**
	 * Runs every login context of the given policy regardless of outcome and returns one result
	 * per context. It neither sets `timeout` nor resets the flag map, so it uses whatever the last
	 * `isAuthenticated` call left. The policy ID and URL inside each result come from this
	 * authenticator's own `policy` field.
	 */
	public NIPolicyTestResult[] test(NIAuthenticationPolicy policy,
			NIAuthenticationInfo authInfo) {
		String[] loginContextNames = ((NIEssAuthenticationPolicyImpl) policy)
				.getLoginContextNames();
		NIPolicyTestResult[] resultList = null;
		if (loginContextNames.length > 0){
			resultList = new NIPolicyTestResult[loginContextNames.length];
			for (int i = 0; i < loginContextNames.length; i++) {
				resultList[i] = authenticateUsingLoginContext(
						loginContextNames[i], authInfo);
			}
		}else{
			// With no login contexts, a single result carrying failure code 14 is returned, so
			// callers always get a non-empty array.
			resultList = new NIPolicyTestResult[1];
			resultList[0]  =new NIEssPolicyTestResultImpl(true, 0, 
				authInfo.getUsername(), new NIUserGroup[0], 
				new NIAuthenticationFailureException(14),
				14, 
				(NIAuthenticationPolicyID) policy.getID(), 
                (URL)null, new String[0], null, null);
		}
		return resultList;
	}

	/**
	 * Worker-thread body. It logs in, reads the principal, groups and credential token from the
	 * JAAS subject, and applies the policy's mapping rules. It reports through
	 * `currentAuthenticationResult`: the exception's code when login fails, 11 when no ESSNI group
	 * maps, 20 when the user would be both Admin and SecurityAdmin, 21 when no resource scope
	 * maps, and 7 on success.
	 */
	private void authenticationProcess(final String loginContextName,
			final NIAuthenticationInfo authInfo) {

		String username = null;
		List remoteGroupIds = new ArrayList();
		NIUserGroup[] niGroups = new NIUserGroup[0];
		TokenDescriptor tokenDescriptor = null;
		LoginContext loginContext;
		try {
			setupProperties(policy.getTrustStoreLocationOnHMC(), policy
					.getTrustStorePassword());
			/* Get some stuff from WebSphere. */
			loginContext = loginToEssServer(loginContextName, authInfo);
			// The login helpers return null only after a timeout, so this check also keeps the
			// code below from using a null `loginContext`.
			if (isTimedOut(loginContextName)) {
				return;
			}

		} catch (NIAuthenticationFailureException e) {
			// An abandoned worker must not write a result, because the caller has given up and a
			// newer attempt may already be waiting on the same field.
			if (isTimedOut(loginContextName)) {
				return;
			}

			currentAuthenticationResult = new NIEssPolicyTestResultImpl(true,
					0, authInfo.getUsername(), new NIUserGroup[0], e, e
							.getCode(),
					(NIAuthenticationPolicyID) policy.getID(),
					(URL)policy.getLoginContextNameToURLMapping().get(loginContextName),
					new String[0], authInfo.getTokenData(), authInfo
							.getTokenType());
			return;
		}
		username = getUserName(loginContext.getSubject());
		remoteGroupIds = getGroups(loginContext.getSubject());
		// A subject without group credentials is treated as having no groups, so the mapping and
		// `toArray` calls below still get a list.
		if (remoteGroupIds == null) {
			remoteGroupIds = new ArrayList();
		}

		// Recorded before any mapping check, so a login rejected below still leaves its remote
		// groups here for `getUserGroups`.
		remoteUserGroupMap.put(username, remoteGroupIds);
		/* For ease of processing, we always map to ESS user groups. */
		String essniGroupNames[] = policy.mapUserGroups(username,
				remoteGroupIds);

		/* Map the ESS usergroup into a set of sanctioned NIUserGroups. */
		niGroups = new NIUserGroup[essniGroupNames.length];

		// One lookup per mapped name, so `niGroups` has the same length as `essniGroupNames`. The
		// empty check below therefore tests whether the policy mapped any group at all.
		for (int i = 0; i < essniGroupNames.length; i++) {
			/* Map these groups and add them to the list as well. */
			niGroups[i] = NISecurityDatabaseManager.getDatabaseHelper()
					.getUserGroup(essniGroupNames[i]);

		}
		if (niGroups.length == 0) {
			logger
					.error("User's name/groups ("
							+ remoteGroupIds
							+ ") did not map to any ESSNI user group for user: "
							+ username);

			currentAuthenticationResult = new NIEssPolicyTestResultImpl(true,
					0, username, niGroups,
					new NIAuthenticationFailureException(
							11,
							"User \""
									+ username
									+ "\"'s name/groups ("
									+ remoteGroupIds
									+ ") did not map to any ESSNI user group"),
					11,
					(NIAuthenticationPolicyID) policy.getID(), (URL) policy
							.getLoginContextNameToURLMapping().get(
									loginContextName), (String[]) remoteGroupIds
							.toArray(new String[remoteGroupIds.size()]),
					authInfo.getTokenData(), authInfo.getTokenType());
			return;
		}
		
		/* A user may not be both Admin and SecurityAdmin. */
		if (NISecurityUtil.isAdminAccount(niGroups) && NISecurityUtil.isSecurityAdminAccount(niGroups)){
			logger
			.error("User \""
							+ username
							+ "\" was trying to login as both Admin and SecurityAdmin. FORBIDDEN!!!");
			// Code 20 is returned even though the remote login itself succeeded; no authorization
			// info or token is stored for this user.
			currentAuthenticationResult = new NIEssPolicyTestResultImpl(true,
					0, username, niGroups,
					new NIAuthenticationFailureException(
							20,
							"User \""
									+ username
									+ "\" was trying to login as both Admin and SecurityAdmin. FORBIDDEN!!!"),
					20,
					(NIAuthenticationPolicyID) policy.getID(), (URL) policy
							.getLoginContextNameToURLMapping().get(
									loginContextName), (String[]) remoteGroupIds
							.toArray(new String[remoteGroupIds.size()]),
					authInfo.getTokenData(), authInfo.getTokenType());
			return;
		}

		// A null scope from the policy rejects the login with code 21, again before any
		// authorization info is stored.
		String resourceScope = policy.mapUserResourceScope(username,
				remoteGroupIds, niGroups);
		if (resourceScope == null) {
			logger
					.error("User's scope/groups ("
							+ remoteGroupIds
							+ ") did not map to any compatible resource scope for user :"
							+ username);
			currentAuthenticationResult = new NIEssPolicyTestResultImpl(true,
					0, username, niGroups,
					new NIAuthenticationFailureException(
							21,
							"User \""
									+ username
									+ "\"'s name/groups ("
									+ remoteGroupIds
									+ ") did not map to any compatible resource scope"),
					21,
					(NIAuthenticationPolicyID) policy.getID(), (URL) policy
							.getLoginContextNameToURLMapping().get(
									loginContextName), (String[]) remoteGroupIds
							.toArray(new String[remoteGroupIds.size()]),
					authInfo.getTokenData(), authInfo.getTokenType());
			return;
		}

		// Reached only after the group, role and scope checks pass; `getAuthorizationInfo` later
		// returns this entry for the same `authInfo`.
		authorizationInfoMapping.put(authInfo, new NIAuthorizationInfo(
				username, essniGroupNames, resourceScope));

		/* Get the CredToken so that it can be cached and returned. */
		CredToken credToken = getCredToken(loginContext.getSubject());

		// An expired or destroyed token is only logged, and `tokenDescriptor` stays null. The
		// login still succeeds, but nothing is cached and the result carries no token data.
		if (credToken != null) {
			try {

				tokenDescriptor = credToken.getTokenDescriptor();
			} catch (CredentialExpiredException e) {
				logger.error("ERROR: CredToken is expired. " + e.getMessage());
			} catch (CredentialDestroyedException e) {
				logger
						.error("ERROR: CredToken is destroyed. "
								+ e.getMessage());
			}
		}
		// A token login arrives with a null username, so its own token is never cached again under
		// itself.
		if (tokenDescriptor != null && authInfo.getUsername() != null) {
			// Only cache this token if the authentication used a username
			// rather than a token descriptor.
			NIAuthenticationInfo tokenAuthInfo = new NIAuthenticationInfo(
					tokenDescriptor.getRequestedTokenType(), tokenDescriptor
							.getToken().getBytes());

			cachedTokens.put(authInfo, tokenAuthInfo);
		}
		// Code 7 marks success and is the value `isAuthenticated` stops its context loop on.
		currentAuthenticationResult = new NIEssPolicyTestResultImpl(true, 0,
				username, niGroups, null, 7,
				(NIAuthenticationPolicyID) policy.getID(), (URL) policy
						.getLoginContextNameToURLMapping().get(
								loginContextName), (String[]) remoteGroupIds
						.toArray(new String[remoteGroupIds.size()]),
				tokenDescriptor != null ? tokenDescriptor.getToken().getBytes()
						: null, tokenDescriptor != null ? tokenDescriptor
						.getRequestedTokenType() : null);
	}

	/**
	 * Runs one timed attempt for a login context and returns the worker's result, or a prepared
	 * failure with code 18 when no result arrives in time.
	 */
	private NIEssPolicyTestResult authenticateUsingLoginContext(
			final String loginContextName, final NIAuthenticationInfo authInfo) {
		final String username = ((authInfo==null)?"authInfo==null.":((authInfo.getUsername()==null)?"<TOKEN AUTHENTICATION>.":authInfo.getUsername()));
		NIEssPolicyTestResult result = new NIEssPolicyTestResultImpl(true, 0,
				authInfo.getUsername(), new NIUserGroup[0],
				new NIAuthenticationFailureException(
						18,
						"User \""
								+ username
								+ "\" failed to authenticate due to no response was sent back from remote authenticaction server"),
				18,
				(NIAuthenticationPolicyID) policy.getID(), (URL) policy
						.getLoginContextNameToURLMapping().get(
								loginContextName), new String[0], authInfo
						.getTokenData(), authInfo.getTokenType());
		// Once five consecutive attempts have timed out, no more worker threads are started.
		if (stopTimes == 5) {
			logger
					.warning("The time of calling authenticationThread.stop() reached 5, directly return reason code "
							+ NIAuthenticationFailureException
									.getTextForFailure(18)
							+ ", for user: " + username);

			return result;
		}
		synchronized (essClientMutex) {
			// Cleared under the class-wide lock so that the wait loop below only ends on this
			// attempt's result.
			currentAuthenticationResult = null;

			synchronized (timeOutMutex) {
				/*
				 * Run the authentication process in a separate thread so that
				 * it can be timed out.
				 */
				final Thread authenticationThread = new Thread() {
					// The worker's notify needs `timeOutMutex`, which the caller holds from before
					// `start()` until it calls `wait`. This means the notify cannot happen before
					// the caller is waiting.
					public void run() {
						long startTime = System.currentTimeMillis();
						authenticationProcess(loginContextName, authInfo);
						long millisecondsTaken = System.currentTimeMillis()-startTime;
						logger.debug_general("Authentication for user " + username + " cost " + 
								millisecondsTaken + "ms.");
						synchronized (timeOutMutex) {
							timeOutMutex.notify();
						}
					}
				};
				// Set before `start()` so that `isTimedOut`, called on the worker, sees this
				// thread as the current attempt.
				currentAuthenticationThread = authenticationThread;
				authenticationThread.start();
	
				boolean callerInterrupted = false;
				try {
					// Waits until a result is set or the timeout passes. The null check below
					// tells the two apart.
					long waitTime = timeout > 0 ? timeout : default_timeout;
					long deadline = System.currentTimeMillis() + waitTime;
					// The loop guards against spurious wakeups. Example: with a 30000 ms timeout
					// and an early wakeup at 12000 ms with no result, it waits the remaining 18000
					// ms.
					while (currentAuthenticationResult == null && waitTime > 0) {
						timeOutMutex.wait(waitTime);
						waitTime = deadline - System.currentTimeMillis();
					}
				} catch (InterruptedException e) {
					logger.throwable(e);
					// The interrupt status is restored for the caller. The flag keeps this
					// abandoned attempt from counting toward the limit of five.
					callerInterrupted = true;
					Thread.currentThread().interrupt();
				}
	
				if (currentAuthenticationResult != null) {
					result = currentAuthenticationResult;
					stopTimes = 0;
				} else {
					logger
							.error("No response was sent back from remote authenticaction server for user "
									+ username);
					// Marks the context and clears the current thread, so the worker's next
					// `isTimedOut` check fails. `interrupt()` can then wake the worker if it is
					// blocked in an interruptible call.
					if (authThreadInterrupted != null) {
						authThreadInterrupted.put(loginContextName, true);
					}
					currentAuthenticationThread = null;

					authenticationThread.interrupt();
					
					if (!callerInterrupted) {
						stopTimes++;
					}
					logger.warning("The " + stopTimes
							+ "th time to call the method stop() to close thread.");
				}
			}
		}
		return result;
	}

	/**
	 * Sets JVM-wide system and security properties on every attempt, so they affect the whole
	 * process. It then refreshes the JAAS configuration so it is re-read from the policy's config
	 * file.
	 */
	private void setupProperties(String trustStorePath, String trustStorePwd)
			throws NIAuthenticationFailureException {

		/* Set up the jaas.config file and point WebSphere at it. */
		System.setProperty("java.security.auth.login.config",
				(policy.getJaasConfigFileLocation() == null) ? ""
						: policy.getJaasConfigFileLocation());

		/* Set up WebSphere for calling the ESS Server */
		System.setProperty("java.protocol.handler.pkgs",
				"com.ibm.net.ssl.www2.protocol");
		// A null trust store path or password is stored as an empty string, because
		// `System.setProperty` rejects null values.
		System.setProperty("javax.net.ssl.trustStore",
				(trustStorePath == null) ? "" : trustStorePath);
		System.setProperty("javax.net.ssl.trustStorePassword",
				(trustStorePwd == null) ? "" : trustStorePwd);

		Security
				.setProperty(
						"ssl.SocketFactory.provider",
						"com.ibm.storage.ess.ni.security.authentication.NISSLSocketFactory");

		Configuration config = Configuration.getConfiguration();

		config.refresh();

		/* Open the firewall for the ESS. */

		List urlList = policy.getAuthenticationServiceURLs();
		// Each authentication service URL has its host and port opened through `NIEKMPort`. A URL
		// without an explicit port gives -1 from `getPort()`, which is passed on unchanged.
		for (int urlIndex = 0; urlIndex < urlList.size(); urlIndex++) {
			URL url = (URL) urlList.get(urlIndex);
			int port = url.getPort();
			// Brackets are stripped from IPv6 literals, for example "[fd00::1]" becomes "fd00::1".
			String ip = url.getHost().replace("[", "").replace("]", "");
			logger.debug_general("Enabling port: " + port + " ip: " + ip);

			NIEKMPort.enable(ip, port);
		}

	}

	/**
	 * Chooses username/password login when a username is present and token login otherwise. Both
	 * use a `SecurityDescriptor` built from the policy's application credentials, where a null
	 * application password stays null.
	 */
	private LoginContext loginToEssServer(String loginContextName,
			NIAuthenticationInfo authInfo)
			throws NIAuthenticationFailureException {
		LoginContext loginContext = null;

		SecurityDescriptor securityDescriptor = null;

		securityDescriptor = new SecurityDescriptor(policy
				.getWebsphereApplictionUsername(), policy
				.getWebsphereApplicationPassword() == null ? null : policy
				.getWebsphereApplicationPassword().toCharArray());

		if (authInfo.getUsername() != null) {
			loginContext = userNamePwdLogin(loginContextName, authInfo
					.getUsername(), authInfo.getPassword(), securityDescriptor);
		} else {
			TokenDescriptor tokenDescriptor = new TokenDescriptor(new String(
					authInfo.getTokenData()), authInfo.getTokenType(), null,
					null, null);
			loginContext = tokenDescriptorLogin(loginContextName,
					tokenDescriptor, securityDescriptor);
		}

		return loginContext;
	}

	/**
	 * Returns the name of the first principal in the subject's principal set, or null when there
	 * is none. With several principals, which one is used depends on the set's iteration order.
	 */
	private String getUserName(Subject subject) {
		String pName;

		/* Extract the user name from the subject's principals. */
		Set set = subject.getPrincipals(Principal.class);
		if (set.isEmpty()) {
			logger.error("ERROR: getUserName - getPrincipals returned NULL");
			return null;
		}

		Iterator it = set.iterator();
		Principal principal = (Principal) it.next();
		pName = principal.getName();

		return pName;
	}

	/**
	 * Returns the group ids of the first `Group` public credential, or null when the subject has
	 * none; the caller substitutes an empty list.
	 */
	private List getGroups(Subject subject) {
		ArrayList groupIds;

		/* Extract the group list from the subject's public credentials. */
		Set set = subject.getPublicCredentials(Group.class);
		if (set.isEmpty()) {
			logger
					.error("ERROR: getGroups - getPublicCredentials(Group) returned NULL");
			return null;
		}

		Iterator it = set.iterator();
		Group group = (Group) it.next();
		groupIds = group.getGroupIds();

		return groupIds;
	}

	/**
	 * Returns the first `CredToken` public credential, or null when none is present, in which case
	 * no token is cached or returned.
	 */
	private CredToken getCredToken(Subject subject) {

		/* Extract the CredToken from the subject's public credentials. */
		Set set = subject.getPublicCredentials(CredToken.class);

		if (set.isEmpty()) {
			logger
					.error("ERROR: getCredToken - getPublicCredentials(CredToken) returned NULL");
			return null;
		}

		Iterator it = set.iterator();
		CredToken credToken = (CredToken) it.next();

		return credToken;
	}

	private LoginContext userNamePwdLogin(String loginContextName,
			String userName, String password,
			SecurityDescriptor securityDescriptor)
			throws NIAuthenticationFailureException {
		LoginContext loginContext = null;

		// Null username or password fails with code 5 before any login context is created.
		if (userName == null)
			throw new NIAuthenticationFailureException(
                    5,
					"Username given is null.");

		if (password == null)
			throw new NIAuthenticationFailureException(
                    5,
					"Password given is null.");

		/* Create the login context for the given (user name,password) pair. */
		try {
			UserNamePasswordCallbackHandler callbackHandler = new UserNamePasswordCallbackHandler(
					userName, password.toCharArray(), securityDescriptor);

			// The context name must exist in the JAAS configuration refreshed by
			// `setupProperties`; otherwise the constructor throws and this method reports code 4.
			loginContext = new LoginContext(loginContextName, callbackHandler);
		} catch (LoginException loginExc) {
			throw new NIAuthenticationFailureException(
                    4,
					"ERROR(LoginException): Cannot create LoginContext. "
							+ loginExc.getMessage());
		} catch (SecurityException secExc) {
			throw new NIAuthenticationFailureException(
                    4,
					"ERROR(SecurityException): Cannot create LoginContext. "
							+ secExc.getMessage());
		}

		/* Log in. If it fails then tell the user and exit. */
		try {
			loginContext.login();

			// Returns null instead of throwing when the attempt was abandoned, so a late worker
			// stays silent.
			if (isTimedOut(loginContextName)) {
				logger
						.warning("Authentication thread for loginContext "
								+ loginContextName + " has timed out.");
				return null;
			}

		} catch (LoginException logExc) {

			// The failure code is computed from the exception message before the timeout check, so
			// the log line has the mapped code even for an abandoned attempt.
			int essniAuthenticationError = convertToAuthenticationFailureResult(logExc);
			logger.debug_general("LoginException (ESSNI error: " + essniAuthenticationError +
					") received for user " + userName + ", in login context " + loginContextName + ": " +
					logExc.getMessage());
			if (isTimedOut(loginContextName)) {
				logger
						.error("Authentication thread for loginContext "
								+ loginContextName + " has timed out.");
				return null;
			}

			throw new NIAuthenticationFailureException(
					essniAuthenticationError,
					"ERROR: login failed:" + logExc.getMessage());
		}

		return loginContext;
	}

	private LoginContext tokenDescriptorLogin(String loginContextName,
			TokenDescriptor tokenDescriptor,
			SecurityDescriptor securityDescriptor)
			throws NIAuthenticationFailureException {
		LoginContext loginContext = null;

		if (tokenDescriptor == null)
			throw new NIAuthenticationFailureException(
                    5,
					"token given is null.");

		/* Create the login context for the given token. */
		try {
			// Same flow as the username login: creation failures give code 4, a timeout gives
			// null, and login failures give the code mapped from the message.
			TokenCallbackHandler callbackHandler = new TokenCallbackHandler();

			callbackHandler.setTokenDescriptor(tokenDescriptor);
			callbackHandler.setSecurityDescriptor(securityDescriptor);

			loginContext = new LoginContext(loginContextName, callbackHandler);
		} catch (LoginException loginExc) {
			throw new NIAuthenticationFailureException(
                    4,
					"ERROR(LoginException): Cannot create LoginContext. "
							+ loginExc.getMessage());
		} catch (SecurityException secExc) {
			throw new NIAuthenticationFailureException(
                    4,
					"ERROR(SecurityException): Cannot create LoginContext. "
							+ secExc.getMessage());
		}

		/* Log in. If it fails then tell the user and exit. */
		try {
			loginContext.login();

			if (isTimedOut(loginContextName)) {
				logger
						.warning("Authentication thread for loginContext "
								+ loginContextName + " has timed out.");
				return null;
			}

		} catch (LoginException logExc) {
			int essniAuthenticationError = convertToAuthenticationFailureResult(logExc);
			logger.debug_general("LoginException  (ESSNI error: " + essniAuthenticationError +
					") received for token of type " + tokenDescriptor.getInputTokenType() +
					", in login context " + loginContextName + ": " + logExc.getMessage());
			if (isTimedOut(loginContextName)) {
				logger
						.error("Authentication thread for loginContext "
								+ loginContextName + " has timed out.");
				return null;
			}

			throw new NIAuthenticationFailureException(
					essniAuthenticationError,
					"ERROR: login failed:" + logExc.getMessage());
		}

		return loginContext;
	}

	/**
	 * Matches substrings of the login exception's message, checked in order, and the first match
	 * wins. Example: a message containing both "Authentication failed" and
	 * "java.net.ConnectException" gives 10. A message with none of the listed texts gives 4.
	 */
	private int convertToAuthenticationFailureResult(
			LoginException logExc) {
		int result;

		/* Map known login error messages to ESSNI authentication failure codes. */
		String errorMsg = logExc.getMessage();
		if (errorMsg.indexOf("Authentication failed") != -1) {

			result = 10;

		} else if ((errorMsg.indexOf("java.net.UnknownHostException") != -1)
				|| (errorMsg.indexOf("(404)Not Found") != -1)
				|| (errorMsg
						.indexOf("The AXIS engine could not find a target service to invoke!") != -1)) {

			result = 15;

		}
		else if ((errorMsg.indexOf("javax.net.ssl.SSLHandshakeException") != -1)
				|| (errorMsg.indexOf("javax.net.ssl.SSLException") != -1)) {

			result = 16;

		}
		else if ((errorMsg.indexOf("java.net.ConnectException") != -1)
				|| (errorMsg.indexOf("(401)Unauthorized") != -1)) {

			result = 17;

		}
		else if (errorMsg
				.indexOf("java.net.SocketException: Operation timed out") != -1) {

			result = 18;

		}
		else if (errorMsg
				.indexOf("The specified RequestSecurityToken is not understood") != -1) {

			result = 19;

		}
		else if (errorMsg.indexOf("The request data is out-of-date") != -1) {

			result = 13;

		} else {
			result = 4;
		}

		return result;
	}

	private boolean isTimedOut(String loginContextName) {
		HashMap<String, Boolean> flags = authThreadInterrupted;
		// The map reference is read once into `flags`. True when this thread is no longer the
		// attempt the caller waits for, either because it was cleared or a newer attempt replaced
		// it, or when this context's flag was set.
		return Thread.currentThread() != currentAuthenticationThread
				|| (flags != null && Boolean.TRUE.equals(flags.get(loginContextName)));
	}

	public NIAuthorizationInfo getAuthorizationInfo(
			NIAuthenticationInfo authInfo) {
		// Null when no login with this `authInfo` passed all mapping checks.
		return (NIAuthorizationInfo) authorizationInfoMapping.get(authInfo);
	}

	/**
	 * Re-maps the stored remote groups through the current policy on every call, so mapping
	 * changes apply without a new login. Returns null for a user with no recorded login.
	 */
	public String[] getUserGroups(String username) {
		List remoteGroups = (List) remoteUserGroupMap.get(username);
		if (remoteGroups != null) {
			String essniGroupNames[] = policy.mapUserGroups(username,
					remoteGroups);
			return essniGroupNames;
		}
		return null;
	}


}
