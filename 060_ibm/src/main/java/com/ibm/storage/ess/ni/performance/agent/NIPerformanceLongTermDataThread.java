/*
 * Every hour, builds one long-term summary per storage system from the last hour of short-term
 * samples and stores it through the shared database manager. run sleeps an hour, fetches the
 * system list once via queryEssIDs, then for each system calls insertSystemData, which averages
 * all system samples into one record. It then calls insertPoolData, which averages samples per
 * pool number. Any exception in a pass is logged and the loop goes back to the hourly wait.
 * stopRunning sets the volatile flag and interrupts, so a sleeping thread returns at once.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.results.NIPoolLongTermSampleDataImpl;
import com.ibm.storage.ess.ni.results.NISystemLongTermSampleDataImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Long-term Performance Data Thread
 * <p>
 */

public class NIPerformanceLongTermDataThread extends Thread implements NIESSNIConstants {
	public static final int PERFORMANCE_QUERYING_INTERVAL = 60; // 60 mins

	private static final Logger logger = NILoggerFactory.getLogger(NIPerformanceLongTermDataThread.class);
	private NIDomainServiceAgent dsa;
	/**
	 * Read once on the first pass and kept for later passes. If the query fails it stays null, the
	 * loop over it throws, the outer catch logs that, and the next hour tries the query again.
	 */
	private NIESSID[] essIDs;
	NIPerformanceResultMonitor monitor;
	/**
	 * Volatile because stopRunning writes it from another thread while run reads it.
	 */
	private volatile boolean running = true;
	NIPerformanceDatabaseManager databaseMgr = NIPerformanceDatabaseManager.getInstance();

	/**
	 * Create A Thread Class.
	 *
	 * @param agent
	 */
	public NIPerformanceLongTermDataThread(NIDomainServiceAgent agent) {
		dsa = agent;

		running = true;
	}

	/**
	 * This thread doesn't stop until we tell it to.
	 */
	@Override
	public void run() {
		// running is checked only here; a stop that arrives during the sleep is handled by the
		// return in the catch below.
		while (running) {
			try {
				try {
				    long initMins = 60;
					// 60 * 60 * 1000 = 3600000 ms. An interrupt while running ends the wait early
					// and the collection runs at once. After stopRunning, the thread ends at once.
					long sleep = initMins * 60 * 1000;// initMins mins
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					if (!running) {
						logger.debug_general("NIPerformanceLongTermDataThread is stopped.");
						return;
					} else {
						logger.throwable(e);
					}
				}

				// queryEssIDs' boolean result is not checked; the loop relies on essIDs alone.
				if (essIDs == null)
					queryEssIDs();
				
				
				for (NIESSID essID : essIDs) {
					// Each system gets its own window, from one hour before now to now. Because
					// the calendars are taken per system, later systems' windows are shifted by
					// the time earlier systems took.
					Calendar from = Calendar.getInstance();
					Calendar to = Calendar.getInstance();
					from.add(Calendar.HOUR, -1);

					// System data is stored before pool data; an exception in either skips the
					// rest of the systems for this pass.
					insertSystemData(essID, from, to);
					insertPoolData(essID, from, to);
				} // end of essIDs

			} catch (Exception e) {
				logger.error("Exceptions thrown when query and store the performance samples.");
				logger.throwable(e);
			}
		}
	}

	/**
	 * Queries the window, averages it into one record, and stores it as a one-element array.
	 * Nothing is stored when the window has no samples.
	 */
	private void insertSystemData(NIESSID essID, Calendar from, Calendar to) {

		List<NISystemSampleData> systemData = getSystemTableQuery(essID, from, to);
		NISystemLongTermSampleData systemLongTermData = processSystemDataTable(essID, systemData);
		if (systemLongTermData != null)
			queryInsertSystemData(essID, new NISystemLongTermSampleData[] { systemLongTermData });

	}

