package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

import java.util.Calendar;

/**
 * An NIVolumePerformanceResult object is a type of
 * {@link com.ibm.storage.ess.ni.application.results.NIResult NIResult} object that contains
 * volume performance information taken from the permanent buffer.
 */
public interface NIVolumePerformanceResult extends NIResult {

    /**
     * Return the volume ID.
     *
     * @return the volume ID.
     */
    public NIVolumeID getVolume();

    /**
     * Return a calendar object identifying the date and time at which a sample of the
     * performance data was taken from the permanent buffer for a volume.
     *
     * @return the calendar object.
     */
    public Calendar getTime();

    /**
     * Return the number of normal (non cache fast write) read
     * requests to the most recent time taken from the permanent buffer.
     *
     * @return number of normal read operations.
     */
    public long getNormalReadRequests();

    /**
     * Return the number of normal (non cache fast write) read
     * hits (upto but not including the most recent time taken from the permanent buffer).
     *
     * @return number of normal read hits.
     */
    public long getNormalReadHits();

    /**
     * Return the number of normal (non cache fast write) write
     * requests which involved DASD activity (upto but not including the
     * most recent time taken from the permanent buffer).
     *
     * @return number of normal write requests.
     */
    public long getNormalWriteRequests();

    /**
     * Return the number of DASD fast write hits (upto but not including the
     * most recent time taken from the permanent buffer).
     *
     * @return number of normal DASD fast writes (DFW).
     */
    public long getDFWHits();

    /**
     * Return the number of sequential read
     * requests (upto but not including the most recent time taken from
     * the permanent buffer).
     *
     * @return number of sequential read requests.
     */
    public long getSequentialReadRequests();

    /**
     * Return the number of sequential read hits (upto but not including the most
     * recent time taken from the permanent buffer).
     *
     * @return number of sequential read hits.
     */
    public long getSequentalReadHits();

    /**
     * Return the number of sequential write
     * requests which involved DASD activity (upto but not including the
     * most recent time taken from the permanent buffer).
     *
     * @return number of sequential write requests.
     */
    public long getSequentialWriteRequests();

    /**
     * Return the number of sequential DASD fast write hits (upto but not
     * including the most recent time taken from the permanent buffer).
     *
     * @return number of sequential DASD fast writes (DFW).
     */
    public long getDFWSequentialHits();

    /**
     * Return the number of cache fast write read requests (upto but not including
     * the most recent time taken from the permanent buffer).
     *
     * @return number of cache fast write read requests.
     */
    public long getCacheFastWriteReadRequests();

    /**
     * Return the number of cache fast write read hits (upto but not including the most
     * recent time taken from the permanent buffer).
     *
     * @return number of cache fast write read hits.
     */
    public long getCacheFastWriteReadHits();

    /**
     * Return the number of cache fast write
     * write requests (upto but not including the most recent time taken
     * from the permanent buffer).
     *
     * @return number of cache fast write write requests.
     */
    public long getCacheFastWriteRequests();

    /**
     * Return the number of cache fast write hits (upto but not including the most
     * recent time taken from the permanent buffer).
     *
     * @return number of cache fast write hits.
     */
    public long getCacheFastWriteHits();

    /**
     * Return the number of inhibit cache loading requests (upto but not including
     * the most recent time taken from the permanent buffer).
     *
     * @return number of inhibit cache loading requests.
     */
    public long getInhibityCacheLoadingRequests();

    /**
     * Return the number of bypass cache requests (upto but not including the
     * most recent time taken from the permanent buffer).
     *
     * @return number of cache bypass requests.
     */
    public long getBypassCacheRequests();

    /**
     * Return the number of sequential track transfers between
     * cache and DASD ( upto but not including the most recent time taken
     * from the permanent buffer).
     *
     * @return number of sequential track transfers between cache and DASD.
     */
    public long getSequentialDASDCacheTransfers();

    /**
     * Return the number of random track transfers between
     * cache and DASD ( upto but not including the most recent time taken
     * from the permanent buffer).
     *
     * @return number of random track transfers between cache and DASD.
     */
    public long getDASDCacheTransfers();

