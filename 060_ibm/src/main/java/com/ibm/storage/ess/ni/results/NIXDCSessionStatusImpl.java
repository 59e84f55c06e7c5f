/*
 * Parses the raw reply of an XDC session status query for one LSS into per-session and per-volume
 * result objects. The constructor only stores the bytes and decides whether data is available
 * (non-empty and code 0). The parse into sessionInfoTable runs lazily through populateObjects on
 * the first call to a session getter, and runs again after updateFrom2105Data resets
 * objectsPopulated. Byte 2 holds the session count, byte 3 the flags that select the normal or
 * multi-target layout and mark the data inaccessible, and session blocks start at byte 4. Each
 * volume becomes an NIXDCSessionVolumeInfoImpl, grouped into one NIXDCSessionInfoImpl per session.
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

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class NIXDCSessionStatusImpl extends NIXDCResultImpl implements NIXDCSessionStatus, Serializable {
    private static final Logger logger =
        NILoggerFactory.getLogger(NIXDCSessionStatusImpl.class);

    private static final long serialVersionUID = 1L;
    
    /**
     * Offsets and step sizes of the reply layout: the session count sits at byte 2, the first
     * session block at byte 4, and each jump is the distance from one field to the next inside a
     * session or device block, as traced in populateObjects.
     */
    private static final int LOCATION_OF_NUMBER_OF_SESSIONS_ON_LSS   =  2;
    private static final int NUMDEVICES_TO_DEVICEBLOCK_JUMP         =  2;
    private static final int INIT_SESSION_ID_POSITION                =  4;
    private static final int SESSION_ID_TO_SESSION_STATUS_JUMP     =  3;
    private static final int SESSION_STATUS_TO_NUMDEVICES_JUMP     =  1;
    private static final int DEVICEBLOCK_TO_PRIMARY_STATUS_JUMP    =  3;
    
    /**
     * byte offset to look into for inaccess flag and format type flag.
     */
    private static final int BYTE_OFFSET_FOR_FLAGS = 3;
    
    /**
     * bit offset to look into for inaccess flag
     */
    private static final int BIT_OFFSET_FOR_INACCESSIBLE_FLAG = 4;
    
    /**
     * bit offset to look into for multi target ppprc flag
     *
     */
    private static final int BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_1 = 0; // multi target pprc 
    private static final int BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_2 = 1; // multi target pprc 
    
    /**
     * Only the difference 26 - 15 = 11 is used: it moves from the relations byte to the secondary
     * volume address inside the same multi-target device block.
     */
    private static final int BYTE_OFFSET_FOR_NUMBER_OF_RELATIONS = 15;
    private static final int BYTE_OFFSET_FOR_SEC_CU_SEQUENCE = 16;
    private static final int BYTE_OFFSET_FOR_SEC_VOLUME_ADDR = 26;
    
    //Significant only for 2105
    private int[] rawData = null;
    private byte[] actualRawData;
    /**
     * Wraps actualRawData for bit and byte reads; it is set only when dataAvailable is true, and
     * every read through it is guarded by that flag or by a session count of 0.
     */
    private NIByteArray byteArray;
    /**
     * False until populateObjects finishes; updateFrom2105Data sets it back so the next getter
     * parses again.
     */
    private boolean objectsPopulated;
    private Hashtable sessionInfoTable;
    
    /**
     * Copies of the query outcome, passed to every session and volume result the parse creates.
     */
    private boolean success;
    private long code;
    private int byteDataLength = 0;
    private boolean dataAvailable = false;
    private NIESSID essID;
    /**
    Constructor
    */
    public NIXDCSessionStatusImpl(byte[] rawData, long code, NIESSID essID) {
        // call super constructor
        super((code == 0), code);
        this.success = (code == 0);
        this.code = code;
        this.actualRawData = rawData;
        this.essID = essID;
        // A null rawData throws NullPointerException here. Data that arrives with a nonzero code
        // is kept for getRawData but never parsed.
        byteDataLength = actualRawData.length; 
        if (byteDataLength > 0 && code == 0) {
            dataAvailable = true;
            byteArray = new NIByteArray(actualRawData);
        }
        objectsPopulated = false;
    }
    
    /**
     * Synchronized, and the flag is checked again inside, so concurrent first callers build the
     * tables only once. Without available data the tables are left empty.
     */
    private synchronized void populateObjects() {
        if(!objectsPopulated) {
            // get total number of sessions on the LSS
            // sessions should be added to Hashtable on success only
            // (i.e. not null)
            int numSessionsOnLSS = dataAvailable ? getNumSessions() : 0;

            // A new table is made on each parse, so a second parse drops the results of the first.
            sessionInfoTable = new Hashtable();
            
            int currPosition = INIT_SESSION_ID_POSITION;

            // Read once per parse; it fixes the device block size for every session: 6 bytes in
            // the normal layout, 32 in the multi-target layout.
            boolean isPPRCMTFormat = dataAvailable && isMultiTargetPPRCFormat();
            
            // LOOP THROUGH ALL SESSIONS
            for (int i = 0; i < numSessionsOnLSS; i++) {
                try{
                    // get session ID
                    int sessionNum =
                        (int)byteArray.getByteAsInt(currPosition+1);

                    NISessionID session =
                        new NISessionID(64, sessionNum);
                                           
                    currPosition = currPosition + SESSION_ID_TO_SESSION_STATUS_JUMP;

                    // get session status
                    boolean xdcNormal = (! byteArray.bitIsSet(currPosition, 1) &&
                            ! byteArray.bitIsSet(currPosition, 2));

                    boolean xdcIncrementPending = (! byteArray.bitIsSet(currPosition, 1) &&
                            byteArray.bitIsSet(currPosition, 2));
                        
                    boolean xdcInProgress = (byteArray.bitIsSet(currPosition, 1) &&
                            ! byteArray.bitIsSet(currPosition, 2));
                        
                    int sessionStatus = 0;
                        
                    if (xdcIncrementPending) {
                            sessionStatus = 1;
                    } else if (xdcInProgress) {
                            sessionStatus = 2;
                    }

                    
                    currPosition = currPosition +
                                SESSION_STATUS_TO_NUMDEVICES_JUMP;

                    // get number of devices in session
                    int numDevices = 
                            byteArray.getIntValueFromBytes(currPosition, currPosition+1);
                    currPosition = currPosition + NUMDEVICES_TO_DEVICEBLOCK_JUMP;

                    // Keyed by volume ID, so a later device whose ID is equal to an earlier one
                    // replaces it.
                    Hashtable sessionVolumeInfoTable = new Hashtable();
           
                    for (int j = 0; j < numDevices; j++) {
                        // Device block layout: byte +0 is the LSS number, +1 the volume number, +2
                        // the volume status byte, +3 and +4 the primary and secondary copy state,
                        // and +5 the number of relations.
                        int lssNumber = byteArray.getByteAsInt(currPosition);

                        NILSSID lssID = new NILSSID(essID, lssNumber);

                        byte volumeStatus = byteArray.extractByte(currPosition + 2);

                        int volumeNumber = byteArray.getByteAsInt(currPosition + 1); //volume id
                        NIVolumeID volumeID =
                            new NIVolumeID(lssID, volumeNumber);

                        currPosition = currPosition + DEVICEBLOCK_TO_PRIMARY_STATUS_JUMP;
                        // Bits 6 and 7 of the state byte select exactly one of simplex, copy
                        // pending, full duplex and suspended: clear/clear, clear/set, set/clear
                        // and set/set. The byte after it is decoded the same way for the secondary
                        // side.
                        boolean primarySimplex = (! byteArray.bitIsSet(currPosition, 6) &&
                                                    ! byteArray.bitIsSet(currPosition, 7));

                        boolean primaryCopyPending = (! byteArray.bitIsSet(currPosition, 6) &&
                                byteArray.bitIsSet (currPosition, 7));
                        
                        boolean primaryFullDuplex = (byteArray.bitIsSet (currPosition, 6) &&
                                ! byteArray.bitIsSet(currPosition, 7));

                        boolean primarySuspended = (byteArray.bitIsSet (currPosition, 6) &&
                                byteArray.bitIsSet (currPosition, 7));

                        boolean secondarySimplex = (! byteArray.bitIsSet(currPosition + 1, 6) &&
                                ! byteArray.bitIsSet(currPosition + 1, 7));

                        boolean secondaryCopyPending = (! byteArray.bitIsSet(currPosition + 1, 6) &&
                                byteArray.bitIsSet(currPosition + 1, 7));
                        
                        boolean secondaryFullDuplex = (byteArray.bitIsSet(currPosition + 1, 6) &&
                                ! byteArray.bitIsSet(currPosition + 1, 7));

                        boolean secondarySuspended = (byteArray.bitIsSet(currPosition + 1, 6) &&
                                byteArray.bitIsSet(currPosition + 1, 7));
                        
                        currPosition = currPosition + 2;
                        
                        // Passing the same start and end index reads the single relations byte at
                        // +5 of the device block. It is read in both layouts, but only the
                        // multi-target layout uses it to find a secondary volume.
                        int numberOfRelations = byteArray.getIntValueFromBytes(currPosition,
                                                                                currPosition);

                        // default the secondary volume info object to null
                        // it will be set if multi-target pprc is present
                        NIVolumeID secVolumeID = null;
                        
                        if (isPPRCMTFormat == true) {
                            // With no relations the sequence field is skipped: moving 11 from +5
                            // lands on +16, the same spot the other branch reaches after reading
                            // the sequence.
                            if (numberOfRelations == 0) {
                                currPosition = currPosition + BYTE_OFFSET_FOR_SEC_VOLUME_ADDR -
                                    BYTE_OFFSET_FOR_NUMBER_OF_RELATIONS;
                            }else {
                                currPosition = currPosition + 1;
                                
                                // Ten bytes at +6 to +15 of the device block, turned into a String
                                // by NIByteArray, hold the secondary unit's sequence.
                                String secCUSequence =
                                    byteArray.getSerialFromEbcidBytes(currPosition,
                                                    currPosition + 9);

                                String type = null;
                                String manufacturer = null;

                                // map the first two characters to the type
                                String typeStr =
                                    secCUSequence.substring(0, 2);

                                if (typeStr.equals("01")) {
                                        type = "2107";
                                } else if (typeStr.equals("02")) {
                                        type = "1750";
                                } else {
                                        type = "2105";
                                }

                                // map the fourth and fifth characters to manufacturer
                                String manufacturerStr =
                                    secCUSequence.substring(3, 5);

                                if (manufacturerStr.equals("00")) {
                                        manufacturer = "Unknown";
                                } else {
                                        manufacturer = manufacturerStr;
                                }

                                // For example, a sequence of 02?00ABCDE yields
                                // IBM.1750.UnknownABCDE, and 01?75ABCDE yields IBM.2107.75ABCDE;
                                // the third character is never used.
                                String decodedSeq = "IBM" + "." + type + "." +
                                    manufacturer + secCUSequence.substring(5);

                                
                                currPosition = currPosition + 10;

                                // Secondary LSS at +16 and secondary volume number at +17, one
                                // byte each; currPosition is left at +16.
                                int secLss =
                                    byteArray.getIntValueFromBytes(currPosition, currPosition);
                                    int secVolumeNumber =
                                            byteArray.getIntValueFromBytes(currPosition + 1, currPosition + 1);

                                    // set up volume ID of secondary
                                    NIESSID secESSID =
                                        new NIESSID(decodedSeq);

                                    NILSSID secLssID =
                                        new NILSSID(secESSID, secLss);

                                    secVolumeID =
                                        new NIVolumeID(secLssID,
                                                            secVolumeNumber);
                        }
                    }

                    // secVolumeID is still null here in the normal layout and in the multi-target
                    // layout with no relations.
                    NIXDCSessionVolumeInfoImpl sessionVolumeInfo =
                        new NIXDCSessionVolumeInfoImpl( success,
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
                                                        secVolumeID );
                    // add volume to session volume info Hashtable
                    sessionVolumeInfoTable.put(volumeID, sessionVolumeInfo);
                        
                    // Step to the next device block: from +5 one byte in the normal layout (6-byte
                    // block), from +16 sixteen bytes in the multi-target layout (32-byte block).
                    // With two normal devices in the first session, the blocks sit at 10 and 16
                    // and the next session starts at 22.
                    if (isPPRCMTFormat == false) {
                        currPosition = currPosition + 1;
                    }
                    else {
                        currPosition = currPosition + 16;
                    }
                }   
                NIXDCSessionInfoImpl sessionInfo =
                        new NIXDCSessionInfoImpl(success,
                                                code,
                                                session,
                                                sessionStatus, 
                                                sessionVolumeInfoTable);
                // Sessions are keyed by NISessionID, so an equal ID seen later replaces the
                // earlier entry.
                sessionInfoTable.put(session, sessionInfo);
                } catch (NIParameterInvalidServerException exc) {
                    logger.throwable(exc);
                    logger.error(
                    ("this should never happen... XDC_SESSION is invalid"));
                }
            }//end for i
            objectsPopulated = true;
        }
    }
    

    /**
     * This method is to update XDC Status from 2105 raw data.
     */
    public void updateFrom2105Data() {
        // Does nothing when no word array is held; otherwise it replaces actualRawData and, when
        // the data qualifies, byteArray.
        if (rawData != null) {
            actualRawData = new byte[rawData.length*4];
            int j = 0;
            for (int i = 0; i < rawData.length; i++) {
                // Each int is split big-endian, most significant byte first: 0x0A0B0C0D becomes 0A
                // 0B 0C 0D. The unsigned shift and the byte cast keep only the selected 8 bits.
                actualRawData[j++] =
                    (byte)((rawData[i] & 0xff000000) >>> 24);
                
                actualRawData[j++] =
                    (byte)((rawData[i] & 0x00ff0000) >>> 16);
                
                actualRawData[j++] =
                    (byte)((rawData[i] & 0x0000ff00) >>> 8);
                
                actualRawData[j++] =
                    (byte)(rawData[i] & 0x000000ff);
            }
            
            // Cleared so that a second call does nothing.
            rawData = null;
            
            byteDataLength = actualRawData.length;
            
            // Same test as in the constructor: availability is only ever switched on here, never
            // off.
            if (byteDataLength > 0 && this.getCode() == 0) {
                byteArray = new NIByteArray(actualRawData);
                dataAvailable = true;
            }
            // Reset so the next session getter parses the new bytes.
            objectsPopulated = false;
        }
    }
    /**
     * Returns the stored array itself, so changes made by the caller reach the bytes that a later
     * parse reads.
     */
    public byte[] getRawData() {
        return actualRawData;
    }
    /**
     * Bit 4 of flag byte 3. Without available data the reply counts as inaccessible, so toString
     * skips the session listing.
     */
    public boolean inaccessibleData() {
        if (dataAvailable) {
            return byteArray.bitIsSet(BYTE_OFFSET_FOR_FLAGS,
                    BIT_OFFSET_FOR_INACCESSIBLE_FLAG);
        } else {
            return true;
        }
    }
    public boolean isMultiTargetPPRCFormat() {
        // Multi-target format means flag bit 0 of byte 3 is clear and bit 1 is set. Without
        // available data it is false.
        return (dataAvailable && !byteArray.bitIsSet(BYTE_OFFSET_FOR_FLAGS,
                        BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_1)
                && byteArray.bitIsSet(BYTE_OFFSET_FOR_FLAGS,
                        BIT_OFFSET_FOR_FORMAT_TYPE_FLAG_2));
    }
    
    public int getNumSessions() {
        // A failed query, or data of 2 bytes or fewer, has no session count byte, so 0 is returned.
        if(dataAvailable && actualRawData.length > LOCATION_OF_NUMBER_OF_SESSIONS_ON_LSS) {
            return (int)byteArray.getByteAsInt(LOCATION_OF_NUMBER_OF_SESSIONS_ON_LSS);
        }
        return 0;
    }
    /**
     * Each session getter triggers the lazy parse first; the unsynchronized flag test only saves
     * the call, since populateObjects checks again under its lock.
     */
    public Enumeration getXDCSessionInfoEnumeration() {
        if (!objectsPopulated) {
            populateObjects();
        }
        return sessionInfoTable.elements();
    }
    /**
     * Returns null for a session ID not found in the reply; a null ID makes Hashtable.containsKey
     * throw NullPointerException.
     */
    public NIXDCSessionInfo getXDCSessionInfo(NISessionID sessionID) {
        NIXDCSessionInfo sessionInfo = null;
        if (!objectsPopulated) {
            populateObjects();
        }
        if (sessionInfoTable.containsKey(sessionID)) {
            sessionInfo =
                (NIXDCSessionInfo)sessionInfoTable.get(sessionID);
        }
        return sessionInfo;
    }

    public Enumeration getSessionIDs() {
        if (!objectsPopulated) {
            populateObjects();
        }

        return sessionInfoTable.keys();
    }

    /*--------------------------------------------------
      toString Method
      --------------------------------------------------*/

    /**
    This method writes all 'get' values of this instance to a
    String and returns that String.
    @return String String version of this object
    */   
    public String toString() {
        try {
            StringBuffer sessionStatus =
                new StringBuffer();
                
            sessionStatus.append("XDC Session and Device Status: " + "\n");
            sessionStatus.append(super.toString() + "\n");
            // Sessions are listed only for a successful, non-empty reply whose inaccessible flag
            // is clear; otherwise only the header and the base result text appear.
            if (dataAvailable) {
                if (inaccessibleData() != true) {
                    // The count printed is the byte from the reply, which can exceed the number of
                    // sessions listed when some were skipped or shared an ID.
                    sessionStatus.append("Number of Session in the LSS: " + getNumSessions() + "\n\n");
                    Enumeration sessionIDEnum = getSessionIDs();

                    if (sessionIDEnum != null) {
                        while(sessionIDEnum.hasMoreElements()) {
                            NISessionID sessionID = 
                                (NISessionID)sessionIDEnum.nextElement();

                            // The cast throws for any other NIXDCSessionInfo implementation; the
                            // catch below logs it and returns ERROR.
                            NIXDCSessionInfoImpl sessionInfo = 
                                (NIXDCSessionInfoImpl)getXDCSessionInfo(sessionID);

                            sessionStatus.append(sessionInfo + "\n");
                        }
                    }
                }
            } else {
                sessionStatus.append("No rawData available or query is not successful");
            }
            
            return sessionStatus.toString();
        } catch (Exception e) {
            logger.throwable(e);
            return "ERROR";
        }
    }
    
    public NIESSID getEssID() {
        return essID;
    }
    
    //This method is invoked to set the ESSID
    public void setEssID(NIESSID essID) {
        // Affects only parses run afterwards; tables already built keep LSS IDs made with the
        // previous ESS ID, since objectsPopulated is not reset.
        this.essID=essID;
    }
}
