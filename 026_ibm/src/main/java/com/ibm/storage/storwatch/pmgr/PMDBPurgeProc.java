package com.ibm.storage.storwatch.pmgr;

import java.sql.Date;
import java.util.Calendar;

/**
 * This class implements the stored procedure calls to the Perf. Data Manager
 * for the database purge utility.  It manages the arguments and calls the
 * appropriate methods
 */
public class PMDBPurgeProc implements PMDBPurgeConst, PMServiceConstants
{
    private static final String copyright = "(c) Copyright IBM Corporation 2003";

    //  The allowable length of taskParams string array.
    private static final int TASK_PARAMS_LENGTH = 5;

    /**
     * Add a purge database configuration into the respository
     *
     * Method returns:
     * <ul>
     * <li> 0 = success </li>
     * <li> 1 = the named task is currently running </li>
     * <li> -1 = failed for other reasons </li>
     * </ul>
     *
     * @param taskName The task name is limited to 64 characters.  For
     * the specification of valid character, refer ...../PMServiceConstants.java file
     * @param taskParams
     * String array [0]=deviceTypeStr (ESS, SVC, SFS, DS8000, DS6000 or ALL)<br>
     * String array [1]=timeUnitStr (YEARS or DAYS)<br>
     * String array [2]=purgeAgeStr (1-10 years or 1-366 days)<br>
     * String array [3]=excepData (TRUE or FALSE)<br>
     * String array [4]=description A string containing a description of the task.
     * @return PMIntegerResult
     */
    public static PMIntegerResult addTask(String taskName, String [] taskParams)
    {
        PMIntegerResult patc = new PMIntegerResult();
        java.util.Date startTime;
        java.util.Date endTime;
        String errMesId;

        System.out.println("Inside addTask in PMDBPurgeProc");

    	try
    	{

	    	// Refuse to accept duplicate task name
    		try
    		{
    			// The running-task lookup happens before the null and empty checks and before
    			// trimming, so it uses the name exactly as passed in.
    			if (duplicateTask(taskName) == true)
    			{
    				System.err.println("in PMDBPurgeProc:addTask(): " +
    						"the task is currently running.: "+ "taskName="+taskName);
    				patc.setMsgKey("GPC004034E");
    				patc.setReturnVal(1);
    				return (patc);
    			}
    		} catch (Exception e)
    		{
    			System.err.println("Error in invoking duplicate Task in addTask");
    			e.printStackTrace();
				String [] inserts = new String[1];
				inserts[0]=taskName;
				patc.setInserts(inserts);
    			patc.setMsgKey("GPC004035E");
    			patc.setReturnVal(-1);
    			return patc;
    		}

	        //  Check that the given taskName valid.
	        //
	        if (taskName == null || taskName.equals("") )
	        {
	            System.err.println("in PMDBPurgeProc:addTask(): " +
	                "taskName is null/empty");
	            patc.setMsgKey("GPC004000E");
	            patc.setReturnVal(-1);
	            return (patc);
	        }

	        // Trimming beginning and trailing whitespace characters
	        //
	        taskName = taskName.trim();

	        // A taskName must not contain any of the WHITESPACE_CHAR characters.
	        //
	        for (int i = 0; i < WHITESPACE_CHAR.length; i++)
	        {
	        	if (taskName.indexOf(WHITESPACE_CHAR[i]) != -1) {
	        		System.err.println("in PMDBPurgeProc:addTask(): " +
        			"taskName is invalid. It includes a whitespace characater.");
	        		patc.setMsgKey("GPC004023E");
	        		patc.setReturnVal(-1);
	        		return (patc);
	        	}
		    }

	        // Invalid characters for a taskName.
	        //
	        for (int i = 0; i < INVALID_CHAR.length; i++)
	        {
	        	if (taskName.indexOf(INVALID_CHAR[i]) != -1) {
		        	System.err.println("in PMDBPurgeProc:addTask(): " +
	        		"taskName is invalid. It includes an invalid characater.");
	        		patc.setMsgKey("GPC004024E");
	        		patc.setReturnVal(-1);
	        		return (patc);
	        	}
	        }

	        // Check if task name length is longer than 64 characters
	        //
	        if (taskName.length() > 64)
	        {
	        	System.err.println("in PMDBPurgeProc:addTask(): " +
	        		"Invalid taskName: Task name length is greater than 64 ");
	        	patc.setMsgKey("GPC004025E");
	        	patc.setReturnVal(-1);
	        	return (patc);
	        }

	        if (taskParams == null)
	        {
	            System.err.println("in PMDBPurgeProc:addTask(): " +
	        		"taskparams is null");
	        	patc.setMsgKey("GPC004001E");
	        	patc.setReturnVal(-1);
	        	return patc;
	        }

	        if (taskParams.length != TASK_PARAMS_LENGTH)
	        {
	            System.err.println("in PMDBPurgeProc:addTask(): " +
	        		"taskparams.length is not " + TASK_PARAMS_LENGTH);
	        	patc.setMsgKey("GPC004002E");
	        	patc.setReturnVal(-1);
	        	return patc;
	        }

	        String deviceTypeStr = null;
	        // Assigns and tests in one step. The device type is matched ignoring case but is
	        // stored as given after trimming.
	        if (!((deviceTypeStr = taskParams[0]) == null))
	        {
	            deviceTypeStr = deviceTypeStr.trim();

	            if ( !deviceTypeStr.equalsIgnoreCase("SVC") &&
	                    !deviceTypeStr.equalsIgnoreCase("ESS") &&
	                    !deviceTypeStr.equalsIgnoreCase("SFS") &&
	                    !deviceTypeStr.equalsIgnoreCase("DS8000") &&
	                    !deviceTypeStr.equalsIgnoreCase("DS6000") &&
	                    !deviceTypeStr.equalsIgnoreCase("ALL") )
	            {
	                System.err.println("device type is invalid: deviceType= "
	                        + deviceTypeStr);
	                	patc.setMsgKey("GPC004004E");
	                	patc.setReturnVal(-1);
	                	return patc;
	            }
	        } else {
	        	System.err.println("in PMDBPurgeProc:addTask(): " +
        		"device type is null");
	        	patc.setMsgKey("GPC004003E");
	        	patc.setReturnVal(-1);
	        	return patc;
	        }

	        String timeUnitStr = null;
	        // The double negation means the block runs only when taskParams[1] is null.
	        if (!((timeUnitStr = taskParams[1]) != null))
	        {
	            System.err.println("timeUnit is null");
	            patc.setMsgKey("GPC004005E");
	            patc.setReturnVal(-1);
	            return patc;
	        }

	        // trim whitespace characters
	        timeUnitStr = timeUnitStr.trim();

	        // Verify the purge age.
	        String perfSamplePurgeStr = taskParams[2];
	        System.out.println("perfSamplePurgeStr= " + perfSamplePurgeStr);

	        if (perfSamplePurgeStr != null)
	        {
	            perfSamplePurgeStr = perfSamplePurgeStr.trim();
	        } else {
	            System.err.println("perfSamplePurgeStr is null");
	            patc.setMsgKey("GPC004007E");
	            patc.setReturnVal(-1);
	            return patc;
	        }

	        // Verify the format of the perfSamplePurgeStr
	        int perfSamplePurgeInt = 365;

	        try {
	            // Integer.valueOf accepts a leading sign and rejects values outside the int range.
	            // "-5" parses and is then refused by the lower bound, while "99999999999" fails
	            // here with GPC004026E.
	            perfSamplePurgeInt = (Integer.valueOf(perfSamplePurgeStr)).intValue();
	        } catch (NumberFormatException nfe) {
	            System.err.println("Exception in parsing the perfSamplePurge " +
	                "string to integer.");
	            patc.setMsgKey("GPC004026E");
	            patc.setReturnVal(-1);
	            return patc;
	        }

	        // The lower bound is checked before the unit is known. The upper bound depends on the
	        // unit: 10 for YEARS and 366 for DAYS.
	        if (perfSamplePurgeInt < 1) {
	            System.err.println("perfSamplePurgeStr is less than 1");
	            patc.setMsgKey("GPC004008E");
	            patc.setReturnVal(-1);
	            return patc;
	        }

	        // Calendar.getInstance() starts at the current time, so the cutoff keeps the current
	        // time of day. For example, DAYS with age 30 gives the instant 30 days before now,
	        // wrapped as a java.sql.Date.
	        Calendar cal = Calendar.getInstance();

	        Date asOfPurgeDatePerf = null;
	        if (timeUnitStr.equalsIgnoreCase("YEARS"))
	        {
	            if (perfSamplePurgeInt > 10)
	            {
	                System.err.println("perfSamplePurgeStr is greater than " +
	                    "10 years");
	                patc.setMsgKey("GPC004013E");
	                patc.setReturnVal(-1);
	                return patc;
	            }
	            cal.add(Calendar.YEAR, -perfSamplePurgeInt);
	            asOfPurgeDatePerf = new java.sql.Date((cal.getTime()).getTime());
	        } else if (timeUnitStr.equalsIgnoreCase("DAYS"))
	        {
	            if (perfSamplePurgeInt > 366)
	            {
	                System.err.println("perfSamplePurgeStr is greater than " +
	                    "366 days");
	                patc.setMsgKey("GPC004009E");
	                patc.setReturnVal(-1);
	                return patc;
	            }
	            cal.add(Calendar.DAY_OF_MONTH, -perfSamplePurgeInt);
	            asOfPurgeDatePerf = new java.sql.Date((cal.getTime()).getTime());
	        } else {
	            System.err.println("timeUnit is invalid:timeUnit="+timeUnitStr);
	            patc.setMsgKey("GPC004006E");
	            patc.setReturnVal(-1);
	            return patc;
	        }

	        // Verify except data flag.
	        //
	        String excepData = null;
	        if ((excepData = taskParams[3]) != null)
	        {
	            excepData = excepData.trim();
	        } else {
	            System.err.println("excepData is null");
	            patc.setMsgKey("GPC004010E");
	            patc.setReturnVal(-1);
	            return patc;
	        }

	        boolean purgeExcepData = true;

	        // Only TRUE or FALSE are accepted, ignoring case. The initial true is never kept past
	        // this check.
	        if (excepData.equalsIgnoreCase("TRUE")) {
	            purgeExcepData = true;
	        } else if (excepData.equalsIgnoreCase("FALSE")) {
	            purgeExcepData = false;
	        } else {
	            System.err.println("excepData is invalid:excepData="+excepData);
	            patc.setMsgKey("GPC004011E");
	            patc.setReturnVal(-1);
	            return patc;
	        }

	        String taskDesc = null;
	        // A null description is stored as an empty string. It is not trimmed here, but
	        // startTask trims it when it reads it back.
	        if ((taskDesc = taskParams[4]) == null)
	        {
	            taskDesc = "";
	        }

			startTime = null;
			endTime = null;
			errMesId = "";
			// Start time, end time and error ID stay empty until the task is started.
			String taskStatus = "CREATED";   // Database task was created.

			System.out.println("In DBPurge: taskName = " + taskName);
			System.out.println("In DBPurge: deviceType = " +deviceTypeStr);
			System.out.println("In DBPurge: perfSamplePurgeInt = " + perfSamplePurgeInt);
			System.out.println("In DBPurge: asOfPurgeDatePerf= " + asOfPurgeDatePerf);
			System.out.println("In DBPurge: purgeExcepData = " + purgeExcepData);

			PMDBPurgeBean purgeBean = new PMDBPurgeBean(deviceTypeStr,
					timeUnitStr, perfSamplePurgeInt, asOfPurgeDatePerf,
					purgeExcepData, taskStatus, taskDesc, startTime, endTime,
					errMesId);

			try
			{
				// A failure while storing is reported as GPC004030E with the task name as the
				// insert.
				PmgrApplication.dbPurgeTask.addDB(taskName, purgeBean);
			} catch (Exception e)
			{
				System.err.println("Error in adding task into the database. taskName= " +
	        			taskName);
				e.printStackTrace();
				String [] inserts = new String[1];
				inserts[0]=taskName;
				patc.setInserts(inserts);
				patc.setMsgKey("GPC004030E");
				patc.setReturnVal(-1);
				return patc;
			}
			patc.setReturnVal(0);
        } catch (Exception e)
        {
        	// Any unexpected failure during validation lands here. The insert holds the name,
        	// which is trimmed if the failure came after trimming.
        	System.err.println("exception in calling addTask in PMDBPurgeProc");
        	e.printStackTrace();
			String [] inserts = new String[1];
			inserts[0]=taskName;
			patc.setInserts(inserts);
            patc.setMsgKey("GPC004029E");
            patc.setReturnVal(-1);
        }
        return patc;
	}

