/*
 * Authenticates console users against a storage server over NIServices connections and fills a
 * GemUserAuthInfo with roles, role bean, scope and a sequence number. Password logins run
 * authenticate, then authenticateUser, which resolves the local host, then
 * authenticateUserToDomain, which connects, checks the connect result and calls
 * getUserAccountData; that method falls back to the whoami-based getExternalUserAccountData for
 * one specific query result code. Token logins go through authenticateUserToken, which also fills
 * the account data through whoami. Failures are turned into message keys or into InternalException
 * and LICException, and the root cause is kept so that authenticate and isPasswordChange can
 * inspect it. Shared state is a synchronized static counter, a static name/value map, and
 * CacheManager's current storage image container, whose roles lock guards role lookups.
 */
package com.ibm.gem.user;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.app.GemApplicationUtils;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.LICException;
import com.ibm.gem.logic.role.beans.RoleBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Connection;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Every member is static, so the class is used without creating an instance.
 */
public class GemUserManager {

    //Logger
    private static final GemLogger log = GemLogUtilities.getGemLogger();

    /**
     * Class.toString yields "class " followed by the fully qualified name, and that string is the
     * class label passed to every log call here.
     */
    private static final String CLASSNAME = GemUserManager.class.toString();

    /**
     * Changed only through nextUserCount, so each successful account-data fill takes the next
     * value in turn, starting at 1.
     */
    private static int userCount = 0;

    /**
     * Synchronized on the class so two logins at the same time never get the same number; the
     * pre-increment returns the new value, so with userCount at 4 the caller gets 5. Past
     * Integer.MAX_VALUE the int wraps to Integer.MIN_VALUE.
     */
    private static synchronized int nextUserCount() {
        return ++userCount;
    }

    /**
     * Process-wide store read and written through setDatum and getDatum; HashMap allows null keys
     * and values, and a second put under the same name replaces the first value.
     */
    private static HashMap<String, Object> s_data = new HashMap<String, Object>();

    /**
     * Same as the three-argument form with logging turned on.
     */
    public static AuthenticationStatus authenticate(HttpServletRequest request, GemUserAuthInfo ua)
    {
        return authenticate(request, ua, true);
    }
    
