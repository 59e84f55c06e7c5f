package com.ibm.storage.ess.ni.agent.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Query volume serial.
 * 
 *
 */
public class NIQueryVolSerAgent {
    
    /** Time to store in the ORT for the escrow. */
    private static final long DEFAULT_TIMEOUT = 240000;
    
    // Constants for the CCW's built by this agent.
    private static final int CCW = 0xf7;
    
    private static NICpssddInterface ci =
        NICpssddInterface.getInstance();

    /**
     * The table is shared by all requests. The request is stored under its tag before anything is
     * sent, so the reply can be matched to this escrow and builder.
     */
    private static NIOutstandingRequestTable ort =
        NIOutstandingRequestTable.getInstance();

    /** Logger that this class uses. */
    private static final Logger logger =
        NILoggerFactory.getLogger(NIQueryVolSerAgent.class);
    
    /**
     * Queries the volume serials.
     * 
     * @param lss The LSS for which to return data.
     * @return The volume serial result.
     * 
     * @throws NIUnavailableServerException On unavaialabe server.
     * @throws NIServerException On server exception.
     * @throws NIUnsupportedException On unsupported exception.
     * @throws NIUnauthorizedServerException On unauthroized server.
     */
    public static NIQueryVolumeSerialResult queryVolumeSerial(NILSSID lss)
    throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException {
        NIQueryVolumeSerialResult returnValue = null;
        
        // Create an Escrow Object for the IOU.
        NIEscrow escrow =
            NIEscrowFactory.getRealIouEscrow(
                NIQueryVolumeSerialResult.class);
        
        // Get a tag ID from the ORT.
        Integer tagId =
            ort.getNIRequestID().generateRequestID();
        
        logger.debug_general(
            "VOLSER >>> Recieved Query for Logical Volume " +
            "Performance Stats with " + lss + ". " +
            "This will result in 256 CPSSDD Interface calls.");
        
        // Store the request in the ORT.
        ort.storeOutstandingRequest(tagId,
            escrow,
            new NIQueryVolSerResultBuilder(lss),
            DEFAULT_TIMEOUT);
        
        // Declare some variables.
        int logicalSubsystem = 0;
        int deviceAddress = 0;
        byte[] ccw = null;
        
        // First build the PABS structure.
        NIPabsByteOS pabs = new NIPabsByteOS(CCW, tagId.intValue(), true);
        
        // Get the LSS and Vol#.
        logicalSubsystem = lss.getLSSNumber();
        // Only one device address is sent: the first volume number cached for this LSS. The reply
        // is still read as up to 256 records, one per volume.
        deviceAddress = NIAgentCache.CACHE.getFirstVolNum(logicalSubsystem);
        
        // Create the CCW
        ccw = createCCW(logicalSubsystem, deviceAddress);

        // Now add the PABI to the PABS.
        pabs.addPabiArray(ccw, 1, ccw.length, logicalSubsystem, deviceAddress,
            null);
        
        // Now we can send the request to the server.
        ci.sendRequest(pabs.toByteArray());
        
        // NOW we close out the pabs.
        pabs.closeOS();
        
        // Re-create the PABS stream; it is not used afterwards.
        pabs = new NIPabsByteOS(CCW, tagId.intValue());
        
        // Now get the result.
        returnValue = (NIQueryVolumeSerialResult) escrow.issueIou();
        
        // The value comes through the escrow from the NIQueryVolSerResultBuilder stored under this
        // tag. DEFAULT_TIMEOUT (240000) is the time the ORT keeps the request.
        return returnValue;
    }

    /**
     * Creates the CCW for this agent.
     * @param lss The LSS for which to perform the this action.
     * @param vol The VOL# for which to perform this action.
     * 
     * @return The CCW for this agent.
     */
    private static byte[] createCCW(int lss, int vol) {
        // Byte 0 holds the command and byte 2 the modifier. The modifier is 0 when the cached LSS
        // type is 0 (labelled CKD) and 1 otherwise (labelled FB). Byte 4 holds the LSS, byte 5 the
        // volume, bytes 6-7 the count, and bytes 8-11 a data address left at zero.
        byte[] ccw = new byte[12];
        
        // CCW BYTE 1
        // Command Code
        ccw[0] = (byte)0x18;
        
        // CCW BYTE 2
        // Make it zero for now.
        ccw[1] = (byte)0;
        
        // CCW BYTE 3
        // Instruction Modifier
        if (NIAgentCache.CACHE.getLssType(lss) == 0) {
            // CKD
            ccw[2] = (byte)0;
        } else {
            // FB
            ccw[2] = (byte)1;
        }
        
        // CCW BYTE 4
        // Another leave blank.
        ccw[3] = (byte)0;
        
        // CCW BYTE 5
        // LSS#
        ccw[4] = (byte)lss;
        
        // CCW BYTE 6
        // Volume Number
        ccw[5] = (byte)vol;
        
        // BYTES 7,8
        // Count
        ccw[6] = (byte)0x14;
        ccw[7] = (byte)0;
        
        // BYTES 9-12
        // Data Address
        ccw[8] = (byte)0;
        ccw[9] = (byte)0;
        ccw[10] = (byte)0;
        ccw[11] = (byte)0;
        
        // LSS and volume are cast to byte, so only their low 8 bits are sent; 0x1A5 would go out
        // as 0xA5.
        return ccw;
    }
}
