/*
 * Holds one port's diagnostic snapshot: link error counters, FEC state, speed bitmasks,
 * buffer-to-buffer credits, latency, connector and transmitter types, and five transceiver
 * readings, each paired with its own descriptor, plus a last read time and a validity flag. The
 * constructor fills every field from its arguments, and the getters hand back those same values
 * unchanged. Only toString does any work: it prints every field in declaration order and turns the
 * two speed bitmasks into text through the two private helpers, which share the SPEED_DEF table.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIPortDiagnosticParameter;
import com.ibm.storage.ess.ni.application.results.performance.SFPParameterOpticalElementDataDescriptor;

import java.io.Serializable;
import java.util.Calendar;

public class NIPortDiagnosticParameterImpl implements
        NIPortDiagnosticParameter, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Index i names bit (15 - i) of a 16-bit speed mask, so "1G" is bit 15 (0x8000) and "256G" is
     * bit 6 (0x0040); both helpers loop exactly 10 times, so this array must keep 10 entries.
     */
    private static final String[] SPEED_DEF = {"1G", "2G", "4G", "10G", "8G", "16G", "32G", "64G", "128G", "256G"};

	private long WWNN;
	private long WWPN;
	private byte portPhyType;
	private long linkFailErr;
	private long lossSyncErr;
	private long lossSigErr;
	private long primSeqErr;
	private long invTxWordErr;
	private long CRCErr;
	private boolean FECStatus;
	private long uncorrectedBlockErr;
	private long correctedBlockErr;
	/**
	 * Read as a 16-bit mask: bit 0 set means the capability is unknown, and bits 15 down to 6 each
	 * flag a supported speed from SPEED_DEF.
	 */
	private char portSpeedCap;
	/**
	 * Read as a 16-bit mask: bit 0 means no speed is established, bit 1 makes the capability text
	 * add a "Configured to" note, and the highest set bit among 15 to 6 picks the reported speed.
	 */
	private char portOpSpeed;
	private int portB2BCredit;
	private int attachedPortB2BCredit;
	private int nominalRTTLinkLatency;
	private byte connectorType;
	private byte portTxType;
	private int transceiverTemp;
	private SFPParameterOpticalElementDataDescriptor transceiverTempElementDescriptor;
	private int txBiasCurrent;
	private SFPParameterOpticalElementDataDescriptor txBiasCurrentElementDescriptor;
	private int supplyVoltage;
	private SFPParameterOpticalElementDataDescriptor supplyVoltageElementDescriptor;
	private int rxPower;
	private SFPParameterOpticalElementDataDescriptor rxPowerElementDescriptor;
	private int txPower;
	private SFPParameterOpticalElementDataDescriptor txPowerElementDescriptor;
	/**
	 * Unlike the other fields this one has package access, so code in the same package can read or
	 * change it without going through isSFPDiagParamValid.
	 */
	boolean SFPDiagParamValid;
	

	/**
	 * May be null; toString prints "-" in that case.
	 */
	private Calendar lastSFPReadTime;

	/**
	 * Every argument is stored by plain assignment, so the descriptor objects and the Calendar are
	 * shared with the caller, and later changes the caller makes to them show up through the
	 * getters.
	 */
	public NIPortDiagnosticParameterImpl(long WWNN, long WWPN,
            byte portPhyType, 
            long linkFailErr, 
            long lossSyncErr, 
            long lossSigErr, 
            long primSeqErr, 
            long invTxWordErr, 
            long CRCErr, 
            boolean FECStatus, 
            long uncorrectedBlockErr, 
            long correctedBlockErr, 
            char portSpeedCap, 
            char portOpSpeed, 
            int portB2BCredit, 
            int attachedPortB2BCredit, 
            int nominalRTTLinkLatency, 
            byte connectorType, 
            byte portTxType, 
            int transceiverTemp, 
            SFPParameterOpticalElementDataDescriptor transceiverTempElementDescriptor, 
            int txBiasCurrent, 
            SFPParameterOpticalElementDataDescriptor txBiasCurrentElementDescriptor, 
            int supplyVoltage, 
            SFPParameterOpticalElementDataDescriptor supplyVoltageElementDescriptor, 
            int rxPower, 
            SFPParameterOpticalElementDataDescriptor rxPowerElementDescriptor, 
            int txPower, 
            SFPParameterOpticalElementDataDescriptor txPowerElementDescriptor, 
            Calendar lastSFPReadTime, 
            boolean SFPDiagParamValid ) {
        super();
        this.WWNN = WWNN;
        this.WWPN = WWPN;
        this.portPhyType = portPhyType;
        this.linkFailErr = linkFailErr;
        this.lossSyncErr = lossSyncErr;
        this.lossSigErr = lossSigErr;
        this.primSeqErr = primSeqErr;
        this.invTxWordErr = invTxWordErr;
        this.CRCErr = CRCErr;
        this.FECStatus = FECStatus;
        this.uncorrectedBlockErr = uncorrectedBlockErr;
        this.correctedBlockErr = correctedBlockErr;
        this.portSpeedCap = portSpeedCap;
        this.portOpSpeed = portOpSpeed;
        this.portB2BCredit = portB2BCredit;
        this.attachedPortB2BCredit = attachedPortB2BCredit;
        this.nominalRTTLinkLatency = nominalRTTLinkLatency;
        this.connectorType = connectorType;
        this.portTxType = portTxType;
        this.transceiverTemp = transceiverTemp;
        this.transceiverTempElementDescriptor = transceiverTempElementDescriptor;
        this.txBiasCurrent = txBiasCurrent;
        this.txBiasCurrentElementDescriptor = txBiasCurrentElementDescriptor;
        this.supplyVoltage = supplyVoltage;
        this.supplyVoltageElementDescriptor = supplyVoltageElementDescriptor;
        this.rxPower = rxPower;
        this.rxPowerElementDescriptor = rxPowerElementDescriptor;
        this.txPower = txPower;
        this.txPowerElementDescriptor = txPowerElementDescriptor;
        this.lastSFPReadTime = lastSFPReadTime;
        this.SFPDiagParamValid = SFPDiagParamValid;
    }
    
    public long getWWNN() {
        return WWNN;
    }
    
    public long getWWPN() {
        return WWPN;
    }
    
    public byte getPortPhyType() {
        return portPhyType;
    }
    
    public long getLinkFailErr() {
        return linkFailErr;
    }
    
    public long getLossSyncErr() {
        return lossSyncErr;
    }
    
    public long getLossSigErr() {
        return lossSigErr;
    }
    
    public long getPrimSeqErr() {
        return primSeqErr;
    }
    
    public long getInvTxWordErr() {
        return invTxWordErr;
    }
    
    public long getCRCErr() {
        return CRCErr;
    }
    
    public boolean getFECStatus() {
        return FECStatus;
    }
   
    public long getUncorrectedBlockErr() {
        return uncorrectedBlockErr;
    }
    
    public long getCorrectedBlockErr() {
        return correctedBlockErr;
    }
    
    /**
     * Returns the raw bitmask; only toString decodes it into speed names.
     */
    public char getPortSpeedCap() {
        return portSpeedCap;
    }
    
    public char getPortOpSpeed() {
        return portOpSpeed;
    }
    
    public int getPortB2BCredit() {
        return portB2BCredit;
    }
    
    public int getAttachedPortB2BCredit() {
        return attachedPortB2BCredit;
    }
    
    public int getNominalRTTLinkLatency() {
        return nominalRTTLinkLatency;
    }
    
    public byte getConnectorType() {
        return connectorType;
    }
    
    public byte getPortTxType() {
        return portTxType;
    }
    
    public int getTransceiverTemp() {
        return transceiverTemp;
    }
        
    public int getTxBiasCurrent() {
        return txBiasCurrent;
    }
        
    public int getSupplyVoltage () {
        return supplyVoltage;
    }
        
    public int getRxPower() {
        return rxPower;
    }
    
    public int getTxPower() {
        return txPower;
    }

    /**
     * Returns the stored Calendar itself, so a caller that changes it also changes the time this
     * object reports.
     */
    public Calendar getLastSFPReadTime() {
        return lastSFPReadTime;
    }
        
    public SFPParameterOpticalElementDataDescriptor getTransceiverTempElementDescriptor() {
        return transceiverTempElementDescriptor;
    }

    public SFPParameterOpticalElementDataDescriptor getTxBiasCurrentElementDescriptor() {
        return txBiasCurrentElementDescriptor;
    }

    public SFPParameterOpticalElementDataDescriptor getSupplyVoltageElementDescriptor() {
        return supplyVoltageElementDescriptor;
    }

    public SFPParameterOpticalElementDataDescriptor getRxPowerElementDescriptor() {
        return rxPowerElementDescriptor;
    }

    public SFPParameterOpticalElementDataDescriptor getTxPowerElementDescriptor() {
        return txPowerElementDescriptor;
    }


    public boolean isSFPDiagParamValid() {
        return SFPDiagParamValid;
    }

    /**
     * A null descriptor prints as "null" through string concatenation; a non-null one prints
     * through its own toString.
     */
    public String toString() {
		StringBuffer buffer = new StringBuffer("NILinkDiagnosticParameter: [");
		buffer.append("WWNN : " + WWNN + ", ");
		buffer.append("WWPN : " + WWPN + ", ");
		buffer.append("Port Phy Type : " + portPhyType + ", ");
		buffer.append("Link Fail Err : " + linkFailErr + ", ");
		buffer.append("Loss Sync Err : " + lossSyncErr + ", ");
		buffer.append("Loss Sig Err : " + lossSigErr + ", ");
		buffer.append("Prim Seq Err : " + primSeqErr + ", ");
		buffer.append("Inv Tx Word Err : " + invTxWordErr + ", ");
		buffer.append("CRC Err : " + CRCErr + ", ");
		buffer.append("FEC Status : " + FECStatus + ", ");
		buffer.append("Uncorrected Block Err : " + uncorrectedBlockErr + ", ");
		buffer.append("Corrected Block Err : " + correctedBlockErr + ", ");
		// The capability text can also include the operating speed, so the operating speed may
		// appear twice in the output.
		buffer.append("Port Speed Cap : " + getPortSpeedCapDesription() + ", ");
		buffer.append("Port Op Speed : " + getPortOpSpeedDesription() + ", ");
		buffer.append("Port B2B Credit : " + portB2BCredit + ", ");
		buffer.append("Attached Port B2B Credit : " + attachedPortB2BCredit + ", ");
		buffer.append("Nominal RTT Link Latency : " + nominalRTTLinkLatency + ", ");
		buffer.append("Connector Type : " + connectorType + ", ");
		buffer.append("Port Tx Type : " + portTxType + ", ");
		buffer.append("Transceiver Temp : " + transceiverTemp + ", ");
		buffer.append("Transceiver Temp Element Descriptor : " + transceiverTempElementDescriptor + ", ");
		buffer.append("Tx Bias Current : " + txBiasCurrent + ", ");
		buffer.append("Tx Bias Current Element Descriptor : " + txBiasCurrentElementDescriptor + ", ");
		buffer.append("Supply Voltage : " + supplyVoltage + ", ");
		buffer.append("Supply Voltage Element Descriptor : " + supplyVoltageElementDescriptor + ", ");
		buffer.append("Rx Power : " + rxPower + ", ");
		buffer.append("Rx Power Element Descriptor : " + rxPowerElementDescriptor + ", ");
		buffer.append("Tx Power : " + txPower + ", ");
		buffer.append("Tx Power Element Descriptor : " + txPowerElementDescriptor + ", ");
		// The Calendar is printed through the Date that getTime returns, not through the
		// Calendar's own toString.
		buffer.append("Last SFP Read Time : " + (lastSFPReadTime == null ? "-" : lastSFPReadTime.getTime()) + "]");
		return buffer.toString();
    }
    
    /**
     * Bit 0 is checked first, so it wins over any speed bits. The loop then goes from bit 15 down
     * and returns on the first set bit, which is the lowest table index. For example, 0x2000 (bit
     * 13) gives i = 2 and so "4G", while 0xA000 stops at bit 15 and gives "1G". If none of bits 15
     * to 6 is set the result is "Unknown"; bits 5 to 2 are never looked at.
     */
    private String getPortOpSpeedDesription() {
    	if ((portOpSpeed & 1) == 1) {
    		return "Speed Not Established";
    	}
    	for (int i=0; i<10; i++) {
    		if (((portOpSpeed >> (15 - i)) & 1) == 1) {
    			return SPEED_DEF[i];
    		}
    	}
    	return "Unknown";
    }
    
    /**
     * With bit 0 set the text is just "Unknown" and the speed bits are skipped. Otherwise every
     * set bit among 15 to 6 adds its name and a space, so 0xE000 gives "1G 2G 4G ". A mask with no
     * such bits gives an empty string.
     */
    private String getPortSpeedCapDesription() {
    	StringBuffer speedCap = new StringBuffer();
    	if ((portSpeedCap & 1) == 1) {
    		speedCap.append("Unknown");
    	} else {
	    	for (int i=0; i<10; i++) {
	    		if (((portSpeedCap >> (15 - i)) & 1) == 1) {
	    			speedCap.append(SPEED_DEF[i]);
	    			speedCap.append(" ");
	    		}
	    	}
    	}
    	// This tests the operating-speed mask, not the capability mask. Because the list above
    	// already ends in a space, the note comes out as "1G 2G  (Configured to 2G)", with two
    	// spaces, and it may say "Speed Not Established" or "Unknown".
    	if ((portOpSpeed & 2) == 2) {
			speedCap.append(" (Configured to ");
			speedCap.append(getPortOpSpeedDesription());
			speedCap.append(")");
		}
    	return speedCap.toString();
    }
}
