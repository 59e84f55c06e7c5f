/*
 * Wraps a remote NIAsyncPPRCService delegate, which is supplied once at construction, and forwards
 * each asynchronous remote copy and XDC query call to it with the arguments unchanged. Every
 * public method follows the same sequence. It builds a label naming the interface call with its
 * parameter types and hands it to NIServiceUtil before the call. It then invokes the delegate,
 * hands the label and the result to NIServiceUtil afterwards, passes the result to
 * NIServiceUtil.checkForNull, and returns it. The only per-object state is the delegate reference.
 * No exception from the delegate is caught, so a throwing delegate skips the after-call log and
 * the null check.
 */
package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

/**
 * The NIAsyncPPRCServiceGui is a concrete implementation of the {@link NIAsyncPPRCService} interface.
 * 
 * 
 */

public class NIAsyncPPRCServiceGui implements NIAsyncPPRCService {

    /**
     * Prefix for each label built by concatenation. It names the delegate interface rather than
     * this wrapper class, so the labels read as calls on NIAsyncPPRCService. Because it is static,
     * one value is shared by all instances.
     */
    private static String        essniClassName  = "NIAsyncPPRCService";

    /**
     * Creates a new NIAsyncPPRCServiceGui with a specified remote delegate.
     * 
     * @param asyncService
     *            The remote delegate implementation of the
     *            <code>NIAsyncPPRCService</code> service.
     * 
     */
    public NIAsyncPPRCServiceGui(NIAsyncPPRCService asyncService) {
        // The delegate is stored as given, with no null check. With a null delegate, each public
        // method would throw NullPointerException at the delegate call, after the before-call log
        // has already run.
        setAsyncService(asyncService);
    }

    /**
     * Sets a reference to the remote NIAsyncPPRCService delegate.
     * 
     * @param asyncService
     *            The remote delegate implementation of the
     *            <code>NIAsyncPPRCService</code> service.
     * 
     */
    private void setAsyncService(NIAsyncPPRCService asyncService) {
        // Only the constructor calls this setter, so the delegate stays the same for the object's
        // whole life.
        m_asyncService = asyncService;
    }

    /**
     * Returns the remote NIAsyncPPRCService delegate.
     * 
     * @return The remote delegate implementation of the
     *           <code>NIAsyncPPRCService</code> service.
     */
    private NIAsyncPPRCService getAsyncService() {
        // Every forwarding method reaches the delegate through this getter at call time.
        return m_asyncService;
    }

    /**
     * Forces a termination of a specified Asynchronous Peer-to-Peer Remote Copy
     * master.
     */
    public com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult forceTerminateAsyncPPRC(
            com.ibm.storage.ess.ni.identifiers.NISessionID sessionID,
            com.ibm.storage.ess.ni.identifiers.NILSSID masterLSSID,
            com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[] masterSubordinateAssoc,
            com.ibm.storage.ess.ni.option.NIAsyncPPRC[] options)
            throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException,
            com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {

        // The label carries the parameter types, so overloads that share a name produce distinct
        // log entries.
        String methodName = "forceTerminateAsyncPPRC(NISessionID, NILSSID, NIResourceIDPair[], NIAsyncPPRC[])";
        // Example: this yields "NIAsyncPPRCService.forceTerminateAsyncPPRC(NISessionID, NILSSID,
        // NIResourceIDPair[], NIAsyncPPRC[])".
        String essniCall = essniClassName + "." + methodName;

        // Because this runs ahead of the delegate invocation, the call is recorded even when the
        // delegate throws, since nothing here catches the exception.
        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        // All four arguments go to the delegate unchanged and in the same order. Arrays and null
        // values are not checked here.
        NIAsyncPPRCResult result = getAsyncService().forceTerminateAsyncPPRC(sessionID, masterLSSID,
                masterSubordinateAssoc, options);
        // The after-call log receives the result before the null check, so a null result still
        // reaches the log.
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

        // The result goes to the check last, after both log calls, so whatever the check does with
        // a null result happens only once the call is fully logged.
        NIServiceUtil.checkForNull(result);

        return result;
    }

