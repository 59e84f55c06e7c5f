package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class ModifySegPoolWizard extends EssWizardPage {

    public Hashtable getContextForFavorites() {
        return null;
    }

    public ModifySegPoolModel getModel() {
        return (ModifySegPoolModel)m_model;
    }

    /**
     * Implementation of from WizardPage
     * 
     * @return The WContainer for the wizard.
     */
    public WContainer create() {
        LogUtilities.logEntry(this, "create()", null);

        initWizard(255);

        // adds wizard steps by full class name
        try {
            // Steps are created from fully qualified class names, so moving or renaming a step
            // class means changing these strings. They are added in this order, with verification
            // last.
            addStep("com.ibm.storage.console.ess.cfg.segmentpools.ModifySegPoolPropsStep");
            addStep("com.ibm.storage.console.ess.cfg.segmentpools.ModifySegPoolRanksStep");
            addStep("com.ibm.storage.console.ess.cfg.segmentpools.ModifySegPoolReserveStep");
            addStep("com.ibm.storage.console.ess.cfg.segmentpools.ModifySegPoolVerificationStep");
        }
        catch (ConsoleException ce) {
            LogUtilities.logError(this, "create", ce);
        }

        // The wizard always opens on the first step added above.
        getWizard().setCurrentStepIndex (0);

        LogUtilities.logExit(this, "create()", null);
        return getWizard();
    }

    /**
     * Overrides button function method.
     * 
     * @param ce
     *                  The CommandEvent passed in from a button on the wizard
     *                  panel.
     * @return Whether we were successful or not.
     */
    public boolean finish (CommandEvent ce) throws ConsoleException {
        LogUtilities.log(this, "finish()", null);
        // Fetched before the change is attempted so that a ConsoleException can be shown on the
        // step the user is on.
        EssWizardStep currentStep = (EssWizardStep)getWizard()
                .getCurrentStep();
        boolean ret = true;
        try {
            getModel().modifySegmentPool();
            // Only reached when modifySegmentPool returned without throwing.
            setDirty (ce.getTriggerContext());
        }
        catch (ConsoleException conex) {
            // add exception message to the current step so it is
            // displayed there.
            //
            currentStep.addMessage(conex);
            ret = false;
        }
        catch (Exception runex) {
            ret = false;
        }

        return ret;
    }

    /**
     * Empty refresh method.
     */
    public void refresh() {
    }
}
