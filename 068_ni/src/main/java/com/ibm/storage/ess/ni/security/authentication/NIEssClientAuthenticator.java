/*
 * Authenticates client users under a remote authentication-service policy, either by a local check
 * or by a JAAS login against each configured service URL in turn. isAuthenticated calls
 * recursiveAuth, which rejects null and functional users, sends the configured local admin and two
 * fixed special usernames to isLocalAuthenticated, then tries cachedTokens, and otherwise calls
 * authenticateUsingLoginContext for each URL until one returns 7. authenticationProcess sets
 * JVM-wide properties, logs in, maps the remote groups to user groups and a resource scope, and
 * stores the authorization info, the remote groups and the token for later calls. The field
 * authenticationServiceURL carries the current URL from the loops into the login helpers, so it
 * must be set before each attempt. The static stopTimes counter is shared by all instances.
 */
package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMPort;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NITask;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NIEssPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NITakeSurveyTaskImpl;
import com.ibm.storage.ess.ni.results.NIEssPolicyTestResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecurityFileImplementation;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.security.wstrust.jaas.ESSGroup;
import com.ibm.storage.security.wstrust.jaas.LTPAToken;
import com.ibm.storage.security.wstrust.jaas.callback.NamePasswordCallbackHandler;
import com.ibm.storage.security.wstrust.jaas.callback.TokenCallbackHandler;

import java.net.URL;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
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

public class NIEssClientAuthenticator extends NIClientAuthenticatorBase implements NIClientAuthenticator
{
	private static final Logger logger =
	  NILoggerFactory.getLogger(NIEssClientAuthenticator.class);
	  
  /**
   * Narrowed to the implementation class by the cast in the constructor, so passing any other
   * NIEssAuthenticationPolicy implementation fails there with a ClassCastException.
   */
  private final NIEssAuthenticationPolicyImpl policy;
  /**
   * Maps a username to the List of remote group names from that user's last remote login.
   * authenticationProcess fills it, and the cache path and getUserGroups read it.
   */
  private Map remoteUserGroupMap;
  /**
   * Keyed by the caller's original credential info, with a token-only NIAuthenticationInfo as the
   * value, so a hit depends on NIAuthenticationInfo equality. It is wrapped as synchronized, and
   * cleanCache replaces it with a fresh wrapped map.
   */
  private Map/*NIAuthenticationInfo, NIAuthenticationInfo*/ cachedTokens;
  private static Object essClientMutex = new Object();
  private Object timeOutMutex = new Object();
  /**
   * Set by recursiveAuth before the URL loop to 30000 when exactly two URLs are configured, and to
   * 50000 otherwise.
   */
  private int timeout;
  private static final int default_timeout = 50000;
  private static final int two_url_timeout = 30000;
  /**
   * Counts attempts in a row that produced a null result. When it reaches 5,
   * authenticateUsingLoginContext returns code 18 without trying. A non-null result resets it, and
   * so does the end of every isAuthenticated call. Being static, it is shared by every instance.
   */
  private static int stopTimes = 0;
  
  /**
   * The URL of the attempt in progress. It is written by the loops in recursiveAuth and test, and
   * read by authenticationProcess, loginToEssServer and tokenLogin, which take no URL parameter.
   */
  private URL authenticationServiceURL = null;  
  
  /**
   * The most recent result, set by a cache hit or by authenticateUsingLoginContext. It is cleared
   * before each remote attempt.
   */
  private NIEssPolicyTestResult currentAuthenticationResult;
  
  /**
   * NIEssClientAuthenticator
   */
	public NIEssClientAuthenticator(NIEssAuthenticationPolicy policy)
	{
	  this.policy = (NIEssAuthenticationPolicyImpl)policy;		 		
		remoteUserGroupMap = new HashMap();
		cachedTokens = Collections.synchronizedMap(new HashMap());
	}
  
  public NIAuthenticationPolicyID getPolicyID()
  {
    return (NIAuthenticationPolicyID)policy.getID();
  }
  
  public NIEssAuthenticationPolicy getPolicy()
  {
    return policy;
  }

