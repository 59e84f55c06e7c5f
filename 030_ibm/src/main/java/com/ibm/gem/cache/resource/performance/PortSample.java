package com.ibm.gem.cache.resource.performance;

import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 
 * Bundled sample of Port data
 * 
 */

public class PortSample extends Sample implements Serializable {

	/**
	 * Every counter is serialized as an int; changing a field's type while keeping this value
	 * makes streams written earlier fail to read back.
	 */
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() adds the prefix "class ", so log entries show "class
	 * com.ibm.gem.cache.resource.performance.PortSample" rather than the bare name.
	 */
	private static final String CLASSNAME = PortSample.class.toString();

	/**
	 * ID of interface
	 */
	private int interfaceId;

	/**
	 * Host bytes read during the sample
	 */
	private int hostBytesRead;

	/**
	 * Host bytes written during the sample
	 */
	private int hostBytesWritten;

	/**
	 * Accumulated read response time during the sample
	 */
	private int hostAccumulatedReadTime;

	/**
	 * Accumulated write response time during the sample
	 */
	private int hostAccumulatedWriteTime;

	/**
	 * Host read operations during the sample
	 */
	private int hostReadOperations;

	/**
	 * Host write operations during the sample
	 */
	private int hostWriteOperations;

	/**
	 * PPRC bytes sent during the sample
	 */
	private int pprcBytesSent;

	/**
	 * PPRC bytes received during the sample
	 */
	private int pprcBytesReceived;

	/**
	 * Accumulated PPRC send time during the sample
	 */
	private int pprcAccumulatedSendTime;

	/**
	 * Accumulated PPRC receive time during the sample
	 */
	private int pprcAccumulatedReceiveTime;

	/**
	 * PPRC send operations during the sample
	 */
	private int pprcSendOperations;

	/**
	 * PPRC receive operations during the sample
	 */
	private int pprcReceiveOperations;

	/**
	 * FC Link failure error count 
	 */
	private int FCLinkFailureErrorCount;

	/**
	 * FC Loss of synchronization Error count
	 */
	private int FCLossSynErrorCount;

	/**
	 * FC Loss of Signal Error Count
	 */
	private int FCLossSignalErrorCount;

	/**
	 * FC Primitive Sequence Error Count
	 */
	private int FCPrimSequenceErrorCount;

	/**
	 * FC Invalid Trans Word Error Count
	 */
	private int FCInvalidTransWordCount;

	/**
	 * FC CRC Error Count
	 */
	private int FCCRCErrorCount;

	/**
	 * FC LR Sent Count
	 */
	private int FCLRSentCount;

	/**
	 * FC LR Received Count
	 */
	private int FCLRReceivedCount;

	/**
	 * FC Illegal Frame Count
	 */
	private int FCIllegalFrameCount;

	/**
	 * FC Out of Order Data Count
	 */
	private int FCOutOfOrderDataCount;

	/**
	 * FC Out of Order ACK Count
	 */
	private int FCOutOfOrderACKCount;

	/**
	 * FC Duplicate Frame Count
	 */
	private int FCDupFrameCount;

	/**
	 * FC Invalid Relative Offset Count
	 */
	private int FCInvalidRelativeOffCount;
	
	/**
	 * FC Sequence Timeout Count
	 */
	private int FCSequenceTimeoutCount;
	
	/**
	 * FC Uncorrectable Bad Blocks
	 */
	private int FCUncorrectBadBlocksNum;

	/**
	 * FC Correctable Bad Blocks
	 */
	private int FCCorrectBadBlocksNum;

	/**
	 * Count of command retries within Transport Mode
	 */
	private int TransportModeCmdRetries;

