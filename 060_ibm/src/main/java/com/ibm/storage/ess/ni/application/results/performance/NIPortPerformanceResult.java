package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

import java.util.Calendar;

/**
 * A directive to provide all the statistic information about an IO to an IO Port.
 * 
 *
 */
public interface NIPortPerformanceResult extends NIResult {
	
	/** Although defined, this value may never be set. **/
	byte LINK_NOT_OPERATIONAL = 0; 

	/** ESCON card; 17 MB/s. **/
	 byte LINK_SPEED_ESCON = 1; 

	/** FC/SCSI card; 1 GB/s. **/
	 byte LINK_SPEED_FC_1GB = 2; 
	 
	/** FC/SCSI card; 2 GB/s. **/
	 byte LINK_SPEED_FC_2GB = 3; 
 
	/** FC/SCSI card; 4 GB/s. **/
	 byte LINK_SPEED_FC_4GB = 4;
	 
	/** FC/SCSI card; 8 GB/s. **/
	 byte LINK_SPEED_FC_8GB = 5;  
	 
	/** FC/SCSI card; 16 GB/s. **/
	 byte LINK_SPEED_FC_16GB = 6; 
	 
	/** FC/SCSI card; 10 GB/s. **/
	 byte LINK_SPEED_FC_10GB_OVER_ETHERNET = 0x10;
 
	/** Reports CPU busy across the entire server. **/
	 int CPU_BUSY_SCOPE_AVERAGE = 1;
 
	/** Reports CPU busy for cores that are assigned to this storage image. **/
	 int CPU_BUSY_SCOPE_DEDICATED = 2;

	/**
	 * Return the IOPortID for which this data was reported.
	 * 
	 * @requiredrole All users
	 * @return the IOPortID for this data.
	 */
	NIIOPortID getIOPort();

	/**
	 * Get the type of link.
	 * 
	 * One of <code>LINK_NOT_OPERATIONAL</code>, <code>LINK_SPEED_ESCON</code>,
	 * <code>LINK_SPEED_FC_1GB</code>, <code>LINK_SPEED_FC_2GB</code>,
	 * <code>LINK_SPEED_FC_4GB</code>, <code>LINK_SPEED_FC_8GB</code>,
	 * <code>LINK_SPEED_FC_16GB</code> and 
	 * <code>LINK_SPEED_FC_10GB_OVER_ETHERNET</code>. Use
	 * <code>getByteIncrement</code> to get the unit associated with the link
	 * type.
	 * 
	 * @requiredrole All users
	 * @return a link type for the reported bytes.
	 */
	byte getLinkType();

	/**
	 * Return the increment size of the CCR Byte Counter.
	 * 
	 * Any of the following: 
	 * <OL>
	 * <LI>0x00 (0 Decimal) Bytes (Least Significant Bit = 1)
	 * <LI>0x01 (1 Decimal) Kilobytes (Least Significant Bit = 1,024)
	 * <LI>0x02 (2 Decimal) Megabytes (Least Significant Bit = 1,048,576)
	 * <LI>0x03 (3 Decimal) Gigabytes (Least Significant Bit = 1,073,741,824)
	 * <LI>0x04 (4 Decimal) Terabytes (Least Significant Bit = 1,099,511,627,776)
	 * </OL>
	 * 
	 * @requiredrole All users
	 * @return the increment size for field 7 of the NI Control Block.
	 */
	byte getByteIncrement();

	/**
	 * Gets the time structure increment value. Reported times will be
	 * measured in increments of this value. Count result values are in
	 * multiples of 16 nanoseconds. ie. value*16 provides time value in
	 * nanoseconds.
	 * 
	 * @requiredrole All users
	 * @return the time units for fields 18 through 26 of the NI Control Block.
	 */
	byte getTimeIncrement();

	/**
	 * Get the ECKD byte count read from the host.
	 * 
	 * @requiredrole All users
	 * @return the byte count for ECKD bytes read.
	 */
	long getECKDBytesRead();

	/**
	 * Get the ECKD byte count written to the host.
	 * 
	 * @requiredrole All users
	 * @return the byte count for ECKD bytes written.
	 */
	long getECKDBytesWrite();

