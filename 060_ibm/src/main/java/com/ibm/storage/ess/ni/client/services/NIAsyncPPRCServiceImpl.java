/*
 * Client-side service for asynchronous PPRC: each public method builds one command object (an
 * action or a query), sends it through the single communication client, and returns the results
 * carried by the command that comes back. Methods that take master/subordinate LSS pairs first
 * pass them through encodeControlPath, which may rewrite their SSIDs before the action is built.
 * Every call maps failures the same way: access denial is rethrown as an unauthorized exception,
 * unsupported communication as an unsupported exception, and three server-side failures become a
 * failed result object with a fixed negative code. Query results, when not null, are refreshed
 * with updateFrom2105Data before they are returned; two methods always throw unsupported. The only
 * state kept between calls is the transport.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.command.action.NIAsyncPPRCPauseTerminateAction;
import com.ibm.storage.ess.ni.command.action.NIAsyncPPRCStartResumeAction;
import com.ibm.storage.ess.ni.command.action.NIAsyncPPRCStartSubordinateAction;
import com.ibm.storage.ess.ni.command.action.NIAsyncPPRCTerminateSubordinateAction;
import com.ibm.storage.ess.ni.command.query.NIAsyncPPRCQuery;
import com.ibm.storage.ess.ni.command.query.NIXDCIncrementStatusQuery;
import com.ibm.storage.ess.ni.command.query.NIXDCOutOfSyncQuery;
import com.ibm.storage.ess.ni.command.query.NIXDCSessionQuery;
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
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCResultImpl;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCIncrementStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCOutOfSyncStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCSessionStatusImpl;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

/**
 * 
 * <b>Class Description:</b> <br>
 * 
 * NI Asynchronous PPRC Service implementation.
 * 
 */
public class NIAsyncPPRCServiceImpl implements NIAsyncPPRCService {

	/**
	 * Every operation sends its command through this client, and nothing else in the class holds
	 * state, so calls do not depend on one another's order. It is set once in the constructor.
	 */
	private NICommunicationClient transport;

