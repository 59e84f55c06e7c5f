package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Date;

/**
 * The NISnmpTrap215 class is used to implement the Global Mirror
 * FlashCopy at Remote Site Unsuccessful alert.
 */
public class NISnmpTrap215 extends NISnmpTrap
{
    private static short CODE = 215;
    private static final String DESCR = "Global Mirror FlashCopy at Remote Site Unsuccessful";
    private static String TRAP_NAME = "Trap215";
	
	private NIESSID essID;
	private NIESSID subordinateEssID;
    private String formattedDate;
    private String mtms;
    private int sessionNumber;
    
	private static final long serialVersionUID = 1L;

    /**
     * Constructs the Trap215
     * 
     * @param mtms the local MTMS
     * @param sessionNumber ID of the Global Mirror session
     * @param mtmsSubordinate the master's subordinate
      */    
    public NISnmpTrap215(String mtms, int sessionNumber, String mtmsSubordinate)
    {
        // The timestamp is taken when the trap is built, not when toString runs.
        Date currTime = new Date();
        formattedDate = formatDate(currTime);
        // Concatenating with an empty string passes the text "null" to NIESSID when an MTMS is
        // null.
        essID = new NIESSID("" + mtms);        
        this.mtms = mtms;
        this.sessionNumber = sessionNumber;
        // Only the subordinate's NIESSID is kept; its raw MTMS string is not stored.
        subordinateEssID = new NIESSID("" + mtmsSubordinate);        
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
        // The master model comes from extractModelNumber on the stored MTMS.
        String masterUnit = "Master: IBM " + essID.getType()
        + "-" + extractModelNumber(mtms)
        + " " + essID.getManufacturePlant()
        + "-" + essID.getSequence() + "\n";

        // The subordinate model comes from NIESSID instead and prints as XXX when it is null.
        String subordinateUnit = "Subordinate: IBM " + subordinateEssID.getType()
        + "-" + (subordinateEssID.getModel() == null ? "XXX": subordinateEssID.getModel())
        + " " + subordinateEssID.getManufacturePlant()
        + "-" + subordinateEssID.getSequence() + "\n";
        
        // The session ID prints as uppercase hex without padding, e.g. 26 as 1A.
        String eventDescr = formattedDate + "\n" + DESCR + "\n" +
        "UNIT: Mnf Type-Mod SerialNm\n" + masterUnit + 
        subordinateUnit + "HMC IP: " + getHmcIP() + "\n" +
        "Session ID: " + Integer.toHexString(sessionNumber).toUpperCase();
        
        return eventDescr;
    }
}
