/*
 * Runs one performance collection request for a DS device, which the request vector describes. It
 * first uses a DSPManagerS to extract configuration data. Only if that returns 0 does it build a
 * DSHandlerCall to collect statistics over the given start and end times. Each outcome becomes a
 * ticket status, and failures and cancellation also get a message ID and a device status through
 * PMCollectorUtil. The instance fields deviceIp, taskID, messageID, dsHandler and perfTask are set
 * while a ticket runs and stay on the instance afterwards.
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
 * A <code>DSPManagerThreadS</code> is a worker that processes a ticket
 * containing a request for collecting performance statistic data 
 * from an ESS device.
 */

public class DSPManagerThreadS extends WorkThread implements Serializable, PMCollectorConstants    
{
	public static final String copyright = "(c) Copyright Sample Vendor 2005";

	/**
	 * Replaced at the start of every processTicket call with the logger carried by that ticket.
	 */
	private PMGRMessagesUtil  PMGRMsg = null;
	
	/**
	 * Argument array for writeLog; it is rebuilt before each log call.
	 */
	Object mobj[] =null;
	private String taskID = "";
	private String deviceIp = "";
	/**
	 * Starts empty; setMessageID only accepts a value while it is still empty, so it keeps the
	 * first valid ID.
	 */
	private String messageID = "";
	/**
	 * Device type passed to every setDeviceStatus call in processTicket.
	 */
	static	final	String deviceType = "ESS";
	private DSHandlerCall dsHandler = null;
	private DSPerformanceTask perfTask = null;


