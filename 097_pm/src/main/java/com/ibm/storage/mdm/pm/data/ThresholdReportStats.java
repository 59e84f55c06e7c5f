package com.ibm.storage.mdm.pm.data;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Storage cluster statistics with derived metrics. Cached derived values use -1 to mean not yet
 * computed.
 */
public class ThresholdReportStats extends EssVolStatsData
{
	/** Pairs the data member identifier for the metric with the method of this object that would return its value.
	 *  @see #getMetricMap() */
	private static final String[][] METRIC_MAP =
	{
		{"PC_N_IO_R","getRanReads"},
		{"PC_N_IO_W","getRanWrites"},
		{"PC_S_IO_R","getSeqReads"},
		{"PC_S_IO_W","getSeqWrites"},
		{"PC_N_CH_R","getRanReadHits"},
		{"PC_N_CH_W","getRanWriteHits"},
		{"PC_S_CH_R","getSeqReadHits"},
		{"PC_S_CH_W","getSeqWriteHits"},
		{"PC_D2C","getRanDiskToCacheOps"},
		{"PC_SEQ_D2C","getSeqDiskToCacheOps"},
		{"PC_C2D","getCacheToDiskOps"},
		{"PC_RHR_AVG",null},
		{"PC_WHR_AVG",null},
		{"PC_THR_AVG",null},
		{"PC_NHR_AVG",null},
		{"PC_SHR_AVG",null},
		{"PC_RMR_IO","getRecModeReads"},
		{"PC_RMR_CH","getRecModeReadHits"},
		{"PC_RMRHR_AVG",null},
		{"PC_DFW_IO",null},
		{"PC_DFW_DELAY","getDfwDelayedOps"},
		{"PC_DFW_DELAY_PRCT",null},
		{"PC_Q_W_PR","getQuickWritePromotes"}
	};

	/**
	 * Count metrics that getMetricDataStr reports as rates per second over the interval.
	 */
	private static final String[] rateArr = {"PC_N_IO_R","PC_N_IO_W","PC_S_IO_R","PC_S_IO_W","PC_RMR_IO","PC_SEQ_D2C","PC_D2C","PC_C2D","PC_DFW_DELAY"};

	/**
	 * Cache hit metrics that getMetricDataStr reports as a percentage of the matching IO count
	 * from getStrFrmMap.
	 */
	private static final String[] cacheHitArr = {"PC_N_CH_R","PC_N_CH_W","PC_S_CH_R","PC_S_CH_W"};
	private Hashtable cacheHitHash = new Hashtable();

	/**
	 * Each entry is summed over its '+'-separated parts and then divided by the interval in
	 * seconds.
	 */
	private static final String[] comRateArr = {"PC_N_IO_R+PC_S_IO_R","PC_N_IO_W+PC_S_IO_W","PC_N_IO_R+PC_N_IO_W","PC_S_IO_R+PC_S_IO_W","PC_N_IO_R+PC_N_IO_W+PC_S_IO_R+PC_S_IO_W"};
	/** Cached NVS full percentage scaled by 1000, -1 if not yet computed. */
	private int iNvsFullPerc;
	/**
	 * -1 until getAverageCacheHoldingTime computes it.
	 */
	private int iAvgCacheHoldTime;
	private int iCacheSize;
	private long lTotalIoOps;
	/** Hashtable of metric identifiers to methods for retrieving the corresponding data. */
	private static volatile Hashtable htMap;
	
	static final long serialVersionUID = -6588655030879275016L;

	/** Constructs an empty set of value objects, initializing those data members explicitly as done in the database. */
	public ThresholdReportStats()
	{
		// The -1 sentinels force computation on first use. The IO total is taken from the
		// statistics at construction time.
		iNvsFullPerc = -1;
		iAvgCacheHoldTime = -1;
		iCacheSize = 16384;
		lTotalIoOps = getTotalIos();
	}