    /**
     * Never lets an exception escape its own body: every failure is reported through the returned
     * status. statusType is set to AUTHENTICATED only when authenticateUser returns normally; on
     * failure errorMessage holds a resolved bundle text, or a raw exception message.
     */
    public static AuthenticationStatus authenticate(HttpServletRequest request, GemUserAuthInfo authInfo, boolean logFlag)
    {
        String method = "authenticate";

        AuthenticationStatus status = new AuthenticationStatus();

        try {
            // isTPC is false, so failures from authenticateUserToDomain arrive as
            // InternalException with the NI exception as root cause; the null host makes
            // authenticateUser resolve the local host name. The returned connection is not kept
            // here.
            authenticateUser(authInfo, false, logFlag, null);
            // Runs only after authenticateUser returned, so a failed login never reaches this
            // assignment.
            status.statusType = AuthenticationStatus.StatusType.AUTHENTICATED;
            //reset storage image
            CacheManager.setCurrentSICById((UserSession.getInstance().getSessionID()),null);
            log.log(CLASSNAME, method, "Completed Authentication");
        } catch (InternalException authenExcept)
        {
            // The root cause can be null, in which case the concatenation prints the text "null"
            // rather than failing.
            log.log(CLASSNAME, method, "error at authenInternalException: "+authenExcept.getMessage()+" : "+(authenExcept.getRootCause() != null ? authenExcept.getRootCause().getMessage() : null));
            Exception e = authenExcept.getRootCause();
            String userName = authInfo.getUsername();
            
            // request may be null, for example when called with no servlet context; when given,
            // the user id and the entered password are stored as request attributes for whatever
            // handles the failed request.
            if(request != null)
            {
                request.setAttribute("userId", userName);
                request.setAttribute("oldPassword", authInfo.getPassword());
            }

            // With no root cause, errorMessage is left untouched and nothing is logged beyond the
            // line above.
            if(e != null) {
                // Code 1 gives the not-authorized text. Any other code gives the
                // unauthorized-server text, and codes 2 and 3 also mark the account as expired.
                // For example, code 3 yields ESS_UNAUTHORIZED_SERVER_EXCEPTION with
                // ACCOUNT_EXPIRED. isPasswordChange tests the same two codes.
                if (e instanceof NIUnauthorizedServerException) {
                    int code = ((NIUnauthorizedServerException)e).getCode();

                    if (code == 1) {
                        status.errorMessage = GemBundles.getString("ESS_LOGIN_COMMAND_NOT_AUTHORIZED", new Object[] {""});
                    }
                    else {
                        status.errorMessage = GemBundles.getString("ESS_UNAUTHORIZED_SERVER_EXCEPTION", new Object[] {""});

                        if ((code == 2) || (code == 3)) {
                            status.statusType = AuthenticationStatus.StatusType.ACCOUNT_EXPIRED;
                        }
                    }
                }
                else if ((e instanceof NIAuthenticationFailureException) && (((NIAuthenticationFailureException)e).getCode() != 7)) {
                    // The key comes from the code table in
                    // addMessageAuthenticationFailureException. For example, code 1 gives
                    // ESS_LOGIN_USER_WRONG_PASSWORD, and an unlisted code such as 5 gives
                    // ESS_AUTHENTICATION_FAILURE_EXCEPTION.
                    String authenticateErrorMessage = GemUserManager.addMessageAuthenticationFailureException((NIAuthenticationFailureException)e);
                    // A blank key, which that method returns only for a null argument, is replaced
                    // so the bundle lookup always gets a real key.
                    if(authenticateErrorMessage.trim().length()==0)
                        authenticateErrorMessage = "ESS_UNAUTHORIZED_SERVER_EXCEPTION";

                    // Each bundle lookup here passes one empty-string argument for the message's
                    // placeholder.
                    status.errorMessage = (GemBundles.getString(authenticateErrorMessage, new Object[]{""}));
                }
                else if ((e instanceof NIUnavailableServerException) || (e instanceof UnknownHostException)) {
                    status.errorMessage = GemBundles.getString("ESS_UNAVAILABLE_SERVER_EXCEPTION", new Object[]{""});
                }
                else if (e instanceof NIServerException) {
                    status.errorMessage = GemBundles.getString("ESS_SERVER_EXCEPTION", new Object[]{""});
                }
                else {
                    status.errorMessage = GemBundles.getString("ESS_COMMON_UNKNOWN_ERROR", new Object[]{""});
                }

                // logFlag only controls logging; the error message is set either way.
                if (logFlag) {
                    log.logUnexpectedError(CLASSNAME, method, status.errorMessage, e);
                }
            }
        }
        catch (Exception e) {
            if (logFlag) {
                log.logException(CLASSNAME, method, e);
            }

            status.errorMessage = e.getMessage();
        }

        return status;
    }

    
    /**
     * Convenience form with logging on and the local host resolved as the server address; the
     * connection it returns is dropped.
     */
    public static void authenticateUser(GemUserAuthInfo ua, boolean isTPC) throws InternalException, LICException{
        authenticateUser(ua, isTPC, true, null);
    }
    
