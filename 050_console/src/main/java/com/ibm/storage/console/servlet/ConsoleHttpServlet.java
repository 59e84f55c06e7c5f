package com.ibm.storage.console.servlet;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.storage.console.LocalUrlResource;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.User;
import com.ibm.storage.console.UserMap;
import com.ibm.storage.console.gui.LogoutPage;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Base class for console servlets.
 */
public abstract class ConsoleHttpServlet extends HttpServlet {

	abstract public void render(HttpServletRequest req, HttpServletResponse resp, User user);

	// GET requests are handled the same way as POST requests
	public final void doGet(HttpServletRequest req, HttpServletResponse resp) {
		SsgLogUtilities.logEntrySSG(this, "doGet()", "Wait for syncro");
		doPost(req, resp);
		SsgLogUtilities.logExitSSG(this, "doGet()", "");
	}

	// Each sub-servlet handles session authentication and authorization through this method:
	//   a new login token is validated and bound to the session, otherwise the existing user is looked up.
	public final void doPost(HttpServletRequest req, HttpServletResponse resp) {
		SsgLogUtilities.logEntrySSG(this, "doPost(HttpServletRequest,HttpServletResponse)", "");

		// make sure we get the data from the POST header as UTF-8 otherwise it gets corrupted.
		try {
			req.setCharacterEncoding("UTF-8");
		} catch (UnsupportedEncodingException ex) {
			SsgLogUtilities.logUnexpectedError(this, "doPost(HttpServletRequest,HttpServletResponse)",
					"Could not convert request params to UTF-8", ex);
		}

		HttpSession sess = null;
		synchronized (this) {
			sess = req.getSession(false);
			if (sess == null) {
				SsgLogUtilities.logSSG(this, "doPost(HttpServletRequest,HttpServletResponse)",
						"Create a new HttpSession");
				sess = req.getSession(true); /* create a new one */
			}
		}

		if (sess == null) {
			SsgLogUtilities.logUnexpectedError(this, "doPost(HttpServletRequest,HttpServletResponse)",
					"Could not create a new session.", null);
		}

		String loginToken = req.getParameter("Console.loginToken");
		if (loginToken == null || loginToken.trim().length() == 0)
			loginToken = "none";

		SsgLogUtilities.logSSG(this, "doPost(HttpServletRequest,HttpServletResponse)", "loginToken=" + loginToken);

		User user = null;
		synchronized (this) {
			UserMap users = (UserMap) sess.getAttribute("com.ibm.storage.console.Users");
			// if this is the first time we see this login token, must create a user for it ...
			if (!loginToken.equals("none") && ((users == null) || !users.containsToken(loginToken))) {

				// validate this login token with TokenManager
				if (TokenManager.validateLoginToken(loginToken)) {
					user = TokenManager.getUser(loginToken);

					// construct the user based on the information in the request
					user.setLocale(req.getLocale()); //<== set the locale for this user based on the user agent's accepted language
					user.setHttpUserAgent(req.getHeader("User-Agent")); //<== save this header
					TokenManager.invalidateLoginToken(loginToken);

					// bind the user to the session
					req.changeSessionId();
					user.bindToSession(sess);
					sess.setMaxInactiveInterval(7200); // 2 hours
					SsgLogUtilities.logSSG(this, "doPost(HttpServletRequest,HttpServletResponse)",
							"Create a new user");
				}
			} else {
				SsgLogUtilities.logSSG(this, "doPost(HttpServletRequest,HttpServletResponse)",
						"User has been created before");
				String userid = req.getParameter("WCLFacade.UserID");
				if (userid == null || userid.trim().length() == 0)
					userid = loginToken;

				if (userid.equals("none")) {
					user = (User) sess.getAttribute("com.ibm.storage.console.LoginUser");
				} else {
					user = User.getUser(sess, userid);
				}
			} // if loginTokens ...
		} // synchronized()

		// set user name to thread
		if (user != null) {
			Thread.currentThread().setName(
					new StringBuffer().append(user.getID()).append(" ").append(user.getName()).toString());
		}

		if (user != null && !user.destroyed()) {

			this.render(req, resp, user);

		} else {
			SsgLogUtilities.logSSG(this, "doPost(HttpServletRequest,HttpServletResponse)", "user==null|| user.destroyed()");
			String urlBase = new StringBuffer().append(
					new LocalUrlResource("/Login").getFilePart()).append(
					"/action/").toString();
			WclFacade facade = new WclFacade(urlBase);
			RenderingContext rc = facade.createRenderingContext(req, resp, getServletContext());

			// invalidate current user
			if (user != null)
				user.unbindFromSession();

			//	render the logout page if we cannot create a valid user, enforce the login
			WPage logoutPage = null;
			int reason = 1; //<== assumes server error
			if (!loginToken.equals("none")) {
				reason = 2; // login timeout
			} else if (user != null) {
				reason = 0; // logout
			} // if

			logoutPage = new LogoutPage(reason, req.getLocale());
			SsgLogUtilities.logSSG(this, "doPost(HttpServletRequest,HttpServletResponse)",
					"Create LogoutPage reason=" + reason);

			try {
				SsgPsUtilities.sendPageToResponse(rc, logoutPage, null);
			} catch (Exception ex) {
				SsgConsoleException cex = null;
				if (ex instanceof SsgConsoleException) {
					cex = (SsgConsoleException) ex;
				} else {
					cex = new SsgConsoleException("COMMON_UNKNOWN_ERROR", ex);
					SsgLogUtilities.logUnexpectedError(this,
							"doPost(HttpServletRequest,HttpServletResponse)", "Could not render the logout page.",
							ex);
				}
				// render the error page
				try {
					SsgPsUtilities.sendPageToResponse(rc, SsgPsUtilities.getErrorPage(cex, rc.getLocale()),null);
				} catch (Exception exx) {
					SsgLogUtilities.logUnexpectedError(this,
							"doPost(HttpServletRequest,HttpServletResponse)",
							"Could not render the logout error page.", exx);
				} // try
			} finally {
				// terminate the session on logout
				if (reason == 0) {
					sess.invalidate();
					SsgLogUtilities.logSSG(this, "doPost",
							new StringBuffer().append("Session (").append(sess.getId()).append(
									") has been invalidated.").toString());
				} // if
			} // try
		} // if
		SsgLogUtilities.logExitSSG(this, "doPost(HttpServletRequest,HttpServletResponse)", "");
	} // doPost()
}
