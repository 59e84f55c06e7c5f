package com.ibm.itcins.dsnis;

import com.ibm.itcins.ica1.utils.BackupFile;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

/**
 * Wizard action that copies each entry listed under "filesToBackup" from the install location into
 * a new backup directory, then writes a versions file there.
 */
public class BackupDSNIFiles extends WizardAction {

private ICAInstConst bundle = null;

/**
 * Registers BackupFile and BackupVersionsFile so they are packaged with the wizard; an IOException
 * is only logged and the build goes on.
 */
public void build(ProductBuilderSupport bs) {
    try {
        // Build necessary classes that must be serialized.
        BldUtil.putClass(bs, BackupFile.class.getName());
        BldUtil.putClass(bs, BackupVersionsFile.class.getName());
    } catch (java.io.IOException e) {
        logEvent(this, "err", e.toString());
    }
}

public void execute(WizardBeanEvent event) {
    // Set this wizard for use with Utilities.
    Utilities.setWizard(this);

    // Create the 'bundle'.
    bundle = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());

    String SEP = System.getProperty("file.separator");
    String backupLocation = bundle.getString("backupLocation");
    String installLocation = resolveString("$P(absoluteInstallLocation)");

    // Creating the backup dir.
    String backupDir = null;
    String checkBDir = null;
    FileService fs = null;

    try {
        // On IOException the failure is logged and nothing is backed up.
        backupDir = BackupFile.createABackupDir(backupLocation, installLocation);
    } catch (java.io.IOException e) {
        ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("BackupDSNIFiles.cantCreateBackupDir", new String[] { backupDir }, null));
        logEvent(this, "err", e.toString());
        return;
    }

    String[] filesToBackup = (String[]) bundle.getObject("filesToBackup");

    // Each entry is a path relative to both roots, so the backup keeps the install layout; e.g.
    // "lib/a.jar" is copied from <install>/lib/a.jar to <backupDir>/lib/a.jar.
    for (int i = 0; i < filesToBackup.length; ++i) {
        /* Getting the source file name here. */
        String srcFile = Utilities.concatenateDirFile(ICAStringUtils.goodSlashes(installLocation), ICAStringUtils.goodSlashes(filesToBackup[i]));

        /* Getting the destination file name here. */
        String dstFile = Utilities.concatenateDirFile(ICAStringUtils.goodSlashes(backupDir), ICAStringUtils.goodSlashes(filesToBackup[i]));

        try {
            fs = (FileService) getService("fileService");
        } catch (ServiceException e) {
            logEvent(this, "err", e.toString());
        }

        try {

            // Entries missing from the install location are skipped without a message; a
            // ServiceException from this check is caught below and the loop moves to the next
            // entry.
            if (fs.fileExists(srcFile)) {
                try {
                    // If there is no such directory - we create it.
                    checkBDir = FileUtils.getParent(dstFile);
                    if (!fs.fileExists(checkBDir)) {
                        fs.createDirectory(checkBDir);
                    }

                    // Backing up the directory if needed with its contents.
                    if (fs.isDirectory(srcFile)) {
                        fs.copyDirectory(srcFile, dstFile, true, true);

                        ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("BackupSupport.DirectorySuccessfullyBackedup", new String[] { quote(srcFile),
                                quote(dstFile) }, "Directory " + srcFile + " successfully backed up as " + dstFile));
                    }

                    else {
                        fs.copyFile(srcFile, dstFile, true);
                        ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("BackupSupport.FileSuccessfullyBackedup", new String[] { quote(srcFile),
                                quote(dstFile) }, "File " + srcFile + " successfully backed up as " + dstFile));
                    }
                } // try
                catch (Exception e) {
                    // A failure on one entry is logged and the remaining entries are still backed
                    // up.
                    ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICAInstall.CantCopyFile", new String[] { srcFile, dstFile }, null));
                } // catch

            } // if
        }

        catch (ServiceException e) {
            logEvent(this, "err", e.toString());
        }

    } // for

    // Now let's create a file in the backup dir
    // with the versions installed at this moment.
    BackupVersionsFile bvf = new BackupVersionsFile(backupDir);
    // The versions file is written even if some entries could not be copied.
    bvf.createBackupVersionFile();
} // execute

/*******************************************************************************
 * An auxiliary method to put quotes around a string.
 * 
 * @param s - a string to put quotes around.
 * @return s in quotes if it isn't in quotes already, s without quotes
 * otherwise.
 ******************************************************************************/
private static String quote(String s) {
    return ICAStringUtils.quoteOrUnquote(s);
} // quote

} // BackupDSNIFiles
