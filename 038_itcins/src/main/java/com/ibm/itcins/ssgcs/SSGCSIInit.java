/*
 * Prepares a multi-platform installer wizard before any product action runs. At build time it adds
 * the helper, constants and resource classes to the installer and declares the wizard services it
 * uses. At run time execute works through a fixed order of steps. It sets up the message set and
 * string resolvers, then checks the platform, free temp space and admin rights. Next it normalizes
 * the kit directories and sets the window titles. It then reuses any previous install location and
 * sets global values. A failed check or any Throwable ends with a fatal error dialog and an early
 * return; on Unix a file umask is applied last.
 */
package com.ibm.itcins.ssgcs;

import com.ibm.itcins.dsnis.DSNIInstallResources;
import com.ibm.itcins.ica1.W32ICATNativeLib;
import com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.BackupFile;
import com.ibm.itcins.ica1.utils.BackupFileResolverMethod;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.CheckExtFile;
import com.ibm.itcins.ica1.utils.CmdException;
import com.ibm.itcins.ica1.utils.ConditionalParser;
import com.ibm.itcins.ica1.utils.ConstResourceBundle;
import com.ibm.itcins.ica1.utils.DstFileResolverMethod;
import com.ibm.itcins.ica1.utils.GlobalVariableResolverMethod;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAProfileParser;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ICAW32ServiceUtils;
import com.ibm.itcins.ica1.utils.KitFileResolverMethod;
import com.ibm.itcins.ica1.utils.LINUXSystem;
import com.ibm.itcins.ica1.utils.LPPUtl;
import com.ibm.itcins.ica1.utils.ProcEnvVarManager;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ProductActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.RPMUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.SoftwareVersionUtils;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.UtilitiesProdBean;
import com.ibm.itcins.ica1.utils.Utl;
import com.ibm.itcins.ica1.utils.VersionConvertor;
import com.ibm.itcins.ica1.utils.W32RegistryUtils;
import com.ibm.itcins.ica1.utils.W32ServiceUtils;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.ibm.itcins.ica2.ICA2ExternalFiles;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.actions.ExternalFiles;
import com.installshield.product.service.product.ProductService;
import com.installshield.swing.ColumnConstraints;
import com.installshield.swing.ColumnLayout;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Button;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JButton;

public class SSGCSIInit extends WizardAction {

    /**
     * Bean URL that execute passes to the product service to read and retain the "product" bean's
     * installLocation and description properties.
     */
    public static final String PRODUCT_URL = "/product.xml"; //$NON-NLS-1$

    /**
     * Comma-separated list of operating system name prefixes checked in execute. A null or empty
     * value is replaced there by a fixed token, so the check then depends on that token alone.
     */
    private String platform = null;
    
    /**
     * Only read and written through its accessors below; execute does not consult it.
     */
    private boolean ssl_enabled = false;
    
    public static final int SILENT_INSTALL = 2;
    public static final int CONSOLE_INSTALL = 1;
    public static final int INTERACTIVE_INSTALL = 0;


    /*
     *---------------------------------------------------------------------------
     * Method: setPlatf Purpose: Sets the comma separated list of supported platforms.
     *---------------------------------------------------------------------------
     */
    public void setPlatf(String platform) {

        this.platform = platform;
    }


    /*
     *---------------------------------------------------------------------------
     * Method: getPlatf Purpose: Returns the comma separated list of supported platforms.
     *---------------------------------------------------------------------------
     */
    public String getPlatf() {
        return (this.platform);
    }


