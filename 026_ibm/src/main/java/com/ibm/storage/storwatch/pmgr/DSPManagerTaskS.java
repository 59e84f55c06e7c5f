/*
 * Runs one scheduled performance-collection task on its own daemon thread, handing each ESS device
 * row to a worker ticket and tallying the results. The constructor copies the task's settings and
 * rows, then starts the thread; run calls processRows, which caps the number of tickets by the
 * configured thread limit and aborts the surplus devices, then drains returned tickets through
 * processReturnedTicket. The counters processedNodes, successfulNodes, unsuccessfulNodes and
 * returnNodes are shared by these methods, and run's finally block compares them to report the
 * task as aborted, completed with error, or finished to the DSPerformanceTask.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.tickettaker.Ticket;
import com.ibm.storage.pmutil.tickettaker.TicketTaker;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.util.Date;
import java.util.Vector;

public class DSPManagerTaskS extends Thread implements PMCollectorConstants {

    private boolean pDebug = true;
    int returnNodes = 0;
    private int frequency;
    private int taskID;
    String schedName = "";
    int   processedNodes = 0;
    int   successfulNodes = 0;
    /**
     * Returned tickets whose status is not 1, 2 or 3 raise processedNodes but neither of these
     * two, so the sum holds only for those three statuses and for rejected rows.
     */
    int   unsuccessfulNodes = 0;        // processedNodes = successfulNodes + unsuccessfulNodes
    Integer taskIndex = null;
    boolean bCertExpire = false;
    DSPerformanceTask dsPerf = null;
    private Vector rows = new Vector();
    /**
     * Replaced in processRows by the configured value, which falls back to the same string.
     */
    private String THREAD_NUM = maxThread_str;    // default
    static final String maxThread_str = "7";
    static final String data_collection_str1 = ".Data-Collection";
    static final String data_collection_str2 = ".Data-Collection:";
    static final String deviceType = "ESS";
    private PMGRMessagesUtil PMGRMsg = null;
    /**
     * Static, so each new task gets the next name, for example PM_DSPManagerTaskS_1 then
     * PM_DSPManagerTaskS_2.
     */
    private static int nextThreadNum = 1;
    Object []mobj = null;

