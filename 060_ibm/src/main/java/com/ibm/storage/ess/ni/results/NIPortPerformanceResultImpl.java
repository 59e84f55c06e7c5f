package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Calendar;

public class NIPortPerformanceResultImpl extends NIResultImpl implements NIPortPerformanceResult, Serializable {
    private NIIOPortID IOPort;
    private byte linkType;

    private byte byteIncrement;

    private byte timeIncrement;

    private long ECKDBytesRead;
    private long ECKDBytesWrite;
    private long ECKDReadOperations;
    private long ECKDWriteOperations;
    private long ECKDAccumulatedReadTime;
    private long ECKDAccumulatedWriteTime;
    private long PPRCBytesSend;
    private long PPRCBytesReceived;
    private long PPRCSendOperations;
    private long PPRCReceivedOperations;
    private long PPRCSendTimeAccumulated;
    private long PPRCReceivedTimeAccumulted;
    private long SCSIBytesRead;
    private long SCSIBytesWrite;
    private long SCSIReadOperations;
    private long SCSIWriteOperations;
    private long SCSIReadTimeAccumlated;
    private long SCSIWriteTimeAccumlated;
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
    private long FCBitErrorRateCount;

    private long FCRecBufferZeroCount;
    private long FCSndBufferZeroCount;
    private long FCExchHighCount;
    private long FCQFullBusyCount;
    private long FCExchOverrunCount;
    private long FCAbortRecCount;

    private long FCPowerLevSFPRecCount;
    private long FCPowerLevSFPSndCount;

    private long RDPTxPower;
    private long RDPRxPower;
    private int RDPInterTransceiverTemperature;
    private int RDPInterSupplyVoltage;
    private int RDPTransmitterLaserBiasCurrent;
    private boolean fecStatusActive;
    private byte RDPFlagsConnectorType;
    private boolean RDPFlagsDiagnosticParaValid;
    private byte RDPFlagsOpticalPort;
    private byte RDPFlagsPortTxType;

    private long FCUncorrectBadBlocksNum;
    private long FCCorrectBadBlocksNum;
    private byte CPUUtilize;
    private int CPUBusyScope;

    private long TransportModeCmdRetries;
    private long TransportModeTransferReady;

    // FC security counts of remote logins; no constructor takes them, so they stay 0.
    private long FCSecurityRemoteLogins;
    private long FCSecurityRemoteLoginsSecurityCapable;
    private long FCSecurityRemoteLoginsLinkAuthenticated;
    private long FCSecurityRemoteLoginsEncryptionEndpoint;

    private Calendar calendar;

    private static final long serialVersionUID = 1;