	/**
	 * Kick off a database purge task.
	 * Method returns:
	 * <ul>
	 * <li> 0 = started successfully </li>
	 * <li> 1 = a task with the same name is already running </li>
	 * <li> -1 = for all other errors </li>
	 * </ul>
	 *
	 * @param taskName The task name is limited to 64 characters.  For the
	 * specification of valid character, refer ...../PMServiceConstants.java file
	 * @return a PMIntegerResult object
	 */
	public static PMIntegerResult startTask(String taskName)
	{
		PMIntegerResult patc = new PMIntegerResult();
		PMPurgeTaskResult purgeTaskResult = null;

	        System.out.println("Inside startTask in PMDBPurgeProc");

	        try {
			// Refuse to accept if PM data purge is currently running
			if (isRunningTask()) {
				System.err.println("in PMDBPurgeProc:startTask(): " +
					"PM data purge task is running. Can not start task: "
					+ taskName);
				patc.setMsgKey("GPC004039I");
				patc.setReturnVal(-1);
				return patc;
			}

	        	//  Check that the given taskName valid.
	        	//
	        	if (taskName == null || taskName.equals("") )
	        	{
	            		System.err.println("in PMDBPurgeProc:startTask(): " +
	                	"taskName is null/empty");
	            		patc.setMsgKey("GPC004000E");
	            		patc.setReturnVal(-1);
	            		return patc;
	        	}

	        // Trim whitespace trailing characters
	        //
	        taskName = taskName.trim();

	        // Refuse to accept duplicate task name that's already running
	        try {
	        	if (duplicateTask(taskName) == true) {
	        		System.err.println("in PMDBPurgeProc:startTask(): " +
	        		"the task with the same name is running: " +
	        		"taskName=" + taskName);
	        		// Return value 1 is used only for a name clash. A general running purge gives
	        		// -1 with GPC004039I.
	        		patc.setMsgKey("GPC004014E");
	        		patc.setReturnVal(1);
	        		return patc;
	        	}
	        } catch (Exception e)
	        {
	        	System.err.println("Error in duplicate Task in startTask");
	        	e.printStackTrace();
	    		patc.setMsgKey("GPC004012E");
	    		patc.setReturnVal(-1);
	    		return patc;
			}

	        PMDBPurgeBean purgeBean = null;
	        try {
	            purgeTaskResult = PmgrApplication.dbPurgeTask.listTasks(taskName);
	            if (purgeTaskResult.getMsgKey() == "GPC004016E") {
	            String [] inserts = new String[1];
			    inserts[0]=taskName;
			    patc.setInserts(inserts);
	            patc.setMsgKey("GPC004016E");
	            patc.setReturnVal(-1);
	            return patc;
	            }
	        } catch (Exception e)
	        {
	        	System.err.println("Error in retreiving the task properties from " +
	        		"the database for taskName= "+ taskName);
				String [] inserts = new String[1];
				inserts[0]=taskName;
				patc.setInserts(inserts);
	        	patc.setMsgKey("GPC004031E");
	        	patc.setReturnVal(-1);
	        	return patc;
	        }

	        // The cutoff date is recomputed from the stored unit and age when the task starts, so
	        // it is relative to the start time, not the time the task was added. A null stored
	        // field throws on trim and is reported as GPC004032E.
	        try {
	            String deviceTypeStr = (purgeTaskResult.getDeviceType(0)).trim();
	            String timeUnitStr =  (purgeTaskResult.getTimeUnit(0)).trim();
	            int perfSamplePurgeInt = purgeTaskResult.getPurgeAge(0);
	            boolean purgeExcepData = purgeTaskResult.getPurgeExcepData(0);
	            // An unknown stored time unit makes this throw, which ends up as GPC004032E.
	            Date asOfPurgeDatePerf = getAsOfPurgeDatePerf
	            (timeUnitStr, perfSamplePurgeInt);
	            String taskDesc = (purgeTaskResult.getTaskDesc(0)).trim();
	            String errMesId = "";
	            purgeBean = new PMDBPurgeBean(deviceTypeStr, timeUnitStr,
	                perfSamplePurgeInt, asOfPurgeDatePerf, purgeExcepData,
	                    "", taskDesc, null, null, errMesId);


	        	java.util.Date startTime = new java.util.Date();

	        	boolean s2000CollectorRunning = false;
	        	boolean svcCollectorRunning = false;

	        	s2000CollectorRunning = PMCollectorUtil.dTypeIsCollecting("ESS");  //ESS
	        	svcCollectorRunning = PMCollectorUtil.dTypeIsCollecting("SVC");	//SVC
	        	PMCollectorUtil.dTypeIsCollecting("SFS");	//SFS

	        	// The ESS collector check also covers DS8000 and DS6000 tasks, so any of these
	        	// three types is aborted while that collector runs. SFS has no abort check here.
	        	if ((deviceTypeStr.equalsIgnoreCase("ESS")||deviceTypeStr.equalsIgnoreCase("DS8000") || deviceTypeStr.equalsIgnoreCase("DS6000"))
	        			&&s2000CollectorRunning == true) {
				// On any abort the return value is -1 and the purge is never started.
				patc.setMsgKey("GPC004750I");
				patc.setReturnVal(-1);
				// Set corresponding properties and put them into
				// the respository for abort.
				purgeBean.setStatus("ABORTED");
				purgeBean.setStartTime(startTime);
				purgeBean.setErrMesID("GPC004750I");
				purgeBean.setEndTime(new java.util.Date());
				// put records the ABORTED bean with its start and end times and error ID. remove
				// then takes the entry out of the collection, because isRunningTask treats any
				// entry as a running purge and would block every later start.
				PmgrApplication.dbPurgeTask.put(taskName, purgeBean);
				PmgrApplication.dbPurgeTask.remove(taskName);
				return patc;
	        	}


	        	if (deviceTypeStr.equalsIgnoreCase("SVC")&&
	        		svcCollectorRunning == true) {
					System.out.println("The SVC has PM collector running, " +
					    "can not purge for this device type");
				String [] inserts = new String[1];
				inserts[0]=taskName;
				patc.setInserts(inserts);
				patc.setMsgKey("GPC004040I");
				patc.setReturnVal(-1);
				// Set corresponding properties and put them into
				// the respository for abort.
				purgeBean.setStatus("ABORTED");
				purgeBean.setStartTime(startTime);
				purgeBean.setErrMesID("GPC004040I");
				purgeBean.setEndTime(new java.util.Date());
				PmgrApplication.dbPurgeTask.put(taskName, purgeBean);
				PmgrApplication.dbPurgeTask.remove(taskName);
				return patc;
	        	}


	        	// For ALL, exitType counts the device families whose collectors are running: 0
	        	// purges everything, 1 purges the rest with an informational key, and 2 aborts.
	        	if (deviceTypeStr.equalsIgnoreCase("ALL")) {
	        		int exitType = 0;
				String exitDeviceType = "";

				if (s2000CollectorRunning == true) {
					exitDeviceType = "ESS/DS8000/DS6000 ";
					exitType++;
			    System.out.println("The ESS/DS8000/DS6000 device type has collector " +
					"running. Skip purging for this device type");
	        	}

				if (svcCollectorRunning == true) {
					if (exitType == 1) {
					    // This branch is taken only when the ESS family was also counted, giving
					    // "ESS/DS8000/DS6000 and SVC ".
					    exitDeviceType += "and SVC ";
					} else {
					    exitDeviceType = "SVC ";
					}
				exitType++;
			    System.out.println("The SVC device type has collector " +
					"running. Skip purging for this device type");
	            		}


	        		if (exitType == 2) {
					System.out.println("All device type have collectors running. " +
					   "can not purge PM data");
				String [] inserts = new String[1];
				inserts[0]=taskName;
				patc.setInserts(inserts);	
				patc.setMsgKey("GPC004038I");
				patc.setReturnVal(-1);
				// Set corresponding properties and put them into
				// the respository for abort.
				purgeBean.setStatus("ABORTED");
				purgeBean.setStartTime(startTime);
				purgeBean.setErrMesID("GPC004038I");
				purgeBean.setEndTime(new java.util.Date());
				PmgrApplication.dbPurgeTask.put(taskName, purgeBean);
				PmgrApplication.dbPurgeTask.remove(taskName);
				return patc;

				}
				else if (exitType > 0) {
					System.out.println("The device type ("+exitDeviceType+") have(s)"+
						" collector running. Skip purging for this (these) device type(s)");
					String [] inserts = new String[2];
					inserts[0]=exitDeviceType;
					inserts[1]=taskName;
					patc.setInserts(inserts);
					patc.setMsgKey("GPC004037I");
	        		}
			} // End of "ALL"
	        }  catch (Exception e)
	        {
	        	System.err.println("Error in parsing the task properties for taskName= "
	        		+ taskName);
	        	e.printStackTrace();
				String [] inserts = new String[1];
				inserts[0]=taskName;
				patc.setInserts(inserts);
	        	patc.setMsgKey("GPC004032E");
	        	patc.setReturnVal(-1);
	        	return patc;
	        }

			// call PMDBPurge
			try {
				// Constructing PMDBPurge is what runs the purge. Any exception from it goes to the
				// outer handler, which reports GPC004012E with -1.
				new PMDBPurge(taskName, purgeBean);
			} catch (Exception e) {
				throw e;
			}

			patc.setReturnVal(0);
	        }
        	catch (Exception e)
        	{
        		System.err.println("Error in calling startTask in PMDBPurgeProc");
        		e.printStackTrace();
    			patc.setMsgKey("GPC004012E");
    			patc.setReturnVal(-1);
		}
        	return patc;
	}

