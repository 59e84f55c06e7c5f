package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

import java.util.Calendar;

/* This interface represents the result of an <code>NIPortPerformanceQuery</code>.
 * It provides access to the performance data collected from an I/O port
 * on the ESS micro code.
 */

public interface NIPortPerformanceResult extends NIResult{

  /**
   * Interface constants are compile-time constants copied into the classes that use them, so a
   * changed value takes effect there only after those classes are recompiled. The link codes are
   * bytes to match getLinkType. Code 0 means the link is not operational, not that its speed is
   * unknown.
   */
  public static final byte LINK_NOT_OPERATIONAL             = 0;
  /**
   * ESCON has its own code and is not a point on the Fibre Channel speed scale.
   */
  public static final byte LINK_SPEED_ESCON                 = 1;
  /**
   * The Fibre Channel codes 2 through 7 rise with the speed in their names, each step doubling it.
   * Code 2 is the 1GB link, code 5 the 8GB link and code 7 the 32GB link. A larger code means a
   * faster link only within this range.
   */
  public static final byte LINK_SPEED_FC_1GB                = 2;
  public static final byte LINK_SPEED_FC_2GB                = 3;
  public static final byte LINK_SPEED_FC_4GB                = 4;
  public static final byte LINK_SPEED_FC_8GB                = 5;
  public static final byte LINK_SPEED_FC_16GB               = 6;
  public static final byte LINK_SPEED_FC_32GB               = 7;
  /**
   * Codes 8 through 15 have no constant, so a switch over getLinkType needs a default branch. This
   * code also sits outside the 2 to 7 ordering by speed.
   */
  public static final byte LINK_SPEED_FC_10GB_OVER_ETHERNET = 16; 


  /**
   * These are the values for getCPUBusyScope. No constant covers 0 or any other value.
   */
  public static final int CPU_BUSY_SCOPE_AVERAGE = 1;
  public static final int CPU_BUSY_SCOPE_DEDICATED = 2;



  /**
   * These are two distinct markers: 0 means the measurement is unsupported and -1 means it is
   * unknown. Because the values differ, a check for one does not catch the other.
   */
  public static final int RDP_MEASUREMENT_UNSUPPORTED = 0;
  public static final int RDP_MEASUREMENT_UNKNOWN = -1;

  /**
    Connector type option.
  */
  public static final int RDP_CONNECTOR_TYPE_UNKOWN = 0;
  /**
   * The connector codes are ints while getRDPFlagsConnectorType returns a byte. The byte widens to
   * int on comparison, and both codes fit in a byte.
   */
  public static final int RDP_CONNECTOR_TYPE_SFP = 1;
  
  /**
    Port type optional.
  */

  public static final int RDP_PORT_TX_TYPE_NOT_OPTICAL = -1;
  /**
   * NOT_OPTICAL is -1. A byte -1 from getRDPFlagsPortTxType widens to int -1, so a direct
   * comparison still matches. No code 0 is defined for the port type.
   */
  public static final int RDP_PORT_TX_TYPE_SHORT_WAVE_LASER = 1;
  /**
   * The numbers in these names are not the stored values; the codes are 2 and 3.
   */
  public static final int RDP_PORT_TX_TYPE_LONG_WAVE_LC_1310 = 2;
  public static final int RDP_PORT_TX_TYPE_LONG_WAVE_LC_1550 = 3;


  /**
   * Retrieves the IO port ID.
   *
   * @return  the ID.
   */
  NIIOPortID getIOPort();

  /**
   * Retrieves the link type of this port. The link type will be one of the
   * following values and indicates the speed:
   * <ul>
   * <li> NIPortPerformanceResult.LINK_NOT_OPERATIONAL
   * <li> NIPortPerformanceResult.LINK_SPEED_ESCON
   * <li> NIPortPerformanceResult.LINK_SPEED_FC_1GB
   * <li> NIPortPerformanceResult.LINK_SPEED_FC_2GB
   * <li> NIPortPerformanceResult.LINK_SPEED_FC_4GB
   * <li> NIPortPerformanceResult.LINK_SPEED_FC_8GB
   * <li> NIPortPerformanceResult.LINK_SPEED_FC_16GB
   * <li> NIPortPerformanceResult.LINK_SPEED_FC_32GB
   * <li> NIPortPerformanceResult.LINK_SPEED_FC_10GB_OVER_ETHERNET
   * </ul>
   *
   * @return  the link type.
   */
  byte getLinkType();

