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
 * Background thread that wakes every 15 minutes and, for each ESS, reads the hourly volume
 * averages and stores them in the per-day table. On every fourth pass, which is once an hour, it
 * also stores daily averages in the per-week table.
 */
public class NIVolumePerformanceDataThread extends Thread implements NIESSNIConstants {

	private final static Logger logger = NILoggerFactory
			.getLogger(NIVolumePerformanceDataThread.class);
	private NIDomainServiceAgent dsa;
	private NIESSID[] essIDs;
	private volatile boolean running = true;
	NIPerformanceDatabaseManager databaseMgr = NIPerformanceDatabaseManager
			.getInstance();
	private Calendar from, to;
	
	public static final int VOLUME_PERFORMANCE_QUERYING_INTERVAL = 15; // in minutes
	public static final int QUERY_LAST_FIFTEEN_MINUTES = 15; // in minutes
	public static final int QUERY_LAST_HOUR = 60; // in minutes
	public static final int THREAD_FOURTH_ITERATION = 4;
	
	// Last query times of the volume performance data per ESS
	private Map<NIESSID, Long> lastVolumeSamplePerHourTimes; 
	private Map<NIESSID, Long> lastVolumeSamplePerWeekTimes; 

	public NIVolumePerformanceDataThread(NIDomainServiceAgent dsa) {
		this.dsa = dsa;
		running = true;
	}

	public void run() {
		int iterations = 0;
		long sampleTime, interval;

		// The loop ends only when running is false. stopRunning clears the flag and interrupts the
		// sleep so the thread notices promptly.
		while (running) {
			iterations++;
			try {
				try {
					
					// 15 minutes querying
					sleep(VOLUME_PERFORMANCE_QUERYING_INTERVAL * 60 * 1000);
				} catch (InterruptedException e) {
					// If the interrupt comes while running is still true, it is logged and this
					// pass goes on querying.
					if (!running) {
						logger
								.debug_general("NIVolumePerformanceDataThread is stopped.");
						break;
					} else {
						logger.throwable(e);
					}
				}
				// The ESS list is fetched once and kept. If the fetch fails, essIDs stays null.
				// The exception from the loop below is then caught, and the fetch is tried again
				// on the next pass.
				if (essIDs == null) {
					queryEssIDs();
				}
				
				for (NIESSID essID : essIDs) {
					sampleTime = System.currentTimeMillis();
					
					// Check how long has passed since the last time for per hour data 
					long lastVolumeSampleTime = 0;
					if ( lastVolumeSamplePerHourTimes == null )
					    lastVolumeSamplePerHourTimes = new HashMap<NIESSID, Long>();
					    
					// check if value exists in map
				    Long previousVolumeSampleTime = lastVolumeSamplePerHourTimes.get(essID);
				    if ( previousVolumeSampleTime != null )
				        lastVolumeSampleTime = previousVolumeSampleTime;
				    else
				        lastVolumeSampleTime = sampleTime - QUERY_LAST_FIFTEEN_MINUTES * 60 * 1000;
				    
				    // Time difference between the querying times    
				    interval = (int)(sampleTime - lastVolumeSampleTime);
				    // Last volume sample time for per hour data 
				    lastVolumeSamplePerHourTimes.put(essID, Long.valueOf(sampleTime));
					
				    // Find correctly we need to query data from server 
				    from = Calendar.getInstance();
				    from.add(Calendar.MINUTE, -QUERY_LAST_FIFTEEN_MINUTES); // 15 minutes before
				    to = Calendar.getInstance();
				    // query Volume performance data - average results being queried
					NIVolumeAverageSampleResult volumeAverageSamplesResult = databaseMgr
							.queryVolumePerformanceAverageSamplesByVolume(essID,
									from, to,NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR);
					List<NIVolumePerformanceSampleData> listByHour = volumeAverageSamplesResult.getSampleList();
					NIVolumePerformanceSampleData[] volSamples = listByHour.toArray(new NIVolumePerformanceSampleData[0]);

					// store per-hour volume performance data in tables
					databaseMgr.addVolumeSamplesPerDay(essID, volSamples, sampleTime, (int)interval);

					// Every fourth time we run the query, also add the results into per-week performance table
					if ( iterations == THREAD_FOURTH_ITERATION  ) { 
						long lastVolumeSamplePerWeekTime = 0;

						sampleTime = System.currentTimeMillis();
						 
						if ( lastVolumeSamplePerWeekTimes == null )
						    lastVolumeSamplePerWeekTimes = new HashMap<NIESSID, Long>();
						    
						// check if value exists in map
					    Long previousVolumeSamplePerWeekTime = lastVolumeSamplePerWeekTimes.get(essID);
					    if ( previousVolumeSamplePerWeekTime != null )
					        lastVolumeSamplePerWeekTime = previousVolumeSamplePerWeekTime;
					    else
					        lastVolumeSamplePerWeekTime = sampleTime - QUERY_LAST_HOUR * 60 * 1000;
					    
					    // Time difference between the querying times    
					    interval = (int)(sampleTime - lastVolumeSamplePerWeekTime);
						
					    // Last volume sample time for per week data
					    lastVolumeSamplePerWeekTimes.put(essID, Long.valueOf(sampleTime));

					    // Find correctly we need to query data from server
						from = Calendar.getInstance();
						// A one-hour window covers the four 15-minute passes since the last
						// per-week store.
						from.add(Calendar.MINUTE, -QUERY_LAST_HOUR); // one hour before
						to = Calendar.getInstance();

						// query Volume performance data - average results being queried
						volumeAverageSamplesResult = databaseMgr
								.queryVolumePerformanceAverageSamplesByVolume(essID,
										from, to,NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY);
						List<NIVolumePerformanceSampleData> listByDay = volumeAverageSamplesResult.getSampleList();
						volSamples = listByDay.toArray(new NIVolumePerformanceSampleData[0]); 
						databaseMgr.addVolumeSamplesPerWeek(essID, volSamples, sampleTime, (int)interval);
					}
				}
			} catch (Exception e) {
				logger
						.error("Exceptions thrown when query and store the performance samples.");
				logger.throwable(e);
			}

			if (iterations == THREAD_FOURTH_ITERATION)
				iterations = 0;
		}
	}

	/**
	 * Retrieve all the IDs of the ESSs.
	 * 
	 * @return True if the query is successful.
	 */
	private boolean queryEssIDs() {
		// On success, essIDs is replaced with the IDs in resource-list order. On failure the field
		// is left as it was and false is returned.
		try {
			NIConfigQueryResult result = dsa.getESSs();
			if (result.isSuccessful()) {
				List niESSs = result.getResourceList();
				essIDs = new NIESSID[niESSs.size()];
				for (int i = 0; i < niESSs.size(); i++) {
					NIESS ess = (NIESS) niESSs.get(i);
					essIDs[i] = (NIESSID) ess.getID();
				}
				return true;
			} else {
				logger.error("Failed to query ESSs, result = "
						+ result.toString());
			}
		} catch (NIServerException e) {
			logger.throwable(e);
		}

		return false;
	}

	/**
	 * Cleanly stop the thread.
	 */
	public void stopRunning() {
		// Clear the flag before interrupting so the woken sleep sees running as false.
		running = false;
		this.interrupt();
	}

}
