/*
 * Runs one scheduled ESS performance collection on its own thread. The constructor reserves a run
 * number: the highest P_TASK in VPVPD plus one. It then starts the thread. runESStask registers a
 * PMPerfCollectorBean in PmgrApplication.esstasks and drops duplicate device beans. It builds one
 * parameter row per device, fills a per-device flag table (serverList) and starts a
 * CIMPMESSPManagerTaskS that is handed this object. It then polls every 30 seconds until the end
 * time, an error, an abort or a no-more-device flag ends the loop, and it writes a final task
 * status from the flags in serverList. Public setters such as abortTask, setError, setNoMoreDevice
 * and notifyThisDeviceEnd change the fields that the polling loop reads.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import torrivo.server.rsDataReceiver;
import torrivo.server.rsInfoProvider;

/**
 * One instance per collection run; its processRequest from rsInfoProvider always answers Integer
 * 0.
 */
public class CIMPMESSPerformanceTask extends Thread implements rsInfoProvider, PMCollectorConstants {
	private final static String copyright = "(c) Copyright IBM Corporation 2003";
	
	private static final boolean pDebug = false;
				              	 
    public static final int 	DEFAULT_MAX_QUEUE_LENGTH = 100;
    /**
     * Base of the per-device data port; getRows gives device i port CIMOM_DATA_PORT + i, so the
     * third device (i = 2) gets 8002.
     */
    public static final int 	CIMOM_DATA_PORT = 8000;  	

    /**
     * Set from the bean count in the constructor, then reset to the count left after duplicates
     * are removed; it sizes serverList.
     */
    private int numberOfServers;

    private String soapURI = "https://localhost:9443/DMCoserverSoap/servlet/rpcrouter";
    
    private Vector essCimIp_Port = new Vector();
    
    private String icatUser = "";
    private String icatPw = "";
    
    /**
     * Passed unchanged as element 12 of every row built by getRows.
     */
    private String icatVersionRequired = "1.2.0.24";

    private boolean enable = true;
    private boolean error = false;
    
    /**
     * Set by abortTask or cancel; the polling loop sees it within one sleep interval and leaves.
     */
    boolean aborted=false;
    /**
     * Once set, the run cannot end with status 5 even if every device ended with "N".
     */
    boolean completed_err = false;
    /**
     * Set by setNoMoreDevice; it ends the polling loop on its next pass.
     */
    boolean noMoreDevice = false;
    
    /**
     * Only stored by putThreadComplete and read back by getThreadCompleteStatus.
     */
    boolean e_thread_complete = false;

    /**
     * frequency holds the schedule interval converted to seconds; duration holds minutes as given.
     */
    private int frequency;
    private int duration;
    private int maxQueueLen;    
    String taskID = "";
    private String errmsg = "";

    /**
     * One row of nine string flags per device; the column meanings are noted where the table is
     * filled with empty strings.
     */
    private String [][] serverList             = null;
    private Hashtable clusterSiblingHash       = new Hashtable();
	
    private Database perfDB = null;
	
	protected rsDataReceiver dataReceiver_;

	protected CIMPMESSPManagerTaskS task_;
	Thread t_coll = null;
	CIMPMESSPManagerTaskS t_enable = null;
	private Locale locale = null;
	/**
	 * The starting value is replaced in the constructor by the queried maximum plus one.
	 */
	private int taskId = 12;
			
	private Integer ItaskId = null;
	
	private PMScheduleBean schedB = null;
	private PMDeviceAccessBean [] dbeans = null;
	private Vector rows = new Vector();

	private String deviceType = "ESS";
	private PMGRMessagesUtil PMGRMsg = null;
	Object [] mobj = null;
	private String tableName = "VPVPD";
	/**
	 * Wait in milliseconds between passes of the polling loop in runESStask.
	 */
	static final int    SLEEP_INTERVAL  = 30 * 1000;
	/**
	 * Compared with numberOfServers when the final status is chosen; both are set to the
	 * deduplicated count.
	 */
	private int numberOfDBeansPass = 0;
	/**
	 * Gives each thread a numbered name; it is incremented once per construction.
	 */
	private static int nextThreadNum = 1; // for just plain getting thread names

