/*
 * Keeps purge task definitions in the PMDBPURGE table, one row per task name, and mirrors the
 * tasks written by put in this Hashtable under that name. Each write method gets a Database from
 * APIFactory, builds matching column and value vectors, replaces any row for the key with a delete
 * followed by an insert, and calls dbDrop in a finally block. listTasks reads every column and
 * passes the rows to createPurgeTaskResult, which depends on the column order fixed by attributes.
 * Database failures are printed and rethrown.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Its synchronized methods lock the same monitor as the inherited Hashtable operations;
 * put(String, PMDBPurgeBean) below overloads Hashtable.put(Object, Object) rather than replacing
 * it.
 */
public class PMDBPurgeData extends Hashtable implements PMDBPurgeConst {
  private static final String copyright = "(c) Copyright Sample Vendor 2003";
  // Table name
  private static final String DB_TABLE = "PMDBPURGE";

  // Table columns
  private static final String KEY = "TASK_NAME";
  public static final String TASK_NAME = "TASK_NAME";
  public static final String DEVICE_TYPE = "DEVICE_TYPE";
  public static final String TIME_UNIT = "TIME_UNIT";
  public static final String PURGE_AGE = "PURGE_AGE";
  public static final String PURGE_EXCEP_DATA = "PURGE_EXCEP_DATA";
  public static final String STATUS = "STATUS";
  public static final String TASK_DESC = "TASK_DESCRIPTION";
  public static final String TASK_START = "TASK_START";
  public static final String TASK_END = "TASK_END";
  public static final String MESSAGE_ID = "MESSAGE_ID";

  // All the table columns
  private static final String[] attributes = {
    DEVICE_TYPE,
    TIME_UNIT, PURGE_AGE,
    PURGE_EXCEP_DATA,
    STATUS,
    TASK_DESC, TASK_START, TASK_END,
    MESSAGE_ID
  };

  /**
   * Saves a task's definition without its run data: only TASK_NAME and DEVICE_TYPE through
   * TASK_DESCRIPTION are written, and unlike put it does not add the task to this Hashtable.
   * Device type, time unit, status and description are trimmed, so they must be non-null.
   */
  public synchronized void addDB(String taskName, PMDBPurgeBean purgeTask) throws DBException, Exception {
		Database db = null;
		Vector tables = null;
		Vector whereAttribute = null;
		Vector whereValue = null;
		Vector setAttribute = null;
		Vector setValue = null;
		Vector addAttribute = null;
		Vector addValue = null;
		int resultSet = 0;
  	try {
  		db = APIFactory.getDatabase(true);

		tables = new Vector(1);
		tables.add(DB_TABLE);

			whereAttribute = new Vector();
			setAttribute = new Vector();
			addAttribute = new Vector();
			whereAttribute.add(KEY);
			addAttribute.add(KEY);
			// attributes holds nine names, so n is 6 and TASK_START, TASK_END and MESSAGE_ID are
			// skipped; reordering attributes changes which columns are written here.
			int n = attributes.length - 3;
			for(int i = 0; i < n; i++) {
				setAttribute.add( attributes[i] );
				addAttribute.add( attributes[i] );
			}
			whereValue = new Vector();
			whereValue.add( taskName );
			setValue = new Vector();
			setValue.add( purgeTask.getDeviceType().trim() );
			setValue.add( purgeTask.getTimeUnit().trim() );
			setValue.addElement(new Integer(purgeTask.getPurgeAge()) );
			// The flag is stored as the text "1" or "0", the two values createPurgeTaskResult
			// turns back into a boolean.
			if (purgeTask.isPurgeExcepData())
			    setValue.add("1");
			else
			    setValue.add("0");

			setValue.add( purgeTask.getStatus().trim() );
			setValue.add( purgeTask.getDescription().trim() );

			// The copy keeps setValue's six values in attribute order; putting taskName at index 0
			// lines it up with addAttribute, which starts with KEY, giving seven columns and seven
			// values.
			addValue = (Vector) setValue.clone();
			addValue.insertElementAt( taskName, 0 );
			// The query only decides whether the old row must be deleted first; both branches end
			// with the same insert, and the returned counts are not used.
			Vector rSet = db.dbQuery(tables, null, whereAttribute, null, whereValue);

			if (rSet.size() > 0) {
				resultSet = db.dbDelete(DB_TABLE, whereAttribute, null, whereValue);
				resultSet = db.dbInsert(DB_TABLE, addAttribute, addValue);
			}
			else
				resultSet = db.dbInsert(DB_TABLE, addAttribute, addValue);

   	}
	catch(DBException dbe) {
		System.err.println("DBException, Update/add database row for table: " + DB_TABLE);
		dbe.printStackTrace();
		throw dbe;
	}
    catch(Exception e) {
		System.err.println("Exception in addDB method of PMDBPurgeData");
		e.printStackTrace();
		throw e;
	}
	finally {
	    if( db != null )
		db.dbDrop();
	}
  }

