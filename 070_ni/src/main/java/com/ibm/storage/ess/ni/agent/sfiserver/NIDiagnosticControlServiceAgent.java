package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.diagnosticcontrol.NIDiagnosticControlWarmstartBuilder;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;

/**
 * Class Description: This class is the Agent class responsible
 *                    for diagnostic control 
 *                    
 */
public class NIDiagnosticControlServiceAgent 
    implements NIDiagnosticControlService {
 
 /* 
 * Logger for this class
 */
 private static final Logger logger =
    NILoggerFactory.getLogger(NIDiagnosticControlServiceAgent.class);

 /**
  * cpssdd interface instance
  */
 private NICpssddInterface ci = NICpssddInterface.getInstance();
 
 /**
  * Reference to the Outstanding Request Table
  */
 private NIOutstandingRequestTable ort = NIOutstandingRequestTable.getInstance();
 
 /**
  * DEFAULT timeout  
  */
 private static final long DEFAULT_TIMEOUT = 120000L;
 
 /** CCW to send warmstart */
 private static final int CCW = 0xf3;
 
 /**
  * Constructor
  */
 public NIDiagnosticControlServiceAgent() {
    // empty
 }


 /**
  * This method is responsible for setting up the proper CCWs to
  * send a warmstart request
  *
  * @param essID The ESS to warmstart
  * 
  * @return The result delivered for the warmstart request, success if this
  *         is not the leader node, or a failure result if a warmstart is not
  *         allowed yet.
  *
  */
 public NIResult warmstart(NIESSID essID)
 throws NIUnavailableServerException, 
 				    NIServerException,
 				    NIUnsupportedException,
 				    NIUnauthorizedServerException {
 
     // Offset, pid and index are passed unchanged to addPabiArray below.
     int offset = 0x1;
     int pid = 0x0;
     int index = 0x0;
     byte[] extraParametersArray = new byte[16];
     // 120000 ms is two minutes. The request table uses it as the time to wait for the reply.
     long timeout = DEFAULT_TIMEOUT;
     NIResult returnResult = null;

     // Agent type 2 does not support warmstart.
     if (NIAgentProperties.getAgentType() == 2) {
         // Agent type 2 is rejected before the leader and warmstart checks, so it always throws.
         throw new NIUnsupportedException("Not Supported on 2107");
     }
     
     if (!NIAgentCache.CACHE.isLeaderNode()) {
    	 // Only the leader node sends the warmstart. Other nodes report success with rc 0 and send
    	 // nothing.
    	 return new NIResultImpl (true, 0L);
     }
     
     if (!ci.isWarmStartAllowed(System.currentTimeMillis())) {
    	 // A refused warmstart returns a failure result instead of throwing. No request ID has
    	 // been generated or stored yet.
    	 return new NIResultImpl (false, -1099694068L);
    	 
     }

     // Consturct the IOU
     NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
     
     // Generate a unique request ID, and reply ID
     Integer reqID = ort.getNIRequestID ().generateRequestID ();
    
     // Store the reuqest ID with the escrow and builder in the 
     // the ort
     NIDiagnosticControlWarmstartBuilder builder = new NIDiagnosticControlWarmstartBuilder();
     // The escrow is stored under the request ID before the request is sent, so the reply can find
     // its escrow and builder.
     this.ort.storeOutstandingRequest(reqID, iouEscrow, builder, timeout);
     
     // Construct the warmstart cmd message from created
     // buffer
     final int cmdBufferLen = 0x14;
     // The buffer is 0x14 = 20 bytes. Byte 0 carries that total length, byte 3 carries 0x10 = 16,
     // and bytes 4 to 19 stay zero.
     final int xKeyCmdLen = 0x10;
     byte[] xKeyCmdBuffer = new byte[cmdBufferLen];

     
     xKeyCmdBuffer[0] = (byte)cmdBufferLen;
     xKeyCmdBuffer[1] = (byte)0x0b; // OPCODE
     xKeyCmdBuffer[2] = 0x00;
     xKeyCmdBuffer[3] = (byte)xKeyCmdLen;
     
     // Call pabs to get the message
     NIPabsByteOS pabsByteOS = new NIPabsByteOS(CCW, reqID.intValue());
     pabsByteOS.addPabiArray(xKeyCmdBuffer, offset, xKeyCmdBuffer.length, pid, index, extraParametersArray);
     // The stream is closed before toByteArray is taken for sending.
     pabsByteOS.closeOS();
        
     // Send request and return result returned from real IOU escrow
     ci.sendRequest(pabsByteOS.toByteArray());
     
     // Now wait for the successfull completion.
     returnResult = (NIResult)iouEscrow.issueIou();

     return returnResult;

 }

    // Requests of the newer service interface that this class does not handle.

    public void essniStatesave() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIResult onDemandDump(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIResult onDemandDumpLight(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
