package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NILSSID;

/**
 * Returns an individual performance sample for the volume LSS.
 */
public interface NILSSPerformanceSampleData extends NISampleData
{

    /**
     * Returns the LSSID for which that this sample data is representing.
     *
     * @return NILSSID
     */
    public NILSSID getLSSID();

    /**
     * Returns non sequential read requests in the sample period.</li>
     *
     * <li>Indicates I/O load imposed on the disk.</li>
     *
     * <li>Although the value is not in the nominal units of IOPS, it is generally
     * a suitable approximation of IOPS for the LSS. Only some requests will be sent
     * for non-sequential reads, as the LSS will only request a subset of
     * a full page for non sequential requests.</li>
     *
     *
     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>
     *
     * @return the nonSequentialReadRequests.
     */
    public long getNonSequentialReadRequests();

    /**
     * Returns non sequential write requests in the sample period.</li>
     *
     * <li>Indicates I/O load imposed on the disk.</li>
     *
     * <li>Although the value is not in the nominal units of IOPS, it is generally
     * a suitable approximation of IOPS for the LSS. Only some requests will be sent
     * for non-sequential writes, as the LSS will only request a subset of
     * a full page for non sequential requests.</li>
     *
     *
     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the nonSequentialWriteRequests.
     */
    public long getNonSequentialWriteRequests();

    /**
     * Returns non sequential read hits in the sample period.</li>
     *
     * <li>Percentage of non sequential read hits gives a measure of performance.</li>
     *
     * <li>This is a required sub-component to calculating read hit ratio</li>
     *
     *
     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the nonSequentialReadHits.
     */
    public long getNonSequentialReadHits();

    /**
     * Returns sequential read requests in the sample period.</li>
     *
     * <li>Generally, all requests will be sent for sequential reads that miss the cache.</li>
     *
     *
     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the sequentialReadRequests.
     */
    public long getSequentialReadRequests();

    /**
     * Returns sequential write requests in the sample period.</li>
     *
     * <li>Generally, all requests will be sent for sequential write that miss the cache.</li>
     *
     *
     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the sequentialWriteRequests.
     */
    public long getSequentialWriteRequests();

    /**
     * Returns sequential read hits in the sample period.</li>

     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the sequentialReadHits.
     */
    public long getSequentialReadHits();

    /**
     * Returns byte read in the sample period. A measure of the amount of data read </li>
     *
     *
     * <li><b>Maximum value:</b>  MAX_LONG</li>
     * <li><b>Units:</b>  bytes</li>

     * @return the bytesRead.
     */
    public long getBytesRead();

    /**
     * Returns byte written in the sample period. A measure of the amount of data written.</li>
     *
     *
     * <li><b>Maximum value:</b>  MAX_LONG</li>
     * <li><b>Units:</b>  bytes</li>

     * @return the bytesWritten
     */
    public long getBytesWritten();

    /**
     * Returns ACCUMULATED_READ_TIME in the sample period.</li>
     *
     * <li>This is a required sub-component for calculating average read response time</li>
     *
     * <li>If this is divided by NumReadRequests, the average read response
     * time for the LSS is provided</li>
     *
     *
     * <li><b>Maximum value:</b>  MAX_LONG</li>
     * <li><b>Units:</b>  microseconds</li>

     * @return the accumulatedReadTime
     */
    public long getAccumulatedReadTime();

    /**
     * Returns ACCUMULATED_WRITE_TIME in the sample period. </li>

     * <li>If this is divided by NumWriteRequests, the average write response
     * time for the LSS is provided.</li>
     *
     *
     * <li><b>Maximum value:</b>  MAX_LONG</li>
     * <li><b>Units:</b>  microseconds</li>

     * @return the accumulatedWriteTime
     */
    public long getAccumulatedWriteTime();

    /**
     * Returns cache fast write requests in the sample period.</li>

     * <li><b>Maximum value:</b>  MAX_LONG</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the cacheFastWriteRequests
     */
    public long getCacheFastWriteRequests();


    /**
     * Returns cache fast write read requests in the sample period.</li>

     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the cacheFastWriteReadRequests
     */
    public long getCacheFastWriteReadRequests();


    /**
     * Returns cache fast write read hits in the sample period.</li>

     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the cacheFastWriteReadHits
     */
    public long getCacheFastWriteReadHits();


    /**
     * Returns non NVS space delaying destage data in the sample period.</li>

     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the nvsSpaceDelayingDFW
     */
    public long getNVSSpaceDelayingDFW();
}
