/*
 * Marks every purge task returned by getRunningPurge as ABORTED, writing each back through
 * PMDBPurgeData.put with the current time as its end time and logging an info message per task.
 * The pass runs once, on a thread the constructor starts, and any exception ends it, so rows after
 * the failing one stay unchanged.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class AbortPurgeThread extends Thread implements PMDBPurgeConst
{
	final static String copyright = "Copyright 2004, Sample Works, All rights reserved.";
	private static final String THISCLASSNAME = "com.ibm.storage.storwatch.Pmgr.AbortPurgeThread";
	private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");


	/**
	 * Shared counter that gives each thread its own name: the first is PM_AbortPurgeThread_1, the
	 * next PM_AbortPurgeThread_2.
	 */
	private static int nextThreadNum = 1;


	public AbortPurgeThread()
	{
		super("PM_AbortPurgeThread_" + nextThreadNum++);
		// Starting here means that constructing the object is enough to launch the abort pass.
		start();
	}

    public void run()
    {

		Vector vPurge = new Vector();
		Calendar cal = Calendar.getInstance();
		String sTaskName;
		String sDeviceType;
		String sDurUnit;
		String sStatus;
		String sDetail;
		java.sql.Date sdStartDate = null;
		String sEnabled;

		int iDuration;
		boolean fEnabled;

		Date dpStart = null;
		Date dpEnd = null;
		// Captured once, so every task aborted in this pass gets the same end time.
		Date curDate = new Date();

		try
		{
			PMDBPurgeData purgeData = new PMDBPurgeData();

			vPurge = purgeData.getRunningPurge();

			PMDBPurgeBean purgeBean = null;



			if (vPurge != null && vPurge.size() > 0)
			{
				for (int i = 0; i < vPurge.size(); i++)
				{
					// Each row holds the task name, device type, duration unit, Integer duration
					// and enabled flag at indexes 0 to 4, the detail at 6 and the start Timestamp
					// at 7; index 5 is not read.
					Vector vTemp = (Vector) vPurge.elementAt(i);
					sTaskName = (String) vTemp.elementAt(0);
					sDeviceType = (String) vTemp.elementAt(1);
					sDurUnit = (String) vTemp.elementAt(2);
					iDuration = ((Integer) vTemp.elementAt(3)).intValue();
					fEnabled = false;
					sEnabled = vTemp.elementAt(4).toString();

					if(sEnabled != null){
					   sEnabled = sEnabled.trim();
					}

					// Only "1" enables the task; "0" or any other value leaves fEnabled false.
					if (sEnabled.equals("1"))
					{
						fEnabled = true;
					} else if(sEnabled.equals("0"))
					{
						fEnabled = false;
					}

					sStatus = "ABORTED";

					sDetail = (String) vTemp.elementAt(6);
					Timestamp timeStart  = (Timestamp) vTemp.get(7);


					if (timeStart != null)
					{
						cal.setTime(timeStart);
						dpStart = cal.getTime();
					} else
					{
						dpStart = null;
					}

					dpEnd = curDate;

					// sdStartDate goes in as null, and the row's start time, or null when it has
					// none, goes in as dpStart.
					purgeBean = new PMDBPurgeBean(sDeviceType, sDurUnit, iDuration, sdStartDate, fEnabled, sStatus, sDetail, dpStart, dpEnd, "GPC004062I");
					purgeData.put(sTaskName, purgeBean);


					// Write info message
					Object[] msgInfoParm = {};
					PMGRMsg.writeLog('I', "run",THISCLASSNAME, "GPC004042I", msgInfoParm);

					System.out.println("successful in setting purge task status to ABORTED for task: "+sTaskName);
				}
			}

		}catch(DBException dbe)
		{
		   System.err.println("AbortPurgeThread.run(): " + dbe);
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
