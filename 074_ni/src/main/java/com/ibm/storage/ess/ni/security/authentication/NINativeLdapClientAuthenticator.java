/*
 * Authenticates a user against a policy's LDAP server URLs through a JAAS login, then maps the
 * returned LDAP user and groups onto ESSNI user groups and a resource scope. isAuthenticated walks
 * the URLs in order and calls one of two authenticate overloads. Each overload gathers the policy
 * settings, turning nulls into empty strings, and passes them to authenticateCommon.
 * authenticateCommon validates the DN placeholders, parses the URL, sets the process-wide trust
 * store and JAAS properties, opens the firewall port and runs the login. A successful login caches
 * the raw groups in extUserGroupsMapping and stores an NIAuthorizationInfo in the inherited
 * authorizationInfoMapping, which getAuthorizationInfo, getUserGroups and getExternalGroups read
 * later. The test methods run the same path once per URL and return every result instead of
 * stopping early.
 */
package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIFirewallUtils;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NINativeLdapPolicyTestResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NINativeLdapEncryptionPwdManager;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecurityFileImplementation;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NIUserScopeRules;
import com.ibm.storage.ladp.jaas.callback.LDAPJavaCallbackHandler;
import com.ibm.storage.ldap.exception.LDAPException;
import com.ibm.storage.ldap.exception.LDAPReturnCode;
import com.ibm.storage.ldap.jaas.LDAPGroup;
import com.ibm.storage.ldap.jaas.LDAPPrincipal;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.Subject;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/*
 * Native Ldap Client Authenticator
 * Authenticates users through the native LDAP client via JAAS
 */
public class NINativeLdapClientAuthenticator extends NIClientAuthenticatorBase implements NIClientAuthenticator {

	/* Instance Variables */
	private final NINativeLdapAuthenticationPolicyImpl policy;
	/**
	 * Keyed by the external user name taken from the login's first LDAPPrincipal; each login that
	 * gets past the LDAP bind overwrites the entry for that name, and nothing in this class
	 * removes entries. If the subject holds no LDAPPrincipal the key is null, which HashMap
	 * accepts.
	 */
	private HashMap<String, List<String>> extUserGroupsMapping; 
	/**
	 * Shared manager that returns the decrypted bind password cached for a policy ID; it is
	 * consulted only when the policy reports a non-null bind password.
	 */
	private NINativeLdapEncryptionPwdManager ldapEncPwdManager = null; 
	
	// Placeholder patterns (regular expressions) for the DN placeholders
	private static final String REQ_COMMON_PLACE_HOLDER = "\\{0\\}";
	/**
	 * The braces are escaped because countMatches compiles these strings as regular expressions,
	 * and an unescaped {0} or {USERNAME} would not match the literal placeholder text.
	 */
	private static final String REQ_BIND_PLACE_HOLDER = "\\{USERNAME\\}";
	private static final String REQ_GROUP_PLACE_HOLDER = "\\{GROUPNAME\\}";
	
	// ESSNI Logging
	private static final Logger logger = NILoggerFactory.getLogger(NINativeLdapClientAuthenticator.class);

	/**
	 * The policy argument is cast to NINativeLdapAuthenticationPolicyImpl, so any other
	 * implementation throws ClassCastException here. The policy is kept for the authenticator's
	 * lifetime, and its settings are read again on every authentication, so later policy changes
	 * take effect on the next attempt.
	 */
	public NINativeLdapClientAuthenticator(NINativeLdapAuthenticationPolicy policy) {
		super();
		this.policy = (NINativeLdapAuthenticationPolicyImpl) policy;
		this.extUserGroupsMapping = new HashMap<>();
		this.ldapEncPwdManager = NINativeLdapEncryptionPwdManager.getInstance();
	}

	/**
	 * Authenticate the user against the LDAP server(s)
	 */
	@Override
	public int isAuthenticated(NIAuthenticationInfo authInfo) {
		logger.debug_general("(NativeLdap) isAuthenticated called for user: " + ((authInfo != null) ? authInfo.getUsername() : null));
		
		// A null authInfo is rejected with code 5 before anything dereferences it; the debug line
		// above already guards its own access with a null check.
		if(authInfo == null){
			logger.debug_general("(NativeLdap) isAuthenticated is returning the " + NIAuthenticationFailureException.getTextForFailure(5) + " code for user: authInfo==null");
			return 5;
		}
		
		// If local admin is enabled, the local admin user is authenticated locally
		if( policy.isLocalAdminEnabled() && policy.getLocalAdminUseName() != null && policy.getLocalAdminUseName().equals(authInfo.getUsername()) ) {
			// The local admin skips LDAP entirely. The name comparison is exact and
			// case-sensitive, and the inherited isLocalAuthenticated decides the outcome, so its
			// code is returned without contacting any server even when LDAP servers are
			// configured.
			logger.debug_general("(NativeLdap) isAuthenticated is using local authentication for local admin enabled.");
			long startTime = System.currentTimeMillis();
			int result = isLocalAuthenticated(authInfo, true);
			long millisecondsTaken = System.currentTimeMillis() - startTime;
			logger.debug_general("(NativeLdap) Local authentication for local admin cost " + millisecondsTaken + "ms.");
			return result;
		}
		
		// rc stays 0 only when the policy lists no URLs; in that case 0 is returned and no server
		// is tried.
		int rc = 0;
		// try each LDAP server in order
		List<String> ldapURLs = policy.getLdapServerURLs();
		// URLs are tried in policy order, the first being the primary. The loop ends at the first
		// result of 7, which authenticateCommon returns only on its full success path, or at the
		// first failure whose result forbids retry. Otherwise rc ends as the code from the last
		// server tried.
		for (int i = 0; i < ldapURLs.size(); i++) {
			String ldapURL = ldapURLs.get(i);
			if (i != 0) // no need to print message for primary
				logger.warning("(NativeLdap) Using backup ldap url: " + ldapURL);
			long startTime = System.currentTimeMillis();
			NIPolicyTestResult testResult = authenticate(ldapURL, authInfo);
			rc = testResult.getAuthenticationResult();
			long millisecondsTaken = System.currentTimeMillis() - startTime;
			logger.debug_general("(NativeLdap) Authentication for user " + authInfo.getUsername()
					+ " cost " + millisecondsTaken + "ms.");
			// Stop on success or fatal error
			if( rc == 7 ) {
				break;
			}else{
				// The cast holds because every result built in authenticateCommon is an
				// NINativeLdapPolicyTestResultImpl. Only the LoginException path sets the retry
				// flag explicitly. For example, an LDAP error code 49 from the primary URL stops
				// the loop here, so the backups are never contacted; an unreachable host lets the
				// next URL run.
				if ( ! ( (NINativeLdapPolicyTestResultImpl) testResult ).isAllowRetryNextURL() ) {
					logger.warning("NativeLdap) Avoiding use of backup ldap url since authentication problem detected" +
							" for user: " + authInfo.getUsername() + ", Error result " +
							NIAuthenticationFailureException.getTextForFailure(rc) + 
							", was given when authenticating with LDAP server " +
							ldapURL + " through native ldap client.");
					break;
				}
				// Retry is allowed, so the failure is only logged and the next URL's code will
				// replace rc.
				logger.warning("(NativeLdap) Error result " + 
						NIAuthenticationFailureException.getTextForFailure(rc) + 
						", was given when authenticating with LDAP server " +
						ldapURL + " through native ldap client.");
			}
		}
		
		logger.debug_general("(NativeLdap) isAuthenticated is returning reason code " + NIAuthenticationFailureException.getTextForFailure(rc) + ", for user: " + authInfo.getUsername());
		return rc;
	}

