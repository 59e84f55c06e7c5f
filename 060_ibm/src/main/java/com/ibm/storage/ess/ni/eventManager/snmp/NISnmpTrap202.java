package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.util.Date;

/**
 * The NISnmpTrap202 class is used to implement the PPRC Pair Error trap.
 */
public class NISnmpTrap202 extends NISnmpTrap
{
    private static short CODE = 202;
    private static String TRAP_NAME = "Trap202";
    private String eventDescr = null;
    /**
     * startTime and endTime stay null until their setters run, yet toString formats both.
     */
    private Date startTime = null;
    private Date endTime = null;
    private String primaryMTMS;
    private String secondaryMTMS;
    private int primaryLssID;
    private int secondaryLssID;
    private int primaryVolumeID;
    private int secondaryVolumeID;
    private int suspendReason;
    /**
     * Thirty-two bytes of 8 bits give one flag for each volume ID from 0 to 255.
     */
    private byte[] volumeBitMap;
	private static final long serialVersionUID = 1L;
	/**
	 * Becomes true once setVolumeBit records any in-range volume. No method resets it.
	 */
	private boolean volumesAccumulated;

    /**
     * Constructs the trap.
     * @param primaryMTMS the local MTMS of the primary
     * @param secondaryMTMS the remote ESS MTMS of the secondary 
     * @param primaryLssID the primary lss ID
     * @param secondaryLssID the secondary lss ID
     * @param primaryVolumeID the volume on the primary lss
     * @param secondaryVolumeID the volume on the secondary lss
     * @param suspendReason the reason code that caused the event
     */    
    public NISnmpTrap202(String primaryMTMS, String secondaryMTMS,     	        	    	
                         int primaryLssID, int secondaryLssID, int primaryVolumeID,
                         int secondaryVolumeID, int suspendReason)
    {
        this.primaryMTMS = primaryMTMS;
        this.secondaryMTMS = secondaryMTMS;
        this.primaryLssID = primaryLssID;
        this.secondaryLssID = secondaryLssID;
        this.primaryVolumeID = primaryVolumeID;
        this.secondaryVolumeID = secondaryVolumeID;
        this.suspendReason = suspendReason;
        this.volumeBitMap = new byte[32];

        for (int i = 0; i < volumeBitMap.length; i++)
        {
            volumeBitMap[i] = 0;
        }

        volumesAccumulated = false;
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
     * Method that returns the LSS number of this trap as an int.
     *
     * @return int the lss number
     */
	public int getLssNumber()
	{
		return primaryLssID;
	}

    /**
     * Method that returns the Volume ID of this trap as an int.
     *
     * @return int the volume id
     */
	public int getVolumeID()
	{
		return primaryVolumeID;
	}

	/**
	 * Method that returns the startTime for this trap.
	 *
	 * @return Date a java date object
	 */
	public Date getStartTime()
	{
		return startTime;
	}

	/**
	 * Method that sets the startTime for this trap.
	 *
	 * @param startTime a date object
	 */
	public void setStartTime(Date startTime)
	{
		this.startTime = startTime;
	}
	
    /**
     * Method that sets the endTime for this trap.
     *
     * @param endTime a Date object
     */
	public void setEndTime(Date endTime)
	{
		this.endTime = endTime;
	}

    /**
     * Method that sets the volume bitmap for this trap.
     *
     * @param volumeID an int representing the volume being suspended
     */
	public void setVolumeBit(int volumeID)
	{
		// IDs outside 0 to 255 are ignored and leave volumesAccumulated unchanged.
		if ((volumeID < 256) && (volumeID >= 0))
		{
			volumesAccumulated = true;
			// Bits are stored most significant first: volume 10 goes to byte 1, bit position 5,
			// mask 0x20.
			int byteIndex = volumeID / 8;			
			int bitPosition = 7 - (volumeID % 8);	
			
			byte oldValue = volumeBitMap[byteIndex];

			byte newValue = (byte)((1 << bitPosition) & 0xff);

			// OR keeps flags already set, so setting the same volume twice changes nothing, and no
			// method clears a bit.
			volumeBitMap[byteIndex] = (byte)(newValue | oldValue);
		}		
	}

	/**
	 * Method that indicates if additional volumes are suspended
	 * on this trap.
	 *
	 * @return boolean
	 */
	public boolean areVolsAccumulated()
	{
		return volumesAccumulated;
	}

    /**
     * Returns the formatted trap string.
     * @return the trap string
     */    
    public String toString() 
    {
        StringBuffer bitmapString = new StringBuffer();
    
        for (int i = 0; i < volumeBitMap.length; i++)
        {
           // Masking with 0xff undoes sign extension; byte 0x80 would otherwise print as FFFFFF80.
           // The full string is 64 hex characters.
           bitmapString.append(leftPadZeros(Integer.toHexString(volumeBitMap[i] & 0xff).toUpperCase(), 2));	
        }
        
        // The model here comes from NIMtmsParser rather than extractModelNumber.
        NIMtmsParser primaryMtmsParser = new NIMtmsParser(primaryMTMS);

        String primaryVolumeData = "PRI:  IBM " + primaryMtmsParser.getType() + "-" + primaryMtmsParser.getModel()   		   
                                 + " " + primaryMtmsParser.getManufacturePlant() + "-" + primaryMtmsParser.getSequence() + " "
                                 + leftPadZeros(Integer.toHexString(primaryLssID).toUpperCase(), 2) + " "
                                 + leftPadZeros(Integer.toHexString(primaryVolumeID).toUpperCase(), 2) + " "
                                 + leftPadZeros(Integer.toHexString(suspendReason).toUpperCase(), 2) + "\n";

        NIMtmsParser secondaryMtmsParser = new NIMtmsParser(secondaryMTMS);

        String secondaryVolumeData = "SEC:  IBM " + secondaryMtmsParser.getType() + "-" + secondaryMtmsParser.getModel()  		  
                                   + " " + secondaryMtmsParser.getManufacturePlant() + "-" + secondaryMtmsParser.getSequence() + " "
                                   + leftPadZeros(Integer.toHexString(secondaryLssID).toUpperCase(), 2) + " " 
                                   + leftPadZeros(Integer.toHexString(secondaryVolumeID).toUpperCase(), 2) + "\n";

        // The heading time is endTime, while startTime appears on its own Start line.
        return formatDate(endTime) + "\n" + "Primary PPRC Devices on LSS Suspended Due to Error\n" +
               "UNIT: Mnf Type-Mod SerialNm LS LD SR\n" + primaryVolumeData + secondaryVolumeData + "HMC IP: " + getHmcIP() + "\n" + "Start: " + 
               formatDate(startTime) + "\n" + "PRI Dev Flags (1 bit/Dev, 1=Suspended):\n" + bitmapString;
    }
    
    /**
     * Method that returns a new shallow clone of an NISnmpTrap202 object.
     *
     * @return NISnmpTrap202*/
    public NISnmpTrap202 shallowClone()
    {
    	// Only the constructor fields are copied. The copy starts with an empty bitmap, null times
    	// and volumesAccumulated false.
    	return new NISnmpTrap202(primaryMTMS, secondaryMTMS, primaryLssID, secondaryLssID,
    	                         primaryVolumeID, secondaryVolumeID, suspendReason);
    }
}