	private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCServiceImpl.class);

	/**
	 * Creates a NIAsyncPPRCServiceImpl.
	 * 
	 * @param transport
	 */
	public NIAsyncPPRCServiceImpl(NICommunicationClient transport) {
		// Stored without a null check, so a null transport is only noticed at the first send, as a
		// NullPointerException.
		this.transport = transport;
	}

	/**
	 * startAsyncPPRC Issues a GMStart to one or more master/subordinate
	 * connected LSS pairs.
	 * 
	 * @param sessionID
	 * @param cgIntervalTime
	 * @param extDistConsisTime
	 * @param maxCGDrainTime
	 * @param masterLSSID
	 * @param masterSlaveAssoc
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIAsyncPPRCResult startAsyncPPRC(NISessionID sessionID, int cgIntervalTime, int extDistConsisTime, int maxCGDrainTime, NILSSID masterLSSID,
			NIResourceIDPair[] masterSlaveAssoc, NIAsyncPPRC[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		// Runs before the action is constructed, so the pairs given to the constructor already
		// have their SSIDs set. A null masterSlaveAssoc leaves nothing to change, and the null
		// array is still passed on to the action.
		this.encodeControlPath(masterSlaveAssoc);
		NIAsyncPPRCStartResumeAction resultCommand = null;
		// Apart from the method name, the trailing 1 is the only difference from the timed
		// resumeAsyncPPRC, which builds the same action with the same arguments and a trailing 3.
		NIAsyncPPRCStartResumeAction action = new NIAsyncPPRCStartResumeAction(sessionID, cgIntervalTime, extDistConsisTime, maxCGDrainTime, masterLSSID,
				masterSlaveAssoc, options, 1);
		try {
			// The reply is cast back to the type that was sent, and its getResults supplies the
			// return value. Any exception from send that is not caught below propagates to the
			// caller unchanged.
			resultCommand = (NIAsyncPPRCStartResumeAction) this.transport.send(action);
		}
		catch (NIUnauthorizedAccessException e) {
			// Every method in this class turns an access denial into this exception, always built
			// with the argument 2, and drops the original cause.
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			// The transport's "not supported" signal is turned into the service-level unsupported
			// exception, with no message and no cause.
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e1) {
			// The three catches below do not throw. Each returns an unsuccessful result with its
			// own negative code, so a caller has to check the result as well as catch exceptions.
			// Every method in the class uses the same three codes for the same three exceptions.
			return new NIAsyncPPRCResultImpl(false, -1099694077L);
		}
		catch (NICopyServicesServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694076L);
		}
		catch (NIResourceNotFoundServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694075L);
		}

		// Reached only when send returns normally; the result comes from the command object that
		// send returned.
		return resultCommand.getResults();
	}

	/**
	 * resumeAsyncPPRC Issues a GMStart specifying an RCIP and a range of LSSs
	 * on the master LSS to perform another master/subordinate consistency
	 * formation.
	 * 
	 * @param sessionID
	 * @param cgIntervalTime
	 * @param extDistConsisTime
	 * @param maxCGDrainTime
	 * @param masterLSSID
	 * @param masterSlaveAssoc
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIAsyncPPRCResult resumeAsyncPPRC(NISessionID sessionID, int cgIntervalTime, int extDistConsisTime, int maxCGDrainTime, NILSSID masterLSSID,
			NIResourceIDPair[] masterSlaveAssoc, NIAsyncPPRC[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		// Same flow as startAsyncPPRC: the SSIDs are normalised first, then the same three server
		// failures are turned into failed results.
		this.encodeControlPath(masterSlaveAssoc);
		NIAsyncPPRCStartResumeAction resultCommand = null;
		// The trailing 3 is what separates this timed resume from the start call, which passes 1.
		NIAsyncPPRCStartResumeAction action = new NIAsyncPPRCStartResumeAction(sessionID, cgIntervalTime, extDistConsisTime, maxCGDrainTime, masterLSSID,
				masterSlaveAssoc, options, 3);
		try {
			resultCommand = (NIAsyncPPRCStartResumeAction) this.transport.send(action);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694077L);
		}
		catch (NICopyServicesServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694076L);
		}
		catch (NIResourceNotFoundServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694075L);
		}

		return resultCommand.getResults();
	}

	/**
	 * resumeAsyncPPRC Issues a GMStart using defaults specified at the 
	 * previous GMStart command as the parameters for the RCIP and timers. 
	 * 
	 * @param sessionID
	 * @param masterLSSID
	 * @param masterSlaveAssoc
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIAsyncPPRCResult resumeAsyncPPRC(NISessionID sessionID, NILSSID masterLSSID, NIResourceIDPair[] masterSlaveAssoc,
			NIAsyncPPRC[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		this.encodeControlPath(masterSlaveAssoc);
		NIAsyncPPRCStartResumeAction resultCommand = null;
		// Uses the shorter constructor without interval, consistency or drain times, and a
		// trailing 2 instead of 3. This is the only difference from the timed overload.
		NIAsyncPPRCStartResumeAction action = new NIAsyncPPRCStartResumeAction(sessionID, masterLSSID, masterSlaveAssoc, options,
				2);
		try {
			resultCommand = (NIAsyncPPRCStartResumeAction) this.transport.send(action);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694077L);
		}
		catch (NICopyServicesServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694076L);
		}
		catch (NIResourceNotFoundServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694075L);
		}

		return resultCommand.getResults();
	}

	/**
	 * pauseAsyncPPRC Issues a GMPause command that quiesces updates to the
	 * subordinate devices, and journals any further modifications to the master
	 * devices.
	 * 
	 * @param sessionID
	 * @param masterLSSID
	 * @param masterSlaveAssoc
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIAsyncPPRCResult pauseAsyncPPRC(NISessionID sessionID, NILSSID masterLSSID, NIResourceIDPair[] masterSlaveAssoc, NIAsyncPPRC[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		this.encodeControlPath(masterSlaveAssoc);
		NIAsyncPPRCPauseTerminateAction resultCommand = null;
		// Pause, terminate and force-terminate share this action class and differ only in the
		// trailing value: 4 here, then 5 and 6 in the two methods below.
		NIAsyncPPRCPauseTerminateAction action = new NIAsyncPPRCPauseTerminateAction(sessionID, masterLSSID, masterSlaveAssoc, options,
				4);

		try {
			// The cast must match the action class built above; the error handling that follows is
			// the same as in the start and resume methods.
			resultCommand = (NIAsyncPPRCPauseTerminateAction) this.transport.send(action);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694077L);
		}
		catch (NICopyServicesServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694076L);
		}
		catch (NIResourceNotFoundServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694075L);
		}

		return resultCommand.getResults();

	}

	
	/**
	 * Not supported for this ESS model.
	 */
	@Override
	public NIAsyncPPRCResult pauseGlobalMirror(NISessionID sessionID, NILSSID masterLSSID, NIResourceIDPair[] masterSlaveAssoc, NIAsyncPPRC[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		// Throws at once, before any argument is used, so nothing is sent and the transport is
		// never touched.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");

	}

	/**
	 * terminateAsyncPPRC Issues a GMTerminate command to terminate the
	 * master/subordinate pairs that are in a paused state.
	 * 
	 * @param sessionID
	 * @param masterLSSID
	 * @param masterSlaveAssoc
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIAsyncPPRCResult terminateAsyncPPRC(NISessionID sessionID, NILSSID masterLSSID, NIResourceIDPair[] masterSlaveAssoc, NIAsyncPPRC[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		this.encodeControlPath(masterSlaveAssoc);
		NIAsyncPPRCPauseTerminateAction resultCommand = null;
		// Same arguments and flow as pauseAsyncPPRC; only the trailing 5 differs.
		NIAsyncPPRCPauseTerminateAction action = new NIAsyncPPRCPauseTerminateAction(sessionID, masterLSSID, masterSlaveAssoc, options,
				5);
		try {
			resultCommand = (NIAsyncPPRCPauseTerminateAction) this.transport.send(action);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694077L);
		}
		catch (NICopyServicesServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694076L);
		}
		catch (NIResourceNotFoundServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694075L);
		}
		return resultCommand.getResults();

	}

	/**
	 * forceTerminateAsyncPPRC
	 *  </p>
	 * Issues a GMTerminate command to terminate the
	 *             master/subordinate pairs regardless of the state of the pair.
	 * 
	 * @param sessionID
	 * @param masterLSSID
	 * @param masterSubordinateAssoc
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIAsyncPPRCResult forceTerminateAsyncPPRC(NISessionID sessionID, NILSSID masterLSSID, NIResourceIDPair[] masterSubordinateAssoc,
			NIAsyncPPRC[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		this.encodeControlPath(masterSubordinateAssoc);
		NIAsyncPPRCPauseTerminateAction resultCommand = null;
		// Same arguments and flow as terminateAsyncPPRC with a trailing 6. The pairs are still
		// passed through encodeControlPath first.
		NIAsyncPPRCPauseTerminateAction action = new NIAsyncPPRCPauseTerminateAction(sessionID, masterLSSID, masterSubordinateAssoc, options,
				6);
		try {
			resultCommand = (NIAsyncPPRCPauseTerminateAction) this.transport.send(action);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694077L);
		}
		catch (NICopyServicesServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694076L);
		}
		catch (NIResourceNotFoundServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694075L);
		}

		return resultCommand.getResults();
	}

	/**
	 * startSubordinateAsyncPPRC Sets the LSSs as subordinate partitions for
	 * Global Mirror management by one or more master subsystems.
	 * 
	 * @param sessionID
	 * @param subordinateLSSID
	 * @param masterESSID
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIAsyncPPRCResult startSubordinateAsyncPPRC(NISessionID sessionID, NILSSID subordinateLSSID, NIESSID masterESSID, NIAsyncPPRC[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		// No encodeControlPath step here, because this operation takes a single subordinate LSS
		// and a master ESS instead of a pair array. The action constructor takes no trailing
		// operation value.
		NIAsyncPPRCStartSubordinateAction resultCommand = null;
		NIAsyncPPRCStartSubordinateAction action = new NIAsyncPPRCStartSubordinateAction(sessionID, subordinateLSSID, masterESSID, options);
		try {
			resultCommand = (NIAsyncPPRCStartSubordinateAction) this.transport.send(action);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694077L);
		}
		catch (NICopyServicesServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694076L);
		}
		catch (NIResourceNotFoundServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694075L);
		}
		return resultCommand.getResults();
	}

	/**
	 * terminateSubordinateAsyncPPRC
	 * Removes the Global Mirror disaster recovery characteristics from the LSS.
	 * 
	 * @param sessionID
	 * @param subordinateLSSID
	 * @param masterESSID
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIAsyncPPRCResult terminateSubordinateAsyncPPRC(NISessionID sessionID, NILSSID subordinateLSSID, NIESSID masterESSID, NIAsyncPPRC[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		NIAsyncPPRCTerminateSubordinateAction resultCommand = null;
		// The trailing 5 matches the value that terminateAsyncPPRC passes to the pause/terminate
		// action; forceTerminateSubordinateAsyncPPRC uses 6.
		NIAsyncPPRCTerminateSubordinateAction action = new NIAsyncPPRCTerminateSubordinateAction(sessionID, subordinateLSSID, masterESSID, options,
				5);
		try {
			resultCommand = (NIAsyncPPRCTerminateSubordinateAction) this.transport.send(action);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694077L);
		}
		catch (NICopyServicesServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694076L);
		}
		catch (NIResourceNotFoundServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694075L);
		}

		return resultCommand.getResults();
	}

	/**
	 * Same flow and arguments as terminateSubordinateAsyncPPRC; only the trailing value passed to
	 * the action differs.
	 */
	public NIAsyncPPRCResult forceTerminateSubordinateAsyncPPRC(NISessionID sessionID, NILSSID subordinateLSSID, NIESSID masterESSID, NIAsyncPPRC[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		NIAsyncPPRCTerminateSubordinateAction resultCommand = null;
		// The 6 mirrors forceTerminateAsyncPPRC, just as the plain subordinate terminate mirrors
		// terminateAsyncPPRC with 5.
		NIAsyncPPRCTerminateSubordinateAction action = new NIAsyncPPRCTerminateSubordinateAction(sessionID, subordinateLSSID, masterESSID, options,
				6);
		try {
			resultCommand = (NIAsyncPPRCTerminateSubordinateAction) this.transport.send(action);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694077L);
		}
		catch (NICopyServicesServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694076L);
		}
		catch (NIResourceNotFoundServerException e1) {
			return new NIAsyncPPRCResultImpl(false, -1099694075L);
		}
		return resultCommand.getResults();
	}
	
	/**
	 * queryXDCIncrementStatus Query the status of the Incremental Resync on the
	 * XDC device
	 * 
	 * @param session
	 * @param lss
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 */
	@Override
	public NIXDCIncrementStatus queryXDCIncrementStatus(NISessionID session, NILSSID lss, NIXDCQueryIncr[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException {
		// All query methods follow one pattern: build the query, send it, turn the same exceptions
		// into the same codes, then refresh a non-null result before returning it.
		NIXDCIncrementStatusQuery resultCommand = null;
		NIXDCIncrementStatusQuery query = new NIXDCIncrementStatusQuery(session, lss, options);
		try {
			resultCommand = (NIXDCIncrementStatusQuery) this.transport.send(query);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e) {
			// On these failures the status is built from an empty byte array plus the error code,
			// and it is returned straight away. updateFrom2105Data is therefore never called on an
			// error result.
			return new NIXDCIncrementStatusImpl(new byte[0], -1099694077L);
		}
		catch (NICopyServicesServerException e) {
			return new NIXDCIncrementStatusImpl(new byte[0], -1099694076L);
		}
		catch (NIResourceNotFoundServerException e) {
			return new NIXDCIncrementStatusImpl(new byte[0], -1099694075L);
		}
		// The cast assumes getResults returns the concrete implementation type, because
		// updateFrom2105Data is called on that type.
		NIXDCIncrementStatusImpl result = (NIXDCIncrementStatusImpl) resultCommand.getResults();
		// The null guard means a missing result is returned as null rather than failing here;
		// callers must handle null as well as error-coded results.
		if (result != null) result.updateFrom2105Data();
		return result;
	}

	/**
	 * queryXDCOutOfSync Query the status of the data which is currently out of
	 * sync along with the target LSS status
	 * 
	 * @param sessionID
	 * @param lssID
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIXDCOutOfSyncStatus queryXDCOutOfSync(NISessionID sessionID, NILSSID lssID, NIXDCQueryOOS[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIXDCOutOfSyncQuery resultCommand = null;
		NIXDCOutOfSyncQuery query = new NIXDCOutOfSyncQuery(sessionID, lssID, options);
		try {
			resultCommand = (NIXDCOutOfSyncQuery) this.transport.send(query);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e) {
			return new NIXDCOutOfSyncStatusImpl(new byte[0], -1099694077L);
		}
		catch (NICopyServicesServerException e) {
			return new NIXDCOutOfSyncStatusImpl(new byte[0], -1099694076L);
		}
		catch (NIResourceNotFoundServerException e) {
			return new NIXDCOutOfSyncStatusImpl(new byte[0], -1099694075L);
		}
		NIXDCOutOfSyncStatusImpl result = (NIXDCOutOfSyncStatusImpl) resultCommand.getResults();
		// Same refresh step as the incremental query: it runs only on a non-null result from a
		// successful send.
		if (result != null) result.updateFrom2105Data();
		return result;
	}

	/**
	 * queryXDCSession OS command issued to retrieve the XDC session
	 * information
	 * 
	 * @param sessionID
	 * @param lssID
	 * @param options
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIXDCSessionStatus queryXDCSession(NISessionID sessionID, NILSSID lssID, NIXDCQuerySession[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIXDCSessionQuery resultCommand = null;
		NIXDCSessionQuery query = new NIXDCSessionQuery(sessionID, lssID, options);
		try {
			resultCommand = (NIXDCSessionQuery) this.transport.send(query);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e) {
			return new NIXDCSessionStatusImpl(new byte[0], -1099694077L, null);
		}
		catch (NICopyServicesServerException e) {
			return new NIXDCSessionStatusImpl(new byte[0], -1099694076L, null);
		}
		catch (NIResourceNotFoundServerException e) {
			return new NIXDCSessionStatusImpl(new byte[0], -1099694075L, null);
		}
		// Session statuses get one more step than the other queries. If the reply carries no ESS
		// ID, the ESS of the queried LSS is filled in, and this happens before updateFrom2105Data
		// so that call sees it.
		NIXDCSessionStatusImpl result = (NIXDCSessionStatusImpl) resultCommand.getResults();
		if (result != null) {
			// lssID must be non-null here, because getESS is called on it whenever the reply lacks
			// an ESS ID.
			if (result.getEssID() == null) result.setEssID(lssID.getESS());
			result.updateFrom2105Data();
		}
		return result;
	}

	@Override
	public NIXDCSessionStatus queryXDCSession(NILSSID lssID, NIXDCQuerySession[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIXDCSessionQuery resultCommand = null;
		// The only difference from the other queryXDCSession overload is the fixed NISessionID(64,
		// 1) in place of a caller-supplied session.
		NIXDCSessionQuery query = new NIXDCSessionQuery(new NISessionID(64, 1), lssID, options); // Use default Session ID
		try {
			resultCommand = (NIXDCSessionQuery) this.transport.send(query);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e) {
			return new NIXDCSessionStatusImpl(new byte[0], -1099694077L, null);
		}
		catch (NICopyServicesServerException e) {
			return new NIXDCSessionStatusImpl(new byte[0], -1099694076L, null);
		}
		catch (NIResourceNotFoundServerException e) {
			return new NIXDCSessionStatusImpl(new byte[0], -1099694075L, null);
		}
		NIXDCSessionStatusImpl result = (NIXDCSessionStatusImpl) resultCommand.getResults();
		if (result != null) {
			// Same ESS fill-in and refresh order as the session-ID overload above.
			if (result.getEssID() == null) result.setEssID(lssID.getESS());
			result.updateFrom2105Data();
		}
		return result;
	}
	
	/**
	 * queryAsyncPPRC Determines the current status of Global Mirror/XDC
	 * operations that are occurring for the LSS.
	 * 
	 * @param lssID
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@Override
	public NIAsyncPPRCStatus queryAsyncPPRC(NILSSID lssID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIAsyncPPRCQuery resultCommand = null;
		// The query is built from the LSS alone, with no session or options, unlike the other
		// query methods.
		NIAsyncPPRCQuery query = new NIAsyncPPRCQuery(lssID);
		try {
			resultCommand = (NIAsyncPPRCQuery) this.transport.send(query);
		}
		catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		}
		catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		catch (NIParameterInvalidServerException e) {
			// Failures produce an empty status with the shared error codes, as in the other
			// queries.
			return new NIAsyncPPRCStatusImpl(new byte[0], -1099694077L);
		}
		catch (NICopyServicesServerException e) {
			return new NIAsyncPPRCStatusImpl(new byte[0], -1099694076L);
		}
		catch (NIResourceNotFoundServerException e) {
			return new NIAsyncPPRCStatusImpl(new byte[0], -1099694075L);
		}
		NIAsyncPPRCStatusImpl result = (NIAsyncPPRCStatusImpl) resultCommand.getResults();
		// Refreshed only when non-null, so a null from getResults reaches the caller unchanged.
		if (result != null) result.updateFrom2105Data();
		return result;
	}

	// -------------------------------------------------------------------------------------------

	// If any LSS pair has an unset SSID (-1), every LSS pair gets its SSID derived from its LSS number.
	private void encodeControlPath(NIResourceIDPair[] lssIDs) {
		// A null array is a no-op; an empty array gives encode == false and also changes nothing.
		// Each element must be non-null, because getSource is called on it directly.
		if (lssIDs == null) return;
		boolean encode = false;
		// First pass: it only detects whether rewriting is needed. It stops at the first pair
		// whose source and target are both NILSSID and either side has SSID -1. Pairs with any
		// other ID types are ignored.
		for (int j = 0; j < lssIDs.length; j++) {
			NIResourceID source = lssIDs[j].getSource();
			NIResourceID target = lssIDs[j].getTarget();
			if (source instanceof NILSSID && target instanceof NILSSID) {
				// One unset side in one pair is enough to trigger the rewrite of all pairs in the
				// second pass.
				if((((NILSSID) source).getSSID() == -1) || (((NILSSID) target).getSSID() == -1)) {
					encode = true;
					break;
				}
			}
		}
		// Second pass, example: given pairs [(src SSID 7, tgt SSID -1), (src SSID 3, tgt SSID 9)],
		// the first pass stops at pair 0. Here all four SSIDs are then replaced, so a source whose
		// LSS number is 0x12 gets 0x50DA0000 | 0x12 = 0x50DA0012, whatever SSID it had before.
		if (encode) {
			for (int j = 0; j < lssIDs.length; j++) {
				NIResourceID source = lssIDs[j].getSource();
				NIResourceID target = lssIDs[j].getTarget();
				// The same instanceof test as the first pass, so pairs that are not LSS-to-LSS
				// keep their IDs untouched even when encoding is triggered.
				if (source instanceof NILSSID && target instanceof NILSSID) {
					((NILSSID) source).setSSID(0x50DA0000 | ((NILSSID) source).getLSSNumber());
					((NILSSID) target).setSSID(0x50DA0000 | ((NILSSID) target).getLSSNumber());
				}
			}
		}
	}


	/**
	 * Not applicable for this request.
	 */
	@Override
	public NIAsyncPPRCStatus queryAsyncPPRC(NILSSID lssID, NISessionID sessionID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		// Throws at once regardless of lssID and sessionID. Callers needing status must use the
		// single-argument queryAsyncPPRC.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");

	}

}
