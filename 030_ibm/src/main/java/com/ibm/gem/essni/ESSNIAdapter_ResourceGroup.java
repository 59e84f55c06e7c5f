/*
 * Reads the resource groups of a storage image through the NI logical configuration service and
 * replaces the cached set on the StorageImageContainer with them. Failures are recorded in the
 * caller's MultipleInternalExceptions instead of being thrown, so this query can run next to
 * others that share the same collector.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ESSNIAdapter_ResourceGroup extends ESSNIAdapter_Component {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ESSNIAdapter_ResourceGroup.class.toString();

	public ESSNIAdapter_ResourceGroup(ESSNIAdapter adapter) {
		super(adapter);
	}

	public void queryResourceGroups(NIESSID essID, StorageImageContainer unitContainer,
			NIServices niServices, MultipleInternalExceptions mce,
			boolean initialPopulate) {
		final String _METHOD = "queryResourceGroups(NIESSID, StorageImageContainer, NIServices, MultipleInternalExceptions)";
		log.logEntry(CLASSNAME, _METHOD);
		try {
			// Taken before the query and handed to CacheUpdater with every group as the time of
			// this refresh.
			long queryTimeStamp = System.currentTimeMillis();
			NILogicalConfigurationService logicalService = niServices
					.getLogicalConfigurationService();

			NIConfigQueryResult queryResult = logicalService.getResourceGroups(essID);

			log.logNIConfigQueryResult(CLASSNAME, _METHOD, "Queried RG", queryResult);
			// The result is logged before this null check, so the logger also receives a null
			// result.
			ESSNIUtils.checkForNull(queryResult);

			if (!queryResult.isSuccessful()) {
				log.log(CLASSNAME, _METHOD, "Failed to query resource groups, return code = "
						+ Integer.toHexString(queryResult.getCode()));
				InternalException cex = ESSNIUtils.createInternalException(queryResult);
				log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
				mce.addException(cex);
			} else {

				// Get resource group list
				List niResourceGroups = queryResult.getResourceList();
				// A null list is treated as empty, which still clears every cached resource group
				// below.
				if (niResourceGroups == null) {
					niResourceGroups = new ArrayList();
				}

				// replace the cached resource groups with the queried ones
				synchronized (unitContainer.getResourceGroupLock()) {
					// Clearing and re-adding happen under the container's resource group lock, so
					// other code holding that lock never sees a half-rebuilt set.
					unitContainer.removeAllResourceGroups();

					Iterator pIter = niResourceGroups.iterator();
					while (pIter.hasNext()) {
						NIResourceGroup resourceGroup = (NIResourceGroup) pIter.next();
						CacheUpdater.updateResourceGroup(unitContainer, resourceGroup,
								queryTimeStamp, initialPopulate);
					}
				}
			}
		} catch (NIUnsupportedException niue) {
			// Only logged, not added to mce, so the caller sees no error and the cached groups
			// stay unchanged.
			log.logUnexpectedError(CLASSNAME, _METHOD, niue);
		} catch (NIServerException exc) {
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
			mce.addException(cex);
		}

		log.logExit(CLASSNAME, _METHOD, null);
	}

}
