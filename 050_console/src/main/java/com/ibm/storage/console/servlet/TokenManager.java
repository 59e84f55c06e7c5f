/*
 * Issues short-lived, single-use login tokens that hand an authenticated user over into a console
 * session. getLoginToken authenticates the credentials, then stamps the user with the current time
 * and a random UUID token. It stores the user in a token-to-user map kept as a Console datum.
 * ConsoleHttpServlet then calls validateLoginToken, getUser and invalidateLoginToken in that order
 * to bind the user and consume the token. The map is read and written only inside synchronized
 * methods, so these calls share the class lock. doGet offers token issuing over HTTP as plain
 * text, and getRemoteLoginToken asks another console for a token through that endpoint.
 */
package com.ibm.storage.console.servlet;

import com.ibm.jsse.IBMJSSEProvider;
import com.ibm.net.ssl.internal.www.protocol.https.HttpsURLConnection;
import com.ibm.storage.console.User;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.Security;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TokenManager extends HttpServlet {
	/**
	 * validateLoginToken drops any token that is older than this many seconds after its user's
	 * login time.
	 */
	private static final int TOKEN_TIMEOUT_SEC = 15;

	private static final String DATUM_KEY = "LOGIN_TOKENS";
	/**
	 * doGet sends this text in place of a token when authentication fails, and getRemoteLoginToken
	 * turns it back into null.
	 */
	private static final String INVALID_TOKEN = "NULL";

	public static String getLoginToken(String username, String password) {
		SsgLogUtilities.logEntry("TokenManager", "getLoginToken", "User=" + username);
		String token = null;

		// authenticate
		try {
			// Any exception here or in saveToken leaves the token null, so every failure reaches
			// the caller as null.
			User user = Console.getUserManager().authenticateUser(username, password);

			// generate a unique, unpredictable login token
			token = UUID.randomUUID().toString();

			// save the token
			saveToken(token, user);
		} catch (Exception ce) {
			token = null;
			SsgLogUtilities.logUnexpectedError("TokenManager", "getLoginToken", "User authentication failed: "
					+ username, ce);
		} //if

		SsgLogUtilities.logExit("TokenManager", "getLoginToken", token);
		return token;
	} // getLoginToken

	public static String getRemoteLoginToken(String protocol, String host, String port, String appname, // remote target
			String username, String password) {

		SsgLogUtilities.logEntry("TokenManager", "getRemoteLoginToken", "Protocol=" + protocol + ", Host=" + host + ", Port=" + port + ", App=" + appname + ", User=" + username);
		String token = null;

		// authenticate
		try {
			// generate the URL
			if (protocol.equals("https")) {
				// For https, the IBM handler package and JSSE provider are installed JVM-wide
				// before the URL is built. The URL is then handled by that package's https
				// handler, whose connection is cast below.
				System.setProperty("java.protocol.handler.pkgs",
						"com.ibm.net.ssl.internal.www.protocol");
				Security.addProvider(new IBMJSSEProvider());
			} //if 
			// The credentials are URL-encoded, so characters such as & or = in a password cannot
			// break the query.
			URL url = new URL(protocol + "://" + host + ":" + port + "/" + appname + "/TokenManager" + "?user=" + URLEncoder.encode(username, "UTF-8") + "&passwd=" + URLEncoder.encode(password, "UTF-8"));

			// get the token
			InputStream input = null;
			if (protocol.equals("https")) {
				// The trust store settings are JVM-wide system properties and must be set before
				// the connection opens.
				System.setProperty("javax.net.ssl.trustStore",
						Console.getHttpdManager().getTrustStore());
				System.setProperty("javax.net.ssl.trustStorePassword",
						Console.getHttpdManager().getTrustStorePassword());
				HttpsURLConnection hpsCon = (HttpsURLConnection) url.openConnection();
				hpsCon.setDoInput(true);
				input = hpsCon.getInputStream();
			} else {
				HttpURLConnection hpCon = (HttpURLConnection) url.openConnection();
				hpCon.setDoInput(true);
				input = hpCon.getInputStream();
			} //if

			// read the token back
			StringBuffer buf = new StringBuffer();
			int read;
			try {
				// Each byte becomes one char, which keeps a UUID token intact because it is plain
				// ASCII.
				while ((read = input.read()) >= 0) {
					buf.append((char) read);
				} //while
			} finally {
				input.close();
			} //try
			// trim removes the line end that doGet's println adds after the token.
			token = buf.toString().trim();
			if (INVALID_TOKEN.equals(token)) {
				token = null;
			} //if

		} catch (Exception ce) {
			SsgLogUtilities.logUnexpectedError("TokenManager", "getRemoteLoginToken", 
											   "Retrieving remote login token failed: " + username, ce);
		} //try

		SsgLogUtilities.logExit("TokenManager", "getRemoteLoginToken", token);
		return token;
	} // getRemoteLoginToken

	/**
	 * Returns null when no token map has been saved yet or when the token is not in it.
	 */
	public static synchronized User getUser(String token) {
		User user = null;

		// find the token
		HashMap tokens = (HashMap) Console.getDatum(DATUM_KEY);
		if (tokens != null) {
			user = (User) tokens.get(token);
		} //if 

		return user;
	} // getUser

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws IOException {

		SsgLogUtilities.logEntry(this, "doGet", null);

		// get the login token
		response.setContentType("text/plain");
		PrintWriter out = response.getWriter();
		// A missing user or passwd parameter reaches getLoginToken as null, and any failure there
		// is reported as the INVALID_TOKEN text.
		String token = getLoginToken(request.getParameter("user"), request.getParameter("passwd"));
		if (token == null) {
			token = INVALID_TOKEN;
		} //if 
		out.println(token);
		out.close();

		SsgLogUtilities.logExit(this, "doGet", null);
	} // doGet

	public static synchronized void invalidateLoginToken(String token) {

		SsgLogUtilities.logEntry("TokenManager", "invalidateLoginToken", "token=" + token);
		// getTokens may return a new empty map, which saveTokens then stores.
		HashMap tokens = getTokens();
		tokens.remove(token);
		saveTokens(tokens);

		SsgLogUtilities.logExit("TokenManager", "invalidateLoginToken", null);
	} // invalidateLoginToken

	public static void main(String argv[]) {

		String logintok = TokenManager.getRemoteLoginToken("https",
				"console.example", "7979", "tank", "test", "test");
		System.out.println("Remote login token=" + logintok);
	} // main

	public static synchronized boolean validateLoginToken(String token) {
		SsgLogUtilities.logEntry("TokenManager", "validateLoginToken", "token=" + token);
		boolean bValid = false;

		// drop expired tokens, then look up the given one
		Date date_now = new Date();
		HashMap tokens = getTokens();
		// The keys are copied to an array first, so entries can be removed from the map while the
		// loop runs.
		Object keys[] = tokens.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			User user = (User) tokens.get(key);

			// determine the login timeout
			Date date = user.getLoginTime();
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.SECOND, TOKEN_TIMEOUT_SEC);
			Date date_after = cal.getTime();
			// With a login time of t seconds, the token is removed once now is past t+15; at
			// exactly t+15 it is still kept.
			if (date_after.before(date_now)) {
				tokens.remove(key);
			} //if
		} //for
		// The pruned map is saved before the lookup, so expired tokens are removed even when the
		// given token is invalid.
		saveTokens(tokens);
		if (tokens.get(token) != null) {
			bValid = true;
		} //if 

		SsgLogUtilities.logExit("TokenManager", "validateLoginToken", String.valueOf(bValid));
		return (bValid);
	} // validateLoginToken

	/**
	 * Called only from synchronized methods; a new map returned here is not stored until
	 * saveTokens runs.
	 */
	private static HashMap getTokens() {
		HashMap tokens = (HashMap) Console.getDatum(DATUM_KEY);
		if (tokens == null) {
			tokens = new HashMap();
		} //if
		return tokens;
	} // getTokens

	private static synchronized void saveToken(String token, User user) {
		HashMap tokens = (HashMap) Console.getDatum(DATUM_KEY);
		if (tokens == null) {
			tokens = new HashMap();
		} //if

		// validateLoginToken measures the 15-second timeout from the login time set here.
		user.setLoginTime(new Date());
		user.setLoginToken(token);
		tokens.put(token, user);
		saveTokens(tokens);
	} // saveToken

	private static void saveTokens(HashMap tokens) {
		Console.setDatum(DATUM_KEY, tokens);
	} // saveTokens

} // Class TokenManager
