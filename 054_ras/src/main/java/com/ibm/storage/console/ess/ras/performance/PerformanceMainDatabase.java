/*
 * Keeps performance records in a Hashtable keyed by resource; each value is a Vector of that
 * resource's records in the order they were added. Separately it remembers the two most recent
 * records across all resources. addRecord feeds both stores, and getLastRecord and
 * getPreviousRecord read the two-entry window, returning null until enough records exist.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;
import java.util.Vector;

public class PerformanceMainDatabase {
	
	
	
	 /**
	  * Records with a null resource are ignored. Every accepted record goes into the recent-record
	  * window before it is stored.
	  */
	 private void addRecord(PerformanceStatisticRecord record) {
	    LogUtilities.logEntry (this, "updateDatabase()", "");
	    if (record != null && record.getResource() != null){
	       try {
		      setLastRecords (record);
		      if (getDatabase().containsKey(record.getResource())) {
			 // The existing vector is changed in place, so after the remove and put the key maps
			 // to the same vector, now holding one more record.
			 Vector v = (Vector) getDatabase().get(record.getResource());
			 v.add(record);
			 getDatabase().remove(record.getResource());
			 getDatabase().put (record.getResource(), v);
			 System.out.println (new StringBuffer().append (record.getResource()).append(" updated in db").toString());
		      } else { // put new key in database 
			 Vector v = new Vector();
			 v.add(record);
			 getDatabase().put (record.getResource(), v);
			 System.out.println (new StringBuffer().append (record.getResource()).append(" added to db").toString());
		      } // end if/else
		      
	       } // end try
	       catch (ConsoleException cEx) {
	       } // end catch    
	    } // end if  	    
	LogUtilities.logExit (this, "updateDatabase()", "");
	} // eom  

	public Hashtable getDatabase() throws ConsoleException{
		LogUtilities.logEntry(this, "getDatabase()",null);
		if (null == dataBase){
			// Created lazily on first access with an initial capacity of 288; callers share this
			// single instance.
			dataBase = new Hashtable (288);
		} // end if 
		LogUtilities.logExit (this, "getDatabase()",null);
		return (dataBase);
	} // end getdatabase

	public PerformanceStatisticRecord getPreviousRecord () {
		// Returns the second-newest record in the window; it stays null until at least two records
		// have been added.
		if (lastRecords != null && lastRecords.size() > 1)
		     return ((PerformanceStatisticRecord) lastRecords.elementAt(lastRecords.size()-2));
		return (null);
	} // eot
	
	public PerformanceStatisticRecord getLastRecord () {
		if (lastRecords != null && lastRecords.size() > 0)
		     return ((PerformanceStatisticRecord) lastRecords.elementAt(lastRecords.size()-1));
		return (null);
	} // eot
	
	private void setLastRecords (PerformanceStatisticRecord lr) {
		// Keeps at most size entries. It appends until full, then drops the oldest entry
		// before appending, so the newest record is always last.
		index++;
		if (index >= size)
		      index = index % size;
		if (lastRecords == null ) lastRecords = new Vector();
		if (lastRecords.size() < size) 
		    lastRecords.add(lr);
		else {
		    lastRecords.removeElementAt(0);
		    lastRecords.add(lr);
		}
	} // eot
	
	
	
	// instance variables
	
	private PerformanceStatisticRecord previousRecord = null;
	private PerformanceStatisticRecord lastRecord = null;
	private Vector lastRecords = null;
	/**
	 * Capacity of the recent-record window; with 2, only the last and previous records are kept.
	 */
	private int size = 2;
	private int index = 0;
	private Hashtable dataBase = null;
	
}
