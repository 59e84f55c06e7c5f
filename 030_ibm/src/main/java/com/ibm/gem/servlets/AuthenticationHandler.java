/*
 * Handles login, logout and session setup for the web GUI in one servlet whose behaviour depends
 * on the servlet path and HTTP method. GET requests to the logout path close the user's backend
 * connections, invalidate the session, clear cookies and redirect away. Other GET requests send an
 * already authenticated caller onward and everyone else to the login form. POST requests check a
 * CSRF token against a cookie, clean up any earlier login, replace the HTTP session and
 * authenticate the posted credentials. Depending on the resulting status and on the storage
 * system's harvest and license state, the caller is then redirected onward, forwarded back to the
 * login JSP, or forwarded to the password reset view. Session replacement runs under a lock on the
 * servlet instance, and UserSession is rewrapped right after each replacement so that later
 * getInstance calls see the new session.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.util.IUserAuthInfo;
import com.ibm.evo.util.ServletUtils;
import com.ibm.evo.util.StringUtils;
import com.ibm.evo.util.UserAuthInfo;
import com.ibm.evo.util.UserSession;
import com.ibm.evo.util.security.ActiveUserManager;
import com.ibm.evo.util.security.AuthenticationCookie;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.ResourceQueryStatus;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.LoginPreference;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.essni.ESSNIAdapter_HardwareResource;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.UtilityRPC;
import com.ibm.gem.logic.systemhealth.beans.StorageSystemBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.user.AuthenticationStatus;
import com.ibm.gem.user.ExpiredAccountInfo;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.user.GemUserManager;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.rmi.server.UID;
import java.security.SecureRandom;
import java.util.List;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * One servlet instance serves concurrent requests, so the synchronized(this) blocks serialize
 * session replacement across all callers, not only within one user's requests.
 */
public class AuthenticationHandler extends HttpServlet implements Servlet
{
	private static final long				serialVersionUID		= 1L;
    // Logger information
    private static final GemLogger          log                     = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() prefixes the name with "class ", so log entries carry that whole string as
     * the class label.
     */
    private static final String             CLASSNAME               = AuthenticationHandler.class.toString();

    // URL for requests to reset the user's password and send them to the login page on successful completion.
    public static final String              SET_PASSWORD_URL        = "setPassword";

    // URL for requests to log in
    public static final String              LOGIN_URL               = "login";

    /**
     * Relative target of the logout redirect, resolved by the browser against the current request
     * URL.
     */
    private static final String             LOGOUT_REDIRECTOR_URL   = "redirect.html";
    /**
     * Both dispatcher paths start with a slash, so they are resolved against the web application
     * root.
     */
    private static final String             REDIRECT_TO_LOGIN_FILE  = "/redirectToLogin.html";
    private static final String             REDIRECT_FROM_LOGIN_FILE = "/redirectFromLogin.jsp";
    /**
     * Cookie holding the page to return to after login; redirectFromLogin passes its value on to
     * REDIRECT_FROM_LOGIN_FILE.
     */
    private static final String             REDIRECT_COOKIE_NAME    = "_redirect";

    // The login form
    public static final String              LOGIN_JSP               = "/login.jsp";

    // The default home page
    static final String                     DEFAULT_HOME            = "gui";

    // Key for the request attribute to signal bad login
    static final String                     BAD_LOGIN_MESSAGE       = "badLoginMessage";
    /**
     * Request attribute carrying the login prompt text to the JSP; doGet clears it first and sets
     * it only when a prompt is enabled and non-blank.
     */
    static final String                     LOGIN_MESSAGE       	= "info";

    private static final String             AUTH_COOKIE_NAME        = "_auth";

    // The number of minutes that the authentication ticket (in the login cookie) is valid for.
    // After that period of time, the ticket expires and the client must log in once again.
    private static final int                AUTH_TICKET_VALIDITY_PERIOD = 24 * 60; // 1 day

    // The key in the session for for accessing the user user info for an expired account.
    protected static final String           EXPIRED_ACCOUNT_SESSION_KEY = "US-ASCII";

    // The key in the session for for accessing the current system
    protected static final String			CURRENT_SYSTEM = "_CURR_SYSTEM";
    protected static final String[] 		ALL_SYSTEMs = null;

    // The encoding for the auth cookie
    private static final String             AUTH_COOKIE_ENCODING    = "US-ASCII";

