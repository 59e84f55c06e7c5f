package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

/**
 * Offline configuration of an enterprise: its storage plexes and the services that reach them.
 */
public interface NIEnterpriseService
{
	public NIConfigQueryResult getStoragePlexes(NIEnterpriseID enterpriseID) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	public NIServices getServices(NIOfflineStoragePlex plex, NIAuthenticationInfo debugInfo) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;
}