	/**
	 * Create a PortSample
	 *
	 * @param interfaceId ID of interface being sampled
	 * @param time time of sample
	 * @param interval time since previous sample
	 * @param hostBytesRead bytes read by host
	 * @param hostBytesWritten bytes written by host
	 * @param hostAccumulatedReadTime response time for host read operations
	 * @param hostAccumulatedWriteTime response time for host write operations
	 * @param hostReadOperations number of host read operations
	 * @param hostWriteOperations number of host write operations
	 * @param pprcBytesSent bytes sent by pprc operations
	 * @param pprcBytesReceived bytes received by pprc operations
	 * @param pprcAccumulatedSendTime send time for pprc operations
	 * @param pprcAccumulatedReceiveTime receive time for pprc operations
	 * @param pprcSendOperations number of send pprc operations
	 * @param pprcReceiveOperations number of receive pprc operations
	 * @param FCLinkFailureErrorCount FC link failure error count
	 * @param FCLossSynErrorCount FC loss of synchronization error count
	 * @param FCLossSignalErrorCount FC loss of signal error count
	 * @param FCPrimSequenceErrorCount FC primitive sequence error count
	 * @param FCInvalidTransWordCount FC invalid trans word error count
	 * @param FCCRCErrorCount FC CRC error count
	 * @param FCLRSentCount FC LR Sent count
	 * @param FCLRReceivedCount FC LR Received count
	 * @param FCIllegalFrameCount FC illegal frame count
	 * @param FCOutOfOrderDataCount FC out of order data count
	 * @param FCOutOfOrderACKCount FC out of order ACK count
	 * @param FCDupFrameCount FC duplicate frame count
	 * @param FCInvalidRelativeOffCount FC invalid relative offset count
	 * @param FCSequenceTimeoutCount FC sequence timeout count
	 * @param FCUncorrectBadBlocksNum FC uncorrectable bad blocks count
	 * @param FCCorrectBadBlocksNum FC correctable bad blocks count
	 * @param transportModeCmdRetries Number command retries within transport mode
	 */
	public PortSample(int interfaceId, long time, int interval, long hostBytesRead, long hostBytesWritten, long hostAccumulatedReadTime,
			long hostAccumulatedWriteTime, long hostReadOperations, long hostWriteOperations,
			long pprcBytesSent, long pprcBytesReceived, long pprcAccumulatedSendTime,
			long pprcAccumulatedReceiveTime, long pprcSendOperations, long pprcReceiveOperations,
			long FCLinkFailureErrorCount, long FCLossSynErrorCount, long FCLossSignalErrorCount,
			long FCPrimSequenceErrorCount, long FCInvalidTransWordCount, long FCCRCErrorCount,
			long FCLRSentCount, long FCLRReceivedCount, long FCIllegalFrameCount,
			long FCOutOfOrderDataCount, long FCOutOfOrderACKCount, long FCDupFrameCount,
			long FCInvalidRelativeOffCount, long FCSequenceTimeoutCount, long FCUncorrectBadBlocksNum, long
			FCCorrectBadBlocksNum, long transportModeCmdRetries)
	{
		// Every counter arrives as a long but is stored as an int through toInt, so no field holds
		// more than the int range. The getters widen the values back to long.
		super(time, interval);
		this.interfaceId = interfaceId;
		this.hostBytesRead = toInt(hostBytesRead);
		this.hostBytesWritten = toInt(hostBytesWritten);
		this.hostAccumulatedReadTime = toInt(hostAccumulatedReadTime);
		this.hostAccumulatedWriteTime = toInt(hostAccumulatedWriteTime);
		this.hostReadOperations = toInt(hostReadOperations);
		this.hostWriteOperations = toInt(hostWriteOperations);
		this.pprcBytesSent = toInt(pprcBytesSent);
		this.pprcBytesReceived = toInt(pprcBytesReceived);
		this.pprcAccumulatedSendTime = toInt(pprcAccumulatedSendTime);
		this.pprcAccumulatedReceiveTime = toInt(pprcAccumulatedReceiveTime);
		this.pprcSendOperations = toInt(pprcSendOperations);
		this.pprcReceiveOperations = toInt(pprcReceiveOperations);
		this.FCLinkFailureErrorCount = toInt(FCLinkFailureErrorCount);
		this.FCLossSynErrorCount = toInt(FCLossSynErrorCount);
		this.FCLossSignalErrorCount = toInt(FCLossSignalErrorCount);
		this.FCPrimSequenceErrorCount = toInt(FCPrimSequenceErrorCount);
		this.FCInvalidTransWordCount = toInt(FCInvalidTransWordCount);
		this.FCCRCErrorCount = toInt(FCCRCErrorCount);
		this.FCLRSentCount = toInt(FCLRSentCount);
		this.FCLRReceivedCount = toInt(FCLRReceivedCount);
		this.FCIllegalFrameCount = toInt(FCIllegalFrameCount);
		this.FCOutOfOrderDataCount = toInt(FCOutOfOrderDataCount);
		this.FCOutOfOrderACKCount = toInt(FCOutOfOrderACKCount);
		this.FCDupFrameCount = toInt(FCDupFrameCount);
		this.FCInvalidRelativeOffCount = toInt(FCInvalidRelativeOffCount);
		this.FCSequenceTimeoutCount = toInt(FCSequenceTimeoutCount);
		this.FCUncorrectBadBlocksNum = toInt(FCUncorrectBadBlocksNum);
		this.FCCorrectBadBlocksNum = toInt(FCCorrectBadBlocksNum);
		this.TransportModeCmdRetries = toInt(transportModeCmdRetries);
	}

