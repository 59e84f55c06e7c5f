package com.ibm.itcins.ssggui.panels;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAVersionUtils;
import com.ibm.itcins.ica1.utils.PuTTYActions;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.wizardbeans.CheckLockedFilesPanel;
import com.ibm.itcins.ica2.ICAInstConst;
import com.ibm.itcins.ssggui.PuTTYInstall;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.TextDisplayPanel;

import java.awt.Button;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;

/**
 * Hidden panel that checks the PuTTY installation and stores the result in the
 * "puttyInstallationStatus" global.
 */
public class SSGPuttyInstallCheckPanel extends TextDisplayPanel {
	
	public String message;
	
	private static final String PRODUCT_INSTALL_STATUS = "puttyInstallationStatus";
	
	/**
	 * Adds the PuTTYActions class to the build.
	 */
	
	public void build(WizardBuilderSupport support) {
		try {
			// The ternary fills the cached Class on first use and reuses it afterwards.
			BldUtil
					.putClass(
							support,
							PuTTYActions.class.getName());
		} catch (IOException e) {
			// An IOException is logged, not rethrown, so the build goes on.
			support.logEvent(this, "err", e.toString());
		}
	}
	
	/**
	 * Checks the PuTTY installation state; the panel itself is never shown.
	 */
	public boolean queryEnter(WizardBeanEvent event) {
		String checkMessage;
		setEntered(false);

		if (!super.queryEnter(event)) {
			return false;
		}

		// The busy text is shown only when the resource resolves to a non-empty string.
		checkMessage = ShowMessage.gi("Ins").resolve(
				"SSGInstallCheckPanel.checkInstallation",
				new String[] { PuTTYActions.PRODUCT_NAME },null);
		if (null != checkMessage && checkMessage.length() > 0) {
			event.getUserInterface().setBusy(checkMessage);
		}
		
		setDescription("");

			// The check runs here as well as in execute, so the status global and the dependent
			// bean settings are set while navigating, not only at install time.
			String productInstallState = getProductInstallState();
			if (null != productInstallState && productInstallState.length() > 0) {
				// The once-only log keyed by product name stops repeated entries into this panel
				// from logging the state more than once.
				ShowMessage.writeLogOutputOnce(PuTTYActions.PRODUCT_NAME+"installStateLogOnce",productInstallState );
				
			}
			int puttyInstallStatus = ICAInstGlobals.getInt(
					PRODUCT_INSTALL_STATUS, 3);
			// Only statuses 5 and 7 add the install path to the locked-files check. Status 7 alone
			// also moves the PuTTY install location.
			if (puttyInstallStatus == 5
					|| puttyInstallStatus == 7) {
				// RepairNecessary or lower version used
				try {
					checkPuttyLockedFiles();
				} catch (ServiceException se) {
					ShowMessage.writeLogOutput("wrn",ShowMessage.gi("Ins").resolve("Install.ServiceExceptionOccured", new String[]{se.toString()},null));
				}

			}
			if (puttyInstallStatus == 7) {
				// lower version used
				try {
					String productInstallPath = PuTTYActions.instantiate()
							.getProductInstallLocation();
					setPuTTYInstallLocation(productInstallPath);
				} catch (ServiceException se) {
					ShowMessage.writeLogOutput("wrn",ShowMessage.gi("Ins").resolve("Install.ServiceExceptionOccured", new String[]{se.toString()},null));
				}

			}

		// No user interaction in this panel, so it is never displayed
		return false;
	}

	
	/**
	 * Sets the title of the panel and the label of the Next button.
	 */
	public boolean entered(WizardBeanEvent event) {
		boolean entered = super.entered(event);
		
		ShowMessage.gi("Ins").setWizardTitle(this);		
		WizardUI wizardUI = event.getUserInterface();		
		String newNextButtonLabel = (String) getWizard().getServices().getValue("InitialNextLabel");
		// Only Swing and AWT user interfaces get the new label.
		if (wizardUI != null) {
			if (wizardUI instanceof SwingWizardUI) {
				SwingWizardUI swingWizardUI = (SwingWizardUI) wizardUI;
				if (swingWizardUI != null && swingWizardUI.getNavigationController().next() instanceof JButton) {
					((JButton)swingWizardUI.getNavigationController().next()).setText(newNextButtonLabel);
				}
			} else if (wizardUI instanceof AWTWizardUI) {
				AWTWizardUI awtWizardUI = (AWTWizardUI) wizardUI;
				if (awtWizardUI != null && awtWizardUI.getNavigationController().next() instanceof Button) {
				    ((Button)awtWizardUI.getNavigationController().next()).setLabel(newNextButtonLabel);
				}
			}
		}

		setEntered(entered);
		return entered;
	}

	/**
	 * Return false if the panel wasn't previously entered.
	 */
	public boolean queryExit(WizardBeanEvent event) {
		// queryEnter clears the entered flag and returns false for this panel, so exit is refused
		// unless entered has run.
		if (!isEntered()) {
			return false;
		}

		return super.queryExit(event);
	}

