/*
 * Holds one host's performance sample: six cumulative I/O counters narrowed to int at
 * construction, plus two capacity values kept as given. getMetricValue maps each MetricType to one
 * inherited Sample calculation fed from these counters and the sample interval. isSampleValid
 * rejects negative or non-numeric readings, and toString renders every field with the timestamp
 * formatted as a date. Time and interval live in Sample and are set once through super, and no
 * setters are shown, so a sample stays fixed after construction.
 */
package com.ibm.gem.cache.resource.performance;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class HostSample extends Sample implements Serializable{

	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	/**
	 * Identifier of the sampled host, stored as given and not examined by isSampleValid.
	 */
	private int hostID;
	
	// *************************************************************
	// Cumulative statistics                                       *
	// *************************************************************	
	private int bytesRead;
	/**
	 * These counters are int although the constructor accepts long values; the inherited toInt
	 * does the narrowing, so any range handling is whatever that helper applies.
	 */
	private int bytesWritten;
	private int readOperations;
	private int writeOperations;
	private int readResponseTime;
	private int writeResponseTime;


	// *************************************************************
	// Point in time statistics                                    *
	// *************************************************************

	private double allocatedRealCapacity;
	/**
	 * Capacities are doubles copied straight from the constructor; isSampleValid is the only place
	 * they are checked.
	 */
	private double totalRealCapacity;

	/**
	 * Takes long counters so callers can pass raw totals; time and interval go to Sample first,
	 * since Java requires the super call before any field assignment.
	 */
	public HostSample(int hostID, long time, int interval,
					  long bytesRead,  long bytesWritten,
					  long readOperations,  long writeOperations, 
					  long readResponseTime,  long writeResponseTime,
					  double allocatedRealCapacity,  double totalRealCapacity ) {

		super(time,interval);
		this.hostID = hostID;
		
		// Each long passes through toInt before storage, while the capacities below skip it
		// because they stay double.
		this.bytesRead = toInt(bytesRead);
		this.bytesWritten = toInt(bytesWritten);
		this.readOperations = toInt(readOperations);
		this.writeOperations = toInt(writeOperations);
		this.readResponseTime = toInt(readResponseTime);
		this.writeResponseTime = toInt(writeResponseTime);
		
		this.allocatedRealCapacity = allocatedRealCapacity;
		this.totalRealCapacity = totalRealCapacity;
	}

	/**
	 * @return the hostID
	 */
	public int getHostID() {
		return hostID;
	}

	/**
	 * @return the bytesRead
	 */
	public int getBytesRead() {
		return bytesRead;
	}

	/**
	 * @return the bytesWritten
	 */
	public int getBytesWritten() {
		return bytesWritten;
	}

	/**
	 * @return the readOperations
	 */
	public int getReadOperations() {
		return readOperations;
	}

	/**
	 * @return the writeOperations
	 */
	public int getWriteOperations() {
		return writeOperations;
	}

	/**
	 * @return the readResponseTime
	 */
	public int getReadResponseTime() {
		return readResponseTime;
	}

	/**
	 * @return the writeResponseTime
	 */
	public int getWriteResponseTime() {
		return writeResponseTime;
	}


	/**
	 * @return the allocatedRealCapacity
	 */
	public double getAllocatedRealCapacity() {
		return allocatedRealCapacity;
	}

	/**
	 * @return the totalRealCapacity
	 */
	public double getTotalRealCapacity() {
		return totalRealCapacity;
	}

	/**
	 * Starts from 0 and sets it in at most one case, so any MetricType without a case here yields
	 * 0.0; a null metricType throws NullPointerException from the switch.
	 */
	@Override
	public double getMetricValue(MetricType metricType) {
		double metricValue = 0;
		switch (metricType) {
			// The += on a zero start acts as plain assignment; the IOPS cases pass an operation
			// count together with getSampleInterval to calculateKIOPS.
			case iops_combined_read: 			metricValue+=calculateKIOPS(getReadOperations(),getSampleInterval());break;
			case iops_combined_write: 			metricValue+=calculateKIOPS(getWriteOperations(),getSampleInterval());break;
			// Total IOPS adds the two counts before the call, e.g. 300 reads and 200 writes give
			// calculateKIOPS(500, interval).
			case iops_combined_total: 			metricValue+=calculateKIOPS(getReadOperations()+getWriteOperations(), getSampleInterval());break;
			// Each response-time case pairs an operation count with its matching time total;
			// response_time_average sums both counts and both totals before a single call rather
			// than combining the per-kind results.
			case response_time_read:			metricValue+=calculateResponseTime(getReadOperations(),getReadResponseTime());break;
			case response_time_write:			metricValue+=calculateResponseTime(getWriteOperations(),getWriteResponseTime());break;
			case response_time_average:			metricValue+=calculateResponseTime (getReadOperations()+getWriteOperations(), getReadResponseTime()+getWriteResponseTime());break;
			case transfer_size_read:            metricValue+=calculateTransferSize(getBytesRead(), getReadOperations());break;
			case transfer_size_write: 			metricValue+=calculateTransferSize(getBytesWritten(), getWriteOperations());break;
			// The cast to long comes before the addition, so two large int byte counts add in long
			// arithmetic, e.g. 2,000,000,000 + 2,000,000,000 gives 4,000,000,000 instead of
			// wrapping negative.
			case transfer_size_average: 		metricValue+=calculateTransferSize ((long) getBytesRead()+getBytesWritten(), getReadOperations()+getWriteOperations());break;
			case bandwidth_read:				metricValue+=calculateBandwidth(getBytesRead(),getSampleInterval());break;
			case bandwidth_write: 				metricValue+=calculateBandwidth(getBytesWritten(),getSampleInterval());break;
			// Same widening as transfer_size_average, so the byte sum reaches calculateBandwidth
			// without int wraparound.
			case bandwidth_total: 				metricValue+=calculateBandwidth((long) getBytesRead()+getBytesWritten(), getSampleInterval());break;
			// Capacity cases return the stored point-in-time value directly, with no interval
			// involved.
			case capacity_allocated:			metricValue = this.getAllocatedRealCapacity();break;
			case capacity_total:				metricValue = this.getTotalRealCapacity();break;
		}	
		return metricValue;
	}
	
	@Override
	public boolean isSampleValid() {
		boolean bRet = true;
		// Capacities are tested as !(x >= 0) so NaN fails as well as negatives: NaN >= 0 is false,
		// whereas a plain x < 0 test would let NaN through.
		if(bytesRead < 0 || bytesWritten < 0 || 
		   readOperations < 0 || writeOperations < 0|| 
		   readResponseTime < 0 || writeResponseTime < 0 ||
		   !(allocatedRealCapacity >= 0) || !(totalRealCapacity >= 0))
			bRet = false;
		
		return bRet;
	}	


	@Override
	public String toString() {
		// sleep for 1ns before formatting
		try {
			Thread.sleep(0, 1);
		} catch (InterruptedException e) {
			// Restores the interrupt flag instead of swallowing it, so callers that later check
			// for interruption still see it.
			Thread.currentThread().interrupt();
		}
		// A new formatter per call means none is shared between threads; the single S prints
		// milliseconds without padding, e.g. 7 ms as 7 and 250 ms as 250.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		StringBuffer buffer = new StringBuffer("HostSample: [");
		buffer.append("hostID = " + hostID + ", ");
		// getTime() is passed as a number, which DateFormat.format treats as epoch milliseconds.
		buffer.append(sdf.format(getTime()) + ", ");
		buffer.append("Interval = " + getSampleInterval() + ", ");
		buffer.append("BytesRead = " + bytesRead + ", ");		
		buffer.append("BytesWritten = " + bytesWritten + ", ");
		buffer.append("ReadOperations = " + readOperations + ", ");
		buffer.append("WriteOperations = " + writeOperations + ", ");
		buffer.append("ReadResponseTime = " + readResponseTime + ", ");
		buffer.append("WriteResponseTime = " + writeResponseTime + ", ");
		buffer.append("AllocatedRealCapacity = " + allocatedRealCapacity + ", ");
		buffer.append("TotalRealCapacity = " + totalRealCapacity + "]");

		return buffer.toString();
	}	
}
