/*
 * Declares remote operations to create, look up and delete cloud service provider definitions.
 * Create and delete take arrays and return a result array under MANAGE_CLOUD_SETTINGS. The two
 * lookups return a single query result selected either by provider IDs or by ESS ID, and set
 * isMandatory instead of naming a permission.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICloudServiceProvider;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NICSPConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICSPConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NICloudServiceProviderID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

public interface NICloudProviderService {

    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_CLOUD_SETTINGS)
    NICSPConfigResult[] createCloudServiceProvider(NICloudServiceProvider[] csps)
                                                                                 throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                                 NIUnauthorizedServerException;

    /**
     * Looks up the listed providers by their IDs.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NICSPConfigQueryResult getCloudServiceProvider(NICloudServiceProviderID[] cspIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Looks up providers by the ESS ID instead of by provider IDs.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NICSPConfigQueryResult getCloudServiceProvider(NIESSID essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Deletion is addressed by provider IDs only, not by ESS ID.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_CLOUD_SETTINGS)
    NICSPConfigResult[] deleteCloudServiceProvider(NICloudServiceProviderID[] cspIds)
                                                                                     throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                                     NIUnauthorizedServerException;
}
