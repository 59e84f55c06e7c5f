/*
 * Carries one volume's performance sample: the volume identifier, a timestamp, a large set of
 * cache, write, physical-storage and HPF counters, several validity flags, and the success flag
 * and error code handed to the NIResultImpl superclass. The full constructor copies every argument
 * into a field once. The failure constructor fills only the volume and the current time, so every
 * counter stays 0, every flag false and the extent type null. No method here assigns a field after
 * construction, and the getters return the fields as stored. toString and toSimpleString render
 * the same fields in the same order, one with labels and one as bare values. Both read the
 * timestamp, so it must be non-null before either is called.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Holds the performance counters reported for a volume.<p>
 */
public class NIVolumePerformanceResultImpl extends NIResultImpl implements NIVolumePerformanceResult, Serializable {

	/**
	 * Java serialization compares this value when reading a stream. It stays 1 whatever fields are
	 * added or removed, so a stream written with a different field set is still accepted, and
	 * fields it lacks are left at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * These unit sizes match the notes beside byteIncrement and timeIncrement. Nothing in this
	 * class multiplies by them, so any conversion is up to the caller: a byteIncrement of 3 times
	 * 128 gives 384, read as KB.
	 */
	public static final int BYTE_INCREMENT_128KB = 128;
	public static final int TIME_INCREMENT_16MS = 16;

	/**
	 * Set by both constructors. The string methods print it through its own toString, or as
	 * "null".
	 */
	private NIVolumeID volume;
	/**
	 * Both string methods print this with a "P" prefix, so 4 shows as "P4". The failure
	 * constructor leaves it at 0, printed as "P0".
	 */
	private int extendPoolNumber;
	/**
	 * Stays null after the failure constructor, and the string methods then print "null" for it.
	 */
	private NIExtentType extentType;
	/**
	 * Holds the same Calendar reference the caller passed in, not a copy. getTime hands that
	 * reference out, so a caller that changes it changes this result's timestamp.
	 */
	private Calendar calendar;//the time stamp of the data
	private long normalReadRequests;
	private long normalReadHits;
	private long sequentialReadRequests;
	private long sequentalReadHits;
	private long normalWriteRequests;
	private long sequentialWriteRequests;
	private long cacheFastWriteReadRequests;
	private long cacheFastWriteReadHits;
	private long cacheFastWriteRequests;
	private long cacheFastWriteHits;
	private long DFWHits;
	private long DFWSequentialHits;
	private long inhibityCacheLoadingRequests;
	private long bypassCacheRequests;
	private long sequentialDASDCacheTransfers;
	private long DASDCacheTransfers;
	private long cacheDASDTransfer;
	private long normalDFWOperations;
	private long sequentialAccessDFWOperations;
	private long NVSSpaceDelayingDFW;
	private long cacheSpaceDelay;
	private long recordCacheMisses;
	private long quickWritePromotes;
	private long irregularTrackAccesses;
	private long irregularTrackHits;
	private long recordModeReads;
	private long sideFileTracksReads;
	private long contaminatingWrites;
	private long PPRCTracks;
	private long NVSSpaceAllociations;
	/**
	 * Stored as passed in; no scaling is done anywhere in this class.
	 */
	private int byteIncrement;//units of 128KB
	/**
	 * Also stored raw: a value of 2 stands for 2 units, which the note reads as 32ms.
	 */
	private int timeIncrement;//units of 16ms;
	private long lowerInterfaceActivity;
	/**
	 * Filled from the constructor's isDataValid argument and read back through
	 * isPhysicalStorageCounterValid.
	 */
	private boolean physicalStorageValid;
	private long physicalStorageReadOperations;
	private long physicalStorageWriteOperations;
	private long physicalStorageBytesRead;
	private long physicalStorageBytesWritten;
	private long physicalStorageReadTime;
	private long physicalStorageWriteTime;
	/**
	 * Validity flag for bytesRead, bytesWritten and the two accumulated time counters below. Those
	 * counters are stored and returned unchanged whether the flag is true or false.
	 */
	private boolean readWriteCounterValid;
	private long bytesRead;
	private long bytesWritten;
	private long accumulatedReadTime;
	private long accumulatedWriteTime;
	/**
	 * Validity flag for the four HPF counters that follow. As with the other flags, the counters
	 * are kept whatever its value.
	 */
	private boolean readWriteHPFValid;
	private long HPFReadRequests;
	private long HPFWriteRequests;
	private long HPFPrefetchReqs;
	private long HPFPrefetchHits;
	private long GMCollisionsSidefileCount;
	private long GMCollisionsSendSyncCount;
	private boolean migrationErrorFlag; // indication that invalid performance data is being returned for this logical volume
	/**
	 * Filled from the constructor argument named dynamicExtentPoolFlag, not from one with this
	 * field's name.
	 */
	private boolean dynamicExtentAllocationFlag;// indication that dynamic extent pool performance counters being returned for this logical volume
	private boolean dataSharingFlag;
	/**
	 * Returned by getDataLocation and printed last in both string forms.
	 */
	private int location;

