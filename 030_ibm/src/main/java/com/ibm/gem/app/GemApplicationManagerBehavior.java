package com.ibm.gem.app;

import com.ibm.evo.app.IApplicationManager;
import com.ibm.evo.app.IService;
import com.ibm.evo.events.IPollingProvider;
import com.ibm.evo.events.PollingManager;
import com.ibm.evo.util.FileUtils;
import com.ibm.evo.util.log.EvoLogger;
import com.ibm.evo.util.security.ActiveUserManager;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.constants.Constants;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.events.GemPollingProvider;
import com.ibm.gem.logic.BaseTaskManager;
import com.ibm.gem.logic.UtilityRPC;
import com.ibm.gem.logic.setting.beans.CommandExecutionResultBean;
import com.ibm.gem.util.log.EvoLoggerAdapter;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.gem.util.log.GemUsageLogger;

import java.io.File;

/**
 * The GemApplicationManagerBehavior class is responsible for starting and stopping services such as:
 * <ul>
 * <li>PollingProvider</li>
 * <li>Task Manager</li>
 * <li>Active User Manager</li>
 * <li>Cache Manager</li>
 * </ul>
 */
public class GemApplicationManagerBehavior implements IApplicationManager {
	/**
	 * toString() of a Class yields "class " followed by the fully qualified name, so log entries
	 * carry that prefix rather than the simple class name.
	 */
	private static final String CLASSNAME = GemApplicationManagerBehavior.class.toString();
	
	// the log
	private static GemLogger log;

	// The manager
	private static final GemApplicationManagerBehavior THE_MANAGER = new GemApplicationManagerBehavior();

	// indicate the current state of the application
	private volatile ApplicationState state = ApplicationState.Starting;

	// private variables for each of the managers that are started by this
	// program
	private IService cacheManager;
	private IService activeUserManager;
	private IService taskManager;
	private IPollingProvider pollingProvider;

