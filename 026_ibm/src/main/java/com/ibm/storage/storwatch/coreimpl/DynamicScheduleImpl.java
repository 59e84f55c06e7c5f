package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.DynamicSchedule;
import com.ibm.storage.storwatch.core.DynamicTaskNotifiee;

/**
 * Schedule that keeps a <code>DynamicTaskNotifiee</code> associated with
 * its task.
 */

public class DynamicScheduleImpl extends ScheduleImpl implements DynamicSchedule 
{
	//
	// Variables
	//
	protected DynamicTaskNotifiee DYNAM_TASK_NOTIFIEE;
        private static final String copyright = "(c) Copyright IBM Corporation 1999";

        //
	// Methods
	//
	/**
	 * Returns the <code>DynamicTaskNotifiee</code> currently
	 * associated with the task.
	 *
	 * @return DynamicTaskNotifiee     the <code>DynamicTaskNotifiee</code> currently associated with the task
	 * @see                            setNotifiee
	 */

	public DynamicTaskNotifiee getNotifiee() {
		// Null unless setNotifiee, or a subclass through the protected field, has assigned it.
		return DYNAM_TASK_NOTIFIEE;
	}


	/**
	 * Allows the user to assign a <code>DynamicTaskNotifiee</code> for the
	 * specified <code>DynamicSchedule</code>.
	 *
	 * @param  notifiee                the <code>DynamicTaskNotifiee</code> being assigned
	 */
	public void setNotifiee(DynamicTaskNotifiee notifiee) {
		// Replaces any earlier notifiee without a check; passing null clears the association.
		DYNAM_TASK_NOTIFIEE = notifiee;
	}
	
	
}
