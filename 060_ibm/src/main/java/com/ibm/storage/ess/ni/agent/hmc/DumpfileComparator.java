package com.ibm.storage.ess.ni.agent.hmc;

import java.util.Comparator;

/**
 *
 * Package-private class used to compare two filenames from the results of onDemandDump and onDemandDumpLight. Sorts
 * by the timestamp part of the name from newest to oldest; malformed names sort last.
 */
class DumpfileComparator implements Comparator<String> {

	public int compare(String object1, String object2) {
		// List is from newest to oldest
		// Format is Type.yymmddhhmmss.ERP
		// where:
		// yy is year
		// mm is month
		// dd is day of month
		// hh is hour of day
		// mm is minutes after that hour
		// ss is seconds after that minute
		if (object1 == null || object1.trim().length() == 0 || object1.split("\\.").length < 2)
			return (object2 == null || object2.trim().length() == 0 || object2.split("\\.").length < 2) ? 0 : 1;
		if (object2 == null || object2.trim().length() == 0 || object2.split("\\.").length < 2) return -1;
		// The timestamp field is compared as text; since it is fixed width, text order matches
		// time order, and negation puts the newest first.
		return -(object1.split("\\.")[1].compareTo(object2.split("\\.")[1]));
	}
	
	
}