 /**
	 * Authenticates the user locally (local admin and special users) or against the
	 * configured authentication service URLs.
	 * @param authInfo the user's credentials or token
	 * @return an NIAuthenticationFailureException reason code (7 on success)
	 */
	public int isAuthenticated(NIAuthenticationInfo authInfo)
	{
		// This initial value is never returned. rc is always replaced by recursiveAuth's result,
		// or the call ends with recursiveAuth's exception.
		int rc = 14;
		
		try
		{
			rc = recursiveAuth(authInfo);
		}
		finally
		{
			// Runs even when recursiveAuth throws, so the five-strike counter never carries over
			// from one isAuthenticated call to the next.
			stopTimes = 0;
		}

		return rc;
	}

	/**
	 * Handles the authentication for a remote or local user
	 * @param authInfo
	 * @return
	 */
	private int recursiveAuth(NIAuthenticationInfo authInfo){
		
		// Stays 14 if the policy has no authentication URLs and neither local branch applies,
		// because the URL loop below then never runs.
		int result = 14;

		if(authInfo == null)
		{
			// A null authInfo returns code 5 before any other check, so the code below may
			// dereference authInfo freely.
			result = 5;
			logger.debug_general("isAuthenticated is returning the "+NIAuthenticationFailureException.getTextForFailure(result)+" code for user: authInfo==null");
			return result;
		}
		
		// Functional users are refused with code 2 before any local, cached or remote attempt.
		if(authInfo.isFunctUser()){
			logger.error("isAuthenticated got functional user, returning the "+NIAuthenticationFailureException.getTextForFailure(2)+" code for user: "+authInfo.getUsername());
			return 2;
		}
		
		long startTime = 0;
		long millisecondsTaken = 0;
		// Left true when one of the two local branches runs, which skips the cache and the remote
		// URLs. Only the take-survey step at the end still applies.
		boolean localPolicyAttempt = true;
		
		// if super admin account not enable, do remote authentication
		if(policy.isLocalAdminEnabled() && (policy.getLocalAdminUseName() != null) && 
			 (policy.getLocalAdminUseName().equals(authInfo.getUsername())) ){
			// Reached only when the local admin is enabled, its name is non-null and it equals the
			// supplied username exactly (case-sensitive).
			logger.debug_general("isAuthenticated is using local authentication for local admin enabled." );
			startTime = System.currentTimeMillis(); 
			
			result = isLocalAuthenticated(authInfo, true);
			millisecondsTaken = System.currentTimeMillis() - startTime;
			logger.debug_general("Authentication for local admin user cost "+millisecondsTaken+"ms." );
		}
		else if ("engineering".equals(authInfo.getUsername()) || "service".equals(authInfo.getUsername())){
			logger.debug_general("isAuthenticated is using local authentication for special users." );
			startTime = System.currentTimeMillis(); 
			
			result = isLocalAuthenticated(authInfo, true);
			millisecondsTaken = System.currentTimeMillis() - startTime;
			logger.debug_general("Authentication for " +authInfo.getUsername()+ " special user cost "+millisecondsTaken+"ms." );
		}else{
			localPolicyAttempt = false;
		}
		
		if(!localPolicyAttempt){
			// cached token mechanism
			if (cachedTokens.containsKey(authInfo)) {
				logger.debug_general("Cached token for username "+authInfo.getUsername()+" found.  Attempting authentication with that instead.");
				NIAuthenticationInfo tokenAuthInfo = (NIAuthenticationInfo) cachedTokens.get(authInfo);
				NIAuthorizationInfo authorizacionInfo = getAuthorizationInfo(
						authInfo);
				String username = authInfo.getUsername();
				NIUserGroup[] niGroups = authorizacionInfo.getUserGroups();
				String[] essniGroupNames = new String[niGroups.length];
				for ( int i = 0; i < niGroups.length; i++) {
					essniGroupNames[i] = niGroups[i].getName();
				}
				// These are the remote groups from this user's last successful remote login. A
				// null entry produces a null external-group array in the result.
				List remoteGroupIds = (List) remoteUserGroupMap.get(authInfo
						.getUsername());
				// A cached success carries no URL and the cached token string instead of a fresh
				// one.
				currentAuthenticationResult = new NIEssPolicyTestResultImpl(
						true, 0L, username, niGroups, null,
						7,
						(NIAuthenticationPolicyID) policy.getID(),
						(URL) null, (remoteGroupIds != null ? (String[]) remoteGroupIds
								.toArray(new String[remoteGroupIds.size()])
								: null), tokenAuthInfo.getToken());
				logger.debug_general("User " + username
						+ " authenticated.(cache) External Groups: "
						+ (remoteGroupIds != null ? remoteGroupIds.toString()
								: "null") + ". NI groups: "
						+ (essniGroupNames != null ? Arrays.toString(essniGroupNames) : "null"));
				// Returning here skips the take-survey step below, so that step runs only after
				// local or server authentication.
				return currentAuthenticationResult.getAuthenticationResult();
			}
			logger.debug_detailed("User "
					+ ((authInfo != null && authInfo.getUsername() != null) ? authInfo
							.getUsername()
							: "-")
					+ " not in cache, going to server");
			//end cached token mechanism.
			
			result = 14;
			
			// For example, a list of two URLs gives 30000, while a list of one or three URLs gives
			// 50000.
			timeout = (policy.getAuthenticationServiceURLs() != null) && (policy.getAuthenticationServiceURLs().size() == 2) ? two_url_timeout : default_timeout; 
			logger.debug_detailed("Timeout for authentication threads is:" + timeout);
						
			// iterate over URLs and for each one perform an authentication attempt
			if (policy.getAuthenticationServiceURLs() != null && !policy.getAuthenticationServiceURLs().isEmpty())
			{			
				// URLs are tried in list order, and the first code 7 stops the loop, so later URLs
				// are not contacted. If all fail, the last URL's code is returned: A giving 15 and
				// then B giving 10 yields 10.
				for(int i = 0; i < policy.getAuthenticationServiceURLs().size(); i++)
				{
				  	if (i != 0)
				  	{
						logger.warning("Using backup Authentication Service URL: " + ((URL)policy.getAuthenticationServiceURLs().get(i)).toString());
				  	}
				  	// Must be assigned before the call, because the login helpers read this field
				  	// rather than take the URL as an argument.
				  	authenticationServiceURL = (URL)policy.getAuthenticationServiceURLs().get(i);
				  	
		    		NIEssPolicyTestResult authenticationResult = authenticateUsingLoginContext(authInfo);
					
					result = authenticationResult.getAuthenticationResult();
					if(result == 7 ){
						break;
					}
					else {
						logger.warning("Error result "+NIAuthenticationFailureException.getTextForFailure(result)+", was given when authenticating with ESS Server for URL: " + authenticationServiceURL);
					}
				}
			}
	        logger.debug_general("isAuthenticated is returning reason code "+NIAuthenticationFailureException.getTextForFailure(result)+", for user: "+(authInfo == null ? "authInfo==null." : (authInfo.getUsername() == null ?"<TOKEN AUTHENTICATION>." : authInfo.getUsername()) ));
		}
		
        // on successful authentication, create a take survey task for the user if none exists yet
        if(result == 7 && authInfo.getUsername() != null) {       	
        	
        	// One take-survey task is kept per username and looked up in the security database
        	// first. Token-only logins have a null username and are skipped by the condition
        	// above.
        	NITakeSurveyTaskImpl takeSurvey = new NITakeSurveyTaskImpl(authInfo.getUsername());
        	NITask task = NISecurityDatabaseManager.getDatabaseHelper().getTask(takeSurvey);
        	if (task == null){        		
        		//add take survey task
        		NISynchronizationData syncData = new NISynchronizationData(1, 10,
        				takeSurvey, null, true);
        		// A failure to store the task is only logged, as a hex code. It does not change
        		// the authentication result returned.
        		NISecurityResult resultSync = syncObject.performRequest(syncData);	
        		if (!resultSync.isSuccessful()){//failed to store task in database.
    				logger.error("Failed to store new survey task for user: " + authInfo.getUsername() + " error: " + Integer.toHexString(resultSync.getCode()));
    			}
        	}
        }
        
		return result;
	}
	