	/**
	 * Get the number of ECKD read operations.
	 * 
	 * @requiredrole All users
	 * @return the count of ECKD read operations.
	 */
	long getECKDReadOperations();

	/**
	 * Get the number of ECKD write operations.
	 * 
	 * @requiredrole All users
	 * @return the count of ECKD write operations.
	 */
	long getECKDWriteOperations();

	/**
	 * Get the accumulated ECKD reading time for this port.
	 * 
	 * @requiredrole All users
	 * @return the accumalated read time in time units.
	 */
	long getECKDAccumulatedReadTime();

	/**
	 * Get the accumulated ECKD write time for this port.
	 * 
	 * @requiredrole All users
	 * @return the accumalated write time in time units.
	 */
	long getECKDAccumulatedWriteTime();

	/**
	 * Get the PPRC bytes sent to the target paired PPRC volume.
	 * 
	 * @requiredrole All users
	 * @return the byte count for PPRC bytes sent.
	 */
	long getPPRCBytesSend();

	/**
	 * Get the PPRC bytes received from the source paired PPRC volume.
	 * 
	 * @requiredrole All users
	 * @return the byte count for PPRC bytes received.
	 */
	long getPPRCBytesReceived();

	/**
	 * Get the number of corresponding PPRC send operations.
	 * 
	 * @requiredrole All users
	 * @return the count of PPRC send operations.
	 */
	long getPPRCSendOperations();

	/**
	 * Get the number of corresponding PPRC receive operations.
	 * 
	 * @requiredrole All users
	 * @return the count of PPRC receive operations.
	 */
	long getPPRCReceivedOperations();

	/**
	 * Get the accumulated PPRC send time for this port.
	 * 
	 * @requiredrole All users
	 * @return the accumalated send time in time units.
	 */
	long getPPRCSendTimeAccumulated();

	/**
	 * Get the accumulated PPRC receive time for this port.
	 * 
	 * @requiredrole All users
	 * @return the accumalated receive time in time units.
	 */
	long getPPRCReceivedTimeAccumulted();

	/**
	 * Get the SCSI byte count read from the host.
	 * 
	 * @requiredrole All users
	 * @return the byte count for SCSI bytes read.
	 */
	long getSCSIBytesRead();

	/**
	 * Get the SCSI byte count written to the host.
	 * 
	 * @requiredrole All users
	 * @return the byte count for SCSI bytes written.
	 */
	long getSCSIBytesWrite();

	/**
	 * Get the number of SCSI read operations.
	 * 
	 * @requiredrole All users
	 * @return the count of SCSI read operations.
	 */
	long getSCSIReadOperations();

	/**
	 * Get the number of SCSI write operations.
	 * 
	 * @requiredrole All users
	 * @return the count of SCSI write operations.
	 */
	long getSCSIWriteOperations();

	/**
	 * Get the accumulated SCSI read time for this port.
	 * 
	 * @requiredrole All users
	 * @return the accumulated read time in time units.
	 */
	long getSCSIReadTimeAccumlated();

	/**
	 * Get the accumulated SCSI write time for this port.
	 * 
	 * @requiredrole All users
	 * @return the accumulated write time in time units.
	 */
	long getSCSIWriteTimeAccumlated();

	/**
	 * Get the timestamp of when the data was collected. This is represented as
	 * a Calendar type.
	 * 
	 * @requiredrole All users
	 * @return the timestamp the data was reported.
	 */
	Calendar getTime();

	/**
	 * Get the link failure error count.
	 * 
	 * @requiredrole All users
	 * @return the link failure error count
	 */
	long getFCLinkFailureErrorCount();

	/**
	 * Get the Loss of synchronization error count.
	 * 
	 * @requiredrole All users
	 * @return the Loss of synchronization error count
	 */
	long getFCLossSynErrorCount();

	/**
	 * Get the Loss of signal error count.
	 * 
	 * @requiredrole All users
	 * @return the Loss of signal error count
	 */
	long getFCLossSignalErrorCount();

