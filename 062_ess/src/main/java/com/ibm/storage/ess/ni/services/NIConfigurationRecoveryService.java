package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSGroupID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * Recovery actions that each return an NIConfigResult. They cover volumes grouped by LSS, address
 * group, LSS group or whole ESS, a single or aux volume, and a rank. The three unfenceVolumes
 * overloads differ only in the id type, so the declared type of the argument picks the scope at
 * compile time. A bare null argument does not compile because the call is ambiguous; it needs a
 * cast to one id type. Only repairRank carries a permissions annotation in this interface. Its
 * javadoc lists the three pool and array permissions joined by "or", so holding any one of them is
 * what it documents. unfenceAllVolumes documents that one or more volumes failing to unfence is
 * reported by throwing NIServerException. It also documents that an implementation must not modify
 * the list of volumes. Every method declares the same four checked exceptions, so a caller that
 * handles them for one method handles them for all.
 */
public interface NIConfigurationRecoveryService {
	/**
	 * Unfences the volumes of the specified LSS.
	 * 
	 * @param id LSS id.
	 *
	 * @return The result of the unfencing.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server execution has failed
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 */
    NIConfigResult unfenceVolumes(NILSSID id) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Unfences the volumes of the specified address group.
	 * 
	 * @param id Address group id.
	 *
	 * @return The result of the unfencing.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server execution has failed
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 */
    NIConfigResult unfenceVolumes(NIAddressGroupID id)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Unfences the volumes of the specified LSS group.
	 * 
	 * @param id LSS group id.
	 *
	 * @return The result of the unfencing.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server execution has failed
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 */
    NIConfigResult unfenceVolumes(NILSSGroupID id)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Unfences all volumes in one ESS <br>
	 * <p>
	 * The implementing code must not modify list of volumes
	 * 
	 * @param essID
	 *            ESS id
	 * @return the com.ibm.storage.ess.ni.application.results of unfencing for all volumes
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             When one or more volumes didn't get unfenced
	 * @throws NIUnsupportedException
	 *             Unfence method is not supported
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 */
    NIConfigResult unfenceAllVolumes(NIESSID essID) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Unfences the specified volume.
	 * 
	 * @param id Volume id.
	 *
	 * @return The result of the unfencing.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server execution has failed
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 */
    NIConfigResult unfenceVolume(NIVolumeID id) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Unfences aux volume in one ESS <br>
	 * 
	 * @param auxVolumeID
	 *            Aux ID to be unfenced
	 * @return the com.ibm.storage.ess.ni.application.results of unfencing the volume
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             When one or more fenced volumes didn't get unfenced
	 * @throws NIUnsupportedException
	 *             Unfence method is not supported
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 */
    NIConfigResult unfenceAuxVolume(NIAuxVolumeID auxVolumeID) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Repair specified rank.
	 * 
	 * @param id Rank id.
	 *
	 * @return The result of the repair.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the server
	 * @throws NIServerException
	 *             Thrown when server execution has failed
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 * Required permissions: {@link NICustomRolesPermissions#CREATE_POOLS_AND_ASSIGN_ARRAYS} or  {@link NICustomRolesPermissions#MANAGE_POOLS_AND_ARRAYS} or {@link NICustomRolesPermissions#DELETE_POOLS_AND_UNASSIGN_ARRAYS}
	 */
	@NICustomRolesRequiredPermissions({NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS, NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS, NICustomRolesPermissions.DELETE_POOLS_AND_UNASSIGN_ARRAYS})
	NIConfigResult repairRank(NIRankID id) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;
}
