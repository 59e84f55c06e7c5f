/*
 * Holds the filter a user picks before logs are retrieved. The setters normalise input: null
 * strings become "", null maps become new empty maps, and null dates are replaced from
 * RasUtilities. Dates are cloned on the way in and out, so callers cannot alter the stored values.
 * setFromDateTime clamps the from date to the current to date and setToDateTime clamps the to date
 * to now. Set the to date first, because a from date is checked against whatever to date is stored
 * at that moment.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ess.ras.utils.RasUtilities;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Filter settings selected by the user before logs are retrieved:
 * storage complex, storage unit, date range, severity and status.
 */
public class LogsPreFilterBean {
	/**
	 * January 1st, 2000
	 */
	public static final Date y2000         = new GregorianCalendar(2000, 0, 1).getTime();

	/**
	 * No date filtering
	 */
	public static final int  ALL_DATES_OPTION = 0;

	/**
	 * Filter logs by a range of dates
	 */
	public static final int  RANGE_DATES_OPTION = 1;
	
	private Date     fromDateTime;
	private Date     toDateTime;
	/**
	 * The combo models read only the keys of this map and of storageUnitMap, sorting them as names
	 * for the drop-down lists.
	 */
	private HashMap  storageComplexMap;
	private HashMap storageUnitMap;
	private String   selectedSeverity;
	private String   selectedStatus;
	private String   selectedStorageComplex;
	private String   selectedStorageUnit;
	private int      currentDateFilterOption;

	public LogsPreFilterBean() {
		super();
		
		selectedStorageUnit    = "";
		selectedStorageComplex = "";
		selectedSeverity = "";
		selectedStatus = "";

		storageComplexMap = new HashMap();
		storageUnitMap = new HashMap();

		Date now                 = new Date();
		long nowMilliSec         = now.getTime();

		// from date is 25 hours before now
		long nowMilliSecMinusOneDay = nowMilliSec - 
			(86400000 + 3600000);
		toDateTime               = now;
		fromDateTime             = new Date(nowMilliSecMinusOneDay);

	    // filter by a range of dates by default
	    currentDateFilterOption = RANGE_DATES_OPTION;
	}

	public LogsPreFilterBean(String  storageUnit,  String  storageComplex,  
			Date fromDate,        Date    toDate) {
		super();
		
	    // This constructor sets no severity, status, maps or option, so those keep the Java
	    // defaults null and 0 (ALL_DATES_OPTION), not the "" and empty maps that the no-argument
	    // constructor sets.
	    selectedStorageUnit        = storageUnit;
	    selectedStorageComplex     = storageComplex;
	    // Cloning keeps the caller's Date objects unshared; a null fromDate or toDate throws
	    // NullPointerException here.
	    fromDateTime = (Date) fromDate.clone();
	    toDateTime   = (Date) toDate.clone();
	}

	/**
	 * Set the current option for filtering by date
	 * @param i
	 */
	public void setCurrentDateFilterOption(int i) {
		currentDateFilterOption = i;
	}
	
	//-------------------------------------------------------------------

	public void setFromDateTime(Date date) { 
	    if (date == null) {
		    fromDateTime = RasUtilities.getFirstLogDate(); 
	    } else { 
	    	// With the to date at 10:00, a requested from date of 11:00 is stored as a copy of
	    	// 10:00, so from never ends up later than to.
	    	if (0 < date.compareTo(toDateTime)) {

	    		// From is later than To: clamp From to To
	    		fromDateTime = (Date) toDateTime.clone();
			} else {
				fromDateTime = (Date) date.clone();
			}
	    } 
	} 
	
	//-------------------------------------------------------------------

	public Date getFromDateTime() { 
		// Returns a copy, so changing the returned Date leaves the bean unchanged.
		return((Date) fromDateTime.clone()); 
	}
	
	//-------------------------------------------------------------------

	public void setSeverity(String string) { 
	    // Mapping null to "" means getSeverity returns null only if no setter or no-argument
	    // constructor ever ran.
	    if (null == string) {
		    selectedSeverity = ""; 
	    } else {
		    selectedSeverity = string;
	    }
	}
	
	//-------------------------------------------------------------------

	public String getSeverity() { 
		return(selectedSeverity); 
	}
	
	//-------------------------------------------------------------------

	public void setStatus(String string) { 
	    if (null == string) {
	    	selectedStatus = "";
	    } else {
		    selectedStatus = string;
	    }
	}
	
	//-------------------------------------------------------------------

	public String getStatus() { 
		return(selectedStatus); 
	}
	
	//-------------------------------------------------------------------

	public void setStorageComplex(String string) { 
		if (string == null) {
			selectedStorageComplex = ""; 
		} else {
		    selectedStorageComplex = string;
	    }
	}
	
	//-------------------------------------------------------------------

	public String getStorageComplex() { 
		return(selectedStorageComplex); 
	}
	
	//-------------------------------------------------------------------

	public void setStorageComplexMap(HashMap scMap) { 
	    // A non-null map is stored by reference, so the caller and this bean share it afterwards.
	    if (null == scMap) {
	    	storageComplexMap = new HashMap(); 
	    } else {
		    storageComplexMap = scMap;
	    }
	}
	
	//-------------------------------------------------------------------

	public HashMap getStorageComplexMap() { 
		return( storageComplexMap ); 
	}
	
	//-------------------------------------------------------------------

	public void setStorageUnit(String string) { 
		if (string == null) {
			selectedStorageUnit = ""; 
		} else {
		    selectedStorageUnit = string;
	    }
	}
	//-------------------------------------------------------------------

	public String getStorageUnit() { 
		return(selectedStorageUnit); 
	}
	
	//-------------------------------------------------------------------

	public void setStorageUnitMap(HashMap suMap) { 
	    if (null == suMap) {
	    	storageUnitMap = new HashMap(); 
	    } else {
		    storageUnitMap = suMap;
	    }
	}
	
	//-------------------------------------------------------------------

	public HashMap getStorageUnitMap() { 
		return( storageUnitMap ); 
	}
	
	//-------------------------------------------------------------------

	public void setToDateTime(Date date) { 
	    if (null == date) {
		    toDateTime = RasUtilities.getLastLogDate(); 
	    } else {
	    	Date currentDate = new Date();
	    	// A date later than now is replaced by the current time: a requested to date of
	    	// tomorrow becomes this instant.
	    	if (0 < date.compareTo(currentDate)) {
	    	    toDateTime = currentDate;
	    	} else {
	    	    toDateTime = (Date) date.clone();
	    	}
	    }
	}
	
	//-------------------------------------------------------------------

	public Date getToDateTime() { 
		return((Date) toDateTime.clone()); 
	}
	
	//-------------------------------------------------------------------

	public String toString() {
		return     "[" + "getStorageUnit(  ) = " + getStorageUnit() 
		         + "\ngetFromDateTime(  ) = " + getFromDateTime() 
		         + "\ngetSeverity(  ) = " + getSeverity() 
		         + "\ngetStatus(  ) = " + getStatus() 
		         + "\ngetToDateTime(  ) = " + getToDateTime() 
				 + " ]"
		         ;		
	}

	/**
	 * Returns the value set by setCurrentDateFilterOption. This is RANGE_DATES_OPTION after the
	 * no-argument constructor and 0 after the four-argument one.
	 */
	public int getcurrentDateFilterOption() {
		return currentDateFilterOption;
	}
}
