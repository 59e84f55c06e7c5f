package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCCGFailureInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 Implementation of the Async PPRC status information class.

 <p>The method inaccessibleData() can be called to see if the async PPRC status is showing that some
 of the fields are inaccessible.</p>
 <p>There are three categories of data fields in the Async PPRC Status Information are inaccessible
 based on various reasons, all if these categories of fields which can be inaccessible are indicated in the
 <code>NIAsyncPPRCStatusInfo</code>. They are:</p>
 <ul><li>The PPRC data fields and the session data for PPRC sessions are inaccessible.</li>
 <li>Subordinate related data fields are inaccessible.</li>
 <li>If any or any portion of section with both subordinate and PPRC data is inaccessible,
 then the Master/Subordinate ESS associative information is not provided.</li></ul>
 */

public class NIAsyncPPRCStatusImpl extends NIAsyncPPRCResultImpl implements NIAsyncPPRCStatus,
                                                                            Serializable {

    //	Logger instance used to log messages for this class
    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCStatusImpl.class);

    /** The serial version UID */
    private static final long serialVersionUID = 1L;

private long code = 0L;
//The array holding the asynch PPRC state and status information from the NI.
private int[] rawData = null;
//The actual data array after translation from 32 bit quantities
private byte[] actualRawData;
//A NIByteArray representation of the actual data
private NIByteArray byteArray;
//A Hashtable of objects representing the data sections; these objects will be created and grouped
//together lazily only if required
private Hashtable masterInfoTable;
//A flag which is set if the various objects from the raw data have been created and are referencable
//through the various objects created for this purpose
private volatile boolean objectsPopulated;
//A Vector of objects representing the association of Masters with Subordinates
private Vector masterSubordinateAssociationVector;

//The number of Master ESS in the configuration which have pairs with subsordinate ESS
//This information is part of the PPRC status
private int numMasters = 0;
//The number of bytes contained in rawData - size of the data array
private int byteDataLength = 0;
//A flag set if the data contained is available and meaningfull
private boolean dataAvailable = false;

//Constants describing locations and sizes within the byte data array

//The position in the array where each Master info starts
private static final int INIT_SESSION_ID_POSITION = 6;
//The number of bytes to skip from each session to get to the number of subordinates in that session
private static final int SESSION_TO_NUMSUBORD_JUMP = 132;
//The number of sessions to jump to get to the start of the section containing the subordinate 
// information
private static final int NUMSESSIONS_TO_TOPOLOGYDATASECTION_JUMP = 2;
//The number of bytes in each Master-Subordinate primary-secondary relationship
private static final int NUM_BYTES_PER_TOPOLOGY = 16;
//The number of bytes in each Master-Subordinate association
private static final int NUM_BYTES_PER_ASSOCIATION = 12;