    /**
     * A null hostName means "connect to this machine": the local host name from Connection is
     * resolved first. The open connection from authenticateUserToDomain is passed back to the
     * caller.
     */
    public static NIServices authenticateUser(GemUserAuthInfo authInfo, boolean isTPC, boolean logFlag, InetAddress hostName) throws InternalException, LICException{
        
        if(hostName==null){
            try{
                // An unresolvable local name is wrapped as COMMON_UNKNOWN_ERROR with the
                // UnknownHostException as root cause, so authenticate later shows the
                // unavailable-server text.
                hostName = InetAddress.getByName(Connection.getLocalHostName());
            } catch (UnknownHostException ex) {
                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR", ex);
                if (logFlag) {
                    log.logError(CLASSNAME, "authenticateUser", cex);
                }
        
                throw cex; 
            }
        }
        
        // Hands over with a non-null address in every case that reaches this line.
        return authenticateUserToDomain(authInfo, isTPC, logFlag, hostName);  
    }
    
    
    /**
     * Opens a password-based connection, checks the connect result, creates the domain manager if
     * CacheManager has none, and fills authInfo from the server's account data. On success the
     * connection is returned still connected. On any failure it is disconnected, then rethrown as
     * LICException when isTPC is true, and otherwise as InternalException keeping the original
     * exception as root cause.
     */
    public static NIServices authenticateUserToDomain(GemUserAuthInfo authInfo, boolean isTPC, boolean logFlag, InetAddress hostAddress) throws InternalException, LICException {
        String method = "authenticateUserToDomain";
        
        log.logEntry(CLASSNAME, method, "username = "+authInfo.getUsername());
        
        NIServices services = null;
        //Check User Access to Domain through NIServices
        try{ 
            InetAddress userInetAddress = null;
            
            // The client IP is optional: when it is missing or cannot be resolved, userInetAddress
            // stays null and connect receives null.
            if(authInfo != null && authInfo.getIp() != null){
                try{ userInetAddress = InetAddress.getByName(authInfo.getIp());} catch(UnknownHostException e){} 
            }
            
            // The object built is the gem-package NIServices class, given by its full name because
            // the imported NIServices is a different type; the assignment compiles only because it
            // is a subtype of the imported one.
            services = new com.ibm.gem.essni.services.NIServices(new NIServicesInfo(hostAddress),
                                      new NIAuthenticationInfo(authInfo.getUsername(), authInfo.getPassword()),
                                                               true);
 
            // With no current storage image, or no bundle version on it, an empty string is sent
            // instead of null.
            StorageImage si = CacheManager.getCurrentStorageImage();
            String bundle = (si != null ? si.getBundleVersion() : null);
            
            if (bundle == null) {
                bundle = "";
            }
            
            String connectionType;
            
            // CIM users connect with the DSCIM type and every other user with DSGUI.
            if (authInfo.isCimUser()) {
                connectionType = "DSCIM";
            } else {
                connectionType = "DSGUI";
            }
 
            
            int connectionResult = services.connect(connectionType, bundle, userInetAddress);

            // Only 0 and 1 count as success. Any other value, for example 2, throws here. The
            // catch below then disconnects and wraps the exception once more, and it is logged
            // twice when logFlag is set.
            if ((connectionResult != 0) && (connectionResult != 1)) {
                log.log(CLASSNAME, method, "NIServices.connect() returns = "+connectionResult);

                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR");

                if (logFlag) {
                    log.logError(CLASSNAME, method, cex);
                }

                throw cex;
            }

            // Check if it is the first time accessing a domain
            // Prepare the EssDomainManager right after the User Access to the Domain is Approved
            log.log(CLASSNAME, method, "Preparing Domain Manager");
            
            // The EssDomainManager is built from the auth info and the live connection only when
            // CacheManager has none cached yet.
            EssDomainManager domainManager = CacheManager.getDomainManager();

            if (domainManager == null) {
                domainManager = new EssDomainManager(authInfo, false, services);
            }

            // User successfully authenticated
            // Update the User fields with authenticated info
            getUserAccountData(services, authInfo);
        } 
        catch (Exception e) {
            // Every failure, including the InternalException thrown above for a bad connect
            // result, passes through this handler.
            if (logFlag) {
                log.logException(CLASSNAME, method, e);
            }

            // services is still null when the constructor itself failed, so there is nothing to
            // disconnect.
            if (services != null) {
                services.disconnect();
            }

            // For TPC callers every failure becomes a LICException keyed by handleExceptionForTPC,
            // and the InternalException mapping below is skipped.
            if(isTPC){
                throw new LICException(handleExceptionForTPC(e), e);
            }

            // The NI exception is kept as root cause in every branch below, because authenticate
            // and isPasswordChange read its type and code from there.
            if (e instanceof NIAuthenticationFailureException) {
                // NOTE:  Attempting to convert between Control Center exceptions
                //        and messages and ESS-NI exceptions and messages.
                NIAuthenticationFailureException niAuthEx = (NIAuthenticationFailureException)e;

                // Any code other than 7 gets the authentication-failure key. Code 7 falls through
                // to the generic key but keeps the exception as cause.
                if (niAuthEx.getCode() != 7) {
                    InternalException cex = new InternalException("ESS_AUTHENTICATION_FAILURE_EXCEPTION", e);

                    if (logFlag) {
                        log.logError(CLASSNAME, method, cex);
                    }

                    throw cex;
                }

                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR", e);

                if (logFlag) {
                    log.logError(CLASSNAME, method, cex);
                }

                throw cex;
            }
            else if (e instanceof NIUnauthorizedServerException) {
                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR", (NIUnauthorizedServerException)e);

                if (logFlag) {
                    log.logError(CLASSNAME, method, cex);
                }

                throw cex;
            }
            else if (e instanceof NIUnavailableServerException) {
                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR", (NIUnavailableServerException)e);

                if (logFlag) {
                    log.logError(CLASSNAME, method, cex);
                }

                throw cex;
            }
            else if (e instanceof NIServerException) {
                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR", (NIServerException)e);

                if (logFlag) {
                    log.logError(CLASSNAME, method, cex);
                }

                throw cex;
            }
            else if (e instanceof UnknownHostException) {
                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR", (UnknownHostException)e);

                if (logFlag) {
                    log.logError(CLASSNAME, method, cex);
                }

                throw cex;
            }
            else {
                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR", e);

                if (logFlag) {
                    log.logError(CLASSNAME, method, cex);
                }

                throw cex;
            }
        }

        // Reached only on success, since every catch path throws.
        log.logExit(CLASSNAME, method);
        
        return services;
        
    }

