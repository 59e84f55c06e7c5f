package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * Returns an individual performance sample for the volume.
 */
public interface NIVolumePerformanceSampleData extends NISampleData
{

    /**
     * Returns the VolumeID for which that this sample data is representing.
     *
     * @return NIVolumeID
     */
    public NIVolumeID getVolumeID();

    /**
     * Returns non sequential read requests in the sample period.</li>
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
     *
     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the nonSequentialWriteRequests.
     */
    public long getNonSequentialWriteRequests();

    /**
     * Returns non sequential read hits in the sample period.</li>
     *
     * <li><b>Maximum value:</b>  4294967296</li>
     * <li><b>Units:</b>  RIO-G data transfers</li>

     * @return the nonSequentialReadHits.
     */
    public long getNonSequentialReadHits();

    /**
     * Returns sequential read requests in the sample period.</li>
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
     * Returns ACCUMULATED_READ_TIME in the sample period.
     * </li>

     * <li><b>Maximum value:</b>  MAX_LONG</li>
     * <li><b>Units:</b>  microseconds</li>

     * @return the accumulatedReadTime
     */
    public long getAccumulatedReadTime();

    /**
     * Returns ACCUMULATED_WRITE_TIME in the sample period. </li>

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
