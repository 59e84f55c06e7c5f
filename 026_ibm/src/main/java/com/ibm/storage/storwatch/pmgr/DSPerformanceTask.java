/*
 * Runs one performance data collection session on its own thread. The constructor derives a task
 * id from the highest P_TASK value in VPVPD and starts the thread at once. runDStask registers a
 * collector record in PmgrApplication.esstasks, drops duplicate devices, builds one row per device
 * for the UI, and hands itself to a DSPManagerTaskS. It then polls every 30 seconds until the
 * duration plus ten minutes passes, setNoMoreDevice is called, or abortTask is called. It finally
 * writes a closing status chosen from the shared status and from the error and pass-count flags.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * task to run DS performance data collection
 */
public class DSPerformanceTask extends Thread  implements PMCollectorConstants {

     private static final String copyright = "(c) Copyright Example Inc. 2005";

     private boolean pDebug = false;

    /**
     * Set by abortTask; the poll loop in runDStask stops on its next pass once this is true, and
     * the closing code then records status 3 unless status 6 was requested.
     */
    boolean aborted = false;

    /**
     * Set by completed_err; once true, a run still at status 1 ends with status 8 instead of 5.
     */
    boolean completed_err = false;

    /**
     * Set by setNoMoreDevice; ends the poll loop on its next pass, within one SLEEP_INTERVAL.
     */
    boolean noMoreDevice = false;

    private int frequency;

    private int duration;

    private int numberOfServers;

    String taskname = "";

    private String errmsg = "";

    DSPManagerTaskS t_enable = null;

    private int taskId = 0;

    /**
     * Boxed copy of taskId, passed as a trace message argument and placed in each UI row.
     */
    private Integer ItaskId = null;

    private PMScheduleBean schedB = null;

    private PMDeviceAccessBean[] dbeans = null;

    /**
     * Holds one Vector per device, filled by getRows and exposed through getRowsV; it stays empty
     * until runDStask reaches getRows.
     */
    private Vector rows = new Vector();

    private String deviceType = "ESS";

    /**
     * Table whose maximum P_TASK value seeds the task id.
     */
    private String tableName = "VPVPD";

    /**
     * Sets both the pause between checks and how late the loop can notice an abort or a finished
     * device list, up to 30 s.
     */
    final static int SLEEP_INTERVAL = 30000; // 30 seconds

    /**
     * Compared with numberOfServers at the end of runDStask; both are reset to the duplicate-free
     * device count, so status 5 needs the two to still match then.
     */
    private int numberOfDBeansPass = 0; // How many of these devices
                                        // the task has been queried.

    // Used for logging and tracing
    private PMGRMessagesUtil PMGRMsg = null;

    // Sequence number used to name the collector threads
    private static int nextThreadNum = 1;

    //Holds all strings directly to be filled into an NLS message
    Object[] mobj = null; 
    

    /**
     * constructor
     * 
     * @param schedBean
     *                                                PMScheduleBean
     * @param dbeanlist
     *                                                PMDeviceAccessBean[]
     */
    public DSPerformanceTask(PMScheduleBean schedBean,
            PMDeviceAccessBean[] dbeanlist) {
        // Each new task takes the next sequence value for its thread name, e.g. the first is named
        // PM_DSPerformanceTask_1 and the second PM_DSPerformanceTask_2.
        super("PM_DSPerformanceTask_" + nextThreadNum++);
        Runtime.getRuntime().gc();
        this.taskname = schedBean.getId();
        this.schedB = schedBean;
        this.dbeans = dbeanlist;
        this.numberOfServers = dbeanlist.length;
        PMGRMsg = new PMGRMessagesUtil(this.taskname);

        // querySequenceNumber returns the current maximum, 0 when there is none, -1 when no
        // connection is obtained and -2 on a query error; adding one gives the id, e.g. a maximum
        // of 41 yields task 42 and a query error yields -1.
        this.taskId = querySequenceNumber(this.tableName);
        numberOfDBeansPass = dbeanlist.length;
        this.taskId++;
        ItaskId = new Integer(this.taskId);
        System.err.println(this.taskname + " *** has task sequence = "
                + this.taskId);
        
        if(PMGRMessagesUtil.isTraceEnable())
            pDebug = true;
 
        if (pDebug) {
            System.err.println("Entry DSPerformanceTask() constructor for taskId="
                    + this.taskId);
        }

        // The thread starts only after every field that run uses has been set, including pDebug;
        // the constructor then returns while collection goes on in the new thread.
        start();

        if (pDebug) {
            System.err.println("Exit DSPerformanceTask() constructor for taskId="
                    + this.taskId);
        }
    }

