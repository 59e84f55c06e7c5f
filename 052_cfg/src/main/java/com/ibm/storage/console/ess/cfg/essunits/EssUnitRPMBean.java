/*
 * Wraps one RPM string for use as a list item and identifier; getLocalizedString returns null.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.util.LogUtilities;

import java.io.Serializable;

public class EssUnitRPMBean
    implements java.lang.Comparable, Serializable
{
	private String rpm;

	public EssUnitRPMBean(String rpm)
	{
		setRPM(rpm);
	}

	public String getLocalizedString(ConsoleResource consoleResource)
	{
		return null;
	}
	
	public String getRPM()
	{
		return rpm;
	}

	/**
	 * Returns 0 when both RPM strings are equal and -1 otherwise, never a positive value; an
	 * argument of another type throws ClassCastException.
	 */
	public int compareTo(Object arg)
	{
		LogUtilities.logEntry(this, "compareTo", "(Object)");
		int result = -1;
		if(rpm.equals(((EssUnitRPMBean) arg).getRPM()))
			result = 0;
		LogUtilities.logExit(this, "compareTo", "(Object)");

		return result;
	}

	private void setRPM(String rpm)
	{
		this.rpm = rpm;
	}
}
