package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.SwCalendar;
import com.ibm.storage.storwatch.core.APIFactory;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Holds the settings of a scheduled task.
 */
public class PMScheduleBean implements java.io.Serializable 
{
	/**
	 * Used only by the java.sql.Date setters. Months are not padded, days are padded to two digits
	 * and years have four, so it is independent of the locale pattern kept in S_DATE_PATTERN.
	 */
	String datePattern = "M/dd/yyyy";
	/**
	 * 24-hour clock with an unpadded hour, so nine past five in the afternoon is "17:09" and five
	 * past nine in the morning is "9:05".
	 */
	String timePattern = "H:mm";
	/**
	 * Interval and duration are kept as strings and default to "15" and "30" until set.
	 */
	protected String interval = "15";
	protected String duration = "30"; 
	/**
	 * Holds "Y" or "N" and starts as "N".
	 */
	protected String RUN_TASK_IMMEDIATELY = "N"; 
	protected String I_USER = null;
	protected String I_SCHD_TASK = null;
	protected String C_SCHD_TASK_TYPE = null;
	protected String C_SCHD_TASK_INTVL = null;
	protected String X_SCHD_TASK_NAME = null;
	protected String D_SCHD_START = null;
	protected String T_SCHD_START = null;
	protected String S_TIME_ZONE = null;
	protected String S_DATE_PATTERN = null;
	protected String S_LOCAL_DATE_PATTERN = null;
	/**
	 * The Integer fields have no default, so they are null until set.
	 */
	protected Integer N_EVERY_NTH;
	protected String N_DAYS_ARRAY = null;
	protected String X_SCHD_MORE_PARAM = null;
	protected String D_SCHD_TASK_EXPIR = null;
	protected String F_PRIVATE = null;
	protected String F_TRACE =  null;
	protected Integer CYCLE_LENGTH = null;
	protected Integer WINDOW_LENGTH = null;
	java.util.ResourceBundle rb = null;
	public static final String copyright = "(c) Copyright IBM Corporation 2002";

   /**
    * returns the value of the interval field
    *
    * @return      String interval
    */
  public String getInterval()
  {
   return interval;
  }

   /**
    * returns the value of duration
    *
    * @return String duration
    */
  public String getDuration()
  {
   return duration;
  }

   /**
    * sets the value of the interval field
    *
    * @param interval
    */
  public void setInterval(String interval)
  {
   this.interval = interval;
  }

   /**
    * sets the value of duration
    *
    * @param duration
    */
  public void setDuration(String duration)
  {
   this.duration = duration;
  }

   /**
    *  returns RUN_TASK_IMMEDIATELY flag
    *
    * @return string "Y" or "N" which flags whether the task should be run   
    *         immediately
    */
  public String getRunI()
  {
   return RUN_TASK_IMMEDIATELY;
  }

   /**
    * returns the activation date for this action
    *
    * @return String date for this activity
    */
  public String getActivationDate()
  {
    return D_SCHD_START;
  }

   /**
    * returns the time zone for the scheduled task
    *
    * @return String time zone
    */
  public String getTimeZone()
  {
   return S_TIME_ZONE;
  }

   /**
    * returns the date pattern for this action
    *
    * @return String date pattern
    */
  public String getDatePattern()
  {
   return S_DATE_PATTERN;
  }

   /**
    * returns the local date pattern for this action
    *
    * @return String local date pattern
    */
  public String getLocalDatePattern()
  {
   return S_LOCAL_DATE_PATTERN;
  }

   /**
    *  returns the ID of the user who created the task
    * @return String Id of the creator of this task
    */
  public String getCreator()
  {
   return I_USER;
  }

   /**
    * returns the cycle length period for the task
    * @return Integer value length of the cycle period.
    *
    */
  public Integer getCycleLength()
  {
   return CYCLE_LENGTH;
  }

   /**
    * returns an array containing the days of the cycle.
    *
    * @return String value containing the days when this task takes place.
    */
  public String getDaysArray()
  {
   return N_DAYS_ARRAY;
  }

   /**
    *  returns the description of the task
    *
    * @return String description
    */
  public String getDescription()
  {
   return X_SCHD_TASK_NAME;
  }

   /**
    * returns the every nth period of the task
    *
    * @return Integer containing the every nth period
    */
  public Integer getEveryNth()
  {
   return N_EVERY_NTH;
  }

   /**
    * returns the expiration date of the task
    *
    * @return String date when the task expires
    */
  public String getExpireDate()
  {
   return D_SCHD_TASK_EXPIR;
  }

