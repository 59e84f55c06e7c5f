package com.ibm.storage.hw.ess.xdc;

import javax.ejb.EJBLocalObject;

/**
 * 
 * Defines the local interface of the AsyncMasterQueryMonitorBean. 
 */
public interface AsyncMasterQueryMonitorLocal extends EJBLocalObject {
	/**
	 * Get the session number
	 * 
	 * @return Integer
	 */
	public Integer getSessionNumber();
	/**
	 * Get the LSS number
	 * 
	 * @return Integer
	 */
	public Integer getLssNumber();
	/**
	 * Get the ESS name
	 * 
	 * @return String
	 */
	public String getEssName();

	/**
	 * Get the SSID
	 * 
	 * @return Integer
	 */
	public Integer getSsid();
	/**
	 * Set the SSID
	 * 
	 * @param ssid Integer
	 */
	public void setSsid(Integer ssid);
	
	/**
	 * Get the isRunning flag
	 * 
	 * @return boolean
	 */
	public boolean getQueryIsRunning();

	/**
	 * Set the isRunning flag
	 * 
	 * @param queryIsRunning boolean
	 */
	public void setQueryIsRunning(boolean queryIsRunning);
	
	
}
