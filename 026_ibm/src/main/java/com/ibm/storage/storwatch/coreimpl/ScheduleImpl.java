/*
 * Holds one schedule row's columns as fields and works out when its task should next run.
 * computeNextStart moves the next-start date forward by the interval type ONE, EVN, DWK or DMO.
 * For a RepeatedSchedule it also moves the next-start time within its daily repeat window.
 * isValidRunDate tests whether a given day fits the same rules. Both read state set through the
 * setters, so the interval type, N_EVERY_NTH and N_DAYS_ARRAY must be set first, and
 * computeNextStart also needs the activation date and start time. The 'Y'/'N' flag strings back
 * the boolean private and trace accessors.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.IndexGenerationAPI;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.RepeatedSchedule;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.SchedulingException;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

public class ScheduleImpl implements Schedule {
    //Instance variables
    protected String I_USER =                   null;
    protected String C_SCHD_TASK_TYPE =         null;
    protected String I_SCHD_TASK =              null;
    protected String C_SCHD_TASK_INTVL =        null;
    protected String X_SCHD_TASK_NAME =         null;
    protected Date    D_SCHD_START =            null;
    protected Time   T_SCHD_START  =            null;
    protected Date    D_NEXT_SCHD_START =       null;
    protected Time   T_NEXT_SCHD_START =        null;
    protected Timestamp D_SCHD_TASK_EXPIR =     null;
    /**
     * Step in days between runs for the EVN interval; it must be positive, because the EVN loops
     * keep adding it until they reach the target day.
     */
    protected Integer N_EVERY_NTH;
    /**
     * String of 'Y' flags. For DWK, index 0 is Sunday through 6 Saturday (DAY_OF_WEEK minus 1).
     * For DMO, indexes 0–30 are days 1–31 and index 31 means the last day of the month, so DMO
     * needs at least 32 characters.
     */
    protected String N_DAYS_ARRAY;
    protected String X_SCHD_MORE_PARAM;
    protected String F_PRIVATE =                null;
    /**
     * Last sequence number taken from the index generator by incSeqNum.
     */
    protected Integer I_LAST_SCHD_SEQ;
    protected String F_TRACE =                  null;
    protected String X_RPT_FILE_NAME =          null;

    protected boolean B_NEW;

    final String SWCS_COMPONENT = "CORE";
    /**
     * Key passed to the index generator in incSeqNum.
     */
    final String CSCHH = "CSCHH";

    public static final String copyright =     "(c) Copyright Example Vendor 1999";

    //Methods
    void computeNextStart(boolean makeFromNextDate, boolean incrementStartTime) {
        // Sets D_NEXT_SCHD_START and T_NEXT_SCHD_START. makeFromNextDate makes the base day itself
        // a candidate and lets a future activation date become the base. incrementStartTime first
        // tries to advance a RepeatedSchedule's time by one cycle, and for ONE it records an
        // expiry. A missing or unknown interval type throws IllegalArgumentException.
        Locale locale = APIFactory.getInstalledLocale();
        MessagesAPI mAPI = (MessagesAPI) APIFactory.getAPI("MessagesAPI");
        MessageWriter mWriter = mAPI.createMessageWriter(locale, SWCS_COMPONENT, "com.ibm.storage.storwatch.core.resources.ScheduleMessages");
        boolean incrementDate = true;

        // The base day starts as today at midnight; later branches may replace it, and whatever
        // cal holds at the end becomes the next start date.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date today = new Date(cal.getTime().getTime());

        // The time advances one cycle and is kept if it is not after start time plus window
        // length; the date is then settled here and the interval rules are skipped. Example: start
        // 08:00, window 120, cycle 30: 09:30 becomes 10:00, which is kept; from 10:00, 10:30 is
        // past the limit, so the time resets to 08:00 and the date advances by interval.
        if (this instanceof RepeatedSchedule && incrementStartTime) {
            RepeatedSchedule repeatedTask = (RepeatedSchedule) this;
            int cycleMinutes = repeatedTask.getCycleLength();
            int durationMinutes = repeatedTask.getWindowLength();
          
            //Add the cycle time to the current next start time
            Calendar nextStartTime = Calendar.getInstance();
            nextStartTime.setTime(T_NEXT_SCHD_START);

            nextStartTime.add(Calendar.MINUTE, cycleMinutes);
            
            //See if the next time is past the start time + duration.  If it is, set tonext start time to the beginning of the start day
            Calendar startEndLimitTime = Calendar.getInstance();
            // The limit is measured from the start time, not the current next time, so the window
            // counts from the day's first run.
            startEndLimitTime.setTime(T_SCHD_START);

            startEndLimitTime.add(Calendar.MINUTE, durationMinutes);
            
            if (nextStartTime.after(startEndLimitTime)) {
                //The next cycle would be beyond the end of the repeat window, so set next start to the begining of the first start day
                T_NEXT_SCHD_START = T_SCHD_START;
            } else {
                Calendar testDate = Calendar.getInstance();
                testDate.setTime(T_NEXT_SCHD_START);
                T_NEXT_SCHD_START = new Time(nextStartTime.getTime().getTime());
                // A change in day of month between old and new time means the cycle crossed
                // midnight; only then does the base day become the stored next date plus one,
                // otherwise cal keeps today.
                if (nextStartTime.get(Calendar.DATE) != testDate.get(Calendar.DATE)) {
                    //We moved past midnight, so advance the scheudle date
                    cal.setTime(D_NEXT_SCHD_START);
                    cal.add(Calendar.DATE, 1);
                }
                //Still inside the repeat window, so the interval rules don't move the date
                incrementDate = false;
            }
        } else {
            // Schedules that are not repeating, or calls without incrementStartTime, run at the
            // plain start time.
            T_NEXT_SCHD_START = T_SCHD_START;
        }

        // When starting over, a future activation date replaces today as the base day.
        if (makeFromNextDate && D_SCHD_START.after(cal.getTime())) {
            cal.setTime(D_SCHD_START);
        }

        if (!incrementDate) {
            //Do nothing to the scheduled day
        } else {
            
            if (C_SCHD_TASK_INTVL == null) {
                Object[] parms = {""+"C_SCHD_TASK_INTVL"};
                throw new IllegalArgumentException(mWriter.format("Schedule.missing", parms));
            } else if (C_SCHD_TASK_INTVL.equals("ONE")) {
                // With makeFromNextDate the base day stays as is. Otherwise, with
                // incrementStartTime, the schedule expires at the base day while the next date
                // stays the stored one; without it, the next date is the base day plus one.
                if (!makeFromNextDate) {
                    if (incrementStartTime) {
                        //Leave the schedule lasting until the next one,
                        D_SCHD_TASK_EXPIR = new Timestamp(cal.getTime().getTime());
                        //but advance to the next anyhow.
                        cal.setTime(D_NEXT_SCHD_START);
                    } else {
                        cal.add(Calendar.DATE, 1);
                    }
                }
            } else if (C_SCHD_TASK_INTVL.equals("EVN")) {
                // EVN counts from the activation date, so runs fall on that date plus multiples of
                // N_EVERY_NTH whatever base was chosen above.
                cal.setTime(D_SCHD_START);
                if (D_SCHD_START.after(today)) {
                    //Start date is in the future - do nothing.
                } else {
                    boolean xqt_complete = false;
                    Calendar checkCal = (Calendar)cal.clone();
                    // Example: activation Jan 1, N_EVERY_NTH 3, today Jan 7. The loop checks Jan
                    // 1, Jan 4 and Jan 7; Jan 7 equals today, so the result is Jan 7 with
                    // makeFromNextDate and Jan 10 without it. If today were Jan 8, the loop would
                    // stop at Jan 10.
                    while (!xqt_complete) {
                            Date checkDate = new Date(checkCal.getTime().getTime());
                            if (checkDate.before(today)) {
                                //lets advance the date to today, on the EVN boundary.
                                checkCal.add(Calendar.DATE,N_EVERY_NTH.intValue());
                            } else if (today.before(checkDate)) {
                                    //We pushed thru today with a date in the future.
                                    xqt_complete = true;
                                    cal = checkCal;
                                } else if (makeFromNextDate) {
                                    //The date falls on today
                                    xqt_complete = true;
                                    cal = checkCal;
                                } else {
                                    //increment and record the next date
                                    xqt_complete = true;
                                    checkCal.add(Calendar.DATE,N_EVERY_NTH.intValue());
                                    cal = checkCal;
                                }
                    }
                }
              
            } else if (C_SCHD_TASK_INTVL.equals("DWK")) {
                Calendar testCal = (Calendar)cal.clone();
                // The first candidate is the base day itself with makeFromNextDate, else the next
                // day, and each later pass moves one day, so seven candidates cover a week. If
                // none is flagged, cal keeps the base day. Example: base Wednesday, only Monday
                // flagged: Thursday through Monday are tested and Monday is chosen.
                boolean gotFirstTime = makeFromNextDate;
                int i = 1;
                while ( i <= 7 ) {
                    if (!gotFirstTime) { //Don't inc the first pass, unless starting over (DWK was changed)
                        testCal.add(Calendar.DATE, 1);
                    }
                    int weekday = testCal.get(Calendar.DAY_OF_WEEK);
                    if (N_DAYS_ARRAY.charAt(weekday-1) == 'Y') {
                        cal = testCal;
                        break;
                    }
                    testCal.add(Calendar.DATE, 1);
                    gotFirstTime = true;
                    i++;
                }
            } else if (C_SCHD_TASK_INTVL.equals("DMO")) {
                Calendar testCal = (Calendar)cal.clone();
                // Steps like DWK, with up to 32 candidates. When a day is not flagged and the step
                // leaves the month, the last-day flag at index 31 picks the day just left;
                // charAt(31) is read only on a month change.
                boolean gotFirstTime = makeFromNextDate;
                int i = 1;
                while ( i <= 32 ) {
                    if (!gotFirstTime) { //Don't inc the first pass, unless starting over (DMO was changed)
                        testCal.add(Calendar.DATE, 1);
                    }
                    int monthDay = testCal.get(Calendar.DAY_OF_MONTH);
                    if (N_DAYS_ARRAY.charAt(monthDay-1) == 'Y') {
                        cal = testCal;
                        break;
                    } else {
                        int month = testCal.get(Calendar.MONTH);
                        testCal.add(Calendar.DATE, 1);
                        // Example: base April 29 with only index 31 flagged. April 30 is not
                        // flagged, the step reaches May 1, the month has changed, so it steps back
                        // and picks April 30.
                        if (((month != testCal.get(Calendar.MONTH)) && N_DAYS_ARRAY.charAt(31) == 'Y'))  {
                            testCal.add(Calendar.DATE, -1);
                            cal = testCal;
                            break;
                        }
                    }
                    gotFirstTime = true;
                    i++;
                }
            } else {
                Object[] parms = {C_SCHD_TASK_INTVL, ""+"C_SCHD_TASK_INTVL"};
                throw new IllegalArgumentException(mWriter.format("Schedule.badData", parms));
            }
        }
        D_NEXT_SCHD_START = new Date(cal.getTime().getTime());
    }    

    public Date getActivationDate() {
        return D_SCHD_START;
    }    

    public String getCreator() {
        return I_USER;
    }    

    public String getDaysArray() {
        return N_DAYS_ARRAY;
    }      

    public String getDescription() {
        return X_SCHD_TASK_NAME;
    } 

    public Integer getEveryNth() {
        return N_EVERY_NTH;
    }

    public Date getExpireDate() {
        // Returns a java.sql.Date built from the stored Timestamp's millis; throws
        // NullPointerException if no expiry has been set.
        return new Date(D_SCHD_TASK_EXPIR.getTime());
    }    

    public String getId() {
        return I_SCHD_TASK;
    }    

    public String getIntervalType() {
        return C_SCHD_TASK_INTVL;
    }    

    Time getNextRunTime() {
        // Returns a copy, so callers cannot change the stored time through the Time's setters.
        return new Time(T_NEXT_SCHD_START.getTime());
    } 

    public Date getNextStart() {
        return D_NEXT_SCHD_START;
    }    

    public String getParms() {
        return X_SCHD_MORE_PARAM;
    }    

    public boolean getPrivate() {
        // Only the exact string "Y" gives true; the field must be non-null.
        boolean priv = false;
        if (F_PRIVATE.equals("Y"))
            priv = true;
        return priv;
    }    

    public String getRptName() {
        return X_RPT_FILE_NAME;
    }    

    public Integer getSeqNum() {
        return I_LAST_SCHD_SEQ;
    }    

    public Time getStartRunTime() {
        return new Time(T_SCHD_START.getTime());
    }    

    public boolean getTrace() {
        boolean trace = false;
        if (F_TRACE.equals("Y"))
            trace = true;
        return trace;
    }    

    public String getType() {
        return C_SCHD_TASK_TYPE;
    }    

    //incSeqNum - manipulate the table object
    Integer incSeqNum(Database db) throws DBException {

        IndexGenerationAPI igen = (IndexGenerationAPI) APIFactory.getAPI("IndexGenerationAPI");
        
        // Takes the next value from the index generator for the CSCHH key, keeps it as the last
        // sequence number and returns it.
        I_LAST_SCHD_SEQ = igen.getNextIndex(CSCHH, db);
        
        return I_LAST_SCHD_SEQ;
    }  

    boolean isLastDayOfMonth(Calendar input) {
        // True when adding one day changes the month; the clone leaves the caller's Calendar
        // untouched.
        Calendar tomorrow = (Calendar)input.clone();
        int month = tomorrow.get(Calendar.MONTH);
        
        tomorrow.add(Calendar.DATE, 1);
        
        if (tomorrow.get(Calendar.MONTH) != month)
            return true;
        else
            return false;
    }  

    boolean isValidRunDate(Calendar input) {
        // Truncates the caller's Calendar to midnight in place, then checks the day with the same
        // flag layout as computeNextStart. An interval type outside the four known ones gives
        // false, and a null one throws NullPointerException.
        input.set(Calendar.HOUR_OF_DAY, 0);
        input.set(Calendar.MINUTE, 0);
        input.set(Calendar.SECOND, 0);
        input.set(Calendar.MILLISECOND, 0);
        
        boolean valid = false;
        if (C_SCHD_TASK_INTVL.equals("ONE")) {
            valid =  true;
        } else if (C_SCHD_TASK_INTVL.equals("EVN")) {
            Date compareDate = new Date(input.getTime().getTime());
            // A day on or before the stored next start is always valid. A later day is valid only
            // if it is reached by stepping N_EVERY_NTH days from that start. Example: next start
            // Jan 4 with N 3 makes Jan 10 valid but not Jan 9.
            if (D_NEXT_SCHD_START.before(compareDate)) {
                Calendar checkCal = (Calendar)input.clone();
                checkCal.setTime(D_NEXT_SCHD_START);
                boolean xqt_complete = false;
                
                while (!xqt_complete) {
                    Date checkDate = new Date(checkCal.getTime().getTime());
                    if (checkDate.before(compareDate))
                        //lets advance the date to today, on the EVN boundary.
                        checkCal.add(Calendar.DATE,N_EVERY_NTH.intValue());
                    else  {
                        if (compareDate.before(checkDate))
                            //We pushed thru the date with a date in the future.
                            valid =  false;
                        else
                            valid = true;
                        //We're all done.
                        xqt_complete = true;
                    }
                }
            } else
                valid =  true;
        } else if (C_SCHD_TASK_INTVL.equals("DWK")) {
            int weekday = input.get(Calendar.DAY_OF_WEEK);
            if (N_DAYS_ARRAY.charAt(weekday-1) == 'Y')
                valid = true;
            else
                valid =  false;
        } else if (C_SCHD_TASK_INTVL.equals("DMO")) {
            int monthDay = input.get(Calendar.DAY_OF_MONTH);
            if (N_DAYS_ARRAY.charAt(monthDay-1) == 'Y')
                valid = true;
            else if (isLastDayOfMonth(input) && (N_DAYS_ARRAY.charAt(31) == 'Y'))
                valid = true; //Need to check one more day, if the last day of the month is selected
            else {
                valid =  false;
            }
        }
        return valid;
    }  

    public void setActivationDate(Date _D_SCHD_START) {
        D_SCHD_START  = _D_SCHD_START;
    }    

    public void setCreator(String _I_USER) throws SchedulingException {
        //Clears the new flag; the condition is always false
        if (B_NEW = false) {
            throw new com.ibm.storage.storwatch.core.SchedulingException(-1, _I_USER);
        }
        I_USER = _I_USER;
    }    

    public void setDaysArray(String days) {
        N_DAYS_ARRAY = days;
    }      

    public void setDescription(String _X_SCHD_TASK_NAME) {
        X_SCHD_TASK_NAME = _X_SCHD_TASK_NAME;
    }    

    public void setEveryNth(Integer i) {
        N_EVERY_NTH = i;
    }

    public void setExpireDate(Date expireDate) {
        // Date.toString yields yyyy-mm-dd, so the stored expiry is midnight of that day in the
        // default time zone.
        D_SCHD_TASK_EXPIR = Timestamp.valueOf(expireDate.toString()+" 00:00:00");
    }    

    public void setId(String _I_SCHD_TASK) throws SchedulingException {
        //Clears the new flag; the condition is always false
        if (B_NEW = false) {
            throw new com.ibm.storage.storwatch.core.SchedulingException(-1, _I_SCHD_TASK);
        }
        I_SCHD_TASK  = _I_SCHD_TASK;
    }    

    public void setIntervalType(String _C_SCHD_TASK_INTVL) {
        C_SCHD_TASK_INTVL = _C_SCHD_TASK_INTVL;
    }    

    void setNextRunTime(Time olday) {
        T_NEXT_SCHD_START = olday;
    }  

    void setNextStartDate(Date d) {
        D_NEXT_SCHD_START = d;
    }

    public void setParms(String X_SCHD_MORE_PARAM) {
        this.X_SCHD_MORE_PARAM  = X_SCHD_MORE_PARAM;
    }      

    void setPrivate(String _F_PRIVATE) {
        F_PRIVATE = _F_PRIVATE;
    }  

    /**
     * Set the private flag in this task.
     * @param newVal New "private" value boolean
     */
    public void setPrivate(boolean newVal) {
        if (newVal) {
            // Stores the flag string that getPrivate tests for "Y".
            F_PRIVATE="Y";
        } else {
            F_PRIVATE="N";
        }
    }

    /**
     * <p> <b>Enterprise Access: </b> Valid only when running within a scheduled task.
     */
    public void setRptName(String _X_RPT_FILE_NAME) throws SchedulingException {
        // vector of ids for running tasks
        boolean found = false;
        int i = 0;
        // Sets the report name only while the Scheduler lists this task's id among its running
        // tasks; otherwise throws SchedulingException with code -2. The element test is reference
        // equality with the String from getId.
        Scheduler sch = Scheduler.getScheduler();
        Vector y = sch.getRunningTasks();

        //get the current task id.
        String id = getId(); 

        while (i < y.size() & !found) {
            if (y.elementAt(i) == id) {
                found = true;
                X_RPT_FILE_NAME = _X_RPT_FILE_NAME;
            }
            i++;
        }
        if (!found) 
            throw new com.ibm.storage.storwatch.core.SchedulingException(-2, id);
    }    

    void setSeqNum(Integer _I_LAST_SCHD_SEQ) {
        I_LAST_SCHD_SEQ = _I_LAST_SCHD_SEQ;
    }  

    public void setStartRunTime(Time _T_SCHD_START) {
        T_SCHD_START  = _T_SCHD_START;
    }    

    void setTrace(String _F_TRACE) {
        F_TRACE  = _F_TRACE;
    }

    /**
     * Set the trace flag in this task.
     * @param newVal New "trace" value boolean
     */
    public void setTrace(boolean newVal) {
        if (newVal) {
            F_TRACE="Y";
        } else {
            F_TRACE="N";
        }
    }

    public void setType(String _C_SCHD_TASK_TYPE) throws SchedulingException {
        //Clears the new flag; the condition is always false
        if (B_NEW = false) {
            throw new SchedulingException(-1, _C_SCHD_TASK_TYPE);
        }
        // The type is stored trimmed; ScheduledTaskRunner passes this value to the registration
        // lookup.
        C_SCHD_TASK_TYPE = _C_SCHD_TASK_TYPE.trim();
    }    

    
}