	/**
	 * constructs fully the NIVolumePerformanceResult object with this constructor.
	 *  
	 */
	public NIVolumePerformanceResultImpl(NIVolumeID volume, Calendar calendar,
			long normalReadRequests, long normalReadHits,
			long sequentialReadRequests, long sequentalReadHits,
			long normalWriteRequests, long sequentialWriteRequests,
			long cacheFastWriteReadRequests, long cacheFastWriteReadHits,
			long cacheFastWriteRequests, long cacheFastWriteHits, long DFWHits,
			long DFWSequentialHits, long inhibityCacheLoadingRequests,
			long bypassCacheRequests, long sequentialDASDCacheTransfers,
			long DASDCacheTransfers, long cacheDASDTransfer, long normalDFWOperations,
			long sequentialAccessDFWOperations, long NVSSpaceDelayingDFW,
			long cacheSpaceDelay, long recordCacheMisses, long quickWritePromotes,
			long irregularTrackAccesses, long irregularTrackHits,
			long recordModeReads, long sideFileTracksReads, long contaminatingWrites,
			long PPRCTracks, long NVSSpaceAllociations, int byteIncrement,
			int timeIncrement, long lowerInterfaceActivity, int extendPoolNumber,
			NIExtentType extentType, boolean isDataValid,
			long physicalStorageReadOperations, long physicalStorageWriteOperations,
			long physicalStorageBytesRead, long physicalStorageBytesWritten,
			long physicalStorageReadTime, long physicalStorageWriteTime,
			boolean readWriteCounterValid, long bytesRead, long bytesWritten,
			long accumulatedReadTime, long accumulatedWriteTime,
			boolean readWriteHPFValid, long HPFReadRequests, long HPFWriteRequests,
			long HPFPrefetchReqs, long HPFPrefetchHits,
			long GMCollisionsSidefileCount, long GMCollisionsSendSyncCount, boolean migrationErrorFlag,
			boolean dynamicExtentPoolFlag, boolean dataSharingFlag, int location,
			boolean success, long errorCode) {

		// Java requires this call to come first. success and errorCode are the last two
		// parameters, but they reach the superclass before any field here is set.
		super(success, errorCode);
		
		// Arguments are positional, and dozens share the type long, so swapping two counters in a
		// call still compiles. Note that the pool number and extent type come after
		// lowerInterfaceActivity in the parameter list, not near the start.
		this.extendPoolNumber = extendPoolNumber;
		this.extentType = extentType;
		this.volume = volume;
		// Keeps the caller's Calendar. If it is null, toString and toSimpleString throw a
		// NullPointerException when they call getTime().getTime().
		this.calendar = calendar;
		this.normalReadRequests = normalReadRequests;
		this.normalReadHits = normalReadHits;
		this.sequentialReadRequests = sequentialReadRequests;
		this.sequentalReadHits = sequentalReadHits;
		this.normalWriteRequests = normalWriteRequests;
		this.sequentialWriteRequests = sequentialWriteRequests;
		this.cacheFastWriteReadRequests = cacheFastWriteReadRequests;
		this.cacheFastWriteReadHits = cacheFastWriteReadHits;
		this.cacheFastWriteRequests = cacheFastWriteRequests;
		this.cacheFastWriteHits = cacheFastWriteHits;
		this.DFWHits = DFWHits;
		this.DFWSequentialHits = DFWSequentialHits;
		this.inhibityCacheLoadingRequests = inhibityCacheLoadingRequests;
		this.bypassCacheRequests = bypassCacheRequests;
		this.sequentialDASDCacheTransfers = sequentialDASDCacheTransfers;
		this.DASDCacheTransfers = DASDCacheTransfers;
		this.cacheDASDTransfer = cacheDASDTransfer;
		this.normalDFWOperations = normalDFWOperations;
		this.sequentialAccessDFWOperations = sequentialAccessDFWOperations;
		this.NVSSpaceDelayingDFW = NVSSpaceDelayingDFW;
		this.cacheSpaceDelay = cacheSpaceDelay;
		this.recordCacheMisses = recordCacheMisses;
		this.quickWritePromotes = quickWritePromotes;
		this.irregularTrackAccesses = irregularTrackAccesses;
		this.irregularTrackHits = irregularTrackHits;
		this.recordModeReads = recordModeReads;
		this.sideFileTracksReads = sideFileTracksReads;
		this.contaminatingWrites = contaminatingWrites;
		this.PPRCTracks = PPRCTracks;
		this.NVSSpaceAllociations = NVSSpaceAllociations;
		// Both increments are copied unchanged, so a caller passing 5 gets 5 back from the getter.
		this.byteIncrement = byteIncrement;
		this.timeIncrement = timeIncrement;
		this.lowerInterfaceActivity = lowerInterfaceActivity;
		this.physicalStorageValid = isDataValid;
		this.physicalStorageReadOperations = physicalStorageReadOperations;
		this.physicalStorageWriteOperations = physicalStorageWriteOperations;
		this.physicalStorageBytesRead = physicalStorageBytesRead;
		this.physicalStorageBytesWritten = physicalStorageBytesWritten;
		this.physicalStorageReadTime = physicalStorageReadTime;
		this.physicalStorageWriteTime = physicalStorageWriteTime;
		this.readWriteCounterValid = readWriteCounterValid;
		this.bytesRead = bytesRead;
		this.bytesWritten = bytesWritten;
		this.accumulatedReadTime = accumulatedReadTime;
		this.accumulatedWriteTime = accumulatedWriteTime;
		this.readWriteHPFValid = readWriteHPFValid;
		this.HPFReadRequests = HPFReadRequests;
		this.HPFWriteRequests = HPFWriteRequests;
		this.HPFPrefetchReqs = HPFPrefetchReqs;
		this.HPFPrefetchHits = HPFPrefetchHits;
		this.GMCollisionsSidefileCount = GMCollisionsSidefileCount;
		this.GMCollisionsSendSyncCount = GMCollisionsSendSyncCount;
		this.migrationErrorFlag = migrationErrorFlag;
		// The parameter name dynamicExtentPoolFlag and the field name differ; this line is the
		// only link between them.
		this.dynamicExtentAllocationFlag = dynamicExtentPoolFlag;
		this.dataSharingFlag = dataSharingFlag;
		this.location = location;
	}

