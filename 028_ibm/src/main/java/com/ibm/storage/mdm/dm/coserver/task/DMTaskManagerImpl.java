package com.ibm.storage.mdm.dm.coserver.task;

import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;

import java.util.Enumeration;
import java.util.Hashtable;

/**
This class manages tasks
 */
public class DMTaskManagerImpl {
	
	/**
	 * One static table serves every caller. Hashtable rejects null keys, so a null task ID throws
	 * here and in the lookups below.
	 */
	private static Hashtable taskTable = new Hashtable();
	/**
	The method should return the unique id for the added status.
	 */	
	public static String addStatus(DMTaskStatus status) {
		String taskid = status.getTaskID();
		// A status that already carries an ID keeps it, and replaces any entry already stored
		// under that ID.
		if (taskid == null) {
			taskid = generateID();
			status.setTaskID(taskid);
		}
		taskTable.put(taskid, status);
		return taskid;
	}
/*
* 
* Generate the taskID from the current time.
*
*/
	private static long lastID = 0;

	private static synchronized String generateID() {
		// The ID is the millisecond clock, raised past the last ID issued, written as decimal digits,
		// so it is always numeric text.
		long id = System.currentTimeMillis();
		if (id <= lastID) {
			id = lastID + 1;
		}
		lastID = id;
		return new StringBuffer().append("").append(id).toString();
	}
	/**
	 * The method removes the given taskid.
	 */	
	public static boolean removeStatus(String taskid) {		
			boolean foundit = false;
			if(taskTable.containsKey(taskid)) {
				taskTable.remove(taskid);
				foundit = true;
			}
			return foundit;			
	}

	public static String[] getAllKeys() {
		Enumeration e = taskTable.keys();
		String[] keys = new String[taskTable.size()];
		int i=0;
		while(e.hasMoreElements())
			keys[i++] = (String) e.nextElement();
		return keys;
	}

	public static DMTaskStatus getTaskStatus(String taskid) {
		DMTaskStatus status = null;
		if(taskTable.containsKey(taskid))
			status = (DMTaskStatus)taskTable.get(taskid);
		return status;
	}

	/**
	 * Return all the tasks for this.  The hashtable is the internal taskTable cloned to prevent users from 
	 * editing the table itself.
	*/
	public static Hashtable getAllTaskStatus() {
		// This is a shallow copy: callers can change the copy's entries, but they share the status
		// objects.
		return (Hashtable) taskTable.clone();
	}	
	public static boolean containsKey(String key) {
		return taskTable.containsKey(key);
	}

}
