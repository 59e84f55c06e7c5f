/*
 * Stores per-user key/value data in Hashtables kept as attributes on the User object, in two
 * families: cached data and shared selections. Each family has two tables chosen by mode: mode 1
 * for realtime/online and any other value for simulated/offline. The same key can therefore hold
 * different values in each mode. Set methods create the table on first use and store it on the
 * user, while get and unset methods leave the user unchanged when the table is missing.
 * cleanSharedData prunes selections that point at given ESS ids.
 */
package com.ibm.storage.console.util;

import com.ibm.storage.console.User;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class DataUtilities {

	/**
	 * Sets a cached data element.
	 */
	public static void setCachedData(String sparam, Object svalue, User user, int iMode) {
		SsgLogUtilities.logEntry("DataUtilities", "setCachedData()", null);
		String modeKey = "";
		// Only 1 selects the realtime table; 0, 2 or any other value selects the simulated one.
		if ( iMode == 1 ) {
			modeKey = "cached.data.realtime";
		}else{
			modeKey = "cached.data.simulated";
		}

		SsgLogUtilities.log("DataUtilities", "setCachedData()",
				"modeKey = " + modeKey);
		if (modeKey.equals("cached.data.realtime")
				|| modeKey.equals("cached.data.simulated")) {
			Hashtable data;
			// The table is created lazily and stored on the user, so later calls for the same mode
			// put into the same table.
			if (user.getAttribute(modeKey) != null) {
				data = (Hashtable) user.getAttribute(modeKey);
			} else {
				data = new Hashtable();
				user.setAttribute(modeKey, data);
			}
			// Hashtable rejects null keys and values, so a null sparam or svalue throws
			// NullPointerException here.
			data.put(sparam, svalue);
		}
		SsgLogUtilities.logExit("DataUtilities", "setCachedData()", null);
	}

	/**
	 * Gets a cached data element. return Object
	 */
	public static Object getCachedData(String sparam, User user, int iMode) {
		SsgLogUtilities.logEntry("DataUtilities", "getSharedData()", null);
		Object svalue = null;
		String modeKey = "";
		if ( iMode == 1 ) {
			modeKey = "cached.data.realtime";
		}else{
			modeKey = "cached.data.simulated";
		}
		SsgLogUtilities.log("DataUtilities", "getSharedData()", "modeKey = "
				+ modeKey);
		if (modeKey.equals("cached.data.realtime")
				|| modeKey.equals("cached.data.simulated")) {
			// With no table for this mode yet, the result stays null.
			if (user.getAttribute(modeKey) != null) {
				Hashtable data = (Hashtable)user.getAttribute(modeKey);
				svalue = data.get(sparam);
			}
		}
		SsgLogUtilities.logExit("DataUtilities", "getSharedData()", null);
		return svalue;
	}

	/**
	 * Sets a shared data element.
	 */
	public static void setSharedData(String sparam, Object svalue, User user, int iMode) {
		SsgLogUtilities.logEntry("DataUtilities", "setSharedData()", null);
		String modeKey = "";
		if ( iMode == 1 ) {
			modeKey = "CURRENT_SELECTIONS_ONLINE_USR";
		}else{
			modeKey = "CURRENT_SELECTIONS_OFFINE_USR";
		}

		SsgLogUtilities.log("DataUtilities", "setSharedData()",
				"modeKey = " + modeKey);
		if (modeKey.equals("CURRENT_SELECTIONS_ONLINE_USR")
				|| modeKey.equals("CURRENT_SELECTIONS_OFFINE_USR")) {
			Hashtable currentSelections;
			if (user.getAttribute(modeKey) != null) {
				currentSelections = (Hashtable) user.getAttribute(modeKey);
			} else {
				currentSelections = new Hashtable();
				user.setAttribute(modeKey, currentSelections);
			}
			// Shared selections follow the same lazy-creation rule as cached data, but under the
			// selection attribute keys.
			currentSelections.put(sparam, svalue);
		}
		SsgLogUtilities.logExit("DataUtilities", "setSharedData()", null);
	}

	/**
	 * Gets a shared data element. return Object
	 */
	public static Object getSharedData(String sparam, User user, int iMode) {
		SsgLogUtilities.logEntry("DataUtilities", "getSharedData()", null);
		// The Hashtable overload never returns null, so a missing table and a missing key both
		// give null through get.
		Hashtable currentSelections = getSharedData(user, iMode);
		Object svalue = null;
		if (currentSelections != null) {
			return currentSelections.get(sparam);
		}
		SsgLogUtilities.logExit("DataUtilities", "getSharedData()", null);
		return svalue;
	}

	/**
	 * Gets the shared data elements as Hashtable.
	 */
	public static Hashtable getSharedData(User user, int iMode) {
		SsgLogUtilities.logEntry("DataUtilities", "getSharedData()", null);
		// When the user has no table for this mode, this empty table is returned but not stored on
		// the user, so entries put into it are not kept.
		Hashtable currentSelections = new Hashtable();
		String modeKey = "";
		if ( iMode == 1 ) {
			modeKey = "CURRENT_SELECTIONS_ONLINE_USR";
		}else{
			modeKey = "CURRENT_SELECTIONS_OFFINE_USR";
		}
		SsgLogUtilities.log("DataUtilities", "getSharedData()", "modeKey = "
				+ modeKey);
		if (modeKey.equals("CURRENT_SELECTIONS_ONLINE_USR")
				|| modeKey.equals("CURRENT_SELECTIONS_OFFINE_USR")) {
			if (user.getAttribute(modeKey) != null) {
				currentSelections = (Hashtable)user.getAttribute(modeKey);
			}
		}
		SsgLogUtilities.logExit("DataUtilities", "getSharedData()", null);
		return currentSelections;
	}

	/**
	 * Removes the shared data elements that belong to the given ESS ids.
	 */
	static public void cleanSharedData(Object[] ids, User user, int iMode) {
		SsgLogUtilities.logEntry("DataUtilities", "cleanSharedData()", null);
		String modeKey = "";
		if ( iMode == 1 ) {
			modeKey = "CURRENT_SELECTIONS_ONLINE_USR";
		}else{
			modeKey = "CURRENT_SELECTIONS_OFFINE_USR";
		}

		SsgLogUtilities.log("DataUtilities", "getSharedData()", "modeKey = "
				+ modeKey);
		if (modeKey.equals("CURRENT_SELECTIONS_ONLINE_USR")
				|| modeKey.equals("CURRENT_SELECTIONS_OFFINE_USR")) {
			if (user.getAttribute(modeKey) != null) {
				Hashtable currentSelections = (Hashtable)user.getAttribute(modeKey);
				if (currentSelections != null && ids != null) {
					// Removal goes through the key-set iterator so the table can shrink while it
					// is walked.
					Collection keys = currentSelections.keySet();
					Iterator iter = keys.iterator();
					NIESSID essId;
					//remove selections with the value of ID
					while (iter.hasNext()) {
						Object key = iter.next();
						Object tmpRes = currentSelections.get(key);
						// Only values that are NIResource or NIResourceID are examined, and other
						// values stay. For ids = {essA}, a resource whose getID().getESS()
						// compares equal to essA (compareTo returns 0) is removed, and one on
						// another ESS is kept.
						if (tmpRes instanceof NIResource) {
							essId = ((NIResource)tmpRes).getID().getESS();
							for (int i=0; i<ids.length; ++i) {
								// Elements of ids that are not NIESSID are ignored.
								if (ids[i] instanceof NIESSID && essId.compareTo(ids[i]) == 0) {
									iter.remove();
								}
							}
						} else if (tmpRes instanceof NIResourceID) {
							for (int i=0; i<ids.length; ++i) {
								if (ids[i] instanceof NIESSID && ((NIResourceID)tmpRes).getESS().compareTo(ids[i]) == 0) {
									iter.remove();
								}
							}
						}
					}
				}
			}
		}
		SsgLogUtilities.logExit("DataUtilities", "cleanSharedData()", null);
	}

	/**
	 * Removes a cached data element.
	 */
	public static void unsetCachedData(String sparam, User user, int iMode) {
		SsgLogUtilities.logEntry("DataUtilities", "unsetCachedData()", null);
		String modeKey = "";
		if ( iMode == 1 ) {
			modeKey = "cached.data.realtime";
		}else{
			modeKey = "cached.data.simulated";
		}

		SsgLogUtilities.log("DataUtilities", "unsetCachedData()",
				"modeKey = " + modeKey);
		if (modeKey.equals("cached.data.realtime")
				|| modeKey.equals("cached.data.simulated")) {
			if (user.getAttribute(modeKey) != null) {
				Hashtable data = (Hashtable)user.getAttribute(modeKey);
				// Removing a key that is absent leaves the table unchanged.
				if (data.containsKey(sparam)) {
					data.remove(sparam);
				}
			}
		}
		SsgLogUtilities.logExit("DataUtilities", "unsetCachedData()", null);
	}

	/**
	 * Removes a shared data element.
	 */
	public static void unsetSharedData(String sparam, User user, int iMode) {
		SsgLogUtilities.logEntry("DataUtilities", "unsetSharedData()", null);
		String modeKey = "";
		if ( iMode == 1 ) {
			modeKey = "CURRENT_SELECTIONS_ONLINE_USR";
		}else{
			modeKey = "CURRENT_SELECTIONS_OFFINE_USR";
		}

		SsgLogUtilities.log("DataUtilities", "unsetSharedData()",
				"modeKey = " + modeKey);
		if (modeKey.equals("CURRENT_SELECTIONS_ONLINE_USR")
				|| modeKey.equals("CURRENT_SELECTIONS_OFFINE_USR")) {
			// Without a table for this mode, nothing is removed.
			if (user.getAttribute(modeKey) != null) {
				Hashtable currentSelections = (Hashtable)user.getAttribute(modeKey);
				if (currentSelections.containsKey(sparam)) {
					currentSelections.remove(sparam);
				}
			}
		}
		SsgLogUtilities.logExit("DataUtilities", "unsetSharedData()", null);
	}

}