	/**
	 * constructs a failed result for the given volume with the given error code,
	 * time-stamped with the current time
	 */
	public NIVolumePerformanceResultImpl(long errorCode, NIVolumeID volID) {
		// success is forced to false, so an object built this way always describes a failed
		// request, whatever errorCode holds.
		super(false, errorCode);
		volume = volID;
		// The timestamp is the moment of construction, not of any device sample. Being non-null,
		// it lets the string methods run on a failed result.
		calendar = Calendar.getInstance();
	}

	/** @see NIVolumePerformanceResult#getVolume()*/
	public NIVolumeID getVolume() {
		// Returns the identifier exactly as a constructor stored it, null included.
		return volume;
	}

	/** @see NIVolumePerformanceResult#getTime()*/
	public Calendar getTime() {
		// After the failure constructor this is never null. After the full one it is whatever the
		// caller passed.
		return calendar;
	}

	/** @see NIVolumePerformanceResult#getNormalReadRequests()*/
	public long getNormalReadRequests() {
		// This counter and the ones below are returned as the raw longs passed in. Nothing checks
		// them for sign, range or consistency, so a hit count larger than its request count passes
		// through unchanged.
		return normalReadRequests;
	}

	/** @see NIVolumePerformanceResult#getNormalReadHits()*/
	public long getNormalReadHits() {
		return normalReadHits;
	}

