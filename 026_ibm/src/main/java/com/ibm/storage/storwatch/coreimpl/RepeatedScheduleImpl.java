/*
 * Holds a repeating schedule's cycle length and window length as Integer fields, with plain
 * getters and setters added to what ScheduleImpl provides.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.RepeatedSchedule;

public class RepeatedScheduleImpl extends ScheduleImpl implements RepeatedSchedule{

    public static final String copyright = "(c) Copyright Example Vendor 1999";

    /**
     * Both lengths stay null until their setters run, and the getters return them as stored, so
     * callers must handle null.
     */
    protected Integer CYCLE_LENGTH;
    protected Integer WINDOW_LENGTH;

    public Integer getCycleLength() {
	return CYCLE_LENGTH;
    }

    public Integer getWindowLength() {
	return WINDOW_LENGTH;
    }

    public void setCycleLength(Integer cycleLength) {
	CYCLE_LENGTH = cycleLength;
    }

    public void setWindowLength(Integer windowLength) {
	WINDOW_LENGTH = windowLength;
    }

}
