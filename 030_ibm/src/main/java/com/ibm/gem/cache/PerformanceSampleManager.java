/*
 * Keeps an in-memory cache of performance samples for the whole system and for each rank, pool,
 * port and pool migration stream. Each is keyed by timestamp in a synchronized TreeMap, so values
 * come out oldest first. The add methods create a per-resource set on first use and track the
 * newest time seen. The system and pool add paths also keep a running average capacity, except
 * during an initial population; the generate...AverageCapacityMetric methods recompute those
 * averages afterwards over the whole ordered set. Migration samples are stored per pool and per
 * migration type: processPoolMigrationSampleSets folds several base types into one combined type,
 * and the migration getters pad gaps with zero-capacity points at the five-minute interval.
 * removeExpiredSamples drops sets for resources the storage image or port list no longer reports,
 * then trims samples older than cutoffs derived from the static caps.
 */
package com.ibm.gem.cache;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.performance.PoolMigrationSample;
import com.ibm.gem.cache.resource.performance.PoolSample;
import com.ibm.gem.cache.resource.performance.PortSample;
import com.ibm.gem.cache.resource.performance.RankSample;
import com.ibm.gem.cache.resource.performance.Sample;
import com.ibm.gem.cache.resource.performance.Sample.MetricType;
import com.ibm.gem.cache.resource.performance.SystemSample;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * One instance holds all the sample maps. Many methods lock the map objects themselves, so a map
 * doubles as the monitor for every set stored inside it.
 */
public class PerformanceSampleManager 
{
	
	/**
	 * Default log initialization
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	/**
	 * Class.toString yields the word class followed by the fully qualified name, and that string
	 * tags every log call in this class.
	 */
	private static final String CLASSNAME = PerformanceSampleManager.class.toString();	
	
	/**
	 * 5*60*1000 = 300,000 ms. This is the spacing assumed between migration samples by boundary
	 * normalization, gap filling and the seven-day migration age below.
	 */
	public static final int POOL_MIGRATION_SAMPLE_INTERVAL = 5*60*1000;  // 5minutes
	
	/**
	 * Key into a pool's migrationTimes map. addPoolMigrationTime accepts only this value and
	 * LAST_MIGRATION_TIME, and ignores any other type.
	 */
	public static final int INITIAL_MIGRATION_TIME = 0;
	public static final int LAST_MIGRATION_TIME = 1;
	
	/**
	 * 7*24*60 = 10,080 samples, which at one per minute is seven days. It is the upper cap on the
	 * per-port, per-pool and per-rank budgets computed below.
	 */
	private static int MAXIMUM_SAMPLES_PER_RESOURCE = (7*24*60);  // 7 days worth of samples (one sample per minute)
	/**
	 * 7*24*12 = 2,016 samples, which is twelve five-minute samples per hour for seven days.
	 */
	private static int MAXIMUM_MIGRATION_SAMPLES_PER_POOL = (7*24*12); // keep 7 days worth of migration sample
	/**
	 * 10,080 * 60,000 = 604,800,000 ms, seven days, which still fits in an int (limit about 2.147
	 * billion).
	 */
	private static int MAXIMUM_SAMPLE_AGE = (MAXIMUM_SAMPLES_PER_RESOURCE * 60 * 1000);
	/**
	 * 2,016 * 300,000 = 604,800,000 ms, the same seven days expressed through the migration
	 * interval.
	 */
	private static int MAXIMUM_POOL_MIGRATION_SAMPLE_AGE = (MAXIMUM_MIGRATION_SAMPLES_PER_POOL * POOL_MIGRATION_SAMPLE_INTERVAL);
	
	/**
	 * 32*24*4*60 = 184,320 samples shared by all ports together. getMaximumSamplesPerPort divides
	 * this by the port count and caps the result at MAXIMUM_SAMPLES_PER_RESOURCE.
	 */
	private static int MAXIMUM_TOTAL_PORT_SAMPLES = (32*24*4*60);
	/**
	 * 32*24*7*60 = 322,560 samples shared by all pools, so 32 pools get exactly 10,080 each; fewer
	 * pools hit the per-resource cap, and more pools get less.
	 */
	private static int MAXIMUM_TOTAL_POOL_SAMPLES = (32*24*7*60);
	/**
	 * 32*7*24*12 = 64,512 migration samples shared by all pools, which is 2,016 each for 32 pools.
	 */
	private static int MAXIMUM_TOTAL_POOL_MIGRATION_SAMPLES = (32*7*24*12);
	/**
	 * 322,560 samples shared by all ranks, divided the same way as the pool budget.
	 */
	private static int MAXIMUM_TOTAL_RANK_SAMPLES = (32*24*7*60);
	

	/**
	 * Keyed by sample time in milliseconds, so keySet and values run oldest first. The expiry loop
	 * in removeExpiredSamples stops at the first key it keeps, and relies on that order.
	 */
	private SortedMap<Long, SystemSample> systemSamples;
	/**
	 * Each of these maps goes from a resource number (rank, pool, or port interface id) to that
	 * resource's own time-ordered set.
	 */
	private SortedMap<Integer, RankSampleSet> rankSampleSets;
	private SortedMap<Integer, PoolSampleSet> poolSampleSets;
	private SortedMap<Integer, PoolMigrationSampleSet> poolMigrationSampleSets;
	private SortedMap<Integer, PortSampleSet> portSampleSets;
	// Create the sampling for the year, each of sample kept for one hour
	private SortedMap<Long, SystemSample> systemSamplesByHour;  
	/**
	 * Hourly pool sets use the same pool-number keys as poolSampleSets. removeExpiredSamples drops
	 * an entry here only together with a pool that is no longer listed.
	 */
	private SortedMap<Integer, PoolSampleSet> poolSamplesByHour;

	/**
	 * Fallback values returned by the timestamp getters while the matching map is empty. Zero
	 * makes isQueryNeeded report that a query is needed.
	 */
	private long systemSampleQuery_timeStamp = 0;
	private long systemSampleQueryByHour_timeStamp = 0;
	
	
	/**
	 * Newest sample time ever added; -1 means none yet. The add methods read -1 as "first sample"
	 * when they choose the starting average. Clearing the map leaves this value as it was.
	 */
	private long lastSystemSampleTime = -1L;
	private long lastSystemSampleTimeByHour = -1L;

	/**
	 * Raised or lowered through setPerformanceSampleQueryNeeded and reported by isQueryNeeded.
	 */
	private boolean performanceSampleQueryNeeded = false;
	
	/**
	 * The parameter is not read here. Every map is wrapped by Collections.synchronizedSortedMap,
	 * which makes single calls atomic; iterating or check-then-put sequences still need the map
	 * itself as the lock, which the add and expiry methods take.
	 */
	public PerformanceSampleManager(StorageImageContainer storageImageContainer) 
	{		
	    systemSamples = Collections.synchronizedSortedMap(new TreeMap<Long, SystemSample>());
	    systemSamplesByHour = Collections.synchronizedSortedMap(new TreeMap<Long, SystemSample>());
		
		rankSampleSets = Collections.synchronizedSortedMap(new TreeMap<Integer, RankSampleSet>());
		
		poolSampleSets = Collections.synchronizedSortedMap(new TreeMap<Integer, PoolSampleSet>());
		poolSamplesByHour = Collections.synchronizedSortedMap(new TreeMap<Integer, PoolSampleSet>());
		
		poolMigrationSampleSets = Collections.synchronizedSortedMap(new TreeMap<Integer, PoolMigrationSampleSet>());
		
		portSampleSets = Collections.synchronizedSortedMap(new TreeMap<Integer, PortSampleSet>());
		
	}
	
	/**
	 * Example: on a new manager systemSamples is empty, so the timestamp getter falls back to the
	 * field, which is 0, and this returns true even with the flag false.
	 */
	public boolean isQueryNeeded(){
		
		if (isPerformanceSampleQueryNeeded() || getSystemSampleQuery_timeStamp() == 0) {
			log.logDebug(CLASSNAME, "isQueryNeeded", "Query needed for performance samples");
			return true;
		}
		return false;
	}
	
	/**
	 * @return the systemSampleQuery_timeStamp
	 */
	public long getSystemSampleQuery_timeStamp() {
		// TreeMap.lastKey throws NoSuchElementException on an empty map. The catch turns that into
		// the stored fallback, so the newest stored sample time wins whenever one exists.
		long lastTimeStamp = 0L;
		try {
			lastTimeStamp = this.systemSamples.lastKey().longValue();
		} catch (NoSuchElementException e) {
			log.logDebug(CLASSNAME, "getSystemSampleQuery_timeStamp", "systemSamples has no lastKey");
			lastTimeStamp = systemSampleQuery_timeStamp;
		}
		return lastTimeStamp;
	}
	
	/**
	 * Get the timestamp of last sample for the system performance sample by hour
	 * @return the systemSampleQueryByHour_timeStamp
	 */
	public long getSystemSampleQueryByHour_timeStamp() {
		// Same fallback pattern as the per-minute getter, but it reads the hourly map and its own
		// fallback field.
		long lastTimeStampByHour = 0L;
		try {
			lastTimeStampByHour = this.systemSamplesByHour.lastKey().longValue();
		} catch (NoSuchElementException e) {
			log.logDebug(CLASSNAME, "systemSampleQueryByHour_timeStamp", "systemSamples by hour has no lastKey");
			lastTimeStampByHour = systemSampleQueryByHour_timeStamp;
		}
		return lastTimeStampByHour;
	}