    /**
     * Return the number of track transfers between
     * cache and DASD resulting from DASD fast write activity (upto but not
     * including the most recent time taken from the permanent buffer).
     * 
     * @return number of track transfers between cache and DASD from DASD fast writes.
     */
    public long getCacheDASDTransfer();

    /**
     * Return the number of times DASD fast write
     * operations were slowed down because of lack of space in the nonvolatile
     * storage (NVS).
     *
     * @return number of times DASD fast write operations were slowed down because of NVS space.
     */
    public long getNVSSpaceDelayingDFW();

    /**
     * Return the number of DASD fast write operations
     * for normal access (upto but not including the most recent time taken
     * from the permanent buffer).
     *
     * @return number of normal DASD fast writes.
     */
    public long getNormalDFWOperations();

    /**
     * Return the number of DASD fast write operations
     * for sequential access (upto but not including the most recent time
     * taken from the permanent buffer).
     *
     * @return number of sequential DASD fast writes.
     */
    public long getSequentialAccessDFWOperations();

    /**
     * Return the number of record cache
     * misses (upto but not including the most recent time taken from the
     * permanent buffer).
     *
     * @return record cache misses.
     */
    public long getRecordCacheMisses();

    /**
     * Return the number of quick write
     * promotes (upto but not including the most recent time taken from
     * the permanent buffer).
     *
     * @return number of quick write promotes.
     */
    public long getQuickWritePromotes();

    /**
     * Return the increment in which the byte counter is set in the permanent
     * buffer of the volume.
     *
     * @return increment by which byte counter is set.
     */
    public int getByteIncrement();

    /**
     * Return the increment in which the time counter is set in the permanent
     * buffer of the volume.
     *
     * @return increment by which time counter is set.
     */
    public int getTimeIncrement();

    /**
     * Check if valid data exists for accumulated read time,
     * accumulated write time, bytes read and bytes written.
     *
     * @return true if valid data exists; otherwise, false.
     */
    public boolean isReadWriteCounterValid();

    /**
     * Return the number of irregular track accesses.
     *
     * @return number irregular track accesses.
     */
    public long getIrregularTrackAccesses();

    /**
     * Return the number of irregular track hits.
     *
     * @return number irregular track hits.
     */
    public long getIrregularTrackHits();

    /**
     * Return the number of times processing was delayed
     * because of lack of space in the cache.
     *
     * @return number of times processing was delayed because of lack of space in the cache.
     */
    public long getCacheSpaceDelay();

    /**
     * Return the number of times the interface to the back-end
     * storage included a transfer of data.
     *
     * @return number of times the interface to the back-end storage included a transfer of data.
     */
    public long getLowerInterfaceActivity();

    /**
     * Check if valid data exists for physical storage read and write
     * operations, physical storage bytes read and written, record mode reads, sidefile read
     * tracks, contaminating writes, PPRC tracks and NVS space allocations.
     *
     * @return true if valid data exists; otherwise, false.
     */
    public boolean isPhysicalStorageCounterValid();

    /**
     * Return the number of the extent pool to which the volume is assigned.
     *
     * @return the number of the extent pool.
     */
    public int getExtendPoolNumber();

    /**
     * Return the extent type.
     *
     * @return the extent type.
     *
     * @see com.ibm.storage.ess.ni.option.config.NIExtentType NIExtentType
     */
    public NIExtentType getExtentType();

    /**
     * Check if dynamic allocation flag has been set.
     *
     * @return true if dynamic allocation flag has been set; otherwise, false.
     */
    public boolean isDynamicExtentAllocationFlagSet();

    /**
     * Check if data sharing flag has been set.
     *
     * @return true if data sharing flag has been set; otherwise, false.
     */
    public boolean isDataSharingFlagSet();

    /**
     * Check if the migration error flag has been set.
     *
     * @return true if migration error flag has been set; otherwise, false.
     */
    public boolean isMigrationErrorFlagSet();

    /**
     * Return the number of physical storage read operations
     * (upto but not including the most recent time taken from the permanent
     * buffer).
     *
     * @return number of physical storage read operations.
     */
    public long getPhysicalStorageReadOperations();