    public NIPortPerformanceResultImpl(byte linkType, Calendar calendar,
            NIIOPortID IOPort, byte byteIncrement,
            byte timeIncrement, long ECKDBytesRead, long ECKDReadOperations,
            long ECKDBytesWrite, long ECKDWriteOperations,
            long ECKDAccumulatedReadTime, long ECKDAccumulatedWriteTime,
            long SCSIBytesRead, long SCSIReadOperations, long SCSIBytesWrite,
            long SCSIWriteOperations, long PPRCBytesReceived,
            long PPRCBytesSend, long PPRCSendOperations,
            long PPRCReceivedOperations, long PPRCSendTimeAccumulated,
            long PPRCReceivedTimeAccumulted, long SCSIReadTimeAccumlated,
            long SCSIWriteTimeAccumlated, long FCLinkFailureErrorCount,
            long FCLossSynErrorCount, long FCLossSignalErrorCount,
            long FCPrimSequenceErrorCount, long FCInvalidTransWordCount,
            long FCCRCErrorCount, long FCLRSentCount, long FCLRReceivedCount,
            long FCIllegalFrameCount, long FCOutOfOrderDataCount,
            long FCOutOfOrderACKCount, long FCDupFrameCount,
            long FCInvalidRelativeOffCount, long FCSequenceTimeoutCount,
            long FCBitErrorRateCount, long FCRecBufferZeroCount,
            long FCSndBufferZeroCount, long FCExchHighCount,
            long FCQFullBusyCount, long FCExchOverrunCount,
            long FCAbortRecCount, long FCPowerLevSFPRecCount,
            long FCPowerLevSFPSndCount, long RDPTxPower, long RDPRxPower,
            int RDPInterTransceiverTemperature, int RDPInterSupplyVoltage,
            int RDPTransmitterLaserBiasCurrent,byte RDPFlagsConnectorType,
            boolean RDPFlagsDiagnosticParaValidity,byte RDPFlagsOpticalPort,
            byte RDPFlagsPortTxType,long FCUncorrectBadBlocksNum, long FCCorrectBadBlocksNum,
            boolean fecStatusActive,long TransportModeCmdRetries, long TransportModeTransferReady, int CPUBusyScope, byte CPUUtilize,
            boolean success, long errorCode) {
        super(success, errorCode);

        this.linkType = linkType;
        this.calendar = calendar;
        this.IOPort = IOPort;
        this.byteIncrement = byteIncrement;
        this.timeIncrement = timeIncrement;
        this.ECKDBytesRead = ECKDBytesRead;
        this.ECKDReadOperations = ECKDReadOperations;
        this.ECKDBytesWrite = ECKDBytesWrite;
        this.ECKDWriteOperations = ECKDWriteOperations;
        this.ECKDAccumulatedReadTime = ECKDAccumulatedReadTime;
        this.ECKDAccumulatedWriteTime = ECKDAccumulatedWriteTime;
        this.SCSIBytesRead = SCSIBytesRead;
        this.SCSIReadOperations = SCSIReadOperations;
        this.SCSIBytesWrite = SCSIBytesWrite;
        this.SCSIWriteOperations = SCSIWriteOperations;
        this.PPRCBytesReceived = PPRCBytesReceived;
        this.PPRCBytesSend = PPRCBytesSend;
        this.PPRCSendOperations = PPRCSendOperations;
        this.PPRCReceivedOperations = PPRCReceivedOperations;
        this.PPRCSendTimeAccumulated = PPRCSendTimeAccumulated;
        this.PPRCReceivedTimeAccumulted = PPRCReceivedTimeAccumulted;
        this.SCSIReadTimeAccumlated = SCSIReadTimeAccumlated;
        this.SCSIWriteTimeAccumlated = SCSIWriteTimeAccumlated;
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
        this.FCBitErrorRateCount = FCBitErrorRateCount;

        this.FCRecBufferZeroCount = FCRecBufferZeroCount;
        this.FCSndBufferZeroCount = FCSndBufferZeroCount;
        this.FCExchHighCount = FCExchHighCount;
        this.FCQFullBusyCount = FCQFullBusyCount;
        this.FCExchOverrunCount = FCExchOverrunCount;
        this.FCAbortRecCount = FCAbortRecCount;

        this.FCPowerLevSFPRecCount = FCPowerLevSFPRecCount;
        this.FCPowerLevSFPSndCount = FCPowerLevSFPSndCount;

        this.RDPTxPower = RDPTxPower;
        this.RDPRxPower = RDPRxPower;
        this.RDPInterTransceiverTemperature = RDPInterTransceiverTemperature;
        this.RDPInterSupplyVoltage = RDPInterSupplyVoltage;
        this.RDPTransmitterLaserBiasCurrent = RDPTransmitterLaserBiasCurrent;
        this.RDPFlagsConnectorType = RDPFlagsConnectorType;
        this.RDPFlagsDiagnosticParaValid = RDPFlagsDiagnosticParaValidity;
        this.RDPFlagsOpticalPort = RDPFlagsOpticalPort;
        this.RDPFlagsPortTxType = RDPFlagsPortTxType;

        this.FCUncorrectBadBlocksNum = FCUncorrectBadBlocksNum;
        this.FCCorrectBadBlocksNum = FCCorrectBadBlocksNum;

        this.fecStatusActive = fecStatusActive;
        this.TransportModeCmdRetries = TransportModeCmdRetries;
        this.TransportModeTransferReady= TransportModeTransferReady;

        this.CPUBusyScope = CPUBusyScope;
        this.CPUUtilize = CPUUtilize;

    }

