package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NITargetIndicatorSetResult;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyConsistencyGroupAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyEstablishAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyEstablishOverPPRCAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyEstablishSequenceNumberAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyEstablishSequenceNumberOverPPRCAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyWithdrawAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyWithdrawOverPPRCAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyWithdrawSequenceNumberAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyWithdrawSequenceNumberOverPPRCAction;
import com.ibm.storage.ess.ni.command.query.NIFlashCopyOutOfSyncTrackQuery;
import com.ibm.storage.ess.ni.command.query.NIFlashCopyRelationshipQuery;
import com.ibm.storage.ess.ni.command.query.NIFlashCopyRelationshipRangeQuery;
import com.ibm.storage.ess.ni.command.query.NIFlashCopyRelationshipVolumePairQuery;
import com.ibm.storage.ess.ni.command.query.NIFlashCopySyncRelationshipQuery;
import com.ibm.storage.ess.ni.command.query.NIFlashCopyTargetIndicatorQuery;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIResourceNotFoundServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFastReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawResetTargetWriteInhibit;
import com.ibm.storage.ess.ni.results.NICopyResultImpl;
import com.ibm.storage.ess.ni.results.NICopyServicesQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIFlashCopyAttributeImpl;
import com.ibm.storage.ess.ni.results.NIQueryOutOfSyncResultImpl;
import com.ibm.storage.ess.ni.results.NITargetIndicatorSetResultImpl;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.util.Vector;

/**
 * <p>
 * The NIFlashCopyServiceImpl implements the NIFlashCopyService interface by sending
 * FlashCopy commands and queries to the server through an NICommunicationClient.
 * </p>
 */
public class NIFlashCopyServiceImpl implements NIFlashCopyService {

	/**
	 * Object that performs the sending Commands to and from the server.
	 */
	private NICommunicationClient transport;

	
	/**
	 * Creates an instance of the Flash Copy Service object implementation.
	 * 
	 */
	public NIFlashCopyServiceImpl(NICommunicationClient transport) {
		// The transport is not checked here. A null transport makes the first send throw
		// NullPointerException.
		this.transport = transport;
	}

	/**
	 * Establishes a FlashCopy relationship for each given pair using the given sequence number.
	 * A sequence number of zero performs the establish without a sequence number.
	 * The results for each pair are returned in order.
	 * 
	 * @param volumes
	 *            pairs that need to be established.
	 * @param options
	 *            establish options for FlashCopy.
	 * @param sequenceNum
	 *            sequence number sent with the request.
	 * 
	 * @return NICopyResult[] each will represent a copy pair with its response status.
	 */
	@Override
	public NICopyResult[] establish(
			NIResourceIDPair[] volumes, NIFlashCopyEstablish[] options, long sequenceNum)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {

		// Use this if the sequence number is zero otherwise perform the command
		// with the sequence number
		if (sequenceNum == 0) {
			// With zero, no sequence number is sent at all. The FRR to RR step is not skipped,
			// because the two-argument establish applies it too.
			return establish(volumes, options);
		}
		
		// if FRR, add RR to the options
		options = addRROptionForFRR(options);
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyEstablishSequenceNumberAction resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyEstablishSequenceNumberAction action = 
			new NIFlashCopyEstablishSequenceNumberAction(volumes, options, sequenceNum);
		
		// starting setting for local return code
		int returnCode = 0;

		// Only the five exception types below are handled. Any other exception from send passes to
		// the caller unchanged, and resultCommand stays null only when a code is set.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyEstablishSequenceNumberAction) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			// Authorization failures and unsupported communication are the only cases thrown as
			// exceptions. The other three server errors become per-pair failure results.
			throw new NIUnauthorizedServerException(
					2); // access not authorized
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException(); // unsupported communication
		} catch (NIParameterInvalidServerException paramExp) {
			// The same three codes are used by every method in this class, so a change here must
			// be made in all of them.
			returnCode = -1099694077; // invalid parameters
		} catch (NICopyServicesServerException copyServicesExp) {
			returnCode = -1099694076; // general copy services error
		} catch (NIResourceNotFoundServerException nfExp) {
			returnCode = -1099694075; // copy services resource not found
		}
		
		// if the sending failed then an error code was generated and set here report
		// to application as a failure
		if (returnCode != 0){
			// There is one failure result per input pair, in input order, all carrying the same
			// code. An empty volumes array gives an empty result array.
			NICopyResult[] results = new NICopyResult[volumes.length];
			for(int i=0; i< results.length; i++){
				results[i] = new NICopyResultImpl(volumes[i], false, returnCode);
			}
			return results;
		}
		
