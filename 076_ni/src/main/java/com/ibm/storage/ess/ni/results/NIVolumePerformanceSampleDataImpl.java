package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceSampleData;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implementation of performance data associated to a volume.
 */
public class NIVolumePerformanceSampleDataImpl extends NISampleDataImpl
		implements NIVolumePerformanceSampleData {

	private static final long serialVersionUID = 1L;

	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);
	
	private NIVolumeID volumeID;

	private long sequentialReadRequests;

	private long sequentialWriteRequests;

	private long sequentialReadHits;

	private long nonSequentialReadRequests;

	private long nonSequentialWriteRequests;

	private long nonSequentialReadHits;

	/**
	 * The four cache and NVS counters are serialized and keep their values after
	 * deserialization, like the other counters.
	 */
	private long cacheFastWriteReadRequests;

	private long cacheFastWriteRequests;

	private long cacheFastWriteReadHits;

	private long nvsSpaceDelayingDFW;

	private long accumulatedReadTime;

	private long accumulatedWriteTime;

	private long bytesRead;

	private long bytesWritten;
	
	/**
	 * @param volumeID					volume identifier
	 * @param timeInMillis				sample timestamp in milliseconds
	 * @param interval					interval between samples
	 * @param sequentialReadRequests	sequential read requests
	 * @param sequentialWriteRequests	sequential write requests
	 * @param sequentialReadHits		sequential read hits
	 * @param nonSequentialReadRequests	non sequential read requests
	 * @param nonSequentialWriteRequests	non sequential write requests
	 * @param nonSequentialReadHits		non sequential read hits
	 * @param cacheFastWriteReadRequests	cache fast write read requests
	 * @param cacheFastWriteRequests	cache fast write requests
	 * @param cacheFastWriteReadHits	cache fast write read hits
	 * @param nvsSpaceDelayingDFW		non volatile storage space delays 
	 * @param accumulatedReadTime		accumulated read time
	 * @param accumulatedWriteTime		accumulated write time
	 * @param bytesRead					bytes read
	 * @param bytesWritten 				bytes written
	 */
	public NIVolumePerformanceSampleDataImpl(final NIVolumeID volumeID,
			final long timeInMillis, final int interval, 
			final long sequentialReadRequests, long sequentialWriteRequests, long sequentialReadHits,
			long nonSequentialReadRequests, long nonSequentialWriteRequests, long nonSequentialReadHits,
			long cacheFastWriteReadRequests, long cacheFastWriteRequests, long cacheFastWriteReadHits, 
			long nvsSpaceDelayingDFW, long accumulatedReadTime, long accumulatedWriteTime, 
			long bytesRead, long bytesWritten) {
		// Time and interval are held by the superclass. toString and toSimpleString read the time
		// back through getTime.
		super(timeInMillis, interval);
		this.volumeID = volumeID;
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
	}

	/**
	 * {@inheritDoc}
	 */
	public NIVolumeID getVolumeID() {
		return volumeID;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getNonSequentialReadRequests() {
		return nonSequentialReadRequests;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getNonSequentialWriteRequests() {
		return nonSequentialWriteRequests;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getNonSequentialReadHits() {
		return nonSequentialReadHits;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getSequentialReadRequests() {
		return sequentialReadRequests;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getSequentialWriteRequests() {
		return sequentialWriteRequests;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getSequentialReadHits() {
		return sequentialReadHits;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getCacheFastWriteReadRequests() {
		return cacheFastWriteReadRequests;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getCacheFastWriteRequests() {
		return cacheFastWriteRequests;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getCacheFastWriteReadHits() {
		return cacheFastWriteReadHits;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getNVSSpaceDelayingDFW() {
		return nvsSpaceDelayingDFW;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getBytesRead() {
		return bytesRead;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getBytesWritten() {
		return bytesWritten;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getAccumulatedReadTime() {
		return accumulatedReadTime;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getAccumulatedWriteTime() {
		return accumulatedWriteTime;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// brief pause before formatting
		try {
			// Thread.sleep clears the thread's interrupted status when it throws, so an
			// interrupt during the pause sets the status again.
			Thread.sleep(0, 1);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		
		// A new formatter is built on each call because SimpleDateFormat keeps mutable state and
		// must not be shared across threads. It uses the default time zone. "S" prints
		// milliseconds unpadded, so 5 ms ends in ":5" and 250 ms in ":250".
		final SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss:S");
		final StringBuffer buffer = new StringBuffer("NIVolumeSampleResult: [");

		// String concatenation would also print "null". The explicit branch keeps the label format
		// the same for both cases.
		if (volumeID != null) {
			buffer.append("NIVolumeID = " + volumeID + ", ");
		} else {
			buffer.append("NIVolumeID = null, ");
		}
		
			
		
		buffer.append(sdf.format(new Date(super.getTime())) + ", ");
		buffer.append("SequentialReadRequests = " + sequentialReadRequests + ", ");
		buffer.append("SequentialWriteRequests = " + sequentialWriteRequests + ", ");
		buffer.append("SequentialReadHits = " + sequentialReadHits + ", ");
		buffer.append("NonSequentialReadRequests = " + nonSequentialReadRequests + ", ");
		buffer.append("NonSequentialWriteRequests = " + nonSequentialWriteRequests + ", ");
		buffer.append("NonSequentialReadHits = " + nonSequentialReadHits + ", ");
		buffer.append("CacheFastWriteReadRequests = " + cacheFastWriteReadRequests + ", ");
		buffer.append("CacheFastWriteRequests = " + cacheFastWriteRequests + ", ");
		buffer.append("CacheFastWriteReadHits = " + cacheFastWriteReadHits + ", ");
		buffer.append("NVSSpaceDelayingDFW = " + nvsSpaceDelayingDFW + ", ");
		buffer.append("AccumulatedReadTime = " + accumulatedReadTime + ", ");
		buffer.append("AccumulatedWriteTime = " + accumulatedWriteTime + ", ");
		buffer.append("BytesRead = " + bytesRead + ", ");
		buffer.append("BytesWritten = " + bytesWritten + "]");
		return buffer.toString();
	}

	/**
	 * Values-only form of toString, comma-separated in the same field order. When a field is
	 * added, keep both methods and their order aligned so positional readers of this output stay
	 * correct.
	 */
	public String toSimpleString() {
		// brief pause before formatting
		try {
			Thread.sleep(0, 1);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		
		final SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss:S");
		final StringBuffer buffer = new StringBuffer("NIVolumeSampleResult: [");
		// Unlike toString, the id is printed without its "NIVolumeID =" label.
		if (volumeID != null) {
			buffer.append(volumeID + ", ");
		} else {
			buffer.append("null, ");
		}
		
		buffer.append(sdf.format(new Date(super.getTime())) + ", ");
		buffer.append(sequentialReadRequests + ", ");
		buffer.append(sequentialWriteRequests + ", ");
		buffer.append(sequentialReadHits + ", ");
		buffer.append(nonSequentialReadRequests + ", ");
		buffer.append(nonSequentialWriteRequests + ", ");
		buffer.append(nonSequentialReadHits + ", ");
		// The cache and NVS counters keep their values for an instance that was deserialized.
		buffer.append(cacheFastWriteReadRequests + ", ");
		buffer.append(cacheFastWriteRequests + ", ");
		buffer.append(cacheFastWriteReadHits + ", ");
		buffer.append(nvsSpaceDelayingDFW + ", ");
		buffer.append(accumulatedReadTime + ", ");
		buffer.append(accumulatedWriteTime + ", ");		 
		buffer.append(bytesRead + ", ");
		buffer.append(bytesWritten + "]");
		return buffer.toString();
	}

}