	/**
	 * Logs the installation state and prepares the locked files check and the
	 * install location based on whether or not a previous installation is present
	 */
	public void execute(WizardBeanEvent event) {
		// Logged on every execute, unlike the once-only log in queryEnter.
		String productInstallState = getProductInstallState();
		if (null != productInstallState && productInstallState.length() > 0) {
			ShowMessage.writeLogOutput(productInstallState);

		}
		int puttyInstallStatus = ICAInstGlobals.getInt(PRODUCT_INSTALL_STATUS,
				3);
		if (puttyInstallStatus == 5
				|| puttyInstallStatus == 7) {

			// RepairNecessary or lower version used
			try {
				checkPuttyLockedFiles();
			} catch (ServiceException se) {
				ShowMessage.writeLogOutput("wrn",ShowMessage.gi("Ins").resolve("Install.ServiceExceptionOccured", new String[]{se.toString()},null));
			}

		}
		if (puttyInstallStatus == 7) {
			// lower version used
			try {
				String productInstallPath = PuTTYActions.instantiate()
						.getProductInstallLocation();
				setPuTTYInstallLocation(productInstallPath);
			} catch (ServiceException se) {
				ShowMessage.writeLogOutput("wrn",ShowMessage.gi("Ins").resolve("Install.ServiceExceptionOccured", new String[]{se.toString()},null));
			}
		}
	}

	/**
	 * release the wizard title from the displayer
	 */
	public void exited(WizardBeanEvent event) {
		super.exited(event);
		// Clears the title set in entered so that the next panel doesn't keep it.
		ShowMessage.gi("Ins").setWizardTitle(null);
	}

	/**
	 * Runs the installation check and sets the status to 4, 5 or 7 for a recognised result, and to
	 * 3 otherwise. Returns the message to log, or "" when the check is skipped.
	 */
	private String getProductInstallState() {
		// Assume default = error
		ICAInstGlobals.setInt(PRODUCT_INSTALL_STATUS, 3);

		// If there is no PuTTY.exe on the kit then we cannot install 
		// it and therefore it cannot be installed!
		if (!isPuTTYExeOnKit()){
			// The status was just reset to 3, so a skipped check never keeps a value from an
			// earlier run.
			return "";
		}
		
	    String DS6000_MODE = ICAInstGlobals.getString("DS6000_MODE", "full");
	    // Any mode other than "full", which is the default when unset, skips the check and leaves
	    // the status at 3.
	    if (!DS6000_MODE.equals("full")){
	    	return "";
	    }

		ICAInstConst icaConst = (ICAInstConst) BldUtil
				.instantiate(ICAInstConst.class.getName());
		PuTTYActions puttyActions = PuTTYActions.instantiate();

		puttyActions.setProductInstallingVersion(icaConst
				.getStringArray("PuTTY.version"));
		String[] productInstallingVersion = puttyActions
				.getProductInstallingVersion();

		// Starts at 1 so that a ServiceException from either call below is handled like "not
		// installed", giving status 5 and a locked-files check.
		int productInstallationStatus = PuTTYActions.PROD_NOT_INSTALLED;
		String[] productInstalledVersion = null;

		try {

			productInstalledVersion = puttyActions
					.getProductInstalledVersion();
			productInstallationStatus = puttyActions
					.checkProductInstallation(PuTTYActions.PRODUCT_NAME,
							productInstallingVersion);
		} catch (ServiceException se) {
			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve(
					"ISMPProduct.excCheck", new String[] {
							PuTTYActions.PRODUCT_NAME, se.toString() },null));
		}