//Value marking an invalid session
private static final int INVALID_SESSION = 300;

    /**
     * Initializes a new <code>NIAsyncPPRCStatusImpl</code> with the given
     * parameters.  
     * 
     * @param rawData a <code>byte array</code> specifying the data returned by x51 query.
     * @param code	a <code>long</code> specifying the result code.
     * 
     * <p>The rawData is stored as the actualRawData array of bytes. If it is not empty and the
     * result code is zero, a <code>NIByteArray</code> representation of the actualRawData is then created.  
     * <p>Other data sections are created only when needed by the accessor methods.
     */
    public NIAsyncPPRCStatusImpl(byte[] rawData, long code) {

        // The result is successful only for a zero code. rawData must not be null, because its
        // length is read next.
        super(code==0, code);

        //Store the actual data
        actualRawData = rawData;

        //Get the length of the array
        byteDataLength = actualRawData.length;

        //Indicate whether the data is available
        if (byteDataLength > 0 && (code == 0)) {

            //Create a NIByteArray object representing the data
            dataAvailable = true;
            // byteArray exists only when there are bytes and the code is zero. The flag accessors
            // test dataAvailable before reading it.
            byteArray = new NIByteArray(actualRawData);
        }

        //Indicate that the information objects need to be populated when the accessor methods
        //are called
        objectsPopulated = false;
    }
     // Add ability to process old rawdata.
     // Note WARNING: This does a SIDE EFFECT.
    public void updateFrom2105Data() 
     {
        // If no rawData then done.
        if (rawData == null) return;
       
        // Expand each 32 bit word into four bytes, most significant first
        actualRawData =new byte[rawData.length*4];
         // j advances four bytes per word, most significant byte first. For example, the word
         // 0x12345678 becomes 0x12, 0x34, 0x56, 0x78.
         int j=0;
         for (int i=0; i<rawData.length; i++)
         {
            byte b = 0;
            // Set the first byte
            b = (byte) ((rawData[i] & 0xff000000) >>> 24);
            // The mask and the unsigned shift isolate one byte, and the cast keeps it as a signed
            // byte, so 0xFF is stored as -1.
            actualRawData[j++] = b;
            // Set the next byte
            b = (byte) ((rawData[i] & 0x00ff0000) >>> 16);
            actualRawData[j++] = b;
            // Set the next byte
            b = (byte) ((rawData[i] & 0x0000ff00) >>> 8);
            actualRawData[j++] = b;
            // Set the next byte
            b = (byte) ((rawData[i] & 0x000000ff));
            actualRawData[j++] = b;            
         }
         // Clearing rawData makes a second call return at the null check, so the conversion runs
         // at most once.
         rawData = null;
         
         // Now we should be all setup. Fix up the other fields again.
        
         //Get the length of the array
        byteDataLength = actualRawData.length;

        //Indicate whether the data is available
        if (byteDataLength > 0 && (this.getCode() == 0)) {

            //Create a NIByteArray object representing the data
            byteArray = new NIByteArray(actualRawData);
            // The same rule as the constructor applies, but with getCode() because this method has
            // no code parameter. The reset below makes the next accessor rebuild every object from
            // the converted bytes.
            dataAvailable = true;
        }

        //Indicate that the information objects need to be populated when the accessor methods
        //are called
        objectsPopulated = false;   
    }

    
    /**
     * Returns raw data information for <code>this</code> status object
     * <p>
     * 
     * @return an <code>byte array</code> containing the raw byte array information.
     */
    @Override
    public byte[] getRawData() {
        // Returns the stored array itself, not a copy.
        return actualRawData;
    }

    /**
    Calling this method will result in the flags and values from actualRawData being taken out and set in
    the various objects which have been set up for the purpose. This puts the back-end processing costs
    into the full result processing phase of NI requests.
    */		