	/**
	 * Create a PortSample
	 * @param niSample NIPortSampleData object to use
	 */
	public PortSample(NIPortSampleData niSample) {
		// All counters here are long and passed by position, so two swapped getters still compile.
		// This list has to follow the parameter order of the main constructor exactly. A null
		// niSample throws NullPointerException at the first getter, before any field is set.
		this(niSample.getInterfaceIdentifier(),
				niSample.getTime(),
				niSample.getSampleInterval(),
				niSample.getHostBytesRead(),
				niSample.getHostBytesWritten(),
				niSample.getHostAccumulatedReadTime(),
				niSample.getHostAccumulatedWriteTime(),
				niSample.getHostReadOperations(),
				niSample.getHostWriteOperations(),
				niSample.getPPRCBytesSent(),
				niSample.getPPRCBytesReceived(),
				niSample.getPPRCAccumulatedSendTime(),
				niSample.getPPRCAccumulatedReceiveTime(),
				niSample.getPPRCSendOperations(),
				niSample.getPPRCReceiveOperations(),
				niSample.getFCLinkFailureErrorCount(),
				niSample.getFCLossSynErrorCount(),
				niSample.getFCLossSignalErrorCount(),
				niSample.getFCPrimSequenceErrorCount(),
				niSample.getFCInvalidTransWordCount(),
				niSample.getFCCRCErrorCount(),
				niSample.getFCLRSentCount(),
				niSample.getFCLRReceivedCount(),
				niSample.getFCIllegalFrameCount(),
				niSample.getFCOutOfOrderDataCount(),
				niSample.getFCOutOfOrderACKCount(),
				niSample.getFCDupFrameCount(),
				niSample.getFCInvalidRelativeOffCount(),
				niSample.getFCSequenceTimeoutCount(),
				niSample.getFCUncorrectBadBlocksNum(),
				niSample.getFCCorrectBadBlocksNum(),
				niSample.getTransportModeCmdRetries());

		// Java requires the this(...) call to come first, so this range check can only run after
		// the values have already gone through toInt. It reads the raw long values from niSample
		// again, not the stored ints.
		if (checkLimits(niSample.getHostBytesRead())
				|| checkLimits(niSample.getHostBytesWritten())
				|| checkLimits(niSample.getHostAccumulatedReadTime())
				|| checkLimits(niSample.getHostAccumulatedWriteTime())
				|| checkLimits(niSample.getHostReadOperations())
				|| checkLimits(niSample.getHostWriteOperations())
				|| checkLimits(niSample.getPPRCBytesSent())
				|| checkLimits(niSample.getPPRCBytesReceived())
				|| checkLimits(niSample.getPPRCAccumulatedSendTime())
				|| checkLimits(niSample.getPPRCAccumulatedReceiveTime())
				|| checkLimits(niSample.getPPRCSendOperations())
				|| checkLimits(niSample.getPPRCReceiveOperations())
				|| checkLimits(niSample.getFCLinkFailureErrorCount())
				|| checkLimits(niSample.getFCLossSynErrorCount())
				|| checkLimits(niSample.getFCLossSignalErrorCount())
				|| checkLimits(niSample.getFCPrimSequenceErrorCount())
				|| checkLimits(niSample.getFCInvalidTransWordCount())
				|| checkLimits(niSample.getFCCRCErrorCount())
				|| checkLimits(niSample.getFCLRSentCount())
				|| checkLimits(niSample.getFCLRReceivedCount())
				|| checkLimits(niSample.getFCIllegalFrameCount())
				|| checkLimits(niSample.getFCOutOfOrderDataCount())
				|| checkLimits(niSample.getFCOutOfOrderACKCount())
				|| checkLimits(niSample.getFCDupFrameCount())
				|| checkLimits(niSample.getFCInvalidRelativeOffCount())
				|| checkLimits(niSample.getFCSequenceTimeoutCount())
				|| checkLimits(niSample.getFCUncorrectBadBlocksNum())
				|| checkLimits(niSample.getFCCorrectBadBlocksNum())
				|| checkLimits(niSample.getTransportModeCmdRetries())
				)
		{
			// An out-of-range value is only logged, at debug level, together with the whole NI
			// sample. Construction still succeeds, and the fields keep whatever toInt produced.
			log.logDebug(CLASSNAME, "PortSample", "Value greater than integer maximum found in NIPortSampleData: " + niSample.toString());
		}
	}

