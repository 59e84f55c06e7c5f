/*
 * Runs one performance-collection task on its own thread, which starts as soon as the task is
 * constructed. runLPtask registers a job bean under the schedule id in the shared
 * PmgrApplication.lstasks table and saves it. It then strips duplicate device beans and issues one
 * ticket per remaining device to PMLSPManagerThreadS workers through a TicketTaker. Returned
 * tickets are read until receiveTicket yields null; processReturnedTicket folds each one into the
 * success, error and message tallies. Those tallies pick the final task status, and getLSData
 * reports them to callers.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.tickettaker.Ticket;
import com.ibm.storage.pmutil.tickettaker.TicketTaker;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * LodeStone task/sub-task for collecting performance
 * data from Storage Subsystems.
 *<p>
 *<br><em>Purpose:</em> Submit data collection tickets to PMLSPManagerThreadS
 *<p>
 *<p>
 *<br><em>Description:</em> Issues one ticket per device to the
 * PMLSPManagerThreadS workers and records the outcome of the task.
 *<p>
*/

public class PMLSPerformanceTask extends Thread
implements PMCollectorConstants
{  

    private static final String  copyright =
	   "(c) Copyright Sample Vendor 2003";
     
	// Debug Flags
    private static final boolean pDebug     = true;

    //-------------------- LS STATISTICS BEGIN -----------------------//
	/*
	 * This group of variables are used to store the statistics for 
	 * LodeStone managed nodes that were collecting data from the last
	 * run of the data collector.
	 */
	private int successfulNodes = 0;
	/**
	 * Counts tickets that came back with status 1 but carried an exception; each such ticket also
	 * raises errorNodes.
	 */
	private int noData = 0;
	/**
	 * Raised for ABORTED and TIMEOUT tickets and for status-1 tickets that carry an exception;
	 * compared with numberOfServers to choose the final task status.
	 */
	private	int errorNodes = 0;
	/**
	 * Gets one text entry for each returned ticket whose status is 1, 2 or 3; getLSData hands this
	 * same Vector out under MESSAGE.
	 */
	private Vector messageVec = new Vector();
	//-------------------- LS STATISTICS END -----------------------//
	
	private String taskID = "";

    /**
     * Stored in the job bean and passed to every setTaskStatus call, so each status update is
     * tagged with this device type.
     */
    private String deviceType = "SVC";
	/**
	 * Set in runLPtask to the device count after duplicate removal; it sizes the TicketTaker,
	 * bounds the issue loop and is the target for the success and error comparisons.
	 */
	private int numberOfServers = 0;
	private int numberLSinCIM = 0;
	private int numberOfDBeansPass = 0;

	private String errmsg = "";
	private PMScheduleBean sched = null;
	private PMGRMessagesUtil PMGRMsg = null;
	/**
	 * Shared by all instances and bumped once per construction to give each thread a distinct
	 * name.
	 */
	private static int nextThreadNum = 1;
    /**
     * runLPtask replaces this with the duplicate-free array, so after that point it no longer
     * holds the array given to the constructor.
     */
    private PMDeviceAccessBean[] dbeans = null;
	private static PMDeviceAccessBean[] deviceStatOff = null;
//--------------------------------------------------------------------------

/**
 * Method:		Constructor for LodeStone data collector Task
 *
 * Description:	Stores the schedule and the device access beans
 *              and starts the thread.
 *
 * @see	com.ibm.storage.storwatch.pmgr.PMLSPerformanceTask
 *      #run()
 * @see	com.ibm.storage.storwatch.pmgr.PMScheduleBean
 *
 * @param	 PMScheduleBean sched - contains PM Collector task and subtasks
 * @param	 PMDeviceAccessBean[] dbeans - device access beans extracted
 *                                         from PMConfig file used to
 *                                         access managed device
 *
 */

    public PMLSPerformanceTask(PMScheduleBean sched,
                               PMDeviceAccessBean[] dbeans)
    {
		// Post-increment, so the first task is named PM_PMLSPerformanceTask_1 and the next one _2.
		super("PM_PMLSPerformanceTask_" + nextThreadNum++);
			
		Runtime.getRuntime().gc();
		this.sched  = sched;
		this.dbeans = dbeans;
		// PMGRMsg belongs to this instance, so each task logs through the message utility of
		// its own schedule.
		PMGRMsg = new PMGRMessagesUtil(sched.getId());

		// The thread starts here, inside the constructor, so run may begin before the caller
		// regains control; the fields are assigned first because Thread.start makes earlier writes
		// visible to the new thread.
		start ();
    }

/**
 * Method:		run
 *
 * Description:	Invokes runLPtask to kick off the performance data collection
 *
 * @param	N/A
 *
 */

	public void run()
	{	
		// The whole collection, including waiting for every ticket, runs on this task's own
		// thread.
		runLPtask(this.sched, this.dbeans);

	} // End method

/**
 * Method:		runLPtask
 *
 * Description:	Kicks off the work to collect device data.
 *              Registers the task, issues one ticket per device,
 *              processes the returned tickets and sets the final
 *              task status.
 *
 * @see	com.ibm.storage.storwatch.pmgr.PMLSPManagerThreadS
 * @see	com.ibm.storage.storwatch.pmgr.PMLSPManagerTicketS
 * @see	com.ibm.storage.storwatch.pmgr.PMScheduleBean
 *
 * @param	 PMScheduleBean sched
 * @param	 PMDeviceAccessBean[] dbeans
 *
 */
	public void runLPtask(PMScheduleBean sched, PMDeviceAccessBean[] dbeans)
    {    
        // Create task and Subtasks for LodeStone Data Collection
        //
        // Initialization
        // 
		DeviceConfiguration configuration = null;
		// Given to every device configuration as the CIMOM address.
		String localhost = "NA";
	    String userName;
	    String userPassword; 
	    String dmSVCData = "NO";
 
		// The same super-user credentials from the MDM properties are copied into every device
		// configuration as the CIMOM user and password.
		userName = PMUtil.getMDMProperty("MDM.SuperUserID");
		userPassword = PMUtil.getMDMProperty("MDM.SuperUserPassword");

        // After this block collectData is exactly "NO" or "YES": a null value or any trimmed value
        // other than "NO" becomes "YES", so " no " also yields "YES" because the match is
        // case-sensitive.
        String collectData = PmgrServlet.getProperty("lodestone.collect.data");
		if ( collectData != null )
		{
           collectData = collectData.trim();
		}
		if ( collectData == null ) 
		{ 
           collectData = "YES"; 
		} 
		else if ( !(collectData.equals("NO")) )
		{
           collectData = "YES";
		}

        // Only a value that trims to exactly "YES" turns this on; null or anything else leaves
        // "NO".
        String dmSVCCfgYesNo = PmgrServlet.getProperty
			                                   ("core.DM.SVCconfiguration");
		if ( dmSVCCfgYesNo == null ) 
		{ 
           dmSVCData = "NO"; 
		} 
		else 
		{
		   dmSVCData = dmSVCCfgYesNo.trim();
		   if ( !(dmSVCData.equals("YES")) )
		   {
			   dmSVCData = "NO";
		   }
		} 
		
		System.err.println("dmSVCData.equals=" + dmSVCData);
		
		
		int i = 0;
		
		
		// The schedule id is the key into lstasks, the prefix of the TicketTaker name and an
		// insert in every log message.
		this.taskID = sched.getId();

		// The separator returned here is used to build each output directory path below.
		PathNameAPI pathAPI = (PathNameAPI) APIFactory.getAPI("PathNameAPI"); 
        char fileSeparator = pathAPI.fileSeparator();

		
		// Cast the values
		//
        sched.getParms();
		String sampleinterval = sched.getInterval();

        String durationdata    = sched.getDuration();
		// The duration string is read as minutes: "30" gives 30 * 60 * 1000 = 1,800,000 ms. A
		// non-numeric value throws NumberFormatException, which ends the task before anything is
		// registered.
		long duration = Long.parseLong(durationdata);
		long numberOfMillisInDuration = duration * 60L * 1000L;

		boolean sayGoToCollectData = true;   
		
		// set up end-time field PMPerfCollectorBean for lodeStone ...
		
		long endMillis = System.currentTimeMillis() + 
		                                        numberOfMillisInDuration;
		Date startTime = new Date();
		Date endTime = null;        
		PMPerfCollectorBean theLSjobBean 
		                             = new PMPerfCollectorBean();
		theLSjobBean.setTaskName(this.taskID);
		// The job bean starts with status 1 and a null end time.
		theLSjobBean.setStatus(1);
		theLSjobBean.setDbeans(this.dbeans);
		 
	  	theLSjobBean.setNumberOfserver(numberLSinCIM);

	  	theLSjobBean.setDeviceType(this.deviceType);
		theLSjobBean.setDuration(durationdata); // Store as string
	  	theLSjobBean.setSampleInterval(sampleinterval);
	  	theLSjobBean.setStartTime(startTime); 
		theLSjobBean.setEndTime(endTime);
			
	  	// The bean is registered in the shared table before any ticket is issued, because
	  	// getTaskStatus reads it back at the end; an existing entry with the same id is replaced.
	  	PmgrApplication.lstasks.put(taskID,theLSjobBean);

		PMCollectorUtil.saveCollectorTask(theLSjobBean);
		
		// Taken before duplicate removal; the full-success check at the end compares against
		// numberOfServers, not this count.
		numberOfDBeansPass = this.dbeans.length;

		PMDeviceAccessBean[] unDuplicated = null;
		// From here on, this.dbeans and numberOfServers describe only the de-duplicated devices,
		// and those are the ones that receive tickets.
		unDuplicated = PMCollectorUtil.removeDuplicate(this.dbeans);
	
		// setting numberOfServers 
		numberOfServers = unDuplicated.length;
       		this.dbeans = unDuplicated;
		
		System.out.println("number of devices available to run data"+
			           " collection: "+numberOfServers);

		// Tickets are handled by PMLSPManagerThreadS workers,
		// one ticket per device
		TicketTaker mgrTaker = 
			new TicketTaker( this.taskID + ".Data-Collection:",
			    PMLSPManagerThreadS.class, 
				 numberOfServers);
      
		// Reassigned on each pass; every ticket carries the per-device vector built in the loop.
		PMLSPManagerTicketS mgrTicket = null;
		
		// Issue tickets:
  		
		// Define a ticket to hold the parms to be passed to the
		// PMLSPManagerThreadS
		Vector v = null;
		String issueDate=null;
		// Reused on every pass for the issue message; the end-of-task messages assign new
		// two-element arrays.
		Object[] messInsertArray = new Object[4];

		// Each pass builds a DeviceConfiguration, makes sure the output directories exist, packs
		// the vector [configuration, device id, per-device path] and issues one ticket.
		for ( i = 0; i < numberOfServers; i++ )
	        {
			v = new Vector();

			PMDeviceAccessBean dbean = this.dbeans[i];

	        	configuration = new DeviceConfiguration();
			configuration.setPMGRMessagesUtil(PMGRMsg);
                	configuration.setIpAddress(dbean.getDeviceIP());
               		configuration.setUserName(dbean.getDeviceUserID());
                	configuration.setPassword("none");
                	configuration.setTaskName(this.taskID);
                	configuration.setDeviceId(dbean.getDeviceId());
                	dbean.getDevicePort();
                	configuration.setCimomUser(userName);
                	configuration.setCimomPw(userPassword);
                	configuration.setCimomIp(localhost);
			// Every configuration is told the total device count after duplicate removal.
			configuration.setNumDevInTask(numberOfServers);
		        configuration.setLocalTimeZoneId();

		
			// Runs when lodestone.collect.data is "NO": the configuration is told not to collect,
			// and the flag, once false, stays false for later devices.
			if ( collectData.equals("NO") )
			{
				sayGoToCollectData = false;
                        	configuration.sayGotoCollectData 
				                      = sayGoToCollectData;
			}
			
			if ( dmSVCData.equalsIgnoreCase("YES") ) 
			{
		            configuration.setDmPropertiesFlag(true);
			}	
		        // Builds homePath/Apps/Pmgr/output/lodestone one level at a time, calling mkdir
		        // for any level that is missing; mkdir creates a single directory, so each parent
		        // must exist before its child is tried.
		        String chkHomePath = pathAPI.getHomePath() + 
				                             fileSeparator + "Apps";

		        chkHomePath += fileSeparator + "Pmgr";
		        System.out.println("chkHomePath=" + chkHomePath); 
			File chkHomeFile = new File(chkHomePath);
    		        if ( chkHomeFile.isDirectory() == false ) 
			{ 
		            System.out.println("About to create "+
				               "directory " + chkHomePath);
		            chkHomeFile.mkdir();
                            System.out.println("Directory " + chkHomePath +
		               " created");
			}
			chkHomePath += fileSeparator + "output";
			System.out.println("chkHomePath=" + chkHomePath); 
			File outputDirFile = new File(chkHomePath);
		        if ( outputDirFile.isDirectory() == false ) 
			{ 
		            System.out.println("About to create " +
                               "directory " + chkHomePath);
                    outputDirFile.mkdir();
                    System.out.println("Directory " + chkHomePath +
                           " created");
			}
             		// Keeps the .../output path so the shared lodestone directory can be rebuilt
             		// below.
             		String outputdir = chkHomePath; 
                    chkHomePath += fileSeparator + "lodestone";
	            System.out.println("chkHomePath=" + chkHomePath); 
	            File lodestoneDirFile = new File(chkHomePath);
		        if ( lodestoneDirFile.isDirectory() == false ) 
			{ 
		            System.out.println("About to create "+
					      "directory " + chkHomePath);
		            lodestoneDirFile.mkdir();
                    System.out.println("Directory " + chkHomePath +
					   " created");
			}
                    // Adds a per-device subpath, for example .../output/lodestone/<device IP>,
                    // which is sent only as the ticket's third vector element and is not created
                    // here. The configuration instead gets the shared lodestone directory.
                    chkHomePath += fileSeparator + dbean.getDeviceIP();
			String outputpath = outputdir + fileSeparator + 
				                        "lodestone";
			configuration.setOutputPath(outputpath);     
	
			configuration.setFrequency(sampleinterval);
	
			// Set configuration class for Interval
			configuration.setDuration(durationdata);

			configuration.setPort(1);

			// Turn on Trace	
			configuration.setLogMsg(true);

			// Add the configuration to the vector
			v.addElement(configuration);
 							
			//  Add device ID to the vector //
	
			v.addElement(dbean.getDeviceId());

			// Add the output path to the vector
			//
			v.addElement(chkHomePath);

 		        // The issue message carries the issue date, task id, sample interval and duration.
 		        issueDate = (new Date()).toString();
			messInsertArray[0] = new String(issueDate);
			messInsertArray[1] = new String(taskID);
			messInsertArray[2] = sampleinterval;
			messInsertArray[3] = new String(durationdata);	
                	PMGRMsg.writeLog('I',"runLPtask",
	                     this.getClass().getName(),
		                         "GPC003550I",
                             messInsertArray);	

        		// create the ticket
                        mgrTicket = new PMLSPManagerTicketS(v,
	                                        true);
			// With retry off, the ticket is not marked for retry.
			mgrTicket.setRetry(false);


            if ( PMGRMsg.isTraceEnable() )
            { 
               PMGRMsg.writeLog('I',"runLPtask",this.getClass().getName(),
                         "GPC003562T",(Object)null);
  
            }


			System.out.println("Issuing a Ticket ...");


			// issue Ticket to subTask //
            try
            {
			   // If issuing fails, the failure is logged with the device IP and that device gets
			   // no ticket, so it adds to neither the success nor the error count.
			   mgrTaker.issueTicket(mgrTicket);	
			}
			catch ( Exception e )
            {
               Object mesInsertArray[] = new Object[1];
               mesInsertArray[0] = configuration.getIpAddress();
               PMGRMsg.writeLog('E',"runLPtask",
                    this.getClass().getName(),
                         "GPC003562E",mesInsertArray);
            
			   continue;
            }
	        } // end of for
		
		// Marks the end of issuing; every ticket is issued before any is received.
		mgrTaker.finishedIssuingTickets();
		
		System.out.println("Finish issuing Tickets.");
        

	        // Receive Tickets from subTask //
	    
	    System.out.println("Start to receive ticket back ...");

		// Stops at the first null from receiveTicket. If processing a ticket throws, only a line
		// is printed and the loop goes on, so that ticket leaves the tallies unchanged.
		for ( i = 0;; i++ )
        	{

            		Ticket ticket = mgrTaker.receiveTicket();
   
            		if ( ticket == null )
            		{
			    break;
			}
	    
		        //  Process the Ticket Status //
	    
	        	try 
            		{
		    		processReturnedTicket(ticket);
				
	        	}
                	catch (Exception e)
                	{
		    		System.out.println("Unable to process " + 
					           "returned ticket");
             		}
	        
	}// end sub thread
       
		
		// Finished	

		System.out.println ("***LodeStone Total number of nodes en(dis)abled: "+
			            this.numberOfDBeansPass+", collector name: " +
					this.taskID);
		System.out.println ("***LodeStone Total number of nodes "+
	                "successfully en(dis)abled: " +
                        this.successfulNodes);
		System.out.println ("***LodeStone Total number of nodes "+
	                  "unsuccessfully en(dis)abled: " +
			 this.errorNodes);     

 		String comptime = (new Date()).toString();
		// Example with 3 devices: 3 errors takes this branch, 3 successes gives status 5, and 2
		// successes with 1 error gives status 8. With an empty device list, 0 equals 0, so that
		// case takes this branch as well.
		if ( numberOfServers == errorNodes ) 
		{
		  // Reads the status of the bean registered in lstasks; if it is 6 at this point, the task
		  // is recorded with status 4 and the cancel message, and the method returns.
		  if ( getTaskStatus() == 6 )
		  {
			PMCollectorUtil.setTaskStatus(this.taskID,4,this.deviceType);

			messInsertArray = new Object[2];
			messInsertArray[0] = new String(this.taskID);
        	    	messInsertArray[1] = new String(comptime);

                	PMGRMsg.writeLog('I',"runLPtask",
  		           this.getClass().getName(),
                           "GPC003621I",messInsertArray);

		        System.err.println("Task Canceled complete");
	                return;
		   }
		
		   // Every device failed and the bean's status was not 6, so the task is recorded with
		   // status 3.
		   PMCollectorUtil.setTaskStatus(this.taskID,3,this.deviceType);

			messInsertArray = new Object[2];
			messInsertArray[0] = new String(this.taskID);
        	    	messInsertArray[1] = new String(comptime);

                	PMGRMsg.writeLog('I',"runLPtask",
  		           this.getClass().getName(),
                           "GPC003622I",messInsertArray); 

		   System.err.println("Task aborted, no successfull "+
				       "nodes.");     
		} 
        	else if ( this.successfulNodes == 
			                    this.numberOfServers ) 
		{
			// Reached only when the successes equal every device left after duplicate
			// removal.
			PMCollectorUtil.setTaskStatus(this.taskID,5,
			              this.deviceType);

			messInsertArray = new Object[2];
			messInsertArray[0] = new String(this.taskID);
        	    	messInsertArray[1] = new String(comptime);

                	PMGRMsg.writeLog('I',"runLPtask",
  		           this.getClass().getName(),
                           "GPC003620I",messInsertArray); 

                   System.err.println("Task Finished");
		}
		else {
	
			// Reached when successes and errors are mixed, or when some devices had no ticket
			// issued or had a ticket that was not counted.
			PMCollectorUtil.setTaskStatus(this.taskID,
				      8,this.deviceType);

			messInsertArray = new Object[2];
			messInsertArray[0] = new String(this.taskID);
        	    	messInsertArray[1] = new String(comptime);

                	PMGRMsg.writeLog('I',"runLPtask",
  		           this.getClass().getName(),
                           "GPC003630I",messInsertArray); 

		        System.err.println("Task Finished");
		}

	} // End runLPtask
	
  /**
   * Casts the ticket to PMLSPManagerTicketS and updates the counters and messageVec from its
   * status. A ticket of another type throws ClassCastException, which the receive loop catches.
   */
  void processReturnedTicket(Ticket ticket) throws Exception
  {
				

    int status;

    //  casting in Ticket //

    PMLSPManagerTicketS managerTicket = 
	              (PMLSPManagerTicketS) ticket;

    if ( PMGRMsg.isTraceEnable() )
    { 
      Integer tempInteger = new Integer(managerTicket.getStatus());          
      Object[] messInsertArray = new Object[1];
      messInsertArray[0] = tempInteger;
                              
      PMGRMsg.writeLog('I',"processReturnedTicket",
                      this.getClass().getName(),
                      "GPC003563T",messInsertArray);
    
    }

    // Taken once and used as the first insert in each completion log message.
    String lsInProcess = managerTicket.getLSInProcess();
 
    Object[] messInsertArray = new Object[3];
    

	//  And what do you get ? //
    
    status = managerTicket.getStatus();

    // Only statuses 1, 2 and 3 are handled; any other value adds no count and no message, and only
    // the trace entries are written.
    switch ( status )
    {
      case 1: // OK
	
		System.out.println("For SVC " + 
			managerTicket.getLSInProcess() + " Ticket status: OK");

		// A status-1 ticket counts as a success only when no exception is attached; otherwise it
		// counts as both noData and an error.
		if ( managerTicket.getException() == null )
		{
		   this.successfulNodes++;	   
		   this.messageVec.addElement("Successfully collecting " +
	                "and saving SVC data for " + 
                     managerTicket.getLSInProcess());

		   System.out.println("Successfully collecting " +
                        "and saving SVC data for " + 
                     managerTicket.getLSInProcess());
	
		   String collectorComTime = (new Date()).toString();
		   messInsertArray[0] = lsInProcess;
        	   messInsertArray[1] = new String(taskID);
        	   messInsertArray[2] = new String(collectorComTime);


                   PMGRMsg.writeLog('I',"processReturnedTicket",
  		           this.getClass().getName(),
                           "GPC003610I",messInsertArray);
				
		} 
		else  
		{    
		   this.noData++;   
		   this.errorNodes++;
			
		   this.messageVec.addElement("No data available for"+
			       " SVC : " +managerTicket.getLSInProcess() +
			       ". "+ (managerTicket.getException()).toString());

                   System.out.println("No data available for"+
			       " SVC : " +managerTicket.getLSInProcess() +
			       ". "+ (managerTicket.getException()).toString());

		   String collectorComTime = (new Date()).toString();
        	   messInsertArray[0] = lsInProcess;
        	   messInsertArray[1] = new String(taskID);
        	   messInsertArray[2] = new String(collectorComTime);
        
                   PMGRMsg.writeLog('I',"processReturnedTicket",
  		           this.getClass().getName(),
                           "GPC003611I",messInsertArray);   
		}  

		break; 
			
       case 3: // ABORTED
     
		System.err.println("For SVC " + 
			managerTicket.getLSInProcess() + 
				" Ticket status: ABORTED");

		if ( managerTicket.getException() != null )
	  		System.out.println("Exception : " +
	   		 (managerTicket.getException()).toString() );

		this.errorNodes++;
		// If no exception is attached, string concatenation puts the word "null" into the message.
		this.messageVec.addElement(managerTicket.getException() + 
           	" for SVC " + managerTicket.getLSInProcess());
		     
				
		String collectorComTime = (new Date()).toString();
        	messInsertArray[0] = lsInProcess;
        	messInsertArray[1] = new String(taskID);
        	messInsertArray[2] = new String(collectorComTime);
        
                PMGRMsg.writeLog('I',"processReturnedTicket",
  		           this.getClass().getName(),
                           "GPC003613I",messInsertArray);    
		break; 
	           
       case 2: // TIMEOUT
   		
		System.out.println("For SVC " + 
		managerTicket.getLSInProcess() + 
				" Ticket status: TIMEOUT");
		this.errorNodes++;
		this.messageVec.addElement("Timeout for SVC "+	
		           managerTicket.getLSInProcess());
				
		String cComTime = (new Date()).toString();
        	messInsertArray[0] = lsInProcess;
        	messInsertArray[1] = new String(taskID);
        	messInsertArray[2] = new String(cComTime);
        
                PMGRMsg.writeLog('I',"processReturnedTicket",
  		           this.getClass().getName(),
                           "GPC003612I",messInsertArray);    
                
		break; 

	 }

    if ( PMGRMsg.isTraceEnable() )
    { 
        PMGRMsg.writeLog('I',"processReturnedTicket",
                      this.getClass().getName(),
                      "GPC003563T",(Object)null);
    } 
  }

  //Return LodeStone performance data
  
  public Hashtable getLSData() 
  {
	// A new table is built on each call: the counts are stored as strings, MESSAGE refers to the
	// live messageVec, and DATA is an empty Vector.
	Hashtable hashTbl = new Hashtable();
	Vector dataVec = new Vector();
	
	hashTbl.put("SUCCESSFUL",String.valueOf(successfulNodes));
	hashTbl.put("ERROR",String.valueOf(errorNodes));
	hashTbl.put("MESSAGE",messageVec);
	hashTbl.put("DATA",dataVec);
         
	return hashTbl;
  }

  private int getTaskStatus()
  {
    // Looks up the bean registered in runLPtask under this task's id and returns its current
    // status.
    Hashtable controlTbl = PmgrApplication.lstasks;
    PMPerfCollectorBean npCollectorBean = 
                  (PMPerfCollectorBean) controlTbl.get(this.taskID);
    return npCollectorBean.getStatus(); 
  }

}
