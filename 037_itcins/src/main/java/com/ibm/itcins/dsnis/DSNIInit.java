/*
 * Prepares the DSNI installer wizard and fails fast if the machine cannot run it. At build time,
 * build registers the helper classes and services the packaged wizard needs. At run time, execute
 * runs a fixed sequence: register class replacements and message bundles, check the OS and temp
 * space, normalize the kit directories, set the window titles, and check for administrator rights.
 * It then picks the install location and reads the product and DSNI versions, which
 * getVersionFromSEAFile takes from a version file in the kit. Any failed check reports a fatal
 * error and returns, so no later step runs.
 */
package com.ibm.itcins.dsnis;

import com.ibm.itcins.ica1.utils.BackupFileResolverMethod;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.DstFileResolverMethod;
import com.ibm.itcins.ica1.utils.GlobalVariableResolverMethod;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAProfileParser;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ICAVersionUtils;
import com.ibm.itcins.ica1.utils.KitFileResolverMethod;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.SoftwareVersionUtils;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Button;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JButton;

/**
 * Initialize general settings for DSNI Installer based on ICA class
 *  
 *
 */
public class DSNIInit extends WizardAction {
  /** Product properties file */
  public static final String PRODUCT_URL = "/product.xml";

  /**
   * A comma-separated list of operating-system name prefixes that execute compares against
   * os.name; null or empty means no OS is accepted.
   */
  private String platform = null;


  /**
   * Bean-style setter, so the platform list can be set as a property of the wizard action before
   * execute reads it through getPlatf.
   */
  public void setPlatf(String platfStr) {
    this.platform = platfStr;
  }

  public String getPlatf() {
    return platform;
  }


  /** Installation mode without interaction with user */
  public static final int SILENT_INSTALL = 2;

  /** Installation mode where interaction with user happens on console */
  public static final int CONSOLE_INSTALL = 1;

  /** Installation mode where interaction with user happens through GUI */
  public static final int INTERACTIVE_INSTALL = 0;


  /**
   * Registers every class and service the running wizard uses, so that they are included with the
   * built installer. Some classes go through BldUtil.putClass and others directly through the
   * support object.
   */
  public void build(WizardBuilderSupport support) {
    try {
      // Only the BldUtil.putClass calls are declared to throw IOException; if one of them fails,
      // the remaining class registrations in the try block are skipped, but the required services
      // below are still registered.
      BldUtil bu = new BldUtil();
  
      support.putClass(com.installshield.product.actions.ExternalFiles.class.getName());
      support.putClass(BldUtil.class.getName());
      bu.putClass(support, ICAInstConst.class.getName());
      support.putClass(Utilities.class.getName());
      support.putClass(com.ibm.itcins.ica1.utils.UtilitiesProdBean.class.getName());
      support.putClass(ShowMessage.class.getName());
      bu.putClass(support, com.ibm.itcins.ica1.utils.Utl.class.getName());
      bu.putClass(support, com.ibm.itcins.ica1.utils.ConstResourceBundle.class.getName());
      support.putClass(com.ibm.itcins.ica1.utils.CmdException.class.getName());
      bu.putClass(support, com.ibm.itcins.ica1.utils.ProcUtl.class.getName());
      support.putClass(ICAProfileParser.class.getName());
      bu.putClass(support, com.ibm.itcins.ica1.W32ICATNativeLib.class.getName());
      support.putClass(com.ibm.itcins.ica1.utils.VersionConvertor.class.getName());
      support.putClass(com.ibm.itcins.ica2.ICA2ExternalFiles.class.getName());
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
      // The class is loaded by name through loadClass and kept in a static field, so it is
      // resolved at most once per class loader; a missing class raises NoClassDefFoundError, which
      // the IOException handler does not catch.
      support.putClass((wasUtlClass == null
          ? (wasUtlClass = loadClass("com.ibm.itcins.ica1.utils.WASUtl"))
          : wasUtlClass).getName());
      bu.putClass(support, com.ibm.itcins.ica1.utils.ProcessesUtl.class.getName());
      bu.putClass(support, com.ibm.itcins.ica1.utils.Utl.class.getName());
      support.putClass(com.ibm.itcins.ica1.utils.ProcEnvVarManager.class.getName());
      support.putClass(com.installshield.util.FileUtils.class.getName());
      support.putClass(ICAVersionUtils.class.getName());
  
      bu.putClass(support, com.ibm.itcins.ica1.utils.BackupFile.class.getName());
      bu.putClass(support, BackupVersionsFile.class.getName());
      bu.putClass(support, DSNIIConst.class.getName());
      support.putClass((dsniInstallResourcesClass == null
          ? (dsniInstallResourcesClass = loadClass("com.ibm.itcins.dsnis.DSNIInstallResources"))
          : dsniInstallResourcesClass).getName());
    } catch (IOException e) {
      // A failed class registration is only logged, so the build continues.
      support.logEvent(this, "err", e.toString());
    }

    // These service names must match the ones execute and its helpers look up, such as
    // securityService, productService and fileService.
    support.putRequiredService("registryService");
    support.putRequiredService("productService");
    support.putRequiredService("win32Service");
    support.putRequiredService("win32RegistryService");
    support.putRequiredService("fileService");
    support.putRequiredService("securityService");
    support.putRequiredService("logService");
  }


