/*
 * Servlet filter that tags the log output of each API, auth and cloudproxy request with a nested
 * diagnostic context. It picks a four-digit request number that no request in progress holds, and
 * adds a hash of the session token when the token is valid. It then runs the rest of the chain,
 * pops the context, frees the number and lowers the session's request count. The set of numbers is
 * static and guarded by synchronizing on it.
 */
package com.ibm.storage.ess.api.logging;

import com.ibm.storage.ess.api.entity.request.NIWAAuthenticationEntity;
import com.ibm.storage.ess.api.helper.NIWASessionManagement;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.NDC;

public class NIWANDCFilter implements Filter{

    /**
     * Shared by all filter instances; it holds the numbers of requests still in the chain, so
     * concurrent requests are not given the same number.
     */
    private static final Set<Integer> RID_SET = new HashSet <Integer>(); //set to record the opening nested diagnostic context.
    private final Random rand = new Random();
    
    /**
     * Matched anywhere in the URI, as in /api/v1/tokens or /api/v1/tokens?x, to mark token
     * resource requests.
     */
    private static final Pattern pattern = Pattern.compile("/v\\d+/tokens\\??");

    @Override
    public void destroy() {
       
    	RID_SET.clear();
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {

        String rURI = ((HttpServletRequest)request).getRequestURI();
        //only api, auth and cloudproxy requests get a nested diagnostic context
        if (!rURI.startsWith("/api/") &&
        	!rURI.startsWith("/auth/v1.0") && !rURI.startsWith("/cloudproxy/")) {
            chain.doFilter(request, response);
            return;
        }
        
        
        String token = "";

        token = ((HttpServletRequest)request).getHeader("X-Auth-Token");
        int rid = -1;
        
        // for token resource requests or missing/invalid tokens
        //      => ignore the token part.
        Matcher matcher = pattern.matcher(rURI);
        if (matcher.find()) {
        	token = "";
        } else if (token == null || !NIWASessionManagement.getSessionManagement().isValidToken(token)) {
        	token = "";
        }
        
        // get a random integer that does not appear in the set.
        long stime = new Date().getTime();
        synchronized (RID_SET) {
        while(rid==-1 || RID_SET.contains(rid)) {
            // Yields 0 to 9998; a number already in use is drawn again.
            rid = rand.nextInt(9999);

            long now = new Date().getTime();
            // unlikely to do infinite loop
            if(now-stime > 5*60*1000) {
                rid = -1;
                break;
            }
        }
        if (rid != -1) {
            RID_SET.add(rid);
        }
        }

        String rIdStr = String.valueOf(rid);
        if (rid == -1) {
            rIdStr = "unknown";
        } else {
            int curSize = rIdStr.length();
            int RID_LEN = 4;
            // Left-pads to four digits, so rid 42 becomes 0042.
            for (int i = curSize; RID_LEN - i > 0; ++i) {
                rIdStr = "0" + rIdStr;
            }
        }

        //log prefix for nested diagnostic context.
        String ndcLogName = "PID[" + rIdStr + "]";

        if (token != null && !"".equals(token)) {
        	// a hash of the token identifies the client without logging the token itself
        	ndcLogName = "Client # " + Integer.toHexString(token.hashCode()) + " - " + ndcLogName;
        }

        NDC.push(ndcLogName);
        
        try {
        chain.doFilter(request, response);
        } finally {
        
        // Popping and then removing clears this thread's context before the thread serves another
        // request.
        NDC.pop();
        NDC.remove();
        if(rid != -1) {
            synchronized (RID_SET) {
                RID_SET.remove(rid);
            }
        }
        
        // Runs only for a valid token. The session's request count drops by one, and nothing
        // happens if the session is gone.
        if (!"".equals(token)) {
        	NIWAAuthenticationEntity entity = NIWASessionManagement.getSessionManagement().getAuthEntity(token);
            
            if (entity != null) {
            	entity.setRequestQuantity(entity.getRequestQuantity()-1);
            }
        }
        }
        
    }

    @Override
    public void init(FilterConfig config) throws ServletException {
    }

}