	/**
	 * Request unpacking happens before the try block, so a short vector or a wrong element type
	 * throws out of the method without setting any ticket status. Return codes become ticket
	 * statuses: 0 gives 1, while "no data" results give 2. Exceptions, cancellation, retrieval
	 * failures and connection failures give 3.
	 */
	public void processTicket(Ticket tkt)
	{
		System.err.println("Entered  DSPManagerThreadS.processTicket() *****");
	
		boolean                clearDatabase = false;
		DSPManagerTicketS      ticket = (DSPManagerTicketS)tkt;
		PMGRMsg = ticket.PMGRMsg;
		Vector                 init = (Vector)ticket.getRequest();
		Database               database = null;
		
		// Request layout by index: 0 IP, 1 serial, 2 Integer task ID, 3 device name, 4 start time,
		// 5 end time, 6 user, 7 password, 8 DSPerformanceTask.
		String deviceIP = ((String)init.elementAt(0)).trim();
		
		deviceIp = deviceIP;

		String deviceSN = ((String)init.elementAt(1)).trim(); 
		Integer TaskIDint = (Integer)init.elementAt(2);
		
		taskID = TaskIDint.toString();

		String deviceName = ((String)init.elementAt(3)).trim();
		String startTimeStr = ((String)init.elementAt(4)).trim();
		String endTimeStr = ((String)init.elementAt(5)).trim();
		String userName = ((String)init.elementAt(6)).trim(); 
		String passWord = ((String)init.elementAt(7)).trim();
		
		try 
		{
			perfTask = (DSPerformanceTask)init.elementAt(8);
        	int taskID = TaskIDint.intValue();
        	
        	// Trace Log
        	if(PMGRMsg.isTraceEnable())
        	{
        		mobj = new Object[] { new String ("processTicket"), deviceName , this.taskID};
        		PMGRMsg.writeLog(
							'I',
	    					"processTicket", 
							this.getClass().getName(),
							"GPC003206T",
							mobj);
        		
        	}
			
			mobj = new Object[] { deviceSN, deviceIP};

			PMGRMsg.writeLog(
					'I',
				"processTicket", 
				this.getClass().getName(),
				"GPC003415I",
				mobj);
			
			DSPManagerS  dsPerfCollector = new DSPManagerS(deviceName,taskID,PMGRMsg,deviceSN,deviceIP,userName,passWord);
		    // The handle is used only to be released by dbDrop in the finally block.
		    database = APIFactory.getDatabase(clearDatabase);

			// start to dynamically extract configuration data
			int  retValue = 9;
			boolean extractFailed = false;
			try {
				retValue = dsPerfCollector.extractConfigData(deviceIP,deviceSN,userName,passWord);				
			}
			catch(Exception e){
				// The collector's own ID is offered first, so GPC004618E is recorded only if the
				// collector's ID was empty or not 10 characters long.
				setMessageID(dsPerfCollector.getMessageID());
				e.printStackTrace();
				String errorMsg = deviceIP+"@Exception in getting configuration data for DS";
				System.out.println(errorMsg);
				ticket.setStatus(3,new Throwable(errorMsg));
				extractFailed = true;

				setMessageID("GPC004618E");
               	PMCollectorUtil.setDeviceStatus(deviceName,deviceSN,deviceType,"ABORTED", getMessageID());
			}
			
			// Extraction finished without an exception but returned nonzero, so the ticket gets
			// status 2 and the device is ABORTED.
			if (!extractFailed && retValue != 0){
				String errorMsg = deviceIP+"@There is no records for configuration data ";
				System.out.println(errorMsg);
				ticket.setStatus(2, new Throwable(errorMsg));

				setMessageID("GPC004621E");
               	PMCollectorUtil.setDeviceStatus(deviceName,deviceSN,deviceType,"ABORTED", getMessageID());
			}
			else if (retValue == 0){
				System.out.println(deviceIP+" Begin to call constructor DSHandlerCall");

				dsHandler = new DSHandlerCall(taskID,deviceIP,deviceSN,userName,passWord,PMGRMsg);

				// if this call succeeds, the ticket is set to DONE
				System.out.println(deviceIP+"@Begin to call dsHandler.startPerfCollect()");
				
				// Only return values 0, 1, 2, 4 and 6 are handled below; any other value leaves
				// the ticket and device status untouched by this method.
				retValue = dsHandler.startPerfCollect(startTimeStr, endTimeStr, perfTask);
				
				// Recorded before the branches, so a branch's own code only takes effect when the
				// handler reported no valid ID.
				setMessageID(dsHandler.getMessageID());

				System.out.println(deviceIP+"@End calling  StartPerfCollect() with retValue = "+retValue);
				
				if(retValue==0){
					ticket.setStatus(1);
				}
				else if(retValue==1){
					String errorMsg = deviceIP+" Sucessfully start data collection, but No statistic data";
					System.out.println(errorMsg);
					ticket.setStatus(2,new Throwable(errorMsg));

						setMessageID("GPC004619E");
	               	PMCollectorUtil.setDeviceStatus(deviceName,deviceSN,deviceType,"ABORTED", getMessageID());
				}
				else if(retValue==2){
					// Cancellation still sets ticket status 3, but it marks the device CANCELED
					// rather than ABORTED.
					String errorMsg = deviceIP+"@ task canceled"+new Date().toString();

					ticket.setStatus(3, new Throwable(errorMsg));
					
					System.out.println(deviceIP+" "+deviceName+" is canceled by user ****");
					
					setMessageID("GPC003985I");
	               	PMCollectorUtil.setDeviceStatus(deviceName,deviceSN,deviceType,"CANCELED", getMessageID());					
				}
				else if(retValue==4){
					String errorMsg = deviceIP+" Failed to retrieve statistic files for DS: "+deviceIP;
					System.out.println(errorMsg);
					ticket.setStatus(3,new Throwable(errorMsg));

					setMessageID("GPC004620E");
	               	PMCollectorUtil.setDeviceStatus(deviceName,deviceSN,deviceType,"ABORTED", getMessageID());
				}

				else if(retValue==6){
					String errorMsg = deviceIP+" Failed to connect to DS machine"+deviceIP;
					System.out.println(errorMsg);
					ticket.setStatus(3,new Throwable(errorMsg));

					setMessageID("GPC004600E");
	               	PMCollectorUtil.setDeviceStatus(deviceName,deviceSN,deviceType,"ABORTED", getMessageID());	
				}

			}
		
		}
		catch (DBException e){
			// Covers database errors raised by getDatabase or by the collector calls, and reports
			// GPC003992E.
			System.out.println(deviceIP+" Db exception in processTicket() ");
			e.printStackTrace();
			ticket.setStatus(3, e);

			setMessageID("GPC003992E");
           	PMCollectorUtil.setDeviceStatus(deviceName,deviceSN,deviceType,"ABORTED", getMessageID());
						
		}
		catch(Exception e){
			e.printStackTrace();
			String errorMsg = deviceIP+" :Eception in processTicket() "+e;
			System.out.println(errorMsg);
			ticket.setStatus(3,new Throwable(errorMsg));

			setMessageID("GPC004623E");
           	PMCollectorUtil.setDeviceStatus(deviceName,deviceSN,deviceType,"ABORTED", getMessageID());
		} finally {
			// Null when getDatabase threw or was never reached, so only a handle that was actually
			// obtained is dropped.
			if (database != null) {
    			database.dbDrop();
    			database = null;
			}
		}
		
		System.err.println("Debug: Exit DSPManagerThreadS.ProcessTicket");

		// Trace Log
		if(PMGRMsg.isTraceEnable())
		{
    		mobj = new Object[] {new String("processTicket"), taskID, taskID};
    		PMGRMsg.writeLog(
    				'I',
    			"processTicket", 
					this.getClass().getName(),
				"GPC003207T", 
				mobj);
		}		
	}

	public String getMessageID(){
		return messageID;	
	}
	/**
	 * Accepts the ID only while none is stored and its trimmed length is exactly 10 (for example
	 * "GPC004618E"), and stores it untrimmed. A null msgID throws NullPointerException. Nothing in
	 * processTicket resets the field, so later tickets on the same instance keep the first ID.
	 */
	public void setMessageID(String msgID){
		
		// only the first message is recorded.
		if (messageID.length()==0 && msgID.trim().length()==10){
			messageID = msgID;
			System.err.println(deviceIp+"@"+"setMessageID = "+messageID);
		}
	}
	
}
