/*
 * Stops a WebSphere Application Server (WAS) instance as an installer wizard action, configured
 * through the bean properties below before execute runs. execute resolves the install path and
 * makes up to two attempts. Each attempt can first query the server's status, then asks WASUtl to
 * stop it and turns the integer result into a logged message. On a failed first attempt,
 * shouldRetry may kill leftover WAS processes on Windows so the loop runs again. Otherwise
 * takeErrorAction applies the onFailure policy, and with a UI present may add the server to the
 * shared "ServicesListCannotBeStopped" list in ICAInstGlobals.
 */
package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.W32ProcMgmt;
import com.ibm.itcins.ica1.utils.W32WASUtl;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.installshield.util.FileUtils;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.progress.StandardProgressRenderer;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * This custom wizard action stops a WAS server, optionally checking its state
 * first and killing leftover processes before a retry.
 */

public class StopWASServer extends CancelableWizardAction {
	/**
     * The WAS install location. It is resolved at runtime.
     */

	protected String wasInstallLocation = null;
	/**
     * The name of the Windows 32 service that represents the server you are
     * stopping.
     */

	protected String serviceName = null;
	/**
     * The name of the WAS server instance you are stopping. This is also used
     * in the messages shown to the user.
     */

	protected String serverName = null;
	/**
     * The user name used when stopping the server.
     */

	protected String userName = null;
	/**
     * The password used when stopping the server.
     */

	protected String password = null;
	/**
     * Stop the WAS Server by using Windows services.
     */

	protected boolean stopWASService = false;
	/**
     * Whether progress is reported with a time-based percent estimator.
     */

	protected boolean useActionTimeBaseEstimator = false;
	/**
     * If the service fails to stop and this flag is set to true, then an
     * attempt is made to stop the server directly.
     */

	protected boolean stopServerIfServiceFailed = true;
	/**
     * This specifies whether the WAS Server State should be checked.
     */

	protected boolean checkWASServerState = false;
	/**
     * The estimated time it takes the server to stop, used by the time-based
     * estimator.
     */

	protected int estimtedTimeToStop = 0;
	/**
     * The log file location.
     */

	protected String logFile = null;
	/**
     * The verbosity level passed to the WAS utilities.
     */

	protected int verbose = 0;

	/**
     * The display name for the WAS server that is used in error messages
     */

	protected String wasDisplayName = null;
	/**
     * Determines whether or not processes should be killed if necessary
     */

	protected boolean killProcessesIfNecessary = false;
	/**
	 * Codes for onFailure; takeErrorAction treats any value not listed here like FATAL_ERROR.
	 */
	protected static final int SET_WIZ_INSTALLATION_FAILED = 1;
	protected static final int CONTINUE = 2;
	protected static final int CONTINUE_WITH_WARNING = 3;
	protected static final int FATAL_ERROR = 4;
	protected static final int CONTINUE_WITH_FATAL_ERROR = 5;
	/**
     * This flag controls what happens when the server cannot be stopped or
     * some other error occurs
     */
	protected int onFailure = FATAL_ERROR;
	/**
	 * Value written to the "WizardActionInstallationStatus" service setting when onFailure is
	 * SET_WIZ_INSTALLATION_FAILED.
	 */
	protected static final int WizActInstStat_FAILED = 2;
	protected boolean DEBUG = false;
	/**
	 * Cached on the first build call through classForName, so later builds reuse the same Class
	 * object.
	 */
	static Class wasUtlClass;

	/**
	 * Sets verbose to 1, so a bean that never calls setVerbose passes 1, not the field's initial
	 * 0, to the WAS utilities.
	 */
	public StopWASServer() {
		setProgressRenderer(new StandardProgressRenderer());
		setCancelable(false);
		this.verbose = 1;
	}