	    public NIPortPerformanceResultImpl(long errorCode,
                                             NIIOPortID IOPort){
	        super(false, errorCode);
            this.IOPort = IOPort;
            this.calendar = Calendar.getInstance();
	    }



    @Override
    public NIIOPortID getIOPort() {
        return IOPort;
    }

    @Override
    public byte getLinkType() {
        return linkType;
    }

    @Override
    public byte getByteIncrement() {
        return byteIncrement;
    }

    @Override
    public byte getTimeIncrement() {
        return timeIncrement;
    }

    @Override
    public long getECKDBytesRead() {
        return ECKDBytesRead;
    }

    @Override
    public long getECKDBytesWrite() {
        return ECKDBytesWrite;
    }

    @Override
    public long getECKDReadOperations() {
        return ECKDReadOperations;
    }

    @Override
    public long getECKDWriteOperations() {
        return ECKDWriteOperations;
    }

    @Override
    public long getECKDAccumulatedReadTime() {
        return ECKDAccumulatedReadTime;
    }

    @Override
    public long getECKDAccumulatedWriteTime() {
        return ECKDAccumulatedWriteTime;
    }

    @Override
    public long getPPRCBytesSend() {
        return PPRCBytesSend;
    }

    @Override
    public long getPPRCBytesReceived() {
        return PPRCBytesReceived;
    }

    @Override
    public long getPPRCSendOperations() {
        return PPRCSendOperations;
    }

    @Override
    public long getPPRCReceivedOperations() {
        return PPRCReceivedOperations;
    }

    @Override
    public long getPPRCSendTimeAccumulated() {
        return PPRCSendTimeAccumulated;
    }

    @Override
    public long getPPRCReceivedTimeAccumulted() {
        return PPRCReceivedTimeAccumulted;
    }

    @Override
    public long getSCSIBytesRead() {
        return SCSIBytesRead;
    }

    @Override
    public long getSCSIBytesWrite() {
        return SCSIBytesWrite;
    }

    @Override
    public long getSCSIReadOperations() {
        return SCSIReadOperations;
    }

    @Override
    public long getSCSIWriteOperations() {
        return SCSIWriteOperations;
    }

    @Override
    public long getSCSIReadTimeAccumlated() {
        return SCSIReadTimeAccumlated;
    }

    @Override
    public long getSCSIWriteTimeAccumlated() {
        return SCSIWriteTimeAccumlated;
    }

