/*
 * Runs one ESS statistics collection for each ticket on a worker thread. processTicket unpacks a
 * positional request Vector and has CIMPMESPManagerS extract configuration data, then opens a CIM
 * connection through CIMPMESSCIMMethodsCall and runs the collection. Most outcomes become a ticket
 * status, a device status of ABORTED or CANCELED with a message ID, and an end notice to the
 * CIMPMESSPerformanceTask taken from the request. The finally block drops the database connection,
 * stops collection if it is still on, and closes the CIM connection, while setMessageID keeps only
 * the first message ID accepted for a ticket.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.tickettaker.Ticket;
import com.ibm.storage.pmutil.tickettaker.WorkThread;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 *
 * <code>CIMPMESSPManagerThreadS</code> This class handles ESS statistical
 * collection runs.
 */
public class CIMPMESSPManagerThreadS extends WorkThread implements Serializable,PMCollectorConstants
{
	  /**
	   * A constant true, so every debug print in this class always runs.
	   */
	  private static final boolean pDebug = true;

    public static final String copyright = "(c) Copyright IBM Corporation 2003";

    /**
     * Holds request element 2 as text, used only in the trace log arguments.
     */
    private String taskID = "";
    /**
     * Replaced from the ticket at each processTicket call.
     */
    private PMGRMessagesUtil PMGRMsg = null;
	Object[] mobj=null;

	/**
	 * Passed as the device type on every setDeviceStatus call.
	 */
	static final String deviceType = "ESS";
    /**
     * Assigned only when configuration extraction returns 0, and not cleared at the start of a
     * ticket; the finally block uses it to stop collection and close the connection.
     */
    private CIMPMESSCIMMethodsCall cm = null;
    private boolean startPerfOn= false;
    private CIMPMESSPerformanceTask perfTask  = null;
    private String messageID = "";


