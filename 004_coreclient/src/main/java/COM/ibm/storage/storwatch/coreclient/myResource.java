/*
 * Supplies the default English strings for the coreclient applets as key-value pairs: headers,
 * labels, button texts, the date and time patterns with their display forms, day names from 0 for
 * Sunday to 6 for Saturday, and the HSWC error and information messages. ResourceBundle.getBundle
 * finds this bundle by its class name. getString then looks keys up in the table that getContents
 * returns.
 */
package COM.ibm.storage.storwatch.coreclient;

import java.util.ListResourceBundle;

public class myResource extends ListResourceBundle {

    /**
     * Each row is a key followed by its value. Keys are what callers pass to getString, so
     * renaming one here makes every lookup under the old name throw MissingResourceException.
     * Date.pattern is a SimpleDateFormat pattern: in parsing, its single M accepts one- or
     * two-digit months, and dd and yyyy fix the day and year forms. Go.button serves both as the
     * button text and as the command DateApplet compares clicks against. Each message text starts
     * with its own ID, so the displayed text names the key it came from.
     */
    static final Object[][] contents = {
      { "TaskId.header", "Task ID" },
      { "Desc.header", "Description" },
      { "CalInfo.header", "CALENDAR INFORMATION" },
      { "StartDate.header", "Schedule takes effect on" },
      { "StartTime.header", "Run task at" },
      { "ExpireDate.header", "Schedule Expiration" },
      { "DoNotRun.header", "Do not run after 00:00 on" },
      { "ScheduleRepeats.header", "Schedule repeats: " },
      { "Timing.header", "TIMING INFORMATION" },
      { "Performance.header", "Performance Sampling" },
      { "UserName.header", "User Name" },
      { "CycleLength.header", "Sample interval length" },
      { "WindowLength.header", "Stop sampling at" },
      { "integer.header", "(5 to 60 minutes)" },
      { "Date.pattern", "M/dd/yyyy" },
      { "Date.label", "MM/DD/YYYY" },
      { "Date.separator", "/" },
      { "Time.pattern", "H:mm" },
      { "Time.label", "hh:mm" },
      { "OneTime.rb", "one time only" },
      { "Every.rb", "every" },
      { "DayOfWeek.rb", "day of week" },
      { "DayOfMonth.rb", "day of month" },
      { "Trace.cb", "Set trace on" },
      { "Private.cb", "Task output is private" },
      { "NeverExpire.cb", "Never Expire" },
      { "Back.button", "< Back" },
      { "Next.button", "Next >" },
      { "Cancel.button", "Cancel" },
      { "Finish.button", "Finish" },
      { "Go.button", "Go" },
      { "ExpireDate.label", "Expiration Date " },
      { "TimeFormat.label", "(00:00-23:59)" },
      { "dayofweek.label", "dayofweek.label" },
      { "0dayofweek.label", "Sunday" },
      { "1dayofweek.label", "Monday" },
      { "2dayofweek.label", "Tuesday" },
      { "3dayofweek.label", "Wednesday" },
      { "4dayofweek.label", "Thursday" },
      { "5dayofweek.label", "Friday" },
      { "6dayofweek.label", "Saturday" },
      { "lastOfMonth.label", "Last day of the month" },
      { "herald.Ready", "Ready"},
      { "everyLabel", "number of days" },
      { "HSWC0350E.msg", "HSWC0350E - The task ID is required."},
      { "HSWC0351E.msg", "HSWC0351E - Task IDs must be from 1 to 10 contiguous characters. Do not use \'_\'."},
      { "HSWC0352E.msg", "HSWC0352E - The description is required."},
      { "HSWC0353E.msg", "HSWC0353E - The description can be from 1 to 40 characters."},
      { "HSWC0354E.msg", "HSWC0354E - The time field is required."},
      { "HSWC0355E.msg", "HSWC0355E - You entered an invalid time."},
      { "HSWC0356E.msg", "HSWC0356E - The number of days field is required."},
      { "HSWC0357E.msg", "HSWC0357E - The number of days must be a value from 1 to 366."},
      { "HSWC0358E.msg", "HSWC0358E - You must select at least one day."},
      { "HSWC0359E.msg", "HSWC0359E - The date must be today or earlier"},
      { "HSWC0360E.msg", "HSWC0360E - Unused"},
      { "HSWC0361E.msg", "HSWC0361E - "},
      { "HSWC0362E.msg", "HSWC0362E - An exception occurred while saving this task"},
      { "HSWC0363I.msg", "HSWC0363I - Task definition has completed successfully"},
      { "HSWC0364E.msg", "HSWC0364E - You entered an expiration date which is not later than the start date or today\'s date."},
      { "HSWC0365E.msg", "HSWC0365E - You entered an invalid date"},
      { "HSWC0366E.msg", "HSWC0366E - You entered an invalid sample interval.  Valid values are from 5 to 60"	},
      { "HSWC0367E.msg", "HSWC0367E - You entered an invalid Stop At time" },
      { "HSWC0368E.msg", "HSWC0368E - A single underscore is a task ID reserved by StorWatch.  Enter a different ID." },
      { "HSWC0369E.msg", "HSWC0369E - The start date must be on or later than today." },
      { "HSWC0370E.msg", "HSWC0370E - The time cannot be earlier than " },
      { "HSWC0371E.msg", "HSWC0371E - The combination of sample interval and stop at time are such that only one sample of data would be collected." },
      { "HSWC0372E.msg", "HSWC0372E - The expiration date must be later than today." },
      { "HSWC0373E.msg", "HSWC0373E - The input date cannot be later than 1/01/9999." }
    };

    /**
     * ListResourceBundle calls this to build its lookup. The array returned is the shared static
     * table itself, not a copy, so changing its rows changes the strings for every later lookup
     * that builds from it.
     */
    public Object[][] getContents() {
   	return contents;
    }
}