		// Codes outside these cases leave the status at 3 and return an empty message.
		message = "";
		switch (productInstallationStatus) {
		case PuTTYActions.PROD_INSTALLED:
			message = ShowMessage.gi("Ins").resolve(
					"SSGInstallCheckPanel.productInstalled",
					new String[] {
							PuTTYActions.PRODUCT_NAME,
							ICAVersionUtils.mergeVersion(productInstallingVersion) },null);
			ICAInstGlobals.setInt(PRODUCT_INSTALL_STATUS, 4);
			break;
		case PuTTYActions.PROD_NOT_INSTALLED: // product not installed
				message = ShowMessage.gi("Ins").resolve(
						"SSGInstallCheckPanel.productNotInstalled",
						new String[] {
								PuTTYActions.PRODUCT_NAME,
								ICAVersionUtils
										.mergeVersion(productInstallingVersion) },null);
				ICAInstGlobals.setInt(PRODUCT_INSTALL_STATUS, 5);
			break;
		case PuTTYActions.PROD_LOWER_VERSION: // lower version found on system
				message = ShowMessage.gi("Ins").resolve(
						"SSGInstallCheckPanel.LowerVersFoundOnSystem",
						new String[] {
								PuTTYActions.PRODUCT_NAME,
								ICAVersionUtils
										.mergeVersion(productInstallingVersion),
								ICAVersionUtils
										.mergeVersion(productInstalledVersion) },null);
				ICAInstGlobals.setInt(PRODUCT_INSTALL_STATUS, 7);
			break;
		case PuTTYActions.PROD_PATH_NOT_FOUND:
			message = ShowMessage.gi("Ins").resolve(
					"SSGInstallCheckPanel.RegistryPathNotExists",
					new String[] { PuTTYActions.PRODUCT_NAME },null);
			ICAInstGlobals.setInt(PRODUCT_INSTALL_STATUS, 5);
			break;
		case PuTTYActions.PROD_REGINF_INCONSISTENT:
			message = ShowMessage.gi("Ins").resolve(
					"SSGInstallCheckPanel.RegistryInfoInconsistent",
					new String[] { 	PuTTYActions.PRODUCT_NAME },null);
			ICAInstGlobals.setInt(PRODUCT_INSTALL_STATUS, 5);
			break;
		case PuTTYActions.PROD_HIGHER_VERSION: // higher version installed
			ICAInstGlobals.setInt(PRODUCT_INSTALL_STATUS, 4);
			message = ShowMessage
					.gi("Ins")
					.resolve(	"SSGInstallCheckPanel.higherVersion",
							new String[] {
									PuTTYActions.PRODUCT_NAME,
									ICAVersionUtils.mergeVersion(productInstallingVersion) },null);
			ICAInstGlobals.setInt(PRODUCT_INSTALL_STATUS, 4);
			break;
		}
		return message;
	}
	
	private void checkPuttyLockedFiles() throws ServiceException {
		// CHECK LOCKED FILES
		WizardBean checkPuttyLockedFilesBean = getWizard().getWizardTree()
				.findWizardBean("checkLockedFiles");
		// Does nothing unless the "checkLockedFiles" bean exists and is a CheckLockedFilesPanel.
		if (null != checkPuttyLockedFilesBean
				&& checkPuttyLockedFilesBean instanceof CheckLockedFilesPanel) {
			CheckLockedFilesPanel checkPuttyLockedFilesPanel = (CheckLockedFilesPanel) checkPuttyLockedFilesBean;
			String dirsToVerify = checkPuttyLockedFilesPanel.getDirsToVerify();

			ICAInstConst icaConst = (ICAInstConst) BldUtil
					.instantiate(ICAInstConst.class.getName());
			PuTTYActions puttyActions = PuTTYActions.instantiate();

			puttyActions.setProductInstallingVersion(icaConst
					.getStringArray("PuTTY.version"));
			String productInstallPath = puttyActions
					.getProductInstallLocation();
			
			if (null != dirsToVerify){
				dirsToVerify = dirsToVerify.trim();
				// Appends the install path to the comma-separated list, so "dirA" becomes "dirA,
				// path" and "dirA," becomes "dirA,path". An empty list after trimming gives ",
				// path". A path already in the list is not appended again, though both queryEnter
				// and execute call this for status 5 or 7.
				if (!isDirListed(dirsToVerify, productInstallPath)) {
					dirsToVerify = (dirsToVerify.endsWith(",")?dirsToVerify:dirsToVerify+", ")+productInstallPath;
				}
			} else {
				dirsToVerify = productInstallPath;
			}
			checkPuttyLockedFilesPanel.setDirsToVerify(dirsToVerify);
		}
	}

	private static boolean isDirListed(String dirs, String dir) {
		String[] entries = dirs.split(",");
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].trim().equals(String.valueOf(dir))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Sets the installLocation of the PuTTYInstall panel to the given location,
	 * e.g. the location of an existing PuTTY of lower version.
	 * @param PuTTYLocation 
	 * @throws ServiceException
	 */
	private void setPuTTYInstallLocation(String PuTTYLocation) throws ServiceException {
		if (null == PuTTYLocation || 0 == PuTTYLocation.length()){
			return; // Nothing to do!
		}
		WizardBean puttyInstall = getWizard().getWizardTree().findWizardBean("installPuTTY");
		// Applies only when the "installPuTTY" bean exists and is a PuTTYInstall.
		if (null != puttyInstall && puttyInstall instanceof PuTTYInstall) {
			((PuTTYInstall)puttyInstall).setInstallLocation(PuTTYLocation);
		}
	}
	
	/**
	 * @return true if PuTTY.exe is on the kit
	 */
	private boolean isPuTTYExeOnKit() {
		boolean bExists = false;
		// Returns false without a warning when the "installPuTTY" bean is missing or of another
		// type. The warning names the resolved executable path.
		WizardBean puttyInstall = getWizard().getWizardTree().findWizardBean("installPuTTY");
		if (null != puttyInstall && puttyInstall instanceof PuTTYInstall) {
			String exeName = ((PuTTYInstall) puttyInstall).getExecutableName();
			exeName = resolveString(exeName);
			bExists = (new File(exeName)).exists();
			if (!bExists){
				ShowMessage.writeLogOutput("wrn",ShowMessage.gi("Ins")
						.resolve("SSGInstallCheckPanel.NoExeFound", new String[] {PuTTYActions.PRODUCT_NAME,exeName},null));
				
			}
		}
		return bExists;
	}

	
}
