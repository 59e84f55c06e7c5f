package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;
import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ActionType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ClientType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ServiceType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.TsmSetupUtils;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.XmlResponse;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardDialog;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpAbstractTaskPanel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpChooseTaskScheduler;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpChooseTaskWebClient;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpInformationTask;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.csv.IMBase;

import java.awt.Cursor;
import java.util.Iterator;
import java.util.Vector;

/**
 * Drives the setup wizard's apply steps. Saving options and web client service actions run on
 * their own threads, and those threads update the wizard panels, buttons and shared flags.
 */
public class DcwlWizardController {

    private DcwlWizardModel         p_WizardModel;
    private DcwvWizardDialog        p_WizardDialog;
    private DcgApplicationController    p_ApplicationController;
    private OptionDataController     p_OptionDataController;
    private TsmSetupUtils       p_SetupUtils = null;
    private boolean         p_bServerConnection = true;
    private boolean         p_bApplyThreadRunning = false;
    private boolean         p_bApplyThreadSuccessfull = false;
    /**
     * Prefixes for trace messages, which are printed only when the matching trace flag is enabled.
     */
    protected String            ENTERING = "Entering " + p_sClassName + ".";
    protected String            INSIDE = "" + p_sClassName + ".";

    /**
     * Method prepares the information panel of the current task for a running apply thread
     * and disables the finish and back buttons while it runs
     */
    private DcwpInformationTask startUpApplyThread (String strDescriptionText)
    {
        if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf (ENTERING + "startUpApplyThread()");

        // The success flag is cleared at every start, so a success from an earlier run cannot
        // carry over to this one.
        p_bApplyThreadRunning = true;
        p_bApplyThreadSuccessfull = false;
        p_WizardDialog.getWizardDialog().setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
        p_WizardDialog.getButtonbar().setFinishButtonEnabled (false);
        p_WizardDialog.getButtonbar().setBackButtonEnabled (false);

        // The current task's panel must be a DcwpInformationTask. Any other panel type fails this
        // cast with a ClassCastException.
        DcwpInformationTask infoPanel = (DcwpInformationTask) p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel();
        infoPanel.setDescription (strDescriptionText);
        infoPanel.showProgressBar (true);
        infoPanel.setHelpOnItem (DcwpAbstractTaskPanel.WIZARD_APPLY_ICON, true);
        DcwpInformationTask.setProgressText (DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_PROGRESS_PREPARING));