	/** @see NIVolumePerformanceResult#getNormalWriteRequests()*/
	public long getNormalWriteRequests() {
		return normalWriteRequests;
	}

	/** @see NIVolumePerformanceResult#getDFWHits()*/
	public long getDFWHits() {
		return DFWHits;
	}

	/** @see NIVolumePerformanceResult#getSequentialReadRequests()*/
	public long getSequentialReadRequests() {
		return sequentialReadRequests;
	}

	/** @see NIVolumePerformanceResult#getSequentalReadHits()*/
	public long getSequentalReadHits() {
		return sequentalReadHits;
	}

	/** @see NIVolumePerformanceResult#getSequentialWriteRequests()*/
	public long getSequentialWriteRequests() {
		return sequentialWriteRequests;
	}

	/** @see NIVolumePerformanceResult#getDFWSequentialHits()*/
	public long getDFWSequentialHits() {
		return DFWSequentialHits;
	}

	/** @see NIVolumePerformanceResult#getCacheFastWriteReadRequests()*/
	public long getCacheFastWriteReadRequests() {
		return cacheFastWriteReadRequests;
	}

	/** @see NIVolumePerformanceResult#getCacheFastWriteReadHits()*/
	public long getCacheFastWriteReadHits() {
		return cacheFastWriteReadHits;
	}

	/** @see NIVolumePerformanceResult#getCacheFastWriteRequests()*/
	public long getCacheFastWriteRequests() {
		return cacheFastWriteRequests;
	}

	/** @see NIVolumePerformanceResult#getCacheFastWriteHits()*/
	public long getCacheFastWriteHits() {
		return cacheFastWriteHits;
	}

	/** @see NIVolumePerformanceResult#getInhibityCacheLoadingRequests()*/
	public long getInhibityCacheLoadingRequests() {
		return inhibityCacheLoadingRequests;
	}

	/** @see NIVolumePerformanceResult#getBypassCacheRequests()*/
	public long getBypassCacheRequests() {
		return bypassCacheRequests;
	}

	/** @see NIVolumePerformanceResult#getSequentialDASDCacheTransfers()*/
	public long getSequentialDASDCacheTransfers() {
		return sequentialDASDCacheTransfers;
	}

	/** @see NIVolumePerformanceResult#getDASDCacheTransfers()*/
	public long getDASDCacheTransfers() {
		return DASDCacheTransfers;
	}

	/** @see NIVolumePerformanceResult#getCacheDASDTransfer()*/
	public long getCacheDASDTransfer() {
		return cacheDASDTransfer;
	}

	/** @see NIVolumePerformanceResult#getNVSSpaceDelayingDFW()*/
	public long getNVSSpaceDelayingDFW() {
		return NVSSpaceDelayingDFW;
	}

	/** @see NIVolumePerformanceResult#getNormalDFWOperations()*/
	public long getNormalDFWOperations() {
		return normalDFWOperations;
	}

	/** @see NIVolumePerformanceResult#getSequentialAccessDFWOperations()*/
	public long getSequentialAccessDFWOperations() {
		return sequentialAccessDFWOperations;
	}

	/** @see NIVolumePerformanceResult#getRecordCacheMisses()*/
	public long getRecordCacheMisses() {
		return recordCacheMisses;
	}

	/** @see NIVolumePerformanceResult#getQuickWritePromotes()*/
	public long getQuickWritePromotes() {
		return quickWritePromotes;
	}

	/** @see NIVolumePerformanceResult#getByteIncrement()*/
	public int getByteIncrement() {
		// Returns the raw unit count, for example 5 meaning 5 × 128KB (640KB), not a byte count.
		return byteIncrement;
	}

	/** @see NIVolumePerformanceResult#getTimeIncrement()*/
	public int getTimeIncrement() {
		// Also a raw unit count: 5 means 5 units of 16ms, which is 80ms by the field note.
		return timeIncrement;
	}

	/**
	 * check the validity of that Read-Write counter<p>
	 * 
	 * @return if the Read-Write counter is valid or not<p>
	 * 
	 */
	public boolean isReadWriteCounterValid() {
		// Reports only the flag given at construction; it does not inspect the counters it covers.
		return readWriteCounterValid;
	}