	/**
	 * Tries every URL of this authenticator's policy, not stopping at success, and returns one
	 * result per URL in list order. The policy argument is used only for the ID in the no-URL
	 * case.
	 */
	public NIPolicyTestResult[] test( NIAuthenticationPolicy policy, NIAuthenticationInfo authInfo )
	{		
	  NIPolicyTestResult[] resultList = null;	  
	  if (this.policy.getAuthenticationServiceURLs() != null && this.policy.getAuthenticationServiceURLs().size() > 0 )
	  {	  	
	  	resultList = new NIPolicyTestResult[this.policy.getAuthenticationServiceURLs().size()];	  		 
	  	
	  	for (int i = 0; i < this.policy.getAuthenticationServiceURLs().size(); i++ )
			{		  	
				authenticationServiceURL = (URL)this.policy.getAuthenticationServiceURLs().get(i);
		  		resultList[i] = authenticateUsingLoginContext(authInfo);		  			  		
			}		
	  }
	  else
	  {		  	  	
	  	// With no URLs configured, a single result with code 14 is returned, carrying the ID of
	  	// the policy passed in.
	  	resultList = new NIPolicyTestResult[] { new NIEssPolicyTestResultImpl(true, 0L, authInfo.getUsername(), new NIUserGroup[0],
        new NIAuthenticationFailureException(14), 14,
        (NIAuthenticationPolicyID) policy.getID(), (URL) null, new String[0], null) };
	  }
	  	  
		return resultList;
	}