    //user information obtained from ESSNI token authentication, no password used
    public static void authenticateUserToken(GemUserAuthInfo authInfo) throws InternalException, LICException {
        // Token login: builds the credentials from the token type and token value, connects to the
        // local host as DSGUI with the application VRMF, and fills authInfo from whoami. The
        // connection is disconnected in finally on both success and failure, so it is never handed
        // back. Every exception, including a bad connect result, is rethrown as LICException with
        // a key from handleExceptionForTPC.
        String method = "authenticateUserToken";
        
        log.logEntry(CLASSNAME, method, "token = " + authInfo.getToken());

        NIServices services = null;

        //Check User Access to Domain through NIServices
        try{ 
            NIAuthenticationInfo niAuthInfo = new NIAuthenticationInfo(authInfo.getTokenType(), authInfo.getToken());

            // The two-argument constructor is used here, unlike the password path.
            services = new com.ibm.gem.essni.services.NIServices(new NIServicesInfo(InetAddress.getByName(Connection.getLocalHostName())), niAuthInfo);
            
            // The same rule as the password path applies: 0 and 1 are accepted, and any other
            // value is thrown and then rewrapped by the catch below.
            int connectionResult = services.connect("DSGUI", GemApplicationUtils.getVRMF());

            if ((connectionResult != 0) && (connectionResult != 1)) {
                log.log(CLASSNAME, method, "NIServices.connect() returns = " + connectionResult);

                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR");

                log.logError(CLASSNAME, method, cex);

                throw cex;
            }

            // Account data comes from whoami rather than from queryUserAccount.
            getExternalUserAccountData(services, authInfo);
            // A fixed marker string replaces the password, since a token login has none.
            authInfo.setPassword("NO_PASSWORD_FOR_LTPA_TOKEN");
    
            log.logExit(CLASSNAME, method);
        } 
        catch (Exception e) {
            // The key depends only on the exception type and code, as mapped in
            // handleExceptionForTPC.
            throw new LICException(handleExceptionForTPC(e), e);
        }
        finally {
            // Runs after the rethrow as well, so the connection is closed on every path.
            if (services != null) {
                services.disconnect();
            }
        }
    }

    /**
     * Looks up the user's account by name over an already connected service. On success the full
     * group list gives the roles and the combined role, and the first group chooses the RoleBean.
     * A failed query with result code -1100931028 falls back to whoami data; any other failure
     * code throws COMMON_UNKNOWN_ERROR.
     */
    public static void getUserAccountData(NIServices services, GemUserAuthInfo userInfo) throws InternalException, NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException 
    {
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();

        NISecurityService securitySrv = services.getSecurityService();
        NIUserAccountQueryResult result = securitySrv.queryUserAccount(userInfo.getUsername());

        // Found user in ESSNI/ESCON database
        int role = -1;

        if (result.isSuccessful()) {
            NIUserAccount userAccount = result.getUserAccountDetail();
            String[] userGroups = userAccount.getUserGroups();
            // Only the first group is used to look up a role resource; the whole array feeds the
            // role list.
            String group = userGroups[0];
            String scope = userAccount.getResourceScope();

            GemUserRole[] roles = GemUserRole.getRolesFromNIStrings(userGroups);
            GemUserRole combinedRole = GemUserRole.getCombinedRole(roles);

            //Set the roles and combined role for the user.
            userInfo.setRoles(roles);
            // The container's roles lock is held while reading roles and setting the bean, the
            // same lock getExternalUserAccountData takes.
            synchronized (sic.getRolesLock()) {
                RoleResource roleResource = sic.getRoles(group);

                // A role resource defined for the group wins. Otherwise the bean comes from the
                // combined role, and a custom_role result replaces it with a bean named after the
                // group with the flag true. For example, group "X" with no resource and a
                // custom_role combination ends with RoleBean("X", true).
                if (roleResource != null) {
                    userInfo.setRoleBean(new RoleBean(roleResource));
                }
                else {
                    userInfo.setRoleBean(new RoleBean(combinedRole.getRole(), false));

                    if (combinedRole == GemUserRole.custom_role) {
                        userInfo.setRoleBean(new RoleBean(group, true));
                    }
                }
            }
            userInfo.setRole(combinedRole);
            // Each successful fill takes a new sequence number from the shared counter.
            userInfo.setUserCount(nextUserCount());
            userInfo.setScope(scope);
        }
        else {
            // check the result code; any failure other than -1100931028
            // is an error, otherwise the account data is taken from the
            // external (whoami) user information
            
          if (result.getCode() != -1100931028) {
                // Thrown without a root cause, so authenticate's root-cause mapping leaves
                // errorMessage unset for this case.
                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR");

                log.logError(CLASSNAME, "getUserAccountData", cex);
                throw cex;
            }
            // For that result code the account data comes from the connection's whoami reply
            // instead.
            getExternalUserAccountData(services, userInfo);
        }
    }
    