private synchronized void populateObjects() {


    //If the data is available, populate the various data fields and objects with the data
    int cgIntervalTime = 0;
    // These locals are reused for every master. When a master is inaccessible, its fields are not
    // read and keep the previous master's values, but no object is built from them.
    int xdcMaxCoordInterval = 0;
    int maxCGDrainTime = 0;
    int AXDCConsistencyState = 0;
    boolean inaccessibleData = true;
    int fatalReason = 0;
    long lastSuccessfulCGFormTime = 0L;
    long flcSequenceNumber = 0L;
    int unsuccessfulCGFormAttemptsSinceLastSuccess = 0;
    int percentageCGFormSuccess = 0;
    int numSuccessfulCGs = 0;
    int numUnsuccessfulCGs = 0;
    NIAsyncPPRCCGFailureInfo firstCGFailure = null;
    String firstCGFailureSequence = null;
    int firstCGFailureLSS = 0;
    int firstCGFailureErrorReason = 0;
    int firstCGFailureMasterState = 0;
    NIAsyncPPRCCGFailureInfo previousCGFailure = null;
    String previousCGFailureSequence = null;
    int previousCGFailureLSS = 0;
    int previousCGFailureErrorReason = 0;
    int previousCGFailureMasterState = 0;
    NIAsyncPPRCCGFailureInfo mostRecentCGFailure = null;
    String mostRecentCGFailureSequence = null;
    int mostRecentCGFailureLSS = 0;
    int mostRecentCGFailureErrorReason = 0;
    int mostRecentCGFailureMasterState = 0;
    NISessionID sessionID = null;
    String masterSequence = null;
    int numberSubordinateAssociations = 0;
    Vector subordinateAssociationsVector = null;
    long currentTime = 0L;
    int masterLSS = 0;
    int masterSSID = 0;
    int subordinateSSID = 0;
    int masterPathLSS = 0;
    int subordinatePathLSS = 0;
    String subordinateSequence  = null;
    NIAsyncPPRCMasterSubordinateInfo subordinateInfo = null;
    NIAsyncPPRCMasterInfo masterInfo = null;

    // If the various data objects have not already been populated, do so now
    if (!objectsPopulated) {

        // New collections are created on each populate, so a rebuild after updateFrom2105Data
        // discards objects built from the earlier data.
        masterInfoTable = new Hashtable();
        masterSubordinateAssociationVector = new Vector();

        // If the data has no length or is not available, then set the objectsPopulated flag and return.  All other
        // various values which were set by the Constructor are just fine.  There is
        // no usable rawData so no objects need populated -- this should prevent a null pointer exception.
        if (byteDataLength == 0 || !dataAvailable) {
            objectsPopulated = true;
            return;
        }

        //Jump to the start of the array where information about each master begins: for each master,
        //there is a section containing the PPRC status data for the master followed (for
        //convenience) by the Master/Subordinate Topology Data.  All of this information is in addition
        //to the array position for the session ID for that master
        int numOfValidBytes = byteArray.getIntValueFromBytes(2, 3) - 1;

        // Bytes 2-3 hold the data length, and one is subtracted first. A length of 5 gives 4,
        // which passes and makes byte 4, the master count, readable. A shorter length leaves both
        // collections empty.
        if (numOfValidBytes > 3) {

            //		For each Master, need to check for error reason byte which tells it the ESS is not configured
            //		for the particular phb cluster group or the session is inaccessible

            numMasters =  byteArray.getByteAsInt(4);

            // The first master block starts at byte 6. Each master's flag byte sits just before
            // its block, at startOfSession-1, which is byte 5 for the first master.
            int startOfSession = INIT_SESSION_ID_POSITION;
            for (int i = 0; i < numMasters; i++) {

                try {

                    // Bit 4 of that flag byte marks this master as inaccessible. For such a master
                    // only the subordinate count is read, for the offset advance, and no table
                    // entry is made.
                    inaccessibleData = byteArray.bitIsSet(startOfSession-1, 4);

                    if (!inaccessibleData){

                        // The session number is the byte after startOfSession. If this constructor
                        // throws, the catch below makes the offset update itself.
                        sessionID = new NISessionID(64,
                                                    byteArray.getByteAsInt(startOfSession+1));

                        AXDCConsistencyState = byteArray.getByteAsInt(startOfSession+2);
                        cgIntervalTime = byteArray.getIntValueFromBytes(startOfSession+4, startOfSession+5);

                        xdcMaxCoordInterval = byteArray.getIntValueFromBytes(startOfSession+6, startOfSession+7);
                        maxCGDrainTime = byteArray.getIntValueFromBytes(startOfSession+8, startOfSession+9);

                        //	Current time comes in seconds; converted to milliseconds
                        currentTime = 1000L * byteArray.extractLong(startOfSession+10);
                        fatalReason = byteArray.getByteAsInt(startOfSession+3);						
                        // For example, a stored 1200 becomes 1200000 ms. Both 0 and -1 become -1,
                        // so callers see a single sentinel value.
                        lastSuccessfulCGFormTime = byteArray.extractLong(startOfSession+18);
                        //	The NI returned value is in seconds; converted to milliseconds, with 0 and -1
                        //       mapped to -1
                        lastSuccessfulCGFormTime = ((lastSuccessfulCGFormTime == -1L) || (lastSuccessfulCGFormTime == 0L)) ?
                                -1L :
                                1000L * lastSuccessfulCGFormTime;

                        // The mask reads the 4-byte field as unsigned, so 0xFFFFFFFF gives
                        // 4294967295 rather than -1.
                        flcSequenceNumber = 0x00000000FFFFFFFFL & byteArray.extractInt(startOfSession+22);
                        unsuccessfulCGFormAttemptsSinceLastSuccess = byteArray.extractInt(startOfSession+26);
                        percentageCGFormSuccess = byteArray.getByteAsInt(startOfSession+30);
                        numSuccessfulCGs = byteArray.extractInt(startOfSession+34);
                        numUnsuccessfulCGs = byteArray.extractInt(startOfSession+38);



                        // Each failure record takes 16 bytes: a 10-byte EBCDIC serial, an LSS
                        // byte, a skipped byte, a 2-byte reason, a state byte and a skipped byte.
                        // The three records start at +74, +90 and +106.
                        firstCGFailureSequence  = byteArray.getSerialFromEbcidBytes(startOfSession+74, startOfSession+83);
                        firstCGFailureLSS = byteArray.getByteAsInt(startOfSession+84);
                        firstCGFailureErrorReason = byteArray.getIntValueFromBytes(startOfSession+86, startOfSession+87);
                        firstCGFailureMasterState = byteArray.getByteAsInt(startOfSession+88);
                        firstCGFailure = new NIAsyncPPRCCGFailureInfoImpl(firstCGFailureSequence,
                                                                          firstCGFailureLSS,
                                                                          firstCGFailureErrorReason,
                                                                          firstCGFailureMasterState);

                        previousCGFailureSequence  = byteArray.getSerialFromEbcidBytes(startOfSession+90, startOfSession+99);
                        previousCGFailureLSS = byteArray.getByteAsInt(startOfSession+100);
                        previousCGFailureErrorReason = byteArray.getIntValueFromBytes(startOfSession+102, startOfSession+103);
                        previousCGFailureMasterState = byteArray.getByteAsInt(startOfSession+104);
                        previousCGFailure = new NIAsyncPPRCCGFailureInfoImpl(previousCGFailureSequence,
                                                                             previousCGFailureLSS,
                                                                             previousCGFailureErrorReason,
                                                                             previousCGFailureMasterState);

                        mostRecentCGFailureSequence  = byteArray.getSerialFromEbcidBytes(startOfSession+106, startOfSession+115);
                        mostRecentCGFailureLSS = byteArray.getByteAsInt(startOfSession+116);
                        mostRecentCGFailureErrorReason = byteArray.getIntValueFromBytes(startOfSession+118, startOfSession+119);
                        mostRecentCGFailureMasterState = byteArray.getByteAsInt(startOfSession+120);
                        mostRecentCGFailure = new NIAsyncPPRCCGFailureInfoImpl(mostRecentCGFailureSequence,
                                                                               mostRecentCGFailureLSS,
                                                                               mostRecentCGFailureErrorReason,
                                                                               mostRecentCGFailureMasterState);

                        // The master serial fills +122..+131. The subordinate count follows at
                        // +132, matching SESSION_TO_NUMSUBORD_JUMP, and the master LSS is at +133.
                        masterSequence = byteArray.getSerialFromEbcidBytes(startOfSession+122, startOfSession+131);
                        masterLSS = byteArray.getByteAsInt(startOfSession+133);
                    } // If we have correct data.


                    //	Get the number of subordinate pairs with this master from the number of subordinates byte	
                    numberSubordinateAssociations = byteArray.getByteAsInt(startOfSession + 132);

                    // The count above is read even for an inaccessible master, because the block
                    // size computed below depends on it.
                    if (!inaccessibleData){

                        subordinateAssociationsVector = new Vector();

                        for (int j = 0; j < numberSubordinateAssociations; j++){

                            // Each subordinate entry is 16 bytes starting at +134, matching
                            // NUM_BYTES_PER_TOPOLOGY. It holds a 2-byte master SSID, a 2-byte
                            // subordinate SSID, two LSS bytes and a 10-byte serial. For example,
                            // entry j=2 starts at +166.
                            masterSSID = byteArray.getIntValueFromBytes(startOfSession+134+j*16, startOfSession+135+j*16);
                            subordinateSSID = byteArray.getIntValueFromBytes(startOfSession+136+j*16, startOfSession+137+j*16);
                            masterPathLSS = byteArray.getByteAsInt(startOfSession+138+j*16);
                            subordinatePathLSS = byteArray.getByteAsInt(startOfSession+139+j*16);

                            subordinateSequence = byteArray.getSerialFromEbcidBytes(startOfSession+140+j*16, startOfSession+149+j*16);

                            subordinateInfo = new NIAsyncPPRCMasterSubordinateInfoImpl(code,
                                                                                       masterSSID,
                                                                                       subordinateSSID,
                                                                                       masterPathLSS,
                                                                                       subordinatePathLSS,
                                                                                       subordinateSequence);
                            subordinateAssociationsVector.add(subordinateInfo);					        	
                        }
               
                        //		Create a session status data object and insert it into the table that contains a list of all sessions
                        masterInfo = new NIAsyncPPRCMasterInfoImpl(code,
                                                                   sessionID,
                                                                   cgIntervalTime,
                                                                   xdcMaxCoordInterval,
                                                                   maxCGDrainTime,
                                                                   currentTime,
                                                                   AXDCConsistencyState,
                                                                   inaccessibleData,
                                                                   fatalReason,
                                                                   lastSuccessfulCGFormTime,
                                                                   flcSequenceNumber,
                                                                   unsuccessfulCGFormAttemptsSinceLastSuccess,
                                                                   percentageCGFormSuccess,
                                                                   numSuccessfulCGs,
                                                                   numUnsuccessfulCGs,
                                                                   firstCGFailure,
                                                                   previousCGFailure,
                                                                   mostRecentCGFailure,
                                                                   masterSequence,
                                                                   subordinateAssociationsVector,
                                                                   masterLSS);
                        // Add the newly created object into the Hashtable of PPRC masterInfos
                        masterInfoTable.put(sessionID, masterInfo);

                    } // If accessable data 

                    // A block is 134 bytes plus 16 per subordinate, and is never shorter than one
                    // entry (150). Every block except the last adds one byte for the next master's
                    // flag byte. The last block adds nothing, which leaves startOfSession on the
                    // association count. For example, 3 subordinates in a block that is not last
                    // advance 134+48+1 = 183 bytes.
                    if (i==(numMasters-1)){
                        if (numberSubordinateAssociations == 0){
                            startOfSession += 150;
                        } else {
                            startOfSession += 134+numberSubordinateAssociations*16;
                        }
                    } else {
                        if (numberSubordinateAssociations == 0){
                            startOfSession += 151;
                        } else {
                            startOfSession += 134+numberSubordinateAssociations*16+1;
                        }
                    }

                } catch (NIParameterInvalidServerException e) {

                    // Log the exception
                    logger.throwable(e);

                    // Log an additional (more specific) error message
                    logger.error("Invalid parameter for NISessionID");

                    // Still advance past this master's block so later sections line up
                    int skippedSubordinates = byteArray.getByteAsInt(startOfSession + 132);
                    startOfSession += Math.max(134 + skippedSubordinates*16, 150) + ((i == numMasters-1) ? 0 : 1);
                }

            } // for number of masters

            // With no masters the loop never runs, so the same 150-byte skip is applied from byte
            // 6. The association section then starts at byte 156.
            if (numMasters == 0) {
                startOfSession += 150;
            }

            //		Catch the index up with the section containing the Master/Subordinate associations
            int numMasterToSubordinateAssociations = byteArray.getByteAsInt(startOfSession);
            // The association header is a count byte followed by a flag byte. If bit 4 of the flag
            // byte is set, no associations are built at all.
            inaccessibleData = byteArray.bitIsSet(startOfSession+1, 4);

            //		Now wrap things up: For each Master/Subordinate Association, create a
            //		Master/Subordinate Association Status data object and insert it into the Vector
            //		which holds the list of all such associations for the particular storage server

            if (!inaccessibleData){

                NIAsyncPPRCStatusMasterSubordinateAssociation masterSubordinateAssociation = null;

                for (int i = 0; i < numMasterToSubordinateAssociations; i++) {

                    try {

                        // Association entries are 12 bytes each, matching
                        // NUM_BYTES_PER_ASSOCIATION, and begin at startOfSession+2. Each holds the
                        // session byte at +3+12i and the serial at +4..+13. For example, entry i=1
                        // reads its session byte at +15.
                        sessionID = new NISessionID(64,
                                                    byteArray.getByteAsInt(startOfSession+3+i*12));
                        masterSequence = byteArray.getSerialFromEbcidBytes(startOfSession+4+i*12,startOfSession+13+i*12);
                        // The flag passed here is always false, because this code runs only when
                        // the header bit is clear.
                        masterSubordinateAssociation = 
                                new NIAsyncPPRCStatusMasterSubordinateAssociationImpl(code, inaccessibleData, sessionID, masterSequence);
                        masterSubordinateAssociationVector.add(masterSubordinateAssociation);

                    } catch (NIParameterInvalidServerException e) {

                        // Log the exception
                        logger.throwable(e);

                        // Log an additional (more specific) error message
                        logger.error("Invalid parameter for NISessionID");
                    }
                }
            } // if accessible data
        } //If the data length is sufficient for there to be data in the array

        //The various data objects have now been populated
        objectsPopulated = true;

    } // !objectsPopulated
}

