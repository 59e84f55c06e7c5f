/*
 * Holds one system-wide performance sample for a storage image and turns it into metric values.
 * The sample covers sequential, non-sequential and cache-fast-write request counts, hits,
 * accumulated times, bytes, capacity, power, temperature, host and PPRC port figures, and CKD and
 * FB capacity and extent figures. Samples come from explicit arguments, from an NISystemSampleData
 * with full counters, or from an NISystemLongTermSampleData with capacity and extents only; the NI
 * paths take the serial from StorageImage.getSerial. The instance getMetricValue maps a
 * Sample.MetricType to a figure for this one sample, while the static getMetricValue first sums a
 * list of samples and then derives rates from the totals and means from the sample count. Both
 * paths use calculation helpers inherited from Sample and put 60000 in place of a zero interval;
 * the average CKD and FB capacities come only from their setters.
 */
package com.ibm.gem.cache.resource.performance;

import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

/**
 * The class keeps no state beyond the fields below and what Sample holds; each metric case in the
 * two getMetricValue methods reads only these fields, directly or through their getters.
 */
public class SystemSample extends Sample implements Serializable {
	/**
	 * Fixed at 1L, so a serialized sample is matched to this class by this value alone; a
	 * different value makes samples serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private static final boolean DEBUG = false;
	
	/**
	 * The storage image serial, produced by StorageImage.getSerial in both NI constructors and
	 * written first by toString and toSimpleString.
	 */
	private String systemSerial;

	//Total requests by I/O type.
	private long sequentialReadRequests;
	/**
	 * These are raw per-interval counters; the combined getters add the sequential, non-sequential
	 * and cache-fast-write parts, so a change to any of them moves IOPS, response time, transfer
	 * size and cache percentages together.
	 */
	private long sequentialWriteRequests;
	private long sequentialReadHits;
	
	private long nonSequentialReadRequests;
	private long nonSequentialWriteRequests;
	private long nonSequentialReadHits;
	
	/**
	 * Cache-fast-write reads count in the combined read total and cache-fast-write requests in the
	 * combined write total, and their read hits add to the cache_hits_read numerator.
	 */
	private long cacheFastWriteReadRequests;
	private long cacheFastWriteRequests;
	private long cacheFastWriteReadHits;
	/**
	 * The numerator of cache_delays_write, which is taken against all combined requests, reads as
	 * well as writes, and not against writes alone.
	 */
	private long nvsSpaceDelayingDFW;
	
	//Elapsed Time
	private long accumulatedReadTime;
	/**
	 * Each time total is paired with the matching combined request count in the response_time
	 * metrics; the average case adds both times and both counts before the helper call.
	 */
	private long accumulatedWriteTime;
	
	//Bytes
	private long bytesRead;
	/**
	 * Byte totals feed bandwidth, measured against the interval, and transfer size, measured
	 * against combined requests.
	 */
	private long bytesWritten;
	
	//Storage
	private long allocatedRealCapacity;
	/**
	 * This overall pair is the only data the five-argument constructor fills besides serial, time
	 * and interval.
	 */
	private long totalRealCapacity;
	
	//Physical
	private int powerUsage;
	/**
	 * Both are ints; the list path also sums them in int before casting to double for the mean.
	 */
	private int averageTemperature;
	
	//port specific data
	private int portSampleInterval;

	/**
	 * Only the full constructor sets the host and PPRC port figures, so samples from the
	 * five-argument or long-term constructor carry zero here.
	 */
	private long portHostReadOperations;
	private long portHostWriteOperations;
	private long portHostAccumulatedReadTime;
	private long portHostAccumulatedWriteTime;
	private long portHostBytesRead;
	private long portHostBytesWritten;
	
	private long portPPRCSendOperations;
	private long portPPRCReceiveOperations;
	private long portPPRCAccumulatedSendTime;
	private long portPPRCAccumulatedReceiveTime;
	private long portPPRCBytesSent;
	private long portPPRCBytesReceived;
	
	/**
	 * CKD and FB figures are filled by both NI constructors and by the full one; the five-argument
	 * constructor leaves every one of them at zero.
	 */
	private long ckdAllocatedRealCapacity;
	private long ckdTotalRealCapacity;
	private long ckdRealExtsOnBackup;
	private long ckdRealExtsOnESE;
	private long ckdRealExtsOnSTD;
	private long ckdRealExtsOnVrs;
    private long ckdProvisionedExtsOnESE;
    private long ckdProvisionedExtsOnBackup;
    private long ckdTotalProvisionedExts;
    /**
     * Unlike the other extent figures this is a double. It is copied as is in the single-sample
     * path and summed as a double over a list.
     */
    private double ckdMaximumProvisionedExts;
	private long fbAllocatedRealCapacity;
	private long fbTotalRealCapacity;
	private long fbRealExtsOnBackup;
	private long fbRealExtsOnESE;
	private long fbRealExtsOnSTD;
	private long fbRealExtsOnVrs;
	private long fbProvisionedExtsOnESE;
    private long fbProvisionedExtsOnBackup;
    private long fbTotalProvisionedExts;
    /**
     * A double, like its CKD counterpart, and summed as a double in the same way over a list.
     */
    private double fbMaximumProvisionedExts;
	/**
	 * No constructor sets either average, so both stay 0.0 until setAverageFBCapacity or
	 * setAverageCKDCapacity is called, and the two used_used_average metrics return whatever was
	 * set.
	 */
	private double averageFBCapacity;
    private double averageCKDCapacity;

	/**
	 * Capacity-only sample: every counter, port, CKD, FB and average field keeps its default of
	 * zero, so its rate and ratio metrics are computed from zero counts.
	 */
	public SystemSample(String systemSerial, long time, int sampleInterval, long allocatedCapacity, long totalCapacity) {
		super(time,sampleInterval);
		this.systemSerial = systemSerial;
		this.allocatedRealCapacity = allocatedCapacity;
		this.totalRealCapacity = totalCapacity;
	}
	
