package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.session.NISessionResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.option.NISessionMemberRemove;
import com.ibm.storage.ess.ni.option.NISessionOpen;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * This class is the Agent class for the NISessionService class. It will be
 * responsible for verifying the inputs to the various service methods, as well
 * as passing those methods on to the next object for handling.
 */
public class NISessionServiceAgent implements NISessionService {

	/**
	 * DEFAULT timeout
	 */
	private static final long DEFAULT_TIMEOUT = 120000L;

	private static final int OFFSET_NORMAL = 0x00000000;

	/** CCW to send commands */
	private static final int CCW = 0xf7;
	
	/** Opcode one in first byte of payload */
	private static final byte OPCODE_MANAGE_SESSION_PARAMETERS = 0x76;
	
	/** Opcode two in first byte of payload */
	private static final byte OPCODE_MANAGE_SESSION_MEMBERS = 0x77;
	
	/** Opcode two option bit - SessionClose */
	private static final byte OPTION_SESSION_CLOSE = (byte) 0x80;

	/** Opcode two option bit - RemoveSessionMember */
	private static final byte OPTION_SESSION_MEMBER_REMOVE = (byte) 0x80;

	/** Opcode two option bit - Memeber Range */
	private static final byte OPTION_SESSION_MEMBER_RANGE = (byte) 0x20;

	/** Opcode two option bit - Lss Type fixed Block */
	private static final byte OPTION_LSS_FIXED_BLOCK = (byte) 0x10;

	/** Manage Session CCW Size */
	private static final int MANAGE_SESSION_CCW_SIZE = 0x12;

	/** Manage Session CCW Size with range */
	private static final int MANAGE_SESSION_CCW_RANGE_SIZE = 0x18;

	/** Manage Session CCW Size with array */
	private static final int MANAGE_SESSION_CCW_ARRAY_SIZE = 0x14;

	/** Largest Volume number 255 */
	private static final int GREATEST_VOLUME_NUMBER = 255;

	/** Smalest Volume number 0 */
	private static final int LOWEST_VOLUME_NUMBER = 0;

	/**
	 * Logger for this class
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NISessionServiceAgent.class);
	/**
	 * Reference to the CPSSDD Interface
	 */
	private NICpssddInterface ci = NICpssddInterface.getInstance();

	/**
	 * Reference to the Outstanding Request Table
	 */
	private NIOutstandingRequestTable ort = NIOutstandingRequestTable.getInstance();

	/**
	 * This method is responsible for opening or closing copy services
	 * sessions.
	 * 
	 * @param lssID
	 *            The LSS the session belongs to. Must not be null.
	 * 
	 * @param sessionID
	 *            The number representing the session ID relative to the 
	 *            specified logical subsystem. Must not be null.
	 * 
	 * @param options
	 *            Either a session close or a session open option must be
	 *            present; close takes precedence.
	 * 
	 * @return result
	 *            The result delivered for the request.
	 * 
	 * @throws NIUnsupportedException
	 *             In the event neither the open nor the close session option
	 *             is selected.
	 * 
	 */
	public NISessionResult manageSession(NILSSID lssID, NISessionID sessionID, 
		NISession[] options) throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException, NIUnauthorizedServerException {

		// Both IDs are checked before a request ID is generated or stored. A null here leaves
		// nothing in the request table.
		checkObjectForNull(sessionID, "sessionID is null");
		checkObjectForNull(lssID, "LSS is null");

		byte[] extraParametersArray = new byte[16];
		long timeout = DEFAULT_TIMEOUT;

		// Generate a unique request ID, and reply ID
		Integer reqID = ort.getNIRequestID().generateRequestID();

		// Construct the IOU escrow and set the timer
		NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NISessionResult.class);

		// Get the appropriate builder object and store it along with reqID and
		// escrow in ort.
		NISessionResultBuilder builder = new NISessionResultBuilder();

		// The escrow must be in the table before sendRequest so the reply can be matched to it.
		this.ort.storeOutstandingRequest(reqID, iouEscrow, builder, timeout);

		// Call pabs to get the message
		NIPabsByteOS pabsByteOS = new NIPabsByteOS(CCW, reqID.intValue());

		// This builds an 18-byte (0x12) payload. getCommonSessionCCW has already filled bytes 2,
		// 14, 15 and the sequence number from byte 4.
		byte[] postBuffer = getCommonSessionCCW(MANAGE_SESSION_CCW_SIZE, lssID, sessionID);
		
