package com.ibm.gem.servlets.listeners;

import com.ibm.evo.util.UserSession;
import com.ibm.evo.util.security.ActiveUserManager;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.logic.setting.SettingsRPC;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class SessionListener 
implements HttpSessionListener {
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = SessionListener.class.toString();
	
	public void sessionCreated(HttpSessionEvent event) 
	{
	}

	/**
	 * Runs when the session ends. It releases the user's temp files, the session's cached domain
	 * manager and the active-user entry.
	 */
	public void sessionDestroyed(HttpSessionEvent event)
	{
		//Clear out temp directory here 
		//	session is about to be destroyed .. can do anything it needs here
		// we can get the user from the us object 

		// 1st, we get the session id ..
		String sessionID = event.getSession().getId();

//		Clean the temp dir for this user
		UserSession us = UserSession.getInstance();
		// Temp files are removed only when both the user session and its auth info are present.
		if ( us != null )
		{
			GemUserAuthInfo ua = (GemUserAuthInfo)us.getUserAuthInfo();
			if ( ua != null )
			{
				log.log(CLASSNAME, "sessionDestroyed", "Deleteing temp files for user " + ua.getUsername());
				//Perform Tempdir clean-up process
				SettingsRPC.deleteUserTempDir();
			}
		}

		// Clean-up for the session-based domain manager as well.
		EssDomainManager dm = CacheManager.removeDomainManagerBySessionID(sessionID);
		// Null when no domain manager was cached for this session id.
		if (dm != null)
		{
			dm.disconnect();
		}

		// clean-up for active user
		ActiveUserManager.remove(sessionID);
	}
}
