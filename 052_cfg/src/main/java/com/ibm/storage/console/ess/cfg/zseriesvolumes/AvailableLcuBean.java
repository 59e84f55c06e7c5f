/*
 * Wraps an optional LSS identifier as a comparable list item whose text and order depend on
 * whether the identifier is present. A null identifier shows the resource text
 * LAB_ZVOL_AVAIL_LCU_WORK_WITH_ALL and sorts ahead of every bean with an identifier. Beans that
 * have identifiers are ordered by NILSSID's own compareTo.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

public class AvailableLcuBean implements Comparable {
	private ConsoleResource consoleResource;
	private NILSSID lcuId;

	public AvailableLcuBean(NILSSID lcuId, ConsoleResource consoleResource)
	{
		LogUtilities.logEntry(this, "AvailableLcuBean(NILSSID, ConsoleResource)", "");
		this.setLcuId(lcuId);
		this.setConsoleResource(consoleResource);
		LogUtilities.logExit(this, "AvailableLcuBean(NILSSID, ConsoleResource)", "");
	}

	public ConsoleResource getConsoleResource()
	{
		return consoleResource;
	}

	public NILSSID getLcuId()
	{
		return lcuId;
	}

	public String getText()
	{
		String result = "";

		if (null == this.getLcuId()) {
			result = this.getConsoleResource().getString("LAB_ZVOL_AVAIL_LCU_WORK_WITH_ALL");
		}
		else {
			// The LSS number passes through PsUtilities.intToHexString with a width argument of 2.
			result = PsUtilities.intToHexString(this.getLcuId().getLSSNumber(), 2);
		}

		return result;
	}

	/**
	 *  Compares this object with the specified object for order.
	 *  Returns a negative integer, zero, or a positive integer,
	 *  as this object is less than, equal to, or greater
	 *  than the specified object.
	 */
	public int compareTo(Object other)
	{
		// Starts at -1, so an argument that is not an AvailableLcuBean, null included, leaves this
		// bean ordered first.
		int result = -1;
		if (other instanceof AvailableLcuBean) {
			AvailableLcuBean lcuBean = (AvailableLcuBean)other;
			// Two null ids compare equal; a null id precedes any non-null one.
			if (null == this.getLcuId()) {
				if (null == lcuBean.getLcuId()) {
					result = 0;
				}
				else {
					result = -1;
				}
			}
			else {
				if(null == lcuBean.getLcuId()) {
					result = 1;
				}
				else {
					result = this.getLcuId().compareTo(lcuBean.getLcuId());
				}
			}
		}

		return result;
	}

	private void setConsoleResource(ConsoleResource consoleResource)
	{
		this.consoleResource = consoleResource;
	}

	private void setLcuId(NILSSID lcuId)
	{
		this.lcuId = lcuId;
	}

}