    /**
     * Building the target environment.
     */
    public void build(WizardBuilderSupport support) {
        {
            try {
                // Each putClass call adds the named class to the built installer so it can be
                // loaded at run time; some go through BldUtil instead of the support object
                // directly.
                BldUtil bldUtil = new BldUtil();

                support.putClass(ExternalFiles.class.getName());
                support.putClass(BldUtil.class.getName());
                bldUtil.putClass(support, ICAInstConst.class.getName());
                support.putClass(Utilities.class.getName());
                support.putClass(UtilitiesProdBean.class.getName());
                support.putClass(ShowMessage.class.getName());
                bldUtil.putClass(support, Utl.class.getName());
                bldUtil.putClass(support, ConstResourceBundle.class.getName());
                support.putClass(CmdException.class.getName());
                bldUtil.putClass(support, ProcUtl.class.getName());
                support.putClass(ICAProfileParser.class.getName());
                bldUtil.putClass(support, W32ICATNativeLib.class.getName());
                support.putClass(VersionConvertor.class.getName());
                support.putClass(ICA2ExternalFiles.class.getName());
                support.putClass(ColumnConstraints.class.getName());
                support.putClass(ConditionalParser.class.getName());

                support.putClass(GlobalVariableResolverMethod.class.getName());
                support.putClass(BackupFileResolverMethod.class.getName());
                support.putClass(DstFileResolverMethod.class.getName());
                support.putClass(KitFileResolverMethod.class.getName());

                support.putClass(SoftwareVersionUtils.class.getName());

                support.putClass(ProductActionTimeBasedPercentEstimator.class.getName());
                support.putClass(ActionTimeBasedPercentEstimator.class.getName());
                support.putClass(ColumnLayout.class.getName());
                support.putClass(ColumnConstraints.class.getName());
                support.putClass(ICASoftwareObjectUtils.class.getName());
                support.putClass(ICAInstGlobals.class.getName());
                support.putClass(ICAStringUtils.class.getName());
                support.putClass(LPPUtl.class.getName());
                support.putClass(RPMUtl.class.getName());
                support.putClass(LINUXSystem.class.getName());
                support.putClass(W32ServiceUtils.class.getName());
                support.putClass(CheckExtFile.class.getName());
                support.putClass(W32RegistryUtils.class.getName());
                bldUtil.putClass(support, WASUtl.class.getName());
                bldUtil.putClass(support, ProcessesUtl.class.getName());
                bldUtil.putClass(support, Utl.class.getName());
                support.putClass(ICAW32ServiceUtils.class.getName());

                bldUtil.putClass(support, BackupFile.class.getName());

                bldUtil.putClass(support, SSGCSIConst.class.getName());
                support.putClass(SSGCSInstallResources.class.getName());
                support.putClass(DSNIInstallResources.class.getName());
                support.putClass(ProcEnvVarManager.class.getName());
                support.putClass(FileUtils.class.getName());

            }
            catch (IOException e) {
                // An IOException stops registration of any classes still left in the list and is
                // logged as "err". The required services below are still declared because they sit
                // outside the try.
                support.logEvent(this, "err", e.toString());
            }

            // execute later asks for securityService, productService and fileService, so they must
            // be listed here to be available at run time.
            support.putRequiredService("registryService");
            support.putRequiredService("productService");
            support.putRequiredService("win32Service");
            support.putRequiredService("win32RegistryService");
            support.putRequiredService("fileService");
            support.putRequiredService("securityService");
            support.putRequiredService("logService");
        }
    }


