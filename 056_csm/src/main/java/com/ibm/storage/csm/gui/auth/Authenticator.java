package com.ibm.storage.csm.gui.auth;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.results.AuthenticationResult;
import com.ibm.storage.csm.gui.comm.CSMConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.util.EncodingUtils;
import com.ibm.storage.csm.system.HAStatusHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This is a truly public class in the ConnectionManager.
 *
 * This class handles authenticating connections from the users through its
 * checkAccess and logout methods.
 *
 */
public final class Authenticator {

   /** CsmClient reference **/
   private static CSMClient myClientRef = null;

   /** Attribute key for authorization token **/
   public static final String AUTH_TOKEN_KEY = "csm_authorized";

   /** authentication parameter for JSP page **/
   public static final String CSM_USER = "j_username";

   /** authentication parameter for JSP page **/
   private static final String CSM_PASSWORD = "j_password";

   /** Our logger instance.      */
   private static final Logger logger = LoggerFactory.getLogger(
         "ServletLogger", Authenticator.class );

   /**
    * Obtains the CSMClient.
    */
   private static CSMClient getClient() {
      // the client stores it own reference
      if (myClientRef == null) {
         // getDefaultConnection returns null when the default agent cannot be built. The cached
         // reference then stays null, so the next call tries again. The cast holds because the
         // factory only ever stores a CSMConnectionAgent as its default connection.
         CSMConnectionAgent conn = (CSMConnectionAgent) ConnectionFactory
               .getDefaultConnection();
         if (conn != null) {
            myClientRef = conn.getCSMClient();
         }
      }

      // This may be null if no default agent exists or its client is not connected yet. login
      // turns the resulting NullPointerException into a CSMException.
      return myClientRef;
   }

   /**
    * Manages connections for users. This will actually attempt
    * to authenticate user passwords.  If no username/password is provided
    * and the session is already authorized, then allow a pass.
    *
    * @param request the http server request object for this servlet session
    * @param session the http session of this user
    * @return the status of this command
    */
   @SuppressWarnings("unchecked")
   public static AuthResult checkAccess(HttpServletRequest request,
         HttpSession session) {

      // synchronize based the session...
      synchronized (session) {

         // Only parameter names are logged, never their values, so the password stays out of the
         // debug log.
         Enumeration paramNames = request.getParameterNames();

         // DEBUG : log the parmaeters
         while (paramNames.hasMoreElements()) {
            logger.debug("checkAccess", "AUTH - " + paramNames.nextElement());
         }

         // Get username and password from request
         String username = EncodingUtils.asciiToUnicode(request
               .getParameter(CSM_USER));
         String password = EncodingUtils.asciiToUnicode(request
               .getParameter(CSM_PASSWORD));

         // check to see if this is an initial connection or a continual
         // processes
         if (username == null && password == null) {
            // check to see if the user has already been authenticated..
            Boolean b = (Boolean) session.getAttribute(AUTH_TOKEN_KEY);
            logger.debug("checkAccess", "AUTH - authToken = " + b);
            // A missing token and a FALSE token left by a failed attempt both fall through to
            // login with null credentials. That raises SecurityException and ends in the "invalid"
            // result.
            if (b != null && b.booleanValue()) {
               // user is already authenticated.. continue
               logger.debug("checkAccess",
                     "AUTH - user has already been authenticated");
               // This path skips the server round trip and carries no target page.
               return new AuthResult("IWNG1000I", new String[] {});
            }
         } else {
            // remove this, just incase some junk in here...
            session.removeAttribute(AUTH_TOKEN_KEY);
         }

         // When any credential was supplied, the token has already been removed above. A failed
         // attempt therefore cannot leave an earlier success in place.
         logger.debug("checkAccess", "AUTH - username = " + username);

         try {

            // make sure communication is working..
            AuthenticationResult result = login(username, password);

            // result type 0 means the authentication passed
            if (result.getResultType() == 0) {

               // auth passed... log and return an AuthResult

               logger.info("checkAccess", "AUTH - "
                     + "Authentication successful: "
                     + MessageProvider.getMessage(result.getMsgKey(),
                           result.getInserts(), request.getLocale()));

               // The session is marked authorized before the per-user connection is built. A null
               // return from createConnection does not undo this.
               session.setAttribute(AUTH_TOKEN_KEY, Boolean.TRUE);

               // save the username for reference
               session.setAttribute(CSM_USER, username);

               // create a connection under the username key. The
               // method takes care of all authorization w/ server. Our
               // authorization won't be complete until the client connection
               // completes authorization via handshake protocol.
               ConnectionFactory.createConnection(username, password);

               // since this method is called during login, we have to check for
               // the HA license - if found/not found will be recorded in
               // the session attributes..
               HAStatusHandler.checkForHALicense();

               // The login request's query string becomes the redirect target only if it stays
               // within this application; otherwise the target is null.
               String targetPage = localTarget(request.getQueryString());

               return new AuthResult(result, targetPage);

            } else {

               // Authentication did not pass... log failure and return.
               logger.error("checkAccess", "AUTH - " + "Failed authentication: "
                     + MessageProvider.getMessage(result.getMsgKey(),
                           result.getInserts(), request.getLocale()));

               // FALSE, unlike a missing token, still fails the check above, so the next request
               // without credentials must log in again.
               session.setAttribute(AUTH_TOKEN_KEY, Boolean.FALSE);

               return new AuthResult(result, "WelcomePage.jsp?reason=invalid");
            }

         }

         // any exception that occurs during the login process
         // constitutes denial of access.
         catch (CSMException e) {
            // Server communication failures land here, including the missing-client case that
            // login rethrows as CSMException.
            logger.error("checkAccess",
                  "AUTH - Communication failed with server ", e);
            return new AuthResult("IWNG9998E", new String[] {},
                  "WelcomePage.jsp?reason=noContact");
         } catch (SecurityException e) {
            // login throws this for a null or empty username or password, which includes a request
            // with no credentials and no valid token.
            logger.error("checkAccess", "AUTH - " + "username or password is null ", e);
            return new AuthResult("IWNG1001E", new String[] {},
            "WelcomePage.jsp?reason=invalid");
         } catch (Throwable t) {
            // Any other error, including Errors, also denies access rather than propagating to the
            // servlet.
            logger.error("checkAccess", "AUTH - error occurred during authentication ",
                  t);
            return new AuthResult("IWNG9998E", new String[] {},
            "WelcomePage.jsp?reason=invalid");
         }

      }

   }