	/**
	 * Starts the creation of a CIMPMESSPerfomanceTask.
	 * @param bean - PMScheduleBean
	 * @param dbeans - PMDeviceAccessBean []
	 */
	public CIMPMESSPerformanceTask (PMScheduleBean bean, PMDeviceAccessBean [] dbeans) {
		// The first instance is named "PM_CIMPMESSPerformanceTask_1", the next "_2", and so on.
		super ("PM_CIMPMESSPerformanceTask_" + nextThreadNum++);
		
		Runtime.getRuntime().gc();
	
		taskID = bean.getId();
		PMGRMsg = new PMGRMessagesUtil (taskID);
		locale = APIFactory.getInstalledLocale();
		
		schedB = bean;
		this.dbeans =dbeans;	
		numberOfServers = dbeans.length;
		
		// querySequenceNumber returns the current maximum, 0 for an empty table, -1 if no
		// connection is made and -2 if the query fails. After the increment a maximum of 41 gives
		// run 42, and an empty table gives 1.
		taskId = querySequenceNumber (tableName);
		numberOfDBeansPass = dbeans.length;
		System.out.println ("Query for latest  **** taskId = " + taskId);
		taskId++;
		ItaskId = new Integer (taskId);
		System.out.println ("The new sequence for this run is  **** taskId = " + taskId);
		
	    // The thread starts only after every field above is set, so run sees a complete object;
	    // calling start again would throw IllegalThreadStateException.
	    start();

	}
    /**
     * Runs the ESS performance Task.
     */
    public void run () {
		// Passes the schedule and device beans kept by the constructor.
		runESStask (schedB, dbeans);
    }
	/**
	 * Runs the ESS data collection for the given schedule: starts the collection manager thread,
	 * waits until the (possibly extended) end time, all devices are done, an error occurs or the
	 * task is aborted, and then records the final task status.
	 */		
    public void runESStask(PMScheduleBean bean, PMDeviceAccessBean [] beans) {
		PMDeviceAccessBean dbean = null;
		Object obj = null;
		Object[] nobj = {schedB.getId()};
				
		if (PMGRMsg.isTraceEnable()) {
			mobj = new Object[] {new String ("runESStask"), ItaskId, ItaskId};
			PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003206T", mobj);
		}
		
		mobj = new Object[] {taskID};
		PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003220I", mobj);					    
		
		// Fixed queue length that getMaxQueueLend reports.
		maxQueueLen = 100;
		
		String inter = bean.getInterval();
		String dura  = bean.getDuration();
		// Interval and duration are parsed trimmed, as getRows reads them. This parsing runs
		// before the try below, so a bad value ends the thread.
		frequency    = Integer.parseInt(inter.trim()) * 60; // in seconds
		duration     = Integer.parseInt(dura.trim());  // in minutes
		
		// The start time is captured once; the end time and any extension are measured from it.
		Date date = new Date();
		mobj = new Object[] {date.toString()};
		PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003224I", mobj);
		
		GregorianCalendar gcCurrentDate = new GregorianCalendar();
		GregorianCalendar gcEndDate = new GregorianCalendar();
		GregorianCalendar gcExtendedEndDate = new GregorianCalendar();
		gcCurrentDate.setTime(date);
		gcEndDate.setTime(date); gcExtendedEndDate.setTime(date);
		
		// Both end dates start at start + duration + 15 minutes: a 60-minute run started at 10:00
		// ends at 11:15 unless it is extended later.
		final int EXTRA_TIME = 15;
		gcEndDate.add(GregorianCalendar.MINUTE, duration+EXTRA_TIME);
		gcExtendedEndDate.add(GregorianCalendar.MINUTE, duration+EXTRA_TIME);

		boolean gcExtendedEndDateSet = false;
		
		// Stores the same id the constructor already read from this bean.
		putScheduleID (schedB.getId());
		// Lets the catch block write failure status only when a task entry was registered in
		// esstasks.
		boolean registered = false;
		
		try {
			
		numberOfServers = beans.length;
		// An empty device list ends the task through the catch below, without setting any final
		// status.
		if (numberOfServers == 0) {
			if (PMGRMsg.isTraceEnable()) {
				mobj = new Object[] {};
				PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003234T", mobj);								
			}
			errmsg = "runESStask There is no server to process.";
			throw new Exception (errmsg);
		}
		
		long ltaskID = Long.parseLong (dura.trim());
		Date startTime = new Date();
		Date endTime = null;
		PMPerfCollectorBean pmBean = new PMPerfCollectorBean ();
		pmBean.setTaskName(taskID);
		pmBean.setStatus(1);
		pmBean.setDbeans(beans);
		pmBean.setNumberOfserver(beans.length);
		pmBean.setDeviceType(deviceType);
		pmBean.setDuration(dura);
		pmBean.setSampleInterval(inter);
		pmBean.setStartTime(startTime);
		pmBean.setEndTime(endTime);
		
		// Must precede the polling loop, since getTaskStatus reads the status from this map by
		// taskID.
		PmgrApplication.esstasks.put (taskID,pmBean);
		registered = true;
		
		// Clears the device associations stored for this task name before the bean is saved again.
		PMCollectorUtil.deleteAssociateDevices(taskID, deviceType);		
		PMCollectorUtil.saveCollectorTask(pmBean);

		dbean = null;
		// Later counts, rows and serverList use the deduplicated array, which replaces the field
		// dbeans.
		PMDeviceAccessBean [] tmpBeans = PMCollectorUtil.removeDuplicate(dbeans);
			
		numberOfServers = tmpBeans.length;
		numberOfDBeansPass = numberOfServers;
		dbeans = tmpBeans;
		System.out.println("number of devices available to run data collection: " + numberOfServers);
		// gen distinct vps_vpd rows for each server	
		rows = getRows (bean, dbeans);	
	
		// Every cell is set to "" before the manager thread starts, so equals checks on any cell
		// never meet null.
		serverList = new String[numberOfServers][9];
		
		for (int i=0; i<serverList.length; i++) {
			serverList[i][0] = "";	// cim ip
			serverList[i][1] = "";	// This cim is available
			serverList[i][2] = "";	// Done data collection but still have 1/2 duration to go
			serverList[i][3] = "";	// Connect time out indicator
			serverList[i][4] = "";  // end data collection
			serverList[i][5] = "";  // 1st collect started
			serverList[i][6] = "";  // duration of current in-process collect cycle
			serverList[i][7] = "";  // time current in-process data collect cycle started
			serverList[i][8] = "";  // time 1st collect started
		}

		mobj = new Object[] {new Integer (numberOfServers)};
		PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003226I", mobj);
				
 		// The manager thread gets this object and starts only after serverList and rows exist.
 		t_enable  = new CIMPMESSPManagerTaskS (this);
 		t_enable.start ();
 		
		Date timeNow;

		GregorianCalendar gcCurrentTime = new GregorianCalendar();

		System.err.println(taskID + " CIMPMESSPManagerTaskS" + " Duration plus extra time " + " is " + (duration + EXTRA_TIME) + " minutes. " + " Date end is " + gcEndDate.getTime());
	 	
		// Prints a progress line every fifth pass, which is about every 2.5 minutes at 30 seconds
		// a pass.
		int loopctr = 0;
		int status_logged = 0;
		while (true) {
			loopctr++;
			/*This code is to handle the scenario where a task is deleted from the UI while it is running*/
			if(getTaskStatus()==6 && status_logged==0){
				mobj = new Object[] {};
				PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003205I", mobj);				
				status_logged=1;
			}
			timeNow = new Date();
			gcCurrentTime.setTime(timeNow);
			// Past the planned end, the extension is worked out once, from the collections still
			// running.
			if (gcCurrentTime.after(gcEndDate)) {
				// Seconds are rounded up to minutes: 61 s gives 2 and 0 s gives 0.
				int maxTimeRemain = (maxExpectedTimeRemainingInActiveCollections() + 59) / 60;	// seconds to minutes
				if (!gcExtendedEndDateSet) {
					int startTimeDelta = 0;
					long max1stStart = getMax1stStart();
					// Minutes from the run start to the latest first device start, rounded up: a
					// first start 430 s after the run start gives (430 + 59) / 60 = 8.
					if (max1stStart != 0) startTimeDelta = (int) ((((max1stStart - gcCurrentDate.getTimeInMillis()) / 1000) + 59) / 60); // in minutes
					if (maxTimeRemain < 0) maxTimeRemain = 0;  // in case there IS data col going on, but it's within last 10% of processing time
					// Adds both amounts to the extended end: 11:15 plus 8 plus 3 minutes gives
					// 11:26.
					if (startTimeDelta > 0 || maxTimeRemain > 0) gcExtendedEndDate.add(GregorianCalendar.MINUTE, startTimeDelta + maxTimeRemain);
					System.out.println("CIMPMESSPerformanceTask.runESStask: maxTimeRemain=" + maxTimeRemain + ", startTimeDelta=" + startTimeDelta + ", and " + ((maxTimeRemain > 0 || startTimeDelta > 0) ? "updating" : "not updating") + " gcExtendedEndDate.");
					gcExtendedEndDateSet = true;
				}
			}
			// Before the planned end the extended end equals it, so time alone cannot end the loop
			// until the planned end has passed.
			if (gcCurrentTime.after(gcExtendedEndDate) || noMoreDevice == true || error == true || getAbortStatus()) {
				break;
			}
			if (loopctr > 4 ) {
				String s=new StringBuffer().append("Task ").append(taskID).append(": Current timestamp: ").append(timeNow.toString()).append(" date stop all threads is ").append(gcEndDate.getTime()).toString();
				System.err.println(s);
				loopctr = 0;
			}			
			try {
			 	
				// sleep is static and pauses the current thread; an interrupt is swallowed and
				// only cuts one wait short.
				this.sleep(SLEEP_INTERVAL);
			} catch (InterruptedException e) {
			}
		}
		
		System.out.println("Prepare to END task FLAGS **** gcCurrentDate.after(gcEndDate)= " + gcCurrentTime.after(gcEndDate) + "  noMoreDevice =" + noMoreDevice + " error=" + error + " aborted=" + getAbortStatus());
		
		// A deleted run (status 6) gets status 4; an aborted one gets status 3.
		if (getAbortStatus() || getTaskStatus() == 6) 
		{
			// Task Aborted or Deleted
			if(getTaskStatus()==6){
				mobj = new Object[] {taskID, (new Date()).toString()};
				PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003286I", mobj);								
				PMCollectorUtil.setTaskStatus(taskID,4,deviceType);
			}
			else{
				String message1 = (new Date()).toString() + "task " + taskID + " is aborted";
				mobj = new Object[] {taskID, (new Date()).toString()};
				PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003287I", mobj);
				PMCollectorUtil.setTaskStatus(taskID,3,deviceType);
			}
		}
		
		// nEnd counts devices whose end flag is "N" and nEndWErr those whose flag is "Y"; devices
		// still at "" count in neither.
		if (getTaskStatus() == 1) { // else task was deleted
			int nEnd = 0;
			int nEndWErr = 0;
			for (int i=0; i<serverList.length; i++) {
				if (serverList[i][4].equals("N")) {
					nEnd++;
				}
				if (serverList[i][4].equals("Y")) {
					nEndWErr++;
				}
			}
			
			// Complete only when no device reported completed_err and every device ended with "N".
			if (!completed_err && numberOfDBeansPass == numberOfServers && nEnd == numberOfServers) {
				//set task complete status
				PMCollectorUtil.setTaskStatus(taskID,5,deviceType);
				mobj = new Object[] {taskID, (new Date()).toString()};
				PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003285I", mobj);				
				
			} else if (nEnd == 0 && nEndWErr == 0) {
				// Task Time out
                String message2 = (new Date()).toString() + "task " + taskID + " is timed-out";
				mobj = new Object[] {"-", taskID, (new Date()).toString()};
				PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003612I", mobj);
				PMCollectorUtil.setTaskStatus(taskID,3,deviceType);
				
			} else if (nEnd == 0 && nEndWErr > 0) {
				// Task aborted
                String message2 = (new Date()).toString() + "task " + taskID + " is aborted";
				mobj = new Object[] {taskID, (new Date()).toString()};
				PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003287I", mobj);				
				PMCollectorUtil.setTaskStatus(taskID,3,deviceType);
			
			} else { 
				PMCollectorUtil.setTaskStatus(taskID,8,deviceType); 
				mobj = new Object[] {taskID, (new Date()).toString()};
				PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003288I", mobj);				
			}
		}
		
		// timeNow is always set here, because the loop body runs at least once.
		mobj = new Object[] {timeNow.toString()};
		PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003225I", mobj);
		    	
		} catch (Exception e) {
			e.printStackTrace();
			PMGRMsg.writeTrace("runESStask", this.getClass().getName(), e);
			// A failure before registration, such as an empty device list, leaves the task status
			// unchanged.
			if (registered) {
				try {
					PMCollectorUtil.setTaskStatus(taskID,3,deviceType);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	
		if (PMGRMsg.isTraceEnable()) {
			mobj = new Object[] {new String ("runESStask"), ItaskId, ItaskId};
			PMGRMsg.writeLog('I', "runESStask", this.getClass().getName(), "GPC003207T", mobj);	
		}	
    }

    /**
     * Logs the error together with the device count and the JVM's free and total memory in bytes.
     */
    public void errorNotification(int code, Exception e) {
        e.printStackTrace(System.err);
      	Runtime r = Runtime.getRuntime();
        
        long freemem = r.freeMemory();
        long totalmem = r.totalMemory();

		mobj = new Object[] {new Integer(numberOfServers), e.toString(), new Long (freemem), new Long (totalmem)};
		PMGRMsg.writeLog('E', "errorNotification", this.getClass().getName(), "GPC003236E", mobj);       
    }

	/**
	 * Returns an integer value for the request object.
	 * @param request - passed in object
	 * @return An integer value.
	 */
	public Object processRequest (Object request) {

        System.out.println("Exit********  CIMPMESSPerformanceTask.processRequest() should not come here any more******");
		return new Integer (0);
	}
	
    protected void finalize() {
        
        dataReceiver_ = null;
	}
    
    /**
     * Returns the live rows vector built by getRows, not a copy.
     */
    public Vector getRowsV () {
    
    	return this.rows;
    }
    
    public int getTaskId () {
    
    	return this.taskId;
    }
    
    public int getMaxQueueLend() {
    
    	return this.maxQueueLen;
    }
        
    public boolean getEnable() {
    
    	return enable;
    }
    
    public boolean getAbortStatus() {
    
    	return aborted;
    }
    
    /**
     * Has the same effect as cancel: the polling loop leaves on its next pass.
     */
    public void abortTask() {
    	aborted = true;
    }
    
    public void completed_err () {
    	completed_err = true;
    }

    public boolean getThreadCompleteStatus() {
    	
		return e_thread_complete;
    } 
    
	public void putThreadComplete () {
    
		e_thread_complete = true;
    }
    

    public int getFrequency () {
    
    	return frequency;
    }  
    
    public void setError () {
    
    	error = true;
    }
    
    /**
     * Returns the array itself, so cells written through it are not covered by this lock.
     */
    public synchronized String [][] getServerList () {
    
    	return serverList;
    }
    
    public Hashtable getClusterSiblingHashtable () {
    
    	return clusterSiblingHash;
    }

    public String getScheduleID () {
    
    	return taskID;
    }

	public void putScheduleID (String taskID) {
	
		this.taskID = taskID;
	}
	
    /**
     * Returns the first row whose column 0 equals ip, or -1 when none does.
     */
    public synchronized int getServerListIndex (String ip) {

    	int index = -1;
    		
        String [][] serverList = getServerList();
    		
    	for (int i=0; i<serverList.length; i++) {
    		if ((serverList[i][0]).equals(ip)) {
    			index = i;
    			break;
    		}
    	}
    	
        return index;    	
    }
    
    public synchronized void setServerListStatus (int y, int x, String status) {
    
    	serverList[y][x] = status;
    } 
    
    /**
     * Records the device address and sets column 1 to "Y", column 2 to "N" and column 3 to "Y".
     */
    public synchronized void putServerList (int i, String ip) {
        
    	serverList[i][0] = ip;
    	setServerListStatus(i,1,"Y");
		setServerListStatus(i,2,"N");
		setServerListStatus(i,3,"Y");
    }

	public void cancel () {
	
		aborted = true;
	}	
    
    /**
     * Returns true when every row has column 1 "N", or every row has column 2 "Y", or every row
     * has an end flag of "N" or "Y". With two rows ended "N" and "Y", the third loop reaches 2 on
     * the "Y" row and prints the error message. An empty table returns false.
     */
    public boolean noMoreMachines () {
    	String [][] serverList = getServerList();
    	int x = 0;
    	int count = 0;
    	
    	for (x = 0; x < serverList.length; x++) {
    
    		if ((serverList[x][1]).equals("N")) {
    			count++;
    			if (count == serverList.length) {
    				mobj = new Object[] {new Integer(count)};
					PMGRMsg.writeLog('E', "noMoreMachines", this.getClass().getName(), "GPC003236E", mobj);						
    				return true;
    			}
    		}
    	}
    	
    	count = 0;
    	for (x = 0; x < serverList.length; x++) {
    		if ((serverList[x][2]).equals("Y")) {
    			count++;
    	
    			if (count == serverList.length) {
    				mobj = new Object[] {new Integer(count)};
					PMGRMsg.writeLog('I', "noMoreMachines", this.getClass().getName(), "GPC003233I", mobj);	
    				return true;
    			}
    		}
    	}
    	
    	count = 0;
    	for (x = 0; x < serverList.length; x++) {
    		if ((serverList[x][5-1]).equals("N")) {
    			count++;
    			if (count == serverList.length) { 
    				System.err.println("CIM All("+count+") of the servers idicated END normally. Process terminating ...");					 
					return true;
    			}
    		}
    		
    		if ((serverList[x][5-1]).equals("Y")) {
    			count++;
    			if (count == serverList.length) {
    				System.err.println("CIM All("+count+") of the servers idicated END with error. Process terminating ...");					 
					return true;
    			}
    		}
    	}
    	
    	return false;
   	}

	/**
	 * Builds one Vector per device bean. If any of the six ess.icat properties is missing, the
	 * host, port and protocol come from a per-device PMDMUtil lookup, and the user and password
	 * come from MDM properties.
	 */
	private Vector getRows (PMScheduleBean bean, PMDeviceAccessBean [] dbeans){
		Vector vrow = new Vector ();
		Vector vnew = null;
		boolean doesTableExists = false;
		boolean addCreateRow = true;
		String terminator = "";
		String devIP = "";
		Integer port = new Integer ("80");
		String trace = "NA";
		String nlsOK = "";
		String protocol = PmgrServlet.getProperty ("ess.icat.protocol");
		String pmgrHostName = PmgrServlet.getProperty ("ess.icat.ip");
		this.icatUser = PmgrServlet.getProperty ("ess.icat.user");
		this.icatPw   = PmgrServlet.getProperty ("ess.icat.pw");
		String ic_namespace_prop = PmgrServlet.getProperty ("ess.icat.namespace");
		String ic_port_prop = PmgrServlet.getProperty ("ess.icat.port");	
		boolean usePropFile = true;
		// if any null properties, use the old stuff from DM
		if (pmgrHostName == null || icatUser == null || icatPw == null || ic_namespace_prop == null || ic_port_prop == null || protocol == null) {
			usePropFile = false;
		}

		if (usePropFile) {
			System.out.println("*** getRows: Get icat info from properties file ***");
		}
		else {
			System.out.println("*** getRows: Get icat info from properties file ***");
			System.out.println("*** getRows: Get icat info from DM ***");
		}	

		String str = bean.getInterval();
		str = str.trim();
		String strDuration = bean.getDuration();
		strDuration = strDuration.trim();
		System.out.println("strFrequency = " + str);
		System.out.println("strDuration = " + strDuration);
		Object obj = null;
		PMDeviceAccessBean pmdevice = null;		
		
		for (int i=0; i<dbeans.length; i++){
				pmdevice = dbeans[i];
				vnew = new Vector ();				
				devIP = pmdevice.getDeviceIP();
				
			if (!usePropFile) {
				System.out.println("*** getRows: Get icat info from DM ***");
				ic_namespace_prop = "\\root\\ibm";
				this.icatUser = PMUtil.getMDMProperty("MDM.SuperUserID");
				this.icatPw = PMUtil.getMDMProperty("MDM.SuperUserPassword");
				// When the lookup returns null, fixed host, port 5989 and https values are used
				// instead.
				Vector v = new PMDMUtil(PMGRMsg).getESSCimomIPandPort (pmdevice.getDeviceId());
				if (v != null) {
					pmgrHostName = (String)v.elementAt(0);
					ic_port_prop = (String)v.elementAt(1);
					protocol = (String)v.elementAt(2);
				}
				else {
					pmgrHostName = "1111";
					ic_port_prop = "5989";
					protocol = "https";
				}
			}
			// Element order: 0 device IP, 1 device id, 2 run number, 3 task name, 4 interval, 5
			// duration, 6 host, 7 user, 8 password, 9 namespace, 10 port, 11 this task, 12
			// version, 13 data port, 14 protocol.
			vnew.addElement(devIP);
			vnew.addElement(pmdevice.getDeviceId());
			vnew.addElement(this.ItaskId);
			vnew.addElement(this.taskID);	
		    vnew.addElement(str);  // interval -- collection_frequency
		    vnew.addElement(strDuration);  // duration in min.
			String ic_logon = pmgrHostName; // ip address for ESS CIMOM
			vnew.addElement(ic_logon);
			vnew.addElement(this.icatUser);
			vnew.addElement(this.icatPw);
			vnew.addElement(ic_namespace_prop);
			// A port string that is not numeric throws NumberFormatException here, which the catch
			// in runESStask handles.
			vnew.addElement(new Integer (ic_port_prop));
			vnew.addElement(this);
			vnew.addElement(icatVersionRequired);			
			vnew.addElement(new Integer (CIMOM_DATA_PORT + i));
			vnew.addElement(protocol);
			
		   vrow.addElement(vnew);
		}		
			
		return vrow;
	}
    /**
     * Returns the current task status kept in the ESS task table
     * @return TaskStatus
     */
	public int getTaskStatus(){
		int status = -2;
		PMPerfCollectorBean pmBean = null;
		PMGRMessagesUtil PMGRMsgUtil = null;
		
		pmBean = (PMPerfCollectorBean) PmgrApplication.esstasks.get(taskID);
		status = pmBean.getStatus(); 
		
		return status;
		
	}

	/**
	 * Reads max(P_TASK) from the given table. It returns 0 when there are no rows or the value is
	 * null, -1 if no connection is made and -2 if the query fails.
	 */
	private int querySequenceNumber(String tableName) {
		int maxSeqNum = -1;
		Vector data = null;
		Database perfDB = null;
		
		try {
			perfDB = APIFactory.getDatabase(true);

		} catch (DBException ex) {
		    System.err.println("Catch exception from connecting to dbe");
		    Object [] mObject = {tableName};
		    PMGRMsg.writeLog('E', "querySequenceNumber", this.getClass().getName(), "GPC003568E", mObject);
			PMGRMsg.writeTrace("querySequenceNumber", this.getClass().getName(), ex);
		    ex.printStackTrace();
		    return -1;
		}
		
		String colName = "max(P_TASK)";
		Vector table = new Vector(1);
		table.addElement(tableName);
		Vector vector = new Vector(1);
		vector.addElement(colName);
		Object obj = null;
		try {
			data = perfDB.dbQuery(table, vector);
			if (data != null && data.size() != 0) {
				obj = ((Vector)data.elementAt(0)).elementAt(0);
				if (obj == null) {
					maxSeqNum = 0;
				} else {
					// Expects the database to return the maximum as an Integer.
					maxSeqNum = ((Integer)((Vector)data.elementAt(0)).elementAt(0)).intValue();
					System.err.println("Found for task sequence for task " + taskID + " is " + maxSeqNum);
				}
			} else {
				maxSeqNum = 0;
			}
		} catch(DBException e) {			
		    e.printStackTrace(); 
		    System.err.println("No table found. Looking for table "  + tableName);
			maxSeqNum = -2;
		}
		// Releases the connection on both the success and the query-failure paths; the
		// connect-failure path returned earlier.
		if (perfDB != null) {
			perfDB.dbDrop();
			perfDB = null;
		}
		
		return maxSeqNum;
	}
	
	/* Records the end-of-collection status for the device at the given address */
	
    public void notifyThisDeviceEnd(String port,String midas) {
    	
    	String [][] serverList = getServerList();
    
    	for (int i=0; i<serverList.length; i++) {
    		if ((serverList[i][0]).equals(port)) {
    			setServerListStatus(i,5-1,midas);
    			System.out.println(port + " acknowledge now set end of device collection");
    		}
    	}
    }
    
    public void setNoMoreDevice() {
    	noMoreDevice = true;
    }

    /**
     * For each row that has not ended, has a first collect and has a known cycle length, the
     * estimate is the cycle length plus 10% minus the time elapsed. A 300 s cycle that started 200
     * s ago leaves 300 + 30 - 200 = 130 s. The result is the largest such value and is never below
     * 0.
     */
    private int maxExpectedTimeRemainingInActiveCollections() {	// return result in seconds
    	int maxTimeRemain = 0;
    	String [][] serverList = getServerList();
    	long timeMillis = System.currentTimeMillis();
    	for (int i=0; i<serverList.length; i++) {
    		// collection not ended, 1st collect started and current cycle duration known?
    		if ((serverList[i][4]).equals("") && !(serverList[i][5]).equals("") && !(serverList[i][6]).equals("")) {
    			int cur_max = 0;	// seconds
    			try {
    				int cur_dur = Integer.parseInt(serverList[i][6]);	// secs
    				int time_in_interval_so_far = (int) (timeMillis - Long.parseLong(serverList[i][7])) / 1000;
    				cur_max = cur_dur + cur_dur / 10 - time_in_interval_so_far;

    				System.out.println("CIMPMESSPerformanceTask.maxExpectedTimeRemainingInActiveCollections: For device at " + serverList[i][0] + " timeInIntervalSoFar=" + (time_in_interval_so_far / 60) + " min " + (time_in_interval_so_far % 60) + " sec, timeRemain4Curr=" + (cur_max / 60) + " min " + (cur_max % 60) + " sec");    				
    			} catch (NumberFormatException e) {}
    			if (cur_max > maxTimeRemain) maxTimeRemain = cur_max;
    		}
    	}
    	return maxTimeRemain;
    }
	
    /**
     * Returns the latest first-start time in milliseconds from column 8, or 0 when no device has
     * started. An unparsable value counts as 0 and is replaced by any later non-zero value.
     */
    private long getMax1stStart() {	// return max time (in msec) of devices' 1st start
    	long result = 0;
    	String [][] serverList = getServerList();
    	for (int i=0; i<serverList.length; i++) {
    		if (!(serverList[i][8]).equals("")) {	// must be at least started
    			long cur_1st_start = 0;
    			try {
    				cur_1st_start = Long.parseLong(serverList[i][8]);
    			} catch (NumberFormatException e) {}
    			if (result != 0) {
    				if (cur_1st_start != 0 && cur_1st_start > result) result = cur_1st_start;
    			}
    			else result = cur_1st_start;	// can be zero
    		}
    	}
    	return result;
    }
}