    /**
     * Return the number of physical storage write operations
     * (upto but not including the most recent time taken from the permanent
     * buffer).
     *
     * @return number of physical storage write operations.
     */
    public long getPhysicalStorageWriteOperations();

    /**
     * Return the number of physical storage bytes read
     * (upto but not including the most recent time taken from the permanent
     * buffer).
     *
     * @return number of physical storage bytes read.
     */
    public long getPhysicalStorageBytesRead();

    /**
     * Return the number of physical storage bytes
     * written (upto but not including the most recent time taken from the
     * permanent buffer).
     *
     * @return number of physical storage bytes written.
     */
    public long getPhysicalStorageBytesWritten();

    /**
     * Return the number of record mode reads.
     *
     * @return number of record mode reads.
     */
    public long getRecordModeReads();

    /**
     * Return the number of sidefile track reads (upto but not including the
     * most recent time taken from the permanent buffer).
     *
     * @return number of sidefile track reads.
     */
    public long getSideFileTracksReads();

    /**
     * Return the number of contaminating writes (upto but not including the
     * most recent time taken from the permanent buffer).
     *
     * @return number of contaminating writes.
     */
    public long getContaminatingWrites();

    /**
     * Return the number of remote copy tracks.
     *
     * @return number of remote copy tracks.
     */
    public long getPPRCTracks();

    /**
     * Return the number of Non Volatile Space allocations
     * performed by remote copy activities (upto but not including the most
     * recent time taken from the permanent buffer).
     *
     * @return number of Non Volatile Space allocations performed by remote
     *         copy.
     */
    public long getNVSSpaceAllociations();

    /**
     * Return the time spent reading from physical storage.
     *
     * @return time used to read from disk.
     */
    public long getPhysicalStorageReadTime();

    /**
     * Return the time spent writing to physical storage.
     *
     * @return time used to write to disk.
     */
    public long getPhysicalStorageWriteTime();

    /**
     * Return the volume's accumulated read bytes (up to
     * but not including the most recent time taken from the permanent
     * buffer).
     *
     * @return accumulated bytes read.
     */
    public long getBytesRead();

    /**
     * Return the volume's accumulated write bytes (up to
     * but not including the most recent time taken from the permanent
     * buffer).
     *
     * @return accumulated bytes written.
     */
    public long getBytesWritten();

    /**
     * Return the accumulated elapsed time the volume's read
     * operations (up to but not including the most recent time taken from
     * the permanent buffer).
     *
     * @return accumulated elapsed time for the volume's read operations.
     */
    public long getAccumulatedReadTime();

    /**
     * Return the accumulated elapsed time the volume's write
     * operations (up to but not including the most recent time taken from
     * the permanent buffer).
     *
     * @return accumulated elapsed time for the volume's write operations.
     */
    public long getAccumulatedWriteTime();

    /**
     * Check if volume has HPF (high performance FICON) counts.
     *
     * @return true if HPF counts are present; otherwise, false.
     */
    public boolean isReadWriteHPFValid();

    /**
     * Return the count of HPF I/O requests for read.
     *
     * @return the count of I/O requests for read.
     */
    public long getHPFReadRequests();

    /**
     * Return the count of HPF I/O requests for write.
     *
     * @return the count of I/O requests for write.
     */
    public long getHPFWriteRequests();

    /**
     * Return the count of I/O requests for prefetch.
     *
     * @return the count of I/O requests for prefetch.
     */
    public long getHPFPrefetchReqs();

    /**
     * Return the count of I/O requests for prefetch
     * which hit the cache.
     *
     * @return the count of I/O requests for prefetch which hit the cache.
     */
    public long getHPFPrefetchHits();

    /**
     * Return the number of Global Mirror (GM) sidefile collisions.
     *
     * @return the number of GM collisions that occurred.
     */
    public long getGMCollisionsSidefileCount();

    /**
     * Return the number of Global Mirror (GM) send sync collisions.
     *
     * @return the number of GM collisions that occurred
     */
    public long getGMCollisionsSendSyncCount();

    /**
     * Return an int representing the data location.
     *
     * @return the data location.
     */
    public int getDataLocation();
}
