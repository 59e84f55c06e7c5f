/*
 * Declares service and process status codes and a set of service operations that answer with fixed
 * defaults. Callers obtain instances through the factory methods, which build the object by class
 * name via BldUtil. The one-argument form also attaches wizard services taken from the given
 * object. srvExistsAndRuns is the only operation built from others, combining the installed and
 * running checks.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.service.WizardServices;

/**
 * The class ProcessesUtl abstracts the OS level specific service and process handling.
 * This implementation returns default results only.
 */
public class ProcessesUtl {
	/**
	 * Status codes run 0 to 3, each offset from PROCESS_STARTED.
	 */
	public static final int PROCESS_STARTED = 0;
	public static final int PROCESS_STOPPED = PROCESS_STARTED + 1;
	public static final int PROCESS_FAILED_STARTING = PROCESS_STARTED + 2;
	public static final int PROCESS_ALREADY_RUNNING = PROCESS_STARTED + 3;

	protected WizardServices wizardServices;

  /**
   * Names the helper classes that instantiate and the service lookup rely on.
   */
  public static String[] involvedClasses() { return new String[] {BldUtil.class.getName(), ICAInstGlobals.class.getName()}; }

	/**
	 * Direct construction leaves wizardServices null; only instantiate(Object) fills it.
	 */
	public ProcessesUtl() { this.wizardServices = null; }
	
	public static ProcessesUtl instantiate() {
		// The object created from this class name is cast back, so whatever BldUtil builds must be
		// a ProcessesUtl.
		ProcessesUtl retval = (ProcessesUtl) BldUtil.instantiate(ProcessesUtl.class.getName());
		return retval;
	}

	public static ProcessesUtl instantiate(Object anchor) {
		ProcessesUtl retval = (ProcessesUtl) BldUtil.instantiate(ProcessesUtl.class.getName());
		// Services are attached after creation, replacing the null set by the constructor.
		retval.wizardServices = BldUtil.getServices(anchor);
		return retval;
	}

	public boolean isServiceInstalled(String serviceName) throws com.installshield.wizard.service.ServiceException { return false; }//stub
	public boolean isServiceRunning(String serviceName) throws com.installshield.wizard.service.ServiceException { return false; }//stub
	public boolean stopService(String serviceName) throws com.installshield.wizard.service.ServiceException { return false; }//stub
	public String getServiceDescription(String serviceName) throws com.installshield.wizard.service.ServiceException { return null; }//stub
	/**
	 * The running check is reached only when the installed check passes; with the defaults here
	 * both are false, so the result is false.
	 */
	public boolean srvExistsAndRuns(String serviceName) throws com.installshield.wizard.service.ServiceException {
		return isServiceInstalled(serviceName) && isServiceRunning(serviceName);
	}
	public void changeNTSrvStartType(String srvName, int startType) throws com.installshield.wizard.service.ServiceException {}//stub
	public int getNTSrvStartType(String srvName) throws com.installshield.wizard.service.ServiceException { return 0; }//stub
	/**
	 * Returns -1 without acting; the overload below with startingServer does the same.
	 */
	public int installWASService(String serverInstanceName, String installLocation, String profileRoot, String cellName, String nodeName, String serverName, String userID, String password, boolean overwrite, int serviceStartTimeout) throws com.installshield.wizard.service.ServiceException, java.io.IOException { return -1; }//stub
	public int installWASService(String serverInstanceName, String installLocation, String profileRoot, String cellName, String nodeName, String serverName, String userID, String password, boolean overwrite, boolean startingServer, int serviceStartTimeout) throws com.installshield.wizard.service.ServiceException, java.io.IOException { return -1; }//stub
	public java.util.Hashtable getWASInstalledServices(String filterName) throws com.installshield.wizard.service.ServiceException { return null; }//stub
	public int uninstallService(WizardServices wizServices, String serviceInstanceName, boolean createLog) throws com.installshield.wizard.service.ServiceException { return -1; }//stub
	public int startService(String serviceInstanceName, int maxExpectedDuration, ActionTimeBasedPercentEstimator progressBar) throws CmdException, java.io.IOException, com.installshield.wizard.service.ServiceException { return -1; }//stub
	public String getServiceInstallCommand(String serviceInstanceName) throws com.installshield.wizard.service.ServiceException { return ""; }//stub
	public int installService(String serviceName, String localPath, String defaultServiceName, int maxExpectedStartTime) throws java.io.IOException, CmdException { return -1; }//stub
	public String getNTSrvUser(String srvName) throws com.installshield.wizard.service.ServiceException { return null; }//stub
}