    //user's roles have been obtained and validated through application server
    private static void getExternalUserAccountData(NIServices services, GemUserAuthInfo userInfo) throws NIServerException, InternalException 
    {
        // whoami describes the client of the current connection: its user name, groups and scope.
        NIESSNIService niService = services.getEssniService();
        NIClientDescriptor clientInfo = niService.whoami();

        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
        String username = userInfo.getUsername();

        // The user name is chosen in order: the one already in userInfo, then the whoami name,
        // then the fixed "superAdmin"; an empty string counts as missing at each step.
        if ((username == null) || (username.length() == 0)) {
            username = clientInfo.getUserName();
        }

        if ((username == null) || (username.length() == 0)) {
            username = "superAdmin";
        }

        NIUserGroup[] groups = clientInfo.getUserGroups();
        // The group objects are reduced to their names so the same role helpers as the queried
        // path can be used.
        String[] userGroups = new String[groups.length];

        for (int i = 0; i < groups.length; i++) {
            userGroups[i] = groups[i].getName();
        }

        GemUserRole[] roles = GemUserRole.getRolesFromNIStrings(userGroups);
        GemUserRole combinedRole = GemUserRole.getCombinedRole(roles);

        userInfo.setUsername(username);

        //Set role information.
        synchronized (sic.getRolesLock()) {
            // As in getUserAccountData, the first group picks the role resource, under the same
            // lock and with the same custom_role precedence.
            RoleResource roleResource = sic.getRoles(userGroups[0]);

            if (roleResource != null) {
                userInfo.setRoleBean(new RoleBean(roleResource));
            }
            else {
                userInfo.setRoleBean(new RoleBean(combinedRole.getRole(), false));

                if (combinedRole == GemUserRole.custom_role) {
                    userInfo.setRoleBean(new RoleBean(userGroups[0], true));
                }
            }
        }

        // The same fields as the queried path are set, but scope comes from the whoami reply.
        userInfo.setRoles(roles);
        userInfo.setRole(combinedRole);
        userInfo.setUserCount(nextUserCount());
        userInfo.setScope(clientInfo.getUserScope());
    }

    /**
     * Every listed code and the default produce COMMON_UNKNOWN_ERROR, so the key does not depend
     * on the code. The resulting InternalException, carrying the original as cause, is passed to
     * log.throwError under the label "authenticateUser(Map)".
     */
    public static void handleAuthenticationFailureException(NIAuthenticationFailureException e) throws InternalException {
        int authFailureCode = e.getCode();
        String messageKey = "COMMON_UNKNOWN_ERROR";

        switch (authFailureCode) {
            case -1:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 0:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 1:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 2:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 3:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 4:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 5:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 10:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 11:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 12:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 13:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 14:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 15:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 16:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 17:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 18:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            case 19:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
            default:
                messageKey = "COMMON_UNKNOWN_ERROR";
                break;
        }

        log.throwError(CLASSNAME, "authenticateUser(Map)", new InternalException(messageKey, e));
    }