	/**
	 * Copies each argument into the field of the same name, with nothing derived or checked. Many
	 * neighbouring parameters share the type long, so a swapped argument compiles silently;
	 * callers, including the NI constructor below, must keep this exact order.
	 */
	public SystemSample(String systemSerial, long time,int sampleInterval,
			long sequentialReadRequests, long sequentialWriteRequests, long sequentialReadHits,
			long nonSequentialReadRequests,	long nonSequentialWriteRequests, long nonSequentialReadHits, 
			long cacheFastWriteReadRequests, long cacheFastWriteRequests, long cacheFastWriteReadHits, 
			long nvsSpaceDelayingDFW, long accumulatedReadTime, long accumulatedWriteTime, 
			long bytesRead, long bytesWritten,	long allocatedRealCapacity,	long totalRealCapacity, 
			int powerUsage, int averageTemperature, int portSampleInterval,
			long portHostReadOperations, long portHostWriteOperations,
			long portHostAccumulatedReadTime, long portHostAccumulatedWriteTime,
			long portHostBytesRead, long portHostBytesWritten,
			long portPPRCSendOperations, long portPPRCReceiveOperations,
			long portPPRCAccumulatedSendTime, long portPPRCAccumulatedReceiveTime,
			long portPPRCBytesSent, long portPPRCBytesReceived, long ckdAllocatedRealCapacity,
            long ckdTotalRealCapacity, long ckdRealExtsOnBackup, long ckdRealExtsOnESE, long ckdRealExtsOnSTD,
            long ckdRealExtsOnVrs, long ckdProvisionedExtsOnESE, long ckdProvisionedExtsOnBackup,
            long ckdTotalProvisionedExts, double ckdMaximumProvisionedExts, long fbAllocatedRealCapacity,
            long fbTotalRealCapacity, long fbRealExtsOnBackup, long fbRealExtsOnESE, long fbRealExtsOnSTD,
            long fbRealExtsOnVrs, long fbProvisionedExtsOnESE, long fbProvisionedExtsOnBackup,
            long fbTotalProvisionedExts, double fbMaximumProvisionedExts) {
		// Time and interval are held by Sample; getSampleInterval later returns the interval
		// passed here, and the metric code treats 0 as 60000.
		super(time,sampleInterval);
		this.systemSerial = systemSerial;

		this.sequentialReadRequests = sequentialReadRequests;
		this.sequentialWriteRequests = sequentialWriteRequests;
		this.sequentialReadHits = sequentialReadHits;
		
		this.nonSequentialReadRequests = nonSequentialReadRequests;
		this.nonSequentialWriteRequests = nonSequentialWriteRequests;
		this.nonSequentialReadHits = nonSequentialReadHits;
		
		this.cacheFastWriteReadRequests = cacheFastWriteReadRequests;
		this.cacheFastWriteRequests = cacheFastWriteRequests;
		this.cacheFastWriteReadHits = cacheFastWriteReadHits;
		this.nvsSpaceDelayingDFW = nvsSpaceDelayingDFW;
		
		this.accumulatedReadTime = accumulatedReadTime;
		this.accumulatedWriteTime = accumulatedWriteTime;
		
		this.bytesRead = bytesRead;
		this.bytesWritten = bytesWritten;
		
		this.allocatedRealCapacity = allocatedRealCapacity;
		this.totalRealCapacity = totalRealCapacity;
		
		this.powerUsage = powerUsage;
		this.averageTemperature = averageTemperature;
				
		this.portSampleInterval = portSampleInterval;
		
		this.portHostReadOperations = portHostReadOperations;
		this.portHostWriteOperations = portHostWriteOperations;
		this.portHostAccumulatedReadTime = portHostAccumulatedReadTime;
		this.portHostAccumulatedWriteTime = portHostAccumulatedWriteTime;
		this.portHostBytesRead = portHostBytesRead;
		this.portHostBytesWritten = portHostBytesWritten;
		
		this.portPPRCSendOperations = portPPRCSendOperations;
		this.portPPRCReceiveOperations = portPPRCReceiveOperations;
		this.portPPRCAccumulatedSendTime = portPPRCAccumulatedSendTime ;
		this.portPPRCAccumulatedReceiveTime = portPPRCAccumulatedReceiveTime;
		this.portPPRCBytesSent = portPPRCBytesSent;
		this.portPPRCBytesReceived = portPPRCBytesReceived;
		
        this.ckdAllocatedRealCapacity = ckdAllocatedRealCapacity;
        this.ckdTotalRealCapacity = ckdTotalRealCapacity;
        this.ckdRealExtsOnBackup = ckdRealExtsOnBackup;
        this.ckdRealExtsOnESE = ckdRealExtsOnESE;
        this.ckdRealExtsOnSTD = ckdRealExtsOnSTD;
        this.ckdRealExtsOnVrs = ckdRealExtsOnVrs;
        this.ckdProvisionedExtsOnESE = ckdProvisionedExtsOnESE;
        this.ckdProvisionedExtsOnBackup = ckdProvisionedExtsOnBackup;
        this.ckdTotalProvisionedExts = ckdTotalProvisionedExts;
        this.ckdMaximumProvisionedExts = ckdMaximumProvisionedExts;
        this.fbAllocatedRealCapacity = fbAllocatedRealCapacity;
        this.fbTotalRealCapacity = fbTotalRealCapacity;
        this.fbRealExtsOnBackup = fbRealExtsOnBackup;
        this.fbRealExtsOnESE = fbRealExtsOnESE;
        this.fbRealExtsOnSTD = fbRealExtsOnSTD;
        this.fbRealExtsOnVrs = fbRealExtsOnVrs;
        this.fbProvisionedExtsOnESE = fbProvisionedExtsOnESE;
        this.fbProvisionedExtsOnBackup = fbProvisionedExtsOnBackup;
        this.fbTotalProvisionedExts = fbTotalProvisionedExts;
        this.fbMaximumProvisionedExts = fbMaximumProvisionedExts;
	}
	
	/**
	 * Maps NISystemSampleData getters onto the full constructor by position. The OnOverhead
	 * getters feed the Vrs fields and the Configured getters feed the Provisioned fields. The
	 * single getMaximumProvisioned value is passed for both the CKD and the FB maximum, so the two
	 * maxima of such a sample are equal.
	 */
	public SystemSample(NIESSID essID, NISystemSampleData niSample) {
		this(StorageImage.getSerial(essID), niSample.getTime(), niSample.getSampleInterval(),
				niSample.getSequentialReadRequests(),niSample.getSequentialWriteRequests(),niSample.getSequentialReadHits(),
				niSample.getNonSequentialReadRequests(),niSample.getNonSequentialWriteRequests(),niSample.getNonSequentialReadHits(),
				niSample.getCacheFastWriteReadRequests(),niSample.getCacheFastWriteRequests(),niSample.getCacheFastWriteReadHits(),
				niSample.getNVSSpaceDelayingDFW(),niSample.getAccumulatedReadTime(),niSample.getAccumulatedWriteTime(),
				niSample.getBytesRead(),niSample.getBytesWritten(),niSample.getAllocatedRealCapacity(),
				niSample.getTotalRealCapacity(),niSample.getPowerUsage(),niSample.getAverageTemperature(),niSample.getPortSampleInterval(),
				niSample.getPortHostReadOperations(),niSample.getPortHostWriteOperations(),niSample.getPortHostAccumulatedReadTime(),niSample.getPortHostAccumulatedWriteTime(),
				niSample.getPortHostBytesRead(),niSample.getPortHostBytesWritten(),niSample.getPortPPRCSendOperations(), niSample.getPortPPRCReceiveOperations(),
				niSample.getPortPPRCAccumulatedSendTime(),niSample.getPortPPRCAccumulatedReceiveTime(),niSample.getPortPPRCBytesSent(),niSample.getPortPPRCBytesReceived(),
				niSample.getCKDAllocatedRealCapacity(),niSample.getCKDTotalRealCapacity(),niSample.getCKDAllocatedRealExtsOnBackup(),niSample.getCKDAllocatedRealExtsOnESE(),
				niSample.getCKDAllocatedRealExtsOnSTD(),niSample.getCKDAllocatedRealExtsOnOverhead(),niSample.getCKDConfiguredRealExtsOnESE(),
                niSample.getCKDConfiguredRealExtsOnBackup(),niSample.getCKDTotalConfiguredRealExts(),
                niSample.getMaximumProvisioned(),
				niSample.getFBAllocatedRealCapacity(),niSample.getFBTotalRealCapacity(),niSample.getFBAllocatedRealExtsOnBackup(),
				niSample.getFBAllocatedRealExtsOnESE(),niSample.getFBAllocatedRealExtsOnSTD(),niSample.getFBAllocatedRealExtsOnOverhead(),
				niSample.getFBConfiguredRealExtsOnESE(), 	niSample.getFBConfiguredRealExtsOnBackup(),
				niSample.getFBTotalConfiguredRealExts(), 
				niSample.getMaximumProvisioned());
	}
	
