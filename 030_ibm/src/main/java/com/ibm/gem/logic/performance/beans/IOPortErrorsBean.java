/*
 * Sums the Fibre Channel counters of one port over any number of samples, then totals them.
 * Callers feed each sample to updateErrorCountsFromSample and call updateTotalErrors once all are
 * in; the counters only grow, and the adds do not touch the total.
 */
package com.ibm.gem.logic.performance.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.performance.PortSample;

/**
 * The Fibre Channel error counts of one I/O port over the samples given to it (each sample holds
 * the counts of its own interval), and their total.
 */
public class IOPortErrorsBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String portId;
	/**
	 * Stays 0 until updateTotalErrors runs and goes stale if more samples are added after it, so
	 * the total must be computed last.
	 */
	@JSONSerializable
	private long totalErrors;
	@JSONSerializable
	private long fCLinkFailureErrorCount;
	@JSONSerializable
	private long fCLossSynErrorCount;
	@JSONSerializable
	private long fCLossSignalErrorCount;
	@JSONSerializable
	private long fCPrimSequenceErrorCount;
	@JSONSerializable
	private long fCInvalidTransWordCount;
	@JSONSerializable
	private long fCCRCErrorCount;
	/**
	 * The sent and received LR counts are summed into the total like the error counts.
	 */
	@JSONSerializable
	private long fCLRSentCount;
	@JSONSerializable
	private long fCLRReceivedCount;
	@JSONSerializable
	private long fCIllegalFrameCount;
	@JSONSerializable
	private long fCOutOfOrderDataCount;
	@JSONSerializable
	private long fCOutOfOrderACKCount;
	@JSONSerializable
	private long fCDupFrameCount;
	@JSONSerializable
	private long fCInvalidRelativeOffCount;
	@JSONSerializable
	private long fCSequenceTimeoutCount;

	/**
	 * All counters start at 0, so a bean given no samples reports 0 for each count and for the
	 * total.
	 */
	public IOPortErrorsBean(String portId) {
		this.portId = portId;
	}

	/** Adds the counts of one sample. */
	public void updateErrorCountsFromSample(PortSample sample) {
		// Each counter grows by the sample's value: samples with CRC counts 3 and 2 leave
		// fCCRCErrorCount at 5. A null sample throws NullPointerException before any counter
		// changes.
		fCLinkFailureErrorCount += sample.getFCLinkFailureErrorCount();
		fCLossSynErrorCount += sample.getFCLossSynErrorCount();
		fCLossSignalErrorCount += sample.getFCLossSignalErrorCount();
		fCPrimSequenceErrorCount += sample.getFCPrimSequenceErrorCount();
		fCInvalidTransWordCount += sample.getFCInvalidTransWordCount();
		fCCRCErrorCount += sample.getFCCRCErrorCount();
		fCLRSentCount += sample.getFCLRSentCount();
		fCLRReceivedCount += sample.getFCLRReceivedCount();
		fCIllegalFrameCount += sample.getFCIllegalFrameCount();
		fCOutOfOrderDataCount += sample.getFCOutOfOrderDataCount();
		fCOutOfOrderACKCount += sample.getFCOutOfOrderACKCount();
		fCDupFrameCount += sample.getFCDupFrameCount();
		fCInvalidRelativeOffCount += sample.getFCInvalidRelativeOffCount();
		fCSequenceTimeoutCount += sample.getFCSequenceTimeoutCount();
	}

	/** Sums the counts into the total. */
	public void updateTotalErrors() {
		// The total is recomputed from the counters, not added to, so calling this twice gives the
		// same value: CRC 5 plus link failures 1 and nothing else gives 6.
		totalErrors = fCLinkFailureErrorCount
				+ fCLossSynErrorCount
				+ fCLossSignalErrorCount
				+ fCPrimSequenceErrorCount
				+ fCInvalidTransWordCount
				+ fCCRCErrorCount
				+ fCLRSentCount
				+ fCLRReceivedCount
				+ fCIllegalFrameCount
				+ fCOutOfOrderDataCount
				+ fCOutOfOrderACKCount
				+ fCDupFrameCount
				+ fCInvalidRelativeOffCount
				+ fCSequenceTimeoutCount;
	}

	/**
	 * The getters return the fields unchanged; their names spell the prefix FC where the fields
	 * use fC.
	 */
	public String getPortId() {
		return portId;
	}

	public long getTotalErrors() {
		return totalErrors;
	}

	public long getFCLinkFailureErrorCount() {
		return fCLinkFailureErrorCount;
	}

	public long getFCLossSynErrorCount() {
		return fCLossSynErrorCount;
	}

	public long getFCLossSignalErrorCount() {
		return fCLossSignalErrorCount;
	}

	public long getFCPrimSequenceErrorCount() {
		return fCPrimSequenceErrorCount;
	}

	public long getFCInvalidTransWordCount() {
		return fCInvalidTransWordCount;
	}

	public long getFCCRCErrorCount() {
		return fCCRCErrorCount;
	}

	public long getFCLRSentCount() {
		return fCLRSentCount;
	}

	public long getFCLRReceivedCount() {
		return fCLRReceivedCount;
	}

	public long getFCIllegalFrameCount() {
		return fCIllegalFrameCount;
	}

	public long getFCOutOfOrderDataCount() {
		return fCOutOfOrderDataCount;
	}

	public long getFCOutOfOrderACKCount() {
		return fCOutOfOrderACKCount;
	}

	public long getFCDupFrameCount() {
		return fCDupFrameCount;
	}

	public long getFCInvalidRelativeOffCount() {
		return fCInvalidRelativeOffCount;
	}

	public long getFCSequenceTimeoutCount() {
		return fCSequenceTimeoutCount;
	}
}
