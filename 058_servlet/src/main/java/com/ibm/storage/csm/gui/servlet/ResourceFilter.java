/*
 * Adds ninety-day browser caching headers when both request and response are HTTP, then passes the
 * request down the filter chain. The container calls init once, doFilter for each request and
 * destroy at shutdown. Only the logger is kept as instance state. Requests that are not HTTP are
 * not forwarded.
 */
package com.ibm.storage.csm.gui.servlet;

import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Set the caching headers for ninety days.
 */
public class ResourceFilter implements Filter {

    private Logger logs = LoggerFactory.getLogger("ServletLogger", ResourceFilter.class);
    /**
     * Ninety days in seconds: 60 * 60 * 24 * 90 = 7,776,000, well within int range; used for both
     * max-age and the Expires date.
     */
    private static final int MAX_AGE = 60 * 60 * 24 * 90;

    public ResourceFilter() {
    }

    public void init(FilterConfig config) throws javax.servlet.ServletException {
        logs.info("ResourceFilter.init()", "entry");
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException {

        if (request instanceof HttpServletRequest) {
            HttpServletRequest req = (HttpServletRequest) request;

            if (response instanceof HttpServletResponse) {
                HttpServletResponse resp = (HttpServletResponse) response;

                // Set the Cache-Control header to cache for MAX_AGE seconds.
                resp.addHeader("Cache-Control", "max-age=" + MAX_AGE + ", public, must-revalidate");

                Calendar expires = GregorianCalendar.getInstance();
                expires.add(Calendar.SECOND, MAX_AGE);
                // A new formatter on each call, because SimpleDateFormat is not thread-safe and
                // doFilter can run at the same time for many requests; Locale.US keeps day and
                // month names in English, as HTTP dates expect.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                String dateStr = sdf.format(expires.getTime());
                // The pattern has no zone field, so "GMT" is appended by hand after formatting in
                // the GMT zone.
                resp.addHeader("Expires", dateStr + " GMT");
            }

            // Runs even when the response is not HTTP, in which case no caching headers were
            // added.
            chain.doFilter(req, response);
        }

    }

    public void destroy() {
        logs.info("ResourceFilter.destroy()", "entry");
    }

}