	/**
	 * Fills only serial, time, interval and the CKD and FB capacity and extent fields. Every other field
	 * keeps its default, so I/O, byte, port, power and overall capacity values read as zero.
	 */
	public SystemSample(NIESSID essID, NISystemLongTermSampleData niSample) {
		super(niSample.getTime(),niSample.getSampleInterval());
		this.systemSerial = StorageImage.getSerial(essID);
		this.ckdAllocatedRealCapacity = niSample.getCKDAllocatedRealCapacity();
		this.ckdTotalRealCapacity = niSample.getCKDTotalRealCapacity();
		this.ckdRealExtsOnBackup = niSample.getCKDAllocatedRealExtsOnBackup();
		this.ckdRealExtsOnESE = niSample.getCKDAllocatedRealExtsOnESE();
		this.ckdRealExtsOnSTD = niSample.getCKDAllocatedRealExtsOnSTD();
		// The overhead extent count is stored in the Vrs field, the same mapping the other NI
		// constructor uses.
		this.ckdRealExtsOnVrs = niSample.getCKDAllocatedRealExtsOnOverhead();
		this.ckdProvisionedExtsOnESE = niSample.getCKDConfiguredRealExtsOnESE();
		this.ckdProvisionedExtsOnBackup = niSample.getCKDConfiguredRealExtsOnBackup();
		this.ckdTotalProvisionedExts = niSample.getCKDTotalConfiguredRealExts();
		// Both maxima again take the same getMaximumProvisioned value, so for a long-term sample
		// the CKD and FB provisioned_maximum metrics agree.
		this.ckdMaximumProvisionedExts = niSample.getMaximumProvisioned();
		this.fbAllocatedRealCapacity = niSample.getFBAllocatedRealCapacity();
		this.fbTotalRealCapacity = niSample.getFBTotalRealCapacity();
		this.fbRealExtsOnBackup = niSample.getFBAllocatedRealExtsOnBackup();
		this.fbRealExtsOnESE = niSample.getFBAllocatedRealExtsOnESE();
		this.fbRealExtsOnSTD = niSample.getFBAllocatedRealExtsOnSTD();
		this.fbRealExtsOnVrs = niSample.getFBAllocatedRealExtsOnOverhead();
		this.fbProvisionedExtsOnESE = niSample.getFBConfiguredRealExtsOnESE();
		this.fbProvisionedExtsOnBackup = niSample.getFBConfiguredRealExtsOnBackup();
		this.fbTotalProvisionedExts = niSample.getFBTotalConfiguredRealExts();
		this.fbMaximumProvisionedExts = niSample.getMaximumProvisioned();
	}

	public String getSystemSerial() {
		return systemSerial;
	}

	public long getNonSequentialReadRequests() {
		return nonSequentialReadRequests;
	}

	public long getNonSequentialWriteRequests() {
		return nonSequentialWriteRequests;
	}

	/**
	 * Read plus write only; unlike getCombinedTotalRequests it leaves out the cache-fast-write
	 * requests.
	 */
	public long getNonSequentialTotalRequests() {
		return nonSequentialReadRequests+nonSequentialWriteRequests;
	}
	
	public long getNonSequentialReadHits() {
		return nonSequentialReadHits;
	}

	public long getSequentialReadRequests() {
		return sequentialReadRequests;
	}

	public long getSequentialWriteRequests() {
		return sequentialWriteRequests;
	}

	public long getSequentialTotalRequests() {
		return sequentialReadRequests+sequentialWriteRequests;
	}
	
	public long getSequentialReadHits() {
		return sequentialReadHits;
	}

	public long getCacheFastWriteReadRequests() {
		return cacheFastWriteReadRequests;
	}

	public long getCacheFastWriteRequests() {
		return cacheFastWriteRequests;
	}

	public long getCacheFastWriteReadHits() {
		return cacheFastWriteReadHits;
	}

	public long getNVSSpaceDelayingDFW() {
		return nvsSpaceDelayingDFW;
	}
	
	/**
	 * Sums the three read counters, e.g. 100 non-sequential + 40 sequential + 10 cache-fast-write
	 * = 150. This is the denominator for read response time, read transfer size and
	 * cache_hits_read, and the count behind read IOPS.
	 */
	public long getCombinedReadRequests() {
		return nonSequentialReadRequests+sequentialReadRequests+cacheFastWriteReadRequests;
	}
	
	/**
	 * Write counterpart of the combined read total, e.g. 30 non-sequential + 15 sequential + 5
	 * cache-fast-write = 50 writes.
	 */
	public long getCombinedWriteRequests() {
		return nonSequentialWriteRequests+sequentialWriteRequests+cacheFastWriteRequests;
	}
	
	/**
	 * Calls both combined getters, so it equals all six request counters added together, e.g. 150
	 * + 50 = 200.
	 */
	public long getCombinedTotalRequests() {
		return getCombinedReadRequests()+getCombinedWriteRequests();
	}
	
	public long getBytesRead() {
		return bytesRead;
	}

	public long getBytesWritten() {
		return bytesWritten;
	}
	
	/**
	 * Plain long sum of the two byte counters; the metric code adds them itself rather than
	 * calling this getter.
	 */
	public long getTotalBytes() {
		return bytesRead+bytesWritten;
	}

	public long getAccumulatedReadTime() {
		return accumulatedReadTime;
	}

	public long getAccumulatedWriteTime() {
		return accumulatedWriteTime;
	}
	
	/**
	 * Total busy time over reads and writes, the same sum used by response_time_average.
	 */
	public long getAccumulatedTotalTime() {
		return accumulatedReadTime+accumulatedWriteTime;
	}

	public long getAllocatedRealCapacity() {
		return allocatedRealCapacity;
	}

	public long getTotalRealCapacity() {
		return totalRealCapacity;
	}

	public int getPowerUsage() {
		return powerUsage;
	}

	public int getAverageTemperature() {
		return averageTemperature;
	}
	
	public int getPortSampleInterval() {
		return portSampleInterval;
	}

	public long getPortHostReadOperations() {
		return portHostReadOperations;
	}

	public long getPortHostWriteOperations() {
		return portHostWriteOperations;
	}
	
