package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ClientType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.JbbSetupData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.JbbSetupSettings;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.LvsaQueryData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.LvsaSetupData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.OptSnapshotProvider;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.TsmSetupUtils;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.XmlResponse;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardDialog;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpAbstractTaskPanel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpInformationTask;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.csv.IMBase;

import java.awt.Cursor;
import java.util.Iterator;

/**
 * Controller for Client Setup Wizard
 */

public class DcwlWizardController
{
    private DcwlWizardModel      p_WizardModel;
    private DcwvWizardDialog     p_WizardDialog;
    /**
     * This stays null in the code here. The journal thread calls it directly, while the LVSA
     * thread builds its own TsmSetupUtils from the application's IM.
     */
    private TsmSetupUtils        p_SetupUtils    = null;

    /**
     * Set at the end of an apply thread's run. It is true only when that run ended with return
     * code 0, after 661 and 671 are folded into 0.
     */
    private boolean              p_bApplyThreadSuccessfull = false;


    /**
     * Prefixes for trace messages, built once from the class name.
     */
    protected String             ENTERING    = "Entering " + p_sClassName + ".";
    protected String             INSIDE      = "" + p_sClassName + ".";

    /*****************************************************************************************************
    * small helper class used to install or uninstall LVSA in a thread
     *****************************************************************************************************
     */
    private class InstallLvsaThread extends Thread
    {
        /**
         * The thread starts itself from the constructor, so creating the object is enough to run
         * the apply. run() reads the outer model and dialog, so both must be set before
         * construction.
         */
        public InstallLvsaThread()
        {
            start();
        }

        public void run()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
                DFcgTrace.trPrintf(ENTERING + "InstallLvsaThread.run()");


            XmlResponse          response  = null;
            int                  dummy     = -1;
            short                taskType         = p_WizardModel.getWizardTaskList().getCurrentMainTask().
                                                       getTaskType();

            // This loop only traces each option and its value. It changes nothing.
            Iterator optionDataIterator = p_WizardModel.getOptionDataMap().values().iterator();
            while (optionDataIterator.hasNext())
            {
              OptionData optionData = (OptionData)optionDataIterator.next();
              if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                  DFcgTrace.trPrintf(    INSIDE + "InstallLvsaThread.run() -> "
                                      + "Category Name: " + optionData.getCategoryName()
                                      + ", Option Name: " + optionData.getOptionName()
                                      + ", Value: " + optionData.getValue().toString());

            }


            // first find out what we have to do
            //
            OptSnapshotProvider  snapProvider    = snapProviderType();
            LvsaQueryData        lvsaQueryData   = lvsaQueryData();
            boolean              removeLvsa      = doRemoveLvsa();

