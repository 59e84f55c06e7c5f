/*
 * Callback attached to a DynamicSchedule through setNotifiee and read back with getNotifiee.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      DynamicTaskNotifiee.java                                      */
/*                                                                    */
/**********************************************************************/
public interface DynamicTaskNotifiee {

	//*** class information ***
	static final String copyright =
		"(c) Copyright Example Vendor 1999";

	/**
	 * Gets the schedule that finished and a free-form status string.
	 */
	public void taskComplete(DynamicSchedule schedule, String status);
}