	/**
	 * Host port totals add read and write operations, times and bytes pairwise in the same way as
	 * the system-level totals.
	 */
	public long getPortHostTotalOperations() {
		return portHostReadOperations+portHostWriteOperations;
	}

	public long getPortHostAccumulatedReadTime() {
		return portHostAccumulatedReadTime;
	}

	public long getPortHostAccumulatedWriteTime() {
		return portHostAccumulatedWriteTime;
	}
	
	public long getPortHostAccumulatedTotalTime() {
		return portHostAccumulatedReadTime+portHostAccumulatedWriteTime;
	}

	public long getPortHostBytesRead() {
		return portHostBytesRead;
	}

	public long getPortHostBytesWritten() {
		return portHostBytesWritten;
	}
	
	public long getPortHostTotalBytes() {
		return portHostBytesRead+portHostBytesWritten;
	}

	public long getPortPPRCSendOperations() {
		return portPPRCSendOperations;
	}

	public long getPortPPRCReceiveOperations() {
		return portPPRCReceiveOperations;
	}
	
	/**
	 * PPRC totals add the send and receive sides, operations, times and bytes alike.
	 */
	public long getPortPPRCTotalOperations() {
		return portPPRCSendOperations+portPPRCReceiveOperations;
	}

	public long getPortPPRCAccumulatedSendTime() {
		return portPPRCAccumulatedSendTime;
	}

	public long getPortPPRCAccumulatedReceiveTime() {
		return portPPRCAccumulatedReceiveTime;
	}

	public long getPortPPRCAccumulatedTotalTime() {
		return portPPRCAccumulatedSendTime+portPPRCAccumulatedReceiveTime;
	}
	
	public long getPortPPRCBytesSent() {
		return portPPRCBytesSent;
	}

	public long getPortPPRCBytesReceived() {
		return portPPRCBytesReceived;
	}
	
	public long getPortPPRCTotalBytes() {
		return portPPRCBytesSent+portPPRCBytesReceived;
	}
	
	public long getCkdAllocatedRealCapacity() {
		return ckdAllocatedRealCapacity;
	}

	public long getCkdTotalRealCapacity() {
		return ckdTotalRealCapacity;
	}
	
	public long getCkdRealExtsOnBackup() {
		return ckdRealExtsOnBackup;
	}

	public long getCkdRealExtsOnESE() {
		return ckdRealExtsOnESE;
	}
	
	public long getCkdRealExtsOnSTD() {
		return ckdRealExtsOnSTD;
	}

	public long getCkdRealExtsOnVrs() {
		return ckdRealExtsOnVrs;
	}
	
	public long getFbAllocatedRealCapacity() {
		return fbAllocatedRealCapacity;
	}

	public long getFbTotalRealCapacity() {
		return fbTotalRealCapacity;
	}
	
	public long getFbRealExtsOnBackup() {
		return fbRealExtsOnBackup;
	}

	public long getFbRealExtsOnESE() {
		return fbRealExtsOnESE;
	}
	
	public long getFbRealExtsOnSTD() {
		return fbRealExtsOnSTD;
	}

	public long getFbRealExtsOnVrs() {
		return fbRealExtsOnVrs;
	}
	
	public long getCkdProvisionedExtsOnESE() {
		return ckdProvisionedExtsOnESE;
	}
	
	public long getCkdProvisionedExtsOnBackup() {
		return ckdProvisionedExtsOnBackup;
	}
	
	public long getCkdTotalProvisionedExts() {
		return ckdTotalProvisionedExts;
	}
	
	public long getFbProvisionedExtsOnESE() {
		return fbProvisionedExtsOnESE;
	}
	
	public long getFbProvisionedExtsOnBackup() {
		return fbProvisionedExtsOnBackup;
	}
	
	public long getFbTotalProvisionedExts() {
		return fbTotalProvisionedExts;
	}

	public double getCkdMaximumProvisionedExts() {
		return ckdMaximumProvisionedExts;
	}

	public double getFbMaximumProvisionedExts() {
		return fbMaximumProvisionedExts;
	}

	public double getAverageFBCapacity() {
		return averageFBCapacity;
	}

	/**
	 * The only way to give averageFBCapacity a value; it must be called before
	 * used_used_average_fb_capacity4 is read, or that metric returns 0.
	 */
	public void setAverageFBCapacity(double averageFBCapacity) {
		this.averageFBCapacity = averageFBCapacity;
	}

	public double getAverageCKDCapacity() {
		return averageCKDCapacity;
	}

	/**
	 * Counterpart for CKD: until called, used_used_average_ckd_capacity4 returns 0 for this sample
	 * and adds 0 to a list's sum.
	 */
	public void setAverageCKDCapacity(double averageCKDCapacity) {
		this.averageCKDCapacity = averageCKDCapacity;
	}
	
