package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICloudServiceProvider;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NICSPConfigApplyResult;
import com.ibm.storage.ess.ni.application.results.NICSPConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICSPConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NICloudServiceProviderID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * Service that manages cloud service provider settings.
 * 
 */
public interface NICloudProviderService {

	/**
	 * Options for applying the pending cloud service provider actions.
	 */
	public static enum NICloudServiceProviderOption {
		/**
		 * Passed to applyCloudServiceProviderPendingActions to choose whether the apply or
		 * rollback covers a single CEC or both CECs.
		 */
		ROLLBACK_APPLY_SINGLE_CEC, ROLLBACK_APPLY_BOTH_CECS

	}

	/**
	 * Creates an instance of cloud service provider. 
	 *   
	 * @param servicesProviders - instances of cloud services provider
	 *            <p>
	 *            Required permissions: MANAGE_CLOUD_SETTINGS
	 * @return - An array of results of the create operation in the same order of
	 *         the service provider instances given
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	 @NICustomRolesRequiredPermissions({
		    // The annotation names the permission a custom role needs for this call and should
		    // match the permission in the javadoc. The trailing comma in the array is legal Java
		    // and adds no second entry. Results come back in the same order as servicesProviders,
		    // so callers match each result to its provider by index.
		    NICustomRolesPermissions.MANAGE_CLOUD_SETTINGS,
  		})
	NICSPConfigResult[] createCloudServiceProvider(
			NICloudServiceProvider[] servicesProviders)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Retrieves the cloud service provider instances by id.
	 * 
	 * @param cspIds
	 *            - the ids of the service providers
	 * @return - An NICSPConfigQueryResult containing cloud service
	 *         provider instances with the result for each instance per id
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	NICSPConfigQueryResult getCloudServiceProvider(NICloudServiceProviderID[] cspIds)
			throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Retrieves the cloud service provider instances.
	 * 
	 * @param essid
	 *            - the contextual system of this call
	 * @return - An instance of NICSPConfigQueryResult that contains result and
	 *         cloud service provider instance
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	@NICustomRolesRequiredPermissions(isMandatory = true)
	NICSPConfigQueryResult getCloudServiceProvider(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Deletes a cloud service provider
	 * 
	 * @param cspIds
	 *            - ids of the cloud providers
	 *            <p>
	 *            Required permissions: MANAGE_CLOUD_SETTINGS
	 * @return An array of results of the delete operation in the same order of
	 *         the cloud service provider that was given
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	 @NICustomRolesRequiredPermissions({
		    // Results come back in the same order as cspIds, so callers match each result to its
		    // id by index. The lookups above carry isMandatory = true with no permission list,
		    // while changes need MANAGE_CLOUD_SETTINGS.
		    NICustomRolesPermissions.MANAGE_CLOUD_SETTINGS,
  		})
	NICSPConfigResult[] deleteCloudServiceProvider(
			NICloudServiceProviderID[] cspIds)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Apply Cloud settings configuration operation
	 * 
	 * @param essid
	 *            the contextual system
	 * @param option
	 *            apply options
	 *            <p>
	 *            Required permissions: MANAGE_CLOUD_SETTINGS
	 * @return {@link NICSPConfigApplyResult}
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	 @NICustomRolesRequiredPermissions({
		    // Works on pending actions for the system named by essid rather than on single
		    // providers, and needs the same permission as create and delete.
		    NICustomRolesPermissions.MANAGE_CLOUD_SETTINGS,
  		})
	NICSPConfigApplyResult applyCloudServiceProviderPendingActions(
			NIESSID essid, NICloudServiceProviderOption option)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

}