  /**
   * Retrieves the byte multiplier that applies to data returned by data
   * retrieval methods.  Multiply the data returned by 2 raised to this
   * power to get the number of bytes represented by the data.  For
   * example, if 4 is returned by this method, multiply the number
   * returned by data retrieval methods by 2 to the power of 4 (i.e.
   * 16).
   *
   *@return The byte multiplier.
   */
  byte getByteIncrement();


  /**
   * Retrieves the time multiplier that applies to data returned by data
   * retrieval methods.  Multiply the data returned by TimeIncrement to get
   * the number in microseconds.
   *
   *@return The time multiplier.
   */
  byte getTimeIncrement();


  /**
   * Retrieves the total number of bytes transferred through the port for
   * ECKD requests.
   *
   * @return  the number of bytes transferred.
   */
  long getECKDBytesRead();

  /**
   * Retrieves the total number of bytes transferred to the port for ECKD
   * requests.
   *
   * @return  the number of bytes transferred.
   */
  long getECKDBytesWrite();

  /**
   * Retrieves the total number of read percolations for the port.
   *
   * @return  the total number of read percolations.
   */
  long getECKDReadOperations();

  /**
   * Retrieves the total number of write percolations to this port.
   *
   * @return  the total number of write percolations.
   */
  long getECKDWriteOperations();

  /**
   * Retrieves the sum of the time in microseconds it took to transfer data to
   * the IO ports for all read, write, and read-write  percolations.
   *
   * @return  the sum of the time for all percolations.
   */
  long getECKDAccumulatedReadTime();

  /**
   * Retrieves the sum of the time in microseconds it took to transfer data out
   * of the IO ports for all read, write, and read-write percolations.
   *
   * @return  the sum of the time for all percolations.
   */
  long getECKDAccumulatedWriteTime();

  /**
   * Retrieves the number of bytes sent through this port for PPRC transfers.
   *
   * @return  the number of bytes transferred.
   */
  long getPPRCBytesSend();

  /**
   * Retrieves the number of bytes received by this port for PPRC transfers.
   *
   * @return  the number of bytes transferred.
   */
  long getPPRCBytesReceived();

  /**
   * Retrieves the number of PPRC send operations performed by this port.
   *
   * @return  the number of send operations performed.
   */
  long getPPRCSendOperations();

  /**
   * Retrieves the number of PPRC receive operations performed by this port.
   *
   * @return  the number of receive operations performed.
   */
  long getPPRCReceivedOperations();

  /**
   * Retrieves the accumulated send time in microseconds of PPRC send operations.
   *
   * @return  the accumulated send time.
   */
  long getPPRCSendTimeAccumulated();

  /**
   * Retrieves the accumulated receive time in microseconds of PPRC receive operations.
   *
   * @return  the accumulated receive time.
   */
  long getPPRCReceivedTimeAccumulted();

  /**
   * Retrieves the number of bytes transfered through the port for SCSI requests.
   *
   * @return  the number of bytes read.
   */
  long getSCSIBytesRead();

  /**
   * Retrieves the number of bytes transfered to the port for SCSI requests.
   *
   * @return  the number of bytes written.
   */
  long getSCSIBytesWrite();

  /**
   * Retrieves the number of read operations for SCSI requests received by this
   * port.
   *
   * @return  the number of read operations
   */
  long getSCSIReadOperations();

  /**
   * Retrieves the number of write operations for SCSI requests received by this
   * port.
   *
   * @return  the number of write operations
   */
  long getSCSIWriteOperations();

  /**
   * Retrieves the sum of the time in microseconds it took to complete all SCSI
   * read operations received by the IO port.
   *
   * @return  the time in microseconds.
   */
  long getSCSIReadTimeAccumlated();