	/**
	 * Computes one metric from this sample alone. Rate cases hand a count and the interval to the
	 * inherited helpers. Percentages are computed inline. Capacity, power, temperature and extent
	 * cases return the stored figure unchanged. A metric type with no case falls to default and
	 * yields 0.
	 */
	@Override
	public double getMetricValue(Sample.MetricType metricType){
		double metricValue=0;
		int sampleInterval = this.getSampleInterval();
		// A zero interval becomes 60000, marked here as milliseconds, so the rate helpers never
		// receive zero. For example, 1200 combined reads in a sample with interval 0 are rated as
		// if spread over 60000.
		if (sampleInterval == 0) {
		    sampleInterval = 60000; // milli secs
		}
		switch (metricType) {
		case iops_sequential_read:
		    metricValue = calculateKIOPS(getSequentialReadRequests(),sampleInterval);
			break;
		case iops_sequential_write:
            metricValue = calculateKIOPS(getSequentialWriteRequests(),sampleInterval);
		    break;
		case iops_sequential_total:
		    metricValue = calculateKIOPS(getSequentialReadRequests()+getSequentialWriteRequests(),sampleInterval);
		    break;
		case iops_nonsequential_read:
		    metricValue = calculateKIOPS(getNonSequentialReadRequests(),sampleInterval);
			break;
		case iops_nonsequential_write:
            metricValue = calculateKIOPS(getNonSequentialWriteRequests(),sampleInterval);
		    break;
		case iops_nonsequential_total:
	        metricValue = calculateKIOPS(getNonSequentialReadRequests()+getNonSequentialWriteRequests(),sampleInterval);
		    break;
		case iops_combined_read:
            metricValue = calculateKIOPS(getCombinedReadRequests(),sampleInterval);
			break;
		case iops_combined_write:
            metricValue = calculateKIOPS(getCombinedWriteRequests(),sampleInterval);
		    break;
		case iops_combined_total:
            metricValue = calculateKIOPS(getCombinedReadRequests()+getCombinedWriteRequests(),sampleInterval);
		    break;
		// Response times pair combined counts with accumulated times. The average case sums both
		// before one helper call, so it is weighted by request count rather than being the mean of
		// the read and write results.
		case response_time_read:
		    metricValue = calculateResponseTime(getCombinedReadRequests(),getAccumulatedReadTime());
			break;
		case response_time_write:
            metricValue = calculateResponseTime(getCombinedWriteRequests(),getAccumulatedWriteTime());
		    break;
		case response_time_average:
            metricValue = calculateResponseTime(getCombinedReadRequests()+getCombinedWriteRequests(),getAccumulatedReadTime()+getAccumulatedWriteTime());
		    break;
		// Transfer size passes bytes first and combined requests second, using the same combined
		// counts as the IOPS and response time cases.
		case transfer_size_read:
		    metricValue = calculateTransferSize(getBytesRead(),getCombinedReadRequests());
			break;
		case transfer_size_write:
		    metricValue = calculateTransferSize(getBytesWritten(),getCombinedWriteRequests());
		    break;
		case transfer_size_average:
            metricValue = calculateTransferSize(getBytesRead()+getBytesWritten(),getCombinedReadRequests()+getCombinedWriteRequests());
		    break;
		// Bandwidth passes bytes and the interval, after the zero-interval fallback above, to the
		// inherited helper.
		case bandwidth_read:
            metricValue = calculateBandwidth(getBytesRead(),sampleInterval);
			break;
		case bandwidth_write:
            metricValue = calculateBandwidth(getBytesWritten(),sampleInterval);
		    break;
		case bandwidth_total:
            metricValue = calculateBandwidth(getBytesRead()+getBytesWritten(),sampleInterval);
		    break;
		// Hits from all three read kinds as a rounded percentage of combined reads. 45 hits over
		// 60 reads gives 45*100.00/60 = 75.0, so 75. One hit over 3 reads gives 33.33, so 33. When
		// hits or requests are zero or negative the guard skips the division and the result stays
		// 0.
		case cache_hits_read:
		    long readHits = getSequentialReadHits()+getNonSequentialReadHits()+getCacheFastWriteReadHits();
		    long readRequests = getCombinedReadRequests();
		    if ( (readHits > 0) && (readRequests > 0) ) {
	            metricValue = Math.round(readHits*100.00/readRequests);
		    }
			break;
		// Delays are measured against reads and writes together. Five delays over 150 reads and 50
		// writes give 5*100.00/200 = 2.5, which Math.round turns into 3.
		case cache_delays_write:
		    long delays = getNVSSpaceDelayingDFW();
		    long requests = getCombinedReadRequests()+getCombinedWriteRequests();
            if ( (delays > 0) && (requests > 0) ) {
                metricValue = Math.round(delays*100.00/requests);
            }
		    break;
		// From here on, capacity-type cases return the stored value as it is, with no use of the
		// interval.
		case capacity_allocated:
			metricValue = getAllocatedRealCapacity();
			break;
		case capacity_total:
		    metricValue = getTotalRealCapacity();
		    break;
		case power_total:
			metricValue = getPowerUsage();
			break;
		case temperature_total:
		    metricValue = getAverageTemperature();
		    break;
		case used_usable_ckd_capacity1:
		    metricValue = getCkdTotalRealCapacity();
		    break;
		case used_used_ckd_capacity3:
		    metricValue = getCkdAllocatedRealCapacity();
		    break;
		// Returns the value supplied through setAverageCKDCapacity, or 0 if none was set.
		case used_used_average_ckd_capacity4:
		    metricValue = this.getAverageCKDCapacity();
		    break;
        case used_provisioned_ckd_capacity5:
            metricValue = getCkdTotalProvisionedExts();
            break;
        case used_by_vol_type_provisioned_sfg_ckd_capacity4:
            metricValue = getCkdRealExtsOnBackup();
            break;
        case used_by_vol_type_provisioned_ese_ckd_capacity3:
            metricValue = getCkdRealExtsOnESE();
            break;
        case used_by_vol_type_provisioned_standard_ckd_capacity6:
            metricValue = getCkdRealExtsOnSTD();
            break;
        case used_by_vol_type_overhead_ckd_capacity7:
            metricValue = getCkdRealExtsOnVrs();
            break;
		case used_usable_fb_capacity1:
            metricValue = getFbTotalRealCapacity();
            break;
		case used_used_fb_capacity3:
            metricValue = getFbAllocatedRealCapacity();
            break;
		// Returns the value supplied through setAverageFBCapacity, or 0 if none was set.
		case used_used_average_fb_capacity4:
		    metricValue = this.getAverageFBCapacity(); 
            break;
		case used_provisioned_fb_capacity5:
            metricValue = getFbTotalProvisionedExts();
            break;
        case used_by_vol_type_sfg_fb_capacity4:
            metricValue = getFbRealExtsOnBackup();
            break;
        case used_by_vol_type_ese_fb_capacity3:
            metricValue = getFbRealExtsOnESE();
            break;
        case used_by_vol_type_standard_fb_capacity6:
            metricValue = getFbRealExtsOnSTD();
            break;
        case used_by_vol_type_overhead_fb_capacity7: 
            metricValue = getFbRealExtsOnVrs();//Overhead
            break;
        // Returns the double maximum directly, so any fraction it carries passes through
        // unrounded.
        case provisioned_maximum_provisioned_fb_capacity2:
            metricValue = getFbMaximumProvisionedExts();
            break;
        case used_by_vol_type_provisioned_sfg_fb_capacity3:
            metricValue = getFbProvisionedExtsOnBackup();
            break;
        case used_by_vol_type_provisioned_ese_fb_capacity4:
            metricValue = getFbProvisionedExtsOnESE();
            break;
        case used_by_vol_type_provisioned_standard_fb_capacity5:
            metricValue = getFbRealExtsOnSTD();
            break;
        case provisioned_maximum_provisioned_ckd_capacity2:
            metricValue = getCkdMaximumProvisionedExts();
            break;
        case used_by_vol_type_provisioned_sfg_ckd_capacity3:
            metricValue = getCkdProvisionedExtsOnBackup();
            break;
        case used_by_vol_type_provisioned_ese_ckd_capacity4:
            metricValue = getCkdProvisionedExtsOnESE();
            break;
        case used_by_vol_type_provisioned_standard_ckd_capacity5:
            metricValue = getCkdRealExtsOnSTD();
            break;
			
		default :
			break;
		}
		return metricValue;
	}
	
