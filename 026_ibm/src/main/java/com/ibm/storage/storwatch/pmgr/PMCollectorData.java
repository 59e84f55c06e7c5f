package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  PMCollectorData provides retrieve Performance Collector data from database
 */
public class PMCollectorData extends Hashtable implements PMCollectorConstants, PMServiceConstants {
  
  /** Costant representing this class name */
  private static final String THISCLASSNAME = "com.ibm.storage.storwatch.Pmgr.PMCollectorData";
  /** The performance manager message utility */
  private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");
  /** Constant representing TASK_NAME attribute of table PMCOLLECTOR */
  public static final String TASK_NAME = "TASK_NAME";
  /** Constant representing DEVICE_TYPE attribute of table PMCOLLECTOR */
  public static final String DEVICE_TYPE = "DEVICE_TYPE";
  /** Constant representing DURATION attribute of table PMCOLLECTOR */
  public static final String DURATION = "DURATION";
  /** Constant representing SAMPLE_INTERVAL attribute of table PMCOLLECTOR */
  public static final String SAMPLE_INTERVAL = "SAMPLE_INTERVAL";
  /** Constant representing STATUS attribute of table PMCOLLECTOR */
  public static final String STATUS = "STATUS";
  /** Constant representing TASK_START attribute of table PMCOLLECTOR */
  public static final String TASK_START = "TASK_START";
  /** Constant representing TASK_END attribute of table PMCOLLECTOR */
  public static final String TASK_END = "TASK_END";
  /** String constant for the name of this database table */
  private static final String DB_TABLE = "PMCOLLECTOR";
  /**
   * Strings constants array for the names of the attributes that make up the 
   * primary key of this table
   */
  private static final String[] KEYS = {TASK_NAME, DEVICE_TYPE};
  /** String constants array for the names of the non-key attributes 
   * of this table
   */
  private static final String[] ATTRIBUTES = {DURATION, SAMPLE_INTERVAL, STATUS, TASK_START, TASK_END};

  /** Copyright notice */
  private static final String copyright =
  "(c) Copyright IBM Corporation 2003";

  /**
   * Constructor for object PMCollectorData
   * @exception DBException
   *    Do nothing for the constructor
   */
  public PMCollectorData() throws DBException {
  }

  /**
   * Get ALL running collector.
   * @return Vector ,the information of PMCOLLECTOR table for running or canceling collectors
   * @exception DBException
   */

  public Vector getRunningCol() throws DBException {
    //first is table name 
    Vector table = new Vector();
    //second is selection items name used by select query
    Vector selitem = new Vector();
    // Only collectors still in progress are returned: RUNNING, or CANCELING while a cancel is
    // under way.
    String condition = "WHERE STATUS = 'RUNNING' or STATUS = 'CANCELING'";
    table.addElement(DB_TABLE);
    selitem.addElement(TASK_NAME);
    selitem.addElement(DEVICE_TYPE);
    selitem.addElement(DURATION);
    selitem.addElement(SAMPLE_INTERVAL);
    selitem.addElement(STATUS);
    selitem.addElement(TASK_START);
    selitem.addElement(TASK_END);
    Vector tempVec = null;
    Database db = null;
    try {
      //get database
      db = APIFactory.getDatabase(true);
    
      //get the data
      tempVec = db.dbQuery(table, selitem, condition);
      return tempVec;
    } catch (DBException de) {
      // On a DBException the failure is logged and rethrown to the caller.
      System.out.println("DBException, get running collector from table: "+DB_TABLE);
      System.err.println("DBException, get running collector from table: "+DB_TABLE);
      de.printStackTrace();
      throw(de);
    } 
    finally {
      //free resource
      if (db != null) {
        // The database object is released on every path, including the early return from the try
        // block.
        db.dbDrop();
      }
    }
  }
  
