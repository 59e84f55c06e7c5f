/*
 * Turns raw PPRC query responses into result objects: relationships found over a range of volumes,
 * relationships for client-named volume pairs, or out-of-sync track counts per pair. A caller
 * builds one instance with the constructor that matches its query, feeds response blocks to
 * buildResults, then polls resultsComplete and reads getResults once that returns true.
 * buildResults checks each block's status and hands good output data to buildRangeRelationship or
 * buildPairRelationship. Both decode the data with NI50QueryParser and share getAttributes for
 * flag decoding. The 4-byte value read from each block indexes the per-request arrays, so it must
 * be the position of the volume or pair the block answers.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.cs.pprc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NICopyServicesQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPPRCAttributeImpl;
import com.ibm.storage.ess.ni.results.NIPPRCStateImpl;
import com.ibm.storage.ess.ni.results.NIQueryOutOfSyncResultImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;

import java.util.Date;
import java.util.Vector;

/**
 * Keeps one latched success flag and error code for the whole query, so after the first failed
 * block later blocks are counted but no longer decoded.
 */
public class NIPPRCRelationshipQueryResultsBuilder implements NIResultsBuilder {

    // Constructor for PPRC relationsip range query
    public NIPPRCRelationshipQueryResultsBuilder(NIVolumeID[] source, int queryNum, int numAssociatedWidthDevice)  
    {

        // Each requested volume's position matches the index carried by its response block;
        // buildRangeRelationship reads that volume's ESS for the manufacture plant and WWNN.
        this.rangeVolumes = source;        
        // Exactly queryNum blocks must be counted before resultsComplete reports true.
        this.numOfExpectedResults = queryNum;

        this.queryType = RANGE_QUERY;
        
    // Java fills this with zeros, which matches neither role code, so the first usable answer for
    // each volume is always kept.
    this.relationType = new int[this.numOfExpectedResults];
    relationships = new Vector();
    
    logger.debug_general("CS >>> NIQueryRelationship Number of Responses Expected " +
            "PPRC range query(type "+queryType+"): " + this.numOfExpectedResults);
    }

    // Constructor for PPRC relationship pair query
    public NIPPRCRelationshipQueryResultsBuilder(NIResourceIDPair[] pair,
            int queryType) 
    {

        // One block is expected per pair, and each block's 4-byte value indexes this array.
        this.numOfExpectedResults = pair.length;
        // The assignment below replaces this array with the caller's own, so the builder reads the
        // caller's pair objects directly.
        this.volumePairs = new NIResourceIDPair[pair.length];
        //cheap copy
        volumePairs = pair;

        // Only PAIR_QUERY and OUT_OF_SYNC_QUERY set the type; any other value leaves queryType at
        // 0, which the switch in buildResults ignores.
        if (PAIR_QUERY == queryType) {
            this.queryType = PAIR_QUERY;
            
            logger.debug_general("CS >>> NIQueryRelationship Number of PPRC Pair Responses: " + 
                this.numOfExpectedResults + " Query Type : "  +
                "PPRC Resource Pair Query(" + this.queryType + ")");
            relationships = new Vector();
        }
        else if (OUT_OF_SYNC_QUERY == queryType) {
            this.outOfSyncArray = new long[pair.length];
            this.queryType = OUT_OF_SYNC_QUERY;
            
            logger.debug_general("CS >>> NIQueryRelationship Number of PPRC Out of Sync Responses: " + 
                this.numOfExpectedResults + " Query Type (" + this.queryType + ")");
           
            // -1 stays in place for any pair whose block fails or whose answer is dropped by
            // buildPairRelationship, so it marks pairs with no count.
            for (int i = 0; i < pair.length; i++) {
                outOfSyncArray[i] = -1;
            }
        }
    }

