package com.ibm.evo.servlets.filters;

import com.ibm.evo.util.UserSession;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Binds the request's session to the serving thread (UserSession.wrap) for the servlets that read
 * UserSession.getInstance(), and unbinds it when the request is done.
 */
public class UserSessionFilter implements Filter {

	public void init(FilterConfig filterConfig) {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		if (request instanceof HttpServletRequest) {
			UserSession.wrap((HttpServletRequest) request);
		}
		try {
			chain.doFilter(request, response);
		} finally {
			UserSession.setSession(null);
		}
	}

	public void destroy() {
	}
}
