package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.asyncpprc.NIAsyncPPRCResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.asyncpprc.NIAsyncPPRCStatusBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.asyncpprc.NIXDCIncrementStatusBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.asyncpprc.NIXDCOutOfSyncStatusBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.asyncpprc.NIXDCSessionStatusBuilder;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCSubordinate;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrBox;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrCG;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrFLCBackground;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrOOSBitmap;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOSBox;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NISequenceNumberParser;

/**
 * <p>NIAsyncPPRCServiceAgent provides the methods to start, pause, resume and terminate Global 
 * Mirror(Async PPRC) sessions. All the methods return a future result of Real IOU type e.g. 
 * a NIAsyncPPRCResult.</p>
 * 
 */
public
class NIAsyncPPRCServiceAgent implements NIAsyncPPRCService
{
	/**
	 * This single value is passed to every storeOutstandingRequest call in the class, so all
	 * start, resume, pause, terminate and query requests share one time limit.
	 */
	private final static long 				DEFAULT_TIMEOUT					= 120000;		

	// CCW attributes
	private final static int 				CCW								= 0xf7;			// CCW to be issued
	private final static byte 				SESSION_TYPE_XDC				= 0x40;			// Session type
	/**
	 * Passed as the second argument of every addPabiArray call in this class.
	 */
	private final static byte 				FIXED_BLOCK    					= 0x01;

	/**
	 * The cast is required because 0x80 does not fit a signed Java byte; the stored value is -128,
	 * which is bit pattern 1000 0000.
	 */
	private final static byte 				MODIFY_FLAG						= (byte) 0x80;	// 1000 0000

	// ORDER_START_RESUME attributes
	private final static byte 				ORDER_START_RESUME				= (byte) 0x78;	// Order code to start resume an XDC session
	/**
	 * At 0xF6 = 246 bytes, the header plus 16 pair slots fills this exactly: 22 + 16*14 = 246.
	 */
	private final static int				MAX_START_RESUME_CCW_LENGTH		= 0xF6;
	
	private final static byte				BITFLAG_START_RESUME_B1_MODIFY	= MODIFY_FLAG;	// 1000 0000

	/**
	 * ORed into byte 1 of the start subordinate CCW. The start/resume order code 0x78 is reused,
	 * so this bit is what separates that request from a plain start.
	 */
	private final static byte				BITFLAG_START_B1_SUBORDINATE	= 0x40;

	
	// ORDER_PAUSE_TERMINATE attributes
	private final static byte 				ORDER_PAUSE_TERMINATE			= (byte) 0x79;	// Order code to pause, terminate or force terminate an XDC session
	/**
	 * At 0xF4 = 244 bytes, the 20-byte header plus 16 pair slots fills this exactly: 20 + 16*14 =
	 * 244.
	 */
	private final static int				MAX_PAUSE_TERMINATE_CCW_LENGTH	= 0xF4;
	/**
	 * The cast leaves 0x14 = 20 unchanged, because it fits in a positive byte. This equals the
	 * size of the terminate subordinate CCW built below.
	 */
	private final static int				MAX_TERMINATE_SUBORDINATE_CCW_LENGTH= (byte)0x14;
	/**
	 * The cast leaves 0x16 = 22 unchanged. This equals START_ASYNC_TOPOLOGY_BEGIN, the size of the
	 * start subordinate CCW.
	 */
	private final static int				MAX_START_SUBORDINATE_CCW_LENGTH= (byte)0x16;
	/**
	 * Pause uses the same bit value as the start/resume modify flag. Only the order code at byte 0
	 * (0x79 against 0x78) tells the two requests apart.
	 */
	private final static byte 				BITFLAG_PAUSE_TERMINATE_B1_PAUSE= MODIFY_FLAG;	// 10000000
	/**
	 * Same bit value as BITFLAG_START_B1_SUBORDINATE. It means something different here because it
	 * sits under the pause/terminate order code.
	 */
	private final static byte 				BITFLAG_PAUSE_TERMINATE_B1_TERMINATE	=0x40;	// 01000000
	private final static byte 				BITFLAG_PAUSE_TERMINATE_B1_SUBORDINATE	=0x20;	// 00100000
	/**
	 * Force-terminate sets only this bit. The terminate bit 0x40 is not combined with it.
	 */
	private final static byte				BITFLAG_PAUSE_TERMINATE_B1_FORCE= (byte) 0x10;	// 00010000

	/**
	 * These three values only select a case in the switch in
	 * createCCWForPauseTerminateForceAsyncPPRC. They are never written to the CCW; the matching
	 * bit constant is.
	 */
	private final static int 				PAUSE_TYPE 					= 0;		// Type of pause to be issued
	private final static int 				TERMINATE_TYPE 				= 1;		// Type of termination to be issued
	private final static int 				FORCE_TYPE 					= 2;		// Type of forced-termination to be issued

	// ORDER_PRSD attributes
	private final static byte 				ORDER_PRSD						= (byte) 0x18;	// Order code to issue the PRSD PDA

	// SUBORDER_QUERY_INCR attributes
	private final static byte 				SUBORDER_QUERY_INCR				= (byte) 0x4a;	// Suborder code to query XDC increments
	/**
	 * 0x18 = 24 bytes. The value is both the array size and the length written into byte 0, so the
	 * two always change together.
	 */
	private final static int 				PRSD_QUERY_INCR_LENGTH 			= 0x18;			// Length of the query XDC incremental status
	private final static byte 				BITFLAG_QUERY_INCR_B1_BOX 		= (byte) 0x08; // 00001000
	private final static byte 				BITFLAG_QUERY_INCR_B10_OOS 		= (byte) 0x40; // 01000000
	private final static byte 				BITFLAG_QUERY_INCR_B10_CG 		= (byte) 0x20; // 00100000
	private final static byte 				BITFLAG_QUERY_INCR_B10_FLC 		= (byte) 0x10; // 00010000

	// SUBORDER_QUERY_OOS attributes
	private final static byte 				SUBORDER_QUERY_OOS 				= (byte) 0x4b;	// Suborder code to query XDC out of sync LSSs
	/**
	 * 0x18 = 24 bytes, used both as the array size and as the value in byte 0.
	 */
	private final static int 				PRSD_QUERY_OOS_LENGTH 			= 0x18;			// Length of the query XDC out of sync LSSs
	private final static byte				BITFLAG_QUERY_OOS_B1_BOX		= (byte) 0x08; 	// 00001000

	// SUBORDER_QUERY_SESSION attributes
	private final static byte		SUBORDER_QUERY_SESSION			= (byte) 0x4c;
	/**
	 * 0x18 = 24 bytes, used both as the array size and as the value in byte 0.
	 */
	private final static int		PRSD_QUERY_SESSION_LENGTH		= 0x18;

	// SUBORDER_QUERY_ASYNC attributes
	private final static byte		SUBORDER_QUERY_ASYNC			= (byte) 0x51;	// Suborder code to query on GM/Async system status
	/**
	 * 0x18 = 24 bytes, used both as the array size and as the value in byte 0.
	 */
	private final static int		PRSD_QUERY_ASYNC_LENGTH			= 0x18;			// Length of the query on GM/Async system status

	// Constants needed for parsing the CCWs sent or received:
	private final static int				START_ASYNC_TOPOLOGY_BEGIN		= 0x16;			// Offset from the beginning of the CCW to where the topology information begins							
	/**
	 * The pause/terminate header is 20 bytes, two fewer than start/resume. The master sequence
	 * number starts at 8 instead of 10, and the pair count sits at 18 instead of 20.
	 */
	private final static int				TERMINATE_ASYNC_TOPOLOGY_BEGIN	= 0x14;			// Offset from the beginning of the CCW to where the topology information begins							
	/**
	 * One pair slot: 2 bytes master SSID, 2 bytes subordinate SSID, then the subordinate's
	 * sequence number in the remaining 10 bytes. Changing this moves every pair offset in both the
	 * start/resume and the pause/terminate builders.
	 */
	private final static int				TOPOLOGY_SIZE					= 0xE;			// Bytes of topology for a single LSS pair

	// Obtain a logger reference:
	private final static Logger logger = NILoggerFactory.getLogger ( NIAsyncPPRCServiceAgent.class );

	// The low level Com/OC Interface
	private NICpssddInterface	ci			= NICpssddInterface.getInstance() ;						// Reference to the Com/Oc Interface
	
	// The low level outstanding request table
	private NIOutstandingRequestTable	ort	= NIOutstandingRequestTable.getInstance();	// Reference to ORT

	// Defined constants
	private final static int				ASYNC_PPRC_MASTER 		= 1;
	/**
	 * Used only as the kind argument to validateOptions. Any other value there makes it return
	 * false.
	 */
	private final static int				ASYNC_PPRC_SUBORDINATE	= 2;

	/**
	 * Default constructor for starting an Async PPRC session
	 */
	public						NIAsyncPPRCServiceAgent()
	{
		// Nothing to do
	}

