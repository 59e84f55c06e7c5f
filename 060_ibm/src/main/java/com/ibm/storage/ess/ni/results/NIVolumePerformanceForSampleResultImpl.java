/*
 * Holds one volume's performance counters for a single sample and reports them as a result
 * carrying a success flag and code through NIResultImpl. A caller builds it either with every
 * counter, or through the failure constructor, which records only the volume, the code and the
 * current clock time. Getters hand back the stored values unchanged, and no method in this class
 * alters a field after construction. toString and toSimpleString render the same fields in the
 * same order, one with labels and one as bare comma-separated values, with the sample time printed
 * as a local date.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceForSampleResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An implementation of an NIVolumePerformanceForSampleResult 
 */
public class NIVolumePerformanceForSampleResultImpl extends NIResultImpl implements NIVolumePerformanceForSampleResult, Serializable {
	private static final long serialVersionUID = 1L;
	
	public static final int BYTE_INCREMENT_128KB   = 128;
	public static final int TIME_INCREMENT_16MS    =  16;
	
	/**
	 * Identifies which volume the counters belong to; it is printed through its own toString in
	 * both string forms.
	 */
	private NIVolumeID volume;
	/**
	 * Sample time in epoch milliseconds, later passed to new Date for formatting.
	 */
	private long time;
	private long normalReadRequests;
	private long normalReadHits;
	private long normalWriteRequests;
	private long sequentialReadRequests;
	private long sequentalReadHits;
	private long sequentialWriteRequests;
	private long cacheFastWriteReadRequests;
	private long cacheFastWriteReadHits;
	private long cacheFastWriteRequests;
	private long cacheFastWriteHits;
	private long NVSSpaceDelayingDFW;
	private long bytesRead;
	private long bytesWritten;
	private long accumulatedReadTime;
	private long accumulatedWriteTime;
	
	/**
	 * Byte and time increments are stored exactly as the caller passes them; this class does no
	 * conversion with them.
	 */
	private int byteIncrement;
	private int timeIncrement;
	private boolean readWriteCounterValid;
	/**
	 * Printed under the label LparNum by toString and returned by getDataLocation.
	 */
	private int location;
	 
	
	public NIVolumePerformanceForSampleResultImpl(NIVolumeID volume, long time, long normalReadRequests,
			long normalReadHits, long normalWriteRequests, long sequentialReadRequests, long sequentalReadHits,
			long sequentialWriteRequests, long cacheFastWriteReadRequests, long cacheFastWriteReadHits,
			long cacheFastWriteRequests, long cacheFastWriteHits, long NVSSpaceDelayingDFW, long bytesRead,
			long bytesWritten, long accumulatedReadTime, long accumulatedWriteTime, int byteIncrement,
			int timeIncrement, boolean readWriteCounterValid, int location,boolean success, long errorCode) {
		// The error code is kept by the superclass and read back through getCode in both string
		// forms.
		super(success, errorCode);
		
		// Every argument is copied straight into its field with no checks, so null volumes or
		// negative counters pass through as given.
		this.volume = volume;
		this.time = time;
		this.normalReadRequests = normalReadRequests;
		this.normalReadHits = normalReadHits;
		this.normalWriteRequests = normalWriteRequests;
		this.sequentialReadRequests = sequentialReadRequests;
		this.sequentalReadHits = sequentalReadHits;
		this.sequentialWriteRequests = sequentialWriteRequests;
		this.cacheFastWriteReadRequests = cacheFastWriteReadRequests;
		this.cacheFastWriteReadHits = cacheFastWriteReadHits;
		this.cacheFastWriteRequests = cacheFastWriteRequests;
		this.cacheFastWriteHits = cacheFastWriteHits;
		this.NVSSpaceDelayingDFW = NVSSpaceDelayingDFW;
		this.bytesRead = bytesRead;
		this.bytesWritten = bytesWritten;
		this.accumulatedReadTime = accumulatedReadTime;
		this.accumulatedWriteTime = accumulatedWriteTime;
		
		this.byteIncrement = byteIncrement;
		this.timeIncrement = timeIncrement;
		this.readWriteCounterValid = readWriteCounterValid;
		this.location = location;
	}
	