/**
    Static configuration information: If this is true, then there is NO ASYNC PPRC status information 
    stored in <code>NIAsyncPPRCStatusInfo</code> object. Possibly the ESS is not taking part in the 2 site
    xdc configuration.

    @return     A <code>boolean</code> indicating whether the ESS is an xdc master ESS or owning master
    or subordinate master of a pair configuration
*/		
@Override
public boolean isNotConfigured() {

    // Bit 0 of byte 0 marks the server as not configured. Without usable data the server is
    // reported as not configured.
    if (dataAvailable) {
        return(byteArray.bitIsSet(0, 0));
    } else {
        return true;
    }
}

/**
   Static configuration information: If this is true, then some segments of the ASYNC PPRC status information 
   are not accessible. ASYNC PPRC status cannot be reliably interpreted.
    
   @return     A <code>boolean</code> indicating whether the premesis is true.
*/		
@Override
public boolean inaccessibleData() {

    if (dataAvailable) {
        // Bit 4 of byte 0 is the overall inaccessible flag. Bits 5 and 6 in the next two accessors
        // cover masters and subordinates.
        return(byteArray.bitIsSet(0, 4));
    } else {
        return true;   // if no data, assume inaccessible.
    }
}

/**
   Static configuration information: If this is true, then status for master sessions, subordinate
   information and Master/Subordinate Association information from Master ESS is not reliable and should be
   ignored. This flag applies to the data returned by the methods getPPRCMasterInfoEnum()
   and getMasterSubordinateAssociations.
    
   @return     A <code>boolean</code> indicating whether the master data is inaccessible.
*/		
@Override
public boolean dataInaccessibleForMasters() {

    if (dataAvailable) {
        return(byteArray.bitIsSet(0, 5));
    } else {
        return true;   // if no data, assume inaccessible.
    }
}

