package com.ibm.storage.console.ess.cfg.essunits;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * Pairs a time zone name with its TimeZone object. Comparison uses the name alone.
 */
public class EssUnitTimeZoneBean
    implements java.lang.Comparable, Serializable
{
	private String timeZone;
	private TimeZone timeZoneInfo;

	public EssUnitTimeZoneBean(String timeZone, TimeZone timeZoneInfo)
	{
		setTimeZone(timeZone);
		setTimeZoneInfo(timeZoneInfo);
	}

	/**
	 * Return the time zone
	 * 
	 * @return the timeZone as <code>String</code>.
	 */
	public String getTimeZone()
	{
		return timeZone;
	}

	/**
	 * Return the time zone object
	 * 
	 * @return the timeZoneInfo as <code>TimeZone</code>.
	 */
	public TimeZone getTimeZoneInfo()
	{
		return timeZoneInfo;
	}

	/**
	 * Returns 0 for equal names and -1 for any other, ignoring timeZoneInfo. A
	 * non-EssUnitTimeZoneBean argument throws ClassCastException, and a null name throws
	 * NullPointerException.
	 */
	public int compareTo(Object arg)
	{
		int result = -1;
		if(timeZone.equals(((EssUnitTimeZoneBean) arg).getTimeZone()))
			result = 0;
		return result;
	}

	private void setTimeZone(String zone)
	{
		timeZone = zone;
	}

	private void setTimeZoneInfo(TimeZone zone)
	{
		timeZoneInfo = zone;
	}

}