	/**
	 * Constructor that creates an NIVolumePerformanceForSampleResult as an unsuccessful result
	 * set all rates to zero
	 * @param errorCode
	 * @param volume
	 */
	public NIVolumePerformanceForSampleResultImpl(long errorCode, NIVolumeID volume) {
		// Only the volume and time are set here, so every counter and increment keeps the Java
		// default of 0, readWriteCounterValid stays false and location is 0.
		super(false, errorCode);			
		// The time is when this object is built, not when any sample was taken, so a failed result
		// still formats to a real date.
		time = System.currentTimeMillis();	 
		this.volume = volume;
	}


	/**
	 * @return volume
	 */
	public NIVolumeID getVolume() {
		return this.volume;
	}	
	
	/**
	 * @return sample time
	 */
	public long getTime() {
		// For a result built by the failure constructor this is the construction time.
		return this.time;
	}

	/**
	 * @return Normal read operations 
	 */
	public long getNormalReadRequests() {
		return this.normalReadRequests;
	}

	/**
	 * @return Normal read hits
	 */
	public long getNormalReadHits() {
		return this.normalReadHits;
	}

	/**
	 * @return Normal write operations 
	 */
	public long getNormalWriteRequests() {
		return this.normalWriteRequests;
	}
	/**
	 * @return Sequential read operations 
	 */
	public long getSequentialReadRequests() {
		return this.sequentialReadRequests;
	}

	/**
	 * @return Sequential read hits 
	 */
	public long getSequentalReadHits() {
		return this.sequentalReadHits;
	}

	/**
	 * @return Sequential write operations 
	 */
	public long getSequentialWriteRequests() {
		return this.sequentialWriteRequests;
	}
	
	/**
	 * @return Cachefast write read operations 
	 */
	public long getCacheFastWriteReadRequests() {
		return this.cacheFastWriteReadRequests;
	}

	/**
	 * @return Cachefast read hits
	 */
	public long getCacheFastWriteReadHits() {
		return this.cacheFastWriteReadHits;
	}

	/**
	 * @return Cachefast write operations 
	 */
	public long getCacheFastWriteRequests() {
		return this.cacheFastWriteRequests;
	}
	/**
	 * @return Cachefast write hits 
	 */
	public long getCacheFastWriteHits() {
		return this.cacheFastWriteHits;
	}

	/**
	 * @return NVS space delaying DFW 
	 */
	public long getNVSSpaceDelayingDFW() {
		return this.NVSSpaceDelayingDFW;
	}
	
	/** 
	 * @return Byte increment
	 */
	public int getByteIncrement() {
		return this.byteIncrement;
	}
	
	/**
	 * @return Time increment
	 */
	public int getTimeIncrement() {
		return this.timeIncrement;
	}
	
	/**
	 * @return ReadWriteCounter valid flag
	 */
	public boolean isReadWriteCounterValid() {
		return this.readWriteCounterValid;
	}
	
	/**
	 * @return bytes read
	 */
	public long getBytesRead() {
		return this.bytesRead;
	}
	
	/**
	 * @return bytes written
	 */
	public long getBytesWritten() {
		return this.bytesWritten;
	}
	
	/**
	 * @return accumulated read time
	 */
	public long getAccumulatedReadTime() {
		return this.accumulatedReadTime;
	}
	
	/**
	 * @return accumulated write time
	 */
	public long getAccumulatedWriteTime() {
		return this.accumulatedWriteTime;
	}

    /**
     * Same value that toString labels LparNum.
     */
    public int getDataLocation() {
        return this.location;
    }
	
