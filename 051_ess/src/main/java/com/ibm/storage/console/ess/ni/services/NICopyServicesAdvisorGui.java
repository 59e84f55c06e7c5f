/*
 * Wraps the copy services advisor so that calls made through it are bracketed by log entries
 * written through NIServiceUtil. Most overrides follow one pattern. Each builds a signature label
 * and prefixes it with the shared static class name to form the call label. It then logs before
 * the call, delegates to the superclass method of the same name, logs after the call together with
 * the returned value, and returns that value unchanged. The only state kept here is the static
 * class-name prefix. If the superclass throws, the exception propagates straight to the caller, so
 * only the before entry is written for that call.
 */
package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.csa.NIValidateResult;
import com.ibm.storage.ess.ni.exception.NIConnectionCSAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCSAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCSAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;

import java.util.List;

/**
 * Extension of NICopyServicesAdvisor that logs each ESSNI call
 * before and after delegating it to the superclass.
 *
 */
public class NICopyServicesAdvisorGui extends NICopyServicesAdvisor {

	/**
	 * Prefix shared by every call label. For example, "NICopyServicesAdvisor" + "." +
	 * "mapFCPPortID(NIFCPPortID)" gives "NICopyServicesAdvisor.mapFCPPortID(NIFCPPortID)". The
	 * field is static and not final, so reassigning it would change the labels logged by all
	 * instances at once.
	 */
	static private String essniClassName = "NICopyServicesAdvisor";

    /**
     * Hands the services object to the superclass constructor as is and logs nothing. A
     * construction failure therefore surfaces only as the superclass's parameter or connection
     * exception.
     */
    public NICopyServicesAdvisorGui(NIServices services) throws NIParameterInvalidCSAException, NIConnectionCSAException {
        super(services);
    }

