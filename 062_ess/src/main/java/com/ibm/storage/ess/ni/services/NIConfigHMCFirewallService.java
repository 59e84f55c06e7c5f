package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIHMCFirewallIPRestriction;
import com.ibm.storage.ess.ni.application.resource.NIIPRestrictionSuspend;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * Service for configuring firewall.
 */
public interface NIConfigHMCFirewallService {

	/**
	 * Configure firewall <br>
	 * 
	 * @param ipRestrictions Firewall ip restrictions.
	 * @return The configuration's results.
	 * @throws NIUnavailableServerException Specified server is currently
	 *             unavailable.
	 * @throws NIServerException Server has thrown unexpected exception.
	 * @throws NIUnsupportedException Operation isn't supported on specified
	 *             server.
	 * @throws NIUnauthorizedServerException No authorization for the specified
	 *             operation.
	 */
	public NIHMCAccessResult[] configureHMCFirewall(
			NIHMCFirewallIPRestriction[] ipRestrictions)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Set allow suspend <br>
	 * 
	 * @param ipRestrictions Firewall ip restriction to be suspended.
	 * @return The suspension's results.
	 * @throws NIUnavailableServerException Specified server is currently
	 *             unavailable.
	 * @throws NIServerException Server has thrown unexpected exception.
	 * @throws NIUnsupportedException Operation isn't supported on specified
	 *             server.
	 * @throws NIUnauthorizedServerException No authorization for the specified
	 *             operation.
	 */
	public NIHMCAccessResult[] setAllowSuspend(
			NIIPRestrictionSuspend[] ipRestrictions)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Verify if client is allowed to connect to server's HMC <br>
	 * 
	 * @param hmcID HMC id to check permission for.
	 * @return The verification's results.
	 * @throws NIUnavailableServerException Specified server is currently
	 *             unavailable.
	 * @throws NIServerException Server has thrown unexpected exception.
	 * @throws NIUnsupportedException Operation isn't supported on specified
	 *             server.
	 * @throws NIUnauthorizedServerException No authorization for the specified
	 *             operation.
	 */
	public NIHMCAccessResult[] verifyIfClientInWhiteList(int hmcID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Query HMCFirewall Configure Options <br>
	 * 
	 * @param hmcID hmc id to query for.
	 * @return the HMC Firewall's query result.
	 * @throws NIUnavailableServerException Specified server is currently
	 *             unavailable.
	 * @throws NIServerException Server has thrown unexpected exception.
	 * @throws NIUnsupportedException Operation isn't supported on specified
	 *             server.
	 * @throws NIUnauthorizedServerException No authorization for the specified
	 *             operation.
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIConfigQueryResult getHMCFirewallConfigureOptions(int hmcID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;
}
