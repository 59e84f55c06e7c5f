/*
 * Turns PPRC pair, path, consistency-group and query requests into fixed-layout byte commands and
 * sends them through the shared NICpssddInterface instance held in ci. Each operation generates a
 * tag ID and registers an escrow and a results builder under that tag in the shared outstanding
 * request table ort. It then packs its commands into NIPabsByteOS streams of at most MAX_CCW_GROUP
 * entries, sends each stream and returns an IOU issued by the escrow. The private builders start
 * from a zeroed buffer, let the matching applyOption method OR option bits into byte 1, 32 or 33,
 * then write device, LSS, SSID and sequence data. Every method that sends registers its tag first;
 * the range query returns early, without registering, when no owned volume falls in its range.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.ni.option.NIPPRCUpdate;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.NICopyResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.pprc.NIFCPQueryResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.pprc.NIPPRCRelationshipQueryResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.pprc.NIPathQueryResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.results.NICopyServicesQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPPRCCandidateConnectionImpl;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Vector;

/**
 * Agent side implementation of the PPRC services. Builds the CCWs for
 * PPRC pairs, paths and consistency groups and sends them to the
 * storage interface.
 */
public class NIPPRCServiceAgent implements NIPPRCService
{
	/**
	 * Buffer sizes for each command type. Every write in the matching builder must land below this
	 * bound: the terminate layout ends exactly at byte 31 of 32, and the path layout holds the
	 * connection list from byte 32 on.
	 */
	private static final int MAX_CCW_SIZE_OF_ESTABLISH_PATHS = 64;
	/**
	 * The remove-path layout ends with the secondary SSID at bytes 28 and 29, so 30 bytes is the
	 * exact fit.
	 */
	private static final int MAX_CCW_SIZE_OF_REMOVE_PATHS = 30;
	/**
	 * Establish commands need bytes 32 and 33 for the extended option flags, so they are longer
	 * than the 32 bytes setESSInfoIntoCCW fills.
	 */
	private static final int MAX_CCW_SIZE_OF_ESTABLISH_PAIRS = 42;
	private static final int MAX_CCW_SIZE_OF_SUSPEND_PAIRS = 40;
	private static final int MAX_CCW_SIZE_OF_TERMINATE_PAIRS = 32;
	/**
	 * Has no reader in this class; resetConsistencyGroupLongBusy builds its command with the
	 * freeze size below and only overwrites byte 0.
	 */
	private static final int MAX_CCW_SIZE_OF_RESET_CONSISTENCY_LB = 32;

	/**
	 * Shared by the freeze and reset consistency group commands; both use the same builder, and
	 * each caller sets its own opcode afterwards.
	 */
	private static final int MAX_CCW_SIZE_OF_FREEZE_CONSISTENCY_GROUP = 32;
	/**
	 * Opcodes written into byte 0 of each command. The path builders write them before returning;
	 * the other builders or their callers write byte 0 last.
	 */
	private static final byte OPCODE_ESTABLISH_PATHS = (byte) 0x60;
	private static final byte OPCODE_REMOVE_PATHS = (byte) 0x61;
	private static final byte OPCODE_ESTABLISH = (byte) 0x62;
	private static final byte OPCODE_SUSPEND = (byte) 0x63;
	private static final byte OPCODE_TEMINATE = (byte) 0x64;
	private static final byte OPCODE_FREEZ_CONSISTENCY_GROUP = (byte) 0x66;
	private static final byte OPCODE_RESET_CONSISTENCY_LB = (byte) 0x67;
	
	/**
	 * Written at byte 6 of the relationship query commands; createPathQueryCCW writes the same
	 * value there as a literal.
	 */
	private static final byte SUBORDER_PPRC_EXTENDED_QUERY = (byte)0x50;
	
	/**
	 * Flags ORed into byte 1 of an establish command. The initial copy values overlap: OUT_OF_SYNC
	 * (0x03) contains the CP_FULL bit (0x01).
	 */
	private static final byte BITFLAG_ESTABLISH_PAIRS_B1_CRIT_MODE = (byte)	0x08;
	private static final byte BITFLAG_ESTABLISH_PAIRS_B1_PRMT_TGT_ONLINE = (byte) 0x40;
	private static final byte BITFLAG_ESTABLISH_PAIRS_B1_FB_VOLUME = (byte) 0x04;
	private static final byte BITFLAG_ESTABLISH_PAIRS_B1_CP_OUT_OF_SYNC = (byte) 0x03;
	private static final byte BITFLAG_ESTABLISH_PAIRS_B1_CP_FULL = (byte) 0x01;
	/**
	 * Zero, so choosing the no-initial-copy option leaves byte 1 unchanged; no initial copy is
	 * what remains when neither copy bit is set.
	 */
	private static final byte BITFLAG_ESTABLISH_PAIRS_B1_NO_INIT_CP = (byte) 0x00;
	/**
	 * Set by createCCWforEstablish whenever byte 32 or byte 33 is non-zero after the options are
	 * applied.
	 */
	private static final byte BITFLAG_ESTABLISH_PAIRS_B1_EXTENDED_FUNCTION = (byte) 0x10;
	private static final byte BITFLAG_ESTABLISH_PAIRS_B1_RESET_RESERVE = (byte) 0x20;
	/**
	 * Byte 32 flags. SYNC is zero, so selecting synchronous mode alone leaves byte 32 clear and
	 * does not trigger the extended function bit.
	 */
	private static final byte BITFLAG_ESTABLISH_PAIRS_B32_XD = (byte) 0x20;
	private static final byte BITFLAG_ESTABLISH_PAIRS_B32_SYNC = (byte) 0x00;
	private static final byte BITFLAG_ESTABLISH_PAIRS_B32_SUSP_AFTER_CREATE = (byte) 0x02;
	/**
	 * Byte 33 flags. FAILOVER and FAILBACK also decide routing: with either set, the pair is sent
	 * to the target's LSS and device, and source and target swap places in the command.
	 */
	private static final byte BITFLAG_ESTABLISH_PAIRS_B33_SEC_READ_ENBL = (byte) 0x80;//BIT_0
	private static final byte BITFLAG_ESTABLISH_PAIRS_B33_FAILOVER = (byte) 0x40;//BIT_1
	private static final byte BITFLAG_ESTABLISH_PAIRS_B33_FAILBACK = (byte) 0x20;//BIT_2
	private static final byte BITFLAG_ESTABLISH_PAIRS_B33_CASCADE = (byte) 0x10;//BIT_3

	/**
	 * Suspend byte 1 flags. TO_SOURCE is zero, so the source is the default destination; only the
	 * TO_TARGET bit (0x40) changes routing and which volume fields get filled.
	 */
	private static final byte BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_SOURCE = (byte) 0x00;
	private static final byte BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_TARGET = (byte) 0x40;
	private static final byte BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_UNCOND = (byte) 0x10;
	private static final byte BITFLAG_SUSPEND_PAIRS_B1_FB_VOLUME = (byte) 0x04;
	private static final byte BITFLAG_SUSPEND_PAIRS_B1_SUSPEND = (byte) 0x02;
	/**
	 * Terminate byte 1 flags. TERM_TO_TARGET has the same value, 0x40, as SUSPEND_TO_TARGET, which
	 * is the constant the terminate code tests, so the target option routes terminate commands the
	 * same way.
	 */
	private static final byte BITFLAG_TERM_PAIRS_B1_TERM_TO_SOURCE = (byte) 0x00;
	private static final byte BITFLAG_TERM_PAIRS_B1_TERM_TO_TARGET = (byte) 0x40;
	private static final byte BITFLAG_TERM_PAIRS_B1_TERM_UNCOND = (byte) 0x10;
	private static final byte BITFLAG_TERM_PAIRS_B1_FB_VOLUME = (byte) 0x04;
	/**
	 * Path byte 1 flags. DO_NOT_CREATE_IF_EXIST is zero and so is the default; the FCP bit is ORed
	 * in by createCCWforEstablishPaths whatever options are passed.
	 */
	private static final byte BITFLAG_ESTABLISH_PATHS_B1_DO_NOT_CREATE_IF_EXIST = (byte) 0x00;
	private static final byte BITFLAG_ESTABLISH_PATHS_B1_FORCE_REPLACE = (byte) 0x20;
	private static final byte BITFLAG_ESTABLISH_PATHS_B1_PATHS_CONSISTENCY = (byte)0x40;//BIT_1
	private static final byte BITFLAG_ESTABLISH_PATHS_B1_FCP = (byte)0x01;
	/**
	 * Remove-path byte 1 flags. DO_NOT_FORCE is zero and is the default, and
	 * createCCWforRemovePaths ORs in the FCP bit whatever options are passed.
	 */
	private static final byte BITFLAG_REMOVE_PATHS_B1_DO_NOT_FORCE_IF_EXIST = (byte) 0x00;
	private static final byte BITFLAG_REMOVE_PATHS_B1_FORCE_IF_EXIST = (byte) 0x40;//BIT_1
	private static final byte BITFLAG_REMOVE_PATHS_B1_FCP = (byte)0x01;
	
