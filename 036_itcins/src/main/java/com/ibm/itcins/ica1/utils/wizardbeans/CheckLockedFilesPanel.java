package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.W32CheckLockedFiles;
import com.ibm.itcins.ica1.utils.W32ProcMgmt;
import com.installshield.util.FileUtils;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * CheckLockedFilesPanel
 * <p>
 * Checks a list of directories (set directly, taken from the current product's install
 * locations or from the last install paths of software objects) for any locked files.
 * If any files are found, they are displayed in the panel and, optionally, 
 * attempts are made to unlock them by killing the processes that have them locked.
 */
public class CheckLockedFilesPanel extends com.installshield.wizardx.panels.TextDisplayPanel {

	// Kill any processes keeping locks on files in a list of directories:
	protected boolean killProcessesIfNecessary = false;

	// If this flag is set, the current installing product's install locations
	// are also checked for locked files.
	protected boolean checkCurrentProductInstallLocation = false;

	// The UIDs for the software objects for which we will obtain the last 
	// installation paths and then check if any of the files in the paths are
	// locked.
	protected String uids = null;

	// A comma separated string containing directories and/or the full paths to 
	// files that should be locked checked by platforms where they are supported.
	// This property should be set using the well known $<variableName>$ syntax that
	// will be resolved at "execution" time.
	protected String dirsToVerify = null;

	/**
	 * installType only selects the message wording. Any value other than INSTALL gets the
	 * uninstall text.
	 */
	protected static final int INSTALL 		= 1;
	protected static final int UNINSTALL 	= 2;

	protected int installType = INSTALL;


	/**
	 * @see com.installshield.wizard.WizardBean#build
	 */
	public void build(com.installshield.wizard.WizardBuilderSupport support) {

		// add required classes for the JNI interface:
		try {
			// Each class is looked up once and cached in the static fields below. It is added to
			// the built wizard so the native lock check and process killing are available at run
			// time.
			support.putClass( W32CheckLockedFiles.class.getName());
			com.ibm.itcins.ica1.utils.BldUtil.putClass(support, com.ibm.itcins.ica1.W32ICATNativeLib.class.getName());
			com.ibm.itcins.ica1.utils.BldUtil.putClass(support, W32ProcMgmt.class.getName());   	  	
		}
		catch (Exception e) {
			support.logEvent(this, "err", e.toString());
		}

	}	// end build()


	/**
	 * @see com.installshield.wizard.WizardBean#queryEnter
	 */
	public boolean queryEnter(com.installshield.wizard.WizardBeanEvent event) {

		// The first bean to run registers itself with ICAInstGlobals as the wizard reference.
		if (ICAInstGlobals.getWizard() == null) { ICAInstGlobals.setWizard(this); }

		// queryExit relies on this flag, so it is cleared before any early return. entered() sets
		// it only once the panel is actually shown.
		setEntered(false);  // Initially set to false.

		// Do for the Install Wizard Resources.
		ShowMessage.gi("Ins").setWizardTitle(this);

		if (!super.queryEnter(event)) {
			return false;
		}

		// The busy text is set only when the resource resolves to a non-empty string.
		String message = resolveString(ShowMessage.gi("Ins").resolve("Install.VerifyLockedFiles", null, null));
		if (message != null && message.length() > 0)
			event.getUserInterface().setBusy(message);
		ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.VerifyLockedFiles", null, null));
		String lockedFileStr = findLockedFiles(); 

		// The panel is shown only when locked files exist. Returning false skips it, and queryExit
		// then does nothing because the panel was never entered.
		if (!lockedFileStr.equals("")) {

			setDescription(getPanelDescription(lockedFileStr));
			setContentType(2);
			// Newlines become <BR> so each locked file keeps its own line in the panel text.
			setText(com.ibm.itcins.ica1.utils.ICAStringUtils.globalReplace(lockedFileStr, "\n", "<BR>"));

			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.LockedFilesDetectedMsg", new String[]{ lockedFileStr }, null));
			return true;
		} 
		else {
			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.NoLockedFilesDetectedMsg", null, null));
			return false;
		}

	}	// end queryEnter(...)