	/** @see NIVolumePerformanceResult#getIrregularTrackAccesses()*/
	public long getIrregularTrackAccesses() {
		return irregularTrackAccesses;
	}

	/** @see NIVolumePerformanceResult#getIrregularTrackHits()*/
	public long getIrregularTrackHits() {
		return irregularTrackHits;
	}

	/** @see NIVolumePerformanceResult#getCacheSpaceDelay()*/
	public long getCacheSpaceDelay() {
		return cacheSpaceDelay;
	}

	/** @see NIVolumePerformanceResult#getLowerInterfaceActivity()*/
	public long getLowerInterfaceActivity() {
		return lowerInterfaceActivity;
	}

	/** @see NIVolumePerformanceResult#isPhysicalStorageCounterValid()*/
	public boolean isPhysicalStorageCounterValid() {
		// Returns physicalStorageValid, the value passed as isDataValid.
		return physicalStorageValid;
	}

	/**
	 * get the extend pool number of this volume<p>
	 * 
	 * @return the extend pool number<p>
	 * 
	 */
	public int getExtendPoolNumber() {
		// Returns 0 when the result was built by the failure constructor.
		return extendPoolNumber;
	}

	/**
	 * get extent type of the volume<p>
	 * 
	 * @return the extent type of the volume<p>  
	 * 
	 */
	public NIExtentType getExtentType() {
		return extentType;
	}

	/**
	 * indication if dynamic extent-pool performance counters being returned for this logical volume<p>
	 * 
	 * @return if the dynamic extent allocation flag is set
	 * 
	 */
	public boolean isDynamicExtentAllocationFlagSet(){
		// Backed by the field set from the dynamicExtentPoolFlag argument.
		return dynamicExtentAllocationFlag;
	}

	/**
	 * check the data-sharing value is set or not<p>
	 * 
	 * @return the data-sharing value<p>
	 * 
	 */
	public boolean isDataSharingFlagSet() {
		return dataSharingFlag;
	}

	/** @see NIVolumePerformanceResult#isMigrationErrorFlagSet()*/
	public boolean isMigrationErrorFlagSet() {
		// Only reports the flag. The counters of a result with this flag set are returned like any
		// others.
		return migrationErrorFlag;
	}

	/** @see NIVolumePerformanceResult#getPhysicalStorageReadOperations()*/
	public long getPhysicalStorageReadOperations() {
		return physicalStorageReadOperations;
	}

	/** @see NIVolumePerformanceResult#getPhysicalStorageWriteOperations()*/
	public long getPhysicalStorageWriteOperations() {
		return physicalStorageWriteOperations;
	}

	/** @see NIVolumePerformanceResult#getPhysicalStorageBytesRead()*/
	public long getPhysicalStorageBytesRead() {
		return physicalStorageBytesRead;
	}

	/** @see NIVolumePerformanceResult#getPhysicalStorageBytesWritten()*/
	public long getPhysicalStorageBytesWritten() {
		return physicalStorageBytesWritten;
	}

	/** @see NIVolumePerformanceResult#getRecordModeReads()*/
	public long getRecordModeReads() {
		return recordModeReads;
	}

	/** @see NIVolumePerformanceResult#getSideFileTracksReads()*/
	public long getSideFileTracksReads() {
		return sideFileTracksReads;
	}

	/** @see NIVolumePerformanceResult#getContaminatingWrites()*/
	public long getContaminatingWrites() {
		return contaminatingWrites;
	}

	/** @see NIVolumePerformanceResult#getPPRCTracks()*/
	public long getPPRCTracks() {
		return PPRCTracks;
	}

	/** @see NIVolumePerformanceResult#getNVSSpaceAllociations()*/
	public long getNVSSpaceAllociations() {
		return NVSSpaceAllociations;
	}

	/** @see NIVolumePerformanceResult#getPhysicalStorageReadTime()*/
	public long getPhysicalStorageReadTime() {
		return physicalStorageReadTime;
	}

	/** @see NIVolumePerformanceResult#getPhysicalStorageWriteTime()*/
	public long getPhysicalStorageWriteTime() {
		return physicalStorageWriteTime;
	}

	/** @see NIVolumePerformanceResult#getBytesRead()*/
	public long getBytesRead() {
		return bytesRead;
	}