    public int[] getAllAvailableSessionNumbers(NIESSID[] essIDs) throws NIUnavailableServerException,
            NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException,
            NIUnknownCSAException {
    	// The label is a plain literal. Nothing ties it to the real parameter list, so it must be
    	// edited by hand whenever the signature changes.
    	String methodName = "getAllAvailableSessionNumbers(NIESSID[])";
    	String essniCall  = essniClassName + "." + methodName;
    	// The before entry is written ahead of the delegated call, so a call that throws still
    	// leaves a record that it started.
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The returned int array is the superclass's own reference. The same object goes to the
    	// after log and then to the caller, with no copy in between.
    	int[] essni_rc = super.getAllAvailableSessionNumbers(essIDs);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public boolean isCandidateMaster(NIESSID masterID, List subordinateIDs, List pairs)
            throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException,
            NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	// Both lists are raw types and are forwarded untouched. Their element types are whatever
    	// the superclass method expects.
    	String methodName = "isCandidateMaster(NIESSID, List, List)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	boolean essni_rc = super.isCandidateMaster(masterID, subordinateIDs, pairs);
 		// Logged only when the superclass returns normally. There is no try/finally, so a thrown
 		// exception skips this entry.
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    /**
     * This is the only wrapper in the class that also declares NIUnsupportedException besides the
     * common set of server, parameter, connection, query and unknown exceptions.
     */
    public NIPPRCCandidateConnection[] getExistingCandidateConnections(NILSSID sourceLSS_ID, NILSSID targetLSS_ID)
            throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException,
            NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException, NIUnsupportedException {
    	String methodName = "getExistingCandidateConnections(NILSSID, NILSSID)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The source LSS ID comes first and the target LSS ID second, in the same order as this
    	// method's parameters.
    	NIPPRCCandidateConnection[] essni_rc = super.getExistingCandidateConnections(
    			sourceLSS_ID, targetLSS_ID);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    /**
     * Offers a one-argument form of the query. Both extra superclass arguments are fixed below, so
     * a caller of this version cannot choose them.
     */
    public List getFlashCopyCandidateSourceVolumes(List volIDs) throws NIUnavailableServerException, NIServerException,
            NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	String methodName = "getFlashCopyCandidateSourceVolumes(List)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// Both extra arguments are passed as false. Any caller that needs them set to true must
    	// use the superclass method directly.
    	List essni_rc = super.getFlashCopyCandidateSourceVolumes(volIDs, false, false);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public List getFlashCopyCandidateTargetVolumes(List volIDs) throws NIUnavailableServerException, NIServerException,
            NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	String methodName = "getFlashCopyCandidateTargetVolumes(List)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// Unlike the source-volume query, this one has a single extra argument, also fixed to
    	// false.
    	List essni_rc = super.getFlashCopyCandidateTargetVolumes(volIDs, false);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public List getPPRCCandidateSourceLSSs(List volIDs) throws NIUnavailableServerException, NIServerException,
            NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	String methodName = "getPPRCCandidateSourceLSSs(List)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// No extra argument is added here. The volume list goes to the superclass exactly as
    	// received.
    	List essni_rc = super.getPPRCCandidateSourceLSSs(volIDs);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public List getPPRCCandidateTargetLSSs(List volIDs, NILSSID lss_id) throws NIUnavailableServerException,
            NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	String methodName = "getPPRCCandidateTargetLSSs(List, NILSSID)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The volume list and the LSS ID are forwarded in the order received. The resulting list
    	// is logged and returned without filtering.
    	List essni_rc = super.getPPRCCandidateTargetLSSs(volIDs, lss_id);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public List getPPRCCandidateTargetVolumes(List volIDs) throws NIUnavailableServerException, NIServerException,
            NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	String methodName = "getPPRCCandidateTargetVolumes(List)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The single extra argument is fixed to false, the same choice made for the FlashCopy
    	// target query.
    	List essni_rc = super.getPPRCCandidateTargetVolumes(volIDs, false);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public int getPPRCPathMaxAvailableConnections(NILSSID sourceLSS_ID, NILSSID targetLSS_ID)
            throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException,
            NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	String methodName = "getPPRCPathMaxAvailableConnections(NILSSID, NILSSID)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The int returned by the superclass is logged and returned as is. This wrapper neither
    	// clamps it nor checks it.
    	int essni_rc = super.getPPRCPathMaxAvailableConnections(sourceLSS_ID, 	targetLSS_ID);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public int getPPRCPathMaxAvailableTargetLSSs(NILSSID sourceLSS_ID) throws NIUnavailableServerException,
            NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException,
            NIUnknownCSAException {
    	String methodName = "getPPRCPathMaxAvailableTargetLSSs(NILSSID)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The single source LSS ID is forwarded. The count that comes back passes through the
    	// after log unchanged.
    	int essni_rc = super.getPPRCPathMaxAvailableTargetLSSs(sourceLSS_ID);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public List filterAsyncVolumes(List asyncCandidatePairs, NISessionID copySessionID, NIServices nis)
    throws NIUnavailableServerException, NIServerException,
    NIParameterInvalidCSAException, NIConnectionCSAException, 
    NIQueryFailureCSAException, NIUnknownCSAException {
    	String methodName = "filterAsyncVolumes(List)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	List essni_rc = null;
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    /**
     * Declares only parameter-invalid and unknown exceptions. Callers of this mapping need not
     * handle the server, connection or query failures declared by the other wrappers.
     */
    public String mapFCPPortID(NIFCPPortID fcpPortID) throws NIParameterInvalidCSAException, NIUnknownCSAException {
    	String methodName = "mapFCPPortID(NIFCPPortID)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The mapped string from the superclass is logged and returned. If it is null, that null
    	// reaches both the log call and the caller.
    	String essni_rc = super.mapFCPPortID(fcpPortID);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public NIValidateResult[] validateAsyncPPRC(NIResourceIDPair[] pairs, NIPPRCEstablish[] options)
            throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException,
            NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	String methodName = "validateAsyncPPRC(NIResourceIDPair[], NIPPRCEstablish[])";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The result array holds whatever the superclass builds from the pairs and options. This
    	// wrapper does not check that the two input arrays have matching lengths.
    	NIValidateResult[] essni_rc = super.validateAsyncPPRC(pairs, options);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public NIValidateResult[] validateFlashCopyEstablish(NIResourceIDPair[] pairs, NIFlashCopyEstablish[] options)
            throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException,
            NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	String methodName = "validateFlashCopyEstablish(NIResourceIDPair[], NIFlashCopyEstablish[])";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// Pairs and options are forwarded as the same array references, so any change the
    	// superclass makes to them is visible to the caller.
    	NIValidateResult[] essni_rc = super.validateFlashCopyEstablish( pairs, options);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public NIValidateResult[] validateFlashCopyEstablishOverPPRCLink(NILSSID lss_id, NIResourceIDPair[] pairs,
            NIFlashCopyEstablish[] options, int vrpSize) throws NIUnavailableServerException, NIServerException,
            NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	String methodName = "validateFlashCopyEstablishOverPPRCLink(NILSSID, NIFlashCopyEstablish[], " +
    			"NIResourceIDPair[], NIFlashCopyEstablish[], int)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The LSS ID goes first, then pairs, options and vrpSize, in this method's own parameter
    	// order. vrpSize is passed through without a range check.
    	NIValidateResult[] essni_rc = super.validateFlashCopyEstablishOverPPRCLink( lss_id, pairs, options,vrpSize);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public NIValidateResult[] validateFlashCopyWithdraw(NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] options,
            int vrpSize) throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException,
            NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	// Unlike the establish validation, withdraw validation also takes a vrpSize argument, and
    	// the label records it.
    	String methodName = "validateFlashCopyWithdraw(NIResourceIDPair[], NIFlashCopyWithdraw[], int)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// vrpSize reaches the superclass unchanged. The returned array is logged and then handed
    	// back as the same reference.
    	NIValidateResult[] essni_rc = super.validateFlashCopyWithdraw( pairs, options, vrpSize);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }
    
    public NIValidateResult[] validateFlashCopyWithdrawOverPPRCLink(NILSSID lss_id, NIResourceIDPair[] pairs,
            NIFlashCopyWithdraw[] options, int vrpSize) throws NIUnavailableServerException, NIServerException,
            NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	// The label is split over two literals joined with +. The compiler folds them into a
    	// single constant string.
    	String methodName = "validateFlashCopyWithdrawOverPPRCLink(NILSSID, NIResourceIDPair[], " +
    			"NIFlashCopyWithdraw[], int)";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// Arguments are forwarded in declaration order: LSS ID, pairs, options, vrpSize.
    	NIValidateResult[] essni_rc = super.validateFlashCopyWithdrawOverPPRCLink( lss_id, pairs, options, vrpSize);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public NIValidateResult[] validatePPRCEstablish(NIResourceIDPair[] pairs, NIPPRCEstablish[] options)
            throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException,
            NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	// This label names the options type NIPPRCEstablish, the same type used by the async
    	// validation above.
    	String methodName = "validatePPRCEstablish(NIResourceIDPair[], NIPPRCEstablish[])";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The superclass result is returned as is. An empty or null array is logged and returned
    	// like any other value.
    	NIValidateResult[] essni_rc = super.validatePPRCEstablish( pairs, options);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public boolean validatePPRCEstablishPath(NILSSID sourceLSS_ID, NILSSID targetLSS_ID, NIPPRCEstablishPath[] pprcPath,
            NIPPRCCandidateConnection[] pprcConn) throws NIUnavailableServerException, NIServerException,
            NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	// The label lists all four array and ID parameters, matching this method's signature.
    	String methodName = "validatePPRCEstablishPath(NILSSID, NILSSID, NIPPRCEstablishPath[], " +
    			"NIPPRCCandidateConnection[])";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// Returns a single boolean rather than per-pair results. The path and connection arrays
    	// are forwarded as received.
    	boolean essni_rc = super.validatePPRCEstablishPath( sourceLSS_ID, targetLSS_ID, pprcPath, pprcConn);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public boolean validatePPRCRemovePath(NILSSID sourceLSS_ID, NILSSID targetLSS_ID, NIPPRCRemovePath[] pprcPath)
            throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException,
            NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	// The label names NIPPRCRemovePath, matching the third parameter's type.
    	String methodName = "validatePPRCRemovePath(NILSSID, NILSSID, NIPPRCRemovePath[])";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The boolean from the superclass goes to the after log and then to the caller unchanged.
    	boolean essni_rc = super.validatePPRCRemovePath( sourceLSS_ID, targetLSS_ID, pprcPath);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public NIValidateResult[] validatePPRCSuspend(NIResourceIDPair[] pairs, NIPPRCSuspend[] options)
            throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException,
            NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	// The options array type NIPPRCSuspend appears in the label, so suspend validation can be
    	// told apart from terminate validation in the log.
    	String methodName = "validatePPRCSuspend(NIResourceIDPair[], NIPPRCSuspend[])";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// Pairs and options are delegated as the same references. The per-pair results come back
    	// through the after log untouched.
    	NIValidateResult[] essni_rc = super.validatePPRCSuspend( pairs, options);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }

    public NIValidateResult[] validatePPRCTerminate(NIResourceIDPair[] pairs, NIPPRCTerminate[] options)
            throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException,
            NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
    	// This is the last wrapper in the class and follows the same label-building steps as the
    	// others.
    	String methodName = "validatePPRCTerminate(NIResourceIDPair[], NIPPRCTerminate[])";
    	String essniCall  = essniClassName + "." + methodName;
    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// If the superclass throws, the exception propagates and no after entry is logged.
    	// Otherwise the result array is returned as received.
    	NIValidateResult[] essni_rc = super.validatePPRCTerminate( pairs, options);
 		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, essni_rc);
    	return essni_rc;
    }
}
