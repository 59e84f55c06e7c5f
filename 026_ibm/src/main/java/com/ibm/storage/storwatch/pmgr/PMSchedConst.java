package com.ibm.storage.storwatch.pmgr;

/**
 * Constants used for Scheduler Tasks PMCollectorSteering and PMScheduleManager
 */

public interface PMSchedConst {

    String copyright = "(c) Copyright Example Vendor 2002";

    //legal types of tasks
    String ONETIME_TASK = "ONE";
    /**
     * These are three-letter codes for the legal recurrence kinds, alongside ONETIME_TASK.
     */
    String DAY_OF_WEEK_TASK = "DWK";
    String DAY_OF_MONTH_TASK = "DMO";
    String EVERY_N_DAYS_TASK = "EVN";

    /**
     * An expiry held as a date string; a task given this value is meant never to expire.
     */
    String NEVEREXPIRESTRING = "1/1/9999";

    String DEVICE_ESS = "ESS";
    String DEVICE_LSTONE = "LSTONE";
    String DEVICE_NPORT = "NPORT";

}
