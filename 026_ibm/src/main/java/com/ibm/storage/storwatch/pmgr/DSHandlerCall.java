/*
 * Runs periodic performance collection against one storage device over an NIServices connection
 * and passes each pass's rank and volume statistics to DSPCalculator. startPerfCollect connects,
 * then loops once per interval: it reconnects as needed, pulls rank and then volume data through
 * long-lived handlers, maps them with DSMapPerfData, and calls the private sleep to wait for the
 * next interval start. The loop and sleep share the done and canceled flags and poll the task
 * status for the value 6, which ends collection. The four get*Info methods each make a one-off
 * configuration query on a connection the caller supplies. Error IDs go through setMessageID,
 * which keeps the first one until startPerfCollect clears it after a successful reconnect.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.perfcollectcli.handlers.ArrayConfigPerfStatsHandler;
import com.ibm.storage.perfcollectcli.handlers.ClusterConfigPerfStatsHandler;
import com.ibm.storage.perfcollectcli.handlers.HandlerException;
import com.ibm.storage.perfcollectcli.handlers.PortConfigPerfStatsHandler;
import com.ibm.storage.perfcollectcli.handlers.PortPerfStatsHandler;
import com.ibm.storage.perfcollectcli.handlers.RankPerfStatsHandler;
import com.ibm.storage.perfcollectcli.handlers.VolumeConfigPerfStatsHandler;
import com.ibm.storage.perfcollectcli.handlers.VolumePerfStatsHandler;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Vector;

public class DSHandlerCall implements PMCollectorConstants{
    static final String copyright = "Copyright 2005, Example Corp, All rights reserved.";
    
    /**
     * Handed on unchanged to each DSPCalculator.
     */
    private PMGRMessagesUtil PMGRMsg = null;
    /**
     * Argument array reused for each writeLog call; rebuilt before every use.
     */
    Object[] mobj = null;
    /**
     * Starts empty; setMessageID only fills it while it is empty.
     */
    private String messageID = "";
    private boolean DEBUG_IT = true;
    private boolean DEBUG = false;
    private int taskid;
    private String device_ip = null;
    private String username = null;
    private String password = null;
    /**
     * Stays null when the constructor's format check fails, and that null then reaches log
     * messages and DSPerfStats.
     */
    private String device_sn = null;
    private String longDevSN = null;
    /**
     * Shared between the collection loop and sleep: set by the last iteration, a cancel, an
     * interrupt or three empty data passes, and checked at the start of each pass and inside
     * sleep.
     */
    private boolean done = false;
    /**
     * Set only by sleep on a cancel; turns the final status into 2.
     */
    private boolean canceled = false;
    
    /**
     * Handlers are created once per object and reused for every collection pass.
     */
    private PortPerfStatsHandler portStats = new PortPerfStatsHandler();
    private RankPerfStatsHandler rank_stats = new RankPerfStatsHandler();
    private VolumePerfStatsHandler volumeData = new VolumePerfStatsHandler();

    /**
     * Must be set, as startPerfCollect does first, before sleep runs, because sleep polls its
     * status.
     */
    private DSPerformanceTask perfTask = null;

    public DSHandlerCall(int taskid,
            String device_ip,
            String longDevSN,
            String username,
            String password,
            PMGRMessagesUtil msgutil) {
        this.taskid = taskid;
        this.device_ip = device_ip;
        this.longDevSN = longDevSN; 
        // Vector.elementAt throws ArrayIndexOutOfBoundsException below if fewer than two elements
        // come back.
        Vector  temp = PMUtil.parseRequest(longDevSN, ".");
        String deviceType = (String)temp.elementAt(0);
        // device_sn becomes the whole longDevSN only when the second element is exactly 7
        // characters; otherwise only an error is printed.
        if (((String)temp.elementAt(1)).length() == 7) 
        	this.device_sn = longDevSN;
        else
        	System.err.println("Invalid format for device sn: "+longDevSN);
        this.username = username;
        this.password = password;
        
        PMGRMsg = msgutil;
        
        // Tracing turns on per-pass timing output and dumps of the raw statistics.
        if (PMGRMessagesUtil.isTraceEnable()) {
            DEBUG = true;
        }

    }

	/*
	 * Return codes:
		0 = success
		1 = no rank or volume data returned three times
		2 = collection stopped by user cancel
		4 = data collection failure
		6 = device connection failure
	*/
    public int startPerfCollect(String interval,
            String duration,
	    DSPerformanceTask _task)
    {
    	perfTask = _task;
    	int retryConnectToDevice = 0;
    	int MAX_RETRY_NO = 3;
    	int status = 0;
	
	// These parses sit outside any try, so a non-numeric interval or duration throws
	// NumberFormatException out of the method.
	int totalDuration = new Integer(duration).intValue();
	int collectInterval = new Integer(interval).intValue();

	NIServices node = null;

	try {
		//test connect to see if it's ok
		node = connect();
		// A null from connect makes this call throw NullPointerException, which the catch below
		// turns into return 6 as well.
		if(!node.checkConnection()){
			System.out.println(device_ip + "@Unable to connect to DS machine");
			setMessageID("GPC004600E");
			mobj = new Object[]{device_ip}; 
			PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004631E", mobj);
			return 6;
		}
	}catch(Exception e){
		setMessageID("GPC004601E");
		mobj = new Object[]{device_ip}; 
		PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004632E", mobj);
		return 6;
	}
	
	// A cancel seen before the first pass returns 2 directly, without setting canceled or a
	// message ID.
	if(perfTask.getTaskStatus() == 6) { 
		System.out.println(device_ip +" Received User cancel, task end collecting"); 
		mobj = new Object[]{device_ip}; 
		PMGRMessagesUtil.writeLog('I', "startPerfCollect", getClass().getName(), "GPC004633I", mobj);
		node.disconnect();
		return 2; 
	}

	// One pass more than whole intervals fit in the duration, e.g. duration 60, interval 15 gives
	// 5 passes; an interval of 0 throws ArithmeticException out of the method.
	int iterations = totalDuration/collectInterval + 1;
	// The long literals keep the product in long arithmetic.
	long intervalMillis = collectInterval * 60L * 1000L;
	// Starts at the method start, so the first pass's mapping window runs from here to the first
	// collect_date.
	Date pastCollectDate = new Date();

	int noRankDataCount = 0;
	int noVolumeDataCount = 0;
	long startBegin;

	// each pass waits for the next interval; intervals overrun by the collection are skipped
	for (; iterations > 0; iterations -= sleep(startBegin, intervalMillis, intervalMillis)) {
		// Each pass costs one iteration in finally, and the loop update subtracts the whole
		// intervals sleep found already elapsed; e.g. 5 iterations, a pass overrunning by one
		// interval: finally leaves 4, sleep returns 1, so 3 remain.
		try{	
			// done may have been set by sleep (cancel or interrupt) or by finally on the last
			// iteration.
			if(done) break;

			startBegin = System.currentTimeMillis();
			Date collect_date = new Date(startBegin);
			
			Vector rankRecs = new Vector();
			Vector volumeRecs = new Vector();			
			
			if (DEBUG){
				System.out.println(device_ip + "@collect_date = " + collect_date + ". Remain iterations  = " + iterations);
			}
			
			try {
				// finally disconnects after every pass, so this check decides each pass whether a
				// new connection is made.
				if(node == null || !node.checkConnection()) node = connect();
					
				// A null node from connect throws here and is handled by the catch below as a
				// failed attempt.
				if(!node.checkConnection()){
					
					retryConnectToDevice++;
					System.out.println(device_ip + "@Unable to reconnect to DS machine, number of retry = " + retryConnectToDevice);
					mobj = new Object[]{device_ip}; 
					PMGRMessagesUtil.writeLog('I', "startPerfCollect", getClass().getName(), "GPC004631E", mobj);
					// Three failed passes in a row give return 6; a successful check resets the
					// count. continue still runs finally and sleep, so each retry waits a full
					// interval and uses up an iteration.
					if(retryConnectToDevice == MAX_RETRY_NO){
						setMessageID("GPC004602E");
						return 6;
					}
					else continue;
				}else{
					if (retryConnectToDevice != 0) retryConnectToDevice = 0; 
				}	

			}catch(Exception e){		
				mobj = new Object[]{device_ip}; 
				PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004632E", mobj);
				retryConnectToDevice++;
				System.out.println(device_ip + "Exception when connecting to DS machine, number of retry = " + retryConnectToDevice);
				if(retryConnectToDevice == MAX_RETRY_NO){
					setMessageID("GPC004603E");
					return 6;
				}
				else continue;
			}
			
			// Clearing the ID after recovery lets a later failure record its own message ID.
			if(retryConnectToDevice > 0){
				messageID = "";
				retryConnectToDevice = 0;
			}
						
			try{
				// getStatistics must run before outputStatistics with the same date; every handler
				// here is used in that order.
				rank_stats.getStatistics(node, longDevSN, collect_date);
				Vector statsReturned = rank_stats.outputStatistics(node, longDevSN, collect_date);
				if (statsReturned == null || statsReturned.size() == 0)
				{
					System.out.println("No Rank data");
					mobj = new Object[]{new String("Rank"), device_sn};
					PMGRMessagesUtil.writeLog('W', "startPerfCollect", getClass().getName(), "GPC004657W", mobj);
					// This count is never reset, so three empty rank passes in total, not
					// necessarily consecutive, end collection with return 1.
					noRankDataCount++;
					if (noRankDataCount == 3)
					{
						node.disconnect();
						done=true;
						mobj = new Object[]{new String("Rank"), device_sn};
						PMGRMessagesUtil.writeLog('W', "startPerfCollect", getClass().getName(), "GPC004656W", mobj);
						return 1;
					}
				}
				else
				{
					// Maps records for the window between the previous pass's date and this one.
					rankRecs = DSMapPerfData.mapRankToObj(statsReturned, pastCollectDate, collect_date);
				}
				if(DEBUG && statsReturned != null){
					System.out.println("PM begin ========================Get rank statistics.============");
					for (int i=0; i < statsReturned.size();i++){
						System.out.println(i +"  "+ (statsReturned.elementAt(i)));
					}
				}
			}catch(HandlerException e){
				setMessageID("GPC004605E");
				System.out.println("Error in Get Rank statistics.");				
				e.printStackTrace();
				// finally also disconnects only when connected, so the connection is not closed
				// twice.
				if(node.checkConnection()) node.disconnect();
				mobj = new Object[]{device_ip}; 
				PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004635E", mobj);
				return 4;
			}					
			try{
				volumeData.getStatistics(node, longDevSN, collect_date);
				Vector statsReturned = volumeData.outputStatistics(node, longDevSN, collect_date);
				if (statsReturned == null  || statsReturned.size() == 0)
				{
					System.out.println("No Volume data");	
					mobj = new Object[]{new String("Volume"), device_sn};
					PMGRMessagesUtil.writeLog('W', "startPerfCollect", getClass().getName(), "GPC004657W", mobj);
					// Like the rank count, this total is never reset.
					noVolumeDataCount++;
					if (noVolumeDataCount == 3)
					{
						node.disconnect();
						done=true;
						mobj = new Object[]{new String("Volume"), device_sn};
						PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004656E", mobj);
						return 1;
					}
				}
				else
				{
					volumeRecs = DSMapPerfData.mapVolToObj(statsReturned, pastCollectDate, collect_date);
				}
				if(DEBUG && statsReturned != null){
					System.out.println("PM begin ========================Get volume statistics.============");
					for (int i=0; i < statsReturned.size();i++){
						System.out.println(i +"  "+ (statsReturned.elementAt(i)));
					}
				}
			}catch(HandlerException e){	
				setMessageID("GPC004606E");
				System.out.println("Error in get volume statistics.");
				e.printStackTrace();
				if(node.checkConnection()) node.disconnect();
				mobj = new Object[]{device_ip}; 
				PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004636E", mobj);
				return 4;
			}				
			
			// Both kinds of data are needed; if either is empty this pass, the other is dropped
			// too.
			if (rankRecs.size() > 0 && volumeRecs.size() > 0)
			{
				DSPerfStats stats = new DSPerfStats();
				stats.setDeviceSN(device_sn);
				stats.setRankStats(rankRecs);
				stats.setVolStats(volumeRecs);

				// the calculator processes the collected rank and volume stats
				new DSPCalculator(perfTask, taskid, stats, PMGRMsg , device_sn, device_ip);
			}
			// warn when one collection took longer than the interval
			int pastTimeFrom = (int)((System.currentTimeMillis() - startBegin)/60000L);
			// Elapsed time is truncated to whole minutes, e.g. with a 15-minute interval a pass of
			// 16.9 minutes logs as 16 and warns, but 15.9 logs as 15 and does not.
			if (pastTimeFrom > collectInterval) {		
				mobj = new Object[]{
					device_sn,
					device_ip,
					new Integer(pastTimeFrom), 
					new Integer(collectInterval)};
				PMGRMessagesUtil.writeLog('W', "startPerfCollect", getClass().getName(), "GPC004761W", mobj);
			}	
			// Updated even when nothing was handed on, so the next window always starts at this
			// pass's time.
			pastCollectDate = collect_date;
	    	 		
		}catch (Exception e){
			// Any other exception in a pass, including a NullPointerException, ends collection
			// with return 4.
			setMessageID("GPC004607E");
			System.out.println("Exception error in get statistics.");
			e.printStackTrace();
			node.disconnect();
			mobj = new Object[]{device_ip}; 
			PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004637E", mobj);
			return 4;				
		}finally{
			// finally also runs on continue and on every return; reaching zero sets done so sleep
			// returns 0 at once and the loop ends.
			if(--iterations == 0){
				done = true;
			}
			// Closes the connection after every pass, whatever the outcome.
			if(node != null && node.checkConnection()){
				node.disconnect();
			}
		} 
	}
	if(node != null && node.checkConnection()){
		node.disconnect();
	}
	// With no cancel, finishing all iterations or an interrupt during sleep returns 0.
	if (canceled) {
		status = 2;
		setMessageID("GPC004608E");
	}
	return status;
}
	
	/**
	 * Queries cluster configuration once on the caller's connection, which is not closed here,
	 * calling getStatistics then outputStatistics. A HandlerException is logged, recorded as
	 * GPC004609E if no ID is set yet, and rethrown as a plain Exception whose message starts with
	 * device_ip.
	 */
	public Vector getVPDInfo(NIServices nisrv) throws Exception{
    	Vector config = new Vector();
    	System.out.println("Starting getVPDInfo");
    	
	System.out.println("Creating ClusterConfigPerfStatsHandler instance");
	ClusterConfigPerfStatsHandler cluster_stats = new ClusterConfigPerfStatsHandler();
	Date collect_date = new Date();
	try{				
		System.out.println("Calling cluster getStatistics function.");
	    	cluster_stats.getStatistics(nisrv, longDevSN, collect_date);
	    	System.out.println("Calling cluster outputStatistics function");
	    	config = cluster_stats.outputStatistics(nisrv, longDevSN, collect_date);
	    	System.out.println("completed getVPDInfo");
	}catch(HandlerException e){
		setMessageID("GPC004609E");
		System.out.println("error in getVPDInfo");
	    	e.printStackTrace();
		mobj = new Object[]{device_ip}; 
		PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004638E", mobj);			
		throw new Exception(device_ip+"@Exception in get cluster data configuration: "+e); 
	}
    	return config;	
    }
    	
	/**
	 * Same pattern as getVPDInfo for array configuration, recording GPC004610E on a
	 * HandlerException before rethrowing.
	 */
	public Vector getCFGInfo(NIServices nisrv) throws Exception{
	
    	Vector array_data = new Vector();
    	System.out.println("Starting getCFGInfo");
    	System.out.println("Creating ArrayConfigPerfStatsHandler instance");
	ArrayConfigPerfStatsHandler array_data_cfg = new ArrayConfigPerfStatsHandler();
	Date collect_date = new Date();
	try{			
		System.out.println("Calling array getStatistics function.");
	    	array_data_cfg.getStatistics(nisrv, longDevSN, collect_date);
	    	System.out.println("Calling array outputStatistics function");
	    	array_data = array_data_cfg.outputStatistics(nisrv, longDevSN, collect_date);
	    	System.out.println("completed getCFGInfo");
	}catch(HandlerException e){
		setMessageID("GPC004610E");
		System.out.println("error in getCFGInfo");
	    	e.printStackTrace();
		mobj = new Object[]{device_ip};
		PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004639E", mobj);
		throw new Exception(device_ip+"@Exception in get array data configuration: "+e);			
	}
    	return array_data;
    }
    	
    /**
     * Same pattern as getVPDInfo for volume configuration, recording GPC004611E on a
     * HandlerException before rethrowing.
     */
    public Vector getVolInfo(NIServices nisrv) throws Exception{
	
    	Vector volume_data = new Vector();
    	System.out.println("Starting getVolInfo");
    	
	System.out.println("Creating VolumeConfigPerfStatsHandler instance");
	VolumeConfigPerfStatsHandler volume_data_cfg = new VolumeConfigPerfStatsHandler();
	Date collect_date = new Date();
	try{			
		System.out.println("Calling volume getStatistics function.");
	    	volume_data_cfg.getStatistics(nisrv, longDevSN, collect_date);
	    	System.out.println("Calling volume outputStatistics function");
	    	volume_data = volume_data_cfg.outputStatistics(nisrv, longDevSN, collect_date);
	    	System.out.println("completed getVolInfo");
	}catch(HandlerException e){
		setMessageID("GPC004611E");
		System.out.println("error in getVolInfo");
	    	e.printStackTrace();
		mobj = new Object[]{device_ip};
		PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004635E", mobj);
		throw new Exception(device_ip+"@Exception in get volume data configuration: "+e);
	}
    	return volume_data;
    }
    
    	
    /**
     * Port configuration query following the same call order, except a HandlerException is only
     * printed and logged: no message ID is set and the empty Vector created above is returned.
     */
    public Vector getPortInfo(NIServices nisrv) throws Exception{
	
    	Vector port_data = new Vector();
    	System.out.println("Starting getPortInfo");
    	
	System.out.println("Creating PortConfigPerfStatsHandler instance");
	PortConfigPerfStatsHandler port_data_cfg = new PortConfigPerfStatsHandler();
	Date collect_date = new Date();
	try{			
		System.out.println("Calling cluster getStatistics function.");
	    	port_data_cfg.getStatistics(nisrv, longDevSN, collect_date);
	    	System.out.println("Calling cluster outputStatistics function");
	    	port_data = port_data_cfg.outputStatistics(nisrv, longDevSN, collect_date);
	    	System.out.println("completed getPortInfo");
	}catch(HandlerException e){
		//not needed currently
		
		System.err.println("error in getPortInfo, but still continue since not necessary to have port info now");
		e.printStackTrace();
		mobj = new Object[]{device_ip};
		PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004641E", mobj);
	}
    	return port_data;
    }
    public String getMessageID(){
    	return this.messageID;
    }
    /**
     * Keeps only the first ID: the call is ignored unless messageID is empty and the trimmed
     * argument has exactly 10 characters, as in "GPC004602E"; the untrimmed argument is what gets
     * stored.
     */
    public void setMessageID(String msgID){
    	if(this.messageID.length() == 0 && msgID.trim().length() == 10){
    		this.messageID = msgID;
    		System.err.println(device_ip + "@setMessageID = "+ this.messageID);
    	}
    }
    /**
     * Opens a new session to device_ip with the stored credentials. On an unknown host,
     * unavailable server or authentication failure it prints, logs and records an ID, then returns
     * whatever node held at that point, which is null when the host lookup failed; other
     * exceptions propagate.
     */
    public NIServices connect(){
		NIServices node = null;
		try{
			InetAddress remoteHost = InetAddress.getByName(device_ip);
			node = new NIServices(new NIServicesInfo(remoteHost), new NIAuthenticationInfo(username, password));
			node.connect();
			System.out.println(device_ip+ "@Connection successful");	
			mobj = new Object[]{device_ip};
			PMGRMessagesUtil.writeLog('I', "startPerfCollect", getClass().getName(), "GPC004642I", mobj);
		} catch (UnknownHostException e) {
			setMessageID("GPC004613E");
			e.printStackTrace();
			System.out.println(device_ip + "@Connection failed: UnknownHostException");
			mobj = new Object[]{device_ip};
			PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004643E", mobj);
		} catch (NIUnavailableServerException e) {
			setMessageID("GPC004614E");
			e.printStackTrace();
			System.out.println(device_ip + "@Connection failed: NIUnavailableServerException");
			mobj = new Object[]{device_ip};
			PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004644E", mobj);
		} catch (NIAuthenticationFailureException e) {
			setMessageID("GPC004615E");
			e.printStackTrace();
			System.out.println(device_ip + "@Connection failed: NIAuthenticationFailureException");			
			mobj = new Object[]{device_ip};
			PMGRMessagesUtil.writeLog('E', "startPerfCollect", getClass().getName(), "GPC004645E", mobj);
		}
		return node;
	}
	
	  /**
	   * Waits until the next interval boundary counted from startSystime and returns how many
	   * whole intervals had already passed, or 0 at once when done is set. E.g. interval 5 minutes
	   * and a 7-minute pass: waitTime -2 becomes 3 with shift 1, it sleeps three one-minute
	   * sections, and the recheck against the unshifted interval is negative, so no extra sleep
	   * follows.
	   */
	  private int sleep(long startSystime, long interval, long frequencyInMillisecond) {
	                long waitTime;
	                int shift = 0;
	
	                if (done) {
	                        return shift;
	                }
	
	                while (true) {
	                        try {
	                                waitTime = interval - (System.currentTimeMillis() - startSystime);
	                                // count the intervals already passed
	                                while (waitTime <= 0) {
	                                        // Each added interval marks one scheduled interval
	                                        // skipped; shift reports them to the loop update.
	                                        waitTime += frequencyInMillisecond;
	                                        shift++;	
	                                }
	
	                                // sleep one minute at a time so cancel requests are noticed
	                                long internalSleep = 60000;
	           			// Whole minutes are slept in sections and the remainder at the end, e.g.
	           			// 4.5 minutes is four sections plus about half a minute.
	           			int sections = (int)(waitTime/internalSleep);
	                                for(int ii = 1; ii <= sections; ii++){
	                                        if(done) return shift;
	                                        Thread.sleep(internalSleep);
	                                        // Setting canceled makes startPerfCollect return 2
	                                        // after the loop.
	                                        if(perfTask.getTaskStatus() == 6) {
	                                                canceled = true;
	                                                done = true;
	                                                System.out.println(device_ip +" Received User cancel, task end collecting");
	                                                return shift;
	                                        }
	                                }
	                                // Recomputed from the real clock after the sections so the
	                                // final sleep ends on the interval boundary.
	                                waitTime = interval - (System.currentTimeMillis() - startSystime);
	                                if (waitTime > 0) {
	                                	Thread.sleep(waitTime);
	                                }
	                                return shift;
	
	                        } catch (InterruptedException e) {
	                                System.out.println("in sleep(), InterruptedException Exception: " + e);
	                                // Restores the thread's interrupt flag; setting done ends
	                                // collection, with status 0 unless canceled was already set.
	                                Thread.currentThread().interrupt();
	                                done = true;
	                                return shift;
	                        }
	                }
	   }
}