	/**
	 * First argument of every NIPabsByteOS created here, next to the request's tag ID.
	 */
	private static final int CCW = 0xF7;
	/**
	 * Selectors for setESSInfoIntoCCW: BOTH fills the primary and the secondary fields, PRIMARY
	 * and SECONDARY fill one side, and any other value writes nothing.
	 */
	private static final int SET_UP_BOTH_DEVICES = 1;
	private static final int SET_UP_PRIMARY = 2;
	private static final int SET_UP_SECONDARY = 3;
	/**
	 * Timeouts in milliseconds passed with each registration: 2*60*1000 = 120,000 for operations
	 * and 30*60*1000 = 1,800,000 for relationship and out-of-sync queries.
	 */
	private static final long DEFAULT_TIMEOUT = 2 * 60 * 1000;	// 2 minutes
	private static final long DEFAULT_TIMEOUT_RANGE_QUERY = (long)30*60*1000;	// 30 minutes
	/**
	 * Operation codes given to NICopyResultsBuilder together with the pairs or LSS IDs whose
	 * responses it assembles.
	 */
	private final int TERMINATE_PPRC = 0x81;
	private final int ESTABLISH_PPRC = 0x82;
	private final int SUSPEND_PPRC = 0x83;
	private final int ESTABLISH_PPRC_PATHS = 0x84;
	private final int REMOVE_PPRC_PATHS = 0x85;
	private final int RESET_CONSISTENCY_PPRC = 0x86;
	private final int FREEZE_CONSISTENCY_PPRC = 0x87;
	
	/**
	 * Upper bounds checked by the range query (end LSS and end volume may be at most 256). The
	 * device loop there also uses this value to stop each full LSS at device 255.
	 */
	private static final int MAX_NUM_OF_LSS_PER_ESS = 256;
	private static final int MAX_NUM_OF_DEVICES_PER_LSS = 256;
	
	/**
	 * Largest number of commands packed into one NIPabsByteOS stream; longer inputs are split into
	 * several streams that share one tag ID.
	 */
	private static final int MAX_CCW_GROUP = 32;
	private static final int CASCADING_PPRC_PRIMARY = 32;
	
