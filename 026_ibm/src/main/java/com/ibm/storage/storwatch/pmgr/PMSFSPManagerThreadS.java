/*
 * Runs one SFS performance-collection task. processTicket loops until the configured duration has
 * passed, the task is canceled, or a step fails; each pass collects statistics through
 * SFSStatisticCollect and extractData turns them into database rows. The collector's activity
 * counters are cumulative, so the first pass only records a baseline per subsystem. Each later
 * pass writes per-second rates per subsystem to NPMETASERVER, device-wide totals, averages, maxima
 * and minima to NPDEVICE, and the subsystems holding the maxima to NPDEVICE_MSERVERID, then
 * refreshes the cluster row's task date and time. The NPCLUSTER configuration row is written once,
 * under a sequence number one above the highest stored for the device, and every row of the run
 * carries that number. Baselines, aggregates, the sequence number and the db handle are instance
 * fields shared by these methods, so the save steps must run in the order extractData uses.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.event.EventSender;
import com.ibm.storage.pmutil.tickettaker.Ticket;
import com.ibm.storage.pmutil.tickettaker.WorkThread;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.io.Serializable;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A WorkThread that receives PMSFSPManagerTicketS tickets through processTicket; the implemented
 * constant interfaces supply shared constants.
 */
public class PMSFSPManagerThreadS extends WorkThread  implements Serializable,
                                                                        PMCollectorConstants, SFSCimConstants, SFSDb2TablesConstants {
	/**
	 * Holds the first ten-character message ID passed to setMessageID; later IDs are ignored, so
	 * this names the earliest status or error reported by this instance. It starts empty so that
	 * the first ID can be stored.
	 */
	private String messageID = "";
	final static         boolean     pDebug             = true;
	private Database                 db                 = null;
	private String                   taskName           = null;
	// default np threshold values
	private static PMNPThreshold     npThreshold        = PmgrApplication.npThreshold;
	/**
	 * Passed as the device type to every PMCollectorUtil.setDeviceStatus call.
	 */
	private String                   deviceType         = "SFS";
	public static final String copyright = "(c) Copyright Example Vendor 2003";
	private PMGRMessagesUtil pmMsg = null;
	private Vector                   mdDateVec          = new Vector();
	private Vector                   mdTimeVec          = new Vector();
	private Vector                   vdDateVec          = new Vector();
	private Vector                   vdTimeVec          = new Vector();
	private EventSender              eventSender        = null;
	private String                   sMetricType        = null;
	private String                   fsep               = System.getProperty("file.separator");
	/**
	 * Device configuration from the current ticket; the save methods read the device ID and
	 * frequency from it, so it must be set before extractData runs.
	 */
	private SFSDeviceConfiguration       devConf            = null;
 	private int                      taskSeqNumber      = 0;
	private final int                blkSize            = 512;
	private final int                megaBytes          = 1024 * 1024; 
	private boolean                  populateConfigTables = true;
	/**
	 * Built per ticket in processTicket; extractData reads the hashtables it filled on the most
	 * recent collection.
	 */
	private SFSStatisticCollect		   sfsCollect			= null;
	/**
	 * False until the task sequence number is allocated and the NPCLUSTER row is stored;
	 * extractData does that work only while this is false, so it happens once per instance.
	 */
	private boolean                  mSaveConfigData    = false;
	private String                   mSystemName        = "";
	private String                   mServiceName       = "";
	private String                   cClusterId         = "";
	private int                      cConfNumberOfNodes = 0;
	private int                      cCurrNumberOfNodes = 0;
	private int                      totSystemMetaActivity = 0;
	private int                      totSystemMetaUpdateActivity = 0;
	private int                      tsysbuffers        = 0;
	private int                      csysbuffers        = 0;
	private int                      dsysbuffers        = 0;
	private int                      fsysbuffers        = 0;
	private long                      MTotSMetaActivity        = 0;
	private long                      MTotSMetaUpdateActivity  = 0;
	private int                      MTotSBuffers        = 0;
	private int                      MCleanSBuffers      = 0;
	private int                      MDirtySBuffers      = 0;
	private int                      MFreeSBuffers       = 0;
	/**
	 * Sample timestamp, set at the start of each extractData pass so that every row written for
	 * one interval has the same date and time.
	 */
	private java.util.Date           current            = null;
	/**
	 * Per-interval aggregates over all subsystems, in units per second: reset before each rate
	 * pass, filled by saveMtSubTanksInfo, and written to NPDEVICE by saveMTankInfo.
	 */
	private double                   totalDataTransRate = 0;
	private double                   avgDataTransRate   = 0;
	private double                   maxDataTransRate   = 0;
	private double                   minDataTransRate   = 0;
	private double                   totalDataTransRateUp = 0;
	private double                   avgDataTransRateUp   = 0;
	private double                   maxDataTransRateUp   = 0;
	private double                   minDataTransRateUp   = 0;
	/**
	 * Number of subsystem rows inserted in the current interval; zero marks the first subsystem,
	 * which seeds the minima and the names of the max holders.
	 */
	private int                      subTankIndex         = 0;
	/**
	 * Names of the subsystems with the highest activity rate and the highest update rate in the
	 * current interval; written to NPDEVICE_MSERVERID.
	 */
	private String                   subSystemName        = "";
	private String                   subSystemNameUp      = "";
	/**
	 * METRIC_ID values for the two NPDEVICE_MSERVERID rows written each interval.
	 */
	private final static String      MAX_DATA_TRANS_RATE_CL = "MAX_DATA_TRANS_RATE_CL";
	private final static String      MAX_DATA_TRANS_RATE_UP_CL = "MAX_DATA_TRANS_RATE_UP_CL";
	/**
	 * METRIC_TYPE written with both max rows.
	 */
	private final static String      MAX_METRICTYPE       = "1";
	private final static String      NA                   = "NA";
	private final static String      NPDEVICE               = "NPDEVICE";
	private final static String      NPMETASERVER             = "NPMETASERVER";
	private final static String      NPDEVICE_MSERVERID     = "NPDEVICE_MSERVERID";
	/**
	 * ISEXCEPTION values: "0" when neither rate crossed a threshold and "1" when either got W or
	 * C. "B" is the result when no threshold check ran.
	 */
	private final static String      DEFAULT_ISEXCEPTION = "0";
	private final static String      GET_EXCEPTION       = "1";
	private final static String      THRES_NONE_CKECKED  = "B";
	/**
	 * Number of extractData passes that got past the config step; zero means no baseline counters
	 * exist yet.
	 */
	private int                      intervalIndex       = 0;
	/**
	 * Last cumulative counter per subsystem name, kept as the string from the collector; the next
	 * pass subtracts it to get a rate. Hashtable rejects null keys and values.
	 */
	private Hashtable                dataTransferRatedPre    = new Hashtable();
	private Hashtable                dataTransferRateUpdPre = new Hashtable();
	/**
	 * Sequence index shared by every row this run inserts; allocated once in extractData.
	 */
	private int                      taskSeq             = 0;
	// columns of the NPCLUSTER table
    public static final Vector sClusterColumnList = new Vector(13);
    static {
        // saveConfigData adds values in this same order; change both together when adding or
        // moving a column.
        sClusterColumnList.addElement("I_TASK_SEQ_IDX");
        sClusterColumnList.addElement("DEVICE_SN");
        sClusterColumnList.addElement("I_CL_NNODES");
        sClusterColumnList.addElement("I_CL_CNODES");
        sClusterColumnList.addElement("I_CL_MODEL");
        sClusterColumnList.addElement("I_CL_VERSION");
        sClusterColumnList.addElement("I_CL_IP");
        sClusterColumnList.addElement("I_CL_PORT");
        sClusterColumnList.addElement("I_CL_TZ");
        sClusterColumnList.addElement("I_CL_DNS");
        sClusterColumnList.addElement("I_CL_NETNAME");
        sClusterColumnList.addElement("D_TASK_DATE");
        sClusterColumnList.addElement("T_TASK_TIME");
     }

	// columns of the NPDEVICE table
	public static final Vector npdeviceColumnList = new Vector(16);
    static {
    	// saveMTankInfo builds its values in this order; keep the two in step.
    	npdeviceColumnList.addElement("I_TASK_SEQ_IDX");
    	npdeviceColumnList.addElement("DATE");
    	npdeviceColumnList.addElement("TIME");
    	npdeviceColumnList.addElement("DEVICE_SN");
    	npdeviceColumnList.addElement("MAS_SERVER_NAME");
    	npdeviceColumnList.addElement("INT_SECS");
    	npdeviceColumnList.addElement("TOT_DATA_TRANS_RATE");
    	npdeviceColumnList.addElement("AVG_DATA_TRANS_RATE");
    	npdeviceColumnList.addElement("MAX_DATA_TRANS_RATE");
    	npdeviceColumnList.addElement("MIN_DATA_TRANS_RATE");
    	npdeviceColumnList.addElement("TOT_DATA_TRANS_RATE_UP");
    	npdeviceColumnList.addElement("AVG_DATA_TRANS_RATE_UP");
    	npdeviceColumnList.addElement("MAX_DATA_TRANS_RATE_UP");
    	npdeviceColumnList.addElement("MIN_DATA_TRANS_RATE_UP");
    	npdeviceColumnList.addElement("TOT_MAS_DATA_TRANS_RATE");
    	npdeviceColumnList.addElement("TOT_MAS_DATA_TRANS_RATE_UP");
     }
	// columns of the NPMETASERVER table
  	public static final Vector npmetaserverColumnList = new Vector(14);
    static {
    	// saveMtSubTanksInfo builds its values in this order; keep the two in step.
    	npmetaserverColumnList.addElement("I_TASK_SEQ_IDX");
    	npmetaserverColumnList.addElement("DATE");
    	npmetaserverColumnList.addElement("TIME");
    	npmetaserverColumnList.addElement("DEVICE_SN");
    	npmetaserverColumnList.addElement("MTSERVER_NAME");
    	npmetaserverColumnList.addElement("INT_SECS");
    	npmetaserverColumnList.addElement("DATA_TRANS_RATE");
    	npmetaserverColumnList.addElement("DATA_TRANS_RATE_UP");
    	npmetaserverColumnList.addElement("TOT_BUF");
    	npmetaserverColumnList.addElement("CLEAN_BUF");
    	npmetaserverColumnList.addElement("DIRTY_BUF");
    	npmetaserverColumnList.addElement("FREE_BUF");
    	npmetaserverColumnList.addElement("THRESHOLDS");
    	npmetaserverColumnList.addElement("ISEXCEPTION");
     }
	// columns of the NPDEVICE_MSERVERID table
  	public static final Vector npDeviceMServerIDColumnList = new Vector(7);
    static {
    	// saveMaxSTankInfo builds its values in this order; keep the two in step.
    	npDeviceMServerIDColumnList.addElement("I_TASK_SEQ_IDX");
    	npDeviceMServerIDColumnList.addElement("DATE");
    	npDeviceMServerIDColumnList.addElement("TIME");
    	npDeviceMServerIDColumnList.addElement("DEVICE_SN");
    	npDeviceMServerIDColumnList.addElement("MTSERVER_NAME");
    	npDeviceMServerIDColumnList.addElement("METRIC_ID");
    	npDeviceMServerIDColumnList.addElement("METRIC_TYPE");
     }   
     
	 /**
	  * Collects, extracts, and then sleeps frequency minutes, repeating until duration minutes
	  * have passed, the task status becomes 6, or collection or extraction fails. The ticket ends
	  * with status 1 on success, or status 3 with a Throwable on cancel or failure. On cancel or
	  * failure the device status is set to CANCELED or ABORTED with the recorded message ID.
	  */
	 public void processTicket(Ticket ticket) {
	    int rc = 0;
	    System.err.println("*** Entered  PMSFSPManagerThreadS.processTicket() ***"); // debug
	    System.out.println("*** Entered  PMSFSPManagerThreadS.processTicket() ***");
		PMSFSPManagerTicketS managerTicket = (PMSFSPManagerTicketS)ticket;
		String StrMachineIP = null;
		String deviceId = null;
		  try {
		      Vector deviceConfigVec = (Vector)managerTicket.getRequest();
		      // Only the first element of the request Vector is used; a request of any other shape
		      // fails the cast and is handled by the outer catch as ABORTED.
		      devConf = (SFSDeviceConfiguration) deviceConfigVec.elementAt(0);
              taskName = devConf.getTaskName();
              pmMsg = new PMGRMessagesUtil(taskName); 
			  StrMachineIP = devConf.getIpAddress();
			  deviceId = devConf.getDeviceId();
			  String strUserId = devConf.getCimomUser();
			  String strPwd = devConf.getCimomPw();
			  int port = devConf.getPort();
			  String truststore   = devConf.getTruststoreLoc();
			  System.out.println("ticket: " + ticket + "StrMachineIP = " + StrMachineIP);
			  System.out.println("strUserId = "+strUserId);
			  System.out.println("strPwd = ********");
			  System.out.println("port = "+port);
			  managerTicket.setLSInProcess(StrMachineIP);
			  boolean eventRetry = managerTicket.getRetry(); // not currently used, but carried around
				SimpleDateFormat frmt      = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat timeFrmt  = new SimpleDateFormat("HH:mm:ss");
				int year = 0;
				boolean done = false;
				boolean stopped = false;
				int metricCnt = 0;
				int NumOfDB = 0;
				// Both values are minutes stored as strings; a non-numeric value throws
				// NumberFormatException, which the outer catch reports as ABORTED.
				long duration = Long.parseLong(devConf.getDuration());
				long frequency = Long.parseLong(devConf.getFrequency());
				int extractRc    = 0;
				// get current time, get the thread wake up at every 1 minute!!
				long runInt = (duration * 60 * 1000);
				// duration and frequency in minutes
				long d = System.currentTimeMillis() + runInt;
				// Converts frequency to milliseconds and back, so i equals frequency in minutes;
				// it is only printed.
				long i = (frequency * 60 * 1000) / (60 * 1000) ;
				System.out.println("Date start ************" + new java.util.Date().toString() 
				                   + " wakeup everry " + i + " minutes." + " duration: " + duration);
				// reset while end condition and variables
				int metricsCtr = 0;
				// Used only when the configuration asks for simulated data.
				SFSdebugdata sdebugdata = new SFSdebugdata();
			    // instance collector object
			    sfsCollect = new SFSStatisticCollect(devConf);  
			  // Each pass checks for cancel, then for the deadline, then collects and extracts,
			  // then sleeps. The loop exits once done is set or an extraction code is non-zero.
			  do {
				System.out.println("Waiting time="+ new java.util.Date().toString());	
				// Status 6 is handled as a user cancel. While the status stays 6, the else-if
				// below matches as well, so the ticket and device status are set a second time in
				// the same pass.
				if (getTaskStatus() == 6) {
				    done = true;
					String mesg = new String("**1**task canceled" +
												 new java.util.Date().toString());
				    managerTicket.setStatus(3, new Throwable(mesg));
				    stopped = true;
					System.out.println(taskName + " is canceled.****"); // debug
				    setMessageID("GPC003985I");
				    PMCollectorUtil.setDeviceStatus(taskName, deviceId, deviceType, "CANCELED", getMessageID());
				  }

				// The deadline ends the task only while the status is 1. For example, with a
				// duration of 60, d is the start time plus 3,600,000 ms. Under any other status
				// besides 6, collection continues past the deadline.
				if (System.currentTimeMillis() > d && getTaskStatus() == 1) {
					done = true;
					System.out.println("DONE = "+ done);
					if (metricCnt == 0)
						managerTicket.setStatus(1, new Exception("No statistic data available"));
				} else if (getTaskStatus() == 6) {
				    done = true;
					String mesg = new String(taskName + " is canceled by user.**** "
									 + new java.util.Date().toString());
				    managerTicket.setStatus(3, new Throwable(mesg));
				    stopped = true;
					System.out.println(mesg);  // debug
				    setMessageID("GPC003985I");
				    PMCollectorUtil.setDeviceStatus(taskName, deviceId, deviceType, "CANCELED", getMessageID());
				} else {
					try {
						// The simulation path leaves rc at 0, so extraction always follows it.
						if (devConf.getUsingSimulationDataFlag()) {
							// use CIM simulation data
							sfsCollect.SFSdebugData(sdebugdata);
						} else {
                        	// real collection
						    rc = sfsCollect.collectSFS();
						}
						// The collector's message ID is kept only if no ID has been recorded yet.
						setMessageID(sfsCollect.getMessageID());
						// A non-zero collection rc ends the loop. Because extractRc takes that
						// value, the code after the loop also reports an extraction error and sets
						// status 3 again.
						if (rc == 0)
							extractRc = extractData(managerTicket);
						else {
							extractRc = rc;
							done = true;
							Throwable t = new Throwable("SFS collection failed: "+ new java.util.Date().toString());
							managerTicket.setStatus(3, t);
							System.out.println(taskName + " SFS collection failed: rc="+rc); 
							setMessageID("GPC003986E");
							PMCollectorUtil.setDeviceStatus(taskName, deviceId, deviceType, "ABORTED", getMessageID());
						}
					} catch (Exception e) {
					    setMessageID("GPC003987E");
						PMCollectorUtil.setDeviceStatus(taskName, deviceId, deviceType, "ABORTED", getMessageID());
						done = true;
						System.err.println("Failed due to SSH call "+ e);
						Object EArgs[] = new Object[1];
						pmMsg.writeLog('E', "processTicket", getClass().getName(), "GPC003570E", EArgs);
						pmMsg.writeTrace("processTicket", getClass().getName(), e);
						managerTicket.setStatus(3, e);
						stopped = true;
					}   
				}
				// The wait happens only while the task continues. It is split into one-minute
				// sleeps so that a cancel is seen within about a minute rather than after the
				// whole interval.
				if ( (done == false) && extractRc == 0) {
					long diff = d - System.currentTimeMillis();
					long 	minutes = (diff / (60 * 1000)  );
					long ms = 60000;
					// sleep
					for (int n = 0; n < frequency; n++) {
						try {
							Thread.sleep(ms);
							// Breaking here only cuts the wait short; the cancel itself is handled
							// at the top of the next pass.
							if (getTaskStatus() == 6) {
							    System.err.println("detected request abort by user");
							    break;
							}  	
						} catch (Exception e) {
							System.err.println(devConf.getDeviceId()+" Thread error: in done sleep loop "+e);

							continue;
						}  
					}
				}   
		    
			  // end while loop
			  } while (!done & extractRc == 0) ;
			// Success needs both a zero extraction code and no cancel or exception. A cancel has
			// already set status 3 inside the loop.
			if (extractRc == 0 && !stopped){
				managerTicket.setStatus(1);
			} else if (extractRc != 0) {
			  // The message carries the device IP and whatever message ID was recorded first.
			  String msg = new String(StrMachineIP + " :Error in extracting data. " + getMessageID());
			  System.out.println(msg);
			  Throwable t = new Throwable(msg);
			  setMessageID("GPC004134E");
			  PMCollectorUtil.setDeviceStatus(taskName, deviceId, deviceType, "ABORTED", getMessageID());
			  managerTicket.setStatus(3, t);
			}
		} catch (Exception e) {
			// Covers failures outside the loop's own handling, such as a malformed ticket or a
			// non-numeric duration or frequency.
			setMessageID("GPC003988E");
			PMCollectorUtil.setDeviceStatus(taskName, deviceId, deviceType, "ABORTED", getMessageID());
			managerTicket.setStatus(3, e);
		 } finally {
            System.err.println("*** Exit PMSFSPManagerThreadS.ProcessTicket ***");  // debug
            System.out.println("*** Exit PMSFSPManagerThreadS.ProcessTicket ***");  
            System.out.println("*** Exit PMSFSPManagerThreadS.ProcessTicket *** finally close Cim connect if not close");  
		 }
		 // Writes an informational exit entry only when tracing is on.
		 if (pmMsg.isTraceEnable() == true) {
            pmMsg.writeLog('I', "processTicket", getClass().getName(), "GPC003565I", (Object) null);
          }
	}
	
	
	
	/* populate tables  */
	public int extractData(PMSFSPManagerTicketS managerTicket){
		// Returns 0 on success. 3702 means no subsystems, 3703 an exception in the config step,
		// 3704 a failed sequence lookup, 3705 a cluster ID mismatch, and -110 a failed baseline
		// entry. It can also return the negative code of saveConfigData or of the update-rate max
		// save. processTicket stops the task on any non-zero value.
		int rc = 0; // set to okay
		Vector tanksMetrics = null;
		System.err.println("*** Entered  PMSFSPManagerThreadS.extractData() ***");  
		System.out.println("*** Entered  PMSFSPManagerThreadS.extractData() ***");
		// Keys of the per-subsystem entries in hashTanksMetrics; y is their count.
		tanksMetrics = sfsCollect.gettanksMetricsKeys();
		setMessageID(sfsCollect.getMessageID());
		int y = tanksMetrics.size();
	    // With no subsystems there is no rate to compute and the averages below would divide by
	    // zero, so the pass fails here.
	    if (y == 0) {
	    	setMessageID("GPC004135E");
			System.err.println("tanksMetricsKeys is empty. Can not get SystemName from CIM");
			return 3702;  
	    }
		Hashtable hashMaster = sfsCollect.getHashMaster();
		System.err.println(hashMaster); // for test only
		Hashtable hashMasterMetrics = null;
		current = new java.util.Date(); 
		Hashtable hashTanksMetrics = null;
		try{
			// First pass only: allocate the sequence number, check the cluster ID and write the
			// NPCLUSTER row. If any of these fails, mSaveConfigData stays false and the non-zero
			// return ends the task.
			if ( mSaveConfigData == false) { 
				// we have a cim connection
			    taskSeq = querySequenceNumber("NPCLUSTER", devConf.getDeviceId());
			    // querySequenceNumber returns 0 when the device has no rows, and -1 or -2 on
			    // database failure.
			    if (taskSeq < 0) {
			    	setMessageID("GPC004136E");
					System.err.println("Error in get task sequence Number for SFS device "+devConf.getDeviceId());
					return 3704;
				}
			    // If the highest stored index is 41, this run uses 42; a device with no rows
			    // starts at 1.
			    taskSeq++;
			    System.out.println("taskSeq should be "+taskSeq+" now vadilate Cluster ID key ");
			    String  devSN = devConf.getDeviceId();
			    // A missing ClusterId makes trim throw NullPointerException, which the catch below
			    // turns into 3703.
			    String  cimSN = ((String)hashMaster.get("ClusterId")).trim();
			    // The configured device ID must equal the collector's cluster ID exactly; only the
			    // collector's value is trimmed.
			    if ( !devSN.equals(cimSN) ) {
			    	System.err.println("ERROR Mis-match Pass cluster ID is "+devSN +" and Cim cluster ID is "+cimSN);
                    setMessageID("GPC004137E"); 
		       		return 3705; 
			     }
			    rc = saveConfigData(hashMaster);
				if ( rc != 0 ) {
					setMessageID("GPC004138E");
					System.err.println("Failed in save config data "+getMessageID());
					return rc;
				}
				mSaveConfigData = true;
			}
		}catch (Exception e){
				setMessageID("GPC004139E");
				System.out.println("4***** Exception e: "+e+" ErrorMessage: " + getMessageID());
				return 3703;
		}
		    // get SystemMetrics hashtable
		hashMasterMetrics = sfsCollect.getHashMasterMetrics();
		hashTanksMetrics = sfsCollect.gethashTanksMetrics();  //metrics for each tank(sub system)       
		String key;
		// Counters are cumulative, so the first pass after configuration only records baselines
		// and writes no metric rows.
		if (intervalIndex == 0) {
			for( int i = 0; i < y; i++) {
				key = ((String)tanksMetrics.elementAt(i)).trim()	;
				Hashtable temp = (Hashtable)hashTanksMetrics.get(key);
				// A missing subsystem entry makes temp null, and a missing name or counter fails
				// the Hashtable put. Either case throws here; the other subsystems are still
				// recorded and the method returns -110.
				try {
					String subSysName = (String)temp.get("SystemName");
					String dataTransferRate= (String)temp.get("TotalUserMetaActivity"); 
					String dataTransferRateUp = (String)temp.get("TotalUserMetaUpdateActivity"); 
					dataTransferRatedPre.put(subSysName, dataTransferRate);
					dataTransferRateUpdPre.put(subSysName, dataTransferRateUp);
					System.err.println("intervalIndex: "+intervalIndex);
					System.err.println("dataTransferRate: "+dataTransferRate+" "+subSysName);
					System.err.println("dataTransferRateUp: "+dataTransferRateUp+" "+subSysName);
				} catch (Exception e){
				    setMessageID("GPC004140E");
					rc = -110;
					System.err.println(e+"Error MessageID: " + getMessageID());
	            }
			}
			// Advances even if some entries failed. A subsystem without a baseline gets one later
			// in saveMtSubTanksInfo.
			intervalIndex++;
			return rc;
		} else if(intervalIndex > 0) {
			// Fresh timestamp for this interval's rows.
			current = new java.util.Date(); 
			// reset variable
			subTankIndex         = 0;
			totalDataTransRate = 0;
			avgDataTransRate   = 0;
			maxDataTransRate   = 0;
			minDataTransRate   = 0;
			totalDataTransRateUp = 0;
			avgDataTransRateUp   = 0;
			maxDataTransRateUp   = 0;
			minDataTransRateUp   = 0;
			subSystemName        = NA;
			subSystemNameUp      = NA;
			System.err.println("**** number of SUBTANK*** ="+y);
			for( int i = 0; i < y; i++) {
				key = ((String)tanksMetrics.elementAt(i)).trim()	;
				Hashtable temp = (Hashtable)hashTanksMetrics.get(key);
				try {
					// The return value is ignored. An exception is logged and the loop goes on
					// with the next subsystem.
					saveMtSubTanksInfo(temp);
				} catch (Exception e){
				    setMessageID("GPC004141E");
					System.err.println(e);
	            }
			}
			// y counts every listed key, including any subsystem whose save threw before its
			// totals were added. For example, rates of 5, 8 and 3 give a total of 16 and an
			// average of 5.333..., which is stored as 5.33.
			avgDataTransRate = totalDataTransRate/y;
			avgDataTransRateUp = totalDataTransRateUp/y;
			// round off values
		    avgDataTransRate = roundOff(avgDataTransRate,100);
			avgDataTransRateUp = roundOff(avgDataTransRateUp,100);
			// save master tank  info to NPDEVICE
			try {
				// Must follow the subsystem loop and the average step, since it writes the
				// aggregates they produced. Its return value is ignored.
				saveMTankInfo( hashMasterMetrics);
			} catch (Exception e){
			    setMessageID("GPC004142E");
				System.err.println(e);
            }
            // save max subsystem info to NPDEVICE_MSERVERID
			try {
				// Records which subsystem had the highest activity rate, then moves the NPCLUSTER
				// date and time for this taskSeq to the current sample. If the first call throws,
				// the update is skipped.
				saveMaxSTankInfo(MAX_DATA_TRANS_RATE_CL, subSystemName);
				updateConfigTable("NPCLUSTER","I_TASK_SEQ_IDX",taskSeq);
			} catch (Exception e){
			    setMessageID("GPC004143E");
			    System.err.println(e);
	         }
			// update NPDEVICE_MSERVERID table
			try {
				// Only this call's result becomes rc, so a failure here ends the task while
				// failures of the earlier saves do not.
				rc = saveMaxSTankInfo(MAX_DATA_TRANS_RATE_UP_CL, subSystemNameUp);
		     }catch (Exception e){
		         setMessageID("GPC004144E");
		         rc = -114;
			     System.err.println(e);
	        }
			intervalIndex++;// increase the index
			System.err.println("intervalIndex: "+intervalIndex);
		}
		return rc;
	}	
	
	/* save cluster config  */
	private int saveConfigData(Hashtable configData) throws Exception{
	    // Inserts one NPCLUSTER row. Returns -1 when no connection could be opened, -2 when the
	    // insert fails, and 0 otherwise.
	    int rc = 0;
	    try {
			// Opens into the shared db field; finally drops the connection and nulls the field so
			// the next save method starts with its own handle.
			db = APIFactory.getDatabase(true);
		} catch (DBException e) {
			setMessageID("GPC003803E");
			System.err.println("DB Exception: An exception occurs when connecting to Database table NPCLUSTER");  // debug
	        Object EArgs[] = new Object[1];
	        EArgs[0] = "NPCLUSTER";
	        pmMsg.writeLog('E', "saveConfigData", getClass().getName(), "GPC003803E", EArgs);
	        pmMsg.writeTrace("saveConfigData", getClass().getName(), e);
			e.printStackTrace();
			return -1;
		}
	    try {
	    Vector values = new Vector(13);
		values.removeAllElements();
		values.addElement(new Integer(taskSeq));
		values.addElement(configData.get("ClusterId"));
		// Node counts arrive as strings. A missing or non-numeric value throws an exception that
		// is not a DBException, so it reaches extractData as 3703 after finally has dropped the
		// connection.
		values.addElement(new Integer((String)configData.get("ConfiguredNumberOfNodes")));
		values.addElement(new Integer((String)configData.get("CurrentNumberOfNodes")));
		values.addElement(configData.get("MachineModel"));
		values.addElement(configData.get("C_Revision"));
		values.addElement(devConf.getIpAddress());
		values.addElement(new Integer(devConf.getPort()));
		// Fixed placeholders for the time zone, DNS and network name columns.
		values.addElement("TZ-NA");
		values.addElement("DNS_NA");
		values.addElement("NET_NA");
        values.addElement(new java.sql.Date(current.getTime()));
		values.addElement(new java.sql.Time(current.getTime()));
			db.dbInsert("NPCLUSTER", sClusterColumnList, values);
	   	} catch (DBException e) {
			if (db != null) {
			    // Rollback the failed transaction
			    db.dbCommit(false);
			}
     		setMessageID("GPC003801E");
			System.err.println("DB Exception: inserting config data in NPCLUSTER table "
		                     +"with deviceSN: "+devConf.getIpAddress() +"taskSeq # "+taskSeq+" Task Name: "+taskName); // debug
	        Object EArgs[] = new Object[2];
	        EArgs[0] = "NPCLUSTER";
	        EArgs[1] = devConf.getIpAddress();
	        pmMsg.writeLog('E', "saveConfigData", getClass().getName(), "GPC003801E", EArgs);
	        pmMsg.writeTrace("saveConfigData", getClass().getName(), e);
			e.printStackTrace();
			return -2;
		} finally {
	    	if (db != null) {
				try{
					db.dbDrop();
					db = null;
				} catch(Exception e){
					System.err.println("Error in PMSFSPManagerThreadS.saveConfigData() droping db connection");
				}
			}  
	    }
		return 0;
	}
    /* update NPMETASERVER  table */
	private int saveMtSubTanksInfo(Hashtable temp) throws Exception{
	    int rc = 0;
	    try { 
			db = APIFactory.getDatabase(true);
		} catch (DBException e) {
			setMessageID("GPC003803E");
			System.err.println("DB Exception: An exception occurs when connecting to Database table "+NPMETASERVER);  // debug
	        Object EArgs[] = new Object[1];
	        EArgs[0] = NPMETASERVER;
	        pmMsg.writeLog('E', "saveMtSubTanksInfo", getClass().getName(), "GPC003803E", EArgs);
	        pmMsg.writeTrace("saveMtSubTanksInfo", getClass().getName(), e);
			e.printStackTrace();
			return -1;
		}
		// Frequency in minutes. freq * 60 is the interval length in seconds, used both as the rate
		// divisor and as INT_SECS.
		int freq = Integer.valueOf(devConf.getFrequency());
		double transCnt = 0; 
		double transCntUp = 0;
		String devSN = devConf.getDeviceId();

		String subSysName = (String)temp.get("SystemName");
		try {
		String newTransCnt = (String)temp.get("TotalUserMetaActivity");
		String newTransCntUp = (String)temp.get("TotalUserMetaUpdateActivity");
		String oldTransCnt = (String)dataTransferRatedPre.get(subSysName);
		String oldTransCntUp = (String)dataTransferRateUpdPre.get(subSysName);
		System.err.println("intervalIndex: "+intervalIndex+" sub system Name: "+subSysName);
		System.err.println("dataTransferRate:       "+newTransCnt);
		System.err.println("dataTransferRateUp:     "+newTransCntUp);
		System.err.println("dataTransferRate_Pre:   "+oldTransCnt);
		System.err.println("dataTransferRateUp_Pre: "+oldTransCntUp);
    	// A missing or non-numeric counter throws here, before any aggregate is touched.
    	double transRateCnt = Double.valueOf(newTransCnt).doubleValue();
		double transRateCntUp = Double.valueOf(newTransCntUp).doubleValue();
		// A subsystem absent from the previous sample has no stored counter, so its current counter
		// is stored here as the baseline for the next interval and this parse then throws. The
		// caller logs it and goes on with the other subsystems.
		if (oldTransCnt == null || oldTransCntUp == null) {
			dataTransferRatedPre.put(subSysName, newTransCnt);
			dataTransferRateUpdPre.put(subSysName, newTransCntUp);
		}
		double transRateCnt_Pre = Double.valueOf(oldTransCnt).doubleValue();
		double transRateCntUp_Pre = Double.valueOf(oldTransCntUp).doubleValue();
		
		// For example, a previous counter of 1000, a current counter of 4000 and freq 5 give (4000
		// - 1000) / 300 = 10.0 per second.
		if (transRateCnt >= transRateCnt_Pre) 
			transCnt = ((transRateCnt - transRateCnt_Pre)/(freq * 60));
		else if (transRateCnt < transRateCnt_Pre){
			transCnt = transRateCnt/(freq * 60);
			System.err.println("dataTransferRate current is smaller than dataTransferRate previous");
			System.err.println("reset the dataTransferRate and dataTransferRateUp to the current counter rate");
			Object EArgs[] = new Object[2];
	        EArgs[0] = subSysName;
	        EArgs[1] = new Double(transRateCnt);
	        pmMsg.writeLog('E', "saveMtSubTanksInfo", getClass().getName(), "GPC003806I", EArgs);
		}  
		// Same rule for the update counter, logged under its own message ID.
		if (transRateCntUp >= transRateCntUp_Pre)
			transCntUp = ((transRateCntUp - transRateCntUp_Pre)/(freq * 60));
		else if (transRateCntUp < transRateCntUp_Pre){
			transCntUp = transRateCntUp/(freq * 60);
			System.err.println("dataTransferRate current is smaller than dataTransferRate previous");
			System.err.println("reset the dataTransferRate and dataTransferRateUp to the current counter rate");
			Object EArgs[] = new Object[2];
	        EArgs[0] = subSysName;
	        EArgs[1] = new Double(transRateCntUp);
	        pmMsg.writeLog('E', "saveMtSubTanksInfo", getClass().getName(), "GPC003807I", EArgs);
		}

         
		// round off values
	    transCnt = roundOff(transCnt,100);
		// Both rates keep two decimals; see roundOff for how digits are dropped.
		transCntUp = roundOff(transCntUp,100);

		
        // check for exception before insert into DB 	
		String isException = THRES_NONE_CKECKED;
		String isExceptionUp = THRES_NONE_CKECKED;
		// With no thresholds loaded, both results stay B, so THRESHOLDS is stored as BB and
		// ISEXCEPTION as 0.
		if (PMSFSPManagerThreadS.npThreshold != null) {
			String deviceSub = "sub system name: "+subSysName;
			isException = checkThresholds("DATA_TRANS_RATE_MT", devSN, transCnt, deviceSub);  //'W' or 'C' or 'B' or 'N'
			isExceptionUp = checkThresholds("DATA_TRANS_RATE_UP_MT", devSN, transCntUp,deviceSub);  //'W' or 'C' or 'B' or 'N'
		}
		// Two letters, with the activity result first; for example, W and N give WN.
		String threshold = isException + isExceptionUp;
		String isExcept = DEFAULT_ISEXCEPTION;
		//NPMETASERVER
		if (isException.equals("W")|| isExceptionUp.equals("W")
			|| isException.equals("C")|| isExceptionUp.equals("C")) 
			isExcept = GET_EXCEPTION;
		
		// The baseline moves to the current counter before the insert, so a failed insert does not
		// make the next interval span two periods.
		dataTransferRatedPre.put(subSysName, newTransCnt);  //use the newTransCnt to save the old trans cnt
		dataTransferRateUpdPre.put(subSysName, newTransCntUp);
		//find the max and min values for NPDEVICE_MSERVERID
		if (subTankIndex == 0) {
			// On the first subsystem of the interval, the minima are seeded with its rates and it
			// becomes the max holder for both metrics. Because the maxima start at 0 from the
			// reset, the first subsystem stays the holder when every rate is 0.
			minDataTransRate = transCnt;  
			minDataTransRateUp = transCntUp;
			subSystemName = subSysName;
			subSystemNameUp = subSysName;
		}
		// The totals include this subsystem even if its insert later fails.
		totalDataTransRate = totalDataTransRate + transCnt;
		if (transCnt > maxDataTransRate){  
			maxDataTransRate = transCnt;
			subSystemName = subSysName;  // find out the max sub system name
		}
		if (transCnt < minDataTransRate) {
			minDataTransRate = transCnt;
		}
		
		totalDataTransRateUp = totalDataTransRateUp + transCntUp;
		if (transCntUp > maxDataTransRateUp) {
			maxDataTransRateUp = transCntUp;
			subSystemNameUp = subSysName;  // find out the max sub system name for transCntUp
		}
		if (transCntUp < minDataTransRateUp) {
			minDataTransRateUp = transCntUp;
		}
		
		Vector values = new Vector(14);
		values.removeAllElements();
		values.addElement(new Integer(taskSeq));
        values.addElement(new java.sql.Date(current.getTime()));
		values.addElement(new java.sql.Time(current.getTime()));
		values.addElement(devSN);
		values.addElement(temp.get("SystemName"));  // subsystemname or Metaserver Name
		values.addElement(new Integer(freq * 60));
        values.addElement(new Double(transCnt));
		values.addElement(new Double(transCntUp));
		// Buffer counts must parse as int; a bad value propagates to extractData after finally
		// drops the connection.
		values.addElement(new Integer((String)temp.get("TotalBuffers")));
		values.addElement(new Integer((String)temp.get("CleanBuffers")));
		values.addElement(new Integer((String)temp.get("DirtyBuffers")));
		values.addElement(new Integer((String)temp.get("FreeBuffers")));
		values.addElement(threshold );
		values.addElement(isExcept);
			System.err.println("**** insert into NPMETASERVER subTankIndex: "+subTankIndex);
			db.dbInsert(NPMETASERVER, npmetaserverColumnList, values);
			// Counted only after a successful insert. If an earlier subsystem failed before this
			// point, the next one is treated as first and reseeds the minima.
			subTankIndex++;  // increase the tank index
			System.out.println("subTankIndex: "+subTankIndex);
	   	} catch (DBException e) {
			if (db != null) {
			    // Rollback the failed transaction
			    db.dbCommit(false);
			}
     		setMessageID("GPC003802E");
			System.err.println("DB Exception: inserting sub system data in NPMETASERVER "
		                     +"with deviceSN: "+devSN +" subSystemName: "+ subSysName
		                     +"taskSeq # "+taskSeq+" Task Name: "+taskName); // debug
	        Object EArgs[] = new Object[3];
	        EArgs[0] = NPMETASERVER;
	        EArgs[1] = devSN;
	        EArgs[2] = subSysName;
	        pmMsg.writeLog('E', "saveMtSubTanksInfo", getClass().getName(), "GPC003802E", EArgs);
	        pmMsg.writeTrace("saveMtSubTanksInfo", getClass().getName(), e);
			e.printStackTrace();
			return -2;
		} finally {
	    	if (db != null) {
				try{
					db.dbDrop();
					db = null;
				} catch(Exception e){
					System.err.println("Error in PMSFSPManagerThreadS.saveMtSubTanksInfo() droping db connection");
				}
			}  
	    }
		return 0;
	}
    /* update master tank */
	private int saveMTankInfo(Hashtable temp) throws Exception{
        // Inserts the NPDEVICE row from the interval aggregates and the system-wide counters.
        // Returns -1 when no connection could be opened, -2 when the insert fails, and 0
        // otherwise.
        int rc = 0;
	    try { 
			db = APIFactory.getDatabase(true);
		} catch (DBException e) {
			setMessageID("GPC003803E");
			System.err.println("DB Exception: An exception occurs when connecting to Database table "+NPDEVICE);  // debug
	        Object EArgs[] = new Object[1];
	        EArgs[0] = NPDEVICE;
	        pmMsg.writeLog('E', "saveMTankInfo", getClass().getName(), "GPC003803E", EArgs);
	        pmMsg.writeTrace("saveMTankInfo", getClass().getName(), e);
			e.printStackTrace();
			return -1;
		}
		int freq = Integer.valueOf(devConf.getFrequency());
		String devSN = devConf.getDeviceId();
		try {
		Vector values = new Vector(16);
		values.removeAllElements();
		values.addElement(new Integer(taskSeq));
		values.addElement(new java.sql.Date(current.getTime()));
		values.addElement(new java.sql.Time(current.getTime()));
		values.addElement(devSN);
		values.addElement(temp.get("SystemName"));  // SystemName
		values.addElement(new Integer(freq * 60));
        values.addElement(new Double(totalDataTransRate));
		values.addElement(new Double(avgDataTransRate));
		values.addElement(new Double(maxDataTransRate));
		values.addElement(new Double(minDataTransRate));
		values.addElement(new Double(totalDataTransRateUp));
		values.addElement(new Double(avgDataTransRateUp));
		values.addElement(new Double(maxDataTransRateUp));
		values.addElement(new Double(minDataTransRateUp));
		// The system-wide counters are stored as read, not converted to rates, and must parse as
		// int.
		values.addElement(new Integer((String)temp.get("TotalSystemMetaActivity")));
		values.addElement(new Integer((String)temp.get("TotalSystemMetaUpdateActivity")));
			db.dbInsert(NPDEVICE, npdeviceColumnList, values);
	   	} catch (DBException e) {
			if (db != null) {
			    // Rollback the failed transaction
			    db.dbCommit(false);
			}
     		setMessageID("GPC003801E");
			System.err.println("DB Exception: inserting master tank data in NPDEVICE with deviceSN: "
		                     +devSN +"taskSeq # "+taskSeq+" Task Name: "+taskName); // debug
	        Object EArgs[] = new Object[2];
	        EArgs[0] = NPDEVICE;
	        EArgs[1] = devSN;
	        pmMsg.writeLog('E', "saveMTankInfo", getClass().getName(), "GPC003801E", EArgs);
	        pmMsg.writeTrace("saveMTankInfo", getClass().getName(), e);
			e.printStackTrace();
			return -2;
		} finally {
	    	if (db != null) {
				try{
					db.dbDrop();
					db = null;
				} catch(Exception e){
					System.err.println("Error in PMSFSPManagerThreadS.saveMTankInfo() droping db connection");
				}
			}  
	    }
		return 0;
	}
	
	/* save max subsystem info to NPDEVICE_MSERVERID */
	private int saveMaxSTankInfo(String key, String subSystemName) throws Exception{
        // Inserts one row naming the subsystem that holds the maximum for metric key. extractData
        // calls it once per metric per interval. Returns -1 when no connection could be opened, -2
        // when the insert fails, and 0 otherwise.
        int rc = 0;
	    try { 
			db = APIFactory.getDatabase(true);
		} catch (DBException e) {
			setMessageID("GPC003803E");
			System.err.println("DB Exception: An exception occurs when connecting to Database table "+NPDEVICE_MSERVERID);  // debug
	        Object EArgs[] = new Object[1];
	        EArgs[0] = NPDEVICE_MSERVERID;
	        pmMsg.writeLog('E', "saveMaxSTankInfo", getClass().getName(), "GPC003803E", EArgs);
	        pmMsg.writeTrace("saveMaxSTankInfo", getClass().getName(), e);
			e.printStackTrace();
			return -1;
		}
		int freq = Integer.valueOf(devConf.getFrequency()).intValue();
		String devSN = devConf.getDeviceId();
		
		Vector values = new Vector(7);
		values.removeAllElements();
		values.addElement(new Integer(taskSeq));
		values.addElement(new java.sql.Date(current.getTime()));
		values.addElement(new java.sql.Time(current.getTime()));
		values.addElement(devSN);
		values.addElement(subSystemName);
		values.addElement(key);  // METRIC_ID
		values.addElement(MAX_METRICTYPE);
	 	try{
			db.dbInsert(NPDEVICE_MSERVERID, npDeviceMServerIDColumnList, values);
	   	} catch (DBException e) {
			if (db != null) {
			    // Rollback the failed transaction
			    db.dbCommit(false);
			}
     		setMessageID("GPC003800E");
			System.err.println("DB Exception: inserting Max value in NPDEVICE_MSERVERID with metricID: "+key 
		                      +" subSystemName: "+ subSystemName
		                      +"taskSeq # "+taskSeq+" Task Name: "+taskName); // debug
	        Object EArgs[] = new Object[3];
	        EArgs[0] = NPDEVICE_MSERVERID;
	        EArgs[1] = key;
	        EArgs[2] = devSN;
	        pmMsg.writeLog('E', "saveMaxSTankInfo", getClass().getName(), "GPC003800E", EArgs);
	        pmMsg.writeTrace("saveMaxSTankInfo", getClass().getName(), e);
			e.printStackTrace();
			return -2;
		} finally {
	    	if (db != null) {
				try{
					db.dbDrop();
					db = null;
				} catch(Exception e){
					System.err.println("Error in PMSFSPManagerThreadS.saveMaxSTankInfo() droping db connection");
				}
			}  
	    }
		return 0;
	}
	
	private int getTaskStatus() {
    	// Reads this task's current status from the bean registered under taskName in
    	// PmgrApplication.nptasks. processTicket calls this at several points, so a status change
    	// takes effect at the next check.
    	int status = 0;
        Database db = null;
        PMPerfCollectorBean nptask = null;
 		nptask = (PMPerfCollectorBean) (PmgrApplication.nptasks.get(taskName));
 	    status = nptask.getStatus();  // check task status
	    return status;
  	}
	/* get sequence number for device  */
    public int querySequenceNumber(String tableName, String keyValue) {
    	// Returns the highest I_TASK_SEQ_IDX stored for keyValue, or 0 when there is none. Returns
    	// -1 when no connection could be opened and -2 when the query fails.
    	int seqNumber = -1;
    	try {
			db = APIFactory.getDatabase(true);
		} catch (DBException e) {
			setMessageID("GPC003804E");
			System.err.println("DB Exception: An exception occurs when connecting to Database table "+tableName);  // debug
	        Object EArgs[] = new Object[1];
	        EArgs[0] = tableName;
	        pmMsg.writeLog('E', "querySequenceNumber", getClass().getName(), "GPC003804E", EArgs);
	        pmMsg.writeTrace("querySequenceNumber", getClass().getName(), e);
			e.printStackTrace();
			return -1;
		}
        String requestedColumn = "max(I_TASK_SEQ_IDX)";
		// quotes in the key are doubled so the value stays inside the SQL literal
		String whereClause = "where DEVICE_SN='"+String.valueOf(keyValue).replace("'", "''")+"'";
		Vector tables = new Vector(1);
		tables.addElement(tableName);
		Vector columns = new Vector(1);
		columns.addElement(requestedColumn);
		Vector queryRc = null;
		int    value   = 0;
		try{
			queryRc = db.dbQuery(tables, columns, whereClause);
 			// MAX over no rows returns one row holding NULL, so null is checked as well as an
 			// empty result.
 			if (queryRc == null || queryRc.size() == 0 || ((Vector)queryRc.elementAt(0)).elementAt(0) == null){
 				return 0;
 			}
 			// The cast expects the driver to return an Integer; any other type throws, which
 			// reaches extractData as 3703.
 			Integer seqNoReturn = (Integer)((Vector)queryRc.elementAt(0)).elementAt(0);
 			value = seqNoReturn.intValue();
		} catch (DBException e) {
			setMessageID("GPC003803E");
			System.err.println("DB Exception: while trying to get task sequence for clusterID "+keyValue+" from table "+tableName);  // debug
	        Object EArgs[] = new Object[2];
	        EArgs[0] = keyValue;
	        EArgs[1] = tableName;
	        pmMsg.writeLog('E', "querySequenceNumber", getClass().getName(), "GPC003803E", EArgs);
	        pmMsg.writeTrace("querySequenceNumber", getClass().getName(), e);
			e.printStackTrace();
			return -2;
        } finally {
            if (db != null) {
                try {
                    db.dbDrop();
                    db = null;
                } catch (Exception e) {
                    System.err.println("Error in PMSFSPManagerThreadS.querySequenceNumber() droping db connection");
                }
            }
        }
        return value;
	}
	
	public String checkThresholds(String threshold, String devSN, double transCnt,String deviceSub) {
		// Returns C, W, N or B. B is returned when checking is off for this metric and device,
		// when the metric name is unknown, or when an exception occurs before a result is set.
		// Critical is tested first: with W at 50 and C at 100, a rate of 120 gives C, 70 gives W
		// and 30 gives N.
		System.err.println("*** Entered  PMSFSPManagerThreadS.checkThresholds() ***");  
		System.out.println("*** Entered  PMSFSPManagerThreadS.checkThresholds() ***");
		String threshResult = THRES_NONE_CKECKED;  //default
		boolean checkCrit    = false;
		boolean checkWarn    = false;
		double diff = 0.0;
		try {
			 if ( PMSFSPManagerThreadS.npThreshold.checking(threshold, devSN) == true ) {
				double thresW = PMSFSPManagerThreadS.npThreshold.getValue(threshold, devSN, "W");
				double thresC = PMSFSPManagerThreadS.npThreshold.getValue(threshold, devSN, "C");
				System.out.println("thresW = " + thresW + " thresC = " + thresC);	
				java.util.Date sampleTime = new java.util.Date();
				String msgTime = sampleTime.toString();
				String msgText = "SFS device S/N " + devSN + " " + deviceSub;
				if (threshold.equals("DATA_TRANS_RATE_MT")) {
					System.out.println("Checking for Metadata transaction rate");	
					if (transCnt >= thresC) {
						System.out.println("statistic data exceeds CRITICAL threshold for Metadata transaction rate");
						threshResult = "C";
						checkCrit = true;
						// diff carries the threshold that was crossed, and goes into the event
						// arguments.
						diff = thresC;
					} else if (transCnt >= thresW) { 
						System.out.println("statistic exceeds WARNING threshold for Metadata transaction rate");
						threshResult = "W";
						checkWarn = true;
						diff = thresW;
					} else threshResult = "N";
				} else if (threshold.equals("DATA_TRANS_RATE_UP_MT")){
					System.out.println("Checking for Metadata transaction rate for updates");
					if (transCnt >= thresC) {
						System.out.println("statistic exceeds CRITICAL threshold for Metadata transaction rate for updates");
						threshResult = "C";
						checkCrit = true;
						diff = thresC;
					} else if (transCnt >= thresW) {
						System.out.println("statistic exceeds WARNING threshold Metadata transaction rate for updates");
						threshResult = "W";
						checkWarn = true;
						diff = thresW;
					} else threshResult = "N";
				} else 
					System.out.println("Unknown threshold type specified,  "+ threshold
					                  +" do not be saved into DB");
				// Alerts are considered only when a warning or critical level was reached.
				if  ( checkCrit || checkWarn ) {
					// check if alerts enabled for this threshold
					String doAlert = PMSFSPManagerThreadS.npThreshold.toAlert(threshold,devSN.trim());
					if (doAlert != null)
						doAlert = doAlert.trim();
					// The setting C sends only critical events, and Y sends whichever of critical
					// or warning was found. N or any other value sends nothing. Each sent event is
					// also written to the log.
					if (doAlert.equals("C")) {  // C alerts on critical only
						if (checkCrit == true) {
							Double dblTransCnt = new Double(transCnt);
				            Double dblThresC = new Double(diff);
							Object EArgs[] = new Object[5];
							EArgs[0] = threshold;
							EArgs[1] = msgTime;
							EArgs[2] = dblTransCnt;
				            EArgs[3] = dblThresC;
				            EArgs[4] = msgText;
				            
							// The sender is fetched on first use and reused for later events.
							if (eventSender == null) 
				              eventSender = EventSender.getInstance();
				            eventSender.send("threshcrit", EArgs);  
							pmMsg.writeLog('I', "perfDataChg",getClass().getName(), "GPC003003I", EArgs);
				        }
					} else if (doAlert.equals("Y")){ // Y alerts on critical and warning
						Double dblTransCnt = new Double(transCnt);
			            Double dblThresD = new Double(diff);
						Object EArgs[] = new Object[5];
						EArgs[0] = threshold;
						EArgs[1] = msgTime;
						EArgs[2] = dblTransCnt;
			            EArgs[3] = dblThresD;
			            EArgs[4] = msgText;
			            if (eventSender == null) 
						   eventSender = EventSender.getInstance();
			             if (checkCrit == true) { 
							eventSender.send("threshcrit", EArgs);  
							pmMsg.writeLog('I', "perfDataChg",getClass().getName(), "GPC003003I", EArgs);
			             } else if (checkWarn == true) { 
							eventSender.send("threshwarn", EArgs);  
							pmMsg.writeLog('I', "perfDataChg",getClass().getName(), "GPC003002I", EArgs);
			             }
					} else if (doAlert.equals("N")){ // N is for no alert
			        }
				}
	        }
	    } catch (Exception e) {
	    	// Any exception is logged, and the result set so far is still returned.
	    	setMessageID("GPC003805E");
	    	System.err.println("Exception in checking threshold: "+e);
	        Object EArgs[] = new Object[2];
	        EArgs[0] = threshold;
	        EArgs[1] = devSN;
	        pmMsg.writeLog('E', "checkThresholds", getClass().getName(), "GPC003805E", EArgs);
	        pmMsg.writeTrace("checkThresholds", getClass().getName(), e);
			e.printStackTrace();
        }
		System.err.println("*** Exit  PMLSPManagerThreadS.checkThresholds() ***");  
		System.out.println("*** Exit  PMLSPManagerThreadS.checkThresholds() ***");
		return  threshResult;
	}
	
   private double roundOff(double value,int decPoint){
   	// Multiplies, casts to int and divides back, so digits past decPoint are dropped toward zero:
   	// 5.339 with 100 becomes 533 and then 5.33, and -1.237 becomes -1.23. Values above
   	// Integer.MAX_VALUE / decPoint saturate at the int limit.
   	int HigherDecimal = (int) (value*decPoint); //move number decimals if required ;
	double roundOfVal = ((double)HigherDecimal)/decPoint ;
   	return roundOfVal;
   }
   
   /**
    * Sets D_TASK_DATE and T_TASK_TIME on this device's row whose queryColumn equals ruleId to the current
    * sample time, so the cluster row reflects the latest interval. A DB failure rolls back and is
    * rethrown.
    */
   private boolean updateConfigTable(String tableName, String queryColumn,int ruleId) throws Exception {
		// Uses a local handle, so the shared db field used by the save methods is left alone.
		Database  db          = null;
		boolean   updated     = false;
        System.err.println("in updateConfigTable  "+ tableName);  // debug
		
		// A connection failure is rethrown as a plain Exception; extractData catches and logs it.
		try { db = APIFactory.getDatabase(true);
		} catch (DBException e) {
		   setMessageID("GPC003803E");
	       System.err.println("update "+tableName+" Catch exception from connecting to dbe");  // debug
	       Object EArgs[] = new Object[1];
	       EArgs[0] = null;
	       pmMsg.writeLog('E', "updateConfigTable", getClass().getName(), "GPC003803E", EArgs);
		   e.printStackTrace();
		   throw new Exception(e.toString());
		}
		String clause = "where "+queryColumn+"="+ruleId;
		System.out.println("whereClause="+clause);  // debug
        Vector tables = new Vector(1);
        tables.addElement(tableName);
        Vector value = new Vector(1);
        value.addElement(new Integer(ruleId));
        Vector queryRc = null;
		try{
			// The query is used only to learn whether a row matches; its rows are only printed.
			queryRc = db.dbQuery(tables,value,clause);
	        System.out.println( " ****** > "+queryRc );  // debug
			if (queryRc.size() > 0) {   
				java.sql.Date cur  = new java.sql.Date(current.getTime());
				java.sql.Time curTime = new Time (current.getTime()); 
                String dateStr = cur.toString();
				String timeStr = curTime.toString();
				// The date and time strings come from java.sql.Date and Time toString in
				// yyyy-mm-dd and hh:mm:ss form. The device ID is bound as the parameter, so only
				// this device's row for that sequence changes.
				String stmtStr = "update "+ tableName +" set "
				                       +"D_TASK_DATE='"+dateStr+"', "+
					                   "T_TASK_TIME='"+timeStr+"' "
					                  +" where I_TASK_SEQ_IDX="+ruleId+" and DEVICE_SN=?";
				System.out.println("stmtStr="+stmtStr);
				Vector keys = new Vector(1);
				keys.addElement(devConf.getDeviceId());
				int dbUpdate = db.dbUpdate(db.dbPrepStatement(stmtStr), keys);
				System.out.println("dbUpdate return ctr="+dbUpdate);
			} else {
				System.err.println("update "+tableName +" no record for query "+queryColumn+" value="+ruleId);  // debug
		    }
		} catch (DBException e) {
			//Rollback the failed transaction
			   if (db != null) {
			       db.dbCommit(false);
			   }
			// An empty ID is ignored by setMessageID, so the recorded ID stays as it was.
			setMessageID("");
			e.printStackTrace();
			throw new Exception(e.toString());
		} finally {
			if (db != null) {
				try{
					db.dbDrop();
				} catch(Exception e){
					System.err.println("Error in PMSFSPManagerThreadS.updateConfigTable() droping db connection");
				}
			}
		}
		// updated is not assigned after its initial false; extractData ignores the result.
		return updated;
	}
      public String getMessageID()
    {
        return messageID;
    }

    public void setMessageID(String messageID)
    {
        // Stores the ID only while none is recorded and the new one is ten characters long after
        // trimming. Later or blank IDs are dropped, and messageID is never reset, so it keeps the
        // first ID for this instance's life.
        if(this.messageID.length() == 0 && messageID.trim().length() == 10) {
           this.messageID = messageID;
           System.err.println("setMessageID = "+this.messageID);
        }
     }

}
