package com.ibm.storage.ess.ni.application.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.NIResource;

import java.util.Calendar;
import java.util.List;

public interface NIServiceableEvent extends NIResource {

    /**
     * INVALID (-1) has no string form. Only NA, ATTEMPTING, SCCUCESSFUL and FAILED have STR_
     * counterparts.
     */
    public static final int CALL_HOME_STATUS_INVALID = -1;
    public static final int CALL_HOME_STATUS_NA = 0;
    public static final int CALL_HOME_STATUS_ATTEMPTING = 1;
    public static final int CALL_HOME_STATUS_SCCUCESSFUL = 2;
    public static final int CALL_HOME_STATUS_FAILED = 3;
    /**
     * Lowercase strings, one for each non-negative call home status.
     */
    public static final String STR_CALL_HOME_STATUS_NA = "na";
    public static final String STR_CALL_HOME_STATUS_ATTEMPTING = "attempting";
    public static final String STR_CALL_HOME_STATUS_SCCUCESSFUL = "successful";
    public static final String STR_CALL_HOME_STATUS_FAILED = "failed";

    /**
     * OPEN and CLOSED are 0 and 1. ALL takes the next value, 2.
     */
    public static final int SERVICEABLE_EVENT_STATUS_OPEN = 0;
    public static final int SERVICEABLE_EVENT_STATUS_CLOSED = 1;
    public static final int SERVICEABLE_EVENT_STATUS_ALL = 2;

    /**
     * Types 0 to 2 share numbers with the status constants above, so keep the two apart.
     */
    public static final int SERVICEABLE_EVENT_TYPE_CALL_HOME_REQUIRED = 0;
    public static final int SERVICEABLE_EVENT_TYPE_CUSTOMER_NOTIFY_REQUIRED = 1;
    public static final int SERVICEABLE_EVENT_TYPE_NOPMH = 2;

    String getProblemNum();

    String getSeText();

    String getRefCode();

    int getStatus();

    int getCallHomeStatus();

    Calendar getCallHomeTimeStamp();

    int getType();

    /**
     * Raw List: callers must cast each element.
     */
    List getComponentIDs();

    boolean isCrossHMC();
    /**
     * Returned as a String, like getProblemNum().
     */
    String getPMHNumber();

    Calendar getFirstReportedTime();

    Calendar getLastReportedTime();

    /**
     * Returns the HMC number who are the owner of the serviceable event
     */
    int getHMCNum();

    Calendar getPrimaryDataTime();

    String getSeverity();

    /**
     * Returns the name of the partition reporting the serviceable event
     */
    String getReportLparName();

    String getConsoleName();

    /**
     * Get the firmware list that can fix the problem reported in the serviceable event
     */
    String getFirmwareFix();

    String getFailingMtms();

    String getReportingMtms();

    String getReportingName();

    /**
     * Returns the HMC name who receive the serviceable event
     */
    String getAnalyzingHMC();

    String getReportingPartitionId();
}