  /**
   * Writes the full row for a task, including start time, optional end time and message ID, then
   * stores the bean in this Hashtable under taskName. The start time must be set, and device type,
   * time unit, status and description must be non-null because they are trimmed.
   */
  public synchronized void put(String taskName, PMDBPurgeBean purgeTask) throws DBException, Exception {
		Database db = null;
		Vector setValue = null;
		Vector setAttribute = null;
		Vector tables = null;
		Vector whereAttribute = null;
		Vector whereValue = null;
		int resultSet = 0;
		Timestamp startTime = null;
		Timestamp endTime = null;
		String errMessageID = "";
  	try {
  		db = APIFactory.getDatabase(true);
		tables = new Vector(1);
		tables.add(DB_TABLE);

			whereAttribute = new Vector();
			setAttribute = new Vector();
			whereAttribute.add(KEY);
			whereValue = new Vector();
			whereValue.add( taskName );
			setAttribute.add( KEY );
			setValue = new Vector();
			setValue.add( taskName );

		    java.util.Date tmpStartTime, tmpEndTime;
			tmpStartTime = purgeTask.getStartTime();
			tmpEndTime = purgeTask.getEndTime();

			// java.sql.Date.toString gives yyyy-mm-dd and Time.toString gives hh:mm:ss, so the
			// parsed Timestamp keeps whole seconds only: a start time of 10:15:30.750 is stored as
			// 10:15:30.0.
			java.sql.Date d1 = new java.sql.Date(tmpStartTime.getTime());
			Time t1 = new Time(tmpStartTime.getTime());
			startTime = java.sql.Timestamp.valueOf( d1.toString() + " " + t1.toString() );

			// n is 7, covering DEVICE_TYPE through TASK_START; TASK_END and MESSAGE_ID are
			// appended below so the attribute list and setValue stay in the same order.
			int n = attributes.length - 2;
			for(int i = 0; i < n; i++){
					setAttribute.add( attributes[i] );
			}
			setValue.add( purgeTask.getDeviceType().trim() );
			setValue.add( purgeTask.getTimeUnit().trim() );
			setValue.addElement(new Integer(purgeTask.getPurgeAge()) );
			if (purgeTask.isPurgeExcepData())
			    setValue.add("1");
			else
			    setValue.add("0");
			setValue.add( purgeTask.getStatus().trim() );
			setValue.add( purgeTask.getDescription().trim() );
			setValue.add( startTime );
			// With no end time the TASK_END column is left out, so the row is written with nine
			// columns instead of ten; value and attribute are added together to keep both vectors
			// aligned.
			if (tmpEndTime != null) {
			    java.sql.Date d2 = new java.sql.Date(tmpEndTime.getTime());
			    Time t2 = new Time(tmpEndTime.getTime());
			    endTime = java.sql.Timestamp.valueOf( d2.toString() + " " + t2.toString() );
			    setValue.add( endTime );
			    setAttribute.add( TASK_END );
			}
			errMessageID = purgeTask.getErrMesID();
			if (errMessageID == null) errMessageID = "";
			errMessageID = errMessageID.trim();
			setValue.add( errMessageID );
			setAttribute.add( MESSAGE_ID );

			// No existence check is made: any row with this name is deleted and the new one
			// inserted, so put both creates and replaces tasks.
			resultSet = db.dbDelete(DB_TABLE, whereAttribute, null, whereValue);
			resultSet = db.dbInsert(DB_TABLE, setAttribute, setValue);

  	    // The Hashtable entry is written only after both database calls return without an
  	    // exception.
  	    super.put(taskName, purgeTask);
    }
	catch(DBException dbe) {
		System.err.println("DBException, Update database row for table: " + DB_TABLE);
		dbe.printStackTrace();
		throw dbe;
	}
    catch(Exception e) {
		System.err.println("Exception in put method of PMDBPurgeData");
		e.printStackTrace();
		throw e;
	}
	finally {
	    if( db != null )
		db.dbDrop();
	}
  }