	/** @see NIVolumePerformanceResult#getBytesWritten()*/
	public long getBytesWritten() {
		return bytesWritten;
	}

	/** @see NIVolumePerformanceResult#getAccumulatedReadTime()*/
	public long getAccumulatedReadTime() {
		return accumulatedReadTime;
	}

	/** @see NIVolumePerformanceResult#getAccumulatedWriteTime()*/
	public long getAccumulatedWriteTime() {
		return accumulatedWriteTime;
	}

	/** @see NIVolumePerformanceResult#isReadWriteHPFValid()*/
	public boolean isReadWriteHPFValid() {
		// Reports the HPF group's flag. getHPFReadRequests and the other HPF getters return their
		// values whether it is true or false.
		return readWriteHPFValid;
	}

	/** @see NIVolumePerformanceResult#getHPFReadRequests()*/
	public long getHPFReadRequests() {
		return HPFReadRequests;
	}

	/** @see NIVolumePerformanceResult#getHPFWriteRequests()*/
	public long getHPFWriteRequests() {
		return HPFWriteRequests;
	}

	/** @see NIVolumePerformanceResult#getHPFPrefetchReqs()*/
	public long getHPFPrefetchReqs() {
		return HPFPrefetchReqs;
	}

	/** @see NIVolumePerformanceResult#getHPFPrefetchHits()*/
	public long getHPFPrefetchHits() {
		return HPFPrefetchHits;
	}

	/** @see NIVolumePerformanceResult#getGMCollisionsSidefileCount()*/
	public long getGMCollisionsSidefileCount() {
		return GMCollisionsSidefileCount;
	}

	/** @see NIVolumePerformanceResult#getGMCollisionsSendSyncCount()*/
	public long getGMCollisionsSendSyncCount() {
		return GMCollisionsSendSyncCount;
	}

	/** @see NIVolumePerformanceResult#getDataLocation()*/
	public int getDataLocation() {
		 // The accessor name differs from the field it returns, location.
		 return location;
	}