	/**
	 * Process for authentication
	 * @param authInfo
	 * @return
	 */
	private NIEssPolicyTestResultImpl authenticationProcess(NIAuthenticationInfo authInfo)
	{
		   String username = null;
	       List remoteGroupIds = new ArrayList();
	       NIUserGroup[] niGroups = new NIUserGroup[0];
	       String token = null;
	       // Each return path below builds its own result that records the current
	       // authenticationServiceURL, so every result tells which server produced it.
	       NIEssPolicyTestResultImpl result = new NIEssPolicyTestResultImpl(true, 0L, authInfo.getUsername(), new NIUserGroup[0], new NIAuthenticationFailureException(
	               18, "User \""+username+"\" failed to authenticate due to no response was sent back from remote authenticaction server"),
	               18, (NIAuthenticationPolicyID) policy.getID(),
	               authenticationServiceURL, new String[0], authInfo.getToken());
		 
        LoginContext loginContext;
        // setupProperties runs before every login attempt, because the JAAS config location, the
        // truststore settings and the refreshed Configuration must be in place when the
        // LoginContext is built.
        try
        {
            // set all the necessary properties before login try, otherwise it won't take effect
            setupProperties(policy.getTrustStoreLocationOnHMC(), policy.getTrustStorePassword());
            loginContext = loginToEssServer(authInfo);
        } catch (NIAuthenticationFailureException e)
        {  
			// The failure code comes from the exception. For example, a JAAS message containing
			// "Authentication failed" arrives here as 10.
			result = new NIEssPolicyTestResultImpl(true, 0L, authInfo.getUsername(), new NIUserGroup[0], e, e.getCode(), (NIAuthenticationPolicyID) policy.getID(),
					authenticationServiceURL, new String[0], authInfo.getToken());
			return result;	        	
        }
        
        username = authInfo.getUsername();

        // Group names come from the subject's public credentials of type ESSGroup. If there are
        // none, this is an empty list, never null.
        remoteGroupIds = getGroups(loginContext.getSubject());
        
        // Stored before the mapping checks below, so getUserGroups can still report groups for a
        // user who is then rejected.
        remoteUserGroupMap.put(username, remoteGroupIds);
        
        // The policy turns the remote group names into user group names. Each name is then
        // resolved through the database helper into niGroups, which has the same length.
        String[] essniGroupNames = policy.mapUserGroups(username, remoteGroupIds);
        
        niGroups = new NIUserGroup[essniGroupNames.length];
            
        for (int i = 0; i < essniGroupNames.length; i++)
        {
            niGroups[i] = NISecurityDatabaseManager.getDatabaseHelper().getUserGroup(essniGroupNames[i]);
        }

        // An empty mapping rejects the login with code 11.
        if (niGroups.length == 0)
        {
           
            logger.error("User's name/groups (" + remoteGroupIds + ") did not map to any ESSNI user group for user: " + username);
            result = new NIEssPolicyTestResultImpl(true, 0L, username, niGroups, new NIAuthenticationFailureException(11,
            		"User \""+username+"\"'s name/groups (" + remoteGroupIds + ") did not map to any ESSNI user group"), 
            		11,
                    (NIAuthenticationPolicyID) policy.getID(), authenticationServiceURL, (String[]) remoteGroupIds.toArray(new String[remoteGroupIds.size()]),
                    authInfo.getToken());
            return result;
        }
        // One login may not hold both the admin and the security-admin groups. Such a user is
        // refused with code 20.
        if (NISecurityUtil.isAdminAccount(niGroups) && NISecurityUtil.isSecurityAdminAccount(niGroups))
        {
            logger.error("User \""+username+"\" was trying to login as both Admin and SecurityAdmin. FORBIDDEN!!!");
            result = new NIEssPolicyTestResultImpl(true, 0L, username, niGroups, new NIAuthenticationFailureException(20,
            		"User \""+username+"\" was trying to login as both Admin and SecurityAdmin. FORBIDDEN!!!"), 
            		20,
                    (NIAuthenticationPolicyID) policy.getID(), authenticationServiceURL, (String[]) remoteGroupIds.toArray(new String[remoteGroupIds.size()]),
                    authInfo.getToken());
            return result;
        }
        
        // A null scope means no compatible resource scope, and the login is rejected with code 21.
        String resourceScope = policy.mapUserResourceScope(username, remoteGroupIds, niGroups);
        
        if (resourceScope == null)
        {           
            logger.error("User's scope/groups (" + remoteGroupIds + ") did not map to any compatible resource scope for user :"+username);
            result = new NIEssPolicyTestResultImpl(true, 0L, username, niGroups, new NIAuthenticationFailureException(21, 
            		"User \""+username+"\"'s name/groups (" + remoteGroupIds + ") did not map to any compatible resource scope"),  
            		21,
                    (NIAuthenticationPolicyID) policy.getID(), authenticationServiceURL, 
                    (String[]) remoteGroupIds.toArray(new String[remoteGroupIds.size()]),
                    authInfo.getToken());
            return result;
        }
        
        // Stored only after every check passed. getAuthorizationInfo and the cache path read this
        // entry by the same authInfo key.
        authorizationInfoMapping.put(authInfo, new NIAuthorizationInfo(username, essniGroupNames, resourceScope));          
        // The first LTPAToken among the subject's private credentials supplies the token string.
        // If there is none, token stays null and nothing is cached.
        LTPAToken ltpaToken = getLTPAToken(loginContext.getSubject()); 
        if(ltpaToken != null) {
        	token = ltpaToken.getToken();
        }
        // Only username logins are cached, so every cache key has a username, and a token login
        // always goes to the server.
        if (token != null && authInfo.getUsername() != null){ // cache the token for later authentications
        	NIAuthenticationInfo tokenAuthInfo = new NIAuthenticationInfo(token);
        	cachedTokens.put(authInfo, tokenAuthInfo);
        }
        
        // Success is code 7, with the user groups, the remote groups and the new token.
        result = new NIEssPolicyTestResultImpl(true, 0L, username, niGroups, null, 7, (NIAuthenticationPolicyID) policy.getID(),
        		authenticationServiceURL, (String[]) remoteGroupIds.toArray(new String[remoteGroupIds.size()]), token);

        logger.debug_general("User " + username+" authenticated. External Groups: "+ (remoteGroupIds != null ? remoteGroupIds.toString() : "null") + "." +  " NI groups: "+ (essniGroupNames != null ? Arrays.toString(essniGroupNames) : "null") + ".");
		
		return result;
	}
	   