	/*
	 * authenticate with new trust store and password. This is only used for LDAP test
	 */
	protected int isAuthenticated(NIAuthenticationInfo authInfo, String trustStoreLocation,
			String trustStorePassword) {
		// Same URL walk as the public isAuthenticated, but with a caller-supplied trust store and
		// without the null check or local-admin shortcut, so authInfo must be non-null here.
		int rc = 0;
		// try each LDAP server in order
		List<String> ldapURLs = policy.getLdapServerURLs();
		for (int i = 0; i < ldapURLs.size(); i++) {
			String ldapURL = ldapURLs.get(i);
			if (i != 0)
				logger.warning("(NativeLdap) Using backup ldap url: " + ldapURL);
			long startTime = System.currentTimeMillis();
			// This overload uses the given trust store location and password instead of the
			// policy's HMC trust store settings; all other settings still come from the policy.
			NIPolicyTestResult testResult = authenticate(ldapURL, authInfo, trustStoreLocation, trustStorePassword);
			rc = testResult.getAuthenticationResult();
			long millisecondsTaken = System.currentTimeMillis() - startTime;
			logger.debug_general("(NativeLdap) Authentication for user " + authInfo.getUsername()
					+ " cost " + millisecondsTaken + "ms.");
			// Stop on success or fatal error
			if( rc == 7 ) {
				break;
			}else{
				if ( ! ( (NINativeLdapPolicyTestResultImpl) testResult ).isAllowRetryNextURL() ) {
					logger.warning("NativeLdap) Avoiding use of backup ldap url since authentication problem detected" +
							" for user: " + authInfo.getUsername() + ", Error result " +
							NIAuthenticationFailureException.getTextForFailure(rc) + 
							", was given when authenticating with LDAP server " +
							ldapURL + " through native ldap client.");
					break;
				}
				logger.warning("(NativeLdap) Error result " + 
						NIAuthenticationFailureException.getTextForFailure(rc) + 
						", was given when authenticating with LDAP server " +
						ldapURL + " through native ldap client.");
			}
		}
		logger.debug_general("(NativeLdap) isAuthenticated is returning reason code " + NIAuthenticationFailureException.getTextForFailure(rc) + ", for user: " + authInfo.getUsername());
		return rc;
	}

	// for LDAP test with new trust store and password
	private NIPolicyTestResult authenticate(String ldapURL, NIAuthenticationInfo authInfo, String trustStoreLocation,
			String trustStorePassword) {
		logger.debug_general("(RSA+LDAP) Authenticating user " + authInfo.getUsername() + " with LDAP server " + ldapURL);
		
		// Native Ldap specific data overrides
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) policy.getID();
		
		// Each optional string setting defaults to empty, so authenticateCommon can call isEmpty
		// and pass the values to the handler without null checks. The two authenticate overloads
		// differ only in where the trust store location and password come from.
		String userBaseDistName = policy.getUserBaseDistinguishedName() != null ?
				policy.getUserBaseDistinguishedName() : "";
		
		String groupBaseDistName = policy.getGroupBaseDistinguishedName() != null ?
				policy.getGroupBaseDistinguishedName() : "";
		
		String usernameAttr = policy.getUsernameAttribute() != null ?
				policy.getUsernameAttribute() : "";
		
		String groupnameAttr = policy.getGroupnameAttribute() != null ?
				policy.getGroupnameAttribute() : "";
				
		String groupMemberAttr = policy.getGroupMemberAttribute() != null ?
				policy.getGroupMemberAttribute() : "";
		
		String bindDNPlaceholder = policy.getBindDNPlaceholder() != null ?
				policy.getBindDNPlaceholder() : "";
		
		String groupDNPlaceholder = policy.getGroupDNPlaceholder() != null ?
				policy.getGroupDNPlaceholder() : "";
		
		String bindUser = policy.getBindUser() != null ?
				policy.getBindUser() : "";
						
		// The bind password is taken from the manager's decrypted cache for this policy ID, and
		// only when the policy holds a bind password. Otherwise decryptedBindPass and bindPass
		// both stay null, and the handler receives a null bind password.
		String decryptedBindPass = policy.getBindPassword(true) != null ? ldapEncPwdManager.getCacheBindPasswordDecrypted(policyID) : null;

		char[] bindPass = null;
		if( decryptedBindPass != null ) {
			bindPass = decryptedBindPass.toCharArray();
		}
		
		String usernameFilter = policy.getUsernameFilter() != null ?
				policy.getUsernameFilter() : "";
		
		String groupnameFilter = policy.getGroupnameFilter() != null ?
				policy.getGroupnameFilter() : "";
		
		// Unlike the strings, the registered group list is passed on as returned;
		// authenticateCommon calls toString on it for its debug log, so the list must not be null.
		List<String> registeredGrps = policy.getRegisteredGroups();
		
