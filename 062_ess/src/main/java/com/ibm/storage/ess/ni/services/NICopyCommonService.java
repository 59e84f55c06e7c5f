package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttributeResult;
import com.ibm.storage.ess.ni.application.results.NIRMResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * Copy common service.
 */
public interface NICopyCommonService {
	/**
	 * Cluster selectors kept as plain int constants. changeRMPassword takes its cluster as an int,
	 * so the compiler does not limit a caller to these values. Any other int reaches the
	 * implementation with no check in this interface. As compile-time constants they are inlined
	 * into calling code, so changing a value needs callers to be recompiled.
	 */
	public static final int C0_ONLY = 0;

	/**
	 * The selectors run consecutively from 0 to 2, so a range check from C0_ONLY to BOTH_CLUSTERS
	 * covers exactly these three.
	 */
	public static final int C1_ONLY = 1;

	/**
	 * This is its own value, not a bitwise OR of the other two: 0 | 1 is 1, not 2. Callers wanting
	 * both clusters must pass this constant rather than combine C0_ONLY and C1_ONLY.
	 */
	public static final int BOTH_CLUSTERS = 2;

	/**
	 * Set Consistency Group attributes.
	 * 
	 * @param id LSS id.
	 * @param setEnabled Whether the Consistency Group attribute is enabled.
	 * @param CGTimeout Consistency Group timeout.
	 * @param stalledVolumeTimeout Stalled volume timeout.
	 * @param overflowLockedTimeout Overflow locked timeout.
	 * @return The result of the operation.
	 * @throws NIUnavailableServerException The server is unavailable.
	 * @throws NIServerException The server threw unexpected exception.
	 * @throws NIUnsupportedException The service isn't supported by the server.
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.MODIFY_LSS_CS_SETTINGS)
	public NIResult setConsistencyGroupAttribute(NILSSID id,
			boolean setEnabled, long CGTimeout, long stalledVolumeTimeout,
			long overflowLockedTimeout) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Query Consistency Group settings
	 * 
	 * @param id Consistency Group's id.
	 * @return Consistency Group's state.
	 * @throws NIUnavailableServerException The server is unavailable.
	 * @throws NIServerException The server threw unexpected exception.
	 * @throws NIUnsupportedException The service isn't supported by the server.
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIConsistencyGroupAttributeResult queryConsistencyGroupSetting(
			NILSSID id) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Change Remote Mirror Password.
	 * 
	 * @param essId The ESS ID that contains the RM.
	 * @param oldPassword The old password.
	 * @param newPassword The new password.
	 * @param cluster defines the cluster to change its password.
	 * @throws NIUnavailableServerException The server is unavailable.
	 * @throws NIServerException The server threw unexpected exception.
	 * @throws NIUnsupportedException The service isn't supported by the server.
	 * @throws NIUnauthorizedServerException No authorization for the specified operation.
	 */
	public NIRMResult changeRMPassword(NIESSID essId, String oldPassword,
			String newPassword, int cluster)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

}
