/*
 * Runs a multi-step configuration wizard. It attaches listeners to the dialog's navigation and
 * toolbar buttons, and keeps the model's task list, task status icons and shared option data map
 * in step with the user's moves. On Next, the current panel commits its data, the task list is
 * reshaped from the selections, and option data for the next panel is fetched from the agent into
 * the map; the position advances only if loading succeeded. Apply starts one background thread,
 * chosen by the main task type, which sends the collected options to the agent and reports the
 * outcome on the information panel. Cancel can undo an imported options file.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.TsmSetupUtils;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardButtonBar;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardDialog;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.csv.IMBase;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.DcwWizardMain;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ServiceType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpAbstractTaskPanel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpInformationTask;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpJournalWizard;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWelcomeChooseWizard;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import COM.ibm.storage.adsm.cadmin.comgui.DcgMgmtClassController;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ActionType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ServiceSetupData;
import COM.ibm.storage.adsm.shared.comgui.imMCQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ClientType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.JbbSetupSettings;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.OptionDataContainer;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.XmlResponse;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackRepositorySelection;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackVolumeSelection;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpJournalFsList;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWebAcceptorName;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import javax.swing.JOptionPane;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpChooseTaskScheduler;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpChooseTaskWebClient;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.JbbSetupData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.LvsaQueryData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.LvsaSetupData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.OptSnapshotProvider;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackScheduleStart;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Holds the model, the dialog and the application controller handed to the constructor. Every
 * inner listener and apply thread works through the enclosing instance, so they all share the
 * option data map, the apply flags, the setup utilities and the options-file backup fields
 * declared below.
 */
public class DcwlWizardController
{

  /**
   * Handles the Next button. Most agent queries happen here, and it holds the per-component
   * loaders that fill the option data map before the following panel is shown.
   */
  class NextButtonListener
    implements ActionListener
  {

    /**
     * The order matters. The panel commits first and may veto the move. The task list is reshaped
     * before loading, so lookups by task type find newly inserted tasks. Data is loaded before
     * next(), so a failed load can keep the wizard on the same task. Icons, FDA and buttons are
     * refreshed only after the position is final.
     */
    public void actionPerformed(ActionEvent e)
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "NextButtonListener.actionPerformed()");
     /* current task panel could prohibit the next button ... */
     if (! commitAndUpdatePreviousTask()) return;
      /* this can take some time */
      p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Must run before setOptionalTasks and next(): inserting or removing tasks here changes
      // which task next() reaches and which children exist to be marked optional.
      generateTasks();
      // The model's selection decides which children of the current task are optional. A selection
      // of -1 leaves them unchanged.
      setOptionalTasks(p_WizardModel.getWizardTaskList().getCurrentTask(), p_WizardModel.getSelection());
      
      // With an options file present, the agent session is used both to query installed services
      // and to load data for the current main task.
      if (p_ApplicationController.isOptionFilePresent()) {
        // When no agent process is recorded, the XML IM is requested first through the option data
        // controller, using the login's TCP port, before any loader queries it.
        if (p_ApplicationController.getLoginData().getAgentProcess() == null) {
          p_OptionDataController.getXMLIM(p_ApplicationController,p_ApplicationController.getLoginData().getTcpPort());
        }
        // Service lists are refreshed first, then loadData dispatches on the current main task
        // type. A non-zero code there sets p_bErrorLoadingData, which is checked below.
        checkForServices();
        loadData();
      }else if (System.getProperty("os.name").startsWith("Win")){
        if((p_WizardModel.getWizardTaskList().getCurrentTask().getTaskType() == 103)
            &&(p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 0)) {
          getFilespaceOptionData();
        }
      }
      
      // Task type 1 reached with the previous main task's selection at 2 is the import path. The
      // chosen file replaces the default options file, and isImport tells Cancel that there is
      // something to undo.
      if ((p_WizardModel.getWizardTaskList().getCurrentTask().getTaskType() == 1)
          &&(p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 2)){
        isImport = true;
        importOptionData();
      }
      
      // A failed load keeps the wizard on the current task so its error item stays visible. The
      // flag is cleared so that the next click tries again.
      if (!p_bErrorLoadingData) {
        p_WizardModel.getWizardTaskList().next();
      }
      else {
        p_bErrorLoadingData = false;
      }


      // On an apply task, the summary is built now from the option data collected on the earlier
      // tasks of this main task.
      if (p_WizardModel.getWizardTaskList().getCurrentTask().isApplyTask())
        createSummary();
      // Reaching a main task clears the option data map and resets the apply success flag. As a
      // result, nothing collected for the previous component is summarised or applied with the
      // next one.
      if (!p_WizardModel.getWizardTaskList().getCurrentTask().isSubTask()) {
        p_WizardModel.getOptionDataMap().clear();
        p_bApplyThreadSuccessfull = false;
      }

      /* set the collapse / expand flag on main tasks */
      collapseMainTaskOnContext();

      /* Show FDA of new task panel if set */
      p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel().showFDA(p_bShowFDA);