	/**
	 * @return the interfaceId
	 */
	public int getInterfaceId() {
		return interfaceId;
	}

	/**
	 * @return the hostBytesRead
	 */
	public long getHostBytesRead() {
		// The field is an int and the long return type widens it. Adding several getters together,
		// as getMetricValue does, is therefore done in long arithmetic.
		return hostBytesRead;
	}

	/**
	 * @return the hostBytesWritten
	 */
	public long getHostBytesWritten() {
		return hostBytesWritten;
	}

	/**
	 * @return the hostAccumulatedReadTime
	 */
	public long getHostAccumulatedReadTime() {
		return hostAccumulatedReadTime;
	}

	/**
	 * @return the hostAccumulatedWriteTime
	 */
	public long getHostAccumulatedWriteTime() {
		return hostAccumulatedWriteTime;
	}

	/**
	 * @return the hostReadOperations
	 */
	public long getHostReadOperations() {
		return hostReadOperations;
	}

	/**
	 * @return the hostWriteOperations
	 */
	public long getHostWriteOperations() {
		return hostWriteOperations;
	}

	/**
	 * @return the pprcBytesSent
	 */
	public long getPPRCBytesSent() {
		return pprcBytesSent;
	}

	/**
	 * @return the pprcBytesReceived
	 */
	public long getPPRCBytesReceived() {
		return pprcBytesReceived;
	}

	/**
	 * @return the pprcAccumulatedSendTime
	 */
	public long getPPRCAccumulatedSendTime() {
		return pprcAccumulatedSendTime;
	}

	/**
	 * @return the pprcAccumulatedReceiveTime
	 */
	public long getPPRCAccumulatedReceiveTime() {
		return pprcAccumulatedReceiveTime;
	}

	/**
	 * @return the pprcSendOperations
	 */
	public long getPPRCSendOperations() {
		return pprcSendOperations;
	}

	/**
	 * @return the pprcReceiveOperations
	 */
	public long getPPRCReceiveOperations() {
		return pprcReceiveOperations;
	}

	/**
	 * @return the sum of host and pprc bytes read
	 */
	public long getCombinedBytesRead() {
		// Read pairs host reads with PPRC sends, and write pairs host writes with PPRC receives;
		// the metrics below use the same pairing. The cast on the first operand makes the whole
		// addition long. Example: 2,000,000,000 + 2,000,000,000 gives 4,000,000,000 here, where
		// int arithmetic would wrap to -294,967,296.
		return (long) hostBytesRead + pprcBytesSent;
	}

	/**
	 * @return the sum of host and pprc bytes written
	 */
	public long getCombinedBytesWritten() {
		return (long) hostBytesWritten + pprcBytesReceived;
	}

	/**
	 * @return the sum of host and pprc bytes read and written
	 */
	public long getCombinedTotalBytes() {
		return (long) hostBytesRead + hostBytesWritten + pprcBytesSent + pprcBytesReceived;
	}

	/**
	 * @return the sum of host and pprc accumulated read times
	 */
	public long getCombinedAccumulatedReadTime() {
		return (long) hostAccumulatedReadTime + pprcAccumulatedSendTime;
	}

	/**
	 * @return the sum of host and pprc accumulated write times
	 */
	public long getCombinedAccumulatedWriteTime() {
		return (long) hostAccumulatedWriteTime + pprcAccumulatedReceiveTime;
	}

	/**
	 * @return the sum of host and pprc accumulated read and write times
	 */
	public long getCombinedAccumulatedTotalTime() {
		// Addition is left-associative, so the one leading cast covers all four terms; each later
		// int is added to a long.
		return (long) hostAccumulatedReadTime + pprcAccumulatedSendTime +
			hostAccumulatedWriteTime + pprcAccumulatedReceiveTime;
	}

	/**
	 * @return the sum of host and pprc read operations
	 */
	public long getCombinedReadOperations() {
		return (long) hostReadOperations + pprcSendOperations;
	}

	/**
	 * @return the sum of host and pprc write operations
	 */
	public long getCombinedWriteOperations() {
		return (long) hostWriteOperations + pprcReceiveOperations;
	}

	/**
	 * @return the sum of host and pprc read and write operations
	 */
	public long getCombinedTotalOperations() {
		return (long) hostReadOperations + pprcSendOperations +
			hostWriteOperations + pprcReceiveOperations;
	}

	/**
	 * @return the FCLinkFailureErrorCount
	 */
	public long getFCLinkFailureErrorCount() {
		return FCLinkFailureErrorCount;
	}

