/*
 * Writes, reads and drops the login cookie: create encrypts a ticket of user name, address and
 * expiry time with the key folder and URL-encodes it, get undoes both steps and turns away expired
 * tickets, and remove clears it.
 */
package com.ibm.evo.util.security;

import com.ibm.evo.util.IUserAuthInfo;
import com.ibm.evo.util.ServletUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** The login cookie: an encrypted AuthenticationTicket, valid for a number of minutes. */
public class AuthenticationCookie {
	public static final String NAME = "EvoAuthTicket";

	private AuthenticationCookie() {
	}

	public static void create(HttpServletRequest request, HttpServletResponse response, IUserAuthInfo ua, int validityMinutes,
			String keyDir) throws UnsupportedEncodingException {
		// The L suffixes make the product a long before multiplying, so 30 minutes gives now plus
		// 1,800,000 ms.
		long expires = System.currentTimeMillis() + validityMinutes * 60L * 1000L;
		AuthenticationTicket ticket = new AuthenticationTicket(ua.getUsername(), ua.getIp(), expires);
		String value = URLEncoder.encode(AuthenticationUtils.encrypt(ticket, new File(keyDir)), "UTF-8");
		Cookie c = new Cookie(NAME, value);
		// The browser keeps the cookie as long as the ticket lasts: 30 minutes gives a max age of
		// 1800 seconds.
		c.setMaxAge(validityMinutes * 60);
		c.setPath("/");
		c.setHttpOnly(true);
		// Marked Secure only when this request came over a secure channel.
		c.setSecure(request.isSecure());
		response.addCookie(c);
	}

	/** The unexpired ticket of the request's login cookie, or null. */
	public static AuthenticationTicket get(HttpServletRequest request, String keyDir) throws UnsupportedEncodingException {
		String value = ServletUtils.getCookie(request, NAME);
		if (value == null) {
			return null;
		}
		AuthenticationTicket ticket = AuthenticationUtils.decrypt(URLDecoder.decode(value, "UTF-8"), new File(keyDir));
		// A cookie that decrypts to no ticket, or to an expired one, counts as no login.
		return ticket == null || ticket.isExpired() ? null : ticket;
	}

	public static void remove(HttpServletResponse response) {
		ServletUtils.removeCookie(response, NAME);
	}
}