	public String toString() {
		// Brief pause before formatting
		try {
			Thread.sleep(0, 1);
		} catch (InterruptedException e) {
			// Setting the interrupt flag again keeps an interrupt visible to later code in this
			// thread instead of being swallowed here.
			Thread.currentThread().interrupt();
		}
		
		// A new formatter on each call means no SimpleDateFormat instance is shared between
		// threads. The S pattern prints milliseconds without padding, so 5 ms shows as :5 and 250
		// ms as :250; the date uses the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss:S");
		// The PERF Vol >>> prefix appears only here, not in toSimpleString.
		StringBuffer buffer = new StringBuffer("PERF Vol >>>: NIVolumePerformanceForSampleResult: [");
		  
		// Code comes first, then volume and date, matching the position of those values in
		// toSimpleString.
		buffer.append("Error Code = "+getCode()+", ");
		buffer.append("Volume ID = "+this.volume+", ");
		buffer.append("Date = "+sdf.format(new Date(getTime()))+", "); 
		 
		buffer.append("NormalReadRequests = "+this.normalReadRequests+", ");
		buffer.append("NormalReadHits = "+this.normalReadHits+", ");
		buffer.append("NormalWriteRequests = "+this.normalWriteRequests+", ");
		buffer.append("SequentialReadRequests = "+this.sequentialReadRequests+", ");
		buffer.append("SequentalReadHits = "+this.sequentalReadHits+", ");
		buffer.append("SequentialWriteRequests  = "+this.sequentialWriteRequests+", ");
		buffer.append("CacheFastWriteReadRequests = "+this.cacheFastWriteReadRequests+", ");
		buffer.append("CacheFastWriteReadHits = "+this.cacheFastWriteReadHits+", ");
		buffer.append("CacheFastWriteRequests  = "+this.cacheFastWriteRequests+", ");
		buffer.append("CacheFastWriteHits = "+this.cacheFastWriteHits+", ");
		buffer.append("NVSSpaceDelayingDFW = "+this.NVSSpaceDelayingDFW+", ");
		buffer.append("BytesRead = "+this.bytesRead+", ");
		buffer.append("BytesWritten  = "+this.bytesWritten+", ");
		buffer.append("AccumulatedReadTime  = "+this.accumulatedReadTime+", ");
		buffer.append("AccumulatedWriteTime = "+this.accumulatedWriteTime+", ");
		buffer.append("ByteIncrement = "+this.byteIncrement+", ");
		buffer.append("TimeIncrement = "+this.timeIncrement+", ");
		buffer.append("ReadWriteCounterValid = "+this.isReadWriteCounterValid()+", ");
	
		// The closing bracket is appended with the last value, so every earlier field ends with a
		// comma and space.
		buffer.append("LparNum = "+location+"]");
		
		return buffer.toString();
	}

	/**
	 * To print out like the default toString, without any labels, just values comma separated.
	 * 
	 * @return the values as a comma separated string
	 */
	public String toSimpleString() {
		// Brief pause before formatting
		try {
			// The interrupt flag is restored the same way as in toString.
			Thread.sleep(0, 1);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss:S");
		// Values follow the same order as the labeled toString, so position alone tells which
		// counter each value is: for example the fourth value after the bracket is
		// normalReadRequests.
		StringBuffer buffer = new StringBuffer("NIVolumePerformanceForSampleResult: [");
		  
		buffer.append(getCode()+", ");
		buffer.append(volume+", ");
		buffer.append(sdf.format(new Date(getTime()))+", "); 
		 
		buffer.append(normalReadRequests+", ");
		buffer.append(normalReadHits+", ");
		buffer.append(normalWriteRequests+", ");
		buffer.append(sequentialReadRequests+", ");
		buffer.append(sequentalReadHits+", ");
		buffer.append(sequentialWriteRequests+", ");
		buffer.append(cacheFastWriteReadRequests+", ");
		buffer.append(cacheFastWriteReadHits+", ");
		buffer.append(cacheFastWriteRequests+", ");
		buffer.append(cacheFastWriteHits+", ");
		buffer.append(NVSSpaceDelayingDFW+", ");
		buffer.append(bytesRead+", ");
		buffer.append(bytesWritten+", ");
		buffer.append(accumulatedReadTime+", ");
		buffer.append(accumulatedWriteTime+", ");
		buffer.append(byteIncrement+", ");
		buffer.append(timeIncrement+", ");
		// The flag prints as true or false, the only non-numeric value besides the volume and
		// date.
		buffer.append(isReadWriteCounterValid()+", ");
	
		// Location is last, as in toString, and closes the bracket.
		buffer.append(location+"]");
		
		return buffer.toString();
	}

	
}
