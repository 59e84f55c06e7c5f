package com.ibm.gem.servlets;

import com.ibm.evo.util.ServletUtils;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.user.ExpiredAccountInfo;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.user.GemUserManager;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.io.IOException;
import java.rmi.server.UID;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * SetPasswordHandler servlet handles setting a new password for an expired account.
 *
 * NOTE: this servlet expects a user to have sent in a username/password already whose
 * account was found expired.  The session holds on to the expired account info,
 * which this servlet retrieves in order to set the new password.
 * IF SOMETHING IS WRONG in here, most likely the session isn't holding on to that info
 *
 */
public class SetPasswordHandler extends HttpServlet implements Servlet
{
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = SetPasswordHandler.class.toString();
    private static final long serialVersionUID = 1L;

    public SetPasswordHandler()
    {
        super();
    }

    @Override
    public void init() throws ServletException
    {
        super.init();
    }


    /**
     *
     * ExpiredAccountInfo will hold a username which is needed to properly log in the user at the end of this transaction.
     *
     * @return ExpiredAccountInfo a non-null password change is required and username is possible, otherwise null
     */
    private ExpiredAccountInfo getExpiredUserAccount(UserSession us){
        Object o = us.attr("US-ASCII");
        if ( o == null ){
            return null;
        }

        return (ExpiredAccountInfo) o;
    }

    /**
     * This will store a null value at the old expired account attribute to clear it out if that lingering value exists from before.
     */
    private void clearExpiredUserAccount(UserSession us){
        us.attr("US-ASCII", null);
    }

    /**
     * doGet handles a user account holding an expired password.  Without expired account info in
     * the session the user is redirected to the login.
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
            {
        UserSession us = UserSession.getInstance();
        ExpiredAccountInfo info = getExpiredUserAccount(us);

        if ( info == null ){
            response.sendRedirect("login");
            return;
        }

        getServletContext().getRequestDispatcher("/login.jsp").forward(request, response);
        return;
            }


    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        UserSession us = UserSession.getInstance();
        ExpiredAccountInfo info = getExpiredUserAccount(us);
        NIServices services = null;
        String pageRoute = "/login.jsp";
        String errorMessage = null;

        if (!AuthenticationHandler.checkCSRFToken(request, response))
        {
            errorMessage =  GemBundles.getString(GemBundles.Global, "global.login.invalidSession");
            log.logExit(CLASSNAME, "doPost", "Login request rejected due to invalid token, redirecting to login ");
        }

        else if ( info != null ){

            String username = info.getUsername();

            String newPassword = request.getParameter("password");

            try{
                services = CacheManager.getDomainManagerForUserSession().getLocalDomain().getNIServices();

                NISecurityService securitySrv = services.getSecurityService();

                NISecurityResult result = securitySrv.modifyUserAccountPassword(username, newPassword);

                if ( !result.isSuccessful() ){

                    InternalException e = ESSNIUtils.createInternalException( result );
                    errorMessage = e.getExceptionMessage();
                    log.log(CLASSNAME, "doPost", "modifyUserAccountPassword() Error of "+errorMessage);
                    pageRoute = "/login.jsp";

                } else {
                    /*
                     * If we made it this far, then we have a valid username password combination, and we can set the
                     * real user session object (GemUserAuthInfo)
                     */

                    //first thing, we're clearing out the expired password session variable
                    clearExpiredUserAccount(us);


                    GemUserAuthInfo ua = new GemUserAuthInfo();
                    ua.setIp(ServletUtils.getIpAddress(request));
                    ua.setUsername(username);
                    ua.setPassword(newPassword);
                    ua.setID(new UID().toString());
                    ua.setRole(GemUserRole.no_access);
                    ua.setRoles(new GemUserRole[]{GemUserRole.no_access});

                    GemUserManager.getUserAccountData(services, ua);
                    us.attr(com.ibm.evo.util.UserSession.Key.UserAuth, ua);

                    //create auth cookie
                    AuthenticationHandler.createAuthCookie(request, response, ua);

                    pageRoute = "gui";

                }

            }catch (NIUnauthorizedServerException e){

                errorMessage = GemBundles.getString(addMessageUnauthorizedServerException(e), new Object[]{username});
                pageRoute = "/login.jsp";

            }catch (NIAuthenticationFailureException e){

                errorMessage = GemBundles.getString(GemUserManager.addMessageAuthenticationFailureException(e), new Object[]{username});
                pageRoute = "/login.jsp";

            }catch (NIUnavailableServerException e){

                errorMessage = GemBundles.getString( "ESS_UNAVAILABLE_SERVER_EXCEPTION" );
                pageRoute = "/login.jsp";

            }catch (NIUnsupportedException e){

                errorMessage = GemBundles.getString( "ESS_UNSUPPORTED_EXCEPTION" );
                pageRoute = "/login.jsp";

            }catch (NIServerException e){

                errorMessage = GemBundles.getString( "ESS_SERVER_EXCEPTION" );
                pageRoute = "/login.jsp";

            } catch ( Exception e ){

                // If we catch a different kind of exception, use the localized message of its cause if there is one.
                final Throwable cause = e.getCause();
                if( cause != null ) {
                    errorMessage = cause.getLocalizedMessage();
                } else {
                    errorMessage = e.getLocalizedMessage();
                }
                pageRoute = "/login.jsp";
            }
        }


        // Check if the login failed
        request.setAttribute("badLoginMessage", GemBundles.decorateInfoCenterMessageLinksForLogin( GemBundles.encodeHTML( errorMessage )));

        if(pageRoute.equals("gui"))
        {
            response.sendRedirect(pageRoute);
        }
        else
        {
            // Add error
            if(request.getAttribute("badLoginMessage") != null)
            {
                response.addHeader("AUTH_FLAG", request.getAttribute("badLoginMessage").toString());
                request.setAttribute("AUTH_FLAG", request.getAttribute("badLoginMessage").toString());
            }


            getServletContext().getRequestDispatcher(pageRoute).forward(request,response);
        }

    }

    /**
     * Given a NIUnauthorizedServerException, pull out the appropriate message key
     * These are to be used as lookups in the messages class.
     *
     * @param e
     * @return
     */
    static String addMessageUnauthorizedServerException( NIUnauthorizedServerException e )
    {
        String authenticateMessage = "";
        int code = e.getCode();

        switch ( code ){
        case 1:
            authenticateMessage = "ESS_LOGIN_COMMAND_NOT_AUTHORIZED";
            break;

        case 2:
        case 3:
            authenticateMessage = "ESS_LOGIN_COMMAND_PASSWORD_EXPIRED";
            break;
        default:
            authenticateMessage = "ESS_UNAUTHORIZED_SERVER_EXCEPTION";
            break;
        }

        return authenticateMessage;
    }
}