	/**
	 * Stores all averaged pools of the system in one call, and skips the call when no pool was
	 * found.
	 */
	private void insertPoolData(NIESSID essID, Calendar from, Calendar to) {
		Map<String, NIPoolLongTermSampleData> poolMap = getPoolTableQuery(essID, from, to);
		
		// insert pool long term data 		
		if(poolMap.size() > 0)
		    queryInsertPools(essID, poolMap.values().toArray(new NIPoolLongTermSampleData[poolMap.size()]));

	}

	
	/**
	 * Returns null for an empty list, which also keeps the divisions below from dividing by zero.
	 * Otherwise each field is summed over all samples and then divided by the sample count.
	 */
	private NISystemLongTermSampleData processSystemDataTable(NIESSID essID, List<NISystemSampleData> systemDataList) {
	    if(systemDataList.size() == 0)
	        return null;
	    
		// aggregate samples
		int sumInterval = 0;
		// capacity -- sum
		long sumAllocatedRealCapacity = 0;
		long sumRealExtsOnBackup = 0;
		long sumRealExtsOnESE = 0;
		long sumRealExtsOnSTD = 0;
		long sumRealExtsOnVRs = 0;

		long sumTotalRealCapacity = 0;		
		// capacity -- Fixed Block sum
		long sumfbTotalRealCapacity = 0;
		long sumfbAllocatedRealCapacity = 0;
		long sumfbAllocatedRealCapacityOnBackup = 0;
		long sumfbAllocatedRealCapacityOnESE = 0;
		long sumfbAllocatedRealCapacityOnSTD = 0;
		long sumfbAllocatedRealCapacityOnVRs = 0;

		
		// capacity -- CKD sum
		long sumckdTotalRealCapacity = 0;
		long sumckdAllocatedRealCapacity = 0;
		long sumckdAllocatedRealCapacityOnBackup = 0;
		long sumckdAllocatedRealCapacityOnESE = 0;
		long sumckdAllocatedRealCapacityOnSTD = 0;
		long sumckdAllocatedRealCapacityOnVRs = 0;

		// configured real capacity on Backup and ESE
		long configuredRealCapacityOnBackup = 0;
		long configuredRealCapacityOnESE = 0;

		// real capacity on Backup and ESE Fixed Block
		long fbConfiguredRealCapacityOnBackup = 0;
		long fbConfiguredRealCapacityOnESE = 0;

		// real capacity on Backup and ESE CKD
		long ckdConfiguredRealCapacityOnBackup = 0;
		long ckdConfiguredRealCapacityOnESE = 0;				
	
		// The VRs sums read the Overhead getters, and the configured sums read the
		// configured-extent getters.
		for (NISystemSampleData itSystemData : systemDataList) { 			
			sumInterval += itSystemData.getSampleInterval();
			sumAllocatedRealCapacity += itSystemData.getAllocatedRealCapacity();
			sumRealExtsOnBackup += itSystemData.getAllocatedRealExtsOnBackup();
			sumRealExtsOnESE += itSystemData.getAllocatedRealExtsOnESE();
			sumRealExtsOnSTD += itSystemData.getAllocatedRealExtsOnSTD();
			sumRealExtsOnVRs += itSystemData.getAllocatedRealExtsOnOverhead();

			sumTotalRealCapacity += itSystemData.getTotalRealCapacity();
			sumfbTotalRealCapacity += itSystemData.getFBTotalRealCapacity();
			sumfbAllocatedRealCapacity += itSystemData.getFBAllocatedRealCapacity();
			sumfbAllocatedRealCapacityOnBackup += itSystemData.getFBAllocatedRealExtsOnBackup();
			sumfbAllocatedRealCapacityOnESE += itSystemData.getFBAllocatedRealExtsOnESE();

			sumfbAllocatedRealCapacityOnSTD += itSystemData.getFBAllocatedRealExtsOnSTD();
			sumfbAllocatedRealCapacityOnVRs += itSystemData.getFBAllocatedRealExtsOnOverhead();
			sumckdTotalRealCapacity += itSystemData.getCKDTotalRealCapacity();
			sumckdAllocatedRealCapacity += itSystemData.getCKDAllocatedRealCapacity();
			sumckdAllocatedRealCapacityOnBackup += itSystemData.getCKDAllocatedRealExtsOnBackup();
			sumckdAllocatedRealCapacityOnESE += itSystemData.getCKDAllocatedRealExtsOnESE();

			sumckdAllocatedRealCapacityOnSTD += itSystemData.getCKDAllocatedRealExtsOnSTD();
			sumckdAllocatedRealCapacityOnVRs += itSystemData.getCKDAllocatedRealExtsOnOverhead();
			configuredRealCapacityOnBackup += itSystemData.getConfiguredRealExtsOnBackup();
			configuredRealCapacityOnESE += itSystemData.getConfiguredRealExtsOnESE();
			fbConfiguredRealCapacityOnBackup += itSystemData.getFBConfiguredRealExtsOnBackup();
			fbConfiguredRealCapacityOnESE += itSystemData.getFBConfiguredRealExtsOnESE();

			ckdConfiguredRealCapacityOnBackup += itSystemData.getCKDConfiguredRealExtsOnBackup();
			ckdConfiguredRealCapacityOnESE += itSystemData.getCKDConfiguredRealExtsOnESE();
		}		

		// Averages use integer division, which truncates. For intervals 300, 300 and 301,
		// sumInterval is 901 and 901 / 3 = 300. The timestamp is the time of aggregation, not of
		// any sample.
		return new NISystemLongTermSampleDataImpl(essID, Calendar.getInstance().getTimeInMillis(),
				sumInterval / systemDataList.size(), sumAllocatedRealCapacity / systemDataList.size(),
				sumRealExtsOnBackup / systemDataList.size(), sumRealExtsOnESE / systemDataList.size(),
				sumRealExtsOnSTD / systemDataList.size(), sumRealExtsOnVRs / systemDataList.size(),
				sumTotalRealCapacity / systemDataList.size(), sumfbTotalRealCapacity / systemDataList.size(),
				sumfbAllocatedRealCapacity / systemDataList.size(),
				sumfbAllocatedRealCapacityOnBackup / systemDataList.size(),
				sumfbAllocatedRealCapacityOnESE / systemDataList.size(),
				sumfbAllocatedRealCapacityOnSTD / systemDataList.size(),
				sumfbAllocatedRealCapacityOnVRs / systemDataList.size(),
				sumckdTotalRealCapacity / systemDataList.size(), sumckdAllocatedRealCapacity / systemDataList.size(),
				sumckdAllocatedRealCapacityOnBackup / systemDataList.size(),
				sumckdAllocatedRealCapacityOnESE / systemDataList.size(),
				sumckdAllocatedRealCapacityOnSTD / systemDataList.size(),
				sumckdAllocatedRealCapacityOnVRs / systemDataList.size(),
				configuredRealCapacityOnBackup / systemDataList.size(),
				configuredRealCapacityOnESE / systemDataList.size(),
				fbConfiguredRealCapacityOnBackup / systemDataList.size(),
				fbConfiguredRealCapacityOnESE / systemDataList.size(),
				ckdConfiguredRealCapacityOnBackup / systemDataList.size(),
				ckdConfiguredRealCapacityOnESE / systemDataList.size());
	}

