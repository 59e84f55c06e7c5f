/*
 * Installs a Windows VPN client by running a packaged installer executable that invokes cmstp.exe
 * with an INF file, then confirms success by reading a Connection Manager mapping value from the
 * registry. install first calls uninstall, which runs cmstp.exe /u for each mapping found under
 * registry roots 4 and 3 and leaves in nrexists the count of mappings still present; install goes
 * on only when that count is 0. Process lists from W32ProcMgmt are taken before and after each
 * launched command, so only newly started processes are waited on or killed. On Windows, every
 * install path that does not find the mapping ends in a ProductException with code 601, while
 * success requests a reboot.
 */
package com.ibm.itcins.ssggui.reef;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.W32ProcMgmt;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/*
 * InstallSMVPN installs VPN.
 */
public class InstallSMVPN extends ProductAction {

	/**
	 * Default for the debugVPN global; when on, install makes only the non-silent attempt and
	 * prints its commands, registry values and stack traces.
	 */
	public static final boolean DEBUG = false;

	/**
	 * Default for the interactiveVPN global, which permits a second, non-silent install attempt,
	 * but only when installationType is 0.
	 */
	public static final boolean TRYINTERACTIVETOO = true;

	private String vpnDisplayName = "IBM VPN Client";
	private String vpnName = "IBMVPN";
	
	/**
	 * Searched for by name when fromKit is true; otherwise it is joined to the parent component's
	 * absolute install location.
	 */
	private String ibmvpnExeRelativeLocation =	"VPNSupport\\ibmvpn.exe";
	/**
	 * Passed to cmstp.exe inside the install command.
	 */
	private String infFileName =				"IBMVPN.inf";
	
	private boolean fromKit =					true;

	/**
	 * Returned unchanged as both the install and the replace estimate.
	 */
	private int estimatedTimeToInstall = 60;

	/**
	 * Set by install before it calls uninstall and never cleared, so uninstall writes no result
	 * messages during an install on this instance or at any later point.
	 */
	private boolean inInstall = false;

	/**
	 * Count of registry roots still holding a non-empty vpnName mapping after the last uninstall;
	 * install reads it to decide whether the old copy is gone.
	 */
	int nrexists = 0;

	/*
	 * Standard ProductAction methods
	 */
	public void build(ProductBuilderSupport support) {
		super.build(support);
	    try {
			// Packs W32ProcMgmt into the build so that process listing and killing work at install
			// time.
			BldUtil.putClass(support, W32ProcMgmt.class.getName());
	    } catch (IOException exception) {
	    	support.logEvent(this, "err", exception);
	    }
	}

	public String getIbmvpnExeRelativeLocation() {
		return ibmvpnExeRelativeLocation;
	}

	public String getVpnDisplayName() {
		return vpnDisplayName;
	}
	public String getVpnName() {
		return vpnName;
	}
	public String getInfFileName() {
		return infFileName;
	}

	public void setIbmvpnExeRelativeLocation(String ibmvpnExeRelativeLocation) {
		this.ibmvpnExeRelativeLocation = ibmvpnExeRelativeLocation;
	}
	public void setVpnDisplayName(String vpnDisplayName) {
		this.vpnDisplayName = vpnDisplayName;
	}
	public void setVpnName(String vpnName) {
		this.vpnName = vpnName;
	}
	public void setInfFileName(String infFileName) {
		this.infFileName = infFileName;
	}

	public boolean isFromKit() {
		return fromKit;
	}
	public void setFromKit(boolean fromKit) {
		this.fromKit = fromKit;
	}

	/**
	 * Method that returns the estimated time for installing the VPN client.
	 */
	public int getEstimatedTimeToInstall() {
		return estimatedTimeToInstall;
	}

	/**
	 * Method that sets the estimated time for installing the VPN client.
	 * @param et - estimated time
	 */
	public void setEstimatedTimeToInstall(int et) {
		estimatedTimeToInstall = et;
	}

	/**
	 * Method that returns the estimated time for replacing the VPN client.
	 */
	public int getEstimatedTimeToReplace() {
		return getEstimatedTimeToInstall();
	}

