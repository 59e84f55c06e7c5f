package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.agent.sfiserver.ekm.NIEKMDataObject;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;
import com.ibm.storage.ess.ni.application.results.NIEKMResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

/**
 * Service provides DA (EKM) messages
 */
public interface NIEKMService {

	/**
	 * Handle processing the EKM data.<br>
	 * 
	 * @param ekmRequestDataObject object that contain ekmRequestData, password, ssn and
	 *        equipmentId.
	 * @return DA message
	 */
	public NIEKMResult handleEKMRequest(NIEKMDataObject ekmRequestDataObject);

	/**
	 * Request the ESS-NI from DA to start the port forwarding for GKM port.
	 * 
	 * @return DA that includes operation status (success or failure).
	 */
	public NIResult handlePortForwarding(boolean protectedSystem);

	/**
	 * Returns the pending notification message for DA.
	 * 
	 * @return The DA notification message
	 */
	public NIEKMResult getNotifyDAMessage();

	/**
	 * Check that specified key server can be contacted
	 * 
	 * @param keyServerInetAddress Key server to check
	 * @return The result of the check
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when the action failed
	 * @throws NIUnsupportedException
	 *             Thrown when operation method is not supported or parameters
	 *             are not supported
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 */
	public NIResult checkKeyServerProtocol(
			NIKeyServerProtocol keyServerInetAddress)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

}