      /* set the correct icon for the current task */
      changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 0);

      /* enable / disable buttons on context */
      enableButtonsOnContext();
      p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /* loads the option data with a temporary option file if none exists yet */
    private void getFilespaceOptionData(){
      // An empty options file is created at the default path and a local session is started to
      // read the file space and directory lists; the file is removed afterwards. isNewOpt is set
      // so that Cancel treats the options file as created by the wizard.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        DFcgTrace.trPrintf(ENTERING + "NextButtonListener.importBareData()");
      
      // The path is taken from the DSM_CONFIG property, then from the login data. A missing or
      // '.'-prefixed value falls back to the working directory plus the platform separator and
      // dsm.opt. Example: user.dir '/home/u' on a non-Windows system gives '/home/u/dsm.opt'.
      p_sDefaultOptionFileName = System.getProperty("DSM_CONFIG");
      if (p_sDefaultOptionFileName == null) {
        p_sDefaultOptionFileName = p_ApplicationController.getLoginData().getDsmConfig();
        if (p_sDefaultOptionFileName == null || p_sDefaultOptionFileName.startsWith(".")) {
          p_sDefaultOptionFileName = System.getProperty("user.dir");
          if (System.getProperty("os.name").startsWith("Win")) {
            p_sDefaultOptionFileName += "\\";
          }
          else  {
            p_sDefaultOptionFileName += "/";
          }
          p_sDefaultOptionFileName += "dsm.opt";
        }
      }
      
      File optFile = new File(p_sDefaultOptionFileName);
      try {
        // An empty file is created only if none exists. A creation failure is only traced, and the
        // session steps below still run.
        if (!optFile.exists()) {
          optFile.createNewFile();
        }
      }
      catch (IOException e) {
        traceException(e);
      }
      
      // The session steps run in this order: get the XML IM, mark the local backup set, run the
      // first check session, and flag the option data as due. loadBareOptionData does nothing
      // unless that last flag is set.
      p_OptionDataController.getXMLIM(p_ApplicationController, p_ApplicationController.getLoginData().getTcpPort());
      p_ApplicationController.setLocalBackupSet(true);
      p_OptionDataController.doFirstCheckSession();
      p_WizardModel.setOptionDataToBeLoaded(true);
      
      // Its return code is not checked. If it fails, the map simply lacks the file space options,
      // and the 'to be loaded' flag stays set.
      loadBareOptionData();
      isNewOpt = true;
      p_OptionDataController.resetPrefOptionsTree();
      // When the agent library is loaded, the session used for the bare data is torn down again:
      // the XML IM is reset, the agent stopped and the local backup set cleared.
      if(p_ApplicationController.getLoginData().isAgentLibLoaded()){
        p_OptionDataController.resetXmlIm();
        p_ApplicationController.stopAgentProcess();
        p_ApplicationController.setLocalBackupSet(false);
      }
      // The file at the default path is removed whenever it exists at this point.
      if (optFile.exists()) {
        optFile.delete();
      }
    }
        private void importOptionData() {
            // Copies the chosen options file over the default options file, first saving the old
            // bytes in dsmOptFile when one exists. All option data is then reloaded from the copy.
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.importOptionData()");
            }

            // OPTFILE holds the path of the file to import and must be in the map.
            String sNewOptionFileName = (String) p_WizardModel.getOptionDataMap().get("OPTFILE").getValue();
            // Target path: the login's dsmConfig. A missing or '.'-prefixed value is replaced by
            // DSM_DIR, or by the working directory if DSM_DIR is unset or empty. A separator is
            // added if it is absent, and 'dsm.opt' is appended. Example: DSM_DIR 'C:\tsm' on
            // Windows yields 'C:\tsm\dsm.opt'.
            p_sDefaultOptionFileName = p_ApplicationController.getLoginData().getDsmConfig();

            if (p_sDefaultOptionFileName == null || p_sDefaultOptionFileName.startsWith(".")) {
            p_sDefaultOptionFileName = System.getProperty("DSM_DIR");
            if (p_sDefaultOptionFileName == null || p_sDefaultOptionFileName.length() == 0) {
                p_sDefaultOptionFileName = System.getProperty("user.dir");
            }
            // must have ending slash
            if (System.getProperty("os.name").startsWith("Win")) {
                if (!p_sDefaultOptionFileName.endsWith("\\")) {
                     p_sDefaultOptionFileName = p_sDefaultOptionFileName + "\\";
                }
            } else {
                if (!p_sDefaultOptionFileName.endsWith("/")) {
                     p_sDefaultOptionFileName = p_sDefaultOptionFileName + "/";
                }
            }
            // Append filename.
            p_sDefaultOptionFileName += "dsm.opt";
            }
            try {
                    // Only an existing options file is backed up. Otherwise dsmOptFile stays null,
                    // and Cancel has nothing to restore.
                    if (p_ApplicationController.isOptionFilePresent()) {
                            File    inputFile        = new File(p_sDefaultOptionFileName);
                            dsmOptFile                = new byte[(int) inputFile.length()];
                            FileInputStream dsmOptFile_in  = new FileInputStream(inputFile);
                            try {
                            int offset = 0;
                            int numRead = 0;
                            // read may return fewer bytes than asked, so the loop moves offset
                            // until the buffer is full or read returns -1 at end of stream.
                            // Example: a 5000-byte file read as 4096 and then 904 bytes ends with
                            // offset 5000.
                            while (offset < dsmOptFile.length
                                && (numRead=dsmOptFile_in.read(dsmOptFile, offset, dsmOptFile.length-offset)) >= 0) {
                                  offset += numRead;
                            }
                            } finally {
                            dsmOptFile_in.close();
                            }
                        }
                    // The target is opened with FileOutputStream, which truncates it, and
                    // srcChannel.size() bytes are transferred from position 0. Both channels are
                    // closed in finally blocks, the destination first.
                    FileChannel srcChannel = new FileInputStream(sNewOptionFileName).getChannel();
                    try {
                    FileChannel dstChannel = new FileOutputStream(p_sDefaultOptionFileName).getChannel();
                    try {
                    dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
                    } finally {
                    dstChannel.close();
                    }
                    } finally {
                    srcChannel.close();
                    }
            }
            catch (FileNotFoundException e) {
                // Copy errors are only traced. The reload below still runs against whatever the
                // default file now holds.
                traceException(e);
            }
            catch (Exception e) {
                traceException(e);
            }
            // Resetting both flags forces loadOptionData to reload, even if option data was loaded
            // earlier in this session.
            p_WizardModel.setOptionDataAlreadyLoaded(false);
            p_WizardModel.setOptionDataToBeLoaded(true);

            p_OptionDataController.resetPrefOptionsTree();
            // A session is started only when the agent library is not loaded; otherwise the
            // existing session is reused for the reload.
            if (!p_ApplicationController.getLoginData().isAgentLibLoaded()) {
                p_OptionDataController.getXMLIM(p_ApplicationController, p_ApplicationController.getLoginData().getTcpPort());
                p_ApplicationController.setLocalBackupSet(true);
                p_OptionDataController.doFirstCheckSession();
            }
            loadOptionData();
            // If no options file existed before the import, the application now treats one as
            // present. isNewOpt makes Cancel delete the copied file instead of writing saved bytes
            // back.
            if (!p_ApplicationController.isOptionFilePresent()) {
                p_ApplicationController.setOptionFilePresent(true);
                isNewOpt = true;
            }
        }

        public void checkForServices() {
            // Refreshes installed-service information before the next panel is shown. On the
            // welcome task (type 0) this is done for each selected component, and on task 201 for
            // web services. Visible panels are refreshed only if something was queried.
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.checkForServices()");
            }
            boolean bOptionLoaded = false;
            DcwlWizardTask currentTask = p_WizardModel.getWizardTaskList().getCurrentTask();

            if (currentTask.getTaskType() == 0) {
                DcwpWelcomeChooseWizard wizardPanel = (DcwpWelcomeChooseWizard)currentTask.getWizardTaskPanel();

                if (wizardPanel.isWebClientSelected()) {
                    loadWebServices();
                    bOptionLoaded = true;
                }
                if (wizardPanel.isClientSchedulerSelected()) {
                    loadSchedulerServices();
                    bOptionLoaded = true;
                }
                // The journal choice only records whether the journal service is installed, on the
                // panel of task 401. That task must be in the list at this point, since the lookup
                // result is used directly.
                if (wizardPanel.isJournalEngineSelected()) {
                    boolean bServicePresent = p_SetupUtils.isServicesInstalled(ServiceType.JBB);
                    DcwpJournalWizard jbbPanel = (DcwpJournalWizard)p_WizardModel.getWizardTaskList().getTask(401).getWizardTaskPanel();
                    jbbPanel.setServicePresent(bServicePresent);
                    bOptionLoaded = true;
                }
            } else if (currentTask.getTaskType() == 201) {
                loadWebServices();
                bOptionLoaded = true;
            }
            if (bOptionLoaded == true) {
                updateOptionData();
            }
        }

        /**
         * Calls the loader matching the current main task type and returns its code. Types other
         * than 100, 200, 300, 400 and 700 load nothing and return 0. A non-zero code puts the
         * generic load-failed item on the current panel, sets p_bErrorLoadingData so Next does not
         * advance, and resets both model flags.
         */
        private short loadData()
        {
            short rc = 0;

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
              DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadData()");
            }

            switch (p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType()) {
            case 100:
                // Load data for backup client
                rc = loadOptionData();
                break;
            case 200:
                // Load data for web client
                rc = loadWebData();
                break;
            case 300:
                // Load data for client scheduler
                rc = loadSchedData();
                break;
            case 400:
                // Load data for journal engine
                rc = loadJbbData();
                break;
            case 700:
                // Load data for fastback
                rc = loadFastBackData();
                break;
            }

            if (rc != 0) {
                p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel()
                        .setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ERROR),
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_LOAD_DATA_FAILED),
                        true);
                p_bErrorLoadingData = true;

                // With 'already loaded' false and 'to be loaded' true, the guarded loaders run
                // again in full on the next click.
                p_WizardModel.setOptionDataAlreadyLoaded(false);
                p_WizardModel.setOptionDataToBeLoaded(true);
            }

            return rc;
        }

        /**
         * Only the FastBack main task (700) builds a summary here. Other apply tasks keep whatever
         * their information panel already shows.
         */
        private void createSummary()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.createSummary()");
            }

            switch (p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType()) {
            case 700:
                createFastBackSummary();
                break;
            }
        }

        /**
         * Builds an HTML table from two parallel vectors, one row per label and value, and hands
         * it to the current task's panel, which must be a DcwpInformationTask. Every option read
         * here, apart from the repository pair, must be in the map with a non-null value, or its
         * toString call fails.
         */
        private void createFastBackSummary()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.createFastBackSummary()");
            }

            String       sSummary = null;
            Vector<String> vKeyList = new Vector< String >();
            Vector<String> vValueList = new Vector< String >();

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SERVER_NODE_SUMMARY) + ":");
            vValueList.add(p_WizardModel.getOptionDataMap().get("FBNODENAME").getValue().toString());

            // The repository options are only listed when they are present in the model
            if (p_WizardModel.getOptionDataMap().containsKey("FB_REP_LOC_SEL")) {
                // When the location is present, FB_REP_NAME_SEL is read unconditionally, so the
                // two selections must be set together.
                vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_REPOSITORY_LOCATION) + ":");
                vValueList.add(p_WizardModel.getOptionDataMap().get("FB_REP_LOC_SEL").getValue().toString());

                vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_REPOSITORY_NAME) + ":");
                vValueList.add(p_WizardModel.getOptionDataMap().get("FB_REP_NAME_SEL").getValue().toString());
            }

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_POLICY_SUMMARY) + ":");
            vValueList.add(p_WizardModel.getOptionDataMap().get("FBPOLICYSEL").getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_CLIENT_NODE_SUMMARY) + ":");
            vValueList.add(p_WizardModel.getOptionDataMap().get("FBSERVERSEL").getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_VOLUMES_SUMMARY) + ":");
            // The first and last characters of the string form are dropped. For a list value whose
            // toString is '[C:\, D:\]', this gives 'C:\, D:\'. The string needs at least two
            // characters.
            String sTmp = p_WizardModel.getOptionDataMap().get("FBVOLUMESSEL").getValue().toString();
            vValueList.add(sTmp.substring(1, sTmp.length()-1));

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_TSM_SERVER_NAME) + ":");
            vValueList.add(p_WizardModel.getOptionDataMap().get("ServerName").getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_TSM_POLICY_DOMAIN_SUMMARY) + ":");
            vValueList.add(p_WizardModel.getOptionDataMap().get("FB_TSM_POLICY_DOMAIN").getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_TSM_RET_DAYS_SUMMARY) + ":");
            vValueList.add(p_WizardModel.getOptionDataMap().get("TsmRetentionDays").getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_TSM_PROTECT_SUMMARY) + ":");
            vValueList.add(p_WizardModel.getOptionDataMap().get("FBPROTTYPE").getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHEDULE_EVERY_SUMMARY) + ":");
            // The period and its unit share one row, joined by a space. Example: values '2' and
            // 'Days' give '2 Days'.
            vValueList.add(p_WizardModel.getOptionDataMap().get("FBSCHEDPERIOD").getValue().toString() + " " +
                           p_WizardModel.getOptionDataMap().get("FBSCHEDUNIT").getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_START_DAYS_SUMMARY) + ":");
            // Days and start time are joined with the fixed English words ' days' and ' at ', not
            // with localized text.
            vValueList.add(p_WizardModel.getOptionDataMap().get("FBSCHEDDAYSOFWEEK").getValue().toString() + " days" +
                           " at " + p_WizardModel.getOptionDataMap().get("FBSCHEDSTARTTIME").getValue().toString());

            // The schedule-start row appears only when running as an application. The value 'yes'
            // maps to the localized Yes, and any other value to No.
            if (DcwWizardMain.isApplication) {
                vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_TSM_SCHED_START) + ":");
                vValueList.add(p_WizardModel.getOptionDataMap().get("FB_SCHED_START_OPT").getValue().toString().equals("yes") ?
                               DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_YES) : DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_NO));
            }

            sSummary = "<html><table>";
            // Each row puts the bold, coloured label in a 150-pixel column and the value beside
            // it, both top-aligned. Rows come out in the order the vectors were filled.
            for (int i = 0; i < vKeyList.size(); i++) {
                sSummary += "<tr><td VALIGN=top WIDTH=\"150\"><b><FONT COLOR=#285078>" + vKeyList.get(i) + "</FONT></b></td>" +
                            "<td VALIGN=top>" + vValueList.get(i) + "</td></tr>";
            }
            sSummary += "</table></html>";

            ((DcwpInformationTask)p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel()).setSummary(sSummary);
        }

        /**
         * Loads only the file space lists, the domain-not-found list and the three directory
         * options. It runs only when data is due and not yet loaded. The first option that fails
         * aborts with -1, leaving the 'to be loaded' flag set and earlier options in the map.
         * Values are checked, so null or empty ones are not stored.
         */
        private short loadBareOptionData() {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadOptionData()");
            }

            if ((p_WizardModel.isOptionDataAlreadyLoaded() == false) && (p_WizardModel.isOptionDataToBeLoaded() == true)) {
                OptionData option = null;

                try {
                    option = loadOption("BackupPanel", "LocalFileSpaceList");
                    addOption(option, true);

                    option = loadOption("BackupPanel", "NetworkFileSpaceList");
                    addOption(option, true);

                    option = loadOption("BackupPanel", "RemovableFileSpaceList");
                    addOption(option, true);

                    option = loadOption("BackupPanel", "DomainNotFoundList");
                    addOption(option, true);

                    option = loadOption("CommPanel", "ADInstalled");
                    addOption(option, true);

                    option = loadOption("CommPanel", "ADNPList");
                    addOption(option, true);

                    option = loadOption("CommPanel", "ADTcpipList");
                    addOption(option, true);
                } catch (OptionLoadException e) {
                    traceException(e);
                    return -1;
                }

                // Panels are refreshed once, after every option is in the map.
                updateOptionData();
                p_WizardModel.setOptionDataAlreadyLoaded(true);
            }

            // Cleared even when nothing was loaded, so later calls do nothing until some path sets
            // the flag again.
            p_WizardModel.setOptionDataToBeLoaded(false);

            return 0;
        }

        /**
         * Prepares the panel of the next task rather than the current one, because its lists must
         * be filled before next() shows it. Only next tasks 701, 702 and 703 load anything; other
         * types return 0 without loading.
         */
        private short loadFastBackData()
        {
            short rc = 0;

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadFastBackData()");
            }

            // The item listeners are attached once per controller. Adding them again would run
            // each query once per registered listener on every selection.
            if (!p_bFastBackListenersInitialized) {
                initFastBackListners();
                p_bFastBackListenersInitialized = true;
            }

            DcwlWizardTask nextTask = p_WizardModel.getWizardTaskList().getNextTask();
            switch(nextTask.getTaskType()) {
            // A failed repository query sets a specific error item and p_bErrorLoadingData.
            // loadData then also applies its generic failure item, because rc is non-zero.
            case 701:
              rc = loadFastBackRepLocations();
              if (rc == 0) {
                p_WizardModel.getWizardTaskList().getTask(701).getWizardTaskPanel().updateOptionData();
              }
              else {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                  DFcgTrace.trPrintf(INSIDE + "NextButtonListener.loadFastBackData() -> "
                        + "FastBack configuration problem! Setting error icon ...");
                }
                p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel()
                  .setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON,
                  "",
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_REPOSITORY_LIST_EMPTY),
                  true);
                p_bErrorLoadingData = true;
              }
              break;
            case 702:
              rc = loadFastBackPolicyList();
              if (rc == 0) {
                p_WizardModel.getWizardTaskList().getTask(702).getWizardTaskPanel().updateOptionData();
              }
              else {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                  DFcgTrace.trPrintf(INSIDE + "NextButtonListener.loadFastBackData() -> "
                        + "FastBack configuration problem! Setting error icon ...");
                }
                p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel()
                  .setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON,
                  "",
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_POLICY_LIST_EMPTY),
                  true);
                p_bErrorLoadingData = true;
              }
              break;
            case 703:
              // The client info is loaded without a return code, and task 703's panel is refreshed
              // unconditionally.
              loadTsmClientInfo();
              p_WizardModel.getWizardTaskList().getTask(703).getWizardTaskPanel().updateOptionData();
              break;
            }

            return rc;
        }

		/**
		 * Queries the policy names through the setup utilities. The agent's last error is the
		 * return code, and a non-zero code returns before anything is stored. With
		 * DEBUG_FB_NO_QUERIES set, fixed sample names are used instead. A null list returns -1.
		 * The list is stored unchecked, so an empty list still replaces an older one.
		 */
		private short loadFastBackPolicyList() {
			short rc = 0;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace
						.trPrintf(ENTERING + "NextButtonListener.loadPolicyList()");
			}

			Vector<String> policyList = null;
			
			if (!DcwlWizardModel.DEBUG_FB_NO_QUERIES) {
				// Get the list of policies that will be showed to the user
				policyList = p_SetupUtils
					.queryFastBack(ActionType.QUERY_FB_POLICIES, getServiceElements());
				rc = p_SetupUtils.agentLastError();
				
				if (rc != 0)
					return rc;
				
			} else {
				// For debug purposes
				policyList = new Vector<String>();
				policyList.add("Alice_Policy");
				policyList.add("Bob_Policy");
			}

			// Add the policy list to the option data map, if any policy has
			// been
			// returned from the dsmagent
			if (policyList != null) {
				OptionData optionData = new OptionData(
						"FastBackWizardPanel", "FastBackPolicyList");

				optionData.setValue(policyList);
				optionData.setType("list");
				addOption(optionData, false);

				if (DFcgTrace
						.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadPolicyList()-> "
							+ "FastBack policies detected: " + policyList);
				}
			} else {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadPolicyList()-> "
							+ "No FastBack policies returned from the dsmagent!");
				}
				return -1;
			}
			
			return rc;
		}

		/**
		 * Called by PolicyItemListener right after FBPOLICYSEL is stored, so getServiceElements
		 * passes the new policy to the query. The caller ignores the return code; a failure just
		 * leaves any previous FastBackServerList in the map.
		 */
		private short loadClientList() {
			short rc = 0;
			Vector<String> clientList = null;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadClientList()");
			}
	
	
			if (!DcwlWizardModel.DEBUG_FB_NO_QUERIES) {
				clientList = p_SetupUtils
					.queryFastBack(ActionType.QUERY_FB_CLIENTS, getServiceElements());
				rc = p_SetupUtils.agentLastError();
				if (rc != 0)
					return rc;
				
			} else {
				// For debug purposes
				clientList = new Vector<String>();
				// In debug mode the sample clients depend on the selected policy. Any other
				// policy, or none, gets the second pair.
				String selectedPolicy = (String) getOptionValue("FBPOLICYSEL");
				
				if (selectedPolicy != null && selectedPolicy.equals("Alice_Policy")) {
					clientList.add("Alice_Desktop");
					clientList.add("Alice_Thinkpad");
					
				} else {
					clientList.add("Bob_Desktop");
					clientList.add("Bob_Thinkpad");
				}
			}
			
			// Add the client list to the option data map, if any client has
			// been returned from the dsmagent
			if (clientList != null) {
				OptionData optionData = new OptionData(
						"FastBackWizardPanel", "FastBackServerList");
	
				optionData.setValue(clientList);
				optionData.setType("list");
				addOption(optionData, false);
	
				if (DFcgTrace
						.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadClientList()-> "
							+ "FastBack clients detected: " + clientList);
				}
			} else {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadClientList()-> "
							+ "No client list returned from the dsmagent!");
				}
				return -1;
			}
			
			return rc;
		}

		/**
		 * Same pattern as the client list, triggered by ClientItemListener after FBSERVERSEL is
		 * stored. In debug mode, an unknown or missing client yields an empty list, which is still
		 * stored because the value is not checked.
		 */
		private short loadFastBackVolumes() {
			short rc = 0;
			Vector<String> volumeList = null;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadFastBackVolumes()");
			}

			if (!DcwlWizardModel.DEBUG_FB_NO_QUERIES) {
				volumeList = p_SetupUtils.queryFastBack(
					ActionType.QUERY_FB_VOLUMES, getServiceElements());
				rc = p_SetupUtils.agentLastError();
				if (rc != 0)
					return rc;
				
			} else {
				// For debug purposes
				volumeList = new Vector<String>();
				String selectedClient = (String) getOptionValue("FBSERVERSEL");

				if (selectedClient != null && selectedClient.equals("Alice_Desktop")) {
					volumeList.add("C:\\Alice Example");
					volumeList.add("D:\\");
					
				} else if (selectedClient != null && selectedClient.equals("Alice_Thinkpad")) {
					volumeList.add("C:\\Alice Example");
					volumeList.add("T:\\");					
					
				} else if (selectedClient != null && selectedClient.equals("Bob_Desktop")) {
					volumeList.add("C:\\Bob Example");
					volumeList.add("D:\\");					
					
				} else if (selectedClient != null && selectedClient.equals("Bob_Thinkpad")) {
					volumeList.add("C:\\Bob Example");
					volumeList.add("T:\\");					
				}
			}
			
			// Add the volume list to the option data map, if any volume has
			// been returned from the dsmagent
			if (volumeList != null) {
				OptionData optionData = new OptionData("FastBackWizardPanel",
						"FastBackVolumeList");
	
				optionData.setValue(volumeList);
				optionData.setType("list");
				addOption(optionData, false);
	
				if (DFcgTrace
						.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackVolumes()-> "
							+ "FastBack volumes detected: " + volumeList);
				}
			} else {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackVolumes()-> "
							+ "No volume list returned from the dsmagent!");
				}
				return -1;
			}
			
			return rc;
		}

		/**
		 * Lists repository locations for task 701. Unlike the other queries it passes null service
		 * data, so no earlier selection is sent with it.
		 */
		private short loadFastBackRepLocations() {
			short rc = 0;
			Vector<String> locations = null;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadFastBackRepLocations()");
			}

			
			if (!DcwlWizardModel.DEBUG_FB_NO_QUERIES) {
				locations = p_SetupUtils.queryFastBack(
					ActionType.QUERY_FB_REP_LOC, null);
				rc = p_SetupUtils.agentLastError();
				if (rc != 0)
					return rc;
				
			} else {
				// For debug purposes
				locations = new Vector<String>();
				locations.add("F:\\FB_DR_Repository");
			}

			// Add the locations found by the TSMAgent on the FB wizard panel
			if (locations != null) {
				OptionData optionData = new OptionData("FastBackWizardPanel",
						"FB_REP_LOC_LIST");
	
				optionData.setValue(locations);
				optionData.setType("list");
				addOption(optionData, false);
	
				if (DFcgTrace
						.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackRepLocations()-> "
							+ "FastBack repository locations detected: " + locations);
				}
			} else {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackRepLocations()-> "
							+ "No repository locations list returned from the dsmagent!");
				}
				return -1;
			}
			
			return rc;
		}

		/**
		 * Lists repository names for the location just chosen. RepositoryLocationItemListener
		 * stores FB_REP_LOC_SEL before calling this, so getServiceElements includes the new
		 * location.
		 */
		private short loadFastBackRepNames() {
			short rc = 0;
			Vector<String> names = null;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadFastBackRepNames()");
			}
			

			if (!DcwlWizardModel.DEBUG_FB_NO_QUERIES) {
				names = p_SetupUtils.queryFastBack(ActionType.QUERY_FB_REP_NAMES, getServiceElements());
				rc = p_SetupUtils.agentLastError();
				
				if (rc != 0)
					return rc;
				
			} else {
				// For debug purposes
				names = new Vector<String>();
				names.add("AlfaRomeo");
				names.add("Ferrari");
			}

			// Add the repository names found by the TSMAgent on the FB wizard
			// panel
			if (names != null) {
				OptionData optionData = new OptionData("FastBackWizardPanel",
						"FB_REP_NAME_LIST");
	
				optionData.setValue(names);
				optionData.setType("list");
				addOption(optionData, false);
	
				if (DFcgTrace
						.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackRepNames()-> "
							+ "FastBack repository name list detected: " + names);
				}
			} else {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackRepNames()-> "
							+ "No repository name list returned from the dsmagent!");
				}
				return -1;
			}
			
			return rc;
		}

		/**
		 * Collects the selections present in the map as action parameters, in the fixed order
		 * location, name, policy, client. The container is created on the first hit, and null is
		 * returned when none is present. Example: with only FBPOLICYSEL and FBSERVERSEL set, the
		 * result holds those two, in that order.
		 */
		private ServiceSetupData getServiceElements() {
			ServiceSetupData setupData = null;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace
						.trPrintf(ENTERING + "NextButtonListener.getServiceElements()");
			}
	
			if (p_WizardModel.getOptionDataMap().containsKey(
					"FB_REP_LOC_SEL")) {
				OptionData optionData = p_WizardModel
						.getOptionDataMap().get(
								"FB_REP_LOC_SEL");
				setupData = new ServiceSetupData();
				setupData.addActionParam(optionData);
			}
	
			if (p_WizardModel.getOptionDataMap().containsKey(
					"FB_REP_NAME_SEL")) {
				OptionData optionData = p_WizardModel
						.getOptionDataMap().get(
								"FB_REP_NAME_SEL");
				if (setupData == null)
					setupData = new ServiceSetupData();
				setupData.addActionParam(optionData);
			}
			
			if (p_WizardModel.getOptionDataMap().containsKey(
					"FBPOLICYSEL")) {
				OptionData optionData = p_WizardModel
						.getOptionDataMap().get(
								"FBPOLICYSEL");
				if (setupData == null)
					setupData = new ServiceSetupData();
				setupData.addActionParam(optionData);
			}
			
			if (p_WizardModel.getOptionDataMap().containsKey(
					"FBSERVERSEL")) {
				OptionData optionData = p_WizardModel
						.getOptionDataMap().get(
								"FBSERVERSEL");
				if (setupData == null)
					setupData = new ServiceSetupData();
				setupData.addActionParam(optionData);
			}
			
			return setupData;
		}

		/**
		 * Reads the node's policy information through a new management class controller. It stores
		 * the policy domain, the default management class name, its retention, the server name,
		 * the node name and the agent machine name. Each is added with value checking, so a null
		 * or blank value leaves any earlier entry of that name in place.
		 */
		private void loadTsmClientInfo() {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace
						.trPrintf(ENTERING + "NextButtonListener.loadManagementClassInfo()");
			}
	
			DcgMgmtClassController mgmtClassController = new DcgMgmtClassController(p_ApplicationController, null, null, p_ApplicationController.cgGetPort());
	
			mgmtClassController.cgGetPolicyInfo();
			// The default class is taken by index from the returned list. cgGetPolicyInfo must
			// have filled retMCList so that defaultMgmtIndex is in range.
			imMCQryRet mgmtClassElem = (imMCQryRet)mgmtClassController.retMCList.elementAt(mgmtClassController.defaultMgmtIndex);
	
			OptionData optionData = new OptionData("FastBackWizardPanel",
					"FB_TSM_POLICY_DOMAIN");
			optionData.setValue(mgmtClassController.domainName);
			optionData.setType("string");
			// Only the policy domain option records the current main task type.
			optionData.setTaskType(p_WizardModel.getWizardTaskList()
					.getCurrentMainTask().getTaskType());
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace.trPrintf(INSIDE
						+ "NextButtonListener.loadManagementClassInfo() -> "
						+ "Management class is '" + mgmtClassElem.mcName
						+ "'. Stored on the hash map!");
			}
	
			optionData = new OptionData("FastBackWizardPanel",
					"FBMGMTCLASS");
			optionData.setValue(mgmtClassElem.mcName);
			optionData.setType("string");
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace.trPrintf(INSIDE
						+ "NextButtonListener.loadManagementClassInfo() -> "
						+ "Management class is '" + mgmtClassElem.mcName
						+ "'. Stored on the hash map!");
			}
	
			optionData = new OptionData("FastBackWizardPanel",
					"TsmRetentionDays");
			// Retention is stored as an Integer although its type is 'string'. addOption's value
			// check passes any value that is neither a String nor a Vector.
			optionData.setValue(Integer.valueOf(mgmtClassElem.arRetention));
			optionData.setType("string");
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace.trPrintf(INSIDE
						+ "NextButtonListener.loadManagementClassInfo() -> "
						+ "Retention days is '" + mgmtClassElem.arRetention
						+ "'. Stored on the hash map!");
			}
	
			optionData = new OptionData("GeneralPanel",
					"ServerName");
			optionData.setValue(mgmtClassController.serverName);
			optionData.setType("string");
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace
						.trPrintf(INSIDE
								+ "NextButtonListener.loadManagementClassInfo() -> "
								+ "TSM server name is '"
								+ mgmtClassController.serverName
								+ "'. Stored on the hash map!");
			}
	
			optionData = new OptionData("GeneralPanel", "NodeName");
			optionData.setValue(mgmtClassController.cgGetAuthNodeName());
			optionData.setType("string");
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace
						.trPrintf(INSIDE
								+ "NextButtonListener.loadManagementClassInfo() -> "
								+ "TSM Client node name is '"
								+ mgmtClassController.cgGetAuthNodeName()
								+ "'. Stored on the hash map!");
			}

			optionData = new OptionData("FastBackWizardPanel", "AgentMachineName");
			optionData.setValue(mgmtClassController.cgGetMachineName());
			optionData.setType("string");
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace
						.trPrintf(INSIDE
								+ "NextButtonListener.loadManagementClassInfo() -> "
								+ "TSM agent machine name is '"
								+ mgmtClassController.cgGetMachineName()
								+ "'. Stored on the hash map!");
			}
		}

    /**
     * Pushes the current map contents into every task panel that is visible; hidden panels are
     * skipped.
     */
    private void updateOptionData() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "NextButtonListener.updateOptionData()");
      }

      for (DcwlWizardTask wizardTask : p_WizardModel.getWizardTaskList().getTaskList()) {
        DcwpAbstractTaskPanel taskPanel = wizardTask.getWizardTaskPanel();
        if (taskPanel.isVisible()) {
          taskPanel.updateOptionData();
        }
      }
    }

    /**
     * Loads the options-file data in a fixed order, adding each option only when its value is
     * non-empty. It runs only when data is due and not yet loaded. The first option that cannot be
     * loaded aborts with -1, keeps the 'to be loaded' flag set, and leaves the options added
     * before it in the map.
     */
    private short loadOptionData() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "loadOptionData()");
      }

      if ((!p_WizardModel.isOptionDataAlreadyLoaded())
          && (p_WizardModel.isOptionDataToBeLoaded())) {

        try {
          OptionData nodeName = loadOption("GeneralPanel", "NodeName");
          addOption(nodeName, true);

          OptionData commMethodListItemSelected = loadOption("CommPanel",
              "CommMethodListItemSelected");
          // The selected communication method index decides which children of task 104 are
          // required. Example: the value '1' makes children whose selection types include 1
          // required, and the others optional. The value must be a decimal string, since parseInt
          // is not guarded here.
          if (addOption(commMethodListItemSelected, true)) {
            int selectedIndex = (Integer.parseInt((String) commMethodListItemSelected.getValue()));
            DcwlWizardTask task = p_WizardModel.getWizardTaskList().getTask(104);
            setOptionalTasks(task, selectedIndex);
          }

          OptionData serverAddress = loadOption("CommPanel", "TcpipPanel/ServerAddress");
          addOption(serverAddress, true);

          OptionData useDirectory = loadOption("CommPanel", "UseDirectory");
          addOption(useDirectory, true);

          OptionData serverName = loadOption("GeneralPanel", "ServerName");
          addOption(serverName, true);

          OptionData port = loadOption("CommPanel", "TcpipPanel/Port");
          addOption(port, true);

          OptionData pipeName = loadOption("CommPanel", "NamedPipeName");
          addOption(pipeName, true);

          OptionData shmPort = loadOption("CommPanel", "ShmPort");
          addOption(shmPort, true);

          OptionData inclExcList = loadOption("InclExclPanel", "InclExclInList");
          addOption(inclExcList, true);

          OptionData localFSList = loadOption("BackupPanel", "LocalFileSpaceList");
          addOption(localFSList, true);

          OptionData networkFSList = loadOption("BackupPanel", "NetworkFileSpaceList");
          addOption(networkFSList, true);

          OptionData removableFSList = loadOption("BackupPanel", "RemovableFileSpaceList");
          addOption(removableFSList, true);

          OptionData domainNotFoundList = loadOption("BackupPanel", "DomainNotFoundList");
          addOption(domainNotFoundList, true);

          OptionData domainList = loadOption("BackupPanel", "DomainList");
          addOption(domainList, true);

          OptionData imageDomainList = loadOption("BackupPanel", "ImgDomainList");
          addOption(imageDomainList, true);

          OptionData domainAllLocal = loadOption("BackupPanel", "DomainAllLocal");
          addOption(domainAllLocal, true);

          OptionData aDInstalled = loadOption("CommPanel", "ADInstalled");
          addOption(aDInstalled, true);

          OptionData aDNPList = loadOption("CommPanel", "ADNPList");
          addOption(aDNPList, true);

          OptionData aDTCPList = loadOption("CommPanel", "ADTcpipList");
          addOption(aDTCPList, true);

        } catch (OptionLoadException e) {
          traceException(e);
          return -1;
        }
        // Panels are refreshed once the whole set is loaded. The data then counts as loaded until
        // some path resets the flag.
        updateOptionData();
        p_WizardModel.setOptionDataAlreadyLoaded(true);
      }
      p_WizardModel.setOptionDataToBeLoaded(false);
      return 0;
    }

    /**
     * Loads journal data in two stages. First comes the list of local file systems the journal
     * supports. Then, for the modify path on task 401, come the current journal settings and the
     * service's options. The second stage has its own flag, so it runs once unless a failure
     * returns before that flag is set.
     */
    private short loadJbbData() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "loadJbbData()");
      }

      // When a reload is requested, the 'already loaded' flag is dropped, so the file system list
      // is queried again whenever data is due.
      if (p_WizardModel.isOptionDataToBeLoaded() && (p_WizardModel.isOptionDataAlreadyLoaded())) {
        p_WizardModel.setOptionDataAlreadyLoaded(false);
      }
      if ((!p_WizardModel.isOptionDataAlreadyLoaded())
          && (p_WizardModel.isOptionDataToBeLoaded())) {
        Vector<String> exclusionsTemp = new Vector<String>();
        // The first query fills exclusionsTemp, which is the input of determineJbbSupportedFS. A
        // non-zero code stops here with a specific error item.
        short rc = p_SetupUtils.queryLocalFSInfo(exclusionsTemp);
        if (rc != 0) {
          p_bErrorLoadingData = true;

          p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel().setHelpOnItem(
              DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON, "",
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_QUERY_LOCAL_FS_FAILED), true);
          return rc;
        }

        Vector<String> supportedFilesystemsTemp =
            p_SetupUtils.determineJbbSupportedFS(exclusionsTemp);
        // Finding no supported file system is also a load error: the journal panels need a
        // non-empty list.
        if (supportedFilesystemsTemp == null || supportedFilesystemsTemp.isEmpty()) {
          p_bErrorLoadingData = true;

          p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel().setHelpOnItem(
              DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON, "",
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NO_JBB_SUPPORTED_FS_FOUND), true);
          return -1;
        }

        OptionData ofd = new OptionData("BackupPanel", "LocalFileSpaceList");
        ofd.setValue(supportedFilesystemsTemp);
        ofd.setType("list");
        // Stored unchecked, because emptiness was already tested above.
        addOption(ofd, false);
        p_WizardModel.setOptionDataAlreadyLoaded(true);
      }
      p_WizardModel.setOptionDataToBeLoaded(false);

      int selection = p_WizardModel.getSelection();
      short currentTaskType = p_WizardModel.getWizardTaskList().getCurrentTask().getTaskType();
      // selection 1 is "modify", task type 401 is the journal modify task
      if (!p_WizardModel.isUpdateDataAlreadyLoaded() && selection == 1
          && currentTaskType == 401) {
        // Modify path: the current journal settings are read first, then the options of the
        // journal service are queried by its fixed display name.
        JbbSetupSettings jbbSetupSettings = p_SetupUtils.queryJbbConfigFile();
        short rc = p_SetupUtils.agentLastError();
        if (rc != 0)
          return rc;

        if (jbbSetupSettings == null)
          return -1;

        OptionData optionJbbSetupSettings = new OptionData("JournalWizard", "JournalFSSettings");
        optionJbbSetupSettings.setValue(jbbSetupSettings);
        addOption(optionJbbSetupSettings, false);

        final String ADSM_SERVICE_NAME = "TSM Journal Service";
        OptionDataContainer jourService =
            p_SetupUtils.queryService(ADSM_SERVICE_NAME, true);
        rc = p_SetupUtils.agentLastError();
        // An agent error returns its code. A null or empty service result counts as a failure
        // (-1), and the update flag stays unset.
        if (rc != 0) {
          return rc;
        } else if (jourService != null && jourService.size() > 0) {
          Iterator<OptionData> listIter = jourService.iterator();
          while (listIter.hasNext()) {
            addOption(listIter.next(), false);
          }
          updateOptionData();
        } else {
          return -1;
        }
        // Set only after both queries succeed, so a failed attempt repeats on the next click.
        p_WizardModel.setUpdateDataAlreadyLoaded(true);
      }
      return 0;
    }

    /**
     * Loads the node name and the HTTP port. Depending on the selections, it also loads the
     * scheduler service names and the options of the service chosen for update. Unlike the other
     * loaders, it refreshes the panels even when the data was already loaded.
     */
    private short loadSchedData() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "loadSchedData()");
      }

      if ((!p_WizardModel.isOptionDataAlreadyLoaded())
          && (p_WizardModel.isOptionDataToBeLoaded())) {
        try {
          OptionData nodeName = loadOption("GeneralPanel", "NodeName");
          addOption(nodeName, true);
          // resetPrefOptionsTree runs between the two option loads.
          p_OptionDataController.resetPrefOptionsTree();

          OptionData port = loadOption("WebClientPanel", "HttpPort");
          addOption(port, true);
        } catch (OptionLoadException e) {
          traceException(e);
          return -1;
        }
        // The service name list is stored under the key ListWebServices via addOptionAs, not under
        // its own option name NAME. It therefore cannot overwrite a selected NAME value.
        if (p_WizardModel.getSelection() == 100) {
          Vector<Object> serviceNames = p_SetupUtils.filterCadServiceNames(ClientType.CLIENT_SCHEDULER, ActionType.INSTALL);
          short rc = p_SetupUtils.agentLastError();
          // On an agent error, the code is read again and returned.
          if (rc != 0)
            return p_SetupUtils.agentLastError();

          if (serviceNames != null && !serviceNames.isEmpty()) {
            OptionData adsmServNames = new OptionData("WebClientPanel", "NAME");
            adsmServNames.setValue(serviceNames);
            adsmServNames.setType("list");
            adsmServNames.setAvailable(true);
            adsmServNames.setTaskType(p_WizardModel.getWizardTaskList().getCurrentMainTask()
                .getTaskType());
            addOptionAs("ListWebServices", adsmServNames, false);
          }
        }
        // Selection 1 of the previous main task is update. The old PASSWORD entry is removed, and
        // the selected service's options from the agent are added in its place.
        if (p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 1) {
          String selectedWebService = (String) getOptionValue("NAME");
          if (selectedWebService != null) {
            removeOption("PASSWORD");
            OptionDataContainer optionList =
                p_SetupUtils.queryService(selectedWebService, true);
            if (p_SetupUtils.agentLastError() != 0) {
              return p_SetupUtils.agentLastError();
            }
            if (optionList != null) {
              Iterator<OptionData> listIter = optionList.iterator();
              while (listIter.hasNext()) {
                addOption(listIter.next(), true);
              }
            }
          }
        }
        p_WizardModel.setOptionDataAlreadyLoaded(true);
      }
      p_WizardModel.setOptionDataToBeLoaded(false);
      updateOptionData();
      return 0;
    }

    /**
     * Behaviour depends on the previous main task's selection. For update on task 6, the chosen
     * service's options come from the agent. For install (0), the node name and HTTP port come
     * from the options. Other selections load nothing and return 0.
     */
    private short loadWebData() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadWebData()");
      }

      short returnCode = 0;
      if (p_WizardModel.getWizardTaskList().getCurrentTask().getTaskType() == 6
          && p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 1) {
        // PASSWORD is dropped before the query, so no password from an earlier pass stays in the
        // map.
        removeOption("PASSWORD");
        String selectedWebService = (String) getOptionValue("NAME");

        XmlResponse response =
            p_SetupUtils.queryServiceOptions(selectedWebService, true);
        returnCode = p_SetupUtils.agentLastError();
        if (returnCode != 0) {
          return returnCode;
        }

        try {
          OptionData webPort = loadOption("WebClientPanel", "HttpPort");
          OptionData httpOption = loadOption("WebClientPanel", "HTTPPORT");
          Integer xmlPort = response.getHttpPort();

          // When the service reports an HTTP port that the != test finds different from HttpPort's
          // value, HTTPPORT takes the HttpPort value and both options are stored.
          if (xmlPort != null && xmlPort != webPort.getValue()) {
            httpOption.setValue(webPort.getValue());
            addOption(webPort, true);
            addOption(httpOption, true);
          }

        } catch (OptionLoadException e) {
          traceException(e);
          return -1;
        }
        // The rest of the agent response is merged into the model under 'wizardParam' before the
        // panels are refreshed.
        response.addToModel("wizardParam", p_WizardModel);
        updateOptionData();
      } else if (p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 0) {
        try {
          OptionData nodeName = loadOption("GeneralPanel", "NodeName");
          addOption(nodeName, true);

          OptionData webPort = loadOption("WebClientPanel", "HttpPort");
          addOption(webPort, true);

        } catch (OptionLoadException e) {
          traceException(e);
          return -1;
        }
        updateOptionData();
        // Only the install branch marks the data as loaded. The update branch queries the agent
        // again on every pass.
        p_WizardModel.setOptionDataAlreadyLoaded(true);
        p_WizardModel.setOptionDataToBeLoaded(false);
      }
      return returnCode;
    }

    /**
     * Attaches the selection listeners to the panels of tasks 702 and 701. The repository listener
     * is added only when the FastBack hub is installed or the no-repository debug flag is set.
     */
    private void initFastBackListners() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "NextButtonListener.initFastBackListners()");
      }

      DcwpFastBackVolumeSelection tmpPane1 =
          (DcwpFastBackVolumeSelection) p_WizardModel.getWizardTaskList().getTask(702).getWizardTaskPanel();
      tmpPane1.addPolicyItemListener(new PolicyItemListener());
      tmpPane1.addClientItemListener(new ClientItemListener());

      if (DcwWizardMain.isFastBackHubInstalled || DcwlWizardModel.DEBUG_FB_NO_REP) {
        DcwpFastBackRepositorySelection tmpPane2 =
            (DcwpFastBackRepositorySelection) p_WizardModel.getWizardTaskList().getTask(701).getWizardTaskPanel();
        tmpPane2.addRepositoryItemListener(new RepositoryLocationItemListener());
      }
    }

    /**
     * The action listener for when a policy is selected from the option pane.
     */
    public class PolicyItemListener implements ItemListener {

      /**
       * Reacts only to selections, not deselections, and ignores the prompt entry. The choice goes
       * straight into the map, bypassing addOption's checks, and then the client list for that
       * policy is reloaded.
       */
      @Override
      public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED
            && !(event.getItem().toString().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SELECT_POLICY)))) {

          OptionData policySelected = new OptionData("FastBackWizardPanel", "FBPOLICYSEL");
          policySelected.setValue(event.getItem().toString());
          policySelected.setType("string");
          policySelected.setAvailable(true);
          p_WizardModel.getOptionDataMap().put(policySelected.getOptionName(), policySelected);
          loadClientList();
        }
      }
    }

    /**
     * The action listener for when a client is selected from the option pane.
     */
    public class ClientItemListener implements ItemListener {

      /**
       * Same pattern for the client: FBSERVERSEL is stored before loadFastBackVolumes, so the
       * volume query carries the new client.
       */
      @Override
      public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED
            && !(event.getItem().toString().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SELECT_CLIENT)))) {

          OptionData clientSelected = new OptionData("FastBackWizardPanel", "FBSERVERSEL");
          clientSelected.setValue(event.getItem().toString());
          clientSelected.setType("string");
          clientSelected.setAvailable(true);
          p_WizardModel.getOptionDataMap().put(clientSelected.getOptionName(), clientSelected);
          loadFastBackVolumes();
        }
      }
    }

    /**
     * The action listener for when a repository is selected from the option pane.
     */
    public class RepositoryLocationItemListener implements ItemListener {

      @Override
      public void itemStateChanged(ItemEvent event) {
        // Same pattern for the repository location, followed by the repository name query.
        if (event.getStateChange() == ItemEvent.SELECTED
            && !(event.getItem().toString().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SELECT_REP_LOC)))) {

          final String FB_REP_LOC_SEL = "FB_REP_LOC_SEL";
          OptionData repLocationSelected =
              new OptionData("FastBackWizardPanel", FB_REP_LOC_SEL);
          repLocationSelected.setValue(event.getItem().toString());
          repLocationSelected.setType("string");
          repLocationSelected.setAvailable(true);
          p_WizardModel.getOptionDataMap().put(repLocationSelected.getOptionName(),
              repLocationSelected);
          loadFastBackRepNames();
        }
      }
    }
		/**
		 * Reshapes the task list from what the current panel selected, before the wizard advances.
		 * Only the task types in the switch change the list, but the step panel is refreshed in
		 * every case.
		 */
		private void generateTasks()
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.generateTasks()");

			DcwlWizardTask currentTask = p_WizardModel.getWizardTaskList().getCurrentTask();

			switch (currentTask.getTaskType())
			{
			// Task 6 is shared by the scheduler and web client main tasks, so the main task's
			// localized name decides which branch runs.
			case 6:
				DcwlWizardTaskList wizTaskList = p_WizardModel.getWizardTaskList();
				String taskName = wizTaskList.getCurrentMainTask().getTaskName();

				if (taskName.equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERS_SCHEDULE)))
				{
					// CADNAME must be in the map. Its value is looked up among the installed CAD
					// services.
					OptionData optionData = p_WizardModel.getOptionDataMap().get("CADNAME");
					String val = optionData.getValue().toString();
					Vector cads = p_SetupUtils.listServices(ServiceType.CAD);
					int currpos = wizTaskList.getCurrentPos();
					int lastpos = wizTaskList.getTaskList().size() - 1;
					// The search window runs from the current position to the next journal main
					// task (400) if one follows, and otherwise to the end of the list.
					int pos = wizTaskList.findTask((short) 400, currpos, lastpos);

					if (pos != -1)
					{
						lastpos = pos;
					}

					// For an already installed CAD service, the subtasks of types 1 to 5 under the
					// scheduler main task (300) are removed.
					if (cads != null && cads.contains(val))
					{
						p_WizardModel.removeTaskType((short) 1, (short) 300);
						p_WizardModel.removeTaskType((short) 2, (short) 300);
						p_WizardModel.removeTaskType((short) 3, (short) 300);
						p_WizardModel.removeTaskType((short) 4, (short) 300);
						p_WizardModel.removeTaskType((short) 5, (short) 300);
					}
					else if (cads != null && !cads.contains(val) && wizTaskList
							.findTask((short) 1, currpos, lastpos) == -1
							&& wizTaskList.findTask((short) 2, currpos, lastpos) == -1
							&& wizTaskList.findTask((short) 3, currpos, lastpos) == -1
							&& wizTaskList.findTask((short) 4, currpos, lastpos) == -1
							&& wizTaskList.findTask((short) 5, currpos, lastpos) == -1)
					{
						// For a new CAD name, the subtasks are inserted only when none of types 1
						// to 5 is in the window yet, so repeated Next clicks do not duplicate
						// them. They go two positions after the current task: with currpos 8, the
						// insert position is 10.
						currpos = currpos + 2;
						p_WizardModel.insertSchedulerCADTasks(currpos);
					}
				}
				else if (taskName.equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_WEB_CLIENT)))
				{
					DcwlWizardTask task = wizTaskList.getCurrentTask();
					DcwpWebAcceptorName panel = (DcwpWebAcceptorName) task.getWizardTaskPanel();
					// For the web client, hiding optional tasks removes types 1 to 5 and 202 under
					// main task 200. Otherwise the web CAD tasks are inserted right after the
					// current task, if the next task is the agent name task.
					if (panel.isHideOptionalTasks())
					{
						p_WizardModel.removeTaskType((short) 1, (short) 200);
						p_WizardModel.removeTaskType((short) 2, (short) 200);
						p_WizardModel.removeTaskType((short) 3, (short) 200);
						p_WizardModel.removeTaskType((short) 4, (short) 200);
						p_WizardModel.removeTaskType((short) 5, (short) 200);
						p_WizardModel.removeTaskType((short) 202, (short) 200);
					}
					else
					{
						DcwlWizardTaskList list = p_WizardModel.getWizardTaskList();
						DcwlWizardTask next = list.getNextTask();
						if (next.getTaskName().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_WEB_AGENT_NAME_ID)))
						{
							p_WizardModel.insertWebCADTasks(wizTaskList.getCurrentPos() + 1);
						}
					}
				}
				break;
			case 302:
				wizTaskList = p_WizardModel.getWizardTaskList();
				// Task 302: a LOCALSERVICE entry requires task 303. It is inserted right after the
				// current task only if no 303 follows up to the end of the list. Without the
				// entry, every 303 task is removed.
				short pos = wizTaskList.getCurrentPos();
				int lastpos = wizTaskList.getTaskList().size() - 1;
				if (p_WizardModel.getOptionDataMap().containsKey("LOCALSERVICE"))
				{
					if (wizTaskList.findTask((short) 303, pos, lastpos) == -1)
					{
						wizTaskList.insertTask((short) 303, pos + 1);
					}
				}
				else
				{
					p_WizardModel.removeTaskType((short) 303);
				}
				break;
			case 0:
				// Welcome task: each component choice either generates that component's task group
				// or removes the group of its main type (100 to 700 in steps of 100).
				DcwpWelcomeChooseWizard welcomePanel = (DcwpWelcomeChooseWizard) currentTask.getWizardTaskPanel();

				if (welcomePanel.isClientOptionsFileSelected())
				{
					p_WizardModel.generateOptionsFileTaskList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 100);
				}

				if (welcomePanel.isWebClientSelected())
				{
					p_WizardModel.generateWebClientList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 200);
				}

				if (welcomePanel.isClientSchedulerSelected())
				{
					p_WizardModel.generateClientSchedulerList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 300);
				}

				// Journal
				if (welcomePanel.isJournalEngineSelected())
				{
					p_WizardModel.generateJournalEngineList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 400);
				}

				if (welcomePanel.isOnlineImageSupportSelected())
				{
					p_WizardModel.generateOnlineImageList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 500);
				}

				if (welcomePanel.isOpenFileSupportSelected())
				{
					p_WizardModel.generateOpenFileList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 600);
				}

				if (welcomePanel.isFastBackSelected())
				{
					p_WizardModel.generateFastBackTaskList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 700);
				}

				break;
			case 402:
				DcwlWizardTaskList taskList = p_WizardModel.getWizardTaskList();
				// Journal file system list: one set of per-file-system tasks is kept for each
				// selected file system. Existing sets are counted by their type 405 tasks after
				// the current position.
				DcwpJournalFsList journalFileSystems = (DcwpJournalFsList) currentTask.getWizardTaskPanel();
				short journalPos = taskList.getCurrentPos();
				int taskListSize = taskList.getTaskList().size();
				int numSelected = journalFileSystems.getNumSelected();
				int currentAdded = 0;
				int found;

				// count the journal file system tasks already present, moving past each one
				while ((found = taskList.findTask((short) 405, journalPos, taskListSize - 1)) < taskListSize
						&& found != -1)
				{
					// Each 405 task found is counted, and the search resumes just after it.
					// Example: 405 tasks at 12 and 15 give currentAdded 2 and journalPos 16.
					currentAdded++;
					journalPos = (short) (found + 1);
				}

				// More selected than present: the missing sets are appended after the last one
				// found, with insertJournalFSTasks returning the next insert position. Example:
				// with 3 selected and 2 present, one more set is inserted at 16.
				if (numSelected > currentAdded)
				{
					for (int ii = 0; ii < numSelected - currentAdded; ii++)
					{
						journalPos = (short) p_WizardModel.insertJournalFSTasks(journalPos);
					}
				}
				else if (numSelected < currentAdded)
				{
					// remove all occurrences of the tasks and add things back in
					journalPos = (short) (taskList.getCurrentPos() + 1);
					// Fewer selected: every 403, 404 and 405 task is removed, and numSelected sets
					// are rebuilt starting right after the current task.
					p_WizardModel.removeTaskType((short) 403);
					p_WizardModel.removeTaskType((short) 404);
					p_WizardModel.removeTaskType((short) 405);

					for (int ii = 0; ii < numSelected; ii++)
					{
						journalPos = (short) p_WizardModel.insertJournalFSTasks(journalPos);
					}
				}
				break;
			default:
				break;
			}

			p_WizardDialog.getStepPanel().refreshTasks();
		}

		// marks the subtasks of the given task optional unless they support the selection
		private void setOptionalTasks(DcwlWizardTask task, int sel)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.setOptionalTasks()");

			// A null task or a selection of -1 changes nothing and skips the step panel refresh.
			if (task == null || sel == -1)
			{
				return;
			}

			Iterator it = p_WizardModel.getWizardTaskList().getTaskList().iterator();

			while (it.hasNext())
			{
				DcwlWizardTask task1 = (DcwlWizardTask) it.next();

				// Children are found by parent identity. Example: a child with selection types {0,
				// 1} becomes optional for sel 2 and required for sel 1.
				if (task1.getParentTask() == task)
				{
					boolean contains = false;

					int[] types = task1.getSelectionTypes();
					for (int ii = 0; ii < types.length; ii++)
					{
						if (types[ii] == sel)
						{
							contains = true;
						}
					}

					task1.setOptional(!contains);
				}
			}

			p_WizardDialog.getStepPanel().refreshTasks();
		}

		/**
		 * The panel's commitOptionData can refuse, in which case Next does nothing at all. On
		 * success, the task being left gets status 2 if it is a subtask and 1 if it is a main
		 * task; the task reached afterwards gets 0.
		 */
		private boolean commitAndUpdatePreviousTask()
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.commitAndUpdatePreviousTask()");

			if (!p_WizardDialog.getCurrentTaskPanel().commitOptionData())
			{
				return false;
			}
			if (p_WizardModel.getWizardTaskList().getCurrentTask().isSubTask())
			{
				changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 2);
			}
			else
			{
				changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 1);
			}
			return true;
		}

		/**
		 * After Next lands on a main task, the previous main task is set to status 2. The subtasks
		 * before the current position are hidden and those after it are shown in the step panel.
		 * On a subtask, nothing changes.
		 */
		private void collapseMainTaskOnContext()
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.collapseMainTasks()");

			DcwlWizardTask currentTask = p_WizardModel.getWizardTaskList().getCurrentTask();

			//if we are not on a subtask
			if (!currentTask.isSubTask())
			{
				DcwlWizardTask previousMainTask = p_WizardModel.getWizardTaskList().getPreviousMainTask();

				if (previousMainTask != null)
				{
					changeTaskStatus(previousMainTask, 2);

					int tasksPos = p_WizardModel.getWizardTaskList().getCurrentPos() - 1;

					DcwlWizardTask child = p_WizardModel.getWizardTaskList().getTaskList()
							.get(tasksPos);

					// Walks backwards from just before the current task while the task last
					// visited is a subtask, stopping at index 0.
					while (tasksPos > 0 && child.isSubTask())
					{
						child = p_WizardModel.getWizardTaskList().getTaskList().get(tasksPos);
						p_WizardDialog.getStepPanel().setSubtaskVisible(child, false);
						tasksPos--;
					}

					tasksPos = p_WizardModel.getWizardTaskList().getCurrentPos() + 1;

					child = p_WizardModel.getWizardTaskList().getTaskList().get(tasksPos);

					// Walks forwards, showing the new main task's subtasks until a non-subtask or
					// the end of the list is reached.
					while (tasksPos < p_WizardModel.getWizardTaskList().getTaskList().size() && child.isSubTask())
					{
						child = p_WizardModel.getWizardTaskList().getTaskList().get(tasksPos);
						p_WizardDialog.getStepPanel().setSubtaskVisible(child, true);
						tasksPos++;
					}
				}
			}
		}

		/**
		 * Back is enabled past the first task, and Next is disabled on the last task. On an apply
		 * task, Apply replaces Next as the enabled default button; otherwise Next becomes the
		 * default button. Nothing here re-enables Next.
		 */
		private void enableButtonsOnContext()
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.updateButtonState()");

			if (p_WizardModel.getWizardTaskList().getCurrentPos() > 0)
			{
				p_WizardDialog.getButtonbar().setBackButtonEnabled(true);
			}

			if (p_WizardModel.getWizardTaskList().getCurrentPos() == p_WizardModel.getWizardTaskList().getTaskList()
					.size() - 1)
			{
				p_WizardDialog.getButtonbar().setNextButtonEnabled(false);
			}

			if (p_WizardModel.getWizardTaskList().getCurrentTask().isApplyTask())
			{
				p_WizardDialog.getButtonbar().setNextButtonEnabled(false);
				p_WizardDialog.getButtonbar().setApplyButtonEnabled(true);
				p_WizardDialog.getWizardDialog().getRootPane()
						.setDefaultButton(p_WizardDialog.getButtonbar().getApplyButton());
			}
			else
			{
				p_WizardDialog.getWizardDialog().getRootPane()
						.setDefaultButton(p_WizardDialog.getButtonbar().getNextButton());
			}
		}
}

  /**
   * Closes the wizard. When the last apply lost the server connection, the application's local
   * backup set and options-file-present flags are set first, and the login's wizard options are
   * cleared.
   */
  class FinishButtonListener
    implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "FinishButtonListener.actionPerformed()");
     if (!p_bServerConnection) {
       p_ApplicationController.setLocalBackupSet(true);
       p_ApplicationController.setOptionFilePresent(true);
       p_ApplicationController.getLoginData().setConfWizardOptions(null);
     }
     p_WizardDialog.getWizardDialog().dispose();
    }//end of method
}

  /**
   * <code>FDAButtonListener</code> shows / hides the FDAs of all task panels
   * used inside the task panel stack. 
   */
  class FDAButtonListener
    implements ActionListener
  {

    /**
     * Toggles the shared p_bShowFDA flag and applies it to the current panel at once; Next and
     * Back apply it to each panel they show. The tooltip is given the inverse of the panel's
     * actual FDA visibility.
     */
    public void actionPerformed(ActionEvent e)
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "FDAButtonListener.actionPerformed()");
     p_bShowFDA = !p_bShowFDA;
     p_WizardDialog.getCurrentTaskPanel().showFDA(p_bShowFDA);
     p_WizardDialog.getToolbar().setFDAtooltip(!p_WizardDialog.getCurrentTaskPanel().isFDAvisible());
    }//end of method
}

  /**
   * Holds the task list and the option data map that every loader fills and every apply thread
   * reads.
   */
  private DcwlWizardModel p_WizardModel;

  private DcwvWizardDialog p_WizardDialog;

  private DcgApplicationController p_ApplicationController;

  private OptionDataController p_OptionDataController;

  /**
   * Created only when the option data controller starts without error. SaveOptionsFileThread
   * replaces it after restarting the agent.
   */
  private TsmSetupUtils p_SetupUtils = null;

  /**
   * Cleared when a save loses the server or Cancel stops a running apply. Finish reads it to
   * decide whether to switch the application's flags.
   */
  private boolean p_bServerConnection = true;

  /**
   * Whether FDAs are shown. It is toggled by the FDA button and applied to each panel Next or Back
   * shows.
   */
  private boolean p_bShowFDA = true;

  /**
   * The current apply thread. stopApplyThread interrupts it, so it must be set before Cancel can
   * reach that path.
   */
  private Thread p_ApplyThread = null;

  /**
   * True between startUpApplyThread and tearDownApplyThread. Cancel uses it to choose between
   * closing the wizard and stopping the thread.
   */
  private boolean p_bApplyThreadRunning = false;

  /**
   * Set by the apply threads on success. Back then returns to the first subtask, and reaching a
   * new main task resets the flag.
   */
  private boolean p_bApplyThreadSuccessfull = false;

  /**
   * Set by a loader that failed. Next keeps the current task and then clears the flag.
   */
  private boolean p_bErrorLoadingData = false;

  /**
   * Guards initFastBackListners so the item listeners are added only once.
   */
  private boolean p_bFastBackListenersInitialized = false;

  /**
   * The bytes of the options file that an import overwrote; Cancel writes them back. It is null
   * when there was no file to save.
   */
  private byte[] dsmOptFile = null;

  /**
   * Set once the import path has run. Cancel touches the options file only when this flag is set.
   */
  private boolean isImport = false;

  /**
   * True when the options file was created by the wizard in this session. Cancel then deletes it
   * and stops the agent instead of restoring bytes.
   */
  private boolean isNewOpt = false;

  /**
   * Path of the default options file, derived by the import code or the temporary-file code.
   */
  private String p_sDefaultOptionFileName = null;

  /**
   * Set by the constructor when the option data controller reports an init error. In that case no
   * button listeners are attached.
   */
  public boolean isLoginError = false;

  public static final boolean doValidation = true;

  public static final boolean noValidation = false;

  public static final String EMPTY_STRING = "";

  /**
   * The simple class name after the last dot. Example: 'a.b.DcwlWizardController' gives
   * 'DcwlWizardController'; with no dot, lastIndexOf returns -1 and the whole name is kept.
   */
  protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);

  /**
   * The trace prefixes are instance field initializers. They run before the constructor body, so
   * its trace calls can use them.
   */
  protected String ENTERING = "Entering " + p_sClassName + ".";

  protected String EXITING = "Exiting " + p_sClassName + ".";

  protected String INSIDE = "" + p_sClassName + ".";

  /**
   * <code>DcwlWizardController</code> is the main controller class for 
   * the wizard dialog. 
   * 
   * @param p_WizardModel The wizard model 
   * @param p_WizardDialog The wizard dialog
   * @param p_ApplicationController The application controller
   */
  public DcwlWizardController(DcwlWizardModel p_WizardModel, DcwvWizardDialog p_WizardDialog, DcgApplicationController p_ApplicationController)
  {
   // The option data controller is given the login's TCP port only when an options file exists. If
   // its initialization failed, isLoginError is set and nothing else is set up: p_SetupUtils stays
   // null and the buttons get no listeners.
   if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
     DFcgTrace.trPrintf(ENTERING + "DcwcWizardController()");
    this.p_WizardModel = p_WizardModel;
    this.p_WizardDialog = p_WizardDialog;
    this.p_ApplicationController = p_ApplicationController;

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
      DFcgTrace.trPrintf(ENTERING + "DcwcWizardController() -> " +
                         "Creating OptionDataController... OptionFilePresent=" + p_ApplicationController.isOptionFilePresent());
    if (!p_ApplicationController.isOptionFilePresent()) {
      p_OptionDataController = new OptionDataController(this.p_ApplicationController); 
    }else {
      p_OptionDataController = new OptionDataController(this.p_ApplicationController,this.p_ApplicationController.getLoginData().getTcpPort()); 
    }    
    if (p_OptionDataController.isInitError()) 
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
        DFcgTrace.trPrintf(ENTERING + "DcwcWizardController() -> " +
                           "User abort condition or wrong login password!"); 
      isLoginError = true;
    } 
    else {
      // create utilities for TSM settings 
      p_SetupUtils = new TsmSetupUtils(this.p_WizardModel);

      // add listeners to buttons and toolbar buttons
      this.p_WizardDialog.getButtonbar().addBackButtonListener(new BackButtonListener());
      this.p_WizardDialog.getButtonbar().addNextButtonListener(new NextButtonListener());
      this.p_WizardDialog.getButtonbar().addApplyButtonListener(new ApplyButtonListener());
      this.p_WizardDialog.getButtonbar().addCancelButtonListener(new CancelButtonListener());
      this.p_WizardDialog.getButtonbar().addFinishButtonListener(new FinishButtonListener());
      this.p_WizardDialog.getToolbar().addFDAButtonListener(new DcwlWizardController.FDAButtonListener());
      this.p_WizardDialog.getToolbar().addHelpButtonListener(new DcwlWizardController.HelpButtonListener());

      // make the next button the default button
      this.p_WizardDialog.getWizardDialog().getRootPane().setDefaultButton(this.p_WizardDialog.getButtonbar().getNextButton());
    }
  }


  /**
   * Invoke this method to check if the apply thread is running.
   * 
   * @return <code>true</code> if the thread is running, <code>false</code> 
   * if the apply thread is unavailable. 
   */
  public boolean isApplyThreadRunning()
  {
   if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
     DFcgTrace.trPrintf(ENTERING + "isApplyThreadRunning()");
    return p_bApplyThreadRunning;
  }


  /**
   * Invoke this method to stop the apply thread.
   */
  public void stopApplyThread()
  {
   if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
     DFcgTrace.trPrintf(ENTERING + "stopApplyThread()");
    // The global stop flag is raised before the interrupt. The apply threads test
    // IMBase.isProcessingStopped() after their agent work and reset the flag. p_ApplyThread must
    // be non-null here.
    IMBase.stopProcessing(true);
    p_ApplyThread.interrupt();
  }


  /**
   * <code>BackButtonListener</code> not only shows the previous task panel,
   * it also updates the task status icons. Furthermore, each time  
   * the user goes back from a main task, this class ensures that the subtasks
   * following it are no longer visible.
   */
  class BackButtonListener implements ActionListener
  {

    /**
     * Order: restore the icon of the task being left, then move back (collapseMainTasks moves by
     * itself from a main task; prev() is used from a subtask). Clear the map if a main task is
     * reached, and jump to the first subtask after a successful apply. Then set the icon, FDA and
     * buttons. The success flag is reset last, after enableButtonsOnContext has read it.
     */
    public void actionPerformed(ActionEvent e)
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "BackButtonListener.actionPerformed()");
      p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      updateTaskStatus();
      
      if (!p_WizardModel.getWizardTaskList().getCurrentTask().isSubTask())
      {
        collapseMainTasks();
      }
      else {
        p_WizardModel.getWizardTaskList().prev();
      }
      // Landing on a main task drops the collected option data, as Next does.
      if (!p_WizardModel.getWizardTaskList().getCurrentTask().isSubTask())
           p_WizardModel.getOptionDataMap().clear();
      
      if (p_bApplyThreadSuccessfull)
      {
        backToFirstTask();
      }
      
      /* Show FDA of new task panel if set */
      p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel().showFDA(p_bShowFDA);
      
      changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 
        0);
      
      enableButtonsOnContext();
      
      p_bApplyThreadSuccessfull = false;
      p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }


    /**
     * Invoke this method to restore the status icon of the current task 
     * before leaving it.
     */
    private void updateTaskStatus()
    {
     // The task being left gets back the status it had before it became current. A main task still
     // at 0 is set to 1 instead.
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "BackButtonListener.updatePreviousTask()");
      DcwlWizardTask currentTask = p_WizardModel.getWizardTaskList().getCurrentTask();
      int iStatus = currentTask.getPreviousTaskStatus();
      if (!currentTask.isSubTask() && currentTask.getTaskStatus() == 0) {
        iStatus = 1;
      }
      changeTaskStatus(currentTask, iStatus);
    } 


    /**
     * Invoke this method to hide the subtasks located after the 
     * current task and to show the subtasks before it. 
     */
    private void collapseMainTasks()
    {
     // Hides the subtasks that follow the current main task. It then moves back one position and
     // keeps moving back over subtasks, showing each one, until it stands on a main task. Example:
     // with [M1, S1, S2, M2] and M2 current, S2 and S1 are shown and the position ends on M1.
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "BackButtonListener.collapseMainTasks()");
      DcwlWizardTaskList taskList = p_WizardModel.getWizardTaskList();
      Vector vTaskList = taskList.getTaskList();

      int iPos = taskList.getCurrentPos();
      iPos++;
      if (iPos < vTaskList.size())
      {
        DcwlWizardTask task = (DcwlWizardTask) vTaskList.get(iPos);
        while (iPos < vTaskList.size() && task.isSubTask()) {
          task = (DcwlWizardTask) vTaskList.get(iPos);          
          p_WizardDialog.getStepPanel().setSubtaskVisible(task, 
            false);
          iPos++;
        }
      }
      
      taskList.prev(); //not to consider current task for setSubTaskVisible(taskName) 
      while (taskList.getCurrentTask().isSubTask()) {
        p_WizardDialog.getStepPanel().setSubtaskVisible(taskList.getCurrentTask(), 
        true);
        taskList.prev();
      }

    } 
    
    /**
     * Invoke this method to step back to the first subtask of the current
     * main task, marking the passed tasks as done.
     */
    private void backToFirstTask()
    {
     // After a successful apply, Back moves from the result task to the first subtask of the
     // current main task, marking each task passed with status 1. The option map is then cleared,
     // except for the FastBack main task (700), whose selections stay in the map.
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "BackButtonListener.updatePreviousTask()");
    DcwlWizardTaskList taskList = p_WizardModel.getWizardTaskList();
    
    while (taskList.getPreviousTask().isSubTask()) {     
      changeTaskStatus(taskList.getCurrentTask(), 1);      
      taskList.prev(); 
    }
    
    if(p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType()!=700){
      p_WizardModel.getOptionDataMap().clear();
    }
    
    } 
    
    /**
     * Invoke this method to enable or disable the navigation buttons on the button bar
     * contextual. This means that the back button will be disabled, if the first 
     * task is selected; the apply button replaces the next button on an apply task. 
     */
    private void enableButtonsOnContext()
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "BackButtonListener.updateButtonState()");
      DcwlWizardTaskList taskList = p_WizardModel.getWizardTaskList();
      DcwvWizardButtonBar buttonBar = p_WizardDialog.getButtonbar();
      // disable the finish button after a successfull apply process. 
      if (p_bApplyThreadSuccessfull)
      {
        // After a successful apply, Finish is disabled again and Cancel enabled.
        buttonBar.setFinishButtonEnabled(false);
        buttonBar.setCancelButtonEnabled(true);
      }


      // check if apply button should be enabled on context or next
      if (taskList.getCurrentTask().isApplyTask())
      {
        buttonBar.setApplyButtonEnabled(true);
        buttonBar.setNextButtonEnabled(false);
        buttonBar.setFinishButtonEnabled(false);
        buttonBar.setCancelButtonEnabled(true);
        p_WizardDialog.getWizardDialog().getRootPane().setDefaultButton(p_WizardDialog.getButtonbar().getApplyButton());
      }
      else
      {
        // Unlike the Next version, this one re-enables Next on any task that is not an apply task.
        buttonBar.setApplyButtonEnabled(false);
        buttonBar.setNextButtonEnabled(true);
        p_WizardDialog.getWizardDialog().getRootPane().setDefaultButton(buttonBar.getNextButton());
      }

      // check if back button should be disabled
      if (taskList.getCurrentPos() == 0)
        buttonBar.setBackButtonEnabled(false);
    }
  }

    /**
     * Thrown by loadOption when an option cannot be read. The loaders catch it, trace it and
     * return -1.
     */
    private class OptionLoadException
        extends Exception
    {
        public OptionLoadException()
        {
            super();
        }

        public OptionLoadException(String s)
        {
            super(s);
        }
}

	class ApplyButtonListener implements ActionListener
	{
		/**
		 * The main task type is read before next(), which moves to the task that shows progress.
		 * Each thread starts in its constructor, and startUpApplyThread casts the current panel to
		 * DcwpInformationTask, so the move must happen first. Types with no thread leave
		 * p_ApplyThread at its previous value.
		 */
		public void actionPerformed(ActionEvent event)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "ApplyButtonListener.actionPerformed()");

			short parentType = p_WizardModel.getWizardTaskList().getPreviousMainTask().getTaskType();

			// Apply is disabled before the thread starts. Next's or Back's button update enables
			// it again when an apply task is shown.
			p_WizardDialog.getButtonbar().setApplyButtonEnabled(false);

			changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 2);

			p_WizardModel.getWizardTaskList().next();

			changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 0);

			switch (parentType)
			{
			case 100:
				p_ApplyThread = (new SaveOptionsFileThread());
				break;
			case 200:
				p_ApplyThread = (new WebClientServicesThread());
				break;
			case 300:
				p_ApplyThread = (new InstallSchedThread());
				break;
			case 400:
				p_ApplyThread = (new JournalServicesThread());
				break;
			case 500:
			case 600:
				p_ApplyThread = (new InstallLvsaThread());
				break;
			case 700:
				p_ApplyThread = (new SetupFastBackThread());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Stores the new status and fires a task-changed event of kind 2 on the model, so the model's
	 * listeners learn of the change.
	 */
	private void changeTaskStatus(DcwlWizardTask task, int status)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf(ENTERING + "changeTaskStatus()");
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
			DFcgTrace.trPrintf(ENTERING + "changeTaskStatus() -> Task: " + task.getTaskName() + " Update Status: "
					+ task.getTaskStatus() + "->" + status);

		task.setTaskStatus(status);

		p_WizardModel.fireTaskChanged(new DcwlWizardTaskEvent(this, task, 2));
	} //$NON-NLS-1$

    /*
       Inner class that listens to the cancel button events.
     */
    class CancelButtonListener implements ActionListener
    {
        /*
            implements ActionListener interface method
         */
        public void actionPerformed(ActionEvent theEvent)
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            {
                DFcgTrace.trPrintf(ENTERING + "CancelButtonListener.actionPerformed()");
            }//end if

            // Without a running apply, the user confirms closing (option 0 is Yes) and any import
            // is undone: a wizard-created options file is deleted, otherwise the saved bytes are
            // written back. During an apply, the agent is shut down, the connection is marked lost
            // and the thread is stopped, but the dialog stays open.
            if (!isApplyThreadRunning())
            {
                if(JOptionPane.showOptionDialog(null,
                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_CLOSE_QUESTION),
                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_TITLE),
                      JOptionPane.DEFAULT_OPTION,
                      JOptionPane.QUESTION_MESSAGE,
                      null,
                      new Object[] {
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_YES),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_NO)
                      },
                      null
                   ) == 0)
                {
                    // Nothing is undone unless an import ran and a target path was derived.
                    if(isImport && p_sDefaultOptionFileName != null)
                    {
                        if(isNewOpt)
                        {
                            File fOptFile = new File(p_sDefaultOptionFileName);
                            if (fOptFile.exists())
                            {
                                fOptFile.delete();
                            }//end if
                        }//end if
                        else if (dsmOptFile != null)
                        {
                            // restore the previous option file contents
                            try
                            {
                                // The stream truncates the file before writing, so the whole saved
                                // content replaces it. An IOException is reported to the user, and
                                // the wizard still closes.
                                FileOutputStream fileOut = new FileOutputStream(p_sDefaultOptionFileName);
                                fileOut.write(dsmOptFile);
                                fileOut.close();
                            }//end try
                            catch (IOException e)
                            {
                                traceException(e);
                                JOptionPane.showMessageDialog(null,
                                      p_sDefaultOptionFileName + "\n" + e.getLocalizedMessage(),
                                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_TITLE),
                                      JOptionPane.ERROR_MESSAGE);
                            }// end catch
                        }//end else
                    }//end if

                    // When the options file was created by the wizard, the agent started for it is
                    // stopped too, and the application is told that no options file exists.
                    if(isNewOpt && p_ApplicationController.getLoginData().isAgentLibLoaded())
    		        {
    		            p_ApplicationController.stopAgentProcess();
    		            p_ApplicationController.setOptionFilePresent(false);
    		        }//end if

            	    p_WizardDialog.closeNoDialogPrmopt();
                }//end outer if
            }//end outer if
            else
        	{
                if(JOptionPane.showOptionDialog(null,
                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_CLOSE_QUESTION),
                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_TITLE),
                      JOptionPane.DEFAULT_OPTION,
                      JOptionPane.QUESTION_MESSAGE,
                      null,
                      new Object[] {
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_YES),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_NO)
                      },
                      null
                   ) == 0)
                {
        	        // The agent is shut down and stopped before the stop flag is raised and the
        	        // thread interrupted. p_bServerConnection false makes Finish switch the
        	        // application's flags later.
        	        p_ApplicationController.getIM().imShutdownAgent();
        	        p_ApplicationController.stopAgentProcess();
        	        p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    p_bServerConnection = false;
                    stopApplyThread();
        	    }//end outer if
	        }//end else

        }//end of method
    }//end of class FDAButtonListener

    /*
       Inner class that listens to the help button events.
     */
    class HelpButtonListener implements ActionListener
    {
        /*
            implements ActionListener interface method
         */
        public void actionPerformed(ActionEvent theEvent)
        {

            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            {
                DFcgTrace.trPrintf(ENTERING + "HelpButtonListener.actionPerformed()");
            }//end if

            // Maps the current task type to a help topic. The confirm and completion tasks of
            // several components share topics, and any unlisted type shows the general wizard
            // intro.
            switch (p_WizardModel.getWizardTaskList().getCurrentTask().getTaskType())
            {
                case 1:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_OPTFILE_NAME_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 2:
                    DFcgHelp.displayHelp("HIDC_CADWIZ_PARAMS_HELPPB",p_WizardDialog.getWizardDialog());
                        break;

                case 3:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_AUTH_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 4:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_SVCLOGIN_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 5:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_STARTNOW_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 6:
                    DFcgHelp.displayHelp("HIDC_CADWIZ_NAME_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 100:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_OPTFILE_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 101:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_OPTFILETASK_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 102:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_SERVERNAME_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 103:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_OPTFILE_NODENAME_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 104:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 105:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_TCPPARMS_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 106:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_V6TCPPARMS_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 107:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_NAMEDPIPE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 108:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_SHMEM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 109:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_RECOMMENDED_LIST_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 110:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_COMMON_LIST_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 111:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_DOMAIN_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 112:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 113:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 200:
                    DFcgHelp.displayHelp("HIDC_DUMMY_WEBWIZ_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 201:
                    DFcgHelp.displayHelp("HIDC_WEBWIZ_TASK_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 202:
                    DFcgHelp.displayHelp("HIDC_DUMMY_WEBWIZ_REMOVE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 203:
                    DFcgHelp.displayHelp("HIDC_AGENTWIZ_NAME_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 204:
                    DFcgHelp.displayHelp("HIDC_AGENTWIZ_PARAMS_HELPPB",p_WizardDialog.getWizardDialog());
                        break;

                case 205:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                        break;

                case 206:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
                        break;

                case 300:
                    DFcgHelp.displayHelp("HIDC_SCHWIZ_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 301:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_TASK_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 302:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_NAMELOCNT_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 303:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_REMOTE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 304:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_FILES_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 305:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 306:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 307:
                    DFcgHelp.displayHelp("HIDC_DUMMY_SCHWIZ_REMOVE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 400:
                    DFcgHelp.displayHelp("HIDC_JOURNALWIZ_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 401:
                    DFcgHelp.displayHelp("HIDC_DUMMY_JOURNALWIZ_TASK_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 402:
                    DFcgHelp.displayHelp("HIDC_DUMMY_JOURNALWIZ_FSLIST_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 403:
                    DFcgHelp.displayHelp("HIDC_DUMMY_JOURNALWIZ_PARAMS_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 404:
                    DFcgHelp.displayHelp("HIDC_DUMMY_JOURNALWIZ_NOTIFY_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 405:
                    DFcgHelp.displayHelp("HIDC_DUMMY_JOURNALWIZ_DBSIZE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 406:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 407:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 500:
                    DFcgHelp.displayHelp("HIDC_SNAPSHOTPROVIDER_WIZ_IMAGE_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 501:
                    DFcgHelp.displayHelp("HIDC_SNAPSHOTPROVIDER_WIZ_IMAGE_HELP_PB",p_WizardDialog.getWizardDialog());
                    break;

                case 502:
                case 503:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 600:
                    DFcgHelp.displayHelp("HIDC_SNAPSHOTPROVIDER_WIZ_OFS_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 601:
                    DFcgHelp.displayHelp("HIDC_SNAPSHOTPROVIDER_WIZ_OFS_HELP_PB",p_WizardDialog.getWizardDialog());
                    break;

                case 602:
                    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

                case 603:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
                    break;

            	case 700 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 701 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_REPOSIT_SEL_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 702 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_VOLSELECT_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 703 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_PROTECT_OPT_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 704 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_PROTECT_TYPE_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 705 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_SCHEDOPT_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 706 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_SCHEDSTART_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 707 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_CLIENTREG_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 708 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_FASTBACK_SRVREG_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 709 :
            	    DFcgHelp.displayHelp("HIDC_CFGWIZ_CONFIRM_HELPPB",p_WizardDialog.getWizardDialog());
            		break;
            	case 710 :
            	    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_COMPLETE_HELPPB",p_WizardDialog.getWizardDialog());
            		break;

                default:
                    DFcgHelp.displayHelp("HIDC_DUMMY_CFGWIZ_INTRO_HELPPB",p_WizardDialog.getWizardDialog());
                    break;
            }//end switch
        }//end of method
    }

    /**
     * Method prepares the information panel of the current task for a running apply thread
     * and disables the finish and back buttons while it runs
     */
    private DcwpInformationTask startUpApplyThread (String strDescriptionText)
    {
        // Called from the apply thread itself. It sets the running flag that Cancel reads, clears
        // the success flag, disables Finish and Back, and puts the current panel into progress
        // mode. That panel must be a DcwpInformationTask.
        if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf (ENTERING + "startUpApplyThread()");

        p_bApplyThreadRunning = true;
        p_bApplyThreadSuccessfull = false;
        p_WizardDialog.getWizardDialog().setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
        p_WizardDialog.getButtonbar().setFinishButtonEnabled (false);
        p_WizardDialog.getButtonbar().setBackButtonEnabled (false);

        DcwpInformationTask infoPanel = (DcwpInformationTask) p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel();
        infoPanel.setDescription (strDescriptionText);
        infoPanel.showProgressBar (true);
        infoPanel.setHelpOnItem (DcwpAbstractTaskPanel.WIZARD_APPLY_ICON, true);
        // The progress text is set through the class rather than through the panel instance.
        DcwpInformationTask.setProgressText (DFcgNLS.nlmessage (DFcgNLSMsgs.DSI_PROGRESS_PREPARING));

        return infoPanel;
    }

    /**
     * Method tears down the information panel for the currently running apply thread
     * and re-enables the wizard buttons
     */
    private void tearDownApplyThread ()
    {
        // On the last task, Finish becomes the enabled default button and Cancel is disabled;
        // elsewhere Cancel and Next are enabled. The running flag is cleared only after the
        // buttons are set.
        if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf (ENTERING + "tearDownApplyThread()");

        p_WizardDialog.getButtonbar().setBackButtonEnabled (true);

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

        p_bApplyThreadRunning = false;
    }

    /**
     * Method fetches the installed web client services from the agent and loads the fetched services
     * into the option data map of the wizard model. Also sets the services present variable of the panel
     */
    private void loadWebServices ()
    {
        // The action type follows the previous main task's selection: 0 install, 1 update, 3
        // remove. Any other selection, or no previous main task, keeps install. Example: selection
        // 3 filters the CAD service names for removal.
        if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf (ENTERING + "loadWebServices()");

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

        Vector vNames = p_SetupUtils.filterCadServiceNames (ClientType.WEB_CLIENT, actionType);

        // Names that are found are stored under ListWebServices. A null result removes that entry,
        // so no stale list remains in the map.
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

        // The agent-name result is written to the panel last, so it decides the final
        // servicePresent value. For example, web services found but no agents leaves the value
        // false.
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
        // Stores the scheduler service names under ListSchedServices, with option name NAME and
        // the current main task type, or removes that entry when none are returned. It also tells
        // the panel of task 301 whether any services exist.
        if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf (ENTERING + "loadSchedulerServices()");

        Vector vNames = p_SetupUtils.listServices (ServiceType.BASCHED);

        if (vNames != null)
        {
            ((DcwpChooseTaskScheduler) p_WizardModel.getWizardTaskList().getTask (301).getWizardTaskPanel()).setServicePresent (true);
            OptionData data = new OptionData ("SchedulerPanel", "NAME");
            data.setValue (vNames);
            data.setType ("list");
            data.setAvailable (true);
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
            super();
            // The thread starts itself, so constructing it in ApplyButtonListener is what begins
            // the save.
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

            // Every option in the map is written: as configuration data when no options file
            // exists yet, and as option data otherwise.
            for (Iterator it = p_WizardModel.getOptionDataMap().values().iterator(); it.hasNext();)
            {
                OptionData data = (OptionData) it.next();

                if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf (INSIDE + "SaveOptionsFileThread.run() -> "
                                            + "Category=" + data.getCategoryName () + ", "
                                            + "Name=" + data.getOptionName() + ", "
                                            + "Value=" + data.getValue());

                if (!p_ApplicationController.isOptionFilePresent())
                    p_OptionDataController.saveConfigData (data.getCategoryName(), data.getOptionName(), data);
                else
                    p_OptionDataController.saveOptionData (data.getCategoryName(), data.getOptionName(), data);
            }


            if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF))
                DFcgTrace.trPrintf (INSIDE + "SaveOptionsFileThread.run() -> " + "Saving JDOM (XML data) in DcgLoginData Object() ...");

            // With no options file, the config options are sent. With one, the preferences are
            // sent, the XML IM is reset and the agent is stopped before it is started again below.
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

            // Waits one second between sending and restarting the agent. An interruption here,
            // such as from stopApplyThread, is printed and the thread carries on.
            try { Thread.sleep (1000); } catch (Exception ex) { System.out.println ("Error trying to Thread.sleep(): " + ex.toString()); }

            short sRetCode = p_ApplicationController.startAgent();          // New dcad

            // The setup utilities are recreated after the agent restart, replacing the shared
            // instance.
            p_SetupUtils = new TsmSetupUtils (p_WizardModel);

            // Success needs a zero start code and no stop request from Cancel.
            if ((sRetCode == 0) && !IMBase.isProcessingStopped())
            {
                p_bApplyThreadSuccessfull = true;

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

            }
            else
            {
                // On failure the agent is shut down and stopped. A stop request gets the
                // interrupted message, and the global flag is reset for the next run; otherwise
                // the no-connection message is shown.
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

            // The previous main task's selection picks the action and its three messages: 0
            // install, 1 update, 3 remove. Any other selection leaves the action null and the
            // texts empty.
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
            p_WizardDialog.getWizardDialog().setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
            infoPanel.showProgressBar (false);

            // Code 0 is success. A non-zero code with no stop request shows the error text and the
            // code; with a stop request, the interrupted message is shown and the flag reset. A
            // null response is reported as an internal error.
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

                    // After success, the service lists are reloaded and the main task's selection
                    // is reset to -1. The panels of tasks 202 and 201 then refresh if those tasks
                    // exist.
                    loadWebServices();
                    p_WizardModel.getWizardTaskList().getCurrentMainTask().setSelection (-1);

                    if (p_WizardModel.getWizardTaskList().getTask (202) != null)
                        p_WizardModel.getWizardTaskList().getTask (202).getWizardTaskPanel().updateOptionData();

                    if (p_WizardModel.getWizardTaskList().getTask (201) != null)
                        p_WizardModel.getWizardTaskList().getTask (201).getWizardTaskPanel().updateOptionData();

                    infoPanel.setHelpOnItem (DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON, true);
                }
                else if (!IMBase.isProcessingStopped())
                {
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

    /*****************************************************************************************************
    * small helper class used to install or uninstall LVSA in a thread
     *****************************************************************************************************
     */
    private class InstallLvsaThread extends Thread
    {
        /**
         * Starts on construction. It serves both the image (500) and open file (600) main tasks,
         * which it tells apart by the current main task type.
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

            // A trace-only dump of every option in the map.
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
            // The three inputs come from options in the map: SnapshotProviderType, LvsaQueryData
            // and RemoveLvsa.
            LvsaQueryData        lvsaQueryData   = lvsaQueryData();
            boolean              removeLvsa      = doRemoveLvsa();

            // set the information text for the wizard dialog
            // (task type 500: image backup, 600: open file support)
            //
            String sInfoText = "";
            DcwpInformationTask infoTask;
            // The start text follows the provider: the VSS or LVSA install text, or for NONE the
            // LVSA uninstall text when removal is requested, else a disable text chosen by task
            // type. Example: NONE, no removal and type 600 give the disable-open-file text. A null
            // provider leaves the text empty.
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


            infoTask = startUpApplyThread(sInfoText);

            // The install action runs only with both query data and a provider. Otherwise there is
            // no response, the code below becomes -1 and the run is reported as failed.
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
                // These setup utilities are built from the application's IM rather than reusing
                // p_SetupUtils.
                TsmSetupUtils setupUtils = new TsmSetupUtils(im);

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
                // Codes 661 and 671 are folded into 0 so the apply counts as successful. 661 shows
                // the configured text, and 671 shows the reboot-required text.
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

            // The completed icon is set whatever the outcome, including failure.
            infoTask.setHelpOnItem(    DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON
                                    , true
                                    );

            // Success is the folded code, so 0, 661 and 671 all count.
            p_bApplyThreadSuccessfull =  retCode == 0;

            p_WizardDialog.getWizardDialog().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR) );

            tearDownApplyThread();
        }
        /**
         * don't remove LVSA unless the hidden option's value is 'yes'
         *
         * @return boolean  remove LVSA flag
         */
        private boolean doRemoveLvsa()
        {
            // A missing or empty RemoveLvsa means false. Only a value equal to 'yes', ignoring
            // case, means true.
            boolean retVal = false;

            OptionData optionData = findOptionData("RemoveLvsa");
            if ( optionData == null )
                return retVal;

            String value = (String)optionData.getValue();
            if (    !isOptionValid( value) )
                return retVal;

             return value.equalsIgnoreCase("yes");
        }
        /**
         * Determine the configured snapshot provider type
         *
         * @return OptSnapshotProvider the snapshot provider choosed
         */
        private OptSnapshotProvider snapProviderType()
        {
            // A missing or empty SnapshotProviderType gives null. 'VSS' and 'LVSA' in any case map
            // to their constants, and any other value maps to NONE. Example: 'vss' gives VSS,
            // 'none' gives NONE.
            OptSnapshotProvider retVal = null;

            OptionData isSnapOption = findOptionData("SnapshotProviderType");

            if ( isSnapOption == null )
                return retVal;

            String value = (String)isSnapOption.getValue();
            if (    !isOptionValid( value) )
                return retVal;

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
                // Returns the option's value cast to LvsaQueryData, or null when the option or its
                // value is missing.
                LvsaQueryData qryData = null;

                OptionData optionData = findOptionData("LvsaQueryData");
                if ( optionData == null )
                    return qryData;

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
            // A plain lookup by key that returns null when the key is absent.
            OptionData optionData =  p_WizardModel.getOptionDataMap().get(name);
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
            // Null and zero-length strings are invalid. Whitespace counts as valid here, unlike in
            // the controller's isOptionValueValid, which trims.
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
        public JournalServicesThread()
        {
            // Starts on construction, like the other apply threads.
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
              // Install sends the journal settings from JournalFSSettings, which must be in the
              // map. STARTNOW and NTACCOUNT follow as they are, and NTPASSWORD only when it is a
              // non-empty string.
              case 0: // install
                informationDialogText = DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_JOURNAL_INSTALL_START_MSG);
                applyThreadEndedText = DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_JOURNAL_INSTALL_END_MSG);
                applyThreadErrorText = DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_JOURNAL_INSTALL_ERROR_MSG);
                infoDialog = startUpApplyThread(informationDialogText);

                setupSettings = p_WizardModel.getOptionDataMap().get(
                    "JournalFSSettings");
                JbbSetupSettings jbbSetupSettings = (JbbSetupSettings) setupSettings.
                    getValue();
                setupRequestData = new JbbSetupData();
                setupRequestData.addJbbSettings(jbbSetupSettings);

                OptionData isStartNow = p_WizardModel.getOptionDataMap().
                    get("STARTNOW");

                // add "Start Journal Engine now" parameter
                setupRequestData.addActionParam(isStartNow);

                // Ntaccount
                OptionData ntAccount = p_WizardModel.getOptionDataMap().
                    get("NTACCOUNT");
                setupRequestData.addActionParam(ntAccount);

                //
                // only submit a non-empty Ntaccount password
                //
                OptionData ntPwd = p_WizardModel.getOptionDataMap().get(
                    "NTPASSWORD");
                if (ntPwd != null)
                {
                  String ntPasswordPiece = (String)ntPwd.getValue();
                  if ((ntPasswordPiece != null) && (ntPasswordPiece.length() > 0))
                    setupRequestData.addActionParam(ntPwd);
                }

                p_SetupUtils.doInstallAction(ClientType.JOURNAL_ENGINE,
                    setupRequestData);
                break;
              // Update sends the same parameters through the update action instead.
              case 1: // update
                informationDialogText = DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_JOURNAL_UPDATE_START_MSG);
                applyThreadEndedText = DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_JOURNAL_UPDATE_END_MSG);
                applyThreadErrorText = DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_JOURNAL_UPDATE_ERROR_MSG);
                infoDialog = startUpApplyThread(informationDialogText);

                setupSettings = p_WizardModel.getOptionDataMap().get(
                    "JournalFSSettings");
                JbbSetupSettings jbbUpdSettings = (JbbSetupSettings) setupSettings.
                    getValue();
                setupRequestData = new JbbSetupData();
                setupRequestData.addJbbSettings(jbbUpdSettings);
                setupRequestData.addActionParam( p_WizardModel.
                    getOptionDataMap().get("STARTNOW"));

                //
                // Ntaccount and Ntpassword are needed to
                // update the journal services account, too.
                //

                // Ntaccount
                OptionData ntAccountUpd = p_WizardModel.
                    getOptionDataMap().get("NTACCOUNT");
                setupRequestData.addActionParam(ntAccountUpd);

                //
                // only submit a non-empty Ntaccount password
                //
                OptionData ntPwdUpd = p_WizardModel.getOptionDataMap().get(
                    "NTPASSWORD");
                if (ntPwdUpd != null)
                {
                  String ntPasswordPiece = (String)ntPwdUpd.getValue();
                  if ((ntPasswordPiece != null) && (ntPasswordPiece.length() > 0))
                    setupRequestData.addActionParam(ntPwdUpd);
                }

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
                // Remove passes the request data, which is still null at this point.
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
          // The outcome is the agent's last error, not a parsed response; 0 means success.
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
              // Without a stop request, the error text and code are shown. With a stop request
              // from Cancel, the interrupted message is shown and the global flag is reset.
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
              IMBase.stopProcessing(false);
            }
          }
          tearDownApplyThread();
        }
    }


	/***************************************************************************
	 * CLASS
	 ***************************************************************************/
	private class InstallSchedThread extends Thread {
		/***************************************************************************
		 * CONSTRUCTORS
		 ***************************************************************************/
		/**
		 * Constructor.
		 */
		public InstallSchedThread() {

			/* Fire up the thread */
			start();
		}


		/***************************************************************************
		 * METHODS
		 ***************************************************************************/
		public void run() {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "InstallSchedThread.run()");
			}

			String sInfoText = "";
			XmlResponse xmlResponse = null;
			short retCode = -1;

			/* Display all options for debug purposes */
			Iterator iter = p_WizardModel.getOptionDataMap().values().iterator();
			// A trace-only dump of every option in the map.
			while (iter.hasNext()) {
				OptionData optionData = (OptionData) iter.next();
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "InstallLvsaThread.run() -> " + "Category Name: " + optionData.getCategoryName() + ", " + "Option Name: " + optionData.getOptionName() + ", " + "Value: " + optionData.getValue().toString());
				}
			}

			/* Get scheduler action (0 = install, 1 = update, 3 = remove) */
			int iScheduleAction = p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection();

			/* Set info text base upon scheduler action */
			switch (iScheduleAction) {
				case 0:
					sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHEDULER_INSTALL_START_MSG);
					break;

				case 1:
					sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHEDULER_UPDATE_START_MSG);
					break;

				case 3:
					sInfoText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHEDULER_REMOVE_START_MSG);
					break;

				default:
					break;
			}

			/* Create progress information panel with neccessary texts.
			 */
			DcwpInformationTask informationTask = DcwlWizardController.this.startUpApplyThread(sInfoText);

			// The setup utilities are built from the application's IM for this run.
			IM im = p_WizardModel.getApplicationController().getIM();
			TsmSetupUtils setupUtils = new TsmSetupUtils(im);
			ServiceSetupData setupData = new ServiceSetupData();

			/* Add all according options to the ServiceSetupData object */
			iter = p_WizardModel.getOptionDataMap().values().iterator();
			// Every option in the map goes to the agent as an action parameter, whichever
			// scheduler action is chosen.
			while (iter.hasNext()) {
				OptionData optionData = (OptionData) iter.next();
				setupData.addActionParam(optionData);
			}

			/* If correct action, then do it */
			switch (iScheduleAction) {
				case 0:
					xmlResponse = setupUtils.doInstallAction(ClientType.CLIENT_SCHEDULER, setupData);
					break;

				case 1:
					xmlResponse = setupUtils.doUpdateAction(ClientType.CLIENT_SCHEDULER, setupData);
					break;

				case 3:
					xmlResponse = setupUtils.doRemoveAction(ClientType.CLIENT_SCHEDULER, setupData);
					break;

				default:
					break;
			}

			/* Evaluate scheduler setup response */
			DMessageAlertBox msgAlertBox = null;
			// A non-zero code is mapped to a message and shown in an alert box, with the extended
			// suggestion appended when one exists. A null response keeps retCode at -1 and shows
			// no alert.
			if (xmlResponse != null) {
				retCode = xmlResponse.parseRetCode();
				msgAlertBox = new DMessageAlertBox(p_ApplicationController.getApplicationFrame());
				if (retCode != 0) {
					// The two placeholders of the mapped message are filled with '<?>'.
					sInfoText = DFcgNLS.nlmessage(DcgRCMap.cgMap(retCode), new Object[]{"<?>", "<?>"});
					String suggestion = DFcgNLS.getExtendedMsg(DcgRCMap.cgMap(retCode).getString());

					if (suggestion == null) {
						//There is no suggestion to show, show normal message box
						msgAlertBox.msgAlertBoxString(sInfoText, 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
					} else {
						//We have a suggestion to show, show extended message box
						msgAlertBox.msgAlertBoxString(sInfoText + "\n\n" + suggestion, 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
					}

					suggestion = null;
					sInfoText = null;
					msgAlertBox = null;
				}
				setupData = null;
				setupUtils = null;
				im = null;
			}


			/* Update progess panel */
			sInfoText = "";
			// The panel text reports success or failure and adds the close hint on the last task.
			// The completed icon is set in both cases.
			if (retCode == 0) {
				sInfoText += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_COMPLETED_MSG) + "\n\n ";
				p_bApplyThreadSuccessfull = true;

			} else {
				sInfoText += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_FAILED) + "\n\n ";
			}

			if (p_WizardModel.getWizardTaskList().isLastTask()) {
				sInfoText += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FINISH_TO_CLOSE);
			}
			informationTask.setDescription(sInfoText);
			informationTask.showProgressBar(false);
			informationTask.setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON, true);

			/* Restore the default cursor and tear down the apply thread */
			p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			DcwlWizardController.this.tearDownApplyThread();
		}
	}

	/**
	 * This class acts as a thread for the FastBack setup task.
	 * It updates the node name if needed and sends the wizard options to the agent.
	 */
	private class SetupFastBackThread extends Thread {

		/**
		 * Constructor of the SetupFastBackThread which actually start the thread.
		 */
		public SetupFastBackThread() {
			/* Fire up the thread */
			this.start();
		}


		/**
		 * Updates the node name when the FastBack one differs, then runs the FastBack install
		 * action and reports the result.
		 */
		@Override
		public void run() {

			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "SetupFastBackThread.run()");
			}

			DcwpInformationTask informationTask = DcwlWizardController.this.startUpApplyThread(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAIT_TO_COMPLETE));

			/* If the FastBack node name differs from the current node name, save and send it first.
			 */
			final OptionData currentNodeNameOption = p_WizardModel.getOptionDataMap().get("NodeName");
			// NodeName and FBNODENAME must both be in the map with values. When they differ, the
			// FastBack name is saved as GeneralPanel/NodeName, and the preferences are sent before
			// the FastBack action.
			final OptionData fastBackNodeNameOption = p_WizardModel.getOptionDataMap().get("FBNODENAME");
			if (!currentNodeNameOption.getValue().equals(fastBackNodeNameOption.getValue())) {

				DcwpInformationTask.setProgressText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_PROGRESS_UPDATING_NODE));

				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "SetupFastBackThread.run() -> " + "Writing nodename option to the JDOM tree (XML data) ... ");
				}
				p_OptionDataController.saveOptionData("GeneralPanel", "NodeName", p_WizardModel.getOptionDataMap().get("FBNODENAME"));

				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "SetupFastBackThread.run() -> " + "Sending the nodename option to the agent ...");
				}
				p_OptionDataController.sendChangedPreferences();
			}

			// Now send the wizard options to the agent
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace.trPrintf(INSIDE + "SetupFastBackThread.run() -> " + "Sending wizard options to the agent ... ");
			}

			DcwpInformationTask.setProgressText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_PROGRESS_SENDING_OPTIONS));

			// The FastBack action is always install, whatever was chosen earlier.
			XmlResponse xmlResponse = p_SetupUtils.doAction(ClientType.FASTBACK_SUPPORT, ActionType.INSTALL);
			if (xmlResponse != null) {
				p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				informationTask.showProgressBar(false);

				short xmlResponseParameter = xmlResponse.parseRetCode();
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "SetupFastBackThread.run() -> " + "XML response retCode=" + xmlResponseParameter);
				}

				String xmlResponseString = "";

				// On success, the text gains the scheduling instructions only when running as an
				// application and FB_SCHED_START_OPT is 'no'.
				if (xmlResponseParameter == 0) {
					xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_COMPLETED) + "\n\n";
					p_bApplyThreadSuccessfull = true;

					/* If application, add scheduling instructions */
					if (DcwWizardMain.isApplication) {
						/* Add instructions for scheduling config if user did not set them during the wizard */
						final OptionData doneSetupSchedule = p_WizardModel.getOptionDataMap().get("FB_SCHED_START_OPT");
						if (doneSetupSchedule.getValue().equals("no")) {
							xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_SCHED_INSTRUCTION, new Object[]{DcwpFastBackScheduleStart.FASTBACK_SCHED_SCRIPT, DcwpFastBackScheduleStart.FASTBACK_SCRIPTS_PATH}) + "\n\n";
						}
					}
					xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_BACK_TO_PROTECT_FURTHER_DATA);
					xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FINISH_TO_CLOSE);

					informationTask.setDescription(xmlResponseString);
					informationTask.setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON, true);

				} else {
					// A non-zero code is shown as the error number. A null response shows the text
					// 'xmlResponse = null' in its place.
					xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_NO_SCRIPTS_CREATED) + "\n\n";
					xmlResponseString += DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_ERROR_NO, new Object[]{Short.valueOf(xmlResponseParameter)});

					informationTask.setDescription(xmlResponseString);
					informationTask.setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_FDA_BOX_ICON, true);
				}
			} else {
				informationTask.setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_NO_SCRIPTS_CREATED) + "\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_WIZARD_ERROR_NO, new Object[]{"xmlResponse = null"}));
				informationTask.setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_FDA_BOX_ICON, true);
			}

			DcwlWizardController.this.tearDownApplyThread();

		}
	}

	/***************************************************************************
	 * UTILITY METHODS
	 ***************************************************************************/
	/**
	 * Loads option data through the option data controller.
	 * @param categoryName The category name for the option data.
	 * @param optionName The option name for the option data.
	 * @return The loaded option data.
	 * @throws OptionLoadException Thrown when loading of given option fails or an exception occurs during the loading process.
	 */
	private OptionData loadOption(String categoryName, String optionName) throws OptionLoadException {
		// Any exception from the option data controller is traced and treated like a null result.
		// Callers therefore see a single OptionLoadException naming the option.
		final String METHOD_NAME = "loadOption()";
		OptionData optionData = null;

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + METHOD_NAME + ": option name is '" + optionName + "'.");
		}

		// acquire option
		try {
			optionData = p_OptionDataController.loadOptionData(categoryName, optionName);
		} catch (Exception ex) {
			traceException(ex);
		}

		// check result
		if (optionData == null) {
			String message = "failed to load '" + optionName + "' option. It is most likely that agent is not available any more.";
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(INSIDE + METHOD_NAME + ": error: " + message);
			}
			throw new OptionLoadException(message);
		}

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(EXITING + METHOD_NAME);
		}

		return optionData;
	}

	/**
	 * Adds given option into internal options data storage using the given name as a key.
	 * @param polishedOptionName The name of the option.
	 * @param optionData The option to be added.
	 * @param checkOptionValue Flag which indicates if option value shloud be checked.
	 * @return True if option data is added, false otherwise.
	 */
	private boolean addOptionAs(String polishedOptionName, OptionData optionData, boolean checkOptionValue) {
		// Stores the option under the given key instead of its own name. With checkOptionValue,
		// null values, empty lists and blank strings are refused. Example: the scheduler's NAME
		// list is stored under ListWebServices.
		final String METHOD_NAME = "addOptionAs()";

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + METHOD_NAME + ": option name is '" + polishedOptionName + "'.");
		}

		if (!isOptionValid(optionData)) {
			return false;
		}

		if (checkOptionValue && !isOptionValueValid(optionData)) {
			return false;
		}

		p_WizardModel.getOptionDataMap().put(polishedOptionName, optionData);

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(EXITING + METHOD_NAME);
		}

		return true;
	}

	/**
	 * Adds given option into internal options data storage using option's name as a key.
	 * @param optionData The option to be added.
	 * @param checkOptionValue Flag which indicates if option value shloud be checked.
	 * @return True if option data is added, false otherwise.
	 */
	private boolean addOption(OptionData optionData, boolean checkOptionValue) {
		// Keys the map by getOptionName(), replacing any entry with the same name. A null option
		// is refused. With checkOptionValue false, empty values are stored too.
		final String METHOD_NAME = "addOption()";

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			String optionName = (optionData != null ? optionData.getOptionName() : "n/a");
			DFcgTrace.trPrintf(ENTERING + METHOD_NAME + ": option name is '" + optionName + "'.");
		}

		if (!isOptionValid(optionData)) {
			return false;
		}

		if (checkOptionValue && !isOptionValueValid(optionData)) {
			return false;
		}

		p_WizardModel.getOptionDataMap().put(optionData.getOptionName(), optionData);

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(EXITING + METHOD_NAME);
		}
		return true;
	}

	/**
	 * Removes given option from internal options data storage.
	 * @param optionName The name of the option to be removed.
	 * @return True if option data is removed, false otherwise.
	 */
	private boolean removeOption(String optionName) {
		// Returns false and changes nothing when the key is absent.
		final String METHOD_NAME = "removeOption()";

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + METHOD_NAME + ": option is '" + optionName + "'.");
		}

		if (!p_WizardModel.getOptionDataMap().containsKey(optionName)) {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(INSIDE + METHOD_NAME + "option not found; nothing to remove.");
			}
			return false;
		}

		p_WizardModel.getOptionDataMap().remove(optionName);

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(EXITING + METHOD_NAME);
		}
		return true;
	}

	/**
	 * Retrieves option value which is stored with given key.
	 * @param optionName The name of the option in question.
	 * @return The option value if filled correctly, null otherwise.
	 */
	private Object getOptionValue(String optionName) {
		// Returns null for a missing option, a null value, an empty list or a blank string, and
		// the raw value otherwise. Example: a value of '  ' gives null.
		final String METHOD_NAME = "getOptionValue()";

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + METHOD_NAME + ": option is '" + optionName + "'.");
		}

		OptionData optionData = p_WizardModel.getOptionDataMap().get(optionName);

		if (!isOptionValid(optionData)) {
			return null;
		}

		if (!isOptionValueValid(optionData)) {
			return null;
		}

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(EXITING + METHOD_NAME);
		}
		return optionData.getValue();
	}

	/**
	 * Checks if given option data is valid.
	 * @param optionData The option data to be checked.
	 * @return True if option data is valid, false otherwise.
	 */
	private boolean isOptionValid(OptionData optionData) {
		// Only checks for null.
		final String METHOD_NAME = "isOptionValid()";

		if (optionData == null) {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(INSIDE + METHOD_NAME + ": error: option is null.");
			}
			return false;
		}

		return true;
	}

	/**
	 * Checks if given option's value is valid.
	 * @param optionData The option data whose value is to be checked.
	 * @return True if option's value is valid, false otherwise.
	 */
	private boolean isOptionValueValid(OptionData optionData) {
		// Callers pass a non-null option, since getValue is called at once.
		final String METHOD_NAME = "isOptionValueValid()";
		final String optionName = (optionData != null ? optionData.getOptionName() : "n/a");
		final Object data = optionData.getValue();

		if (data == null) {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(INSIDE + METHOD_NAME + ": value of the '" + optionName + "' option is null.");
			}
			return false;
		}

		boolean result;
		// Lists must be non-empty and strings non-blank after trim. Other types, such as an
		// Integer retention value, pass unchecked.
		if (data instanceof Vector) {
			Vector vector = (Vector) data;
			result = !vector.isEmpty();
		} else if (data instanceof String) {
			String string = (String) data;
			result = (string.trim().length() > 0);
		} else {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(INSIDE + METHOD_NAME + ": type of value of '" + optionName + "' option is unknown; value checking skipped.");
			}
			result = true;
		}

		return result;
	}

	/**
	 * Writes the stack trace of given Exception object to the trace.
	 */
	private void traceException(Exception ex) {
		// The stack trace is captured into a buffer only when DEBUG_GUI_PREF tracing is on.
		// Otherwise the exception is dropped without output.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			PrintStream printStream = new PrintStream(buffer);
			ex.printStackTrace(printStream);
			DFcgTrace.trPrintf(p_sClassName + ".traceException() -> " + "Exception: " + ex.toString() + "\n" + buffer.toString().trim());
		}
	}//end of class HelpButtonListener
}