	/**
	 * @return the FCLossSynErrorCount
	 */
	public long getFCLossSynErrorCount() {
		return FCLossSynErrorCount;
	}

	/**
	 * @return the FCLossSignalErrorCount
	 */
	public long getFCLossSignalErrorCount() {
		return FCLossSignalErrorCount;
	}

	/**
	 * @return the FCPrimSequenceErrorCount
	 */
	public long getFCPrimSequenceErrorCount() {
		return FCPrimSequenceErrorCount;
	}

	/**
	 * @return the FCInvalidTransWordCount
	 */
	public long getFCInvalidTransWordCount() {
		return FCInvalidTransWordCount;
	}

	/**
	 * @return the FCCRCErrorCount
	 */
	public long getFCCRCErrorCount() {
		return FCCRCErrorCount;
	}

	/**
	 * @return the FCLRSentCount
	 */
	public long getFCLRSentCount() {
		return FCLRSentCount;
	}

	/**
	 * @return the FCLRReceivedCount
	 */
	public long getFCLRReceivedCount() {
		return FCLRReceivedCount;
	}

	/**
	 * @return the FCIllegalFrameCount
	 */
	public long getFCIllegalFrameCount() {
		return FCIllegalFrameCount;
	}

	/**
	 * @return the FCOutOfOrderDataCount
	 */
	public long getFCOutOfOrderDataCount() {
		return FCOutOfOrderDataCount;
	}

	/**
	 * @return the FCOutOfOrderACKCount
	 */
	public long getFCOutOfOrderACKCount() {
		return FCOutOfOrderACKCount;
	}

	/**
	 * @return the FCDupFrameCount
	 */
	public long getFCDupFrameCount() {
		return FCDupFrameCount;
	}

	/**
	 * @return the FCInvalidRelativeOffCount
	 */
	public long getFCInvalidRelativeOffCount() {
		return FCInvalidRelativeOffCount;
	}

	/**
	 * @return the FCSequenceTimeoutCount
	 */
	public long getFCSequenceTimeoutCount() {
		return FCSequenceTimeoutCount;
	}

	/**
	 * @return Returns the FCUncorrectBadBlocksNum.
	 */
	public long getFCUncorrectBadBlocksNum() {
	    return FCUncorrectBadBlocksNum;
	}

	/**
	 * @return Returns the FCCorrectBadBlocksNum.
	 */
	public long getFCCorrectBadBlocksNum() {
	    return FCCorrectBadBlocksNum;
	}

	/**
	 * @return Returns the TransportModeCmdRetries.
	 */
	public long getTransportModeCmdRetries() {
	    return TransportModeCmdRetries;
	}

	
	/**
	 * Return the calculated value for a given MetricType based on this sample.
	 * 
	 * @param metricType MetricType
	 * @return Value associated with given MetricType
	 */
	@Override
	public double getMetricValue(Sample.MetricType metricType) {
		// Metric types not listed below fall to default and return 0.0.
		double metricValue = 0.0;
		switch (metricType){
		//
		// Generate metrics based on internal PortSample data
		//
		case iops_combined_read:
			// The operands are long getters, so the sum cannot overflow int even when both counts
			// are near the int maximum. The sample interval is passed unchanged here, zero
			// included; only the list version substitutes 60000.
			metricValue += calculateKIOPS(getHostReadOperations() + getPPRCSendOperations(), getSampleInterval());
			break;
		case iops_combined_write:
			metricValue += calculateKIOPS(getHostWriteOperations() + getPPRCReceiveOperations(),
					getSampleInterval());
			break;
		case iops_combined_total:
			metricValue += calculateKIOPS(getHostReadOperations() + getPPRCSendOperations() +
					getHostWriteOperations() + getPPRCReceiveOperations(), getSampleInterval());
			break;
		case response_time_read:
			// calculateResponseTime takes the operation count first and the accumulated time
			// second. Both are long, so reversing them would still compile.
			metricValue += calculateResponseTime(getHostReadOperations() + getPPRCSendOperations(),
					getHostAccumulatedReadTime() + getPPRCAccumulatedSendTime());
			break;
		case response_time_write:
			metricValue += calculateResponseTime(getHostWriteOperations() + getPPRCReceiveOperations(),
					getHostAccumulatedWriteTime() + getPPRCAccumulatedReceiveTime());
			break;
		case response_time_average:
			metricValue += calculateResponseTime(
					getHostReadOperations() + getPPRCSendOperations() +
					getHostWriteOperations() + getPPRCReceiveOperations(),
					getHostAccumulatedReadTime() + getPPRCAccumulatedSendTime() +
					getHostAccumulatedWriteTime() + getPPRCAccumulatedReceiveTime());
			break;
		case transfer_size_read:
			// calculateTransferSize takes bytes first and operations second, the reverse of the
			// response-time order above.
			metricValue += calculateTransferSize(getHostBytesRead() + getPPRCBytesSent(),
							                     getHostReadOperations() + getPPRCSendOperations());
			break;
		case transfer_size_write:
			metricValue += calculateTransferSize(getHostBytesWritten() + getPPRCBytesReceived(),
										         getHostWriteOperations() + getPPRCReceiveOperations());
			break;
		case transfer_size_average:
			metricValue += calculateTransferSize(
					getHostBytesRead() + getPPRCBytesSent() +
					getHostBytesWritten() + getPPRCBytesReceived(),
					getHostReadOperations() + getPPRCSendOperations() +
					getHostWriteOperations() + getPPRCReceiveOperations());
			break;
		case bandwidth_read:
			metricValue += calculateBandwidth(getHostBytesRead() + getPPRCBytesSent(), getSampleInterval());
			break;
		case bandwidth_write:
			metricValue += calculateBandwidth(getHostBytesWritten() + getPPRCBytesReceived(), getSampleInterval());
			break;
		case bandwidth_total:
			metricValue += calculateBandwidth(
					getHostBytesRead() + getPPRCBytesSent() +
					getHostBytesWritten() + getPPRCBytesReceived(), getSampleInterval());
			break;

		default:
			break;
		}
		return metricValue;
	}