	/**
	 * Starts an Async PPRC session. The master LSS of Master Subordinate Association (MSA) is the 
	 * source LSS and the subordinate LSS is the target LSS. These LSS pairs need to be configured
	 * in a way that they form a consistency group. Valid consistency groups are included in the 
	 * return message from the server along with the status or reason code related to the start 
	 * operation.  
	 *  
	 * Options of type other than NIAsyncPPRCMaster are ignored.   
	 * 
	 * @param sessionID                 	Identifies the session for the Disaster Recovery  
	 * @param hardSuspendInterval       	Specifies the interval to hard suspend in seconds
	 * @param recoveryPoint               	Specifies the Recovery Point Objective in seconds
	 * @param consistencyGroupsTimeout      Specifies a timeout value in seconds to assure that
	 * 										the master and subordinate consistency groups can be 
	 * 										considered part of the same CG
	 * @param masterLSSID                 	The master LSS ID
	 * @param masterSubordinateAssociations Describes the master/subordinate LSS relationships
	 * @param options                       Optional information	
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the start operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 * @see     com.ibm.storage.ess.ni.identifiers.NIResourceIDPair
	 */
	public
	NIAsyncPPRCResult startAsyncPPRC ( NISessionID sessionID, 
									   int hardSuspendInterval,
									   int recoveryPoint,
									   int consistencyGroupsTimeout, 
									   NILSSID masterLSSID, 
									   NIResourceIDPair masterSubordinateAssociations[], 
									   NIAsyncPPRC options[] ) 
													throws NIUnavailableServerException,
		                                                   NIServerException, 
		                                                   NIUnsupportedException,
		                                                   NIUnauthorizedServerException
	{
		// resume is false here, so byte 1 of the CCW stays zero.
		return submitStartResumeAsyncPPRC ( sessionID, 
											hardSuspendInterval,
											recoveryPoint,
							 			    consistencyGroupsTimeout, 
											masterLSSID,
											masterSubordinateAssociations,
											options, 
											false );
	}
	
	/**
	 * Starts an Async PPRC session or resumes a suspended Async PPRC session. The master LSS 
	 * of Master Subordinate Association (MSA) is the source LSS and the subordinate LSS is the
	 * target LSS. The resumed LSSs are defined based on the input provided here. The LSS pairs 
	 * need to be configured in a way that they form a consistency group. Valid consistency groups 
	 * are included in the return message from the server along with the status or reason code 
	 * related to the resume operation.  
	 *  
	 * Options of type other than NIAsyncPPRCMaster are ignored.   
	 * 
	 * @param sessionID                 	Identifies the session for the Disaster Recovery  
	 * @param hardSuspendInterval       	Specifies the interval to hard suspend in seconds
	 * @param recoveryPoint               	Specifies the Recovery Point Objective in seconds
	 * @param consistencyGroupsTimeout      Specifies a timeout value in seconds to assure that
	 * 										the master and subordinate consistency groups can be 
	 * 										considered part of the same CG
	 * @param masterLSSID                 	The master LSS ID
	 * @param masterSubordinateAssociations Describes the master/subordinate LSS relationships
	 * @param options                       Optional information	
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the resume operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 * @see     com.ibm.storage.ess.ni.identifiers.NIResourceIDPair
	 */
	public
	NIAsyncPPRCResult resumeAsyncPPRC( NISessionID 				sessionID, 
									   int 						hardSuspendInterval,
									   int 						recoveryPoint,
									   int 						consistencyGroupsTimeout, 
									   NILSSID 					masterLSSID,
									   NIResourceIDPair 			masterSubordinateAssociations[],
									   NIAsyncPPRC 		options[] ) 
			  								throws NIUnavailableServerException,
								                   	   NIServerException, 
								                   	   NIUnsupportedException,
								                   	   NIUnauthorizedServerException
	{
		// resume is true here, so byte 1 of the CCW gets 0x80.
		return	submitStartResumeAsyncPPRC ( sessionID, 
											 hardSuspendInterval,
											 recoveryPoint,
							 				 consistencyGroupsTimeout,
											 masterLSSID, 
											 masterSubordinateAssociations,
											 options, 
											 true );
	}

	/**
	 * Used to resume a suspended Async PPRC Session. All LSS pairs are directly 
	 * from the existing LSS Pairs created previously by either start or resume Async 
	 * PPRC session.
	 *  
	 * This method has no options. 
	 * 
	 * @param  sessionID   	Identifies the session for the Disaster Recovery  
	 * @param  LSSID       	The master LSSID in the pair
	 * @param  LSSIDPairs  	The new LSS pairs to be added to the current session
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the resume operation
	 * @see     NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NIResourceIDPair
	 */
	public
	NIAsyncPPRCResult resumeAsyncPPRC( NISessionID  		sessionID, 
									   NILSSID 				LSSID, 
									   NIResourceIDPair 	LSSIDPairs[],
									   NIAsyncPPRC  	options[]) 
													throws NIUnavailableServerException,
		                                                   NIServerException, 
		                                                   NIUnsupportedException,
		                                                   NIUnauthorizedServerException
	{

		// Set default inputs
		int inp1				= 0; 
		// Passes false for resume, so this overload sends the same CCW as a start: byte 1 stays
		// zero, and the three interval fields at offsets 4, 6 and 8 go out as zero.
		int inp2				= 0;
		int inp3				= 0;

		// Since a start/resume function already exists let's just pass this request there
		return submitStartResumeAsyncPPRC ( sessionID, inp1, inp2, inp3, LSSID, LSSIDPairs, options, false );
	}

	/**
	 * Submits (starts or resumes) an Async PPRC session.
	 * 
	 * This method basically calls the createCCWForStartResumeAsyncPPRC() method to create a proper CCW to 
	 * submit this start/resume Async PPRC session request. After the CCW is created, it passes the CCW along with 
	 * its own escrow to a new NIPabsByteOS object which creates the necessary packet to be sent to cpssddcom.
	 * 
	 * Afterwards, it stores the created entry into the outstanding request table and sends the packet by calling
	 * the sendRequest() method, and returns the NIAsyncPPRCResult returned by the issueIou() method.
	 * 
	 * Upon success of the submission of the start/resume Async PPRC session packet, cpssddcom returns an 
	 * NIAsyncPPRCResult containing the status or reason code related to the request.
	 * 
	 * @param  sessionID                 	Identifies the session for the Disaster Recovery  
	 * @param  hardSuspendInterval       	Specifies the interval to hard suspend in seconds
	 * @param  recoveryPoint             	Specifies the Recovery Point Objective in seconds 
	 * @param consistencyGroupsTimeout      Specifies a timeout value in seconds to assure that
	 * 										the master and subordinate consistency groups can be 
	 * 										considered part of the same CG
	 * @param masterLSSID                 	The master LSS ID
	 * @param masterSubordinateAssociations Describes the master/subordinate LSS relationships
	 * @param options                       Optional information	
	 * @param resume                        Boolean for whether or not to resume the session
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the start/resume operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 * @see     com.ibm.storage.ess.ni.identifiers.NIResourceIDPair
	 * @see     com.ibm.storage.ess.ni.agent.sfiserver.cs.asyncpprc.NIAsyncPPRCResultsBuilder
	 */
	private
	NIAsyncPPRCResult submitStartResumeAsyncPPRC ( NISessionID 				sessionID, 								   
												   int 						hardSuspendInterval,
												   int 						recoveryPoint,
												   int 						consistencyGroupsTimeout, 												   
												   NILSSID 					masterLSSID,
												   NIResourceIDPair 			masterSubordinateAssociations[],
												   NIAsyncPPRC 				options[],
												   boolean					resume)
			 														throws NIUnavailableServerException,
												                           NIServerException, 
												                           NIUnsupportedException,
												                           NIUnauthorizedServerException

	{

		NIEscrow 		escrow;
		NIPabsByteOS 	os;

		// Start and both resume overloads require at least one NIAsyncPPRCMaster among the
		// options. An empty array is rejected with the same exception as an invalid one.
		if ( !validateOptions ( options, ASYNC_PPRC_MASTER ) )
		{
			logger.error ( "Invalid option parameters" );
			throw new NIParameterInvalidServerException ( 2, options );
		}
		
		// The escrow is typed to NIAsyncPPRCResult, and the cast on the value returned by issueIou
		// relies on that type.
		escrow = NIEscrowFactory.getRealIouEscrow ( NIAsyncPPRCResult.class );		

		// Get a request ID
		Integer requestID = ort.getNIRequestID().generateRequestID ();

		// Store a entry into the ort
		ort.storeOutstandingRequest ( requestID,
									  escrow,
				                      new NIAsyncPPRCResultsBuilder (),
				                      DEFAULT_TIMEOUT);

		// Create the CCW
		byte[] tmpCCW = createCCWForStartResumeAsyncPPRC ( sessionID, 
														   hardSuspendInterval,
														   recoveryPoint,
														   consistencyGroupsTimeout, 														   
								   						   masterLSSID, 
								   						   masterSubordinateAssociations, 
								   						   options,
								   						   resume);

		// Create the PabiOs	
		os = new NIPabsByteOS ( CCW, requestID.intValue() );
		// The CCW is addressed by the master LSS number. A null masterLSSID would already have
		// failed while the CCW was built.
		os.addPabiArray (	tmpCCW,			// CCW buffer
							FIXED_BLOCK,	// Single byte buffer
				     		tmpCCW.length,	// Length
				     		masterLSSID.getLSSNumber(),
				     		0 );

		// Send the request
		ci.sendRequest ( os.toByteArray() );
		// toByteArray runs before closeOS, so the packet bytes are captured before the stream is
		// closed.
		os.closeOS ();

		// Wait for the request to complete 
		return (NIAsyncPPRCResult)escrow.issueIou();
	}

