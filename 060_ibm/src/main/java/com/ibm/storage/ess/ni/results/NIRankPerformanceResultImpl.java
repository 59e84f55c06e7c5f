/*
 * Holds one performance sample for a rank: bytes and operation counts for reads and writes, read
 * and write response times, accumulated loading time, an encryption flag and a time stamp. The
 * full constructor records every value for either a successful or a failed result. The
 * two-argument constructor builds a failed result in which every counter is 0, the encryption flag
 * is false and the time stamp is the current time. Getters return the stored values, and toString
 * prints them without the base class's success flag or code.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Implementation class for the {@link NIRankPerformanceResult}
 * interface.
 */
public class NIRankPerformanceResultImpl extends NIResultImpl implements NIRankPerformanceResult, Serializable {


	private NIRankID rank;

	private long bytesRead;
	private long readOperations;
	private long bytesWritten;
	private long writeOperations;
	private long rankReadResponseTime;
	private long rankWriteResponseTime;
	private long accumulatedRankLoadingTime;
	private boolean dataEncrypted;
	/**
	 * Returned by getTime and dereferenced by toString, so a result given a null calendar throws
	 * NullPointerException when printed; the failure constructor always sets it.
	 */
	private Calendar calendar;
	
	
	private static final long serialVersionUID = 1;
	
	/** 
	 * Constructor 
	 */
	public NIRankPerformanceResultImpl(NIRankID rank,
			long bytesRead, long readOperations, long bytesWritten, long writeOperations,
			Calendar calendar, long rankReadResponseTime, long rankWriteResponseTime, long accumulatedRankLoadingTime,
			boolean dataEncrypted, boolean success, long errorCode) {
		// bytesRead, readOperations, bytesWritten and writeOperations, and the three times after
		// calendar, are adjacent long parameters. The compiler cannot catch a swapped argument, so
		// callers must keep this exact order.
		super(success, errorCode);
		this.rank = rank;
		this.bytesRead = bytesRead;
		this.readOperations = readOperations;
		this.bytesWritten = bytesWritten;
		this.writeOperations = writeOperations;
		this.calendar = calendar;
		this.rankReadResponseTime = rankReadResponseTime;
		this.rankWriteResponseTime = rankWriteResponseTime;
		this.accumulatedRankLoadingTime = accumulatedRankLoadingTime;
		this.dataEncrypted = dataEncrypted;
	}
	
	/**
	 * Constructor for an unsuccessful result
	 * 
	 */
	public NIRankPerformanceResultImpl(long errorCode, NIRankID rank) {
		super(false, errorCode);
		this.rank = rank;
		// The time stamp is taken when the failed result is built, so a failed sample still
		// carries a non-null time for getTime and toString.
		this.calendar = Calendar.getInstance();
	}



	/** 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getRank()
	 */
	public NIRankID getRank() {
		return rank;
	}

	/** 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getBytesRead()
	 */
	public long getBytesRead() {
		return bytesRead;
	}

	/** 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getBytesWritten()
	 */
	public long getBytesWritten() {
		return bytesWritten;
	}

	/** 
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getReadOperations()
	 */
	public long getReadOperations() {
		return readOperations;
	}

	/** 
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getWriteOperations()
	 */
	public long getWriteOperations() {
		return writeOperations;
	}
	
	/** 
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getRankReadResponseTime()
	 */
	public long getRankReadResponseTime() {
		return rankReadResponseTime;
	}
	
	/** 
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getRankWriteResponseTime()
	 */
	public long getRankWriteResponseTime() {
		return rankWriteResponseTime;
	}
	
	/** 
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getRankLoadingTime()
	 */
	public long getRankLoadingTime() {
		return accumulatedRankLoadingTime;
	}

	/** 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getTime()
	 */
	public Calendar getTime() {
		return calendar;
	}
	
	/**
	 * 
	 * @see com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#isDataEncrypted()
	 */
	public boolean isDataEncrypted() {
		return dataEncrypted;
	}

	/** 
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The text does not start with super.toString(), so success and error code do not appear;
		// a failed sample built by the two-argument constructor prints 0 for every counter.
		StringBuffer buffer = new StringBuffer("PERF Rank >>>:  NIRankPerformanceResult: [");
		buffer.append("Rank ID = " + getRank() + ", ");
		buffer.append("Bytes Read  = " + getBytesRead() + ", ");
		buffer.append("Bytes Written = " + getBytesWritten() + ", ");
		buffer.append("Read Operations  = " + getReadOperations() + ", ");
		buffer.append("Write Operations  = " + getWriteOperations() + ", ");
		buffer.append("Rank Read Response Time  = " + getRankReadResponseTime() + ", ");
		buffer.append("Rank Write Response Time = " + getRankWriteResponseTime() + ", ");
		buffer.append("Accumulated Rank Loading Time = " + accumulatedRankLoadingTime + ", ");
		buffer.append("data encrypted = " + isDataEncrypted() + ", ");
		// calendar.getTime() converts the Calendar to a Date, so the time stamp prints in Date's
		// readable form rather than as Calendar's long field listing.
		buffer.append("Date = " + calendar.getTime() + "]");
		return buffer.toString();
	}

	

}
