/*
 * Builds the multi-line event text for a "PPRC Links Degraded" trap with code 100 from values
 * captured in the constructor. The manager calls setHmcIP and then wraps the trap in
 * NISendableTrap, which uses getTrapCode as the trap code and toString as the single varbind
 * value. If toString is called before setHmcIP, the HMC line prints "Unknown".
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;

import java.util.Date;

/**
 *The purpose of the <code>SNMPTrap100</code> is to report to the user when 
 * PPRC Links are Degraded
 */ 
public class NISnmpTrap100 extends NISnmpTrap
{ 
	private static short CODE=100;
    private static String TRAP_NAME="Trap100";
    private static String TRAP_DESC="PPRC Links Degraded";
    private String eventDescr = null;
    private String formattedDate;
    private String localSFIMTMS;
    private String remoteSFIMTMS;
    private NILogicalPPRCPathChangedData[] PPRCPathChangedData;
    private NIESSID  primaryEssID;
    private NIESSID  remoteEssID;
    private int primaryLssID;
    private int remoteLssID;
    private Integer[] intPathState;
    private static final long serialVersionUID = 1L;
    
    public NISnmpTrap100(Date trapTime,String localSFIMTMS,
            String remoteSFIMTMS, int primaryLssID, int remoteLssID,
            NILogicalPPRCPathChangedData[] PPRCPathChangedData, 
            Integer[] intPathState)
    {
    	// The date is formatted here, so the report shows when the trap was built, not when it was
    	// sent.
    	formattedDate = formatDate(trapTime);
        this.localSFIMTMS = localSFIMTMS;
        this.remoteSFIMTMS = remoteSFIMTMS;
        this.primaryLssID = primaryLssID;
        this.remoteLssID = remoteLssID;
        this.PPRCPathChangedData = PPRCPathChangedData;
        // These IDs are built from the MTMS strings and supply the type, plant and sequence fields
        // of the PRI and SEC lines.
        primaryEssID = new NIESSID(""+ localSFIMTMS); 
        remoteEssID = new NIESSID(""+ remoteSFIMTMS);
        // intPathState is read by the same index as PPRCPathChangedData, so it needs an entry at
        // every index whose path state is not 1.
        this.intPathState = intPathState;
    }
    
    public String getTrapName()
    {
    	return TRAP_NAME;
    }
    
    public short getTrapCode()
    {
    	return CODE;
    }
	
    /**
     * Builds the trap description: the date, the trap description, the
     * primary and secondary unit lines, the HMC IP and one line per path
     * with its primary/secondary port IDs and reason code.
     */
    public String toString()
    {  		
    	StringBuffer pathData=new StringBuffer(); 	

    	// Each path gets one line, numbered from 1. An empty array leaves only the "Path:" header
    	// line.
    	for (int i=0;i<PPRCPathChangedData.length;i++)
    	{
    		String reasonCode;
    		
    		//If PathState==1 then reasonCode= OK
    		//Else reasonCode= state of the failed path
    		
    		if ((PPRCPathChangedData[i].
    						getPPRCPathStatus().getPathState())==1)
    		{
    			reasonCode="OK";   			
    		}
    		else
    		{
    			// Example: a state of 10 gives "a", which becomes "A" and is padded to "0A" below.
    			// Values with two or more hex digits are not shortened.
    			reasonCode=Integer.toHexString(intPathState[i]).toUpperCase();  			
    		}       		    		 	
	    
	    	String priPortID=Integer.toHexString(PPRCPathChangedData[i].
	    			getPrimaryPortID().getPortID()).toUpperCase();
	    	
	    	// The secondary port is cast to NIHostPortID to read its numeric ID. For example, port
	    	// 0x1A gives "1A", which is padded to "001A".
	    	String secPortID=Integer.toHexString(((NIHostPortID)PPRCPathChangedData[i].
	    			getSecondaryPortID()).getPortID()).toUpperCase();
	    	
    		pathData.append( (i+1) + ":" +"    "+ "FIBRE"+" "+
    				leftPadZeros(priPortID,4) +" "+ "XXXXXX" +" "+ 
    				leftPadZeros(secPortID,4)+ " " +"XXXXXX" +" "+
    				leftPadZeros(reasonCode,2) + "\n");
    	}

    	// Manufacturer is hardcoded as IBM.
    
    	String primaryLssData = "PRI:  IBM "+ primaryEssID.getType()+"-"+
		extractModelNumber(localSFIMTMS) + " " +
		primaryEssID.getManufacturePlant() +"-"+primaryEssID.getSequence()
		+ " " + leftPadZeros(
		Integer.toHexString(primaryLssID).toUpperCase(),2) +"\n";
    	
    	// This line has the same layout as the PRI line. The model is characters 5 to 7 of the
    	// remote MTMS, or "XXX" when that string is null or shorter than 8 characters. A
    	// remoteLssID of 5 prints as "05".
    	String secondaryLssData = "SEC:  IBM "+ remoteEssID.getType()+"-"+
    	extractModelNumber(remoteSFIMTMS) + " " +
		remoteEssID.getManufacturePlant() +"-"+remoteEssID.getSequence()
		+ " " + leftPadZeros(
		Integer.toHexString(remoteLssID).toUpperCase(),2) +"\n";
    	
    	// The text is stored in eventDescr and rebuilt on every call, so it reflects the HMC IP at
    	// the time of the call.
    	eventDescr= ""+ 
		formattedDate+"\n"+
    	TRAP_DESC+"\n"+   
		"UNIT: Mnf Type-Mod SerialNm LS\n"+
		primaryLssData + secondaryLssData +
		"HMC IP: " + getHmcIP() +"\n"+
		"Path: Type  PP   PLink  SP   SLink  RC\n"+
		pathData.toString();
			
		
		return eventDescr;	
    } 
    
}
