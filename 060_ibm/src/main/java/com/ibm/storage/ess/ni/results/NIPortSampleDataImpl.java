/*
 * Holds one port's performance sample: host, PPRC and Fibre Channel counter values for a sample
 * interval. It is built either from values already computed or as the change between two
 * cumulative NIPortPerformanceResult readings. In the second constructor each counter pair goes
 * through computeDelta, and host traffic adds the ECKD and SCSI deltas with computeFromTwoDeltas,
 * so a reading of -1 on either side yields -1 instead of a wrong difference. Once all fields are
 * set, every field goes to checkLimits, and if any check returns true the sample and both inputs
 * are written to the debug log. toString and toSimpleString render the same fields in the same
 * order, with and without labels.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Instances are filled only by the constructors and no method changes a field afterwards, so the
 * getters return the values fixed at construction.
 */
public class NIPortSampleDataImpl extends NISampleDataImpl implements
		NIPortSampleData {

	private static final long serialVersionUID = 1L;

	/**
	 * Sentinel for a counter that has no value. computeDelta and computeFromTwoDeltas return it
	 * whenever an input is -1, so any counter getter may return -1, and callers must read it as no
	 * data rather than as a negative count.
	 */
	private static final long UNAVAILABLE_COUNTER_VALUE = -1;

	private static Logger logger = NILoggerFactory
			.getLogger(NIPerformanceDatabaseManager.class);

	/**
	 * Numeric interface identifier copied from the port ID; getInterfaceIDText renders it in hex
	 * for both text forms.
	 */
	private int interfaceIdentifier;

	/**
	 * Host counters: when built from two results, each is the ECKD change plus the SCSI change
	 * over the interval; otherwise it is the value passed to the first constructor.
	 */
	private long hostBytesRead;

	private long hostBytesWritten;

	private long hostAccumulatedReadTime;

	private long hostAccumulatedWriteTime;

	private long hostReadOperations;

	private long hostWriteOperations;

	/**
	 * PPRC counters, each the change in a single cumulative reading, or -1 when either reading was
	 * unavailable.
	 */
	private long pprcBytesSent;

	private long pprcBytesReceived;

	private long pprcAccumulatedSendTime;

	private long pprcAccumulatedReceiveTime;

	private long pprcSendOperations;

	private long pprcReceiveOperations;

	/**
	 * Fibre Channel error and event counters, filled the same way as the PPRC counters.
	 */
	private long FCLinkFailureErrorCount;

	private long FCLossSynErrorCount;

	private long FCLossSignalErrorCount;

	private long FCPrimSequenceErrorCount;

	private long FCInvalidTransWordCount;

	private long FCCRCErrorCount;

	private long FCLRSentCount;

	private long FCLRReceivedCount;

	private long FCIllegalFrameCount;

	private long FCOutOfOrderDataCount;

	private long FCOutOfOrderACKCount;

	private long FCDupFrameCount;

	private long FCInvalidRelativeOffCount;

	private long FCSequenceTimeoutCount;

	private long FCUncorrectBadBlocksNum;

	private long FCCorrectBadBlocksNum;

	private long TransportModeCmdRetries;

	/**
	 * Stores already-computed interval values exactly as given, with no sentinel handling and no
	 * limit check; portID must be non-null because its interface identifier is read at once.
	 */
	public NIPortSampleDataImpl(NIIOPortID portID, long timeInMillis,
			int interval, long hostBytesRead, long hostBytesWritten,
			long hostAccumulatedReadTime, long hostAccumulatedWriteTime,
			long hostReadOperations, long hostWriteOperations,
			long pprcBytesSend, long pprcBytesReceived,
			long pprcAccumulatedSendTime, long pprcAccumulatedReceiveTime,
			long pprcSendOperations, long pprcReceivedOperations,
			long FCLinkFailureErrorCount, long FCLossSynErrorCount,
			long FCLossSignalErrorCount, long FCPrimSequenceErrorCount,
			long FCInvalidTransWordCount, long FCCRCErrorCount,
			long FCLRSentCount, long FCLRReceivedCount,
			long FCIllegalFrameCount, long FCOutOfOrderDataCount,
			long FCOutOfOrderACKCount, long FCDupFrameCount,
			long FCInvalidRelativeOffCount, long FCSequenceTimeoutCount,
			long FCUncorrectBadBlocksNum, long FCCorrectBadBlocksNum,
			long TransportModeCmdRetries) {

		super(timeInMillis, interval);

		this.interfaceIdentifier = portID.getInterfaceIdentifier();
		this.hostBytesRead = hostBytesRead;
		this.hostBytesWritten = hostBytesWritten;
		this.hostAccumulatedReadTime = hostAccumulatedReadTime;
		this.hostAccumulatedWriteTime = hostAccumulatedWriteTime;
		this.hostReadOperations = hostReadOperations;
		this.hostWriteOperations = hostWriteOperations;
		// The parameters pprcBytesSend and pprcReceivedOperations fill the fields pprcBytesSent
		// and pprcReceiveOperations.
		this.pprcBytesSent = pprcBytesSend;
		this.pprcBytesReceived = pprcBytesReceived;
		this.pprcAccumulatedSendTime = pprcAccumulatedSendTime;
		this.pprcAccumulatedReceiveTime = pprcAccumulatedReceiveTime;
		this.pprcSendOperations = pprcSendOperations;
		this.pprcReceiveOperations = pprcReceivedOperations;
		this.FCLinkFailureErrorCount = FCLinkFailureErrorCount;
		this.FCLossSynErrorCount = FCLossSynErrorCount;
		this.FCLossSignalErrorCount = FCLossSignalErrorCount;
		this.FCPrimSequenceErrorCount = FCPrimSequenceErrorCount;
		this.FCInvalidTransWordCount = FCInvalidTransWordCount;
		this.FCCRCErrorCount = FCCRCErrorCount;
		this.FCLRSentCount = FCLRSentCount;
		this.FCLRReceivedCount = FCLRReceivedCount;
		this.FCIllegalFrameCount = FCIllegalFrameCount;
		this.FCOutOfOrderDataCount = FCOutOfOrderDataCount;
		this.FCOutOfOrderACKCount = FCOutOfOrderACKCount;
		this.FCDupFrameCount = FCDupFrameCount;
		this.FCInvalidRelativeOffCount = FCInvalidRelativeOffCount;
		this.FCSequenceTimeoutCount = FCSequenceTimeoutCount;
		this.FCUncorrectBadBlocksNum = FCUncorrectBadBlocksNum;
		this.FCCorrectBadBlocksNum = FCCorrectBadBlocksNum;
		this.TransportModeCmdRetries = TransportModeCmdRetries;
	}

	/**
	 * Derives the sample from two cumulative readings of the same port, with curResult the current
	 * one and prevResult the previous one; every delta call passes the current value first. Both
	 * must be non-null, and the port identifier comes from curResult only.
	 */
	public NIPortSampleDataImpl(long timeInMillis, int interval,
			NIPortPerformanceResult curResult, NIPortPerformanceResult prevResult) {

		super(timeInMillis, interval);

		this.interfaceIdentifier = curResult.getIOPort()
				.getInterfaceIdentifier();

		// Total host bytes read:
		hostBytesRead = computeFromTwoDeltas(curResult.getECKDBytesRead(),
				prevResult.getECKDBytesRead(), curResult.getSCSIBytesRead(),
				prevResult.getSCSIBytesRead());

		// Total host bytes written:
		hostBytesWritten = computeFromTwoDeltas(
				curResult.getECKDBytesWrite(), prevResult.getECKDBytesWrite(),
				curResult.getSCSIBytesWrite(), prevResult.getSCSIBytesWrite());

		// Total host accumulated read time:
		hostAccumulatedReadTime = computeFromTwoDeltas(curResult
				.getECKDAccumulatedReadTime(), prevResult
				.getECKDAccumulatedReadTime(), curResult
				.getSCSIReadTimeAccumlated(), prevResult
				.getSCSIReadTimeAccumlated());

		// Total host accumulated write time:
		hostAccumulatedWriteTime = computeFromTwoDeltas(curResult
				.getECKDAccumulatedWriteTime(), prevResult
				.getECKDAccumulatedWriteTime(), curResult
				.getSCSIWriteTimeAccumlated(), prevResult
				.getSCSIWriteTimeAccumlated());

		// Total host read operations:
		hostReadOperations = computeFromTwoDeltas(curResult
				.getECKDReadOperations(), prevResult.getECKDReadOperations(),
				curResult.getSCSIReadOperations(), prevResult
						.getSCSIReadOperations());

		// Total host write operations:
		hostWriteOperations = computeFromTwoDeltas(curResult
				.getECKDWriteOperations(), prevResult.getECKDWriteOperations(),
				curResult.getSCSIWriteOperations(), prevResult
						.getSCSIWriteOperations());

		// PPRC and FC counters each have a single source, so a plain delta is enough; -1 in either
		// reading gives -1.
		pprcBytesSent = computeDelta(curResult.getPPRCBytesSend(),
				prevResult.getPPRCBytesSend());

		pprcBytesReceived = computeDelta(curResult.getPPRCBytesReceived(),
				prevResult.getPPRCBytesReceived());

		pprcAccumulatedSendTime = computeDelta(curResult
				.getPPRCSendTimeAccumulated(), prevResult
				.getPPRCSendTimeAccumulated());

		pprcAccumulatedReceiveTime = computeDelta(curResult
				.getPPRCReceivedTimeAccumulted(), prevResult
				.getPPRCReceivedTimeAccumulted());

		pprcSendOperations = computeDelta(curResult.getPPRCSendOperations(),
				prevResult.getPPRCSendOperations());

		pprcReceiveOperations = computeDelta(curResult
				.getPPRCReceivedOperations(), prevResult
				.getPPRCReceivedOperations());

		FCLinkFailureErrorCount = computeDelta(curResult
				.getFCLinkFailureErrorCount(), prevResult
				.getFCLinkFailureErrorCount());

		FCLossSynErrorCount = computeDelta(curResult.getFCLossSynErrorCount(),
				prevResult.getFCLossSynErrorCount());

		FCLossSignalErrorCount = computeDelta(curResult
				.getFCLossSignalErrorCount(), prevResult
				.getFCLossSignalErrorCount());

		FCPrimSequenceErrorCount = computeDelta(curResult
				.getFCPrimSequenceErrorCount(), prevResult
				.getFCPrimSequenceErrorCount());

		FCInvalidTransWordCount = computeDelta(curResult
				.getFCInvalidTransWordCount(), prevResult
				.getFCInvalidTransWordCount());

		FCCRCErrorCount = computeDelta(curResult.getFCCRCErrorCount(),
				prevResult.getFCCRCErrorCount());

		FCLRSentCount = computeDelta(curResult.getFCLRSentCount(), prevResult
				.getFCLRSentCount());

		FCLRReceivedCount = computeDelta(curResult.getFCLRReceivedCount(),
				prevResult.getFCLRReceivedCount());

		FCIllegalFrameCount = computeDelta(curResult.getFCIllegalFrameCount(),
				prevResult.getFCIllegalFrameCount());

		FCOutOfOrderDataCount = computeDelta(curResult
				.getFCOutOfOrderDataCount(), prevResult
				.getFCOutOfOrderDataCount());

		FCOutOfOrderACKCount = computeDelta(curResult
				.getFCOutOfOrderACKCount(), prevResult
				.getFCOutOfOrderACKCount());

		FCDupFrameCount = computeDelta(curResult.getFCDupFrameCount(),
				prevResult.getFCDupFrameCount());

		FCInvalidRelativeOffCount = computeDelta(curResult
				.getFCInvalidRelativeOffCount(), prevResult
				.getFCInvalidRelativeOffCount());

		FCSequenceTimeoutCount = computeDelta(curResult
				.getFCSequenceTimeoutCount(), prevResult
				.getFCSequenceTimeoutCount());

		FCUncorrectBadBlocksNum = computeDelta(curResult
				.getFCUncorrectBadBlocksNum(), prevResult
				.getFCUncorrectBadBlocksNum());

		FCCorrectBadBlocksNum = computeDelta(curResult
				.getFCCorrectBadBlocksNum(), prevResult
				.getFCCorrectBadBlocksNum());

		TransportModeCmdRetries = computeDelta(curResult
				.getTransportModeCmdRetries(), prevResult
				.getTransportModeCmdRetries());

		// This runs only after every field is assigned, so the toString dump below shows all
		// computed values. Evaluation stops at the first field for which checkLimits returns true;
		// the only outcome is a debug log, and the sample is kept unchanged.
		if (checkLimits(hostBytesRead) || checkLimits(hostBytesWritten)
				|| checkLimits(hostAccumulatedReadTime)
				|| checkLimits(hostAccumulatedWriteTime)
				|| checkLimits(hostReadOperations)
				|| checkLimits(hostWriteOperations)
				|| checkLimits(pprcBytesSent) || checkLimits(pprcBytesReceived)
				|| checkLimits(pprcAccumulatedSendTime)
				|| checkLimits(pprcAccumulatedReceiveTime)
				|| checkLimits(pprcSendOperations)
				|| checkLimits(pprcReceiveOperations)
				|| checkLimits(FCLinkFailureErrorCount)
				|| checkLimits(FCLossSynErrorCount)
				|| checkLimits(FCLossSignalErrorCount)
				|| checkLimits(FCPrimSequenceErrorCount)
				|| checkLimits(FCInvalidTransWordCount)
				|| checkLimits(FCCRCErrorCount) || checkLimits(FCLRSentCount)
				|| checkLimits(FCLRReceivedCount)
				|| checkLimits(FCIllegalFrameCount)
				|| checkLimits(FCOutOfOrderDataCount)
				|| checkLimits(FCOutOfOrderACKCount)
				|| checkLimits(FCDupFrameCount)
				|| checkLimits(FCInvalidRelativeOffCount)
				|| checkLimits(FCSequenceTimeoutCount)
				|| checkLimits(FCUncorrectBadBlocksNum)
				|| checkLimits(FCCorrectBadBlocksNum)
				|| checkLimits(TransportModeCmdRetries)) {

			// Logs the sample next to both inputs so the raw counters behind a suspect delta can
			// be compared.
			logger
					.debug_general("Negative or maximum counter value in NIPortSampleData: "
							+ this.toString()
							+ "\n"
							+ "Current NIPortPerformanceResult: "
							+ curResult.toString()
							+ "\n"
							+ "Previous NIPortPerformanceResult: "
							+ prevResult.toString());
		}
	}
	
	/**
	 * Sentinel-aware wrapper over the base class delta: it calls NISampleDataImpl.computeDelta
	 * only when both readings are real. For example, computeDelta(-1, 500) and computeDelta(800,
	 * -1) both return -1 without calling the base method. Unqualified computeDelta calls inside
	 * this class resolve to this method, so they all get the -1 check.
	 */
	public static long computeDelta(long lCntr1, long lCntr2) {
		long lCntrDelta;
		// The test compares against the sentinel, so a counter that really reports -1 cannot be
		// told apart from a missing one.
		if (lCntr1 != UNAVAILABLE_COUNTER_VALUE && lCntr2 != UNAVAILABLE_COUNTER_VALUE) {
			lCntrDelta = NISampleDataImpl.computeDelta(lCntr1, lCntr2);
		}
		else
			lCntrDelta = UNAVAILABLE_COUNTER_VALUE;
		return lCntrDelta;
	}
	
	/**
	 * Adds the interval changes of two counter sources, such as ECKD and SCSI bytes read. Each
	 * pair goes through computeDelta first. If both deltas are real they are summed, so deltas of
	 * 100 and 50 give 150. If either delta is -1 the total is -1, so one missing source makes the
	 * whole host figure unavailable rather than a partial sum. The test is on the deltas, so a
	 * delta of -1 from the base computation also counts as unavailable.
	 */
	public static long computeFromTwoDeltas(long lCntrA1, long lCntrA2, 
			long lCntrB1, long lCntrB2) {
		long lDeltaA = computeDelta(lCntrA1, lCntrA2);
		long lDeltaB = computeDelta(lCntrB1, lCntrB2);
		long lCombinedDelta;
		if (lDeltaA != UNAVAILABLE_COUNTER_VALUE && lDeltaB != UNAVAILABLE_COUNTER_VALUE)
			lCombinedDelta = lDeltaA + lDeltaB;
		else
			lCombinedDelta = UNAVAILABLE_COUNTER_VALUE;
		return lCombinedDelta;
	}

	@Override
	public int getInterfaceIdentifier() {
		
		return interfaceIdentifier;
	}
	
	/**
	 * Like every counter getter here, this may return -1 when the value was unavailable.
	 */
	@Override
	public long getHostBytesRead() {
		
		return hostBytesRead;
	}
	
	@Override
	public long getHostBytesWritten() {

		return hostBytesWritten;
	}
	
	@Override
	public long getHostAccumulatedReadTime() {

		return hostAccumulatedReadTime;
	}

	@Override
	public long getHostAccumulatedWriteTime() {

		return hostAccumulatedWriteTime;
	}
	
	@Override
	public long getHostReadOperations() {

		return hostReadOperations;
	}
	
	@Override
	public long getHostWriteOperations() {

		return hostWriteOperations;
	}

	@Override
	public long getPPRCBytesSent() {

		return pprcBytesSent;
	}

	@Override
	public long getPPRCBytesReceived() {

		return pprcBytesReceived;
	}

	@Override
	public long getPPRCAccumulatedSendTime() {

		return pprcAccumulatedSendTime;
	}

	@Override
	public long getPPRCAccumulatedReceiveTime() {

		return pprcAccumulatedReceiveTime;
	}

	@Override
	public long getPPRCSendOperations() {

		return pprcSendOperations;
	}

	@Override
	public long getPPRCReceiveOperations() {

		return pprcReceiveOperations;
	}

	@Override
	public long getFCLinkFailureErrorCount() {

		return FCLinkFailureErrorCount;
	}

	@Override
	public long getFCLossSynErrorCount() {

		return FCLossSynErrorCount;
	}

	@Override
	public long getFCLossSignalErrorCount() {

		return FCLossSignalErrorCount;
	}

	@Override
	public long getFCPrimSequenceErrorCount() {

		return FCPrimSequenceErrorCount;
	}

	@Override
	public long getFCInvalidTransWordCount() {

		return FCInvalidTransWordCount;
	}

	@Override
	public long getFCCRCErrorCount() {

		return FCCRCErrorCount;
	}

	@Override
	public long getFCLRSentCount() {

		return FCLRSentCount;
	}

	@Override
	public long getFCLRReceivedCount() {

		return FCLRReceivedCount;
	}

	@Override
	public long getFCIllegalFrameCount() {

		return FCIllegalFrameCount;
	}

	@Override
	public long getFCOutOfOrderDataCount() {

		return FCOutOfOrderDataCount;
	}

	@Override
	public long getFCOutOfOrderACKCount() {

		return FCOutOfOrderACKCount;
	}

	@Override
	public long getFCDupFrameCount() {

		return FCDupFrameCount;
	}

	@Override
	public long getFCInvalidRelativeOffCount() {

		return FCInvalidRelativeOffCount;
	}

	@Override
	public long getFCSequenceTimeoutCount() {

		return FCSequenceTimeoutCount;
	}

	@Override
	public long getFCUncorrectBadBlocksNum() {

		return FCUncorrectBadBlocksNum;
	}

	@Override
	public long getFCCorrectBadBlocksNum() {

		return FCCorrectBadBlocksNum;
	}

	@Override
	public long getTransportModeCmdRetries() {

		return TransportModeCmdRetries;
	}

	/**
	 * Labelled single-line rendering, also used in the constructor's debug log; its field order
	 * matches toSimpleString.
	 */
	@Override
	public String toString() {

		// Short pause before formatting
		try {
			Thread.sleep(0, 1);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that catching InterruptedException clears, so callers
			// further up can still see the interruption.
			Thread.currentThread().interrupt();
		}

		// A new formatter is made on each call, so no SimpleDateFormat state is shared between
		// threads. It uses the default time zone, and S prints milliseconds without padding, so 7
		// ms shows as :7 and 123 ms as :123.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		StringBuffer buffer = new StringBuffer("NIPortSampleResult: [");
		buffer.append(getInterfaceIDText() + ", ");
		buffer.append(sdf.format(new Date(getTime())) + ", ");
		buffer.append("Interval = " + getSampleInterval() + ", ");
		buffer.append("HostBytesRead = " + hostBytesRead + ", ");
		buffer.append("HostBytesWritten = " + hostBytesWritten + ", ");
		buffer.append("HostAccumulatedReadTime = " + hostAccumulatedReadTime
				+ ", ");
		buffer.append("HostAccumulatedWriteTime = " + hostAccumulatedWriteTime
				+ ", ");
		buffer.append("HostReadOperations = " + hostReadOperations + ", ");
		buffer.append("HostWriteOperations = " + hostWriteOperations + ", ");
		buffer.append("PPRCBytesSent = " + pprcBytesSent + ", ");
		buffer.append("PPRCBytesReceived = " + pprcBytesReceived + ", ");
		buffer.append("PPRCAccumulatedSendTime = " + pprcAccumulatedSendTime
				+ ", ");
		buffer.append("PPRCAccumulatedReceiveTime = "
				+ pprcAccumulatedReceiveTime + ", ");
		buffer.append("PPRCSendOperations = " + pprcSendOperations + ", ");
		buffer.append("PPRCReceiveOperations = " + pprcReceiveOperations + ", ");
		buffer.append("FC Link Failure Error Count = "
				+ FCLinkFailureErrorCount + ", ");
		buffer.append("FC Loss of Synchronization Error Count = "
				+ FCLossSynErrorCount + ", ");
		buffer.append("FC Loss of Signal Error Count = "
				+ FCLossSignalErrorCount + ", ");
		buffer.append("FC Primitive Sequence Error Count = "
				+ FCPrimSequenceErrorCount + ", ");
		buffer.append("FC Invalid Trans Word Error Count = "
				+ FCInvalidTransWordCount + ", ");
		buffer.append("FC CRC Error Count = " + FCCRCErrorCount + ", ");
		buffer.append("FC LR Sent Count = "	+ FCLRSentCount + ", ");
		buffer.append("FC LR Received Count = " + FCLRReceivedCount + ", ");
		buffer.append("FC Illegal Frame Count = " + FCIllegalFrameCount + ", ");
		buffer.append("FC Out of Order Data Count = "
				+ FCOutOfOrderDataCount + ", ");
		buffer.append("FC Out of Order ACK Count = "
				+ FCOutOfOrderACKCount + ", ");
		buffer.append("FC Duplicate Frame Count = " + FCDupFrameCount + ", ");
		buffer.append("FC Invalid Relative Offset Count = "
				+ FCInvalidRelativeOffCount + ", ");
		buffer.append("FC Sequence Timeout Count = " + FCSequenceTimeoutCount
				+ ", ");
		buffer.append("FC Uncorrectable Bad Blocks = "
				+ FCUncorrectBadBlocksNum + ", ");
		buffer.append("FC Correctable Bad Blocks = "
				+ FCCorrectBadBlocksNum + ", ");
		// The closing bracket ends the record; the transport-mode retry counter is labelled
		// Command Retries.
		buffer.append("Command Retries = " + TransportModeCmdRetries + "]");

		return buffer.toString();
	}
	
	/**
	 * Gives the same fields in the same order as toString but without labels, as a compact
	 * comma-separated row; the interval follows the timestamp as a bare number.
	 */
	public String toSimpleString() {

		// Short pause before formatting
		try {
			Thread.sleep(0, 1);
		} catch (InterruptedException e) {
			// Restores the interrupt flag, as in toString.
			Thread.currentThread().interrupt();
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		StringBuffer buffer = new StringBuffer("NIPortSampleResult: [");
		buffer.append(getInterfaceIDText() + ", ");
		buffer.append(sdf.format(new Date(getTime())) + ", ");
		buffer.append(getSampleInterval() + ", ");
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
	
	private String getInterfaceIDText() {
		String id = Long.toHexString(interfaceIdentifier);
		int i = 0;
		while (id.length() < 4) { // pad to at least 4 hex digits
			id = "0" + id;
			i++;
		}
		return "I" + id.toUpperCase();
	}
}