	/**
	 * Creates the appropriate CCW given the inputs provided.
	 * 
	 * Start Resume CCW ( Suspend CCW ) format:
	 * ----------------------
	 *   BYTE 1: 				Operation code (0x78) 
	 * BIT FLAGS:
	 *   BYTE 2:  
	 *    Bit 0= Zero
	 *    Bit 1= Copy to Target disabled
	 *    Bit 2= Copy to Auxiliary Volume disabled
	 *    Bit 3= Zero
	 *    Bit 4= Pre-serialize prohibited
	 *    Bit 5= Target suspend at end
	 *    Bit 6= Not mark session as subordinate
	 *    Bit 7= Modify flag (start, resume)
	 *   BYTE 3: 
	 * SESSION TYPE:
	 *   BYTE 4-5:				Session Type
	 * SESSION NUMBER:
	 *   BYTE 6-7:				Session Number
	 *   BYTE 8-9: 				Suspend Timeout Interval (seconds)
	 *   BYTE 10-11: 			Recovery Point Objective (seconds)
	 *   BYTE 12-13: 			Timeout value for consistency groups association (seconds)
	 *   BYTE 14-15:			Reserved
	 *   BYTES 16-19: 			MASTER LSS Logical Serial Number (LSS ID)
	 *   BYTES 20-21: 			Number of MASTER/SUBORDINATE pairs
	 * Then for each pair:
	 *   BYTE   -3: 			MASTER ESS ID 
	 *   -2-+1: 				MASTER ESS Resource Logical Subsystem (LSS ID)
	 *   +2-+3: 				SUBORDINATE ESS Resource Logical Subsystem (LSS ID)
	 *   +4-+9: 				SUBORDINATE ESS Logical Serial Number
	 */
	private  
	byte[] createCCWForStartResumeAsyncPPRC( NISessionID 				sessionID, 
											 int 						hardSuspendInterval,
											 int 						recoveryPoint,
											 int 						consistencyGroupsTimeout, 											 
											 NILSSID 					masterLSSID,
				 							 NIResourceIDPair 			masterSubordinateAssociations[],
				 							 NIAsyncPPRC 		options[],
				 							 boolean					resume) 
											throws NIUnavailableServerException,
												   NIServerException, 
												   NIUnsupportedException,
												   NIUnauthorizedServerException

	{

		// The buffer is the 22-byte header (START_ASYNC_TOPOLOGY_BEGIN) plus one 14-byte slot per
		// pair, so two pairs give 22 + 2*14 = 50 bytes. The pair count written at offset 20 and
		// the slot count both come from masterSubordinateAssociations.length, so they always
		// agree. A null array throws NullPointerException here, because the start path never
		// checks it.
		byte[] ccb;

		// Set the size of the CCW:
		ccb = new byte[ START_ASYNC_TOPOLOGY_BEGIN +
						( masterSubordinateAssociations.length * TOPOLOGY_SIZE ) ];
		// Every byte not written below goes out as zero. When resume is false, byte 1 stays 0 and
		// no flag is sent.
		java.util.Arrays.fill ( ccb, (byte)0 );
		// Offsets below count from zero: 0 order code, 1 flags, 2 session type, 3 session number,
		// 4-5 hard suspend interval, 6-7 recovery point, 8-9 consistency group timeout, 10 up to
		// 19 master sequence number, 20-21 pair count, 22 onward the pair slots. Session type and
		// number are cast to byte, so only their low 8 bits are written.
		NIByteArray ccw = new NIByteArray ( ccb );

		// Operation code
		ccw.writeByte ( 0, ORDER_START_RESUME );

		// Set the bit flags when necessary:
		// TODO Support all options 			
		if (resume)
			ccw.writeByte ( 1, BITFLAG_START_RESUME_B1_MODIFY );															//for resume case

		// Set the session type:
		ccw.writeByte ( 2, ( byte )sessionID.getSessionType() );
		
		// Set the session ID:
		ccw.writeByte ( 3, ( byte )sessionID.getSessionNumber() );						
		
		// Hard Suspend Interval:
		ccw.storeNumber ( 4, 2, hardSuspendInterval );		
		
		// Recovery Point Objective:
		ccw.storeNumber ( 6, 2, recoveryPoint );		
		
		// Consistency Group Timeout
		ccw.storeNumber ( 8, 2, consistencyGroupsTimeout );
				
		// Copy the LSS ID:
		ccw.storeSequenceNumber ( 10, NISequenceNumberParser.createSequenceNumber ( masterLSSID.getESS().getSequence(),
								  														 masterLSSID.getESS().getType(),
								  														 masterLSSID.getESS().getManufacturePlant() ));
					
		// Add the number of MASTER/SUBORDINATE relations to process
		ccw.storeNumber ( 20, 2, masterSubordinateAssociations.length );

		// Add all pairs to the CCW
		for ( int cnt=0;cnt<masterSubordinateAssociations.length;cnt++ )
		{
			// add the master
			ccw.storeNumber ( 22+(cnt*TOPOLOGY_SIZE
					), 2, ((NILSSID)masterSubordinateAssociations[cnt].getSource()).getSSID() );	
			
			// Add the subordinate
			ccw.storeNumber ( 24+(cnt*TOPOLOGY_SIZE), 2, ((NILSSID)masterSubordinateAssociations[cnt].getTarget()).getSSID() );	
			
			// Add the add LSS ID:
			ccw.storeSequenceNumber ( 26+(cnt*TOPOLOGY_SIZE), NISequenceNumberParser.createSequenceNumber ( masterSubordinateAssociations[cnt].getTarget().getESS().getSequence(), 
																// add the sequence number to buffer
																			   	   masterSubordinateAssociations[cnt].getTarget().getESS().getType(), 
																			   	   masterSubordinateAssociations[cnt].getTarget().getESS().getManufacturePlant() ) );
		}									
		// An empty association array gives the 22-byte header with a pair count of 0. Nothing in
		// this method rejects it. Each interval field is two bytes wide, so only values 0 to 65535
		// fit at offsets 4, 6 and 8.
		return ccw.getByteArray();
	}

	/**
	 * Pause an Async PPRC session. 
	 *  
	 * This method has no options. 
	 * 
	 * @param  sessionID    	Identifies the session for the Disaster Recovery  
	 * @param  masterLSSID 		The master LSSID
	 * @param  masterSubordinateAssociations Describes the subordinate LSSIDs
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the pause operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 */		
	public
	NIAsyncPPRCResult pauseAsyncPPRC( NISessionID 				sessionID, 
									  NILSSID 					masterLSSID, 
									  NIResourceIDPair 			masterSubordinateAssociations[],
									  NIAsyncPPRC options[]  ) 
			  										throws NIUnavailableServerException,
								                           	   NIServerException, 
								                           	   NIUnsupportedException,
								                           	   NIUnauthorizedServerException
	{
		return submitPauseTerminateForceAsyncPPRC ( sessionID, 
													masterLSSID, 
													masterSubordinateAssociations, 
													options, 
													PAUSE_TYPE );
	}

	/**
	 * Terminate an Async PPRC session. 
	 *  
	 * This method has no options. 
	 * 
	 * @param  sessionID    	Identifies the session for the Disaster Recovery  
	 * @param  masterLSSID 		The master LSS ID
	 * @param  masterSubordinateAssociations Describes the subordinate LSSIDs
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the terminate operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 */		
	public
	NIAsyncPPRCResult terminateAsyncPPRC( NISessionID 				sessionID, 
									      NILSSID 					masterLSSID, 
									      NIResourceIDPair 			masterSubordinateAssociations[],
									      NIAsyncPPRC options[]  ) 
											throws NIUnavailableServerException,
	                                               NIServerException, 
	                                               NIUnsupportedException,
	                                               NIUnauthorizedServerException
	{
		return	submitPauseTerminateForceAsyncPPRC ( sessionID, 
													 masterLSSID, 
													 masterSubordinateAssociations, 
													 options, 
													 TERMINATE_TYPE );
	}

	/**
	 * Force terminate an Async PPRC session. 
	 *  
	 * This method has no options. 
	 * 
	 * @param  sessionID    	Identifies the session for the Disaster Recovery  
	 * @param  masterLSSID 		The master LSS ID
	 * @param  masterSubordinateAssociations Describes the subordinate LSSIDs
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the force terminate operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 */		
	public
	NIAsyncPPRCResult forceTerminateAsyncPPRC( NISessionID 				sessionID, 
									      	   NILSSID 					masterLSSID, 
									      	   NIResourceIDPair 			masterSubordinateAssociations[],
									      	   NIAsyncPPRC options[]  ) 
											throws NIUnavailableServerException,
	                                               NIServerException, 
	                                               NIUnsupportedException,
	                                               NIUnauthorizedServerException
	{
		return	submitPauseTerminateForceAsyncPPRC ( sessionID, 
													 masterLSSID, 
													 masterSubordinateAssociations, 
													 options, 
													 FORCE_TYPE );
	}

