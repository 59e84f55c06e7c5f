package com.ibm.gem.user;

import com.ibm.evo.util.UserSession;

import java.util.HashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Launch of the GUI by an external storage management program: the request names the program
 * (tpcName), its version (tpcVersion) and its user (tpcUser). A program that passes its version
 * opens the GUI in a browser of its own; such a launch keeps a launch-in-browser cookie.
 */
public class TpcUtilities {
	public static final String COOKIE_TPC_USERNAME = "TPC_COOKIE_TPC_USERNAME";
	public static final String COOKIE_TPC_MANAGER_NAME = "TPC_COOKIE_TPC_MANAGER_NAME";
	public static final String COOKIE_ESSNI_USERNAME = "TPC_COOKIE_ESSNI_USERNAME";
	public static final String COOKIE_LAUNCH_IN_BROWSER = "TPC_COOKIE_LAUNCH_IN_BROWSER";

	private static final String[] COOKIES = { COOKIE_TPC_USERNAME, COOKIE_TPC_MANAGER_NAME, COOKIE_ESSNI_USERNAME,
			COOKIE_LAUNCH_IN_BROWSER };

	/** Prefix of the login tokens that name a failure instead of granting a login. */
	public static final String INVALID_TOKEN_PREFIX = "INVALID_TOKEN_";

	private static final String SESSION_TPC_NAME = "tpcName";
	private static final String SESSION_TPC_VERSION = "tpcVersion";

	private TpcUtilities() {
	}

	public static String getTpcName(HttpServletRequest request) {
		return request.getParameter(UserConstants.CONSOLE_TPC_NAME);
	}

	public static String getTpcVersion(HttpServletRequest request) {
		return request.getParameter(UserConstants.CONSOLE_TPC_VERSION);
	}

	/** Whether the request comes from a launching program (it names itself). */
	public static boolean isTpcMode(HttpServletRequest request) {
		String name = getTpcName(request);
		return name != null && name.trim().length() > 0;
	}

	public static boolean isLaunchInBrowserMode(String tpcVersion) {
		return tpcVersion != null && tpcVersion.trim().length() > 0;
	}

	public static boolean isLaunchInBrowserMode(HttpServletRequest request) {
		return isLaunchInBrowserMode(getTpcVersion(request));
	}

	public static boolean isSpecialInvalidToken(String token) {
		return token != null && token.startsWith(INVALID_TOKEN_PREFIX);
	}

	public static void setTpcMode(UserSession session, String tpcName) {
		session.attr(SESSION_TPC_NAME, tpcName);
	}

	public static void setTpcVersion(UserSession session, String tpcVersion) {
		session.attr(SESSION_TPC_VERSION, tpcVersion);
	}

	/** The cookies of a launch that opens in the program's own browser. */
	public static Cookie[] createTpcCookies(String tpcUser, String tpcName, String tpcVersion, GemUserAuthInfo user) {
		return new Cookie[] { cookie(COOKIE_TPC_USERNAME, tpcUser), cookie(COOKIE_TPC_MANAGER_NAME, tpcName),
				cookie(COOKIE_ESSNI_USERNAME, user.getUsername()), cookie(COOKIE_LAUNCH_IN_BROWSER, tpcVersion) };
	}

	/** The cookies of a launch inside the program. */
	public static Cookie[] createTpcCookies(String tpcUser, String tpcName, GemUserAuthInfo user) {
		return new Cookie[] { cookie(COOKIE_TPC_USERNAME, tpcUser), cookie(COOKIE_TPC_MANAGER_NAME, tpcName),
				cookie(COOKIE_ESSNI_USERNAME, user.getUsername()) };
	}

	private static Cookie cookie(String name, String value) {
		Cookie c = new Cookie(name, value == null ? "" : value);
		c.setPath("/");
		return c;
	}

	/** The launch cookies the request carries by name, or null when it carries none. */
	public static HashMap<String, String> getTpcCookies(HttpServletRequest request) {
		Cookie[] cookies = request.getCookies();
		HashMap<String, String> found = new HashMap<String, String>();
		if (cookies != null) {
			for (Cookie c : cookies) {
				for (String name : COOKIES) {
					if (name.equals(c.getName())) {
						found.put(name, c.getValue());
					}
				}
			}
		}
		return found.isEmpty() ? null : found;
	}
}
