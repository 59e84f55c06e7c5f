/*
 * Converts schedule data between PMScheduleBean, which carries dates as M/d/yyyy strings, times as
 * H:mm strings and flags as "Y", and the core Schedule object. It also fills a bean from a
 * Properties of form values. The four string/date helpers underlie both directions, and they
 * report a parse failure as a null result.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.SchedulingException;

import java.sql.Date;
import java.sql.Time;

public class PMSchedUtil implements PMSchedConst
{
	public static String copyright =
	"(c) Copyright IBM Corporation 2002";
	 
	// convert Date to String "M/d/yyyy"	
	public static String convertDateToString (java.sql.Date sqldate) 
	{
		// java.sql.Date extends java.util.Date, so it formats directly. 7 March 2002 gives
		// "3/7/2002", with no leading zeros.
		java.util.Date date= sqldate;
		
		String dateString = null;
		
		java.text.SimpleDateFormat formatter =
          new java.text.SimpleDateFormat ("M/d/yyyy");
		
		dateString = formatter.format(date); 
		
		return dateString;
	}

	
	// convert a String date "M/d/yyyy" to Date
	
	public static java.util.Date convertStringToDate(String dateString)
	{
		// Returns null instead of throwing when the text does not parse. The default
		// SimpleDateFormat is lenient, so "13/1/2002" rolls over to January 1, 2003 rather than
		// failing.
		java.util.Date date= null;
		
		java.text.SimpleDateFormat formatter =
          new java.text.SimpleDateFormat ("M/d/yyyy");
		
		try {
			  date=formatter.parse(dateString);
		}catch (java.text.ParseException e) {};
		
		return date;
	}
	
	
	// convert a String time "H:mm" to UTIL DATE
	public static java.util.Date convertStringToTime(String timeString)
	{
		// Only hours and minutes are read, so "9:05" yields 09:05 on January 1, 1970 in the
		// default time zone. Unparsable text yields null.
		java.util.Date date= null;
		
		java.text.SimpleDateFormat formatter =
          new java.text.SimpleDateFormat ("H:mm");
		
		try {
			  date=formatter.parse(timeString);
		}catch (java.text.ParseException e) {};
		
		return date;
	}

	// convert a Time to String "H:mm"
	public static String convertTimeToString (Time time) 
	{
		// Hours print without padding and minutes with two digits: 9:05 gives "9:05", and 14:30
		// gives "14:30".
		String timeString = null;
		java.text.SimpleDateFormat formatter =
          new java.text.SimpleDateFormat ("H:mm");
		
		timeString = formatter.format(time); 
		
		return timeString;
	}
	

	/**
	 * Fills and returns the bean passed in; the schedule's start run time becomes the bean's start
	 * time.
	 */
	public static PMScheduleBean getBeanFromSchedule(PMScheduleBean s_bean, 
		com.ibm.storage.storwatch.core.Schedule  s)
	{
		
		s_bean.setId(s.getId());
 		s_bean.setDescription(s.getDescription());
		s_bean.setCreator(s.getCreator());
		s_bean.setActivationDate (s.getActivationDate());
		s_bean.setTimeZone();
		s_bean.setDatePattern();
		s_bean.setLocalDatePattern();
		s_bean.setDaysArray(s.getDaysArray());
		s_bean.setEveryNth(s.getEveryNth());
		s_bean.setExpireDate(s.getExpireDate());
		s_bean.setIntervalType(s.getIntervalType());
		s_bean.setParms(s.getParms());
		s_bean.setPrivate(s.getPrivate());
		s_bean.setStartTime(s.getStartRunTime());
		s_bean.setTrace(s.getTrace());
		s_bean.setType(s.getType());
		
		return s_bean;

	}
	
	// following method convert s_bean to get a schedule
	public static com.ibm.storage.storwatch.core.Schedule	 getScheduleFromBean(
		com.ibm.storage.storwatch.core.Schedule sched, PMScheduleBean s_bean) throws SchedulingException
	{

		// Activation date, expire date and start time must all parse, or SchedulingException code
		// -4 is thrown. Fields set before that point stay on sched, so a caller that passes an
		// existing schedule sees it partly changed. Trace and Private become true only for an
		// exact "Y", and both getters must be non-null.
		sched.setId(s_bean.getId());
 		sched.setDescription(s_bean.getDescription());
		sched.setCreator((s_bean.getCreator()).trim());
		
		Date sqldate = null;
		
		java.util.Date utilDate;
		utilDate = PMSchedUtil.convertStringToDate(s_bean.getActivationDate());
		if (utilDate == null)
			throw new SchedulingException(-4, "Incomplete schedule ");
		sqldate=new java.sql.Date(utilDate.getTime());
			sched.setActivationDate (sqldate);

		sched.setDaysArray(s_bean.getDaysArray());
		sched.setEveryNth((s_bean.getEveryNth()));
			
		java.util.Date util_expdate=PMSchedUtil.convertStringToDate(s_bean.getExpireDate());
		if (util_expdate == null)
			throw new SchedulingException(-4, "Incomplete schedule ");
		sqldate=new java.sql.Date(util_expdate.getTime());
		sched.setExpireDate(sqldate);
			
		sched.setIntervalType(s_bean.getIntervalType());
		
		sched.setParms(s_bean.getParms());

		java.util.Date util_date=PMSchedUtil.convertStringToTime(s_bean.getStartTime());
		if (util_date == null)
			throw new SchedulingException(-4, "Incomplete schedule ");
		Time sqltime  = new Time(util_date.getTime());

		sched.setStartRunTime(sqltime);
			
		sched.setType(s_bean.getType());
		
		sched.setTrace(s_bean.getTrace().equals("Y"));

		sched.setPrivate(s_bean.getPrivate().equals("Y"));
		
		return sched;
	}
	
	/**
	 * StartDate, StartTime and ExpireDate must parse, because a null result is dereferenced at
	 * once and throws NullPointerException. TaskInterval, Private and Trace must be present for
	 * the equals calls.
	 */
	public static com.ibm.storage.storwatch.pmgr.PMScheduleBean setScheduleBeanParm (com.ibm.storage.storwatch.pmgr.PMScheduleBean sched, java.util.Properties p, String Type)
	  {
	  	
	  // creator p  
	  sched.setCreator(p.getProperty("creator"));
	  
	  //TaskId
	  sched.setId(p.getProperty("TaskId"));
	
	  //Description
	  sched.setDescription(p.getProperty("Description"));
	  
	  sched.setType(Type);
	
	  //StartDate
	  java.util.Date util_date=PMSchedUtil.convertStringToDate(p.getProperty("StartDate"));
	  java.sql.Date sqldate=new java.sql.Date(util_date.getTime());
	  sched.setActivationDate(sqldate);
	  
	  sched.setTimeZone();
	  sched.setDatePattern();
	  sched.setLocalDatePattern();
	  
	  //StartTime
	  util_date=PMSchedUtil.convertStringToTime(p.getProperty("StartTime"));
	  Time sqltime  = new Time(util_date.getTime());
	  sched.setStartTime(sqltime);
	 
	  //ExpireDate
	  util_date=PMSchedUtil.convertStringToDate(p.getProperty("ExpireDate"));
	  sqldate=new java.sql.Date(util_date.getTime());
	  sched.setExpireDate(sqldate);
	  
	  //TaskInterval
	  sched.setIntervalType(p.getProperty("TaskInterval"));
	  
	  //get interval type from sched bean just set
	  String interval_type=sched.getIntervalType(); 
	  
	  //Now compute the EveryNth if interval is EVN
	  if (interval_type.equals("EVN")) {
	  		// EveryEF is read only for EVN and must be a decimal integer, or new Integer throws
	  		// NumberFormatException.
	  		String temp = p.getProperty("EveryEF");
	  		Integer  num = new Integer(temp);
	  		sched.setEveryNth(num);
	  }
	  
	  //DAYSARRAY
	  if (interval_type.equals("DWK")|| interval_type.equals("DMO")) {
		  // For intervals other than DWK and DMO the bean keeps whatever DaysArray it already had.
		  sched.setDaysArray(p.getProperty("DAYSARRAY"));
	  }
	  
	  //Private
	  if(p.getProperty("Private").equals("Y"))
	  		sched.setPrivate(true);
	  		else
	  		sched.setPrivate(false);
	  
	  //Trace
	  if(p.getProperty("Trace").equals("Y"))
				sched.setTrace(true);
			else
				sched.setTrace(false);
	  
	  //param 
	  sched.setParms(p.getProperty("param"));
	  
	  return sched;
	  }
}