	private NIEssPolicyTestResult authenticateUsingLoginContext(final NIAuthenticationInfo authInfo)
	{
		// A display name for the log lines only. It separates a null authInfo from a token login
		// with no username.
		String username = authInfo == null ? "authInfo==null." : (authInfo.getUsername() == null ?"<TOKEN AUTHENTICATION>." : authInfo.getUsername());
		// This code 18 result is returned unchanged only when the strike limit below is reached.
		NIEssPolicyTestResult result = new NIEssPolicyTestResultImpl(true, 0L, authInfo.getUsername(), 
				new NIUserGroup[0], new NIAuthenticationFailureException(18, "User \""+username+"\" failed to authenticate due to no response was sent back from remote authenticaction server"), 
				18, (NIAuthenticationPolicyID) policy.getID(),
				authenticationServiceURL, new String[0], authInfo.getToken());
		
		// The counter only increases in the null-result branch below, so it takes five null
		// results in a row to reach this check.
		if(stopTimes == 5)
		{
			logger.warning("The time of calling authenticationThread.stop() reached 5, directly return reason code "+
					NIAuthenticationFailureException.getTextForFailure(18)+
					", for user: " + username);
			return result;
		}

		// Cleared first so that, after this call, the field holds only this attempt's result.
		currentAuthenticationResult = null;
		long startTime = System.currentTimeMillis();
		result = authenticationProcess(authInfo);
		long millisecondsTaken = System.currentTimeMillis() - startTime; 
		logger.debug_general("Authentication for user " + username + " cost "+millisecondsTaken+"ms. "+", stopTimes: "+stopTimes);
		
		// Any non-null result, success or failure code alike, counts as a server response and
		// resets the counter.
		if(result != null)
		{
			currentAuthenticationResult = result;
			stopTimes = 0; // reset once a response was received
		}
		else
		{
			logger.error("No response was sent back from remote authenticaction server for user " + 
					username + ", stopTimes: "+stopTimes);
			stopTimes++;
		}

		return result;
    }