	/**
	 * @see com.installshield.wizard.WizardBean#queryExit
	 */
	public boolean queryExit(com.installshield.wizard.WizardBeanEvent event) {

		// A panel that was never entered neither kills processes nor rechecks files.
		if (!isEntered()) {
			return false;
		}

		String message = ShowMessage.gi("Ins").resolve("Install.VerifyLockedFiles", null, null);
		setContentType(2);
		// The busy message replaces the file list while processes are killed and the files are
		// checked again.
		setText("<BR><BR><BR><BR><B>" + com.ibm.itcins.ica1.utils.ICAStringUtils.globalReplace(message, "\n", "<BR>") + "</B>");

		// Processes are killed at most once per press of Next, then the lock check below is
		// repeated.
		if (killProcessesIfNecessary) {

			String[] dirsToCheck 		= findDirectoriesToCheck();
			String[] dirsToSkip 		= findDirectoriesToSkip(dirsToCheck);
			W32ProcMgmt procMgmt  		= new W32ProcMgmt();
			String[][][] procKillRes 	= procMgmt.killProcessesForExecutablesRetStrArray(dirsToCheck, dirsToSkip);
			String procKillMsg 		= procMgmt.generateKillMessage(procKillRes, "Ins");
			if (procKillMsg.length() > 0)
				ShowMessage.writeLogOutput(procKillMsg);
			// Waits 5 seconds only when the first element of the kill result is non-empty, so the
			// recheck runs after that delay.
			if (procKillRes != null && procKillRes.length > 0 && procKillRes[0].length > 0)
				try {
					Thread.sleep(5000);
				} catch (InterruptedException ie) { ; }

		}

		ShowMessage.writeLogOutput(message);
		String lockedFileStr = findLockedFiles();
		// If files are still locked, the list is shown again and the user stays on this panel.
		if ( lockedFileStr.length() > 0) {
			setDescription(getPanelDescription(lockedFileStr));
			setContentType(2);
			setText(com.ibm.itcins.ica1.utils.ICAStringUtils.globalReplace(lockedFileStr, "\n", "<BR>"));
			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.LockedFilesDetectedMsg", new String[]{ lockedFileStr }, null));
			return false;
		}

		ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.NoLockedFilesDetectedMsg", null, null));
		return super.queryExit(event);
	}


	/**
	 * @see com.installshield.wizard.WizardBean#execute
	 */
	public void execute(com.installshield.wizard.WizardBeanEvent event) {

		if (ICAInstGlobals.getWizard() == null) { ICAInstGlobals.setWizard(this); }

		// With killing enabled the loop makes two passes (tries 1, then 0), otherwise one. Only a
		// pass with tries > 0 may kill processes. A pass that finds locks with nothing left to try
		// ends in a fatal error.
		for (int tries = killProcessesIfNecessary ? 1 : 0; tries >= 0; tries--) {

			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.VerifyLockedFiles", null, null));
			String lockedFileStr = findLockedFiles();

			if (lockedFileStr.length() == 0) {
				ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.NoLockedFilesDetectedMsg", null, null));
				return;
			}

			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.LockedFilesDetectedMsg", new String[]{ lockedFileStr }, null));

			if (killProcessesIfNecessary && tries > 0) {

				String[] dirsToCheck 		= findDirectoriesToCheck();
				String[] dirsToSkip 		= findDirectoriesToSkip(dirsToCheck);
				W32ProcMgmt procMgmt  		= new W32ProcMgmt();
				String[][][] procKillRes 	= procMgmt.killProcessesForExecutablesRetStrArray(dirsToCheck, dirsToSkip);
				String procKillMsg 		= procMgmt.generateKillMessage(procKillRes, "Ins");
				if (procKillMsg.length() > 0)
					ShowMessage.writeLogOutput(procKillMsg);
				// This requires a non-null kill result with at least one element.
				if (procKillRes[0].length > 0)
					try {
						Thread.sleep(5000);
					} catch (InterruptedException ie) { ; }

				// Goes on to the recheck. tries is now 0, so locks that remain are fatal.
				continue;
			}

			// If we can't kill the locking processes programatically we then fail and exit
			String message;
			if (installType == INSTALL)
				message = ShowMessage.gi("Ins").resolve("Install.DetectedLockedFiles_inst", null, null);
			else
				message = ShowMessage.gi("Ins").resolve("Install.DetectedLockedFiles_uninst", null, null);
			// The fatal message uses the install or uninstall wording chosen by installType.
			ShowMessage.gi("Ins").fatalError0(this, null, message);
			return;
		}

	}	// end execute(...)


