/*
 * Holds one extent pool's performance and capacity figures for a single sample time and interval,
 * with the timestamp and interval kept by NISampleDataImpl. The I/O counters (bytes, operations,
 * response times) start from a constructor and grow through updateWithRankPerformanceData. Each
 * call adds the change between a current and a previous rank reading, so calling it once per rank
 * sums several ranks into pool totals. Capacity, extent and threshold fields come from the full
 * constructor or from setters; the shorter constructors leave the pool type at -1 and the extent
 * fields at 0. toString and toSimpleString render the whole state as text for logs.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NIPoolSampleDataImpl extends NISampleDataImpl implements
		NIPoolSampleData {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by all instances and used only to report a rejected rank delta; it is obtained for
	 * NIPerformanceDatabaseManager.class, so its messages fall under that class's logger category.
	 */
	private static Logger logger =
		      NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);

	
	/**
	 * Read from the pool ID at construction and never changed afterwards, since no setter assigns
	 * it.
	 */
	private int poolNumber;
	/**
	 * Running sums of rank deltas: each call to updateWithRankPerformanceData adds to all six I/O
	 * counters together or to none of them.
	 */
	private long bytesRead;
	private long bytesWritten;
	private long readOperations;
	private long writeOperations;
	private long readResponseTime;
	private long writeResponseTime;
	private long allocatedRealCapacity;
	private long totalRealCapacity;
	private long definedVolumeCapacity;
	private int overProvisionRatio;
    /**
     * The value -1 marks a type that was never set; only the full constructor and setType assign
     * it.
     */
    private int poolType = -1;
    private long allocatedRealExtsOnBackup = 0;
    private long allocatedRealExtsOnESE = 0;
    private long allocatedRealExtsOnSTD = 0;
    private long allocatedRealExtsOnOverhead = 0;
    /**
     * A fraction of totalRealCapacity, read by getExtentThresholdOnCapacity; for example, 0.8
     * there means eighty percent of the total.
     */
    private float extentThreshold = 0;
    private long configuredRealExtsOnESE = 0;
    private long configuredRealExtsOnBackup = 0;
	
    /**
     * Sets every field from one reading, including the pool type, the extent breakdown and the
     * threshold; poolID must be non-null because its pool number is read at once.
     */
    public NIPoolSampleDataImpl(NIExtentPoolID poolID, long timeInMillis, int interval, long bytesRead,
			long bytesWritten, long readOperations, long writeOperations,
			long readResponseTime, long writeResponseTime, long allocatedRealCapacity, long totalRealCapacity,
			long definedVolumeCapacity, int overProvisionRatio, boolean success, long errorCode, int poolType,
			long allocatedRealExtsOnBackup, long allocatedRealExtsOnESE, long allocatedRealExtsOnSTD, 
			long allocatedRealExtsOnOverhead, float extentThreshold, long configuredRealExtsOnBackup, long configuredRealExtsOnESE) {
        super(timeInMillis, interval);
		poolNumber = poolID.getExtentPoolNumber();
		this.bytesRead = bytesRead;
		this.bytesWritten = bytesWritten;
		this.readOperations = readOperations;
		this.writeOperations = writeOperations;
		this.readResponseTime = readResponseTime;
		this.writeResponseTime = writeResponseTime;
		this.allocatedRealCapacity = allocatedRealCapacity;
		this.totalRealCapacity = totalRealCapacity;
		this.definedVolumeCapacity = definedVolumeCapacity;
		this.overProvisionRatio = overProvisionRatio;
		this.poolType = poolType;
		this.allocatedRealExtsOnBackup = allocatedRealExtsOnBackup;
		this.allocatedRealExtsOnESE = allocatedRealExtsOnESE;
		this.allocatedRealExtsOnSTD = allocatedRealExtsOnSTD;
		this.allocatedRealExtsOnOverhead = allocatedRealExtsOnOverhead;
		this.extentThreshold = extentThreshold;
		this.configuredRealExtsOnBackup = configuredRealExtsOnBackup;
		this.configuredRealExtsOnESE = configuredRealExtsOnESE;
	}
	
	/**
	 * Sets the I/O and capacity figures only. The pool type keeps -1 and the extent and threshold
	 * fields keep 0 until their setters run, so getExtentThresholdOnCapacity and
	 * getTotalConfiguredRealExts both return 0 at first.
	 */
	public NIPoolSampleDataImpl(NIExtentPoolID poolID, long timeInMillis, int interval, long bytesRead, long bytesWritten, long readOperations, long writeOperations, long readResponseTime,
			long writeResponseTime, long allocatedRealCapacity, long totalRealCapacity, long definedVolumeCapacity, int overProvisionRatio, boolean success, long errorCode) {
		super(timeInMillis, interval);
		poolNumber = poolID.getExtentPoolNumber();
		this.bytesRead = bytesRead;
		this.bytesWritten = bytesWritten;
		this.readOperations = readOperations;
		this.writeOperations = writeOperations;
		this.readResponseTime = readResponseTime;
		this.writeResponseTime = writeResponseTime;
		this.allocatedRealCapacity = allocatedRealCapacity;
		this.totalRealCapacity = totalRealCapacity;
		this.definedVolumeCapacity = definedVolumeCapacity;
		this.overProvisionRatio = overProvisionRatio;
	}
	
	/**
	 * Starts an empty pool sample whose counters are then filled by updateWithRankPerformanceData
	 * calls; the explicit zero assignments match the field defaults.
	 */
	public NIPoolSampleDataImpl(NIExtentPoolID poolID, long timeInMillis, int interval) {
		super(timeInMillis, interval);
		poolNumber = poolID.getExtentPoolNumber();
		bytesRead = 0;
		bytesWritten = 0;
		readOperations = 0;
		writeOperations = 0;
		readResponseTime = 0;
		writeResponseTime = 0;
		allocatedRealCapacity = 0;
		totalRealCapacity = 0;
		definedVolumeCapacity = 0;
		overProvisionRatio = 0;
	}
	
	/**
	 * Takes two readings of the same rank and works out each counter's change with the inherited
	 * computeDelta. It adds the six changes to this pool's totals only if none of them fails the
	 * inherited checkLimits. Both arguments must be non-null, since their getters are called
	 * without a check.
	 */
	public void updateWithRankPerformanceData(NIRankPerformanceResult curRankResult, NIRankPerformanceResult prevRankResult) {
		// Accumulate the per-interval deltas of the rank counters
		long tempBytesRead = computeDelta(curRankResult.getBytesRead(), prevRankResult.getBytesRead());
		long tempBytesWritten = computeDelta(curRankResult.getBytesWritten(), prevRankResult.getBytesWritten());
		long tempReadOperations = computeDelta(curRankResult.getReadOperations(), prevRankResult.getReadOperations());
		long tempWriteOperations = computeDelta(curRankResult.getWriteOperations(), prevRankResult.getWriteOperations());
		long tempReadResponseTime = computeDelta(curRankResult.getRankReadResponseTime(), prevRankResult.getRankReadResponseTime());
		long tempWriteResponseTime = computeDelta(curRankResult.getRankWriteResponseTime(), prevRankResult.getRankWriteResponseTime());
		
		// Skip the whole sample if any delta hits a limit
		if (checkLimits(tempBytesRead) || checkLimits(tempBytesWritten) || checkLimits(tempReadOperations) || checkLimits(tempWriteOperations) || checkLimits(tempReadResponseTime) || checkLimits(tempWriteResponseTime)) {
			// Nothing is added in this branch, so one bad counter drops the whole rank's
			// contribution; toString here shows the totals gathered before this rank.
			logger.debug_general("Negative or maximum counter value found in NIPoolSampleData: " + toString() + "\nCurrent NIRankPerformanceResult: " + curRankResult.toString() + "\nPrevious NIRankPerformanceResult: " + prevRankResult.toString());
		} else {
			// All six sums move together, so bytes, operations and response times always cover the
			// same set of ranks.
			bytesRead += tempBytesRead;
			bytesWritten += tempBytesWritten;
			readOperations += tempReadOperations;
			writeOperations += tempWriteOperations;
			readResponseTime += tempReadResponseTime;
			writeResponseTime += tempWriteResponseTime;
		}
	}
	
	@Override
	public int getPoolNumber() {
		return poolNumber;
	}

	@Override
	public long getBytesRead() {
		return bytesRead;
	}

	@Override
	public long getBytesWritten() {
		return bytesWritten;
	}

	@Override
	public long getReadOperations() {
		return readOperations;
	}

	@Override
	public long getWriteOperations() {
		return writeOperations;
	}

	@Override
	public long getReadResponseTime() {
		return readResponseTime;
	}

	@Override
	public long getWriteResponseTime() {
		return writeResponseTime;
	}

	@Override
	public long getAllocatedRealCapacity() {
		return allocatedRealCapacity;
	}

	public void setAllocatedRealCapacity(long allocatedRealCapacity) {
		this.allocatedRealCapacity = allocatedRealCapacity;
	}

	@Override
	public long getTotalRealCapacity() {
		return totalRealCapacity;
	}

	public void setTotalRealCapacity(long totalRealCapacity) {
		this.totalRealCapacity = totalRealCapacity;
	}

	@Override
	public long getDefinedVolumeCapacity() {
		return definedVolumeCapacity;
	}
	
	public void setDefinedVolumeCapacity(long definedVolumeCapacity) {
		this.definedVolumeCapacity = definedVolumeCapacity;
	}
	
	@Override
	public int getOverProvisionRatio() {
		return overProvisionRatio;
	}
	
	public void setOverProvisionRatio(int overProvisionRatio) {
		this.overProvisionRatio = overProvisionRatio;
	}
	
	@Override
	public int getType() {
		return poolType;
	}

	@Override
	public long getAllocatedRealExtsOnBackup() {
		return allocatedRealExtsOnBackup;
	}

	@Override
	public long getAllocatedRealExtsOnESE() {
		return allocatedRealExtsOnESE;
	}

	@Override
	public long getAllocatedRealExtsOnSTD() {
		return allocatedRealExtsOnSTD;
	}

	@Override
	public long getAllocatedRealExtsOnOverhead() {
		return allocatedRealExtsOnOverhead;
	}

	@Override
	public float getExtentThreshold() {
		return extentThreshold;
	}

	@Override
	public long getExtentThresholdOnCapacity() {
		// The sum is computed in float because extentThreshold is a float, then truncated toward
		// zero by the cast; the *100 and /100 cancel, leaving threshold times total. Example: 0.8
		// and 1000 give 80 * 1000 = 80000, then / 100 = 800. Because of float precision, totals
		// above about 16.7 million can lose their low digits.
		return (long)((extentThreshold * 100 * totalRealCapacity)/100);
	}

	@Override
	public long getConfiguredExtsOnESE() {
		return configuredRealExtsOnESE;
	}

	@Override
	public long getConfiguredExtsOnBackup() {
		return configuredRealExtsOnBackup;
	}
	
	
	@Override
	public void setType(int poolType){
		this.poolType = poolType;
	}
	@Override
	public void setAllocatedRealExtsOnBackup(long allocatedRealExtsOnBackup){
		this.allocatedRealExtsOnBackup = allocatedRealExtsOnBackup;
	}
	@Override
	public void setAllocatedRealExtsOnESE(long allocatedRealExtsOnESE){
		this.allocatedRealExtsOnESE = allocatedRealExtsOnESE;
	}
	@Override
	public void setAllocatedRealExtsOnSTD(long allocatedRealExtsOnSTD){
		this.allocatedRealExtsOnSTD = allocatedRealExtsOnSTD;
	}
	@Override
	public void setAllocatedRealExtsOnOverhead(long allocatedRealExtsOnOverhead){
		this.allocatedRealExtsOnOverhead = allocatedRealExtsOnOverhead;
	}
	@Override
	public void setExtentThreshold(float extentThreshold){
		this.extentThreshold = extentThreshold;
	}
	@Override
	public void setConfiguredRealExtsOnBackup(long configuredRealExtsOnBackup){
		this.configuredRealExtsOnBackup = configuredRealExtsOnBackup;
	}
	@Override
	public void setConfiguredRealExtsOnESE(long configuredRealExtsOnESE){
		this.configuredRealExtsOnESE = configuredRealExtsOnESE;
	}

	@Override
	public long getTotalConfiguredRealExts() {
		// Adds the configured backup and ESE extents to the allocated STD extents; for example, 10
		// + 20 + 30 gives 60.
		return configuredRealExtsOnBackup + configuredRealExtsOnESE + allocatedRealExtsOnSTD;
	}

	@Override
	public double getMaximumProvisioned() {
		// Fixed value
		return 65565.0;
	}
	
	@Override
	public String toString(){
		try{
			// If the sleep is interrupted, the interrupt flag is set again so callers can still
			// see it, and formatting goes on as normal.
			Thread.sleep(0,1);
		}catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		
	  	// A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
	  	// single 'S' prints milliseconds without padding, so 5 ms shows as ":5".
	  	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
	  		
	  	StringBuffer buffer = new StringBuffer("NIPoolSampleResult: [");
	  	
	  	buffer.append("P" + poolNumber + ",");
	  	buffer.append(sdf.format(new Date(getTime()))+", ");
	  	buffer.append("Interval = " + getSampleInterval() + ", ");
	  	buffer.append("BytesRead = " + bytesRead + ", ");
	  	buffer.append("BytesWritten = " + bytesWritten + ", ");
	  	buffer.append("ReadOperations = " + readOperations + ", ");
	  	buffer.append("WriteOperations = " + writeOperations + ", ");
	  	buffer.append("ReadResponseTime = " + readResponseTime + ", ");
	  	buffer.append("WriteResponseTime = " + writeResponseTime + ", ");
	  	buffer.append("AllocatedRealCapacity = " + allocatedRealCapacity + ", ");
	  	buffer.append("TotalRealCapacity = " + totalRealCapacity + ", ");
	  	buffer.append("DefinedVolumeCapacity = " + definedVolumeCapacity + ", ");
	  	buffer.append("AllocatedRealCapacityOnBackup = " + allocatedRealExtsOnBackup + ", ");
	  	buffer.append("AllocatedRealCapacityOnESE = " + allocatedRealExtsOnESE + ", ");
	  	buffer.append("AllocatedRealCapacityOnSTD = " + allocatedRealExtsOnSTD + ", ");
	  	buffer.append("AllocatedRealCapacityOnOverhead = " + allocatedRealExtsOnOverhead + ", ");
	  	buffer.append("ExtentThreshold = " + extentThreshold + ", ");
	  	// The value printed under this label is getTotalConfiguredRealExts, which also counts the
	  	// allocated STD extents.
	  	buffer.append("TotalConfiguredRealCapacityOnBackup = " + getTotalConfiguredRealExts() + ", ");
	  	buffer.append("ConfiguredRealCapacityOnBackup = " + configuredRealExtsOnBackup + ", ");
	  	buffer.append("ConfiguredRealCapacityOnESE = " + configuredRealExtsOnESE + ", ");
	  	buffer.append("MaximumProvisioned = " + getMaximumProvisioned() + ", ");
	  	buffer.append("OverProvisionRatio = " + overProvisionRatio + "]");
	  	
	  
	
	  	return buffer.toString();
	}
	
	/**
	 * Gives a compact form without labels, so each value is known only by its position. It
	 * includes the I/O counters, capacities, ratio, threshold and pool type, but not the per-kind
	 * extent counts.
	 */
	public String toSimpleString(){
		try{
			Thread.sleep(0,1);
		}catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		
	  	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
	  		
	  	StringBuffer buffer = new StringBuffer("NIPoolSampleResult: [");
	  	
	  	buffer.append("P" + poolNumber + ", ");
	  	buffer.append(sdf.format(new Date(getTime()))+", ");
	  	buffer.append(getSampleInterval() + ", ");
	  	buffer.append(bytesRead + ", ");
	  	buffer.append(bytesWritten + ", ");
	  	buffer.append(readOperations + ", ");
	  	buffer.append(writeOperations + ", ");
	  	buffer.append(readResponseTime + ", ");
	  	buffer.append(writeResponseTime + ", ");
	  	buffer.append(allocatedRealCapacity + ", ");
	  	buffer.append(totalRealCapacity + ", ");
	  	buffer.append(definedVolumeCapacity + ", ");
	  	buffer.append(overProvisionRatio + ", ");
	  	buffer.append(extentThreshold + ", ");
	  	// The pool type ends the list, so -1 shows here when no type was ever set.
	  	buffer.append(poolType + "]");
	  	
	
	  	return buffer.toString();
	}
}
