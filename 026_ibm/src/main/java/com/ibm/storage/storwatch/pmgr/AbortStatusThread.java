/*
 * Closes out the performance collectors returned by getRunningCol: each collector is written back
 * with status 3 and with start and end times, and then each of its devices is marked ABORTED. For
 * an ESS collector, a device that was RUNNING and whose machine type is neither DS8000 nor DS6000
 * also has its statistic collection stopped over a CIM connection, after its CIMOM address is
 * looked up with retries. The pass runs once, on a thread the constructor starts. Any failure,
 * including a failed CIM lookup or connect, is logged by the outer handlers and ends the pass, so
 * the remaining devices and collectors are left untouched.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class AbortStatusThread extends Thread implements PMCollectorConstants, PMServiceConstants
{
	final static String copyright = "Copyright 2003, Sample Works, All rights reserved.";
	private static final String THISCLASSNAME = "com.ibm.storage.storwatch.Pmgr.AbortStatusThread";
	private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");

	/**
	 * Holds the CIM connection for the device being cleaned up. It is reset before each attempt,
	 * so the catch block only closes a connection made in that attempt.
	 */
	private CIMPMESSCIMMethodsCall cm = null;
    /**
     * Wait between CIMOM address lookups; with 20 tries the wait can reach ten minutes before the
     * pass gives up.
     */
    private static final int HALF_MINUTE_INTERVAL = 30000;

	private static int nextThreadNum = 1;

	public AbortStatusThread()
	{
		super("PM_AbortStatusThread_" + nextThreadNum++);
		start();

	}

    public void run()
    {

		Vector vRunningCol = new Vector();
		Vector vDeviceID = new Vector();
		String sAbortStatus = "ABORTED";
		Calendar cal = Calendar.getInstance();
		String sTaskName;
		String sDeviceID;
		String sDeviceType;
		String sDuration;
		String sSampleInterval;
		String sDeviceStatus;


		Date dpStart = null;
		Date dpEnd = null;
		Date curDate = new Date();

		try
		{
			// One bean is reused for every collector; each of its fields is set again for each row
			// before addDB.
			PMPerfCollectorBean collectorBean = new PMPerfCollectorBean();
			PMCollectorData collectorData = new PMCollectorData();
			PMDeviceAccessData deviceData = new PMDeviceAccessData();

			vRunningCol = collectorData.getRunningCol();

			if (vRunningCol != null && vRunningCol.size() > 0)
			{

				for (int i = 0; i < vRunningCol.size(); i++)
				{
					// Each row holds the task name, device type, duration and sample interval at
					// indexes 0 to 3 and the start Timestamp at 5.
					Vector vTemp = (Vector) vRunningCol.elementAt(i);
					sTaskName = (String) vTemp.elementAt(0);
					sDeviceType = (String) vTemp.elementAt(1);
					sDeviceType = sDeviceType.trim();
					sDuration = (String) vTemp.elementAt(2);
					sSampleInterval = (String) vTemp.elementAt(3);


					collectorBean.setTaskName(sTaskName);
					collectorBean.setDeviceType(sDeviceType);
					collectorBean.setDuration(sDuration);
					collectorBean.setSampleInterval(sSampleInterval);
					collectorBean.setStatus(3);
					Timestamp timeStart  = (Timestamp) vTemp.get(5);


					if (timeStart != null)
					{
						cal.setTime(timeStart);
						dpStart = cal.getTime();
					} else
					{
						dpStart = null;
					}

					// Taken once at the start of run, so all collectors share the same end time.
					dpEnd = curDate;

					collectorBean.setStartTime(dpStart);
					collectorBean.setEndTime(dpEnd);

					collectorData.addDB(collectorBean);

					// Each returned row holds the device ID at index 0 and its status at index 1.
					vDeviceID = deviceData.getAccessDeviceID(sTaskName, sDeviceType);

					// Read once per collector and reused for every CIM connection made for its
					// devices.
					String sMDMUser = PMUtil.getMDMProperty("MDM.SuperUserID").trim();
					String sMDMPw = PMUtil.getMDMProperty("MDM.SuperUserPassword").trim();
					String ESS_icatIp 				= null;
					String ESS_icatPort 			= null;
					boolean ESS_icatSsl 			= true;

					for (int j = 0; j < vDeviceID.size(); j++)
					{
						Vector vTemp2 = (Vector) vDeviceID.elementAt(j);

						sDeviceID = ((String) vTemp2.elementAt(0)).trim();
						sDeviceStatus = (String) vTemp2.elementAt(1);
						sDeviceStatus = sDeviceStatus.trim();


						// A running device that is neither a DS8000 nor a DS6000
						// needs its statistic collection cleaned up.
						boolean fStatus = false;
						String sDeviceDriver = ValidateParm.getMachType(sDeviceID);


						// fStatus becomes true only for a RUNNING device of another machine type;
						// for example, a RUNNING DS8000 is only marked ABORTED and gets no CIM
						// cleanup.
						if(! sDeviceDriver.equals("DS8000") && ! sDeviceDriver.equals("DS6000"))
						{
						    if ( sDeviceStatus.equals("RUNNING"))
							{
								fStatus = true;
								System.out.println("AbortStatusThread: device Type status"+ sDeviceID+ sDeviceType+sAbortStatus);
							}
						}

						// The device is marked ABORTED before any CIM work, so a later CIM failure
						// still leaves this device's new status written.
						deviceData.put(sTaskName,sDeviceID, sDeviceType, sAbortStatus, "GPC003972I");

						// For a running ESS device, connect to ICAT and
						// turn statistic collection off.

						if (sDeviceType.equals("ESS"))
						{

							if (fStatus == true)
							{
								System.out.println("AbortStatusThread: Entry into cleanup loop");
								Vector vESSIpAndPort = null;
							    PMDMUtil dmUtil = new PMDMUtil(PMGRMsg);

								int k = 0;

								// k counts failed lookups; the first non-null result breaks out,
								// and after 20 nulls the loop ends with vESSIpAndPort still null.
								while (k < 20)
								{
								   vESSIpAndPort = dmUtil.getESSCimomIPandPort (sDeviceID);

								   if (vESSIpAndPort == null)
								   {
									 Thread.sleep (HALF_MINUTE_INTERVAL);
									 k++;
								   }
								   else
								   {
									 ESS_icatIp        = (String)vESSIpAndPort.elementAt (0);
									 ESS_icatPort      = (String)vESSIpAndPort.elementAt (1);
									 // The third element chooses SSL: any case of "https" gives
									 // true, and every other value gives false.
									 ESS_icatSsl       = ((String)vESSIpAndPort.elementAt (2)).trim ().equalsIgnoreCase ("https");

									 System.out.println("AbortStatusThread: k = "+k);
									 break;
								   }
								 }

								 // This throw skips the outer CIM try and reaches the run-level
								 // handler, ending the pass.
								 if ( vESSIpAndPort == null)
								 {
								   throw new PMESSCIMException("AbortStatusThread: Unable to get ESSCimomIPandPort ");
								 }

								Object[] args = {};
								try
								{

								    System.out.println(" (connect to icat) icatIP: " + ESS_icatIp + " icatUser: " + sMDMUser + " icatPw " + "********" + "ESS_icatNamespace: " + "\\root\\ibm" + "icatPort: " + ESS_icatPort);
									cm = null;
									// The port string is turned into an Integer; a non-numeric
									// port throws here and is caught by the handler below.
									cm = new CIMPMESSCIMMethodsCall(ESS_icatIp, sMDMUser, sMDMPw, "\\root\\ibm", new Integer(ESS_icatPort),
										ESS_icatSsl, 1, PMGRMsg, 0);

									if(! cm.connectToIcat())
									{
										 PMGRMsg.writeLog('E', "run", THISCLASSNAME, "GPC004113E", args);
										 throw new PMESSCIMException("AbortStatusThread: Unable to connect to icat");
									}

									System.out.println("AbortStatusThread: Turning off statistic collection in ICAT");
									cm.stopPerfCollect(sDeviceID);

									cm.connectClose();

								}
								catch(Exception ex)
								{
								   System.out.println("AbortStatusThread: Unable to get info from cim");

								   // Closing is attempted only when a connection object exists;
								   // errors from closing are ignored so that the original failure
								   // is the one reported.
								   if (cm != null)
								   {
									   try
									   {
										   cm.connectClose();
									   }
									   catch (Exception ce)
									   {
									   }
								   }

								   ex.printStackTrace();

								   PMGRMsg.writeLog('E', "run", THISCLASSNAME, "GPC004114E", args);
								   // Rethrowing ends the pass through the outer handler.
								   throw new PMESSCIMException("CIM Connect Unable to connect " + ex.getMessage());
								}

								System.out.println("AbortStatusThread: Exit clean up loop");
							}
						}
					}

					// Write info message
					Object[] msgInfoParm = {};



					// Logged once per collector, after all of its devices have been handled.
					PMGRMsg.writeLog('I', "run",THISCLASSNAME, "GPC003972I", msgInfoParm);

					System.out.println("successful in setting collector and its devices status to ABORTED for collector: "+sTaskName);
				}
			}

		}catch(DBException dbe)
		{
		   System.err.println("AbortStatusThread.run(): " + dbe);
		   dbe.printStackTrace();
		   Object[] parms = {dbe};
		   PMGRMsg.writeLog('E',"run",THISCLASSNAME, "GPC003971E",parms);
		   PMGRMsg.writeTrace("run",THISCLASSNAME,dbe);
		}catch(Exception e)
		{
			System.err.println("AbortStatusThread.run(): " + e);
			e.printStackTrace();
			Object[] parms = {e};
			PMGRMsg.writeLog('E',"run",THISCLASSNAME, "GPC003971E",parms);
			PMGRMsg.writeTrace("run",THISCLASSNAME,e);
		}
    }


}