	/**
	 * Aggregates a list in two steps: the loop sums every counter and figure, then the switch
	 * derives the metric from the sums. Flow counters such as requests, times, bytes, hits and
	 * delays are used as totals, so rates come from total count over total interval, weighting
	 * longer samples more. Capacity, power, temperature and extent figures are divided by the
	 * sample count to give a mean. Each element is cast to SystemSample, so any other Sample
	 * throws ClassCastException, and a null list throws NullPointerException at size().
	 */
	public static double getMetricValue(Sample.MetricType metricType, List<Sample> sampleList){
		double metricValue=0;
		long interval =0;
		long sequentialReadRequests=0;
		long sequentialWriteRequests=0;
		long nonSequentialReadRequests=0;
		long nonSequentialWriteRequests=0;
		long combinedReadRequests=0;
		long combinedWriteRequests=0;
		long accumulatedReadTime=0; 
        long accumulatedWriteTime=0;
        long bytesRead=0;
        long bytesWritten=0;
        //Cache Measurements
        long sequentialReadHits=0;
        long nonSequentialReadHits=0;
        long cacheFastWriteReadHits=0;
        long nvsSpaceDelayingDFW=0;        
        //Storage Capacity
        long allocatedRealCapacity=0;
        long totalRealCapacity=0;
        int powerUsage=0;
        int averageTemperature=0;
        // CKD/FB types
        long ckdAllocatedRealCapacity=0;
        long ckdTotalRealCapacity=0;
        long ckdRealExtsOnBackup=0;
        long ckdRealExtsOnESE=0;
        long ckdRealExtsOnSTD=0;
        long ckdRealExtsOnVrs=0;
        long ckdProvisionedExtsOnESE=0;
        long ckdProvisionedExtsOnBackup=0;
        long ckdTotalProvisionedExts=0;
        double ckdMaximumProvisionedExts=0;
        double ckdAverage=0;
        long fbAllocatedRealCapacity=0;
        long fbTotalRealCapacity=0;
        long fbRealExtsOnBackup=0;
        long fbRealExtsOnESE=0;
        long fbRealExtsOnSTD=0;
        long fbRealExtsOnVrs=0;
        long fbProvisionedExtsOnESE=0;
        long fbProvisionedExtsOnBackup=0;
        long fbTotalProvisionedExts=0;
        double fbMaximumProvisionedExts=0;
        double fbAverage=0;
		// The divisor for every mean case. With an empty list it is 0, so those cases compute
		// 0.0/0 and return NaN, while the rate cases pass an interval of 0 to the helpers.
		int numberOfSamples = sampleList.size();
		
		Iterator<Sample> it = sampleList.iterator();
		while(it.hasNext()){
			SystemSample systemSample = (SystemSample)it.next();
			// Each zero interval counts as 60000, matching the single-sample fallback; e.g.
			// intervals 300000, 0 and 300000 sum to 660000.
			interval+=systemSample.getSampleInterval()==0?60000:systemSample.getSampleInterval();
			sequentialReadRequests +=systemSample.getSequentialReadRequests();
			sequentialWriteRequests+=systemSample.getSequentialWriteRequests();
			nonSequentialReadRequests+=systemSample.getNonSequentialReadRequests();
			nonSequentialWriteRequests+=systemSample.getNonSequentialWriteRequests();
			// Summing each sample's combined getters gives the same result as adding the separate
			// sums, since every step is a plain long addition.
			combinedReadRequests+=systemSample.getCombinedReadRequests();
			combinedWriteRequests+=systemSample.getCombinedWriteRequests();
			accumulatedReadTime +=systemSample.getAccumulatedReadTime();
			accumulatedWriteTime+=systemSample.getAccumulatedWriteTime();
			bytesRead+=systemSample.getBytesRead();
			bytesWritten+=systemSample.getBytesWritten();
            //Cache Measurements
			sequentialReadHits+=systemSample.getSequentialReadHits();
			nonSequentialReadHits+=systemSample.getNonSequentialReadHits();
			cacheFastWriteReadHits+=systemSample.getCacheFastWriteReadHits();
			nvsSpaceDelayingDFW+=systemSample.getNVSSpaceDelayingDFW();        
			//Storage Capacity
			allocatedRealCapacity+=systemSample.getAllocatedRealCapacity();
			totalRealCapacity+=systemSample.getTotalRealCapacity();
			// Power and temperature are accumulated in int and cast to double only at the
			// division.
			powerUsage+=systemSample.getPowerUsage();
			averageTemperature+=systemSample.getAverageTemperature();
			// CKD/FB types
			{
    	        ckdAllocatedRealCapacity+=systemSample.getCkdAllocatedRealCapacity();
                ckdTotalRealCapacity+=systemSample.getCkdTotalRealCapacity();
                ckdRealExtsOnBackup+=systemSample.getCkdRealExtsOnBackup();
                ckdRealExtsOnESE+=systemSample.getCkdRealExtsOnESE();
                ckdRealExtsOnSTD+=systemSample.getCkdRealExtsOnSTD();
                ckdRealExtsOnVrs+=systemSample.getCkdRealExtsOnVrs();
                ckdProvisionedExtsOnESE+=systemSample.getCkdProvisionedExtsOnESE();
                ckdProvisionedExtsOnBackup+=systemSample.getCkdProvisionedExtsOnBackup();
                ckdTotalProvisionedExts+=systemSample.getCkdTotalProvisionedExts();
                // The running total is a double, so each sample's fraction is kept. For example,
                // two samples of 0.6 sum to 1.2.
                ckdMaximumProvisionedExts += systemSample.getCkdMaximumProvisionedExts();
 			}
			{
                fbAllocatedRealCapacity+=systemSample.getFbAllocatedRealCapacity();
                fbTotalRealCapacity+=systemSample.getFbTotalRealCapacity();
                fbRealExtsOnBackup+=systemSample.getFbRealExtsOnBackup();
                fbRealExtsOnESE+=systemSample.getFbRealExtsOnESE();
                fbRealExtsOnSTD+=systemSample.getFbRealExtsOnSTD();
                fbRealExtsOnVrs+=systemSample.getFbRealExtsOnVrs();
                fbProvisionedExtsOnESE+=systemSample.getFbProvisionedExtsOnESE();
                fbProvisionedExtsOnBackup+=systemSample.getFbProvisionedExtsOnBackup();
                fbTotalProvisionedExts+=systemSample.getFbTotalProvisionedExts();
                fbMaximumProvisionedExts += systemSample.getFbMaximumProvisionedExts();
                // As above, the double average is added into a double running total on each
                // addition.
                fbAverage += systemSample.getAverageFBCapacity();
			}
			// The CKD average also sums into a double, so fractions are kept per sample before
			// the final division.
			ckdAverage += systemSample.getAverageCKDCapacity();
		}
		switch (metricType) {
		case iops_sequential_read:
            // Rate over the whole span: 6000 reads across two samples of 60000 each become
            // calculateKIOPS(6000, 120000), the same call one sample covering both intervals would
            // make.
            metricValue = calculateKIOPS(sequentialReadRequests,interval);
			break;
		case iops_sequential_write:
            metricValue = calculateKIOPS(sequentialWriteRequests,interval);
		    break;
		case iops_sequential_total:
            metricValue = calculateKIOPS((sequentialReadRequests+sequentialWriteRequests),interval);
		    break;
		case iops_nonsequential_read:
    	    metricValue = calculateKIOPS((nonSequentialReadRequests),interval);
			break;
		case iops_nonsequential_write:
        	metricValue = calculateKIOPS(nonSequentialWriteRequests,interval);
		    break;
		case iops_nonsequential_total:
        	metricValue = calculateKIOPS((nonSequentialReadRequests+nonSequentialWriteRequests),interval);
		    break;
		case iops_combined_read:
            metricValue = calculateKIOPS(combinedReadRequests,interval);
			break;
		case iops_combined_write:
            metricValue = calculateKIOPS(combinedWriteRequests,interval);
		    break;
		case iops_combined_total:
            metricValue = calculateKIOPS((combinedReadRequests+combinedWriteRequests),interval);
		    break;
		case response_time_read:
		    // Summed counts and summed times give a request-weighted response time, not the mean
		    // of per-sample response times.
		    metricValue = calculateResponseTime(combinedReadRequests,accumulatedReadTime);
			break;
		case response_time_write:
            metricValue = calculateResponseTime(combinedWriteRequests,accumulatedWriteTime);
		    break;
		case response_time_average:
            metricValue = calculateResponseTime((combinedReadRequests+combinedWriteRequests),(accumulatedReadTime+accumulatedWriteTime));
		    break;
		case transfer_size_read:
            metricValue = calculateTransferSize(bytesRead,combinedReadRequests);
			break;
		case transfer_size_write:
            metricValue = calculateTransferSize(bytesWritten,combinedWriteRequests);
		    break;
		case transfer_size_average:
            metricValue = calculateTransferSize((bytesRead+bytesWritten),(combinedReadRequests+combinedWriteRequests));
		    break;
		case bandwidth_read:
            metricValue = calculateBandwidth(bytesRead,interval);
			break;
		case bandwidth_write:
		    metricValue = calculateBandwidth(bytesWritten,interval);
		    break;
		case bandwidth_total:
            metricValue = calculateBandwidth((bytesRead+bytesWritten),interval);
		    break;
		// The percentage uses summed hits and summed reads, so busier samples weigh more. Samples
		// of 10/20 and 90/100 give 100*100.00/120 = 83.33, rounded to 83, not the 70 a mean of 50
		// and 90 would give.
		case cache_hits_read:
		    long readHits = sequentialReadHits+nonSequentialReadHits+cacheFastWriteReadHits;
		    long readRequests = combinedReadRequests;
            if ( (readHits > 0) && (readRequests > 0)) {
                metricValue = Math.round(readHits*100.00/readRequests);
            }
			break;
		// Delays and requests are likewise summed first; a list whose delays total 0 returns 0
		// even when requests are high.
		case cache_delays_write:
		    long delays = nvsSpaceDelayingDFW;
		    long requests = combinedReadRequests + combinedWriteRequests;
            if ( (delays > 0) && (requests > 0) ) {
                metricValue = Math.round(delays * 100.00/requests);
            }
		    break;
		// Mean over samples: allocated 100, 200 and 300 give 600.0/3 = 200.0. The cast makes the
		// division floating-point, so 100 and 201 give 150.5 rather than 150.
		case capacity_allocated:
			metricValue = ((double)allocatedRealCapacity)/numberOfSamples;
			break;
		case capacity_total:
		    metricValue = ((double)totalRealCapacity)/numberOfSamples;
		    break;
		case power_total:
			metricValue = ((double)powerUsage)/numberOfSamples;
			break;
		case temperature_total:
		    metricValue = ((double)averageTemperature)/numberOfSamples;
		    break;
		case used_usable_ckd_capacity1:
			metricValue = ((double)ckdTotalRealCapacity)/numberOfSamples;
			break;
		case used_used_ckd_capacity3:
			metricValue = ((double)ckdAllocatedRealCapacity)/numberOfSamples;
			break;
		case used_used_average_ckd_capacity4:
		    // Divides the sum of per-sample CKD averages by the count, giving an average
		    // of averages.
		    metricValue = ckdAverage/numberOfSamples;
		    break;
        case used_provisioned_ckd_capacity5:
            metricValue = ((double)ckdTotalProvisionedExts)/numberOfSamples;
            break;
        case used_by_vol_type_provisioned_sfg_ckd_capacity4:
            metricValue = ((double)ckdRealExtsOnBackup)/numberOfSamples;
            break;
        case used_by_vol_type_provisioned_ese_ckd_capacity3:
            metricValue = ((double)ckdRealExtsOnESE)/numberOfSamples;
            break;
        case used_by_vol_type_provisioned_standard_ckd_capacity6:
            metricValue = ((double)ckdRealExtsOnSTD)/numberOfSamples;
            break;
        case used_by_vol_type_overhead_ckd_capacity7:
            metricValue = ((double)ckdRealExtsOnVrs)/numberOfSamples;
            break;
        case used_usable_fb_capacity1:
            metricValue = ((double)fbTotalRealCapacity)/numberOfSamples;
            break;
        case used_used_fb_capacity3:
            metricValue = ((double)fbAllocatedRealCapacity)/numberOfSamples;
            break;
        case used_used_average_fb_capacity4:
            // Divides the sum of per-sample FB averages by the count, giving an average
            // of averages.
            metricValue = fbAverage/numberOfSamples;
            break;
        case used_provisioned_fb_capacity5:
            metricValue = ((double)fbTotalProvisionedExts)/numberOfSamples;
            break;
        case used_by_vol_type_sfg_fb_capacity4:
            metricValue = ((double)fbRealExtsOnBackup)/numberOfSamples;
            break;
        case used_by_vol_type_ese_fb_capacity3 :
            metricValue = ((double)fbRealExtsOnESE)/numberOfSamples;
            break;
        case used_by_vol_type_standard_fb_capacity6:
            metricValue = ((double)fbRealExtsOnSTD)/numberOfSamples;
            break;
        case used_by_vol_type_overhead_fb_capacity7:
            metricValue = ((double)fbRealExtsOnVrs)/numberOfSamples;
            break;
        case provisioned_maximum_provisioned_fb_capacity2:
            // Divides the sum of FB maxima by the sample count.
            metricValue = fbMaximumProvisionedExts/numberOfSamples;
            break;
        case used_by_vol_type_provisioned_sfg_fb_capacity3:
            metricValue = ((double)fbProvisionedExtsOnBackup)/numberOfSamples;
            break;
        case used_by_vol_type_provisioned_ese_fb_capacity4:
            metricValue = ((double)fbProvisionedExtsOnESE)/numberOfSamples;
            break;
        case used_by_vol_type_provisioned_standard_fb_capacity5:
            metricValue = ((double)fbRealExtsOnSTD)/numberOfSamples;
            break;
        case provisioned_maximum_provisioned_ckd_capacity2:
            // Divides the sum of CKD maxima by the sample count.
            metricValue = ckdMaximumProvisionedExts/numberOfSamples;
            break;
        case used_by_vol_type_provisioned_sfg_ckd_capacity3:
            metricValue = ((double)ckdProvisionedExtsOnBackup)/numberOfSamples;
            break;
        case used_by_vol_type_provisioned_ese_ckd_capacity4:
            metricValue = ((double)ckdProvisionedExtsOnESE)/numberOfSamples;
            break;
        case used_by_vol_type_provisioned_standard_ckd_capacity5:
            metricValue = ((double)ckdRealExtsOnSTD)/numberOfSamples;
            break;
		// Unmatched metric types return 0, as in the single-sample method.
		default :
			break;
		}
		return metricValue;
	}


