/*
 * Acts as the installer's first wizard action. At build time it packages the helper classes and
 * declares the services the wizard needs. At run time, execute checks the host and prepares shared
 * state before any panel is shown. execute runs a series of guards (OS name, temporary space,
 * administrator rights, versions file, inconsistent earlier install, partner product), and most
 * failures report a fatal error and return at once. Between the guards it normalizes the kit
 * directories, sets the window titles and the product install location, and stores version arrays,
 * the installation type and display names in wizard services and ICAInstGlobals.
 * makeSpecificSettings runs first inside execute because the ShowMessage lookups and
 * BldUtil.instantiate depend on the class replacements and resource bundles it registers.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BackupFileResolverMethod;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.DstFileResolverMethod;
import com.ibm.itcins.ica1.utils.GlobalVariableResolverMethod;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ICAVersionUtils;
import com.ibm.itcins.ica1.utils.ISMPProductsChecks;
import com.ibm.itcins.ica1.utils.KitFileResolverMethod;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.SoftwareVersionUtils;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Button;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JButton;

/**
 * This is the starting wizard bean, handling the following items: <br>
 * - System sanity check<br>
 * - Welcome message.
 */
public class SSGGUIIInit extends WizardAction {

    /**
     * Path of the product descriptor, used as the key for ProductService bean properties; execute
     * passes an equal literal through a local variable.
     */
    public static final String PRODUCT_URL = "/product.xml";

    /**
     * Prefix compared against the start of os.name in execute, with both sides upper-cased; a null
     * or empty value makes that comparison fail.
     */
    private String platform = null; // checked OS platform

    private boolean ssl_enabled = false;

    /**
     * Bean property copied into the CANPRODUCTSCOEXIST global during execute, after the
     * inconsistent-install check, so later code reads it from ICAInstGlobals.
     */
    private boolean canProductsCoexist = false;

    // installation types
    public static final int SILENT_INSTALL = 2;

    /**
     * Values stored under installationType in ICAInstGlobals: execute stores 0 for an AWT UI, 1
     * for a console UI and 2 when the wizard has no UI; any other UI type stores nothing.
     */
    public static final int CONSOLE_INSTALL = 1;

    public static final int INTERACTIVE_INSTALL = 0;

    // ----------------------------------------------------------------
    public void setPlatf(String platf)
    {
        // Stored as given; case does not matter because execute upper-cases both sides before
        // comparing.
        this.platform = platf;
    }

    public String getPlatf() {
        return platform;
    }

    // --------------------------------------
    // build method