    @Override
    public Calendar getTime() {
        return calendar;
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
    public long getFCBitErrorRateCount() {
        return FCBitErrorRateCount;
    }

    @Override
    public long getFCRecBufferZeroCount() {
        return FCRecBufferZeroCount;
    }

    @Override
    public long getFCSndBufferZeroCount() {
        return FCSndBufferZeroCount;
    }

    @Override
    public long getFCExchHighCount() {
        return FCExchHighCount;
    }

    @Override
    public long getFCQFullBusyCount() {
        return FCQFullBusyCount;
    }

    @Override
    public long getFCExchOverrunCount() {
        return FCExchOverrunCount;
    }

    @Override
    public long getFCAbortRecCount() {
        return FCAbortRecCount;
    }

    @Override
    public long getFCPowerLevSFPRecCount() {
        return FCPowerLevSFPRecCount;
    }

    @Override
    public long getFCPowerLevSFPSndCount() {
        return FCPowerLevSFPSndCount;
    }

    @Override
    public long getRDPTxPower() {
        return RDPTxPower;
    }

    @Override
    public long getRDPRxPower() {
        return RDPRxPower;
    }

    @Override
    public int getRDPInterTransceiverTemperature() {
        return RDPInterTransceiverTemperature;
    }

    @Override
    public int getRDPInterSupplyVoltage() {
        return RDPInterSupplyVoltage;
    }

    @Override
    public int getRDPTransmitterLaserBiasCurrent() {
        return RDPTransmitterLaserBiasCurrent;
    }

    @Override
    public boolean isFECStatusActive(){return fecStatusActive;}
    @Override
    public byte getRDPFlagsConnectorType(){return RDPFlagsConnectorType;}
    @Override
    public boolean isRDPFlagsDiagnosticParaValid(){return RDPFlagsDiagnosticParaValid;}
    @Override
    public byte getRDPFlagsOpticalPort(){return RDPFlagsOpticalPort;}
    @Override
    public byte getRDPFlagsPortTxType(){return RDPFlagsPortTxType;}

    @Override
    public long getFCUncorrectBadBlocksNum(){
   	    return FCUncorrectBadBlocksNum;
    }

    @Override
    public long getFCCorrectBadBlocksNum(){
	    return FCCorrectBadBlocksNum;
   }

    @Override
    public byte getCPUUtilize() {
        return CPUUtilize;
    }

    @Override
    public int getCPUBusyScope() {
        return CPUBusyScope;
    }

    @Override
    public long getTransportModeCmdRetries() {
        return TransportModeCmdRetries;
    }

    @Override
    public long getTransportModeTransferReady(){return TransportModeTransferReady;}

    public long getFCSecurityRemoteLogins(){return FCSecurityRemoteLogins;}

    public long getFCSecurityRemoteLoginsSecurityCapable(){return FCSecurityRemoteLoginsSecurityCapable;}

    public long getFCSecurityRemoteLoginsLinkAuthenticated(){return FCSecurityRemoteLoginsLinkAuthenticated;}

    public long getFCSecurityRemoteLoginsEncryptionEndpoint(){return FCSecurityRemoteLoginsEncryptionEndpoint;}

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer(
                "PERF Port >>>: NIPortPerformanceResult: [");
        buffer.append("Error Code : " + getCode() + ", ");
        buffer.append("IOPort ID = " + getIOPort() + ", ");
        buffer.append("Link Type = " + getLinkType() + ", ");
        buffer.append("Byte Increment = " + getByteIncrement() + ", ");
        buffer.append("Time Increment = " + getTimeIncrement() + ", ");
        buffer.append("ECKD Bytes Read = " + getECKDBytesRead() + ", ");
        buffer.append("ECKD Byte Writes = " + getECKDBytesWrite() + ", ");
        buffer.append("ECKD Read Operations = " + getECKDReadOperations() + ", ");
        buffer.append("ECKD Write Operations = " + getECKDWriteOperations() + ", ");
        buffer.append("ECKD Accumulated Read Time = " + getECKDAccumulatedReadTime() + "\n");
        buffer.append("ECKD Accumulated Write Time = " + getECKDAccumulatedWriteTime() + ", ");
        buffer.append("PPRC Bytes Send = " + getPPRCBytesSend() + ", ");
        buffer.append("PPRC Bytes Received = " + getPPRCBytesReceived() + ", ");
        buffer.append("PPRC Send Operations = " + getPPRCSendOperations() + ", ");
        buffer.append("PPRC Received Operations = " + getPPRCReceivedOperations() + ", ");
        buffer.append("PPRC Send Time Accumulated = " + getPPRCSendTimeAccumulated() + ", ");
        buffer.append("PPRC Received Time Accumulted = " + getPPRCReceivedTimeAccumulted() + ", ");
        buffer.append("SCSI Bytes Read = " + getSCSIBytesRead() + ", ");
        buffer.append("SCSI Bytes Write = " + getSCSIBytesWrite() + ", ");
        buffer.append("SCSI Read Operations = " + getSCSIReadOperations() + ", ");
        buffer.append("SCSI Write Operations = " + getSCSIWriteOperations() + ", ");
        buffer.append("Command Retries = " + getTransportModeCmdRetries() + ", ");
        buffer.append("Transfer Readies = " + getTransportModeTransferReady() + "\n ");
        buffer.append("SCSI Read Accumulated Time On Channel = " + getSCSIReadTimeAccumlated() + ", ");
        buffer.append("SCSI Write Accumulated Time On Channel = " + getSCSIWriteTimeAccumlated() + ", ");
        buffer.append("FC Link Failure Error Count = " + getFCLinkFailureErrorCount() + ", ");
        buffer.append("FC Loss of Synchronization Error Count = " + getFCLossSynErrorCount() + ", ");
        buffer.append("FC Loss of Signal Error Count = " + getFCLossSignalErrorCount() + ", ");
        buffer.append("FC Primitive Sequence Error Count = " + getFCPrimSequenceErrorCount() + ", ");
        buffer.append("FC Invalid Trans Word Error Count = " + getFCInvalidTransWordCount() + "\n ");
        buffer.append("FC CRC Error Count = " + getFCCRCErrorCount() + ", ");
        buffer.append("FC LR Sent Count = " + getFCLRSentCount() + ", ");
        buffer.append("FC LR Received Count Recovery Count = " + getFCLRReceivedCount() + ", ");
        buffer.append("FC Illegal Frame Count = " + getFCIllegalFrameCount() + ", ");
        buffer.append("FC Out of Order Data Count = " + getFCOutOfOrderDataCount() + ", ");
        buffer.append("FC Out of Order ACK Count = " + getFCOutOfOrderACKCount() + ", ");
        buffer.append("FC Duplicate Frame Count = " + getFCDupFrameCount()+ ", ");
        buffer.append("FC Invalid Relative Offset Count = " + getFCInvalidRelativeOffCount() + ", ");
        buffer.append("FC Sequence Timeout Count = " + getFCSequenceTimeoutCount() + ", ");
        buffer.append("FC Bit Error Rate Count = " + getFCBitErrorRateCount() + "\n");
        buffer.append("FC Receive Buffer Zero Credit Count = " + getFCRecBufferZeroCount() + ", ");
        buffer.append("FC Send Buffer Zero Credit Count = " + getFCSndBufferZeroCount() + ", ");
        buffer.append("FC Exchange High Count = " + getFCExchHighCount() + ", ");
        buffer.append("FC Queue Full Busy Count = " + getFCQFullBusyCount() + ", ");
        buffer.append("FC Exchange Overrun Count = " + getFCExchOverrunCount() + ", ");
        buffer.append("FC Abort Receive Count = " + getFCAbortRecCount() + ", ");
        buffer.append("FC Power Level SFP Receive Count = " + getFCPowerLevSFPRecCount() + ", ");
        buffer.append("FC Number of Bad Blocks that were Uncorrectable = " + getFCUncorrectBadBlocksNum() + ", ");
        buffer.append("FC Number of Bad Blocks that were Correctable = " + getFCCorrectBadBlocksNum() + "\n");
        buffer.append("RDP Tx Power = " + getRDPTxPower() + ", ");
    	buffer.append("RDP Rx Power = " + getRDPRxPower() + ", ");
	    buffer.append("RDP Internally Measured Transceiver Temperature = " + getRDPInterTransceiverTemperature() + ", ");
        buffer.append("RDP Internally Measured Supply Voltage = " + getRDPInterSupplyVoltage() + ", ");
        buffer.append("RDP Measured Transmitter Laser Bias Current = " + getRDPTransmitterLaserBiasCurrent() + "\n");
        buffer.append("RDP Flags FEC Status = " + isFECStatusActive() + ", ");
        buffer.append("RDP Flags Connector Type = " + getRDPFlagsConnectorType() + ", ");
        buffer.append("RDP Flags SFP Diagnostic Parameters Validi = " + isRDPFlagsDiagnosticParaValid() + ", ");
        buffer.append("RDP Flags Optical Port = " + getRDPFlagsOpticalPort() + ", ");
        buffer.append("RDP Flags Port Tx Type = " + getRDPFlagsPortTxType() + "\n");
        buffer.append("FC Power Level SFP Send Count = " + getFCPowerLevSFPSndCount() + ", ");
        buffer.append("CPU Percent Busy Scope = " + getCPUBusyScope() + ", ");
        buffer.append("CPUUtilize = " + getCPUUtilize() + "%, ");
        buffer.append("Date = " + calendar.getTime() + "]");
        return buffer.toString();
    }

