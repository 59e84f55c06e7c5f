/*
 * Static helpers that flatten String, int and long arrays into comma-separated text, render a
 * Hashtable with String keys as text, build numeric strings from the current epoch milliseconds,
 * and fetch or create a task status held by DMTaskManagerImpl and reset it to an initial
 * collect-progress state. The helpers keep no state of their own.
 */
package com.ibm.totalstorage.vlm.coserver.tools;

import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;
import com.ibm.storage.mdm.dm.coserver.task.DMTaskManagerImpl;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class Utilities {

    /**
     * Joins elements with ", " and then trims the trailing separator, so {"a","b"} gives "a, b, "
     * and then "a, b"; a null or empty array gives "".
     */
    public static String stringArrayToString(String[] myArray) {
	String result = "";
	try {
	    if ((myArray == null) || (myArray.length == 0)) {
		return result;
	    }

	    for (int i = 0; i < myArray.length; i++) {
		result = result + myArray[i] + ", ";
	    }
	    result = result.substring(0, result.length() - 2);

	} catch (Exception e) {
	    result = "";
	}
	return result;
    }

    /**
     * Same joining as stringArrayToString, so {1,2} gives "1, 2".
     */
    public static String intArrayToString(int[] myArray) {
	String result = "";
	try {
	    if ((myArray == null) || (myArray.length == 0)) {
		return result;
	    }

	    for (int i = 0; i < myArray.length; i++) {
		result += myArray[i] + ", ";
	    }
	    result = result.substring(0, result.length() - 2);

	} catch (Exception e) {
	    result = "";
	}
	return result;
    }

    public static String longArrayToString(long[] myArray) {
	String result = "";
	try {
	    if ((myArray == null) || (myArray.length == 0)) {
		return result;
	    }

	    for (int i = 0; i < myArray.length; i++) {
		result += myArray[i] + ", ";
	    }
	    result = result.substring(0, result.length() - 2);

	} catch (Exception e) {
	    result = "";

	}
	return result;
    }

    public static String hashtableToString(Hashtable myHashtable) {

	StringBuffer result = new StringBuffer("");
	String currentKey = null;
	Object currentValue = null;
	if (myHashtable == null || myHashtable.isEmpty()) {
	    return result.toString();
	}
	Enumeration enumer = myHashtable.keys();
	while (enumer.hasMoreElements()) {
	    // Every key is cast to String, so a key of any other type throws ClassCastException, which
	    // this method does not catch.
	    currentKey = (String) enumer.nextElement();
	    currentValue = myHashtable.get(currentKey);
	    // Each entry is written as "key :value ,". A value that is not a String[], String or
	    // Boolean is written as "No supported object" with no trailing separator.
	    result.append(currentKey + " :");
	    if (currentValue instanceof String[]) {
		result.append(stringArrayToString((String[]) currentValue));
		result.append(" ,");
	    } else if (currentValue instanceof String) {
		result.append((String) currentValue);
		result.append(" ,");
	    } else if (currentValue instanceof Boolean) {
		result.append((Boolean) currentValue);
		result.append(" ,");
	    } else {
		result.append("No supported object");
	    }
	}
	return result.toString();

    }

    public static String[] generateArrayOfUniqueNumericStrings(int stringLength, int arraySize) {
	// Sizes below 1 are raised to 1, so the array always has at least one element.
	if (arraySize < 1)
	    arraySize = 1;

	// create an array of size = arraySize;
	String[] uniqueNumericStrings = new String[arraySize];

	// populate the array uniqueNumericStrings
	for (int i = 0; i < uniqueNumericStrings.length; i++) {
	    // The index is appended to each element, so elements that get the same time prefix still
	    // differ. For example, prefix "0123" at index 10 gives "012310".
	    uniqueNumericStrings[i] = generateUniqueNumericString(stringLength)
		    + i;

	}

	return uniqueNumericStrings;
    }

    public static String generateUniqueNumericString(int stringLength) {
	Date d = new Date();
	String result = new Long(d.getTime()).toString();
	if (stringLength > 0 && stringLength <= 128) {
	    // Keeps the last stringLength digits of the epoch milliseconds, zero-padded on the left
	    // when stringLength is above their count. For example, "1700000000123" with 4 keeps "0123".
	    result = String.format("%0128d", d.getTime()).substring(128 - stringLength);
	} else {
	    // For lengths outside 1 to 128, the first six digits of the epoch milliseconds are
	    // dropped, so "1700000000123" becomes "0000123".
	    result = result.substring(6, result.length());
	}
	return result;
    }

    public static DMTaskStatus createStatus(String taskID,
	    int finishedProgressCount, String taskName) {
	// The status key joins taskID and taskName, so "T1" and "collect" give "T1collect".
	String newTaskID = taskID + taskName;
	DMTaskStatus status = DMTaskManagerImpl.getTaskStatus(newTaskID);

	// A new status is registered only when none exists under the key. An existing status is reused
	// and reset below.
	if (status == null) {
	    status = new DMTaskStatus();
	    status.setTaskID(newTaskID);
	    status.setTaskType("TASK_COLLECT");
	    DMTaskManagerImpl.addStatus(status);
	}
	status.setTaskStatus("TASK_COLLECT_PROGRESS_INIT");
	status.setInserts(new String[0]);
	status.setFinishedProgressCount(finishedProgressCount);
	status.setStartTime(new Date());
	// The end time is cleared so that a reused status no longer carries an earlier finish time.
	status.setEndTime(null);
	return status;
    }

}