		// Byte 0 holds the opcode and byte 1 collects the option bits.
		postBuffer[0] = OPCODE_MANAGE_SESSION_PARAMETERS;
		if (NIAgentCache.CACHE.getLssType(lssID.getLSSNumber()) 
			== 1) {

			// LSS type 1 from the cache marks a fixed block LSS and sets bit 0x10.
			postBuffer[1] |= OPTION_LSS_FIXED_BLOCK;
		}

		// Open leaves the close bit clear.
		if (hasOption(NISessionClose.Option, options)) {
			// Close is tested first, so close wins when both options are given. Open leaves bit
			// 0x80 clear.
			postBuffer[1] |= OPTION_SESSION_CLOSE;
		} else if (!hasOption(NISessionOpen.Option, options)) {
			// A Session Close or Session Open option must be performed.
			logger.error("Open/Close Session was not selected in NISessionServiceAgent.manageSession");
			throw new NIUnsupportedException("No valid option (Open/Close) Chosen");
		}
		
		int volumeNum = 0;
	        //Use volume number if volumes are defined for this LSS; else set it to 0
	        if( NIAgentCache.CACHE.areVolumesDefined(lssID.getLSSNumber()) ){
	            // This is the first volume number from the cache, or 0 when the LSS has no volumes
	            // defined.
	            volumeNum = NIAgentCache.CACHE.getFirstVolNum(lssID.getLSSNumber());
	        }

		// The LSS number is cast to a byte, so only its low 8 bits are passed.
		pabsByteOS.addPabiArray(postBuffer, 1, postBuffer.length,
				(byte) lssID.getLSSNumber(), volumeNum, extraParametersArray);

		// Send request and return result returned from real IOU escrow
		this.ci.sendRequest(pabsByteOS.toByteArray());

		pabsByteOS.closeOS();

		// Now wait for the successful completion.
		NISessionResult returnValue = (NISessionResult) iouEscrow.issueIou();