  /**
   * Every fatal check below is followed by return, so the order matters: later steps such as
   * version detection and the umask change run only when all earlier checks have passed.
   */
  public void execute(WizardBeanEvent evt) {
    // Runs first, so that the replacement classes and the DSNI resource bundle are registered
    // before any ShowMessage lookup or BldUtil.instantiate call below.
    makeSpecificSettings();
  
    ShowMessage.makeReference("Ins", "ICA1");
    ShowMessage.makeReference("Ins", "ICA2");
    ShowMessage.makeReference("Ins", "ICAIns");
    ShowMessage.makeReference("Ins", null);
  
    // Gives the shared static helpers a reference to this wizard action; Utilities and
    // ICAInstGlobals calls made later rely on it.
    ICAInstGlobals.setWizard(this);
    Utilities.setWizard(this);
  
    // These resolvers are added before any resolveString call in this method, so strings resolved
    // later can use the methods they provide.
    getWizard().getServices().addStringResolverMethod(new GlobalVariableResolverMethod(getWizard()));
    getWizard().getServices().addStringResolverMethod(new KitFileResolverMethod(getWizard()));
    getWizard().getServices().addStringResolverMethod(new DstFileResolverMethod(getWizard()));
    getWizard().getServices().addStringResolverMethod(new BackupFileResolverMethod(getWizard()));
  
    // Because makeSpecificSettings maps the ICAInstConst names to DSNIIConst, this call is made
    // after that replacement is in place; its getString values feed the UID lookup and the version
    // reading.
    ICAInstConst icaic = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
  
    // Deletes any existing file at the resolved log output path, so the log left by an earlier run
    // is removed.
    File theLogFile = new File(resolveString(getWizard().getWizardLog().getLogOutput()));
    if ((theLogFile != null) && (theLogFile.exists())) {
      theLogFile.delete();
    }
  
    String verifyPlatf = getPlatf();
    if ((verifyPlatf == null) || (verifyPlatf.length() == 0)) {
      verifyPlatf = "XXXXXX"; // no platform configured - matches no OS
    }
  
    // The match ignores case and checks prefixes only. For example, a platform of "Windows,Linux"
    // with os.name "Windows 10" gives "WINDOWS 10", which starts with "WINDOWS", so the check
    // passes at the first token.
    boolean rightPlatform = false;
    String localOsName = System.getProperty("os.name", "").toUpperCase();
    StringTokenizer t = new StringTokenizer(verifyPlatf, ",");
    while (t.hasMoreTokens()) {
      if (localOsName.startsWith(t.nextToken().toUpperCase())) {
        rightPlatform = true;
        break;
      }
    }
  
    // The error message receives the configured list, or the placeholder when none was set.
    if (!rightPlatform) {
      ShowMessage.gi("Ins").fatalError1(this, null, "Install.WrongOS", verifyPlatf);
      return;
    }
  
    // Checks free temporary space for the value 20 before anything is written; a non-null result
    // is a message key that is reported as fatal.
    String tempSpaceError = Utilities.checkTempSpace(20, this);
    if (tempSpaceError != null) {
      ShowMessage.gi("Ins").fatalError0(this, null, tempSpaceError);
      return;
    }
  
    // A directory already stored in the services wins; only a null or blank value falls back to
    // the detected installer directory.
    String installerDir = (String) getServices().getValue("InstallerDirectory");
    if ((installerDir == null) || (installerDir.trim().length() == 0)) {
      installerDir = Utilities.findInstallerDirectory();
    }
    // Converts both slash kinds to the local separator and appends a trailing one. For example, on
    // Windows "C:/kit\sub" becomes "C:\kit\sub\", which later path building can use directly.
    if (installerDir.trim().length() > 0) {
      installerDir = installerDir.trim().replace('/', File.separator.charAt(0)).replace('\\',
          File.separator.charAt(0));
    }
    if ((installerDir.trim().length() > 0) && (!installerDir.endsWith(File.separator))) {
      installerDir = installerDir + File.separator;
    }
    getServices().setValue("InstallerDirectory", installerDir);
    // The alternate directory is optional; it is normalized the same way and written back only
    // when it is non-blank.
    String installerAlternateDir = (String) getServices().getValue("InstallerAltDirectory");
    if ((installerAlternateDir != null) && (installerAlternateDir.trim().length() > 0)) {
      installerAlternateDir = installerAlternateDir.trim().replace('/', File.separator.charAt(0)).replace(
          '\\', File.separator.charAt(0));
      if (!installerAlternateDir.endsWith(File.separator))
        installerAlternateDir = installerAlternateDir + File.separator;
      getServices().setValue("InstallerAltDirectory", installerAlternateDir);
    }
  
    // When an alternate directory value exists, it is searched before the main installer
    // directory.
    String[] tmpDirs = null;
    if (installerAlternateDir != null)
      tmpDirs = new String[] {
          installerAlternateDir, installerDir
      };
    else
      tmpDirs = new String[] {
        installerDir
      };
  
    ICAStringUtils.setSearchDirectories(tmpDirs);
  
    // The same "<display name> <installer text>" string becomes the wizard title, the default
    // message title, and a prefix ending in " - " for other titles.
    String dName = resolveString("$P(product.localizedDisplayName)");
    String installerTitle = ShowMessage.gi("Ins").resolve("ICAInstall.Installer", null, null);
    getWizard().setTitle(dName + " " + installerTitle);
    ShowMessage.gi("Ins").setDefaultWizardTitle(dName + " " + installerTitle);
    ShowMessage.gi("Ins").setPrefixWizardTitle(dName + " " + installerTitle + " - ");
  
    // Changes the navigation options of the welcome panel only when a bean of that name exists and
    // is a WizardPanel.
    WizardBean wb = getWizard().getWizardTree().findWizardBean("WelcomePanel");
    if ((wb != null) && ((wb instanceof WizardPanel))) {
      ((WizardPanel) wb).setNavigationOptions(6);
    }
  
    // If the security service cannot be obtained, the exception is ignored and isAdmin stays
    // false, so the install stops with the not-admin or not-root error.
    boolean isAdmin = false;
    String osName = System.getProperty("os.name", "").toUpperCase();
    try {
      SecurityService sc = (SecurityService) getService("securityService");
      isAdmin = sc.isCurrentUserAdmin();
    } catch (ServiceException e) {
    }
    if (!isAdmin) {
      if (osName.startsWith("WINDOWS"))
        ShowMessage.gi("Ins").fatalError0(this, null, "ICAInstall.notAdmin");
      else
        ShowMessage.gi("Ins").fatalError0(this, null, "ICAInstall.notRoot");
      return;
    }
  
    Object obj;
    // Records the original text of the Next button once; a value already stored under
    // InitialNextLabel is never overwritten. The Swing and AWT cases read the label through
    // different button types.
    if ((getWizard().getUI() instanceof SwingWizardUI)) {
      obj = ((SwingWizardUI) getWizard().getUI()).getNavigationController().next();
      if ((obj instanceof JButton)
          && (getWizard().getServices().getValue("InitialNextLabel") == null)) {
        String nextLabelText = ((JButton) ((SwingWizardUI) evt.getUserInterface()).getNavigationController().next()).getText();
        getWizard().getServices().setValue("InitialNextLabel", nextLabelText);
      }
    } else if (((getWizard().getUI() instanceof AWTWizardUI))
        && ((((AWTWizardUI) getWizard().getUI()).getNavigationController().next() instanceof Button))
        && (getWizard().getServices().getValue("InitialNextLabel") == null)) {
      obj = ((Button) ((AWTWizardUI) evt.getUserInterface()).getNavigationController().next()).getLabel();
      getWizard().getServices().setValue("InitialNextLabel", obj);
    }
  
    Utilities.forceFrameFalseResize(this);
  
    // The default "yes" applies only when no value has been set before.
    if (getWizard().getServices().getValue("overwriteJVM") == null)
      getWizard().getServices().setValue("overwriteJVM", "yes");
    String licensingProgD;
    try {
      // A path recorded for an earlier install of the product UID takes precedence over the
      // proposed installLocation. The value is then read back, so the logged and assigned path
      // reflects whichever one was kept.
      ProductService ps = (ProductService) getService("productService");
      String uid = icaic.getString("dsnis.UID");
      licensingProgD = ICASoftwareObjectUtils.getLastInstallPath(uid);
      logEvent(this, "dbg", "Installed product path= \"" + licensingProgD + "\"");
      String envBin = (String) ps.getProductBeanProperty("/product.xml", "product", "installLocation");
      logEvent(this, "dbg", "Proposed product path= \"" + envBin + "\"");
      if (!"".equals(licensingProgD)) {
        ps.setRetainedProductBeanProperty("/product.xml", "product", "installLocation", licensingProgD);
      }
      licensingProgD = (String) ps.getProductBeanProperty("/product.xml", "product", "installLocation");
      logEvent(this, "dbg", "Assigned product path= \"" + licensingProgD + "\"");
      ps.setRetainedProductBeanProperty("/product.xml", "product", "description", dName);
    } catch (ServiceException se) {
      ShowMessage.writeLogOutput("wrn", se.toString());
    }
  
    // The version file in the kit is preferred and sets both versions to the same value. Otherwise
    // both come from SoftwareVersionUtils, and dsniVRMF falls back to productVRMF when the table
    // has no separate DSNI entry.
    String[] vrmf = null;
    vrmf = getVersionFromSEAFile();
    if (vrmf != null) {
      getServices().setValue("dsniVRMF", vrmf);
      getServices().setValue("productVRMF", vrmf);
    } else {
      ICAInstGlobals.setValue("ResourceBundleReference", icaic);
      Hashtable v = SoftwareVersionUtils.readVersionsFromFile(1, false);
  
      vrmf = null;
      if (v != null) {
        vrmf = (String[]) v.get("productVRMF");
      }
      if (vrmf != null)
        getServices().setValue("productVRMF", vrmf);
      vrmf = null;
      if (v != null) {
        vrmf = (String[]) v.get("dsniVRMF");
        if (vrmf == null) {
          vrmf = (String[]) v.get("productVRMF");
        }
      }
      if (vrmf != null) {
        getServices().setValue("dsniVRMF", vrmf);
      }
    }
  
    String[] productVersion = (String[]) getServices().getValue("productVRMF");
    String[] dsniVersion = (String[]) getServices().getValue("dsniVRMF");
    // Both version arrays must exist at this point, whichever source supplied them; otherwise the
    // install stops.
    if ((productVersion == null) || (dsniVersion == null)) {
      ShowMessage.gi("Ins").fatalError1(this, null, "Install.CannotDetermineVrs", null);
      return;
    }
  
    // The stored values 0, 1 and 2 match INTERACTIVE_INSTALL, CONSOLE_INSTALL and SILENT_INSTALL.
    // A non-null UI that is neither AWT nor console leaves installationType unset.
    WizardUI ui = getWizard().getUI();
    if (ui != null) {
      if ((ui instanceof AWTWizardUI)) {
        ICAInstGlobals.setInt("installationType", 0);
      } else if ((ui instanceof ConsoleWizardUI)) {
        ICAInstGlobals.setInt("installationType", 1);
      }
    } else {
      ICAInstGlobals.setInt("installationType", 2);
    }
  
    ICAInstGlobals.setBoolean("isInstalling", true);
    ICAInstGlobals.setString("Product_DisplayName", dName);
  
    // Re-resolves the absolute location after the installLocation property may have been replaced
    // above, and publishes it as DSNIDIR.
    licensingProgD = ICAInstGlobals.getServices().resolveString("$P(absoluteInstallLocation)");
  
    Utilities.getServices(this).setValue("DSNIDIR", licensingProgD);
  
    // Applies only on Unix systems; a failure to set the umask is logged and does not stop the
    // install.
    if (ICAStringUtils.isUnix())
      try {
        FileService fs = (FileService) getService("fileService");
        fs.setSystemUMask(18);
      } catch (Exception e) {
        ShowMessage.writeLogOutput("err", ShowMessage.gi("MDMIns").resolve("ICAInstall.ExceptionOccured",
            new String[] {
              e.toString()
        }, null));
      }
  }
  