  /**
   * Retrieves the sum of the time in microseconds it took to complete all SCSI
   * write operations received by the IO port.
   *
   * @return  the time in microseconds.
   */
  long getSCSIWriteTimeAccumlated();

  /**
   * Retrieves the date and time the data for this object was collected as a
   * Calendar instance.
   *
   * @return  the Calendar instance that represents this date and time.
   */
  Calendar getTime();

  /**
   * Returns the count of link failures.
   *
   * @return the count of link failures.
   */
  long getFCLinkFailureErrorCount();

  /**
   * Returns the count of errors causing loss of synchronization.
   *
   * @return the count of errors causing loss of synchronization.
   */
  long getFCLossSynErrorCount();

  /**
   * Returns the count of loss of signal errors.
   *
   * @return the count of loss of signal errors.
   */
  long getFCLossSignalErrorCount();

  /**
   * Returns the count of primitive sequence protocol errors.
   *
   * @return the count of primitive sequence protocol errors.
   */
  long getFCPrimSequenceErrorCount();

  /**
   * Returns the count of invalid transmission word (TW) errors.
   *
   * @return the count of invalid TW errors.
   */
  long getFCInvalidTransWordCount();

  /**
   * Returns the count of Cyclic Redundancy Check (CRC) encoding errors.
   *
   * @return the count of CRC errors.
   */
  long getFCCRCErrorCount();

  /**
   * Returns the count of ports sending link resets.
   *
   * @return the count of ports sending link resets.
   */
  long getFCLRSentCount();

  /**
   * Return the count of ports receiving link resets.
   *
   * @return the count of ports receiving link resets.
   */
  long getFCLRReceivedCount();

  /**
   * Returns the count of illegal frames.
   *
   * @return the count of illegal frames.
   */
  long getFCIllegalFrameCount();

  /**
   * Returns the count of arrivals of frames with valid header that are out
   * of order.
   *
   * @return the count of out-of-order data arrivals.
   */
  long getFCOutOfOrderDataCount();

  /**
   * Returns the count of arrivals of frames with valid header
   * that are ACKs but out of order.
   *
   * @return the count of out-of-order ACKs.
   */
  long getFCOutOfOrderACKCount();

  /**
   * Returns the count of arrivals of frames with valid header that
   * are duplicates of frames already successfully received.
   *
   * @return the count of duplicate frame receptions.
   */
  long getFCDupFrameCount();

  /**
   * Returns the count of arrivals of frames with invalid relative offset,
   * where relative offset is the position of the first byte of the frame
   * with respect to the total data transfer.
   *
   * @return the count of invalid relative offset arrivals.
   */
  long getFCInvalidRelativeOffCount();

  /**
   * Returns the count of sequences that timeout.
   *
   * @return the count of sequences that timeout.
   */
  long getFCSequenceTimeoutCount();

  /**
   * Returns the count of receptions  where the bit error rate exceeds the
   * threshold.
   *
   * @return the count of bit error rate threshold exceptions.
   */
  long getFCBitErrorRateCount();

  /**
   * Returns the count of instances in which the receive buffer credit hit
   * zero, causing transmission delay.
   *
   * @return the count of instances of receive buffer credit hitting zero.
   */
  long getFCRecBufferZeroCount();

  /**
   * Returns the count of instances in which transmit buffer credit hit
   * zero, causing transmission delay.
   *
   * @return the count of instances of transmit buffer credit hitting zero.
   */
  long getFCSndBufferZeroCount();

  /**
   * Returns the count of instances when the exchange control block (ECB)
   * table was full, causing notification to host.
   *
   * @return the count of instances where ECB was full.
   */
  long getFCExchHighCount();

  /**
   * Returns the count of instances where there was no host buffer credit
   * resulting in a 'queue full' or 'busy' status.
   *
   * @return the count of queue full or busy status occurrences.
   */
  long getFCQFullBusyCount();

  /**
   * Returns the count of exchange buffer overrun errors.
   *
   * @return the count of exchange buffer overruns.
   */
  long getFCExchOverrunCount();