	/**
	 * @see com.installshield.wizard.WizardBean#entered
	 */
	public boolean entered(com.installshield.wizard.WizardBeanEvent event) {

		// The entered flag mirrors the superclass result, so queryExit only acts on a panel that
		// was really shown.
		boolean flag = super.entered(event);

		// Do for the Install Wizard Resources.
		ShowMessage.gi("Ins").setWizardTitle(this);
		setEntered(flag);
		return flag;
	}

	/**
	 * @see com.installshield.wizard.WizardBean#exited
	 */
	public void exited(com.installshield.wizard.WizardBeanEvent event) {

		// Revert back to the default WizardTitle.
		super.exited(event);
		// Passing null restores the default title after queryEnter and entered set the install
		// wizard title.
		ShowMessage.gi("Ins").setWizardTitle(null);
	}


	/**
	 * Determine the directories to verify from the user input.
	 */
	protected String[] findDirectoriesToCheck() {

		// Attempt to find the install location of the product we are currently installing.
		// A service error is ignored and the locations are then skipped.
		Vector dirsList = new Vector();

		// A service error leaves progLocations null, so these locations are skipped without any
		// log entry.
		if (checkCurrentProductInstallLocation) {

			String[] progLocations = null;
			try { progLocations = ICASoftwareObjectUtils.getProductInstallLocations(ICASoftwareObjectUtils.getInstallingProductUID()); } 
			catch (com.installshield.wizard.service.ServiceException se) { ; }
			if (progLocations != null && progLocations.length > 0)
				for (int i = 0; i < progLocations.length; i++) 
					if ((progLocations[i] != null) && (progLocations[i].length() > 0) && (!dirsList.contains(progLocations[i])))
						dirsList.add(progLocations[i]);

		}	// end if (checkCurrentProductInstallLocation)

		// Grab the last installation path for each software object uid given:
		if ((uids != null) && (uids.length() > 0)) {

			// UIDs are split without resolveString. The dirsToVerify entries below are resolved.
			String[] uidsArr = splitProperties(uids, ",", false);
			String[] uidPathArr = new String[uidsArr.length];
			for (int i = 0; i < uidsArr.length; i++) {

				// Now grab the last install path:
				uidPathArr[i] = ICASoftwareObjectUtils.getLastInstallPath(uidsArr[i]);
				// Duplicates are dropped by exact string match only, so two spellings of the same
				// directory are both kept.
				if (uidPathArr[i] != null && uidPathArr[i].trim().length() > 0 && (!dirsList.contains(uidPathArr[i])))
					dirsList.add(uidPathArr[i]);

			}	// end for (int i = 0; i < uidsArr.length; i++) 
		}	// end if ((uids != null) && (uids.length() > 0)) 

		// Add any additional entries specified by the user:
		if ((dirsToVerify != null) && (dirsToVerify.length() > 0)) {

			String[] dirsToVerifyArr = splitProperties(dirsToVerify, ",", true);
			for (int i = 0; i < dirsToVerifyArr.length; i++) 
				if ((dirsToVerifyArr[i] != null) && (dirsToVerifyArr[i].length() > 0) && (!dirsList.contains(dirsToVerifyArr[i])))
					dirsList.add(dirsToVerifyArr[i]); 

		}	// end if ((dirsToVerify != null) && (dirsToVerify.length() > 0)) 

		// Now make sure each directory chosen is legitimate, keeping only those that exist.
		Vector finalList = new Vector(dirsList.size());
		// Each entry is trimmed and made absolute, and kept only if it exists. For example, a
		// relative "lib" becomes "<working dir>/lib". The absolute form can duplicate an entry
		// that was already absolute.
		for (int i = 0; i < dirsList.size(); i++) {
			String currDir = (String)dirsList.elementAt(i);
			if (currDir != null && currDir.trim().length() > 0) {
				File dirFile = new File(new File(currDir.trim()).getAbsolutePath());
				if (dirFile.exists())
					finalList.add(dirFile.getPath());
			}
		}
		dirsList = null;

		String[] retArr = (String[])finalList.toArray(new String[finalList.size()]);
		finalList = null;
		return retArr;

	}	// end findDirectoriesToCheck()