	/**
	 * Submits a pause, terminate or force-terminate of an Async PPRC session.
	 * 
	 * This method basically calls the createCCWForPauseTerminateForceAsyncPPRC() method to create a proper 
	 * CCW to submit this request. After the CCW is created, it passes the CCW along with its own escrow to a 
	 * new NIPabsByteOS object which creates the necessary packet to be sent to cpssddcom.
	 * 
	 * Afterwards, it stores the created entry into the outstanding request table and sends the packet by calling
	 * the sendRequest() method, and returns the NIAsyncPPRCResult returned by the issueIou() method.
	 * 
	 * Upon success of the submission of the packet, cpssddcom returns an 
	 * NIAsyncPPRCResult containing the status or reason code related to the request.
	 * 
	 * @param  sessionID    Identifies the session for the Disaster Recovery
	 * @param  masterLSSID 	The master LSS ID
	 * @param  masterSubordinateAssociations Describes the subordinate LSSIDs   
	 * @param  options      Optional information
	 * @param  type  		Pause, terminate or force-terminate request
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the pause/terminate/force terminate operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation 
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 */		
	private
	NIAsyncPPRCResult submitPauseTerminateForceAsyncPPRC( NISessionID 				sessionID, 
													      NILSSID 					masterLSSID, 
													      NIResourceIDPair			masterSubordinateAssociations[],
													      NIAsyncPPRC 			options[], 
													      int 						type)
			 												throws NIUnavailableServerException,
		                                                           NIServerException, 
		                                                           NIUnsupportedException,
		                                                           NIUnauthorizedServerException
	{

		// The same order holds in every request method: create the escrow, get an ID, store the
		// table entry, build the CCW, send, then wait. The entry must be stored before
		// sendRequest, otherwise a reply could arrive with no escrow or builder registered for its
		// ID.
		NIEscrow 		escrow;
		NIPabsByteOS 	os;

		// Valid inputs
		if (!NIAsyncPPRC.validate ( options ) )
		{
			// The exception carries code 2 and the rejected value. Each null check below does the
			// same with its own argument.
			logger.error ( "Invalid option parameters" );
			throw new NIParameterInvalidServerException ( 2 , options ) ;
		}
		
		// Make sure the session ID was passed correctly
		if ( sessionID == null )
		{
			logger.error ( "sessionID = null" );
			throw new NIParameterInvalidServerException ( 2 , sessionID ) ;
		}
		
		// Make sure the master LSSID was passed correctly
		if ( masterLSSID == null )
		{
			logger.error ( "masterLSSID is null" );
			throw new NIParameterInvalidServerException ( 2 , masterLSSID ) ;
		}
		
		// Make sure the master/subordinate associations were passed
		if ( masterSubordinateAssociations == null  )
		{
			// Only a null array is rejected. Null elements inside it are not checked and fail
			// while the pair slots are written.
			logger.error ( "masterSubordinateAssoc is null" );
			throw new NIParameterInvalidServerException ( 2 , masterSubordinateAssociations ) ;
		}		
		
		escrow = NIEscrowFactory.getRealIouEscrow ( NIAsyncPPRCResult.class );		

		// Get a request ID
		Integer requestID = ort.getNIRequestID().generateRequestID ();

		// Store a entry into the ort
		ort.storeOutstandingRequest ( requestID,
									  escrow,
				                      new NIAsyncPPRCResultsBuilder (),
				                      DEFAULT_TIMEOUT);

		// Create the CCW
		byte[] tmpCCW = createCCWForPauseTerminateForceAsyncPPRC ( sessionID, 
																   masterLSSID, 																   
																   masterSubordinateAssociations, 
																   options,
																   type );

		// Create the PabiOs	
		os = new NIPabsByteOS ( CCW, requestID.intValue() );
		// Pause, terminate and force-terminate are all addressed by the master LSS number.
		os.addPabiArray (	tmpCCW,			// CCW buffer
							FIXED_BLOCK,	// Single byte buffer
				     		tmpCCW.length,	// Length
				     		masterLSSID.getLSSNumber(),
				     		0 );
		
		// Send the request
		ci.sendRequest ( os.toByteArray() );
		// toByteArray runs before closeOS, as in every request method here.
		os.closeOS ();

		// Wait for the request to complete 
		return (NIAsyncPPRCResult)escrow.issueIou();
	}

	/**
	 * Creates the appropriate CCW given the inputs provided.
	 * 
	 * Pause/Terminate/Force-Terminate CCW format:
	 * ----------------------
	 *   BYTE 1:				Operation code (0x79) 
	 * BIT FLAGS:
	 *   BYTE 2: 
	 *    Set the pause bit (bit 0) on, if and only if, the request is a pause operation.
	 *    Set the terminate bit (bit 1) on, if and only if, the request is a terminate operation.
	 *    Bits 2-3 should always be set off.
	 *    Set the subordinates only bit (bit 4) on, if the request should only be applied to the
	 *     auxiliary volumes (targets) in a master/subordinate relationship.
	 *    Set the force bit (bit 5) on, if the request is a force-terminate operation.
	 *   BYTE 3: 
	 * SESSION TYPE:
	 *   BYTE 4-5:				Session Type
	 * SESSION NUMBER:
	 *   BYTE 6-7:				Session Number
	 *   BYTE 8-9: 				Suspend Timeout Interval (seconds)
	 *   BYTE 10-11: 			Recovery Point Objective (seconds)
	 *   BYTE 12-13: 			Timeout value for consistency groups association (seconds)
	 *   BYTES 14-17: 			Reserved
	 *   BYTES 18-19:			
	 *   BYTES 20-21: 			Number of MASTER/SUBORDINATE pairs
	 * Then for each pair:
	 *   BYTE END-3:			MASTER ESS ID 
	 *   END-2-END+1: 			MASTER ESS Resource Logical Subsystem (LSS ID)
	 *   END+2-END+3: 			SUBORDINATE ESS Resource Logical Subsystem (LSS ID)
	 *   END+4-END+9: 			SUBORDINATE ESS Logical Serial Number
	 */
	private
	byte[] createCCWForPauseTerminateForceAsyncPPRC(NISessionID 				sessionID, 
													NILSSID 					masterLSSID, 
													NIResourceIDPair 			masterSubordinateAssociations[],
													NIAsyncPPRC		options[], 
													int 						type) 
															throws NIUnavailableServerException,
					                                                   NIServerException, 
					                                                   NIUnsupportedException,
					                                                   NIUnauthorizedServerException

	{

		byte[] ccb;

		// Set the size of the CCW
		ccb = new byte[ TERMINATE_ASYNC_TOPOLOGY_BEGIN +
						( masterSubordinateAssociations.length * TOPOLOGY_SIZE ) ];
		// Layout from zero: 0 order code, 1 flags, 2 session type, 3 session number, 4-7 left
		// zero, 8 up to 17 master sequence number, 18-19 pair count, 20 onward the pair slots. For
		// example, three pairs give 20 + 3*14 = 62 bytes.
		java.util.Arrays.fill ( ccb, (byte)0 );
		NIByteArray ccw = new NIByteArray ( ccb );

		// Operation code
		ccw.writeByte ( 0, ORDER_PAUSE_TERMINATE );

		// Set the bit flags when necessary:
		// Set the flag for the request type:
		switch ( type )
		{
			// orEquals leaves earlier bits in byte 1 intact, and exactly one of the three flags is
			// set per request. A type other than the three constants matches no case, so byte 1
			// goes out as zero.
			case PAUSE_TYPE:				// Pause
				ccw.orEquals ( 1, BITFLAG_PAUSE_TERMINATE_B1_PAUSE );
				break;				
			case TERMINATE_TYPE:			// Terminate
				ccw.orEquals ( 1, BITFLAG_PAUSE_TERMINATE_B1_TERMINATE );
				break;			
			// Byte 1 becomes 0x10 only. The terminate bit is not added for a forced terminate.
			case FORCE_TYPE:					// Force terminate
				ccw.orEquals ( 1, BITFLAG_PAUSE_TERMINATE_B1_FORCE );
				break;
		}

		// Set the session type:
		ccw.writeByte ( 2, ( byte )sessionID.getSessionType() );
		// Set the session ID:
		ccw.writeByte ( 3, ( byte )sessionID.getSessionNumber() );		
		
		// Copy the MASTER LSS ID:
		ccw.storeSequenceNumber ( 8, NISequenceNumberParser.createSequenceNumber ( masterLSSID.getESS().getSequence(),
				  																			  												   masterLSSID.getESS().getType(),
				  																			  												   masterLSSID.getESS().getManufacturePlant() ));
		
		// Add the number of MASTER/SUBORDINATE relations to process
		ccw.storeNumber ( 18, 2, masterSubordinateAssociations.length );

		// Add all pairs to the CCW
		for ( int cnt=0;cnt<masterSubordinateAssociations.length;cnt++ )
		{
			// Add master LSS ID
			ccw.storeNumber ( 20+(cnt*TOPOLOGY_SIZE), 2, ((NILSSID)(masterSubordinateAssociations[cnt].getSource())).getSSID() );	
			
			// Add Subordinate LSS ID			
			ccw.storeNumber ( 22+(cnt*TOPOLOGY_SIZE), 2, ((NILSSID)(masterSubordinateAssociations[cnt].getTarget())).getSSID() );
			
			// Copy the SUBORDINATE LSS ID:
			ccw.storeSequenceNumber ( 24+(cnt*TOPOLOGY_SIZE), NISequenceNumberParser.createSequenceNumber ( masterSubordinateAssociations[cnt].getTarget().getESS().getSequence(), 
																 				   masterSubordinateAssociations[cnt].getTarget().getESS().getType(), 
													 							   masterSubordinateAssociations[cnt].getTarget().getESS().getManufacturePlant() ) );
		}									
		// With an empty association array the result is the 20-byte header with a pair count of 0.
		// The submit method rejects only a null array, not an empty one.
		return ccw.getByteArray();
	}

	/**
	 * Start a subordinate of an Async PPRC session. 
	 *  
	 * This method has no options. 
	 * 
	 * @param  sessionID      	Identifies the session for the Disaster Recovery  
	 * @param  subordinateLSS 	The subordinate LSS to be started
	 * @param  masterESSID    	The ESS ID of the master 
	 * @param  options        	Optional information 
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the start subordinate operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRCSubordinate
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 * @see     com.ibm.storage.ess.ni.identifiers.NIESSID
	 */		
	public
	NIAsyncPPRCResult startSubordinateAsyncPPRC( NISessionID 	sessionID, 
									      NILSSID 				subordinateLSS, 									      
									      NIESSID 				masterESSID,
									      NIAsyncPPRC 	options[] ) 
															throws NIUnavailableServerException,
											                       NIServerException, 
											                       NIUnsupportedException,
											                       NIUnauthorizedServerException
	{
		return	submitStartSubordinateAsyncPPRC ( sessionID, 
												  subordinateLSS,
												  masterESSID,
												  options);
	}