/**
    Static configuration information: If this is true, then status for the subordinates is not reliable and
    should be ignored. This flag applies to the data returned by the methods getPPRCMasterInfoEnum()
    and getMasterSubordinateAssociations.
    
    @return     A <code>boolean</code> indicating whether the premesis is true.
*/		
@Override
public boolean subordDataInaccessible() {

    if (dataAvailable) {
        return(byteArray.bitIsSet(0, 6));
    } else {
        return true;   // if no data, assume inaccessible.
    }
}

/**
   Returns The total length of the returned data, expressed in number of bytes. 
   If no data is available the data length is 0.
    
   @return     An <code>int</code> containing the length of raw data.
*/
@Override
public int getDataLength() {
        
    // Only read the length if data is available.
    if (dataAvailable) {
       
        // This is the raw value of bytes 2-3, not reduced by one as in populateObjects. It is 0
        // whenever the code was non-zero, even if bytes were returned.
        int lenRaw = byteArray.getIntValueFromBytes(2, 3);
       
        return lenRaw;
        
    } else {
        return 0;  // No data or inacessible.
    } 
}

/**
   Dynamic configuration information: Specifies the total number of Master ESS in the configuration
   which have a data copy paths to subordinate ESS. If this number is zero, then this ESS is not
   participating as the MASTER ESS in a 2 site xdc configuration. This also implies that the enumeration
   returned by getPPRCMasterInfoEnum() will be empty.
    
   @return     An <code>int</code> specifying the number of Master ESS in the configuration
*/
@Override
public int getNumberOfMasters() {
    // On first access, populate the data objects
    if (!objectsPopulated){
        // The unlocked check only avoids the lock. populateObjects is synchronized and checks the
        // flag again itself, so the objects are built once.
        populateObjects();
    }
    return numMasters;
}