    public String toSimpleString() {
        StringBuffer buffer = new StringBuffer("NIPortPerformanceResult: [ ");
        buffer.append(getCode() + ", ");
        buffer.append(getIOPort() + ", ");
        buffer.append(getLinkType() + ", ");
        buffer.append(getByteIncrement() + ", ");
        buffer.append(getTimeIncrement() + ", ");
        buffer.append(getECKDBytesRead() + ", ");
        buffer.append(getECKDBytesWrite() + ", ");
        buffer.append(getECKDReadOperations() + ", ");
        buffer.append(getECKDWriteOperations()+ ", ");
        buffer.append(getECKDAccumulatedReadTime() + ",");
        buffer.append(getECKDAccumulatedWriteTime() + ", ");
        buffer.append(getPPRCBytesSend() + ", ");
        buffer.append(getPPRCBytesReceived() + ", ");
        buffer.append(getPPRCSendOperations() + ", ");
        buffer.append(getPPRCReceivedOperations() + ", ");
        buffer.append(getPPRCSendTimeAccumulated() + ", ");
        buffer.append(getPPRCReceivedTimeAccumulted()+ ", ");
        buffer.append(getSCSIBytesRead() + ", ");
        buffer.append(getSCSIBytesWrite()+ ", ");
        buffer.append(getSCSIReadOperations() + ", ");
        buffer.append(getSCSIWriteOperations() + ", ");
        buffer.append(getSCSIReadTimeAccumlated() + ", ");
        buffer.append(getSCSIWriteTimeAccumlated() + ", ");
        buffer.append(getFCLinkFailureErrorCount() + ", ");
        buffer.append(getFCLossSynErrorCount() + ", ");
        buffer.append(getFCLossSignalErrorCount() + ", ");
        buffer.append(getFCPrimSequenceErrorCount() + ", ");
        buffer.append(getFCInvalidTransWordCount() + " ");
        buffer.append(getFCCRCErrorCount() + ", ");
        buffer.append(getFCLRSentCount() + ", ");
        buffer.append(getFCLRReceivedCount() + ", ");
        buffer.append(getFCIllegalFrameCount() + ", ");
        buffer.append(getFCOutOfOrderDataCount() + ", ");
        buffer.append(getFCOutOfOrderACKCount() + ", ");
        buffer.append(getFCDupFrameCount() + ", ");
        buffer.append(getFCInvalidRelativeOffCount() + ", ");
        buffer.append(getFCSequenceTimeoutCount() + ", ");
        buffer.append(getFCBitErrorRateCount() + ", ");
        buffer.append(getFCRecBufferZeroCount() + ", ");
        buffer.append(getFCSndBufferZeroCount() + ", ");
        buffer.append(getFCExchHighCount() + ", ");
        buffer.append(getFCQFullBusyCount() + ", ");
        buffer.append(getFCExchOverrunCount() + ", ");
        buffer.append(getFCAbortRecCount() + ", ");
        buffer.append(getFCPowerLevSFPRecCount() + ", ");
        buffer.append(getFCPowerLevSFPSndCount() + ", ");
        buffer.append(getFCUncorrectBadBlocksNum()+",");
        buffer.append(getFCCorrectBadBlocksNum()+",");
        buffer.append(getRDPTxPower()+",");
    	buffer.append(getRDPRxPower()+",");
	    buffer.append(getRDPInterTransceiverTemperature()+",");
        buffer.append(getRDPInterSupplyVoltage()+",");
        buffer.append(getRDPTransmitterLaserBiasCurrent()+",");
        buffer.append(isFECStatusActive()+",");
        buffer.append(getRDPFlagsConnectorType()+",");
        buffer.append(isRDPFlagsDiagnosticParaValid()+",");
        buffer.append(getRDPFlagsOpticalPort()+",");
        buffer.append(getRDPFlagsPortTxType()+",");

        buffer.append(getCPUBusyScope() + ", ");
        buffer.append(getCPUUtilize() + "%, ");
        buffer.append(getTransportModeCmdRetries() + ", ");
        buffer.append(getTransportModeTransferReady() + ", ");
        buffer.append(calendar.getTime() + " ]");
        return buffer.toString();

    }