		// return the result list recorded in the result Command
		return resultCommand.getResults();
	}

	
	/**
	 * Establishes a FlashCopy relationship for each given pair.
	 * The results for each pair are returned in order.
	 * 
	 * @param volumes
	 *            pairs that need to be established.
	 * @param options
	 *            establish options for FlashCopy.
	 * 
	 * @return NICopyResult[] each will represent a copy pair with its response status.
	 */
	@Override
	public NICopyResult[] establish(NIResourceIDPair[] volumes,
			NIFlashCopyEstablish[] options) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {

		// if FRR, add RR to the options
		options = addRROptionForFRR(options);
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyEstablishAction resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyEstablishAction action = 
			new NIFlashCopyEstablishAction(volumes, options);
		
		// starting setting for local return code
		int returnCode = 0;
		
		
		// This mirrors the sequence-number establish exactly. Both must keep the same
		// exception-to-code mapping.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyEstablishAction) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2); // access not authorized
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException(); // unsupported communication
		} catch (NIParameterInvalidServerException paramExp) {
			returnCode = -1099694077; // invalid parameters
		} catch (NICopyServicesServerException copyServicesExp) {
			returnCode = -1099694076; // general copy services error
		} catch (NIResourceNotFoundServerException nfExp) {
			returnCode = -1099694075; // copy services resource not found
		}
		
		// if the sending failed then an error code was generated and set here report
		// to application as a failure
		if (returnCode != 0){
			NICopyResult[] results = new NICopyResult[volumes.length];
			for(int i=0; i< results.length; i++){
				results[i] = new NICopyResultImpl(volumes[i], false, returnCode);
			}
			return results;
		}
		
		// return the result list recorded in the result Command
		return resultCommand.getResults();
	}

	/**
	 * Establishes a FlashCopy relationship for each given pair over the PPRC link using the
	 * given sequence number. A sequence number of zero performs the establish without a
	 * sequence number. The results for each pair are returned in order.
	 * 
	 * @param conduitLSS NILSSID of the conduit LSS for the PPRC link. 
	 * @param volumes
	 *            pairs that need to be established.
	 * @param options
	 *            establish options for FlashCopy.
	 * @param sequenceNum
	 *            sequence number sent with the request.
	 * 
	 * @return NICopyResult[] each will represent a copy pair with its response status.
	 */
	@Override
	public NICopyResult[] establishOverPPRCLink(NILSSID conduitLSS, NIResourceIDPair[] volumes,
			NIFlashCopyEstablish[] options, long sequenceNum) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// Use this if the sequence number is zero
		// otherwise perform the command
		// with the sequence number
		if (sequenceNum == 0) {
			// Zero routes to the variant without a sequence number. That variant also adds RR for
			// FRR before sending.
			return establishOverPPRCLink(conduitLSS, volumes, options);
		}
		
		// if FRR, add RR to the options
		options = addRROptionForFRR(options);
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyEstablishSequenceNumberOverPPRCAction resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyEstablishSequenceNumberOverPPRCAction action = 
			new NIFlashCopyEstablishSequenceNumberOverPPRCAction(conduitLSS, volumes, options, sequenceNum);
		
		// starting setting for local return code
		int returnCode = 0;		
		// The conduit LSS only shapes the request. Error handling is identical to the local
		// establish.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyEstablishSequenceNumberOverPPRCAction) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			returnCode = -1099694077;
		} catch (NICopyServicesServerException copyServicesExp) {
			returnCode = -1099694076;
		} catch (NIResourceNotFoundServerException nfExp) {
			returnCode = -1099694075;
		}
		
		// if the sending failed then an error code was generated and set here report
		// to application as a failure
		if (returnCode != 0){
			NICopyResult[] results = new NICopyResult[volumes.length];
			for(int i=0; i< results.length; i++){
				results[i] = new NICopyResultImpl(volumes[i], false, returnCode);
			}
			return results;
		}
		
		// return the result list recorded in the result Command
		return resultCommand.getResults();
	}

	/**
	 * Establishes a FlashCopy relationship for each given pair over the PPRC link.
	 * The results for each pair are returned in order.
	 * 
	 * @param conduitLSS NILSSID of the conduit LSS for the PPRC link. 
	 * @param volumes
	 *            pairs that need to be established.
	 * @param options
	 *            establish options for FlashCopy.
	 * 
	 * @return NICopyResult[] each will represent a copy pair with its response status.
	 */
	@Override
	public NICopyResult[] establishOverPPRCLink(NILSSID conduitLSS, NIResourceIDPair[] volumes,
			NIFlashCopyEstablish[] options) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// if FRR, add RR to the options
		options = addRROptionForFRR(options);
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyEstablishOverPPRCAction resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyEstablishOverPPRCAction action = 
			new NIFlashCopyEstablishOverPPRCAction(conduitLSS, volumes, options);
		
		// starting setting for local return code
		int returnCode = 0;		
		// Same mapping as the other establish methods. The failure codes are set per pair below.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyEstablishOverPPRCAction) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			returnCode = -1099694077;
		} catch (NICopyServicesServerException copyServicesExp) {
			returnCode = -1099694076;
		} catch (NIResourceNotFoundServerException nfExp) {
			returnCode = -1099694075;
		}
		// if the sending failed then an error code was generated and set here report
		// to application as a failure
		if (returnCode != 0){
			NICopyResult[] results = new NICopyResult[volumes.length];
			for(int i=0; i< results.length; i++){
				results[i] = new NICopyResultImpl(volumes[i], false, returnCode);
			}
			return results;
		}
		
		// return the result list recorded in the result Command
		return resultCommand.getResults();
	}	

	/**
	 * Add RR option if FRR option is set and RR is not set.
	 * 
	 * @param options
	 * @return the given options, or a copy with the RR option appended
	 */
	private NIFlashCopyEstablish[] addRROptionForFRR(NIFlashCopyEstablish[] options){
		// Both flags are needed so that RR is added only when FRR is present and RR is absent,
		// which means RR is never duplicated.
		boolean hasFRR = false;
		boolean hasRR = false;
		
		// go through the options list and determine whether is has FRR and RR options set
		NIFlashCopyEstablish[] optionsTemp = options;
		for(int j=0; j<options.length; j++){
			// The test is by reference against the shared Option instances, unlike hasOption,
			// which uses equals. An equal but distinct option object is not detected here.
			if(options[j] == NIFlashCopyEstablishFastReverseRestore.Option){				
				hasFRR = true;
			}
			if(options[j] == NIFlashCopyEstablishReverseRestore.Option){				
				hasRR = true;
			}
		}
		if(hasFRR && !hasRR){
			// FRR option is there but not RR so add the RR option
			// copy the options to a new container that is 1 larger then the original 
			// so we can add then RR option on the end
			optionsTemp = new NIFlashCopyEstablish[options.length + 1];

			// copy options over
			for(int j=0; j<options.length; j++){
				// The original order is kept, so the options the caller passed keep their
				// positions ahead of the added RR.
				optionsTemp[j] = options[j]; 
			}
			// add on the RR option
			optionsTemp[optionsTemp.length-1] = NIFlashCopyEstablishReverseRestore.Option;

		}
		
		// When nothing is added, the same array the caller passed is returned and sent on. An
		// empty array is returned as is, and a null array throws NullPointerException at
		// options.length.
		return optionsTemp;
	}
		
	
	/**
	 * Withdraws the relationship represented by each given pair using the given sequence number.
	 * A sequence number of zero performs the withdraw without a sequence number.
	 * The results for each pair are returned in order.
	 * 
	 * @param volumes
	 *            pairs that need to be withdrawn.
	 * @param options
	 *            withdraw options.
	 * @param sequenceNum
	 *            sequence number sent with the request.
	 * 
	 * @return NICopyResult[] each will represent a copy pair with its response status.
	 */
	@Override
	public NICopyResult[] withdraw(NIResourceIDPair[] volumes,
			NIFlashCopyWithdraw[] options, long sequenceNum)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// Use this if the sequence number is zero
		// otherwise perform the command
		// with the sequence number
		if (sequenceNum == 0) {
			// Only the zero path reaches the two-argument withdraw, which rewrites pairs to target
			// only for the reset target write inhibit option. With a nonzero sequence number the
			// pairs are sent unchanged.
			return withdraw(volumes, options);
		}
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyWithdrawSequenceNumberAction resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyWithdrawSequenceNumberAction action = 
			new NIFlashCopyWithdrawSequenceNumberAction(volumes, options, sequenceNum);
		
		// starting setting for local return code
		int returnCode = 0;
		
		// Same mapping as establish. Failure results keep the pairs exactly as passed, because no
		// rewrite happens on this path.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyWithdrawSequenceNumberAction) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			returnCode = -1099694077;
		} catch (NICopyServicesServerException copyServicesExp) {
			returnCode = -1099694076;
		} catch (NIResourceNotFoundServerException nfExp) {
			returnCode = -1099694075;
		}		
		// if the sending failed then an error code was generated and set here report
		// to application as a failure
		if (returnCode != 0){
			NICopyResult[] results = new NICopyResult[volumes.length];
			for(int i=0; i< results.length; i++){
				results[i] = new NICopyResultImpl(volumes[i], false, returnCode);
			}
			return results;
		}
		
		// return the result list recorded in the result Command
		return resultCommand.getResults();
	}

	
	/**
	 * Withdraws the relationship represented by each given pair.
	 * If the reset target write inhibit option is given, each pair in the given array is
	 * replaced by a pair holding only its target.
	 * The results for each pair are returned in order.
	 * 
	 * @param volumes
	 *            pairs that need to be withdrawn.
	 * @param options
	 *            withdraw options.
	 * 
	 * @return NICopyResult[] each will represent a copy pair with its response status.
	 */
	@Override
	public NICopyResult[] withdraw(NIResourceIDPair[] volumes,
			NIFlashCopyWithdraw[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyWithdrawAction resultCommand = null;
		
		// Check that we have been asked to clear the inhibit on the target devices
		if (hasOption(NIFlashCopyWithdrawResetTargetWriteInhibit.Option,
				options)) {
			// build a new set of pairs that have only the target
			// in both the source and target entries
			NIVolumeID target;
			for (int i = 0; i < volumes.length; i++) {
				// The cast assumes every pair's target is an NIVolumeID. Any other resource type
				// throws ClassCastException before anything is sent.
				target = (NIVolumeID) volumes[i].getTarget();
				// This replaces entries in the caller's own array, so after the call the caller's
				// volumes hold target-only pairs. Both the request and any failure results below
				// are built from these replaced pairs.
				volumes[i] = new NIResourceIDPair(target, target);
			}
		}
		
		// declare and initialize the correct command to send to the server
		NIFlashCopyWithdrawAction action = 
			new NIFlashCopyWithdrawAction(volumes, options);
		
		// starting setting for local return code
		int returnCode = 0;
		
		// By this point volumes may already hold rewritten target-only pairs, and the request is
		// sent with them.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyWithdrawAction) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			returnCode = -1099694077;
		} catch (NICopyServicesServerException copyServicesExp) {
			returnCode = -1099694076;
		} catch (NIResourceNotFoundServerException nfExp) {
			returnCode = -1099694075;
		}
		
		// if the sending failed then an error code was generated and set here report
		// to application as a failure
		if (returnCode != 0){
			// When the reset target write inhibit option was given, these results carry the
			// rewritten target-only pairs, not the pairs the caller first passed.
			NICopyResult[] results = new NICopyResult[volumes.length];
			for(int i=0; i< results.length; i++){
				results[i] = new NICopyResultImpl(volumes[i], false, returnCode);
			}
			return results;
		}
		
		// return the result list recorded in the result Command
		return resultCommand.getResults();
	}

	/**
	 * Checks if the given option is in the given list of options.
	 * 
	 * @param option
	 * @param options
	 * @return true if an entry of options equals option
	 */
	private static boolean hasOption(NIFlashCopy option, NIFlashCopy[] options) {
		// Matching uses equals. A null options array, or a null entry that is reached before a
		// match, throws NullPointerException.
		for (int i = 0; i < options.length; i++) {
			if (options[i].equals(option)) {
				// found it
				return true;
			}
		}
		// did not find it in list
		return false;
	}
	
	/**
	 * Withdraws the relationship represented by each given pair over the PPRC link using the
	 * given sequence number. A sequence number of zero performs the withdraw without a
	 * sequence number. The results for each pair are returned in order.
	 * 
	 * @param conduitLSS NILSSID of the conduit LSS for the PPRC link.
	 * @param volumes
	 *            pairs that need to be withdrawn.
	 * @param options
	 *            withdraw options.
	 * @param sequenceNum
	 *            sequence number sent with the request.
	 * 
	 * @return NICopyResult[] each will represent a copy pair with its response status.
	 */
	@Override
	public NICopyResult[] withdrawOverPPRCLink(NILSSID conduitLSS, NIResourceIDPair[] volumes, 
			NIFlashCopyWithdraw[] options, long sequenceNum)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
				NIUnauthorizedServerException {
		
		// Use this if the sequence number is zero
		// otherwise perform the command
		// with the sequence number
		if (sequenceNum == 0) {
			// Neither withdraw-over-link path rewrites the pairs for reset target write inhibit.
			// The volumes are always sent exactly as given.
			return withdrawOverPPRCLink(conduitLSS, volumes, options);
		}
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyWithdrawSequenceNumberOverPPRCAction resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyWithdrawSequenceNumberOverPPRCAction action = 
			new NIFlashCopyWithdrawSequenceNumberOverPPRCAction(conduitLSS, volumes, options, sequenceNum);
		
		// starting setting for local return code
		int returnCode = 0;

		// Same mapping as the local withdraw with a sequence number.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyWithdrawSequenceNumberOverPPRCAction) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			returnCode = -1099694077;
		} catch (NICopyServicesServerException copyServicesExp) {
			returnCode = -1099694076;
		} catch (NIResourceNotFoundServerException nfExp) {
			returnCode = -1099694075;
		}
		
		// if the sending failed then an error code was generated and set here report
		// to application as a failure
		if (returnCode != 0){
			NICopyResult[] results = new NICopyResult[volumes.length];
			for(int i=0; i< results.length; i++){
				results[i] = new NICopyResultImpl(volumes[i], false, returnCode);
			}
			return results;								
		}
		
		// return the result list recorded in the result Command
		return resultCommand.getResults();
	}

	
	/**
	 * Withdraws the relationship represented by each given pair over the PPRC link.
	 * The results for each pair are returned in order.
	 * 
	 * @param conduitLSS NILSSID of the conduit LSS for the PPRC link.
	 * @param volumes
	 *            pairs that need to be withdrawn.
	 * @param options
	 *            withdraw options.
	 * 
	 * @return NICopyResult[] each will represent a copy pair with its response status.
	 */
	@Override
	public NICopyResult[] withdrawOverPPRCLink(NILSSID conduitLSS,
		NIResourceIDPair[] volumes, NIFlashCopyWithdraw[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
			NIUnauthorizedServerException {
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyWithdrawOverPPRCAction resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyWithdrawOverPPRCAction action = 
			new NIFlashCopyWithdrawOverPPRCAction(conduitLSS, volumes, options);
		
		// starting setting for local return code
		int returnCode = 0;
		
		// Same mapping. The failure results use the pairs exactly as given, because this path
		// never rewrites them.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyWithdrawOverPPRCAction) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			returnCode = -1099694077;
		} catch (NICopyServicesServerException copyServicesExp) {
			returnCode = -1099694076;
		} catch (NIResourceNotFoundServerException nfExp) {
			returnCode = -1099694075;
		}
		
		// if the sending failed then an error code was generated and set here report
		// to application as a failure
		if (returnCode != 0){
			NICopyResult[] results = new NICopyResult[volumes.length];
			for(int i=0; i< results.length; i++){
				results[i] = new NICopyResultImpl(volumes[i], false, returnCode);
			}
			return results;
		}
		
		// return the result list recorded in the result Command
		return resultCommand.getResults();

	}
		
	/**
	 * This method is used to reset the Consistency group long busy event.
	 * 
	 * @param sourceLSS
	 *            the LSSs on which to reset the long busy event.
	 * 
	 * @return NICopyResult[] each will represent an LSS with its response status.
	 */
	@Override
	public NICopyResult[] resetConsistencyGroupLongBusy(NILSSID[] sourceLSS)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyConsistencyGroupAction resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyConsistencyGroupAction action = 
			new NIFlashCopyConsistencyGroupAction(sourceLSS);
		
		// starting setting for local return code
		int returnCode = 0;
		
		// This uses the same mapping as the establish and withdraw methods, but failure results
		// are keyed by LSS rather than by pair.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyConsistencyGroupAction) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			returnCode = -1099694077;
		} catch (NICopyServicesServerException copyServicesExp) {
			returnCode = -1099694076;
		} catch (NIResourceNotFoundServerException nfExp) {
			returnCode = -1099694075;
		}
	
		// if the sending failed then an error code was generated and set here report
		// to application as a failure
		if (returnCode != 0){
			// There is one failure result per LSS, in input order. An empty array gives an empty
			// result.
			NICopyResult[] results = new NICopyResult[sourceLSS.length];
			for(int i=0; i< results.length; i++){
				// The result type takes a pair, so each LSS is wrapped as the source with a null
				// target. Readers of these failure results must allow for the null target.
				NIResourceIDPair pair = new NIResourceIDPair(sourceLSS[i], null);
				results[i] = new NICopyResultImpl(pair, false, returnCode);
			}
			return results;
		}
		
		// return the result list recorded in the result Command
		return resultCommand.getResults();
		
	}


	/**
	 * Used to query pairs of volumes that are in a FlashCopy relationship to get information on the relationship.  This
	 * will return a vector of NIRelationship objects.
	 * 
	 * @param volumes an array of NIResourceIDPair object to identify the relationships
	 * 
	 * @return a CopyServicesQueryResult object that contains a vector of NIRelationship objects
	 * 
	 */
	@Override
	public NICopyServicesQueryResult queryRelationship(
			NIResourceIDPair[] volumes) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyRelationshipVolumePairQuery resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyRelationshipVolumePairQuery action = 
			new NIFlashCopyRelationshipVolumePairQuery(volumes);
		
		
		// Query failures return one result object with an empty vector and the error code as a
		// long, not one result per item.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyRelationshipVolumePairQuery) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694077L);
		} catch (NICopyServicesServerException copyServicesExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694076L);
		} catch (NIResourceNotFoundServerException nfExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694075L);
		}
	
		// get the returned results
		NIRelationship[] relationships = resultCommand.getResults();
		// The raw Vector holds NIRelationship objects and is handed to the result without a copy
		// made here.
		Vector result = new Vector();

		// sort through the returned relationships
		// and pull the attributes to be displayed for the array displayed to the clients
		if (relationships != null) {
			// Capacity is sized to the full array, even though skipped null entries leave some of
			// it unused.
			result.ensureCapacity(relationships.length);
			for (int i = 0; i < relationships.length; i++) {
				// Null entries from the server are dropped, so the vector can hold fewer items
				// than the array.
				if (relationships[i] != null) {
					
					// Only attributes of type NIFlashCopyAttributeImpl are updated, in place,
					// before the relationship is added. Other attribute types are passed through
					// unchanged.
					if(relationships[i].getAttributes() instanceof NIFlashCopyAttributeImpl){
						((NIFlashCopyAttributeImpl)relationships[i].getAttributes()).updateFrom2105();
					}
					
					result.add(relationships[i]);
				}
			}
		}
		
		// create the return object
		
		NICopyServicesQueryResult queryResult = new NICopyServicesQueryResultImpl(result, true, 0);
		
		// A null or empty relationship array still gives a successful result with code 0 and an
		// empty vector.
		return queryResult;
	}

	
	/**
	 * Used to query a volume that is in a FlashCopy relationship to get information on all relationships.  This
	 * will return a vector of NIRelationship objects.
	 * 
	 * @param volume an NIVolumeID object to identify the relationships
	 * 
	 * @return a CopyServicesQueryResult object that contains a vector of NIRelationship objects
	 * 
	 */
	@Override
	public NICopyServicesQueryResult queryRelationship(NIVolumeID volume)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyRelationshipQuery resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyRelationshipQuery action = 
			new NIFlashCopyRelationshipQuery(volume);
		
		
		// Same error mapping as the pair query. Only the request type and its single volume
		// differ.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyRelationshipQuery) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694077L);
		} catch (NICopyServicesServerException copyServicesExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694076L);
		} catch (NIResourceNotFoundServerException nfExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694075L);
		}
		
		// get the returned results
		NIRelationship[] relationships = resultCommand.getResults();
		Vector result = new Vector();

		// sort through the returned relationships
		// and pull the attributes to be displayed for the array displayed to the clients
		if (relationships != null) {
			result.ensureCapacity(relationships.length);
			// This loop has no per-entry null check, unlike the pair and synchronous queries, so
			// every entry must be non-null.
			for (int i = 0; i < relationships.length; i++) {				
				if(relationships[i].getAttributes() instanceof NIFlashCopyAttributeImpl){
					((NIFlashCopyAttributeImpl)relationships[i].getAttributes()).updateFrom2105();
				}
				
				result.add(relationships[i]);
			}
		}
		
		// create the return object
		
		NICopyServicesQueryResult queryResult = new NICopyServicesQueryResultImpl(result, true, 0);
		
		return queryResult;
	}

	/**
	 * Used to query the FlashCopy relationships of a range of volumes.  This
	 * will return a vector of NIRelationship objects.  The range is defined by
	 * its first and last volume.
	 * 
	 * @param startVolume a NIVolumeID object that defines the beginning volume on which to start the query
	 * @param endVolume a NIVolumeID object that defines the last volume for which to query
	 * 
	 * @return a CopyServicesQueryResult object that contains a vector of NIRelationship objects
	 * 
	 */
	@Override
	public NICopyServicesQueryResult queryRelationship(NIVolumeID startVolume,
			NIVolumeID endVolume) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyRelationshipRangeQuery resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyRelationshipRangeQuery action = 
			new NIFlashCopyRelationshipRangeQuery(startVolume, endVolume);
		
		
		// Same error mapping as the other relationship queries.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopyRelationshipRangeQuery) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694077L);
		} catch (NICopyServicesServerException copyServicesExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694076L);
		} catch (NIResourceNotFoundServerException nfExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694075L);
		}
		
		// get the returned results
		NIRelationship[] relationships = resultCommand.getResults();
		Vector result = new Vector();

		// sort through the returned relationships
		// and pull the attributes to be displayed for the array displayed to the clients
		if (relationships != null) {
			result.ensureCapacity(relationships.length);
			// As in the single-volume query, entries are used without a null check.
			for (int i = 0; i < relationships.length; i++) {
				
				if(relationships[i].getAttributes() instanceof NIFlashCopyAttributeImpl){
					((NIFlashCopyAttributeImpl)relationships[i].getAttributes()).updateFrom2105();
				}
				result.add(relationships[i]);
			}
		}
		
		// create the return object
		
		NICopyServicesQueryResult queryResult = new NICopyServicesQueryResultImpl(result, true, 0);
		
		return queryResult;
	}

	/**
	 * Not supported; always throws NIUnsupportedException.
	 * 
	 * @param startVolume a NIVolumeID object that defines the beginning volume of the range
	 * @param endVolume a NIVolumeID object that defines the last volume of the range
	 * 
	 */
	@Override
	public NICopyServicesQueryResult queryDataSetRelationship(
			NIVolumeID startVolume, NIVolumeID endVolume)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		// This throws without contacting the server. Callers must catch NIUnsupportedException
		// rather than read a result.
		throw new NIUnsupportedException("Copy Services not yet supported."); //$NON-NLS-1$
	}

	
	/**
	 * Not supported; always throws NIUnsupportedException.
	 * 
	 * @param conduitLss NILSSID of the conduit LSS
	 * @param volPair a NIResourceIDPair object that defines the volume pair
	 * 
	 */
	@Override
	public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID conduitLss, 
			NIResourceIDPair volPair) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		// This throws unconditionally, the same as the other link queries. The arguments are never
		// read.
		throw new NIUnsupportedException("Copy Services not yet supported."); //$NON-NLS-1$
	}

	
	/**
	 * Not supported; always throws NIUnsupportedException.
	 * 
	 * @param conduitLss NILSSID of the conduit LSS
	 * @param vol a NIVolumeID object
	 * 
	 */
	@Override
	public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID conduitLss,
			NIVolumeID vol) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		throw new NIUnsupportedException("Copy Services not yet supported."); //$NON-NLS-1$
	}
	
	
	/**
	 * Not supported; always throws NIUnsupportedException.
	 * 
	 * @param conduitLss NILSSID of the conduit LSS
	 * @param volPair an array of NIResourceIDPair objects
	 * 
	 */
	@Override
	public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID conduitLss, 
			NIResourceIDPair[] volPair) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, 
				NIUnauthorizedServerException {
		throw new NIUnsupportedException("Copy Services not yet supported."); //$NON-NLS-1$
	}

	
	/**
	 * Not supported; always throws NIUnsupportedException.
	 * 
	 * @param conduitLss NILSSID of the conduit LSS
	 * @param vol an array of NIVolumeID objects
	 * 
	 */
	@Override
	public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID conduitLss, 
			NIVolumeID[] vol) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, 
				NIUnauthorizedServerException {
		throw new NIUnsupportedException("Copy Services not yet supported."); //$NON-NLS-1$
	}

	
	/**
	 * Used to query volumes that are in a FlashCopy relationship using the synchronous
	 * relationship query.  This will return a vector of NIRelationship objects.
	 * 
	 * @param volumes an array of NIVolumeID objects to identify the relationships
	 * 
	 * @return a CopyServicesQueryResult object that contains a vector of NIRelationship objects
	 * 
	 */
	@Override
	public NICopyServicesQueryResult syncQueryRelationship(NIVolumeID[] volumes)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopySyncRelationshipQuery resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopySyncRelationshipQuery action = 
			new NIFlashCopySyncRelationshipQuery(volumes);

		// This uses the same error mapping as the other queries. Only the command type differs.
		try {
			// send the Command to the transport and return it as the result action to be processed
			resultCommand = (NIFlashCopySyncRelationshipQuery) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694077L);
		} catch (NICopyServicesServerException copyServicesExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694076L);
		} catch (NIResourceNotFoundServerException nfExp) {
			// create the error result, exception thrown
			return new NICopyServicesQueryResultImpl(new Vector(), false, -1099694075L);
		}
		
		// get the returned results
		NIRelationship[] relationships = resultCommand.getResults();
		// An empty vector with success means the server reported no relationships for these
		// volumes.
		Vector result = new Vector();

		// sort through the returned relationships
		// and pull the attributes to be displayed for the array displayed to the clients
		if (relationships != null) {
			result.ensureCapacity(relationships.length);
			for (int i = 0; i < relationships.length; i++) {
				// Null entries are skipped here too, so the pair-based overload can only ever
				// match non-null relationships.
				if (relationships[i] != null) {
					
					if(relationships[i].getAttributes() instanceof NIFlashCopyAttributeImpl){
						((NIFlashCopyAttributeImpl)relationships[i].getAttributes()).updateFrom2105();
					}
					
					result.add(relationships[i]);
				}
			}
		}
		
		// create the return object
		
		NICopyServicesQueryResult queryResult = new NICopyServicesQueryResultImpl(result, true, 0);
		
		return queryResult;
	}

	
	/**
	 * Used to query pairs of volumes that are in a FlashCopy relationship using the synchronous
	 * relationship query on their sources.  The returned vector holds, in the order of pairs,
	 * the NIRelationship object matching each pair.
	 * 
	 * @param pairs an array of NIResourceIDPair object to identify the relationships
	 * 
	 * @return a CopyServicesQueryResult object that contains a vector of NIRelationship objects
	 * 
	 */
	@Override
	public NICopyServicesQueryResult syncQueryRelationship(NIResourceIDPair[] pairs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		// build the array of the sources
		NIVolumeID[] volumes = new NIVolumeID[pairs.length];
		// There is one source per pair in the same order. A null pairs array throws
		// NullPointerException here before any query is sent.
		for(int i=0; i< pairs.length; i++ ){
			// Only the source of each pair is queried, so the server can return relationships with
			// other targets. The matching below filters those out. Each source must be an
			// NIVolumeID or the cast throws ClassCastException.
			volumes[i] = (NIVolumeID)pairs[i].getSource();
		}
		
		// do the querying via the Synch RelationshipQuery and get the relationships
		// as a array
		NICopyServicesQueryResult result = syncQueryRelationship(volumes);
		
		// was the querying successful, otherwise return the result as is
		if(!result.isSuccessful()){
			// A failed query comes back with an empty vector and its error code, and is passed on
			// without filtering.
			return result;
		}
		
		// get the relationships as a vector and convert to an array
		Object[] RawRelationships = result.getRelationshipList().toArray();
		
		// The order of the returned relationships is not guaranteed to match
		// the order of pairs, so look up the relationship for each pair.
		Vector relationships = new Vector();
		// Matching walks pairs in order, so the output follows the order of pairs rather than the
		// order returned by the server.
		if (RawRelationships != null) {
			for (int i=0; i < pairs.length; i++){
				for( int j=0; j< RawRelationships.length; j++){
					// Pairs are matched with compareTo, and only the first matching relationship
					// is kept for each pair. A pair with no match adds nothing, so the vector can
					// be shorter than pairs and its indexes need not line up with them. A repeated
					// pair adds the same relationship twice. The work is pairs times
					// relationships, so 10 pairs against 30 relationships is 300 comparisons.
					if(pairs[i].compareTo(((NIRelationship)RawRelationships[j]).getResourcePair())==0){
						relationships.add(RawRelationships[j]);
						break;
					}
				}
			}
		}
		
		// assemble the new result 
		NICopyServicesQueryResult queryResult = new NICopyServicesQueryResultImpl(relationships,
				result.isSuccessful(), result.getCode());
		
		// The flag and code come from the inner query, which is always successful with code 0 at
		// this point because failures returned above.
		return queryResult;
	}

	/**
	 * This method will query out of sync tracks for each given copy pair.
	 * @param volumes
	 *            pairs that need to be tracked
	 *             
	 * @return NIQueryOutOfSyncResult holding the out of sync track counts of the pairs
	 */
	@Override
	public NIQueryOutOfSyncResult queryOutOfSync(NIResourceIDPair[] volumes)
			throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyOutOfSyncTrackQuery resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyOutOfSyncTrackQuery action = 
			new NIFlashCopyOutOfSyncTrackQuery(volumes);

		// send the flash copy query command to the transport and receive the result command
		// OR catch the exception that the transport through if processing failed
		try {
			// On failure, a parameter-invalid error returns a null count array, while the other
			// two errors return an empty one. Readers of the counts after a failure must allow for
			// both.
			resultCommand = (NIFlashCopyOutOfSyncTrackQuery) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			// Code 2 is the same authorization code used by every method in this class.
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			// create the error result, exception thrown
			return new NIQueryOutOfSyncResultImpl(null, false, -1099694077L);
		} catch (NICopyServicesServerException copyServicesExp) {
			// create the error result, exception thrown
			return new NIQueryOutOfSyncResultImpl(new long[0], false, -1099694076L);
		} catch (NIResourceNotFoundServerException nfExp) {
			// create the error result, exception thrown
			return new NIQueryOutOfSyncResultImpl(new long[0], false, -1099694075L);
		}
		
		// pull the results into a new object and return that object
		// note: the result is always marked successful here
		NIQueryOutOfSyncResult result = new NIQueryOutOfSyncResultImpl(resultCommand.getResults(), true, 0);
		// The counts array from the command is passed through as is, with no length check against
		// volumes.
		return result;
	}

	
	/**
	 * Used to query a FlashCopy target to determine whether target write inhibit
	 * is set on the target.
	 * 
	 * @param volume an NIVolumeID that defines the target volume  
	 * 
	 * @return a NITargetIndicatorSetResult object that contains true or false if the target write inhibit is set
	 * 
	 */
	@Override
	public NITargetIndicatorSetResult isTargetIndicatorSet(NIVolumeID volume)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
				NIUnauthorizedServerException {
		
		// declare the ESS Copy Services Command, initialized below
		NIFlashCopyTargetIndicatorQuery resultCommand = null;
		// declare and initialize the correct command to send to the server
		NIFlashCopyTargetIndicatorQuery action = 
			new NIFlashCopyTargetIndicatorQuery(volume);
		
		// send the flash copy query command to the transport and receive the result command
		// OR catch the exception that the transport through if processing failed
		try {
			// On failure the indicator is reported as false together with an unsuccessful flag. A
			// false value only means "not set" when the result is marked successful.
			resultCommand = (NIFlashCopyTargetIndicatorQuery) transport
					.send(action);
		} catch (NIUnauthorizedAccessException connectionExp) {
			throw new NIUnauthorizedServerException(
					2);
		} catch (NICommunicationNotSupportedException commNoSupportExp) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException paramExp) {
			// create the error result, exception thrown
			return new NITargetIndicatorSetResultImpl(false, false, -1099694077);
		} catch (NICopyServicesServerException copyServicesExp) {
			// create the error result, exception thrown
			return new NITargetIndicatorSetResultImpl(false, false, -1099694076);
		} catch (NIResourceNotFoundServerException nfExp) {
			// create the error result, exception thrown
			return new NITargetIndicatorSetResultImpl(false, false, -1099694075);
		}
		
		// pull the results into a new object and return that object
		NITargetIndicatorSetResult result = new NITargetIndicatorSetResultImpl(resultCommand.getResults(), true, 0);
		// The success flag is always true here. Only the exception paths above report failure.
		return result;
	}

}
