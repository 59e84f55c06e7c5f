package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Date;

/**
 * The NISnmpTrap210 class is used to implement the Global Mirror Initial
 * Consistency Group Successfully Formed alert.
 */
public class NISnmpTrap210 extends NISnmpTrap
{
    private static short CODE = 210;
    private static final String DESCR = "Global Mirror Initial Consistency Group Successfully Formed";
    private static String TRAP_NAME = "Trap210";
	
	private NIESSID essID;
    private String formattedDate;
    private String mtms;
    private int sessionNumber;
    
	private static final long serialVersionUID = 1L;

    /**
     * Constructs the Trap210
     * 
     * @param mtms the local MTMS
     * @param sessionNumber ID of the Global Mirror session
      */    
    public NISnmpTrap210(String mtms, int sessionNumber)
    {
        // The timestamp is taken when the trap is built, not when toString runs.
        Date currTime = new Date();
        formattedDate = formatDate(currTime);
        // Concatenating with an empty string passes the text "null" to NIESSID when mtms is null.
        essID = new NIESSID("" + mtms);        
        this.mtms = mtms;
        this.sessionNumber = sessionNumber;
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
        // The master line has no LSS column, matching the shorter UNIT header.
        String masterUnit = "      IBM " + essID.getType()
        + "-" + extractModelNumber(mtms)
        + " " + essID.getManufacturePlant()
        + "-" + essID.getSequence() + "\n";

        // The session ID prints as uppercase hex without padding, e.g. 26 as 1A.
        String eventDescr = formattedDate + "\n" + DESCR + "\n" +
        "UNIT: Mnf Type-Mod SerialNm\n" + masterUnit + 
        "HMC IP: " + getHmcIP() + "\n" +
        "Session ID: " + Integer.toHexString(sessionNumber).toUpperCase();
        
        return eventDescr;
    }
}
