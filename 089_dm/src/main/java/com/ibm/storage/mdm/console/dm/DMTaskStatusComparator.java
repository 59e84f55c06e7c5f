package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;

import java.util.Comparator;

/**
 * Implements a comparator for sorting DMTaskStatus by task ID
 */
public class DMTaskStatusComparator implements Comparator {

    /**
     * Creates a comparator for sorting DMTaskStatus by task ID
     */
    public DMTaskStatusComparator() {
        super();
    }

    /**
     * Compares task IDs for two tasks as strings.
     * @param o1 task 1
     * @param o2 task 2
     * 
     * @return a value greater than, equal to, or less than 0 indicating that o1 is greater than, 
     *  equal to, or less than o2.
     */
    public int compare(Object o1, Object o2) {
        // Throws ClassCastException unless both arguments are DMTaskStatus, and
        // NullPointerException if the first task ID is null.
        String methodName = "compare(o1, o2 )";
        DMDefaultLogger.logEntry(this, methodName);
        String o1TaskID = ((DMTaskStatus) o1).getTaskID();
        String o2TaskID = ((DMTaskStatus) o2).getTaskID();
        // The exit is logged before compareTo runs, so an exception from the comparison still
        // shows a completed entry and exit in the trace.
        DMDefaultLogger.logExit(this, methodName);
        // IDs compare as strings, not numbers, so "10" sorts before "9".
        return o1TaskID.compareTo(o2TaskID);
    }
}