	/**
	 * Compute As Of Purge Date for PERF, given its unit of time (YEARS,DAYS)
	 * and its value.
	 *
	 * @param timeUnitStr
	 * @param purgeAge
	 * @return Date
	 */
	private static Date getAsOfPurgeDatePerf (String timeUnitStr, int purgeAge)
	throws Exception
	{
		Calendar cal = Calendar.getInstance();
		Date asOfPurgeDatePerf = null;
        	if (timeUnitStr.equalsIgnoreCase("YEARS"))
        	{
        		cal.add(Calendar.YEAR, -purgeAge);
        		asOfPurgeDatePerf = new java.sql.Date((cal.getTime()).getTime());
        	}
        	else if (timeUnitStr.equalsIgnoreCase("DAYS"))
        	{
        		cal.add(Calendar.DAY_OF_MONTH, -purgeAge);
        		asOfPurgeDatePerf = new java.sql.Date((cal.getTime()).getTime());
        	}
        	else
        	{
            		System.err.println("timeUnit is invalid:timeUnit=" + timeUnitStr);
			throw new Exception("Time unit is invalid");
        	}
		return asOfPurgeDatePerf;
	}

	/**
	 * Delete a task
	 *
	 * Method returns:
 	 * <ul>
     * <li> 1 = success </li>
     * <li> 2 = the named task is already running </li>
     * <li> 3 = the named task does not exist </li>
     * <li> -1 = for all other errors </li>
     * </ul>
	 *
	 * @param taskName The task name is limited to 64 characters.  For the specification
	 * of valid character, refer ...../PMServiceConstants.java file
	 * @return PMIntegerResult
	 */
	public static PMIntegerResult deleteTask(String taskName)
	{
		PMIntegerResult patc = new PMIntegerResult();

	        System.out.println("Inside deleteTask in PMDBPurgeProc");
		try
		{
	        //  Check that the given taskName is valid.
	        //
	        if (taskName == null || taskName.equals("") )
	        {
	            System.err.println("in PMDBPurgeProc:deleteTask(): " +
	                "taskName is null/empty");
	                patc.setMsgKey("GPC004000E");
	                patc.setReturnVal(-1);
	                return patc;
	        }

	        // Trim whitespace trailing characters
	        //
	        taskName = taskName.trim();

	        // Refuse to accept if the task is currently running
	        //
	        try {
	        	// A task whose name is in the collection cannot be deleted; this returns 2.
	        	if (duplicateTask(taskName) == true) {
	        		System.err.println("in PMDBPurgeProc:deleteTask(): " +
	        		"the task is currently running.: "+ "taskName="+taskName);
	        		patc.setMsgKey("GPC004015E");
	        		patc.setReturnVal(2);
	        		return patc;
	        	}
	        } catch (Exception e)
	        {
	        	System.err.println("Error in invoking duplicate Task in deleteTask");
	        	e.printStackTrace();
			String [] inserts = new String[1];
			inserts[0]=taskName;
			patc.setInserts(inserts);
	        	patc.setMsgKey("GPC004020E");
	        	patc.setReturnVal(-1);
	        	return patc;
	        }

	        // if delete returns -1, task is not in database
	        if (PmgrApplication.dbPurgeTask.delete(taskName) == -1)
	        {
	            System.err.println("in PMDBPurgeProc:deleteTask(): " +
	                "the task is not in database: "+ "taskName="+taskName);
				String [] inserts = new String[1];
				inserts[0]=taskName;
				patc.setInserts(inserts);
	                patc.setMsgKey("GPC004016E");   
	                patc.setReturnVal(3);
	                return patc;
	        }
		}
		catch (Exception e)
		{
			System.err.println("Error in deleteTask");
			e.printStackTrace();
			String [] inserts = new String[1];
			inserts[0]=taskName;
			patc.setInserts(inserts);
	                patc.setMsgKey("GPC004020E");
	                patc.setReturnVal(-1);
	                return patc;
		}
		patc.setReturnVal(1);
		return patc;
	}		