	/** Constructs a value object data set for the given storage cluster and interval with the given statistics values. */
	public ThresholdReportStats
	(
			String strClustId,
			String strClustName,
			String strCapacity,
			String strModel,
			String strClustType,
			Date sdStart,
			Date sdEnd,
			long lRanReads,
			long lRanWrites,
			long lSeqReads,
			long lSeqWrites,
			long lRanReadHits,
			long lRanWriteHits,
			long lSeqReadHits,
			long lSeqWriteHits,
			long lRanD2Cops,
			long lSeqD2Cops,
			long lCacheToDiskOps,
			long lRecModeReads,
			long lRecModeReadHits,
			long lTotalDelayedOps,
			long lQuickWritePromotes
	)
	{
		super(strClustId, strClustName, strCapacity, strModel, strClustType, sdStart, sdEnd,
				lRanReads, lRanWrites, lSeqReads, lSeqWrites, lRanReadHits, lRanWriteHits,
				lSeqReadHits, lSeqWriteHits, lRanD2Cops, lSeqD2Cops, lCacheToDiskOps,
				lRecModeReads, lRecModeReadHits, lTotalDelayedOps, lQuickWritePromotes);
		iNvsFullPerc = -1;
		iAvgCacheHoldTime = -1;
		iCacheSize = 16384;
		lTotalIoOps = getTotalIos();
	}

	/** Constructs a copy of the given value object data set. */
	public ThresholdReportStats(ThresholdReportStats vodStats)
	{
		super(vodStats);
		// Cached values are copied as they are, including ones already computed.
		iNvsFullPerc = vodStats.iNvsFullPerc;
		iAvgCacheHoldTime = vodStats.iAvgCacheHoldTime;
		iCacheSize = vodStats.iCacheSize;
		lTotalIoOps = vodStats.lTotalIoOps;
	}

	/** Constructs a value object data set by copying the common statistics data members of the given value object. */
	public ThresholdReportStats(EssVolStatsData vodStats)
	{
		super(vodStats);
		// Only the common statistics are copied, so the cached derived values start over.
		iNvsFullPerc = -1;
		iAvgCacheHoldTime = -1;
		iCacheSize = 16384;
		lTotalIoOps = getTotalIos();
	}

	/** Returns the cache size used in computing the cache holding time metric.
	 *  @return the cache size, 16384 unless set otherwise. */
	public final int getCacheSize(){ return iCacheSize; }

	/** Returns the total point in time number of IOs per second on this storage cluster. */
	public final long getTotalIosPerClust() { return lTotalIoOps; }

	/** Sets the size of the cache used in computing the cache holding time metric.
	 *  @param iCacheSize must be greater than 0, otherwise no change to the value. */
	public synchronized void setCacheSize(int iCacheSize) { if (iCacheSize > 0) this.iCacheSize = iCacheSize; }

	/** Sets the total number of IOs per second on this storage cluster.
	 *  @param lTotalIoOps must be greater than 0, otherwise no change to the value. */
	public synchronized void setTotalIosPerClust(long lTotalIoOps) { if (lTotalIoOps > 0) this.lTotalIoOps = lTotalIoOps; }

	/** Computes and returns the total number of read and write IO operations given the values of the relevant statistics data members. */
	public long getTotalIos()
	{
		return (getRanReads() + getRanWrites() + getSeqReads() + getSeqWrites());
	} // getTotalIos()

	/** Computes and returns the total number of cache hits given the values of the relevant statistics data members. */
	public long getTotalHits()
	{
		return (getRanReadHits() + getRanWriteHits() + getSeqReadHits() + getSeqWriteHits());
	} // getTotalHits()

	/** Returns the percentage of time that NVS is full, from among the I/O commands that required NVS, as an integer percentage (value range of 0 to 100)
	 *  scaled up by a factor of 1000 (range of 0 to 100000). Only if this value is non-negative is the cached value considered to match the value of the data members of this object.
	 *  @see #iNvsFullPerc */
	public int getNvsFullPercentage()
	{
		// Computed once. setTotalIosPerClust does not reset this cache, so a later total is not
		// reflected.
		if (iNvsFullPerc < 0)
		{
			long lTotalDelayedPerc = 0;
			if (getTotalIosPerClust() > 0)
				lTotalDelayedPerc = getDfwDelayedOps() * 100 / getTotalIosPerClust();
			// Capped at 100 so the scaled value never exceeds 100000.
			if (lTotalDelayedPerc > 100) lTotalDelayedPerc = 100;
			iNvsFullPerc = (int)(lTotalDelayedPerc * 1000);
		}

		return iNvsFullPerc;
	} // getNvsFullPercentage()