	private void setupProperties(String trustStorePath, String trustStorePwd) throws NIAuthenticationFailureException {
		// set the location for the JAAS configuration file
		System.setProperty("java.security.auth.login.config",NISecurityFileImplementation.SAS_JAAS_CONFIG_FILE_LOCATION);
		
		// set the truststore used for the SSL connection to the authentication service
		System.setProperty("javax.net.ssl.trustStore",trustStorePath == null ? "" : trustStorePath);
		// Null truststore values become empty strings because System.setProperty throws
		// NullPointerException on a null value. The same applies to the store path set on the line
		// above.
		System.setProperty("javax.net.ssl.trustStorePassword",trustStorePwd == null ? "" : trustStorePwd);

		// A JVM-wide security property, so it affects SSL socket creation in the whole process,
		// not just this authenticator.
		Security.setProperty("ssl.SocketFactory.provider",
				"com.ibm.storage.ess.ni.security.authentication.NISSLSocketFactory");

		// Refreshed so that the JAAS config file location set above is re-read before the
		// LoginContext is created.
		Configuration config = Configuration.getConfiguration();
		config.refresh(); 		

		List urlList = policy.getAuthenticationServiceURLs();
		for (int urlIndex = 0 ;urlIndex < urlList.size(); urlIndex++)
	    {
	    	URL url = (URL)urlList.get(urlIndex);
	    	int port = url.getPort();
	    	String ip = url.getHost().replace("[","").replace("]","");//replace for ipv6
	    	// URL.getPort returns -1 when the URL has no explicit port, so such URLs are only
	    	// logged and no port is enabled.
	    	if(port > 0) 
	    	{
	    		logger.debug_general("Enabling port: "+port+" ip: "+ip);
	    		NIEKMPort.enable(ip, port);
	    	}
	    	else
	    	{
	    		logger.debug_general("Cannot open port, invalid port: "+port+" ip: "+ip);
	    	}
	    }		
	}
	private LoginContext loginToEssServer(NIAuthenticationInfo authInfo) throws NIAuthenticationFailureException {
		// loginto ess server
		LoginContext loginContext = null;
		// The policy's service account credentials go to the callback handler together with the
		// user's own credentials or token.
		String basicUsername = policy.getWebsphereApplictionUsername();
		String basicPassword = policy.getWebsphereApplicationPassword();
		
		//replace required for ipv6
		String primaryServer = authenticationServiceURL.toString().replace("[","").replace("]","");
		// Passed as null on both paths, so each login names only the current URL.
		String alternateServer = null;
		
		// A username selects a name/password login. Otherwise the login uses the token in
		// authInfo.
		if (authInfo.getUsername() != null) {
			loginContext = userNamePwdLogin(authInfo.getUsername(), authInfo.getPassword(), basicUsername, basicPassword, primaryServer,
					alternateServer);
		} else {
			TokenCallbackHandler callHandler = new TokenCallbackHandler(authInfo.getToken(), primaryServer, alternateServer, basicUsername,
					basicPassword != null ? basicPassword.toCharArray() : new char[0]);
			loginContext = tokenLogin(callHandler);
		}
		return loginContext;
	}
    /**
     * 
     * @param subject
     * @return Returns the token of the first LTPA token among the private credentials
     */
    private String getUserName(Subject subject)
    {
        // Despite the method name, this returns the token string of the first LTPAToken in the
        // subject's private credentials, or null if there is none.
        Set set = subject.getPrivateCredentials(LTPAToken.class);
        if (set.isEmpty())
        {
            logger.error("ERROR: getUserName - getPrincipals returned NULL");
            return null;
        }

        Iterator it = set.iterator();
        LTPAToken principal = (LTPAToken) it.next();
        String pName = principal.getToken();
        return pName;
    }

