package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttributeResult;
import com.ibm.storage.ess.ni.application.results.NIRMResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.command.action.NIPPRCConsistencyGroupAttributeAction;
import com.ibm.storage.ess.ni.command.query.NIConsistencyGroupAttributeQuery;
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
import com.ibm.storage.ess.ni.results.NIConsistencyGroupAttributeResultImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.services.NICopyCommonService;

/**
 * This class implements all the common operations for the LSS Copy Services.<br>
 * <br>
 * All of the services found in this class are implementations of services that
 * are defined by NICopyCommonService.
 * 
 * The client classes defined in this package should not be used and their
 * interfaces in the package services should be used instead.
 */
public class NICopyCommonServiceImpl implements NICopyCommonService {
	/**
	 * This is set once by the constructor and used by both the query and the action method to send
	 * commands.
	 */
	private NICommunicationClient transport = null;

	/**
	 * Creates the service on top of the given communication client.
	 */
	public NICopyCommonServiceImpl(NICommunicationClient transport) {
		// A null client is accepted here; it only fails, with a NullPointerException, when a
		// method calls send.
		this.transport = transport;
	}

	/**
	 * Implements the NICopyCommonService interface and the queryConsistencyGroupSetting method.
	 * 
	 * @see com.ibm.storage.ess.ni.services.NICopyCommonService#queryConsistencyGroupSetting(com.ibm.storage.ess.ni.identifiers.NILSSID)
	 */
	@Override
	public NIConsistencyGroupAttributeResult queryConsistencyGroupSetting(NILSSID lss)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		NIConsistencyGroupAttributeQuery resultCommand = null;
		NIConsistencyGroupAttributeQuery action = new NIConsistencyGroupAttributeQuery(lss);

		try {
			// send returns the completed command, and the cast requires it to be the same query
			// type, or a ClassCastException is thrown.
			resultCommand = (NIConsistencyGroupAttributeQuery) this.transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			// Access denial is rethrown rather than reported as a failed result, with the argument
			// 2.
			throw new NIUnauthorizedServerException(2);
		} catch (NICommunicationNotSupportedException e) {
			// A transport that cannot carry this command surfaces as NIUnsupportedException with
			// no message.
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException e) {
			// Server errors are reported as failed results with their status codes.
			return new NIConsistencyGroupAttributeResultImpl(null, false, -1099694077);
		} catch (NICopyServicesServerException e) {
			// Each server exception maps to its own consecutive code: -1099694077 for an invalid
			// parameter, -1099694076 for copy services, and -1099694075 for resource not found.
			return new NIConsistencyGroupAttributeResultImpl(null, false, -1099694076);
		} catch (NIResourceNotFoundServerException e) {
			return new NIConsistencyGroupAttributeResultImpl(null, false, -1099694075);
		}
		// Only the success path returns true with code 0, carrying the results held by the
		// returned command.
		return new NIConsistencyGroupAttributeResultImpl(resultCommand.getResults(), true, 0);
	}

	/**
	 * Implements the NICopyCommonService interface and the setConsistencyGroupAttribute method.
	 * 
	 * @see com.ibm.storage.ess.ni.services.NICopyCommonService#setConsistencyGroupAttribute(com.ibm.storage.ess.ni.identifiers.NILSSID,
	 *      boolean, long, long, long)
	 */
	@Override
	public NIResult setConsistencyGroupAttribute(NILSSID lss, boolean heavyCriticalMode, long consistencyGroupTimeOut,
			long concurrentCopySessionTimeOut, long xrcSessionTimeOut) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIPPRCConsistencyGroupAttributeAction resultCommand = null;
		NIPPRCConsistencyGroupAttributeAction action = new NIPPRCConsistencyGroupAttributeAction(lss, heavyCriticalMode,
				consistencyGroupTimeOut);

		try {
			// Errors map exactly as in queryConsistencyGroupSetting, but as NIResultImpl with long
			// codes.
			resultCommand = (NIPPRCConsistencyGroupAttributeAction) this.transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException e) {
			// Server errors are reported as failed results with their status codes.
			return new NIResultImpl(false, -1099694077L);
		} catch (NICopyServicesServerException e) {
			return new NIResultImpl(false, -1099694076L);
		} catch (NIResourceNotFoundServerException e) {
			return new NIResultImpl(false, -1099694075L);
		}
		// On success the result comes from the action's getResults, not from an NIResultImpl built
		// here.
		return resultCommand.getResults();
	}

	/**
	 * Implements the changeRMPassword method.
	 * 
	 * @see com.ibm.storage.ess.ni.services.NICopyCommonService#changeRMPassword(com.ibm.storage.ess.ni.identifiers.NIESSID,
	 *      java.lang.String, java.lang.String, int)
	 */
	@Override
	public NIRMResult changeRMPassword(NIESSID ess, String username, String newPassword, int clusterNumber)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		// This always throws before the password or any other argument is used, so nothing is
		// sent.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

}