	/** Returns the average cache holding time in seconds as maximum of:
	 *    <ul>
	 *      <li> (Cache size available for I/O)/(Rate of reads from back-end disk)</li>
	 *          <br> and/or
	 *      <li> (Cache size available for I/O)/(Rate of promotes to cache cleared from log</li>
	 *    </ul>
	 *  In the API, it is a time-averaged maximum. From the exposed list of metrics, the rate of reads from back-end disk is
	 *  expressed in terms of other metrics as <br>
	 *  &nbsp; &nbsp; ((PC_N_IO_R + PC_N_IO_W + PC_S_IO_R + PC_S_IO_W) - PC_RMR_IO - (PC_N_CH_R + PC_N_CH_W + PC_S_CH_R + PC_S_CH_W - PC_RMR_CH)) <br>
	 *  and the rate of promotes cleared from log is expressed as <br>
	 *  &nbsp; &nbsp; (PC_RMR_IO - PC_RMR_CH + PC_Q_W_PR) <br>
	 *  The cache size available for I/O is taken as 90% of the cache size.
	 *  @see #iCacheSize */
	public int getAverageCacheHoldingTime()
	{
		if (iAvgCacheHoldTime < 0)
		{
			// Set to 0 first so that when neither rate is positive, 0 is cached and not
			// recomputed.
			iAvgCacheHoldTime = 0;
			double ddDiskIosRate = (getTotalIos() - getRecModeReads() - (getTotalHits() - getRecModeReadHits())) / getIntervalLength();
			double ddPromoteRate = (getRecModeReads() - getRecModeReadHits() + getQuickWritePromotes()) / getIntervalLength();
			if (ddDiskIosRate > 0 || ddPromoteRate > 0)
			{
				// disk I/Os are weighted by 40 and promotes by 12.
				double ddCacheAvail = (iCacheSize * 1024) * ((double)90 / 100);
				// Example: the default 16384 gives 16384*1024*0.9 = 15099494.4. With a disk rate
				// of 100 and no promotes, that is 15099494.4 / 4000, stored as 3774.
				double ddTheTime = ddCacheAvail / (40 * ddDiskIosRate + 12 * ddPromoteRate);
				iAvgCacheHoldTime = (int)ddTheTime;
			} // if (ddDiskIosRate > 0 || ddPromoteRate > 0)
		} // if (iAvgCacheHoldTime < 0)

		return iAvgCacheHoldTime;
	} // getAverageCacheHoldingTime()

	/** Returns a simple long metric representing the total number of versus percentage measured over the interval determined by the
	 *  start and end times of this object.
	 *  @param strType the identifier representing the metric to select for display,
	 * 	  which is one of the data member variables or derived statistics identifiers listed above.
	 *  @return the metric value if strType is a predefined identifier, -1 otherwise. */
	public long getMetricData(String strType)
	{
		// Stays -1 for an unknown identifier, and also when the reflective call throws, since that
		// exception is only printed.
		long lMetric = -1;

		// Identifiers mapped to null in METRIC_MAP are absent here and fall to the computed
		// branch. A null strType makes Hashtable throw NullPointerException.
		String getStr = (String)getMetricMap().get(strType);

		if (getStr != null)
		{

			try{
				Class cls = this.getClass();
				Method getMethod = cls.getMethod(getStr, null);
				// The named getter must return long. Any other type fails the cast and leaves -1.
				lMetric = ((Long)getMethod.invoke(this, null)).longValue();
			} catch (Exception e)
			  {e.printStackTrace();}

		} else
			{
				// Integer percentages, e.g. 30 hits of 40 reads gives 75. Math.max(1, ...) turns a
				// zero denominator into a result of 0 instead of an ArithmeticException.
				if (strType.equals("PC_RHR_AVG")) // READ HIT RATIO
					lMetric = (getRanReadHits() + getSeqReadHits()) * 100 / Math.max(1, (getRanReads() + getSeqReads()));
				else if (strType.equals("PC_WHR_AVG")) // WRITE HIT RATIO
					lMetric = (getRanWriteHits() + getSeqWriteHits()) * 100 / Math.max(1, (getRanWrites() + getSeqWrites()));
				else if (strType.equals("PC_THR_AVG")) // TOTAL HIT RATIO
					lMetric = getTotalHits() * 100 / Math.max(1, getTotalIos());
				else if (strType.equals("PC_NHR_AVG")) // NON SEQ HIT RATIO
					lMetric = (getRanReadHits() + getRanWriteHits()) * 100 / Math.max(1, (getRanReads() + getRanWrites()));
				else if (strType.equals("PC_SHR_AVG")) // SEQ HIT RATIO
					lMetric = (getSeqReadHits() + getSeqWriteHits()) * 100 / Math.max(1, (getSeqReads() + getSeqWrites()));
				else if (strType.equals("PC_RMRHR_AVG")) // RECENT MRU HIT RATIO
					lMetric = getRecModeReadHits() * 100 / Math.max(1, getRecModeReads());
				else if (strType.equals("PC_DFW_DELAY_PRCT")) // NVS FULL %
					lMetric = getDfwDelayedOps() * 1000 / Math.max(1, getTotalIos());
			}


		return lMetric;
	}

