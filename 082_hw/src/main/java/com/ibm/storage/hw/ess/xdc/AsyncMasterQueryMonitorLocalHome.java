package com.ibm.storage.hw.ess.xdc;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * 
 * Defines the local home interface of the AsyncMasterQueryMonitorBean.
 */
public interface AsyncMasterQueryMonitorLocalHome extends EJBLocalHome {
	/**
	 * Creates an async master query monitor
	 * 
	 * @param essName the master ESS name
     * @param sessionNumber the session number
     * @param lssNumber the master LSS number
	 * @return AsyncMasterQueryMonitorLocal
	 * @throws CreateException 
	 */
	public AsyncMasterQueryMonitorLocal create(String essName,
	        Integer sessionNumber, Integer lssNumber) throws CreateException;

    /**
     * Used to find a local AsyncMasterQueryMonitorLocal.
     * 
     * @param key the primary key
     * @return AsyncMasterQueryMonitorLocal
     * @throws FinderException
     */
    public AsyncMasterQueryMonitorLocal findByPrimaryKey(AsyncMasterQueryMonitorKey key)
		throws FinderException;
    
    /**
     * Find all the rows in the table with the given running status.
     * 
     * @param queryIsRunning the running status of the query on the master.
     * @return Collection asyncMasterMonitors
     * @throws FinderException
     */
    public Collection findAllAsyncMasterQueryWithRunningStatus(boolean queryIsRunning)
    	throws FinderException; 
}
