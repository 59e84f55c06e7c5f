package com.ibm.gem.essni;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ESSNIAdapter_SoftwarePID extends ESSNIAdapter_Component {

	/** The Constant log. */
	private final static GemLogger log = GemLogUtilities.getGemLogger();

	/** The Constant CLASSNAME. */
	private final static String CLASSNAME = ESSNIAdapter_SoftwarePID.class.toString();

	public ESSNIAdapter_SoftwarePID(ESSNIAdapter ni) {
		super(ni);
	}

	/**
	 * Queries Software-PID list and then populates the cache
	 * 
	 * @param sic  {@link StorageImageContainer} that contains the SoftWarePID list
	 * @param mie  {@link MultipleInternalExceptions} handles exceptions thrown in
	 *             this call
	 * @param fromCachePopulating whether the call comes from cache populating
	 * @return determine if the query was successful or not
	 */
	public boolean querySoftwarePIDs(StorageImageContainer sic, MultipleInternalExceptions mie,
			boolean fromCachePopulating) {
		final String _METHOD = "querySoftwarePIDs(StorageImageContainer sic, MultipleInternalExceptions mce, boolean fromCachePopulating)";
		log.logEntry(CLASSNAME, _METHOD);
		boolean isSuccessful = false;
		// The ESS ID is obtained through getESS(), as in the install and uninstall
		// methods.
		NIESSID essID = sic.getNIResourceID().getESS();
		try {
            NIDomainService domainService = sic.getNIServices().getDomainService();
                    
            // Taken before the query, so the cache update and every removal below carry the same
            // timestamp.
            long timeStamp = System.currentTimeMillis();
            NIConfigQueryResult queryResult = domainService.getSoftwarePIDs(essID);
			ESSNIUtils.checkForNull(queryResult);

			log.log(CLASSNAME, _METHOD, "Queried Software PIDs: " + queryResult);
			if (!queryResult.isSuccessful()) {
				log.log(CLASSNAME, _METHOD, "Failed to query Software PIDs");
				// A failed result adds to mie with no extra info. The cache is not touched, and
				// false is returned.
				handleNIResult(queryResult, mie, "");
			} else {
				// update the cache with the queried resources and get the updated SoftwarePIDs
				List<SoftwarePID> queriedSoftwarePIDs = CacheUpdater.updateSoftwarePIDs(sic,
						queryResult.getResourceList(), timeStamp, fromCachePopulating, true);

				// get cached list of SoftwarePIDs to compare with updated SoftwarePID list
				List<SoftwarePID> cachedSoftwarePIDs = sic.getSoftwarePIDs();

				// Removal is decided by type, not by identity. With queried types {A}, cached
				// entries of types A and B leave only the A entries. An empty query result removes
				// every cached PID.
				Set<SoftwarePID.SoftwarePIDType> queriedSoftwarePIDTypeSet = new HashSet<SoftwarePID.SoftwarePIDType>();
				Set<SoftwarePID> invalidSoftwarePIDSet = new HashSet<SoftwarePID>();

				for (SoftwarePID queriedSoftwarePID : queriedSoftwarePIDs) {
					queriedSoftwarePIDTypeSet.add(queriedSoftwarePID.getType());
				}
				// cached SoftwarePIDs whose type is not among the queried types are removed from the cache
				for (SoftwarePID cachedSoftwarePID : cachedSoftwarePIDs) {
					if (!queriedSoftwarePIDTypeSet.contains(cachedSoftwarePID.getType())) {
						invalidSoftwarePIDSet.add(cachedSoftwarePID);
					}
				}

				// Removals run after the scan rather than inside it, so the list being iterated is
				// not altered mid-loop.
				for (SoftwarePID invalidSoftwarePID : invalidSoftwarePIDSet) {
					CacheUpdater.removeSoftwarePID(sic, invalidSoftwarePID, timeStamp, fromCachePopulating);
				}

				// Reached only after a successful query and cache update. Any caught exception
				// leaves this false.
				isSuccessful = true;
			}
		} catch (NIServerException exc) {

			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			// Unlike install and uninstall, errors here are added to the caller's mie rather than
			// thrown.
			log.logError(CLASSNAME, _METHOD, essID.toString(), cex);

			ESSNIUtils.addException(mie, cex);
		}
		log.logExit(CLASSNAME, _METHOD, null);

		return isSuccessful;
	}

	/**
	 * Installs a Software PID
	 * 
	 * @param task   the {@link BaseTask}
	 * @param sic    {@link StorageImageContainer} containing necessary resources to
	 *               install the Software PID
	 * @param pidType the Software PID type to install
	 * @throws InternalException
	 * @throws TaskCancelledException 
	 * @throws MultipleInternalExceptions 
	 */
	public boolean installSoftwarePID(BaseTask task, StorageImageContainer sic, String pidType)
			throws InternalException, TaskCancelledException, MultipleInternalExceptions {
		final String _METHOD = "installSoftwarePID(BaseTask task, StorageImageContainer sic, String pidType)";
		// pidName is only a display string, looked up per type with "_" as the fallback. NI
		// receives the raw pidType.
		String pidName = GemBundles.getStringWithDefault(GemBundles.Settings, UserSession.getEffectiveLocale(),
				"settings.softwarePID_type_" + pidType, "_");
		log.logEntry(CLASSNAME, _METHOD, "sic=" + sic.getStorageImage() + ", pid=" + pidName);
		// the list of exceptions specific to this call
		MultipleInternalExceptions mie = new MultipleInternalExceptions();

		NIESSID essID = sic.getNIResourceID().getESS();
		boolean success = false;
		String[] inserts = new String[] { pidName };

		// start trying to install, update task status as we go along
		try {
			log.log(CLASSNAME, _METHOD,
					"Start installing SoftwarePID: " + pidName);
			task.setLongRunningTaskStatus(GemBundles.Tasks, "install_software_pid_task_status.installing_pid", inserts);

			NIDomainService domainService = sic.getNIServices().getDomainService();

			NIConfigResult result = domainService.installSoftwarePID(essID, pidType);
			ESSNIUtils.checkForNull(result);

			if (!result.isSuccessful()) {
				success = false;
				log.log(CLASSNAME, _METHOD,
						"Failed to install pid: " + result.getCode());
				task.setLongRunningTaskDetail(GemBundles.Tasks, "install_software_pid_task_detail.failed_to_install_pid", inserts);
				
				// Used as the error detail when the failed result carries no resource ID.
				String info = "N/A";
                NIResourceID niResourceId = result.getResourceID();
                if (niResourceId != null)
                {
                    info = niResourceId.toString();
				}
				handleNIResult(result, mie, info);
			} else {
				task.setLongRunningTaskDetail(GemBundles.Tasks, "install_software_pid_task_detail.pid_was_installed", inserts);
				success = true;
			}
			// Logged on both success and a failed result. It is skipped only when NI throws.
			log.log(CLASSNAME, _METHOD,
					"Finish installing SoftwarePID: " + pidName);
		} catch (NIServerException ex) {
			success = false;
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(ex);
			mie.addException(cex);
		}
		// A failed result and a server exception are both reported here. When that happens the
		// method does not return normally with false.
		if (mie.getSize() > 0) {
			log.throwError(CLASSNAME, _METHOD, "Installing SoftwarePID exception: ", mie);
		}
		log.logExit(CLASSNAME, _METHOD, "");
		return success;
	}

	/**
	 * Uninstalls a Software PID
	 * 
	 * @param task   the {@link BaseTask}
	 * @param sic    {@link StorageImageContainer} containing necessary resources to
	 *               uninstall the Software PID
	 * @param pidType the Software PID type to uninstall
	 * @throws InternalException
	 * @throws TaskCancelledException
	 * @throws MultipleInternalExceptions
	 */
	public boolean uninstallSoftwarePID(BaseTask task, StorageImageContainer sic, String pidType)
			throws InternalException, TaskCancelledException, MultipleInternalExceptions {
		final String _METHOD = "uninstallSoftwarePID(BaseTask task, StorageImageContainer sic, SoftwarePIDType pidType)";
		log.logEntry(CLASSNAME, _METHOD, "sic=" + sic.getStorageImage() + ", pidType=" + pidType);
		// the list of exceptions specific to this call
		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		NIESSID essID = sic.getNIResourceID().getESS();
		// Resolved before the try, unlike in installSoftwarePID. Only the NI call itself is
		// covered by the catch.
		NIDomainService domainService = sic.getNIServices().getDomainService();
		boolean success = false;
		// Same bundle lookup and "_" fallback as in installSoftwarePID, used only for the task
		// status text.
		String[] inserts = new String[] { GemBundles.getStringWithDefault(GemBundles.Settings, UserSession.getEffectiveLocale(),
				"settings.softwarePID_type_" + pidType, "_"), };
		
		// start trying to uninstall, update task status as we go along

		try {
			log.log(CLASSNAME, _METHOD,
					"Start uninstalling SoftwarePID: " + pidType);
			task.setLongRunningTaskStatus(GemBundles.Tasks, "uninstall_software_pid_task_status.uninstalling_pid", inserts);

			NIConfigResult result = domainService.uninstallSoftwarePID(essID, pidType);
			ESSNIUtils.checkForNull(result);

			if (!result.isSuccessful()) {
				success = false;
				log.log(CLASSNAME, _METHOD,
						"Failed to uninstall PID: " + result.getCode());
				task.setLongRunningTaskDetail(GemBundles.Tasks, "uninstall_software_pid_task_detail.failed_to_uninstall_pid", inserts);
				
				String info = "N/A";
                NIResourceID niResourceId = result.getResourceID();
                if (niResourceId != null)
                {
                    info = niResourceId.toString();
				}
				handleNIResult(result, mce, info);
			} else {
				task.setLongRunningTaskDetail(GemBundles.Tasks, "uninstall_software_pid_task_detail.pid_was_uninstalled", inserts);
				success = true;
			}
			log.log(CLASSNAME, _METHOD,
					"Finish uninstalling SoftwarePID: " + pidType);
		} catch (NIServerException ex) {
			success = false;
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(ex);
			mce.addException(cex);
		}
		// Same reporting rule as install: any collected error is raised here instead of returning
		// false quietly.
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, _METHOD, "Uninstalling SoftwarePID exception: ", mce);
		}
		log.logExit(CLASSNAME, _METHOD, "");
		return success;
	}
}