    /**
     * Cap on an LTPA cookie value; extractLTPATokenFromCookie keeps only the first 2048 characters
     * of anything longer.
     */
    private static final int MAX_TOKEN_LENGTH = 2048;

    /**
     * CSRF_TOKEN is compared with the posted token field in checkCSRFToken and removed on logout;
     * the two service cookies are removed on GET logout only when BaseLogic reports an HMCPE or
     * HMCSer user.
     */
    public static final String              CSRF_TOKEN              = "CSRF_TOKEN";
    public static final String              SERVICE_TOKEN           = "SERVICE_TOKEN";
    public static final String              SERVICE_USERNAME        = "SERVICE_USERNAME";

    /**
     * The constant names, not typeURI, are matched case-insensitively against cookie names, and
     * values() order gives LtpaToken precedence over LtpaToken2.
     */
    private static enum LTPATokenType
    {
        LtpaToken("http://www.ibm.com/websphere/appserver/tokentype/5.0.2#LTPA"),
        LtpaToken2("http://www.ibm.com/websphere/appserver/tokentype#LTPAv2");
       
        public final String typeURI;
                
        LTPATokenType(String type)
        {
            typeURI = type;
        }
    }
    
    /**
     * Adds nothing to the inherited HttpServlet initialization.
     */
    @Override
    public void init() throws ServletException
    {
        super.init();
    }

    /**
     * Process GET requests.
     *
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        log.logEntry(CLASSNAME, "doGet", "path: " + request.getServletPath());
        request.setAttribute(LOGIN_MESSAGE, null);
        // The prompt is loaded before the path is examined, so the attribute is in place for
        // whichever branch renders a view.
        LoginPreference loginPref = CacheManager.getCurrentStorageComplexContainer().getStorageComplex().getLoginPref();
		if ((loginPref != null) && (loginPref.getLoginPromptEnabled() == true)) {
			// Blank prompts are skipped after trimming; a message such as "Line1\nLine2" reaches
			// the JSP as "Line1<br/>Line2".
			String promptMessage = loginPref.getPromptMessage().trim();
			if (!promptMessage.equals("")) {
				// HTML formatting, change newline char to line break tag.
				promptMessage = promptMessage.replace("\n", "<br/>");
		        request.setAttribute(LOGIN_MESSAGE, promptMessage);
			}
		}
        if (isLogoutRequest(request))
        {
            // Invalidate login cookie/session and redirect
            UserSession session = UserSession.getInstance();
            GemUserAuthInfo authInfo = (GemUserAuthInfo) session.getUserAuthInfo();
            String user = "unknown";
            if (authInfo != null)
            {
                user = authInfo.getUsername();
            }
            log.log(CLASSNAME, "doGet", "Processing logout for user " + user);

            log.log(CLASSNAME, "doGet", "Closing NI connections for user " + user);
            // The session ID is read before the HTTP session is invalidated, because the domain
            // manager is looked up and removed by that ID.
            EssDomainManager domainManager = CacheManager.removeDomainManagerBySessionID(session.getSessionID());
            if (domainManager != null)
            {
            	domainManager.disconnect();
            }
            // The service-user check runs while the session is still intact, before the
            // invalidation below.
            if(BaseLogic.isUserHMCPE() || BaseLogic.isUserHMCSer())
            {
            	ServletUtils.removeCookie(response, SERVICE_TOKEN);
            	ServletUtils.removeCookie(response, SERVICE_USERNAME);
            }
            log.log(CLASSNAME, "doGet", "Invalidating session for user " + user);
            // After server-side invalidation, the cookie removals that follow stop the browser
            // from sending the old auth and CSRF values.
            request.getSession().invalidate();
            AuthenticationCookie.remove(response);
            ServletUtils.removeCookie(response, CSRF_TOKEN);
            Cookie logoutCookie = TokenManager.getTpcLogoutCookie(request);
            // TPC cookies are expired only when the logout cookie value equals "ssmcLogout" in any
            // letter case; a missing cookie or a null value skips this step.
            if(logoutCookie!= null && logoutCookie.getValue()!=null && logoutCookie.getValue().compareToIgnoreCase("ssmcLogout")==0)
            {
            	TokenManager.expireTpcCookies(request,response);
            }
            clearLTPACookie(request, response);
            // The redirect is sent after every cookie removal is queued, since headers must be set
            // before the response is committed.
            response.sendRedirect(LOGOUT_REDIRECTOR_URL);
            log.log(CLASSNAME, "doGet", "Logout processing completed for user " + user);
        }
        else if (isAuthenticated(request, response))
        {
            // A caller whose session holds auth info recorded from the same IP skips the form and
            // goes onward.
            redirectFromLogin(request, response);
        }
        else
        {
            // Everyone else gets a fresh session before the login form is shown.
            forwardToLogin(request, response, true);
        }
        log.logExit(CLASSNAME, "doGet");
    }
    
    /** Persist the timezone offset from the request to the session attributes if it exists.
     * The timezone offset may be absent from the request.
     * 
     * Declared static so that it can be called from other servlets.
     * 
     * @param request
     */
    public static void persistClientTimezone(HttpServletRequest request)
	{
    	// The offset is stored as the raw request string; it is neither parsed nor range-checked
    	// here.
    	String tzOffset = request.getParameter("tzoffset");
    	if(tzOffset == null)
    	{
    		log.log(CLASSNAME, "persistClientTimezone", "client timezone offset was not set in request");
    		return; 
    	}
    	UserSession session = UserSession.getInstance();
    	// Stored in the current UserSession; when called from doPost, this is the session created
    	// just before.
    	session.attr(UserSession.Key.TimezoneOffset, tzOffset);
	}