	/**
	 * Registers the helper classes with the builder so they are packaged with the wizard; an
	 * exception is only logged as an "err" event, and super.build is skipped if a registration
	 * fails.
	 */
	public void build(WizardBuilderSupport wizardbuildersupport) {
		try {
			BldUtil.putClass(wizardbuildersupport,
					com.ibm.itcins.ica1.utils.ProcUtl.class
							.getName());
			BldUtil.putClass(wizardbuildersupport,
					ProcessesUtl.class
							.getName());
			BldUtil.putClass(wizardbuildersupport,
					(wasUtlClass != null ? wasUtlClass : (wasUtlClass = classForName("com.ibm.itcins.ica1.utils.WASUtl")))
							.getName());
			wizardbuildersupport.putClass(
					WizardActionTimeBasedPercentEstimator.class
							.getName());
			BldUtil.putClass(wizardbuildersupport,
					W32ProcMgmt.class
							.getName());
			super.build(wizardbuildersupport);
		} catch (Exception exception) {
			wizardbuildersupport.logEvent(this, "err", exception.toString());
		}
	}

	public void execute(WizardBeanEvent wizardbeanevent) {
		ShowMessage.gi("Ins").setWizardTitle(this);
		// The install location is resolved once here and passed to every WASUtl call; the
		// estimator stays null unless enabled, so each use of it below is null-checked.
		WizardActionTimeBasedPercentEstimator wizardactiontimebasedpercentestimator = null;String path = resolveString(getWasInstallLocation());
		WASUtl wasutl = WASUtl.instantiate(this);
		if (this.useActionTimeBaseEstimator)
			wizardactiontimebasedpercentestimator = new WizardActionTimeBasedPercentEstimator(getState(),
					getEstimtedTimeToStop());
		try
		{
			// At most two attempts; the second one follows killing leftover processes
			stopLoop:
			for(int attempt = 0; attempt < 2; attempt++)
			{
				// Progress is advanced at the start of each attempt, including the retry.
				if(wizardactiontimebasedpercentestimator != null)
					wizardactiontimebasedpercentestimator.updateOperationState();
				if(checkWASServerState)
				{
					String checkMessage = ShowMessage.gi(null).resolve("Install.CheckWASServerState", new String[] {
						serverName
					}, null);
				ShowMessage.writeLogOutput(checkMessage);
				getState().setStatusDescription(checkMessage);
				// Status 0 means already stopped and returns before any stop request; 1 (started)
				// and any unlisted value go on to the stop; 3 (bad credentials) and 4 (unknown)
				// may retry or end execution.
				int serverStatus = wasutl.getWASServerStatus(path, getServerName(), getServiceName(), getUserName(), getPassword(), wizardactiontimebasedpercentestimator, getVerbose());
				if(wizardactiontimebasedpercentestimator != null)
					wizardactiontimebasedpercentestimator.updateOperationState();
				String statusMessage;
				switch(serverStatus)
				{
				default:
					break;

				case 0:
					statusMessage = ShowMessage.gi(null).resolve("Install.WASServerStopped", new String[] {
						serverName
					}, null);
					ShowMessage.writeLogOutput(statusMessage);
					if(wizardactiontimebasedpercentestimator != null)
						wizardactiontimebasedpercentestimator.completeOperationState();
					return;

				case 1:
					statusMessage = ShowMessage.gi(null).resolve("Install.WASServerStarted", new String[] {
						serverName
					}, null);
					ShowMessage.writeLogOutput(statusMessage);
					break;

				case 3:
					statusMessage = ShowMessage.gi(null).resolve("Install.WASServerBadCredential", new String[] {
						serverName
					}, null);
					// continue starts the second attempt, which checks the status again after the
					// processes were killed.
					if(shouldRetry(attempt, statusMessage))
						continue;
					// A zero result lets execution go on to the stop request despite the failed
					// status check.
					if(takeErrorAction(getOnFailure(), statusMessage) != 0)
						return;
					break;

				case 4:
					statusMessage = ShowMessage.gi(null).resolve("Install.WASServerUknownState", new String[] {
						serverName
					}, null);
					if(shouldRetry(attempt, statusMessage))
						continue;
					if(takeErrorAction(getOnFailure(), statusMessage) != 0)
						return;
					break;
				}
				}
				String stoppingMessage = ShowMessage.gi(null).resolve("Install.StoppingWASServer", new String[] {
					serverName
				}, null);
				ShowMessage.writeLogOutput(stoppingMessage);
				getState().setStatusDescription(stoppingMessage);
				// Result 0 is success and 3 is bad credentials; every other value, including 1 and
				// 2, is reported as an unknown state.
				int stopResult = wasutl.stopWASServer(path, getServerName(), getServiceName(), getUserName(), getPassword(), wizardactiontimebasedpercentestimator, getVerbose(), isStopServerIfServiceFailed());
				if(wizardactiontimebasedpercentestimator != null)
					wizardactiontimebasedpercentestimator.updateOperationState();
				String stopMessage;
				switch(stopResult)
				{
				case 1:
				case 2:
				default:
					stopMessage = ShowMessage.gi(null).resolve("Install.WASServerUknownState", new String[] {
						serverName
					}, null);
					// When a retry was set up, only the switch is left, so the for loop runs
					// attempt 1; shouldRetry never retries on that attempt, so the loop always
					// ends through break stopLoop or return.
					if(!shouldRetry(attempt, stopMessage))
					{
						// A tolerated failure leaves the loop like a success, so progress is
						// completed and the wizard title reset below.
						if(takeErrorAction(getOnFailure(), stopMessage) == 0)
							break stopLoop;
						return;
					}
					break;

				case 0:
					stopMessage = ShowMessage.gi(null).resolve("Install.WASServerStoppedSucc", new String[] {
						serverName
					}, null);
					ShowMessage.writeLogOutput(stopMessage);
					break stopLoop;

				case 3:
					stopMessage = ShowMessage.gi(null).resolve("Install.WASServerStopBadCredentials", new String[] {
						serverName
					}, null);
					if(!shouldRetry(attempt, stopMessage))
					{
						if(takeErrorAction(getOnFailure(), stopMessage) == 0)
							break stopLoop;
						return;
					}
					break;
				}
			}

			// Reached after a successful stop or a tolerated failure, never after a return inside
			// the loop.
			if(wizardactiontimebasedpercentestimator != null)
				wizardactiontimebasedpercentestimator.completeOperationState();
		}
		catch(IOException ioexception)
		{
			// IOException and ServiceException come from the WASUtl calls; when the policy allows
			// continuation, control falls through to the title reset.
			String errorMessage = ShowMessage.gi(null).resolve("Install.IOExceptionOccured", new String[] {
				ioexception.toString()
			}, null);
			if(takeErrorAction(getOnFailure(), errorMessage) != 0)
				return;
		}
		catch(ServiceException serviceexception)
		{
			String errorMessage = ShowMessage.gi(null).resolve("Install.ServiceExceptionOccured", new String[] {
				serviceexception.toString()
			}, null);
			if(takeErrorAction(getOnFailure(), errorMessage) != 0)
				return;
		}
		// Clears the wizard title set at the start of execute.
		ShowMessage.gi("Ins").setWizardTitle(null);
	}