	/** Returns the lazily built map of metric identifiers to getter method names; derived metrics are left out. */
	protected static Hashtable getMetricMap()
	{
		if (htMap == null)
		{
			// Built once under the lock. Entries without a method name are left out.
			synchronized (METRIC_MAP)
			{
				if (htMap == null) // map not yet populated
				{
					Hashtable htNew = new Hashtable(METRIC_MAP.length * 2);
					for (int i = 0; i < METRIC_MAP.length; i++)
					{
						if (METRIC_MAP[i][0] != null && METRIC_MAP[i][1] != null) // ignore null entries
							htNew.put(METRIC_MAP[i][0], METRIC_MAP[i][1]);
					} // for (int i = 0; i < METRIC_MAP.length; i++)
					htMap = htNew;
				}
			} // synchronized (METRIC_MAP)
		} // if (htMap == null)

		return htMap;
	} // getMetricMap()

	/** Returns this object as output-ready format for sending over an out-bound stream. */
	@Override public String toString()
	{
		StringBuffer strbuf = new StringBuffer(256);
		strbuf.append(super.toString()).append(',');
		// The NVS value is printed unscaled, so an uncomputed -1 prints as -0.001.
		strbuf.append(iNvsFullPerc/(double)1000).append(',').append(iAvgCacheHoldTime).append(',');
		strbuf.append(iCacheSize).append(',').append(lTotalIoOps);
		return strbuf.toString();
	} // toString()

	private boolean contains(Object[] arr, Object val){
		if( arr == null )
			return false;
		for(int i=0;i<arr.length;i++){
			if ( arr[i] != null && arr[i].equals(val))
				return true;
		}
		return false;
	}

	private String getStrFrmMap(String key){
		// Filled on first use. The map pairs each hit metric with the IO metric it is a percentage
		// of.
		if( cacheHitHash == null || cacheHitHash.isEmpty()){
			cacheHitHash.put("PC_N_CH_R","PC_N_IO_R");
			cacheHitHash.put("PC_N_CH_W","PC_N_IO_W");
			cacheHitHash.put("PC_S_CH_R","PC_S_IO_R");
			cacheHitHash.put("PC_S_CH_W","PC_S_IO_W");
		}
		return (String)cacheHitHash.get(key);
	}

	/**Returns a string type metric value. Checks the metric type and returns the corresponding value, formatted with one fraction digit.
	 */
	public String getMetricDataStr(String metricType){
		String strToRet = null;
		double retVal=0;
		// A null metric type yields null.
		if( metricType == null )
			return strToRet; 
	    // Interval in whole seconds, truncated, e.g. 900500 ms gives 900. A zero interval makes
	    // the double divisions below give Infinity or NaN, not an exception.
	    long timeDiff = ((getEnd().getTime()- getStart().getTime())/1000);
		if( contains( rateArr, metricType ) ){
			// Example: 1800 random reads over 900 s gives 2.0.
			retVal = (getMetricData(metricType)/(double)(timeDiff));
		}else if (contains(cacheHitArr, metricType)){
			long hitMetricVal = getMetricData(getStrFrmMap(metricType));
			// An IO count of 0 leaves the result at 0.0. Otherwise, e.g. 75 hits of 100 IOs gives
			// 75.0.
			if( hitMetricVal != 0 )
				retVal = getMetricData(metricType)/(double)hitMetricVal * 100.0 ;
		}else if( contains(comRateArr, metricType)){
			StringTokenizer tok = new StringTokenizer(metricType,"+");
			long temp = 0;
			while( tok.hasMoreTokens())
				temp = temp + getMetricData(tok.nextToken()); 
			retVal = temp / (double)(timeDiff);
		}else {
			long tempVal = getMetricData(metricType); 
			if( metricType.equals("PC_DFW_DELAY_PRCT") ){
				// Converts tenths of a percent to a percent, e.g. 25 becomes 2.5.
				retVal = tempVal /10.0;
			}else
				retVal = tempVal;
		}
		int precisionVal = 1;
		// Uses the default locale, so the decimal separator varies. Exactly one fraction digit is
		// shown, e.g. 3 becomes 3.0.
		NumberFormat n = NumberFormat.getNumberInstance();
		n.setMaximumFractionDigits(precisionVal);
		n.setMinimumFractionDigits(precisionVal);
		strToRet = n.format(retVal);
		return strToRet;
	}	
} // class ThresholdReportStats