    /**
     * Process POST requests.
     *
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        log.logEntry(CLASSNAME, "doPost");
        HttpSession httpSession;

        // Clearing the message first means the JSP shows one only when a later step sets it.
        request.setAttribute(BAD_LOGIN_MESSAGE, null);

        UserSession session = UserSession.getInstance();
        String sessionID = session.getSessionID();
        // The CSRF check runs before any credentials are read; a rejected post still gets a
        // replaced session through the forward with true.
        if (!checkCSRFToken(request, response))
        {
            request.setAttribute(BAD_LOGIN_MESSAGE, GemBundles.getString(GemBundles.Global, "global.login.invalidSession"));
            log.logExit(CLASSNAME, "doPost", "Login request rejected due to invalid token, redirecting to login " + sessionID);
            forwardToLogin(request, response, true);
            return;
        }

        // A username already in the session means an earlier attempt on this session, so its
        // domain manager, auth cookie, TPC and LTPA cookies are cleaned up before the new attempt.
        String user = (String) session.attr("username");
        if (user != null)
        {
            log.log(CLASSNAME, "doPost", "Processing logout for user " + user);

            EssDomainManager domainManager = CacheManager.removeDomainManagerBySessionID(session.getSessionID());
            if (domainManager != null)
            {
                log.log(CLASSNAME, "doPost", "Closing NI connections for user " + user);
                domainManager.disconnect();
            }
            AuthenticationCookie.remove(response);
            Cookie logoutCookie = TokenManager.getTpcLogoutCookie(request);
            if(logoutCookie!= null && logoutCookie.getValue()!=null && logoutCookie.getValue().compareToIgnoreCase("ssmcLogout")==0)
            {
            	TokenManager.expireTpcCookies(request,response);
            }
            clearLTPACookie(request, response);
        }
        // Replace the current session with a fresh one and rewrap the UserSession
        synchronized(this)
        {
			// Invalidating and then creating gives each login attempt a new session ID; wrap must
			// follow so UserSession.getInstance returns the new session rather than the
			// invalidated one.
			httpSession = request.getSession(false);
			if (httpSession != null)
			{
				String sessID = httpSession.getId();
				log.log(CLASSNAME, "doPost", "Invalidating session for session ID " + sessID);
				httpSession.invalidate();
			}
			httpSession = request.getSession(true);
			UserSession.wrap(request);
	        session = UserSession.getInstance();
	        sessionID = session.getSessionID();
	        log.log(CLASSNAME, "doPost", "Established new session ID "+sessionID);
		}

        // Only the login name is sanitized; the password goes to authentication unchanged.
        String username = StringUtils.sanitizeUserNameString(request.getParameter("login"));

        String password = request.getParameter("password");

        // The username is stored before authentication, so the next post on this session treats it
        // as a prior login and runs the cleanup, even when this attempt fails.
        session.attr("username", username);
        persistClientTimezone(request);
        
        GemUserAuthInfo ua = null;
        
        // The auth info starts with the no_access role and a fresh unique ID; the client IP
        // recorded here is what getAuthenticationStatus later compares against.
        ua = new GemUserAuthInfo();
        ua.setIp(ServletUtils.getIpAddress(request));
        ua.setUsername(username);
        ua.setPassword(password);
        ua.setID(new UID().toString());
        ua.setRole(GemUserRole.no_access);
        ua.setRoles(new GemUserRole[]{GemUserRole.no_access});

        log.log(CLASSNAME, "doPost", "Attempting to authenticate user " + ua.getUsername() + " for session " + session.getSessionID());
        // The statusType of the result selects one of three branches: authenticated, account
        // expired, or any other outcome.
        AuthenticationStatus status = authenticate(request, ua);

        if (status.statusType == AuthenticationStatus.StatusType.AUTHENTICATED)
        {
            log.log(CLASSNAME, "doPost", ua.getUsername() + " successfully authenticated.");

            httpSession = request.getSession(true);
            // Storing the auth info marks the session as logged in, and any leftover
            // expired-account record is cleared at the same time.
            session.attr(UserSession.Key.UserAuth, ua);
            session.attr(EXPIRED_ACCOUNT_SESSION_KEY, null);

            // Idle sessions then expire after the 1800 seconds set by setSessionTimeout.
            setSessionTimeout(httpSession); // in seconds.

            // Set current system to the first system
            session.attr(CURRENT_SYSTEM, "system1");
            
            // The auth cookie is issued here, before the harvest and setup checks below, so it is
            // set on every authenticated login; logins then forwarded back to the login page
            // remove it again and get a new session.
            createAuthCookie(request, response, ua);            
            // Harvest and setup checks apply only outside the two two-by-two modes; in either of
            // those modes the login goes straight onward.
            if(!CacheManager.isDevTwoByTwo() && !CacheManager.isTwoByTwo()) {
	            // When the cached state is not complete, this call may query the backend and
	            // refresh the cache before returning.
	            StorageSystem.HarvestState harvestState = getHarvestState(request, response);
	            
				// Without SFI, only HMCPE and HMCSer users may continue; for example, an admin
				// role gets the notSFIOnSystem message and a new session.
				if(harvestState == StorageSystem.HarvestState.no_sfi && !GemUserRole.isHMCPE(ua.getRole()) && !GemUserRole.isHMCSer(ua.getRole()))
				{
					log.log(CLASSNAME, "doPost", "No SFI on the system and user is not an IBM HMC service account. Redirectiing to login.");

					request.setAttribute(BAD_LOGIN_MESSAGE, GemBundles.getString(GemBundles.Global, "global.login.notSFIOnSystem"));
		            // Passing true replaces the current session, dropping the UserAuth just stored.
		            AuthenticationCookie.remove(response);
		            forwardToLogin(request, response, true);
		        }
				else if(harvestState == StorageSystem.HarvestState.in_progress && !GemUserRole.isHMCPE(ua.getRole()) && !GemUserRole.isHMCSer(ua.getRole()))
				{
					// While harvesting is in progress, the same two service roles are again the
					// only ones let through.
					log.log(CLASSNAME, "doPost", "Harvest state in progress and user is not an IBM HMC service account. Redirectiing to login.");
		            request.setAttribute(BAD_LOGIN_MESSAGE, GemBundles.getString(GemBundles.Global, "global.login.harvestInProgress"));
		            AuthenticationCookie.remove(response);
		            forwardToLogin(request, response, true);
		        }
				else if(harvestState != StorageSystem.HarvestState.no_sfi && isPendingSystemSetup(request, response) && !(GemUserRole.isAdmin(ua.getRole())&&!(GemUserRole.isHMCPE(ua.getRole())||GemUserRole.isHMCSer(ua.getRole()))) && !GemUserRole.isSecAdmin(ua.getRole()))
				{
					// This check runs only when SFI is present. During pending setup it blocks
					// everyone except security admins and admins who are not also HMCPE or HMCSer.
					log.log(CLASSNAME, "doPost", "No SFI on the system, System setup in progress and user is not neither Administrator nor Security Administrator. Redirectiing to login.");
		            request.setAttribute(BAD_LOGIN_MESSAGE, GemBundles.getString(GemBundles.Global, "global.login.pendingSystemSetup"));
		            AuthenticationCookie.remove(response);
		            forwardToLogin(request, response, true);
		        }
				else {	 
					log.log(CLASSNAME, "doPost", "Login succeeded. Redirectiing from login.");
		            // Reached when no block applies, including pending setup for one of the
		            // allowed roles.
		            redirectFromLogin(request, response);
		        }
            }
            else {
    			log.log(CLASSNAME, "doPost", "Redirectiing from login.");
	            redirectFromLogin(request, response);
    		}
        }
        else if (status.statusType == AuthenticationStatus.StatusType.ACCOUNT_EXPIRED)
        {
            // An expired account gets a session with the normal timeout but no UserAuth, so
            // isAuthenticated stays false; its credentials are kept under
            // EXPIRED_ACCOUNT_SESSION_KEY for the password reset step.
            log.log(CLASSNAME, "doPost", "Account already expired.");
            httpSession = request.getSession(true);
            setSessionTimeout(httpSession);  // in seconds.
            ExpiredAccountInfo a = new ExpiredAccountInfo();
            a.setUsername(ua.getUsername());
            a.setPassword(ua.getPassword());
            session.attr(EXPIRED_ACCOUNT_SESSION_KEY, a);
            log.log(CLASSNAME, "doPost", "Redirecting to reset password.");
            // Forwards to the same login JSP, flagged EXPIRED.
            redirectToResetPassword(request, response);
        }
        else
        {
            // Any other status clears UserAuth and shows the status message HTML-encoded and then
            // decorated with help links.
            session.attr(UserSession.Key.UserAuth, null);
            request.setAttribute(BAD_LOGIN_MESSAGE, GemBundles.decorateInfoCenterMessageLinksForLogin(GemBundles.encodeHTML(status.errorMessage)));
            log.log(CLASSNAME, "doPost", "Login failed. Redirecting to login.");
            // Passing false keeps the session just created, so the stored username and timezone
            // remain for the next attempt.
            forwardToLogin(request, response, false);
        }
        log.logExit(CLASSNAME, "doPost", "Authentication processing completed for session " + sessionID);
    }

    /**
     * Passes only when a non-empty posted token equals the cookie exactly. For example, posted
     * "abc" with cookie "abc" passes, while cookie "abd", no cookie, or an empty or missing field
     * all fail. The posted value is sanitized before the case-sensitive comparison.
     */
    static boolean checkCSRFToken(HttpServletRequest request, HttpServletResponse response)
    {
        String requestCSRFToken = StringUtils.sanitizeString(request.getParameter("token"));
        String cookieCSRFToken = ServletUtils.getCookie(request, CSRF_TOKEN);

        // Default to valid
        boolean tokensMatch = true;

        // The request must carry a token that matches the token in the cookie exactly
        if (requestCSRFToken != null && requestCSRFToken.length() > 0)
        {
            if (cookieCSRFToken == null)
            {
                tokensMatch = false;
            }
            else if (!requestCSRFToken.equals(cookieCSRFToken))
            {
                tokensMatch = false;
            }
        }
        else
        {
            tokensMatch = false;
        }

        return tokensMatch;
    }

