package com.ibm.storage.hw.ess.xdc;

import com.ibm.storage.hw.log.Trace;
import com.ibm.storage.hw.results.ess.QueryAsyncMasterStatusResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * 
 * A session EJB that performs the Async Master Query functions.
 */
public class AsyncMasterQueryBean implements SessionBean {
	/**
	 * JNDI name of the monitor entity's local home. It is looked up once per bean instance, in
	 * ejbCreate.
	 */
	private static final String ASYNC_MONITOR_LOCAL_HOME 
		= "local:ejb/ejb/com/ibm/storage/hw/ess/xdc/AsyncMasterQueryMonitorLocalHome";
	
	
	/**
	 * Every business method below uses this without a null check. They rely on ejbCreate having
	 * filled it in.
	 */
	private AsyncMasterQueryMonitorLocalHome asyncMonitorHome = null;
	private SessionContext mySessionCtx;

	/**
	 * AsyncMasterQueryBean.getSessionContext
	 * 
	 * Get the EJB object context 
     * @return SessionContext
	 */
	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	/**
	 * AsyncMasterQueryBean.setSessionContext
	 * 
	 * Set the EJB object context.
     * @param ctx SessionContext
	 */
	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	/**
	 * AsyncMasterQueryBean.ejbCreate
	 * 
     * @throws CreateException
	 */
	public void ejbCreate() throws CreateException {
		// If the lookup fails, creation is aborted, so no instance can exist with a null home.
		boolean success = setAsyncMonitorLocalHome();
		if (!success)
		{
			throw new CreateException("Error getting the AsyncMasterQueryMonitorLocalHome.");
		}
	}

	/*
	 * AsyncMasterQueryBean.ejbActivate
	 * 
	 * Bean activation does nothing.
	 */
	public void ejbActivate() {

	}

	/*
	 * AsyncMasterQueryBean.ejbPassivate
	 * 
	 * Bean passivation does nothing.
	 */
	public void ejbPassivate() {

	}

	/*
	 * AsyncMasterQueryBean.ejbRemove
	 * 
	 * Bean removal does nothing.
	 */
	public void ejbRemove() {

	}

	
	/**
     * Set the AsyncMasterQueryMonitorLocalHome.
     * 
     * @return boolean
     */
    private boolean setAsyncMonitorLocalHome()
    {
    	// A cached home is reused and only a missing one is looked up, so a repeat call is cheap
    	// and keeps the first result.
    	if (asyncMonitorHome == null)
    	{
    		try 
    		{
    			Context jndiContext = new InitialContext();        
    			asyncMonitorHome 
    				= (AsyncMasterQueryMonitorLocalHome) jndiContext.lookup(ASYNC_MONITOR_LOCAL_HOME);
    		} 
    		catch (NamingException e)
    		{
    			Trace.trace(4096L, 
    					this, "setAsyncMonitorLocalHome()",
    					"Exception getting AsyncMasterQueryMonitorLocalHome: "+e.toString());
    			Trace.exception(this, "setAsyncMonitorLocalHome()", e);
    			return false;
    		}
    	}
    	return true;
    }

	/**
	 * Adds a row in the table to monitor the master.
	 * 
	 * @param sessionNumber the session number
     * @param essName the master ESS name
     * @param lssNumber the master LSS number
     * @param ssid the master SSID         
     * @return boolean success or failure of call
	 */
	public boolean addAsyncMonitor(int sessionNumber, String essName, int lssNumber,
	        int ssid) 
    {
		AsyncMasterQueryMonitorLocal asyncMonitorLocal = null;
		try 
		{
			// Only the three key fields go into create. If a row with that key already exists, the
			// container's CreateException path returns false and the existing row is left as it
			// was.
			asyncMonitorLocal = asyncMonitorHome.create(essName, new Integer(sessionNumber),
			        new Integer(lssNumber));
		} 
		catch (CreateException e) 
		{
		    Trace.trace(4096L, this, "addAsyncMonitor(int,String,int,int)",
		        "Exception creating a new Async Monitor; will be unable to track Master " +
		        "statistics for the following inputs: sessionNumber="+sessionNumber +
		        ", essName="+essName+", lssNumber="+lssNumber+", ssid="+ssid +": " +
		        e.toString());
		    Trace.exception(this, "addAsyncMonitor(int,String,int,int)", e);
		    return false;
		}
		if (asyncMonitorLocal == null)
		{
		    Trace.trace(4096L, this, "addAsyncMonitor(int,String,int,int)",
		        "New Async Monitor was created as null; will be unable to track Master " +
		        "statistics for the following inputs: sessionNumber="+sessionNumber +
		        ", essName="+essName+", lssNumber="+lssNumber +
		        ", ssid="+ssid);
		    return false;
		}
		else
		{
		    // The SSID is not part of the key, so it can only be written after the row exists. A
		    // new monitor always starts out as running.
		    asyncMonitorLocal.setSsid(new Integer(ssid));
		    asyncMonitorLocal.setQueryIsRunning(true);                  
		}    
		
		return true;
	}