	/**
	 * A failed query gives an empty list, so no system record is written. The first sample that is
	 * not NISystemSampleData stops the scan and returns only the samples before it, so a partial
	 * list may be averaged.
	 */
	private List<NISystemSampleData> getSystemTableQuery(NIESSID essID, Calendar from, Calendar to) {
		NISystemSamplesResult systemResult = databaseMgr.querySystemPerformanceSamples(essID, from, to);
		List<NISystemSampleData> result = new ArrayList<>();
		
		if (!systemResult.isSuccessful())
			return result;

		for (Object sample : systemResult.getSampleList()) {
			if (!(sample instanceof NISystemSampleData)) {
				logger.warning("The method getSystemTableQuery expects a NISystemSampleData object instaed a "
						+ sample.getClass().toString());
				return result;
			}

			result.add((NISystemSampleData) sample);
		}
		return result;
	}

	/**
	 * Passes null as the type filter and gets one result per returned group. Within each result,
	 * samples are summed per pool number and counted, and then each sum is divided by its count.
	 * Results are keyed by the pool number as a string.
	 */
	private Map<String, NIPoolLongTermSampleData> getPoolTableQuery(NIESSID essID, Calendar from, Calendar to) {
		
		// query the pool samples
		NIPoolSamplesResult[] poolResult =  databaseMgr.queryPoolPerformanceSamplesByType(essID, from, to, null);						 						
					
		Map<String, NIPoolLongTermSampleData> poolMap = new HashMap<>();
		
		for (NIPoolSamplesResult result : poolResult) {
			// A failed result ends the whole method, keeping only pools averaged from earlier
			// results and skipping later ones.
			if (!result.isSuccessful())
			return poolMap;
						

			// sum the pools			
			Map<Integer, NIPoolLongTermSampleData> sumPoolMap = new HashMap<>();
			Map<Integer, Integer> countPools = new HashMap<>();
		
			// aggregate the same pools
			for(Object sample : result.getSampleList()) {
				if (!(sample instanceof NIPoolSampleData)) {
					// A sample of the wrong type drops this result's partial sums and returns what
					// earlier results produced.
					return poolMap;
				}

				NIPoolSampleData pool = (NIPoolSampleData) sample;
				int poolId = pool.getPoolNumber();
				NIPoolLongTermSampleDataImpl newPool; 
				// A pool seen before is replaced by a new object holding the field-by-field sums.
				// Type comes from the newest sample, and the count for the pool goes up by one.
				if(sumPoolMap.containsKey(poolId)) {
					NIPoolLongTermSampleData preExistPool = sumPoolMap.get(poolId);
					newPool = new NIPoolLongTermSampleDataImpl(
						new NIExtentPoolID(essID, preExistPool.getPoolNumber()),
						Calendar.getInstance().getTimeInMillis(),
						/*collectionInterval=*/(pool.getSampleInterval() + preExistPool.getSampleInterval()), 
						/*allocatedRealCapacity=*/(pool.getAllocatedRealCapacity() + preExistPool.getAllocatedRealCapacity()),
						/*totalRealCapacity=*/(pool.getTotalRealCapacity() + preExistPool.getTotalRealCapacity()),
						/*definedVolumeCapacity=*/(pool.getDefinedVolumeCapacity() + preExistPool.getDefinedVolumeCapacity()),	
						/*OverProvisionRatio=*/(pool.getOverProvisionRatio() + preExistPool.getOverProvisionRatio()),
						/*type=*/(pool.getType()),
						
						/*realExtsOnBackup=*/(pool.getAllocatedRealExtsOnBackup()+preExistPool.getAllocatedRealExtsOnBackup()), 
						/*realExtsOnESE=*/(pool.getAllocatedRealExtsOnESE() + preExistPool.getAllocatedRealExtsOnESE()), 
						/*realExtsOnSTD=*/(pool.getAllocatedRealExtsOnSTD() + preExistPool.getAllocatedRealExtsOnSTD()), 
						/*realExtsOnVRs=*/(pool.getAllocatedRealExtsOnOverhead() + preExistPool.getAllocatedRealExtsOnOverhead()),			
						/*extsThreshold=*/(pool.getExtentThreshold() + preExistPool.getExtentThreshold()), 
						/*configuredExtsOnBackup=*/(pool.getConfiguredExtsOnBackup() + preExistPool.getConfiguredExtsOnBackup()),
						/*configuredExtsOnESE=*/(pool.getConfiguredExtsOnESE() + preExistPool.getConfiguredExtsOnESE()),					
						/*isAggregated=*/true,
						0);
					sumPoolMap.put(poolId, newPool);
					// For pool 3 with intervals 300 and 300, the sum after two samples is 600 and
					// the count is 2; the average step gives 300.
					countPools.put(poolId, countPools.get(poolId) + 1);
				
				} else {
					// First sample of a pool: its values are copied as the starting sums and its
					// count starts at 1.
					newPool = new NIPoolLongTermSampleDataImpl(
						new NIExtentPoolID(essID, pool.getPoolNumber()), 
						Calendar.getInstance().getTimeInMillis(),
						/*sampleTotalTime=*/pool.getSampleInterval(), 
						/*allocatedRealCapacity=*/pool.getAllocatedRealCapacity(),
						/*totalRealCapacity=*/pool.getTotalRealCapacity(),
						/*definedVolumeCapacity=*/pool.getDefinedVolumeCapacity(),	
						/*OverProvisionRatio=*/pool.getOverProvisionRatio(),
						/*type=*/pool.getType(),
						
						/*realExtsOnBackup=*/pool.getAllocatedRealExtsOnBackup(), 
						/*realExtsOnESE=*/pool.getAllocatedRealExtsOnESE(), 
						/*realExtsOnSTD=*/pool.getAllocatedRealExtsOnSTD(), 
						/*realExtsOnVRs=*/pool.getAllocatedRealExtsOnOverhead(),						
						/*extsThreshold=*/pool.getExtentThreshold(), 
						/*configuredExtsOnBackup=*/pool.getConfiguredExtsOnBackup(),
						/*configuredExtsOnESE=*/pool.getConfiguredExtsOnESE(),					
						/*isAggregated=*/true,
						0);		
					sumPoolMap.put(poolId, newPool);
					countPools.put(poolId, 1);
				}					
			}
				
			// average the aggregated sample
			for(Integer poolId
				: sumPoolMap.keySet()) {
				NIPoolLongTermSampleData sumPool = sumPoolMap.get(poolId);
				Integer counterPools = countPools.get(poolId);
				NIPoolLongTermSampleDataImpl newPool = new NIPoolLongTermSampleDataImpl(
					new NIExtentPoolID(essID, sumPool.getPoolNumber()), 
					Calendar.getInstance().getTimeInMillis(),	
					/*interval=*/sumPool.getSampleInterval()/counterPools, 
					
					/*allocatedRealCapacity=*/sumPool.getAllocatedRealCapacity()/counterPools,	
					/*totalRealCapacity=*/sumPool.getTotalRealCapacity()/counterPools,
					/*definedVolumeCapacity=*/sumPool.getDefinedVolumeCapacity()/counterPools,	
					/*OverProvisionRatio=*/sumPool.getOverProvisionRatio()/counterPools,
					/*type=*/sumPool.getType(),

					/*realExtsOnBackup=*/sumPool.getAllocatedRealExtsOnBackup()/counterPools, 
					/*realExtsOnESE=*/sumPool.getAllocatedRealExtsOnESE()/counterPools, 
					/*realExtsOnSTD=*/sumPool.getAllocatedRealExtsOnSTD()/counterPools, 
					/*realExtsOnVRs=*/sumPool.getAllocatedRealExtsOnOverhead()/counterPools, 
					/*extsThreshold=*/sumPool.getExtentThreshold()/counterPools,
					/*configuredExtsOnBackup=*/sumPool.getConfiguredExtsOnBackup()/counterPools,
					/*configuredExtsOnESE=*/sumPool.getConfiguredExtsOnESE()/counterPools,					
					/*isAggregated=*/true,
					0);
				// The same pool number in a later result overwrites the entry from an earlier
				// result.
				poolMap.put(poolId.toString(), newPool);					
			}	
		}
			
		return poolMap;
	}
			

	/*
	 * store the aggregated pool samples
	 */
	private void queryInsertPools(NIESSID essID, NIPoolLongTermSampleData[] pools) {
		databaseMgr.addPoolSamplesLongTerm(essID, pools);
	}

	private void queryInsertSystemData(NIESSID essID, NISystemLongTermSampleData[] systemData) {
		databaseMgr.addSystemSamplesLongTerm(essID, systemData);
	}

	/**
	 * Builds essIDs from the configuration query and returns true. On a failed result or a server
	 * exception it logs, leaves essIDs unchanged and returns false.
	 */
	private boolean queryEssIDs() {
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
				logger.error("Failed to query ESSs, result = " + result.toString());
			}
		} catch (NIServerException e) {
			logger.throwable(e);
		}

		return false;
	}

	/**
	 * Clears the flag before interrupting, so the interrupted sleep sees running false and run
	 * returns. If the interrupt lands outside a sleep, the next sleep throws at once and takes the
	 * same path.
	 */
	public void stopRunning() {
		running = false;
		interrupt();
	}

}