    /**
     * Out-of-sync query over a caller-supplied array: counts are written into that same array, and
     * one block is expected per element.
     */
    public NIPPRCRelationshipQueryResultsBuilder(long[] outOfSyncArray) 
    {
        this.outOfSyncArray = outOfSyncArray;
        this.numOfExpectedResults = outOfSyncArray.length;
        this.queryType = OUT_OF_SYNC_QUERY;
        
        logger.debug_general("CS >>> NIQueryRelationship Number of Responses Expected " +
            "PPRC Out of Sync query: " + this.numOfExpectedResults);
    }

    public void buildResults(com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData responseData)
     {

        // The response count is a single byte, so at most 255 blocks are read per call; the
        // do-while still handles the first block even when that byte is 0.
        int numberOfResponses = responseData.getIntValueFromByteArray(responseData.getIndexToNumberOfRequests(), 1);

        int iControlBlockCount = 1;
        do {
            // Position of the volume or pair this block answers, used as the index into the
            // builder's arrays.
            int resultLUN = responseData.getIntValueFromByteArray(responseData.getIndexToEssniData(), 4);
            int newLUN = 0;

            // get the IOCTL return code
            NIPathingReturnCodes pathingErrorCodes = new NIPathingReturnCodes(responseData.getPaIoctlReturnCode());

            // Once isSuccessful is false it never returns to true, so later blocks are skipped but
            // still counted below, which lets resultsComplete finish.
            if (isSuccessful) {

                // check for successful return from CI
                if (!responseData.wasCommandSuccessful()) {
                    isSuccessful = false;
                    // Only the low 8 bits of the CI error code are kept, e.g. a value of -1
                    // becomes 255.
                    errorCode = 0xff & responseData.getErrorCode();
                    logger.error("CS >>> Query Pair command failed at CI with error: " + errorCode);
                } 
                else if (!pathingErrorCodes.isResponseSuccessful()) {
                	//check to see if the error has sense data
                	if (pathingErrorCodes.doesErrorHaveSenseData()) {
                        // The first 32 bytes of sense data are logged as hex; unlike the CI case,
                        // the error code is kept unmasked.
                        String str = NIByteArrayServices.getHexString(responseData.getSenseData(32));
                		errorCode = responseData.getErrorCode();
                        logger.error("CS >>> Query Pair command failed at PA with error: " + errorCode +
                            " Sense Data: " + str);
                        isSuccessful = false;
                    }
                	else if ((responseData.getPaIoctlReturnCode() == pathingErrorCodes.getDeviceNotDefinedCode()) &&
                        (PAIR_QUERY != this.queryType)) {
                		// not a real error in range query - device is not defined
                	} 
                	else {
                        // Reached for pathing errors without sense data, except a
                        // device-not-defined code in a non-pair query, which leaves isSuccessful
                        // set and records nothing for the block.
                        errorCode = pathingErrorCodes.getErrorCode();
                        logger.error("CS >>> Query Pair command failed at PA with error: " + errorCode);
                        isSuccessful = false;
                	}
                } 
                else {
                    //RESPONSE IS OK
                    byte[] outputData = responseData.getOutputDataArray();
                    // Range queries build relationships from the addressed device's view; pair and
                    // out-of-sync queries share the pair path, which branches on queryType after
                    // its match check.
                    switch (this.queryType) {
                    case RANGE_QUERY:
                        buildRangeRelationship(outputData, resultLUN);
                        break;
                    case PAIR_QUERY:
                    case OUT_OF_SYNC_QUERY:
                        buildPairRelationship(outputData, resultLUN);
                        break;
                    default:
                        break;
                    }
                }  
            }
            // Counted for every block, whether good, failed or skipped, because resultsComplete
            // compares this count with the expected one.
            numOfResults++;
            iControlBlockCount++;
            
            logger.debug_general("CS >>> " + numOfResults + " of " + numOfExpectedResults + " PPRC Pair Responses.");

        } while (iControlBlockCount <= numberOfResponses && responseData.getNextResponse()); 
    }