    /**
     * Returns all the WAS Groups to which the current user belongs.
     * 
     * @param subject
     * @return Returns a <code>List</code> object containing all the
     *         <code>String</code> objects corresponding to WAS group names
     */
    private List getGroups(Subject subject)
    {
        // Every ESSGroup public credential adds its group name. The order follows the Set's
        // iterator.
        Set set = subject.getPublicCredentials(ESSGroup.class);
        List/* <String> */groupIds = new ArrayList();
        if (set.isEmpty())
        {
            logger.error("ERROR: getGroups - getPublicCredentials(Group) returned NULL");
            return groupIds;
        }

        for (Iterator it = set.iterator(); it.hasNext();)
        {
        	ESSGroup group = (ESSGroup) it.next();
            groupIds.add(group.getGroupName());
        }

        return groupIds;
    }

    /**
     * Returns the first LTPA token among the subject's private credentials.
     * 
     * @param subject
     * @return the <code>LTPAToken</code>, or null if there is none
     */
    private LTPAToken getLTPAToken(Subject subject)
    {
        // Takes whichever LTPAToken the Set's iterator yields first, or null when the subject has
        // none.
        Set set = subject.getPrivateCredentials(LTPAToken.class);
        if (set.isEmpty())
        {
            logger.error("ERROR: getCredToken - getPublicCredentials(CredToken) returned NULL");
            return null;
        }
        Iterator it = set.iterator();
        LTPAToken token = (LTPAToken) it.next();

        return token;
    }
    
	private LoginContext userNamePwdLogin( String userName, String password, String basicUsername, String basicPassword, String primaryServer, String alternateServer )
			throws NIAuthenticationFailureException
	{
		// A null username or password fails with code 5 before any LoginContext is created.
		if ( userName == null )
			throw new NIAuthenticationFailureException( 5, "Username given is null." );
		if ( password == null )
			throw new NIAuthenticationFailureException( 5, "Password given is null." );

		// create a callback handler with the username/password provided
		LoginContext loginContext = null;
		try
		{
		    // Both passwords are written only as asterisks, so credentials stay out of the debug
		    // log.
		    logger.debug_general("(CSM-LDAP proxy) NamePasswordCallbackHandler - username: "+userName+", userpass:"+(password != null ? "*****" : "" )+", sasuser: "+basicUsername+", sasuserpass: "+(basicPassword != null ? "*****" : "" ) + ", primaryServer: " + primaryServer + ", secondaryServer: "+ (alternateServer != null ? alternateServer : ""));
			NamePasswordCallbackHandler callbackHandler = new NamePasswordCallbackHandler( userName, password != null ? password.toCharArray() : new char[0], primaryServer, alternateServer, basicUsername, 
			        basicPassword != null ? basicPassword.toCharArray() : new char[0] );
			// The entry name essServerAuthentication must be present in the JAAS configuration
			// file whose location setupProperties sets.
			loginContext = new LoginContext( "essServerAuthentication", callbackHandler );
		} catch ( LoginException loginExc )
		{
		    // When the LoginContext cannot be built, the converted code is only logged. The
		    // exception thrown always carries code 4.
		    int essniAuthenticationError = convertToAuthenticationFailureResult( loginExc );
		    logger.debug_general( "LoginException (ESSNI error: "+essniAuthenticationError+") received for user " + userName + ", in login context "
                    + "essServerAuthentication" + ": " + loginExc.getMessage() );
		    logger.throwable( loginExc );
			throw new NIAuthenticationFailureException( 4, "ERROR(LoginException): Cannot create LoginContext. "+loginExc.getMessage() );					
		} catch (  SecurityException secExc )
		{
			logger.throwable( secExc );
			throw new NIAuthenticationFailureException( 4, "ERROR(SecurityException): Cannot create LoginContext. "+secExc.getMessage() );					
		}

		try
		{
			// Perform callback handler to get the user information
			
			loginContext.login();
			// if we get here, then it means that the LoginContext was successful
		} catch ( LoginException logExc )
		{	
		    // When login itself fails, the thrown exception carries the code derived from the
		    // message, for example 17 for "(401)Unauthorized".
		    int essniAuthenticationError = convertToAuthenticationFailureResult( logExc );
		    logger.debug_general( "LoginException (ESSNI error: "+essniAuthenticationError+") received for user " + userName + ", in login context "
                    + "essServerAuthentication" + ": " + logExc.getMessage() );
			logger.throwable( logExc );
			throw new NIAuthenticationFailureException( essniAuthenticationError, "ERROR: login failed:" + logExc.getMessage() );
		}
		
		return loginContext;
	}
    private LoginContext tokenLogin(TokenCallbackHandler callbackHandler) throws NIAuthenticationFailureException {
         // Code 5, the same code the username path uses for null input.
         if(callbackHandler == null) throw new NIAuthenticationFailureException(5, "token given is null.");

        // load the JAAS config file - logIn application
        LoginContext loginContext = null;
        try {
            // Uses the same JAAS entry name as the username login. The token and server details
            // reach the login modules only through the callback handler.
            loginContext = new LoginContext("essServerAuthentication", callbackHandler);
        } catch (LoginException loginExc) {
            throw new NIAuthenticationFailureException(4, "ERROR(LoginException): Cannot create LoginContext. "+loginExc.getMessage());                    
        } catch ( SecurityException secExc )
        {
            throw new NIAuthenticationFailureException( 4,
                    "ERROR(SecurityException): Cannot create LoginContext. " + secExc.getMessage() );
        }

        try {
            loginContext.login();
            // if we get here, then it means that the LoginContext was successful
        } catch (LoginException logExc) {
            // Login failures keep their converted code. Failures to create the LoginContext above
            // always become code 4.
            int essniAuthenticationError = convertToAuthenticationFailureResult(logExc);
            String authenticationTokenType = null;
            logger.debug_general("LoginException  (ESSNI error: "+essniAuthenticationError+") received for token of type " + authenticationTokenType + ", in login context " + authenticationServiceURL + ": "+logExc.getMessage());
            logger.throwable(logExc);
            throw new NIAuthenticationFailureException(essniAuthenticationError, "ERROR: login failed:"+logExc.getMessage());
        }
        return loginContext;
    }
    
