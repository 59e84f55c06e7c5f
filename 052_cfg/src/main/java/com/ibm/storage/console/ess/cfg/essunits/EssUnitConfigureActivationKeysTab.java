package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.storageimages.ActivationKeysComponent;
import com.ibm.storage.console.ess.cfg.storageimages.ActivationKeysComponentModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * This class describes the notbook tab for configuring activation keys
 */
public class EssUnitConfigureActivationKeysTab extends EssNotebookTab
{
    // used to keep the tracking of the ActivationKeys Component
    ActivationKeysReefComponent keysComponent;

    /**
     * Set the container (ActivationKeysComponent) for the KeysComponent
     *
     * @param component
     *            the container (ActivationKeysComponent) for the KeysComponent
     */
    public void setKeysComponent(ActivationKeysReefComponent component)
    {
        keysComponent = component;
    }

    /**
     * Return the container (ActivationKeysComponent) for the KeysComponent
     *
     * @return the container (ActivationKeysComponent) for the KeysComponent
     */
    public ActivationKeysReefComponent getKeysComponent()
    {
        return keysComponent;
    }

    /**
     * This method creates a ISC notebook tab.
     *
     * @return the activation keys component for the activation keys tab
     */
    public WContainer create() throws ConsoleException
    {
        // Log the method invocation and parameters
        LogUtilities.logEntry(this, "create()", null);

        // set the notebook tab title
        setTabText(getPage().getString("RLB_ESS_UNITS_CONFIGURE_APPLY_ACTIVATION_KEYS_TAB_TITLE"));

        // set notebook title
        setNotebookTabTitle("RLB_ESS_UNITS_CONFIGURE_APPLY_ACTIVATION_KEYS_TAB_TITLE");

        setUserAssistanceText("UAS_APPLY_ACTIVATION_KEYS_UA");

        // The page must be an EssUnitConfigureNotebook, or this cast throws.
        EssUnitConfigureModel ess_model = ((EssUnitConfigureNotebook) getPage())
              .getModel();

        // This tab is passed both as the parent and as the message consumer, so component messages
        // go to this tab.
        ActivationKeysReefComponent container = new ActivationKeysReefComponent(
              this, ess_model.getActivationKeysComponentModel(), getPage(), this);
        setKeysComponent(container);

        LogUtilities.logExit(this, "create()", null);

        return getKeysComponent();
    }

    /**
     * Override this method to refresh GUI based on the Model.
     */
    public void refresh()
    {
        LogUtilities.logEntry(this, "refresh()", "");

        LogUtilities.logExit(this, "refresh()", "");
    }

    /**
     * Override this method to refresh the custom GUI components(graphs and
     * tables which can only read a data model which is only instantiated at the
     * runtime ) based on the Model (After the model is read).
     */

    public void refreshCustom()
    {
        LogUtilities.logEntry(this, "refreshCustom()", "");

        // Requires create() to have run first; until then keysComponent is null.
        getKeysComponent().refresh();

        LogUtilities.logExit(this, "refreshCustom()", "");
    }

    /**
     * Overrides applyKeysOK so that applying keys first asks the user for confirmation and then
     * runs as a long-running task on the notebook.
     */
    static class ActivationKeysReefComponent extends ActivationKeysComponent
    {
        // The instance of the parent Tab
        private final EssUnitConfigureActivationKeysTab tab;

        /**
         * Constructs a new <code>ActivationKeysReefComponent</code>.
         *
         * @param tab
         *            The parent <code>EssUnitConfigureActivationKeysTab</code>.
         * @param model
         *            The <code>ActivationKeysComponentModel</code>.
         * @param page
         *            The <code>PsPage</code>.
         * @param messageConsumer
         *            The <code>IConsoleMessageConsumer</code>.
         *
         * @throws ConsoleException
         */
        public ActivationKeysReefComponent(EssUnitConfigureActivationKeysTab tab,
                                           ActivationKeysComponentModel model, PsPage page,
                                           IConsoleMessageConsumer messageConsumer) throws ConsoleException
        {
            super(model, page, messageConsumer);
            
            this.tab = tab;
            
            String method_name = "ActivationKeysComponent";
            
            LogUtilities.logEntry(this, method_name, null);
            LogUtilities.logExit(this, method_name, null);
        }

