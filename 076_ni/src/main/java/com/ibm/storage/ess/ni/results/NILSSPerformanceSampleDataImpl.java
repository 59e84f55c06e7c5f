/*
 * Holds one LSS performance sample: sequential and non-sequential request and hit counters, cache
 * fast-write counters, accumulated read and write times, and byte totals. The sample time and
 * interval are kept by NISampleDataImpl. The object is immutable once built. It offers a labelled
 * text form and a positional one, and both list every counter in the same fixed order.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NILSSPerformanceSampleData;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NILSSPerformanceSampleDataImpl extends NISampleDataImpl
	implements NILSSPerformanceSampleData {
	
	private static final long serialVersionUID = 1L;

	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);

	
	private NILSSID lssID;
	private long sequentialReadRequests;
	private long sequentialWriteRequests;
	private long sequentialReadHits;
	private long nonSequentialReadRequests;
	private long nonSequentialWriteRequests;
	private long nonSequentialReadHits;
	/**
	 * These four counters are transient, so Java serialization skips them. A deserialized copy
	 * reads them as 0, while the other counters survive.
	 */
	private transient long cacheFastWriteReadRequests;
	private transient long cacheFastWriteRequests;
	private transient long cacheFastWriteReadHits;
	private transient long nvsSpaceDelayingDFW;
	private long accumulatedReadTime;
	private long accumulatedWriteTime;
	private long bytesRead;
	private long bytesWritten;

	
	public NILSSPerformanceSampleDataImpl(long time, int interval,
			NILSSID lssID,
		    long sequentialReadRequests,
		    long sequentialWriteRequests,
		    long sequentialReadHits,
		    long nonSequentialReadRequests,
		    long nonSequentialWriteRequests,
		    long nonSequentialReadHits,
		    long cacheFastWriteReadRequests,
		    long cacheFastWriteRequests,
		    long cacheFastWriteReadHits,
		    long nvsSpaceDelayingDFW,
		    long accumulatedReadTime,
		    long accumulatedWriteTime,
		    long bytesRead,		     
		    long bytesWritten) {
		
		// Passes the time and interval to the superclass. toString and toSimpleString read the
		// time back through getTime().
		super(time, interval);
		
		this.lssID = lssID;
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
	
	
	public NILSSID getLSSID() {
		return lssID;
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


	public long getSequentialReadRequests() {
		return sequentialReadRequests;
	}


	public long getSequentialWriteRequests() {
		return sequentialWriteRequests;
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


	public long getBytesRead() {
		return bytesRead;
	}


	public long getBytesWritten() {
		return bytesWritten;
	}


	public long getAccumulatedReadTime() {
		return accumulatedReadTime;
	}


	public long getAccumulatedWriteTime() {
		return accumulatedWriteTime;
	}
	
	
	public String toString() {
		
		// Pauses for zero milliseconds and one nanosecond, which changes nothing in the output. If
		// the thread is interrupted, the catch sets the interrupt flag again so callers can still
		// detect it.
		try {
			Thread.sleep(0,1);
			
		} catch (InterruptedException e1) {
			Thread.currentThread().interrupt();
		}
		
		// Creates a new formatter on every call, so no formatter state is shared between calls.
		// The "S" field prints milliseconds without padding, so 7 ms shows as ":7".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

		StringBuffer strBuf = new StringBuffer("NILSSSampleResult: [");
		
		if (lssID != null)
			strBuf.append("NILSSID = " + lssID + ", ");
		else
			strBuf.append("NILSSID = null" + ", ");

		// Reads getTime() as milliseconds since the epoch and formats it in the JVM's default time
		// zone.
		strBuf.append(sdf.format(new Date(getTime())) + ", ");
		
		strBuf.append("SequentialReadRequests = "
				+ sequentialReadRequests + ", ");
		strBuf.append("SequentialWriteRequests = "
				+ sequentialWriteRequests + ", ");
		strBuf.append("SequentialReadHits = "
				+ sequentialReadHits + ", ");
		strBuf.append("NonSequentialReadRequests = "
				+ nonSequentialReadRequests + ", ");
		strBuf.append("NonSequentialWriteRequests = "
				+ nonSequentialWriteRequests + ", ");
		strBuf.append("NonSequentialReadHits = "
				+ nonSequentialReadHits + ", ");
		// Prints the transient cache and NVS counters too, so this text differs from a
		// deserialized copy's text whenever they were nonzero.
		strBuf.append("CacheFastWriteReadRequests = "
				+ cacheFastWriteReadRequests + ", ");
		strBuf.append("CacheFastWriteRequests = "
				+ cacheFastWriteRequests + ", ");
		strBuf.append("CacheFastWriteReadHits = "
				+ cacheFastWriteReadHits + ", ");
		strBuf.append("NVSSpaceDelayingDFW = "
				+ nvsSpaceDelayingDFW + ", ");
		strBuf.append("AccumulatedReadTime = "
				+ accumulatedReadTime + ", ");
		strBuf.append("AccumulatedWriteTime = "
				+ accumulatedWriteTime + ", ");
		strBuf.append("BytesRead = "
				+ bytesRead + ", ");
		// The last field closes the bracket instead of adding a separator.
		strBuf.append("BytesWritten = "
				+ bytesWritten + "]");

		return strBuf.toString();
	}	
	
	
	/**
	 * Follows the same steps as toString but drops the labels. Readers must rely on position: the
	 * LSS id, the time, then the fourteen counters in the order toString lists them.
	 */
	public String toSimpleString() {
		
		try {
			Thread.sleep(0,1);
			
		} catch (InterruptedException e1) {
			Thread.currentThread().interrupt();
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

		StringBuffer strBuf = new StringBuffer("NILSSSampleResult: [");
		
		// A null id is printed as the word null, so the positions stay aligned.
		if (lssID != null)
			strBuf.append(lssID + ", ");
		else
			strBuf.append("null" + ", ");

		strBuf.append(sdf.format(new Date(getTime())) + ", ");
		
		strBuf.append(sequentialReadRequests + ", ");
		strBuf.append(sequentialWriteRequests + ", ");
		strBuf.append(sequentialReadHits + ", ");
		strBuf.append(nonSequentialReadRequests + ", ");
		strBuf.append(nonSequentialWriteRequests + ", ");
		strBuf.append(nonSequentialReadHits + ", ");
		strBuf.append(cacheFastWriteReadRequests + ", ");
		strBuf.append(cacheFastWriteRequests + ", ");
		strBuf.append(cacheFastWriteReadHits + ", ");
		strBuf.append(nvsSpaceDelayingDFW + ", ");
		strBuf.append(accumulatedReadTime + ", ");
		strBuf.append(accumulatedWriteTime + ", ");
		strBuf.append(bytesRead + ", ");
		strBuf.append(bytesWritten + "]");

		return strBuf.toString();		
	}
}
