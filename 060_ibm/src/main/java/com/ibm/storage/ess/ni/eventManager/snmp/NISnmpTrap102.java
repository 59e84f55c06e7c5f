package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;

import java.util.Date;

/**
 * The NISnmpTrap102 class is used to implement the PPRC Links Up trap.
 */
public class NISnmpTrap102 extends NISnmpTrap
{
    /**
     * Traps 100-range use this code; getTrapCode returns it unchanged.
     */
    private static short CODE = 102;
    private static String TRAP_NAME = "Trap102";
    private static String TRAP_DESC = "PPRC Links Up";
    private String eventDescr = null;
    private String formattedDate;
    private String localSFIMTMS;
    private String remoteSFIMTMS;
    /**
     * Each entry is one path row, and intPathState is read at the same index, so it must be at
     * least as long as this array.
     */
    private NILogicalPPRCPathChangedData[] PPRCPathChangedData;
    private NIESSID primaryEssID;
    private NIESSID remoteEssID;
    private int primaryLssID;
    private int remoteLssID;
    private Integer[] intPathState;

	private static final long serialVersionUID = 1L;
	
	/**
     * Constructs the trap.
     * @param trapTime the SNMP trap event time
     * @param localSFIMTMS the local MTMS of the primary
     * @param remoteSFIMTMS the remote ESS MTMS of the secondary
     * @param primaryLssID the primary lss ID
     * @param remoteLssID the secondary lss ID
     * @param PPRCPathChangedData the data that has changed
     * @param intPathState the reason code that caused the event
     */    
    public NISnmpTrap102(Date trapTime, String localSFIMTMS, String remoteSFIMTMS, int primaryLssID, int remoteLssID, 
            NILogicalPPRCPathChangedData[] PPRCPathChangedData, Integer[] intPathState)     	        	    	
    {   	
        // The date is formatted once from trapTime, so later toString calls all show the same
        // time.
        this.formattedDate = formatDate(trapTime);
        this.localSFIMTMS = localSFIMTMS;
        this.remoteSFIMTMS = remoteSFIMTMS;
        this.primaryLssID = primaryLssID;
        this.remoteLssID = remoteLssID;
        this.PPRCPathChangedData = PPRCPathChangedData;
        // Concatenating with an empty string hands NIESSID the text "null" rather than a null
        // reference when the MTMS is null.
        this.primaryEssID = new NIESSID("" + localSFIMTMS);
        this.remoteEssID = new NIESSID("" + remoteSFIMTMS);
        this.intPathState = intPathState;        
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
     * Returns the trap value.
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
        String reasonCode;
        StringBuffer pathData = new StringBuffer();
    
        for (int i = 0; i < this.PPRCPathChangedData.length; i++ )
        {
            // Path state 1 prints OK. Any other state prints the reason code from intPathState at
            // the same index, which must then be non-null because it is unboxed.
            if (this.PPRCPathChangedData[i].getPPRCPathStatus().getPathState() == 1)
            {
                reasonCode = "OK";
            }
            else 
            {
                // For example, a reason code of 26 prints as 1A, and a negative code prints as
                // eight hex digits.
                reasonCode = Integer.toHexString(intPathState[i]).toUpperCase();
            }
            
            String priPortID = Integer.toHexString(this.PPRCPathChangedData[i].getPrimaryPortID().getPortID()).toUpperCase();    
            // The secondary port must be an NIHostPortID, or this cast throws ClassCastException.
            String secPortID = Integer.toHexString(((NIHostPortID)this.PPRCPathChangedData[i].getSecondaryPortID()).getPortID()).toUpperCase();
    
            // Rows are numbered from 1, and their columns follow the Path header line added below.
            pathData.append((i+1) + ":" + "    " + "FIBRE" + " " + leftPadZeros(priPortID,4) + " " + "XXXXXX" + " " + 
                    leftPadZeros(secPortID,4) + " " + "XXXXXX" + " " + leftPadZeros(reasonCode,2) + "\n");
        }
        
        String primaryLssData = "PRI:  IBM " + primaryEssID.getType() + "-" + extractModelNumber(localSFIMTMS)
                              + " " + primaryEssID.getManufacturePlant() + "-" + primaryEssID.getSequence() + " "
                              + leftPadZeros(Integer.toHexString(primaryLssID).toUpperCase(), 2) + "\n";

        String secondaryLssData = "SEC:  IBM " + remoteEssID.getType() + "-" + extractModelNumber(remoteSFIMTMS)
                                  + " " + remoteEssID.getManufacturePlant() + "-" + remoteEssID.getSequence() + " "
                                  + leftPadZeros(Integer.toHexString(remoteLssID).toUpperCase(), 2) + "\n";

        // The description is rebuilt on every call and stored in eventDescr.
        eventDescr = formattedDate + "\n" + TRAP_DESC + "\n" +
                     "UNIT: Mnf Type-Mod SerialNm LS\n" + primaryLssData + secondaryLssData + "HMC IP: " + getHmcIP() + "\n" + 
                     "Path: Type  PP   PLink  SP   SLink  RC\n" + pathData.toString();
        
        return eventDescr;
    }
}
