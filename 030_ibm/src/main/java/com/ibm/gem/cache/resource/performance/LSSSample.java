/*
 * Holds one LSS performance sample built either from explicit counters or from an
 * NILSSPerformanceSampleData record; the record-based constructor delegates to the explicit one
 * and then logs at debug level when checkLimits flags certain source values. Request counts are
 * kept per access kind (sequential, non-sequential, cache fast write), and getCombinedReadRequests
 * and getCombinedWriteRequests each sum one set of three. getMetricValue feeds those sums, the
 * byte totals and the accumulated times to inherited Sample calculations. isSampleValid checks
 * counters and capacities for negative or non-numeric values, and toString renders the fields with
 * a formatted timestamp.
 */
package com.ibm.gem.cache.resource.performance;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.performance.NILSSPerformanceSampleData;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class LSSSample extends Sample implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Used only by the record-based constructor for its limit message.
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();

	// *************************************************************
	// Cumulative statistics                                       *
	// *************************************************************
		
	private int lssID;

	/**
	 * Unlike the host sample's counters, these are stored as long with no narrowing, so the full
	 * source range is kept.
	 */
	private long sequentialReadRequests;
	private long sequentialWriteRequests;
	private long sequentialReadHits;
	private long nonSequentialReadRequests;
	private long nonSequentialWriteRequests;
	private long nonSequentialReadHits;
	private long cacheFastWriteReadRequests;
	private long cacheFastWriteRequests;
	private long cacheFastWriteReadHits;
		
	private int volumeNumber;
	private String volumeID;
	
	/**
	 * Byte totals are long, so the sums formed in getMetricValue stay in long arithmetic.
	 */
	private long bytesRead;
	private long bytesWritten;
	private int readOperations;
	private int writeOperations;
	/**
	 * Accumulated read and write times; the record-based constructor fills them from
	 * getAccumulatedReadTime and getAccumulatedWriteTime.
	 */
	private long readResponseTime;
	private long writeResponseTime;

	// *************************************************************
	// Point in time statistics                                    *
	// *************************************************************
	
	private double allocatedRealCapacity;
	private double totalRealCapacity;
	

	public long getSequentialReadRequests() {
		return sequentialReadRequests;
	}

	public long getSequentialWriteRequests() {
		return sequentialWriteRequests;
	}

	public long getSequentialReadHits() {
		return sequentialReadHits;
	}

	public long getNonSequentialReadRequests() {
		return nonSequentialReadRequests;
	}

	public long getNonSequentialWriteRequests() {
		return nonSequentialWriteRequests;
	}

	public long getNonSequentialReadHits() {
		return nonSequentialReadHits;
	}


	/**
	 * Parameters come as a triple per access kind (read requests, write requests, read hits), then
	 * bytes and accumulated times; each value is stored as given, with no range check here.
	 */
	public LSSSample(long time, int interval, 
					  long sequentialReadRequests,  long sequentialWriteRequests,
					  long sequentialReadHits                                   ,
					  long nonSequentialReadRequests,  long nonSequentialWriteRequests,
					  long nonSequentialReadHits                                ,
					  long cacheFastWriteReadRequests,  long cacheFastWriteRequests,
					  long cacheFastWriteReadHits                               ,
					  long bytesRead,  long bytesWritten,
					  long readResponseTime,  long writeResponseTime ){

		// Time and interval go to Sample before any counter is assigned, as Java requires the
		// super call to run first.
		super(time, interval);
				
		
		
		this.sequentialReadRequests = sequentialReadRequests;
		this.sequentialWriteRequests = sequentialWriteRequests;
		this.sequentialReadHits = sequentialReadHits;
		this.nonSequentialReadRequests = nonSequentialReadRequests;
		this.nonSequentialWriteRequests = nonSequentialWriteRequests;
		this.nonSequentialReadHits = nonSequentialReadHits;
		this.cacheFastWriteReadRequests = cacheFastWriteReadRequests;
		this.cacheFastWriteRequests = cacheFastWriteRequests;
		this.cacheFastWriteReadHits = cacheFastWriteReadHits;
		this.bytesRead = bytesRead;
		this.bytesWritten = bytesWritten;
		this.readResponseTime = readResponseTime;
		this.writeResponseTime = writeResponseTime;

		this.allocatedRealCapacity = allocatedRealCapacity;
		this.totalRealCapacity = totalRealCapacity;
	}

	/**
	 * Passes each getter of the source record to the matching parameter of the explicit
	 * constructor, which does all field assignment.
	 */
	public LSSSample(NILSSPerformanceSampleData niSample) {
		this (niSample.getTime(),
			  niSample.getSampleInterval(),
			  niSample.getSequentialReadRequests(),
			  niSample.getSequentialWriteRequests(),
			  niSample.getSequentialReadHits(),
			  niSample.getNonSequentialReadRequests(),
			  niSample.getNonSequentialWriteRequests(), 
			  niSample.getNonSequentialReadHits(), 
			  niSample.getCacheFastWriteReadRequests(), 
			  niSample.getCacheFastWriteRequests(), 
			  niSample.getCacheFastWriteReadHits(), 
			  niSample.getBytesRead(),
			  niSample.getBytesWritten(), 
			  niSample.getAccumulatedReadTime(), 
			  niSample.getAccumulatedWriteTime());

						
		// Runs after delegation, so the sample is fully built whatever the outcome; a flagged
		// value only produces a debug entry, the stored longs are unchanged and nothing is thrown.
		// Only six source values are checked: both byte totals, sequential read and write
		// requests, sequential read hits and non-sequential read hits.
		if (checkLimits(niSample.getBytesRead()) || checkLimits (niSample.getBytesWritten())
			|| checkLimits (niSample.getSequentialReadRequests()) || checkLimits (niSample.getSequentialWriteRequests())
			|| checkLimits (niSample.getSequentialReadHits()) || checkLimits (niSample.getNonSequentialReadHits())) {
			
			// The whole source record's toString is appended so the flagged value can be located
			// from the log alone.
			log.logDebug("New LSS", "LSSSample", "Value greater than integer maximum found in NILSSSampleData: " + niSample.toString());
		}
		
		
	}

	/**
	 * @return the lssID
	 */
	public int getLssID() {
		return lssID;
	}

	/**
	 * @return the bytesRead
	 */
	public long getBytesRead() {
		return bytesRead;
	}

	/**
	 * @return the bytesWritten
	 */
	public long getBytesWritten() {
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
	public long getReadResponseTime() {
		return readResponseTime;
	}

	/**
	 * @return the writeResponseTime
	 */
	public long getWriteResponseTime() {
		return writeResponseTime;
	}	
	
	/**
	 * Sums non-sequential, sequential and cache fast write read requests, e.g. 100, 40 and 10 give
	 * 150; all operands are long, so the sum is computed in long.
	 */
	public long getCombinedReadRequests() {
		return nonSequentialReadRequests + sequentialReadRequests + cacheFastWriteReadRequests;
	}
	
	/**
	 * Write-side counterpart built from the write request counter of each access kind, e.g. 50 +
	 * 20 + 30 = 100.
	 */
	public long getCombinedWriteRequests() {
		return nonSequentialWriteRequests + sequentialWriteRequests + cacheFastWriteRequests;		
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
	 * All counter-based metrics use the combined request sums rather than the int operation
	 * fields, so the three access kinds are always added together; a MetricType without a case
	 * returns 0.0.
	 */
	@Override
	public double getMetricValue(MetricType metricType) {
		double metricValue = 0;
		switch (metricType) {
			// Plain assignment here and += in later cases give the same result, because
			// metricValue starts at 0 and only one case runs.
			case iops_combined_read: 			metricValue = calculateKIOPS(getCombinedReadRequests(), getSampleInterval());break;
			case iops_combined_write: 			metricValue = calculateKIOPS(getCombinedWriteRequests(), getSampleInterval());break;
			// Total IOPS adds the two combined sums first, e.g. 150 reads and 100 writes pass 250
			// to calculateKIOPS.
			case iops_combined_total: 			metricValue+= calculateKIOPS (getCombinedReadRequests()+getCombinedWriteRequests(), getSampleInterval());break;
			case response_time_read:			metricValue+=calculateResponseTime (getCombinedReadRequests(),getReadResponseTime());break;
			case response_time_write:			metricValue+=calculateResponseTime(getCombinedWriteRequests(), getWriteResponseTime());break;
			// Both request sums and both accumulated times are added before a single call rather
			// than combining the separate read and write results.
			case response_time_average:			metricValue+=calculateResponseTime (getCombinedReadRequests()+getCombinedWriteRequests(), getReadResponseTime()+getWriteResponseTime());break;
			case transfer_size_read:            metricValue+=calculateTransferSize(getBytesRead(), getCombinedReadRequests());break;
			case transfer_size_write: 			metricValue+=calculateTransferSize(getBytesWritten(), getCombinedWriteRequests());break;
			// Bytes and request sums are already long, so these additions need no cast.
			case transfer_size_average: 		metricValue+=calculateTransferSize (getBytesRead()+getBytesWritten(), getCombinedReadRequests()+getCombinedWriteRequests());break;
			case bandwidth_read: 				metricValue+=calculateBandwidth(getBytesRead(),getSampleInterval());break;
			case bandwidth_write: 				metricValue+=calculateBandwidth(getBytesWritten(),getSampleInterval());break;
			case bandwidth_total: 				metricValue+=calculateBandwidth(getBytesRead()+getBytesWritten(), getSampleInterval());break;
			// Capacity cases return the stored value as is, independent of the interval or any
			// counter.
			case capacity_allocated:	metricValue = this.getAllocatedRealCapacity();break;
			case capacity_total:		metricValue = this.getTotalRealCapacity();break;
		}	
		return metricValue;
	}


	@Override
	public boolean isSampleValid() {
		boolean bRet = true;
				
		// The !(x >= 0) form makes a NaN capacity fail the check as well as a negative one, since
		// every comparison with NaN is false.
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
			// Re-sets the interrupt flag so an interruption during the sleep is not lost for the
			// caller.
			Thread.currentThread().interrupt();
		}
		// A fresh formatter per call keeps formatters unshared between threads; the pattern prints
		// milliseconds after the seconds without zero padding.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		StringBuffer buffer = new StringBuffer("LSSSample: [");
		buffer.append("lssID = " + lssID + ", ");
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
