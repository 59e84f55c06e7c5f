package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIFRURepairResult;
import com.ibm.storage.ess.ni.application.results.NIFRUServiceEffectResult;
import com.ibm.storage.ess.ni.application.results.NIFRUStatusResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * Service for FRU repair actions involvement
 */
public interface NIFRURepairService {
	/**
	 * Prepares specified FRU component for service
	 * 
	 * @param frusID
	 *            ID of the FRU to be prepared for service
	 * @return The result of the operation if there is a conflict with the Edge
	 *         image update, otherwise, successful result
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when internal server exception occurred
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException  No authorization for the specified operation. 
	 * Required permissions: {@link NICustomRolesPermissions#TROUBLESHOOTING}
     */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
	NIFRURepairResult prepareFRUForService(NIFRUID frusID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Activates specified FRU component
	 * 
	 * @param frusID
	 *            ID of the FRU to activate
	 * @return The result of the operation
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when internal server exception occurred
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException  No authorization for the specified operation. 
	 * Required permissions: {@link NICustomRolesPermissions#TROUBLESHOOTING}
     */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
	NIFRURepairResult activateFRU(NIFRUID frusID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Get the service effect for the requested FRU
	 * 
	 * @param frusID
	 *            ID of the FRU to check service effect
	 * @return The result of the operation
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when internal server exception occurred
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException  No authorization for the specified operation.
     */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	NIFRUServiceEffectResult getFRUServiceEffect(NIFRUID frusID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Get the FRU service repair completion state attribute for the requested
	 * FRU
	 * 
	 * @param frusID
	 *            ID of the FRU to check completion state attribute
	 * @return FRU status code
	 *         <ul>
	 *         <li>0 = cluster 0 not service</li>
	 *         <li>1 = cluster 1 not serviced</li>
	 *         <li>2 = failed path serviced</li>
	 *         <li>3 = failed adapter or cable serviced successfully</li>
	 *         <li>4 = problem corrected</li>
	 *         </ul>
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when internal server exception occurred
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException  No authorization for the specified operation.
     */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	NIFRUStatusResult getCompletionStatus(NIFRUID frusID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;
}
