/*
 * Queries and controls Linux services that are run through init scripts. A service argument that
 * does not start with the file separator is taken as a script name in the init scripts directory
 * reported by LINUXSystem; otherwise it is used as a full path. The installed, stop and uninstall
 * operations are delegated to LINUXUtl, while running and start call the script directly with
 * "status" or "start". An IOException is rethrown as ServiceException. A CmdException from
 * LINUXUtl becomes a false or 1 result instead.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.io.File;

/**
 * <p>
 * LINUXProcessesUtl class.
 * </p>
 * 
 * 
 * 
 */
public class LINUXProcessesUtl extends ProcessesUtl {

	/**
	 * Returns the fully qualified names of BldUtil, ICAInstGlobals and LINUXUtl.
	 */
	public static String[] involvedClasses() {
		return new String[] { BldUtil.class.getName(),
				ICAInstGlobals.class.getName(),
				LINUXUtl.class.getName() };
	}

	/** {@inheritDoc} */
	public boolean isServiceInstalled(String absInpth) throws ServiceException {
		try {
			return (new LINUXUtl()).isServiceInstalled(absInpth);
		} catch (java.io.IOException e) {
			throw new ServiceException(e);
		}
	}

	/** {@inheritDoc} */
	public boolean isServiceRunning(String absInpth) throws ServiceException {
		String cmd;
		ProcUtl pu = new ProcUtl();
		// For example, the relative name "myd" is joined to the init scripts directory, then "
		// status" is appended; the absolute path "/opt/x/ctl" becomes "/opt/x/ctl status".
		if (!absInpth.startsWith(File.separator)) {
			cmd = Utilities.concatenateDirFile(new LINUXSystem().getInitScriptsDir(), absInpth) + " status";
		} else {
			cmd = absInpth + " status";
		}
		try {
			// Only the exit code of the status command decides the result: 0 means running, and
			// any other code means not running.
			int rc = pu.system(cmd, true, null, null, null);
			return rc == 0;
		} catch (java.io.IOException e) {
			throw new ServiceException(e);
		}
	}

	/** {@inheritDoc} */
	public boolean stopService(String absInpth) throws ServiceException {
		// A failed stop command is reported as false rather than thrown; only I/O failures
		// propagate.
		try {
			(new LINUXUtl()).stopService(absInpth);
			return true;
		} catch (CmdException e) {
			return false;
		} catch (java.io.IOException e) {
			throw new ServiceException(e);
		}
	}

	/** {@inheritDoc} */
	public String getServiceDescription(String absInpth) throws ServiceException {
		// Returns the empty string for every service, so callers that log a description get
		// nothing from it here.
		return "";
	}

	/**
	 * <p>
	 * srvExistsAndRuns.
	 * </p>
	 * 
	 * @param absInpth
	 *            a {@link java.lang.String} object.
	 * @return a boolean.
	 * @throws com.installshield.wizard.service.ServiceException
	 *             if any.
	 */
	public boolean srvExistsAndRuns(String absInpth) throws ServiceException {
		// Short-circuits, so the status script runs only when the service is reported installed.
		return (isServiceInstalled(absInpth) && isServiceRunning(absInpth));
	}

	/** {@inheritDoc} */
	public int uninstallService(WizardServices services, String absInpth, boolean removeFiles) throws ServiceException {
		// Returns 0 on success and 1 when the uninstall command fails.
		try {
			(new LINUXUtl()).uninstallService(absInpth);
			return 0;
		} catch (CmdException e) {
			return 1;
		} catch (java.io.IOException e) {
			throw new ServiceException(e);
		}
	}

	/** {@inheritDoc} */
	public int startService(String absInpth, int colectTime, ActionTimeBasedPercentEstimator ate) throws CmdException, java.io.IOException, com.installshield.wizard.service.ServiceException {
		int rc = 0;
		ProcUtl pu = null;
		StringBuffer tw = new StringBuffer("");
		String binrt;
		String exe;
		if (!absInpth.startsWith(File.separator)) {
			binrt = new LINUXSystem().getInitScriptsDir();
			exe = Utilities.concatenateDirFile(binrt, absInpth);
		} else {
			exe = absInpth;
		}
		// Runs the script with "start"; any text the command writes into tw is put into the
		// CmdException if it fails.
		String[] cmdStr = { exe, "start" };
		(pu = new ProcUtl()).execcmd(cmdStr, false, null, tw, tw);
		// With an estimator, the loop polls while the process runs, then updates once more after
		// it ends; without one, waitForProcess simply blocks.
		if (ate != null) {
			while (pu.isProcessRunning()) {
				ate.updateOperationState();
				ate.sleep();
			}
			ate.updateOperationState();
		}
		rc = pu.waitForProcess();
		// A nonzero exit is thrown, so a normal return is always 0.
		if (rc != 0) {
			throw new CmdException(rc, cmdStr, tw == null ? null : tw.toString());
		}
		return rc;
	}

}
