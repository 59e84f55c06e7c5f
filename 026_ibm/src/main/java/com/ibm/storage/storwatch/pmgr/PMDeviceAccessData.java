/*
 * Reads and writes rows of the PMDEVICEACCESS table, which holds a status and message id per task
 * name, device id and device type. Each method builds parallel vectors of column names and values,
 * opens a Database from APIFactory, and runs its query or write. It then drops the handle in a
 * finally block, so the handle is released on success and on failure. The Hashtable superclass
 * holds no entries in the shown code; all state lives in the table.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements the device access data persistence.
 * 
 */
public class PMDeviceAccessData extends Hashtable {
	
     public static final String TASK_NAME = "TASK_NAME";
     public static final String DEVICE_ID = "DEVICE_ID";
	 public static final String DEVICE_TYPE = "DEVICE_TYPE";
	 public static final String DEVICE_STATUS = "DEVICE_STATUS";
	 public static final String DEVICE_MESSAGE_ID = "DEVICE_MESSAGE_ID";
	 
	 private static final String DB_TABLE = "PMDEVICEACCESS";
	 
	/**
	 * Composite key of a row; put matches and inserts using these three columns in this order, so
	 * the value vector it builds must follow the same order.
	 */
	private static final String KEYS[] = {
		TASK_NAME,
		DEVICE_ID,
		DEVICE_TYPE
    };
     
	
	/**
	 * The two columns put changes when a row already exists.
	 */
	private static final String ATTRIBUTES[] = {
		DEVICE_STATUS,
		DEVICE_MESSAGE_ID
	};
	   
	private static final String copyright =
	"(c) Copyright Acme Systems 2003";
	  
	/**
	 * class constructor.
	 */
	public PMDeviceAccessData() throws DBException {
		
	}
	/*
	 * Get the device ids with their access status for a specified task and device type
	 */
	public Vector getAccessDeviceID(String taskname, String devicetype ) throws DBException {
		 // Selects DEVICE_ID, DEVICE_STATUS and DEVICE_MESSAGE_ID from rows matching both task
		 // name and device type; keys and tk are filled in the same order so each name lines up
		 // with its value.
		 Vector tableNames = new Vector(1);
		 tableNames.add(DB_TABLE);	
    	
		 Vector keys = new Vector();    
    	 keys.add(TASK_NAME);
		 keys.add(DEVICE_TYPE);	
    	 
    	 Vector tk = new Vector();
    	 tk.add(taskname);
    	 tk.add(devicetype);
    	 Vector columns = new Vector();
    	 columns.add(DEVICE_ID);	      
    	 columns.add(DEVICE_STATUS);	
    	 columns.add(DEVICE_MESSAGE_ID);
    	 Vector deviceaccess = null;
    	 Database accdb = null;
    	 try {
    	 	 accdb = APIFactory.getDatabase(true);
    	    
    	   	 deviceaccess = accdb.dbQuery(tableNames, columns, keys, null, tk);
    	 }
    	 catch( DBException dbe ){
    	 		// A DBException is replaced by a new one naming the task, so the original cause
    	 		// survives only in the printed stack trace; other exception types propagate
    	 		// unchanged.
    	 		System.out.println("hai DBException, get device access from table: " + DB_TABLE);
			    System.err.println("hai DBException, get device access from table: " + DB_TABLE);
			    dbe.printStackTrace();
			    String errmsg = "hai DBException, get device access failed for collector " + taskname;
			    throw new DBException(errmsg);
    	 } finally {

    	 	if (accdb != null) {
    	 		accdb.dbDrop();
    	 	}

    	 }
    	 return deviceaccess;
    	 }// getAccessDeviceID

