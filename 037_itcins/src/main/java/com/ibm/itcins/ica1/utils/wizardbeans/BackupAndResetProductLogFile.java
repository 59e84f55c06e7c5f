/*
 * Backs up and deletes the product log file named by the logFile property of /product.xml, so the
 * product starts with a fresh log. The build method registers the BackupFile class with the wizard
 * builder, and execute uses that class at run time. execute resolves the log path against
 * absoluteInstallLocation and creates its parent directory. It then backs up and deletes the log,
 * but only when the log is not the file the wizard itself writes to. Every failure during execute
 * is swallowed.
 */
package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.BackupFile;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;

public class BackupAndResetProductLogFile extends WizardAction {
    private static final boolean INDEBUG = false;
    static Class backupFileClass;

    /**
	 * Add classes to panel group
	 * @param wbs com.installshield.wizard.WizardBuilderSupport
	 */
    public void build(WizardBuilderSupport wbs) {
        try {
            // The class is loaded once and cached in the static field; loadClass reports a missing
            // class as NoClassDefFoundError, an Error that this catch of Exception does not
            // intercept.
            BldUtil.putClass(wbs, (backupFileClass == null ? (backupFileClass = loadClass("com.ibm.itcins.ica1.utils.BackupFile")) : backupFileClass).getName());
        } catch (Exception e) {
            wbs.logEvent(this, "err", e.toString());
        }
    }

    /**
	* Execute action.
	*/
    public void execute(WizardBeanEvent event) {
        // Any Throwable ends the action silently, so the installer continues even if the log
        // cannot be read or reset.
        try {
            ProductService productService = (ProductService) getService("productService");
            String logFile = (String) productService.getProductTreeProperty("/product.xml", "logFile");
            // A null or blank logFile property means there is no product log, so nothing is done.
            if (logFile != null && logFile.trim().length() > 0) {
                String installLocation = (String) productService.getProductBeanProperty("/product.xml", null, "absoluteInstallLocation");
                logFile = FileUtils.createFileName(installLocation, logFile);
                // The parent directory is created even when the log is later left alone.
                String backup = new File(logFile).getParent();
                if (!new File(backup).exists()) {
                    new File(backup).mkdirs();
                }
                // The variable is reused to hold the path of the wizard's current log output.
                backup = getWizard().getWizardLog().getLogOutput();
                // Only reset the product log if it is not the file the wizard is currently logging to
                if (backup == null || backup.trim().length() == 0 || !FileUtils.comparePaths(backup, logFile)) {
                    if (new File(logFile).exists()) {
                        try {
                            // A failed backup is ignored, so the file is still deleted without a
                            // copy.
                            BackupFile.makeABackup(logFile, null, 3);
                        } catch (Throwable t) {
                        }
                        new File(logFile).delete();
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
	 * @param name java.lang.String
	 * @return java.lang.Class
	 */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