    /**
     * Pauses an Asynchronous Peer-to-Peer Remote Copy session.
     */
    public com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult pauseAsyncPPRC(
            com.ibm.storage.ess.ni.identifiers.NISessionID sessionID,
            com.ibm.storage.ess.ni.identifiers.NILSSID masterLSSID,
            com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[] masterSlaveAssoc,
            com.ibm.storage.ess.ni.option.NIAsyncPPRC[] options)
            throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException,
            com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {

        String methodName = "pauseAsyncPPRC(NISessionID, NILSSID, NIResourceIDPair[], NIAsyncPPRC[])";
        String essniCall = essniClassName + "." + methodName;

        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        // Same sequence as forceTerminateAsyncPPRC. The master-slave pairs are forwarded as the
        // delegate's third argument.
        NIAsyncPPRCResult result = getAsyncService().pauseAsyncPPRC(sessionID, masterLSSID, masterSlaveAssoc,
                options);
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

        NIServiceUtil.checkForNull(result);

        return result;
    }

    /**
     * Queries the Asynchronous Peer-to-Peer Remote Copy status of an LSS.
     * 
     */
    public NIAsyncPPRCStatus queryAsyncPPRC(NILSSID lssID)
            throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException,
            com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {

        String methodName = "queryAsyncPPRC(NILSSID)";
        String essniCall = essniClassName + "." + methodName;

        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        // This is the one-argument overload. The overload that also takes a session ID appears
        // further down and is logged under its own label.
        NIAsyncPPRCStatus result = getAsyncService().queryAsyncPPRC(lssID);
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

        NIServiceUtil.checkForNull(result);

        return result;
    }

    /**
     * Queries the XDC increment status of a session on an LSS.
     */
    public com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus queryXDCIncrementStatus(
            com.ibm.storage.ess.ni.identifiers.NISessionID sessionID, NILSSID lss, NIXDCQueryIncr[] options)
            throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException {

        // Its throws clause lists three exceptions where the other methods list four, so this
        // method does not declare NIUnauthorizedServerException to its callers.
        String methodName = "queryXDCIncrementStatus(NISessionID, NILSSID, NIXDCQueryIncr[])";
        String essniCall = essniClassName + "." + methodName;

        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        // Session, LSS and options pass straight through. The returned increment status is not
        // inspected beyond the null check.
        NIXDCIncrementStatus result = getAsyncService().queryXDCIncrementStatus(sessionID, lss, options);
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

        NIServiceUtil.checkForNull(result);

        return result;
    }

    /**
     * Queries the XDC out-of-sync status of a session on an LSS.
     * 
     */
    public NIXDCOutOfSyncStatus queryXDCOutOfSync(
            NISessionID sessionID,
            NILSSID lssID,
            NIXDCQueryOOS[] options)
            throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException,
            com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {

        String methodName = "queryXDCOutOfSync(NISessionID, NILSSID, NIXDCQueryOOS[])";
        String essniCall = essniClassName + "." + methodName;

        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        // The out-of-sync status comes back exactly as the delegate built it, with nothing
        // filtered by the options here.
        NIXDCOutOfSyncStatus result = getAsyncService().queryXDCOutOfSync(sessionID, lssID, options);
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

        NIServiceUtil.checkForNull(result);

        return result;
    }

    /**
     * Queries the XDC session status of a session on an LSS.
     * 
     */
    public NIXDCSessionStatus queryXDCSession(
            NISessionID sessionID,
            NILSSID lssID,
            NIXDCQuerySession[] options)
            throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException,
            com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {

        // This label and the one for the two-argument overload below differ only by the
        // NISessionID type, which is what tells the two calls apart in the log.
        String methodName = "queryXDCSession(NISessionID, NILSSID, NIXDCQuerySession[])";
        String essniCall = essniClassName + "." + methodName;

        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        NIXDCSessionStatus result = getAsyncService().queryXDCSession(sessionID, lssID, options);
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

        NIServiceUtil.checkForNull(result);

        return result;
    }
    
    
    /**
     * Queries the XDC session status on an LSS.
     * 
     */
	public NIXDCSessionStatus queryXDCSession(NILSSID lssID, NIXDCQuerySession[] options)
	        throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
	        com.ibm.storage.ess.ni.exception.NIServerException,
	        com.ibm.storage.ess.ni.exception.NIUnsupportedException,
	        com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {

		    String methodName = "queryXDCSession(NILSSID, NIXDCQuerySession[])";
	        String essniCall = essniClassName + "." + methodName;
	        
	        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
	        // Calls the delegate's overload that takes no session ID. The session-scoped overload
	        // above is not involved.
	        NIXDCSessionStatus result = getAsyncService().queryXDCSession(lssID,options);
	        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
	        
	        NIServiceUtil.checkForNull(result);
	        return result;
	}