	/**
	 * Return the calculated value for a given MetricType based on the collected set of samples.
	 * 
	 * @param metricType MetricType 
	 * @param sampleList List<Sample> of Samples used to generate metric
	 * @return Value associated with given MetricType
	 */
	static public double getMetricValue(
			Sample.MetricType metricType,
			List<Sample> sampleList) {
		// Each field is summed across all samples first, and the metric is computed once from
		// those totals rather than by averaging per-sample results. With an empty list the loop
		// does nothing, and every total and the interval reach the calculators as 0.
		double metricValue = 0.0;
		// The interval is summed in a long, so even many samples at the 60000 default stay in range.
		long interval = 0;
		long hostReadOperations = 0, pprcSendOperations = 0, hostWriteOperations = 0, pprcReceiveOperations = 0,
		hostAccumulatedReadTime = 0, pprcAccumulatedSendTime = 0, hostAccumulatedWriteTime = 0, pprcAccumulatedReceiveTime = 0,
		hostBytesRead = 0, pprcBytesSent = 0, hostBytesWritten = 0, pprcBytesReceived = 0;

		for (Sample sample : sampleList) {
			// Every element must be a PortSample; any other Sample subtype throws
			// ClassCastException. A null list throws NullPointerException at the loop, and a null
			// element throws it at the next line.
			PortSample portSample = (PortSample) sample;
			// Add up the relevant values from the samples; a zero interval counts as 60000.
			interval += portSample.getSampleInterval() == 0? 60000: portSample.getSampleInterval();
			hostReadOperations += portSample.getHostReadOperations();
			pprcSendOperations += portSample.getPPRCSendOperations();
			hostWriteOperations += portSample.getHostWriteOperations();
			pprcReceiveOperations += portSample.getPPRCReceiveOperations();
			hostAccumulatedReadTime += portSample.getHostAccumulatedReadTime();
			pprcAccumulatedSendTime += portSample.getPPRCAccumulatedSendTime();
			hostAccumulatedWriteTime += portSample.getHostAccumulatedWriteTime();
			pprcAccumulatedReceiveTime += portSample.getPPRCAccumulatedReceiveTime();
			hostBytesRead += portSample.getHostBytesRead();
			pprcBytesSent += portSample.getPPRCBytesSent();
			hostBytesWritten += portSample.getHostBytesWritten();
			pprcBytesReceived += portSample.getPPRCBytesReceived();
		}

		// Now use the metric type to generate the requested value
		switch (metricType){
		
		case iops_combined_read:
			// The summed interval already includes the 60000 substitution for each zero-interval
			// sample.
			metricValue += calculateKIOPS(hostReadOperations + pprcSendOperations, interval);
			break;
		case iops_combined_write:
			metricValue += calculateKIOPS(hostWriteOperations + pprcReceiveOperations, interval);
			break;
		case iops_combined_total:
			metricValue += calculateKIOPS(hostReadOperations + pprcSendOperations +
			                             hostWriteOperations + pprcReceiveOperations, interval);
			break;
		case response_time_read:
			// Response time and transfer size take no interval, so the 60000 substitution has no
			// effect on them.
			metricValue += calculateResponseTime(hostReadOperations + pprcSendOperations,
					hostAccumulatedReadTime + pprcAccumulatedSendTime);
			break;
		case response_time_write:
			metricValue += calculateResponseTime(hostWriteOperations + pprcReceiveOperations,
					hostAccumulatedWriteTime + pprcAccumulatedReceiveTime);
			break;
		case response_time_average:
			metricValue += calculateResponseTime(
					hostReadOperations + pprcSendOperations +
					hostWriteOperations + pprcReceiveOperations,
					hostAccumulatedReadTime + pprcAccumulatedSendTime +
					hostAccumulatedWriteTime + pprcAccumulatedReceiveTime);
			break;
		case transfer_size_read:
			metricValue += calculateTransferSize(hostBytesRead + pprcBytesSent,
							                     hostReadOperations + pprcSendOperations);
			break;
		case transfer_size_write:
			metricValue += calculateTransferSize(hostBytesWritten + pprcBytesReceived,
										         hostWriteOperations + pprcReceiveOperations);
			break;
		case transfer_size_average:
			metricValue += calculateTransferSize(
					hostBytesRead + pprcBytesSent +
					hostBytesWritten + pprcBytesReceived,
					hostReadOperations + pprcSendOperations +
					hostWriteOperations + pprcReceiveOperations );
			break;
		case bandwidth_read:
			metricValue += calculateBandwidth(hostBytesRead + pprcBytesSent, interval);
			break;
		case bandwidth_write:
			metricValue += calculateBandwidth(hostBytesWritten + pprcBytesReceived, interval);
			break;
		case bandwidth_total:
			metricValue += calculateBandwidth(
					hostBytesRead + pprcBytesSent +
					hostBytesWritten + pprcBytesReceived, interval);
			break;

		default:
			break;
		}
		return metricValue;
	}