    /**
     * Initializing specific parameters for executing of actions regarding
     * custom installations.
     */
    public void execute(WizardBeanEvent event) {
        // Set before every other step so that all later BldUtil platform checks in this run see
        // the flag.
        BldUtil.setUseDistinctWindowsOSTypes(true);

        //
        // --- Initialization. ---
        //
        try {
            // Make specific settings (replacement for instantiating classes)
            makeSpecificSettings();

            // makeSpecificSettings must already have run, because it creates the SSGCSIns message
            // set that these references attach other sets to.
            ShowMessage.makeReference("SSGCSIns", "ICA1");
            ShowMessage.makeReference("SSGCSIns", "ICA2");
            ShowMessage.makeReference("SSGCSIns", "ICAIns");
            ShowMessage.makeReference("SSGCSIns", "Ins");
            ShowMessage.makeReference("SSGCSIns", "MDMIns");
            ShowMessage.makeReference("SSGCSIns", null);

            // The static helpers keep this action as their wizard reference; this must happen
            // before the Utilities and ICAInstGlobals calls further down.
            ICAInstGlobals.setWizard(this);
            Utilities.setWizard(this);

            //
            // Register the string resolver methods
            //
            getWizard().getServices().addStringResolverMethod( new GlobalVariableResolverMethod(getWizard()));
            // The resolvers are registered before the resolveString calls below, so strings
            // resolved from here on can use them.
            getWizard().getServices().addStringResolverMethod(new KitFileResolverMethod(getWizard()));
            getWizard().getServices().addStringResolverMethod(new DstFileResolverMethod(getWizard()));
            getWizard().getServices().addStringResolverMethod(new BackupFileResolverMethod(getWizard()));

            // This constants object supplies the product UID and the WAS display name below, and
            // is finally stored as the global resource bundle reference.
            SSGCSIConst ssgcsic = (SSGCSIConst) BldUtil.instantiate(SSGCSIConst.class.getName());

            //
            // Delete a leftover log output file
            //
            File logOutput = new File(resolveString(this.getWizard().getWizardLog().getLogOutput()));
            // A leftover log file at the resolved log path is removed; the result of delete is
            // ignored, so a file that cannot be deleted does not stop the install.
            if (logOutput != null && logOutput.exists()){
            	logOutput.delete();
            }


            String tempSpaceCheck;

            //
            // Check that the platform the installer is running on is one of
            // the configured platforms.
            //
            String actualPlatform;
            // Example: a list of "Windows,Linux" on a host whose os.name is "Windows 10" gives
            // "WINDOWS 10", which starts with the token "WINDOWS", so the check passes. Tokens are
            // not trimmed, so "Windows, Linux" yields " LINUX", which never matches.
            String platform = this.getPlatf();
            if (platform == null || platform.length() == 0) {
                platform = "XXXXXX";
            }
            boolean platformOK = false;

            // os.name defaults to an empty string, and StringTokenizer never returns an empty
            // token, so a missing property always fails the check.
            actualPlatform = System.getProperty("os.name", "").toUpperCase();

            StringTokenizer strTok = new StringTokenizer(platform, ",");
            while (strTok.hasMoreTokens()) {

                if (actualPlatform.startsWith(strTok.nextToken().toUpperCase())) {
                    platformOK = true;
                    break;
                }
            }


            if (!platformOK) {
                // The configured list is shown in the error, and the return skips every later
                // step, including the umask.
                ShowMessage.gi("SSGCSIns").fatalError1(this, null, "Install.WrongOS", platform);
                return;
            }


            //
            // end of platform check
            //

            // ----------------------------------------------------------------
            // Check temp space available and abort if it is insufficient
            // ----------------------------------------------------------------
            if ((tempSpaceCheck = Utilities.checkTempSpace(20, this)) != null) {
                // checkTempSpace returns null when space suffices and otherwise returns the
                // message text or key shown here before aborting.
                ShowMessage.gi("SSGCSIns").fatalError0(this, null, tempSpaceCheck);
                return;
            }

            // If no directory was supplied, it is looked up. Slashes of both kinds become the
            // local separator and one trailing separator is added. For example, "C:/kit\disk1" on
            // Windows becomes "C:\kit\disk1\"; an empty value stays empty and gets no separator.
            String workDir = (String) this.getServices().getValue("InstallerDirectory");
            if (workDir == null || workDir.trim().length() == 0)
                workDir = Utilities.findInstallerDirectory();
            if (workDir.trim().length() > 0) {
                workDir = workDir.trim().replace('/', File.separator.charAt(0)).replace('\\', File.separator.charAt(0));
            }

            if (workDir.trim().length() > 0 && !workDir.endsWith(File.separator)) {
                workDir += File.separator;
            }
            this.getServices().setValue("InstallerDirectory", workDir);

            // If an alternate directory is specified, it is searched before the installer directory
            String altDir = (String)this.getServices().getValue("InstallerAltDirectory");
            // The alternate directory gets the same normalization and is stored back only when it
            // is non-blank.
            if (altDir != null && altDir.trim().length() > 0){
            	altDir = altDir.trim().replace('/', File.separator.charAt(0)).replace('\\', File.separator.charAt(0));
            	if (!altDir.endsWith(File.separator)){
            		altDir += File.separator;
            	}
            	 this.getServices().setValue("InstallerAltDirectory", altDir);
            }
            
            String[] searchDirs = null;
            
            if (altDir!= null){
            	// The alternate directory comes first, so ICAStringUtils looks there before the
            	// installer directory.
            	searchDirs = new String[]{altDir,workDir};
            }else{
            	searchDirs = new String[]{workDir};
            }
            ICAStringUtils.setSearchDirectories(searchDirs);

            String productDescription = resolveString("$P(product.localizedDisplayName)");
            String installerMsg = ShowMessage.gi("SSGCSIns").resolve("ICAInstall.Installer", null, null);

            // The same "name installer" text becomes the current title and the default title. The
            // prefix form adds " - " so page-specific titles can follow it.
            this.getWizard().setTitle(productDescription + " " + installerMsg);
            ShowMessage.gi("SSGCSIns").setDefaultWizardTitle(productDescription + " " + installerMsg);
            ShowMessage.gi("SSGCSIns").setPrefixWizardTitle(productDescription + " " + installerMsg + " - ");
            
            // Get the OS type

            String osType = System.getProperty("os.name", "").toUpperCase();
            // ----------------------------- Security - ------------------------------------------

            SecurityService ss = null;

            // Starts false, so a ServiceException while querying the security service is treated
            // as a non-admin user and aborts the install.
            boolean isAdmin = false;

            try {
                ss = (SecurityService) getService("securityService");
                isAdmin = ss.isCurrentUserAdmin();

            }
            catch (ServiceException e) {

                // we set it to false and carry on
            }

            //
            // See if we are running as root or Administrator

            if (!isAdmin) {
                //
                // Depending on the OS different messages are seen
                //

                if (osType.startsWith("WINDOWS")) {
                    // The message depends on the OS: Windows users are told they need
                    // Administrator rights, all other systems root.
                    ShowMessage.gi("SSGCSIns").fatalError0(this, null, "ICAInstall.notAdmin");

                }
                else {
                    ShowMessage.gi("SSGCSIns").fatalError0(this, null, "ICAInstall.notRoot");
                }
                return;
            }

            //
            // Remember the initial label of the Next button
            //
            if (getWizard().getUI() instanceof SwingWizardUI) {

                // The label is saved only when InitialNextLabel is still null, so running this
                // action again keeps the first, standard Next label rather than a relabelled one.
                if (((SwingWizardUI) getWizard().getUI()).getNavigationController().next() instanceof JButton) {
                    if (getWizard().getServices().getValue("InitialNextLabel") == null) {
                        // if we get here first time we save current standard label
                        String labelStore = ((JButton) ((SwingWizardUI) event.getUserInterface())
                                .getNavigationController().next()).getText();
                        getWizard().getServices().setValue("InitialNextLabel", labelStore);
                    }
                }
            }
            else if (getWizard().getUI() instanceof AWTWizardUI) {
                if (((AWTWizardUI) getWizard().getUI()).getNavigationController().next() instanceof Button) {
                    if (getWizard().getServices().getValue("InitialNextLabel") == null) {
                        // if we get here first time we save current standard label
                        String labelStore = ((Button) ((AWTWizardUI) event.getUserInterface()).getNavigationController()
                                .next()).getLabel();
                        getWizard().getServices().setValue("InitialNextLabel", labelStore);
                    }
                }
            }

            Utilities.forceFrameFalseResize(this);

            // Default overwriteJVM to "yes" unless it is already specified
            if (getWizard().getServices().getValue("overwriteJVM") == null) {
                getWizard().getServices().setValue("overwriteJVM", "yes");
            }


            //
            // Force the InstallLocation path to match a previous installation if detected
            //

            String proposed_product_dir;
            String avail_product_dir;
            String product_dir;
            try {

                // Here we try for the previous install dir
                ProductService prodSvc = (ProductService) getService("productService");

                // Looks up the last install path recorded for this product's UID. An empty result
                // means no earlier install, and the proposed installLocation stays unchanged.
                product_dir = ICASoftwareObjectUtils.getLastInstallPath(ssgcsic.getString("ssgcs.UID"));

                logEvent(this, "dbg", "Installed product path= \"" + product_dir + "\"");
                proposed_product_dir = (String) prodSvc
                        .getProductBeanProperty(PRODUCT_URL, "product", "installLocation");
                logEvent(this, "dbg", "Proposed product path= \"" + proposed_product_dir + "\"");

                if(!"".equals(product_dir))
                {
                    // A non-empty previous path is retained as installLocation, so the new install
                    // goes to the same directory; the two debug lines record the value before and
                    // after.
                    prodSvc.setRetainedProductBeanProperty(PRODUCT_URL, "product", "installLocation", product_dir);
                }

                avail_product_dir = (String) prodSvc.getProductBeanProperty(PRODUCT_URL, "product", "installLocation");
                logEvent(this, "dbg", "Assigned product path= \"" + avail_product_dir + "\"");

                prodSvc.setRetainedProductBeanProperty(PRODUCT_URL, "product", "description", productDescription);
            }
            catch (ServiceException se) {
                // A product service failure is logged as a warning only, and initialization
                // continues with whatever location the bean already holds.
                ShowMessage.writeLogOutput("wrn", se.toString());
            }

            ICAInstGlobals.setBoolean("isInstalling", true);

            //
            // Other global variables
            //
            ICAInstGlobals.setString("Product_DisplayName",productDescription);
            ICAInstGlobals.setString("WAS_DisplayName",ssgcsic.getString("WAS_DisplayName"));
            // WSHELPDIR joins the absolute install location with the wshelp component's location
            // through FileUtils.createFileName.
            String wshelpDir = FileUtils.createFileName(resolveString("$P(absoluteInstallLocation)"),
            	resolveString("$P(wshelp.installLocation)"));
            Utilities.getServices(this).setValue("WSHELPDIR",wshelpDir);

            ICAInstGlobals.setString("NodeName", "DefaultNode");

            //
            // Resource bundle reference ---------------
            //
            Object o = ssgcsic;

            // The constants object is published globally so other code can read the product
            // strings without creating it again.
            ICAInstGlobals.setValue("ResourceBundleReference", o);

        }
        catch(Throwable t){
        	// Any Throwable from the steps above is printed, shown as a fatal error with its text,
        	// and ends execute before the umask step.
        	System.out.println("Exception=" + t.toString());
        	t.printStackTrace();
        	ShowMessage.gi("SSGCSIns").fatalError1(this, null, "ICAInstall.ExceptionOccured", t.toString());
        	return;
        }
        if (ICAStringUtils.isUnix()) {
            try {
                FileService fileSvc = (FileService) getService("fileService");
                // Octal 022, decimal 18, clears group and other write permission on files the
                // installer creates afterwards.
                final int lUMask = 022;
                fileSvc.setSystemUMask(lUMask);
            }
            catch (Exception e) {
                // There is a problem applying the UMask . At this point we just print the error message and continue with the installation.
                ShowMessage.writeLogOutput("err", ShowMessage.gi("MDMIns").resolve("ICAInstall.ExceptionOccured", new String[]{e.toString()}, null));
            }
        }

    }


    // Set up the replacement definitions used by the BldUtil class
    protected void makeSpecificSettings() {
        // Registers SSGCSIConst as the replacement BldUtil uses for both ICAInstConst class names,
        // one in each package.
        BldUtil.setReplForInstantiate("com.ibm.itcins.ica2.ICAInstConst", "com.ibm.itcins.ssgcs.SSGCSIConst");
        BldUtil.setReplForInstantiate("com.ibm.itcins.ica1.ICAInstConst", "com.ibm.itcins.ssgcs.SSGCSIConst");
        // Creates the SSGCSIns message set from these two resource classes in the order given;
        // build adds both classes, so they are present at run time.
        ShowMessage.gi("SSGCSIns", this, new String[] { "com.ibm.itcins.dsnis.DSNIInstallResources",
                "com.ibm.itcins.ssgcs.SSGCSInstallResources"});
	}


    /**
     * @return the ssl_enabled
     */
    public boolean isSsl_enabled() {
    	return this.ssl_enabled;
    }


    /**
     * @param ssl_enabled the ssl_enabled to set
     */
    public void setSsl_enabled(boolean ssl_enabled) {
    	this.ssl_enabled = ssl_enabled;
    }
	
}
