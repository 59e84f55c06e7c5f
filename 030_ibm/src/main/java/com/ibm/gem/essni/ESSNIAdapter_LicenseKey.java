/*
 * Queries and installs licensed feature keys on a storage image through the NI logical
 * configuration service, and asks whether local data-at-rest encryption is enabled.
 * queryLicenseKeys does the read and hands the descriptors, machine signature and no-LIC-file flag
 * to CacheUpdater. updateLicenseKeys wraps it and reports any collected errors, and
 * installLicenseKeys calls updateLicenseKeys after installing keys when the cache is refreshed
 * during tasks. Failed results and server exceptions are gathered in a MultipleInternalExceptions
 * rather than thrown one at a time.
 */
package com.ibm.gem.essni;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLocalDAREncryptionEnablementResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

public class ESSNIAdapter_LicenseKey extends ESSNIAdapter_Component {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ESSNIAdapter_LicenseKey.class.toString();

	public ESSNIAdapter_LicenseKey(ESSNIAdapter adapter) {
		super(adapter);
	}

	public void updateLicenseKeys(StorageImageContainer storageImageContainer)
			throws MultipleInternalExceptions {
		final String _METHOD = "updateLicenseKeys(StorageImageContainer)";
		log.logEntry(CLASSNAME, _METHOD,
				"for storageImageContainer " + storageImageContainer.getStorageImage().getKey());

		// The ESS ID is derived from the container's resource ID, as in the other methods.
		NIESSID essID = storageImageContainer.getNIResourceID().getESS();

		// Errors from the query collect here, and log.throwError is reached only when at least one
		// was added.
		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		// Query the license keys and refresh the cache
		queryLicenseKeys(essID, storageImageContainer, storageImageContainer.getNIServices(), mce, false);
		// An NIUnsupportedException inside queryLicenseKeys is only logged and never added to mce,
		// so in that case the cache is left as it was and this method returns normally.
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, _METHOD, "update license keys exception: ", mce);
		}
		log.logExit(CLASSNAME, _METHOD, "for storageImageContainer " + storageImageContainer.getStorageImage().getKey());
	}

	/**
	 * Returns true only when the query succeeded and the cache was updated. Errors go into the
	 * caller's mce so several queries can share one collector, while unsupported-operation errors
	 * are logged without being recorded.
	 */
	protected boolean queryLicenseKeys(NIESSID essID, StorageImageContainer suc, NIServices niServices,
			MultipleInternalExceptions mce,
			boolean initialPopulate) {
		final String _METHOD = "queryLicenseKeys(NIESSID, StorageImageContainer, NIServices, MultipleInternalExceptions)";
		log.logEntry(CLASSNAME, _METHOD);

		boolean isSuccessful = false;

		try {
			// Taken before the query is sent and passed to CacheUpdater as the time of this
			// refresh.
			long timestamp = System.currentTimeMillis();
			NILogicalConfigurationService logicalService = niServices
					.getLogicalConfigurationService();
			NIQueryLICFeatureKeysResult queryResult = logicalService.queryFeatureKeys(essID);
			ESSNIUtils.checkForNull(queryResult);
			log.logCache(CLASSNAME, _METHOD, "Queried LIC Feature Keys:" + queryResult);

			if (!queryResult.isSuccessful()) {
				log.log(CLASSNAME, _METHOD, "Failed to query LicenseKeys");
				handleNIResult(queryResult, mce, "");
			} else {
				// The machine signature is stored on the storage image before the key descriptors
				// are written to the cache.
				suc.getStorageImage().setMachineSignature(queryResult.getMachineSignature());

				boolean noLicExisted = queryResult.noLICFileExists();

				NILICFeatureKeyDescriptor[] descriptors = queryResult.getLICFeatureKeyDescriptors();
				CacheUpdater.updateLicenseKeys(suc, descriptors, noLicExisted, timestamp, initialPopulate);

				isSuccessful = true;
			}
		} catch (NIUnsupportedException niue) {
			log.logUnexpectedError(CLASSNAME, _METHOD, niue);
		} catch (NIServerException exc) {
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
			ESSNIUtils.addException(mce, cex);
		}

		log.logExit(CLASSNAME, _METHOD, null);

		return isSuccessful;
	}

	/**
	 * Uses the component's own services rather than the container's. Returns true only if the
	 * query succeeded and reports encryption enabled, so false covers both a disabled setting and
	 * a failed or unsupported query.
	 */
	public boolean queryLocalEncryptionKey(StorageImageContainer suc) {
		final String _METHOD = "queryLocalEncryptionKey";
		log.logEntry(CLASSNAME, _METHOD);

		boolean isSuccessful = false;
		NIESSID essID = suc.getNIResourceID().getESS();

		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		try {
			NILogicalConfigurationService logicalService = getServices()
					.getLogicalConfigurationService();
			NIQueryLocalDAREncryptionEnablementResult result = logicalService
					.queryLocalDAREncryptionEnablement(essID);
			ESSNIUtils.checkForNull(result);
			log.logCache(CLASSNAME, _METHOD, "Queried Local Encryption Key:" + result);

			if (!result.isSuccessful()) {
				log.log(CLASSNAME, _METHOD, "Failed to query LicenseKeys");
				handleNIResult(result, mce, "");
			} else {
				isSuccessful = result.isLocalDAREncryptionEnabled();
			}
		} catch (NIUnsupportedException niue) {
			log.logUnexpectedError(CLASSNAME, _METHOD, niue);
		} catch (NIServerException exc) {
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
			ESSNIUtils.addException(mce, cex);
		}

		log.logExit(CLASSNAME, _METHOD, null);
		return isSuccessful;
	}

	/**
	 * Installs the keys in array order, one NI call per key, and keeps going after a key fails so
	 * the remaining keys are still tried. Returns false if any key failed or a server exception
	 * occurred.
	 */
	public boolean installLicenseKeys(BaseTask task, StorageImageContainer suc, String[] keys)
			throws InternalException, TaskCancelledException, MultipleInternalExceptions {
		final String _METHOD = "installLicenseKeys";

		log.logEntry(CLASSNAME, _METHOD, "suc=" + suc.getStorageImage() + ", keys=" + keys);

		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		NILogicalConfigurationService logicalService = suc.getNIServices()
				.getLogicalConfigurationService();
		NIESSID essID = suc.getNIResourceID().getESS();

		boolean success = true;
		String[] inserts = new String[1];
		try {
			int totalKeys = keys.length;
			int installedKeys = 0;
			for (int i = 0; i < totalKeys; i++) {
				// Checked before each key, so a cancel takes effect between installs rather than
				// during one.
				task.checkCancelled();
				// Progress counts keys already attempted: with three keys it reports 0/3, then
				// 1/3, then 2/3.
				task.setProgress(i, totalKeys);

				inserts[0] = LicenseKey.formatKey(keys[i]);
				task.setLongRunningTaskStatus(GemBundles.Tasks,
						"install_license_key_task_status.applying_key", inserts);
				log.log(CLASSNAME, _METHOD, "Before installing key " + keys[i]);
				NIConfigResult result = logicalService.installFeatureKey(essID, keys[i]);
				ESSNIUtils.checkForNull(result);

				if (!result.isSuccessful()) {
					task.setLongRunningTaskDetail(GemBundles.Tasks,
							"install_license_key_task_detail.apply_key_failed", inserts);

					log.log(CLASSNAME, _METHOD, "Install key failed : "
							+ result.getCode());
					success = false;
					// The failed result's resource ID, or "N/A" when it has none, is what
					// handleNIResult receives as its insert.
					String insert = "N/A";
					NIResourceID resourceId = result.getResourceID();
					if (resourceId != null) {
						insert = resourceId.toString();
					}
					handleNIResult(result, mce, insert);
				} else {
					task.setLongRunningTaskDetail(GemBundles.Tasks,
							"install_license_key_task_detail.applied_key", inserts);
					installedKeys++;
				}

			}
			// The cache is re-queried only when queries during tasks are enabled and at least one
			// key went in. With an empty keys array the loop does nothing and the method returns
			// true.
			if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
				if (installedKeys > 0) {
					updateLicenseKeys(suc);
				}
			}
		} catch (NIServerException ex) {
			// A server exception ends the loop, so later keys are not tried and no cache refresh
			// happens.
			success = false;
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(ex);
			mce.addException(cex);
		}

		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, _METHOD, "install license keys exception: ", mce);
		}

		log.logExit(CLASSNAME, _METHOD, "");
		return success;
	}

}