	/**
	 * Query kinds given to NIPPRCRelationshipQueryResultsBuilder; the range query also passes
	 * PAIR_QUERY, with a doubled expected count.
	 */
	private static final int PAIR_QUERY = 1;
	private static final int RANGE_QUERY = 2;
	private static final int OUT_OF_SYNC_QUERY = 3;
	
	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCServiceAgent.class);
	/**
	 * Both fields come from getInstance, so every agent instance sends through the same interface
	 * and registers tags in the same outstanding request table.
	 */
	private NICpssddInterface ci = NICpssddInterface.getInstance();
	private NIOutstandingRequestTable ort = NIOutstandingRequestTable.getInstance();

   /**
	* Takes a list of source and target volume pairs, and
	* establishes PPRC relations between these pairs.
	*
	* @param resourcePairs NIResourceIDPair[], array of volume pairs.
	* @param establishOptions NIPPRCEstablish[], options applied to every establish CCW.
	* @return NICopyResult[]   The copy result
	* @exception NIUnavailableServerException
	* @exception NIServerException
	* @exception NIUnsupportedException   An option is not supported.
	* @exception NIUnauthorizedServerException
	*/ 
    public NICopyResult[] establish(NIResourceIDPair[] resourcePairs, NIPPRCEstablish[] establishOptions)
    throws NIUnavailableServerException, NIServerException,
    NIUnsupportedException, NIUnauthorizedServerException{
    	// The escrow issues the IOU returned at the end; the escrow and the results builder are
    	// registered together under tagID before any stream is sent.
    	NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
    	// One tag ID per call, shared by every stream the call sends; the position of each pair
    	// goes separately into tagOfCCW.
    	Integer tagID = ort.getNIRequestID().generateRequestID();
    	int numberOfPairs = resourcePairs.length;
    	// Reused for every command. Only its first four bytes are rewritten with the pair index
    	// before each add, so the remaining twelve stay zero.
    	byte[] tagOfCCW = new byte[16]; 
    	int volNumber = -1;
    	int currentPair = 0;
    	int start = 0;
    	NIPabsByteOS pabiArray;
    	NICopyResultsBuilder copyResultsBuilder = new NICopyResultsBuilder(resourcePairs, ESTABLISH_PPRC);
    	// Registration comes before the first send, so the entry for tagID already exists when any
    	// stream carrying that tag goes out. An empty pair array still registers and returns an
    	// IOU, but sends nothing.
    	ort.storeOutstandingRequest(tagID, iouEscrow, copyResultsBuilder, DEFAULT_TIMEOUT);
    	// Pairs are sent in groups of at most MAX_CCW_GROUP CCWs
    	while(start<numberOfPairs){
    		pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
    		int limit=0;
    		// The last chunk takes whatever remains; for 70 pairs at currentPair 64, 64 + 32 > 70,
    		// so limit is 70 - 64 = 6.
    		if(currentPair+MAX_CCW_GROUP > numberOfPairs){
    			limit = resourcePairs.length-currentPair;
    		}else{
    			limit = MAX_CCW_GROUP;
    		}
    		for(int i=0;i<limit;i++){
	    		NIResourceID source = resourcePairs[currentPair].getSource();
	    		NIResourceID target = resourcePairs[currentPair].getTarget();
		    	// The source's LSS and device are the default destination of the command.
		    	int lss = ((NIVolumeID) source).getLSS().getLSSNumber();
		    	int dev = ((NIVolumeID) source).getVolNumber();
		    	// start and currentPair advance together, so this is the same pair as above. An
		    	// unsupported option throws NIUnsupportedException here, after the request is
		    	// registered and possibly after earlier chunks were sent.
		    	byte[] ccw = createCCWforEstablish(resourcePairs[start], establishOptions);
		    	// Reads the flags back from the built command rather than from the options, so the
		    	// routing agrees with the swap that createCCWforEstablish made.
		    	if (((ccw[33] & BITFLAG_ESTABLISH_PAIRS_B33_FAILOVER) == BITFLAG_ESTABLISH_PAIRS_B33_FAILOVER) || 
				    ((ccw[33] & BITFLAG_ESTABLISH_PAIRS_B33_FAILBACK) == BITFLAG_ESTABLISH_PAIRS_B33_FAILBACK)) {
		    		//Failover or Failback option has been specified so send CCW to Target Logical Subsystem.
		    		lss = ((NIVolumeID) target).getLSS().getLSSNumber();
		    		dev = ((NIVolumeID) target).getVolNumber();
		    	}
		    	// The pair's position in the whole input, not within the chunk; the ninth pair of
		    	// the second chunk gets 40.
		    	NIByteArrayServices.storeNumberIntoCCW(tagOfCCW, 0, 4, currentPair);
		    	// The count argument runs down within the chunk: a chunk of 6 passes 6, 5, 4, 3,
		    	// 2, 1, so the last command gets 1.
		    	pabiArray.addPabiArray(ccw, limit - i, ccw.length, lss, dev, tagOfCCW);
		    	currentPair++;
		    	start++;
    		}
	    	// Each chunk gets a fresh stream that is serialized, sent with sendRequest and then
	    	// closed.
	    	ci.sendRequest(pabiArray.toByteArray());
	    	pabiArray.closeOS();
    	}
    	// A single IOU covers all the pairs, wrapped in a one-element array rather than one result
    	// per pair.
    	return new NICopyResult[] {(NICopyResult)iouEscrow.issueIou()};
    }
    
   /**
	* Takes a list of source and target volume pairs, and
	* suspends PPRC relations between these pairs.
	*
	* @param resourcePairs NIResourceIDPair[], array of volume pairs.
	* @param suspendOptions NIPPRCSuspend[], options applied to every suspend CCW.
	* @return NICopyResult[]   The copy result
	* @exception NIUnavailableServerException
	* @exception NIServerException
	* @exception NIUnsupportedException   An option is not supported.
	* @exception NIUnauthorizedServerException
	*/ 
    public NICopyResult[] suspend(NIResourceIDPair[] resourcePairs, NIPPRCSuspend[] suspendOptions)
    throws NIUnavailableServerException, NIServerException,
    NIUnsupportedException, NIUnauthorizedServerException{
    	NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
    	Integer tagID = ort.getNIRequestID().generateRequestID();
    	// Same flow as establish: register under a fresh tag, send chunks of at most 32 commands,
    	// return one IOU.
    	NICopyResultsBuilder copyResultsBuilder = new NICopyResultsBuilder(resourcePairs, SUSPEND_PPRC);
    	byte[] tagOfCCW = new byte[16];
    	int start =0;
    	int pairNum=0;
    	NIPabsByteOS pabiArray;
		int numberOfPairs = resourcePairs.length;
    	ort.storeOutstandingRequest(tagID, iouEscrow, copyResultsBuilder, DEFAULT_TIMEOUT);
    	while(pairNum<numberOfPairs){
    		pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
    		int limit=0;
    		// start and pairNum move in step, so either one gives the number of pairs already
    		// sent; 40 pairs give chunks of 32 and 8.
    		if(start+MAX_CCW_GROUP > numberOfPairs){
    			limit = resourcePairs.length-start;
    		}else{
    			limit = MAX_CCW_GROUP;
    		}
	    	for(int i=0;i<limit;i++){
				NIResourceID source = resourcePairs[start].getSource();
				NIResourceID target = resourcePairs[start].getTarget();
		    	// Built from resourcePairs[pairNum], which is the same pair as
		    	// resourcePairs[start]; the suspend bit is always present in byte 1.
		    	byte[] ccw = createCCWforSuspend(resourcePairs[pairNum], suspendOptions);
		    	int lss;
		    	int dev;
		    	// With the target option the command goes to the target's LSS and device, and the
		    	// builder filled only the secondary fields.
		    	if((ccw[1] & BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_TARGET) == BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_TARGET){
		    		lss = ((NIVolumeID) target).getLSS().getLSSNumber();
		    		dev = ((NIVolumeID) target).getVolNumber();
		    	}else{
		    		lss = ((NIVolumeID) source).getLSS().getLSSNumber();
		    		dev = ((NIVolumeID) source).getVolNumber();    		
		    	}
		    	// The pair's global index goes into the first four bytes of the tag buffer.
		    	NIByteArrayServices.storeNumberIntoCCW(tagOfCCW, 0, 4, start);
		    	pabiArray.addPabiArray(ccw, limit - i, ccw.length, lss, dev, tagOfCCW);
		    	pairNum++;
		    	start++;
	    	}
	    	ci.sendRequest(pabiArray.toByteArray());
	    	pabiArray.closeOS();
    	}
    	return new NICopyResult[] {(NICopyResult)iouEscrow.issueIou()};

    }

   /**
	* Takes a list of source and target volume pairs, and
	* terminates PPRC relations between these pairs.
	*
	* @param resourcePairs NIResourceIDPair[], array of volume pairs.
	* @param terminateOptions NIPPRCTerminate[], options applied to every terminate CCW.
	* @return NICopyResult[]   The copy result
	* @exception NIUnavailableServerException
	* @exception NIServerException
	* @exception NIUnsupportedException   An option is not supported.
	* @exception NIUnauthorizedServerException
	*/ 
    public NICopyResult[] terminate(NIResourceIDPair[] resourcePairs, NIPPRCTerminate[] terminateOptions)
    throws NIUnavailableServerException, NIServerException,
    NIUnsupportedException, NIUnauthorizedServerException{
    	NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
    	Integer tagID = ort.getNIRequestID().generateRequestID();
    	byte[] tagOfCCW = new byte[16];
    	NICopyResultsBuilder copyResultsBuilder = new NICopyResultsBuilder(resourcePairs, TERMINATE_PPRC);
    	int numberOfPairs = resourcePairs.length;
    	int pairNum=0;
    	int start = 0;
    	NIPabsByteOS pabiArray;
    	// Registered before the loop, so a zero-length array still yields a registered request and
    	// an IOU, with nothing sent.
    	ort.storeOutstandingRequest(tagID, iouEscrow, copyResultsBuilder, DEFAULT_TIMEOUT);
    	while(pairNum<numberOfPairs){
    		pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
    		int limit=0;
    		// Chunks of at most 32 pairs; the remainder forms the last chunk.
    		if(pairNum+MAX_CCW_GROUP > numberOfPairs){
    			limit = resourcePairs.length-pairNum;
    		}else{
    			limit = MAX_CCW_GROUP;
    		}
	    	for(int i=0;i<limit;i++){
				NIResourceID source = resourcePairs[pairNum].getSource();
				NIResourceID target = resourcePairs[pairNum].getTarget();
		    	int lss = ((NIVolumeID) source).getLSS().getLSSNumber();
		    	int dev = ((NIVolumeID) source).getVolNumber();
		    	// resourcePairs[start] equals resourcePairs[pairNum] because both counters advance
		    	// together.
		    	byte[] ccw = createCCWforTerminate(resourcePairs[start], terminateOptions);
		    	// Tests 0x40, the value shared by the suspend and terminate target flags, to route
		    	// to the target LSS and device.
		    	if((ccw[1] & BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_TARGET) == BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_TARGET){
		    		lss = ((NIVolumeID) target).getLSS().getLSSNumber();
		    		dev = ((NIVolumeID) target).getVolNumber();
		    	}else{
		    		lss = ((NIVolumeID) source).getLSS().getLSSNumber();
		    		dev = ((NIVolumeID) source).getVolNumber();    		
		    	}
		    	// Global pair index into the first four bytes of the tag buffer.
		    	NIByteArrayServices.storeNumberIntoCCW(tagOfCCW, 0, 4, pairNum);
		    	pabiArray.addPabiArray(ccw, limit - i, ccw.length, lss, dev, tagOfCCW);
		    	pairNum++;
		    	start++;
	    	}
	    	ci.sendRequest(pabiArray.toByteArray());
	    	pabiArray.closeOS();
    	}
    	return new NICopyResult[] {(NICopyResult)iouEscrow.issueIou()};
   }
    
   /**
	* Establishes PPRC paths between a primary and a secondary
	* logical subsystem over the given connections.
	*
	* @param source NILSSID, primary Logical Subsystem.
	* @param target NILSSID, secondary Logical Subsystem.
	* @param establishOptions NIPPRCEstablishPath[], array of establishOptions.
	* @param connections NIPPRCCandidateConnection[], array of connections
	* @return NICopyResult   The copy result
	* @exception NIUnavailableServerException
	* @exception NIServerException
	* @exception NIUnsupportedException   An option is not supported.
	* @exception NIUnauthorizedServerException
	*/ 
    public NICopyResult establishPath(NILSSID source, NILSSID target, NIPPRCEstablishPath[] establishOptions, NIPPRCCandidateConnection[] connections)
    throws NIUnavailableServerException, NIServerException,
    NIUnsupportedException, NIUnauthorizedServerException{
    	// One command for one LSS pair, so no chunking. tagOfCCW is never filled and is sent as
    	// sixteen zero bytes.
    	byte[] tagOfCCW = new byte[16];
    	NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
    	Integer tagID = ort.getNIRequestID().generateRequestID();
    	NIPabsByteOS pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
    	// The builder gets the two LSS IDs rather than a pair array.
    	NICopyResultsBuilder copyResultsBuilder = new NICopyResultsBuilder(source, target, ESTABLISH_PPRC_PATHS);
    	ort.storeOutstandingRequest(tagID, iouEscrow, copyResultsBuilder, DEFAULT_TIMEOUT);
    	// Built after registration, so an unsupported option or a failure while building throws
    	// with the request already registered and nothing sent.
    	byte[] ccw = createCCWforEstablishPaths(source, target, establishOptions,connections);
		// Count 1 and device 0: the command goes to the primary LSS as a whole, not to a volume.
		pabiArray.addPabiArray(ccw, 1 , ccw.length, source.getLSSNumber(), 0, tagOfCCW);
    	ci.sendRequest(pabiArray.toByteArray());
    	pabiArray.closeOS();
    	return (NICopyResult)iouEscrow.issueIou();
    }

   /**
	* Removes PPRC paths between a primary and a secondary
	* logical subsystem.
	*
	* @param source NILSSID, primary Logical Subsystem.
	* @param target NILSSID, secondary Logical Subsystem.
	* @param removeOptions NIPPRCRemovePath[], array of removeOptions.
	* @return NICopyResult   The copy result
	* @exception NIUnavailableServerException
	* @exception NIServerException
	* @exception NIUnsupportedException   An option is not supported.
	* @exception NIUnauthorizedServerException
	*/     
    public NICopyResult removePath(NILSSID source, NILSSID target, NIPPRCRemovePath[] removeOptions)
    throws NIUnavailableServerException, NIServerException,
    NIUnsupportedException, NIUnauthorizedServerException{
    	byte[] tagOfCCW = new byte[16];
    	NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
    	Integer tagID = ort.getNIRequestID().generateRequestID();
    	NIPabsByteOS pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
    	// Same single-command flow as establishPath, with the remove operation code.
    	NICopyResultsBuilder copyResultsBuilder = new NICopyResultsBuilder(source, target, REMOVE_PPRC_PATHS);
    	ort.storeOutstandingRequest(tagID, iouEscrow, copyResultsBuilder, DEFAULT_TIMEOUT);
    	byte[] ccw = createCCWforRemovePaths(source, target, removeOptions);
		// Uses the addPabiArray overload without a tag buffer.
		pabiArray.addPabiArray(ccw, 1 , ccw.length, source.getLSSNumber(), 0);
    	ci.sendRequest(pabiArray.toByteArray());
    	pabiArray.closeOS();
		return (NICopyResult)iouEscrow.issueIou();
    }

   /**
	* Takes a list of source and target LSS pairs, and
	* resets the PPRC consistency group from the long busy state.
	*
	* @param resourcePairs NIResourceIDPair[], array of LSS pairs.
	* @return NICopyResult[]   The copy result
	* @exception NIUnavailableServerException
	* @exception NIServerException
	* @exception NIUnsupportedException
	* @exception NIUnauthorizedServerException
	*/     
    public NICopyResult[] resetConsistencyGroupLongBusy(NIResourceIDPair[] resourcePairs)
    throws NIUnavailableServerException, NIServerException,
    NIUnsupportedException, NIUnauthorizedServerException{
    	byte[] tagOfCCW = new byte[16];
		int numberOfPairs = resourcePairs.length;
		int start =0;
		int pairNum=0;
		NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
    	Integer tagID = ort.getNIRequestID().generateRequestID();
    	// The pairs here hold LSS IDs; the commands are built by the freeze builder and then
    	// receive the reset opcode.
    	NICopyResultsBuilder copyResultsBuilder = new NICopyResultsBuilder(resourcePairs, RESET_CONSISTENCY_PPRC);
    	ort.storeOutstandingRequest(tagID, iouEscrow, copyResultsBuilder, DEFAULT_TIMEOUT);
    	NIPabsByteOS pabiArray = null;

		// Same chunking as the pair operations: start and pairNum advance together, 32 commands at
		// most per stream.
		for (; start < numberOfPairs; ) {
			pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
			int limit = 0;
			if (pairNum + MAX_CCW_GROUP > numberOfPairs) {
				limit = resourcePairs.length - pairNum;
			} else {
				limit = MAX_CCW_GROUP;
			}

			for (int j = 0; j < limit; j++) {
	    		// The source is cast to NILSSID, so a pair of volume IDs would throw
	    		// ClassCastException here.
	    		int lss = ((NILSSID) resourcePairs[start].getSource())
				.getLSSNumber();
		         // Consistency group commands are addressed to the LSS, so device 0 is used.
		         int dev = 0x0;
		    	NIByteArrayServices.storeNumberIntoCCW(tagOfCCW, 0, 4, pairNum);

		    	// The shared builder leaves byte 0 zero, and the opcode written next is what tells
		    	// reset apart from freeze.
		    	byte[] ccw = createCCWforFreezeOrResetConsistencyGroup(resourcePairs[start]);
		    	ccw[0] = OPCODE_RESET_CONSISTENCY_LB;
				pabiArray.addPabiArray(ccw, limit - j, ccw.length, lss, dev, tagOfCCW);
				pairNum++;
				start++;
			}
			ci.sendRequest(pabiArray.toByteArray());
			pabiArray.closeOS();
		}
		return new NICopyResult[] {(NICopyResult)iouEscrow.issueIou()};
    }
    
   /**
	* Takes a list of source and target LSS pairs, and
	* freezes the PPRC consistency group.
	*
	* @param resourcePairs NIResourceIDPair[], array of LSS pairs.
	* @return NICopyResult[]   The copy result
	* @exception NIUnavailableServerException
	* @exception NIServerException
	* @exception NIUnsupportedException
	* @exception NIUnauthorizedServerException
	*/     
    public NICopyResult[] freezeConsistencyGroup(NIResourceIDPair[] resourcePairs)
    throws NIUnavailableServerException, NIServerException,
    NIUnsupportedException, NIUnauthorizedServerException{
    	byte[] tagOfCCW = new byte[16];
		NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICopyResult.class);
    	Integer tagID = ort.getNIRequestID().generateRequestID();
    	// Same flow as resetConsistencyGroupLongBusy, differing only in the operation code and the
    	// opcode written into byte 0.
    	NICopyResultsBuilder copyResultsBuilder = new NICopyResultsBuilder(resourcePairs, FREEZE_CONSISTENCY_PPRC);
		int numberOfPairs = resourcePairs.length;
		int start =0;
		int pairNum=0;
    	NIPabsByteOS pabiArray = null;
    	ort.storeOutstandingRequest(tagID, iouEscrow, copyResultsBuilder, DEFAULT_TIMEOUT);
    	int currentLSS = -1;

		for (; start < numberOfPairs; ) {
			pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
			int limit = 0;
			// Last chunk gets the remainder; 33 pairs give chunks of 32 and 1.
			if (pairNum + MAX_CCW_GROUP > numberOfPairs) {
				limit = resourcePairs.length - pairNum;
			} else {
				limit = MAX_CCW_GROUP;
			}

			for (int j = 0; j < limit; j++) {
	    		int lss = ((NILSSID) resourcePairs[start].getSource())
				.getLSSNumber();
		         int dev = 0x0;
		    	NIByteArrayServices.storeNumberIntoCCW(tagOfCCW, 0, 4, pairNum);

		    	byte[] ccw = createCCWforFreezeOrResetConsistencyGroup(resourcePairs[start]);
		    	// Overwrites byte 0 after building, because
		    	// createCCWforFreezeOrResetConsistencyGroup writes no opcode.
		    	ccw[0] = OPCODE_FREEZ_CONSISTENCY_GROUP;
				pabiArray.addPabiArray(ccw, limit - j, ccw.length, lss, dev, tagOfCCW);
				pairNum++;
				start++;
			}
			ci.sendRequest(pabiArray.toByteArray());
			pabiArray.closeOS();
		}
		return new NICopyResult[] {(NICopyResult)iouEscrow.issueIou()};
    }
    /**
     * This is a method for creating CCW for establishing PPRC relationship
     */
    private static byte[] createCCWforEstablish(NIResourceIDPair source, NIPPRCEstablish[] establishOptions)
                      throws  NIServerException {
	
    	// Layout: byte 0 opcode, byte 1 basic flags, bytes 2 to 31 device data from
    	// setESSInfoIntoCCW, bytes 32 and 33 extended flags.
    	byte[] ccw = new byte[MAX_CCW_SIZE_OF_ESTABLISH_PAIRS];
    	NIVolumeID primaryDev = (NIVolumeID) source.getSource();
    	NIVolumeID secondaryDev = (NIVolumeID) source.getTarget();
    	// The options are ORed in, so their order does not matter and a repeated option changes
    	// nothing; the first unknown option throws.
    	for(int i=0;i<establishOptions.length;i++){
    		applyOptionToEstablishCCW(ccw, establishOptions[i]);
    	}
    	// Any extended bit also marks byte 1. For Failover alone, byte 33 becomes 0x40, byte 1
    	// gains 0x10, and source and target are swapped.
    	if((ccw[32] != 0x00) || (ccw[33] != 0x00)){
    		ccw[1] |= BITFLAG_ESTABLISH_PAIRS_B1_EXTENDED_FUNCTION;
    		if (((ccw[33] & BITFLAG_ESTABLISH_PAIRS_B33_FAILOVER) == BITFLAG_ESTABLISH_PAIRS_B33_FAILOVER) || 
    				    ((ccw[33] & BITFLAG_ESTABLISH_PAIRS_B33_FAILBACK) == BITFLAG_ESTABLISH_PAIRS_B33_FAILBACK)) {
    			// With failover or failback the target volume fills the primary fields and the
    			// source fills the secondary ones, matching the target routing in establish.
    			primaryDev = (NIVolumeID) source.getTarget();
    			secondaryDev = (NIVolumeID) source.getSource();
    		}
    	}
    	// Fills both sides and returns the same array; the opcode is written last, into byte 0.
    	byte[] v = setESSInfoIntoCCW(primaryDev, secondaryDev, ccw, SET_UP_BOTH_DEVICES);
        v[0] = OPCODE_ESTABLISH;
        return v;
    }

    /**
     * This is a method for creating CCW for suspending PPRC relationship
     */
    private static byte[] createCCWforSuspend(NIResourceIDPair resourcePairs,
            NIPPRCSuspend[] suspendOptions) throws NIServerException{
		byte[] ccw = new byte[MAX_CCW_SIZE_OF_SUSPEND_PAIRS];
		NIVolumeID primaryDev = null;
		NIVolumeID secondaryDev = null;
		int ccwOrDevice = 0;
		// The suspend bit is set before the options, so every suspend command carries it whatever
		// options are given.
		ccw[1] |= BITFLAG_SUSPEND_PAIRS_B1_SUSPEND;
    	for (int i = 0; i < suspendOptions.length; i++) {
			applyOptionToSuspendCCW(ccw, suspendOptions[i]);
		}
    	
		// With the target option only the secondary fields are filled; primaryDev stays null, and
		// setESSInfoIntoCCW never reads it for SET_UP_SECONDARY, leaving bytes 2, 4 and 6 to 17
		// zero.
		if(((ccw[1] & BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_TARGET) == BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_TARGET)){
			secondaryDev = (NIVolumeID) resourcePairs.getTarget();
			ccwOrDevice |= SET_UP_SECONDARY;
		}else{
			primaryDev = (NIVolumeID) resourcePairs.getSource();
			secondaryDev = (NIVolumeID) resourcePairs.getTarget();
			ccwOrDevice |= SET_UP_BOTH_DEVICES;
		}
	
		// ccwOrDevice starts at 0 and gains exactly one selector, so it is either SET_UP_SECONDARY
		// or SET_UP_BOTH_DEVICES.
		byte[] v = setESSInfoIntoCCW(primaryDev, secondaryDev, ccw, ccwOrDevice);
		v[0] = OPCODE_SUSPEND;
		return v;
	}
    
    /**
     * This is a method for creating CCW for terminating PPRC relationship
     */
    private static byte[] createCCWforTerminate(NIResourceIDPair resourcePairs,
            NIPPRCTerminate[] terminateOptions) throws NIServerException{
		// Unlike suspend, no bit is preset; byte 1 holds only what the terminate options set.
		byte[] ccw = new byte[MAX_CCW_SIZE_OF_TERMINATE_PAIRS];
		NIVolumeID primaryDev = null;
		NIVolumeID secondaryDev = null;
		int ccwOrDevice = 0;
    	for (int i = 0; i < terminateOptions.length; i++) {
			applyOptionToTerminateCCW(ccw,  terminateOptions[i]);
		}

		// The terminate target option sets 0x40, the same value this suspend constant tests, so
		// that option fills only the secondary side.
		if(((ccw[1] & BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_TARGET) == BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_TARGET)){
			secondaryDev = (NIVolumeID) resourcePairs.getTarget();
			ccwOrDevice |= SET_UP_SECONDARY;
		}else{
			primaryDev = (NIVolumeID) resourcePairs.getSource();
			secondaryDev = (NIVolumeID) resourcePairs.getTarget();
			ccwOrDevice |= SET_UP_BOTH_DEVICES;
		}
		byte[] v = setESSInfoIntoCCW(primaryDev, secondaryDev, ccw, ccwOrDevice);
		v[0] = OPCODE_TEMINATE;
		return v;
    }

   	/**
	 * This is a method for creating CCW for establishing PPRC paths
	 */
	private static byte[] createCCWforEstablishPaths(NILSSID primary, NILSSID secondary,
			NIPPRCEstablishPath[] establishOptions, NIPPRCCandidateConnection[] connections)
					throws NIServerException {
		
		
		// Layout: 0 opcode, 1 flags, 2 primary LSS, 6-13 primary WWNN, 14-15 primary SSID, 16
		// secondary LSS, 20-27 secondary WWNN, 28-29 secondary SSID, 31 connection count, 32 on
		// four bytes per connection.
		byte[] ccw = new byte[MAX_CCW_SIZE_OF_ESTABLISH_PATHS];
		
		for(int i=0;i<establishOptions.length;i++){
			applyOptionToEstablishPPRCPathCCW(ccw, establishOptions[i]);
		}
		// Written after the options because the options only touch byte 1.
		ccw[0] = OPCODE_ESTABLISH_PATHS;
		// FCP is ORed in whatever the options, so every path command carries it alongside the
		// chosen flags.
		ccw[1] |= BITFLAG_ESTABLISH_PATHS_B1_FCP;
		ccw[2] = (byte) primary.getLSSNumber();
		NIByteArrayServices.storeNumberIntoCCW(ccw, 6, 8, primary.getESS().getWWNN());
		NIByteArrayServices.storeNumberIntoCCW(ccw, 14, 2, primary.getSSID());
		ccw[16] = (byte) secondary.getLSSNumber();
		NIByteArrayServices.storeNumberIntoCCW(ccw, 20, 8, secondary.getESS().getWWNN());
		NIByteArrayServices.storeNumberIntoCCW(ccw, 28, 2, secondary.getSSID());
		// The count is stored in a single byte. With four bytes per entry from offset 32 and a
		// 64-byte buffer, at most eight connections fit.
		ccw[31] = (byte) connections.length;
		
		for(int i=0;i<connections.length;i++){
			// Entry i starts at 32 + 4i, so the third connection (i = 2) occupies bytes 40 to 43:
			// source port first, then destination.
			int offset = 32 + i*4;
			int primaryPort = connections[i].getSourcePort().getPortID();
			// The destination is parsed as hexadecimal, so "0102" becomes 258. A non-hex string
			// throws NumberFormatException, and a connection of any other class throws
			// ClassCastException.
			int secondaryPort = Integer.parseInt(((NIPPRCCandidateConnectionImpl) connections[i]).getLinkDestinationAddress(), 16 /* Radix Hex */);
			NIByteArrayServices.storeNumberIntoCCW(ccw,  offset, 2, primaryPort);
			NIByteArrayServices.storeNumberIntoCCW(ccw,  offset + 2, 2, secondaryPort);
		}
		return ccw;
	}

	/**
	 * This is a method for creating CCW for removing PPRC paths
	 */
	private static byte[] createCCWforRemovePaths(NILSSID primary, NILSSID secondary, NIPPRCRemovePath[] removeOptions) throws NIServerException {
		
		// Same layout as establish paths up to the secondary SSID at bytes 28 and 29, with no
		// connection list.
		byte[] ccw = new byte[MAX_CCW_SIZE_OF_REMOVE_PATHS];
		
		for(int i=0;i<removeOptions.length;i++){
			applyOptionToRemovePPRCPathCCW(ccw, removeOptions[i]);
		}
		ccw[0] = OPCODE_REMOVE_PATHS;
		// FCP is always set here, so the NIPPRCRemovePathFCP option only repeats a bit already
		// present.
		ccw[1] |= BITFLAG_REMOVE_PATHS_B1_FCP;
		ccw[2] = (byte) primary.getLSSNumber();
		NIByteArrayServices.storeNumberIntoCCW(ccw, 6, 8, primary.getESS().getWWNN());
		NIByteArrayServices.storeNumberIntoCCW(ccw, 14, 2, primary.getSSID());
		ccw[16] = (byte) secondary.getLSSNumber();
		NIByteArrayServices.storeNumberIntoCCW(ccw, 20, 8, secondary.getESS().getWWNN());
		NIByteArrayServices.storeNumberIntoCCW(ccw,  28, 2, secondary.getSSID());
		return ccw;
	}

	/**
	 * This is a method for creating CCW for freezing or resetting a PPRC consistency group.
	 * The caller sets the opcode.
	 */
	private static byte[] createCCWforFreezeOrResetConsistencyGroup(NIResourceIDPair resourcePairs) throws NIServerException{
		// Layout: 2 primary LSS, sequence at 4, 14-15 primary SSID, 16 secondary LSS, sequence at
		// 18, 28-29 secondary SSID; byte 0 is left for the caller.
		byte[] ccw = new byte[MAX_CCW_SIZE_OF_FREEZE_CONSISTENCY_GROUP];
		NIByteArray tmpArray = new NIByteArray(ccw);
		// The pair must hold LSS IDs; volume IDs would fail these casts.
		NILSSID primaryLSS = (NILSSID) resourcePairs.getSource();
		NILSSID secondaryLSS = (NILSSID) resourcePairs.getTarget();
		ccw[2] = (byte) primaryLSS.getLSSNumber();
		ccw[16] = (byte) secondaryLSS.getLSSNumber();
		// The sequence numbers are written through the NIByteArray wrapper at offsets 4 and 18,
		// and the SSIDs through NIByteArrayServices.
		tmpArray.storeSequenceNumber(4, primaryLSS.getESS().getSequence());
		NIByteArrayServices.storeNumberIntoCCW(ccw, 14, 2, primaryLSS.getSSID());
		tmpArray.storeSequenceNumber(18, secondaryLSS.getESS().getSequence());
		NIByteArrayServices.storeNumberIntoCCW(ccw, 28, 2, secondaryLSS.getSSID());
		return ccw;
	}

	/**
	 * Matches the option with equals against the Option instance of each option class, first match
	 * winning; anything unmatched throws NIUnsupportedException naming the option.
	 */
	private static void applyOptionToEstablishCCW(byte[] ccw, NIPPRCEstablish option)
										throws NIUnsupportedException{
		if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance.Option)){
				ccw[32] |= BITFLAG_ESTABLISH_PAIRS_B32_XD;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous.Option)){
				// SYNC is zero, so this branch accepts the option without changing the command.
				ccw[32] |= BITFLAG_ESTABLISH_PAIRS_B32_SYNC;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishNoInitialCopy.Option)){
				// NO_INIT_CP is zero, so this branch only accepts the option; byte 1 keeps
				// whatever copy bits other options set.
				ccw[1] |= BITFLAG_ESTABLISH_PAIRS_B1_NO_INIT_CP;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyFull.Option)){
				ccw[1] |= BITFLAG_ESTABLISH_PAIRS_B1_CP_FULL;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyOutOfSync.Option)){
				// 0x03 includes the CP_FULL bit, so giving both copy options leaves the same bits
				// as OUT_OF_SYNC alone.
				ccw[1] |= BITFLAG_ESTABLISH_PAIRS_B1_CP_OUT_OF_SYNC;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishFailover.Option)){
				ccw[33] |= BITFLAG_ESTABLISH_PAIRS_B33_FAILOVER;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishFailback.Option)){
				ccw[33] |= BITFLAG_ESTABLISH_PAIRS_B33_FAILBACK;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishCriticalMode.Option)){
				ccw[1] |= BITFLAG_ESTABLISH_PAIRS_B1_CRIT_MODE;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishSecondaryReadEnabled.Option)){
				ccw[33] |= BITFLAG_ESTABLISH_PAIRS_B33_SEC_READ_ENBL;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishPermitIfTargetOnline.Option)){
				ccw[1] |= BITFLAG_ESTABLISH_PAIRS_B1_PRMT_TGT_ONLINE;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishSuspendAfterCreate.Option)){
				ccw[32] |= BITFLAG_ESTABLISH_PAIRS_B32_SUSP_AFTER_CREATE;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishCascade.Option)){
				ccw[33] |= BITFLAG_ESTABLISH_PAIRS_B33_CASCADE;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishResetReserve.Option)){
				ccw[1] |= BITFLAG_ESTABLISH_PAIRS_B1_RESET_RESERVE;
		}
		else{
			throw new NIUnsupportedException("Option " + option + " is not supported.");
		}
	}

	/**
	 * The source option ORs zero, so it only passes validation; if the target option is also
	 * given, the target bit wins.
	 */
	private static void applyOptionToSuspendCCW(byte[] ccw, NIPPRCSuspend option) throws NIUnsupportedException {
		if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueSource.Option)){
			ccw[1] |= BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_SOURCE;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueTarget.Option)){
			ccw[1] |= BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_TO_TARGET;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCSuspendUnconditional.Option)){
			ccw[1] |= BITFLAG_SUSPEND_PAIRS_B1_SUSPEND_UNCOND;
		}
		else{
			throw new NIUnsupportedException("Option " + option + " is not supported.");
		}
	}

	/**
	 * Same matching as suspend: the source option is a zero no-op, and the target option sets 0x40
	 * in byte 1.
	 */
	private static void applyOptionToTerminateCCW(byte[] ccw, NIPPRCTerminate option) throws NIUnsupportedException{
		if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource.Option)){
			ccw[1] |= BITFLAG_TERM_PAIRS_B1_TERM_TO_SOURCE;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueTarget.Option)){
			ccw[1] |= BITFLAG_TERM_PAIRS_B1_TERM_TO_TARGET;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCTerminateUnconditional.Option)){
			ccw[1] |= BITFLAG_TERM_PAIRS_B1_TERM_UNCOND;
		}
		else{
			throw new NIUnsupportedException("Option " + option + " is not supported.");
		}
	}

	/**
	 * DO_NOT_CREATE is zero, so only FORCE_REPLACE (0x20) and PATHS_CONSISTENCY (0x40) change byte
	 * 1.
	 */
	private static void applyOptionToEstablishPPRCPathCCW(byte[] ccw, NIPPRCEstablishPath option)
														throws NIUnsupportedException{
		if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishPathDoNotCreateIfPathExists.Option)){
				ccw[1] |= BITFLAG_ESTABLISH_PATHS_B1_DO_NOT_CREATE_IF_EXIST;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishPathForceReplace.Option)){
				ccw[1] |= BITFLAG_ESTABLISH_PATHS_B1_FORCE_REPLACE;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCEstablishPathConsistencyGroup.Option)){
				ccw[1] |= BITFLAG_ESTABLISH_PATHS_B1_PATHS_CONSISTENCY;
		}
		else{
			throw new NIUnsupportedException("Option " + option + " is not supported.");
		}
	}
	
	/**
	 * DO_NOT_FORCE is zero; FORCE_IF_EXIST sets 0x40, and FCP repeats the bit
	 * createCCWforRemovePaths sets anyway.
	 */
	private static void applyOptionToRemovePPRCPathCCW(byte[] ccw, NIPPRCRemovePath option) throws NIUnsupportedException{
		if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCRemovePathDoNotForceIfPairsExist.Option)){
			ccw[1] |= BITFLAG_REMOVE_PATHS_B1_DO_NOT_FORCE_IF_EXIST;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCRemovePathForceIfPairsExist.Option)){
			ccw[1] |= BITFLAG_REMOVE_PATHS_B1_FORCE_IF_EXIST;
		}
		else if(option.equals(com.ibm.storage.ess.ni.option.NIPPRCRemovePathFCP.Option)){
			ccw[1] |= BITFLAG_REMOVE_PATHS_B1_FCP;
		}
		else{
			throw new NIUnsupportedException("Option " + option + " is not supported.");
		}
	}
    
	/**
		* Queries the PPRC relationships of the source volumes of the given pairs.
		* See also syncQueryRelationship(NIResourceIDPair[] pprcSources).
		*
		* @param pprcSources NIResourceIDPair[], pairs whose source volumes are queried
		* @return NICopyServicesQueryResult   The Copy Services Query Result.
		* @exception NIUnavailableServerException
		* @exception NIServerException
		* @exception NIUnsupportedException
		* @exception NIUnauthorizedServerException
		*/             
    public NICopyServicesQueryResult queryRelationship(NIResourceIDPair[] pprcSources)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException
    {

		// Only the source of each pair is queried, using the cascading variant of the query
		// command; the targets are ignored here.
		byte[] tagOfQuery = new byte[16];
		NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICopyServicesQueryResult.class);
		Integer tagID = ort.getNIRequestID().generateRequestID();

		// Registered with the 30-minute timeout and PAIR_QUERY before any stream is sent.
		ort.storeOutstandingRequest(tagID, iouEscrow,
				new NIPPRCRelationshipQueryResultsBuilder(pprcSources, PAIR_QUERY), DEFAULT_TIMEOUT_RANGE_QUERY);
		// The IOU is issued before the streams are sent, unlike the operation methods, which issue
		// it after sending.
		NICopyServicesQueryResult iou = (NICopyServicesQueryResult) iouEscrow.issueIou();

		int numberOfQueries = pprcSources.length;
		int volNumber = -1;
		int start = 0;
		int currentQuery = 0;
		NIPabsByteOS pabiArray = null;
		while (start < numberOfQueries) {
			pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
			int limit;
			// Chunks of at most 32 queries; 40 sources give 32 and 8.
			if (start + MAX_CCW_GROUP > numberOfQueries) {
				limit = pprcSources.length - start;
			} else {
				limit = MAX_CCW_GROUP;
			}
			for (int i = 0; i < limit; i++) {
				NIResourceID source = pprcSources[start].getSource();
				int lssNumber = ((NIVolumeID) source).getLSS().getLSSNumber();
				volNumber = ((NIVolumeID) source).getVolNumber();
				byte[] ccw = createPPRCRelationshipQueryCCWForCascading((NIVolumeID) source);

				// Query index across all chunks, written into the first four bytes of the tag.
				NIByteArrayServices.storeNumberIntoCCW(tagOfQuery, 0, 4, currentQuery);
				pabiArray.addPabiArray(ccw, limit - i, ccw.length, lssNumber, volNumber, tagOfQuery);
				currentQuery++;
				start++;
			}
			// Queries go out through sendSyncRequest, while establish, suspend and the other
			// operations use sendRequest.
			ci.sendSyncRequest(pabiArray.toByteArray());
			pabiArray.closeOS();
		}
		return iou;
	}

    /**
     * This is a method to build PPRC queryRelationship CCW.
     */
    private byte[] createPPRCRelationshipQueryCCW(NIVolumeID source){
    	// 12-byte query: byte 0 fixed at 0x18, byte 4 LSS, byte 5 volume, byte 6 the extended
    	// query suborder; the rest stays zero.
    	byte[] ccw = new byte[12];
		ccw[0] = 0x18;
		ccw[4] = (byte)source.getLSS().getLSSNumber();
		ccw[5] = (byte)source.getVolNumber();
		ccw[6] = SUBORDER_PPRC_EXTENDED_QUERY;
		return ccw;
    }
    /**
     * This is a method to build PPRC queryRelationship CCW with the cascading flag set.
     */
    private byte[] createPPRCRelationshipQueryCCWForCascading(NIVolumeID source){
    	byte[] ccw = new byte[12];
		ccw[0] = 0x18;
		// The only difference from createPPRCRelationshipQueryCCW is the 0x20 bit in byte 1.
		ccw[1] |= (byte)0x20;
		ccw[4] = (byte)source.getLSS().getLSSNumber();
		ccw[5] = (byte)source.getVolNumber();
		ccw[6] = SUBORDER_PPRC_EXTENDED_QUERY;
		return ccw;
    }
    
	/**
		* Queries the PPRC relationships of all locally owned volumes
		* between startDevice and endDevice.
		*
		* @param startDevice NIVolumeID, first volume of the range
		* @param endDevice NIVolumeID, last volume of the range
		* @return NICopyServicesQueryResult   The Copy Services Query Result.
		* @exception NIUnavailableServerException
		* @exception NIServerException
		* @exception NIUnsupportedException   The LSS or volume numbers are out of range.
		* @exception NIUnauthorizedServerException
		*/         
    public NICopyServicesQueryResult queryRelationship(NIVolumeID startDevice, NIVolumeID endDevice)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException
    {
		
		// A tag ID is consumed even if the method later returns early without registering it.
		byte[] tagOfQuery = new byte[16]; 
		Integer tagID = ort.getNIRequestID().generateRequestID();
		int queriedPairsPerMessage = 0;
		int startLSS = startDevice.getLSS().getLSSNumber();
		int endLSS = endDevice.getLSS().getLSSNumber();
		int startVolNum = startDevice.getVolNumber();
		int endVolNum = endDevice.getVolNumber();
		int volumeNumberDifference = 0;
		
		logger.debug_general("PPRC  Query Extent. Starting LSS.Dev:  " + startLSS + "." + startVolNum + " Ending LSS.Dev: " + endLSS + "." + endVolNum + " for tagID = " + tagID);
		// Only the end values are bounded above and only the start values below: the end LSS and
		// end volume may be at most 256, and the start values must be non-negative.
		boolean validDeviceParameters = ((MAX_NUM_OF_LSS_PER_ESS >= endLSS) && ( 0 <= startLSS));
		validDeviceParameters = ((MAX_NUM_OF_DEVICES_PER_LSS >= endVolNum) && (0 <= startVolNum)) && validDeviceParameters;
		
		if(!validDeviceParameters){
			throw new NIUnsupportedException("CS >>> LSS's or Devices do not work: " + "StartLss : " + startLSS + " EndLss: " + endLSS + " Start Volume Number: " + startVolNum + " End Volume Number: " + endVolNum); 
		}else{
			// Within one LSS a reversed range is put in order, so 10 to 5 becomes 5 to 10 for the
			// last-LSS end and single-LSS start below.
			if(startLSS == endLSS){
				if(startVolNum > endVolNum){
					volumeNumberDifference = startVolNum;
					startVolNum = endVolNum;
					endVolNum = volumeNumberDifference;
				}
				volumeNumberDifference = 1 + (endVolNum - startVolNum);
			}else if(startLSS > endLSS){
				int tempDeviceNum = startVolNum;
				int tempLSS = startLSS;
				endVolNum = tempDeviceNum;
				startVolNum = endVolNum;
				endLSS = tempLSS;
				startLSS = endLSS;
			}
			final Vector listOfResource = new Vector();
			final NIESSID nIESSID = startDevice.getESS();
			// The LSS bounds come from the arguments again, not from the local startLSS and
			// endLSS.
			int firstLSS = startDevice.getLSS().getLSSNumber();
            int lastLSS = endDevice.getLSS().getLSSNumber();
            for (int i=firstLSS; i<=lastLSS; i++) {
					// LSSs not owned by this agent are skipped with a debug message and add no
					// volumes.
					if (NIAgentCache.CACHE.isLocallyOwned(i)) {  
			                        NILSSID lSSID = new NILSSID(nIESSID, i);
			                        int addressDeviceStartNumber = 0;
			                        int addressDeviceEndNumber = 0;
			
					        // Example from 2.250 to 3.5 with both owned: LSS 2 gives devices 250
					        // to 255, LSS 3 gives 0 to 5, twelve volumes in all.
					        if(lastLSS == i){
			                           if(lastLSS != firstLSS){
			                              addressDeviceStartNumber = 0;
			                           }else{     
			                              // Single-LSS case: the possibly swapped startVolNum is
			                              // used, so 10 to 5 on one LSS lists 5 to 10.
			                              addressDeviceStartNumber = startVolNum;  
			                           }
			                           addressDeviceEndNumber = endVolNum;   
			
			                        }else{
			                           if(firstLSS == i){
			                              // The first of several LSSs starts at the unswapped
			                              // start volume and runs to device 255.
			                              addressDeviceStartNumber = startDevice.getVolNumber();  
			                           }else{
			                              addressDeviceStartNumber = 0;    
			                           }
			                           addressDeviceEndNumber = MAX_NUM_OF_DEVICES_PER_LSS - 1;
			                        }
			                        for(int deviceAddress = addressDeviceStartNumber;deviceAddress<=addressDeviceEndNumber;deviceAddress++)
			                        {
			                        	listOfResource.add(new NIVolumeID(lSSID, deviceAddress));
			                        }
					} else {
						logger.debug_general("CS >>> LSS is not owned by this agent: " + i);
					}
            }
    	// Nothing is registered or sent in this case, and the result is built directly with an
    	// empty list.
    	if(listOfResource.size()==0)
    	{
    		// No locally owned volumes in the requested range.
    		logger.debug_general("CS >>> Completed Processing PPRC Query Type Range Query and TagID: " + tagID);
    		return new NICopyServicesQueryResultImpl(new Vector(), true, 0L);    		
    	}
    	final NIVolumeID[] nIVOlumeID = (NIVolumeID[])listOfResource.toArray(new NIVolumeID[0]);
		int numberOfQueries = nIVOlumeID.length;
		NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICopyServicesQueryResult.class);
		// Each volume is queried twice: plain and with the cascading flag.
		ort.storeOutstandingRequest(tagID, iouEscrow,
				new NIPPRCRelationshipQueryResultsBuilder(nIVOlumeID, numberOfQueries * 2, PAIR_QUERY), DEFAULT_TIMEOUT_RANGE_QUERY);
		NIIou iou = iouEscrow.issueIou();
				 
		// Two parallel streams are filled in step: pabiArray takes the plain queries and
		// pabiArray1 the cascading ones, with the same tag and count for each volume.
		NIPabsByteOS pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
		NIPabsByteOS pabiArray1 = new NIPabsByteOS(CCW, tagID.intValue());
		int currentQuery = 0;
		// The count passed with each command runs down from the chunk size; 40 volumes start at
		// 32.
		if (numberOfQueries >= MAX_CCW_GROUP) {
			queriedPairsPerMessage = MAX_CCW_GROUP;
		} else {
			queriedPairsPerMessage = numberOfQueries;
		}
		for(int i=1;i<=numberOfQueries;i++){
			int lss =  nIVOlumeID[i-1].getLSS().getLSSNumber();
			int devicxe =  nIVOlumeID[i-1].getVolNumber();
			byte[] ccw = createPPRCRelationshipQueryCCW( nIVOlumeID[i-1]);
			byte[] ccw1 = createPPRCRelationshipQueryCCWForCascading( nIVOlumeID[i-1]);

			// Both commands for a volume carry its zero-based index i - 1 in the tag.
			NIByteArrayServices.storeNumberIntoCCW(tagOfQuery, 0, 4, i-1);
			pabiArray.addPabiArray(ccw, queriedPairsPerMessage, ccw.length, lss, devicxe, tagOfQuery);
			pabiArray1.addPabiArray(ccw1, queriedPairsPerMessage, ccw1.length, lss, devicxe, tagOfQuery);
			
			queriedPairsPerMessage--;
			currentQuery++;
			// Flushes after every 32nd volume and after the last: for 70 volumes, at 32, 64 and
			// 70, each time sending the plain stream before the cascading one.
			if(((i % MAX_CCW_GROUP) == 0 && i !=1)||(i == numberOfQueries)){
				ci.sendSyncRequest(pabiArray.toByteArray());
				ci.sendSyncRequest(pabiArray1.toByteArray());
				pabiArray.closeOS();
				pabiArray1.closeOS();
				pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
				pabiArray1 = new NIPabsByteOS(CCW, tagID.intValue());
				// After 64 of 70 volumes the next count starts at 6; after a full chunk with more
				// than 32 left it resets to 32.
				if(i + MAX_CCW_GROUP > numberOfQueries){ 
					queriedPairsPerMessage = numberOfQueries - i;
				}else{
					queriedPairsPerMessage = MAX_CCW_GROUP;
				}
			}
		}
		return (NICopyServicesQueryResult)iou;
		}
    }

    /**
    * Returns a NIQueryOutOfSyncResult object containing 
    * a NIOutOfSyncRecord[] of OutOfSyncRecords. PPRC must be established between the pairs submitted. 
    *
    * @param resourcePairs NIResourceIDPair[], array of resourcePairs.
    * @return NIQueryOutOfSyncResult, a list of out of sync records
    * @exception NIUnavailableServerException
    * @exception NIServerException
    * @exception NIUnsupportedException
    * @exception NIUnauthorizedServerException
    */    
    public NIQueryOutOfSyncResult queryCopyOutOfSync(NIResourceIDPair[] resourcePairs)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException
    {
		// Same flow as the pair-array queryRelationship, but the builder is told OUT_OF_SYNC_QUERY
		// and the IOU is an NIQueryOutOfSyncResult.
		byte[] tagOfQuery = new byte[16];
		NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NIQueryOutOfSyncResult.class);
		Integer tagID = ort.getNIRequestID().generateRequestID();
		ort.storeOutstandingRequest(tagID, iouEscrow,
				new NIPPRCRelationshipQueryResultsBuilder(resourcePairs, OUT_OF_SYNC_QUERY), DEFAULT_TIMEOUT_RANGE_QUERY);
		NIQueryOutOfSyncResult iou = (NIQueryOutOfSyncResult) iouEscrow.issueIou();
		int numberOfQueries = resourcePairs.length;
		int volNumber = -1;
		int start = 0;
		int currentQuery = 0;
		NIPabsByteOS pabiArray = null;
		// Chunks of at most 32 source volumes, each sent with sendSyncRequest.
		while (start < numberOfQueries) {
			pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
			int limit;
			if (start + MAX_CCW_GROUP > numberOfQueries) {
				limit = resourcePairs.length - start;
			} else {
				limit = MAX_CCW_GROUP;
			}
			for (int i = 0; i < limit; i++) {
				NIResourceID source = resourcePairs[start].getSource();
				int lssNumber = ((NIVolumeID) source).getLSS().getLSSNumber();
				volNumber = ((NIVolumeID) source).getVolNumber();
				// Uses the same cascading relationship query command as the pair query; the query
				// kind given to the builder is what sets this method apart.
				byte[] ccw = createPPRCRelationshipQueryCCWForCascading((NIVolumeID) source);
				NIByteArrayServices.storeNumberIntoCCW(tagOfQuery, 0, 4, currentQuery);
				pabiArray.addPabiArray(ccw, limit - i, ccw.length, lssNumber, volNumber, tagOfQuery);
				currentQuery++;
				start++;
			}
			ci.sendSyncRequest(pabiArray.toByteArray());
			pabiArray.closeOS();
		}
		return iou;
    }

	/**
		* Not supported by this agent.
		*
		* @exception NIUnsupportedException   Always thrown.
		*/                    
	public NICandidateConnectionResult queryESCONAvailableForPPRC(
			NILSSID source, NILSSID target)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		
		
		// No command is built or sent and no tag is generated.
		throw new NIUnsupportedException();
	}
       
	public NICandidateConnectionResult queryFCPAvailableForPPRC(
			NILSSID source, NILSSID target)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		
		// One command to the source LSS, registered with NIFCPQueryResultsBuilder for the two ESS
		// IDs and sent with sendRequest.
		byte[] tagOfQuery = new byte[16];
		NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NICandidateConnectionResult.class);
		Integer tagID = ort.getNIRequestID().generateRequestID();
		NIPabsByteOS pabiArray = new NIPabsByteOS(CCW, tagID.intValue());
		ort.storeOutstandingRequest(tagID, iouEscrow, new NIFCPQueryResultsBuilder(source.getESS(), target.getESS()), DEFAULT_TIMEOUT);
		int volNumber = -1;
		byte[] ccw = createFCPQueryCCW(source, target);
		// tagOfQuery is never filled, so sixteen zero bytes are sent as the tag.
		pabiArray.addPabiArray(ccw, 1, ccw.length, source.getLSSNumber(), 0, tagOfQuery);
		ci.sendRequest(pabiArray.toByteArray());
		pabiArray.closeOS();
		return (NICandidateConnectionResult)iouEscrow.issueIou();
	}

	/**
	 * Builds the CCW that queries the FCP ports available between source and target.
	 */
	private byte[] createFCPQueryCCW(NILSSID source, NILSSID target) throws NIServerException {
		// 24-byte query: byte 0 fixed at 0x18, byte 4 source LSS, byte 6 fixed at 0x49, bytes 8 to
		// 15 the target ESS WWNN.
		byte[] bA = new byte[24];
		bA[0] = 0x18;
		bA[6] = 0x49;
		bA[4] = (byte)source.getLSSNumber();
		NIByteArrayServices.storeNumberIntoCCW(bA, 8, 8, target.getESS().getWWNN());
		return bA;
	}

	/**
	 * Not supported by this agent.
	 *
	 * @exception NIUnsupportedException   Always thrown.
	 */                    
	public NILogicalPathQueryResult queryPPRCPath(NIHostPortID[] resourcePairs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
			// Rejects host-port input without building anything.
			throw new NIUnsupportedException();	
	}
	
   /**
	* Queries the PPRC paths of the given source logical subsystems.
	*
	* @param sourceLss NILSSID[]
	* @return NILogicalPathQueryResult   Object containing the list of
	* remote connection ports.
	* @exception NIUnavailableServerException
	* @exception NIServerException
	* @exception NIUnsupportedException
	* @exception NIUnauthorizedServerException
	* @exception NIParameterInvalidServerException
	* Thrown when sourceLss is null
	*/
	public NILogicalPathQueryResult queryPPRCPath(NILSSID[] sourceLss)
	throws NIUnavailableServerException, NIServerException,
	NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidServerException

	
	{
		// A null array is logged and rejected before any tag is generated; an empty array is
		// registered, sends nothing and still returns an IOU.
		if (sourceLss == null) {
			logger.error("PPRC queryPPRCPath(sourceLss): " +
			"Input object, sourceLss, is null");
			throw new NIParameterInvalidServerException(2, null);
		}

		byte[] tagOfQuery = new byte[16];
		int numberOfQueries = sourceLss.length;
		int currentQuery = 0;
		NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NILogicalPathQueryResult.class);


		Integer tagId = ort.getNIRequestID().generateRequestID();
		ort.storeOutstandingRequest(tagId, iouEscrow, new NIPathQueryResultsBuilder(sourceLss), DEFAULT_TIMEOUT);
		NIPabsByteOS pabiArray;
		// The outer loop has no increment: i advances in the inner loop header, one step per
		// command.
		for(int i=0;i<numberOfQueries;) {
			pabiArray = new NIPabsByteOS(CCW, tagId.intValue());
			int limit=0;
			// currentQuery equals i at the top of each chunk, so 40 LSSs give chunks of 32 and 8.
			if(currentQuery+MAX_CCW_GROUP>numberOfQueries) {
				limit = sourceLss.length-currentQuery;
			} else {
				limit = MAX_CCW_GROUP;
			}
			for(int j=0;j<limit;j++, i++) {
				int lss = sourceLss[i].getLSSNumber();
				int devicxe = 0;
				byte[] ccw = createPathQueryCCW(sourceLss[i]);
				// As in the other methods, this count runs down within each chunk, so the last
				// CCW of each chunk gets 1. No tag buffer is passed.
				pabiArray.addPabiArray(ccw, limit - j, ccw.length, lss, devicxe);
				currentQuery++;
			}
			ci.sendSyncRequest(pabiArray.toByteArray());
			pabiArray.closeOS();
		}
		// Issued only after all streams are sent, unlike the relationship queries, which issue
		// first.
		NILogicalPathQueryResult iou = (NILogicalPathQueryResult) iouEscrow.issueIou();
		return iou;
	}
    
    private byte[] createPathQueryCCW(NILSSID source){
    	// 12-byte query addressed to an LSS: byte 0 fixed at 0x18, byte 4 LSS, byte 6 the same
    	// value as the extended query suborder; no volume byte is set.
    	byte[] ccw = new byte[12];
		ccw[0] = 0x18;
		ccw[6] = 0x50;
		ccw[4] = (byte)source.getLSSNumber();
		return ccw;
    }

	   /**
		* Not implemented by this agent; always returns null.
		*
		* @return NIResult   always null
		*/   
    public NIResult refreshESCONConnectivity()
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException
    {
    	// Builds and sends nothing.
    	return null;	        
    }

	/**
	 * Stores the device, LSS, sequence number and SSID of the primary and/or
	 * secondary volume into the CCW, depending on ccwOrDevice.
	 */
	public static byte[] setESSInfoIntoCCW(NIVolumeID primary, NIVolumeID secondary, byte[] ccw, int ccwOrDevice) throws NIServerException
	{
		
		// Primary: volume at byte 2, LSS at 4, sequence at 6, SSID at 16-17. Secondary: volume at
		// 3, LSS at 18, sequence at 20, SSID at 30-31; the volume bytes of both sit next to each
		// other.
		NIByteArray tmpArray = new NIByteArray(ccw);
			
		// Only the side a selector names is read, so a null primary is acceptable with
		// SET_UP_SECONDARY.
		if(SET_UP_BOTH_DEVICES == ccwOrDevice || SET_UP_PRIMARY == ccwOrDevice)
		{
			ccw[2] = (byte) primary.getVolNumber();
			ccw[4] = (byte) primary.getLSS().getLSSNumber();
			tmpArray.storeSequenceNumber(6, primary.getLSS().getESS().getSequence());
			NIByteArrayServices.storeNumberIntoCCW(ccw, 16, 2, primary.getLSS().getSSID());
		}
		if(SET_UP_BOTH_DEVICES == ccwOrDevice || SET_UP_SECONDARY == ccwOrDevice)
		{
			ccw[18] = (byte) secondary.getLSS().getLSSNumber();
			ccw[3] = (byte) secondary.getVolNumber();
			tmpArray.storeSequenceNumber(20, secondary.getLSS().getESS().getSequence());	
			NIByteArrayServices.storeNumberIntoCCW(ccw, 30, 2, secondary.getLSS().getSSID());
		}	
		return ccw;
	}

    public NICopyServicesQueryResult syncQueryRelationship(NIResourceIDPair resourcePairs[])
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        // Delegates to the pair-array queryRelationship, which already sends through
        // sendSyncRequest.
        return queryRelationship(resourcePairs);
    }

    // Requests of the newer service interface that this class does not handle.

    public NICopyServicesQueryResult syncQueryRelationship(NIVolumeID sourceVolume, NIVolumeID targetVolume) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Both of these throw NIUnsupportedException before doing any work.
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NICopyResult[] setPPRCCharacters(NIResourceIDPair[] pair, NIPPRCUpdate[] parms) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