    /*
     * Maps an authentication failure code to the message key shown to the user.
     */
    public static String addMessageAuthenticationFailureException(NIAuthenticationFailureException e)
    {
	    // Starts empty, and stays empty only when e is null, because instanceof is false for null.
	    // Codes 1–4, 6, 10–19, 22, 24, 25, 30–48 and 50–64 have their own keys; others, such as 5,
	    // 7, 20 or 49, get ESS_AUTHENTICATION_FAILURE_EXCEPTION.
	    String authenticateMessage = "";
	    if(e instanceof NIAuthenticationFailureException) {
		    int code = e.getCode();
		    switch (code) {
	    		case 1 :
	    			authenticateMessage = "ESS_LOGIN_USER_WRONG_PASSWORD";
	    			break;
	    		case 2 :
	    			authenticateMessage = "ESS_LOGIN_USER_ACCOUNT_DOES_NOT_EXIST";
	    			break;
	    		case 3 :
	    			authenticateMessage = "ESS_LOGIN_USER_ACCOUNT_LOCKED";
	    			break;
	    		case 4 :
	    			authenticateMessage = "ESS_DATABASE_NOT_ACCESIBLE";
	    			break;
	    		case 6 :
	    			authenticateMessage = "ESS_LOGIN_USER_FAILURE_FROM_2105";
	    			break;
	    		case 10 :
	    			authenticateMessage = "ESS_DATABASE_LOGIN_FAILED";
	    			break;
	    		case 11 :
	    			authenticateMessage = "ESS_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP";
	    			break;
	    		case 12 :
	    			authenticateMessage = "ESS_TOKENS_NOT_SUPPORTED";
	    			break;
	    		case 13 :
	    			authenticateMessage = "ESS_TOKEN_EXPIRED";
	    			break;
	    		case 14 :
	    			authenticateMessage = "ESS_NO_REMOTE_LOCATION_GIVEN";
	    			break;
	    		case 15 :
	    			authenticateMessage = "ESS_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST";
	    			break;
	    		case 16 :
	    			authenticateMessage = "ESS_DATABASE_NOT_ACCESIBLE_INVALID_CERT";
	    			break;
	    		case 17 :
	    			authenticateMessage = "ESS_DATABASE_NOT_ACCESIBLE_INVALID_CERT";
	    			break;
	    		case 18 :
	    			authenticateMessage = "ESS_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT";
	    			break;
	    		case 19 :
	    			authenticateMessage = "ESS_TOKEN_TYPE_NOT_SUPPORTED";
	    			break;
	    		case 22 :
	    			authenticateMessage = "ESS_USER_NOT_LOGIN_LOCALLY_FOR_PECE";
	    			break;
				case 24 :
					authenticateMessage = "ESS_NLDAP_MORE_THAN_ONE_PLACE_HOLDER";
					break;	
				case 25 :
					authenticateMessage = "ESS_NLDAP_MISSING_VALID_PLACE_HOLDER";
					break;	
				case 30 :
					 authenticateMessage = "ESS_NLDAPC_HOST_UNREACHABLE";
					break;	
				case 31 :
					authenticateMessage = "ESS_NLDAPC_SERVICE_UNAVAILABLE";
					break;	
				case 32 :
					authenticateMessage = "ESS_NLDAPC_HOSTNAME_CANNOT_BE_RESOLVED";
					break;	
				case 33 :
					authenticateMessage = "ESS_NLDAPC_NO_AUTHENTICATION_SERVICE_ON_SERVER";
					break;	
				case 34 :
					authenticateMessage = "ESS_NLDAPC_TLS_CERTIFICATE_MISSING";
					break;	
				case 35 :
					authenticateMessage = "ESS_NLDAPC_TLS_HOSTNAME_CERTIFICATE_MISMATCH";
					break;	
				case 36 :
					authenticateMessage = "ESS_NLDAPC_TLS_HANDSHAKE_ERROR";
					break;	
				case 37 :
					authenticateMessage = "ESS_NLDAPC_ANONYMOUS_NOT_ALLOWED";
					break;	
				case 38 :
					authenticateMessage = "ESS_NLDAPC_BINDING_USER_NOT_FOUND";
					break;	
				case 39 :
					authenticateMessage = "ESS_NLDAPC_BINDING_PASSWORD_INVALID";
					break;	
				case 40 :
					authenticateMessage = "ESS_NLDAPC_BINDING_PASSWORD_EXPIRED";
					break;	
				case 41 :
					authenticateMessage = "ESS_NLDAPC_BINDING_ACCOUNT_DISABLED";
					break;	
				case 42 :
					authenticateMessage = "ESS_NLDAPC_BINDING_LOGIN_NOT_GRANTED";
					break;	
				case 43 :
					authenticateMessage = "ESS_NLDAPC_BINDING_ACCOUNT_EXPIRED";
					break;	
				case 44 :
					authenticateMessage = "ESS_NLDAPC_BINDING_MUST_RESET_PASSWORD";
					break;	
				case 45 :
					authenticateMessage = "ESS_NLDAPC_BINDING_ACCOUNT_LOCKED";
					break;	
				case 46 :
					authenticateMessage = "ESS_NLDAPC_AUTH_USER_NOT_FOUND";
					break;	
				case 47 :
					authenticateMessage = "ESS_NLDAPC_AUTH_PASSWORD_INVALID";
					break;	
				case 48 :
					authenticateMessage = "ESS_NLDAPC_AUTH_PASSWORD_EXPIRED";
					break;	
				case 50 :
					authenticateMessage = "ESS_NLDAPC_AUTH_ACCOUNT_DISABLED";
					break;	
				case 51 :
					authenticateMessage = "ESS_NLDAPC_AUTH_LOGIN_NOT_GRANTED";
					break;	
				case 52 :
					authenticateMessage = "ESS_NLDAPC_AUTH_ACCOUNT_EXPIRED";
					break;	
				case 53 :
					authenticateMessage = "ESS_NLDAPC_AUTH_MUST_RESET_PASSWORD";
					break;	
				case 54 :
					authenticateMessage = "ESS_NLDAPC_AUTH_ACCOUNT_LOCKED";
					break;	
				case 55 :
					authenticateMessage = "ESS_NLDAPC_INSUFFICIENT_ACCESS_RIGHTS";
					break;	
				case 56 :
					authenticateMessage = "ESS_NLDAPC_NO_SUCH_OBJECT";
					break;	
				case 57 :
					authenticateMessage = "ESS_NLDAPC_ERROR_IN_ATTRIBUTE";
					break;	
				case 58 :
					authenticateMessage = "ESS_NLDAPC_SYNTAX_ERROR_IN_USER_FILTER";
					break;	
				case 59 :
					authenticateMessage = "ESS_NLDAPC_SYNTAX_ERROR_IN_GROUP_FILTER";
					break;	
				case 60 :
					authenticateMessage = "ESS_NLDAPC_SYNTAX_ERROR_IN_DN";
					break;	
				case 61 :
					authenticateMessage = "ESS_NLDAPC_MORE_THAN_ONE_RESULT_SET";
					break;	
				case 62 :
					authenticateMessage = "ESS_NLDAPC_CONNECTION_RESET";
					break;	
				case 63 :
					authenticateMessage = "ESS_NLDAPC_OTHER_LDAP_ERROR";
					break;	
				case 64 :
					authenticateMessage = "ESS_NLDAPC_INTERNAL_ERROR";
					break;	
	    		default : 
	    			authenticateMessage = "ESS_AUTHENTICATION_FAILURE_EXCEPTION";
	    			break;
    			}
	    }
	    return authenticateMessage;
    }

