/*
 * Parses the XDC session and device status reply for one LSS from a raw byte buffer into
 * per-session and per-volume result objects. The constructor keeps the bytes and the return code,
 * and treats the data as usable only when the buffer is non-empty and the code is zero. Parsing
 * waits until a getter first needs the sessions and calls populateObjects. That walk fills a table
 * of session info keyed by NISessionID, and each entry holds its own table of volume info keyed by
 * NIVolumeID. A flag in byte 3 chooses between a short device block and a longer multi-target
 * layout that also carries a secondary volume, and updateFrom2105Data can replace the bytes with
 * ones unpacked from int words, clearing the populated flag so the next getter parses again.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIVendorManager;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class corresponds to XDC Session and Device Status information per LSS.
 */
public class NIXDCSessionStatusImpl extends NIXDCResultImpl
		implements NIXDCSessionStatus, Serializable
{
	private static final Logger logger = NILoggerFactory.getLogger(NIXDCSessionStatusImpl.class);
	private static final long serialVersionUID = 1L;

	/**
	 * Byte offsets into the reply: byte 2 holds the session count, byte 3 the flags, and session
	 * records start at byte 4; the jump constants move the cursor between the fields of a session
	 * record and of a device block.
	 */
	private static final int LOCATION_OF_NUMBER_OF_SESSIONS_ON_LSS = 2;
	private static final int NUMDEVICES_TO_DEVICEBLOCK_JUMP = 2;
	/**
	 * A session record is 6 bytes before its device blocks: the session number at +1, the status
	 * byte at +3 and the two-byte device count at +4, so devices start at +6.
	 */
	private static final int INIT_SESSION_ID_POSITION = 4;
	private static final int SESSION_ID_TO_SESSION_STATUS_JUMP = 3;
	private static final int SESSION_STATUS_TO_NUMDEVICES_JUMP = 1; 
	private static final int DEVICEBLOCK_TO_PRIMARY_STATUS_JUMP = 3;
	private static final int BYTE_OFFSET_FOR_FLAGS = 3;
	private static final int BIT_OFFSET_FOR_INACCESSIBLE_FLAG = 4;
	private static final int BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_1 = 0;
	private static final int BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_2 = 1;
	/**
	 * The difference 26 - 15 = 11 is the number of bytes skipped past the relation count when a
	 * multi-target block has no relations, the same as the 1 + 10 bytes the other branch moves.
	 */
	private static final int BYTE_OFFSET_FOR_NUMBER_OF_RELATIONS = 15;
	private static final int BYTE_OFFSET_FOR_SEC_CU_SEQUENCE = 16;
	private static final int BYTE_OFFSET_FOR_SEC_VOLUME_ADDR = 26;
	
	/**
	 * Packed 32-bit words, unpacked most significant byte first by updateFrom2105Data and then
	 * cleared; while this is null that method does nothing.
	 */
	private int[] rawData = null;
	/**
	 * The bytes that every parse and flag check reads, and what getRawData returns.
	 */
	private byte[] actualRawData;
	/**
	 * Created only when dataAvailable becomes true, so every read of it is guarded by that flag.
	 */
	private NIByteArray byteArray;
	/**
	 * Set once populateObjects finishes; cleared by updateFrom2105Data so the next getter parses
	 * again.
	 */
	private boolean objectsPopulated;
	/**
	 * Filled by populateObjects; a duplicate session number in the reply replaces the earlier
	 * entry, as Hashtable.put does.
	 */
	private Hashtable sessionInfoTable;
	private boolean success;
	private long code;
	private int byteDataLength = 0;
	/**
	 * True only for a non-empty buffer with code zero; while it is false, getNumSessions gives 0,
	 * no sessions are parsed and inaccessibleData reports true.
	 */
	private boolean dataAvailable = false;
	/**
	 * Becomes the storage ID in the LSS IDs of the primary volumes at parse time; changing it
	 * later does not alter objects already parsed.
	 */
	private NIESSID essID;
	
	public NIXDCSessionStatusImpl(byte[] rawData, long code, NIESSID essID){
		super(code==0, code);
		
		// Zero means success; this flag and the code are copied into every session and volume
		// object built later.
		this.success = (code==0);
		this.code = code;
		this.actualRawData = rawData;
		this.essID = essID;
		byteDataLength = this.actualRawData.length;
		// A failed query or an empty reply leaves byteArray null and dataAvailable false.
		if(byteDataLength > 0)
		{
			if(code == 0){
				dataAvailable = true;
				byteArray = new NIByteArray(this.actualRawData);
			}
		}
		this.objectsPopulated = false;
	}

	/**
	 * Synchronized so that concurrent getters parse only once; the flag is tested again inside
	 * because callers check it before taking the lock.
	 */
	private synchronized void populateObjects()
	{
		if(!this.objectsPopulated)
		{
			int numSessionsOnLSS = 0;
			int currPosition = 0;
			int secVolumeNumber =0;
			int secLss = 0;

			NIVolumeID volumeID = null;
			NIVolumeID secVolumeID = null;
			NISessionID session = null;
			// Without usable data the count is 0, the loop is skipped and the getters see an empty
			// table.
			numSessionsOnLSS = this.dataAvailable ? this.getNumSessions() : 0;
			this.sessionInfoTable = new Hashtable();
			byte volumeStatus;
			int numberOfRelations;
			NIXDCSessionVolumeInfoImpl sessionVolumeInfo;
			NIXDCSessionInfoImpl sessionInfo;
			currPosition = INIT_SESSION_ID_POSITION;			
			int sessionNum;
			int sessionStatus;
			
			// Decided once per parse because it fixes the block size for every device: 32 bytes in
			// multi-target format, 6 bytes otherwise.
			boolean isPPRCMTFormat = this.dataAvailable && this.isMultiTargetPPRCFormat();
			
			for(int i=0;i<numSessionsOnLSS;i++)
			{
				try
				{
					// The cursor is at the start of the session record here; byte +1 holds the
					// session number.
					sessionNum  = byteArray.getByteAsInt(currPosition+1);
					
					// 64 is the XDC session type
					session = new NISessionID(64, sessionNum);
					
					currPosition+=SESSION_ID_TO_SESSION_STATUS_JUMP;
					
					// Bits 1 and 2 of the status byte at +3 encode the session state.
					boolean xdcNormal = (!byteArray.bitIsSet(currPosition, 1)
							&& !byteArray.bitIsSet(currPosition, 2));
					
					boolean xdcIncrementPending = (!byteArray.bitIsSet(currPosition, 1)
							&& byteArray.bitIsSet(currPosition, 2));
					
					boolean xdcInProgress = (byteArray.bitIsSet(currPosition, 1)
							&& !byteArray.bitIsSet(currPosition, 2));
					
					// 1: increment pending, 2: in progress, 0: normal
					if(xdcIncrementPending){
						sessionStatus = 1;
					}else if(xdcInProgress){
						sessionStatus = 2;
					}else{
						// Both bits set also falls through to here and is reported as normal.
						sessionStatus = 0;
					}
					
					currPosition+=SESSION_STATUS_TO_NUMDEVICES_JUMP;
					
					// Bytes +4 and +5 give the device count; the cursor then moves to +6, the
					// first device block.
					int numDevices  = byteArray.getIntValueFromBytes(currPosition, currPosition+1);
					
					currPosition+=NUMDEVICES_TO_DEVICEBLOCK_JUMP;
					
					Hashtable sessionVolumeInfoTable = new Hashtable();
					
					for(int j=0;j<numDevices;j++){
						
						int lssNumber  =  byteArray.getByteAsInt(currPosition);
						NILSSID lssID = new NILSSID(essID, lssNumber);						
						// Device block layout: LSS number at +0, volume number at +1, volume
						// status byte at +2.
						volumeStatus = byteArray.extractByte(currPosition+2);						
						int volumeNumber  =  byteArray.getByteAsInt(currPosition+1);
						volumeID = new NIVolumeID(lssID, volumeNumber);
						currPosition+=DEVICEBLOCK_TO_PRIMARY_STATUS_JUMP;
												
						// Bits 6 and 7 of the primary status byte give four states: both clear is
						// simplex, only 7 set is copy pending, only 6 set is full duplex, both set
						// is suspended.
						boolean primarySimplex = (!byteArray.bitIsSet(currPosition, 6)&&!byteArray.bitIsSet(currPosition, 7));
						boolean primaryCopyPending = (!byteArray.bitIsSet(currPosition, 6)&&byteArray.bitIsSet(currPosition, 7));
						boolean primaryFullDuplex = (byteArray.bitIsSet(currPosition, 6)&&!byteArray.bitIsSet(currPosition, 7));
						boolean primarySuspended = (byteArray.bitIsSet(currPosition, 6)&&byteArray.bitIsSet(currPosition, 7));

						// The secondary status byte at +4 uses the same two-bit coding.
						boolean secondarySimplex = (!byteArray.bitIsSet(currPosition+1, 6)&&!byteArray.bitIsSet(currPosition+1, 7));
						boolean secondaryCopyPending = (!byteArray.bitIsSet(currPosition+1, 6)&&byteArray.bitIsSet(currPosition+1, 7));
						boolean secondaryFullDuplex = (byteArray.bitIsSet(currPosition+1, 6)&&!byteArray.bitIsSet(currPosition+1, 7));
						boolean secondarySuspended = (byteArray.bitIsSet(currPosition+1, 6)&&byteArray.bitIsSet(currPosition+1, 7));

						currPosition+=2;
						
						// A single byte at +5 holds the relation count; it is read in both formats
						// and passed on.
						numberOfRelations = byteArray.getIntValueFromBytes(currPosition, currPosition);
						// Reset for each device, so a block with no relations does not carry the
						// previous device's secondary volume.
						if (secVolumeID != null){
							secVolumeID = null;
						}
						if(isPPRCMTFormat)
						{
							// With relations, a 10-byte EBCDIC serial at +6 to +15 is followed by
							// the secondary LSS at +16 and the secondary volume at +17.
							if(numberOfRelations != 0){
								currPosition++;
								
								String secCUSequence = byteArray.getSerialFromEbcidBytes(currPosition, currPosition + 9);
								
								String manufacturer = null;
								String type = null;
								String vendor;
								// Characters 0-1 give the machine type and 3-4 the manufacturer,
								// and character 2 is dropped. For a serial 0100012345 the type 01
								// becomes 2107 and the manufacturer 00 becomes Unknown, giving the
								// vendor prefix followed by 2107.Unknown12345.
								String typeStr = secCUSequence.substring(0, 2);
								if (typeStr.equals("01")){
									type = "2107";
								} else if (typeStr.equals("02")){
									type = "1750";
								} else {
									// any other type value is labelled as a 2105
									type = "2105";
								}
								String manufacturerStr = secCUSequence.substring(3, 5);
								if (manufacturerStr.equals("00")) {
									manufacturer = "Unknown";
								} else {
									manufacturer = manufacturerStr;
								}
								vendor = NIVendorManager.getVendorMgr().getVendorAbbrPrefix();
								secCUSequence = vendor + type + "." + manufacturer + secCUSequence.substring(5);
								
								// Skips the 10 serial bytes, landing on the secondary LSS byte at
								// block offset +16.
								currPosition += 10;
								
								secLss = byteArray.getIntValueFromBytes(currPosition, currPosition);
								secVolumeNumber = byteArray.getIntValueFromBytes(currPosition+1, currPosition+1);					
								NIESSID secESSID = new NIESSID(secCUSequence);						
								NILSSID secLssID = new NILSSID(secESSID, secLss);
								secVolumeID = new NIVolumeID(secLssID, secVolumeNumber);
							}else{
								// Skips 11 bytes to +16, the same place the other branch reaches,
								// so both branches leave the cursor aligned.
								currPosition += (BYTE_OFFSET_FOR_SEC_VOLUME_ADDR-BYTE_OFFSET_FOR_NUMBER_OF_RELATIONS);
							}
						}
						sessionVolumeInfo = new NIXDCSessionVolumeInfoImpl(
								success, 
								code, 
								volumeID, 
								session, 
								volumeStatus,
								primarySimplex, 
								primaryCopyPending, 
								primaryFullDuplex, 
								primarySuspended,
								secondarySimplex, 
								secondaryCopyPending, 
								secondaryFullDuplex,
								secondarySuspended, 
								numberOfRelations, 
								secVolumeID);
						
						// A volume listed twice in one session replaces its earlier entry.
						sessionVolumeInfoTable.put(volumeID, sessionVolumeInfo);
						// Moves to the next block: from +5 to +6 in the short format, or from +16
						// to +32 in multi-target format. For example, a session at byte 4 with two
						// short devices has its blocks at 10 and 16, and the next session starts
						// at 22.
						if(!isPPRCMTFormat)
						{				      	
							currPosition++;
						}
						else
						{
							currPosition += 16;
						}
					}
					sessionInfo = new NIXDCSessionInfoImpl(
							this.success, 
							this.code, 
							session,
							sessionStatus,
							sessionVolumeInfoTable);
					
					sessionInfoTable.put(session, sessionInfo);
				}
				catch(NIParameterInvalidServerException e)
				{
					// the XDC session ID should always be valid
	        		logger.throwable(e);
	        		// If building any identifier in this session throws, the exception is logged,
	        		// the session is left out of the table and the loop goes on with the next
	        		// index.
	        		logger.error("this should never happen... XDC_SESSION is invalid");	        		
				}
			}		    	   
			
			// Set even when nothing was parsed, so the getters do not retry until
			// updateFrom2105Data clears it.
			this.objectsPopulated = true;
		}
	}

	/**
	 * Converts the packed int words into the byte buffer and re-derives data availability from the
	 * inherited result code; does nothing when no words are held.
	 */
	public void updateFrom2105Data()
	{
		if(rawData != null)
		{
			actualRawData = new byte[rawData.length * 4];
			int j=0;
			for (int i=0; i < rawData.length; i++)
			{
				// Each word becomes four bytes, most significant first: 0x0A0B0C0D gives 0A, 0B,
				// 0C, 0D, and a 3-word array gives 12 bytes.
				actualRawData[j++] = (byte) ((rawData[i] & 0xff000000) >>> 24);
				actualRawData[j++] = (byte) ((rawData[i] & 0xff0000) >>> 16);
				actualRawData[j++] = (byte) ((rawData[i] & 0xff00) >>> 8);
				actualRawData[j++] = (byte) (rawData[i] & 0xff);	    
			}
			// Clearing the words makes a second call do nothing.
			rawData = null; // free the real data
			byteDataLength = actualRawData.length;
			if(byteDataLength > 0)
			{
				// This branch can only turn data availability on; an empty buffer or a non-zero
				// code leaves the earlier flag and byteArray as they were.
				if(this.getCode() == 0){	
					byteArray = new NIByteArray(actualRawData);
					dataAvailable = true;
					
				}
			}
			this.objectsPopulated = false; // make sure we regenerate the next time around
		}
	}

	/** @see com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus#getRawData()
	 */
	public byte[] getRawData()
	{
		return actualRawData;
	}

	/** @see com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus#inaccessibleData()
	 */
	public boolean inaccessibleData()
	{
		// Bit 4 of flag byte 3 marks the data as inaccessible.
		if( dataAvailable )
		{
			return(byteArray.bitIsSet(BYTE_OFFSET_FOR_FLAGS, BIT_OFFSET_FOR_INACCESSIBLE_FLAG));    	
		}
		return true; // if we have no data treat it as inaccessible
	}

	/** @see com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus#isMultiTargetPPRCFormat()
	 */
	public boolean isMultiTargetPPRCFormat()
	{
		// Multi-target format needs flag byte 3 to have bit 0 clear and bit 1 set; any other
		// combination selects the short 6-byte device blocks.
		return(dataAvailable && !byteArray.bitIsSet(BYTE_OFFSET_FOR_FLAGS, BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_1) && byteArray.bitIsSet(BYTE_OFFSET_FOR_FLAGS, BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_2));
	}
	/** @see com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus#getNumSessions()
	 */
	public int getNumSessions()
	{
		// The count sits in byte 2, so at least 3 bytes are needed.
		if(dataAvailable && this.actualRawData.length > LOCATION_OF_NUMBER_OF_SESSIONS_ON_LSS)
		{
			return(byteArray.getByteAsInt(LOCATION_OF_NUMBER_OF_SESSIONS_ON_LSS));
		}
		else
		{
			return 0;
		}
	}

	/** @see com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus#getXDCSessionInfoEnumeration()
	 */
	public Enumeration getXDCSessionInfoEnumeration()
	{
		// Each getter parses lazily, running populateObjects only when no parse has completed
		// since construction or the last update.
		if(!this.objectsPopulated)
		{
			this.populateObjects();
		}  		
		return this.sessionInfoTable.elements();
	}

	/** @see com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus#getXDCSessionInfo(NISessionID)
	 */
	public NIXDCSessionInfo getXDCSessionInfo(NISessionID sessionID) 
	{    	
		NIXDCSessionInfo sessionInfo = null;
		
		if(!this.objectsPopulated)
		{
			this.populateObjects();
		}  		
		// Gives null when the session ID is not in the reply.
		if(this.sessionInfoTable.containsKey(sessionID))
		{
			sessionInfo = (NIXDCSessionInfo)this.sessionInfoTable.get(sessionID);
		}
		return sessionInfo;
	}

	/** @see com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus#getSessionIDs()
	 */
	public Enumeration getSessionIDs()
	{    	
		if(!this.objectsPopulated)
		{
			this.populateObjects();
		}  		
		return this.sessionInfoTable.keys();
	}

	/**
	 * Lists sessions only when data is available and not flagged inaccessible, so inaccessible
	 * data prints just the heading and the base result. Any exception while building the text is
	 * logged and the string ERROR is returned instead.
	 */
	public String toString()
	{    	
		NIXDCSessionInfoImpl sessionInfo = null;
		NISessionID sessionID = null;
		Enumeration sessionIDEnum;
		StringBuffer sessionStatus;
		
		try
		{
			sessionStatus = new StringBuffer();
			sessionStatus.append("XDC Session and Device Status: \n");
			sessionStatus.append(super.toString()+"\n");
			
			if(dataAvailable)
			{
				if(!inaccessibleData())
				{
					sessionStatus.append("Number of Session in the LSS: "+this.getNumSessions()+"\n\n");
					sessionIDEnum = this.getSessionIDs();
					if(sessionIDEnum != null)
					{
						while(sessionIDEnum.hasMoreElements())
						{
							sessionID = (NISessionID)sessionIDEnum.nextElement();
							sessionInfo = (NIXDCSessionInfoImpl)this.getXDCSessionInfo(sessionID);
							sessionStatus.append(sessionInfo+"\n");
						}
					}
				}
			}
			else
			{
				sessionStatus.append("No rawData available or query is not successful");
			}
			return sessionStatus.toString();
		}
		catch(Exception e)
		{
			logger.throwable(e);
			return "ERROR";
		}
	}
	
	public NIESSID getEssID(){
		return essID;
	}

	/**
	 * Affects only identifiers built by a later parse.
	 */
	public void setEssID(NIESSID essID)
	{
		this.essID = essID;
	}
}