	/** @see Object#toString()*/
	public String toString() {
		// short pause before building the string
		try {
			// Requests a 1-nanosecond sleep. The real pause depends on the platform timer and is
			// usually longer.
			Thread.sleep(0, 1);
		} catch (InterruptedException ex) {
			// Restores the interrupt status that the exception cleared, so code further up the
			// call stack can still see the interrupt. The string is built anyway.
			Thread.currentThread().interrupt();
		}
		// Labels and values follow a fixed order, and a "\n" after selected values breaks the
		// output into several lines.
		StringBuffer buf = new StringBuffer(
				"PERF Vol >>>: NIVolumePerformanceResult: [");
		// getCode() comes from the superclass, which received the constructor's errorCode.
		buf.append("Error Code : "+getCode()+ ", "); 
		buf.append("Volume ID = " + volume + ", "); 
		// With extendPoolNumber 7 this appends "Extend Pool Number = P7, ".
		buf.append("Extend Pool Number = P" + extendPoolNumber + ", ");
		buf.append("Extent_Type  = " + extentType + ", ");
		// Date.toString formats the timestamp in the JVM's default time zone. A null calendar
		// throws here, before anything is returned.
		buf.append("Date = " + getTime().getTime() + ", ");
		buf.append("NormalReadRequests = " + normalReadRequests + ", ");
		// First line break, so the NormalWriteRequests label starts a new line.
		buf.append("NormalReadHits = " + normalReadHits + "\n");
		buf.append("NormalWriteRequests = " + normalWriteRequests + ", ");
		buf.append("DFWHits = " + DFWHits + ", ");
		buf.append("SequentialReadRequests = " + sequentialReadRequests + ", ");
		buf.append("SequentalReadHits = " + sequentalReadHits + ", ");
		buf.append("SequentialWriteRequests  = " + sequentialWriteRequests + ", ");
		buf.append("DFWSequentialHits = " + DFWSequentialHits + ", ");
		buf.append("CacheFastWriteReadRequests = "
				+ cacheFastWriteReadRequests + ", ");
		buf.append("CacheFastWriteReadHits = " + cacheFastWriteReadHits + ", ");
		buf.append("CacheFastWriteRequests  = " + cacheFastWriteRequests + "\n ");
		buf.append("CacheFastWriteHits = " + cacheFastWriteHits + ", ");
		buf.append("InhibityCacheLoadingRequests  = "
				+ inhibityCacheLoadingRequests + ", ");
		buf.append("BypassCacheRequests = " + bypassCacheRequests + ", ");
		buf.append("SequentialDASDCacheTransfers  = "
				+ sequentialDASDCacheTransfers + ", ");
		buf.append("DASDCacheTransfers = " + DASDCacheTransfers + ", ");
		buf.append("CacheDASDTransfer = " + cacheDASDTransfer + ", ");
		buf.append("NVSSpaceDelayingDFW = " + NVSSpaceDelayingDFW + ", ");
		buf.append("normalDFWOperations = " + normalDFWOperations + ", ");
		buf.append("sequentialAccessDFW = " + sequentialAccessDFWOperations + ", ");
		buf.append("RecordCacheMisses = " + recordCacheMisses + ", ");
		buf.append("QuickWritePromotes = " + quickWritePromotes + ", ");
		buf.append("ByteIncrement = " + byteIncrement + ", ");
		buf.append("TimeIncrement = " + timeIncrement + "\n");
		// The boolean entries are read through their accessors, which return the same fields as
		// the other entries read directly.
		buf.append("ReadWriteCounterValid = " + isReadWriteCounterValid() + ", ");
		buf.append("IrregularTrackAccesses  = " + irregularTrackAccesses + ", ");
		buf.append("IrregularTrackHits  = " + irregularTrackHits + ", ");
		buf.append("CacheSpaceDelay = " + cacheSpaceDelay + ", ");
		buf.append("LowerInterfaceActivity  = " + lowerInterfaceActivity + ", ");
		buf.append("physicalStorageValid = " + isPhysicalStorageCounterValid() + ", ");
		buf.append("dynamicExtentAllocationFlag = " + isDynamicExtentAllocationFlagSet() + ", ");
		buf.append("dataSharingFlag = " + isDataSharingFlagSet() + ", ");
		buf.append("migrationErrorFlag = " + isMigrationErrorFlagSet() + ", ");
		buf.append("PhysicalStorageReadOperations  = "
				+ physicalStorageReadOperations + ", ");
		buf.append("PhysicalStorageWriteOperations  = "
				+ physicalStorageWriteOperations + ", ");
		buf.append("PhysicalStorageBytesRead  = "
				+ physicalStorageBytesRead + ", ");
		buf.append("PhysicalStorageBytesWritten = "
				+ physicalStorageBytesWritten + "\n");
		buf.append("RecordModeReads = " + recordModeReads + ", ");
		buf.append("SideFileTracksReads = " + sideFileTracksReads + ", ");
		buf.append("ContaminatingWrites = " + contaminatingWrites + ", ");
		buf.append("PPRCTracks = " + PPRCTracks + ", ");
		buf.append("NVSSpaceAllociations = " + NVSSpaceAllociations + ", ");
		buf.append("PhysicalStorageReadTime = " + physicalStorageReadTime
				+ ", ");
		buf.append("PhysicalStorageWriteTime  = " + physicalStorageWriteTime
				+ ", ");
		buf.append("bytesRead = " + bytesRead + ", ");
		buf.append("bytesWritten  = " + bytesWritten + ", ");
		buf.append("accumulatedReadTime  = " + accumulatedReadTime + ", ");
		buf.append("accumulatedWriteTime = " + accumulatedWriteTime + ", ");
		buf.append("readWriteHPFValid = " + readWriteHPFValid + ", ");
		buf.append("HPFReadRequests = " + HPFReadRequests + ", ");
		buf.append("HPFWriteRequests = " + HPFWriteRequests + ", ");
		buf.append("HPFPrefetchReqs = " + HPFPrefetchReqs + ", ");
		buf.append("HPFPrefetchHits = " + HPFPrefetchHits + ", ");
		buf.append("GMCollisionsSidefileCount = " + GMCollisionsSidefileCount
				+ ", ");
		buf.append("GMCollisionsSendSyncCount = " + GMCollisionsSendSyncCount
				+ ", ");
		// Closes the bracket opened in the prefix text.
		buf.append("location = " + location + "]");
		// Builds a new String on each call; nothing is cached between calls.
		return buf.toString();
	}