	private int convertToAuthenticationFailureResult( LoginException logExc )
	{
		// Classifies the failure by substrings of the exception message, tested in the order
		// below, where the first match wins. A message containing both "Authentication failed" and
		// "(401)Unauthorized" gives 10, not 17.
		String errorMsg = logExc.getMessage();
		int result;

		if( errorMsg.indexOf("Authentication failed") != -1) {
			// caused by invalid password or invalid user ID
			result =  10;
		} else if( errorMsg.indexOf("java.net.UnknownHostException") !=-1
	               || errorMsg.indexOf("(404)Not Found") != -1
	               || errorMsg.indexOf("The AXIS engine could not find a target service to invoke!") != -1 )
		{
			// authentication service host not reachable
			result =  15;
		} else if ( errorMsg.indexOf( "javax.net.ssl.SSLHandshakeException" ) != -1 || errorMsg.indexOf( "javax.net.ssl.SSLException" ) != -1)
		{
			// Error caused by the invalid SSL data
			result =  16;			
		} else if ( errorMsg.indexOf( "java.net.ConnectException" ) != -1 || errorMsg.indexOf("(401)Unauthorized") != -1 ) { 
			// invalid admin data
			result =  17;
		} else if ( errorMsg.indexOf( "java.net.SocketException: Operation timed out" ) != -1 ) {
			// no response
			result =  18;
		} else if ( errorMsg.indexOf( "The specified RequestSecurityToken is not understood" ) != -1 ) {
			// Returned for a message that says the RequestSecurityToken is not understood.
			result =  19;
		} else if (errorMsg.indexOf( "The request data is out-of-date" ) != -1) {
			// Returned for a message that says the request data is out-of-date.
			result =  13;
		} else {
			// Any message not recognised above becomes code 4, the same code used when a
			// LoginContext cannot be created.
			result =  4;
		}
		return result;
	}

	public NIAuthorizationInfo getAuthorizationInfo(NIAuthenticationInfo authInfo)
	{	    
	    // Returns the entry stored by authenticationProcess under an equal authInfo key. Local
	    // logins and failed remote logins store nothing here in this class.
	    return (NIAuthorizationInfo)authorizationInfoMapping.get(authInfo);
	}
	    
	public String[] getUserGroups(String username)
	{
		
		// Holds only users who reached the group step of a remote login through this instance. Any
		// other user gets null.
		List remoteGroups = (List)remoteUserGroupMap.get(username);
		
		if (remoteGroups != null)
		{
			// The stored remote groups are mapped again through the policy on every call, so a
			// change to the policy's mapping applies without a new login.
			String[] essniGroupNames = policy.mapUserGroups(username, remoteGroups);
			return essniGroupNames;
		}
		
		return null;
	}
	
	public void cleanCache() {
		// Only the token cache is dropped, so the next login for each user goes to the server. The
		// remote groups and authorization info already stored are kept.
		cachedTokens = Collections.synchronizedMap(new HashMap());
	}
}