	/**
     * Handles a failure according to onFailure. Returns 0 if execution may
     * continue, -1 otherwise.
     */
	protected int takeErrorAction(int failureAction, String message) {
		// Stays -1 unless a continue policy sets it, so SET_WIZ_INSTALLATION_FAILED and
		// CONTINUE_WITH_FATAL_ERROR also stop execute.
		int result = -1;
		// The branch is chosen by the onFailure field; the failureAction argument is not read.
		// Only CONTINUE and CONTINUE_WITH_WARNING return 0. FATAL_ERROR and any unlisted value fall
		// to the default fatal error and return -1.
		switch (onFailure) {
			default :
				ShowMessage.gi(null).fatalError0(this, "", message);
				break;
			case CONTINUE_WITH_FATAL_ERROR :
				{
					// With no UI, this policy behaves exactly like FATAL_ERROR; with a UI it logs
					// the error and records the server for later reporting instead.
					if (getWizard().getUI() == null)
					{
						ShowMessage.gi(null).fatalError0(this, "", message);
					}
					else {
						ShowMessage.writeLogOutput("err", message);
						ProcessesUtl processesutl = ProcessesUtl.instantiate(getServices());
						boolean serviceInstalled = false;String serviceDescription = null;
						if (ICAStringUtils.isWindows())
						{
							try
							{
								// A ServiceException from the lookup is ignored, leaving
								// serviceInstalled false so the fallback description below is
								// used.
								serviceInstalled = processesutl.isServiceInstalled(W32WASUtl.getWASServiceName(getServiceName()));
								if (serviceInstalled)
									serviceDescription = processesutl.getServiceDescription(W32WASUtl.getWASServiceName(getServiceName()));
							}
							catch (ServiceException serviceexception)
							{
							}
						}
						// Fallback text joins display name and server name, e.g. "App Server" and
						// "server1" give "App Server - server1".
						if (!serviceInstalled || serviceDescription == null)
							serviceDescription = (new StringBuffer()).append(getWasDisplayName()).append(" - ")
									.append(getServerName()).toString();
						// Remember the services that could not be stopped
						Vector vector = (Vector) ICAInstGlobals.getValue("ServicesListCannotBeStopped", null);
						if (vector == null)
							vector = new Vector();
						// The same description is stored once even if several actions fail for the
						// same server.
						if (!vector.contains(serviceDescription))
							vector.add(serviceDescription);
						// Writes the list back so a newly created Vector becomes visible to other
						// readers of the global.
						ICAInstGlobals.setValue("ServicesListCannotBeStopped", vector);
					}
					break;
				}
			case SET_WIZ_INSTALLATION_FAILED :
				ShowMessage.writeLogOutput("err", message);
				// The failed status is stored in the wizard services as an Integer holding 2.
				getServices().setValue("WizardActionInstallationStatus", new Integer(WizActInstStat_FAILED));
				break;
			case CONTINUE_WITH_WARNING :
				ShowMessage.writeLogOutput("wrn", message);
				result = 0;
				break;
			case CONTINUE :
				ShowMessage.writeLogOutput(message);
				result = 0;
				break;
		}
		return result;
	}