    /**
     * Adds a relationship, or stores an out-of-sync count, only when the device answers as primary
     * of a pair that matches the client's pair at the given index; otherwise nothing is recorded.
     */
    void buildPairRelationship(byte[] data, int response) 
    {
        NI50QueryParser pqp = new NI50QueryParser(data);
        byte state = pqp.getVolumeRemoteCopyState();
        byte flags1 = pqp.getFlagByte1();
        
        //---------------------Here is the sanity check ----------------------------------
        // compare to see if this is for this device
        boolean pass = ((state == 0) || (state == 0x0b));
        
        // Flag bit 0x80 set means the addressed device is the secondary; such answers are dropped
        // along with states 0 and 0x0b, so only primary-side answers reach the comparison.
        if (!pass && ((flags1 & 0x80) == 0x80)) {
            // secondary device addressed
            pass = true;
        }
        
        if (pass) {
        return;
    }
        //-------------------------------------------------------------------------------

        // get partner data
        String primSeq = pqp.getPrimaryCUSequence();

        // The addressed volume's machine type is compared with the client's primary type, since
        // only primary-addressed answers get this far.
        String addSeq = pqp.getAddressedVolumeMachineType();
        int primLss = pqp.getPrimaryLssNumber();
        int primVol = pqp.getPrimaryVolumeNumber();
        int primSSID = pqp.getPrimarySSID();

        String secSeq = pqp.getSecondaryCUSequence();
        String secType = pqp.getSecondaryMachineType();
        int secLss = pqp.getSecondaryLssNumber();
        int secVol = pqp.getSecondaryVolumeNumber();
        int secSSID = pqp.getSecondarySSID();
        

        // The client's pair supplies the expected identity: its source is the primary and its
        // target the secondary, each cast to NIVolumeID.
        long primNode = ((NIVolumeID) volumePairs[response].getSource()).getESS().getWWNN();
        String primType = ((NIVolumeID) volumePairs[response].getSource()).getESS().getType();
        String primarySerial = ((NIVolumeID) volumePairs[response].getSource()).getESS().getSequence();
        int primaryLss = ((NIVolumeID) volumePairs[response].getSource()).getLSS().getLSSNumber();
        int primaryVol = ((NIVolumeID) volumePairs[response].getSource()).getVolNumber();
        NIESSID primaryESS = ((NIVolumeID) volumePairs[response].getSource()).getESS();

        long secNode = ((NIVolumeID) volumePairs[response].getTarget()).getESS().getWWNN();
        String secondaryType = ((NIVolumeID) volumePairs[response].getTarget()).getESS().getType();
        String secondarySerial = ((NIVolumeID) volumePairs[response].getTarget()).getESS().getSequence();
        int secondaryLss = ((NIVolumeID) volumePairs[response].getTarget()).getLSS().getLSSNumber();
        int secondaryVol = ((NIVolumeID) volumePairs[response].getTarget()).getVolNumber();
        NIESSID secondaryESS = ((NIVolumeID) volumePairs[response].getTarget()).getESS();

        // Any difference in sequence, machine type, LSS or volume between device and client means
        // the answer describes another pair, so it is only traced. Example: the client asks for
        // volume 0x05 but the device reports 0x06, giving no relationship.
        if (!primSeq.equals(primarySerial) || !addSeq.equals(primType)
                || (primaryLss != primLss) || (primaryVol != primVol)
                || !secSeq.equals(secondarySerial)
                || !secType.equals(secondaryType) || (secondaryLss != secLss)
                || (secondaryVol != secVol)) {
            
            String logPrim = primSeq + "." + addSeq + "." + primLss + "."
                    + primVol + "\n>>> Secondary Addressed Sequence.MachineType.Lss.vol \n"
                    + "\t\t\t>" + ">> " + secSeq + "." + secType + "." + secLss
                    + "." + secVol + "\n>>> Client Primary Sequence.MachineType.Lss.vol \n"
                    + "\t\t\t>>> " + primarySerial + "." + addSeq + "." + primaryLss + "."
                    + primaryVol + "\n>>> Client Secondary Sequence.MachineType.Lss.vol\n"
                    + "\t\t\t>>> " + secondarySerial + "." + secType + "." + secondaryLss + "."
                    + secondaryVol;
            logger.trace("CS >>> Primary Addressed Sequence.MachineType.Lss.Vol \n\t\t\t" + logPrim);
            return;
        } 

        // 3 is OUT_OF_SYNC_QUERY: only the track count is needed, so no relationship is built.
        if (this.queryType == 3) {
            long outOfSync = pqp.getOutOfSyncTracks();
            outOfSyncArray[response] = outOfSync;
            return;
        }      
    
        // at this point we've found a match
        NIPPRCAttributeImpl info = getAttributes(pqp);
        // Each new volume ID takes the client's ESS but the LSS, SSID and volume numbers reported
        // by the device, so the result carries the device-reported SSID.
        NILSSID podPrimaryLss = new NILSSID(primaryESS, primLss, primSSID);
        NIVolumeID podPrimaryVol = new NIVolumeID(podPrimaryLss, primVol);

        NILSSID podSecondaryLss = new NILSSID(secondaryESS, secLss, secSSID);
        NIVolumeID podSecondaryVol = new NIVolumeID(podSecondaryLss, secVol);

        NIResourceIDPair pair = new NIResourceIDPair(podPrimaryVol, podSecondaryVol);

        NIRelationshipImpl rel = new NIRelationshipImpl(pair, info);
        relationships.add(rel);
    }