	/**
	 * Using a list of directory names, find those directories that should be skipped.
	 * 
	 * @param args[]					List of directories to be searched for skippable dirs
	 *
	 * @return							Directories found to skip
	 */
	protected String[] findDirectoriesToSkip(String args[]) {

		// For each checked directory, any of these subfolders that exist are passed on as
		// exclusions when processes are killed.
		String dirsToSkip[] = new String[] {

			"_jvm",
			"_uninst",
			"_uninst1",
			"_uninst2",
			"_uninst3",

		};

		// Add skip entries accordingly to skip the uninstaller files.
		Vector skipDirsList = new Vector();
		// args must not be null. Callers pass the result of findDirectoriesToCheck.
		for (int i = 0; i < args.length; i++) {

			for (int y = 0; y < dirsToSkip.length; y++) {
				String currDir = FileUtils.createFileName(args[i], dirsToSkip[y]);
				File dirFile = new File(currDir);
				if (dirFile.exists())
					skipDirsList.add(currDir);
			}

		}	// end for (int i = 0; i < args.length; i++) 

		// Now transfer the found dirs to the dirs to skip dirs:
		String[] retArr = (String[])skipDirsList.toArray(new String[skipDirsList.size()]);
		skipDirsList = null;
		return retArr;

	}	// end findDirectoriesToSkip(String args[])


	/**
	 * Using the native interface, we look for any locked files
	 * in the directories to check.
	 *
	 * @return 							List of any files that are currently locked in the directories to check else empty String
	 */
	protected String findLockedFiles() {

		// With no existing directories the native check is not called. The empty result means no
		// locks to every caller.
		String[] dirsToCheck 	= findDirectoriesToCheck();
		String lockedFileStr 	= "";

		if ((dirsToCheck != null) && (dirsToCheck.length > 0)) {
			lockedFileStr = W32CheckLockedFiles.checkLockedFiles(dirsToCheck);
		}

		return(lockedFileStr);

	}	// end findLockedFiles()


	/**
	 * Generates the panel description based on the current install type and 
	 * and whether processes are also specified to be killed if necessary.
	 *
	 * @return 							The appropriate description
	 */
	protected String getPanelDescription(String lockedFileStr) {

		String description;

		// First generate the correct header for install type:
		if (installType == INSTALL)
			description = ShowMessage.gi("Ins").resolve("Install.DetectedLockedFiles_inst", null, null);
		else
			description = ShowMessage.gi("Ins").resolve("Install.DetectedLockedFiles_uninst", null, null);

		// The hint names the real label of the Next button. An empty resolved message adds nothing
		// to the description.
		if (killProcessesIfNecessary) {
			String killMsg = ShowMessage.gi("Ins").resolve("Install.VerifyLockedFilesClickNextToKillProcesses", new String[]{findNextButtonLabel()}, "");
			if (killMsg.length() > 0)
				description = description + "\n" + killMsg;
		}

		return(description);

	}	// end getPanelDescription(...)


