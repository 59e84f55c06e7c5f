package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NICodeLoadResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NICodeLoadOption;
import com.ibm.storage.ess.ni.option.NIKonaOption;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * Service to activate Code Load
 */
public interface NICodeLoadService {
	/**
	 * Activate Code Load on specified ESS
	 * 
	 * @param id ESS ID of the system
	 * @param option Code Load option
	 * @param value Code Load value
	 * @return Code Load's activation result
	 * @throws NIUnavailableServerException Specified server is currently
	 *             unavailable.
	 * @throws NIServerException Server has thrown unexpected exception.
	 * @throws NIUnsupportedException Operation isn't supported on specified
	 *             server.
	 * @throws NIUnauthorizedServerException No authorization for the specified
	 *             operation.
	 */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS)
	NICodeLoadResult activateCodeLoad(NIESSID id, NICodeLoadOption option, NIKonaOption value)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;;
}