    /**
     * Builds a relationship from one range-query answer, oriented primary to secondary whichever
     * side was addressed.
     */
    void buildRangeRelationship(byte[] data, int response) {
        NI50QueryParser webAresQueryParser = new NI50QueryParser(data);
        byte state = webAresQueryParser.getVolumeRemoteCopyState();
        
        //---------------------Here is the sanity check ----------------------------------
        // compare to see if this is for this device
        boolean pass = ((state == 0) || (state == 0x0b));

        // States 0 and 0x0b yield no relationship for this volume.
        if (pass) {
            return;
        }
        //-------------------------------------------------------------------------------

        byte flags1 = webAresQueryParser.getFlagByte1();
        
        // Bit 0x80 of flag byte 1 clear means the requested volume is the primary of the pair.
        boolean primaryAddr = ((flags1 & 0x80) != 0x80);
        
        if (primaryAddr) {
            // relationType keeps the role last recorded for this volume, so an answer repeating
            // that role is dropped, while a primary answer after a secondary one is accepted.
            // Example: primary, primary for index 3 gives one relationship.
            if (relationType[response] == PRIMARY_DEVICE_ADDRESSED) {
                // here we've already seen another system.
                return;
            }
            relationType[response] = PRIMARY_DEVICE_ADDRESSED;
        }
        else {
            if (relationType[response] == SECONDARY_DEVICE_ADDRESSED) {
                // here we've already seen another system.
                return;
            }
            relationType[response] = SECONDARY_DEVICE_ADDRESSED;
        }
        
        String manufacturePlant = this.rangeVolumes[response].getESS().getManufacturePlant();
        long systemWWNN = this.rangeVolumes[response].getESS().getWWNN();
        
        String primaryType;
        String secondaryType;
        long secondaryWWNN;

        // We need to verify the name of the device we addressed and it may
        // be a secondary.
        if (primaryAddr) {
            // With the primary addressed, the partner fields describe the secondary, including its
            // WWNN.
            primaryType = webAresQueryParser.getAddressedVolumeMachineType();
            secondaryType = webAresQueryParser.getSecondaryMachineType();
            secondaryWWNN = webAresQueryParser.getSecondaryCUWWNN();
        }
        else {
           // secondary device addressed
            secondaryType = webAresQueryParser.getAddressedVolumeMachineType();
            // With the secondary addressed, the partner type belongs to the primary, and the
            // secondary WWNN is that of the system owning the requested volume.
            primaryType = webAresQueryParser.getPartnerMachineType();
            secondaryWWNN = systemWWNN;
        }
        
        // get the primary id
             String primarySequence = webAresQueryParser.getPrimaryCUSequence();
        // The primary WWNN comes from the device answer in both cases.
        long primaryWWNN = webAresQueryParser.getPrimaryCUWWNN();

        int primaryLSSNumber = webAresQueryParser.getPrimaryLssNumber();
        int primarySSIDNumber = webAresQueryParser.getPrimarySSID();
        int primaryVolNumber = webAresQueryParser.getPrimaryVolumeNumber();
        
        // Both ESS IDs take the requested volume's manufacture plant; type, sequence and WWNN come
        // from the answer or, for the secondary WWNN, possibly from the requested system.
        NIESSID oPrimaryEssID = new NIESSID(primaryType, manufacturePlant, primarySequence, primaryWWNN);
        NILSSID poLSSID = new NILSSID(oPrimaryEssID, primaryLSSNumber, primarySSIDNumber);
        NIVolumeID opPodVolume = new NIVolumeID(poLSSID, primaryVolNumber);

        // get the secondary id
        String secondarySequence = webAresQueryParser.getSecondaryCUSequence();
        int secondarySSIDNumber = webAresQueryParser.getSecondarySSID();
        int secondaryLSSNumber = webAresQueryParser.getSecondaryLssNumber();
        int secondaryVolNumber = webAresQueryParser.getSecondaryVolumeNumber();
        
        NIESSID secondaryEssID  = new NIESSID(secondaryType, manufacturePlant, secondarySequence, secondaryWWNN);
        NILSSID secondaryLSSID = new NILSSID(secondaryEssID, secondaryLSSNumber, secondarySSIDNumber);
        NIVolumeID secVolume = new NIVolumeID(secondaryLSSID, secondaryVolNumber);

        // The pair always runs primary to secondary, whichever side answered.
        NIResourceIDPair pair = new NIResourceIDPair(opPodVolume, secVolume);
        // set attributes
        NIPPRCAttributeImpl info = getAttributes(webAresQueryParser);

        NIRelationshipImpl rel = new NIRelationshipImpl(pair, info);

        relationships.add(rel);
    
    }


