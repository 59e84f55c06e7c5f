/*
 * Detects whether the installer runs on an HMC by checking that the OS is Linux and that the
 * IBMhsc.coreserver RPM package is present. It records the answer in the boolean global
 * RunningOnHMC, which IsHMCSystemCondition reads later. build registers the helper classes the
 * check needs at run time.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.RPMUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.IOException;

/**
 * Determines whether the installer is running on an HMC system and
 * stores the result in the "RunningOnHMC" global.
 */
public class HMCSystemCheck extends WizardAction {


    /** 
     * Builder method of the builder framework
     */
    public void build(WizardBuilderSupport support) {
        try {
            support.putClass(com.ibm.itcins.ica1.utils.ProcUtl.class.getName());
            support.putClass(RPMUtl.class.getName());
        } catch (IOException io) {
            support.logEvent(this, "err", io.toString());
            io.printStackTrace();
        }
    }

    /**
     * Execute method of this action.
     */
    public void execute(WizardBeanEvent event) {
        try {
            String osName = System.getProperty("os.name");

            // Only an exact case-insensitive match of the os.name property to Linux is accepted;
            // any other system records false without querying packages.
            if (osName.toUpperCase().equals("LINUX")) {
                String[] versions = RPMUtl.getPckgsLabel("IBMhsc.coreserver", true);
                // A non-empty label array means the package is installed, and its first entry is
                // logged as the HMC version.
                if (versions != null && versions.length > 0) {
                    ICAInstGlobals.setBoolean("RunningOnHMC", true);
                    ICAInstGlobals.getWizard().getWizardLog().logEvent(this, "dbg", "Running on HMC version:"+versions[0]);
                } else {
                    ICAInstGlobals.setBoolean("RunningOnHMC", false);
                    ICAInstGlobals.getWizard().getWizardLog().logEvent(this, "dbg", "Running on Linux but not HMC.");
                }
            } else {
                ICAInstGlobals.setBoolean("RunningOnHMC", false);
                ICAInstGlobals.getWizard().getWizardLog().logEvent(this, "dbg", "Not Linux.");
            }
        } catch (IOException io) {
            // An IOException from the package query raises a fatal error and leaves RunningOnHMC
            // unset.
            ShowMessage.gi("ICAIns").fatalError(this, null, "ICAInstall.IOExceptionOccured", new String[]{io.toString()}, null);
        }
    }


}
