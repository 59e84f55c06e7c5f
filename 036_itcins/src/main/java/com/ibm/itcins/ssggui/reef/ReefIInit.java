/*
 * Specializes the SSGGUIIInit setup for DS6000. At build time it packs ReefIConst and
 * ReefInstallResources into the wizard. In makeSpecificSettings it routes BldUtil.instantiate of
 * three constant classes to ReefIConst, marks the installation as DS6000 in the wizard services,
 * and builds the shared "Ins" message source from four bundles.
 */
package com.ibm.itcins.ssggui.reef;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ssggui.SSGGUIIInit;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.IOException;

public class ReefIInit extends SSGGUIIInit {

	public void build(WizardBuilderSupport support) {
		super.build(support);
        try {
            // Both class references are cached on first use; an IOException from the first put is
            // logged and skips the second put.
            BldUtil.putClass(support, reefIConstClass == null ? (reefIConstClass = classForName("com.ibm.itcins.ssggui.reef.ReefIConst")).getName() : reefIConstClass.getName());
            support.putClass(reefInstallResourcesClass == null ? (reefInstallResourcesClass = classForName("com.ibm.itcins.ssggui.reef.ReefInstallResources")).getName() : reefInstallResourcesClass.getName());
        }
        catch (IOException e) {
            support.logEvent(this,"err",e.toString());
        }
    }

    protected void makeSpecificSettings() {
        
        // After these three calls, instantiating either ICAInstConst or SSGGUIIConst through
        // BldUtil yields ReefIConst.
        BldUtil.setReplForInstantiate("com.ibm.itcins.ica2.ICAInstConst", "com.ibm.itcins.ssggui.reef.ReefIConst");
        BldUtil.setReplForInstantiate("com.ibm.itcins.ica1.ICAInstConst", "com.ibm.itcins.ssggui.reef.ReefIConst");
        BldUtil.setReplForInstantiate("com.ibm.itcins.ssggui.SSGGUIIConst", "com.ibm.itcins.ssggui.reef.ReefIConst");
       
        // Stores Boolean true under the isDs6000Installation key of the wizard services.
        getWizard().getServices().setValue("isDs6000Installation", new Boolean(true));

        // Compose a resources object.
        ShowMessage.gi("Ins", this, new String[] {"com.ibm.itcins.ssgcs.SSGCSInstallResources",
                                                  "com.ibm.itcins.dsnis.DSNIInstallResources",
                                                  "com.ibm.itcins.ssggui.SSGGUIInstallResources",
                                                  "com.ibm.itcins.ssggui.reef.ReefInstallResources"
                                                 });
    }
    static Class reefIConstClass;
    static Class reefInstallResourcesClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so the ternaries in build need no extra catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