/** DSPManagerTaskS
  *
  * This class creates a new thread that hands the devices of a
  * performance task to worker tickets and collects the results.
  */

    public DSPManagerTaskS(DSPerformanceTask d)
    {
        // The thread name must go to the Thread constructor here, since super must be the first
        // statement.
        super("PM_DSPManagerTaskS_" + nextThreadNum++);

        taskID = d.getTaskId();
        frequency = d.getFrequency();
        schedName = d.getScheduleID();
        dsPerf = d;
        taskIndex = new Integer(taskID);
        // Daemon status has to be set before start(); Thread throws IllegalThreadStateException if
        // it is set on a running thread.
        this.setDaemon(true);
        // The task's own row vector replaces the empty default; run reads it once the thread
        // starts.
        rows = d.getRowsV();
        PMGRMsg = new PMGRMessagesUtil(schedName);
        if(PMGRMsg.isTraceEnable()) pDebug = true;
        // start() comes last so that run sees every field above already set.
        start();
    }

    public void run()
    {
        if(PMGRMsg.isTraceEnable())
        {
            mobj = new Object[] { schedName };
            PMGRMsg.writeLog('I', "run", this.getClass().getName(), "GPC003380T", mobj);
        }
        if (pDebug)
            {
                System.err.println("Entered  DSPManagerTaskS.run()");
                System.out.println("taskID: " + taskID + " , " +
                        "Schedule ID: " + schedName + " , " +
                        "frequency: " + frequency);
            }

        try
        {

            // With no rows processRows is skipped, so all counters stay 0; the finally block then
            // sees processedNodes == unsuccessfulNodes and calls abortTask, and also calls
            // setNoMoreDevice.
            if (rows.size() != 0) processRows(rows);
         }
        catch (Exception e)
        {
            // An exception from processRows, for example a non-numeric thread limit, ends up here;
            // the return does not skip the finally block, which still reports the counts.
            System.out.println("Java exception in DSManagerTaskS, error: " +e);
            e.printStackTrace();
            return;
        }
        finally
        {
            // Equal counts mean no device succeeded, including the case where nothing was
            // processed at all.
            if (processedNodes == unsuccessfulNodes) {
                dsPerf.abortTask();
                System.err.println("Task aborted, no successfull nodes");
            }
            else if (unsuccessfulNodes > 0){
                dsPerf.completed_err();
                System.err.println("Task complete with error, not all devices are sucessful in collecting data");
            }
            // Rejected rows and returned tickets both raise returnNodes, so this matches only when
            // every counted device has been accounted for.
            if (processedNodes == returnNodes){
                // Only in case all the tickets have return
                dsPerf.setNoMoreDevice();
            }

            if (pDebug) {
                System.out.println("*** Total number of nodes en(dis)abled: " + processedNodes +
                                   ", collector name: " + schedName);
                System.out.println("*** Total number of nodes successfully en(dis)abled: " + successfulNodes);
                System.out.println("*** Total number of nodes unsuccessfully en(dis)abled: " + unsuccessfulNodes);
            }
            mobj = new Object[] { schedName };
            // Logged on every exit path, including after an exception.
            PMGRMsg.writeLog('I', "run", this.getClass().getName(), "GPC004629I", mobj);
            if (pDebug) System.err.println("Exit  DSPManagerTaskS.run()");
        }
    }


    /*
     *
     * processRows method issues a ticket for each row (device), up to
     * the maximum number of threads, and collects the returned tickets.
     * Devices beyond the maximum are set to aborted.
     */
    void processRows(Vector rows) throws Exception
    {
        if(PMGRMsg.isTraceEnable())
        {
            mobj = new Object[] { new String("processRows"), taskIndex, taskIndex };
            PMGRMsg.writeLog('I', "processRows", this.getClass().getName(), "GPC003206T", mobj);
        }
        System.err.println("Entered  DSPManagerTaskS.processRows()");

        int numberThreads = 0;
        // run already filters an empty vector; these checks guard direct callers.
        if (rows == null)
        {
            return;
        }
        if (rows.size() == 0)
        {
            return;
        }

// define Maximum number of allowed thread for this task
        THREAD_NUM = PmgrServlet.getProperty("StorWatch.maxEssThread", maxThread_str);
        // Integer.parseInt throws NumberFormatException on a non-numeric property, which
        // propagates to run.
        numberThreads = Integer.parseInt(THREAD_NUM);

         // Do not create more threads than we have devices
        if(rows.size() <= numberThreads)           // num devices < max allowed
            numberThreads = rows.size();           // use num devices

        // Used only in the trace messages below.
        String tgName = schedName.trim()+data_collection_str1;            // threadgroup name

        if(PMGRMsg.isTraceEnable())
        {
            mobj = new Object[] { tgName, new Integer(numberThreads) };
            PMGRMsg.writeLog('I', "processRows", this.getClass().getName(), "GPC003383T", mobj);
        }
        if (pDebug) System.out.println("Perf. Col: number of threads requested for thread group is: " + numberThreads);
        // construct a ticket collection with our threadgroup and ticketClass "DSPManagerThreadS"
        TicketTaker tt = new TicketTaker(schedName + data_collection_str2,
                                         DSPManagerThreadS.class,
                                         numberThreads);
        // check the number of machine to see if it exceed the maxThread (max # of thread allowed for the task)
        // set state to aborted if exceed.
        int exceedNum = rows.size() - numberThreads;
        // Example: 10 rows against a limit of 7 gives exceedNum 3, so rows 7, 8 and 9 are aborted
        // in the loop below.
        if(exceedNum > 0)
        {
            System.err.println(schedName +
                                "  has number of rows (machines) to process  = " +  rows.size());
            System.err.println("The number of maximum machines to process  = " + numberThreads);
            System.err.println("The exceeded machines will be set to aborted = " + exceedNum);
        }

        System.err.println("Task " + schedName  + " will process number of devices = " + numberThreads);

        // Every row is visited; the first numberThreads rows get tickets, the rest are aborted.
        for(int j=0 ; j< rows.size(); j++)
        {
            Vector vec = (Vector)rows.elementAt(j);
            // Element 0 holds the device name, 1 the device ID and 3 the IP address used when
            // setting the device status.
            String deviceName = ((String)vec.elementAt(0)).trim();
            String devID = ((String)vec.elementAt(1)).trim();
            String DSIPAddress = ((String)vec.elementAt(3)).trim();

            if (j < numberThreads)
            {
                // Instantiate a ticket
                DSPManagerTicketS ti = new DSPManagerTicketS(vec, bCertExpire, PMGRMsg);
                // A freshly built ticket is marked as a first attempt rather than a retry.
                ti.setRetry(false); // first attempt, no retry
                // Gives the ticket a back-reference to this task.
                ti.task = this;

                if(PMGRMsg.isTraceEnable())
                {
                    mobj = new Object[] { };
                    PMGRMsg.writeLog('I', "processRows", this.getClass().getName(), "GPC003384T", mobj);
                }
                System.out.println(deviceName + " Issuing a Ticket ...");

                // Issue the ticket to the TicketTaker.
                tt.issueTicket(ti);

                if(PMGRMsg.isTraceEnable())
                {
                    mobj = new Object[] { };
                    PMGRMsg.writeLog('I', "processRows", this.getClass().getName(), "GPC003385T", mobj);
                }
                System.out.println("Return from issuing a Ticket ...");


            } else    // max number thread rejected
            {
            // No ticket comes back for a rejected row, so all three counters are raised here to
            // keep the totals consistent for run's checks.
            unsuccessfulNodes++; // precessedNodes = successfulNO + unsuccessfulNO
            returnNodes++; // returnNodes = successfulNO + unsuccessfulNO
            processedNodes++;
            // Records the device itself as ABORTED, with message GPC004624E, so its status shows
            // it was skipped.
            PMCollectorUtil.setDeviceStatus(DSIPAddress, devID, deviceType, "ABORTED", "GPC004624E");
            System.err.println(deviceName +
                                "@ is set to aborted since the number of machine to process exceed the maximum number ");
            // Output message to traceFile"
            if(PMGRMsg.isTraceEnable())
             {
              mobj = new Object[] { devID };
              PMGRMsg.writeLog('I', "processRows", this.getClass().getName(), "GPC004630I", mobj);
             }
        }
        }

        if(PMGRMsg.isTraceEnable())
             {
              mobj = new Object[] { tgName, new Integer(numberThreads) };
              PMGRMsg.writeLog('I', "processRows", this.getClass().getName(), "GPC003386T", mobj);
             }
        // No more tickets will be issued, telling the threads to die when they are done.
        tt.finishedIssuingTickets();
        int ticketsReceived = 0;

        // A null ticket ends the loop; each non-null one is counted as processed before its result
        // is classified.
        while(true)
        {
            // receive a ticket.
            Ticket t = tt.receiveTicket();

            // if we received null, there are no more tickets to come back.
            if(t == null)
            {
                break;
            }
            ticketsReceived++;

            // Use the ticket.
            processedNodes++;
            // processReturnedTicket sorts the ticket into success or failure and raises
            // returnNodes.
            processReturnedTicket(t);

        }

        if (pDebug) System.err.println("Exit  DSPManagerTaskS.processRows()");
        if(PMGRMsg.isTraceEnable())
        {
            mobj = new Object[] { new String("processRows"), taskIndex, taskIndex };
            PMGRMsg.writeLog('I', "processRows", this.getClass().getName(), "GPC003207T", mobj);
        }
    } // processRows

    void processReturnedTicket(Ticket rt) throws Exception
    {
        // When we receive a ticket back from a thread, count and log
        // its result.
        if(PMGRMsg.isTraceEnable())
        {
            mobj = new Object[] { new String("processReturnedTicket"), taskIndex, taskIndex };
            PMGRMsg.writeLog('I', "processReturnedTicket", this.getClass().getName(), "GPC003206T", mobj);
        }
        if (pDebug) System.err.println("Entered  DSPManagerTaskS.processReturnedTicket() task ID " + taskIndex);
        // Only DSPManagerTicketS tickets are issued by processRows, so the cast matches what comes
        // back.
        DSPManagerTicketS tt = (DSPManagerTicketS)rt;

        String deviceName = null;
        Vector request = (Vector)tt.getRequest();
        // The device name is read from element 0 of the ticket's request for the log messages.
        deviceName = ((String)request.elementAt(0)).trim();
        Integer tID = (Integer)request.elementAt(2);

        try{
            int taskStatus = tt.getStatus();
            // Status 1 counts as success; 2 (timed out) and 3 (aborted) count as failures; any
            // other value changes neither count.
            switch(taskStatus) {
            case 1: // completed

                if (pDebug) System.err.println("Return Ticket, task ID sequence: " + taskID  + " OK for " + deviceName);
                successfulNodes++;
                Object[] mobj1 = {deviceName, schedName, new Date().toString() };
                PMGRMsg.writeLog('I', "processReturnedTicket", this.getClass().getName(), "GPC003610I", mobj1);
                break;


            // A timeout is logged with its own message ID, GPC003612I, apart from aborts.
            case 2: // timed out

                unsuccessfulNodes++;
                Object[] mobj2 = {deviceName, schedName, new Date().toString() };
                PMGRMsg.writeLog('I', "processReturnedTicket", this.getClass().getName(), "GPC003612I", mobj2);

                if (pDebug) System.err.println("Return Ticket, task ID sequence: " + taskID  + " TIMEOUT for " + deviceName);
                break;

            case 3: // aborted

                unsuccessfulNodes++;
                Object[] mobj3 = {deviceName, schedName, new Date().toString() };
                PMGRMsg.writeLog('I', "processReturnedTicket", this.getClass().getName(), "GPC003613I", mobj3);

                if (pDebug) {
                    System.err.println("Return Ticket, task ID sequence: " + taskID  + " ABORTED for " + deviceName);
                    // The ticket's exception, if any, is printed only in debug mode.
                    if (tt.getException() != null)
                        System.err.println(tt.getException().toString());
                    }
                break;
            }
        } catch (Exception e) {
            // A failure while logging is printed here and not rethrown, so the loop in processRows
            // goes on to the next ticket.
            System.err.println("Exception  DSPManagerTaskS.processReturnedTicket() = " + e);
        } finally {
            // Raised in finally so every received ticket is counted even when the logging above
            // throws, which keeps the processedNodes == returnNodes check in run true.
            returnNodes++;
        }

        if (pDebug) System.err.println("Exit  DSPManagerTaskS.processReturnedTicket()");
        if(PMGRMsg.isTraceEnable())
        {
            mobj = new Object[] { new String("processReturnedTicket"), taskIndex, taskIndex };
            PMGRMsg.writeLog('I', "processReturnedTicket", this.getClass().getName(), "GPC003207T", mobj);
        }
    }


}  // end of DSPManagerTaskS class