	/**
     * List task info for all devices that were configured for purge
     *
     * @param taskName the task to list, or null for all tasks
     * @return a PMPurgeTaskResult describing the task(s)
     */
	public static PMPurgeTaskResult listTasks(String taskName)
	{
		PMPurgeTaskResult tlc = new PMPurgeTaskResult();
		System.out.println("Inside listTasks in PMDBPurgeProc");
		System.out.println("taskName= "+ taskName);
		if (taskName != null) {
	        try
	        {
	        	//  Check that the given taskName is valid.
	        	//
	        	if (taskName.equals(""))
	        	{
	            		System.err.println("in PMDBPurgeProc:getTaskStatus(): " +
	                		"taskName is empty");
	            		tlc.setMsgKey("GPC004000E");
	            		return tlc;
	        	}
	            return PmgrApplication.dbPurgeTask.listTasks(taskName);
	        } catch (Exception e)
	        {
			System.err.println("Exception in listTasks in PMDBPurgeProc");
			e.printStackTrace();
			String [] inserts = new String[1];
			inserts[0]=taskName;
			tlc.setInserts(inserts);
	                tlc.setMsgKey("GPC004022E");
			return tlc;
	        }
		} else {
	        try
	        {
	        	   tlc = PmgrApplication.dbPurgeTask.listTasks(null);
	        } catch (Exception e)
	        {
			System.err.println("Exception in listTasks in PMDBPurgeProc");
			e.printStackTrace();
			String [] inserts = new String[1];
			inserts[0]=taskName;
			tlc.setInserts(inserts);
	                tlc.setMsgKey("GPC004022E");
		}
		return tlc;
        }
	}

