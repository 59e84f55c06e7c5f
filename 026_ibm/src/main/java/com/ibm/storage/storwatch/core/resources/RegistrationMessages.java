package com.ibm.storage.storwatch.core.resources;

import java.util.ListResourceBundle;

/**
 * The registration messages.
 */
public class RegistrationMessages extends ListResourceBundle {

    static final String copyright =
        "Copyright 1999, IBM Corp, All rights reserved.";

    /**
     * Messages that will be loaded when this class is loaded.  They must
     * be enclosed in quotes and separated by commas.  Failure to do so will
     * generate a compiler error.
     */
    private static final Object[][] messageList = {
        {"FunctionPrefix",
            "Function prefix"},
        {"UserAuthority",
            "User authority"},
        {"ScheduleType",
            "Schedule type"},
        {"ServiceType",
            "Service type"},
        {"Registration.duplicate",
            "HSWC0600E {0} {1} has already been registered."},
        {"Registration.managementScope",
            "HSWC0601E Error in ManagementScopeAPI call."},
        {"Registration.mismatched",
            "HSWC0602E Authorities and descriptions were not equal in number."},
        {"Registration.missing",
            "HSWC0603E {0} {1} has not been registered."},
        {"Registration.notScheduledTask",
            "HSWC0604E The class passed with {0} {1} does not implement the ScheduledTask interface."},
        {"Registration.notUppercase",
            "HSWC0605E {0} was not uppercase."},
        {"Registration.nullParameter",
            "HSWC0606E The passed parameter object was null."},
        {"Registration.wrongLength",
            "HSWC0607E {0} was wrong length."},
        {"Registration.notTaskSummaryHelper",
            "HSWC0608E The class passed with {0} {1} does not implement the TaskSummaryHelper interface."}
    };


    /**
     * Placeholder to return the get contents data.
     */
    protected Object[][] getContents() {
        // The first four keys have no Registration. prefix and no HSWC code; they are labels, not
        // numbered messages. duplicate, missing, notScheduledTask and notTaskSummaryHelper each
        // take {0} and {1}. notUppercase and wrongLength take only {0}, and the rest take none.
        return messageList;
    }
}
