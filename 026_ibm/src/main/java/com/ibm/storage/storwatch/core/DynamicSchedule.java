/*
 * A Schedule that also carries a DynamicTaskNotifiee. SchedulingAPI.runDynamically takes this
 * type, and the notifiee's taskComplete receives the same schedule back along with a status
 * string.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      DynamicSchedule.java                                          */
/*                                                                    */
/**********************************************************************/
public interface DynamicSchedule extends Schedule {

	//*** class information ***
	static final String copyright =
		"(c) Copyright Example Vendor 1999";

	public DynamicTaskNotifiee getNotifiee();
	public void setNotifiee(DynamicTaskNotifiee notify);
}
