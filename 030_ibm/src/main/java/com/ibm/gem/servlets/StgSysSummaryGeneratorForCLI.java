/*
 * Handles a GET from a command-line client by authenticating the supplied credentials, exporting a
 * storage-system summary file and replying with a small JSON object. The username, password, nopsi
 * flag, locale and raw offset come from query parameters, and the last three user values are
 * stored on a UserSession wrapped around the request. After authentication succeeds and the cache
 * refresh is confirmed, the export is run and its outcome becomes the ErrorCode and FileName keys.
 * The finally block always writes whatever is in the JSON object, then tears down the session's NI
 * connections and authentication cookie, so each request's session is used once.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.util.ServletUtils;
import com.ibm.evo.util.UserSession;
import com.ibm.evo.util.security.AuthenticationCookie;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.essni.ESSNIAdapter_StorageComplex;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.user.AuthenticationStatus;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

import java.io.File;
import java.io.IOException;
import java.rmi.server.UID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StgSysSummaryGeneratorForCLI extends HttpServlet {
	
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = StgSysSummaryGeneratorForCLI.class.toString();

	public StgSysSummaryGeneratorForCLI() {
		super();
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		log.logEntry(CLASSNAME, "doGet", "url = " + request.getRequestURL() + " uri = " + request.getRequestURI());

		response.setContentType("application/json");
		response.setCharacterEncoding("UTF-8");

		JSONObject ret = new JSONObject();
		UserSession session = null;
		String sessionID = null;
		GemUserAuthInfo ua = null;
		try {
			String username = request.getParameter("username");
			String password = request.getParameter("password");

			String nopsiString = request.getParameter("nopsi");
			boolean nopsi = false;
			// A missing parameter leaves nopsi false, and Boolean.parseBoolean is true only for
			// "true" in any letter case, so "yes" or "1" also give false.
			if ( null != nopsiString ) {
				nopsi = Boolean.parseBoolean(nopsiString);
			}
			
			// later we will write these values to UserSession
			String cli_locale = request.getParameter("cli_locale");
			// Both CLI values are stored on the session exactly as received, null included, with
			// no parsing or validation here.
			String cli_rawOffset = request.getParameter("cli_rawoffset");
			
			log.log(CLASSNAME, "doGet", "username = " + username + "  password= * cli locale=" + cli_locale + " cli rawOffset=" + cli_rawOffset + " nopsi=" + nopsi);

			UserSession.wrap(request);
			session = UserSession.getInstance();

			sessionID = session.getSessionID();
			log.log(CLASSNAME, "doGet", "Established new session ID " + sessionID);
			
			session.attr("username", username);
			session.attr("cli_locale", cli_locale);
			session.attr("cli_rawoffset", cli_rawOffset);

			ua = new GemUserAuthInfo();

			// set IP address
			ua.setIp(ServletUtils.getIpAddress(request));

			// set user name & password
			ua.setUsername(username);
			ua.setPassword(password);

			// fake an ID
			ua.setID(new UID().toString());

			// set role, then update it before we check its value.
			ua.setRole(GemUserRole.no_access);
			// The user starts with only no_access; any wider role must be set by the authenticate
			// call, which receives this same ua object.
			ua.setCimUser(true);
			ua.setRoles(new GemUserRole[] { GemUserRole.no_access });
			
			log.log(CLASSNAME, "doGet", "Attempting to authenticate user " + ua.getUsername() + " for session " + session.getSessionID());

			// do authentication
			AuthenticationStatus status = AuthenticationHandler.authenticate(request, ua);
			// Any status other than AUTHENTICATED returns with nothing put into ret, so the client
			// receives "{}" from the finally block and the session is still disconnected.
			if (status.statusType != AuthenticationStatus.StatusType.AUTHENTICATED) {
				return;
			}
			log.log(CLASSNAME, "doGet", "AUTHENTICATED");

			// check for successful cache update.
			if ((CacheManager.getRefreshTaskStatus().isSuccess() == false)) {
				// No export is tried when the last cache refresh did not succeed; the client sees
				// this fixed ErrorCode and no FileName.
				ret.put("ErrorCode", -1099632562);
				log.logExit(CLASSNAME, "doGet", "Cache not populated");
				return;
			}
			// The auth info is attached to the session only after both authentication and the
			// cache check pass, and before the export runs.
			session.attr(UserSession.Key.UserAuth, ua);

			File stgSysSummary = ESSNIAdapter_StorageComplex.exportStgSysSummaryForCLI(nopsi);
			if (null == stgSysSummary) {
				// A null file from the adapter is reported as ErrorCode 2, separate from the cache
				// failure code and from 0 for success.
				ret.put("ErrorCode", 2);
				log.logExit(CLASSNAME, "doGet", "stgSysSummary is null. StgSysSummaryGeneratorForCLI function must failed");
				return;
			}
			ret.put("ErrorCode", 0);
			// Only getName() is returned, so the reply carries the bare file name without its
			// directory.
			ret.put("FileName", stgSysSummary.getName());
			log.logExit(CLASSNAME, "doGet", "Generate file successfully");
		} catch (InternalException e) {
			// All three handlers just log, so a thrown error is never passed to the container and
			// the client gets only the keys put before the failure, usually "{}".
			log.logException(CLASSNAME, "doGet", e);
		} catch (Exception e) {
			log.logException(CLASSNAME, "doGet", e);
		} catch (Throwable e) {
			log.logException(CLASSNAME, "doGet", e);
		}finally {
			// The body is written before cleanup; session is null only when a failure came before
			// UserSession.getInstance returned, and then no disconnect is tried.
			response.getWriter().write(ret.toString());
			if ( null != session ) {
				disconectNIConnection(response, session);
			}
		}
	}
	
	/* Closes the NI connections held for this session and removes the
	 * authentication cookie.
	 */
	private void disconectNIConnection(HttpServletResponse response, UserSession session) {
		log.logEntry(CLASSNAME, "disconectNIConnection");

		// Removing by session ID both takes the domain manager out of the cache and returns it;
		// null means no NI connection was held for this session, so only the cookie is removed.
		EssDomainManager domainManager = CacheManager.removeDomainManagerBySessionID(session.getSessionID());
		if (domainManager != null) {
			log.log(CLASSNAME, "disconectNIConnection", "Closing NI connections for user " + session.getSessionID());
			domainManager.disconnect();
		}

		// set header to tell re-login
		AuthenticationCookie.remove(response);
		
		log.logExit(CLASSNAME, "disconectNIConnection");
	}
}