	/**
	 * Submits the start subordinate
	 * 
	 * This method basically calls the createCCWForStartSubordinateAsyncPPRC() method to create a proper 
	 * CCW to submit this request. After the CCW is created, it passes the CCW along with its own escrow to 
	 * a new NIPabsByteOS object which creates the necessary packet to be sent to cpssddcom.
	 * 
	 * Afterwards, it stores the created entry into the outstanding request table and sends the packet by calling
	 * the sendRequest() method, and returns the NIAsyncPPRCResult returned by the issueIou() method.
	 * 
	 * Upon success of the submission of the packet, cpssddcom returns an 
	 * NIAsyncPPRCResult containing the status or reason code related to the request.
	 * 
	 * @param  sessionID      	Identifies the session for the Disaster Recovery  
	 * @param  subordinateLSS 	The subordinate LSS to be started     		 
	 * @param  masterESSID   	The ESS ID of the master 
	 * @param  options       	Optional information
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the start subordinate operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRCSubordinate
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 * @see     com.ibm.storage.ess.ni.identifiers.NIESSID
	 */
	private
	NIAsyncPPRCResult submitStartSubordinateAsyncPPRC( NISessionID 	sessionID, 
										     NILSSID 				subordinateLSS, 										     
										     NIESSID 				masterESSID,
										     NIAsyncPPRC options[] ) 
											throws NIUnavailableServerException,
									                   NIServerException, 
									                   NIUnsupportedException,
									                   NIUnauthorizedServerException
	{

		NIEscrow 		escrow;
		NIPabsByteOS 	os;

		// This requires at least one NIAsyncPPRCSubordinate, unlike the pause/terminate path,
		// which uses NIAsyncPPRC.validate.
		if (!validateOptions ( options, ASYNC_PPRC_SUBORDINATE ) )
		{
			logger.error ( "Invalid option parameters" );
			throw new NIParameterInvalidServerException ( 2 , options ) ;
		}
		
		// Make sure the session ID was passed correctly
		if ( sessionID == null )
		{
			logger.error ( "sessionID = null" );
			throw new NIParameterInvalidServerException ( 2 , sessionID ) ;
		}
		
		// Make sure the subordinate LSSID was passed correctly
		if ( subordinateLSS == null )
		{
			logger.error ( "subordinateLSSID is null" );
			throw new NIParameterInvalidServerException ( 2 , subordinateLSS ) ;
		}
		
		// Make sure the masterESSID was passed correctly
		if ( masterESSID == null  )
		{
			logger.error ( "masterESSID is null" );
			throw new NIParameterInvalidServerException ( 2 , masterESSID ) ;
		}		
		
		escrow = NIEscrowFactory.getRealIouEscrow ( NIAsyncPPRCResult.class );		

		// Get a request ID
		Integer requestID = ort.getNIRequestID().generateRequestID ();

		// Store a entry into the ort
		ort.storeOutstandingRequest ( requestID,
									  escrow,
				                      new NIAsyncPPRCResultsBuilder (),
				                      DEFAULT_TIMEOUT);

		// Create the CCW
		byte[] tmpCCW = createCCWForStartSubordinateAsyncPPRC ( sessionID, 
																subordinateLSS,
																masterESSID,
													   			options );

		// Create the PabiOs	
		os = new NIPabsByteOS ( CCW, requestID.intValue() );
		// Subordinate requests are addressed by the subordinate LSS number, not by the master.
		os.addPabiArray (	tmpCCW,			// CCW buffer
							FIXED_BLOCK,	// Single byte buffer
				     		tmpCCW.length,	// Length
				     		subordinateLSS.getLSSNumber(),
				     		0 );

		// Send the request
		ci.sendRequest ( os.toByteArray() );
		os.closeOS ();

		// Wait for the request to complete 
		return (NIAsyncPPRCResult)escrow.issueIou();
	}

	/**
	 * Creates the appropriate CCW given the inputs provided.
	 * 
	 * Start Subordinate CCW format:
	 * ----------------------
	 *   BYTE 1: 				Operation code (0x78) 
	 * BIT FLAGS:
	 *   BYTE 2:				Set the round trip copy off (bit 1), start sub bit (8)
	 *   BYTE 3: 
	 * SESSION TYPE:
	 *   BYTE 4-5:				Session Type
	 * SESSION NUMBER:
	 *   BYTE 6-7:				Session Number
	 *   BYTE 8-9: 				Suspend Timeout Interval (seconds)
	 *   BYTE 10-11: 			Recovery Point Objective (seconds)
	 *   BYTE 12-13: 			Timeout value for consistency groups association (seconds)
	 *   BYTES 14-17: 			Reserved
	 *   BYTES 18-19:			
	 *   BYTES 20-21: 			Every two bytes of a SUBORDINATE  
	 *   BYTE   -3: 			Number of MASTER/SUBORDINATE pairs
	 * Then for each pair:
	 *   BYTES -2-...: 			MASTER ESS ID 
	 */
	private
	byte[] createCCWForStartSubordinateAsyncPPRC(NISessionID 	sessionID, 
												 NILSSID 		subordinateLSS, 
												 NIESSID 		masterESSID,
												 NIAsyncPPRC	options[] ) 
							throws NIUnavailableServerException, NIServerException, 
								   NIUnsupportedException, NIUnauthorizedServerException,
								   NIParameterInvalidServerException

	{

		byte[] ccb;

		// These checks repeat the ones in submitStartSubordinateAsyncPPRC, so on that path they
		// can only fail if that method's checks are changed.
		if (!validateOptions ( options, ASYNC_PPRC_SUBORDINATE ) )
		{
			logger.error ( "Invalid option parameters" );
			throw new NIParameterInvalidServerException ( 2 , options ) ;
		}
		
		// Make sure the session ID was passed correctly
		if ( sessionID == null )
		{
			logger.error ( "sessionID = null" );
			throw new NIParameterInvalidServerException ( 2 , sessionID ) ;
		}
		
		// Make sure the subordinate LSSID was passed correctly
		if ( subordinateLSS == null )
		{
			logger.error ( "subordinateLSSID is null" );
			throw new NIParameterInvalidServerException ( 2 , subordinateLSS ) ;
		}
		
		// Make sure the masterESSID was passed correctly
		if ( masterESSID == null  )
		{
			logger.error ( "masterESSID is null" );
			throw new NIParameterInvalidServerException ( 2 , masterESSID ) ;
		}		
		
		// Set the size of the CCW
		ccb = new byte[ START_ASYNC_TOPOLOGY_BEGIN ];
		// Layout: byte 0 = 0x78, byte 1 = 0x40, 2 session type, 3 session number, 4-9 left zero,
		// 10 up to 19 master ESS sequence number, 20-21 zero. The length is always 22 bytes and no
		// pair slots follow.
		java.util.Arrays.fill ( ccb, (byte)0 );
		NIByteArray ccw = new NIByteArray ( ccb );

		// Operation code
		ccw.writeByte ( 0, ORDER_START_RESUME );

		// Set the bit flags when necessary:
		// TODO Support all options 			
		ccw.orEquals ( 1, BITFLAG_START_B1_SUBORDINATE );

		// Set the session type:
		ccw.writeByte ( 2, ( byte )sessionID.getSessionType() );
				
		// Set the session ID:
		ccw.writeByte ( 3, ( byte )sessionID.getSessionNumber() );						
		
		// Copy the MASTER ESS ID:
		ccw.storeSequenceNumber ( 10, NISequenceNumberParser.createSequenceNumber ( masterESSID.getSequence(), 
				   			    															  									   masterESSID.getType(), 
																			   												   masterESSID.getManufacturePlant() ));
								
		return ccw.getByteArray();
	}

	/**
	 * Terminate a subordinate of an Async PPRC session. 
	 *  
	 * This method has no options. 
	 * 
	 * @param  sessionID    	Identifies the session for the Disaster Recovery  
	 * @param  subordinateLSS The subordinate LSS to be terminated
	 * @param  masterESSID  The ESS ID of the master
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the terminate subordinate operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 * @see     com.ibm.storage.ess.ni.identifiers.NIESSID
	 */		
	public
	NIAsyncPPRCResult terminateSubordinateAsyncPPRC( NISessionID 		sessionID, 
									      NILSSID 					subordinateLSS, 									      
									      NIESSID 					masterESSID,
									      NIAsyncPPRC 	options[] ) 
									   								throws NIUnavailableServerException,
														                   NIServerException, 
														                   NIUnsupportedException,
														                   NIUnauthorizedServerException
	{
		return 	submitTerminateSubordinateAsyncPPRC ( sessionID, 
													  subordinateLSS, 
													  masterESSID,
													  options);			
	}

