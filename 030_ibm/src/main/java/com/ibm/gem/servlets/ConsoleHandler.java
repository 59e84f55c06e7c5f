/*
 * Completes a console login by turning a one-time login token, or the user already held in the
 * session, into an authenticated user. In TPC mode it also sets cookies and session timeouts. If
 * the cache has no domain manager it prepares one, then redirects to the gui page. Requests that
 * end with no user are sent to /login.jsp, and GET requests are handled exactly as POST.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.LICException;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.user.GemUserManager;
import com.ibm.gem.user.TpcUtilities;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ConsoleHandler extends HttpServlet implements Servlet {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ConsoleHandler.class.toString();

	public static final int REASON_LOGOUT = 0;
	public static final int REASON_TIMEOUT = 1;
	public static final int REASON_CLOSE = 2;
	public static final int REASON_SSMC_LOGOUT = 3;

	public final void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

	    log.logEntry(CLASSNAME, "doGet()" , "Wait for syncro");
		doPost(req,resp);
	    log.logExit(CLASSNAME, "doGet()", "");

	}


	public final void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		log.logEntry(CLASSNAME, "doPost(HttpServletRequest,HttpServletResponse)");

		String pageRoute = "gui"; // this should be the page after login

		UserSession userSession = UserSession.getInstance();

		HttpSession session = request.getSession();
				
		String loginToken = request.getParameter("Console.loginToken");
		log.log(CLASSNAME, "doPost(HttpServletRequest,HttpServletResponse)", "loginToken present=" + (loginToken != null));
		// A missing or blank token becomes the marker "none", which makes the next block fall back
		// to the session's stored user instead of checking a token.
		if(loginToken == null || loginToken.trim().length() == 0){
			loginToken = "none";
		}

		GemUserAuthInfo user = null;
		// Locking on the servlet instance makes validate, fetch and invalidate one step for
		// requests through this servlet, so one token cannot log in two concurrent requests here.
		// A token that fails validation leaves user null.
		synchronized (this) {
		    if(!(loginToken.equals("none"))){
		        if (TokenManager.validateLoginToken(loginToken)){
		            
		            user = TokenManager.getUser(loginToken);
		            TokenManager.invalidateLoginToken(loginToken);
		            
	                if(TpcUtilities.isTpcMode(request)) {
	                    Cookie[] cookies = null;
	                    if(TpcUtilities.isLaunchInBrowserMode(request)){
	                        cookies = TpcUtilities.createTpcCookies(request.getParameter("tpcUser"), TpcUtilities.getTpcName(request), TpcUtilities.getTpcVersion(request),user);
	                    }else {
	                        cookies = TpcUtilities.createTpcCookies(request.getParameter("tpcUser"), TpcUtilities.getTpcName(request), user);
	                    }                  
	                    
		                for (int idx = 0; idx < cookies.length; idx++){		                    
		                    response.addCookie(cookies[idx]);
		                }
                        if(TpcUtilities.isLaunchInBrowserMode(request)){
                		    //set 0.5 hr timeout
                		    session.setMaxInactiveInterval(1800);
                        }else {
                		    //set 48 hr timeout
                		    session.setMaxInactiveInterval(172800);
                        }		                
	                } else {
	                    // Non-TPC logins get the same 1800-second limit as the TPC
	                    // launch-in-browser case; the values are seconds.
	                    session.setMaxInactiveInterval(1800);
	                }		               
		        }		        		       
		    }else{
		            user = (GemUserAuthInfo) userSession.getUserAuthInfo();	 	        
		    }
		}
		
		if (user != null){
		    
		    String tpcUser = request.getParameter("tpcUser");
		    // The TPC user name comes from the request first, falling back to the user's stored
		    // attribute, and is used only for logging here.
		    if (tpcUser == null) {
		        tpcUser = (String)user.getAttribute("tpcUser");
		    }
		   
		    if(tpcUser != null && tpcUser.trim().length() > 0){
		        log.log(CLASSNAME, "doPost", tpcUser+user.getUsername());
		    }else {
		        log.log(CLASSNAME, "doPost", tpcUser);
		    }
		    if(TpcUtilities.isTpcMode(request)){
	            TpcUtilities.setTpcMode(userSession, TpcUtilities.getTpcName(request));
	            TpcUtilities.setTpcVersion(userSession, TpcUtilities.getTpcVersion(request));
		    }
			// The user is stored in the session before the domain manager step, so it stays in
			// place even if that step fails.
			userSession.attr(UserSession.Key.UserAuth, user);
			log.log(CLASSNAME, "doPost", "Preparing Domain Manager");

			EssDomainManager domainManager = CacheManager.getDomainManager();
			// A domain manager is built only when the cache holds none, and the new instance is
			// not kept in a local variable. Either caught exception still ends in the redirect to
			// gui.
			if (domainManager == null) {
				try {
					NIServices localNIService = GemUserManager.authenticateUserToDomain(user, false, false, null);
					new EssDomainManager(user, false, localNIService);			
				} catch(InternalException e){
					// InternalException is deliberately ignored here
				} catch(LICException e){
					// Log if it is another type of error.
					log.logException(CLASSNAME, "doPost", e);
				}
			}
			
			response.sendRedirect(pageRoute);   
			return;
		}
		else if (user == null) {
		    // With no user the response is /login.jsp whether or not TPC cookies are present,
		    // since both this branch and the line after it send that redirect.
		    HashMap cookieData = TpcUtilities.getTpcCookies(request);
            if (cookieData != null){
                response.sendRedirect("/login.jsp");   
                return;
            }		    
		}
		response.sendRedirect("/login.jsp");		
	}
}