  /**
   *  Add or Update a Database row for table: PMCOLLECTOR
   * @param pc The collector configuration
   * @exception DBException
   * @exception Exception 
  */
   public void addDB(PMPerfCollectorBean pc) 
     throws DBException, Exception {

    //define default values
    String durf = "60";
    String intervalf = "15"; 
    //status as stored in the database
    String sqlStatus = "";
    Vector tables = null;
    // for key
    String[] keyArray = null;
    //for key: get condition and value
    Vector conditionVec = null;
    Vector valVec = null;
    //for any colValVector
    String[] colValArray = null;
    //column names of the row
    Vector colVector = null;
    // temp column array used for any array iteration
    String[] colArray = null;
    //any colVal colums value vector
    Vector colValVector = null;
    Object[] tempVectoreValue = null;
    //for number
    Vector asVector = null;
    int var2 = 0;
    Database db = null;
    tables = new Vector(1);
    tables.add(DB_TABLE);
    try {
      String task_name = pc.getTaskName();
      String device_type = pc.getDeviceType();
      String duration = pc.getDuration();
      String sampleInterval = pc.getSampleInterval();
      int status = pc.getStatus();
      // Status codes map to the stored strings: 1..6 and 8. Any other code, 7 included, stores an
      // empty STATUS. This table must stay the inverse of the one in createPerfTaskStatus.
      if (status == 1) {
          sqlStatus = "RUNNING" ;
      } else if (status == 2) {
               sqlStatus = "TIMEOUT";
           } else if (status == 3) {
                    sqlStatus="ABORTED";
                 } else if (status == 4) {
                       sqlStatus = "CANCELED";
                     } else if (status == 5){
                                sqlStatus = "COMPLETED";
                            } else if(status == 6){
                                      sqlStatus = "CANCELING";
                            } else if (status == 8) {
                            	 		sqlStatus="COMPLETED_ERR";
                     }
                            
      //get datetime object for timestamp
      Date st = pc.getStartTime();
      Date et = pc.getEndTime();
      // A start time is required, since a null start time throws here. The timestamp is rebuilt
      // from "yyyy-mm-dd" plus "hh:mm:ss" in the local time zone, so fractions of a second are
      // dropped: 12:30:45.678 is stored as 12:30:45.0.
      java.sql.Date sdate = new java.sql.Date(st.getTime());
      Time stime = new Time(st.getTime());
      Timestamp timestamp = Timestamp.valueOf( sdate.toString() 
                                              + " " + stime.toString());
      
      // get database object
      db = APIFactory.getDatabase(true);
      //get whole atribute
      int attrlen = ATTRIBUTES.length;
      // get key column and all column names
      conditionVec = new Vector();
      colVector = new Vector();
      for (int i = 0; i < KEYS.length; i++) {
        conditionVec.add(KEYS[i]);
        colVector.add(KEYS[i]);
      }
      //to see if the end time is null
      if(et == null){
      // Dropping the last attribute leaves out TASK_END only because TASK_END is last in
      // ATTRIBUTES. Reordering ATTRIBUTES would drop the wrong column.
      attrlen = ATTRIBUTES.length - 1;
      }
      for (int i = 0; i < attrlen; i++) {
        colVector.add(ATTRIBUTES[i]);
      }
      // add key value
      valVec = new Vector();
      // Key lookups and the delete use the task name and device type exactly as given, while the
      // inserted row stores trimmed copies.
      valVec.add(task_name);
      valVec.add(device_type);
      //prepare the column values
      colValVector = new Vector();
      // Values must follow the column order built above: keys first, then ATTRIBUTES in order,
      // with the end timestamp only when it was added as a column.
      colValVector.add(task_name.trim());
      colValVector.add(device_type.trim());
      colValVector.add(duration.trim());
      colValVector.add(sampleInterval.trim());
      colValVector.add(sqlStatus.trim());
      colValVector.add(timestamp);
      if(et != null){
          java.sql.Date edate = new java.sql.Date(et.getTime());
          Time etime = new Time(et.getTime());
          Timestamp timestamp1 = Timestamp.valueOf( edate.toString() 
                                                  + " " + etime.toString());
          colValVector.add(timestamp1);    
      }
      
      // An existing row with the same TASK_NAME and DEVICE_TYPE is replaced by a delete followed
      // by an insert, not updated. Any column left out, such as TASK_END when there is no end
      // time, is therefore not carried over. The two are separate calls, so a failing insert
      // leaves no row for that key.
      System.out.println(new StringBuffer().append("colValVector= ").append(colValVector).toString());
      //check if this row is in the database
      if (db.dbQuery(tables, null, conditionVec, null, valVec).size() > 0) {
          // delete old row with the same key
          db.dbDelete(DB_TABLE, conditionVec, null, valVec);
          // add new row       
          db.dbInsert(DB_TABLE, colVector, colValVector);
        } else {
          // add new row
          db.dbInsert(DB_TABLE, colVector, colValVector);
        }
     } catch (DBException de) {
         System.err.println("DBException, Update/add database row for table: "+DB_TABLE);
         de.printStackTrace();
         // Failures are logged and rethrown unchanged; the finally block still releases the
         // database object.
         throw(de);
      } catch (Exception e) {
          System.err.println("Exception in addDB method of PMCollectorData");
          e.printStackTrace();
          throw(e);
    } finally {
        //free resource
        if (db != null) {
          db.dbDrop();
       }
    }
    colVector = null;
    colValVector = null;
  }

/**
  * Get Performance Collector Task Status.
  * @param taskName
  * @param deviceType 
  * @return PMPerfCollectorBean[]
  *   This method retrieves all or part of the Performance Collector Tasks.
  *   If deviceType is null, all Performance Collector Task information will
  *   be retrieved. If only taskName is null, the tasks of the given deviceType
  *   are retrieved; otherwise the task matching both taskName and deviceType.
  * @exception DBException
  * @exception PMException 
  */

