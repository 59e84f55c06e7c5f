package com.ibm.storage.console.ess.util;

import com.ibm.storage.console.ess.adaptor.ApplicationContext;
import com.ibm.storage.console.ess.domain.DomainManagerRepository;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.util.LogUtilities;

public class ConsoleContextUtilities {

	/**
	 * @param userName
	 * @param userId
	 * @param domainManagerType
	 */
	public static void cleanDomainRepository(String userName, String userId,
			String domainManagerType) {
		final String className = "ConsoleContextUtilities";
		final String methodName = "cleanDomainRepository";
		LogUtilities.logEntry(className, methodName, "userName = "
				+ userName + ", userId = " + userId + ", domain type = "
				+ domainManagerType);

		// Remove userId from the domain manager
		DomainManagerRepository userDataCache = (DomainManagerRepository)ApplicationContext.getContext().getAttribute(domainManagerType, userName);
		// A missing cache or unknown userId skips removal, but the user repository check below
		// still runs.
		if (userDataCache != null) {
			if (userDataCache.containsUserId(userId)) {
				userDataCache.removeUserId(userId);
				LogUtilities.log(className, methodName, "Tries to remove the DomainManager");
				// Only removing the last userId may disconnect the manager; while other ids remain
				// it stays shared.
				if (!userDataCache.hasMoreIds()) {
					// Validate that no long running tasks are alive. If so, do not delete the DomainManager
					if (! hasLongRunningTasks(userName, domainManagerType)) {
						LogUtilities.log(className, methodName, "Removing the DomainManager");
						EssDomainManager edm = userDataCache.getDomainManager();
						edm.disconnect();
						// Removed only after disconnect, so if disconnect throws, the attribute
						// stays in the context.
						ApplicationContext.getContext().removeAttribute(domainManagerType, userName);
						LogUtilities.log(className, methodName,	"DomainManager was removed");
					}
				}
			}
		}

		// Remove user repository if no user domain managers are active.
		tryToRemoveUserRepository(userName);
	
		LogUtilities.logExit(className, methodName, null);
	}

	/**
	 * @param userName
	 * @param modeStr the domain manager key; the online key maps to mode 1, anything else to mode 2
	 * @return whether a long running task is alive for the user in that mode
	 */
	public static boolean hasLongRunningTasks(String userName, String modeStr) {
		// A null modeStr throws NullPointerException; every key except the online one, including
		// unknown ones, is treated as mode 2.
		int mode = modeStr.equals("ESSDOMAINMANAGER_ONLINE_USR") ? 1 : 2;
		return LongRunningTaskUtils.isLongRunningTaskAlive(userName, mode);
	}

	/**
	 * Deletes the user's repository only when neither the online nor the offline domain manager
	 * attribute exists for the user.
	 */
	public static void tryToRemoveUserRepository(String user) {
		final String classname = "ConsoleContextUtilities";
		final String methodname = "TryToRemoveUserRepository";
		LogUtilities.logEntry(classname, methodname, "user="+user);
		
		EssDomainManagerOnline edmOnline = null;
		String dmKey = "ESSDOMAINMANAGER_ONLINE_USR";
		Object attribute = ApplicationContext.getContext().getAttribute(dmKey, user);
        // An online manager keeps the repository, and the offline key is then not checked.
        if (attribute != null) {
        	LogUtilities.logExit(classname, methodname,  "the User repository=" + user + " has not been deleted" +
        			"the domain manager active " + dmKey );
        	return;
        }
        
		dmKey = "ESSDOMAINMANAGER_OFFLINE_USR";
		attribute = ApplicationContext.getContext().getAttribute(dmKey, user);
		if (attribute != null) {
			LogUtilities.logExit(classname, methodname, "the User repository=" + user + " has not been deleted" +
					"the domain manager active " + dmKey);
			return;
		}
		
		ApplicationContext.getContext().removeUserRepository(user);
		LogUtilities.logExit(classname, methodname, "!!!!The User repository=" + user + " has been deleted");
		
	}
}
