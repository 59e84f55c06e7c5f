package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.NICopyResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.NIQueryRelationshipResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NITargetIndicatorSetResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIFlashCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAcceleratedDestage;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAllowPPRCPrimary;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishDoNotPermitIfTargetOnline;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFastReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFreezeConsistency;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishIncrement;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitSourceWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRevertible;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishSpecifySourceOnly;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawCommit;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawInitiateBackground;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawResetTargetWriteInhibit;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawRevert;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawSpecifySourceOnly;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawTargetIssue;
import com.ibm.storage.ess.ni.results.NICopyServicesQueryResultImpl;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Arrays;
import java.util.Vector;

/**
 * This class provides the flashcopy functionality in S/w Fabric Environment
 *
 */
public class NIFlashCopyServiceAgent implements NIFlashCopyService {

    /**
     * 120 * 1000 = 120,000 ms, two minutes. This covers the batched establish, withdraw and reset
     * and the single asynchronous queries.
     */
    private static final long DEFAULT_TIMEOUT = 120 * 1000L;       // in milliseconds
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, thirty minutes. This is used wherever one synchronous request
     * goes out per volume.
     */
    private static final long DEFAULT_TIMEOUT_RANGE_QUERY = 30L * 60 * 1000; // in milliseconds

    // offset byte for VK command
    private static final int OFFSET_NORMAL = 0x00;

    // constant byte for VK command
    private static final int CCW = 0xF7;

    // EstablishFlashCopy opcode
    private static final byte OPCODE_ESTABLISH = (byte) 0x48;

    // WithdrawFlashCopy opcode
    private static final byte OPCODE_WITHDRAW = (byte) 0x49;

    private static final byte OPCODE_RESETCONSISTENCYGROUPLONGBUSY = (byte) 0x67;

    private static final byte BITFLAG_ESTABLISH_B1_MESSAGE_REQUIRED = (byte) 0x80;
    private static final byte BITFLAG_ESTABLISH_B1_FLASHCOPY_INBAND = (byte) 0x40;
    private static final byte BITFLAG_ESTABLISH_B1_FC_FREEZE = (byte) 0x20;

    // Establish CCW: byte 2
    // Accelerate Flash Copy
    private static final byte BITFLAG_ESTABLISH_B2_ACCELERATED_DESTAGE = (byte) 0x40;

    // Revertible flags for byte 2
    private static final byte BITFLAG_ESTABLISH_B2_REVERTIBLE_FLAGS = (byte) 0x29;


    // FB Volume
    private static final byte BITFLAG_ESTABLISH_B2_FB_VOLUME = (byte) 0x10;

    // NO_BACKGROUND_COPY flag
    private static final byte BITFLAG_ESTABLISH_B2_NO_BACKGROUND_COPY = (byte) 0x08;

    // Online Flag
    private static final byte BITFLAG_ESTABLISH_B2_ONLINE = (byte) 0x04;

    // Start change recording flag
    private static final byte BITFLAG_ESTABLISH_B2_START_CHANGE_RECORDING = (byte) 0x01;

    // ENHANCED_FLASH_COPY_FLAG
    private static final byte BITFLAG_ESTABLISH_B2_ENHANCED_FLASH_COPY = (byte) 0x20;

    // FLASHCOPY_REVERTIBLE_FLAGS
    private static final byte BITFLAG_ESTABLISH_B3_REVERTIBLE_FLAGS = (byte) 0xC0;

    // INHIBIT_WRITES
    private static final byte BITFLAG_ESTABLISH_B3_INHIBIT_WRITES = (byte) 0x80;

    // Persistent Flash Copy flag
    private static final byte BITFLAG_ESTABLISH_B3_PERSISTENT_FC = (byte) 0x40;

    // Allow FLC target to be a primary
    private static final byte BITFLAG_ESTABLISH_B3_ALLOW_FLC_TARGET_TO_BE_A_PRIMARY = (byte) 0x20;

    // Extended format flag
    private static final byte BITFLAG_ESTABLISH_B3_EXTENDED_FORMAT = (byte) 0x10;

    // Allow Restore with Changes to preserved bit
    private static final byte BITFLAG_ESTABLISH_B3_RESTORE_WITH_CHANGES = (byte) 0x08;

    // Full Volume Copy on this command
    private static final byte BITFLAG_ESTABLISH_B3_FULL_VOLUME_COPY = (byte) 0x01;

    // FLASHCOPY flags..revertible.
    private static final byte BITFLAG_ESTABLISH_B24_REVERTIBLE = (byte) 0x30;

    // Inhibit writes on source
    private static final byte BITFLAG_ESTABLISH_B24_INHIBIT_WRITES_SOURCE = (byte) 0x10;

    // Source only flag
    private static final byte BITFLAG_ESTABLISH_B24_SOURCE_ONLY = (byte) 0x08;

    // Fast Reverse restore
    private static final byte BITFLAG_ESTABLISH_B24_FAST_REVERSE_RESTORE = (byte) 0x04;

    // Withdraw CCW bitflags...
    private static final byte BITFLAG_WITHDRAW_B1_FLASHCOPY_INBAND = (byte) 0x40;
    private static final byte BITFLAG_WITHDRAW_B1_ENHANCED_FLASH_COPY = (byte) 0x20;

    // This flag has to be set to withdraw all the extents of an existing extent zone
    private static final byte BITFLAG_WITHDRAW_B2_WD_ALL_EXTENTS = (byte) 0x40;

    // Specify target only flag
    private static final byte BITFLAG_WITHDRAW_B2_SPECIFY_TARGET_ONLY = (byte) 0x20;

    // FB Volume
    private static final byte BITFLAG_WITHDRAW_B2_FB_VOLUME = (byte) 0x10;

    // If this flag is set, then only start a background copy
    private static final byte BITFLAG_WITHDRAW_B2_START_BACKGROUND_COPY = (byte) 0x04;

    // Reset Target write inhibit flag
    private static final byte BITFLAG_WITHDRAW_B3_RESET_TARGET_WRITE_INHIBIT = (byte) 0x80;

    // Extended format flag
    private static final byte BITFLAG_WITHDRAW_B3_EXTENDED_FORMAT = (byte) 0x10;

    // Revert the flash copy pair
    private static final byte BITFLAG_WITHDRAW_B24_REVERT = (byte) 0x20;

    // Commit the flash copy pair
    private static final byte BITFLAG_WITHDRAW_B24_COMMIT = (byte) 0x10;

    // Source only flag
    private static final byte BITFLAG_WITHDRAW_B24_SOURCE_ONLY = (byte) 0x08;

    // Reset flash copy consistency group flag
    private static final byte RESET_FLASHCOPY_CONSISTENCY_GROUP = (byte) 0x40;

    // Length of CCW passed in send message.
    private static final byte ESTABLISH_CCW_SIZE = 0x44;
    /**
     * Withdraw and establish CCWs share the length 0x44 (68); the reset CCW is 0x20 (32).
     */
    private static final byte WITHDRAW_CCW_SIZE = 0x44;
    private static final byte RESETCHGLB_CCW_SIZE = 0x20;

    /**
     * These are the lengths of the plain and in-band PRSD buffers, 12 and 24 bytes, and they match
     * the literals used to size those buffers.
     */
    private static final byte SUB_ORDER_FC_RELATIONSHIP_TABLE_CCW_LEN = 0x0C;

    private static final byte SUB_ORDER_FC_RELATIONSHIP_TABLE_INBAND_CCW_LEN = 0x18;
    private static final byte SUB_ORDER_FC_RELATIONSHIP_TABLE_FOR_DEVICE = 0X46;
    private static final byte ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA = 0x18;

    private static final byte QUERY_RELATIONSHIP_RESPONCE_MIN_LEN = 0x38;
    // Byte 1 flag marking a request for the remote FlashCopy case.
    private static final byte QUERY_RELATIONSHIP_OVER_PPRC = 0x40;

