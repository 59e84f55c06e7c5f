package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NIXMLResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.File;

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

	/**
	 * The enterprises (offline configurations) of a user.
	 */
	public NIConfigQueryResult getEnterprises(String userID) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * One enterprise, as the only element of the resource list.
	 */
	public NIConfigQueryResult getEnterprise(NIEnterpriseID enterpriseID) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Creates an enterprise; the result names its new ID.
	 */
	public NIConfigCreatedResult createEnterprise(NIEnterprise enterprise) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Changes the name and settings of an existing enterprise.
	 */
	public NIConfigResult modifyEnterprise(NIEnterprise enterprise) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Deletes an enterprise with its storage plexes.
	 */
	public NIConfigResult deleteEnterprise(NIEnterpriseID enterpriseID) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Opens an enterprise for editing; save tells whether the one open before is saved first.
	 */
	public NIConfigCreatedResult openEnterprise(NIEnterpriseID enterpriseID, boolean save) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Whether the enterprise is open; the resource list holds the answer.
	 */
	public NIConfigQueryResult isEnterpriseOpen(NIEnterpriseID enterpriseID) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Closes an open enterprise without saving it.
	 */
	public NIResult closeEnterprise(NIEnterpriseID enterpriseID) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Saves the changes made to an open enterprise.
	 */
	public NIConfigCreatedResult saveEnterprise(NIEnterpriseID enterpriseID) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Saves an enterprise under another name; overwrite replaces an enterprise of that name.
	 */
	public NIConfigCreatedResult saveAsEnterprise(NIEnterpriseID enterpriseID, String enterpriseName, boolean overwrite) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Adds a storage plex to an enterprise; the result names its new ID.
	 */
	public NIConfigCreatedResult createStoragePlex(NIOfflineStoragePlex plex) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Removes a storage plex from its enterprise.
	 */
	public NIConfigResult deleteStoragePlex(NIStoragePlexID plexID) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Writes an enterprise to an XML file, which the result names.
	 */
	public NIXMLResult exportEnterpriseToXML(NIEnterpriseID enterpriseID) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Reads an enterprise from an XML file, into the given enterprise or (null) a new one; the result names its ID.
	 */
	public NIXMLResult importEnterpriseFromXML(File file, NIEnterpriseID enterpriseID) throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException;
}