    /**
     * Resumes an already started Asynchronous Remote Copy session with the ESS
     * Network Interface.
     * 
     */
    public com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult resumeAsyncPPRC(
            com.ibm.storage.ess.ni.identifiers.NISessionID sessionID,
            int cgIntervalTime,
            int extDistConsisTime,
            int maxCGDrainTime,
            com.ibm.storage.ess.ni.identifiers.NILSSID masterLSSID,
            com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[] masterSlaveAssoc,
            com.ibm.storage.ess.ni.option.NIAsyncPPRC[] options)
            throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException,
            com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {

        // The three int timing values are forwarded unchanged, in the order cgIntervalTime,
        // extDistConsisTime, maxCGDrainTime. No range or sign check happens here.
        String methodName = "resumeAsyncPPRC(NISessionID, int, int, int, NILSSID, NIResourceIDPair[], NIAsyncPPRC[])";
        String essniCall = essniClassName + "." + methodName;

        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        // The argument order must match the delegate's signature. Swapping two of the int
        // parameters would still compile and would send the wrong timing value to the delegate.
        NIAsyncPPRCResult result = getAsyncService().resumeAsyncPPRC(sessionID, cgIntervalTime, extDistConsisTime,
                maxCGDrainTime, masterLSSID, masterSlaveAssoc, options);
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

        NIServiceUtil.checkForNull(result);

        return result;
    }

    /**
     * Resumes an already started Asynchronous Remote Copy session with the ESS
     * Network Interface.
     */
    public com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult resumeAsyncPPRC(
            com.ibm.storage.ess.ni.identifiers.NISessionID sessionID,
            com.ibm.storage.ess.ni.identifiers.NILSSID masterLSSID,
            com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[] masterSlaveAssoc,
            com.ibm.storage.ess.ni.option.NIAsyncPPRC[] options)
            throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException,
            com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {

        String methodName = "resumeAsyncPPRC(NISessionID, NILSSID, NIResourceIDPair[], NIAsyncPPRC[])";
        String essniCall = essniClassName + "." + methodName;

        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        // This overload sends no timing values. Its label lacks the three int types, which
        // separates it in the log from the overload above.
        NIAsyncPPRCResult result = getAsyncService()
                .resumeAsyncPPRC(sessionID, masterLSSID, masterSlaveAssoc, options);
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

        NIServiceUtil.checkForNull(result);

        return result;
    }
    
    
    /**
     * Starts an Asynchronous Peer-to-Peer Remote Copy session with the ESS Network Interface.
     * 
     */
    public NIAsyncPPRCResult startAsyncPPRC(
		    NISessionID sessionID,
		    int cgIntervalTime,
		    int extDistConsis,
		    int maxCGDrainTime,
		    NILSSID masterLSSID,
		    NIResourceIDPair[] masterSubordinateAssoc,
		    NIAsyncPPRC[] options)
		    throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
		    com.ibm.storage.ess.ni.exception.NIServerException,
		    com.ibm.storage.ess.ni.exception.NIUnsupportedException,
		    com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {
    	
    	String methodName = "startAsyncPPRC(NISessionID, int, int, int, NILSSID, NIResourceIDPair[], NIAsyncPPRC[])";
	    String essniCall = essniClassName + "." + methodName;

	    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
	    // As with resumeAsyncPPRC, the three ints are positional and share one type, so their
	    // order in this call is the only thing tying each value to its parameter.
	    NIAsyncPPRCResult result = getAsyncService().startAsyncPPRC(sessionID, cgIntervalTime, extDistConsis, maxCGDrainTime, masterLSSID, masterSubordinateAssoc, options);
	    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

	    NIServiceUtil.checkForNull(result);
	
	    return result;
	    
    }