	/**
	 * Takes the same combined read and write count and the same 60000 fallback as
	 * iops_combined_total, but passes them to calculateIOPS instead of calculateKIOPS.
	 */
	public double getTotalOperationsRate(){
		int sampleInterval = this.getSampleInterval();
		if (sampleInterval == 0) {
		    sampleInterval = 60000; // milli secs
		}
		return calculateIOPS(getCombinedReadRequests()+getCombinedWriteRequests(),sampleInterval);
		
	}
	
	/**
	 * Same inputs as this sample's bandwidth_total metric, so the two return the same value.
	 */
	public double getTotalMBytesRate(){
		int sampleInterval = this.getSampleInterval();
		if (sampleInterval == 0) {
		    sampleInterval = 60000; // milli secs
		}
		return calculateBandwidth(getBytesRead()+getBytesWritten(),sampleInterval);
	}
	


	/**
	 * Every SystemSample reports itself valid, whatever its counters hold.
	 */
	@Override
	public boolean isSampleValid() {
		return true;
	}
	
	/**
	 * Labelled dump of serial, time, interval and the I/O, overall capacity, physical and port
	 * fields; the CKD, FB and average fields are not written.
	 */
	@Override
	public String toString(){
		try { 
			Thread.sleep(0,1); 
		} catch (InterruptedException e) {
			// The InterruptedException from the sleep is swallowed after re-setting the interrupt
			// flag, so the string is still built and code further up can still see the interrupt.
			Thread.currentThread().interrupt();
		}
		
		// A new SimpleDateFormat on each call keeps one instance from being shared between
		// threads, since the class is not thread-safe; the trailing S in the pattern is the
		// millisecond field.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		StringBuffer buffer = new StringBuffer("SystemSample: [");
		buffer.append("Serial = "+systemSerial);
		buffer.append("Date = "+sdf.format(getTime())+", ");
		buffer.append("Interval = "+getSampleInterval()+", ");
		buffer.append("SequentialReadRequests = "+sequentialReadRequests+", ");
		buffer.append("SequentialWriteRequests = "+sequentialWriteRequests+", ");
		buffer.append("SequentialReadHits = "+sequentialReadHits+", ");
		
		buffer.append("NonSequentialReadRequests = "+nonSequentialReadRequests+", ");
		buffer.append("NonSequentialWriteRequests = "+nonSequentialWriteRequests+", ");
		buffer.append("NonSequentialReadHits = "+nonSequentialReadHits+", ");
		
		buffer.append("CacheFastWriteReadRequests ="+cacheFastWriteReadRequests+", ");
		buffer.append("CacheFastWriteRequests ="+cacheFastWriteRequests+", ");
		buffer.append("CacheFastWriteReadHits ="+cacheFastWriteReadHits+", ");
		buffer.append("NVSSpaceDelayingDFW ="+nvsSpaceDelayingDFW+", ");
		
		buffer.append("AccumulatedReadTime = "+accumulatedReadTime+", ");
		buffer.append("AccumulatedWriteTime = "+accumulatedWriteTime+", ");
		buffer.append("BytesRead = "+bytesRead+", ");
		buffer.append("BytesWritten = "+bytesWritten+", ");
		
		buffer.append("AllocatedRealCapacity = "+allocatedRealCapacity+", ");
		buffer.append("TotalRealCapacity = "+totalRealCapacity+", ");
		
		buffer.append("PowerUsage = "+powerUsage+", ");
		buffer.append("AverageTemperature = "+averageTemperature+", ");
		
		buffer.append("PortSampleInterval = "+portSampleInterval+", ");
		buffer.append("PortHostReadOperations = "+portHostReadOperations+", ");
		buffer.append("PortHostWriteOperations = "+portHostWriteOperations+", ");
		buffer.append("PortHostAccumulatedReadTime = "+portHostAccumulatedReadTime+", ");
		buffer.append("PortHostAccumulatedWriteTime = "+portHostAccumulatedWriteTime+", "); 
		buffer.append("PortHostBytesRead = "+portHostBytesRead+", ");
		buffer.append("PortHostBytesWritten = "+portHostBytesWritten+", ");
		
		buffer.append("PortPPRCSendOperations = "+portPPRCSendOperations+", ");
		buffer.append("PortPPRCReceiveOperations = "+portPPRCReceiveOperations+", ");
		buffer.append("PortPPRCAccumulatedSendTime = "+portPPRCAccumulatedSendTime+", ");
		buffer.append("PortPPRCAccumulatedReceiveTime = "+portPPRCAccumulatedReceiveTime+", ");
		buffer.append("PortPPRCBytesSent = "+portPPRCBytesSent+", ");
		// Only this last append closes the bracket; every earlier field ends with a comma and a
		// space.
		buffer.append("PortPPRCBytesReceived = "+portPPRCBytesReceived+"]");
		return buffer.toString();
	}
	
