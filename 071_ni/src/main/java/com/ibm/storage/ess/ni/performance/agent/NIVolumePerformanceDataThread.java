package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceSampleData;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Background poller that stores averaged volume samples for each ESS. Every pass stores into the
 * daily table, and every fourth pass also stores into the weekly table. Stop it with stopRunning.
 */
public class NIVolumePerformanceDataThread extends Thread implements NIESSNIConstants {

	private static final Logger logger = NILoggerFactory.getLogger(NIVolumePerformanceDataThread.class);
	
	private NIDomainServiceAgent dsa;
	
	/**
	 * Volatile because stopRunning writes it from another thread while run reads it.
	 */
	private volatile boolean running = true;
	
	NIPerformanceDatabaseManager databaseMgr = NIPerformanceDatabaseManager.getInstance();
	
	private NIESSID[] essIDs;
	
	private Calendar from;
	
	private Calendar to;
	
	public static final int VOLUME_PERFORMANCE_QUERYING_INTERVAL = 15;
	
	public static final int QUERY_LAST_FIFTEEN_MINUTES = 15;
	
	public static final int QUERY_LAST_HOUR = 60;
	
	/**
	 * Four 15-minute passes make one hour, which matches QUERY_LAST_HOUR for the weekly query.
	 */
	public static final int THREAD_FOURTH_ITERATION = 4;
	
	// Hold the last sample times for each ESS. The key is essID and the value is the last sample times
	private Map<NIESSID, Long> lastVolumeSamplePerHourTimes = new HashMap<NIESSID, Long>();
	
	private Map<NIESSID, Long> lastVolumeSamplePerWeekTimes = new HashMap<NIESSID, Long>();

	public NIVolumePerformanceDataThread(NIDomainServiceAgent agent) {
		dsa = agent;
		running = true;
	}
	