    public void build( WizardBuilderSupport support )
    {
        // Each putClass call adds a class to the built installer so it can be loaded at run time;
        // an IOException stops the remaining registrations, but the required services below are
        // still declared because they sit outside the try.
        try {
            BldUtil bu = new BldUtil();
            support.putClass( com.installshield.product.actions.ExternalFiles.class.getName() );
            support.putClass( BldUtil.class.getName() );

            BldUtil.putClass( support, ICAInstConst.class.getName() );

            support.putClass( Utilities.class.getName() );
            support.putClass( com.ibm.itcins.ica1.utils.UtilitiesProdBean.class.getName() );
            support.putClass( ShowMessage.class.getName() );

            BldUtil.putClass( support, com.ibm.itcins.ica1.utils.Utl.class.getName() );
            BldUtil.putClass( support, com.ibm.itcins.ica1.utils.ConstResourceBundle.class.getName() );

            support.putClass( com.ibm.itcins.ica1.utils.CmdException.class.getName() );
            BldUtil.putClass( support, com.ibm.itcins.ica1.utils.ProcUtl.class.getName() );
            support.putClass( com.ibm.itcins.ica1.utils.ICAProfileParser.class.getName() );

            BldUtil.putClass( support, com.ibm.itcins.ica1.W32ICATNativeLib.class.getName() );

            support.putClass( com.ibm.itcins.ica1.utils.VersionConvertor.class.getName() );

            support.putClass( com.ibm.itcins.ica2.ICA2ExternalFiles.class.getName() );

            support.putClass( com.installshield.swing.ColumnConstraints.class.getName() );

            support.putClass(com.ibm.itcins.ica1.utils.ConditionalParser.class.getName());
            support.putClass(GlobalVariableResolverMethod.class.getName());
            support.putClass(BackupFileResolverMethod.class.getName());
            support.putClass(DstFileResolverMethod.class.getName());
            support.putClass(KitFileResolverMethod.class.getName());
            support.putClass(SoftwareVersionUtils.class.getName());

            support.putClass(com.ibm.itcins.ica1.utils.ProductActionTimeBasedPercentEstimator.class.getName());
            support.putClass(com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator.class.getName());

            support.putClass(com.installshield.swing.ColumnLayout.class.getName());
            support.putClass(com.installshield.swing.ColumnConstraints.class.getName());

            support.putClass(ICASoftwareObjectUtils.class.getName());
            support.putClass(ICAInstGlobals.class.getName());
            support.putClass(ICAStringUtils.class.getName());
            support.putClass(com.ibm.itcins.ica1.utils.LPPUtl.class.getName());
            support.putClass(com.ibm.itcins.ica1.utils.RPMUtl.class.getName());
            support.putClass(com.ibm.itcins.ica1.utils.LINUXSystem.class.getName());
            support.putClass(com.ibm.itcins.ica1.utils.W32ServiceUtils.class.getName());
            support.putClass(com.ibm.itcins.ica1.utils.CheckExtFile.class.getName());
            support.putClass(com.ibm.itcins.ica1.utils.W32RegistryUtils.class.getName());
            // WASUtl and the two constant classes near the end are named by string through
            // classForName, so a class that cannot be found surfaces as NoClassDefFoundError
            // during build, which the IOException catch does not intercept.
            BldUtil.putClass( support, classForName("com.ibm.itcins.ica1.utils.WASUtl").getName() );

            BldUtil.putClass( support, com.ibm.itcins.ica1.utils.ProcessesUtl.class.getName() );
            BldUtil.putClass( support, com.ibm.itcins.ica1.utils.Utl.class.getName() );
            support.putClass( com.ibm.itcins.ica1.utils.ProcEnvVarManager.class.getName() );

            support.putClass( FileUtils.class.getName() );

            support.putClass( SSGActions.class.getName() );
            support.putClass( SSGCSActions.class.getName() );
            support.putClass( ESSNIActions.class.getName() );
            support.putClass( ISMPProductsChecks.class.getName() );
            support.putClass( com.ibm.itcins.ica1.utils.VPDUtil.class.getName() );
            support.putClass( ICAVersionUtils.class.getName() );
            support.putClass( SSGGUIUtils.class.getName() );
            BldUtil.putClass( support, com.ibm.itcins.ica1.utils.BackupFile.class.getName() );
            BldUtil.putClass( support, com.ibm.itcins.ssgcs.SSGCSIConst.class.getName() );
            // SquadronsIConst is packaged because makeSpecificSettings redirects instantiation of
            // SSGGUIIConst and both ICAInstConst names to it at run time.
            BldUtil.putClass( support, classForName("com.ibm.itcins.ssggui.SSGGUIIConst").getName() );
            BldUtil.putClass( support, classForName("com.ibm.itcins.ssggui.squadrons.SquadronsIConst").getName() );



        }
        catch (IOException e) {
            support.logEvent(this, "err", e.toString());
        }
        // Declared after the try so they are requested even when class registration failed;
        // execute and cleanRegistry later look up services by these names, such as
        // securityService, productService, fileService, registryService and win32RegistryService.
        support.putRequiredService("registryService");
        support.putRequiredService("productService");
        support.putRequiredService("win32Service");
        support.putRequiredService("win32RegistryService");
        support.putRequiredService("fileService");
        support.putRequiredService("securityService");
        support.putRequiredService("logService");
    }

    // --------------------------------------
    // execute method

