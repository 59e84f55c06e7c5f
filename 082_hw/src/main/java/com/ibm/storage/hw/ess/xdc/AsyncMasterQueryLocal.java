package com.ibm.storage.hw.ess.xdc;

import com.ibm.storage.hw.results.ess.QueryAsyncMasterStatusResult;

import javax.ejb.EJBLocalObject;

/**
 * 
 * Defines the interface of the AsyncMasterQueryBean
 */
public interface AsyncMasterQueryLocal extends EJBLocalObject {
    /**
     * Get all the master queries that are currently stored in the db.
     * 
     * @param queryIsRunning true if the master query is busy (running), or
     *                       false if the query is done 
     * @return QueryAsyncMasterStatusResult[]
     */
    public QueryAsyncMasterStatusResult[] getAllMasterQueriesWithIsRunning(boolean queryIsRunning);
	
	/**
	 * Updates the running status of the query on the master.
	 * 
	 * @param sessionNumber the session number
     * @param essName the master ESS name
     * @param lssNumber the master LSS number
     * @param ssid the master SSID
	 * @param isRunningStatus the running status to update the monitor; true is running
     * @return boolean success or failure of call
	 */
	public boolean updateAsyncMonitorStatus(int sessionNumber, String essName,
			int lssNumber, int ssid, boolean isRunningStatus);

	/**
	 * Removes a row in the table to monitor the master.
	 * 
	 * @param sessionNumber the session number
     * @param essName the master ESS name
     * @param lssNumber the master LSS number
     * @return boolean success or failure of call
	 */
	public boolean removeAsyncMonitor(int sessionNumber, 
		String essName, int lssNumber);
	
	/**
	 * Adds a row in the table to monitor the master.
	 * 
	 * @param sessionNumber the session number
     * @param essName the master ESS name
     * @param lssNumber the master LSS number
     * @param ssid the master SSID         
     * @return boolean success or failure of call
	 */
	public boolean addAsyncMonitor(int sessionNumber, String essName,
			int lssNumber, int ssid);
	
}