	/**
	 * Returns the manager that starts and stops the GUI.
	 * 
	 * @return the manager
	 */
	public static GemApplicationManagerBehavior getTheManager() {
		return THE_MANAGER;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ibm.evo.app.IService#startup()
	 */
	@Override
	public synchronized void startup() {
		String METHOD = "startup";

		// Set state
		state = ApplicationState.Starting;

		// set the logger
		log = GemLogUtilities.getGemLogger();

		// point the evo logger to the common logger
		EvoLogger.setLogger(new EvoLoggerAdapter(log));

		// point the usage logger to the common logger
		EvoLogger.setUsageLogger(new GemUsageLogger(log));

		/**
		 * Start up all of our services.
		 */
		try {
			// Start the Polling Provider
			log.log(CLASSNAME, METHOD, "Starting polling provider");
			pollingProvider = new GemPollingProvider();
			PollingManager.setProvider(pollingProvider);
			pollingProvider.startup();
			log.log(CLASSNAME, METHOD, "Started polling provider");

			// Create the BaseTaskManager
			log.log(CLASSNAME, METHOD, "Starting task manager");
			taskManager = new BaseTaskManager();
			taskManager.startup();
			log.log(CLASSNAME, METHOD, "Started task manager");

			// Create/start the Active User Manager
			log.log(CLASSNAME, METHOD, "Starting active user manager");
			activeUserManager = new ActiveUserManager();
			activeUserManager.startup();
			log.log(CLASSNAME, METHOD, "Started active user manager");

			// Create/start the Cache Manager
			log.log(CLASSNAME, METHOD, "Starting cache manager");
			// Services start in this order: polling provider, task manager, active user manager,
			// cache manager. Shutdown stops the cache manager last.
			cacheManager = CacheManager.getTheManager();
			cacheManager.startup();
			log.log(CLASSNAME, METHOD, "Started cache manager");

			// Conceptually the application is started.
			// State is set before the waiters are released, so getState() reports Started
			// once waitUntilStarted returns.
			state = ApplicationState.Started;

			// Inform the waiters that the initialization is complete.
			initializationComplete();

			// Check to see whether GUI just start up from upgrade. If so, do some jobs.
			if(FileUtils.exists(Constants.GUI_UPGRADE_EVIDENCE_FILE_PATH)) {
				log.log(CLASSNAME, METHOD, "File "+Constants.GUI_UPGRADE_EVIDENCE_FILE_PATH+" exists, it seems GUI just started up from upgrade.");
				
				String newGUIVersion = GemApplicationUtils.getVRMF();
				// Update CDA install history
				log.log(CLASSNAME, METHOD, "Update CDA install history");
				UtilityRPC.appendCDAInstallHistory();
				// Update file versions.prop
				log.log(CLASSNAME, METHOD, "Update file versions.prop");
				UtilityRPC.updateVersionsProp(newGUIVersion);
			}
		} catch (Exception e) {
			// A failure here leaves state at Starting and the initialization gate closed. Callers
			// of waitUntilStarted stay blocked until shutdown opens the gate.
			log.logUnexpectedError(CLASSNAME, METHOD, e);
			
			// Check to see whether GUI just start up from upgrade. If so, do some jobs.
			if(FileUtils.exists(Constants.GUI_UPGRADE_EVIDENCE_FILE_PATH)) {
				log.log(CLASSNAME, METHOD, "File "+Constants.GUI_UPGRADE_EVIDENCE_FILE_PATH+" exists, it seems GUI just started up from upgrade.");
				//callhome
				String SRC = "BE7E0000";
				CommandExecutionResultBean cmdBean = UtilityRPC.callHome(SRC);
				if(cmdBean.getExitValue() == 0) {
					log.log(CLASSNAME, METHOD, "Call Home with SRC "+SRC+" succeeded.");
				} else {
					log.log(CLASSNAME, METHOD, "Call Home with SRC "+SRC+" failed.");
				}
			}
		} finally {
			// This runs on both the success and the failure path, so the upgrade work or the call
			// home happens at most once per marker file.
			if(FileUtils.exists(Constants.GUI_UPGRADE_EVIDENCE_FILE_PATH)) {
				log.log(CLASSNAME, METHOD, "File "+Constants.GUI_UPGRADE_EVIDENCE_FILE_PATH+" exists, it seems GUI just started up from upgrade.");
				File GUIUpgradeEvidenceFile = new File(Constants.GUI_UPGRADE_EVIDENCE_FILE_PATH);
				log.log(CLASSNAME, METHOD, "Deleting file"+Constants.GUI_UPGRADE_EVIDENCE_FILE_PATH);
				// The result of delete() is not checked. If the file survives, the next startup
				// repeats the upgrade steps.
				GUIUpgradeEvidenceFile.delete();
			}
		}

		log.logExit(CLASSNAME, METHOD);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ibm.evo.app.IService#shutdown()
	 */
	@Override
	public synchronized void shutdown() {
		String METHOD = "shutdown";
		log.logEntry(CLASSNAME, METHOD);

		try {
			// if the AppManager has been stopped or has started a shutdown, just return
			log.logEntry(CLASSNAME, METHOD);
			// Repeated or concurrent shutdown requests return here. Both methods are synchronized,
			// so startup and shutdown never interleave.
			if (isShuttingDown()) {
				return;
			}else{
				state = ApplicationState.Stopping;

				
				// get the domain manager and log it
				EssDomainManager domainManager = CacheManager.getDomainManager();
				log.log(CLASSNAME, METHOD, "domainManager="+domainManager);
				
				/**
				 * Shutdown resources
				 * ---------------------------------------------------------
				 * Polling provider, active user manager, task manager and finally cache manager.
				 */

				// Release any waiters still blocked on the initialization gate.
				initializationComplete();

				log.log(CLASSNAME, METHOD, "Shutting down polling provider");
				// Null checks cover a startup that failed before the later services were created.
				if (pollingProvider != null) {
					pollingProvider.shutdown();
				}

				log.log(CLASSNAME, METHOD, "Shutting down active user manager");
				if (activeUserManager != null) {
					activeUserManager.shutdown();
				}

				if (taskManager != null) {
					taskManager.shutdown();
				}

				log.log(CLASSNAME, METHOD, "Shutting down cache manager");
				if (cacheManager != null) {
					cacheManager.shutdown();
				}
			}
		} catch (Exception ex) {
			log.logException(CLASSNAME, METHOD, ex);
			ex.printStackTrace();
		}

		// This is reached even if a shutdown call threw. The services after the one that threw are
		// not shut down.
		state = ApplicationState.Stopped;
		
		log.logExit(CLASSNAME, METHOD);
	}

	/**
	 * Returns true if the application is either stopping or has been stopped.
	 * 
	 * @return true if the application is either stopping or has been stopped
	 */
	public boolean isShuttingDown() {
		switch (state) {
		case Stopped:
		case Stopping:
			return true;
		default:
			return false;
		}
	}

	/**
	 * This gate is opened once all of the Managers have been initialized
	 */
	private class InitializedGate {
		/**
		 * This flag is read and written only while holding the gate's monitor.
		 */
		boolean isInitialized = false;
	}

	private InitializedGate initializedGate = new InitializedGate();

	/**
	 * used to inform all waiters that everything has been initialized.
	 */
	private void initializationComplete() {
		// The flag is set under the same lock before notifyAll, so a caller that arrives later
		// sees it and does not wait.
		synchronized (initializedGate) {
			initializedGate.isInitialized = true;
			initializedGate.notifyAll();
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ibm.evo.app.IApplicationManager#waitUntilStarted()
	 */
	@Override
	public void waitUntilStarted() throws InterruptedException {
		synchronized (initializedGate) {
			// Returns immediately once the gate has been opened.
			while (!initializedGate.isInitialized) {
				initializedGate.wait();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ibm.evo.app.IApplicationManager#getState()
	 */
	@Override
	public ApplicationState getState() {
		return state;
	}

	
}
