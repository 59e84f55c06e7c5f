package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This thread purges performance rows older than a cutoff for one device type. While it runs, its
 * PMDBPurgeBean is kept in PmgrApplication.dbPurgeTask under taskName, with status, times and a
 * message ID.
 */
public class PMDBPurge extends Thread
    implements  PMDBPurgeConst, PMServiceConstants {

    private static final String copyright = "(c) Copyright IBM Corporation 2003";
  
    private Database db = null;
    /**
     * The counters add up over every device and table this instance processes and are never reset.
     * Line 184 sums them to pick the final status.
     */
    private int totNumRowPurged = 0;
    private int numEssRowPurged = 0;
    private int numSvcRowPurged = 0;
    private int numSfsRowPurged = 0;
    private String messageID ="";
    private static PMGRMessagesUtil PMGRMsg = null;
    private static int nextThreadNum = 1;
    private int numOfDevicePurge = 0;

    // unique name of the task
    protected String taskName;
    
    //bean include the information of the purge task
    protected PMDBPurgeBean dbPurgeBean = null;
    
    //exception raised while running the task
    public Exception killingExp = null;

    /*
     * Constructor without a purge task
     */
    public PMDBPurge() {
        // Thread names are numbered per instance, for example PM_PMDBPurge_1, PM_PMDBPurge_2.
        super( "PM_PMDBPurge_" + (nextThreadNum ++));
    }
    
    
    /**
     * Constructor. Starts the purge thread.
     * @param taskname unique name of the task
     * @param dbPurgeBean store information about the purge task
     * @exception Exception the exception recorded by the thread, if already set.
     */
    public PMDBPurge(String taskname, PMDBPurgeBean dbPurgeBean) throws Exception{
    	   super( "PM_PMDBPurge_" + (nextThreadNum ++));
    	   
	       this.taskName = taskname;
	       this.dbPurgeBean = dbPurgeBean;
	       
		   // run() executes on the new thread once start() is called.
		   start();
		   if(killingExp!=null){
			   throw killingExp;
		   }
    }
  	
  	public void run() {
	  	 
  		     System.out.println("PMDBPurge: In run method");
  		     String deviceType ="";
	  	     String timeUnit ="";
	  	     int purgeAge = 0;  
	  	     boolean	purgeExcepData = true; 
	  	     Date purgeDate = null;
	  	     if(dbPurgeBean!=null)
	  	     {
	  	     	deviceType = dbPurgeBean.getDeviceType();
	  	     	purgeExcepData = dbPurgeBean.isPurgeExcepData();
	  	     	timeUnit = dbPurgeBean.getTimeUnit();
	  	     	purgeAge = dbPurgeBean.getPurgeAge();
	  	     	Calendar cal = Calendar.getInstance();
	  	     	// Only DAYS and YEARS produce a cutoff; any other unit leaves purgeDate null.
	  	     	// Example: 30 DAYS on 31 March gives 1 March, because Calendar.add carries across
	  	     	// months.
	  	     	if(timeUnit.equalsIgnoreCase("DAYS"))
	  	     	{
	  	     		cal.add(Calendar.DAY_OF_MONTH, -1*purgeAge);
	  	     		purgeDate = new Date(cal.getTime().getTime());
	  	     	}
	  	     	else if(timeUnit.equalsIgnoreCase("YEARS"))
	  	     	{
	  	     		cal.add(Calendar.YEAR, -1*purgeAge);
	  	     		purgeDate = new Date(cal.getTime().getTime());
	  	     	}
	  	     	
	  	     }
	  	     		
		    try{
		    	db = APIFactory.getDatabase(false);
		    }
		    catch(Exception e){
		    	System.err.println("Error connecting to database in PMDBPurge");
		    	e.printStackTrace();
		    	killingExp = e;
		    	return;
		    }
		    
		    //add the purge task into the hashtable and set the status to RUNNING
		    try{
		    	// The bean is registered as RUNNING with no end time before any rows are deleted,
		    	// so the task is visible while it works.
		    	dbPurgeBean.setStatus("RUNNING");
		    	java.util.Date startDate = new java.util.Date();
		    	java.util.Date endDate = null;
		    	dbPurgeBean.setStartTime(startDate);
		    	dbPurgeBean.setEndTime(endDate);
		    	PmgrApplication.dbPurgeTask.put(taskName, dbPurgeBean);
		    }
		    catch(Exception e){
		    	System.err.println("Error in adding task into the memory and update the database");
		    	e.printStackTrace();
		    	db.dbDrop();
		    	db = null;
		    	killingExp = e;
		    	return;
		    }
		    
		    PMDBPurgeBean bean = (PMDBPurgeBean)PmgrApplication.dbPurgeTask.get(taskName);
		    System.out.println("deviceType="+bean.getDeviceType());
		    System.out.println("timeUnit="+bean.getTimeUnit());
		    System.out.println("age="+bean.getPurgeAge());
		    System.out.println("excep="+bean.isPurgeExcepData());
		    System.out.println("date="+bean.getAsOfPurgeDatePerf());
		    System.out.println("status="+bean.getStatus());
	  	     		
	  	     		
	  	   try{
	  	    	int i=0;
				if(deviceType.equalsIgnoreCase("ESS") || deviceType.equalsIgnoreCase("DS8000")|| deviceType.equalsIgnoreCase("DS6000")){
					//purge oldes ESS
					boolean purgeESS = false;
					// The old-device flag picks which family in VPVPD is purged. It is true only
					// for ESS; DS8000 and DS6000 share the false pass.
					if(deviceType.equalsIgnoreCase("ESS"))
						purgeESS = true;
					String purgedMSN = purgeESSPerfSample(purgeExcepData, purgeDate, purgeESS);
				}
				else if(deviceType.equalsIgnoreCase("SVC")){
					//purge oldes SVC
					String purgedIDSN = purgeLSPerfSample(purgeExcepData, purgeDate);
				}
				else if(deviceType.equalsIgnoreCase("ALL")){
					String purgedMSN = "";
					String purgedIDSN = "";
					String purgedNP = "";
				   	// A family is purged only if its collector is not collecting. numOfDevicePurge
				   	// counts the families handled, so 2 means both ran. The ESS family needs two
				   	// passes, one with the old-device flag true and one with it false.
				   	if(!PMCollectorUtil.dTypeIsCollecting("ESS")){
				   	    numOfDevicePurge ++;
				   	    purgedMSN = purgeESSPerfSample(purgeExcepData, purgeDate, true);
				   	    purgedMSN= purgeESSPerfSample(purgeExcepData, purgeDate, false);
				   	}
				   	if(!PMCollectorUtil.dTypeIsCollecting("SVC")){
				   		numOfDevicePurge ++;
				   		purgedIDSN = purgeLSPerfSample(purgeExcepData, purgeDate);
				   	}
				}
			}
			catch(Exception e){
				System.err.println("Exception in running the purgeTask: taskName="+taskName);
				e.printStackTrace();
				// setMessageID keeps the first ID set, so a more specific ID already set by a
				// purge method wins over this general one.
				setMessageID("GPC004043E");
				//update the database table to set the status to "ABORTED"
				dbPurgeBean.setStatus("ABORTED");
				dbPurgeBean.setErrMesID(getMessageID());
				java.util.Date endDate = new java.util.Date();
				dbPurgeBean.setEndTime(endDate);
				try{
	  	    	    PmgrApplication.dbPurgeTask.put(taskName, dbPurgeBean);
				}
				catch(Exception e1){
					System.err.println("Error in updating the task status to 'ABORTED' for taskName: "+taskName);
					e1.printStackTrace();
				}
				finally{
					// The ABORTED status is written to the map and then the entry is removed,
					// whether or not the put succeeded.
					PmgrApplication.dbPurgeTask.remove(taskName);
				}
				if(db != null){
					db.dbDrop();
					db = null;
				}
			    killingExp = e;
			    return;
			}
			
			try{
				totNumRowPurged = numEssRowPurged + numSvcRowPurged + numSfsRowPurged;
				if(totNumRowPurged>0)
				{
					// If rows were purged but under ALL one family was skipped for collecting, the
					// status is COMPLETED_ERR. If nothing was purged and a family was skipped, it
					// is ABORTED. Every other case is COMPLETED.
					if(deviceType.equalsIgnoreCase("ALL") && numOfDevicePurge!=2){
						setMessageID("GPC004065I");
						System.out.println("The purge task is completed with error. Can not purge from one of the device type. It is collecting data.");
				        dbPurgeBean.setStatus("COMPLETED_ERR");
					}
					else{
						setMessageID("GPC004063I");
						System.out.println("The purge task is completed successfully");
				        dbPurgeBean.setStatus("COMPLETED");
					}
				}
                else{
                    if(deviceType.equalsIgnoreCase("ALL") && numOfDevicePurge!=2){
                    setMessageID("GPC004064I");
				    dbPurgeBean.setStatus("ABORTED");
				    System.out.println("One of the device is collecting data, None of the data was purged from other device");
                    }
                    else{
                    	setMessageID("GPC004044I");
                    	dbPurgeBean.setStatus("COMPLETED");
                    	System.out.println("None of the data was purged");
                    }
                }
                
                //update the database
				dbPurgeBean.setErrMesID(getMessageID());
                java.util.Date endDate = new java.util.Date();
		    	dbPurgeBean.setEndTime(endDate);
				// The final status and end time go into the map entry before it is removed at 217.
				PmgrApplication.dbPurgeTask.put(taskName, dbPurgeBean);
							 
                PmgrApplication.dbPurgeTask.remove(taskName); 	
			}
			catch(Exception e){
				System.err.println("Error in updating the task status to 'COMPLETED' for taskName: "+taskName);
				e.printStackTrace();
				killingExp = e;
				return;
			}
			finally{
				// The connection is dropped after the status update, whether or not that update
				// failed.
				if(db != null){
					db.dbDrop();
					db = null;
				}
			}
		}
	    
	   /**
	    * purge the oldest ESS node(s)
	    * @param purgeExcepData    true to purge all data, false to purge only data that is not exceptions
	    * @param purgeDate       the date of the data that is older than this date will be purged.
	    * @param oldDevice       true to skip DS8000/DS6000 devices, false to skip ESS devices
	    * @return the list of serial numbers found in VPVPD
	    */
	   String purgeESSPerfSample(
		   boolean  purgeExcepData,
		   Date purgeDate,
		   boolean oldDevice) throws Exception{
		   	
			System.out.println("inside purgeESSPerfSample");
			Vector   selectColumns  = new Vector(2);
			Vector   columnOperators = new Vector(2);
			Vector   whereValues = new Vector(2);
			Vector tableNames = new Vector(1);
			Vector tableColumns = new Vector(1);
			Vector whereColumns = null;
			Vector whereOperators = null;
			String ESStable = "VPVPD";
			int i = 0;
			String removeNodes ="";
		  	
		   	tableNames.addElement(ESStable);
		   	tableColumns.addElement("M_MACH_SN");
		   	//query ESS table to get sn
		   	try{
				Vector result = db.dbDQuery(tableNames, tableColumns);
			
				if(result!= null)
				{
					// Serials arrive comma-separated and trimmed, for example "A,B". An empty
					// table gives "", so the loop below does nothing and "" is returned.
					removeNodes = createRemoveNodeStr(result, 1);
				}
		  	    else if(result == null || result.size() == 0)
					System.out.println("query from VPVPD DISTINCT M_MACH_SN: dbResult.size() = 0");
			}
			catch (Exception e){
				System.err.println("Error in query VPVPD for DISTINCT M_MACH_SN");
				setMessageID("GPC004045E");
				throw e;
			}
			StringTokenizer purgeSNs = new StringTokenizer(removeNodes, ",");
		   	
		   	//perform purge on distinct serial number and a date
			// columns
			selectColumns.addElement("M_MACH_SN");
			selectColumns.addElement("PC_DATE_B");

			// comparator between column and value
			columnOperators.addElement("=");
			columnOperators.addElement("<");

			// values against which we want to compare each column
			whereValues.addElement(null);			// serial number, set for each device

			// purge the records less than a specific date
			whereValues.addElement(PMServiceConstants.pm_sqlDateFormat.format(purgeDate));
			String noDeviceAvailableMessage = null;
			
			while(purgeSNs.hasMoreTokens()){
				
				   String idx = purgeSNs.nextToken().trim();
				   System.out.println("In PMDBPurge: idx="+idx);
				  
				   String parsedType = PMUtil.parseESSDeviceID(idx);
				   System.out.println("In PMDBPurge: devType="+parsedType);
				   
				   // With the old-device flag true only ESS serials are purged; with it false ESS
				   // serials are skipped.
				   if(oldDevice){
					   if(parsedType.equalsIgnoreCase("DS8000") || parsedType.equalsIgnoreCase("DS6000"))
						   continue;
				   }
				   else{
					   if(parsedType.equalsIgnoreCase("ESS"))
						   continue;
				   }
				   
				   // Index 0 holds the current serial. Index 1 keeps the cutoff date for every
				   // device.
				   whereValues.setElementAt(idx, 0);
				   
				   try {
					     if(!purgeExcepData) {
						        // but not exceptions - use filter
						        numEssRowPurged  += purgeOldRowsPerf("VPCLUS", selectColumns, columnOperators, whereValues, "PC_TIME_B", "ISEXCEPTION");
					     }  else  {
								// purge all performance records
						        numEssRowPurged  += purgeOldRowsPerf("VPCLUS", selectColumns, columnOperators, whereValues, "PC_TIME_B", null);
					     }
						
					     if(!purgeExcepData) {
					        // but not exceptions - use filter
					        numEssRowPurged  += purgeOldRowsPerf("VPCRK", selectColumns, columnOperators, whereValues, "PC_TIME_B", "ISEXCEPTION");
						}  else  {
								// purge all performance records
						        numEssRowPurged  += purgeOldRowsPerf("VPCRK", selectColumns, columnOperators, whereValues, "PC_TIME_B", null);
						}
						
						// VPIOPORT is purged only in the DS8000/DS6000 pass.
						if(!oldDevice)
						   numEssRowPurged  += purgeOldRowsPerf("VPIOPORT", selectColumns, columnOperators, whereValues, "PC_TIME_B", null);
						
						numEssRowPurged  += purgeOldRowsPerf("VPCCH", selectColumns, columnOperators, whereValues, "PC_TIME_B", null);
						

						// numEssRowPurged is cumulative across devices and across both passes.
						// Once any earlier device purged rows, later devices are reorganized and
						// committed even if they deleted nothing.
						if(numEssRowPurged>0)
						{
							dbReorg("VPCLUS","ESS");
							dbReorg("VPCCH","ESS");
							dbReorg("VPCRK","ESS");
							
							if(!oldDevice)
							   dbReorg("VPIOPORT","ESS");
							   
							db.dbCommit(true);
							System.out.println("committed "+idx);
						}
						System.out.println("Number of row purged: " + numEssRowPurged + " for device: " + idx);
				   }
				   catch (DBException dbe) {
					   System.err.println("DBException in purging ESS tables");
					   setMessageID("GPC004046E");
					   dbe.printStackTrace(System.err);
					   // The rollback runs before the DBException is rethrown. A failure in the
					   // rollback itself is only logged.
					   try {
						   db.dbCommit(false);
					   }
					   catch (Exception e) {
					 		System.err.println("Error in dbCommit in purging ESS tables");
						}
					   throw dbe;
				   }
				   catch (Exception e) {
					  setMessageID("GPC004047E");
					  System.err.println("Exception in purging ESS tables");
					  e.printStackTrace(System.err);
					  throw e;
				   }
				   
			}
			System.out.println("end of purgeESSPerfSample");
		   return removeNodes;
	   }


	   /**
	    * purge the oldest LS cluster(s)
	    * @param purgeExcepData    true to purge all data, false to purge only data that is not exceptions
	    * @param purgeDate       the date of the data that is older than this date will be purged.
	    * @return the list of serial numbers generated from DISTINCT I_CL_SN of LCLUSTER.
	    */
	   String purgeLSPerfSample(
		   boolean  purgeExcepData,
		   Date purgeDate) throws Exception{

			System.out.println("inside purgeLSPerfSample");
			Vector   selectColumns  = new Vector(2);
			Vector   columnOperators = new Vector(2);
			Vector   whereValues = new Vector(2);	
			Vector LStables = new Vector(1);
			Vector tableColumns = new Vector(1);
			Vector whereColumns = null;
			Vector whereOperators = null;
			String LStable = "LCLUSTER";
			int i = 0;
			String removeNodes = null;
		  	
		   	LStables.addElement(LStable);
		   	tableColumns.addElement("I_CL_SN");
		   	//query LS table to  get serial no
		   	try{
				Vector result = db.dbDQuery(LStables, tableColumns);
			 
				if(result!= null)
				{
					removeNodes = createRemoveNodeStr(result, 1);
				}
			}
			catch (Exception e){
				System.err.println("Error in query LCLUSTER for DISTINCT I_DEVICE_SN");
				setMessageID("GPC004048E");
				throw e;
			}
			// Serials come from LCLUSTER.I_CL_SN and are matched against I_DEVICE_SN in the LP
			// tables.
			StringTokenizer purgeSNs = new StringTokenizer(removeNodes, ",");
		   	
		   	//perform purge on every individual endpoint(on distinct serial number) for the specified date
			// columns
			selectColumns.addElement("I_DEVICE_SN");
			selectColumns.addElement("DATE");

			// comparator between column and value
			columnOperators.addElement("=");
			columnOperators.addElement("<");

			// values against which we want to compare each column
			whereValues.addElement(null);			// serial number, set for each device

			// purge the records less than a specific date
			whereValues.addElement(PMServiceConstants.pm_sqlDateFormat.format(purgeDate));

			String noDeviceAvailableMessage = null;

			while(purgeSNs.hasMoreTokens()){

			   String idx = purgeSNs.nextToken().trim();

			   whereValues.setElementAt(idx, 0);
				   
			   try {
				   //LP Node 
				    //LPMDISK and LPVDISK are always purged in full, no matter purgeExcepData 
				    numSvcRowPurged += purgeOldRowsPerf("LPMDISK", selectColumns, columnOperators, whereValues, "TIME", null);
					numSvcRowPurged += purgeOldRowsPerf("LPVDISK", selectColumns, columnOperators, whereValues, "TIME", null);
					// Only LPIOGRP and LPMDGRP honor the exception filter. LPMDISK, LPVDISK and
					// both _DISKID tables are always purged in full.
					if(!purgeExcepData) {
						// but not exceptions - use filter
						numSvcRowPurged += purgeOldRowsPerf("LPIOGRP", selectColumns, columnOperators, whereValues, "TIME", "ISEXCEPTION");
					}
					else {
						// purge all performance records
						numSvcRowPurged += purgeOldRowsPerf("LPIOGRP", selectColumns, columnOperators, whereValues, "TIME", null);
					}
					
					if(!purgeExcepData) {
						// but not exceptions - use filter
						numSvcRowPurged += purgeOldRowsPerf("LPMDGRP", selectColumns, columnOperators, whereValues, "TIME", "ISEXCEPTION");
					}
					else {
						// purge all performance records
						numSvcRowPurged += purgeOldRowsPerf("LPMDGRP", selectColumns, columnOperators, whereValues, "TIME", null);
					}
					numSvcRowPurged += purgeOldRowsPerf("LPIOGRP_DISKID", selectColumns, columnOperators, whereValues, "TIME", null);
					numSvcRowPurged += purgeOldRowsPerf("LPMDGRP_DISKID", selectColumns, columnOperators, whereValues, "TIME", null);
					
					// numSvcRowPurged is cumulative like the ESS counter, so the same rule
					// applies: later devices are reorganized once any device has purged rows.
					if(numSvcRowPurged>0)
					{
						dbReorg("LPMDISK","SVC");
						dbReorg("LPVDISK","SVC");
						dbReorg("LPIOGRP","SVC");
						dbReorg("LPMDGRP","SVC");
						dbReorg("LPIOGRP_DISKID","SVC");
						dbReorg("LPMDGRP_DISKID","SVC");
						db.dbCommit(true);
						System.out.println("committed "+idx);
					}
					System.out.println("Number of row purged: " + numSvcRowPurged + " for device: " + idx);

			   }

			   catch (DBException dbe) {
				   setMessageID("GPC004049E");
				   System.err.println("DBException in purging SVC tables");
				   dbe.printStackTrace(System.err);
				   try {
					   db.dbCommit(false);
				   } catch (Exception e1) {
					 	System.err.println("Error in dbCommit in purging SVC tables");
						}
					throw dbe;
				}

				catch (Exception e) {
					setMessageID("GPC004050E");
					System.err.println("Exception in purging SVC tables");
					e.printStackTrace(System.err);
					throw e;
				}

			}

			System.out.println("end of purgeLSPerfSample");
			return removeNodes;
	   }


	   /**
	    * purge the oldest NP device(s)
	    * @param purgeExcepData    true to purge all data, false to purge only data that is not exceptions
	    * @param purgeDate       the date of the data that is older than this date will be purged.
	    * @return the list os NP devices sn generated from DISTINCT DEVICE_SN.
	    */
	   String purgeNPPerfSample(
		 boolean purgeExcepData,
		 Date purgeDate) throws Exception{

			System.out.println("inside purgeNPPerfSample");
			Vector   selectColumns  = new Vector(2);
			Vector   columnOperators = new Vector(2);
			Vector   whereValues = new Vector(2);
			Vector NPtables = new Vector(1);
			Vector tableColumns = new Vector(1);
			Vector whereColumns = null;
			Vector whereOperators = null;
			String NPtable = "NPCLUSTER";
			int i = 0;
			String removeNodes = null;
		  	
		   	NPtables.addElement(NPtable);
		   	tableColumns.addElement("DEVICE_SN");
		   	//query NP table
		   	try{
				Vector result = db.dbDQuery(NPtables, tableColumns);
			
				if(result!= null){
					removeNodes = createRemoveNodeStr(result, 1);	
				}
			}
			catch (Exception e){
				setMessageID("GPC004051E");
				System.err.println("Error in query NPCLUSTER for DISTINCT DEVICE_SN");
				throw e;
			}
			StringTokenizer purgeSNs = new StringTokenizer(removeNodes, ",");
		   
		   	//perform purge on every individual endpoint(on distinct serial number) for the specified date.
			// columns
			selectColumns.addElement("DEVICE_SN");
			selectColumns.addElement("DATE");
			// comparator between column and value
			columnOperators.addElement("=");
			columnOperators.addElement("<");
			// values against which we want to compare each column
			whereValues.addElement(null);
			// purge the records less than a specific date
			whereValues.addElement(PMServiceConstants.pm_sqlDateFormat.format(purgeDate));
			String noDeviceAvailableMessage = null;

			// do purge for each individual device of NP node, using loop
			while(purgeSNs.hasMoreTokens()){

			   String idx = purgeSNs.nextToken().trim();
			   whereValues.setElementAt(idx, 0);

			   try {     
				   //purge the table NPDEVICE for this serial number up to the specified date.
				   numSfsRowPurged += purgeOldRowsPerf("NPDEVICE", selectColumns, columnOperators, whereValues, "TIME", null);
				   // Only NPMETASERVER honors the exception filter. NPDEVICE and
				   // NPDEVICE_MSERVERID are purged in full.
				   if(!purgeExcepData) {
					   numSfsRowPurged += purgeOldRowsPerf("NPMETASERVER", selectColumns, columnOperators, whereValues, "TIME", "ISEXCEPTION");
				   }
				   else {
					   numSfsRowPurged += purgeOldRowsPerf("NPMETASERVER", selectColumns, columnOperators, whereValues, "TIME", null);
				   }
				   numSfsRowPurged += purgeOldRowsPerf("NPDEVICE_MSERVERID", selectColumns, columnOperators, whereValues, "TIME", null);
				   
				   if(numSfsRowPurged>0)
				   {
					   dbReorg("NPDEVICE","SFS");
					   dbReorg("NPMETASERVER","SFS");
					   dbReorg("NPDEVICE_MSERVERID","SFS");
					   db.dbCommit(true);
					   System.out.println("committed "+idx);
				    }
					System.out.println("Number of row purged: " + numSfsRowPurged + " for device: " + idx);
				}
				catch (DBException dbe) {
					setMessageID("GPC004052E");
					System.err.println("DBException in purging SFS tables");
					dbe.printStackTrace(System.err);
					try {
						db.dbCommit(false);
					}
					catch (Exception e) {
				 		System.err.println("Error in dbCommit in purging SFS tables");
					}
					throw dbe;
				}
				catch (Exception e) {
					setMessageID("GPC004053E");
					System.err.println("Exception in purging SFS tables");
					e.printStackTrace(System.err);
					throw e;
				}

			}

			System.out.println("end of purgeNPPerfSample");
			return removeNodes;
	   }

	   /**
		* Remove entries from a table that are older than the specified date,
		* deleting each day in time slices whose size adapts to the number of deleted rows.
		* @param tableName the name of the table to purge old rows from.
		* @param columnNames names of the columns to use in the where clause.
		* @param columnOperators operators to use to compare each column to values.
		* @param values values to compare columns to.
		* @param dateColumn the time column name to use for purging.
		* @param exceptionColumn column whose rows equal to 1 are kept, or null to purge all rows.
		* @return the number of deleted rows.
		* @exception Exception if an Exception occurs.
		*/
	   protected int purgeOldRowsPerf(
		   String   tableName,
		   Vector   columnNames,
		   Vector   columnOperators,
		   Vector   values,
		   String dateColumn,
		   String	exceptionColumn)
	   throws Exception
	   {
			System.out.println("******** Inside purgeOldRowsPerf **********");
		        final String methodName = "purgeOldRowsPerf";
			// Working on clones leaves the caller's vectors unchanged, since they are reused for
			// every table and device.
			Vector   whereColumns  = (Vector) columnNames.clone();
			Vector   whereOperators = (Vector) columnOperators.clone();
			Vector   whereValues = (Vector) values.clone();
			Vector   selectColumns  = null;
			String purgeTimeStr = "", purgeDatesStr = "";
			// Index 1 of the caller's values is the cutoff date string set by the per-device purge
			// methods.
			String purgeDate = (String)values.elementAt(1);

			// the date to purge with this iteration
			Time purgeTimeActual = null;

			// add column attach the <= comparator to
			whereColumns.addElement(dateColumn.trim());

			// whereOperetors was a clone so need to set this to "="
			// for the date column previously set as "<"
			whereOperators.setElementAt("=" , 1);
			// Rows now match one exact day on the date column (index 1, changed from "<" to "="),
			// and the time column (index 2) must be <= a moving cutoff. The values end up as
			// [serial, day, time] plus an optional exception filter at index 3.
			whereOperators.addElement("<=");

			// this value can change depending on where in the day we are
			// and must be set below, so we can clear it now
			whereValues.addElement(null); // endTime value

			// used to purge specified rows like !ISEXCEPTION
			if(exceptionColumn != null) {
				// Rows with the exception column equal to 1 are kept. With a null column every
				// matching row goes.
				whereColumns.addElement(exceptionColumn.trim());
				whereOperators.addElement("!=");
				whereValues.addElement("1");
			}

			Vector tableNames = new Vector(1);
			Vector tableColumns = new Vector(1);

			// table name
			tableNames.addElement(tableName);

			// Index 1 of the caller's columns is the date column. The distinct dates before the
			// cutoff become the days to purge one by one.
			String distinctColumn = ((String) columnNames.elementAt(1)).trim();
			tableColumns.addElement(distinctColumn);
			String whereCluase = "WHERE "+distinctColumn+" < "+'\''+purgeDate+'\''; 

			//get the distinct values for purging
			Vector result = null;
			try{
				result = db.dbDQuery(tableNames, tableColumns, whereCluase);
				if(result!= null)
				    purgeDatesStr = createRemoveNodeStr(result, 2);
			}
			catch (Exception e){
				setMessageID("GPC004054E");
				System.err.println("Error in purgeOldRowsPerf in query distinct dates that are less than the purgedate");
				throw e;
			}
			
			PMGRMsg.writeTrace(methodName, "PMDBPurge", "Days to purge from " + tableName + ": " + purgeDatesStr);
			// An empty date list gives no tokens, so nothing is deleted and 0 is returned.
			StringTokenizer purgeDates = new StringTokenizer(purgeDatesStr, ",");
		   
		   	// Purge incrementally from start of day to end of day.
			// Hour granularity, for start, increment forward here.
			long PRETimeStamp = new GregorianCalendar(1970, 0, 1, 0, 0, 0).getTime().getTime();	 // PRE time
			long POSTimeStamp = new GregorianCalendar(1970, 0, 1, 23, 59, 59).getTime().getTime(); // POST time

			// Base time interval (of a 24 hour DAY) on which actual purging is to be done
			// Start with an interval of maximum 1 hour
			// But don't go less than 5 minutes in case of errors

			// 1 hour in milliseconds = 3600 x 1000
			long MAXTIMEINTERVAL = 60 * 60 * 1000;

			// 5 mins in milliseconds = 5 x 60 x 1000
			long MINTIMEINTERVAL = 5 * 60 * 1000;

			// Initialize the processing interval with MAXTIMEINTERVAL first
			long timeInterval = MAXTIMEINTERVAL;

			// Flag and return purge count variables
			boolean DONE = false;
			// int1 is the running total for all days; numPurgeColumnRowPurged holds the count from
			// the latest slice only.
			int int1 = 0, numPurgeColumnRowPurged = 0;

		   while(purgeDates.hasMoreTokens()){
			   // timeInterval is not reset per day, so each day starts with the interval the
			   // previous day finished with.
			   String idx = purgeDates.nextToken().trim();				   			   
			   purgeDate = idx;
			   whereValues.setElementAt(idx, 1);
			   PMGRMsg.writeTrace(methodName, "PMDBPurge", "Date to purge from " + tableName + " = " + idx);
			   // Reset the flag
			   DONE = false;
			   
			   // Process the current purge date incrementally through the day
			   long purgeTime = PRETimeStamp;
			   do {
				   // The step after the last full interval overshoots the day, for example
				   // 23:00:00 + 1 hour. It is clamped to 23:59:59 so the last slice ends exactly
				   // at POST, which is the only way a day is marked DONE.
				   if(purgeTime > POSTimeStamp)
					   purgeTime = POSTimeStamp;
						  
				   purgeTimeActual = new Time(purgeTime);
				   purgeTimeStr = purgeTimeActual.toString();

				   whereValues.setElementAt(purgeTimeStr ,2);

				   // make the where call
				   PMGRMsg.writeTrace(methodName, "PMDBPurge", "Time to purge from " + tableName + " <= " + purgeTimeStr + ", " + purgeDate);
				   try {
					   // Each delete is cumulative from the start of the day ("<=" the cutoff),
					   // and earlier slices are already gone, so each call removes only the rows
					   // between the previous cutoff and this one. With the 1 hour interval the
					   // cutoffs are 00:00:00, 01:00:00, and so on up to 23:00:00, then 23:59:59.
					   numPurgeColumnRowPurged = db.dbDelete(
					   tableName, whereColumns, whereOperators, whereValues);		
					   PMGRMsg.writeTrace(methodName, "PMDBPurge", "Purged " + numPurgeColumnRowPurged + " records from " + tableName + " at " + purgeTimeStr);

					   // count this purge in the global count
					   if(numPurgeColumnRowPurged > 0) {
						   int1 += numPurgeColumnRowPurged;

						   // Commit the database, every time rows are purged
						   try {
							   PMGRMsg.writeTrace(methodName, "PMDBPurge", "Committing database for " + tableName + " at " + purgeTimeStr);
							   // Committing after every slice that removed rows keeps those
							   // deletions if a later slice fails and is rolled back. A failed
							   // commit is only traced; the purge continues.
							   db.dbCommit(true);
						   } catch (Exception ex) {
							   PMGRMsg.writeTrace(methodName, "PMDBPurge", ex);
						   }
					   }

					   // Stop when the end of the day has been purged
					   if(purgeTime == POSTimeStamp) {
						   PMGRMsg.writeTrace(methodName, "PMDBPurge", "Purge complete from " + tableName + " for day = " + idx);
						   DONE = true;
						   break;
					   }

					   // Modify and verify the interval value within threshold limits
					   if(numPurgeColumnRowPurged > 5000 && timeInterval > MINTIMEINTERVAL) {
						   // Reduce the time interval by factor of 2
						   // in case, too many rows are to be deleted
						   timeInterval /= 2;
						   // This is reached only after a slice removed more than 5000 rows.
						   // Halving goes 60, 30, 15 minutes, and then 7.5 is raised to 10. From
						   // 10 the next halving gives 5 = MINTIMEINTERVAL, and no further halving
						   // happens. Sequence in minutes: 60, 30, 15, 10, 5.
						   if(timeInterval < (10 * 60 * 1000) && timeInterval > MINTIMEINTERVAL) {
							   // Adjust the time interval to 10 minutes
							   // always except when time interval is within 10 minutes and MINTIMEINTERVAL
							   timeInterval = 10 * 60 * 1000;
						   }

						   PMGRMsg.writeTrace(methodName, "PMDBPurge", "Interval time modified for " + tableName + ": " + timeInterval);
					   }
					   else if(numPurgeColumnRowPurged == 0 && timeInterval < MAXTIMEINTERVAL) {
						   // Increase the time interval by factor of 2
						   // in case, no rows were deleted
						   timeInterval *= 2;
						   // This is reached only after an empty slice. The interval doubles up to
						   // 1 hour. Example in minutes: 5, 10, 20, 40, then 80 is capped to 60.
						   if(timeInterval > MAXTIMEINTERVAL) {
							   // Limit the time interval to MAX (1 hr)
							   timeInterval = MAXTIMEINTERVAL;
						   }

						   PMGRMsg.writeTrace(methodName, "PMDBPurge", "Interval time modified for " + tableName + ": " + timeInterval);
					   }
				   }
				   catch (DBException dbe) {
					   PMGRMsg.writeTrace(methodName, "PMDBPurge", dbe);

					   // Roll back the failed delete
					   try {
						   // Only the failed delete is undone. Earlier slices were already
						   // committed at 740.
						   db.dbCommit(false);
					   }
					   catch (Exception ex) {
						   PMGRMsg.writeTrace(methodName, "PMDBPurge", ex);
					   }

					   // Give up on this day if the first purge failed
					   // or the min possible increment was reached
					   if(purgeTime == PRETimeStamp || timeInterval <= MINTIMEINTERVAL) {
						   // A failure on the first slice, or at the 5 minute minimum, abandons
						   // only this day. The loop over dates carries on with the next day.
						   PMGRMsg.writeTrace(methodName, "PMDBPurge", "either first purge failed or minimum increment was reached when purging from " + tableName  + ".");
						   break;
					   }

					   // Roll back the way to previous increment
					   purgeTime -= timeInterval;
					   // purgeTime is back at the last cutoff that succeeded. After the halving
					   // below, the loop end adds the smaller interval, so the failed slice is
					   // retried in a narrower window. Example: a failure at 05:00:00 with a 60
					   // minute interval steps back to 04:00:00 and retries at 04:30:00.
					   PMGRMsg.writeTrace(methodName, "PMDBPurge", "Current time rolled back for " + tableName + ": " + purgeTime);

					   // Reduce incremental time interval by factor of 2
					   // And verify the interval value within threshold limits
					   timeInterval /= 2;
					   if(timeInterval < (10 * 60 * 1000) && timeInterval > MINTIMEINTERVAL) {
						   // Adjust the time interval to 10 minutes
						   // always except when time interval is within 10 minutes and MINTIMEINTERVAL
						   timeInterval = 10 * 60 * 1000;
					   }

					   PMGRMsg.writeTrace(methodName, "PMDBPurge", "Interval time modified for " + tableName + ": " + timeInterval);
				   }
				   catch (Exception ex) {
					   // Any other exception also ends only the current day and is not rethrown,
					   // so the caller gets the count deleted so far.
					   PMGRMsg.writeTrace(methodName, "PMDBPurge", ex);
					   break;
				   }

				   // Increment the current purge time with the (new) incremental interval
				   purgeTime += timeInterval;
			   } while(!DONE);
		   }
	      
	      PMGRMsg.writeTrace(methodName, "PMDBPurge", "Rows deleted from "  + tableName + " = " + int1);

		  // This is the total across all days and slices, including partial days that stopped on
		  // an error.
		  return int1;
	   }
	   
	   String createRemoveNodeStr(Vector result, int type) throws Exception{
	  
			String returnStr = "";
			
			try{
				// type 0 expects Integer rows, 1 String rows (trimmed), and 2 Date rows
				// (formatted). Any other type yields "". A row of the wrong class throws, which
				// sets GPC004058E and rethrows.
				for (int count = 0; count < result.size(); count++) {
					Vector oneN = (Vector) result.elementAt(count);
					if(type == 0){
						// Store it in the list of remove nodes
						// one is the Integer containing the distinctCount
						Integer one = (Integer) oneN.elementAt(0);
						String onestr = one.toString();
						returnStr = returnStr + onestr + ",";
					}
					if(type == 1){
						String  oneStr = (String)oneN.elementAt(0);
						returnStr =  returnStr + oneStr.trim() + ","; 
					}
					if(type == 2){
						Date oneDate = (Date) oneN.elementAt(0);
						returnStr = returnStr + pm_sqlDateFormat.format(oneDate) + ",";
					}
				}
			}
			catch(Exception e){
				setMessageID("GPC004058E");
				System.err.println("Error in createRemoveNodeStr");
				e.printStackTrace();
				throw e;
			}
			// The trailing comma is dropped: rows "a" and "b" give "a,b". An empty result stays
			// "".
			if(returnStr.length()>0)
				returnStr = returnStr.substring(0, returnStr.length()-1);
			return returnStr;
		}
					
	public void dbReorg(String shardName, String deviceType) throws Exception{
		System.out.println("inside deReorg");
        PathNameAPI path = (PathNameAPI)APIFactory.getAPI("PathNameAPI");
	    String fileSeparator = System.getProperty("file.separator");			
		String homePath = "";
		String fname = "";
		String os  = "";
		String dbPW = PmgrServlet.getProperty("core.dbUserPW");
	    String dbAlias = PmgrServlet.getProperty("core.dbAlias");
	    String dbUser = PmgrServlet.getProperty("core.dbUser");
		String cmdString = null;
	  		
 	 	// File names are built per device type and table, for example "reporgESSVPCLUS.txt".
 	 	// Repeated runs for the same table rewrite the same files.
 	 	String reorgFlie = "reporg" + deviceType+shardName + ".txt";
 	 	String suffixFile = "reorgSuffix"+deviceType+shardName+".bat";
 	 	String outFile = "output" + deviceType+shardName;
		
		try{
			os = System.getProperty("os.name");
			homePath = path.getHomePath()+fileSeparator;

			// On the listed Windows versions the DB2 script runs through a .bat wrapper that calls
			// db2cmd and redirects output to the output file. On AIX and Linux, db2 -f runs it
			// directly. On any other os.name no reorg is started.
			if(os.equals("Windows 2000") || os.equals("Windows NT") || os.equals("Windows 2003") || os.equals("Windows XP")){
					
			    cmdString = 
			    "connect to "+dbAlias+" user "+dbUser+" using "+dbPW+" \n"+
			    "REORG TABLE "+dbUser+"."+shardName;							
			    createFile(homePath, reorgFlie, cmdString);
			    cmdString = "db2cmd.exe /c /w /i db2 -f "+homePath+reorgFlie+" >"+homePath+outFile;							
		    	createFile(homePath, suffixFile, cmdString);
		    	cmdString = homePath+suffixFile;							
			    // The reorg process is waited on, so the "done" line marks the end of the reorg.
			    waitForProcess(Runtime.getRuntime().exec(cmdString));
			    System.out.println("----------- reorg "+shardName+" done  ");
			    db.dbCommit(true);
			}
			else if(os.equals("AIX") || os.equals("Linux")){
				cmdString = 
				    "connect to "+dbAlias+" user "+dbUser+" using "+dbPW+" \n"+
				    "REORG TABLE "+dbUser+"."+shardName;							
			    createFile(homePath, reorgFlie, cmdString);
			    cmdString = "db2 -f "+homePath+reorgFlie;	
	    	    waitForProcess(Runtime.getRuntime().exec(cmdString));
			    System.out.println("----------- reorg "+shardName+" done  ");
	    	    db.dbCommit(true);
			}
		}
		catch (DBException dbe) {
			setMessageID("GPC004059E");
			System.err.println("DBException in dbReorg");
			dbe.printStackTrace();
			db.dbCommit(false);
			throw dbe;
		}
		catch (Exception e) {
			setMessageID("GPC004060E");
			System.err.println("Exception in dbReorg");
			e.printStackTrace();
			throw e;
		}
		finally{
			// The reorg script is not kept once the reorg has run.
			if(homePath.length() > 0)
				new File(homePath+reorgFlie).delete();
		}
	}

	private void waitForProcess(Process proc) throws Exception{
		try{
			proc.getOutputStream().close();
			InputStream[] streams = {proc.getInputStream(), proc.getErrorStream()};
			byte[] buf = new byte[1024];
			for(int s = 0; s < streams.length; s++){
				while(streams[s].read(buf) != -1){
				}
				streams[s].close();
			}
			proc.waitFor();
		}
		finally{
			proc.destroy();
		}
	}
	
   private void createFile(String homePath,String fname, String context)throws Exception{
	   String pathName = "";
	   pathName = homePath+fname;
	   String os = System.getProperty("os.name");
	   try{
		  System.out.println("PM@> path="+homePath+" fname="+fname);
		  // FileWriter replaces any existing file with the same name.
		  FileWriter fstr = new FileWriter(pathName); 
		  fstr.write(context);
		  fstr.flush();
		  fstr.close();
	   }catch (IOException ioe) {
		  setMessageID("GPC004061E");
		  System.err.println("IOException in createFile in PMDBPurge");
		  throw ioe;
		}
	}
   
	public String getMessageID() {
		return messageID;
	}

	/**
	 * Keeps only the first message ID set; IDs must be 10 characters long.
	 * @param string the message ID
	 */
	public void setMessageID(String string) {
		// Only the first ID is kept, so the earliest error reported is the one stored on the bean.
		// An ID whose trimmed length is not 10 is ignored and leaves the field free for a later
		// one.
		if(messageID.length()==0)
			if(string.trim().length()==10) {
				messageID = string;
				System.err.println("setMessageID = "+messageID);
			}
			
	}   
	
}
