package com.ibm.storage.ess.ni.messageRouter.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.security.reef.NIMessageRouterReefLoginModule;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class NIMREssServerLoginHandler
{
    
	
	private static final Logger logger = NILoggerFactory.getLogger(NIMREssServerLoginHandler.class);
	
	/**
	 * Returns true only when lc.login() completes without throwing. Every failure is logged and
	 * yields false, including a context that could not be created, since calling login on a null
	 * lc lands in the catch below.
	 */
	public synchronized boolean authenticate(String user,
                                            String pass)
	{
		boolean ok = false;
		LoginContext lc = null;
		// This instance only stores the credentials. The setters write static fields, so the
		// module instance the LoginContext builds reads the same values.
		NIMessageRouterReefLoginModule reefLoginModule = new NIMessageRouterReefLoginModule();

		// Creates a LoginContext. requires LoginModule
		try {
			lc = new LoginContext("NIMRServerLogin");
		} catch (LoginException le) {
			logger.throwable(le);
			logger.error("Cannot create LoginContext. " + le.getMessage());
		} catch (SecurityException se) {
			logger.throwable(se);
			logger.error("Cannot create LoginContext. " + se.getMessage());
		}

		// the login module reads the credentials from state shared by all its instances,
		// so setting them and logging in must not interleave with any other login
		synchronized (NIMessageRouterReefLoginModule.class) {
			try {
				reefLoginModule.setPassword(pass);
				reefLoginModule.setUsername(user);
				// attempt authentication
				lc.login();
	            ok = true;
				logger.trace("User " + user + " login");
			} catch (Exception e) {
				logger.throwable(e);
				logger.error("Login Failed " + e.getMessage() + " " + user);
			}
		}
		return ok;
	}


}