    /* Changes the password of the given user account through an ESSNI connection. */
    public static boolean changePassword(String user, String password, String newPassword) throws InternalException {
        // Opens a separate connection authenticated with the current password and asks the
        // security service to set the new one. It returns true only when that request reports
        // success. The listed NI exceptions and UnknownHostException are absorbed and give false,
        // and the connection is disconnected in finally.
        log.logEntry(CLASSNAME, "changePassword", "username = "+user);

        boolean passwordChanged = false;

        NIServices services = null;

		try {
			/*open essni connection*/
			services = new NIServices(new NIServicesInfo(InetAddress.getByName(Connection.getLocalHostName())),
						   			  new NIAuthenticationInfo(user, password));
		
			services.connect("DSGUI", GemApplicationUtils.getVRMF());

			/*change password*/
            NISecurityService securitySrv = services.getSecurityService();
			NISecurityResult result = securitySrv.modifyUserAccountPassword(user, newPassword);

			/*password changed*/
			if (!result.isSuccessful()) {
                result.getCode();
			} else {
				log.log(CLASSNAME, "changePassword()", "Password changed");

				passwordChanged = true;
			}
		} 
		catch (NIUnauthorizedServerException e) {
		} 
		catch (NIAuthenticationFailureException e) {
		} 
		catch (NIUnavailableServerException e) {
        } 
		catch (NIUnsupportedException e) {
        } 
		catch (NIServerException e) {
		}
		catch (UnknownHostException e) {
		}
		finally {
			if (services != null) {
				 services.disconnect();
			}
		}
        
        // Reached on success and on every absorbed exception; other runtime exceptions propagate
        // after the finally block.
        log.logExit(CLASSNAME, "changePassword()", null);

        return passwordChanged;
    }

    /**
     * True only when the root cause is an NIUnauthorizedServerException with code 2 or 3, the same
     * codes authenticate marks as ACCOUNT_EXPIRED. A null root cause fails instanceof and gives
     * false.
     */
    public static boolean isPasswordChange(InternalException internalException) {
        log.logEntry(CLASSNAME, "isPasswordChange(InternalException)", null);

        boolean result = false;
        Exception e = internalException.getRootCause();

        if (e instanceof NIUnauthorizedServerException) {
            // NOTE:  Attempting to convert between Control Center exceptions
            //        and messages and ESS-NI exceptions and messages.
            int code = ((NIUnauthorizedServerException)e).getCode();

            if ((code == 3) || (code == 2)) {
                result = true;
            }
        }

        log.logExit(CLASSNAME, "isPasswordChange", result ? "true" : "false");

        return result;
    }
    