	/**
	 * Get the Primitive sequence error count.
	 * 
	 * @requiredrole All users
	 * @return the Primitive sequence error count
	 */
	long getFCPrimSequenceErrorCount();

	/**
	 * Get the Invalid transmission word error count.
	 * 
	 * @requiredrole All users
	 * @return the Invalid transmission word error count
	 */
	long getFCInvalidTransWordCount();

	/**
	 * Get the CRC error count.
	 * 
	 * @requiredrole All users
	 * @return the CRC error count
	 */
	long getFCCRCErrorCount();

	/**
	 * Get the Link Reset Sent count.
	 * 
	 * @requiredrole All users
	 * @return the Link Reset Sent count
	 */
	long getFCLRSentCount();

	/**
	 * Get the Link Reset Receive count.
	 * 
	 * @requiredrole All users
	 * @return the Link Reset Receive count
	 */
	long getFCLRReceivedCount();

	/**
	 * Get the Illegal Frame count.
	 * 
	 * @requiredrole All users
	 * @return the Illegal Frame count
	 */
	long getFCIllegalFrameCount();

	/**
	 * Get the Out of Ordered Data count.
	 * 
	 * @requiredrole All users
	 * @return the Out of Ordered Data count
	 */
	long getFCOutOfOrderDataCount();

	/**
	 * Get the Out of Order ACK count.
	 * 
	 * @requiredrole All users
	 * @return the Out of Order ACK count
	 */
	long getFCOutOfOrderACKCount();

	/**
	 * Get the duplicate frame count.
	 * 
	 * @requiredrole All users
	 * @return the duplicate frame count
	 */
	long getFCDupFrameCount();

	/**
	 * Get the Invalid Relative Offset count.
	 * 
	 * @requiredrole All users
	 * @return the Invalid Relative Offset count
	 */
	long getFCInvalidRelativeOffCount();

	/**
	 * Get the Sequence Timed out count.
	 * 
	 * @requiredrole All users
	 * @return the Sequence Timed out count
	 */
	long getFCSequenceTimeoutCount();

	/**
	 * Get the Bit Error Rate count.
	 * 
	 * @requiredrole All users
	 * @return the Bit Error Rate count
	 */
	long getFCBitErrorRateCount();

	/**
	 * Get the Receiver buffer 0 count.
	 * 
	 * @requiredrole All users
	 * @return the Receiver buffer 0 count
	 */
	long getFCRecBufferZeroCount();

	/**
	 * Get the Send buffer 0 count.
	 * 
	 * @requiredrole All users
	 * @return the Send buffer 0 count
	 */
	long getFCSndBufferZeroCount();

	/**
	 * Get the Exchange too high count.
	 * 
	 * @requiredrole All users
	 * @return the Exchange too high count
	 */
	long getFCExchHighCount();

	/**
	 * The queue full busy count.
	 * 
	 * @requiredrole All users
	 * @return the queue full busy count
	 */
	long getFCQFullBusyCount();

	/**
	 * Get the Exchange Overrun count.
	 * 
	 * @requiredrole All users
	 * @return the Exchange Overrun count
	 */
	long getFCExchOverrunCount();

	/**
	 * Get the Abort count received.
	 * 
	 * @return the Abort count received
	 */
	long getFCAbortRecCount();

	/**
	 * Get the Power level for the small form factor pluggable.
	 * 
	 * @return the small form factor pluggable power level.
	 */
	long getFCPowerLevSFPRecCount();

	/**
	 * Get the Power level for the small form factor pluggable.
	 * 
	 * @return the small form factor pluggable power level.
	 */
	long getFCPowerLevSFPSndCount();

	/**
	 * Get the CPU utilization.
	 * 
	 * @return the CPU utilization
	 */
	byte getCPUUtilize();

	/**
	 * Get the CPU busy scope.
	 * 
	 * One of <code>CPU_BUSY_SCOPE_AVERAGE</code> or
	 * <code>CPU_BUSY_SCOPE_DEDICATED</code>.
	 * 
	 * @return the CPU busy scope
	 */
	int getCPUBusyScope();

}
