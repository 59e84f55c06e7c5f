package com.ibm.storage.ess.ni.application.results.performance;

/**
 * This interface provides access to performance data describing the storage server
 * as a whole.
 *
 * @see com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult
 */

public interface NISystemSampleData extends NISampleData {

	/**
	 * Retrieves the number of non-sequential read requests.
	 *
	 * @return the number of non-sequential read requests
	 */
	long getNonSequentialReadRequests();

	/**
	 * Retrieves the number of non-sequential write requests.
	 *
	 * @return the number of non-sequential write requests
	 */
	long getNonSequentialWriteRequests();

	/**
	 * Retrieves the number of non-sequential read hits.
	 *
	 * @return the number of non-sequential read hits
	 */
	long getNonSequentialReadHits();

	/**
	 * Retrieves the number of sequential read requests.
	 *
	 * @return the number of sequential read requests
	 */
	long getSequentialReadRequests();

	/**
	 * Retrieves the number of sequential write requests.
	 *
	 * @return the number of sequential write requests
	 */
	long getSequentialWriteRequests();

	/**
	 * Retrieves the number of sequential read hits.
	 *
	 * @return the number of sequential read hits.
	 */
	long getSequentialReadHits();


	/**
	 * Retrieves the number of CFW (cache fast write) read requests.
	 *
	 * @return the number of CFW (cache fast write) read requests
	 */
	long getCacheFastWriteReadRequests();

	/**
	 * Retrieves the number of CFW (cache fast write) requests.
	 *
	 * @return the number of CFW (cache fast write) requests
	 */
	long getCacheFastWriteRequests();

	/**
	 * Retrieves the number of CFW (cache fast write) read hits.
	 *
	 * @return the number of CFW (cache fast write) read hits
	 */
	long getCacheFastWriteReadHits();


	/**
	 * Retrieves the total time for all delayed DFW (deferred fast writes) due to insufficient non-volatile storage space.
	 *
	 * @return the total time of all delayed DFW.
	 */
	long getNVSSpaceDelayingDFW();

	/**
	 * Retrieves the number of bytes read.
	 *
	 * @return the number of bytes read
	 */
	long getBytesRead();

	/**
	 * Retrieves the number of bytes written.
	 *
	 * @return the number of bytes written
	 */
	long getBytesWritten();

	/**
	 * Retrieves the total time, in milliseconds for all read operations.
	 *
	 * @return  the total time of all read operations in milliseconds.
	 */
	long getAccumulatedReadTime();

	/**
	 * Retrieves the total time, in milliseconds for all write operations.
	 *
	 * @return  the total time of all write operations in milliseconds.
	 */
	long getAccumulatedWriteTime();




	/**
	   * Retrieves the allocated real capacity on backup rank type.
	   *
	   * @return  the allocated real capacity on backup rank type.
	   */
	  long getAllocatedRealExtsOnBackup();

	  /**
	   * Retrieves the allocated real capacity on ESE rank type.
	   *
	   * @return  the allocated real capacity on ESE rank type.
	   */
	  long getAllocatedRealExtsOnESE();

	  /**
	   * Retrieves the allocated real capacity on STD rank type.
	   *
	   * @return  the allocated real capacity on STD rank type.
	   */
	  long getAllocatedRealExtsOnSTD();

	  /**
	   * Retrieves the allocated real capacity on OVERHEAD rank type.
	   *
	   * @return  the allocated real capacity on OVERHEAD rank type.
	   */
	  long getAllocatedRealExtsOnOverhead();




	/**
	 * Retrieves the allocated real capacity.
	 *
	 * @return the allocated real capacity
	 */
	long getAllocatedRealCapacity();

	/**
	 * Retrieves the total real capacity.
	 *
	 * @return the total real capacity
	 */
	long getTotalRealCapacity();

	/**
	 * Retrieves the total power usage, in watts.
	 *
	 * @return the total power usage.
	 */
	int getPowerUsage();

	/**
	 * Retrieves the ambient temperature.
	 *
	 * @return the ambient temperature.
	 */
	int getAverageTemperature();

	/**
	 * Retrieves the port performance counters sample interval boundary (in milliseconds).
	 * The interval is a sampling period. Two adjacent intervals' end time and start time are the same.
	 *
	 * @return the interval boundary
	 * @see <code>NIPortSamplesResult</code>
	 */
	int getPortSampleInterval();

	/**
	 * Retrieves the host read operations.
	 *
	 * @return the host read operations
	 */
	long getPortHostReadOperations();

	/**
	 * Retrieves the host write operations.
	 *
	 * @return the host write operations
	 */
	long getPortHostWriteOperations();

	/**
	 * Retrieves the host accumulated read time.
	 *
	 * @return the host accumulated read time
	 */
	long getPortHostAccumulatedReadTime();

	/**
	 * Retrieves the host accumulated write time.
	 *
	 * @return the host accumulated write time
	 */
	long getPortHostAccumulatedWriteTime();

	/**
	 * Retrieves the host bytes read.
	 *
	 * @return the host bytes read
	 */
	long getPortHostBytesRead();

	/**
	 * Retrieves the host bytes written.
	 *
	 * @return the host bytes written
	 */
	long getPortHostBytesWritten();