  /**
   * Delete a data purgingtask name
   * @param taskName name of PURGE to delete, non-null
   * @return the result of the delete, or -1 if no such task exists
   * @exception DBException thrown when the database access fails
   */
  public synchronized int delete(String taskName) throws DBException {
    Database db = null;
    Vector whereAttribute = null;
    Vector tables = null;
    Vector whereValue = null;
    int resultSet = 0;
    tables = new Vector(1);
    tables.add( DB_TABLE );
    Vector rSet = null;
    System.out.println("in PMDBPurgeData, delete method: before removing, and size is " + this.size());
    try {
  	  db = APIFactory.getDatabase(true);
      whereAttribute = new Vector(1);
      whereAttribute.add(KEY);
      whereValue = new Vector(1);
      whereValue.add(taskName);
      // Only TASK_NAME is selected; the result chooses between returning -1 and deleting, and a
      // deleted task is also removed from this Hashtable, whose size the log lines report.
      rSet = db.dbQuery(tables, whereAttribute, whereAttribute, null, whereValue);
      if( rSet == null || rSet.size() == 0) {
	  System.err.println("There is no purge task with this name in the Database: taskName= " + taskName);
	  resultSet = -1;
      }
      else{
	  resultSet = db.dbDelete(DB_TABLE, whereAttribute, null, whereValue);
	  super.remove(taskName);
	  System.out.println("result set for delete database table is " + resultSet);
	  System.out.println("finished removing, and size is " + this.size());
      }
  	}
	catch(DBException dbe) {
		System.err.println("DBException, Delete task " + taskName + "from table: " + DB_TABLE);
		dbe.printStackTrace();
		throw dbe;
	}
	finally {
	    if( db != null )
		db.dbDrop();
	}

    return resultSet;
  }

  /**
   * Returns one task when taskName is given, or every task when it is null. When no row matches,
   * the result is built with the no-argument constructor and given a message key, plus the task
   * name as its single insert in the named case.
   */
  public synchronized PMPurgeTaskResult listTasks(String taskName) throws DBException, Exception {
    Database db = null;
    Vector tables = null;
    Vector rSet  = null;  // result set
    int num = 0;
    Vector columns = null;
    Vector conditions = null;

    tables = new Vector(1);
    tables.add( DB_TABLE );
    // The ten columns are TASK_NAME followed by the nine attributes, the index order 0 to 9 that
    // createPurgeTaskResult reads from each row.
    columns = new Vector();
    columns.add(TASK_NAME);
    for(int i=0; i<attributes.length; i++){
	columns.add( attributes[i] );
    }
    PMPurgeTaskResult result = null;
    System.out.println("in PMDBPurgeData, listTasks method, taskName= " + taskName);
    try {
      db = APIFactory.getDatabase(true);
      if(taskName != null){
	  conditions = new Vector(1);
	  Vector conditionValues = new Vector(1);
	  conditions.add(TASK_NAME);
	  conditionValues.add(taskName);
          rSet = db.dbQuery(tables, columns, conditions, null, conditionValues);
	  if (rSet != null ) num = rSet.size();
	  if( rSet == null || num == 0) {
             System.err.println("There is no purge task with this name in the Database: taskName= " + taskName);
	     result = new PMPurgeTaskResult();
	     String[] keys = new String[1];
	     keys[0] = taskName;
	     result.setInserts(keys);
	     result.setMsgKey("GPC004016E");
   	     // Returning inside the try still runs the finally block, so the database is dropped on
   	     // these early returns too.
   	     return result;
	  }
      	  result = createPurgeTaskResult(rSet, num);
      }
      else{  //taskName is null, return all purge task
          rSet = db.dbQuery(tables, columns);
	  if (rSet != null) num = rSet.size();
	  if (rSet == null || num == 0) {
	     System.err.println("There is no purge task in the Database");
	     result = new PMPurgeTaskResult();
	     result.setMsgKey("GPC004027I");
	     return result;
	  }
	  result = createPurgeTaskResult(rSet, num); 
      }
     } //end of try
    catch(DBException dbe) {
	System.err.println("DBException in listTasks in PMDBPurgeData");
	dbe.printStackTrace();
	throw dbe;
    }
    catch(Exception e) {
	System.err.println("Exception in listTasks in PMDBPurgeData");
	e.printStackTrace();
	throw e;
    }
    finally {
	if( db != null )
	    db.dbDrop();
    }

    return result;
  }