  /**
   * Protected, so an installer variant can override it. It maps both ICAInstConst class names to
   * DSNIIConst and sets up the "Ins" messages with the DSNI resource bundle.
   */
  protected void makeSpecificSettings() {
    BldUtil.setReplForInstantiate("com.ibm.itcins.ica2.ICAInstConst",
        "com.ibm.itcins.dsnis.DSNIIConst"); // $NON-NLS-1$ $NON-NLS-2$
    BldUtil.setReplForInstantiate("com.ibm.itcins.ica1.ICAInstConst",
        "com.ibm.itcins.dsnis.DSNIIConst"); // $NON-NLS-1$ $NON-NLS-2$
    ShowMessage.gi("Ins", this, new String[] { "com.ibm.itcins.dsnis.DSNIInstallResources" });
  }

  /**
   * Returns a four-element version array built from a key in the kit's version file, or null when
   * the file is missing, cannot be read, or has no non-blank matching key.
   */
  protected String[] getVersionFromSEAFile() {
    String productVRMF = null;
    String[] vrmf = null;
    String installerDir = (String) getServices().getValue("InstallerDirectory");
    // Relies on execute having already stored InstallerDirectory; the file is searched only under
    // the DSNIFiles subdirectory.
    installerDir = installerDir + File.separator + "DSNIFiles";
  
    if (installerDir != null && installerDir.length() > 0) {
      ICAInstConst icaic = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
      String fileName = icaic.getString("Files.seaversions");
  
      fileName = ICAStringUtils.getSearchedFilePath(fileName, new String[] {
        installerDir
      });
  
      File f = new File(fileName);
  
      // A missing file is only logged; fileName becomes null, so parsing is skipped and the method
      // returns null.
      if (!f.exists()) {
        ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve("ICAInstall.FileNotFound",
            new String[] {
              ICAStringUtils.quoteOrUnquote(fileName)
        }, null));
        fileName = null;
      }
  
      if (fileName != null) {
        try {
          // Both key names come from the constants class, with the literal strings used as
          // defaults.
          String[] searchKeys = { icaic.getString("DsniVersionKey",
              "BUNDLE_IDENTIFICATION_NUMBER"),
              icaic.getString("DsniVersionKeyAlt",
                  "LIC EC IDENTIFICATION NUMBER")
          };
          char[] separators = { ':' , '=' };
         
          ICAProfileParser parser = new ICAProfileParser();
          String[] wholeFileStr = parser.readAsciiFile(fileName);
          
          // The keys are tried in order, and for each key the ':' delimiter is tried before '='.
          // The first non-blank value ends both loops, so the alternate key is read only when the
          // primary key gives nothing with either delimiter.
          for (int j=0; j<searchKeys.length; j++) {
            for (int k=0; k<separators.length; k++) {
              char separator = separators[k];
              parser.setDelimiter(separator);
              productVRMF = parser.getProfileString(wholeFileStr,null,searchKeys[j],null);
              if (productVRMF != null && productVRMF.trim().length() > 0) break;
            }
            if (productVRMF != null && productVRMF.trim().length() > 0) break;
          }
        } catch (IOException e) {
          ShowMessage.writeLogOutput("wrn", e.toString());
        }
      }
    }
    // Any position not filled from the parsed value is padded with "0". For example, a split that
    // yields the parts 5 and 1 gives the result 5, 1, 0, 0.
    if (productVRMF != null && productVRMF.trim().length() > 0) {
      vrmf = new String[] {
          "0", "0", "0", "0"
      };
      String[] av = ICAVersionUtils.splitVersionIntoStringArray(productVRMF, 4);
      System.arraycopy(av, 0, vrmf, 0, av.length);
    }
    return vrmf;
  }

  /**
   * Caches filled on first use by build through loadClass.
   */
  static Class wasUtlClass;
  static Class dsniInstallResourcesClass;

  /** Loads a class by name; results are cached in the fields above. */
  static Class loadClass(String name) {
    // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
    // do not have to declare it.
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
    	throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