    /**
     * This gets called before anything else.
     *
     * @param event
     *            The wizard event being fired.
     */
    public void execute( WizardBeanEvent event )
    {

        // Set before any other BldUtil work so every later BldUtil call in this run already uses
        // the distinct Windows setting.
        BldUtil.setUseDistinctWindowsOSTypes(true);

        // Must run before the message references and BldUtil.instantiate below, because it
        // registers the class replacements and the resource bundles of the Ins process that they
        // rely on.
        makeSpecificSettings();   // product specific settings

        ShowMessage.makeReference("Ins", "ICA1"); // using Ins process in ICA1Ins.res...
        ShowMessage.makeReference("Ins", "ICA2"); // using Ins process in ICA2Ins.res
        ShowMessage.makeReference("Ins", "ICAIns"); // using Ins process in
        // ICAInstallResources.res...
        ShowMessage.makeReference("Ins", "SSGCSIns");
        ShowMessage.makeReference("Ins", "MDMIns");

        // suppose localized msgs are in default process
        ShowMessage.makeReference("Ins", null);

        // transfer wizard object, activate simple error msgs output
        ICAInstGlobals.setWizard(this);

        // transfer wizard object, activate simple error msgs output (need in
        // resolveString)
        Utilities.setWizard(this);

        // register needed resolver methods
        // - GlobalVariableResolverMethod: to resolve GLOBAL( )
        getWizard().getServices().addStringResolverMethod(new GlobalVariableResolverMethod(getWizard()));
        // - KitFileResolverMethod: to transform possibly relative kit file names
        // to absolute form
        getWizard().getServices().addStringResolverMethod(new KitFileResolverMethod(getWizard()));
        // - DstFileResolverMethod: to transform possibly relative target files
        // to absolute form
        getWizard().getServices().addStringResolverMethod(new DstFileResolverMethod(getWizard()));
        // - BackupFileResolverMethod: to transform possibly relative backup file
        // to absolute form
        getWizard().getServices().addStringResolverMethod(new BackupFileResolverMethod(getWizard()));

        // Built by class name so that the replacement registered in makeSpecificSettings for this
        // name applies; the result supplies componentsUIDs, file names and display names used
        // through the rest of execute.
        ICAInstConst icaic = (ICAInstConst)BldUtil.instantiate(ICAInstConst.class.getName());

        /**
         * Delete the log file if present
         */
        File outputLog = new File(resolveString(getWizard().getWizardLog().getLogOutput()));
        // Removes a log left by an earlier run so this run's log starts fresh; the configured
        // output path is resolved first because it may contain variables.
        if(outputLog!= null && outputLog.exists()){
            outputLog.delete();
        }

        // --- check if we are on Windows/Unix platform
        String platforms = getPlatf();
        // Without a configured platform the placeholder prefix can match no os.name, so the
        // install stops with Install.WrongOS.
        if (platforms == null || platforms.length() == 0) {
            platforms = "XXXXXX"; // never matching any OS
        }
        final String osName = System.getProperty("os.name", "").toUpperCase();
        // Example: platform "Windows" and os.name "Windows 10" both upper-case to a WINDOWS prefix
        // and pass; with os.name "Linux" the check fails and the error names the expected
        // platform.
        if (!osName.startsWith(platforms.toUpperCase())) {
            ShowMessage.gi("Ins").fatalError1(this, null, "Install.WrongOS", platforms);
            return;
        }

        // check the temporary space
        String errMsg = Utilities.checkTempSpace(20, this);
        // checkTempSpace returns null when enough space is available; any other value is reported
        // as a fatal error and ends execute.
        if (errMsg != null) {
            ShowMessage.gi("Ins").fatalError0(this, null, errMsg);
            return;
        }

        // retrieve kit directory (and sub-directory) path
        String fileService_InstallerDirectory = (String)getServices().getValue( "InstallerDirectory" );
        // When the services hold no usable value, the installer directory is located by Utilities
        // instead.
        if (fileService_InstallerDirectory == null || fileService_InstallerDirectory.trim().length() == 0)
            fileService_InstallerDirectory = Utilities.findInstallerDirectory();
        // Both slash kinds become the platform separator and a trailing separator is added. For
        // example, on Windows " C:/kit/disk1 " becomes C:\kit\disk1\, so later code can append
        // file names directly; an empty value stays empty.
        if (fileService_InstallerDirectory.trim().length() > 0)
            fileService_InstallerDirectory = fileService_InstallerDirectory.trim()
                .replace('/',System.getProperty("file.separator").charAt(0)).replace('\\',System.getProperty("file.separator").charAt(0));
        if (fileService_InstallerDirectory.trim().length() > 0
            && !fileService_InstallerDirectory.endsWith(System.getProperty("file.separator")))
            fileService_InstallerDirectory = fileService_InstallerDirectory + System.getProperty("file.separator");
        // Written back so every later reader of InstallerDirectory, including the error path for a
        // missing versions file, sees the normalized form.
        getServices().setValue("InstallerDirectory", fileService_InstallerDirectory); // reinsert
        // correcting...

        String fileService_InstallerAltDirectory = (String)getServices().getValue( "InstallerAltDirectory" );

        // The alternate directory is optional and gets the same normalization only when it is
        // non-blank; a blank value is left in the services unchanged.
        if (fileService_InstallerAltDirectory != null && fileService_InstallerAltDirectory.trim().length() > 0) {
            fileService_InstallerAltDirectory = fileService_InstallerAltDirectory.trim()
                .replace('/', System.getProperty("file.separator").charAt(0)).replace('\\', System.getProperty("file.separator")
                    .charAt(0));

            if (!fileService_InstallerAltDirectory.endsWith(System.getProperty("file.separator"))) {
                fileService_InstallerAltDirectory = fileService_InstallerAltDirectory + System.getProperty("file.separator");
            }

            // reinsert correcting...
            getServices().setValue("InstallerAltDirectory", fileService_InstallerAltDirectory);
        }

        String[] searchDirs = null;
        // A non-null alternate directory is searched before the main kit directory, even when it
        // is blank; otherwise only the kit directory is searched.
        if (null != fileService_InstallerAltDirectory)
            searchDirs = new String[] { fileService_InstallerAltDirectory, fileService_InstallerDirectory };
        else
            searchDirs = new String[] { fileService_InstallerDirectory };

        ICAStringUtils.setSearchDirectories(searchDirs);

        // put basic definitions about some globals relative to product and
        // wizard
        final String productName = resolveString("$P(product.localizedDisplayName)");
        // The title joins the localized product name and the resolved installer word with a space;
        // the prefix form adds " - " so that a panel title can follow it.
        String installer = ShowMessage.gi("Ins").resolve("ICAInstall.Installer", null, null);

        // change the global window title of the installer via wizard
        getWizard().setTitle( productName + " " + installer);

        /**
         * Set the default window title
         */
        ShowMessage.gi("Ins").setDefaultWizardTitle( productName + " " + installer );
        ShowMessage.gi("Ins").setPrefixWizardTitle( productName + " " + installer + " - " );


        // set the navigation options of the welcome panel
        WizardBean wb = getWizard().getWizardTree().findWizardBean("WelcomePanel");
        // Applied only when a bean with this id exists in the wizard tree and is a panel.
        if (wb != null && wb instanceof WizardPanel)
            ((WizardPanel) wb).setNavigationOptions(6);

        // check current user
        boolean currentUserIsAdmin = false;
        // If the security service cannot be obtained, the user is treated as non-administrator,
        // which stops the install just below.
        try {
            SecurityService securityService = (SecurityService)getService("securityService");
            currentUserIsAdmin = securityService.isCurrentUserAdmin();
        }
        catch (ServiceException e) {
            // obsolete security -> keep the current user is not administrator
            // default value
        }

        if (!currentUserIsAdmin) {
            // The message key depends only on whether os.name starts with WINDOWS; every other
            // platform gets the root message.
            if ( osName.startsWith("WINDOWS"))
                ShowMessage.gi("Ins").fatalError0(this, null, "ICAInstall.notAdmin");
            else
                ShowMessage.gi("Ins").fatalError0(this, null, "ICAInstall.notRoot");
            return;
        }

        // Saves the Next button's caption under InitialNextLabel for Swing or AWT interfaces; a
        // value already stored is kept, so only the first caption seen is recorded.
        if (getWizard().getUI() != null && getWizard().getUI() instanceof SwingWizardUI) { // SwingWizardUI,
            if (((SwingWizardUI) getWizard().getUI()).getNavigationController().next() instanceof javax.swing.JButton) {
                if (getWizard().getServices().getValue("InitialNextLabel") == null) {
                    String initialNextLabel = ((JButton) ((SwingWizardUI) event.getUserInterface()).getNavigationController().next())
                        .getText();
                    getWizard().getServices().setValue("InitialNextLabel", initialNextLabel);
                }
            }
        }
        else if (getWizard().getUI() != null && getWizard().getUI() instanceof AWTWizardUI) { // AWTWizardUI
            if (((AWTWizardUI) getWizard().getUI()).getNavigationController().next() instanceof Button) {
                if (getWizard().getServices().getValue("InitialNextLabel") == null) {
                    final String nextLabel = ((Button) ((AWTWizardUI) event.getUserInterface()).getNavigationController().next())
                        .getLabel();
                    getWizard().getServices().setValue("InitialNextLabel", nextLabel);
                }
            }
        }

        Utilities.forceFrameFalseResize(this);

        // Defaults overwriteJVM to yes only when no value has been set, so an earlier value takes
        // precedence.
        if (getWizard().getServices().getValue("overwriteJVM") == null)
            getWizard().getServices().setValue("overwriteJVM", "yes");

        // set product installation directory and description inside VPD
        //
        java.lang.String otherStr = "/product.xml";
        try {
            ProductService ps = (ProductService)getService("productService");

            // Looks up the last install path of the first component UID, so componentsUIDs must
            // have at least one entry. A non-empty result replaces the proposed location and is
            // retained, so a reinstall targets the existing path; an empty result keeps the
            // default.
            String installLoc = ICASoftwareObjectUtils.getLastInstallPath( icaic.getStringArray( "componentsUIDs" )[0] );
            logEvent(this, "dbg", "Installed product path= \"" + installLoc + "\"");
            String installLocBefore = (String)ps.getProductBeanProperty(otherStr, "product","installLocation");
            logEvent(this, "dbg", "Proposed product path= \"" + installLocBefore + "\"");
            if (!"".equals(installLoc))
                ps.setRetainedProductBeanProperty(otherStr, "product","installLocation", installLoc);
            // Read back after the possible update so that the logged value is the one the product
            // bean now holds.
            installLoc = (String)ps.getProductBeanProperty(otherStr, "product","installLocation");
            logEvent(this, "dbg", "Assigned product path= \"" + installLoc + "\"");

            ps.setRetainedProductBeanProperty(otherStr, "product", "description", productName );
        }
        catch (ServiceException sex) {
            // A service failure is only logged as a warning; the install goes on with whatever
            // location the product bean has.
            ShowMessage.writeLogOutput("wrn", sex.toString());
        }

        // save the resource bundle reference
        ICAInstGlobals.setValue("ResourceBundleReference", icaic);

        // calls to all consistency checks on Files.productversion
        Hashtable<String,Object> hash = SoftwareVersionUtils.readVersionsFromFile(1, false);
        // A null table means the versions file could not be read; the fatal message names the
        // expected file, built from the normalized kit directory and the Files.productversions
        // entry.
        if( hash == null )
        {
            ShowMessage.gi("Ins").fatalError1( this, "", "ICAInstall.VersionFileNotExists",
                    FileUtils.createFileName( fileService_InstallerDirectory, icaic.getString( "Files.productversions" ) ), null );
            return;
        }


        /**
         * Set the version for the product, gui, sm
         */
        String[] ver = (String[])hash.get("productVRMF");
        // Each version array is stored only when the file provides it; ver is also passed to the
        // installation check further down.
        if( ver != null ){
            getServices().setValue("productVRMF", ver);
        }


        String[] guiVer = (String[])hash.get("guiVRMF");
        if( guiVer != null ){
            getServices().setValue("guiVRMF", guiVer);
        }

        // default the SM version to the product version
        String[] smVer = (String[])hash.get("smVRMF");

        if( smVer != null ){
            getServices().setValue("smVRMF", smVer);
        } else {
            // When the file has no smVRMF entry, the product's VRMF array is stored under smVRMF
            // instead.
            getServices().setValue("smVRMF", ver);
        }


        WizardUI wui = getWizard().getUI();
        if( wui != null ) {
            // The type is chosen from the UI class: AWT stores 0, console stores 1 and no UI
            // stores 2; a UI of any other class leaves installationType unset.
            if( wui instanceof AWTWizardUI )
                ICAInstGlobals.setInt("installationType", INTERACTIVE_INSTALL);
            else if(wui instanceof ConsoleWizardUI)
                ICAInstGlobals.setInt("installationType", CONSOLE_INSTALL);
        } else
            ICAInstGlobals.setInt("installationType", SILENT_INSTALL);


        // Marks the run as an install for the shared helpers that read ICAInstGlobals.
        ICAInstGlobals.setBoolean( "isInstalling", true );

        ICAInstGlobals.setString( "Product_DisplayName", productName );
        ICAInstGlobals.setString( "SSGCS_DisplayName", icaic.getString( "ssgcs.Name" ) );
        ICAInstGlobals.setString( "DSNIS_DisplayName", icaic.getString( "dsnis.Name" ) );
        ICAInstGlobals.setString( "WAS_DisplayName", icaic.getString("WAS_DisplayName") );

        if( ICAStringUtils.isUnix() ){
            /**
             * Unix: Set umask to 022
             */
            try {
                FileService fs = (FileService)getService("fileService");
                // 18 decimal equals octal 022, so new files lose group and other write permission;
                // a failure is logged and the install continues.
                fs.setSystemUMask(18);
            }catch (Exception ex){
                ShowMessage.writeLogOutput("err", ShowMessage.gi("MDMIns").resolve("ICAInstall.ExceptionOccured", new String[]{ex.toString()}, null));
            }
        }

        String inskey;
        // The same first component UID that set the install location; it keys both the consistency
        // check and cleanRegistry.
        inskey = icaic.getStringArray("componentsUIDs")[0];

        // Starts at -1 so that an exception in the check leaves the state outside 2 to 4, which
        // skips the cleanup branch and lets the install continue.
        int state = -1;
        try {
            state = ISMPProductsChecks.checkProductInstallation(inskey, ver);
        }
        catch (Exception te) {
            String ermsg = ShowMessage.gi("Ins").resolve("ISMPProduct.excCheck", new String[] {productName, te.toString()}, null);
            ShowMessage.writeLogOutput(ermsg);
        }
        // product inconsistently installed
        if (2 <= state && state <= 4) {
            // Silent mode cannot ask, so the cleanRegistry global decides: after trimming and
            // lower-casing, any value starting with y triggers the cleanup, and null counts as no.
            // Every silent case returns; a fatal message follows a successful cleanup or a
            // declined one, but not a cleanup that failed.
            if (wui == null) { // silent installation
                String w = resolveString("$GLOBAL(cleanRegistry)");
                if (w == null)
                    w = "no";
                if (w.trim().toLowerCase().startsWith("y")) {
                    if (cleanRegistry(inskey, productName))
                        ShowMessage.gi("Ins").fatalError(this, "", "Install.ProductCleanedFromRegistrySilent", null, null);
                } else
                    ShowMessage.gi("Ins").fatalError(this, "", "Install.ProductInconsistentlyInstalledSilent", null, null);
                return;
            } else {
                String question = ShowMessage.gi("Ins").resolve("Install.ProductInconsistentlyInstalled", null, null);
                // Any answer other than 0 exits the wizard with code 2. Answer 0 runs the cleanup,
                // and on success a confirmation is shown and the wizard exits with 0. If the
                // cleanup fails, execute carries on with the checks below.
                int answer = ShowMessage.gi("Ins").getUserInputYesNo(null, question, 0);
                if (answer != 0) {
                    getWizard().exit(2);
                    return;
                }
                else if (cleanRegistry(inskey, productName)) {
                    ShowMessage.gi("Ins").dispMessage0(this, null, "Install.ProductCleanedFromRegistry");
                    getWizard().exit(0);
                    return;
                }
            }
        }

        // Copied here so that later beans can read the coexistence flag without a reference to
        // this action.
        ICAInstGlobals.setBoolean("CANPRODUCTSCOEXIST", isCanProductsCoexist());

        /**
         * Check partner product installations
         */
        String partnerKey = icaic.getString("partnerProductKey");
        ICAInstGlobals.setString( "PartnerProduct_DisplayName", icaic.getString( "partnerProductDisplayName" ) );

        // A result greater than 0 means the partner product is found and the install stops below;
        // zero or less lets the wizard go on to the next bean.
        int fp = SSGGUIUtils.howIsProductInstalled( partnerKey );

        try {
            ICAVersionUtils.findVersionInstalling();
        }
        catch (ServiceException e1) {
            // a failing version lookup is ignored
        }

        // Set to full unconditionally, before the partner check can end execute.
        ICAInstGlobals.setString( "DS6000_MODE", "full" );

        // partner product already installed
        if (fp > 0) {

            ShowMessage.gi("Ins").fatalError0(this, null, "Install.PartnerProductInstalled");

            return;
        }

    }