    /**
     * thread's run method
     */
    public void run() {

        // Runs the whole session on this thread, using the schedule and device list given to the
        // constructor.
        runDStask(this.schedB, this.dbeans);
    }

    /**
     * run data collection per user 's request
     * 
     * @param schedBean
     *                                                PMScheduleBean
     * @param dbeanlist
     *                                                PMDeviceAccessBean[]
     */
    
    public void runDStask(PMScheduleBean schedBean,
            PMDeviceAccessBean[] dbeanlist) {

        if (pDebug) {
            System.err.println("Entered  DSPerformanceTask.runDStask()");
        }
        
        Object[] os = {this.schedB.getId()}; 
    
        if(PMGRMsg.isTraceEnable())
        {     
        	mobj = new Object [] {"runDStask", this.ItaskId, this.ItaskId};
            PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC003206T", mobj );
        }
        
        mobj = new Object [] { 
                this.taskname
           };
        PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC003220I", mobj );

        String strFrequency = schedBean.getInterval();
        String strDuration = schedBean.getDuration();
        // Interval and duration are parsed outside the try block, so a non-numeric value throws
        // NumberFormatException out of run before any collector record is registered or any status
        // is written.
        this.frequency = Integer.parseInt(strFrequency.trim());
        this.duration = Integer.parseInt(strDuration.trim());
        
        // Determine time to stop when duration expires
        Date gcStartDate = new Date();

        mobj = new Object [] { 
                gcStartDate.toString()
           };
        PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC003224I", mobj );

        GregorianCalendar gcStartDateCal = new GregorianCalendar();
        GregorianCalendar gcEndDateCal = new GregorianCalendar();
        
        gcStartDateCal.setTime(gcStartDate);
        gcEndDateCal.setTime(gcStartDate);
        // Note: Setting End Date 10 minutes longer than duration
        int extraMinutes = 10;
        // The stop time is the start plus the duration plus the ten extra minutes, e.g. a duration
        // of 60 starting at 10:00 gives a stop time of 11:10.
        gcEndDateCal.add(Calendar.MINUTE, this.duration + extraMinutes);

        // Sets taskname again to the schedule id, the same value the constructor stored.
        putScheduleID(this.schedB.getId());
        boolean registered = false;
        try {

            if (pDebug) {
                System.err.println("DS Performance Collector Name: "
                        + this.schedB.getId());
            }

            this.numberOfServers = dbeanlist.length;
            // An empty device list throws into the catch below before registration, so no task
            // status is written for it.
            if (this.numberOfServers == 0) {
                if(PMGRMsg.isTraceEnable())
                {     
                    mobj = new Object [] {};
                    PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC003234T", mobj );
                }

                if (pDebug) {
                    System.err.println("runDStask There is no server to process.");
                }
                this.errmsg = "runDStask There is no server to process.";
                throw new Exception(errmsg);
            }

            Long.parseLong(strDuration.trim());

            Date gcSchdule = new Date();

            Date VPVPDStop = null;

            // Save collector info in to database task collector table or
            // table for current session.
            PMPerfCollectorBean curDBeanCollector = new PMPerfCollectorBean();
            curDBeanCollector.setTaskName(this.taskname);
            curDBeanCollector.setStatus(1);
            curDBeanCollector.setDbeans(dbeanlist);
            curDBeanCollector.setNumberOfserver(dbeanlist.length);
            curDBeanCollector.setDeviceType(this.deviceType);
            curDBeanCollector.setDuration(strDuration);
            curDBeanCollector.setSampleInterval(strFrequency);
            curDBeanCollector.setStartTime(gcSchdule);
            curDBeanCollector.setEndTime(VPVPDStop);

            // getTaskStatus reads this registration, so the poll loop and the closing code depend
            // on it; from here on, a failure sets status 3 in the catch.
            PmgrApplication.esstasks.put(this.taskname, curDBeanCollector);
            registered = true;
            // Called for this task name and device type before the new collector record is saved.
            PMCollectorUtil
                    .deleteAssociateDevices(this.taskname, this.deviceType);
            PMCollectorUtil.saveCollectorTask(curDBeanCollector);

            // Duplicates are removed only after the record is saved, so the saved record keeps the
            // original list and count while the session uses the reduced list.
            PMDeviceAccessBean[] tempbean = PMCollectorUtil
            .removeDuplicate(this.dbeans);

            this.numberOfServers = tempbean.length;
            this.dbeans = tempbean;
            this.numberOfDBeansPass = this.numberOfServers;
            
            System.out.println("number of devices available to run data collection: "+ this.numberOfServers);

             // Rows are built from the duplicate-free list, so the UI gets one row per distinct
             // device.
             this.rows = getRows(schedBean, this.dbeans);
            mobj = new Object [] { 
                    new Integer(this.numberOfServers)
               };
            PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC003226I", mobj );
            if (pDebug) {
                System.err.println("There are " + this.numberOfServers
                        + " Server(s) to process!");
            }

            // Create Manager Task
            this.t_enable = new DSPManagerTaskS(this);

            GregorianCalendar gcCurrentDateCal = new GregorianCalendar();

            System.err
            .println(this.taskname
                    + " DSPManagerTaskS Duration plus extra time  is "
                    + (this.duration + extraMinutes) + " minutes.  "
                    + "Date end is " + gcEndDateCal.getTime());
            
            // Loop checking whether duration has elapsed
            int count = 0;
            // Keeps the abort-request message to a single log entry, since status 6 stays visible
            // on every later pass.
            boolean bTried = false;
            Date currentDate;
            while (true) {
                count++;

                // status 6: the task has been asked to abort
                if (getTaskStatus() == 6 && bTried == false) {
                    // Status 6 alone does not end the loop; it only logs, and the loop keeps
                    // waiting for the stop time, setNoMoreDevice or abortTask.
                    mobj = new Object [] {};

                    PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC003205I", mobj );

                    bTried = true;
                }

                currentDate = new Date();
                gcCurrentDateCal.setTime(currentDate);

                // Determination of when to stop
                if (gcCurrentDateCal.after(gcEndDateCal)
                        || this.noMoreDevice
                        || this.getAbortStatus()) {
                    // Any one of the three conditions ends polling; the time test uses after, so
                    // polling continues until strictly past the stop time.
                    break;
                }

                // Report progress every fifth pass
                if (count > 4) {
                    // With a 30 s sleep, five passes give a progress line about every 150 seconds.
                    System.err.println("Task " + this.taskname
                            + ": Current timestamp: " + currentDate.toString()
                            + " date stop all threads is "
                            + gcEndDateCal.getTime());
                    count = 0;
                }

                try {
                    // An interrupt is swallowed, so it only cuts one wait short before the exit
                    // conditions are checked again.
                    java.lang.Thread.sleep(SLEEP_INTERVAL);
                } 
                catch (InterruptedException e) {
                    // do nothing
                }
            }

            System.out
              .println("Prepare to END task FLAGS **** gcCurrentDate.after(gcEndDate)= "
                            + gcCurrentDateCal.after(gcEndDateCal)
                            + "  noMoreDevice ="
                            + this.noMoreDevice
                            + " aborted="
                            + this.getAbortStatus());
           //  if abort task then unschedule the task
            if (this.getAbortStatus() || getTaskStatus() == 6) {

                // A requested status 6 wins over the aborted flag: the task is recorded as 4 in
                // that case, and as 3 only when abortTask was called without status 6.
                if (getTaskStatus() == 6) {
                    mobj = new Object [] { 
                            this.taskname,
                            new Date().toString()
                        };
                    PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC004625I", mobj );
                    PMCollectorUtil.setTaskStatus(this.taskname,
                            4, this.deviceType);

                } else {
                    String temp = new Date().toString() + "task "
                            + this.taskname + " is aborted";

                    mobj = new Object [] { 
                            this.taskname,
                            new Date().toString()
                       };
                    PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC004626I", mobj );
                    PMCollectorUtil.setTaskStatus(this.taskname,
                                                                                       3, this.deviceType);
                }
            }

            // status 1: the task is still running normally
            if(getTaskStatus() == 1) 
            {
                // If all devices are successful change status to successful
                if (this.completed_err == false && (this.numberOfDBeansPass == this.numberOfServers)) {
                    // Status 5 needs no reported error and a pass count equal to the device count,
                    // otherwise 8 is written; this branch is reached only if getTaskStatus still
                    // reads 1 after the abort handling above.
                    PMCollectorUtil.setTaskStatus(this.taskname,
                            5, this.deviceType);

                    mobj = new Object [] { 
                            this.taskname,
                            new Date().toString()
                       };
                    PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC004627I", mobj );

                } else {
                    PMCollectorUtil.setTaskStatus(this.taskname,
                                                                                       8,
                                                                                       this.deviceType);
                    mobj = new Object [] { 
                            this.taskname,
                            new Date().toString()
                       };
                    PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC004628I", mobj );
                }

                if (pDebug) {

                    System.err.println("Task Finished");
                }
            }

           // currentDate is always set here, because the loop assigns it before each check that
           // can break.
           mobj = new Object[] {currentDate.toString()};
           PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC003225I", mobj );
             if (pDebug)
                 System.err.println("DSPerformanceTask:  EXITING ");
        }
        catch (Exception e) {
            if (pDebug) {
                System.err.println("Error Exception: " + e);
            }
            e.printStackTrace();
            // Status 3 is written only once the task is registered in esstasks, and the nested try
            // keeps a failure there from escaping run.
            if (registered) {
                try {
                    PMCollectorUtil.setTaskStatus(this.taskname,
                            3, this.deviceType);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        if(pDebug)
            System.err.println("Exit  DSPerformanceTask.runDStask()");

        // The exit trace is logged after normal completion and after a caught exception alike.
        if(PMGRMsg.isTraceEnable())
        {     
        	mobj = new Object [] {"runDStask", this.ItaskId, this.ItaskId};
            PMGRMsg.writeLog('I',"runDStask",getClass().getName(),"GPC003207T", mobj );
        }
    }
 
    // for UI
    /**
     * get rows
     */
    public Vector getRowsV() {
        // Returns the field's Vector itself, so callers see the rows that runDStask built.
        return this.rows;
    }

    /**
     * retrieve task identification of this performance thread
     * 
     * @return int
     */
    public int getTaskId() {
        return this.taskId;
    }

    /**
     * return a flag indicating if this task is aborted
     * 
     * @return boolean
     */
    public boolean getAbortStatus() {
        return aborted;
    }

    /**
     * abort this task by setting the abort flag
     */
    public void abortTask() {
        // Only sets the flag; the loop notices it on its next check, up to SLEEP_INTERVAL later.
        aborted = true;
    }

    public void completed_err() {
        // Only sets the flag that runDStask reads at the end to pick status 8 over 5.
        completed_err = true;
    }

    /**
     * get sampling interval
     * 
     * @return int
     */
    public int getFrequency() {
        return this.frequency;
    }

    /**
     * get schedule name
     * 
     * @return String
     */
    public String getScheduleID() {
        return this.taskname;
    }

    /**
     * set schedule name
     * 
     * @param scheduleID
     *                                                String
     */
    public void putScheduleID(String scheduleID) {
        this.taskname = scheduleID;

    }

    /**
     * return list of rows for UI
     */
    private Vector getRows(PMScheduleBean schedBean, PMDeviceAccessBean[] dbeanlist) {
        
        if(pDebug)
            System.out.println("dbeans.length = "+dbeanlist.length);
           // Builds a fresh Vector per call; each row holds, in order, device IP, device id,
           // ItaskId, taskname, interval, duration, user ID, password and this task itself, and an
           // empty device list yields an empty Vector.
           Vector rows = new Vector();
        String DServer = null;
        String deviceID = "";
        String strFrequency = "";
        String strDuration = "";
        String userID = "";
        String userPassword = "";
        
        // Interval and duration are trimmed once and shared by every row.
        strFrequency = (schedBean.getInterval()).trim();
        strDuration = (schedBean.getDuration()).trim();
        
        System.out.println("strFrequency = "+strFrequency);
        System.out.println("strDuration = "+strDuration);

        for (int i = 0; i < dbeanlist.length; i++) {
            PMDeviceAccessBean dAccessB = dbeanlist[i];

            Vector tRow = new Vector();
            DServer = dAccessB.getDeviceIP();
            deviceID = dAccessB.getDeviceId();

            // --------------------------------------
            // GET DEVICE USERID & PASSWORD
            // --------------------------------------
            userID = dAccessB.getDeviceUserID();
            userPassword = dAccessB.getDevicePassword();
            
            tRow.addElement(DServer);
            tRow.addElement(deviceID);
            tRow.addElement(this.ItaskId);
            tRow.addElement(this.taskname);
            tRow.addElement(strFrequency);
            tRow.addElement(strDuration);
            tRow.addElement(userID);
            tRow.addElement(userPassword);

            tRow.addElement(this);
            rows.addElement(tRow);
        }
        

        return rows;
    }

    /**
     * get task status
     * 
     * @return int
     */
    public int getTaskStatus() {
        int status = 0;

        PMPerfCollectorBean tempCollector = null;
        // Looks up the collector bean registered under taskname, so this works only after
        // runDStask has put it into PmgrApplication.esstasks.
        tempCollector = (PMPerfCollectorBean) PmgrApplication.esstasks
                .get(this.taskname);

        status = tempCollector.getStatus();
        return status;
    }

    /**
     * query the highest task sequence number stored in the given table
     * 
     * @param tableName
     *                                                               String - name of the table
     * @return int
     */
    private int querySequenceNumber(String tableName) {
        int next_task_number = -1;
        Vector rsDatav = null;
        Database mwDBConnection = null;

        // Acquire a database connection.
        try {
            // On connection failure the error is logged and -1 is returned here, before the try
            // whose finally drops the connection.
            mwDBConnection = APIFactory.getDatabase(true);
        } 
        catch (DBException e) {
            System.err.println("Catch exception from connecting to dbe");

            Object [] temp = {tableName};
            PMGRMsg.writeLog('E',"querySequenceNumber", 
                                            getClass().getName(),"GPC003568E", temp );
            PMGRMsg.writeTrace("querySequenceNumber",
            		getClass().getName(), e);

            e.printStackTrace();
            return -1;
        }

        if (pDebug) {
            System.err
                    .println("Qurery  task sequence for the table " + tableName);
        }

        // The query asks the single table for max(P_TASK), so the result is at most one row with
        // one column.
        String condition = "max(P_TASK)";
        
        Vector tableNamev = new Vector(1);
        tableNamev.addElement(tableName);
        
        Vector conditionv = new Vector(1);
        conditionv.addElement(condition);

        rsDatav = null;
        try {
            rsDatav = mwDBConnection.dbQuery(tableNamev, conditionv);
        
        // A null result, no rows or a null maximum all give 0, so the first task gets id 1; these
        // returns sit inside the try, so the finally still drops the connection.
        if(rsDatav == null) {
            next_task_number = 0;
            return next_task_number;
        }
        /* ***************************************
         * Check if the result is empty
         *  - Lookup table exists but not populated.
         ***************************************** */
        else if(rsDatav.size() == 0) { 
                next_task_number = 0;
                return next_task_number;
        }
        
        // Takes the first row; its first element is cast to Integer, so the query layer must
        // return the maximum as an Integer.
        rsDatav = (Vector) rsDatav.elementAt(0);

        
            if(rsDatav.elementAt(0) == null) {
                next_task_number = 0;
                return next_task_number;
            }

            
            Integer temp = (Integer) rsDatav.elementAt(0);
            next_task_number = temp.intValue();

            System.err
                    .println("Found for task sequence for task "
                            + this.taskname + " is " + next_task_number);
        } 
        catch (DBException e) {
            e.printStackTrace();
            System.err
                    .println("No table found. Looking for table " + tableName);
            // A query failure gives -2, kept apart from the -1 of a failed connection.
            next_task_number = -2;
        }

        // Close database connection when completed.
        finally {
            if (mwDBConnection != null) {
                // Runs on every path after the connection was obtained, including the early
                // returns above.
                mwDBConnection.dbDrop();
                mwDBConnection = null;
            }
        }
        return next_task_number;
    }

    public void setNoMoreDevice() {
        // Only sets the flag; polling ends at its next check.
        noMoreDevice = true;
    }


}