   /**
    * Returns the given target page if it refers to a page of this
    * application, or null if it names another host or scheme.
    */
   private static String localTarget(String target) {
      // Both the raw and the decoded form must pass. "%2F%2Fhost" has no colon or leading "//"
      // raw, but it decodes to "//host" and is rejected.
      if (target == null || !isLocalPath(target)) {
         return null;
      }
      try {
         // The original encoded string is returned, not the decoded one. A malformed escape such
         // as "%zz" makes decode throw IllegalArgumentException.
         return isLocalPath(URLDecoder.decode(target, "UTF-8")) ? target : null;
      } catch (UnsupportedEncodingException e) {
         // UTF-8 is a charset every Java platform must support, so this branch is not expected to
         // run.
         return null;
      } catch (IllegalArgumentException e) {
         return null;
      }
   }

   /**
    * Tells whether a path has neither a scheme nor a host part.
    */
   private static boolean isLocalPath(String path) {
      // Backslashes are treated as slashes so that "\\host" is caught by the "//" check below.
      String p = path.trim().replace('\\', '/');
      // A leading "//" is a scheme-relative reference to another host.
      if (p.startsWith("//")) {
         return false;
      }
      // A scheme can only appear before the first '/', '?' or '#'. A colon after that, as in
      // "page.jsp?t=10:30", is allowed.
      for (int i = 0; i < p.length(); i++) {
         char c = p.charAt(i);
         if (c == '/' || c == '?' || c == '#') {
            break;
         }
         if (c == ':' || Character.isISOControl(c)) {
            return false;
         }
      }
      // An empty or all-blank target counts as local.
      return true;
   }

   /**
    * Logs in for a user. This will actually attempt to authenticate user
    * passwords.
    *
    * @param username
    *           the username identifying the user
    * @param password
    *           the password of the user to be verified
    */
   private static AuthenticationResult login(String username, String password)
         throws SecurityException, CSMException {
      // Null and empty credentials are rejected before the server is contacted. The username is
      // checked first, so its message wins when both are missing.
      if (username != null && !username.equals(""))
         if (password != null && !password.equals(""))
            try {
               // A null client causes the NullPointerException handled below.
               return getClient().authenticateUser(username, password);
            } catch (CSMException ce) {
               // pass on CSMException
               throw ce;
            } catch (NullPointerException npe) {
               // this should happen if connection is not established
               throw new CSMException("Not yet connected to server??: "
                     + npe.getMessage());
            }
         else
            throw new SecurityException(
                  "Password cannot be null or empty string");
      else
         throw new SecurityException("Username cannot be null or empty string");
   }

   /**
    * Logs out the user. It removes the authorization token from the session,
    * enabling the user to log back in later.
    */
   public static AuthResult logout(HttpServletRequest request, HttpSession session) {

      // Check before we do anything.
      logger.debug("logout", "Logging out user " + session.getAttribute(CSM_USER));

      // Only the token is removed. The stored username and the user's agent in ConnectionFactory
      // remain.
      session.removeAttribute(AUTH_TOKEN_KEY);
      return new AuthResult("IWNG1002I", new String[] {},
      "WelcomePage.jsp?reason=loggedOut");
   }

}