    /**
     * Make the only not generic (i.e. product specific) settings needed
     */
    protected void makeSpecificSettings()
    {
        // uses squadron version of info
        BldUtil.setReplForInstantiate( "com.ibm.itcins.ica2.ICAInstConst",
            "com.ibm.itcins.ssggui.squadrons.SquadronsIConst" );
        // All three constant class names are redirected to SquadronsIConst, so each
        // BldUtil.instantiate of any of them in this run builds the squadrons constants instead.
        BldUtil.setReplForInstantiate( "com.ibm.itcins.ica1.ICAInstConst",
            "com.ibm.itcins.ssggui.squadrons.SquadronsIConst" );
        BldUtil.setReplForInstantiate( "com.ibm.itcins.ssggui.SSGGUIIConst", "com.ibm.itcins.ssggui.squadrons.SquadronsIConst" );

        // The four bundles are attached to the Ins message process, so the later Ins lookups in
        // execute, such as Install.WrongOS and ICAInstall.Installer, search them.
        String nres[] = { 
            "com.ibm.itcins.dsnis.DSNIInstallResources",
            "com.ibm.itcins.ssgcs.SSGCSInstallResources",
            "com.ibm.itcins.ssggui.SSGGUIInstallResources",
            "com.ibm.itcins.ssggui.squadrons.SquadronsInstallResources" };
        ShowMessage.gi("Ins", this, nres ); // using Ins process in
        // the resources above

    }

