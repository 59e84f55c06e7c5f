package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * Interface for performing various tasks to diagnostic subject, e.i. taking
 * over, fixing issues, etc
 */
public interface NIDiagnosticControlService {
	/**
	 * Performs WarmStart on specified ESS <br>
	 * 
	 * @param essID ESS id
	 * @return The result of the operation
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when the action failed
	 * @throws NIUnsupportedException
	 *             Thrown when operation method is not supported
	 * @throws NIUnauthorizedServerException No authorization for the specified operation. 
	 * Required permissions: {@link NICustomRolesPermissions#TROUBLESHOOTING}
     */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
	public NIResult warmstart(NIESSID essID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Performs ESSNI Statesave <br>
	 * 
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when the action failed
	 * @throws NIUnsupportedException
	 *             Thrown when operation method is not supported
	 * @throws NIUnauthorizedServerException  No authorization for the specified operation. 
	 * Required permissions: {@link NICustomRolesPermissions#TROUBLESHOOTING}
     */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
	public void essniStatesave() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Performs OnDemandDump on specified ESS <br>
	 * 
	 * @param essID
	 *            ESS id
	 * @return The result of the operation
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when the action failed
	 * @throws NIUnsupportedException
	 *             Thrown when operation method is not supported
	 * @throws NIUnauthorizedServerException  No authorization for the specified operation. 
	 * Required permissions: {@link NICustomRolesPermissions#TROUBLESHOOTING}
     */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
	NIResult onDemandDump(NIESSID essID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Performs OnDemandDumpLight on specified ESS <br>
	 * 
	 * @param essID
	 *            ESS id
	 * @return The result of the operation
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when the action failed
	 * @throws NIUnsupportedException
	 *             Thrown when operation method is not supported
	 * @throws NIUnauthorizedServerException  No authorization for the specified operation. 
	 * Required permissions: {@link NICustomRolesPermissions#TROUBLESHOOTING}
     */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
	NIResult onDemandDumpLight(NIESSID essID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;
}