	/**
     * On the first attempt on Windows, kills the WAS processes if allowed and
     * reports whether any were killed, so that the stop can be retried.
     */
	protected boolean shouldRetry(int attempt, String message) {
		// Retries only when killing is enabled, on attempt 0, on Windows, and not under
		// CONTINUE_WITH_WARNING; otherwise the caller applies onFailure right away.
		if (!isKillProcessesIfNecessary() || attempt != 0 || !ICAStringUtils.isWindows() || getOnFailure() == CONTINUE_WITH_WARNING)
			return false;
		Vector vector = new Vector();
		String installLocation = resolveString(getWasInstallLocation());
		// A null or blank install location gives no process paths to match, so no retry is
		// offered.
		if (installLocation == null || installLocation.trim().length() <= 0)
			return false;
		// Both entries are joined with the install location and made absolute, so only processes
		// running from this WAS installation are matched.
		String executables[] = { "bin/WASService.exe", "java" };
		installLocation = installLocation.trim();
		for (int index = 0; index < executables.length; index++)
		{
			executables[index] = FileUtils.createFileName(installLocation, executables[index]);
			executables[index] = (new File((new File(executables[index])).getAbsolutePath())).getPath();
		}

		try {
			W32ProcMgmt w32procmgmt = new W32ProcMgmt();
			String killedProcesses[][][] = w32procmgmt.killProcessesForExecutablesRetStrArray(executables, null);
			// A retry is offered only if at least one process was actually killed, judged by a
			// non-empty first entry of the result.
			if (killedProcesses == null || killedProcesses.length <= 0 || killedProcesses[0].length <= 0)
				return false;
			// The failure message is logged as a warning, not an error, because another attempt
			// follows.
			ShowMessage.writeLogOutput("wrn", message);
			String killMessage = w32procmgmt.generateKillMessage(killedProcesses, null);
			// An empty kill message is not logged.
			if (killMessage.length() > 0)
				ShowMessage.writeLogOutput(killMessage);
			try {
				// The two-second pause runs before true is returned, so the next attempt starts
				// only after it; an interruption just cuts the pause short.
				Thread.sleep(2000L);
			} catch (InterruptedException interruptedexception) {
			}
			return true;
		} catch (Throwable throwable) {
			return false;
		}
	}