    public boolean isSsl_enabled() {
        return ssl_enabled;
    }

    public void setSsl_enabled(boolean sslEnabled) {
        ssl_enabled = sslEnabled;
    }

    public boolean isCanProductsCoexist()
    {
        return canProductsCoexist;
    }

    /**
     * Read only when execute copies it into CANPRODUCTSCOEXIST, so it must be set before execute
     * runs to have any effect.
     */
    public void setCanProductsCoexist( boolean canProductsCoexist )
    {
        this.canProductsCoexist = canProductsCoexist;
    }

    /**
     * Removes the product's installation records and, on Windows, two registry keys. It returns
     * false only when a ServiceException interrupts the work, and the callers then skip their
     * success message. The cleanup log line is written even when the product was not found among
     * installed products.
     */
    private boolean cleanRegistry( final String partProdKey, final String productName )
    {
        try {
            RegistryService rs = (RegistryService)ICAInstGlobals.getServices().getService( "registryService" );

            if( ICASoftwareObjectUtils.isProductInstalled( partProdKey ) ){
                // remove root and all sub-files
                ICASoftwareObjectUtils.removeProductWithAllChildren( partProdKey, rs );

                // Committed right after the removal of the product and its children, before any
                // Windows key is examined.
                rs.finalizeRegistry();
            }

            final String a_logmsg = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.CleanProdFromVPD", new String[] {productName}, null);
            ShowMessage.writeLogOutput( a_logmsg );

            if( Utilities.isWindows() ){
                final Win32RegistryService win32Registry = (Win32RegistryService)getService("win32RegistryService");
                // 4: HKEY_LOCAL_MACHINE
                if( win32Registry.keyExists(4, "SOFTWARE\\IBM\\" + productName) ){
                    win32Registry.deleteKey(4, "SOFTWARE\\IBM", productName, false );
                }
                if( win32Registry.keyExists(4, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + partProdKey) ){
                    win32Registry.deleteKey(4, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall", partProdKey, false );
                }
            }
        }
        catch (ServiceException se) {
            // Resolved through the default message process, selected by null, then logged; the
            // false result lets callers skip their success message.
            final String a_logmsg = ShowMessage.gi(null).resolve("ICAInstall.ServiceExceptionOccured", new String[] {se.toString()}, null);
            ShowMessage.writeLogOutput(a_logmsg);
            return false;
        }

        return true;
    }


         /**
          * Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError, so
          * build can name classes by string without its own catch; the error leaves build because
          * only IOException is caught there.
          */
         static Class classForName(String name) {
            try {
                return Class.forName(name);
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
}
