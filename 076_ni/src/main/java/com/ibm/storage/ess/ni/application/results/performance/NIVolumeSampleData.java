package com.ibm.storage.ess.ni.application.results.performance;

/**
 * The performance Objects returned from the results provide the volume sample for a specific sample time.
 * If multiple volumes exist, at any given time, there are multiple samples.
 */
public interface NIVolumeSampleData extends NISampleData
{

    /**
    * Returns the volume address.
    *
    * @return the volumeAddress.
    */
    public int getVolumeAddress();

    /**
     * Returns the LSSNumber.
     *
     * @return the LSSNumber.
     */
    public int getLSSNumber();

    /**
     * Returns the volume Number.
     *
     * @return the volumeNumber.
     */
    public int getVolumeNumber();

    /**
     * Number of non sequential read requests.
     * @return the nonSequentialReadRequests
     */
    public long getNonSequentialReadRequests();

    /**
     * Number of non sequential write requests.
     *
     * @return the nonSequentialWriteRequests
     */
    public long getNonSequentialWriteRequests();

    /**
     * Number of non sequential read hits.
     *
     * @return the nonSequentialReadHits
     */
    public long getNonSequentialReadHits();

    /**
     * Number of sequential read requests.
     *
     * @return the sequentialReadRequests
     */
    public long getSequentialReadRequests();

    /**
     * Number of sequential write requests.
     *
     * @return the sequentialWriteRequests
     */
    public long getSequentialWriteRequests();

    /**
     * Number of sequential read hits.
     *
     * @return the sequentialReadHits
     */
    public long getSequentialReadHits();

    /**
     * The number in bytes that were read.
     *
     * @return the bytesRead
     */
    public long getBytesRead();

    /**
     * The number of bytes that were written.
     *
     * @return the bytesWritten
     */
    public long getBytesWritten();

    /**
     * The accumulated Read Time. 
     *
     * @return the accumulatedReadTime
     */
    public long getAccumulatedReadTime();

    /**
     * The accumulated number of write time.
     *
     * @return the accumulatedWriteTime
     */
    public long getAccumulatedWriteTime();

    /**
     * Numbers of cache fast write requests.
     *
     * @return the cacheFastWriteRequests
     */
    public long getCacheFastWriteRequests();


    /**
     * Read requests from cache fast write.
     *
     * @return the cacheFastWriteReadRequests
     */
    public long getCacheFastWriteReadRequests();


    /**
     * Read hits from cache fast write.
     *
     * @return the cacheFastWriteReadHits
     */
    public long getCacheFastWriteReadHits();


    /**
     * NVS space delaying destage data.
     *
     * @return the nvsSpaceDelayingDFW.
     */
    public long getNVSSpaceDelayingDFW();
}