		return returnValue;
	}

	/**
	 * Adds or removes the listed volumes as members of a session.
	 * 
	 * @param lssID
	 * @param sessionID
	 * @param volumes
	 * @param options
	 * @return
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NISessionResult manageMemberSession(NILSSID lssID, NISessionID sessionID, int[] volumes, 
		NISession[] options) throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException, NIUnauthorizedServerException {

		checkObjectForNull(sessionID, "sessionID is null");
		checkObjectForNull(lssID, "LSS is null");

		byte[] extraParametersArray = new byte[16];
		long timeout = DEFAULT_TIMEOUT;

		// Generate a unique request ID, and reply ID
		Integer reqID = ort.getNIRequestID().generateRequestID();

		// Construct the IOU escrow and set the timer
		NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NISessionResult.class);

		// Get the appropriate builder object and store it along with reqID and
		// escrow in ort.
		NISessionResultBuilder builder = new NISessionResultBuilder();

		this.ort.storeOutstandingRequest(reqID, iouEscrow, builder, timeout);

		// Call pabs to get the message
		NIPabsByteOS pabsByteOS = new NIPabsByteOS(CCW, reqID.intValue());

		// Each volume adds two bytes to the 20-byte base. For example, 3 volumes give 20 + 6 = 26
		// bytes.
		int manageSessionArraySize = MANAGE_SESSION_CCW_ARRAY_SIZE + volumes.length * 2;

		byte[] postBuffer = getCommonSessionCCW(manageSessionArraySize, lssID, sessionID);

		postBuffer[0] = OPCODE_MANAGE_SESSION_MEMBERS;
		if (NIAgentCache.CACHE.getLssType(lssID.getLSSNumber()) 
			== 1) {

			postBuffer[1] |= OPTION_LSS_FIXED_BLOCK;
		}

		// Add leaves the remove bit clear.
		if (hasOption(NISessionMemberRemove.Option, options)) {
			// Remove is tested first, so it wins when both are given. Add leaves bit 0x80 clear.
			// This is the same bit value as session close, but it is sent under a different
			// opcode.
			postBuffer[1] |= OPTION_SESSION_MEMBER_REMOVE;
		} else if (!hasOption(NISessionMemberAdd.Option, options)) {
			// A Member Remove or Add option must be performed.
			logger
					.error("Add/Remove Session Member was not "
							+ "selected in NISessionServiceAgent.manageMemberSession");
			throw new NIUnsupportedException("No valid option (Add/Remove) Chosen");
		}

		// Volume slots are two bytes wide starting at byte 20, and the volume number goes in the
		// second byte. Volume i is at byte 21 + 2i, so 3 volumes use bytes 21, 23 and 25 of a
		// 26-byte buffer.
		int volumeOffset = MANAGE_SESSION_CCW_SIZE + 3;
		// Copy the volumes into the buffer
		for (int i = 0; i < volumes.length; i++) {
			// Verify the range of the volume parameters
			if ((GREATEST_VOLUME_NUMBER < volumes[i]) || (LOWEST_VOLUME_NUMBER > volumes[i])) {
				logger.error("Volume Number is too big or small in volume array" + volumes[i]);
				throw new NIUnsupportedException("Volume Number is too big or small" + volumes[i]);
			}

			postBuffer[volumeOffset + 2 * i] = (byte) volumes[i];
		}

		// Store the number of volumes involved
		NIByteArrayServices.storeNumberIntoCCW(postBuffer, MANAGE_SESSION_CCW_SIZE,
				2, volumes.length);
		
                 // An empty array sends a count of 0 with the 20-byte payload and volume number 0.
                 int volumeNum = 0;
	        // Use the first volume number if any volumes are given; else 0
	        if( volumes.length > 0 ){
	            volumeNum = volumes[0];
	        }

		pabsByteOS.addPabiArray(postBuffer, 1, postBuffer.length,
				(byte) lssID.getLSSNumber(), volumeNum, extraParametersArray);

		// Send request and return result returned from real IOU escrow
		this.ci.sendRequest(pabsByteOS.toByteArray());

		pabsByteOS.closeOS();

		// Now wait for the successful completion.
		NISessionResult returnValue = (NISessionResult) iouEscrow.issueIou();

		return returnValue;
	}

	/**
	 * Adds or removes a range of volumes as members of a session.
	 * 
	 * @param lssID
	 * @param sessionID
	 * @param firstVolume
	 * @param lastVolume
	 * @param options
	 * @return
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NISessionResult manageMemberSession(NILSSID lssID, NISessionID sessionID, int firstVolume,
			int lastVolume, NISession[] options) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		checkObjectForNull(sessionID, "sessionID is null");
		checkObjectForNull(lssID, "LSS is null");

		byte[] extraParametersArray = new byte[16];
		long timeout = DEFAULT_TIMEOUT;

		// Generate a unique request ID, and reply ID
		Integer reqID = ort.getNIRequestID().generateRequestID();

		// Construct the IOU escrow and set the timer
		NIEscrow iouEscrow = NIEscrowFactory.getRealIouEscrow(NISessionResult.class);

		// Get the appropriate builder object and store it along with reqID and
		// escrow in ort.
		NISessionResultBuilder builder = new NISessionResultBuilder();

		this.ort.storeOutstandingRequest(reqID, iouEscrow, builder, timeout);

		// Call pabs to get the message
		NIPabsByteOS pabsByteOS = new NIPabsByteOS(CCW, reqID.intValue());

		// The range form uses a fixed 24-byte (0x18) payload, whatever the number of volumes in
		// the range.
		byte[] postBuffer = getCommonSessionCCW(MANAGE_SESSION_CCW_RANGE_SIZE, lssID, sessionID);

		postBuffer[0] = OPCODE_MANAGE_SESSION_MEMBERS;
		if (NIAgentCache.CACHE.getLssType(lssID.getLSSNumber()) 
			== 1) {

			postBuffer[1] |= OPTION_LSS_FIXED_BLOCK;
		}

		// Indicate that this is a range of volumes; add them to add or delete
		// as specified (remove is higher order bit).
		postBuffer[1] |= OPTION_SESSION_MEMBER_RANGE;

		// Add leaves the remove bit clear.
		if (hasOption(NISessionMemberRemove.Option, options)) {
			postBuffer[1] |= OPTION_SESSION_MEMBER_REMOVE;
		} else if (!hasOption(NISessionMemberAdd.Option, options)) {
			// A Member Remove or Add option must be performed.
			logger
					.error("Add/Remove Session Member was "
							+ "not selected in NISessionServiceAgent.manageMemberSession");
			throw new NIUnsupportedException("No valid option (Add/Remove) Chosen");
		}

		// Copy the volumes into the buffer
		if (!(GREATEST_VOLUME_NUMBER < firstVolume) && (LOWEST_VOLUME_NUMBER <= firstVolume)) {
			if (!(GREATEST_VOLUME_NUMBER < lastVolume) && (LOWEST_VOLUME_NUMBER <= lastVolume)) {
				// Byte 19 is set to 1. The first and last volume go to bytes 21 and 23, the same
				// slot positions the array form uses. Both must lie in 0 to 255 or the call
				// throws.
				postBuffer[MANAGE_SESSION_CCW_ARRAY_SIZE - 1] = (byte) 1;
				postBuffer[MANAGE_SESSION_CCW_ARRAY_SIZE + 1] = (byte) firstVolume;
				postBuffer[MANAGE_SESSION_CCW_ARRAY_SIZE + 3] = (byte) lastVolume;
			} else {
				logger.error("Last Volume Number is too big or small in volume array" + lastVolume);
				throw new NIUnsupportedException("Last Volume Number is too big or small" + lastVolume);
			}
		} else {
			logger.error("First Volume Number is too big or small in volume array" + firstVolume);
			throw new NIUnsupportedException("First Volume Number is too big or small" + firstVolume);
		}

		// The first volume is passed as the index, the same way the array form passes its first
		// volume.
		pabsByteOS.addPabiArray(postBuffer, 1, postBuffer.length,
				(byte) lssID.getLSSNumber(), firstVolume, extraParametersArray);

		// Send request and return result returned from real IOU escrow
		this.ci.sendRequest(pabsByteOS.toByteArray());

		pabsByteOS.closeOS();

		// Now wait for the successful completion.
		NISessionResult returnValue = (NISessionResult) iouEscrow.issueIou();

		return returnValue;
	}

	/**
	 * @param payloadSize
	 * @param lssID
	 * @param sessionID
	 * @return
	 */
	private byte[] getCommonSessionCCW(int payloadSize, NILSSID lssID, NISessionID sessionID) {
		// The new array is zero-filled. Bytes 0 and 1 are left for the caller's opcode and option
		// bits.
		byte[] postBuffer = new byte[payloadSize];
		NIByteArray bufferWrapper = new NIByteArray(postBuffer);

		// Store the sequence number at offset 4
		bufferWrapper.storeSequenceNumber(4, lssID.getESS().getSequence());

		byte[] workByteArray = bufferWrapper.getByteArray();

		// Byte 2 holds the LSS number, byte 14 the session type and byte 15 the session number,
		// each cut to its low 8 bits.
		workByteArray[2] = (byte) lssID.getLSSNumber();
		workByteArray[14] = (byte) sessionID.getSessionType();
		workByteArray[15] = (byte) sessionID.getSessionNumber();

		return workByteArray;
	}

	/**
	 * Utility method to get the type of an option, by seeing if it is the the
	 * option array.
	 * 
	 * @param singleOption
	 *            The singleOption whose type is being tested.
	 * @param options
	 *            The options array.
	 * @return boolean True if singleOption is found in
	 *         options, false if it is not.
	 */
	private static boolean hasOption(NISession singleOption, NISession[] options) {

		// The options array and its elements must be non-null, or a NullPointerException is thrown
		// here. Matching uses equals, and duplicates have no further effect.
		for (int i = 0; i < options.length; i++) {
			if (options[i].equals(singleOption)) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Used to check if an LSS is a fixed block LSS
	 * 
	 * @param lssNumber
	 * @return
	 */
	private boolean isLssFixedBlock(int lssNumber) {
		boolean returnValue = false;
                if (NIAgentCache.CACHE.getLssType(lssNumber) 
                        == 1) {
			returnValue = true;
		}
		return returnValue;
	}

	/**
	 * Utility method for checking an object for a null reference.
	 * 
	 * @param obj The object to be tested.
	 * @param message Message if it is null
	 * @throws NIParameterInvalidServerException If the object is null.
	 */
	private void checkObjectForNull(Object obj, String message) throws NIParameterInvalidServerException {
		if (obj == null) {
			logger.error(message);
			// The value passed with the 2 is always null, because this branch runs only when obj
			// is null.
			throw new NIParameterInvalidServerException(2, obj);
		}
	}

    // Requests of the newer service interface that this class does not handle.

    public NISessionResult manageMemberSession(NILSSID LSS, NISessionID sessionID, int firstVolume, int lastVolume, NIVolumeID firstTargetVolume, NISession[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NISessionResult manageMemberSession(NILSSID LSS, NISessionID sessionID, int[] volume, NIVolumeID[] secVolume, NISession[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NISessionResult manageMemberSession(NILSSID LSS, NISessionID sessionID, NIResourceIDPair[] resourceIDPair, NISession[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