            // set the information text for the wizard dialog
            // (task type 500: image backup, 600: open file support)
            //
            String sInfoText = "";
            DcwpInformationTask infoTask;
            if (    snapProvider == OptSnapshotProvider.VSS )
                sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SNAPWIZ_INSTALL_VSS_MSG);
            else if ( snapProvider == OptSnapshotProvider.LVSA )
                sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SNAPWIZ_INSTALL_LVSA_MSG);
            else if ( snapProvider == OptSnapshotProvider.NONE )
                if (  removeLvsa )
                    sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SNAPWIZ_UNINSTALL_LVSA_MSG);
                else
                    if (taskType == 500)
                        sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SNAPWIZ_DISABLE_IMAGE_MSG);
                    else
                        if (taskType == 600)
                            sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SNAPWIZ_DISABLE_OFS_MSG);


            // The panel is started before the install call, so the text chosen above is shown
            // while doInstallAction runs on this thread. With a null provider, or NONE without
            // removal and a task type that is neither 500 nor 600, that text stays empty.
            infoTask = startUpApplyThread(sInfoText);

            // The request needs both the query data and a provider. If either is missing, no
            // install runs, response stays null and retCode becomes -1, which shows the failure
            // text.
            if ((   lvsaQueryData   != null)
                && (snapProvider    != null)
               )
            {
                LvsaSetupData lvsaSetupData =
                    new LvsaSetupData( lvsaQueryData
                                     , snapProvider
                                     , removeLvsa
                                     );

                IM im = p_WizardModel.getApplicationController().getIM();
                TsmSetupUtils setupUtils = new TsmSetupUtils(im);

                // Any task type other than 500 is sent as open file support, not only 600.
                if (taskType == 500)
                    response = setupUtils.doInstallAction(ClientType.OPEN_IMAGE_SUPPORT, lvsaSetupData);
                else
                    response = setupUtils.doInstallAction(ClientType.OPEN_FILE_SUPPORT, lvsaSetupData);
            }
            else
            {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf(    INSIDE + "InstallLvsaThread.run() -> "
                                         + "Error: " + "Not all parameters to start install action are provided.");
            }

            //
            // did everything run fine ?
            // (0: success, 661: success after reboot, 671: reboot required)
            //
            short retCode = response != null ? response.parseRetCode()
                                             : (short) -1;

            // create prompt information text for these dialogs
            //
            if ( retCode == 661 )
            {
                // A result that takes effect after a reboot is handled as success from here on.
                // Only the message differs from the plain 0 case.
                retCode = 0;
                String configuredSnapProvider = taskType == 500 ?
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SNAPWIZ_IMAGE_CONFIG_SUCCESS) :
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SNAPWIZ_OFS_CONFIG_SUCCESS);
                if ( p_WizardModel.getWizardTaskList().isLastTask()
                   )
                    infoTask.setDescription( configuredSnapProvider + "\n\n " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FINISH_TO_CLOSE));
                else
                    infoTask.setDescription( configuredSnapProvider);
            }
            else
            if (retCode ==  671)
            {
                // A reboot-required result is also folded into success. The panel then only asks
                // for the reboot instead of reporting a configured provider.
                retCode = 0;
                if ( p_WizardModel.getWizardTaskList().isLastTask()
                   )
                    infoTask.setDescription( DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_Reboot_Required_Before_Continuing) + "\n\n " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FINISH_TO_CLOSE));
                else
                    infoTask.setDescription( DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_Reboot_Required_Before_Continuing));

            }
            else
            if (retCode ==  0)
            {
                String configuredSnapProvider = taskType == 500 ?
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SNAPWIZ_IMAGE_CONFIG_SUCCESS_NO_REBOOT) :
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SNAPWIZ_OFS_CONFIG_SUCCESS_NO_REBOOT);
                if ( p_WizardModel.getWizardTaskList().isLastTask()
                   )
                    infoTask.setDescription( configuredSnapProvider + "\n\n " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FINISH_TO_CLOSE));
                else
                    infoTask.setDescription( configuredSnapProvider);
            }
            else
            {
                if ( p_WizardModel.getWizardTaskList().isLastTask()
                   )
                     infoTask.setDescription( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_FAILED) + "\n\n " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FINISH_TO_CLOSE));

                else
                     infoTask.setDescription( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_FAILED));
            }

            // set the progress bar invisible
            infoTask.showProgressBar(false);

            infoTask.setHelpOnItem(    DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON
                                    , true
                                    );

            // Return codes 661 and 671 are folded to 0 above, so a run that needs or awaits a
            // reboot still counts as successful here; only the description tells them apart.
            p_bApplyThreadSuccessfull =  retCode == 0;

            p_WizardDialog.getWizardDialog().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR) );

            // Tear-down comes last, after the success flag, the final description, the icon and
            // the cursor are all set.
            tearDownApplyThread();
        }
        /**
         * don't remove LVSA unless the hidden option's value is 'yes'
         *
         * @return boolean  remove LVSA flag
         */
        private boolean doRemoveLvsa()
        {
            boolean retVal = false;

            OptionData optionData = findOptionData("RemoveLvsa");
            if ( optionData == null )
                return retVal;

            String value = (String)optionData.getValue();
            if (    !isOptionValid( value) )
                return retVal;

             // Case is ignored. Any other value, for example "no" or "true", keeps LVSA.
             return value.equalsIgnoreCase("yes");
        }
        /**
         * Determine the configured snapshot provider type
         *
         * @return OptSnapshotProvider the snapshot provider choosed
         */
        private OptSnapshotProvider snapProviderType()
        {
            OptSnapshotProvider retVal = null;

            OptionData isSnapOption = findOptionData("SnapshotProviderType");

            if ( isSnapOption == null )
                return retVal;

            String value = (String)isSnapOption.getValue();
            if (    !isOptionValid( value) )
                return retVal;

            // Matching ignores case. Any other non-empty value, for example "none" or a
            // misspelling, maps to NONE. Null is returned only when the option is missing or
            // empty.
            if ( value.equalsIgnoreCase("VSS"))
                retVal = OptSnapshotProvider.VSS;
            else
            if ( value.equalsIgnoreCase("LVSA"))
                retVal = OptSnapshotProvider.LVSA;
            else
                retVal = OptSnapshotProvider.NONE;

             return retVal;
        }
        /**
          * get the information what disks are supported by which kind of snapshot
          * provider from the OptionData object
          *
          * @return LvsaQueryData  the data deserialized into a handy object
         */
        private LvsaQueryData lvsaQueryData()
        {
                LvsaQueryData qryData = null;

                OptionData optionData = findOptionData("LvsaQueryData");
                if ( optionData == null )
                    return qryData;

                // The stored value must already be an LvsaQueryData. Any other type throws
                // ClassCastException here.
                qryData = (LvsaQueryData)optionData.getValue();
                if ( qryData == null )
                    return qryData;

                return qryData;
        }
        /**
         * Retrieves an OptionData object with the given name
         *
         * @param name  name of the OptionData object to be found in the p_WizardModel object
         * @return OptionData  the seeked after object
         */
        private OptionData findOptionData(String name)
        {
            // The lookup uses the exact key. A name that is not in the map gives null.
            OptionData optionData =  (OptionData)p_WizardModel.getOptionDataMap().get(name);
            if ( optionData == null )
            {
                return null;
            }
            return optionData;
        }
        /**
         * performs validity check on value
         *
         */
        private boolean isOptionValid(String value)
        {
            // An empty string counts as unset, the same as null.
            if (  (value == null)
                ||(value.length() == 0)
               )
                return false;

            return true;
        }

    }
    /**
     * Helper thread class to start up the journal engine in parallel to display information on the progress of
     * configuring the journal services
     *
     */
    private class JournalServicesThread extends Thread
    {
        /**
         * This thread also starts from its constructor, so constructing it runs the journal action
         * at once.
         */
        public JournalServicesThread()
        {
            start();
        }

        public void run() {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "JournalServicesThread.run()");
          }
          JbbSetupData setupRequestData = null;
          OptionData setupSettings = null;
          String informationDialogText = "";
          String applyThreadEndedText = "";
          String applyThreadErrorText = "";
          DcwpInformationTask infoDialog = null;
          //
          // get the task type and the appropriate information text
          //
          switch (p_WizardModel.getWizardTaskList().getPreviousMainTask().
                      getSelection())
          {
              // Selection 0 installs, 1 updates and 3 removes. Any other selection runs no setup
              // action.
              case 0: // install
                informationDialogText = DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_JOURNAL_INSTALL_START_MSG);
                applyThreadEndedText = DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_JOURNAL_INSTALL_END_MSG);
                applyThreadErrorText = DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_JOURNAL_INSTALL_ERROR_MSG);
                infoDialog = startUpApplyThread(informationDialogText);

                setupSettings = (OptionData) p_WizardModel.getOptionDataMap().get(
                    "JournalFSSettings");
                JbbSetupSettings jbbSetupSettings = (JbbSetupSettings) setupSettings.
                    getValue();
                setupRequestData = new JbbSetupData();
                setupRequestData.addJbbSettings(jbbSetupSettings);

                OptionData isStartNow = (OptionData) p_WizardModel.getOptionDataMap().
                    get("STARTNOW");

                // add "Start Journal Engine now" parameter
                setupRequestData.addActionParam(isStartNow);

                // Ntaccount
                OptionData ntAccount = (OptionData) (p_WizardModel.getOptionDataMap().
                    get("NTACCOUNT"));
                // The account is added as it was looked up. It gets no emptiness check, unlike the
                // password below.
                setupRequestData.addActionParam(ntAccount);

                //
                // only submit a non-empty Ntaccount password
                //
                OptionData ntPwd = (OptionData) p_WizardModel.getOptionDataMap().get(
                    "NTPASSWORD");
                // The password is optional. A missing option or an empty value leaves it out of
                // the request.
                if (ntPwd != null)
                {
                  String ntPasswordPiece = (String)ntPwd.getValue();
                  if ((ntPasswordPiece != null) && (ntPasswordPiece.length() > 0))
                    setupRequestData.addActionParam(ntPwd);
                }

                // The returned value is ignored. The outcome is read afterwards through
                // agentLastError(), so it must reflect this call.
                p_SetupUtils.doInstallAction(ClientType.JOURNAL_ENGINE,
                    setupRequestData);
                break;
              case 1: // update
                informationDialogText = DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_JOURNAL_UPDATE_START_MSG);
                applyThreadEndedText = DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_JOURNAL_UPDATE_END_MSG);
                applyThreadErrorText = DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_JOURNAL_UPDATE_ERROR_MSG);
                infoDialog = startUpApplyThread(informationDialogText);

                setupSettings = (OptionData) p_WizardModel.getOptionDataMap().get(
                    "JournalFSSettings");
                JbbSetupSettings jbbUpdSettings = (JbbSetupSettings) setupSettings.
                    getValue();
                setupRequestData = new JbbSetupData();
                setupRequestData.addJbbSettings(jbbUpdSettings);
                setupRequestData.addActionParam( (OptionData) p_WizardModel.
                    getOptionDataMap().get("STARTNOW"));

                //
                // Ntaccount and Ntpassword are needed to
                // update the journal services account, too.
                //

                // Ntaccount
                OptionData ntAccountUpd = (OptionData) (p_WizardModel.
                    getOptionDataMap().get("NTACCOUNT"));
                setupRequestData.addActionParam(ntAccountUpd);

                //
                // only submit a non-empty Ntaccount password
                //
                OptionData ntPwdUpd = (OptionData) p_WizardModel.getOptionDataMap().get(
                    "NTPASSWORD");
                if (ntPwdUpd != null)
                {
                  String ntPasswordPiece = (String)ntPwdUpd.getValue();
                  if ((ntPasswordPiece != null) && (ntPasswordPiece.length() > 0))
                    setupRequestData.addActionParam(ntPwdUpd);
                }

                // An update sends the same settings, STARTNOW, account and optional password as an
                // install, but through doUpdateAction.
                p_SetupUtils.doUpdateAction(ClientType.JOURNAL_ENGINE, setupRequestData);
                break;
              case 3: // remove
                informationDialogText = DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_JOURNAL_REMOVE_START_MSG);
                applyThreadEndedText = DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_JOURNAL_REMOVE_END_MSG);
                applyThreadErrorText = DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_JOURNAL_REMOVE_ERROR_MSG);
                infoDialog = startUpApplyThread(informationDialogText);
                // A remove builds no request data. setupRequestData is still the null it was
                // initialised with.
                p_SetupUtils.doRemoveAction(ClientType.JOURNAL_ENGINE, setupRequestData);
                break;
              default:
                break;
          }
          p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.
              DEFAULT_CURSOR));

          // set the progress bar invisible
          infoDialog.showProgressBar(false);
          //
          // display the status of the request
          //
          short retCode = p_SetupUtils.agentLastError();
          // Only a zero last error sets the success flag and the completed icon. Any other code
          // leaves the flag false.
          if (retCode == 0) {
            p_bApplyThreadSuccessfull = true;
            if (p_WizardModel.getWizardTaskList().isLastTask())
              infoDialog.setDescription(applyThreadEndedText + "\n\n " +
                                        DFcgNLS.nlmessage(DFcgNLSMsgs.
                DSI_FINISH_TO_CLOSE));
            else
              infoDialog.setDescription(applyThreadEndedText);
            infoDialog.setHelpOnItem(
                DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON, true);
          }
          else {

            //
            // there may have been a communication error or the operation may have been interrupted by the user action
            //

            if (!IMBase.isProcessingStopped()) {
              // The raw return code is appended to the error text only when the user did not stop
              // the processing.
              infoDialog.setDescription(applyThreadErrorText + "\n\n" +
                                        "Return code: " + retCode);
              infoDialog.setHelpOnItem(
                  DcwpAbstractTaskPanel.WIZARD_FDA_BOX_ICON, true);
            }
            else {
              infoDialog.setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.
                  DSI_OPERATION_INTERRUPTED_MSG));
              infoDialog.setHelpOnItem(DcwpAbstractTaskPanel.
                                       WIZARD_FDA_WARNING_ICON, true);
              // This is called only after the interruption has been reported, so the
              // isProcessingStopped() check above still saw the stopped state.
              IMBase.stopProcessing(false);
            }
          }
          tearDownApplyThread();
        }
    }
}