    /**
     * Method invoked after successful authentication which creates the authenication cookie to track the user's login.
     * @param request
     * @param response
     * @param ua
     * @throws UnsupportedEncodingException
     */
    protected static void createAuthCookie(HttpServletRequest request, HttpServletResponse response, IUserAuthInfo ua) throws UnsupportedEncodingException
    {
        log.logEntry(CLASSNAME, "createAuthCookie");
        // The ticket lasts AUTH_TICKET_VALIDITY_PERIOD minutes and is built with keys from
        // ENCRYPTION_KEY_DIR.
        AuthenticationCookie.create(request, response, ua, AUTH_TICKET_VALIDITY_PERIOD, GemDirectories.ENCRYPTION_KEY_DIR);
        // The active-user registry is keyed on the current UserSession's ID, so callers must
        // rewrap the session first, as doPost does.
        ActiveUserManager.add(UserSession.getInstance().getSessionID(), ua.getUsername());
        log.logExit(CLASSNAME, "createAuthCookie");
    }

    /**
     * Method which creates an AuthenticationStatus object describing the authentication state. Looks at the user session for an UserAuthInfo object. If
     * found and the client IP is a match, the user is authenticated. Otherwise the user is unauthenticated.
     *
     * @param request
     * @param response
     * @return
     */
    protected static AuthenticationStatus getAuthenticationStatus(HttpServletRequest request, HttpServletResponse response) throws ServletException,
        IOException
    {
    	
        // Authentication requires both stored auth info and the same client IP as at login. For
        // example, a session created from one address and then used from another returns
        // UNAUTHENTICATED. The response parameter is not used.
        AuthenticationStatus result = new AuthenticationStatus();
        UserSession session = UserSession.getInstance();

        String ipAddress = ServletUtils.getIpAddress(request);

        // If in session then created successfully, no password expiry
        UserAuthInfo uai = (UserAuthInfo) session.getUserAuthInfo();
        if (uai != null && uai.getIp().equals(ipAddress))
        {
            result.statusType = AuthenticationStatus.StatusType.AUTHENTICATED;
        }

        else
        {
            result.statusType = AuthenticationStatus.StatusType.UNAUTHENTICATED;
        }
        return result;
    }

