package com.ibm.gem.essni;

import com.ibm.gem.cache.resource.SuggestedTask;
import com.ibm.gem.cache.resource.SuggestedTaskType;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NITakeSurveyTask;
import com.ibm.storage.ess.ni.application.resource.NITask;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataReadResult;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataWriteResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.services.NIPersistentDataService;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter component for per-user flags and raw byte data kept in the NI persistent data store, and
 * for the suggestions state and suggested tasks held by the security service.
 */
public class ESSNIAdapter_PersistentData extends ESSNIAdapter_Component {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ESSNIAdapter_PersistentData.class.toString();

	/**
	 * Every flag key built here starts with this prefix; changing it leaves flags already stored
	 * under the old keys unreadable.
	 */
	private static final String NEW_GUI_PREFIX = "UUI_GUI_";
	private static final String KEY_SHOWN_UPDATE_HOST_PORT_ASSIGNMENT = NEW_GUI_PREFIX
			+ "KEY_SHOWN_UPDATE_HOST_PORT_ASSIGNMENT";

	public ESSNIAdapter_PersistentData(ESSNIAdapter adapter) {
		super(adapter);
	}

	/**
	 * Returns true if the update host port assignment prompt has already been
	 * shown to the current user.
	 * 
	 * @return true if the per-user flag is stored
	 * @throws MultipleInternalExceptions
	 */
	public boolean isUpdateHostPortAssignmentEverShow() throws MultipleInternalExceptions {

		NIServices niServices = getServices();
		// The key is the flag name, "_" and the user name, e.g. user "admin" gives
		// "UUI_GUI_KEY_SHOWN_UPDATE_HOST_PORT_ASSIGNMENT_admin". Only the presence of data is
		// tested, not its content.
		String key = KEY_SHOWN_UPDATE_HOST_PORT_ASSIGNMENT + "_" + niServices.getUserName();
		byte[] retrievePersistentData = retrievePersistentData(key);
		return retrievePersistentData != null;
	}

	/**
	 * Sets a 'flag' to indicate that the update host port assignment prompt
	 * has already been shown to the current user.
	 * 
	 * @throws MultipleInternalExceptions
	 */
	public void setUpdateHostPortAssignmentEverShow() throws MultipleInternalExceptions {
		// The update flag is set at the per user level, so that multiple
		// users on the same machine do not conflict with each other.
		NIServices niServices = getServices();
		String key = KEY_SHOWN_UPDATE_HOST_PORT_ASSIGNMENT + "_" + niServices.getUserName();
		// An empty array is enough because the reader only tests for a non-null result. The key
		// must be built exactly as in the check and clear methods.
		savePersistentData(key, new byte[0], true);
	}

	/**
	 * Clears the 'Update Host Assignments' flag.
	 * 
	 * @throws MultipleInternalExceptions
	 * @see #setUpdateHostPortAssignmentEverShow()
	 * @see #isUpdateHostPortAssignmentEverShow()
	 */
	public void clearUpdateHostPortAssignmentEverShow() throws MultipleInternalExceptions {
		// The update flag is set at the per user level, so that multiple
		// users
		// on
		// the same machine do not conflict with each other.
		NIServices niServices = getServices();
		String key = KEY_SHOWN_UPDATE_HOST_PORT_ASSIGNMENT + "_" + niServices.getUserName();
		// Must build the same key as the set and check methods or the flag is never cleared.
		removePersistentData(key);
	}