    private void readObject(java.io.ObjectInputStream in) throws IOException,
            ClassNotFoundException {

        ObjectInputStream.GetField fields = in.readFields();

        // Copy each field from the stream, using a default when it is absent
        Field[] reflectFields = this.getClass().getDeclaredFields();
        for (int i = 0; i < reflectFields.length; i++) {
            reflectFields[i].setAccessible(true);
            try {
                if (reflectFields[i].getType() == int.class) {
                    reflectFields[i].setInt(this, fields.get(reflectFields[i]
                            .getName(), 0));
                } else if (reflectFields[i].getType() == long.class) {
                    reflectFields[i].setLong(this, fields.get(reflectFields[i]
                            .getName(), (long) 0));
                } else if (reflectFields[i].getType() == boolean.class) {
                    reflectFields[i].setBoolean(this,
                            fields.get(reflectFields[i].getName(), false));
                } else if (reflectFields[i].getType() == short.class) {
                    reflectFields[i].setShort(this, fields.get(reflectFields[i]
                            .getName(), (short) 0));
                } else if (reflectFields[i].getType() == char.class) {
                    reflectFields[i].setChar(this, fields.get(reflectFields[i]
                            .getName(), '\u0000'));
                } else if (reflectFields[i].getType() == double.class) {
                    reflectFields[i].setDouble(this, fields.get(reflectFields[i]
                            .getName(), 0.0d));
                } else if (reflectFields[i].getType() == byte.class) {
                    reflectFields[i].setByte(this, fields.get(reflectFields[i]
                            .getName(), (byte) 0));
                } else if (reflectFields[i].getType() == float.class) {
                    reflectFields[i].setFloat(this, fields.get(reflectFields[i]
                            .getName(), 0.0f));
                } else {
                    reflectFields[i].set(this, fields.get(reflectFields[i]
                            .getName(), null));
                }
            } catch (IllegalArgumentException e) {
                // Ignore;
            } catch (IllegalAccessException e) {
                // Ignore;
            }
        }



		 // RDP values that were absent from the stream are treated as unavailable (-1)
        if ((RDPTxPower == 0) && (fields.defaulted("RDPTxPower"))) {
        	RDPTxPower = -1;
        }
    	if ((RDPRxPower == 0) && (fields.defaulted("RDPRxPower"))) {
            RDPRxPower = -1;
        }
        if ((RDPInterTransceiverTemperature == 0) && (fields.defaulted("RDPInterTransceiverTemperature"))) {
            RDPInterTransceiverTemperature = -1;
        }
        if ((RDPInterSupplyVoltage == 0) && (fields.defaulted("RDPInterSupplyVoltage"))) {
            RDPInterSupplyVoltage = -1;
        }
        if ((RDPTransmitterLaserBiasCurrent == 0) && (fields.defaulted("RDPTransmitterLaserBiasCurrent"))) {
            RDPTransmitterLaserBiasCurrent = -1;
        }
        if ((RDPFlagsConnectorType == 0) && (fields.defaulted("RDPFlagsConnectorType"))) {
            RDPFlagsConnectorType = -1;
        }
        if ((RDPFlagsPortTxType == 0) && (fields.defaulted("RDPFlagsPortTxType"))) {
            RDPFlagsPortTxType = -1;
        }

		
    }

}
