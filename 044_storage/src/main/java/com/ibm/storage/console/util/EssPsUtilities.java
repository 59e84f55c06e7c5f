package com.ibm.storage.console.util;

import com.ibm.storage.console.ActionItem;
import com.ibm.storage.console.ApplicationTemplate;
import com.ibm.storage.console.FileResource;

import java.util.Locale;

/**
 * A class of static utility methods used by the Presentation Services module.
 * 
 */
public class EssPsUtilities {
	
	static {
		// Loaded once at class initialization with the default locale. If this throws, class
		// initialization fails and every later use of the class fails too.
		ApplicationTemplate appT = new ApplicationTemplate(new FileResource("application.xml", Locale.getDefault(), 0));
		appItems = appT.instantiate().getActionItems();
	}

	/**
	 * Gets the array of action items of this application that were cached.
	 * 
	 * @return the cached action items
	 */
	protected static ActionItem[] getAppItems() {
		return appItems;
	}

	public static int getMode(String instanceId){
		// Returns 1 only when ".realtime." occurs after the first character. For example,
		// "a.realtime.b" gives 1 and ".realtime.b" gives 2. The value 1 matches the realtime mode
		// in DataUtilities.
		if ( instanceId.indexOf(".realtime.") > 0 ){
			return 1;
		}
		return 2;
	}

	public static boolean isNavigationTask( String taskId ){
		for ( int i = 0 ; i < appItems.length; i ++){
			// Task ids must match an action item name exactly, including case.
			if ( appItems[i].getName().equals(taskId))
				return true;
		}
		return false;
	}

	
	static ActionItem appItems[]; // list of cached ActionItems of this application
}
