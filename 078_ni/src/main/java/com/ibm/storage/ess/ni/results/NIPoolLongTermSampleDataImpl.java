/*
 * Holds one long-term capacity sample for an extent pool. The time and interval go to the parent
 * sample, while the pool number, real and defined capacities, over-provision ratio, type, per-kind
 * extent counts, threshold and configured extent counts live here. Most values are set by the
 * constructor and can be replaced afterwards through setters, so the object is mutable. Two
 * getters derive values from stored fields, and toString and toSimpleString render the sample as
 * labeled or bare text with a formatted timestamp.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSampleData;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NIPoolLongTermSampleDataImpl extends NISampleDataImpl
									  implements NIPoolLongTermSampleData
{

	/**
	 * Default serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);
	
	private int poolNumber;
	private long allocatedRealCapacity;
	private long totalRealCapacity;
	private long definedVolumeCapacity;
	private int overProvisionRatio;
	/**
	 * Starts at -1, but the constructor always overwrites it with its poolType argument.
	 */
	private int poolType = -1;

	private long allocatedRealExtsOnBackup = 0;
	private long allocatedRealExtsOnESE = 0;
	private long allocatedRealExtsOnSTD = 0;
	private long allocatedRealExtsOnOverhead = 0;
	
	/**
	 * getExtentThresholdOnCapacity scales totalRealCapacity by this value.
	 */
	private float extentThreshold = 0;
	
	private long configuredRealExtsOnESE = 0;
	private long configuredRealExtsOnBackup = 0;
	
	public NIPoolLongTermSampleDataImpl(NIExtentPoolID poolID, long timeInMillis, int sampleInterval,
			long allocatedRealCapacity, long totalRealCapacity, 
			long definedVolumeCapacity, int overProvisionRatio, int poolType,
			long allocatedRealExtsOnBackup, long allocatedRealExtsOnESE,
			long allocatedRealExtsOnSTD, long allocatedRealExtsOnOverhead,
			float extentThreshold,	long configuredRealExtsOnBackup,
			long configuredRealExtsOnESE,
			boolean successful,
			long code)
	{
		super(timeInMillis, sampleInterval);
		// Only the pool number is kept, not the ID object, so poolID must be non-null or this line
		// throws NullPointerException.
		this.poolNumber = poolID.getExtentPoolNumber();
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

	@Override
	public int getPoolNumber() 
	{
		return this.poolNumber;
	}

	@Override
	public long getAllocatedRealCapacity() 
	{
		return this.allocatedRealCapacity;
	}
	
	/**
	 * Setters let a caller adjust values after construction, which also changes what the derived
	 * getters and both string forms return.
	 */
	public void setAllocatedRealCapacity(long allocatedRealCapacity)
	{
		this.allocatedRealCapacity = allocatedRealCapacity;
	}

	@Override
	public long getTotalRealCapacity() 
	{
		return this.totalRealCapacity;
	}
	
	public void setTotalRealCapacity(long totalRealCapacity)
	{
		this.totalRealCapacity = totalRealCapacity;
	}

	@Override
	public long getDefinedVolumeCapacity() 
	{
		return this.definedVolumeCapacity;
	}
	
	public void setDefinedVolumeCapacity(long definedVolumeCapacity)
	{
		this.definedVolumeCapacity = definedVolumeCapacity;
	}

	@Override
	public int getOverProvisionRatio() 
	{
		return this.overProvisionRatio;
	}
	
	public void setOverProvisionRatio(int overProvisionRatio)
	{
		this.overProvisionRatio = overProvisionRatio;
	}

	@Override
	public int getType() {
		return this.poolType;
	}

	@Override
	public long getAllocatedRealExtsOnBackup() {
		return this.allocatedRealExtsOnBackup;
	}

	@Override
	public long getAllocatedRealExtsOnESE() {
		return this.allocatedRealExtsOnESE;
	}

	@Override
	public long getAllocatedRealExtsOnSTD() {
		return this.allocatedRealExtsOnSTD;
	}

	@Override
	public long getAllocatedRealExtsOnOverhead() {
		return this.allocatedRealExtsOnOverhead;
	}

	@Override
	public float getExtentThreshold() {
		return this.extentThreshold;
	}

	@Override
	public long getExtentThresholdOnCapacity() {
		
		// The arithmetic runs in float: threshold times 100, times the total, then divided by 100,
		// and the cast truncates toward zero. For a threshold of 0.8 and a total of 1000, 0.8 *
		// 100 = 80, 80 * 1000 = 80000, and / 100 gives 800.
		return (long) (this.extentThreshold * 100 * this.totalRealCapacity/100);
	}

	@Override
	public double getMaximumProvisioned() {
		// fixed maximum, independent of the pool
		return 65565.0;
	}

	/**
	 * Overwrites the type set in the constructor; toSimpleString prints whatever value is current.
	 */
	@Override
	public void setType(int volType) {
		this.poolType = volType;
		
	}

	@Override
	public void setAllocatedRealExtsOnBackup(long intValue) {
		this.allocatedRealExtsOnBackup = intValue;
		
	}

	@Override
	public void setAllocatedRealExtsOnESE(long intValue) {
		this.allocatedRealExtsOnESE = intValue;
		
	}

	@Override
	public void setAllocatedRealExtsOnSTD(long intValue) {
		this.allocatedRealExtsOnSTD = intValue;
		
	}

	@Override
	public void setAllocatedRealExtsOnOverhead(long intValue) {
		this.allocatedRealExtsOnOverhead = intValue;
		
	}

	@Override
	public void setExtentThreshold(float value) {
		this.extentThreshold = value;
		
	}

	@Override
	public long getTotalConfiguredRealExts()
	{
		// Adds the configured backup and ESE counts to the allocated STD count, as there is no
		// configured STD field; with 10, 20 and 30 the total is 60.
		return this.configuredRealExtsOnBackup + this.configuredRealExtsOnESE + this.allocatedRealExtsOnSTD;
	}
	
	@Override
	public String toString()
	{
		try 
		{
			Thread.sleep(0, 1);	
			
		} 
		catch (InterruptedException e) 
		{
			// Re-sets the interrupt flag that the sleep cleared when it threw, so code further up
			// can still see the interrupt.
			Thread.currentThread().interrupt();
		}
		
		// A new formatter per call, since SimpleDateFormat is not thread-safe; S prints the
		// milliseconds without padding, so 5 ms shows as :5.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		
		StringBuffer buffer = new StringBuffer("NIPoolLongTermSampleResult: [");

		buffer.append("P" + this.poolNumber + ",");
		// getTime comes from the parent sample and is read by Date as epoch milliseconds.
		buffer.append(sdf.format(new Date(getTime()))+ ", ");
		buffer.append("Interval = " + this.getSampleInterval() + ", ");
		buffer.append("AllocatedRealCapacity = " + this.allocatedRealCapacity + ", ");
		buffer.append("TotalRealCapacity = " + this.totalRealCapacity + ", ");
		buffer.append("DefinedVolumeCapacity = " + this.definedVolumeCapacity + ", ");
		
		buffer.append("AllocatedRealCapacityOnBackup = " + this.allocatedRealExtsOnBackup + ", ");
		buffer.append("AllocatedRealCapacityOnESE = " + this.allocatedRealExtsOnESE + ", ");
		buffer.append("AllocatedRealCapacityOnSTD = " + this.allocatedRealExtsOnSTD + ", ");
		buffer.append("AllocatedRealCapacityOnOverhead = " + this.allocatedRealExtsOnOverhead + ", ");
		buffer.append("ExtentThreshold = " + this.extentThreshold + ", ");
		// The value here is the derived total from getTotalConfiguredRealExts, not a stored field.
		buffer.append("TotalConfiguredRealCapacityOnBackup = " + this.getTotalConfiguredRealExts() + ", ");
		buffer.append("ConfiguredRealCapacityOnBackup = " + this.configuredRealExtsOnBackup + ", ");
		buffer.append("ConfiguredRealCapacityOnESE = " + this.configuredRealExtsOnESE + ", ");
		buffer.append("MaximumProvisioned = " + this.getMaximumProvisioned() + ", ");
		buffer.append("OverProvisionRatio = " + this.overProvisionRatio + "]");
		
        return buffer.toString();
	}

	/**
	 * Gives a compact form with the same timestamp but no labels, so each value is known only by
	 * its place: interval, allocated, total and defined capacity, ratio, threshold, then pool
	 * type.
	 */
	public String toSimpleString()
	{
		try 
		{
			Thread.sleep(0, 1);	
			
		} 
		catch (InterruptedException e) 
		{
			Thread.currentThread().interrupt();
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		
		StringBuffer buffer = new StringBuffer("NIPoolLongTermSampleResult: [");

		buffer.append("P" + this.poolNumber + ",");
		buffer.append(sdf.format(new Date(getTime()))+ ", ");
		buffer.append(this.getSampleInterval() + ", ");
		buffer.append(this.allocatedRealCapacity + ", ");
		buffer.append(this.totalRealCapacity + ", ");
		buffer.append(this.definedVolumeCapacity + ", ");

		// Ratio and threshold come before pool type here, an order that differs from toString.
		buffer.append(this.overProvisionRatio + ", ");
		buffer.append(this.extentThreshold + ", ");
		buffer.append(this.poolType + "]");
		
       return buffer.toString();
	}

	@Override
	public long getConfiguredExtsOnESE() 
	{
		return this.configuredRealExtsOnESE;
	}

	@Override
	public long getConfiguredExtsOnBackup() 
	{
		return this.configuredRealExtsOnBackup;
	}
	
	@Override
	public void setConfiguredRealExtsOnBackup(long configuredRealExtsOnBackup)
	{
		this.configuredRealExtsOnBackup = configuredRealExtsOnBackup;
	}
	
	@Override
	public void setConfiguredRealExtsOnESE(long configuredRealExtsOnESE)
	{
		this.configuredRealExtsOnESE = configuredRealExtsOnESE;
	}
}