	/**
	 * Submits the terminate subordinate.
	 * 
	 * This method basically calls the createCCWForTerminateSubordinateAsyncPPRC() method to create a proper 
	 * CCW to submit this request. After the CCW is created, it passes the CCW along with its own escrow to 
	 * a new NIPabsByteOS object which creates the necessary packet to be sent to cpssddcom.
	 * 
	 * Afterwards, it stores the created entry into the outstanding request table and sends the packet by calling
	 * the sendRequest() method, and returns the NIAsyncPPRCResult returned by the issueIou() method.
	 * 
	 * Upon success of the submission of the packet, cpssddcom returns an 
	 * NIAsyncPPRCResult containing the status or reason code related to the request.
	 * 
	 * @param  sessionID      Identifies the session for the Disaster Recovery  
	 * @param  subordinateLSS The subordinate LSS to be terminated     		
	 * @param  masterESSID The ESS ID of the master
	 * @param  options     Optional information
	 * @return An NIAsyncPPRCResult containing the status or reason code related  
	 * 		   to the terminate subordinate operation
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIAsyncPPRCResult
	 * @see     NIUnavailableServerException
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncPPRC
	 * @see     com.ibm.storage.ess.ni.option.NIAsyncOptions
	 * @see     com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 * @see     com.ibm.storage.ess.ni.identifiers.NIESSID
	 */
	private
	NIAsyncPPRCResult submitTerminateSubordinateAsyncPPRC( NISessionID 		sessionID, 
														   NILSSID 				subordinateLSS, 
														   NIESSID 				masterESSID,
														   NIAsyncPPRC options[] ) 
																	throws NIUnavailableServerException,
																		   	   NIServerException, 
																		   	   NIUnsupportedException,
																		   	   NIUnauthorizedServerException
	{

		NIEscrow 		escrow;
		NIPabsByteOS 	os;

		// This is a weaker check than the one in createCCWForTerminateSubordinateAsyncPPRC.
		// Options that pass here without an NIAsyncPPRCSubordinate entry are still rejected there.
		if (!NIAsyncPPRC.validate ( options ) )
		{
			logger.error ( "Invalid option parameters" );
			throw new NIParameterInvalidServerException ( 2 , options ) ;
		}
		
		// Make sure the session ID was passed correctly
		if ( sessionID == null )
		{
			logger.error ( "sessionID = null" );
			throw new NIParameterInvalidServerException ( 2 , sessionID ) ;
		}
		
		// Make sure the subordinate LSSID was passed correctly
		if ( subordinateLSS == null )
		{
			logger.error ( "subordinateLSSID is null" );
			throw new NIParameterInvalidServerException ( 2 , subordinateLSS ) ;
		}
		
		// Make sure the masterESSID was passed correctly
		if ( masterESSID == null  )
		{
			logger.error ( "masterESSID is null" );
			throw new NIParameterInvalidServerException ( 2 , masterESSID ) ;
		}		
		
		escrow = NIEscrowFactory.getRealIouEscrow ( NIAsyncPPRCResult.class );		

		// Get a request ID
		Integer requestID = ort.getNIRequestID().generateRequestID ();

		// Store a entry into the ort
		ort.storeOutstandingRequest ( requestID,
									  escrow,
				                      new NIAsyncPPRCResultsBuilder (),
				                      DEFAULT_TIMEOUT);

		// Create the CCW
		byte[] tmpCCW = createCCWForTerminateSubordinateAsyncPPRC ( sessionID, 
																    subordinateLSS,
																	masterESSID,
													   			    options );

		// Create the PabiOs	
		os = new NIPabsByteOS ( CCW, requestID.intValue() );
		// Addressed by the subordinate LSS number, as in start subordinate.
		os.addPabiArray (	tmpCCW,			// CCW buffer
							FIXED_BLOCK,	// Single byte buffer
				     		tmpCCW.length,	// Length
				     		subordinateLSS.getLSSNumber(),
				     		0 );

		// Send the request
		ci.sendRequest ( os.toByteArray() );
		os.closeOS ();

		// Wait for the request to complete 
		return (NIAsyncPPRCResult)escrow.issueIou();
	}

	/**
	 * Creates the appropriate CCW given the inputs provided.
	 * 
	 * Terminate Subordinate CCW format:
	 * ----------------------
	 *   BYTE 1:				Operation code (0x79) 
	 * BIT FLAGS:
	 *   BYTE 2:				bit 1, bit 2 
	 *   BYTE 3: 
	 * SESSION TYPE:
	 *   BYTE 4-5:				Session Type
	 * SESSION NUMBER:
	 *   BYTE 6-7:				Session Number
	 *   BYTE 8-9: 				Suspend Timeout Interval (seconds)
	 *   BYTE 10-11: 			Recovery Point Objective (seconds)
	 *   BYTE 12-13: 			Timeout value for consistency groups association (seconds)
	 *   BYTES 14-17: 			Every two bytes of a MASTER  
	 *   BYTES 18-19:			
	 * Then for each pair:
	 *   BYTE   -3: 			SUBORDINATE ESS ID			 
	 */
	private
	byte[] createCCWForTerminateSubordinateAsyncPPRC(NISessionID 	sessionID, 
													 NILSSID 		subordinateLSS,
													 NIESSID 		masterESSID,
													 NIAsyncPPRC options[] ) 
							throws NIUnavailableServerException, NIServerException, 
								   NIUnsupportedException, NIUnauthorizedServerException,
								   NIParameterInvalidServerException

	{

		byte[] ccb;

		// For terminate subordinate, the options must pass two checks: NIAsyncPPRC.validate in the
		// submit method, and this one, which also requires at least one NIAsyncPPRCSubordinate
		// option.
		if (!validateOptions ( options, ASYNC_PPRC_SUBORDINATE ) )
		{
			logger.error ( "Invalid option parameters" );
			throw new NIParameterInvalidServerException ( 2 , options ) ;
		}
		
		// Make sure the session ID was passed correctly
		if ( sessionID == null )
		{
			logger.error ( "sessionID = null" );
			throw new NIParameterInvalidServerException ( 2 , sessionID ) ;
		}
		
		// Make sure the subordinate LSSID was passed correctly
		if ( subordinateLSS == null )
		{
			logger.error ( "subordinateLSSID is null" );
			throw new NIParameterInvalidServerException ( 2 , subordinateLSS ) ;
		}
		
		// Make sure the masterESSID was passed correctly
		if ( masterESSID == null  )
		{
			logger.error ( "masterESSID is null" );
			throw new NIParameterInvalidServerException ( 2 , masterESSID ) ;
		}		
		
		// Set the size of the CCW
		ccb = new byte[ TERMINATE_ASYNC_TOPOLOGY_BEGIN ];
		java.util.Arrays.fill ( ccb, (byte)0 );
		NIByteArray ccw = new NIByteArray ( ccb );

		// Operation code
		ccw.writeByte ( 0, ORDER_PAUSE_TERMINATE );

		// Set the bit flags when necessary:
		// Terminate
		ccw.orEquals ( 1, BITFLAG_PAUSE_TERMINATE_B1_TERMINATE );
		// Subordinate only
		ccw.orEquals ( 1, BITFLAG_PAUSE_TERMINATE_B1_SUBORDINATE );

		// Set the session type:
		ccw.writeByte ( 2, ( byte )sessionID.getSessionType() );
		// Set the session ID:
		ccw.writeByte ( 3, ( byte )sessionID.getSessionNumber() );						
		// Copy the MASTER ESS ID:
		ccw.storeSequenceNumber ( 8, NISequenceNumberParser.createSequenceNumber ( masterESSID.getSequence(), 
																							   		   masterESSID.getType(), 
																							   		   masterESSID.getManufacturePlant() ));
		return ccw.getByteArray();
	}

	/**
	 * Queries Global Mirror/Async PPRC status for all increments present in the current session
	 *  
	 * @param  sessionID  The identifier of the session to query
	 * @param  LSSID      The LSS ID to query
	 * @param  options    Optional information that can be passed to the server
	 * @return An NIXDCIncrementStatus containing the global mirror status
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIUnavailableServerException
	 * @see     NIXDCIncrementStatus
	 * @see     com.ibm.storage.ess.ni.identifiers.NIESSID
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 */		
	
	public
	NIXDCIncrementStatus queryXDCIncrementStatus ( NISessionID 			sessionID, 
		   					   NILSSID 			LSSID,
		   					   NIXDCQueryIncr 	options[] ) 
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException
	{

		NIEscrow escrow;
		NIPabsByteOS os;

		// Check if the options are ok
		if (!NIXDCQueryIncr.validate ( options ) )
		{
			// Options are checked before the escrow and the table entry are created, so a rejected
			// call registers nothing.
			logger.error ( "Invalid option parameters" );
			throw new NIParameterInvalidServerException ( 2 , options ) ;
		}
		
		// Create the escrow
		escrow = NIEscrowFactory.getRealIouEscrow ( NIXDCIncrementStatus.class );
		
		// Get a request ID
		Integer requestID = ort.getNIRequestID().generateRequestID ();

		// Store a entry into the ort
		ort.storeOutstandingRequest ( requestID,
									  escrow,
				                      new NIXDCIncrementStatusBuilder (),
				                      DEFAULT_TIMEOUT);

		// Create the CCW
		byte[] tmpCCW = createCCWForQueryXDCIncrementStatus ( sessionID, LSSID, options );

		// Create the PabiOs	
		os = new NIPabsByteOS ( CCW, requestID.intValue() );
		os.addPabiArray (	tmpCCW,			// CCW buffer
							FIXED_BLOCK,	// Single byte buffer
				     		tmpCCW.length,	// Length
				     		LSSID.getLSSNumber(),
				     		0 );

		// Send the request
		ci.sendRequest ( os.toByteArray() );
		os.closeOS ();

		// Wait for the request to complete 
		return (NIXDCIncrementStatus)escrow.issueIou();
	}

