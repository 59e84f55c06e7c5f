package com.ibm.itcins.dsnis;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.SoftwareVersionUtils;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

/**
 * Writes a file into the backup directory: a "#" timestamp line followed by one name=version line
 * per component that has an installed version.
 */
public class BackupVersionsFile {

private ICAInstConst bundle = null;

String backupDirPath = null;

/**
 * Without an argument, the backup directory is taken from the global "BackupDirectory".
 */
public BackupVersionsFile() {
    // Here we create the 'bundle' to be able to work with the resource 
    // bundle which contains all the external properties for the product.
    bundle = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
    backupDirPath = ICAInstGlobals.getString("BackupDirectory");

}

public BackupVersionsFile(String backupDirPath) {
    // Here we create the 'bundle' to be able to work with the resource 
    // bundle which contains all the external properties for the product.
    bundle = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
    this.backupDirPath = backupDirPath;
}

public void createBackupVersionFile() {
    /*
     * File storing info about the component versions which were 
     * installed just before installing/upgrading DSNI. 
     */
    String tmpVersionFile = FileUtils.createFileName(backupDirPath, bundle.getString("BackupVersionFile"));

    FileWriter fi = null;
    BufferedWriter os = null;
    try {

        // FileWriter replaces any existing file of the same name. If opening it or writing the
        // timestamp fails, a warning is logged and nothing else is written.
        fi = new FileWriter(tmpVersionFile);
        os = new BufferedWriter(fi);

        // Let's write a timestamp firstly into the backup versions file.
        os.write("#" + Calendar.getInstance().getTime() + "\n");
    } catch (FileNotFoundException fnfe) {
        ShowMessage.writeLogOutput("wrn", fnfe.getMessage());
        return;
    } catch (IOException ioe) {
        ShowMessage.writeLogOutput("wrn", ioe.getMessage());
        return;
    }

    String key = null;

    // Names under which the versions are written into the backup file.
    String[] externalVersionsKeys = bundle.getStringArray("ExternalVersionsKeys");
    // Keys used to look up the installed versions of the software objects.
    String[] tmpVersionsKeys = new String[] { bundle.getString("productKey") };

    // The lookup keys and externalVersionsKeys are paired by index, so entry i is written under
    // external name i; with only productKey looked up, only the first external name is used.
    for (int i = 0; i < tmpVersionsKeys.length; ++i) {
        key = tmpVersionsKeys[i];
        try {
            // A failure for one key is logged and the loop continues with the next key.
            String curVersion = SoftwareVersionUtils.getStringComponentVersionInstalled(key);
            // Skip components with no installed version.
            if (curVersion != null)
                os.write(externalVersionsKeys[i] + "=" + curVersion + "\n");
        } catch (IOException e) {
            ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICAInstall.IOExceptionOccured", new String[] { e.toString() }, null));
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICAInstall.ServiceExceptionOccured", new String[] { e.toString() }, null));
        }

    }
    // Now we can close the versions files. 
    if (os != null) {
        try {
            // Closing the BufferedWriter flushes the buffered lines to the file; close errors are
            // logged.
            os.close();
        } catch (IOException e) {
            ShowMessage.writeLogOutput("wrn", e.getMessage());
        }
    }

    if (fi != null) {
        try {
            fi.close();
        } catch (IOException e) {}
    }

} // createBackupVersionFile

} // class BackupVersionsFile