        /**
         * Sets the key based on what is entered by the user.
         *
         *
         * @return true if Activation Code was valid else false
         */
        public boolean applyKeysOK(CommandEvent cEvent)
        {
            String method_name = "applyKeysOK";

            LogUtilities.logEntry(this, method_name, null);

            cEvent.getTriggerContext();
            boolean applyKey = false;

            String key = this.getOperatingEnvLicenseKey().getText();
            key = key.trim();
            if (key.compareTo("") != 0)
            {
                // A blank field is skipped, so no new value is set for that key. The current flag
                // is passed in and replaced by the result, so the final flag depends on how
                // setNewKeyValue combines them. If all five fields are blank, the flag stays false
                // and no confirmation is shown.
                applyKey = getComponentModel().setNewKeyValue("10", key,
                                                              applyKey); // OEL
                                                                         // Key
            }
            key = this.getFlashCopyKey().getText();
            key = key.trim();
            if (key.compareTo("") != 0)
            {
                applyKey = getComponentModel().setNewKeyValue("23", key,
                                                              applyKey); // FlashCopy
                                                                         // Key
            }
            key = this.getRemoteMirrorAndCopyKey().getText();
            key = key.trim();
            if (key.compareTo("") != 0)
            {
                applyKey = getComponentModel().setNewKeyValue("22", key,
                                                              applyKey); // RemoteMirrorAndCopy
                                                                         // Key
            }
            key = this.getParallelAccessVolumesKey().getText();
            key = key.trim();
            if (key.compareTo("") != 0)
            {
                applyKey = getComponentModel().setNewKeyValue("20", key,
                                                              applyKey); // ParallelAccessVolumes
                                                                         // Key
            }
            key = this.getRemoteMirrorForZOSKey().getText();
            key = key.trim();
            if (key.compareTo("") != 0)
            {
                applyKey = getComponentModel().setNewKeyValue("21", key,
                                                              applyKey); // RemoteMirrorForZOS
                                                                         // Key
            }

            // Keys are only staged in the model at this point. They are installed by the
            // long-running task, and only after the user chooses CONTINUE.
            if (applyKey)
            {
                LogUtilities
                      .log(this, method_name,
                           "Before asking user if he want to install the LIC Keys");
                // ask user if he really want to install keys on the DS
                // system
                // create and set the listener
                ICommandListener commandListener = new ICommandListener()
                {
                    public void commandPerformed(CommandEvent event)
                    {
                        String command = event.getCommandName();

                        if (command.equals("CONTINUE"))
                        {
                            try
                            {

                                LogUtilities.log(this, "applyKeysOK",
                                                 "Before installing the LIC keys");
                                // invoke method in EssUnitConfigureNotebook
                                String longRunningMethod = "applyChangesLRT";

                                // parameters sent
                                Hashtable lrtParams = new Hashtable();
                                // The task is chosen by the method name string and this APPLY_KEYS
                                // entry, so both must match what the notebook expects.
                                lrtParams.put("APPLY_KEYS", "APPLY_KEYS");

                                ((EssUnitConfigureNotebook) getPage())
                                .launchLongRunningTask(event
                                                              .getTriggerContext(),
                                                              longRunningMethod,
                                                              lrtParams);
                            }
                            catch (ConsoleException ce)
                            {
                                // The confirmation page is closed before the error is added to the
                                // page.
                                getPage().closeMessagePage(event);
                                getPage().addMessage(ce);
                                return;
                            }
                        }
                        else
                        {
                            // do nothing except close message page
                            getPage().closeMessagePage(event);
                        }
                    }
                };

                // Create a confirmation message

                ConsoleMessage mess = new ConsoleMessage(
                      CfgMessageConstants.STORAGE_IMAGE_CONFIRM_APPLY_KEYS);
                // Both buttons share one listener, which tells them apart by command name.
                // "CONTINUE" must match the string tested in commandPerformed.
                mess.addButton("CONTINUE", "OK_BUTTON", commandListener);
                mess.addButton("CANCEL", "CANCEL_BUTTON", commandListener);

                // Show the confirmation message

                getPage().showMessagePage(cEvent, mess);

                LogUtilities.logExit(this, method_name, null);
                // Returns true once the confirmation is shown, before the user answers.
                return applyKey;

            }
            LogUtilities.logExit(this, method_name, null);
            return applyKey;
        }
    }
}
// end of class EssUnitConfigureActivationKeysTab