/**
   Returns an enumeration whose elements are <code>NIAsyncPPRCMasterInfo</code> objects comprising of all the Master ESS
   in the configuration along with the PPRC data copy session information.   

   @return     An <code>enumeration</code> to access the  <code>NIAsyncPPRCMasterInfo</code> objects.  
*/
@Override
public Enumeration getPPRCMasterInfoEnum() {

    // On first access, populate the data objects
    if (!objectsPopulated){
        populateObjects();
    }
    // Masters come back in hash order, not in the order they appear in the data.
    return masterInfoTable.elements();
}

/**

    Method to provide <code>NIAsyncPPRCMasterInfo</code> interface provided the <code>NISessionID</code>.

    @param sessionID a <code>NISessionID</code> specifying the sessionID to be looked up.
    @return An <code>NIAsyncPPRCMasterInfo</code> for the specified sessionID.
*/
@Override
public NIAsyncPPRCMasterInfo getPPRCMasterInfo(NISessionID sessionID) {

    NIAsyncPPRCMasterInfo info = null;

    // On first access, populate the data objects
    if (!objectsPopulated){
        populateObjects();
    }

    // An unknown session ID gives null. A null sessionID makes Hashtable throw
    // NullPointerException.
    if (masterInfoTable.containsKey(sessionID)) {

        info = (NIAsyncPPRCMasterInfo)masterInfoTable.get(sessionID);
    }
    return info;
}