	/**
	 * Check if purge task currently exists
	 *
	 * @param taskName
	 * @return true - duplicate task; false - no duplicate
	 */
	private static boolean duplicateTask (String taskName)
	throws Exception
	{
		System.out.println("Inside duplicateTask");
		boolean duplTask = false;

		// looking up task in collection
		PMDBPurgeBean purgeBean = null;
		try {
			purgeBean = (PMDBPurgeBean)
			PmgrApplication.dbPurgeTask.get(taskName);
		} catch (Exception e) {
			System.err.println("error in duplicate task: " +
			"in calling get(taskName)");
			e.printStackTrace();
			throw e;
		}

		if (purgeBean != null) {
			System.out.println("Inside duplicateTask: purgeBean is not null");
			duplTask = true;
		}
		return duplTask;
	}

	/**
	 * Check if there is a DB purge task running
	 *
	 * @return true - there is running task; false - not running
	 */
	private static boolean isRunningTask()
	throws Exception
	{
		boolean isRunningTask = false;

		try {
			// check if there is entry in the collection
			if (PmgrApplication.dbPurgeTask.size() > 0) {
				isRunningTask = true;
				System.err.println("There is a purge task running");
			}
		} catch (Exception e) {
			System.err.println("error in checking task: " +
					"in calling isRunningTask()");
			e.printStackTrace();
			throw e;
		}

		return isRunningTask;
	}

}