	/**
	 * Creates the appropriate CCW given the inputs provided.
	 * 
	 * XDC Query CCW format:
	 * ----------------------
	 *   BYTE 1:				Length of this CCB: (0x18)
	 * BIT FLAGS:
	 *   BYTE 2: 				Bit 8, OOS Bias, CG, FLC  
	 *   BYTES 3-4:			LSS ID
	 *   BYTE 5
	 * SUBORDER BIT:
	 *   BYTE 6:				Suborder: (0x4A)
	 * SESSION TYPE:
	 *   BYTE 7:				Session Type
	 * SESSION NUMBER:
	 *   BYTE 8:				Session Number	 
	 *   
	 */
	private
	byte[] createCCWForQueryXDCIncrementStatus(NISessionID 		sessionID,
											   NILSSID 			LSSID, 
											   NIXDCQueryIncr 	options[]) 
							throws NIUnavailableServerException, 
								   NIServerException, 
								   NIUnsupportedException

	{

		byte[] ccb;

		// Set the size of the CCW:
		ccb = new byte[PRSD_QUERY_INCR_LENGTH];
		// Layout from zero: 0 length 24, 1 box flag, 2 LSS high flag, 4 LSS number, 6 suborder
		// 0x4a, 8 session type, 9 session number, 10 OOS/CG/FLC flags. Every other byte stays
		// zero.
		java.util.Arrays.fill(ccb, (byte)0 );

		// Set the length of the CCB
		ccb[0] = (byte)PRSD_QUERY_INCR_LENGTH;
		
		// Set the LSS number (byte 3 - bit 7 set )
		byte lssLow = (byte) LSSID.getLSSNumber();
		// The test runs on the value after the cast to byte, so only the low 8 bits of the LSS
		// number count. For example, LSS 0x1A (26) sets byte 2 to 0x01 and puts 0x1A in byte 4,
		// while LSS 0x05 leaves byte 2 at zero and puts 0x05 in byte 4.
		if ( lssLow > 15 )
			ccb[2] = (byte)0x01;
		ccb[4] = lssLow;

		// Set the suborder code:
		ccb[6] = SUBORDER_QUERY_INCR;

		// Set the session type:
		ccb[8] = (byte)sessionID.getSessionType();

		// Set the session ID:
		ccb[9] = (byte)sessionID.getSessionNumber();
		
		// Set sub options
		for ( int cnt=0 ; cnt<options.length ; cnt++ )
		{
			// Set the flag matching the option type
			if ( options[cnt] instanceof NIXDCQueryIncrBox )
			{
				// The flags are ORed, so a repeated option is harmless and options can combine.
				// For example, CG plus FLC gives byte 10 = 0x20 | 0x10 = 0x30, and adding the box
				// option puts 0x08 in byte 1.
				ccb[1] |= BITFLAG_QUERY_INCR_B1_BOX; 
			}
			else if ( options[cnt] instanceof NIXDCQueryIncrCG )
			{
				ccb[10] |= BITFLAG_QUERY_INCR_B10_CG; 
			}
			else if ( options[cnt] instanceof NIXDCQueryIncrFLCBackground )
			{
				ccb[10] |= BITFLAG_QUERY_INCR_B10_FLC; 
			}
			else if ( options[cnt] instanceof NIXDCQueryIncrOOSBitmap )
			{
				// Option types other than these four leave every byte unchanged.
				ccb[10] |= BITFLAG_QUERY_INCR_B10_OOS;
			}				
		}

		// The result is always 24 bytes, whatever options are passed.
		return ccb;
	}

	/**
	* Queries Global Mirror/Async PPRC status for all LSSs which are out of sync 
	* in the current session
	*  
	* @param  sessionID  The identifier of the session to query
	* @param  LSSID      The LSS ID to query
	* @param  options    Optional information that can be passed to the server
	* @return An NIXDCOutOfSyncStatus containing the global mirror status
	* @throws NIUnavailableServerException If the server is not available 
	* @throws NIServerException            If there is a server issue
	* @throws NIUnsupportedException       If the operation is not supported by the server 
	* @throws NIUnauthorizedServerException If user does not have authority to do this operation
	* @see     NIServerException
	* @see     NIUnsupportedException
	* @see     NIUnavailableServerException
	* @see     NIXDCOutOfSyncStatus
	* @see     com.ibm.storage.ess.ni.identifiers.NIESSID
	* @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	*/		

	public
	NIXDCOutOfSyncStatus queryXDCOutOfSync ( NISessionID 			sessionID, 
		   								    NILSSID 				LSSID,
		   								    NIXDCQueryOOS 		options[] )
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			   NIUnauthorizedServerException
	{

		NIEscrow escrow;
		NIPabsByteOS os;
		
		// Make sure the options are valid
		if (!NIXDCQueryOOS.validate ( options ) )
		{
			// Rejected options throw before anything is registered in the request table.
			logger.error ( "Invalid option parameters" );
			throw new NIParameterInvalidServerException ( 2 , options ) ;
		}
		
		// Create the escrow
		escrow = NIEscrowFactory.getRealIouEscrow ( NIXDCOutOfSyncStatus.class );
		
		// Get a request ID
		Integer requestID = ort.getNIRequestID().generateRequestID ();

		// Store a entry into the ort
		ort.storeOutstandingRequest ( requestID,
									  escrow,
				                      new NIXDCOutOfSyncStatusBuilder (),
				                      DEFAULT_TIMEOUT);

		// Create the CCW
		byte[] tmpCCW = createCCWForQueryXDCOutOfSync ( sessionID, LSSID, options );

		// Create the PabiOs	
		os = new NIPabsByteOS ( CCW, requestID.intValue() );
		os.addPabiArray (	tmpCCW,			// CCW buffer
							FIXED_BLOCK,	// Single byte buffer
				     		tmpCCW.length,	// Length
				     		LSSID.getLSSNumber(),
				     		0 );

		// Send the request
		ci.sendRequest ( os.toByteArray() );
		os.closeOS ();

		// Wait for the request to complete 
		return (NIXDCOutOfSyncStatus)escrow.issueIou();
	}

	/**
	 * Creates the appropriate CCW given the inputs provided.
	 * 
	 * XDC Query CCW format:
	 * ----------------------
	 *   BYTE 1:				Length of this CCB: (0x18)
	 * BIT FLAGS:
	 *   BYTE 2: 				Bit 8, OOS Bias, CG, FLC  
	 *   BYTES 3-4:			LSS ID
	 *   BYTE 5
	 * SUBORDER BIT:
	 *   BYTE 6:				Suborder: (0x4B)
	 * SESSION TYPE:
	 *   BYTE 7:				Session Type
	 * SESSION NUMBER:
	 *   BYTE 8:				Session Number	 
	 *   
	 */
	private
	byte[] createCCWForQueryXDCOutOfSync(NISessionID 		sessionID,
											   NILSSID 			LSSID, 
											   NIXDCQueryOOS 	options[]) 
							throws NIUnavailableServerException, 
								   NIServerException, 
								   NIUnsupportedException,
								   NIUnauthorizedServerException

	{

		byte[] ccb;

		// Set the size of the CCW:
		ccb = new byte[PRSD_QUERY_OOS_LENGTH];
		java.util.Arrays.fill(ccb, (byte)0 );

		// Set the length of the CCB
		ccb[0] = (byte)PRSD_QUERY_OOS_LENGTH;
		
		// Set sub option bits
		for ( int cnt=0; cnt<options.length; cnt++ )
		{
			// Only the box option has an effect, putting 0x08 in byte 1. Other option types are
			// skipped, and a repeated box option gives the same byte.
			if ( options[cnt] instanceof NIXDCQueryOOSBox )
				ccb[1] |= BITFLAG_QUERY_OOS_B1_BOX;
		}
		
		// Set the LSS number (byte 3 - bit 7 set )
		byte lssLow = (byte) LSSID.getLSSNumber();
		// Same LSS split as the increment query. Numbers 16 and up set byte 2 to 0x01, and the low
		// 8 bits always go to byte 4.
		if ( lssLow > 15 )
			ccb[2] = (byte)0x01;
		ccb[4] = lssLow;

		// Set the suborder code:
		ccb[6] = SUBORDER_QUERY_OOS;

		// Set the session type:
		ccb[8] = (byte)sessionID.getSessionType();

		// Set the session ID:
		ccb[9] = (byte)sessionID.getSessionNumber();
		
		// Same 24-byte layout as the increment query, with suborder 0x4b at byte 6 and no flags at
		// byte 10.
		return ccb;
	}

	
	/**
	 * Queries Global Mirror/Async PPRC status for all sessions for the given LPARs
	 *  
	 * @param  sessionID  The identifier of the session to query
	 * @param  LSSID      The LSS ID to query
	 * @param  options    Optional information that can be passed to the server
	 * @return An NIXDCSessionStatus containing the global mirror status
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation 
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIUnavailableServerException
	 * @see     NIXDCSessionStatus
	 * @see     com.ibm.storage.ess.ni.identifiers.NIESSID
	 * @see     com.ibm.storage.ess.ni.identifiers.NISessionID
	 */		

	public
	NIXDCSessionStatus queryXDCSession ( NISessionID sessionID, NILSSID 	LSSID, 
		   				    			 NIXDCQuerySession options[] )
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			   NIUnauthorizedServerException
	{
		// sessionID is not used; the session query is addressed by LSS alone, and its CCW carries
		// no session type or number.
		return queryXDCSession ( LSSID, options );
	}
	
