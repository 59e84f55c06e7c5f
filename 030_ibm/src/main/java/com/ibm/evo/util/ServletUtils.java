package com.ibm.evo.util;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import javax.servlet.GenericServlet;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Request and response helpers of the servlets. */
public class ServletUtils {

	private ServletUtils() {
	}

	/** The client's address as the request gives it. */
	public static String getIpAddress(HttpServletRequest request) {
		return request.getRemoteAddr();
	}

	/** A writer on the response body, gzip-compressed when the browser accepts gzip. */
	public static PrintWriter getGZIPPrintWriter(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String accept = request.getHeader("Accept-Encoding");
		if (accept != null && accept.toLowerCase().contains("gzip")) {
			response.setHeader("Content-Encoding", "gzip");
			return new PrintWriter(new OutputStreamWriter(new GZIPOutputStream(response.getOutputStream()), StandardCharsets.UTF_8));
		}
		response.setCharacterEncoding("UTF-8");
		return response.getWriter();
	}

	/** The value of the named cookie of the request, or null. */
	public static String getCookie(HttpServletRequest request, String name) {
		Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			for (Cookie c : cookies) {
				if (c.getName().equals(name)) {
					return c.getValue();
				}
			}
		}
		return null;
	}

	/** Tells the browser to drop the named cookie. */
	public static void removeCookie(HttpServletResponse response, String name) {
		Cookie c = new Cookie(name, "");
		c.setMaxAge(0);
		c.setPath("/");
		response.addCookie(c);
	}

	/** Puts the servlet's "debug" init parameter on the request for the page it forwards to. */
	public static void setDebug(GenericServlet servlet, HttpServletRequest request) {
		request.setAttribute("debug", Boolean.valueOf(servlet.getInitParameter("debug")));
	}
}