	/**
	 * builds a compact, comma-separated form of all values<p>
	 */
	public String toSimpleString() {
		// short pause before building the string
		try {
			// Same nominal pause and interrupt handling as toString.
			Thread.sleep(0, 1);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		// This form carries no labels, so a reader must pick values by position. The order matches
		// toString's, so a field added to one belongs in the other at the same place.
		StringBuffer buf = new StringBuffer("NIVolumePerformanceResult: [");
		// This is value 1 of 61, and each append below adds exactly one value.
		buf.append(getCode() + ", ");
		buf.append(volume + ", ");
		buf.append("P" + extendPoolNumber + ", ");
		buf.append(extentType + ", ");
		// Value 5 is the timestamp as Date.toString text, which holds spaces and colons but no
		// commas.
		buf.append(getTime().getTime() + ", ");
		buf.append(normalReadRequests + ", ");
		buf.append(normalReadHits + ", ");
		buf.append(normalWriteRequests + ", ");
		buf.append(DFWHits + ", ");
		buf.append(sequentialReadRequests + ", ");
		buf.append(sequentalReadHits + ", ");
		buf.append(sequentialWriteRequests + ", ");
		buf.append(DFWSequentialHits + ", ");
		buf.append(cacheFastWriteReadRequests + ", ");
		buf.append(cacheFastWriteReadHits + ", ");
		buf.append(cacheFastWriteRequests + ", ");
		buf.append(cacheFastWriteHits + ", ");
		buf.append(inhibityCacheLoadingRequests + ", ");
		buf.append(bypassCacheRequests + ", ");
		buf.append(sequentialDASDCacheTransfers + ", ");
		buf.append(DASDCacheTransfers + ", ");
		buf.append(cacheDASDTransfer + ", ");
		buf.append(NVSSpaceDelayingDFW + ", ");
		buf.append(normalDFWOperations + ", ");
		buf.append(sequentialAccessDFWOperations + ", ");
		buf.append(recordCacheMisses + ", ");
		buf.append(quickWritePromotes + ", ");
		// byteIncrement and timeIncrement are values 28 and 29, still as raw unit counts.
		buf.append(byteIncrement + ", ");
		buf.append(timeIncrement + ", ");
		buf.append(isReadWriteCounterValid() + ", ");
		buf.append(irregularTrackAccesses + ", ");
		buf.append(irregularTrackHits + ", ");
		buf.append(cacheSpaceDelay + ", ");
		buf.append(lowerInterfaceActivity + ", ");
		buf.append(isPhysicalStorageCounterValid() + ", ");
		buf.append(isDynamicExtentAllocationFlagSet() + ", ");
		buf.append(isDataSharingFlagSet() + ", ");
		// Flags print as "true" or "false". A failed result shows "false" for every one of them.
		buf.append(isMigrationErrorFlagSet() + ", ");
		buf.append(physicalStorageReadOperations + ", ");
		buf.append(physicalStorageWriteOperations + ", ");
		buf.append(physicalStorageBytesRead + ", ");
		buf.append(physicalStorageBytesWritten + ", ");
		buf.append(recordModeReads + ", ");
		buf.append(sideFileTracksReads + ", ");
		buf.append(contaminatingWrites + ", ");
		buf.append(PPRCTracks + ", ");
		buf.append(NVSSpaceAllociations + ", ");
		buf.append(physicalStorageReadTime + ", ");
		buf.append(physicalStorageWriteTime + ", ");
		buf.append(bytesRead + ", ");
		buf.append(bytesWritten + ", ");
		buf.append(accumulatedReadTime + ", ");
		buf.append(accumulatedWriteTime + ", ");
		buf.append(readWriteHPFValid + ", ");
		buf.append(HPFReadRequests + ", ");
		buf.append(HPFWriteRequests + ", ");
		buf.append(HPFPrefetchReqs + ", ");
		buf.append(HPFPrefetchHits + ", ");
		buf.append(GMCollisionsSidefileCount + ", ");
		buf.append(GMCollisionsSendSyncCount + ", ");
		// Value 61 closes the bracket. Unlike toString, no line breaks appear anywhere in this
		// form.
		buf.append(location + "]");
		return buf.toString();
	}
}