	/**
	 * LSS-only form of the session query. The status builder also receives LSSID, unlike the
	 * builders of the other queries.
	 */
	public
	NIXDCSessionStatus queryXDCSession ( NILSSID 				LSSID,
		   				 	   			 NIXDCQuerySession 	options[] )
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		   NIUnauthorizedServerException
	{

		NIEscrow escrow;
		NIPabsByteOS os;

		// Validate the options
		if (!NIXDCQuerySession.validate ( options ) )
		{
			logger.error ( "Invalid option parameters" );
			throw new NIParameterInvalidServerException ( 2 , options ) ;
		}
		
		// Create the escrow
		escrow = NIEscrowFactory.getRealIouEscrow ( NIXDCSessionStatus.class );
		
		// Get a request ID
		Integer requestID = ort.getNIRequestID().generateRequestID ();

		// Store a entry into the ort
		ort.storeOutstandingRequest ( requestID,
									  escrow,
				                      new NIXDCSessionStatusBuilder ( LSSID ),
				                      DEFAULT_TIMEOUT);

		// Create the CCW
		byte[] tmpCCW = createCCWForQueryXDCSession ( LSSID, options );

		// Create the PabiOs	
		os = new NIPabsByteOS ( CCW, requestID.intValue(), true );
		// Unlike every other request here, this stream was built with the extra true argument to
		// the NIPabsByteOS constructor.
		os.addPabiArray (	tmpCCW,			// CCW buffer
							FIXED_BLOCK,	// Single byte buffer
				     		tmpCCW.length,	// Length
				     		LSSID.getLSSNumber(),
				     		0 );

		// Send the request
		ci.sendRequest ( os.toByteArray() );
		os.closeOS ();

		// Wait for the request to complete 
		return (NIXDCSessionStatus)escrow.issueIou();
	}
	
	/**
	 * Creates the appropriate CCW given the inputs provided.
	 * 
	 * XDC Query Session CCW format:
	 * ----------------------
	 *   BYTE 1:				Length of this CCB: (0x18)
	 * BIT FLAGS:
	 *   BYTE 2: 				Bit 8, OOS Bias, CG, FLC  
	 *   BYTES 3-4:			LSS ID
	 *   BYTE 5
	 * SUBORDER BIT:
	 *   BYTE 6:				Suborder: (0x4C)
	 * SESSION TYPE:
	 *   BYTE 7:				Session Type
	 * SESSION NUMBER:
	 *   BYTE 8:				Session Number	 
	 *   
	 */
	private
	byte[] createCCWForQueryXDCSession(NILSSID LSSID, 
									    NIXDCQuerySession options[]) 
							throws NIUnavailableServerException, 
								   NIServerException, 
								   NIUnsupportedException,
								   NIUnauthorizedServerException

	{

		// Java zero-fills the new array, so bytes 8 and 9, which hold session type and number in
		// the other queries, go out as zero.
		byte[] ccb;

		// Create the CCW
		ccb = new byte[PRSD_QUERY_SESSION_LENGTH];

		// Set the CCW length
		ccb[0] = (byte)PRSD_QUERY_SESSION_LENGTH;
		
		// Set the LSS number (byte 3 - bit 7 set )
		byte lssLow = (byte) LSSID.getLSSNumber();
		// Same LSS split as the other queries: byte 2 becomes 0x01 for LSS 16 and up, and byte 4
		// carries the low 8 bits.
		if ( lssLow > 15 )
			ccb[2] = (byte)0x01;
		ccb[4] = lssLow;

		// Set the suborder code:
		ccb[6] = (byte) SUBORDER_QUERY_SESSION;

		// The result is always 24 bytes: length 24 in byte 0, the LSS in bytes 2 and 4, and
		// suborder 0x4c in byte 6.
		return ccb;
	}

	/**
	 * Query on GM/Async System status.
	 *  
	 * @param  LSSID      The LSS ID to query
	 * @return An NIAsyncPPRCStatus containing the status of the Global 
	 *         Mirror pairs in the storage server
	 * @throws NIUnavailableServerException If the server is not available 
	 * @throws NIServerException            If there is a server issue
	 * @throws NIUnsupportedException       If the operation is not supported by the server 
	 * @throws NIUnauthorizedServerException If user does not have authority to do this operation
	 * @see     NIServerException
	 * @see     NIUnsupportedException
	 * @see     NIUnavailableServerException
	 * @see     NIAsyncPPRCStatus
	 * @see     com.ibm.storage.ess.ni.identifiers.NILSSID
	 */		

	public
	NIAsyncPPRCStatus queryAsyncPPRC ( NILSSID LSSID )
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			   NIUnauthorizedServerException
	{

		// No options are checked for this query; only the LSS is needed to build the request.
		NIEscrow escrow;
		NIPabsByteOS os;
			
		// Create the escrow
		escrow = NIEscrowFactory.getRealIouEscrow ( NIAsyncPPRCStatus.class );
		
		// Get a request ID
		Integer requestID = ort.getNIRequestID().generateRequestID ();

		// Store a entry into the ort
		ort.storeOutstandingRequest ( requestID,
									  escrow,
				                      new NIAsyncPPRCStatusBuilder (),
				                      DEFAULT_TIMEOUT);

		// Create the CCW
		byte[] tmpCCW = createCCWForQueryAsyncPPRC ( LSSID );

		// Create the PabiOs	
		os = new NIPabsByteOS ( CCW, requestID.intValue() );
		os.addPabiArray (	tmpCCW,			// CCW buffer
							FIXED_BLOCK,	// Single byte buffer
				     		tmpCCW.length,	// Length
				     		LSSID.getLSSNumber(),
				     		0 );

		// Send the request
		ci.sendRequest ( os.toByteArray() );
		os.closeOS ();

		// Wait for the request to complete 
		return (NIAsyncPPRCStatus)escrow.issueIou();
	}

	/**
	 * Creates the appropriate CCW given the inputs provided.
	 * 
	 * XDC Query SESSION CCW format:
	 * ----------------------
	 *   BYTE 1:				Length of this CCB: (0x18)
	 * BIT FLAGS:
	 *   BYTE 2: 				Bit 8, OOS Bias, CG, FLC  
	 *   BYTES 3-4:			LSS ID
	 *   BYTE 5
	 * SUBORDER BIT:
	 *   BYTE 6:				Suborder: (0x51)
	 * SESSION TYPE:
	 *   BYTE 7:				Session Type
	 * SESSION NUMBER:
	 *   BYTE 8:				Session Number	 
	 *   
	 */
	private
	byte[] createCCWForQueryAsyncPPRC(NILSSID LSSID) 
							throws NIUnavailableServerException, 
								   NIServerException, 
								   NIUnsupportedException, 
								   NIUnauthorizedServerException
	{

		byte[] ccb;

		// Set the size of the CCW
		ccb = new byte[PRSD_QUERY_ASYNC_LENGTH];
		// This query takes no options and no session, so bytes 1, 8, 9 and 10 stay zero.
		java.util.Arrays.fill ( ccb, (byte)0 );

		// Set the CCW length
		ccb[0] = (byte)PRSD_QUERY_ASYNC_LENGTH;
		
		// Set the LSS number (byte 3 - bit 7 set )
		byte lssLow = (byte) LSSID.getLSSNumber();
		// Same LSS split as the other queries. For example, LSS 0x20 gives byte 2 = 0x01 and byte
		// 4 = 0x20.
		if ( lssLow > 15 )
			ccb[2] = (byte)0x01;
		ccb[4] = lssLow;

		// Set the suborder code:
		ccb[6] = (byte) SUBORDER_QUERY_ASYNC;

		// The result is always 24 bytes, with suborder 0x51 in byte 6.
		return ccb;
	}
	
	/**
	 * Checks whether the list of options contains an option of the requested kind.
	 * @param options The list of options to check
	 * @param kind    Whether to check for ASYNC_PPRC_MASTER or ASYNC_PPRC_SUBORDINATE 
	 * @return True if there is an option of the requested kind in the list, else false
	 */
	private boolean validateOptions(NIAsyncPPRC options[], int kind)
	{
		// Starts false, so an empty options array, or a kind other than the two constants, returns
		// false.
		boolean valid=false;
		
		// Look for an option of the requested kind
		switch(kind)
		{
			// Any number of other option types may also be present; one match is enough. Later
			// matches do not change the result.
			case ASYNC_PPRC_MASTER:
				for ( int cnt=0;cnt<options.length;cnt++ )
				{
					// Look for the master type
					if ( options[cnt] instanceof NIAsyncPPRCMaster )
						valid=true;
				}
				break;
				
			// Both startSubordinateAsyncPPRC and terminateSubordinateAsyncPPRC require at least
			// one NIAsyncPPRCSubordinate in their options.
			case ASYNC_PPRC_SUBORDINATE:
				for ( int cnt=0;cnt<options.length;cnt++ )
				{
					// Look for the subordinate type
					if ( options[cnt] instanceof NIAsyncPPRCSubordinate )
						valid=true;
				}
				break;
		}
		
		// A null options array is not handled here and throws NullPointerException in the loop.
		return valid;
	}
	
	/**
	 * Prints each byte as index:hex to standard output. It has no effect on any request.
	 */
	private void printByteArray(byte buff[]){

		for(int i=0;i<buff.length;i++){
			// A line break comes before indexes 0, 4, 8 and so on, so the output starts with an
			// empty line and shows four bytes per line.
			if((i%4)==0){
				System.out.println();
			}
			// The mask 0xff stops sign extension. For example, byte -128 prints as "0x80" rather
			// than "0xffffff80", so byte 1 holding the modify flag prints as "1:0x80".
			System.out.print(i +":0x"+Integer.toHexString(buff[i]&0xff)+" ");
		}
		System.out.println();
	}

    // Requests of the newer service interface that this class does not handle.

    public NIAsyncPPRCResult pauseGlobalMirror(NISessionID sessionID, NILSSID lssID, NIResourceIDPair[] resourcePairs, NIAsyncPPRC[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIAsyncPPRCStatus queryAsyncPPRC(NILSSID lssID, NISessionID sessionID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
