package com.syrerio.sanmgmt.middleware.data;

import javax.crypto.SecretKey;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The HTTP request a service call arrives with, kept per thread while the service manager
 * handles it, and the session state of the handshake (its outcome and the shared secret key).
 */
public class SessionContext {

	static final String HANDSHAKE_ATTR = "com.syrerio.sanmgmt.middleware.handshake";
	static final String SECRET_KEY_ATTR = "com.syrerio.sanmgmt.middleware.secretKey";

	private static ThreadLocal requests = new ThreadLocal();

	public static void addSession(HttpServletRequest req) {
		requests.set(req);
	}

	public static void removeSession(HttpServletRequest req) {
		if (requests.get() == req) {
			requests.remove();
		}
	}

	public static HttpServletRequest getRequest() {
		return (HttpServletRequest)requests.get();
	}

	/** @return the caller's host name, or null outside a call. */
	public static String getRemoteHostname() {
		HttpServletRequest req = getRequest();
		return (req == null) ? null : req.getRemoteHost();
	}

	public static boolean isUserInRole(String role) {
		HttpServletRequest req = getRequest();
		return req != null && req.isUserInRole(role);
	}

	public static void successfulHandshake() {
		HttpSession s = session();
		if (s != null) {
			s.setAttribute(HANDSHAKE_ATTR, Boolean.TRUE);
		}
	}

	public static boolean isHandshakeDone() {
		HttpServletRequest req = getRequest();
		HttpSession s = (req == null) ? null : req.getSession(false);
		return s != null && Boolean.TRUE.equals(s.getAttribute(HANDSHAKE_ATTR));
	}

	public static void setSecretKey(SecretKey key) {
		HttpSession s = session();
		if (s != null) {
			s.setAttribute(SECRET_KEY_ATTR, key);
		}
	}

	public static SecretKey getSecretKey() {
		HttpServletRequest req = getRequest();
		HttpSession s = (req == null) ? null : req.getSession(false);
		return (s == null) ? null : (SecretKey)s.getAttribute(SECRET_KEY_ATTR);
	}

	private static HttpSession session() {
		HttpServletRequest req = getRequest();
		return (req == null) ? null : req.getSession(true);
	}
}
