/*
 * Holds per-cluster ESS averages for one time interval (cache hold time, NVS full percentage and
 * IO rate) alongside the ESS ID, cluster ID and interval kept by the superclass. The setters
 * silently ignore negative values and keep the previous value instead of throwing.
 * accumEssClusterStats merges another cluster's sample into this one, and equals and compareTo
 * identify an instance by ESS ID and cluster ID alone.
 */
package com.ibm.storage.mdm.pm.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents a set of performance metrics describing the average behavior of 
 * an ESS cluster node during a given time interval.
 *  
 */

public class EssClusterStatsData extends EssStatsData 
				implements Cloneable, Comparable, Serializable {
	
	static final long serialVersionUID = 6348610335602623330L;
	
	// PRIVATE ATTRIBUTES:
	
	private long lAvgCacheHoldTime;
	private long lNvsFullPerc; // in percent
	private long lIoRate; // average IO rate
	
	
	// CONSTRUCTORS:
	
	public EssClusterStatsData() {
		super();
		
		// A default instance therefore counts as empty under isEmpty.
		lIoRate = 0;
		lNvsFullPerc = 0;
		lAvgCacheHoldTime = 0;
	}
	
	public EssClusterStatsData(String strEssId, String strClusterId, 
			Date dtBegin, Date dtEnd, long lAvgCacheHoldTime, 
			long lNvsFullPerc, long lIoRate) {
		
		super(strEssId, strClusterId, "1", "1", dtBegin, dtEnd);
		
		setAverageCacheHoldTime(lAvgCacheHoldTime);
		setNvsFullPerc(lNvsFullPerc);
		setIoRate(lIoRate);
	}
	
	public EssClusterStatsData(EssClusterStatsData ecsdOrig) {
		
		super(ecsdOrig);
		
		lAvgCacheHoldTime = ecsdOrig.lAvgCacheHoldTime;
		lNvsFullPerc = ecsdOrig.lNvsFullPerc;
		lIoRate = ecsdOrig.lIoRate;
	}
	
	
	// PUBLIC METHODS:	
	
	public final long getAverageCacheHoldTime() {
		return lAvgCacheHoldTime;
	}
	
	public final long getNvsFullPerc() {
		return lNvsFullPerc;
	}
	
	public final long getIoRate() {
		return lIoRate;
	}
	
	public final long getIoOps() {
		// Total operations for the interval: rate times the superclass interval length, in
		// whatever unit that length uses.
		return lIoRate * getIntervalLength();
	}
	
	public synchronized void setAverageCacheHoldTime(long lAvgCacheHoldTime) {
		
		// Negative input is dropped without error, so the old value stays.
		if (lAvgCacheHoldTime >=0 ) 
			this.lAvgCacheHoldTime = lAvgCacheHoldTime;
	}
	
	public synchronized void setNvsFullPerc(long lNvsFullPerc) {
		
		if (lNvsFullPerc >=0 ) 
			this.lNvsFullPerc = lNvsFullPerc;
	}
	
	public synchronized void setIoRate(long lIoRate) {
		
		if (lIoRate >=0 ) 
			this.lIoRate = lIoRate;
	}
	
	public boolean isEmpty() {
		
		return (lAvgCacheHoldTime==0 && lNvsFullPerc==0 && lIoRate==0);
	}
	
	
	public synchronized boolean accumEssClusterStats(EssClusterStatsData essClusterStats) {
		
		// Plain mean of the two hold times with integer truncation, not weighted by IO; 5 and 8
		// give 6.
		setAverageCacheHoldTime((lAvgCacheHoldTime+essClusterStats.lAvgCacheHoldTime)/2);
		
		// IO-weighted average of the NVS full percentages
		double x = lNvsFullPerc * getIoOps() / 100.0 + essClusterStats.lNvsFullPerc * essClusterStats.getIoOps() / 100.0;
		// Math.max keeps the divisor at least 1 when neither side has any IO. For example, 50%
		// over 100 ops and 20% over 300 ops give 50 + 60 = 110, then 110 / 400 * 100 = 27.5,
		// stored as 27.
		x = x / Math.max(getIoOps()+essClusterStats.getIoOps(), 1) * 100.0;
		setNvsFullPerc((long)x);
		
		// Rates are summed only after the NVS weighting, so getIoOps above used this object's rate
		// from before the merge.
		setIoRate(lIoRate+essClusterStats.lIoRate);
		
		// Tells whether the merged-in sample carried any data.
		return !essClusterStats.isEmpty();
	}
	

	public boolean equals(Object obj) {
		
		if (obj instanceof EssClusterStatsData)
			return (getEssId().equals(((EssClusterStatsData)obj).getEssId())
					&& getClusterId().equals(((EssClusterStatsData)obj).getClusterId()));
		else
			return false;
	}
	
	public int compareTo(Object obj) {
		
		int c = getEssId().compareTo(((EssClusterStatsData)obj).getEssId());
		if (c == 0)
			c = getClusterId().compareTo(((EssClusterStatsData)obj).getClusterId());
		
		return c;
	}
	
	
	public String toString() {
		
		StringBuffer sbOut = new StringBuffer(256);
		
		sbOut.append(super.toString()).append(',');
	    sbOut.append(lAvgCacheHoldTime).append(',');
	    sbOut.append(lNvsFullPerc).append(',');
	    sbOut.append(lIoRate);
		
		return sbOut.toString();
	}
	
	
	public Object clone() {
		
		// Relies on the superclass clone returning an instance of this class; otherwise the cast
		// throws ClassCastException.
		return (EssClusterStatsData) super.clone();
	}
	
}
