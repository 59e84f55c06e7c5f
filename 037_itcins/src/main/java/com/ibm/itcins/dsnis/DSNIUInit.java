package com.ibm.itcins.dsnis;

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
import com.ibm.itcins.ica2.ICAInstConst;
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
 * First action of the uninstaller: sets up DSNI messages and string resolvers, stops on low temp
 * space, dependent products or missing admin rights, then sets the run-wide globals.
 */
public class DSNIUInit extends WizardAction {

/**
 * Values stored in the "installationType" global.
 */
public static final int SILENT_INSTALL = 2;

public static final int CONSOLE_INSTALL = 1;

public static final int INTERACTIVE_INSTALL = 0;

public void build(WizardBuilderSupport bs) {
    // nothing to do here
}

/**
 * makeSpecificSettings must run first so that the ICAInstConst instantiated below is the DSNI
 * subclass.
 */
public void execute(WizardBeanEvent event) {

    // First, it is necessary to make specific settings for DSNI uninstall
    // such as ShowMessage's and ICAInstConst's subclass specific for DSNI.
    makeSpecificSettings();

    // Make references for ShowMessage class to use other classes
    // message bundles.
    ShowMessage.makeReference("Ins", "ICA1");
    // References let the "Ins" message instance resolve keys from the other bundles as well.
    ShowMessage.makeReference("Ins", "ICA2");
    ShowMessage.makeReference("Ins", "ICAIns");
    ShowMessage.makeReference("Ins", null);

    // Hopefully such order of setting 'wizard' references will allow
    // ShowMessage working in the silent mode. Otherwise it gives NullPointer-
    // Exceptions.
    ICAInstGlobals.setWizard(this);
    Utilities.setWizard(this);
    // Resolvers are registered before any resolveString call below that may rely on them.
    getWizard().getServices().addStringResolverMethod(new GlobalVariableResolverMethod(getWizard()));

    getWizard().getServices().addStringResolverMethod(new KitFileResolverMethod(getWizard()));

    getWizard().getServices().addStringResolverMethod(new DstFileResolverMethod(getWizard()));

    getWizard().getServices().addStringResolverMethod(new BackupFileResolverMethod(getWizard()));

    // The bundle is stored globally so later actions reuse this instance.
    ICAInstConst bundle = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
    // Global variable will store the reference for the bundle.
    ICAInstGlobals.setValue("ResourceBundleReference", bundle);

    // Back up the previous log file and then delete it.
    File log = new File(resolveString(getWizard().getWizardLog().getLogOutput()));
    // The previous log is backed up and deleted even if the backup fails, so this run starts a new
    // log.
    if (log != null && log.exists()) {
        try {
            BackupFile.makeABackup(log, null, 3);
        } catch (Exception e) {
            // A failed backup of the log does not stop the uninstaller.
        }
        log.delete();
    } // if

    /**
     *              Now let's check the temp space which is free.
     *              Uninstaller will stop working if there is not a enough temp space !!
     */
    String message = Utilities.checkTempSpace(10, this);
    // A non-null message means the temp space check failed; the uninstall stops with that message.
    if (message != null) {
        /** There is not enough space to continue Uninstall process */
        ShowMessage.gi("Ins").fatalError0(this, null, message);
        return;
    }

    // Uninstall is refused while either named product is still registered in the VPD.
    if (ICASoftwareObjectUtils.areNamedProductsInVPD("ibmdsstoragemanager", "ibmdsstoragemanagerserver").length > 0) { // If there are the products "still being used"
        ShowMessage.gi("Ins").fatalError0(this, null, "Uninstall.dependentProductsStillExist");
        return;
    }

    String product_name = resolveString("$P(product.localizedDisplayName)");
    String uninst = ShowMessage.gi("Ins").resolve("ICAInstall.Uninstaller", null, null);
    getWizard().setTitle(product_name + " " + uninst);
    ShowMessage.gi("Ins").setDefaultWizardTitle(product_name + " " + uninst);
    // The prefix form is used for titles of later panels.
    ShowMessage.gi("Ins").setPrefixWizardTitle(product_name + " " + uninst + " - ");

    // Set the navigation options of the uninstall welcome panel.
    WizardBean bean = getWizard().getWizardTree().findWizardBean("UninstallWelcomePanel");
    if (bean != null && bean instanceof WizardPanel) {
        WizardPanel wpanel = (WizardPanel) bean;
        wpanel.setNavigationOptions(6);
    } // if

    // Let's check for 'ADMIN'.
    boolean isAdmin = false;
    // If the security service cannot be obtained, isAdmin stays false and the uninstall is stopped
    // below.
    try {
        SecurityService ss = (SecurityService) getService("securityService");
        isAdmin = ss.isCurrentUserAdmin();
    } catch (ServiceException e) {
        logEvent(this, "err", e.toString()); // Log'ing more info about an exception.
    }

    if (!isAdmin) {
        // Any OS name starting with WINDOWS, in any case, gets the notAdmin message; all others
        // get notRoot.
        String os = System.getProperty("os.name", "").toUpperCase();
        if (os.startsWith("WINDOWS"))
            ShowMessage.gi("Ins").fatalError0(this, null, "ICAInstall.notAdmin");
        else
            ShowMessage.gi("Ins").fatalError0(this, null, "ICAInstall.notRoot");
        return;
    } // if

    WizardUI wizardUI = getWizard().getUI();
    // A UI that is neither AWT nor console leaves installationType unset.
    if (wizardUI != null) {

        // Lets determine installation type here: Console, GUI or Manager.
        if (wizardUI instanceof AWTWizardUI) {
            ICAInstGlobals.setInt("installationType", INTERACTIVE_INSTALL);
            // If this is GUI installation then these settings will
            // force the external frame to remain the same size.
            Utilities.forceFrameFalseResize(this);
        }
        else if (wizardUI instanceof ConsoleWizardUI) // These two types may be unified in this plugin.
            ICAInstGlobals.setInt("installationType", CONSOLE_INSTALL);
    } // if wizardUI
    else
        // wizardUI == null -> means that it is a silent installation,
        ICAInstGlobals.setInt("installationType", SILENT_INSTALL);

    // False marks this run as an uninstall for code reading the global.
    ICAInstGlobals.setBoolean("isInstalling", false);
    ICAInstGlobals.setString("Product_DisplayName", product_name);

} // execute

////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
protected void makeSpecificSettings() {

    // First, we have to use specific for DSNI resource base for formatting msgs.
    BldUtil.setReplForInstantiate("com.ibm.itcins.ica2.ICAInstConst", "com.ibm.itcins.dsnis.DSNIIConst");
    // Both ICAInstConst names are redirected, so instantiation through either package yields
    // DSNIIConst.
    BldUtil.setReplForInstantiate("com.ibm.itcins.ica1.ICAInstConst", "com.ibm.itcins.dsnis.DSNIIConst");

    // Registers the "Ins" message instance with the DSNI resources; the references added in
    // execute rely on it.
    ShowMessage.gi("Ins", this, new String[] { "com.ibm.itcins.dsnis.DSNIInstallResources" });

} // makeSpecificSettings

} // DSNIUInit