	/**
	 * @param systemSampleQuery_timeStamp the systemSampleQuery_timeStamp to set
	 */
	public void setSystemSampleQuery_timeStamp(long systemSampleQuery_timeStamp) {
		// This value is only read back while systemSamples is empty; once a sample exists, the
		// getter returns the newest key instead.
		this.systemSampleQuery_timeStamp = systemSampleQuery_timeStamp;
	}
	
	/**
	 * Allows users to set the timestamp of last sample for system performance by hour.
	 * @param systemSampleQueryByHour_timeStamp the systemSampleQueryByHour_timeStamp to set
	 */
	public void setSystemSampleQueryByHour_timeStamp(long systemSampleQueryByHour_timeStamp) {
		this.systemSampleQueryByHour_timeStamp = systemSampleQueryByHour_timeStamp;
	}

	/**
	 * @return the performanceSampleQueryNeeded
	 */
	public boolean isPerformanceSampleQueryNeeded() {
		return performanceSampleQueryNeeded;
	}

	/**
	 * @param performanceSampleQueryNeeded the performanceSampleQueryNeeded to set
	 */
	public void setPerformanceSampleQueryNeeded(boolean performanceSampleQueryNeeded) {
		log.logCacheDebug(CLASSNAME, "setPerformanceSampleQueryNeeded", "performanceSampleQueryNeeded:" + performanceSampleQueryNeeded);
		this.performanceSampleQueryNeeded = performanceSampleQueryNeeded;
	}

	public List<SystemSample> getSystemSamples() 
	{
		// A new ArrayList holding the same sample objects oldest first, so callers can iterate it
		// without holding the map lock.
		return new ArrayList<SystemSample>(systemSamples.values());
	}	
	
	public void addSystemSample(SystemSample sample, boolean isInitialPopulate) 
	{
		// The lock covers the put and the average so that the map size used in the formula matches
		// what is stored.
		synchronized(systemSamples)
		{
			double averageFB;
			double averageCKD;
			
			long sampleTime = sample.getTime();
			// The previous newest time is captured before this sample can replace it. The average
			// below builds on that earlier sample's stored average.
			long lastKey = lastSystemSampleTime;
			

			// A sample with an already-present time replaces the old one, and the map size stays
			// the same.
			systemSamples.put(sample.getTime(), sample);
			
			// A sample older than the newest one is stored but does not move the newest time back.
			if (sampleTime > lastSystemSampleTime)
			{
				lastSystemSampleTime = sampleTime;
			}
			
			// During an initial population the averages are left unset;
			// generateSystemAverageCapacityMetric later fills them in over the whole ordered map.
			if(!isInitialPopulate){
				//Calculate the average capacity from the samples collected, 
				//unless it is initial  population
				if (lastKey == -1){
					// The current sample is the first sample, therefore the average is the current allocated space
					averageFB = sample.getFbAllocatedRealCapacity();
					averageCKD = sample.getCkdAllocatedRealCapacity();
					sample.setAverageCKDCapacity(averageCKD);
					sample.setAverageFBCapacity(averageFB);
				}
				else{
					// Running mean: the prior newest sample's average weighted by size-1, plus the
					// new value, over size. Example: prior average 100, map grows to 4, new FB
					// value 200 gives (100*3+200)/4 = 125.
					averageFB = (systemSamples.get(lastKey).getAverageFBCapacity() * (systemSamples.size()-1) + sample.getFbAllocatedRealCapacity())/systemSamples.size();
					averageCKD = (systemSamples.get(lastKey).getAverageCKDCapacity() * (systemSamples.size()-1) + sample.getCkdAllocatedRealCapacity())/systemSamples.size();
					sample.setAverageCKDCapacity(averageCKD);
					sample.setAverageFBCapacity(averageFB);
					log.logPerformance(CLASSNAME, "addSystmeSample", "setting the new averageFB: " + averageFB);
					log.logPerformance(CLASSNAME, "addSystmeSample", "setting the new averageCKD: " + averageCKD);
				}			
			}
		}
	}

	public long getLastSystemSampleTime() 
	{
		return lastSystemSampleTime;
	}
	
	
	/**
	 * Only the map is cleared. lastSystemSampleTime keeps its value, so getLatestSystemSample then
	 * finds no entry and returns null.
	 */
	public void removeAllSystemSamples()
	{
		systemSamples.clear();
	}
	
	public SystemSample getLatestSystemSample() 
	{
		// Returns null when nothing is stored at the newest recorded time, for example before any
		// add (key -1) or after the map is cleared.
		return systemSamples.get(lastSystemSampleTime);
	}
	
	public List<SystemSample> getSystemSamplesByHour() 
	{
		// Copy of the hourly samples, oldest first, sharing the same sample objects.
		return new ArrayList<SystemSample>(systemSamplesByHour.values());
	}
	
	
	/**
	 * Add a system sample that represents the data for a hour. Used for displaying a yearly graph
	 * @param sample
	 * @param isInitialPopulate
	 */
	public void addSystemSampleByHour(SystemSample sample, boolean isInitialPopulate) 
	{
		// The hourly twin of addSystemSample. It has its own map, newest time and lock, and uses
		// the same running-mean formula.
		synchronized(systemSamplesByHour)
		{
			double averageFB;
			double averageCKD;
			
			long sampleTime = sample.getTime();
			long lastKey = lastSystemSampleTimeByHour;
			
			
			systemSamplesByHour.put(sample.getTime(), sample);
			
			if (sampleTime > lastSystemSampleTimeByHour)
			{
				lastSystemSampleTimeByHour = sampleTime;
			}

			if(!isInitialPopulate){
				//Calculate the average capacity from the samples collected, 
				//unless it is initial populate
				if (lastKey == -1){
					// The current sample is the first sample, therefore the average is the current allocated space
					averageFB = sample.getFbAllocatedRealCapacity();
					averageCKD = sample.getCkdAllocatedRealCapacity();
					sample.setAverageCKDCapacity(averageCKD);
					sample.setAverageFBCapacity(averageFB);
				}
				else{
					// Example: prior hourly average 40, map grows to 2, new FB value 60 gives
					// (40*1+60)/2 = 50.
					averageFB = (systemSamplesByHour.get(lastKey).getAverageFBCapacity()* (systemSamplesByHour.size() - 1) + sample.getFbAllocatedRealCapacity())/systemSamplesByHour.size();
					averageCKD = (systemSamplesByHour.get(lastKey).getAverageCKDCapacity() *(systemSamplesByHour.size() - 1) + sample.getCkdAllocatedRealCapacity())/systemSamplesByHour.size();
					sample.setAverageCKDCapacity(averageCKD);
					sample.setAverageFBCapacity(averageFB);
					log.logPerformance(CLASSNAME, "addSystmeSample", "setting the new averageFB: " + averageFB);
					log.logPerformance(CLASSNAME, "addSystmeSample", "setting the new averageCKD: " + averageCKD);
				}			
			}
		}
	}

	public long getLastSystemSampleByHourTime() 
	{
		return lastSystemSampleTimeByHour;
	}
	
	public void removeAllSystemSamplesByHour()
	{
		systemSamplesByHour.clear();
	}
	
	/**
	 * Gets latest system sample by slot of one year
	 */
	public SystemSample getLatestSystemSampleByHour() 
	{
		// Null when nothing is stored at lastSystemSampleTimeByHour, including before the first
		// hourly add.
		return systemSamplesByHour.get(lastSystemSampleTimeByHour);
	}
	