		// A null trust store password from the caller becomes empty, matching the defaulting of
		// the policy's own password in the other overload, because authenticateCommon calls
		// isEmpty on it.
		return authenticateCommon(ldapURL, authInfo, trustStoreLocation,
				trustStorePassword != null ? trustStorePassword : "",
				userBaseDistName,
				groupBaseDistName,
				usernameAttr,
				groupnameAttr,
				groupMemberAttr,
				bindDNPlaceholder,
				groupDNPlaceholder,
				bindUser,
				decryptedBindPass,
				bindPass,
				usernameFilter,
				groupnameFilter,
				registeredGrps);
	}

	// authenticate with authInfo and the LDAP server and trust store info
	// provided by the policy
	private NIPolicyTestResult authenticate(String ldapURL,	NIAuthenticationInfo authInfo) {
		logger.debug_general("(NativeLdap) Authenticating user " + authInfo.getUsername() + " with LDAP server " + ldapURL
				+ " through native ldap client");
		
		// Native Ldap specific data overrides
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) policy.getID();
		
		// Trust store location and password come from the policy here; normal logins and
		// test(policy, authInfo) both use this overload.
		String trustStoreLocation = policy.getTrustStoreLocationOnHMC() != null ?
				policy.getTrustStoreLocationOnHMC() : "";
				
		String trustStorePassword = policy.getTrustStorePassword() != null ? 
				policy.getTrustStorePassword() : "";
				
		String userBaseDistName = policy.getUserBaseDistinguishedName() != null ?
				policy.getUserBaseDistinguishedName() : "";
		
		String groupBaseDistName = policy.getGroupBaseDistinguishedName() != null ?
				policy.getGroupBaseDistinguishedName() : "";
		
		String usernameAttr = policy.getUsernameAttribute() != null ?
				policy.getUsernameAttribute() : "";
		
		String groupnameAttr = policy.getGroupnameAttribute() != null ?
				policy.getGroupnameAttribute() : "";
						
		String groupMemberAttr = policy.getGroupMemberAttribute() != null ?
				policy.getGroupMemberAttribute() : "";
				
		String bindDNPlaceholder = policy.getBindDNPlaceholder() != null ?
				policy.getBindDNPlaceholder() : "";
		
		String groupDNPlaceholder = policy.getGroupDNPlaceholder() != null ?
				policy.getGroupDNPlaceholder() : "";
							
		String bindUser = policy.getBindUser() != null ?
				policy.getBindUser() : "";		
								
		String decryptedBindPass = policy.getBindPassword(true) != null ? ldapEncPwdManager.getCacheBindPasswordDecrypted(policyID) : null;
	
		char[] bindPass = null;
		if( decryptedBindPass != null ) {
			bindPass = decryptedBindPass.toCharArray();
		}
		
		String usernameFilter = policy.getUsernameFilter() != null ?
				policy.getUsernameFilter() : "";
		
		String groupnameFilter = policy.getGroupnameFilter() != null ?
				policy.getGroupnameFilter() : "";
		
		List<String> registeredGrps = policy.getRegisteredGroups();
		
		return authenticateCommon(ldapURL, authInfo, trustStoreLocation,
				trustStorePassword,
				userBaseDistName,
				groupBaseDistName,
				usernameAttr,
				groupnameAttr,
				groupMemberAttr,
				bindDNPlaceholder,
				groupDNPlaceholder,
				bindUser,
				decryptedBindPass,
				bindPass,
				usernameFilter,
				groupnameFilter,
				registeredGrps);
	}
	
	/**
	 * Runs one login attempt against one URL and turns each anticipated failure into a result.
	 * Placeholder errors yield 24 or 25, a malformed URL yields 5, and a LoginContext that cannot
	 * be created yields 0. A failed login yields the converted LDAP code. A login that succeeds
	 * yields 11, 20, 21 or 7, depending on the group and scope mapping.
	 */
	private NIPolicyTestResult authenticateCommon(String ldapURL, NIAuthenticationInfo authInfo, String trustStoreLocation,
			String trustStorePassword, String userBaseDistName, String groupBaseDistName, String usernameAttr,
			String groupnameAttr, String groupMemberAttr, String bindDNPlaceholder, String groupDNPlaceholder,
			String bindUser, String decryptedBindPass, char[] bindPass, String usernameFilter, String groupnameFilter,
			List<String> registeredGrps) {
		NINativeLdapPolicyTestResultImpl result = null;
		
		// Validate place holders
		if( !bindDNPlaceholder.isEmpty() || !groupDNPlaceholder.isEmpty() ) {
			// Placeholders are checked only when at least one is set. A non-null result means one
			// is malformed, and the method returns before URL parsing, system properties or the
			// firewall are touched.
			result = validatePlaceHolders(bindDNPlaceholder, groupDNPlaceholder, authInfo, ldapURL);
			if( result != null ) {
				return result;
			}	
		}
		
		// Parse the LDAP URL
		String hostname = null;
		int port = 0;
		String ip = null;
		URI uri = null;
		boolean tls = false;
		try {
			uri = new URI(ldapURL);
			port = uri.getPort();
			hostname = uri.getHost();
			ip = hostname.replace("[", "").replace("]", "");
			tls = ldapURL.startsWith("ldaps");
		} catch (URISyntaxException e) {
			logger.error("(NativeLdap) URISyntaxException received for user: " + authInfo.getUsername() + ", in ldap server: " + ldapURL + ", message: " + e.getMessage());
			result = new NINativeLdapPolicyTestResultImpl(true, 0, authInfo.getUsername(), new NIUserGroup[0], new NIAuthenticationFailureException(5, "ERROR (URISyntaxException): Invalid LDAP URL: " + e.getMessage()), 
					ldapURL, 5, 
					(NIAuthenticationPolicyID) policy.getID());
			return result;
		}
		
		// The password is logged only as a marker: an empty value prints nothing, a
		// whitespace-only value prints NA, and anything else prints asterisks.
		logger.debug_general("(NativeLdap) Using trustStore: " + trustStoreLocation + ", pwd:" + ((trustStorePassword.isEmpty()) ? "" : (!trustStorePassword.trim().isEmpty()) ? "*****" : "NA"));
			
		// Set native ldap client properties
		System.setProperty("java.security.auth.login.config", NISecurityFileImplementation.NATIVE_LDAP_JAAS_CONFIG_FILE_LOCATION);
		// These are process-wide system properties, rewritten on every attempt. They must be set
		// before the configuration refresh and the login below, so that the trust store of the
		// current policy or test is the one in effect for this connection.
		System.setProperty("javax.net.ssl.trustStore", trustStoreLocation);
		System.setProperty("javax.net.ssl.trustStorePassword", trustStorePassword);
		
		// Load the JAAS configuration
		Configuration config = Configuration.getConfiguration();
		// refresh makes JAAS reread the file named by java.security.auth.login.config, which was
		// just set, so the nativeLdapAuth entry used below reflects that file.
		config.refresh();
		
		// Make sure the LDAP server port is enabled in the firewall
		if (port > 0) {
			logger.debug_general("(NativeLdap) Calling firewall utility to check whether port " + port
					+ " is enabled on ip: " + hostname);
			// The port is opened only when it is positive. With no port in the URL, only a warning
			// is logged and the login still goes ahead.
			NIFirewallUtils.enablePort(hostname, port);
		} else
			logger.warning("(NativeLdap) Cannot enable port: " + port + ", ip: " + ip);

		// Invoke LDAP client
		LDAPJavaCallbackHandler handler = new LDAPJavaCallbackHandler();
		// The handler carries every setting to the login module. authInfo must hold a non-null
		// password, because it is converted with toCharArray, which produces a new array separate
		// from the string.
		handler.setUsername(authInfo.getUsername()); // the user to be authenticated
		handler.setPassword(authInfo.getPassword().toCharArray());
		handler.setBindUser(bindUser); // the service account for all the lookups
		// bindPass is null when the policy has no bind password; the handler receives that null as
		// is.
		handler.setBindPassword(bindPass);
		handler.setHostname(hostname); // address of the LDAP server itself
		handler.setPort(port); // port of the LDAP server
		handler.setTLS(tls); // enable TLS
		handler.setUserBaseDistinguishedName(userBaseDistName); // user base DN
		handler.setUsernameAttribute(usernameAttr); //could be cn, uid or sAMAccountName
		handler.setUsernameFilter(usernameFilter); // the filter to narrow proper results
		handler.setGroupBaseDistinguishedName(groupBaseDistName); // group base DN
		handler.setGroupNameAttribute(groupnameAttr); //could be cn or sAMAccountName
		handler.setGroupMemberAttribute(groupMemberAttr);
		handler.setGroupNameFilter(groupnameFilter); // the filter to narrow proper results
		handler.setBindDNPlaceholder(bindDNPlaceholder);
		handler.setGroupDNPlaceholder(groupDNPlaceholder);
		// The registered group list is handed over unchanged, so the login module sees exactly the
		// list the policy returned.
		handler.setRegisteredGroups(registeredGrps);
		
		logger.debug_general("(NativeLdap) LDAPJavaCallback - username: " + authInfo.getUsername()
			+", userpass: *****, binduser: " + bindUser + ", bindpass: " + (bindPass != null ? "*****" :"") + ", hostname: " + hostname + ", port: " + port + ", tls: " + tls
			+ ", userbdn: " + userBaseDistName + ", usernameattr: " + usernameAttr + ", usernamefilt: " + usernameFilter
			+ ", groupbdn: " + groupBaseDistName + ", groupnameattr: " + groupnameAttr 
			+ ", groupmembattr: " + groupMemberAttr + ", groupnamefilt:" + groupnameFilter
			+ ", binddnplaceholder:" + bindDNPlaceholder + ", groupdnplaceholder:" + groupDNPlaceholder + ", registeredGrps: " + registeredGrps.toString());
		
		// Create a JAAS Login Context using the Configuration and our callback handler
		LoginContext loginContext = null;
		try {
			// The name nativeLdapAuth must resolve through the JAAS configuration loaded above. If
			// it cannot, LoginContext construction throws LoginException, which is reported as
			// code 0 with retry left at the result's default.
			loginContext = new LoginContext("nativeLdapAuth", handler);
		} catch (LoginException e) {
			logger.debug_general("(NativeLdap) LoginException when creating LoginContext received for user: " + authInfo.getUsername() + ", in ldap server: " + ldapURL + ", message: " + e.getMessage());
			logger.throwable(e);
			result = new NINativeLdapPolicyTestResultImpl(true, 0, authInfo.getUsername(), new NIUserGroup[0], new NIAuthenticationFailureException(0, "ERROR (LoginException): Cannot create LoginContext: " + e.getMessage()), 
					ldapURL, 0, 
					(NIAuthenticationPolicyID) policy.getID());
			return result;
		}		

		// LoginContext login
		try {
			// Login
			loginContext.login();	
			// Getting here means the login module accepted the credentials, but the group mapping
			// and scope checks below can still fail the attempt with 11, 20 or 21.
			logger.debug_general("(NativeLdap) LoginContext logged in");
			Subject subject = loginContext.getSubject();
			
			//We need a simple username and list of groups.
			//The external user name is not in the correct format we need it in ESSNI.
			//The group names are not the same as the ESSNI Default group name.					
			String externalUser = null;
			List<String> externalGroups = new ArrayList<String>();
			// Only principals of type LDAPPrincipal and public credentials of type LDAPGroup are
			// read; anything else in the subject is ignored.
			Set<LDAPPrincipal> setPrincipals = subject.getPrincipals(LDAPPrincipal.class);
			Set<LDAPGroup> setPCredentials  = subject.getPublicCredentials(LDAPGroup.class);
			
			logger.debug_general("(NativeLdap) LDAPPrincipal size:" + setPrincipals.size() + 
				", LDAPGroup size: " + setPCredentials.size());
			
			Iterator<LDAPPrincipal> itPrinc = setPrincipals.iterator();
			// Only the first principal yielded by the set's iterator is used as the user name. If
			// there is none, externalUser stays null and the mapping calls and messages below
			// receive null.
			if(!setPrincipals.isEmpty() && itPrinc.hasNext()){					
				LDAPPrincipal p = itPrinc.next();
				externalUser = p.getName();	
			}							
			Iterator<LDAPGroup> itCredent = setPCredentials.iterator();
			if(!setPCredentials.isEmpty()){
				while(itCredent.hasNext()){
					LDAPGroup g = itCredent.next();
					externalGroups.add(g.getName());					
				}
			}
			//save in case someone wants extra details
			extUserGroupsMapping.put(externalUser, externalGroups);
			
			// mapExtGrpsToEssniGrps falls back to Default when nothing matches, so at least one
			// group name is always looked up below.
			List<String> essniGroupNames = mapExtGrpsToEssniGrps(externalUser, externalGroups, policy);
			List<NIUserGroup> niUserGroups = new ArrayList<NIUserGroup>();
			
			for(String essniGroup : essniGroupNames){
				// Each mapped name is looked up in the security database, and the value returned
				// is added in the same order as essniGroupNames.
				NIUserGroup niUserGroup = NISecurityDatabaseManager.getDatabaseHelper().getUserGroup(essniGroup);
				niUserGroups.add(niUserGroup);
			}
			if (niUserGroups.isEmpty()){	
				// The template's literal tokens are replaced with String.replace. For example,
				// user jdoe with groups [ops, dev] produces User "jdoe"'s name/groups did not map
				// to any ESSNI user group, remote groups: [ops, dev].
				String strErrMsg = "User \"externalUser\"'s name/groups did not map to any ESSNI user group, remote groups: externalGroups";
				
				result = new NINativeLdapPolicyTestResultImpl(true, 0, externalUser, niUserGroups.toArray(new NIUserGroup[0]), 
						new NIAuthenticationFailureException(11,
								strErrMsg.replace("externalUser", externalUser).replace("externalGroups", externalGroups.toString()) ), 
						ldapURL, 11,  					 
						(NIAuthenticationPolicyID) policy.getID());
				return result;
			}
			
			// A user whose mapped groups make them both an administrator and a security
			// administrator is refused with code 20, even though the LDAP login itself succeeded.
			// Both checks examine the same mapped group array.
			if( NISecurityUtil.isAdminAccount(niUserGroups.toArray(new NIUserGroup[0])) && NISecurityUtil.isSecurityAdminAccount(niUserGroups.toArray(new NIUserGroup[0])) ){
				String strErrMsg = "User \"externalUser\"was trying to login as both Admin and SecurityAdmin. FORBIDDEN!!!";
				
				result = new NINativeLdapPolicyTestResultImpl(true, 0, externalUser, niUserGroups.toArray(new NIUserGroup[0]), 
						new NIAuthenticationFailureException(20,
								strErrMsg.replace("externalUser", externalUser) ), 
						ldapURL, 20,  					 
						(NIAuthenticationPolicyID) policy.getID());
				return result;							
			}
			
			//Okay, we're good. Now map to resource scope.
			String resourceScope = mapUserResourceScope(externalUser, externalGroups, niUserGroups, policy);
			// null comes back only when the scopes of the user's groups have no common scope under
			// NIUserScopeRules. A user with no scope mapping at all gets PUBLIC or * instead.
			if(resourceScope == null){				
				String strErrMsg = "User \"externalUser\"'s did not map to any compatible resource scope, remote groups: externalGroups";
				
				result = new NINativeLdapPolicyTestResultImpl(true, 0, externalUser, niUserGroups.toArray(new NIUserGroup[0]), 
						new NIAuthenticationFailureException(21,
								strErrMsg.replace("externalUser", externalUser).replace("externalGroups", externalGroups.toString() )), 
						ldapURL, 21,  					 
						(NIAuthenticationPolicyID) policy.getID());
				return result;					
			}
			//turn everything into a auth info deal we can use later.
			String[] essniGroupNamesArray = essniGroupNames.toArray(new String[0]);
			// The authorization data is stored against this authInfo in the inherited map, and
			// getAuthorizationInfo looks it up by the same key. Failed attempts do not remove it,
			// so an earlier success for an equal authInfo stays in place.
			NIAuthorizationInfo niAuth = new NIAuthorizationInfo(externalUser, essniGroupNamesArray, resourceScope);
			this.authorizationInfoMapping.put(authInfo, niAuth);				
			logger.debug_general("(NativeLdap) User " + externalUser + " authenticated using native ldap client. " +
					"External Groups: " + externalGroups.toString() + ". NI groups: " + essniGroupNames.toString() +
					".");
			
			// 7 together with a null failure is the only success result; isAuthenticated stops its
			// URL loop on this code.
			result = new NINativeLdapPolicyTestResultImpl(true, 0, externalUser, niUserGroups.toArray(new NIUserGroup[0]), 
					null, // no failure received
					ldapURL, 7, 					 
					(NIAuthenticationPolicyID) policy.getID());
			
			return result;
			
		} catch (LoginException e) {
			logger.error("(NativeLdap) LoginException when using LoginContext received for user: " + authInfo.getUsername() + ", in ldap server: " + ldapURL);
			logger.throwable(e);
			// Both the failure code and the retry flag come from the exception's cause. A cause
			// that is not an LDAPException gives code 0 and allows retry.
			int essniFailureCode = convertToEssniFailureCode(e);
			boolean allowRetryNextURL = allowRetryNextURL(e);
			logger.error("(NativeLdap) LoginException (ESSNI return code: " + essniFailureCode + ") received for user: " + 
					authInfo.getUsername() + ", in ldap server: " + ldapURL + ", allow retry on next url:" 
						+ allowRetryNextURL + ", message: " + e.getMessage());
			result = new NINativeLdapPolicyTestResultImpl(true, 0, authInfo.getUsername(), new NIUserGroup[0], new NIAuthenticationFailureException(essniFailureCode, "ERROR (LoginException): Loging Failed: " + e.getMessage()), 
					ldapURL, essniFailureCode, 
					(NIAuthenticationPolicyID) policy.getID());
			// Only this path sets the retry flag explicitly; isAuthenticated reads it to decide
			// whether the backup URLs are tried.
			result.setAllowRetryNextURL(allowRetryNextURL);
			return result;
		}
	}

	/**
	 * Each non-empty placeholder must contain exactly one token: {0}, or {USERNAME} for the user
	 * DN and {GROUPNAME} for the group DN. For example, uid={USERNAME},ou=people passes,
	 * cn={0},uid={USERNAME} gives 24, and cn={GROUPNAME} as a user DN gives 25. The user DN is
	 * checked first, so when both are bad only its error is returned; null means both passed.
	 */
	private NINativeLdapPolicyTestResultImpl validatePlaceHolders(String bindDNPlaceholder, String groupDNPlaceholder,
			NIAuthenticationInfo authInfo, String ldapURL) {
		
		if( !bindDNPlaceholder.isEmpty() ) {
			int commonFound = countMatches(bindDNPlaceholder, REQ_COMMON_PLACE_HOLDER);
			int bindFound = countMatches(bindDNPlaceholder, REQ_BIND_PLACE_HOLDER);
			if( commonFound+bindFound > 1 ) {
				logger.error("(NativeLdap) NIAuthenticationFailureException (ESSNI return code: 24) received for user: " + 
						authInfo.getUsername() + ", in ldap server: " + ldapURL + ", message: " + 
						"More than one expected placeholder found for \"User DN placeholder\": "+bindDNPlaceholder);
				return new NINativeLdapPolicyTestResultImpl(true, 0, authInfo.getUsername(), new NIUserGroup[0], 
						new NIAuthenticationFailureException(24, "ERROR: More than one expected placeholder found for \"User DN placeholder\": "+bindDNPlaceholder), 
						ldapURL, 24, 
						(NIAuthenticationPolicyID) policy.getID());
			}else if( commonFound+bindFound == 0 ) {
				logger.error("(NativeLdap) NIAuthenticationFailureException (ESSNI return code: 25) received for user: " + 
						authInfo.getUsername() + ", in ldap server: " + ldapURL + ", message: " + 
						"Expected placeholder was not provided for \"User DN placeholder\": "+bindDNPlaceholder);
				return new NINativeLdapPolicyTestResultImpl(true, 0, authInfo.getUsername(), new NIUserGroup[0], 
						new NIAuthenticationFailureException(25, "ERROR: Expected placeholder was not provided for \"User DN placeholder\": "+bindDNPlaceholder), 
						ldapURL, 25, 
						(NIAuthenticationPolicyID) policy.getID());
			}
		}
		
		if( !groupDNPlaceholder.isEmpty() ) {
			int commonFound = countMatches(groupDNPlaceholder, REQ_COMMON_PLACE_HOLDER);
			int groupFound = countMatches(groupDNPlaceholder, REQ_GROUP_PLACE_HOLDER);
			if( commonFound+groupFound > 1 ) {
				logger.error("(NativeLdap) NIAuthenticationFailureException (ESSNI return code: 24) received for user: " + 
						authInfo.getUsername() + ", in ldap server: " + ldapURL + ", message: " + 
						"More than one expected placeholder found for \"Group DN placeholder\": "+groupDNPlaceholder);
				return new NINativeLdapPolicyTestResultImpl(true, 0, authInfo.getUsername(), new NIUserGroup[0], 
						new NIAuthenticationFailureException(24, "ERROR: More than one expected placeholder found for \"Group DN placeholder\": "+groupDNPlaceholder), 
						ldapURL, 24, 
						(NIAuthenticationPolicyID) policy.getID());
			}else if( commonFound+groupFound == 0 ) {
				logger.error("(NativeLdap) NIAuthenticationFailureException (ESSNI return code: 25) received for user: " + 
						authInfo.getUsername() + ", in ldap server: " + ldapURL + ", message: " + 
						"Expected placeholder was not provided for \"Group DN placeholder\": "+groupDNPlaceholder);
				return new NINativeLdapPolicyTestResultImpl(true, 0, authInfo.getUsername(), new NIUserGroup[0], 
						new NIAuthenticationFailureException(25, "ERROR: Expected placeholder was not provided for \"Group DN placeholder\": "+groupDNPlaceholder), 
						ldapURL, 25, 
						(NIAuthenticationPolicyID) policy.getID());
			}
		}
		
		return null;
	}

	// Counts matches of the pattern, stopping after two
	private int countMatches(String str, String strToSearch) {
		// The pattern is compiled on every call. Counting stops at the second find because callers
		// only distinguish zero, one and more than one, so {0}{0}{0} yields 2.
		Pattern pattern = Pattern.compile(strToSearch);
		Matcher matcher = pattern.matcher(str);
		int counter = 0;
		if( matcher.find() ) {
			++counter;
			if( matcher.find() ) {
				++counter;
			}
		}
		return counter;
	}
	
	/*
	 *  Determine if we are able to retry with a different URL if
	 *  necessary.
	 *  The one case where we don't retry is if the server can be
	 *  connected to (and thus isn't down) but the credentials 
	 *  provided don't authenticate. 
	 *  In this case, retrying isn't helpful.
	 */
	private boolean allowRetryNextURL( LoginException e ) {
		// 49 is the LDAP result code for invalid credentials. Any other code, or a cause that is
		// not an LDAPException (including a null cause, since instanceof is then false), permits
		// retry.
		if ( e.getCause() instanceof LDAPException ) {
			LDAPException ldapException = (LDAPException) e.getCause();
			int ec = ldapException.getErrorCode();
			if( ec == 49 ) {
				return false;
			}
		}
		return true;
	}
		
	/**
	 * Maps the client's LDAPReturnCode values onto ESSNI codes 30 to 64, with 49 left unused. An
	 * unlisted value, or a cause that is not an LDAPException, leaves rc at 0, and the caller
	 * reports that 0 as the failure code.
	 */
	private int convertToEssniFailureCode(LoginException e) {
		int rc = 0;
		if ( e.getCause() instanceof LDAPException ) {
			LDAPException ldapException = (LDAPException) e.getCause();
			LDAPReturnCode ldapRC = ldapException.getRC();
			
			boolean validRC = true;
			switch( ldapRC ) {
				case HOST_UNREACHABLE: rc = 30; break;
				case SERVICE_UNAVAILABLE: rc = 31; break;
				case HOSTNAME_CANNOT_BE_RESOLVED: rc = 32; break;
				case NO_AUTHENTICATION_SERVICE_ON_SERVER: rc = 33; break;
				case TLS_CERTIFICATE_MISSING: rc = 34; break;
				case TLS_HOSTNAME_CERTIFICATE_MISMATCH: rc = 35; break;
				case TLS_HANDSHAKE_ERROR: rc = 36; break;
				case ANONYMOUS_NOT_ALLOWED: rc = 37; break;
				case BINDING_USER_NOT_FOUND: rc = 38; break;
				case BINDING_PASSWORD_INVALID: rc = 39; break;
				case BINDING_PASSWORD_EXPIRED: rc = 40; break;
				case BINDING_ACCOUNT_DISABLED: rc = 41; break;
				case BINDING_LOGIN_NOT_GRANTED: rc = 42; break;
				case BINDING_ACCOUNT_EXPIRED: rc = 43; break;
				case BINDING_MUST_RESET_PASSWORD: rc = 44; break;
				case BINDING_ACCOUNT_LOCKED: rc = 45; break;
				case AUTH_USER_NOT_FOUND: rc = 46; break;
				case AUTH_PASSWORD_INVALID: rc = 47; break;
				case AUTH_PASSWORD_EXPIRED: rc = 48; break;
				case AUTH_ACCOUNT_DISABLED: rc = 50; break;
				case AUTH_LOGIN_NOT_GRANTED: rc = 51; break;
				case AUTH_ACCOUNT_EXPIRED: rc = 52; break;
				case AUTH_MUST_RESET_PASSWORD: rc = 53; break;
				case AUTH_ACCOUNT_LOCKED: rc = 54; break;
				case INSUFFICIENT_ACCESS_RIGHTS: rc = 55; break;
				case NO_SUCH_OBJECT: rc = 56; break;
				case ERROR_IN_ATTRIBUTE: rc = 57; break;
				case SYNTAX_ERROR_IN_USER_FILTER: rc = 58; break;
				case SYNTAX_ERROR_IN_GROUP_FILTER: rc = 59; break;
				case SYNTAX_ERROR_IN_DN: rc = 60; break;
				case MORE_THAN_ONE_RESULT_SET: rc = 61; break;
				case CONNECTION_RESET: rc = 62; break;
				case OTHER_LDAP_ERROR: rc = 63; break;
				case INTERNAL_ERROR: rc = 64; break;
				default:
					validRC = false;
					break;
			}
			
			// validRC only selects the wording of the log message; rc is returned the same way in
			// both cases.
			if( validRC ) {
				logger.debug_general("(NativeLdap) Received LDAPException from native ldap client, Return code:" + 
						ldapRC + ", ESSNI return code:" + rc + ", Error code:" + ldapException.getErrorCode() + 
						", Message:" + ldapException.getMessage());
			}else {
				logger.debug_general("(NativeLdap) Received LDAPException from native ldap client, Unknown return code:" + 
					ldapRC + ", ESSNI return code:" + rc + ", Error code:" + ldapException.getErrorCode() + 
					", Message:" + ldapException.getMessage());
			}
		}else {
			logger.debug_general("(NativeLdap) Received an Unknown LoginException, ESSNI return code:" + rc + "Message:" + e.getMessage());
		}
				
		return rc;
	}

	/**
	 * Determine a resource type user should have access to
	 */
	public static String mapUserResourceScope(String externalUser, List<String> externalGroups,
			List<NIUserGroup> niUserGroups, NINativeLdapAuthenticationPolicyImpl policy)
	{
		// Scope is decided in priority order. A direct user mapping wins outright. Next, the
		// scopes of all matching groups are narrowed to a common scope. Then administrators get *,
		// and anyone else gets PUBLIC. All name comparisons ignore case, except the admin group
		// names, which must match exactly.
		HashMap<String, String[]> scopeUserMappings = policy
				.getScopeUserMappings();
		HashMap<String, String[]> scopeGroupMappings = policy
				.getScopeGroupMappings();

		String userScope = null;
		// If a user is listed under several scopes, the first key reached in HashMap iteration
		// wins, and that order is not defined.
		for (String resourceScope : scopeUserMappings.keySet())
		{
			String[] extUsers = scopeUserMappings.get(resourceScope);
			for (String extUser : extUsers)
				if (extUser.equalsIgnoreCase(externalUser))
				{
					userScope = resourceScope;
					break;
				}
			if (userScope != null)
				break;
		}

		if (userScope != null)
			return userScope;

		// Each scope is added once even when several of its groups match; for example, groups ops
		// and dev both listed under S1 give [S1].
		List<String> groupsScope = new ArrayList<String>();
		for (String resourceScope : scopeGroupMappings.keySet())
		{
			String[] extGrps = scopeGroupMappings.get(resourceScope);
			for (String extGroup : extGrps)
			{
				boolean externalContainsMappingGroup = containsCaseInsensitive(
						extGroup, externalGroups);

				if (externalContainsMappingGroup
						&& !groupsScope.contains(resourceScope))
					groupsScope.add(resourceScope);
			}
		}
		if (!groupsScope.isEmpty())
		{
			// For [S1, S2, S3] the result is common(common(S1, S2), S3). The loop stops as soon as
			// a step returns null, and a single scope is returned unchanged.
			String identicalScope = groupsScope.remove(0);
			// Compare the scope of current user with next scope in groupsScope
			// list.
			// Repeat till only one scope is left
			// If there are no common elements the identicalScope becomes null
			while (groupsScope.size() > 0 && identicalScope != null)
				identicalScope = NIUserScopeRules.getCommonUserScope(
						identicalScope, groupsScope.remove(0));
			return identicalScope;
		}
		// Reached only when no user or group scope mapping matched; the comparison against
		// Administrator and SecurityAdministrator is exact and case-sensitive.
		for (NIUserGroup niUserGroup : niUserGroups)
			if (("Administrator").equals(niUserGroup.getName())
					|| ("SecurityAdministrator").equals(niUserGroup.getName()))
				return "*";
		logger.debug_general("(NativeLdap) "
				+ externalUser
				+ " not mapped to any scope, setting 'PUBLIC' scope. Current scopeUsers = "
				+ mappingsToString(policy.getScopeUserMappings())
				+ " , Current scopeGroups = "
				+ mappingsToString(policy.getScopeGroupMappings()));
		return "PUBLIC";

	}

	/**
	 * map users and groups given by external source to internal group names
	 */
	public static List<String> mapExtGrpsToEssniGrps(String externalUser,
			List<String> externalGroups, NINativeLdapAuthenticationPolicyImpl policy)
	{
		// Collects every ESSNI group whose user list names the external user, or whose group list
		// names one of the external groups. Comparisons ignore case, and each group is kept once,
		// in the order found. A null externalUser matches no user entry, because
		// equalsIgnoreCase(null) is false.
		List<String> essniGroupNames = new ArrayList<String>();
		HashMap<String, String[]> userMappings = policy.getUserMappings();
		HashMap<String, String[]> groupMappings = policy.getGroupMappings();

		for (String essniGroup : userMappings.keySet())
		{
			String[] extUsers = userMappings.get(essniGroup);
			for (String extUser : extUsers)
				if (extUser.equalsIgnoreCase(externalUser))
					if (!essniGroupNames.contains(essniGroup))
						essniGroupNames.add(essniGroup);
		}

		// Group mappings are skipped for a null or empty group list, so such a user can match only
		// by name or fall back to Default.
		if (externalGroups != null && !externalGroups.isEmpty())
		{
			for (String essniGroup : groupMappings.keySet())
			{
				String[] extGrps = groupMappings.get(essniGroup);
				for (String extGroup : extGrps)
				{
					boolean externalContainsMappingGroup = containsCaseInsensitive(
							extGroup, externalGroups);

					if (externalContainsMappingGroup
							&& !essniGroupNames.contains(essniGroup))
						essniGroupNames.add(essniGroup);
				}
			}
		}

		if (essniGroupNames.isEmpty())
		{
			logger
					.debug_general("(NativeLdap) "
							+ externalUser
							+ " user not mapped to any ESSNI group, setting 'Default' group. "
							+ ((externalGroups != null && !externalGroups
									.isEmpty()) ? " External Groups: "
									+ externalGroups.toString()
									: "No external groups found.")
							+ " Current userMappings = "
							+ mappingsToString(userMappings)
							+ " , Current groupMappings = "
							+ mappingsToString(groupMappings));
			// Default is added only when neither lookup matched; for example, user jdoe in group
			// ops, with neither one mapped, gets [Default].
			essniGroupNames.add("Default");
		}
		return essniGroupNames;
	}

	/*
	 * Return useful string representations of policy information for use in
	 * messages
	 */
	private static String mappingsToString(HashMap<String, String[]> mappings)
	{
		// Produces text such as [{Administrator: (alice, bob)}{Monitor: (ops)}], with no separator
		// between entries and keys in HashMap order; a null map prints null.
		StringBuffer buffer = new StringBuffer();
		if (mappings == null)
		{
			buffer.append("null");
		}
		else
		{
			buffer.append("[");
			for (String key : mappings.keySet())
			{
				buffer.append("{").append(key).append(": (");
				String[] os = mappings.get(key);
				for (int i = 0; i < os.length; i++)
				{
					if (i > 0)
						buffer.append(", ");
					buffer.append(os[i]);
				}
				buffer.append(")}");
			}
			buffer.append("]");
		}
		return buffer.toString();
	}

	/*
	 * Return true if the provided String matches a String in the
	 * provided List, ignoring case.
	 */
	private static boolean containsCaseInsensitive(String searchStr, List<String> list)
	{
		// A null searchStr never matches, because equalsIgnoreCase(null) returns false; an empty
		// list returns false straight away.
		for (String s : list)
			if (s.equalsIgnoreCase(searchStr))
				return true;
		return false;
	}
 

	/*
	 * Used for Test Authorization Policy
	 */
	@Override
	public NIPolicyTestResult[] test(NIAuthenticationPolicy policy, NIAuthenticationInfo authInfo) {
		// Unlike isAuthenticated, this tries every URL even after a success or a non-retryable
		// failure, and returns one result per URL in order. An empty URL list yields a single
		// result with code 14 and no URL.
		logger.debug_general("(NativeLdap) Testing policy: " + policy);
		
		NINativeLdapAuthenticationPolicyImpl n_policy = (NINativeLdapAuthenticationPolicyImpl) policy;
		List<String> ldapURLs = n_policy.getLdapServerURLs();
		List<NIPolicyTestResult> resultList = new ArrayList<NIPolicyTestResult>();
		
		if( !ldapURLs.isEmpty() ) {
			for (String ldapURL : ldapURLs) {
				// Only the URL list comes from the policy argument. authenticate reads every other
				// setting, and the policy ID for its results, from this authenticator's own
				// policy, and a successful test login also updates both cached mappings.
				resultList.add(authenticate(ldapURL, authInfo));
			}
		} else {
			// The failure result for an empty list takes its ID from the policy argument, unlike
			// the results built by authenticate.
			NINativeLdapPolicyTestResultImpl result = new NINativeLdapPolicyTestResultImpl(true, 0, authInfo.getUsername(), new NIUserGroup[0], new NIAuthenticationFailureException(14), 
					null, 14, 
					(NIAuthenticationPolicyID) policy.getID());
			resultList.add(result);
		}
		
		return resultList.toArray(new NIPolicyTestResult[0]);
	}
	
	/*
	 * Used for LDAP test with a given trust store.
	 */
	public NIPolicyTestResult[] test(NIAuthenticationPolicy policy, NIAuthenticationInfo authInfo, String trustStoreLocation, String trustStorePassword)
	{
		// Same per-URL loop as the other test overload, but each attempt uses the given trust
		// store location and password, and a null password is passed on as empty.
		logger.debug_general("(RSA+LDAP) Testing LDAP configuration: " + policy);
		
		NINativeLdapAuthenticationPolicyImpl n_policy = (NINativeLdapAuthenticationPolicyImpl) policy;
		List<String> ldapURLs = n_policy.getLdapServerURLs();
		List<NIPolicyTestResult> resultList = new ArrayList<NIPolicyTestResult>();
		
		if( !ldapURLs.isEmpty() ) {
			for (String ldapURL : ldapURLs) {
				resultList.add(authenticate(ldapURL, authInfo, trustStoreLocation, trustStorePassword));
			}
		} else {
			NINativeLdapPolicyTestResultImpl result = new NINativeLdapPolicyTestResultImpl(true, 0, authInfo.getUsername(), new NIUserGroup[0], new NIAuthenticationFailureException(14), 
					null, 14, 
					(NIAuthenticationPolicyID) policy.getID());
			resultList.add(result);	
		}
		
		return resultList.toArray(new NIPolicyTestResult[0]);
	}
	
	/**
	 * Get a stored mapping between an NIAuthenticationInfo object and an
	 * NIAuthorizationInfo object.
	 * @param authInfo The NIAuthenticationInfo object for which to retrieve a mapping
	 * @return The NIAuthorizationInfo object mapped to this NIAuthenticationInfo, or
	 * null if no mapping could be found.
	 */
	@Override
	public NIAuthorizationInfo getAuthorizationInfo(NIAuthenticationInfo authInfo) {
		// Returns what a successful login in this class stored for this authInfo. Failed attempts
		// never remove an entry, so an earlier success can still be found here.
		return (NIAuthorizationInfo) authorizationInfoMapping.get(authInfo);
	}

	public NIAuthenticationPolicyID getPolicyID() {
		return (NIAuthenticationPolicyID) policy.getID();
	}
	
	/**
	 * Recomputes the ESSNI group names from the cached raw LDAP groups using the policy's current
	 * mappings, so a mapping change made after login is reflected. The key is the exact,
	 * case-sensitive name the LDAP principal reported, and null is returned if no login cached
	 * that name.
	 */
	public String[] getUserGroups(String externalUser){
		List<String> externalGroups = this.extUserGroupsMapping.get(externalUser);
		if(externalGroups != null){							
			List<String> essniGroupNames = mapExtGrpsToEssniGrps(externalUser, externalGroups, policy);		
			String[] essniGroupNamesArray = essniGroupNames.toArray(new String[0]);	
			return essniGroupNamesArray;
		}
		return null;
	}
	
	public NINativeLdapAuthenticationPolicy getPolicy(){
		return this.policy;
	}
	
	/**
	 * Returns the cached list itself rather than a copy, so a caller that changes it also changes
	 * what getUserGroups maps later.
	 */
	public List<String> getExternalGroups(String externalUser){
		return (this.extUserGroupsMapping.containsKey(externalUser)) ? this.extUserGroupsMapping.get(externalUser) : null;
	}
}