	/**
	 * Utility for splitting a delimited list.
	 *
	 * @param props					The delimited list of values.
	 * @param delim					The delimiter
	 * @param runResolve			true if resolveString should be run, else false
	 *
	 * return 						The String[] containing the split values
	 */
	protected String[] splitProperties(String props, String delim, boolean runResolve) {

		// StringTokenizer skips empty tokens, so "a,,b" gives two entries and the array size from
		// countTokens matches. Each token is trimmed, then resolved if runResolve is set. For
		// example, " x , y" gives "x" and "y".
		StringTokenizer dataTokens = new StringTokenizer(props, delim);
		String[] dataArr = new String[dataTokens.countTokens()];
		String currData = null;
		int i = 0;
		while (dataTokens.hasMoreTokens()) {
			currData = dataTokens.nextToken().trim();
			if (runResolve)
				currData = resolveString(currData); 
			dataArr[i++] = currData;
		}

		// return the array
		return(dataArr);

	}	// end splitProperties(...)


	/**
	 * Determine the next button's label from the Swing or AWT wizard UI.
	 *
	 * @return 						The next button's label, or the "NEXT" resource if it cannot be found
	 */
	protected String findNextButtonLabel() {

		// Falls back to the NEXT resource when the UI is neither Swing nor AWT, or its next
		// control is not a button.
		if (getWizard().getUI() != null && getWizard().getUI() instanceof com.installshield.wizard.swing.SwingWizardUI) {
			if (((com.installshield.wizard.swing.SwingWizardUI)getWizard().getUI()).getNavigationController().next() instanceof javax.swing.JButton)
				return(((javax.swing.JButton)((com.installshield.wizard.swing.SwingWizardUI)getWizard().getUI()).getNavigationController().next()).getText());
		} else if (getWizard().getUI() != null && getWizard().getUI() instanceof com.installshield.wizard.awt.AWTWizardUI && 
					((com.installshield.wizard.awt.AWTWizardUI)getWizard().getUI()).getNavigationController().next() instanceof java.awt.Button)
				return(((java.awt.Button)((com.installshield.wizard.awt.AWTWizardUI)getWizard().getUI()).getNavigationController().next()).getLabel());

		return(ShowMessage.gi("Ins").resolve("NEXT", null, null));

	}	// end findNextButtonLabel()


	/**
	 * Returns the installType
	 *
	 * @return 				Return the installType.
	 */
	public int getInstallType() {
		return installType;
	}


	/**
	 * Set the install type for display messages.
	 *
	 * @param 				Sets the installType.
	 */
	public void setInstallType(int installType) {
		this.installType = installType;
	}

	/**
	 * @return Returns the checkCurrentProductInstallLocation.
	 */
	public boolean isCheckCurrentProductInstallLocation() {
		return checkCurrentProductInstallLocation;
	}

	/**
	 * @param checkCurrentProductInstallLocation
	 *            The checkCurrentProductInstallLocation to set.
	 */
	public void setCheckCurrentProductInstallLocation(
			boolean checkCurrentProductInstallLocation) {
		this.checkCurrentProductInstallLocation = checkCurrentProductInstallLocation;
	}

	/**
	 * @return String   The list of directories to verify
	 */
	public String getDirsToVerify() {
		return dirsToVerify;
	}

	/**
	 *
	 * @return String   The list of UIDs
	 */
	public String getUids() {
		return uids;
	}

	/**
	 * @param dirsToVerify
	 *            The dirsToVerify to set.
	 */
	public void setDirsToVerify(String dirsToVerify) {
		this.dirsToVerify = dirsToVerify;
	}

	/**
	 * @param uids             The list of UIDs to set.
	 */
	public void setUids(String uids){
		this.uids= uids;
	}

	/**
	 * @return Returns the killProcessesIfNecessary.
	 */
	public boolean isKillProcessesIfNecessary() {
		return killProcessesIfNecessary;
	}

	/**
	 * @param killProcessesIfNecessary
	 *            The killProcessesIfNecessary to set.
	 */
	public void setKillProcessesIfNecessary(boolean killProcessesIfNecessary) {
		this.killProcessesIfNecessary = killProcessesIfNecessary;
	}



}
