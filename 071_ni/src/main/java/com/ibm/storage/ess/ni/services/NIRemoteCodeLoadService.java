/*
 * Declares the remote code load operations a service implementation exposes. The read-only queries
 * return the current code level, the preload level, the bundle list, and the progress of
 * acquire/preload and of code activation. Three run operations start acquire/preload for a given
 * bundle ID, CDA pre-verification, and code activation for a given handle. Three checks report
 * whether code activation, acquire/preload and health check are alive. Every operation declares
 * the same four checked exceptions, so callers handle unsupported, unauthorized, unavailable and
 * general server failures the same way for each call.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIRCLBundleListQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLCurrentLevelQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLPreLoadLevelQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLProgressEntryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLRunAcquireActivationResult;
import com.ibm.storage.ess.ni.application.results.NIRCLRunActivationResult;
import com.ibm.storage.ess.ni.application.results.NIRCLRunCdaPreVerifyResult;
import com.ibm.storage.ess.ni.application.results.NIRemoteCodeLoadResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * Permissions are declared per method with NICustomRolesRequiredPermissions in one of two forms.
 * The queries and alive checks set isMandatory = true and name no permission. The three run
 * methods, which start an operation rather than read state, name INSTALL_SOFTWARE. Both progress
 * queries return the same NIRCLProgressEntryResult type, and the three alive checks share
 * NIRemoteCodeLoadResult, so a result alone does not show which call produced it.
 */
public interface NIRemoteCodeLoadService {
	// query current code level
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIRCLCurrentLevelQueryResult queryCurrentLevel()
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;

	// query rcl preload level
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIRCLPreLoadLevelQueryResult queryPreLoadLevel()
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;

	// query bundle list
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIRCLBundleListQueryResult queryBundleList()
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;

	// query rcl acquire and preload progress entry
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIRCLProgressEntryResult queryRCLAcquirePreloadProgress()
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;

	// query rcl code activation progress entry
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIRCLProgressEntryResult queryRCLCodeActivationProgress()
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;

	// run rcl preload
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.INSTALL_SOFTWARE)
	public NIRCLRunAcquireActivationResult runAcquirePreload(String bundleID)
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;

	// run rcl cda preverify
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.INSTALL_SOFTWARE)
	public NIRCLRunCdaPreVerifyResult runCdaPreVerify()
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;

	// run rcl code activation
	@NICustomRolesRequiredPermissions(NICustomRolesPermissions.INSTALL_SOFTWARE)
	public NIRCLRunActivationResult runCodeActivation(String handle)
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;

	// check rcl code activation is alive
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIRemoteCodeLoadResult isCodeActivationAlive()
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;

	// check rcl acquire preload is alive
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIRemoteCodeLoadResult isAcquirePreloadAlive()
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;

	// check rcl health check is alive
	@NICustomRolesRequiredPermissions(isMandatory = true)
	public NIRemoteCodeLoadResult isHealthCheckAlive()
			throws NIUnsupportedException, NIUnauthorizedServerException,
			NIUnavailableServerException, NIServerException;
}