    /**
     * Both limits are 256. The range walk wraps to the next LSS when the device number reaches
     * 256.
     */
    private static final int MAX_NUM_OF_LSS_PER_ESS = 256;
    private static final int MAX_NUM_OF_DEVICES_PER_LSS = 256;

    /**
     * The operation kind is handed to NICopyResultsBuilder along with the pairs or LSSs.
     */
    private final int ESTABLISH_FLASH_COPY_PAIR = 1;
    private final int WITHDRAW_FLASH_COPY_PAIR = 2;
    private final int RESET_CONSISTENCY_FLASH_COPY = 3;

    /**
     * Query kinds are handed to NIQueryRelationshipResultsBuilder. The volume-range kind is also
     * logged when a range query completes empty.
     */
    private static final int QUERY_TYPE_OUT_OF_SYNC = 1000;
    private static final int QUERY_TYPE_VOLUME_PAIR = 1001;
    private static final int QUERY_TYPE_VOLUME_ID = 1002;
    private static final int QUERY_TYPE_VOLUME_RANGE = 1003;
    private static final int QUERY_TYPE_TARGET_BIT_SET = 1004;

    private static final boolean BUFFER_SIZE = true;


    // Logger
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyServiceAgent.class);

    // Instance variable
    private NICpssddInterface ci = NICpssddInterface.getInstance();
    /**
     * Requests are registered in ort and sent through ci; both are shared instances obtained from
     * getInstance.
     */
    private NIOutstandingRequestTable ort = NIOutstandingRequestTable.getInstance();

    public NICopyResult[] establish(NIResourceIDPair[] copyPairs, NIFlashCopyEstablish[] estOptions)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Delegates with a tag value of 0.
        return establish(copyPairs, estOptions, 0);
    }

    /**
     * Establishes Flash Copy on the each source volume and target volume in the list.
     *
     * @param    copyPairs List of pairs (each implementation may have a unique type of NIResourceIDPair)
     * @param   estOptions     List of options for establishing the copy pair
     * @param   tagValue       User specified tag value
     *
     * @return results(IOUs) All functions must return IOU. IOU can hold the return value and the exception that will
     * be thrown.
     */
    public NICopyResult[] establish(NIResourceIDPair[] copyPairs, NIFlashCopyEstablish[] estOptions, int tagValue)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        byte[] userID = new byte[16];

        NICopyResult[] iouResults = null;
        NIVolumeID source = null;
        NIVolumeID target = null;

        // Escrow and iou creation
        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
        byte[] requestData;
        boolean revertible = false;


        int numCopyPairs = copyPairs.length;
        int volPairCounter = 0;
        int numVolPairsProcessed = 0;

        Integer NIrequestID = ort.getNIRequestID().generateRequestID();
        NICopyResultsBuilder responseBuilder = new NICopyResultsBuilder(copyPairs, ESTABLISH_FLASH_COPY_PAIR);

        // The request is registered with the outstanding request table before the first batch is
        // sent. DEFAULT_TIMEOUT allows two minutes.
        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT);
        iouResults = new NICopyResult[1];
        iouResults[0] = (NICopyResult) escrow.issueIou();

        // now build the request
        while (numVolPairsProcessed < numCopyPairs) {
            // Each batch gets a new PABS, but every batch carries the same request ID that was
            // registered above.
            NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue());

            // Pairs are packed at most 32 to a PABS, and each PABS is sent as its own request.
            // Example: 70 pairs go out as batches of 32, 32 and 6.
            int numVolPairsToProcess =
                (volPairCounter + 32) > numCopyPairs ? (copyPairs.length - volPairCounter) : 32;

            // Inside a batch, the second argument to addPabiArray counts down from the batch size
            // to 1, so the last entry of each batch carries 1. The first four bytes of userID hold
            // volPairCounter, which indexes the whole copyPairs array, not the batch. For example,
            // the first pair of the second batch carries 32.
            for (int counter = 0; counter < numVolPairsToProcess; counter++) {
                source = (NIVolumeID) copyPairs[volPairCounter].getSource();
                target = (NIVolumeID) copyPairs[volPairCounter].getTarget();

                int ssid = -1;
                int device = -1;

                // to check if it is a revertible pair
                for (int i = 0; i < estOptions.length; i++) {
                    // Either reverse restore option marks the pairs revertible. The flag is never
                    // cleared, and because estOptions is the same for every pair, it applies to
                    // all pairs once set.
                    if (estOptions[i] instanceof NIFlashCopyEstablishReverseRestore) {
                        revertible = true;
                    } else if (estOptions[i] instanceof NIFlashCopyEstablishFastReverseRestore) {
                        revertible = true;
                    }
                }

                // in order to place the ssid & device, check if it is a revertible relationship.
                // The target is taken if it is revertible
                if (revertible) {
                    // For reverse restore, the entry is routed by the target's LSS and device.
                    // This matches createCCWforEstablish, which puts the target in bytes 4 and 5
                    // in that case.
                    ssid = target.getLSS().getLSSNumber();
                    device = target.getVolNumber();
                } else {
                    ssid = source.getLSS().getLSSNumber();
                    device = source.getVolNumber();
                }

                // Create CCW
                byte[] ccw = createCCWforEstablish(copyPairs[volPairCounter], estOptions, tagValue);

                // userID
                NIByteArrayServices.storeNumberIntoCCW(userID, 0x00, 4, volPairCounter);

                // Add request to PABS
                pabs.addPabiArray(ccw, (numVolPairsToProcess - counter), ccw.length, ssid, device, userID);
                volPairCounter++;
                numVolPairsProcessed++;
            }

            // Send request
            requestData = pabs.toByteArray();
            ci.sendRequest(requestData);
            pabs.closeOS();
        }

        return iouResults;
    }

    /** Creates the CCW based on FlashCopy options.
     *
     * @param   copyPair     source and target volume
     * @param   estOptions   An array of NIFlashCopyEstablish containing the establish option/s.
     * @param   tagValue tag value
     *
     * @return byte array
     */
    private static byte[] createCCWforEstablish(NIResourceIDPair copyPair,
        NIFlashCopyEstablish[] estOptions, int tagValue) throws NIUnsupportedException, NIServerException {

        // The establish CCW is 0x44 (68) bytes, and any field not set below stays zero.
        byte[] ccw = new byte[ESTABLISH_CCW_SIZE];
        // Opcode of Establish CCW
        ccw[0] = OPCODE_ESTABLISH;

        // default byte 2 flags: 0x02 and enhanced FlashCopy
        ccw[2] |= 0x02;
        // Byte 2 always starts as 0x02 | 0x20 = 0x22 before the options are ORed in.
        ccw[2] |= BITFLAG_ESTABLISH_B2_ENHANCED_FLASH_COPY;

        // Every establish requests full volume copy and the extended format, so byte 3 starts as
        // 0x01 | 0x10 = 0x11.
        ccw[3] |= BITFLAG_ESTABLISH_B3_FULL_VOLUME_COPY;
        ccw[3] |= BITFLAG_ESTABLISH_B3_EXTENDED_FORMAT;

        // Create CCW
        for (int i = 0; i < estOptions.length; i++) {
            // Options only OR bits in, so their order does not matter and a repeated option
            // changes nothing. An unknown option stops the CCW with NIUnsupportedException.
            applyOptionToCCW(ccw, estOptions[i]);
        }

        // The tag fills the four bytes at offsets 0x21 to 0x24.
        NIByteArrayServices.storeNumberIntoCCW(ccw, 0x21, 4, tagValue);
        // source volume and target volume.

        NIVolumeID source = (NIVolumeID) copyPair.getSource();
        NIVolumeID target = (NIVolumeID) copyPair.getTarget();

        // For reverse and fast reverse restore the roles are swapped: the target's LSS and volume
        // go in bytes 4 and 5, and the source's go in bytes 6 and 7. The byte casts keep only the
        // low eight bits of each number.
        if (hasOption(NIFlashCopyEstablishReverseRestore.Option, estOptions)
            || hasOption(NIFlashCopyEstablishFastReverseRestore.Option, estOptions)) {
            ccw[6] = (byte) source.getLSS().getLSSNumber();
            ccw[7] = (byte) source.getVolNumber();
            ccw[4] = (byte) target.getLSS().getLSSNumber();
            ccw[5] = (byte) target.getVolNumber();
        } else {
            ccw[4] = (byte) source.getLSS().getLSSNumber();
            ccw[5] = (byte) source.getVolNumber();
            ccw[6] = (byte) target.getLSS().getLSSNumber();
            ccw[7] = (byte) target.getVolNumber();
        }

        return ccw;
    }


    public NICopyResult[] establishOverPPRCLink(NILSSID targetLSS, NIResourceIDPair[] volumes,
        NIFlashCopyEstablish[] establishOptions)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        return establishOverPPRCLink(targetLSS, volumes, establishOptions, 0);
    }


    /**
     * Establish FlashCopy over a PPRC Link.
     *
     * @param targetLSS target for which establish is being called
     * @param volumes   list of volumes to do establish on
     * @param options   establish options
     * @param tagValue  available the the host to keep track of the requests per tag value
     *
     * @return an IOU holding the individual results
     *
     * @throws NIUnsupportedException if an establish option is not supported
     */

    public NICopyResult[] establishOverPPRCLink(NILSSID targetLSS, NIResourceIDPair[] volumes,
        NIFlashCopyEstablish[] options, int tagValue)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        byte[] userID = new byte[16];
        int requestsPerPABS = 32;

        NICopyResult[] result = null;

        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
        Integer NIrequestID = ort.getNIRequestID().generateRequestID();

        NICopyResultsBuilder responseBuilder = new NICopyResultsBuilder(volumes, ESTABLISH_FLASH_COPY_PAIR);
        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT);
        byte[] requestData;

        int numCopyPairs = volumes.length;
        int volPairCounter = 0;
        int numVolPairsProcessed = 0;

        // now build the request
        while (numVolPairsProcessed < numCopyPairs) {
            NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue());

            int numVolPairsToProcess = (volPairCounter + requestsPerPABS) > numCopyPairs ?
                (volumes.length - volPairCounter) : requestsPerPABS;
            for (int counter = 0; counter < numVolPairsToProcess; counter++) {
                // Over the link, every entry is routed to targetLSS with device 0, whatever the
                // pair's own volumes are. The pair's source is identified inside the CCW instead.
                int ssid = -1;
                int device = -1;
                // The device and ssid are placed so that they determine the Data Server. If the given target is on the remote,
                // PPRC should satisfactorily perform this operation !!
                ssid = targetLSS.getLSSNumber();
                device = 0;
                // Create CCW,
                byte[] ccw = createCCWforEstablishOverPPRCLink(volumes[volPairCounter], options, targetLSS, tagValue);
                // userID
                NIByteArrayServices.storeNumberIntoCCW(userID, 0x00, 4, volPairCounter);
                // Add request to PABS
                pabs.addPabiArray(ccw, (numVolPairsToProcess - counter), ccw.length, ssid, device, userID);
                volPairCounter++;
                numVolPairsProcessed++;

            }
            // Send request
            requestData = pabs.toByteArray();
            ci.sendRequest(requestData);

            pabs.closeOS();
        }
        result = new NICopyResult[1];
        result[0] = (NICopyResult) escrow.issueIou();
        return result;
    }


    /**
     * Creates the CCW for Establish Over PPRC Link.
     *
     * @param   pair        pair to establish
     * @param   options     establish option
     * @param   targetLSS   LSS for which this is being sent
     * @param   tagValue    available for the host to use
     *
     * @return byte array with the created establish ccw
     */
    private static byte[] createCCWforEstablishOverPPRCLink(NIResourceIDPair pair, NIFlashCopyEstablish[] options,
        NILSSID targetLSS, int tagValue) throws NIUnsupportedException, NIServerException {

        // Builds the normal establish CCW with tag 0 and then adds the link fields. The caller's
        // tag goes at 0x24 instead of 0x21.
        byte[] ccw = createCCWforEstablish(pair, options, 0);
        // Byte 1 gets 0x40, the same value as BITFLAG_ESTABLISH_B1_FLASHCOPY_INBAND. The source
        // LSS's SSID goes in two bytes at 0x08, and the source ESS sequence number starts at 0x0a.
        NIByteArray wrapArray = new NIByteArray(ccw);

        // Turn on Flash copy over remote bit
        ccw[1] |= QUERY_RELATIONSHIP_OVER_PPRC;
        // Place the SSID of the source LSS
        wrapArray.storeNumber(0x08, 2, ((NIVolumeID) pair.getSource()).getLSS().getSSID());
        // Place the original-tag value
        wrapArray.storeNumber(0x24, 4, tagValue);
        // Place the sequence number.
        wrapArray.storeSequenceNumber(0x0a, pair.getSource().getESS().getSequence());

        return ccw;
    }


    /**
     * Withdraw Flash Copy on each source volume and target volume in the list.
     * <p/>
     *
     * @param   copyPairs  List of pairs (each implementation may have a unique type of NIResourceIDPair)
     * @param   withOptions list of options for withdrawing the copy pair
     *
     * @return result result list
     */
    public NICopyResult[] withdraw(NIResourceIDPair[] copyPairs, NIFlashCopyWithdraw[] withOptions)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        return withdraw(copyPairs, withOptions, 0);
    }

    /**
     * Withdraw Flash Copy on each source volume.
     * <p/>
     *
     * @param   copyPairs  List of pairs (each implementation may have a unique type of NIResourceIDPair)
     * @param   withOptions list of options for withdrawing the copy pair
     * @param   tagValue tag value
     * @return result result list
     */
    public NICopyResult[] withdraw(NIResourceIDPair[] copyPairs, NIFlashCopyWithdraw[] withOptions, int tagValue)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        byte[] userID = new byte[16];
        NIVolumeID source = null;
        NIVolumeID target = null;
        NICopyResult[] rc = null;
        int revertible = 0;

        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
        Integer NIrequestID = ort.getNIRequestID().generateRequestID();
        int numCopyPairs = copyPairs.length;
        NICopyResultsBuilder responseBuilder = new NICopyResultsBuilder(copyPairs, WITHDRAW_FLASH_COPY_PAIR);

        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT);
        byte[] requestData;

        int volPairCounter = 0;
        int numVolPairsProcessed = 0;

        System.out.println("number of request in withdraw " + numCopyPairs);

        // now build the request
        while (numVolPairsProcessed < numCopyPairs) {
            NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue());

            int numVolPairsToProcess =
                (volPairCounter + 32) > copyPairs.length ? (copyPairs.length - volPairCounter) : 32;

            for (int counter = 0; counter < numVolPairsToProcess; counter++) {
                source = (NIVolumeID) copyPairs[volPairCounter].getSource();
                target = (NIVolumeID) copyPairs[volPairCounter].getTarget();

                int ssid = -1;
                int device = -1;

                // Withdraw is always routed by the source volume; unlike establish, no option
                // swaps it.
                ssid = source.getLSS().getLSSNumber();
                device = source.getVolNumber();

                // Create CCW
                byte[] ccw = createCCWforWithdraw(copyPairs[volPairCounter], withOptions);

                // userID
                NIByteArrayServices.storeNumberIntoCCW(userID, 0x00, 4, volPairCounter);

                // Add request to PABS
                pabs.addPabiArray(ccw, (numVolPairsToProcess - counter), ccw.length, ssid, device, userID);
                volPairCounter++;
                numVolPairsProcessed++;

            }

            // Send request
            requestData = pabs.toByteArray();
            ci.sendRequest(requestData);
            pabs.closeOS();
        }

        // now build the rc array
        rc = new NICopyResult[1];
        rc[0] = (NICopyResult) escrow.issueIou();

        return rc;

    }


    /** Creates the CCW based on FlashCopy options.
     *
     * @param   pair    LSS and Dev of source and target volume
     * @param   withdrawOptions     An array of NIFlashCopyWithdraw containing the withdraw option/s.
     *
     * @return byte array
     */
    private static byte[] createCCWforWithdraw(NIResourceIDPair pair, NIFlashCopyWithdraw[] withdrawOptions)
        throws NIUnsupportedException {

        // The withdraw CCW has the same 0x44 (68) byte length as establish.
        byte[] ccw = new byte[WITHDRAW_CCW_SIZE];

        // Opcode of Withdraw CCW
        ccw[0] = OPCODE_WITHDRAW;

        // Enhanced FlashCopy flag
        ccw[1] |= (byte) 0x20;

        // Every withdraw uses the extended format. The 0x20 in byte 1 is the value of
        // BITFLAG_WITHDRAW_B1_ENHANCED_FLASH_COPY.
        ccw[3] |= BITFLAG_WITHDRAW_B3_EXTENDED_FORMAT;


        // if none of background copy, source only or target issue is selected,
        // all extents are withdrawn by default

        if (!hasOption(NIFlashCopyWithdrawInitiateBackground.Option, withdrawOptions)
            && !hasOption(NIFlashCopyWithdrawSpecifySourceOnly.Option, withdrawOptions)
            && !hasOption(NIFlashCopyWithdrawTargetIssue.Option, withdrawOptions)) {
            // Withdraw-all-extents is set only when none of initiate background, source only or
            // target issue is given. Any of those leaves bit 0x40 of byte 2 clear.
            ccw[2] |= BITFLAG_WITHDRAW_B2_WD_ALL_EXTENTS;
        }

        // Apply options
        for (int i = 0; i < (withdrawOptions.length); i++) {
            NIFlashCopyWithdraw option = withdrawOptions[i];

            // Each option is matched by equals against the known Option instances. Any other
            // option throws NIUnsupportedException, and a null entry fails on option.equals.
            if (option.equals(NIFlashCopyWithdrawCommit.Option)) {

                ccw[24] |= BITFLAG_WITHDRAW_B24_COMMIT;

            } else if (option.equals(NIFlashCopyWithdrawInitiateBackground.Option)) {

                ccw[2] |= BITFLAG_WITHDRAW_B2_START_BACKGROUND_COPY;

            } else if (option.equals(NIFlashCopyWithdrawRevert.Option)) {

                ccw[24] |= BITFLAG_WITHDRAW_B24_REVERT;

            } else if (option.equals(NIFlashCopyWithdrawSpecifySourceOnly.Option)) {

                ccw[24] |= BITFLAG_WITHDRAW_B24_SOURCE_ONLY;

            } else if (option.equals(NIFlashCopyWithdrawTargetIssue.Option)) {

                ccw[2] |= BITFLAG_WITHDRAW_B2_SPECIFY_TARGET_ONLY;

            } else if (option.equals(NIFlashCopyWithdrawResetTargetWriteInhibit.Option)) {

                ccw[3] |= BITFLAG_WITHDRAW_B3_RESET_TARGET_WRITE_INHIBIT;

            } else {
                throw new NIUnsupportedException("Option " + option + " is not supported.");
            }
        }

        // source volume and target volume.
        NIVolumeID source = (NIVolumeID) pair.getSource();
        NIVolumeID target = (NIVolumeID) pair.getTarget();
        // Withdraw always puts the source in bytes 4 and 5 and the target in bytes 6 and 7.
        ccw[4] = (byte) source.getLSS().getLSSNumber();
        ccw[5] = (byte) source.getVolNumber();
        ccw[6] = (byte) target.getLSS().getLSSNumber();
        ccw[7] = (byte) target.getVolNumber();

        return ccw;
    }


    /**
     * Withdraw Flash Copy over a PPRC link
     *
     * @param targetLSS target for which withdraw is being called
     * @param volumes   list of source volumes to do withdraw on
     * @param options   withdraw options
     *
     * @return an IOU holding the individual results
     *
     * @throws NIUnsupportedException if a withdraw option is not supported
     */
    public NICopyResult[] withdrawOverPPRCLink(NILSSID targetLSS, NIResourceIDPair[] volumes,
        NIFlashCopyWithdraw[] options)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        return withdrawOverPPRCLink(targetLSS, volumes, options, 0);
    }

    public NICopyResult[] withdrawOverPPRCLink(NILSSID targetLSS, NIResourceIDPair[] volumes,
        NIFlashCopyWithdraw[] options, int tagValue)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        byte[] userID = new byte[16];
        int requestsPerPABS = 32;
        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
        Integer NIrequestID = ort.getNIRequestID().generateRequestID();
        int numCopyPairs = volumes.length;
        NICopyResultsBuilder responseBuilder = new NICopyResultsBuilder(volumes, WITHDRAW_FLASH_COPY_PAIR);
        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT);
        byte[] requestData;
        int volPairCounter = 0;
        int numVolPairsProcessed = 0;

        // now build the request
        while (numVolPairsProcessed < numCopyPairs) {
            NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue());

            int numVolPairsToProcess = (volPairCounter + requestsPerPABS) > volumes.length ?
                (volumes.length - volPairCounter) : requestsPerPABS;
            for (int counter = 0; counter < numVolPairsToProcess; counter++) {

                // As with establish over the link, every entry is routed to targetLSS with device
                // 0.
                int ssid = -1;
                int device = -1;
                // The device and ssid are placed so that they determine the Data Server. If the given target is on the remote,
                // PPRC should satisfactorily perform this operation !!
                ssid = targetLSS.getLSSNumber();
                device = 0;
                // Create CCW
                byte[] ccw = createCCWforWithdrawOverPPRCLink(volumes[volPairCounter], options, targetLSS, tagValue);
                // userID
                NIByteArrayServices.storeNumberIntoCCW(userID, 0x00, 4, volPairCounter);

                // Add request to PABS
                pabs.addPabiArray(ccw, (numVolPairsToProcess - counter), ccw.length, ssid, device, userID);
                volPairCounter++;
                numVolPairsProcessed++;

            }

            // Send request
            requestData = pabs.toByteArray();
            ci.sendRequest(requestData);
            pabs.closeOS();
        }
        NICopyResult[] result = new NICopyResult[1];
        result[0] = (NICopyResult) escrow.issueIou();
        return result;
    }


    /**
     * Creates the CCW for Withdraw Over PPRC Link.
     *
     * @param   pair pair to withdraw
     * @param   options withdraw option
     * @param   targetLSS   LSS for which this is being sent
     * @param   tagValue    available for the host to use
     *
     * @return  byte array with created withdraw ccw
     */
    private static byte[] createCCWforWithdrawOverPPRCLink(NIResourceIDPair pair, NIFlashCopyWithdraw[] options,
        NILSSID targetLSS, int tagValue) throws NIServerException {

        // The link fields are added to the normal withdraw CCW. Byte 1 gets 0x40, the source SSID
        // takes two bytes at 0x08, the sequence number starts at 0x0a, and the tag takes four
        // bytes at 0x1c. The tag offset differs from the establish-over-link tag at 0x24.
        byte[] ccw = createCCWforWithdraw(pair, options);
        NIByteArray wrapArray = new NIByteArray(ccw);

        ccw[1] |= QUERY_RELATIONSHIP_OVER_PPRC;
        // Place the SSID of the source LSS
        wrapArray.storeNumber(0x08, 2, ((NIVolumeID) pair.getSource()).getLSS().getSSID());
        // Place the sequence number
        wrapArray.storeSequenceNumber(0x0a, pair.getSource().getESS().getSequence());
        // Place the original-tag value
        NIByteArrayServices.storeNumberIntoCCW(ccw, 0x1c, 4, tagValue);

        return ccw;
    }

    /**
     * Reset Consistency Group
     *
     * @param targetLSS list of LSSs (each implementation may have a unique type of NILSSID
     *
     * @return an IOU holding the individual results
     */
    public NICopyResult[] resetConsistencyGroupLongBusy(NILSSID[] targetLSS)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        byte[] userID = new byte[16];
        int requestsPerPABS = 32;
        NICopyResult[] result = null;
        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
        Integer NIrequestID = ort.getNIRequestID().generateRequestID();
        // There is one entry per LSS, batched 32 to a PABS like the copy-pair methods.
        int numCopyPairs = targetLSS.length;
        NICopyResultsBuilder responseBuilder =
            new NICopyResultsBuilder(targetLSS, RESET_CONSISTENCY_FLASH_COPY);
        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT);
        byte[] requestData;
        int volPairCounter = 0;
        int numVolPairsProcessed = 0;

        // now build the request
        while (numVolPairsProcessed < numCopyPairs) {
            NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue());

            int numVolPairsToProcess = (volPairCounter + requestsPerPABS) > targetLSS.length ?
                (targetLSS.length - volPairCounter) : requestsPerPABS;
            for (int counter = 0; counter < numVolPairsToProcess; counter++) {
                // numVolPairsProcessed and volPairCounter advance together, so both index the same
                // LSS. Each LSS is one entry, routed to device 0.
                int ssid = targetLSS[numVolPairsProcessed].getLSSNumber();
                int device = 0;
                int command = 0x20;
                // Create CCW,
                byte[] ccw = createCCWforResetConsistencyGroupLongBusy(targetLSS[volPairCounter]);
                // userID
                NIByteArrayServices.storeNumberIntoCCW(userID, 0x00, 4, volPairCounter);
                // Add request to PABS
                pabs.addPabiArray(ccw, (numVolPairsToProcess - counter), ccw.length, ssid, device, userID);
                numVolPairsProcessed++;
                volPairCounter++;
            }
            // Send request
            requestData = pabs.toByteArray();
            ci.sendRequest(requestData);
            pabs.closeOS();
        }
        result = new NICopyResult[1];
        result[0] = (NICopyResult) escrow.issueIou();
        return result;
    }


    /**
     * Creates the CCW for ResetConsistencyGroupLongBusy.
     *
     * @param targetLSS create ccw for reset consistency group longbusy
     */
    private static byte[] createCCWforResetConsistencyGroupLongBusy(NILSSID targetLSS) throws NIServerException {
        // The reset CCW is 0x20 (32) bytes: the opcode at 0, the reset flag in byte 1, the LSS
        // number in byte 2, the ESS sequence number from offset 0x04, and the SSID in two bytes at
        // 0x0e.
        byte[] ccw = new byte[RESETCHGLB_CCW_SIZE];
        NIByteArray wrapArray = new NIByteArray(ccw);
        // Opcode of ResetChanging LongBusy CCW
        ccw[0] = OPCODE_RESETCONSISTENCYGROUPLONGBUSY;
        // reset flash copy consistency group flag
        ccw[1] |= RESET_FLASHCOPY_CONSISTENCY_GROUP;
        // LSS
        ccw[2] = (byte) targetLSS.getLSSNumber();
        //Sequence Number
        wrapArray.storeSequenceNumber(0x04, targetLSS.getESS().getSequence());
        //SSID number
        NIByteArrayServices.storeNumberIntoCCW(ccw, 0x0e, 2, targetLSS.getSSID());
        return ccw;
    }

    /**
     * Query on the specified Resource.
     *
     * @param volumes list of volumes for which one wished to query for Flash Copy
     *
     * @return the query result
     */
    public NICopyServicesQueryResult syncQueryRelationship(NIVolumeID[] volumes)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        NIVolumeID source = null;
        byte[] userID = new byte[16];
        NICopyServicesQueryResult result = null;
        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NICopyServicesQueryResult.class);

        // The volume-range query type is used here even though a plain list of volumes is passed.
        NIQueryRelationshipResultsBuilder responseBuilder =
            new NIQueryRelationshipResultsBuilder(volumes, volumes.length, QUERY_TYPE_VOLUME_RANGE);

        byte[] requestData;

        // One PRSD buffer serves all volumes, and only bytes 4 and 5 are rewritten per volume.
        byte[] buffer = createPRSDBuffer();

        Integer NIrequestID = ort.getNIRequestID().generateRequestID();
        // The 30 minute range timeout applies because each volume is sent synchronously, one after
        // another.
        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT_RANGE_QUERY);

        // We need to send this message synchronously!!!
        // now build the request
        for (int i = 0; i < volumes.length; i++) {
            // Each volume gets its own PABS and carries its array index i in userID.
            int lss = volumes[i].getLSS().getLSSNumber();
            int device = volumes[i].getVolNumber();
            // Wrap into PABS
            NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue(), true);

            // Device Information:: Over here in prepare reading subsystem data, LSS and Device are auxillary info.
            // Before passing on this information to the PPRC tasks, we place the information.
            // Check SFI PPRC code for further information.
            buffer[4] = (byte) lss;
            buffer[5] = (byte) device;

            // userID
            NIByteArrayServices.storeNumberIntoCCW(userID, 0x00, 4, i);
            // Add request to PABS

            pabs.addPabiArray(buffer, 1, buffer.length, lss, device, userID);
            // send request sync.
            requestData = pabs.toByteArray();
            // Because sendSyncRequest is used, volumes go out one at a time in array order.
            ci.sendSyncRequest(requestData);
            pabs.closeOS();
        }
        //Blocking call
        result = (NICopyServicesQueryResult) escrow.issueIou();
        return result;
    }

    /**
     * Query on the specified Resource.
     *
     * @param volumePairs list of volumes for which one wished to query for Flash Copy
     *
     * @return the query result
     */
    public NICopyServicesQueryResult queryRelationship(NIResourceIDPair[] volumePairs)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        byte[] userID = new byte[16];
        NICopyServicesQueryResult result = null;
        NIVolumeID source = null;

        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NICopyServicesQueryResult.class);
        NIQueryRelationshipResultsBuilder responseBuilder =
            new NIQueryRelationshipResultsBuilder(volumePairs, QUERY_TYPE_VOLUME_PAIR);

        byte[] buffer = createPRSDBuffer();

        byte[] requestData;
        Integer NIrequestID = ort.getNIRequestID().generateRequestID();
        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT_RANGE_QUERY);
        // We need to send this message synchronously!!!
        // now build the request
        for (int i = 0; i < volumePairs.length; i++) {
            NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue(), true);
            source = (NIVolumeID) volumePairs[i].getSource();

            // Only the pair's source volume is queried; the target takes no part in the request.
            int lss = source.getLSS().getLSSNumber();
            int device = source.getVolNumber();
            int command = 0x20;
            // Sending only the SourceLss and Device.
            buffer[4] = (byte) lss;
            buffer[5] = (byte) device;

            // userID
            NIByteArrayServices.storeNumberIntoCCW(userID, 0x00, 4, i);
            // Add request to PABS
            pabs.addPabiArray(buffer, 1, buffer.length, lss, device, userID);
            // Send request sync.
            requestData = pabs.toByteArray();
            ci.sendSyncRequest(requestData);
            pabs.closeOS();
        }
        //Blocking call
        result = (NICopyServicesQueryResult) escrow.issueIou();
        return result;
    }


    /**
     * Query on the specified Resource.
     *
     * @param volume volume for which one wished to query for Flash Copy
     *
     * @return the query result
     */
    public NICopyServicesQueryResult queryRelationship(NIVolumeID volume)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        byte[] userID = new byte[16];
        NIVolumeID[] vol = {volume};
        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NICopyServicesQueryResult.class);
        NIQueryRelationshipResultsBuilder responseBuilder =
            new NIQueryRelationshipResultsBuilder(vol, QUERY_TYPE_VOLUME_ID);

        // The IOU is issued before the request is registered and sent. Unlike the array forms,
        // this form sends with sendRequest under the two minute timeout and returns without
        // waiting.
        NICopyServicesQueryResult result = (NICopyServicesQueryResult) escrow.issueIou();
        byte[] requestData;
        byte[] buffer = createPRSDBuffer();
        // Create request and register
        Integer NIrequestID = ort.getNIRequestID().generateRequestID();

        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT);

        NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue(), true);

        int lss = volume.getLSS().getLSSNumber();
        int device = volume.getVolNumber();

        int command = 0x20;
        int totalLength = buffer.length;

        buffer[4] = (byte) lss;
        buffer[5] = (byte) device;

        // userID
        NIByteArrayServices.storeNumberIntoCCW(userID, 0x00, 4, 0);

        // Add request to PABS
        pabs.addPabiArray(buffer, 1, totalLength, lss, device, userID);
        // Send PABS
        requestData = pabs.toByteArray();
        ci.sendRequest(requestData);
        pabs.closeOS();

        return result;
    }


    /**
     * Query on the specified Resource Range.
     * <p/>
     * Flexible to query one LSS or more than one LSSs. Only LSSs owned by this agent are queried.
     *
     * @param startID voluemID of starting LSS \ device
     * @param endID   volumeID of ending LSS \ device
     *
     * @return the query result
     *
     * @throws NIUnsupportedException if the LSS or device range is invalid
     */
    public NICopyServicesQueryResult queryRelationship(NIVolumeID startID, NIVolumeID endID)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        byte[] userID = new byte[16];
        NIVolumeID source = null;
        NIEscrow escrow = null;
        Vector listOfLSSUnderESS = new Vector();
        NICopyServicesQueryResult result = null;

        Integer NIrequestID = ort.getNIRequestID().generateRequestID();
        int startingLSS = startID.getLSS().getLSSNumber();
        int endingLSS = endID.getLSS().getLSSNumber();
        int startDevice = startID.getVolNumber();
        int endDevice = endID.getVolNumber();

        logger.debug_general("CS >>> FlashCopy Query Extent. Starting LSS.Dev:  " + startingLSS + "." + startDevice + " Ending LSS.Dev: " + endingLSS + "." + endDevice + " For TagID = " + NIrequestID);

        int numberOfLSSQueried = 0;

        // The following if..else is to do a check on the max number of LSS to be queried
        if ((endingLSS <= MAX_NUM_OF_LSS_PER_ESS) && (startingLSS >= 0) && (endDevice <= MAX_NUM_OF_DEVICES_PER_LSS)
            && (startDevice >= 0)) {
            if (startingLSS == endingLSS) {
                // Within one LSS the device bounds may come in either order. After ordering, the
                // count is inclusive, so devices 10 to 20 give 11.
                if (startDevice > endDevice) {
                    int temp = endDevice;
                    endDevice = startDevice;
                    startDevice = temp;
                }
                numberOfLSSQueried = (endDevice - startDevice) + 1;
                // loop once for each.
            } else if (startingLSS > endingLSS) {
                // When the start LSS is above the end LSS, the LSS numbers and their devices are
                // swapped together. Each device stays with its own LSS, and the walk below always
                // moves upward. The count then follows the same formula as the forward case.
                int tempLSS;
                int tempDev = endDevice;
                endDevice = startDevice;
                startDevice = tempDev;
                tempLSS = endingLSS;
                endingLSS = startingLSS;
                startingLSS = tempLSS;
                numberOfLSSQueried = (MAX_NUM_OF_DEVICES_PER_LSS - startDevice) + (endDevice + 1);
                // number of devices from the startDevice to ending Device \ start Device to end of LSS.
                if ((endingLSS - startingLSS) >= 2) {
                    numberOfLSSQueried = numberOfLSSQueried + ((endingLSS - startingLSS - 1) * MAX_NUM_OF_DEVICES_PER_LSS);
                }
            } else {
                // Counts every device walked from startingLSS.startDevice to endingLSS.endDevice.
                // That is the devices left in the first LSS, plus the devices up to and including
                // endDevice in the last LSS, plus 256 for each whole LSS in between. Example:
                // 2.250 to 4.5 gives (256 - 250) + (5 + 1) = 12, plus (4 - 2 - 1) * 256 = 256, for
                // 268 devices.
                numberOfLSSQueried = (MAX_NUM_OF_DEVICES_PER_LSS - startDevice) + (endDevice + 1);
                // number of devices from the startDevice to ending Device \ start Device to end of LSS.
                if ((endingLSS - startingLSS) >= 2) {
                    numberOfLSSQueried = numberOfLSSQueried + ((endingLSS - startingLSS - 1) * MAX_NUM_OF_DEVICES_PER_LSS);
                }
            }

            NIESSID ess = startID.getESS();
            int currentDevice = startDevice;
            int currentLSS = startingLSS;
            int cacheLss = MAX_NUM_OF_LSS_PER_ESS - 1;
            NILSSID currentSourceID = new NILSSID(ess, currentLSS);

            // Despite its name, numberOfLSSQueried holds a device count. When the device number
            // reaches 256, the walk moves to device 0 of the next LSS and builds a new NILSSID for
            // it.
            for (int i = 0; i < numberOfLSSQueried; i++) {
                if (currentDevice == MAX_NUM_OF_DEVICES_PER_LSS) { // If max device size crossed, reset to next LSS
                    currentLSS += 1;
                    currentDevice = 0;
                    currentSourceID = new NILSSID(ess, currentLSS);
                }
                // now check if this is the right server for processing of this LSS. If Not, iterate to next step and skip this.
                if (NIAgentCache.CACHE.isLocallyOwned(currentLSS)) {
                    listOfLSSUnderESS.add(new NIVolumeID(currentSourceID, currentDevice));
                } else {
                    // cacheLss holds the last unowned LSS that was logged, so the message appears
                    // once per LSS rather than once per device.
                    if (cacheLss != currentLSS) { //Conditional check to ensure that this trace is printed just the first time the LSS is not owned.
                        cacheLss = currentLSS; // setting cacheLSS to currentLSS so that the trace is avoided in the next iteration of the cycle.
                        logger.debug_general("CS >>> LSS not owned by this Agent " + currentLSS);
                    }
                }
                currentDevice += 1;     //increase current device by 1.
            }

            logger.debug_general("Size of list " + listOfLSSUnderESS.size());
            // When no device in the range is locally owned, a completed empty result is returned
            // at once. No escrow is registered and no request is sent, although a request ID has
            // already been generated.
            if (listOfLSSUnderESS.size() == 0) {
                logger.debug_general("CS >>> Result complete for Query FlashCopy Type: " + QUERY_TYPE_VOLUME_RANGE);
                return new NICopyServicesQueryResultImpl(new Vector(), true, 0);
            }
            // We need to send this message synchronously!!!
            escrow = NIEscrowFactory.getRealIouEscrow(NICopyServicesQueryResult.class);

            // now build the request
            byte[] buffer = createPRSDBuffer();
            NIVolumeID[] volIDArr = (NIVolumeID[]) listOfLSSUnderESS.toArray(new NIVolumeID[listOfLSSUnderESS.size()]);
            NIQueryRelationshipResultsBuilder responseBuilder =
                new NIQueryRelationshipResultsBuilder(volIDArr, volIDArr.length, QUERY_TYPE_VOLUME_RANGE);
            // The 30 minute range timeout is used here because one synchronous request goes out
            // per device, and a range can hold up to 256 * 256 devices.
            ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT_RANGE_QUERY);


            // The IOU is issued before the loop, and each device is then sent with sendSyncRequest
            // in array order, one PABS per device.
            result = (NICopyServicesQueryResult) escrow.issueIou();
            byte[] requestData;

            for (int i = 0; i < volIDArr.length; i++) {

                int lss = volIDArr[i].getLSS().getLSSNumber();
                int device = volIDArr[i].getVolNumber();

                NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue(), true);
                // Place across the the LSS and Device id for the flash copy reply!!
                buffer[4] = (byte) lss;
                buffer[5] = (byte) device;

                // userID
                NIByteArrayServices.storeNumberIntoCCW(userID, 0x00, 4, i);
                // Add request to PABS
                pabs.addPabiArray(buffer, 1, buffer.length, lss, device, userID);
                // send request sync.
                requestData = pabs.toByteArray();
                ci.sendSyncRequest(requestData);
                pabs.closeOS();

            }
        } else {
            throw new NIUnsupportedException("CS >>> LSS's or Devices do not work: StartLss : " + startingLSS + " EndLss: " + endingLSS + " Start Volume Number: " + startDevice + " End Volume Number: " + endDevice);
        }
        return result;
    }


    /**
     * Query on the specified Resource over a PPRC Link.
     *
     * @param targetLSS LSS for which this query is being called
     * @param volume    pair whose source volume is queried for Flash Copy
     *
     * @return the query result
     */
    public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID targetLSS, NIResourceIDPair volume)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        NIVolumeID source = null;

        byte[] userID = new byte[16];
        byte[] responseData = null;
        NIEscrow escrow = null;
        NIIou result = null;
        NIResourceIDPair[] pair = {volume};
        escrow = NIEscrowFactory.getRealIouEscrow(NICopyServicesQueryResult.class);
        result = escrow.issueIou();

        NIQueryRelationshipResultsBuilder responseBuilder = new NIQueryRelationshipResultsBuilder(pair, QUERY_TYPE_VOLUME_PAIR);
        byte[] requestData;

        // The in-band buffer is 24 bytes. The link fields written below at 0x0c and 0x0e lie past
        // the end of the 12-byte buffer.
        byte[] buffer = createPRSDBufferForIndband();

        Integer NIrequestID = ort.getNIRequestID().generateRequestID();

        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT);
        NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue(), true);

        int lss = ((NIVolumeID) volume.getSource()).getLSS().getLSSNumber();
        int device = ((NIVolumeID) volume.getSource()).getVolNumber();

        int command = 0x20;
        int totalLength = buffer.length;
        // Mark the query as going over the PPRC link
        buffer[1] |= QUERY_RELATIONSHIP_OVER_PPRC;
        // Place details of the source LSS
        NIByteArray wrapArray = new NIByteArray(buffer);
        // Bytes 4 and 5 still name the source volume, but the entry is routed to targetLSS with
        // device 0.
        wrapArray.storeSequenceNumber(0x0e, volume.getSource().getESS().getSequence());
        wrapArray.storeNumber(0x0c, 2, ((NIVolumeID) volume.getSource()).getLSS().getSSID());
        buffer[4] = (byte) lss;
        buffer[5] = (byte) device;
        // Device Information:: Over here in prepare reading subsystem data, command, LSS and Device are auxillary info.
        // Before passing on this information to the PPRC tasks, we place the information.
        // Check SFI PPRC code for further information.
        // Add request to PABS
        pabs.addPabiArray(buffer, 1, buffer.length, targetLSS.getLSSNumber(), 0, userID);

        // Send request
        requestData = pabs.toByteArray();
        ci.sendRequest(requestData);
        pabs.closeOS();
        return (NICopyServicesQueryResult) result;
    }


    /**
     * Query on the specified Resource over a PPRC Link.
     *
     * @param targetLSS target for which query is being called
     * @param volumeID  is the volume id of which the query is in progress
     *
     * @return the query result
     */
    public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID targetLSS, NIVolumeID volumeID)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        NIVolumeID source = null;
        byte[] userID = new byte[16];
        byte[] responseData = null;
        int sessionId = 0;
        NIIou result = null;
        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NICopyServicesQueryResult.class);
        result = escrow.issueIou();
        NIVolumeID[] pair = {volumeID};
        NIQueryRelationshipResultsBuilder responseBuilder = new NIQueryRelationshipResultsBuilder(pair, QUERY_TYPE_VOLUME_ID);

        byte[] requestData;

        byte[] buffer = createPRSDBufferForIndband();

        Integer NIrequestID = ort.getNIRequestID().generateRequestID();

        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT);

        // now build the request
        NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue(), true);

        int lss = volumeID.getLSS().getLSSNumber();
        int device = volumeID.getVolNumber();

        int command = 0x20;
        int totalLength = buffer.length;

        // Mark the query as going over the PPRC link
        buffer[1] |= QUERY_RELATIONSHIP_OVER_PPRC;
        // Place details of the source LSS
        NIByteArray wrapArray = new NIByteArray(buffer);
        // Same layout as the pair form: the SSID takes two bytes at 0x0c and the sequence number
        // starts at 0x0e. Routing is to targetLSS with device 0.
        wrapArray.storeNumber(0x0c, 2, volumeID.getLSS().getSSID());
        wrapArray.storeSequenceNumber(0x0e, volumeID.getLSS().getESS().getSequence());
        buffer[4] = (byte) lss;
        buffer[5] = (byte) device;
        // Device Information:: Over here in prepare reading subsystem data, command, LSS and Device are auxillary info.
        // Before passing on this information to the PPRC tasks, we place the information.
        // Check SFI PPRC code for further information.
        // Add request to PABS
        pabs.addPabiArray(buffer, 1, buffer.length, targetLSS.getLSSNumber(), 0, userID);

        // Send request
        requestData = pabs.toByteArray();
        ci.sendRequest(requestData);
        pabs.closeOS();
        return (NICopyServicesQueryResult) result;
    }


    /**
     * Queries out-of-sync information for the source volume of each pair.
     *
     * @param targetVolumes array of pairs for which query is being called
     *
     * @return the out of sync query result
     */
    public NIQueryOutOfSyncResult queryOutOfSync(NIResourceIDPair[] targetVolumes)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        NIVolumeID source = null;
        byte[] userID = new byte[16];
        byte[] responseData = null;
        int sessionId = 0;

        NIIou result = null;

        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIQueryOutOfSyncResult.class);
        result = escrow.issueIou();

        NIQueryRelationshipResultsBuilder responseBuilder = new NIQueryRelationshipResultsBuilder(targetVolumes, QUERY_TYPE_OUT_OF_SYNC);

        byte[] requestData;

        byte[] buffer = createPRSDBuffer();
        Integer NIrequestID = ort.getNIRequestID().generateRequestID();
        // Uses the same PRSD request as the relationship queries, and only the query type given to
        // the builder differs. The IOU returned was issued before any send.
        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT_RANGE_QUERY);

        // We need to send this message synchronously!!!
        // now build the request
        for (int i = 0; i < targetVolumes.length; i++) {
            NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue(), true);

            // Only the source volume of each pair is queried.
            int lss = ((NIVolumeID) targetVolumes[i].getSource()).getLSS().getLSSNumber();
            int device = ((NIVolumeID) targetVolumes[i].getSource()).getVolNumber();
            source = (NIVolumeID) targetVolumes[i].getSource();
            int totalLength = buffer.length;

            buffer[4] = (byte) lss;
            buffer[5] = (byte) device;
            // userID
            NIByteArrayServices.storeNumberIntoCCW(userID, 0x00, 4, i);
            // Add request to PABS
            pabs.addPabiArray(buffer, 1, buffer.length, lss, device, userID);
            // send request sync.
            requestData = pabs.toByteArray();
            ci.sendSyncRequest(requestData);
            pabs.closeOS();
        }
        return (NIQueryOutOfSyncResult) result;
    }


    /**
     * Queries to check if a volume holds the target bit set.
     *
     * @param targetVolume VolumeID to be checked if the target bit is set
     *
     * @return the target indicator result
     */

    public NITargetIndicatorSetResult isTargetIndicatorSet(NIVolumeID targetVolume)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        NIVolumeID source = null;
        NIVolumeID target = null;
        byte[] userID = new byte[16];
        byte[] responseData = null;
        int sessionId = 0;

        NIIou result = null;

        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NITargetIndicatorSetResult.class);
        result = escrow.issueIou();
        NIVolumeID[] vol = {targetVolume};

        NIQueryRelationshipResultsBuilder responseBuilder = new NIQueryRelationshipResultsBuilder(vol, QUERY_TYPE_TARGET_BIT_SET);

        byte[] requestData;

        byte[] buffer = createPRSDBuffer();

        Integer NIrequestID = ort.getNIRequestID().generateRequestID();

        // Uses the two minute timeout and a single send with sendRequest, so this returns without
        // waiting for the reply.
        ort.storeOutstandingRequest(NIrequestID, escrow, responseBuilder, DEFAULT_TIMEOUT);
        // now build the request
        NIPabsByteOS pabs = new NIPabsByteOS(CCW, NIrequestID.intValue(), true);

        source = targetVolume;
        int lss = targetVolume.getLSS().getLSSNumber();
        int device = targetVolume.getVolNumber();
        int command = 0x20;
        int totalLength = buffer.length;

        buffer[4] = (byte) lss;
        buffer[5] = (byte) device;

        // Add request to PABS
        pabs.addPabiArray(buffer, 1, buffer.length, lss, device, userID);
        // Send request
        requestData = pabs.toByteArray();
        ci.sendRequest(requestData);
        pabs.closeOS();
        return (NITargetIndicatorSetResult) result;
    }


    /**
     * Determine if the list of options contains the specified option.
     *
     * @param   option  option to find
     * @param   options array of options to look in
     *
     * @return true if the option is present
     */
    private static boolean hasOption(NIFlashCopy option, NIFlashCopy[] options) {
        // Matching is by equals on each entry. An empty array gives false, and a null entry throws
        // NullPointerException.
        for (int optionsCounter = 0; optionsCounter < options.length; optionsCounter++) {
            if (options[optionsCounter].equals(option)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Apply the specified option to the CCW.
     *
     * @param   ccw The CCW.
     * @param   option  The option that is to be applied.
     *
     * @throws NIUnsupportedException if the option is invalid
     */
    private static void applyOptionToCCW(byte[] ccw, NIFlashCopyEstablish option) throws NIUnsupportedException {

        if (option.equals(NIFlashCopyEstablishAcceleratedDestage.Option)) {

            ccw[2] |= BITFLAG_ESTABLISH_B2_ACCELERATED_DESTAGE;

        } else if (option.equals(NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option)) {

            ccw[2] |= BITFLAG_ESTABLISH_B2_ONLINE;

        } else if (option.equals(NIFlashCopyEstablishFreezeConsistency.Option)) {

            // Freeze consistency is the only establish option that touches byte 1.
            ccw[1] |= BITFLAG_ESTABLISH_B1_FC_FREEZE;

        } else if (option.equals(NIFlashCopyEstablishIncrement.Option)) {

            ccw[3] |= BITFLAG_ESTABLISH_B3_RESTORE_WITH_CHANGES;

        } else if (option.equals(NIFlashCopyEstablishInhibitSourceWrites.Option)) {

            ccw[24] |= BITFLAG_ESTABLISH_B24_INHIBIT_WRITES_SOURCE;

        } else if (option.equals(NIFlashCopyEstablishInhibitTargetWrites.Option)) {

            ccw[3] |= BITFLAG_ESTABLISH_B3_INHIBIT_WRITES;

        } else if (option.equals(NIFlashCopyEstablishNoBackgroundCopy.Option)) {

            ccw[2] |= BITFLAG_ESTABLISH_B2_NO_BACKGROUND_COPY;

        } else if (option.equals(NIFlashCopyEstablishPersistent.Option)) {

            ccw[3] |= BITFLAG_ESTABLISH_B3_PERSISTENT_FC;

        } else if (option.equals(NIFlashCopyEstablishRecordChanges.Option)) {

            ccw[2] |= BITFLAG_ESTABLISH_B2_START_CHANGE_RECORDING;

        } else if (option.equals(NIFlashCopyEstablishReverseRestore.Option)) {

            // Reverse restore sets the same byte 3 bit, 0x08, as the increment option.
            ccw[3] |= BITFLAG_ESTABLISH_B3_RESTORE_WITH_CHANGES;

        } else if (option.equals(NIFlashCopyEstablishRevertible.Option)) {

            // Revertible sets several bits at once. Byte 2 gets 0x29, which covers the 0x20, 0x08
            // and 0x01 bits also named enhanced FlashCopy, no background copy and start change
            // recording. Byte 3 gets 0xC0, which covers inhibit writes and persistent. Byte 24
            // gets 0x30, which includes the 0x10 bit used for inhibit source writes.
            ccw[2] |= BITFLAG_ESTABLISH_B2_REVERTIBLE_FLAGS;
            ccw[3] |= BITFLAG_ESTABLISH_B3_REVERTIBLE_FLAGS;
            ccw[24] |= BITFLAG_ESTABLISH_B24_REVERTIBLE;

        } else if (option.equals(NIFlashCopyEstablishSpecifySourceOnly.Option)) {

            ccw[24] |= BITFLAG_ESTABLISH_B24_SOURCE_ONLY;

        } else if (option.equals(NIFlashCopyEstablishFastReverseRestore.Option)) {

            ccw[24] |= BITFLAG_ESTABLISH_B24_FAST_REVERSE_RESTORE;

        } else if (option.equals(NIFlashCopyEstablishAllowPPRCPrimary.Option)) {

            ccw[3] |= BITFLAG_ESTABLISH_B3_ALLOW_FLC_TARGET_TO_BE_A_PRIMARY;

        } else {
            // Any establish option not matched above is rejected, and this ends the whole CCW
            // build.
            throw new NIUnsupportedException("CS >>> Option " + option + " is not supported.");
        }
    }

    /**
     * Creates a PRSD buffer.
     *
     * @return  PRSD buffer.
     */
    private byte[] createPRSDBuffer() {

        // Twelve bytes, the value of SUB_ORDER_FC_RELATIONSHIP_TABLE_CCW_LEN. The order is at byte
        // 0 and the relationship-table sub-order at byte 6. Bytes 4 and 5 are left for the
        // caller's LSS and device.
        byte[] buffer = new byte[12];

        Arrays.fill(buffer, (byte) 0);
        buffer[0] = ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA;
        buffer[6] = SUB_ORDER_FC_RELATIONSHIP_TABLE_FOR_DEVICE;
        // rest of the fields are just zeroed to 00.
        return buffer;
    }

    private byte[] createPRSDBufferForIndband() {

        // Twenty-four bytes, the value of SUB_ORDER_FC_RELATIONSHIP_TABLE_INBAND_CCW_LEN. The
        // header is the same as createPRSDBuffer, with room for the link fields at 0x0c and 0x0e.
        byte[] buffer = new byte[24];

        Arrays.fill(buffer, (byte) 0);
        buffer[0] = ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA;
        buffer[6] = SUB_ORDER_FC_RELATIONSHIP_TABLE_FOR_DEVICE;
        // rest of the fields are just zeroed to 00.
        return buffer;
    }

    // Requests of the newer service interface: this class handles only establish.

    public NICopyServicesQueryResult queryDataSetRelationship(NIVolumeID source, NIVolumeID target) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NICopyResult[] establish(NIResourceIDPair[] pairs, NIFlashCopyEstablish[] op, long wait) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // The console passes its sequence number here, the establish CCW's tag.
        return establish(pairs, op, (int) wait);
    }

    public NICopyResult[] establishOverPPRCLink(NILSSID id, NIResourceIDPair[] pairs, NIFlashCopyEstablish[] op, long wait) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NICopyResult[] withdraw(NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] op, long wait) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NICopyResult[] withdrawOverPPRCLink(NILSSID id, NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] op, long wait) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NICopyServicesQueryResult syncQueryRelationship(NIResourceIDPair[] ids) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID id, NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID id, NIResourceIDPair[] pairs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
