package com.ibm.itcins.ssggui.panels;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.product.wizardbeans.DestinationPanel;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Button;

import javax.swing.JButton;

public class SSGGUIDestinationPanel extends DestinationPanel {

    /**
     * This method gets called automatically when the
     * Wizard Framework enters this panel.
     */

    public boolean entered(WizardBeanEvent event){
        boolean superRet = super.entered(event);

        // The title is set here and cleared again in exited().
        ShowMessage.gi("Ins").setWizardTitle(this);

        // Next is relabeled with InitialNextLabel, matching SSGGUIAppSelection.
        String initialNextButtonLabel = (String)getWizard().getServices().getValue("InitialNextLabel");

        WizardUI ui = event.getUserInterface();

        SwingWizardUI swingUI = null;
        AWTWizardUI awtUI = null;

        if (ui != null) {
            if (ui instanceof SwingWizardUI) {
                swingUI = (SwingWizardUI)ui;
                if(swingUI!= null) {
                    if (swingUI.getNavigationController().next() instanceof JButton){
                        ((JButton)swingUI.getNavigationController().next()).setText(initialNextButtonLabel);
                    }
                }
            }
            else if (ui instanceof AWTWizardUI) {
                awtUI = (AWTWizardUI)ui;

                if (awtUI != null) {
                    if(awtUI.getNavigationController().next() instanceof Button)
                    {
                        ((Button)awtUI.getNavigationController().next()).setLabel(initialNextButtonLabel);
                    }
                }
            }
        }
        setEntered(superRet);
        return superRet;
    }

    /**
     * This method gets called automatically when the
     * Wizard Framework exits this panel.
     */
    public void exited(WizardBeanEvent event) {
        super.exited(event);
        ShowMessage.gi("Ins").setWizardTitle(null);
    }

    /**
     * This method gets called automatically when the
     * Wizard Framework asks you whether it is OK to
     * enter this panel.
     */

    public boolean queryEnter(WizardBeanEvent event) {

        // Cleared so queryExit refuses to leave until entered() has succeeded.
        this.setEntered(false);
        String desc = ShowMessage.gi("Ins").resolve("Install.DestinationDescription", null, null);
        // The description is rebuilt from the bundle on every entry, so the trailing blank lines
        // never pile up.
        this.setDescription(desc + "\n \n \n \n \n");

        return super.queryEnter(event);
    }

    /**
     * This method gets called automatically when the
     * Wizard Framework asks you whether it is OK to
     * leave this panel.
     */

    public boolean queryExit(WizardBeanEvent event) {
            // Blocks leaving a panel whose entry did not succeed before the parent checks the
            // destination.
            if(!this.isEntered())
         {
            return false;
         }

         return super.queryExit(event);
    }
}