	/**
	 * Passed to the time-based estimator in execute when that estimator is enabled.
	 */
	public int getEstimtedTimeToStop() {
		return estimtedTimeToStop;
	}

	public String getLogFile() {
		return logFile;
	}

	/**
	 * Read by execute, by shouldRetry and by the switch in takeErrorAction.
	 */
	public int getOnFailure() {
		return onFailure;
	}

	public String getPassword() {
		return password;
	}

	public String getServerName() {
		return serverName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public boolean isStopWASService() {
		return stopWASService;
	}

	public boolean isUseActionTimeBaseEstimator() {
		return useActionTimeBaseEstimator;
	}

	public String getUserName() {
		return userName;
	}

	public int getVerbose() {
		return verbose;
	}

	public String getWasInstallLocation() {
		return wasInstallLocation;
	}

	public void setEstimtedTimeToStop(int estimtedTimeToStop) {
		this.estimtedTimeToStop = estimtedTimeToStop;
	}

	public void setLogFile(String logFile) {
		this.logFile = logFile;
	}

	/**
	 * Expected to be one of the codes SET_WIZ_INSTALLATION_FAILED through
	 * CONTINUE_WITH_FATAL_ERROR; any other value acts like FATAL_ERROR.
	 */
	public void setOnFailure(int onFailure) {
		this.onFailure = onFailure;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setStopWASService(boolean stopWASService) {
		this.stopWASService = stopWASService;
	}

	public void setUseActionTimeBaseEstimator(boolean useActionTimeBaseEstimator) {
		this.useActionTimeBaseEstimator = useActionTimeBaseEstimator;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVerbose(int verbose) {
		this.verbose = verbose;
	}

	public void setWasInstallLocation(String wasInstallLocation) {
		this.wasInstallLocation = wasInstallLocation;
	}

	public boolean isCheckWASServerState() {
		return checkWASServerState;
	}

	public void setCheckWASServerState(boolean checkWASServerState) {
		this.checkWASServerState = checkWASServerState;
	}

	public boolean isStopServerIfServiceFailed() {
		return stopServerIfServiceFailed;
	}

	/**
	 * Passed as the last argument to WASUtl.stopWASServer.
	 */
	public void setStopServerIfServiceFailed(boolean stopServerIfServiceFailed) {
		this.stopServerIfServiceFailed = stopServerIfServiceFailed;
	}

	public String getWasDisplayName() {
		return wasDisplayName;
	}

	/**
	 * Used only when CONTINUE_WITH_FATAL_ERROR builds the fallback description of a server that
	 * could not be stopped.
	 */
	public void setWasDisplayName(String wasDisplayName) {
		this.wasDisplayName = wasDisplayName;
	}

	public boolean isKillProcessesIfNecessary() {
		return killProcessesIfNecessary;
	}

	/**
	 * Enables process killing and the single retry in shouldRetry.
	 */
	public void setKillProcessesIfNecessary(boolean killProcessesIfNecessary) {
		this.killProcessesIfNecessary = killProcessesIfNecessary;
	}

	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError, so a missing class fails build
	 * with an error instead of a checked exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception
					.getMessage());
		}
	}
}