    /**
     * Gets its inputs only from the ticket's request Vector and reports only through
     * ticket.setStatus, PMCollectorUtil.setDeviceStatus and perfTask.notifyThisDeviceEnd, with "Y"
     * passed for every outcome except success.
     */
    public void processTicket( Ticket ticket )
    {
    	 if(pDebug) System.err.println("Entered  PCIMMESSPManagerThreadS.processTicket() *****");
        messageID = "";
        // The ticket must be a CIMPMESSPManagerTicketS, otherwise this cast throws
        // ClassCastException.
        CIMPMESSPManagerTicketS mt = ( CIMPMESSPManagerTicketS ) ticket;
        Vector request = ( Vector ) mt.getRequest();
        PMGRMsg = mt.PMGRMsg;
        CIMPMESPManagerS c = null;
        Database aPb = null;
        String errorMsg = null;
        String throwable = null;

        // Elements 0 through 10 and 14 are read before the try, so a missing or wrongly typed
        // entry is thrown out of processTicket, not handled by the catch blocks below.
        String deviceIP = ((String) request.elementAt( 0 )).trim();
        String deviceName = ((String) request.elementAt( 1 )).trim();

        Integer taskIDint = ( Integer ) (request.elementAt( 2 ) );
        taskID = taskIDint.toString();

        String deviceGroup = ((String) request.elementAt( 3 )).trim();
        String pmFreq = ((String) request.elementAt( 4 )).trim();
        String pmDuration = ((String) request.elementAt( 5 )).trim();

        String icatIP = ((String) request.elementAt( 6 )).trim();
         String icatUserName = ((String) request.elementAt( 7 )).trim();
        String icatPassword = ((String) request.elementAt( 8 )).trim();

		String certPortStr =  ((String) request.elementAt( 9 )).trim();
		int timeInterval = ((Integer) request.elementAt(10)).intValue();

        boolean sslEnabled = false;
		 // Any value equal to "https", ignoring case and surrounding spaces, turns SSL on;
		 // anything else leaves it off.
		 String sslConnStr = (String) (request.elementAt( 14 ));
		 sslConnStr = sslConnStr.trim();
		 if(sslConnStr.equalsIgnoreCase("https"))
		 {
			sslEnabled= true;
		 }


        try
        {
	        // perfTask is a field, so the catch blocks below can still notify it after this point.
	        perfTask  = (CIMPMESSPerformanceTask )  ( request.elementAt( 11 ) );
	        String driverVer = ((String) request.elementAt( 12 )).trim();
			int certTimeout = ((Integer) request.elementAt( 13 )).intValue();
			int aTaskID = taskIDint;

			if( PMGRMsg.isTraceEnable())
			{
					mobj = new Object[]{new String("processTicket"), deviceGroup, taskID};
				PMGRMsg.writeLog('I', "processTicket", this.getClass().getName(), "GPC003206T", mobj);
			}
             mobj = new Object[]{ deviceName, deviceIP };
             PMGRMsg.writeLog('I', "processTicket", this.getClass().getName(), "GPC003415I", mobj);

	     	c = new CIMPMESPManagerS( deviceGroup, aTaskID, PMGRMsg, deviceName, deviceIP, certTimeout);



		   aPb  = APIFactory.getDatabase(false);
		  // extractConfigData takes the interval as text, so 900 becomes "900".
		  String interval = (new Integer(timeInterval)).toString();
		   // Starts at 9 so that when extractConfigData throws, the collection branch is skipped
		   // and the final else branch runs as well, keeping the ticket status set by the catch.
		   int retVal = 9;
		   boolean extractFailed = false;
		   try{
		   		 retVal = c.extractConfigData(aPb, icatIP,  icatUserName,  icatPassword, certPortStr, interval,  sslEnabled, driverVer);
		   }catch(Exception eECC){ //continue run pm
		   	 setMessageID(c.getMessageID());
		   	 eECC.printStackTrace();
		   	 errorMsg = deviceIP + " Fail to get configuration data for ESS IP "+deviceIP;
		   	 if(pDebug) System.err.println(errorMsg);
		   	 System.out.println(errorMsg);
		   	 ticket.setStatus( 3,new Throwable(errorMsg ));
		   	 extractFailed = true;
		   	 setMessageID( "GPC003989E" );
		   	 PMCollectorUtil.setDeviceStatus(deviceGroup, deviceName, deviceType, "ABORTED", getMessageID());
		   }
		   // Collection runs only when extraction returns exactly 0; any other value, including
		   // the initial 9 left after an exception, goes to the final else branch.
		   if(retVal == 0) {
			   //new constructor of CIM method call
		   	 if(pDebug) System.out.println(deviceIP+" Begin to call constructor CIMPMESSCIMMethodsCall");
		   	 cm = new CIMPMESSCIMMethodsCall( icatIP, icatUserName, icatPassword, certPortStr, timeInterval, sslEnabled, aTaskID,  PMGRMsg, certTimeout);

			   //If unable to connect to icat, report the device as aborted
			   if(pDebug) System.out.println(deviceIP+" Begin to connect to icat IP"+icatIP);
			   if(!cm.connectToIcat() ) {
				// The collector's ID, if present, takes precedence over GPC004113E. Collection is
				// only attempted when the connection succeeded.
				setMessageID( cm.getMessageID() );
				setMessageID( "GPC004113E" );
				errorMsg = deviceIP +" Unable to connect to icat";
				if(pDebug) System.out.println(errorMsg);
				ticket.setStatus( 2, new Throwable( errorMsg ) );
				PMCollectorUtil.setDeviceStatus( deviceGroup, deviceName, deviceType, "ABORTED", getMessageID());
				perfTask.notifyThisDeviceEnd(deviceIP, "Y");

			   } else {//end of unable to connect to icat

			   //execute the pmcommand to retrieve statistics data
			   if(pDebug) System.out.println(deviceIP+" Begin to call StartPerfCollect()");
			   // Reset so that outcomes not listed in the switch below leave collection marked as
			   // off.
			   startPerfOn = false;
			   retVal =  cm.startPerfCollect(deviceName, pmFreq, pmDuration, deviceIP , perfTask );
			   setMessageID(cm.getMessageID());
			   if(pDebug) System.out.println(deviceIP+" End calling  StartPerfCollect() with retValue = "+retVal);

			   // For these codes the collector reports whether statistics were switched on. Every
			   // case falls through to the default break, so codes 3 and 5 leave startPerfOn false
			   // here, though the finally block reads it again.
			   switch(retVal) {
					case 0:
					case 1:
					case 2:
					case 4:
					case 7:
						startPerfOn = cm.getStartPerfOn();
						if(pDebug) System.out.println(deviceIP+" End calling  StartPerfCollect() with retValue = "+retVal+" startPerfOn="+startPerfOn);
					default:
					break;
				}



			  if(retVal == 0){
				 ticket.setStatus( 1 );
				 perfTask.notifyThisDeviceEnd(deviceIP, "N");
				}
			  else if(retVal == 1){//no statistic data
					throwable = deviceIP + " Sucessfully start data collection, but No statistic data";
			      if(pDebug) System.out.println(throwable);
				  ticket.setStatus( 2, new Throwable( throwable ) );
			      perfTask.notifyThisDeviceEnd(deviceIP, "Y");
					setMessageID( "GPC003463E" );
					PMCollectorUtil.setDeviceStatus(deviceGroup, deviceName, deviceType, "ABORTED", getMessageID());
			}
			else if(retVal == 7){//the same statistics were returned repeatedly
						throwable = deviceIP + 	" Since ESS ICAT continuously provides same set of performance statistics data every frequency, there could be partial data were saved.";
			      if(pDebug) System.out.println(throwable);
				  ticket.setStatus( 2, new Throwable( throwable ) );
			      perfTask.notifyThisDeviceEnd(deviceIP, "Y");
					setMessageID( "GPC003468E" );
					PMCollectorUtil.setDeviceStatus(deviceGroup, deviceName, deviceType, "ABORTED", getMessageID());

			}
			  else if(retVal ==  2) {
					throwable = "**1**task canceled"+ (new Date()).toString();
				  ticket.setStatus( 3,new Throwable(throwable ) );
			      perfTask.notifyThisDeviceEnd(deviceIP, "Y");
				  if(pDebug) System.out.println(deviceIP+" "+deviceGroup+" is canceled by user ****");
				  setMessageID( "GPC003985I" );
			      PMCollectorUtil.setDeviceStatus(deviceGroup, deviceName, deviceType, "CANCELED", getMessageID());
			  }
			  else if(retVal ==  5) {
					throwable = "**2**task canceled but statistic Not on yet"+ (new Date()).toString();
				  ticket.setStatus( 3,new Throwable(throwable ) );
			      perfTask.notifyThisDeviceEnd(deviceIP, "Y");
				  if(pDebug) System.out.println(deviceIP+" "+deviceGroup+" is canceled by user ****");
				  setMessageID( "GPC003985I" );
			      PMCollectorUtil.setDeviceStatus(deviceGroup, deviceName, deviceType, "CANCELED", getMessageID());
			  }
			  else if(retVal ==  3){
					errorMsg = deviceIP + " Fail to start Data Collection for "+deviceIP;
					if(pDebug) System.err.println(errorMsg);
					if(pDebug) System.out.println(errorMsg);
					ticket.setStatus( 3,new Throwable(errorMsg) );
			      perfTask.notifyThisDeviceEnd(deviceIP, "Y");
					setMessageID( "GPC003990E" );
			      PMCollectorUtil.setDeviceStatus(deviceGroup, deviceName, deviceType, "ABORTED", getMessageID());
			  }

			  else if(retVal == 4) {
				errorMsg =  deviceIP + " Failed to retrieve statistic files for ESS "+deviceIP;
	         if(pDebug) System.err.println(errorMsg);
				if(pDebug) System.out.println(errorMsg);
				ticket.setStatus( 3 ,new Throwable(errorMsg));

			     setMessageID( "GPC003458E" );
			     PMCollectorUtil.setDeviceStatus(deviceGroup, deviceName, deviceType, "ABORTED", getMessageID());
			     perfTask.notifyThisDeviceEnd(deviceIP, "Y");
	      }//end of data retrieval from ESS statistic files

			  }//end of connected to icat
	   }else { //end of ECC success, retVal == 0
                   errorMsg = deviceIP + " Failed to retrieve configuration data for ESS "+deviceIP;
	         if(pDebug) System.out.println(errorMsg);
			     // When the catch block above has already set status 3 after an exception, it is
			     // kept. GPC003989E and ABORTED are written again, and the end notice is sent only
			     // here.
			     if (!extractFailed) ticket.setStatus( 2 ,new Throwable(errorMsg));

			     setMessageID( "GPC003989E" );
			     PMCollectorUtil.setDeviceStatus(deviceGroup, deviceName, deviceType, "ABORTED", getMessageID());
			     perfTask.notifyThisDeviceEnd(deviceIP, "Y");

		   }
			}catch (DBException edb){
					// extractConfigData's exceptions are caught by the inner handler, so this
					// handler and the next see only exceptions raised elsewhere in the try, such
					// as by getDatabase or the CIM method calls.
					if(pDebug) System.out.println(deviceIP+" extractConfigData Db exception ");
					edb.printStackTrace();
			      ticket.setStatus( 3,edb );
			      perfTask.notifyThisDeviceEnd(deviceIP, "Y");

					setMessageID( "GPC003992E" );
			      PMCollectorUtil.setDeviceStatus(deviceGroup, deviceName, deviceType, "ABORTED", getMessageID());

			}//end of catch DB error
			 catch (Exception eFT ){ //catch CIM_ERR_FAILED when get ICAT version or configuration data
				eFT.printStackTrace();
				errorMsg	= deviceIP + " catch CIM_ERR_FAILED when get ICAT version or configuration "+" set device abort ";
				if(pDebug) System.err.println(errorMsg);
				if(pDebug) System.out.println(errorMsg);
				ticket.setStatus( 3,new Throwable(errorMsg));

				perfTask.notifyThisDeviceEnd(deviceIP, "Y");

				setMessageID( "GPC003993E" );
				PMCollectorUtil.setDeviceStatus(deviceGroup, deviceName, deviceType, "ABORTED", getMessageID());

			}



			finally
			{
			  // startPerfOn is refreshed from cm only when a database connection was opened, so
			  // the stop decision below depends on that.
			  if( aPb  != null ){
				 if(cm != null) startPerfOn = cm.getStartPerfOn();
				 if(pDebug) System.out.println(deviceIP+" In finally: PCIMMESSPManagerThreadS Dropping database connection .startPerfOn="+startPerfOn);
			     aPb.dbDrop();
			     aPb = null;
			   }

				// Stops a collection that is still on, whichever branch or catch ran.
				if(startPerfOn && cm != null) {
					if(pDebug) System.out.println(deviceIP+" In finally: PCIMMESSPManagerThreadS turn off statistic collection...");
					cm.stopPerfCollect(deviceName);
				}

			   // Closes the CIM connection whether or not connectToIcat succeeded.
			   if(cm != null) cm.connectClose();

			}//end of finally

		if(pDebug) System.err.println("Debug: Exit PCIMMESSPManagerThreadS.ProcessTicket");
		if( PMGRMsg.isTraceEnable())
		{
				// taskID is passed as both the second and the third log argument.
				mobj = new Object[]{new String("processTicket"), taskID, taskID};
			PMGRMsg.writeLog('I', "processTicket", this.getClass().getName(), "GPC003207T", mobj);
		}


		return;

    } //end process ticket

	/**
	* Getter for the message ID
	*/
	public String getMessageID() {
		return messageID;
	}

	/**
	* Setter for the message ID; only the first 10-character ID is kept
	*/
	public void setMessageID(String msgID) {
	    // Trimming only applies to the check; the stored value keeps its spaces. A null msgID
	    // throws NullPointerException. processTicket clears messageID at the start of each ticket, so
	    // once one ID is accepted, later calls during that ticket have no effect.
	    if ((messageID.length() == 0) && (msgID.trim().length() == 10)){
	        // For example, after "GPC003989E" is stored, a later call with "GPC003458E" leaves
	        // messageID unchanged.
	        messageID = msgID;
	        if(pDebug) System.err.println("setMessageID = "+messageID);

	    }
	}

}
