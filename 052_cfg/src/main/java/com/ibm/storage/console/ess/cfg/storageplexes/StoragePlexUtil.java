package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.ArrayList;
import java.util.List;

/**
 * The utility class related to Storage Plex
 */

public class StoragePlexUtil {
	/**
	 * Return a List of ESS id in a given domain
	 * 
	 * @param domain
	 *            domain we are working on
	 * @return the Id of all the ESS images
	 * @throws ConsoleException
	 */
	public static List getEssIds(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry("StoragePlexUtil", "getSFImagesId", null);
		List ids = new ArrayList();
		List essImages = new ArrayList();

		// A null domain is reported as a fatal ConsoleException before any domain call is made.
		if (null == domain) {
			LogUtilities.throwError("StoragePlexUtil", "getEssUnit()",
					new ConsoleException(ConsoleConstants.FATAL_ERROR,
							"The domain is null"));
		}

		// With no live connection an empty list is returned rather than an error.
		if (!domain.checkConnection()) {
			LogUtilities.logExit("StoragePlexUtil", "getSFImagesId", "null");
			return ids;
		} else {
			essImages = EssDomainUtilities.getESSs(domain);

		}

		// A null list from the domain is treated as fatal, but an empty list just returns an empty
		// result.
		if (essImages != null) {
			int n = essImages.size();

			if (n > 0) {

				// For connection type 5 the elements are returned as they are; for every other
				// type each element is cast to NIESS and only its NIESSID is kept.
				if (domain.getConnectionType() == 5) {
					for (int i = 0; i < n; i++)

						ids.add(essImages.get(i));
				} else {
					for (int i = 0; i < n; i++) {
						ids.add((NIESSID) ((NIESS) essImages.get(i)).getID());
					}
				}

				LogUtilities.logExit("StoragePlexUtil", "getSFImagesId",
						"n = " + ids.size());
				return ids;
			}
		} else {
			LogUtilities.throwError("StoragePlexUtil", "getSFImagesId",
					new ConsoleException(ConsoleConstants.FATAL_ERROR));

		}
		LogUtilities.logExit("StoragePlexUtil", "getSFImagesId", "null");
		return ids;
	}

	/**
	 * Return a List of ESS in a given domain
	 * 
	 * @param domain
	 *            domain we are working on
	 * @return the ESS unit
	 * @throws ConsoleException
	 */
	public static List getEssUnit(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry("StoragePlexUtil", "getEssUnit()", null);
		if (null == domain) {
			LogUtilities.throwError("StoragePlexUtil", "getEssUnit()",
					new ConsoleException(ConsoleConstants.FATAL_ERROR,
							"The domain is null"));
		}
		List essUnit = new ArrayList();

		// As in getEssIds, a missing connection gives an empty list instead of an error.
		if (!domain.checkConnection()) {
			LogUtilities.logExit("StoragePlexUtil", "getEssUnit()", null);
			return essUnit;
		} else {
			essUnit = EssDomainUtilities.getStorageFacilities(domain);
		}

		LogUtilities.logExit("StoragePlexUtil", "getEssUnit()", null);
		return essUnit;
	}

	/**
	 * @param manager
	 *            The domain manager
	 * @param domainId
	 *            The domain for which we want to manage the storage plex
	 * @return true if it is possible to modify the storage plex of the domain
	 */
	public static boolean canModifyStoragePlex(EssDomainManager manager,
			EssDomainID domainId) {
		// An unknown domain ID yields false instead of an exception.
		EssDomain dom = manager.getDomain(domainId);
		if (dom == null)
			return false;

		int con = dom.getConnectionType();
		// Types 10 and 11 allow changes for any application type.
		if (con == 10 || con == 11) {
			return true;
		}

		// Type 3 allows changes only under the DS8000 application, and type 1 only under the
		// DS6000 application; every other combination is refused.
		if (con == 3
				&& manager.getAppType().equals(EssDomainManager.DS8000_APP)) {
			return true;
		}
		if (con == 1
				&& manager.getAppType().equals(EssDomainManager.DS6000_APP))
			return true;
		return false;
	}

}
