/*
 * Polls every ESS the domain service agent reports, about once a minute, for configuration and
 * performance counters, and stores derived samples through the performance database manager. Each
 * round runs per ESS: configuration queries (extent pools, ranks, arrays, extent descriptors),
 * then rank, port, volume and system processing. Rank, port and volume samples are deltas between
 * the current reading and the one kept from the previous round in per-ESS maps, so the first round
 * only records baselines. The system step sums the port and volume samples left in shared fields
 * by the two steps before it, so that order must be kept. Separate timers trigger space recovery
 * on the volume sample tables, and stopRunning ends the loop.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIRealExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVirtualExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceForSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSampleData;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.results.NIPoolSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPortSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIRankSampleDataImpl;
import com.ibm.storage.ess.ni.results.NISystemSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIVolumeSampleDataImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Provides background threads to regularly query storage device performance
 * data and for storing that data into a database.
 */
public class NIPerformanceQueryThread extends Thread implements
		NIESSNIConstants {
	/**
	 * The interval in minutes between queries for performance samples.
	 */
	public static final int PERFORMANCE_QUERYING_INTERVAL = 1; // in minutes for
																// query
																// performance
																// and sample

	private static final Logger logger = NILoggerFactory
			.getLogger(NIPerformanceQueryThread.class);

	/**
	 * Used to list the ESSs once and to fetch the storage facility for power and temperature
	 * figures on each system sample.
	 */
	private NIDomainServiceAgent dsa; // for lookup of ESS ID

	/**
	 * One communicator is shared by the result monitor and by every query object this class
	 * creates; it is connected once in the constructor.
	 */
	private NIMRCommandCommunicator communicator; // to communicate with the
													// ESS

	private NIESSID[] essIDs; // the IDs of any ESSs we are managing

	/**
	 * Built in the constructor from a fixed number and the server name, then handed to the
	 * communicator as its response address.
	 */
	private NIMessageRouterAddress responseAddr; // for messageRouter messages

	/**
	 * Result monitor running on its own thread; given each query object
	 * before the query is run.
	 */
	NIPerformanceResultMonitor monitor;

	/**
	 * Volatile so that a stopRunning call from another thread is seen by the loop in run without
	 * further synchronisation.
	 */
	private volatile boolean running = true;

	/**
	 * Singleton that owns all table work: preparing tables, adding samples, removing expired
	 * samples and freeing unused space.
	 */
	NIPerformanceDatabaseManager databaseMgr = NIPerformanceDatabaseManager
			.getInstance();

	/**
	 * Map of extent pool's <code>NIExtentPoolID</code> to their
	 * <code>NIExtentPool</code> objects. Stores the <code>NIExtentPool</code>
	 * objects from the most recent extent pool query.
	 */
	private Map<NIExtentPoolID, NIExtentPool> extentPools;

	/**
	 * Map of rank's <code>NIRankID</code> to their <code>NIRank</code> objects.
	 * Stores the <code>NIRank</code> objects from the most recent rank query.
	 */
	private Map<NIRankID, NIRank> ranks;

	/**
	 * Replaced by queryArrays only when the array query returns a non-null first result; otherwise
	 * the map from the previous round stays. Read only to find the first array site of a rank's
	 * first array.
	 */
	private Map<NIArrayID, NIArray> arrays;

	/**
	 * Contains extent pool IDs and the <code>NIRank</code> IDs assigned to
	 * them. Updated on each rank configuration query.
	 */
	private Map<NIExtentPoolID, List<NIRankID>> poolRankAssignments;

	/**
	 * Map of extent pool's <code>NIExtentPoolID</code> to their extent
	 * descriptors. Stores the result of the most recent extent descriptor
	 * query.
	 */
	private Map<NIExtentPoolID, NIExtentDescriptorsResult> extentDescriptors;

	/**
	 * Per ESS, keep track of last IO port perf results
	 */
	private Map<NIESSID, Map<NIIOPortID, NIPortPerformanceResult>> lastPortPerfResults;

	/**
	 * Per ESS, keep track of last rank perf results
	 */
	private Map<NIESSID, Map<NIRankID, NIRankPerformanceResult>> lastRankPerfResults;

	/**
	 * Per ESS, keep track of last volume perf results
	 */
	private Map<NIESSID, Map<NIVolumeID, NIVolumePerformanceForSampleResult>> lastVolPerfResults;

	/**
	 * Per ESS, keep track of last pool sample times
	 */
	private Map<NIESSID, Long> lastPoolSampleTimes;

	/**
	 * Per ESS, keep track of last port sample times
	 */
	private Map<NIESSID, Long> lastPortSampleTimes;

	/**
	 * Per ESS, keep track of last volume sample times
	 */
	private Map<NIESSID, Long> lastVolumeSampleTimes;

	/**
	 * Per ESS, keep track of last system sample times
	 */
	private Map<NIESSID, Long> lastSystemSampleTimes;

	/**
	 * Written by processPortPerformance and read by processSystemPerformance for the same ESS, so
	 * the port step has to run before the system step.
	 */
	private int currentPortSampleInterval;

	/**
	 * Port samples from the latest processPortPerformance call. The list is replaced before the
	 * empty-result check, so a port query that returns nothing leaves it empty and the system
	 * sample then carries zero port totals.
	 */
	private List<NIPortSampleDataImpl> curPortSamples;

	/**
	 * Volume samples from the latest processVolumePerformance call, replaced on every call and
	 * summed into the system sample.
	 */
	private List<NIVolumeSampleDataImpl> curVolSamples;

	/**
	 * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms.
	 */
	private static final long ONE_DAY = 86400000; // milliseconds in a 24 hours
													// period.

	/**
	 * Time after which unused space is recovered for the
	 * T_VOLUME_PERF_SAMPLES_PER_HOUR_ tables (24 hours).
	 */
	private static final long FREE_SPACE_VOL_PERF_PER_HOUR = ONE_DAY;

	/**
	 * Time after which unused space is recovered for the
	 * T_VOLUME_PERF_SAMPLES_PER_DAY_ tables (7 days).
	 */
	private static final long FREE_SPACE_VOL_PERF_PER_DAY = (ONE_DAY * 7);

	/**
	 * Time after which unused space is recovered for the
	 * T_VOLUME_PERF_SAMPLES_PER_WEEK_ tables (30 days).
	 */
	private static final long FREE_SPACE_VOL_PERF_PER_WEEK = (ONE_DAY * 30);

	/**
	 * Time thresholds to recover unused space for volume performance tables.
	 */
	private static Map<String, Long> freeSpaceTimers = new HashMap<String, Long>();

	/**
	 * Creates a new <code>NIPerformanceQueryThread</code> for managing the
	 * collection of performance data from an ESS.
	 * 
	 * @param agent
	 *            The <code>NIDomainServiceAgent</code> used for resource
	 *            queries in the querying operations.
	 */
	public NIPerformanceQueryThread(NIDomainServiceAgent agent) {
		// Kept for the ESS list and storage facility lookups; every other query goes through the
		// communicator.
		dsa = agent;
		// The address is created before the communicator because the communicator takes it as its
		// reply address.
		responseAddr = new NIMessageRouterAddress(22,
				NIMessageRouterMetaData.getEssServerName());
		communicator = new NIMRCommandCommunicator(responseAddr);

		try {
			// A failed connect is only logged; construction still goes on and the monitor and all
			// later queries are given this communicator.
			communicator.connect();
		} catch (NIMessageRouterException e) {
			logger
					.error("Unable to create Message Router process channal for Performance Query because it is already in use.");
			logger.throwable(e);
		}

		// The monitor is created and started on its own thread before any query runs, so it is
		// already active when run hands it the first query object.
		monitor = new NIPerformanceResultMonitor(communicator);
		new Thread(monitor).start();

		// A value of 0 means the timer has not started; run replaces it with the current time on
		// its next pass. Since the map is static, each new instance resets the timers of every
		// instance.
		freeSpaceTimers.put("T_VOLUME_PERF_SAMPLES_PER_HOUR_", 0l);
		freeSpaceTimers.put("T_VOLUME_PERF_SAMPLES_PER_DAY_", 0l);
		freeSpaceTimers.put("T_VOLUME_PERF_SAMPLES_PER_WEEK_", 0l);

		running = true;
	}

	/**
	 * Runs the <code>NIPerformanceQueryThread</code>.
	 */
	public void run() {
		// These two values carry over from one iteration to the next so that time spent freeing
		// space shortens the following sleep.
		boolean unusedSpaceRecovered = false;
		long elapsedTimeRecoverUnusedSpace = 0;

		// Each iteration is wrapped in a catch of Exception, so a failure in one ESS's queries is
		// logged and the loop carries on with the next iteration.
		while (running) {
			try {
				/*
				 * Set initial time to recover unused space, if not yet set.
				 */
				for (Map.Entry<String, Long> entry : freeSpaceTimers
						.entrySet()) {
					String table = entry.getKey();
					Long startTime = entry.getValue();

					// Zero means never started, or reset after a recovery; starting the timer here
					// makes the next interval count from this iteration. Example: after the hourly
					// table is freed its value becomes 0, this pass sets it to now, and it is due
					// again 24 hours later.
					if (startTime == 0) {
						startTime = new Long(System.currentTimeMillis());
						entry.setValue(startTime);

						logger.debug_general("Setting unused space timer on "
								+ entry.getValue() + "ms for " + table);
					}
				} // for

				// Sleep to next sample time
				try {
					/*
					 * Sleep for a minute, shortened by the time spent
					 * recovering unused space in the previous iteration.
					 */
					long sleep = PERFORMANCE_QUERYING_INTERVAL * 60 * 1000;
					// Recover unused space
					if (unusedSpaceRecovered) {
						// Clearing the flag makes the shortening apply to this sleep only.
						unusedSpaceRecovered = !unusedSpaceRecovered;

						// Example: 60,000 ms minus 4,500 ms of recovery gives 55,500 ms; a
						// recovery of 70,000 ms gives -10,000, which the next line raises to 1 ms.
						sleep -= elapsedTimeRecoverUnusedSpace;
						// Negative not allowed. e.g. set it to 1ms.
						sleep = (sleep <= 0) ? 1 : sleep;
						// Reset value
						elapsedTimeRecoverUnusedSpace = 0;
						logger.debug_general("Thread sleep time adjusted "
								+ "since unused space was recovered in a previous iteration. "
								+ "New sleep time for this iteration: " + sleep
								+ "ms");
					}

					// The sleep comes before the queries, so the first round of sampling starts
					// one interval after the thread starts.
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					// stopRunning sets running to false before it interrupts, which is how this
					// branch tells a stop from any other interrupt. The rest of the iteration
					// still runs before the while test ends the loop.
					if (!running) {
						logger
								.debug_general("NIPerformanceQueryThread is stopped.");
					} else {
						logger.throwable(e);
					}
				}

				// Query ESS IDs
				if (essIDs == null)
					queryEssIDs();

				// The ESS list is fetched only while essIDs is null, so the list from the first
				// successful query is reused in every later iteration. Per ESS, tables are
				// prepared first, the configuration maps are refreshed before pool processing
				// reads them, and port and volume processing run before the system step that sums
				// their samples.
				for (NIESSID essID : essIDs) {
					// Query the data and save to DB
					databaseMgr.prepareTables(essID);
					queryLogicalConfigData(essID);
					processPoolPerformance(essID);
					processPortPerformance(essID);
					processVolumePerformance(essID);
					processSystemPerformance(essID);
					// When system events are enabled, an event carrying this ESS's ID is queued
					// after its samples have been stored.
					if (NISystemEventAgent.isSystemEventEnabled()) {
						NISystemEventAgent
								.getSystemEventAgent()
								.enqueueSystemEvent(
										new NISystemEventImpl(
												78,
												1,
												new Object[] { essID },
												new String[] { essID
														.toString() }));
					}
					// Expired samples are removed after the new ones have been added for this ESS.
					databaseMgr.removeExpiredSamples(essID);
				}
				// Free unused space on volume tables, if necessary
				if (essIDs != null && essIDs.length > 0) {
					// One timestamp is taken so that all three timers are judged against the same
					// moment.
					long currenTime = System.currentTimeMillis();

					for (Map.Entry<String, Long> entry : freeSpaceTimers
							.entrySet()) {
						String table = entry.getKey();
						Long startTime = entry.getValue();

						// At most one table is freed per iteration because of the break below; a
						// second table that is also due waits for a later iteration. Which one
						// goes first depends on the HashMap's iteration order.
						if (freeUnusedTableSpace(startTime, currenTime, table)) {
							long startFree = System.currentTimeMillis();

							logger.debug_general("Recovering unused space for "
									+ table);

							for (NIESSID essID : essIDs) {
								// Space for the chosen table is freed for every ESS before its
								// timer is reset.
								databaseMgr.freeUnusedSpace(essID, table);
							}
							// Reset starting time to recover unused space
							startTime = 0l;
							// Writing 0 through the entry makes the first loop of the next
							// iteration restart this table's timer.
							entry.setValue(new Long(0));

							logger
									.debug_general("Unused space recovered for "
											+ table);
							long finishFree = System.currentTimeMillis();

							// The time spent freeing space is subtracted from the next sleep so
							// that sampling keeps close to its interval.
							elapsedTimeRecoverUnusedSpace = finishFree
									- startFree;
							unusedSpaceRecovered = true;
							break; // for
						}
					} // for
				}
			} catch (Exception e) {
				// Any exception from this iteration's queries or database work is logged here and
				// the loop continues.
				logger
						.error("Exceptions thrown when query and store the performance samples.");
				logger.throwable(e);
			}
		}// while
	}

	/**
	 * Returns true if time has elapsed to recover unused space for a given
	 * table.
	 * 
	 * @param start
	 *            Timer start time
	 * @param finish
	 *            Timer finish time
	 * @param table
	 *            The table to recover unused space
	 * @return <code>true</code> if time has elapsed to recover unused space for
	 *         table, <code>false</code> otherwise.
	 */
	private boolean freeUnusedTableSpace(long start, long finish, String table) {
		// Example: a start of 1,000 and a finish of 86,401,000 give 86,400,000 ms, which reaches
		// the 24-hour limit of the hourly table, so true is returned. A table name that matches
		// none of the three checks returns false.
		long timeElapsed = finish - start;

		if ("T_VOLUME_PERF_SAMPLES_PER_HOUR_".equals(table)
				&& timeElapsed >= FREE_SPACE_VOL_PERF_PER_HOUR) {
			logger.debug_general("Need to recover unused space for " + table
					+ " (time elapsed " + timeElapsed + "ms)");
			return true;
		}
		if ("T_VOLUME_PERF_SAMPLES_PER_DAY_".equals(table)
				&& timeElapsed >= FREE_SPACE_VOL_PERF_PER_DAY) {
			logger.debug_general("Need to recover unused space for " + table
					+ " (time elapsed " + timeElapsed + "ms)");
			return true;
		}
		if ("T_VOLUME_PERF_SAMPLES_PER_WEEK_".equals(table)
				&& timeElapsed >= FREE_SPACE_VOL_PERF_PER_WEEK) {
			logger.debug_general("Need to recover unused space for " + table
					+ " (time elapsed " + timeElapsed + "ms)");
			return true;
		}

		return false;
	}

	/**
	 * Updates the adapters logical configuration data.
	 * 
	 * @param essID
	 *            The ESS system ID.
	 */
	private void queryLogicalConfigData(NIESSID essID) {
		// Pools are queried first because their IDs feed the descriptor query below; the rank
		// query also rebuilds the pool-to-rank assignments.
		queryExtentPools(essID);
		queryRanks(essID);
		queryArrays(essID);

		// The array is sized from the pool map just built, so a failed pool query passes an empty
		// ID array to the descriptor query.
		NIExtentPoolID[] poolIDs = new NIExtentPoolID[extentPools.size()];
		int n = 0;

		for (NIExtentPool pool : extentPools.values()) {
			poolIDs[n] = (NIExtentPoolID) pool.getID();
			n++;
		}

		queryExtentDescriptors(essID, poolIDs);
	}

	/**
	 * Queries the extent pool configuration resources for an ESS.
	 * 
	 * @param essID
	 *            The <code>NIESSID</code> of the ESS whose extent pool
	 *            configuration data will be queried.
	 */
	private void queryExtentPools(NIESSID essID) {
		// The query object is handed to the monitor before query() so the monitor knows which
		// query is running on the shared communicator.
		NIPerformanceQuery queryObj = new NIExtentPoolQuery(communicator, essID);
		monitor.setQueryObj(queryObj);

		List queryResults = queryObj.query();

		// The map is replaced on every call. A failed query, or no result at all, leaves it
		// empty, so no pool samples are built this round.
		extentPools = new HashMap<NIExtentPoolID, NIExtentPool>();
		if ((queryResults != null) && (queryResults.size() != 0)) {
			// Only the first element of the result list is inspected.
			NIConfigQueryResult queryResult = (NIConfigQueryResult) queryResults
					.get(0);

			// A failed pool query is logged at debug level with its return code in hex, and the
			// pool map stays empty.
			if (!queryResult.isSuccessful()) {
				logger.debug_general("Failed to query extent pools, "
						+ "return code = "
						+ Integer.toHexString(queryResult.getCode()));
			} else {
				List<NIExtentPool> niPools = (List<NIExtentPool>) queryResult
						.getResourceList();

				if (niPools != null) {
					for (NIExtentPool pool : niPools) {
						extentPools.put((NIExtentPoolID) pool.getID(), pool);
					}
				}
			}
		}
	}

	/**
	 * Queries the Rank configuration resources for an ESS.
	 * 
	 * @param essID
	 *            The <code>NIESSID</code> of the ESS whose Rank configuration
	 *            data will be queried.
	 */
	private void queryRanks(NIESSID essID) {
		// Unlike the pool map, the rank map and pool assignments are replaced only when the query
		// returns a non-empty list; otherwise the ones from the previous round stay in use.
		NIPerformanceQuery queryObj = new NIRankQuery(communicator, essID);
		monitor.setQueryObj(queryObj);

		List queryResults = queryObj.query();

		if ((queryResults != null) && (queryResults.size() != 0)) {
			NIConfigQueryResult queryResult = (NIConfigQueryResult) queryResults
					.get(0);
			// Created before the success check, so a failed rank query leaves an empty rank map
			// and, below, an empty assignment map.
			ranks = new HashMap<NIRankID, NIRank>();

			if (!queryResult.isSuccessful()) {
				logger.error("Failed to query ranks, return code = "
						+ Integer.toHexString(queryResult.getCode()));
			} else {
				List<NIRank> niRanks = (List<NIRank>) queryResult
						.getResourceList();

				if (niRanks != null) {
					for (NIRank rank : niRanks) {
						ranks.put((NIRankID) rank.getID(), rank);
					}
				}
			}

			// Built pool-rank assignments for more efficient processing of
			// pools
			poolRankAssignments = new HashMap<NIExtentPoolID, List<NIRankID>>();

			// Example: ranks R0 and R1 in pool P0 and R2 in pool P1 give {P0: [R0, R1], P1: [R2]}.
			// A rank whose pool ID is null is listed under the null key.
			for (NIRank rank : ranks.values()) {
				if (rank != null) {
					NIExtentPoolID poolID = rank.getExtentPoolID();
					List<NIRankID> poolRanks = poolRankAssignments.get(poolID);

					if (poolRanks == null) {
						poolRanks = new ArrayList<NIRankID>();
						poolRankAssignments.put(poolID, poolRanks);
					}

					poolRanks.add((NIRankID) rank.getID());
				}
			}
		}
	}

	/**
	 * Queries descriptors for the given pools and rebuilds extentDescriptors from the successful
	 * results, keyed by each result's pool ID. The map is created before the null check, so it is
	 * empty, not null, when the query returns no list. Failed results are left out; each logs a
	 * warning unless its code is the one value tested below.
	 */
	private void queryExtentDescriptors(NIESSID essID,
			NIExtentPoolID[] poolIDs) {
		NIPerformanceQuery queryObj = new NIExtentDescriptorsQuery(
				communicator, essID, poolIDs);
		monitor.setQueryObj(queryObj);

		List descriptorsResults = queryObj.query();
		extentDescriptors = new HashMap<NIExtentPoolID, NIExtentDescriptorsResult>();

		if (descriptorsResults == null) {
			return;
		}

		Iterator itr = descriptorsResults.iterator();

		while (itr.hasNext()) {
			NIExtentDescriptorsResult curResult = (NIExtentDescriptorsResult) itr
					.next();

			if (!curResult.isSuccessful()) {
				int retCode = curResult.getCode();

				// Failures with this one return code are skipped without logging; any other
				// failure code logs a warning.
				if (-1099689204 != retCode)
					logger.warning("Failed to query one extent descriptor");
			} else {
				// If two successful results name the same pool, the later one replaces the
				// earlier.
				extentDescriptors.put(curResult.getExtentPoolID(), curResult);
			}
		}
	}

	/**
	 * Rebuilds the array map from the first result of the array query; a null or empty result
	 * list, or a null first result, returns early and keeps the previous map.
	 */
	private void queryArrays(NIESSID essID) {
		NIPerformanceQuery queryObj = new NIArrayQuery(communicator, essID);
		monitor.setQueryObj(queryObj);

		List queryResults = queryObj.query();

		if ((queryResults == null) || (queryResults.size() <= 0)) {
			return;
		}

		NIConfigQueryResult queryResult = (NIConfigQueryResult) queryResults
				.get(0);

		if (queryResult == null) {
			return;
		}

		// Created after the null checks, so a failed but non-null result empties the map while a
		// missing result keeps the old one.
		arrays = new HashMap<NIArrayID, NIArray>();

		if (!queryResult.isSuccessful()) {
			logger.error("Failed to query arrays, return code = "
					+ Integer.toHexString(queryResult.getCode()));
		} else {
			List<NIArray> niArrays = (List<NIArray>) queryResult
					.getResourceList();

			if (niArrays != null) {
				for (NIArray niArray : niArrays) {
					arrays.put((NIArrayID) niArray.getID(), niArray);
				}
			}
		}
	}

	/**
	 * Queries for Rank Performance and saves corresponding Pool Performance and
	 * Rank Performance data to repository.
	 */
	private void processPoolPerformance(NIESSID essID) {
		// Builds one sample per rank from the difference between this round's rank counters and
		// the last round's, folds those rank deltas into one sample per extent pool, then adds
		// capacity figures from the extent descriptors to the pool samples.
		long sampleTime = System.currentTimeMillis();
		long lastPoolSampleTime = 0;

		if (lastPoolSampleTimes == null) {
			lastPoolSampleTimes = new HashMap<NIESSID, Long>();
		}

		Long previousPoolSampleTime = lastPoolSampleTimes.get(essID);

		if (previousPoolSampleTime != null) {
			lastPoolSampleTime = previousPoolSampleTime;
		}

		Calendar sampleCalendar = Calendar.getInstance();
		sampleCalendar.setTimeInMillis(sampleTime);

		// Example: a previous time of 1,000,000 and a current one of 1,060,500 give 60,500 ms. In
		// the first round the previous time is 0, but both the rank and the descriptor branches
		// below require a non-zero previous time, so that interval is not used.
		int sampleInterval = (int) (sampleTime - lastPoolSampleTime);
		// The new time is stored before the rank query, so it advances even when the query returns
		// nothing.
		lastPoolSampleTimes.put(essID, sampleTime);

		Map<NIExtentPoolID, NIPoolSampleDataImpl> curPoolSamples = new HashMap<NIExtentPoolID, NIPoolSampleDataImpl>();
		Map<NIRankID, NIRankSampleDataImpl> curRankSamples = new HashMap<NIRankID, NIRankSampleDataImpl>();

		// This is the live per-ESS map; the puts below change it directly and are read back next
		// round as the previous results.
		Map<NIRankID, NIRankPerformanceResult> lastResults = getLastRankPerfResults(essID);
		NIRankPerformanceResult prevRankResult;

		NIPerformanceQuery queryObj = new NIRankPerformanceQuery(communicator,
				essID);
		monitor.setQueryObj(queryObj);

		List queryResults = queryObj.query();
		int newRanks = 0;
		int existingRanks = 0;

		if (queryResults != null && queryResults.size() != 0) {
			NIRankPerformanceResult[] resultArr = (NIRankPerformanceResult[]) queryResults
					.toArray(new NIRankPerformanceResult[queryResults.size()]);

			for (NIRankPerformanceResult curRankResult : resultArr) {
				// A rank is sampled only when it has a stored previous reading and this is not the
				// first round; otherwise it is counted as new and only stored as a baseline.
				prevRankResult = lastResults.get(curRankResult.getRank());

				if ((prevRankResult != null) && (lastPoolSampleTime != 0)) {
					existingRanks++;

					// A rank missing from the latest rank configuration gets no rank or pool
					// sample, though it is still counted as existing and its result is stored as
					// the baseline.
					NIRank sampleRank = ranks.get(curRankResult.getRank());

					if (sampleRank != null) {
						NIExtentPoolID samplePoolID = sampleRank
								.getExtentPoolID();

						if (samplePoolID != null) {
							// Pool samples are created lazily per pool and reused, so all ranks of
							// one pool are added into a single sample. Example: R0 and R1 in P0
							// give one P0 sample updated twice.
							NIExtentPool samplePool = extentPools
									.get(samplePoolID);

							if (samplePool != null) {
								NIPoolSampleDataImpl poolSample = curPoolSamples
										.get(samplePoolID);

								if (poolSample == null) {
									poolSample = new NIPoolSampleDataImpl(
											samplePoolID, sampleCalendar
													.getTimeInMillis(),
											sampleInterval);
									curPoolSamples.put(samplePoolID, poolSample);
								}

								// Update the sample with rank performance data
								poolSample.updateWithRankPerformanceData(
										curRankResult, prevRankResult);
							}
						}

						NIRankID rankID = curRankResult.getRank();
						NIArrayID arrayID = null;
						NIMArrayID mArrayID = null;

						// Only the first array ID of the rank and that array's first site are used
						// to build the array identifier; it stays null when either is missing.
						if ((sampleRank.getArrayIDs() != null)
								&& (sampleRank.getArrayIDs().length > 0)) {
							arrayID = sampleRank.getArrayIDs()[0];

							NIArray niArray = arrays.get(arrayID);

							if ((niArray != null)
									&& (null != niArray.getArraySites())
									&& (niArray.getArraySites().length > 0)) {
								NIArraySiteID arraySiteID = niArray
										.getArraySites()[0];

								mArrayID = new NIMArrayID(arraySiteID.getESS(),
										arraySiteID.getArraySiteNumber());
							}
						}

						// The rank sample carries the same timestamp and interval as the pool
						// samples of this round.
						NIRankSampleDataImpl rankSampleDataImpl = new NIRankSampleDataImpl(
								rankID, mArrayID, sampleCalendar
										.getTimeInMillis(), sampleInterval);
						rankSampleDataImpl.updateWithRankPerformanceData(
								curRankResult, prevRankResult);
						curRankSamples.put(rankID, rankSampleDataImpl);
					}
				} else {
					newRanks++;
				}

				// Save the just queried RankPerformanceResult as the last
				// result
				lastResults.put(curRankResult.getRank(), curRankResult);
			} // for curRankResult.

			logger.debug_general("Number of existing ranks=" + existingRanks
					+ ", new ranks=" + newRanks);
		}

		// Add extent descriptor info
		if (lastPoolSampleTime > 0) {
			// This block runs only when there is a previous pool sample time, so the first round
			// writes no capacity figures either.
			for (NIExtentDescriptorsResult result : extentDescriptors.values()) {
				NIExtentPoolID poolID = result.getExtentPoolID();
				// Descriptors whose pool is not in the latest pool map are skipped.
				NIExtentPool pool = extentPools.get(poolID);

				if (pool != null) {
					NIPoolSampleDataImpl poolSample = curPoolSamples
							.get(poolID);

					// A pool with no rank samples this round still gets a sample here, so its
					// capacity is recorded even without rank activity.
					if (poolSample == null) {
						poolSample = new NIPoolSampleDataImpl(poolID,
								sampleCalendar.getTimeInMillis(),
								sampleInterval);
						curPoolSamples.put(poolID, poolSample);
					}

					NIExtentType poolType = pool.getExtentType();
					float extentThreshold = pool.getExtentThreshold();
					NIRealExtentDescriptor real = result
							.getRealExtentDescriptor();
					NIVirtualExtentDescriptor virtual = result
							.getVirtualExtentDescriptor();
					// Overhead stays 0 when the real descriptor is missing.
					long overhead = 0;

					if (virtual != null) {
						/*
						 * CKD capacities are converted from cylinders to GiB,
						 * FB capacities are divided by 1024.
						 */
						if (poolType instanceof NIExtentTypeCKD) {
							poolSample
									.setDefinedVolumeCapacity(NIConfigurationAdvisor
											.convertCylindersToGiB(virtual
													.getTotalVirtualCapOfExtentPool()));
						} else {
							poolSample
									.setDefinedVolumeCapacity(virtual
											.getTotalVirtualCapOfExtentPool() / 1024);
						}
					}

					if (real == null) {
						// No real extent data for this pool; only the type is set.
						poolSample.setType(poolType instanceof NIExtentTypeCKD ? 1 : 0);
					} else if (poolType instanceof NIExtentTypeCKD) {
						poolSample
								.setAllocatedRealCapacity(NIConfigurationAdvisor
										.convertCylindersToGiB(real
												.getAllocatedRealCapOfExtentPool()));
						poolSample
								.setTotalRealCapacity(NIConfigurationAdvisor
										.convertCylindersToGiB(real
												.getTotalRealCapOfExtentPool()));
						poolSample.setType(1); // 1 = CKD pool, 0 = FB
						poolSample.setAllocatedRealExtsOnBackup(NIConfigurationAdvisor
								.convertCylindersToGiB(real
										.getCapAllocatedRealExtsOnBackup()));
						// The ESE figure is ESE minus backup, taken before conversion. Example:
						// 5,000 cylinders on ESE and 1,000 on backup convert 4,000 cylinders.
						poolSample
								.setAllocatedRealExtsOnESE(NIConfigurationAdvisor
										.convertCylindersToGiB(real
												.getCapAllocatedRealExtsOnESE()
												- real
														.getCapAllocatedRealExtsOnBackup()));
						poolSample
								.setAllocatedRealExtsOnSTD(NIConfigurationAdvisor
										.convertCylindersToGiB(real
												.getCapAllocatedRealExtsOnSTD()));
						// Configured ESE capacity is the virtual ESE allocation minus the
						// configured backup capacity.
						if (virtual != null) {
							poolSample
									.setConfiguredRealExtsOnESE(NIConfigurationAdvisor
											.convertCylindersToGiB(virtual
													.getCapAllocatedVirExtsOnESE()
													- virtual
															.getSGCBackupVolumeCapacityConfigured()));
							poolSample
									.setConfiguredRealExtsOnBackup(NIConfigurationAdvisor
											.convertCylindersToGiB(virtual
													.getSGCBackupVolumeCapacityConfigured()));
						}

						// Overhead: VRs, REP, repository, restricted or
						// reserved and in-preparation capacity
						overhead = real.getCapAllocatedRealExtsOnVRs()
								+ real.getCapAllocatedRealExtsOnREP()
								+ real.getSizeOfRepository()
								+ (Math.max(real.getRestrictedRealCapacity(),
										real.getReservedRealCapacity()) + real
										.getCapInPreparationPhase());
						// Only the larger of restricted and reserved capacity is counted. Example:
						// VRs 10 + REP 20 + repository 30 + max(40, 25) + in-preparation 5 = 105
						// cylinders, which are then converted.
						poolSample
								.setAllocatedRealExtsOnOverhead(NIConfigurationAdvisor
										.convertCylindersToGiB(overhead));
					} // extent type check
					else {
						// FB pool: the same fields as in the CKD branch, each divided by 1024
						// instead of converted from cylinders.
						poolSample.setType(0); // 1 = CKD pool, 0 = FB
						poolSample
								.setTotalRealCapacity(real
										.getTotalRealCapOfExtentPool() / 1024);
						poolSample
								.setAllocatedRealCapacity(real
										.getAllocatedRealCapOfExtentPool() / 1024);
						poolSample
								.setAllocatedRealExtsOnBackup(real
										.getCapAllocatedRealExtsOnBackup() / 1024);
						poolSample
								.setAllocatedRealExtsOnESE((real
										.getCapAllocatedRealExtsOnESE() - real
										.getCapAllocatedRealExtsOnBackup()) / 1024);
						poolSample
								.setAllocatedRealExtsOnSTD(real
										.getCapAllocatedRealExtsOnSTD() / 1024);

						if (virtual != null) {
							poolSample
									.setConfiguredRealExtsOnBackup(virtual
											.getSGCBackupVolumeCapacityConfigured() / 1024);
							poolSample
									.setConfiguredRealExtsOnESE((virtual
											.getCapAllocatedVirExtsOnESE() - virtual
											.getSGCBackupVolumeCapacityConfigured()) / 1024);
						}

						// Overhead: VRs, REP, repository, restricted or
						// reserved and in-preparation capacity
						overhead = real.getCapAllocatedRealExtsOnVRs()
								+ real.getCapAllocatedRealExtsOnREP()
								+ real.getSizeOfRepository()
								+ (Math.max(real.getRestrictedRealCapacity(),
										real.getReservedRealCapacity()) + real
										.getCapInPreparationPhase());
						// The overhead parts are summed in raw units and divided by 1024 once.
						poolSample.setAllocatedRealExtsOnOverhead(overhead
								/ 1024);
					}

					// A negative ratio is raised to 0 before it is stored.
					double overProvisionRatio = NIConfigurationAdvisor
							.getOverProvisionRatio(result, pool);

					if (overProvisionRatio < 0) {
						overProvisionRatio = 0.0;
					}

					// Stored as a whole-number percentage; the cast drops the fraction. Example: a
					// ratio of 1.254 becomes 125.
					poolSample
							.setOverProvisionRatio((int) (overProvisionRatio * 100));
					poolSample.setExtentThreshold(extentThreshold);
				} // if pool != null
			} // for

		} // if
		// Pool and rank samples are written only when there are some, so the first round writes
		// nothing to these tables.
		if (curPoolSamples.size() > 0) {
			NIPoolSampleData[] poolSamples = curPoolSamples
					.values().toArray(new NIPoolSampleData[0]);
			databaseMgr.addPoolSamples(essID, poolSamples);
		}

		if (curRankSamples.size() > 0) {
			NIRankSampleData[] rankSamples = curRankSamples
					.values().toArray(new NIRankSampleData[0]);
			databaseMgr.addRankSamples(essID, rankSamples);
		}
	}

	/**
	 * Queries for Port Performance and saves delta performance to repository.
	 */
	private void processPortPerformance(NIESSID essID) {
		// Builds one port sample per I/O port from the difference between this round's counters
		// and the last round's, keeping the samples and interval in fields for the system step.
		long sampleTime = System.currentTimeMillis();
		long lastPortSampleTime = 0;
		if (lastPortSampleTimes == null) {
			lastPortSampleTimes = new HashMap<NIESSID, Long>();
		}

		Long previousPortSampleTime = lastPortSampleTimes.get(essID);

		if (previousPortSampleTime != null) {
			lastPortSampleTime = previousPortSampleTime;
		}

		NIPerformanceQuery queryObj = new NIPortPerformanceQuery(communicator,
				essID);
		monitor.setQueryObj(queryObj);

		List queryResults = queryObj.query();

		// Set even when the query returns nothing, so the port interval used by the system step
		// always follows this call.
		currentPortSampleInterval = (int) (sampleTime - lastPortSampleTime);
		lastPortSampleTimes.put(essID, sampleTime);

		int newPorts = 0;
		int existingPorts = 0;

		// Reset before the empty-result return below, so a port query with no results leaves an
		// empty list for the system step.
		curPortSamples = new ArrayList<NIPortSampleDataImpl>();

		Map<NIIOPortID, NIPortPerformanceResult> lastResults = getLastPortPerfResults(essID);

		NIPortPerformanceResult prevPortResult;

		// With no results nothing is stored, and the stored previous readings are left as they
		// were.
		if ((queryResults == null) || (queryResults.size() == 0)) {
			return;
		}

		NIPortPerformanceResult[] resultArr = (NIPortPerformanceResult[]) queryResults
				.toArray(new NIPortPerformanceResult[queryResults.size()]);

		for (NIPortPerformanceResult curPortResult : resultArr) {
			// Null, failed or port-less results are skipped without being stored, so the earlier
			// baseline for that port stays.
			if ((curPortResult == null) || !curPortResult.isSuccessful()
					|| (curPortResult.getIOPort() == null)) {
				continue;
			}

			prevPortResult = lastResults.get(curPortResult.getIOPort());

			// As with ranks, a port needs both a stored previous reading and a non-zero previous
			// sample time before a delta is built.
			if ((prevPortResult != null) && (lastPortSampleTime != 0)) {
				existingPorts++;

				// The sample computes its values from the current and previous readings of the
				// same port.
				NIPortSampleDataImpl sampleResult = new NIPortSampleDataImpl(
						sampleTime, currentPortSampleInterval, curPortResult,
						prevPortResult);
				curPortSamples.add(sampleResult);
			} else {
				newPorts++;
			}

			// Save the just queried PortPerformance as the last result
			lastResults.put(curPortResult.getIOPort(), curPortResult);
		}

		// Port samples are written only when there are some.
		if (curPortSamples.size() > 0) {
			NIPortSampleData[] portSamples = ((ArrayList<NIPortSampleDataImpl>) curPortSamples)
					.toArray(new NIPortSampleData[0]);
			databaseMgr.addPortSamples(essID, portSamples);
		}
	}

	/**
	 * Queries for Volume Performance and saves delta performance to repository.
	 */
	private void processVolumePerformance(NIESSID essID) {
		// Builds one volume sample per volume from the difference between this round's counters
		// and the last round's. If any volume reports a different data location than last time,
		// every sample of this round is filled with -1 instead of a delta.
		long sampleTime = System.currentTimeMillis();
		long lastVolumeSampleTime = 0;
		if (lastVolumeSampleTimes == null) {
			lastVolumeSampleTimes = new HashMap<NIESSID, Long>();
		}

		Long previousVolumeSampleTime = lastVolumeSampleTimes.get(essID);

		if (previousVolumeSampleTime != null) {
			lastVolumeSampleTime = previousVolumeSampleTime;
		}

		NIPerformanceQuery queryObj = new NIVolumePerformanceQuery(
				communicator, essID);
		monitor.setQueryObj(queryObj);

		List queryResults = queryObj.query();
		// Taken after the query, as in the port step; the first-round interval is not used because
		// no volume has a baseline yet.
		int sampleInterval = (int) (sampleTime - lastVolumeSampleTime);
		lastVolumeSampleTimes.put(essID, sampleTime);

		int newVolumes = 0;
		int existingVolumes = 0;

		// Replaced on every call, so the system step sees only this round's samples.
		curVolSamples = new ArrayList<NIVolumeSampleDataImpl>();

		Map<NIVolumeID, NIVolumePerformanceForSampleResult> lastResults = getLastVolPerfResults(essID);

		NIVolumePerformanceForSampleResult prevVolResult;

		if (queryResults != null && queryResults.size() != 0) {
			NIVolumePerformanceForSampleResult[] resultArr = (NIVolumePerformanceForSampleResult[]) queryResults
					.toArray(new NIVolumePerformanceForSampleResult[queryResults
							.size()]);

			// The first pass checks every volume that has a baseline; one changed data location
			// clears this flag and ends the pass, which invalidates the deltas of the whole batch.
			boolean valid = true;
			for (NIVolumePerformanceForSampleResult curVolResult : resultArr) {
				prevVolResult = lastResults.get(curVolResult.getVolume());
				if ((prevVolResult != null) && (lastVolumeSampleTime != 0)
						&& valid) {
					if (curVolResult.getDataLocation() != prevVolResult
							.getDataLocation()) {
						logger
								.warning("Data source is different, may happen during fofb, ccl, etc. Performance Delta is invalid. "
										+ curVolResult.getDataLocation()
										+ ":"
										+ prevVolResult.getDataLocation());
						// the whole batch is invalidated
						valid = false;
						break;
					}
				}
			}
			// The second pass builds samples and stores baselines; it runs the same way whether or
			// not the batch is valid.
			for (NIVolumePerformanceForSampleResult curVolResult : resultArr) {
				prevVolResult = lastResults.get(curVolResult.getVolume());

				if ((prevVolResult != null) && (lastVolumeSampleTime != 0)) {
					existingVolumes++;

					NIVolumeSampleDataImpl sampleResult = null;

					if (valid) { // calculate Delta
						sampleResult = new NIVolumeSampleDataImpl(sampleTime,
								sampleInterval, curVolResult, prevVolResult);
					} else {
						// Every counter is -1; the system step maps -1 to 0 when it sums, so an
						// invalid batch adds nothing to the system totals.
						sampleResult = new NIVolumeSampleDataImpl(curVolResult
								.getVolume(), sampleTime, sampleInterval, -1,
								-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
								-1);
					}

					curVolSamples.add(sampleResult);
				} else {
					newVolumes++;
				}

				// All results, including those of an invalid batch, become the baseline, so the
				// next round takes deltas against this round's readings.
				lastResults.put(curVolResult.getVolume(), curVolResult);

			} // for
		} // if

		// Unlike the pool, rank and port steps, the volume samples are passed to the database even
		// when the array is empty.
		NIVolumeSampleData[] volSamples = ((ArrayList<NIVolumeSampleDataImpl>) curVolSamples)
				.toArray(new NIVolumeSampleData[0]);

		databaseMgr.addVolumeSamples(essID, volSamples);
	}

	/**
	 * Queries for System Performance and saves it to repository.
	 * 
	 * @param essID
	 *            The ESS system ID.
	 */
	private void processSystemPerformance(NIESSID essID) {
		// Builds one system sample per round: capacity totals from this round's extent
		// descriptors, sums of the volume and port samples left by the two earlier steps, and
		// power and temperature from the storage facility.
		long sampleTime = System.currentTimeMillis();
		long lastSystemSampleTime = 0;
		if (lastSystemSampleTimes == null) {
			lastSystemSampleTimes = new HashMap<NIESSID, Long>();
		}

		Long previousSystemSampleTime = lastSystemSampleTimes.get(essID);

		if (previousSystemSampleTime != null) {
			lastSystemSampleTime = previousSystemSampleTime;
		}

		// The storage facility is queried before the first-round check, so it is queried even in a
		// round that returns without a sample.
		NIStorageFacility storageFacility = queryStorageFacility(essID);

		Calendar sampleCalendar = Calendar.getInstance();
		sampleCalendar.setTimeInMillis(sampleTime);

		int sampleInterval = (int) (sampleTime - lastSystemSampleTime);
		lastSystemSampleTimes.put(essID, sampleTime);

		// In the first round only the time is recorded and no system sample is written.
		if (lastSystemSampleTime == 0) {
			lastSystemSampleTime = sampleTime;
			return;
		}

		// Initialize counters for system performance
		long sequentialReadRequests = 0;
		long sequentialWriteRequests = 0;
		long sequentialReadHits = 0;
		long nonSequentialReadRequests = 0;
		long nonSequentialWriteRequests = 0;
		long nonSequentialReadHits = 0;
		long cacheFastWriteReadRequests = 0;
		long cacheFastWriteRequests = 0;
		long cacheFastWriteReadHits = 0;
		long nvsSpaceDelayingDFW = 0;
		long accumulatedReadTime = 0;
		long accumulatedWriteTime = 0;
		long bytesRead = 0;
		long bytesWritten = 0;
		long allocatedRealCapacity = 0;
		long allocatedRealCapacityOnBackup = 0;
		long allocatedRealCapacityOnESE = 0;
		long allocatedRealCapacityOnSTD = 0;
		long allocatedRealCapacityOnOverhead = 0;
		long totalRealCapacity = 0;
		int powerUsage = 0;
		int averageTemperature = 0;
		int portSampleInterval = 0;
		long portHostReadOperations = 0;
		long portHostWriteOperations = 0;
		long portHostAccumulatedReadTime = 0;
		long portHostAccumulatedWriteTime = 0;
		long portHostBytesRead = 0;
		long portHostBytesWritten = 0;
		long portPPRCSendOperations = 0;
		long portPPRCReceiveOperations = 0;
		long portPPRCAccumulatedSendTime = 0;
		long portPPRCAccumulatedReceiveTime = 0;
		long portPPRCBytesSent = 0;
		long portPPRCBytesReceived = 0;
		long configuredRealCapacityOnBackup = 0;
		long configuredRealCapacityOnESE = 0;

		long fbAllocatedRealCapacity = 0;
		long fbTotalRealCapacity = 0;
		long fbAllocatedRealCapacityOnBackup = 0;
		long fbAllocatedRealCapacityOnESE = 0;
		long fbAllocatedRealCapacityOnSTD = 0;
		long fbAllocatedRealCapacityOnOverhead = 0;
		long fbConfiguredRealCapacityOnBackup = 0;
		long fbConfiguredRealCapacityOnESE = 0;

		long ckdAllocatedRealCapacity = 0;
		long ckdTotalRealCapacity = 0;
		long ckdAllocatedRealCapacityOnBackup = 0;
		long ckdAllocatedRealCapacityOnESE = 0;
		long ckdAllocatedRealCapacityOnSTD = 0;
		long ckdAllocatedRealCapacityOnOverhead = 0;
		long ckdConfiguredRealCapacityOnBackup = 0;
		long ckdConfiguredRealCapacityOnESE = 0;

		// Add extent descriptor info
		for (NIExtentDescriptorsResult result : extentDescriptors.values()) {
			NIExtentPool pool = extentPools.get(result.getExtentPoolID());
			NIExtentType poolType = pool.getExtentType();

			// Descriptors without a real extent descriptor add nothing to any total.
			if ((result == null) || (result.getRealExtentDescriptor() == null)) {
				continue;
			}

			NIRealExtentDescriptor real = result.getRealExtentDescriptor();
			NIVirtualExtentDescriptor virtual = result
					.getVirtualExtentDescriptor();

			/*
			 * Pool capacities are summed both overall and per extent type.
			 * CKD capacities are converted from cylinders to GiB, FB
			 * capacities are divided by 1024.
			 */
			if (poolType instanceof NIExtentTypeCKD) {
				// Each CKD amount is added twice: once to the overall totals and once to the CKD
				// totals below, so each overall total is the sum of its CKD and FB totals.
				allocatedRealCapacity += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getAllocatedRealCapOfExtentPool());
				totalRealCapacity += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getTotalRealCapOfExtentPool());
				allocatedRealCapacityOnBackup += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getCapAllocatedRealExtsOnBackup());
				allocatedRealCapacityOnESE += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getCapAllocatedRealExtsOnESE()
								- real
										.getCapAllocatedRealExtsOnBackup());
				allocatedRealCapacityOnSTD += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getCapAllocatedRealExtsOnSTD());
				if (virtual != null) {
					configuredRealCapacityOnBackup += NIConfigurationAdvisor
							.convertCylindersToGiB(virtual
									.getSGCBackupVolumeCapacityConfigured());
					configuredRealCapacityOnESE += NIConfigurationAdvisor
							.convertCylindersToGiB(virtual
									.getCapAllocatedVirExtsOnESE()
									- virtual
											.getSGCBackupVolumeCapacityConfigured());
				}

				// Overhead uses the same formula as in the pool step: VRs, REP, repository, the
				// larger of restricted and reserved, and in-preparation capacity.
				allocatedRealCapacityOnOverhead += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getCapAllocatedRealExtsOnVRs()
								+ real.getCapAllocatedRealExtsOnREP()
								+ real.getSizeOfRepository()
								+ (Math.max(real.getRestrictedRealCapacity(),
										real.getReservedRealCapacity()) + real
										.getCapInPreparationPhase()));

				// CKD pool totals
				ckdAllocatedRealCapacity += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getAllocatedRealCapOfExtentPool());
				ckdTotalRealCapacity += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getTotalRealCapOfExtentPool());
				ckdAllocatedRealCapacityOnBackup += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getCapAllocatedRealExtsOnBackup());
				ckdAllocatedRealCapacityOnESE += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getCapAllocatedRealExtsOnESE()
								- real
										.getCapAllocatedRealExtsOnBackup());
				ckdAllocatedRealCapacityOnSTD += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getCapAllocatedRealExtsOnSTD());
				if (virtual != null) {
					ckdConfiguredRealCapacityOnBackup += NIConfigurationAdvisor
							.convertCylindersToGiB(virtual
									.getSGCBackupVolumeCapacityConfigured());
					ckdConfiguredRealCapacityOnESE += NIConfigurationAdvisor
							.convertCylindersToGiB(virtual
									.getCapAllocatedVirExtsOnESE()
									- virtual
											.getSGCBackupVolumeCapacityConfigured());
				}

				ckdAllocatedRealCapacityOnOverhead += NIConfigurationAdvisor
						.convertCylindersToGiB(real
								.getCapAllocatedRealExtsOnVRs()
								+ real.getCapAllocatedRealExtsOnREP()
								+ real.getSizeOfRepository()
								+ (Math.max(real.getRestrictedRealCapacity(),
										real.getReservedRealCapacity()) + real
										.getCapInPreparationPhase()));

			}// ckd extent type check
			else {
				// FB amounts are divided by 1024 per pool before they are added, both to the
				// overall totals and to the FB totals below.
				allocatedRealCapacity += (real
						.getAllocatedRealCapOfExtentPool() / 1024);
				totalRealCapacity += (real.getTotalRealCapOfExtentPool() / 1024);
				allocatedRealCapacityOnBackup += (real
						.getCapAllocatedRealExtsOnBackup() / 1024);
				allocatedRealCapacityOnESE += ((real
						.getCapAllocatedRealExtsOnESE() - real
						.getCapAllocatedRealExtsOnBackup()) / 1024);
				allocatedRealCapacityOnSTD += (real
						.getCapAllocatedRealExtsOnSTD() / 1024);

				if (virtual != null) {
					configuredRealCapacityOnBackup += (virtual
							.getSGCBackupVolumeCapacityConfigured() / 1024);
					configuredRealCapacityOnESE += ((virtual
							.getCapAllocatedVirExtsOnESE() - virtual
							.getSGCBackupVolumeCapacityConfigured()) / 1024);
				}

				allocatedRealCapacityOnOverhead += (real
						.getCapAllocatedRealExtsOnVRs()
						+ real.getCapAllocatedRealExtsOnREP()
						+ real.getSizeOfRepository() + (Math.max(
						real.getRestrictedRealCapacity(), real
								.getReservedRealCapacity())
						+ real.getCapInPreparationPhase())) / 1024;

				// FB pool totals
				fbAllocatedRealCapacity += (real
						.getAllocatedRealCapOfExtentPool() / 1024);
				fbTotalRealCapacity += (real.getTotalRealCapOfExtentPool() / 1024);
				fbAllocatedRealCapacityOnBackup += (real
						.getCapAllocatedRealExtsOnBackup() / 1024);
				fbAllocatedRealCapacityOnESE += ((real
						.getCapAllocatedRealExtsOnESE() - real
						.getCapAllocatedRealExtsOnBackup()) / 1024);
				fbAllocatedRealCapacityOnSTD += (real
						.getCapAllocatedRealExtsOnSTD() / 1024);

				if (virtual != null) {
					fbConfiguredRealCapacityOnBackup += (virtual
							.getSGCBackupVolumeCapacityConfigured() / 1024);
					fbConfiguredRealCapacityOnESE += ((virtual
							.getCapAllocatedVirExtsOnESE() - virtual
							.getSGCBackupVolumeCapacityConfigured()) / 1024);
				}

				fbAllocatedRealCapacityOnOverhead += (real
						.getCapAllocatedRealExtsOnVRs()
						+ real.getCapAllocatedRealExtsOnREP()
						+ real.getSizeOfRepository() + (Math.max(
						real.getRestrictedRealCapacity(), real
								.getReservedRealCapacity())
						+ real.getCapInPreparationPhase())) / 1024;

			}

		} // extent descriptions

		// Calculate Volume metrics
		if ((curVolSamples != null) && (curVolSamples.size() > 0)) {
			// Sums this round's volume deltas; minimumZero turns the -1 placeholders of an invalid
			// batch into 0.
			for (NIVolumeSampleDataImpl volSample : curVolSamples) {
				if (volSample == null) {
					continue;
				}

				sequentialReadRequests += minimumZero(volSample
						.getSequentialReadRequests());
				sequentialWriteRequests += minimumZero(volSample
						.getSequentialWriteRequests());
				sequentialReadHits += minimumZero(volSample
						.getSequentialReadHits());
				nonSequentialReadRequests += minimumZero(volSample
						.getNonSequentialReadRequests());
				nonSequentialWriteRequests += minimumZero(volSample
						.getNonSequentialWriteRequests());
				nonSequentialReadHits += minimumZero(volSample
						.getNonSequentialReadHits());
				cacheFastWriteReadRequests += minimumZero(volSample
						.getCacheFastWriteReadRequests());
				cacheFastWriteRequests += minimumZero(volSample
						.getCacheFastWriteRequests());
				cacheFastWriteReadHits += minimumZero(volSample
						.getCacheFastWriteReadHits());
				nvsSpaceDelayingDFW += minimumZero(volSample
						.getNVSSpaceDelayingDFW());
				accumulatedReadTime += minimumZero(volSample
						.getAccumulatedReadTime());
				accumulatedWriteTime += minimumZero(volSample
						.getAccumulatedWriteTime());
				bytesRead += minimumZero(volSample.getBytesRead());
				bytesWritten += minimumZero(volSample.getBytesWritten());
			} // foreach volume
		} // if

		// Calculate Port metrics
		if ((curPortSamples != null) && (curPortSamples.size() > 0)) {
			// The port interval is taken from the port step only when it produced samples;
			// otherwise it stays 0 in the system sample.
			portSampleInterval = currentPortSampleInterval;
			for (NIPortSampleDataImpl portSample : curPortSamples) {
				if (portSample == null) {
					continue;
				}

				portHostReadOperations += minimumZero(portSample
						.getHostReadOperations());
				portHostWriteOperations += minimumZero(portSample
						.getHostWriteOperations());
				portHostAccumulatedReadTime += minimumZero(portSample
						.getHostAccumulatedReadTime());
				portHostAccumulatedWriteTime += minimumZero(portSample
						.getHostAccumulatedWriteTime());
				portHostBytesRead += minimumZero(portSample.getHostBytesRead());
				portHostBytesWritten += minimumZero(portSample
						.getHostBytesWritten());

				portPPRCSendOperations += minimumZero(portSample
						.getPPRCSendOperations());
				portPPRCReceiveOperations += minimumZero(portSample
						.getPPRCReceiveOperations());
				portPPRCAccumulatedSendTime += minimumZero(portSample
						.getPPRCAccumulatedSendTime());
				portPPRCAccumulatedReceiveTime += minimumZero(portSample
						.getPPRCAccumulatedReceiveTime());
				portPPRCBytesSent += minimumZero(portSample.getPPRCBytesSent());
				portPPRCBytesReceived += minimumZero(portSample
						.getPPRCBytesReceived());
			}
		}

		// Add measured power usage and average inlet temperature
		if (storageFacility != null) {
			// Without a storage facility result, power and temperature stay 0.
			powerUsage = storageFacility.getMeasuredPowerUsage();
			averageTemperature = storageFacility.getMeasuredAverageInletTemp();
		}

		// The arguments are matched by position to the sample constructor, so any new field must
		// go in the same place in both.
		NISystemSampleData systemSample = new NISystemSampleDataImpl(essID,
				sampleCalendar.getTimeInMillis(), sampleInterval,
				sequentialReadRequests, sequentialWriteRequests,
				sequentialReadHits, nonSequentialReadRequests,
				nonSequentialWriteRequests, nonSequentialReadHits,
				cacheFastWriteReadRequests, cacheFastWriteRequests,
				cacheFastWriteReadHits, nvsSpaceDelayingDFW,
				accumulatedReadTime, accumulatedWriteTime, bytesRead,
				bytesWritten, allocatedRealCapacity,
				allocatedRealCapacityOnBackup, allocatedRealCapacityOnESE,
				allocatedRealCapacityOnSTD, allocatedRealCapacityOnOverhead,
				totalRealCapacity, powerUsage, averageTemperature,
				portSampleInterval, portHostReadOperations,
				portHostWriteOperations, portHostAccumulatedReadTime,
				portHostAccumulatedWriteTime, portHostBytesRead,
				portHostBytesWritten, portPPRCSendOperations,
				portPPRCReceiveOperations, portPPRCAccumulatedSendTime,
				portPPRCAccumulatedReceiveTime, portPPRCBytesSent,
				portPPRCBytesReceived, fbTotalRealCapacity,
				fbAllocatedRealCapacity, fbAllocatedRealCapacityOnBackup,
				fbAllocatedRealCapacityOnESE, fbAllocatedRealCapacityOnSTD,
				fbAllocatedRealCapacityOnOverhead, ckdTotalRealCapacity,
				ckdAllocatedRealCapacity, ckdAllocatedRealCapacityOnBackup,
				ckdAllocatedRealCapacityOnESE, ckdAllocatedRealCapacityOnSTD,
				ckdAllocatedRealCapacityOnOverhead,
				configuredRealCapacityOnBackup, configuredRealCapacityOnESE,
				fbConfiguredRealCapacityOnBackup, fbConfiguredRealCapacityOnESE,
				ckdConfiguredRealCapacityOnBackup,
				ckdConfiguredRealCapacityOnESE);

		// One system sample per ESS per round is written.
		databaseMgr.addSystemSamples(essID,
				new NISystemSampleData[] { systemSample });

		// Logs the count of volume samples the totals were built from.
		logger.debug_general("Created system sample based on "
				+ curVolSamples.size() + " volume samples: "
				+ systemSample.toString());
	}

	/**
	 * Only -1, the value used for invalid volume samples, becomes 0; any other value is returned
	 * as is. Example: -1 gives 0, -2 gives -2, 0 gives 0.
	 */
	private long minimumZero(long value) {
		if (value == -1) {
			return 0;
		} else {
			return value;
		}
	}

	/**
	 * Gets the previous IO port performance measurements for a specified ESS.
	 * 
	 * @param essID
	 *            The ESS system ID.
	 * @return A <code>Map</code> containing <code>NIIOPortID</code> keys and
	 *         <code>NIPortPerformanceResult</code> values.
	 */
	private Map<NIIOPortID, NIPortPerformanceResult> getLastPortPerfResults(
			NIESSID essID) {
		// Both the outer map and the per-ESS map are created lazily; the returned map is the
		// stored one, so the caller's puts persist to the next round.
		if (lastPortPerfResults == null) {
			lastPortPerfResults = new HashMap<NIESSID, Map<NIIOPortID, NIPortPerformanceResult>>();
		}

		Map<NIIOPortID, NIPortPerformanceResult> lastResults = lastPortPerfResults
				.get(essID);

		if (lastResults == null) {
			lastResults = new HashMap<NIIOPortID, NIPortPerformanceResult>();
			lastPortPerfResults.put(essID, lastResults);
		}

		return lastResults;
	}

	/**
	 * Gets the previous Rank performance measurements for a specified ESS.
	 * 
	 * @param essID
	 *            The ESS system ID.
	 * @return A <code>Map</code> containing <code>NIRankID</code> keys and
	 *         <code>NIRankPerformanceResult</code> values.
	 */
	private Map<NIRankID, NIRankPerformanceResult> getLastRankPerfResults(
			NIESSID essID) {
		// Same lazy creation as for ports; the returned map is the stored one that
		// processPoolPerformance updates in place.
		if (lastRankPerfResults == null) {
			lastRankPerfResults = new HashMap<NIESSID, Map<NIRankID, NIRankPerformanceResult>>();
		}

		Map<NIRankID, NIRankPerformanceResult> lastResults = lastRankPerfResults
				.get(essID);

		if (lastResults == null) {
			lastResults = new HashMap<NIRankID, NIRankPerformanceResult>();
			lastRankPerfResults.put(essID, lastResults);
		}

		return lastResults;
	}

	/**
	 * Gets the previous Volume performance measurements for a specified ESS.
	 * 
	 * @param essID
	 *            The ESS system ID.
	 * @return A <code>Map</code> containing <code>NIVolumeID</code> keys and
	 *         <code>NIVolumePerformanceForSampleResult</code> values.
	 */
	private Map<NIVolumeID, NIVolumePerformanceForSampleResult> getLastVolPerfResults(
			NIESSID essID) {
		// Same lazy creation as for ports and ranks; processVolumePerformance writes each round's
		// readings straight into the returned map.
		if (lastVolPerfResults == null) {
			lastVolPerfResults = new HashMap<NIESSID, Map<NIVolumeID, NIVolumePerformanceForSampleResult>>();
		}

		Map<NIVolumeID, NIVolumePerformanceForSampleResult> lastResults = lastVolPerfResults
				.get(essID);

		if (lastResults == null) {
			lastResults = new HashMap<NIVolumeID, NIVolumePerformanceForSampleResult>();
			lastVolPerfResults.put(essID, lastResults);
		}

		return lastResults;
	}

	/**
	 * Fills essIDs from the domain service agent's ESS list, in list order, and returns true on
	 * success. A failed result or a server exception is logged, returns false and leaves essIDs as
	 * it was.
	 */
	private boolean queryEssIDs() {
		NIConfigQueryResult result;

		try {
			result = dsa.getESSs();

			if (result.isSuccessful()) {
				List niESSs = result.getResourceList();
				// The array is sized from the resource list and replaces any earlier one.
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
	 * Returns the first resource of the storage facility query for this ESS's facility, or null
	 * when the result is null, unsuccessful or empty, or the query throws.
	 */
	private NIStorageFacility queryStorageFacility(NIESSID essID) {
		NIConfigQueryResult result;
		// The facility ID is taken from the ESS ID itself, so no separate lookup is needed.
		NIStorageFacilityID sfID = essID.getStorageFacility();

		try {		
			result = dsa.getStorageFacility(sfID);

			if (result != null && result.isSuccessful()
					&& result.getResourceList() != null && result.getResourceList().size() > 0) {
				List list = result.getResourceList();
				NIStorageFacility niStorageFacility = (NIStorageFacility) list.get(0);
				return niStorageFacility;
			} else {
				// A null result is logged as the text null.
				logger.error("Failed to query Storage Facility, result = "
						+ result);
				return null;
			}
		} catch (NIServerException e) {
			logger.throwable(e);
			return null;
		}
	}

	private long convertToExtents(long capacity, NIExtentType extentType) {
		int CYLINDERS_PER_EXTENT = 1113;
		if (!(extentType instanceof NIExtentTypeCKD)) {
			return capacity / 10;
		} else {
			return (long) Math.ceil(capacity / (double) CYLINDERS_PER_EXTENT);
		}
	}

	/**
	 * Stops this <code>NIPerformanceQueryThread</code>.
	 */
	public void stopRunning() {
		// The flag is cleared before the interrupt so that run, woken from its sleep, sees the
		// stop and logs it rather than logging the interrupt as an error.
		running = false;
		interrupt();
	}
}
