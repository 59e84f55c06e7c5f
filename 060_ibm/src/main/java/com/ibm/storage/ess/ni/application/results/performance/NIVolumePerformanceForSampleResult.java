package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * An NIVolumePerformanceForSampleResult object is a type of
 * {@link com.ibm.storage.ess.ni.application.results.NIResult NIResult} object that contains
 * volume performance information taken from the sample buffer.
 */
public interface NIVolumePerformanceForSampleResult extends NIResult {

    /**
     * Return the volume ID.
     *
     * @return the volume ID.
     */
    NIVolumeID getVolume();

    /**
     * Return the most recent time taken from the sample buffer.
     *
     * @return the sample time.
     */
    long getTime();

    /**
     * Return the number of normal (non cache fast write) read
     * requests to the most recent time taken from the sample buffer.
     *
     * @return number of normal read requests.
     */
    long getNormalReadRequests();

    /**
     * Return the number of normal (non cache fast write) read
     * hits (upto but not including the most recent time taken from the sample buffer).
     *
     * @return number of normal read hits.
     */
    long getNormalReadHits();

    /**
     * Return the number of normal (non cache fast write) write
     * requests which involved DASD activity (upto but not including the
     * most recent time taken from the sample buffer).
     *
     * @return number of normal write requests.
     */
    long getNormalWriteRequests();

    /**
     * Return the number of sequential read
     * requests (upto but not including the most recent time taken from
     * the sample buffer).
     *
     * @return number of sequential read requests.
     */
    long getSequentialReadRequests();

    /**
     * Return the number of sequential read hits (upto but not including the most
     * recent time taken from the sample buffer).
     *
     * @return number of sequential read hits.
     */
    long getSequentalReadHits();

    /**
     * Return the number of sequential write
     * requests which involved DASD activity (upto but not including the
     * most recent time taken from the sample buffer).
     *
     * @return number of sequential write requests.
     */
    long getSequentialWriteRequests();

    /**
     * Return the number of cache fast write read requests
     * (upto but not including the most recent time taken from the sample buffer).
     *
     * @return number of cache fast write read requests.
     */
    long getCacheFastWriteReadRequests();

    /**
     * Return the number of cache fast write read
     * hits (upto but not including the most recent time taken from the sample buffer).
     *
     * @return number of cache fast write read hits.
     */
    long getCacheFastWriteReadHits();

    /**
     * Return the number of cache fast write
     * write requests (upto but not including the most recent time taken
     * from the sample buffer).
     *
     * @return number of cache fast write write requests.
     */
    long getCacheFastWriteRequests();

    /**
     * Return the number of cache fast write hits.
     *
     * @return number of cache fast write hits.
     */
    long getCacheFastWriteHits();

    /**
     * Return the number of times write operations were
     * slowed down because of lack of space in the nonvolatile storage (NVS).
     *
     * @return number times write operations were slowed down.
     */
    long getNVSSpaceDelayingDFW();

    /**
     * Return the increment in which the byte counter is set in the sample
     * buffer of the volume.
     *
     * @return increment by which byte counter is set.
     */
    int getByteIncrement();

    /**
     * Return the increment in which the time counter is set in the sample
     * buffer of the volume.
     *
     * @return increment by which time counter is set.
     */
    int getTimeIncrement();

    /**
     * Check if valid data exists for accumulated read time,
     * accumulated write time, bytes read and bytes written.
     *
     * @return true if valid data exists; otherwise, false.
     */
    boolean isReadWriteCounterValid();

    /**
     * Return the bytes read by the volume.
     *
     * @return bytes read.
     */
    long getBytesRead();

    /**
     * Return the bytes written to the volume.
     *
     * @return bytes written.
     */
    long getBytesWritten();

    /**
     * Return the accumulated read time of the volume.
     *
     * @return accumulated read time.
     */
    long getAccumulatedReadTime();

    /**
     * Return the accumulated write time of the volume.
     *
     * @return accumulated write time.
     */
    long getAccumulatedWriteTime();

    /**
     * Return an int representing the data location.
     *
     * @return the data location.
     */
    int getDataLocation();
}
