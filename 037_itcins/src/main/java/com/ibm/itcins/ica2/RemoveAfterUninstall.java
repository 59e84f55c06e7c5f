/*
 * After an uninstall, removes the leftover directories listed under dirsToBeRemovedAfterUninst in
 * ICAInstConst, each resolved against absoluteInstallLocation. execute first asks
 * isProductUninstalled, and it proceeds only when the root software object of /product.xml has
 * install status 4. Entries that are missing or are not directories are skipped. Unix uses
 * Utl.rmdir, and other systems use Utilities.deleteAllYouCan.
 */
package com.ibm.itcins.ica2;

import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.Utl;
import com.installshield.product.SoftwareObject;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.file.FileService;

public class RemoveAfterUninstall extends WizardAction {

    /**
     * Any exception while reading the status yields false, so execute then removes nothing.
     */
    protected boolean isProductUninstalled() {
        boolean ret = false;
        try {
            ICAInstConst consts = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
            String resources_xml = "/product.xml";
            ProductService productService = (ProductService) getServices().getService("productService");
            SoftwareObject protypObject = productService.getSoftwareObjectTree(resources_xml).getRoot();
            // install status 4: the product has been uninstalled
            ret = (protypObject.getInstallStatus() == 4);
        } catch (Exception ex) {
        }
        return ret;
    }

    /**
* Execute action.
*/
    public void execute(WizardBeanEvent event) {
        if (!isProductUninstalled()) return;
        try {
            Utl u = Utl.instantiate();
            FileService fileService = (FileService) getServices().getService("fileService");
            ICAInstConst consts = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
            // If this returns null, dirs.length throws, and the outer catch ends the action with
            // nothing removed.
            String[] dirs = (String[]) consts.getObject("dirsToBeRemovedAfterUninst");
            String aInstallLocation = getServices().resolveString("$P(absoluteInstallLocation)");
            for (int i = 0; i < dirs.length; i++) {
                String dir = fileService.createFileName(aInstallLocation, dirs[i]);
                if (!fileService.fileExists(dir) || !fileService.isDirectory(dir)) continue;
                // A failure on one directory is ignored, so the loop still tries the remaining
                // entries.
                try {
                    if (Utilities.isUnix()) u.rmdir(dir, null, null); else Utilities.deleteAllYouCan(dir);
                } catch (Exception e) {
                }
            }
        } catch (Exception ex) {
        }
    }

}