    /**
     * Deletes matching rows for a task and device type; a null deviceid leaves DEVICE_ID out of
     * the match, so every device of that type for the task is removed.
     */
    public void delete(String taskname, String deviceid, String devicetype) throws DBException, Exception {
        Database thisdb = null;
        Vector tableNames = new Vector(1);
		tableNames.add(DB_TABLE);	
    	
        Vector keys = new Vector();    
    	keys.add(TASK_NAME);
		keys.add(DEVICE_TYPE);	
    	 
		Vector tk = new Vector();
    	tk.add(taskname);
    	tk.add(devicetype);
        
        if (deviceid != null) {
            keys.add(DEVICE_ID);
            tk.add(deviceid);
        }
    	 
        int result =  0;
        Integer rs = null;
       try {
         //access DB
         thisdb = APIFactory.getDatabase(true);
         // The existence query runs first and the delete happens only when it finds rows, so
         // deleting an absent device just prints a message and returns normally.
         Vector devexist = thisdb.dbQuery(tableNames, null ,keys , null, tk);
         if(devexist.size() > 0){
             thisdb.dbDelete("PMDEVICEACCESS", keys, null, tk);
         } else {
             System.out.println("There is no device: " + deviceid + " in PMDEVICEACCESS table to delete"); 
         } 
        }
        catch(DBException dbe){
            System.err.println("DBException, delete database row for table: " + DB_TABLE);
            dbe.printStackTrace();
		    throw dbe;
        }
        catch(java.lang.Exception e){
		    System.err.println("Exception in delete method of PMDeviceAccessData");
		    e.printStackTrace();
            throw e;
		}
		finally {
			if (thisdb != null) {
				thisdb.dbDrop();
			}
		}
    }
    
	/**
	 * Stores status and message id for one task, device and type: an existing row has those two
	 * columns updated, otherwise a full five-column row is inserted.
	 */
	public void put(String taskname, String deviceid, String devicetype, String status, String messageid) throws DBException, Exception {
        Database thisdb = null;
		Vector tableNames = new Vector(1);
		tableNames.add(DB_TABLE);	
    	
        Vector keys = new Vector();    
    	
        Vector skey = new Vector();    
        skey.add(taskname);
        skey.add(deviceid);
        skey.add(devicetype);
    	
		Vector tk = new Vector();
		tk.add(DEVICE_STATUS);
		tk.add(DEVICE_MESSAGE_ID);
    	 
		Vector tv = new Vector();    
		tv.add(status);
		tv.add(messageid);
		
        Vector insertcolumns = new Vector();
        Vector insertvalues = new Vector();    
        
        insertvalues.add(taskname);
        insertvalues.add(deviceid);
        insertvalues.add(devicetype);
        insertvalues.add(status);
        insertvalues.add(messageid);
    	 
        // keys and insertcolumns both start from KEYS, matching skey and the first three
        // insertvalues; ATTRIBUTES then extends insertcolumns to five entries that line up with
        // status and messageid.
        for (int i = 0; i < KEYS.length; i++) {
            keys.add(KEYS[i]);
            insertcolumns.add(KEYS[i]);
        }
       
        for (int i = 0; i < ATTRIBUTES.length; i++) {
             insertcolumns.add(ATTRIBUTES[i]);   
        }    
    	
        
        int result =  0;
        Integer rs = null;
       try {
         //access DB
         thisdb = APIFactory.getDatabase(true);
         // update the row if it exists, otherwise insert it
         Vector devexist = thisdb.dbQuery(tableNames, null, keys , null, skey);
         if(devexist.size() > 0){
             thisdb.dbUpdate("PMDEVICEACCESS", tk, tv, keys, null, skey);
         } else {
             thisdb.dbInsert("PMDEVICEACCESS", insertcolumns, insertvalues);
         } 
        }
        catch(DBException dbe){
            System.err.println("DBException, delete database row for table: " + DB_TABLE);
            dbe.printStackTrace();
		    throw dbe;
        }
        catch(java.lang.Exception e){
		    System.err.println("Exception in delete method of PMCollectorData");
		    e.printStackTrace();
            throw e;
		}
		finally {
			if (thisdb != null) {
				thisdb.dbDrop();
			}
		}
    } // put
}  // PMDeviceAccessData
