package com.ibm.storage.csm.gui.servlet;

import com.ibm.storage.csm.gui.auth.AuthResult;
import com.ibm.storage.csm.gui.auth.Authenticator;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class is called for each request that hits the UI servlet.
 */
public class SecurityFilter implements Filter {

	private Logger logs = LoggerFactory.getLogger("ServletLogger", SecurityFilter.class);
	
    //
    // Flag for logging how long each request takes to process.
    //
    public static final String BENCHMARK_PROPERTY_KEY = "com.ibm.csm.gui.benchmark"; 
    private static final boolean BENCHMARK = true;

    public void init(FilterConfig config) throws javax.servlet.ServletException {
    	
    	System.out.println("****** FILTER INIT *********");

        logs.exit("init(FilterConfig)");
    }

    /**
     * Check access for the request. If access is granted then proceed
     * through the chain, otherwise redirect the browser.
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException {
    	
    	String logid = ("doFilter(...)");
   		logs.entry(logid);
    
        // -1 marks that no start time has been taken yet.
        long benchmarkTime = -1;
    	
    	if (request instanceof HttpServletRequest) {
    		
            // Everything downstream receives the wrapper, not the original request.
            HttpServletRequest http285Request = new CSMHttpServletRequestWrapper((HttpServletRequest)request);
            // getSession() creates a session when none exists, so every HTTP request has one
            // before the access check runs.
            HttpSession sess = http285Request.getSession();
            
            logs.debug(logid, http285Request.getRemoteHost() + " URL requested is: " + http285Request.getQueryString());
		
            AuthResult result =  Authenticator.checkAccess(http285Request, sess);
            // A result type of 0 continues down the chain. Any other type only redirects, and the
            // request goes no further.
            if (result.getResultType() == 0) {

		    	logs.debug(logid, "AUTH - redirectURL = " + result.getRedirectURL());
				// The redirect is sent only for a non-null, non-empty URL. After a redirect the
				// chain below is not run.
				if ((result.getRedirectURL() != null) && (!result.getRedirectURL().equalsIgnoreCase(""))) {

			    	logs.debug(logid,"AUTH - Redirecting user to " + result.getRedirectURL());

					HttpServletResponse resp = (HttpServletResponse) response;
					resp.sendRedirect(result.getRedirectURL());
					logs.exit(logid);
					return;
				}

		        // BENCHMARK is a compile-time true, so timing always happens. The measured time
		        // covers the rest of the chain, including the servlet.
		        if (BENCHMARK) {
		        	// calculate how long the request takes to process
		        	benchmarkTime = System.currentTimeMillis();
		        }
	            chain.doFilter(http285Request, response);
	            
	            if (BENCHMARK) {
	            	long totalBenchmarkTime = System.currentTimeMillis() - benchmarkTime;
	            	logs.info(logid, "BENCHMARK: Server took " + totalBenchmarkTime + " ms to process request: " + http285Request.getQueryString());
	            }
		    } 
		    else {
	            HttpServletResponse http285Response = (HttpServletResponse) response;
		    	logs.debug(logid, "Redirecting browser to: " + result.getRedirectURL());
	            http285Response.sendRedirect(result.getRedirectURL()); 
		    }
		
		} else {
	    	// A non-HTTP request is only logged. It is not passed on, and nothing is written to
	    	// the response.
	    	logs.error(logid, "Unknown Request Type: " + request.getContentType());
		}
		
   		logs.exit(logid);
    }

    public void destroy() {
    	logs.entry("destroy");
        // Here we do not have to clean up anything.

        logs.exit("destroy");
    }


}