	/**
	 * Writes the same fields in the same order as toString with the labels left out, so a value's
	 * position matches its label there; it uses the same sleep, interrupt handling and date
	 * pattern.
	 */
	public String toSimpleString(){
		try { 
			Thread.sleep(0,1); 
		} catch (InterruptedException e) {
			// As in toString, the interrupt flag is restored and formatting continues.
			Thread.currentThread().interrupt();
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		StringBuffer buffer = new StringBuffer("SystemSample: [");
		buffer.append(systemSerial);
		buffer.append(sdf.format(getTime())+", ");
		buffer.append(getSampleInterval()+", ");
		buffer.append(sequentialReadRequests+", ");
		buffer.append(sequentialWriteRequests+", ");
		buffer.append(sequentialReadHits+", ");
		
		buffer.append(nonSequentialReadRequests+", ");
		buffer.append(nonSequentialWriteRequests+", ");
		buffer.append(nonSequentialReadHits+", ");
		
		buffer.append(cacheFastWriteReadRequests+", ");
		buffer.append(cacheFastWriteRequests+", ");
		buffer.append(cacheFastWriteReadHits+", ");
		buffer.append(nvsSpaceDelayingDFW+", ");
		
		buffer.append(accumulatedReadTime+", ");
		buffer.append(accumulatedWriteTime+", ");
		buffer.append(bytesRead+", ");
		buffer.append(bytesWritten+", ");
		
		buffer.append(allocatedRealCapacity+", ");
		buffer.append(totalRealCapacity+", ");
		
		buffer.append(powerUsage+", ");
		buffer.append(averageTemperature+", ");
		
		buffer.append(portSampleInterval+", ");
		buffer.append(portHostReadOperations+", ");
		buffer.append(portHostWriteOperations+", ");
		buffer.append(portHostAccumulatedReadTime+", ");
		buffer.append(portHostAccumulatedWriteTime+", "); 
		buffer.append(portHostBytesRead+", ");
		buffer.append(portHostBytesWritten+", ");
		
		buffer.append(portPPRCSendOperations+", ");
		buffer.append(portPPRCReceiveOperations+", ");
		buffer.append(portPPRCAccumulatedSendTime+", ");
		buffer.append(portPPRCAccumulatedReceiveTime+", ");
		buffer.append(portPPRCBytesSent+", ");
		// The closing bracket follows the last PPRC value, so the CKD, FB and average fields are
		// absent here too.
		buffer.append(portPPRCBytesReceived+"]");
		return buffer.toString();
	}

}
