package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.tickettaker.Ticket;
import com.ibm.storage.pmutil.tickettaker.TicketTaker;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.util.Date;
import java.util.Vector;

/**
 * This is a Thread for the business logic of the SFS Performance Task.  
 * It is the controller for carrying out a SFS Performance Task.
 * <p>
 * The task is done as a thread so the caller does not wait till all
 * the SFS data are retrieved and processed.
 */


public class PMSFSPerformanceTask extends Thread
                                 implements PMCollectorConstants,
                                            SFSCimConstants {



    private static final String copyright  = "(c) Copyright Example Vendor 2003";

    /**
     * This is a constant true, so every message guarded by pDebug below is always printed.
     */
    private static final boolean pDebug = true;

    //key statistics
    private int successfulNodes  = 0;

    private int noData           = 0;
    //nodes that are timed out or aborted
    private int errorNodes       = 0;

    //messages collected for each returned ticket
    private Vector messageVec  = new Vector();
    private String taskID         = "";
    private String deviceType     = "SFS";
    private boolean usingSimulationDataFlag = false;

    private int numberOfServers = 0;

    private int numberOfDBeansPass = 0;
    private String  errmsg  = "";

    //schedule seed bean
    private PMScheduleBean sched = null;

    //access bean - this is the reference list of devices
    private PMDeviceAccessBean[] dbeans = null;    
    private static PMDeviceAccessBean[] deviceStatOff = null;

    //PMGR Message ID util
    private PMGRMessagesUtil PMGRMsg = null;

    //so there's a literal name associated with this thread
    private static int nextThreadNum = 1;

    /**
     * Create a Thread with a unique name so it's easier to follow when we
     * have multiple threads
     */
    public PMSFSPerformanceTask(PMScheduleBean sched, 
                                 PMDeviceAccessBean[] dbeans) {
        // The shared counter gives each task thread a distinct name, so the first task is
        // PM_PMSFSPerformanceTask_1, the next _2, and so on.
        super("PM_PMSFSPerformanceTask_" + nextThreadNum++);
        
	Runtime.getRuntime().gc();

        // Save reference to required objects. 
        this.sched   = sched;
        this.dbeans  = dbeans;
        //initialized the Message util
        PMGRMsg = new PMGRMessagesUtil(sched.getId());
        // This count still includes duplicate devices; runSFStask recomputes it after duplicates
        // are removed.
        numberOfServers = dbeans.length;
        // The thread starts inside the constructor, so every field that run() reads must be
        // assigned above this line.
        start();
    }

    /*
     * Run by the thread after start is called. 
     */
    public void run() {
	runSFStask(sched, dbeans);

    }


    /**
     * This is the SFS Performance Controller: it issues one ticket per
     * device, collects the returned tickets and sets the task status.
     * The device list used is the one held by this task.
     */
    public void runSFStask(PMScheduleBean sched, 
			   PMDeviceAccessBean[] dbeans){	
	
	String  duration = "";
	String  interval = "";     //used for translatable msgs

	//simulation data flag
	String simFlag = PmgrServlet.getProperty("core.SFS.simulation");
	// An absent property leaves simulation off.
	if (simFlag == null){
	    usingSimulationDataFlag = false;	
	    System.out.println("runSFStask: using " + 
			       " usingSimulationDataFlag = " + 
			       usingSimulationDataFlag);
	}else{
	    // Only the exact, case-sensitive value YES turns simulation on; any other value leaves the
	    // flag false.
	    if (simFlag.equals("YES")){
		// Using simulated data
		usingSimulationDataFlag = true;
	    }
	}

        ////////////////////////////////////////////////////////////////////////
        // 1. get the scheduler/collector task name
        ////////////////////////////////////////////////////////////////////////
        this.taskID = sched.getId();

        ////////////////////////////////////////////////////////////////////////
        // 3. set the common scratch disk information
        ////////////////////////////////////////////////////////////////////////
        // read the parameters from bean
        PathNameAPI pathNameAPI = (PathNameAPI)APIFactory.getAPI("PathNameAPI");
        pathNameAPI.fileSeparator();
        sched.getParms();

	interval = sched.getInterval();
        duration = sched.getDuration();
	//compute the amount of time for the task
	long duration10s = Long.parseLong(duration);
	// The duration is read as minutes, so "30" gives 30 * 60 * 1000 = 1,800,000 ms; a non-numeric
	// value throws before the task is registered.
	long maxEndTime = System.currentTimeMillis() + (duration10s * 60 * 1000);

        //set the start time of the task
	Date startTime = new Date();
        Date endTime = null;
        PMPerfCollectorBean  p = new PMPerfCollectorBean();
        p.setTaskName(taskID);           //for internal purpose
        p.setStatus(1);                  //starting
        p.setDbeans(this.dbeans);       //for internal purpose
        p.setDeviceType(deviceType);
        p.setDuration(duration);
        p.setSampleInterval(interval);
        p.setStartTime(startTime);
        p.setEndTime(endTime);
        // The bean is registered under taskID before any ticket is issued; getTaskStatus reads the
        // final status back from this same entry.
        PmgrApplication.nptasks.put(taskID,p);
	//for task info panel
	PMCollectorUtil.saveCollectorTask(p);

	//used for translatable msgs
        numberOfDBeansPass = this.dbeans.length;
	PMDeviceAccessBean tmpDbeans[] = null;
	//remove all the duplicate devices before creating the manager
	tmpDbeans = PMCollectorUtil.removeDuplicate(this.dbeans);
	//reset it and make it consistent
	numberOfServers = tmpDbeans.length;
	// From here on, dbeans and numberOfServers agree; numberOfDBeansPass keeps the count from
	// before duplicates were removed, and it is used in the logs.
	this.dbeans = tmpDbeans;
	System.out.println("number of devices available to run data collection: " + numberOfServers);
			
        ////////////////////////////////////////////////////////////////////////
        // 4. start the ticket takers
        ////////////////////////////////////////////////////////////////////////
        TicketTaker tDataCollection =
            new TicketTaker(taskID+".Data-Collection:",
                            PMSFSPManagerThreadS.class, numberOfServers);

	// Every ticket issued below gets this same value.
	boolean statusFlag = true;

	// Loop the device to populate the configuration
	for (int i = 0; i < numberOfServers; i++){
            // A new vector for each device means each ticket carries exactly one configuration.
            Vector v = new Vector();
            PMDeviceAccessBean dbean = this.dbeans[i];
            SFSDeviceConfiguration configuration  = new SFSDeviceConfiguration();
	    //send the messageUtil over the configuration bean
	    configuration.setPMGRMessagesUtil(PMGRMsg);

            configuration.setIpAddress(dbean.getDeviceIP());
            configuration.setCimomUser(dbean.getDeviceUserID());
            configuration.setCimomPw(dbean.getDevicePassword());
            // The CIMOM port and namespace are fixed for every device; only address, user,
            // password and id come from the device bean.
            configuration.setPort(5989);
            configuration.setCimomNS("\\root\\cimv2");
            configuration.setTaskName(taskID);

            // set using simulation data flag
            configuration.setUsingSimulationDataFlag(usingSimulationDataFlag);

            configuration.setLocalTimeZoneId();
            configuration.setDeviceId(dbean.getDeviceId());
            configuration.setFrequency(interval);
            configuration.setDuration(duration);
	    configuration.setLogMsg(true);

            v.addElement(configuration);
	    //log the start
 	    Object args[] = {new Date().toString(), taskID, interval, duration};
 	    PMGRMsg.writeLog('I', "runLPtask",
 			     this.getClass().getName(), "GPC003550I", args);

            // Create the ticket for this device.
	    PMSFSPManagerTicketS issueTicket = null;
	    issueTicket = new PMSFSPManagerTicketS(v, statusFlag, PMGRMsg);
            issueTicket.setRetry(false);

	    //write message ***FOR DEBUGGING ONLY***
	    if (PMGRMsg.isTraceEnable()) {
		PMGRMsg.writeLog('I', "runNPtask",
				 this.getClass().getName(),
				 "GPC003562I", (Object) null);
	    }
	    System.out.println("Issuing a Ticket ...");
	    
            //////////////
            // ISSUE //
            //////////////
            // Ask the ticket taker to give the ticket to the ticket master
	    try {//need to catch exception
		// A failure to issue is logged with the device address, and the loop goes on to the next
		// device.
		tDataCollection.issueTicket(issueTicket);
	    }catch (Exception issueTicketException) {
		this.errorNodes++;
		Object[] args2 = {configuration.getIpAddress()};
		PMGRMsg.writeLog('E', "runLPtask",
				 this.getClass().getName(),
				 "GPC003562E", args2);
	    }
	} //for loop

        // This must come after the issue loop and before receiving; the receive loop below ends
        // only when receiveTicket returns null.
        tDataCollection.finishedIssuingTickets();
	
	if (pDebug) System.out.println("Finish issuing Tickets.");

	
        ////////////////
        // RECEIVE //
        ////////////////
	if (pDebug) System.out.println("Start to receive ticket back ...");
        while (true) {
            Ticket returnedTicket = tDataCollection.receiveTicket();
            if (null == returnedTicket) {
                break;  // Normal process completion.
            }
            // Process each ticket that is returned.
            try {
                // Any exception here is swallowed so the remaining tickets are still received;
                // such a ticket is counted in errorNodes.
                processReturnedTicket(returnedTicket);
            } catch (Exception ex){
                this.errorNodes++;
                // Report the exception.
		if (pDebug)
		    System.out.println("Unable to process returned ticket: " + ex);
            }
        }// while

	//log the node numbers
	System.out.println("***NewPort Total number of nodes en(dis)abled: "+
			   this.numberOfDBeansPass+
			   ", collector name: "+this.taskID);
	System.out.println("***NewPort Total number of nodes successfully en(dis)abled: "+
			   this.successfulNodes);
	System.out.println("***NewPort Total number of nodes unsuccessfully en(dis)abled: "+
			   this.errorNodes);
	
	//***********************SET THE TASK STATUS************************/
	String finishedDate = new Date().toString();
	//lets see if user want to cancel it before it finishes
	if (numberOfServers == errorNodes) {//means for some reason no work is done
	    // Cancellation is only looked at when every device ended as an error: status 6 (canceling)
	    // becomes 4 (canceled), and anything else becomes 3 (aborted).
	    if(getTaskStatus() == 6) {       //canceling
		//set to canceled
		PMCollectorUtil.setTaskStatus(
					      taskID,
					      4,
					      this.deviceType);
		Object[] args = {taskID, finishedDate};
		PMGRMsg.writeLog('I', "runSFStask",
				      this.getClass().getName(),
				      "GPC003721I", args);
		System.err.println("Task Canceled by user completed");
	    }else {
		//for some reason nothing is done
		
		//set to aborted
		PMCollectorUtil.setTaskStatus(
					      this.taskID,
					      3,
					      this.deviceType);
		Object[] args = {taskID, finishedDate};
		PMGRMsg.writeLog('I', "runSFStask",
				      this.getClass().getName(),
				      "GPC003722I", args);
		//let user know something is wrong
		System.err.println("Task ABORTED");
	    }
			
	}else {//meaning we at least get something working.
	    // For example, with 3 devices, 3 OK tickets give status 5 (completed), while 2 OK and 1
	    // timeout give status 8 (completed with error).
	    if (this.successfulNodes == this.numberOfServers) {
		//set to completed
		PMCollectorUtil.setTaskStatus(
					      this.taskID, 
					      5,
					      this.deviceType);
		Object[] args = {taskID, finishedDate};
		PMGRMsg.writeLog('I', "runSFStask",
				 this.getClass().getName(),
				 "GPC003620I", args);                  
		//display in the system err
		System.err.println("Task Finished successfully");
	    }else {
		//set to completed with error
		PMCollectorUtil.setTaskStatus(
			this.taskID, 
			8,
			this.deviceType);
		
		Object[] args = {taskID, finishedDate};
		PMGRMsg.writeLog('I', "runSFStask",
				 this.getClass().getName(),
				 "GPC003723I", args);
				
		//display in the system err
		System.err.println("Task Finished with error. Not all SFS devices are successful in collecting data.");
	    }
	}
    }//------------------------------------------------------runSFStask()--//


    /**
     * Process returned data.
     * <p>
     * Counts the result of the returned ticket and logs it.
     * @param rT  returned Ticket
     */
    void processReturnedTicket(Ticket rT) throws Exception {
        // Every returned ticket must be a PMSFSPManagerTicketS; a cast failure propagates to the
        // catch in runSFStask.
        PMSFSPManagerTicketS r  = ( PMSFSPManagerTicketS )rT;
	//log the message
	if (PMGRMsg.isTraceEnable()){
	    Object[] returnStatusArgs = { new Integer(r.getStatus()) };
	    PMGRMsg.writeLog('I', "processReturnedTicket",
			     this.getClass().getName(), "GPC003563I", 
			     returnStatusArgs);
	}

        //----------------------------------- set status on return code -- //
        String LSName  = r.getLSInProcess();
        // Only statuses 1 (OK), 2 (timeout) and 3 (aborted) are counted; any other status changes
        // no counter.
        switch (r.getStatus()) {
        case 1:     //OK
            System.out.println("For SFS " + r.getLSInProcess() +
                               " Ticket status: " + "OK");
            //this means all the Data are retrieved correctly
            if (r.getException() == null){
                this.successfulNodes++;
                //add to the display message
                messageVec.addElement("Successfully collecting and saving SFS data" + " for " +
                                      r.getLSInProcess());
                System.out.println("Successfully collecting and saving SFS data" + " for " +
                                      r.getLSInProcess());
		//write to the activity log
		Object[] args = { LSName, this.taskID, (new Date()).toString()};
		PMGRMsg.writeLog('I', "processReturnedTicket",
				 this.getClass().getName(), 
				 "GPC003610I", args);
            }else {
                //no data or some error
                noData++;
                this.errorNodes++;
                //add to the display message
                messageVec.addElement("No data available for SFS" + " : " +
                                      r.getLSInProcess() +
                                      ". " + r.getException().toString());
                System.out.println("No data available for SFS" + " : " +
                                      r.getLSInProcess() +
                                      ". " + r.getException().toString());
		//write to the activity log
		Object[] args = { LSName, this.taskID, (new Date()).toString()};
		PMGRMsg.writeLog('I', "processReturnedTicket",
 				 this.getClass().getName(), 
				 "GPC003611I", args);
            }
            break;
        case 2:     //timeout
            System.out.println("For SFS " + r.getLSInProcess() +
                               " Ticket status: " + "TIMEOUT");
            this.errorNodes++;
            //add to the display message
            messageVec.addElement("Timeout for SFS" + " " + r.getLSInProcess());
	    //write to the activity log
	    Object[] args = { LSName, this.taskID, (new Date()).toString()};
	    PMGRMsg.writeLog('I', "processReturnedTicket",
 			     this.getClass().getName(), 
			     "GPC003612I", args);
            break;
        case 3:     //aborted
            System.err.println("For SFS " + r.getLSInProcess() +
                               " Ticket status: " + "ABORTED");
            System.out.println("Exception : " + r.getException().toString());
            this.errorNodes++;
            //add to the display message
            messageVec.addElement(r.getException()  + " for SFS" + " " +
                                  r.getLSInProcess());
	    Object[] args1 = { LSName, this.taskID, (new Date()).toString()};
	    PMGRMsg.writeLog('I', "processReturnedTicket",
 			     this.getClass().getName(), 
			     "GPC003613I", args1);
            break;
        }

	if (PMGRMsg.isTraceEnable()) {
	    PMGRMsg.writeLog('I', "processReturnedTicket",
			     this.getClass().getName(),
			     "GPC003563I", (Object) null);
	}
    }//--------------------------------------------processReturnedTicket()--//


    /**
     * return the status of this task from the in-memory task table.
     */
    private int getTaskStatus() {
        int status = 0;
        // --- get the task status from the task table ---
        PMPerfCollectorBean p1 = (PMPerfCollectorBean)(PmgrApplication.nptasks).get(taskID);
        status = p1.getStatus();
        return status;
    }//------------------------------------------------------getTaskStatus()--//

    /**
     * Loads a class by name.
     */
    static Class loadClass(String p1) {
        try {
            // ClassNotFoundException is turned into NoClassDefFoundError, which is unchecked, so
            // callers need no throws clause.
            return Class.forName(p1);
        }catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }//----------------------------------------------------------loadClass()--//

}