	/**
	 * Removes a row in the table to monitor the master.
	 * 
	 * @param sessionNumber the session number
     * @param essName the master ESS name
     * @param lssNumber the master LSS number
     * @return boolean success or failure of call
	 */
	public boolean removeAsyncMonitor(int sessionNumber, String essName, int lssNumber) 
	{
		AsyncMasterQueryMonitorLocal asyncMonitorLocal = null;		
		
		try
		{
			// A missing row counts as already removed, so calling remove twice still returns true.
			asyncMonitorLocal = asyncMonitorHome.findByPrimaryKey(
			        new AsyncMasterQueryMonitorKey(essName,
			                                       new Integer(sessionNumber), 
			                                       new Integer(lssNumber)));
		}
		catch (FinderException e)
		{
			// find is not found just means that we already deleted the information earlier
			return true;
		}
		// A null lookup also reports success, although nothing was removed.
		if (asyncMonitorLocal == null)
		{
		    Trace.trace(4096L, this, "removeAsyncMonitor(int,String,int,int)",
		        "Async Monitor information returned was null; will be unable to remove " +
		        "the master information for the following inputs: sessionNumber="+sessionNumber +
		        ", essName="+essName+", lssNumber="+lssNumber);
		    return true;
		}
		try
		{
			asyncMonitorLocal.remove();
		}
		catch (RemoveException e)
		{
			Trace.trace(4096L, this, "removeAsyncMonitor(int,String,int,int)",
		        "Exception removing the Async Monitor for the following inputs: sessionNumber="+sessionNumber +
		        ", essName="+essName+", lssNumber="+lssNumber +": "+e.toString());
			Trace.exception(this, "removeAsyncMonitor(int,String,int,int)", e);
		    // remove failed, so reset the isRunning flag
			asyncMonitorLocal.setQueryIsRunning(false);
			return false;
		}
		return true;
	}
	
	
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
			int lssNumber, int ssid, boolean isRunningStatus) 
    {
		AsyncMasterQueryMonitorLocal asyncMonitorLocal = null;		
		
		try
		{
			// This behaves as update-or-create. The SSID is written only when a new row is made;
			// an existing row keeps its stored SSID even if a different one is passed in.
			asyncMonitorLocal = asyncMonitorHome.findByPrimaryKey(
			        new AsyncMasterQueryMonitorKey(essName,
			                                       new Integer(sessionNumber), 
			                                       new Integer(lssNumber)));
		}
		catch (FinderException e)
		{
			try 
			{
                // Only a CreateException is turned into false. Any other failure from create or
                // setSsid propagates to the caller.
                asyncMonitorLocal = asyncMonitorHome.create(essName, new Integer(sessionNumber),
			        new Integer(lssNumber));
                asyncMonitorLocal.setSsid(new Integer(ssid));
            } 
			catch (CreateException e2) 
			{
			    Trace.trace(4096L, this,
			        "updateAsyncMonitorStatus(int,String,int,int,boolean)",
			        "Exception creating a new Async Monitor; will be unable to " +
			        "track Master statistics for the following inputs: sessionNumber="+sessionNumber +
			        ", essName="+essName+", lssNumber="+lssNumber +
			        ", ssid="+ssid +": " +
			        e2.toString());
			    Trace.exception(this, "updateAsyncMonitorStatus(int,String,int,int,boolean)", e2);
                return false; 
            }
			
		}
		// This covers a null from either the finder or create.
		if (asyncMonitorLocal == null)
		{
		    Trace.trace(4096L, this,
		        "updateAsyncMonitorStatus(int,String,int,int,boolean)",
		        "Async Monitor information returned was null; will be unable to " +
				"update the master information in the db with the inputs: sessionNumber="+sessionNumber +
				", essName="+essName+", lssNumber="+lssNumber +
				", ssid="+ssid +", isRunningStatus="+isRunningStatus);
//		    if we were unable to find it or create a new one, then we will return a false result
		    return false;
		}
		// The flag is written both for a found row and for a newly created one.
		asyncMonitorLocal.setQueryIsRunning(isRunningStatus);
		return true;
	}

	
	/**
	 * Get all the master queries that are currently stored in the db.
	 * 
	 * @param queryIsRunning true if the master query is busy (running), or
	 *                       false if the query is done 
     * @return QueryAsyncMasterStatusResult[]
	 */
    public QueryAsyncMasterStatusResult[] getAllMasterQueriesWithIsRunning(
            boolean queryIsRunning)
    {
        Collection pathLocals = null;
        try 
        {
            // A finder failure yields an empty array, never null. An empty result also yields a
            // zero-length array.
            pathLocals 
                = asyncMonitorHome.findAllAsyncMasterQueryWithRunningStatus(queryIsRunning);
        } 
        catch (FinderException e) 
        {
            Trace.trace(4096L, this, "getAllMasterQueriesWithIsRunning(boolean)",
                    "Exception occured finding all the master queries; none will be " +
                    "returned to the caller: "+e.toString());
            Trace.exception(this, "getAllMasterQueriesWithIsRunning(boolean)", e);
            return new QueryAsyncMasterStatusResult[0];
        }
        
        // we have to convert the locals collection into an array of QueryAsyncMasterStatusResult
        List masterQuery = new ArrayList(pathLocals.size());
        QueryAsyncMasterStatusResult queryResult;
        AsyncMasterQueryMonitorLocal asyncMonitorLocal;
        Iterator theIterator = pathLocals.iterator();
        while (theIterator.hasNext())
        {
            asyncMonitorLocal = (AsyncMasterQueryMonitorLocal)theIterator.next();
            // The running flag is not copied into the result; the caller already knows it from the
            // argument.
            queryResult = new QueryAsyncMasterStatusResult();
            queryResult.setMasterEssName(asyncMonitorLocal.getEssName());
            queryResult.setMasterLss(asyncMonitorLocal.getLssNumber());
            queryResult.setMasterSsid(asyncMonitorLocal.getSsid());
            queryResult.setSessionNumber(asyncMonitorLocal.getSessionNumber());
            masterQuery.add(queryResult);    
        }
        // The sized, typed array makes toArray return QueryAsyncMasterStatusResult[] rather than
        // Object[], so the cast holds.
        return (QueryAsyncMasterStatusResult[])masterQuery.toArray(
                	new QueryAsyncMasterStatusResult[masterQuery.size()]); 
    }
}
