package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SMI-S Internal Agent.
 * 
 * Providing rank sample data, collected over some time interval.
 */
public class NIRankSampleDataImpl extends NISampleDataImpl implements NIRankSampleData {
	private static final long serialVersionUID = 1L;

	/**
	 * Messages from this class are logged under the NIPerformanceDatabaseManager category, not
	 * under this class.
	 */
	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);

	/**
	 * The rank number.
	 */
	private int rankNumber;

	/**
	 * The mArray number.
	 */
	private int marrayNumber;

	/**
	 * The number of bytes read.
	 */
	private long bytesRead;

	/**
	 * The number of bytes written.
	 */
	private long bytesWritten;

	/**
	 * The number of read operations.
	 */
	private long readOperations;

	/**
	 * The number of write operations.
	 */
	private long writeOperations;

	/**
	 * The read response time.
	 */
	private long readResponseTime;

	/**
	 * The write response time.
	 */
	private long writeResponseTime;

	/**
	 * The rank utilization percentage value (0..100).
	 */
	private long utilizationPercentage;

	/**
	 * Constructor.
	 * 
	 * @param rankID
	 *            The rank identifier.
	 * @param mArrayID
	 *            The marray identifier.
	 * @param timeInMillis
	 *            The sample taken time stamp in millis seconds.
	 * @param interval
	 *            The time interval for this sample.
	 */
	public NIRankSampleDataImpl(NIRankID rankID, NIMArrayID mArrayID, long timeInMillis, int interval) {
		super(timeInMillis, interval);
		// rankID and mArrayID must be non-null. Only their numbers are kept, not the identifier
		// objects.
		rankNumber = rankID.getRankNumber();
		marrayNumber = mArrayID.getMArrayNumber();
		// All counters start at zero and change only through updateWithRankPerformanceData().
		bytesRead = 0;
		bytesWritten = 0;
		readOperations = 0;
		writeOperations = 0;
		readResponseTime = 0;
		writeResponseTime = 0;
		utilizationPercentage = 0;
	}

	/**
	 * Constructor.
	 * 
	 * @param rankID
	 *            The rank identifier.
	 * @param marrayID
	 *            The marray identifier.
	 * @param timeInMillis
	 *            The sample taken time stamp in millis seconds.
	 * @param interval
	 *            The time interval for this sample.
	 * @param bytesRead
	 *            The number of bytes read.
	 * @param bytesWritten
	 *            The number of bytes written.
	 * @param readOperations
	 *            The number of read operations.
	 * @param writeOperations
	 *            The number of write operations.
	 * @param readResponseTime
	 *            The read response time.
	 * @param writeResponseTime
	 *            The write response time.
	 * @param utilizationPercentage
	 *            The rank utilization percentage value (0..100).
	 */
	public NIRankSampleDataImpl(NIRankID rankID, NIMArrayID marrayID, long timeInMillis, int interval, long bytesRead,
			long bytesWritten, long readOperations, long writeOperations, long readResponseTime, long writeResponseTime,
			long utilizationPercentage) {
		super(timeInMillis, interval);
		rankNumber = rankID.getRankNumber();
		marrayNumber = marrayID.getMArrayNumber();
		this.bytesRead = bytesRead;
		this.bytesWritten = bytesWritten;
		this.readOperations = readOperations;
		this.writeOperations = writeOperations;
		this.readResponseTime = readResponseTime;
		this.writeResponseTime = writeResponseTime;
		this.utilizationPercentage = utilizationPercentage;
	}

	/**
	 * The method updates the NIRankSampleDataImpl performance data using a pair of
	 * consecutive rank performance results.
	 * <p>
	 * <b>Attention:</b> The results that describes the counters at the end of the
	 * sample interval is the first parameter (curRankResult), the results that
	 * describes the counters at the beginning of the sample interval is the second
	 * parameter. the sample interval is defined by the time difference between the
	 * measurements times of both results.
	 * <p>
	 * The results are contingent in their instance time.
	 * 
	 * @param curRankResult
	 *            The rank performance result with counter values that reflect the
	 *            end of the sample interval.
	 * @param prevRankResult
	 *            The rank performance result with counter values that reflect the
	 *            beginning of the sample interval.
	 */
	public void updateWithRankPerformanceData(NIRankPerformanceResult curRankResult,
			NIRankPerformanceResult prevRankResult) {

		/*
		 * Rank performance results are contingent.
		 */
		long tempBytesRead = computeDelta(curRankResult.getBytesRead(), prevRankResult.getBytesRead());

		// Argument order matters: the current (end-of-interval) value comes first and the previous
		// value second, as in every delta in this method.
		long tempBytesWritten = computeDelta(curRankResult.getBytesWritten(), prevRankResult.getBytesWritten());

		long tempReadOperations = computeDelta(curRankResult.getReadOperations(), prevRankResult.getReadOperations());

		long tempWriteOperations = computeDelta(curRankResult.getWriteOperations(),
				prevRankResult.getWriteOperations());

		long tempReadResponseTime = computeDelta(curRankResult.getRankReadResponseTime(),
				prevRankResult.getRankReadResponseTime());

		long tempWriteResponseTime = computeDelta(curRankResult.getRankWriteResponseTime(),
				prevRankResult.getRankWriteResponseTime());

		/*
		 * Rank utilization - average percentage of time that the backend storage (the
		 * drives) spends executing read and write tasks in a given time period,
		 * derived from the rank loading time over the sample interval.
		 */
		long tempAccumDiskLoad = computeDelta(curRankResult.getRankLoadingTime(), prevRankResult.getRankLoadingTime());

		/*
		 * Sample interval in seconds.
		 */
		long timeInSec = computeDelta(curRankResult.getTime().getTimeInMillis(),
				prevRankResult.getTime().getTimeInMillis()) / 1000;

		// timeInSec is truncated, so an interval shorter than one second gives 0 and the
		// utilization is set to 0 instead of dividing by zero.
		if (timeInSec > 0) {
			// The load delta times 16 / (seconds times 8) is twice the load per second. For
			// example, a load delta of 5000 over 10 s gives 5000 * 16 / 80 = 1000.
			long tempUtilization = tempAccumDiskLoad * (long) 16 / (timeInSec * 8);
			// Scales t as t * 100 / (t + 1000), so t = 1000 gives 50 and t = 9000 gives 90. For
			// non-negative t the result stays below 100. Integer division truncates.
			utilizationPercentage = tempUtilization * 100 / (tempUtilization + 1000);
		} else {
			utilizationPercentage = 0;
		}

		/*
		 * Assign the new values only if none of them is negative or maximum, not to
		 * mess up the data base with weird values.
		 */
		if (checkLimits(tempBytesRead) || checkLimits(tempBytesWritten) || checkLimits(tempReadOperations)
				|| checkLimits(tempWriteOperations) || checkLimits(tempReadResponseTime)
				|| checkLimits(tempWriteResponseTime)) {
			// When any delta is rejected, the six counters keep their earlier values (0 after the
			// four-argument constructor). toString() here therefore logs the old counters together
			// with the new utilization, which is assigned before this check and is not itself
			// checked.
			logger.debug_general("Negative or maximum counter value found in NIRankSampleData: " + toString()
					+ "\nCurrent NIRankPerformanceResult: " + curRankResult.toString()
					+ "\nPrevious NIRankPerformanceResult: " + prevRankResult.toString());
		} else {
			// The six counters are replaced together or not at all, so one sample never mixes old
			// and new values.
			bytesRead = tempBytesRead;
			bytesWritten = tempBytesWritten;
			readOperations = tempReadOperations;
			writeOperations = tempWriteOperations;
			readResponseTime = tempReadResponseTime;
			writeResponseTime = tempWriteResponseTime;
		}
	}

	@Override
	public String toString() {
		/*
		 * Short pause before formatting the time stamp.
		 */
		try {
			Thread.sleep(0L, 1);
		} catch (InterruptedException e) {
			// Keep the interrupt status for the caller
			Thread.currentThread().interrupt();
		}
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
		// single "S" prints milliseconds without padding, so 5 ms appears as ":5".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

		StringBuffer buffer = new StringBuffer("NIRankSampleDataImpl: [");
		buffer.append("R" + rankNumber + ", ");
		buffer.append("M" + marrayNumber + ", ");
		buffer.append(sdf.format(new Date(getTime())) + ", ");
		buffer.append("Interval = " + getSampleInterval() + ", ");
		buffer.append("BytesRead = " + bytesRead + ", ");
		buffer.append("BytesWritten = " + bytesWritten + ", ");
		buffer.append("ReadOperations = " + readOperations + ", ");
		buffer.append("WriteOperations = " + writeOperations + ", ");
		buffer.append("ReadResponseTime = " + readResponseTime + ", ");
		buffer.append("WriteResponseTime = " + writeResponseTime + ", ");
		buffer.append("UtilizationPercentage = " + utilizationPercentage + "] ");

		return buffer.toString();
	}

	/*
	 * This toString method does not write all fields, and has more compact format.
	 */
	public String toSimpleString() {
		/*
		 * Short pause before formatting the time stamp.
		 */
		try {
			Thread.sleep(0L, 1);
		} catch (InterruptedException e) {
			// Keep the interrupt status for the caller
			Thread.currentThread().interrupt();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

		StringBuffer buffer = new StringBuffer("NIRankSampleDataImpl: [");
		buffer.append("R" + rankNumber + ", ");
		buffer.append("M" + marrayNumber + ", ");
		buffer.append(sdf.format(new Date(getTime())) + ", ");
		// From here on the values have no labels, so they can be read only by their position. The
		// utilization percentage is not included.
		buffer.append(getSampleInterval() + ", ");
		buffer.append(bytesRead + ", ");
		buffer.append(bytesWritten + ", ");
		buffer.append(readOperations + ", ");
		buffer.append(writeOperations + ", ");
		buffer.append(readResponseTime + ", ");
		buffer.append(writeResponseTime + "] ");

		return buffer.toString();
	}

	/**
	 * Retrieves the rank number.
	 * 
	 * @return The rank number.
	 */
	public int getRankNumber() {
		return rankNumber;
	}

	/**
	 * Retrieves the mArray number.
	 * 
	 * @return The mArray number.
	 */
	public int getMArrayNumber() {
		return marrayNumber;
	}

	/**
	 * Retrieves the number of bytes read.
	 * 
	 * @return The number of bytes read.
	 */
	public long getBytesRead() {
		return bytesRead;
	}

	/**
	 * Retrieves the number of bytes written.
	 * 
	 * @return The number of bytes written.
	 */
	public long getBytesWritten() {
		return bytesWritten;
	}

	/**
	 * Retrieves the number of read operations.
	 * 
	 * @return The number of read operations.
	 */
	public long getReadOperations() {
		return readOperations;
	}

	/**
	 * Retrieves the number of write operations.
	 * 
	 * @return The number of write operations.
	 */
	public long getWriteOperations() {
		return writeOperations;
	}

	/**
	 * Retrieves the read response time.
	 * 
	 * @return The read response time.
	 */
	public long getReadResponseTime() {
		return readResponseTime;
	}

	/**
	 * Retrieves the write response time.
	 * 
	 * @return The write response time.
	 */
	public long getWriteResponseTime() {
		return writeResponseTime;
	}

	/**
	 * Retrieves the rank utilization percentage value (0..100).
	 * 
	 * @return The rank utilization percentage value (0..100).
	 */
	public long getUtilizationPercentage() {
		return utilizationPercentage;
	}
}
