/*
 * Samples the performance of every storage system that the domain service agent reports, once a
 * minute, and stores the samples through the performance database manager. A single background
 * thread drives each pass: it refreshes the pool, rank and extent descriptor configuration, then
 * works out pool, port and volume deltas by pairing each new counter result with the one kept from
 * the previous pass, and finally totals those deltas into one system sample. Port and volume
 * samples reach the system step through shared fields, so within a pass the port and volume steps
 * must run before the system step. Every query is first handed to a result monitor that runs on
 * its own thread over the same communicator.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIRealExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceForSampleResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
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
import com.ibm.storage.ess.ni.results.NISystemSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIVolumeSampleDataImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NIPerformanceQueryThread extends Thread implements
		NIESSNIConstants
{
	
	/**
	 * Sleep time between passes, in minutes; run multiplies it out to milliseconds.
	 */
	public final static int PERFORMANCE_QUERYING_INTERVAL = 1; // in minute

	private static final Logger logger = NILoggerFactory.getLogger(NIPerformanceQueryThread.class);

	/**
	 * Source of the storage system list and of storage facility data; set once in the constructor.
	 */
	private NIDomainServiceAgent dsa;
	private NIMRCommandCommunicator communicator;
	private NIESSID[] essIDs;
	/**
	 * Reply address the communicator connects with; every query object in this class shares that
	 * one communicator.
	 */
	private NIMessageRouterAddress responseAddr;
	/**
	 * Monitor running on its own thread; each query object is passed to it through setQueryObj
	 * just before query() is called.
	 */
	NIPerformanceResultMonitor monitor;

	/**
	 * Volatile, so the false written by stopRunning on another thread is seen by the loop in run.
	 */
	private volatile boolean running = true;

	NIPerformanceDatabaseManager databaseMgr = NIPerformanceDatabaseManager.getInstance();

	/**
	 * Configuration maps rebuilt by queryLogicalConfigData for the storage system being handled;
	 * the pool and system steps read them.
	 */
	private Map<NIExtentPoolID, NIExtentPool> extentPools;
	private Map<NIRankID, NIRank> ranks;
	private Map<NIExtentPoolID, List<NIRankID>> poolRankAssignments;
	private Map<NIExtentPoolID, NIExtentDescriptorsResult> extentDescriptors;
	
	/**
	 * Previous raw counter results per storage system and per resource; each pass computes its
	 * deltas against these and then replaces them.
	 */
	private Map<NIESSID, Map<NIIOPortID, NIPortPerformanceResult>> lastPortPerfResults;
	private Map<NIESSID, Map<NIRankID, NIRankPerformanceResult>> lastRankPerfResults;
	private Map<NIESSID, Map<NIVolumeID, NIVolumePerformanceForSampleResult>> lastVolPerfResults;
	/**
	 * Start time of the previous pass of each step, per storage system; a missing entry is read as
	 * 0, meaning no baseline exists yet.
	 */
	private Map<NIESSID, Long> lastPoolSampleTimes;
	private Map<NIESSID, Long> lastPortSampleTimes;
	private Map<NIESSID, Long> lastVolumeSampleTimes;
	private Map<NIESSID, Long> lastSystemSampleTimes;
	
	/**
	 * Port interval, port samples and volume samples from the latest pass, kept only so
	 * processSystemPerformance can total them.
	 */
	private int currentPortSampleInterval;
	private List<NIPortSampleDataImpl> curPortSamples;
	private List<NIVolumeSampleDataImpl> curVolSamples;

	/**
	 * Connects the communicator and starts the monitor thread, but does not start this thread; a
	 * caller must call start(). A failed connect is only logged, and construction still completes.
	 */
	public NIPerformanceQueryThread(NIDomainServiceAgent dsa)
	{
		this.dsa = dsa;
		responseAddr = new NIMessageRouterAddress(22,
				NIMessageRouterMetaData.getEssServerName());
		communicator = new NIMRCommandCommunicator(responseAddr);
		try
		{
			communicator.connect();
		}
		catch (NIMessageRouterException e1)
		{
			logger.error("Unable to create Message Router process channal for Performance Query because it is already in use.");
			logger.throwable(e1);
		}
		
		monitor = new NIPerformanceResultMonitor(communicator);
		(new Thread(monitor)).start();
		
		this.running = true;
	}

	/**
	 * Perform the performance query once a minute
	 * 
	 */
	public void run()
	{
		// Each pass sleeps first, so the first query happens one interval after start.
		while (running)
		{
			try
			{
				// sleep 1 minute				
				try {
					// 1 * 60 * 1000 = 60000 ms.
					Thread.sleep(PERFORMANCE_QUERYING_INTERVAL *60 * 1000);
				} catch( InterruptedException e) {
					// An interrupt from stopRunning only ends the sleep; the rest of the pass
					// still runs, and the loop exits when the while condition is checked next.
					if( running == false ) {
						logger.debug_general("NIPerformanceQueryThread is stopped.");
					} else {
						logger.throwable(e);
					}
				}
				
				// The storage system list is fetched once and reused. If the query fails, essIDs
				// stays null, the loop below throws, the catch logs it, and the next pass tries
				// again.
				if( essIDs == null ) {
					queryEssIDs();
				}

				// The order matters: configuration first, because the pool and system steps read
				// its maps, and the port and volume steps before the system step, because it
				// totals their samples.
				for (NIESSID essID : essIDs)
				{
					databaseMgr.prepareTables(essID);

					queryLogicalConfigData(essID);
					processPoolPerformance(essID);
					processPortPerformance(essID);
					processVolumePerformance(essID);
					processSystemPerformance(essID);
					
					// get the System Event Agent and enqueue the Performance SystemEvent
					NISystemEventAgent.getSystemEventAgent().enqueueSystemEvent(
							new NISystemEventImpl(78,
									1,
									new Object[] { essID },
									new String[] { essID.toString() }));
					
					// Expired samples are removed only after this pass's samples have been added.
					databaseMgr.removeExpiredSamples(essID);
				}
			}
			catch(Exception e)
			{
				// Catching everything here keeps the thread alive; a failure for one storage
				// system skips the rest of that pass, and the next pass starts from scratch.
				logger.error("Exceptions thrown when query and store the performance samples.");
				logger.throwable(e);
			} 
		}
	}

	/**
	 * Refreshes pools and ranks, then asks for extent descriptors of exactly the pools just found;
	 * with no pools the array is empty.
	 */
	private void queryLogicalConfigData(NIESSID essID)
	{
		queryExtentPools(essID);
		queryRanks(essID);
		
		NIExtentPoolID[]  poolIDs = new NIExtentPoolID[extentPools.size()];
		int n=0;
		for( NIExtentPool pool : extentPools.values())
		{
			poolIDs[n] = (NIExtentPoolID)pool.getID();
			n++;
		}
		queryExtentDescriptors(essID, poolIDs);
	}
	
	/**
	 * Rebuilds extentPools from the first result only, keyed by pool ID.
	 */
	private void queryExtentPools(NIESSID essID)
	{
		NIPerformanceQuery queryObj = new NIExtentPoolQuery(communicator, essID);
		monitor.setQueryObj( queryObj );
		List queryResults = queryObj.query();

		// The map is replaced on every call, so with no result at all or a failed result it is
		// left empty.
		extentPools = new HashMap<NIExtentPoolID, NIExtentPool>();
		if (queryResults == null || queryResults.size() == 0)
		{
			return;
		}

		NIConfigQueryResult queryResult = (NIConfigQueryResult) queryResults.get(0);

		if (!queryResult.isSuccessful())
		{
			// A failed pool query is logged at debug level and leaves the map empty.
			logger.debug_general("Failed to query extent pools, return code = "
					+ Integer.toHexString(queryResult.getCode()));
		}
		else
		{
			List<NIExtentPool> niPools = queryResult.getResourceList();
			if (niPools != null)
			{
				for (NIExtentPool pool : niPools)
				{
					extentPools.put((NIExtentPoolID)pool.getID(), pool);
				}
			}
		}
	}

	/**
	 * Rebuilds ranks and the pool-to-rank lists from the first result. With no result at all it
	 * returns early, so both maps keep their contents from the previous call.
	 */
	private void queryRanks(NIESSID essID)
	{
		NIPerformanceQuery queryObj = new NIRankQuery(communicator, essID);
		monitor.setQueryObj( queryObj );
		List queryResults = queryObj.query();

		if (queryResults == null || queryResults.size() == 0)
		{
			return;
		}

		NIConfigQueryResult queryResult = (NIConfigQueryResult) queryResults.get(0);
		ranks = new HashMap<NIRankID, NIRank>();

		if (!queryResult.isSuccessful())
		{
			logger.error("Failed to query ranks, return code = "
					+ Integer.toHexString(queryResult.getCode()));
		}
		else
		{
			List<NIRank> niRanks = queryResult.getResourceList();
			if (niRanks != null)
			{
				for (NIRank rank : niRanks)
				{
					ranks.put((NIRankID)rank.getID(), rank);
				}
			}
		}
		
		// Groups rank IDs by pool; each pool ID gets its list the first time one of its ranks is
		// seen.
		poolRankAssignments = new HashMap<NIExtentPoolID, List<NIRankID>>();
		for (NIRank rank : ranks.values())
		{
			if (rank != null)
			{
				// Store pool-rank assignments
				NIExtentPoolID poolID = rank.getExtentPoolID();
				List<NIRankID> poolRanks = poolRankAssignments.get(poolID);
				if (poolRanks == null)
				{
					poolRanks = new ArrayList<NIRankID>();
					poolRankAssignments.put(poolID, poolRanks);
				}
				
				poolRanks.add((NIRankID)rank.getID());
			}
		}
	}

	/**
	 * Reads every result, not just the first, since results are stored per pool; failed ones are
	 * left out of extentDescriptors.
	 */
	private void queryExtentDescriptors(NIESSID essID, NIExtentPoolID[] poolIDs)
	{
		NIPerformanceQuery queryObj = new NIExtentDescriptorsQuery(communicator, essID, poolIDs);
		monitor.setQueryObj( queryObj );
		List descriptorsResults = queryObj.query();
		
		extentDescriptors = new HashMap<NIExtentPoolID, NIExtentDescriptorsResult>();
		if( descriptorsResults == null )
		{
			return;
		}
		
		Iterator itr = descriptorsResults.iterator();
		NIExtentDescriptorsResult curResult;
		while (itr.hasNext())
		{
			curResult = (NIExtentDescriptorsResult) itr.next();
			if (!curResult.isSuccessful())
			{
				int retCode = curResult.getCode();
				// one known return code is expected and not worth a warning
				if( -1099689204 != retCode )
				{
					logger.warning("Failed to query one extent descriptor");
				}
			}
			else
			{
				extentDescriptors.put(curResult.getExtentPoolID(), curResult);
			}
		}
	}

	/**
	 * Builds one pool sample per pool from rank counter deltas and extent descriptor capacity,
	 * then stores them together. Nothing is built on a storage system's first pass, because there
	 * is no earlier time or rank result to take a delta from.
	 */
	private void processPoolPerformance(NIESSID essID)
	{
		long sampleTime = System.currentTimeMillis();
		long lastPoolSampleTime = 0;
		if (lastPoolSampleTimes == null)
		{
			lastPoolSampleTimes = new HashMap<NIESSID, Long>();
		}
		Long previousPoolSampleTime = lastPoolSampleTimes.get(essID);
		if (previousPoolSampleTime != null)
		{
			lastPoolSampleTime = previousPoolSampleTime;
		}

		Calendar sampleCalendar = Calendar.getInstance();
		sampleCalendar.setTimeInMillis(sampleTime);
		// Milliseconds since the previous pass, e.g. 60250 when the last pass started 60.25 s ago;
		// the time is recorded before the query, so the next interval is measured from here.
		int sampleInterval = (int)(sampleTime - lastPoolSampleTime);
		lastPoolSampleTimes.put(essID, sampleTime);

		Map<NIExtentPoolID, NIPoolSampleDataImpl> curPoolSamples = new HashMap<NIExtentPoolID, NIPoolSampleDataImpl>();
		Map<NIRankID, NIRankPerformanceResult> lastResults = getLastRankPerfResults(essID);
		
		NIPerformanceQuery queryObj = new NIRankPerformanceQuery( communicator, essID );
		monitor.setQueryObj( queryObj );
		List queryResults = queryObj.query();
		
		int newRanks = 0;
		int existingRanks = 0;			
		
		if( queryResults != null && queryResults.size() != 0 ) {
			NIRankPerformanceResult[] resultArr = (NIRankPerformanceResult[])((NIRankPerformanceResult[]) queryResults
					.toArray(new NIRankPerformanceResult[queryResults.size()]));
			
			NIRankPerformanceResult curRankResult, prevRankResult;
			for (NIRankPerformanceResult result : resultArr)
			{
				curRankResult = result;
				// The previous result for the same rank; the rank ID is the key that pairs the
				// counters across passes.
				prevRankResult = lastResults.get(curRankResult.getRank());
				
				// if this rank existed before update the resource otherwise add it to the hash and move on
				if (prevRankResult != null && lastPoolSampleTime != 0)
				{
					existingRanks++;
					// A rank's delta only counts when its rank, its pool ID and the pool itself
					// are all known in the current configuration; otherwise it is dropped, though
					// its result is still kept below as the next baseline.
					NIRank sampleRank = ranks.get(curRankResult.getRank());
					if (sampleRank != null)
					{
						NIExtentPoolID samplePoolID = (NIExtentPoolID)sampleRank.getExtentPoolID();
						if (samplePoolID != null)
						{
							NIExtentPool samplePool = extentPools.get(samplePoolID);
							if (samplePool != null)
							{
								// get the sample result for the pool
								NIPoolSampleDataImpl poolSample = curPoolSamples.get(samplePoolID);
								// Pool samples are made lazily, so a pool gets one sample shared
								// by all its ranks, each of which adds its own delta through
								// updateWithRankPerformanceData.
								if( poolSample == null ) {
									poolSample = new NIPoolSampleDataImpl( samplePoolID, sampleCalendar.getTimeInMillis(), 
																						 sampleInterval );
									curPoolSamples.put( samplePoolID, poolSample);
								}
					
								// update the sample result with the rank data
								poolSample.updateWithRankPerformanceData(curRankResult, prevRankResult);
							}
						}
					}
				}
				else
				{
					newRanks++;
				}
				// Stored whether or not a delta was taken, so a new rank has a baseline on the
				// next pass.
				lastResults.put(curRankResult.getRank(), curRankResult);
			}
		}
		
		// get the extent descriptor performance information and add it to the required result instance
		if( lastPoolSampleTime > 0 )
		{
			NIExtentDescriptorsResult result;
			for( Iterator<NIExtentDescriptorsResult> itr = extentDescriptors.values().iterator();
					 itr.hasNext(); )
			{
				result = itr.next();
				NIExtentPoolID poolID = (NIExtentPoolID)result.getExtentPoolID();

				NIExtentPool pool = extentPools.get(poolID);
				if (pool != null)
				{
					NIPoolSampleDataImpl poolSample = curPoolSamples.get(poolID);
					if( poolSample == null ) {
						poolSample = new NIPoolSampleDataImpl( poolID, sampleCalendar.getTimeInMillis(), sampleInterval );
						curPoolSamples.put(poolID, poolSample);
					}
					NIExtentType poolType = pool.getExtentType();
					NIRealExtentDescriptor real = result.getRealExtentDescriptor();
					if (real != null)
					{
						poolSample.setAllocatedRealCapacity(convertToExtents(real.getAllocatedRealCapOfExtentPool(), poolType));
						poolSample.setTotalRealCapacity(convertToExtents(real.getTotalRealCapOfExtentPool(), poolType));
					}
					double overProvisionRatio = NIConfigurationAdvisor.getOverProvisionRatio(result, pool);
					// A negative ratio is clamped to 0 and then stored as a whole percentage, e.g.
					// 1.257 becomes 125.
					if( overProvisionRatio < 0 )
					{
						overProvisionRatio = 0;
					}
					poolSample.setOverProvisionRatio((int)(overProvisionRatio * 100));
				}
			}
		}
		
		// Nothing is written when no pool produced a sample.
		if( curPoolSamples.size() > 0 ) {
			NIPoolSampleData[] poolSamples = curPoolSamples.values().toArray(new NIPoolSampleData[0]);
			databaseMgr.addPoolSamples(essID, poolSamples);
		}
	}

	
	/**
	 * Builds one port sample per port seen in both this pass and the previous one, stores them,
	 * and leaves them in curPortSamples for the system step.
	 */
	private void processPortPerformance(NIESSID essID)
	{
		long sampleTime = System.currentTimeMillis();
		long lastPortSampleTime = 0;
		if (lastPortSampleTimes == null)
		{
			lastPortSampleTimes = new HashMap<NIESSID, Long>();
		}
		Long previousPortSampleTime = lastPortSampleTimes.get(essID);
		if (previousPortSampleTime != null)
		{
			lastPortSampleTime = previousPortSampleTime;
		}

		// query the ports and create port performance samples
		NIPerformanceQuery queryObj = new NIPortPerformanceQuery( communicator, essID );
		monitor.setQueryObj( queryObj );
		List queryResults = queryObj.query();
		
		// Interval in milliseconds from the previous port pass to this pass's start; kept in a
		// field because the system sample reports it.
		currentPortSampleInterval = (int)(sampleTime - lastPortSampleTime);
		lastPortSampleTimes.put(essID, sampleTime);

		NIPortPerformanceResult curPortResult;
		NIPortPerformanceResult prevPortResult;
		NIPortSampleDataImpl sampleResult;
		int newPorts = 0;
		int existingPorts = 0;
		// Replaced before the early return, so when the query returns nothing the system step sees
		// an empty list rather than the previous pass's samples.
		curPortSamples = new ArrayList<NIPortSampleDataImpl>();
		Map<NIIOPortID, NIPortPerformanceResult> lastResults = getLastPortPerfResults(essID);

		if( queryResults == null || queryResults.size() == 0 )
		{
			return;
		}
		else
		{
			NIPortPerformanceResult[] resultArr = (NIPortPerformanceResult[])((NIPortPerformanceResult[]) queryResults
					.toArray(new NIPortPerformanceResult[queryResults.size()]));
			
			for (NIPortPerformanceResult result : resultArr)
			{
				curPortResult = result;
				// Failed results, null results and results without a port are skipped and never
				// become baselines.
				if( curPortResult == null || false == curPortResult.isSuccessful() )
				{
					continue;
				}
				if( curPortResult.getIOPort() == null )
				{
					continue;
				}
				prevPortResult = lastResults.get(curPortResult.getIOPort());
				
				// if this port existed before update the resource otherwise add it to the hash and move on
				if( prevPortResult != null && lastPortSampleTime != 0 )
				{
					existingPorts++;
					sampleResult = new NIPortSampleDataImpl( sampleTime, currentPortSampleInterval, curPortResult, prevPortResult );
					curPortSamples.add(sampleResult);
				}
				else
				{
					newPorts++;
				}
				// A port seen for the first time only becomes the baseline; its first sample comes
				// on the next pass.
				lastResults.put((NIIOPortID)curPortResult.getIOPort(), curPortResult);
			}
		}

		if( curPortSamples.size() > 0 ) {
			NIPortSampleData[] portSamples = curPortSamples.toArray(new NIPortSampleData[0]);
			databaseMgr.addPortSamples(essID, portSamples);
		}		
	}
	
	/**
	 * Builds volume samples the same way as ports, but writes nothing to the database here; the
	 * samples only live in curVolSamples, where the system step totals them.
	 */
	private void processVolumePerformance(NIESSID essID)
	{
		long sampleTime = System.currentTimeMillis();
		long lastVolumeSampleTime = 0;
		if (lastVolumeSampleTimes == null)
		{
			lastVolumeSampleTimes = new HashMap<NIESSID, Long>();
		}
		Long previousVolumeSampleTime = lastVolumeSampleTimes.get(essID);
		if (previousVolumeSampleTime != null)
		{
			lastVolumeSampleTime = previousVolumeSampleTime;
		}

		// query the volumes and create volume performance samples
		NIPerformanceQuery queryObj = new NIVolumePerformanceQuery( communicator, essID );
		monitor.setQueryObj( queryObj );
		List queryResults = queryObj.query();
		int sampleInterval = (int)(sampleTime - lastVolumeSampleTime);
		lastVolumeSampleTimes.put(essID, sampleTime);

		NIVolumePerformanceForSampleResult curVolResult;
		NIVolumePerformanceForSampleResult prevVolResult;
		NIVolumeSampleDataImpl sampleResult;
		int newVolumes = 0;
		int existingVolumes = 0;
		curVolSamples = new ArrayList<NIVolumeSampleDataImpl>();
		Map<NIVolumeID, NIVolumePerformanceForSampleResult> lastResults = getLastVolPerfResults(essID);
		
		if( queryResults != null && queryResults.size() != 0 ) {		
			NIVolumePerformanceForSampleResult[] resultArr = (NIVolumePerformanceForSampleResult[]) queryResults
				.toArray(new NIVolumePerformanceForSampleResult[queryResults.size()]);
		
		// make sure that the data source has not changed (fofb, failback, etc) since last sample;
		// if there has been a change then the performance delta is no longer valid for the whole set
		
			boolean valid = true;
			// A first scan compares data locations for every volume that has a baseline, stopping
			// at the first mismatch; one mismatch marks the whole set's deltas invalid.
			for (NIVolumePerformanceForSampleResult result : resultArr)
			{
				curVolResult = result;
				prevVolResult = lastResults.get(curVolResult.getVolume());
				if (prevVolResult != null && lastVolumeSampleTime != 0 && valid == true)
				{
					// make sure that the data source has not changed (fofb, failback, etc) since last sample 
					if (curVolResult.getDataLocation() != prevVolResult.getDataLocation())
					{
						logger.warning("Data source is different, may happen during fofb, ccl, etc. Performance Delta is invalid. " + 
								curVolResult.getDataLocation() + ":" + prevVolResult.getDataLocation());
						valid = false;
						break;
					}
				}
			}
			
			for (NIVolumePerformanceForSampleResult result : resultArr)
			{
				curVolResult = result;
				prevVolResult = lastResults.get(curVolResult.getVolume());
	
				// if this volume existed before update the resource otherwise add it to the hash and move on
				if (prevVolResult != null && lastVolumeSampleTime != 0)
				{
					existingVolumes++;
					if( valid )
					{					
						sampleResult = new NIVolumeSampleDataImpl( sampleTime, sampleInterval, curVolResult, prevVolResult );
					}
					else
					{
						// For an invalid set, each known volume still gets a sample, but with
						// every counter set to -1; minimumZero later turns these into 0 in the
						// system totals.
						sampleResult = new NIVolumeSampleDataImpl( curVolResult.getVolume(), sampleTime, sampleInterval, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L);
					}
					curVolSamples.add(sampleResult);
				}
				else
				{
					newVolumes++;
				}
				// The current result becomes the baseline even when the set was invalid, so the
				// next pass takes deltas from the new data location.
				lastResults.put(curVolResult.getVolume(), curVolResult);
			}
		}
	}
	
	/**
	 * Totals this pass's volume and port samples, pool capacities and the storage facility's power
	 * and temperature into one system sample. It depends on processPortPerformance and
	 * processVolumePerformance having run just before it for the same storage system.
	 */
	private void processSystemPerformance( NIESSID essID )
	{
		long sampleTime = System.currentTimeMillis();
		long lastSystemSampleTime = 0;
		if (lastSystemSampleTimes == null)
		{
			lastSystemSampleTimes = new HashMap<NIESSID, Long>();
		}
		Long previousSystemSampleTime = lastSystemSampleTimes.get(essID);
		if (previousSystemSampleTime != null)
		{
			lastSystemSampleTime = previousSystemSampleTime;
		}
		
		// Queried before the first-pass check, so even on the first pass the storage facility is
		// read.
		NIStorageFacility storageFacility = queryStorageFacility( essID );
		
		Calendar sampleCalendar = Calendar.getInstance();
		sampleCalendar.setTimeInMillis(sampleTime);
		int sampleInterval = (int)(sampleTime - lastSystemSampleTime);
		lastSystemSampleTimes.put(essID, sampleTime);

		// On the first pass only the time is recorded; the first system sample appears on the
		// second pass.
		if (lastSystemSampleTime == 0)
		{
			lastSystemSampleTime = sampleTime;
			return;
		}
		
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
		long totalRealCapacity = 0;           
		int  powerUsage = 0;              
		int  averageTemperature = 0;

		int  portSampleInterval = 0;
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
		
		
		// get the extent descriptor performance information and add it to the required result instance
		{
			NIExtentDescriptorsResult result;
			// Capacity is summed over every pool with a successful extent descriptor result, each
			// converted through its own pool's extent type.
			for( Iterator<NIExtentDescriptorsResult> itr = extentDescriptors.values().iterator();
					 itr.hasNext(); )
			{
				result = itr.next();
				
				NIExtentPool pool = extentPools.get(result.getExtentPoolID());
				NIExtentType poolType = pool.getExtentType();

				
				if( result != null && result.getRealExtentDescriptor() != null )
				{
					NIRealExtentDescriptor real = result.getRealExtentDescriptor();
					allocatedRealCapacity += convertToExtents(real.getAllocatedRealCapOfExtentPool(), poolType);
					totalRealCapacity += convertToExtents(real.getTotalRealCapOfExtentPool(), poolType);
					
				}				
			}
		}
		
		if( curVolSamples != null && curVolSamples.size() > 0 )
		{
			// Sums the deltas over all volumes; null entries are skipped. For example, bytes read
			// of 500, -1 and 300 give 800.
			for( NIVolumeSampleDataImpl volSample : curVolSamples )
			{
				if( volSample == null )
				{
					continue;
				}
				
				sequentialReadRequests += minimumZero(volSample.getSequentialReadRequests());
				sequentialWriteRequests += minimumZero(volSample.getSequentialWriteRequests());
				sequentialReadHits += minimumZero(volSample.getSequentialReadHits());
				nonSequentialReadRequests += minimumZero(volSample.getNonSequentialReadRequests());
				nonSequentialWriteRequests+= minimumZero(volSample.getNonSequentialWriteRequests()); 
				nonSequentialReadHits+= minimumZero(volSample.getNonSequentialReadHits());		
				cacheFastWriteReadRequests+= minimumZero(volSample.getCacheFastWriteReadRequests());
				cacheFastWriteRequests+= minimumZero(volSample.getCacheFastWriteRequests());
				cacheFastWriteReadHits+= minimumZero(volSample.getCacheFastWriteReadHits());
				nvsSpaceDelayingDFW+= minimumZero(volSample.getNVSSpaceDelayingDFW());
				accumulatedReadTime+= minimumZero(volSample.getAccumulatedReadTime());
				accumulatedWriteTime+= minimumZero(volSample.getAccumulatedWriteTime()); 
		    	bytesRead+= minimumZero(volSample.getBytesRead());
		    	bytesWritten+= minimumZero(volSample.getBytesWritten());
			}
		}
		
		if( curPortSamples != null && curPortSamples.size() > 0 )
		{
			// The port interval is reported only when there are port samples; otherwise it stays
			// 0, as do all the port totals.
			portSampleInterval = currentPortSampleInterval;
			for( NIPortSampleDataImpl portSample : curPortSamples )
			{
				if( portSample == null )
				{
					continue;
				}

				portHostReadOperations += minimumZero(portSample.getHostReadOperations());
				portHostWriteOperations += minimumZero(portSample.getHostWriteOperations());        
				portHostAccumulatedReadTime += minimumZero(portSample.getHostAccumulatedReadTime());   
				portHostAccumulatedWriteTime += minimumZero(portSample.getHostAccumulatedWriteTime());  
				portHostBytesRead += minimumZero(portSample.getHostBytesRead());      
				portHostBytesWritten += minimumZero(portSample.getHostBytesWritten());  
				portPPRCSendOperations += minimumZero(portSample.getPPRCSendOperations());
				portPPRCReceiveOperations += minimumZero(portSample.getPPRCReceiveOperations());
				portPPRCAccumulatedSendTime += minimumZero(portSample.getPPRCAccumulatedSendTime());
				portPPRCAccumulatedReceiveTime += minimumZero(portSample.getPPRCAccumulatedReceiveTime());        
				portPPRCBytesSent += minimumZero(portSample.getPPRCBytesSent());                
				portPPRCBytesReceived += minimumZero(portSample.getPPRCBytesReceived());
			}
		}
		
		// If the storage facility query failed, power and temperature stay 0.
		if( storageFacility != null )
		{
			powerUsage = storageFacility.getMeasuredPowerUsage();
			averageTemperature = storageFacility.getMeasuredAverageInletTemp();
		}
		
		NISystemSampleData systemSample =
			new NISystemSampleDataImpl(  essID, sampleCalendar.getTimeInMillis(), sampleInterval, 
						sequentialReadRequests,   
						sequentialWriteRequests,   
						sequentialReadHits,  
						nonSequentialReadRequests,   
						nonSequentialWriteRequests,   
						nonSequentialReadHits,  		
						cacheFastWriteReadRequests,   
						cacheFastWriteRequests,   
						cacheFastWriteReadHits,
						nvsSpaceDelayingDFW,
						accumulatedReadTime,  
						accumulatedWriteTime,   
				    	bytesRead,  
				    	bytesWritten,
					    allocatedRealCapacity,
						totalRealCapacity,           
						powerUsage,               
						averageTemperature,
						
						portSampleInterval,
						portHostReadOperations,
						portHostWriteOperations,        
						portHostAccumulatedReadTime,   
						portHostAccumulatedWriteTime,  
						portHostBytesRead,      
						portHostBytesWritten,  
						portPPRCSendOperations,
						portPPRCReceiveOperations,
						portPPRCAccumulatedSendTime,
						portPPRCAccumulatedReceiveTime,        
						portPPRCBytesSent,                
						portPPRCBytesReceived );
		
		databaseMgr.addSystemSamples( essID, new NISystemSampleData[] {systemSample} );
		logger.debug_general("Created system sample based on " + curVolSamples.size() + " volume samples: "
				+ systemSample.toString());
	}
	
	/**
	 * Maps the -1 marker used for unknown counters to 0, so that it cannot lower a total; every
	 * other value, including other negatives, is returned unchanged.
	 */
	private long minimumZero( long value )
	{
		if( -1 == value )
		{
			return 0;
		}
		else
		{
			return value;
		}
	}

	/**
	 * Returns this storage system's baseline map, creating the outer and inner maps on first use;
	 * the caller changes the returned map in place, so changes persist to the next pass.
	 */
	private Map<NIIOPortID, NIPortPerformanceResult> getLastPortPerfResults(NIESSID essID)
	{
		if (lastPortPerfResults == null)
		{
			lastPortPerfResults = new HashMap<NIESSID, Map<NIIOPortID,NIPortPerformanceResult>>();
		}
		Map<NIIOPortID, NIPortPerformanceResult> lastResults = lastPortPerfResults.get(essID);
		if (lastResults == null)
		{
			lastResults = new HashMap<NIIOPortID, NIPortPerformanceResult>();
			lastPortPerfResults.put(essID, lastResults);
		}

		return lastResults;
	}

	/**
	 * Same lazy creation as getLastPortPerfResults, for rank results.
	 */
	private Map<NIRankID, NIRankPerformanceResult> getLastRankPerfResults(NIESSID essID)
	{
		if (lastRankPerfResults == null)
		{
			lastRankPerfResults = new HashMap<NIESSID, Map<NIRankID,NIRankPerformanceResult>>();
		}
		Map<NIRankID, NIRankPerformanceResult> lastResults = lastRankPerfResults.get(essID);
		if (lastResults == null)
		{
			lastResults = new HashMap<NIRankID, NIRankPerformanceResult>();
			lastRankPerfResults.put(essID, lastResults);
		}
		return lastResults;
	}

	/**
	 * Same lazy creation as getLastPortPerfResults, for volume results.
	 */
	private Map<NIVolumeID, NIVolumePerformanceForSampleResult> getLastVolPerfResults(NIESSID essID)
	{
		if (lastVolPerfResults == null)
		{
			lastVolPerfResults = new HashMap<NIESSID, Map<NIVolumeID,NIVolumePerformanceForSampleResult>>();
		}
		Map<NIVolumeID, NIVolumePerformanceForSampleResult> lastResults = lastVolPerfResults.get(essID);
		if (lastResults == null)
		{
			lastResults = new HashMap<NIVolumeID, NIVolumePerformanceForSampleResult>();
			lastVolPerfResults.put(essID, lastResults);
		}
		return lastResults;
	}
	
	/**
	 * Fills essIDs in the order of the result's resource list. It returns false on a failed result
	 * or a server exception, leaving essIDs untouched.
	 */
	private boolean queryEssIDs()
	{
		try
		{
			NIConfigQueryResult result = dsa.getESSs();
			if( result.isSuccessful() )
			{
				List niESSs = result.getResourceList();
				essIDs = new NIESSID[niESSs.size()];
				for( int i = 0; i < niESSs.size(); i++ )
				{
					NIESS ess = (NIESS)niESSs.get(i);
					essIDs[i] = (NIESSID)ess.getID();
				}
				
				return true;
			}
			else
			{
				logger.error("Failed to query ESSs, " + "result = " + result.toString());
			}
		}
		catch( NIServerException e)
		{
			logger.throwable(e);
		}
		return false;
	}

	/**
	 * Returns the first storage facility of the storage system's facility ID, or null when the
	 * result is null, failed or empty, or the query throws.
	 */
	private NIStorageFacility queryStorageFacility( NIESSID essID )
	{
		NIStorageFacilityID sfID = essID.getStorageFacility();
		try
		{
			NIConfigQueryResult result = dsa.getStorageFacility( sfID );
			if( result == null || false == result.isSuccessful() ||
					result.getResourceList() == null ||
					result.getResourceList().size() <= 0)
			{
				logger.error("Failed to query Storage Facility, " + "result = " + result);
				return null;
			}

			List list = result.getResourceList();
			NIStorageFacility niStorageFacility = (NIStorageFacility)list.get(0);
			return niStorageFacility;
		}
		catch (NIServerException e)
		{
			logger.throwable(e);
			return null;
		}
	}
		
	/**
	 * Convert cylinders to extents, if needed. Otherwise divide by 10. 
	 */
	private long convertToExtents(long capacity, NIExtentType extentType) {
		// CKD capacity is taken as cylinders and rounded up to whole extents, e.g. 2227 cylinders
		// gives ceil(2227 / 1113) = 3. Any other type is divided by 10 with integer division, e.g.
		// 1234 gives 123.
		final int CYLINDERS_PER_EXTENT = 1113;

		if (!(extentType instanceof NIExtentTypeCKD)) {
			return (long) capacity / 10;
		} else {
			return (long) Math.ceil((double) capacity / CYLINDERS_PER_EXTENT);
		}
	}
	
    /**
     * Clears the flag first, then interrupts, so that a thread woken from its sleep already sees
     * running as false.
     */
    public void stopRunning()
    {
        running = false;
        this.interrupt();
    }

}