        return infoPanel;
    }

    /**
     * Method tears down the information panel for the currently running apply thread
     * and re-enables the wizard buttons
     */
    private void tearDownApplyThread ()
    {
        if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf (ENTERING + "tearDownApplyThread()");

        p_WizardDialog.getButtonbar().setBackButtonEnabled (true);

        // On the last task, Finish becomes the default button and Cancel is disabled. On any other
        // task, Cancel and Next are re-enabled instead.
        if (p_WizardModel.getWizardTaskList().isLastTask())
        {
            p_WizardDialog.getButtonbar().setFinishButtonEnabled (true);
            p_WizardDialog.getButtonbar().setCancelButtonEnabled (false);
            p_WizardDialog.getWizardDialog().getRootPane().setDefaultButton (p_WizardDialog.getButtonbar().getFinishButton());
        }
        else
        {
            p_WizardDialog.getButtonbar().setCancelButtonEnabled (true);
            p_WizardDialog.getButtonbar().setNextButtonEnabled (true);
        }

        // The running flag is cleared only after the buttons are restored.
        p_bApplyThreadRunning = false;
    }

    /**
     * Method fetches the installed web client services from the agent and loads the fetched services
     * into the option data map of the wizard model. Also sets the services present variable of the panel
     */
    private void loadWebServices ()
    {
        if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf (ENTERING + "loadWebServices()");

        // Falls back to INSTALL when there is no previous main task or its selection is not 0, 1
        // or 3.
        ActionType actionType = ActionType.INSTALL;

        if (p_WizardModel.getWizardTaskList().getPreviousMainTask() != null)
        {
            switch (p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection())
            {
                case 0:
                    actionType = ActionType.INSTALL; break;
                case 1:
                    actionType = ActionType.UPDATE; break;
                case 3:
                    actionType = ActionType.REMOVE; break;
            }
        }

        // A null result means no matching services. The panel flag is cleared and the map entry
        // removed, so the save thread never writes an outdated list.
        Vector vNames = p_SetupUtils.filterCadServiceNames (ClientType.WEB_CLIENT, actionType);

        if (vNames != null)
        {
            ((DcwpChooseTaskWebClient) p_WizardModel.getWizardTaskList().getTask (201).getWizardTaskPanel()).setServicePresent (true);
            OptionData data = new OptionData ("", "ListWebServices");
            data.setValue (vNames);
            data.setType ("list");
            data.setAvailable (true);
            p_WizardModel.getOptionDataMap().put ("ListWebServices", data);
        }
        else
        {
            ((DcwpChooseTaskWebClient) p_WizardModel.getWizardTaskList().getTask (201).getWizardTaskPanel()).setServicePresent (false);

            p_WizardModel.getOptionDataMap().remove ("ListWebServices");
        }

        Vector vAgentNames = p_SetupUtils.listServices (ServiceType.AGENT);

        // This result is set after the web service result above, so the present flag on task 201
        // ends up following the agent list.
        if (vAgentNames != null)
        {
            ((DcwpChooseTaskWebClient) p_WizardModel.getWizardTaskList().getTask (201).getWizardTaskPanel()).setServicePresent (true);
            OptionData data = new OptionData ("", "ListAgentNames");
            data.setValue (vAgentNames);
            data.setType ("list");
            data.setAvailable (true);
            p_WizardModel.getOptionDataMap().put ("ListAgentNames", data);
        }
        else
        {
            ((DcwpChooseTaskWebClient) p_WizardModel.getWizardTaskList().getTask (201).getWizardTaskPanel()).setServicePresent (false);

            p_WizardModel.getOptionDataMap().remove ("ListAgentNames");
        }
    }

    /**
     * Method fetches the installed scheduler services from the agent and loads the fetched services
     * into the option data map of the wizard model. Also sets the services present variable of the panel
     */
    private void loadSchedulerServices ()
    {
        if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf (ENTERING + "loadSchedulerServices()");

        Vector vNames = p_SetupUtils.listServices (ServiceType.BASCHED);

        if (vNames != null)
        {
            ((DcwpChooseTaskScheduler) p_WizardModel.getWizardTaskList().getTask (301).getWizardTaskPanel()).setServicePresent (true);
            // The map key is "ListSchedServices", but the entry carries category "SchedulerPanel"
            // and option name "NAME". Those two values are what the save thread passes on.
            OptionData data = new OptionData ("SchedulerPanel", "NAME");
            data.setValue (vNames);
            data.setType ("list");
            data.setAvailable (true);
            // Tags the entry with the task type of the current main task.
            data.setTaskType (p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType());
            p_WizardModel.getOptionDataMap().put ("ListSchedServices", data);
        }
        else
        {
            ((DcwpChooseTaskScheduler) p_WizardModel.getWizardTaskList().getTask (301).getWizardTaskPanel()).setServicePresent (false);

            p_WizardModel.getOptionDataMap().remove ("ListSchedServices");
        }
    }

    /**
     * Class defines a new thread that saves the changed options and restarts the agent.
     * Also checks the result message of the save operation and displays them in the information panel.
     */
    private class SaveOptionsFileThread extends Thread
    {
        /**
         * Constructor creates a new SaveOptionsFileThread
         */
        public SaveOptionsFileThread()
        {
            // The thread starts from its constructor, so creating the object is enough to launch
            // the save.
            super();
            start();
        }

        /**
         * Method sends the changed preferences to the agent and
         * checks if the save operation was successfull and
         * displays the results in the information panel
         */
        public void run()
        {
            if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF_TREE))
                DFcgTrace.trPrintf (ENTERING + "SaveOptionsFileThread.run()");

            int             nCount = 0;
            DcwpInformationTask infoPanel = startUpApplyThread (DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_WAIT_TO_COMPLETE));

            for (Iterator it = p_WizardModel.getOptionDataMap().values().iterator(); it.hasNext();)
            {
                OptionData data = (OptionData) it.next();

                if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf (INSIDE + "SaveOptionsFileThread.run() -> "
                                            + "Category=" + data.getCategoryName () + ", "
                                            + "Name=" + data.getOptionName() + ", "
                                            + "Value=" + data.getValue());

                // Every entry in the option data map is saved, including the service lists.
                // Without an option file, entries go through the config path; with one, they go
                // through the option path.
                if (!p_ApplicationController.isOptionFilePresent())
                    p_OptionDataController.saveConfigData (data.getCategoryName(), data.getOptionName(), data);
                else
                    p_OptionDataController.saveOptionData (data.getCategoryName(), data.getOptionName(), data);
            }


            if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF))
                DFcgTrace.trPrintf (INSIDE + "SaveOptionsFileThread.run() -> " + "Saving JDOM (XML data) in DcgLoginData Object() ...");

            // Only when an option file exists is the old agent stopped and the XML state reset. In
            // both cases a new agent is started below.
            if (!p_ApplicationController.isOptionFilePresent())
                p_OptionDataController.sendChangedConfigOptions();
            else
            {
                p_OptionDataController.sendChangedPreferences();
                p_OptionDataController.resetXmlIm();
                p_ApplicationController.stopAgentProcess();          // Old dcad becomes a dead object
                p_ApplicationController.setLocalBackupSet (false);
            }

            DcwpInformationTask.setProgressText (DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_PROGRESS_SAVING));

            // Waits one second between sending the options and starting the new agent. An
            // interruption is only printed, and the restart still goes ahead.
            try { Thread.sleep (1000); } catch (Exception ex) { System.out.println ("Error trying to Thread.sleep(): " + ex.toString()); }

            short sRetCode = p_ApplicationController.startAgent();          // New dcad

            // The setup utils are rebuilt after the restart so later service calls use the new
            // agent.
            p_SetupUtils = new TsmSetupUtils (p_WizardModel);

            // Success needs a zero return code and no stop request. If a stop was requested, even
            // a zero code is treated as a failure.
            if ((sRetCode == 0) && !IMBase.isProcessingStopped())
            {
                p_bApplyThreadSuccessfull = true;

                // Marks the option file as present, so the next save takes the option path instead
                // of the config path.
                p_ApplicationController.setOptionFilePresent (true);

                if (p_WizardModel.getWizardTaskList().isLastTask())
                    infoPanel.setDescription (DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_OPTIONS_COMPLETE) + "\n\n " + DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_FINISH_TO_CLOSE));
                else
                    infoPanel.setDescription (DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_OPTIONS_COMPLETE));

                infoPanel.showProgressBar (false);
                infoPanel.setHelpOnItem (DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON, true);

                p_WizardDialog.getWizardDialog().setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
                p_bServerConnection = true;

                p_ApplicationController.setLocalBackupSet (false);

                if (p_ApplicationController.getHubNormalView() != null)
                    p_ApplicationController.getHubNormalView().disableForLocalBackupSet (false);
            }
            else
            {
                // On failure, the new agent is shut down and its process stopped, and the server
                // connection flag is set to false.
                p_ApplicationController.getIM().imShutdownAgent();
                p_ApplicationController.stopAgentProcess();

                p_WizardDialog.getWizardDialog().setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));

                infoPanel.showProgressBar (false);

                if (!IMBase.isProcessingStopped())
                {
                    infoPanel.setDescription (DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_NO_TSM_SERVER_CONNECTION, new Object [] {DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_SETUP_FINISH)}));
                    infoPanel.setHelpOnItem (DcwpAbstractTaskPanel.WIZARD_FDA_BOX_ICON, true);
                }
                else
                {
                    infoPanel.setDescription (DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_OPERATION_INTERRUPTED_MSG));
                    infoPanel.setHelpOnItem (DcwpAbstractTaskPanel.WIZARD_FDA_WARNING_ICON, true);
                    // Clears the stop request so the next operation does not start out
                    // interrupted.
                    IMBase.stopProcessing (false);  // reset flag
                }

                p_bServerConnection = false;
            }

            tearDownApplyThread();
        }
    }

    /**
     * Class defines a new thread for installing, updating or removing web client services
     * calling the install methods of the agent
     */
    private class WebClientServicesThread extends Thread
    {
        /**
         * Constructor creates a new WebClientServicesThread
         */
        public WebClientServicesThread()
        {
            super();
            start();
        }

        /**
         * Method calls the specified web client actions (install, update or remove) of the agent
         */
        public void run()
        {
            if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF_TREE))
                DFcgTrace.trPrintf (ENTERING + "WebClientServicesThread.run()");

            ActionType actionType = null;
            String strDescription = "";
            String strEndMessage = "", strErrorMessage = "";

            // Unlike loadWebServices, this switch needs a previous main task to exist.
            switch (p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection())
            {
                case 0:
                    actionType = ActionType.INSTALL;
                    strDescription = DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_WEB_SERVICE_INSTALL_START_MSG);
                    strEndMessage = DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_WEB_SERVICE_INSTALL_END_MSG);
                    strErrorMessage = DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_WEB_SERVICE_INSTALL_ERROR_MSG);
                    break;
                case 1:
                    actionType = ActionType.UPDATE;
                    strDescription = DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_WEB_SERVICE_UPDATE_START_MSG);
                    strEndMessage = DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_WEB_SERVICE_UPDATE_END_MSG);
                    strErrorMessage = DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_WEB_SERVICE_UPDATE_ERROR_MSG);
                    break;
                case 3:
                    actionType = ActionType.REMOVE;
                    strDescription = DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_WEB_SERVICE_REMOVE_START_MSG);
                    strEndMessage = DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_WEB_SERVICE_REMOVE_END_MSG);
                    strErrorMessage = DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_WEB_SERVICE_REMOVE_ERROR_MSG);
                    break;
            }

            DcwpInformationTask infoPanel = startUpApplyThread (strDescription);

            XmlResponse xmlResponse = p_SetupUtils.doAction (ClientType.WEB_CLIENT, actionType);
            // The cursor and progress bar are reset before the response is checked, so this
            // happens on every outcome.
            p_WizardDialog.getWizardDialog().setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
            infoPanel.showProgressBar (false);

            if (xmlResponse != null)
            {
                short sRetCode = xmlResponse.parseRetCode();

                if (sRetCode == 0)
                {
                    p_bApplyThreadSuccessfull = true;

                    if (p_WizardModel.getWizardTaskList().isLastTask())
                        infoPanel.setDescription (strEndMessage + "\n\n " + DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_FINISH_TO_CLOSE));
                    else
                        infoPanel.setDescription (strEndMessage);

                    // Reloads the service lists after a successful action, before panels 202 and
                    // 201 refresh their option data from the map.
                    loadWebServices();
                    // A selection of -1 clears the choice on the current main task.
                    p_WizardModel.getWizardTaskList().getCurrentMainTask().setSelection (-1);

                    // Tasks 202 and 201 may be absent from the task list, so each is checked for
                    // null first.
                    if (p_WizardModel.getWizardTaskList().getTask (202) != null)
                        p_WizardModel.getWizardTaskList().getTask (202).getWizardTaskPanel().updateOptionData();

                    if (p_WizardModel.getWizardTaskList().getTask (201) != null)
                        p_WizardModel.getWizardTaskList().getTask (201).getWizardTaskPanel().updateOptionData();

                    infoPanel.setHelpOnItem (DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON, true);
                }
                else if (!IMBase.isProcessingStopped())
                {
                    // The raw numeric return code is shown after the localized error text.
                    infoPanel.setDescription (strErrorMessage + "\n\n" + "Return code: " + sRetCode);
                    infoPanel.setHelpOnItem (DcwpAbstractTaskPanel.WIZARD_FDA_BOX_ICON, true);
                }
                else
                {
                    infoPanel.setDescription (DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_OPERATION_INTERRUPTED_MSG));
                    infoPanel.setHelpOnItem (DcwpAbstractTaskPanel.WIZARD_FDA_WARNING_ICON, true);
                    IMBase.stopProcessing (false);
                }
            }
            else
            {
                infoPanel.setDescription (strErrorMessage + "\n\n" + "Internal error: xmlResponse is null!");
                infoPanel.setHelpOnItem (DcwpAbstractTaskPanel.WIZARD_FDA_BOX_ICON, true);
            }

            tearDownApplyThread();
        }
    }
}