	/*
	 * Every 15 minutes this thread queries the averaged volume performance data of the
	 * last 15 minutes and stores it into the daily table. On every 4th iteration it also
	 * queries the data of the last hour and stores it into the weekly table.
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		
		
		int iterations = 0;
		
		// True until the first iteration has completed
		boolean fireFirstImmediality = true;
		
		while (running) {
			
			iterations++;
			
			try {
				
				// On the first iteration this is the start time used to initialize the last sample times
				long sampleTime = 0;
				

					try {
						
						// Taken before the sleep on the first pass only. The first stored interval
						// therefore covers the wait, about 900,000 ms.
						sampleTime = fireFirstImmediality ? System.currentTimeMillis() : 0;
						
						// Wait for 15 minutes
						Thread.sleep(15 * 60 * 1000);
					
					} catch (InterruptedException interruptedpe) {
						
						// Don't report the exception if it was caused by stopping the thread
						if (! running) {

							// After stopRunning, the current pass still runs its queries once, and
							// the loop ends at the next check of running.
							logger.debug_general("NIVolumePerformanceDataThread is stopped.");
							
						} else {
							
							logger.throwable(interruptedpe);
							
						}
						
					}

		
				// essIDs is fetched once and then reused. If the query fails it stays null, the
				// loop below throws, the exception is caught at the end of the pass, and the query
				// is tried again next pass.
				if (essIDs == null) {
					
					queryEssIDs();
					
				}
				
				if (fireFirstImmediality) {
					
					// Initialize the last sample times for each ESS
					for (NIESSID essID:essIDs) {
						
						lastVolumeSamplePerHourTimes.put(essID, sampleTime);
						
						lastVolumeSamplePerWeekTimes.put(essID, sampleTime);
					}				
					
				}
								
				// Retrieve the performance data for all the storage servers and store it into database;
				// each loop represents an ESS that this code will query performance for
				for (NIESSID essID:essIDs) {
					
					// Go back to the last 15 minutes of samples
					from = Calendar.getInstance();
					from.add(Calendar.MINUTE, -QUERY_LAST_FIFTEEN_MINUTES);				
					to = Calendar.getInstance();
					
					NIVolumeAverageSampleResult volumeAverageSamplesResult = databaseMgr.
						queryVolumePerformanceAverageSamplesByVolume(essID, from, to, NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR);
					
					sampleTime = System.currentTimeMillis();
					
					// The last sample time for this ess might be null if this thread never gets chance to sample it
					long lastVolumeSampleTime = 0;
					
					Long previousVolumeSampleTime = lastVolumeSamplePerHourTimes.get(essID);
					
					if (previousVolumeSampleTime != null) {
						
						lastVolumeSampleTime = previousVolumeSampleTime;
						
					}
					
					// Milliseconds since this ESS's previous daily store, e.g. 900,000 after one
					// 15-minute pass.
					int sampleInterval = (int)(sampleTime - lastVolumeSampleTime); // getting milliseconds
					
					// Update the sampleTime to the lastSampleTime map for this ESS
					lastVolumeSamplePerHourTimes.put(essID, sampleTime);
					
					// Get the sample list by hour
					List<NIVolumePerformanceSampleData> listByHour = volumeAverageSamplesResult.getSampleList();
						
					NIVolumePerformanceSampleData[] volSamples = listByHour.toArray(new NIVolumePerformanceSampleData[0]);
					
					// Put the sample into the daily table
					databaseMgr.addVolumeSamplesPerDay(essID, volSamples, sampleTime, sampleInterval);
					
					// Check if we need to update the weekly table
					if (iterations == THREAD_FOURTH_ITERATION) {
						
						// Go back to the last hour's samples
						from = Calendar.getInstance();
						from.add(Calendar.MINUTE, -QUERY_LAST_HOUR);
						
						to = Calendar.getInstance();
						
						volumeAverageSamplesResult = databaseMgr.
							queryVolumePerformanceAverageSamplesByVolume(essID, from, to, NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY);
						
						
						sampleTime = System.currentTimeMillis();
						
						long lastVolumeSamplePerWeekTime = 0;
						
						Long previousVolumeSamplePerWeekTime = lastVolumeSamplePerWeekTimes.get(essID);
						
						if (previousVolumeSamplePerWeekTime != null) {
							
							lastVolumeSamplePerWeekTime = previousVolumeSamplePerWeekTime;
							
						}
						
						// Roughly one hour since the previous weekly store, e.g. 3,600,000 ms.
						sampleInterval = (int)(sampleTime - lastVolumeSamplePerWeekTime); // getting milliseconds
						
						lastVolumeSamplePerWeekTimes.put(essID, sampleTime);	
						
						// Get the sample list by day
						List<NIVolumePerformanceSampleData> listByDay = volumeAverageSamplesResult.getSampleList();
						
						volSamples = listByDay.toArray(new NIVolumePerformanceSampleData[0]);
						
						databaseMgr.addVolumeSamplesPerWeek(essID, volSamples, sampleTime, sampleInterval);
						
					}
				
				}
				
			} catch (Exception npe) {
				
				logger.error("Exceptions thrown when query and store the performance samples.");
				logger.throwable(npe);
				
			}
			
			// Cleared once the ESS IDs are known and the maps are seeded, so they are seeded only once.
			if (fireFirstImmediality && essIDs != null) {
				
				fireFirstImmediality = false;				
			}
			
			if (iterations == THREAD_FOURTH_ITERATION) {
				
				// reset the counter
				iterations = 0;
			}
		
		}
		
	}
	
	/**
	 * Fills essIDs from the domain service agent and returns true on success. On failure it logs
	 * and leaves essIDs unchanged. An empty list gives an empty array, which is kept and never
	 * queried again.
	 */
	private boolean queryEssIDs() {
	
		try{
			NIConfigQueryResult result = dsa.getESSs();
			if(result.isSuccessful()){
				List niESSs = result.getResourceList();
				essIDs = new NIESSID[niESSs.size()];
				for(int i=0;i<niESSs.size();i++){
					NIESS ess = (NIESS)niESSs.get(i);
					essIDs[i] = (NIESSID)ess.getID();
				}
				return true;
			} else {
				logger.error("Failed to query ESSs, result = " + result.toString());
			}
		}catch(NIServerException e){
			logger.throwable(e);
		}
		return false;
	
	}

	/**
	 * Clears the flag before interrupting, so the cut-short sleep is logged as a normal stop
	 * rather than an error.
	 */
	public void stopRunning() {
	    	
    	running = false;
    	
    	// chances are that the thread is sleeping
    	interrupt(); 	

    }
}