	/**
	 * Returns null, not an empty list, for a pool with no set, so callers must check for null.
	 * Otherwise it returns a copy, oldest first.
	 */
	public List<PoolSample> getPoolSamples(int poolId) 
	{
		// No lock is taken here; the get on the synchronized map is atomic by itself.
		PoolSampleSet sampleSet = poolSampleSets.get(poolId);
		if (sampleSet != null)
		{
			return new ArrayList<PoolSample>(sampleSet.getPoolSamples());
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Hourly counterpart, with the same null result for an unknown pool.
	 */
	public List<PoolSample> getPoolSamplesbyHour(int poolId) 
	{
		PoolSampleSet sampleSet = poolSamplesByHour.get(poolId);
		if (sampleSet != null)
		{
			return new ArrayList<PoolSample>(sampleSet.getPoolSamples());
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns -1 for an unknown pool, which is the same value a set holds before its first add.
	 */
	public long getLastPoolSampleTime(int poolId) 
	{
		synchronized(poolSampleSets)
		{
			PoolSampleSet sampleSet = poolSampleSets.get(poolId);
			if (sampleSet != null)
			{
				return sampleSet.getLastSampleTime();
			}
			else
			{
				return -1;
			}
		}
	}
	
	/**
	 * Returns -1 when the pool has no hourly set.
	 */
	public long getLastPoolSampleByHourTime(int poolId) 
	{
		synchronized(poolSamplesByHour)
		{
			PoolSampleSet sampleSet = poolSamplesByHour.get(poolId);
			if (sampleSet != null)
			{
				return sampleSet.getLastSampleTime();
			}
			else
			{
				return -1;
			}
		}
	}
	
	/**
	 * Newest migration sample time across all migration types of the pool, or -1 for an unknown
	 * pool.
	 */
	public long getLastPoolMigrationSampleTime(int poolId) 
	{
		synchronized(poolMigrationSampleSets)
		{
			PoolMigrationSampleSet sampleSet = poolMigrationSampleSets.get(poolId);
			if (sampleSet != null)
			{
				return sampleSet.getLastSampleTime();
			}
			else
			{
				return -1;
			}
		}
	}
	
	/**
	 * The set is created lazily under the map lock, so two first adds for the same pool cannot
	 * create two separate sets.
	 */
	public void addPoolSample(PoolSample sample, boolean isInitialPopulate) 
	{
		synchronized(poolSampleSets)
		{
			int poolId =  sample.getPoolNumber();
			
			PoolSampleSet sampleSet = poolSampleSets.get(poolId); 
			if (sampleSet == null)
			{
				sampleSet = new PoolSampleSet(poolId);
				poolSampleSets.put(poolId, sampleSet);
			}
			
			sampleSet.addPoolSample(sample, isInitialPopulate);
		}
	}

	/**
	 * Same lazy creation, but into the hourly map, under that map's lock.
	 */
	public void addPoolSampleByHour(PoolSample sample, boolean isInitialPopulate) 
	{
		synchronized(poolSamplesByHour)
		{
			int poolId =  sample.getPoolNumber();
			
			PoolSampleSet sampleSet = poolSamplesByHour.get(poolId); 
			if (sampleSet == null)
			{
				sampleSet = new PoolSampleSet(poolId);
				poolSamplesByHour.put(poolId, sampleSet);
			}
			
			sampleSet.addPoolSample(sample, isInitialPopulate);
		}
	}
	
	/**
	 * Pool numbers come out ascending because the map is a TreeMap. Holding the lock keeps the
	 * array size and the iteration consistent.
	 */
	public int[] getCachedPoolNumbers() 
	{
		int[] poolNumbers;
		synchronized(poolSampleSets)
		{
			poolNumbers = new int[poolSampleSets.size()];
			int index = 0;
			for (PoolSampleSet sampleSet : poolSampleSets.values())
			{
				poolNumbers[index] = sampleSet.getPoolNumber();
				index++;
			}

		}
		return poolNumbers;
		
	}
	
	/**
	 * Drops every per-minute pool set, including the newest time each one held.
	 */
	public void removeAllPoolSamples()
	{
		poolSampleSets.clear();
	}
	
	/**
	 * Drops every hourly pool set.
	 */
	public void removeAllPoolSamplesByHour()
	{
		poolSamplesByHour.clear();
	}

	
	/**
	 * One pool's samples keyed by time, plus the newest time seen. removeExpiredSamples reads and
	 * trims poolSamples directly, and removes the set once it is empty.
	 */
	private class PoolSampleSet 
	{
		int poolNumber;
		
		SortedMap<Long,PoolSample> poolSamples;

		/**
		 * -1 until the first add. addPoolSample reads it as the "no earlier sample" signal.
		 */
		long lastSampleTime = -1L;	
		
		PoolSampleSet(int poolNumber) 
		{
			this.poolNumber = poolNumber;
			poolSamples = Collections.synchronizedSortedMap(new TreeMap<Long, PoolSample>());
		}
		
		int getPoolNumber() 
		{
			return poolNumber;
		}

		/**
		 * Returns a new list of the samples, oldest first.
		 */
		List<PoolSample> getPoolSamples() 
		{
			List<PoolSample> samples = null;
			
			if (poolSamples != null)
			{
				samples = new ArrayList<PoolSample>(poolSamples.values());
			}
			else
			{
				samples = new ArrayList<PoolSample>();
			}
				
			return samples;
		}

		/**
		 * Called under the lock of the owning map. It stores the sample and, unless this is an
		 * initial population, sets its running average capacity.
		 */
		void addPoolSample(PoolSample sample, boolean isInitialPopulate) 
		{
			double average = 0;
			// Captured before the update so the average can look up the previous newest sample.
			long lastkey = lastSampleTime;
			
			long sampleTime = sample.getTime();
			poolSamples.put(sampleTime, sample);
			
			if (sampleTime > lastSampleTime)
			{
				lastSampleTime = sampleTime;
			}
			
			if (!isInitialPopulate){
				if (lastkey == -1){
					average = sample.getAllocatedRealCapacity();
					sample.setAverageCapacity(average);
				}
				else{ 	
					// Example: the previous newest average is 50, the map now holds 3 samples, and
					// the new capacity is 80, so (50*2+80)/3 = 60. A replaced time keeps the size
					// unchanged and shifts the weights.
					average = (((poolSamples.get(lastkey)).getAverageCapacity())*(poolSamples.size()-1)+ sample.getAllocatedRealCapacity())/poolSamples.size();
					sample.setAverageCapacity(average);
				}
				log.logPerformance(CLASSNAME, "addPoolSample", "setting the new average: " + average);
			}
		}
		
		long getLastSampleTime() 
		{
			return lastSampleTime;
		}	
	}
	
	/**
	 * Returns an empty list, never null, for an unknown pool. The result is ordered by time
	 * because each type's map is a TreeMap.
	 */
	public List<PoolMigrationSample> getPoolMigrationSamples(int poolId, int migrationType) 
	{
		List<PoolMigrationSample> samples = new ArrayList<PoolMigrationSample>();
		
		PoolMigrationSampleSet sampleSet = poolMigrationSampleSets.get(poolId);
		if (sampleSet != null) {
			samples.addAll(sampleSet.getPoolMigrationSamples(migrationType));
		}
		return samples;
	}
	
	/**
	 * Builds a padded series for one metric. The window starts at the later of the pool's initial
	 * migration time and seven days ago, and ends at the earlier of its last migration time and
	 * now.
	 */
	public List<PoolMigrationSample> getPoolMigrationSamples(int poolId, MetricType metricType)
	{
		PoolMigrationSampleSet sampleSet = poolMigrationSampleSets.get(poolId);
		List<PoolMigrationSample> samples = new ArrayList<PoolMigrationSample>();
		if (sampleSet != null){
			Long initialMigrationTime = sampleSet.getPoolMigrationTime(PerformanceSampleManager.INITIAL_MIGRATION_TIME);
			Long lastMigrationTime = sampleSet.getPoolMigrationTime(PerformanceSampleManager.LAST_MIGRATION_TIME);

			Long currentTime = System.currentTimeMillis();
			Long lastAllowedTime = getOldestAllowedPoolMigrationSampleTime();
			
			// Example: initial time ten days ago and last time one hour ago give a window from
			// seven days ago to one hour ago. A missing time reads as -1, which the max or min
			// then pushes aside or makes the end precede the start.
			Long sTime = Math.max(initialMigrationTime, lastAllowedTime);
			Long eTime = Math.min(lastMigrationTime, currentTime);
			// The metric is mapped to its stored migration type before the stored samples are
			// fetched and padded.
			int migrationType = Sample.getAssociatedMigrationType(metricType);
			samples = this.getPoolMigrationSamples(poolId, migrationType);
			samples = addMissingPoolMigrationSamples(samples, poolId, metricType, sTime, eTime);
		}
		return samples;
	}

		
	/**
	 * Works on a copy, so the caller's list is not changed. The samples must be ascending by time,
	 * as they are when read from a type's TreeMap. Zero-capacity points are added at the window
	 * ends and inside gaps that are whole multiples of the interval.
	 */
	public List<PoolMigrationSample> addMissingPoolMigrationSamples(List<PoolMigrationSample> poolMigrationSamples, int poolID, MetricType metricType, long sTime, long eTime){
		List<PoolMigrationSample> samples = new ArrayList<PoolMigrationSample> (poolMigrationSamples);
		List<PoolMigrationSample> result = new ArrayList<PoolMigrationSample> ();
		int interval = POOL_MIGRATION_SAMPLE_INTERVAL;
		int migrationType = Sample.getAssociatedMigrationType(metricType);
		// Every padding sample carries zero capacity.
		int capacity = 0;
		
		//normalizetime to interval boundary
		sTime = PoolMigrationSample.getClosestBoundary(sTime, POOL_MIGRATION_SAMPLE_INTERVAL);
		eTime = PoolMigrationSample.getClosestBoundary(eTime, POOL_MIGRATION_SAMPLE_INTERVAL);
		
		// With stored samples, the window ends are added only where the stored samples do not
		// already reach them.
		if (samples.size () > 0){
			PoolMigrationSample firstSample = samples.get(0);
			PoolMigrationSample sample = null;
			// The first element is taken as the earliest, so the input order matters here.
			if (firstSample.getTime() > sTime) {
				sample = new PoolMigrationSample(poolID, sTime, interval, capacity, migrationType);
				samples.add(0, sample);
			}
			
			PoolMigrationSample lastSample = samples.get(samples.size()-1);
			if (eTime > lastSample.getTime()){
				sample = new PoolMigrationSample(poolID, eTime, interval, capacity, migrationType);
				samples.add(sample);
			}
			
		} else {
			// With no stored samples and an empty or inverted window, the method returns the empty
			// copy with no padding.
			if (eTime <= sTime)
				return samples;
			
			//add the start time point
			PoolMigrationSample firstSample = new PoolMigrationSample(poolID, sTime, interval, capacity, migrationType);
			// Without stored samples the series is just the two window ends; the loop below then
			// fills the space between them.
			samples.add(0, firstSample);
			//add the endtime point
			PoolMigrationSample lastSample = new PoolMigrationSample(poolID, eTime, interval, capacity, migrationType);
			samples.add(lastSample);
		}
		
		// Each sample is copied to result, followed by any filler points that belong before the
		// next sample.
		for (int i=0; i< samples.size(); i++){
			result.add(samples.get(i));		
			if (i < samples.size()-1){
				Long timeA = samples.get(i).getTime();
				Long timeB = samples.get(i+1).getTime();
				
				// Neighbours exactly one interval apart need nothing inserted.
				if (timeB - timeA != POOL_MIGRATION_SAMPLE_INTERVAL){
					// Example: 10:00 and 10:20 differ by 1,200,000 ms, a multiple of 300,000, so
					// 10:05, 10:10 and 10:15 are inserted, and 10:20 is added on the next pass.
					// Equal times, gaps under one interval, or gaps that are not a multiple are
					// only logged.
					if ((timeB > timeA + (long)POOL_MIGRATION_SAMPLE_INTERVAL) && (timeB - timeA)%POOL_MIGRATION_SAMPLE_INTERVAL == 0){
						List<PoolMigrationSample> newSamples = generatePoolMigrationSample (poolID, timeA + (long)POOL_MIGRATION_SAMPLE_INTERVAL, timeB, POOL_MIGRATION_SAMPLE_INTERVAL, 0, migrationType);
						result.addAll(newSamples);
					} else {
						log.log(CLASSNAME, "addMissingPoolMigrationSamples", "Unexpected sample pair: " + samples.get(i) + ", " + samples.get(i+1));
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * The input must have equal times next to each other. Each run of same-time samples becomes
	 * one sample of the combined migration type. A metric with no associated type (-1) gives an
	 * empty list.
	 */
	public List<PoolMigrationSample> mergePoolMigrationSamplesByTime(List<PoolMigrationSample> samples, MetricType metricType) {
		List<PoolMigrationSample> result = new ArrayList<PoolMigrationSample>();
		
		int migrationType = Sample.getAssociatedMigrationType(metricType);
		if (migrationType == -1)
			return result;
		
		int i = 0;
		while (i < samples.size()){
			PoolMigrationSample sample = samples.get(i);
			// Invalid samples at the start of a run are skipped and never merged.
			if (!sample.isSampleValid()){
				i++;
				continue;
			}
			
			Long timestamp = sample.getTime();
			
			//find the number of continuous samples with the same time
			int j = i + 1;
			// A run ends at the first valid sample with a different time. Invalid samples inside a
			// run do not end it, so they go into the sublist passed to the merge.
			while (j < samples.size()){
				PoolMigrationSample nextSample = samples.get(j);
				if (nextSample.isSampleValid()){
					if (nextSample.getTime() != timestamp)
						break;
				}
				j++;
			}
			// subList(i, j) is a view over the half-open range i..j-1, so no copy is made.
			PoolMigrationSample mergedSample = mergePoolMigrationSamplesWithSameTime (samples.subList(i, j), migrationType);
			// A null merge result means the run was rejected, and it adds nothing to result.
			if (mergedSample != null)
				result.add(mergedSample);
			
			// Jumps to the first sample after the run just handled.
			i = j;			
		}
		
		return result;
	}
	
	/**
	 * Sums the capacities of a group that must all match the first sample's pool, time and
	 * interval. One mismatch makes the whole group return null. Example: pool 3 samples of 100 and
	 * 250 at the same time give one sample of 350.
	 */
	private PoolMigrationSample mergePoolMigrationSamplesWithSameTime(List<PoolMigrationSample> samples, int migrationType){
		PoolMigrationSample sample = null;
		
		if (samples == null || samples.size() == 0)
			return null;
		
		int poolNumber = samples.get(0).getPoolNumber();
		Long time = samples.get(0).getTime();
		int interval = samples.get(0).getSampleInterval();
		double capacity = samples.get(0).getCapacity();
		
		for (int i=1; i<samples.size(); i++){
			PoolMigrationSample s = samples.get(i);
			if (s.getPoolNumber() == poolNumber && s.getTime() == time && s.getSampleInterval() == interval){
				capacity += s.getCapacity();
			} else {
				return null;
			}
		}
		
		sample = new PoolMigrationSample(poolNumber, time, interval, capacity, migrationType);

		return sample;
	}
	
	/**
	 * For each pool it reads every base type of the metric, merges them by time, and removes the
	 * base types. Only after all pools are done are the merged samples stored, under the combined
	 * type. The metric list currently holds only data_movement_total.
	 */
	public void processPoolMigrationSampleSets(NIExtentPoolID[] poolIDs){
		Sample.MetricType[] metricTypes = {
				MetricType.data_movement_total
		};
		
	
		// Merged samples from all pools collect here, so nothing is added back until every pool
		// has been read and cleared.
		List<PoolMigrationSample> samples = new ArrayList<PoolMigrationSample>();
		int sampleCount = 0;
		// Built only for the closing log message.
		String poolIDsText = "";
		
		//log the poolIDs for which samples are processed
		for (NIExtentPoolID poolID: poolIDs){
			poolIDsText += "P" + poolID.getExtentPoolNumber() + " ";
		}
		
		for (NIExtentPoolID NIPoolID: poolIDs){
			int poolId = NIPoolID.getExtentPoolNumber();
			for (MetricType metricType: metricTypes){
				//merge samples
				PoolMigrationSampleSet sampleSet = poolMigrationSampleSets.get(poolId);
				// A pool with no migration set is skipped in the merge but still passes through
				// the removal loop below.
				if (sampleSet != null){					
					List<Integer> niMigrationTypes = Sample.getAssociatedNIMigrationTypes(metricType);
					// A metric backed by a single base type is not merged;
					// removeBasePoolMigrationSamples applies the same more-than-one test.
					if (niMigrationTypes.size() > 1){
						samples.addAll (mergePoolMigrationSamplesByTime(sampleSet.getPoolMigrationSamples(niMigrationTypes), metricType));
					}
				}

			}
			// Runs after the merge has read the base samples. Reversing the order would merge from
			// maps that are already gone.
			for (MetricType metricType: metricTypes){
				//remove the original pool migration samples
				removeBasePoolMigrationSamples(poolId, metricType);
			}
		}
		
		// Each merged sample goes through addPoolMigrationSample, which files it under its own
		// (combined) migration type and creates the set if needed.
		for (PoolMigrationSample sample: samples) {
			addPoolMigrationSample(sample);
			sampleCount++;
		}
		
		log.logCache(CLASSNAME, "processPoolMigrationSampleSets", "Added "+ sampleCount + " pool migration performance samples for "+ poolIDsText);
	}

	/**
	 * Returns -1 for an unknown pool or for a time that was never stored.
	 */
	public long getPoolMigrationTime(int poolId, int type) 
	{
		synchronized(poolMigrationSampleSets)
		{
			PoolMigrationSampleSet sampleSet = poolMigrationSampleSets.get(poolId);
			if (sampleSet != null)
			{
				return sampleSet.getPoolMigrationTime(type);
			}
			else
			{
				return -1;
			}
		}
	}
	
	
	/**
	 * Creates the pool's set on first use, under the map lock, then stores the sample by type and
	 * time.
	 */
	public void addPoolMigrationSample(PoolMigrationSample sample) 
	{
		synchronized(poolMigrationSampleSets)
		{
			int poolId =  sample.getPoolNumber();
			
			PoolMigrationSampleSet sampleSet = poolMigrationSampleSets.get(poolId); 
			if (sampleSet == null)
			{
				sampleSet = new PoolMigrationSampleSet(poolId);
				poolMigrationSampleSets.put(poolId, sampleSet);
			}
			
			sampleSet.addPoolMigrationSample(sample);
		}
	}
	
	
	/**
	 * Store the lot migration time
	 * @param poolId
	 * @param type could be any of two types: PerformanceSampleManager.INITIAL_MIGRATION_TIME.
	 * 		PerformanceSampleManager.LAST_MIGRATION_TIME.
	 * @param migrationTime
	 */
	public void addPoolMigrationTime (int poolId, int type, long migrationTime)
	{
		// May create an empty set just to hold migration times, before any sample arrives.
		synchronized(poolMigrationSampleSets)
		{
			PoolMigrationSampleSet sampleSet = poolMigrationSampleSets.get(poolId); 
			if (sampleSet == null)
			{
				sampleSet = new PoolMigrationSampleSet(poolId);
				poolMigrationSampleSets.put(poolId, sampleSet);
			}
			
			sampleSet.addPoolMigrationTime(type, migrationTime);
		}
	}
	
	/**
	 * One pool's migration samples, grouped as type to time to sample, plus its boundary times.
	 * Inner class methods lock the manager's poolMigrationSampleSets, because the per-type
	 * TreeMaps are not synchronized.
	 */
	private class PoolMigrationSampleSet 
	{
		int poolNumber;
		//keep the boundary time for which there are samples available for the pool
		//migrationTimes[INITIAL_MIGRATION_TIME] initial pool migration sample time
		//migrationTimes[LAST_MIGRATION_TIME] last pool migration sample time
		
		SortedMap<Integer, SortedMap<Long,PoolMigrationSample>> poolMigrationSamples;	
		/**
		 * Newest sample time across all types. Removing a type or expiring samples does not lower
		 * it.
		 */
		long lastSampleTime = -1L;
		
		/**
		 * Holds only the keys INITIAL_MIGRATION_TIME and LAST_MIGRATION_TIME, as
		 * addPoolMigrationTime enforces.
		 */
		SortedMap<Integer, Long> migrationTimes;

		PoolMigrationSampleSet(int poolNumber) 
		{
			this.poolNumber = poolNumber;
			poolMigrationSamples = Collections.synchronizedSortedMap(new TreeMap<Integer, SortedMap<Long,PoolMigrationSample>>());
			migrationTimes = Collections.synchronizedSortedMap(new TreeMap<Integer, Long>());
		}
		
		int getPoolNumber() 
		{
			return poolNumber;
		}

		/**
		 * Locks the enclosing manager's map. Returns one type's samples ascending by time, or an
		 * empty list for a type with no map.
		 */
		List<PoolMigrationSample> getPoolMigrationSamples(int migrationType) 
		{
			List<PoolMigrationSample> samples = new ArrayList<PoolMigrationSample>();
			
			synchronized(poolMigrationSampleSets)
			{
				if (poolMigrationSamples != null)
				{
					if (poolMigrationSamples.get(migrationType) != null)
						samples.addAll(poolMigrationSamples.get(migrationType).values());
				}
			}
				
			return samples;
		}
		
		/**
		 * Several types are concatenated, then sorted with PoolMigrationSample.comparator.
		 * mergePoolMigrationSamplesByTime groups neighbouring samples with equal times, so it
		 * depends on this sort.
		 */
		List<PoolMigrationSample> getPoolMigrationSamples(List<Integer> migrationTypes) 
		{
			List<PoolMigrationSample> samples = new ArrayList<PoolMigrationSample>();
			
			synchronized(poolMigrationSampleSets)
			{
				if (poolMigrationSamples != null)
				{
					for (int migrationType: migrationTypes){
						if (poolMigrationSamples.get(migrationType) != null)
							samples.addAll(poolMigrationSamples.get(migrationType).values());
					}
				}
			}

			Collections.sort(samples, PoolMigrationSample.comparator);

			return samples;
		}
		
		List<PoolMigrationSample> getPoolMigrationSamples() 
		{
			List<PoolMigrationSample> samples = new ArrayList<PoolMigrationSample>();
			
			if (poolMigrationSamples != null)
			{
				// Collects every type's samples, then sorts them with the same comparator.
				for (int migrationType: poolMigrationSamples.keySet()){
					samples.addAll(poolMigrationSamples.get(migrationType).values());
				}
			}

			Collections.sort(samples, PoolMigrationSample.comparator);

			return samples;
		}
		
		/**
		 * Drops the whole per-type map, including all of its times.
		 */
		void removePoolMigrationSamples(int migrationType){
			if (poolMigrationSamples != null)
			{
				if (poolMigrationSamples.get(migrationType) != null) {
					poolMigrationSamples.remove(migrationType);
				}
			}
		}

		/**
		 * Creates a plain TreeMap for a type on its first sample. A second sample with the same
		 * type and time replaces the first.
		 */
		void addPoolMigrationSample(PoolMigrationSample sample) 
		{
			int migrationType = sample.getMigrationType();
			long sampleTime = sample.getTime();

			if (poolMigrationSamples != null){
				if (poolMigrationSamples.get(migrationType) == null) {
					poolMigrationSamples.put(migrationType, new TreeMap<Long, PoolMigrationSample>());
				}
				poolMigrationSamples.get(migrationType).put(sampleTime, sample);			
				if (sampleTime > lastSampleTime)
				{
					lastSampleTime = sampleTime;
				}
			}

		}
		
		/**
		 * Types other than the two boundary keys are ignored without a log.
		 */
		void addPoolMigrationTime (int type, long migrationTime){
			if (migrationTimes != null){
				if (type == PerformanceSampleManager.INITIAL_MIGRATION_TIME || 
						type == PerformanceSampleManager.LAST_MIGRATION_TIME){
					migrationTimes.put(type, migrationTime);
				}
			}
		}
		
		/**
		 * Returns -1 when no time has been stored for the key.
		 */
		long getPoolMigrationTime (int type){
			long migrationTime = -1;
			
			if (migrationTimes != null){
				if (migrationTimes.get(type) != null)
					migrationTime = migrationTimes.get(type);
			}
			
			return migrationTime;
		}
		
		long getLastSampleTime() 
		{
			return lastSampleTime;
		}	
	}
	
	/**
	 * Drops every pool's migration set, including its boundary times.
	 */
	public void removeAllPoolMigrationSamples()
	{
		poolMigrationSampleSets.clear();
	}

	/**
	 * The lock also covers the inner per-type removal.
	 */
	public void removePoolMigrationSamples(int poolId, int migrationType){
		synchronized (poolMigrationSampleSets){
			PoolMigrationSampleSet sampleSet = poolMigrationSampleSets.get(poolId);
			if (sampleSet != null){
				sampleSet.removePoolMigrationSamples(migrationType);
			}
		}
	}

	
	/*
	 * Remove the base migration samples that are merged into the given metric type
	 * in order to avoid redundancy
	 */
	public void removeBasePoolMigrationSamples(int poolId, MetricType metricType){
		List<Integer> migrationTypes = Sample.getAssociatedNIMigrationTypes(metricType);
		// Only metrics combining more than one base type have their base samples removed;
		// single-type metrics keep theirs.
		if (migrationTypes.size() > 1){
			for (int migrationType: migrationTypes){
				removePoolMigrationSamples(poolId, migrationType);
			}
		}
	}
	
	/**
	 * 
	 * @param poolID
	 * @param from
	 * @param to
	 * @param interval
	 * @param capacity
	 * @param migrationType
	 * @return a list of samples generated with input requirement
	 */
	public List<PoolMigrationSample> generatePoolMigrationSample(int poolID, Long from, Long to, int interval, int capacity, int migrationType){
		List<PoolMigrationSample> samples = new ArrayList <PoolMigrationSample>();
		Long time = from;
		
		// Half-open range [from, to). Example: from 10:05 to 10:20 in five-minute steps gives
		// 10:05, 10:10 and 10:15. When from is not before to, the list is empty.
		while (time < to){
			PoolMigrationSample sample = new PoolMigrationSample(poolID, time, interval, capacity, migrationType);
			samples.add(sample);
			time = time + interval;
		}
		
		return samples;
	}
	
	/**
	 * This method generates random migration samples between from and to time of Calendar
	 * Differs from above generatePoolMigrationSample, which generates samples with uniformed capacity and without randomness
	 */
	public List<PoolMigrationSample> generateRandomPoolMigrationSample(List<Integer> poolIDs, Calendar from, Calendar to, int migrationType){
		String METHOD = "generateRandomPoolMigrationSample";
		log.logEntry(CLASSNAME, "generateRandomPoolMigrationSample");
		List<PoolMigrationSample> samples = new ArrayList <PoolMigrationSample>();
		int interval = POOL_MIGRATION_SAMPLE_INTERVAL; // 5minutes
		String poolIDsText = "";
		
		for (int poolID: poolIDs){
			poolIDsText += "P" + poolID + " ";
		}
		
		// A null start returns an empty list. A null end defaults to the current time.
		if (from == null)
			return samples;
		else if (to == null){
			to = Calendar.getInstance();
			to.setTimeInMillis(System.currentTimeMillis());
		}
		
		log.log(null, "generateRandomPoolMigrationSample", "pools: " + poolIDsText + ", from: " + from.getTime() + ", to: " +  to.getTime());
		
		Long fromTime = from.getTimeInMillis();
		Long toTime = to.getTimeInMillis();
		
		// An empty or inverted range returns no samples.
		if (fromTime >= toTime)
			return samples;
		
		int count = 0;
		for (int poolID: poolIDs){
			PoolMigrationSample sample = null;
			
			for (Long time = fromTime; time < toTime; time = time + interval){
				// Math.random is in [0,1), so the offset is 0 to under 6,000,000 ms (100 minutes)
				// after each step. Sample times can therefore pass toTime and overlap the next
				// step.
				int random = (int)(Math.random()*3000000*2);
				Long sampleTime = time+(long)random;
				
				// Random capacity from 0 to 99,999.
				int capacity = (int)(Math.random()*100000);
				
				sample = new PoolMigrationSample(poolID, sampleTime, interval, capacity, migrationType);
				samples.add(sample);
				count++;
			}
		}
		log.log(null, METHOD, "Generate " + count + " pool migration samples for " + poolIDsText);
		log.logExit(CLASSNAME, "generateRandomPoolMigrationSample");
		return samples;
	}
	
	
	/**
	 * Returns null for an unknown rank, otherwise a copy oldest first.
	 */
	public List<RankSample> getRankSamples(int rankNumber) 
	{
		RankSampleSet sampleSet = rankSampleSets.get(rankNumber);
		if (sampleSet != null)
		{
			return new ArrayList<RankSample>(sampleSet.getRankSamples());
		}
		else
		{
			return null;
		}
	}	
	
	/**
	 * Returns -1 when the rank has no set.
	 */
	public long getLastRankSampleTime(int rankNumber) 
	{
		synchronized(rankSampleSets)
		{
			RankSampleSet sampleSet = rankSampleSets.get(rankNumber);
			if (sampleSet != null)
			{
				return sampleSet.getLastSampleTime();
			}
			else
			{
				return -1;
			}
		}
	}
	
	/**
	 * Lazily creates the rank's set under the map lock. Ranks keep no averages.
	 */
	public void addRankSample(RankSample sample) 
	{
		synchronized(rankSampleSets)
		{
			int rankNumber =  sample.getRankNumber();
			
			RankSampleSet sampleSet = rankSampleSets.get(rankNumber); 
			if (sampleSet == null)
			{
				sampleSet = new RankSampleSet(rankNumber);
				rankSampleSets.put(rankNumber, sampleSet);
			}
			
			sampleSet.addRankSample(sample);
		}
	}
	
	
	/**
	 * Rank numbers come out ascending because the map is a TreeMap.
	 */
	public int[] getCachedRankNumbers() 
	{
		int[] rankNumbers;
		synchronized(rankSampleSets)
		{
			rankNumbers = new int[rankSampleSets.size()];
			int index = 0;
			for (RankSampleSet sampleSet : rankSampleSets.values())
			{
				rankNumbers[index] = sampleSet.getRankNumber();
				index++;
			}
	
		}
		return rankNumbers;
	}
	
	
	public void removeAllRankSamples()
	{
		rankSampleSets.clear();
	}
	
	/**
	 * One rank's samples keyed by time, plus the newest time seen. removeExpiredSamples trims
	 * rankSamples directly.
	 */
	private class RankSampleSet 
	{
		int rankNumber;
		
		SortedMap<Long,RankSample> rankSamples;

		long lastSampleTime = -1L;
		
		RankSampleSet(int rankNumber) 
		{
			this.rankNumber = rankNumber;
			rankSamples = Collections.synchronizedSortedMap(new TreeMap<Long, RankSample>());
		}
		
		int getRankNumber() 
		{
			return rankNumber;
		}

		List<RankSample> getRankSamples() 
		{
			List<RankSample> samples = null;
			
			if (rankSamples != null)
			{
				samples = new ArrayList<RankSample>(rankSamples.values());
			}
			else
			{
				samples = new ArrayList<RankSample>();
			}
				
			return samples;
		}

		/**
		 * A sample with an existing time replaces the old one. The newest time only moves forward.
		 */
		void addRankSample(RankSample sample) 
		{
			long sampleTime = sample.getTime();
			
			rankSamples.put(sampleTime, sample);
			
			if (sampleTime > lastSampleTime)
			{
				lastSampleTime = sampleTime;
			}
		}
		
		long getLastSampleTime() 
		{
			return lastSampleTime;
		}	
	}	
	
	
	
	/**
	 * Returns null for an unknown interface id, otherwise a copy oldest first.
	 */
	public List<PortSample> getPortSamples(int interfaceId) 
	{
		PortSampleSet sampleSet = portSampleSets.get(interfaceId);
		
		if (sampleSet != null)
		{
			return new ArrayList<PortSample>(sampleSet.getPortSamples());
		}
		else
		{
			return null;
		}
	}	

	public List<PortSample> getPortSamples(int interfaceId, long oldestTimeInMillis) 
	{
		PortSampleSet sampleSet = portSampleSets.get(interfaceId);
		
		if (sampleSet != null)
		{
			// Loop through the samples for the supplied interfaceId looking for samples
			// equal or more recent than oldestTimeInMilliseconds. The samples that match
			// the criteria will be place inside returnSamples.
			List<PortSample> samples = new ArrayList<PortSample>(sampleSet.getPortSamples());
			// The filter is inclusive. Example: a cutoff of 1,000 keeps samples at 1,000 and
			// later, and drops 999.
			List<PortSample> returnSamples = new ArrayList<PortSample>();
			for(PortSample sample : samples) {
				if (sample.getTime() >= oldestTimeInMillis) {
					returnSamples.add(sample);
				}
			}
			return returnSamples;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Returns -1 when the interface has no set.
	 */
	public long getLastPortSampleTime(int interfaceId) 
	{
		synchronized(portSampleSets)
		{
			PortSampleSet sampleSet = portSampleSets.get(interfaceId);
			if (sampleSet != null)
			{
				return sampleSet.getLastSampleTime();
			}
			else
			{
				return -1;
			}
		}
	}	
	
	/**
	 * Lazily creates the port's set under the map lock.
	 */
	public void addPortSample(PortSample sample) 
	{
		synchronized(portSampleSets)
		{
			int interfaceId =  sample.getInterfaceId();
			
			PortSampleSet sampleSet = portSampleSets.get(interfaceId); 
			if (sampleSet == null)
			{
				sampleSet = new PortSampleSet(interfaceId);
				portSampleSets.put(interfaceId, sampleSet);
			}
			
			sampleSet.addPortSample(sample);
		}
	}	
	
	/**
	 * Interface ids come out ascending because the map is a TreeMap.
	 */
	public int[] getCachedInterfaceIds() 
	{
		int[] interfaceIds;
		synchronized(portSampleSets)
		{
			interfaceIds = new int[portSampleSets.size()];
			int index = 0;
			for (PortSampleSet sampleSet : portSampleSets.values())
			{
				interfaceIds[index] = sampleSet.getInterfaceId();
				index++;
			}
	
		}
		return interfaceIds;
		
	}
	
	
	public void removeAllPortSamples()
	{
		portSampleSets.clear();
	}	
	
	/**
	 * One port's samples keyed by time, plus the newest time seen. removeExpiredSamples trims
	 * portSamples directly and removes the set once it is empty.
	 */
	private class PortSampleSet 
	{
		int interfaceId;
		
		SortedMap<Long,PortSample> portSamples;

		long lastPortSampleTime = -1L;
		
		PortSampleSet(int interfaceId) 
		{
			this.interfaceId = interfaceId;
			portSamples = Collections.synchronizedSortedMap(new TreeMap<Long, PortSample>());
		}
		
		int getInterfaceId() 
		{
			return interfaceId;
		}

		List<PortSample> getPortSamples() 
		{
			List<PortSample> samples = null;
			
			if (portSamples != null)
			{
				samples = new ArrayList<PortSample>(portSamples.values());
			}
			else
			{
				samples = new ArrayList<PortSample>();
			}
				
			return samples;
		}

		void addPortSample(PortSample sample) 
		{
			long sampleTime = sample.getTime();
			
			portSamples.put(sampleTime, sample);
			
			if (sampleTime > lastPortSampleTime)
			{
				lastPortSampleTime = sampleTime;
			}
		}
		
		long getLastSampleTime() 
		{
			return lastPortSampleTime;
		}	
		
	}	
		
	/**
	 * Splits the total port budget evenly across the ports that SystemHealthRPC.getIOPorts
	 * reports, then caps the share at seven days. Example: 48 ports give 184,320/48 = 3,840
	 * samples; 16 ports would give 11,520, capped to 10,080.
	 */
	public static long getMaximumSamplesPerPort()
	{
		List<IOPortBean> ioPorts = SystemHealthRPC.getIOPorts();
		int numIOPorts = ioPorts.size();
		// An empty port list counts as one port, which avoids dividing by zero.
		if (numIOPorts == 0)
		{
			numIOPorts = 1;
		}
		int maxSamplesPerPort = (MAXIMUM_TOTAL_PORT_SAMPLES/numIOPorts);
		
		if (maxSamplesPerPort > MAXIMUM_SAMPLES_PER_RESOURCE)
		{
			maxSamplesPerPort = MAXIMUM_SAMPLES_PER_RESOURCE;
		}
		
		return maxSamplesPerPort;
	}
	
	/**
	 * Example: 64 extent pools give 322,560/64 = 5,040 samples (3.5 days). With 32 or fewer pools
	 * the share reaches the 10,080 cap.
	 */
	public static long getMaximumSamplesPerPool()
	{
		StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
		List<ExtentPool> pools = new ArrayList<ExtentPool>(sic.getExtentPools());
		int numPools = pools.size();
		if (numPools == 0)
		{
			numPools = 1;
		}
		int maxSamplesPerPool = (MAXIMUM_TOTAL_POOL_SAMPLES/numPools);
		
		if (maxSamplesPerPool > MAXIMUM_SAMPLES_PER_RESOURCE)
		{
			maxSamplesPerPool = MAXIMUM_SAMPLES_PER_RESOURCE;
		}
		
		return maxSamplesPerPool;
	}
	
	/**
	 * Example: 64 pools give 64,512/64 = 1,008 samples. getOldestAllowedPoolMigrationSampleTime
	 * uses the fixed seven-day age rather than this value.
	 */
	public static long getMaximumMigrationSamplesPerPool()
	{
		StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
		List<ExtentPool> pools = new ArrayList<ExtentPool>(sic.getExtentPools());
		int numPools = pools.size();
		if (numPools == 0)
		{
			numPools = 1;
		}
		int maxSamplesPerPool = (MAXIMUM_TOTAL_POOL_MIGRATION_SAMPLES/numPools);
		
		if (maxSamplesPerPool > MAXIMUM_MIGRATION_SAMPLES_PER_POOL)
		{
			maxSamplesPerPool = MAXIMUM_MIGRATION_SAMPLES_PER_POOL;
		}
		
		return maxSamplesPerPool;
	}
	
	/**
	 * Counts the assigned managed arrays. Example: 100 arrays give 322,560/100 = 3,225 samples,
	 * after integer division.
	 */
	public static long getMaximumSamplesPerRank()
	{
		StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
		List<ManagedArray> mArrays = new ArrayList<ManagedArray>(sic.getAssignedManagedArrays());
		int numMArrays = mArrays.size();
		if (numMArrays == 0)
		{
			numMArrays = 1;
		}
		int maxSamplesPerRank = (MAXIMUM_TOTAL_RANK_SAMPLES/numMArrays);
		
		if (maxSamplesPerRank > MAXIMUM_SAMPLES_PER_RESOURCE)
		{
			maxSamplesPerRank = MAXIMUM_SAMPLES_PER_RESOURCE;
		}
		
		return maxSamplesPerRank;
	}
	
	/**
	 * Always seven days before now, whatever the number of resources.
	 */
	public static long getOldestAllowedSystemSampleTime()
	{
		return System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE;
	}
	
	/**
	 * Allowed sample count times one minute. Example: 3,840 samples give 230,400,000 ms, or 64
	 * hours. The long return value keeps the product in long arithmetic.
	 */
	public static long getOldestAllowedPortSampleTime()
	{
		return System.currentTimeMillis() - (getMaximumSamplesPerPort() * 60 * 1000);
	}
	
	/**
	 * Example: 5,040 pool samples mean samples older than 84 hours are dropped.
	 */
	public static long getOldestAllowedPoolSampleTime()
	{
		return System.currentTimeMillis() - (getMaximumSamplesPerPool() * 60 * 1000);
	}
	
	/**
	 * Seven days before now, taken from the fixed migration age.
	 */
	public static long getOldestAllowedPoolMigrationSampleTime()
	{
		return System.currentTimeMillis() - (MAXIMUM_POOL_MIGRATION_SAMPLE_AGE);
	}
	
	/**
	 * Example: 3,225 rank samples mean a cutoff 193,500,000 ms (about 53.75 hours) before now.
	 */
	public static long getOldestAllowedRankSampleTime()
	{
		return System.currentTimeMillis() - (getMaximumSamplesPerRank() * 60 * 1000);
	}
	
	/**
	 * Recomputes every per-minute pool sample's average from scratch. This covers samples added
	 * during an initial population, when addPoolSample set no average.
	 */
	public void generatePoolsAverageCapacityMetric(){
		String method = "generatePoolsAverageCapacityMetric";
		log.logEntry(CLASSNAME, method);
		PoolSampleSet currentSet;
		double average;
		PoolSample last, current;
		for (Integer key : this.poolSampleSets.keySet())
		{
			// count restarts for each pool, so averages never mix samples from different pools.
			int count = 0;
			currentSet = this.poolSampleSets.get(key);
			//List is ascending sorted
			List<PoolSample> poolSamples = currentSet.getPoolSamples();
			// Walks from the oldest sample to the newest, so each pool sample's average
			// covers itself and every older sample. Example: capacities 10, 20, 30 in ascending
			// time give averages 10, 15, 20, the same direction as the system averages further down.
			for (int i = 0; i < poolSamples.size(); i++){
				average = 0;
				current = poolSamples.get(i);
				if (i == 0) {
					average = current.getAllocatedRealCapacity();
					log.logPerformance(CLASSNAME, "generatePoolsAveragebyYearCapacityMetric", "setting the first average value: " + average);
				}
				else{
					last = poolSamples.get(i-1);
					log.logPerformance(CLASSNAME, method, "last average value: " + last.getAverageCapacity());

					// count is the number of older samples already averaged, so this weights the
					// previous average by count and the current value by one.
					average = (last.getAverageCapacity() * count + current.getAllocatedRealCapacity())/(count + 1);
					log.logPerformance(CLASSNAME, method, "average value generate: " + average);			
				}
				count++;
				// Update the average for each sample inside the pool
				current.setAverageCapacity(average);
			}
		}
		log.logExit(CLASSNAME, method);
	}
	
	/**
	 * Same recomputation over the hourly pool sets. Example: capacities 40, 40 and 100 in time
	 * order give averages 40, 40 and 60.
	 */
	public void generatePoolsAveragebyYearCapacityMetric(){
		String method = "generatePoolsAveragebyYearCapacityMetric";
		log.logEntry(CLASSNAME, method);
		PoolSampleSet currentSet;
		double average;
		PoolSample last, current;
		for (Integer key : poolSamplesByHour.keySet())
		{
			int count = 0;
			currentSet = poolSamplesByHour.get(key);
			//List is ascending sorted
			List<PoolSample> poolSamples = currentSet.getPoolSamples();
			// Calculate the pool average capacity for each sample inside the pool set
			for (int i = 0; i < poolSamples.size(); i++)
			{
				average = 0;
				current = poolSamples.get(i);

				if (i == 0)
				{
					average = current.getAllocatedRealCapacity();
					log.logPerformance(CLASSNAME, method, "setting the first average value: " + average);
				}
				else {
					last = poolSamples.get(i-1);
					log.logPerformance(CLASSNAME, method, "last average value: " + last.getAverageCapacity());

					// Example for the third sample: (40*2 + 100)/3 = 60.
					average = (last.getAverageCapacity() * count + current.getAllocatedRealCapacity())/(count + 1);
					log.logPerformance(CLASSNAME, method, "average value generate: " + average);			
				}
				count++;
				// Update the average for each sample inside the pool
				current.setAverageCapacity(average);
			}
		}
		log.logExit(CLASSNAME, method);
	}
	
	/**
	 * Recomputes FB and CKD running averages across all per-minute system samples, oldest first.
	 * lastSample carries the previous sample's averages forward.
	 */
	public void generateSystemAverageCapacityMetric(){
		String method = "generateSystemAverageCapacityMetric";
		log.logEntry(CLASSNAME, method);
		SystemSample lastSample = null;
		int count = 0;
		double averageFB, averageCKD;
		// List is ascending sorted
		for (Long key: systemSamples.keySet())
		{
			SystemSample currentSample = systemSamples.get(key);
			averageFB = 0;
			averageCKD = 0;
			
			if (lastSample == null)
			{
				averageFB = currentSample.getFbAllocatedRealCapacity();
				averageCKD = currentSample.getCkdAllocatedRealCapacity();
				log.logPerformance(CLASSNAME, method, "setting the first averageFB value: " + averageFB);
				log.logPerformance(CLASSNAME, method, "setting the first averageCKD value: " + averageCKD);
			}
			else {
				log.logPerformance(CLASSNAME, method, "last average value: " + lastSample.getAverageFBCapacity());
				// Example: FB capacities 10 and 30 give averages 10 and then (10*1+30)/2 = 20. CKD
				// follows the same steps.
				averageFB = (lastSample.getAverageFBCapacity() * count + currentSample.getFbAllocatedRealCapacity())/(count + 1);
				averageCKD = (lastSample.getAverageCKDCapacity() * count + currentSample.getCkdAllocatedRealCapacity())/(count + 1);
				log.logPerformance(CLASSNAME, method, "average value generate: " + averageFB);	
			}
			lastSample = currentSample;
			count++;
			//Update the last sample average in the list
			currentSample.setAverageFBCapacity(averageFB);
			currentSample.setAverageCKDCapacity(averageCKD);
		}		
		log.logExit(CLASSNAME, method);
	}
	
	/**
	 * Same recomputation over the hourly system samples.
	 */
	public void generateSystemAveragebyYearCapacityMetric(){
		String method = "generateSystemAveragebyYearCapacityMetric";
		log.logEntry(CLASSNAME, method);
		SystemSample lastSample = null;
		int count = 0;
		double averageFB, averageCKD;
		// List is ascending sorted
		for (Long key: systemSamplesByHour.keySet())
		{
			SystemSample currentSample = systemSamplesByHour.get(key);
			averageFB = 0;
			averageCKD = 0;
			
			if (lastSample == null)
			{
				averageFB = currentSample.getFbAllocatedRealCapacity();
				averageCKD = currentSample.getCkdAllocatedRealCapacity();
				log.logPerformance(CLASSNAME, method, "setting the first averageFB value: " + averageFB);
				log.logPerformance(CLASSNAME, method, "setting the first averageCKD value: " + averageCKD);
			}
			else {
				log.logPerformance(CLASSNAME, method, "last average value: " + lastSample.getAverageFBCapacity());
				averageFB = (lastSample.getAverageFBCapacity() * count + currentSample.getFbAllocatedRealCapacity())/(count + 1);
				averageCKD = (lastSample.getAverageCKDCapacity() * count + currentSample.getCkdAllocatedRealCapacity())/(count + 1);
				log.logPerformance(CLASSNAME, method, "average value generate: " + averageFB);	
			}
			lastSample = currentSample;
			count++;
			//Update the last sample average in the list
			currentSample.setAverageFBCapacity(averageFB);
			currentSample.setAverageCKDCapacity(averageCKD);
		}		
		log.logExit(CLASSNAME, method);
	}

	/**
	 * Two phases. First, whole sets are dropped for ports, pools and ranks no longer reported.
	 * Second, the per-minute system, port, pool, migration and rank samples older than each kind's
	 * cutoff are trimmed, and sets left empty are removed.
	 */
	public void removeExpiredSamples()
	{
		String method = "removeExpiredSamples";
		
		//remove the port samples of removed port
		List<IOPortBean> ioPorts = SystemHealthRPC.getIOPorts();
		
		// Interface ids of the ports that exist now.
		Set<Integer> validInterfaceIds = new HashSet<Integer>();
		for (IOPortBean ioPort: ioPorts){
			validInterfaceIds.add(ioPort.getInterfaceID());
		}
		
		// Keys are copied first so removal does not happen while the map's own key view is being
		// iterated.
		List<Integer> interfaceIds = new ArrayList<Integer>(portSampleSets.keySet());
		for (int interfaceId: interfaceIds){
			if (validInterfaceIds.contains(interfaceId) == false){
				portSampleSets.remove(interfaceId);
				log.logCacheDebug(CLASSNAME, method, "Removed all port samples for deleted port: " + interfaceId);
			}
		}
		
		//remove the samples of removed pools
		StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
		// Pool numbers of the extent pools that exist now, used for both the pool and the
		// migration cleanup.
		List<ExtentPool> pools = new ArrayList<ExtentPool>(sic.getExtentPools());
		Set<Integer> validPoolNumbers = new HashSet<Integer>();
		for (ExtentPool pool: pools){
			validPoolNumbers.add(pool.getExtentPoolNumber());
		}
		
		List<Integer> poolNumbers = new ArrayList<Integer>(poolSampleSets.keySet());
		for (int poolNumber: poolNumbers){
			if (validPoolNumbers.contains(poolNumber) == false){
				poolSampleSets.remove(poolNumber);
				// A pool that no longer exists also loses its hourly set.
				poolSamplesByHour.remove(poolNumber);
				log.logCacheDebug(CLASSNAME, method, "Removed all pool samples for deleted pool: " + poolNumber);
			}
		}
		
		//remove the migration samples of removed pools
		List<Integer> migrationPoolNumbers = new ArrayList<Integer>(poolMigrationSampleSets.keySet());
		for (int poolNumber: migrationPoolNumbers){
			if (validPoolNumbers.contains(poolNumber) == false){
				poolMigrationSampleSets.remove(poolNumber);
				log.logCacheDebug(CLASSNAME, method, "Removed all pool migration samples for deleted pool: " + poolNumber);
			}
		}
		
		//remove the samples of removed ranks 
		List<ManagedArray> mArrays = new ArrayList<ManagedArray>(sic.getManagedArrays());
		// Rank numbers of every managed array in the storage image.
		Set<Integer> validRankNumbers = new HashSet<Integer>();
		for (ManagedArray marray: mArrays){
			validRankNumbers.add(marray.getRankNumber());
		}
		
		List<Integer> rankNumbers = new ArrayList<Integer>(rankSampleSets.keySet());
		for (int rankNumber: rankNumbers){
			if (validRankNumbers.contains(rankNumber) == false){
				rankSampleSets.remove(rankNumber);
				log.logCacheDebug(CLASSNAME, method, "Removed all rank samples for deleted rank: " + rankNumber);
			}
		}
		
		// remove the expired samples
		long oldestNonExpiredSystemSampleTime = PerformanceSampleManager.getOldestAllowedSystemSampleTime();
		// The lock covers both copying the keys and removing them.
		synchronized (systemSamples) {
			// System samples reside in ascending order by timestamp so remove the samples before the first non-expired one
			List<Long> sampleTimes = new ArrayList<Long>(systemSamples.keySet());
			// Keys are ascending, so the loop stops at the first one kept. Example: with a cutoff
			// of 1,000 and keys 400, 900, 1,000 and 1,500, only 400 and 900 are removed.
			for (long sampleTime: sampleTimes)
			{
				if (sampleTime >= oldestNonExpiredSystemSampleTime) {
					break;
				}
				systemSamples.remove(sampleTime);
			}
		}
		
		long oldestNonExpiredPortSampleTime = PerformanceSampleManager.getOldestAllowedPortSampleTime();
		synchronized(portSampleSets)
		{
			// The list variables are reused for the age trim, with fresh key snapshots taken under
			// the lock.
			interfaceIds = new ArrayList<Integer>(portSampleSets.keySet());
			for (int interfaceId: interfaceIds)
			{
				PortSampleSet sampleSet = portSampleSets.get(interfaceId);
				
				// port samples reside in ascending order by timestamp so remove the samples before the first non-expired one
				List<Long> sampleTimes = new ArrayList<Long>(sampleSet.portSamples.keySet());
				for (long sampleTime: sampleTimes)
				{
					if (sampleTime >= oldestNonExpiredPortSampleTime) {
						break;
					}
					sampleSet.portSamples.remove(sampleTime);
				}
				
				//Remove the sample set once it has no samples left
				if(sampleSet.portSamples.size() == 0){
					portSampleSets.remove(interfaceId);
				}
			}
		}
		
		long oldestNonExpiredPoolSampleTime = PerformanceSampleManager.getOldestAllowedPoolSampleTime();
		synchronized(poolSampleSets)
		{
			poolNumbers = new ArrayList<Integer>(poolSampleSets.keySet());
			for (int poolNumber: poolNumbers)
			{
				PoolSampleSet sampleSet = poolSampleSets.get(poolNumber);
				
				// pool samples reside in ascending order by timestamp so remove the samples before the first non-expired one
				List<Long> sampleTimes = new ArrayList<Long>(sampleSet.poolSamples.keySet());
				for (long sampleTime: sampleTimes)
				{
					if (sampleTime >= oldestNonExpiredPoolSampleTime) {
						break;
					}
					sampleSet.poolSamples.remove(sampleTime);
				}
				
				// Removing an empty set also discards its newest time, so the next addPoolSample
				// for that pool starts its average over from the sample's own capacity.
				if(sampleSet.poolSamples.size() == 0){
					poolSampleSets.remove(poolNumber);
				}
			}
		}
		
		long oldestNonExpiredPoolMigrationSampleTime = PerformanceSampleManager.getOldestAllowedPoolMigrationSampleTime();
		synchronized(poolMigrationSampleSets)
		{
			poolNumbers = new ArrayList<Integer>(poolMigrationSampleSets.keySet());
			for (int poolNumber: poolNumbers)
			{
				PoolMigrationSampleSet sampleSet = poolMigrationSampleSets.get(poolNumber);
				
				// Each migration type is trimmed on its own, using the same ascending-key early
				// stop.
				List<Integer> migrationTypes = new ArrayList<Integer>(sampleSet.poolMigrationSamples.keySet());
				for (int migrationType: migrationTypes){
					// pool migration samples reside in ascending order by timestamp so remove the samples before the first non-expired one
					SortedMap<Long, PoolMigrationSample> poolMigrationSamplesByMigrationType = sampleSet.poolMigrationSamples.get(migrationType);
					List<Long> sampleTimes = new ArrayList<Long>(poolMigrationSamplesByMigrationType.keySet());
					for (long sampleTime: sampleTimes)
					{
						if (sampleTime >= oldestNonExpiredPoolMigrationSampleTime) {
							break;
						}
						poolMigrationSamplesByMigrationType.remove(sampleTime);
					}
					// An empty type map is removed. The pool's set itself stays, along with its
					// boundary migration times.
					if (poolMigrationSamplesByMigrationType.keySet().size() == 0){
						sampleSet.poolMigrationSamples.remove(migrationType);
					}
				}
			}
		}
		
		long oldestNonExpiredRankSampleTime = PerformanceSampleManager.getOldestAllowedRankSampleTime();
		synchronized(rankSampleSets)
		{
			rankNumbers = new ArrayList<Integer>(rankSampleSets.keySet());
			for (int rankNumber: rankNumbers)
			{
				RankSampleSet sampleSet = rankSampleSets.get(rankNumber);
				
				// rank samples reside in ascending order by timestamp so remove the samples before the first non-expired one
				List<Long> sampleTimes = new ArrayList<Long>(sampleSet.rankSamples.keySet());
				for (long sampleTime: sampleTimes)
				{
					if (sampleTime >= oldestNonExpiredRankSampleTime) {
						break;
					}
					sampleSet.rankSamples.remove(sampleTime);
				}
				// An empty rank set is removed, and the next addRankSample creates it again.
				if(sampleSet.rankSamples.size() == 0){
					rankSampleSets.remove(rankNumber);
				}
			}
		}		
	}
	
}