    /**
     * Same test as the InternalException form, applied to the root cause of a LICException.
     */
    public static boolean isPasswordChange(LICException licException) {
        log.logEntry(CLASSNAME, "isPasswordChange(LICException)", null);

        boolean result = false;
        Exception e = (Exception)licException.getRootCause();

        if (e instanceof NIUnauthorizedServerException) {
            // NOTE:  Attempting to convert between Control Center exceptions
            //        and messages and ESS-NI exceptions and messages.
            int code = ((NIUnauthorizedServerException)e).getCode();

            if ((code == 3) || (code == 2)) {
                result = true;
            }
        }

        log.logExit(CLASSNAME, "isPasswordChange", result ? "true" : "false");

        return result;
    }

    
    /**
     * Maps a failure to a message key for TPC and token callers. Authentication failures are keyed
     * by code, for example 17 gives INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED, and
     * unlisted codes such as 7 or 20 give the unknown-failure key. Other types are tested in
     * order, and anything unmatched also gets INVALID_TOKEN_UNKNOWN_FAILURE.
     */
    private static String handleExceptionForTPC(Exception e){
        String messageKey = "INVALID_TOKEN_UNKNOWN_FAILURE";
        
        
        if (e instanceof NIAuthenticationFailureException) {
            
            NIAuthenticationFailureException niAuthEx = (NIAuthenticationFailureException)e;
            int authFailureCode = niAuthEx.getCode();

           
            switch (authFailureCode) {
                case -1:
                    messageKey = "INVALID_TOKEN_UNKNOWN_FAILURE";
                    break;
                case 0:
                    messageKey = "INVALID_TOKEN_UNKNOWN_FAILURE";
                    break;
                case 1:
                    messageKey = "INVALID_TOKEN_WRONG_PASSWORD";
                    break;
                case 2:
                    messageKey = "INVALID_TOKEN_ACCOUNT_DOES_NOT_EXIST";
                    break;
                case 3:
                    messageKey = "INVALID_TOKEN_ACCOUNT_LOCKED";
                    break;
                case 4:
                    messageKey = "INVALID_TOKEN_DATABASE_NOT_ACCESIBLE";
                    break;
                case 5:
                    messageKey = "INVALID_TOKEN_INVALID_PARMS";
                    break;
                case 10:
                    messageKey = "INVALID_TOKEN_DATABASE_LOGIN_FAILED";
                    break;
                case 11:
                    messageKey = "INVALID_TOKEN_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP";
                    break;
                case 12:
                    messageKey = "INVALID_TOKEN_TOKENS_NOT_SUPPORTED";
                    break;
                case 13:
                    messageKey = "INVALID_TOKEN_TOKEN_EXPIRED";
                    break;
                case 14:
                    messageKey = "INVALID_TOKEN_NO_REMOTE_LOCATION_GIVEN";
                    break;
                case 15:
                    messageKey = "INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST";
                    break;
                case 16:
                    messageKey = "INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_INVALID_CERT";
                    break;
                case 17:
                    messageKey = "INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED";
                    break;
                case 18:
                    messageKey = "INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT";
                    break;
                case 19:
                     messageKey = "INVALID_TOKEN_TOKEN_TYPE_NOT_SUPPORTED";
                     break;
                default: 
                    messageKey = "INVALID_TOKEN_UNKNOWN_FAILURE";
                    break;
            }

           
        }
        else if (e instanceof NIUnauthorizedServerException) {
            // Any unauthorized-server code gives this one key; the code is not looked at.
            messageKey = "INVALID_TOKEN_LOGIN_USER_UNAUTHORIZED";
        }
        else if (e instanceof NIUnavailableServerException) {
            messageKey = "INVALID_TOKEN_LOGIN_CANNOT_CONNECT_PROBLEM";
        }
        else if (e instanceof NIServerException) {
            messageKey = "INVALID_TOKEN_UNKNOWN_FAILURE";
        }
        else if (e instanceof UnknownHostException) {
            // An unresolvable host and an unavailable server share the cannot-connect key.
            messageKey = "INVALID_TOKEN_LOGIN_CANNOT_CONNECT_PROBLEM";
        }
        
        return messageKey;
    }
    
    /**
     * Stores or replaces the value under name in the shared static map.
     */
    public static void setDatum(String name, Object value) {
        s_data.put(name, value);
    }

    /**
     * Returns null both for a name never stored and for one stored with a null value.
     */
    public static Object getDatum(String name) {
        return s_data.get(name);
    }

}