    /**
     * Boolean wrapper over getAuthenticationStatus, used by doGet and public for other callers.
     */
    public static boolean isAuthenticated(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        AuthenticationStatus status = getAuthenticationStatus(request, response);
        return status.statusType == AuthenticationStatus.StatusType.AUTHENTICATED;
    }

    /**
     * Returns not_initialized when no StorageSystem exists. Otherwise it returns the first
     * system's cached state, replaced by the backend state only when the backend reports complete.
     */
    public static StorageSystem.HarvestState getHarvestState(HttpServletRequest request, HttpServletResponse response)
	{
		log.logEntry(CLASSNAME, "getHarvestState");
		
		StorageImageContainer suc = CacheManager.getCurrentStorageImageContainer();
		StorageSystem.HarvestState harvestState = StorageSystem.HarvestState.not_initialized;
		
		// The hardware-resource lock is held across the backend query and the cache refresh, so
		// other users of that lock wait for both.
		synchronized (suc.getHardwareResourceLock())
		{
			List<StorageSystem> hrs = suc.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);
			if(hrs.size() > 0)
			{
				StorageSystem storagesystem = hrs.get(0);
				StorageSystemBean storageSystemBean = storagesystem.getBean();					
				harvestState = storageSystemBean.getHarvestState();
				
				// Only an incomplete cached state triggers a backend query, so a system already
				// marked complete costs no backend call.
				if(harvestState != StorageSystem.HarvestState.complete)
				{
					MultipleInternalExceptions mie = new MultipleInternalExceptions();
					
					ESSNIAdapter_HardwareResource adapter = BaseLogic.getAdapter(suc).getHardwareResource();
					
					StorageSystem currentSS = adapter.queryStorageSystemfromNI(storagesystem.getDisplayID(), suc, suc.getNIServices(), mie);						
					log.log(CLASSNAME, "getHarvestState", "queryStorageSystemFromNI result: " + currentSS.toString());
					// Any backend result other than complete leaves the cached value in place;
					// errors collected in mie are not examined here.
					if (currentSS.getHarvestState() == StorageSystem.HarvestState.complete)
					{
						log.log(CLASSNAME, "getHarvestState", "current Harvest state on NI isn't equal with GUI cache. Invalid GUI cache resfreshing.....");
						harvestState = currentSS.getHarvestState();
						UtilityRPC.refreshCache();
					}						
				}
			}
		}
		log.logExit(CLASSNAME, "getHarvestState", "Harvest state = '"+ harvestState);
		return harvestState;			
	}

    /**
     * Setup counts as pending when the cache was populated successfully yet the base capacity
     * license is missing or disabled; when isNoLicExisted is true, the license is treated as
     * ready.
     */
    public static boolean isPendingSystemSetup(HttpServletRequest request, HttpServletResponse response)
	{
    	boolean isPending = false;
		StorageImageContainer suc = CacheManager.getCurrentStorageImageContainer();
		
		synchronized (suc.getLicenseKeyLock()) 
		{
			boolean isLicNotReady = false;
			boolean noLicExisted = suc.isNoLicExisted();
			LicenseKey lickey = suc.getLicenseKey(LicenseKey.LicensedFeature.BASE_CAPACITY);
			
			if (noLicExisted)
				isLicNotReady = false;
			else
				isLicNotReady = lickey == null || !lickey.isEnabled();	
  			
			
			// Example: populate succeeded, a license key exists but is disabled and noLicExisted
			// is false, so the result is true; with any other populate state the result is false.
			if (CacheManager.getPopulateState() ==  ResourceQueryStatus.QueryState.success && isLicNotReady)
			{
				isPending = true;
			}
		
		}
		
		return isPending;
	}
    
    /**
     * Determines whether the user is authenticated. Requires that the UserAuthInfo object (if any) is in client session, otherwise user is NOT authenticated.
     * If so and the client IP is a match, the user is considered authenticated. If so but the client IP is not a match, the user is considered
     * unauthenticated. If the password was changed, the authentication cookie is recreated.
     *
     * @param request
     * @param response
     */
    public static boolean isAuthenticatedForDemo(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        UserSession session = UserSession.getInstance();
        boolean authenticated = false;
        String ipAddress = ServletUtils.getIpAddress(request);

        IUserAuthInfo uai = session.getUserAuthInfo();

        if (uai != null)
        {
            authenticated = true;

            // A changed password reissues the auth cookie and clears the flag, whether or not the
            // IP check below then succeeds.
            if(uai.isPwdChanged())
            {
	            createAuthCookie(request, response, uai);
	            uai.setPwdChanged(false);
            }
        }

        // The client IP must match the one recorded at login
        IUserAuthInfo authInfo = session.getUserAuthInfo();
        if (authInfo != null)
        {
            // This comparison overrides the earlier true, so the result is true only when auth
            // info exists and its IP equals the caller's; no auth info gives false.
            authenticated = ipAddress.equals(authInfo.getIp());
        }
        return authenticated;
    }

    /**
     * Used for redirecting to the login form.
     *
     * @param context
     * @param request
     * @param response
     */
    public static void redirectToLogin(ServletContext context, HttpServletRequest request, HttpServletResponse response, boolean trackReferrer) throws ServletException,
        IOException
    {
        // With trackReferrer, the request is forwarded to a page served with no-cache headers;
        // without it, the browser is redirected to the login path relative to the current URL.
        if (trackReferrer)
        {
            response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate");
            response.addHeader("Cache-Control", "post-check=0, pre-check=0");
            response.setHeader("Pragma", "no-cache");
            context.getRequestDispatcher(REDIRECT_TO_LOGIN_FILE).forward(request, response);
        }
        else
        {
            response.sendRedirect(LOGIN_URL);
        }
    }

    private void redirectFromLogin(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        log.logEntry(CLASSNAME, "redirectFromLogin");

        // The referrer is passed to the JSP as a request attribute
        String referrer = ServletUtils.getCookie(request, REDIRECT_COOKIE_NAME);

        // The header and attribute both report success; forwardToLogin and redirectToResetPassword
        // set the same attribute to other values.
        response.addHeader("AUTH_FLAG", "AUTHENTICATED");
        request.setAttribute("AUTH_FLAG", "AUTHENTICATED");

        // No saved page means a plain redirect to DEFAULT_HOME; otherwise the JSP receives the
        // cookie value as the referrer attribute.
        if (referrer == null)
        {

            log.logExit(CLASSNAME, "redirectFromLogin", "Redirecting to home.");
            response.sendRedirect(DEFAULT_HOME);
        }
        else
        {
            request.setAttribute("referrer", referrer);
            log.logExit(CLASSNAME, "redirectFromLogin", "Redirecting from login file.");
            getServletContext().getRequestDispatcher(REDIRECT_FROM_LOGIN_FILE).forward(request, response);
        }
    }

    private void forwardToLogin(final HttpServletRequest request, HttpServletResponse response, boolean establishNewSession) throws ServletException, IOException
    {
        log.logEntry(CLASSNAME, "forwardToLogin");
        HttpSession httpSession;

        //create a fresh session and reset UserSession so any subsequent calls to getInstance
        //returns to the new one we just created
        synchronized(this)
        {
        	httpSession = request.getSession(false);
	        // With establishNewSession false, an existing session is kept and one is created only
	        // when none exists; with true, the caller always ends up with a new session ID.
	        if(establishNewSession || httpSession==null)
	        {
	          	if(httpSession!=null)
	    		{
	           		String sessID = httpSession.getId();
	        		log.log(CLASSNAME, "forwardToLogin", "Invalidating session for session ID " + sessID);
	           		httpSession.invalidate();
	    		}
	           	httpSession = request.getSession(true);
	            UserSession.wrap(request);
	            UserSession newSession = UserSession.getInstance();

	            log.log(CLASSNAME, "forwardToLogin", "Established new session ID "+newSession.getSessionID());
		    }
        }
        // No access for this user. Or session expires.
        if(request.getAttribute("badLoginMessage") != null)
        {
        	// The bad login message doubles as the AUTH_FLAG attribute, so the JSP receives the
        	// message text there instead of a status word.
        	request.setAttribute("AUTH_FLAG", request.getAttribute("badLoginMessage").toString());
        }
        ServletUtils.setDebug(this, request);
        log.logExit(CLASSNAME, "forwardToLogin");
        // The exit is logged before the forward, so the entry is written even if the forward
        // throws.
        getServletContext().getRequestDispatcher(LOGIN_JSP).forward(request, response);
    }

    private void redirectToResetPassword(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        log.logEntry(CLASSNAME, "redirectToResetPassword");
        // Tells the login JSP the account is expired; doPost stores the expired-account record in
        // the session before calling this.
        response.addHeader("AUTH_FLAG", "EXPIRED");
        request.setAttribute("AUTH_FLAG", "EXPIRED");
        ServletUtils.setDebug(this, request);
        log.logExit(CLASSNAME, "redirectToResetPassword");
        getServletContext().getRequestDispatcher(LOGIN_JSP).forward(request, response);
    }

    private boolean isLogoutRequest(HttpServletRequest request)
    {
        // Exact, case-sensitive match on the servlet path; every other path takes the non-logout
        // GET branch.
        return request.getServletPath().equals("/logout");
    }

    /**
     * Authenticates the provided user credentials.
     *
     * @param request
     * @param authInfo
     * @return AuthenticationStatus
     */
    public static AuthenticationStatus authenticate(HttpServletRequest request, GemUserAuthInfo authInfo)
    {
        // Delegates entirely to GemUserManager; the auth info passed in is the same object doPost
        // stores in the session on success.
        return GemUserManager.authenticate(request, authInfo);
    }

    /**
     * Applies to whatever session is passed in; doPost uses it for both authenticated and
     * expired-account sessions.
     */
    public static void setSessionTimeout(HttpSession session)
    {
        log.logEntry(CLASSNAME, "setSessionTimeout");
        // set 30 mins for inactive session
        session.setMaxInactiveInterval(30 * 60);
        log.logExit(CLASSNAME, "setSessionTimeout");
    }

    /**
     * The outer loop stops at the first type that yields a non-null value, and within a type the
     * first matching cookie wins. For example, a 3000-character LtpaToken2 value with no LtpaToken
     * cookie returns its first 2048 characters. A null cookie array returns null.
     */
    private static String extractLTPATokenFromCookie(Cookie[] cookies)
    {
        String resp = null;

        if (cookies != null)
        {
        	LTPATokenType[] tokenTypes = LTPATokenType.values();
        	for(int i=0;i<tokenTypes.length && resp == null;i++)
        	{
	            for(Cookie cookie:cookies)
	            {
	            	// Take the first cookie whose name matches the token type, truncated to the maximum token length
	                if(cookie.getName().equalsIgnoreCase(tokenTypes[i].name()))
	                {
	                	resp = cookie.getValue();

	                    if(resp != null && resp.length() > MAX_TOKEN_LENGTH)
	                    {
	                    	resp = resp.substring(0, MAX_TOKEN_LENGTH);
	                    }
	                	break;
	                }
	            }
        	}
        }

        return resp;
    }

    //-----------------------------------------------------------------------------------------------------------------
    // 	Remove every cookie whose name matches one of the supported LTPA token types.
    //-----------------------------------------------------------------------------------------------------------------
    private static void clearLTPACookie(HttpServletRequest request, HttpServletResponse response)
    {
        Cookie[] cookies = request.getCookies();

        if (cookies != null)
        {
        	LTPATokenType[] tokenTypes = LTPATokenType.values();
        	// Each removal uses the cookie's own name, so its casing, such as "ltpatoken2", is
        	// kept, and every duplicate match is removed.
        	for(int i=0;i<tokenTypes.length;i++)
        	{
	            for(Cookie cookie:cookies)
	            {
	                if(cookie.getName().equalsIgnoreCase(tokenTypes[i].name()))
	                {
	                    ServletUtils.removeCookie(response, cookie.getName());
	                }
	            }
        	}
        }
    }
    /**
     * Draws a random value of up to 130 bits from SecureRandom and renders it in base 32, giving
     * at most 26 characters, or fewer when the leading bits are zero.
     */
    public static String getPassPhrase() {
    	SecureRandom random = new SecureRandom();
    	return new BigInteger(130, random).toString(32);

    }
}