    /**
     * Decodes the state byte, three flag bytes, times and out-of-sync count of one answer into a
     * PPRC attribute object, and logs the decoded values.
     */
    NIPPRCAttributeImpl getAttributes(NI50QueryParser argQueryParser) 
    
    {
        
        byte state = argQueryParser.getVolumeRemoteCopyState();

        byte flags1 = argQueryParser.getFlagByte1();
        byte flags2 = argQueryParser.getFlagByte2();
        byte flags3 = argQueryParser.getFlagByte3();

        // Flag byte 1: 0x01 clear means configured read/write, 0x02 consistency group, 0x04 VDP,
        // 0x08 critical write mode, 0x10 retransmission request, and 0x80 set means secondary
        // addressed.
        boolean vDPSet = ((flags1 & 0x04) == 0x04);
        boolean secondaryRequestRetransmission = ((flags1 & 0x10) == 0x10);
        boolean criticalWriteMode = ((flags1 & 0x08) == 0x08);
        boolean consistencyGroup = ((flags1 & 0x02) == 0x02);
        
        boolean primaryAddress = ((flags1 & 0x80) != 0x80);

        boolean configuredRW =((flags1 & 0x01) != 0x01);
        boolean extendedDistance = ((flags2 & 0x08) == 0x08);
        // Synchronous only when flag byte 2 is entirely zero, so any set bit there, e.g. extended
        // distance 0x08, marks the pair as not synchronous.
        boolean synchronous = (flags2 == 0);
        boolean fullDuplex = (state == 2);
        boolean copyPending = (state == 1);
        // Any state other than 1 (copy pending) or 2 (full duplex) counts as suspended, and that
        // state is reported as the suspend reason; for state 2 the reason stays 0.
        boolean suspended = !(fullDuplex || copyPending);
        boolean secondaryReadEnabled = ((flags2 & 0x04) == 0x04);
        // This and flashCopyEnabled test the same bit 0x40 of flag byte 2, so they are always
        // equal.
        boolean hcdEligibleForAutoUnsuspend = ((flags2 & 0x40) == 0x40);
        boolean flashCopyEnabled = ((flags2 & 0x40) == 0x40);

        boolean orderedVirtualVarAsync = ((flags2 & 0x10) == 0x10);
        // Requires both 0x10 and 0x08, so a pair with ordered LSS async also reports ordered
        // volume async and extended distance.
        boolean orderedLogicalVolAsync = ((flags2 & 0x18) == 0x18);

        boolean consistentAsynPPRC = ((flags2 & 0x20) == 0x20);
        boolean trustedPrimedForResync = ((flags2 & 0x80) == 0x80);

        // First pass state is 1 only when 0x20 and 0x08 are both set, e.g. flags2 0x28 or 0x2C;
        // 0x20 alone gives 0.
        int firstPassState = ((flags2 & 0x28) == 0x28) ? 1 : 0;

        // check this flag
        boolean eligibleForAutoUnsuspend = ((flags3 & 0x80) == 0x80);

        byte suspendReason = 0;
        if (suspended) {
            suspendReason = state;
        }

        // the return values are in seconds
        Date suspendTime = new Date(1000L * argQueryParser.getSuspensionTime());

        // the return value is is unix time
        Date creationTime = new Date(1000L * argQueryParser.getCreateTime());

        // get the out of sync tracks
        long outOfSyncTracks = argQueryParser.getOutOfSyncTracks();
        logger.debug_general("Out of Sync Tracks: " + outOfSyncTracks);

        // Negative track counts are clamped to 0 before narrowing to int for the attribute object.
        int outOfSyncCount = (int) Math.max(0L, outOfSyncTracks);

        // SSIDs are masked to 16 bits, so a negative value prints as four hex digits, e.g. -1 as
        // ffff.
        String msg = "CS >>> PPRC Pair: Source SSID.LSS.VOL = " +
                Integer.toHexString(0xFFFF & argQueryParser.getPrimarySSID()) + "." +
                Integer.toHexString(argQueryParser.getPrimaryLssNumber())  + "." +
                Integer.toHexString(argQueryParser.getPrimaryVolumeNumber()) +
                "  ->  Secondary LSS.VOL = " +
                Integer.toHexString(0xFFFF & argQueryParser.getSecondarySSID()) + "." +
                Integer.toHexString(argQueryParser.getSecondaryLssNumber())  + "." +
                Integer.toHexString(argQueryParser.getSecondaryVolumeNumber());
        msg = msg + "\n\t\t>>> Is Primary Device Addressed: " + primaryAddress +
                    "; Is Extended Distance: " + extendedDistance + "; Is Synchronous: " + synchronous +
                    "; Is Full Duplex: " + fullDuplex;
        msg = msg + "\n\t\t>>> Is Copy Pending: " + copyPending + "; Is Suspended: " + suspended +
                "; PPRC Consistency Group: " + consistencyGroup;
        msg = msg + "\n\t\t>> Ordered Vol Async: " + orderedVirtualVarAsync +
                "; Ordered LSS Async: " + orderedLogicalVolAsync +
                "; Consistent Asyn PPRC: " + consistentAsynPPRC;
        msg = msg + "\n\t\t>> Is Secondary Read Enabled: " + secondaryReadEnabled +
                "; SecondaryRequestRetransmission: " + secondaryRequestRetransmission;
        msg = msg + "\n\t\t>> Suspend Reason: " + suspendReason + "; CriticalWriteMode: " + criticalWriteMode +
                "; Suspend Time: " + suspendTime + "; VDP Set: " + vDPSet;
        msg = msg + "\n\t\t>>> Eligable for Auto Unsuspend: " + eligibleForAutoUnsuspend +
                "; Trusted Primed for Resync: " + trustedPrimedForResync +
                "; First Pass State: "+ firstPassState + "; Out of Sync Tracks: " + outOfSyncCount;
        
        logger.debug_general(msg);
        
        // The state object gets the raw state byte and the addressed side.
        NIPPRCStateImpl oct = new NIPPRCStateImpl(state, primaryAddress);
        
        // The argument order must match the constructor exactly; most arguments are booleans, so a
        // swap would still compile.
        return new NIPPRCAttributeImpl(oct, primaryAddress,
                hcdEligibleForAutoUnsuspend, secondaryRequestRetransmission, criticalWriteMode,
                vDPSet, consistencyGroup, configuredRW, trustedPrimedForResync, flashCopyEnabled,
                synchronous, extendedDistance, orderedVirtualVarAsync, orderedLogicalVolAsync,
                consistentAsynPPRC, firstPassState, secondaryReadEnabled, eligibleForAutoUnsuspend,
                false, creationTime, suspendTime, outOfSyncCount);
    }