  public PMPerfCollectorBean[] getPerfTaskStatus(String taskName, String deviceType) 
     throws PMException, DBException
  {
    System.out.println("in PMCollectorData, getPerfTaskStatus method");
    System.out.println(new StringBuffer().append("taskName=").append(taskName).toString());
    PMPerfCollectorBean[] pmc = null;
    Database db = null;
    Vector tempVec = null;
    int rows = 0;
    //first is table name 
    Vector table = new Vector(1);
    table.add(DB_TABLE);
    
    //second is selection items name used by select query
    Vector selitem = new Vector();
    for (int i = 0; i < KEYS.length; i++) {
        selitem.add(KEYS[i]);
      }
    for (int i = 0; i < ATTRIBUTES.length; i++) {
        selitem.add(ATTRIBUTES[i]);
      }
    // Branch rules: a null deviceType returns every task, and taskName is then ignored even if
    // given. A null taskName with a deviceType returns all tasks of that type. Otherwise both must
    // match.
    try {
      //get database
      db = APIFactory.getDatabase(true);
      //prepare the contral value of collector and devices

      if (taskName == null && deviceType !=null)
      {
          Vector condition = new Vector(1);
          Vector valcondit = new Vector(1);
          condition.add(DEVICE_TYPE);
          valcondit.add(deviceType);
          tempVec = db.dbQuery(table, selitem, condition, null, valcondit);
          System.out.println(new StringBuffer().append("dbResult= ").append(tempVec).toString());
          
          if(tempVec != null)
          {
            rows = tempVec.size();
          }
          System.out.println(new StringBuffer().append("rows= ").append(rows).toString());
          if ((tempVec == null) || (rows == 0)){
            System.err.println(new StringBuffer().append("There is no collector with this name in the Database: taskName= ").append(taskName).toString());
            // No matching rows yields null, not an empty array.
            return pmc;
          }
          // Rows come back in selitem order: keys, then ATTRIBUTES. createPerfTaskStatus reads
          // them by these positions.
          pmc = createPerfTaskStatus(tempVec, rows);
      }
      else if (deviceType == null) {
          tempVec = db.dbQuery(table, selitem);
          System.out.println(new StringBuffer().append("dbResult= ").append(tempVec).toString());
          if(tempVec != null)
          {
            rows = tempVec.size();
          }
          System.out.println(new StringBuffer().append("rows= ").append(rows).toString());        
          if ((tempVec == null) || (rows == 0)){
            System.err.println("There is no collector task in the Database");
            return pmc;
          }
          pmc = createPerfTaskStatus(tempVec, rows);
      }
      else if(taskName != null && deviceType != null) {
          Vector condition = new Vector(2);
          Vector valcondit = new Vector(2);
          condition.add(TASK_NAME);
          condition.add(DEVICE_TYPE);
          valcondit.add(taskName);
          valcondit.add(deviceType);
          tempVec = db.dbQuery(table, selitem, condition, null, valcondit);
          System.out.println(new StringBuffer().append("dbResult= ").append(tempVec).toString());
          if(tempVec != null)
          {
            rows = tempVec.size();
          }
          System.out.println(new StringBuffer().append("rows= ").append(rows).toString());        
          if ((tempVec == null) || (rows == 0)){
            System.err.println(new StringBuffer().append("There is no collector with this name in the Database: taskName= ").append(taskName).toString());
            return pmc;
          }
          pmc = createPerfTaskStatus(tempVec, rows);
      }
        // Every combination of null and non-null arguments reaches one of the branches above, so
        // pmc is null only when no bean array was built.
        if(pmc == null)
            System.err.println("There is no collector in memory return");
        
    } catch (DBException de) {
      de.printStackTrace();
      Object[] args = { de };
      String msgId = "GPC003971E";
      PMGRMsg.writeLog('E', "getPerfTaskStatus", THISCLASSNAME,
          msgId, args);
      PMGRMsg.writeTrace("getPerfTaskStatus",
          THISCLASSNAME, de);
      de.printStackTrace();
      // Database errors are logged and rethrown.
      throw(de);
    } catch (Exception ex) {
      // Any other exception, including one rethrown from createPerfTaskStatus, is logged and not
      // rethrown. The method then returns null.
      ex.printStackTrace();
      Object[] args = { ex };
      String msgId = "GPC003971E";
      PMGRMsg.writeLog('E', "getPerfTaskStatus", THISCLASSNAME, 
          msgId, args);
      PMGRMsg.writeTrace("getPerfTaskStatus",
          THISCLASSNAME, ex);
      } finally {
            //free resource
            if (db != null) {
              db.dbDrop();
            }
    }
    tempVec = null;
    return pmc;
  }