   /**
    *  returns the ID of the task.  If one has not been set, it returns null.
    *
    * @return String id of the scheduled task.
    */
  public String getId()
  {
   return I_SCHD_TASK;
  }

   /**
    *  returns interval type of the cycle.
    *
    * @return String value of the interval type.
    */
  public String getIntervalType()
  {
   return C_SCHD_TASK_INTVL;
  }

   /**
    *  returns the more information parameters of the task.  
    *
    * @return String more information parameters
    */
  public String getParms()
  {
   return X_SCHD_MORE_PARAM;
  }

   /**
    *  returns whether the task is private to its creator
    *
    * @return String f_private = "Y" if private and "N" if not
    */
  public String getPrivate()
  {
   return F_PRIVATE;
  }

   /**
    *   Returns the start time of the scheduled cycle.
    *
    * @return String start time of the scheduled cycle
    */
  public String getStartTime()
  {
   return T_SCHD_START;
  }

   /**
    *   Returns the trace flag of the task.
    *   f_trace is Y if tracing is on and N if it is not.
    * @return String f_trace
    */
  public String getTrace()
  {
   return F_TRACE;
  }

   /**
    *  Returns the type of task to be performed
    *
    * @return String type of task
    */
  public String getType()
  {
   return C_SCHD_TASK_TYPE;
  }

   /**
    * Returns the length of the window.
    *
    * @return Integer length of the window
    */
  public Integer getWindowLength()
  {
   return WINDOW_LENGTH;
  }

   /**
    *  resets the RUN_TASK_IMMEDIATELY flag
    *
    * @param str
    */
  public void setRunI(String str)
  {
   RUN_TASK_IMMEDIATELY = str;
  }

   /**
    * sets the activation date of the task
    *
    * @param    newVal
    */
  public void setActivationDate(java.sql.Date newVal)
  {
   // Formats with the fixed datePattern, not the locale pattern. The String overload below stores
   // its argument unchecked.
   D_SCHD_START = new SimpleDateFormat(datePattern).format(newVal);
  }

   /**
    *   Method setActivationDate
    *
    * @param    newVal
    */
  public void setActivationDate(String newVal)
  {
   D_SCHD_START = newVal;
  }

   /**
    *  sets the value of timeZone
    *
    * sets the timeZone value to the timeZone value of the default timeZone 
    */
  public void setTimeZone()
  {
   // A clone of the default zone is passed, so the callee gets its own instance rather than the
   // JVM default.
   S_TIME_ZONE = SwCalendar.convertToTimeZoneID((TimeZone)TimeZone.getDefault().clone());
  }

   /**
    *  sets the datePattern value
    *
    * sets the value of the datePattern 
    */
  public void setDatePattern()
  {
   java.util.Locale locale=APIFactory.getInstalledLocale();
   SimpleDateFormat df =getVSXDateFormat(locale);
   // Stores the widened locale pattern in the standard, non-localized pattern letters, so it can
   // be given back to SimpleDateFormat.
   S_DATE_PATTERN = df.toPattern();
  }

   /**
    *  sets the localDatePattern value
    *
    * sets the value of the localDatePattern 
    */
  public void setLocalDatePattern()
  {
   java.util.Locale locale=APIFactory.getInstalledLocale();
   SimpleDateFormat df =getVSXDateFormat(locale);
   // The localized, upper-cased pattern (for example "MM/DD/YYYY") is only for display. In
   // SimpleDateFormat, "D" and "Y" mean other fields than "d" and "y", so this cannot be used for
   // parsing.
   S_LOCAL_DATE_PATTERN = df.toLocalizedPattern().toUpperCase(locale);
  }

   /**
    *  sets the I_USER field to the user submitting the action
    *
    * @param newVal user value to set the creator as
    */
  public void setCreator(String newVal)
  {
   I_USER = newVal;
  }

   /**
    *  sets the CYCLE_LENGTH field of the task period
    *
    * @param    newVal
    */
  public void setCycleLength(Integer newVal)
  {
   CYCLE_LENGTH = newVal;
  }

   /**
    *  sets the days array of the task
    *
    * @param    newVal
    */
  public void setDaysArray(String newVal)
  {
   N_DAYS_ARRAY = newVal;
  }

   /**
    *  sets the description of the task
    *
    * @param newVal description of the task
    */
  public void setDescription(String newVal)
  {
   X_SCHD_TASK_NAME = newVal;
  }

   /**
    *  set the EVERY_NTH field of the task
    *
    * @param  newVal every nth period
    */
  public void setEveryNth(Integer newVal)
  {
   N_EVERY_NTH = newVal;
  }

