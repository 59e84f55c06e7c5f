/*
 * Holds scheduler, scheduling-impl and task-runner messages as a ListResourceBundle; getContents
 * returns the static contents table, and ResourceBundle lookups map each key to its pattern.
 * Schedule.* rows are validation texts with no HSWC code, while the Scheduler.*, SchedulingImpl.*
 * and ScheduledTaskRunner.* rows start with one. Row order has no effect because lookup goes by
 * key, so codes such as HSWC0312I may appear ahead of HSWC0310I.
 */
package com.ibm.storage.storwatch.core.resources;

import java.util.ListResourceBundle;

/**
 * The scheduling messages.
 */
public class ScheduleMessages extends ListResourceBundle {

    /**
     * Private constant outside contents; the bundle never serves it.
     */
    private static final String copyright =
        "(c) Copyright IBM Corporation 1999";


    // contents is a Object array
    static final Object[][] contents = {

        {"Schedule.badSkipCount",
         "Schedule: skip count must be at least 1"},

         {"Schedule.badType",
          "Schedule: unrecognized type : {0}"},

          {"Schedule.badDates",
           "Schedule: start date({0}) cannot be after expiration date({1})"},

           {"Schedule.missing",
            "Schedule: {0} must be supplied."},

            {"Schedule.badData",
             "Schedule: invalid {1}, {0}, supplied."},

             {"Schedule.badClass",
              "Schedule: object of class {0} passed where {1} expected. {2}"},


              {"Schedule.missingNth",
               "Schedule: interval required with every-nth day schedule"},

               {"Schedule.missingDays",
                "Schedule: array required with days-of schedule"},

                {"Schedule.missingIntvl",
                 "Schedule: interval required for valid schedule"},

                 {"Scheduler.onlyOneInstance",
                  "HSWC0300E Scheduler: only one instance of the Scheduler may be " +
                  "created."},

                  {"Scheduler.startVulture",
                   "HSWC0301I Scheduler: starting vulture"},

                   {"Scheduler.cleanCSCHH",
                    "HSWC0302I Scheduler: clean up CSCHH table"},

                    {"Scheduler.startScheduler",
                     "HSWC0303I Scheduler: starting scheduler"},

                     {"Scheduler.readSchedules",
                      "HSWC0304I Scheduler: reading schedules"},

                      {"Scheduler.sleep",
                       "HSWC0305I Scheduler: going to sleep"},


                       {"Scheduler.dispatchTask",
                        "HSWC0306I startTask: dispatching task for {0}"},

                        {"Scheduler.finishTask",
                         "HSWC0307I SchedulingAPI.finishedTask for {0}"},

                         {"SchedulingImpl.history",
                          "HSWC0312I startTask: Schedule History inserted successfully"},

                          {"SchedulingImpl.startTask",
                           "HSWC0310I Tracing Entry to SchedulingImpl.startTask"},

                           // {0} is startId
                           {"SchedulingImpl.startError",
                            "HSWC0311E SchedulingAPI.StartTask Error {0}"},

                            {"SchedulingImpl.finishTaskError",
                             "HSWC0309E SchedulingAPI.finishedTask Exception {0}"},

                             {"ScheduledTaskRunner.id",
                              "HSWC0320I run: starting {0}"},

                              {"ScheduledTaskRunner.notFound",
                               "HSWC0321E run: not found {0}"},

                               {"ScheduledTaskRunner.aborted",
                                "HSWC0322E run: aborted {0}"},

                                {"ScheduledTaskRunner.finished",
                                 "HSWC0323I run: finished {0}"},

                                 {"ScheduledTaskRunner.immediately",
                                  "HSWC0398I run: immediately {0}"}

    };

    /**
     * Implementation of abstract method.
     */
    public Object[][] getContents() {
        // Markers are filled by index, not by their place in the text. Schedule.badData with
        // arguments 42 and interval gives "Schedule: invalid interval, 42, supplied.",
        // Schedule.badDates prints the start date as {0} and the expiration date as {1}, and
        // Schedule.badClass expects three arguments. MessageFormat ignores extra arguments, and an
        // index with no argument stays in the output as the literal {n}. A locale-specific
        // subclass named with a suffix such as _fr would be searched before this base bundle,
        // which serves as the fallback.
        return contents;
    }

}