    /**
     * Starts a subordinate Asynchronous Peer-to-Peer Remote Copy session.
     */
    public NIAsyncPPRCResult startSubordinateAsyncPPRC(
		    NISessionID sessionID, 
		    NILSSID subordinateLSSID,
		    NIESSID masterESSID,
		    NIAsyncPPRC[] options)
		    throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
		    com.ibm.storage.ess.ni.exception.NIServerException,
		    com.ibm.storage.ess.ni.exception.NIUnsupportedException,
		    com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {
	    
	    String methodName = "startSubordinateAsyncPPRC(NISessionID, NILSSID, NIESSID, NIAsyncPPRC[])";
	    String essniCall = essniClassName + "." + methodName;

	    NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
	    // Takes the master's NIESSID instead of a resource pair array. All four values are passed
	    // on unchanged.
	    NIAsyncPPRCResult result = getAsyncService().startSubordinateAsyncPPRC(sessionID, subordinateLSSID, masterESSID, options);
	    NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

	    NIServiceUtil.checkForNull(result);
	
	    return result;	    
    }

    
    /**
     * Terminates an already started Asynchronous Remote Copy session with the ESS Network Interface.
     * 
     */
    public NIAsyncPPRCResult terminateAsyncPPRC(
		    NISessionID sessionID,
		    NILSSID masterLSSID,
		    NIResourceIDPair[] masterSlaveAssoc,
		    NIAsyncPPRC[] options)
		    throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
		    com.ibm.storage.ess.ni.exception.NIServerException,
		    com.ibm.storage.ess.ni.exception.NIUnsupportedException,
		    com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {
    
    	String methodName = "terminateAsyncPPRC(NISessionID, NILSSID, NIResourceIDPair[], NIAsyncPPRC[])";
    	String essniCall = essniClassName + "." + methodName;

    	NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
    	// The same four argument types as pauseAsyncPPRC, sent to the delegate's terminate call in
    	// the same order.
    	NIAsyncPPRCResult result = getAsyncService().terminateAsyncPPRC(sessionID, masterLSSID, masterSlaveAssoc, options);
    	NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
    	
    	NIServiceUtil.checkForNull(result);
    	
    	return result;
    }

    public com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult terminateSubordinateAsyncPPRC(
            com.ibm.storage.ess.ni.identifiers.NISessionID sessionID,
            com.ibm.storage.ess.ni.identifiers.NILSSID subordinateLSSID,
            com.ibm.storage.ess.ni.identifiers.NIESSID masterESSID,
            com.ibm.storage.ess.ni.option.NIAsyncPPRC[] options)
            throws com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException,
            com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException {

        String methodName = "terminateSubordinateAsyncPPRC(NISessionID, NILSSID, NIESSID, NIAsyncPPRC[])";
        String essniCall = essniClassName + "." + methodName;

        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        // Mirrors startSubordinateAsyncPPRC, forwarding the same argument list to the delegate's
        // terminate call.
        NIAsyncPPRCResult result = getAsyncService().terminateSubordinateAsyncPPRC(sessionID, subordinateLSSID, masterESSID, options);
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

        NIServiceUtil.checkForNull(result);

        return result;
    }
    
    /**
     * Although declared after the constructor, field initializers run before any constructor body.
     * This null is therefore replaced by setAsyncService before any forwarding method can read it.
     */
    private NIAsyncPPRCService m_asyncService = null;

    public NIAsyncPPRCStatus queryAsyncPPRC(NILSSID lssID, NISessionID sessionID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        String methodName = "queryAsyncPPRC(NILSSID, NISessionID)";
        // Written out in full instead of joining essniClassName and methodName. The text matches
        // the joined form, but it will not follow a change to essniClassName.
        String essniCall = "NIAsyncPPRCService.queryAsyncPPRC(NILSSID, NISessionID)";
        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        // Here the LSS comes first and the session ID second, the reverse of the order used by the
        // session-based methods above.
        NIAsyncPPRCStatus result = getAsyncService().queryAsyncPPRC(lssID, sessionID);
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
        NIServiceUtil.checkForNull(result);
        return result;
    }

    public NIAsyncPPRCResult pauseGlobalMirror(NISessionID sessionID, NILSSID lssID, NIResourceIDPair[] resourcePairs, NIAsyncPPRC[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        String methodName = "pauseGlobalMirror(NISessionID, NILSSID, NIResourceIDPair[], NIAsyncPPRC[])";
        // Spelled out in full, like the label in queryAsyncPPRC(NILSSID, NISessionID). It gives
        // the same text the concatenated form would produce.
        String essniCall = "NIAsyncPPRCService.pauseGlobalMirror(NISessionID, NILSSID, NIResourceIDPair[], NIAsyncPPRC[])";
        NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
        // Calls the delegate's pauseGlobalMirror, which is a separate interface method from
        // pauseAsyncPPRC even though the argument types match.
        NIAsyncPPRCResult result = getAsyncService().pauseGlobalMirror(sessionID, lssID, resourcePairs, options);
        NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
        NIServiceUtil.checkForNull(result);
        return result;
    }
}