  /**
   * Turns each row into one position across eleven parallel arrays and builds a PMPurgeTaskResult
   * from them, with the task type fixed to PURGE. num must not exceed rSet's size. Columns 0 to 6
   * must be non-null because toString is called on them; a null MESSAGE_ID gives a null entry.
   */
  private PMPurgeTaskResult createPurgeTaskResult(Vector rSet, int num) throws Exception
  {
    System.out.println("Inside createPurgeTaskResult");
    PMPurgeTaskResult result = null;
    Vector temp;
    String[] taskNames = new String[num];
    String[] taskTypes = new String[num];
    String[] deviceTypes = new String[num];
    String[] timeUnits = new String[num];
    String[] taskDescs = new String[num];
    int[] purgeAges = new int[num];
    int[] taskStatuses = new int[num];
    boolean[] purgeExcepDatas = new boolean[num];
    Date[] startTimes = new Date[num];
    Date[] endTimes = new Date[num];
    String[] errMesIds = new String[num];
    String taskName = "";
    String taskType = "PURGE";
    String vecString = "";
    // One Calendar is reused for every row; setTime resets it before each use, and null timestamps
    // skip it and give null dates.
    Calendar cal = Calendar.getInstance();
    Date startTime = null;
    Date endTime = null;
    Timestamp timeStampStartTime = null;
    Timestamp timeStampEndTime = null;
    String errMesID = "";

    try{
                for(int i=0; i<num; i++){
			temp = (Vector)rSet.get(i);
			vecString = temp.get(0).toString();
			if (vecString != null ) vecString = vecString.trim();
			taskName = vecString;
			taskNames[i] = taskName;
			taskType = "PURGE";
			taskTypes[i] = taskType;
			vecString = temp.get(1).toString();
			if (vecString != null ) vecString = vecString.trim();
			taskType = vecString;
			deviceTypes[i] = taskType;
			vecString = temp.get(2).toString();
			if (vecString != null ) vecString = vecString.trim();
			taskType = vecString;
			timeUnits[i] = taskType;
  		       	// PURGE_AGE must come back from the database as an Integer, or this cast throws
  		       	// ClassCastException.
  		       	purgeAges[i] = ((Integer)temp.get(3)).intValue();
			vecString = temp.get(4).toString();
			if (vecString != null ) vecString = vecString.trim();
			// Any value other than "1" or "0" leaves the array default false.
			if (vecString.equals("1"))
			    purgeExcepDatas[i] = true;
			else if (vecString.equals("0"))
			    purgeExcepDatas[i] = false;
			// A status not matched below, after trimming and ignoring case, leaves the entry at
			// the int array default 0; for example "completed " gives 5.
			vecString = temp.get(5).toString();
			if (vecString != null ) vecString = vecString.trim();
			// map the stored status text to its numeric task status
			if( vecString.equalsIgnoreCase( "RUNNING" ) )
		            taskStatuses[i] = 1;
			else if( vecString.equalsIgnoreCase( "ABORTED" ) )
		            taskStatuses[i] = 3;
			else if( vecString.equalsIgnoreCase( "COMPLETED" ) )
		            taskStatuses[i] = 5;
			else if( vecString.equalsIgnoreCase( "CREATED" ) )
		        taskStatuses[i] = 7;
			else if( vecString.equalsIgnoreCase( "COMPLETED_ERR" ) )
		        taskStatuses[i] = 8;
			vecString = temp.get(6).toString();
			if (vecString != null ) vecString = vecString.trim();
			taskDescs[i] = vecString;
			timeStampStartTime = (Timestamp)temp.get(7);
			timeStampEndTime = (Timestamp)temp.get(8);
			if( timeStampStartTime != null ) {
			    cal.setTime(timeStampStartTime);
			    startTime = cal.getTime();
			}
			else
			    startTime = null;
			if( timeStampEndTime != null ) {
			    cal.setTime(timeStampEndTime);
			    endTime = cal.getTime();
			}
			else
			    endTime = null;

			startTimes[i] = startTime;
			endTimes[i] = endTime;

			vecString = (temp.get(9) != null) ? temp.get(9).toString() : null;
			if (vecString != null ) vecString = vecString.trim();
			errMesIds[i] = vecString;

  			System.out.println("i= " + i);
			System.out.println("taskName= " + taskNames[i]);
  			System.out.println("taskDesc= " + taskDescs[i]);
  			System.out.println("taskTypes= " + taskTypes[i]);
			System.out.println("deviceTypes= " + deviceTypes[i]);
			System.out.println("timeUnit= " + timeUnits[i]);
			System.out.println("purgeAge= " + purgeAges[i]);
			System.out.println("taskStatus= " + taskStatuses[i]);
  			System.out.println("purgeExcepData= " + purgeExcepDatas[i]);
			System.out.println("startTime= " + startTimes[i]);
  			System.out.println("endTime= " + endTimes[i]);
  			System.out.println("ErrMessageID= " + errMesIds[i]);
                        System.out.println("-----------------------------------");

                }
		result = new PMPurgeTaskResult(taskNames, taskTypes, taskStatuses, deviceTypes,
					timeUnits, purgeAges, purgeExcepDatas,
					taskDescs, startTimes, endTimes, errMesIds);
    	} //end of try
    	catch (Exception e) {
		// The exception is rethrown unchanged, so listTasks prints it again with its own stack
		// trace.
		System.err.println("Error in createPurgeTaskResult in PMDBPurgeData");
		throw e;
    	}

	return result;
  }