   /**
    *  sets the expiration time of the action
    *
    * @param newVal value of the expiration time
    */
  public void setExpireDate(String newVal)
  {
   D_SCHD_TASK_EXPIR = newVal;
  }

   /**
    *  sets the expiration date of the task 
    *
    * @param    newVal
    */
  public void setExpireDate(java.sql.Date newVal)
  {
   D_SCHD_TASK_EXPIR = new SimpleDateFormat(datePattern).format(newVal);
  }

   /**
    *  sets the ID field of the task
    *
    * @param  newVal string containing the value of the task ID field.
    */
  public void setId(String newVal)
  {
   I_SCHD_TASK = newVal;
  }

   /**
    *  sets the value of the task interval type.
    *
    * @param  newVal value to set the interval to
    */
  public void setIntervalType(String newVal)
  {
   C_SCHD_TASK_INTVL = newVal;
  }

   /**
    *  sets the more information parameter of the task
    *
    * @param    newVal
    */
  public void setParms(String newVal)
  {
   X_SCHD_MORE_PARAM = newVal;
  }

   /**
    *  sets whether the task is private to its creator
    *  only or not.
    *
    * @param b if set true, then the task is private.
    */
  public void setPrivate(boolean b)
  {
   // Stored as "Y" or "N". F_PRIVATE stays null until this is called.
   if(b)
   	F_PRIVATE = "Y";
   else
    F_PRIVATE = "N";
  }

   /**
    *   Method setStartTime
    *
    * @param    newVal
    *  sets the start time of the action.  It should contain the time when
    *  the task is scheduled to start.  
    */
  public void setStartTime(java.sql.Time newVal)
  {
   T_SCHD_START = new SimpleDateFormat(timePattern).format(newVal);
  }

   /**
    *   Method setStartTime
    *
    * @param    newVal
    *   Used to set the start time of a task when only a string containing
    *   a time value is available.
    */
  public void setStartTime(String newVal)
  {
   T_SCHD_START = newVal;
  }

   /**
    *  sets the f_trace flag of the task.
    *
    * @param b boolean if true, f_trace is set to Y, otherwise to N.
    */
  public void setTrace(boolean b)
  {
   if(b)
   	F_TRACE = "Y";
   else
   	F_TRACE = "N";
  }

   /**
    * set the type of task to run.
    *
    * @param    newVal
    */
  public void setType(String newVal)
  {
   C_SCHD_TASK_TYPE = newVal;
  }

   /**
    *  sets the length of the window
    * @param    newVal
    */
  public void setWindowLength(Integer newVal)
  {
   WINDOW_LENGTH = newVal;
  }
  
  /**
   * Gets date format for this locale
   * @param loc locale
   * @return VSX SimpleDateFormat
   */
  public static final SimpleDateFormat getVSXDateFormat(java.util.Locale loc)
  {
	// The cast relies on the platform returning a SimpleDateFormat for the SHORT style.
	SimpleDateFormat sdf = (SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, loc);
	
	String pattern=sdf.toPattern();
	//A two-digit year "yy" is widened to "yyyy"
	if(pattern.indexOf("yyyy")==-1){
		// Inserting "yy" before the first "yy" doubles it, e.g. "M/d/yy" becomes "M/d/yyyy". A
		// pattern that already has "yyyy", or has no "yy", is left as is.
		int yearI = pattern.indexOf("yy");
		//check if not contain yy
		if(yearI == -1);
		else{
			StringBuffer sbf = new StringBuffer(pattern);
			sbf.insert(yearI,"yy");
			pattern = sbf.toString();
		}
    }
	//If date pattern hasn't two M symbol, then we need to add it previously test to not has it
    if (pattern.indexOf("MM")==-1 && pattern.indexOf("M")!=-1) {
		// A lone "M" is doubled at its first position, so "M/d/yyyy" becomes "MM/d/yyyy" and
		// months are zero-padded. Text months such as "MMM" already contain "MM" and are skipped.
		StringBuffer sbf = new StringBuffer(pattern);
		sbf.insert(pattern.indexOf("M"),"M"); 
		pattern = sbf.toString();				
	}  
	
	//If date pattern hasn't two d symbol, then we need to add it previously test to not has it
    if (pattern.indexOf("dd")==-1 && pattern.indexOf("d")!=-1) {
		// The same widening for days, turning "MM/d/yyyy" into "MM/dd/yyyy".
		StringBuffer sbf = new StringBuffer(pattern);
		sbf.insert(pattern.indexOf("d"),"d"); 
		pattern = sbf.toString();				
	}
         
	// The widened pattern is applied to the locale's own formatter, so it keeps the locale's
	// symbols.
	sdf.applyPattern(pattern);
	return sdf;
  }  
}
