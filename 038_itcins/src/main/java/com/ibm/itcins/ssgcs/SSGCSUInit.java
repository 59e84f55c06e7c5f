package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.BackupFile;
import com.ibm.itcins.ica1.utils.BackupFileResolverMethod;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.DstFileResolverMethod;
import com.ibm.itcins.ica1.utils.GlobalVariableResolverMethod;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.KitFileResolverMethod;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.SecurityService;

import java.io.File;

/**
 * This is the first action to be executed when uninstalling.
 */
public class SSGCSUInit extends WizardAction {

  /**
   * Values stored under "installationType" in ICAInstGlobals: 0 for the AWT GUI, 1 for the console
   * and 2 for silent mode.
   */
  public static final int SILENT_INSTALL = 2;
  public static final int CONSOLE_INSTALL = 1;
  public static final int INTERACTIVE_INSTALL = 0;

  /**
   * Nothing extra is added to the wizard at build time.
   */
  public void build(WizardBuilderSupport support) {
  }

  /** 
   *  See WizardAction 
   */
  public void execute(WizardBeanEvent evt) {
    // Set Specific Install Settings
    makeSpecificSettings();

    //makeReference - Safety
    ShowMessage.makeReference("SSGCSIns","ICA1");
    ShowMessage.makeReference("SSGCSIns","ICA2");
    ShowMessage.makeReference("SSGCSIns","ICAIns");
    ShowMessage.makeReference("SSGCSIns","Ins");
    ShowMessage.makeReference("SSGCSIns",null);
    // The shared helpers get this wizard here, before the temp space check and message calls below
    // that receive it.
    ICAInstGlobals.setWizard(this);
    Utilities.setWizard(this);

    // These resolvers are registered before the first resolveString call below, so the log path
    // and $P(...) strings resolved afterwards can use them.
    getWizard().getServices().addStringResolverMethod(new GlobalVariableResolverMethod(getWizard()));
    getWizard().getServices().addStringResolverMethod(new KitFileResolverMethod(getWizard()));
    getWizard().getServices().addStringResolverMethod(new DstFileResolverMethod(getWizard()));
    getWizard().getServices().addStringResolverMethod(new BackupFileResolverMethod(getWizard()));

    // Save in InstGlobals reference to ResourceBundle
    SSGCSIConst ssgcsic = (SSGCSIConst) com.ibm.itcins.ica1.utils.BldUtil.instantiate(SSGCSIConst.class.getName());
    // The same constants object is read again at the end of execute for WAS_DisplayName.
    ICAInstGlobals.setValue("ResourceBundleReference", ssgcsic);

    // Remove JUnin log
    File junInLog = new File(resolveString(getWizard().getWizardLog().getLogOutput()));
    if (junInLog != null && junInLog.exists()) {
      // Backup it's content
      try {
        // A failed backup is ignored and does not stop the delete below.
        BackupFile.makeABackup(junInLog, null, 3);
      } catch (Exception e) {
        // if this one fails - nothing we can do
      }
      // The delete result is not checked, so the uninstall goes on even if the log file stays.
      junInLog.delete();
    }
    /*
     * Check Temp Space Big Enough:
     */
    String checkTemp = Utilities.checkTempSpace(10, this);
    // A non-null result is the message shown as a fatal error. Null means the requested 10 is
    // available.
    if (checkTemp != null) {
      ShowMessage.gi("SSGCSIns").fatalError0(this, null, checkTemp);
      return ;
    }
    String[] theInstalledObjects = com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils.areNamedProductsInVPD("ibmdsstoragemanager", "ibmdsstoragemanagerserver");
    // The uninstall stops while either named product is still registered in the VPD. The array
    // lists the ones found.
    if (theInstalledObjects.length > 0) {
      ShowMessage.gi("Ins").fatalError0(this, null, "Uninstall.dependentProductsStillExist");
      return ;
    }

    // This name is used in the wizard title and is stored as Product_DisplayName.
    String productDN = resolveString("$P(product.localizedDisplayName)");

    String uninstallerString = ShowMessage.gi("SSGCSIns").resolve("ICAInstall.Uninstaller", null, null);
    // Set Wizard Title: 
    // // set on wizard:
    getWizard().setTitle(productDN + " " + uninstallerString);
    // // set as default and prefix
    ShowMessage.gi("SSGCSIns").setDefaultWizardTitle(productDN + " " + uninstallerString);
    // The prefix ends in " - ", so a page title appended to it reads "<product> <Uninstaller> -
    // <page>".
    ShowMessage.gi("SSGCSIns").setPrefixWizardTitle(productDN + " " + uninstallerString + " - ");

    // The ID must match the welcome panel's bean ID in the wizard tree.
    WizardBean tmpPanel = getWizard().getWizardTree().findWizardBean("UninstallWelcomePanel"); // The ID of the Welcome Panel
    // The panel may not be there if generated in silent mode.
    if (tmpPanel != null && tmpPanel instanceof WizardPanel) {
        WizardPanel tmpWelcomePanel = (WizardPanel) tmpPanel;
	// navigation option flags for the welcome panel
	int tmpNavOpts = 6;
	tmpWelcomePanel.setNavigationOptions(tmpNavOpts);
    }

    // If the security service fails, this stays false, so a service error ends the wizard like a
    // missing admin right.
    boolean isRoot = false;
    /* Test for root permissions */
    try {
      SecurityService securityService = (SecurityService) getService("securityService");
      isRoot = securityService.isCurrentUserAdmin();
    } catch(ServiceException e) {
	logEvent(this, "err", e.toString());
	
    }

    // The message key depends on the OS name. For example, "Windows Server" upper-cased starts
    // with WINDOWS and gets notAdmin.
    if (!isRoot) {
      if (System.getProperty("os.name", "").toUpperCase().startsWith("WINDOWS")) {
        ShowMessage.gi("SSGCSIns").fatalError0(this, null, "ICAInstall.notAdmin");
      } else {
        ShowMessage.gi("SSGCSIns").fatalError0(this, null, "ICAInstall.notRoot");
      }
      return ;
    }
    // Discover whether GUI, Console or Silent:
    WizardUI tmpUI =getWizard().getUI();
    // A null UI counts as silent mode. A UI of any other type leaves installationType unset.
    if (tmpUI != null) { // May be the case for uninstall
      if (tmpUI instanceof AWTWizardUI) {
	// this is the GUIMode
	ICAInstGlobals.setInt("installationType", INTERACTIVE_INSTALL);
	Utilities.forceFrameFalseResize(this);
      } else if (tmpUI instanceof ConsoleWizardUI) {
	ICAInstGlobals.setInt("installationType", CONSOLE_INSTALL);
      }
    } else { // must be in silent mode
      ICAInstGlobals.setInt("installationType", SILENT_INSTALL);
    }
    ICAInstGlobals.setBoolean("isInstalling", false); // We are uninstalling.
    ICAInstGlobals.setString("Product_DisplayName", productDN);
    ICAInstGlobals.setString("WAS_DisplayName", ssgcsic.getString("WAS_DisplayName"));

  }
	
  /**
   * execute calls this first, so requests for either ICAInstConst class made through BldUtil
   * return SSGCSIConst from then on. Both message bundles are registered under "SSGCSIns".
   */
  protected void makeSpecificSettings() {
    com.ibm.itcins.ica1.utils.BldUtil.setReplForInstantiate("com.ibm.itcins.ica2.ICAInstConst", "com.ibm.itcins.ssgcs.SSGCSIConst");
    com.ibm.itcins.ica1.utils.BldUtil.setReplForInstantiate("com.ibm.itcins.ica1.ICAInstConst", "com.ibm.itcins.ssgcs.SSGCSIConst");
    // Tell Message Handler of the local Message Bundle:
    ShowMessage.gi("SSGCSIns", this, 
          new String[] {"com.ibm.itcins.dsnis.DSNIInstallResources",
			"com.ibm.itcins.ssgcs.SSGCSInstallResources"});
  }
}
