package com.ibm.itcins.ssggui.panels;

import com.ibm.itcins.ica1.W32ICATNativeLib;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.product.wizardbeans.SummaryPanel;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Button;

import javax.swing.JButton;

/**
 * A Panel that displays the uninstall preview panel and
 * changes the text on the next button
 * from "Next" to "Remove".
 */
public class SSGGUIUninstallPreviewPanel extends SummaryPanel
{
    /**
     * This method is called when the panel is about to be entered.
     */
    public boolean queryEnter(WizardBeanEvent event)
    {
        // Cleared here and set only by entered(), so queryExit refuses until the panel was really
        // entered.
        setEntered(false);
        return super.queryEnter(event);
    }

    /**
     * This method is called when the
     * panel is about to be exited.
     */
    public boolean queryExit(WizardBeanEvent event)
    {
        if (!isEntered())
            return false;

        if (!super.queryExit(event))
            return false;

        // While mmc.exe is in use, only rc 1 lets removal continue, and it logs a warning. Any
        // other answer keeps the user on this panel.
        if (verifymmc())
        {
            int rc = ShowMessage.gi("Ins").getUserInputGeneral(3, null,
                ShowMessage.gi("Ins").resolve("ICA2UninstallPreview.MMCActiveQuestion", null, null),
                new String[] { "OK", "IGNORE" }, 0);
            if (rc == 1)
            {
                ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICA2UninstallPreview.MMCActiveWarning", null, null));
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * This method is called when the panel is being entered.
     */
    public boolean entered(WizardBeanEvent event)
    {
        boolean success = super.entered(event);

        // Set the wizard title
        ShowMessage.gi("Ins").setWizardTitle(this);

        // Change the "next" button text to "Remove"
        WizardUI ui = event.getUserInterface();
        if (ui != null)
        {
            if (ui instanceof SwingWizardUI)
            {
                SwingWizardUI swingUI = (SwingWizardUI) ui;
                if (swingUI != null && swingUI.getNavigationController().next() instanceof JButton)
                    ((JButton) swingUI.getNavigationController().next()).setText(ShowMessage.gi("Ins").resolve("REMOVE", null, null));
            }
            else if (ui instanceof AWTWizardUI)
            {
                AWTWizardUI awtUI = (AWTWizardUI) ui;
                if (awtUI != null && awtUI.getNavigationController().next() instanceof Button)
                    ((Button) awtUI.getNavigationController().next()).setLabel(ShowMessage.gi("Ins").resolve("REMOVE", null, null));
            }
        }

        // The flag follows the superclass result, so a failed entry blocks queryExit.
        setEntered(success);
        return success;
    }

    @Override
    public void exited(WizardBeanEvent event)
    {
        super.exited(event);

        // Clear the list of services that cannot be stopped (if any)
        ICAInstGlobals.setValue("ServicesListCannotBeStopped", null);

        // Clear the Wizard title
        ShowMessage.gi("Ins").setWizardTitle(null);
    }

    /* (non-Javadoc)
     * @see com.installshield.wizard.WizardBean#execute(com.installshield.wizard.WizardBeanEvent)
     */
    public void execute(WizardBeanEvent event)
    {
        super.execute(event);

        // Without a panel, an mmc.exe in use is only logged and never stops the removal.
        if (verifymmc())
            ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICA2UninstallPreview.MMCActiveWarning", null, null));

        // Clear the list of services that cannot be stopped (if any)
        ICAInstGlobals.setValue("ServicesListCannotBeStopped", null);
    }

    /**
     * Checks on Windows whether mmc.exe in the system32 directory is currently in use.
     */
    private boolean verifymmc()
    {
        // Windows only
        String CurrentOs = System.getProperty("os.name", "").toUpperCase();
        // A missing os.name falls back to "", so the check returns false instead of throwing.
        if (CurrentOs.startsWith("WINDOWS"))
        {
            // The path is built from the $D(os_main) directory plus system32\mmc.exe.
            String mmcPath = FileUtils.createFileName(resolveString("$D(os_main)"), "system32\\mmc.exe");
            W32ICATNativeLib nativeLib = new W32ICATNativeLib();
            if (nativeLib.checkFileInUse(mmcPath))
                return true;
        }
        return false;
    }
}