 	public void install(ProductActionSupport support) throws ProductException {
 		// The global settings override the class constants when they are present.
 		boolean debug = ICAInstGlobals.getBoolean("debugVPN", DEBUG);
 		boolean interactive = ICAInstGlobals.getBoolean("interactiveVPN", TRYINTERACTIVETOO);
 		// Non-Windows platforms return with no error and no log entry.
 		if (!ICAStringUtils.isWindows()) return;
 		
    	inInstall = true;
 		boolean successInstall = false;
		String imvpnExe = fromKit ?	
			ICAStringUtils.getSearchedFilePath(ibmvpnExeRelativeLocation) :
			FileUtils.createFileName(resolveString("$P(" + getParentComponent().getBeanId() + 
								 ".absoluteInstallLocation)"), ibmvpnExeRelativeLocation);
		File f = new File(imvpnExe);
		// A missing executable is only logged here; successInstall stays false, so the method
		// still throws at the end.
		if (!f.exists()) {
			String errorMsg = ShowMessage.gi("Ins").resolve("InstallVPN.ibmvpnExeNotExists", 
														new String[] {vpnDisplayName, imvpnExe}, null);
		    ShowMessage.writeLogOutput("err", errorMsg);
		} else {
			//	Remove old copy of VPN
			uninstall(support);
			// A non-zero count means a mapping survived the uninstall, so the new copy is not
			// installed.
			if (nrexists > 0) {
				String errorMsg = ShowMessage.gi("Ins").resolve("InstallVPN.CouldNotRemoveOld", 
															new String[] {vpnDisplayName}, null);
				ShowMessage.writeLogOutput("err", errorMsg);
			} else {
				//	Install the new copy of VPN
				try {
					super.install(support);
					
					// Non-debug runs try the " /s" suffix first and the empty suffix second, while
					// debug runs have only the empty suffix; the count of attempts is 1 unless
					// interactive is on and installationType is 0.
					String[] vpnInstallParams = debug ? new String[] { "" } : (new String[] { " /s", "" });
					//	The interactive retry is only used when installationType is 0
					int numInstParams = (interactive && 
										 ICAInstGlobals.getInt("installationType", 2) == 0) 
											? vpnInstallParams.length : 1;
					//	Repeat installation until the VPN mapping has been found in the registry
					for (int ivip = 0; ivip < numInstParams; ivip++) {
						// With the defaults and the first suffix this builds: "<exe>" /q:a
						// /c:"cmstp.exe IBMVPN.inf /s /au /ns".
						String vpnInstallCmd = "\"" + imvpnExe + "\"" + " /q:a /c:\"cmstp.exe " +
											   infFileName + vpnInstallParams[ivip] + " /au /ns\"";
			
						if (debug) System.out.println("Install command = " + vpnInstallCmd);
						//	Get a list of processes running prior to install (for post processing)
						Vector processList0 = new Vector();
						// Column 0 is recorded for each process whose column-2 path matches the
						// installer, so the wait loop below ignores instances that were already
						// running before the launch.
						String[][] procList0 = (new W32ProcMgmt()).getProcessesList();
						for (int j = 0, n = procList0.length; j < n; j++) {
							String pn = procList0[j][0];
							String pf = procList0[j][2];
							if (pn != null && pf != null) {
								//	Add PID to the list
								if (FileUtils.comparePaths(pf.trim(), imvpnExe))
									processList0.add(pn.trim());
							}
						}
		
						// After the launch, a 3-second pause gives the installer time to appear in
						// the process list before polling begins.
						new ProcUtl().execcmd(vpnInstallCmd, true, null, null, null);
						//	Give a break and then begin checking processes
						try { Thread.sleep(3000); } catch(InterruptedException e) {}
						
						//	Now wait until the process returns
						while (true) {
							// Each pass takes a fresh snapshot and counts matching processes whose
							// column-0 value was not in the earlier snapshot.
							String[][] procList = (new W32ProcMgmt()).getProcessesList();
							int numFound = 0, numList0 = processList0.size();
							for (int j = 0, n = procList.length; j < n; j++) {
								String pn = procList[j][0];
								String pf = procList[j][2];
								if (pn != null && pf != null) {
									//	number of new processes running from install file+with the same name
									if (FileUtils.comparePaths(pf.trim(), imvpnExe)) {
										//	find out if this is a new process
										String pnt = pn.trim();
										boolean found = false;
										for (int k = 0; k < numList0; k++)
											if (pnt.equalsIgnoreCase((String)processList0.elementAt(k))) {
												found = true;
												break;
											}
										if (!found) ++numFound;
									}
								}
								// Scanning stops at the first new process, because one is enough
								// to keep waiting.
								if (numFound > 0) break;
							}
							//	Go to sleep if there is still a process running
							if (numFound > 0) {
								try { Thread.sleep(2000); } catch(InterruptedException e) {}
							} else {
								// No new installer process is left, so installation is treated as
								// finished and the registry is checked.
								break;
							}
						}
						
						//	After installation has finished, get ready to check VPN
						ReefIConst rfn = (ReefIConst) Utilities.instantiate(ReefIConst.class.getName());
						Win32RegistryService win32RegSvc = (Win32RegistryService) getServices().getService("win32RegistryService");
						// This default key is used when ReefIConst supplies no vpnKey value.
						String vpnKey = rfn.getString("vpnKey", "SOFTWARE\\Microsoft\\Connection Manager\\Mappings");

						if (debug) System.out.println("vpnKey = " + vpnKey);
						String vpnValue = null;
						// Only root 4 is checked here, while uninstall checks roots 4 and 3.
						if (win32RegSvc.keyExists(4, vpnKey) && 
							win32RegSvc.valueExists(4, vpnKey, vpnName))
							// Read the VPN mapping value
							vpnValue = win32RegSvc.getStringValue(4, vpnKey, vpnName, true);
						if (debug) System.out.println("vpnValue = " + vpnValue);
										
						// A non-empty mapping marks success; the mapping value is then passed to
						// cmmgr32.exe /settings.
						if (vpnValue != null && vpnValue.length() > 0) {
							successInstall = true;
							Vector processList1 = new Vector();
							// Records column 0 of every cmmgr32 process already running, matched
							// by the column-1 name, so that only the copy started below is killed.
							String[][] procList1 = (new W32ProcMgmt()).getProcessesList();
							for (int j = 0, n = procList1.length; j < n; j++) {
								String pn = procList1[j][1];
								if (pn != null) {
									//	Add PID to the list
									if (pn.equalsIgnoreCase("cmmgr32.exe") ||
										pn.equalsIgnoreCase("cmmgr32"))
										processList1.add(procList1[j][0].trim());
								}
							}

				            //	Also run cmmgr32.exe
							String vpnCmmgrRun = "cmmgr32.exe /settings \"" + vpnValue + "\"";
							
							if (debug) System.out.println("cmmgr32 command = " + vpnCmmgrRun);
							new ProcUtl().execcmd(vpnCmmgrRun, false, null, null, null);
							// A 3-second pause lets cmmgr32.exe start before the new copies are
							// looked up and killed.
							try { Thread.sleep(3000); } catch(InterruptedException e) {}

							//	Now kill the cmmgr32.exe processes started above
							procList1 = (new W32ProcMgmt()).getProcessesList();
							int numList1 = processList1.size();
							for (int j = 0, n = procList1.length; j < n; j++) {
								String pn = procList1[j][1];
								if (pn != null && (pn.equalsIgnoreCase("cmmgr32.exe") ||
										pn.equalsIgnoreCase("cmmgr32"))) {
									String pidString = procList1[j][0].trim();
									boolean found = false;
									for (int k = 0; k < numList1; k++)
										if (pidString.equals((String)processList1.elementAt(k))) {
											found = true;
											break;
										}
									// Only ids missing from the earlier snapshot are killed; an id
									// that does not parse leaves pid at 0, and that process is
									// skipped.
									if (!found) {
										int pid = 0;
										try {
											pid = Integer.parseInt(pidString);
										} catch (Exception e) {}
										if (pid > 0)
											(new W32ProcMgmt()).killProcess(pid);
									}
								}
							}
							// Leaves the attempt loop after success, so the second, non-silent
							// attempt never runs.
							break;
						}
					}
				} catch (Exception e) {
					// Exceptions are swallowed; the outcome depends only on successInstall below.
					if (debug) e.printStackTrace();
				}
			}
		}

		// A failure to set the reboot flag is ignored and does not undo the success.
		if (successInstall) {
			//	Set reboot flag
		    try {
	            SystemUtilService su = (SystemUtilService) getService("systemUtilService");
	            su.setRebootRequired(true);
			} catch (Exception e) {}

			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("InstallVPN.SuccessfullyInstalledVPN", 
																	 new String[] {vpnDisplayName}, null));
		} else {
			String errorMsg = ShowMessage.gi("Ins").resolve("InstallVPN.FailedToInstallVPN", 
														new String[] {vpnDisplayName}, null);
			if (debug) ShowMessage.gi("Ins").dispError0(this, null, errorMsg);
			// Failure always ends the install with code 601, whether the executable was missing,
			// the old copy survived, or no mapping was found.
			throw new ProductException(601, errorMsg);
		}
	}

	/**
	 * Method to replace
	 */
	public void replace(ProductAction oldAction, ProductActionSupport support) throws ProductException {
		// Replacing runs the full install, including removal of any existing mapping.
		install(support);
	}

	/**
	 * Method to uninstall
	 */
	public void uninstall(ProductActionSupport support) throws ProductException {
 		boolean debug = ICAInstGlobals.getBoolean("debugVPN", DEBUG);
		if (!ICAStringUtils.isWindows()) return;
		
		String uninstallVPN;
		ReefIConst rfn = (ReefIConst) Utilities.instantiate(ReefIConst.class.getName());
		// Get registry
		Win32RegistryService win32RegSvc = null;
		// Mappings are looked for under both roots, 4 first and then 3.
		int[] regKeys = { 4, 3 };
		try {
			win32RegSvc = (Win32RegistryService)getServices().getService("win32RegistryService");
		} catch (ServiceException e) {}
		String vpnKey = rfn.getString("vpnKey", "SOFTWARE\\Microsoft\\Connection Manager\\Mappings");
		if (debug) System.out.println("vpnKey = " + vpnKey);
		String vpnValue = null;
		// Reset so the count covers only this call; install reads it right after.
		nrexists = 0;
		for (int j = 0; j < regKeys.length; j++) {
			vpnValue = null;
			// Read the VPN mapping value
			try {
				if (win32RegSvc.keyExists(regKeys[j], vpnKey) && 
					win32RegSvc.valueExists(regKeys[j], vpnKey, vpnName))
					vpnValue = win32RegSvc.getStringValue(regKeys[j], vpnKey, vpnName, true);
			} catch (Exception e) {}
			if (vpnValue != null && vpnValue.length() > 0) {
				nrexists++;
				// Run inf to uninstall
				try {
					String ibmvpnDir = FileUtils.getParent(vpnValue);
					String ibmvpnExe = FileUtils.getName(vpnValue);
					// The last four characters are replaced with .inf; for a value of
					// C:\cm\abc.exe and vpnName IBMVPN, the command targets C:\cm\IBMVPN\abc.inf.
					String ibmvpnInf = ibmvpnExe.substring(0, ibmvpnExe.length() - 4) + ".inf";
					uninstallVPN = FileUtils.createFileName(ibmvpnDir, vpnName + "\\" + ibmvpnInf);
					String vpnInstallCmd = "cmstp.exe /u /s \"" + uninstallVPN + "\"";
					if (debug) System.out.println("Uninstall command = " + vpnInstallCmd);
					new ProcUtl().execcmd(vpnInstallCmd, true, null, null, null);
					// Pauses for 2 seconds after each uninstall command before the next root is
					// checked.
					try { Thread.sleep(2000); } catch(InterruptedException e) {}
				} catch (Exception e) {}
			}
		}

		if (debug) System.out.println("Before uninstall = " + nrexists);
		//	Get ready to check again
		if (nrexists > 0) {
			nrexists = 0;
			for (int j = 0; j < regKeys.length; j++) {
				vpnValue = null;
				try {
					if (win32RegSvc.keyExists(regKeys[j], vpnKey) && 
						win32RegSvc.valueExists(regKeys[j], vpnKey, vpnName))
						// Read the VPN mapping value
						vpnValue = win32RegSvc.getStringValue(regKeys[j], vpnKey, vpnName, true);
				} catch (Exception e) {}
				if (vpnValue != null && vpnValue.length() > 0) nrexists++;
			}
            if (debug) System.out.println("After uninstall = " + nrexists);
			// Result messages are written only outside an install; install reports its own
			// outcome.
			if (!inInstall) {
				if (nrexists == 0) {
					ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("InstallVPN.SuccessfullyUninstalledVPN", new String[] {vpnDisplayName}, null));
				} else {
					String errorMsg = ShowMessage.gi("Ins").resolve("InstallVPN.FailedToUninstallVPN", 
																new String[] {vpnDisplayName}, null);
					ShowMessage.writeLogOutput("err", errorMsg);
					}
			}
		}
	}
}