	/**
	 * Check that all host and PPRC values of this sample are non-negative.
	 */
	@Override
	public boolean isSampleValid() {

		// Only the twelve host and PPRC fields used by getMetricValue are checked. interfaceId and
		// the FC counters play no part, so a negative FC count still passes.
		boolean bRet = (hostBytesRead >= 0
				&& hostBytesWritten >= 0
				&& hostAccumulatedReadTime >= 0
				&& hostAccumulatedWriteTime >= 0
				&& hostReadOperations >= 0
				&& hostWriteOperations >= 0
				&& pprcBytesSent >= 0
				&& pprcBytesReceived >= 0
				&& pprcAccumulatedSendTime >= 0
				&& pprcAccumulatedReceiveTime >= 0
				&& pprcSendOperations >= 0
				&& pprcReceiveOperations >= 0);

		return bRet;
	}


	/*
	 * Generate a String containing all PortSample values
	 */
	@Override
	public String toString() {

		// Brief pause (1 nanosecond requested) before formatting the sample.
		try
		{
			// An interrupt during the pause ends it early. The exception is discarded, and the
			// thread's interrupt status is set again.
			Thread.sleep(0,1);
		}
		catch (InterruptedException ie){ Thread.currentThread().interrupt(); }

		// SimpleDateFormat is not thread-safe, so a new instance per call keeps concurrent calls
		// from sharing one. The single "S" prints milliseconds without padding, after a colon:
		// 12:00:01.005 appears as "12:00:01:5".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		StringBuffer buffer = new StringBuffer("PortSample: [");
		buffer.append(IOPort.getInterfaceIDText(interfaceId)+ ", ");
		buffer.append(sdf.format(getTime())+ ", ");
		buffer.append("Interval = "+ getSampleInterval()+ ", ");
		buffer.append("HostBytesRead = " + hostBytesRead + ", ");
		buffer.append("HostBytesWritten = " + hostBytesWritten + ", ");
		buffer.append("HostAccumulatedReadTime = " + hostAccumulatedReadTime + ", ");
		buffer.append("HostAccumulatedWriteTime = " + hostAccumulatedWriteTime + ", ");
		buffer.append("HostReadOperations = " + hostReadOperations + ", ");
		buffer.append("HostWriteOperations = " + hostWriteOperations + ", ");
		buffer.append("PPRCBytesSent = " + pprcBytesSent + ", ");
		buffer.append("PPRCBytesReceived = " + pprcBytesReceived + ", ");
		buffer.append("PPRCAccumulatedSendTime = " + pprcAccumulatedSendTime + ", ");
		buffer.append("PPRCAccumulatedReceiveTime = " + pprcAccumulatedReceiveTime + ", ");
		buffer.append("PPRCSendOperations = " + pprcSendOperations + ", ");
		buffer.append("PPRCReceiveOperations = " + pprcReceiveOperations + ", ");
		buffer.append("FC Link Failure Error Count = " + FCLinkFailureErrorCount + ", ");
		buffer.append("FC Loss of Synchronization Error Count = " + FCLossSynErrorCount + ", ");
		buffer.append("FC Loss of Signal Error Count = " + FCLossSignalErrorCount + ", ");
		buffer.append("FC Primitive Sequence Error Count = " + FCPrimSequenceErrorCount + ", ");
		buffer.append("FC Invalid Trans Word Error Count = " + FCInvalidTransWordCount + ", ");
		buffer.append("FC CRC Error Count = " + FCCRCErrorCount + ", ");
		buffer.append("FC LR Sent Count = " + FCLRSentCount + ", ");
		buffer.append("FC LR Received Count = " + FCLRReceivedCount + ", ");
		buffer.append("FC Illegal Frame Count = " + FCIllegalFrameCount + ", ");
		buffer.append("FC Out of Order Data Count = " + FCOutOfOrderDataCount + ", ");
		buffer.append("FC Out of Order ACK Count = " + FCOutOfOrderACKCount + ", ");
		buffer.append("FC Duplicate Frame Count = " + FCDupFrameCount + ", ");
		buffer.append("FC Invalid Relative Offset Count = " + FCInvalidRelativeOffCount + ", ");
		buffer.append("FC Sequence Timeout Count = " + FCSequenceTimeoutCount + ", ");
		buffer.append("FC Uncorrectable Bad Blocks = " + FCUncorrectBadBlocksNum + ", ");
		buffer.append("FC Correctable Bad Blocks = " + FCCorrectBadBlocksNum + ", ");
		buffer.append("Command Retries = " + TransportModeCmdRetries + "]");
		return buffer.toString();
	}