  // returns those rows in which STATUS is "RUNNING"; a database error is rethrown
  public Vector getRunningPurge() throws DBException {
    Vector tables = null;
    Vector columns = null;
    // The filter is sent as a raw WHERE clause, and the columns follow listTasks's order, so each
    // row vector has the same ten-position layout createPurgeTaskResult reads, but the rows are
    // returned unconverted.
    String filter = "WHERE " + STATUS + " = 'RUNNING'";
    tables = new Vector();
    columns = new Vector();
    tables.addElement(DB_TABLE);
    columns.addElement(TASK_NAME);
    columns.addElement(DEVICE_TYPE);
    columns.addElement(TIME_UNIT);
    columns.addElement(PURGE_AGE);
    columns.addElement(PURGE_EXCEP_DATA);
    columns.addElement(STATUS);
    columns.addElement(TASK_DESC);
    columns.addElement(TASK_START);
    columns.addElement(TASK_END);
    columns.addElement(MESSAGE_ID);
   	Vector rSet = null;
    Database db = null;
    try {
      db = APIFactory.getDatabase(true);
       rSet = db.dbQuery( tables, columns, filter);
       return rSet;
    }catch(DBException dbe){
	System.out.println("DBException, get running data purge task from table: " + DB_TABLE);
	System.err.println("DBException, get running data purge task from table: " + DB_TABLE);
	dbe.printStackTrace();
	throw dbe;
    }
    finally {
      if( db != null )
	db.dbDrop();
    }
  }

}