	/**
	 * Retrieves the PPRC send operations.
	 *
	 * @return the PPRC send operations
	 */
	long getPortPPRCSendOperations();

	/**
	 * Retrieves the PPRC receive operations.
	 *
	 * @return the PPRC receive operations
	 */
	long getPortPPRCReceiveOperations();

	/**
	 * Retrieves the PPRC accumulated send time.
	 *
	 * @return the PPRC accumulated send time
	 */
	long getPortPPRCAccumulatedSendTime();

	/**
	 * Retrieves the PPRC accumulated receive time.
	 *
	 * @return the PPRC accumulated receive time
	 */
	long getPortPPRCAccumulatedReceiveTime();

	/**
	 * Retrieves the PPRC bytes sent.
	 *
	 * @return the PPRC bytes sent
	 */
	long getPortPPRCBytesSent();

	/**
	 * Retrieves the PPRC bytes received.
	 *
	 * @return the PPRC bytes received
	 */
	long getPortPPRCBytesReceived();


	/**
	 * Retrieves the configured real extents on Backup.
	 *
	 * @return   the configured real extents on Backup.
	 */
	long getConfiguredRealExtsOnBackup();

	/**
	 * Retrieves the configured real extents on ESE.
	 *
	 * @return   the configured real extents on ESE.
	 */
	long getConfiguredRealExtsOnESE();

	/**
	 * Retrieves the configured real extents on Backup for fixed block.
	 *
	 * @return   the configured real extents on Backup for fixed block.
	 */
	long getFBConfiguredRealExtsOnBackup();

	/**
	 * Retrieves the configured real extents on ESE for fixed block.
	 *
	 * @return   the configured real extents on ESE for fixed block.
	 */
	long getFBConfiguredRealExtsOnESE();

	/**
	 * Retrieves the configured real extents on Backup for ckd.
	 *
	 * @return   the configured real extents on Backup for ckd.
	 */
	long getCKDConfiguredRealExtsOnBackup();

	/**
	 * Retrieves the configured real extents on ESE for ckd.
	 *
	 * @return   the configured real extents on ESE for ckd.
	 */
	long getCKDConfiguredRealExtsOnESE();

	/**
	 * Retrieves the allocated real extents on Backup for fixed block.
	 *
	 * @return   the allocated real extents on Backup for fixed block.
	 */
	long getFBAllocatedRealExtsOnBackup();

	/**
	 * Retrieves the allocated real extents on ESE for fixed block.
	 *
	 * @return   the allocated real extents on ESE for fixed block.
	 */
	long getFBAllocatedRealExtsOnESE();

	/**
	 * Retrieves the allocated real extents on STD for fixed block.
	 *
	 * @return   the allocated real extents on STD for fixed block.
	 */
	long getFBAllocatedRealExtsOnSTD();

	/**
	 * Retrieves the allocated real extents on OVERHEAD for fixed block.
	 *
	 * @return   the allocated real extents on OVERHEAD for fixed block.
	 */
	long getFBAllocatedRealExtsOnOverhead();

	/**
	 * Retrieves the fixed block total real capacity.
	 *
	 * @return   the fixed block total real capacity.
	 */
	long getFBTotalRealCapacity();

	/**
	 * Retrieves the allocated real capacity for fixed block.
	 *
	 * @return   the allocated real capacity for fixed block.
	 */
	long getFBAllocatedRealCapacity();

	/**
	 * Retrieves the allocated real extents on Backup for ckd.
	 *
	 * @return   the allocated real extents on Backup for ckd.
	 */
	long getCKDAllocatedRealExtsOnBackup();

	/**
	 * Retrieves the allocated real extents on ESE for ckd.
	 *
	 * @return   the allocated real extents on ESE for ckd.
	 */
	long getCKDAllocatedRealExtsOnESE();

	/**
	 * Retrieves the allocated real extents on STD for ckd.
	 *
	 * @return   the allocated real extents on STD for ckd.
	 */
	long getCKDAllocatedRealExtsOnSTD();

	/**
	 * Retrieves the allocated real extents on OVERHEAD for ckd.
	 *
	 * @return   the allocated real extents on OVERHEAD for ckd.
	 */
	long getCKDAllocatedRealExtsOnOverhead();

	/**
	 * Retrieves the allocated real capacity for ckd.
	 *
	 * @return  the allocated real capacity for ckd.
	 */
	long getCKDAllocatedRealCapacity();

	/**
	 * Retrieves the ckd total real capacity.
	 *
	 * @return  the ckd total real capacity.
	 */
	long getCKDTotalRealCapacity();

	/**
	 * Retrieves the total configured real extents.
	 *
	 * @return  the total configured real extents.
	 */
	long getTotalConfiguredRealExts();

	/**
	 * Retrieves the total configured real extents for fixed block.
	 *
	 * @return  the total configured real extents for fixed block.
	 */
	long getFBTotalConfiguredRealExts();

	/**
	 * Retrieves the total configured real extents for ckd.
	 *
	 * @return  the total configured real extents for ckd.
	 */
	long getCKDTotalConfiguredRealExts();

	/**
	 * Retrieves the MaximumProvisioned.
	 *
	 * @return  the MaximumProvisioned.
	 */
	double getMaximumProvisioned();
}