	/*
	 * Generate a String containing PortSample values with minimal formatting
	 */
	public String toSimpleString() {

		// Brief pause (1 nanosecond requested) before formatting the sample.
		try
		{
			// Same pause and interrupt handling as toString.
			Thread.sleep(0,1);
		}
		catch (InterruptedException ie){ Thread.currentThread().interrupt(); }

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		StringBuffer buffer = new StringBuffer("PortSample: [");
		// Values are unlabelled and identified only by position, in the same order as toString. A
		// field added to one output belongs at the same place in the other.
		buffer.append(IOPort.getInterfaceIDText(interfaceId)+ ", ");
		buffer.append(sdf.format(getTime())+ ", ");
		// The interval is printed as getSampleInterval returns it, with no 60000 substitution for
		// zero.
		buffer.append(getSampleInterval()+ ", ");
		buffer.append(hostBytesRead + ", ");
		buffer.append(hostBytesWritten + ", ");
		buffer.append(hostAccumulatedReadTime + ", ");
		buffer.append(hostAccumulatedWriteTime + ", ");
		buffer.append(hostReadOperations + ", ");
		buffer.append(hostWriteOperations + ", ");
		buffer.append(pprcBytesSent + ", ");
		buffer.append(pprcBytesReceived + ", ");
		buffer.append(pprcAccumulatedSendTime + ", ");
		buffer.append(pprcAccumulatedReceiveTime + ", ");
		buffer.append(pprcSendOperations + ", ");
		buffer.append(pprcReceiveOperations + ", ");
		buffer.append(FCLinkFailureErrorCount + ", ");
		buffer.append(FCLossSynErrorCount + ", ");
		buffer.append(FCLossSignalErrorCount + ", ");
		buffer.append(FCPrimSequenceErrorCount + ", ");
		buffer.append(FCInvalidTransWordCount + ", ");
		buffer.append(FCCRCErrorCount + ", ");
		buffer.append(FCLRSentCount + ", ");
		buffer.append(FCLRReceivedCount + ", ");
		buffer.append(FCIllegalFrameCount + ", ");
		buffer.append(FCOutOfOrderDataCount + ", ");
		buffer.append(FCOutOfOrderACKCount + ", ");
		buffer.append(FCDupFrameCount + ", ");
		buffer.append(FCInvalidRelativeOffCount + ", ");
		buffer.append(FCSequenceTimeoutCount + ", ");
		buffer.append(FCUncorrectBadBlocksNum + ", ");
		buffer.append(FCCorrectBadBlocksNum + ", ");
		buffer.append(TransportModeCmdRetries + "]");
		return buffer.toString();
	}
}
