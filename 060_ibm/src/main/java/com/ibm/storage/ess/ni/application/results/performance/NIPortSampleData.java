/*
 * One performance sample of an I/O port, adding per-port values to the time and interval of
 * NISampleData: host read and write bytes, times and operations, PPRC send and receive totals, and
 * FC link error counts.
 */
package com.ibm.storage.ess.ni.application.results.performance;

public interface NIPortSampleData extends NISampleData
{
    public int getInterfaceIdentifier();

    public long getHostBytesRead();

    public long getHostBytesWritten();

    public long getHostAccumulatedReadTime();

    public long getHostAccumulatedWriteTime();

    public long getHostReadOperations();

    public long getHostWriteOperations();

    /**
     * The PPRC getters follow the host group above, with send and receive where the host group has
     * write and read.
     */
    public long getPPRCBytesSent();

    public long getPPRCBytesReceived();

    public long getPPRCAccumulatedSendTime();

    public long getPPRCAccumulatedReceiveTime();

    public long getPPRCSendOperations();

    public long getPPRCReceiveOperations();

    /**
     * The FC error getters, through getTransportModeCmdRetries, all return long values.
     */
    public long getFCLinkFailureErrorCount();

    public long getFCLossSynErrorCount();

    public long getFCLossSignalErrorCount();

    public long getFCPrimSequenceErrorCount();

    public long getFCInvalidTransWordCount();

    public long getFCCRCErrorCount();

    public long getFCLRSentCount();

    public long getFCLRReceivedCount();

    public long getFCIllegalFrameCount();

    public long getFCOutOfOrderDataCount();

    public long getFCOutOfOrderACKCount();

    public long getFCDupFrameCount();

    public long getFCInvalidRelativeOffCount();

    public long getFCSequenceTimeoutCount();

    public long getFCUncorrectBadBlocksNum();

    public long getFCCorrectBadBlocksNum();

    public long getTransportModeCmdRetries();

    public String toSimpleString();
}