/**
    Returns an enumeration of the <code>NISessionID</code>s of the AXDC masters found within this
    status report.
    
    @return  An <code>enumeration</code> of <code>NISessionID</code> of
    		the axdc masters in the status.
*/
@Override
public Enumeration getSessionIDs() {
    
    // On first access, populate the data objects
    if (!objectsPopulated){
        populateObjects();
    }
    
    return masterInfoTable.keys();
}

/**
   Returns the number of <code>NIAsyncPPRCStatusMasterSubordinateAssociation</code> objects, where each object specifies
   the owning master of the master/subordinate association and the subordinate/master for that storage server.  

   <p>The count may be zero if the primary storage server is not participating in Master/Subordinate
   relationships.</p>

   @return     An <code>int</code> specifying the number of master/subordinate associations
*/
@Override
public int getNumberMasterSubordinateAssociations() {

    // On first access, populate the data objects
    if (!objectsPopulated){
        populateObjects();
    }

    return masterSubordinateAssociationVector.size();
}

/**
   List of all <code>NIAsyncPPRCStatusMasterSubordinateAssociation</code> objects, where each object specifies
   the owning master of the master/subordinate association and the subordinate ess currently in same
   master/subordinate relationship.  The list may contain zero entries if the primary storage server is not
   participating in Master/Subordinate relationships.   
   
   @return     An <code>enumeration</code> to access  the  <code>NIAsyncPPRCStatusMasterSubordinateAssociation</code> 
   objects
*/
@Override
public Enumeration getMasterSubordinateAssociations() {

    // On first access, populate the data objects
    if (!objectsPopulated){
        populateObjects();
    }

    return masterSubordinateAssociationVector.elements();
}

    /**
     * Builds a <code>String</code> representation of this result data.
     * 
     * @return a <code>String</code> representation of this class.
     */
    @Override
    public String toString() {
    	try {
        StringBuffer asyncPPRCStatus = new StringBuffer();
        
        asyncPPRCStatus.append("Result of x51 query: \n");

        if (dataAvailable) {
        
            // The mask shows the flags byte as unsigned hex, so a byte of -128 prints as "80".
            asyncPPRCStatus.append("Async PPRC Status flags: " + Integer.toHexString(byteArray.extractByte(0) & 0x00FF) + "\n");
        
            int numOfVallidBytes = byteArray.getIntValueFromBytes(2, 3);
            asyncPPRCStatus.append("Number of Data bytes: " + numOfVallidBytes + "\n\n");

            // This is the same threshold as populateObjects (length - 1 > 3), so objects are built
            // only when data is printed here.
            if (numOfVallidBytes > 4) {		// Must have some PPRC data.
        
                asyncPPRCStatus.append("Number of Master ESSs: " + byteArray.getByteAsInt(4));
                Enumeration masterInfoEnum = this.getPPRCMasterInfoEnum(); 
                int i = 0;
                while (masterInfoEnum.hasMoreElements()) {
                    NIAsyncPPRCMasterInfo masterInfo = (NIAsyncPPRCMasterInfo) masterInfoEnum.nextElement();
                    asyncPPRCStatus.append("\nMaster ESS Number:[" + i++ + "] " + masterInfo + "\n" );
                }

                // The vector is read directly, which works only because the getter call above has
                // already populated the objects. Keep this order.
                asyncPPRCStatus.append("Number of Master/Subordinate Associations: " + masterSubordinateAssociationVector.size() + "\n");

                Enumeration masterSubordinateAssociationEnum = this.getMasterSubordinateAssociations(); 
                i = 0;

                while (masterSubordinateAssociationEnum.hasMoreElements()) {
                    NIAsyncPPRCStatusMasterSubordinateAssociation  masterSubordinateAssociation = 
                            (NIAsyncPPRCStatusMasterSubordinateAssociation) masterSubordinateAssociationEnum.nextElement();
                    asyncPPRCStatus.append("Master/Subordinate Association Information:[" + i++ + "] \n" + masterSubordinateAssociation + "\n");
                }

            }
        } else {
            asyncPPRCStatus.append("No rawData available or query is not successful." );
        }

        return asyncPPRCStatus.toString();
    	} catch (Exception e) {
            // Any exception while formatting is logged and turned into "ERROR", so toString never
            // throws.
            logger.throwable(e);
            return "ERROR";
    	}
    }
}
