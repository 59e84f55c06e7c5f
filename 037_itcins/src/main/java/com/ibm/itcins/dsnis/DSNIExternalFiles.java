/*
 * Adds status reporting and a replace path to the external-file install action. An install posts
 * and logs a status message when there are files, then runs the inherited install. A replace first
 * deletes the files listed for removal when the install location exists, then runs that same
 * install. Its space and time estimates reuse the install figures.
 */
package com.ibm.itcins.dsnis;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICA2ExternalFiles;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.product.RequiredBytesTable;
import com.installshield.util.FileUtils;

import java.io.File;

/**
 * This is the object used to represent large external files in the product.
 */
public class DSNIExternalFiles extends ICA2ExternalFiles {

boolean inDebug = true;

public void install(ProductActionSupport pas) throws ProductException {
    String detail = ShowMessage.gi("Ins").resolve("ICAInstall.DSNIFiles", null, null);
    // The message is shown only when getFilesCount() is nonzero, but super.install runs in both
    // cases.
    if (getFilesCount() != 0) {
        pas.getOperationState().setStatusDetail(detail);
        ShowMessage.writeLogOutput(detail);
    }
    super.install(pas);
}

public void replace(ProductAction oldAction, ProductActionSupport pas) throws ProductException {

    String destDir = null;

    String installLocation = resolveString("$P(absoluteInstallLocation)");

    destDir = FileUtils.createFileName(installLocation, "lib");

    destDir = FileUtils.createFileName(resolveString("$P(absoluteInstallLocation)"), "DSNIFiles");

    File dir = new File(installLocation);
    String name = null;
    if (dir.exists()) {
        // Files to be deleted before reinstalling; currently none are listed.
        String[] filesToDelete = new String[] {};
        for (int i = 0; i < filesToDelete.length; ++i) {
            name = filesToDelete[i];
            Utilities.deleteAllYouCan(name);
        }
    }

    // Replacement is an ordinary install, so it posts the same status message.
    install(pas);

} // replace

/**
 * The estimate matches a fresh install because replace ends by calling install.
 */
public RequiredBytesTable getRequiredBytesForReplace() throws ProductException {
    return getRequiredBytes();
}

public int getEstimatedTimeToReplace() {
    return getEstimatedTimeToInstall();
}

}