    /**
     * Returns null until resultsComplete has returned true, since both result objects are created
     * only there; out-of-sync queries get the count result, others the relationship result.
     */
    public Object getResults()
    {
        if (this.queryType == OUT_OF_SYNC_QUERY) {
            return this.outOfSyncResults;
        }
        else {
            return this.results;
        }
    }

    /**
     * Builds the result once every expected block has been counted, passing the latched success
     * flag and error code so one failed block marks the whole result failed; each later call
     * builds a fresh object.
     */
    public boolean resultsComplete()
    {
        if (numOfResults < numOfExpectedResults) {
            return false;
        }
        
        logger.debug_general("CS >>> Completed Processing PPRC Query Type: " + queryType);
        
        if (queryType == OUT_OF_SYNC_QUERY) {
            this.outOfSyncResults = new NIQueryOutOfSyncResultImpl(outOfSyncArray, isSuccessful, errorCode);
        }
        else {
            this.results = new NICopyServicesQueryResultImpl(relationships, isSuccessful, errorCode);
        }
        
        return true;
    }
    
   /////////////////////// private members //////////////////////

    private Vector                   relationships;
    private NIResourceIDPair[]       volumePairs;
    /**
     * Role last recorded per requested volume in a range query: 0 for none yet, 1 for primary
     * addressed, 2 for secondary addressed.
     */
    private int[]                    relationType; 
    /**
     * Track count per pair, written in place by buildPairRelationship at each block's index.
     */
    private long[]                   outOfSyncArray;
    private NICopyServicesQueryResultImpl        results = null;
    private NIQueryOutOfSyncResultImpl           outOfSyncResults = null;
    private int numOfExpectedResults, numOfResults = 0;
    /**
     * Holds the error of the first failing block only, since later blocks are no longer checked.
     */
    private long errorCode = 0;
    private boolean resultsComplete = false;
    private boolean isSuccessful = true;
    
    private static final Logger logger = NILoggerFactory.getLogger(NIPPRCRelationshipQueryResultsBuilder.class);

    private int queryType;
    
    /**
     * Query type codes; buildPairRelationship tests the literal 3 for OUT_OF_SYNC_QUERY, so these
     * values must stay in step.
     */
    private static final int PAIR_QUERY = 1;
    private static final int RANGE_QUERY = 2;
    private static final int OUT_OF_SYNC_QUERY = 3;

    /**
     * Role codes stored in relationType; neither may be 0, the array's default value.
     */
    private static int PRIMARY_DEVICE_ADDRESSED = 1;
    private static int SECONDARY_DEVICE_ADDRESSED = 2;
    
    /**
     * Requested volumes for a range query, indexed like relationType.
     */
    private NIVolumeID[] rangeVolumes;
}
