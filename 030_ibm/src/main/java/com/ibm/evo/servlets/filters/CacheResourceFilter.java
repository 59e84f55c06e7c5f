/*
 * Marks every HTTP response as immediately stale but cacheable, so clients and shared caches must
 * revalidate with the server before reusing it, then passes the request on down the chain.
 */
package com.ibm.evo.servlets.filters;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CacheResourceFilter implements Filter {

	private static final String HEADER_PRAGMA_KEY = "Pragma";
	private static final String HEADER_CACHE_CONTROL_KEY = "cache-Control";

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
			ServletException {

		// A non-HTTP request returns here without calling the chain, so no later filter or servlet
		// handles it.
		if (!(request instanceof HttpServletRequest)) {
			return;
		}

		if (response instanceof HttpServletResponse) {
			HttpServletResponse _httpResponse = (HttpServletResponse) response;
			_httpResponse.setHeader(HEADER_PRAGMA_KEY, "");
			// HTTP header names are case-insensitive, so this mixed-case name still sets
			// Cache-Control.
			_httpResponse.setHeader(HEADER_CACHE_CONTROL_KEY, "max-age=0,must-revalidate,public");
		}

		chain.doFilter(request, response);
	}

	@Override
	public void destroy() {
	}
}