  /**
   * Returns the count of abort requests received.
   *
   * @return the count of abort requests received.
   */
  long getFCAbortRecCount();

  /**
   * Returns the count of low power SFP receive events; where the received power
   * of a port is below a low threshold for an SFP.
   *
   * @return the count of low power SFP received events.
   */
  long getFCPowerLevSFPRecCount();

  /**
   * Returns the count of low power SFP send events; where the transmission power
   * of a port is below the low threshold for an SFP.
   *
   * @return the count of low power SFP sent events.
   */
  long getFCPowerLevSFPSndCount();

  /**
   * Returns the RDP Tx Power.
   *
   * @return the RDP Tx Power.
   */
  long getRDPTxPower();

  /**
   * Returns the RDP Rx Power.
   *
   * @return the RDP Rx Power.
   */
  long getRDPRxPower();

  /**
   * Returns the RDP Inter Transceiver Temperature.
   *
   * @return the RDP Inter Transceiver Temperature.
   */
  int getRDPInterTransceiverTemperature();

  /**
   * Returns the RDP Inter Supply Voltage.
   *
   * @return the RDP Inter Supply Voltage.
   */
  int getRDPInterSupplyVoltage();

  /**
   * Returns the RDP Transmitter Laser Bias Current.
   *
   * @return the RDP Transmitter Laser Bias Current.
   */
  int getRDPTransmitterLaserBiasCurrent();

  /**
   * Checks if the FEC status is active.
   *
   * @return <code>true</code> if the FEC status is active; <code>false</code> otherwise.
   */
  boolean isFECStatusActive();

  /**
   * Retrieve the RDP flags connector type.
   *
   * @return the RDP flags connector type.
   */
  byte getRDPFlagsConnectorType();

  /**
   * Checks if the RDP flags diagnostic parameters are  valid.
   *
   * @return <code>true</code> if the RDP flags diagnostic parameters are valid; <code>false</code> otherwise.
   */
  boolean isRDPFlagsDiagnosticParaValid();

  /**
   * Retrieve the RDP flags optical port.
   *
   * @return the RDP flags optical port.
   */
  byte getRDPFlagsOpticalPort();

  /**
   * Retrieve the RDP flags port type.
   *
   * @return the RDP flags port type.
   */
  byte getRDPFlagsPortTxType();

  /**
   * Returns the FC uncorrectable bad blocks number.
   *
   * @return the FC uncorrectable bad blocks number..
   */
  long getFCUncorrectBadBlocksNum();

  /**
   * Returns the FC correctable bad blocks number.
   *
   * @return the FC correctable bad blocks number.
   */
  long getFCCorrectBadBlocksNum();

  /**
   * Returns the CPU utilization.
   *
   * @return the CPU utilization.
   */
  byte getCPUUtilize();


  /**
   * Returns the CPU busy scope type.
   *
   * @return the CPU busy scope.
   */
  int getCPUBusyScope();

  /**
   * Returns the Transport Mode Cmd Retries number.
   *
   * @return the Transport Mode Cmd Retries number.
   */
  long getTransportModeCmdRetries();


   /**
   * Returns the Transport Mode Transfer Ready number.
   *
   * @return the Transport Mode Transfer Ready number.
   */
  long getTransportModeTransferReady();

   /**
   * Returns the FC Security - Remote logins.
   *
   * @return the number of remote logins.
   */
  long getFCSecurityRemoteLogins();

  /**
   * Returns the FC Security - Remote logins SecurityCapable.
   *
   * @return the number of security capable remote logins.
   */
  long getFCSecurityRemoteLoginsSecurityCapable();

/**
   * Returns the FC Security - Remote logins LinkAuthenticated.
   *
   * @return the number of link authenticated remote logins.
   */
  long getFCSecurityRemoteLoginsLinkAuthenticated();

/**
   * Returns the FC Security - Remote logins EncryptionEndpoint.
   *
   * @return the number of encryption endpoint remote logins.
   */
  long getFCSecurityRemoteLoginsEncryptionEndpoint();




}
