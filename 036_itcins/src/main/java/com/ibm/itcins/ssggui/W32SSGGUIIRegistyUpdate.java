/*
 * After a successful installation, creates the product's key under SOFTWARE\IBM with its VRMF and
 * install location. It then registers the uninstaller entry under the product name followed by the
 * dotted version. Each failure is only logged as a warning and does not stop the installer.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.W32RegistryUtils;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

public class W32SSGGUIIRegistyUpdate extends WizardAction {

    private static final String WIN_IBM_ROOT_KEY = "SOFTWARE\\IBM";
    private static final int HIVE = 4;

    public void execute(WizardBeanEvent event) {
        //ha az init bean-ben sikeresen kellett lepnie, es az instalacio sikeres volt
        if ((ICAInstGlobals.getInt("WizardActionInstallationStatus", 0) == 0) && ICASoftwareObjectUtils.successInstall()) {

            //a product nevenek a visszaadasa
            String prodName = resolveString("$P(product.localizedDisplayName)");
            //product version release modification fix szinten
            String vrmfStr[] = (String[]) ICAInstGlobals.getValue("productVRMF", null);

            // Without productVRMF, neither the product key nor the uninstaller entry is written.
            if (vrmfStr == null)
                return;

            String installLocation = resolveString("$P(installLocation)");

            ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.RegistryUpdate.initialMsg", null, null));

            //elvileg az SOFTWARE\IBM kulcs nem letezik, ezert kell letrehozni, alatta fog a product regkeye letrejonni
            W32RegistryUtils.createW2KIBMRootRegistryKey("SOFTWARE", "IBM");
            
            
            // A failure here is only logged, and the uninstaller registration below still runs.
            if (!W32RegistryUtils.createW2KRegistryKey(WIN_IBM_ROOT_KEY, prodName, vrmfStr, installLocation, true)) {
                ShowMessage.writeLogOutput("wrn", ShowMessage.gi("Ins").resolve("Install.RegistryUpdate.failToCreateMsg", null, null));
            } else {
                ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.RegistryUpdate.succCreatedMsg", null, null));
            }
            
            ICAInstConst icaic = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());

            
            boolean updateRegKeyRc = false;            

            /* az uninstaller regisztralasa BEGIN */

            try {
                // The display name is the product name, a space, and the VRMF parts joined with
                // ".".
                updateRegKeyRc = W32RegistryUtils.updateUninstallerRegistryKey(ICASoftwareObjectUtils.getInstallingProductUID(), (new StringBuffer()).append(prodName).append(" ").append(ICAStringUtils.arrayToString(vrmfStr, ".")).toString());
            } catch (ServiceException ex) {
                // On a ServiceException, updateRegKeyRc stays false, so the failure warning below
                // is logged as well.
                ShowMessage.writeLogOutput("wrn", ex.toString());
            }

            /* az uninstaller regisztralasa END */
            
            
            if (!updateRegKeyRc)
                ShowMessage.writeLogOutput("wrn", ShowMessage.gi("MDMIns").resolve("Install.RegistryUpdate.failToUpdateUninstRegKeyMsg", null, null));

        }

    }
    

}