	/**
	 * Retrieves data from persistent store.
	 * 
	 * @param key Key to retrieve
	 * @return data, or null if nothing is stored under the key
	 * @throws MultipleInternalExceptions
	 */
	public byte[] retrievePersistentData(String key) throws MultipleInternalExceptions {
		final String METHOD = "retrievePersistentData";
		log.logEntry(CLASSNAME, METHOD);

		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		NIServices niServices = getServices();
		NIPersistentDataService persistentDataService = niServices.getPersistentDataService();

		try {
			NIPersistentDataReadResult retrievePersistentData = persistentDataService.retrievePersistentData(key);

			if (!retrievePersistentData.isSuccessful()) {
				// Nothing stored under this key
				if (retrievePersistentData.getCode() == -1098841856) {
					return null;
				}
				log.log(CLASSNAME, METHOD, "Failed to retrieve data, return code = "
						+ Integer.toHexString(retrievePersistentData.getCode()));
				handleNIResult(retrievePersistentData, mce, "");
				log.throwError(CLASSNAME, METHOD, "", mce);
			}

			log.logExit(CLASSNAME, METHOD);
			// A stored empty array, as written by the flag setter, comes back non-null and so
			// counts as set.
			return retrievePersistentData.getData();
		} catch (NIServerException e) {
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(e));
			log.throwError(CLASSNAME, METHOD, "", mce);
			log.logExit(CLASSNAME, METHOD);
			return null;
		}
	}

	/**
	 * Returns the state of the Suggestions
	 * 
	 * @return true if suggestions are active
	 */
	public boolean areSuggestionsActive() {
		// Any exception from the security service is logged and reported as false, i.e. inactive.
		final String METHOD = "areSuggestionsActive";
		log.logEntry(CLASSNAME, METHOD);
		boolean suggestionsActive = false;
		try {
			NIServices niServices = getServices();
			NISecurityService niSecurityServcie = niServices.getSecurityService();

			suggestionsActive = niSecurityServcie.areSuggestionsActive();
			log.log(CLASSNAME, METHOD, "areSuggestionsActive retrieved '" + suggestionsActive + "'.");
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, METHOD, e);
		}
		log.logExit(CLASSNAME, METHOD);
		return suggestionsActive;
	}

	/**
	 * Save data to persistent store
	 * 
	 * @param data Data to be saved
	 * @param key Key to save
	 * @param recoverable recoverable flag passed to the persistent data service
	 * @throws MultipleInternalExceptions
	 */
	public void savePersistentData(String key, byte[] data, boolean recoverable) throws MultipleInternalExceptions {
		// The recoverable flag is passed to the service unchanged; the flag setter above passes
		// true.
		final String METHOD = "savePersistentData";
		log.logEntry(CLASSNAME, METHOD);

		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		NIServices niServices = getServices();
		NIPersistentDataService persistentDataService = niServices.getPersistentDataService();

		try {
			NIPersistentDataWriteResult savePersistentData = persistentDataService.savePersistentData(data, key,
					recoverable);

			if (!savePersistentData.isSuccessful()) {
				log.log(CLASSNAME, METHOD, "Failed to save data, return code = "
						+ Integer.toHexString(savePersistentData.getCode()));
				handleNIResult(savePersistentData, mce, "");
				log.throwError(CLASSNAME, METHOD, "", mce);
			}
		} catch (NIServerException e) {
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(e));
			log.throwError(CLASSNAME, METHOD, "", mce);
		}

		log.logExit(CLASSNAME, METHOD);

	}

	/**
	 * Sets the state of the Suggestions
	 * 
	 * @param active new state
	 */
	public void saveSuggestionsActive(boolean active) {
		// Failures are logged only, so the caller cannot tell whether the new state was stored.
		final String METHOD = "saveSuggestionsActive";
		log.logEntry(CLASSNAME, METHOD);

		try {
			NIServices niServices = getServices();
			NISecurityService niSecurityServcie = niServices.getSecurityService();

			niSecurityServcie.setSuggestionsActive(active);
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, METHOD, e);
		}

		log.logExit(CLASSNAME, METHOD);

	}

	/**
	 * Returns the suggestions tasks for the current user
	 * 
	 * @return the supported suggested tasks
	 */
	public List<SuggestedTask> retrieveTasksForCurrentUser() {
		// Only NITakeSurveyTask entries are converted; others are logged and skipped. The first
		// SuggestedTask argument is the 1-based position in the NI array, so skipped entries leave
		// gaps, e.g. [other, survey] gives one task built with 2. If an exception occurs, the
		// tasks converted before it are still returned.
		final String METHOD = "retrieveTasksForCurrentUser";
		log.logEntry(CLASSNAME, METHOD);

		List<SuggestedTask> suggestedTasks = new ArrayList<SuggestedTask>();
		try {
			NIServices niServices = getServices();
			NISecurityService niSecurityServcie = niServices.getSecurityService();

			NITask[] niTasks = niSecurityServcie.getTasksForCurrentUser();
			log.log(CLASSNAME, METHOD, "Count of suggested tasks from NI: " + niTasks.length);
			for (int idx = 0; idx < niTasks.length; idx++) {
				NITask niTask = niTasks[idx];
				if (niTask instanceof NITakeSurveyTask) {
					SuggestedTask suggestedTask = new SuggestedTask(idx + 1, SuggestedTaskType.take_survey);
					log.log(CLASSNAME, METHOD, "Retrieving a suggested task from NI. Suggested task ["
							+ suggestedTask.toString() + "].");
					suggestedTasks.add(suggestedTask);
				} else {
					log.log(CLASSNAME, METHOD, "Suggested task no supported. Index " + idx);
				}
			}
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, METHOD, e);
		}
		log.logExit(CLASSNAME, METHOD);

		return suggestedTasks;
	}

	/**
	 * Remove data from persistent store
	 * 
	 * @param key Key to be removed
	 * @throws MultipleInternalExceptions
	 */

	public void removePersistentData(String key) throws MultipleInternalExceptions {
		final String METHOD = "removePersistentData";

		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		NIServices niServices = getServices();
		NIPersistentDataService persistentDataService = niServices.getPersistentDataService();

		try {
			// The service's return value is not examined here; only a server exception is raised
			// to the caller.
			persistentDataService.removePersistentData(key);
		} catch (NIServerException e) {
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(e));
			log.throwError(CLASSNAME, METHOD, "", mce);
		}
	}

}