 /**
  * Builds one bean per result row. rows must not exceed tempVec.size(). Each row holds task name,
  * device type, duration in minutes, sample interval, status, start and end timestamps at
  * positions 0..6. String columns must be non-null, since they are trimmed without a check.
  */
 private PMPerfCollectorBean[] createPerfTaskStatus(Vector tempVec, int rows)
 throws Exception{
     System.out.println("Inside createPerfTaskStatus");
     PMPerfCollectorBean pmcb[] = new PMPerfCollectorBean[rows];
     Vector temp = null;
     Calendar cal = Calendar.getInstance();
     String taskname = null;   // internal collector name
     String devtyp = null;  //device type
     String sampleInterval = null;  //sample interval
     String duration = null;   //duration, converted from minutes to hours
     String statusss = null;   //collector status as string
     int status = 0;       //collector status as int
     Date startT = null;   //collector start time
     Date endT = null;     //collector end time
     Timestamp ts = null;     //to store start timestamp
     Timestamp ts1 = null;    //to store end timestamp
     
     PMDeviceAccessData da = new PMDeviceAccessData();
 try{
     for (int i = 0; i < rows; i++) {
     Vector devTemp = null;
     temp = (Vector)tempVec.get(i);
     taskname = ((String)temp.elementAt(0)).trim();
     devtyp = ((String)temp.elementAt(1)).trim();
     String durationMin = ((String)temp.elementAt(2)).trim();
     sampleInterval = ((String)temp.elementAt(3)).trim();
     statusss = ((String)temp.elementAt(4)).trim();
     // Reset per row, so a duration that fails to parse shows as "0" hours rather than the
     // previous row's value.
     duration = "0";
     try {
        // Minutes are rounded up to whole hours: 60 gives 1, 61 gives 2, 90 gives 2, 0 gives 0.
        duration = String.valueOf((Integer.parseInt(durationMin)+59)/60); 		
     } catch(NumberFormatException ne) {
    		  System.err.println("createPerfTaskStatus(): NumberFormatException convert Duration from database to hour exception:" + ne);
     } 
     // A status string matching none of the names below leaves status 0. Matching ignores case.
     status = 0;
     if(statusss != null)
       statusss = statusss.trim();
     if (statusss.equalsIgnoreCase("RUNNING"))
         status = 1;
     else if (statusss.equalsIgnoreCase("TIMEOUT"))
         status = 2;
     else if (statusss.equalsIgnoreCase("ABORTED"))
         status = 3;
     else if (statusss.equalsIgnoreCase("CANCELED"))
         status = 4;
     else if (statusss.equalsIgnoreCase("COMPLETED"))
         status = 5;
     else if (statusss.equalsIgnoreCase("CANCELING"))
         status = 6;
     else if (statusss.equalsIgnoreCase("COMPLETED_ERR"))
		 status = 8;
     
     ts = (Timestamp)temp.get(5);
     // The end timestamp can be null, for example when addDB stored the row without an end time.
     ts1 = (Timestamp)temp.get(6);
     
     if(ts != null) {
         // One Calendar is reused across rows. getTime returns a new Date each call, so earlier
         // beans keep their own values.
         cal.setTime(ts);
         startT = cal.getTime();
     }else {
         startT = null;
         }
     if(ts1 != null) {
         cal.setTime(ts1);
         endT = cal.getTime();
       }else {
         endT = null;
         }
     PMPerfCollectorBean pmc = new PMPerfCollectorBean();
     pmc.setTaskName(taskname);
     pmc.setDeviceType(devtyp);
     pmc.setDuration(duration);
     pmc.setSampleInterval(sampleInterval);
     pmc.setStatus(status);
     pmc.setStartTime(startT);
     pmc.setEndTime(endT);
     // Each device row holds device id, device status and error message at positions 0..2.
     devTemp = da.getAccessDeviceID(taskname, devtyp);
     if(devTemp != null && devTemp.size() != 0){  
     PMDeviceAccessBean pmd[] = null;
     PMDeviceAccessBean pmd1 = null;
     pmd = new PMDeviceAccessBean[devTemp.size()];
     for (int j = 0; j < devTemp.size(); j++) {
     Vector tempVec1 = (Vector)devTemp.elementAt(j);
     String deviceID = ((String)tempVec1.elementAt(0)).trim();
     String deviceStatus = ((String)tempVec1.elementAt(1)).trim();
     String deviceErrMes = ((String)tempVec1.elementAt(2)).trim();
     // For an aborted task (status 3), a device with no error message gets message id GPC003458E
     // instead.
     if(deviceErrMes.length() == 0 && status == 3)
       deviceErrMes = "GPC003458E";
     pmd1 = new PMDeviceAccessBean();
     String machtype = ValidateParm.getMachType(deviceID);
     // devtyp is changed in place, so it carries over to later devices of the same task. Once it
     // becomes "DS8000" it stays so. For example, with devices DS6000, DS8000, DS6000, devtyp ends
     // as DS8000.
     if(machtype.equals("DS8000") || machtype.equals("DS6000")){
        if(!devtyp.equals("DS8000"))
            devtyp = machtype;
        pmd1.setDeviceType(machtype);
     }
     else { 
         pmd1.setDeviceType(devtyp);
     }
     pmd1.setDeviceId(deviceID);
     pmd1.setDeviceStatus(deviceStatus);
     pmd1.setDeviceErrMes(deviceErrMes);
     pmd[j]=pmd1; 
       
     }
     // The task bean's device type is overwritten with the value possibly changed by the loop
     // above.
     pmc.setDeviceType(devtyp);
     pmc.setDbeans(pmd);
     }
     else {
        // A task with no device rows is still returned, with no device beans set.
        System.err.println(new StringBuffer().append("There is no device in the Database for task ").append(taskname).toString());
     }
     pmcb[i] = pmc;
     }
     return pmcb;
     }catch(Exception e) {
         System.err.println("Error in createPerfTaskStatus in PMCollectorData");
         // Rethrown to getPerfTaskStatus, whose general catch logs it and returns null.
         throw(e);
     }
   }
    
/**
   * Delete a database row for table: PMCOLLECTOR
   * @param taskName
   * @param deviceType
   * @return int, rcCollNotExist
   * @exception DBException
   * @exception Exception 
   */
  public int delete(String taskName, String deviceType) throws DBException,Exception {

    //second group of vector
    Vector tables = new Vector(1);
    tables.add(DB_TABLE);
    //get condition and value
    Vector conditionVec = new Vector();
    conditionVec.add(TASK_NAME);
    conditionVec.add(DEVICE_TYPE);
    Vector valVec = new Vector();
    valVec.add(taskName);
    valVec.add(deviceType);
    // temp column array used for any array iteration
    String[] colArray = null;
    //any colVal colums value vector
    Vector colValVector = null;
    int temrc = 0;
    int rows = 0;
    Database db = null;
    //return code, 1 means the row was deleted, 3 means it did not exist
    int rcCollNotExist = 1;
    // Returns 1 when the row existed and was deleted, 3 when no row matched.
    try {
      // get datanase object
      db = APIFactory.getDatabase(true);
      //check if this row is in the database
      if (db.dbQuery(tables, null, conditionVec, null, valVec).size() > 0) {
        //delete old row
        db.dbDelete(DB_TABLE, conditionVec, null, valVec);
      } else {
        System.out.println(new StringBuffer().append("There is no collector: ").append(taskName).append(" in ").append(DB_TABLE).append(" table to delete").toString());
        rcCollNotExist = 3;
      }
    } catch (DBException de) {
        // The exception is rethrown below, so 4 never reaches the caller as a return value.
        rcCollNotExist = 4;
        System.err.println("DBException, delete database row for table: "+DB_TABLE);
        de.printStackTrace();
        throw(de);
     } catch (Exception e) {
        rcCollNotExist = 4;
        System.err.println("Exception in delete method of PMCollectorData");
        e.printStackTrace();
        throw(e);
    } finally {
        //free resource
        if (db != null) {
          db.dbDrop();
         }
    }
    conditionVec = null;
    valVec = null;
    colArray = null;
    colValVector = null;
    return rcCollNotExist;
  }
}
