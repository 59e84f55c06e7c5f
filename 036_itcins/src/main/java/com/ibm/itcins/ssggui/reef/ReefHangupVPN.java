/*
 * Runs the IBMRemote.exe found at a relative path (SM\bin\IBMRemote.exe by default) with the
 * single argument -h. It does so only when SSGGUIUtils.howIsDS6000Installed() reports 2 or more
 * and the file exists. With fromKit set, the path comes from a kit search; otherwise it comes from
 * the product's resolved install location. A busy message is shown first unless installationType
 * is 2. build packs ProcUtl into the wizard so that execute can create one at runtime.
 */
package com.ibm.itcins.ssggui.reef;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ssggui.SSGGUIUtils;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;
import java.io.IOException;

public class ReefHangupVPN extends WizardAction {

    private static final boolean DEBUG = false;

    private String ibmremoteExeRelativeLocation = "SM\\bin\\IBMRemote.exe";

    private boolean fromKit = true;

    private String busyMessage;

    /**
     * Caches ProcUtl's Class in procUtlClass on first use and adds that class to the built wizard;
     * an IOException is only logged, so the build goes on.
     */
    public void build(WizardBuilderSupport support) {
        super.build(support);
        try {
            if (procUtlClass == null) procUtlClass = ProcUtl.class;
            BldUtil.putClass(support, procUtlClass.getName());
        } catch (IOException e) {
            support.logEvent(this,"err", e);
        }
    }

    public String getIbmremoteExeRelativeLocation() {
        return ibmremoteExeRelativeLocation;
    }

    public void setIbmremoteExeRelativeLocation(String ibmremoteExeRelativeLocation) {
        this.ibmremoteExeRelativeLocation = ibmremoteExeRelativeLocation;
    }

    public boolean isFromKit() {
        return fromKit;
    }

    public void setFromKit(boolean fromKit) {
        this.fromKit = fromKit;
    }

    public String getBusyMessage() {
        return busyMessage;
    }

    public void setBusyMessage(String busyMessage) {
        this.busyMessage = busyMessage;
    }

    public void execute(WizardBeanEvent event) {

        try {
            // Values below 2 skip everything, so no file lookup, message or process happens.
            boolean anyVersionOfDS6000IsInstalled = SSGGUIUtils.howIsDS6000Installed() >= 2;
            if (anyVersionOfDS6000IsInstalled) {
                // With fromKit false, $P(absoluteInstallLocation) is resolved and the relative
                // path is joined to it, e.g. an install location of C:\DS plus the default gives
                // C:\DS\SM\bin\IBMRemote.exe.
                String pathToIBMVPN = fromKit ?
                                       ICAStringUtils.getSearchedFilePath(ibmremoteExeRelativeLocation) :
                                       FileUtils.createFileName(resolveString("$P(absoluteInstallLocation)"), ibmremoteExeRelativeLocation);

                // A missing file ends the action with nothing shown and nothing run.
                if (new File(pathToIBMVPN).exists()) {
                    ShowMessage.gi("Ins").setWizardTitle(this);
                    // the busy message is shown only when the installation type is not 2
                    if (ICAInstGlobals.getInt("installationType", 2) != 2) {
                        String busyM = ShowMessage.gi("Ins").resolve("ReefHangupVPN.HangingupVPN", null, "");
                        // A null or empty lookup falls back to the wizard's generic pleaseWait
                        // text.
                        if ((busyM == null) || (busyM.length() == 0)) {
                            busyM = "$L(com.installshield.wizard.i18n.WizardResources, pleaseWait)";
                        }
                        setBusyMessage(busyM);
                        // This local busyMessage shadows the field; resolveString turns the stored
                        // $L(...) or message text into display text, and an empty result leaves
                        // the busy state unset.
                        String busyMessage = resolveString(getBusyMessage());

                        // Set busy message.
                        if ((busyMessage != null) && (busyMessage.length() > 0)) {
                            event.getUserInterface().setBusy(busyMessage);
                        }
                    }

                    // The path passes through quoteOrUnquoteOnlyOnW32 and becomes the first
                    // element of the command, followed by -h.
                    String[] commandWithParams = {ICAStringUtils.quoteOrUnquoteOnlyOnW32(pathToIBMVPN), "-h"};

                    StringBuffer sb = new StringBuffer();
                    ProcUtl procUtl = new ProcUtl();
                    // Both buffer arguments are the same sb, so all collected process text lands
                    // in one place; any exception here or above ends execute without a message or
                    // log entry.
                    procUtl.execcmd(commandWithParams,true, null, sb, sb);
                }
            }
        } catch (Exception ex) {
        }
    }
    /**
     * Filled lazily in build and shared by every instance.
     */
    static Class procUtlClass;
}
