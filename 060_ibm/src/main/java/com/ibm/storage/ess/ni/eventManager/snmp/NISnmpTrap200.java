package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Date;

/**
 * The NISnmpTrap200 class is used to implement the LSS Pair 
 * Consistency Group PPRC pair error trap.
 */
public class NISnmpTrap200 extends NISnmpTrap
{
    private static short CODE = 200;
    private static String TRAP_NAME = "Trap200";
    private static String TRAP_DESC = "LSS-Pair Consistency Group PPRC-Pair Error";
    private String eventDescr = null;
    private String formattedDate;
    private String localSFIMTMS;
    private String remoteSFIMTMS;
    private NIESSID primaryEssID;
    private NIESSID remoteEssID;
    private int primaryLssID;
    private int remoteLssID;
    private int primaryLSSVolume;
    private int secondaryLSSVolume;
    private int suspendReason;

	private static final long serialVersionUID = 1L;
	
    /**
     * Constructs the trap.
     * @param creationTime the SNMP trap event time
     * @param localSFIMTMS the local MTMS of the primary
     * @param remoteSFIMTMS the remote ESS MTMS of the secondary 
     * @param primaryLssID the primary lss ID
     * @param primaryLSSVolume the volume on the primary lss
     * @param remoteLssID the secondary lss ID
     * @param secondaryLSSVolume the volume on the secondary lss
     * @param suspendReason the reason code that caused the event
     */    
    public NISnmpTrap200(Date creationTime, String localSFIMTMS, String remoteSFIMTMS, 
                         int primaryLssID, int primaryLSSVolume, int remoteLssID, int secondaryLSSVolume, 
                         int suspendReason)    
    {
        // Date formatting is done last, but it uses only creationTime, so the order of these
        // assignments does not matter.
        this.localSFIMTMS = localSFIMTMS;
        this.remoteSFIMTMS = remoteSFIMTMS;
        this.primaryLssID = primaryLssID;
        this.primaryLSSVolume = primaryLSSVolume;
        this.remoteLssID = remoteLssID;
        this.secondaryLSSVolume = secondaryLSSVolume;
        this.suspendReason = suspendReason;
        // Concatenating with an empty string hands NIESSID the text "null" rather than a null
        // reference when the MTMS is null.
        this.primaryEssID = new NIESSID("" + localSFIMTMS);
        this.remoteEssID = new NIESSID("" + remoteSFIMTMS);
        // The date is fixed here, so every later toString call shows the same time.
        this.formattedDate = formatDate(creationTime);
    }
    
    /**
     * Returns the formatted trap name.
     * @return the trap name
     */    
    public String getTrapName()
    {
        return TRAP_NAME;
    }
    
    /**
     * Returns the trap code.
     * @return the trap code
     */    
    public short getTrapCode()
    {	    	
        return CODE;
    }
    
    /**
     * Returns the formatted trap string.
     * @return the trap string
     */    
    public String toString() 
    {
        // Only the primary line carries the suspend reason, matching the SR column of the header.
        // The secondary line stops after LD.
        String primaryVolumeData = "PRI:  IBM " + primaryEssID.getType() + "-" + extractModelNumber(localSFIMTMS)
                                 + " " + primaryEssID.getManufacturePlant() + "-" + primaryEssID.getSequence() + " "
                                 + leftPadZeros(Integer.toHexString(primaryLssID).toUpperCase(), 2) + " "
                                 + leftPadZeros(Integer.toHexString(primaryLSSVolume).toUpperCase(), 2) + " "
                                 + leftPadZeros(Integer.toHexString(suspendReason).toUpperCase(), 2) + "\n";

        String secondaryVolumeData = "SEC:  IBM " + remoteEssID.getType() + "-" + extractModelNumber(remoteSFIMTMS)
                                   + " " + remoteEssID.getManufacturePlant() + "-" + remoteEssID.getSequence() + " "
                                   + leftPadZeros(Integer.toHexString(remoteLssID).toUpperCase(), 2) + " "
                                   + leftPadZeros(Integer.toHexString(secondaryLSSVolume).toUpperCase(), 2) + "\n";

        // The description is rebuilt on every call and stored in eventDescr.
        eventDescr = formattedDate + "\n" + TRAP_DESC + "\n" +
                     "UNIT: Mnf Type-Mod SerialNm LS LD SR\n" + primaryVolumeData + secondaryVolumeData + "HMC IP: " + getHmcIP() + "\n";
        
        return eventDescr;
    }
}
